/*
 * Shows one text broadcast taken from a Universal in the launch intent: title, description,
 * author, like and view counts, an optional action button and, for targeted notifications, tables
 * parsed from JSON held in the description. onCreate runs a fixed chain of steps: read the intent,
 * bind views, load data with a local database override, set up the toolbar and listeners, then
 * send analytics. An exception anywhere in that chain is logged and skips the remaining steps.
 * Like, read and view-count changes are written back through ContentDbManager upserts or
 * ContentResolver updates, and reported through BroadcastStatsReporter and EventTracker. Anonymous
 * listeners reach the activity's state through the public static accessors near the end, each of
 * which takes the instance explicitly.
 */
package com.application.ui.activity;

import android.app.Dialog;

import com.application.R;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.beans.Actions;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.beans.tar_noti.TargetNotificationModel;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import unnamed.ActivityUtils;
import androidx.core.content.ContextCompat;
import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.EventTracker;
import unnamed.Logger;
import unnamed.DortevexContract;
import unnamed.TableAdapter;
import unnamed.TargetedContract;
import unnamed.TrainingContract;
import unnamed.ViewCountsTask;

public class TextDetailActivity extends BaseActivity2 {

    public static final String TAG = TextDetailActivity.class.getSimpleName();

    /**
     * Broadcast values copied from the Universal in loadUniversalData. likeCount and viewCount are
     * numbers held as strings and are parsed with Integer.parseInt when a like is toggled.
     * category stays "" unless the intent carries a "category" extra, so its equalsIgnoreCase
     * calls have a non-null receiver unless that extra itself holds null.
     */
    public String title, description, broadcastId, moduleId;
    public String category = "", likeCount, viewCount, link;
    /**
     * webLink is the address handed to the web view. populateViews derives it from actionUrl, or
     * from link when actionUrl is empty.
     */
    public String actionUrl, author, webLink = "";
    public String sentDate, sentTime;

    /**
     * isLiked and isRead start from the intent's Universal and are then replaced by the newest
     * matching database row in loadUniversalData. isLiked also flips on each like tap.
     */
    public boolean isLiked = false;
    public boolean isRead;
    /**
     * Launch-source flags read from the intent. They decide whether the extra notification
     * analytics event fires, whether markAsRead bumps the view label, and what back navigation
     * passes to AppUtils.openNotificationTarget.
     */
    public boolean isFromNotification = false;
    public boolean isFromNotificationCenter = false;
    public boolean isSharingEnabled = true;

    /**
     * Replaced by the "universal_object" parcel when the intent has one; otherwise this empty
     * instance stays in place.
     */
    public Universal universal = new Universal();
    public int appConfigValue = 0;
    public Context context;
    public Intent intent;

    public NestedScrollView scrollView;
    public AppCompatTextView titleTv, authorTv, pageTitleTv, headerTv, footerTv;
    public AppCompatTextView descriptionTv, viewCountTv, likeCountTv, messageTv;
    public LinearLayout linkLayout, tablesLayout;
    public AppCompatButton readMoreBtn;
    public RecyclerView tablesRecycler;
    public TableAdapter tablesAdapter;
    public TargetNotificationModel targetModel;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Set true when the module name is "TargetedNotification", when the intent carries a non-zero
     * "TargetedNotification" id, or when the stored row's type is "TargetedNotification". Whenever
     * it becomes true, bindTablesView also runs, so the table views exist before
     * bindTargetNotification renders the description as tables.
     */
    public boolean isTargetedNotification = false;
    public int targetedNotificationId = 0;

    public FrameLayout adContainer;

