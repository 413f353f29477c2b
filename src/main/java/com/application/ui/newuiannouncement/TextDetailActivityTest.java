/*
 * Shows one text announcement passed in the launch intent as a Universal, and lets the user like
 * it, share it, open its link or action URL, hear it read aloud and pull to refresh its counters.
 * onCreate runs a fixed order: intent extras are read, views are found, the Universal's fields are
 * copied into plain fields and overlaid with the locally stored like, view and read state, and
 * then the screen is filled. When the item is opened from the home screen or a notification, it is
 * also fetched from the server, announcements of accepted content types are stored through
 * ContentSyncHelper, and the item is marked read. Like taps and refreshed counts are written back
 * through content-provider updates keyed by module and broadcast id, and most actions also send a
 * stat report and a tracking event.
 */
package com.application.ui.newuiannouncement;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Announcement;
import com.application.beans.ApiResponse;
import com.application.beans.BaseBroadcast;
import com.application.beans.DatabaseListener;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.beans.tar_noti.TargetNotificationModel;
import com.application.ui.activity.BroadcastCommentActivity;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.login.NewWebViewActivity;
import com.application.ui.adapter.tts.TtsBottomSheet;
import com.application.ui.view.CircleImageView;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import unnamed.AdManager;
import unnamed.ActivityUtils;
import unnamed.ApiRequestTask;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.ContentSyncHelper;
import unnamed.EdgeToEdgeHelper;
import unnamed.EventTracker;
import unnamed.FeedContract;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.TableAdapter;
import unnamed.TargetedContract;
import unnamed.TrainingContract;
import unnamed.ViewCountsTask;

/**
 * Fields such as actionIcon, menuIcon, backIcon, badgeLayout, toolbarTitle, sheetBehavior,
 * bottom_sheet_background and isCommentEnable are used here without being declared, so they come
 * from BroadcastCommentActivity or its ancestors, as do initToolBar, toggleBottomSheet and
 * validReadCall.
 */
public class TextDetailActivityTest extends BroadcastCommentActivity {

    public static final String TAG = "TextDetailActivityTest";
    public ConstraintLayout rootLayout;
    //region --views--
    public CircleImageView profileImage;
    public SwipeRefreshLayout swipeRefresh;
    public AppCompatTextView titleView, byView, dateView, descriptionView;
    public AppCompatTextView viewCountView, likeView, infoTextView;
    public AppCompatButton actionButton;
    public LinearLayout linkContainer, targetContainer;
    public NestedScrollView scrollView;
    public FrameLayout containerFrame;
    public FloatingActionButton fabReadMore;
    public ImageView ttsButton;

    public View scrollTopView;
    //endregion

    //region --model--
    public String broadcastId, moduleId, category = "", title, description, likeCount, viewCount, link, by, sentDate, sentTime, actionUrl;
    public TargetNotificationModel targetModel;
    /**
     * isLiked and isRead start from the intent's Universal and are then replaced by the newest
     * matching database row. isHomeScreen, together with fromNotification, decides whether
     * onCreate fetches the item from the server.
     */
    public boolean isLiked, isRead, isHomeScreen;
    public Universal universal;
    //endregion

    //region --state--
    public Intent launchIntent;
    /**
     * The target shared by the action button and the link row. populateViews sets it to the part
     * of actionUrl before "@@", to the whole actionUrl, or to link when there is no action URL.
     */
    public String webUrl = "";
    public int pendingCount = 0;
    public boolean fromNotification = false;
    public boolean fromNotificationCenter = false;
    /**
     * Derived in getIntentData from the module name of the Universal's module id. initViews, which
     * runs after it, uses it to switch to the table layout, and bindTargetNotification uses it to
     * parse the description as JSON.
     */
    public boolean isTargetedNotification = false;
    public boolean fromOnboarding = false;
    public boolean isProcessing = false;
    public boolean sharingEnabled = true;
    /**
     * Set to this activity in initViews. loadUniversalData queries through it, so initViews has to
     * run first; otherwise the query throws and onCreate's catch skips the rest of setup.
     */
    public Context appContext;
    //endregion

    //region --target notification ui--
    public AppCompatTextView pageTitleView, headerView, footerView;
    /**
     * These views and the adapter are only set up by initTablesList, which runs only for targeted
     * notifications, and bindTargetNotification only reads them in that case.
     */
    public RecyclerView tablesRecycler;
    public TableAdapter tablesAdapter;
    //endregion

    public TextDetailActivityTest() {
        super();
        isLiked = false;
        // A fresh Universal keeps universal non-null when the intent carries no universal_object.
        universal = new Universal();
    }

