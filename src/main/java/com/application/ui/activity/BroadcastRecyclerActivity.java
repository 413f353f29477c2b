/*
 * Shows a module's broadcast feed with filters, plus a bottom sheet of comments for one chosen
 * broadcast. onCreate reads the launch extras, reads cached ids and timestamps from the content
 * provider, builds the views and asks ContentDbManager.queryItems for data, which comes back
 * through onCompleteAction. That callback merges results into the shared broadcasts list, which is
 * sorted newest first and pushed to broadcastAdapter. It also pages the local database, fetches
 * statistics and, on the single-thread executor, fetches recent-comment summaries that are stored
 * and merged back into rows. toggleBottomSheet loads the first comment page on the same executor,
 * and a scroll listener loads later pages.
 */
package com.application.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.BulkComment;
import com.application.beans.CompletionListener;
import com.application.beans.DependentBroadcastID;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.DortevexComment;
import com.application.beans.SimpleItem;
import com.application.beans.Universal;
import com.application.ui.kotlin.activity.module_search.SearchActivity;
import com.application.ui.view.ObservableRecyclerView;
import com.application.utils.ApplicationLoader;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang3.StringUtils;

import unnamed.ActivityUtils;
import unnamed.BroadcastRepository;
import android.app.Dialog;
import unnamed.AppUtils;
import unnamed.BroadcastAdapter;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.CommentsAdapter;
import unnamed.ContentDbManager;
import unnamed.ContentSyncHelper;
import unnamed.HttpClient2;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import unnamed.JsonArrayWrapper;
import unnamed.Logger;
import unnamed.DortevexTagContract;
import unnamed.PaginationScrollListener;
import unnamed.AwardMessageAdapter;

public class BroadcastRecyclerActivity extends BaseFontActivity implements CompletionListener {
    //variables for broadcasts
    public static final String LOG_TAG = "BroadcastRecyclerActivity";
    /**
     * Filled by getIntentData from the extras. isOnline is also forced on for a module whose name
     * is Course; when it is on and a network is present, onCreate deletes the cached rows before
     * fetching. isArchived decides which rows updateBroadcastList accepts, and the two
     * notification flags pick the exit path in onBackPressed.
     */
    public boolean isFromNotification = false, isFromNotificationCenter = false, isOnline = false, isArchived = false;
    /**
     * Returned by the comment scroll listener's isLoading(); as a final false, the listener is
     * always told that no page is being loaded.
     */
    public final boolean isCommentsLoading = false;
    /**
     * unreadCount is held as text and parsed with Integer.parseInt in onBackPressed and
     * refreshCurrentItem. tagId may hold several comma-joined ids, which loadLocalBroadcasts
     * splits, and title is overwritten by updateTitle's result.
     */
    public String title = "", moduleId = "", groupType = "", groupId = "", tagId = "", unreadCount = "0";
    /**
     * previousItemCount is the adapter's unread count just before refreshCurrentItem replaces the
     * row. The unread count is decremented only while it is above zero.
     */
    public int previousItemCount = 0, currentPosition = 0;

    //Views
    public RelativeLayout rootLayout;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public AppCompatImageView backButton, searchButton, tagFilterButton, closeButton;
    public AppCompatTextView titleText, viewAllButton, unreadButton, welcomeText, welcomeDescText, commentCountText;
    public AppCompatButton refreshButton;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView, commentsRecyclerView;
    public LinearLayout filterLayout, bottomSheetLayout, buttonsLayout, commentInputLayout;
    public AppCompatEditText commentEditText;
    public ImageView sendButton;
    public FrameLayout welcomeLayout;
    public BroadcastAdapter broadcastAdapter;
    public CommentsAdapter commentAdapter;
    public BottomSheetBehavior bottomSheetBehavior;
    public View bottomSheetOverlay;


    //data
    public ArrayList broadcasts = new ArrayList(), cachedBroadcasts = new ArrayList();
    /**
     * Timestamp of the first of the up to 50 rows that loadLocalBroadcasts caches in
     * cachedBroadcasts. It is set only when at least two rows were cached, otherwise it stays
     * empty, and it is passed unchanged to fetchListAsync.
     */
    public String topTimestamp = "";
    /**
     * Timestamp of the last of those cached rows, set under the same two-row condition.
     */
    public String bottomTimestamp = "";
    /**
     * Broadcast ids of the cached rows joined with commas, for example "7,8,9", also passed to
     * fetchListAsync.
     */
    public String broadcastIdList = "";
    /**
     * Sent to TagFilterActivity and replaced by the lists it returns, so the filter screen reopens
     * with the last choice.
     */
    public ArrayList tagChildList = new ArrayList(), tagParentList = new ArrayList();
    /**
     * Kept as text from the extras. isFilterEnabled counts as on for "true" or "1" in
     * setupFilterVisibility, and isTagListEnabled only for "true" in updateBroadcastList; case is
     * ignored in both.
     */
    public String isFilterEnabled = "false", isTagListEnabled = "false";

    /**
     * Reset to 1 each time toggleBottomSheet loads the sheet; later pages use the offset that the
     * scroll listener supplies.
     */
    public int commentPage = 1;
    /**
     * Set to true when a page comes back empty and to false before a page is appended.
     */
    public boolean noMoreComments;
    /**
     * Held so setupScrollListener can detach the previous broadcast's listener before attaching a
     * new one.
     */
    private PaginationScrollListener commentScrollListener;

    /**
     * One background thread: comment page loads and recent-comment requests queued here run one
     * after another in the order they were submitted, never at the same time.
     */
    public Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Posts executor results back to the main thread, where views may be touched.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Index of the last data entry that storeRecentComments handed to the database;
     * mergeRecentComments only logs it.
     */
    public int currentItemIndex = 0;
    /**
     * Every list passed to fetchBulkComments is appended here on the executor thread.
     */
    public List allBroadcasts = new ArrayList();
    /**
     * Request objects for comment-enabled broadcasts. Each fetchBulkComments call appends to it
     * and then sends the whole array. mergeRecentComments matches stored entries against it, and
     * both the writers and the merge lock on the array itself.
     */
    public JsonArray commentRequests = new JsonArray();

    /**
     * lockedItemPosition is -1 until showDependentLockDialog finds the locked row, and it keeps
     * the last index found. commentCount is the number shown beside the sheet: toggleBottomSheet
     * sets it to the first page's size, and AddCommentRunnable raises it by one for each posted
     * comment.
     */
    public int lockedItemPosition = -1, commentCount = 0;


    /**
     * Setup order matters here. Every step shares one try block, so a failure skips the rest of
     * setup and is only logged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_recycler);
        setSecurity();
        try {
            // Runs first because loadLocalBroadcasts, setupFilterVisibility, updateTitle and the
            // fetch below all read the ids it fills in.
            getIntentData();
            // Works only on fields and the content provider, so it can run before the views exist.
            loadLocalBroadcasts();
            initViews();
            // The layout manager is set before setupRecyclerView attaches the adapter and the
            // divider.
            setupLayoutManager();
            setupRecyclerView();
            setupFilterVisibility();
            updateTitle();
            setClickListeners();
            AppUtils.scheduleOfflineSync(this, 110);
            setSwipeRefreshLayoutCustomisation(swipeRefreshLayout, false);
            // For an online module with a network, cached rows are dropped first so the fetch
            // below repopulates them. Rows are dropped by group id when one is set, otherwise by
            // module id, never by both.
            if (isOnline && AppUtils.isNetworkConnected()) {
                if (!TextUtils.isEmpty(groupId)) {
                    getContentResolver().delete(BroadcastContract.CONTENT_URI, "_groupid=?", new String[]{groupId});
                } else if (!TextUtils.isEmpty(moduleId)) {
                    getContentResolver().delete(BroadcastContract.CONTENT_URI, "_moduleid=?", new String[]{moduleId});
                }
            }
            // An empty timestamp asks for the newest items; results arrive in onCompleteAction.
            fetchBroadcastsFromServer(true, "");

            // Records an open event for the module, plus a click event when the screen was
            // launched from a notification; nothing is recorded when MixPanel.getInstance()
            // returns null.
            if (MixPanel.getInstance() != null) {
                if (isFromNotification) {
                    MixPanel.getInstance().actionPerformed(moduleId + " - " + AppUtils.getModuleKey(moduleId) + " - FCM Clicked", null, null,
                            null, "", null, null, null,
                            null, null, null, null,
                            moduleId + " - " + AppUtils.getModuleKey(moduleId) + " - FCM Clicked", AppUtils.getModuleKey(moduleId), null);
                }

                MixPanel.getInstance().actionPerformed(moduleId + " - " + AppUtils.getModuleKey(moduleId) + " - Open", null, null,
                        null, "", null, null,
                        null, null, null,
                        null, null, moduleId + " - " + AppUtils.getModuleKey(moduleId) + " - Open", AppUtils.getModuleKey(moduleId), null);

                MixPanel.getInstance().module_Open_event(AppUtils.getModuleKey(moduleId));
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Runs on every return to the screen, including from a detail screen, so the last opened row
     * is re-read from the database and its changes show in the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshCurrentItem();
    }

    /**
     * An expanded sheet takes the first back press and only collapses. Otherwise there are three
     * exits: from the notification center the screen just finishes, from a notification it opens
     * MotherActivity after closing, and in every other case it returns the current unread count to
     * the caller as an int.
     */
    @Override
    public void onBackPressed() {

        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetOverlay.setVisibility(View.GONE);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }

