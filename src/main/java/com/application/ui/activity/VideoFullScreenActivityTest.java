/*
 * Full-screen video player screen that reads a video's local path, remote link, category and
 * optional course list from the launching intent, then plays it through ExoPlayer, using the local
 * file when it exists and the link otherwise. onCreate runs the setup steps in a fixed order and
 * ends in startPlayback, which either offers to resume from a stored position or plays from the
 * start. The player listener drives the progress wheel and, on the ended state, calls
 * onPlaybackCompleted, which marks the file read, reports statistics and analytics, clears the
 * stored position and sets isCompleted. releasePlayer runs from onStop on API 24 and up and from
 * onPause below that; it saves the position and bumps pauseCount, which onResume checks to rebuild
 * the player. bindViews must run before getIntentData, because getIntentData writes to nextButton
 * and titleText.
 */
package com.application.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.beans.FileInfo;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.view.ProgressWheel;
import com.application.utils.ApplicationLoader;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityUtils;
import com.google.android.exoplayer2.Player;
import unnamed.FileContract;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import unnamed.BroadcastStatsReporter;
import unnamed.AppUtils;
import com.google.android.exoplayer2.ExoPlayer;
import com.fastaccess.permission.base.PermissionHelper;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import androidx.core.content.FileProvider;
import unnamed.ContentDbManager;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import androidx.core.content.ContextCompat;
import com.google.android.exoplayer2.util.Util;
import unnamed.QuizLauncher;
import unnamed.Logger;
import com.google.android.exoplayer2.source.MediaSource;
import androidx.activity.OnBackPressedCallback;

public class VideoFullScreenActivityTest extends BaseFontActivity {

    public static final String TAG = VideoFullScreenActivityTest.class.getSimpleName();

    public String filePath;
    public String fileLink;
    public String fileSize, category, contentId;

    public ExoPlayer player;

    /**
     * Set only on completion, to the player's position plus one second, and used as the watched
     * duration in statistics and analytics.
     */
    public long playbackPosition;

    /**
     * Starts at 1; each releasePlayer adds one and onResume rebuilds the player only when it is
     * above 1, so the first onResume after onCreate does not create a second player.
     */
    public int pauseCount = 1;

    public PlayerView playerView;
    /**
     * Position that initializePlayer seeks to; releasePlayer stores the current window and
     * position here so a rebuilt player continues where the old one stopped.
     */
    public int windowIndex = 0;
    public long seekPosition = 0;

    public ProgressWheel progressWheel;

    public ImageView backIcon;
    public AppCompatTextView titleText;
    public AppCompatImageView orientationButton;
    public Intent intent;
    public PermissionHelper permissionHelper;
    public LinearLayout topBar, bottomBar;

    /**
     * Key for the stored resume position and for statistics; comes from the "fileid" extra, or
     * from the course at coursePosition for training and QuestionBank items.
     */
    public String fileId = null;
    public String moduleId;

    /**
     * "0" hides nextButton at startup; only "1" lets onPlaybackCompleted show it.
     */
    public String showNext = "1";
    public boolean isTrainingCourse = false;

    /**
     * When true, updateControlsVisibility locks the replay and fast-forward buttons and the time
     * bar until the conditions there are met.
     */
    public boolean hideSeekbar = false;

    public boolean isRead = false;

    public FileInfo fileInfo;
    public Universal universal;

    /**
     * Untyped list whose items are cast to Course wherever they are read; filled only for training
     * and QuestionBank categories.
     */
    public ArrayList courseList;
    public int coursePosition;
    public ImageView overlayIcon;

    public FrameLayout frameLayout;

    public AppCompatTextView nextButton;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity; used only to delay hideControlsRunnable.
     */
    public Handler handler;

    /**
     * Becomes true once, at the end of onPlaybackCompleted; it stops completion from being
     * reported twice, keeps releasePlayer from overwriting the cleared position, and unlocks
     * fast-forward and the time bar.
     */
    public boolean isCompleted = false;
    public boolean resumeEnabled = true;

    public VideoFullScreenActivityTest() {
        // Gives universal a default instance so the title lookups in the analytics calls have an
        // object when the intent carries no "universal_object" extra.
        universal = new Universal();
        handler = new Handler();
    }

