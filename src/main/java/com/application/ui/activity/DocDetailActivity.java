/*
 * Displays one broadcast that carries one or more document files, usually one per language, and
 * lets the user download, open, like, share and comment on it. onCreate runs the steps in a fixed
 * order. Views are bound first. getIntentData then takes the Universal from the intent.
 * populateFromUniversal copies its fields and file lists, overlays counts from the local
 * BroadcastContract row, and calls showDetails, which fills the views, starts a download when the
 * file is missing and records the read. The click listeners, language chips and pull-to-refresh
 * then change the shared fields (current file, like state, counts) through small static accessors,
 * write changes to content providers and report each action through BroadcastStatsReporter and
 * EventTracker.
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
 * Builds on BaseActivity2, from which it uses the toolbar views, isCommentEnable and helpers such
 * as initToolBar, initUiOfCommonToolbar, toggleBottomSheet, getShareActions, checkIfFileExists and
 * updateFileReadToApi. The onPermission methods below are overrides answering the PermissionHelper
 * storage request.
 */
public class DocDetailActivity extends BaseActivity2 {

    /**
     * Tag passed to Logger and to the download and count tasks, so their log lines can be traced
     * back to this screen.
     */
    public static final String logTag = DocDetailActivity.class.getSimpleName();
    public androidx.appcompat.widget.AppCompatButton downloadBtn;
    public AppCompatTextView byTv, titleTv, descriptionTv, likeCountTv, viewCountTv, pageCountTv, fileNameTv;
    public AppCompatTextView summaryTv;
    /**
     * Broadcast details and the currently selected file. fileId, localPath, remoteUrl, fileSize
     * and fileName start as entry 0 of the file list and are replaced by selectFileAt. Counts and
     * sizes are kept as strings and parsed where needed, so a null or non-numeric value makes
     * those parses throw.
     */
    public String broadcastId, category, moduleId, fileId, language, fileName, pageCount, remoteUrl, localPath, fileSize, viewCount, likeCount, title, description, sender,
            sentDate, sentTime, actionUrl, link;
    /**
     * isRead is about the broadcast, isFileRead about the current file. isSharingEnabled starts
     * true but is overwritten from the Universal in populateFromUniversal.
     */
    public boolean isLiked, isFileRead, isRead, isSharingEnabled = true;
    public PermissionHelper permissionHelper;
    /**
     * Raw lists filled together by populateFromUniversal, one entry per non-null FileInfo.
     * selectFileAt and the chip code cast entries to String, so every entry has to be a string.
     */
    public ArrayList languages = new ArrayList(), remoteUrls = new ArrayList(), remoteUrlPaths = new ArrayList(),
            fileSizes = new ArrayList(), fileIds = new ArrayList(), fileNames = new ArrayList();
    public FlowLayout flowLayout;
    public FrameLayout rootLayout, progressLayout;
    public ImageView thumbnailIv;
    public RelativeLayout openLayout;

    public SwipeRefreshLayout refreshLayout;
    public Intent intent;
    public LinearLayout languageContainer;
    /**
     * isDownloading is set once downloadFileIfNeeded has started a task and is cleared in its
     * callback. showDetails, openLayout and downloadBtn check it so that a second task is not
     * started on top of a running one.
     */
    public boolean fromNotification = false, isDownloading = false;
    /**
     * Takes link when there is no actionUrl, so the web view then receives the broadcast link.
     */
    public String readMoreLink = "";
    /**
     * Set to this in bindViews. populateFromUniversal uses it for its query, so bindViews has to
     * run first.
     */
    public Context context;
    public int screenMode;
    public AppCompatButton readMoreBtn;
    /**
     * Starts as an empty Universal, so anything that reads it before getIntentData replaces it
     * sees default values rather than null.
     */
    public Universal universal = new Universal();
    public boolean fromNotificationCenter = false;
    public AppCompatTextView noticeTv;
    public LinearLayout linkLayout;
    public String thumbnailPath, thumbnailUrl;
    public NestedScrollView scrollView;

