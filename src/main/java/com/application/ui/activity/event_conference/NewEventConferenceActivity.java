package com.application.ui.activity.event_conference;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.CompletionListener;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.DortevexComment;
import com.application.beans.TagModel;
import com.application.beans.Universal;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.TagFilterActivity;
import com.application.ui.kotlin.activity.search.ui.dashboard.SearchDashboardActivity;
import com.application.ui.view.ObservableRecyclerView;
import com.application.utils.ApplicationLoader;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import unnamed.EdgeToEdgeHelper;
import unnamed.ActivityUtils;
import unnamed.FilterTagAdapter;
import unnamed.BroadcastRepository;
import unnamed.AppUtils;
import unnamed.ContentDbManager;
import unnamed.JsonObject2;
import androidx.core.content.ContextCompat;
import unnamed.ConferenceNotificationAdapter;
import com.squareup.picasso.Picasso;
import unnamed.BroadcastContract;
import unnamed.Logger;
import androidx.activity.OnBackPressedCallback;

public class NewEventConferenceActivity extends BaseFontActivity implements CompletionListener {
    public static final String TAG = "NewEventConferenceActivity";
    public AppCompatImageView backButton;
    public AppCompatImageView searchButton;
    public AppCompatTextView titleText;
    public FrameLayout emptyView;
    public ConstraintLayout rootLayout;
    public ObservableRecyclerView broadcastRecycler;
    public AppCompatTextView emptyTitleText;
    public AppCompatTextView emptyMessageText;
    public AppCompatButton filterButton;
    public SwipeRefreshLayout swipeRefresh;
    public ShapeableImageView avatarImage;
    public LinearLayout filterContainer;
    public AppCompatTextView leftTab;
    public AppCompatTextView rightTab;
    public AppCompatImageView filterIcon;
    public FilterTagAdapter filterAdapter;
    public RecyclerView tagRecyclerView;

    public boolean fromNotification = false;
    public boolean isOnlineModule = false;
    public boolean isArchived = false;
    public String title = "";
    public String moduleId = "";
    public String groupType = "";
    public String groupId = "";
    public String unreadCount = "0";
    public int previousCount = 0;
    public int lastPosition = 0;
    public TabLayout tagTabLayout;
    public String tagId = "";
    public String tagChildrenJson = new JsonObject2().toString();
    public final ArrayList<TagModel> tagModels = new ArrayList<>();
    public boolean tagSelected = false;
    public ConferenceNotificationAdapter broadcastAdapter;
    public final ArrayList<Universal> broadcasts = new ArrayList<>();
    public ArrayList<Universal> cursorBroadcasts = new ArrayList<>();
    public String topTimestamp = "";
    public String bottomTimestamp = "";
    public String broadcastIdList = "";
    public ArrayList tagChildList = new ArrayList<>();
    public ArrayList tagParentList = new ArrayList<>();

