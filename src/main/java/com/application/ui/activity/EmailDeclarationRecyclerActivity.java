/*
 * Lists one module's tags and documents, and lets the user tick documents and send them to email
 * addresses through a share request. Rows come from two content providers, the tag table and the
 * document provider. Tag rows are placed ahead of document rows in the shared items list, which
 * the inner adapter draws as two row types. An id extra of "-1" marks the root page, the only page
 * that calls the server: saveTagsResponse rewrites the tag rows at once and the document rows on a
 * background queue, and the raw reply is cached so later syncs reload only when it changes.
 * Tapping a tag opens a new instance of this activity for that tag's id, and ticking documents
 * drives the share button and the ids that shareSelectedEmails sends.
 */
package com.application.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.EmailDeclaration;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.ui.kotlin.activity.module_search.SearchActivity;
import com.application.ui.materialdialog.MaterialDialog;
import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.ProgressWheel;
import com.application.ui.view.WrapLinearLayoutManager;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

import unnamed.ActivityUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import unnamed.AnswerFormatter;
import unnamed.AppUtils;
import unnamed.JsonCacheContract;
import unnamed.FileOpener;
import unnamed.JsonArrayWrapper;
import unnamed.JsonObject2;
import com.squareup.picasso.Target;
import unnamed.AdManager;
import unnamed.ApiRequestFactory;
import unnamed.ApiRequestTask;
import unnamed.FileDownloadTask;
import unnamed.AnalyticsTracker;
import com.squareup.picasso.Picasso;
import unnamed.Logger;
import unnamed.EmailDeclarationProvider;
import unnamed.EmailDeclarationTagTable;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

/**
 * Each instance holds one level of the tag tree; going deeper starts another instance rather than
 * replacing this list.
 */
public class EmailDeclarationRecyclerActivity extends BaseFontActivity {
    public static final String TAG = "EmailDeclarationRecyclerActivity";

    public Context context;
    /**
     * Value of the "id" extra; "-1" marks the root page, and any other value is a tag id whose
     * child tags and documents this page lists.
     */
    public String tagId;
    /**
     * Starts as the module title and is overwritten by getIntentData, which falls back to the same
     * title when the "category" extra is missing or empty.
     */
    public String category = AppUtils.getModuleTitle("DocumentsBank");
    /**
     * Set only by getIntentData; it decides whether the page syncs with the server, shows search,
     * allows pull-to-refresh and clears items before a reload.
     */
    public boolean isRoot = false;
    public WrapLinearLayoutManager layoutManager;
    public Toolbar toolbar;
    public AppCompatTextView categoryView;
    public AppCompatTextView titleView;
    public ImageView backButton;
    public Intent intent;
    public SwipeRefreshLayout swipeRefresh;
    public ObservableRecyclerView recyclerView;
    public View emptyLayout;
    public AppCompatButton retryButton;
    public AppCompatTextView emptyText;
    public FrameLayout frameContainer;
    public ProgressWheel progressWheel;
    public String moduleId;
    public String title;
    /**
     * Shown or hidden by updateShareButton as documents are ticked, and opens the share dialog
     * when tapped.
     */
    public AppCompatButton shareButton;
    /**
     * Shared by the cursor loaders, the adapter and shareSelectedEmails; it stays null until a
     * cursor with at least one row is read, and the adapter is only created once it holds rows.
     */
    public ArrayList<EmailDeclaration> items;
    /**
     * Created once by setupAdapter; later reloads reuse it through notifyAdapterChanged.
     */
    public EmailDeclarationAdapter adapter;

