/*
 * Shows the detail screen for one video broadcast passed in the launching intent as a Universal
 * parcel, lets the user pick a language version, download or delete its file, like, share, comment
 * and open an action link. onCreate runs a fixed chain: views are bound, intent extras are read,
 * and then populateFromUniversal copies the parcel into fields, overlays counts and flags from the
 * broadcast table and renders everything through updateViews. The per-language file data sits in
 * four parallel lists whose index i always describes the same file. Choosing a chip swaps the
 * selected URL, path and size, downloads that file and marks it as the default in the category's
 * file table. Likes and reads are written back to the broadcast table and reported through
 * BroadcastStatsReporter and EventTracker, while a swipe refresh fetches fresh view and seen
 * counts and stores them in the table for the category.
 */
package com.application.ui.activity;

import com.application.R;
import android.Manifest;
import android.app.Dialog;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.beans.Actions;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.view.ChipsLayout;
import com.application.ui.view.DiscreteSeekBar;
import com.application.ui.view.FlowLayout;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityUtils;
import androidx.core.content.ContextCompat;
import unnamed.AdManager;
import unnamed.AppUtils;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.DialogConstants;
import unnamed.EventTracker;
import unnamed.FeedContract;
import unnamed.FeedFileContract;
import unnamed.FileDownloadTask;
import androidx.core.content.FileProvider;
import com.squareup.picasso.Picasso;
import unnamed.Logger;
import com.fastaccess.permission.base.PermissionHelper;
import unnamed.TargetFileContract;
import unnamed.TargetedContract;
import unnamed.TrainingContract;
import unnamed.TrainingFileContract;
import unnamed.ViewCountsTask;

/**
 * Inherits from BaseActivity2 the toolbar views (mToolBar, toolbarLikeIv, toolbarShareIv,
 * toolbarCommentRl, mToolBarBackIv, mToolBarTitleTv), isCommentEnable, and the permission
 * callbacks overridden below.
 */
public class VideoDetailActivity extends BaseActivity2 {

    /**
     * Used as the log tag and also handed to FileDownloadTask and ViewCountsTask.
     */
    public static final String TAG = "VideoDetailActivity";
    /**
     * Holds languages, remoteUrls, remotePaths and sizes as raw lists that are filled together,
     * one entry per non-null FileInfo, so a single index addresses the same file in all four.
     * Elements are cast to String when read.
     */
    public ArrayList languages = new ArrayList();
    public ArrayList remoteUrls = new ArrayList();
    public ArrayList remotePaths = new ArrayList();
    public ArrayList sizes = new ArrayList();
    /**
     * remoteUrl, filePath, size and language describe the currently selected file. They start from
     * the first FileInfo and are replaced by selectLanguage and, for filePath, by
     * findDefaultFilePath.
     */
    public String remoteUrl, moduleId, category, broadcastId, fileId, title, likeCount, duration, viewCount;
    public String description, link, author, filePath, language, size, sentDate, sentTime, actionUrl;
    public String thumbnailUrl, thumbnailPath;
    /**
     * fileRead is the read flag of the first file and decides whether the full-screen player hides
     * its seek bar. universalRead is the broadcast's read flag, overwritten by the stored row when
     * one exists.
     */
    public boolean fileRead, universalRead;
    public Context context;
    public FrameLayout rootFrame, frameContainer, bottomFrame, progressFrame;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout chipsContainer, seekBarContainer, linkLayout, durationLayout;
    public FlowLayout languageLayout;
    public AppCompatTextView seenCountTv, titleTv, authorTv, descriptionTv, viewCountTv, likeCountTv, durationTv, sourceTv, subtitleTv, infoHeaderTv;
    public AppCompatImageView downloadIv, deleteIv;
    public AppCompatButton readMoreBtn;
    public ImageView playIv, coverIv, thumbnailIv, fullScreenIv;
    public DiscreteSeekBar seekBar;
    public NestedScrollView scrollView;
    public View dividerView;
    /**
     * Set from the "isFromNotification" extra. It adds the extra "FCM Clicked" event, affects back
     * navigation and enables the on-screen view count bump in markAsRead.
     */
    public boolean fromNotification = false;
    /**
     * Derived from actionUrl in updateViews. It stays empty when there is no action URL, and it is
     * the target of both the link row and the read-more button.
     */
    public String readMoreUrl = "";
    public int themeId;
    /**
     * Replaced by the "universal_object" parcel in getIntentData. Without that extra it stays an
     * empty object while the activity finishes.
     */
    public Universal universal = new Universal();
    public Intent intent;
    public boolean fromNotificationCenter = false;
    public boolean sharingEnabled = true;
    /**
     * Mirrors the user's like state: taken from the parcel, overridden by the stored row, and
     * flipped on each like click.
     */
    public boolean liked = false;
    /**
     * Created in requestStoragePermission. The permission result overrides forward to it.
     */
    public PermissionHelper permissionHelper;

