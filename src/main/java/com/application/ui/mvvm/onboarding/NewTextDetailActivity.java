/*
 * Shows the detail screen for one broadcast item. onCreate reads a Universal parcel and flags from
 * the launching Intent, binds the text, and overlays like, view and read values from the newest
 * matching BroadcastContract row. It then marks the item read and reports read stats. When the
 * module name resolves to TargetedNotification, the description is parsed as JSON and shown as
 * tables in a RecyclerView instead of plain text. The like button toggles the like flag and count
 * and saves them to the broadcast table. A swipe-to-refresh fetches server view counts and writes
 * them to a category-specific table. Static accessors give the anonymous listeners access to the
 * activity's fields.
 */
package com.application.ui.mvvm.onboarding;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.beans.tar_noti.TargetNotificationModel;
import com.application.ui.view.CircleImageView;
import com.application.utils.ApplicationLoader;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import androidx.core.content.ContextCompat;
import unnamed.AdManager;
import unnamed.AppUtils;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.EdgeToEdgeHelper;
import unnamed.EventTracker;
import unnamed.Logger;
import unnamed.DortevexContract;
import unnamed.TableAdapter;
import unnamed.TargetedContract;
import unnamed.TrainingContract;
import unnamed.ViewCountsTask;

public class NewTextDetailActivity extends com.application.ui.activity.BaseActivity2 {

    /**
     * Used as the log tag here, and also passed to ViewCountsTask when counts are fetched.
     */
    public static final String TAG = "NewTextDetailActivity";

    public AppCompatButton actionButton;
    public AppCompatTextView titleView;
    public AppCompatTextView viewCountView;
    public AppCompatTextView descriptionView;
    public Intent intent;
    public Context context;
    /**
     * Stays empty unless the Intent carries a "category" extra. It is passed to the stats
     * reporter, the event tracker and ViewCountsTask, and it chooses the table that
     * updateViewCounts writes to.
     */
    public String category = "";
    public String moduleId;
    public CircleImageView avatarView;
    public AppCompatTextView authorView;
    public TargetNotificationModel targetModel;

    public ImageView likeButton;
    public ImageView commentButton;

    public NestedScrollView scrollView;

    /**
     * Overwritten from the Universal in loadUniversalData.
     */
    public boolean sharingEnabled = true;
    /**
     * Like state. It starts from the Intent parcel, is replaced by the stored row if one exists,
     * and is flipped by the like button, which decides the branch and icon on each tap.
     */
    public boolean like = false;
    /**
     * Read from app preferences in both initBaseViews and loadBadgeCount.
     */
    public int badgeCount = 0;
    /**
     * Set from the "isFromNotification" extra. Together with fromNotificationCenter it gates the
     * view-count bump in markAsRead, and on its own it gates the "FCM Clicked" analytics event in
     * onCreate.
     */
    public boolean fromNotification = false;

    /**
     * Set in getIntentData before initViews runs. It decides whether initTargetedViews looks up
     * the table views and whether bindTargetContent shows tables or plain text.
     */
    public boolean targeted = false;
    public RecyclerView recyclerView;
    public TableAdapter adapter;
    public LinearLayout targetContainer;
    public AppCompatTextView pageTitleView, headerView, footerView;
    public SwipeRefreshLayout refreshLayout;

    // Data fields
    public Universal universal = new Universal();
    /**
     * Paired with moduleId, it identifies the item's row in the broadcast table. Alone, it is the
     * row id used in the per-category view-count tables.
     */
    public String broadcastId;
    public String title;
    public String description;
    /**
     * May hold a link and a button label joined by "@@"; bindViews splits it.
     */
    public String actionUrl;
    /**
     * Kept as a decimal string and parsed with Integer.parseInt on every like tap.
     */
    public String likeCount;
    public String viewCount;
    public String link;
    /**
     * Either the part of actionUrl before "@@" or the whole actionUrl. It stays empty when
     * actionUrl is empty.
     */
    public String actionLink = "";
    public String author;
    public String sentDate;
    public String sentTime;
    /**
     * Read flag as loaded before markAsRead runs. markAsRead writes the database but does not
     * change this field.
     */
    public boolean isRead;
    /**
     * Set from the "from_notification_center" extra.
     */
    public boolean fromNotificationCenter = false;