    @Override
    public void onBackPressed() {
        // The explicit finish and transition after super match what the toolbar back image and the
        // home item do.
        super.onBackPressed();
        try {
            finish();
            ActivityUtils.finishTransition(this);
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of calls matters. initToolbarViews must find the toolbar text views before
        // getIntentData writes titles into them. getIntentData must set isRoot, tagId and moduleId
        // before initViews runs loadFromDatabase. initViews must find shareButton and swipeRefresh
        // before setClickListeners uses them. All steps share one try, so a failure skips every
        // step after it.
        try {
            setContentView(R.layout.activity_email_declaration_recycler_layout);
            setSecurity();

            initToolbarViews();
            getIntentData();
            initViews();
            setClickListeners();
            setupShowcase();

            // Only the root page calls the server; deeper pages show what the root sync already
            // stored locally.
            if (isRoot) {
                syncDataWithApi();
            }

            AppUtils.scheduleOfflineSync(this, 122);
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        return true;
    }

    /**
     * The search item is visible only on the root page; getIntentData calls
     * supportInvalidateOptionsMenu so that this runs again once isRoot is known.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try {
            MenuItem searchMenu = menu.findItem(R.id.action_search);
            if (searchMenu != null) {
                searchMenu.setVisible(isRoot);
            }
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            AnalyticsTracker.trackScreen("Email Declaration List", this);
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_search:
                // The search screen is scoped to this module through the moduleFilter flag and
                // moduleId.
                Intent intentSearch = new Intent(this, SearchActivity.class);
                intentSearch.putExtra("category", "emailDeclaration");
                intentSearch.putExtra("moduleFilter", true);
                intentSearch.putExtra("moduleId", moduleId);
                startActivity(intentSearch);
                ActivityUtils.startTransition(this);
                return true;

            // The home item and the toolbar back image both finish with the same transition.
            case android.R.id.home:
                finish();
                ActivityUtils.finishTransition(this);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Finds the toolbar views and makes the toolbar the action bar, which onCreateOptionsMenu then
     * fills with the search item.
     */
    private void initToolbarViews() {
        try {
            toolbar = findViewById(R.id.toolbar);

            categoryView = findViewById(R.id.toolbarCatText);
            // Placeholder text; getIntentData replaces it with the category extra or the same
            // module title.
            categoryView.setText(AppUtils.getModuleTitle("DocumentsBank"));

            backButton = findViewById(R.id.toolbarBackImage);
            setSupportActionBar(toolbar);

            titleView = findViewById(R.id.toolbarTitle);
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * Reads the navigation extras that openSubTags and other callers send: id, category and
     * moduleId, plus title below the root.
     */
    private void getIntentData() {
        try {
            intent = getIntent();
            tagId = intent.getStringExtra("id");
            category = intent.getStringExtra("category");
            moduleId = intent.getStringExtra("moduleId");

            // TextUtils.isEmpty covers both a missing extra, which is null, and an empty one.
            if (TextUtils.isEmpty(category)) {
                category = AppUtils.getModuleTitle("DocumentsBank");
            }

            // The id extra must be present, since equalsIgnoreCase is called on it directly; an
            // exception here is logged and leaves isRoot false. Example: id "-1" gives isRoot true
            // and the module title; id "42" with title "Forms" gives isRoot false and the title
            // "Forms".
            if (tagId.equalsIgnoreCase("-1")) {
                isRoot = true;
                title = AppUtils.getModuleTitle("DocumentsBank");
            } else {
                title = intent.getStringExtra("title");
                titleView.setText(title.toUpperCase());
            }

            categoryView.setText(category);
            titleView.setText(title);
            // Rebuilds the options menu so that the search item follows the isRoot value just set.
            supportInvalidateOptionsMenu();
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * Finds the list views, attaches the layout manager and fills the list from local data before
     * any sync starts.
     */
    private void initViews() {
        try {
            frameContainer = findViewById(R.id.frameContainer);
            emptyLayout = findViewById(R.id.emptyLayout);
            retryButton = findViewById(R.id.retryButton);
            emptyText = findViewById(R.id.emptyText);
            swipeRefresh = findViewById(R.id.swipe_refresh);
            recyclerView = findViewById(R.id.recyclerView);
            progressWheel = findViewById(R.id.progressWheel);

            context = this;
            layoutManager = new WrapLinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            shareButton = findViewById(R.id.shareButton);

            // The local tables are read first, so saved data is on screen before the network call
            // that onCreate makes afterwards.
            loadFromDatabase();

            // Only the root page syncs, so pull-to-refresh is turned off below it.
            if (!isRoot) {
                swipeRefresh.setEnabled(false);
            }
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * Builds items from the local tables. The root page reads tags whose parent id is "0" for this
     * module. A deeper page reads tags whose parent is tagId and the documents filed under tagId.
     * Both queries sort by priority, then id, and tags are loaded first, so within one load they
     * precede documents in the list.
     */
    private void loadFromDatabase() {
        try {
            Cursor tagCursor = null;
            Cursor checklistCursor = null;

            if (isRoot) {
                tagCursor = getContentResolver().query(
                        EmailDeclarationTagTable.CONTENT_URI,
                        null,
                        "_email_declaration_tag_parent_id=? AND _email_declaration_tag_module_id=?",
                        new String[]{"0", moduleId},
                        "_email_declaration_tag_priority ASC, _email_declaration_tag_id ASC");
            } else {
                tagCursor = getContentResolver().query(
                        EmailDeclarationTagTable.CONTENT_URI,
                        null,
                        "_email_declaration_tag_parent_id=? AND _email_declaration_tag_module_id=?",
                        new String[]{tagId, moduleId},
                        "_email_declaration_tag_priority ASC, _email_declaration_tag_id ASC");

                checklistCursor = getContentResolver().query(
                        EmailDeclarationProvider.CONTENT_URI,
                        null,
                        "_email_declaration_tag_id=? AND _email_declaration_module_id=?",
                        new String[]{tagId, moduleId},
                        "_email_declaration_priority ASC, _email_declaration_tag_id ASC");
            }

            // The root page is reloaded after each changed sync, so the old rows are dropped first
            // to avoid listing them twice.
            if (isRoot && items != null) {
                items.clear();
            }

            // Both loaders expect at least one row, which these count checks guarantee.
            if (tagCursor != null && tagCursor.getCount() > 0) {
                loadTagsFromCursor(tagCursor);
            }
            if (checklistCursor != null && checklistCursor.getCount() > 0) {
                loadChecklistFromCursor(checklistCursor);
            }

            // A non-empty list shows the recycler. Otherwise an existing adapter is told the data
            // changed before the empty layout is shown.
            if (items != null && items.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
                setupAdapter();
            } else {
                if (adapter != null) {
                    notifyAdapterChanged(-1, true);
                }
                showEmptyState();
            }

            // Cursors are closed only after both loaders have copied their rows into items.
            if (checklistCursor != null) checklistCursor.close();
            if (tagCursor != null) tagCursor.close();
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * Turns each tag row into an item of type "product", which resolveItemType draws as a tag row.
     * The do-while reads the first row before testing, so the cursor must hold at least one row,
     * as loadFromDatabase checks.
     */
    public final void loadTagsFromCursor(Cursor cursor) {
        try {
            int idIndex = cursor.getColumnIndex("_email_declaration_tag_id");
            int nameIndex = cursor.getColumnIndex("_email_declaration_tag_name");
            int priorityIndex = cursor.getColumnIndex("_email_declaration_tag_priority");

            // A first load creates the list; the root page clears it here as well as in
            // loadFromDatabase.
            if (items == null) {
                items = new ArrayList<>();
            } else if (isRoot) {
                items.clear();
            }

            cursor.moveToFirst();
            do {
                EmailDeclaration item = new EmailDeclaration();
                item.setmTagId(cursor.getString(idIndex));
                item.setmTagName(cursor.getString(nameIndex));
                item.setmPriority(cursor.getString(priorityIndex));
                // File path and link point at the tag icon that bindTagItem shows from disk or
                // downloads.
                item.setmFilePath(cursor.getString(cursor.getColumnIndex("_email_declaration_tag_file_path")));
                item.setmFileLink(cursor.getString(cursor.getColumnIndex("_email_declaration_tag_file_link")));
                item.setmItemType("product");
                items.add(item);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * Appends one "checklist" item per document row after any tags already in items; unlike
     * loadTagsFromCursor it never clears the list.
     */
    public final void loadChecklistFromCursor(Cursor cursor) {
        try {
            int idIndex = cursor.getColumnIndex("_email_declaration_id");
            int tagIdIndex = cursor.getColumnIndex("_email_declaration_tag_id");
            int nameIndex = cursor.getColumnIndex("_email_declaration_title");
            int priorityIndex = cursor.getColumnIndex("_email_declaration_priority");

            if (items == null) {
                items = new ArrayList<>();
            }

            cursor.moveToFirst();
            do {
                EmailDeclaration item = new EmailDeclaration();
                // mId is the id that shareSelectedEmails sends for a ticked document. mTagName
                // here holds the document title, so the row and the analytics event show the
                // title.
                item.setmId(cursor.getString(idIndex));
                item.setmTagId(cursor.getString(tagIdIndex));
                item.setmTagName(cursor.getString(nameIndex));
                item.setmPriority(cursor.getString(priorityIndex));
                item.setmFilePath(cursor.getString(cursor.getColumnIndex("_email_declaration_file_path")));
                item.setmFileLink(cursor.getString(cursor.getColumnIndex("_email_declaration_file_link")));
                // mType feeds AppUtils.getContentTypeId when the row is opened, and mFileSize is
                // parsed as a long by openFile before downloading.
                item.setmType(cursor.getString(cursor.getColumnIndex("_email_declaration_type")));
                item.setmFileSize(cursor.getString(cursor.getColumnIndex("_email_declaration_file_size")));
                item.setmItemType("checklist");
                items.add(item);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * Hides the list and picks the message from connectivity: a network error text when offline, a
     * no-contents text otherwise.
     */
    private void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);

        if (AppUtils.isNetworkConnected()) {
            emptyText.setText(getResources().getString(R.string.text_no_contents_found));
        } else {
            emptyText.setText(getResources().getString(R.string.text_network_error));
        }
    }

    /**
     * The first call creates the adapter, attaches it and adds the divider decoration. Later calls
     * only notify, so the decoration is added once and dividers do not stack. Either way, the
     * progress wheel is hidden and the list is shown.
     */
    private void setupAdapter() {
        try {
            if (adapter == null) {
                adapter = new EmailDeclarationAdapter();
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(false);
                recyclerView.setAdapter(adapter);
                // The adapter is also the divider visibility provider, and its shouldHideDivider
                // returns false, so every row gets a divider.
                recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                        .color(AppUtils.getAccentColor())
                        .sizeResId(R.dimen.divider_height)
                        .margin(48, 48)
                        .visibilityProvider(adapter)
                        .build());
            } else {
                notifyAdapterChanged(-1, true);
            }

            recyclerView.setVisibility(View.VISIBLE);
            progressWheel.setVisibility(View.GONE);
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * The five colours are passed in a different order from their declaration, with purple before
     * green; the refresh indicator uses them in the order passed.
     */
    private void setRefreshColors() {
        try {
            int colorRed = Color.parseColor("#FD3F1F");
            int colorOrange = Color.parseColor("#FFCD00");
            int colorGreen = Color.parseColor("#02B86B");
            int colorPurple = Color.parseColor("#8F46AD");
            int colorBlue = Color.parseColor("#008CED");

            swipeRefresh.setColorSchemeColors(
                    colorRed,
                    colorOrange,
                    colorPurple,
                    colorGreen,
                    colorBlue);
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    private void setRefreshListener() {
        try {
            // A pull runs the same sync as onCreate, and onResponse calls setRefreshing(false) to
            // stop the indicator.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        syncDataWithApi();
                    } catch (Exception e) {
                        Logger.logError(TAG, e.toString());
                    }
                }
            });
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    private void setClickListeners() {
        try {
            // The share button is only visible while at least one document is ticked, as
            // updateShareButton decides.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showShareDialog();
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    ActivityUtils.finishTransition(EmailDeclarationRecyclerActivity.this);
                }
            });

            // Refresh colours and the listener are set only on the root page, matching the swipe
            // layout being disabled elsewhere.
            if (isRoot) {
                setRefreshColors();
                setRefreshListener();
            }
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * Catches its own exceptions, so a failure here does not skip the sync step that follows in
     * onCreate.
     */
    private void setupShowcase() {
        try {
            AdManager.getInstance(this).show(this, this, toolbar);
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * Picks the fetch mode from what is already shown. With rows listed, it runs a quiet sync
     * (isSync true) that reloads only on changed data. With nothing listed, it runs a first load
     * behind the progress wheel. Example: a first launch with empty tables leaves items null, so
     * fetchFromServer(false) is called.
     */
    public final void syncDataWithApi() {
        try {
            if (items != null && items.size() > 0) {
                fetchFromServer(true);
            } else {
                fetchFromServer(false);
            }
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * Requests the module's posts for the current user and stores the reply through
     * saveTagsResponse. Without a connection, or below the root, no request is made and the page
     * shows its current rows or the empty state.
     */
    public final void fetchFromServer(final boolean isSync) {
        try {
            if (AppUtils.isNetworkConnected() && isRoot) {
                // A quiet sync keeps the current list on screen; only a first load swaps it for
                // the progress wheel.
                if (!isSync) {
                    progressWheel.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

                String requestUrl;
                String dialogMessage;
                JsonObject2 jsonObject;

                // The request path ends with moduleId followed by the stored user id.
                requestUrl = "https://portal.example/api/broadcast/posts/" +
                        moduleId + "/" + ApplicationLoader.getInstance().getPreferences().getUserId();
                dialogMessage = LanguagesKeySet.getInstance().getApp_loader_requesting(
                        ApplicationLoader.getInstance().getResources().getString(R.string.please_wait));
                jsonObject = null;

                ApiRequestTask requestTask = new ApiRequestTask(
                        this, false, dialogMessage, jsonObject, requestUrl, 0, TAG);
                // The request runs on the shared thread pool, and its reply comes back through the
                // listener set next.
                requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);

                requestTask.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // On a first load (isSync false) the raw response is cached in
                            // JsonCacheContract under "DocumentsBank_" + moduleId and the list is
                            // reloaded. On a sync, saveTagsResponse has already rewritten the
                            // tables. The cached JSON is only compared to decide whether to reload
                            // and show "Content Refreshed!", so an identical response leaves the
                            // shown list as it is.
                            if (AppUtils.isModuleValidSafely(response)) {
                                saveTagsResponse(response);
                                if (!isSync) {
                                    // The root reload reads only tag rows, which saveTagsResponse
                                    // inserted before returning, so it does not depend on the
                                    // document rows posted to the background queue.
                                    loadFromDatabase();

                                    // The first load inserts the cache row that later syncs look
                                    // up by the same "DocumentsBank_" + moduleId tag.
                                    ContentValues cv = new ContentValues();
                                    cv.put("_json", response);
                                    cv.put("_tag", "DocumentsBank_" + moduleId);
                                    cv.put("_timeStamp", System.currentTimeMillis());

                                    getContentResolver().insert(JsonCacheContract.CONTENT_URI, cv);

                                    progressWheel.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                } else if (isSync) {
                                    Cursor cursor = getContentResolver().query(
                                            JsonCacheContract.CONTENT_URI,
                                            null,
                                            "_tag=?",
                                            new String[]{String.valueOf("DocumentsBank_" + moduleId)},
                                            null);

                                    // With no cached row for the tag, a sync shows no refresh
                                    // message and does not reload the list.
                                    if (cursor != null && cursor.getCount() > 0) {
                                        cursor.moveToFirst();
                                        // The cached JSON is read twice, once for the empty test
                                        // and once for the case-insensitive comparison; an empty
                                        // cached value also skips the update.
                                        if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("_json"))) &&
                                                !response.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("_json")))) {

                                            ContentValues cv = new ContentValues();
                                            cv.put("_json", response);
                                            cv.put("_tag", "DocumentsBank_" + moduleId);
                                            cv.put("_timeStamp", System.currentTimeMillis());

                                            // The cache row is updated in place, matched by its
                                            // tag, rather than inserted a second time.
                                            getContentResolver().update(
                                                    JsonCacheContract.CONTENT_URI,
                                                    cv,
                                                    "_tag=?",
                                                    new String[]{"DocumentsBank_" + moduleId});

                                            ActivityUtils.showMessage(EmailDeclarationRecyclerActivity.this, "Content Refreshed!");
                                            loadFromDatabase();
                                        }
                                    }

                                    // The cursor is closed whether or not it held a row.
                                    if (cursor != null) cursor.close();
                                }
                            }

                            // A message field in the reply is shown whether or not the reply
                            // passed the validity check above.
                            if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(response))) {
                                ActivityUtils.showMessage(EmailDeclarationRecyclerActivity.this, AppUtils.extractMessageSafe(response));
                            }

                            // These run on every reply, so a quiet sync also stops the refresh
                            // indicator here.
                            progressWheel.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            swipeRefresh.setRefreshing(false);
                        } catch (Exception e) {
                            Logger.logError(TAG, e.toString());
                        }
                    }
                });
            } else if (items != null && items.size() > 0) {
                // Offline or below the root, the existing rows are shown again through
                // setupAdapter; with no rows, the empty state explains why.
                emptyLayout.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
                setupAdapter();
            } else {
                showEmptyState();
            }
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * Writes a server reply into the two local tables in two phases. Tags are written on the
     * calling thread. Top-level tags get parent id "0", which the root query matches, and each
     * child keeps its ParentTagID, which a deeper page matches against its tagId. Documents are
     * written by a task posted to AppUtils.backgroundQueue, so they may land after this method
     * returns. Example: tag T1 with child T2 gives a root row for T1, and tapping T1 opens a page
     * with id T1 listing T2 and the documents whose ParentTagID is T1.
     */
    public void saveTagsResponse(String response) {
        JsonObject2 jsonObject;
        try {
            // An invalid reply returns before anything is deleted, so the stored rows stay as they
            // were.
            if (!AppUtils.isModuleValidSafely(response)) {
                return;
            }
            jsonObject = new JsonObject2(response);
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
            return;
        }

        // A failing tag stops the tag import; a failing child only stops that tag's children
        try {
            // The Tags array is fetched before the delete, so a reply without meta.Tags leaves the
            // old tag rows in place.
            JsonArrayWrapper tagsArray = jsonObject.getJSONObject("meta").getJSONArray("Tags");
            // Deletes this module's tag rows before the fresh tree is inserted.
            getContentResolver().delete(EmailDeclarationTagTable.CONTENT_URI,
                    "_email_declaration_tag_module_id=?", new String[]{moduleId});

            for (int i = 0; i < tagsArray.length(); i++) {
                JsonObject2 tagObj = tagsArray.getJSONObject(i);
                ContentValues cv = new ContentValues();
                cv.put("_email_declaration_tag_id", tagObj.getString("TagID"));
                // _email_declaration_module_id comes from the reply, but the queries filter on
                // _email_declaration_tag_module_id, which is set from this page's moduleId.
                cv.put("_email_declaration_module_id", tagObj.getString("ModuleID"));
                cv.put("_email_declaration_tag_name", tagObj.getString("TagName"));
                cv.put("_email_declaration_tag_priority", tagObj.getString("Priority"));
                // Top-level rows are given parent "0" whatever the reply says, which is what the
                // root query in loadFromDatabase matches.
                cv.put("_email_declaration_tag_parent_id", "0");
                cv.put("_email_declaration_tag_module_id", moduleId);

                // A missing IconID leaves the link and path columns unset, but the row is still
                // inserted; bindTagItem then clears the icon for the empty path.
                try {
                    cv.put("_email_declaration_tag_file_link", tagObj.getJSONObject("IconID").getString("IconRemoteURL"));
                    // The icon path is derived from the last path segment of the icon URL, and
                    // bindTagItem checks this path on disk before downloading.
                    cv.put("_email_declaration_tag_file_path",
                            AppUtils.buildDownloadPath(0, false,
                                    AppUtils.getLastPathSegment(tagObj.getJSONObject("IconID").getString("IconRemoteURL"))));
                } catch (Exception ex) {
                    Logger.logError(TAG, ex.toString());
                }

                getContentResolver().insert(EmailDeclarationTagTable.CONTENT_URI, cv);

                // Children have their own try, so a tag without a Children array still keeps its
                // own row.
                try {
                    JsonArrayWrapper childTagsArray = tagObj.getJSONArray("Children");
                    for (int j = 0; j < childTagsArray.length(); j++) {
                        JsonObject2 childTagObj = childTagsArray.getJSONObject(j);
                        ContentValues childCv = new ContentValues();
                        childCv.put("_email_declaration_tag_id", childTagObj.getString("TagID"));
                        childCv.put("_email_declaration_module_id", childTagObj.getString("ModuleID"));
                        childCv.put("_email_declaration_tag_name", childTagObj.getString("TagName"));
                        // Child rows keep the ParentTagID from the reply, unlike top-level rows,
                        // which are set to "0".
                        childCv.put("_email_declaration_tag_parent_id", childTagObj.getString("ParentTagID"));
                        childCv.put("_email_declaration_tag_priority", childTagObj.getString("Priority"));
                        childCv.put("_email_declaration_tag_module_id", moduleId);

                        try {
                            childCv.put("_email_declaration_tag_file_link", childTagObj.getJSONObject("IconID").getString("IconRemoteURL"));
                            childCv.put("_email_declaration_tag_file_path",
                                    AppUtils.buildDownloadPath(0, false,
                                            AppUtils.getLastPathSegment(childTagObj.getJSONObject("IconID").getString("IconRemoteURL"))));
                        } catch (Exception ex2) {
                            Logger.logError(TAG, ex2.toString());
                        }

                        getContentResolver().insert(EmailDeclarationTagTable.CONTENT_URI, childCv);

                        // Grandchildren and deeper levels go through saveTagsRecursive; a missing
                        // Children key throws and is ignored.
                        try {
                            saveTagsRecursive(childTagObj.getJSONArray("Children"));
                        } catch (Exception e) {
                            // deeper children are optional
                        }
                    }
                } catch (Exception e) {
                    Logger.logError(TAG, e.toString());
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }

        // The document phase has its own try, so it still runs when the tag phase failed partway.
        try {
            final JsonObject2 finalJsonObject = jsonObject;
            // Documents are written off the calling thread; the root page never reads them, and
            // deeper pages read them when they open.
            AppUtils.backgroundQueue.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A reply without a data array is logged and skips the delete, keeping the
                        // old document rows.
                        JsonArrayWrapper dataArray = finalJsonObject.getJSONArray("data");

                        try {
                            // All of this module's documents are deleted before the new ones are
                            // inserted, so the table follows the latest reply.
                            getContentResolver().delete(EmailDeclarationProvider.CONTENT_URI,
                                    "_email_declaration_module_id=?", new String[]{moduleId});

                            for (int k = 0; k < dataArray.length(); k++) {
                                JsonObject2 dataObj = dataArray.getJSONObject(k);
                                ContentValues documentValues = new ContentValues();
                                documentValues.put("_email_declaration_unique_id", dataObj.getString("EntryID"));
                                documentValues.put("_email_declaration_id", dataObj.getString("BroadcastID"));
                                // A document's tag id is its ParentTagID, the value that a deeper
                                // page's document query matches against its own tagId.
                                documentValues.put("_email_declaration_tag_id", dataObj.getString("ParentTagID"));
                                documentValues.put("_email_declaration_priority", dataObj.getString("Priority"));
                                documentValues.put("_email_declaration_module_id", moduleId);

                                // Without FileInfo, the row is still inserted with only its ids,
                                // priority and module, so it lists with an empty title.
                                try {
                                    JsonObject2 fileObject = dataObj.getJSONObject("FileInfo");

                                    documentValues.put("_email_declaration_file_id", fileObject.getString("FileID"));
                                    documentValues.put("_email_declaration_type", fileObject.getString("Type"));
                                    documentValues.put("_email_declaration_title", fileObject.getString("Name"));
                                    documentValues.put("_email_declaration_file_meta", fileObject.getString("PageCount"));
                                    documentValues.put("_email_declaration_file_link", fileObject.getString("RemoteURL"));
                                    // The local path combines the content type id of the file's
                                    // Type with the last segment of its URL; the same path is
                                    // later checked by checkIfFileExists and used as the download
                                    // target.
                                    documentValues.put("_email_declaration_file_path",
                                            AppUtils.buildDownloadPath(
                                                    AppUtils.getContentTypeId(fileObject.getString("Type")), false,
                                                    AppUtils.getLastPathSegment(fileObject.getString("RemoteURL"))));
                                    documentValues.put("_email_declaration_file_size", fileObject.getString("Size"));
                                    documentValues.put("_email_declaration_module_id", moduleId);
                                } catch (Exception ex) {
                                    Logger.logError(TAG, ex.toString());
                                }

                                getContentResolver().insert(EmailDeclarationProvider.CONTENT_URI, documentValues);
                            }
                        } catch (Exception e) {
                            Logger.logError(TAG, e.toString());
                        }
                    } catch (Exception e) {
                        Logger.logError(TAG, e.toString());
                    }
                }
            });
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * Stores one level of tags and then, depth first, each tag's Children, so each row is inserted
     * before its descendants. Recursion ends at an empty Children array, or at a tag with no
     * Children key, which throws and is ignored.
     */
    public final void saveTagsRecursive(JsonArrayWrapper tagsArray) {
        try {
            for (int i = 0; i < tagsArray.length(); i++) {
                JsonObject2 tagObj = tagsArray.getJSONObject(i);
                ContentValues cv = new ContentValues();
                cv.put("_email_declaration_tag_id", tagObj.getString("TagID"));
                cv.put("_email_declaration_module_id", tagObj.getString("ModuleID"));
                cv.put("_email_declaration_tag_name", tagObj.getString("TagName"));
                cv.put("_email_declaration_tag_parent_id", tagObj.getString("ParentTagID"));
                cv.put("_email_declaration_tag_priority", tagObj.getString("Priority"));
                cv.put("_email_declaration_tag_module_id", moduleId);

                try {
                    cv.put("_email_declaration_tag_file_link", tagObj.getJSONObject("IconID").getString("IconRemoteURL"));
                    cv.put("_email_declaration_tag_file_path",
                            AppUtils.buildDownloadPath(0, false,
                                    AppUtils.getLastPathSegment(tagObj.getJSONObject("IconID").getString("IconRemoteURL"))));
                } catch (Exception ex2) {
                    Logger.logError(TAG, ex2.toString());
                }

                getContentResolver().insert(EmailDeclarationTagTable.CONTENT_URI, cv);

                try {
                    JsonArrayWrapper childTagsArray = tagObj.getJSONArray("Children");
                    saveTagsRecursive(childTagsArray);
                } catch (Exception e) {
                    // deeper children are optional
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * Returns an error text rather than a flag. Example: "12345" gives the length message, and
     * "6123456789" gives the message about the first digit. Null gives the plain message through
     * the catch, and an empty string skips both checks to reach the same plain message.
     */
    public final String validateMobile(String cs) {
        try {
            if (!TextUtils.isEmpty(cs.toString())) {
                if (cs.length() != 10) {
                    return "Please enter valid Mobile Number";
                } else if (!cs.substring(0, 1).equalsIgnoreCase("7") &&
                        !cs.substring(0, 1).equalsIgnoreCase("8") &&
                        !cs.substring(0, 1).equalsIgnoreCase("9")) {
                    return "Please enter valid Mobile Number which should start with 7, 8 or 9";
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
        return "Please enter valid Mobile Number";
    }

    public final boolean isValidEmailList(String cs) {
        try {
            if (cs.toString().contains(",")) {
                boolean isEmail = false;
                String[] SplittedValues = cs.toString().split(",");
                for (int i = 0; i < SplittedValues.length; i++) {
                    if (Patterns.EMAIL_ADDRESS.matcher(SplittedValues[i]).matches()) {
                        if (i == 0) {
                            isEmail = true;
                        }
                    } else {
                        isEmail = false;
                    }
                }

                return isEmail;
            } else {
                if (Patterns.EMAIL_ADDRESS.matcher(cs.toString()).matches()) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
        return false;
    }

    /**
     * Accepts any text; showShareDialog uses it in the phone check, so isPhoneValid stays true.
     */
    public final boolean isValidName(String text) {
        return true;
    }

    /**
     * Sends the ticked documents from the whole items list, not only the visible rows, by joining
     * their ids and titles with commas. Example: ticked items with ids 11 and 14 give documentIds
     * "11,14". With nothing ticked, the joined string is empty and no request is made.
     */
    public final void shareSelectedEmails(MaterialDialog dialog, String empName, String emailList, String reason,
                                          String mobile, String company) {
        try {
            ArrayList<String> selectedDocs = new ArrayList<>();
            ArrayList<String> tagsNames = new ArrayList<>();

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isChecked()) {
                    selectedDocs.add(items.get(i).getmId());
                    tagsNames.add(items.get(i).getmTagName());
                }
            }

            String documentIds = StringUtils.join(selectedDocs, ",");
            String tagName = StringUtils.join(tagsNames, ",");

            if (!TextUtils.isEmpty(documentIds)) {
                String emailIds = (emailList == null ? " " : emailList).replaceAll("\\s+", "");

                // When offline, a toast is shown and the dialog stays open for another try.
                if (!AppUtils.isNetworkConnected()) {
                    Toast.makeText(EmailDeclarationRecyclerActivity.this,
                            LanguagesKeySet.getInstance().getApp_check_your_internet_connection(
                                    this.getString(R.string.text_network_error)),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                JsonObject2 emailObj = ApiRequestFactory.buildCustomerEnquiryPayload(empName, emailIds, mobile,
                        company, reason, String.valueOf(moduleId), "", documentIds);

                // Unlike the list fetch, this request carries a JSON body built from the form and
                // goes to the share endpoint.
                ApiRequestTask requestTask = new ApiRequestTask(
                        EmailDeclarationRecyclerActivity.this,
                        true,
                        LanguagesKeySet.getInstance().getApp_loader_requesting(
                                ApplicationLoader.getInstance().getResources().getString(R.string.please_wait)),
                        emailObj,
                        "https://portal.example/api/document-bank/share",
                        1,
                        TAG);
                requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);

                requestTask.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The dialog closes only on a valid reply; otherwise it stays open
                            // with its entries.
                            if (AppUtils.isModuleValidSafely(response)) {
                                ActivityUtils.showMessage(EmailDeclarationRecyclerActivity.this, AppUtils.extractSuccessMessage(response));
                                dialog.dismiss();
                            }

                            if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(response))) {
                                // A timeout text in the reply is swapped for the localized
                                // try-later text; any other message is shown as it is.
                                if (AppUtils.extractMessageSafe(response).equalsIgnoreCase(ApplicationLoader.getAppContext().getResources().getString(R.string.text_timeout_occured))) {
                                    Toast.makeText(EmailDeclarationRecyclerActivity.this,
                                            LanguagesKeySet.getInstance().getApp_operation_timeout(
                                                    ApplicationLoader.getAppContext().getResources().getString(R.string.text_network_tryLater)),
                                            Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(EmailDeclarationRecyclerActivity.this,
                                            AppUtils.extractMessageSafe(response),
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception e) {
                            Logger.logError(TAG, e.toString());
                        }
                    }
                });

                // The event is recorded as soon as the request starts, before any reply arrives.
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed("Email Sent",
                            null,
                            tagName,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            AppUtils.getModuleTitle(moduleId),
                            null,
                            null,
                            title);
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * Opens the share form and validates it on each tap of its send button. Name and email are
     * required and block sending. Company and remarks only get an error mark and do not block. The
     * phone flag follows isValidName. The event is tracked when the dialog opens, not when mail is
     * sent.
     */
    public final void showShareDialog() {
        try {
            MaterialDialog dialog = new MaterialDialog.MaterialDialogBuilder(this)
                    .title(getResources().getString(R.string.action_sendEmail))
                    .titleColor(AppUtils.getPrimaryColor())
                    .customView(R.layout.email_declaration_share_layout, true)
                    .cancelable(true)
                    .show();

            View dialogView = dialog.getCustomView();
            AppCompatEditText nameEditText = dialogView.findViewById(R.id.nameEditText);
            AppCompatEditText emailEditText = dialogView.findViewById(R.id.emailEditText);
            AppCompatEditText reasonEditText = dialogView.findViewById(R.id.reasonEditText);
            AppCompatEditText phoneEditText = dialogView.findViewById(R.id.phoneEditText);
            AppCompatEditText companyEditText = dialogView.findViewById(R.id.companyEditText);
            AppCompatCheckBox chkTNC = dialogView.findViewById(R.id.chkTNC);
            AppCompatCheckBox chkGPDR = dialogView.findViewById(R.id.chkGPDR);
            AppCompatButton sendMeButton = dialogView.findViewById(R.id.sendMeButton);

            // Both consent checkboxes are hidden, and their state is not read anywhere in this
            // class.
            chkGPDR.setVisibility(View.GONE);
            chkTNC.setVisibility(View.GONE);

            setMaterialRippleOnView(sendMeButton);
            sendMeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Name starts invalid and must pass the checks to become valid; email and
                        // phone start valid and are cleared by failing checks.
                        boolean isEmpName = false;
                        boolean isEmailValid = true;
                        boolean isPhoneValid = true;

                        if (TextUtils.isEmpty(nameEditText.getText().toString())) {
                            nameEditText.setError("Please enter Name");
                            Toast.makeText(EmailDeclarationRecyclerActivity.this,
                                    "Please enter name",
                                    Toast.LENGTH_SHORT).show();
                        } else if (AnswerFormatter.Companion.isValidText(nameEditText.getText().toString())) {
                            nameEditText.setError(null);
                            isEmpName = true;
                        } else {
                            nameEditText.setError("Please enter valid Name");
                            Toast.makeText(EmailDeclarationRecyclerActivity.this,
                                    "Please enter valid name",
                                    Toast.LENGTH_SHORT).show();
                        }

                        if (TextUtils.isEmpty(emailEditText.getText().toString())) {
                            emailEditText.setError("Please enter Email Address");
                            isEmailValid = false;
                        } else {
                            emailEditText.setError(null);
                        }

                        // A comma marks a list, which is checked with spaces removed. On failure,
                        // the tap ends at once, before the flags are tested.
                        if (emailEditText.getText().toString().contains(",")) {
                            if (!isValidEmailList(emailEditText.getText().toString().replaceAll("\\s+", ""))
                                    || !AnswerFormatter.Companion.isValidText(emailEditText.getText().toString())) {
                                emailEditText.setError("Please enter valid Email Address");
                                return;
                            }
                        } else if (!TextUtils.isEmpty(emailEditText.getText().toString())
                                && !Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText().toString()).matches()
                                || !AnswerFormatter.Companion.isValidText(emailEditText.getText().toString())) {
                            // && binds tighter than ||, so this branch runs for non-empty text
                            // that fails the pattern, or for any text that fails isValidText.
                            emailEditText.setError("Please enter valid Email Address");
                            isEmailValid = false;
                        }

                        if (!TextUtils.isEmpty(phoneEditText.getText().toString())
                                && !isValidName(phoneEditText.getText().toString())) {
                            phoneEditText.setError(validateMobile(phoneEditText.getText().toString()));
                            isPhoneValid = false;
                        }

                        // Company and remarks errors are shown, but they do not affect the flags
                        // tested before sending.
                        if (!TextUtils.isEmpty(companyEditText.getText().toString())
                                && !AnswerFormatter.Companion.isValidText(companyEditText.getText().toString())) {
                            companyEditText.setError("Please enter valid Company Name");
                        }

                        if (!TextUtils.isEmpty(reasonEditText.getText().toString())
                                && !AnswerFormatter.Companion.isValidText(reasonEditText.getText().toString())) {
                            reasonEditText.setError("Please enter valid Remarks");
                        }

                        // An empty phone or company is passed as an empty string; remarks are
                        // passed as typed.
                        if (isEmpName && isEmailValid && isPhoneValid) {
                            shareSelectedEmails(dialog,
                                    nameEditText.getText().toString(),
                                    emailEditText.getText().toString(),
                                    reasonEditText.getText().toString(),
                                    TextUtils.isEmpty(phoneEditText.getText().toString()) ? "" : phoneEditText.getText().toString(),
                                    !TextUtils.isEmpty(companyEditText.getText().toString()) ? companyEditText.getText().toString() : "");
                        }
                    } catch (Exception e) {
                        Logger.logError(TAG, e.toString());
                    }
                }
            });

            AnalyticsTracker.trackEvent("Email Declaration Send Email", "Email Declaration Send Email");
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * Posts to a Handler bound to the calling thread's looper, so the notification runs after the
     * current work on that thread. This class only calls it with (-1, true), which reloads the
     * whole list, since the item count may have changed.
     */
    private void notifyAdapterChanged(final int position, final boolean hasChanged) {
        try {
            Handler h = new Handler();
            h.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (position == -1 && hasChanged) {
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } else if (position != -1 && hasChanged && recyclerView.getAdapter().getItemCount() >= position) {
                            recyclerView.getAdapter().notifyItemChanged(position);
                        } else if (position == -1 && !hasChanged) {
                            if (adapter.getItemCount() > 0) {
                                recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                            }
                        } else if (position != -1 && !hasChanged) {
                            if (recyclerView.getAdapter().getItemCount() >= position && position > 0) {
                                recyclerView.getAdapter().notifyItemRemoved(position);
                            }
                        }
                    } catch (Exception e) {
                        Logger.logError(TAG, e.toString());
                    }
                }
            });
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    /**
     * Reads the activity's items list directly, so any change to that list needs a notify call
     * before RecyclerView lays out again.
     */
    public class EmailDeclarationAdapter extends RecyclerView.Adapter
            implements FlexibleDividerDecoration.VisibilityProvider {
        public final String TAG = EmailDeclarationAdapter.class.getSimpleName();
        public LayoutInflater inflater;
        /**
         * The two view types; resolveItemType maps each item to one of them.
         */
        public final int TYPE_TAG = 0;
        public final int TYPE_CHECKLIST = 1;

        public EmailDeclarationAdapter() {
            inflater = LayoutInflater.from(EmailDeclarationRecyclerActivity.this);
        }

        /**
         * Returning false for every position keeps a divider under every row.
         */
        @Override
        public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
            return false;
        }

        @Override
        public int getItemViewType(int position) {
            return resolveItemType(position);
        }

        /**
         * Any item type other than "checklist", compared without case, is drawn as a tag;
         * loadTagsFromCursor uses "product".
         */
        public int resolveItemType(int position) {
            if (items.get(position).getmItemType().equalsIgnoreCase("checklist")) {
                return TYPE_CHECKLIST;
            }
            return TYPE_TAG;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than TYPE_CHECKLIST gets the tag layout.
            if (viewType != TYPE_CHECKLIST) {
                View view = inflater.inflate(R.layout.email_declaration_entry_item_layout, parent, false);
                return new TagViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.email_declaration_checklist_item_layout, parent, false);
                return new ChecklistViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the holder's class, which onCreateViewHolder chose from the view type.
            if (holder instanceof TagViewHolder) {
                bindTagItem(holder, position);
            } else if (holder instanceof ChecklistViewHolder) {
                bindChecklistItem(holder, position);
            }
        }

        /**
         * Shows the tag name and icon, and opens the tag's page on tap. The click listener keeps
         * the position given at bind time, and a full reload through notifyDataSetChanged binds
         * every row again.
         */
        private void bindTagItem(RecyclerView.ViewHolder holder, final int position) {
            try {
                ((TagViewHolder) holder).titleView.setText(items.get(position).getmTagName());

                ((TagViewHolder) holder).rowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSubTags(position);
                        if (MixPanel.getInstance() != null) {
                            MixPanel.getInstance().actionPerformed("Tag Selected",
                                    null,
                                    null,
                                    items.get(position).getmTagName(),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    AppUtils.getModuleTitle(moduleId),
                                    null);
                        }
                    }
                });

                // The icon comes from disk when the file exists. Otherwise, Picasso loads the
                // remote link and hands the bitmap, the path and the view to AppUtils.saveBitmap.
                final String filePath = items.get(position).getmFilePath();
                // An empty path clears the image, so a reused row does not keep the previous tag's
                // icon.
                if (!TextUtils.isEmpty(filePath)) {
                    if (AppUtils.isFileExists(filePath)) {
                        ((TagViewHolder) holder).imageView.setImageURI(Uri.parse(filePath));
                    } else {
                        Target target = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadResult) {
                                try {
                                    AppUtils.saveBitmap(bitmap, filePath, ((TagViewHolder) holder).imageView);
                                    // This hides the activity's progress wheel, not the row's
                                    // progressView.
                                    progressWheel.setVisibility(View.GONE);
                                    ((TagViewHolder) holder).imageView.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    Logger.logException(TAG, e);
                                }
                            }

                            @Override
                            public void onBitmapFailed(Exception errorCause, Drawable errorDrawable) {
                                // A failed download shows the default square image instead.
                                progressWheel.setVisibility(View.GONE);
                                ((TagViewHolder) holder).imageView.setVisibility(View.VISIBLE);
                                ((TagViewHolder) holder).imageView.setImageResource(R.drawable.default_square);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                            }
                        };

                        // Picasso holds a Target only by a weak reference, so the Target is also
                        // stored as the view's tag to keep it from being collected before the load
                        // ends.
                        Picasso.get()
                                .load(items.get(position).getmFileLink())
                                .into(target);

                        ((TagViewHolder) holder).imageView.setTag(target);
                    }
                } else {
                    ((TagViewHolder) holder).imageView.setImageDrawable(null);
                }
            } catch (Exception e) {
                Logger.logError(TAG, e.toString());
            }
        }

        /**
         * Draws a document row whose checkbox mirrors the item's isChecked flag and whose title
         * opens the file.
         */
        public final void bindChecklistItem(RecyclerView.ViewHolder holder, final int position) {
            try {
                ((ChecklistViewHolder) holder).checkBox.setText(items.get(position).getmTagName());

                // The checked state is set on every bind because view holders are reused across
                // rows.
                if (items.get(position).isChecked()) {
                    ((ChecklistViewHolder) holder).checkBox.setChecked(true);
                } else {
                    ((ChecklistViewHolder) holder).checkBox.setChecked(false);
                }

                ((ChecklistViewHolder) holder).checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Reads the box after the click has toggled it, then updates the share
                            // button from the full list.
                            items.get(position).setChecked(((ChecklistViewHolder) holder).checkBox.isChecked());
                            updateShareButton();
                        } catch (Exception e) {
                            Logger.logError(TAG, e.toString());
                        }
                    }
                });

                ((ChecklistViewHolder) holder).titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // A file already on disk opens by content type: id 4 goes to the PDF
                            // viewer, id 3 goes to the office opener, and any other id does
                            // nothing. A file not on disk is downloaded first by openFile.
                            if (checkIfFileExists(items.get(position).getmFilePath())) {
                                if (AppUtils.getContentTypeId(items.get(position).getmType()) == 4) {
                                    openPdfViewer(items.get(position).getmFilePath(),
                                            items.get(position).getmFileSize());
                                } else if (AppUtils.getContentTypeId(items.get(position).getmType()) == 3) {
                                    openOfficeFile(items.get(position).getmFilePath());
                                }
                            } else {
                                openFile(position, AppUtils.getContentTypeId(items.get(position).getmType()));
                            }

                            if (MixPanel.getInstance() != null) {
                                MixPanel.getInstance().actionPerformed("Form Viewed",
                                        null,
                                        null,
                                        null,
                                        items.get(position).getmTagName(),
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        AppUtils.getModuleTitle(moduleId),
                                        null);
                            }
                        } catch (Exception e) {
                            Logger.logError(TAG, e.toString());
                        }
                    }
                });
            } catch (Exception e) {
                Logger.logError(TAG, e.toString());
            }
        }

