/*
 * Shows one presentation broadcast: it takes a Universal parcel from the launching intent, merges
 * its like, view and read state with the stored broadcast row, fills the views, and downloads the
 * presentation file so a tap on the content can open it in an external viewer. Setup in onCreate
 * runs in a fixed order: bindViews sets context before bindUniversalData queries through it, and
 * getIntentData sets universal, broadcastId, moduleId and category before anything reads them.
 * When a broadcast carries files in several languages, parallel lists hold each file's fields at
 * the same index. Chips switch the selected file, download it and mark it default in the
 * category's file table. Likes, reads, shares, link and button taps are written to the local
 * broadcast table and reported through BroadcastStatsReporter and EventTracker, while pull to
 * refresh fetches fresh counts.
 */
package com.application.ui.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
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

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.view.ChipsLayout;
import com.application.ui.view.FlowLayout;
import com.application.ui.view.ShareDialog;
import com.application.ui.view.ShareDialog.ShareDialogBuilder;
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
import unnamed.DortevexContract;
import unnamed.DortevexFileContract;
import com.fastaccess.permission.base.PermissionHelper;
import unnamed.TargetFileContract;
import unnamed.TargetedContract;
import unnamed.TrainingContract;
import unnamed.TrainingFileContract;
import unnamed.ViewCountsTask;
import unnamed.Logger;

/**
 * Counts are kept as Strings and parsed only where arithmetic is needed. The like toggle and
 * markAsRead catch parse failures, so a non-numeric count leaves the screen as it was instead of
 * closing it.
 */
public class PptDetailActivity extends BaseActivity2 {

    private static final String TAG = "PptDetailActivity";
    private Intent intent;

    private FrameLayout rootLayout, progressContainer;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AppCompatButton downloadButton, readMoreButton;
    private AppCompatTextView titleTv, pageCountTv, byTv, descriptionTv, likeCountTv, viewCountTv, fileNameTv, statusTv, headerTv;
    private ImageView thumbnailIv;
    private RelativeLayout contentLayout;
    private LinearLayout chipsContainer, linkLayout;
    private FlowLayout chipsLayout;
    private NestedScrollView scrollView;
    private Context context;
    /**
     * Copied from the Universal in bindUniversalData; the default true holds only until then.
     */
    private boolean isSharingEnabled = true;
    /**
     * Whether the user has liked this broadcast. The stored row overrides the parcel's value in
     * bindUniversalData, and the like toggle flips it and writes it back to that same row.
     */
    private boolean isLike = false;

    private int appColorIndex;
    private PermissionHelper permissionHelper;

    /**
     * Only readMoreLink starts as the empty string; the other names in this declaration start as
     * null until getIntentData and populateViews set them.
     */
    private String broadcastId, moduleId, category, link, actionUrl, readMoreLink = "";
    private String sentDate, sentTime;
    /**
     * title, description, the counts and by come from the parcel. fileId, size and fileName
     * describe the selected file: they start as the first file entry and selectFile replaces them
     * when another language chip is chosen.
     */
    private String title, description, size, likeCount, viewCount, by, fileId, fileName, thumbnailPath, thumbnailUrl;
    /**
     * Parallel, untyped lists with one element per non-null FileInfo, in the parcel's order. Index
     * i in each list describes the same file, and chip i in the flow layout is built from
     * languages.get(i).
     */
    private ArrayList languages = new ArrayList<>(), remoteUrls = new ArrayList(), remotePaths = new ArrayList(), sizes = new ArrayList(),
            fileIds = new ArrayList(), fileNames = new ArrayList();
    /**
     * language, remoteUrl and remotePath describe the selected file. remotePath is the path given
     * to the download task, checked by checkIfFileExists and handed to FileOpener; remoteUrl is
     * the download source.
     */
    private String language, remoteUrl, remotePath, pageCount;
    /**
     * downloadAttempted becomes true once downloadFile starts a task. That stops populateViews and
     * the content tap from starting another one automatically, while the download button still
     * calls downloadFile directly.
     */
    private boolean isFromNotification, fromNotificationCenter, downloadAttempted, isRead;
    /**
     * Read state of the selected file, separate from isRead for the whole broadcast; it is
     * replaced by the value updateFileReadToApi returns after each content tap.
     */
    private boolean isFileRead;


    /**
     * Placeholder until getIntentData replaces it with the parcel from the intent, so code that
     * dereferences universal before then does not hit null.
     */
    private Universal universal = new Universal();