    public String filterEnabled = "false";
    public String tagListEnabled = "false";
    public boolean hasBroadcastList = false;
    public int pendingIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_new);
        setSecurity();
        try {
            //get the intent data and assign to variables
            getIntentData();

            loadTagsAndBroadcasts();

            //Initialise views with findViewById
            bindViews();

            //setting layout manager to the recycler view
            setupLayoutManager();

            //setting adapter to the recycler view
            setupAdapter();

            //Set the toolbar title and other attributes related
            setupTitle();

            //Setup listeners for the views clicks
            setupListeners();

            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    try {
                        if (isFromNotification()) {
                            Intent launchIntent = new Intent(NewEventConferenceActivity.this, MotherActivity.class);
                            startActivity(launchIntent);
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("UnreadCount", Integer.parseInt(getUnreadCount()));
                            setResult(RESULT_OK, intent);
                            finish();
                            ActivityUtils.applyCloseTransition(NewEventConferenceActivity.this);
                        }
                    } catch (Exception error) {
                        Logger.error(getLogTag(), error);
                        if (!isFinishing()) {
                            finish();
                        }
                    }
                }
            });

            //Set swipe to refresh settings
            setSwipeRefreshLayoutCustomisation(swipeRefresh, false);

            //Clear the local broadcasts of an online module when the network is available
            if (isOnlineModule && AppUtils.isNetworkConnected()) {
                if (!TextUtils.isEmpty(groupId)) {
                    getContentResolver().delete(BroadcastContract.CONTENT_URI, "_groupid=?", new String[]{groupId});
                } else if (!TextUtils.isEmpty(moduleId)) {
                    getContentResolver().delete(BroadcastContract.CONTENT_URI, "_moduleid=?", new String[]{moduleId});
                }
            }

            //request the broadcasts
            fetchBroadcasts(true, "");

            //Mixpanel : MODULE OPEN EVENT
            if (MixPanel.getInstance() != null) {
                //To track the clicks from the notification
                if (fromNotification) {
                    MixPanel.getInstance().actionPerformed(moduleId + " - " +
                            AppUtils.getModuleKey(moduleId) + " - FCM Clicked", null, null, null,
                            "", null, null, null, null, null, null, null,
                            moduleId + " - " + AppUtils.getModuleKey(moduleId) + " - FCM Clicked", AppUtils.getModuleKey(moduleId), null);
                }
                //To track the clicks for module open
                MixPanel.getInstance().actionPerformed(moduleId + " - " +
                        AppUtils.getModuleKey(moduleId) + " - Open", null, null, null,
                        "", null, null, null, null, null, null, null,
                        moduleId + " - " + AppUtils.getModuleKey(moduleId) + " - Open", AppUtils.getModuleKey(moduleId), null);
            }

            //Edge to Edge insets
            EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), rootLayout);

        } catch (Exception error) {
            Logger.error(TAG, error);
        }
    }

    @Override
    public void onDestroy() {
        AppUtils.dismissDialog();
        super.onDestroy();
    }


    /**
     * For updating the opened broadcast and the unread count when coming back to this screen
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshBroadcastItem();
    }

    /**
     * Set up title for the toolbar
     */
    private void setupTitle() {
        try {
            String value = title;
            if (TextUtils.isEmpty(title)) {
                value = AppUtils.getModuleKey(moduleId);
            }
            if (!TextUtils.isEmpty(groupType)) {
                if (groupType.equalsIgnoreCase("1") || groupType.equalsIgnoreCase("2")) {
                    value = AppUtils.getGroupTitle(this, groupId, tagId);
                }
            }
            title = value;
            titleText.setText(title);
            AppUtils.boldAppCompatTextView(titleText);

            //If mixpanel instance is not null pass on values
            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().screenVisited(value + " List", null, null, null);
            }
        } catch (Exception error) {
            Logger.error(TAG, error);
        }
    }

    private void notifyItemChangedAsync(int pos, boolean isAdd) {
        try {
            new Handler().post(() -> {
                notifyItemChanged(pos, isAdd);
            });
        } catch (Exception error) {
            Logger.error(TAG, error);
        }
    }

    private boolean isFromNotification() {
        return fromNotification;
    }

    private ConferenceNotificationAdapter getBroadcastAdapter() {
        return broadcastAdapter;
    }

    private String getTagId() {
        return tagId;
    }

    private String getUnreadCount() {
        return unreadCount;
    }

    private ArrayList<TagModel> getTagModels() {
        return tagModels;
    }

    private void setTagSelected(boolean tagSelected) {
        this.tagSelected = tagSelected;
    }

    /*This method will read the intent and assign the data to the variables for further filtering purpose*/
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    Set<String> keys = bundle.keySet();
                    for (String key : keys) {
                        Logger.debug(TAG, key + " : " + (bundle.get(key) != null ? bundle.get(key) : "NULL"));
                    }
                }
                //To identify the intent is from notification
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                Logger.debug(TAG, "isFromNotification : " + fromNotification);
                isOnlineModule = intent.getBooleanExtra("isOnline", false);
                Logger.debug(TAG, "isOnlineModule : " + isOnlineModule);
                isArchived = intent.getBooleanExtra("IsArchived", false);
                Logger.debug(TAG, "isArchived : " + isArchived);
                //Unread broadcast count
                if (intent.hasExtra("UnreadCount")) {
                    unreadCount = intent.getStringExtra("UnreadCount");
                    Logger.debug(TAG, "mUnreadCount : " + unreadCount);
                }
                //Module feature title
                if (intent.hasExtra("title")) {
                    title = intent.getStringExtra("title");
                    Logger.debug(TAG, "mTitle : " + title);
                }
                //Module id - identifier of the module
                if (intent.hasExtra("moduleId")) {
                    moduleId = intent.getStringExtra("moduleId");
                    Logger.debug(TAG, "mModuleId : " + moduleId);
                }

                //Group type
                if (intent.hasExtra("groupType")) {
                    groupType = intent.getStringExtra("groupType");
                    Logger.debug(TAG, "mGroupType : " + groupType);
                }
                //Group id
                if (intent.hasExtra("groupId")) {
                    groupId = intent.getStringExtra("groupId");
                    Logger.debug(TAG, "mGroupId : " + groupId);
                }
                //Tag ID - identifier of the tag
                if (intent.hasExtra("TagID")) {
                    tagId = intent.getStringExtra("TagID");
                    Logger.debug(TAG, "mTagId : " + tagId);
                }

                //Filter Enabled - for identifying whether to enable or disable filters
                if (intent.hasExtra("IsFilterEnabled")) {
                    filterEnabled = intent.getStringExtra("IsFilterEnabled");
                }

                //Tag list enabled - for showing only the broadcasts of the selected tag
                if (intent.hasExtra("IsTagListEnabled")) {
                    tagListEnabled = intent.getStringExtra("IsTagListEnabled");
                }
                //Tag children - json array of the tags
                if (intent.hasExtra("TagChildren")) {
                    tagChildrenJson = intent.getStringExtra("TagChildren");
                }
            } catch (Exception error) {
                Logger.error(TAG, error);
            }
        }
    }

    private void loadTagsAndBroadcasts() {
        try {
            //region Load tags
            tagModels.clear();
            JsonArray tagArray = JsonParser.parseString(tagChildrenJson).getAsJsonArray();
            for (int i = 0; i < tagArray.size(); i++) {
                TagModel model = new TagModel(tagArray.get(i).getAsJsonObject());
                if (!tagModels.contains(model)) {
                    tagModels.add(model);
                }
            }
            for (int i = 0; i < tagModels.size(); i++) {
                Logger.debug(TAG, tagModels.get(i).getTagID() + " - " + tagModels.get(i).getTagName());
            }
            //endregion
        } catch (Exception error) {
            Logger.error(TAG, error);
        }

        try {
            //region Load local broadcasts
            if (TextUtils.isEmpty(groupType) || groupType.equalsIgnoreCase("0")) {
                cursorBroadcasts.clear();
                tagId = "";
                //Filter query for the module
                String mSelection;
                String[] mSelectionArgs;
                if (!tagId.equalsIgnoreCase("")) {
                    mSelection = "_tagid IN (" + tagId + ")";
                    mSelectionArgs = new String[]{moduleId};
                } else {
                    mSelection = "_moduleid=?";
                    mSelectionArgs = new String[]{moduleId};
                }
                Logger.debug(TAG, mSelection);
                Logger.debug(TAG, Arrays.toString(mSelectionArgs));
                android.database.Cursor cursor = getContentResolver().query(BroadcastContract.CONTENT_URI, null, mSelection, mSelectionArgs, "_priority DESC, _unixtimestamp DESC LIMIT 100");
                if (cursor != null && cursor.getCount() > 0) {
                    cursorBroadcasts = Universal.retrieveFromDatabase(cursor);
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }

                //region Load broadcast id's (comma separated)
                if (cursorBroadcasts.size() > 1) {
                    topTimestamp = cursorBroadcasts.get(0).getUnixTimestamp();
                    bottomTimestamp = cursorBroadcasts.get(cursorBroadcasts.size() - 1).getUnixTimestamp();

                    ArrayList<String> list = new ArrayList<>();
                    list.clear();
                    for (int i = 0; i < cursorBroadcasts.size(); i++) {
                        list.add(cursorBroadcasts.get(i).getBroadcastID());
                    }
                    broadcastIdList = StringUtils.join(list, ",");
                }
                Logger.debug(TAG, "mTopUnixTimestamp " + topTimestamp);
                Logger.debug(TAG, "mBottomUnixTimestamp " + bottomTimestamp);
                Logger.debug(TAG, "mBroadcastIDList " + broadcastIdList);
                Logger.debug(TAG, "mBroadcastList : " + cursorBroadcasts.size());
                //endregion
            }
            //endregion
        } catch (Exception error) {
            Logger.error(TAG, error);
        }
    }

    /*Set up and bind view ids to the objects for further access*/
    private void bindViews() {
        rootLayout = findViewById(R.id.root_layout);
        tagTabLayout = findViewById(R.id.tagTabLayout);
        tagRecyclerView = findViewById(R.id.tagRecyclerView);
        backButton = findViewById(R.id.back_btn);
        searchButton = findViewById(R.id.search_btn);
        titleText = findViewById(R.id.activity_name);

        emptyView = findViewById(R.id.empty_view_container);
        emptyTitleText = findViewById(R.id.emtpyTitleText);
        emptyMessageText = findViewById(R.id.emptyMessageText);
        filterButton = findViewById(R.id.filterButton);

        filterContainer = findViewById(R.id.filter_container);
        leftTab = findViewById(R.id.all_tab);
        rightTab = findViewById(R.id.un_read_tab);
        filterIcon = findViewById(R.id.filter_icon);

        broadcastRecycler = findViewById(R.id.list);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        avatarImage = findViewById(R.id.imageview_avarta);
    }

    private void setupAdapter() {
        broadcastRecycler.setNestedScrollingEnabled(false);
        broadcastAdapter = new ConferenceNotificationAdapter(this);
        broadcastRecycler.setAdapter(broadcastAdapter);
    }

    private void setupLayoutManager() {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            broadcastRecycler.setLayoutManager(layoutManager);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Setup listeners
     */
    private void setupListeners() {
        avatarImage.setOnClickListener(this::onAvatarClicked);
        backButton.setOnClickListener(this::onBackClicked);
        searchButton.setOnClickListener(this::onSearchClicked);
        //Swipe to refresh with the callback of the refresh invoking the api call
        swipeRefresh.setOnRefreshListener(this::onRefresh);
        filterButton.setOnClickListener(this::onRetryClicked);
        //For filtering with tags
        filterIcon.setOnClickListener(this::onTagFilterClicked);
        //For filtering with all
        leftTab.setOnClickListener(this::onAllFilterClicked);
        //For filtering with unread
        rightTab.setOnClickListener(this::onUnreadFilterClicked);

        tagTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTagSelected(true);
                setTagIdOf(NewEventConferenceActivity.this, getTagModels().get(tab.getPosition()).getTagID());

                Logger.debug(getLogTag(), "Selected filter id : : : " + getTagId());
                getBroadcastAdapter().addItems(new ArrayList<Universal>(), true);
                reloadBroadcastsOf(NewEventConferenceActivity.this, true, "");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        if (filterAdapter == null) {
            filterAdapter = new FilterTagAdapter(this, tagModels);
        }
        filterAdapter.setOnItemClickListener((view, position) -> onTagSelected(view, position));
    }

    public final void onAvatarClicked(View view) {
        showQrDialog();
    }

    /*Back button clicked*/
    public final void onBackClicked(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    public final void onSearchClicked(View view) {
        try {
            Intent intent = new Intent(this, SearchDashboardActivity.class);
            intent.putExtra("category", "dortevex");
            intent.putExtra("moduleFilter", true);
            intent.putExtra("moduleId", moduleId);
            intent.putExtra("groupId", groupId);
            intent.putExtra("TagID", tagId);
            intent.putExtra("title", title);
            intent.putExtra("isModuleSearch", true);
            startActivity(intent);
            ActivityUtils.applyOpenTransition(this);
        } catch (Exception error) {
            Logger.error(TAG, error);
        }
    }


    public final void onRefresh() {
        fetchBroadcasts(true, "");
        swipeRefresh.setRefreshing(false);
    }

    /*Retry to load the broadcasts if error arises*/
    public final void onRetryClicked(View view) {
        fetchBroadcasts(true, "");
    }

    public final void onTagFilterClicked(View view) {
        Intent intent = new Intent(NewEventConferenceActivity.this, TagFilterActivity.class);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("tag_parent_list", tagParentList);
        intent.putExtra("tag_child_list", tagChildList);
        startActivityForResult(intent, 1018);
        ActivityUtils.applyOpenTransition(this);
    }

    public final void onAllFilterClicked(View view) {
        filterContainer.setTag(String.valueOf(false));
        updateFilterState(false, false);
    }

    public final void onUnreadFilterClicked(View view) {
        filterContainer.setTag(String.valueOf(true));
        updateFilterState(false, false);
    }

    public final void onTagSelected(View view, int position) {
        if (!getTagId().equalsIgnoreCase(tagModels.get(position).getTagID())) {
            tagSelected = true;
            selectTag(position);
            tagId = tagModels.get(position).getTagID();
            Logger.debug(getLogTag(), "Selected filter id : : : " + getTagId());
            getBroadcastAdapter().addItems(new ArrayList<Universal>(), true);
            reloadBroadcastsOf(this, true, "");
        }
    }

    public final void notifyItemChanged(int position, boolean added) {
        try {
            if (position != -1 && added) {
                //A single item changed
                if (broadcastRecycler.getAdapter().getItemCount() >= position) {
                    broadcastRecycler.getAdapter().notifyItemChanged(position);
                }
            } else if (position == -1 && added) {
                //All the items changed
                if (broadcastAdapter != null) {
                    broadcastRecycler.getAdapter().notifyItemRangeChanged(0, broadcastAdapter.getItemCount());
                }
            } else if (position != -1 && !added) {
                //A single item removed
                if (broadcastRecycler.getAdapter().getItemCount() >= position && position > 0) {
                    broadcastRecycler.getAdapter().notifyItemRemoved(position);
                }
            } else {
                if (broadcastAdapter.getItemCount() > 0) {
                    broadcastRecycler.getAdapter().notifyItemRangeChanged(0, broadcastAdapter.getItemCount());
                }
            }
        } catch (Exception error) {
            Logger.error(TAG, error);
        }
    }

    public final void loadLocalBroadcasts() {
        //region Load local broadcasts
        if (!TextUtils.isEmpty(groupType)) {
            if (!groupType.equalsIgnoreCase("0")) {
                return;
            }
        }
        cursorBroadcasts.clear();
        tagId = "";
        //Filter query for the module
        String mSelection;
        String[] mSelectionArgs;
        if (!tagId.equalsIgnoreCase("")) {
            mSelection = "_tagid IN (" + tagId + ")";
            mSelectionArgs = new String[]{moduleId};
        } else {
            mSelection = "_moduleid=?";
            mSelectionArgs = new String[]{moduleId};
        }
        Logger.debug(TAG, mSelection);
        Logger.debug(TAG, Arrays.toString(mSelectionArgs));
        android.database.Cursor cursor = getContentResolver().query(BroadcastContract.CONTENT_URI, null, mSelection, mSelectionArgs, "_priority DESC, _unixtimestamp DESC LIMIT 100");
        if (cursor != null && cursor.getCount() > 0) {
            cursorBroadcasts = Universal.retrieveFromDatabase(cursor);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        //region Load broadcast id's (comma separated)
        if (cursorBroadcasts.size() > 1) {
            topTimestamp = cursorBroadcasts.get(0).getUnixTimestamp();
            bottomTimestamp = cursorBroadcasts.get(cursorBroadcasts.size() - 1).getUnixTimestamp();

            ArrayList<String> list = new ArrayList<>();
            list.clear();
            for (int i = 0; i < cursorBroadcasts.size(); i++) {
                list.add(cursorBroadcasts.get(i).getBroadcastID());
            }
            broadcastIdList = StringUtils.join(list, ",");
        }
        Logger.debug(TAG, "mTopUnixTimestamp " + topTimestamp);
        Logger.debug(TAG, "mBottomUnixTimestamp " + bottomTimestamp);
        Logger.debug(TAG, "mBroadcastIDList " + broadcastIdList);
        Logger.debug(TAG, "mBroadcastList : " + cursorBroadcasts.size());
        //endregion
    }

    public final void setupTagTabs() {
        if (tagModels != null && tagModels.size() > 0 && hasTagsWithBroadcasts()) {
            tagId = getTagModels().get(0).getTagID();

            if (tagModels.size() > 5) {
                tagRecyclerView.setVisibility(View.VISIBLE);
                tagTabLayout.setVisibility(View.GONE);

                filterAdapter.setItems(tagModels);
                selectTag(0);

                tagRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                tagRecyclerView.setAdapter(filterAdapter);

                if (!tagSelected) {
                    filterByPosition(0, "Direct Filtering");
                }
            } else {
                tagRecyclerView.setVisibility(View.GONE);
                tagTabLayout.setVisibility(View.VISIBLE);
                try {
                    //region Tag Topics
                    tagTabLayout.removeAllTabs();
                    if (tagModels != null && tagModels.size() > 0) {
                        tagId = tagModels.get(0).getTagID();
                    }
                    for (int i = 0; i < tagModels.size(); i++) {
                        tagTabLayout.addTab(tagTabLayout.newTab().setText(tagModels.get(i).getTagName()).setTag(tagModels.get(i).getTagID()));
                    }
                    //endregion
                    //region Tag Topics
                    if (tagModels.size() > 0) {
                        tagTabLayout.setVisibility(View.VISIBLE);

                        TabLayout.Tab tab = tagTabLayout.getTabAt(0);
                        if (tab != null) {
                            tab.select();
                        }

                        if (!tagSelected) {
                            filterByTab(tab, "Direct Filtering");
                        }
                    }
                    //endregion
                } catch (Exception error) {
                    Logger.error(TAG, error);
                }
            }
        }
    }

    public void updateEmptyView(int count) {
        try {
            if (count != 0) {
                broadcastRecycler.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                return;
            }
            if (!tagSelected) {
                broadcastRecycler.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyTitleText.setText(LanguagesKeySet.getInstance().getApp_whoops(getResources().getString(R.string.strWhoops)));
                if (AppUtils.isNetworkConnected()) {
                    emptyMessageText.setText(LanguagesKeySet.getInstance()
                            .getApp_we_are_unable_to_find_data_that(getResources().getString(R.string.strUnableToFindData)));
                    return;
                }
                emptyMessageText.setText(LanguagesKeySet.getInstance()
                        .getApp_we_are_unable_to_find_data_that(getResources().getString(R.string.strUnableToFindDataOffline)));
            }
        } catch (Exception error) {
            Logger.error(TAG, error);
        }
    }

    private void updateFilterState(boolean showToast, boolean showAll) {
        try {
            if (broadcastAdapter != null) {
                String unreadText = "";
                boolean isUnread = false;
                String filterStatus = filterContainer.getTag() + "";
                String filterUnreadStatus = filterIcon.getTag() + "";
                if (filterStatus.equalsIgnoreCase("true") || filterStatus.equalsIgnoreCase("1")) {
                    isUnread = true;
                }
                if (!filterUnreadStatus.equalsIgnoreCase("null") && !filterUnreadStatus.equalsIgnoreCase("0")) {
                    unreadText = filterUnreadStatus;
                }
                broadcastAdapter.setFilter(isUnread, unreadText);
                updateFilterViews(isUnread, unreadText, showAll, showToast);
            }
            supportInvalidateOptionsMenu();
        } catch (Exception error) {
            Logger.error(TAG, error);
        }
    }

    private void updateFilterViews(boolean isUnread, String unreadText, boolean showAllFilters, boolean showToast) {
        try {
            if (unreadText != null && !TextUtils.isEmpty(unreadText)) {
                filterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_filter_not_apply_applied));
            } else {
                filterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_filter_normal));
            }
            if (!showAllFilters) {
                if (isUnread) {
                    rightTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_customer_tab_selected));
                    rightTab.setTextColor(ContextCompat.getColor(this, R.color.primary_purple_grey));
                    leftTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_customer_tab_de_selected));
                    leftTab.setTextColor(ContextCompat.getColor(this, R.color.text_blue_grey));
                } else {
                    leftTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_customer_tab_selected));
                    leftTab.setTextColor(ContextCompat.getColor(this, R.color.primary_purple_grey));
                    rightTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_customer_tab_de_selected));
                    rightTab.setTextColor(ContextCompat.getColor(this, R.color.text_blue_grey));
                }
            } else {
                leftTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_customer_tab_selected));
                leftTab.setTextColor(ContextCompat.getColor(this, R.color.primary_purple_grey));
                rightTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_customer_tab_de_selected));
                rightTab.setTextColor(ContextCompat.getColor(this, R.color.text_blue_grey));
                if (showToast) {
                    Toast.makeText(this, "No Filters Applied", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception error) {
            Logger.error(TAG, error);
        }
    }

    //region Get broadcast additional details statistics

    /**
     * Method used for getting the broadcasts
     */
    private void fetchBroadcasts(boolean isRefresh, String timestampFrom) {
        ContentDbManager.getInstance().queryItems(this, isArchived, moduleId, "", groupId, new String[]{tagId}, "", timestampFrom, isRefresh, "Loading broadcasts...", this);
    }


    private void sendCommentTimestamps(ArrayList<Universal> broadcasts, int apiType, int dataSource) {
        try {
            JsonArray jsonArray = new JsonArray();
            for (int i = 0; i < broadcasts.size(); i++) {
                Universal universal = broadcasts.get(i);
                if (universal.getIsCommentEnabled()) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("ModuleID", universal.getModuleID());
                    jsonObject.addProperty("BroadcastID", universal.getBroadcastID());
                    jsonObject.addProperty("Timestamp", "");

                    ArrayList<DortevexComment> list = universal.getBroadcastComments();
                    if (list.size() > 0) {
                        String timestamp = list.get(list.size() - 1).getCustomTimezoneTimestamp();
                        if (!TextUtils.isEmpty(timestamp) && !timestamp.equalsIgnoreCase("null")) {
                            jsonObject.addProperty("Timestamp", timestamp);
                        }
                    }
                    jsonArray.add(jsonObject);
                }
            }
            if (jsonArray.size() > 0) {
                BroadcastRepository.fetchBulkComments(jsonArray);
            }
        } catch (Exception error) {
            Logger.error(TAG, error);
        }
    }

    /**
     * API call based SWR
     *
     * @param isRefresh
     */
    private void fetchBroadcastPage(ArrayList<Universal> result, boolean fromDatabase, boolean isRefresh, boolean fromTop, boolean allowCallback) {
        //Replace the list with the given items
        if (fromDatabase) {
            broadcasts.clear();

            for (int i = 0; i < result.size(); i++) {
                if (!broadcasts.contains(result.get(i))) {
                    broadcasts.add(result.get(i));
                }
            }
        }

        //Timestamps of the first and the last loaded items
        String top = "", prev = "", next = "";
        if (broadcasts.size() > 0) {
            //Unix timestamp of the newest item
            top = broadcasts.get(0).getUnixTimestamp();
            prev = String.valueOf(Long.parseLong(top) + 1);
            //Unix timestamp of the oldest item
            next = broadcasts.get(broadcasts.size() - 1).getUnixTimestamp();
        }
        BroadcastRepository.getInstance().fetchListAsync(this, moduleId, "", groupType, groupId, tagId, isRefresh, top, allowCallback ? next : prev, fromTop, isRefresh ? "Refreshing..." : "Loading...", allowCallback ? this : null, fromDatabase, false, topTimestamp, bottomTimestamp, broadcastIdList);
    }

    private void fetchStatisticsBulk(ArrayList<Universal> items, int apiType, int dataSource) {
        ArrayList<String> value = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            value.add(items.get(i).getBroadcastID());
        }

        String mIdList = "";
        if (value.size() > 0) {
            mIdList = StringUtils.join(value, ",");
        }
        //Request the statistics only when allowed for this key
        boolean shouldRequest = ApplicationLoader.getInstance().getAppComponent().isFetchAllowed("statistics_bulk_fetch" + moduleId + groupId + tagId + "_" + mIdList, 15);
        if (shouldRequest) {
            BroadcastRepository.getInstance().fetchStatistics(this, items);
            broadcastAdapter.notifyDataSetChanged();
            ApplicationLoader.getInstance().getAppComponent().markFetched("statistics_bulk_fetch" + moduleId + groupId + tagId + "_" + mIdList);
        }
    }
    //endregion

    /**
     * Removes the tags that have no local broadcast
     */
    public final boolean hasTagsWithBroadcasts() {
        ArrayList<TagModel> removeList = new ArrayList<>();

        if (cursorBroadcasts != null && tagModels != null && cursorBroadcasts.size() > 0 && tagModels.size() > 0) {
            hasBroadcastList = true;

            Logger.debug(TAG, "mBroadcastList :: " + cursorBroadcasts.size());
            if (tagModels != null) {
                Logger.debug(TAG, "modelArrayList :: " + tagModels.size());
            }

            for (int i = 0; i < tagModels.size(); i++) {
                TagModel model = tagModels.get(i);
                if (!containsTagInBroadcasts(model)) {
                    removeList.add(model);
                }
            }
        }

        if (removeList.size() > 0) {
            for (int i = 0; i < removeList.size(); i++) {
                tagModels.remove(removeList.get(i));
                Logger.debug(TAG, "modelArrayList :: removed position : " + removeList.get(i));
            }
        }

        return tagModels.size() > 0 && cursorBroadcasts != null && cursorBroadcasts.size() > 0;
    }

    //region Select tag and filter
    public final void selectTag(int position) {
        if (tagModels != null && tagModels.size() > 0 && filterAdapter != null) {
            for (int i = 0; i < tagModels.size(); i++) {
                tagModels.get(i).setIsSelected("false");
            }
            tagModels.get(position).setIsSelected("true");
            filterAdapter.notifyDataSetChanged();
        }

    }
    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1018) {
            if (resultCode == RESULT_OK) {
                try {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        if (bundle.containsKey("tag_parent_list")) {
                            tagParentList = bundle.getParcelableArrayList("tag_parent_list");
                        }
                        if (bundle.containsKey("tag_child_list")) {
                            tagChildList = bundle.getParcelableArrayList("tag_child_list");
                        }
                    }
                    //region Filter tags handling and applying filters to the list
                    ArrayList<String> result = intent.getStringArrayListExtra("tagFilter");

                    if (result != null && result.size() > 0) {
                        String joined = StringUtils.join(result, ",");
                        Logger.debug("mIds", joined);
                        filterIcon.setTag(joined);
                        updateFilterState(true, false);
                    } else {
                        Logger.debug("mIds", "0");
                        filterIcon.setTag("0");
                        updateFilterState(true, true);
                    }
                    //endregion
                } catch (Exception error) {
                    try {
                        Logger.error(TAG, error);
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            }
        }
    }

    //region API calls related callbacks and cloud fetch

    /**
     * Callback received when the data fetch is complete from the server & database
     *
     * @param items
     * @param apiType
     * @param dataSource
     */
    @Override
    public void onCompleteAction(ArrayList items, int apiType, int dataSource, boolean isRefresh) {
        try {
            AppUtils.dismissDialog();
            if (apiType == 3000) {
                //Merge the database and server fetched items to further display in UI
                ArrayList<Universal> result = (ArrayList<Universal>) items;
                //Request the next page when there are no items
                if (result.size() == 0) {
                    fetchBroadcastPage(result, false, false, broadcasts.size() == 0, true);
                } else {
                    //Filter and merge data
                    filterBroadcasts((ArrayList<Universal>) items, isRefresh, apiType, dataSource);

                    //When the data is fetched from the cloud send a request for new update
                    if (isRefresh) {
                        fetchBroadcastPage(new ArrayList<>(), false, true, broadcasts.size() == 0, true);
                    }

                    //Fetch statistics
                    fetchStatisticsBulk(result, apiType, dataSource);

                    //New & Old data comments
                    sendCommentTimestamps(result, apiType, dataSource);
                }
            } else if (apiType == 1000) {
                //All dataSource related data from the database
                ArrayList<Universal> result = (ArrayList<Universal>) items;
                filterBroadcasts(result, isRefresh, apiType, dataSource);
            }
        } catch (Exception error) {
            Logger.error(TAG, error);
        }

        //Tag extraction and filtering paths
        if (TextUtils.isEmpty(tagId) && !hasBroadcastList) {
            loadLocalBroadcasts();
            setupTagTabs();
        }
    }

    private void filterBroadcasts(ArrayList<Universal> items, boolean isRefresh, int apiType, int dataSource) {
        AppUtils.dismissDialog();
        if (isRefresh) {
            broadcasts.clear();
        }
        if (broadcastAdapter != null) {
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (!broadcasts.contains(items.get(i))) {
                        //Archive event filtering
                        if (isArchived == items.get(i).getIsArchived()) {
                            //Filter those broadcasts tagid matches with the selected tag id from view
                            if (tagListEnabled.equalsIgnoreCase("true")) {
                                if (tagId.equalsIgnoreCase(items.get(i).getTagID())) {
                                    broadcasts.add(items.get(i));
                                }
                            } else {
                                broadcasts.add(items.get(i));
                            }
                        }
                    }
                }
            } else {
                if (apiType == 1000 && dataSource == 1002) {
                    broadcastAdapter.setEmptyState(true);
                } else if (apiType == 1000 && dataSource == 1003) {
                    broadcastAdapter.setEmptyState(false);
                }
            }

            Collections.sort(broadcasts, (o1, o2) -> o1.getUnixTimestamp().compareTo(o2.getUnixTimestamp()) * (-1));
            broadcastAdapter.addItems(broadcasts, true);
            broadcastAdapter.notifyDataSetChanged();
        }
    }

    public final boolean containsTagInBroadcasts(TagModel model) {
        for (int i = 0; i < cursorBroadcasts.size(); i++) {
            Universal universal = cursorBroadcasts.get(i);
            if (model.getTagID().equals(universal.getTagID())) {
                return true;
            }
        }
        return false;
    }

    public final void filterByPosition(int position, String comingFrom) {
        String id = tagModels.get(position).getTagID();
        if (broadcastAdapter != null) {
            filterByTagId(id, cursorBroadcasts, comingFrom);
        }
    }

    public final void filterByTab(TabLayout.Tab tab, String comingFrom) {
        String id = "" + tab.getTag() + "";
        //Filter those broadcasts tagid matches with the selected tag id from view
        if (broadcastAdapter != null) {
            filterByTagId(id, cursorBroadcasts, comingFrom);
        }
    }

    public void filterByTagId(String tagId, ArrayList<Universal> broadcasts, String comingFrom) {
        try {
            Logger.debug(TAG, "===================== " + comingFrom);
            NewEventConferenceActivity.this.broadcasts.clear();
            for (int i = 0; i < broadcasts.size(); i++) {
                Universal model = broadcasts.get(i);
                Logger.debug(TAG, model.getTagID() + " : event Tag :" + model.getTitle() + ": Tab Tag : " + tagId);
                if (model.getTagID().equalsIgnoreCase(tagId)) {
                    NewEventConferenceActivity.this.broadcasts.add(model);
                }
            }

            Logger.debug(TAG, "Came From ::: " + comingFrom);
            if (comingFrom.equalsIgnoreCase("1")) {
                broadcastAdapter.addItems(NewEventConferenceActivity.this.broadcasts, true);
                ActivityUtils.postDelayed(() -> {
                    refreshAll();
                }, 500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void refreshAll() {
        if (broadcastAdapter != null) {
            notifyItemChangedAsync(-1, true);
        }
    }

    /**
     * Reloads the last opened broadcast from the database and updates the unread count
     */
    public final void refreshBroadcastItem() {
        try {
            int position = ApplicationLoader.getInstance().getAppComponent().getLastOpenedPosition();
            if (position > -1) {
                String[] selectionArgs = new String[2];
                Universal universal = broadcasts.get(position);
                ContentResolver contentResolver = getContentResolver();
                Uri uri = BroadcastContract.CONTENT_URI;
                selectionArgs[0] = universal.getModuleID();
                selectionArgs[1] = universal.getBroadcastID();
                Cursor cursor = contentResolver.query(uri, null, "_moduleid=? AND _broadcastid=?", selectionArgs, null);
                Universal updated = cursor != null && cursor.getCount() > 0
                        ? Universal.retrieveFromDatabase(cursor).get(0) : universal;
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                broadcasts.remove(position);
                broadcasts.add(position, updated);
                if (broadcastAdapter != null) {
                    broadcastAdapter.addItems(broadcasts, true);
                    lastPosition = broadcastAdapter.getLastPosition();
                    if (previousCount > 0 && lastPosition != previousCount) {
                        int count = Integer.parseInt(unreadCount);
                        if (count > 0) {
                            unreadCount = String.valueOf(count - 1);
                        }
                    }
                }
            }
        } catch (Exception error) {
            Logger.error(TAG, error);
        }
    }

    //endregion

    //*************************** For scroll pagination **************************

    /**
     * Loads the next page of broadcasts
     *
     * @param response
     */
    public void loadNextPage(ArrayList<?> response, boolean fromDatabase, boolean isRefresh) {
        fetchBroadcastPage((ArrayList<Universal>) response, fromDatabase, false, isRefresh, true);
    }

    /**
     * Loads the broadcasts older than the last item of the response
     *
     * @param response
     */
    public void loadPreviousPage(ArrayList<?> response, boolean fromDatabase, boolean isRefresh) {
        ArrayList<Universal> broadcasts = (ArrayList<Universal>) response;
        if (!broadcasts.isEmpty()) {
            fetchBroadcasts(isRefresh, broadcasts.get(response.size() - 1).getUnixTimestamp());
        } else {
            loadNextPage(response, fromDatabase, isRefresh);
        }
    }

    //####################################### QR Code Dialog  #######################################
    public final void showQrDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            LayoutInflater inflater = LayoutInflater.from(this);
            @SuppressLint("InflateParams")
            View cMDialogContentView = inflater.inflate(R.layout.view_dialog3, null);
            builder.setView(cMDialogContentView);
            AlertDialog cMDialog = builder.create();
            cMDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // set attributes
            AppCompatImageView cancel = cMDialogContentView.findViewById(R.id.img_cancel);
            AppCompatImageView avatarImg = cMDialogContentView.findViewById(R.id.imageview_avatar);
            TextView msg = cMDialogContentView.findViewById(R.id.text_app_name);
            TextView id = cMDialogContentView.findViewById(R.id.current_branch);
            TextView name = cMDialogContentView.findViewById(R.id.search_branch);

            msg.setText(LanguagesKeySet.getInstance().getApp_profile_get_the_rq_code_scanned_by_your_trainer(ApplicationLoader.getInstance().getResources().getString(R.string.strQR)));
            Picasso.get().load(ApplicationLoader.getInstance().getAppComponent().getProfileImageUrl()).into(avatarImg);

            try {
                String value = ApplicationLoader.getInstance().getAppComponent().getUserCode();
                if (value != null && value.contains("_")) {
                    value = value.substring(value.lastIndexOf("_") + 1);
                }
                id.setText(value);
                name.setText(ApplicationLoader.getInstance().getAppComponent().getUserName());
            } catch (Exception error) {
                Logger.error(TAG, error);
            }

            // set listeners
            cancel.setOnClickListener(view -> cMDialog.dismiss());
            cMDialog.show();
        } catch (Exception error) {
            Logger.error(TAG, error);
        }
    }

    private static String getLogTag() {
        return TAG;
    }

    private void setTagIdOf(NewEventConferenceActivity newEventConferenceActivity, String id) {
        newEventConferenceActivity.tagId = id;
    }

    private void reloadBroadcastsOf(NewEventConferenceActivity newEventConferenceActivity, boolean b, String s) {
        newEventConferenceActivity.fetchBroadcasts(b, s);
    }
}
