/*
 * Shows one audio broadcast and plays its first attached file. onCreate binds views, reads the
 * Universal object from the intent, overlays like, view and read values stored in the broadcast
 * table, fills the screen and builds a MediaPlayer on the local copy when it exists or on the
 * remote URL otherwise. The play button toggles playback and stores the pause position in the app
 * component; a worker thread counts elapsed seconds and posts UI updates through a Handler, and
 * completion marks the file read. onPause releases the player and onResume rebuilds it, and the
 * like, share, download, delete, link and refresh actions write to content providers and report
 * stats. onCreate's order matters: each step reads fields the one before it set.
 */
package com.application.ui.activity;

import com.application.R;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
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
import com.application.ui.view.DiscreteSeekBar;
import com.application.ui.view.FlowLayout;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdManager;
import unnamed.ActivityUtils;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import com.squareup.picasso.Target;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import androidx.core.content.ContextCompat;
import unnamed.DialogConstants;
import unnamed.EventTracker;
import unnamed.FileContract;
import unnamed.FileDownloadTask;
import androidx.core.content.FileProvider;
import com.squareup.picasso.Picasso;
import unnamed.Logger;
import unnamed.DortevexContract;
import unnamed.TargetedContract;
import unnamed.TrainingContract;
import unnamed.ViewCountsTask;

/**
 * Detail screen for a single audio broadcast, built on BaseActivity2, which supplies the toolbar
 * views, comment sheet and helpers used here.
 */
public class AudioDetailActivity extends BaseActivity2 {
    private static final String LOG_TAG = AudioDetailActivity.class.getSimpleName();


    private ImageView thumbnail,playButton;
    private FrameLayout frameLayout, bannerFrame;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout contentLayout;
    private FlowLayout flowLayout;
    private AppCompatTextView sentDateTv, titleTv, byTv, descriptionTv, likeCountTv, viewCountTv, durationTv, totalDurationTv, headerTv;
    private AppCompatImageView downloadButton, deleteButton;
    private DiscreteSeekBar seekBar;
    private View placeholderView;
    private LinearLayout linkLayout;
    private AppCompatButton actionButton;
    private NestedScrollView scrollView;
    private Intent intent;
    /**
     * localPath is the first file's on-device path and remoteUrl its download URL; fileSize is
     * kept as text and parsed to a long only when a download starts.
     */
    private String localPath, remoteUrl, fileSize, thumbnailPath, language;
    /**
     * Track length in milliseconds, read when the player reports prepared; it is both the seek
     * bar's maximum and the upper bound of the progress loop.
     */
    private int duration;
    private MediaPlayer mediaPlayer;
    private boolean isFileRead, fromNotification;
    private String fileId, broadcastId, category, moduleId, title, description, likeCount, viewCount, link, sender,
            sentDate, sentTime, actionUrl;
    private boolean isRead;
    private Context context;
    /**
     * Filled with one entry per non-null file in loadBroadcastData; only the first file's values
     * are also copied into the single-file fields that drive playback.
     */
    ArrayList<String> remoteUrls = new ArrayList<>();
    ArrayList<String> remoteUrlPaths = new ArrayList<>();
    ArrayList<String> fileSizes = new ArrayList<>();
    /**
     * screenOn is refreshed by checkScreenOn and decides whether stopPlayback releases the player;
     * liked mirrors the like state shown on screen and in the broadcast table.
     */
    private boolean sharingEnabled = true, liked, screenOn = true, fromNotificationCenter=false;
    /**
     * Volatile because the progress thread reads it in its loop condition while the UI thread
     * changes it.
     */
    private volatile boolean playing;
    /**
     * Target of the action button and the link row; set in populateUi from the action URL and left
     * empty when there is none.
     */
    private String readMoreUrl = "";
    private Thread progressThread;
    /**
     * Created by startProgressThread on the calling thread, so the updates it receives run on that
     * thread's looper, the UI thread in the shown callers.
     */
    private Handler handler;
    /**
     * Elapsed time in milliseconds, advanced by 1000 per tick on the worker thread and overwritten
     * when the user drags the seek bar.
     */
    private volatile int elapsedMs = 0;
    private int userSetting;

    /**
     * Starts as an empty object so reads before getIntentData have a non-null value; it is
     * replaced by the parcelable extra when one is present.
     */
    private Universal universal = new Universal();

    /**
     * Empty hook run from onBackPressed after the default back handling.
     */
    public final void onBeforeExit() {

    }

