/*
 * Feeds the forum list in "latest" or "trending" mode, held in feedType and switched either
 * through the TabLayout or through two cards. loadItems derives paging keys from the items list
 * and asks BroadcastRepository for a page. onCompleteAction then merges the returned posts into
 * items without duplicates, hands the whole list to the adapter and toggles the empty view.
 * onCreate binds views, loads labels, then builds the header, layout manager, adapter and
 * listeners in that order, because later steps read labels and views set by earlier ones. A
 * RESULT_OK from the tag or create-post screens (request 14651) reloads the feed; a result from
 * the details screen (request 14856) patches one post in the adapter.
 */
package com.application.ui.activity.discussionforum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.DiscussionForumCompletionListener;
import com.application.beans.DiscussionForumItem;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.ui.activity.BaseActivity2;
import com.application.ui.activity.MotherActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.BroadcastRepository;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import unnamed.DiscussionForumAdapter;
import unnamed.EdgeToEdgeHelper;
import unnamed.Logger;

/**
 * Forum feed with "latest" and "trending" modes. Items are fetched through BroadcastRepository and come back
 * in onCompleteAction.
 */
public class DiscussionForumActivityTest extends BaseActivity2  implements DiscussionForumCompletionListener {

    public static final String TAG = "DiscussionForumActivityTest";

    public DiscussionForumAdapter feedAdapter;
    public Context context;
    public View progressView;

    /**
     * Shared by loadItems and onCompleteAction. It is the list given to the adapter, and its first
     * and last broadcast ids serve as paging keys for the latest feed.
     */
    public ArrayList<DiscussionForumItem> items = new ArrayList<>();

    public AppCompatTextView emptyText;
    public ImageView searchIcon;
    public ImageView backIcon,tagIcon;
    public TabLayout tabLayout;
    public CardView trendingCard,latestCard;
    public AppCompatTextView latestText,trendingText;

    /**
     * When true, back navigation opens MotherActivity before finishing this screen.
     */
    public boolean isFromNotification = false;
    public String moduleId;
    public String title;
    public String tagList;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public FloatingActionButton createPostButton;

    public String latestLabel,trendingLabel;
    public String searchLabel;

    /**
     * Holds the tag string of the chosen mode. It is sent to the repository and decides which
     * paging keys loadItems uses.
     */
    public String feedType = "latest";

    public ConstraintLayout rootLayout;
    public AppCompatButton refreshButton;
    public ImageView gifImageView;

    private void setupLayoutManager(){
        try{
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(false);
        }catch(Exception e){
            Logger.error(TAG, e);
        }
    }

    /**
     * Must run after bindViews because it writes to latestText and trendingText. It must also run
     * before setupListeners, which titles the tabs with these labels.
     */
    public final void loadLabels(){
        latestLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_latest("Latest");
        trendingLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_trending("Trending");
        searchLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_search("Search");
        latestText.setText(latestLabel);
        trendingText.setText(trendingLabel);
    }

    private void setupHeader(){
        try{
            AppCompatTextView headerTitle = findViewById(R.id.toolbar_title_text_view);
            backIcon = findViewById(R.id.toolbar_back_iv);
            searchIcon = findViewById(R.id.toolbar_search_iv);
            tagIcon = findViewById(R.id.toolbar_tag_iv);
            // With no title extra, or an empty one, the header falls back to the module name, and
            // later screens receive that same title.
            if(TextUtils.isEmpty(title)){
                title = AppUtils.getModuleName(moduleId);
            }
            headerTitle.setText(title);
            AppUtils.applyTypeface(headerTitle);
        }catch(Exception e){
            Logger.error(TAG, e);
        }
    }

