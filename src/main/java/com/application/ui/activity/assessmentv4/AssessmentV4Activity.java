/*
 * Shows a filterable list of content items for one module, group or tag, and opens locked items
 * through a dependency dialog. When the device is online, items come from BroadcastRepository.
 * When it is offline, they come from ContentDbManager. Both sources report back through
 * onCompleteAction, which merges the results into the broadcasts list and hands it to the adapter.
 * onCreate reads the launch extras, snapshots cached ids and timestamps for the repository query,
 * and binds the views, and onResume reloads the list and registers receivers that mark an item
 * read or remove it. The View all / Unread switch and the tag filter screen store their choices in
 * view tags, and updateFilterState reads them back for the adapter.
 */
package com.application.ui.activity.assessmentv4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.CompletionListener;
import com.application.beans.DependentBroadcastID;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.TagFilterActivity;
import com.application.ui.kotlin.activity.search.ui.dashboard.SearchDashboardActivity;
import com.application.utils.ApplicationLoader;
import com.application.utils.shadow.ShadowView;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.apache.commons.lang3.StringUtils;

import unnamed.ActivityUtils;
import unnamed.BroadcastRepository;
import unnamed.AppUtils;
import unnamed.AssessmentV4Adapter;
import androidx.activity.OnBackPressedCallback;
import unnamed.BroadcastContract;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.CommentsAdapter;
import unnamed.ContentDbManager;
import unnamed.ContentSyncHelper;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.request.RequestOptions;
import unnamed.Logger;

/**
 * Registered as the CompletionListener for both the repository fetch and the database query, so
 * every loaded page arrives in onCompleteAction on this activity.
 */
