/*
 * Shows one module's grievances as a list read from a local content-provider cache, which is
 * refreshed from the server. onCreate reads the intent extras and wires the views. Each onResume
 * hides the content and calls fetchGrievances. Its response handler, on success, replaces the
 * module's cached rows and the tag table (saveResponse, saveTags). On success or failure it then
 * reads the cache back into the shared grievances list (loadCachedGrievances) and shows either the
 * list or the empty layout (setupGrievanceList). Swipe-to-refresh and the refresh button repeat
 * the fetch, and the add button and item clicks open other screens only while the network is
 * available.
 */
package com.application.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.Grievance;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.view.ObservableRecyclerView;
import com.application.utils.ApplicationLoader;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import unnamed.EdgeToEdgeHelper;
import unnamed.GrievancesAdapter;
import unnamed.GrievancesContract;
import unnamed.JsonArrayWrapper;
import org.json.JSONException;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.TagsContract;

/**
 * Fields are filled in onCreate through getIntentData and initViews, and the network callbacks
 * read them afterwards, so they must be assigned before any fetch starts.
 */
public class GrievancesActivityTest extends BaseFontActivity {

    public static final String TAG = "GrievancesActivityTest";

    public ConstraintLayout rootLayout;
    public View contentView;

    public GrievancesAdapter adapter;
    /**
     * Holds Grievance objects. Being final, it is the same instance the adapter receives, so
     * loadCachedGrievances clears and refills it in place, and item clicks index into it by
     * adapter position.
     */
    public final ArrayList grievances = new ArrayList();
    public ObservableRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public FloatingActionButton addButton;
    /**
     * Read by the next onResume as the fetch's loader flag and then reset, so a request for the
     * loader lasts for one resume only.
     */
    public boolean pendingRefresh = false;

    public ImageView logoImage;