    private void bindViews(){
        try{
            rootLayout = findViewById(R.id.rootCL);
            progressView = findViewById(R.id.forum_progress_view);
            emptyText = findViewById(R.id.forum_progress_view);
            refreshButton = findViewById(R.id.btnDone);
            gifImageView = findViewById(R.id.gifImageView);
            recyclerView = findViewById(R.id.activity_forum_list);
            swipeRefresh = findViewById(R.id.swiperefresh);
            createPostButton = findViewById(R.id.fabAdd);
            tabLayout = findViewById(R.id.tlHeader);
            latestCard = findViewById(R.id.wrapperH1);
            trendingCard = findViewById(R.id.wrapperH2);
            latestText = findViewById(R.id.tvHeader1);
            trendingText = findViewById(R.id.tvHeader2);
            // Makes sure the swipe spinner starts off; onCompleteAction turns it off again after
            // each load.
            swipeRefresh.setRefreshing(false);
            Glide.with(DiscussionForumActivityTest.this).asGif().load(R.raw.progress_icon).into(gifImageView);
        }catch(Exception e){
            Logger.error(TAG, e);
        }
    }

    public LinearLayoutManager layoutManager;

    private void setupAdapter(){
        try{
            // Receives the title resolved in setupHeader, so setupHeader must run first.
            feedAdapter = new DiscussionForumAdapter(DiscussionForumActivityTest.this, title, 1);
            recyclerView.setAdapter(feedAdapter);
            feedAdapter.notifyDataSetChanged();
        }catch(Exception e){
            Logger.error(TAG, e);
        }
    }