        /**
         * The cursor is used only for its count. A tag whose own row is in the table opens a new
         * page with its id, its name as the title, the current category and moduleId; otherwise
         * "No content found!" is shown.
         */
        public final void openSubTags(int position) {
            try {
                Cursor subTagCursor = getContentResolver().query(
                        EmailDeclarationTagTable.CONTENT_URI,
                        null,
                        "_email_declaration_tag_id=?",
                        new String[]{items.get(position).getmTagId()},
                        null);

                Intent serviceIntent = null;
                if (subTagCursor != null && subTagCursor.getCount() > 0) {
                    serviceIntent = new Intent(EmailDeclarationRecyclerActivity.this,
                            EmailDeclarationRecyclerActivity.class);
                    serviceIntent.putExtra("id", items.get(position).getmTagId());
                }

                if (subTagCursor != null) subTagCursor.close();

                if (serviceIntent != null) {
                    serviceIntent.putExtra("title", items.get(position).getmTagName());
                    serviceIntent.putExtra("id", items.get(position).getmTagId());
                    serviceIntent.putExtra("category", category);
                    serviceIntent.putExtra("moduleId", moduleId);
                    startActivity(serviceIntent);
                    ActivityUtils.startTransition(EmailDeclarationRecyclerActivity.this);
                } else {
                    ActivityUtils.showMessage(EmailDeclarationRecyclerActivity.this, "No content found!");
                }
            } catch (Exception e) {
                Logger.logError(TAG, e.toString());
            }
        }

