/*
 * Shows the detail screen for a document broadcast: it reads a Universal broadcast from the
 * launching intent, fills the views from it and from the newest matching row of the local
 * broadcast table, and downloads the attached file when no copy exists on disk. onCreate fixes the
 * order: bindViews, then getIntentData, then loadBroadcastData (which ends in populateViews), an
 * optional server fetch, then the comment UI, the permission request, the toolbar and the
 * listeners. The fields that loadBroadcastData fills, such as title, counts, the like and read
 * flags and four parallel per-language lists, are shared by the click handlers, the language chips
 * and the download callbacks. Likes, the read flag, view counts and default-file flags are written
 * through content providers, and the table is chosen by category: "dortevex",
 * "TargetedNotification", or training for anything else. User actions are also reported through
 * BroadcastStatsReporter and EventTracker.
 */
package com.application.ui.newuiannouncement;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Announcement;
import com.application.beans.ApiResponse;
import com.application.beans.BaseBroadcast;
import com.application.beans.DatabaseListener;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.activity.BaseActivity;
import com.application.ui.activity.BroadcastCommentActivity;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.login.NewWebViewActivity;
import com.application.ui.adapter.tts.TtsBottomSheet;
import com.application.ui.view.ChipsLayout;
import com.application.ui.view.CircleImageView;
import com.application.ui.view.FlowLayout;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.ActivityUtils;
import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.ContentSyncHelper;
import unnamed.DialogConstants;
import unnamed.EdgeToEdgeHelper;
import unnamed.EventTracker;
import unnamed.FileDownloadTask;
import unnamed.FileOpener;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.DortevexContract;
import unnamed.DortevexFileContract;
import com.fastaccess.permission.base.PermissionHelper;
import androidx.core.view.WindowInsetsControllerCompat;
import unnamed.TargetFileContract;
import unnamed.TargetedContract;
import unnamed.TrainingContract;
import unnamed.TrainingFileContract;
import unnamed.ViewCountsTask;

/**
 * Fields such as actionIcon, menuIcon, badgeLayout, backIcon, toolbarTitle and isCommentEnable are
 * used here but not declared here, so they come from the superclass chain, as do initToolBar,
 * initCommentUi and the share-action helpers.
 */
public class DocDetailActivityTest extends BroadcastCommentActivity {

    /**
     * Used as the log tag and also passed to the background tasks and the stats helpers as their
     * caller name.
     */
    private static final String TAG = DocDetailActivityTest.class.getSimpleName();
    public final boolean enabled =false;

    /**
     * All view fields are null until bindViews runs, so onCreate must call bindViews before any
     * method that touches them.
     */
    private CircleImageView avatarView;
    private AppCompatTextView titleView, authorView, dateView, descriptionView, viewCountView, likeCountView, typeView, fileNameView, pageCountView;
    /**
     * Local path of the currently selected file. It is replaced by remoteUrl when empty before a
     * download, and by the path that a successful download reports.
     */
    private String filePath;
    private AppCompatImageView downloadButton;
    private LinearLayout chipsContainer, linkLayout;
    private FlowLayout chipsLayout;
    private RelativeLayout fileLayout;
    private AppCompatTextView infoTextView;
    private ShapeableImageView thumbnailView;
    private NestedScrollView scrollView;
    /**
     * Raw action URL from the broadcast. It may carry a button label after an "@@" separator,
     * which populateViews splits off.
     */
    private String actionUrl;
    /**
     * Target opened by openWebLink. It stays empty until populateViews sets it from actionUrl or
     * from link.
     */
    private String webLink = "";
    /**
     * Starts as an empty Universal so early null checks pass. getIntentData replaces it with the
     * parcel from the intent.
     */
    private Universal broadcast = new Universal();
    private View scrollToTopView;
    private AppCompatButton readMoreButton;
    private FrameLayout snackbarHolder;
    private SwipeRefreshLayout swipeRefresh;
    private Intent intent;
    private String broadcastId;
    private String category;
    private String title;
    private String description;
    private String likeCount;
    private String link;
    private String authorName;
    private String sentDate;
    private String sentTime;
    /**
     * Current like state. It is loaded from the intent object, overridden by the local database
     * row, and flipped by the like handler.
     */
    private boolean liked;
    private String viewCount;
    private int themeId;
    /**
     * Read flag. The database row overrides the intent value, and the file tap sets it to true
     * after the first view report.
     */
    private boolean read;
    /**
     * languages, remoteUrls, filePaths and fileSizes are parallel: index i in each belongs to the
     * same FileInfo. Chip j in chipsLayout is built from languages index j, so a chip position is
     * also a valid index into the other three lists.
     */
    private final ArrayList languages = new ArrayList<String>();
    private final ArrayList remoteUrls = new ArrayList<String>();
    private final ArrayList filePaths = new ArrayList<String>();
    private final ArrayList fileSizes = new ArrayList<String>();
    /**
     * Set from the "isFromNotification" extra. It triggers the server fetch, the view-count bump
     * in markAsRead and the start of MotherActivity on back.
     */
    private boolean fromNotification = false;
    private Context context;

    /**
     * Fields of the currently selected file. They start from the first FileInfo; a chip tap then
     * changes language, and selectFile changes remoteUrl, filePath and fileSize.
     */
    private String fileId;
    private String pageCount;
    private String fileName;
    private String remoteUrl;
    private String thumbnailPath;
    private String thumbnailUrl;
    private String language;
    private String fileSize;
    private boolean fileRead;
    private ConstraintLayout rootLayout;
    private boolean fromNotificationCenter;
    private boolean fromOnboarding;
    private FloatingActionButton fab;
    private ImageView ttsButton;
    private FrameLayout attachmentContainer;
    private String moduleId;
    private boolean viewCounted = false;
    private boolean fromHomeScreen;
    /**
     * Loaded from the broadcast in loadBroadcastData.
     */
    private boolean sharingEnabled = true;

    /**
     * Called from the save callback in saveAnnouncements once for each Announcement that
     * ContentSyncHelper stores. size is the number of items in the response array.
     */
    private void handleAnnouncement(BaseBroadcast mBaseBroadcast, int size) {

        Universal object = new Universal();
        // The caller only passes objects that passed an instanceof Announcement check, so this
        // cast cannot fail.
        Announcement announcementObject = (Announcement)mBaseBroadcast;
        object.setCommonProperties(announcementObject);
        // Comments are stored in their string form, not as the structured value the announcement
        // returns.
        object.setBroadcastComments(announcementObject.getBroadcastComments().toString());
        object.setTotalBroadcastComments(announcementObject.getTotalBroadcastComments());
        object.setRecentComment(announcementObject.getRecentComment());

        // Once the server copy is stored, the broadcast is marked read and the options menu is
        // redrawn.
        refreshReadState();
    }

