package com.application.ui.activity.todomanagerflow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.beans.TodoManager;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.activity.MotherActivity;
import com.application.ui.kotlin.activity.module_search.SearchActivity;
import com.application.ui.view.MaterialRippleLayout;
import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.ProgressWheel;
import com.application.ui.view.WrapLinearLayoutManager;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.HttpClient2;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import unnamed.JsonArrayWrapper;
import unnamed.JsonObject2;
import android.app.ProgressDialog;
import unnamed.Logger;
import androidx.core.view.MenuItemCompat;
import unnamed.TodoColumns;
import unnamed.TodoSyncContract;

public class TodoManagerRecyclerActivity extends BaseFontActivity {

    public final ArrayList<TodoManager> todoList = new ArrayList<>();
    public String moduleId;
    public static final String TAG = "TodoManagerRecyclerActivity";
    public final boolean isFromCache = false;
    public Activity activity;
    public final int initialPage = 1;

    //region Animation
    public Animation showAnimation, hideAnimation;
    //endregion

    //region Toolbar Views
    public Toolbar toolbar;
    public AppCompatTextView titleText;
    public ImageView backButton;
    //endregion

    public CoordinatorLayout coordinatorLayout;
    public ObservableRecyclerView recyclerView;
    public WrapLinearLayoutManager layoutManager;
    public TodoManagerAdapter adapter;
    public View loadingView;

    //region Empty State Views
    public FrameLayout emptyStateLayout;
    public AppCompatTextView emptyTitle;
    public AppCompatTextView emptyDescription;
    public AppCompatButton refreshButton;
    public SwipeRefreshLayout swipeRefreshLayout;
    //endregion

    //region New Posts Layout
    public FrameLayout newPostsLayout;
    public AppCompatTextView newPostsText;
    //endregion

    //region Pagination Variables
    public int totalItemCount;
    public int visibleItemCount;
    public int firstVisibleItem;
    public int unreadCount = 0;
    public boolean isLoadingMore = false;
    public boolean isFromNotification = false;
    private RecyclerView.OnScrollListener scrollListener;
    //endregion

    //region itemTap
    public long lastTapTime;
    public long previousTapTime;
    //endregion

