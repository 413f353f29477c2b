/*
 * Plays one audio file full screen, from a local copy when one exists or from a remote link while
 * a download runs, and for training items marks the file read and offers the next course item.
 * Launch extras are read first and may already open and start the media, then the toolbar, play
 * button, completion listener and seek bar are wired. The play button toggles the MediaPlayer and
 * a playback position saved on the application component, which pause, resume and completion
 * handling also read or reset, with -1 meaning no saved position. A background thread advances a
 * millisecond progress counter once per second while the PlaybackGate is open and posts seek-bar
 * and time updates to the UI thread. onPause releases the player and onResume rebuilds it,
 * restarting playback only if it was playing when released.
 */
package com.application.ui.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.view.DiscreteSeekBar;
import com.application.utils.ApplicationLoader;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.FileContract;
import unnamed.BroadcastStatsReporter;
import unnamed.AppUtils;
import androidx.core.content.FileProvider;
import unnamed.ContentDbManager;
import unnamed.FileDownloadTask;
import unnamed.AnalyticsTracker;
import unnamed.QuizLauncher;
import unnamed.Logger;

public class AudioFullScreenActivity extends BaseFontActivity {
    private Toolbar toolbar;
    private AppCompatTextView titleView;
    private ImageView backButton;
    private LinearLayout controlsLayout;

    private RelativeLayout seekContainer;
    private LinearLayout timeContainer;
    private AppCompatTextView currentTimeView;
    private AppCompatTextView durationView;

    private ImageView playButton;
    private DiscreteSeekBar seekBar;

    private View hideableView;
    private AppCompatTextView nextButton;

    private Handler handler;
    private Thread progressThread;

    /**
     * Millisecond counter that drives the seek bar; seeded from the "time" extra, raised by 1000
     * on each progress tick, set on user seeks and reset to 0 on completion.
     */
    private int progress = 0;
    /**
     * Track length in milliseconds, filled in by onPrepared; it bounds the progress loop and caps
     * the pause-time position.
     */
    private int duration = 0;

    /**
     * Wall-clock timestamps of the last play and pause, used to add the length of each play
     * stretch to position.
     */
    private long playStartTime = 0;
    private long pauseTime = 0;
    private long position = 0;

    /**
     * Set once play starts; after that a pause takes position from the player itself instead of
     * from wall-clock time.
     */
    private boolean playbackActive = false;
    private boolean hideSeekBar = false;
    private boolean resumeEnabled = true;

    /**
     * Shared between the UI thread, which opens and closes it, and the progress thread, which
     * reads its flag.
     */
    private final PlaybackGate gate =
            new PlaybackGate();

    /**
     * Mirrors the play button icon: true while the pause icon is shown and the player has been
     * started.
     */
    private boolean playing = false;
    /**
     * Captured in releasePlayer from playing, then read in resumePlayback to decide whether a
     * rebuilt player starts by itself.
     */
    private boolean resumeOnReturn;

    private Universal universalObject = new Universal();

    private String itemId;
    private String category;
    private String filePath;
    private String fileId;
    private String moduleId;

    private String fileLink;
    private String fileSize;

    private boolean screenOn = true;

    private Intent intent;
    private MediaPlayer mediaPlayer;

    /**
     * Raw list of Course items passed by the caller; coursePosition is the index of the current
     * item, or -1 when the extra is absent.
     */
    private ArrayList courseList;
    private int coursePosition;
    /**
     * Chooses which statistics call recordViewCompleted makes when a view completes.
     */
    private boolean isTrainingCourse = false;

    private static final String TAG = "AudioFullScreenActivity";

    /**
     * Order matters: views are bound before the extras are read because prepareMedia may click
     * playButton, and setupToolbar runs after getIntentData because the title comes from moduleId
     * and it binds backButton, which setupListeners needs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_audio_full_screen_view);
        setSecurity();

        bindViews();

        getIntentData();

        setupToolbar();

        setupPlayer();

        AppUtils.applyScreenSettings(controlsLayout, getWindow(), this);
    }

    /**
     * Can run twice, once from prepareMedia after a player is opened and once from onCreate; each
     * call sets the listeners again, replacing the earlier ones.
     */
    private void setupPlayer() {
        setupListeners();
        attachCompletionListener();
        setupSeekBar();
    }

