/*
 * Shows one video announcement. It reads a Universal parcel and flags from the launching intent,
 * copies the parcel's fields and its per-language file lists into activity fields, and overlays
 * like count, view count, read and like state from the broadcast table before binding everything
 * to the views. onCreate sets the call order: getIntentData, bindViews, populateFromUniversal, an
 * optional server fetch, the comment UI, the storage permission request, then the listeners. The
 * fields fileUrl, filePath, fileSize and language hold the currently selected file.
 * populateFromUniversal fills them from the first file, language chips switch them through
 * selectFileAt, and the download, delete and full-screen actions read them. Server data, read
 * flags, likes, counts and default-language flags are written to content-provider tables chosen by
 * category.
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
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
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.beans.tar_noti.TargetNotificationModel;
import com.application.ui.activity.BroadcastCommentActivity;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.VideoFullScreenActivity;
import com.application.ui.activity.WebViewActivity;
import com.application.ui.adapter.tts.TtsBottomSheet;
import com.application.ui.view.ChipsLayout;
import com.application.ui.view.CircleImageView;
import com.application.ui.view.DiscreteSeekBar;
import com.application.ui.view.FlowLayout;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityUtils;
import androidx.core.content.ContextCompat;
import unnamed.AdManager;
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
import androidx.core.content.FileProvider;
import com.squareup.picasso.Picasso;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.DortevexContract;
import unnamed.DortevexFileContract;
import com.fastaccess.permission.base.PermissionHelper;
import unnamed.TableAdapter;
import unnamed.TargetFileContract;
import unnamed.TargetedContract;
import unnamed.TrainingContract;
import unnamed.TrainingFileContract;
import unnamed.ViewCountsTask;

/**
 * The toolbar views (actionIcon, menuIcon, badgeLayout, backIcon, toolbarTitle) and
 * isCommentEnable are not declared here, so they are inherited from BroadcastCommentActivity. The
 * same applies to helpers such as initToolBar, toggleBottomSheet, getShareActions and
 * showEmojiLike.
 */
public class VideoDetailActivityTest extends BroadcastCommentActivity {
    public static final String TAG = VideoDetailActivityTest.class.getSimpleName();

    public ConstraintLayout rootLayout;
    public CircleImageView avatarView;
    public FrameLayout contentFrame;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout languageContainer;
    public FlowLayout chipsLayout;
    public AppCompatTextView languageTitleView;
    public AppCompatImageView downloadButton;
    public AppCompatImageView deleteButton;
    public AppCompatTextView titleView;
    public AppCompatTextView authorView;
    public AppCompatTextView dateView;
    public AppCompatTextView descriptionView;
    public AppCompatTextView viewCountView;
    public AppCompatTextView likeButton;
    public AppCompatTextView durationView;
    public FrameLayout playerFrame;
    public FrameLayout thumbnailFrame;
    public ImageView playIcon;
    public ImageView fullScreenButton;
    public ShapeableImageView thumbnailView;
    public ImageView fullScreenIcon;
    public AppCompatTextView fileNameView;
    public AppCompatTextView totalTimeView;
    public AppCompatTextView currentTimeView;
    public DiscreteSeekBar seekBar;
    public View seekBarProgress;
    public LinearLayout seekBarLayout;
    public AppCompatTextView infoText;
    public LinearLayout linkLayout;
    public LinearLayout downloadLayout;
    public NestedScrollView scrollView;
    public AppCompatButton readMoreButton;
    public FrameLayout actionFrame;
    public View scrollIndicator;
    public FloatingActionButton fab;

    public Context context;
    public ImageView ttsButton;
    public PermissionHelper permissionHelper;
    /**
     * fileUrl, filePath, fileSize and language describe the file currently selected. fileSize
     * stays a string until a download parses it with Long.parseLong, so it must hold plain digits
     * at that point.
     */
    public String fileId, broadcastId, category, title, description, viewCount, likeCount, sentBy, link,
            fileUrl, filePath, thumbnailUrl, thumbnailPath, actionUrl, language, fileName, sentDate, sentTime,
            duration, fileSize, moduleId;
    public boolean isFileRead;
    public boolean isRead;
    public Intent intent;
    public int appLimit;
    public boolean isSharingEnabled = true;
    public boolean isLiked = false;
    /**
     * These four raw lists run in parallel: entry i of each comes from the same FileInfo, so one
     * chip position indexes all of them. Entries are cast to String when read, so anything stored
     * in them must be a String.
     */
    public final ArrayList languages = new ArrayList();
    public final ArrayList fileUrls = new ArrayList();
    public final ArrayList filePaths = new ArrayList();
    public final ArrayList fileSizes = new ArrayList();
    public boolean isFromNotification = false;
    /**
     * Set while binding, either from actionUrl or from link. It is read only by openWebView, so it
     * stays empty until bindDataToViews has run.
     */
    public String webLink = "";
    /**
     * Starts as an empty Universal and is replaced by the intent's parcel in getIntentData. Most
     * reads of it rely on that replacement having happened.
     */
    public Universal universal = new Universal();
    public boolean isFromNotificationCenter = false;
    public boolean isFromOnboarding = false;
    /**
     * Together with isFromNotification, this decides whether onCreate fetches fresh broadcast
     * details from the server.
     */
    public boolean isFromHomeScreen;
    public TargetNotificationModel targetNotificationModel;

    public RecyclerView tablesRecycler;
    public TableAdapter adapter;
    public LinearLayout tableContainer;
    public AppCompatTextView titleTv, headerTv, footerTv;
    /**
     * Computed at the end of getIntentData from the module name. bindViews reads it to hide the
     * fab and build the table views, so getIntentData has to run first.
     */
    public boolean isTargetedNotification = false;
    public boolean isProcessing = false;


    /**
     * The Universal built here is a local variable that shadows the field, so the screen's data
     * are not changed by it. The effect that reaches the rest of the class is refreshReadStatus,
     * which runs once for each Announcement that saveResponseData stores.
     */
    private void updateFromBroadcast(final BaseBroadcast baseBroadcast, final int arraySize) {

        Universal universal = new Universal();
        Announcement announcement = (Announcement) baseBroadcast;
        universal.setCommonProperties(announcement);
        universal.setBroadcastComments(announcement.getBroadcastComments().toString());
        universal.setTotalBroadcastComments(announcement.getTotalBroadcastComments());
        universal.setRecentComment(announcement.getRecentComment());
        refreshReadStatus();
    }