    private void setupListeners(){
        refreshButton.setOnClickListener((View it) -> onRefreshButtonClick(it));
        backIcon.setOnClickListener((View it) -> onBackIconClick(it));
        tagIcon.setOnClickListener((View it) -> onTagButtonClick(it));
        searchIcon.setOnClickListener((View it) -> onSearchClick(it));
        swipeRefresh.setOnRefreshListener(() -> onSwipeRefresh());
        createPostButton.setOnClickListener((View it) -> onCreatePostClick(it));
        // Each tab carries its feed type as a tag; onTabSelected reads the tag back into feedType.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(latestLabel);
        tab.setTag("latest");
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText(trendingLabel);
        tab.setTag("trending");
        tabLayout.addTab(tab);
        latestCard.setOnClickListener((View it) -> onLatestTabClick(it));
        trendingCard.setOnClickListener((View it) -> onTrendingTabClick(it));

        // Registered after both tabs are added, so selecting a tab while adding them does not
        // reach this listener; the first fetch comes from onCreate.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                TabLayout.Tab tabAt = tabLayout.getTabAt(tab.getPosition());
                if (tabAt != null) {
                    // Turns the tag into a string by concatenation, so a tab without a tag would
                    // give "null".
                    feedType = tabAt.getTag() + "";
                }

                if (DiscussionForumActivityTest.this.feedAdapter != null) {

                    // Any feed type other than "trending" puts the adapter in latest mode.
                    DiscussionForumActivityTest.this.feedAdapter.setShowLatest(!feedType.equalsIgnoreCase("trending"));


                }

                // Tells onCompleteAction to scroll back to the top once the new mode's results
                // arrive.
                refreshRequested = true;



                // An empty list with clearOldData set empties items, so the paging keys are blank
                // and the feed starts from its first page.
                loadItems(new ArrayList<>(), feedType, true, true, true, true);


                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed("Discussion Forum" + feedType + "Tab select", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });


    }



    private void onRefreshButtonClick(View view) {
        // Refreshes from scratch without the progress dialog, the same as the swipe gesture.
        loadItems(new ArrayList<>(), feedType, true, true, false, true);
    }

    private void onBackIconClick(View view) {
        // Routes through the dispatcher, so the callback registered in onCreate handles the
        // notification case.
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onTagButtonClick(View view) {
        Intent intent = new Intent(DiscussionForumActivityTest.this, DiscussionForumTagActivityTest.class);
        intent.putExtra("comingfrom", "1");
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("title", title);
        intent.putExtra("TagList", tagList);
        // Shares request code 14651 with the create-post screen; onActivityResult reloads the feed
        // when either returns RESULT_OK.
        startActivityForResult(intent, 14651);
        ActivityUtils.animateEnter(DiscussionForumActivityTest.this);
        if (MixPanel.getInstance() != null) {
            MixPanel.getInstance().actionPerformed("Discussion Forum tag select button click", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
        }
    }

    private void onSearchClick(View view) {
        Intent intent = new Intent(this, DiscussionForumSearchActivityTest.class);
        intent.putExtra("moduleId", moduleId);
        // The search screen title joins the two with a space, e.g. "Forum" and "Search" give
        // "Forum Search".
        intent.putExtra("title", title + " " + searchLabel);
        startActivity(intent);
        ActivityUtils.animateEnter(DiscussionForumActivityTest.this);
        if (MixPanel.getInstance() != null) {
            MixPanel.getInstance().actionPerformed("Discussion Forum search open", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
        }
    }

    private void onSwipeRefresh(){
        loadItems(new ArrayList<>(), feedType, true, true, false, true);
    }

    private void onCreatePostClick(View view){
        // The create screen opens only when the network is available; otherwise a short toast is
        // shown.
        if(AppUtils.isNetworkAvailable()){
            Intent i = new Intent(DiscussionForumActivityTest.this, AskInForumActivityTest.class);
            i.putExtra("TagList", tagList);
            i.putExtra("moduleId", moduleId);
            i.putExtra("title", LanguagesKeySet.getInstance().getApp_discussion_forum_create_post("Create Post"));
            startActivityForResult(i, 14651);
            ActivityUtils.animateEnter(DiscussionForumActivityTest.this);
            if(MixPanel.getInstance() != null) {
                MixPanel.getInstance().actionPerformed("Discussion Forum Post create open", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
            }
        }
        else{
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean refreshRequested = false;

    /**
     * Switches mode through the cards by swapping their background and text colours. Unlike the
     * tab listener, it sets the adapter mode directly and leaves the TabLayout selection
     * unchanged.
     */
    private void onLatestTabClick(View view){
        feedAdapter.setShowLatest(true);
        refreshRequested = true;
        feedType = "latest";
        latestCard.setCardBackgroundColor(getColor(R.color.parallax_color_1));
        trendingCard.setCardBackgroundColor(getColor(R.color.transparent_white));
        latestText.setTextColor(getColor(R.color.transparent_white));
        trendingText.setTextColor(getColor(R.color.white));
        loadItems(new ArrayList<>(), feedType, true, true, true, true);
        if(MixPanel.getInstance() != null){
            MixPanel.getInstance().actionPerformed("Discussion Forum" + feedType + "Tab select", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
        }
    }

    private void onTrendingTabClick(View view){
        feedAdapter.setShowLatest(false);
        refreshRequested = true;
        feedType = "trending";
        trendingCard.setCardBackgroundColor(getColor(R.color.parallax_color_1));
        latestCard.setCardBackgroundColor(getColor(R.color.transparent_white));
        latestText.setTextColor(getColor(R.color.white));
        trendingText.setTextColor(getColor(R.color.transparent_white));
        loadItems(new ArrayList<>(), feedType, true, true, true, true);
        if(MixPanel.getInstance() != null){
            MixPanel.getInstance().actionPerformed("Discussion Forum" + feedType + "Tab select", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
        }
    }

    public void openDetails(DiscussionForumItem discussionForumItem) {
        // Marks the post as read on the in-memory object before it is passed to the details
        // screen.
        discussionForumItem.setIsRead("true");

        Intent intent = new Intent(this, DiscussionForumDetailsActivityTest.class);
        intent.putExtra("object", discussionForumItem);
        intent.putExtra("title", title);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("id", discussionForumItem.getBroadcastID());
        startActivityForResult(intent, 14856);
        ActivityUtils.animateEnter(DiscussionForumActivityTest.this);

    }

    /**
     * Loads the next page of discussions after those in al; the list's footer calls it.
     */
    public void loadMoreFromDatabase(ArrayList<DiscussionForumItem> al, boolean clearOldData, boolean isShowProgressDialog) {
        loadItems(al, feedType, clearOldData, false, isShowProgressDialog, true);
    }

    /**
     * Optionally replaces items with al, then sends one fetch request. For latest, the keys are
     * the first and last broadcast ids, e.g. items with ids 50 to 41 send "50" and "41". For
     * trending, both keys are the size of al, e.g. 20 loaded posts send "20" twice. isRefresh
     * chooses the progress message. isSetAdapter false passes no listener, so this screen gets no
     * onCompleteAction call for that request.
     */
    public final void loadItems(ArrayList al, String type, boolean clearOldData, boolean isRefresh, boolean isShowProgressDialog, boolean isSetAdapter) {
        // Hides the empty view while a request is in flight; onCompleteAction shows it again if no
        // posts remain.
        progressView.setVisibility( View.GONE);
        if(clearOldData) {
            items.clear();
            for(int i = 0; i < al.size(); i++){
                // Skips entries already present, as judged by the item's equals, so duplicates in
                // al are kept once.
                if( ! items.contains(al.get(i))){
                    items.add((DiscussionForumItem)al.get(i));
                }
            }
        }
        String start_time = "",end_time = "";
        // With no items, both keys stay empty strings.
        if(items.size() > 0) {
            start_time = items.get(0).getBroadcastID();
            end_time = items.get(items.size() - 1).getBroadcastID();
        }
        // The trending feed is paged by item count instead of broadcast ids
        if(type.equalsIgnoreCase("trending")){
            start_time = al.size() + "";
            end_time = al.size() + "";
        }
        BroadcastRepository.getInstance().fetchDiscussionForum(DiscussionForumActivityTest.this, moduleId, type, "", isRefresh, start_time, end_time, isShowProgressDialog, ( isRefresh ? "Refreshing..." : "Loading..."), (isSetAdapter ? DiscussionForumActivityTest.this : null), clearOldData);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_discussion_forum_test);
        setSecurity();
        this.context = this;
        // Handles back from both the system and the toolbar icon. When opened from a notification
        // it starts MotherActivity first, so back does not leave the app.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    if (DiscussionForumActivityTest.this.isFromNotification) {
                        DiscussionForumActivityTest.this.startActivity(new Intent(DiscussionForumActivityTest.this, MotherActivity.class));
                    }
                    DiscussionForumActivityTest.this.finish();
                    ActivityUtils.animateExit(DiscussionForumActivityTest.this);
                } catch (Exception e) {
                    Logger.error(DiscussionForumActivityTest.TAG, e);
                    // If opening the main screen or animating fails, the screen is still finished
                    // unless it is already finishing.
                    if ( ! DiscussionForumActivityTest.this.isFinishing()) {
                        DiscussionForumActivityTest.this.finish();
                    }
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        items = new ArrayList<>();
        AppUtils.scheduleOfflineSync(DiscussionForumActivityTest.this, 107);
        getIntentData();
        bindViews();
        loadLabels();
        setupHeader();
        setupLayoutManager();
        setupAdapter();
        setupListeners();
        // The first load keeps items as they are, since clearOldData is false, and fetches as a
        // refresh with the progress dialog shown.
        loadItems(new ArrayList<>(), feedType, false, true, true, true);
        EdgeToEdgeHelper.INSTANCE.applyInsets(this.getWindow(), rootLayout);
    }

    private void getIntentData() {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                return;
            }
            try {
                this.isFromNotification = intent.getBooleanExtra("isFromNotification", false);
                if (intent.hasExtra("title")) {
                    title = intent.getStringExtra("title");
                    Logger.debug(TAG, "mTitle : " + this.title);
                }
                if (intent.hasExtra("moduleId")) {
                    moduleId = intent.getStringExtra("moduleId");
                    Logger.debug(TAG, "mModuleId : " + this.moduleId);
                }
                if (intent.hasExtra("TagList")) {
                    tagList = intent.getStringExtra("TagList");
                    Logger.debug(TAG, "mTagList : " + this.tagList);
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        } catch (Exception e2) {
            Logger.error(TAG, e2);
        }
    }

    /**
     * Dismisses the progress dialog and stops the swipe spinner, then appends posts not yet in
     * items. For example, items A,B with a page A,C gives A,B,C. A non-empty page lets the adapter
     * offer more, and an empty page stops it. The adapter always receives the whole items list,
     * not just the page.
     */
    @Override
    public void onCompleteAction(ArrayList myDataset, int comingFrom, int comingFromVarient, boolean isShowProgressDialog) {
        try {
            Logger.debug(TAG, " DiscussionForumItem Count : " + myDataset.size());
            Logger.debug(TAG, " onCompleteAction comingFrom:" + comingFrom + " comingFromVarient:" + comingFromVarient + " clearOldData:" + isShowProgressDialog);

            AppUtils.dismissProgressDialog();

            swipeRefresh.setRefreshing(false);
            if( myDataset.size() > 0) {
                if (feedAdapter != null) {
                    for(int i = 0; i < myDataset.size(); i++){
                        if(! items.contains(myDataset.get(i))){
                            items.add((DiscussionForumItem)myDataset.get(i));
                        }
                    }
                    feedAdapter.setHasMore(true);
                }
            } else {
                feedAdapter.setHasMore(false);
            }
            if(feedAdapter != null){
                feedAdapter.setItems(items);
                feedAdapter.notifyDataSetChanged();
            }
            try{
                // Scrolls to the top only when a mode switch asked for it, and only if there is
                // something to show. The flag is then cleared so later pages keep the scroll
                // position.
                if(refreshRequested) {
                    if(items.size() > 0)
                        recyclerView.smoothScrollToPosition(0);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            refreshRequested = false;
            if(feedAdapter != null) {
                // With no posts, the empty view shows a message that depends on whether the
                // network is available.
                if(items.size() > 0) {
                    progressView.setVisibility( View.GONE);
                } else {
                    progressView.setVisibility(View.VISIBLE);
                    if (AppUtils.isNetworkAvailable()) {
                        emptyText.setText(getResources().getString(R.string.empty_data_online));
                    } else {
                        emptyText.setText(getResources().getString(R.string.network_unavailable));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only the two request codes this screen uses are handled; any other code falls into
            // this branch and is ignored unless it is 14856.
            if (requestCode != 14651) {
                if (requestCode == 14856 && resultCode == RESULT_OK && data != null && data.hasExtra("objectlink")) {



                    // The link list and post returned by the details screen are given to the
                    // adapter to update that one entry in place.
                    ArrayList al = data.getParcelableArrayListExtra("objectlink");
                    DiscussionForumItem discussionForumItem = null;
                    String moduleId = "";
                    String id = "";
                    if(data.hasExtra("object")) {
                        discussionForumItem = data.getParcelableExtra("object");
                    }
                    if(data.hasExtra("moduleId")) {
                        moduleId = data.getStringExtra("moduleId");
                    }
                    if(data.hasExtra("id")) {
                        id = data.getStringExtra("id");
                    }


                    // The update needs both a non-empty id and a non-empty module id from the
                    // result; otherwise the list is left unchanged.
                    if (feedAdapter != null && ! TextUtils.isEmpty(id) && ! TextUtils.isEmpty(moduleId)) {
                        feedAdapter.updateItem(id, moduleId, al, discussionForumItem);
                    }
                }
            } else {
                // A cancelled tag or create-post screen leaves the feed as is; RESULT_OK triggers
                // a full reload with a progress dialog.
                if (resultCode != RESULT_OK) {
                    return;
                }
                loadItems(new ArrayList<>(), feedType, true, true, true, true);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Behaves the same as loadMoreFromDatabase but logs its arguments first; it pages with the
     * current feedType and without the refresh flag.
     */
    public void goForLoadMoreDatabaseData(ArrayList al, boolean clearOldData, boolean isShowProgressDialog){
        Logger.debug(TAG, " goForLoadMoreDatabaseData al:" + al.size() + " clearOldData:" + clearOldData + " isShowProgressDialog:" + isShowProgressDialog);
        loadItems(al, feedType, clearOldData, false, isShowProgressDialog, true);
    }

}