    public AppCompatTextView titleText;
    public AppCompatTextView moduleNameText;
    public AppCompatTextView messageText;
    public FrameLayout emptyLayout;
    public AppCompatButton refreshButton;
    public String moduleId;
    public Intent intent;
    public Universal universal;
    public boolean fromNotification;
    /**
     * Defaults to the text "false" and is replaced only when the intent carries the
     * IsFilterEnabled extra.
     */
    public String filterEnabled = "false";
    public ShimmerFrameLayout shimmerLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grievance_test);

        // getIntentData must run before initViews, because initViews shows the module name from
        // moduleId. The insets call comes after initViews because rootLayout is assigned there.
        // Any exception is only logged, so the screen stays open with whatever was wired so far.
        try {
            setSecurity();
            getIntentData();
            initViews();
            EdgeToEdgeHelper.INSTANCE.applyWindowInsets(getWindow(), rootLayout);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The content stays hidden until a response arrives, because
            // loadCachedGrievances makes it visible again on both success and failure.
            this.contentView.setVisibility(View.GONE);
            fetchGrievances(pendingRefresh);
            this.pendingRefresh = false;
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Reads moduleId, the notification flag, the optional filter flag and the optional Universal
     * parcel. universal stays null without its extra, and the add button then leaves it out of the
     * create intent.
     */
    private void getIntentData() {
        intent = getIntent();
        AppUtils.logIntentExtras(TAG, intent);
        try {
            if (intent != null) {
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                moduleId = intent.getStringExtra("moduleId");
                if(intent.hasExtra("universal_objectCourse")){
                    universal = intent.getParcelableExtra("universal_objectCourse");
                }
                if (intent.hasExtra("IsFilterEnabled")) {
                    filterEnabled = intent.getStringExtra("IsFilterEnabled");
                }
            }
        } catch (Exception e){
            Logger.logException(TAG, e);
        }
    }


    /**
     * Finds the views, starts the shimmer placeholder and fills the empty-state texts. The shimmer
     * keeps running until loadCachedGrievances stops it after the first response. setupRefresh and
     * setupAddButton come last because their listeners use the fields found here.
     */
    private void initViews() {
        try {
            this.rootLayout = findViewById(R.id.root_layout);
            this.contentView = findViewById(R.id.contentView);
            this.recyclerView = findViewById(R.id.recyclerView);
            this.swipeRefresh = findViewById(R.id.swipeRefresh);
            this.addButton = findViewById(R.id.addButton);
            this.titleText = findViewById(R.id.titleText);
            this.moduleNameText = findViewById(R.id.moduleNameText);
            this.messageText = findViewById(R.id.messageText);
            this.emptyLayout = findViewById(R.id.emptyLayout);
            this.shimmerLayout = findViewById(R.id.shimmerLayout);
            this.shimmerLayout.startShimmer();
            this.refreshButton = findViewById(R.id.refreshButton);
            this.refreshButton.setText(LanguagesKeySet.getInstance().getApp_refresh_button(getResources().getString(R.string.refresh)));

            // Setup empty view text
            this.logoImage = findViewById(R.id.logoImage);
            // Plays the raw GIF resource in the empty-state logo through Glide.
            com.bumptech.glide.Glide.with(this).asGif().load(R.raw.ic_grievances).into(this.logoImage);
            String app_welcome = LanguagesKeySet.getInstance().getApp_welcome(getResources().getString(R.string.welcome));
            if (TextUtils.isEmpty(LanguagesKeySet.getInstance().getApp_welcome())) {
            }
            this.titleText.setText("No Grievances available");
            if (AppUtils.isInternetAvailable()) {
                this.messageText.setText(LanguagesKeySet.getInstance().getApp_we_are_unable_to_find_data_that(ApplicationLoader.getInstance().getResources().getString(R.string.grievances_desc)));
            } else {
                this.messageText.setText(LanguagesKeySet.getInstance().getApp_we_are_unable_to_find_data_that(ApplicationLoader.getInstance().getResources().getString(R.string.no_internet_connection)));
            }
            String emptyMessage = LanguagesKeySet.getInstance().getApp_this_section_is_empty();
            this.refreshButton.setVisibility(View.GONE);
            // Falls back to a fixed English hint when the localized "section is empty" text is
            // blank.
            if (TextUtils.isEmpty(emptyMessage)) {
                emptyMessage = "click on + sign to get started";
            }
            // Overwrites the message set a few lines above, so the text shown is decided here.
            // Online, it is the localized empty hint, or "click on + sign to get started" when
            // that hint is blank. Offline, it is the localized unable-to-find text built from the
            // no-internet string.
            if (AppUtils.isInternetAvailable()) {
                this.messageText.setText(emptyMessage);
            } else {
                this.messageText.setText(LanguagesKeySet.getInstance().getApp_we_are_unable_to_find_data_that(ApplicationLoader.getInstance().getResources().getString(R.string.no_internet_connection)));
            }

            // Set module name
            this.moduleNameText.setText(AppUtils.getModuleName(this.moduleId));
            AppUtils.applyTitleStyle(this.moduleNameText);

            setupRefresh();
            setupAddButton();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Both triggers turn the spinner on and fetch with the loader flag set. The spinner is turned
     * off in fetchGrievances' response handler, once the response has been handled.
     */
    private void setupRefresh() {
        try {
            // The five colors are cycled by the swipe spinner while a refresh runs.
            this.swipeRefresh.setColorSchemeColors(Color.parseColor("#FD3F1F"), Color.parseColor("#FFCD00"), Color.parseColor("#8F46AD"), Color.parseColor("#02B86B"), Color.parseColor("#008CED"));
            this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    GrievancesActivityTest.this.swipeRefresh.setRefreshing(true);
                    GrievancesActivityTest.this.fetchGrievances(true);
                }
            });

            this.refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GrievancesActivityTest.this.swipeRefresh.setRefreshing(true);
                    GrievancesActivityTest.this.fetchGrievances(true);
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Connectivity is checked at click time, not at setup. Offline, only a localized no-internet
     * message is shown.
     */
    private void setupAddButton() {
        try {
            this.addButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (AppUtils.isInternetAvailable()) {
                        // The create screen gets the same moduleId and, when present, the
                        // Universal parcel this screen received.
                        Intent intent = new Intent(GrievancesActivityTest.this, GrievanceCreateActivityTest_.class);
                        intent.putExtra("moduleId", moduleId);
                        if (universal != null)
                            intent.putExtra("universal_objectCourse", universal);
                        GrievancesActivityTest.this.startActivity(intent);
                        ActivityUtils.animateEnter(GrievancesActivityTest.this);
                    } else {
                        ActivityUtils.showMessage(GrievancesActivityTest.this,
                                LanguagesKeySet.getInstance().getApp_check_your_internet_connection(GrievancesActivityTest.this.getString(R.string.no_internet_connection)));
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Builds the endpoint from moduleId and the signed-in user's id, then handles the response
     * asynchronously. String concatenation turns a null moduleId into the text "null" in the path.
     */
    private void fetchGrievances(boolean loader) {
        try {
            String url = "https://portal.example/api/broadcast/posts/"+moduleId+"/" + ApplicationLoader.getInstance().getAppComponent().getUserId();
            ApiRequestTask apiRequestTask = new ApiRequestTask(this, loader, getString(R.string.loading), null, url, 0, TAG);
            apiRequestTask.setListener(new ApiRequestTask.ApiResponseListener() {

                @Override
                public void onResponse(String response) {
                    try {
                        // Fresh data is written to the cache before it is read back. On failure
                        // the cache is still read first, so earlier data shows even when the body
                        // is not JSON and the parse below throws.
                        if (AppUtils.isSuccessResponse(response)) {
                            saveResponse(response);
                            loadCachedGrievances();
                        } else {
                            try {
                                loadCachedGrievances();
                                JsonObject2 jSONObject = new JsonObject2(response);
                                // A server Message is shown only when it is non-empty.
                                if (!TextUtils.isEmpty(jSONObject.optString("Message"))) {
                                    ActivityUtils.showMessage(GrievancesActivityTest.this, jSONObject.optString("Message"));
                                }
                            } catch (JSONException e) {
                                Logger.logError(TAG, e.getMessage());
                            }
                        }
                        // Runs after either branch, so a spinner started by swipe or the refresh
                        // button always stops once a response is handled.
                        if (swipeRefresh.isRefreshing())
                            GrievancesActivityTest.this.swipeRefresh.setRefreshing(false);
                    } catch (Exception e2) {
                        Logger.logException(TAG, e2);
                    }
                }
            });
            apiRequestTask.execute(new String[0]);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Replaces this module's cached grievances with the response's data array, then replaces the
     * tag table when meta.Tags is present. Without meta or Tags, the old tags are kept.
     */
    private void saveResponse(String response) {
        JsonArrayWrapper tags;

        JsonObject2 jSONObject;
        try {
            jSONObject = new JsonObject2(response);
            JsonArrayWrapper data = jSONObject.optJsonArray("data");
            // The delete runs before data is checked, so a response without a data array leaves
            // the module's cache empty and the screen shows its empty layout. Rows missing from
            // the response are dropped, not kept.
            getContentResolver().delete(GrievancesContract.CONTENT_URI, "grievance_module_id=?", new String[]{this.moduleId});
            this.shimmerLayout.startShimmer();
            this.shimmerLayout.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
            if (data != null) {
                // A failing entry stops storing the remaining ones
                try {
                    for (int i = 0; i < data.length(); i++) {
                        JsonObject2 item = data.getJsonObject(i);
                        String broadcastId = item.optString("BroadcastID");
                        String tagName = item.optJsonObject("TagID").optString("TagName");
                        String statusValue = item.optJsonObject("StatusID").optString("StatusValue");
                        // The same Unix timestamp is stored twice. unix_timestamp is the sort key
                        // loadCachedGrievances orders by, newest first.
                        String unixTimestamp = item.optString("UnixTimestamp");
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("greivance_id", broadcastId);
                        contentValues.put("grievance_module_id", item.optString("ModuleID"));
                        contentValues.put("grievance_tag", tagName);
                        contentValues.put("grievance_tag_id", item.optJsonObject("TagID").optString("TagID"));
                        contentValues.put("created_on", unixTimestamp);
                        contentValues.put("grievance_status", statusValue);
                        contentValues.put("grievance_visible_status", item.optJsonObject("StatusID").optString("VisibleStatus"));
                        contentValues.put("grievance_status_id", item.optJsonObject("StatusID").optString("StatusID"));
                        contentValues.put("unix_timestamp", unixTimestamp);
                        contentValues.put("grievance_is_read_admin", Boolean.valueOf(item.optBoolean("UnreadByEmployee")));
                        contentValues.put("grievance_is_read_user", Boolean.valueOf(item.optBoolean("UnreadByAdmin")));
                        contentValues.put("chat_response", item.optString("LastChat"));
                        String lastChatTimestamp = item.optString("LastChatTimestamp");
                        // Only a non-empty value other than the text "null" is formatted and
                        // stored, so rows without a last chat get no chat_timestamp value.
                        if (!TextUtils.isEmpty(lastChatTimestamp) && !lastChatTimestamp.equalsIgnoreCase("null")) {
                            contentValues.put("chat_timestamp", AppUtils.formatTimestamp(lastChatTimestamp));
                        }
                        getContentResolver().insert(GrievancesContract.CONTENT_URI, contentValues);
                    }
                } catch (Exception e2) {
                    Logger.logException(TAG, e2);
                }
            }
            JsonObject2 meta = jSONObject.optJsonObject("meta");
            if (meta == null || (tags = meta.optJsonArray("Tags")) == null)
                return;
            // The delete has no module filter, so the whole tag table is replaced by this
            // response's tags.
            getContentResolver().delete(TagsContract.CONTENT_URI, null, null);
            saveTags(tags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Stores the tags and, recursively, their child tags
    private void saveTags(JsonArrayWrapper jSONArray) {
        // getString throws when TagID, TagName or ParentTagID is missing. The catch then ends this
        // level's loop, keeping the tags already inserted.
        String priority;
        try {
            int i = 0;
            while (i < jSONArray.length()) {
                JsonObject2 jSONObject = jSONArray.getJsonObject(i);
                ContentValues contentValues = new ContentValues();
                contentValues.put("tag_id", jSONObject.getString("TagID"));
                contentValues.put("tag_name", jSONObject.getString("TagName"));
                contentValues.put("parent_tag_id", jSONObject.getString("ParentTagID"));
                String parentTagId = jSONObject.getString("ParentTagID");
                // Root tags get priority "0". A child takes its parent's id, so a tag with
                // ParentTagID "12" is stored with priority "12".
                if (TextUtils.isEmpty(parentTagId) || parentTagId.equalsIgnoreCase("null")) {
                    priority = "0";
                } else {
                    priority = parentTagId;
                }
                contentValues.put("priority", priority);
                getContentResolver().insert(TagsContract.CONTENT_URI, contentValues);
                Object children = jSONObject.opt("Children");
                // A Children value that prints as "null" is skipped. Each recursive call catches
                // its own JSONException, so a bad child array stops only that level, and the
                // parent loop goes on with its next tag.
                if (children != null && !children.toString().equalsIgnoreCase("null")) {
                    // The walk is depth-first, so each tag's children are inserted right after it
                    // and before its next sibling.
                    saveTags(jSONObject.optJsonArray("Children"));
                }
                i++;
            }
        } catch (JSONException e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    /**
     * Stops the shimmer and reveals the content, then rebuilds the list from this module's cached
     * rows, newest first. getColumnIndexOrThrow requires every read column to exist. A missing one
     * throws into the catch below, which then skips setupGrievanceList.
     */
    private void loadCachedGrievances() {
        try {
            this.shimmerLayout.stopShimmer();
            this.shimmerLayout.setVisibility(View.GONE);
            this.contentView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.VISIBLE);
            Cursor query = getContentResolver().query(GrievancesContract.CONTENT_URI, null, "grievance_module_id=?", new String[]{moduleId}, "unix_timestamp DESC");
            // Clearing before the count check means an empty or null cursor leaves an empty list,
            // which setupGrievanceList turns into the empty layout.
            this.grievances.clear();
            if (query != null && query.getCount() > 0) {
                // The count check guarantees a first row, so the do-while reads it before
                // advancing.
                query.moveToFirst();
                ArrayList arrayList = this.grievances;
                if (arrayList != null && !arrayList.isEmpty()) {
                    this.grievances.clear();
                }
                do {
                    Grievance grievance = new Grievance();
                    grievance.setmChatResponse(query.getString(query.getColumnIndexOrThrow("chat_response")));
                    grievance.setmGrievanceId(query.getString(query.getColumnIndexOrThrow("greivance_id")));
                    grievance.setmTitle(query.getString(query.getColumnIndexOrThrow("grievance_tag")));
                    // The row's time is the formatted last-chat timestamp, not the creation time.
                    grievance.setmTime(query.getString(query.getColumnIndexOrThrow("chat_timestamp")));
                    grievance.setmGrievanceStatus(query.getString(query.getColumnIndexOrThrow("grievance_status")));
                    this.grievances.add(grievance);
                } while (query.moveToNext());
            }
            if (query != null)
                query.close();
            setupGrievanceList();
        } catch (Exception e2) {
            Logger.logException(TAG, e2);
        }
    }

    /**
     * The recycler and the empty layout are always shown opposite each other. The adapter and its
     * layout manager are created on the first non-empty load. Later non-empty loads only post a
     * full refresh through notifyAdapter, because the adapter already holds the same list
     * instance.
     */
    private void setupGrievanceList() {
        try {
            if (this.grievances != null && this.grievances.size() > 0) {
                this.recyclerView.setVisibility(View.VISIBLE);
            } else {
                this.recyclerView.setVisibility(View.GONE);
            }
            FrameLayout frameLayout = this.emptyLayout;
            ArrayList arrayList = this.grievances;
            frameLayout.setVisibility((arrayList == null || arrayList.size() == 0) ? View.VISIBLE : View.GONE);
            if (this.grievances != null && this.grievances.size() > 0) {
                if (this.adapter == null) {
                    this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    GrievancesAdapter grievancesAdapter = new GrievancesAdapter(this, this.grievances);
                    this.adapter = grievancesAdapter;
                    this.recyclerView.setAdapter(grievancesAdapter);
                } else {
                    notifyAdapter(-1, true);
                }
                // The listener is set again on every non-empty load. It reads the list by position
                // at click time, so it follows the current contents.
                this.adapter.setOnItemClickListener(new GrievancesAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int i) {
                        if (AppUtils.isInternetAvailable()) {
                            Intent intent = new Intent(GrievancesActivityTest.this, GrievanceChatActivityTest.class);
                            // The chat screen gets the grievance id, status, last-chat time and
                            // moduleId of the tapped row.
                            intent.putExtra("id", ((Grievance) GrievancesActivityTest.this.grievances.get(i)).getmGrievanceId());
                            intent.putExtra("statusChat", ((Grievance) GrievancesActivityTest.this.grievances.get(i)).getmGrievanceStatus());
                            intent.putExtra("statusTime", ((Grievance) GrievancesActivityTest.this.grievances.get(i)).getmTime());
                            intent.putExtra("moduleId", moduleId);
                            GrievancesActivityTest.this.startActivity(intent);
                            if (MixPanel.getInstance() != null) {
                                // The action name joins the module name, " ticket ", the id and "
                                // click". For example, module "Help Desk" and id "42" give "Help
                                // Desk ticket 42 click".
                                MixPanel.getInstance().actionPerformed(AppUtils.getModuleName(moduleId) + " ticket " + ((Grievance) GrievancesActivityTest.this.grievances.get(i)).getmGrievanceId() + " click", null, null, null, null, null, null, null, null, null, null, null, AppUtils.getModuleName(moduleId), null, null);
                            }
                            ActivityUtils.animateEnter(GrievancesActivityTest.this);
                        } else {
                            ActivityUtils.showMessage(GrievancesActivityTest.this,
                                    LanguagesKeySet.getInstance().getApp_check_your_internet_connection(GrievancesActivityTest.this.getString(R.string.no_internet_connection)));
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Posts the notification to the Handler of the calling thread's looper, so it runs after the
     * current work on that thread. The -1 and changed flags pick one of four notifications. In
     * this screen it is called only with -1 and true, which triggers a full data-set refresh.
     */
    private void notifyAdapter(final int position, final boolean changed) {
        try {
            new Handler().post(new Runnable() {

                public void run() {
                    try {
                        if (position != -1 && changed) {
                            // Notifies one changed item when position is at most the adapter's
                            // item count.
                            if (recyclerView.getAdapter().getItemCount() >= position) {
                                recyclerView.getAdapter().notifyItemChanged(position);
                            }
                        } else if (position == -1 && changed) {
                            // The whole list, since the item count may have changed.
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } else if (position != -1 && !changed) {
                            int itemCount = recyclerView.getAdapter().getItemCount();
                            int index = position;
                            // Removal is notified only for positions from 1 up to the item count,
                            // so position 0 sends no notification.
                            if (itemCount >= index && index > 0) {
                                recyclerView.getAdapter().notifyItemRemoved(position);
                            }
                        } else if (adapter.getItemCount() > 0) {
                            // With -1 and false, every current item is notified as changed, as
                            // long as there is at least one.
                            recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });
        } catch (Exception e2) {
            Logger.logException(TAG, e2);
        }
    }

    /**
     * Takes a View so it has the signature a layout's onClick attribute needs. It closes the
     * screen, then plays the shared exit animation.
     */
    public void OnBackClick(View view) {
        finish();
        ActivityUtils.animateExit(this);
    }


}
