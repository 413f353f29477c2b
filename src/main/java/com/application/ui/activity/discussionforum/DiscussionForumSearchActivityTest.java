/*
 * Android screen for searching the discussion forum posts of one module and opening a post's
 * details. onCreate reads the intent extras, binds views, resolves the title, sets up the
 * RecyclerView and wires the listeners. The Done key, the search icon, the refresh button and an
 * OK result for request 14651 each call loadDiscussions, which asks BroadcastRepository to fetch
 * with the keyword currently typed. Results return through onCompleteAction, which merges them
 * into items, hands the list to the adapter and calls updateEmptyState. A post opened with request
 * code 14856 can send back data that updates its adapter row.
 */
package com.application.ui.activity.discussionforum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.DiscussionForumCompletionListener;
import com.application.beans.DiscussionForumItem;
import com.application.beans.LanguagesKeySet;
import com.application.ui.activity.BaseActivity2;
import com.application.utils.ApplicationLoader;
import com.application.utils.shadow.ShadowView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AnswerFormatter;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import unnamed.BroadcastRepository;
import unnamed.DiscussionForumAdapter;
import unnamed.EdgeToEdgeHelper;
import unnamed.Logger;
import unnamed.ThemeHelper;

/**
 * Implements DiscussionForumCompletionListener so that the repository can report fetched items
 * back through onCompleteAction.
 */
public class DiscussionForumSearchActivityTest extends BaseActivity2 implements DiscussionForumCompletionListener {

    public static final String logTag = "DiscussionForumSearchActivityTest";

    public Context context;
    public DiscussionForumAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Accumulated search results. onCreate resets the list and loadDiscussions clears it when
     * clearOldData is true. onCompleteAction appends only entries that contains() (equals) does
     * not already find.
     */
    public ArrayList<DiscussionForumItem> items = new ArrayList<DiscussionForumItem>();

    /**
     * Filled from the intent extras. setupTitle replaces title with the module title whenever
     * moduleId is non-empty.
     */
    public String
            title,
            moduleId;

    public ImageView backButton;
    public AppCompatEditText searchEditText;
    public AppCompatImageView searchIcon;
    public AppCompatImageView clearButton;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ShadowView shadowView;
    /**
     * These labels are filled by loadStrings; in this class only searchHint is applied to a view,
     * as the search field hint.
     */
    public String latestLabel;

    public String trendingLabel;

    public String askQuestionLabel;

    public String attachmentLabel;

    public String maxAttachmentNote;

    public String selectTagsLabel;

    public String noResultsText;

    public String enterTextHint;

    public String searchHint;

    public String postLabel;

    public String searchLabel;

    public String selectTopicsLabel;

    public String resetSelectionLabel;

    public String saveAndProceedLabel;

    /**
     * Raw value of the "TagList" intent extra.
     */
    public String tagList;
    /**
     * Shown when a search gives fewer than two adapter items or when the refresh button finds no
     * network.
     */
    public View emptyStateView;

    public AppCompatTextView emptyMessageText;

    public ImageView illustrationView;

    public AppCompatTextView whoopsTextView;

    public AppCompatButton refreshButton;
    public RelativeLayout rootLayout;

    /**
     * Passed as comingFrom on every loadDiscussions call from this class; the value "search"
     * selects count-based paging there.
     */
    public String searchMode = "search";
    public AppCompatTextView startSearchText;
    public AppCompatTextView helpText;