    /**
     * Finishes with the exit transition, then hands the notification flags, category, module and
     * the broadcast list screen class to AppUtils.openNotificationTarget.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBeforeExit();
        finish();
        ActivityUtils.applyExitTransition(AudioDetailActivity.this);
        AppUtils.openNotificationTarget(fromNotification,fromNotificationCenter, category, this, BroadcastRecyclerActivity.class, moduleId, universal);
    }

    /**
     * true shows the download button and hides delete, false does the opposite, so the two are
     * never visible together; failures such as unbound views are only logged.
     */
    public final void updateDownloadVisibility(boolean bShow){
        try {
            if(bShow){
                downloadButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
            }else {
                downloadButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Order is fixed: views must exist before data is shown, the intent must be read before
     * loadBroadcastData uses universal, and initListeners follows so setupSeekBar sees isFileRead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_detail);
        setSecurity();
        try {
            bindViews();
            getIntentData();
            initCommentUi();
            // -1 is the shared "no saved position" value; clearing it here keeps a position saved
            // by an earlier audio screen from being used by this one.
            ApplicationLoader.getInstance().getAppComponent().setAudioSeekPosition(-1);
            loadBroadcastData();
            initListeners();
            setRefreshColors();
            setupToolbar();

            toggleBottomSheet(universal, false);


            // When AppUtils.isNewUniversal reports the intent, the screen shows Content Expired,
            // opens MotherActivity and finishes instead of logging the open events.
            if (AppUtils.isNewUniversal(getIntent())){
                Toast.makeText(this, "Content Expired", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, MotherActivity.class);
                startActivity(intent);
                finish();
                ActivityUtils.applyExitTransition(this);
            }else {
                if (MixPanel.getInstance() != null) {
                    // A notification launch logs an extra FCM Clicked event before the Open and
                    // click events that every launch logs.
                    if (fromNotification) {
                        MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked" , null, null, null, "", null, null, null, null, null, null, null, universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", AppUtils.getModuleKey(universal.getModuleID()), null);

                    }
                    MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", null, null, null, "", null, null, null, null, null, null, null, universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", AppUtils.getModuleKey(universal.getModuleID()), null);
                    MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleKey(universal.getModuleID()));
                }
            }

        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Passes the toolbar and the sender text view to AdManager; any failure is logged and the
     * screen still opens.
     */
    private void setupToolbar() {
        try {
            AdManager.getInstance(this).attachToToolbar(this, this, mToolBar, byTv);
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }


    /**
     * Shown by the player's error listener. Cancelable with only an OK button, so back or an
     * outside tap closes it without deleting anything.
     */
    private void showDeleteDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.title_warning));
            builder.setMessage(getResources().getString(R.string.warning_file_header_content));
            builder.setCancelable(true);
            builder.setPositiveButton(getResources().getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Removes the local copy and restarts this screen with the launching intent
                    // saved in getIntentData, so the new instance finds no local file and falls
                    // back to the remote URL or the download button.
                    AppUtils.deleteRecursive(new File(localPath));
                    startActivity(intent);
                    ActivityUtils.applyEnterTransition(AudioDetailActivity.this);
                    finish();
                }
            });
            builder.show();
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }


    /**
     * Pause flag shared with the progress loop; paused is volatile so the worker thread sees
     * changes made on the UI thread without taking the lock.
     */
    public class PauseToken {
        private volatile boolean paused = false;

        public synchronized void pause() {
            paused = true;

        }

        public synchronized void resume() {
            paused = false;
            notifyAll();
        }
    }

    private PauseToken pauseToken = new PauseToken();
    /**
     * Wall-clock timestamps and a running total used by the pause branch of the play button to
     * track how long the audio has played.
     */
    private long resumeTime = 0, pauseTime = 0, totalPlayed = 0;
    boolean playStarted = false;
    /**
     * Records whether audio was playing when stopPlayback ran, so resumePlayback only restarts
     * playback that was running before.
     */
    private boolean resumeOnReturn;

    /**
     * Playback is stopped before the default pause handling, which saves the position through the
     * play toggle.
     */
    @Override
    public void onPause() {
        stopPlayback();
        super.onPause();

    }

    /**
     * Rebuilds the player released by onPause, then reports the screen view; errors in either are
     * logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            resumePlayback();
            AnalyticsTracker.trackScreen("Audio Detail", this);
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Runs from onPause and onDestroy. checkScreenOn refreshes screenOn. When the screen is off,
     * as on a lock, nothing is stopped and audio continues. When it is on and audio is playing,
     * performClick runs the play/pause toggle first. That saves the current position through
     * setAudioSeekPosition, and resumePlayback later seeks back to it. The player is then released
     * and set to null, which is what makes resumePlayback rebuild it.
     */
    private void stopPlayback() {
        try {
            checkScreenOn();
            if (screenOn){
                // Captured before performClick, since the toggle sets playing to false.
                resumeOnReturn = playing;
                if (playing) {
                    playButton.performClick();
                }
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    playButton.setImageResource(R.drawable.ic_play);
                    playing = false;
                    // Pausing the token and clearing playing together end the progress loop on its
                    // next check.
                    pauseToken.pause();
                }
            }
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }


    /**
     * stopPlayback keeps the player when the screen is off, so it is released here too; after
     * stopPlayback has already nulled it the check skips this block.
     */
    @Override
    public void onDestroy() {
        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playing = false;
        super.onDestroy();
    }


    /**
     * Opened by the toolbar share icon through showDialog(0); it reports the share stat and logs a
     * share event, then returns the share dialog for any id.
     */
    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getShare(), "");
        /*
          \ .events log - share event
         */
        EventTracker.logEvent(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getShare(), broadcastId, title));
        return buildShareDialog();
    }

    /**
     * Share text is the title, a blank line, the description, two blank lines and the store link
     * caption; for title "A" and description "B" it starts "A\n\nB\n\n\n".
     */
    public ShareDialog buildShareDialog() {
        String shareText = title + "\n\n" + description + "\n\n\n" + getResources().getString(R.string.app_play_store_link_with_caption);

        return getShareActions(new ShareDialog.ShareDialogBuilder(this).withDefaults().setTitle("Share To"), shareText)
                .setResource(R.integer.share_row_limit)
                .build();
    }

    /**
     * Offline, only an error bottom sheet is shown. Online, the first file is downloaded from
     * remoteUrl to localPath; a fileSize that is not a whole number makes parseLong throw, and the
     * catch logs it with no download started.
     */
    private void downloadFile() {
        try {
            if (AppUtils.isNetworkConnected()) {
                FileDownloadTask fileDownloadTask = new FileDownloadTask(this, false, false,
                        remoteUrl, localPath, 2, Long.parseLong(fileSize), LOG_TAG);
                fileDownloadTask.execute();
                // While the download runs the download button stays visible and delete stays
                // hidden.
                updateDownloadVisibility(true);
                fileDownloadTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadFinished(boolean isFileDownloaded, String filePath) {
                        // After a successful download the old player is released and a new one is
                        // prepared, now from the local file, and the delete button replaces
                        // download; a failed download changes nothing.
                        if (isFileDownloaded) {
                            if (!TextUtils.isEmpty(localPath)) {
                                if (mediaPlayer != null) {
                                    mediaPlayer.release();
                                    playButton.setImageResource(R.drawable.ic_play);
                                    playing = false;
                                }
                                preparePlayer(localPath, remoteUrl);
                                updateDownloadVisibility(false);
                            }else {
                                updateDownloadVisibility(true);
                                ActivityUtils.showMessage(AudioDetailActivity.this,LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                            }
                        }
                    }
                });

            } else {
                AppUtils.showBottomSheet(AudioDetailActivity.this, frameLayout, LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.app_file_not_available)), DialogConstants.ERROR);
            }
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }


    /**
     * Picks the source: an existing local file is opened through a FileProvider URI when
     * ActivityUtils.shouldUseFileProvider says so, or as a parsed path otherwise, and a missing
     * file falls back to the remote URL. MediaPlayer.create returns null when the source cannot be
     * opened; the next call then throws and the catch leaves mediaPlayer null.
     */
    private void preparePlayer(String localFilePath, String remotePath) {
        try {
            mediaPlayer = MediaPlayer.create(this, checkIfFileExists(localFilePath) ? ActivityUtils.shouldUseFileProvider() ? FileProvider.getUriForFile(this, "in.dortevex.delhivery",
                    new File(localFilePath)) : Uri.parse(localFilePath) : Uri.parse(remotePath));
            // Only the streamed remote source gets the music stream type set.
            if (!checkIfFileExists(localFilePath)) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mediaPlayer.setLooping(false);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        // The seek bar works in milliseconds from 0 to duration, the same unit as
                        // elapsedMs and mediaPlayer.seekTo.
                        duration = mediaPlayer.getDuration();
                        seekBar.setMin(0);
                        seekBar.setMax(duration);
                        durationTv.setText(AppUtils.formatMillisAsClock(0L));
                        totalDurationTv.setText(" /  " + AppUtils.formatMillisAsClock(duration));
                        playing = false;
                        // transform scales a value by 100, while useStringTransform returning true
                        // selects the clock text from transformToString for display.
                        seekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
                            @Override
                            public int transform(int value) {
                                return value * 100;
                            }

                            @Override
                            public String transformToString(int value) {
                                return AppUtils.formatMillisAsClock(value);
                            }

                            @Override
                            public boolean useStringTransform() {
                                return true;

                            }
                        });
                    }catch (Exception e){
                        Logger.logException(LOG_TAG, e);
                    }

                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener and the file is not marked viewed.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    showDeleteDialog();
                    return true;
                }
            });
            // Each call creates a new player object, so the completion listener has to be attached
            // again here.
            setCompletionListener();

            try {
                if (MixPanel.getInstance() != null) {
                    // The open event carries a zero elapsed time, unlike the completion event in
                    // markAsViewed which carries the duration.
                    MixPanel.getInstance().actionPerformed(fileId + "File Opened", null, null, null, "", fileId, "audio", "00:00:00", null, null, null, null, universal.getTitle(), AppUtils.getModuleKey(moduleId), null);
                    MixPanel.getInstance().file_click_event("audio", AppUtils.getModuleKey(moduleId), universal.getTitle(), "File Opened");
                }
            } catch (Exception e) {
                Logger.logException(LOG_TAG, e);
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }
    /**
     * Must run first in onCreate; context set here is used by loadBroadcastData's query and by
     * markAsViewed.
     */
    private void bindViews() {
        thumbnail = findViewById(R.id.thumbnail);
        frameLayout = findViewById(R.id.frame_layout);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        contentLayout = findViewById(R.id.content_layout);
        flowLayout = findViewById(R.id.flow_layout);
        sentDateTv = findViewById(R.id.sent_date_tv);
        downloadButton = findViewById(R.id.download_button);
        deleteButton = findViewById(R.id.delete_button);
        titleTv = findViewById(R.id.title_tv);
        byTv = findViewById(R.id.by_tv);
        descriptionTv = findViewById(R.id.description_tv);
        viewCountTv = findViewById(R.id.view_count_tv);
        likeCountTv = findViewById(R.id.like_count_tv);
        durationTv = findViewById(R.id.duration_tv);
        totalDurationTv = findViewById(R.id.total_duration_tv);
        playButton = findViewById(R.id.file_play_button);
        seekBar = findViewById(R.id.seek_bar);
        placeholderView = findViewById(R.id.placeholder_view);
        headerTv = findViewById(R.id.header_tv);
        linkLayout = findViewById(R.id.link_layout);
        scrollView = findViewById(R.id.scroll_view);
        actionButton = findViewById(R.id.action_button);
        bannerFrame = findViewById(R.id.banner_frame);
        context = this;
        userSetting = ApplicationLoader.getInstance().getAppComponent().getUserSetting();
    }

    /**
     * A missing universal_object extra finishes the screen, but the steps below still run on the
     * default Universal; any exception also finishes it.
     */
    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            try {
                broadcastId = intent.getStringExtra("id");
                // Prefixing "" turns a missing extra into the text "null", so later
                // equalsIgnoreCase calls on category never hit a null.
                category = "" + intent.getStringExtra("category");
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
                try{
                    moduleId = intent.getStringExtra("moduleId");
                }catch (Exception e){
                    Logger.logException(LOG_TAG, e);
                }
                try {
                    if (intent.hasExtra("fileid")) {
                        fileId = intent.getStringExtra("fileid");
                    }
                }catch (Exception e){
                    Logger.logException(LOG_TAG, e);
                }
                // The parcelable's broadcast and module ids replace the ones read from the plain
                // extras, and its first file supplies fileId.
                if (intent.hasExtra("universal_object")){
                    universal = intent.getParcelableExtra("universal_object");
                    broadcastId = universal.getBroadcastID();
                    moduleId = universal.getModuleID();
                    ArrayList<FileInfo> mArrayListFileInfo = universal.getmArrayListFileInfo();
                    // A null file list throws here, and the outer catch finishes the screen.
                    if (mArrayListFileInfo.size() > 0) {
                        fileId = mArrayListFileInfo.get(0).getFileID();
                    }
                }else {
                    finish();
                    ActivityUtils.applyExitTransition(this);
                }
                initToolBar(moduleId);

                // comingfrom defaults to 0 and is only read when the extra exists.
                if (intent.hasExtra("comingfrom")){
                    int comingFrom = intent.getIntExtra("comingfrom",0);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, comingFrom);
                    }
                }

            } catch (Exception e) {
                Logger.logException(LOG_TAG, e);
                finish();
                ActivityUtils.applyExitTransition(this);
            }
        }
    }

    /**
     * Runs when playback completes. Archived broadcasts skip the view stat and analytics, but the
     * file is always upserted as read in the file table and the player UI is reset.
     */
    private void markAsViewed() {
        try {
            if (universal != null && !universal.getIsArchived()){
                if (validViewCall(isFileRead)) {
                    // The view stat is sent only when validViewCall allows it for the file's read
                    // flag, and it carries the track length as clock text.
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getView(), AppUtils.formatMillisAsClock(duration));
                }
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed(fileId + "File Viewed Completely", null, null, null, "", fileId, "audio", AppUtils.formatMillisAsClock(duration), null, null, null, null, universal.getTitle(), AppUtils.getModuleKey(moduleId), null);
                    MixPanel.getInstance().file_click_event("audio", AppUtils.getModuleKey(moduleId), universal.getTitle(), "File Viewed Completely");
                }
            }

            ContentValues values = new ContentValues();
            values.put("_fileid", fileId);
            values.put("_isread", String.valueOf(true));
            ContentDbManager.getInstance().upsertValues(context, getContentResolver(), FileContract.CONTENT_URI, values, false, "", null);
            resetPlayer();
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }




    /**
     * Sets screenOn back to true and rebuilds the player only if stopPlayback released it. A saved
     * position other than -1, with playback running when the screen paused, makes it seek there
     * and start again at once. Otherwise the fresh player is left idle. If preparePlayer left
     * mediaPlayer null, the seek throws and the catch below logs it.
     */
    private void resumePlayback() {
        try {
            screenOn = true;
            if ((mediaPlayer == null)) {
                preparePlayer(localPath, remoteUrl);
                int seekposition = ApplicationLoader.getInstance().getAppComponent().getAudioSeekPosition();
                // Both conditions are needed: a position saved by the play toggle, and playback
                // that was running when stopPlayback ran; otherwise the new player stays idle at
                // the start.
                if (seekposition != -1 && resumeOnReturn) {
                    mediaPlayer.seekTo(seekposition);
                    // The token is resumed before the progress thread starts so the loop counts
                    // from its first pass; elapsedMs keeps its old value, so the timer continues
                    // from where it stopped.
                    pauseToken.resume();
                    mediaPlayer.start();
                    playButton.setImageResource(R.drawable.ic_pause);
                    playing = true;
                    startProgressThread();
                    seekBar.setEnabled(true);
                }
            }
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Returns the UI to the stopped state after completion: the timer shows the full length, the
     * seek bar is disabled and at 0, pending UI posts are dropped and the saved position is
     * cleared.
     */
    private void resetPlayer() {
        try {
            durationTv.setText(AppUtils.formatMillisAsClock(mediaPlayer.getDuration()));
            playButton.setImageResource(R.drawable.ic_play);
            elapsedMs = 0;
            playing = false;
            seekBar.setEnabled(false);
            seekBar.setProgress(0);
            // Removing queued progressUpdater posts keeps a late tick from moving the bar off 0
            // after the reset.
            handler.removeCallbacks(progressUpdater);
            handler.removeCallbacks(progressLoop);
            // With -1 saved, the next press of play does not seek, so the completed player starts
            // over from the beginning.
            ApplicationLoader.getInstance().getAppComponent().setAudioSeekPosition(-1);
            pauseTime = System.currentTimeMillis();
            totalPlayed = 0;
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }

    }

    /**
     * Copies the broadcast fields, takes the first file as the playable one, then overlays the
     * values stored in the broadcast table before filling the screen with populateUi.
     */
    public final void loadBroadcastData() {
        try {
            if (universal != null) {
                title = universal.getTitle();
                description = universal.getDescription();
                liked = universal.getIsLike();
                sharingEnabled = universal.getIsSharingEnabled();
                isCommentEnable = universal.getIsCommentEnabled();
                likeCount = universal.getLikeCount();
                viewCount = universal.getViewCount();
                link = universal.getLink();
                sender = universal.getBy();
                sentDate = universal.getSentDate();
                sentTime = universal.getSentTime();
                isRead = universal.getIsRead();
                actionUrl = universal.getActionURL();

                ArrayList<FileInfo> mArrayListFileInfo = universal.getmArrayListFileInfo();
                if (mArrayListFileInfo != null && mArrayListFileInfo.size() > 0) {
                    // Null entries are skipped, but only index 0 fills localPath and the other
                    // playback fields, so a null first entry leaves them unset.
                    for (int eachFile = 0; eachFile < mArrayListFileInfo.size(); eachFile++) {
                        FileInfo fileInfo = mArrayListFileInfo.get(eachFile);
                        if (fileInfo != null) {

                            remoteUrls.add(fileInfo.getRemoteURL());
                            remoteUrlPaths.add(fileInfo.getRemoteURLPath());
                            fileSizes.add(fileInfo.getSize());

                            if (eachFile == 0) {
                                isFileRead = fileInfo.getIsRead();
                                localPath = fileInfo.getRemoteURLPath();
                                remoteUrl = fileInfo.getRemoteURL();
                                language = fileInfo.getLanguage();
                                thumbnailPath = fileInfo.getThumbnailURLPath();
                                fileSize = fileInfo.getSize();
                            }
                        }
                    }
                }
                /*
                \ .load up broadcast data from database - view_count, like count, is read
                 */
                Cursor cursor = context.getContentResolver().query(BroadcastContract.CONTENT_URI,
                        null, "_moduleid=? AND _broadcastid=?",
                        new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)},
                        "_id DESC");
                // The newest matching row, first under the _id DESC order, wins; its counts and
                // flags replace the parcel's because local likes are written to this table.
                if (cursor != null && cursor.getCount() > 0) {
                    ArrayList<Universal> broadCastList = Universal.retrieveFromDatabase(cursor);
                    if (broadCastList.size() > 0) {
                        // This local variable shadows the field, so the field universal keeps the
                        // intent's object.
                        Universal universal = broadCastList.get(0);
                        likeCount = universal.getLikeCount();
                        viewCount = universal.getViewCount();
                        isRead = universal.getIsRead();
                        liked = universal.getIsLike();
                    }
                }
                // The cursor is closed whether or not it had rows.
                if (cursor != null) {
                    cursor.close();
                }
                populateUi();
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }




    // screen on check
    public final boolean checkScreenOn() {
        try {
            PowerManager powerManager;
            powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            screenOn = powerManager.isScreenOn();
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
        return false;

    }

    // shows the elapsed playback time on the seek bar and the timer
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // elapsedMs is in milliseconds, matching the seek bar's 0 to duration range.
            seekBar.setProgress(elapsedMs);
            durationTv.setText(AppUtils.formatMillisAsClock(elapsedMs));
        }
    };

    /**
     * Runs on the progress thread: while playing and elapsedMs is at most duration, each pass that
     * is not paused posts a UI update, adds 1000 and sleeps a second. With duration 3500 it posts
     * at 0, 1000, 2000 and 3000, then 4000 ends the loop.
     */
    private Runnable progressLoop = new Runnable() {
        @Override
        public void run() {
            synchronized (this) {
                // The count follows wall-clock seconds rather than the player's position; the seek
                // bar handler writes elapsedMs to keep the two in step after a drag.
                while (elapsedMs <= duration && playing) {
                    if (!pauseToken.paused) {
                        handler.post(progressUpdater);
                        elapsedMs += 1000;
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    /**
     * Each call makes a new Handler on the caller's looper and starts a new thread; the old loop
     * ends once playing turns false.
     */
    private void startProgressThread() {
            handler = new Handler();
            progressThread = new Thread(progressLoop);
            progressThread.start();
    }


    /**
     * Fills every view from the loaded fields, prepares the player, loads the thumbnail, marks the
     * broadcast read and logs the open. An exception in the second block skips everything after it
     * in that block.
     */
    private void populateUi() {
        try {
            headerTv.setText(Html.fromHtml(getResources().getString(R.string.app_audio)));
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
        try {
            initUiOfCommonToolbar(category, liked, universal.getHideStatsView());
            titleTv.setText(title);
            descriptionTv.setText(description);
            // Empty counts and sender are skipped, leaving the layout's own text in place.
            if (!TextUtils.isEmpty(likeCount))
                likeCountTv.setText(AppUtils.formatCompactNumber(likeCount));
            if (!TextUtils.isEmpty(viewCount))
                viewCountTv.setText(AppUtils.formatCompactNumber(viewCount));
            if (!TextUtils.isEmpty(sender))
                byTv.setText(sender);
            if (TextUtils.isEmpty(link)) {
                linkLayout.setVisibility(View.GONE);
            }
            if (liked) {
                likeCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
                likeCountTv.setTextColor(getResources().getColor(R.color.blue_600));
                liked = true;
            }


            // Stats are hidden for TargetedNotification content or when the broadcast asks to hide
            // them.
            if (category.equalsIgnoreCase("TargetedNotification") || universal.getHideStatsView()){
                likeCountTv.setVisibility(View.GONE);
                viewCountTv.setVisibility(View.GONE);
            }


            /* -----------------------------------------
                \  .local file exists
             */
            if (checkIfFileExists(localPath)) {
                if (!TextUtils.isEmpty(localPath)) {
                    updateDownloadVisibility(false);
                    preparePlayer(localPath, remoteUrl);
                }else {
                    updateDownloadVisibility(true);
                    preparePlayer(localPath, remoteUrl);
                    ActivityUtils.showMessage(this,LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                }
            } else {
                /* -----------------------------------------
                \  .local file does not exist
                 */
                if (!TextUtils.isEmpty(remoteUrl)) {
                    updateDownloadVisibility(true);
                    preparePlayer(localPath, remoteUrl);
                }
            }

            /* -----------------------------------------
            \  .action button
             */
            if (!TextUtils.isEmpty(actionUrl)) {
                // An action URL of the form url@@label sets both the link and the button text.
                actionButton.setVisibility(View.VISIBLE);
                // An action URL of the form url@@label sets both the link and the button text. For
                // example, "page@@Open" gives readMoreUrl "page" and the label "Open". Without
                // "@@" the whole value is the link and the label is Read More. A value ending in
                // "@@" keeps its empty label, because the limit -1 keeps trailing empty strings.
                if (actionUrl.contains("@@")) {
                    String urlDt[] = actionUrl.split("@@", -1);
                    readMoreUrl = urlDt[0];
                    actionButton.setText("" + urlDt[1]);
                }else  {
                    readMoreUrl = actionUrl;
                    actionButton.setText("Read More");
                }
            }else {
                actionButton.setVisibility(View.GONE);
            }

            /*
             * Thumbnail URI Path
             */
            String thumbnailURLPath = universal.getmArrayListFileInfo().get(0).getThumbnailURLPath();
            // A thumbnail already on disk is shown directly; a null path gets the grey placeholder
            // style; any other path is downloaded with Picasso and saved to that path.
            if (AppUtils.fileExists(thumbnailURLPath)) {
                thumbnail.setImageURI(Uri.parse(thumbnailURLPath));
                thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                thumbnail.setImageTintMode(null);
            } else {
                if (thumbnailURLPath == null) {
                    thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    thumbnail.setColorFilter(ContextCompat.getColor(this, R.color.grey_500));
                } else {
                    // On load the bitmap is saved to the thumbnail path and shown; on failure the
                    // default audio thumbnail is shown.
                    Target bitmapImageViewTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom result) {

                            try {
                                AppUtils.saveBitmap(bitmap, universal.getmArrayListFileInfo().get(0).getThumbnailURLPath(), thumbnail);
                                thumbnail.setImageBitmap(bitmap);
                                thumbnail.setVisibility(View.VISIBLE);
                            }catch (Exception e){
                                Logger.logException(LOG_TAG, e);
                            }
                        }


                        @Override
                        public void onPrepareLoad(Drawable placeholder) {

                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable drawable) {
                            thumbnail.setVisibility(View.VISIBLE);
                            thumbnail.setImageResource(R.drawable.audio_thumbnail_default);
                        }
                    };
                    Picasso.get().load(universal.getmArrayListFileInfo().get(0).getThumbnailURL()).into(bitmapImageViewTarget);
                    // Picasso keeps only a weak reference to a Target, so storing it as the view's
                    // tag keeps it alive until the image arrives.
                    thumbnail.setTag(bitmapImageViewTarget);
                    thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);

                }

            }
            // The broadcast is marked read before the read stat is sent.
            updateReadStatus();

            supportInvalidateOptionsMenu();
            if (universal != null && !universal.getIsArchived()) {
                // The read stat is sent only for non-archived content that validReadCall allows,
                // while the read event below is logged every time.
                if (validReadCall(isRead)) {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
                }
            }
            EventTracker.logEvent(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getRead(), broadcastId, title));

            mToolBarTitleTv.setText(AppUtils.getModuleKey(moduleId));

            try {

                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed(fileId + " File Opened", null, null, null, "", fileId, "audio", "00:00:00", null, null, null, null, universal.getTitle(), AppUtils.getModuleKey(moduleId), null);
                    MixPanel.getInstance().file_click_event("audio", AppUtils.getModuleKey(moduleId), universal.getTitle(), "File Opened");
                }
            } catch (Exception e) {
                Logger.logException(LOG_TAG, e);
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }
    /**
     * Both the link row and the action button open readMoreUrl in WebViewActivity, so the row
     * opens an empty link when no action URL was set.
     */
    public final void openWebView() {
        try {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("moduleId", moduleId);
            intent.putExtra("activityTitle", "open");
            intent.putExtra("link", readMoreUrl);
            startActivity(intent);
            ActivityUtils.applyEnterTransition(this);
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }

    private void setRipple() {
        try {
            setMaterialRippleOnView(downloadButton);
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex.toString());
        }
    }

    /**
     * Does nothing when no player exists yet; preparePlayer calls it again for each new player.
     */
    private void setCompletionListener() {
        try{
            if (mediaPlayer != null){
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        markAsViewed();
                    }
                });
            }
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }

    }
    /**
     * Runs after loadBroadcastData so setupSeekBar sees the isFileRead value of the first file.
     */
    private void initListeners() {
        setRipple();
        setClickListeners();
        setCompletionListener();
        setupSeekBar();
        initEmptyHook();
        setRefreshListener();
    }

    private void setClickListeners() {
        try {
            // The toolbar like icon only forwards to the like count's click handler, so both share
            // one like path; archived content ignores it.
            toolbarLikeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        if (universal == null || !universal.getIsArchived()) {
                            likeCountTv.performClick();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            toolbarShareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        if (universal == null || !universal.getIsArchived()) {
                            // showDialog(0) leads to onCreateDialog, which builds the share
                            // dialog.
                            showDialog(0);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            toolbarCommentRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        toggleBottomSheet(universal, true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // Toggles playback; it needs a player, so it does nothing when preparePlayer failed or
            // no source existed.
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        if(mediaPlayer!=null){
                            if (!playing) {
                                playButton.setImageResource(R.drawable.ic_pause);
                                playing = true;
                                int seekposition = ApplicationLoader.getInstance().getAppComponent().getAudioSeekPosition();
                                // A saved position other than -1 comes from an earlier pause or
                                // stopPlayback; the player seeks there and the pause token is
                                // cleared so the progress loop counts again.
                                if (seekposition != -1) {
                                    mediaPlayer.seekTo(ApplicationLoader.getInstance().getAppComponent().getAudioSeekPosition());
                                    pauseToken.resume();
                                    startProgressThread();
                                } else {
                                    startProgressThread();
                                }

                                mediaPlayer.start();
                                playStarted = true;
                                // resumeTime marks the start of this play stretch for the pause
                                // branch's running total.
                                resumeTime = System.currentTimeMillis();
                                seekBar.setEnabled(true);

                            } else {
                                playButton.setImageResource(R.drawable.ic_play);
                                // The position is saved before pause so both the next press of
                                // play and resumePlayback after a release can seek back to it.
                                ApplicationLoader.getInstance().getAppComponent().setAudioSeekPosition(mediaPlayer.getCurrentPosition());
                                playing = false;
                                mediaPlayer.pause();
                                pauseToken.pause();

                                pauseTime = System.currentTimeMillis();
                                // totalPlayed first adds the wall-clock length of this stretch;
                                // once playStarted is set, or when that sum passes duration, it is
                                // replaced by the player's position capped at duration, so
                                // position 70000 with duration 60000 gives 60000.
                                totalPlayed += (pauseTime - resumeTime);

                                if (totalPlayed > duration || playStarted) {

                                    try {
                                        totalPlayed = mediaPlayer.getCurrentPosition();
                                        if (totalPlayed > duration) {
                                            totalPlayed = duration;
                                        }
                                    } catch (Exception e) {
                                        Logger.logException(LOG_TAG, e);
                                        totalPlayed = duration;
                                    }
                                }
                                // The seek bar is disabled while paused; the drag handler only
                                // seeks during playback.
                                seekBar.setEnabled(false);
                            }

                        }
                    }catch (Exception e){
                        Logger.logException(LOG_TAG, e);
                    }

                }
            });
            linkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link stat is reported after the web view is opened.
                    openWebView();
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLink(), "");
                }
            });

            likeCountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /*
                    \ .like
                     */
                    try {

                        // Archived content cannot be liked or unliked.
                        if (universal == null || !universal.getIsArchived()) {
                            if (!liked) {
                                // parseInt needs a plain integer count; any other text throws, the
                                // catch logs it and no like is recorded. The incremented count is
                                // stored only when it has no unit suffix.
                                if (!AppUtils.containsUnitSuffix(String.valueOf(Integer.parseInt(likeCount) + 1))) {
                                    likeCount = String.valueOf(Integer.parseInt(likeCount) + 1);
                                }

                                ContentValues contentValues = new ContentValues();
                                contentValues.put("_moduleid", universal.getModuleID());
                                contentValues.put("_broadcastid", universal.getBroadcastID());
                                contentValues.put("_islike", String.valueOf(true));
                                contentValues.put("_likecount", likeCount);

                                // The like flag and count are upserted into the broadcast table,
                                // which loadBroadcastData reads on the next open.
                                ContentDbManager.getInstance().upsertValues(AudioDetailActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI, contentValues, false, "", null);

                                liked = true;
                                likeCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
                                likeCountTv.setText(likeCount);
                                likeCountTv.setTextColor(getResources().getColor(R.color.blue_600));
                                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                                EventTracker.logEvent(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getLike(), broadcastId, title));
                                showEmojiLike(AudioDetailActivity.this, R.drawable.ic_like);
                            } else {
                                if (liked) {

                                    // The decrement stops at zero: a count of "0" gives -1, which
                                    // is replaced by 0.
                                    String newCount = String.valueOf((Integer.parseInt(likeCount) - 1) < 0 ? 0 : Integer.parseInt(likeCount) - 1);
                                    if (!AppUtils.containsUnitSuffix(newCount)) {
                                        likeCount = newCount;
                                    }

                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("_moduleid", universal.getModuleID());
                                    contentValues.put("_broadcastid", universal.getBroadcastID());
                                    contentValues.put("_islike", String.valueOf(false));
                                    contentValues.put("_likecount", likeCount);

                                    ContentDbManager.getInstance().upsertValues(AudioDetailActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI, contentValues, false, "", null);

                                    liked = false;
                                    likeCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unliked, 0, 0, 0);
                                    likeCountTv.setText(likeCount);
                                    likeCountTv.setTextColor(getResources().getColor(R.color.grey_800));
                                    // Unliking revokes the earlier like stat instead of reporting
                                    // a new action.
                                    BroadcastStatsReporter.revokeAction(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                                }
                            }
                            // Keeps the toolbar like icon in step with the state just set.
                            if (liked) {
                                toolbarLikeIv.setImageResource(R.drawable.ic_like_selected);
                            } else {
                                toolbarLikeIv.setImageResource(R.drawable.ic_like_unselected);
                            }
                            supportInvalidateOptionsMenu();
                        }
                    }catch (Exception e){
                        Logger.logException(LOG_TAG, e);
                    }

                }
            });

            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadFile();
                }
            });



            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Deletes the local copy and shows the download button; the current player
                        // is left as it is.
                        AppUtils.deleteFile(new File(localPath));
                        updateDownloadVisibility(true);
                    }catch (Exception e){
                        Logger.logException(LOG_TAG, e);
                    }

                }
            });

            mToolBarBackIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            // Offline, a connect-to-internet message replaces the web view, but the action stat is
            // reported either way.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (!AppUtils.isNetworkConnected()) {
                            ActivityUtils.showMessage(AudioDetailActivity.this, getString(R.string.app_please_connect_to_the_internet));
                        } else {
                            openWebView();
                        }
                        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getActionButtonClicked(), "");
                    } catch (Exception e) {
                        Logger.logException(LOG_TAG, e);
                    }
                }
            });
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Seeking is offered only after the first file has been read; otherwise a placeholder takes
     * the seek bar's place.
     */
    private void setupSeekBar() {
        if (isFileRead) {
            seekBar.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
            seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    // fromUser filters out the programmatic setProgress calls from
                    // progressUpdater, so the timer's own updates never trigger a seek.
                    if (fromUser) {
                        try {
                            if (playing) {
                                seekBar.setEnabled(true);
                                // The value is already in milliseconds, since the bar runs from 0
                                // to duration; elapsedMs is moved with it so the timer continues
                                // from the new point.
                                mediaPlayer.seekTo(value);
                                elapsedMs = value;
                            } else {
                                seekBar.setEnabled(false);
                            }
                        }catch (Exception e){
                            Logger.logException(LOG_TAG, e);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                }
            });
        } else {
            seekBar.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Empty hook called from initListeners.
     */
    public final void initEmptyHook(){

    }

    /**
     * Offline, nothing is requested and the spinner is stopped at once. Online, it is stopped when
     * the counts arrive.
     */
    public final void fetchFromServer() {
        if (AppUtils.isNetworkConnected()) {
            if (!swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(true);
            }
            ViewCountsTask viewCountsTask;
            viewCountsTask = new ViewCountsTask(this,broadcastId,category,LOG_TAG);
            viewCountsTask.execute();
            // The result fills the counts through applyCounts and then stops the spinner.
            viewCountsTask.setViewCountsListener(new ViewCountsTask.ViewCountsListener() {
                @Override
                public void onCountsFetched(String viewCount, String seenCount) {
                    applyCounts(viewCount, seenCount);
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Five colors the refresh spinner cycles through.
     */
    public final void setRefreshColors() {
        swipeRefresh.setColorSchemeColors(Color.parseColor("#FD3F1F"),
                Color.parseColor("#FFCD00"),
                Color.parseColor("#8F46AD"),
                Color.parseColor("#02B86B"),
                Color.parseColor("#008CED"));
    }

    public final void setRefreshListener() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFromServer();
            }
        });
    }

    /**
     * Pull to refresh only refetches the counts through fetchFromServer.
     */
    public final void reloadFromServer() {
        fetchFromServer();
    }

    /**
     * Each non-null count is written to the table for the category (dortevex, TargetedNotification
     * or training) under broadcastId; other categories only update the text. The view count goes
     * to viewCountTv and the seen count to likeCountTv.
     */
    public final void applyCounts(String viewCount1, String seenCount1) {
        if (viewCount1 != null) {
            ContentValues contentValues = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                contentValues.put("_dortevex_view_count", viewCount1);
                getContentResolver().update(DortevexContract.CONTENT_URI, contentValues, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                contentValues.put("_target_view_count", viewCount1);
                getContentResolver().update(TargetedContract.CONTENT_URI, contentValues, "_target_id=?", new String[]{broadcastId});
            }else if (category.equalsIgnoreCase("training")) {
                contentValues.put("_training_view_count", viewCount1);
                getContentResolver().update(TrainingContract.CONTENT_URI, contentValues, "_training_id=?", new String[]{broadcastId});
            }
            viewCountTv.setText(viewCount1);
        }

        if (seenCount1 != null) {
            ContentValues contentValues = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                contentValues.put("_dortevex_seen_no", seenCount1);
                getContentResolver().update(DortevexContract.CONTENT_URI, contentValues, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                contentValues.put("_target_seen_no", seenCount1);
                getContentResolver().update(TargetedContract.CONTENT_URI, contentValues, "_target_id=?", new String[]{broadcastId});
            }else if (category.equalsIgnoreCase("training")) {
                contentValues.put("_training_seen_no", seenCount1);
                getContentResolver().update(TrainingContract.CONTENT_URI, contentValues, "_training_id=?", new String[]{broadcastId});
            }
            likeCountTv.setText(seenCount1);
        }
    }

    /**
     * Marks the broadcast read in the broadcast table. An unread broadcast opened from a
     * notification also shows its view count plus one, so "12" displays as 13; this number is only
     * shown, not stored.
     */
    private void updateReadStatus() {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_isread", String.valueOf(true));
            contentValues.put("_broadcastid", broadcastId);
            contentValues.put("_moduleid", moduleId);

            try {
                if (!isRead && (fromNotification || fromNotificationCenter)){
                    if (!TextUtils.isEmpty(viewCount)){
                        // A formatted count that is not a plain integer makes parseInt throw; the
                        // inner catch logs it and the upsert below still runs.
                        int viewCountInt = Integer.parseInt(AppUtils.formatCompactNumber(viewCount)) + 1;
                        viewCountTv.setText(String.valueOf(viewCountInt));
                    }
                }
            } catch (Exception e) {
                Logger.logException(LOG_TAG, e);
            }

            ContentDbManager.getInstance().upsertValues(this, getContentResolver(),
                    BroadcastContract.CONTENT_URI, contentValues, false, "", null);
        }catch (Exception e){
            Logger.logException(LOG_TAG, e);
        }
    }
}
