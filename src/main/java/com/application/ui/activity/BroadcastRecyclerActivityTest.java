/*
 * Shows one module's broadcast list, plus a bottom sheet with the comments of a single broadcast.
 * onCreate reads the intent extras and reads up to 50 cached rows to find timestamp bounds and an
 * id list. It then builds the views and adapter and, for an online module with network, deletes
 * the cached rows. Every onResume calls fetchBroadcasts with this activity as the
 * CompletionListener; onCompleteAction merges results into the shared broadcasts list, sorts it
 * and hands it to the adapter, and for request code 3000 also pages, syncs statistics and syncs
 * comments. Two receivers mark broadcasts read or remove them on the UI thread, and the adapter
 * calls back into the public award, dependency and comment methods.
 */
package com.application.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.CompletionListener;
import com.application.beans.DependentBroadcastID;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.DortevexComment;
import com.application.beans.SimpleItem;
import com.application.beans.Universal;
import com.application.ui.kotlin.activity.search.ui.dashboard.SearchDashboardActivity;
import com.application.ui.view.ObservableRecyclerView;
import com.application.utils.ApplicationLoader;
import com.application.utils.shadow.ShadowView;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.apache.commons.lang3.StringUtils;

import unnamed.ActivityUtils;
import unnamed.BroadcastRepository;
import unnamed.AppUtils;
import unnamed.AwardMessageAdapter;
import androidx.activity.OnBackPressedCallback;
import unnamed.BroadcastAdapter;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.CommentsAdapter;
import unnamed.ContentDbManager;
import unnamed.ContentSyncHelper;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.request.RequestOptions;
import unnamed.Logger;

/**
 * Implementing CompletionListener lets ContentDbManager and BroadcastRepository hand fetched
 * broadcasts back through onCompleteAction.
 */
public class BroadcastRecyclerActivityTest extends BaseFontActivity implements CompletionListener {

    /**
     * Also exposed through getLogTag so the comment posting thread logs its request under the same
     * tag.
     */
    public static final String TAG = "BroadcastRecyclerActivityTest";

    // Views
    public ConstraintLayout rootLayout;
    public RelativeLayout contentLayout;
    public AppCompatImageView headerImage;
    public AppCompatImageView backButton, searchButton;
    public AppCompatTextView titleText, emptyTitleText, emptyMessageText;
    public AppCompatButton refreshButton;
    public ShadowView shadowView;
    public FrameLayout emptyStateLayout;
    public RecyclerView recyclerView;
    /**
     * Created in setupAdapter during onCreate and null before that, which is why several methods
     * check it before use.
     */
    public BroadcastAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public AppCompatTextView unreadButton;
    public AppCompatTextView viewAllButton;

    public AppCompatImageView filterIcon;
    public LinearLayout filterContainer;

    // Comments BottomSheet
    public View commentsBottomSheet;
    public LinearLayout bottomSheetContainer, commentInputContainer;
    public RecyclerView commentsRecyclerView;
    public AppCompatTextView commentCountText;
    public AppCompatEditText commentEditText;
    public android.widget.ImageView sendButton;
    public CommentsAdapter commentsAdapter;
    /**
     * Attached to bottomSheetContainer in initViews; the back callback and toggleBottomSheet read
     * its state, while visibility is switched on commentsBottomSheet.
     */
    public BottomSheetBehavior bottomSheetBehavior;

    // State
    public boolean isFromNotification = false;
    public boolean isFromNotificationCenter = false;
    /**
     * Comes from the "isOnline" extra and is also forced to true when the module's name is
     * "Course"; when true and the network is up, onCreate deletes the cached rows for this group
     * or module.
     */
    public boolean isOnlineModule = false;
    /**
     * Passed to the fetch, and updateBroadcastList keeps only items whose archived flag equals
     * this value.
     */
    public boolean isArchived = false;
    public String title = "", moduleId = "";
    /**
     * Kept as strings because they arrive as string extras; unreadCount is parsed with
     * Integer.parseInt when it is decremented and when it is returned on back, so it must hold a
     * number.
     */
    public String groupType = "", groupId = "", tagId = "", unreadCount = "0";
    /**
     * Adapter unread counts taken just before and just after refreshBroadcastItem swaps in a
     * reloaded item; a change lowers unreadCount by one.
     */
    public int previousUnreadCount = 0, lastUnreadCount = 0;


    /**
     * The list the adapter shows, holding Universal items in a raw list, so every read casts;
     * merging, sorting, read marking and removal all act on this one instance.
     */
    public ArrayList broadcasts = new ArrayList<>();
    /**
     * Rows read by loadLocalBroadcasts, used only to derive the two timestamp bounds and
     * broadcastIdList.
     */
    public ArrayList recentBroadcasts = new ArrayList<>();
    /**
     * Set by loadLocalBroadcasts from the first and last cached rows and the joined ids, then sent
     * unchanged with every server request in requestBroadcasts.
     */
    public String topUnixTimestamp = "", bottomUnixTimestamp = "", broadcastIdList = "";
    /**
     * Replaced by the parcelable tag lists returned with filter result 1018.
     */
    public ArrayList childTags = new ArrayList<>(), parentTags = new ArrayList<>();
    /**
     * Compared as text against "true"; when isTagListEnabled is "true", only items whose tag id
     * equals tagId exactly are added.
     */
    public String isFilterEnabled = "false", isTagListEnabled = "false";

