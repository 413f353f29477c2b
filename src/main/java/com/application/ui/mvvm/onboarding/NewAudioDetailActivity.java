/*
 * Shows one audio item and plays it. getIntentData reads a Universal object from the launching
 * intent, and loadUniversalData copies its fields, replaces the counts with the newest row from
 * the local broadcast table, then calls refreshUi to fill the views and build a MediaPlayer from a
 * local file or a remote URL. A play click starts the player and a background thread that posts
 * position updates once per second to a Handler on the thread that pressed play. The thread and
 * the listeners share currentPosition, duration, playing and playbackLock. Completion records a
 * full view and resets the controls, a player error offers to delete the local copy and reopen,
 * and pull-to-refresh writes fetched counts to a table chosen by category.
 */
package com.application.ui.mvvm.onboarding;

import com.application.R;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.beans.Actions;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.view.DiscreteSeekBar;
import com.application.ui.view.FlowLayout;
import com.application.utils.ApplicationLoader;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.EdgeToEdgeHelper;
import unnamed.EventTracker;
import androidx.core.content.FileProvider;
import unnamed.Logger;
import unnamed.DortevexContract;
import unnamed.FileContract;
import unnamed.TargetedContract;
import unnamed.TrainingContract;
import unnamed.ViewCountsTask;

/**
 * onCreate depends on its call order: bindViews sets context, which loadUniversalData uses for its
 * query, and loadUniversalData sets hasFiles and mediaPlayer before setupAllListeners reads them.
 */
public class NewAudioDetailActivity extends BaseFontActivity {
    public static final String TAG = "NewAudioDetailActivity";
    private static final String TAG_VALUE_PLACEHOLDER = "";
    /**
     * Stays null until preparePlayer succeeds, and is released and nulled again in onDestroy, so
     * the play listener checks it for null before using it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Set to the activity itself in bindViews; loadUniversalData queries through it, so bindViews
     * has to run first.
     */
    public Context context;
    public LinearLayout portraitFrame;
    public FlowLayout tagsLayout;
    public AppCompatTextView checkView;
    public AppCompatTextView descriptionView;
    public AppCompatTextView byView;
    public AppCompatTextView titleView;
    public AppCompatTextView durationView;
    public AppCompatTextView totalDurationView;

