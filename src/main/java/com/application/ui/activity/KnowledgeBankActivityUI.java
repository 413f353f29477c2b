/*
 * Shows one module's knowledge-bank tag tree as a single expandable list, and sends taps either to
 * deeper tag screens or to the content saved under a tag. In root mode it reads the top-level tags
 * (parent id "0") from KnowledgeBankTagTable, adds each one's children as Header rows and their
 * children as Product rows, and flattens all three levels into knowledgeBankTags, which the nested
 * adapter renders by index. When no tags are stored and the device is online, it fetches the
 * module from the server. handleApiResponse then writes the tag tree, has saveContentData write
 * the checklists, FAQs and documents into KnowledgeBankTable, caches the raw JSON and rebuilds the
 * list. Expanding and collapsing only flip flags on list entries and recreate the adapter, so they
 * never remove or reorder rows. In child mode, started from a Product tap with isFromRoot false,
 * it lists the subtree of the tag named by the "id" extra under a title bar and offers no
 * pull-to-refresh.
 */
package com.application.ui.activity;

import com.application.R;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.beans.KnowledgeBankTag;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.ui.kotlin.activity.search.ui.dashboard.SearchDashboardActivity;
import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.ProgressWheel;
import com.application.ui.view.WrapLinearLayoutManager;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.ApiRequestTask;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import unnamed.EdgeToEdgeHelper;
import unnamed.JsonArrayWrapper;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.KnowledgeBankTable;
import unnamed.KnowledgeBankTagTable;
import unnamed.JsonCacheContract;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

public class KnowledgeBankActivityUI extends BaseFontActivity {

    public final static String TAG = KnowledgeBankActivityUI.class.getSimpleName();

    public Context context;

    // Root
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public ObservableRecyclerView mRecyclerView;
    public LinearLayout relative;
    public ProgressWheel progress_wheel;

    // Empty
    public View empty_layout;
    public AppCompatTextView text_empty;
    public AppCompatButton btn_retry;

    public Toolbar toolbar;
    public AppCompatTextView headerTitle;
    public ImageView backbutton;
    public KnowledgeBankTagAdapter adapter_contents;
    /**
     * Flat list behind the adapter, holding Root, Header and Product rows in the order
     * addDataSetContent appends them, so an adapter position is an index here. It is created on
     * the first append, and clearContents empties it.
     */
    public ArrayList<KnowledgeBankTag> knowledgeBankTags;
    public AppCompatTextView headerText;
    /**
     * Index of the last Root row added, -1 before any. loadRootContent resets it and
     * addDataSetContent increments it. Header and Product rows copy it into mPosition so they can
     * be matched to their root.
     */
    public int rootCount = -1;
    /**
     * Running index of the last Header row added across all roots, -1 before any. Each Header
     * takes the next value as mHeaderPosition, and its Product rows receive that value as
     * productPos, which pairs every Product with its Header.
     */
    public int productCount = -1;
    /**
     * Set from the isFromRoot extra, true when the extra is absent. It selects root mode (full
     * tree, search item, pull-to-refresh) or child mode (one tag's subtree under a title bar).
     */
    public boolean fromRoot = false;
    public String contentId;

    public boolean isUpdating = false;
    /**
     * True only while handleApiResponse reloads after a visible fetch. If the table is still empty
     * then, the empty view is shown instead of another request starting.
     */
    private boolean isReloadingAfterFetch = false;

    public WrapLinearLayoutManager layoutManager;
    public Intent intent;

    public String title;

    public Drawable expandedIcon;