        if (isFromNotificationCenter) {
            super.onBackPressed();
            finish();
        } else if (isFromNotification) {
            super.onBackPressed();
            Intent intent = new Intent(this, MotherActivity.class);
            startActivity(intent);
        } else {
            Intent intent = getIntent();
            // The caller receives the count including any decrements that refreshCurrentItem made
            // while the screen was open.
            intent.putExtra("UnreadCount", Integer.parseInt(unreadCount));
            setResult(RESULT_OK, intent);
            finish();
            ActivityUtils.applyCloseTransition(this);
        }
    }

    @Override
    public void onDestroy() {
        AppUtils.dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1018 is the request code the tag filter button uses to start TagFilterActivity; other
        // results are ignored. A null data intent throws inside the try and is only logged.
        if (requestCode == 1018 && resultCode == RESULT_OK) {
            try {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // Each list is replaced only when its key is present, so a missing key keeps
                    // the previous selection.
                    if (bundle.containsKey("tag_parent_list")) {
                        tagParentList = bundle.getParcelableArrayList("tag_parent_list");
                    }
                    if (bundle.containsKey("tag_child_list")) {
                        tagChildList = bundle.getParcelableArrayList("tag_child_list");
                    }
                }

                ArrayList<String> mIds = data.getStringArrayListExtra("tagFilter");
                if (mIds != null && mIds.size() > 0) {
                    // The chosen ids reach refreshWithFilters as the button's tag, joined with
                    // commas: ["4", "9"] becomes "4,9".
                    String tagIDs = StringUtils.join(mIds, ",");
                    Logger.debug("mIds", tagIDs);
                    tagFilterButton.setTag(tagIDs);
                    refreshWithFilters(true, false);
                } else {
                    Logger.debug("mIds", "0");
                    // An empty or absent choice stores "0", which refreshWithFilters reads as no
                    // tag filter. The second argument makes updateFilterButtons show the
                    // no-filters toast.
                    tagFilterButton.setTag("0");
                    refreshWithFilters(true, true);
                }
            } catch (Exception e) {
                try {
                    Logger.error(LOG_TAG, e);
                } catch (Exception ex) {
                    Logger.error(LOG_TAG, ex);
                }
            }
        }
    }

    /**
     * Callback for the loaders that were given this listener. Only actionId 3000 and 1000 are
     * handled; any other id just closes the progress dialog.
     */
    @Override
    public void onCompleteAction(ArrayList broadcastArrayList, int actionId, int status, boolean calledFromServer) {
        try {
            AppUtils.dismissDialog();
            if (actionId == 3000) {
                // An empty result falls back to the local database, flagged as a first load when
                // nothing is shown yet.
                if (broadcastArrayList.size() == 0) {
                    loadBroadcastsFromDb(broadcastArrayList, false, false, broadcasts.size() == 0, true);
                } else {
                    // A server result replaces the shown list, while a local result is merged into
                    // it. A server result then also reloads from the database with fromMenuAction
                    // set to true.
                    updateBroadcastList(broadcastArrayList, calledFromServer, actionId, status);
                    if (calledFromServer) {
                        loadBroadcastsFromDb(new ArrayList(), false, true, broadcasts.size() == 0, true);
                    }
                    // Both follow-ups use the batch just received. Statistics are fetched only
                    // when shouldSync allows it for this scope and id set, and recent comments are
                    // fetched on the executor.
                    updateBulkStatistics(broadcastArrayList, actionId, status);
                    fetchBulkComments(broadcastArrayList);
                }
            } else if (actionId == 1000) {
                // 1000 only merges. With an empty batch, its status decides whether the adapter's
                // no-more-data flag is set (1002) or cleared (1003).
                updateBroadcastList(broadcastArrayList, calledFromServer, actionId, status);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    private void setClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The search screen gets the same module, group and tag scope as this list.
                    Intent searchIntent = new Intent(BroadcastRecyclerActivity.this, SearchActivity.class);
                    searchIntent.putExtra("category", "dortevex");
                    searchIntent.putExtra("moduleFilter", true);
                    searchIntent.putExtra("moduleId", moduleId);
                    searchIntent.putExtra("groupId", groupId);
                    searchIntent.putExtra("TagID", tagId);
                    searchIntent.putExtra("title", title);
                    startActivity(searchIntent);
                    ActivityUtils.applyOpenTransition(BroadcastRecyclerActivity.this);
                } catch (Exception e) {
                    Logger.error(LOG_TAG, e);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts a fetch of the newest items and hides the pull spinner at once instead of
                // waiting for the result.
                fetchBroadcastsFromServer(true, "");
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchBroadcastsFromServer(true, "");
            }
        });

        tagFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentTagFilterEdit = new Intent(BroadcastRecyclerActivity.this, TagFilterActivity.class);
                intentTagFilterEdit.putExtra("moduleId", moduleId);
                intentTagFilterEdit.putExtra("tag_parent_list", tagParentList);
                intentTagFilterEdit.putExtra("tag_child_list", tagChildList);
                startActivityForResult(intentTagFilterEdit, 1018);
                ActivityUtils.applyOpenTransition(BroadcastRecyclerActivity.this);
            }
        });

        viewAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filterLayout's tag carries the unread-only flag as text: false here, true for
                // the unread button. refreshWithFilters(false, false) filters inside the adapter
                // without a server call and repaints the two buttons.
                filterLayout.setTag(String.valueOf(false));
                refreshWithFilters(false, false);
            }
        });

        unreadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterLayout.setTag(String.valueOf(true));
                refreshWithFilters(false, false);
            }
        });
    }

    private void setupRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        broadcastAdapter = new BroadcastAdapter(this);
        recyclerView.setAdapter(broadcastAdapter);
        // The adapter also serves as the divider's visibility provider, so it decides which rows
        // get a divider. The divider is drawn in the accent color at the height given by
        // R.dimen.divider_height.
        HorizontalDividerItemDecoration imageLoader = new HorizontalDividerItemDecoration
                .Builder(this)
                .color(AppUtils.getAccentColor())
                .sizeResId(R.dimen.divider_height)
                .visibilityProvider(broadcastAdapter)
                .build();
        recyclerView.addItemDecoration(imageLoader);
    }

    private void setupLayoutManager() {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks BroadcastRepository.fetchListAsync to read broadcasts from the local database around
     * the current list. With isRefresh, the shown list is first replaced by the given one,
     * skipping entries already added (by equals). With fromTop, the request uses the bottom
     * timestamp and passes this activity as the listener, so results come back through
     * onCompleteAction. Otherwise it uses the top timestamp plus one and passes no listener.
     */
    private void loadBroadcastsFromDb(final ArrayList broadcastArrayList, final boolean isRefresh, final boolean fromMenuAction, final boolean isLoadingForTheFirstTime, final boolean fromTop) {
        if (isRefresh) {
            broadcasts.clear();
            for (int i = 0; i < broadcastArrayList.size(); i++) {
                if (!broadcasts.contains(broadcastArrayList.get(i)))
                    broadcasts.add((Universal) broadcastArrayList.get(i));
            }
        }

        // These locals shadow the same-named fields; the fields, set by loadLocalBroadcasts, are
        // passed separately at the end of the call.
        String topTimestamp = "", bottomTimestamp = "";
        String fromServerTimeStamp = "";
        // With an empty list, all three stay empty.
        if (broadcasts.size() > 0) {
            topTimestamp = ((Universal) broadcasts.get(0)).getUnixTimestamp();
            // The top timestamp plus one, as text: "1700000000" becomes "1700000001". A
            // non-numeric timestamp makes parseLong throw out of this method; onCompleteAction
            // logs it.
            long unixTimestamp = Long.parseLong(topTimestamp) + 1;
            fromServerTimeStamp = String.valueOf(unixTimestamp);
            bottomTimestamp = ((Universal) broadcasts.get(broadcasts.size() - 1)).getUnixTimestamp();
        }

        // The loader text is the Refreshing label for menu actions and the Loading label
        // otherwise.
        BroadcastRepository.getInstance().fetchListAsync(this, moduleId, "", groupType, groupId, tagId,
                fromMenuAction, topTimestamp, fromTop ? bottomTimestamp : fromServerTimeStamp, isLoadingForTheFirstTime,
                fromMenuAction ? LanguagesKeySet.getInstance().getApp_loader_refreshing("Refreshing...") :
                        LanguagesKeySet.getInstance().getApp_loader_updating("Loading..."),
                        fromTop ? this : null, isRefresh, false, BroadcastRecyclerActivity.this.topTimestamp, BroadcastRecyclerActivity.this.bottomTimestamp, broadcastIdList);
    }

    /**
     * Loads one further page of comments for the sheet's broadcast and appends it to
     * commentAdapter. Unlike toggleBottomSheet, it makes the request directly on the calling
     * thread rather than on the executor. Nothing happens when the broadcast is null or has
     * comments disabled.
     */
    private void loadCommentsIntoAdapter(Universal dortevex, int pageOffset) {
        ArrayList commentList = new ArrayList();
        try {
            JsonArray jsonRequest = new JsonArray();
            if (dortevex != null && dortevex.getIsCommentEnabled()) {
                JsonObject object = new JsonObject();
                object.addProperty("ModuleID", dortevex.getModuleID());
                object.addProperty("BroadcastID", dortevex.getBroadcastID());
                object.addProperty("page", pageOffset);
                Logger.debug(LOG_TAG, " PageOffset " + pageOffset);
                // Timestamp is first added as empty, then overwritten (addProperty replaces an
                // existing key) by the creation time of the last comment the broadcast already
                // carries. This is skipped when that value is empty or the text "null", which is
                // what String.valueOf yields for null.
                String timestamp = "";
                object.addProperty("Timestamp", timestamp);

                List comments = dortevex.getBroadcastComments();
                if (!comments.isEmpty()) {
                    timestamp = String.valueOf(((DortevexComment) comments.get(comments.size() - 1)).getCreatedAt());
                    if (!TextUtils.isEmpty(timestamp) && !timestamp.equalsIgnoreCase("null"))
                        object.addProperty("Timestamp", timestamp);
                }
                jsonRequest.add(object);
            }

            if (jsonRequest.size() > 0) {
                String response = BroadcastRepository.fetchBulkComments(jsonRequest);
                // An invalid response shows the connection message and skips parsing, but the
                // footer step below still runs with an empty list and so marks the end of the
                // comments.
                boolean val = AppUtils.isModuleValidSafely(response);
                if (!val) {
                    ActivityUtils.showMessage(BroadcastRecyclerActivity.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)));
                }
                if (val) {
                    JsonObject commentsJson = new JsonObject();
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            // Unparseable text leaves the empty object, which has no data and adds
                            // nothing.
                            commentsJson = JsonParser.parseString(response).getAsJsonObject();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (commentsJson.has("data") && !commentsJson.get("data").isJsonNull()) {
                        JsonArray jsonArray = commentsJson.get("data").getAsJsonArray();
                        for (int j = 0; j < jsonArray.size(); j++) {
                            BulkComment bulkComment = new BulkComment();
                            try {
                                bulkComment.dataSetter(jsonArray.get(j).getAsJsonObject());
                                // Each data entry carries its comments as a JSON string that is
                                // parsed a second time. An entry that fails is logged and skipped,
                                // and comments added before the failure stay in the list.
                                JsonArray dataObject = JsonParser.parseString(bulkComment.getBroadcastComments()).getAsJsonArray();
                                for (int k = 0; k < dataObject.size(); k++) {
                                    DortevexComment comment = new DortevexComment();
                                    comment.dataSetter(dataObject.get(k).getAsJsonObject());
                                    commentList.add(comment);
                                }
                            } catch (Exception ex) {
                                Logger.error(LOG_TAG, ex);
                            }
                        }
                    }
                }
                // The footer is removed before appending so it can be put back after the new rows.
                // It returns only when the page had comments; an empty page sets noMoreComments
                // instead.
                commentAdapter.removeLoadingFooter();
                noMoreComments = false;
                commentAdapter.addAll(commentList);
                commentAdapter.notifyDataSetChanged();
                if (commentList.size() > 0) {
                    commentAdapter.addLoadingFooter();
                } else {
                    noMoreComments = true;
                }
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Shows commentCount, then either hides the input for an archived broadcast or binds a new
     * send listener for this broadcast's ids, replacing the listener of any earlier broadcast.
     * toggleBottomSheet sets commentCount before calling this.
     */
    private void setCommentSendEditText(Universal dortevex) {
        try {
            String modId = dortevex.getModuleID();
            String broadcastId = dortevex.getBroadcastID();
            boolean isArchived = dortevex.getIsArchived();
            commentCountText.setText(String.valueOf(commentCount));
            if (isArchived == false) {
                commentInputLayout.setVisibility(View.VISIBLE);
                sendButton.setOnClickListener(new CommentSendClickListener(BroadcastRecyclerActivity.this, modId, broadcastId));
            } else {
                commentInputLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each extra overrides its field's default only when present, so a missing extra keeps the
     * empty string or false from the declaration. Any failure is logged and keeps the fields read
     * so far.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                isFromNotification = intent.getBooleanExtra("isFromNotification", false);
                Logger.debug(LOG_TAG, "isFromNotification : " + isFromNotification);
                isFromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
                Logger.debug(LOG_TAG, "isFromNotificationCenter : " + isFromNotificationCenter);
                isOnline = intent.getBooleanExtra("isOnline", false);
                Logger.debug(LOG_TAG, "isOnlineModule : " + isOnline);
                isArchived = intent.getBooleanExtra("IsArchived", false);
                Logger.debug(LOG_TAG, "isArchived : " + isArchived);

                if (intent.hasExtra("UnreadCount")) {
                    unreadCount = intent.getStringExtra("UnreadCount");
                    Logger.debug(LOG_TAG, "mUnreadCount : " + unreadCount);
                }

                if (intent.hasExtra("title")) {
                    title = intent.getStringExtra("title");
                    Logger.debug(LOG_TAG, "mTitle : " + title);
                }

                if (intent.hasExtra("moduleId")) {
                    moduleId = intent.getStringExtra("moduleId");
                    Logger.debug(LOG_TAG, "mModuleId : " + moduleId);
                }

                // A module whose name is Course is always treated as online. A moduleId that is
                // not a number skips this check without stopping the method.
                try {
                    if (!(TextUtils.isEmpty(moduleId))) {
                        if ((AppUtils.getModuleName(Integer.parseInt(moduleId))).equalsIgnoreCase("Course")) {
                            isOnline = true;
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (intent.hasExtra("groupType")) {
                    groupType = intent.getStringExtra("groupType");
                    Logger.debug(LOG_TAG, "mGroupType : " + groupType);
                }

                if (intent.hasExtra("groupId")) {
                    groupId = intent.getStringExtra("groupId");
                    Logger.debug(LOG_TAG, "mGroupId : " + groupId);
                }

                if (intent.hasExtra("TagID")) {
                    tagId = intent.getStringExtra("TagID");
                    Logger.debug(LOG_TAG, "mTagId : " + tagId);
                }

                if (intent.hasExtra("IsFilterEnabled")) {
                    isFilterEnabled = intent.getStringExtra("IsFilterEnabled");
                }

                if (intent.hasExtra("IsTagListEnabled")) {
                    isTagListEnabled = intent.getStringExtra("IsTagListEnabled");
                }
            } catch (Exception e) {
                Logger.error(LOG_TAG, e);
            }
        }
    }

    /**
     * Builds the same request as loadCommentsIntoAdapter but only returns the parsed comments and
     * leaves the adapter alone. fetchComments returns the response directly, so the caller waits
     * for it. On any failure the list is empty. The detail screens' sheet (BaseActivity2) lists
     * the same page.
     */
    public static ArrayList buildCommentList(Activity activity, Universal dortevex, int pageOffset) {
        ArrayList commentList = new ArrayList();
        try {
            JsonArray jsonRequest = new JsonArray();
            if (dortevex != null && dortevex.getIsCommentEnabled()) {
                JsonObject object = new JsonObject();
                object.addProperty("ModuleID", dortevex.getModuleID());
                object.addProperty("BroadcastID", dortevex.getBroadcastID());
                object.addProperty("page", pageOffset);
                String timestamp = "";
                object.addProperty("Timestamp", timestamp);

                List comments = dortevex.getBroadcastComments();
                if (!comments.isEmpty()) {
                    timestamp = String.valueOf(((DortevexComment) comments.get(comments.size() - 1)).getCreatedAt());
                    if (!TextUtils.isEmpty(timestamp) && !timestamp.equalsIgnoreCase("null"))
                        object.addProperty("Timestamp", timestamp);
                }
                jsonRequest.add(object);
            }

            // Request and parsing match loadCommentsIntoAdapter; an invalid response or a failed
            // entry leaves the list empty or partly filled.
            if (jsonRequest.size() > 0) {
                String response = BroadcastRepository.fetchBulkComments(jsonRequest);
                boolean val = AppUtils.isModuleValidSafely(response);
                if (!val) {
                    ActivityUtils.showMessage(activity, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(activity.getString(R.string.app_check_your_internet_connection)));
                }
                if (val) {
                    JsonObject commentsJson = new JsonObject();
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            commentsJson = JsonParser.parseString(response).getAsJsonObject();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (commentsJson.has("data") && !commentsJson.get("data").isJsonNull()) {
                        JsonArray jsonArray = commentsJson.get("data").getAsJsonArray();
                        for (int j = 0; j < jsonArray.size(); j++) {
                            BulkComment bulkComment = new BulkComment();
                            try {
                                bulkComment.dataSetter(jsonArray.get(j).getAsJsonObject());
                                JsonArray dataObject = JsonParser.parseString(bulkComment.getBroadcastComments()).getAsJsonArray();
                                for (int k = 0; k < dataObject.size(); k++) {
                                    DortevexComment comment = new DortevexComment();
                                    comment.dataSetter(dataObject.get(k).getAsJsonObject());
                                    commentList.add(comment);
                                }
                            } catch (Exception ex) {
                                Logger.error(LOG_TAG, ex);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
        // No footer handling happens here; toggleBottomSheet adds the footer after setItems.
        return commentList;
    }

    /**
     * Binds every view and sets the localized texts, the hint and the bottom sheet. onCreate calls
     * it before the setup steps that touch views.
     */
    private void initViews() {
        backButton = findViewById(R.id.backButton);
        searchButton = findViewById(R.id.btn_search);
        titleText = findViewById(R.id.titleText);
        rootLayout = findViewById(R.id.rl_root);
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appBarLayout);
        welcomeText = findViewById(R.id.welcomeText);
        welcomeDescText = findViewById(R.id.welcomeDescText);
        refreshButton = findViewById(R.id.refresh_button);
        // This label may be replaced below when the language set has a non-empty refresh label.
        refreshButton.setText(LanguagesKeySet.getInstance().getApp_refresh_button(getResources().getString(R.string.app_refresh_button)));
        buttonsLayout = findViewById(R.id.llChoice);

        welcomeLayout = findViewById(R.id.welcomeLayout);

        viewAllButton = findViewById(R.id.viewallButton);
        unreadButton = findViewById(R.id.unreadButton);
        tagFilterButton = findViewById(R.id.tagfilterButton);
        filterLayout = findViewById(R.id.filterLayout);

        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        bottomSheetOverlay = findViewById(R.id.bottom_sheet_overlay);
        bottomSheetLayout = findViewById(R.id.bottom_sheet_layout);

        commentInputLayout = findViewById(R.id.commentInputLayout);
        closeButton = findViewById(R.id.closeButton);
        commentEditText = findViewById(R.id.commentEditText);
        commentEditText.setHint(LanguagesKeySet.getInstance().getApp_discussion_forum_type_your_comment("Type your comment"));
        sendButton = findViewById(R.id.sendButton);
        commentCountText = findViewById(R.id.commentCountText);

        commentsRecyclerView = findViewById(R.id.comments_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        commentsRecyclerView.setLayoutManager(layoutManager);
        // The comments adapter starts empty; toggleBottomSheet fills it later.
        commentAdapter = new CommentsAdapter(this);
        commentsRecyclerView.setAdapter(commentAdapter);
        commentAdapter.notifyDataSetChanged();

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        // The sheet cannot be hidden, only collapsed, so the close button, the back press and a
        // second toggle all move it to STATE_COLLAPSED.
        bottomSheetBehavior.setHideable(false);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomSheetOverlay.setVisibility(View.GONE);
            }
        });

        // Keeps the overlay in step with drags as well as with programmatic changes, and records a
        // Comments View visit each time the sheet becomes expanded. Other states leave the overlay
        // as it is.
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // show the overlay while the sheet is expanded
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        bottomSheetOverlay.setVisibility(View.VISIBLE);
                        if (MixPanel.getInstance() != null) {
                            MixPanel.getInstance().screenVisited("Comments View", null, null, null);
                        }
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        bottomSheetOverlay.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Handle sliding if needed
            }
        });


        // Labels are replaced only by non-empty values, so missing translations keep the layout
        // texts.
        try {
            String viewAll = LanguagesKeySet.getInstance().getApp_view_all_button();
            if (!TextUtils.isEmpty(viewAll)) {
                viewAllButton.setText(viewAll);
            }

            String unread = LanguagesKeySet.getInstance().getApp_unread_button();
            if (!TextUtils.isEmpty(unread)) {
                unreadButton.setText(unread);
            }

            String refresh = LanguagesKeySet.getInstance().getApp_refresh_button();
            if (!TextUtils.isEmpty(refresh)) {
                refreshButton.setText(refresh);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * True when the last adapter row, footer included, is on screen. With an empty list,
     * findLastVisibleItemPosition gives -1 and the count is 0, so -1 >= -1 is true; with 10 rows
     * and row 9 visible, it is also true.
     */
    private boolean isLastItemVisible() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) commentsRecyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = commentsRecyclerView.getAdapter().getItemCount();
        Logger.debug(LOG_TAG, "lastItemPosition: " + lastVisibleItemPosition + " numItems " + ( commentAdapter.getItemCount() - 1));
        return lastVisibleItemPosition >= (totalItemCount - 1); // -1 to account for 0-indexing
    }

    /**
     * Shows a non-cancelable dialog for locked content. When dependentTitle is set, the message
     * names the required content; otherwise it uses generic text. Without a title, OK only
     * dismisses. With a title, OK looks up the dependency: if it is still unread, the dialog is
     * shown again for it, moving one step along the chain per press; if it is read, the originally
     * locked item is opened through the adapter.
     */
    public void showDependentLockDialog(final String lockedModuleId, final String lockedBroadcastId, final String dependentTitle, final String contentType, String isApproved, final String linkedBroadcastId, String category) {
        if (broadcasts != null && broadcasts.size() > 0) {
            // Finds the list index of the locked item by case-insensitive ids. The last match
            // wins, and with no match lockedItemPosition keeps its earlier value, which starts at
            // -1.
            for (int i = 0; i < broadcasts.size(); i++) {
                if (((Universal) (broadcasts.get(i))).getModuleID().equalsIgnoreCase(lockedModuleId)) {
                    if (((Universal) (broadcasts.get(i))).getBroadcastID().equalsIgnoreCase(lockedBroadcastId)) {
                        lockedItemPosition = i;
                    }
                }
            }
        }
        try {
            AlertDialog.Builder lockAlertBuilder = new AlertDialog.Builder(this);
            lockAlertBuilder.setTitle(LanguagesKeySet.getInstance().getApp_this_content_is_locked(getString(R.string.app_this_content_is_locked)));
            // The newlines and the title are appended only in the titled branch, because + binds
            // tighter than the conditional operator.
            lockAlertBuilder.setMessage(TextUtils.isEmpty(dependentTitle) ? (LanguagesKeySet.getInstance().getApp_to_gain_access_for_this_content_seek_the_dependent_content(getString(R.string.app_to_gain_access_for_this_content_seek_the_dependent_content))) : (LanguagesKeySet.getInstance().getApp_to_gain_access_for_this_content_you_will_need_to_complete_the_content(getString(R.string.app_to_gain_access_for_this_content_you_will_need_to_complete_the_content))) + "\n\n" + dependentTitle);
            lockAlertBuilder.setCancelable(false);
            lockAlertBuilder.setPositiveButton(LanguagesKeySet.getInstance().getApp_ok("OK"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    try {
                        if (!TextUtils.isEmpty(dependentTitle)) {
                            DependentBroadcastID dependentBroadcastID = ContentSyncHelper.buildDependentBroadcastId(BroadcastRecyclerActivity.this, linkedBroadcastId);
                            if (!dependentBroadcastID.getRead()) {
                                showDependentLockDialog(dependentBroadcastID.getModuleID(), dependentBroadcastID.getBroadcastID(), dependentBroadcastID.getTitle(), dependentBroadcastID.getType(), dependentBroadcastID.getIsApproved(), dependentBroadcastID.getLinkedBroadcastID(), dependentBroadcastID.getCategory());
                            } else {
                                Intent startIntent;
                                startIntent = AppUtils.intentForDetailTypeString(BroadcastRecyclerActivity.this, contentType);
                                if (startIntent != null) {
                                    Logger.debug(LOG_TAG, "Opening Content : " + lockedModuleId + "::" + lockedBroadcastId);
                                    String selection = "_moduleid=? AND _broadcastid=?";
                                    String[] selectionArgs = new String[]{lockedModuleId + "", lockedBroadcastId + ""};
                                    // The locked row is read fresh from the provider so openItem
                                    // gets current data; the cursor is closed whether or not rows
                                    // came back.
                                    Cursor c = getContentResolver().query(BroadcastContract.CONTENT_URI, null, selection, selectionArgs, null);
                                    if (c != null && c.getCount() > 0) {
                                        ArrayList mobcasts = Universal.retrieveFromDatabase(c);
                                        if (mobcasts.size() > 0) {
                                            if (broadcastAdapter != null) {
                                                broadcastAdapter.openItem(lockedItemPosition, startIntent, (Universal) mobcasts.get(0));
                                            }
                                        }
                                    }
                                    if (c != null) {
                                        c.close();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(LOG_TAG, e);
                    }
                }
            });
            lockAlertBuilder.setNegativeButton(LanguagesKeySet.getInstance().getApp_cancel("Cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            lockAlertBuilder.show();
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Replaces the last opened row with its current database copy at the same index and pushes the
     * list to the adapter. If no copy is found, the existing object is put back unchanged. An
     * index of -1, or one past the end of the list, does nothing.
     */
    public final void refreshCurrentItem() {
        try {
            int currentItem = ApplicationLoader.getInstance().getAppComponent().getLastOpenedPosition();
            if (currentItem > -1 && broadcasts.size() > currentItem) {
                Universal lockedItem = ((Universal) broadcasts.get(currentItem));
                ArrayList mobcasts = new ArrayList();
                String selection = "_moduleid=? AND _broadcastid=?";
                String[] selectionArgs = new String[]{lockedItem.getModuleID(), lockedItem.getBroadcastID()};
                Cursor c = getContentResolver().query(BroadcastContract.CONTENT_URI, null, selection, selectionArgs, null);
                if (c != null && c.getCount() > 0) {
                    mobcasts = Universal.retrieveFromDatabase(c);
                    if (mobcasts.size() > 0) {
                        lockedItem = ((Universal) mobcasts.get(0));
                    }
                }
                if (c != null) {
                    c.close();
                }

                // The adapter's current position is read before and after updateList. When it was
                // above zero and then changed, one item counts as read and unreadCount drops by
                // one, never below zero: "3" becomes "2", and "0" stays "0".
                previousItemCount = broadcastAdapter != null ? broadcastAdapter.getCurrentPosition() : 0;
                broadcasts.remove(currentItem);
                broadcasts.add(currentItem, lockedItem);
                if (broadcastAdapter != null) {
                    broadcastAdapter.updateList(broadcasts, true);
                    currentPosition = broadcastAdapter.getCurrentPosition();
                    if (previousItemCount > 0 && currentPosition != previousItemCount) {
                        int unread = Integer.parseInt(unreadCount);
                        if (unread > 0) {
                            unread--;
                            unreadCount = String.valueOf(unread);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Only for a plain module list (groupType empty or "0"), reads up to 50 cached rows for the
     * module, highest priority first and then newest first. Group lists leave the fields
     * untouched.
     */
    public final void loadLocalBroadcasts() {
        try {
            if (TextUtils.isEmpty(groupType) || groupType.equalsIgnoreCase("0")) {
                cachedBroadcasts.clear();
                String selection;
                selection = "_moduleid=?";
                String[] selectionArgs = {moduleId};
                if (!tagId.equalsIgnoreCase("")) {
                    // bind each tag id instead of writing it into the query
                    String[] tagIds = tagId.split(",");
                    String[] placeholders = new String[tagIds.length];
                    selectionArgs = new String[tagIds.length + 1];
                    for (int i = 0; i < tagIds.length; i++) {
                        placeholders[i] = "?";
                        selectionArgs[i] = tagIds[i].trim();
                    }
                    selectionArgs[tagIds.length] = moduleId;
                    selection = "_tagid IN (" + TextUtils.join(",", placeholders) + ") AND _moduleid=?";
                }

                Logger.debug(LOG_TAG, selection);
                Logger.debug(LOG_TAG, Arrays.toString(selectionArgs));

                // The LIMIT rides on the sort-order string, because this query overload has no
                // separate limit argument.
                Cursor c = getContentResolver().query(BroadcastContract.CONTENT_URI, null, selection, selectionArgs, "_priority DESC, _unixtimestamp DESC LIMIT 50");

                if (c != null && c.getCount() > 0) {
                    cachedBroadcasts = Universal.retrieveBroadcastListIdsFromDB(c);
                }
                if (c != null && !c.isClosed()) {
                    c.close();
                }
                // Needs at least two rows; with zero or one, the timestamps and the id list keep
                // their previous values.
                if (cachedBroadcasts.size() > 1) {
                    topTimestamp = ((Universal) cachedBroadcasts.get(0)).getUnixTimestamp();
                    bottomTimestamp = ((Universal) cachedBroadcasts.get(cachedBroadcasts.size() - 1)).getUnixTimestamp();

                    ArrayList<String> strList = new ArrayList<>();
                    strList.clear();
                    for (int i = 0; i < cachedBroadcasts.size(); i++) {
                        strList.add(((Universal) (cachedBroadcasts.get(i))).getBroadcastID());
                    }
                    broadcastIdList = StringUtils.join(strList, ",");
                }
                Logger.debug(LOG_TAG, "mTopUnixTimestamp " + topTimestamp);
                Logger.debug(LOG_TAG, "mBottomUnixTimestamp " + bottomTimestamp);
                Logger.debug(LOG_TAG, "mBroadcastIDList " + broadcastIdList);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Merges a batch into the shown list and hands it to the adapter. isRefresh clears the list
     * first, even when the adapter is missing. A row is added only if the list does not already
     * contain it, its archive flag equals the screen's, and, when the tag list is enabled, its tag
     * id equals tagId ignoring case.
     */
    public final void updateBroadcastList(ArrayList list, boolean isRefresh, int actionId, int status) {
        AppUtils.dismissDialog();
        if (isRefresh) {
            broadcasts.clear();
        }
        if (broadcastAdapter != null) {

            if (broadcasts != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (!broadcasts.contains(list.get(i)) && (isArchived == ((Universal) list.get(i)).getIsArchived())) {
                        if (isTagListEnabled.equalsIgnoreCase("true")) {
                            if (tagId.equalsIgnoreCase(((Universal) list.get(i)).getTagID())) {
                                broadcasts.add((Universal) list.get(i));
                            }
                        } else {
                            broadcasts.add((Universal) list.get(i));
                        }
                    }
                }
            } else if (actionId == 1000 && status == 1002) {
                broadcastAdapter.setNoMoreData(true);
            } else if (actionId == 1000 && status == 1003) {
                broadcastAdapter.setNoMoreData(false);
            }
            try {
                // Compares the timestamp strings and negates the result, so the greatest string
                // comes first: "1700000001" before "1700000000". A failing comparison is printed,
                // the list may be left partly sorted, and updateList still runs.
                Collections.sort(broadcasts, new Comparator<Universal>() {
                    @Override
                    public int compare(Universal b1, Universal b2) {
                        Logger.debug(LOG_TAG, "Compare : " + b1.getUnixTimestamp() + " WITH " + b2.getUnixTimestamp());
                        return (b1.getUnixTimestamp().compareTo(b2.getUnixTimestamp()) * -1);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            broadcastAdapter.updateList(broadcasts, true);
        }
    }

    /**
     * The statistics fetch runs only when shouldSync allows it for a key that joins the module,
     * group and tag ids with the batch's broadcast ids. Module "5" with no group or tag and ids 7
     * and 8 gives "statistics_bulk_fetch5_7,8". The sync time is saved right after the request is
     * issued.
     */
    public final void updateBulkStatistics(ArrayList broadcastArrayList, int actionId, int status) {
        ArrayList<String> broadcastIdsList = new ArrayList();
        for (int i = 0; i < broadcastArrayList.size(); i++) {
            broadcastIdsList.add(((Universal) broadcastArrayList.get(i)).getBroadcastID());
        }
        String broadcastIDList = "";
        if (broadcastIdsList.size() > 0) {
            broadcastIDList = StringUtils.join(broadcastIdsList, ",");
        }
        if (ApplicationLoader.getInstance().getAppComponent().shouldSync("statistics_bulk_fetch" + moduleId + groupId + tagId + "_" + broadcastIDList, 15)) {
            BroadcastRepository.getInstance().fetchStatistics(this, broadcastArrayList);
            ApplicationLoader.getInstance().getAppComponent().saveSyncTime("statistics_bulk_fetch" + moduleId + groupId + tagId + "_" + broadcastIDList);
        }
    }

    /**
     * Loads the first comment page for one broadcast on the executor, then, on the main thread,
     * fills the sheet and flips it: a collapsed sheet expands, and an expanded one collapses after
     * being refilled. commentPage is copied into a final local for the background lambda.
     */
    public void toggleBottomSheet(Universal dortevex) {
        commentPage = 1;
        final int page = commentPage;
        executor.execute(() -> {
            final ArrayList commentList = buildCommentList(this, dortevex, page);
            mainHandler.post(() -> {
        try {
            commentAdapter.setItems(commentList, true);
            try {
                Handler handler = new Handler(Looper.getMainLooper());
                // Scrolls the sheet back to the top one second after the items are set.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug(LOG_TAG, " postDelayed ");
                        if (commentsRecyclerView != null)
                            commentsRecyclerView.scrollToPosition(0);
                    }
                }, 1000);
            } catch (Exception e) {
                Logger.error(LOG_TAG, e);
            }
            // The scroll listener is rebound to this broadcast, so later pages belong to it.
            setupScrollListener(dortevex, commentList);
            if (commentList.size() > 0) {
                commentAdapter.addLoadingFooter();
            } else {
                noMoreComments = true;
            }

            // Two seconds later, the footer is removed if the last row is visible, as with a page
            // that fits on the screen.
            Handler removehandler = new Handler(Looper.getMainLooper());
            removehandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isLastItemVisible()) {
                        commentAdapter.removeLoadingFooter();
                        Logger.debug(LOG_TAG, " delayed removeLoadingFooter ");
                    }
                }
            }, 2000);

            // The shown count is the size of this first page, and it is set before
            // setCommentSendEditText displays it.
            commentCount = commentList.size();
            setCommentSendEditText(dortevex);
            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetOverlay.setVisibility(View.VISIBLE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomSheetOverlay.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
            });
        });
    }

    /**
     * Writes whatever congratulated flag the object holds, keyed by its broadcast and module ids,
     * then reports an award statistic with the congratulate action.
     */
    public void congratulateBroadcast(Universal broadcast) {
        ContentValues values = new ContentValues();
        values.put("_broadcastid", broadcast.getBroadcastID());
        values.put("_moduleid", broadcast.getModuleID());
        values.put("_iscongratulated", broadcast.getIsCongratulated());
        ContentDbManager.getInstance().upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcast.getBroadcastID(), broadcast.getModuleID(), "award", Actions.getInstance().getCongratulate(), "");
    }

    /**
     * The parameter shadows the field. A non-empty list asks the server for items from the last
     * row's timestamp, using the bottom progress flag as fromMenuAction. An empty list falls back
     * to refreshBroadcasts and the local database.
     */
    public void loadMoreBroadcasts(ArrayList broadcasts, boolean showTopViewProgress, boolean showBottomViewProgress) {
        if (broadcasts.size() > 0) {
            fetchBroadcastsFromServer(showBottomViewProgress, ((Universal) broadcasts.get(broadcasts.size() - 1)).getUnixTimestamp());
        } else {
            refreshBroadcasts(broadcasts, showTopViewProgress, showBottomViewProgress);
        }
    }

    /**
     * Maps the top flag to isRefresh and the bottom flag to isLoadingForTheFirstTime, always with
     * fromTop true, so results return through onCompleteAction.
     */
    public void refreshBroadcasts(ArrayList broadcasts, boolean showTopViewProgress, boolean showBottomViewProgress) {
        loadBroadcastsFromDb(broadcasts, showTopViewProgress, false, showBottomViewProgress, true);
    }

    /**
     * Lets the user pick one award message for a broadcast. On submit, the broadcast's messaged
     * flag is set before the choice is checked, and it is reset when nothing was chosen or when
     * the dialog is cancelled. With no messages configured the dialog is never shown, and a setup
     * error returns silently.
     */
    public void showMessageDialog(final Universal broadcast, final BroadcastAdapter broadcastAdapter) {
        try {
            final Dialog messageDialog = new Dialog(this);
            messageDialog.setContentView(R.layout.award_message_dialog);
            // The dialog is 320 by 450 dp, converted to pixels for this screen.
            messageDialog.getWindow().setLayout(AppUtils.dpToPx(320.0F, getResources()), AppUtils.dpToPx(450.0F, getResources()));
            final ObservableRecyclerView awardList = messageDialog.findViewById(R.id.award_message_list);
            TextView submitButton = messageDialog.findViewById(R.id.award_send_button);
            TextView cancelButton = messageDialog.findViewById(R.id.award_cancel_button);
            TextView titleButton = messageDialog.findViewById(R.id.txt_award_select_message);

            final GridLayoutManager awardLayoutManager = new GridLayoutManager(this, 1);
            String selectMessageTitle = LanguagesKeySet.getInstance().getApp_award_select_message("Please select message");
            String submitMessageButtonTitle = LanguagesKeySet.getInstance().getApp_submit(getResources().getString(R.string.app_submit));
            String cancelMessageButtonTitle = LanguagesKeySet.getInstance().getApp_cancel(getResources().getString(R.string.app_cancel));
            titleButton.setText(selectMessageTitle);
            submitButton.setText(submitMessageButtonTitle);
            cancelButton.setText(cancelMessageButtonTitle);

            awardList.setLayoutManager(awardLayoutManager);
            final ArrayList<SimpleItem> items = new ArrayList<>();
            try {
                // Messages come from one comma-separated string without trimming: "Well done,Great
                // job" gives two items, and "Well done, Great job" keeps the leading space on the
                // second.
                if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getAwardMessages())) {
                    if (ApplicationLoader.getInstance().getAppComponent().getAwardMessages().contains(",")) {
                        String[] messagesArray = ApplicationLoader.getInstance().getAppComponent().getAwardMessages().split(",");
                        if (messagesArray != null && messagesArray.length > 0) {
                            for (int k = 0; k < messagesArray.length; k++) {
                                items.add(new SimpleItem(messagesArray[k], false));
                            }
                        }
                    } else {
                        items.add(new SimpleItem(ApplicationLoader.getInstance().getAppComponent().getAwardMessages(), false));
                    }
                }
            } catch (Exception e) {
                Logger.error(LOG_TAG, e);
            }
            try {
                if (items.size() > 0) {
                    final AwardMessageAdapter messageAdapter = new AwardMessageAdapter(this, items);
                    awardList.setAdapter(messageAdapter);
                    messageAdapter.setOnItemClickListener(new AwardMessageAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            try {
                                // Single choice: every item is cleared before the tapped one is
                                // selected, and the redraw is posted rather than run inside the
                                // click.
                                for (int i = 0; i < items.size(); i++) {
                                    items.get(i).setSelected(false);
                                }
                                items.get(position).setSelected(true);

                                Handler mHandler = new Handler();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            awardList.getAdapter().notifyItemRangeChanged(0, messageAdapter.getItemCount());
                                        } catch (Exception e) {
                                            Logger.error(LOG_TAG, e);
                                        }
                                    }
                                });
                            } catch (Exception ignored) {
                            }
                        }
                    });

                    submitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            broadcast.setIsMessaged(true);
                            broadcastAdapter.notifyDataSetChanged();
                            messageDialog.dismiss();
                            String selectedMessage = "";
                            // Only one item can be selected, so this scan finds at most one
                            // message.
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).isSelected()) {
                                    selectedMessage = items.get(i).getmString();
                                }
                            }
                            if (!TextUtils.isEmpty(selectedMessage)) {
                                String AwardMessage = LanguagesKeySet.getInstance().getApp_award_your_message_has_been_sent("Your message has been sent!");
                                ActivityUtils.showMessage(BroadcastRecyclerActivity.this, AwardMessage);
                                ContentValues values = new ContentValues();
                                // The flag is stored under the broadcast's ids; the statistic uses
                                // this screen's moduleId with the broadcast's id and the chosen
                                // text.
                                values.put("_moduleid", broadcast.getModuleID());
                                values.put("_broadcastid", broadcast.getBroadcastID());
                                values.put("_ismessaged", broadcast.getIsMessaged());
                                ContentDbManager.getInstance().upsertValues(BroadcastRecyclerActivity.this, BroadcastRecyclerActivity.this.getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
                                //report statistics for message
                                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcast.getBroadcastID(), moduleId, "award", Actions.getInstance().getMessage(), selectedMessage);
                            } else {
                                broadcast.setIsMessaged(false);
                                broadcastAdapter.notifyDataSetChanged();
                                String errorMessage = LanguagesKeySet.getInstance().getApp_enter_message("Please select message");
                                Toast.makeText(BroadcastRecyclerActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    // Cancel clears the messaged flag and redraws the feed.
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            broadcast.setIsMessaged(false);
                            broadcastAdapter.notifyDataSetChanged();
                            messageDialog.dismiss();
                        }
                    });
                    messageDialog.show();
                    setMaterialRippleWithGrayOnView(submitButton);
                }
            } catch (Exception e) {
                Logger.error(LOG_TAG, e);
            }
        } catch (Exception e) {
            return;
        }

    }

    /**
     * Swaps the list for a welcome panel when listCount is 0. getApp_welcome() without a default
     * wins when it is non-empty, otherwise the resource-backed value is used. The module key
     * follows after a space, as in "Welcome" plus " " plus the key.
     */
    public void showWelcomeState(int listCount) {
        try {
            if (listCount == 0) {
                recyclerView.setVisibility(View.GONE);
                welcomeLayout.setVisibility(View.VISIBLE);
                String welcome = LanguagesKeySet.getInstance().getApp_welcome(getResources().getString(R.string.app_welcome));
                String welcomeTitle = LanguagesKeySet.getInstance().getApp_welcome();

                if (TextUtils.isEmpty(welcomeTitle)) welcomeTitle = welcome;
                String moduleTitle = AppUtils.getModuleKey(moduleId);
                welcomeText.setText(welcomeTitle + " " + moduleTitle);

                String welcome_desc = LanguagesKeySet.getInstance().getApp_welcome_desc(getResources().getString(R.string.app_welcome_desc));
                welcomeDescText.setText(welcome_desc);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                welcomeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Title precedence: the title extra, otherwise the module key, and for groupType "1" or "2"
     * the group title overrides both. The result is written back to title, which the search intent
     * sends later.
     */
    public final void updateTitle() {
        try {
            String titleString = title;
            if (TextUtils.isEmpty(title)) {
                titleString = AppUtils.getModuleKey(moduleId);
            }
            if (!TextUtils.isEmpty(groupType) && (groupType.equalsIgnoreCase("1") || groupType.equalsIgnoreCase("2"))) {
                titleString = AppUtils.getGroupTitle(this, groupId, tagId);
            }

            title = titleString;
            titleText.setText(titleString);
            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().screenVisited(titleString + " List", null, null, null);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Reads the filter state stored in view tags and applies it in the adapter. "" + getTag()
     * turns a missing tag into "null", which, like "0", means no tag filter, while "4,9" passes
     * through. The unread flag is on for "true" or "1".
     */
    public final void refreshWithFilters(boolean callApi, boolean showDeleteMessage) {
        try {
            if (broadcastAdapter != null) {
                String tagValue = "" + filterLayout.getTag();
                String tagIds = "" + tagFilterButton.getTag();

                boolean isUnreadFilter = tagValue.equalsIgnoreCase("true") || tagValue.equalsIgnoreCase("1");
                if (tagIds.equalsIgnoreCase("null") || tagIds.equalsIgnoreCase("0")) {
                    tagIds = "";
                }
                broadcastAdapter.applyFilter(isUnreadFilter, tagIds);
                updateFilterButtons(isUnreadFilter, tagIds, callApi, showDeleteMessage);
            }
            // The options menu is invalidated even when there is no adapter.
            supportInvalidateOptionsMenu();
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Paints the tag icon blue when tag ids are set and grey otherwise. Without callApi, the View
     * All and Unread buttons show the chosen mode. With callApi, as after a tag filter result,
     * View All is highlighted whatever isUnreadFilter is, and the no-filters toast appears when
     * requested.
     */
    public final void updateFilterButtons(boolean isUnreadFilter, String tagIds, boolean callApi, boolean showDeleteMessage) {
        try {
            if (!TextUtils.isEmpty(tagIds)) {
                tagFilterButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_tag_filter_blue));
            } else {
                tagFilterButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_tag_filter_grey));
            }
            if (!callApi) {
                if (isUnreadFilter) {
                    unreadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.view_unread_bg_border_yellow));
                    unreadButton.setTextColor(getResources().getColor(R.color.bg_black));

                    viewAllButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.view_unread_bg_border_gray));
                    viewAllButton.setTextColor(getResources().getColor(R.color.grey_button_text_color));
                } else {
                    viewAllButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.view_unread_bg_border_yellow));
                    viewAllButton.setTextColor(getResources().getColor(R.color.bg_black));

                    unreadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.view_unread_bg_border_gray));
                    unreadButton.setTextColor(getResources().getColor(R.color.grey_button_text_color));
                }
            } else {
                viewAllButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.view_unread_bg_border_yellow));
                viewAllButton.setTextColor(getResources().getColor(R.color.bg_black));

                unreadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.view_unread_bg_border_gray));
                unreadButton.setTextColor(getResources().getColor(R.color.grey_button_text_color));

                if (showDeleteMessage) {
                    //show delete filter success message
                    String noFiltersMessage = LanguagesKeySet.getInstance().getApp_no_filters_applied("No Filters Applied");
                    Toast.makeText(this, noFiltersMessage, Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Delegates to ContentDbManager.queryItems with this activity as the CompletionListener. An
     * empty fromTimestamp requests the newest items. tagId is sent as a single array element, even
     * when it holds several comma-joined ids.
     */
    public final void fetchBroadcastsFromServer(boolean fromMenuAction, String fromTimestamp) {
        ContentDbManager.getInstance().queryItems(this, isArchived, moduleId, "", groupId, new String[]{tagId}, "", fromTimestamp, fromMenuAction, "Loading broadcasts...", this);
    }

    /**
     * Shows the filter bar when isFilterEnabled is "true" or "1" in any case; otherwise the bar's
     * visibility is left as the layout set it.
     */
    public final void setupFilterVisibility() {
        try {
            if (isFilterEnabled.equalsIgnoreCase("true") || isFilterEnabled.equalsIgnoreCase("1")) {
                filterLayout.setVisibility(View.VISIBLE);
            }

            Cursor c = getContentResolver().query(DortevexTagContract.CONTENT_URI, null, "_dortevex_tag_module_id=?", new String[]{moduleId}, null);
            if (c != null && c.getCount() > 0) {
                tagFilterButton.setVisibility(View.VISIBLE);
            } else {
                tagFilterButton.setVisibility(View.GONE);
            }

            tagFilterButton.setVisibility(View.GONE);
            if (c != null) {
                c.close();
            }

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Only one listener is attached at a time; the old one is removed first, so a previous
     * broadcast's pages are not loaded. onLoadMore passes the listener's offset as the page
     * number.
     */
    private void setupScrollListener(Universal dortevex, ArrayList commentList) {
        //load the next page of comments when the list is scrolled to the end
        if (commentScrollListener != null) {
            commentsRecyclerView.removeOnScrollListener(commentScrollListener);
        }
        commentsRecyclerView.addOnScrollListener(commentScrollListener = new PaginationScrollListener(commentsRecyclerView) {
            @Override
            public boolean isLoading() {
                return isCommentsLoading;
            }

            @Override
            public void onLoadMore(int offset, int count) {
                Logger.debug(LOG_TAG, " OFFSET ->  " + offset);
                Logger.debug(LOG_TAG, " count ->  " + count);
                loadCommentsIntoAdapter(dortevex, offset);
            }
        });
    }

    /**
     * Sends the request array synchronously through HttpClient2 and returns the response, or an
     * empty string on any exception. fetchBulkComments calls it on the executor thread.
     */
    public final String fetchCommentUpdates(JsonArray requestBody) {
        String response = "";
        try {
            String url = "https://app.example/api/comments/update/list";
            Logger.debug(LOG_TAG, url);
            JsonArrayWrapper jb = new JsonArrayWrapper(requestBody.toString());
            response = HttpClient2.request(1, url, jb, LOG_TAG, null, null);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
        return response;
    }

    /**
     * Queues a recent-comment request for a batch and returns true at once, before the work runs.
     * The AtomicBoolean and AtomicReference carry the result from the executor thread to the post
     * on the main thread.
     */
    public final boolean fetchBulkComments(ArrayList broadcastArrayList) {
        final AtomicBoolean isExecuted = new AtomicBoolean(false);
        try {
            executor.execute(() -> {
                final AtomicReference<String> commentUpdatesJson = new AtomicReference<>();
                try {
                    Logger.debug(LOG_TAG, " myExecutor execute.. ");
                    // A null list passes this check but fails at size() below. The exception is
                    // logged, and storeRecentComments is still posted with isExecuted false.
                    if ((broadcastArrayList) != null && (broadcastArrayList).size()>0) {
                        allBroadcasts.addAll(broadcastArrayList);
                    }

                    for (int i = 0; i < (broadcastArrayList).size(); i++) {
                        Universal dortevex = ((Universal) broadcastArrayList.get(i));

                        if (dortevex != null && dortevex.getIsCommentEnabled()) {
                            JsonObject object = new JsonObject();
                            object.addProperty("ModuleID", dortevex.getModuleID());
                            object.addProperty("BroadcastID", dortevex.getBroadcastID());
                            // commentRequests keeps the entries from earlier batches, so each call
                            // sends everything queued so far plus this batch's comment-enabled
                            // broadcasts.
                            synchronized (commentRequests) {
                                commentRequests.add(object);
                            }
                        }
                    }

                    if (commentRequests.size() > 0) {
                        String response = fetchCommentUpdates(commentRequests);
                        commentUpdatesJson.set(response);
                        // isExecuted becomes true only when the response passes
                        // isModuleValidSafely; with no requests, it stays false.
                        isExecuted.set(AppUtils.isModuleValidSafely(commentUpdatesJson.get()));
                    }
                } catch (Exception e) {
                    Logger.error(LOG_TAG, e);
                }

                // Posted on every path, success or failure; storeRecentComments does nothing when
                // isExecuted is false.
                mainHandler.post(() -> storeRecentComments(isExecuted, commentUpdatesJson, broadcastArrayList));

            });
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
        return true;
    }

    /**
     * On the main thread, writes each data entry's total count and recent comments to its
     * broadcast row, with mergeRecentComments as the update callback that copies the comments into
     * the shown row.
     */
    public final void storeRecentComments(AtomicBoolean isExecuted, AtomicReference<String> commentUpdatesJson, ArrayList broadcastArrayList) {
        try {
            if (isExecuted.get()) {
                JsonObject commentsJson = new JsonObject();
                String responseValue = commentUpdatesJson.get();
                if (!TextUtils.isEmpty(responseValue)) {
                    try {
                        commentsJson = JsonParser.parseString(responseValue).getAsJsonObject();
                    } catch (Exception e) {
                        Logger.error(LOG_TAG, e);
                    }

                    if (commentsJson.has("data") && !commentsJson.get("data").isJsonNull()) {
                        JsonArray jsonArray = commentsJson.get("data").getAsJsonArray();
                        for (int j = 0; j < jsonArray.size(); j++) {
                            currentItemIndex = j;
                            ContentValues contentValues = new ContentValues();
                            try {
                                JsonObject sharedItem = jsonArray.get(j).getAsJsonObject();
                                // JSON null values are skipped, but a missing key makes get return
                                // null and throws. That, like a missing RecentComment array, drops
                                // only this entry.
                                if (!sharedItem.get("ModuleID").isJsonNull())
                                    contentValues.put("_moduleid", sharedItem.get("ModuleID").getAsString());
                                if (!sharedItem.get("BroadcastID").isJsonNull())
                                    contentValues.put("_broadcastid", sharedItem.get("BroadcastID").getAsString());
                                if (!sharedItem.get("TotalBroadcastComments").isJsonNull())
                                    contentValues.put("_totalbroadcastcomments", sharedItem.get("TotalBroadcastComments").getAsString());

                                JsonArray objJsonArray = sharedItem.getAsJsonArray("RecentComment");
                                // The comment array is stored as its JSON text.
                                contentValues.put("_recentcomment", objJsonArray.toString());

                                Logger.debug(LOG_TAG, "$contentValues");

                                // The callback gets the entry's broadcast id and the comments
                                // captured in this iteration.
                                ContentDbManager.getInstance().updateValues(getApplication(), getContentResolver(), BroadcastContract.CONTENT_URI, contentValues, false, "", (updatedBroadcasts, startIndex, toIndex, matchingItemsCount) -> mergeRecentComments(sharedItem.get("BroadcastID").getAsString(), objJsonArray, updatedBroadcasts, startIndex, toIndex, matchingItemsCount));

                            } catch (Exception e) {
                                Logger.error(LOG_TAG, e);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Copies the recent comments of the stored entry into the shown broadcast of the entry's id,
     * and shows all of the screen's broadcasts again. At most one broadcast is updated per call.
     */
    public final void mergeRecentComments(String entryBroadcastID, JsonArray objJsonArray, ArrayList updatedBroadcasts, int startIndex, int toIndex, boolean matchingItemsCount) {
        Logger.debug(LOG_TAG, " DB process complete! " + currentItemIndex + "$");

        boolean isUploaded = false;
        synchronized (commentRequests) {
        // Holds the commentRequests lock for the whole scan. A row matches when its broadcast id
        // equals both some request's id and the entry's id: entry "8" updates the row with id "8"
        // only if a request for "8" was queued.
        for (int i = 0; i < broadcasts.size(); i++) {
            for (int j = 0; j < commentRequests.size(); j++) {
                // After the first match, every later inner loop breaks at once, so the list is
                // pushed to the adapter only once.
                if (isUploaded) {
                    break;
                }

                JsonObject recentCommentRequest = commentRequests.get(j).getAsJsonObject();
                Universal dortevex = ((Universal) broadcasts.get(i));
                if (dortevex.getBroadcastID().equals(recentCommentRequest.get("BroadcastID").getAsString()) && dortevex.getBroadcastID().equals(entryBroadcastID)) {
                    String broadcastID = ((Universal) broadcasts.get(i)).getBroadcastID();
                    String msgBroadcastID = recentCommentRequest.get("BroadcastID").getAsString();
                    Logger.debug(LOG_TAG, " broadcastID => " + broadcastID + " asString " + msgBroadcastID);
                    ((Universal) broadcasts.get(i)).setRecentComment(objJsonArray.toString());
                    broadcastAdapter.updateList(broadcasts, true);
                    isUploaded = true;
                }
            }
        }
        }
    }

}