    /**
     * Created in requestStoragePermission during onCreate. onActivityResult,
     * onRequestPermissionsResult and the Request button of the explanation dialog all call it
     * without a null check, so it must be set by then.
     */
    private PermissionHelper mPermissionHelper;
    /**
     * Requests write access to external storage without forcing acceptance. The outcome returns
     * through the onPermission callbacks below; a grant re-runs getIntentData.
     */
    private void requestStoragePermission() {
        try {
            mPermissionHelper = PermissionHelper.getInstance(this);
            mPermissionHelper
                    .setForceAccepting(false)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Starts a FileDownloadTask for the selected file when the device is online. The download
     * button stays visible while the task runs and is hidden only after a successful download
     * whose file exists. If fileSize is null or not numeric, Long.parseLong throws, the outer
     * catch logs it and no download starts.
     */
    private void downloadFile() {
        try {
            if (AppUtils.isNetworkConnected()) {
                // With no local path stored, the remote URL is passed as the destination argument,
                // so the task never receives an empty path string.
                if (TextUtils.isEmpty(filePath)) {
                    filePath = remoteUrl;
                }
                FileDownloadTask downloadTask = new FileDownloadTask(DocDetailActivityTest.this,
                        false, false,
                        remoteUrl,
                        filePath,
                        3,
                        Long.parseLong(fileSize),
                        TAG);
                downloadTask.execute();
                downloadButton.setVisibility(View.VISIBLE);
                downloadTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadComplete(boolean downloadSuccessful, String path) {
                        if (downloadSuccessful) {
                            // The path reported by the task becomes the selected file's path,
                            // which later file taps and checkIfFileExists use.
                            filePath = path;
                            // A success flag alone is not enough: the file must also exist at the
                            // reported path, otherwise the user is asked to download again.
                            if (checkIfFileExists(filePath)) {
                                downloadButton.setVisibility(View.GONE);
                            } else {
                                downloadButton.setVisibility(View.VISIBLE);
                                ActivityUtils.showToast(DocDetailActivityTest.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                            }
                        } else {
                            downloadButton.setVisibility(View.VISIBLE);
                            ActivityUtils.showToast(DocDetailActivityTest.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                        }

                    }
                });
            } else {
                // When offline, the button stays visible so the user can retry once connected, and
                // an alert explains why nothing happened.
                downloadButton.setVisibility(View.VISIBLE);
                ActivityUtils.showAlert(this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download_offline)));
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Downloads the file for the newly chosen language after a chip tap. Unlike downloadFile, it
     * does not touch the download button. On a successful download that reports a non-empty path,
     * it marks that language's file as default in the database, moves the chip highlight and shows
     * the file name.
     */
    private void openFile() {
        if (AppUtils.isNetworkConnected()) {
            if (TextUtils.isEmpty(filePath)) {
                filePath = remoteUrl;
            }
            FileDownloadTask downloadTask = new FileDownloadTask(DocDetailActivityTest.this,
                    false, false,
                    remoteUrl,
                    filePath,
                    3,
                    Long.parseLong(fileSize),
                    TAG);
            downloadTask.execute();
            downloadTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                @Override
                public void onDownloadComplete(boolean downloadSuccessful, String path) {
                    if (downloadSuccessful) {
                        filePath = path;
                        if (!TextUtils.isEmpty(filePath)) {
                            updateDefaultFileFlags();
                            refreshSelectedChip();
                            // The label shows only the last path segment, for example "report.doc"
                            // for ".../files/report.doc".
                            fileNameView.setText(AppUtils.getLastPathSegment(filePath));
                        }
                    }
                }
            });
        } else {
            // When offline, the message appears in a bottom sheet anchored to snackbarHolder
            // instead of a toast.
            AppUtils.showBottomSheet(DocDetailActivityTest.this, snackbarHolder, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), DialogConstants.MESSAGE_STYLE);
        }


    }


    /**
     * Requests this broadcast from the server with module, broadcast and user id as path segments;
     * module "12", broadcast "345" and user "u1" give ".../broadcast/12/345/u1". A valid response
     * goes to parseResponse. An invalid response, a failure inside the listener or being offline
     * only marks the broadcast read.
     */
    private void fetchBroadcastDetail() {
        try{
            if(AppUtils.isNetworkConnected()){
                String url = "https://broadcast.example/api/broadcast/"
                        + this.moduleId
                        + "/" + this.broadcastId
                        + "/" + ApplicationLoader.getInstance().getAppComponent().getUserId();


                String loaderText = getString(R.string.app_please_wait_your_broadcast_is_loading);
                ApiRequestTask apiRequestTask = new ApiRequestTask(this, true, loaderText, null, url,0, TAG);
                apiRequestTask.setOnResponseListener(responseData -> {
                    try{
                        if(AppUtils.isModuleValidSafely(responseData)){
                            parseResponse(responseData);
                        }
                        else{
                            refreshReadState();
                        }
                    }
                    catch (Exception exception){
                        refreshReadState();
                        Logger.logException(TAG,exception);
                    }
                });
                apiRequestTask.execute();
            }
            else {
                refreshReadState();
            }
        }
        catch (Exception exception){
            Logger.logException(TAG,exception);
        }
    }

