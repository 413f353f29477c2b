/*
 * Shows the detail screen for one spreadsheet item passed in the "universal_object" Intent extra:
 * title, description, like and view counts, language chips and a tile that opens the local copy of
 * the file. onCreate binds views, reads the Intent, then loadUniversalData copies the item's
 * fields, fills parallel per-file lists, lets the newest BroadcastContract row override counts and
 * flags, and calls populateViews, which starts a download when the file is absent. The Intent must
 * be read first because the database lookup and the many category checks use broadcastId, moduleId
 * and category. Likes, read flags and counts are written back through the content resolver and
 * reported through BroadcastStatsReporter and EventTracker, and picking another language chip
 * swaps the selected file and downloads it.
 */
package com.application.ui.activity;

import com.application.R;
import android.Manifest;
import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.beans.Actions;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.view.ChipsLayout;
import com.application.ui.view.FlowLayout;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.DialogConstants;
import unnamed.EventTracker;
import unnamed.FileDownloadTask;
import unnamed.FileOpener;
import unnamed.Logger;
import unnamed.DortevexContract;
import unnamed.DortevexFileContract;
import com.fastaccess.permission.base.PermissionHelper;
import unnamed.TargetFileContract;
import unnamed.TargetedContract;
import unnamed.TrainingContract;
import unnamed.TrainingFileContract;
import unnamed.ViewCountsTask;

/**
 * Toolbar views such as mToolBar and toolbarLikeIv, the comment UI, share actions and the
 * read/view gates used below are not declared here and come from BaseActivity2.
 */
public class XlsDetailActivity extends BaseActivity2 {
    public static final String TAG = XlsDetailActivity.class.getSimpleName();
    public boolean isSharingEnabled = false;
    public PermissionHelper permissionHelper;
    /**
     * Item state copied from the Universal and its first FileInfo; remoteUrl, filePath, fileSize,
     * fileId and fileName describe the currently selected file and are swapped together by
     * selectFile when a language chip is picked.
     */
    public String remoteUrl, filePath, actionUrl, language, title, description, by, link, likeCount, viewCount, broadcastId, sentTime, sentDate,
            moduleId, category, fileId, fileName, pageCount, fileSize, thumbnailPath, thumbnailUrl;
    public AppCompatTextView titleTv, headerTv, byTv, descriptionTv, viewCountTv, likeTv, pageCountTv, fileNameTv, infoText;
    public LinearLayout linkLayout;
    public AppCompatButton downloadBtn, actionBtn;
    public ImageView thumbnailView;
    public SwipeRefreshLayout refreshLayout;
    public NestedScrollView scrollView;
    public RelativeLayout openFileLayout;
    public FrameLayout progressFrame, rootFrame;
    public Intent intent;
    public Context context;
    /**
     * Destination of both the link row and the action button, chosen in populateViews from
     * actionUrl or link; it stays empty until populateViews runs.
     */
    public String webLink = "";
    public LinearLayout chipsContainer;
    public FlowLayout chipsFlowLayout;
    /**
     * Raw-typed parallel lists, one entry per non-null FileInfo, filled together in
     * loadUniversalData; every read casts the element to String.
     */
    public ArrayList languages = new ArrayList();
    public ArrayList remoteUrls = new ArrayList();
    public ArrayList remoteUrlPaths = new ArrayList();
    public ArrayList fileSizes = new ArrayList();
    public ArrayList fileIds = new ArrayList();
    public ArrayList fileNames = new ArrayList();
    public boolean isLiked = false;
    public boolean fromNotification = false;
    /**
     * Set when downloadFile starts a task and cleared in that task's callback, so the open tile,
     * the download button and populateViews do not start a second download meanwhile;
     * retryDownload does not touch it.
     */
    public boolean downloadInProgress = false;
    public int themeIndex;
    /**
     * Read flag from the parcel or the newer database row; it gates the read and view stat reports
     * and is set true after the first view report.
     */
    public boolean isRead;
    public boolean fileRead;
    /**
     * Replaced by the Intent's parcelable in getIntentData; this empty default is what remains
     * when that extra is absent.
     */
    public Universal universal = new Universal();
    public boolean fromNotificationCenter = false;

    public static String getTag() {
        return TAG;
    }