    /**
     * Copies the intent extras into fields. The whole body sits in one try, so an exception stops
     * every later step; for example, a missing "category" extra throws on equalsIgnoreCase and the
     * title is never set.
     */
    private void getIntentData(){
        try {
            intent = getIntent();
            filePath = intent.getStringExtra("path");
            fileLink = intent.getStringExtra("filelink");
            fileSize = intent.getStringExtra("filesize");
            seekPosition = intent.getIntExtra("time", 0);
            contentId = intent.getStringExtra("id");
            category = intent.getStringExtra("category");
            hideSeekbar = intent.getBooleanExtra("ishideseekbar", false);
            isRead = intent.getBooleanExtra("IsRead", false);
            resumeEnabled = intent.getBooleanExtra("resume_functionality", true);

            if(intent.hasExtra("object")){
                fileInfo = intent.getParcelableExtra("object");
            }

            if(intent.hasExtra("universal_object")){
                universal = intent.getParcelableExtra("universal_object");
            }

            try {
                moduleId = intent.getStringExtra("moduleId");
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            try {
                if (intent.hasExtra("fileid")) {
                    fileId = intent.getStringExtra("fileid");
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }


            // Course data is read only for these two categories, compared without regard to case.
            if(category.equalsIgnoreCase("training") || category.equalsIgnoreCase("QuestionBank")){
                courseList = intent.getParcelableArrayListExtra("course");
                coursePosition = intent.getIntExtra("position", -1);
                isTrainingCourse = isFromTraining(category) == 1;


                try {
                    // A valid position overrides any "fileid" extra; with a list of 3 courses and
                    // position 2, fileId becomes the third course's file ID, while position -1 or
                    // 3 leaves it unchanged.
                    if(coursePosition > -1)
                        if(courseList.size() > coursePosition) {
                        fileId = ((Course) courseList.get(coursePosition)).getmFileID();
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }

            // Writes to nextButton, so bindViews must already have run.
            if(intent != null && intent.getExtras() != null && intent.getExtras().containsKey("isShowNext")) {
                showNext = intent.getStringExtra("isShowNext");
                if(showNext.equalsIgnoreCase("0")){
                    nextButton.setVisibility(View.GONE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                }
            }

            try {
                if (MixPanel.getInstance() != null) {
                    // The open event always reports a zero duration.
                    MixPanel.getInstance().actionPerformed(fileId + " File Opened", null, null, null, "", fileId, "video", "00:00:00", null, null, null, null, universal.getTitle(), AppUtils.getModuleKey(moduleId), null);
                    MixPanel.getInstance().file_click_event("Video", AppUtils.getModuleKey(moduleId), universal.getTitle(), "File Opened");
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            // The title shows the module key derived from moduleId, not the video title.
            titleText.setText(AppUtils.getModuleKey(moduleId));
            AppUtils.boldAppCompatTextView(titleText);

        } catch (Exception e){
            Logger.error(TAG, e);
        }
    }


    /**
     * The outcome of this request arrives later through the onPermission callbacks near the end of
     * the class.
     */
    private void requestStoragePermission(){
        try {
            permissionHelper = PermissionHelper.getInstance(this);
            permissionHelper.setForceAccepting(false).request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e){
            Logger.error(TAG, e);
        }
    }


    /**
     * Cancels a pending hide so hideControlsRunnable does not run after the activity is destroyed.
     */
    private void releaseResources(){
        handler.removeCallbacks(hideControlsRunnable);
    }



    /**
     * Looks up the stored position for fileId; only a value above zero opens the dialog, and zero
     * or less starts from the beginning. Both buttons and the fallback need filePath and fileLink
     * to be non-empty, even though playVideo uses only one of them.
     */
    private void showResumeDialog(){

        long resumePosition = ApplicationLoader.getInstance().getAppComponent().getVideoPlayPosition(fileId);

        if(resumePosition > 0){

            final long resumePositionNew = resumePosition;

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select Option");
            builder.setMessage("Do you want to resume video where you had left?");
            // The dialog cannot be cancelled, so playback starts only through Resume or Restart.
            builder.setCancelable(false);
            builder.setPositiveButton("Resume", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                        seekPosition = resumePositionNew;
                        if(!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileLink))
                            playVideo(filePath, fileLink);
                        else
                            ActivityUtils.showToast(VideoFullScreenActivityTest.this, "Unknown error!");

                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }

                }
            });

            builder.setNegativeButton("Restart", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                        seekPosition = 0;
                        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileLink))
                            playVideo(filePath, fileLink);
                        else
                            ActivityUtils.showToast(VideoFullScreenActivityTest.this, "Unknown error!");

                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }

                }
            });