    private void setupListeners() {

        try {

            // The play listener is attached only once a player exists, so a screen that is still
            // streaming or downloading may not get it from this call.
            if (mediaPlayer != null && playButton != null) {

                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Starting: with a saved position (not -1), e.g. 42000 after a pause,
                            // the player seeks there and the gate is reopened so the existing
                            // progress thread carries on; without one, a fresh progress thread is
                            // started.
                            if (!playing) {

                                playButton.setImageResource(R.drawable.ic_audio_view_pause_grey_24dp);
                                playing = true;

                                if (ApplicationLoader.getInstance().getAppComponent().getAudioPlayPosition() != -1) {
                                    mediaPlayer.seekTo(ApplicationLoader.getInstance().getAppComponent().getAudioPlayPosition());
                                    gate.resume();
                                } else {
                                    startProgressThread();
                                }

                                mediaPlayer.start();

                                playbackActive = true;
                                playStartTime = System.currentTimeMillis();

                            } else {

                                playButton.setImageResource(R.drawable.ic_audio_play_arrow_green_24dp);

                                // Saving the position on the application component lets the next
                                // play click, or a player rebuilt in resumePlayback, continue from
                                // this point.
                                ApplicationLoader.getInstance().getAppComponent().setAudioPlayPosition(mediaPlayer.getCurrentPosition());

                                playing = false;
                                mediaPlayer.pause();

                                gate.pause();

                                pauseTime = System.currentTimeMillis();

                                // Adds the wall-clock length of the last play stretch; playing
                                // from t=10000 ms to t=15000 ms adds 5000.
                                position += pauseTime - playStartTime;

                                // Once playback has been active, the summed estimate is replaced
                                // by the player's own position, capped at duration; if reading it
                                // fails, position is set to the full duration.
                                if (position > duration || playbackActive) {

                                    try {
                                        position = mediaPlayer.getCurrentPosition();

                                        if (position > duration) {
                                            position = duration;
                                        }

                                    } catch (Exception e) {
                                        Logger.error(TAG, e);
                                        position = duration;
                                    }
                                }
                            }

                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }
                    }
                });
            }

            // For training only: with the list at size 3 and coursePosition 1, index 2 exists, so
            // QuizLauncher opens it unless its file type code is 49; at coursePosition 2 there is
            // no next item and the screen closes instead.
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (category.equalsIgnoreCase("training")) {
                            if (coursePosition != -1) {

                                if (courseList != null && courseList.size() > 0) {

                                    if (courseList.size() > coursePosition + 1
                                            && AppUtils.getFileTypeCode(((Course) courseList.get(coursePosition + 1)).getmFileType()) != 49) {

                                        QuizLauncher.create(AudioFullScreenActivity.this,
                                                        universalObject,
                                                        courseList,
                                                        coursePosition + 1,
                                                        moduleId)
                                                .launch();

                                    } else {
                                        finish();
                                        ActivityUtils.applyExitAnimation(AudioFullScreenActivity.this);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    ActivityUtils.applyExitAnimation(AudioFullScreenActivity.this);
                }
            });

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Only the body views are bound here; the toolbar, its title and the back button are bound in
     * setupToolbar.
     */
    private void bindViews() {
        try {

            controlsLayout = findViewById(R.id.controlslayout);

            seekContainer = findViewById(R.id.seekcontainer);
            timeContainer = findViewById(R.id.timecontainer);
            currentTimeView = findViewById(R.id.tv_currenttime);
            durationView = findViewById(R.id.tv_duration);

            playButton = findViewById(R.id.playPauseView);
            seekBar = findViewById(R.id.seekBar);

            hideableView = findViewById(R.id.tv_seperator);

            nextButton = findViewById(R.id.start_quiz);

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * The Handler is created on the calling thread, and the posted runnable also hops to the UI
     * thread, so view updates never run on the progress thread.
     */
    private void startProgressThread() {
        handler = new Handler();

        final Runnable updateUi = new Runnable() {
            @Override
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                seekBar.setProgress(progress);
                                currentTimeView.setText(AppUtils.formatTime(mediaPlayer.getCurrentPosition()));
                            } catch (Exception e) {
                                Logger.error(TAG, e);
                            }
                        }
                    });

                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }
        };

        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    // Runs while progress is at most duration, read on each pass, and the thread
                    // is not interrupted; with duration 5000 and progress 0 it posts at 0, 1000,
                    // through 5000 and stops once progress reaches 6000.
                    while (progress <= duration && !Thread.currentThread().isInterrupted()) {

                        // While the gate is paused, no update is posted and progress does not
                        // advance.
                        if (!gate.paused) {

                            handler.post(updateUi);

                            progress += 1000;

                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e1) {
                                // An interrupt during the sleep ends the thread, which is how a
                                // replaced or destroyed screen stops ticking.
                                e1.printStackTrace();
                                return;
                            }
                        }
                    }
                }
            }
        };

        // Any earlier thread is interrupted first, so starting again leaves only one thread
        // advancing progress.
        if (progressThread != null) {
            progressThread.interrupt();
        }

        progressThread = new Thread(progressRunnable);
        progressThread.start();
    }

    /**
     * Called from setupPlayer and from openMedia, because each new MediaPlayer instance needs its
     * own listener; with no player the call throws inside the try and is only logged.
     */
    private void attachCompletionListener() {
        try {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    handleCompletion();
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void setupToolbar() {

        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.toolbar_title);

        toolbar.setTitle("");
        // Relies on moduleId already having been read from the intent.
        titleView.setText(AppUtils.getModuleName(moduleId));
        titleView.setTextColor(getResources().getColor(R.color.white));

        toolbar.setBackgroundColor(getResources().getColor(R.color.theme));
        backButton = findViewById(R.id.backImageView);
        backButton.setColorFilter(getResources().getColor(R.color.white));

        setSupportActionBar(toolbar);
    }

    /**
     * The "id" and "path" extras are required: if either is empty the screen closes, otherwise the
     * saved position is cleared to -1 so this file starts from the beginning, and the media is
     * prepared at once.
     */
    private void getIntentData() {

        intent = getIntent();

        if (intent != null) {

            try {

                itemId = intent.getStringExtra("id");
                category = intent.getStringExtra("category");

                hideSeekBar = intent.getBooleanExtra("ishideseekbar", false);

                filePath = intent.getStringExtra("path");
                fileLink = intent.getStringExtra("filelink");
                fileSize = intent.getStringExtra("filesize");

                // Seeds the progress counter so the ticker starts from the caller's time instead
                // of zero.
                progress = intent.getIntExtra("time", 0);

                resumeEnabled = intent.getBooleanExtra("resume_functionality", true);

                if (intent.hasExtra("fileid")) {
                    fileId = intent.getStringExtra("fileid");
                }

                if (intent.hasExtra("universal_object")) {
                    universalObject = intent.getParcelableExtra("universal_object");
                }

                if (intent.hasExtra("moduleId")) {
                    moduleId = intent.getStringExtra("moduleId");
                }

                if (!TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(filePath)) {

                    ApplicationLoader.getInstance().getAppComponent().setAudioPlayPosition(-1);

                    prepareMedia();

                } else {
                    finish();
                    ActivityUtils.applyExitAnimation(this);
                }

                // The course list and position are read only for training and QuestionBank items;
                // any exception in this method, such as a missing category extra, is logged and
                // closes the screen.
                if (category.equalsIgnoreCase("training")
                        || category.equalsIgnoreCase("QuestionBank")) {

                    courseList = intent.getParcelableArrayListExtra("course");
                    coursePosition = intent.getIntExtra("position", -1);

                    isTrainingCourse = isFromTraining(category) == 1;
                }

            } catch (Exception e) {
                Logger.error(TAG, e);
                finish();
                ActivityUtils.applyExitAnimation(this);
            }
        }
    }

    /**
     * With the seek bar shown, the separator is hidden, and the reverse when the "ishideseekbar"
     * extra is true.
     */
    private void setupSeekBar() {

        try {

            if (!hideSeekBar) {

                if (hideableView != null) {
                    hideableView.setVisibility(View.GONE);
                }

                if (seekBar != null) {

                    seekBar.setVisibility(View.VISIBLE);

                    seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {

                        @Override
                        public void onProgressChanged(final DiscreteSeekBar seekBar, int value, final boolean differentFromLastUserValue) {
                            // Only changes flagged by the seek bar as user values move the player;
                            // progress is set to the same value so the ticker continues from the
                            // new spot.
                            if (differentFromLastUserValue) {
                                try {
                                    mediaPlayer.seekTo(value);
                                    progress = value;
                                } catch (Exception e) {
                                    Logger.error(TAG, e);
                                }
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(final DiscreteSeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(final DiscreteSeekBar seekBar) {
                        }
                    });
                }

            } else {

                if (seekBar != null) {
                    seekBar.setVisibility(View.GONE);
                }

                if (hideableView != null) {
                    hideableView.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Picks a local URI when the file exists, through FileProvider or a plain parse, and otherwise
     * parses the remote link; any existing player is released before a new one is created so two
     * never play at once.
     */
    private void openMedia(String fileName, String fileLink) {

        try {

            Uri audioURI;

            if (checkIfFileExists(fileName)) {

                if (ActivityUtils.shouldUseFileProvider()) {
                    audioURI = FileProvider.getUriForFile(this, "com.example.audioplayer", new File(fileName));
                } else {
                    audioURI = Uri.parse(fileName);
                }
            } else {
                audioURI = Uri.parse(fileLink);
            }

            Logger.debug(TAG, audioURI + "     ... Audio mPathUri");

            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }

            // A local file is opened through FileDownloadTask.createMediaPlayer, while a remote
            // link uses MediaPlayer.create on the URI with the music stream type.
            if (checkIfFileExists(fileName)) {

                mediaPlayer = FileDownloadTask.createMediaPlayer(this, fileName);

            } else {
                mediaPlayer = MediaPlayer.create(this, audioURI);

                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }

            mediaPlayer.setLooping(false);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {

                        // Sets the seek bar range to 0 through duration in milliseconds, e.g. 0 to
                        // 185000 for a 3 min 5 s track, and shows zero over the formatted total.
                        duration = Integer.parseInt(String.valueOf(mediaPlayer.getDuration()));

                        seekBar.setMin(0);
                        seekBar.setMax(duration);

                        currentTimeView.setText(AppUtils.formatTime(0L));

                        durationView.setText(" /  " + AppUtils.formatTime(duration));

                        playing = false;

                        // Seek bar labels show the value scaled by 100 and formatted with
                        // formatTime.
                        seekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {

                            @Override
                            public int transform(int value) {
                                return value * 100;
                            }

                            @Override
                            public String transformToString(int value) {
                                return AppUtils.formatTime(value);
                            }

                            @Override
                            public boolean useStringTransform() {
                                return true;
                            }
                        });

                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });

            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener; the dialog offers a fresh download.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    showErrorDialog();
                    return true;
                }
            });

            // Needed because the player was just replaced and the earlier listener belonged to the
            // old instance.
            attachCompletionListener();

            try {
                if (MixPanel.getInstance() != null) {
                    // Logs the open event with a zero play time together with the item title and
                    // module name.
                    MixPanel.getInstance().actionPerformed(fileId + "File Opened", null, null, null, "",
                            fileId, "audio",
                            String.valueOf("00:00:00"), null, null, null, null, universalObject.getTitle(), AppUtils.getModuleName(moduleId), null);

                    MixPanel.getInstance().file_click_event("audio",
                            AppUtils.getModuleName(moduleId), universalObject.getTitle(),
                            "File Opened");
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void showErrorDialog() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(AudioFullScreenActivity.this);

            builder.setTitle(getResources().getString(R.string.app_error));

            builder.setMessage(getResources().getString(R.string.error_video));

            builder.setCancelable(true);

            builder.setPositiveButton(getResources().getString(R.string.app_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                dialog.dismiss();

                                // Confirming deletes the local copy at filePath and downloads it
                                // again, after which the download callback prepares the media
                                // anew.
                                AppUtils.deleteFile(new File(filePath));

                                downloadFile();
                            } catch (Exception e) {
                                Logger.error(TAG, e);
                            }
                        }
                    });

            builder.show();

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Resets the controls unless the player loops, then for training items with a valid position
     * records completion, shows the full duration and reveals the next button only when another
     * item follows.
     */
    private void handleCompletion() {

        try {

            if (!mediaPlayer.isLooping()) {
                resetPlayback();
            }

            if (category.equalsIgnoreCase("training")) {

                if (courseList != null && courseList.size() > 0 && coursePosition != -1) {

                    recordViewCompleted();

                    currentTimeView.setText(AppUtils.formatTime(mediaPlayer.getDuration()));

                    if (courseList.size() > coursePosition + 1) {

                        nextButton.setVisibility(View.VISIBLE);
                        nextButton.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                }
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Clearing the saved position to -1 makes the next play click start a new progress thread from
     * zero instead of seeking.
     */
    private void resetPlayback() {

        try {

            playButton.setImageResource(R.drawable.ic_audio_play_arrow_green_24dp);

            progress = 0;
            playing = false;

            seekBar.setProgress(0);

            ApplicationLoader.getInstance().getAppComponent().setAudioPlayPosition(-1);

            pauseTime = System.currentTimeMillis();

            position = 0;

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * The read flag is upserted into FileContract first; statistics are sent only for items that
     * are not archived, by file ID for training courses or by item lookup otherwise, each only
     * when validViewCall accepts the earlier read flag.
     */
    private void recordViewCompleted() {

        try {

            if (category.equalsIgnoreCase("training")) {

                ContentValues contentValues =
                        new ContentValues();

                contentValues.put("_fileid",
                        ((Course) courseList.get(coursePosition)).getmFileID());

                contentValues.put("_isread",
                        String.valueOf(true));

                ContentDbManager.
                        getInstance().
                        upsertValues(this,
                                getContentResolver(),
                                FileContract.CONTENT_URI,
                                contentValues,
                                false,
                                "",
                                null);

                if (universalObject != null) {

                    // Not archived.
                    if (!universalObject.getIsArchived()) {

                        if (isTrainingCourse) {

                            if (validViewCall(((Course) courseList.get(coursePosition)).isRead())) {

                                BroadcastStatsReporter.updateFileStatistics(((Course) courseList.get(coursePosition)).getmFileID(),
                                        Actions.getInstance().getView(),
                                        AppUtils.formatTime(duration));
                            }

                        } else if (validViewCall(universalObject.getIsRead())) {

                            BroadcastStatsReporter.reportBroadcastStatByLookup(itemId,
                                    moduleId,
                                    category, Actions.getInstance().getView(),
                                    AppUtils.formatTime(duration));
                        }

                        if (MixPanel.getInstance() != null) {

                            MixPanel.getInstance().actionPerformed(fileId + "File Viewed Completely",
                                    null, null, null, "",
                                    fileId, "audio",
                                    AppUtils.formatTime(duration), null, null,
                                    null, null, universalObject.getTitle(),
                                    AppUtils.getModuleName(moduleId),
                                    null);

                            // Sends the completion click event with the item title and module name
                            // alongside the action logged just above.
                            MixPanel.getInstance().file_click_event("audio",
                                    AppUtils.getModuleName(moduleId),
                                    universalObject.getTitle(),
                                    "File Viewed Completely");
                        }
                    }
                }

                ((Course) courseList.get(coursePosition)).setRead(true);
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * An .m4a path is swapped for a sibling .mp3 when one exists and is non-empty, so /x/a.m4a
     * plays /x/a.mp3 if that file has content; filePath itself keeps the original value.
     */
    private void prepareMedia() {

        try {

            String playbackPath = filePath;

            if (filePath != null && filePath.endsWith(".m4a")) {
                String mp3Candidate = filePath.replaceAll("\\.m4a$", ".mp3");
                File mp3File = new File(mp3Candidate);
                if (mp3File.exists() && mp3File.length() > 0) {
                    playbackPath = mp3Candidate;
                }
            }

            // A local file is opened, wired and auto-started by clicking the play button.
            if (checkIfFileExists(playbackPath)) {

                if (!TextUtils.isEmpty(playbackPath)) {
                    openMedia(playbackPath, fileLink);

                    setupPlayer();

                    playButton.setEnabled(true);
                    playButton.performClick();
                } else {
                    downloadFile();
                }

            } else if (!TextUtils.isEmpty(fileLink)) {
                // Without a local file the remote link is streamed while the same file downloads
                // in the background.
                openMedia(playbackPath, fileLink);

                downloadFile();
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void downloadFile() {

        try {

            if (AppUtils.isNetworkAvailable()) {

                // Runs only with a network connection; fileSize is parsed as a long, so a null or
                // non-numeric size throws and is logged without starting a download.
                FileDownloadTask downloadFileTask = new FileDownloadTask(this,
                        false, false,
                        fileLink, filePath,
                        2,
                        Long.parseLong(fileSize),
                        TAG);

                //noinspection unchecked
                downloadFileTask.execute(new String[0]);

                downloadFileTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {

                    @Override
                    public void onDownloadFinished(boolean success, String filePath) {

                        if (success) {

                            // The finished path gets the same .mp3 preference as prepareMedia,
                            // then replaces filePath so prepareMedia now finds and plays the local
                            // copy.
                            String resolvedPath = filePath;

                            if (resolvedPath != null && resolvedPath.endsWith(".m4a")) {
                                String mp3Candidate = resolvedPath.replaceAll("\\.m4a$", ".mp3");
                                File mp3File = new File(mp3Candidate);
                                if (mp3File.exists() && mp3File.length() > 0) {
                                    resolvedPath = mp3Candidate;
                                }
                            }

                            if (!TextUtils.isEmpty(resolvedPath)) {

                                AudioFullScreenActivity.this.filePath = resolvedPath;

                                prepareMedia();

                            } else {
                                ActivityUtils.showMessage(AudioFullScreenActivity.this,
                                        LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(
                                                getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                            }
                        }
                    }
                });
            }


        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Stores in screenOn whether the screen is on.
     *
     * @return always false.
     */
    private boolean checkScreenOn() {

        try {

            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

            screenOn = powerManager.isScreenOn();

        } catch (Exception e) {
            Logger.error(TAG, e);
        }

        return false;
    }

    /**
     * Interrupting the progress thread stops it from posting updates after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();

        if (progressThread != null) {
            progressThread.interrupt();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The player is released on every pause; releasePlayer records whether it was playing so
     * onResume can restart it.
     */
    @Override
    protected void onPause() {
        releasePlayer();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {

            // Reset/Create Media Player
            resumePlayback();

            AnalyticsTracker.trackScreen("Audio FullScreen", this);


        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void resumePlayback() {

        try {
            if (screenOn = true) {
                // Rebuild only a released player. It resumes automatically only when it was playing
                // at the pause and a position was saved; otherwise it waits for a play click.
                if (mediaPlayer == null) {
                    openMedia(filePath, fileLink);
                    if (resumeOnReturn && ApplicationLoader.getInstance().getAppComponent().getAudioPlayPosition() != -1) {
                        mediaPlayer.seekTo(ApplicationLoader.getInstance().getAppComponent().getAudioPlayPosition());
                        // Reopening the gate lets the existing progress thread resume ticking
                        // alongside the restarted player.
                        gate.resume();

                        mediaPlayer.start();

                        playButton.setImageResource(R.drawable.ic_audio_view_pause_grey_24dp);
                        playing = true;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * With the screen on and a local file present, a playing player is paused by clicking the play
     * button, which saves its position, e.g. 30000, and sets resumeOnReturn, before it is stopped
     * and released; otherwise the player is released without saving a position.
     */
    private void releasePlayer() {

        try {

            checkScreenOn();

            if (screenOn && checkIfFileExists(filePath)) {
                resumeOnReturn = playing;
                if (playing) {
                    playButton.performClick();
                }
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    playButton.setImageResource(R.drawable.ic_audio_play_arrow_green_24dp);

                    playing = false;
                    // Closing the gate stops the progress thread from advancing while no player
                    // exists.
                    gate.pause();
                }
            } else if (mediaPlayer != null) {
                // This path skips saving the position and resumeOnReturn, so a later resume does
                // not start playback by itself.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home button closes the screen with the same exit animation as the back button.
        switch (item.getItemId()) {

            case android.R.id.home: {

                finish();

                ActivityUtils.applyExitAnimation(this);

                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    // Gate used to pause progress updates.
    private class PlaybackGate {
        /**
         * Read directly by the progress thread to skip ticks; pause and resume are synchronized on
         * the gate.
         */
        private boolean paused = false;

        public synchronized void pause() {
            paused = true;
        }

        public synchronized void resume() {
            paused = false;
            notifyAll();
        }
    }
}