    /**
     * Copies the broadcast's display fields, builds the per-language file lists, then lets the
     * newest local row override counts, read and like state, and finally fills the views. If
     * broadcast is null it returns early and the views stay unfilled.
     */
    private void loadBroadcastData() {
        if (broadcast == null) {
            return;
        }
        this.title = broadcast.getTitle();
        this.description = broadcast.getDescription();
        this.liked = broadcast.getIsLike();
        this.sharingEnabled = broadcast.getIsSharingEnabled();
        // Sets the inherited comment flag. onCreate calls this method before initCommentUi, so the
        // comment UI sees the broadcast's setting.
        super.isCommentEnable = broadcast.getIsCommentEnabled();
        this.likeCount = broadcast.getLikeCount();
        this.viewCount = broadcast.getViewCount();
        this.link = broadcast.getLink();
        this.authorName = broadcast.getBy();
        this.sentDate = broadcast.getSentDate();
        this.sentTime = broadcast.getSentTime();
        this.read = broadcast.getIsRead();
        this.actionUrl = broadcast.getActionURL();
        ArrayList<FileInfo> fileInfoList = broadcast.getmArrayListFileInfo();

        // Null FileInfo entries are skipped, so the lists hold only non-null entries. The
        // first-file fields are set only when entry 0 itself is non-null.
        if (fileInfoList != null) {
            for (int i = 0; i < fileInfoList.size(); i++) {
                FileInfo fileInfo = fileInfoList.get(i);
                if (fileInfo != null) {
                    remoteUrls.add(fileInfo.getRemoteURL());
                    filePaths.add(fileInfo.getRemoteURLPath());
                    fileSizes.add(fileInfo.getSize());
                    languages.add(fileInfo.getLanguage());
                    // Entry 0 is the initial selection. For files in "en" and "hi", language
                    // becomes "en", both languages get chips and the "en" chip is highlighted.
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
        // context comes from bindViews, so this query fails if bindViews has not run. Rows are
        // ordered by _id descending, so the first row read is the most recently inserted one for
        // this module and broadcast.
        Cursor broadCursor = context.getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                "_moduleid" + "=?" + " AND " + "_broadcastid" + "=?",
                new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)},
                "_id" + " DESC");
        if (broadCursor != null && broadCursor.getCount() > 0) {
            ArrayList<Universal> broadcastArrayList = Universal.retrieveFromDatabase(broadCursor);
            if (broadcastArrayList.size() > 0) {
                // Local values win over the parcel, so a like or read recorded on this device
                // after the parcel was built still shows.
                Universal b = broadcastArrayList.get(0);
                likeCount = b.getLikeCount();
                viewCount = b.getViewCount();
                read = b.getIsRead();
                liked = b.getIsLike();
            }
        }
        if (broadCursor != null) {
            broadCursor.close();
        }


        // populateViews reads every field assigned above, so it has to run last.
        populateViews();
    }

    // marks the file of the selected language as the default one for this broadcast
    private void updateDefaultFileFlags() {
        // Clears the default flag on every file row of this broadcast, then sets it on the rows
        // whose language matches. Reversing the two updates would clear the new default again. A
        // null category throws here. Any category other than the two named ones uses the training
        // file table.
        if (category.equalsIgnoreCase("dortevex")) {
            ContentValues values = new ContentValues();
            values.put("_dortevex_file_is_default", "false");

            getContentResolver().update(DortevexFileContract.CONTENT_URI, values, "_dortevex_id=?",
                    new String[]{broadcastId});

            ContentValues defaultValues = new ContentValues();
            defaultValues.put("_dortevex_file_is_default", "true");

            getContentResolver().update(DortevexFileContract.CONTENT_URI, defaultValues, "_dortevex_id=?  AND _dortevex_file_lang=?",
                    new String[]{broadcastId, language});

        } else if (category.equalsIgnoreCase("TargetedNotification")) {
            ContentValues values = new ContentValues();
            values.put("_target_file_is_default", "false");

            getContentResolver().update(TargetFileContract.CONTENT_URI, values, "_target_id=?",
                    new String[]{broadcastId});

            ContentValues defaultValues = new ContentValues();
            defaultValues.put("_target_file_is_default", "true");

            getContentResolver().update(TargetFileContract.CONTENT_URI, defaultValues, "_target_id=?  AND _target_file_lang=?",
                    new String[]{broadcastId, language});

        } else {
            ContentValues values = new ContentValues();
            values.put("_training_file_is_default", "false");
            getContentResolver().update(TrainingFileContract.CONTENT_URI, values, "_training_id=?",
                    new String[]{broadcastId});

            ContentValues defaultValues = new ContentValues();
            defaultValues.put("_training_file_is_default", "true");

            getContentResolver().update(TrainingFileContract.CONTENT_URI, defaultValues, "_training_id=?  AND _training_file_lang=?",
                    new String[]{broadcastId, language});
        }
    }