    public Intent intent = null;
    public ImageView menuIcon;
    public ProgressWheel progressWheel;

    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            try {
                isFromNotification = intent.getBooleanExtra("isFromNotification", false);
                moduleId = intent.getStringExtra("moduleId");
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        }

    }

    private void bindToolbarViews() {
        try {
            toolbar = findViewById(R.id.toolbar);
            titleText = findViewById(R.id.activityTitle);
            titleText.setText(AppUtils.getModuleTitle("Announcement", moduleId));
            backButton = findViewById(R.id.backNavigation);
            setSupportActionBar(toolbar);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    public final void clearDatabase() {

        try {
            getContentResolver()
                    .delete(TodoColumns.CONTENT_URI, null, null);

            getContentResolver()
                    .delete(TodoSyncContract.CONTENT_URI, null, null);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Initialize UI components and properties
     * <p>
     * This method performs the following key operations:
     * Sets activity context reference for operations
     * Binds the CoordinatorLayout, RecyclerView and swipe refresh layout
     * Inflates progress view for loading pagination
     * Initializes empty state UI components
     * Configures refresh button with localized text
     * Binds the new posts indicator views
     * Sets up the RecyclerView with a wrapping linear layout manager
     * Resets the stored clicked position, attaches listeners, loads cached items
     * and sets the refresh colors
     */
    private void initViews() {
        try {
            activity = TodoManagerRecyclerActivity.this;
            coordinatorLayout = findViewById(R.id.coordinatorLayout);
            recyclerView = findViewById(R.id.notification_recycler_view);
            loadingView = LayoutInflater.from(activity).inflate(R.layout.progress_view, null);

            swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

            emptyStateLayout = findViewById(R.id.emptyStateLayout);
            emptyTitle = findViewById(R.id.emptyTitle);
            emptyDescription = findViewById(R.id.emptyDescription);
            refreshButton = findViewById(R.id.refreshButton);
            AppCompatButton pullNewsButton = findViewById(R.id.refreshButton);
            pullNewsButton.setText(LanguagesKeySet
                    .getInstance().getApp_refresh_button(getResources()
                            .getString(R.string.app_refresh_button)));

            newPostsLayout = findViewById(R.id.newPostsLayout);
            newPostsText = findViewById(R.id.newPostsText);

            layoutManager = new WrapLinearLayoutManager(
                    activity);
            recyclerView.setLayoutManager(layoutManager);

            // Resets the shared clicked position to "-1". syncReadStatus in onResume parses it to
            // -1 and fails its bounds check, so a position stored by an earlier screen is never
            // applied to this list.
            ApplicationLoader.getInstance().getAppComponent().setClickedPosition("-1");

            // Must stay before loadFromCache. On an empty cache, loadFromCache calls
            // refreshButton.performClick(), which only starts a fetch if setClickListeners has
            // already attached the click listener. The item and scroll listeners need the adapter,
            // which is still null here. They get attached later, from onResume or when
            // loadFromDatabase creates the adapter.
            initListeners();
            loadFromCache();

            setSwipeRefreshColors();

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Set color scheme for SwipeRefreshLayout refresh indicator
     * <p>
     * This method configures the color scheme for the SwipeRefreshLayout's refresh progress indicator.
     * The colors define the visual appearance of the refresh animation when users pull to refresh.
     * <p>
     * Operations performed:
     * Sets color scheme with 5 colors
     * Defines consistent color palette for refresh indicators
     * Enhances visual feedback for pull-to-refresh action
     */
    private void setSwipeRefreshColors() {
        try {
            swipeRefreshLayout.setColorSchemeColors(
                    Color.parseColor("#FD3F1F"), // Red
                    Color.parseColor("#FFCD00"), // Yellow
                    Color.parseColor("#8F46AD"), // Purple
                    Color.parseColor("#02B86B"), // Green
                    Color.parseColor("#008CED")  // Blue
            );
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Populates the todoList from a database cursor. This method retrieves
     * item details from the cursor and adds them to the todoList,
     * avoiding duplicates and skipping items whose approval state is "2" or "3".
     *
     * @param cursor      A Cursor containing the item data from the database.
     * @param insertAtTop If true, items are inserted at the start of the list.
     * @param appendToEnd If false, the list is cleared first.
     */
    public final void populateFromCursor(@NonNull Cursor cursor, boolean insertAtTop, boolean appendToEnd) {
        try {
            final int projectionModuleID = cursor.getColumnIndex("_moduleid");
            final int projectionSubModuleID = cursor.getColumnIndex("_submoduleid");
            final int projectionTitle = cursor.getColumnIndex("_title");
            final int projectionBroadCastID = cursor.getColumnIndex("_broadcastid");
            final int projectionTagID = cursor.getColumnIndex("_tagid");
            final int projectionDescription = cursor.getColumnIndex("_description");
            final int projectionBy = cursor.getColumnIndex("_by");
            final int projectionViewCount = cursor.getColumnIndex("_viewcount");
            final int projectionLikeCount = cursor.getColumnIndex("_likecount");
            final int projectionShareCount = cursor.getColumnIndex("_sharecount");
            final int projectionSentOn = cursor.getColumnIndex("_senton");
            final int projectionSentDate = cursor.getColumnIndex("_sentdate");
            final int projectionSentTime = cursor.getColumnIndex("_senttime");
            final int projectionType = cursor.getColumnIndex("_type");
            final int projectionIsRead = cursor.getColumnIndex("_isread");
            final int projectionIsLiked = cursor.getColumnIndex("_isliked");
            final int projectionIsSharing = cursor.getColumnIndex("_issharing");
            final int projectionIsDownloadable = cursor.getColumnIndex("_isdownloadable");
            final int projectionLink = cursor.getColumnIndex("_link");
            final int projectionIsExpiryDateSet = cursor.getColumnIndex("_isexpirydateset");
            final int projectionExpiryDate = cursor.getColumnIndex("_expirydate");
            final int projectionExpiryTime = cursor.getColumnIndex("_expirytime");
            final int projectionIsTargettedNotification = cursor.getColumnIndex("_istargettednotification");
            final int projectionGroupID = cursor.getColumnIndex("_groupid");
            final int projectionTaskCount = cursor.getColumnIndex("_taskcount");
            final int projectionGroupType = cursor.getColumnIndex("_grouptype");
            final int projectionUnixTimeStamp = cursor.getColumnIndex("_unixtimestamp");
            final int projectionIsApproved = cursor.getColumnIndex("_isapproved");
            final int projectionSubmittedBy = cursor.getColumnIndex("_submittedby");
            final int projectionSubmittedByEmployeeID = cursor.getColumnIndex("_submittedbyemployeeid");

            if (!appendToEnd) {
                this.todoList.clear();
            }

            // The do-while reads the current row before checking for a next one, so the cursor
            // must have at least one row. Both callers check getCount() > 0 first. Any column
            // missing from the cursor gives index -1, and the getString on it throws. The catch
            // then logs, stops the loop and skips the sort.
            cursor.moveToFirst();
            do {
                final TodoManager todoManager = new TodoManager();
                todoManager.setModuleID(cursor.getString(projectionModuleID));
                todoManager.setSubModuleID(cursor.getString(projectionSubModuleID));
                todoManager.setTitle(cursor.getString(projectionTitle));
                todoManager.setBroadcastID(cursor.getString(projectionBroadCastID));
                todoManager.setTagID(cursor.getString(projectionTagID));
                todoManager.setDescription(cursor.getString(projectionDescription));
                todoManager.setBy(cursor.getString(projectionBy));
                todoManager.setViewCount(cursor.getString(projectionViewCount));
                todoManager.setLikeCount(cursor.getString(projectionLikeCount));
                todoManager.setShareCount(cursor.getString(projectionShareCount));
                todoManager.setSentOn(cursor.getString(projectionSentOn));
                todoManager.setSentDate(cursor.getString(projectionSentDate));
                todoManager.setSentTime(cursor.getString(projectionSentTime));
                todoManager.setType(cursor.getString(projectionType));
                todoManager.setIsRead(cursor.getString(projectionIsRead));
                todoManager.setIsLiked(cursor.getString(projectionIsLiked));
                todoManager.setIsSharing(cursor.getString(projectionIsSharing));
                todoManager.setIsDownloadable(cursor.getString(projectionIsDownloadable));
                todoManager.setLink(cursor.getString(projectionLink));
                todoManager.setIsExpiryDateSet(cursor.getString(projectionIsExpiryDateSet));
                todoManager.setExpiryDate(cursor.getString(projectionExpiryDate));
                todoManager.setExpiryTime(cursor.getString(projectionExpiryTime));
                todoManager.setIsTargettedNotification(cursor.getString(projectionIsTargettedNotification));
                todoManager.setGroupID(cursor.getString(projectionGroupID));
                todoManager.setTaskCount(cursor.getString(projectionTaskCount));
                todoManager.setGroupType(cursor.getString(projectionGroupType));
                todoManager.setUnixTimestamp(cursor.getString(projectionUnixTimeStamp));
                String isApproved = cursor.getString(projectionIsApproved);
                todoManager.setIsApproved(isApproved);
                todoManager.setSubmittedBy(cursor.getString(projectionSubmittedBy));
                todoManager.setSubmittedByEmployeeID(cursor.getString(projectionSubmittedByEmployeeID));

                final JsonArray tasks = buildTaskInfo(todoManager);

                todoManager.setTaskInfo(tasks);

                if (!insertAtTop) {
                    // isApproved must be non-null here. Rows in state "2" or "3" are read but
                    // never shown. The same filter is applied in parseDataFromApi and
                    // syncReadStatus.
                    if (!todoList.contains(todoManager) && !isApproved.equalsIgnoreCase("2") && !isApproved.equalsIgnoreCase("3"))
                        todoList.add(todoManager);
                } else {
                    if (!todoList.contains(todoManager) && !isApproved.equalsIgnoreCase("2") && !isApproved.equalsIgnoreCase("3"))
                        todoList.add(0, todoManager);
                }
            } while (cursor.moveToNext());
            // The sort reorders the whole list, so the insertAtTop position does not survive it.
            // The final order is always by _unixtimestamp, newest first.
            Collections.sort(todoList, new TimestampComparator());
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Inner comparator class for sorting TodoManager items by timestamp
     * <p>
     * This class implements the Comparator interface to sort TodoManager objects
     * by their timestamp values, newest first. It performs numeric comparison of the
     * timestamp strings converted to integers.
     * <p>
     * Key features:
     * Converts string timestamps to integers for comparison
     * Handles potential parsing errors gracefully
     */
    public class TimestampComparator implements Comparator<TodoManager> {
        @Override
        public int compare(TodoManager lhs, TodoManager rhs) {
            try {
                int a = Integer.parseInt(lhs.getUnixTimestamp());
                int b = Integer.parseInt(rhs.getUnixTimestamp());
                if (a < b) {
                    return 1;
                }
                if (a == b) {
                    return 0;
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
                return -1;
            }
            return -1;

        }
    }

    /**
     * Builds the task info for an item.
     *
     * @param todoManager Item the task info is built for
     * @return An empty JSON array
     */
    public final JsonArray buildTaskInfo(TodoManager todoManager) {
        JsonArray tasks = new JsonArray();
        return tasks;
    }

    /**
     * Initializes the activity, sets up data fetching, and configures the user interface.
     * This method handles various tasks such as retrieving passed data, setting up
     * window security, clearing cached data and initializing the different components.
     *
     * @param savedInstanceState A bundle containing the activity's previously
     *                           saved state, or null if it doesn't have a saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_grid);

        setSecurity();
        // Must run before bindToolbarViews, which builds the title from moduleId.
        getIntentData();
        bindToolbarViews();
        clearDatabase();
        initViews();
        unreadCount = ApplicationLoader.getInstance().getAppComponent().getUnreadCount();
        setupRippleEffect();
        syncDataWithApi();
        setupNotifications();
        AppUtils.scheduleOfflineSync(this, 111);
        AppUtils.applyEdgeToEdge(coordinatorLayout, getWindow(), this);
    }

    /**
     * Configures ripple effects for interactive elements in the user interface.
     * This method sets up a material ripple effect for the refresh button
     * to provide visual feedback when users interact with it.
     */
    private void setupRippleEffect() {
        try {
            setMaterialRippleOnView(refreshButton);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Synchronizes data with the API when there is existing data in the list.
     * This method checks if the list is already populated and, if so, triggers a silent
     * synchronization operation to update the data from the server.
     * <p>
     * Operations performed:
     * <p>
     * Verifies if the list exists and contains items
     * Executes synchronization immediately if data is present
     * Handles potential exceptions during the process
     */
    private void syncDataWithApi() {
        try {
            if (todoList != null) {
                if (todoList.size() > 0) {
                    // Silent newer fetch, only when cached items were loaded. Being silent, a
                    // failed request shows no message.
                    startFetchTask(true, true, 0, true);
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Sets up the AdManager with this activity and its toolbar.
     */
    private void setupNotifications() {
        try {
            // Needs toolbar, so it runs after bindToolbarViews.
            AdManager.getInstance(this).setup(this, this, toolbar);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Loads items from the local database cache.
     * <p>
     * This method retrieves items from the database and displays them in the RecyclerView.
     * If no cached data is available, it shows an empty state and triggers a refresh.
     */
    private void loadFromCache() {
        try {
            // Newest first, filtered to this module. A null moduleId selection argument leaves the
            // cursor empty or throws, which goes to the catch.
            Cursor cursor = getContentResolver().query(
                    TodoColumns.CONTENT_URI,
                    null,
                    "_moduleid=?",
                    new String[]{moduleId},
                    "_unixtimestamp DESC"
            );

            // A non-empty cursor whose rows are all in state "2" or "3" leaves the list empty. In
            // that case the empty state is shown without starting a fetch.
            if (cursor != null && cursor.getCount() > 0) {
                populateFromCursor(cursor, false, false);
                if (todoList.size() > 0) {
                    setupRecyclerView();
                } else {
                    showEmptyState();
                }
            } else {
                showEmptyState();
                refreshButton.performClick();
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Initializes and configures the RecyclerView.
     * It sets up the adapter, animation wrapper, decorator and item decoration for the RecyclerView.
     * <p>
     * Operations performed:
     * <p>
     * Initializes and configures the adapter
     * Sets up animation wrapper for the adapter
     * Applies adapter decorator to the wrapper
     * Sets the adapter on the RecyclerView
     * Adds the decoration built from the adapter
     */
    private void setupRecyclerView() {
        try {
            adapter = new TodoManagerAdapter(activity, todoList, loadingView, false, "dortevex");

            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);

            final AlphaInAnimationAdapter animationWrapper = new AlphaInAnimationAdapter(adapter);
            final ScaleInAnimationAdapter decorator = new ScaleInAnimationAdapter(animationWrapper);
            recyclerView.setAdapter(decorator);

            final HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(activity);
            recyclerView.addItemDecoration(builder
                    .color(AppUtils.getAccentColor())
                    .sizeResId(R.dimen.divider_height)
                    .visibilityProvider(adapter)
                    .build());
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Displays the empty state UI when no data is available.
     * <p>
     * This method hides the recycler view and shows a message informing the user
     * that items of this module will show up there.
     */
    private void showEmptyState() {
        try {
            recyclerView.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.VISIBLE);

            emptyTitle.setText(LanguagesKeySet.getInstance().getApp_welcome(getResources().getString(R.string.app_welcome)) + " " + AppUtils.getModuleTitle("Announcement", moduleId));
            emptyDescription.setText(LanguagesKeySet.getInstance().getApp_welcome_desc(
                    getResources().getString(R.string.app_welcome_desc_sub_module) + " " + AppUtils.getModuleTitle("Announcement", moduleId) + ", it will show up here."));
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Initializes essential listeners.
     * This method sets up item click listeners, scroll handling and pagination,
     * the pull-to-refresh listener and the button click listeners.
     */
    private void initListeners() {

        setupItemListeners();
        setupScrollListener();
        setupRefreshListener();
        setClickListeners();
    }

    /**
     * Configures the scroll listener for the RecyclerView.
     * <p>
     * Operations performed:
     * Enables pull-to-refresh only while the list is scrolled to the top
     * Triggers loading of older items when approaching the end of the list
     */
    public final void setupScrollListener() {
        try {
            if (adapter != null) {
                recyclerView.removeOnScrollListener(scrollListener);
                scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView view, int newState) {
                        super.onScrollStateChanged(view, newState);

                        int scrollY = 0;
                        if (view != null && view.getChildCount() != 0) {
                            View firstVisibleItem = view.getChildAt(0);
                            scrollY = firstVisibleItem.getTop();
                        }

                        // Pull-to-refresh is enabled only while the first child's top is at or
                        // below the list top. With no children, scrollY stays 0 and pulling is
                        // allowed.
                        swipeRefreshLayout.setEnabled(scrollY >= 0);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        // These counts feed the end-of-list check below.
                        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                        if (!isLoadingMore && todoList != null) {
                            if (todoList.size() > 2) {
                                // isLoadingMore is set before the task starts, so further scroll
                                // callbacks do not start a second older fetch. onPostExecute
                                // clears it again. Needs at least 3 items in the list. With no
                                // connection startFetchTask runs nothing, and the flag stays set.
                                if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                                    isLoadingMore = true;
                                    startFetchTask(true, false, 20, false);
                                }
                            }
                        }
                    }
                };
                recyclerView.addOnScrollListener(scrollListener);

            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Configures the SwipeRefreshLayout to handle refresh gestures from the user.
     * <p>
     * This method sets up a listener for pull-to-refresh actions on the SwipeRefreshLayout.
     * When the user pulls down to refresh and the list has data, it hides the menu icon,
     * shows the progress wheel and triggers a data fetch task.
     */
    private void setupRefreshListener() {
        try {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (todoList != null) {
                        if (todoList.size() > 0) {
                            // menuIcon and progressWheel are bound in onCreateOptionsMenu. A
                            // refresh only starts when the list already has items.
                            menuIcon.setVisibility(View.GONE);
                            progressWheel.setVisibility(View.VISIBLE);

                            startFetchTask(true, true, 0, false);
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }

            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Configures click listeners for various UI elements to handle user interactions.
     * This method sets up click handlers for the refresh button and the back button.
     */
    private void setClickListeners() {
        try {
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        // A non-silent newer fetch, so a failure shows the server message.
                        startFetchTask(true, true, 0, false);
                    }
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same exit path as onBackPressed and the home item. When opened from a
                    // notification, the activity finishes and MotherActivity is started in its
                    // place.
                    finish();
                    ActivityUtils.applyExitTransition(TodoManagerRecyclerActivity.this);

                    if (isFromNotification) {
                        Intent motherScreen = new Intent(TodoManagerRecyclerActivity.this, MotherActivity.class);
                        motherScreen.putExtra("isFromNotification", isFromNotification);
                        startActivity(motherScreen);
                    }
                }
            });

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Configures click listeners for individual list items to handle user interactions.
     * This method sets up listeners for both single click and long click events on list items.
     * <p>
     * Operations performed:
     * Verifies adapter existence before setting listeners
     * Sets up item click listener for navigation
     * Configures long press listener
     */
    private void setupItemListeners() {
        try {
            if (this.adapter != null) {
                this.adapter.setOnItemClickListener(new TodoManagerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, final int position) {
                        try {
                            final String broadcastID = todoList.get(position).getBroadcastID();
                            final String subModuleID = todoList.get(position).getSubModuleID();
                            final String title = todoList.get(position).getTitle();
                            final String submittedByEmployeeID = todoList.get(position).getSubmittedByEmployeeID();
                            final String submittedBy = todoList.get(position).getSubmittedBy();
                            // Ignore taps that follow the previous one within 600 ms
                            try {
                                lastTapTime = System.currentTimeMillis();
                                if (lastTapTime - previousTapTime < 600) {
                                    return;
                                }
                                previousTapTime = lastTapTime;
                            } catch (Exception e) {
                                Logger.logException(TAG, e);
                            }
                            Intent intent = new Intent(TodoManagerRecyclerActivity.this, TodoManagerDetailActivity.class);
                            intent.putExtra("category", "todo");
                            intent.putExtra("id", broadcastID);
                            intent.putExtra("moduleId", subModuleID);
                            intent.putExtra("submittedbyempid", submittedByEmployeeID);
                            intent.putExtra("submittedbyemp", submittedBy);
                            intent.putExtra("tasktitle", title);
                            intent.putExtra("title", AppUtils.getModuleTitle("todo", moduleId));

                            // Stored before the detail screen opens. onResume then re-reads this
                            // row through syncReadStatus.
                            storeClickedPosition(position);
                            startActivity(intent);
                            ActivityUtils.applyEnterTransition(activity);
                        } catch (Exception e) {
                            Logger.logException(TAG, e);
                        }
                    }
                });

            }
            if (this.adapter != null) {
                this.adapter.setOnItemLongClickListener(new TodoManagerAdapter.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(View itemView, int position) {
                        TodoManagerRecyclerActivity.this.onItemLongClick(position, itemView);
                    }
                });

            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    public final void onItemLongClick(int position, View itemView) {

    }

    /**
     * Stores the clicked item position in the Application component.
     * The position is read back on resume to refresh the state of the opened item.
     */
    public final void storeClickedPosition(int position) {
        try {
            ApplicationLoader.getInstance().getAppComponent().setClickedPosition(String.valueOf(position));
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Initializes and displays animations for the new posts indicator.
     * This method sets up the show and hide animations for the new posts layout
     * and configures its click listener.
     * <p>
     * The indicator hides automatically 5 seconds after being shown, or when clicked,
     * in which case the list is also scrolled.
     * <p>
     * Operations performed:
     * <p>
     * Loads show and hide animation resources
     * Sets text for the new posts indicator
     * Configures animation listeners for hide animation
     * Configures animation listeners for show animation
     * Starts the show animation and sets click listener
     */
    public final void showNewPostsAnimation() {
        try {
            showAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_down_out);
            hideAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_up_out);

            newPostsText.setText("New " + AppUtils.getModuleTitle("Announcement", moduleId));

            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    newPostsLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    newPostsLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hides the indicator 5000 ms after the show animation ends. The hide
                    // animation's end sets the layout to GONE.
                    ActivityUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            newPostsLayout.startAnimation(hideAnimation);
                        }
                    }, 5000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            newPostsLayout.startAnimation(showAnimation);

            newPostsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // A tap hides the indicator at once instead of waiting for the 5 s timer.
                        newPostsLayout.startAnimation(hideAnimation);
                        recyclerView.smoothScrollToPosition(1);
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Handles the back navigation event.
     * <p>
     * If the activity was opened from a notification, it navigates
     * to the MotherActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isFromNotification) {
            Intent intent = new Intent(TodoManagerRecyclerActivity.this, MotherActivity.class);
            intent.putExtra("isFromNotification", isFromNotification);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.todomanager_menu_main, menu);

        final MenuItem menuItem = menu.findItem(R.id.action_share);
        if (menuItem != null) {
            // The action item's view supplies the progress wheel and icon used by the refresh
            // flow.
            View actionView = MenuItemCompat.getActionView(menuItem);

            MaterialRippleLayout contactAdmin = actionView.findViewById(R.id.action_item);
            // progressWheel and menuIcon come from this action view. Fetch and refresh handling
            // toggle them, so they stay null until the menu is created.
            progressWheel = actionView.findViewById(R.id.progressbar_menu);
            menuIcon = actionView.findViewById(R.id.action_icon);

            contactAdmin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        return true;
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_share:
                return true;
            case R.id.action_search:
                final Intent searchIntent = new Intent(TodoManagerRecyclerActivity.this, SearchActivity.class);
                searchIntent.putExtra("title", AppUtils.getModuleKey(moduleId));
                searchIntent.putExtra("moduleFilter", true);
                searchIntent.putExtra("moduleId", moduleId);
                startActivity(searchIntent);
                ActivityUtils.applyEnterTransition(this);
                return true;
            case android.R.id.home:
                finish();
                ActivityUtils.applyExitTransition(this);

                if (isFromNotification) {
                    Intent motherScreen = new Intent(TodoManagerRecyclerActivity.this, MotherActivity.class);
                    motherScreen.putExtra("isFromNotification", isFromNotification);
                    startActivity(motherScreen);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Lifecycle method called when the activity is resumed.
     * This method syncs the state of the last opened item, re-attaches the listeners,
     * reloads pending data and tracks the screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            // Runs before checkPendingRefresh. The stored position indexes the list as it was when
            // the item was tapped. A -1 reload clears and re-sorts the list, after which the
            // position could point at a different item.
            syncReadStatus();
            initListeners();
            checkPendingRefresh();

            AppUtils.prepare(this);
            AnalyticsTracker.trackScreen("Announcement List", this);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Checks for pending data refresh requests and handles them accordingly.
     * This method verifies if a refresh is needed, resets the refresh flag in the
     * component, and loads data from the database when required.
     * <p>
     * Operations performed:
     * Wrapped in try-catch for error handling
     * Checks if refresh is required via component
     * Resets the refresh flag in the component
     * Loads data from database for the specified module ID
     */
    public final void checkPendingRefresh() {
        try {
            if (ApplicationLoader.getInstance().getAppComponent().isRefreshPending()) {
                // The flag is cleared before the reload, so one pending refresh is handled once
                // even if the reload throws.
                ApplicationLoader.getInstance().getAppComponent().setRefreshPending(false);

                loadFromDatabase(-1, "dortevex");
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Synchronizes the read status of the last opened item with the local database.
     * <p>
     * This method retrieves the stored position of the item from the application
     * component, checks its state in the database, and updates the corresponding
     * fields in the list. Items whose approval state is "2" or "3" are removed.
     */
    public final void syncReadStatus() {
        try {
            // The position is a string in the shared component. A non-numeric value throws, and
            // the catch only logs. It stays set after syncing, so every resume re-reads the same
            // row until another item is opened.
            final int position = Integer.parseInt(ApplicationLoader.getInstance().getAppComponent().getClickedPosition());
            if (position >= 0 && position < todoList.size()) {
                if (todoList != null && todoList.size() > 0) {
                    final Cursor cursor = getContentResolver().query(TodoColumns.CONTENT_URI, new String[]{"_broadcastid", "_isread", "_isliked", "_likecount", "_viewcount", "_isapproved"}, "_broadcastid=?", new String[]{todoList.get(position).getBroadcastID()}, null);
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            // A true _isread is copied to the item, but a false one never resets
                            // it. _isliked is copied both ways. The counts are passed through
                            // AppUtils.formatCompactNumber before display.
                            if (Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("_isread")))) {
                                todoList.get(position).setIsRead(String.valueOf(true));
                                todoList.get(position).setViewCount(cursor.getString(cursor.getColumnIndex("_viewcount")));

                            }
                            if (Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("_isliked")))) {
                                todoList.get(position).setIsLiked(String.valueOf(true));
                            } else {
                                todoList.get(position).setIsLiked(String.valueOf(false));
                            }
                            todoList.get(position).setLikeCount(AppUtils.formatCompactNumber(cursor.getString(cursor.getColumnIndex("_likecount"))));
                            todoList.get(position).setViewCount(
                                    AppUtils.formatCompactNumber(cursor.getString(cursor.getColumnIndex("_viewcount"))));

                            // _isapproved must be non-null here. A null value throws into the
                            // catch.
                            String isApproved = cursor.getString(cursor.getColumnIndex("_isapproved"));
                            todoList.get(position).setIsApproved(isApproved);

                            // Items that became "2" or "3" while open are dropped. The rest of the
                            // list is refreshed, or the empty state is shown if nothing remains.
                            // All other items are refreshed in place at their position.
                            if (isApproved.equalsIgnoreCase("2") || isApproved.equalsIgnoreCase("3")) {
                                todoList.remove(position);
                                // Removing shifts later positions down, so the whole range is
                                // refreshed rather than one row.
                                if (todoList.size() > 0) {
                                    adapter.updateItems(todoList);
                                    notifyAdapterChanged(-1, true);
                                } else
                                    showEmptyState();
                            } else
                                notifyAdapterChanged(position, true);
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    /**
     * Requests posts of the current module from the broadcast API.
     * <p>
     * Newer posts are requested after the timestamp of the first item; older posts after the
     * timestamp of the last item, or of the one before it when a position other than -1 is given.
     *
     * @param isNewer       Direction of data retrieval. If true, fetches newer posts; if false, fetches older posts.
     * @param stringLoading Load position; -1 anchors older posts at the last item.
     * @return String containing the API response, or null if an exception occurs.
     */
    public String requestPostsFromApi(boolean isNewer, int stringLoading) {
        String response = null;
        try {
            String url = "https://app.example/api/broadcast/posts/" + moduleId + "/" + ApplicationLoader.getInstance().getAppComponent().getUserId();

            // Builds the path from module id and user id, plus an optional anchor. For example,
            // with first-item timestamp 1700 a newer fetch appends "/1700/newer". With an empty
            // list, no anchor or direction is added at all.
            if (isNewer) {
                if (todoList != null) {
                    if (todoList.size() > 0) {
                        url = url + "/" + todoList.get(0).getUnixTimestamp() + "/newer";
                    }
                }
            } else {
                if (todoList != null) {
                    // Callers in this class pass 0 or 20, never -1, so older fetches anchor at the
                    // second-to-last item. With a 5-item list that is index 3. With only one item,
                    // no anchor is added.
                    if (stringLoading != -1) {
                        if (todoList.size() > 1) {
                            url = url + "/" + todoList.get(todoList.size() - 2).getUnixTimestamp() + "/older";
                        }
                    } else {
                        if (todoList.size() > 0) {
                            url = url + "/" + todoList.get(todoList.size() - 1).getUnixTimestamp() + "/older";
                        }
                    }
                }
            }

            response = HttpClient2.request(0, url, new JsonObject2(), TAG, null, null);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return response;
    }

    /**
     * Parses data received from an API call and updates the todoList.
     * <p>
     * This method processes the JSON response from an API, stores each item in the database,
     * adds new items to the list and then reloads the list from the database.
     *
     * @param response The JSON response string received from the API.
     * @param toEnd    If true, reloads the older items after the current list; otherwise reloads the whole list.
     * @param isSilent Whether the request was made silently.
     */
    public void parseDataFromApi(String response, boolean toEnd, boolean isSilent) {
        try {
            if (AppUtils.isModuleValidSafely(response)) {
                final JsonObject2 object = new JsonObject2(response);
                // Items are added to the list only when not already present and not in state "2"
                // or "3".
                final JsonArrayWrapper data = object.getJsonArray("data");
                for (int i = 0; i < data.length(); i++) {
                    final JsonObject2 obj = data.getJsonObject(i);
                    final TodoManager announcementManager = new TodoManager();
                    announcementManager.dataSetter(obj);
                    // Every parsed item is written to the database, including states "2" and "3".
                    // Only the in-memory list skips those, so the cache keeps them for later
                    // reloads.
                    announcementManager.insertIntoDatabase(this);
                    if (!todoList.contains(announcementManager)) {
                        if (!announcementManager.getIsApproved().equalsIgnoreCase("2") && !announcementManager.getIsApproved().equalsIgnoreCase("3")) {
                            todoList.add(announcementManager);
                        }
                    }
                }

                // Older pages reload with -786, which appends rows below the current last item.
                // Newer fetches reload with 0: the list is cleared and rebuilt from every cached
                // row of the module. Items added in the loop above are replaced by that rebuild.
                if (toEnd) {
                    loadFromDatabase(-786, "dortevex");
                } else {
                    loadFromDatabase(0, "dortevex");
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Loads data from the database with options for pagination and updates.
     * <p>
     * This method retrieves data from the database based on the provided update type,
     * updates the adapter with the new data, and manages the swipe refresh layout's state.
     *
     * @param updatePosition A constant indicating the type of data update to perform.
     *                       <ul>
     *                       <li>-786: Load additional older data for pagination.</li>
     *                       <li>-1: Reload the data, insert it at the top and show the new posts indicator.</li>
     *                       </ul>
     * @param type           The type of data to load; only "dortevex" is handled.
     */
    public void loadFromDatabase(int updatePosition, String type) {
        try {
            if (type.equalsIgnoreCase("dortevex")) {
                Cursor cursor = null;
                boolean addToBottom = false;
                boolean addToTop = false;

                // -786 pages older rows. The query selects rows whose _broadcastid is below the
                // last item's. With one item, the first and last item are the same. With an empty
                // list no cursor is made, and nothing changes.
                if (updatePosition == -786) {
                    addToBottom = true;
                    if (todoList.size() > 1) {
                        cursor = getContentResolver().query(TodoColumns.CONTENT_URI, null, "_moduleid=? AND _broadcastid<?", new String[]{moduleId, todoList.get(todoList.size() - 1).getBroadcastID()}, "_unixtimestamp DESC");
                    } else if (todoList.size() > 0) {
                        cursor = getContentResolver().query(TodoColumns.CONTENT_URI, null, "_moduleid=? AND _broadcastid<?", new String[]{moduleId, todoList.get(0).getBroadcastID()}, "_unixtimestamp DESC");
                    }
                } else {
                    cursor = getContentResolver().query(TodoColumns.CONTENT_URI, null, "_moduleid=?", new String[]{moduleId}, "_unixtimestamp DESC");
                    // -1 clears the list before refilling, because appendToEnd stays false. It
                    // also starts the new posts indicator, even if the query returns no rows.
                    if (updatePosition == -1) {
                        showNewPostsAnimation();
                        addToTop = true;
                    }
                }

                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        // Re-enabled so the indicator can show even if scrolling had disabled
                        // pulling.
                        swipeRefreshLayout.setEnabled(true);
                        swipeRefreshLayout.setRefreshing(true);

                        cursor.moveToFirst();
                        populateFromCursor(cursor, addToTop, addToBottom);
                        // The adapter update waits 1000 ms while the refresh indicator is shown.
                        // If no adapter exists yet, this is where it is created and its item and
                        // scroll listeners are first attached. The empty state is swapped for the
                        // list only if the list was hidden.
                        ActivityUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (adapter != null) {
                                    adapter.updateItems(todoList);
                                    notifyAdapterChanged(-1, true);
                                } else {
                                    setupRecyclerView();
                                    initListeners();
                                }

                                // Stops the indicator started before the 1000 ms delay.
                                swipeRefreshLayout.setRefreshing(false);
                                if (recyclerView.getVisibility() == View.GONE) {
                                    emptyStateLayout.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 1000);
                    }
                }

                if (cursor != null)
                    cursor.close();
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * refresh is stored on the task. isNewer picks the direction, position is passed to
     * requestPostsFromApi as the load position, and isSilent hides error messages.
     */
    public final void startFetchTask(boolean refresh, boolean isNewer, int position, boolean isSilent) {
        try {
            if (AppUtils.internetExists()) {
                // Runs on the shared thread pool, so tasks started close together can run at the
                // same time. With no connection no task is created, and no dialog or message
                // appears.
                new FetchTodosTask(refresh, isNewer, position, isSilent).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{null, null, null});
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * One API request per instance. The constructor fixes direction, position and silence.
     * doInBackground sets response and success off the main thread, and onPostExecute reads them
     * back on it.
     */
    public class FetchTodosTask extends AsyncTask<Void, Void, Void> {
        public boolean success = false;
        public final String emptyMessage = "";
        public ProgressDialog loadingDialog;
        public String response;
        public boolean isRefresh;
        public boolean isNewer;
        public final int position;
        public boolean isSilent;

        public FetchTodosTask(boolean refresh, boolean isNewer, int position, boolean isSilent) {
            // Values are copied once. Later changes to the activity's flags do not affect a
            // running task.
            this.isRefresh = refresh;
            this.isNewer = isNewer;
            this.position = position;
            this.isSilent = isSilent;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                if (todoList == null) {
                    // Runs on the main thread before the request starts.
                    loadingDialog = new ProgressDialog(activity);
                    loadingDialog.setMessage(LanguagesKeySet.getInstance().
                            getApp_loader_refreshing(ApplicationLoader.getAppContext()
                                    .getResources().getString(R.string.app_loader_refreshing)));
                    loadingDialog.show();
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                response = requestPostsFromApi(isNewer, position);
                success = AppUtils.isModuleValidSafely(response);

            } catch (Exception e) {
                Logger.logException(TAG, e);
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                // Cleared first so a finished task frees the pagination guard. A failed older
                // fetch sets it back to true. After that, scrolling starts no more older fetches
                // until a later task completes.
                isLoadingMore = false;

                if (success) {
                    // Reaches parseDataFromApi with toEnd = !isNewer, so only older fetches
                    // append. Error messages are shown only for non-silent newer fetches.
                    parseDataFromApi(response, !isNewer, isSilent);
                    if (!isNewer)
                        isLoadingMore = false;
                } else {
                    if (isNewer) {
                        if (!isSilent) {
                            String msg = AppUtils.extractMessageSafe(response);
                            ActivityUtils.showMessage(activity, msg);
                        }
                    } else
                        isLoadingMore = true;

                }

                if (loadingDialog != null)
                    loadingDialog.dismiss();

                // Stops the indicator shown by a pull or by loadFromDatabase.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Restores the menu icon that onRefresh hid, whatever the result.
                menuIcon.setVisibility(View.VISIBLE);
                progressWheel.setVisibility(View.GONE);
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        }
    }

    /**
     * Posts to a Handler on the calling thread's looper, so the notify runs after the current work
     * finishes. Position -1 refreshes the whole range. Any other position refreshes only that row
     * when isUpdated is true, and removes it when false.
     */
    private void notifyAdapterChanged(int position, boolean isUpdated) {
        try {
            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only the (position, true) and (-1, true) branches are used by the
                        // callers in this class.
                        if (position != -1 && isUpdated) {
                            if (recyclerView.getAdapter().getItemCount() >= position) {
                                recyclerView.getAdapter().notifyItemChanged(position);
                            }
                        } else if (position == -1 && isUpdated) {
                            if (adapter != null) {
                                recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                            }
                        } else if (position != -1 && !isUpdated) {
                            if (recyclerView.getAdapter().getItemCount() >= position & position > 0) {
                                recyclerView.getAdapter().notifyItemRemoved(position);
                            }
                        } else {
                            if (adapter.getItemCount() > 0) {
                                recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                            }
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }
}