        /**
         * Scans every item and shows the button if any is ticked. With none ticked, including an
         * empty list, it is hidden.
         */
        public final void updateShareButton() {
            try {
                boolean hasCheckedItem = false;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isChecked()) {
                        hasCheckedItem = true;
                        shareButton.setVisibility(View.VISIBLE);
                    }
                }

                if (!hasCheckedItem) {
                    shareButton.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger.logError(TAG, e.toString());
            }
        }

        /**
         * Downloads the document, then opens it by type once the file is on disk. It needs a
         * connection. The stored size is parsed with Long.parseLong, so a null or non-numeric size
         * throws before the download starts and is only logged.
         */
        public final void openFile(final int position, final int type) {
            try {
                if (AppUtils.isNetworkConnected()) {
                    FileDownloadTask fileDownloadTask = new FileDownloadTask(
                            EmailDeclarationRecyclerActivity.this,
                            false, false,
                            items.get(position).getmFileLink(),
                            items.get(position).getmFilePath(),
                            type,
                            Long.parseLong(items.get(position).getmFileSize()),
                            TAG);
                    fileDownloadTask.execute();

                    fileDownloadTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                        @Override
                        public void onComplete(boolean isSuccess, String message) {
                            if (isSuccess) {
                                // The file is checked again after a reported success, since only a
                                // file on disk can be opened.
                                if (checkIfFileExists(items.get(position).getmFilePath())) {
                                    // Uses the same type routing as a direct tap: 3 opens through
                                    // openOfficeFile and 4 through openPdfViewer.
                                    if (type == 3) {
                                        openOfficeFile(items.get(position).getmFilePath());
                                    } else if (type == 4) {
                                        openPdfViewer(items.get(position).getmFilePath(),
                                                items.get(position).getmFileSize());
                                    }
                                } else {
                                    ActivityUtils.showMessage(EmailDeclarationRecyclerActivity.this,
                                            LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(
                                                    getResources().getString(R.string.please_download_file_again)));
                                }
                            } else {
                                // A failed download shows the same download-again message as a
                                // missing file.
                                ActivityUtils.showMessage(EmailDeclarationRecyclerActivity.this,
                                        LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(
                                                getResources().getString(R.string.please_download_file_again)));
                            }
                        }
                    });
                } else {
                    // When offline, no download is tried and the file-not-available message is
                    // shown.
                    ActivityUtils.showMessage(EmailDeclarationRecyclerActivity.this,
                            LanguagesKeySet.getInstance().getApp_file_not_available(
                                    getResources().getString(R.string.file_not_available)));
                }
            } catch (Exception e) {
                Logger.logError(TAG, e.toString());
            }
        }

        /**
         * Picks a MIME type from AppUtils.getFileTypeCode: codes 3, 5 and 6 each get their own
         * type and the same target app package, and any other code shows an unsupported-type
         * toast. Any exception from the opener ends in the app-not-found message.
         */
        public final void openOfficeFile(String filePath) {
            try {
                if (checkIfFileExists(filePath)) {
                    switch (AppUtils.getFileTypeCode(filePath)) {
                        case 3:
                            FileOpener.openWithApp(EmailDeclarationRecyclerActivity.this,
                                    filePath, "application/msword", "com.microsoft.office.officehubrow");
                            break;

                        case 5:
                            FileOpener.openWithApp(EmailDeclarationRecyclerActivity.this,
                                    filePath, "application/vnd.ms-powerpoint", "com.microsoft.office.officehubrow");
                            break;

                        case 6:
                            FileOpener.openWithApp(EmailDeclarationRecyclerActivity.this,
                                    filePath, "application/vnd.ms-excel", "com.microsoft.office.officehubrow");
                            break;

                        default:
                            Toast.makeText(EmailDeclarationRecyclerActivity.this,
                                    "File type not supported!!!",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else {
                    ActivityUtils.showMessage(EmailDeclarationRecyclerActivity.this,
                            LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(
                                    getResources().getString(R.string.please_download_file_again)));
                }
            } catch (Exception e) {
                Logger.logError(TAG, e.toString());
                ActivityUtils.showMessage(EmailDeclarationRecyclerActivity.this,
                        LanguagesKeySet.getInstance().getApp_file_app_not_found(
                                getResources().getString(R.string.file_app_not_found)));
            }
        }

        /**
         * Opens PdfRendererActivity with the path, size and moduleId; when the file is missing, it
         * does nothing.
         */
        public final void openPdfViewer(String filePath, String fileSize) {
            try {
                if (checkIfFileExists(filePath)) {
                    Intent intent = new Intent(EmailDeclarationRecyclerActivity.this,
                            PdfRendererActivity.class);
                    intent.putExtra("id", "-1");
                    intent.putExtra("category", "emailDeclaration");
                    intent.putExtra("path", filePath);
                    intent.putExtra("filesize", fileSize);
                    intent.putExtra("moduleId", moduleId);
                    startActivity(intent);
                    ActivityUtils.startTransition(EmailDeclarationRecyclerActivity.this);
                }
            } catch (Exception e) {
                Logger.logError(TAG, e.toString());
            }
        }

        /**
         * items is non-null here because setupAdapter creates the adapter only after items holds
         * rows, and the list is only ever cleared, never set back to null.
         */
        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the views of a tag row; bindTagItem uses the title, the image and the row layout.
         */
        public class TagViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView titleView;
            public ImageView imageView;
            public ProgressWheel progressView;
            public LinearLayout rowLayout;
            public FrameLayout frame;

            public TagViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.titleTV);
                imageView = itemView.findViewById(R.id.imageView);
                progressView = itemView.findViewById(R.id.progress_wheel);
                rowLayout = itemView.findViewById(R.id.rowLayout);
                frame = itemView.findViewById(R.id.frame);
            }
        }

        /**
         * Holds the views of a document row: the checkbox carries both the title text and the
         * tick, and the title view opens the file.
         */
        public class ChecklistViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView titleView;
            public AppCompatCheckBox checkBox;
            public FrameLayout checkFrame;

            public ChecklistViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.checklistTitleTV);
                checkBox = itemView.findViewById(R.id.checkbox);
                checkFrame = itemView.findViewById(R.id.checkFrame);
            }
        }
    }
}