    //region --lifecycle--

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_detail_new_2);
        // Back first collapses an expanded bottom sheet and hides its background, then stops
        // there. Only when the sheet is not expanded does it leave: it starts MotherActivity first
        // if the screen was launched from a notification, then finishes with the back transition.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    if (sheetBehavior != null && sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        bottom_sheet_background.setVisibility(View.GONE);
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        return;
                    }
                    if (fromNotification) {
                        startActivity(new Intent(TextDetailActivityTest.this, MotherActivity.class));
                    }
                    finish();
                    ActivityUtils.applyBackTransition(TextDetailActivityTest.this);
                } catch (Exception ex) {
                    Logger.logError(TAG, ex);
                    // If anything above throws, the activity still closes, unless it is already
                    // finishing.
                    if (!isFinishing()) finish();
                }
            }
        });
        setSecurity();
        // The order matters. getIntentData sets universal and the ids, initViews finds the views
        // and sets appContext, and loadUniversalData needs both to query the database and fill the
        // views. Any exception stops the remaining setup and is only logged, so the screen may
        // stay partly filled.
        try {
            Logger.log(TAG, "1");
            getIntentData();
            Logger.log(TAG, "2");
            initViews();
            Logger.log(TAG, "3");
            loadUniversalData();
            // Only items opened from the home screen or a notification are fetched from the
            // server. fetchFromServer marks the item read when it is offline, when the fetch
            // fails, or when an announcement is stored; no other path on this screen calls
            // markAsRead.
            if (isHomeScreen || fromNotification) {
                fetchFromServer();
            }
            // init header
            initInfoHeader();
            initCommentUi();
            setupAll();
            setupScrollListeners();
            animateEntrance();
            setupRefreshColors();
            // Passes false here, while a tap on the badge passes true.
            toggleBottomSheet(universal, false);

            // Analytics run only when the MixPanel singleton exists. A notification open logs an
            // extra "FCM Clicked" action before the common "Open" action and the broadcast click
            // event. Each label joins broadcast id, title and suffix with " - ": id 12 with title
            // Hi gives "12 - Hi - Open".
            if (MixPanel.getInstance() != null) {
                if (fromNotification) {
                    MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked",
                            null, null, null, "", null,
                            null, null, null, null, null,
                            null, universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", AppUtils.getModuleKey(universal.getModuleID()), null);
                }

                MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - Open",
                        null, null, null, "", null,
                        null, null, null, null, null,
                        null, universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", AppUtils.getModuleKey(universal.getModuleID()), null);
                MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleKey(universal.getModuleID()));
            }
            // This runs last inside the try, so a failure earlier in setup skips it.
            EdgeToEdgeHelper.INSTANCE.applyEdgeToEdge(getWindow(),rootLayout);

        } catch (Exception ex) {
            Logger.logError(TAG, ex);
        }
    }

    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        // Reached through showDialog(0) from the share icon, and the id is not checked.
        // Activity.showDialog creates a dialog once per id and reuses it afterwards, so this share
        // stat and event are sent when the dialog is first built.
        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getShare(), "");
        EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getShare(), broadcastId, title));
        return createShareDialog();
    }

    public ShareDialog createShareDialog() {

        // The shared text is the title, a blank line, the description, two blank lines and the
        // localized sent-via phrase. For title A and description B it is "A\n\nB\n\n\n" followed
        // by the phrase.
        final String title_and_desc = title + "\n\n" + description + "\n\n\n" + getResources().getString(R.string.phrase_sent_via_app);

        // getShareActions receives the styled builder and the text, and the builder it returns is
        // given the share module layout before being built.
        ShareDialog dialog = getShareActions(
                new ShareDialog.ShareDialogBuilder(this).withDefaultStyle().setTitle("Share To "),
                title_and_desc
        ).setLayout(R.layout.layout_share_module).build();

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log(TAG, "onNewIntent");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A failure in screen tracking is only logged, so it never stops onResume.
        try {
            AnalyticsTracker.trackScreen("Text Detail", this);
        } catch (Exception ex) {
            Logger.logError(TAG, ex);
        }
    }

    private void animateEntrance() {
        try {
            // Zooms the title in over 500 ms. A failure is only logged.
            YoYo.with(Techniques.ZoomIn)
                    .duration(500)
                    .playOn(titleView);
        } catch (Exception e) {
            Logger.log(TAG, e.toString());
        }
    }

    //endregion

    //region --setup--
    private void setupAll() {
        initEmptyState();
        setupClickListeners();
        setToolBarOption();
        setupRefreshListener();
    }

    private void initEmptyState() {
    }

    /**
     * The toolbar like and share icons do nothing for archived items, and a null universal counts
     * as not archived. The like icon forwards to likeView, so both controls use the same toggle
     * path.
     */
    private void setupClickListeners() {
        try {
            // like icon
            actionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (universal == null || !universal.getIsArchived()) {
                            likeView.performClick();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            // share
            menuIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (universal == null || !universal.getIsArchived()) {
                            showDialog(0);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            //badge click
            badgeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        toggleBottomSheet(universal, true);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // The link row opens webUrl in the in-app web view and then reports a link stat.
            linkContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebViewActivity();
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLink(), "");
                }
            });
            likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (universal == null || !universal.getIsArchived()) {
                            // Liking adds one to likeCount only when the incremented number, as
                            // text, has no unit suffix according to AppUtils.containsUnitSuffix;
                            // for example "41" becomes "42". The new like flag and count are
                            // upserted for this module and broadcast, the heart turns red, and a
                            // like stat, an event and the emoji animation follow.
                            if (!isLiked) {
                                if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) + 1)))
                                    likeCount = String.valueOf(Integer.parseInt(likeCount) + 1);
                                ContentValues values = new ContentValues();
                                values.put("_moduleid", universal.getModuleID());
                                values.put("_broadcastid", universal.getBroadcastID());
                                values.put("_islike", String.valueOf(true));
                                values.put("_likecount", likeCount);
                                ContentDbManager.getInstance().upsertValues(TextDetailActivityTest.this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
                                isLiked = true;
                                likeView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(TextDetailActivityTest.this, R.drawable.ic_heart_dislike_new_01), null, null, null);
                                likeView.setText(likeCount);
                                likeView.setTextColor(getResources().getColor(R.color.colorRed));
                                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                                EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getLike(), broadcastId, title));
                                showEmojiLike(TextDetailActivityTest.this, R.drawable.ic_heart_dislike_new_01);
                            } else if (isLiked) {
                                // Unliking subtracts one but clamps at zero, so "0" stays "0". The
                                // row is upserted with _islike false and the unlike icon and
                                // colour are restored. The unlike is reported through
                                // reportForBroadcast rather than the lookup variant, and no
                                // tracking event is sent.
                                if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) - 1)))
                                    likeCount = String.valueOf((Integer.parseInt(likeCount) - 1) < 0 ? 0 : Integer.parseInt(likeCount) - 1);
                                ContentValues values = new ContentValues();
                                values.put("_moduleid", universal.getModuleID());
                                values.put("_broadcastid", universal.getBroadcastID());
                                values.put("_islike", String.valueOf(false));
                                values.put("_likecount", likeCount);
                                ContentDbManager.getInstance().upsertValues(TextDetailActivityTest.this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
                                isLiked = false;
                                likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart_dislike, 0, 0, 0);
                                likeView.setText(likeCount);
                                likeView.setTextColor(getResources().getColor(R.color.colorUnlike));
                                BroadcastStatsReporter.reportForBroadcast(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                            }
                            // After either branch, the toolbar icon mirrors isLiked and the
                            // options menu is rebuilt.
                            if (isLiked) {
                                actionIcon.setImageResource(R.drawable.ic_heart_liked);
                            } else {
                                actionIcon.setImageResource(R.drawable.ic_heart_dislike);
                            }
                            supportInvalidateOptionsMenu();
                        }
                    } catch (Exception ex) {
                        Logger.logError(TAG, ex);
                    }
                }
            });

            // The same exit as the back callback, without the bottom-sheet check.
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (fromNotification) {
                            startActivity(new Intent(TextDetailActivityTest.this, MotherActivity.class));
                        }
                        finish();
                        ActivityUtils.applyBackTransition(TextDetailActivityTest.this);
                    } catch (Exception ex) {
                        Logger.logError(TAG, ex);
                    }
                }
            });

            // The action button opens webUrl in an external app through openContentUrl.
            actionButton.setOnClickListener(this::openContentUrl);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    private void setupScrollListeners() {
        // Helper to check if scroll is needed
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (scrollView.getChildAt(0).getHeight() > scrollView.getHeight()) {
                    scrollTopView.setVisibility(View.VISIBLE);
                    scrollTopView.setVisibility(View.VISIBLE);
                }
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // On each scroll, both calls set scrollTopView and the later one decides the
                // result, so the view ends up visible exactly when more content lies below.
                boolean canScrollUp = scrollView.canScrollVertically(-1);
                boolean canScrollDown = scrollView.canScrollVertically(1);
                scrollTopView.setVisibility(canScrollUp ? View.VISIBLE : View.GONE);
                scrollTopView.setVisibility(canScrollDown ? View.VISIBLE : View.GONE);
            }
        });

    }

    /**
     * The refresh spinner cycles through these five colours.
     */
    private void setupRefreshColors() {
        // SwipeRefreshLayout color scheme
        swipeRefresh.setColorSchemeColors(
                Color.parseColor("#FD3F1F"),
                Color.parseColor("#FFCD00"),
                Color.parseColor("#8F46AD"),
                Color.parseColor("#02B86B"),
                Color.parseColor("#008CED")
        );
    }

    private void setupRefreshListener() {
        // A pull to refresh reloads only the view and seen counts, not the item's text.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    //endregion

    //region --data refresh--
    private void refreshData() {
        fetchDetails();
    }

    private void fetchDetails() {
        // When offline, the spinner is stopped at once and nothing is fetched. Otherwise the
        // spinner stays on until the counts listener fires; that listener stores the counts and
        // then stops it.
        if (!AppUtils.isNetworkConnected()) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        if (!swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(true);
        }

        // Fetch updated view and seen counts
        ViewCountsTask countTask = new ViewCountsTask(this, broadcastId, category, TAG);
        countTask.execute();
        countTask.setListener((views, seen) -> {
            updateCounters(views, seen);
            swipeRefresh.setRefreshing(false);
        });
    }

    /**
     * Each non-null count is written to the table chosen by category: the feed table for dortevex,
     * the training table, or the targeted table, matched on broadcastId. Any other category
     * updates no table, but the on-screen text still changes.
     */
    private void updateCounters(String viewCountFormatted, String showedCountFormatted) {
        if (viewCountFormatted != null) {
            ContentValues values = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_view_count", viewCountFormatted);
                getContentResolver().update(FeedContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                values.put("_training_view_count", viewCountFormatted);
                getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_view_count", viewCountFormatted);
                getContentResolver().update(TargetedContract.CONTENT_URI, values, "_target_id=?", new String[]{broadcastId});
            }
            viewCountView.setText(viewCountFormatted);
        }
        if (showedCountFormatted != null) {
            ContentValues values = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_seen_no", showedCountFormatted);
                getContentResolver().update(FeedContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                values.put("_training_seen_no", showedCountFormatted);
                getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_seen_no", showedCountFormatted);
                getContentResolver().update(TargetedContract.CONTENT_URI, values, "_target_id=?", new String[]{broadcastId});
            }
            // The seen count is shown in likeView and replaces the like count text there.
            likeView.setText(showedCountFormatted);
        }
    }

    //endregion

    //region --logic--
    private void refreshAndInvalidate() {
        markAsRead();
        supportInvalidateOptionsMenu();
    }

    private void initInfoHeader() {
        // The sender line resource holds HTML, so it is rendered through Html.fromHtml. The
        // parent's toolbar setup then receives the category, the like state and whether stats are
        // hidden.
        infoTextView.setText(Html.fromHtml(getResources().getString(R.string.send_by_who_and_when)));
        initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());
    }

    /**
     * Upserts _isread true for this module and broadcast. When the item was unread and was opened
     * from a notification or the notification center, the shown view count is raised by one
     * locally, for example 10 is shown as 11.
     */
    private void markAsRead() {
        try {
            Logger.log(TAG, "Line 873 -> ModuleId: " + moduleId);
            Logger.log(TAG, "Line 874 -> BroadcastId: " + broadcastId);
            ContentValues values = new ContentValues();
            values.put("_isread", String.valueOf(true));
            values.put("_broadcastid", broadcastId);
            values.put("_moduleid", moduleId);

            try {
                if (!isRead && (fromNotification || fromNotificationCenter) && !TextUtils.isEmpty(viewCount)) {
                    // If the value returned by formatCompactNumber does not parse as an integer,
                    // the inner catch skips the raise, but the read flag is still saved below.
                    int count = Integer.parseInt(AppUtils.formatCompactNumber(viewCount)) + 1;
                    viewCountView.setText(String.valueOf(count));
                }
            } catch (Exception ex) {
                Logger.logError(TAG, ex);
            }

            ContentDbManager.getInstance().upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
        } catch (Exception ex) {
            Logger.logError(TAG, ex);
        }
    }

    //endregion

    //region --data loading--
    private void getIntentData() {
        // Reads the launch extras. Without universal_object it calls finish and the back
        // transition. finish takes effect only after onCreate returns, so setup continues with the
        // constructor's empty Universal.
        launchIntent = getIntent();
        if (launchIntent != null) {
            fromNotification = launchIntent.getBooleanExtra("isFromNotification", false);
            fromNotificationCenter = launchIntent.getBooleanExtra("from_notification_center", false);
            if (launchIntent.hasExtra("category")) {
                category = launchIntent.getStringExtra("category");
            }
            if (launchIntent.hasExtra("is_from_onboarding")) {
                fromOnboarding = launchIntent.getBooleanExtra("is_from_onboarding", false);
            }
            if (launchIntent.hasExtra("universal_object")) {
                universal = launchIntent.getParcelableExtra("universal_object");
                broadcastId = universal.getBroadcastID();
                moduleId = universal.getModuleID();
            } else {
                finish();
                ActivityUtils.applyBackTransition(this);
            }
            if (launchIntent.hasExtra("HomeScreen")) {
                isHomeScreen = launchIntent.getBooleanExtra("HomeScreen", false);
            }
            initToolBar(moduleId);
            if (launchIntent.hasExtra("comingfrom")) {
                // comingfrom is an int code for the previous screen. It is passed with the module
                // id and the Universal to MixPanel's screen-visit call.
                int previous_escreenname_flag = launchIntent.getIntExtra("comingfrom", 0);
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().screenVisitedDetails(moduleId, universal, previous_escreenname_flag);
                }
            }
            // Targeted mode is decided by module name, not by the category extra; populateViews
            // hides the stats when either of them matches. A non-numeric module id throws here,
            // and onCreate's catch then skips the rest of setup.
            isTargetedNotification = AppUtils.getModuleName(Integer.parseInt(universal.getModuleID())).equalsIgnoreCase("TargetedNotification");
        }
        invalidateOptionsMenu();
    }
    /**
     * Called once for each Announcement that saveResponseToDatabase reports, and the caller checks
     * instanceof, so the casts hold. The Universal built here is a local variable that shadows the
     * field, so the screen's universal stays as it was, and the call's effect on the screen is
     * refreshAndInvalidate.
     */
    private void copyBroadcastToUniversal(BaseBroadcast broadcast, int recentCommentCounts) {
        Universal universal = new Universal();
        universal.setCommonProperties((Announcement) broadcast);
        universal.setBroadcastComments(((Announcement) broadcast).getBroadcastComments().toString());
        universal.setTotalBroadcastComments(((Announcement) broadcast).getTotalBroadcastComments());
        universal.setRecentComment(((Announcement) broadcast).getRecentComment());
        refreshAndInvalidate();
    }

    private void fetchFromServer() {
        try {
            if (AppUtils.isNetworkConnected()) {
                // The request path ends with the module id, the broadcast id and the access token
                // as segments.
                final String url = "https://app.example/api/broadcast/"
                        + moduleId + "/" + broadcastId + "/"
                        + ApplicationLoader.getInstance().getAppComponent().getAccessToken();

                // The task shows a loading message. A valid response is parsed and stored; an
                // invalid response, an exception or being offline goes straight to
                // refreshAndInvalidate, so the item is still marked read.
                ApiRequestTask apiRequestTask = new ApiRequestTask(this, true,
                        getString(R.string.progress_loading_details), null, url, 0, TAG);
                apiRequestTask.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (AppUtils.isModuleValidSafely(response)) {
                                parseResponseData(response);
                            } else {
                                refreshAndInvalidate();
                            }
                        } catch (Exception ex) {
                            refreshAndInvalidate();
                            Logger.logError(TAG, ex);
                        }
                    }
                });
                apiRequestTask.execute();
            } else {
                refreshAndInvalidate();
            }
        } catch (Exception ex) {
            Logger.logError(TAG, ex);
        }
    }
    private void parseResponseData(String response) {
        try {
            // The response is parsed here only to log its data field, and an empty array "[]" is
            // only logged. The string is then re-serialised through JsonObject2 and handed to
            // saveResponseToDatabase, which checks validity again.
            JsonObject2 jsonObject2 = new JsonObject2(response);
            JsonObject obj = AppUtils.parseJsonObject(jsonObject2);
            ApiResponse apiResponse = new ApiResponse();
            apiResponse.dataSetter(obj);
            Logger.log(TAG, "parseResponseData " + apiResponse.getData());
            if (apiResponse.getData().equalsIgnoreCase("[]")) {
                Logger.log(TAG, "Null completionListener listener detected");
            }

            if (AppUtils.isModuleValidSafely(response))
                saveResponseToDatabase(jsonObject2.toString());
        } catch (Exception ex) {
            refreshAndInvalidate();
            Logger.logError(TAG, ex);
        }
    }
    /**
     * The data field holds a JSON array of items. Each item with a non-empty Type whose content
     * type id is any value from 0 to 9 except 7 is saved through
     * ContentSyncHelper.saveAnnouncement; items with id 7, other ids or no Type are skipped. The
     * meta object is saved as module settings after the loop.
     */
    private void saveResponseToDatabase(String jsonObject) {
        try {
            if (AppUtils.isModuleValidSafely(jsonObject)) {
                ApiResponse apiResponse = new ApiResponse();
                apiResponse.dataSetter(JsonParser.parseString(jsonObject).getAsJsonObject());
                try {
                    JsonArray array = JsonParser.parseString(apiResponse.getData()).getAsJsonArray();
                    ContentResolver resolver = ApplicationLoader.getAppContext().getContentResolver();
                    // An item that is not a JSON object throws out of the loop into the inner
                    // catch, which also skips the later items and the settings save.
                    for (int i = 0; i < array.size(); i++) {
                        JsonObject obj = array.get(i).getAsJsonObject();
                        String type = "";
                        if (obj.has("Type") && !obj.get("Type").isJsonNull())
                            type = obj.get("Type").getAsString();
                        if (!TextUtils.isEmpty(type)) {
                            int contentType = AppUtils.getContentTypeId(type);
                            if (contentType == 8 || contentType == 0 || contentType == 1 || contentType == 2 || contentType == 4
                                    || contentType == 3 || contentType == 5 || contentType == 6 || contentType == 9) {
                                ContentSyncHelper.saveAnnouncement(obj, resolver, new DatabaseListener() {
                                    @Override
                                    public void onCompleteAction(Object object) {
                                        // For each Announcement the save reports, the item is
                                        // marked read through copyBroadcastToUniversal.
                                        if (object instanceof Announcement) {
                                            Announcement announcement = (Announcement) object;
                                            copyBroadcastToUniversal(announcement, array.size());
                                        }
                                    }
                                });
                            }
                        }
                    }
                    ContentSyncHelper.saveResponseSettings(JsonParser.parseString(apiResponse.getMeta()).getAsJsonObject(), moduleId);
                } catch (Exception e) {
                    Logger.logError(TAG, e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void loadUniversalData() {
        // A null universal leaves every field and view unfilled.
        if (universal != null) {
            moduleId = universal.getModuleID();
            broadcastId = universal.getBroadcastID();
            title = universal.getTitle();
            description = universal.getDescription();
            isLiked = universal.getIsLike();
            sharingEnabled = universal.getIsSharingEnabled();
            isCommentEnable = universal.getIsCommentEnabled();
            likeCount = universal.getLikeCount();
            viewCount = universal.getViewCount();
            link = universal.getLink();
            by = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            isRead = universal.getIsRead();
            actionUrl = universal.getActionURL();

            // Rows for this module and broadcast are returned newest _id first. The first row's
            // like count, view count, read flag and like flag replace the intent's values, so a
            // like stored earlier shows even when the passed Universal predates it.
            Cursor crs = appContext.getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)}, "_id DESC");
            if (crs != null && crs.getCount() > 0) {
                ArrayList<Universal> list = Universal.retrieveFromDatabase(crs);
                if (list.size() > 0) {
                    Universal universal = list.get(0);
                    likeCount = universal.getLikeCount();
                    viewCount = universal.getViewCount();
                    isRead = universal.getIsRead();
                    isLiked = universal.getIsLike();
                }
            }
            // The cursor is closed before populateViews runs.
            if (crs != null) {
                crs.close();
            }

            populateViews();
        }
    }
    //endregion

    //region --ui--
    private void initTablesList() {
        // Switches to the targeted layout: it finds those views, hides titleView, and gives the
        // table list a vertical layout manager. Nested scrolling is turned off so the list moves
        // with the outer NestedScrollView.
        targetContainer = findViewById(R.id.target_container);
        pageTitleView = findViewById(R.id.page_title_view);
        headerView = findViewById(R.id.header_view);
        footerView = findViewById(R.id.footer_view);
        tablesRecycler = findViewById(R.id.tables_list);
        titleView.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        tablesRecycler.setLayoutManager(layoutManager);
        tablesRecycler.setNestedScrollingEnabled(false);
        tablesAdapter = new TableAdapter(this);
        tablesRecycler.setAdapter(tablesAdapter);
        AppUtils.boldAppCompatTextView(pageTitleView);
        AppUtils.boldAppCompatTextView(headerView);
        AppUtils.boldAppCompatTextView(footerView);
    }

    /**
     * Finds every view used later and sets appContext. titleView is made visible here and is
     * hidden again by initTablesList for targeted notifications.
     */
    private void initViews() {
        Logger.log(TAG, "11");
        rootLayout=findViewById(R.id.rootLayout);
        profileImage = findViewById(R.id.profile_image);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        Logger.log(TAG, "12");
        titleView = findViewById(R.id.title_view);
        Logger.log(TAG, "13");
        byView = findViewById(R.id.by_view);
        Logger.log(TAG, "14");
        dateView = findViewById(R.id.date_text_view);
        Logger.log(TAG, "15");
        descriptionView = findViewById(R.id.description_view);
        Logger.log(TAG, "16");
        viewCountView = findViewById(R.id.view_count_view);
        Logger.log(TAG, "17");
        likeView = findViewById(R.id.like_view);
        Logger.log(TAG, "18");
        infoTextView = findViewById(R.id.info_text);
        linkContainer = findViewById(R.id.link_container);
        scrollView = findViewById(R.id.scroll_view);
        actionButton = findViewById(R.id.action_button);
        containerFrame = findViewById(R.id.container_frame);
        scrollTopView = findViewById(R.id.scroller_top);
        appContext = TextDetailActivityTest.this;

        targetContainer = findViewById(R.id.target_container);


        titleView.setVisibility(View.VISIBLE);

        fabReadMore = findViewById(R.id.fabReadMore);

        ttsButton = findViewById(R.id.tts_button);
        // Both this button and fabReadMore, through showTtsSheet, open a new sheet with the
        // description's current text.
        ttsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the button is clicked, create a new instance of the bottom sheet,
                // passing the description text to it.
                TtsBottomSheet bottomSheet = TtsBottomSheet.Companion.newInstance(descriptionView.getText().toString());
                bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
            }
        });

        // The read-aloud button is shown only where AppUtils.isSupported allows it, and is hidden
        // again below for targeted notifications.
        if (AppUtils.isSupported()) {
            fabReadMore.setVisibility(View.VISIBLE);
        }

        fabReadMore.setOnClickListener(this::showTtsSheet);
        // isTargetedNotification must already be set by getIntentData for this branch to run.
        if (isTargetedNotification) {
            fabReadMore.setVisibility(View.GONE);
            initTablesList();
        }
    }

    private void populateViews() {
        try {
            titleView.setText(title);
            descriptionView.setText(description);
            AppUtils.boldAppCompatTextView(titleView);
            // Counts are shown in compact form through AppUtils.formatCompactNumber; empty counts
            // leave the layout's text in place.
            if (!TextUtils.isEmpty(likeCount))
                likeView.setText(AppUtils.formatCompactNumber(likeCount));
            if (!TextUtils.isEmpty(viewCount))
                viewCountView.setText(AppUtils.formatCompactNumber(viewCount));
            // Only the part before the first "-" is shown, with any colon removed and repeated
            // spaces collapsed. For example "Admin: Desk - Ops" becomes "Admin Desk". Without a
            // "-", the whole sender is shown.
            if (!TextUtils.isEmpty(by)) {
                String[] bb = by.split("-");
                if (bb[0].contains(":")) {
                    bb[0] = bb[0].replace(":", "");
                    bb[0] = bb[0].trim().replaceAll("\\s+", " ");
                }
                byView.setText(bb[0]);
            }

            if (!fromOnboarding) {
                Logger.log(TAG, "Line 428 -> Timestamp: " + universal.getUnixTimestamp());

                // The Unix timestamp must be numeric. Otherwise parseLong throws and the catch
                // skips the rest of populateViews. Onboarding items hide both the avatar and the
                // date.
                this.dateView.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
                profileImage.setVisibility(View.VISIBLE);
                dateView.setVisibility(View.VISIBLE);
            } else {
                profileImage.setVisibility(View.GONE);
                dateView.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(link))
                linkContainer.setVisibility(View.GONE);
            // Only the liked look is applied here; an unliked item keeps the layout's default icon
            // and colour.
            if (isLiked) {
                likeView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_heart_dislike_new_01), null, null, null);
                likeView.setTextColor(getResources().getColor(R.color.colorRed));
                isLiked = true;
            }

            // Like and view counts are hidden for the targeted category or when the item asks to
            // hide its stats.
            if (category.equalsIgnoreCase("TargetedNotification") || universal.getHideStatsView()) {
                likeView.setVisibility(View.GONE);
                viewCountView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(actionUrl)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                // The scroll view's bottom margin is set to 250 px to leave room for the action
                // button. The fab is lifted by 64 dp converted to pixels, which is 128 px at a
                // density of 2.
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 250);
                scrollView.setLayoutParams(layoutParams);
                actionButton.setVisibility(View.VISIBLE);
                // Get the LayoutParams object
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fabReadMore.getLayoutParams();

                // Set the new bottom margin in pixels, converted from DP
                params.bottomMargin = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 64, fabReadMore.getResources().getDisplayMetrics());
                fabReadMore.setLayoutParams(params);
                // Action URL may carry a button label after "@@"
                if (actionUrl.contains("@@")) {
                    // The split limit of -1 keeps trailing empty parts: "u@@Open" gives URL u and
                    // label Open, "u@@" gives an empty label, and any parts after the second are
                    // ignored.
                    String[] actionButton_details = actionUrl.split("@@", -1);
                    webUrl = actionButton_details[0];
                    actionButton.setText(actionButton_details[1]);
                } else {
                    // Without "@@", the whole action URL is the target and the button reads "Read
                    // More".
                    webUrl = actionUrl;
                    actionButton.setText("Read More");
                }
            } else {
                actionButton.setVisibility(View.GONE);
                // With no action URL, the button is hidden and the link row opens the item's link.
                webUrl = link;
            }

            // The read stat is sent only for non-archived items that validReadCall accepts for the
            // current isRead; the read event is tracked in every case.
            if (universal != null && !universal.getIsArchived()) {
                if (validReadCall(isRead)) {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
                }
            }
            EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getRead(), broadcastId, title));

            if (!fromOnboarding) {
                // The toolbar shows the module key, or a fixed label for onboarding items.
                toolbarTitle.setText(AppUtils.getModuleKey(moduleId));
            } else {
                toolbarTitle.setText("Onboarding Announcement");
            }

            bindTargetNotification(universal);
        } catch (Exception ex) {
            Logger.logError(TAG, ex);
        }
    }

    /**
     * For targeted notifications the description is JSON, which Gson parses into
     * TargetNotificationModel. Its tables feed the adapter, its page title, header and footer fill
     * the three text views, and the plain description is hidden. Only NumberFormatException is
     * caught here; other failures reach populateViews' catch.
     */
    private void bindTargetNotification(Universal universal) {
        try {
            if (isTargetedNotification) {
                Gson gson = new Gson();
                targetModel = gson.fromJson(description, new TypeToken<TargetNotificationModel>() {
                }.getType());
                descriptionView.setVisibility(View.GONE);
                targetContainer.setVisibility(View.VISIBLE);
                Logger.log(TAG, "model.getTables() " + targetModel.getTables().size());
                tablesAdapter.setTables(targetModel.getTables());
                pageTitleView.setText(targetModel.getPage_title());
                headerView.setText(targetModel.getHeader());
                footerView.setText(targetModel.getFooter());
            } else {
                descriptionView.setVisibility(View.VISIBLE);
                targetContainer.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region --actions--

    private void openContentUrl(View view) {
        // Does nothing for archived items. When offline it shows the internet-connection message
        // from LanguagesKeySet, and when webUrl is blank it shows a message instead of opening
        // anything.
        try {
            if (universal == null || !universal.getIsArchived()) {
                if (!AppUtils.isNetworkConnected()) {
                    ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)));
                    return;
                }

                if (webUrl == null || webUrl.trim().isEmpty()) {
                    Logger.log(TAG, "btnContentAction clicked, but mWebUrl is null or empty.");
                    ActivityUtils.showMessage(this, "This content can't be opened.");
                    return;
                }

                try {
                    // Opens webUrl with ACTION_VIEW in whatever external app handles it. The
                    // action stat is reported only after startActivity returns; when no app can
                    // handle the URL, a message is shown and nothing is reported.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                    startActivity(intent);
                    ActivityUtils.applyForwardTransition(this);
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getActionButtonClicked(), "");
                } catch (ActivityNotFoundException ex) {

                    Logger.log(TAG, "No application can handle the ACTION_VIEW intent for the URL: " + webUrl + ex);
                    ActivityUtils.showMessage(this, "No browser found to open this link.");
                }
            }
        } catch (Exception ex) {
            Logger.log(TAG, "An unexpected error occurred in btnContentAction.onClick " + ex);
        }
    }

    /**
     * This opens webUrl, which holds the action URL, or the item's link when there is none, in
     * the in-app web view.
     */
    private void openWebViewActivity() {
        // No network or archive check happens on this path, unlike openContentUrl; the web view
        // receives webUrl under the link extra.
        try {
            final Intent intent = new Intent(this, NewWebViewActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("moduleId", moduleId);
            intent.putExtra("activityTitle", "open");
            intent.putExtra("link", webUrl);
            this.startActivity(intent);
            ActivityUtils.applyForwardTransition(this);
        } catch (Exception ex) {
            Logger.logError(TAG, ex);
        }
    }

    private void showTtsSheet(View view) {
        // The text is read when the user taps, so it is whatever populateViews last put into
        // descriptionView.
        TtsBottomSheet bottomSheet = TtsBottomSheet.Companion.newInstance(descriptionView.getText().toString());
        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
    }

    //endregion

}