public class AssessmentV4Activity extends BaseFontActivity implements CompletionListener {
    public static final String TAG = "AssessmentV4Activity";
    public ConstraintLayout rootConstraintLayout;
    public RelativeLayout rootRelativeLayout;
    public boolean isFromNotification = false;
    public boolean isFromNotificationCenter = false;
    public boolean isOnline = false;
    public boolean isArchived = false;
    public AppCompatImageView backgroundImage;
    public AppCompatImageView backButton;
    public AppCompatImageView searchButton;
    public AppCompatTextView titleText;
    public String title = "";
    public String moduleId = "";
    public String groupType = "";
    public String groupId = "";
    public String tagId = "";
    public AppCompatTextView emptyTitle;
    public AppCompatTextView emptyMessage;
    public AppCompatButton refreshButton;
    public ShadowView shadowView;
    public FrameLayout emptyContainer;
    public AppCompatTextView viewAllButton;
    public AppCompatTextView unreadButton;
    public AppCompatImageView filterIcon;
    public LinearLayout tagFilterLayout;
    /**
     * Kept as a string from the launch extra. refreshCurrentItem decrements it, and the back
     * handler parses it with Integer.parseInt, so it must always hold a decimal integer.
     */
    public String unreadCount = "0";
    public int previousCount = 0;
    /**
     * Despite its name, refreshCurrentItem stores the adapter's unread count here, not a list
     * position. It is compared against previousCount to decide whether unreadCount drops by one.
     */
    public int lastPosition = 0;
    /**
     * The list the adapter shows, holding Universal items. updateBroadcastList keeps it newest
     * first, and a refresh empties it before new items are merged in.
     */
    public ArrayList broadcasts = new ArrayList();
    public RecyclerView broadcastList;
    public AssessmentV4Adapter broadcastAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Filled by loadBroadcastIds from at most 50 cached rows. Together with topUnixTimestamp,
     * bottomUnixTimestamp and broadcastIdList below, it is sent with every repository fetch in
     * loadBroadcastPage.
     */
    public ArrayList broadcastIds = new ArrayList();
    public String topUnixTimestamp = "";
    public String bottomUnixTimestamp = "";
    public String broadcastIdList = "";
    /**
     * Both tag lists go out to TagFilterActivity as extras and are replaced in onActivityResult by
     * whatever that screen returns.
     */
    public ArrayList tagChildList = new ArrayList();
    public ArrayList tagParentList = new ArrayList();
    /**
     * These flags are strings from the intent, not booleans. updateBroadcastList only restricts
     * items to tagId when isTagListEnabled equals "true" in any letter case.
     */
    public String isFilterEnabled = "false";
    public String isTagListEnabled = "false";
    public View bottomSheetView;
    public LinearLayout bottomSheetContainer;
    public LinearLayout commentContainer;
    public AppCompatEditText commentInput;
    public ImageView sendIcon;
    public AppCompatTextView commentLabel;
    public RecyclerView commentList;
    public CommentsAdapter commentAdapter;
    public BottomSheetBehavior bottomSheet;
    /**
     * Listens for the "updateRemoteWipe" action and removes the item whose id arrives in the
     * "broadcastId" extra. It is registered in onStart and again in onResume, and unregistered in
     * onDestroy.
     */
    public BroadcastReceiver remoteWipeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String broadcastID = intent.getStringExtra("broadcastId");
            Logger.debug(AssessmentV4Activity.TAG, "Line 856 -> RemoteWipe: " + broadcastID);
            AssessmentV4Activity.this.handleRemoteWipe(broadcastID);
        }
    };
    /**
     * Listens for "updateReadStatus" and marks the matching item as read. Unlike the wipe
     * receiver, it is registered only in onResume.
     */
    public BroadcastReceiver readStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String broadcastID = intent.getStringExtra("broadcastId");
            AssessmentV4Activity.this.onReadStatusUpdate(broadcastID);
        }
    };
    /**
     * Set by showLockedDialog to the list index of the locked item. The value is passed to the
     * adapter when the content is finally launched. It stays -1, or at its last found value, when
     * no item matches.
     */
    public int lockedPosition = -1;
    public int pageIndex = 0;

    /**
     * Rebuilds the filter from two view tags: tagFilterLayout holds the unread flag and filterIcon
     * holds the comma-joined tag ids. It passes both to the adapter and then restyles the switch.
     * Nothing is filtered while the adapter is still null.
     */
    private void updateFilterState(boolean showNoFiltersToast, boolean unreadSelected) {
        boolean filterApplied;
        try {
            if (this.broadcastAdapter != null) {
                String filterTag = "" + this.tagFilterLayout.getTag();
                String tagIdTag = "" + this.filterIcon.getTag();
                boolean enabled = false;
                // Prefixing "" turns a missing tag into the text "null", so a null tag counts as
                // not filtered. The View all and Unread buttons store "false" and "true", and "1"
                // is also accepted, in any letter case.
                if (filterTag.equalsIgnoreCase("true") || filterTag.equalsIgnoreCase("1")) {
                    filterApplied = true;
                } else {
                    filterApplied = false;
                }
                // "null" and "0" both mean no tag filter and become the empty string. For example,
                // onActivityResult stores "0" when the user picks no tags, so the adapter receives
                // "". A tag of "4,9" passes through unchanged.
                if (tagIdTag.equalsIgnoreCase("null") || tagIdTag.equalsIgnoreCase("0")) {
                    enabled = true;
                }
                if (enabled) {
                    tagIdTag = "";
                }
                this.broadcastAdapter.setFilter(filterApplied, tagIdTag);
                applyFilterStyle(filterApplied, tagIdTag, unreadSelected, showNoFiltersToast);
            }
            // The options menu is invalidated even when the adapter is missing, so menu items
            // rebuild on every call.
            supportInvalidateOptionsMenu();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Only changes appearance. The filter icon shows the applied drawable whenever tag ids are
     * present. The two switch buttons swap their on/off backgrounds and text colours to match the
     * chosen mode.
     */
    private void applyFilterStyle(boolean filterApplied, String tagIdTag, boolean unreadSelected, boolean showNoFiltersToast) {
        try {
            if (!TextUtils.isEmpty(tagIdTag)) {
                this.filterIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter_not_apply_applied));
            } else {
                this.filterIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter_normal));
            }
            // Three outcomes. If unreadSelected is false and the unread flag is set, Unread is
            // highlighted. If unreadSelected is false and the flag is not set, View all is
            // highlighted. If unreadSelected is true, View all is highlighted whatever the flag
            // says, and a toast may follow.
            if (!unreadSelected) {
                if (filterApplied) {
                    this.unreadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_on));
                    this.unreadButton.setTextColor(getResources().getColor(R.color.white));
                    this.viewAllButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_off));
                    this.viewAllButton.setTextColor(getResources().getColor(R.color.switch_selected_background));
                    return;
                }
                this.viewAllButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_on));
                this.viewAllButton.setTextColor(getResources().getColor(R.color.white));
                this.unreadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_off));
                this.unreadButton.setTextColor(getResources().getColor(R.color.switch_selected_background));
                return;
            }
            this.viewAllButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_on));
            this.viewAllButton.setTextColor(getResources().getColor(R.color.white));
            this.unreadButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_off));
            this.unreadButton.setTextColor(getResources().getColor(R.color.switch_selected_background));
            // The toast appears only in the unreadSelected branch. In practice that is when
            // onActivityResult receives an empty tag list and calls updateFilterState(true, true).
            if (showNoFiltersToast) {
                Toast.makeText(this, LanguagesKeySet.getInstance().getApp_no_filters_applied("No Filters Applied"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    /**
     * Offline path: queries the local content store asynchronously and reports back to
     * onCompleteAction. The single tagId is wrapped in a one-element array. The timestamp is ""
     * for a first page, or the last item's timestamp when handleLoadedBroadcasts asks for the next
     * page.
     */
    private void fetchBroadcasts(boolean byPassChecks, String timestamp) {
        ContentDbManager.getInstance().queryItemsAsync(this, this.isArchived, this.moduleId, "",  this.groupId, new String[]{this.tagId},  "", timestamp, byPassChecks, "Loading broadcasts...", this);
    }

    /**
     * Each extra overwrites a field default only when present, and each value is logged. Any
     * exception is caught once for the whole block, so fields read before a failure keep their new
     * values.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                this.isFromNotification = intent.getBooleanExtra("isFromNotification", false);
                Logger.debug(TAG, "isFromNotification : " + String.valueOf(this.isFromNotification));
                this.isFromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
                Logger.debug(TAG, "isFromNotificationCenter : " + String.valueOf(this.isFromNotificationCenter));
                this.isOnline = intent.getBooleanExtra("isOnline", false);
                Logger.debug(TAG, "isOnlineModule : " + String.valueOf(this.isOnline));
                this.isArchived = intent.getBooleanExtra("IsArchived", false);
                Logger.debug(TAG, "isArchived : " + String.valueOf(this.isArchived));
                if (intent.hasExtra("UnreadCount")) {
                    this.unreadCount = intent.getStringExtra("UnreadCount");
                    Logger.debug(TAG, "mUnreadCount : " + this.unreadCount);
                }
                if (intent.hasExtra("title")) {
                    this.title = intent.getStringExtra("title");
                    Logger.debug(TAG, "mTitle : " + this.title);
                }
                if (intent.hasExtra("moduleId")) {
                    this.moduleId = intent.getStringExtra("moduleId");
                    Logger.debug(TAG, "mModuleId : " + this.moduleId);
                }
                try {
                    // Forces online mode when the module's name is "Course" in any case. A
                    // non-numeric moduleId throws NumberFormatException here, which is caught, so
                    // isOnline then keeps its extra value.
                    if (!TextUtils.isEmpty(this.moduleId) && AppUtils.getModuleName(Integer.parseInt(this.moduleId)).equalsIgnoreCase("Course")) {
                        this.isOnline = true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (intent.hasExtra("groupType")) {
                    this.groupType = intent.getStringExtra("groupType");
                    Logger.debug(TAG, "mGroupType : " + this.groupType);
                }
                if (intent.hasExtra("groupId")) {
                    this.groupId = intent.getStringExtra("groupId");
                    Logger.debug(TAG, "mGroupId : " + this.groupId);
                }
                if (intent.hasExtra("TagID")) {
                    this.tagId = intent.getStringExtra("TagID");
                    Logger.debug(TAG, "mTagId : " + this.tagId);
                }
                if (intent.hasExtra("IsFilterEnabled")) {
                    this.isFilterEnabled = intent.getStringExtra("IsFilterEnabled");
                }
                if (intent.hasExtra("IsTagListEnabled")) {
                    this.isTagListEnabled = intent.getStringExtra("IsTagListEnabled");
                }
            } catch (Exception exception) {
                Logger.error(TAG, exception);
            }
        }
    }

    /**
     * Maps to loadBroadcastPage with skipDbFetch as isRefresh and byPassChecks as reverse.
     * showMessage is always false and forceRefresh always true, so the result always comes back to
     * this activity.
     */
    public void loadBroadcastsFromList(ArrayList incoming, boolean skipDbFetch, boolean byPassChecks) {
        loadBroadcastPage(incoming, skipDbFetch, false, byPassChecks, true);
    }

    /**
     * Empties the list and asks the repository for a fresh first page. Passing an empty incoming
     * list with isRefresh true clears broadcasts, so both timestamps sent are empty strings.
     */
    public final void reloadFromDatabase(boolean byPassChecks) {
        loadBroadcastPage(new ArrayList(), true, false, byPassChecks, true);
    }

    /**
     * Online, it pages the repository without clearing the list, forwarding skipDbFetch as the
     * reverse flag. Offline with items, it queries the database from the oldest item's timestamp.
     * Offline with no items, it falls back to the repository path.
     */
    public void handleLoadedBroadcasts(ArrayList broadcasts, boolean byPassChecks, boolean skipDbFetch) {
        if (AppUtils.isNetworkConnected()) {
            loadBroadcastsFromList(broadcasts, false, skipDbFetch);
        } else if (broadcasts.size() > 0) {
            fetchBroadcasts(skipDbFetch, ((Universal) broadcasts.get(broadcasts.size() - 1)).getUnixTimestamp());
        } else {
            loadBroadcastsFromList(broadcasts, false, skipDbFetch);
        }
    }

    /**
     * isRefresh replaces broadcasts with the deduplicated incoming items before the timestamps are
     * computed. The fetch itself runs asynchronously and reports back to onCompleteAction only
     * when forceRefresh is true.
     */
    private void loadBroadcastPage(ArrayList incoming, boolean isRefresh, boolean showMessage, boolean reverse, boolean forceRefresh) {
        String timestamp;
        if (isRefresh) {
            this.broadcasts.clear();
            for (int i = 0; i < incoming.size(); i++) {
                // Duplicates are skipped using Universal.equals, so the first occurrence of an
                // item wins and the incoming order is kept.
                if (!this.broadcasts.contains(incoming.get(i))) {
                    this.broadcasts.add((Universal) incoming.get(i));
                }
            }
        }
        // Newest timestamp, newest + 1 and oldest timestamp of the current list, used for paging
        String firstTimestamp = "";
        String nextTimestamp = "";
        String lastTimestamp = "";
        // For example, with a first item stamped "1700000500" and a last one stamped "1700000100",
        // nextTimestamp is "1700000501". If parsing fails, nextTimestamp and lastTimestamp stay
        // empty while firstTimestamp keeps its value.
        if (this.broadcasts.size() > 0) {
            try {
                firstTimestamp = ((Universal) this.broadcasts.get(0)).getUnixTimestamp();
                nextTimestamp = String.valueOf(Long.parseLong(firstTimestamp) + 1);
                lastTimestamp = ((Universal) this.broadcasts.get(this.broadcasts.size() - 1)).getUnixTimestamp();
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }
        BroadcastRepository apiClient = BroadcastRepository.getInstance();
        // forceRefresh asks from the oldest item's timestamp, otherwise from just past the newest.
        // Both callers in this class pass true, so lastTimestamp is what is sent.
        if (forceRefresh) {
            timestamp = lastTimestamp;
        } else {
            timestamp = nextTimestamp;
        }
        // Because showMessage is false for every caller here, the loader label is the localized
        // "Loading...".
        apiClient.fetchListAsync(this, this.moduleId, "", this.groupType, this.groupId, this.tagId, showMessage, firstTimestamp, timestamp, reverse, showMessage ? LanguagesKeySet.getInstance().getApp_loader_refreshing("Refreshing...") : LanguagesKeySet.getInstance().getApp_loader_updating("Loading..."), forceRefresh ? this : null, isRefresh, false, this.topUnixTimestamp, this.bottomUnixTimestamp, this.broadcastIdList);
    }

    private void initViews() {
        this.rootConstraintLayout = findViewById(R.id.root_layout);
        this.rootRelativeLayout = findViewById(R.id.assessment_v4_root);
        this.backgroundImage = findViewById(R.id.assessment_v4_background);
        // Loads the raw resource into the background image with only the source data cached on
        // disk.
        Glide.with(this).load(R.raw.ic_whoops).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)).into(this.backgroundImage);
        this.backButton = findViewById(R.id.assessment_v4_back);
        this.searchButton = findViewById(R.id.assessment_v4_search);
        this.titleText = findViewById(R.id.assessment_v4_title);
        this.emptyTitle = findViewById(R.id.error_title);
        this.emptyMessage = findViewById(R.id.error_description);
        this.refreshButton = findViewById(R.id.error_retry_button);
        // Sets a localized text with the string resource as fallback. Lines further down may
        // replace it again if the no-argument getter returns non-empty text.
        this.refreshButton.setText(LanguagesKeySet.getInstance().getApp_refresh_button(getResources().getString(R.string.assessment_v4_refresh)));
        this.shadowView = findViewById(R.id.assessment_v4_empty_shadow);
        this.emptyContainer = findViewById(R.id.assessment_v4_empty_container);
        this.viewAllButton = findViewById(R.id.assessment_v4_view_all);
        this.unreadButton = findViewById(R.id.assessment_v4_unread);
        this.filterIcon = findViewById(R.id.assessment_v4_filter);
        this.tagFilterLayout = findViewById(R.id.assessment_v4_tag_filter);
        this.broadcastList = findViewById(R.id.assessment_v4_list);
        this.swipeRefreshLayout = findViewById(R.id.assessment_v4_swipe_refresh);
        this.bottomSheetView = findViewById(R.id.assessment_v4_sheet_overlay);
        this.bottomSheetContainer = findViewById(R.id.assessment_v4_sheet);
        this.commentContainer = findViewById(R.id.assessment_v4_comment_container);
        this.commentInput = findViewById(R.id.feed_comment_input);
        this.commentInput.setHint(LanguagesKeySet.getInstance().getApp_discussion_forum_type_your_comment("Write your comment here..."));
        this.sendIcon = findViewById(R.id.feed_send_button);
        this.commentLabel = findViewById(R.id.assessment_v4_comment_label);
        this.commentList = findViewById(R.id.assessment_v4_comment_list);
        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(this);
        this.commentList.setLayoutManager(commentLayoutManager);
        this.commentAdapter = new CommentsAdapter(this);
        this.commentList.setAdapter(this.commentAdapter);
        this.commentAdapter.notifyDataSetChanged();
        AppUtils.applyTypeface(this.commentLabel);
        // The watcher's three callbacks are all empty, so typing in the comment box triggers no
        // behaviour here.
        this.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The back handler registered in onCreate reads this field. A back press before initViews
        // finishes would therefore find it null.
        this.bottomSheet = BottomSheetBehavior.from(this.bottomSheetContainer);
        this.bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float slideOffset) {
            }

            @Override
            public void onStateChanged(View view, int newState) {
                // Expanded shows the overlay and logs the comments view. Collapsed hides it.
                // Other states leave it as it is.
                if (newState != BottomSheetBehavior.STATE_EXPANDED && newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    AssessmentV4Activity.this.bottomSheetView.setVisibility(View.GONE);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    AssessmentV4Activity.this.bottomSheetView.setVisibility(View.VISIBLE);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisited("Comments View", null, null, null);
                    }
                }
            }
        });
        // Localized labels replace the layout text only when non-empty. A missing key leaves the
        // XML text in place.
        try {
            String tmpTxt = LanguagesKeySet.getInstance().getApp_view_all_button();
            if (!TextUtils.isEmpty(tmpTxt)) {
                this.viewAllButton.setText(tmpTxt);
            }
            String tmpTxt2 = LanguagesKeySet.getInstance().getApp_unread_button();
            if (!TextUtils.isEmpty(tmpTxt2)) {
                this.unreadButton.setText(tmpTxt2);
            }
            String tmpTxt3 = LanguagesKeySet.getInstance().getApp_refresh_button();
            if (!TextUtils.isEmpty(tmpTxt3)) {
                this.refreshButton.setText(tmpTxt3);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void setupLayoutManager() {
        try {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            this.broadcastList.setLayoutManager(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nested scrolling is turned off on the list before the adapter is attached. The adapter must
     * exist before onResume, which calls notifyDataSetChanged on it unguarded.
     */
    private void setupAdapter() {
        this.broadcastList.setNestedScrollingEnabled(false);
        this.broadcastAdapter = new AssessmentV4Adapter(this);
        this.broadcastList.setAdapter(this.broadcastAdapter);
    }

    private void setupTitle() {
        try {
            Logger.debug(TAG, "Line 523 -> mTitle: " + this.title);
            // An empty title falls back to the module key. Group types "1" and "2" then override
            // even a title that came from the intent, using the group title for groupId and tagId.
            if (TextUtils.isEmpty(this.title)) {
                this.title = AppUtils.getModuleKey(this.moduleId);
            }
            if (!TextUtils.isEmpty(this.groupType) && (this.groupType.equalsIgnoreCase("1") || this.groupType.equalsIgnoreCase("2"))) {
                this.title = AppUtils.getGroupTitle(this, this.groupId, this.tagId);
            }
            this.titleText.setText(this.title);
            AppUtils.applyTypeface(this.titleText);
            // The analytics screen name is the final title plus " List", so it reflects any group
            // override above.
            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().screenVisited(this.title + " List", null, null, null);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void setClickListeners() {
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AssessmentV4Activity.this.onBackPressed();
            }
        });
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the search screen limited to this module, passing moduleId, groupId, TagID
                // and title. Failures are logged instead of thrown.
                try {
                    Intent intent = new Intent(AssessmentV4Activity.this, SearchDashboardActivity.class);
                    intent.putExtra("category", "dortevex");
                    intent.putExtra("moduleFilter", true);
                    intent.putExtra("moduleId", AssessmentV4Activity.this.moduleId);
                    intent.putExtra("groupId", AssessmentV4Activity.this.groupId);
                    intent.putExtra("TagID", AssessmentV4Activity.this.tagId);
                    intent.putExtra("title", AssessmentV4Activity.this.title);
                    intent.putExtra("isModuleSearch", true);
                    AssessmentV4Activity.this.startActivity(intent);
                    ActivityUtils.animateEnter(AssessmentV4Activity.this);
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }
        });
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the list and reloads. The spinner stops at once, because loadBroadcasts
                // only starts an asynchronous fetch.
                AssessmentV4Activity.this.broadcasts.clear();
                AssessmentV4Activity.this.loadBroadcasts(true);
                AssessmentV4Activity.this.swipeRefreshLayout.setRefreshing(false);
            }
        });
        this.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AssessmentV4Activity.this.broadcasts.clear();
                AssessmentV4Activity.this.loadBroadcasts(true);
            }
        });
        // As the feed's: the filter icon opens the tag filter screen (its reply is request 1018),
        // and View all and Unread set the unread filter in tagFilterLayout's tag.
        this.filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AssessmentV4Activity.this, TagFilterActivity.class);
                intent.putExtra("moduleId", AssessmentV4Activity.this.moduleId);
                intent.putExtra("tag_parent_list", AssessmentV4Activity.this.tagParentList);
                intent.putExtra("tag_child_list", AssessmentV4Activity.this.tagChildList);
                AssessmentV4Activity.this.startActivityForResult(intent, 1018);
                ActivityUtils.applyOpenTransition(AssessmentV4Activity.this);
            }
        });
        this.viewAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AssessmentV4Activity.this.tagFilterLayout.setTag(String.valueOf(false));
                AssessmentV4Activity.this.updateFilterState(false, false);
            }
        });
        this.unreadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AssessmentV4Activity.this.tagFilterLayout.setTag(String.valueOf(true));
                AssessmentV4Activity.this.updateFilterState(false, false);
            }
        });
    }

    /**
     * A status of 0 shows the empty state. Any other value shows the list.
     */
    public void setEmptyVisibility(int status) {
        try {
            if (status == 0) {
                this.broadcastList.setVisibility(View.GONE);
                this.emptyContainer.setVisibility(View.VISIBLE);
                String tmpTxt = getResources().getString(R.string.app_welcome);
                String tmpTxt2 = LanguagesKeySet.getInstance().getApp_welcome(tmpTxt);
                if (TextUtils.isEmpty(LanguagesKeySet.getInstance().getApp_welcome())) {
                    tmpTxt2 = tmpTxt;
                }
                AppUtils.applyTypeface(this.emptyTitle);
                this.emptyTitle.setText(LanguagesKeySet.getInstance().getApp_whoops(getResources().getString(R.string.app_whoops)));
                // The message depends on connectivity at call time: the no-data text when online,
                // the no-internet text when offline. Both go through the same localization getter
                // with a different fallback.
                if (AppUtils.isNetworkConnected()) {
                    this.emptyMessage.setText(LanguagesKeySet.getInstance().getApp_we_are_unable_to_find_data_that(getResources().getString(R.string.app_no_notifications)));
                } else {
                    this.emptyMessage.setText(LanguagesKeySet.getInstance().getApp_we_are_unable_to_find_data_that(getResources().getString(R.string.login_no_internet)));
                }
            } else {
                this.broadcastList.setVisibility(View.VISIBLE);
                this.emptyContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Runs only for an empty group type or "0". It snapshots cached ids and timestamps for the
     * module, or for the module and its tags, and these are later sent to the repository. On
     * failure the previous values stay in place.
     */
    private void loadBroadcastIds() {
        try {
            if (TextUtils.isEmpty(this.groupType) || this.groupType.equalsIgnoreCase("0")) {
                this.broadcastIds.clear();
                String selection = "_moduleid=?";
                String[] selectionArgs = {this.moduleId};
                // For example, tagId "12, 15" produces the selection "_tagid IN (?,?) AND
                // _moduleid=?" with arguments ["12", "15", moduleId]. Each id is trimmed.
                if (!this.tagId.equalsIgnoreCase("")) {
                    String[] tagIds = this.tagId.split(",");
                    String[] placeholders = new String[tagIds.length];
                    selectionArgs = new String[tagIds.length + 1];
                    for (int i = 0; i < tagIds.length; i++) {
                        placeholders[i] = "?";
                        selectionArgs[i] = tagIds[i].trim();
                    }
                    selectionArgs[tagIds.length] = this.moduleId;
                    selection = "_tagid IN (" + TextUtils.join(",", placeholders) + ") AND _moduleid=?";
                }
                Logger.debug(TAG, selection);
                Logger.debug(TAG, Arrays.toString(selectionArgs));
                // The LIMIT is appended to the sort order, so at most 50 rows return, ordered by
                // priority and then newest timestamp.
                Cursor cursor = getContentResolver().query(BroadcastContract.CONTENT_URI, null, selection, selectionArgs, "_priority DESC, _unixtimestamp DESC LIMIT 50");
                if (cursor != null && cursor.getCount() > 0) {
                    this.broadcastIds = Universal.retrieveBroadcastListIdsFromDB(cursor);
                }
                if (!(cursor == null || cursor.isClosed())) {
                    cursor.close();
                }
                // Top and bottom timestamps and the id list are set only when two or more rows
                // exist. With exactly one row they keep their previous values, which are empty on
                // first load.
                if (this.broadcastIds.size() > 1) {
                    this.topUnixTimestamp = ((Universal) this.broadcastIds.get(0)).getUnixTimestamp();
                    this.bottomUnixTimestamp = ((Universal) this.broadcastIds.get(this.broadcastIds.size() - 1)).getUnixTimestamp();
                    ArrayList idList = new ArrayList();
                    idList.clear();
                    for (int i = 0; i < this.broadcastIds.size(); i++) {
                        idList.add(((Universal) this.broadcastIds.get(i)).getBroadcastID());
                    }
                    this.broadcastIdList = StringUtils.join(idList, ",");
                }
                Logger.debug(TAG, "mTopUnixTimestamp " + this.topUnixTimestamp);
                Logger.debug(TAG, "mBottomUnixTimestamp " + this.bottomUnixTimestamp);
                Logger.debug(TAG, "mBroadcastIDList " + this.broadcastIdList);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Marks the first item whose id matches, ignoring case, as read. It then notifies the adapter
     * from that index to the end and hands it the whole list again.
     */
    private void markBroadcastRead(String broadcastID) {
        int index = 0;
        int i = 0;
        while (true) {
            if (i >= this.broadcasts.size()) {
                break;
            }
            Universal broadcast = (Universal) this.broadcasts.get(i);
            Logger.debug(TAG, "Line 864 -> BroadcastID: " + broadcast.getBroadcastID());
            if (broadcast.getBroadcastID().equalsIgnoreCase(broadcastID)) {
                broadcast.setIsRead(true);
                this.broadcasts.set(i, broadcast);
                index = i;
                break;
            }
            i++;
        }
        this.broadcastAdapter.notifyItemChanged(index);
        this.broadcastAdapter.notifyItemRangeChanged(index, this.broadcasts.size());
        this.broadcastAdapter.setItems(this.broadcasts, true);
    }

    /**
     * Removes only the first item whose id matches, ignoring case, and refreshes the adapter from
     * that index onward.
     */
    private void removeBroadcast(String broadcastID) {
        int index = 0;
        int i = 0;
        while (true) {
            if (i >= this.broadcasts.size()) {
                break;
            }
            Universal broadcast = (Universal) this.broadcasts.get(i);
            Logger.debug(TAG, "Line 864 -> BroadcastID: " + broadcast.getBroadcastID());
            if (broadcast.getBroadcastID().equalsIgnoreCase(broadcastID)) {
                this.broadcasts.remove(i);
                index = i;
                break;
            }
            i++;
        }
        this.broadcastAdapter.notifyItemRemoved(index);
        this.broadcastAdapter.notifyItemRangeChanged(index, this.broadcasts.size());
        this.broadcastAdapter.setItems(this.broadcasts, true);
        // Removing the last item switches the screen to the empty state.
        if (this.broadcasts.isEmpty()) {
            setEmptyVisibility(0);
        }
    }

    /**
     * Merges a loaded page into broadcasts, sorts the result and pushes it to the adapter. The
     * loader is dismissed even when the adapter is still null. In that case the list is only
     * cleared, if isRefresh is set.
     */
    private void updateBroadcastList(ArrayList broadcasts, boolean isRefresh, int baseService, int serviceAction) {
        if (isRefresh) {
            this.broadcasts.clear();
        }
        if (this.broadcastAdapter != null) {
            if (broadcasts.size() > 0) {
                for (int i = 0; i < broadcasts.size(); i++) {
                    // An item is kept only if it is not already present and its archived flag
                    // matches this screen's. When isTagListEnabled is "true", its tag id must also
                    // equal tagId, ignoring case.
                    if (!this.broadcasts.contains(broadcasts.get(i)) && this.isArchived == ((Universal) broadcasts.get(i)).getIsArchived()) {
                        if (this.isTagListEnabled.equalsIgnoreCase("true")) {
                            if (this.tagId.equalsIgnoreCase(((Universal) broadcasts.get(i)).getTagID())) {
                                this.broadcasts.add((Universal) broadcasts.get(i));
                            }
                        } else {
                            this.broadcasts.add((Universal) broadcasts.get(i));
                        }
                    }
                }
            } else if (baseService == 1000 && serviceAction == 1002) {
                this.broadcastAdapter.setEndOfList(true);
            } else if (baseService == 1000 && serviceAction == 1003) {
                this.broadcastAdapter.setEndOfList(false);
            }
            try {
                // Newest first
                Collections.sort(this.broadcasts, new Comparator<Universal>() {
                    @Override
                    public int compare(Universal mob1, Universal mob2) {
                        Logger.debug(AssessmentV4Activity.TAG, "Compare : " + mob1.getUnixTimestamp() + " WITH " + mob2.getUnixTimestamp());
                        // Timestamps are compared as strings, and multiplying by -1 puts the
                        // larger one first. For example, "1700000500" sorts before "1700000100".
                        return mob1.getUnixTimestamp().compareTo(mob2.getUnixTimestamp()) * -1;
                    }
                });
            } catch (Exception e2) {
                Logger.error(TAG, e2);
            }
            this.broadcastAdapter.setItems(this.broadcasts, true);
        }
        AppUtils.dismissLoader();
    }

    /**
     * Online, it refreshes from the repository. Offline, it queries the local store from the start
     * with an empty timestamp. In both cases forceSync is passed on as the bypass flag.
     */
    public final void loadBroadcasts(boolean forceSync) {
        if (AppUtils.isNetworkConnected()) {
            reloadFromDatabase(forceSync);
        } else {
            fetchBroadcasts(forceSync, "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply for request 1018 is handled. The tag lists are replaced only
        // for the keys the returned bundle contains.
        if (requestCode == 1018 && resultCode == RESULT_OK) {
            try {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.containsKey("tag_parent_list")) {
                        this.tagParentList = bundle.getParcelableArrayList("tag_parent_list");
                    }
                    if (bundle.containsKey("tag_child_list")) {
                        this.tagChildList = bundle.getParcelableArrayList("tag_child_list");
                    }
                }
                // Chosen tag ids are comma-joined into the filter icon's tag. For example, ["4",
                // "9"] becomes "4,9". An empty or missing list stores "0" and clears the filter,
                // with the no-filters toast.
                ArrayList<String> tagIds = data.getStringArrayListExtra("tagFilter");
                if (tagIds == null || tagIds.size() <= 0) {
                    Logger.debug("mIds", "0");
                    this.filterIcon.setTag("0");
                    updateFilterState(true, true);
                    return;
                }
                String mIds = StringUtils.join(tagIds, ",");
                Logger.debug("mIds", mIds);
                this.filterIcon.setTag(mIds);
                updateFilterState(true, false);
            } catch (Exception e) {
                try {
                    Logger.error(TAG, e);
                } catch (Exception e2) {
                    Logger.error(TAG, e2);
                }
            }
        }
    }

    @Override
    public void onCompleteAction(ArrayList broadcasts, int baseService, int serviceAction, boolean isRefresh) {
        try {
            AppUtils.dismissLoader();
            if (baseService == 3000) {
                if (AppUtils.isNetworkConnected()) {
                    reloadFromDatabase(this.broadcasts.isEmpty());
                } else {
                    updateBroadcastList(broadcasts, isRefresh, baseService, serviceAction);
                }
            } else if (baseService == 1000) {
                updateBroadcastList(broadcasts, isRefresh, baseService, serviceAction);
            }
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_v4);
        setSecurity();
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // With the comments sheet expanded, back closes the sheet instead of leaving.
                if (AssessmentV4Activity.this.bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    AssessmentV4Activity.this.bottomSheetView.setVisibility(View.GONE);
                    AssessmentV4Activity.this.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (AssessmentV4Activity.this.isFromNotificationCenter) {
                    AssessmentV4Activity.this.finish();
                } else if (AssessmentV4Activity.this.isFromNotification) {
                    AssessmentV4Activity.this.startActivity(new Intent(AssessmentV4Activity.this, MotherActivity.class));
                    AssessmentV4Activity.this.finish();
                } else {
                    // Returns the launch intent with UnreadCount replaced by an int, so the caller
                    // sees the count after any decrements made in refreshCurrentItem.
                    Intent data = AssessmentV4Activity.this.getIntent();
                    data.putExtra("UnreadCount", Integer.parseInt(AssessmentV4Activity.this.unreadCount));
                    AssessmentV4Activity.this.setResult(RESULT_OK, data);
                    AssessmentV4Activity.this.finish();
                    ActivityUtils.animateExit(AssessmentV4Activity.this);
                }
            }
        });
        try {
            // Order matters. Intent data supplies moduleId, groupType and tagId to
            // loadBroadcastIds, and initViews binds the views that the layout manager, adapter,
            // title and listeners use.
            getIntentData();
            loadBroadcastIds();
            initViews();
            setupLayoutManager();
            setupAdapter();
            setupTitle();
            setClickListeners();
            AppUtils.applyEdgeToEdge(this.rootConstraintLayout, getWindow(), this);
            AppUtils.applyInsetsPadding(this.rootRelativeLayout, getWindow(), this);
            setSwipeRefreshLayoutCustomisation(this.swipeRefreshLayout, false);
            // For online modules with a connection, cached rows are deleted by groupId, or by
            // moduleId when no group is set. This runs after loadBroadcastIds has already taken
            // its snapshot of those rows.
            if (this.isOnline && AppUtils.isNetworkConnected()) {
                if (!TextUtils.isEmpty(this.groupId)) {
                    getContentResolver().delete(BroadcastContract.CONTENT_URI, "_groupid=?", new String[]{this.groupId});
                } else if (!TextUtils.isEmpty(this.moduleId)) {
                    getContentResolver().delete(BroadcastContract.CONTENT_URI, "_moduleid=?", new String[]{this.moduleId});
                }
            }
            // A separate "FCM Clicked" event is sent only when the screen was opened from a
            // notification. The "Open" and module-open events are sent on every creation.
            if (MixPanel.getInstance() != null) {
                if (this.isFromNotification) {
                    MixPanel.getInstance().actionPerformed(this.moduleId + " - " + AppUtils.getModuleKey(this.moduleId) + " - FCM Clicked", null, null, null, "", null, null, null, null, null, null, null, this.moduleId + " - " + AppUtils.getModuleKey(this.moduleId) + " - FCM Clicked", AppUtils.getModuleKey(this.moduleId), null);
                }
                MixPanel.getInstance().actionPerformed(this.moduleId + " - " + AppUtils.getModuleKey(this.moduleId) + " - Open", null, null, null, "", null, null, null, null, null, null, null, this.moduleId + " - " + AppUtils.getModuleKey(this.moduleId) + " - Open", AppUtils.getModuleKey(this.moduleId), null);
                MixPanel.getInstance().module_Open_event(AppUtils.getModuleKey(this.moduleId));
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onDestroy() {
        // Each receiver is unregistered once here, while registration happens in onStart and
        // onResume.
        AppUtils.dismissLoader();
        if (this.remoteWipeReceiver != null) {
            unregisterReceiver(this.remoteWipeReceiver);
        }
        if (this.readStatusReceiver != null) {
            unregisterReceiver(this.readStatusReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list, refreshes the item last opened from it, and registers the
        // receivers. On API 26 and above, this registration uses the exported flag.
        loadBroadcasts(true);
        this.broadcastAdapter.notifyDataSetChanged();
        refreshCurrentItem();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(this.remoteWipeReceiver, new IntentFilter("updateRemoteWipe"), Context.RECEIVER_EXPORTED);
            registerReceiver(this.readStatusReceiver, new IntentFilter("updateReadStatus"), Context.RECEIVER_EXPORTED);
            return;
        }
        registerReceiver(this.remoteWipeReceiver, new IntentFilter("updateRemoteWipe"));
        registerReceiver(this.readStatusReceiver, new IntentFilter("updateReadStatus"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The wipe receiver is registered here as not exported on API 26 and above. onResume
        // registers the same receiver again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(this.remoteWipeReceiver, new IntentFilter("updateRemoteWipe"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.remoteWipeReceiver, new IntentFilter("updateRemoteWipe"));
        }
    }

    /**
     * Reloads the item at the position last opened from the app component, so changes made on the
     * detail screen show up on return.
     */
    private void refreshCurrentItem() {
        try {
            int position = ApplicationLoader.getInstance().getAppComponent().getLastOpenedPosition();
            // Works only when the position is within the current list. If no cached row exists,
            // the old item object is put back unchanged.
            if (position > -1 && this.broadcasts.size() > position) {
                Universal broadcast = (Universal) this.broadcasts.get(position);
                Cursor cursor = getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", new String[]{broadcast.getModuleID(), broadcast.getBroadcastID()}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    broadcast = Universal.retrieveFromDatabase(cursor).get(0);
                }
                this.broadcasts.remove(position);
                this.broadcasts.add(position, broadcast);
                if (this.broadcastAdapter != null) {
                    this.broadcastAdapter.setItems(this.broadcasts, true);
                    // The shared unreadCount drops by one, never below zero, only when
                    // previousCount is positive and the adapter's new unread count differs from
                    // it.
                    this.lastPosition = this.broadcastAdapter.countUnread();
                    if (this.previousCount > 0 && this.lastPosition != this.previousCount) {
                        int counter = Integer.parseInt(this.unreadCount);
                        if (counter > 0) {
                            this.unreadCount = String.valueOf(counter - 1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Wraps the removal in runOnUiThread so that the list and adapter change on the main thread.
     */
    public void handleRemoteWipe(String broadcastId) {
        runOnUiThread(() -> AssessmentV4Activity.this.removeBroadcast(broadcastId));
    }

    /**
     * Offline, it shows a fixed title and the no-internet message directly. Online, it falls back
     * to the standard empty state.
     */
    public void showPromo() {
        try {
            if (!AppUtils.isNetworkConnected()) {
                this.broadcastList.setVisibility(View.GONE);
                this.emptyContainer.setVisibility(View.VISIBLE);
                this.emptyTitle.setText("Don't miss out!");
                this.emptyMessage.setText(getResources().getString(R.string.login_no_internet));
                return;
            }
            setEmptyVisibility(0);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Wraps the read marking in runOnUiThread, just as handleRemoteWipe does for removal.
     */
    public void onReadStatusUpdate(String broadcastId) {
        runOnUiThread(() -> AssessmentV4Activity.this.markBroadcastRead(broadcastId));
    }

    /**
     * Records the last list index that matches both moduleID and broadcastID. It then shows a
     * dialog that cannot be dismissed by touching outside, so only its two buttons close it.
     */
    public void showLockedDialog(String moduleID, String broadcastID, String dependentBroadcastId, String type, String isApproved, String linkedBroadcastID, String category) {
        if (this.broadcasts != null && this.broadcasts.size() > 0) {
            for (int i = 0; i < this.broadcasts.size(); i++) {
                if (((Universal) this.broadcasts.get(i)).getModuleID().equalsIgnoreCase(moduleID) && ((Universal) this.broadcasts.get(i)).getBroadcastID().equalsIgnoreCase(broadcastID)) {
                    this.lockedPosition = i;
                }
            }
        }
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(LanguagesKeySet.getInstance().getApp_this_content_is_locked(getString(R.string.assessment_v4_content_locked)));
            // An empty dependentBroadcastId gives the "seek the dependent content" text. Otherwise
            // the "complete the content" text is followed by a blank line and that value. Chained
            // calls pass the dependency's title in this parameter.
            alertDialog.setMessage(TextUtils.isEmpty(dependentBroadcastId) ? LanguagesKeySet.getInstance().getApp_to_gain_access_for_this_content_seek_the_dependent_content(getString(R.string.assessment_v4_seek_dependent)) : LanguagesKeySet.getInstance().getApp_to_gain_access_for_this_content_you_will_need_to_complete_the_content(getString(R.string.assessment_v4_complete_dependent)) + "\n\n" + dependentBroadcastId);
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(LanguagesKeySet.getInstance().getApp_ok("OK"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    try {
                        // OK acts only when a dependency was named. An unread dependency opens the
                        // same dialog again for that dependency, so chains are walked one step per
                        // tap. A read one launches the content.
                        if (!TextUtils.isEmpty(dependentBroadcastId)) {
                            DependentBroadcastID dependentBroadcastID = ContentSyncHelper.buildDependentBroadcastId(AssessmentV4Activity.this, linkedBroadcastID);
                            if (!dependentBroadcastID.getRead()) {
                                AssessmentV4Activity.this.showLockedDialog(dependentBroadcastID.getModuleID(), dependentBroadcastID.getBroadcastID(), dependentBroadcastID.getTitle(), dependentBroadcastID.getType(), dependentBroadcastID.getIsApproved(), dependentBroadcastID.getLinkedBroadcastID(), dependentBroadcastID.getCategory());
                            } else {
                                Intent targetIntent = AppUtils.intentForDetailTypeString(AssessmentV4Activity.this, type);
                                if (targetIntent != null) {
                                    Logger.debug(AssessmentV4Activity.TAG, "Opening Content : " + moduleID + "::" + broadcastID);
                                    // The launched item is read fresh from the database by
                                    // moduleID and broadcastID. It is launched at lockedPosition
                                    // only if a row exists and the adapter is set.
                                    Cursor cursor = AssessmentV4Activity.this.getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", new String[]{"" + moduleID, "" + broadcastID}, null);
                                    if (cursor != null && cursor.getCount() > 0) {
                                        ArrayList<Universal> broadcastList = Universal.retrieveFromDatabase(cursor);
                                        if (broadcastList.size() > 0 && AssessmentV4Activity.this.broadcastAdapter != null) {
                                            AssessmentV4Activity.this.broadcastAdapter.launchQuizActivity(AssessmentV4Activity.this.lockedPosition, targetIntent, broadcastList.get(0));
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(AssessmentV4Activity.TAG, e);
                    }
                }
            });
            alertDialog.setNegativeButton(LanguagesKeySet.getInstance().getApp_cancel("Cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // The buttons are styled after show(), because AlertDialog.getButton returns them only
            // once the dialog has been shown.
            AlertDialog shownDialog = alertDialog.show();
            if (shownDialog != null) {
                // Both buttons get a transparent background with their own text color.
                Button btnNegative = shownDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                btnNegative.setBackgroundColor(Color.TRANSPARENT);
                btnNegative.setTextColor(Color.GRAY);
                Button btnPositive = shownDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                btnPositive.setBackgroundColor(Color.TRANSPARENT);
                btnPositive.setTextColor(Color.BLACK);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }
}