    /**
     * Hands the activity, toolbar and byTv to AdManager. Any failure is only logged, so onCreate
     * continues with the remaining setup.
     */
    private void initMediaLoader() {
        try {
            AdManager.getInstance(this).setup(this, DocDetailActivity.this,
                    mToolBar, byTv);
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    /**
     * Asks for storage write access without forcing it. The answer comes back through
     * onRequestPermissionsResult or onActivityResult, which forward it to permissionHelper, which
     * in turn calls the onPermission overrides below.
     */
    private void initPermissionHelper() {
        try {
            permissionHelper = PermissionHelper.getInstance(this);
            permissionHelper.setForceAccepting(false).request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    /**
     * Starts a download without checking whether one is needed; the callers check
     * checkIfFileExists and isDownloading first. When offline it only shows a snackbar and starts
     * no task.
     */
    private void downloadFileIfNeeded() {
        try {
            if (AppUtils.isInternetAvailable()) {
                // Long.parseLong(fileSize) runs before the task exists. A null or non-numeric size
                // throws NumberFormatException into the catch below, so no download starts and
                // isDownloading stays false. A size of "2048" becomes 2048L.
                FileDownloadTask obj = new FileDownloadTask(this, false, false,
                        remoteUrl, localPath, 3, Long.parseLong(fileSize), logTag);
                obj.execute();
                // The flag is set only after execute returns. The download button stays visible
                // while the task runs, but its listener ignores taps as long as isDownloading is
                // true.
                isDownloading = true;
                downloadBtn.setVisibility(View.VISIBLE);

                obj.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadResult(boolean success, String message) {
                        // The flag is cleared before the result is inspected, so a failed or
                        // successful download both allow a later retry from the button or from
                        // showDetails.
                        isDownloading = false;
                        if (success) {
                            // A success flag alone is not trusted. The file must exist at
                            // localPath, otherwise the button stays visible and the user is asked
                            // to download again.
                            if (checkIfFileExists(getLocalPathOf(DocDetailActivity.this))) {
                                getDownloadBtnOf(DocDetailActivity.this).setVisibility(View.GONE);
                            } else {
                                getDownloadBtnOf(DocDetailActivity.this).setVisibility(View.VISIBLE);

                                ActivityUtils.showToast(DocDetailActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                            }
                        } else {
                            getDownloadBtnOf(DocDetailActivity.this).setVisibility(View.VISIBLE);

                            ActivityUtils.showToast(DocDetailActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                        }
                    }
                });
            } else {
                // Offline: nothing is downloaded and the localized file-not-available message is
                // shown.
                AppUtils.showSnackbar(this, rootLayout, LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.app_file_not_available)), DialogConstants.SNACKBAR_STYLE);
            }
        } catch (Exception e) {
            Logger.logException(logTag, e);

        }
    }

    /**
     * Has no try/catch of its own. An exception here reaches the catch in onCreate, which then
     * skips every later setup step, including listeners and the permission request.
     */
    private void populateFromUniversal() {
        if (universal != null) {
            title = universal.getTitle();
            description = universal.getDescription();
            // These values from the intent are defaults. The local database row queried below,
            // when present, replaces the counts and the read and like flags.
            isLiked = universal.getIsLike();
            isSharingEnabled = universal.getIsSharingEnabled();
            isCommentEnable = universal.getIsCommentEnabled();
            likeCount = universal.getLikeCount();
            viewCount = universal.getViewCount();
            link = universal.getLink();
            sender = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            isRead = universal.getIsRead();
            actionUrl = universal.getActionURL();

            // The lists are filled together and only for non-null entries, so index i refers
            // to the same file in each. selectFileAt and the language chips depend on this.
            ArrayList<FileInfo> arrayListFileInfo = universal.getmArrayListFileInfo();

            // Null entries are skipped, so list positions can differ from positions in
            // arrayListFileInfo. With [A, null, C], the lists hold A and C and index 1 means C. If
            // entry 0 is null, the current-file fields stay null, because only i == 0 sets them.
            if (arrayListFileInfo != null) {
                for (int i = 0; i < arrayListFileInfo.size(); i++) {
                    FileInfo fileInfo = arrayListFileInfo.get(i);
                    if (fileInfo != null) {
                        remoteUrls.add(fileInfo.getRemoteURL());
                        remoteUrlPaths.add(fileInfo.getRemoteURLPath());
                        fileSizes.add(fileInfo.getSize());
                        languages.add(fileInfo.getLanguage());
                        fileIds.add(fileInfo.getFileID());
                        fileNames.add(fileInfo.getName());

                        // the first file is the one shown by default
                        if (i == 0) {
                            fileId = fileInfo.getFileID();
                            localPath = fileInfo.getRemoteURLPath();
                            remoteUrl = fileInfo.getRemoteURL();
                            language = fileInfo.getLanguage();
                            fileSize = fileInfo.getSize();
                            thumbnailPath = fileInfo.getThumbnailURLPath();
                            thumbnailUrl = fileInfo.getThumbnailURL();
                            fileName = fileInfo.getName();
                            pageCount = fileInfo.getPageCount();
                            isFileRead = fileInfo.getIsRead();
                        }
                    }
                }
            }

            // Refresh counts from the local database
            Cursor cursor = context.getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                    "_moduleid=? AND _broadcastid=?",
                    new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)}, "_id DESC");

            // The query matches on module and broadcast id and sorts by _id DESC, so
            // universals.get(0) is the matching row with the highest _id. A null id passed through
            // String.valueOf becomes the text "null" in the selection arguments.
            if (cursor != null && cursor.getCount() > 0) {
                ArrayList<Universal> universals = Universal.retrieveFromDatabase(cursor);
                if (universals.size() > 0) {
                    Universal broadcast = universals.get(0);

                    likeCount = broadcast.getLikeCount();
                    viewCount = broadcast.getViewCount();
                    isRead = broadcast.getIsRead();
                    isLiked = broadcast.getIsLike();
                }
            }
            // The cursor is closed whether or not a row was found. showDetails then binds the
            // merged values.
            if (cursor != null) {
                cursor.close();
            }
            showDetails();
        }
    }

    /**
     * Has to run before any step that touches a view. It also sets context and reads screenMode
     * from the app component.
     */
    private void bindViews() {
        rootLayout = findViewById(R.id.rootLayout);
        refreshLayout = findViewById(R.id.refreshLayout);

        languageContainer = findViewById(R.id.languageContainer);
        flowLayout = findViewById(R.id.flowLayout);
        summaryTv = findViewById(R.id.summary_tv);
        downloadBtn = findViewById(R.id.downloadBtn);
        titleTv = findViewById(R.id.titleTv);
        byTv = findViewById(R.id.by_tv);
        descriptionTv = findViewById(R.id.descriptionTv);

        viewCountTv = findViewById(R.id.viewCountTv);
        likeCountTv = findViewById(R.id.likeCountTv);
        pageCountTv = findViewById(R.id.pageCountTv);
        fileNameTv = findViewById(R.id.fileNameTv);
        thumbnailIv = findViewById(R.id.thumbnailIv);

        openLayout = findViewById(R.id.openLayout);
        noticeTv = findViewById(R.id.noticeTv);

        linkLayout = findViewById(R.id.linkLayout);
        scrollView = findViewById(R.id.scrollView);

        readMoreBtn = findViewById(R.id.readMoreBtn);
        progressLayout = findViewById(R.id.progressLayout);
        context = this;
        screenMode = ApplicationLoader.getInstance().getAppComponent().getScreenMode();
    }

    /**
     * Opens readMoreLink, which showDetails takes from actionUrl, or from link. The "moduleId" extra
     * carries broadcastId.
     */
    private void openWebViewLink() {
        try {
            Intent intent = new Intent(DocDetailActivity.this, WebViewActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("moduleId", moduleId);
            intent.putExtra("activityTitle", "open");
            // readMoreLink is empty until showDetails sets it. With no actionUrl it becomes link,
            // which may itself be empty or null.
            intent.putExtra("link", readMoreLink);
            startActivity(intent);

            ActivityUtils.animateEnter(this);
        } catch (Exception e) {
            Logger.logException(logTag, e);

        }
    }

    // Fetches the latest view and like counts and updates the UI
    private void fetchDetailsFromServer() {
        // Offline, nothing is requested and the spinner is turned off.
        if (AppUtils.isInternetAvailable()) {
            // A swipe has already shown the spinner, so it is only switched on here for calls that
            // did not come from a swipe.
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            }
            // The listener is attached after execute. The spinner is cleared only inside
            // onCountsLoaded, after updateCounts has stored and shown the new values.
            ViewCountsTask task = new ViewCountsTask(this, broadcastId, category, logTag);
            task.execute();

            task.setViewCountsListener(new ViewCountsTask.ViewCountsListener() {
                @Override
                public void onCountsLoaded(String views, String likes) {
                    updateCounts(views, likes);
                    getRefreshLayoutOf(DocDetailActivity.this).setRefreshing(false);
                }
            });
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Binds the current fields to the views and runs the open-time side effects. An exception at
     * any step is logged and skips everything after it, including markAsRead and the read report.
     */
    private void showDetails() {
        try {
            initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());

            titleTv.setText(title);
            descriptionTv.setText(description);

            // An empty count leaves that view's text as it is; a non-empty one is shown through
            // AppUtils.formatCount.
            if (!TextUtils.isEmpty(likeCount)) {
                likeCountTv.setText(AppUtils.formatCount(likeCount));
            }

            if (!TextUtils.isEmpty(viewCount)) {
                viewCountTv.setText(AppUtils.formatCount(viewCount));
            }

            if (!TextUtils.isEmpty(sender)) {
                byTv.setText(sender);
            }

            // This only hides the layout and never shows it again, so it stays as the layout file
            // sets it whenever link is non-empty.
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

            if (isLiked) {
                likeCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_ic_assessment_liked, 0, 0, 0);
                likeCountTv.setTextColor(getResources().getColor(R.color.feed_event_declined));
                isLiked = true;
            }

            // category cannot be null here, because getIntentData prefixes the extra with "".
            // Stats are hidden for TargetedNotification or when the Universal asks for it.
            if (category.equalsIgnoreCase("TargetedNotification") || universal.getHideStatsView()) {
                likeCountTv.setVisibility(View.GONE);
                viewCountTv.setVisibility(View.GONE);
            }

            // Chips appear only when there are two or more languages. With one file or none, the
            // container is hidden.
            if (languages != null && languages.size() > 1) {
                addLanguageChips(languages);
            } else {
                languageContainer.setVisibility(View.GONE);
            }

            // Opening the screen starts a download by itself when the current file is missing and
            // no task is running.
            if (!checkIfFileExists(localPath) && !isDownloading) {
                downloadFileIfNeeded();
            }

            if (!TextUtils.isEmpty(actionUrl)) {
                readMoreBtn.setVisibility(View.VISIBLE);
                if (actionUrl.contains("@@")) {
                    String[] arr = actionUrl.split("@@", -1);
                    readMoreLink = arr[0];
                    readMoreBtn.setText("" + arr[1]);
                } else {
                    readMoreLink = actionUrl;
                    readMoreBtn.setText("Read More");
                }
            } else {
                readMoreBtn.setVisibility(View.GONE);
                readMoreLink = link;
            }

            // markAsRead writes _isread to the database but leaves the isRead field alone.
            // validReadCall below therefore still sees the state the broadcast had before this
            // open.
            markAsRead();
            supportInvalidateOptionsMenu();

            if (universal != null && !universal.getIsArchived() && validReadCall(isRead)) {
                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
            }

            // The read event is tracked every time showDetails runs, while the read stat above is
            // filtered by archive state and validReadCall.
            EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getRead(), broadcastId, title));

            // The toolbar title comes from the module id, not from the broadcast title.
            mToolBarTitleTv.setText(AppUtils.getModuleTitle(moduleId));
        } catch (Exception e) {
            Logger.logException(logTag, e);

        }
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Failures here are logged as plain text, without the stack trace that logException records.
     */
    private void setupRipple() {
        try {
            setMaterialRippleOnView(downloadBtn);
        } catch (Exception e) {
            Logger.logError(logTag, e.toString());
        }
    }

    /**
     * Wires every tap handler. Handlers reach the activity state through the static accessors with
     * DocDetailActivity.this. A single outer try means that if one setup call throws, every
     * listener after it is left unset.
     */
    private void setupClickListeners() {
        try {
            // Delegates to likeCountTv.performClick, so the toolbar icon and the count view share
            // one like toggle, one database write and one report. Archived broadcasts are blocked
            // here and again in that handler.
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

            // showDialog(0) leads to onCreateDialog, which builds the share dialog and records the
            // share.
            toolbarShareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (universal == null || !universal.getIsArchived()) {
                            showDialog(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Opens the comment sheet with true. onCreate calls the same method with false.
            toolbarCommentRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        toggleBottomSheet(universal, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            openLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no file and no running download, a tap only starts the download.
                    // Otherwise it is treated as a view attempt, even while a download is still
                    // running.
                    if (!checkIfFileExists(getLocalPathOf(DocDetailActivity.this)) && !isDownloadingOf(DocDetailActivity.this)) {
                        startDownload(DocDetailActivity.this);
                    } else {
                        // Report the view only for broadcasts that are not archived
                        if (getUniversalOf(DocDetailActivity.this) != null && !getUniversalOf(DocDetailActivity.this).getIsArchived()) {
                            // After a view is reported, isRead is set true, and that value is what
                            // validViewCall receives on the next tap.
                            if (validViewCall(isReadOf(DocDetailActivity.this))) {
                                BroadcastStatsReporter.reportBroadcastStatByLookup(
                                        getBroadcastIdOf(DocDetailActivity.this),
                                        getModuleIdOf(DocDetailActivity.this),
                                        getCategoryOf(DocDetailActivity.this), Actions.getInstance().getView(),
                                        "");

                                setRead(DocDetailActivity.this, true);
                            }
                        }

                        EventTracker.track(EventTracker.buildEvent(getModuleIdOf(DocDetailActivity.this),
                                getCategoryOf(DocDetailActivity.this), Actions.getInstance().getView(),
                                getBroadcastIdOf(DocDetailActivity.this), getTitleOf(DocDetailActivity.this)));

                        // Existence is checked again because this branch is also reached while a
                        // download is in progress. In that case the download button is shown
                        // instead of opening anything.
                        if (checkIfFileExists(getLocalPathOf(DocDetailActivity.this))) {
                            FileOpener.openFile(DocDetailActivity.this, getLocalPathOf(DocDetailActivity.this),
                                    "application/msword", "com.microsoft.office.officehubrow");
                        } else {
                            getDownloadBtnOf(DocDetailActivity.this).setVisibility(View.VISIBLE);
                        }
                        // The boolean returned by updateFileReadToApi becomes isFileRead and is
                        // passed back on the next tap. It runs whether or not the file could be
                        // opened.
                        setFileRead(DocDetailActivity.this, updateFileReadToApi(getUniversalOf(DocDetailActivity.this), getFileIdOf(DocDetailActivity.this),
                                getFileNameOf(DocDetailActivity.this), isFileReadOf(DocDetailActivity.this), "doc"));
                    }
                }
            });

            // Opens readMoreLink (link when there is no actionUrl) and reports a link action on
            // every tap.
            linkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(DocDetailActivity.this);

                    BroadcastStatsReporter.reportBroadcastStatByLookup(
                            getBroadcastIdOf(DocDetailActivity.this),
                            getModuleIdOf(DocDetailActivity.this),
                            getCategoryOf(DocDetailActivity.this), Actions.getInstance().getLink(),
                            "");
                }
            });

            likeCountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (universal == null || !universal.getIsArchived()) {
                            // Liking: likeCount "7" becomes "8", provided isOutOfRange accepts
                            // "8". The row is then upserted with _islike "true" and the new count,
                            // the view turns to the liked look, and a like stat and event are
                            // recorded. A null or non-numeric likeCount makes parseInt throw, and
                            // the catch below only logs it.
                            if (!isLikedOf(DocDetailActivity.this)) {

                                // Increment the count only when the new value is in range
                                if (!AppUtils.isOutOfRange((String.valueOf(Integer.parseInt(getLikeCountOf(DocDetailActivity.this)) + 1)))) {
                                    setLikeCount(DocDetailActivity.this, String.valueOf((Integer.parseInt(getLikeCountOf(DocDetailActivity.this)) + 1)));
                                }

                                // The database write happens even when the range check kept the
                                // old count, so _islike is stored either way.
                                ContentValues cv = new ContentValues();
                                cv.put("_moduleid", getUniversalOf(DocDetailActivity.this).getModuleID());
                                cv.put("_broadcastid", getUniversalOf(DocDetailActivity.this).getBroadcastID());
                                cv.put("_islike", String.valueOf(true));
                                cv.put("_likecount", getLikeCountOf(DocDetailActivity.this));

                                ContentDbManager.getInstance()
                                        .upsertValues(DocDetailActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI, cv, false,
                                                "", null);
                                setLiked(DocDetailActivity.this, true);
                                getLikeTvOf(DocDetailActivity.this).setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_ic_assessment_liked, 0, 0, 0);
                                getLikeTvOf(DocDetailActivity.this).setText(getLikeCountOf(DocDetailActivity.this));
                                getLikeTvOf(DocDetailActivity.this).setTextColor(getResources().getColor(R.color.feed_event_declined));
                                BroadcastStatsReporter.reportBroadcastStatByLookup(
                                        getBroadcastIdOf(DocDetailActivity.this),
                                        getModuleIdOf(DocDetailActivity.this),
                                        getCategoryOf(DocDetailActivity.this),
                                        Actions.getInstance().getLike(), "");

                                EventTracker.track(EventTracker.buildEvent(getModuleIdOf(DocDetailActivity.this), getCategoryOf(DocDetailActivity.this),
                                        Actions.getInstance().getLike(), getBroadcastIdOf(DocDetailActivity.this),
                                        getTitleOf(DocDetailActivity.this)));

                                showEmojiLike(DocDetailActivity.this, R.drawable.feed_ic_assessment_liked);
                            } else if (isLikedOf(DocDetailActivity.this)) {

                                // Unliking with likeCount "0": the new value is -1. If
                                // isOutOfRange rejects "-1", the count is left as it is. Otherwise
                                // the ternary clamps it to 0 rather than -1.
                                if (!AppUtils.isOutOfRange(String.valueOf((Integer.parseInt(getLikeCountOf(DocDetailActivity.this)) - 1)))) {
                                    setLikeCount(DocDetailActivity.this,
                                            String.valueOf(((Integer.parseInt(getLikeCountOf(DocDetailActivity.this)) - 1) < 0) ? 0 :
                                                    (Integer.parseInt(getLikeCountOf(DocDetailActivity.this)) - 1)));
                                }

                                ContentValues cv = new ContentValues();
                                cv.put("_moduleid", getUniversalOf(DocDetailActivity.this).getModuleID());
                                cv.put("_broadcastid", getUniversalOf(DocDetailActivity.this).getBroadcastID());
                                cv.put("_islike", String.valueOf(false));
                                cv.put("_likecount", getLikeCountOf(DocDetailActivity.this));

                                ContentDbManager.getInstance()
                                        .upsertValues(DocDetailActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI, cv, false,
                                                "", null);

                                setLiked(DocDetailActivity.this, false);
                                getLikeTvOf(DocDetailActivity.this).setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_ic_assessment_like, 0, 0, 0);
                                getLikeTvOf(DocDetailActivity.this)
                                        .setText(getLikeCountOf(DocDetailActivity.this));
                                getLikeTvOf(DocDetailActivity.this)
                                        .setTextColor(getResources().getColor(R.color.aw_text));
                                // Unliking reports an undo of the like action instead of a new
                                // stat, and no EventTracker event is recorded.
                                BroadcastStatsReporter.reportUndoAction(getBroadcastIdOf(DocDetailActivity.this),
                                        getModuleIdOf(DocDetailActivity.this),
                                        getCategoryOf(DocDetailActivity.this),
                                        Actions.getInstance().getLike(), "");
                            }

                            // The toolbar icon is set from the final like state, so it matches
                            // whichever branch ran.
                            if (isLikedOf(DocDetailActivity.this)) {
                                toolbarLikeIv.setImageResource(R.drawable.aw__liked_profile);
                            } else {
                                toolbarLikeIv.setImageResource(R.drawable.aw__unliked_profile);
                            }
                            // Rebuilds the options menu so any like-dependent items pick up the
                            // new state.
                            supportInvalidateOptionsMenu();
                        }
                    } catch (Exception e) {
                        Logger.logException(getLogTag(), e);
                    }
                }
            });

            downloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while a download runs. The download itself does not check
                    // whether the file already exists.
                    if (!isDownloadingOf(DocDetailActivity.this)) {
                        startDownload(DocDetailActivity.this);
                    }
                }
            });

            // finish() does not stop this handler, so onBackPressed still runs afterwards, and
            // with it AppUtils.navigateBack.
            mToolBarBackIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DocDetailActivity.this.finish();
                    ActivityUtils.animateExit(DocDetailActivity.this);

                    onBackPressed();
                }
            });

            readMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Offline, a toast replaces opening the link, but the action-button stat
                        // is reported in both cases.
                        if (!AppUtils.isInternetAvailable()) {
                            ActivityUtils.showToast(DocDetailActivity.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.login_no_internet)));
                        } else {
                            openLink(DocDetailActivity.this);
                        }

                        BroadcastStatsReporter.reportBroadcastStatByLookup(getBroadcastIdOf(DocDetailActivity.this),
                                getModuleIdOf(DocDetailActivity.this), getCategoryOf(DocDetailActivity.this),
                                Actions.getInstance().getActionButtonClicked(), "");
                    } catch (Exception e) {
                        Logger.logException(DocDetailActivity.getLogTag(), e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }

    private void setupRefreshColors() {
        // The spinner cycles through these five colors in the order given.
        refreshLayout.setColorSchemeColors(Color.parseColor("#FD3F1F"),
                Color.parseColor("#FFCD00"),
                Color.parseColor("#8F46AD"),
                Color.parseColor("#02B86B"),
                Color.parseColor("#008CED"));
    }

    private void setupRefreshListener() {
        // A swipe goes through runReloadDetails and reloadDetails to fetchDetailsFromServer.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                runReloadDetails(DocDetailActivity.this);
            }
        });
    }

    public static boolean isLikedOf(DocDetailActivity activity) {
        return activity.isLiked;
    }

    // Aggregator method to setup all UI actions
    private void setupToolbarAndListeners() {
        setupRipple();
        setupClickListeners();
        setToolBarOption();
        setupRefreshListener();
    }

    public static boolean isDownloadingOf(DocDetailActivity activity) {
        return activity.isDownloading;
    }

    /**
     * Kept as a separate step so the static runReloadDetails can reach the private fetch.
     */
    private void reloadDetails() {
        fetchDetailsFromServer();
    }

    public static String getCategoryOf(DocDetailActivity activity) {
        return activity.category;
    }

    public static String getFileIdOf(DocDetailActivity activity) {
        return activity.fileId;
    }

    /**
     * A null argument leaves that count untouched. Only the dortevex, TargetedNotification and
     * training categories are written to their tables. Any other category updates only the text
     * views.
     */
    private void updateCounts(String views, String likes) {
        // Views "120" for category "training" set _training_view_count to "120" on the row with
        // _training_id equal to broadcastId, and then show "120" as given.
        if (views != null) {
            ContentValues cv = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                cv.put("_dortevex_view_count", views);
                getContentResolver().update(DortevexContract.CONTENT_URI, cv, "_dortevex_id=?",
                        new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                cv.put("_target_view_count", views);
                getContentResolver().update(TargetedContract.CONTENT_URI, cv, "_target_id=?",
                        new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                cv.put("_training_view_count", views);
                getContentResolver().update(TrainingContract.CONTENT_URI, cv,
                        "_training_id=?", new String[]{broadcastId});
            }

            // The raw server text is shown here, while showDetails shows counts through
            // AppUtils.formatCount.
            viewCountTv.setText(views);
        }
        if (likes != null) {
            ContentValues cv = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                cv.put("_dortevex_seen_no", likes);
                getContentResolver().update(DortevexContract.CONTENT_URI, cv, "_dortevex_id=?",
                        new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                cv.put("_target_seen_no", likes);
                getContentResolver().update(TargetedContract.CONTENT_URI, cv, "_target_id=?",
                        new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                cv.put("_training_seen_no", likes);
                getContentResolver().update(TrainingContract.CONTENT_URI, cv, "_training_id=?",
                        new String[]{broadcastId});
            }
            // likeCount is updated so the next like toggle starts from the server value. The
            // viewCount field is not changed here.
            likeCount = likes;
            likeCountTv.setText(likes);
        }
    }

    public static String getFileNameOf(DocDetailActivity activity) {
        return activity.fileName;
    }

    public static String getLocalPathOf(DocDetailActivity activity) {
        return activity.localPath;
    }

    /**
     * Writes _isread "true" for this broadcast and module through the same upsert used for likes.
     */
    private void markAsRead() {
        try {
            ContentValues cv = new ContentValues();
            cv.put("_isread", String.valueOf(true));
            cv.put("_broadcastid", broadcastId);
            cv.put("_moduleid", moduleId);

            try {
                // The view count is bumped on screen only for a first open that came from a
                // notification or the notification center. viewCount "41" shows "42" if
                // formatCount returns "41". If parsing fails, the inner catch logs it and the
                // database write below still happens.
                if (!isRead && (fromNotification || fromNotificationCenter) && !TextUtils.isEmpty(viewCount)) {
                    // Show the incremented view count right away
                    int viewCountInt = Integer.parseInt(AppUtils.formatCount(viewCount)) + 1;
                    viewCountTv.setText(String.valueOf(viewCountInt));
                }
            } catch (Exception e) {
                Logger.logException(logTag, e);
            }

            // The upsert runs after the display step, even when that step threw.
            ContentDbManager.getInstance()
                    .upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI, cv, false, "", null);
        } catch (Exception e) {
            Logger.logException(logTag, e);

        }
    }

    public static boolean isFileReadOf(DocDetailActivity activity) {
        return activity.isFileRead;
    }

    public static boolean isReadOf(DocDetailActivity activity) {
        return activity.isRead;
    }

    public static String getSelectedLanguageOf(DocDetailActivity activity) {
        return activity.language;
    }

    public static ArrayList getLanguagesOf(DocDetailActivity activity) {
        return activity.languages;
    }

    public static String getLikeCountOf(DocDetailActivity activity) {
        return activity.likeCount;
    }

    /**
     * Reads the extras that the rest of onCreate depends on. It must run before
     * populateFromUniversal, which queries by broadcastId and moduleId.
     */
    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            try {
                broadcastId = intent.getStringExtra("id");
                // The "" prefix keeps category non-null. A missing extra becomes the text "null",
                // which matches none of the category names compared elsewhere.
                category = "" + intent.getStringExtra("category");
                fromNotification = intent.getBooleanExtra("isFromNotification", false);

                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
                try {
                    moduleId = intent.getStringExtra("moduleId");
                } catch (Exception e) {
                    Logger.logException(logTag, e);
                }

                // The ids inside the Universal override the "id" and "moduleId" extras read above.
                // If the extra holds null, the call on it throws and the outer catch finishes the
                // activity.
                if (intent.hasExtra("universal_object")) {
                    universal = intent.getParcelableExtra("universal_object");

                    broadcastId = universal.getBroadcastID();
                    moduleId = universal.getModuleID();
                } else {
                    // finish() does not end onCreate, so the remaining setup still runs on the
                    // default empty Universal.
                    finish();
                    ActivityUtils.animateExit(this);
                }

                // Called on both paths, after moduleId has its final value.
                initToolBar(moduleId);

                // The screen visit is logged only when the caller supplied a comingfrom code, and
                // only if MixPanel has an instance.
                if (intent.hasExtra("comingfrom")) {
                    int comingFrom = intent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, comingFrom);
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the extras closes the screen.
                Logger.logException(logTag, e);
                finish();
                ActivityUtils.animateExit(this);
            }
        }
    }

    public static String getTitleOf(DocDetailActivity activity) {
        return activity.title;
    }

    public static AppCompatButton getDownloadBtnOf(DocDetailActivity activity) {
        return activity.downloadBtn;
    }

    /**
     * Returns fileNameTv, not summaryTv. redownloadDocument writes the new file name through this
     * accessor.
     */
    public static AppCompatTextView getSummaryTvOf(DocDetailActivity activity) {
        return activity.fileNameTv;
    }

    public static AppCompatTextView getLikeTvOf(DocDetailActivity activity) {
        return activity.likeCountTv;
    }

    public static String getBroadcastIdOf(DocDetailActivity activity) {
        return activity.broadcastId;
    }

    public static FlowLayout getFlowLayoutOf(DocDetailActivity activity) {
        return activity.flowLayout;
    }

    public static String getModuleIdOf(DocDetailActivity activity) {
        return activity.moduleId;
    }

    public static PermissionHelper getPermissionHelperOf(DocDetailActivity activity) {
        return activity.permissionHelper;
    }

    public static SwipeRefreshLayout getRefreshLayoutOf(DocDetailActivity activity) {
        return activity.refreshLayout;
    }

    public static Universal getUniversalOf(DocDetailActivity activity) {
        return activity.universal;
    }

    public static void setLiked(DocDetailActivity activity, boolean isLiked) {
        activity.isLiked = isLiked;
    }

    public static void setFileRead(DocDetailActivity activity, boolean isFileRead) {
        activity.isFileRead = isFileRead;
    }

    public static void setRead(DocDetailActivity activity, boolean isRead) {
        activity.isRead = isRead;
    }

    public static void setSelectedLanguage(DocDetailActivity activity, String selectedLanguage) {
        activity.language = selectedLanguage;
    }

    public static void setLikeCount(DocDetailActivity activity, String likeCount) {
        activity.likeCount = likeCount;
    }

    /**
     * Static wrappers like this one let the anonymous listeners call the private methods.
     */
    public static void startDownload(DocDetailActivity activity) {
        activity.downloadFileIfNeeded();
    }

    public static void runRedownload(DocDetailActivity activity) {
        activity.redownloadDocument();
    }

    public static void openLink(DocDetailActivity activity) {
        activity.openWebViewLink();
    }

    public static void runReloadDetails(DocDetailActivity activity) {
        activity.reloadDetails();
    }

    /**
     * Downloads the file selected by selectFileAt. Unlike downloadFileIfNeeded, it neither checks
     * nor sets isDownloading, and a null or non-numeric fileSize throws out of this method to the
     * chip handler's catch.
     */
    public final void redownloadDocument() {
        if (AppUtils.isInternetAvailable()) {
            FileDownloadTask obj = new FileDownloadTask(this, false, false,
                    remoteUrl, localPath, 3, Long.parseLong(fileSize), logTag);
            obj.execute();

            obj.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                @Override
                public void onDownloadResult(boolean success, String message) {
                    // Only a successful download with a non-empty localPath updates the
                    // default-file rows, the chip colors and the displayed file name. On failure
                    // the selected language and file fields keep their new values anyway.
                    if (success && !TextUtils.isEmpty(getLocalPathOf(DocDetailActivity.this))) {
                        updateDefaultFile();
                        highlightSelectedChip();

                        // The name shown comes from the local path, not from fileName.
                        getSummaryTvOf(DocDetailActivity.this).setText(AppUtils.getFileNameFromPath(getLocalPathOf(DocDetailActivity.this)));
                    }
                }
            });
        } else {
            // Offline, no task starts, but language and the file fields already point at the
            // chosen file.
            AppUtils.showSnackbar(DocDetailActivity.this, rootLayout, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.login_no_internet)), DialogConstants.SNACKBAR_STYLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result so the permission helper can finish a request that went through the
        // system settings screen.
        permissionHelper.onActivityForResult(requestCode);
    }

    @Override
    public void onBackPressed() {
        // The system back handling runs first, then navigateBack decides where to go from the
        // notification flags, category and module.
        super.onBackPressed();
        try {
            AppUtils.navigateBack(fromNotification, fromNotificationCenter, category, this, BroadcastRecyclerActivity.class, moduleId, universal);
        } catch (Exception e) {
            Logger.logException(logTag, e);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters. Views are bound before the intent is read, the intent before
        // the Universal is shown, and listeners are set up only after the data is loaded. An
        // exception at any step skips every step after it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_detail);
        // setSecurity is applied right after the layout is set, before any content is bound.
        setSecurity();

        try {
            bindViews();
            initCommentUi();
            getIntentData();
            populateFromUniversal();
            initPermissionHelper();
            setupHeaderText();
            setupToolbarAndListeners();
            animateDownloadButton();
            setupRefreshColors();
            initMediaLoader();
            // Starts with the comment sheet in its closed setup state; the toolbar comment button
            // later opens it with true.
            toggleBottomSheet(universal, false);

            // The expiry check runs after all setup, so an expired item is loaded and briefly set
            // up before the app returns to MotherActivity.
            if (AppUtils.isNewUniversal(getIntent())) {
                Toast.makeText(this, "Content Expired", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, MotherActivity.class));
                finish();
                ActivityUtils.animateExit(this);
            } else {
                if (MixPanel.getInstance() != null) {
                    // Openings from a push notification record an extra "FCM Clicked" action
                    // before the general "Open" action.
                    if (fromNotification) {
                        MixPanel.getInstance().actionPerformed(
                                universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", null, null,
                                null, "", null, null, null, null, null, null, null,
                                universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", AppUtils.getModuleTitle(universal.getModuleID()), null);
                    }

                    MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - Open",
                            null, null, null, "", null, null, null,
                            null, null, null, null, universal.getBroadcastID() + " - " + universal.getTitle() +
                                    " - Open", AppUtils.getModuleTitle(universal.getModuleID()), null);
                    MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleTitle(universal.getModuleID()));
                }
            }
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }

    }

    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        // Managed dialogs are cached by id, so this runs on the first showDialog(0) while the
        // dialog is kept, and the share stat and event are recorded when the dialog is created.
        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getShare(), "");

        EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getShare(), broadcastId, title));

        ShareDialog dialog = createShareDialog();

        return dialog;
    }

    @Override
    public void onNoPermissionNeeded() {

    }

    @Override
    public void onPermissionGranted(String[] permissions) {
        // On grant, the intent extras are read again and initToolBar runs again. Failures are only
        // logged.
        try {
            getIntentData();
        } catch (Exception e) {
            Logger.logException(logTag, e);

        }
    }

    @Override
    public void onPermissionDeclined(String[] permissions) {
        // A plain decline shows a toast and does not ask again.
        ActivityUtils.showToast(this, getString(R.string.aw__you_must_allow_the_requested_permission_to_download_the_fonts));
    }

    @Override
    public void onPermissionPreGranted(String permissionsName) {

    }

    @Override
    public void onPermissionNeedExplanation(final String permissionName) {
        // When the system wants a rationale, the user sees a dialog whose button asks again.
        AlertDialog permissionAlertDialog = createPermissionDialog(permissionName);
        permissionAlertDialog.show();
    }

    @Override
    public void onPermissionReallyDeclined(String permissionName) {
        ActivityUtils.showToast(this, getString(R.string.aw__you_must_allow_the_requested_permission_to_download_the_fonts));
    }

    /**
     * The title embeds the raw permission name after the app name. The positive button calls
     * requestAfterExplanation for that same permission.
     */
    public AlertDialog createPermissionDialog(final String permission) {
        AlertDialog permissionAlertDialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.award_app_name) + " requires " + permission + " permission")
                .create();
        permissionAlertDialog.setButton(Dialog.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPermissionHelperOf(DocDetailActivity.this).requestAfterExplanation(permission);
            }
        });
        permissionAlertDialog.setMessage(getResources().getString(R.string.aw__desmiss));
        return permissionAlertDialog;
    }

    public ShareDialog createShareDialog() {
        // Share text is the title, a blank line, the description, two blank lines and the app's
        // share message. A null title or description appears as "null" through string
        // concatenation.
        String shareText = title + "\n\n" + description + "\n\n\n"
                + getResources().getString(R.string.aw__share_app_message);

        ShareDialog.ShareDialogBuilder shareDialogBuilder = new ShareDialog.ShareDialogBuilder(this)
                .setDefaultStyle().setTitle("Share To ");
        // The row limit comes from an integer resource, and getShareActions from the base class
        // adds the targets.
        ShareDialog shareDialog = getShareActions(shareDialogBuilder, shareText)
                .setResource(R.integer.share_row_limit)
                .build();
        return shareDialog;
    }

    public final void setupHeaderText() {
        // The notice is an HTML string resource, rendered with Html.fromHtml.
        noticeTv.setText(Html.fromHtml(getResources().getString(R.string.aw__it_appears_we_now_have_two_apps_available)));

        // Runs after populateFromUniversal has set isLiked, so the toolbar starts in the right
        // like state.
        initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());
    }

    public final void animateDownloadButton() {
        try {
            // Plays a 500 ms zoom-in on the open area. Errors are only logged.
            YoYo.with(Techniques.ZoomIn).duration(500).playOn(openLayout);
        } catch (Exception e) {
            Logger.logError(logTag, e.toString());
        }
    }

    /**
     * Chips are added in list order, so flowLayout child i belongs to language i.
     * highlightSelectedChip relies on that mapping.
     */
    public final void addLanguageChips(final ArrayList languages) {
        languageContainer.setVisibility(View.VISIBLE);

        FlowLayout.LayoutParams flowLayoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);

        // All chips share this one LayoutParams object, each with a 2-pixel margin on every side.
        flowLayoutParams.setMargins(2, 2, 2, 2);

        for (int i = 0; i < languages.size(); i++) {
            ChipsLayout chip = new ChipsLayout(this);
            // Matching is case-insensitive. With languages ["English", "Hindi"] and language
            // "english", chip 0 is green and chip 1 grey.
            if (((String) languages.get(i)).equalsIgnoreCase(language)) {
                chip.setDrawable(R.drawable.ic_chip_green);
            } else {
                chip.setDrawable(R.drawable.ic_chip_grey);
            }

            chip.setText((String) languages.get(i));

            chip.setLayoutParams(flowLayoutParams);

            final int index = i;
            chip.getChipLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the language that is already selected does nothing.
                    if (!((String) languages.get(index)).equalsIgnoreCase(getSelectedLanguageOf(DocDetailActivity.this))) {
                        setSelectedLanguage(DocDetailActivity.this, (String) languages.get(index));

                        // The file fields are switched before the download starts, so
                        // redownloadDocument fetches the newly chosen file.
                        selectFileAt(index);
                        try {
                            runRedownload(DocDetailActivity.this);
                        } catch (Exception e) {
                            Logger.logException(getLogTag(), e);
                        }
                    }
                }
            });

            flowLayout.addView(chip);
        }
    }

    /**
     * First every file of this broadcast is cleared as default, then the one matching language is
     * set. Reversing the two updates would clear the new default. The language match here is an
     * exact SQL comparison, not case-insensitive. Any category other than dortevex or
     * TargetedNotification is treated as training.
     */
    public final void updateDefaultFile() {
        if (category.equalsIgnoreCase("dortevex")) {
            ContentValues cv = new ContentValues();
            cv.put("_dortevex_file_is_default", "false");
            getContentResolver().update(DortevexFileContract.CONTENT_URI, cv,
                    "_dortevex_id=?", new String[]{broadcastId});

            // For broadcastId "b1" and language "Hindi", the update above marks every b1 file as
            // not default, and this one marks only b1 files with language "Hindi" as default.
            ContentValues defaultValues = new ContentValues();
            defaultValues.put("_dortevex_file_is_default", "true");
            getContentResolver().update(DortevexFileContract.CONTENT_URI, defaultValues,
                    "_dortevex_id=?  AND _dortevex_file_lang=?",
                    new String[]{broadcastId, language});
        } else if (category.equalsIgnoreCase("TargetedNotification")) {
            ContentValues cv = new ContentValues();
            cv.put("_target_file_is_default", "false");
            getContentResolver().update(TargetFileContract.CONTENT_URI, cv,
                    "_target_id=?", new String[]{broadcastId});

            ContentValues defaultValues = new ContentValues();
            defaultValues.put("_target_file_is_default", "true");
            getContentResolver().update(TargetFileContract.CONTENT_URI, defaultValues,
                    "_target_id=?  AND _target_file_lang=?",
                    new String[]{broadcastId, language});
        } else {
            ContentValues cv = new ContentValues();
            cv.put("_training_file_is_default", "false");
            getContentResolver().update(TrainingFileContract.CONTENT_URI, cv,
                    "_training_id=?", new String[]{broadcastId});

            ContentValues defaultValues = new ContentValues();
            defaultValues.put("_training_file_is_default", "true");
            getContentResolver().update(TrainingFileContract.CONTENT_URI, defaultValues,
                    "_training_id=?  AND _training_file_lang=?",
                    new String[]{broadcastId, language});
        }
    }

    /**
     * Runs through ActivityUtils.post. It finds the first language that matches the selection
     * case-insensitively; with no match, every chip keeps its color.
     */
    public final void highlightSelectedChip() {
        try {
            ActivityUtils.post(new Runnable() {
                @Override
                public void run() {
                    int currentIndex = -1;
                    for (int i = 0; i < getLanguagesOf(DocDetailActivity.this).size(); i++) {
                        if (getSelectedLanguageOf(DocDetailActivity.this).equalsIgnoreCase(
                                (String) getLanguagesOf(DocDetailActivity.this).get(i))) {
                            currentIndex = i;
                            break;
                        }
                    }

                    if (currentIndex != -1) {

                        for (int i = 0; i < getLanguagesOf(DocDetailActivity.this).size(); i++) {
                            // Every child is assumed to be a ChipsLayout at the same position as
                            // its language. Any other child in flowLayout would break the cast.
                            ChipsLayout obj = (ChipsLayout) getFlowLayoutOf(DocDetailActivity.this).getChildAt(i);
                            obj.setDrawable(R.drawable.ic_chip_grey);
                        }
                        ChipsLayout obj = (ChipsLayout) getFlowLayoutOf(DocDetailActivity.this).getChildAt(currentIndex);
                        obj.setDrawable(R.drawable.ic_chip_green);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(logTag, e);

        }
    }

    /**
     * Takes index from a chip and relies on the lists being in step. Only remoteUrl, localPath,
     * fileSize, fileId and fileName change. The thumbnail keeps entry 0's values.
     */
    public final void selectFileAt(int index) {
        // The same index is used in every list, which is correct only because
        // populateFromUniversal fills them together. An index past the end throws
        // IndexOutOfBoundsException.
        remoteUrl = (String) remoteUrls.get(index);
        localPath = (String) remoteUrlPaths.get(index);
        fileSize = (String) fileSizes.get(index);
        fileId = (String) fileIds.get(index);
        fileName = (String) fileNames.get(index);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // All results go to permissionHelper, which then calls the matching onPermission override.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The screen is tracked on every resume, including returns from the web view or the
            // file viewer.
            AnalyticsTracker.trackScreen("Doc Detail", this);
        } catch (Exception e) {
            Logger.logException(logTag, e);
        }
    }
}