    /**
     * Order matters here: bindViews sets context, which populateFromUniversal dereferences, and
     * getIntentData must run before it so universal, moduleId and broadcastId are known. Any
     * exception aborts the remaining steps and is only logged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_detail_layout);
        setSecurity();
        try {
            bindViews();
            initCommentUi();
            getIntentData();
            populateFromUniversal();
            requestStoragePermission();
            initViews();
            setupRefreshColors();
            setupToolbar();
            toggleBottomSheet(universal, false);
            // When AppUtils.isNewUniversal returns true for the launching intent, the screen is
            // abandoned: a "Content Expired" toast appears, MotherActivity starts and this
            // activity finishes. The analytics calls run only in the other branch.
            if (AppUtils.isNewUniversal(getIntent())) {
                Toast.makeText(this, "Content Expired", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, MotherActivity.class));
                finish();
                ActivityUtils.applyCloseTransition(this);
            } else if (MixPanel.getInstance() != null) {
                // A notification launch logs both an "FCM Clicked" and an "Open" event; other
                // launches log only "Open". Labels join broadcast ID and title, e.g. ID 42 and
                // title "Intro" give "42 - Intro - Open".
                if (fromNotification)
                    MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", null, null, null, "", null, null, null, null, null, null, null, universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", AppUtils.getModuleKey(universal.getModuleID()), null);
                MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", null, null, null, "", null, null, null, null, null, null, null, universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", AppUtils.getModuleKey(universal.getModuleID()), null);
                MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleKey(universal.getModuleID()));
            }
        } catch (Exception e) {
            Logger.logException(TAG,e);
        }
    }

    /**
     * Looks up every view once. It also stores this activity as context and reads the theme ID
     * from preferences, and a failure is only logged.
     */
    private void bindViews() {
        try {
            rootFrame = findViewById(R.id.video_detail_root_frame);
            refreshLayout = findViewById(R.id.swipe_refresh_layout);
            chipsContainer = findViewById(R.id.fragment_video_detail_language_layout);
            languageLayout = findViewById(R.id.fragment_video_detail_language_flow_layout);
            subtitleTv = findViewById(R.id.fragment_video_detail_language_header_tv);
            downloadIv = findViewById(R.id.fragment_video_detail_download_btn);
            deleteIv = findViewById(R.id.fragment_video_detail_delete_btn);
            titleTv = findViewById(R.id.video_detail_title_tv);
            authorTv = findViewById(R.id.fragment_video_detail_by_tv);
            descriptionTv = findViewById(R.id.fragment_video_detail_summary_tv);
            viewCountTv = findViewById(R.id.fragment_video_detail_view_tv);
            likeCountTv = findViewById(R.id.fragment_video_detail_like_tv);
            durationTv = findViewById(R.id.fragment_video_detail_desc_total_text_view);
            frameContainer = findViewById(R.id.fragment_video_detail_desc_layout);
            progressFrame = findViewById(R.id.video_detail_progress_frame);
            coverIv = findViewById(R.id.fragment_video_detail_desc_share_image_view);
            playIv = findViewById(R.id.fragment_video_detail_video_play_iv);
            thumbnailIv = findViewById(R.id.fragment_video_detail_video_image_view);
            fullScreenIv = findViewById(R.id.fragment_video_detail_media_controller_full_screen_iv);
            seenCountTv = findViewById(R.id.fragment_video_detail_media_controller_current_position_tv);
            sourceTv = findViewById(R.id.fragment_video_detail_media_controller_total_position_tv);
            seekBar = findViewById(R.id.fragment_video_detail_media_controller_seek_bar);
            dividerView = findViewById(R.id.fragment_video_detail_media_controller_seek_view);
            seekBarContainer = findViewById(R.id.fragment_video_detail_media_controller_layout);
            infoHeaderTv = findViewById(R.id.fragment_video_detail_link_tv);
            linkLayout = findViewById(R.id.fragment_video_detail_view_source_layout);
            durationLayout = findViewById(R.id.fragment_video_detail_desc_linear_layout);
            scrollView = findViewById(R.id.fragment_video_scroll_view);
            readMoreBtn = findViewById(R.id.video_detail_read_more_btn);
            bottomFrame = findViewById(R.id.activity_video_detail_frame_layout);
            // populateFromUniversal queries through this context, so this assignment has to happen
            // first.
            context = this;
            themeId = ApplicationLoader.getInstance().getPreferences().getThemeId();
        } catch (Exception e) {
            Logger.logException(TAG,e);
        }
    }

    /**
     * Asks for external storage write access through PermissionHelper. The outcome comes back
     * through the onPermission callbacks below.
     */
    private void requestStoragePermission() {
        try {
            permissionHelper = PermissionHelper.getInstance(this);
            permissionHelper.setForceAccepting(false)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            Logger.logException(TAG,e);
        }
    }

    /**
     * Hands the request code to the permission helper so it can act on results of requests it
     * started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        permissionHelper.onActivityForResult(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionPreGranted(String permissionName) {
    }

    /**
     * Once storage access is granted, the intent extras are read again. This re-runs initToolBar
     * and the MixPanel visit event but does not re-render the screen.
     */
    @Override
    public void onPermissionGranted(String[] permissionName) {
        try {
            getIntentData();
        } catch (Exception e) {
            Logger.logException(TAG,e);
        }
    }

    /**
     * Shows the explanation dialog, whose positive button asks again.
     */
    @Override
    public void onPermissionNeedExplanation(String permissionName) {
        AlertDialog dialog = createPermissionDialog(permissionName);
        dialog.show();
    }

    /**
     * A permanent decline and an ordinary decline both show the same "permission needed" message.
     */
    @Override
    public void onPermissionReallyDeclined(String permissionName) {
        ActivityUtils.showMessage(this, getString(R.string.str_permission_needed));
    }

    @Override
    public void onNoPermissionNeeded() {
    }

    @Override
    public void onPermissionDeclined(String[] permissionName) {
        ActivityUtils.showMessage(this, getString(R.string.str_permission_needed));
    }

