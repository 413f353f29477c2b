/*
 * Shows one broadcast item as a swipeable pager of image files, with its title, description,
 * author, like and view counts, a link and an optional action button. onCreate binds the views and
 * reads the Universal parcel from the intent. It then overlays the like, view and read state
 * stored in the broadcast table and fills the screen. Images not yet on disk are downloaded one at
 * a time, and the pager is built only once every file exists. Like toggling, sharing, opening
 * links and pull-to-refresh write to content providers and report stats and analytics events. A
 * PermissionHelper requests storage access, and its results arrive in the onPermission callbacks.
 */
package com.application.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.view.CirclePageIndicator;
import com.application.ui.view.FlowLayout;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;

import unnamed.DialogConstants;
import unnamed.ActivityUtils;
import unnamed.ViewCountsTask;
import unnamed.BroadcastStatsReporter;
import unnamed.AppUtils;
import unnamed.TargetedContract;
import unnamed.EventTracker;
import com.fastaccess.permission.base.PermissionHelper;
import unnamed.DortevexContract;
import unnamed.TrainingContract;
import unnamed.ContentDbManager;
import androidx.core.content.ContextCompat;
import unnamed.AdManager;
import unnamed.FileDownloadTask;
import unnamed.AnalyticsTracker;
import unnamed.ImagePagerAdapter;
import unnamed.BroadcastContract;
import unnamed.Logger;

/**
 * The toolbar views (mToolBar, mToolBarTitleTv, toolbarLikeIv, toolbarShareIv, toolbarCommentRl,
 * mToolBarBackIv), isCommentEnable and helpers such as toggleBottomSheet are not declared here, so
 * they come from BaseActivity2.
 */
public class ImageDetailActivity extends BaseActivity2 {

    private static final String logTag = "ImageDetailActivity";
    private LinearLayout linkLayout,  downloadLayout;
    private AppCompatTextView  statusTv, titleTv, byTv, descriptionTv, likeCountTv, viewCountTv, noticeTv;
    private ImageView topImageIv, bottomImageIv;
    private AppCompatButton  reloadBtn, readMoreBtn;
    private Intent intent;
    /**
     * Filled by getIntentData and bindUniversalData. Like and view counts are kept as strings and
     * parsed only when the like toggles or the read view count is bumped.
     */
    private String broadcastId, category, moduleId, fileSize, language, thumbnailUrl, title, description, links, likeCount, viewCount,  author, sentDate, sentTime, thumbnailPath, actionUrl;
    private FlowLayout flowLayout;
    private FrameLayout snackbarContainer;
    private NestedScrollView scrollView;
    private SwipeRefreshLayout swipeRefresh;
    private boolean fromNotification, fromNotificationCenter, isRead, isLiked;
    /**
     * Starts true and is overwritten from the Universal in bindUniversalData.
     */
    private boolean isSharingEnabled = true;
    private FrameLayout pagerContainer;
    private ViewPager viewPager;
    /**
     * Starts at -1 and is raised to 0 in bindUniversalData only when the first file entry is
     * non-null.
     */
    private int fileCounter = -1;
    private int displayMode;
    private CirclePageIndicator pageIndicator;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Starts as an empty Universal, so bindUniversalData still runs on default values when the
     * intent carries no "universal_object".
     */
    private Universal universal = new Universal();
    private LinearLayout bannerLayout;
    private PermissionHelper permissionHelper;
    /**
     * Replaced by the Universal's own list in bindUniversalData, which can make it null.
     * populateUi, downloadFileAt and allFilesExist all index into this list.
     */
    private ArrayList<FileInfo> fileInfos = new ArrayList<>();
    private boolean isLoading = false;
    /**
     * Holds one language per non-null file entry. populateUi only checks whether it has more than
     * one.
     */
    private ArrayList<String> languages = new ArrayList<>();
    /**
     * Assigned in bindViews. bindUniversalData queries through it, so bindViews must run first.
     */
    private Context context;
    private FrameLayout mainFrame;
    /**
     * Starts empty and stays "" until populateUi picks the action URL or the plain link.
     */
    private String linkUrl = "";