    // === INITIAL SETUP ===
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_activity_text_detail);
        setSecurity();
        // The order matters. getIntentData sets isTargetedNotification before bindViews decides
        // whether to bind tables. bindViews assigns context, which loadUniversalData needs for its
        // query, and it binds the views that populateViews then fills. Any exception jumps to the
        // catch below and skips every later step, including the analytics.
        try {
            getIntentData();
            bindViews();        // views
            initCommentUi();
            loadUniversalData();   // fill data
            setupCommonToolbar();    // toolbar setup
            setupViews();
            playEntranceAnimation();
            setRefreshColors();
            initToolbarMenu();

            // toggleBottomSheet receives false here, while the comment button passes true.
            toggleBottomSheet(universal, false);
            // When AppUtils.isNewUniversal reports true for the launch intent, the user sees
            // "Content Expired" and is sent to MotherActivity. This screen then finishes without
            // sending the open analytics.
            if (AppUtils.isNewUniversal(getIntent())) {
                Toast.makeText(this, "Content Expired", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, MotherActivity.class));
                this.finish();
                ActivityUtils.applyExitTransition(this);
            } else {
                if (MixPanel.getInstance() != null) {
                    // Event names join the broadcast id and the title. For example, id "55" and
                    // title "News" give "55 - News - FCM Clicked", and the same text fills both
                    // name slots alongside the module key. The FCM event fires only for
                    // notification launches; the Open and click events fire for every launch while
                    // MixPanel has an instance.
                    if (isFromNotification) {
                        MixPanel.getInstance().actionPerformed((universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked"), null, null, null, "", null, null, null, null, null, null, null,
                                (universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked"),AppUtils.getModuleKey(universal.getModuleID()), null);
                    }
                    MixPanel.getInstance().actionPerformed((universal.getBroadcastID() + " - " + universal.getTitle() + " - Open"), null, null, null, "", null, null, null, null, null, null, null,
                            (universal.getBroadcastID() + " - " + universal.getTitle() + " - Open"), AppUtils.getModuleKey(universal.getModuleID()), null);
                    MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleKey(universal.getModuleID()));
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // === INIT DATA ===
    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            isFromNotification = intent.getBooleanExtra("isFromNotification", false);
            isFromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
            if (intent.hasExtra("category"))
                category = intent.getStringExtra("category");

            if (intent.hasExtra("universal_object")) {
                universal = intent.getParcelableExtra("universal_object");
                broadcastId = universal.getBroadcastID();
                moduleId = universal.getModuleID();

            } else {
                // finish() does not return from this method, so the lines below still run with the
                // default empty Universal.
                finish();
                ActivityUtils.applyExitTransition(this);
            }
            initToolBar(moduleId);

            // The screen-visit details are reported only when the intent names a "comingfrom"
            // source.
            if (intent.hasExtra("comingfrom")) {
                int comingFrom = intent.getIntExtra("comingfrom", 0);
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().screenVisitedDetails(moduleId, universal, comingFrom);
                }
            }
            if (intent.hasExtra("TargetedNotification")) {
                targetedNotificationId = intent.getIntExtra("TargetedNotification", 0);
            }

            // Integer.parseInt throws NumberFormatException for a null or non-numeric module id.
            // onCreate's catch logs it and skips the rest of setup. Either a module named
            // "TargetedNotification" or a TargetedNotification extra such as 12 makes the flag
            // true.
            final String moduleName = AppUtils.getModuleName(Integer.parseInt(universal.getModuleID()));
            if (moduleName.equalsIgnoreCase("TargetedNotification")) {
                isTargetedNotification = true;
            } else if (targetedNotificationId != 0) {
                isTargetedNotification = true;
            } else {
                isTargetedNotification = false;
            }
        }
        // Rebuilds the options menu so its items can reflect the flags just read.
        invalidateOptionsMenu();
    }

    // === VIEW BINDINGS ===
    private void bindViews() {
        swipeRefresh = findViewById(R.id.swipeRefresh);
        titleTv = findViewById(R.id.tvTitle);
        authorTv = findViewById(R.id.tvAuthorName);
        descriptionTv = findViewById(R.id.tvDescription);
        viewCountTv = findViewById(R.id.tvViewCount);
        likeCountTv = findViewById(R.id.tvLikeCount);
        messageTv = findViewById(R.id.tvMessage);
        linkLayout = findViewById(R.id.layLink);
        scrollView = findViewById(R.id.scrollView);
        readMoreBtn = findViewById(R.id.btnReadMore);
        adContainer = findViewById(R.id.adContainer);

        // context stays null until this line runs, and loadUniversalData uses it for its
        // ContentResolver query.
        context = TextDetailActivity.this;
        // Read again in initToolbarMenu, so the value there wins if it has changed.
        appConfigValue = ApplicationLoader.getInstance().getAppComponent().getConfigValue();

        // tablesLayout is always bound because showDefaultContent hides it for ordinary
        // broadcasts. The header, footer and adapter are bound only for targeted notifications.
        tablesLayout = findViewById(R.id.linearlayout_tables);
        if (isTargetedNotification)
            bindTablesView();
    }

    /**
     * Binds the page title, header, footer and table list that bindTargetNotification fills, and
     * creates a fresh TableAdapter. This can run twice, from bindViews and again from
     * loadUniversalData; each run replaces the adapter.
     */
    public final void bindTablesView() {
        tablesLayout = findViewById(R.id.linearlayout_tables);
        pageTitleTv = findViewById(R.id.tvPageTitle);
        headerTv = findViewById(R.id.tvHeader);
        footerTv = findViewById(R.id.tvFooter);

        tablesRecycler = findViewById(R.id.rv_tableList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        tablesRecycler.setLayoutManager(layoutManager);
        // With nested scrolling off, the tables scroll together with the surrounding
        // NestedScrollView instead of inside their own list.
        tablesRecycler.setNestedScrollingEnabled(false);
        tablesAdapter = new TableAdapter(this);
        tablesRecycler.setAdapter(tablesAdapter);


        // Title page
        AppUtils.boldAppCompatTextView(pageTitleTv);

        // Header
        AppUtils.boldAppCompatTextView(headerTv);

        AppUtils.boldAppCompatTextView(footerTv);

    }

    // === LOAD DATA ===
    private void loadUniversalData() {
        if (universal != null) {
            moduleId = universal.getModuleID();
            broadcastId = universal.getBroadcastID();
            title = universal.getTitle();
            description = universal.getDescription();
            isLiked = universal.getIsLike();
            isSharingEnabled = universal.getIsSharingEnabled();
            isCommentEnable = universal.getIsCommentEnabled();
            likeCount = universal.getLikeCount();
            viewCount = universal.getViewCount();
            link = universal.getLink();
            author = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            isRead = universal.getIsRead();
            actionUrl = universal.getActionURL();

            // The query is sorted "_id DESC" and only the first row is used. The newest stored row
            // for this module and broadcast therefore overrides the intent's counts and flags. For
            // example, an intent likeCount of "3" with a stored "4" shows 4.
            Cursor cursor = context.getContentResolver().query(
                    BroadcastContract.CONTENT_URI, null,
                    "_moduleid=? AND _broadcastid=?",
                    new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)},
                    "_id DESC");

            if (cursor != null && cursor.getCount() > 0) {
                ArrayList<Universal> list = Universal.retrieveFromDatabase(cursor);
                if (list.size() > 0) {
                    Universal util = list.get(0);
                    likeCount = util.getLikeCount();
                    viewCount = util.getViewCount();
                    isRead = util.getIsRead();
                    isLiked = util.getIsLike();
                    final String type = util.getType();
                    if (!TextUtils.isEmpty(type)) {
                        // The type comparison ignores case. Tables are bound here because
                        // bindViews skipped them when only the stored type marks the item as
                        // targeted.
                        if (type.toLowerCase().equalsIgnoreCase("TargetedNotification")) {
                            isTargetedNotification = true;
                            bindTablesView();
                        }
                    }
                }
            }
            // The cursor is closed whether or not it held rows.
            if (cursor != null)
                cursor.close();
            // populateViews runs inside this method, so the views are filled before the toolbar
            // and listeners are set up.
            populateViews();
        }


    }


    // === TOOLBAR SETUP ===
    private void setupCommonToolbar() {
        messageTv.setText(Html.fromHtml(getResources().getString(R.string.reg_text_detail_no_internet)));
        // Receives isLiked after the database override, which is why this step follows
        // loadUniversalData in onCreate.
        initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());
    }

    // === UI SETUP ===
    private void setupViews() {
        setupPlaceholder();
        setupClickListeners();
        setToolBarOption();
        setRefreshListener();
    }

    private void setupPlaceholder() {}

    private void setupClickListeners() {
        try {
            // The toolbar like icon forwards to the like-count view's click handler, so both share
            // one toggle path. Archived broadcasts ignore the tap; a null Universal lets it
            // through.
            toolbarLikeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (getUniversal(TextDetailActivity.this) == null || !(getUniversal(TextDetailActivity.this).getIsArchived())) {
                            getLikeCountView(TextDetailActivity.this).performClick();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // showDialog(0) leads to onCreateDialog below, which reports the share and builds the
            // dialog.
            toolbarShareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (getUniversal(TextDetailActivity.this) == null || !(getUniversal(TextDetailActivity.this).getIsArchived())) {
                            showDialog(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            toolbarCommentRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the comment sheet with the current Universal.
                        toggleBottomSheet(getUniversal(TextDetailActivity.this), true);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });
            // Opens the web view with webLink and reports a link stat. Unlike Read More, this path
            // checks neither the archive flag nor the network.
            linkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openLink(TextDetailActivity.this);

                    BroadcastStatsReporter.reportBroadcastStatByLookup(getBroadcastId(TextDetailActivity.this), getModuleId(TextDetailActivity.this), getCategory(TextDetailActivity.this), Actions.getInstance().getLink(), "");
                }
            });

            likeCountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (getUniversal(TextDetailActivity.this) == null || !(getUniversal(TextDetailActivity.this).getIsArchived())) {
                            // Like branch example: with a count of "7", the count becomes "8", and
                            // the row is upserted with _islike "true" and _likecount "8". The view
                            // then shows the liked drawable and color, and a like stat, a tracked
                            // event and the emoji follow. The count changes only while
                            // AppUtils.containsUnitSuffix is false for the new value. A
                            // non-numeric count makes parseInt throw; the catch logs it before any
                            // write.
                            if (!isLiked(TextDetailActivity.this)) {
                                if (!AppUtils.containsUnitSuffix(
                                        String.valueOf(Integer.parseInt(getLikeCount(TextDetailActivity.this)) + 1))) {
                                    setLikeCount(TextDetailActivity.this, String.valueOf(Integer.parseInt(getLikeCount(TextDetailActivity.this)) + 1));
                                }

                                ContentValues values = new ContentValues();
                                values.put("_moduleid", getUniversal(TextDetailActivity.this).getModuleID());
                                values.put("_broadcastid", getUniversal(TextDetailActivity.this).getBroadcastID());
                                values.put("_islike", String.valueOf(true));
                                values.put("_likecount", getLikeCount(TextDetailActivity.this));
                                ContentDbManager.getInstance().upsertValues(TextDetailActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);

                                setLiked(TextDetailActivity.this, true);
                                getLikeCountView(TextDetailActivity.this).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(TextDetailActivity.this,
                                        R.drawable.ic_like_regular), null, null, null);
                                getLikeCountView(TextDetailActivity.this).setText(getLikeCount(TextDetailActivity.this));
                                getLikeCountView(TextDetailActivity.this).setTextColor(getResources().getColor(R.color.reg_like_color));

                                BroadcastStatsReporter.reportBroadcastStatByLookup(getBroadcastId(TextDetailActivity.this), getModuleId(TextDetailActivity.this), getCategory(TextDetailActivity.this),
                                        Actions.getInstance().getLike(), "");

                                EventTracker.track(EventTracker.buildEvent(getModuleId(TextDetailActivity.this), getCategory(TextDetailActivity.this), Actions.getInstance().getLike(), getBroadcastId(TextDetailActivity.this), getTitle(TextDetailActivity.this)));
                                showEmojiLike(TextDetailActivity.this, R.drawable.ic_like_regular);

                            } else if (isLiked(TextDetailActivity.this)) {
                                if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(getLikeCount(TextDetailActivity.this)) - 1))) {
                                    setLikeCount(TextDetailActivity.this, String.valueOf(Integer.parseInt(getLikeCount(TextDetailActivity.this)) - 1 < 0 ? 0 : Integer.parseInt(getLikeCount(TextDetailActivity.this)) - 1));
                                }
                                ContentValues values = new ContentValues();
                                values.put("_moduleid", getUniversal(TextDetailActivity.this).getModuleID());
                                values.put("_broadcastid", getUniversal(TextDetailActivity.this).getBroadcastID());
                                values.put("_islike", String.valueOf(false));
                                values.put("_likecount", getLikeCount(TextDetailActivity.this));
                                ContentDbManager.getInstance().upsertValues(TextDetailActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
                                setLiked(TextDetailActivity.this, false);
                                getLikeCountView(TextDetailActivity.this).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unlike, 0, 0, 0);
                                getLikeCountView(TextDetailActivity.this).setText(getLikeCount(TextDetailActivity.this));
                                getLikeCountView(TextDetailActivity.this).setTextColor(getResources().getColor(R.color.reg_darkgrey));

                                BroadcastStatsReporter.reportForBroadcast(getBroadcastId(TextDetailActivity.this), getModuleId(TextDetailActivity.this), getCategory(TextDetailActivity.this),
                                        Actions.getInstance().getLike(), "");
                            }

                            // After either branch, the toolbar icon mirrors the new like state and
                            // the options menu is rebuilt.
                            if (isLiked(TextDetailActivity.this)) {
                                toolbarLikeIv.setImageDrawable(ContextCompat.getDrawable(TextDetailActivity.this, R.drawable.ic_liked_ripple));
                            } else {
                                toolbarLikeIv.setImageDrawable(ContextCompat.getDrawable(TextDetailActivity.this, R.drawable.ic_like_ripple));
                            }
                            supportInvalidateOptionsMenu();
                        }

                    } catch (Exception e) {
                        Logger.error(getTag(), e);
                    }
                }
            });
            mToolBarBackIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The screen finishes first, then AppUtils.openNotificationTarget receives the
                    // launch flags, category, BroadcastRecyclerActivity as destination, module id
                    // and Universal. onBackPressed makes the same call.
                    finish();
                    ActivityUtils.applyExitTransition(TextDetailActivity.this);
                    try {
                        boolean isComingFromNotification = isFromNotification(TextDetailActivity.this);
                        boolean isComingFromNotificationCenter = isFromNotificationCenter(TextDetailActivity.this);

                        String category = getCategory(TextDetailActivity.this);
                        Class<BroadcastRecyclerActivity> destinationClass = BroadcastRecyclerActivity.class;
                        TextDetailActivity activity = TextDetailActivity.this;
                        AppUtils.openNotificationTarget(isComingFromNotification,isComingFromNotificationCenter,category, activity, destinationClass, getModuleId(activity), getUniversal(TextDetailActivity.this));


                    } catch (Exception e) {
                        Logger.error(getTag(),e);
                    }
                }
            });
            readMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (getUniversal(TextDetailActivity.this) == null || !(getUniversal(TextDetailActivity.this).getIsArchived())){
                            // Offline, a message is shown whose text comes from LanguagesKeySet,
                            // with the string resource passed as its argument. The action-button
                            // stat is reported whether or not the link opened, as long as the item
                            // is not archived.
                            if (!AppUtils.isNetworkConnected()) {
                                ActivityUtils.showMessage(TextDetailActivity.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.reg_check_your_internet_connection)));
                            } else {
                                openLink(TextDetailActivity.this);
                            }

                            BroadcastStatsReporter.reportBroadcastStatByLookup(getBroadcastId(TextDetailActivity.this), getModuleId(TextDetailActivity.this), getCategory(TextDetailActivity.this),
                                    Actions.getInstance().getActionButtonClicked(), "");
                        }

                    } catch (Exception e) {
                        Logger.error(getTag(), e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void setRefreshColors() {
        // The refresh spinner cycles through these five colors.
        swipeRefresh.setColorSchemeColors(Color.parseColor("#FD3F1F"),
                Color.parseColor("#FFCD00"), Color.parseColor("#8F46AD"),
                Color.parseColor("#02B86B"), Color.parseColor("#008CED"));
    }

    private void setRefreshListener() {
        // Pull-to-refresh goes through refreshContent and refreshData to fetchDetails.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent(TextDetailActivity.this);
            }
        });
    }

    private void refreshData() {
        fetchDetails();
    }

    /**
     * When online, shows the spinner if it is not already showing and starts a ViewCountsTask for
     * this broadcast and category. When counts arrive, applyCounts stores them and the spinner
     * stops. When offline, the spinner stops at once and nothing is fetched.
     */
    private void fetchDetails() {
        if (AppUtils.isNetworkConnected()) {
            if (!swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(true);

            ViewCountsTask viewCountsTask = new ViewCountsTask(TextDetailActivity.this, broadcastId, category, TAG);
            viewCountsTask.execute(new String[0]);
            viewCountsTask.setListener(new ViewCountsTask.ViewCountsListener() {
                @Override
                public void onCountsReceived(String viewCounts, String likeCounts) {
                    applyCounts(TextDetailActivity.this, viewCounts, likeCounts);
                    getSwipeRefresh(TextDetailActivity.this).setRefreshing(false);
                }
            });
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * The category picks the table and columns. For example, category "training" with viewCounts
     * "120" sets _training_view_count to 120 on the row whose _training_id equals broadcastId.
     * Other categories skip the database write but still update the label. A null argument skips
     * its half.
     */
    private void updateCounts(String viewCounts, String likeCounts) {
        if (viewCounts != null) {

            ContentValues values = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_view_count", viewCounts);
                getContentResolver().update(DortevexContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                values.put("_training_view_count", viewCounts);
                getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_view_count", viewCounts);
                getContentResolver().update(TargetedContract.CONTENT_URI, values, "_target_id=?", new String[]{broadcastId});
            }
            viewCountTv.setText(viewCounts);
        }
        // Like counts go into the "_seen_no" column and also into likeCount, so the next like
        // toggle counts from the fetched value.
        if (likeCounts != null) {
            ContentValues values = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_seen_no", likeCounts);
                getContentResolver().update(DortevexContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                values.put("_training_seen_no", likeCounts);
                getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_seen_no", likeCounts);
                getContentResolver().update(TargetedContract.CONTENT_URI, values, "_target_id=?", new String[]{broadcastId});
            }
            likeCount = likeCounts;
            likeCountTv.setText(likeCounts);
        }
    }

    private void playEntranceAnimation() {
        try {
            // A 500 ms zoom-in on the title. Failures are logged only at debug level.
            YoYo.with(Techniques.ZoomIn)
                    .duration(500L)
                    .playOn(titleTv);
        } catch (Exception e) {
            Logger.debug(TAG, e.toString());
        }
    }

    private void populateViews() {
        try {
            titleTv.setText(title);
            descriptionTv.setText(description);

            // Counts pass through AppUtils.formatCompactNumber only when non-empty; otherwise the
            // layout's own text stays.
            if (!TextUtils.isEmpty(likeCount)) {
                likeCountTv.setText(AppUtils.formatCompactNumber(likeCount));
            }
            if (!TextUtils.isEmpty(viewCount)) {
                viewCountTv.setText(AppUtils.formatCompactNumber(viewCount));
            }
            if (!TextUtils.isEmpty(author)) {
                authorTv.setText(author);
            }
            if (TextUtils.isEmpty(link))
                linkLayout.setVisibility(View.GONE);

            if (isLiked) {
                likeCountTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(TextDetailActivity.this,
                        R.drawable.ic_like_regular), null, null, null);
                likeCountTv.setTextColor(getResources().getColor(R.color.reg_like_color));
                isLiked = true;
            }

            // Like and view counts are hidden for the targeted-notification category or when the
            // Universal asks to hide stats.
            if (category.equalsIgnoreCase("TargetedNotification") || universal.getHideStatsView()) {
                likeCountTv.setVisibility(View.GONE);
                viewCountTv.setVisibility(View.GONE);
            }

            // Action URL may carry a button label after "@@"
            if (!TextUtils.isEmpty(actionUrl)) {
                readMoreBtn.setVisibility(View.VISIBLE);
                if (actionUrl.contains("@@")) {
                    // The -1 limit keeps a trailing empty piece, so "page@@" gives an empty label
                    // instead of an index error. "page@@Open" gives webLink "page" and the button
                    // text "Open", and "a@@b@@c" uses only "a" and "b".
                    String[] str = actionUrl.split("@@", -1);
                    webLink = str[0];
                    readMoreBtn.setText("" + str[1]);
                } else {
                    webLink = actionUrl;
                    readMoreBtn.setText("Read More");
                }
            } else {
                // Without an action URL the button is hidden and webLink falls back to link, which
                // can itself be empty.
                readMoreBtn.setVisibility(View.GONE);
                webLink = link;
            }

            // markAsRead writes the read flag but leaves the isRead field unchanged, so
            // validReadCall below still sees the value from before this visit. The read event is
            // tracked even for archived items.
            markAsRead();
            supportInvalidateOptionsMenu();

            if (universal != null && !universal.getIsArchived()) {
                if (validReadCall(isRead)) {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
                }
            }
            EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getRead(), broadcastId, title));

            // Set toolbar title
            mToolBarTitleTv.setText(AppUtils.getModuleKey(moduleId));

            // Targeted notifications show their tables instead of the description
            bindTargetNotification(universal);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Parses the description as JSON into a TargetNotificationModel, hides the plain description
     * and feeds the tables, page title, header and footer. Only NumberFormatException is caught
     * here. Other failures, such as a Gson parse error or a null table list, reach populateViews'
     * catch and are logged there. When the flag is false or the description is empty, the plain
     * description is shown instead.
     */
    public final void bindTargetNotification(final Universal universal) {
        try {
            if (isTargetedNotification && !TextUtils.isEmpty(description)) {

                Gson gson = new Gson();
                Type type = new TypeToken<TargetNotificationModel>() {
                }.getType();
                targetModel = gson.fromJson(description, type);

                descriptionTv.setVisibility(View.GONE);
                tablesLayout.setVisibility(View.VISIBLE);

                Logger.debug(TAG, "model.getTables() " + targetModel.getTables().size());


                tablesAdapter.setTables(targetModel.getTables());

                pageTitleTv.setText(targetModel.getPage_title());
                headerTv.setText(targetModel.getHeader());
                footerTv.setText(targetModel.getFooter());
            } else {
                // normal bind
                showDefaultContent();
            }

        } catch (NumberFormatException e) {
            Logger.error(TAG, e);
        }
    }

    public final void showDefaultContent() {
        // normal bind
        descriptionTv.setVisibility(View.VISIBLE);
        // Shows the description and hides the table block.
        tablesLayout.setVisibility(View.GONE);
    }


    /**
     * Upserts "_isread" as "true" for this broadcast and module.
     */
    private void markAsRead() {
        try {
            ContentValues values = new ContentValues();
            values.put("_isread", String.valueOf(true));
            values.put("_broadcastid", broadcastId);
            values.put("_moduleid", moduleId);

            try {
                // For an unread item opened from a notification or the notification center, only
                // the label is bumped; for example, "41" shows as "42". The inner try keeps a
                // parse failure from skipping the upsert below.
                if (!isRead && (isFromNotification || isFromNotificationCenter)) {
                    if (!TextUtils.isEmpty(viewCount)) {
                        int formattedCount = Integer.parseInt(AppUtils.formatCompactNumber(viewCount)) + 1;
                        viewCountTv.setText(String.valueOf(formattedCount));
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
            ContentDbManager.getInstance().upsertValues(TextDetailActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void startWebView() {
        try {
            Intent intent = new Intent(TextDetailActivity.this, WebViewActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("moduleId", moduleId);
            // The web view always receives "open" as its activity title.
            intent.putExtra("activityTitle", "open");
            // webLink is set by populateViews from actionUrl, without any "@@" label, or from link.
            intent.putExtra("link", webLink);
            startActivity(intent);
            ActivityUtils.applyEnterTransition(TextDetailActivity.this);

        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }


    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        // The share stat and event are sent before the dialog is built. Activity-managed dialogs
        // are created once per id, so this runs when dialog 0 is first built.
        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getShare(), "");
        EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getShare(), broadcastId, title));

        return createShareDialog();
    }

    public ShareDialog createShareDialog() {

        // For example, title "Hi" and description "Body" give "Hi\n\nBody\n\n\n" followed by the
        // share text resource.
        final String str = title + "\n\n" + description + "\n\n\n" + getResources().getString(R.string.reg_share_txt);

        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(TextDetailActivity.this)
                .useGridLayout().setTitle("Share To ");
        // A grid layout titled "Share To " whose row limit comes from an integer resource.
        return getShareActions(builder, str).setItemsResource(R.integer.share_row_limit).build();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The screen is tracked as "Text Detail" on every resume.
            AnalyticsTracker.trackScreen("Text Detail", TextDetailActivity.this);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs. The fields and views keep the data from the intent that created the activity.
        Logger.debug(TAG, "onNewIntent");
    }

    @Override
    public void onBackPressed() {

        // An expanded comment sheet is collapsed and its background hidden, and the screen stays
        // open. Otherwise the default back runs and the same routing as the toolbar back button
        // follows, using the fields directly.
        if(sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
            bottom_sheet_background.setVisibility(View.GONE);
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }else{
            super.onBackPressed();
            boolean isComingFromNotification = isFromNotification(this);
            boolean isComingFromNotificationCenter = isFromNotificationCenter(this);
            String category = getCategory(this);
            Class<BroadcastRecyclerActivity> destinationClass = BroadcastRecyclerActivity.class;
            TextDetailActivity activity = TextDetailActivity.this;
            AppUtils.openNotificationTarget(isComingFromNotification,isComingFromNotificationCenter,category, activity, destinationClass, moduleId, universal);
        }

    }

    /**
     * These static accessors only read or write the given instance's fields. The anonymous
     * listeners above call them with TextDetailActivity.this.
     */
    public static boolean isLiked(TextDetailActivity instance) {
        return instance.isLiked;
    }

    public static void setLiked(TextDetailActivity instance, boolean value) {
        instance.isLiked = value;
    }

    public static String getLikeCount(TextDetailActivity instance) {
        return instance.likeCount;
    }

    public static void setLikeCount(TextDetailActivity instance, String value) {
        instance.likeCount = value;
    }

    public static boolean isFromNotification(TextDetailActivity instance) {
        return instance.isFromNotification;
    }

    public static boolean isFromNotificationCenter(TextDetailActivity instance) {
        return instance.isFromNotificationCenter;
    }

    public static String getCategory(TextDetailActivity instance) {
        return instance.category;
    }



    public static Universal getUniversal(TextDetailActivity instance) {
        return instance.universal;
    }

    public static String getTag() {
        return TAG;
    }

    public static String getTitle(TextDetailActivity instance) {
        return instance.title;
    }

    public static String getBroadcastId(TextDetailActivity instance) {
        return instance.broadcastId;
    }

    public static String getModuleId(TextDetailActivity instance) {
        return instance.moduleId;
    }

    public static AppCompatTextView getLikeCountView(TextDetailActivity instance) {
        return instance.likeCountTv;
    }

    public static SwipeRefreshLayout getSwipeRefresh(TextDetailActivity instance) {
        return instance.swipeRefresh;
    }

    /**
     * refreshContent, openLink and applyCounts forward to private methods so the listeners and the
     * ViewCountsTask callback can reach them.
     */
    public static void refreshContent(TextDetailActivity instance) {
        instance.refreshData();
    }

    public static void openLink(TextDetailActivity instance) {
        instance.startWebView();
    }

    public static void applyCounts(TextDetailActivity instance, String viewCounts, String likeCounts) {
        instance.updateCounts(viewCounts, likeCounts);
    }


    private void initToolbarMenu(){
        // Runs last in onCreate. It reads the config value again and has AdManager attach to the
        // toolbar together with authorTv; failures are logged.
        try {
            appConfigValue = ApplicationLoader.getInstance().getAppComponent().getConfigValue();
            AdManager.getInstance(this).attachToolbar(this,this,mToolBar,authorTv);
        } catch (Exception e) {
            Logger.error(TAG,e);
        }
    }
}