    /**
     * Builds the dialog but does not show it. The title reads "<app name> requires <permission>
     * permission", only a "Request" button is added, and the message comes from the dialog_cancel
     * string.
     */
    public AlertDialog createPermissionDialog(final String permission) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_name) + " requires " + permission + " permission").create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionHelper.requestAfterExplanation(permission);
            }
        });
        dialog.setMessage(getResources().getString(R.string.dialog_cancel));
        return dialog;
    }

    public final void releaseResources() {
    }

    /**
     * The activity finishes before AppUtils.openNotificationTarget gets the notification flags,
     * category, moduleId and universal. A failure there is logged so super.onBackPressed still
     * runs.
     */
    @Override
    public void onBackPressed() {
        releaseResources();
        finish();
        ActivityUtils.applyCloseTransition(this);
        try {
            AppUtils.openNotificationTarget(fromNotification, fromNotificationCenter, category, this, BroadcastRecyclerActivity.class, moduleId, universal);
        } catch (Exception e) {
            Logger.logException(TAG,e);
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Reads the path of the default file from the database when none is known yet
    public final void findDefaultFilePath() {
        try {
            // This runs only when no path is known yet and both broadcastId and category are set;
            // otherwise filePath is left unchanged. Any category other than "dortevex" reads the
            // training file table.
            if (TextUtils.isEmpty(filePath) && !(TextUtils.isEmpty(broadcastId)) && !(TextUtils.isEmpty(category))) {
                Cursor cursor;
                if (category.equalsIgnoreCase("dortevex")) {
                    cursor = getContentResolver().query(FeedFileContract.CONTENT_URI, null, "_dortevex_id=?", new String[]{broadcastId}, "_id ASC");
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        // Every matching row is visited in ascending _id order, so when several
                        // rows are flagged default the last one wins; when none is, filePath stays
                        // empty. Boolean.parseBoolean accepts only "true", ignoring case, and
                        // treats null as false.
                        do {
                            if (Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("_dortevex_file_is_default")))) {
                                filePath = cursor.getString(cursor.getColumnIndex("_dortevex_file_path"));

                            }
                        } while (cursor.moveToNext());
                    }
                } else {
                    cursor = getContentResolver().query(TrainingFileContract.CONTENT_URI, null, "_training_id=?", new String[]{broadcastId}, "_id ASC");
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            if (Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("_training_file_is_default")))) {
                                filePath = cursor.getString(cursor.getColumnIndex("_dortevex_file_path"));
                            }
                        } while (cursor.moveToNext());
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            Logger.logException(TAG,e);
        }

    }

    /**
     * Runs after a language chip is picked, when selectLanguage has already set remoteUrl,
     * filePath and size. size must parse as a long or NumberFormatException leaves this method.
     */
    private void downloadAndSetDefault() {
        if (AppUtils.isNetworkConnected()) {
            FileDownloadTask fileDownloadTask = new FileDownloadTask(this, false, false, remoteUrl, filePath, 1, Long.parseLong(size), TAG);
            fileDownloadTask.execute();
            fileDownloadTask.setCallback(new FileDownloadTask.DownloadCallback() {
                @Override
                public void onResult(boolean canProceed, String path) {
                    // The check uses the filePath field, not the returned path. On success the new
                    // language becomes the stored default, the chips are re-highlighted and the
                    // thumbnail is queued for download.
                    if (canProceed && !(TextUtils.isEmpty(filePath))) {
                        markDefaultFile();
                        highlightSelectedLanguage();
                        AppUtils.downloadQueue.execute(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.downloadFileAsync(1, true, false, thumbnailUrl, AppUtils.getLastPathSegment(thumbnailUrl));
                            }
                        });
                    }
                }
            });
        } else {
            // Offline, no download starts and an internet-connection error sheet appears.
            AppUtils.showBottomSheet(VideoDetailActivity.this, rootFrame, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), DialogConstants.ERROR_STYLE);
        }
    }

    /**
     * Started by the download icon. findDefaultFilePath runs first so a stored default path fills
     * an empty filePath before the task is built, and the download icon stays visible while the
     * task runs.
     */
    private void downloadVideo() {
        try {
            if (AppUtils.isNetworkConnected()) {
                findDefaultFilePath();
                FileDownloadTask fileDownloadTask = new FileDownloadTask(this, false, false, remoteUrl, filePath, 1, Long.parseLong(size), TAG);
                fileDownloadTask.execute();
                setDownloadVisibility(true);
                fileDownloadTask.setCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onResult(boolean canProceed, String path) {
                        // When canProceed is false nothing changes. When it is true, a non-empty
                        // filePath flips to the delete icon and queues the thumbnail, and an empty
                        // one keeps the download icon and asks the user to download again.
                        if (canProceed) {
                            if (!(TextUtils.isEmpty(filePath))) {
                                setDownloadVisibility(false);
                                AppUtils.downloadQueue.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppUtils.downloadFileAsync(1, true, false, thumbnailUrl, AppUtils.getLastPathSegment(thumbnailUrl));
                                    }
                                });
                            } else {
                                setDownloadVisibility(true);
                                ActivityUtils.showMessage(VideoDetailActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                            }
                        }
                    }
                });
            } else {
                // Offline, the download icon stays and a "file not available" error sheet is
                // shown.
                setDownloadVisibility(true);
                AppUtils.showBottomSheet(VideoDetailActivity.this, rootFrame, LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.app_file_not_available)), DialogConstants.ERROR_STYLE);
            }
        } catch (Exception e) {
            Logger.logException(TAG,e);
        }
    }

    /**
     * Runs on the UI thread because it is called from the download callback. It finds the first
     * language equal to language, ignoring case, then resets every chip to the "next" icon and
     * gives the match the "playing" icon. With no match the chips are left as they are.
     */
    private void highlightSelectedLanguage() {
        try {
            ActivityUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int index = -1;
                    for (int i = 0; i < languages.size(); i++) {
                        if (language.equalsIgnoreCase((String) languages.get(i))) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        // Chip i in languageLayout corresponds to languages[i] because
                        // addLanguageChips adds exactly one chip per entry, in order. For example,
                        // ["English","Hindi"] with language "hindi" marks chip 1.
                        for (int i = 0; i < languages.size(); i++) {
                            ((ChipsLayout) languageLayout.getChildAt(i)).setDrawable(R.drawable.ic_next_nowplaying);
                        }
                        ((ChipsLayout) languageLayout.getChildAt(index)).setDrawable(R.drawable.ic_play_nowplaying);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG,e);
        }
    }

    /**
     * Themes the toolbar and the author line through AdManager. Failures are only logged.
     */
    private void setupToolbar() {
        try {
            AdManager.getInstance(this).applyTheme(this, this, mToolBar, authorTv);
        } catch (Exception e) {
            Logger.logException(TAG,e);
        }
    }

    /**
     * Copies the parcel's text, flags and counts into fields, then fills the four parallel lists.
     * Stored values from the broadcast table override counts, read and like state before
     * updateViews renders. Nothing happens if universal is null.
     */
    private void populateFromUniversal() {
        if (universal != null) {
            title = universal.getTitle();
            description = universal.getDescription();
            liked = universal.getIsLike();
            sharingEnabled = universal.getIsSharingEnabled();
            isCommentEnable = universal.getIsCommentEnabled();
            likeCount = universal.getLikeCount();
            viewCount = universal.getViewCount();
            link = universal.getLink();
            author = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            universalRead = universal.getIsRead();
            actionUrl = universal.getActionURL();

            // All four lists are appended in the same step, which keeps their indices aligned.
            // Null FileInfo entries are skipped in all of them.
            ArrayList<FileInfo> fileInfoArrayList = universal.getmArrayListFileInfo();
            if (fileInfoArrayList != null) {
                for (int i = 0; i < fileInfoArrayList.size(); i++) {
                    FileInfo fileInfo = fileInfoArrayList.get(i);
                    if (fileInfo != null) {
                        remoteUrls.add(fileInfo.getRemoteURL());
                        remotePaths.add(fileInfo.getRemoteURLPath());
                        sizes.add(fileInfo.getSize());
                        languages.add(fileInfo.getLanguage());
                        // Only list element 0 supplies the initially selected file. If element 0
                        // is null, these fields stay unset.
                        if (i == 0) {
                            fileId = fileInfo.getFileID();
                            fileRead = fileInfo.getIsRead();
                            filePath = fileInfo.getRemoteURLPath();
                            remoteUrl = fileInfo.getRemoteURL();
                            language = fileInfo.getLanguage();
                            size = fileInfo.getSize();
                            thumbnailPath = fileInfo.getThumbnailURLPath();
                            duration = fileInfo.getDuration();
                            thumbnailUrl = fileInfo.getThumbnailURL();
                        }
                    }
                }
            }

            // String.valueOf turns a null moduleId or broadcastId into the text "null", which is
            // then used as the query argument. Rows come newest _id first.
            Cursor cursor = context.getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)}, "_id DESC");
            if (cursor != null && cursor.getCount() > 0) {
                ArrayList<Universal> universalArrayList = Universal.retrieveFromDatabase(cursor);
                if (universalArrayList.size() > 0) {
                    // The first Universal built from the descending cursor supplies the counts and
                    // the read and like flags, replacing the parcel's values.
                    Universal newUniversal = universalArrayList.get(0);
                    likeCount = newUniversal.getLikeCount();
                    viewCount = newUniversal.getViewCount();
                    universalRead = newUniversal.getIsRead();
                    liked = newUniversal.getIsLike();
                }
            }
            if (cursor != null) {
                cursor.close();
            }

            // Rendering happens even when no stored row was found, using the parcel's values
            // alone.
            updateViews();
        }
    }

    /**
     * Fills every view from the fields, then marks the broadcast read and reports the read. The
     * whole method runs inside one catch, so an exception skips all later steps.
     */
    private void updateViews() {
        try {
            try {
                infoHeaderTv.setText(Html.fromHtml(getResources().getString(R.string.additional_information)));
            } catch (Exception e) {
                Logger.logException(TAG,e);
            }

            // Passes category, like state and the hide-stats flag to the inherited toolbar setup.
            initUiOfCommonToolbar(category, liked, universal.getHideStatsView());

            titleTv.setText(title);
            descriptionTv.setText(description);

            // Counts are shown in compact form via AppUtils.formatCompactNumber. Empty counts
            // leave the layout's text.
            if (!TextUtils.isEmpty(likeCount)) {
                likeCountTv.setText(AppUtils.formatCompactNumber(likeCount));
            }

            if (!TextUtils.isEmpty(viewCount)) {
                viewCountTv.setText(AppUtils.formatCompactNumber(viewCount));
            }

            if (!TextUtils.isEmpty(author)) {
                authorTv.setText(author);
            }

            // The link row hides only when link is empty. Its click opens readMoreUrl, not link.
            if (TextUtils.isEmpty(link)) {
                linkLayout.setVisibility(View.GONE);
            }

            // There is no else branch, so an unliked item keeps the layout's default icon and
            // colour.
            if (liked) {
                likeCountTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_liked_red), null, null, null);
                likeCountTv.setTextColor(getResources().getColor(R.color.color_text_primary));
                liked = true;
            }

            // Targeted notifications and items flagged to hide stats show neither like nor view
            // counts.
            if (category.equalsIgnoreCase("TargetedNotification") || universal.getHideStatsView()) {
                likeCountTv.setVisibility(View.GONE);
                viewCountTv.setVisibility(View.GONE);
            }

            // Chips appear only with two or more languages; one or none hides the chip container.
            if (languages != null && languages.size() > 1) {
                addLanguageChips(languages);
            } else {
                chipsContainer.setVisibility(View.GONE);
            }

            // checkIfFileExists is inherited. An existing file with a non-empty path shows the
            // delete icon, an existing check with an empty path asks for a new download, and a
            // missing file shows the download icon.
            if (checkIfFileExists(filePath)) {
                if (!TextUtils.isEmpty(filePath)) {
                    setDownloadVisibility(false);
                } else {
                    setDownloadVisibility(true);
                    ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                }
            } else {
                setDownloadVisibility(true);
            }

            // A local thumbnail is preferred; otherwise Picasso loads the remote one with the "no
            // image" drawable as placeholder and error image.
            if (checkIfFileExists(thumbnailPath)) {
                loadThumbnail(thumbnailPath);
            } else {
                Picasso.get().load(thumbnailUrl).placeholder(R.drawable.ic_no_image_available).error(R.drawable.ic_no_image_available).into(thumbnailIv);
            }

            // The duration label is hidden when the duration is empty.
            if (!TextUtils.isEmpty(duration)) {
                durationTv.setText(duration);
            } else {
                durationTv.setVisibility(View.GONE);
            }

            // The action URL may carry the button label after "@@"
            if (!TextUtils.isEmpty(actionUrl)) {
                readMoreBtn.setVisibility(View.VISIBLE);
                if (actionUrl.contains("@@")) {
                    // A limit of -1 keeps trailing empty parts. "page@@Open" gives URL "page" with
                    // label "Open", and "page@@" gives an empty label. Because the text contains
                    // "@@", index 1 always exists, and any parts after it are ignored.
                    String[] strings = actionUrl.split("@@", -1);
                    readMoreUrl = strings[0];
                    readMoreBtn.setText("" + strings[1]);
                } else {
                    readMoreUrl = actionUrl;
                    readMoreBtn.setText("Read More");
                }
            } else {
                readMoreBtn.setVisibility(View.GONE);
            }

            // This must follow the count rendering above, because markAsRead may overwrite
            // viewCountTv with a bumped count.
            markAsRead();
            supportInvalidateOptionsMenu();

            // The read stat is sent only for non-archived items when validReadCall accepts
            // universalRead, which is the stored flag when a row exists. The EventTracker read
            // event below is always sent.
            if (universal != null && !universal.getIsArchived() && validReadCall(universalRead)) {
                BroadcastStatsReporter.sendAction(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
            }
            EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getRead(), broadcastId, title));
            // The toolbar title is the module key for moduleId.
            mToolBarTitleTv.setText(AppUtils.getModuleKey(moduleId));
        } catch (Exception e) {
            Logger.logException(TAG,e);
        }
    }

    /**
     * Stores _isread as "true" for this broadcast and module through ContentDbManager's upsert.
     */
    private void markAsRead() {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_isread", String.valueOf(true));
            contentValues.put("_broadcastid", broadcastId);
            contentValues.put("_moduleid", moduleId);

            try {
                // Only the first read that arrives from a notification bumps the view count, and
                // only on screen, not in the database. "57" shows as 58; if the formatted count is
                // not a plain integer, parseInt throws and the inner catch leaves the text
                // unchanged.
                if (!universalRead && (fromNotification || fromNotificationCenter) && !TextUtils.isEmpty(viewCount)) {
                    int updatedViewCount = Integer.parseInt(AppUtils.formatCompactNumber(viewCount)) + 1;
                    viewCountTv.setText(String.valueOf(updatedViewCount));
                }
            } catch (Exception e) {
                Logger.logException(TAG,e);
            }

            // The inner catch makes sure this write still runs when the count bump fails.
            ContentDbManager.getInstance().upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI,
                    contentValues,
                    false,
                    "",
                    null
            );
        } catch (Exception e) {
            Logger.logException(TAG,e);
        }
    }

    /**
     * Sets up the ripple, the click listeners and the swipe-refresh listener, in that order.
     */
    private void initViews() {
        setupRipple();
        setupListeners();
        setupRefreshListener();
    }

    private void setupRipple() {
        try {
            setMaterialRippleOnView(downloadIv);
        } catch (Exception e) {
            Logger.logException(TAG,e);
        }
    }

    /**
     * Wires every click handler. The toolbar like icon delegates to likeCountTv so all like logic
     * lives in one handler, and archived items ignore like and share.
     */
    private void setupListeners() {
        try {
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
                            // Activity.showDialog creates the dialog for id 0 through
                            // onCreateDialog only the first time and then reuses it.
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
                        // Passing true lets the comment icon open the comment sheet, while
                        // onCreate calls it with false.
                        toggleBottomSheet(universal, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The play icon and the full-screen icon open the same full-screen player.
            playIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFullScreen();
                }
            });

            fullScreenIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFullScreen();
                }
            });

            // Unlike the read-more button, the link row checks no connectivity before opening
            // readMoreUrl. It then reports a link action.
            linkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openReadMore();
                    BroadcastStatsReporter.sendAction(broadcastId, moduleId, category, Actions.getInstance().getLink(), "");
                }
            });

            // Toggles the like state. Liking adds one to likeCount ("9" becomes "10"); unliking
            // subtracts one but never goes below zero ("0" stays "0"). Each path upserts _islike
            // and _likecount, switches the icon and colour, and reports a like or undo; only a
            // like also tracks an event and shows the emoji. A non-numeric likeCount makes
            // parseInt throw, and the catch then leaves everything unchanged.
            likeCountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (universal == null || !universal.getIsArchived()) {
                            if (!liked) {
                                if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) + 1))) {
                                    likeCount = String.valueOf(Integer.parseInt(likeCount) + 1);
                                }
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("_moduleid", universal.getModuleID());
                                contentValues.put("_broadcastid", universal.getBroadcastID());
                                contentValues.put("_islike", String.valueOf(true));
                                contentValues.put("_likecount", likeCount);
                                ContentDbManager.getInstance().upsertValues(VideoDetailActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI,
                                        contentValues,
                                        false,
                                        "",
                                        null
                                );
                                liked = true;
                                likeCountTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(VideoDetailActivity.this, R.drawable.ic_liked_red), null, null, null);
                                // The raw likeCount is shown here, whereas updateViews shows the
                                // compact-formatted form.
                                likeCountTv.setText(likeCount);
                                likeCountTv.setTextColor(getResources().getColor(R.color.color_text_primary));
                                BroadcastStatsReporter.sendAction(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");

                                EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getLike(), broadcastId, title));

                                showEmojiLike(VideoDetailActivity.this, R.drawable.ic_liked_red);
                            } else if (liked) {
                                if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) - 1))) {
                                    likeCount = String.valueOf(Integer.parseInt(likeCount) - 1 < 0 ? 0 : Integer.parseInt(likeCount) - 1);
                                }
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("_moduleid", universal.getModuleID());
                                contentValues.put("_broadcastid", universal.getBroadcastID());
                                contentValues.put("_islike", String.valueOf(false));
                                contentValues.put("_likecount", likeCount);
                                ContentDbManager.getInstance().upsertValues(VideoDetailActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI,
                                        contentValues,
                                        false,
                                        "",
                                        null
                                );
                                liked = false;
                                likeCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_liked_gray, 0, 0, 0);
                                likeCountTv.setText(likeCount);
                                likeCountTv.setTextColor(getResources().getColor(R.color.colorBlackTransparent50));
                                BroadcastStatsReporter.undoAction(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                            }
                            // The toolbar heart follows the final like state after either branch.
                            if (liked) {
                                toolbarLikeIv.setImageDrawable(ContextCompat.getDrawable(VideoDetailActivity.this, R.drawable.ic_liked_white));
                            } else {
                                toolbarLikeIv.setImageDrawable(ContextCompat.getDrawable(VideoDetailActivity.this, R.drawable.ic_unfavorited));
                            }
                            supportInvalidateOptionsMenu();
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG,e);
                    }
                }
            });

            downloadIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadVideo();
                }
            });

            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes the file at the current filePath and shows the download icon again.
                    // filePath and the stored default row are left as they are.
                    AppUtils.deleteFile(new File(filePath));
                    setDownloadVisibility(true);
                }
            });

            // The toolbar back arrow goes through onBackPressed so the notification navigation
            // there applies.
            mToolBarBackIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            readMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Offline, a message replaces the web view. The action-button stat is
                        // reported whether or not the page opens.
                        if (!AppUtils.isNetworkConnected()) {
                            ActivityUtils.showMessage(VideoDetailActivity.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)));
                        } else {
                            openReadMore();
                        }
                        BroadcastStatsReporter.sendAction(broadcastId, moduleId, category, Actions.getInstance().getActionButtonClicked(), "");
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG,e);
        }
    }

    private void setupRefreshColors() {
        //Red, Yellow, Purple, Green, Blue
        refreshLayout.setColorSchemeColors(Color.parseColor("#FD3F1F"), Color.parseColor("#FFCD00"), Color.parseColor("#8F46AD"), Color.parseColor("#02B86B"), Color.parseColor("#008CED"));
    }

    /**
     * A swipe leads through refreshContent to fetchDetails.
     */
    private void setupRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();
            }
        });
    }

    private void refreshContent() {
        fetchDetails();
    }

    /**
     * Exactly one of the two icons is visible: true shows download and hides delete, false does
     * the reverse.
     */
    private void setDownloadVisibility(boolean isVisible) {
        try {
            if (isVisible) {
                downloadIv.setVisibility(View.VISIBLE);
                deleteIv.setVisibility(View.GONE);
            } else {
                downloadIv.setVisibility(View.GONE);
                deleteIv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.logException(TAG,e);
        }
    }

    private void fetchDetails() {
        if (AppUtils.isNetworkConnected()) {
            // Turns the spinner on for refreshes that were not started by a swipe.
            // onCountsLoaded turns it off; while offline nothing is fetched and it is turned off
            // at once.
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            }
            // The task is keyed by broadcastId and category, and its listener is attached after
            // execute.
            ViewCountsTask viewCountsTask = new ViewCountsTask(this, broadcastId, category, TAG);
            viewCountsTask.execute();
            viewCountsTask.setListener(new ViewCountsTask.ViewCountsListener() {
                @Override
                public void onCountsLoaded(String viewCount, String seenCount) {
                    // Counts are stored and shown before the spinner stops.
                    updateCounts(viewCount, seenCount);
                    refreshLayout.setRefreshing(false);
                }
            });
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * On platforms where ActivityUtils.shouldUseFileProvider is true, the path becomes a
     * FileProvider content URI; otherwise it is parsed directly. FileProvider.getUriForFile throws
     * when the file lies outside the provider's configured paths, and the catch then falls back to
     * the remote thumbnail through Picasso.
     */
    public final void loadThumbnail(String thumbnailPath) {
        try {
            Uri uri;
            Logger.logDebug(TAG, "setImageViewPager");
            if (ActivityUtils.shouldUseFileProvider())
                uri = FileProvider.getUriForFile(this, "com.example.app", new File(thumbnailPath));
            else
                uri = Uri.parse(thumbnailPath);
            thumbnailIv.setImageURI(uri);
        } catch (Exception e) {
            Picasso.get().load(thumbnailUrl).placeholder(R.drawable.ic_no_image_available).error(R.drawable.ic_no_image_available).into(thumbnailIv);
            Logger.logException(TAG,e);
        }
    }

    /**
     * Writes each non-null count to the table for the category: "dortevex" to the feed table,
     * "training" and "QuestionBank" to the training table, "TargetedNotification" to the targeted
     * table. Other categories skip the database but still update the text. The seen count goes to
     * the text view bound as the media controller's current position.
     */
    private void updateCounts(String viewCounts, String seenCounts) {
        if (viewCounts != null) {
            ContentValues contentValues = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                contentValues.put("_dortevex_view_count", viewCounts);
                getContentResolver().update(FeedContract.CONTENT_URI, contentValues, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training") || (category.equalsIgnoreCase("QuestionBank"))) {
                contentValues.put("_training_view_count", viewCounts);
                getContentResolver().update(TrainingContract.CONTENT_URI, contentValues, "_training_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                contentValues.put("_target_view_count", viewCounts);
                getContentResolver().update(TargetedContract.CONTENT_URI, contentValues, "_target_id=?", new String[]{broadcastId});
            }
            viewCountTv.setText(viewCounts);
        }
        if (seenCounts != null) {
            ContentValues contentValues = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                contentValues.put("_dortevex_seen_no", seenCounts);
                getContentResolver().update(FeedContract.CONTENT_URI, contentValues, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training") || (category.equalsIgnoreCase("QuestionBank"))) {
                contentValues.put("_training_seen_no", seenCounts);
                getContentResolver().update(TrainingContract.CONTENT_URI, contentValues, "_training_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                contentValues.put("_target_seen_no", seenCounts);
                getContentResolver().update(TargetedContract.CONTENT_URI, contentValues, "_target_id=?", new String[]{broadcastId});
            }
            seenCountTv.setText(seenCounts);
        }
    }

    /**
     * Adds one chip per language, all sharing one layout-params object with 2 px margins. The chip
     * equal to language starts with the "playing" icon.
     */
    private void addLanguageChips(final ArrayList languages) {
        chipsContainer.setVisibility(View.VISIBLE);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(2, 2, 2, 2);

        for (int i = 0; i < languages.size(); i++) {
            // The loop index is copied to a final local so each click handler keeps its own
            // position.
            final int position = i;
            ChipsLayout chipsLayout = new ChipsLayout(this);
            if (((String) languages.get(i)).equalsIgnoreCase(language)) {
                chipsLayout.setDrawable(R.drawable.ic_play_nowplaying);
            } else {
                chipsLayout.setDrawable(R.drawable.ic_next_nowplaying);
            }

            chipsLayout.setText((String) languages.get(i));
            chipsLayout.setLayoutParams(params);
            chipsLayout.getChipLayout().setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clicking the already selected language does nothing. Any other chip switches
                    // the selection and starts the download, while the chip icons change only
                    // after a successful download.
                    if (!((String) languages.get(position)).equalsIgnoreCase(language)) {
                        language = (String) languages.get(position);
                        selectLanguage(position);
                        downloadAndSetDefault();
                    }
                }
            });

            languageLayout.addView(chipsLayout);
        }
    }

    /**
     * Reads the same index from the three parallel lists; position is valid because the chips were
     * built from the equally long languages list.
     */
    private void selectLanguage(int position) {
        remoteUrl = (String) remoteUrls.get(position);
        filePath = (String) remotePaths.get(position);
        size = (String) sizes.get(position);
    }

    // Marks the file of the selected language as the default one
    private void markDefaultFile() {
        // Each branch clears the default flag on every file row of the broadcast first and then
        // sets "true" on the rows whose language equals language. Reversing the two updates would
        // clear the new default. Any category other than "dortevex" and "TargetedNotification"
        // uses the training file table.
        if (category.equalsIgnoreCase("dortevex")) {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("_dortevex_file_is_default", "false");
            getContentResolver().update(FeedFileContract.CONTENT_URI, contentvalues, "_dortevex_id=?", new String[]{broadcastId});
            contentvalues = new ContentValues();
            contentvalues.put("_dortevex_file_is_default", "true");
            getContentResolver().update(FeedFileContract.CONTENT_URI, contentvalues, "_dortevex_id=?  AND _dortevex_file_lang=?", new String[]{broadcastId, language});
        } else if (category.equalsIgnoreCase("TargetedNotification")) {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("_target_file_is_default", "false");
            getContentResolver().update(TargetFileContract.CONTENT_URI, contentvalues, "_target_id=?", new String[]{broadcastId});
            contentvalues = new ContentValues();
            contentvalues.put("_target_file_is_default", "true");
            getContentResolver().update(TargetFileContract.CONTENT_URI, contentvalues, "_target_id=?  AND _target_file_lang=?", new String[]{broadcastId, language});
        } else {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("_training_file_is_default", "false");
            getContentResolver().update(TrainingFileContract.CONTENT_URI, contentvalues, "_training_id=?", new String[]{broadcastId});
            contentvalues = new ContentValues();
            contentvalues.put("_training_file_is_default", "true");
            getContentResolver().update(TrainingFileContract.CONTENT_URI, contentvalues, "_training_id=?  AND _training_file_lang=?", new String[]{broadcastId, language});
        }
    }

    /**
     * Reads the launch extras into fields. A missing "category" extra makes toString throw, and
     * the catch finishes the activity.
     */
    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            try {
                broadcastId = intent.getStringExtra("id");
                category = intent.getStringExtra("category").toString();
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);

                try {
                    moduleId = intent.getStringExtra("moduleId");
                } catch (Exception e) {
                    Logger.logException(TAG,e);
                }

                // The parcel's broadcast and module IDs override the plain "id" and "moduleId"
                // extras. Without the parcel the activity finishes, but the toolbar is still
                // initialised below.
                if (intent.hasExtra("universal_object")) {
                    universal = (Universal) intent.getParcelableExtra("universal_object");
                    broadcastId = universal.getBroadcastID();
                    moduleId = universal.getModuleID();
                    // fileId comes from the first file. populateFromUniversal sets it again when
                    // that entry is non-null.
                    if (universal.getmArrayListFileInfo().size() > 0) {
                        fileId = ((FileInfo) universal.getmArrayListFileInfo().get(0)).getFileID();
                    }
                } else {
                    finish();
                    ActivityUtils.applyCloseTransition(this);
                }

                initToolBar(moduleId);

                // The "comingfrom" value, 0 when unreadable, goes to MixPanel together with the
                // module and parcel.
                if (intent.hasExtra("comingfrom")) {
                    int comingFrom = intent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, comingFrom);
                    }
                }
            } catch (Exception e) {
                Logger.logException(TAG,e);
                finish();
                ActivityUtils.applyCloseTransition(this);
            }
        }
    }

    /**
     * Passes the current selection to the full-screen player. The start time is 0, and the seek
     * bar is hidden while the file is unread (fileRead false).
     */
    public final void openFullScreen() {
        try {
            Intent fullScreenIntent = new Intent(this, VideoFullScreenActivity.class);
            fullScreenIntent.putExtra("path", filePath);
            fullScreenIntent.putExtra("filelink", remoteUrl);
            fullScreenIntent.putExtra("filesize", size);
            fullScreenIntent.putExtra("IsRead", fileRead);
            fullScreenIntent.putExtra("time", 0);
            fullScreenIntent.putExtra("id", broadcastId);
            fullScreenIntent.putExtra("fileid", fileId);
            fullScreenIntent.putExtra("category", category);
            fullScreenIntent.putExtra("moduleId", moduleId);
            fullScreenIntent.putExtra("ishideseekbar", !fileRead);
            fullScreenIntent.putExtra("universal_object", universal);
            startActivity(fullScreenIntent);
        } catch (Exception e) {
            Logger.logException(TAG,e);
        }

    }

    /**
     * Opens readMoreUrl as set by updateViews; that is an empty string when there is no action
     * URL.
     */
    private void openReadMore() {
        try {
            Intent intent = new Intent(VideoDetailActivity.this, WebViewActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("moduleId", moduleId);
            intent.putExtra("activityTitle", "open");
            intent.putExtra("link", readMoreUrl);
            startActivity(intent);
            ActivityUtils.applyOpenTransition(this);
        } catch (Exception e) {
            Logger.logException(TAG,e);
        }
    }

    /**
     * The shared text is the title, a blank line, the description, two blank lines and the app's
     * share message. The inherited getShareActions adds the targets before the bottom-sheet layout
     * is applied.
     */
    public ShareDialog createShareDialog() {
        ShareDialog shareDialog;
        String message = title + "\n" +
                "\n" + description +
                "\n" +
                "\n" +
                "\n" + getResources().getString(R.string.aw__share_app_message);
        ShareDialog.ShareDialogBuilder shareDialogBuilder = new ShareDialog.ShareDialogBuilder(this)
                .setDefaults()
                .setTitle("Share To ");
        shareDialog = getShareActions(shareDialogBuilder, message)
                .setLayout(R.layout.bottom_sheet_list_share)
                .build();

        return shareDialog;
    }

    /**
     * Reports a share stat and event, then builds the dialog. Because showDialog reuses the dialog
     * it created for id 0, this runs and reports only on the first share in each activity
     * instance.
     */
    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        BroadcastStatsReporter.sendAction(broadcastId, moduleId, category, Actions.getInstance().getShare(), "");
        EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getShare(), broadcastId, title));
        return createShareDialog();
    }

}