    private void loadDefaultFilePath() {
        try {
            // The lookup runs only when no path is known yet and both IDs are present. A path
            // already taken from the parcel is never overwritten here.
            if (TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(broadcastId) && !TextUtils.isEmpty(category)) {

                Cursor cursor = null;
                // Only the dortevex and training file tables are consulted here. Every category
                // other than "dortevex" goes to the training table, including
                // "TargetedNotification", whose default flag markDefaultFileLanguage writes to its
                // own table.
                if (category.equalsIgnoreCase("dortevex")) {
                    cursor = getContentResolver().query(DortevexFileContract.CONTENT_URI, null, "_dortevex_id=?",
                            new String[]{broadcastId}, "_id ASC");
                    // When the broadcast has no file rows, the loop is skipped and filePath keeps
                    // its empty value.
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();

                        do {
                            // Boolean.parseBoolean gives true only for the text "true" in any
                            // letter case. A row with null or any other text counts as not
                            // default. If several rows are flagged, the last one in _id order sets
                            // filePath.
                            boolean isDefault = Boolean.parseBoolean(
                                    cursor.getString(cursor.getColumnIndexOrThrow("_dortevex_file_is_default")));
                            if (isDefault) {
                                //this is default file path
                                filePath = cursor.getString(cursor.getColumnIndexOrThrow("_dortevex_file_path"));
                            }
                        } while (cursor.moveToNext());

                    }

                } else {
                    cursor = getContentResolver().query(TrainingFileContract.CONTENT_URI, null, "_training_id=?",
                            new String[]{broadcastId}, "_id ASC");
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();

                        do {
                            boolean isDefault = Boolean.parseBoolean(
                                    cursor.getString(cursor.getColumnIndexOrThrow("_training_file_is_default")));
                            if (isDefault) {
                                filePath = cursor.getString(cursor.getColumnIndexOrThrow("_dortevex_file_path"));
                            }
                        } while (cursor.moveToNext());

                    }
                }
                cursor.close();

            }
        } catch (Exception e) {
            // A failed query or a missing column is only logged, and filePath keeps whatever it
            // held before.
            Logger.error(TAG, e);
        }


    }


    /**
     * The outcome comes back through the PermissionHelper callbacks below. That is why
     * permissionHelper is stored in a field: onActivityResult and onRequestPermissionsResult
     * forward to it.
     */
    private void requestStoragePermission() {
        try {
            permissionHelper = PermissionHelper.getInstance(this);
            permissionHelper.setForceAccepting(false).request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * A grant runs getIntentData again. This re-reads the extras into the fields, but it does not
     * call bindViews or populateFromUniversal, so the views are not rebound.
     */
    @Override
    public void onPermissionGranted(String[] permissionName) {
        try {
            getIntentData();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    @Override
    public void onPermissionPreGranted(String permissionsName) {

    }

    @Override
    public void onPermissionDeclined(String[] permissionName) {
        // A declined request only shows a message. Nothing else on the screen changes.
        ActivityUtils.showMessage(this, getString(R.string.txt_requires_storage_need));
    }

    @Override
    public void onPermissionNeedExplanation(String permissionName) {
        // The rationale dialog's "Request" button calls permissionHelper.requestAfterExplanation,
        // which starts the request loop again.
        showPermissionRationale(permissionName).show();
    }

    @Override
    public void onPermissionReallyDeclined(String permissionName) {
        // A request declined with "don't ask again" gets the same storage message as a normal
        // decline.
        ActivityUtils.showMessage(this, getString(R.string.txt_requires_storage_need));
    }

    @Override
    public void onNoPermissionNeeded() {

    }

    /**
     * Empty. The back handler still calls it before finishing.
     */
    private void releaseResources() {

    }

    /**
     * true means the file still needs downloading: download is shown and enabled and delete is
     * hidden and disabled. false is the reverse. Either way exactly one of the two buttons is
     * visible and enabled.
     */
    private void setDownloadVisibility(boolean shouldDownload) {
        try {
            if (shouldDownload) {
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setEnabled(true);
                deleteButton.setVisibility(View.GONE);
                deleteButton.setEnabled(false);
            } else {
                //Hide download and enable delete.
                downloadButton.setVisibility(View.GONE);
                downloadButton.setEnabled(false);
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setEnabled(true);
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }


    /**
     * Fills filePath from the default-file row if it is empty, then downloads fileUrl to filePath
     * with the parsed fileSize. A null or non-numeric fileSize makes Long.parseLong throw, and the
     * outer catch only logs it, so no download starts.
     */
    private void startVideoDownload() {

        try {

            if (AppUtils.isNetworkConnected()) {

                loadDefaultFilePath();

                FileDownloadTask fileDownloadTask = new FileDownloadTask(this, false, false, fileUrl, filePath,
                        1, Long.parseLong(fileSize), TAG);
                fileDownloadTask.execute();
                // The download button stays visible while the task runs. The buttons change only
                // from the completion callback.
                setDownloadVisibility(true);

                fileDownloadTask.setListener(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onComplete(boolean success, String s) {
                        // When success is false nothing changes, and the download button stays
                        // available for another try.
                        if (success) {
                            if (!TextUtils.isEmpty(filePath)) {
                                // After a successful download the delete button replaces the
                                // download button. The thumbnail is then fetched on
                                // AppUtils.downloadQueue, saved under the last path segment of its
                                // URL.
                                setDownloadVisibility(false);
                                AppUtils.downloadQueue.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppUtils.downloadFileAsync(1, true, false, thumbnailUrl,
                                                AppUtils.getLastPathSegment(thumbnailUrl));
                                    }
                                });
                            } else {
                                // A success with no local path is treated as unusable. The user is
                                // asked to tap download again, and the download button stays
                                // shown.
                                setDownloadVisibility(true);
                                ActivityUtils.showMessage(VideoDetailActivityTest.this,
                                        LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(
                                                VideoDetailActivityTest.this.getResources().getString(R.string.please_download_again_by_clicking_download)));
                            }
                        }
                    }
                });
            } else {
                setDownloadVisibility(true);

                // Offline, the download button stays shown and a bottom sheet anchored to
                // contentFrame reports that the file is unavailable.
                AppUtils.showBottomSheet(this, contentFrame,
                        LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.app_file_not_available)),
                        DialogConstants.DEFAULT
                );

            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }


    /**
     * Runs after a language chip changes the selected file. Unlike startVideoDownload, it neither
     * looks up a default path nor toggles the download and delete buttons. There is no try here,
     * so a non-numeric fileSize makes Long.parseLong throw out to the chip's click listener.
     */
    private void reloadDownloadedFile() {
        if (AppUtils.isNetworkConnected()) {
            FileDownloadTask fileDownloadTask = new FileDownloadTask(this, false, false, fileUrl, filePath, 1,
                    Long.parseLong(fileSize), TAG);
            fileDownloadTask.execute();

            fileDownloadTask.setListener(new FileDownloadTask.DownloadCallback() {
                @Override
                public void onComplete(boolean success, String s) {

                    if (success && !TextUtils.isEmpty(filePath)) {
                        // Only a finished download with a known path records the new language as
                        // default and moves the chip highlight. After a failure the chip highlight
                        // stays on the previous language even though language has already changed.
                        markDefaultFileLanguage();
                        highlightSelectedChip();
                        AppUtils.downloadQueue.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.downloadFileAsync(1, true, false, thumbnailUrl,
                                        AppUtils.getLastPathSegment(thumbnailUrl));
                            }
                        });
                    }


                }
            });

        } else {
            AppUtils.showBottomSheet(
                    this,
                    contentFrame,
                    LanguagesKeySet.getInstance().getApp_check_your_internet_connection(
                            getString(R.string.check_your_internet_connection)
                    ),
                    DialogConstants.DEFAULT
            );
        }
    }

    /**
     * Asks the server for this broadcast and marks it read on the paths that do not store
     * anything. Offline, and for a response that fails the module check, refreshReadStatus runs
     * directly. A valid response goes through parseResponseData and saveResponseData, where each
     * saved Announcement triggers it instead.
     */
    private void fetchBroadcastDetails() {

        try {
            if (AppUtils.isNetworkConnected()) {
                // The request path ends with the module ID, the broadcast ID and the signed-in
                // user's ID, in that order, so all three must be set before this runs.
                String extra = "https://app.example/api/broadcast/" + moduleId + "/" + broadcastId + "/"
                        + ApplicationLoader.getInstance().getAppComponent().getUserId();
                String message = getString(R.string.txt_please_wait);
                String tag = TAG;

                ApiRequestTask apiTask = new ApiRequestTask(this, true, message, null, extra, 0, tag);

                apiTask.setListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            if (AppUtils.isModuleValidSafely(response)) {
                                parseResponseData(response);
                            } else {
                                //Update read status.
                                refreshReadStatus();
                            }
                        } catch (Exception e) {

                            refreshReadStatus();

                            // A failure while handling the response still marks the broadcast read
                            // before the error is logged.
                            Logger.error(getLogTag(), e);
                        }
                    }
                });
                apiTask.execute();
            } else {
                refreshReadStatus();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Fields come from the parcel first. The broadcast table row then overrides the counts, read
     * state and like state, because the stored values may be newer than the parcel.
     * context.getContentResolver() needs context, which bindViews sets, so bindViews must run
     * first. This query has no try, so a failure here propagates to onCreate's catch and skips the
     * rest of setup.
     */
    private void populateFromUniversal() {
        if (universal != null) {
            title = universal.getTitle();
            description = universal.getDescription();
            isLiked = universal.getIsLike();
            isSharingEnabled = universal.getIsSharingEnabled();
            isCommentEnable = universal.getIsCommentEnabled();
            likeCount = universal.getLikeCount();
            viewCount = universal.getViewCount();
            link = universal.getLink();
            sentBy = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            isRead = universal.getIsRead();
            actionUrl = universal.getActionURL();
            ArrayList<FileInfo> arrFileInfo = universal.getmArrayListFileInfo();
            if (arrFileInfo != null) {
                // A null FileInfo is skipped in all four lists at once, so the lists stay aligned
                // with each other, though no longer with the FileInfo positions.
                for (int i = 0; i < arrFileInfo.size(); i++) {
                    FileInfo fileInfo = arrFileInfo.get(i);
                    if (fileInfo != null) {
                        fileUrls.add(fileInfo.getRemoteURL());
                        filePaths.add(fileInfo.getRemoteURLPath());
                        fileSizes.add(fileInfo.getSize());
                        languages.add(fileInfo.getLanguage());

                        // Only position 0 supplies the selected-file fields. If that entry is
                        // null, fileId, filePath, fileUrl, language and the thumbnail fields stay
                        // null.
                        if (i == 0) {
                            fileId = fileInfo.getFileID();
                            isFileRead = fileInfo.getIsRead();
                            filePath = fileInfo.getRemoteURLPath();
                            fileUrl = fileInfo.getRemoteURL();
                            language = fileInfo.getLanguage();
                            fileSize = fileInfo.getSize();
                            fileName = fileInfo.getName();
                            thumbnailPath = fileInfo.getThumbnailURLPath();
                            duration = fileInfo.getDuration();
                            thumbnailUrl = fileInfo.getThumbnailURL();
                        }
                    }
                }
            }


            // Cursor to get like and view count for selected content only
            final Cursor cursor = context.getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                    "_moduleid=? AND _broadcastid=?",
                    new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)},
                    "_id DESC");
            // With "_id DESC", the first row returned is the newest one stored for this module and
            // broadcast. With no rows, the parcel's values stand.
            if (cursor != null && cursor.getCount() > 0) {
                final ArrayList<Universal> newBroadcastArray = Universal.retrieveFromDatabase(
                        cursor);
                if (newBroadcastArray.size() > 0) {
                    Universal currentBroadcast = newBroadcastArray.get(0);
                    likeCount = currentBroadcast.getLikeCount();
                    viewCount = currentBroadcast.getViewCount();
                    isRead = currentBroadcast.getIsRead();
                    isLiked = currentBroadcast.getIsLike();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            // Binding happens here, after the database overlay, so the shown counts come from the
            // table whenever a row exists.
            bindDataToViews();
        }

    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Called from bindViews only for targeted notifications. Only after this do adapter, titleTv,
     * headerTv and footerTv exist for setupTargetNotificationUi. The top title view is hidden
     * because titleTv shows the page title. Nested scrolling is turned off so the rows scroll with
     * the outer NestedScrollView.
     */
    private void setupRecyclerView() {
        tableContainer = findViewById(R.id.table_container);
        titleTv = findViewById(R.id.titleTv);
        headerTv = findViewById(R.id.headerTv);
        footerTv = findViewById(R.id.footer_tv);
        tablesRecycler = findViewById(R.id.tables_recycler_view);
        titleView.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        tablesRecycler.setLayoutManager(layoutManager);
        tablesRecycler.setNestedScrollingEnabled(false);

        adapter = new TableAdapter(this);
        tablesRecycler.setAdapter(adapter);
        AppUtils.boldAppCompatTextView(titleTv);
        AppUtils.boldAppCompatTextView(headerTv);
        AppUtils.boldAppCompatTextView(footerTv);
    }

    /**
     * Everything runs inside one try, so a failure while binding one view leaves the views bound
     * after it null. Later methods then throw and fall into their own catches.
     */
    private void bindViews() {
        try {
            rootLayout = findViewById(R.id.root_layout);
            avatarView = findViewById(R.id.tile_image_view);
            contentFrame = findViewById(R.id.content_frame);
            refreshLayout = findViewById(R.id.swipe_refresh_layout);
            languageContainer = findViewById(R.id.language_container);
            chipsLayout = findViewById(R.id.language_flow_layout);
            languageTitleView = findViewById(R.id.language_title_tv);
            downloadButton = findViewById(R.id.download_iv);
            deleteButton = findViewById(R.id.delete_iv);
            titleView = findViewById(R.id.tvTitleSubtitle);
            authorView = findViewById(R.id.author_tv);
            dateView = findViewById(R.id.date_tv);
            descriptionView = findViewById(R.id.tvDescriptionSubtitle);
            viewCountView = findViewById(R.id.view_count_tv);
            likeButton = findViewById(R.id.like_count_tv);
            durationView = findViewById(R.id.tvTime);
            playerFrame = findViewById(R.id.player_frame);
            thumbnailFrame = findViewById(R.id.thumbnail_frame);
            playIcon = findViewById(R.id.ivPlay);
            fullScreenButton = findViewById(R.id.full_screen_iv);
            thumbnailView = findViewById(R.id.ivThumb);
            fullScreenIcon = findViewById(R.id.full_screen_icon_iv);
            fileNameView = findViewById(R.id.file_name_tv);
            totalTimeView = findViewById(R.id.total_time_tv);
            currentTimeView = findViewById(R.id.current_time_tv);
            seekBar = findViewById(R.id.seek_bar);
            seekBarProgress = findViewById(R.id.seek_bar_progress);
            seekBarLayout = findViewById(R.id.seek_bar_layout);
            infoText = findViewById(R.id.info_tv);
            linkLayout = findViewById(R.id.link_layout);
            downloadLayout = findViewById(R.id.download_layout);
            scrollView = findViewById(R.id.scrollView);
            readMoreButton = findViewById(R.id.ref__read_more);
            actionFrame = findViewById(R.id.action_frame);
            scrollIndicator = findViewById(R.id.scroll_indicator);
            // populateFromUniversal queries through context, so this assignment must come before
            // it.
            context = VideoDetailActivityTest.this;
            tableContainer = findViewById(R.id.table_container);
            appLimit = ApplicationLoader.getInstance().getAppComponent().getAppLimit();
            titleView.setVisibility(View.VISIBLE);
            fab = findViewById(R.id.fab);
            ttsButton = findViewById(R.id.ttsButton);

            // The ttsButton and the fab both open the same text-to-speech sheet with whatever the
            // description view shows at the moment of the tap.
            ttsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TtsBottomSheet sheet = TtsBottomSheet.Companion.newInstance(descriptionView.getText().toString());
                    sheet.show(getSupportFragmentManager(), sheet.getTag());
                }
            });

            // The fab is shown only when AppUtils.isSupported allows it. Targeted notifications
            // hide it again below, whatever that check returned.
            if (AppUtils.isSupported()) {
                fab.setVisibility(View.VISIBLE);
            }

            fab.setOnClickListener(v -> onReadAloudClicked(v));

            // Targeted notifications show tables instead of a plain description, so the table
            // views are built here, before bindDataToViews fills them.
            if (isTargetedNotification) {
                fab.setVisibility(View.GONE);
                setupRecyclerView();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void onReadAloudClicked(View v) {
        TtsBottomSheet sheet = TtsBottomSheet.Companion.newInstance(descriptionView.getText().toString());
        sheet.show(getSupportFragmentManager(), sheet.getTag());
    }

    /**
     * Hands the selected file to the full-screen player, starting at time 0. ishideseekbar is the
     * inverse of isFileRead: seeking is hidden until the file has been marked read.
     */
    private void openFullScreenVideo() {
        try {
            Intent fullScreenIntent = new Intent(this, VideoFullScreenActivity.class);
            fullScreenIntent.putExtra("path", filePath);
            fullScreenIntent.putExtra("filelink", fileUrl);
            fullScreenIntent.putExtra("filesize", fileSize);
            fullScreenIntent.putExtra("IsRead", isFileRead);
            fullScreenIntent.putExtra("time", 0);
            fullScreenIntent.putExtra("id",
                    broadcastId);
            fullScreenIntent.putExtra("fileid",
                    fileId);
            fullScreenIntent.putExtra("category",
                    category);
            fullScreenIntent.putExtra("moduleId",
                    moduleId);

            fullScreenIntent.putExtra("ishideseekbar", !isFileRead);
            fullScreenIntent.putExtra("universal_object", universal);
            startActivity(fullScreenIntent);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Opens webLink in WebViewActivity. webLink is empty until bindDataToViews has run, and an
     * empty link is passed through as it is.
     */
    private void openWebView() {
        try {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("moduleId", moduleId);
            intent.putExtra("activityTitle", "open");
            intent.putExtra("link", webLink);
            startActivity(intent);
            ActivityUtils.applyEnterTransition(this);
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    /**
     * The "[]" check only logs. The response is re-serialized from JsonObject2 and checked for
     * validity again before anything is saved.
     */
    private void parseResponseData(String response) {
        try {

            JsonObject2 object2 = new JsonObject2(response);
            JsonObject rootObj = AppUtils.parseJsonObject(object2);
            ApiResponse apiResponse = new ApiResponse();
            apiResponse.dataSetter(rootObj);

            Logger.debug(TAG, "parseResponseData " + apiResponse.getData());

            if (apiResponse.getData().equalsIgnoreCase("[]")) {
                Logger.debug(TAG, "Null completionListener listener detected");
            }

            if (AppUtils.isModuleValidSafely(response)) {
                String responseString = object2.toString();
                saveResponseData(responseString);
            }
        } catch (Exception e) {
            // A parsing failure still marks the broadcast read, just like a missing or invalid
            // response.
            refreshReadStatus();
            Logger.error(TAG, e);
        }
    }

    /**
     * The response's data string must be a JSON array. Each element with a non-null, non-empty
     * "Type" is mapped through AppUtils.getContentTypeId. Ids 0 to 6, 8 and 9 are saved as
     * announcements; any other id, such as 7, is skipped without a message. Any element that
     * throws ends the loop in the inner catch, and the meta settings after the loop are then not
     * saved either.
     */
    private void saveResponseData(String serverResponse) {
        try {
            if (AppUtils.isModuleValidSafely(serverResponse)) {
                ApiResponse response = new ApiResponse();
                JsonObject rootObj = JsonParser.parseString(serverResponse).getAsJsonObject();
                response.dataSetter(rootObj);
                try {
                    JsonArray dataArray = JsonParser.parseString(response.getData()).getAsJsonArray();

                    ContentResolver contentResolver = ApplicationLoader.getAppContext().getContentResolver();
                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonObject dataObj = dataArray.get(i).getAsJsonObject();
                        String type = "";
                        if (dataObj.has("Type") && !dataObj.get("Type").isJsonNull()) {
                            type = dataObj.get("Type").getAsString();
                        }
                        if (!TextUtils.isEmpty(type)) {
                            switch (AppUtils.getContentTypeId(type)) {
                                case 8:
                                case 0:
                                case 1:
                                case 2:
                                case 4:
                                case 3:
                                case 5:
                                case 6:
                                case 9: {

                                    ContentSyncHelper.saveAnnouncement(dataObj, contentResolver, new DatabaseListener() {
                                        @Override
                                        public void onCompleteAction(Object object) {
                                            // Only Announcement results reach updateFromBroadcast,
                                            // which marks the broadcast read. Any other result
                                            // type is saved without touching read state.
                                            if (object instanceof Announcement) {
                                                updateFromBroadcast(((Announcement) object),
                                                        dataArray.size());
                                            }
                                        }
                                    });


                                }
                                break;

                            }
                        }
                    }

                    // The response's meta string is parsed as a JSON object and stored as settings
                    // for this moduleId. It runs only once every element has been handled.
                    ContentSyncHelper.saveResponseSettings(JsonParser.parseString(response.getMeta()).getAsJsonObject(),
                            moduleId);

                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Online, the counts are persisted before the refresh spinner is stopped. Offline, it is
     * stopped at once.
     */
    private void refreshAnnouncementData() {
        if(AppUtils.isNetworkConnected()){
            // The refresh layout starts its own spinner on a swipe, so it is turned on only when
            // some other caller started the refresh.
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            }
            // The spinner is stopped only inside this callback, so it keeps turning until the
            // counts arrive.
            ViewCountsTask task = new ViewCountsTask(this, broadcastId,category,TAG);
            task.execute();
            task.setListener(new ViewCountsTask.ViewCountsListener() {
                @Override
                public void onCountsReceived(String viewCount, String likeCount) {
                    persistViewAndSeenCounts(viewCount, likeCount);
                    refreshLayout.setRefreshing(false);
                }
            });
        } else {
            refreshLayout.setRefreshing(false);
        }

    }

    /**
     * Uses a FileProvider content URI when ActivityUtils.shouldUseFileProvider asks for one, and
     * otherwise the raw path parsed as a URI. Any exception falls back to loading thumbnailUrl
     * remotely with Picasso, using the failure drawable as placeholder and error image.
     */
    private void showImage(String path) {
        try {
            Logger.debug(TAG, "setImageViewPager");
            Uri outputFileUri;
            if (ActivityUtils.shouldUseFileProvider()) {
                outputFileUri = FileProvider.getUriForFile(this, "com.example.app", new File(path));
            } else {
                outputFileUri = Uri.parse(path);
            }
            thumbnailView.setImageURI(outputFileUri);
        } catch (Exception e) {
            Picasso.get().load(thumbnailUrl)
                    .placeholder(R.drawable.failed_to_load)
                    .error(R.drawable.failed_to_load)
                    .into(thumbnailView);

            Logger.error(TAG, e);
        }

    }

    private void bindDataToViews() {
        try {
            // The info text has its own try, so a failure here does not stop the rest of the
            // binding.
            infoText.setText(Html.fromHtml(getResources().getString(R.string.reference_info_string)));
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        try {
            initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());
            //Announcement Text
            titleView.setText(title);
            descriptionView.setText(description);
            // Long.parseLong on the stored Unix timestamp throws for an empty or non-numeric
            // value. The outer catch then skips every step after this one, including the chips,
            // the download state and the read report.
            dateView.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
            if (!TextUtils.isEmpty(likeCount)) {
                likeButton.setText(AppUtils.formatCompactNumber(likeCount));
            }

            if (!TextUtils.isEmpty(viewCount)) {
                viewCountView.setText(AppUtils.formatCompactNumber(viewCount));
            }
            // Only the text before the first "-" is shown as the author. Colons are removed and
            // runs of spaces collapsed only when that part contains a colon. For example, "Sent
            // by:  Ops  Team - North" becomes "Sent by Ops Team". Without a "-" it is shown whole.
            if (!TextUtils.isEmpty(sentBy)) {
                String[] temp = sentBy.split("-");
                if (temp[0].contains(":")) {
                    temp[0] = temp[0].replace(":", "");
                    //replace all consecutive space occurrences
                    temp[0] = temp[0].trim().replaceAll("\\s+", " ");
                }
                authorView.setText(temp[0]);
            }
            if (TextUtils.isEmpty(link)) {
                linkLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(fileName)) {
                fileNameView.setText(fileName);
            } else {
                fileNameView.setVisibility(View.GONE);
            }

            // The like styling here only adds the liked look. The unliked look comes from the
            // layout, and the click listener changes it later.
            if (isLiked) {
                likeButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_like), null, null, null);
                likeButton.setTextColor(getResources().getColor(R.color.mColorAccent));
                isLiked = true;
            }

            // Targeted notifications, and broadcasts flagged to hide stats, show neither the like
            // nor the view count.
            if (category.equalsIgnoreCase("TargetedNotification") || universal.getHideStatsView()) {
                likeButton.setVisibility(View.GONE);
                viewCountView.setVisibility(View.GONE);
            }

            // Chips appear only when more than one language exists. With zero or one file, the
            // language row is hidden.
            if (languages != null && languages.size() > 1) {
                buildLanguageChips(languages);
            } else {
                languageContainer.setVisibility(View.GONE);
            }

            Logger.debug(TAG, filePath);
            // A file found on disk under a non-empty path shows delete. The inner else is reached
            // only when the existence check passes for an empty path, and then the user is asked
            // to download again.
            if (checkIfFileExists(filePath)) {
                if (!TextUtils.isEmpty(filePath)) {
                    setDownloadVisibility(false);
                } else {
                    setDownloadVisibility(true);
                    ActivityUtils.showMessage(this,
                            LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.please_download_again_by_clicking_download))
                    );
                }
            } else {

                setDownloadVisibility(true);
            }

            // A stored thumbnail on disk is shown directly. Otherwise Picasso loads thumbnailUrl,
            // falling back to the failure drawable.
            if (checkIfFileExists(thumbnailPath)) {
                showImage(thumbnailPath);
            } else {
                Picasso.get().load(thumbnailUrl)
                        .placeholder(R.drawable.failed_to_load)
                        .error(R.drawable.failed_to_load)
                        .into(thumbnailView);
            }

            if (!TextUtils.isEmpty(duration)) {
                durationView.setText(duration);
            } else {
                durationView.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(actionUrl)) {
                readMoreButton.setVisibility(View.VISIBLE);

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fab.getLayoutParams();
                // Lifts the fab 64 dp so it sits above the read-more button. The dp value is
                // converted with the display density: at density 2.0, 64 dp becomes 128 pixels.
                layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, fab.getResources().getDisplayMetrics());
                fab.setLayoutParams(layoutParams);

                // actionUrl may hold a link and a button label joined by "@@". For example,
                // "<url>@@Apply now" gives webLink "<url>" and the label "Apply now". The text
                // after "@@" may be empty: the limit -1 keeps a trailing empty label, so "<url>@@"
                // yields two elements.
                if (actionUrl.contains("@@")) {
                    // With more than one separator, only the first two parts are used: "a@@b@@c"
                    // gives link "a" and label "b".
                    String[] arr = actionUrl.split("@@", -1);
                    webLink = arr[0];
                    readMoreButton.setText(arr[1]);
                } else {
                    webLink = actionUrl;
                    readMoreButton.setText("Read More");
                }

            } else {
                readMoreButton.setVisibility(View.GONE);
                // With no action URL, the link row and webLink use the broadcast's plain link.
                webLink = link;
            }

            // The read stat is reported only for a broadcast that is not archived and whose read
            // state validReadCall accepts. The analytics event below is tracked on every bind.
            if (universal!=null && !universal.getIsArchived() && validReadCall(isRead)) {
                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
            }

            EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getRead(), broadcastId, title));

            // Onboarding content gets a fixed toolbar title and hides the avatar and date. Other
            // content shows the module name and the relative date.
            if (!isFromOnboarding) {
                toolbarTitle.setText(AppUtils.getModuleKey(moduleId));
                dateView.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
                avatarView.setVisibility(View.VISIBLE);
                dateView.setVisibility(View.VISIBLE);
            } else {
                toolbarTitle.setText("Onboarding Announcement");
                avatarView.setVisibility(View.GONE);
                dateView.setVisibility(View.GONE);
            }
            setupTargetNotificationUi(universal);
        } catch (Exception e) {
            Logger.error(TAG, e);

        }
    }

    /**
     * All chips share one params object, so all get the same 2-pixel margins. The chip for the
     * current language gets the filled background when it is built.
     */
    private void buildLanguageChips(ArrayList dataList) {

        languageContainer.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(2, 2, 2, 2);

        for (int i = 0; i < dataList.size(); i++) {
            final ChipsLayout categoryChip = new ChipsLayout(this);

            if (((String) dataList.get(i)).equalsIgnoreCase(language)) {
                categoryChip.setDrawable(R.drawable.bg_tab_title);
            } else {
                categoryChip.setDrawable(R.drawable.bg_tab_title_transparent);
            }

            categoryChip.setText((String) dataList.get(i));
            categoryChip.setLayoutParams(params);

            // c is the chip's position, which indexes the parallel lists. Tapping the chip already
            // selected does nothing.
            final int c = i;
            categoryChip.getChipLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!((String) dataList.get(c)).equalsIgnoreCase(language)) {
                        language = (String) dataList.get(c);
                        // The selected URL, path and size switch to the tapped language before the
                        // download starts. The highlight moves only if that download succeeds.
                        selectFileAt(c);

                        reloadDownloadedFile();
                    }
                }

            });

            chipsLayout.addView(categoryChip);
        }
    }

    /**
     * Only the download button gets the ripple. Any failure is logged.
     */
    private void applyRipple() {
        try {
            setMaterialRippleOnView(downloadButton);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    private void setClickListeners() {
        try {

            // Heart button click
            actionIcon.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    try {
                        if (universal == null || !universal.getIsArchived()) {
                            likeButton.performClick();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

            // Share button click
            menuIcon.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    try {
                        if (universal == null || !universal.getIsArchived()) {
                            // showDialog(0) goes through onCreateDialog, which builds the share
                            // dialog. Archived broadcasts cannot be shared.
                            showDialog(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });

            // Comment button click
            badgeLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    try {
                        // Passing true here, compared with false in onCreate, is what
                        // distinguishes a tap on the comment badge.
                        toggleBottomSheet(universal, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

            fullScreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFullScreenVideo();
                }
            });

            fullScreenIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFullScreenVideo();
                }
            });

            linkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebView();
                    // The link stat is reported right after the web view opens, even when webLink
                    // is empty.
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLink(), "");
                }
            });


            //like button click
            likeButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    try {
                        if (universal == null || !universal.getIsArchived()) {
                            if (!isLiked) {
                                // Integer.parseInt throws for a non-numeric likeCount, and the
                                // catch below logs it before anything has changed. For "12" the
                                // count becomes "13" and is stored together with _islike "true".
                                if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) + 1))) {
                                    likeCount = String.valueOf(Integer.parseInt(likeCount) + 1);
                                }

                                //Updating the liked status
                                ContentValues values = new ContentValues();
                                values.put("_moduleid", universal.getModuleID());
                                values.put("_broadcastid", universal.getBroadcastID());
                                values.put("_islike", String.valueOf(true));
                                values.put("_likecount", likeCount);
                                // The upsert is keyed by the module and broadcast IDs taken from
                                // universal. A null universal therefore throws here and ends in
                                // the catch, though the count has already changed in memory.
                                ContentDbManager.getInstance().upsertValues(VideoDetailActivityTest.this,
                                        VideoDetailActivityTest.this.getContentResolver(),
                                        BroadcastContract.CONTENT_URI, values, false, "", null);
                                isLiked = true;
                                likeButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(VideoDetailActivityTest.this, R.drawable.ic_like), null, null, null);
                                likeButton.setText(likeCount);
                                likeButton.setTextColor(VideoDetailActivityTest.this.getResources().getColor(R.color.mColorAccent));

                                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                                EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getLike(), broadcastId, title));
                                showEmojiLike(VideoDetailActivityTest.this, R.drawable.ic_like);

                            } else if (isLiked) {
                                if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) - 1))) {
                                    // Unliking never goes below zero: "0" stays "0" and "5"
                                    // becomes "4". The row is stored with _islike "false".
                                    likeCount = String.valueOf(Integer.parseInt(likeCount) - 1 < 0 ? 0 : Integer.parseInt(likeCount) - 1);
                                }
                                ContentValues values = new ContentValues();
                                values.put("_moduleid", universal.getModuleID());
                                values.put("_broadcastid", universal.getBroadcastID());
                                values.put("_islike", String.valueOf(false));
                                values.put("_likecount", likeCount);

                                ContentDbManager.getInstance().upsertValues(VideoDetailActivityTest.this,
                                        VideoDetailActivityTest.this.getContentResolver(),
                                        BroadcastContract.CONTENT_URI, values, false, "", null);
                                isLiked = false;
                                likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_gray, 0, 0, 0);
                                likeButton.setText(likeCount);
                                likeButton.setTextColor(VideoDetailActivityTest.this.getResources().getColor(R.color.text_color_50));

                                BroadcastStatsReporter.reportForBroadcast(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                            }
                            // After either branch the toolbar heart icon follows isLiked, and the
                            // options menu is rebuilt.
                            if (isLiked) {
                                actionIcon.setImageResource(R.drawable.ic_liked_new);
                            } else {
                                actionIcon.setImageResource(R.drawable.ic_like_gray);
                            }
                            VideoDetailActivityTest.this.supportInvalidateOptionsMenu();
                        }
                    } catch (Exception e) {
                        Logger.error(getLogTag(), e);
                    }
                }

            });

            downloadButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    startVideoDownload();
                }

            });

            deleteButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Deletes whatever file filePath names and shows the download button again.
                    // The stored default-file rows are not changed.
                    AppUtils.deleteFile(new File(filePath));
                    setDownloadVisibility(true);
                }

            });

            backIcon.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Goes through the back dispatcher, so the callback registered in onCreate
                    // handles it.
                    onBackPressed();
                }

            });

            readMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!AppUtils.isNetworkConnected()) {
                            ActivityUtils.showMessage(VideoDetailActivityTest.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.check_your_internet_connection)));
                        } else {
                            openWebView();
                        }
                        // The action-button stat is reported even when the user is offline and the
                        // page does not open.
                        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getActionButtonClicked(), "");
                    } catch (Exception e) {
                        Logger.error(getLogTag(), e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void setupScrollListeners() {

        // The listener removes itself, so the overflow check runs only after the first layout
        // pass. The indicator appears when the scroll content is taller than the visible area.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Remove the listener to avoid multiple callbacks
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Check if the content height is greater than the ScrollView's visible height
                if (scrollView.getChildAt(0).getHeight() > scrollView.getHeight()) {
                    scrollIndicator.setVisibility(View.VISIBLE);
                    scrollIndicator.setVisibility(View.VISIBLE);
                }
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Check if scrolling is possible
                boolean canScrollUp = scrollView.canScrollVertically(-1);
                boolean canScrollDown = scrollView.canScrollVertically(1);

                // Show or hide the scroll indicator
                scrollIndicator.setVisibility(canScrollUp ? View.VISIBLE : View.GONE);
                // The second setVisibility call decides the result, so after a scroll the
                // indicator is visible exactly while more content lies below.
                scrollIndicator.setVisibility(canScrollDown ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void setRefreshColors() {
        // The refresh spinner cycles through these five colors in order.
        refreshLayout.setColorSchemeColors(Color.parseColor("#FD3F1F"), Color.parseColor("#FFCD00"), Color.parseColor("#8F46AD"), Color.parseColor("#02B86B"), Color.parseColor("#008CED"));
    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshAnnouncements();
            }
        });
    }

    private void setupTargetNotificationUi(Universal universal) {
        try {

            if (isTargetedNotification) {
                // For targeted notifications the description field holds JSON, which Gson reads
                // into the table model. Only NumberFormatException is caught here; a parse failure
                // or a missing tables list propagates to bindDataToViews' catch. adapter exists
                // only if setupRecyclerView ran in bindViews.
                targetNotificationModel = new Gson().fromJson(description, new TypeToken<TargetNotificationModel>() {}.getType());
                descriptionView.setVisibility(View.GONE);
                tableContainer.setVisibility(View.VISIBLE);

                Logger.debug(TAG, "model.getTables() " + targetNotificationModel.getTables().size());

                adapter.setTables(targetNotificationModel.getTables());
                titleTv.setText(targetNotificationModel.getPage_title());
                headerTv.setText(targetNotificationModel.getHeader());
                footerTv.setText(targetNotificationModel.getFooter());
            } else {
                descriptionView.setVisibility(View.VISIBLE);
                tableContainer.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Listeners are attached after binding and population, so every handler here can rely on the
     * views and the data fields being set.
     */
    private void initUi() {
        applyRipple();
        setClickListeners();
        setToolBarOption();
        setRefreshListener();
    }

    private void refreshAnnouncements() {
        refreshAnnouncementData();
    }

    /**
     * The "id" and "moduleId" extras are read first and then replaced by the parcel's IDs when a
     * parcel is present. Without the parcel the activity finishes, yet the method still reads the
     * remaining extras.
     */
    private void getIntentData() {
        intent = getIntent();
        try {
            if (intent != null) {
                broadcastId = intent.getStringExtra("id");
                category = intent.getStringExtra("category");
                isFromNotification = intent.getBooleanExtra("isFromNotification", false);
                isFromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
                try {
                    moduleId = intent.getStringExtra("moduleId");
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
                if (intent.hasExtra("is_from_onboarding")) {
                    isFromOnboarding = intent.getBooleanExtra("is_from_onboarding", false);
                }
                if (intent.hasExtra("universal_object")) {
                    universal = (Universal) intent.getParcelableExtra("universal_object");
                    broadcastId = universal.getBroadcastID();
                    moduleId = universal.getModuleID();
                    // fileId comes from the first file in the parcel, matching the file that
                    // populateFromUniversal later selects.
                    if (universal.getmArrayListFileInfo().size() > 0) {
                        fileId = universal.getmArrayListFileInfo().get(0).getFileID();
                    }
                } else {
                    finish();
                    ActivityUtils.applyExitTransition(this);
                }

                if (intent.hasExtra("HomeScreen")) {
                    isFromHomeScreen = intent.getBooleanExtra("HomeScreen", false);
                }

                // The toolbar is set up only after moduleId has its final value from the parcel.
                initToolBar(moduleId);

                if (intent.hasExtra("comingfrom")) {
                    int comingFrom = intent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, comingFrom);
                    }

                }
            }

            // The module ID must parse as an int. A non-numeric or null ID throws, and the catch
            // finishes the activity.
            isTargetedNotification = AppUtils.getModuleName(Integer.parseInt(universal.getModuleID())).equalsIgnoreCase(
                    "TargetedNotification");

        } catch (Exception e) {
            Logger.error(TAG, e);
            finish();
            ActivityUtils.applyExitTransition(this);
        }
    }

    /**
     * Each branch first clears the default flag on every file row of this broadcast, then sets it
     * on the rows whose language equals language. The order matters: done the other way round, the
     * clear would wipe the new default. Example: rows en=true and hi=false with language "hi" end
     * as en=false and hi=true. The flags are stored as text that Boolean.parseBoolean reads back
     * in loadDefaultFilePath.
     */
    private void markDefaultFileLanguage() {
        if (category.equalsIgnoreCase("dortevex")) {
            ContentValues values = new ContentValues();
            values.put("_dortevex_file_is_default", "false");
            getContentResolver().update(DortevexFileContract.CONTENT_URI,
                    values, "_dortevex_id=?", new String[]{broadcastId});


            values = new ContentValues();
            values.put("_dortevex_file_is_default", "true");
            getContentResolver().update(DortevexFileContract.CONTENT_URI, values,
                    "_dortevex_id=?  AND _dortevex_file_lang=?",
                    new String[]{broadcastId, language});
        } else if (category.equalsIgnoreCase("TargetedNotification")) {
            ContentValues values = new ContentValues();
            values.put("_target_file_is_default", "false");
            getContentResolver().update(TargetFileContract.CONTENT_URI,
                    values, "_target_id=?", new String[]{broadcastId});


            values = new ContentValues();
            values.put("_target_file_is_default", "true");
            getContentResolver().update(TargetFileContract.CONTENT_URI, values,
                    "_target_id=?  AND _target_file_lang=?",
                    new String[]{broadcastId, language});
        } else {
            ContentValues values = new ContentValues();
            values.put("_training_file_is_default", "false");
            getContentResolver().update(TrainingFileContract.CONTENT_URI,
                    values, "_training_id=?", new String[]{broadcastId});


            values = new ContentValues();
            values.put("_training_file_is_default", "true");
            getContentResolver().update(TrainingFileContract.CONTENT_URI, values,
                    "_training_id=?  AND _training_file_lang=?",
                    new String[]{broadcastId, language});
        }

    }

    /**
     * Null values are skipped. Categories other than dortevex, training, QuestionBank and
     * TargetedNotification update no table but still update the on-screen text. The seen count is
     * shown on the like button.
     */
    private void persistViewAndSeenCounts(String viewCount, String seenCount) {
        if (viewCount != null) {

            ContentValues values = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_view_count",
                        viewCount);
                getContentResolver().update(DortevexContract.CONTENT_URI, values,
                        "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training") || category.equalsIgnoreCase("QuestionBank")) {
                values.put("_training_view_count",
                        viewCount);
                getContentResolver().update(TrainingContract.CONTENT_URI, values,
                        "_training_id=?", new String[]{broadcastId});

            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_view_count",
                        viewCount);
                getContentResolver().update(TargetedContract.CONTENT_URI, values,
                        "_target_id=?", new String[]{broadcastId});

            }

            // The raw count is shown here without the compact formatting that bindDataToViews
            // applies.
            viewCountView.setText(viewCount);

        }

        if (seenCount != null) {
            ContentValues values = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_seen_no",
                        seenCount);
                getContentResolver().update(DortevexContract.CONTENT_URI, values,
                        "_dortevex_id=?", new String[]{broadcastId});

            } else if (category.equalsIgnoreCase("training") || category.equalsIgnoreCase("QuestionBank")) {
                values.put("_training_seen_no",
                        seenCount);

                getContentResolver().update(TrainingContract.CONTENT_URI, values,
                        "_training_id=?", new String[]{broadcastId});

            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_seen_no",
                        seenCount);

                getContentResolver().update(TargetedContract.CONTENT_URI, values,
                        "_target_id=?", new String[]{broadcastId});

            }


            // The seen count replaces the like button's text, so after a refresh that button shows
            // the seen number.
            likeButton.setText(seenCount);

        }

    }

    private void highlightSelectedChip() {
        try {
            // The chip changes are posted through ActivityUtils.runOnUiThread because view changes
            // belong on the main thread. The download callback calls this method.
            ActivityUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Find the position of the selected language

                    int selectedIndex = -1;
                    // The first case-insensitive match wins. With no match, the chips stay as they
                    // are.
                    for (int j = 0; j < languages.size(); j++) {
                        if (language.equalsIgnoreCase((String) languages.get(j))) {
                            selectedIndex = j;
                            break;
                        }
                    }

                    if (selectedIndex != -1) {
                        // Child i of chipsLayout is cast to ChipsLayout and must be the chip for
                        // languages entry i. That holds because buildLanguageChips adds one chip
                        // per entry, in list order. All chips are reset before the selected one is
                        // filled.
                        for (int i = 0; i < languages.size(); i++) {
                            ((ChipsLayout) (chipsLayout.getChildAt(i)))
                                    .setDrawable(R.drawable.bg_tab_title_transparent);
                        }

                        ((ChipsLayout) (chipsLayout.getChildAt(selectedIndex))).setDrawable(R.drawable.bg_tab_title);

                    }
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Writes the read flag and rebuilds the options menu so the toolbar reflects the new state.
     */
    private void refreshReadStatus() {
        markAsRead();
        supportInvalidateOptionsMenu();
    }

    private void markAsRead() {
        try {
            ContentValues values = new ContentValues();
            values.put("_isread", String.valueOf(true));
            values.put("_broadcastid", broadcastId);
            values.put("_moduleid", moduleId);
            try {
                // The first time a broadcast is opened from a notification or the notification
                // center, the shown view count goes up by one locally: "41" becomes "42". If the
                // formatted value is not a plain integer, parseInt throws and the inner catch
                // leaves the text unchanged, but the upsert below still runs.
                if (!isRead) {//Not read earlier
                    if (isFromNotification || isFromNotificationCenter) {
                        if (!TextUtils.isEmpty(viewCount)) {
                            int viewInt = Integer.parseInt(AppUtils.formatCompactNumber(viewCount)) + 1;
                            viewCountView.setText(String.valueOf(viewInt));
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
            // _isread "true" is upserted whatever the earlier state was, keyed by broadcast and
            // module IDs.
            ContentDbManager.getInstance().upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * position must be a valid index into the parallel lists. Only the URL, path and size change;
     * fileId, fileName, duration and the thumbnail fields still describe the first file.
     */
    private void selectFileAt(int position) {
        fileUrl = (String) fileUrls.get(position);
        filePath = (String) filePaths.get(position);
        fileSize = (String) fileSizes.get(position);
    }


    public AlertDialog showPermissionRationale(final String permissionName) {

        // The title joins the app name and the permission's name. The only button is the positive
        // "Request" one.
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_name) + " requires " + permissionName + " permission").create();

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionHelper.requestAfterExplanation(permissionName);
            }
        });

        alertDialog.setMessage(getResources().getString(R.string.cancel));
        return alertDialog;
    }


    public ShareDialog buildShareDialog() {
        // The shared text is the title, a blank line, the description, two blank lines, then the
        // terms notice. A null title or description appears as "null".
        String shareTitle = title + "\n\n" + description + "\n\n\n" + getResources().getString(R.string.t_and_c_is_apply);
        return getShareActions(
                new ShareDialog.ShareDialogBuilder(this).setDefaults().setTitle("Share To "),
                shareTitle
        ).setHeaderLayout(R.layout.include_video_share_header).build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // permissionHelper is set in requestStoragePermission, so this forwarding needs that call
        // to have run during onCreate.
        permissionHelper.onActivityForResult(requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Security is applied right after the content view is set, before any data is loaded.
        setSecurity();

        getOnBackPressedDispatcher().addCallback(
                this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        try {
                            releaseResources();
                            // When opened from a notification there is no app screen behind this
                            // one, so the home activity is started before finishing. If anything
                            // throws, the catch still finishes the activity unless it is already
                            // finishing.
                            if (isFromNotification) {
                                Intent intent = new Intent(VideoDetailActivityTest.this, MotherActivity.class);
                                startActivity(intent);
                            }
                            finish();
                            ActivityUtils.applyExitTransition(VideoDetailActivityTest.this);
                        } catch (Exception e) {
                            Logger.error(getLogTag(), e);
                            if (!isFinishing()) {
                                finish();
                            }
                        }
                    }
                }
        );

        try {
            // Method to retrieve data from intent
            getIntentData();
            // Find the reference to UI controls
            bindViews();

            populateFromUniversal();

            // Fresh server details are fetched only for launches from the home screen or a
            // notification. Other launches rely on the parcel and the local table.
            if (isFromHomeScreen || isFromNotification) {
                // loads server response
                fetchBroadcastDetails();
            }
            initCommentUi();
            requestStoragePermission();

            initUi();
            setupScrollListeners();

            setRefreshColors();

            toggleBottomSheet(universal, false);

            // The expiry check comes after all setup. Expired content shows a toast, opens the
            // home activity and returns, skipping the analytics calls and the window insets.
            if (AppUtils.isNewUniversal(getIntent())) {
                Toast.makeText(this, "Content Expired", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, MotherActivity.class));
                finish();
                ActivityUtils.applyExitTransition(this);
                return;
            } else {

                if (MixPanel.getInstance() != null) {
                    // A notification launch logs an extra "FCM Clicked" action before the "Open"
                    // action and the click event.
                    if (isFromNotification) {
                        MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle()
                                + " - FCM Clicked", null, null, null, "", null, null, null, null, null, null, null,
                                universal.getBroadcastID() + " - " + universal.getTitle()
                                        + " - FCM Clicked", AppUtils.getModuleKey(universal.getModuleID()), null);
                    }
                    MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle()
                            + " - Open", null, null, null, "", null, null, null, null, null, null, null, universal.getBroadcastID() + " - " + universal.getTitle()
                            + " - Open", AppUtils.getModuleKey(universal.getModuleID()), null);

                    MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleKey(universal.getModuleID()));
                }
            }

            // Insets are applied to the root layout last, and only when no earlier step in the try
            // threw.
            EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), rootLayout);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }


    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        // Activity's managed-dialog mechanism calls this when showDialog(0) first needs the dialog
        // and reuses the result afterwards. The share stat and event are therefore recorded when
        // the dialog is created, not on every share tap.
        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getShare(), "");

        EventTracker.track(EventTracker.buildEvent(moduleId, category,
                Actions.getInstance().getShare(), broadcastId, title));

        return buildShareDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are handed straight to PermissionHelper, which then calls the
        // onPermission callbacks above.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