    /**
     * Shows a banner ad placed against the toolbar and the byline view, so it must run after
     * bindViews; any failure is only logged.
     */
    private void init() {
        try {
            AdManager.getInstance(this).showBanner(this, this, mToolBar, byTv);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Asks for storage write permission without forcing acceptance; the answer arrives through the
     * onPermission callbacks near the end of the class, and onActivityResult and
     * onRequestPermissionsResult forward to this helper.
     */
    private void initPermissionHelper() {
        try {
            permissionHelper = PermissionHelper.getInstance(this);
            permissionHelper.setForceAccepting(false).request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Runs first in onCreate because every later step reads these views or context.
     */
    private void bindViews() {
        rootFrame = findViewById(R.id.root_frame);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);

        chipsContainer = findViewById(R.id.chips_container);
        chipsFlowLayout = findViewById(R.id.chips_flow_layout);
        headerTv = findViewById(R.id.header_tv);
        downloadBtn = findViewById(R.id.download_btn);
        titleTv = findViewById(R.id.title_tv);
        byTv = findViewById(R.id.by_tv);
        descriptionTv = findViewById(R.id.desc_tv);
        viewCountTv = findViewById(R.id.viewCountTv);
        likeTv = findViewById(R.id.likeTv);
        pageCountTv = findViewById(R.id.page_count_tv);
        fileNameTv = findViewById(R.id.file_name_tv);
        thumbnailView = findViewById(R.id.pdf_thumbnail_imageview);
        openFileLayout = findViewById(R.id.open_pdf_layout);
        infoText = findViewById(R.id.info_text);
        linkLayout = findViewById(R.id.link_layout);
        scrollView = findViewById(R.id.scroll_view);
        actionBtn = findViewById(R.id.action_btn);
        progressFrame = findViewById(R.id.progress_frame);
        // loadUniversalData queries through context, so this assignment has to happen before it.
        context = this;

        themeIndex = ApplicationLoader.getInstance().getAppComponent().getThemeIndex();
    }

    /**
     * Loads the hint text as HTML and builds the shared toolbar from category, the like flag and
     * the item's hide-stats setting.
     */
    private void setupHeader() {
        infoText.setText(Html.fromHtml(getResources().getString(R.string.small_hint_text_1)));
        initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before bindViews so the findViewById calls find their views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_xls);

        setSecurity();
        // Every setup step shares one try, so an exception logs and skips the remaining steps
        // while the activity stays open.
        try {
            bindViews();
            initCommentUi();
            // Intent data comes before loadUniversalData, which needs universal, broadcastId,
            // moduleId and category.
            getIntentData();
            loadUniversalData();
            initPermissionHelper();
            setupHeader();
            setupListeners();
            playEntranceAnimation();
            setRefreshColors();
            init();
            // Passed false here, and true when the toolbar comment icon is tapped.
            toggleBottomSheet(universal, false);
            // Checked only after setup, so by now any missing-file download has already started;
            // on a match a toast is shown, MotherActivity is opened, this screen finishes and the
            // analytics below are skipped.
            if (AppUtils.isNewUniversal(getIntent())) {
                Toast.makeText(this, "Content Expired", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(XlsDetailActivity.this, MotherActivity.class));
                finish();
                ActivityUtils.applyExitTransition(XlsDetailActivity.this);
                return;
            }
            if (MixPanel.getInstance() != null) {

                // A notification launch records an extra "FCM Clicked" action before the "Open"
                // action that every launch records.
                if (fromNotification) {
                    MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", null, null, null, "", null, null, null, null, null, null, null, universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", AppUtils.getModuleKey(universal.getModuleID()), null);

                }
                MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", null, null, null, "", null, null, null, null, null, null, null, universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", AppUtils.getModuleKey(universal.getModuleID()), null);
                MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleKey(universal.getModuleID()));
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Opens WebViewActivity on webLink, passing category and moduleId along; unlike the action
     * button, this path itself makes no network check.
     */
    private void openWebLink() {
        try {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("moduleId", moduleId);
            intent.putExtra("activityTitle", "open");
            intent.putExtra("link", webLink);
            startActivity(intent);
            ActivityUtils.applyEnterTransition(this);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Refreshes view and seen counts from the server while showing the spinner; the listener hands
     * both values to updateCounts and then stops the spinner. When offline it only stops the
     * spinner a swipe gesture started.
     */
    private void fetchRemoteCounts() {
        if (AppUtils.isNetworkConnected()) {
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            }

            ViewCountsTask viewCountsTask = new ViewCountsTask(this, broadcastId, category, TAG);
            viewCountsTask.execute();
            viewCountsTask.setListener(new ViewCountsTask.ViewCountsListener() {
                @Override
                public void onCountsLoaded(String viewCount, String seenCount) {
                    updateCounts(viewCount, seenCount);
                    refreshLayout.setRefreshing(false);
                }
            });
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Zooms the open-file tile in over 500 ms; an animation failure is logged as a warning only.
     */
    private void playEntranceAnimation() {
        try {
            YoYo.with(Techniques.ZoomIn).duration(500).playOn(openFileLayout);
        } catch (Exception e) {
            Logger.warn(TAG, e.toString());
        }
    }

    /**
     * This Sets UI Elements
     */
    @SuppressLint("SetTextI18n")
    private void populateViews() {
        // Toolbar is rebuilt here because isLiked may have just been replaced by the database row
        // in loadUniversalData.
        try {
            initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());
            titleTv.setText(title);
            descriptionTv.setText(description);
            // Counts are shown through formatCompactNumber and left untouched when empty.
            if (!TextUtils.isEmpty(likeCount))
                likeTv.setText(AppUtils.formatCompactNumber(likeCount));
            if (!TextUtils.isEmpty(viewCount))
                viewCountTv.setText(AppUtils.formatCompactNumber(viewCount));
            if (!TextUtils.isEmpty(by)) {
                byTv.setText(by);
            }

            // The link row is hidden when there is no link; if it stays visible its click opens
            // webLink.
            if (TextUtils.isEmpty(link)) {
                linkLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(fileName)) {
                fileNameTv.setText(fileName);
            } else {
                fileNameTv.setVisibility(View.GONE);
            }

            // Both branches leave the page count hidden; only the text differs.
            if (!TextUtils.isEmpty(pageCount)) {
                pageCountTv.setText(pageCount);
                pageCountTv.setVisibility(View.GONE);
            } else {
                pageCountTv.setVisibility(View.GONE);
            }

            if (isLiked) {
                likeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
                likeTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                isLiked = true;
            }

            // Targeted notifications and items flagged to hide stats show neither like nor view
            // count.
            if (category.equalsIgnoreCase("TargetedNotification") || universal.getHideStatsView()) {
                likeTv.setVisibility(View.GONE);
                viewCountTv.setVisibility(View.GONE);
            }

            // Chips appear only when more than one language exists; a single-file item hides the
            // whole chip row.
            if (languages != null && languages.size() > 1) {
                addLanguageChips(languages);
            } else {
                chipsContainer.setVisibility(View.GONE);
            }

            // Opening the screen starts a download when the selected file is not on disk and none
            // is running.
            if (!checkIfFileExists(filePath) && !downloadInProgress) {
                downloadFile();
            }

            if (!TextUtils.isEmpty(actionUrl)) {
                actionBtn.setVisibility(View.VISIBLE);

                // The action URL may carry a button label after "@@"
                if (actionUrl.contains("@@")) {
                    // Limit -1 keeps a trailing empty part, so "page@@Open" gives webLink "page"
                    // and label "Open", "page@@" gives an empty label, and in "a@@b@@c" only "b"
                    // becomes the label while "c" is dropped.
                    String[] links = actionUrl.split("@@", -1);
                    webLink = links[0];
                    actionBtn.setText("" + links[1]);
                } else {
                    webLink = actionUrl;
                    actionBtn.setText("Read More");
                }
            } else {
                actionBtn.setVisibility(View.GONE);
                // With no action URL the button is hidden and webLink falls back to the plain
                // link.
                webLink = link;
            }

            // markAsRead reads isRead before anything sets it, so the view-count bump there sees
            // the loaded value.
            markAsRead();
            supportInvalidateOptionsMenu();

            // The read stat is reported only for non-archived items and only when validReadCall
            // accepts the current isRead flag; the EventTracker read event below is sent every
            // time.
            if (universal != null && !universal.getIsArchived() && validReadCall(isRead)) {
                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
            }

            EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getRead(), broadcastId, title));
            mToolBarTitleTv.setText(AppUtils.getModuleKey(moduleId));

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Chips are added in list order, so a chip's index in chipsFlowLayout equals its index in
     * every per-file list, which selectFile and highlightSelectedChip rely on. All chips share one
     * layout params object with 2 px margins.
     */
    private void addLanguageChips(final ArrayList languageList) {

        chipsContainer.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = new FlowLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(2, 2, 2, 2);

        for (int position = 0; position < languageList.size(); position++) {

            ChipsLayout chip = new ChipsLayout(this);

            // The current language is matched case-insensitively, so "EN" and "en" both highlight
            // the same chip.
            if (((String) languageList.get(position)).equalsIgnoreCase(language)) {
                chip.setDrawable(R.drawable.bg_tab_filters_selected);
            } else {
                chip.setDrawable(R.drawable.bg_tab_filters_unselected);
            }

            chip.setText((String) languageList.get(position));
            chip.setLayoutParams(params);
            final int selectedPosition = position;
            chip.getChipLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the chip of the current language does nothing. Otherwise language
                    // and the selected file change at once, before the download finishes, while
                    // the chip highlight and default-file flag change only when retryDownload
                    // succeeds.
                    if (!((String) languageList.get(selectedPosition)).equalsIgnoreCase(language)) {
                        language = (String) languageList.get(selectedPosition);

                        selectFile(selectedPosition);
                        try {
                            // retryDownload has no try of its own, so a bad file size or a task
                            // error surfaces here and is logged.
                            retryDownload();
                        } catch (Exception e) {
                            Logger.error(getTag(), e);
                        }
                    }
                }
            });
            chipsFlowLayout.addView(chip);
        }
    }

    private void setupRipple() {
        try {
            setMaterialRippleOnView(downloadBtn);
        } catch (Exception e) {
            Logger.warn(TAG, e.toString());
        }
    }

    /**
     * All click handlers are registered inside one try, so a failure while wiring one skips those
     * after it.
     */
    private void setupClickListeners() {
        try {
            toolbarLikeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Archived items ignore the toolbar like; otherwise it fires likeTv's
                        // click, so toolbar and inline like share one handler and one state.
                        if (universal != null && universal.getIsArchived()) {
                        } else {
                            likeTv.performClick();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            toolbarShareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (universal != null && universal.getIsArchived()) {
                        } else {
                            // Goes through the managed dialog path, which calls onCreateDialog
                            // below.
                            showDialog(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            toolbarCommentRl.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        try {
                                                            toggleBottomSheet(universal, true);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
            );

            openFileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // A tap on a missing file only starts the download and returns, so no view
                        // stat is reported for it.
                        if (!checkIfFileExists(filePath) && !downloadInProgress) {
                            downloadFile();
                            return;
                        }

                        // The view stat is sent at most once per screen for a non-archived item,
                        // because isRead becomes true after it and validViewCall is passed that
                        // flag.
                        if (universal != null && !universal.getIsArchived() && validViewCall(isRead)) {
                            BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getView(), "");
                            isRead = true;
                        }

                        EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getView(), broadcastId, title));

                        if (checkIfFileExists(filePath)) {
                            // Opened with a spreadsheet MIME type and a preferred handler package.
                            // If the file is still missing, for example because a download is
                            // running, only the download button is shown.
                            FileOpener.openFile(XlsDetailActivity.this, filePath, "application/vnd.ms-excel", "com.microsoft.office.officehubrow");
                        } else {
                            downloadBtn.setVisibility(View.VISIBLE);
                        }
                        // fileRead takes the helper's return value, so the next tap passes the
                        // updated flag.
                        fileRead = updateFileReadToApi(universal, fileId, fileName, fileRead, "xls");
                    } catch (Exception e) {
                        Logger.error(getTag(), e);
                    }
                }
            });

            linkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openWebLink();
                    // The link stat is reported even if opening the web view failed, since
                    // openWebLink catches its own errors.
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLink(), "");
                }
            });

            likeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Archived items cannot be liked or unliked.
                        if (universal != null && universal.getIsArchived()) {
                            return;
                        }

                        if (!isLiked) {

                            // likeCount must parse as a plain integer; otherwise
                            // NumberFormatException is caught below and nothing is stored or
                            // shown. Example: "41" gives 42, and if containsUnitSuffix rejects
                            // "42" the count becomes "42".
                            int localLikes = Integer.parseInt(likeCount) + 1;
                            boolean like = AppUtils.containsUnitSuffix(String.valueOf(localLikes));
                            if (!like) {
                                likeCount = String.valueOf(Integer.parseInt(likeCount) + 1);
                            }

                            ContentValues values = new ContentValues();
                            values.put("_moduleid", universal.getModuleID());
                            values.put("_broadcastid", universal.getBroadcastID());
                            values.put("_islike", String.valueOf(true));
                            values.put("_likecount", likeCount);

                            // The like flag and new count are stored in the broadcast row for this
                            // module and broadcast id, so loadUniversalData restores them next
                            // time.
                            ContentDbManager.getInstance().upsertValues(context, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);

                            isLiked = true;

                            likeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
                            likeTv.setText(likeCount);
                            likeTv.setTextColor(getResources().getColor(R.color.colorPrimary));

                            BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId,
                                    category, Actions.getInstance().getLike(), "");

                            EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getLike(), broadcastId, title));
                            showEmojiLike(XlsDetailActivity.this, R.drawable.ic_like_white);
                        } else if (isLiked) {
                            // Unliking clamps at zero: a stored "0" would give -1 and is saved as
                            // "0".
                            int localLikes = Integer.parseInt(likeCount) - 1;
                            boolean like = AppUtils.containsUnitSuffix(String.valueOf(localLikes));

                            if (!like) {

                                likeCount = String.valueOf((Integer.parseInt(likeCount) - 1) < 0 ? 0 : (Integer.parseInt(likeCount) - 1));
                            }

                            ContentValues values = new ContentValues();
                            values.put("_moduleid", universal.getModuleID());
                            values.put("_broadcastid", universal.getBroadcastID());
                            values.put("_islike", String.valueOf(false));
                            values.put("_likecount", likeCount);

                            ContentDbManager.getInstance().upsertValues(XlsDetailActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);

                            isLiked = false;
                            likeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_black, 0, 0, 0);

                            likeTv.setText(likeCount);
                            likeTv.setTextColor(getResources().getColor(R.color.text_secondary));
                            // Unlike reports the same like action, but through reportForBroadcast
                            // rather than the lookup variant, and sends no EventTracker event.
                            BroadcastStatsReporter.reportForBroadcast(broadcastId, moduleId,
                                    category, Actions.getInstance().getLike(), "");
                        }

                        // The toolbar icon is synced from isLiked after either branch, keeping it
                        // in step with likeTv.
                        if (isLiked) {
                            toolbarLikeIv.setImageResource(R.drawable.ic_custom_like_filled);
                        } else {
                            toolbarLikeIv.setImageResource(R.drawable.ic_custom_like);
                        }

                        supportInvalidateOptionsMenu();
                    } catch (Exception e) {
                        Logger.error(getTag(), e);
                    }
                }
            });

            downloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignored while a download from downloadFile is running, so repeated taps
                    // start no second task.
                    if (!downloadInProgress) {
                        downloadFile();
                    }
                }
            });

            mToolBarBackIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routed through onBackPressed so notification launches get their parent
                    // screen as well.
                    XlsDetailActivity.this.onBackPressed();
                }
            });

            actionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Offline shows a message instead of opening the link, yet the
                        // action-button stat is reported in both cases.
                        if (!AppUtils.isNetworkConnected()) {
                            ActivityUtils.showMessage(XlsDetailActivity.this,
                                    LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)));
                        } else {
                            openWebLink();
                        }

                        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getActionButtonClicked(), "");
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
        // Five colors that the refresh spinner cycles through.
        refreshLayout.setColorSchemeColors(Color.parseColor("#FD3F1F"),
                Color.parseColor("#FFCD00"), Color.parseColor("#8F46AD"),
                Color.parseColor("#02B86B"), Color.parseColor("#008CED"));
    }

    /**
     * A swipe only refreshes the remote view and seen counts; the item itself is not reloaded.
     */
    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFromServer();
            }
        });
    }

    /**
     * Runs after loadUniversalData, so a download started by populateViews begins before any click
     * handler exists.
     */
    private void setupListeners() {
        setupRipple();
        setupClickListeners();
        setToolBarOption();
        setRefreshListener();
    }

    private void refreshFromServer() {
        fetchRemoteCounts();
    }

    /**
     * Two steps, in this order: first every file of this broadcast is cleared as default, then
     * only the row whose language equals the current language is set as default. Reversing them
     * would clear the new default again. Any category other than dortevex or TargetedNotification
     * is written to the training file table.
     */
    private void markDefaultFile() {

        // Category is compared ignoring case; the three branches differ only in table and column
        // names.
        if (category.equalsIgnoreCase("dortevex")) {
            ContentValues fileValues = new ContentValues();
            fileValues.put("_dortevex_file_is_default", "false");
            getContentResolver().update(DortevexFileContract.CONTENT_URI, fileValues,
                    "_dortevex_id=?", new String[]{broadcastId});

            ContentValues values = new ContentValues();
            values.put("_dortevex_file_is_default", "true");
            getContentResolver().update(DortevexFileContract.CONTENT_URI, values,
                    "_dortevex_id=?  AND _dortevex_file_lang=?", new String[]{broadcastId, language});

        } else if (category.equalsIgnoreCase("TargetedNotification")) {
            ContentValues fileValues = new ContentValues();
            fileValues.put("_target_file_is_default", "false");

            getContentResolver().update(TargetFileContract.CONTENT_URI, fileValues,
                    "_target_id=?", new String[]{broadcastId});

            ContentValues values = new ContentValues();
            values.put("_target_file_is_default", "true");

            getContentResolver().update(TargetFileContract.CONTENT_URI, values,
                    "_target_id=?  AND _target_file_lang=?", new String[]{broadcastId, language});

        } else {
            ContentValues fileValues = new ContentValues();
            fileValues.put("_training_file_is_default", "false");
            getContentResolver().update(TrainingFileContract.CONTENT_URI, fileValues,
                    "_training_id=?", new String[]{broadcastId});

            ContentValues values = new ContentValues();
            values.put("_training_file_is_default", "true");
            getContentResolver().update(TrainingFileContract.CONTENT_URI, values,
                    "_training_id=?  AND _training_file_lang=?", new String[]{broadcastId, language});
        }
    }

    /**
     * Each count is stored only for the three named categories, and a null value is skipped. The
     * views are updated even when no table matched.
     */
    private void updateCounts(String viewCount, String seenCount) {

        if (viewCount != null) {
            ContentValues values = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_view_count", viewCount);
                getContentResolver().update(DortevexContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_view_count", viewCount);
                getContentResolver().update(TargetedContract.CONTENT_URI, values, "_target_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                values.put("_training_view_count", viewCount);
                getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{broadcastId});
            }

            // Shown as received, without the compact formatting populateViews applies.
            viewCountTv.setText(viewCount);
        }

        if (seenCount != null) {
            ContentValues values = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_seen_no", seenCount);
                getContentResolver().update(DortevexContract.CONTENT_URI, values,
                        "_dortevex_id=?", new String[]{broadcastId});

            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_seen_no", seenCount);
                getContentResolver().update(TargetedContract.CONTENT_URI, values,
                        "_target_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                values.put("_training_seen_no", seenCount);
                getContentResolver().update(TrainingContract.CONTENT_URI, values,
                        "_training_id=?", new String[]{broadcastId});
            }

            // The seen count becomes likeCount, so the next like or unlike adds to or subtracts
            // from this server value.
            likeCount = seenCount;
            likeTv.setText(seenCount);
        }
    }

    /**
     * Finds the first chip whose language matches the current one ignoring case; with no match
     * (-1) nothing changes, otherwise every chip is reset to unselected and the match is selected.
     * The work is handed to ActivityUtils.runInBackground.
     */
    private void highlightSelectedChip() {

        try {
            ActivityUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    int selectedLanguage = -1;

                    for (int i = 0; i < languages.size(); i++) {
                        if (language.equalsIgnoreCase((String) languages.get(i))) {
                            selectedLanguage = i;

                            break;
                        }
                    }

                    if (selectedLanguage != -1) {
                        for (int i = 0; i < languages.size(); i++) {
                            ((ChipsLayout) chipsFlowLayout.getChildAt(i)).setDrawable(R.drawable.bg_tab_filters_unselected);
                        }
                        ((ChipsLayout) chipsFlowLayout.getChildAt(selectedLanguage)).setDrawable(R.drawable.bg_tab_filters_selected);
                    }
                }
            });

        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Always stores _isread true for this broadcast and module, whether or not it was read before.
     */
    private void markAsRead() {

        try {

            ContentValues values = new ContentValues();
            values.put("_isread", String.valueOf(true));
            values.put("_broadcastid", broadcastId);
            values.put("_moduleid", moduleId);

            try {
                // Only a first, unread open from a notification or the notification center bumps
                // the shown view count by one, e.g. "12" shows as "13"; the stored count is not
                // changed.
                if (!isRead && (fromNotification || fromNotificationCenter)) {
                    if (!TextUtils.isEmpty(viewCount)) {
                        // A compact value that does not parse throws here, and the inner try keeps
                        // that from skipping the upsert below.
                        int _viewCount = Integer.parseInt(AppUtils.formatCompactNumber(viewCount)) + 1;
                        viewCountTv.setText(String.valueOf(_viewCount));
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            ContentDbManager.getInstance().upsertValues(XlsDetailActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * position is a chip index, which is valid for all the lists because they are filled in step
     * in loadUniversalData.
     */
    private void selectFile(int position) {
        remoteUrl = (String) remoteUrls.get(position);
        filePath = (String) remoteUrlPaths.get(position);
        fileSize = (String) fileSizes.get(position);
        fileId = (String) fileIds.get(position);
        fileName = (String) fileNames.get(position);
    }

    /**
     * Downloads the selected file to filePath; fileSize must parse as a long, and a parse failure
     * is logged before any task starts, leaving downloadInProgress false.
     */
    private void downloadFile() {
        try {
            if (AppUtils.isNetworkConnected()) {
                FileDownloadTask downloadTask = new FileDownloadTask(XlsDetailActivity.this, false, false, remoteUrl, filePath, 6, Long.parseLong(fileSize), TAG);
                downloadTask.execute();
                downloadInProgress = true;
                // The button stays visible while downloading and is hidden only when the task
                // reports success and the file is really on disk.
                downloadBtn.setVisibility(View.VISIBLE);
                downloadTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onComplete(boolean success, String message) {
                        downloadInProgress = false;
                        if (success) {
                            if (checkIfFileExists(filePath)) {
                                downloadBtn.setVisibility(View.GONE);

                            } else {
                                // Success without a file on disk is handled like a failure: the
                                // button stays and the user is asked to download again.
                                downloadBtn.setVisibility(View.VISIBLE);
                                ActivityUtils.showMessage(XlsDetailActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                            }
                        } else {
                            downloadBtn.setVisibility(View.VISIBLE);
                            ActivityUtils.showMessage(XlsDetailActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                        }
                    }
                });
            } else {
                // Offline, the user sees a file-not-available sheet and no task is created.
                AppUtils.showBottomSheet(XlsDetailActivity.this, rootFrame, LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.app_file_not_available)), DialogConstants.BOTTOM_SHEET_STYLE);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Downloads the file just chosen by a language chip; unlike downloadFile it neither sets
     * downloadInProgress nor changes the download button.
     */
    private void retryDownload() {
        if (AppUtils.isNetworkConnected()) {
            FileDownloadTask downloadTask = new FileDownloadTask(XlsDetailActivity.this, false, false, remoteUrl, filePath, 6, Long.parseLong(fileSize), TAG);
            downloadTask.execute();
            downloadTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                @Override
                public void onComplete(boolean success, String message) {
                    // On success the language becomes the default file for this item, the chip
                    // highlight moves, and the file name shows the last path segment; a failure
                    // changes nothing on screen.
                    if (success && !TextUtils.isEmpty(filePath)) {
                        markDefaultFile();
                        highlightSelectedChip();
                        fileNameTv.setText(AppUtils.getLastPathSegment(filePath));
                    }
                }
            });
        } else {
            // Offline shows a check-your-connection sheet, while selectFile has already switched
            // the fields to the new language.
            AppUtils.showBottomSheet(XlsDetailActivity.this, rootFrame, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), DialogConstants.BOTTOM_SHEET_STYLE);
        }
    }

    /**
     * Only runs when universal is set; the parcel supplies defaults that the database row can
     * override before populateViews draws them.
     */
    private void loadUniversalData() {

        if (universal != null) {
            title = universal.getTitle();
            description = universal.getDescription();
            isLiked = universal.getIsLike();
            isSharingEnabled = universal.getIsSharingEnabled();
            isCommentEnable = universal.getIsCommentEnabled();
            likeCount = universal.getLikeCount();
            viewCount = universal.getViewCount();
            link = universal.getLink();
            by = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            isRead = universal.getIsRead();
            actionUrl = universal.getActionURL();

            // The lists are filled in step so one index names the same file in each; chip
            // positions and selectFile rely on that. Null entries are skipped in all
            // together. Only entry 0 sets the initial file, language and file name, so if entry 0
            // is null those fields stay unset.
            ArrayList _list = universal.getmArrayListFileInfo();
            FileInfo fileInfo;

            if (_list != null) {
                for (int i = 0; i < _list.size(); i++) {
                    fileInfo = (FileInfo) _list.get(i);

                    if (fileInfo != null) {
                        remoteUrls.add(fileInfo.getRemoteURL());
                        remoteUrlPaths.add(fileInfo.getRemoteURLPath());
                        fileSizes.add(fileInfo.getSize());
                        languages.add(fileInfo.getLanguage());
                        fileIds.add(fileInfo.getFileID());
                        fileNames.add(fileInfo.getName());
                        if (i == 0) {
                            fileId = fileInfo.getFileID();
                            filePath = fileInfo.getRemoteURLPath();
                            remoteUrl = fileInfo.getRemoteURL();
                            language = fileInfo.getLanguage();
                            fileSize = fileInfo.getSize();
                            thumbnailPath = fileInfo.getThumbnailURLPath();
                            thumbnailUrl = fileInfo.getThumbnailURL();
                            fileName = fileInfo.getName();
                            pageCount = fileInfo.getPageCount();
                            fileRead = fileInfo.getIsRead();
                        }
                    }
                }
            }

            // The newest stored row (_id DESC) wins over the parcel for like count, view count,
            // read and like flags; with no row the parcel values stay. String.valueOf turns a null
            // id into "null".
            Cursor cursor = context.getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)}, "_id DESC");

            if (cursor != null && cursor.getCount() > 0) {
                ArrayList<Universal> list = Universal.retrieveFromDatabase(cursor);

                if (list.size() > 0) {
                    Universal dbUniversal = list.get(0);
                    likeCount = dbUniversal.getLikeCount();
                    viewCount = dbUniversal.getViewCount();
                    isRead = dbUniversal.getIsRead();
                    isLiked = dbUniversal.getIsLike();
                }
            }
            // Closed whether or not a row was found.
            if (cursor != null) {
                cursor.close();
            }

            populateViews();
        }
    }

    /**
     * This gets broadcastId and moduleId from Intent
     */
    private void getIntentData() {

        intent = getIntent();

        if (intent != null) {
            try {
                broadcastId = intent.getStringExtra("id");
                // Appending "" turns a missing extra into the string "null", so the many
                // category.equalsIgnoreCase calls never run on a null reference.
                category = intent.getStringExtra("category") + "";
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);

                try {
                    moduleId = intent.getStringExtra("moduleId");

                } catch (Exception e) {
                    Logger.error(TAG, e);
                }

                // The parcel's ids replace the "id" and "moduleId" extras read above. Without the
                // parcel the activity finishes, but this method and onCreate keep running with the
                // empty default Universal.
                if (intent.hasExtra("universal_object")) {
                    universal = intent.getParcelableExtra("universal_object");
                    broadcastId = universal.getBroadcastID();
                    moduleId = universal.getModuleID();
                } else {
                    finish();
                    ActivityUtils.applyExitTransition(XlsDetailActivity.this);
                }

                initToolBar(moduleId);

                if (intent.hasExtra("comingfrom")) {
                    // The launch source is passed to MixPanel with the screen visit; 0 is used
                    // when the extra has no int value.
                    int opensource = intent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null)
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, opensource);
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
                finish();
                ActivityUtils.applyExitTransition(XlsDetailActivity.this);
            }
        }
    }

    /**
     * Built when the helper asks for an explanation; the Request button asks again through
     * requestAfterExplanation, and the message text comes from the app_exit string.
     */
    public AlertDialog createPermissionDialog(final String permission) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name) + " requires " + permission + " permission")
                .create();
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionHelper.requestAfterExplanation(permission);
            }
        });
        dialog.setMessage(getResources().getString(R.string.app_exit));
        return dialog;
    }

    public ShareDialog createShareDialog() {
        // Example shape: title, blank line, description, two blank lines, then the app's share
        // text.
        final String summary = title + "\n\n" + description + "\n\n\n" + getResources().getString(R.string.app_share_text);
        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(this)
                .useDefaults()
                .setChooserTitle("Share To ");

        return getShareActions(builder, summary)
                .setLayoutRes(R.layout.item_list_simple)
                .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, since the helper may have opened a settings screen for the
        // permission.
        permissionHelper.onActivityForResult(requestCode);
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then openNotificationTarget may open a parent screen depending on the
        // notification flags and category; its errors are logged so super still runs.
        finish();
        ActivityUtils.applyExitTransition(XlsDetailActivity.this);

        try {
            AppUtils.openNotificationTarget(fromNotification, fromNotificationCenter, category, XlsDetailActivity.this, BroadcastRecyclerActivity.class, moduleId, universal);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        super.onBackPressed();
    }

    @Override
    public void onNoPermissionNeeded() {

    }

    @Override
    public void onPermissionGranted(final String[] permissions) {
        try {
            getIntentData();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onPermissionPreGranted(String permissionsName) {

    }

    /**
     * Declined and really-declined permission both show the same message; the screen stays open.
     */
    @Override
    public void onPermissionDeclined(String[] permissionsName) {
        ActivityUtils.showMessage(this, getString(R.string.app_not_grant_permission_exit));
    }

    @Override
    public void onPermissionNeedExplanation(String permissionName) {
        createPermissionDialog(permissionName).show();
    }

    @Override
    public void onPermissionReallyDeclined(String permissionName) {
        ActivityUtils.showMessage(this, getString(R.string.app_not_grant_permission_exit));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Records a screen view under the fixed name "Xls Detail" on each resume.
            AnalyticsTracker.trackScreen("Xls Detail", this);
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

    /**
     * Creates dialog instance on demand
     *
     * @param id   id of the dialog
     * @param args arguments
     */
    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getShare(), "");
        EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getShare(), broadcastId, title));

        return createShareDialog();
    }
}