    /*
     * Business Logic
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before bindViews, or every findViewById returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aw_activity_image_detail);
        setSecurity();

        // The order matters. bindViews sets context and the views. getIntentData loads universal.
        // bindUniversalData then uses both and runs populateUi. Listeners are attached later in
        // setupUi. Any exception skips the remaining steps and is only logged.
        try {
            bindViews();
            initCommentUi();
            getIntentData();
            bindUniversalData();
            initPermissionHelper();
            setupNoticeText();
            setupUi();
            setupRefreshColors();
            initToolbar();
            // Passing false sets up the comment sheet without opening it. The toolbar comment
            // button passes true.
            toggleBottomSheet(universal, false);


            // This check runs after bindUniversalData, so populateUi has already marked the item
            // read and reported its stats before an expired item is closed.
            if (AppUtils.isNewUniversal(getIntent())) {
                Toast.makeText(ImageDetailActivity.this, "Content Expired", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ImageDetailActivity.this, MotherActivity.class);
                startActivity(intent);
                finish();
                ActivityUtils.animateBackward(ImageDetailActivity.this);
                return;
            }

            // Events fire only when MixPanel has an instance. A notification launch sends "FCM
            // Clicked" in addition to the "Open" and click events every open sends.
            if (MixPanel.getInstance() != null) {
                //pushNotification - Clicked

                if (fromNotification) {
                    MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", null, null, null,
                            "", null, null, null, null, null, null, null,
                            universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", AppUtils.getModuleKey(universal.getModuleID()), null);
                }

                //broadcast -  Open
                MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", null, null, null,
                        "", null, null, null, null, null, null, null,
                        universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", AppUtils.getModuleKey(universal.getModuleID()), null);

                //broadcast -  Click
                MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleKey(universal.getModuleID()));
            }

        }catch (Exception e){
            Logger.logException(logTag, e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try{
            // Reported on every resume, not only on the first show.
            AnalyticsTracker.trackScreen("Image Detail", this);
        }catch (Exception e){
            Logger.logException(logTag, e);
        }
    }




    /*
     * UI Methods
     */