    /**
     * Stores fresh counts from the server and shows them. A null argument skips that count
     * entirely. For a category other than the three named ones no table is updated, but the text
     * is still set. For example, viewCounts "120" with seenNo null updates only the view column
     * and viewCountView.
     */
    private void updateCounts(String viewCounts, String seenNo) {
        if (viewCounts != null) {
            ContentValues countCv = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                countCv.put("_dortevex_view_count", viewCounts);
                getContentResolver().update(DortevexContract.CONTENT_URI, countCv, "_dortevex_id=?",
                        new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                countCv.put("_target_view_count", viewCounts);
                getContentResolver().update(TargetedContract.CONTENT_URI, countCv, "_target_id=?",
                        new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                countCv.put("_training_view_count", viewCounts);
                getContentResolver().update(TrainingContract.CONTENT_URI, countCv, "_training_id=?",
                        new String[]{broadcastId});
            }
            viewCountView.setText(viewCounts);
        }
        if (seenNo != null) {
            ContentValues countCv = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                countCv.put("_dortevex_seen_no", seenNo);
                getContentResolver().update(DortevexContract.CONTENT_URI, countCv, "_dortevex_id=?",
                        new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                countCv.put("_target_seen_no", seenNo);
                getContentResolver().update(TargetedContract.CONTENT_URI, countCv, "_target_id=?",
                        new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                countCv.put("_training_seen_no", seenNo);
                getContentResolver().update(TrainingContract.CONTENT_URI, countCv, "_training_id=?",
                        new String[]{broadcastId});
            }
            // The seen number is shown in likeCountView.
            likeCountView.setText(seenNo);
        }
    }

    /**
     * Called from a download callback, so the chip updates are posted to the UI thread. It finds
     * the first language equal to the current one, ignoring case, resets every chip and then
     * highlights that one. With no match the chips are left unchanged.
     */
    private void refreshSelectedChip() {
        try {

            ActivityUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int selectedPos = -1;
                    for (int j = 0; j < languages.size(); j++) {
                        // language.equalsIgnoreCase throws if language is null. The surrounding
                        // try only covers the posting of the Runnable, not its execution.
                        if (language.equalsIgnoreCase((String) languages.get(j))) {
                            selectedPos = j;
                            break;
                        }
                    }
                    if (selectedPos != -1) {
                        for (int j = 0; j < languages.size(); j++) {
                            ChipsLayout selectedChip = (ChipsLayout) chipsLayout.getChildAt(j);
                            selectedChip.setDrawable(R.drawable.shape_bg_chip);
                        }
                        ChipsLayout selectedChip = (ChipsLayout) chipsLayout.getChildAt(selectedPos);
                        selectedChip.setDrawable(R.drawable.shape_bg_chip_selected);
                    }
                }
            });

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Writes the read flag, then invalidates the options menu so it is rebuilt with the new state.
     */
    private void refreshReadState() {
        markAsRead();
        supportInvalidateOptionsMenu();
    }

    /**
     * Upserts _isread=true keyed by broadcast and module id. On the first open from a notification
     * of an unread broadcast, the shown view count is raised by one.
     */
    private void markAsRead() {
        try {
            ContentValues readCv = new ContentValues();
            readCv.put("_isread", String.valueOf(true));
            readCv.put("_broadcastid", broadcastId);
            readCv.put("_moduleid", moduleId);
            try {
                // first open from a notification counts as one more view
                if (!read && (fromNotification || fromNotificationCenter) && !TextUtils.isEmpty(viewCount)) {
                    int views = Integer.parseInt(AppUtils.formatCount(viewCount)) + 1;
                    // Only the label changes; the stored view count is not updated here.
                    viewCountView.setText(String.valueOf(views));
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
            ContentDbManager.getInstance().upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI, readCv, false, "", null);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Must run first in onCreate: it binds all views, sets context for the database query in
     * loadBroadcastData and reads the theme id.
     */
    private void bindViews() {
        rootLayout = findViewById(R.id.rootLayout);
        snackbarHolder = findViewById(R.id.snackBarHolder);

        avatarView = findViewById(R.id.avatarView);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        chipsContainer = findViewById(R.id.chipsContainer);
        chipsLayout = findViewById(R.id.chipsLayout);
        typeView = findViewById(R.id.typeView);
        downloadButton = findViewById(R.id.downloadButton);
        titleView = findViewById(R.id.titleView);
        authorView = findViewById(R.id.authorView);
        dateView = findViewById(R.id.dateView);
        descriptionView = findViewById(R.id.descriptionView);
        viewCountView = findViewById(R.id.viewCountView);
        likeCountView = findViewById(R.id.likeCountView);
        pageCountView = findViewById(R.id.pageCountView);
        fileNameView = findViewById(R.id.fileNameView);
        thumbnailView = findViewById(R.id.thumbnailView);
        fileLayout = findViewById(R.id.fileLayout);
        infoTextView = findViewById(R.id.infoTextView);
        linkLayout = findViewById(R.id.linkLayout);
        scrollView = findViewById(R.id.scrollView);

        readMoreButton = findViewById(R.id.readMoreButton);
        attachmentContainer = findViewById(R.id.attachment_container);
        scrollToTopView = findViewById(R.id.scrollToTopView);
        context = this;
        themeId = ApplicationLoader.getInstance().getAppComponent().getThemeId();
        fab = findViewById(R.id.fab);
        ttsButton = findViewById(R.id.ttsButton);
        // The TTS button and the floating button both open the same bottom sheet with the
        // description text as currently displayed.
        ttsButton.setOnClickListener(v -> {
            TtsBottomSheet bottomSheet = TtsBottomSheet.Companion.newInstance(descriptionView.getText().toString());
            bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
        });
        // The floating button is shown only when AppUtils.isSupported() is true; otherwise its
        // layout visibility remains.
        if(AppUtils.isSupported()) {
            fab.setVisibility(View.VISIBLE);
        }
        fab.setOnClickListener(this::onFabClick);
    }

    /**
     * The info line is rendered from an HTML string resource. The toolbar is rebuilt with the like
     * state as loadBroadcastData left it.
     */
    private void setupToolbarAndInfo() {
        infoTextView.setText(Html.fromHtml(getResources().getString(R.string.min_news_notification_text)));
        initUiOfCommonToolbar(category, liked, broadcast.getHideStatsView());
    }

    /**
     * populateViews sets webLink from a non-empty action URL, else from the broadcast's link.
     */
    private void openWebLink() {
        // Opens the in-app web view with category, module id and webLink. If populateViews never
        // set webLink, the empty initial value is passed.
        try {
            Intent showWebLink = new Intent(DocDetailActivityTest.this, NewWebViewActivity.class);
            showWebLink.putExtra("category", category);
            showWebLink.putExtra("moduleId", moduleId);
            showWebLink.putExtra("activityTitle", "open");
            showWebLink.putExtra("link", webLink);
            startActivity(showWebLink);
            ActivityUtils.animateEnter(this);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Wraps the raw response and logs its data part; an empty "[]" data array is only logged. A
     * response that passes the module check is handed on as JSON text for storage. Any exception
     * marks the broadcast read instead.
     */
    private void parseResponse(String response) {
        try {
            JsonObject2 jsonObject2 = new JsonObject2(response);
            JsonObject mJsonObject = AppUtils.parseJsonObject(jsonObject2);
            ApiResponse apiResponse = new ApiResponse();
            apiResponse.dataSetter(mJsonObject);
            Logger.log(TAG, "parseResponseData " + apiResponse.getData());
            if (apiResponse.getData().equalsIgnoreCase("[]")) {
                Logger.log(TAG, "Null completionListener listener detected");
            }
            if (AppUtils.isModuleValidSafely(response)) {
                saveAnnouncements(jsonObject2.toString());
            }

        } catch (Exception e) {
            refreshReadState();
            Logger.logException(TAG, e);
        }
    }

    /**
     * Parses the response's data array and stores each item with a known content type through
     * ContentSyncHelper, then saves the response meta settings for this module. An exception in
     * one item aborts the rest of the loop and also skips the meta save.
     */
    private void saveAnnouncements(String response) {
        try {


            if (AppUtils.isModuleValidSafely(response)) {
                ApiResponse apiResponse = new ApiResponse();
                apiResponse.dataSetter(JsonParser.parseString(response).getAsJsonObject());
                try {
                    final JsonArray array = JsonParser.parseString(apiResponse.getData()).getAsJsonArray();

                    final ContentResolver contentResolver = ApplicationLoader.getAppContext().getContentResolver();
                    for (int h = 0; h < array.size(); h++) {
                        JsonObject object = array.get(h).getAsJsonObject();
                        String contentType = "";
                        // A missing or JSON-null "Type" leaves contentType empty, and the item is
                        // skipped.
                        if (object.has("Type") && !object.get("Type").isJsonNull()) {
                            contentType = object.get("Type").getAsString();
                        }
                        if (!TextUtils.isEmpty(contentType)) {
                            int announcementType = AppUtils.getContentTypeId(contentType);
                            // Only type ids 0 to 6, 8 and 9 are stored; any other id, for example
                            // 7, is skipped.
                            if (announcementType == 8
                                    || announcementType == 0
                                    || announcementType == 1
                                    || announcementType == 2
                                    || announcementType == 4
                                    || announcementType == 3
                                    || announcementType == 5
                                    || announcementType == 6
                                    || announcementType == 9) {
                                ContentSyncHelper.saveAnnouncement(object, contentResolver, new DatabaseListener() {
                                    @Override
                                    public void onCompleteAction(Object response) {
                                        if (response instanceof Announcement) {
                                            handleAnnouncement((Announcement) response, array.size());
                                        }
                                    }
                                });
                            }
                        }
                    }
                    // Runs after the loop however many items were stored, even none, as long as no
                    // exception occurred.
                    ContentSyncHelper.saveResponseSettings(JsonParser.parseString(apiResponse.getMeta()).getAsJsonObject(), moduleId);
                } catch (Exception e) {
                    Logger.logException(TAG, e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches fresh view and seen counts for this broadcast and category. When offline, the
     * spinner is stopped at once and nothing is requested.
     */
    private void refreshData() {
        if (AppUtils.isNetworkConnected()) {
            // Online, the refreshing indicator is cleared only from the view count callback.
            if (!swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(true);
            }
            // updateCounts runs in the listener, which writes the counts to the category table and
            // updates both counters before stopping the spinner.
            ViewCountsTask viewCountsTask = new ViewCountsTask(DocDetailActivityTest.this, broadcastId, category, TAG);
            viewCountsTask.execute();
            viewCountsTask.setViewCountsListener(new ViewCountsTask.ViewCountsListener() {
                @Override
                public void onViewCountsReceived(String viewCounts, String seenNo) {
                    updateCounts(viewCounts, seenNo);
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Zooms the file card in over 500 ms when the screen opens. Failures are only logged.
     */
    private void playEntranceAnimation() {
        try {
            YoYo.with(Techniques.ZoomIn)
                    .duration(500)
                    .playOn(fileLayout);
        } catch (Exception e) {
            Logger.log(TAG, e.toString());
        }
    }

    private void populateViews() {
        try {
            // The toolbar is rebuilt here too, using the like state that loadBroadcastData just
            // took from the database.
            initUiOfCommonToolbar(category, liked, broadcast.getHideStatsView());
            titleView.setText(title);
            descriptionView.setText(description);
            AppUtils.applyTextStyle(titleView);

            // Counts are formatted only when present; empty values leave the views' existing text.
            if (!TextUtils.isEmpty(likeCount)) {
                likeCountView.setText(AppUtils.formatCount(likeCount));
            }

            if (!TextUtils.isEmpty(viewCount)) {
                viewCountView.setText(AppUtils.formatCount(viewCount));
            }

            // Only the text before the first hyphen is shown. Colons are removed, and whitespace
            // is trimmed and collapsed only when a colon was present. For example, "Sent by :
            // Team   A - Ops" shows "Sent by Team A". A name without a hyphen is shown whole.
            if (!TextUtils.isEmpty(authorName)) {
                String[] array = authorName.split("-");
                if (array[0].contains(":")) {
                    array[0] = array[0].replace(":", "");
                    array[0] = array[0].trim()
                            .replaceAll("\\s+", " ");
                }
                authorView.setText(array[0]);
            }
            if (!fromOnboarding) {
                // The date comes from the broadcast's Unix timestamp. A null or non-numeric value
                // throws here, and the catch skips everything below, including the file download
                // and the read report.
                dateView.setText(AppUtils.formatDate(Long.parseLong(broadcast.getUnixTimestamp())));
                avatarView.setVisibility(View.VISIBLE);
                dateView.setVisibility(View.VISIBLE);
            } else {
                avatarView.setVisibility(View.GONE);
                dateView.setVisibility(View.GONE);
            }
            // An empty link hides the link row; otherwise it keeps its layout visibility.
            if (TextUtils.isEmpty(link)) {
                linkLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(fileName)) {
                fileNameView.setText(fileName);
            } else {
                fileNameView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(pageCount)) {
                pageCountView.setText(pageCount);
                pageCountView.setVisibility(View.GONE);
            } else {
                pageCountView.setVisibility(View.GONE);
            }

            // A liked broadcast shows a filled heart in the primary colour. An unliked one keeps
            // the layout's default look.
            if (liked) {
                likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart_svg, 0, 0, 0);
                likeCountView.setTextColor(getResources().getColor(R.color.colorPrimary));
                liked = true;
            }
            // Targeted notifications, and broadcasts that hide stats, show neither counter.
            if (category.equalsIgnoreCase("TargetedNotification") || broadcast.getHideStatsView()) {
                likeCountView.setVisibility(View.GONE);
                viewCountView.setVisibility(View.GONE);
            }
            // Language chips appear only when there are at least two languages; with one or none
            // the chip row is hidden.
            if (languages != null && languages.size() > 1) {
                addLanguageChips(languages);
            } else {
                chipsContainer.setVisibility(View.GONE);
            }

            // The file is fetched automatically when the screen opens if no local copy exists.
            if (!checkIfFileExists(filePath)) {
                downloadFile();
            }

            // With an action URL, the scroll view gets a 250 px bottom margin and the floating
            // button moves up so neither sits under the read-more button.
            if (!TextUtils.isEmpty(actionUrl)) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 250);
                scrollView.setLayoutParams(params);
                readMoreButton.setVisibility(View.VISIBLE);


                ViewGroup.MarginLayoutParams mlp;
                mlp = (ViewGroup.MarginLayoutParams) fab.getLayoutParams();

                float bottomMarginInDp = 64;  // Set the desired bottom margin in dp
                // 64 dp is converted to pixels for the screen density; at density 2.0 that gives
                // 128 px.
                int bottomMarginInPx = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        bottomMarginInDp,
                        fab.getResources().getDisplayMetrics()
                );
                mlp.bottomMargin = bottomMarginInPx;

                fab.setLayoutParams(mlp);

                // the action URL may carry the button label after the "@@" separator
                if (actionUrl.contains("@@")) {
                    // The limit -1 keeps trailing empty parts, so index 1 always exists once "@@"
                    // is present. "url@@Apply" gives webLink "url" and the label "Apply"; "url@@"
                    // gives an empty label.
                    String[] array = actionUrl.split("@@", -1);
                    webLink = array[0];
                    readMoreButton.setText(array[1]);
                } else {
                    webLink = actionUrl;
                    readMoreButton.setText("Read More");
                }
            } else {
                readMoreButton.setVisibility(View.GONE);
                // Without an action URL, both the link row and openWebLink use the broadcast's
                // link.
                webLink = link;
            }

            // The read stat is sent only for broadcasts that are not archived, and only when
            // validReadCall allows it for the current read flag. The event below is tracked on
            // every call.
            if (broadcast != null && !broadcast.getIsArchived()) {
                if  (validReadCall(read)) {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId,
                            moduleId,
                            category,
                            Actions.getInstance().getRead(),
                            "");
                }
            }

            EventTracker.track(EventTracker.buildEvent(
                    moduleId,
                    category,
                    Actions.getInstance().getRead(),
                    broadcastId,
                    title));
            // Onboarding broadcasts get a fixed toolbar title instead of the module name.
            if (!fromOnboarding) {
                toolbarTitle.setText(AppUtils.getModuleName(moduleId));
            } else {
                toolbarTitle.setText("Onboarding Announcement");
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Adds one chip per language, in list order, so chip index equals list index. All chips share
     * one LayoutParams with 2 px margins. The chip for the current language is drawn selected.
     */
    private void addLanguageChips(ArrayList languageList) {
        chipsContainer.setVisibility(View.VISIBLE);
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(2, 2, 2, 2);

        for (int i = 0; i < languageList.size(); i++) {
            ChipsLayout chipsLayout = new ChipsLayout(this);
            if (((String) languageList.get(i)).equalsIgnoreCase(language)) {
                chipsLayout.setDrawable(R.drawable.shape_bg_chip_selected);

            } else {
                chipsLayout.setDrawable(R.drawable.shape_bg_chip);
            }
            chipsLayout.setText((String) languageList.get(i));
            chipsLayout.setLayoutParams(layoutParams);

            // A copy of i that the click listener can capture.
            int position = i;
            chipsLayout.getChipLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected language does nothing. Any other chip switches
                    // language, points the file fields at that index and downloads that file.
                    if (!((String) languageList.get(position)).equalsIgnoreCase(language)) {
                        language = (String) languageList.get(position);
                        selectFile(position);
                        openFile();
                    }
                }
            });

            // this.chipsLayout is the FlowLayout field; the local chip variable above shadows the
            // name.
            this.chipsLayout.addView(chipsLayout);
        }
    }

    /**
     * Adds a material ripple to the download button; failures are only logged.
     */
    private void setRippleOnDownload() {
        try {
            setMaterialRippleOnView(downloadButton);
        } catch (Exception e) {
            Logger.log(TAG, e.toString());
        }
    }

    /**
     * Attaches the click handlers for the toolbar icons, file card, link row, like counter,
     * download, back and read-more buttons. An archived broadcast ignores the like icon, the share
     * menu and the like counter.
     */
    private void setClickListeners() {
        try {
            actionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        if (broadcast != null && broadcast.getIsArchived()) {
                            return;
                        }
                        likeCountView.performClick();

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
            menuIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        if (broadcast != null && broadcast.getIsArchived()) {
                            return;
                        }
                        // Managed dialog id 0; onCreateDialog builds the share dialog for it.
                        showDialog(0);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
            badgeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        toggleBottomSheet(broadcast, true);


                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });

            // When the file is missing, a tap only starts the download. Otherwise it reports a
            // view once, tracks the event, opens the file and updates the file-read state.
            fileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkIfFileExists(filePath)) {
                        downloadFile();
                        return;
                    } else {
                        if (broadcast != null && !broadcast.getIsArchived()) {
                            // Setting read to true after the report means later taps pass true
                            // into validViewCall.
                            if  (validViewCall(read)) {
                                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId,
                                        moduleId,
                                        category,
                                        Actions.getInstance().getView(),
                                        "");
                                read = true;
                            }
                        }
                        EventTracker.track(EventTracker.buildEvent(
                                moduleId,
                                category,
                                Actions.getInstance().getView(),
                                broadcastId,
                                title));
                    }

                    // The file is checked again before opening. If it is gone, only the download
                    // button is shown.
                    if (checkIfFileExists(filePath)) {
                        // Opens the file with a Word document MIME type and a preferred viewer
                        // package name.
                        FileOpener.openFile(DocDetailActivityTest.this, filePath, "application/msword", "com.microsoft.office.officehubrow");
                    } else {
                        downloadButton.setVisibility(View.VISIBLE);
                    }

                    // The returned flag is stored, so the next tap passes the updated file-read
                    // state.
                    fileRead = updateFileReadToApi(broadcast, fileId, fileName, fileRead, "doc");


                }
            });

            // Opens the web link and reports a link stat on every tap, whether or not the page
            // opens.
            linkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebLink();
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId,
                            moduleId,
                            category,
                            Actions.getInstance().getLink(),
                            "");
                }
            });

            // The like and unlike handling lives here; actionIcon delegates to this view. An
            // archived broadcast ignores the tap. A likeCount that is empty or not an integer
            // makes parseInt throw, and the catch leaves every value unchanged.
            likeCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        if (broadcast != null && broadcast.getIsArchived()) {
                            return;
                        }
                        if (!liked) {
                            // Liking adds one to the count, unless containsUnitSuffix rejects the
                            // new value, in which case the count string is kept as is; for example
                            // "9" becomes "10". The like state and count are then upserted to the
                            // broadcast table, shown, reported and tracked.
                            if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) + 1))) {
                                likeCount = String.valueOf(Integer.parseInt(likeCount) + 1);
                            }
                            ContentValues likeCv = new ContentValues();
                            likeCv.put("_moduleid", broadcast.getModuleID());
                            likeCv.put("_broadcastid", broadcast.getBroadcastID());
                            likeCv.put("_islike", String.valueOf(true));
                            likeCv.put("_likecount", likeCount);
                            ContentDbManager.getInstance().upsertValues(DocDetailActivityTest.this, getContentResolver(), BroadcastContract.CONTENT_URI, likeCv, false, "", null);
                            liked = true;
                            likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart_svg, 0, 0, 0);
                            likeCountView.setText(likeCount);
                            likeCountView.setTextColor(getResources().getColor(R.color.colorPrimary));

                            BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId,
                                    moduleId,
                                    category,
                                    Actions.getInstance().getLike(),
                                    "");

                            EventTracker.track(EventTracker.buildEvent(
                                    moduleId,
                                    category,
                                    Actions.getInstance().getLike(),
                                    broadcastId,
                                    title));

                            BaseActivity activity = DocDetailActivityTest.this;
                            activity.showEmojiLike(activity, R.drawable.ic_heart_svg);

                        } else if (liked) {
                            // Unliking subtracts one but never goes below zero: "10" becomes "9",
                            // and "0" stays "0". The revocation goes to revokeAction rather than a
                            // new report.
                            if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) - 1))) {
                                likeCount = String.valueOf((Integer.parseInt(likeCount) - 1) < 0 ? 0 : Integer.parseInt(likeCount) - 1);
                            }
                            ContentValues unlikeCv = new ContentValues();
                            unlikeCv.put("_moduleid", broadcast.getModuleID());
                            unlikeCv.put("_broadcastid", broadcast.getBroadcastID());
                            unlikeCv.put("_islike", String.valueOf(false));
                            unlikeCv.put("_likecount", likeCount);
                            ContentDbManager.getInstance().upsertValues(DocDetailActivityTest.this, getContentResolver(), BroadcastContract.CONTENT_URI, unlikeCv, false, "", null);
                            liked = false;
                            likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart_outline_svg, 0, 0, 0);
                            likeCountView.setText(likeCount);
                            likeCountView.setTextColor(getResources().getColor(R.color.textColorTertiary));

                            BroadcastStatsReporter.revokeAction(broadcastId,
                                    moduleId,
                                    category,
                                    Actions.getInstance().getLike(),
                                    "");

                        }
                        // The toolbar heart mirrors the new state, and the menu is invalidated so
                        // it is rebuilt.
                        if (liked) {
                            actionIcon.setImageResource(R.drawable.ic_heart_filled_svg);
                        } else {
                            actionIcon.setImageResource(R.drawable.ic_heart_outline_svg);
                        }
                        DocDetailActivityTest.this.supportInvalidateOptionsMenu();
                    } catch (Exception exception) {
                        Logger.logException(TAG, exception);
                    }
                }
            });

            // Starts the same download as opening the screen does when the file is missing.
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadFile();
                }
            });
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DocDetailActivityTest.this.finish();
                    ActivityUtils.animateExit(DocDetailActivityTest.this);
                    DocDetailActivityTest.this.onBackPressed();
                }
            });
            // When offline, a toast is shown instead of the page. The action-button stat is
            // reported either way.
            readMoreButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        if (!AppUtils.isNetworkConnected()) {
                            ActivityUtils.showToast(DocDetailActivityTest.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)));
                        } else {
                            openWebLink();
                        }

                        BroadcastStatsReporter.reportBroadcastStatByLookup(
                                broadcastId,
                                moduleId,
                                category,
                                Actions.getInstance().getActionButtonClicked(),
                                "");
                    } catch (Exception exception) {
                        Logger.logException(TAG, exception);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Shows the scroll-to-top view when the content is taller than the viewport, and updates it
     * while the user scrolls.
     */
    private void setupScrollListener() {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so the height check runs
                        // once after the first layout.
                        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // A NestedScrollView hosts a single direct child, so child 0 is the full
                        // content; it overflows when it is taller than the viewport.
                        if (scrollView.getChildAt(0).getHeight()
                                > scrollView.getHeight()) {
                            scrollToTopView.setVisibility(View.VISIBLE);
                            scrollToTopView.setVisibility(View.VISIBLE);
                        }
                    }
                });


        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                          int oldScrollX, int oldScrollY) {
                boolean allowUpScroll = scrollView.canScrollVertically(-1);
                boolean allowDownScroll = scrollView.canScrollVertically(1);
                scrollToTopView.setVisibility(allowUpScroll ? View.VISIBLE : View.GONE);
                scrollToTopView.setVisibility(allowDownScroll ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Five colours that the refresh spinner cycles through.
     */
    private void setSchemeColors() {
        swipeRefresh.setColorSchemeColors(Color.parseColor("#FD3F1F"), Color.parseColor("#FFCD00"),
                Color.parseColor("#8F46AD"), Color.parseColor("#02B86B"), Color.parseColor("#008CED"));
    }

    /**
     * A pull-to-refresh reloads only the counts, through reloadData and then refreshData.
     */
    private void setRefreshListener() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    /**
     * Setup steps run after the views and broadcast data exist: ripple, click handlers, toolbar
     * options, refresh listener.
     */
    private void setupUi() {
        setRippleOnDownload();
        setClickListeners();
        setToolBarOption();
        setRefreshListener();
    }

    private void reloadData() {
        refreshData();
    }

    /**
     * Reads ids, flags and the broadcast parcel from the intent. Without "universal_object" the
     * screen finishes. When present, the parcel's broadcast and module ids replace the plain
     * extras. Any exception also finishes the screen. onPermissionGranted calls this again, which
     * re-reads every extra and rebuilds the toolbar.
     */
    private void getIntentData() {
        intent = this.getIntent();
        if (intent != null) {
            try {
                broadcastId = intent.getStringExtra("id");
                category = intent.getStringExtra("category");

                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
                try {
                    moduleId = intent.getStringExtra("moduleId");
                } catch (Exception e) {
                    Logger.logException(TAG, e);
                }
                // The flag is read only when the extra exists, so fromOnboarding otherwise keeps
                // its current value.
                if (intent.hasExtra("is_from_onboarding")) {
                    fromOnboarding = intent.getBooleanExtra("is_from_onboarding", false);
                }
                if (intent.hasExtra("universal_object")) {
                    broadcast = intent.getParcelableExtra("universal_object");
                    broadcastId = broadcast.getBroadcastID();
                    moduleId = broadcast.getModuleID();
                } else {
                    finish();
                    ActivityUtils.animateExit(this);

                }

                if (intent.hasExtra("HomeScreen")) {
                    fromHomeScreen = intent.getBooleanExtra("HomeScreen", false);
                }
                // The toolbar is initialised with the module id, taken from the parcel when the
                // parcel exists.
                initToolBar(moduleId);
                if (intent.hasExtra("comingfrom")) {
                    int comingfrom = intent.getIntExtra("comingfrom", 0);
                    // The screen visit is recorded only when the "comingfrom" extra exists and the
                    // MixPanel singleton is available.
                    if(MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisitedDetails(moduleId, broadcast, comingfrom);
                    }
                }

            } catch (Exception e) {
                Logger.logException(TAG, e);
                finish();
                ActivityUtils.animateExit(this);
            }
        }
    }

    /**
     * position must be a valid index into the parallel lists; chip positions are. fileSize stays a
     * string until downloadFile or openFile parses it.
     */
    private void selectFile(int position) {
        remoteUrl = (String) remoteUrls.get(position);
        filePath = (String) filePaths.get(position);
        fileSize = (String) fileSizes.get(position);

    }

    /**
     * Builds the explanation dialog titled "<app name> requires <permission> permission". Its
     * Request button asks again through the permission helper.
     */
    public AlertDialog buildPermissionDialog(String permission){
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name) + " requires " + permission + " permission").create();
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Request" ,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mPermissionHelper.requestAfterExplanation(permission);
                    }
                });
        alertDialog.setMessage(getResources().getString(R.string.app_you_have_denied_some_permissions_message));
        return alertDialog;
    }

    /**
     * The shared text is the title, a blank line, the description, two blank lines and the share
     * suffix. The available share targets come from getShareActions.
     */
    public ShareDialog buildShareDialog() {
        String textToShare = title + "\n\n" + description + "\n\n\n" + getResources().getString(R.string.share_suffix);
        ShareDialog.ShareDialogBuilder builder =  new ShareDialog
                .ShareDialogBuilder(this)
                .setDefaults()
                .setTitle("Share To ");
        builder = getShareActions(builder, textToShare);
        return builder
                .setItemLayout(R.layout.dialog_share_item)
                .build();
    }

    /**
     * Opens the same text-to-speech sheet as the TTS button.
     */
    public final void onFabClick(View view) {
        TtsBottomSheet bottomSheet = TtsBottomSheet.Companion.newInstance(descriptionView.getText().toString());
        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
    }

    /**
     * Forwards the result so the permission helper can finish requests that went through a
     * settings screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPermissionHelper.onActivityForResult(requestCode);
    }

    /**
     * Builds the screen. The order of the setup calls matters because each one reads fields set by
     * the one before it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_detailss);
        WindowInsetsControllerCompat systemBarsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        systemBarsController.setAppearanceLightStatusBars(true);
        // setSecurity is applied before any content is loaded.
        setSecurity();
        getOnBackPressedDispatcher()
                .addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        try {
                            // Handle the back button event
                            if (fromNotification) {
                                Intent mainActivityIntent = new Intent(DocDetailActivityTest.this, MotherActivity.class);
                                startActivity(mainActivityIntent);
                            }
                            finish();
                            ActivityUtils.animateExit(DocDetailActivityTest.this);
                        } catch (Exception e) {
                            Logger.logException(TAG, e);
                            if (!isFinishing()) {
                                finish();
                            }
                        }
                    }
                });
        try {
            // bindViews provides views and context, getIntentData provides the broadcast, and
            // loadBroadcastData fills the fields and views from both; this order cannot be
            // changed.
            bindViews();
            getIntentData();
            loadBroadcastData();

            // Only opens from the home screen or a notification ask the server for a fresh copy.
            if (fromHomeScreen || fromNotification) {
                fetchBroadcastDetail();
            }
            // Runs after loadBroadcastData has set isCommentEnable.
            initCommentUi();
            requestStoragePermission();
            setupToolbarAndInfo();
            setupUi();
            setupScrollListener();
            playEntranceAnimation();
            setSchemeColors();
            toggleBottomSheet(broadcast, false);

            // When the MixPanel singleton is available, a notification open also records an "FCM
            // Clicked" action, and every open records an "Open" action and a click event.
            if(MixPanel.getInstance() != null) {
                if (fromNotification) {
                    MixPanel.getInstance().actionPerformed(broadcast.getBroadcastID() + " - " + broadcast.getTitle() + " - FCM Clicked",  null,
                            null, null, "", null,
                            null, null, null, null,
                            null, null,
                            broadcast.getBroadcastID() + " - " + broadcast.getTitle() + " - FCM Clicked", AppUtils.getModuleName(broadcast.getModuleID()), null);
                }

                MixPanel.getInstance().actionPerformed(broadcast.getBroadcastID() + " - " + broadcast.getTitle() + " - Open",  null,
                        null, null, "", null,
                        null, null, null, null,
                        null, null,
                        broadcast.getBroadcastID() + " - " + broadcast.getTitle() + " - Open", AppUtils.getModuleName(broadcast.getModuleID()), null);

                MixPanel.getInstance().broadcast_click_event(broadcast.getTitle(), AppUtils.getModuleName(broadcast.getModuleID()));
            }
            // Window insets are applied to the root layout last, after all views are set up.
            EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), rootLayout);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Activity's managed dialogs call this only when no dialog exists yet for the id. The share
     * stat and event are recorded here, and every id gets the share dialog.
     */
    @Override
    public Dialog onCreateDialog(int id, Bundle bundle) {
        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId,
                moduleId,
                category,
                Actions.getInstance().getShare(),
                "");
        EventTracker.track(EventTracker.buildEvent(
                moduleId,
                category,
                Actions.getInstance().getShare(),
                broadcastId,
                title));
        return buildShareDialog();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNoPermissionNeeded() {
    }

    /**
     * A grant re-reads the intent extras and rebuilds the toolbar.
     */
    @Override
    public void onPermissionGranted(String[] permissionName) {
        try {
            getIntentData();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onPermissionPreGranted(String permissionsName) {

    }

    /**
     * A declined request only shows a toast; the screen stays usable.
     */
    @Override
    public void onPermissionDeclined(String[] permissionName) {
        ActivityUtils.showToast(this, getString(R.string.app_you_have_denied_some_permissions));
    }

    /**
     * Shown when the helper decides the user needs a reason before the request is repeated.
     */
    @Override
    public void onPermissionNeedExplanation(String permissionName) {

        buildPermissionDialog(permissionName).show();
    }

    /**
     * A permanent decline also only shows the toast.
     */
    @Override
    public void onPermissionReallyDeclined(String permissionName) {
        ActivityUtils.showToast(this, getString(R.string.app_you_have_denied_some_permissions));
    }

    /**
     * Forwards the system result so the helper can call the matching onPermission callback.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The screen is tracked on every resume, not only on the first open.
            AnalyticsTracker.trackScreen("Doc Detail", this);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }


}