    /**
     * Helper method to load badge count.
     */
    private void loadBadgeCount() {
        // If the preference read fails, the error is logged and badgeCount keeps its previous
        // value.
        try {
            badgeCount = ApplicationLoader.getInstance().getPreferences().getBadgeCount();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Initializes the views.
     */
    private void initViews() {
        // targeted must already be set by getIntentData, because initTargetedViews only looks up
        // the table views when it is true.
        initBaseViews();
        initTargetedViews();
    }

    private void initBaseViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        titleView = findViewById(R.id.titleView);
        avatarView = findViewById(R.id.avatarView);
        authorView = findViewById(R.id.authorView);
        descriptionView = findViewById(R.id.descriptionView);
        viewCountView = findViewById(R.id.viewsCountView);
        likeButton = findViewById(R.id.likeButton);
        commentButton = findViewById(R.id.commentButton);
        scrollView = findViewById(R.id.scrollView);
        // The content-resolver calls in loadUniversalData and in the like listener go through this
        // field, so initBaseViews has to run before them.
        context = this;

        // Get badge count
        badgeCount = ApplicationLoader.getInstance().getPreferences().getBadgeCount();
    }

    private void initTargetedViews() {
        // In non-targeted mode, the table views and the adapter are never looked up and stay null.
        if (targeted) {
            targetContainer = findViewById(R.id.targetListContainer);
            pageTitleView = findViewById(R.id.standardPageTitleTV);
            headerView = findViewById(R.id.headerTV);
            footerView = findViewById(R.id.footerTV);
            recyclerView = findViewById(R.id.targetRecyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            // Nested scrolling is turned off so the list scrolls as part of the enclosing
            // NestedScrollView instead of on its own.
            recyclerView.setNestedScrollingEnabled(false);
            adapter = new TableAdapter(this);
            recyclerView.setAdapter(adapter);

            AppUtils.styleTextView(pageTitleView);
            AppUtils.styleTextView(headerView);
            AppUtils.styleTextView(footerView);
        }
    }

    /**
     * Loads intent/universal data if available and initializes the UI accordingly.
     */
    private void loadUniversalData() {
        // Without a Universal there is nothing to bind, so no values are copied and bindViews is
        // skipped.
        if (universal != null) {

            // Parcel values are copied first. The stored row below can then replace the counts and
            // flags that may have changed since the parcel was built.
            moduleId = universal.getModuleID();
            broadcastId = universal.getBroadcastID();
            title = universal.getTitle();
            description = universal.getDescription();
            like = universal.getIsLike();
            sharingEnabled = universal.getIsSharingEnabled();
            isCommentEnable = universal.getIsCommentEnabled();
            likeCount = universal.getLikeCount();
            viewCount = universal.getViewCount();
            link = universal.getLink();
            author = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            isRead = universal.getIsRead();
            actionUrl = universal.getActionURL();

            // Check database for related updated info
            Cursor temp = context.getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                    "_moduleid=? AND _broadcastid=?",
                    new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)},
                    "_id DESC");

            // A null or empty cursor leaves every parcel value as it is.
            if (temp != null && temp.getCount() > 0) {
                ArrayList<Universal> tempUniversals = Universal.retrieveFromDatabase(temp);
                if (tempUniversals.size() > 0) {
                    // Rows are sorted by _id DESC, so index 0 is the newest stored copy. Only its
                    // like count, view count, read flag and like flag are taken over.
                    Universal storedUniversal = tempUniversals.get(0);
                    likeCount = storedUniversal.getLikeCount();
                    viewCount = storedUniversal.getViewCount();
                    isRead = storedUniversal.getIsRead();
                    like = storedUniversal.getIsLike();
                }
            }
            // The cursor is closed whether or not it had rows.
            if (temp != null) {
                temp.close();
            }

            // Binding happens only after the stored values are merged in, so the views show the
            // database state.
            bindViews();
        }
    }

    /**
     * Placeholder setup; currently does nothing.
     */
    private void setupPlaceholder() {
    }

    /**
     * Loads view count data if network is available on detailed view open.
     */
    private void loadData() {
        // When offline, nothing is fetched and the refresh indicator is cleared at once. Online,
        // the ViewCountsTask callback clears it.
        if (AppUtils.isNetworkAvailable()) {
            // Keeps the spinner on when a swipe has already started it, and starts it when it is
            // not running yet.
            if (!refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(true);
            // The task fetches server counts for this broadcastId and category. Its listener is
            // the only place that stops the spinner in the online case.
            ViewCountsTask viewCountsTask = new ViewCountsTask(this, broadcastId, category, TAG);
            viewCountsTask.execute(new String[0]);
            viewCountsTask.setListener(new ViewCountsTask.ViewCountsListener() {
                @Override
                public void onCountsLoaded(String unseenCount, String seenCount) {
                    // The unseen count updates the label and, for known categories, a table
                    // column. The seen count only updates a table column.
                    NewTextDetailActivity.updateCounts(NewTextDetailActivity.this, unseenCount, seenCount);
                    getRefreshLayout(NewTextDetailActivity.this).setRefreshing(false);
                }
            });
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Animates the title view with a ZoomIn animation.
     */
    private void animateLikeButton() {
        try {
            // Plays a 500 ms zoom-in on the title view once during onCreate. Any animation error
            // is logged and not rethrown.
            YoYo.with(Techniques.ZoomIn)
                    .duration(500L)
                    .playOn(titleView);
        } catch (Exception e) {
            Logger.log(TAG, e.toString());
        }
    }

    /**
     * Binds universal/intent data to view elements.
     */
    private void bindViews() {
        try {
            // Title and description come from the parcel. The description is later hidden in
            // targeted mode.
            titleView.setText(title);
            descriptionView.setText(description);
            TextUtils.isEmpty(likeCount);

            // An empty author leaves the layout's default author text in place.
            if (!TextUtils.isEmpty(author)) {
                authorView.setText(author);
            }

            if (like) {
                like = true;
            }

            // Example: "page@@Open" splits into actionLink "page" and, when actionButton is set,
            // the button label "Open". Without "@@", the whole string becomes actionLink.
            if (!TextUtils.isEmpty(actionUrl)) {
                if (actionUrl.contains("@@")) {
                    String[] arrActionUrl = actionUrl.split("@@");
                    actionLink = arrActionUrl[0];
                    if (actionButton != null) {
                        actionButton.setText("" + arrActionUrl[1]);
                    }
                } else {
                    actionLink = actionUrl;
                }
            }

            // Saves the read flag before the menu is rebuilt and the read stat is reported.
            markAsRead();
            supportInvalidateOptionsMenu();

            // Report the read action if not archived
            if (universal != null && !universal.getIsArchived() && validReadCall(isRead)) {
                // validReadCall receives the read flag as it was before markAsRead ran, so it sees
                // whether the item was already read when the screen opened.
                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category,
                        Actions.getInstance().getRead(), "");
            }

            // Event logging
            EventTracker.send(EventTracker.buildEvent(moduleId, category,
                    Actions.getInstance().getRead(), broadcastId, title));

            // Runs last in the shared try block, so an exception in any earlier step skips the
            // targeted binding as well.
            bindTargetContent(universal);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Sets click listeners for the like and comment buttons.
     */
    private void setupListeners() {
        try {
            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Archived items ignore like taps: no state change, write or stat report
                        // happens.
                        if (NewTextDetailActivity.getUniversal(NewTextDetailActivity.this) != null) {
                            if (NewTextDetailActivity.getUniversal(NewTextDetailActivity.this).getIsArchived()) {
                                return;
                            }
                        }

                        // Like logic
                        if (!isLike(NewTextDetailActivity.this)) {
                            // Example: a likeCount of "4" becomes "5". A null or non-numeric count
                            // makes parseInt throw, and the outer catch logs it before anything is
                            // written or reported.
                            if (!AppUtils.isNullOrEmpty(String.valueOf(Integer.parseInt(getLikeCount(NewTextDetailActivity.this)) + 1)))
                                setLikeCount(NewTextDetailActivity.this, String.valueOf(Integer.parseInt(getLikeCount(NewTextDetailActivity.this)) + 1));
                            // The stored row is identified by its _moduleid and _broadcastid
                            // values. The like flag is saved as the string "true" along with the
                            // new count.
                            ContentValues values = new ContentValues();
                            values.put("_moduleid", getUniversal(NewTextDetailActivity.this).getModuleID());
                            values.put("_broadcastid", getUniversal(NewTextDetailActivity.this).getBroadcastID());
                            values.put("_islike", String.valueOf(true));
                            values.put("_likecount", getLikeCount(NewTextDetailActivity.this));
                            ContentDbManager.getInstance().upsertValues(
                                    NewTextDetailActivity.this, context.getContentResolver(),
                                    BroadcastContract.CONTENT_URI,
                                    values, false, "", null);
                            // The in-memory flag is flipped only after the upsert, so the icon
                            // update below reflects the new state.
                            setLike(NewTextDetailActivity.this, true);
                            BroadcastStatsReporter.reportBroadcastStatByLookup(getBroadcastId(NewTextDetailActivity.this), getModuleId(NewTextDetailActivity.this),
                                    getCategory(NewTextDetailActivity.this), Actions.getInstance().getLike(), "");
                            EventTracker.send(EventTracker.buildEvent(getModuleId(NewTextDetailActivity.this), getCategory(NewTextDetailActivity.this),
                                    Actions.getInstance().getLike(), getBroadcastId(NewTextDetailActivity.this), getTitleText(NewTextDetailActivity.this)));
                            showEmojiLike(NewTextDetailActivity.this, R.drawable.ic_art_track_black_18dp);
                        } else { // Dislike logic
                            // Example: a count of "0" would become -1, which is clamped back to 0,
                            // so the stored count never goes below zero.
                            if (isLike(NewTextDetailActivity.this)) {
                                if (!AppUtils.isNullOrEmpty(String.valueOf(Integer.parseInt(getLikeCount(NewTextDetailActivity.this)) - 1)))
                                    setLikeCount(NewTextDetailActivity.this, String.valueOf((Integer.parseInt(getLikeCount(NewTextDetailActivity.this)) - 1) < 0 ? 0 : Integer.parseInt(getLikeCount(NewTextDetailActivity.this)) - 1));
                                ContentValues values = new ContentValues();
                                values.put("_moduleid", getUniversal(NewTextDetailActivity.this).getModuleID());
                                values.put("_broadcastid", getUniversal(NewTextDetailActivity.this).getBroadcastID());
                                values.put("_islike", String.valueOf(false));
                                values.put("_likecount", getLikeCount(NewTextDetailActivity.this));
                                ContentDbManager.getInstance().upsertValues(
                                        NewTextDetailActivity.this, context.getContentResolver(),
                                        BroadcastContract.CONTENT_URI,
                                        values, false, "", null);
                                setLike(NewTextDetailActivity.this, false);
                                // Unliking reverts the earlier like stat instead of reporting a
                                // new action. No event-tracker event is sent on this path.
                                BroadcastStatsReporter.revertAction(getBroadcastId(NewTextDetailActivity.this), getModuleId(NewTextDetailActivity.this),
                                        getCategory(NewTextDetailActivity.this), Actions.getInstance().getLike(), "");
                            }
                        }
                        // Update like icon
                        if (isLike(NewTextDetailActivity.this))
                            getLikeImageView(NewTextDetailActivity.this).setImageDrawable(ContextCompat.getDrawable(NewTextDetailActivity.this, R.drawable.ic_art_track_black_18dp));
                        else
                            getLikeImageView(NewTextDetailActivity.this).setImageDrawable(ContextCompat.getDrawable(NewTextDetailActivity.this, R.drawable.ic_art_track_18dp));
                        // Rebuilds the options menu after every tap, in either direction.
                        NewTextDetailActivity.this.supportInvalidateOptionsMenu();
                    } catch (Exception e) {
                        Logger.logException(getTag(), e);
                    }
                }
            });

            // Shows a toast and then opens the bottom sheet for this item through
            // toggleBottomSheet with shouldShow set to true.
            commentButton.setOnClickListener(view -> {
                Toast.makeText(this, "Test comment", Toast.LENGTH_LONG).show();
                showBottomSheet(NewTextDetailActivity.this, getUniversal(NewTextDetailActivity.this), true);
            });

        } catch (Exception e) {
            // A failure while attaching either listener is logged. Any listener not yet attached
            // stays unset.
            Logger.logException(TAG, e);
        }
    }

    /**
     * Sets up refresh layout colors.
     */
    private void setupRefreshColors() {
        // The spinner cycles through these five colors while a refresh runs.
        refreshLayout.setColorSchemeColors(Color.parseColor("#FD3F1F"), Color.parseColor("#FFCD00"), Color.parseColor("#8F46AD"), Color.parseColor("#02B86B"), Color.parseColor("#008CED"));
    }

    /**
     * Sets up refresh listener for data reload.
     */
    private void setupRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull goes through fetchData to loadData. That is the only route in this class
                // that starts ViewCountsTask.
                triggerRefresh(NewTextDetailActivity.this);
            }
        });
    }

    /**
     * Binds targeted notification content when the item is targeted.
     */
    private void bindTargetContent(Universal universal) {
        try {
            if (targeted) {
                Gson gson = new Gson();
                // The whole description is expected to be the JSON form of a
                // TargetNotificationModel. A malformed JSON error is not a NumberFormatException,
                // so it passes this catch and is logged by bindViews instead.
                targetModel = gson.fromJson(description, new TypeToken<TargetNotificationModel>() {
                }.getType());

                // In targeted mode the plain description is swapped out for the table container.
                descriptionView.setVisibility(View.GONE);
                targetContainer.setVisibility(View.VISIBLE);
                Logger.log(TAG, "model.getTables() " + targetModel.getTables().size());
                // Each table in the model becomes an adapter item. The page title, header and
                // footer text come from the same parsed model.
                adapter.setItems(targetModel.getTables());
                pageTitleView.setText(targetModel.getPage_title());
                headerView.setText(targetModel.getHeader());
                footerView.setText(targetModel.getFooter());
            } else {
                // Plain items show the description text and hide the table container.
                descriptionView.setVisibility(View.VISIBLE);
                targetContainer.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up UI elements.
     */
    private void setupUi() {
        // Order of setup: click listeners first, then the toolbar options, then the swipe
        // listener.
        setupListeners();
        setToolBarOption();
        setupRefreshListener();
    }

    private void fetchData() {
        loadData();
    }

    /**
     * Updates view count and/or seen count in the database and UI.
     */
    private void updateViewCounts(String unSeenNo, String seenNo) {
        // A null count leaves both the column and the label untouched. Only the dortevex, training
        // and TargetedNotification categories (case-insensitive) write to a table. Any other
        // category only updates the label.
        if (unSeenNo != null) {
            ContentValues contentValues = new ContentValues();
            // Matching ignores case, so "Training" selects the training table. Each update targets
            // the row whose id column equals broadcastId.
            if (category.equalsIgnoreCase("dortevex")) {
                contentValues.put("_dortevex_view_count", unSeenNo);
                getContentResolver().update(DortevexContract.CONTENT_URI,
                        contentValues, "_dortevex_id=?",
                        new String[]{this.broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                contentValues.put("_training_view_count", unSeenNo);
                getContentResolver().update(TrainingContract.CONTENT_URI,
                        contentValues, "_training_id=?",
                        new String[]{this.broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                contentValues.put("_target_view_count", unSeenNo);
                getContentResolver().update(TargetedContract.CONTENT_URI,
                        contentValues, "_target_id=?",
                        new String[]{this.broadcastId});
            }
            // The label shows the unseen count even when the category matched no table, in which
            // case nothing is written.
            viewCountView.setText(unSeenNo);
        }

        // Chooses the table the same way as above, but the seen count is stored only and never
        // shown on screen.
        if (seenNo != null) {
            ContentValues contentValues = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                contentValues.put("_dortevex_seen_no", seenNo);
                getContentResolver().update(DortevexContract.CONTENT_URI,
                        contentValues, "_dortevex_id=?",
                        new String[]{this.broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                contentValues.put("_training_seen_no", seenNo);
                getContentResolver().update(TrainingContract.CONTENT_URI,
                        contentValues, "_training_id=?",
                        new String[]{this.broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                contentValues.put("_target_seen_no", seenNo);
                getContentResolver().update(TargetedContract.CONTENT_URI,
                        contentValues, "_target_id=?",
                        new String[]{this.broadcastId});
            }
        }
    }

    /**
     * Marks this item as read in both UI and database.
     */
    private void markAsRead() {
        try {
            // The read flag is stored as the string "true". The upsert below identifies the row by
            // broadcastId and moduleId.
            ContentValues values = new ContentValues();
            values.put("_isread", String.valueOf(true));
            values.put("_broadcastid", broadcastId);
            values.put("_moduleid", moduleId);

            // Increase view count for unread, fresh items from notifications
            try {
                // Example: an unread item opened from a notification with viewCount "12" shows 13.
                // The bumped value is shown on the label only and is not stored.
                if (!isRead && (fromNotification || fromNotificationCenter) && !TextUtils.isEmpty(viewCount)) {
                    // A parse failure is logged in this inner catch, so the read flag is still
                    // saved below.
                    int viewCountValue = Integer.parseInt(AppUtils.getNumericValue(viewCount)) + 1;
                    viewCountView.setText(String.valueOf(viewCountValue));
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }

            // This write runs whether or not the view-count bump succeeded.
            ContentDbManager.getInstance().upsertValues(
                    NewTextDetailActivity.this, context.getContentResolver(),
                    BroadcastContract.CONTENT_URI,
                    values, false, "", null);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Handle back button from toolbar.
     */
    public void OnBackClick(View view) {
        // Finishes first, then applies the exit transition animation.
        finish();
        ActivityUtils.applyExitTransition(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call in initViews.
        setContentView(R.layout.new_activity_text_detail);

        setSecurity();

        try {

            // Order matters here: the Intent sets targeted and universal, initViews needs
            // targeted, and loadUniversalData needs the views and context that initViews sets.
            getIntentData();

            initViews();

            loadUniversalData();

            setupPlaceholder();

            setupUi();

            animateLikeButton();

            setupRefreshColors();

            loadBadgeCount();

            // "FCM Clicked" is sent only when the screen was opened from a notification. "Open"
            // and the click event are sent on every creation.
            if (MixPanel.getInstance() != null) {
                if (fromNotification) {
                    MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - " + "FCM Clicked", null, null, null, "", null, null,
                            null, null, null, null, null, universal.getBroadcastID() + " - " + universal.getTitle() + " - " + "FCM Clicked", AppUtils.getModuleName(universal.getModuleID()), null);
                }
                MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - " + "Open", null, null, null, "", null, null,
                        null, null, null, null, null, universal.getBroadcastID() + " - " + universal.getTitle() + " - " + "Open", AppUtils.getModuleName(universal.getModuleID()), null);
                MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleName(universal.getModuleID()));
            }
            // Window insets are applied to the header layout so it is laid out edge to edge.
            EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), findViewById(R.id.rlHeader));

        } catch (Exception e) {
            // Any exception in the setup chain is logged, and the steps after it are skipped.
            Logger.logException(TAG, e);
        }
    }

    /**
     * Gets data from Intent and decides targeted/single flow.
     */
    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            // Both notification flags default to false when their extras are missing.
            fromNotification = intent.getBooleanExtra("isFromNotification", false);
            fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
            if (intent.hasExtra("category")) {
                this.category = intent.getStringExtra("category");
            }
            // finish() only schedules closing the activity. Execution continues below with the
            // default Universal created when the field was initialized.
            if (intent.hasExtra("universal_object")) {
                universal = intent.getParcelableExtra("universal_object");
                broadcastId = universal.getBroadcastID();
                moduleId = universal.getModuleID();
            } else {
                finish();
                ActivityUtils.applyExitTransition(NewTextDetailActivity.this);
            }
            if (intent.hasExtra("comingfrom")) {
                // When the extra has no int value, the origin passed to analytics is 0.
                int comingFrom = intent.getIntExtra("comingfrom", 0);
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().screenVisitedDetails(moduleId, universal, comingFrom);
                }
            }

            // Determine if targeted content or normal content
            if (AppUtils.getModuleNameById(Integer.parseInt(universal.getModuleID())).equalsIgnoreCase("TargetedNotification"))
                targeted = true;
            else
                targeted = false;
        }
        // Before this point, when an Intent exists, targeted is set from the module name found for
        // the module id parsed as an int. A non-numeric module id throws NumberFormatException,
        // which onCreate catches and logs.
        invalidateOptionsMenu();
    }

    // ------------------ Accessor methods for access from helpers/listeners ------------------

    public static String getTag() {
        return TAG;
    }

    /**
     * These static accessors let the anonymous listeners and other helpers read and write activity
     * fields, with the activity passed in explicitly.
     */
    public static boolean isLike(NewTextDetailActivity activity) {
        return activity.like;
    }

    public static String getCategory(NewTextDetailActivity activity) {
        return activity.category;
    }

    public static String getLikeCount(NewTextDetailActivity activity) {
        return activity.likeCount;
    }

    public static String getTitleText(NewTextDetailActivity activity) {
        return activity.title;
    }

    public static String getBroadcastId(NewTextDetailActivity activity) {
        return activity.broadcastId;
    }

    public static ImageView getLikeImageView(NewTextDetailActivity activity) {
        return activity.likeButton;
    }

    public static String getModuleId(NewTextDetailActivity activity) {
        return activity.moduleId;
    }

    public static SwipeRefreshLayout getRefreshLayout(NewTextDetailActivity activity) {
        return activity.refreshLayout;
    }

    public static Universal getUniversal(NewTextDetailActivity activity) {
        return activity.universal;
    }

    /**
     * Changes only the in-memory flag. The like listener saves it to the database before calling
     * this.
     */
    public static void setLike(NewTextDetailActivity activity, boolean like) {
        activity.like = like;
    }

    /**
     * Sets the string that the next like tap parses, and that the listener then writes to the
     * database.
     */
    public static void setLikeCount(NewTextDetailActivity activity, String likeCount) {
        activity.likeCount = likeCount;
    }

    /**
     * Delegates to fetchData, which shows the spinner and starts a count fetch when the network is
     * available.
     */
    public static void triggerRefresh(NewTextDetailActivity activity) {
        activity.fetchData();
    }

    /**
     * Delegates to updateViewCounts, so null counts are skipped there.
     */
    public static void updateCounts(NewTextDetailActivity activity, String unseenCount, String seenCount) {
        activity.updateViewCounts(unseenCount, seenCount);
    }

    /**
     * Passes the item and the show flag on to toggleBottomSheet.
     */
    public static void showBottomSheet(NewTextDetailActivity activity, Universal universal, boolean shouldShow) {
        activity.toggleBottomSheet(universal, shouldShow);
    }

}