    /**
     * Inflates the layout and delegates to the private setup methods.
     *
     * @param savedInstanceState The saved instance state bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pptdetails);
        setSecurity();

        // One try covers the whole setup. An exception in any step is logged and the remaining
        // steps are skipped, leaving the screen as far as it got.
        try {
            // Initialize views and UI components
            bindViews();
            initCommentUi();

            // Retrieve data from the intent and populate the UI
            getIntentData();
            // bindUniversalData needs the context field set by bindViews and the universal,
            // moduleId and broadcastId set by getIntentData, so it must stay after both calls.
            bindUniversalData();

            // Initialize permission handling utilities
            initPermissionHelper();

            // Set up the header (toolbar)
            bindHeader();

            // Attach click and UI-related listeners
            initListeners();

            // Animate the content for a smooth UI entrance
            animateContent();

            // Apply color scheme to the SwipeRefreshLayout
            setupSwipeColors();

            // Load and display ads
            setupAdView();

            // Initially hide the comment bottom sheet
            toggleBottomSheet(universal, false);

            // Check for content expiry from the intent
            if (AppUtils.isNewUniversal(getIntent())) {
                // When AppUtils.isNewUniversal is true for the intent, the views are already
                // filled, but the screen shows a toast, opens MotherActivity and closes before any
                // open events are sent.
                Toast.makeText(this, "Content Expired", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, MotherActivity.class));
                finish();
                ActivityUtils.animateClose(this);
                return;
            }

            // Track analytics events for this activity
            if (MixPanel.getInstance() != null) {
                // The FCM Clicked event is sent only for launches flagged isFromNotification. The
                // Open event and the broadcast click event follow for every launch that gets this
                // far while MixPanel has an instance.
                if (isFromNotification) {
                    MixPanel.getInstance().actionPerformed(
                            universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked",
                            null, null, null, "", null, null, null, null, null,
                            null, null, universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked",
                            AppUtils.getModuleName(universal.getModuleID()), null
                    );
                }
                MixPanel.getInstance().actionPerformed(
                        universal.getBroadcastID() + " - " + universal.getTitle() + " - Open",
                        null, null, null, "", null, null, null, null, null,
                        null, null, universal.getBroadcastID() + " - " + universal.getTitle() + " - Open",
                        AppUtils.getModuleName(universal.getModuleID()), null
                );
                MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleName(universal.getModuleID()));
            }

        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }


    /**
     * Loads the ad for this screen.
     */
    private void setupAdView() {
        try {
            // Hands this activity, the toolbar and the author view to AdManager. A failure is only
            // logged, so the screen works without an ad.
            AdManager.getInstance(this).loadAd(this, this, mToolBar, byTv);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Creates the PermissionHelper and requests the storage permission.
     */
    private void initPermissionHelper() {
        try {
            permissionHelper = PermissionHelper.getInstance(this);
            // setForceAccepting(false) lets the user decline. The outcome arrives through the
            // onPermission callbacks below, and onPermissionGranted rereads the intent data.
            permissionHelper.setForceAccepting(false).request("android.permission.WRITE_EXTERNAL_STORAGE");
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Starts a download of remoteUrl to remotePath when online, sized by Long.parseLong(size); a
     * null or non-numeric size throws before the task starts and is only logged. Offline it shows
     * a file-not-available snackbar and leaves downloadAttempted false, so a later content tap
     * tries again.
     */
    private void downloadFile() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                FileDownloadTask fileDownloadTask
                        = new FileDownloadTask(this, false, false, remoteUrl, remotePath, 5, Long.parseLong(size), TAG);
                fileDownloadTask.execute();
                // Set before the task finishes, so no second automatic attempt is made while this
                // one runs or after it fails.
                downloadAttempted = true;
                // The button stays visible during the download and is hidden only after a
                // successful download leaves the file in place, so the user can retry.
                downloadButton.setVisibility(View.VISIBLE);

                fileDownloadTask.setCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadComplete(boolean isFileEndedSuccessfully, String error) {
                        if (isFileEndedSuccessfully) {
                            // A successful result counts only if checkIfFileExists also finds the
                            // file; otherwise the same retry toast as a failed download is shown.
                            if (checkIfFileExists(remotePath)) {
                                downloadButton.setVisibility(View.GONE);
                            } else {
                                downloadButton.setVisibility(View.VISIBLE);
                                ActivityUtils.showToast(PptDetailActivity.this
                                        , LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(
                                                getResources().getString(R.string.app_please_download_again)));
                            }
                        } else {
                            downloadButton.setVisibility(View.VISIBLE);
                            ActivityUtils.showToast(PptDetailActivity.this
                                    , LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(
                                            getResources().getString(R.string.app_please_download_again)));
                        }
                    }
                });
            } else {
                AppUtils.showSnackbar(PptDetailActivity.this, rootLayout
                        , LanguagesKeySet.getInstance().getApp_file_not_available(
                                getResources().getString(R.string.app_file_not_available)), DialogConstants.SNACKBAR_DEFAULT);
            }
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Downloads the file of the selected language and makes it the default one.
     */
    private void fetchFileSize() {
        // Runs the same download as downloadFile for the newly selected file, but leaves
        // downloadAttempted and the download button alone. Only on success does it mark the file
        // default, move the chip highlight and show the new file name. A failed download changes
        // nothing on screen, while language and the selected-file fields already point at the new
        // file.
        if (AppUtils.isNetworkAvailable()) {
            FileDownloadTask fileDownloadTask
                    = new FileDownloadTask(this, false, false, remoteUrl, remotePath, 5, Long.parseLong(size), TAG);
            fileDownloadTask.execute();
            fileDownloadTask.setCallback(new FileDownloadTask.DownloadCallback() {
                @Override
                public void onDownloadComplete(boolean isFileEndedSuccessfully, String error) {
                    if (isFileEndedSuccessfully) {
                        // remotePath was set by selectFile before the download began; an empty
                        // path skips the default-file update.
                        if (!TextUtils.isEmpty(remotePath)) {
                            updateDefaultFile();
                            highlightChips();
                            fileNameTv.setText(AppUtils.getFileNameFromPath(remotePath));
                        }
                    }
                }
            });
        } else {
            AppUtils.showSnackbar(this, rootLayout
                    , LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.check_internet_connection)), DialogConstants.SNACKBAR_DEFAULT);

        }
    }

    /**
     * Copies the parcel's fields, builds the parallel file lists, then lets the stored broadcast
     * row override the counts and flags before populateViews fills the screen. A null universal
     * skips all of it, populateViews included.
     */
    private void bindUniversalData() {
        if (universal != null) {
            title = universal.getTitle();
            description = universal.getDescription();
            isLike = universal.getIsLike();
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
            ArrayList<FileInfo> mArrayListFileInfo = universal.getmArrayListFileInfo();

            if (mArrayListFileInfo != null) {
                // The lists gain one element each per non-null entry, so one index addresses
                // the same file in all of them. The chips and selectFile rely on that alignment.
                for (int i = 0; i < mArrayListFileInfo.size(); i++) {
                    FileInfo fileInfo = mArrayListFileInfo.get(i);
                    if (fileInfo != null) {
                        remoteUrls.add(fileInfo.getRemoteURL());
                        remotePaths.add(fileInfo.getRemoteURLPath());
                        sizes.add(fileInfo.getSize());
                        languages.add(fileInfo.getLanguage());
                        fileIds.add(fileInfo.getFileID());
                        fileNames.add(fileInfo.getName());

                        // Only index 0 fills the selected-file fields, so the first entry is
                        // selected at start. If entry 0 is null, those fields stay null even when
                        // later entries exist.
                        if (i == 0) {
                            fileId = fileInfo.getFileID();
                            remotePath = fileInfo.getRemoteURLPath();
                            remoteUrl = fileInfo.getRemoteURL();
                            language = fileInfo.getLanguage();
                            size = fileInfo.getSize();
                            thumbnailPath = fileInfo.getThumbnailURLPath();
                            thumbnailUrl = fileInfo.getThumbnailURL();
                            fileName = fileInfo.getName();
                            pageCount = fileInfo.getPageCount();
                            isFileRead = fileInfo.getIsRead();
                        }
                    }
                }
            }

            // context is the field set in bindViews, so this line throws if bindViews has not run
            // yet.
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = BroadcastContract.CONTENT_URI;

            // Rows are ordered newest first by _id and only the first is used. Its like and view
            // counts and its read and like flags replace the parcel's values, so a like stored
            // earlier through the toggle's upsert is shown again.
            Cursor c = contentResolver
                    .query(uri, null, "_moduleid=? AND _broadcastid=?",
                            new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)}, "_id DESC");

            // A null or empty cursor keeps the parcel's values; a non-null cursor is closed in
            // either case.
            if (c != null && c.getCount() > 0) {
                ArrayList<Universal> arrayList = Universal.retrieveFromDatabase(c);
                if (arrayList.size() > 0) {
                    Universal _universal = arrayList.get(0);
                    likeCount = _universal.getLikeCount();
                    viewCount = _universal.getViewCount();
                    isRead = _universal.getIsRead();
                    isLike = _universal.getIsLike();
                }
            }
            if (c != null) {
                c.close();
            }
            populateViews();
        }
    }

    /**
     * Finds and initializes all UI elements.
     */
    private void bindViews() {
        rootLayout = findViewById(R.id.root_layout);
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        chipsContainer = findViewById(R.id.chips_layout);
        chipsLayout = findViewById(R.id.flowlayout);
        statusTv = findViewById(R.id.status_tv);
        downloadButton = findViewById(R.id.button_download);
        titleTv = findViewById(R.id.tv_name);
        byTv = findViewById(R.id.tv_by);
        descriptionTv = findViewById(R.id.tv_description);
        viewCountTv = findViewById(R.id.tv_view);
        likeCountTv = findViewById(R.id.tv_like);
        pageCountTv = findViewById(R.id.tv_page_count);
        fileNameTv = findViewById(R.id.tv_file_name);
        thumbnailIv = findViewById(R.id.thumbnailIv);
        contentLayout = findViewById(R.id.content_layout);
        headerTv = findViewById(R.id.title_header_tv);
        linkLayout = findViewById(R.id.link_layout);
        scrollView = findViewById(R.id.scrollView);
        readMoreButton = findViewById(R.id.read_more_btn);
        progressContainer = findViewById(R.id.rl_progress_container);
        // context is set here and used later by bindUniversalData and the like toggle, which is
        // one reason bindViews runs first in onCreate.
        context = this;
        appColorIndex = ApplicationLoader.getInstance().getAppComponent().getAppColorIndex();
    }

    /**
     * Sets the header from an HTML string resource and rebuilds the common toolbar with the
     * current category, like state and hide-stats flag. populateViews makes the same toolbar call
     * earlier in onCreate.
     */
    private void bindHeader() {
        headerTv.setText(Html.fromHtml(getResources().getString(R.string.topic)));
        initUiOfCommonToolbar(category, isLike, universal.getHideStatsView());

    }

    /**
     * Passes category and moduleId along with readMoreLink and the fixed title extra "open". An
     * exception while starting the activity is only logged.
     */
    private void openWebLink() {
        try {
            Intent intent = new Intent(PptDetailActivity.this, WebViewActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("moduleId", moduleId);
            intent.putExtra("activityTitle", "open");
            intent.putExtra("link", readMoreLink);
            startActivity(intent);
            ActivityUtils.animateOpen(this);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    private void refreshBroadcastData() {
        // Refresh starts only with a network. The spinner is turned off in the counts callback,
        // or at once when offline.
        if (AppUtils.isNetworkAvailable()) {
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }
            // updateCounts receives the callback's success string as the view count and its error
            // string as the seen count, exactly as passed.
            ViewCountsTask viewCountsTask = new ViewCountsTask(this, broadcastId, category, TAG);
            viewCountsTask.execute();
            viewCountsTask.setListener(new ViewCountsTask.ViewCountsListener() {
                @Override
                public void onCountsReceived(String success, String error) {
                    updateCounts(success, error);
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void animateContent() {
        try {
            // ZoomIn over 500 ms on the content block each time the screen is created; a failure
            // only logs.
            YoYo.with(Techniques.ZoomIn).duration(500).playOn(contentLayout);
        } catch (Exception ex) {
            Logger.logError(TAG, ex.toString());
        }
    }

    /**
     * Fills the views from the fields bindUniversalData set, then triggers side effects: an
     * automatic download, the read mark, a read stat report and a read event. Any exception stops
     * the remaining steps and is logged.
     */
    private void populateViews() {
        try {
            initUiOfCommonToolbar(category, isLike, universal.getHideStatsView());

            titleTv.setText(title);
            descriptionTv.setText(description);

            // Empty counts leave the layout's text in place instead of formatting an empty string.
            if (!TextUtils.isEmpty(likeCount)) {
                likeCountTv.setText(AppUtils.formatCount(likeCount));
            }
            if (!TextUtils.isEmpty(viewCount)) {
                viewCountTv.setText(AppUtils.formatCount(viewCount));
            }
            if (!TextUtils.isEmpty(by)) {
                byTv.setText(by);
            }
            // The link row is hidden only when link is empty. A visible link row opens
            // readMoreLink, which may come from actionUrl instead.
            if (TextUtils.isEmpty(link)) {
                linkLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(fileName)) {
                fileNameTv.setText(fileName);
            } else {
                fileNameTv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(pageCount)) {
                pageCountTv.setText(pageCount);
                pageCountTv.setVisibility(View.GONE);
            } else {
                pageCountTv.setVisibility(View.GONE);
            }

            // Only the liked state is styled here; the unliked look is whatever the layout
            // defines.
            if (isLike) {
                likeCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_green, 0, 0, 0);
                likeCountTv.setTextColor(getResources().getColor(R.color.blue));
                isLike = true;
            }

            // category is never a null reference because getIntentData prefixes the extra with an
            // empty string, so this call does not throw for a missing extra.
            if (category.equalsIgnoreCase("TargetedNotification") || universal.getHideStatsView()) {
                likeCountTv.setVisibility(View.GONE);
                viewCountTv.setVisibility(View.GONE);
            }

            // Chips appear only for two or more languages. With one or none the chip row is hidden
            // and the first file stays selected.
            if (languages != null && languages.size() > 1) {
                populateChips(languages);
            } else {
                chipsContainer.setVisibility(View.GONE);
            }

            // Starts the download automatically when the selected file is absent and no attempt
            // has been made yet.
            if (!checkIfFileExists(remotePath) && !downloadAttempted) {
                downloadFile();
            }

            // actionUrl may carry a label after @@. Example: "u@@Open deck" gives readMoreLink "u"
            // and label "Open deck". "u@@" gives label Read More because the -1 limit keeps the
            // trailing empty part, so separated[1] exists. Without @@ the whole string is the link
            // and the label is Read More.
            if (!TextUtils.isEmpty(actionUrl)) {
                readMoreButton.setVisibility(View.VISIBLE);
                if (actionUrl.contains("@@")) {
                    String[] separated = actionUrl.split("@@", -1);
                    readMoreLink = separated[0];
                    readMoreButton.setText(TextUtils.isEmpty(separated[1]) ? "Read More" : "" + separated[1]);
                } else {
                    readMoreLink = actionUrl;
                    readMoreButton.setText("Read More");
                }
            } else {
                // With no actionUrl the button is hidden, but readMoreLink still takes link, so
                // the link row opens it.
                readMoreButton.setVisibility(View.GONE);
                readMoreLink = link;
            }

            // markAsRead reads isRead as bindUniversalData left it and does not change it, so the
            // report check below sees the same value.
            markAsRead();
            supportInvalidateOptionsMenu();

            // The Read stat is sent only for non-archived items when validReadCall accepts isRead.
            // The EventTracker read event below is sent every time this line is reached.
            if (universal != null &&
                    !universal.getIsArchived()
                    && validReadCall(isRead)) {
                BroadcastStatsReporter.reportAction
                        (broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
            }

            EventTracker.trackEvent(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getRead(),
                    broadcastId, title));
            // The toolbar title shows the module name, not the broadcast title.
            mToolBarTitleTv.setText(AppUtils.getModuleName(moduleId));

        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Returns the log tag used by every log call in this class.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Adds one ChipsLayout per language to the flow layout in list order, so child i matches index
     * i of every parallel list. The chip whose text equals language, ignoring case, starts
     * highlighted.
     */
    private void populateChips(ArrayList languages) {
        chipsContainer.setVisibility(View.VISIBLE);

        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams instance, with a margin of 2 on each side, is shared by every chip.
        layoutParams.setMargins(2, 2, 2, 2);

        for (int i = 0; i < languages.size(); i++) {
            ChipsLayout chipsLayout = new ChipsLayout(this);
            if (((String) languages.get(i)).equalsIgnoreCase(language)) {
                chipsLayout.setDrawable(R.drawable.file_select_bg);
            } else {
                chipsLayout.setDrawable(R.drawable.default_file_bg);
            }

            chipsLayout.setText((String) languages.get(i));
            chipsLayout.setLayoutParams(layoutParams);

            // The index is copied into a final local so each listener keeps its own position.
            final int position = i;
            chipsLayout.getChipLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the language already selected does nothing. Otherwise language and
                    // the selected-file fields switch at once, and fetchFileSize downloads the
                    // file and moves the default flag and highlight only after success.
                    if (!((String) languages.get(position)).equalsIgnoreCase(language)) {
                        language = (String) languages.get(position);
                        selectFile(position);
                        try {
                            fetchFileSize();
                        } catch (Exception ex) {
                            Logger.logException(TAG, ex);
                        }
                    }
                }
            });

            // this.chipsLayout is the FlowLayout field; the local chipsLayout shadows it inside
            // the loop.
            this.chipsLayout.addView(chipsLayout);
        }

    }

    /**
     * setupRippleEffect and setupClickListeners catch and log their own exceptions. A failure in
     * setupRefreshListener reaches the catch in onCreate.
     */
    private void initListeners() {
        setupRippleEffect();
        setupClickListeners();
        setToolBarOption();
        setupRefreshListener();
    }

    private void setupRippleEffect() {
        try {
            setMaterialRippleOnView(downloadButton);
        } catch (Exception ex) {
            Logger.logError(TAG, ex.toString());
        }
    }

    /**
     * Like and share are ignored for archived items. Content taps still open the file for them but
     * skip the view report.
     */
    private void setupClickListeners() {
        try {
            toolbarLikeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (universal == null || !universal.getIsArchived()) {
                            // Forwards to the count view's click handler so both like controls
                            // share one toggle path.
                            likeCountTv.performClick();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            toolbarShareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (universal == null || !universal.getIsArchived()) {
                            // showDialog(0) leads to onCreateDialog, which reports the share and
                            // builds the share dialog.
                            showDialog(0);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            toolbarCommentRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        toggleBottomSheet(universal, true);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // A tap first downloads if the file is missing and no attempt was made. After that,
            // each tap reports a view when allowed, tracks a view event, opens the file if present
            // or shows the download button, and records the file as read.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!checkIfFileExists(remotePath) && !downloadAttempted) {
                            downloadFile();
                        } else {
                            if (universal != null && !universal.getIsArchived()) {
                                // validViewCall is given isRead, which is then set true, so later
                                // taps on this screen pass true.
                                if (validViewCall(isRead)) {
                                    BroadcastStatsReporter.reportAction
                                            (broadcastId, moduleId, category, Actions.getInstance().getView(), "");
                                    isRead = true;
                                }
                            }
                            EventTracker.trackEvent(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getView(),
                                    broadcastId, title));
                            if (checkIfFileExists(remotePath)) {
                                // Opens with the PowerPoint MIME type and a preferred package name
                                // given as a string.
                                FileOpener.openFile
                                        (PptDetailActivity.this, remotePath, "application/vnd.ms-powerpoint", "com.microsoft.office.officehubrow");
                            } else {
                                downloadButton.setVisibility(View.VISIBLE);
                            }
                            // Runs whether or not the file was opened; the returned flag replaces
                            // isFileRead for the next call.
                            isFileRead = updateFileReadToApi(universal, fileId, fileName, isFileRead, "ppt");
                        }
                    } catch (Exception ex) {
                        Logger.logException(TAG, ex);
                    }
                }
            });

            // openWebLink always loads readMoreLink, which populateViews derives from actionUrl,
            // or from link when there is no actionUrl.
            linkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebLink();
                    // The link stat goes through the lookup variant of BroadcastStatsReporter
                    // after the web view is started.
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLink(), "");
                }
            });

            // Toggles the like: adds or removes one from likeCount, upserts _islike and _likecount
            // for this broadcast, restyles the count view and toolbar icon, and reports or removes
            // the like stat. If likeCount is not an integer, parseInt throws before anything
            // changes and the catch logs it.
            likeCountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (universal == null || !universal.getIsArchived()) {
                            if (!isLike) { // If the content is currently NOT liked
                                // Example: likeCount "4" becomes "5" unless
                                // AppUtils.isInvalidCount rejects "5"; then the count stays "4"
                                // but the like is still stored and shown.
                                if (!AppUtils.isInvalidCount(String.valueOf(Integer.parseInt(likeCount) + 1))) {
                                    likeCount = String.valueOf(Integer.parseInt(likeCount) + 1);
                                }
                                ContentValues values = new ContentValues();
                                values.put("_moduleid", universal.getModuleID());
                                values.put("_broadcastid", universal.getBroadcastID());
                                values.put("_islike", String.valueOf(true));
                                values.put("_likecount", likeCount);
                                ContentDbManager db = ContentDbManager.getInstance();
                                Uri uri = BroadcastContract.CONTENT_URI;
                                // bindUniversalData reads _likecount and _islike back from this
                                // table on the next launch, which is how the toggle persists.
                                db.upsertValues(context, getContentResolver(), uri, values, false, "", null);
                                isLike = true;

                                likeCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_green, 0, 0, 0);
                                likeCountTv.setText(likeCount);
                                likeCountTv.setTextColor(getResources().getColor(R.color.blue));
                                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                                EventTracker.trackEvent(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getLike(),
                                        broadcastId, title));
                                showEmojiLike(PptDetailActivity.this, R.drawable.ic_like_green);
                            } else if (isLike) { // If content IS liked, so we are UNLIKING it
                                if (!AppUtils.isInvalidCount(String.valueOf(Integer.parseInt(likeCount) - 1))) {
                                    // The result is clamped at zero: "1" becomes "0", and a stored
                                    // "0" gives -1, which is clamped to "0" if isInvalidCount lets
                                    // it through.
                                    likeCount = String.valueOf(Integer.parseInt(likeCount) - 1 < 0 ? 0 : Integer.parseInt(likeCount) - 1);
                                }
                                ContentValues values = new ContentValues();
                                values.put("_moduleid", universal.getModuleID());
                                values.put("_broadcastid", universal.getBroadcastID());
                                values.put("_islike", String.valueOf(false));
                                values.put("_likecount", likeCount);
                                ContentDbManager db = ContentDbManager.getInstance();
                                Uri uri = BroadcastContract.CONTENT_URI;
                                db.upsertValues(context, getContentResolver(), uri, values, false, "", null);
                                isLike = false;

                                likeCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
                                likeCountTv.setText(likeCount);
                                likeCountTv.setTextColor(getResources().getColor(R.color.grey));
                                // Unliking removes the reported like stat but sends no
                                // EventTracker event, while the like branch sends one.
                                BroadcastStatsReporter.removeAction(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                            }
                            // Runs after either branch so the toolbar icon matches isLike.
                            if (isLike) {
                                toolbarLikeIv.setImageResource(R.drawable.ic_toolbar_like_filled);
                            } else {
                                toolbarLikeIv.setImageResource(R.drawable.ic_like_grey);
                            }
                            supportInvalidateOptionsMenu();
                        }
                    } catch (Exception ex) {
                        Logger.logException(TAG, ex);
                    }
                }
            });

            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls downloadFile directly, without the downloadAttempted check used by the
                    // automatic paths.
                    downloadFile();

                }
            });

            mToolBarBackIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish, the close animation and onBackPressed run in that order;
                    // onBackPressed then calls AppUtils.navigateBack.
                    PptDetailActivity.this.finish();
                    ActivityUtils.animateClose(PptDetailActivity.this);
                    onBackPressed();

                }
            });

            readMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Offline taps show a toast instead of the web view, but the action-button
                        // stat is reported in both cases.
                        if (!AppUtils.isNetworkAvailable()) {
                            ActivityUtils.showToast(PptDetailActivity.this
                                    , LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.check_internet_connection)));
                        } else {
                            openWebLink();
                        }
                        BroadcastStatsReporter.reportAction
                                (broadcastId, moduleId, category, Actions.getInstance().getActionButtonClicked(), "");
                    } catch (Exception ex) {
                        Logger.logException(TAG, ex);
                    }
                }
            });

        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    private void setupRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshAll();
            }
        });
    }

    private void setupSwipeColors() {
        // Five fixed colours cycle in the refresh spinner.
        swipeRefreshLayout.setColorSchemeColors(
                Color.parseColor("#FD3F1F"),
                Color.parseColor("#FFCD00"),
                Color.parseColor("#8F46AD"),
                Color.parseColor("#02B86B"),
                Color.parseColor("#008CED"));
    }

    /**
     * Pull to refresh runs only refreshBroadcastData.
     */
    private void refreshAll() {
        refreshBroadcastData();
    }

    /**
     * Marks the file of the selected language as the default file of the broadcast.
     */
    private void updateDefaultFile() {

        // Two steps, in this order: first clear the default flag on every file of the broadcast,
        // then set it on the rows whose language matches. Any category other than "dortevex" or
        // "TargetedNotification" goes to the training tables.
        if (category.equalsIgnoreCase("dortevex")) {
            ContentValues resetDefaultCv = new ContentValues();
            resetDefaultCv.put("_dortevex_file_is_default", "false");
            getContentResolver().update(DortevexFileContract.CONTENT_URI, resetDefaultCv, "_dortevex_id=?", new String[]{broadcastId});

            ContentValues setDefaultCv = new ContentValues();
            setDefaultCv.put("_dortevex_file_is_default", "true");
            // Example: a broadcast with English and Hindi rows and language "Hindi" ends with only
            // the Hindi row true. If no row matches the language, every row stays false.
            getContentResolver().update(DortevexFileContract.CONTENT_URI, setDefaultCv, "_dortevex_id=?  AND _dortevex_file_lang=?", new String[]{broadcastId, language});
        } else if (category.equalsIgnoreCase("TargetedNotification")) {
            ContentValues values = new ContentValues();
            values.put("_target_file_is_default", "false");
            getContentResolver().update(TargetFileContract.CONTENT_URI, values, "_target_id=?", new String[]{broadcastId});

            ContentValues defaultValues = new ContentValues();
            defaultValues.put("_target_file_is_default", "true");
            getContentResolver().update(TargetFileContract.CONTENT_URI, defaultValues, "_target_id=?  AND _target_file_lang=?", new String[]{broadcastId, language});
        } else {
            ContentValues values = new ContentValues();
            values.put("_training_file_is_default", "false");
            getContentResolver().update(TrainingFileContract.CONTENT_URI, values, "_training_id=?", new String[]{broadcastId});

            ContentValues defaultValues = new ContentValues();
            defaultValues.put("_training_file_is_default", "true");
            getContentResolver().update(TrainingFileContract.CONTENT_URI, defaultValues, "_training_id=?  AND _training_file_lang=?", new String[]{broadcastId, language});
        }

    }

    /**
     * Writes the two strings into the category's broadcast table and shows them. viewCount goes to
     * the view-count column and view; seenCount goes to the seen column, replaces likeCount and is
     * shown in the like view. A null argument skips its half, and categories other than dortevex,
     * TargetedNotification and training update only the views.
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
            // Shown as received, while populateViews passes counts through AppUtils.formatCount.
            viewCountTv.setText(viewCount);

        }
        if (seenCount != null) {
            ContentValues values = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_seen_no", seenCount);
                getContentResolver().update(DortevexContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_seen_no", seenCount);
                getContentResolver().update(TargetedContract.CONTENT_URI, values, "_target_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                values.put("_training_seen_no", seenCount);
                getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{broadcastId});
            }
            likeCount = seenCount;
            likeCountTv.setText(seenCount);
        }
    }

    private void highlightChips() {
        try {
            // Moves the selected background to the chip whose language matches, on the main thread
            // via ActivityUtils.runOnMainThread. Child i is read for each language index, which
            // relies on populateChips having added one child per language.
            ActivityUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    int pos = -1;

                    for (int i = 0; i < languages.size(); i++) {
                        if (language.equalsIgnoreCase((String) languages.get(i))) {
                            pos = i;
                            break;
                        }
                    }

                    // If no language matches, pos stays -1 and no chip changes.
                    if (pos != -1) {

                        for (int i = 0; i < languages.size(); i++) {
                            ChipsLayout chipsView = (ChipsLayout) chipsLayout.getChildAt(i);
                            chipsView.setDrawable(R.drawable.default_file_bg);
                        }

                        ChipsLayout chipsView = (ChipsLayout) chipsLayout.getChildAt(pos);
                        chipsView.setDrawable(R.drawable.file_select_bg);

                    }
                }
            });
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Upserts _isread true for this broadcast on every call, whether or not it was already read.
     */
    private void markAsRead() {
        try {
            ContentResolver contentResolver = getContentResolver();
            ContentValues values = new ContentValues();
            values.put("_isread", String.valueOf(true));
            values.put("_broadcastid", broadcastId);
            values.put("_moduleid", moduleId);

            try {
                // For an unread item opened from a notification, only the shown view count goes up
                // by one; viewCount and the stored row stay as they were. Example: if
                // AppUtils.formatCount returns "7", the view shows 8.
                if (!isRead) {
                    if (isFromNotification || fromNotificationCenter) {
                        if (!TextUtils.isEmpty(viewCount)) {
                            int seenCount = Integer.parseInt(AppUtils.formatCount(viewCount)) + 1;
                            viewCountTv.setText(String.valueOf(seenCount));
                        }

                    }
                }
            } catch (Exception e) {
                // This inner catch keeps a parse failure here from skipping the upsert below.
                Logger.logException(TAG, e);
            }
            ContentDbManager db = ContentDbManager.getInstance();
            Uri uri = BroadcastContract.CONTENT_URI;
            db.upsertValues(this, contentResolver, uri, values, false, "", null);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    /**
     * Points the selected-file fields at index position of the parallel lists; thumbnail, page
     * count and isFileRead are left as they were. The caller sets language first. An index past
     * the lists throws IndexOutOfBoundsException.
     */
    private void selectFile(int position) {
        remotePath = (String) remotePaths.get(position);
        remoteUrl = (String) remoteUrls.get(position);
        size = ((String) sizes.get(position));
        fileId = (String) fileIds.get(position);
        fileName = (String) fileNames.get(position);
    }

    /**
     * Builds a dialog naming the permission. Its Request button calls requestAfterExplanation on
     * permissionHelper, so initPermissionHelper must have succeeded first.
     */
    public AlertDialog createPermissionDialog(String permission) {
        AlertDialog dialog = new AlertDialog.Builder
                (this).setTitle(getResources().getString(R.string.app_name) + " requires " + permission + " permission").create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionHelper.requestAfterExplanation(permission);
            }
        });
        dialog.setMessage(getResources().getString(R.string.permission_required_message));
        return dialog;
    }

    // -----------------------------------------------------------------------------------------

    // region Share Functionality

    public ShareDialog createShareDialog() {
        // The shared text is the title, the description and the app-store message, separated by
        // blank lines; getShareActions receives the builder and that text and returns the builder
        // used below.
        String subject = title + "\n\n" + description + "\n\n\n" + getResources().getString(R.string.share_appstore_msg);
        ShareDialogBuilder shareDialogBuilder = new ShareDialogBuilder(this).withDefaults().setTitle("Share To ");
        shareDialogBuilder = getShareActions(shareDialogBuilder, subject);

        return shareDialogBuilder.setLayout(R.layout.share_dialog).build();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the request code to PermissionHelper; permissionHelper must be non-null by now.
        permissionHelper.onActivityForResult(requestCode);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {

            // navigateBack gets both notification flags, the category, BroadcastRecyclerActivity
            // as a class, the module id and the parcel; an exception there is only logged.
            AppUtils.navigateBack(isFromNotification, fromNotificationCenter, category, this, BroadcastRecyclerActivity.class, moduleId, universal);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    @Override
    public Dialog onCreateDialog(int id, Bundle bundle) {
        // The id is ignored. Android's managed dialogs call onCreateDialog only when no dialog is
        // cached for the id, so these share reports run when the dialog is built, not on every
        // showDialog.
        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getShare(), "");
        EventTracker.trackEvent(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getShare(),
                broadcastId, title));
        return createShareDialog();
    }

    @Override
    public void onNoPermissionNeeded() {
    }

    @Override
    public void onPermissionGranted(String[] permissionName) {
        try {

            // On grant the intent is read again, refreshing ids, category and universal and
            // rebuilding the toolbar; the views are not rebound.
            getIntentData();
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
        }
    }

    @Override
    public void onPermissionDeclined(String[] permissionName) {
        // A decline only shows a toast and the screen stays open.
        ActivityUtils.showToast(this
                , getString(R.string.permission_denied));

    }

    @Override
    public void onPermissionPreGranted(String permissionsName) {
    }

    @Override
    public void onPermissionNeedExplanation(String permissionName) {

        final AlertDialog alertDialog = createPermissionDialog(permissionName);
        alertDialog.show();
    }

    @Override
    public void onPermissionReallyDeclined(String permissionName) {
        // Same toast as onPermissionDeclined; the screen stays open.
        ActivityUtils.showToast(this
                , getString(R.string.permission_denied));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to PermissionHelper, which drives the onPermission callbacks of this
        // activity.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Screen tracking runs on each resume, not only on creation.
            AnalyticsTracker.trackScreen("Ppt Detail", this);
        } catch (Exception ex) {
            Logger.logException(TAG, ex);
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
     * Reads ids, category and notification flags from the intent, then lets the Universal parcel
     * override broadcastId and moduleId. Without a universal_object extra the activity finishes,
     * but the method still goes on to initToolBar and the comingfrom check.
     */
    private void getIntentData() {
        intent = this.getIntent();
        if (intent != null) {

            try {
                broadcastId = intent.getStringExtra("id");
                // Prefixing with the empty string makes category the text "null" when the extra is
                // absent, never a null reference.
                category = "" + intent.getStringExtra("category");
                isFromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);

                try {
                    moduleId = intent.getStringExtra("moduleId");
                } catch (Exception ex) {

                    Logger.logException(TAG, ex);
                }

                if (intent.hasExtra("universal_object")) {
                    universal = intent.getParcelableExtra("universal_object");
                    // A null parcel under the key throws here and reaches the outer catch, which
                    // finishes the screen.
                    broadcastId = universal.getBroadcastID();
                    moduleId = universal.getModuleID();
                } else {
                    finish();
                    ActivityUtils.animateClose(this);
                }
                initToolBar(moduleId);

                if (intent.hasExtra("comingfrom")) {
                    // comingfrom defaults to 0 and is sent to MixPanel only when the extra is
                    // present and MixPanel has an instance.
                    int comingFrom = intent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, comingFrom);
                    }
                }

            } catch (Exception e) {
                Logger.logException(TAG, e);
                finish();
                ActivityUtils.animateClose(this);
            }
        }
    }

}