    // The pager takes 80% of the screen height unless the app type is "existing"
    public final void adjustPagerHeight() {
        // Called from bindViews once pagerContainer is found. The cast needs the container's
        // parent to be a LinearLayout, and a mismatch is caught and logged. Example: a 2000 px
        // screen gives a 1600 px pager.
        try {
            if (ApplicationLoader.getInstance().getPreferences().getAppType().equalsIgnoreCase("existing")) {


            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pagerContainer.getLayoutParams();
                params.height = (int) (AppUtils.getScreenHeight() * 0.80);
                pagerContainer.setLayoutParams(params);
            }
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    private void setupNoticeText() {
        // Also sets up the common toolbar, which populateUi does again with the same arguments.
        noticeTv.setText(Html.fromHtml(getResources().getString(R.string.aw__it_appears_we_now_have_two_apps_available)));
        initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards only the request code, so the helper can recheck permissions after the user
        // comes back from a settings screen.
        permissionHelper.onActivityForResult(requestCode);
    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes the activity. navigateBack then picks the screen to return
        // to from the notification flags, category and module.
        super.onBackPressed();
        try {
            AppUtils.navigateBack(fromNotification, fromNotificationCenter, category, this, BroadcastRecyclerActivity.class, moduleId, universal);
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    /**
     * Runs once from bindUniversalData and again on each reload tap. Any exception, such as a null
     * fileInfos list, is logged and the remaining steps are skipped.
     */
    private void populateUi() {
        try {

            initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());
            titleTv.setText(title);
            descriptionTv.setText(description);

            //If view and like are not empty
            if (!TextUtils.isEmpty(likeCount)) {
                // Counts are shown through formatCompactNumber here, while updateCounts later
                // shows the raw strings.
                likeCountTv.setText(AppUtils.formatCompactNumber(likeCount));
            }
            if (!TextUtils.isEmpty(viewCount)) {
                viewCountTv.setText(AppUtils.formatCompactNumber(viewCount));
            }
            if (!TextUtils.isEmpty(author)) {
                byTv.setText(author);
            }
            if (TextUtils.isEmpty(links)) {
                linkLayout.setVisibility(View.GONE);
            }

            if (isLiked) {
                likeCountTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.aw__ic_like), null, null, null);
                likeCountTv.setTextColor(getResources().getColor(R.color.like_color));
                this.isLiked = true;
            }




            // category is never null because getIntentData prefixes it with "", so this comparison
            // cannot throw on a missing extra.
            if (category.equalsIgnoreCase("TargetedNotification") || universal.getHideStatsView()) {
                likeCountTv.setVisibility(View.GONE);
                viewCountTv.setVisibility(View.GONE);
            }

            // Both branches hide the banner, so the language count has no effect on what is shown.
            if (languages != null && languages.size() > 1) {


                bannerLayout.setVisibility(View.GONE);


            } else {
                bannerLayout.setVisibility(View.GONE);


            }

            // Stays true unless some file is missing locally or exists under an empty remote
            // path. In that case the pager is not built here.
            boolean shouldCreateAdapter = true;

            // Example with three files where only the second is missing. The first hides the
            // download panel. The second clears the flag and starts a download, which shows the
            // panel. The third leaves the panel alone, and no pager is built here.
            for (int i = 0; i < fileInfos.size(); i++) {
                // Files not found locally are downloaded one by one. For those, the pager is built
                // later, when a download completes and every file is present.
                if (checkIfFileExists(fileInfos.get(i).getRemoteURLPath())) {
                    if (!TextUtils.isEmpty(fileInfos.get(i).getRemoteURLPath())) {

                        if (shouldCreateAdapter) {
                            downloadLayout.setVisibility(View.GONE);
                        }

                    } else {
                        shouldCreateAdapter = false;
                    }
                } else {
                    shouldCreateAdapter = false;
                    downloadFileAt(i);
                }
            }
            // The pager is built here only when every file was found with a non-empty path.
            // Otherwise the download callback builds it later.
            if (shouldCreateAdapter) {
                setupViewPager(fileInfos);
            }
            checkIfFileExists(thumbnailPath);

            // An action URL shows the button and also takes over the link layout's target. Without
            // one, the button is hidden and linkUrl falls back to the plain link.
            if (!TextUtils.isEmpty(actionUrl)) {
                readMoreBtn.setVisibility(View.VISIBLE);
                // The action URL may carry the button label after "@@"
                if (actionUrl.contains("@@")) {
                    String[] data = actionUrl.split("@@", -1);
                    linkUrl = data[0];
                    readMoreBtn.setText("" + data[1]);
                } else {
                    linkUrl = actionUrl;
                    readMoreBtn.setText("" + "Read More");
                }
            } else {
                readMoreBtn.setVisibility(View.GONE);
                linkUrl = links;
            }
            // The item is marked read in the local table before the read and view stats are sent,
            // and whether or not it is archived.
            markAsRead();
            supportInvalidateOptionsMenu();
            if (universal != null && !universal.getIsArchived()) {
                // isRead is the value loaded before markAsRead ran, so these checks see the state
                // from before this open.
                if (validReadCall(isRead)) {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
                }
                if (validViewCall(isRead)) {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getView(), "1");
                }
            }

            // The read event is logged even for archived items, unlike the stat reports above.
            EventTracker.logEvent(EventTracker.buildEvent(moduleId, category,
                    Actions.getInstance().getRead(),
                    broadcastId, title));

            mToolBarTitleTv.setText(AppUtils.getModuleKey(moduleId));


        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    /**
     * Each call replaces the adapter. It runs either from populateUi when all files exist or from
     * the download callback once the last file arrives. The indicator is re-attached so its dots
     * match the new list.
     */
    private void setupViewPager(ArrayList<FileInfo> matListFileInfo) {
        try {
            pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), moduleId, matListFileInfo, false);
            viewPager.setAdapter(pagerAdapter);
            pageIndicator.setViewPager(viewPager);
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    private void setupRippleEffects() {


        try {
            // Only the reload button gets the ripple. A failure is logged as a plain error string,
            // not as an exception.
            setMaterialRippleOnView(reloadBtn);


        } catch (Exception e) {
            Logger.logError(logTag, e.toString());
        }

    }

    private void setupListeners() {

        try {
            // The toolbar heart forwards to likeCountTv, so both controls share one toggle path.
            // Archived items ignore it.
            toolbarLikeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        if (universal == null || !universal.getIsArchived()) {
                            likeCountTv.performClick();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            toolbarShareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        if (universal == null || !universal.getIsArchived()) {
                            // showDialog creates the dialog through onCreateDialog only the first
                            // time for an id and then reuses it, so the share stat there is
                            // reported only on the first share tap.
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
                        // true opens the comment sheet that onCreate set up closed.
                        toggleBottomSheet(universal, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The link stat is reported after the web view is started, whatever linkUrl holds.
            linkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens linkUrl, which populateUi takes from actionUrl, or from links when
                    // there is no action URL. It stays "" until populateUi has run.
                    openWebView();


                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLink(), "");
                }
            });


            // Toggles the like. It rewrites likeCount, upserts the broadcast row and updates both
            // the counter and the toolbar icon.
            likeCountTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    try {
                        if (universal == null || !universal.getIsArchived()) {
                            if (!isLiked) {


                                // parseInt needs likeCount to be a plain integer. A compact value
                                // such as "1.2K" or a null throws, the catch logs it, and the like
                                // state stays unchanged. Example: "12" becomes "13".
                                if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) + 1))) {
                                    likeCount = String.valueOf(Integer.parseInt(likeCount) + 1);
                                }
                                ContentValues cv = new ContentValues();
                                cv.put("_moduleid", universal.getModuleID());
                                cv.put("_broadcastid", universal.getBroadcastID());
                                cv.put("_islike", String.valueOf(true));
                                cv.put("_likecount", likeCount);

                                // Upserts on module and broadcast id, so bindUniversalData reads
                                // this like state back on the next open.
                                ContentDbManager.getInstance().upsertValues(ImageDetailActivity.this,
                                        getContentResolver(), BroadcastContract.CONTENT_URI, cv, false, "", null);


                                isLiked = true;
                                likeCountTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ImageDetailActivity.this, R.drawable.aw__ic_like), null, null, null);
                                likeCountTv.setText(likeCount);
                                likeCountTv.setTextColor(getResources().getColor(R.color.like_color));
                                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");