            builder.show();

        }else {
            seekPosition = 0;
            if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileLink))
                playVideo(filePath, fileLink);
            else
                ActivityUtils.showToast(this, "Unknown error!");
        }

    }


    /**
     * Window features must be requested before content is added, so this runs before
     * setContentView in onCreate.
     */
    private void setupWindow(){
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e){
            Logger.error(TAG, e);
        }
    }

    private void bindViews(){
        try {
            frameLayout = findViewById(R.id.frameVideoFull);
            topBar = findViewById(R.id.topBar);
            overlayIcon = findViewById(R.id.overlayIcon);
            orientationButton = findViewById(R.id.orientationButton);
            titleText = findViewById(R.id.titleText);
            playerView = findViewById(R.id.player);
            nextButton = findViewById(R.id.nextButton);
            progressWheel = findViewById(R.id.progressVideo);
            backIcon = findViewById(R.id.imgViewBack);
        } catch (Exception e){
            Logger.error(TAG, e);
        }
    }

    /**
     * Builds a progressive source for a single media file; the default data source factory handles
     * file, content and network URIs, so both the local and the streamed cases go through it.
     */
    private MediaSource createMediaSource(Uri mediaUri) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "exoplayer-codelab");

        return new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(mediaUri));

    }

    /**
     * Chooses the URI: an existing local file becomes a FileProvider content URI when
     * ActivityUtils says one is needed, or is parsed as is; otherwise the remote link is parsed.
     * Any exception is logged and no player is built.
     */
    private void playVideo(String path, String link) {
        try {
            Uri safeFileUri;
            // Prefer the local copy when it exists, otherwise stream from the link
            if (checkIfFileExists(path)) {
                if (ActivityUtils.needsFileProvider()) {
                    // Builds the file from the filePath field rather than the path argument; every
                    // caller passes filePath, so the two are equal.
                    safeFileUri = FileProvider.getUriForFile(this, "in.dortevex.delhivery", new File(filePath));
                } else {
                    safeFileUri = Uri.parse(path);
                }

            } else {
                safeFileUri = Uri.parse(link);
            }

            Logger.debug(TAG, safeFileUri + "     ... videoUri");


            initializePlayer(safeFileUri);


        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Builds a fresh player on every call; callers rely on releasePlayer having cleared the
     * previous one.
     */
    private void initializePlayer(Uri videoUri) {

        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);

        playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                updateControlsVisibility();
            }
        });

        MediaSource mediaSource = createMediaSource(videoUri);
        player.setPlayWhenReady(true);

        // Seeking before prepare, combined with prepare's false resetPosition flag, makes playback
        // start at the saved point; for example, a seekPosition of 45000 starts at 45 seconds.
        player.seekTo(windowIndex, seekPosition);
        player.addListener(playerListener);
        player.prepare(mediaSource, false, false);

        // Applies the seek-lock rules right away, before any state change arrives.
        updateControlsVisibility();
    }

    /**
     * Captures the position before release, because the player cannot be queried afterwards.
     */
    private void releasePlayer() {
        if (player != null) {
            seekPosition = player.getCurrentPosition();
            windowIndex = player.getCurrentWindowIndex();
            player.setPlayWhenReady(false);
            player.stop();
            player.removeListener(playerListener);
            player.release();
            player = null;
            pauseCount++;

            // Skipped after completion so the zero written by onPlaybackCompleted stays, and the
            // next open does not offer to resume.
            if(!isCompleted)
                ApplicationLoader.getInstance().getAppComponent().setVideoPlayPosition(fileId, seekPosition);
        }
    }

    /**
     * The numeric cases are ExoPlayer's state constants, 1 idle through 4 ended, as the log labels
     * show.
     */
    public Player.EventListener playerListener = new Player.EventListener() {
        /** Called when the playback state or the play-when-ready flag changes. */
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            StringBuilder stateString;
            switch (playbackState) {
                case 1:
                    stateString = new StringBuilder("ExoPlayer.STATE_IDLE      -");
                    updateControlsVisibility();
                    break;
                case 2:
                    stateString = new StringBuilder("ExoPlayer.STATE_BUFFERING -");
                    // The wheel stays visible while buffering and hides once the player is ready.
                    progressWheel.setVisibility(View.VISIBLE);
                    updateControlsVisibility();
                    break;
                case 3:
                    stateString = new StringBuilder("ExoPlayer.STATE_READY     -");
                    progressWheel.setVisibility(View.GONE);
                    updateControlsVisibility();
                    break;
                case 4:
                    stateString = new StringBuilder("ExoPlayer.STATE_ENDED     -");
                    // Completion runs before the controls refresh, so the refresh already sees
                    // isCompleted.
                    onPlaybackCompleted();
                    updateControlsVisibility();
                    break;
                default:
                    stateString = new StringBuilder("UNKNOWN_STATE             -");
                    break;
            }
            Logger.debug(TAG, "changed state to " + stateString
                    + " playWhenReady: " + playWhenReady);
        }

    };

    /**
     * Acts only when hideSeekbar is set. Replay is enabled once seekPosition is above zero, and
     * fast-forward only after completion. The time bar is set in both blocks and the second one
     * wins, so it follows isCompleted alone; with seekPosition 0 and no completion, all three are
     * disabled and tinted grey.
     */
    private void updateControlsVisibility() {

        if (hideSeekbar) {
            ImageButton replayButton = this.findViewById(R.id.exo_replay);
            ImageButton fastFwdButton = this.findViewById(R.id.exo_fastFwd);
            DefaultTimeBar defaultTimeBar = this.findViewById(R.id.exo_progress);

                if(seekPosition > 0) {
                    replayButton.setEnabled(true);
                    replayButton.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary),
                            PorterDuff.Mode.SRC_IN);
                    defaultTimeBar.setEnabled(false);
                } else {
                    replayButton.setEnabled(false);
                    replayButton.setColorFilter(ContextCompat.getColor(this, R.color.darker_gray),
                            PorterDuff.Mode.SRC_IN);
                    defaultTimeBar.setEnabled(false);
                }

                if(isCompleted) {
                    fastFwdButton.setEnabled(true);
                    fastFwdButton.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary),
                            PorterDuff.Mode.SRC_IN);
                    defaultTimeBar.setEnabled(true);
                } else {
                    fastFwdButton.setEnabled(false);
                    fastFwdButton.setColorFilter(ContextCompat.getColor(this, R.color.darker_gray),
                            PorterDuff.Mode.SRC_IN);
                    defaultTimeBar.setEnabled(false);
                }
        }
    }

    //Listen for video completion
    public void onPlaybackCompleted() {
        try {
            // The guard makes every step below run at most once per activity, even if the ended
            // state is reported again after a replay.
            if (!isCompleted) {

                // Adds one second to the final position; a last position of 59400 ms is reported
                // as 60400 ms.
                if(player != null)
                    playbackPosition = player.getCurrentPosition()+1000L;

                // Upserts the read flag into the content database, keyed by the file ID.
                ContentValues values = new ContentValues();
                values.put("_fileid", fileId);
                values.put("_isread", String.valueOf(true));
                ContentDbManager.getInstance().upsertValues(this, getContentResolver(), FileContract.CONTENT_URI, values, false, "", null);

                // Only the training category shows nextButton and marks the in-memory course as
                // read; QuestionBank items skip this step.
                if(category.equalsIgnoreCase("training")) {
                    if(courseList != null && courseList.size() > 0 && coursePosition != -1){
                            if (courseList.size() > coursePosition + 1 && showNext.equalsIgnoreCase("1")) {
                            nextButton.setVisibility(View.VISIBLE);
                        }
                        ((Course) courseList.get(coursePosition)).setRead(true);
                    }
                }


                // Statistics are sent only for non-archived content that also passes validViewCall
                // for the isRead flag.
                if (universal != null && !universal.getIsArchived() && validViewCall(isRead)) {
                    if (isTrainingCourse) {

                        // With no fileId, it falls back to the current course's file ID and sends
                        // the raw millisecond count as a string, not the clock format.
                        if (!TextUtils.isEmpty(fileId)) {
                            BroadcastStatsReporter.updateFileStatistics(fileId, Actions.getInstance().getView(), AppUtils.formatMillisAsClock(playbackPosition));
                        } else {
                            BroadcastStatsReporter.updateFileStatistics(((Course) courseList.get(coursePosition)).getmFileID(), Actions.getInstance().getView(), String.valueOf(playbackPosition));
                        }

                    } else {
                        // Outside training, the view is reported through a lookup by content,
                        // module and category, and also per file when a FileInfo extra was
                        // supplied.
                        BroadcastStatsReporter.reportBroadcastStatByLookup(contentId, moduleId, category, Actions.getInstance().getView(), AppUtils.formatMillisAsClock(playbackPosition));

                        if (fileInfo != null) {
                            BroadcastStatsReporter.updateFileStatistics(fileInfo.getFileID(), Actions.getInstance().getView(), AppUtils.formatMillisAsClock(playbackPosition));
                        }
                    }
                }

				try {
					if (MixPanel.getInstance() != null) {
						MixPanel.getInstance().actionPerformed(fileId + " File Viewed Completely", null, null, null, "", fileId, "video", AppUtils.formatMillisAsClock(playbackPosition), null, null, null, null, universal.getTitle(), AppUtils.getModuleKey(moduleId), null);
                        MixPanel.getInstance().file_click_event("video", AppUtils.getModuleKey(moduleId), universal.getTitle(), " File Viewed Completely");
					}
				} catch (Exception e) {
					Logger.error(TAG, e);
				}

                // Clearing the stored position means showResumeDialog will not offer to resume
                // this file next time.
                ApplicationLoader.getInstance().getAppComponent().setVideoPlayPosition(fileId, 0L);
                
				// Set before showControls, so the updateControlsVisibility call inside it unlocks
				// fast-forward and the time bar.
				isCompleted = true;

                showControls(true);
                

            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }


    // activity lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setContentView, as explained at setupWindow.
        setupWindow();

        setContentView(R.layout.activity_video_full_screen);

        setSecurity();
        // Views are bound before getIntentData, which sets the title and the next button's
        // visibility.
        bindViews();
        requestStoragePermission();
        getIntentData();
        setupListeners();
        enableMultiCallback();
        // Resets the shared orientation flag so the first tap on the orientation button switches
        // to landscape.
        ApplicationLoader.getInstance().getAppComponent().setLandscapeMode(false);
        startPlayback();
    }

    /**
     * The back callback calls onPause directly, so below API 24 the player is released and its
     * position saved before finish; from API 24 on, release happens in onStop as the activity
     * finishes. If an exception is thrown, it still finishes unless the activity is already
     * finishing.
     */
    private void enableMultiCallback() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    onPause();
                    finish();
                    ActivityUtils.finishWithAnimation(VideoFullScreenActivityTest.this);
                } catch (Exception e) {
                    Logger.error(TAG, e);
                    if (!isFinishing())
                        finish();
                }
            }
        });
    }

    private void setupListeners() {
        setTouchListener();
        setClickListeners();
    }

    /**
     * Resume support routes through the dialog; without it, playback always starts at zero.
     */
    private void startPlayback() {
        try {

            if(resumeEnabled) {
                showResumeDialog();
            } else {
                try {
                    seekPosition = 0;
                    if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileLink))
                        playVideo(filePath, fileLink);
                    else
                        ActivityUtils.showToast(this, "Unknown error!");

                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }


        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onStop() {
        // From API 24 on, a paused activity can stay visible in multi-window mode, so the player
        // is released in onStop; below that, onPause releases it. Only one of the two paths runs
        // on a given device.
        if (Util.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            releasePlayer();
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        try {
            if (Util.SDK_INT < android.os.Build.VERSION_CODES.N) {
                releasePlayer();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A count above 1 means the player was released since it was last built; for example,
        // onStop raises it to 2 and this rebuilds at the saved position, then resets it to 1.
        if (pauseCount > 1) {
            if(!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileLink))
                playVideo(filePath, fileLink);
            pauseCount = 1;
        }
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setTouchListener(){
        playerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showControls(false);
                return true;
            }
        });
    }


    private void setClickListeners(){
        try {
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the back dispatcher, which runs the callback registered in
                    // enableMultiCallback.
                    onBackPressed();
                }
            });

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Works only for training and QuestionBank items with a valid position. It
                        // launches the next item when one exists and otherwise closes the screen;
                        // other categories ignore the tap.
                        if ((category.equalsIgnoreCase("training") || category.equalsIgnoreCase("QuestionBank")) && coursePosition != -1 && courseList != null && courseList.size() > 0) {

                            if (courseList.size() > (coursePosition + 1)) {
                                QuizLauncher.create(VideoFullScreenActivityTest.this, universal, courseList, coursePosition + 1, moduleId).start();
                            } else {
                                finish();
                                ActivityUtils.finishWithAnimation(VideoFullScreenActivityTest.this);
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });

            orientationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Toggles the shared landscape flag; going to landscape first turns on
                        // system auto-rotate. enableAutoRotate catches its own exceptions, so the
                        // orientation request still runs if that write fails.
                        if (ApplicationLoader.getInstance().getAppComponent().isLandscapeMode()) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                        } else {
                            enableAutoRotate();
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                        }
                        ApplicationLoader.getInstance().getAppComponent().setLandscapeMode(!ApplicationLoader.getInstance().getAppComponent().isLandscapeMode());
                    } catch (Exception e){
                        Logger.error(TAG, e);
                    }

                }
            });


        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Hides the bars and the player controller, then reapplies the seek-lock rules; the null
     * checks let it run safely for views that were never bound.
     */
    public Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {

            if(topBar != null)
                topBar.setVisibility(View.GONE);

            if(bottomBar != null)
                bottomBar.setVisibility(View.GONE);

            if(playerView != null) {
                playerView.hideController();
                updateControlsVisibility();
            }

        }
    };


    /**
     * Removing before posting keeps a single pending hide, so touches at 0 s and 2 s hide the
     * controls at 5 s, not at 3 s.
     */
    private void showControls(boolean force) {
        try {
            if (topBar != null)
                topBar.setVisibility(View.VISIBLE);

            if (bottomBar != null)
                bottomBar.setVisibility(View.VISIBLE);

            if (playerView != null) {
                playerView.showController();
                updateControlsVisibility();
            }

            // Remove any existing callbacks
            handler.removeCallbacks(hideControlsRunnable);

            // Schedule hiding after 3 seconds
            handler.postDelayed(hideControlsRunnable, 3000);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }


    //android permission callback
    @Override
    public void onPermissionNeedExplanation(final String permissionName) {
        // The dialog's Request button asks again through the helper after the explanation.
        AlertDialog alertDialog = createPermissionDialog(permissionName);
        alertDialog.show();
    }

    @Override
    public void onPermissionPreGranted(String permissionsName) {

    }

    public AlertDialog createPermissionDialog(final String permission){
        // The title is built from the app name and the permission string.
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_name)+" "+"requires " + permission + " permission").create();
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                permissionHelper.requestAfterExplanation(permission);
            }
        });
        alertDialog.setMessage(getResources().getString(R.string.cancel));
        return alertDialog;
    }

    @Override
    public void onPermissionReallyDeclined(final String permission) {
        // A final refusal only shows a toast; playback does not depend on the permission.
        ActivityUtils.showToast(this, getString(R.string.permission_message));
    }

    @Override
    public void onNoPermissionNeeded() {

    }

    @Override
    public void onPermissionGranted(String[] permissionName) {
        try {
            // Intent data was already read in onCreate, so it is not read again here.
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onPermissionDeclined(String[] permissionName) {
        ActivityUtils.showToast(this, getString(R.string.permission_message));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Relies on permissionHelper having been assigned in requestStoragePermission during
        // onCreate.
        permissionHelper.onActivityForResult(requestCode);
    }

    //call method from onRequestPermissionResult
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so the helper can call back into the onPermission methods above.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    /**
     * Writes device-wide system settings: it turns accelerometer rotation on and sets the user
     * rotation to 0. Any exception, such as a refused settings write, is logged.
     */
    private void enableAutoRotate() {
        try {
            Settings.System.putInt(
                    getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 1
            );

            Settings.System.putInt(
                    getContentResolver(),
                    "user_rotation", Surface.ROTATION_0
            );
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

}