    public ImageView playButton;
    public DiscreteSeekBar seekBar;
    public View fakeControllerView;
    /**
     * Replaced by the intent's parcelable in getIntentData. When that extra is missing, this empty
     * default is what the rest of onCreate reads.
     */
    public Universal universal = new Universal();
    public Intent sourceIntent;
    public SwipeRefreshLayout swipeRefreshLayout;
    public NestedScrollView scrollView;
    public int themeColor;
    public FrameLayout mediaFrame;
    public FrameLayout bottomFrame;
    /**
     * Stays null until startProgressThread creates it on the first play press. resetPlayback's
     * removeCallbacks calls throw before that, and the exception is caught there.
     */
    public Handler handler = null;
    public Thread progressThread;
    public String fileId;
    public String broadcastId;
    public String category;
    public String title;
    public String description;
    public String likeCount;
    public String viewCount;
    public String by;
    public String link;
    public String remoteUrl;
    public String remoteUrlPath;
    public String thumbnailUrlPath;
    public String language;
    public String sentDate;
    public String sentTime;
    public String size;
    public String moduleId;
    public String actionUrl;
    /**
     * Holds the part of actionUrl before the first "@@", or the whole URL when there is no "@@".
     * refreshUi sets it.
     */
    public String actionLink = "";
    /**
     * Becomes true only when the first FileInfo entry is non-null. It controls whether
     * setupSeekBar shows the real seek bar or the placeholder controller view.
     */
    public boolean hasFiles;
    public boolean isRead;
    /**
     * These lists collect the URL, path and size of every non-null file entry in order. Only the
     * first entry also fills the single remoteUrl, remoteUrlPath and size fields that playback
     * uses.
     */
    public ArrayList remoteUrls = new ArrayList<>();
    public ArrayList remoteUrlPaths = new ArrayList<>();
    public ArrayList sizes = new ArrayList<>();
    public boolean fromNotification = false;
    public boolean statsVisible = true;
    public boolean fromNotificationCenter = false;
    /**
     * Runs on the Handler's thread, so the seek bar and label are touched only there. It reads
     * currentPosition when it runs, not when it was posted.
     */
    public final Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            NewAudioDetailActivity.getSeekBar(NewAudioDetailActivity.this).setProgress(currentPosition);
            NewAudioDetailActivity.getDurationView(NewAudioDetailActivity.this).setText(AppUtils.formatMillisAsClock(currentPosition));
        }
    };

    /**
     * A flag that the progress loop checks before advancing. Pausing stops the counter from
     * moving, and play clears the flag again when it resumes from a saved position.
     */
    public static class PlaybackLock {
        public boolean paused = false;

        /**
         * Reads the flag without taking the lock's monitor, which is how the progress thread polls
         * it on every pass.
         */
        public static boolean isPaused(PlaybackLock lock) {
            return lock.paused;
        }

        public synchronized void pause() {
            paused = true;
        }

        /**
         * Clears the flag and wakes any thread waiting on this object's monitor. notifyAll is
         * legal here only because the method is synchronized.
         */
        public synchronized void resume() {
            paused = false;
            notifyAll();
        }
    }

    // Advances the displayed position once per second while playback is running
    public Runnable progressLoopRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (this) {
                // The loop ends when play is toggled off, when the activity is destroyed, or when
                // the counter passes the duration. With duration 3500 it posts at 0, 1000, 2000
                // and 3000, then currentPosition reaches 4000, the check 4000 <= 3500 fails and
                // the thread ends.
                while (currentPosition <= duration && NewAudioDetailActivity.isPlaying(NewAudioDetailActivity.this)) {
                    // While paused, the loop neither posts nor advances, so the displayed position
                    // stays where it was.
                    if (!PlaybackLock.isPaused(getPlaybackLock(NewAudioDetailActivity.this))) {
                        handler.post(updateProgressRunnable);
                        currentPosition += 1000;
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
     * Playback position in milliseconds, in the same unit as the seek bar range. The progress
     * thread, the seek listener and resetPlayback all write it.
     */
    public int currentPosition = 0;
    /**
     * Length of the audio in milliseconds, read from the player in onPrepared. It stays 0 until
     * then.
     */
    public int duration = 0;
    /**
     * These are wall-clock timestamps and a total, all in milliseconds. The pause branch of the
     * play listener adds pause time minus start time to playedMillis, then usually replaces it
     * with the player's own position.
     */
    public long playStartTime = 0L, pauseTimeMillis = 0L, playedMillis = 0L;

    /**
     * Set to true on the first play and never cleared here. From then on, every pause takes
     * playedMillis from the player's current position.
     */
    public boolean playRequested = false;
    public PlaybackLock playbackLock = new PlaybackLock();
    public boolean sharingEnabled = true;
    public boolean liked = false;
    /**
     * True while the user has playback running. The progress loop stops as soon as it sees this go
     * false.
     */
    public boolean playing = false;

    /**
     * The anonymous listener classes below read and write the activity's fields through these
     * static accessors.
     */
    public static boolean isPlayRequested(NewAudioDetailActivity activity) {
        return activity.playRequested;
    }

    public static boolean isPlaying(NewAudioDetailActivity activity) {
        return activity.playing;
    }

    public static AppCompatTextView getDurationView(NewAudioDetailActivity activity) {
        return activity.durationView;
    }

    public static AppCompatTextView getTotalDurationView(NewAudioDetailActivity activity) {
        return activity.totalDurationView;
    }

    public static String getFilePath(NewAudioDetailActivity activity) {
        return activity.remoteUrlPath;
    }

    public static DiscreteSeekBar getSeekBar(NewAudioDetailActivity activity) {
        return activity.seekBar;
    }

    public static Intent getSourceIntent(NewAudioDetailActivity activity) {
        return activity.sourceIntent;
    }

    public static ImageView getPlayButton(NewAudioDetailActivity activity) {
        return activity.playButton;
    }

    public static MediaPlayer getMediaPlayer(NewAudioDetailActivity activity) {
        return activity.mediaPlayer;
    }

    public static long getPlayedMillis(NewAudioDetailActivity activity) {
        return activity.playedMillis;
    }

    public static long getPlayStartTime(NewAudioDetailActivity activity) {
        return activity.playStartTime;
    }

    public static long getPauseTimeMillis(NewAudioDetailActivity activity) {
        return activity.pauseTimeMillis;
    }

    public static SwipeRefreshLayout getRefreshLayout(NewAudioDetailActivity activity) {
        return activity.swipeRefreshLayout;
    }

    public static PlaybackLock getPlaybackLock(NewAudioDetailActivity activity) {
        return activity.playbackLock;
    }

    public static void setPlayRequested(NewAudioDetailActivity activity, boolean value) {
        activity.playRequested = value;
    }

    public static void setPlaying(NewAudioDetailActivity activity, boolean value) {
        activity.playing = value;
    }

    public static void setPlayedMillis(NewAudioDetailActivity activity, long value) {
        activity.playedMillis = value;
    }

    public static void setPlayStartTime(NewAudioDetailActivity activity, long value) {
        activity.playStartTime = value;
    }

    public static void setPauseTimeMillis(NewAudioDetailActivity activity, long value) {
        activity.pauseTimeMillis = value;
    }

    /**
     * Called from the player's error listener. It opens a dialog that can delete the local file
     * and restart the screen.
     */
    public static void onPlaybackError(NewAudioDetailActivity activity) {
        activity.showDeleteDialog();
    }

    /**
     * Called from the player's completion listener. It records a full view, marks the file read
     * and resets the controls.
     */
    public static void onPlaybackCompleted(NewAudioDetailActivity activity) {
        activity.markViewedCompletely();
    }

    /**
     * Starts a new Handler and progress thread for each play press.
     */
    public static void startPlaybackProgress(NewAudioDetailActivity activity) {
        activity.startProgressThread();
    }

    public static void triggerRefresh(NewAudioDetailActivity activity) {
        activity.reloadStats();
    }

    /**
     * Receives the counts from ViewCountsTask and passes them to saveStats, where either value may
     * be null.
     */
    public static void applyStats(NewAudioDetailActivity activity, String viewCount, String seenNo) {
        activity.saveStats(viewCount, seenNo);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Reads the launch extras. Without a "universal_object" extra the activity finishes, but the
     * method still goes on to the "comingfrom" check, and onCreate keeps running with the default
     * Universal.
     */
    private void getIntentData() {
        this.sourceIntent = getIntent();
        if (this.sourceIntent != null) {
            try {
                this.broadcastId = this.sourceIntent.getStringExtra("id");
                // Prefixing with "" turns a missing extra into the string "null", so the later
                // equalsIgnoreCase calls on category never see a null receiver and just match no
                // branch.
                this.category = "" + this.sourceIntent.getStringExtra("category");
                this.fromNotification = this.sourceIntent.getBooleanExtra("isFromNotification", false);
                this.fromNotificationCenter = this.sourceIntent.getBooleanExtra("from_notification_center", false);
                try {
                    this.moduleId = this.sourceIntent.getStringExtra("moduleId");
                } catch (Exception e) {
                    Logger.logError(TAG, e);
                }
                try {
                    if (this.sourceIntent.hasExtra("fileid")) {
                        this.fileId = this.sourceIntent.getStringExtra("fileid");
                    }
                } catch (Exception e) {
                    Logger.logError(TAG, e);
                }
                if (this.sourceIntent.hasExtra("universal_object")) {
                    // If the extra holds null, the next line throws. The outer catch then logs the
                    // error and finishes the activity.
                    this.universal = (Universal) this.sourceIntent.getParcelableExtra("universal_object");
                    // The ids from the Universal override any "id" and "moduleId" extras read
                    // above.
                    this.broadcastId = this.universal.getBroadcastID();
                    this.moduleId = this.universal.getModuleID();
                    ArrayList arrayList = this.universal.getmArrayListFileInfo();
                    // The first file's id overrides a "fileid" extra. An empty list leaves the
                    // extra's value in place.
                    if (arrayList.size() > 0) {
                        this.fileId = ((FileInfo) arrayList.get(0)).getFileID();
                    }
                } else {
                    finish();
                    ActivityUtils.applyExitAnimation(this);
                }
                if (this.sourceIntent.hasExtra("comingfrom")) {
                    int src = this.sourceIntent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisitedDetails(this.moduleId, this.universal, src);
                    }
                }
            } catch (Exception e) {
                Logger.logError(TAG, e);
                finish();
                ActivityUtils.applyExitAnimation(this);
            }
        }
    }

    private void prepareExtras() {
    }

    /**
     * Shown when the player reports an error. Delete removes whatever is at remoteUrlPath, then
     * starts a new copy of this screen with the original intent and finishes this one. With the
     * local file gone, the new instance's refreshUi streams from remoteUrl whenever that is
     * non-empty.
     */
    private void showDeleteDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.error));
            builder.setMessage(getResources().getString(R.string.invalid_audio));
            builder.setCancelable(true);
            builder.setPositiveButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    AppUtils.deleteRecursive(new File(NewAudioDetailActivity.getFilePath(NewAudioDetailActivity.this)));
                    NewAudioDetailActivity.this.startActivity(NewAudioDetailActivity.getSourceIntent(NewAudioDetailActivity.this));
                    ActivityUtils.applyEnterAnimation(NewAudioDetailActivity.this);
                    NewAudioDetailActivity.this.finish();
                }
            });
            builder.show();
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio2);
        setSecurity();
        try {
            bindViews();
            getIntentData();
            loadUniversalData();
            // -1 means no saved position. Clearing it here makes the first play start from the
            // beginning rather than seek to a position left in the shared app component by an
            // earlier pause.
            ApplicationLoader.getInstance().getAppComponent().setAudioSeekPosition(-1);
            // By this point loadUniversalData has already attached a completion listener through
            // preparePlayer, so this call sets it once more on the same player.
            setupAllListeners();
            applyRefreshColors();
            prepareExtras();
            if (MixPanel.getInstance() != null) {
                // The "FCM Clicked" event is logged only when the intent flagged a notification
                // launch. The "Open" and click events are logged on every creation.
                if (this.fromNotification) {
                    MixPanel.getInstance().actionPerformed(this.universal.getBroadcastID() + " - " + this.universal.getTitle() + " - FCM Clicked", null, null, null, "", null, null, null, null, null, null, null, "" + this.universal.getBroadcastID() + " - " + this.universal.getTitle() + " - FCM Clicked", AppUtils.getModuleKey(this.universal.getModuleID()), null);
                }
                MixPanel.getInstance().actionPerformed(this.universal.getBroadcastID() + " - " + this.universal.getTitle() + " - Open", null, null, null, "", null, null, null, null, null, null, null, this.universal.getBroadcastID() + " - " + this.universal.getTitle() + " - Open", AppUtils.getModuleKey(this.universal.getModuleID()), null);
                MixPanel.getInstance().broadcast_click_event(this.universal.getTitle(), AppUtils.getModuleKey(this.universal.getModuleID()));
            }
            EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), findViewById(R.id.admin_frame));
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    public void OnBackClick(View view) {
        finish();
        ActivityUtils.applyExitAnimation(this);
    }

    @Override
    protected void onDestroy() {
        // Clearing playing makes the progress loop exit on its next check, instead of posting
        // updates to views of a destroyed activity.
        this.playing = false;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        super.onDestroy();
    }

    private void setupAllListeners() {
        attachPlayClickListener();
        attachCompletionListener();
        setupSeekBar();
        setupRefreshListener();
    }

    /**
     * A drag moves playback only while audio is playing. Then the player seeks to the value, which
     * is in milliseconds because the bar's range is 0..duration, and currentPosition is moved so
     * the loop counts on from there. When not playing, the bar is disabled instead.
     */
    private void setupSeekBar() {
        if (this.hasFiles) {
            this.seekBar.setVisibility(View.VISIBLE);
            this.fakeControllerView.setVisibility(View.GONE);
            this.seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    if (fromUser) {
                        try {
                            if (NewAudioDetailActivity.isPlaying(NewAudioDetailActivity.this)) {
                                NewAudioDetailActivity.getSeekBar(NewAudioDetailActivity.this).setEnabled(true);
                                NewAudioDetailActivity.getMediaPlayer(NewAudioDetailActivity.this).seekTo(value);
                                currentPosition = value;
                                return;
                            }
                            NewAudioDetailActivity.getSeekBar(NewAudioDetailActivity.this).setEnabled(false);
                        } catch (Exception e) {
                            Logger.logError(TAG, e);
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
            return;
        }
        this.seekBar.setVisibility(View.GONE);
        this.fakeControllerView.setVisibility(View.VISIBLE);
    }

    private void applyRefreshColors() {
        // The refresh spinner cycles through these five colors.
        this.swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FD3F1F"), Color.parseColor("#FFCD00"), Color.parseColor("#8F46AD"), Color.parseColor("#02B86B"), Color.parseColor("#008CED"));
    }

    private void setupRefreshListener() {
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                NewAudioDetailActivity.triggerRefresh(NewAudioDetailActivity.this);
            }
        });
    }

    private void reloadStats() {
        fetchRemoteStats();
    }

    /**
     * category picks the table, column and id column. For example, "training" with viewCount "12"
     * and seenNo null makes a single update that sets _training_view_count to 12 in the row whose
     * _training_id is broadcastId. Any other category writes nothing, and each non-null value is
     * written in its own update.
     */
    private void saveStats(String viewCount, String seenNo) {
        if (viewCount != null) {
            ContentValues contentValues = new ContentValues();
            if (this.category.equalsIgnoreCase("dortevex")) {
                contentValues.put("_dortevex_view_count", viewCount);
                getContentResolver().update(DortevexContract.CONTENT_URI, contentValues, "_dortevex_id=?", new String[]{this.broadcastId});
            } else if (this.category.equalsIgnoreCase("TargetedNotification")) {
                contentValues.put("_target_view_count", viewCount);
                getContentResolver().update(TargetedContract.CONTENT_URI, contentValues, "_target_id=?", new String[]{this.broadcastId});
            } else if (this.category.equalsIgnoreCase("training")) {
                contentValues.put("_training_view_count", viewCount);
                getContentResolver().update(TrainingContract.CONTENT_URI, contentValues, "_training_id=?", new String[]{this.broadcastId});
            }
        }
        if (seenNo != null) {
            ContentValues contentValues = new ContentValues();
            if (this.category.equalsIgnoreCase("dortevex")) {
                contentValues.put("_dortevex_seen_no", seenNo);
                getContentResolver().update(DortevexContract.CONTENT_URI, contentValues, "_dortevex_id=?", new String[]{this.broadcastId});
            } else if (this.category.equalsIgnoreCase("TargetedNotification")) {
                contentValues.put("_target_seen_no", seenNo);
                getContentResolver().update(TargetedContract.CONTENT_URI, contentValues, "_target_id=?", new String[]{this.broadcastId});
            } else if (this.category.equalsIgnoreCase("training")) {
                contentValues.put("_training_seen_no", seenNo);
                getContentResolver().update(TrainingContract.CONTENT_URI, contentValues, "_training_id=?", new String[]{this.broadcastId});
            }
        }
    }

    /**
     * Writes _isread "true" with the broadcast and module ids into the broadcast table through
     * ContentDbManager's upsert.
     */
    private void markAsRead() {
        try {
            ContentValues values = new ContentValues();
            values.put("_isread", String.valueOf(true));
            values.put("_broadcastid", this.broadcastId);
            values.put("_moduleid", this.moduleId);
            // The inner try keeps a view count that fails to parse from skipping the upsert below.
            try {
                if (!this.isRead) {
                    if ((this.fromNotification || this.fromNotificationCenter) && !TextUtils.isEmpty(this.viewCount)) {
                        Integer.parseInt(AppUtils.formatCompactNumber(this.viewCount));
                    }
                }
            } catch (Exception e) {
                Logger.logError(TAG, e);
            }
            ContentDbManager.getInstance().upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, TAG_VALUE_PLACEHOLDER, null);
        } catch (Exception e2) {
            Logger.logError(TAG, e2);
        }
    }

    private void setStreamingMode(boolean streaming) {
    }

    /**
     * Copies the Universal's fields, then overrides likeCount, viewCount, isRead and liked from
     * the local broadcast row for this module and broadcast, taking the highest _id first.
     * refreshUi then runs with the merged values.
     */
    private void loadUniversalData() {
        try {
            if (this.universal != null) {
                this.title = this.universal.getTitle();
                this.description = this.universal.getDescription();
                this.liked = this.universal.getIsLike();
                this.sharingEnabled = this.universal.getIsSharingEnabled();
                this.likeCount = this.universal.getLikeCount();
                this.viewCount = this.universal.getViewCount();
                this.link = this.universal.getLink();
                this.by = this.universal.getBy();
                this.sentDate = this.universal.getSentDate();
                this.sentTime = this.universal.getSentTime();
                this.isRead = this.universal.getIsRead();
                this.actionUrl = this.universal.getActionURL();
                ArrayList<FileInfo> mArrayListFileInfo = this.universal.getmArrayListFileInfo();
                if (mArrayListFileInfo != null) {
                    for (int i = 0; i < mArrayListFileInfo.size(); i++) {
                        // Null entries are skipped. If the entry at index 0 is null, hasFiles and
                        // the primary file fields are never set, even when later entries exist.
                        FileInfo fileInfo = (FileInfo) mArrayListFileInfo.get(i);
                        if (fileInfo != null) {
                            this.remoteUrls.add(fileInfo.getRemoteURL());
                            this.remoteUrlPaths.add(fileInfo.getRemoteURLPath());
                            this.sizes.add(fileInfo.getSize());
                            if (i == 0) {
                                this.hasFiles = true;
                                this.remoteUrlPath = fileInfo.getRemoteURLPath();
                                this.remoteUrl = fileInfo.getRemoteURL();
                                this.language = fileInfo.getLanguage();
                                this.thumbnailUrlPath = fileInfo.getThumbnailURLPath();
                                this.size = fileInfo.getSize();
                            }
                        }
                    }
                }
                // String.valueOf turns a null id into "null", so the query still runs and simply
                // matches no row.
                Cursor cursor = this.context.getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", new String[]{String.valueOf(this.moduleId), String.valueOf(this.broadcastId)}, "_id DESC");
                if (cursor != null && cursor.getCount() > 0) {
                    ArrayList retrievedData = Universal.retrieveFromDatabase(cursor);
                    if (retrievedData.size() > 0) {
                        Universal universal = (Universal) retrievedData.get(0);
                        this.likeCount = universal.getLikeCount();
                        this.viewCount = universal.getViewCount();
                        this.isRead = universal.getIsRead();
                        this.liked = universal.getIsLike();
                    }
                }
                refreshUi();
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Picks the source in this order. A local file at path is used as a FileProvider content URI
     * when ActivityUtils.shouldUseFileProvider says so, or as a parsed path otherwise. Without a
     * local file, the remote url is used. MediaPlayer.create returns null when it cannot create
     * and prepare the player, and the following calls then throw into the outer catch, leaving
     * mediaPlayer null.
     */
    private void preparePlayer(String path, String url) {
        try {
            Uri uri;
            if (checkIfFileExists(path)) {
                if (ActivityUtils.shouldUseFileProvider()) {
                    uri = FileProvider.getUriForFile(this, "com.example.audioplayer", new File(path));
                } else {
                    uri = Uri.parse(path);
                }
            } else {
                uri = Uri.parse(url);
            }
            this.mediaPlayer = MediaPlayer.create(this, uri);
            // The file check is repeated here, so the stream type follows the same local-or-remote
            // decision made above.
            if (!checkIfFileExists(path)) {
                // Set only when streaming from the URL.
                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            this.mediaPlayer.setLooping(false);
            this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        // Sets the seek bar range to 0..duration in milliseconds, resets the
                        // position label and shows the total length. Playback still waits for a
                        // click.
                        NewAudioDetailActivity.this.duration = NewAudioDetailActivity.getMediaPlayer(NewAudioDetailActivity.this).getDuration();
                        NewAudioDetailActivity.getSeekBar(NewAudioDetailActivity.this).setMin(0);
                        NewAudioDetailActivity.getSeekBar(NewAudioDetailActivity.this).setMax(NewAudioDetailActivity.this.duration);
                        NewAudioDetailActivity.getDurationView(NewAudioDetailActivity.this).setText(AppUtils.formatMillisAsClock(0));
                        NewAudioDetailActivity.getTotalDurationView(NewAudioDetailActivity.this).setText(" /  " + AppUtils.formatMillisAsClock(NewAudioDetailActivity.this.duration));
                        NewAudioDetailActivity.setPlaying(NewAudioDetailActivity.this, false);
                        NewAudioDetailActivity.getSeekBar(NewAudioDetailActivity.this).setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
                            @Override
                            public int transform(int value) {
                                // transformToString below formats a value as clock text with
                                // AppUtils.formatMillisAsClock, and useStringTransform returns
                                // true.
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
                    } catch (Exception e) {
                        Logger.logError(TAG, e);
                    }
                }
            });
            this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    NewAudioDetailActivity.onPlaybackError(NewAudioDetailActivity.this);
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener and no full view is recorded.
                    return true;
                }
            });
            attachCompletionListener();
            try {
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed(this.fileId + "File Opened", null, null, null, TAG_VALUE_PLACEHOLDER, this.fileId, "audio", "00:00:00", null, null, null, null, this.universal.getTitle(), AppUtils.getModuleKey(this.moduleId), null);
                    MixPanel.getInstance().file_click_event("audio", AppUtils.getModuleKey(this.moduleId), this.universal.getTitle(), "File Opened");
                }
            } catch (Exception e) {
                Logger.logError(TAG, e);
            }
        } catch (Exception e2) {
            Logger.logError(TAG, e2);
        }
    }

    private void bindViews() {
        this.mediaFrame = findViewById(R.id.mediaFrame);
        this.swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        this.portraitFrame = findViewById(R.id.portrait_frame);
        this.tagsLayout = findViewById(R.id.flowTags);
        this.checkView = findViewById(R.id.check);
        this.titleView = findViewById(R.id.titleView);
        this.byView = findViewById(R.id.byTextView);
        this.descriptionView = findViewById(R.id.descriptionView);
        this.durationView = findViewById(R.id.videoDuration);
        this.totalDurationView = findViewById(R.id.videoLenghtTextTo);
        this.playButton = findViewById(R.id.playPauseBtn);
        this.seekBar = findViewById(R.id.siAudioSeekBar);
        this.fakeControllerView = findViewById(R.id.fackview_audio_controller);
        this.scrollView = findViewById(R.id.scrollView);
        this.bottomFrame = findViewById(R.id.bottomFrame);
        // Sets context, which loadUniversalData needs for its content-resolver query.
        this.context = this;
        this.themeColor = ApplicationLoader.getInstance().getAppComponent().getThemeColor();
    }

    /**
     * Fills the text views and picks how to play. When a local file exists and its path is
     * non-empty, the file is played. When a local file exists but the path is empty, the player is
     * prepared from the arguments and the user is told to download again. With no local file, a
     * non-empty remoteUrl is streamed. Otherwise no player is made and the play button does
     * nothing.
     */
    private void refreshUi() {
        try {
            this.titleView.setText(this.title);
            this.descriptionView.setText(this.description);
            TextUtils.isEmpty(this.likeCount);
            TextUtils.isEmpty(this.viewCount);
            if (!TextUtils.isEmpty(this.by)) {
                this.byView.setText(this.by);
            }
            TextUtils.isEmpty(this.link);
            if (this.liked) {
                this.liked = true;
            }
            // Any category other than TargetedNotification reads the hide-stats flag, including
            // "null" from a missing extra.
            if (!this.category.equalsIgnoreCase("TargetedNotification")) {
                this.universal.getHideStatsView();
            }
            if (checkIfFileExists(this.remoteUrlPath)) {
                if (!TextUtils.isEmpty(this.remoteUrlPath)) {
                    setStreamingMode(false);
                    preparePlayer(this.remoteUrlPath, this.remoteUrl);
                } else {
                    setStreamingMode(true);
                    preparePlayer(this.remoteUrlPath, this.remoteUrl);
                    ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.download)));
                }
            } else if (!TextUtils.isEmpty(this.remoteUrl)) {
                setStreamingMode(true);
                preparePlayer(this.remoteUrlPath, this.remoteUrl);
            }
            if (!TextUtils.isEmpty(this.actionUrl)) {
                if (this.actionUrl.contains("@@")) {
                    // For example, "page@@extra" yields "page".
                    this.actionLink = this.actionUrl.split("@@")[0];
                } else {
                    this.actionLink = this.actionUrl;
                }
            }
            markAsRead();
            // Asks the framework to rebuild the options menu so it reflects the values just
            // loaded.
            supportInvalidateOptionsMenu();
            if (this.universal != null) {
                if (!this.universal.getIsArchived()) {
                    // A read stat is reported only for items that are not archived, and only when
                    // validReadCall accepts the current isRead. The EventTracker read event below
                    // is sent either way.
                    if (validReadCall(this.isRead)) {
                        BroadcastStatsReporter.reportBroadcastStatByLookup(this.broadcastId, this.moduleId, this.category, Actions.getInstance().getRead(), "");
                    }
                }
            }
            EventTracker.track(EventTracker.buildEvent(this.moduleId, this.category, Actions.getInstance().getRead(), this.broadcastId, this.title));
            try {
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed(this.fileId + " File Opened", null, null, null, TAG_VALUE_PLACEHOLDER, this.fileId, "audio", "00:00:00", null, null, null, null, this.universal.getTitle(), AppUtils.getModuleKey(this.moduleId), null);
                    MixPanel.getInstance().file_click_event("audio", AppUtils.getModuleKey(this.moduleId), this.universal.getTitle(), "File Opened");
                }
            } catch (Exception e) {
                Logger.logError(TAG, e);
            }
        } catch (Exception e2) {
            Logger.logError(TAG, e2);
        }
    }

    /**
     * Runs on completion. Unless the item is archived or absent, it reports a view stat with the
     * duration as clock text and logs analytics. In every case it marks the file row read, keyed
     * by fileId, and resets the controls.
     */
    private void markViewedCompletely() {
        try {
            if (!(this.universal == null || this.universal.getIsArchived())) {
                if (validViewCall(this.hasFiles)) {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(this.broadcastId, this.moduleId, this.category, Actions.getInstance().getView(), AppUtils.formatMillisAsClock(this.duration));
                }
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed(this.fileId + "File Viewed Completely", null, null, null, TAG_VALUE_PLACEHOLDER, this.fileId, "audio", AppUtils.formatMillisAsClock(this.duration), null, null, null, null, this.universal.getTitle(), AppUtils.getModuleKey(this.moduleId), null);
                    MixPanel.getInstance().file_click_event("audio", AppUtils.getModuleKey(this.moduleId), this.universal.getTitle(), "File Viewed Completely");
                }
            }
            ContentValues values = new ContentValues();
            values.put("_fileid", this.fileId);
            values.put("_isread", String.valueOf(true));
            ContentDbManager.getInstance().upsertValues(this.context, getContentResolver(), FileContract.CONTENT_URI, values, false, TAG_VALUE_PLACEHOLDER, null);
            resetPlayback();
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Shows the spinner and starts ViewCountsTask for this broadcast and category. The listener
     * stores the returned counts through saveStats and hides the spinner.
     */
    private void fetchRemoteStats() {
        // Offline, nothing is fetched and the refresh indicator is cleared straight away.
        if (AppUtils.isNetworkConnected()) {
            if (!this.swipeRefreshLayout.isRefreshing()) {
                this.swipeRefreshLayout.setRefreshing(true);
            }
            ViewCountsTask cp = new ViewCountsTask(this, this.broadcastId, this.category, TAG);
            cp.execute(new String[0]);
            cp.setViewCountsListener(new ViewCountsTask.ViewCountsListener() {
                @Override
                public void onViewCountsReceived(String viewCount, String seenNo) {
                    NewAudioDetailActivity.applyStats(NewAudioDetailActivity.this, viewCount, seenNo);
                    NewAudioDetailActivity.getRefreshLayout(NewAudioDetailActivity.this).setRefreshing(false);
                }
            });
        } else {
            this.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Puts the controls back to their stopped state. The label shows the full length, the position
     * returns to 0, playing goes false so the progress loop ends, and pending updates are removed.
     * The shared seek position goes back to -1, so the next play starts from the beginning instead
     * of the last pause point.
     */
    private void resetPlayback() {
        try {
            // Throws while mediaPlayer is null, and the catch then skips every step below.
            this.durationView.setText(AppUtils.formatMillisAsClock(this.mediaPlayer.getDuration()));
            this.playButton.setImageResource(R.drawable.ic_play_button);
            this.currentPosition = 0;
            this.playing = false;
            this.seekBar.setEnabled(false);
            this.seekBar.setProgress(0);
            this.handler.removeCallbacks(this.updateProgressRunnable);
            this.handler.removeCallbacks(this.progressLoopRunnable);
            ApplicationLoader.getInstance().getAppComponent().setAudioSeekPosition(-1);
            this.pauseTimeMillis = System.currentTimeMillis();
            this.playedMillis = 0;
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    private void startProgressThread() {
        // The Handler binds to the calling thread, which is the UI thread for a click, so
        // updateProgressRunnable edits views there while the loop sleeps on its own thread.
        this.handler = new Handler();
        this.progressThread = new Thread(this.progressLoopRunnable);
        this.progressThread.start();
    }

    private void attachPlayClickListener() {
        try {
            this.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (NewAudioDetailActivity.getMediaPlayer(NewAudioDetailActivity.this) != null) {
                            // Play branch. When a pause left a saved position, the player seeks
                            // there and the lock is released before a new progress thread starts.
                            // The player then starts, and the start time is stamped for the next
                            // pause.
                            if (!NewAudioDetailActivity.isPlaying(NewAudioDetailActivity.this)) {
                                NewAudioDetailActivity.getPlayButton(NewAudioDetailActivity.this).setImageResource(R.drawable.ic_pause_button);
                                NewAudioDetailActivity.setPlaying(NewAudioDetailActivity.this, true);
                                if (ApplicationLoader.getInstance().getAppComponent().getAudioSeekPosition() != -1) {
                                    NewAudioDetailActivity.getMediaPlayer(NewAudioDetailActivity.this).seekTo(ApplicationLoader.getInstance().getAppComponent().getAudioSeekPosition());
                                    NewAudioDetailActivity.getPlaybackLock(NewAudioDetailActivity.this).resume();
                                    NewAudioDetailActivity.startPlaybackProgress(NewAudioDetailActivity.this);
                                } else {
                                    NewAudioDetailActivity.startPlaybackProgress(NewAudioDetailActivity.this);
                                }
                                NewAudioDetailActivity.getMediaPlayer(NewAudioDetailActivity.this).start();
                                NewAudioDetailActivity.setPlayRequested(NewAudioDetailActivity.this, true);
                                NewAudioDetailActivity.setPlayStartTime(NewAudioDetailActivity.this, System.currentTimeMillis());
                                NewAudioDetailActivity.getSeekBar(NewAudioDetailActivity.this).setEnabled(true);
                                return;
                            }
                            NewAudioDetailActivity.getPlayButton(NewAudioDetailActivity.this).setImageResource(R.drawable.ic_play_button);
                            // Saves the player's position in the shared app component, so the next
                            // play seeks back to it.
                            ApplicationLoader.getInstance().getAppComponent().setAudioSeekPosition(NewAudioDetailActivity.getMediaPlayer(NewAudioDetailActivity.this).getCurrentPosition());
                            NewAudioDetailActivity.setPlaying(NewAudioDetailActivity.this, false);
                            NewAudioDetailActivity.getMediaPlayer(NewAudioDetailActivity.this).pause();
                            NewAudioDetailActivity.getPlaybackLock(NewAudioDetailActivity.this).pause();
                            NewAudioDetailActivity.setPauseTimeMillis(NewAudioDetailActivity.this, System.currentTimeMillis());
                            // Add the time listened since play was last pressed
                            NewAudioDetailActivity.setPlayedMillis(NewAudioDetailActivity.this, NewAudioDetailActivity.getPlayedMillis(NewAudioDetailActivity.this) + (NewAudioDetailActivity.getPauseTimeMillis(NewAudioDetailActivity.this) - NewAudioDetailActivity.getPlayStartTime(NewAudioDetailActivity.this)));
                            // Because playRequested is true after any play, this branch runs on
                            // every pause. playedMillis becomes the player's own position, capped
                            // at duration. For example, with duration 60000 and position 42000 it
                            // becomes 42000, and if reading the position throws it becomes 60000.
                            if (NewAudioDetailActivity.getPlayedMillis(NewAudioDetailActivity.this) > NewAudioDetailActivity.this.duration || NewAudioDetailActivity.isPlayRequested(NewAudioDetailActivity.this)) {
                                try {
                                    NewAudioDetailActivity.setPlayedMillis(NewAudioDetailActivity.this, (long) NewAudioDetailActivity.getMediaPlayer(NewAudioDetailActivity.this).getCurrentPosition());
                                    if (NewAudioDetailActivity.getPlayedMillis(NewAudioDetailActivity.this) > NewAudioDetailActivity.this.duration) {
                                        NewAudioDetailActivity.setPlayedMillis(NewAudioDetailActivity.this, (long) NewAudioDetailActivity.this.duration);
                                    }
                                } catch (Exception e) {
                                    Logger.logError(TAG, e);
                                    NewAudioDetailActivity.setPlayedMillis(NewAudioDetailActivity.this, (long) NewAudioDetailActivity.this.duration);
                                }
                            }
                            NewAudioDetailActivity.getSeekBar(NewAudioDetailActivity.this).setEnabled(false);
                        }
                    } catch (Exception e2) {
                        Logger.logError(TAG, e2);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Does nothing while mediaPlayer is null. preparePlayer and setupAllListeners both call it,
     * and each call replaces the listener on the current player.
     */
    private void attachCompletionListener() {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        NewAudioDetailActivity.onPlaybackCompleted(NewAudioDetailActivity.this);
                    }
                });
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }
}