                                EventTracker.logEvent(EventTracker.buildEvent(moduleId, category,
                                        Actions.getInstance().getLike(),
                                        broadcastId, title));
                                showEmojiLike(ImageDetailActivity.this, R.drawable.aw__ic_like);
                            } else if (isLiked) {


                                // Decrements with a floor of zero. Example: "0" would give -1 and
                                // is stored as "0".
                                if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) - 1))) {
                                    likeCount = String.valueOf(Integer.parseInt(likeCount) - 1 < 0 ? 0 : Integer.parseInt(likeCount) - 1);
                                }
                                ContentValues cv = new ContentValues();
                                cv.put("_moduleid", universal.getModuleID());
                                cv.put("_broadcastid", universal.getBroadcastID());
                                cv.put("_islike", String.valueOf(false));
                                cv.put("_likecount", likeCount);

                                ContentDbManager.getInstance().upsertValues(ImageDetailActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI, cv, false, "", null);

                                isLiked = false;
                                likeCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.aw__ic_unlike, 0, 0, 0);
                                likeCountTv.setText(likeCount);
                                likeCountTv.setTextColor(getResources().getColor(R.color.aw_text));
                                // Unliking reports through reportForBroadcast, while liking uses
                                // reportBroadcastStatByLookup. It shows no emoji and logs no
                                // event.
                                BroadcastStatsReporter.reportForBroadcast(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                            }

                            if (isLiked)
                                toolbarLikeIv.setImageDrawable(ContextCompat.getDrawable(ImageDetailActivity.this, R.drawable.aw__liked_profile));
                            else
                                toolbarLikeIv.setImageDrawable(ContextCompat.getDrawable(ImageDetailActivity.this, R.drawable.aw__unliked_profile));
                            // Rebuilds the options menu so menu items tied to the like state
                            // refresh.
                            supportInvalidateOptionsMenu();
                        }
                    } catch (Exception e) {
                        Logger.logException(logTag, e);
                    }
                }
            });

            reloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reruns the whole fill, including a new download for each file still missing.
                    populateUi();
                }
            });

            mToolBarBackIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish and the backward animation run before onBackPressed, which then calls
                    // super and navigateBack.
                    finish();
                    ActivityUtils.animateBackward(ImageDetailActivity.this);
                    onBackPressed();
                }
            });
            readMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The action-button stat is reported even when there is no network and
                        // only the message is shown.
                        if (!AppUtils.isNetworkAvailable()) {
                            ActivityUtils.showMessage(ImageDetailActivity.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.aw__check_your_internet_connection)));
                        } else {
                            openWebView();

                        }


                        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getActionButtonClicked(), "");
                    } catch (Exception e) {
                        Logger.logException(logTag, e);
                    }
                }

            });


        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }




    private void setupRefreshColors() {
        // Sets the five colors the refresh spinner cycles through.
        swipeRefresh.setColorSchemeColors(Color.parseColor("#FD3F1F"),
                Color.parseColor("#FFCD00"),
                Color.parseColor("#8F46AD"),
                Color.parseColor("#02B86B"),
                Color.parseColor("#008CED"));
    }

    private void setupRefreshListener() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe only refetches counts. It does not rebuild the pager or the text.
                refreshData();
            }
        });
    }

    private void setupUi() {


        setupRippleEffects();


        setupListeners();
        setToolBarOption();

        setupRefreshListener();
    }




    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        // The id is ignored, so every managed dialog here is the share dialog. The share stat and
        // event are sent when the dialog is created.
        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getShare(), "");

        EventTracker.logEvent(EventTracker.buildEvent(moduleId, category,
                Actions.getInstance().getShare(),
                broadcastId, title));

        return createShareDialog();
    }

    public ShareDialog createShareDialog() {
        // Title, description and the app's share message, separated by blank lines. A null title
        // or description shows as the text "null".
        String shareText = title + "\n\n" + description+"\n\n\n"+ ImageDetailActivity.this.getResources().getString(R.string.aw__share_app_message);
        return getShareActions(new ShareDialog.ShareDialogBuilder(this)
                .applyDefaults().setTitle("Share To "), shareText)
                .setConfigRes(R.integer.share_row_limit)
                .build();
    }

    private void refreshData() {
        fetchDetails();
    }


    /**
     * A null argument leaves that counter unchanged. Only dortevex, training and
     * TargetedNotification rows are updated in the database. For other categories only the text
     * views change.
     */
    private void updateCounts(String viewcount, String Likecount) {

        // The like count is stored in the "_seen_no" columns. Example: category "training" with
        // viewcount "40" sets _training_view_count to "40" where _training_id equals broadcastId.
        if (viewcount != null) {
            ContentValues cv = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                cv.put("_dortevex_view_count", viewcount);
                getContentResolver().update(DortevexContract.CONTENT_URI, cv, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                cv.put("_training_view_count", viewcount);
                getContentResolver().update(TrainingContract.CONTENT_URI, cv, "_training_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                cv.put("_target_view_count", viewcount);
                getContentResolver().update(TargetedContract.CONTENT_URI, cv, "_target_id=?", new String[]{broadcastId});
            }
            // Shown as received, without formatCompactNumber.
            viewCountTv.setText(viewcount);
        }

        if (Likecount != null) {
            ContentValues cv = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                cv.put("_dortevex_seen_no", Likecount);
                getContentResolver().update(DortevexContract.CONTENT_URI, cv, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                cv.put("_training_seen_no", Likecount);
                getContentResolver().update(TrainingContract.CONTENT_URI, cv, "_training_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                cv.put("_target_seen_no", Likecount);
                getContentResolver().update(TargetedContract.CONTENT_URI, cv, "_target_id=?", new String[]{broadcastId});
            }
            likeCountTv.setText(Likecount);
        }


    }


    /**
     * Upserts _isread true for this module and broadcast. The stored view count is not changed.
     */
    private void markAsRead() {
        try {
            ContentValues cv = new ContentValues();
            cv.put("_isread", String.valueOf(true));
            cv.put("_broadcastid", broadcastId);
            cv.put("_moduleid", moduleId);
            try {
                // Only an unread item opened from a notification or the notification center with a
                // known view count gets the displayed count bumped. Example: "41" shows as 42. A
                // formatted value such as "1.2K" makes parseInt throw, the inner catch logs it,
                // and the upsert still runs.
                if (!isRead && (fromNotification || fromNotificationCenter) && !TextUtils.isEmpty(viewCount)) {
                    int currentCount = Integer.parseInt(AppUtils.formatCompactNumber(viewCount)) + 1;
                    viewCountTv.setText(String.valueOf(currentCount));
                }

            } catch (Exception e) {
                Logger.logException(logTag, e);
            }


            // Runs after the bump attempt, so the read flag is written even when the bump fails.
            ContentDbManager.getInstance().upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI, cv, false, "", null);
        } catch (Exception e) {

            Logger.logException(logTag, e);
        }
    }




    private void openWebView() {
        try {


            // Passes moduleId under the "moduleId" key and linkUrl under "link".
            Intent bundle = new Intent(ImageDetailActivity.this, WebViewActivity.class);
            bundle.putExtra("category", category);
            bundle.putExtra("moduleId", moduleId);
            bundle.putExtra("activityTitle", "open");
            bundle.putExtra("link", linkUrl);
            // linkUrl is passed as it stands, including the initial "" if populateUi has not set
            // it.
            ImageDetailActivity.this.startActivity(bundle);
            ActivityUtils.animateForward(ImageDetailActivity.this);
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }






    /**
     * Without a network it does nothing, and the spinner state is left as the swipe set it.
     */
    private void fetchDetails() {
        if (AppUtils.isNetworkAvailable()) {

            // A swipe has already turned the spinner on, so this only shows it when fetchDetails
            // is called some other way.
            if (!swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(true);
            }

            ViewCountsTask viewCountsTask = new ViewCountsTask(ImageDetailActivity.this, broadcastId, category, logTag);
            viewCountsTask.execute();
            // The listener is attached after execute is called. The callback writes the counts and
            // then stops the spinner.
            viewCountsTask.setListener(new ViewCountsTask.ViewCountsListener() {
                @Override
                public void onCountsReceived(String viewcount, String likecount) {


                    // Either value may be null, and updateCounts then leaves that counter
                    // unchanged.
                    updateCounts(viewcount, likecount);

                    swipeRefresh.setRefreshing(false);
                }
            });
        }
    }








    /**
     * Built for the helper's explanation callback. Tapping "Request" asks for the permission again
     * through the helper.
     */
    public AlertDialog createPermissionDialog(String permission) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name) + " requires " + permission + " permission")
                .create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The permission name is captured from the enclosing method for use in the button
                // handler.
                permissionHelper.requestAfterExplanation(permission);
            }
        });

        dialog.setMessage(getResources().getString(R.string.aw__desmiss));
        return dialog;
    }


    @Override
    public void onNoPermissionNeeded() {
        //Do nothing
    }

    @Override
    public void onPermissionPreGranted(String permissionsName) {
        //Do nothing
    }

    @Override
    public void onPermissionGranted(String[] permissionName) {
        try {
            // Reloads the fields from the intent but does not call bindUniversalData or
            // populateUi, so the views stay as they are.
            getIntentData();
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    @Override
    public void onPermissionDeclined(String[] permissionName) {
        // The same message is shown for a normal and a permanent decline.
        ActivityUtils.showMessage(this, getString(R.string.aw__you_must_allow_the_requested_permission_to_download_the_fonts));
    }

    @Override
    public void onPermissionNeedExplanation(String permissionName) {

        AlertDialog dialog = createPermissionDialog(permissionName);
        dialog.show();
    }

    @Override
    public void onPermissionReallyDeclined(String permissionName) {
        ActivityUtils.showMessage(this, getString(R.string.aw__you_must_allow_the_requested_permission_to_download_the_fonts));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Forwards the system result to the helper, which turns it into the onPermission callbacks
        // above.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /*
     * Application logic.
     */
    private void getIntentData() {
        // Also rerun from onPermissionGranted, so it must tolerate being called after the screen
        // is filled.
        intent = getIntent();

        if (intent != null) {
            try {
                broadcastId = intent.getStringExtra("id");
                // The "" prefix turns a missing extra into the text "null" instead of a null
                // reference.
                category = "" + intent.getStringExtra("category");
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);

                try {
                    moduleId = intent.getStringExtra("moduleId");
                } catch (Exception e) {
                    Logger.logException(logTag, e);
                }

                // The parcel's ids override the "id" and "moduleId" extras. Without the parcel the
                // activity finishes, but this method keeps running on the default Universal.
                if (intent.hasExtra("universal_object")) {
                    universal = intent.getParcelableExtra("universal_object");
                    broadcastId = universal.getBroadcastID();
                    moduleId = universal.getModuleID();
                } else {
                    finish();
                    ActivityUtils.animateBackward(this);
                }


                // Runs even when finish was just called, because finish does not stop execution.
                initToolBar(moduleId);


                // The visit is reported only when the launcher passed a "comingfrom" value and
                // MixPanel exists.
                if (intent.hasExtra("comingfrom")) {
                    int comingfrom = intent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, comingfrom);

                    }
                }
            } catch (Exception e) {
                // Any failure while reading extras closes the screen with the backward animation.
                Logger.logException(logTag, e);
                finish();
                ActivityUtils.animateBackward(this);
            }
        }
    }

    /**
     * Does nothing when universal is null, which leaves the screen unfilled.
     */
    private void bindUniversalData() {
        if (universal != null) {
            title = universal.getTitle();
            description = universal.getDescription();
            isLiked = universal.getIsLike();
            isSharingEnabled = universal.getIsSharingEnabled();
            isCommentEnable = universal.getIsCommentEnabled();
            likeCount = universal.getLikeCount();
            viewCount = universal.getViewCount();
            links = universal.getLink();
            author = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            isRead = universal.getIsRead();
            actionUrl = universal.getActionURL();




            // The list is taken as returned and can be null, which the loop below guards against.
            fileInfos = universal.getmArrayListFileInfo();

            if (fileInfos != null) {

                // Null entries add nothing. Only index 0 sets language, size and thumbnail, so a
                // null first entry leaves those fields null.
                for (int i = 0; i < fileInfos.size(); i++) {
                    FileInfo entry = fileInfos.get(i);
                    if (entry != null) {
                        languages.add(entry.getLanguage());
                        if (i == 0) {
                            language = entry.getLanguage();
                            fileSize = entry.getSize();
                            thumbnailUrl = entry.getThumbnailURL();
                            thumbnailPath = entry.getThumbnailURLPath();

                            fileCounter = fileCounter + 1;
                        }
                    }


                }
            }


            // Locally stored like/view/read state overrides the values from the intent
            Cursor cursor = context.getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)}, "_id DESC");

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    ArrayList<Universal> allUniversals = Universal.retrieveFromDatabase(cursor);
                    if (allUniversals.size() > 0) {
                        Universal uni = allUniversals.get(0);
                        likeCount = uni.getLikeCount();
                        viewCount = uni.getViewCount();
                        isRead = uni.getIsRead();
                        isLiked = uni.getIsLike();
                    }
                }
                cursor.close();
            }


            // Runs only after the local overlay, so the like, view and read state shown comes from
            // the database when a row exists.
            populateUi();
        }
    }


    /**
     * Downloads one file by its index in fileInfos. Without a network it shows a snackbar and does
     * not show the download panel.
     */
    private void downloadFileAt(final int index) {


        try {
            if (AppUtils.isNetworkAvailable()) {


                String url = fileInfos.get(index).getRemoteURL();
                String remoteUrl = fileInfos.get(index).getRemoteURLPath();
                // A null or non-numeric size throws here, and the catch logs it before any
                // download starts.
                long size = Long.parseLong(fileInfos.get(index).getSize());

                FileDownloadTask downloadTask = new FileDownloadTask(ImageDetailActivity.this, false, false, url, remoteUrl, 0, size, logTag);
                downloadTask.execute();
                // The download panel shows as soon as a download starts. It is hidden again only
                // after a download succeeds and every file is present.
                downloadLayout.setVisibility(View.VISIBLE);
                // The callback is set after execute. Each file's completion checks the whole list,
                // so with two missing files only the later completion builds the pager.
                downloadTask.setCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadComplete(boolean isSuccess, String path) {

                        if (isSuccess) {
                            // A success with an empty local path is treated like a failure and
                            // asks the user to download again.
                            if (!TextUtils.isEmpty(fileInfos.get(index).getRemoteURLPath())) {
                                // The pager is built and the thumbnail load started once every
                                // file is present. Other completions only report failures.
                                if (allFilesExist()) {
                                    setupViewPager(fileInfos);
                                    downloadLayout.setVisibility(View.GONE);
                                    // The thumbnail is fetched in the background only after the
                                    // pager is built.
                                    runBackgroundLoad();
                                }

                            } else {
                                downloadLayout.setVisibility(View.VISIBLE);
                                ActivityUtils.showMessage(ImageDetailActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.aw__file_not_found_please_download_again_by_clicking_download)));
                            }
                        } else {
                            downloadLayout.setVisibility(View.VISIBLE);
                            ActivityUtils.showMessage(ImageDetailActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.aw__file_not_found_please_download_again_by_clicking_download)));
                        }
                    }
                });
            } else {

                AppUtils.showSnackbar(this, snackbarContainer, LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.aw_file_not_available)), DialogConstants.ERROR_TYPE);
            }
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }


    /**
     * Returns true for an empty list, so the pager is then built with no pages.
     */
    private boolean allFilesExist() {
        for (int i = 0; i < fileInfos.size(); i++) {
            if (!checkIfFileExists(fileInfos.get(i).getRemoteURLPath())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Queued on the shared download queue, off the UI thread. It saves the first file's thumbnail
     * to a local path derived from its URL.
     */
    public final void runBackgroundLoad() {
        AppUtils.downloadQueue.execute(new Runnable() {
            @Override
            public void run() {
                AppUtils.downloadFile(0, true, false, thumbnailUrl, AppUtils.getLocalFilePath(thumbnailUrl));
            }
        });
    }


    private void initToolbar() {
        try {
            // Passes byTv along with the toolbar to the ad setup.
            AdManager.getInstance(this).setupToolbar(this, ImageDetailActivity.this, mToolBar, byTv);
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    private void initPermissionHelper() {
        try {
            permissionHelper = PermissionHelper.getInstance(this);
            // The request is not forced. The outcome arrives through onPermissionGranted,
            // onPermissionDeclined and the related callbacks.
            permissionHelper.setForceAccepting(false).request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    private void bindViews() {
        try {

            snackbarContainer = findViewById(R.id.snackbar_container);
            swipeRefresh = findViewById(R.id.swipe_refresh_layout);
            bannerLayout = findViewById(R.id.banner_above_scrollview);
            flowLayout = findViewById(R.id.flowlayout_items);
            statusTv = findViewById(R.id.status_tv);
            reloadBtn = findViewById(R.id.reload_btn);
            downloadLayout = findViewById(R.id.download_layout);
            titleTv = findViewById(R.id.mTitleView);

            byTv = findViewById(R.id.by);
            descriptionTv = findViewById(R.id.broadcast_description);

            viewCountTv = findViewById(R.id.view_count_tv);
            likeCountTv = findViewById(R.id.like_count_tv);
            topImageIv = findViewById(R.id.top_iv);
            bottomImageIv = findViewById(R.id.bottom_iv);
            viewPager = findViewById(R.id.view_pager);
            pageIndicator = findViewById(R.id.pager_indicator);
            noticeTv = findViewById(R.id.notice_tv);
            linkLayout = findViewById(R.id.link_layout);
            scrollView = findViewById(R.id.nested_scroll_view);
            readMoreBtn = findViewById(R.id.bottom_read_more_btn);
            pagerContainer = findViewById(R.id.pager_container);

            // context is set here because bindUniversalData queries through it. An exception
            // earlier in this block would leave it null.
            mainFrame=findViewById(R.id.mainFrame);
            context=ImageDetailActivity.this;

            // displayMode is read here but not used anywhere in this class.
            displayMode = ApplicationLoader.getInstance().getPreferences().getDisplayMode();
            // Must run after pagerContainer is found above.
            adjustPagerHeight();

        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }


}