    // Receivers
    public BroadcastReceiver remoteWipeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String contentId = intent.getStringExtra("broadcastId");
            Logger.debug(TAG, "Line 856 -> RemoteWipe: " + contentId);
            handleRemoteWipe(contentId);
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy, so read updates still arrive while
     * another screen covers this one.
     */
    public BroadcastReceiver readStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String broadcastId = intent.getStringExtra("broadcastId");
            onReadStatusChanged(broadcastId);
        }
    };
    /**
     * Set by showDependencyDialog to the last index whose module and broadcast ids match, and
     * never reset, so a call with no match leaves the earlier value; it is later passed to
     * adapter.markReadAndOpen.
     */
    public int selectedPosition = -1;
    /**
     * Comment count of the broadcast open in the sheet, set from the item's total when the sheet
     * opens and incremented by CommentPostedRunnable after each successful post.
     */
    public int commentCount = 0;


    // ==================== ACCESSORS ====================

    public static CommentsAdapter getCommentsAdapter(BroadcastRecyclerActivityTest activity) {
        return activity.commentsAdapter;
    }

    public static AppCompatEditText getCommentEditText(BroadcastRecyclerActivityTest activity) {
        return activity.commentEditText;
    }

    public static BroadcastAdapter getBroadcastAdapter(BroadcastRecyclerActivityTest activity) {
        return activity.adapter;
    }

    public static RecyclerView getCommentsRecyclerView(BroadcastRecyclerActivityTest activity) {
        return activity.commentsRecyclerView;
    }

    public static AppCompatTextView getCommentCountText(BroadcastRecyclerActivityTest activity) {
        return activity.commentCountText;
    }

    public static String getLogTag() {
        return TAG;
    }

    // ==================== LIFECYCLE ====================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.broadcast_activity);
        setSecurity();
        // Back first closes the comments sheet when its state is STATE_EXPANDED; only otherwise
        // does it leave the screen.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Collapsing also hides the sheet's container, so one back press only closes the
                // sheet and the screen stays open.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    commentsBottomSheet.setVisibility(View.GONE);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    // From the notification center the screen just finishes; from a push
                    // notification MotherActivity is started first, and otherwise the unread count
                    // goes back as the result.
                    if (isFromNotificationCenter) {
                        finish();
                    } else if (isFromNotification) {
                        Intent intent = new Intent(BroadcastRecyclerActivityTest.this, MotherActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = getIntent();
                        // Sends back unreadCount as an int, possibly lowered by
                        // refreshBroadcastItem; Integer.parseInt throws if the extra held
                        // non-numeric text.
                        intent.putExtra("UnreadCount", Integer.parseInt(unreadCount));
                        setResult(RESULT_OK, intent);
                        finish();
                        ActivityUtils.applyCloseAnimation(BroadcastRecyclerActivityTest.this);
                    }
                }
            }
        });

        // From O on, registration goes through the call that takes an export flag, and this
        // action is registered as not exported. It stays registered until onDestroy, so a read
        // reported by a screen opened from this list arrives while the list is in the background.
        // The remote wipe receiver is registered in onStart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(readStatusReceiver, new IntentFilter("updateReadStatus"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(readStatusReceiver, new IntentFilter("updateReadStatus"));
        }

        // The order matters: getIntentData fills moduleId, groupType and tagId for
        // loadLocalBroadcasts; initViews finds the views that setupLayoutManager, setupAdapter,
        // updateTitle and setClickListeners use. All of it shares one try, so a failure skips
        // every later step and is only logged.
        try {
            getIntentData();
            loadLocalBroadcasts();
            initViews();
            setupLayoutManager();
            setupAdapter();
            updateTitle();
            setClickListeners();

            AppUtils.applyEdgeToEdge(rootLayout, getWindow(), BroadcastRecyclerActivityTest.this);
            AppUtils.applyInsetsPadding(contentLayout, getWindow(), BroadcastRecyclerActivityTest.this);

            setSwipeRefreshLayoutCustomisation(swipeRefreshLayout, false);

            // The cached rows are deleted by groupId when one is set, otherwise by moduleId, and
            // not at all when both are empty; loadLocalBroadcasts has already run, so its bounds
            // come from the rows before deletion.
            if (isOnlineModule && AppUtils.isNetworkConnected()) {
                if (!TextUtils.isEmpty(groupId)) {
                    getContentResolver().delete(BroadcastContract.CONTENT_URI, "_groupid=?", new String[]{groupId});
                } else if (!TextUtils.isEmpty(moduleId)) {
                    getContentResolver().delete(BroadcastContract.CONTENT_URI, "_moduleid=?", new String[]{moduleId});
                }
            }

            // Analytics calls run only when the singleton exists; the "FCM Clicked" event is sent
            // only when the screen was opened from a push notification, and the open events are
            // sent every time.
            if (MixPanel.getInstance() != null) {
                if (isFromNotification) {
                    MixPanel.getInstance().actionPerformed(moduleId + " - " + AppUtils.getModuleKey(moduleId) + " - FCM Clicked", null, null, null, "", null, null, null, null, null, null, null, moduleId + " - " + AppUtils.getModuleKey(moduleId) + " - FCM Clicked", AppUtils.getModuleKey(moduleId), null);
                }
                MixPanel.getInstance().actionPerformed(moduleId + " - " + AppUtils.getModuleKey(moduleId) + " - Open", null, null, null, "", null, null, null, null, null, null, null, moduleId + " - " + AppUtils.getModuleKey(moduleId) + " - Open", AppUtils.getModuleKey(moduleId), null);
                MixPanel.getInstance().module_Open_event(AppUtils.getModuleKey(moduleId));
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onDestroy() {
        // Closes any loader dialog still showing from a fetch before the activity goes away.
        AppUtils.dismissDialog();
        if (readStatusReceiver != null) unregisterReceiver(readStatusReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreate, and always asks for a
        // refresh from the top with an empty last id. refreshBroadcastItem then reloads the
        // broadcast last opened from this list.
        fetchBroadcasts(true, "");
        adapter.notifyDataSetChanged();
        refreshBroadcastItem();
    }

    @Override
    public void onStart() {
        super.onStart();
        // From O on, the call with the export flag registers the receiver as not exported,
        // matching the registration in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(remoteWipeReceiver, new IntentFilter("updateRemoteWipe"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(remoteWipeReceiver, new IntentFilter("updateRemoteWipe"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the registration in onStart; wipe events sent while the screen is stopped
        // are not received.
        unregisterReceiver(remoteWipeReceiver);
    }

    // ==================== INITIALIZATION ====================

    private void getIntentData() {
        // Each field keeps its default unless its extra is present, and an exception stops reading
        // at that point, leaving the later fields at their defaults.
        Intent intent = getIntent();
        if (intent != null) {
            try {
                isFromNotification = intent.getBooleanExtra("isFromNotification", false);
                Logger.debug(TAG, "isFromNotification : " + isFromNotification);

                isFromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
                Logger.debug(TAG, "isFromNotificationCenter : " + isFromNotificationCenter);

                isOnlineModule = intent.getBooleanExtra("isOnline", false);
                Logger.debug(TAG, "isOnlineModule : " + isOnlineModule);

                isArchived = intent.getBooleanExtra("IsArchived", false);
                Logger.debug(TAG, "isArchived : " + isArchived);

                if (intent.hasExtra("UnreadCount")) {
                    unreadCount = intent.getStringExtra("UnreadCount");
                    Logger.debug(TAG, "mUnreadCount : " + unreadCount);
                }

                if (intent.hasExtra("title")) {
                    title = intent.getStringExtra("title");
                    Logger.debug(TAG, "mTitle : " + title);
                }

                if (intent.hasExtra("moduleId")) {
                    moduleId = intent.getStringExtra("moduleId");
                    Logger.debug(TAG, "mModuleId : " + moduleId);
                }

                try {
                    // Parses moduleId as an int to look up the module's name; a non-numeric id is
                    // only printed and leaves isOnlineModule as the extra set it.
                    if (!TextUtils.isEmpty(moduleId) && AppUtils.getModuleName(Integer.parseInt(moduleId)).equalsIgnoreCase("Course")) {
                        isOnlineModule = true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (intent.hasExtra("groupType")) {
                    groupType = intent.getStringExtra("groupType");
                    Logger.debug(TAG, "mGroupType : " + groupType);
                }

                if (intent.hasExtra("groupId")) {
                    groupId = intent.getStringExtra("groupId");
                    Logger.debug(TAG, "mGroupId : " + groupId);
                }

                if (intent.hasExtra("TagID")) {
                    tagId = intent.getStringExtra("TagID");
                    Logger.debug(TAG, "mTagId : " + tagId);
                }

                if (intent.hasExtra("IsFilterEnabled")) {
                    isFilterEnabled = intent.getStringExtra("IsFilterEnabled");
                }

                if (intent.hasExtra("IsTagListEnabled")) {
                    isTagListEnabled = intent.getStringExtra("IsTagListEnabled");
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }
    }

    private void initViews() {
        rootLayout = findViewById(R.id.broadcast_root_layout);
        contentLayout = findViewById(R.id.content_layout);

        headerImage = findViewById(R.id.header_image);
        // The caching option comes from GlideRequestOptions with DiskCacheStrategy.AUTOMATIC.
        Glide.with(this).load(R.raw.ic_whoops).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)).into(headerImage);

        backButton = findViewById(R.id.back_button);
        searchButton = findViewById(R.id.search_button);
        titleText = findViewById(R.id.title);

        emptyTitleText = findViewById(R.id.text_heading);
        emptyMessageText = findViewById(R.id.text_message);
        refreshButton = findViewById(R.id.empty_refresh_button);

        // Points to the same view as refreshButton; its text is set here from the localized key
        // with the string resource as fallback, and set again below if the no-argument getter
        // returns text.
        AppCompatButton btnRefresh = findViewById(R.id.empty_refresh_button);

        String refreshText = LanguagesKeySet.getInstance().getApp_refresh_button(getResources().getString(R.string.refresh));
        btnRefresh.setText(refreshText);

        shadowView = findViewById(R.id.shadow_view);

        // Empty state
        emptyStateLayout = findViewById(R.id.empty_state_layout);

        viewAllButton = findViewById(R.id.view_all_textview);
        unreadButton = findViewById(R.id.unread_textview);
        filterIcon = findViewById(R.id.filter_icon);
        filterContainer = findViewById(R.id.comment_linearlayout);


        recyclerView = findViewById(R.id.recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        // Comments BottomSheet
        commentsBottomSheet = findViewById(R.id.comments_bottom_sheet);
        bottomSheetContainer = findViewById(R.id.bottom_sheet_container);
        commentInputContainer = findViewById(R.id.comment_input_container);
        commentEditText = findViewById(R.id.comment_edittext);
        commentEditText.setHint(LanguagesKeySet.getInstance().getApp_discussion_forum_type_your_comment("Write your comment here..."));
        sendButton = findViewById(R.id.send_button);
        commentCountText = findViewById(R.id.comment_count);
        commentsRecyclerView = findViewById(R.id.comment_recycler_view);

        // Comments scroll in a vertical linear list.
        RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(this);
        commentsRecyclerView.setLayoutManager(rvLayoutManager);

        commentsAdapter = new CommentsAdapter(this);
        commentsRecyclerView.setAdapter(commentsAdapter);
        // notifyDataSetChanged is called right after setAdapter, while the comments adapter has
        // only just been created.
        commentsAdapter.notifyDataSetChanged();
        AppUtils.boldAppCompatTextView(commentCountText);

        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The behavior drives bottomSheetContainer while visibility is switched on
        // commentsBottomSheet; this callback keeps them in step, showing the sheet on
        // STATE_EXPANDED and hiding it on STATE_COLLAPSED, and leaves it unchanged in every other
        // state.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    commentsBottomSheet.setVisibility(View.VISIBLE);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisited("Comments View", null, null, null);
                    }
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    commentsBottomSheet.setVisibility(View.GONE);
                }
            }
        });

        // Each localized label replaces the layout text only when non-empty.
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
            Logger.error(TAG, e);
        }
    }

    private void setupLayoutManager() {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupAdapter() {
        // Nested scrolling is turned off on the main list before the adapter is attached.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new BroadcastAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void updateTitle() {
        try {
            Logger.debug(TAG, "Line 523 -> mTitle: " + title);

            // An empty title falls back to the module key; for groupType "1" or "2" the group
            // title replaces it even when a title extra was given, e.g. groupType "2" with title
            // "News" shows getGroupTitle(groupId, tagId).
            title = TextUtils.isEmpty(title) ? AppUtils.getModuleKey(moduleId) : title;

            if (!TextUtils.isEmpty(groupType) && (groupType.equalsIgnoreCase("1") || groupType.equalsIgnoreCase("2"))) {
                title = AppUtils.getGroupTitle(this, groupId, tagId);
            }

            titleText.setText(title);
            AppUtils.boldAppCompatTextView(titleText);

            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().screenVisited(title + " List", null, null, null);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void setClickListeners() {
        // Routes through onBackPressed so the dispatcher callback from onCreate decides whether to
        // close the sheet or leave.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The search screen gets this list's module, group, tag and title so it can
                    // search this module only.
                    Intent i = new Intent(BroadcastRecyclerActivityTest.this, SearchDashboardActivity.class);
                    i.putExtra("category", "dortevex");
                    i.putExtra("moduleFilter", true);
                    i.putExtra("moduleId", moduleId);
                    i.putExtra("groupId", groupId);
                    i.putExtra("TagID", tagId);
                    i.putExtra("title", title);
                    i.putExtra("isModuleSearch", true);
                    startActivity(i);
                    ActivityUtils.applyOpenAnimation(BroadcastRecyclerActivityTest.this);
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }
        });

        // Clears the list and fetches from the top; the spinner stops at once, and the fetch call
        // carries its own loader message.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                broadcasts.clear();
                fetchBroadcasts(true, "");
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Same reload as a swipe, for the button on the empty state.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                broadcasts.clear();
                fetchBroadcasts(true, "");
            }
        });


    }

    // ==================== DATA LOADING ====================

    private void loadLocalBroadcasts() {
        try {
            // Cached rows are read only for groupType empty or "0"; group lists keep the bounds
            // and id list empty.
            if (TextUtils.isEmpty(groupType) || groupType.equalsIgnoreCase("0")) {
                recentBroadcasts.clear();

                String mSelection = "_moduleid=?";
                String[] mSelectionArgs = {moduleId};

                // With tags, the selection gets one placeholder per tag; e.g. tagId "4, 7" gives
                // "_tagid IN (?,?) AND _moduleid=?" with args ["4","7",moduleId], each tag
                // trimmed.
                if (!tagId.equalsIgnoreCase("")) {
                    // Tag ids are bound as arguments instead of being inlined into the query
                    String[] tagIds = tagId.split(",");
                    StringBuilder placeholders = new StringBuilder();
                    mSelectionArgs = new String[tagIds.length + 1];
                    for (int i = 0; i < tagIds.length; i++) {
                        placeholders.append(i == 0 ? "?" : ",?");
                        mSelectionArgs[i] = tagIds[i].trim();
                    }
                    mSelectionArgs[tagIds.length] = moduleId;

                    mSelection = "_tagid IN (" + placeholders + ") AND _moduleid=?";
                }

                Logger.debug(TAG, mSelection);
                Logger.debug(TAG, Arrays.toString(mSelectionArgs));

                // Orders by priority, then newest first, and the sort text also carries LIMIT 50
                // to cap the rows read.
                Cursor broadcastCursor = getContentResolver().query(BroadcastContract.CONTENT_URI, null, mSelection, mSelectionArgs, "_priority DESC, _unixtimestamp DESC LIMIT 50");

                // recentBroadcasts is replaced only when rows come back; otherwise it stays as
                // cleared above.
                if (broadcastCursor != null && broadcastCursor.getCount() > 0) {
                    recentBroadcasts = Universal.retrieveBroadcastListIdsFromDB(broadcastCursor);
                }

                // The cursor is closed once the ids are taken from it, whether or not it had rows.
                if (broadcastCursor != null && !broadcastCursor.isClosed()) {
                    broadcastCursor.close();
                }

                // Bounds and the id list are set only with at least two rows; with one or none
                // they keep their previous values, "" on first use.
                if (recentBroadcasts.size() > 1) {
                    // top is the first row's timestamp and bottom the last's, in the
                    // priority-then-time order of the query, e.g. "a","b" give broadcastIdList
                    // "a,b".
                    topUnixTimestamp = ((Universal) recentBroadcasts.get(0)).getUnixTimestamp();
                    bottomUnixTimestamp = ((Universal) recentBroadcasts.get(recentBroadcasts.size() - 1)).getUnixTimestamp();

                    ArrayList broadcastIDs = new ArrayList();
                    broadcastIDs.clear();

                    for (int i = 0; i < recentBroadcasts.size(); i++) {
                        broadcastIDs.add(((Universal) recentBroadcasts.get(i)).getBroadcastID());
                    }
                    broadcastIdList = StringUtils.join(broadcastIDs, ",");
                }

                Logger.debug(TAG, "mTopUnixTimestamp " + topUnixTimestamp);
                Logger.debug(TAG, "mBottomUnixTimestamp " + bottomUnixTimestamp);
                Logger.debug(TAG, "mBroadcastIDList " + broadcastIdList);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void fetchBroadcasts(boolean isRefresh, String lastId) {
        // Loads broadcasts through ContentDbManager with this activity as listener, so results
        // come back in onCompleteAction. tagId goes in as a one-element array even when it holds
        // comma-separated ids. An empty lastId starts from the top.
        ContentDbManager.getInstance().fetchBroadcasts(this, // activity
                isArchived, // isArchive
                moduleId, // moduleId
                "",
                groupId, // groupId
                new String[]{tagId}, // tagIds array
                "",
                lastId, // last loaded unix timestamp
                isRefresh, // isRefresh
                "Loading broadcasts...", // loader message
                this  // callback listener
        );
    }


    // Reloads the last opened broadcast from the database and adjusts the unread count
    private void refreshBroadcastItem() {
        try {
            // Works only when the saved last-opened position lies inside the current list;
            // otherwise nothing changes.
            int position = ApplicationLoader.getInstance().getAppComponent().getLastOpenedPosition();
            if (position > -1 && broadcasts.size() > position) {
                Universal item = (Universal) broadcasts.get(position);
                String[] mSelectionArgs = {item.getModuleID(), item.getBroadcastID()};

                Cursor broadcastCursor = getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", mSelectionArgs, null);

                // Uses the reloaded row when the query returns one, otherwise keeps the item as it
                // was.
                Universal updatedItem = broadcastCursor != null && broadcastCursor.getCount() > 0
                        ? Universal.retrieveFromDatabase(broadcastCursor).get(0) : item;
                if (broadcastCursor != null) broadcastCursor.close();

                // Unread counts are read from the adapter before and after setItems; if a nonzero
                // count changed, unreadCount drops by one but not below zero, e.g. adapter 3 then
                // 2 with unreadCount "5" gives "4", while adapter 0 before leaves it alone.
                previousUnreadCount = adapter != null ? adapter.getUnreadCount() : 0;
                broadcasts.remove(position);
                broadcasts.add(position, updatedItem);

                if (adapter != null) {
                    adapter.setItems(broadcasts, true);
                    lastUnreadCount = adapter.getUnreadCount();
                    if (previousUnreadCount > 0 && lastUnreadCount != previousUnreadCount) {
                        int count = Integer.parseInt(unreadCount);
                        if (count > 0) {
                            unreadCount = String.valueOf(count - 1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onCompleteAction(ArrayList list, int requestCode, int resultCode, boolean isClearData) {
        try {
            AppUtils.dismissDialog();

            // Only request codes 3000 and 1000 are handled; results with any other code are
            // ignored apart from closing the loader.
            if (requestCode == 3000) {
                if (list.size() == 0) {
                    // An empty 3000 result leaves the list untouched and asks the server for the
                    // next page, showing a loader only when nothing is listed yet.
                    requestBroadcasts(list, false, false, broadcasts.isEmpty(), true);
                } else {
                    // A non-empty result is merged first; with isClearData a refresh request
                    // follows, and then the statistics and comment syncs use this same result
                    // list.
                    updateBroadcastList(list, isClearData, requestCode, resultCode);

                    if (isClearData)
                        requestBroadcasts(new ArrayList(), false, true, broadcasts.isEmpty(), true);

                    // ✅ SYNC STATISTICS HERE
                    syncStatistics(list, requestCode, resultCode);

                    // ✅ UPLOAD COMMENTS HERE
                    uploadComments(list, requestCode, resultCode);
                }
            } else if (requestCode == 1000) {
                // Request 1000 only merges; an empty 1000 result with result code 1002 or 1003
                // sets the adapter's caught-up flag in updateBroadcastList.
                updateBroadcastList(list, isClearData, requestCode, resultCode);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void requestBroadcasts(ArrayList broadcasts, boolean isClearData, boolean isRefresh, boolean isShouldLoad, boolean isNextPage) {
        // The parameter shadows the field; with isClearData the field is rebuilt from the
        // parameter, skipping items already added, as judged by Universal's equals.
        if (isClearData) {
            this.broadcasts.clear();
            for (int i = 0; i < broadcasts.size(); i++) {
                if (!this.broadcasts.contains((Universal) broadcasts.get(i))) {
                    this.broadcasts.add((Universal) broadcasts.get(i));
                }
            }
        }

        // Local bounds shadow the fields of the same names and are taken from the list as it now
        // is, not from the cached rows.
        String mUnixTimestamp = "", bottomUnixTimestamp = "", topUnixTimestamp = "";

        if (this.broadcasts.size() > 0) {
            try {
                mUnixTimestamp = ((Universal) this.broadcasts.get(0)).getUnixTimestamp();
                // top is one past the first item's timestamp, e.g. "1700000000" gives
                // "1700000001"; a non-numeric timestamp is logged, leaving top "" while
                // mUnixTimestamp is already set.
                topUnixTimestamp = String.valueOf(Long.parseLong(mUnixTimestamp) + 1);
                bottomUnixTimestamp = ((Universal) this.broadcasts.get(this.broadcasts.size() - 1)).getUnixTimestamp();
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }

        // A next page sends the bottom timestamp and sets this as callback; otherwise it sends the
        // top timestamp with no callback. The cached-row bounds and id list from
        // loadLocalBroadcasts always go with it, and the loader text depends on isRefresh.
        BroadcastRepository.getInstance().fetchListAsync(this, moduleId, "", groupType, groupId, tagId, isRefresh, mUnixTimestamp, isNextPage ? bottomUnixTimestamp : topUnixTimestamp, isShouldLoad, isRefresh ? LanguagesKeySet.getInstance().getApp_loader_refreshing("Refreshing...") : LanguagesKeySet.getInstance().getApp_loader_updating("Loading..."), isNextPage ? this : null, isClearData, false, this.topUnixTimestamp, this.bottomUnixTimestamp, broadcastIdList);
    }

    private void syncStatistics(ArrayList broadcasts, int requestCode, int resultCode) {
        // Extract ALL broadcast IDs
        ArrayList broadcastIDs = new ArrayList();
        for (int i = 0; i < broadcasts.size(); i++) {
            broadcastIDs.add(((Universal) broadcasts.get(i)).getBroadcastID());
        }

        // The key joins module, group and tag with the result's ids, e.g. module "12", tag "3",
        // ids a,b give "statistics_bulk_fetch123_a,b"; an empty result ends in "_".
        String uniqueID = "";
        if (broadcastIDs.size() > 0)
            uniqueID = StringUtils.join(broadcastIDs, ",");

        // Statistics are fetched only when this key is due under the value 15, and the time is
        // then saved so the same set waits until it is due again.
        if (ApplicationLoader.getInstance().getAppComponent().isRefreshDue("statistics_bulk_fetch" + moduleId + groupId + tagId + "_" + uniqueID, 15)) {
            BroadcastRepository.getInstance().fetchStatistics(this, broadcasts);
            ApplicationLoader.getInstance().getAppComponent().saveRefreshTime("statistics_bulk_fetch" + moduleId + groupId + tagId + "_" + uniqueID);
        }
    }

    public final void uploadComments(ArrayList capturedBroadcasts, int requestCode, int resultCode) {
        try {
            JsonArray items = new JsonArray();
            for (int i = 0; i < capturedBroadcasts.size(); i++) {
                Universal broadcast = (Universal) capturedBroadcasts.get(i);
                // Only broadcasts with comments enabled are sent, each with ModuleID, BroadcastID
                // and the creation time of its last loaded comment.
                if (broadcast.getIsCommentEnabled()) {
                    JsonObject object = new JsonObject();
                    object.addProperty("ModuleID", broadcast.getModuleID());
                    object.addProperty("BroadcastID", broadcast.getBroadcastID());
                    object.addProperty("Timestamp", "");

                    ArrayList<DortevexComment> broadcastComments = broadcast.getBroadcastComments();
                    if (broadcastComments.size() > 0) {
                        // Concatenating with "" turns a null time into the text "null", so that
                        // value and empty text both leave Timestamp as "".
                        String time = "" + broadcastComments.get(broadcastComments.size() - 1).getCreatedAt();
                        if (!TextUtils.isEmpty(time) && !time.equalsIgnoreCase("null")) {
                            object.addProperty("Timestamp", time);
                        }
                    }
                    items.add(object);
                }
            }
            // The bulk sync runs only when at least one broadcast had comments enabled.
            if (items.size() > 0)
                BroadcastRepository.syncBulkComments(items);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }


    private void updateBroadcastList(ArrayList broadcastIDs, boolean isClearData, int requestCode, int resultCode) {
        AppUtils.dismissDialog();

        // isClearData empties the list before merging, so the result replaces it.
        if (isClearData) {
            broadcasts.clear();
        }

        if (adapter != null) {
            if (broadcastIDs.size() > 0) {
                for (int i = 0; i < broadcastIDs.size(); i++) {
                    // An item is added only if not already listed by Universal's equals, if its
                    // archived flag matches the screen's, and, in tag list mode, if its tag id
                    // equals tagId ignoring case.
                    if (!broadcasts.contains((Universal) broadcastIDs.get(i))) {
                        if ((isArchived == ((Universal) broadcastIDs.get(i)).getIsArchived())) {
                            if (isTagListEnabled.equalsIgnoreCase("true")) {
                                if (tagId.equalsIgnoreCase(((Universal) broadcastIDs.get(i)).getTagID())) {
                                    broadcasts.add((Universal) broadcastIDs.get(i));
                                }
                            } else {
                                broadcasts.add((Universal) broadcastIDs.get(i));
                            }
                        }
                    }
                }
            } else {
                // The caught-up flag changes only on an empty result, set for 1000/1002 and
                // cleared for 1000/1003.
                if (requestCode == 1000 && resultCode == 1002) {
                    adapter.setCaughtUp(true);
                } else if (requestCode == 1000 && resultCode == 1003) {
                    adapter.setCaughtUp(false);
                }
            }

            try {
                class DateComparator implements Comparator {
                    public int compareByTimestamp(Universal o1, Universal o2) {
                        Logger.debug(TAG, "Compare : " + o1.getUnixTimestamp() + " WITH " + o2.getUnixTimestamp());
                        // Compares timestamps as strings and negates, so larger strings come
                        // first, e.g. "1700000005" before "1700000001"; a sort failure is printed
                        // and the list is still passed on unsorted.
                        return o1.getUnixTimestamp().compareTo(o2.getUnixTimestamp()) * (-1);
                    }

                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareByTimestamp((Universal) o1, (Universal) o2);
                    }
                }
                Collections.sort(broadcasts, new DateComparator());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The whole merged list goes to the adapter on each merge, so it always shows the
            // shared list.
            adapter.setItems(broadcasts, true);
        }
    }

    // ==================== BROADCAST & CONTENT HANDLING ====================

    public void loadBroadcasts(ArrayList broadcastIds, boolean isClearData, boolean isShouldLoad) {
        // Asks the server for the next page below the last listed item, without a refresh.
        requestBroadcasts(broadcastIds, isClearData, false, isShouldLoad, true);
    }

    public void loadNextPage(ArrayList broadcastIds, boolean isClearData, boolean isShouldLoad) {
        // With items, reads the next page from the database starting after the last item's
        // timestamp, passing isShouldLoad as the refresh flag; with none, falls back to a server
        // request.
        if (broadcastIds.size() > 0) {
            fetchBroadcasts(isShouldLoad, ((Universal) broadcastIds.get(broadcastIds.size() - 1)).getUnixTimestamp());
        } else {
            loadBroadcasts(broadcastIds, isClearData, isShouldLoad);
        }
    }

    public void onReadStatusChanged(String broadcastId) {
        // Receivers may fire off the UI thread's current work, so list and adapter changes are
        // posted to it.
        runOnUiThread(() -> markBroadcastAsRead(broadcastId));
    }

    public void handleRemoteWipe(String broadcastId) {
        runOnUiThread(() -> removeBroadcast(broadcastId));
    }

    public final void markBroadcastAsRead(String broadcastId) {
        // Marks the first item whose id matches ignoring case; with no match the position stays 0
        // and the notifications and setItems still run.
        int position = 0;
        for (int i = 0; i < broadcasts.size(); i++) {
            Universal item = (Universal) broadcasts.get(i);
            Logger.debug(TAG, "Line 864 -> BroadcastID: " + item.getBroadcastID());
            if (item.getBroadcastID().equalsIgnoreCase(broadcastId)) {
                item.setIsRead(true);
                broadcasts.set(i, item);
                position = i;
                break;
            }
        }

        adapter.notifyItemChanged(position);
        adapter.notifyItemRangeChanged(position, broadcasts.size());

        adapter.setItems(broadcasts, true);
    }

    public final void removeBroadcast(String broadcastId) {
        // Only the first matching item is removed, and the removal is announced only when one was
        // found; an emptied list switches to the empty state.
        int position = -1;
        for (int i = 0; i < broadcasts.size(); i++) {
            Universal item = (Universal) broadcasts.get(i);
            Logger.debug(TAG, "Line 864 -> BroadcastID: " + item.getBroadcastID());
            if (item.getBroadcastID().equalsIgnoreCase(broadcastId)) {
                broadcasts.remove(i);
                position = i;
                break;
            }
        }

        if (position >= 0) {
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, broadcasts.size());
        }

        adapter.setItems(broadcasts, true);
        if (broadcasts.isEmpty())
            setEmptyStateVisible(0);
    }

    public void sendCongratulation(Universal item) {
        // Writes the item's congratulated flag to its row by broadcast and module id, then reports
        // an award stat with the congratulate action.
        ContentValues contentValues = new ContentValues();
        contentValues.put("_broadcastid", item.getBroadcastID());
        contentValues.put("_moduleid", item.getModuleID());
        contentValues.put("_iscongratulated", item.getIsCongratulated());

        ContentDbManager.getInstance().updateContent(this, getContentResolver(), BroadcastContract.CONTENT_URI, contentValues, false, "", null);

        BroadcastStatsReporter.reportBroadcastStatByLookup(item.getBroadcastID(), item.getModuleID(), "award", Actions.getInstance().getCongratulate(), "");
    }

    public void showAwardDialog(Universal item, BroadcastAdapter adapter) {
        Dialog dialog;
        ObservableRecyclerView recyclerView;
        TextView submitBtn;
        ImageView close_btn;
        ArrayList<SimpleItem> messages;
        try {
            // The dialog cannot be cancelled by back or touch outside, so only the close button or
            // a submit with a chosen message dismisses it; any error while building it returns
            // without showing anything.
            dialog = new Dialog(BroadcastRecyclerActivityTest.this, android.R.style.Theme_DeviceDefault_NoActionBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.awardmessagedialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            recyclerView = dialog.findViewById(R.id.list);
            submitBtn = dialog.findViewById(R.id.submit_btn);
            TextView cancelBtn = dialog.findViewById(R.id.cancel_btn);
            AppCompatTextView text = dialog.findViewById(R.id.text);
            close_btn = dialog.findViewById(R.id.close_btn);

            // Award messages are laid out in two vertical staggered columns.
            RecyclerView.LayoutManager awardLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

            String msg = LanguagesKeySet.getInstance().getApp_award_select_message("Please Select Message");
            String s = LanguagesKeySet.getInstance().getApp_submit(getResources().getString(R.string.submit_label));
            String cancel = LanguagesKeySet.getInstance().getApp_cancel(getResources().getString(R.string.cancel_label));

            text.setText(msg);
            submitBtn.setText(s);
            cancelBtn.setText(cancel);

            AppUtils.boldAppCompatTextView(text);

            recyclerView.setLayoutManager(awardLayoutManager);

            messages = new ArrayList<>();
        } catch (Exception e) {
            return;
        }

        try {
            // Messages come from one comma-separated string, e.g. "Well done,Great job" gives two
            // items and text with no comma gives one; empty text gives none, and then the dialog
            // is never shown.
            if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getAwardMessages())) {
                if (ApplicationLoader.getInstance().getAppComponent().getAwardMessages().contains(",")) {
                    String[] string_array = ApplicationLoader.getInstance().getAppComponent().getAwardMessages().split(",");
                    if (string_array != null && string_array.length > 0) {
                        for (int i = 0; i < string_array.length; i++) {
                            messages.add(new SimpleItem(string_array[i], false));
                        }
                    }
                } else {
                    messages.add(new SimpleItem(ApplicationLoader.getInstance().getAppComponent().getAwardMessages(), false));
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

        try {
            if (messages.size() > 0) {
                AwardMessageAdapter messageAdapter = new AwardMessageAdapter(this, messages);
                recyclerView.setAdapter(messageAdapter);

                messageAdapter.setOnItemClickListener(new AwardMessageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        try {
                            // Only one message can be selected: every item is cleared, the tapped
                            // one is set, and a redraw is posted.
                            for (int i = 0; i < messages.size(); i++) {
                                messages.get(i).setSelected(false);
                            }

                            messages.get(position).setSelected(true);

                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        recyclerView.getAdapter().notifyItemRangeChanged(0, messageAdapter.getItemCount());
                                    } catch (Exception e) {
                                        Logger.error(TAG, e);
                                    }
                                }
                            });
                        } catch (Exception e) {

                        }
                    }


                });

                Dialog finalDialog = dialog;
                submitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is marked as messaged at once and reverted if no message was
                        // chosen.
                        item.setIsMessaged(true);
                        adapter.notifyDataSetChanged();

                        String sentMessage = "";
                        // The last selected message wins, though item clicks keep at most one
                        // selected.
                        for (int i = 0; i < messages.size(); i++) {
                            if (messages.get(i).isSelected()) {
                                sentMessage = messages.get(i).getmString();
                            }
                        }

                        if (!TextUtils.isEmpty(sentMessage)) {
                            String yourMessageIsBeenSent = LanguagesKeySet.getInstance().getApp_award_your_message_has_been_sent("Your message has been sent!");
                            ActivityUtils.showMessage(BroadcastRecyclerActivityTest.this, yourMessageIsBeenSent);

                            ContentValues contentValues = new ContentValues();
                            contentValues.put("_moduleid", item.getModuleID());
                            contentValues.put("_broadcastid", item.getBroadcastID());
                            contentValues.put("_ismessaged", item.getIsMessaged());

                            ContentDbManager.getInstance().updateContent(BroadcastRecyclerActivityTest.this, getContentResolver(), BroadcastContract.CONTENT_URI, contentValues, false, "", null);

                            // The stat is reported with the activity's moduleId while the row
                            // update uses the item's module id.
                            BroadcastStatsReporter.reportBroadcastStatByLookup(item.getBroadcastID(), moduleId, "award", Actions.getInstance().getMessage(), sentMessage);

                            finalDialog.dismiss();
                        } else {
                            item.setIsMessaged(false);
                            adapter.notifyDataSetChanged();

                            Toast.makeText(BroadcastRecyclerActivityTest.this, LanguagesKeySet.getInstance().getApp_enter_message("Please select message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                Dialog finalDialog1 = dialog;
                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setIsMessaged(false);
                        adapter.notifyDataSetChanged();
                        finalDialog1.dismiss();
                    }
                });

                // The dialog is shown only when there is at least one message.
                dialog.show();
                setMaterialRippleWithGrayOnView(submitBtn);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // ==================== DEPENDENCY HANDLING ====================

    public void showDependencyDialog(String moduleID, String broadcastID, String message, String contentType, String isDependent, String subBroadcastID, String categoryType) {
        // selectedPosition ends at the last index matching both ids, for use when the content is
        // opened below.
        if (broadcasts != null && broadcasts.size() > 0) {
            for (int i = 0; i < broadcasts.size(); i++) {
                if (((Universal) broadcasts.get(i)).getModuleID().equalsIgnoreCase(moduleID) && ((Universal) broadcasts.get(i)).getBroadcastID().equalsIgnoreCase(broadcastID)) {
                    selectedPosition = i;
                }
            }
        }

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(LanguagesKeySet.getInstance().getApp_this_content_is_locked(getString(R.string.dependent_content_locked)));

            String dialogMessage;
            // Without a message the dialog shows a general locked text; with one it shows the
            // completion text, a blank line and the message.
            if (TextUtils.isEmpty(message)) {
                dialogMessage = LanguagesKeySet.getInstance().getApp_to_gain_access_for_this_content_seek_the_dependent_content(getString(R.string.dependent_content_message_2));
            } else {
                dialogMessage = LanguagesKeySet.getInstance().getApp_to_gain_access_for_this_content_you_will_need_to_complete_the_content(getString(R.string.dependent_content_message_1)) + "\n\n" + message;
            }
            builder.setMessage(dialogMessage);

            builder.setCancelable(false);

            builder.setPositiveButton(LanguagesKeySet.getInstance().getApp_ok("OK"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();

                    try {
                        // OK does more than close only when a message was given: it looks up the
                        // dependency by subBroadcastID.
                        if (!TextUtils.isEmpty(message)) {
                            DependentBroadcastID dependentBroadcastID = ContentSyncHelper.buildDependentBroadcastId(BroadcastRecyclerActivityTest.this, subBroadcastID);
                            // An unread dependency shows this dialog again for that item, which
                            // can chain through several, and resets selectedPosition to it.
                            if (!dependentBroadcastID.getRead()) {
                                showDependencyDialog(dependentBroadcastID.getModuleID(), dependentBroadcastID.getBroadcastID(), dependentBroadcastID.getTitle(), dependentBroadcastID.getType(), dependentBroadcastID.getIsApproved(), dependentBroadcastID.getLinkedBroadcastID(), dependentBroadcastID.getCategory());
                            } else {
                                // A read dependency opens the locked content, loading its row by
                                // module and broadcast id and passing the first match to the
                                // adapter with selectedPosition; nothing opens when no activity
                                // matches the content type.
                                final Intent iActivity = AppUtils.getContentIntent(BroadcastRecyclerActivityTest.this, contentType);
                                if (iActivity != null) {
                                    Logger.debug(TAG, "Opening Content : " + moduleID + "::" + broadcastID);

                                    String mSelection = "_moduleid=? AND _broadcastid=?";
                                    String[] mSelectionArgs = {"" + moduleID, "" + broadcastID};

                                    Cursor broadcastCursor = getContentResolver().query(BroadcastContract.CONTENT_URI, null, mSelection, mSelectionArgs, null);

                                    if (broadcastCursor != null && broadcastCursor.getCount() > 0) {
                                        ArrayList<Universal> items = Universal.retrieveFromDatabase(broadcastCursor);
                                        if (items.size() > 0) {

                                            if (adapter != null) {
                                                adapter.markReadAndOpen(selectedPosition, iActivity, items.get(0));
                                            }
                                        }

                                    }
                                    if (broadcastCursor != null) broadcastCursor.close();
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });

            builder.setNegativeButton(LanguagesKeySet.getInstance().getApp_cancel("Cancel"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            // The buttons are restyled after show because an AlertDialog creates them only when it
            // is shown.
            AlertDialog alertDialog = builder.show();
            if (alertDialog != null) {
                Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                nbutton.setBackgroundColor(Color.TRANSPARENT);
                nbutton.setTextColor(Color.GRAY);

                Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                pbutton.setBackgroundColor(Color.TRANSPARENT);
                pbutton.setTextColor(Color.BLACK);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // ==================== COMMENTS ====================

    public void toggleBottomSheet(Universal item) {
        try {
            // Loads the item's comments from the database before handing them to the comments
            // adapter.
            item.setBroadcastCommentsFromDatabase(getContentResolver());

            ArrayList<DortevexComment> broadcastComments = item.getBroadcastComments();
            commentsAdapter.setComments(broadcastComments, true);
            try {
                // Scrolls to the newest comment; an empty list gives -1, and any error is printed
                // and ignored.
                commentsRecyclerView.scrollToPosition(broadcastComments.size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            commentEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // A non-numeric total throws here and is caught below, so the sheet does not toggle.
            commentCount = Integer.parseInt(item.getTotalBroadcastComments());

            setCommentSendEditText(item);

            // Toggles: when not expanded the container is made visible and then expanded,
            // otherwise it is collapsed and then hidden.
            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                commentsBottomSheet.setVisibility(View.VISIBLE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                commentsBottomSheet.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCommentSendEditText(Universal item) {
        try {
            // The locals shadow the fields of the same names and describe the tapped item only.
            final String moduleId = item.getModuleID();
            final String broadcastId = item.getBroadcastID();
            boolean isArchived = item.getIsArchived();

            commentCount = Integer.parseInt(item.getTotalBroadcastComments());

            // Counts 1 to 9 get a leading zero: 7 shows "Comment (07)", 0 shows "Comment (0)" and
            // 12 shows "Comment (12)".
            if (commentCount != 0 && commentCount < 10) {
                commentCountText.setText("Comment (" + "0" + String.valueOf(commentCount) + ")");
            } else {
                commentCountText.setText("Comment (" + String.valueOf(commentCount) + ")");
            }

            // Archived broadcasts hide the input; otherwise a fresh send listener carrying this
            // item's ids replaces any earlier one.
            if (!isArchived) {
                commentInputContainer.setVisibility(View.VISIBLE);
                sendButton.setOnClickListener(new CommentSendClickListener(this, moduleId, broadcastId));
            } else {
                commentInputContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== UI STATE MANAGEMENT ====================

    private void updateFilterState(boolean isReloadRequired, boolean isFalseFilter) {
        try {
            if (adapter != null) {
                // Filter state lives in view tags; a tag never set turns into the text "null" by
                // concatenation, and that or "0" means no filter ids.
                String filterState = filterContainer.getTag() + "";
                String filterIds = filterIcon.getTag() + "";

                boolean isTagFilter = false;
                // The container tag turns on the tag filter when it is "true" or "1", e.g. ids tag
                // "3,5" with container tag unset gives setFilter(false, "3,5").
                if ((filterState.equalsIgnoreCase("true")) || (filterState.equalsIgnoreCase("1"))) {
                    isTagFilter = true;
                }

                if (filterIds.equalsIgnoreCase("null") || filterIds.equalsIgnoreCase("0")) {
                    filterIds = "";
                }

                adapter.setFilter(isTagFilter, filterIds);
                updateFilterButtons(isTagFilter, filterIds, isFalseFilter, isReloadRequired);
            }

            // The options menu is rebuilt even when the adapter is not ready.
            supportInvalidateOptionsMenu();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void updateFilterButtons(boolean isFilterEnabled, String isFilter, boolean isFalseFilter, boolean isReloadRequired) {
        try {
            // The filter icon looks active whenever filter ids are set.
            if (!TextUtils.isEmpty(isFilter)) {
                filterIcon.setImageDrawable(getResources().getDrawable(R.drawable.filter_active));
            } else {
                filterIcon.setImageDrawable(getResources().getDrawable(R.drawable.filter_inactive));
            }

            // Without isFalseFilter the switch follows isFilterEnabled; with it, View All is
            // forced on, and a toast says no filters apply when a reload was asked for.
            if (!isFalseFilter) {
                if (isFilterEnabled) {
                    // Show Unread selected, View All deselected
                    unreadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_on));
                    unreadButton.setTextColor(getResources().getColor(R.color.white));
                    viewAllButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_off));
                    viewAllButton.setTextColor(getResources().getColor(R.color.switch_selected_background));
                } else {
                    // Show View All selected, Unread deselected
                    viewAllButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_on));
                    viewAllButton.setTextColor(getResources().getColor(R.color.white));
                    unreadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_off));
                    unreadButton.setTextColor(getResources().getColor(R.color.switch_selected_background));
                }
            } else {
                // Show View All selected, Unread deselected
                viewAllButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_on));
                viewAllButton.setTextColor(getResources().getColor(R.color.white));
                unreadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_off));
                unreadButton.setTextColor(getResources().getColor(R.color.switch_selected_background));

                if (isReloadRequired)
                    Toast.makeText(BroadcastRecyclerActivityTest.this, LanguagesKeySet.getInstance().getApp_no_filters_applied("No Filters Applied"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public void updateEmptyState() {
        try {
            // Offline shows a fixed title and the offline message; online goes through
            // setEmptyStateVisible(0), so both branches show the empty layout.
            if (!AppUtils.isNetworkConnected()) {
                recyclerView.setVisibility(View.GONE);
                emptyStateLayout.setVisibility(View.VISIBLE);

                emptyTitleText.setText("Don't miss out!");

                String message = getResources().getString(R.string.offline_error_message);

                emptyMessageText.setText(message);
            } else {
                setEmptyStateVisible(0);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public void setEmptyStateVisible(int v) {
        try {
            // 0 shows the empty layout and hides the list; any other value does the reverse.
            if (v == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyStateLayout.setVisibility(View.VISIBLE);

                LanguagesKeySet.getInstance().getApp_welcome(getResources().getString(R.string.report_welcome));
                TextUtils.isEmpty(LanguagesKeySet.getInstance().getApp_welcome());

                AppUtils.boldAppCompatTextView(emptyTitleText);
                emptyTitleText.setText(LanguagesKeySet.getInstance().getApp_whoops(getResources().getString(R.string.whoops)));
                // Online shows the no data text and offline the offline text, both through the
                // same localization key.
                if (AppUtils.isNetworkConnected()) {
                    emptyMessageText.setText(LanguagesKeySet.getInstance().getApp_we_are_unable_to_find_data_that(getResources().getString(R.string.no_data_available)));
                } else {
                    emptyMessageText.setText(LanguagesKeySet.getInstance().getApp_we_are_unable_to_find_data_that(getResources().getString(R.string.offline_error_message)));
                }
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyStateLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // ==================== ACTIVITY RESULTS ====================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only filter result 1018 with RESULT_OK is handled; a null data intent throws and is
        // logged.
        if (requestCode == 1018 && resultCode == RESULT_OK) {
            try {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.containsKey("tag_parent_list")) {
                        parentTags = bundle.getParcelableArrayList("tag_parent_list");
                    }

                    if (bundle.containsKey("tag_child_list")) {
                        childTags = bundle.getParcelableArrayList("tag_child_list");
                    }
                }

                ArrayList<String> mTags = data.getStringArrayListExtra("tagFilter");

                // Chosen tags go into the icon tag as a comma-joined list and switch the filter
                // on; none chosen sets the tag to "0", which shows View All and the no-filters
                // toast.
                if (mTags != null && mTags.size() > 0) {
                    String mIds = StringUtils.join(mTags, ",");
                    Logger.debug("mIds", mIds);
                    filterIcon.setTag(mIds);
                    updateFilterState(true, false);
                } else {
                    Logger.debug("mIds", "0");
                    filterIcon.setTag("0");
                    updateFilterState(true, true);
                }
            } catch (Exception e) {
                try {
                    Logger.error(TAG, e);
                } catch (Exception ex) {
                    Logger.error(TAG, ex);
                }
            }
        }
    }

}