    /**
     * Each extra is optional. A missing extra leaves its field unchanged, so title, moduleId and
     * tagList stay null unless supplied. Exceptions are logged, not rethrown.
     */
    private void getIntentData() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                try {
                    if (intent.hasExtra("title")) {
                        title = intent.getStringExtra("title");
                        Logger.log(logTag, "mTitle : " + title);
                    }

                    if (intent.hasExtra("moduleId")) {
                        moduleId = intent.getStringExtra("moduleId");
                        Logger.log(logTag, "mModuleId : " + moduleId);
                    }
                    if (intent.hasExtra("TagList")) {
                        tagList = intent.getStringExtra("TagList");
                        Logger.log(logTag, "mTagList : " + tagList);
                    }
                } catch (Exception localException) {
                    Logger.logException(logTag, localException);
                }
            }
        } catch (Exception localException) {
            Logger.logException(logTag, localException);
        }
    }

    /**
     * Builds the paging bounds and forwards the request. With clearOldData, items is rebuilt from
     * al with duplicates skipped. The bounds first come from the broadcast IDs of the first and
     * last items. For "trending" or "search", both bounds are replaced by al.size(): a fresh
     * search passes an empty list and sends "0" and "0", and loadMoreData with 20 items sends "20"
     * and "20".
     */
    private void loadDiscussions(ArrayList<DiscussionForumItem> al, String comingFrom, boolean clearOldData, boolean localUseCache, boolean isShowProgressDialog, boolean localGetCacheAtLast) {

        if (clearOldData) {
            items.clear();
            for (int i = 0; i < al.size(); i++) {
                if (!items.contains(al.get(i))) {
                    items.add(al.get(i));
                }
            }
        }
        String minbroadcastID = "";
        String maxbroadcastID = "";
        if (items.size() > 0) {
            minbroadcastID = items.get(0).getBroadcastID();
            maxbroadcastID = items.get(items.size() - 1).getBroadcastID();
        }
        // Trending and search requests page by the number of items already loaded
        if (comingFrom.equalsIgnoreCase("trending") || comingFrom.equalsIgnoreCase("search")) {
            minbroadcastID = "" + al.size();
            maxbroadcastID = "" + al.size();
        }

        // The keyword is read at call time, so a refresh or result-triggered reload reuses
        // whatever text is in the field.
        String searchedKeyword = searchEditText.getText().toString();
        // Cached refreshes show "Refreshing..."; loadMoreData passes false for localUseCache and
        // so shows "Loading...".
        String progressMsg = localUseCache ? "Refreshing..." : "Loading...";
        // This activity is passed as the completion listener only when localGetCacheAtLast is
        // true; every call in this class passes true.
        DiscussionForumCompletionListener l = localGetCacheAtLast ? this : null;

        BroadcastRepository.getInstance().fetchDiscussionForum(this, moduleId, comingFrom, searchedKeyword, localUseCache, minbroadcastID, maxbroadcastID, isShowProgressDialog, progressMsg, l, clearOldData);
    }

    /**
     * Must run before setupAdapter, because the adapter is built with the title resolved here. A
     * non-empty moduleId takes precedence: it overwrites title with the module title. Otherwise
     * the intent title is shown when it is non-empty.
     */
    private void setupTitle() {
        try {

            AppCompatTextView titleView = findViewById(R.id.bookmarks_title);

            backButton = findViewById(R.id.bookmarks_back);

            if (!TextUtils.isEmpty(moduleId)) {

                title = AppUtils.getModuleTitle(moduleId);

                titleView.setText(title);
            } else if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            AppUtils.styleTitle(titleView);

        } catch (Exception ex) {
            Logger.logException(logTag, ex);
        }
    }

    /**
     * Looks up the views that later setup steps and listeners use. It must run after loadStrings,
     * because it applies searchHint. Each localized text falls back to its string resource when
     * LanguagesKeySet has no value.
     */
    private void bindViews() {
        try {
            rootLayout = findViewById(R.id.main_page_root_view);
            emptyStateView = findViewById(R.id.empty_state_container);
            shadowView = findViewById(R.id.sv_discussion_list);
            illustrationView = findViewById(R.id.sv_img_discussion_list);
            whoopsTextView = findViewById(R.id.tv_whoops);
            whoopsTextView.setText(LanguagesKeySet.getInstance().getApp_whoops(ApplicationLoader.getInstance().getResources().getString(R.string.app_whoops)));
            refreshButton = findViewById(R.id.rl_button_refresh);
            refreshButton.setText(LanguagesKeySet.getInstance().getApp_refresh_button(ApplicationLoader.getInstance().getResources().getString(R.string.app_refresh_button)));
            emptyMessageText = findViewById(R.id.tv_no_results_found_message);
            searchIcon = findViewById(R.id.iv_discussion_forum_round_search);
            searchEditText = findViewById(R.id.ev_discussion_forum_search_bar);
            clearButton = findViewById(R.id.iv_clear_search_btn);
            searchEditText.setHint(searchHint);
            recyclerView = findViewById(R.id.rv_discussion_forum_recycler_view);
            swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

            startSearchText = findViewById(R.id.tv_try_searching_get_started);
            startSearchText.setText(LanguagesKeySet.getInstance().getApp_try_searching_to_get_started(ApplicationLoader.getInstance().getResources().getString(R.string.app_try_searching_to_get_started)));
            helpText = findViewById(R.id.tv_this_will_help_you_info);
            helpText.setText(LanguagesKeySet.getInstance().getApp_this_will_help_you_find_the_information_or_resources_you_need(ApplicationLoader.getInstance().getResources().getString(R.string.app_this_will_help_you_find_the_information_or_resources_you_need)));

            // Loads the illustration drawable as an animated GIF into the empty-state image.
            Glide.with(this).asGif().load(R.drawable.discussion_forum_illustration).into(illustrationView);
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception ex) {
            Logger.logException(logTag, ex);
        }
    }

    /**
     * Each getter receives an English default that serves as the fallback text. onCreate calls
     * this before bindViews so that searchHint is set when the hint is applied.
     */
    private void loadStrings() {
        latestLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_latest("Latest");
        trendingLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_trending("Trending");
        askQuestionLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_ask_question("Ask Question*");
        attachmentLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_attachment("Attachment");
        maxAttachmentNote = LanguagesKeySet.getInstance().getApp_discussion_forum_max_1_attachment_either_image_or_video("(Max 1 attachment either Image or Video)");
        selectTagsLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_select_tags("Select Tag(s)");
        noResultsText = LanguagesKeySet.getInstance().getApp_discussion_forum_no_results_found("No result found");
        enterTextHint = LanguagesKeySet.getInstance().getApp_discussion_forum_placeholder_enter_text("Enter the Text");
        searchHint = LanguagesKeySet.getInstance().getApp_discussion_forum_placeholder_type_here_to_search("Type here to search");
        postLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_post("POST");
        searchLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_search("Search");
        selectTopicsLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_select_topics("Select Topics");
        resetSelectionLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_reset_selection("Reset Selection");
        saveAndProceedLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_save_and_proceed("Save & Proceed");
    }


    /**
     * Builds the adapter with the resolved title and the constant 2. It relies on recyclerView
     * from bindViews and on title from setupTitle.
     */
    private void setupAdapter() {
        try {
            adapter = new DiscussionForumAdapter(this, title, 2);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            Logger.logException(logTag, ex);
        }
    }

    private void setupLayoutManager() {
        try {

            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);

            // Tells the RecyclerView that its size may change as the adapter contents change.
            recyclerView.setHasFixedSize(false);

        } catch (Exception ex) {
            Logger.logException(logTag, ex);
        }
    }

    /**
     * Needs bindViews and setupAdapter to have run, since every handler below uses their views or
     * the adapter.
     */
    private void setupListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        // A pull only stops the spinner; it does not trigger a reload.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);

            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a network, reloads the current keyword and replaces the old results.
                // Without one, it shows the empty state with the network message and does not
                // fetch.
                if (AppUtils.isNetworkAvailable()) {
                    loadDiscussions(new ArrayList<>(), searchMode, true, true, true, true);
                } else {
                    emptyStateView.setVisibility(View.VISIBLE);
                    emptyMessageText.setText(getResources().getString(R.string.app_check_network_connection));

                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String keyword = editable.toString();
                // TextUtils.isEmpty already implies length 0, so this branch runs only for empty
                // text. It empties the adapter, recomputes the empty state and hides the clear
                // button.
                if (TextUtils.isEmpty(keyword) && keyword.length() <= 1) {
                    adapter.setItems(new ArrayList<>());
                    updateEmptyState();
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    // Typing only validates and flags errors; a fetch starts only from the Done
                    // key, the search icon or the refresh button.
                    if (!AnswerFormatter.Companion.isValidInput(keyword.toString())) {
                        searchEditText.setError("Please enter valid data");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });


        // Delegates to handleEditorAction, whose return value tells the field whether the action
        // was consumed.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires the text watcher synchronously, which empties the adapter and
                // calls updateEmptyState. That shows the empty state and hides the shadow, so the
                // two calls below must follow to restore the initial look.
                searchEditText.setText("");
                searchEditText.setError(null);
                shadowView.setVisibility(View.VISIBLE);
                emptyStateView.setVisibility(View.GONE);
            }
        });

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard and removes focus before reading the keyword.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                searchEditText.clearFocus();

                String keyword = searchEditText.getText().toString();
                // A search needs at least two characters. "a" clears the results and shows the
                // shadow view. "ab" that passes isValidInput starts a fresh search that clears old
                // data.
                if (!TextUtils.isEmpty(keyword) && keyword.length() > 1) {
                    if (!AnswerFormatter.Companion.isValidInput(keyword)) {
                        searchEditText.setError("Please enter valid data");
                    } else {
                        loadDiscussions(new ArrayList<>(), searchMode, true, true, true, true);
                    }
                } else {
                    adapter.setItems(new ArrayList<>());
                    shadowView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loads the next page of discussions.
     */
    public void loadMoreData(ArrayList<DiscussionForumItem> al, boolean clearOldData, boolean isShowProgressDialog) {
        // Pages within the current search mode with localUseCache false. Because of the "search"
        // paging rule in loadDiscussions, both bounds become al.size().
        Logger.log(logTag, " goForLoadMoreDatabaseData al:" + al.size() + " clearOldData:" + clearOldData + " isShowProgressDialog:" + isShowProgressDialog);

        loadDiscussions(al, searchMode, clearOldData, false, isShowProgressDialog, true);
    }

    /**
     * Handles the keyboard Done action on the search field.
     */
    public final boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is handled and consumed with true. Any other action returns false,
        // so the field's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            searchEditText.clearFocus();
            String keyword = searchEditText.getText().toString();
            // Same rule as the search icon: at least two characters and valid input, otherwise the
            // results are cleared.
            if (!TextUtils.isEmpty(keyword) && keyword.length() > 1) {
                if (!AnswerFormatter.Companion.isValidInput(keyword)) {
                    searchEditText.setError("Please enter valid data");
                } else {
                    loadDiscussions(new ArrayList<>(), searchMode, true, true, true, true);
                }
            } else {
                adapter.setItems(new ArrayList<>());
                shadowView.setVisibility(View.VISIBLE);
            }
            return true;
        }
        return false;
    }

    /**
     * Opens the discussion forum details screen.
     */
    public void openDetails(DiscussionForumItem item) {
        // Marks the item read before it is put into the intent, so the details screen receives it
        // already flagged.
        item.setIsRead("true");
        Intent intent = new Intent(this, DiscussionForumDetailsActivityTest.class);
        intent.putExtra("object", item);
        intent.putExtra("title", title);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("id", item.getBroadcastID());
        // Code 14856 is matched in onActivityResult to update this item's row when the details
        // screen returns.
        startActivityForResult(intent, 14856);
        ActivityUtils.applyOpenTransition(this);
    }

    /**
     * Hides both the empty state and the shadow only when the adapter reports more than one item.
     * With a count of 0 or 1 it shows the "unable to find" message. A null adapter leaves all
     * views as they are.
     */
    public final void updateEmptyState() {
        try {
            if (adapter != null) {
                if (adapter.getItemCount() > 1) {
                    emptyStateView.setVisibility(View.GONE);
                    shadowView.setVisibility(View.GONE);
                } else {
                    emptyStateView.setVisibility(View.VISIBLE);
                    // The localized message falls back to the string resource, and "!" is appended
                    // in both cases.
                    emptyMessageText.setText(LanguagesKeySet.getInstance().getApp_we_are_unable_to_find_the_data_you_are_looking_for(ApplicationLoader.getAppContext().getString(R.string.app_we_are_unable_to_find_the_data_you_are_looking_for)) + "!");
                    shadowView.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            Logger.logException(logTag, ex);
        }
    }

    /**
     * For 14651, an OK result triggers a fresh reload of the current keyword. For 14856, an OK
     * result with an "objectlink" extra patches the matching row in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            switch (requestCode) {

                case 14651:
                    if (resultCode != RESULT_OK) {
                        return;
                    }
                    loadDiscussions(new ArrayList<DiscussionForumItem>(), searchMode, true, true, true, true);
                    break;

                case 14856:
                    if (resultCode == RESULT_OK && data != null) {
                        if (data.hasExtra("objectlink")) {
                            ArrayList objectLink = data.getParcelableArrayListExtra("objectlink");

                            DiscussionForumItem object = null;
                            if (data.hasExtra("object")) {
                                object = (DiscussionForumItem) data.getParcelableExtra("object");
                            }
                            // This local moduleId shadows the field. A missing "moduleId" or "id"
                            // extra becomes "", and the check below then skips the update.
                            String moduleId = data.hasExtra("moduleId") ? data.getStringExtra("moduleId") : "";
                            String broadcastId = data.hasExtra("id") ? data.getStringExtra("id") : "";
                            if (adapter != null && !TextUtils.isEmpty(broadcastId) && !TextUtils.isEmpty(moduleId)) {
                                adapter.updateItem(broadcastId, moduleId, objectLink, object);
                            }
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            Logger.logException(logTag, ex);
        }
    }


    /**
     * Order matters: the theme is applied before super.onCreate and layout inflation; loadStrings
     * runs before bindViews; getIntentData runs before setupTitle; the setup calls run before
     * setupListeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setSecurity();
        setContentView(R.layout.activity_discussion_forum_search_test);

        // Both the system back gesture and the title back button route here, so every exit
        // finishes the screen with the close transition.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                DiscussionForumSearchActivityTest.this.finish();
                ActivityUtils.applyCloseTransition(DiscussionForumSearchActivityTest.this);
            }
        });
        loadStrings();
        this.context = this;
        // Replaces the field's initial list, so results start empty on each creation.
        this.items = new ArrayList<>();

        getIntentData();

        bindViews();
        setupTitle();
        setupLayoutManager();
        setupAdapter();
        setupListeners();
        // Insets are applied to rootLayout, which bindViews looked up.
        EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), rootLayout);


    }

    /**
     * Handles the result after data loads.
     */
    @Override
    public void onCompleteAction(ArrayList al, int comingFrom, int comingFromVarient, boolean clearOldData) {
        // Dismisses the progress dialog and stops the spinner first, so both end even when no rows
        // arrive. clearOldData is only logged here, because clearing already happened in
        // loadDiscussions. Exceptions are printed, not rethrown.
        try {
            Logger.log(logTag, " DiscussionForumItem Count : " + al.size());
            Logger.log(logTag, " onCompleteAction comingFrom:" + comingFrom + " comingFromVarient:" + comingFromVarient + " clearOldData:" + clearOldData);
            AppUtils.dismissProgressDialog();

            // Stop refreshing animation if active
            swipeRefreshLayout.setRefreshing(false);

            // When rows arrive, new ones are appended to items, hasMore is set false and the whole
            // list is handed to the adapter. An empty response sets hasMore true and only
            // refreshes the adapter.
            if (al.size() > 0) {
                if (adapter != null) {
                    for (int i = 0; i < al.size(); i++) {
                        if (!items.contains(al.get(i))) {
                            // al is an untyped list, so each element is cast to
                            // DiscussionForumItem as it is added.
                            items.add((DiscussionForumItem) al.get(i));
                        }
                    }
                    adapter.setHasMore(false);
                    adapter.setItems(items);
                }
            } else {
                adapter.setHasMore(true);
                adapter.notifyDataSetChanged();
            }

            // The empty-state views are recomputed after every response, using the adapter's
            // updated count.
            updateEmptyState();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This and the following lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