    public Drawable collapsedIcon;
    /**
     * Becomes true when the first Header gets header position 0; later Headers use productCount +
     * 1. It stays true, and after loadRootContent resets productCount to -1 the next Header still
     * gets -1 + 1 = 0.
     */
    public boolean firstProductSet = false;
    public boolean isItemClicked = false;
    public int expandedPos = -1;
    /**
     * Module whose tags and content this screen reads and writes. Every tag and content query here
     * filters on it, and it also keys the JSON cache row as "KnowledgeBank_" + moduleId.
     */
    public String moduleId;
    /**
     * Tag id that openTag reads back from the first content row of the tapped tag; clearContents
     * resets it to null.
     */
    public String selectedTagId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.knowledge_bank_contents_ui);
            // Registered as enabled for the activity's whole lifetime, so system back always
            // finishes the screen with the exit animation, just like the toolbar back button and
            // the home item.
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // Handle the back button event
                    finish();
                    ActivityUtils.animateExit(KnowledgeBankActivityUI.this);
                }
            });

            // All setup shares one try block, so an exception in any step skips the remaining
            // steps and is only logged. The order matters: setViews needs fromRoot and moduleId
            // from getIntentData, and setListeners uses views looked up by setToolbar and
            // setViews.
            setSecurity();
            setToolbar();
            getIntentData();
            setViews();
            setListeners();

            AppUtils.scheduleOfflineSync(this, 113);

            // Must come after setViews, because relative is only looked up there; the insets are
            // applied to that root layout.
            EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), relative);

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the dashboard menu; onPrepareOptionsMenu decides whether its search item is
        // shown.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home/up item behaves like back: finish plus the exit animation.
        if (id == android.R.id.home) {
            finish();
            ActivityUtils.animateExit(this);
            return true;
        }

        if (id == R.id.action_search) {
            // Opens the search dashboard limited to this module's knowledge-bank content, through
            // the category, moduleFilter, moduleId and isModuleSearch extras.
            Intent searchIntent = new Intent(KnowledgeBankActivityUI.this, SearchDashboardActivity.class);
            searchIntent.putExtra("category", "knowledgebank");
            searchIntent.putExtra("moduleFilter", true);
            searchIntent.putExtra("moduleId", moduleId);
            searchIntent.putExtra("isModuleSearch", true);
            startActivity(searchIntent);
            ActivityUtils.animateEnter(KnowledgeBankActivityUI.this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try {
            MenuItem searchMenuItem = menu.findItem(R.id.action_search);
            if (searchMenuItem != null) {
                // Search is offered only in root mode; in child mode the item stays hidden.
                searchMenuItem.setVisible(fromRoot);

                // Tint the menu icon
                Drawable icon = searchMenuItem.getIcon();
                if (icon != null) {
                    // The icon is tinted in place with the light text color each time the menu is
                    // prepared.
                    int color = ContextCompat.getColor(this, R.color.text_color_light);
                    icon.setTint(color);
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reports a screen view under a fixed name on every resume, including returns from
            // child screens.
            AnalyticsTracker.trackScreen("KnowledgeBank List", KnowledgeBankActivityUI.this);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    private void getIntentData() {
        try {
            intent = getIntent();
            title = intent.getStringExtra("title");
            fromRoot = intent.getBooleanExtra("isFromRoot", true);
            contentId = intent.getStringExtra("id");
            moduleId = intent.getStringExtra("moduleId");
            // Makes the menu be prepared again now that fromRoot holds the intent value rather
            // than the field default of false, so search visibility matches the mode.
            supportInvalidateOptionsMenu();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Requests the module's posts for the current user. With isAppLoading true this is a quiet
     * refresh of content already on screen: no progress wheel, and handleApiResponse rebuilds the
     * list only if the data changed. With false the user waits for the data (first load or retry),
     * so the wheel is shown and the list is rebuilt from the tables. While offline nothing
     * happens.
     */
    private void getContentFromAPI(final boolean isAppLoading) {
        try {
            if (AppUtils.isNetworkConnected()) {
                if (!isAppLoading) {
                    progress_wheel.setVisibility(View.VISIBLE);
                }

                // The request path ends with the module id and the current user's id from the app
                // component.
                String url = "https://portal.example/api/broadcast/posts/" + moduleId+"/"+ ApplicationLoader.getInstance().getAppComponent().getUserId();

                ApiRequestTask knowledgebankContentApiRequest = new ApiRequestTask(this, false,
                        LanguagesKeySet.getInstance().getApp_loader_requesting(ApplicationLoader.getInstance().getResources().getString(R.string.app_loader_requesting)),
                        null, url, 0, TAG);

                knowledgebankContentApiRequest.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
                // The reply goes to handleApiResponse with the same isAppLoading flag the request
                // was made with.
                knowledgebankContentApiRequest.setOnResponseListener(response -> handleApiResponse(isAppLoading, response));
            }

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            headerTitle = findViewById(R.id.header_title);
            // The toolbar title comes from the module key lookup for "KnowledgeBank", not from the
            // title extra; child mode shows that extra in headerText instead.
            headerTitle.setText(AppUtils.getModuleKey("KnowledgeBank"));
            backbutton = findViewById(R.id.back_button);
            setSupportActionBar(toolbar);

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setViews() {
        try {

            relative = findViewById(R.id.relative);

            btn_retry = findViewById(R.id.btn_retry);

            empty_layout = findViewById(R.id.empty_layout);
            text_empty = findViewById(R.id.text_empty);
            mSwipeRefreshLayout = findViewById(R.id.swipe_container);
            mRecyclerView = findViewById(R.id.recyclerview);
            progress_wheel = findViewById(R.id.progress_wheel);
            headerText = findViewById(R.id.header_text);

            // headerText stays hidden in root mode; only the child branch below shows it.
            headerText.setVisibility(View.GONE);
            layoutManager = new WrapLinearLayoutManager(context);
            mRecyclerView.setLayoutManager(layoutManager);
            // openTag builds its list-screen intents with this field.
            context = this;

            // Root mode fills the list from the stored tree. Then, if rows were shown and the
            // device is online, it refreshes them quietly. Child mode only reads the stored
            // subtree of contentId.
            if (fromRoot) {
                loadRootContent();
                syncDataWithApi();
            } else {
                // Runs with rootCount and productCount still at -1. The Headers therefore get
                // mPosition -1, and their Products match on -1 plus the Header's running index.
                loadChildContent(contentId);
                headerText.setVisibility(View.VISIBLE);
                headerText.setText(title);
                // The child-mode title bar gets a fixed background color and 18sp text.
                headerText.setBackgroundColor(Color.parseColor("#ee4023"));
                headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }

            // Child mode gets no refresh gesture; setListeners also skips the refresh listener
            // there.
            if (!fromRoot)
                mSwipeRefreshLayout.setEnabled(false);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void syncDataWithApi() {
        try {
            // Only refresh from the API when cached tags are already shown
            if (knowledgeBankTags != null && knowledgeBankTags.size() > 0 && AppUtils.isNetworkConnected()) {
                // true selects the quiet mode: no progress wheel, and a rebuild only if the
                // returned JSON differs from the cached copy.
                getContentFromAPI(true);
            } else {
                // With nothing to refresh, a running pull-to-refresh spinner is stopped here.
                // Otherwise handleApiResponse stops it when the reply is handled.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setListeners() {
        try {
            // Retry starts a visible fetch (progress wheel, rebuild from the tables) and does
            // nothing while offline.
            btn_retry.setOnClickListener(v -> {
                if (AppUtils.isNetworkConnected()) {
                    getContentFromAPI(false);
                }
            });

            backbutton.setOnClickListener(v -> {
                finish();
                ActivityUtils.animateExit(KnowledgeBankActivityUI.this);
            });

            // Pull-to-refresh is wired only in root mode, matching the disabled layout in child
            // mode.
            if (fromRoot) {
                setupRefreshColors();
                setupRefreshListener();
            }

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setupRefreshColors() {
        try {
            // The refresh spinner cycles through five fixed colors.
            mSwipeRefreshLayout.setColorSchemeColors(
                    Color.parseColor("#FD3F1F"),
                    Color.parseColor("#FFCD00"),
                    Color.parseColor("#8F46AD"),
                    Color.parseColor("#02B86B"),
                    Color.parseColor("#008CED")
            );
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setupRefreshListener() {
        try {
            // A pull calls onRefresh, which re-runs syncDataWithApi.
            mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Appends every row of the cursor to knowledgeBankTags as rows of rootType, then recurses.
     * Each Root row loads its children as Headers through loadChildContent, and each Header loads
     * its children as Products through loadProductContent, so one call on the top-level cursor
     * builds the whole three-level list depth-first. allRootPosition and productPos hold the
     * counters as the caller saw them, while the fields rootCount and productCount keep moving
     * during the loop.
     */
    public final void addDataSetContent(Cursor cursor, int allRootPosition, final int productPos, String rootType) {
        try {

            int tagIdIdx = cursor.getColumnIndex("_knowledge_bank_tag_id");
            int tagNameIdx = cursor.getColumnIndex("_knowledge_bank_tag_name");
            int tagParentIdx = cursor.getColumnIndex("_knowledge_bank_tag_parent_id");
            int priorityIdx = cursor.getColumnIndex("_knowledge_bank_tag_priority");

            if (knowledgeBankTags == null) {
                knowledgeBankTags = new ArrayList<>();
            }

            // Starts from the first row whatever the cursor's position and reads to the end,
            // leaving the cursor past its last row. The callers' own do-while loops therefore run
            // their body once.
            cursor.moveToFirst();
            do {
                KnowledgeBankTag knowledgeBankTag = new KnowledgeBankTag();
                knowledgeBankTag.setmTagId(cursor.getString(tagIdIdx));
                knowledgeBankTag.setmTagName(cursor.getString(tagNameIdx));
                knowledgeBankTag.setmType(rootType);
                knowledgeBankTag.setmParentTagId(cursor.getString(tagParentIdx));
                knowledgeBankTag.setmPriority(cursor.getString(priorityIdx));
                // Roots start expanded. mPosition is rootCount + 1 in both branches (-1 gives 0),
                // which is the root's index among roots: the third root gets 2.
                if (rootType.equalsIgnoreCase("Root")) {
                    knowledgeBankTag.setExpanded(true);
                    if (rootCount == -1) knowledgeBankTag.setmPosition(0);
                    else {
                        knowledgeBankTag.setmPosition(rootCount + 1);
                    }
                    knowledgeBankTag.setHeaderExpanded(false);
                    knowledgeBankTag.setmHeaderPosition(productPos);
                } else if (rootType.equalsIgnoreCase("Header")) {
                    knowledgeBankTag.setExpanded(true);
                    if (productPos == -1) {
                        if (!firstProductSet) {
                            knowledgeBankTag.setmHeaderPosition(0);
                            firstProductSet = true;
                        } else
                            knowledgeBankTag.setmHeaderPosition(productCount + 1);
                    } else
                        knowledgeBankTag.setmHeaderPosition(productCount + 1);
                    knowledgeBankTag.setHeaderExpanded(false);
                    knowledgeBankTag.setmPosition(allRootPosition);
                    // Stored for the toggle arrow: true when some tag in this module names this
                    // one as its parent.
                    knowledgeBankTag.setChildAvail(isValidTagId(knowledgeBankTag.getmTagId()));
                } else {
                    knowledgeBankTag.setExpanded(false);
                    knowledgeBankTag.setHeaderExpanded(false);
                    knowledgeBankTag.setmPosition(allRootPosition);
                    knowledgeBankTag.setmHeaderPosition(productPos);
                }
                knowledgeBankTags.add(knowledgeBankTag);

                // Counters move only after the row is added, so the recursive call sees the new
                // values. A Root's Headers get allRootPosition equal to that Root's mPosition, and
                // a Header's Products get productPos equal to that Header's mHeaderPosition.
                if (rootType.equalsIgnoreCase("Root")) {
                    rootCount++;
                    loadChildContent(knowledgeBankTag.getmTagId());
                } else if (rootType.equalsIgnoreCase("Header")) {
                    productCount++;
                    loadProductContent(knowledgeBankTag.getmTagId());
                }

            } while (cursor.moveToNext());


        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    /**
     * Reads the children of tag_id in this module, ordered by the priority column ascending, and
     * appends them as Header rows, each bringing its own Product rows. It is called once per Root
     * in root mode and once with contentId in child mode. Only in child mode does it also render;
     * in root mode loadRootContent renders after the whole tree is built.
     */
    public final void loadChildContent(String tag_id) {
        try {
            Cursor c = getContentResolver().query(KnowledgeBankTagTable.CONTENT_URI, null,
                    "_knowledge_bank_tag_parent_id=? AND _knowledge_bank_tag_module_id=?", new
                            String[]{tag_id, moduleId}, "_knowledge_bank_tag_priority ASC");

            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                do {
                    addDataSetContent(c, rootCount, productCount, "Header");
                }
                while (c.moveToNext());
                if (!fromRoot && knowledgeBankTags.size() > 0) {
                    updateContentView();
                    c.close();
                }
            } else {
                if (c != null) {
                    c.close();
                }
            }
            if (c != null) {
                c.close();
            }

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Same query as loadChildContent, but the children are appended as Product rows and nothing is
     * rendered. Their positions come from the counters as they stand while the parent Header is
     * being added.
     */
    public final void loadProductContent(String tag_id) {
        try {
            Cursor c = getContentResolver().query(KnowledgeBankTagTable.CONTENT_URI, null,
                    "_knowledge_bank_tag_parent_id=? AND _knowledge_bank_tag_module_id=?", new
                            String[]{tag_id, moduleId}, "_knowledge_bank_tag_priority ASC");

            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                do {
                    addDataSetContent(c, rootCount, productCount, "Product");
                }
                while (c.moveToNext());

            } else {
                if (c != null) {
                    c.close();
                }
            }
            if (c != null) {
                c.close();
            }

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Rebuilds root mode from the tables: resets both counters, appends every top-level tag with
     * its subtree, and renders. When the module has no top-level tags it fetches from the server.
     * The exception is a call from inside handleApiResponse after such a fetch: then it shows the
     * empty view, so an empty server answer cannot start request after request.
     */
    public final void loadRootContent() {
        try {
            rootCount = -1;
            productCount = -1;
            // Top-level tags are the rows saveTagsFromJson stored with parent id "0".
            Cursor c = getContentResolver().query(KnowledgeBankTagTable.CONTENT_URI, null,
                    "_knowledge_bank_tag_parent_id=? AND _knowledge_bank_tag_module_id=?", new
                            String[]{"0", moduleId}, "_knowledge_bank_tag_priority ASC");
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                do {
                    addDataSetContent(c, rootCount, productCount, "Root");
                }
                while (c.moveToNext());
                if (knowledgeBankTags.size() > 0) {
                    updateContentView();
                    c.close();
                }
            } else if (!isReloadingAfterFetch) {
                getContentFromAPI(false);
            } else {
                showEmptyView();
            }

            if (c != null) {
                c.close();
            }

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    /**
     * True when at least one stored tag of this module has tagId as its parent, that is, when the
     * tag has children. A failed query is logged and counts as no children. Header and Product
     * taps use it to choose between expanding or drilling down and opening content.
     */
    public final boolean isValidTagId(String tagId) {
        boolean validTag = false;
        try {
            Cursor c = getContentResolver().query(KnowledgeBankTagTable.CONTENT_URI, null,
                    "_knowledge_bank_tag_parent_id=? AND _knowledge_bank_tag_module_id=?", new
                            String[]{tagId, moduleId}, "_knowledge_bank_tag_priority ASC, _knowledge_bank_tag_id ASC");
            if (c != null && c.getCount() > 0) {
                validTag = true;
            }

            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return validTag;
    }


    /**
     * Handles a posts reply. A valid reply always rewrites the stored tag tree first. For a
     * visible fetch (isAppLoading false), the list is rebuilt from the fresh tables and the reply
     * is added to the cache. For a quiet refresh, the reply is compared with the cached JSON: only
     * a different reply updates the cache and rebuilds the list, and an identical one leaves the
     * screen as it is.
     */
    public final void handleApiResponse(final boolean isAppLoading, String result) {
        try {
            // An invalid reply skips all storage but still reaches the message, progress and
            // empty-view handling below.
            if (AppUtils.isModuleValidSafely(result)) {

                saveTagsFromJson(result);

                if (!isAppLoading) {
                    // The flag makes loadRootContent show the empty view instead of fetching again
                    // if the reply held no top-level tags. It is cleared right after.
                    isReloadingAfterFetch = true;
                    loadRootContent();
                    isReloadingAfterFetch = false;

                    // Stores the reply as a new cache row under "KnowledgeBank_" + moduleId with
                    // the current time; the quiet path later reads that row back for comparison.
                    ContentValues dataValues = new ContentValues();
                    dataValues.put("_json", result);
                    dataValues.put("_tag", "KnowledgeBank_" + moduleId);
                    dataValues.put("_timeStamp", System.currentTimeMillis());
                    getContentResolver().insert(JsonCacheContract.CONTENT_URI, dataValues);

                    progress_wheel.setVisibility(View.GONE);
                } else if (isAppLoading) {
                    // Quiet refresh: looks up the cached reply for this module and uses its first
                    // row.
                    Cursor cursor = getContentResolver().query(JsonCacheContract.CONTENT_URI, null,
                            "_tag=?",
                            new String[]{"KnowledgeBank_" + moduleId}, null);

                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        // With no cache row, or an empty cached JSON, nothing is updated and the
                        // list is not rebuilt, even though the tag tables were rewritten above.
                        if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndexOrThrow("_json")))) {
                            // The comparison ignores case. Only a changed reply updates the cache
                            // row, tells the user and rebuilds through clearContents.
                            if (!result.equalsIgnoreCase(cursor.getString(cursor.getColumnIndexOrThrow("_json")))) {
                                ContentValues dataValues = new ContentValues();
                                dataValues.put("_json", result);
                                dataValues.put("_tag", "KnowledgeBank_" + moduleId);
                                dataValues.put("_timeStamp", System.currentTimeMillis());

                                getContentResolver().update(JsonCacheContract.CONTENT_URI, dataValues, "_tag=?",
                                        new String[]{"KnowledgeBank_" + moduleId});
                                ActivityUtils.showMessage(this, "Content Refershed!");
                                clearContents();
                            }
                        }

                    }

                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            // Shows any message text extractMessageSafe finds in the reply, for valid and invalid
            // replies alike.
            if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(result))) {
                ActivityUtils.showMessage(this, AppUtils.extractMessageSafe(result));
            }

            // After a visible fetch the wheel is hidden. If the list is still empty (no tags, or
            // an invalid reply), the empty view is shown.
            if (!isAppLoading) {
                progress_wheel.setVisibility(View.GONE);
                if (knowledgeBankTags == null || knowledgeBankTags.isEmpty()) {
                    showEmptyView();
                }
            }

            // Stops the pull-to-refresh spinner after any reply is handled.
            mSwipeRefreshLayout.setRefreshing(false);

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Empties knowledgeBankTags, rebuilds it from the tables through loadRootContent, then clears
     * the selection state. isReloadingAfterFetch is false here, so an empty tag table would start
     * a visible fetch.
     */
    private void clearContents() {
        try {
            int size = this.knowledgeBankTags.size();

            for (int i = 0; i < size; i++) {
                knowledgeBankTags.remove(0);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

        try {
            if (this.knowledgeBankTags != null) {
                this.knowledgeBankTags.clear();
            }
            loadRootContent();
            selectedTagId = null;
            isUpdating = false;
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    /**
     * Replaces this module's stored content items with those in the reply's data object.
     * Checklists, FAQs and documents become KnowledgeBankTable rows tagged with their type and
     * TagID, which openTag later looks up. Each section has its own try, so a failure stops only
     * the rest of that section.
     */
    public final void saveContentData(JsonObject2 newResult) {
        JsonObject2 mainData;
        try {
            mainData = newResult.getJsonObject("data");

            try {
                // Checklists are deleted before the presence check, so a reply without a
                // Checklists array still clears them. The FAQ and document sections delete only
                // when their array is present, and otherwise keep their old rows.
                getContentResolver().delete(KnowledgeBankTable.CONTENT_URI, "_knowledge_bank_type=? AND _knowledge_bank_module_id=?", new String[]{"checklists", moduleId});
                // String concatenation turns a missing or null value into the text "null", which
                // this check treats as absent.
                String check = mainData.get("Checklists") + "";
                if (!TextUtils.isEmpty(check) && !check.equalsIgnoreCase("null")) {

                    JsonArrayWrapper checklistsArray = mainData.getJsonArray("Checklists");
                    for (int i = 0; i < checklistsArray.length(); i++) {

                        JsonObject2 obj = checklistsArray.getJsonObject(i);

                        ContentValues newValues = new ContentValues();
                        newValues.put("_knowledge_bank_id", obj.getString("BroadcastID"));
                        newValues.put("_knowledge_bank_title", obj.getString("Title"));
                        newValues.put("_knowledge_bank_type", "checklists");
                        newValues.put("_knowledge_bank_desc", obj.getString("Description"));
                        // IsOptional and ShowNotApplicable must parse as integers. A value that
                        // does not parse throws, ends the checklist section and leaves the later
                        // checklists unsaved.
                        newValues.put("_knowledge_bank_is_optional", Integer.parseInt(obj.getString("IsOptional")));
                        newValues.put("_knowledge_bank_tag_id", obj.getString("TagID"));
                        newValues.put("_knowledge_bank_priority", obj.getString("Priority"));
                        newValues.put("_knowledge_bank_is_show_na", Integer.parseInt(obj.getString("ShowNotApplicable")));
                        // The unique id is the type plus the broadcast id, for example
                        // "checklists-42", so the same broadcast id can appear under different
                        // types.
                        newValues.put("_knowledge_bank_unique_id", "checklists" + "-" + obj.getString("BroadcastID"));
                        newValues.put("_knowledge_bank_module_id", moduleId);

                        try {
                            // Keywords are stored in lower case and left out when empty or the
                            // text "null". A failure here is logged and the row is still inserted.
                            if (!TextUtils.isEmpty(obj.getString("Keywords")) && !obj.getString("Keywords").equalsIgnoreCase("null")) {
                                String str = obj.getString("Keywords");
                                String keywords = str.toLowerCase();
                                newValues.put("_knowledge_bank_keywords", keywords);
                            }
                        } catch (Exception e) {
                            Logger.logException(TAG, e);
                        }
                        getContentResolver().insert(KnowledgeBankTable.CONTENT_URI, newValues);
                    }
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }

            try {
                String check = mainData.get("FAQs") + "";
                if (!TextUtils.isEmpty(check) && !check.equalsIgnoreCase("null")) {

                    JsonArrayWrapper faqsArray = mainData.getJsonArray("FAQs");
                    getContentResolver().delete(KnowledgeBankTable.CONTENT_URI, "_knowledge_bank_type=? AND _knowledge_bank_module_id=?", new String[]{"faqs", moduleId});
                    for (int i = 0; i < faqsArray.length(); i++) {

                        JsonObject2 obj = faqsArray.getJsonObject(i);

                        ContentValues newValues = new ContentValues();
                        newValues.put("_knowledge_bank_id", obj.getString("BroadcastID"));
                        newValues.put("_knowledge_bank_title", obj.getString("Title"));
                        newValues.put("_knowledge_bank_type", "faqs");
                        newValues.put("_knowledge_bank_desc", obj.getString("Description"));
                        newValues.put("_knowledge_bank_tag_id", obj.getString("TagID"));
                        newValues.put("_knowledge_bank_priority", obj.getString("Priority"));
                        newValues.put("_knowledge_bank_unique_id", "faqs" + "-" + obj.getString("BroadcastID"));
                        newValues.put("_knowledge_bank_module_id", moduleId);

                        try {
                            if (!TextUtils.isEmpty(obj.getString("Keywords")) && !obj.getString("Keywords").equalsIgnoreCase("null")) {
                                String str = obj.getString("Keywords");
                                String keywords = str.toLowerCase();
                                newValues.put("_knowledge_bank_keywords", keywords);
                            }
                        } catch (Exception e) {
                            Logger.logException(TAG, e);
                        }

                        getContentResolver().insert(KnowledgeBankTable.CONTENT_URI, newValues);
                    }
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }

            try {
                String check = mainData.get("Documents") + "";
                if (!TextUtils.isEmpty(check) && !check.equalsIgnoreCase("null")) {

                    JsonArrayWrapper documentsArray = mainData.getJsonArray("Documents");
                    getContentResolver().delete(KnowledgeBankTable.CONTENT_URI, "_knowledge_bank_type=? AND _knowledge_bank_module_id=?", new String[]{"documents", moduleId});
                    for (int i = 0; i < documentsArray.length(); i++) {

                        JsonObject2 obj = documentsArray.getJsonObject(i);

                        ContentValues newValues = new ContentValues();
                        newValues.put("_knowledge_bank_id", obj.getString("BroadcastID"));
                        newValues.put("_knowledge_bank_title", obj.getString("Title"));
                        newValues.put("_knowledge_bank_type", "documents");
                        // Documents take their description from the Content field, not from
                        // Description.
                        newValues.put("_knowledge_bank_desc", obj.getString("Content"));
                        newValues.put("_knowledge_bank_tag_id", obj.getString("TagID"));
                        newValues.put("_knowledge_bank_priority", obj.getString("Priority"));
                        newValues.put("_knowledge_bank_unique_id", "documents" + "-" + obj.getString("BroadcastID"));
                        newValues.put("_knowledge_bank_module_id", moduleId);

                        try {
                            if (!TextUtils.isEmpty(obj.getString("Keywords")) && !obj.getString("Keywords").equalsIgnoreCase("null")) {
                                String str = obj.getString("Keywords");
                                String keywords = str.toLowerCase();
                                newValues.put("_knowledge_bank_keywords", keywords);
                            }
                        } catch (Exception e) {
                            Logger.logException(TAG, e);
                        }

                        getContentResolver().insert(KnowledgeBankTable.CONTENT_URI, newValues);
                    }
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Stores the tag tree from meta.Tags of a valid reply. It deletes the module's tag rows,
     * inserts each top-level tag with parent id "0" and each direct child with its ParentTagID,
     * and hands deeper levels to saveChildTags. The content items are then written by
     * saveContentData through AppUtils.backgroundQueue rather than inline here.
     */
    public void saveTagsFromJson(String result) {
        try {
            if (AppUtils.isModuleValidSafely(result)) {

                JsonObject2 newResult = new JsonObject2(result);

                try {

                    try {
                        JsonObject2 metaJson = newResult.getJsonObject("meta");
                        JsonArrayWrapper tagsArray = metaJson.getJsonArray("Tags");

                        // Every stored tag row of this module is deleted before the fresh
                        // tree is written.
                        getContentResolver().delete(KnowledgeBankTagTable.CONTENT_URI, "_knowledge_bank_tag_module_id=?", new String[]{moduleId});
                        for (int i = 0; i < tagsArray.length(); i++) {

                            JsonObject2 tagObj = tagsArray.getJsonObject(i);

                            ContentValues newValues = new ContentValues();
                            newValues.put("_knowledge_bank_tag_id", tagObj.getString("TagID"));
                            newValues.put("_knowledge_bank_module_id", tagObj.getString("ModuleID"));
                            newValues.put("_knowledge_bank_tag_name", tagObj.getString("TagName"));
                            newValues.put("_knowledge_bank_tag_priority", tagObj.getString("Priority"));
                            // Top-level tags are stored with parent "0" whatever the JSON says;
                            // loadRootContent selects on that value.
                            newValues.put("_knowledge_bank_tag_parent_id", "0");
                            // There are two module columns. _knowledge_bank_module_id keeps the
                            // JSON ModuleID, while _knowledge_bank_tag_module_id holds the
                            // activity's moduleId and is the column every tag query and delete
                            // here filters on.
                            newValues.put("_knowledge_bank_tag_module_id", moduleId);

                            getContentResolver().insert(KnowledgeBankTagTable.CONTENT_URI, newValues);

                            try {

                                String check = tagObj.get("Children") + "";

                                if (!TextUtils.isEmpty(check) && !check.equalsIgnoreCase("null")) {
                                    JsonArrayWrapper childArray = tagObj.getJsonArray("Children");

                                    for (int u = 0; u < childArray.length(); u++) {
                                        JsonObject2 childObj = childArray.getJsonObject(u);

                                        ContentValues newChildValues = new ContentValues();
                                        newChildValues.put("_knowledge_bank_tag_id", childObj.getString("TagID"));
                                        newChildValues.put("_knowledge_bank_module_id", childObj.getString("ModuleID"));
                                        newChildValues.put("_knowledge_bank_tag_name", childObj.getString("TagName"));
                                        newChildValues.put("_knowledge_bank_tag_parent_id", childObj.getString("ParentTagID"));
                                        newChildValues.put("_knowledge_bank_tag_priority", childObj.getString("Priority"));
                                        newChildValues.put("_knowledge_bank_tag_module_id", moduleId);

                                        getContentResolver().insert(KnowledgeBankTagTable.CONTENT_URI, newChildValues);

                                        try {
                                            // Grandchildren and deeper levels go through
                                            // saveChildTags. Anything this call throws is dropped
                                            // without logging, and the loop moves on to the next
                                            // child.
                                            saveChildTags(childObj.getJsonArray("Children"));
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Logger.logException(TAG, e);
                            }
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }

                    JsonObject2 finalNewResult = newResult;
                    // Copied to a final local for the lambda; the reply is parsed once and shared
                    // with saveContentData.
                    AppUtils.backgroundQueue.execute(() -> saveContentData(finalNewResult));

                } catch (Exception e) {
                    Logger.logException(TAG, e);
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Shows the list when knowledgeBankTags has rows, otherwise the empty view. The first call
     * creates the adapter. Later calls go through refreshAdapter, which drops the adapter and
     * calls back here, so each refresh ends with a new adapter bound to the whole list.
     */
    private void updateContentView() {
        try {
            if (knowledgeBankTags != null && knowledgeBankTags.size() > 0) {
                empty_layout.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                if (adapter_contents == null) {
                    adapter_contents = new KnowledgeBankTagAdapter();
                    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerView.setHasFixedSize(false);
                    mRecyclerView.setAdapter(adapter_contents);
                    mRecyclerView.getItemAnimator().setChangeDuration(0);
                    // The view cache is sized to one less than the row count (0 for a single row),
                    // so nearly all rows keep their bound views while scrolling.
                    mRecyclerView.setItemViewCacheSize(knowledgeBankTags.size() - 1);
                } else {
                    refreshAdapter(-1, true);
                }
                mRecyclerView.setVisibility(View.VISIBLE);
                progress_wheel.setVisibility(View.GONE);
            } else {
                showEmptyView();
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Hides the list and shows the empty layout, with a no-internet text while offline and a
     * no-contents text otherwise.
     */
    private void showEmptyView() {
        empty_layout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);

        if (AppUtils.isNetworkConnected()) {
            text_empty.setText(getResources().getString(R.string.no_contents));
        } else {
            text_empty.setText(getResources().getString(R.string.no_internet));
        }

    }

    /**
     * Pull-to-refresh entry point, registered only in root mode.
     */
    public final void onRefresh() {
        try {
            syncDataWithApi();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Renders knowledgeBankTags by position with three row layouts. Expansion never removes rows:
     * hidden Product and Header rows are made GONE and given 0×0 layout params. Adapter positions
     * therefore stay equal to list indices, and click listeners can capture the position at bind
     * time.
     */
    public class KnowledgeBankTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlexibleDividerDecoration.VisibilityProvider {

        public final String TAG = KnowledgeBankTagAdapter.class.getSimpleName();

        /**
         * View-type codes returned by resolveViewType and switched on in onCreateViewHolder.
         */
        public final int Product = 0, Root = 1, Header = 2;

        public final LayoutInflater inflater;

        /**
         * Creates a new instance of the adapter.
         */
        public KnowledgeBankTagAdapter() {
            // Loads the arrow drawables into the activity's fields; each refresh builds a new
            // adapter, so they are loaded again each time.
            this.inflater = LayoutInflater.from(KnowledgeBankActivityUI.this);
            collapsedIcon = ContextCompat.getDrawable(KnowledgeBankActivityUI.this, R.drawable.ic_collapsed);
            expandedIcon = ContextCompat.getDrawable(KnowledgeBankActivityUI.this, R.drawable.ic_expanded);

        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // Dispatches on the holder class that onCreateViewHolder built for the row's view
            // type.
            if (holder instanceof ProductViewHolder)
                bindProductHolder(holder, position);
            else if (holder instanceof RootViewHolder)
                bindRootHolder(holder, position);
            else if (holder instanceof HeaderViewHolder) {
                bindHeaderHolder(holder, position);
            }

        }

        /**
         * A Product row is shown only while its Header is open (headerExpanded). Otherwise its
         * container is hidden and shrunk to 0×0 so it takes no space. The click listener is set in
         * both cases.
         */
        private void bindProductHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                if (knowledgeBankTags.get(position).isHeaderExpanded()) {
                    ((ProductViewHolder) holder).containerLayout.setVisibility(View.VISIBLE);
                    ((ProductViewHolder) holder).titleTextView.setText(knowledgeBankTags.get(position).getmTagName());
                } else {
                    ((ProductViewHolder) holder).containerLayout.setVisibility(View.GONE);
                    ((ProductViewHolder) holder).containerLayout.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
                }
                ((ProductViewHolder) holder).containerLayout.setOnClickListener(v -> onItemClick(position, v));
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        }

        /**
         * Root rows are always shown; tapping the title toggles that root's Headers and Products.
         */
        public final void bindRootHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                ((RootViewHolder) holder).titleTextView.setText(knowledgeBankTags.get(position).getmTagName());
                ((RootViewHolder) holder).titleTextView.setOnClickListener(v -> onRootClick(position, v));
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        }

        /**
         * Three states. If the row is not expanded (its root is collapsed), it is hidden. If it is
         * expanded and open, it shows the expanded arrow. If it is expanded but closed, it shows
         * the collapsed arrow.
         */
        private void bindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                if (!knowledgeBankTags.get(position).isExpanded()) {
                    ((HeaderViewHolder) holder).toggleImage.setImageDrawable(collapsedIcon);
                    ((HeaderViewHolder) holder).containerLayout.setVisibility(View.GONE);
                    ((HeaderViewHolder) holder).containerLayout.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
                } else if (knowledgeBankTags.get(position).isHeaderExpanded()) {
                    ((HeaderViewHolder) holder).toggleImage.setImageDrawable(expandedIcon);
                    ((HeaderViewHolder) holder).titleTextView.setText(knowledgeBankTags.get(position).getmTagName());
                    ((HeaderViewHolder) holder).containerLayout.setVisibility(View.VISIBLE);
                } else {
                    if (knowledgeBankTags.get(position).isExpanded()) {
                        ((HeaderViewHolder) holder).toggleImage.setImageDrawable(collapsedIcon);
                        ((HeaderViewHolder) holder).titleTextView.setText(knowledgeBankTags.get(position).getmTagName());
                        ((HeaderViewHolder) holder).containerLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
            // The arrow appears only for Headers that had children when the list was built; the
            // tap handler checks the table again.
            try {
                if (knowledgeBankTags.get(position).isChildAvail()) {
                    ((HeaderViewHolder) holder).toggleImage.setVisibility(View.VISIBLE);
                } else {
                    ((HeaderViewHolder) holder).toggleImage.setVisibility(View.GONE);
                }
                ((HeaderViewHolder) holder).containerLayout.setOnClickListener(v -> onHeaderClick(position, holder, v));
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        }

        /**
         * The int passed here is the view type from getItemViewType, despite its name; unknown
         * codes fall through to the Product layout.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View itemView;

            switch (position) {
                case Header:
                    itemView = inflater.inflate(R.layout.product_list_group, parent, false);
                    return new HeaderViewHolder(itemView);
                case Root:
                    itemView = inflater.inflate(R.layout.product_root_group, parent, false);
                    return new RootViewHolder(itemView);
                default:
                    itemView = inflater.inflate(R.layout.product_list_item, parent, false);
                    return new ProductViewHolder(itemView);
            }
        }

        /**
         * Flips the root's expanded flag, applies it to every Header and Product sharing the
         * root's mPosition, then rebuilds the adapter.
         */
        public final void onRootClick(int position, View v) {
            isItemClicked = false;
            expandedPos = -1;
            boolean isExpanded = !knowledgeBankTags.get(position).isExpanded();
            knowledgeBankTags.get(position).setExpanded(isExpanded);
            updateExpansion(true, knowledgeBankTags.get(position).getmPosition(), isExpanded);
        }

        /**
         * A Header with children toggles its own open flag and shows or hides the Products that
         * share both its root index and its header index. A Header without children opens its
         * content through openTag instead.
         */
        public final void onHeaderClick(int headerPosition, RecyclerView.ViewHolder holder, View v) {
            try {
                boolean hasChild = isValidTagId(knowledgeBankTags.get(headerPosition).getmTagId());

                if (hasChild) {
                    boolean isExpanded = !knowledgeBankTags.get(headerPosition).isHeaderExpanded();
                    knowledgeBankTags.get(headerPosition).setHeaderExpanded(isExpanded);
                    // Records the tapped Header; onRootClick and onItemClick reset these two
                    // fields.
                    isItemClicked = true;
                    expandedPos = headerPosition;
                    updateProductExpansion(knowledgeBankTags.get(headerPosition).getmPosition(),
                            knowledgeBankTags.get(headerPosition).getmHeaderPosition(),
                            isExpanded, ((HeaderViewHolder) holder).containerLayout);
                } else {
                    openTag(headerPosition);
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        }

        /**
         * For one root index, sets expanded on every matching Header and Product. Collapsing also
         * closes the Products, and expanding resets the Headers to closed. After collapse and
         * expand, root 1 therefore shows its Headers with collapsed arrows and all its Products
         * hidden. Root rows never match, because only Header and Product types are changed.
         */
        public final void updateExpansion(boolean isRoot, int position, boolean isExpanded) {
            try {
                int size = knowledgeBankTags.size();
                for (int i = 0; i < size; i++) {
                    if (knowledgeBankTags.get(i).getmPosition() == position &&
                            isRoot && (knowledgeBankTags.get(i).getmType().equalsIgnoreCase("Product")
                                    || knowledgeBankTags.get(i).getmType().equalsIgnoreCase("Header"))) {
                        knowledgeBankTags.get(i).setExpanded(isExpanded);
                        if (knowledgeBankTags.get(i).getmType().equalsIgnoreCase("Product") && !isExpanded)
                            knowledgeBankTags.get(i).setHeaderExpanded(isExpanded);
                        if (knowledgeBankTags.get(i).getmType().equalsIgnoreCase("Header") && isExpanded) {
                            knowledgeBankTags.get(i).setHeaderExpanded(false);
                        }
                    }

                }
                refreshAdapter(-1, true);
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        }

        /**
         * Opens or closes exactly the Products whose mPosition and mHeaderPosition both equal the
         * tapped Header's. For example, a Header with mPosition 1 and mHeaderPosition 2 affects
         * only Products carrying 1 and 2. The Header's own flag is set by the caller.
         */
        public final void updateProductExpansion(int activePos, int subPosition, boolean isActive, FrameLayout containerLayout) {
            try {
                int size = knowledgeBankTags.size();

                for (int i = 0; i < size; i++) {
                    if (knowledgeBankTags.get(i).getmPosition() == activePos &&
                            knowledgeBankTags.get(i).getmHeaderPosition() == subPosition &&
                            knowledgeBankTags.get(i).getmType().equalsIgnoreCase("Product")) {
                        knowledgeBankTags.get(i).setHeaderExpanded(isActive);
                    }
                }
                refreshAdapter(-1, true);
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        }

        public class RootViewHolder extends RecyclerView.ViewHolder {

            // init views
            public AppCompatTextView titleTextView;

            public RootViewHolder(View view) {

                super(view);

                // init views
                titleTextView = view.findViewById(R.id.root_name);
            }
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder {

            // init views
            public LinearLayout containerLayout;
            public AppCompatTextView titleTextView;

            public ProductViewHolder(View view) {

                super(view);

                // init views
                titleTextView = view.findViewById(R.id.product_name);
                containerLayout = view.findViewById(R.id.product_container_layout);
                // Starts hidden; bindProductHolder shows it only for open Products.
                containerLayout.setVisibility(View.GONE);
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            // init views
            public AppCompatTextView titleTextView;
            public ImageView toggleImage;
            public FrameLayout containerLayout;

            public HeaderViewHolder(View view) {

                super(view);
                // init views
                titleTextView = view.findViewById(R.id.group_name);
                toggleImage = view.findViewById(R.id.selected);
                containerLayout = view.findViewById(R.id.container_layout);
                // Starts hidden; bindHeaderHolder shows it for expanded Headers.
                containerLayout.setVisibility(View.GONE);

            }
        }

        @Override
        public int getItemCount() {
            // Counts hidden rows too, since collapsing never removes entries.
            return knowledgeBankTags.size();
        }

        /**
         * A Product that has children starts another instance of this activity in child mode for
         * that tag, passing its id, its name as title, and the module. A leaf Product opens its
         * content through openTag. Either way, the tag selection is reported to analytics with the
         * tag name and module key.
         */
        private void onItemClick(int childPosition, View v) {
            try {
                isItemClicked = false;
                expandedPos = -1;
                boolean hasChild = isValidTagId(knowledgeBankTags.get(childPosition).getmTagId());

                if (hasChild) {
                    Intent intent = new Intent(KnowledgeBankActivityUI.this, KnowledgeBankActivityUI.class);
                    intent.putExtra("isFromRoot", false);
                    intent.putExtra("id", knowledgeBankTags.get(childPosition).getmTagId());
                    intent.putExtra("title", knowledgeBankTags.get(childPosition).getmTagName());
                    intent.putExtra("moduleId", moduleId);
                    KnowledgeBankActivityUI.this.startActivity(intent);
                    ActivityUtils.animateEnter(KnowledgeBankActivityUI.this);
                } else {
                    openTag(childPosition);
                }
                // Skipped when the analytics singleton is not available.
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed("Tag Selected", null, null, knowledgeBankTags.get(childPosition).getmTagName(), null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(moduleId), null);
                    MixPanel.getInstance().tagSelectEvent(AppUtils.getModuleKey(moduleId), knowledgeBankTags.get(childPosition).getmTagName());
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }

        }


        @Override
        public int getItemViewType(int position) {
            return resolveViewType(position);
        }

        /**
         * Maps the row's type string, ignoring case, to a view-type code; any type other than
         * Header or Root is drawn as a Product.
         */
        public int resolveViewType(int position) {
            if (knowledgeBankTags.get(position).getmType().equalsIgnoreCase("Header")) {
                return Header;
            } else if (knowledgeBankTags.get(position).getmType().equalsIgnoreCase("Root")) {
                return Root;
            } else if (knowledgeBankTags.get(position).getmType().equalsIgnoreCase("Product"))
                return Product;
            return Product;
        }

        @Override
        public boolean shouldHideDivider(int dragDirection, RecyclerView parent) {
            // Dividers are shown for every row.
            return false;
        }

    }

    /**
     * Opens the content stored under the tag at the given position. If this module has no content
     * rows for the tag, a message says none was found. Otherwise the first row decides. A tag
     * holding exactly one row, of type documents, opens that document directly with the document's
     * own id and title. Any other case opens the list screen for the first row's type, with the
     * tag id and the tag's name as title.
     */
    public final void openTag(int position) {
        try {
            Cursor contentCursor = getContentResolver().query(KnowledgeBankTable.CONTENT_URI, null,
                    "_knowledge_bank_tag_id=? AND _knowledge_bank_module_id=?",
                    new String[]{knowledgeBankTags.get(position).getmTagId(), moduleId}, "_knowledge_bank_tag_id ASC");
            if (contentCursor != null && contentCursor.getCount() > 0) {
                contentCursor.moveToFirst();
                // selectedTagId is read from a row selected by that same tag id, so it equals the
                // tapped tag's id. The second query below reads the same rows again to get their
                // count and the first row's fields.
                selectedTagId = contentCursor.getString(contentCursor.getColumnIndexOrThrow(
                        "_knowledge_bank_tag_id"));
                contentCursor.close();

                if (!TextUtils.isEmpty(selectedTagId)) {

                    Cursor c = getContentResolver().query(KnowledgeBankTable.CONTENT_URI, null,
                            "_knowledge_bank_tag_id=? AND _knowledge_bank_module_id=?",
                            new String[]{selectedTagId, moduleId}, "_knowledge_bank_tag_id ASC");
                    String type = null, title = null, id = null;
                    int count = 0;

                    if (c != null && c.getCount() > 0) {
                        c.moveToFirst();
                        count = c.getCount();
                        type = c.getString(c.getColumnIndexOrThrow("_knowledge_bank_type"));
                        title = c.getString(c.getColumnIndexOrThrow("_knowledge_bank_title"));
                        id = c.getString(c.getColumnIndexOrThrow("_knowledge_bank_id"));

                    }
                    if (c != null) {
                        c.close();
                    }

                    if (!TextUtils.isEmpty(type)) {
                        Intent intent;
                        // Example: a tag with one document opens the document screen, while a tag
                        // with three FAQs, or with one checklist, opens the list screen with type
                        // faqs or checklists.
                        if (count == 1 && type.equalsIgnoreCase("documents")) {
                            intent = new Intent(KnowledgeBankActivityUI.this, KnowledgeBankDocumentActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("title", title);
                            intent.putExtra("type", "documents");
                        } else {
                            // The branches differ only in the type extra; an unknown type is
                            // passed through as stored.
                            if (type.equalsIgnoreCase("documents")) {
                                intent = new Intent(context, KnowledgeBankRecyclerActivity.class);
                                intent.putExtra("type", "documents");
                            } else if (type.equalsIgnoreCase("faqs")) {
                                intent = new Intent(context, KnowledgeBankRecyclerActivity.class);
                                intent.putExtra("type", "faqs");
                            } else if (type.equalsIgnoreCase("checklists")) {
                                intent = new Intent(context, KnowledgeBankRecyclerActivity.class);
                                intent.putExtra("type", "checklists");
                            } else {
                                intent = new Intent(context, KnowledgeBankRecyclerActivity.class);
                                intent.putExtra("type", type);
                            }
                            intent.putExtra("id", selectedTagId);
                            intent.putExtra("title", knowledgeBankTags.get(position).getmTagName());
                        }
                        intent.putExtra("moduleId", moduleId);
                        KnowledgeBankActivityUI.this.startActivity(intent);
                        ActivityUtils.animateEnter(KnowledgeBankActivityUI.this);
                    }

                }
            } else {
                ActivityUtils.showMessage(KnowledgeBankActivityUI.this, "No content found!");
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Forces a full redraw: discarding the adapter makes updateContentView build and attach a new
     * one over the current list. The entries in knowledgeBankTags stay as they are.
     */
    private void refreshAdapter(int aPosition, boolean collapse) {
        try {
            adapter_contents = null;
            updateContentView();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Writes each child tag under the parent id given in the JSON and recurses into its own
     * Children, so a tree of any depth ends up flat in KnowledgeBankTagTable.
     */
    private void saveChildTags(JsonArrayWrapper childArray) {
        try {
            for (int u = 0; u < childArray.length(); u++) {
                JsonObject2 childObj = childArray.getJsonObject(u);

                ContentValues newChildValues = new ContentValues();
                newChildValues.put("_knowledge_bank_tag_id", childObj.getString("TagID"));
                newChildValues.put("_knowledge_bank_module_id", childObj.getString("ModuleID"));
                newChildValues.put("_knowledge_bank_tag_name", childObj.getString("TagName"));
                newChildValues.put("_knowledge_bank_tag_parent_id", childObj.getString("ParentTagID"));
                newChildValues.put("_knowledge_bank_tag_priority", childObj.getString("Priority"));
                newChildValues.put("_knowledge_bank_tag_module_id", moduleId);

                getContentResolver().insert(KnowledgeBankTagTable.CONTENT_URI, newChildValues);

                try {

                    // Recurses only when Children is present and not null. A failure in one
                    // child's subtree is logged, and the next sibling is still saved.
                    String check = childObj.get("Children") + "";

                    if (!TextUtils.isEmpty(check) && !check.equalsIgnoreCase("null")) {
                        saveChildTags(childObj.getJsonArray("Children"));
                    }
                } catch (Exception e) {
                    Logger.logException(TAG, e);
                }

            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

}
