/*
 * Shows one audio broadcast and plays its first attached file. getIntentData takes the broadcast
 * from the launching intent, loadUniversalData overlays like, view and read state from the local
 * broadcast table, and populateViews fills the views and builds a MediaPlayer from the local file
 * or the remote URL. A background thread started by onPlayPauseClick posts progress to the UI
 * through uiHandler once a second. The app component's audio position carries the paused spot from
 * releasePlayer in onPause to resumePlayback in onResume. Likes, reads, views and shares go to
 * content providers and stat reporters, and home-screen and notification launches also refetch the
 * broadcast from the server.
 */
package com.application.ui.newuiannouncement;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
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

import androidx.annotation.NonNull;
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
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.activity.BroadcastCommentActivity;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.login.NewWebViewActivity;
import com.application.ui.adapter.tts.TtsBottomSheet;
import com.application.ui.view.CircleImageView;
import com.application.ui.view.DiscreteSeekBar;
import com.application.ui.view.FlowLayout;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.ApiRequestTask;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import com.squareup.picasso.Target;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.ContentSyncHelper;
import unnamed.EdgeToEdgeHelper;
import unnamed.EventTracker;
import unnamed.FileContract;
import unnamed.FileDownloadTask;
import androidx.core.content.FileProvider;
import com.squareup.picasso.Picasso;
import unnamed.Logger;
import unnamed.DortevexContract;
import org.json.JSONObject;
import unnamed.TargetedContract;
import unnamed.TrainingContract;
import unnamed.ViewCountsTask;

/**
 * Toolbar fields (actionIcon, menuIcon, badgeLayout, backIcon, toolbarTitle), sheetBehavior,
 * bottom_sheet_background, isCommentEnable and helpers such as initToolBar, initCommentUi,
 * toggleBottomSheet, setMaterialRippleOnView, checkIfFileExists, validViewCall, validReadCall and
 * showEmojiLike are not declared here and come from BroadcastCommentActivity.
 */
public class AudioDetailActivityTest extends BroadcastCommentActivity {

    public static final String TAG = "AudioDetailActivityTest";

    /**
     * Set by loadUniversalData only when the first file entry is non-null. It decides whether
     * setupSeekBar shows the seek bar or the placeholder, whether populateViews looks up a
     * thumbnail, and it is passed to validViewCall when playback completes.
     */
    public boolean hasFile;

    /**
     * Starts from the fileid extra, then is overwritten by the first file of universal_object when
     * that list is not empty. It keys the file read-state row written by recordFullView and labels
     * the file analytics events.
     */
    public String fileId;
    public AppCompatTextView fileNameText;
    public ShapeableImageView thumbnailView;
    public AppCompatImageView downloadButton;
    public AppCompatImageView deleteButton;
    public AppCompatTextView durationText;
    public int accountId;
    /**
     * Both start from the intent extras and are replaced by the values in universal_object when it
     * is present. They key every local row update, stat report, event and the server fetch.
     */
    public String broadcastId, moduleId;
    public AppCompatTextView titleText, authorText, dateText, descriptionText;
    public AppCompatTextView subtitleText, viewCountText, likeCountText;
    public NestedScrollView scrollView;
    public LinearLayout contentContainer;
    public FlowLayout tagsLayout;
    public FrameLayout mediaContainer;

    public SwipeRefreshLayout swipeRefresh;

    // Bottom action buttons
    public String actionUrl;
    public AppCompatButton readMoreButton;
    public FrameLayout bottomContainer;
    public boolean sharingEnabled = true;

    /**
     * Position shown by the seek bar and clock, in milliseconds. playbackRunnable adds 1000 per
     * loop, a user drag sets it to the seek value, and resetPlayer sets it back to 0.
     */
    public int progressMs = 0;
    /**
     * Track length in milliseconds, set in onPrepared. It is the seek bar's max, the upper bound
     * of the progress loop, and the cap for playedMs.
     */
    public int durationMs = 0;
    /**
     * Wall-clock time of the last play tap; on pause the time since then is added to playedMs.
     */
    public long playStartMs = 0L;
    public long lastTimestamp = 0;
    /**
     * Listened time. It is only written in onPlayPauseClick and zeroed by resetPlayer.
     */
    public long playedMs = 0;
    public boolean hasStarted = false;
    public boolean isLiked = false;
    /**
     * UI play state, also read by the background progress loop as its stop condition. It is set by
     * a play tap and by resumePlayback, and cleared by a pause tap, releasePlayer, resetPlayer and
     * onPrepared.
     */
    public boolean playing = false;
    /**
     * Records in releasePlayer whether audio was playing when the player was torn down, so
     * resumePlayback restarts playback only in that case.
     */
    private boolean resumeOnReturn;
    /**
     * Comes from universal, then from the newest local row if one exists. markAsRead uses it to
     * bump the shown view count on a first open from a notification, and populateViews passes it
     * to validReadCall.
     */
    public boolean isRead;
    public String title, description;
    public String likeCount, viewCount, link, author, sentDate, sentTime;
    /**
     * Taken from the first file entry. localPath is replaced by the path returned from a download,
     * and before a download it is set to remoteUrl when empty.
     */
    public String remoteUrl, localPath;
    public String fileSize, fileName;
    public String thumbnailPath;
    public String language;
    public Context context;
    /**
     * Together with localPaths and fileSizes, holds one entry per non-null file in universal's
     * file list, in list order.
     */
    public final ArrayList remoteUrls = new ArrayList<>();

    public final ArrayList localPaths = new ArrayList<>();
    public final ArrayList fileSizes = new ArrayList<>();
    public AppCompatTextView bodyText;
    /**
     * Each startProgressThread call creates a new thread here; a thread ends when its loop
     * condition fails.
     */
    public Thread progressThread;
    /**
     * Created in startProgressThread on the calling thread, so progress posts from the background
     * thread run on that thread's Looper.
     */
    public Handler uiHandler;
    /**
     * Address opened by openLinkInWebView for both the link row and the action button.
     */
    public String linkUrl = "";
    public ImageView ttsButton, playPauseButton;
    public DiscreteSeekBar progressBar;
    public View placeholderView;
    public FloatingActionButton ttsFab;
    public View bottomShadow;
    public MediaPlayer mediaPlayer;
    public String category;
    public LinearLayout linkContainer;
    public boolean isFromHomeScreen;
    public Universal universal = new Universal();
    public boolean fromNotification = false;
    public boolean fromNotificationCenter = false;
    public boolean fromOnboarding = false;
    public ConstraintLayout rootLayout;
    public CircleImageView authorAvatar;


    /**
     * Posted from the progress thread so the seek bar and clock change on the UI thread. It shows
     * progressMs as it is when the post runs, not when it was queued.
     */
    public final Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            progressBar.setProgress(progressMs);
            durationText.setText(AppUtils.formatMillisAsClock(progressMs));
        }
    };
    /**
     * Kept so showFileMissingDialog can relaunch this screen with the same extras.
     */
    public Intent intent;

    /**
     * Refreshed by checkScreenOn inside releasePlayer. While it is false, releasePlayer leaves the
     * player running; resumePlayback sets it back to true.
     */
    public boolean screenOn = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_detail);
        setSecurity();
        // Back handling runs clearBottomSheet first. If the comment sheet is expanded, it
        // collapses it, hides its overlay and consumes the press. Otherwise a notification launch
        // opens MotherActivity before this screen finishes, so the user lands in the app instead
        // of leaving it.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    handleBack(AudioDetailActivityTest.this);
                    if (getBehavior(AudioDetailActivityTest.this) != null) {
                        if (getSheetBehavior(AudioDetailActivityTest.this).getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            getOverlayView(AudioDetailActivityTest.this).setVisibility(GONE);
                            getBottomSheetBehavior(AudioDetailActivityTest.this).setState(BottomSheetBehavior.STATE_COLLAPSED);
                            return;
                        }
                    }
                    if (isFromNotification(AudioDetailActivityTest.this)) {
                        Intent intent = new Intent(AudioDetailActivityTest.this, MotherActivity.class);
                        startActivity(intent);
                    }
                    finish();
                    ActivityUtils.animateExit(AudioDetailActivityTest.this);
                } catch (Exception e) {
                    Logger.error(getLogTag(), e);
                    if (!isFinishing()) finish();
                }
            }
        });


        try {
            // Order matters: views must exist before getIntentData calls initToolBar, universal
            // must be read before loadUniversalData fills the views, and setupAll runs after that
            // because setupSeekBar reads hasFile and setCompletionListener reads the player
            // created in populateViews.
            initViews();
            getIntentData();
            // Launches from the home screen or a notification also refetch the broadcast. The
            // views are first filled from the intent's copy, and the server result arrives later
            // through onFetchResult.
            if (isFromHomeScreen || fromNotification) {
                fetchBroadcastFromServer();
            }
            // Clears any saved audio position, where -1 means none, so a play tap on this
            // broadcast starts from the beginning.
            ApplicationLoader.getInstance().getAppComponent().setAudioPosition(-1);

            loadUniversalData();
            initCommentUi();
            setupAll();
            setupScrollListener();
            setupSwipeColors();
            toggleBottomSheet(universal, false);


            // The FCM Clicked event is sent only for notification launches; the Open and broadcast
            // click events are sent on every open.
            if (MixPanel.getInstance() != null) {
                if (fromNotification)
                    MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", null, null, null, "", null, null, null, null, null,
                            null, null, universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", AppUtils.getModuleKey(universal.getModuleID()), null);
                MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", null, null, null, "", null, null, null, null, null,
                        null, null, universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", AppUtils.getModuleKey(universal.getModuleID()), null);
                MixPanel.getInstance().broadcast_click_event(universal.getTitle(), AppUtils.getModuleKey(universal.getModuleID()));
            }

            // Applies system window insets to the root layout for edge-to-edge display.
            EdgeToEdgeHelper.INSTANCE.applyWindowInsets(getWindow(), rootLayout);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * The toolbar like icon and the like-count view share one toggle, because onLikeClick only
     * clicks the like-count view. A missing view makes the first failing call throw, and the
     * listeners after it stay unset.
     */
    private void setClickListeners() {
        try {
            actionIcon.setOnClickListener(this::onLikeClick);
            menuIcon.setOnClickListener(this::onMoreClick);
            badgeLayout.setOnClickListener(this::onBottomSheetClick);
            playPauseButton.setOnClickListener(this::onPlayPauseClick);
            linkContainer.setOnClickListener(this::onReadMoreClick);
            likeCountText.setOnClickListener(this::onLikeCountClick);
            downloadButton.setOnClickListener(this::onDownloadClick);
            deleteButton.setOnClickListener(this::onDeleteClick);
            backIcon.setOnClickListener(this::onBackClick);
            readMoreButton.setOnClickListener(this::onActionButtonClick);


        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Must run before anything touches the views. The TTS floating button stays in its layout
     * visibility unless AppUtils.isSupported() returns true, but its click listener is set either
     * way.
     */
    private void initViews() {
        rootLayout = findViewById(R.id.rootLayout);

        // Top bar

        authorAvatar = findViewById(R.id.authorAvatar);

        // Media


        mediaContainer = findViewById(R.id.mediaContainer);
        // Scroll + Refresh
        swipeRefresh = findViewById(R.id.swipeRefresh);


        contentContainer = findViewById(R.id.contentContainer);


        // Tags
        tagsLayout = findViewById(R.id.tagsLayout);


        // Title + subtitle
        subtitleText = findViewById(R.id.subtitleText);

        // Media


        downloadButton = findViewById(R.id.downloadButton);
        deleteButton = findViewById(R.id.deleteButton);


        // Title + metadata

        titleText = findViewById(R.id.titleText);
        authorText = findViewById(R.id.authorText);
        dateText = findViewById(R.id.dateText);
        descriptionText = findViewById(R.id.descriptionText);

        // Stats

        viewCountText = findViewById(R.id.viewCountText);
        likeCountText = findViewById(R.id.likeCountText);

        // ── Audio player controls ──────────────────────────────────────────
        durationText = findViewById(R.id.durationText);
        playPauseButton = findViewById(R.id.playPauseButton);
        progressBar = findViewById(R.id.progressBar);
        placeholderView = findViewById(R.id.placeholderView);


        // Body text
        bodyText = findViewById(R.id.bodyText);

        // Link
        linkContainer = findViewById(R.id.linkContainer);


        // ── Bottom action bar ──────────────────────────────────────────────
        scrollView = findViewById(R.id.scrollView);
        readMoreButton = findViewById(R.id.readMoreButton);

        bottomContainer = findViewById(R.id.bottomContainer);
        // Holds this activity; loadUniversalData and recordFullView use it for content resolver
        // work.
        context = this;
        accountId = ApplicationLoader.getInstance().getAppComponent().getAccountId();
        fileNameText = findViewById(R.id.fileNameText);
        thumbnailView = findViewById(R.id.thumbnailView);
        bottomShadow = findViewById(R.id.v_bottom_shadow);
        ttsFab = findViewById(R.id.FABtts);

        ttsButton = findViewById(R.id.ttsImageButton);
        ttsButton.setOnClickListener(this::onTtsClick);

        if (AppUtils.isSupported()) {
            ttsFab.setVisibility(VISIBLE);
        }
        ttsFab.setOnClickListener(this::onTtsFabClick);
    }

    /**
     * getBottomSheetBehavior, getBehavior and getSheetBehavior all return the same
     * sheetBehavior field.
     */
    public static BottomSheetBehavior getBottomSheetBehavior(AudioDetailActivityTest audioDetailActivityTest) {
        return audioDetailActivityTest.sheetBehavior;
    }

    public static BottomSheetBehavior getBehavior(AudioDetailActivityTest audioDetailActivityTest) {
        return audioDetailActivityTest.sheetBehavior;
    }

    /**
     * Static accessors like this one let anonymous listeners and callbacks reach instance fields
     * through AudioDetailActivityTest.this.
     */
    public static MediaPlayer getMediaPlayer(AudioDetailActivityTest audioDetailActivityTest) {
        return audioDetailActivityTest.mediaPlayer;
    }

    public static NestedScrollView getScrollView(AudioDetailActivityTest audioDetailActivityTest) {
        return audioDetailActivityTest.scrollView;
    }

    public static BottomSheetBehavior getSheetBehavior(AudioDetailActivityTest audioDetailActivityTest) {
        return audioDetailActivityTest.sheetBehavior;
    }

    public static AppCompatTextView getDurationView(AudioDetailActivityTest audioDetailActivityTest) {
        return audioDetailActivityTest.durationText;
    }

    public static Universal getUniversal(AudioDetailActivityTest audioDetailActivityTest) {
        return audioDetailActivityTest.universal;
    }

    public static boolean isPlaying(AudioDetailActivityTest audioDetailActivityTest) {
        return audioDetailActivityTest.playing;
    }

    public static boolean isFromNotification(AudioDetailActivityTest audioDetailActivityTest) {
        return audioDetailActivityTest.fromNotification;
    }

    public static DiscreteSeekBar getProgressBar(AudioDetailActivityTest audioDetailActivityTest) {
        return audioDetailActivityTest.progressBar;
    }

    public static ShapeableImageView getThumbnailView(AudioDetailActivityTest audioDetailActivityTest) {
        return audioDetailActivityTest.thumbnailView;
    }

    public static Intent getIntentFor(AudioDetailActivityTest audioDetailActivityTest) {
        return audioDetailActivityTest.intent;
    }

    public static PlaybackState getPlaybackState(AudioDetailActivityTest audioDetailActivityTest) {
        return audioDetailActivityTest.playbackState;
    }

    public static View getBottomShadow(AudioDetailActivityTest audioDetailActivityTest) {
        return audioDetailActivityTest.bottomShadow;
    }

    /**
     * Returns bottom_sheet_background, which the back handler hides when it collapses the sheet.
     */
    public static View getOverlayView(AudioDetailActivityTest audioDetailActivityTest) {
        return audioDetailActivityTest.bottom_sheet_background;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static String getLocalPath(AudioDetailActivityTest audioDetailActivityTest) {
        return audioDetailActivityTest.localPath;
    }

    public static void handleBack(AudioDetailActivityTest audioDetailActivityTest) {
        audioDetailActivityTest.clearBottomSheet();
    }

    /**
     * Pull-to-refresh reloads only the view and seen counts, not the broadcast or its file.
     */
    private void refreshData() {
        fetchRemoteData();
    }

    private void setupSwipeColors() {
        swipeRefresh.setColorSchemeColors(
                Color.parseColor("#FD3F1F"),
                Color.parseColor("#FFCD00"),
                Color.parseColor("#8F46AD"),
                Color.parseColor("#02B86B"),
                Color.parseColor("#008CED")
        );
    }

    private void setupRefreshListener() {
        swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    private void setupOptionalViews() {
    }

    /**
     * With a file, the seek bar replaces the placeholder, and a user drag seeks the player only
     * while playing. A drag while paused disables the bar instead and leaves the player where it
     * was. Without a file, the placeholder is shown and no listener is set.
     */
    private void setupSeekBar() {
        if (hasFile) {
            progressBar.setVisibility(VISIBLE);
            placeholderView.setVisibility(GONE);
            progressBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    if (fromUser) {
                        try {
                            if (isPlaying(AudioDetailActivityTest.this)) {
                                getProgressBar(AudioDetailActivityTest.this).setEnabled(true);
                                getMediaPlayer(AudioDetailActivityTest.this).seekTo(value);
                                // progressMs follows the seek so the progress thread counts on
                                // from the new position instead of jumping back.
                                progressMs = value;
                            } else {
                                getProgressBar(AudioDetailActivityTest.this).setEnabled(false);
                            }
                        } catch (Exception e) {
                            Logger.error(getLogTag(), e);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekbar) {
                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekbar) {
                }
            });

        } else {
            progressBar.setVisibility(GONE);
            placeholderView.setVisibility(VISIBLE);
        }
    }


    /**
     * Called from setupAll and again from playAudio, because each new MediaPlayer needs its own
     * listener. Without a player it does nothing. Completion runs recordFullView.
     */
    private void setCompletionListener() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(mp -> recordFullView());
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void setupRipple() {
        try {
            setMaterialRippleOnView(downloadButton);
        } catch (Exception e) {
            Logger.debug(TAG, e.toString());
        }
    }

    private void setupScrollListener() {
        // Show the bottom shadow when the content is taller than the scroll view
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removes itself first, so the height check runs once, on the first layout
                        // pass.
                        getScrollView(AudioDetailActivityTest.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Compares the height of the scroll view's single child with the scroll
                        // view's height. If the content fits, the shadow keeps its layout
                        // visibility.
                        int contentHeight = getScrollView(AudioDetailActivityTest.this).getChildAt(0).getHeight();
                        int scrollViewHeight = getScrollView(AudioDetailActivityTest.this).getHeight();
                        if (contentHeight > scrollViewHeight) {
                            getBottomShadow(AudioDetailActivityTest.this).setVisibility(VISIBLE);
                            getBottomShadow(AudioDetailActivityTest.this).setVisibility(VISIBLE);
                        }
                    }
                });

        // After the first layout, onScrollChanged updates the shadow on every scroll.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);
    }

    private void clearBottomSheet() {

    }

    /**
     * Runs after loadUniversalData, so hasFile and the player created by populateViews are already
     * set.
     */
    private void setupAll() {
        setupRipple();
        setClickListeners();
        setCompletionListener();
        setupSeekBar();
        setupOptionalViews();
        setupRefreshListener();
    }


    /**
     * Reached through showDialog(0) from onMoreClick. Any id builds the share dialog. Activity's
     * managed dialogs call this only the first time an id is shown, so the share stat and event
     * are recorded when the dialog is first built, before the user picks a target.
     */
    @Override
    public Dialog onCreateDialog(int id, Bundle args) {

        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getShare(), "");
        EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getShare(), broadcastId, title));

        return buildShareDialog();
    }

    /**
     * The share text is the title, the description and the app footer, separated by blank lines. A
     * null title or description appears as the text null, because of string concatenation.
     */
    public ShareDialog buildShareDialog() {
        String shareText = title + "\n\n" + description + "\n\n\n" + getResources().getString(R.string.app_share_footer);
        return getShareActions(new ShareDialog.ShareDialogBuilder(this).grid().title("Share To"), shareText)
                .sheet(R.menu.share_actions)
                .build();
    }


    /**
     * Marks the broadcast read and refreshes the options menu. It is called when the server fetch
     * is skipped offline, when it returns an invalid response or throws, and after each
     * announcement saved from the response.
     */
    public final void updateUi() {
        markAsRead();
        supportInvalidateOptionsMenu();
    }

    /**
     * Copies the announcement's common properties and comment data into a new Universal, then
     * calls updateUi. The cast needs an Announcement, which onBroadcastLoaded checks before
     * calling.
     */
    private void applyAnnouncement(BaseBroadcast item, int position) {
        Universal eachUniversal = new Universal();
        eachUniversal.setCommonProperties((Announcement) item);
        eachUniversal.setBroadcastComments((((Announcement) item).getBroadcastComments()).toString());
        eachUniversal.setTotalBroadcastComments((((Announcement) item).getTotalBroadcastComments()));
        eachUniversal.setRecentComment((((Announcement) item).getRecentComment()));
        updateUi();
    }


    /**
     * Either argument may be null, which skips that half. category picks the table and column
     * prefix. Categories other than dortevex, TargetedNotification and training only update the
     * text. The seen value is shown in the like count view.
     */
    private void updateCounts(String view, String seen) {
        if (view != null) {
            ContentValues values = new ContentValues();
            // category must be non-null here, or equalsIgnoreCase throws and the counts are not
            // written.
            if (category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_view_count", view);
                getContentResolver().update(DortevexContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_view_count", view);
                getContentResolver().update(TargetedContract.CONTENT_URI, values, "_target_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                values.put("_training_view_count", view);
                getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{broadcastId});
            }
            // The view count is shown as received, without the compact formatting that
            // populateViews applies.
            viewCountText.setText(view);
        }
        if (seen != null) {
            ContentValues values = new ContentValues();
            if (category.equalsIgnoreCase("dortevex")) {
                values.put("_dortevex_seen_no", seen);
                getContentResolver().update(DortevexContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("TargetedNotification")) {
                values.put("_target_seen_no", seen);
                getContentResolver().update(TargetedContract.CONTENT_URI, values, "_target_id=?", new String[]{broadcastId});
            } else if (category.equalsIgnoreCase("training")) {
                values.put("_training_seen_no", seen);
                getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{broadcastId});
            }
            likeCountText.setText(seen);
        }
    }

    /**
     * Upserts _isread=true for this broadcast and module. On a first open from a notification or
     * the notification centre, the shown view count is raised by one. That changes only the text,
     * not the stored count.
     */
    private void markAsRead() {
        try {
            ContentValues values = new ContentValues();
            values.put("_isread", String.valueOf(true));
            values.put("_broadcastid", broadcastId);
            values.put("_moduleid", moduleId);
            try {
                if (!isRead && (fromNotification || fromNotificationCenter)) {
                    if (!TextUtils.isEmpty(viewCount)) {
                        // If the formatted count is not a plain integer, parseInt throws and the
                        // inner catch keeps the earlier text. The upsert below still runs.
                        int viewCountValue = Integer.parseInt(AppUtils.formatCompactNumber(viewCount)) + 1;
                        viewCountText.setText(String.valueOf(viewCountValue));
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            ContentDbManager.getInstance().upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Shown when the player reports an error. OK deletes whatever is at localPath, relaunches this
     * screen with the original intent and finishes this instance, so the screen reloads and no
     * longer finds that file.
     */
    private void showFileMissingDialog() {

        try {
            AlertDialog.Builder d = new AlertDialog.Builder(this);
            d.setTitle(getResources().getString(R.string.app_alert));
            d.setMessage(getResources().getString(R.string.app_f731_no_longer_exists_on_device));
            d.setCancelable(true);
            d.setPositiveButton(getResources().getString(R.string.app_ok), new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            AppUtils.deleteRecursive(new File(getLocalPath(AudioDetailActivityTest.this)));
                            startActivity(getIntentFor(AudioDetailActivityTest.this));
                            ActivityUtils.animateEnter(AudioDetailActivityTest.this);
                            finish();
                        }
                    });
            d.show();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Runs from onPause and onDestroy. While the screen is on, it remembers whether audio was
     * playing and pauses through the play button, which saves the position to the app component.
     * It then stops and releases the player so resumePlayback can rebuild it. With the screen off,
     * the player is kept and keeps playing.
     */
    private void releasePlayer() {
        try {
            checkScreenOn();
            if (screenOn) {
                resumeOnReturn = playing;
                if (playing) {
                    playPauseButton.performClick();
                }
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    playPauseButton.setImageResource(R.drawable.ic_play_circle);
                    playing = false;
                    // Leaves the PlaybackState flag set after the release; resumePlayback clears
                    // it with markPaused before it restarts playback.
                    playbackState.markPlaying();
                }
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Called when playback completes. It shows the full duration, returns the controls to the
     * start and removes pending progress posts. It also clears the saved position so the next play
     * starts at zero, and restarts the listened-time count.
     */
    private void resetPlayer() {
        try {
            durationText.setText(AppUtils.formatMillisAsClock(mediaPlayer.getDuration()));
            playPauseButton.setImageResource(R.drawable.ic_play_circle);
            progressMs = 0;
            playing = false;
            progressBar.setEnabled(false);
            progressBar.setProgress(0);
            uiHandler.removeCallbacks(updateProgressRunnable);
            uiHandler.removeCallbacks(playbackRunnable);
            ApplicationLoader.getInstance().getAppComponent().setAudioPosition(-1);
            lastTimestamp = System.currentTimeMillis();
            playedMs = 0;
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * With showDownload true, the download button is shown and enabled and the delete button is
     * hidden and disabled; false does the reverse. Either way only one of the two can be clicked.
     */
    private void setPlayPauseVisibility(boolean showDownload) {
        try {
            if (showDownload) {
                downloadButton.setVisibility(VISIBLE);
                downloadButton.setEnabled(true);
                deleteButton.setVisibility(GONE);
                deleteButton.setEnabled(false);
            } else {
                downloadButton.setVisibility(GONE);
                downloadButton.setEnabled(false);
                deleteButton.setVisibility(VISIBLE);
                deleteButton.setEnabled(true);
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Offline, it only keeps the download button and shows the download-again message. Online, it
     * starts a FileDownloadTask from remoteUrl to localPath, and the result comes back through
     * onDownloadResult. fileSize must parse as a long, or the exception is logged and no download
     * starts.
     */
    private void downloadAudio() {
        try {
            if (AppUtils.isNetworkConnected()) {
                // With no local path yet, the remote URL is passed as the destination as well.
                if (TextUtils.isEmpty(localPath)) {
                    localPath = remoteUrl;
                }
                FileDownloadTask task = new FileDownloadTask(
                        this,
                        false,
                        false,
                        remoteUrl,
                        localPath,
                        2,
                        Long.parseLong(fileSize),
                        TAG
                );
                task.execute();
                // The download button stays shown while the file downloads; onDownloadResult
                // switches to delete on success.
                setPlayPauseVisibility(true);
                task.setDownloadListener((success, filePath) -> onDownloadResult(success, filePath));
            } else {
                setPlayPauseVisibility(true);
                ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download)));
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Offline, nothing is requested and the spinner is turned off at once. Online,
     * onCountsLoaded turns it off.
     */
    private void fetchRemoteData() {
        if (AppUtils.isNetworkConnected()) {
            if (!swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(true);
            }
            ViewCountsTask task = new ViewCountsTask(this, broadcastId, category, TAG);
            task.execute();
            task.setCallback((view, seen) -> onCountsLoaded(view, seen));
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Reads the extras into fields. Without universal_object the activity finishes, but the rest
     * of this method and onCreate still run against the default Universal. When present, it
     * overrides the id and moduleId extras and supplies fileId from its first file.
     */
    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            try {
                broadcastId = intent.getStringExtra("id");
                category = intent.getStringExtra("category");
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
                try {
                    moduleId = intent.getStringExtra("moduleId");
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
                if (intent.hasExtra("is_from_onboarding")) {
                    fromOnboarding = intent.getBooleanExtra("is_from_onboarding", false);
                }
                try {
                    if (intent.hasExtra("fileid")) {
                        fileId = intent.getStringExtra("fileid");
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }

                if (intent.hasExtra("universal_object")) {
                    universal = intent.getParcelableExtra("universal_object");
                    broadcastId = universal.getBroadcastID();
                    moduleId = universal.getModuleID();
                    ArrayList<FileInfo> arrayListFileInfo = universal.getmArrayListFileInfo();
                    // A null file list throws here, and the outer catch finishes the screen.
                    if (arrayListFileInfo.size() > 0) {
                        fileId = arrayListFileInfo.get(0).getFileID();
                    }
                } else {
                    finish();
                    ActivityUtils.animateExit(this);
                }

                if (intent.hasExtra("HomeScreen")) {
                    isFromHomeScreen = intent.getBooleanExtra("HomeScreen", false);
                }
                // initToolBar needs moduleId, so it runs only after the extras and the parcel have
                // been read.
                initToolBar(moduleId);
                if (intent.hasExtra("comingfrom")) {
                    int from = intent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, from);
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the extras closes the screen.
                Logger.error(TAG, e);
                finish();
                ActivityUtils.animateExit(this);
            }
        }
    }

    /**
     * Copies the broadcast's fields and records each non-null file entry, using the first entry as
     * the played file. It then replaces the like and view counts and the read and like flags with
     * the newest local row for this module and broadcast, because the query sorts by _id DESC.
     * Finally it calls populateViews. Without universal nothing is loaded.
     */
    private void loadUniversalData() {
        try {
            if (universal != null) {
                title = universal.getTitle();
                description = universal.getDescription();
                isLiked = universal.getIsLike();
                sharingEnabled = universal.getIsSharingEnabled();
                isCommentEnable = universal.getIsCommentEnabled();
                likeCount = universal.getLikeCount();
                viewCount = universal.getViewCount();
                link = universal.getLink();
                author = universal.getBy();
                sentDate = universal.getSentDate();
                sentTime = universal.getSentTime();
                isRead = universal.getIsRead();
                actionUrl = universal.getActionURL();
                ArrayList<FileInfo> arr = universal.getmArrayListFileInfo();
                if (arr != null) {
                    for (int i = 0; i < arr.size(); i++) {
                        FileInfo fileInfo = arr.get(i);
                        if (fileInfo != null) {
                            remoteUrls.add(fileInfo.getRemoteURL());
                            localPaths.add(fileInfo.getRemoteURLPath());
                            fileSizes.add(fileInfo.getSize());
                            // Only the entry at index 0 sets the playback fields. If that entry is
                            // null, hasFile stays false even when later entries exist.
                            if (i == 0) {
                                hasFile = true;
                                localPath = fileInfo.getRemoteURLPath();
                                remoteUrl = fileInfo.getRemoteURL();
                                language = fileInfo.getLanguage();
                                thumbnailPath = fileInfo.getThumbnailURLPath();
                                fileName = fileInfo.getName();
                                fileSize = fileInfo.getSize();
                            }
                        }
                    }
                }

                Cursor cursor = context.getContentResolver().query(
                        BroadcastContract.CONTENT_URI, null,
                        "_moduleid=? AND _broadcastid=?",
                        new String[]{String.valueOf(moduleId), String.valueOf(broadcastId)},
                        "_id DESC");

                if (cursor != null && cursor.getCount() > 0) {
                    ArrayList<Universal> universalArrayList = Universal.retrieveFromDatabase(cursor);
                    if (universalArrayList.size() > 0) {
                        Universal uData = universalArrayList.get(0);
                        likeCount = uData.getLikeCount();
                        viewCount = uData.getViewCount();
                        isRead = uData.getIsRead();
                        isLiked = uData.getIsLike();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                populateViews();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Parses the server envelope and saves each dataset item whose Type maps to one of the listed
     * content type ids, through ContentSyncHelper.saveAnnouncement. Each saved item comes back
     * through onBroadcastLoaded. Items with a missing or null Type are skipped. After the loop,
     * the meta block is stored as this module's settings; a failure there, or in the dataset, is
     * logged.
     */
    private void handleBroadcastsResponse(String response) {
        try {
            if (AppUtils.isModuleValidSafely(response)) {
                ApiResponse apiResponse = new ApiResponse();
                JsonObject jsonObject = JsonParser.parseString(response).getAsJsonObject();

                apiResponse.dataSetter(jsonObject);
                try {
                    JsonArray dataset = JsonParser.parseString(apiResponse.getData()).getAsJsonArray();
                    ContentResolver resolver = ApplicationLoader.getAppContext().getContentResolver();

                    for (int i = 0; i < dataset.size(); i++) {
                        JsonObject jb = dataset.get(i).getAsJsonObject();
                        String type = "";

                        if (jb.has("Type") && !jb.get("Type").isJsonNull()) {
                            type = jb.get("Type").getAsString();
                        }

                        if (!TextUtils.isEmpty(type)) {
                            int contentType = AppUtils.getContentTypeId(type);

                            if (contentType == 8
                                    || contentType == 0
                                    || contentType == 1
                                    || contentType == 2
                                    || contentType == 4
                                    || contentType == 3
                                    || contentType == 5
                                    || contentType == 6
                                    || contentType == 9) {

                                ContentSyncHelper.saveAnnouncement(jb, resolver,
                                        item -> onBroadcastLoaded(dataset, item));
                            }
                        }
                    }

                    ContentSyncHelper.saveResponseSettings(
                            JsonParser.parseString(apiResponse.getMeta()).getAsJsonObject(), moduleId);

                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the org.json object to a Gson object, logs the data block, and hands the text to
     * handleBroadcastsResponse when isModuleValidSafely accepts it. An empty data array is only
     * logged. A parse failure, including a null data block, falls back to updateUi.
     */
    public final void parseBroadcastResponse(String json) {
        try {
            JSONObject jb = new JSONObject(json);
            JsonObject parsedObject = AppUtils.parseJsonObject(jb);
            ApiResponse apiResponse = new ApiResponse();
            apiResponse.dataSetter(parsedObject);

            Logger.debug(TAG, "parseResponseData " + apiResponse.getData());
            if (apiResponse.getData().equalsIgnoreCase("[]")) {
                Logger.debug(TAG, "Null completionListener listener detected");
            }

            if (AppUtils.isModuleValidSafely(json)) {
                handleBroadcastsResponse(jb.toString());
            }

        } catch (Exception e) {
            updateUi();
            Logger.error(TAG, e);
        }
    }

    /**
     * Requests this broadcast for the current user and shows a please-wait message; onFetchResult
     * handles the reply. Offline, it only calls updateUi.
     */
    public final void fetchBroadcastFromServer() {
        try {
            if (AppUtils.isNetworkConnected()) {
                String url = "https://api.broadcasts.example/api/broadcast/" + moduleId + "/" + broadcastId + "/" + ApplicationLoader.getInstance().getAppComponent().getUserId();
                ApiRequestTask task = new ApiRequestTask(this, true, getString(R.string.app_please_wait), null, url, 0, TAG);
                task.setResponseListener(result -> onFetchResult(result));
                task.execute();
            } else {
                updateUi();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Creates a MediaPlayer. It uses the local file when checkIfFileExists finds it, as a
     * FileProvider content URI on Nougat and above or as a parsed path below. Otherwise it uses
     * the remote URL. The field is simply overwritten, so onDownloadResult releases the old player
     * first and resumePlayback calls this only when the field is null.
     */
    private void playAudio(String audioPath, String audioUrl) {
        try {
            Logger.debug(TAG, "Line 884 -> mAudioPath: " + audioPath);
            Logger.debug(TAG, "Line 885 -> mAudioLine: " + audioUrl);
            Logger.debug(TAG, "Line 886 -> checkIfFileExists: " + checkIfFileExists(audioPath));


            // MediaPlayer.create returns an already prepared player, or null if creation fails.
            // With null, the calls below throw and the outer catch logs it, leaving mediaPlayer
            // null.
            mediaPlayer = MediaPlayer.create(this, checkIfFileExists(audioPath) ?
                    ActivityUtils.isNougatOrAbove() ? FileProvider.getUriForFile(this, "com.example.broadcasts", new File(audioPath)) : Uri.parse(audioPath) : Uri.parse(audioUrl));

            if (!checkIfFileExists(audioPath))
                mediaPlayer.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);


            mediaPlayer.setOnPreparedListener(this::onPrepared);
            mediaPlayer.setOnErrorListener(this::onPlaybackError);
            // Each new player needs the completion listener set again.
            setCompletionListener();
            try {
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed(fileId + "File Opened", null, null, null, "", fileId, "audio", "00:00:00", null,
                            null, null, null, universal.getTitle(), AppUtils.getModuleKey(moduleId), null);
                    MixPanel.getInstance().file_click_event("audio", AppUtils.getModuleKey(moduleId), universal.getTitle(), "File Opened");
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }


    /**
     * Runs when playback completes. For a non-archived broadcast, it reports a view with the track
     * length when validViewCall allows it, and logs full-view analytics. In every case it marks
     * the file read in the file table and resets the player for another play.
     */
    private void recordFullView() {
        try {

            if (universal != null && !universal.getIsArchived()) {
                if (validViewCall(hasFile)) {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getView(), AppUtils.formatMillisAsClock(durationMs));
                }
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed(fileId + "File Viewed Completely", null, null, null, "", fileId, "audio", AppUtils.formatMillisAsClock(durationMs), null, null, null, null, universal.getTitle(), AppUtils.getModuleKey(moduleId), null);
                    MixPanel.getInstance().file_click_event("audio", AppUtils.getModuleKey(moduleId), universal.getTitle(), "File Viewed Completely");
                }
            }
            ContentValues values = new ContentValues();
            values.put("_fileid", fileId);
            values.put("_isread", String.valueOf(true));
            ContentDbManager.getInstance().upsertValues(context, getContentResolver(), FileContract.CONTENT_URI, values, false, "", null);
            resetPlayer();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * populateViews sets linkUrl from the action URL, or from the broadcast's link when there is
     * none.
     */
    private void openLinkInWebView() {
        try {
            Intent intent = new Intent(this, NewWebViewActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("moduleId", moduleId);
            intent.putExtra("activityTitle", "open");
            intent.putExtra("link", linkUrl);
            startActivity(intent);
            ActivityUtils.animateEnter(this);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Rebuilds the player only after releasePlayer has cleared it. With a saved position and
     * audio playing at the pause, it seeks there and starts playing at once. Otherwise it only
     * creates the player and waits for a tap.
     */
    private void resumePlayback() {
        try {
            screenOn = true;
            if (mediaPlayer == null) {
                playAudio(localPath, remoteUrl);
                // The position was saved when releasePlayer paused through the play button; -1
                // means there is none.
                final int pos = ApplicationLoader.getInstance().getAppComponent().getAudioPosition();
                if (pos != -1 && resumeOnReturn) {
                    mediaPlayer.seekTo(pos);
                    // Clears the PlaybackState flag left set by releasePlayer, so the new progress
                    // thread advances.
                    playbackState.markPaused();
                    mediaPlayer.start();
                    playPauseButton.setImageResource(R.drawable.ic_svg_pause);
                    playing = true;
                    startProgressThread();
                    progressBar.setEnabled(true);
                }
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // Advances the progress display once a second while playback runs
    public Runnable playbackRunnable = new Runnable() {
        @Override
        public void run() {
            // Every progress thread runs this same Runnable, so locking on it makes a thread
            // started while an earlier one is still looping wait until that loop ends.
            synchronized (this) {
                // The loop ends once progressMs passes durationMs or playing is cleared.
                while (progressMs <= durationMs && isPlaying(AudioDetailActivityTest.this)) {
                    if (!playbackState.isPlaying()) {
                        uiHandler.post(updateProgressRunnable);
                        // Progress is counted by elapsed loops, one second each, not read back
                        // from the player. For example, after three loops the bar shows 3000
                        // whatever the player's real position is.
                        progressMs += 1000;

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
     * Call on the main thread: new Handler() binds to the calling thread's Looper, and
     * updateProgressRunnable changes views.
     */
    private void startProgressThread() {
        uiHandler = new Handler();
        progressThread = new Thread(playbackRunnable);
        progressThread.start();
    }

    public final PlaybackState playbackState = new PlaybackState();

    // While the flag is set, the progress loop stops advancing
    public class PlaybackState {
        public boolean playing = false;

        public boolean isPlaying() {
            return playing;
        }

        public synchronized void markPlaying() {
            playing = true;
        }

        /**
         * Clears the flag so the progress loop advances again. It is called before playback starts
         * from a saved position.
         */
        public synchronized void markPaused() {
            playing = false;
            notifyAll();
        }
    }


    /**
     * Updates screenOn from PowerManager. If the lookup fails, screenOn keeps its previous value.
     */
    private boolean checkScreenOn() {
        try {
            PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            screenOn = powerManager.isScreenOn();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return false;
    }

    /**
     * Fills the views from the fields set by loadUniversalData. It also sets up the download and
     * delete buttons and creates the player, lays out the action button, loads the thumbnail and
     * reports the read. An exception at any step skips every step after it.
     */
    private void populateViews() {
        try {
            try {
                bodyText.setText(Html.fromHtml(getResources().getString(R.string.sample_long_desc)));
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
            initUiOfCommonToolbar(category, isLiked, universal.getHideStatsView());
            titleText.setText(title);
            descriptionText.setText(description);
            AppUtils.boldAppCompatTextView(titleText);
            if (!TextUtils.isEmpty(likeCount)) {
                likeCountText.setText(AppUtils.formatCompactNumber(likeCount));
            }
            if (!TextUtils.isEmpty(viewCount)) {
                viewCountText.setText(AppUtils.formatCompactNumber(viewCount));
            }
            if (!TextUtils.isEmpty(author)) {
                // Only the part before the first hyphen is shown. When it has a colon, the colons
                // are removed and runs of spaces collapsed; for example, "Posted by:  Team  A -
                // Dept" shows "Posted by Team A". Without a hyphen, the whole author is shown.
                String[] by = author.split("-");
                if (by[0].contains(":")) {
                    by[0] = by[0].replace(":", "");
                    by[0] = by[0].trim().replaceAll("\\s+", " ");
                }
                authorText.setText(by[0]);
            }
            if (!fromOnboarding) {
                // getUnixTimestamp must parse as a long. Otherwise the outer catch logs the error
                // and the rest of this method does not run, including player setup.
                dateText.setText(AppUtils.formatRelativeTime(Long.parseLong(universal.getUnixTimestamp())));
                authorAvatar.setVisibility(VISIBLE);
                dateText.setVisibility(VISIBLE);
            } else {
                authorAvatar.setVisibility(GONE);
                dateText.setVisibility(GONE);
            }
            // The link row is only hidden here, so when a link exists it keeps its layout
            // visibility.
            if (TextUtils.isEmpty(link)) {
                linkContainer.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(fileName)) {
                fileNameText.setText(fileName);
            } else {
                fileNameText.setVisibility(GONE);
            }


            if (isLiked) {

                likeCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_svg_heart_filled, 0, 0, 0);
                likeCountText.setTextColor(getResources().getColor(R.color.brand_primary));
                isLiked = true;

            }
            // TargetedNotification broadcasts always hide the like and view counts, as do
            // broadcasts flagged to hide stats.
            if (category.equalsIgnoreCase("TargetedNotification") || universal.getHideStatsView()) {

                likeCountText.setVisibility(GONE);
                viewCountText.setVisibility(GONE);

            }


            // With a local file and a non-empty path, delete is shown and the file is played. With
            // a file check that passes on an empty path, download is shown with a message, and the
            // player is still created. With no local file but a remote URL, download is shown and
            // the audio streams. With neither, no player is created.
            if (checkIfFileExists(localPath)) {

                if (!TextUtils.isEmpty(localPath)) {
                    setPlayPauseVisibility(false);
                    playAudio(localPath, remoteUrl);
                } else {
                    setPlayPauseVisibility(true);
                    playAudio(localPath, remoteUrl);
                    ActivityUtils.showToast(this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download_)));
                }
            } else {
                if (!TextUtils.isEmpty(remoteUrl)){
                    setPlayPauseVisibility(true);
                    playAudio(localPath, remoteUrl);
                }

            }
            if (!TextUtils.isEmpty(actionUrl)) {
                // The scroll view's layout params must be RelativeLayout params for this cast. A
                // 250 px bottom margin is reserved under the content while the action button
                // shows.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 250);
                scrollView.setLayoutParams(layoutParams);
                readMoreButton.setVisibility(VISIBLE);

                FloatingActionButton fb = ttsFab;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fb.getLayoutParams();

// Convert dp to px
                int marginPx = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        64,
                        fb.getResources().getDisplayMetrics()
                );

                params.bottomMargin = marginPx;
                fb.setLayoutParams(params);

                // actionUrl may carry a button label after @@. For example, link@@Open gives
                // linkUrl link and the label Open. The -1 limit keeps a trailing empty label, so
                // data[1] exists whenever @@ is present.
                if (actionUrl.contains("@@")) {
                    String[] data = actionUrl.split("@@", -1);
                    linkUrl = data[0];
                    readMoreButton.setText(data[1]);
                } else {
                    linkUrl = actionUrl;
                    readMoreButton.setText("Read More");
                }
            } else {
                readMoreButton.setVisibility(GONE);
                linkUrl = link;
            }

            // With a saved local thumbnail, it is shown directly. With no path, the default image
            // stays, centred. Otherwise Picasso downloads the thumbnail URL, and the target hands
            // the bitmap, the local path and the view to AppUtils.saveBitmap, or shows the loading
            // image on failure.
            String thumbnailURLPath = hasFile ? universal.getmArrayListFileInfo().get(0).getThumbnailURLPath() : null;

            if (AppUtils.fileExists(thumbnailURLPath)) {
                thumbnailView.setImageURI(Uri.parse(thumbnailURLPath));
                thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                if (thumbnailURLPath == null) {
                    thumbnailView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    Target imageTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadResult) {
                            try {
                                AppUtils.saveBitmap(bitmap, universal.getmArrayListFileInfo().get(0).getThumbnailURLPath(), getThumbnailView(AudioDetailActivityTest.this));
                                getThumbnailView(AudioDetailActivityTest.this).setVisibility(VISIBLE);
                            } catch (Exception e) {
                                Logger.error(getLogTag(), e);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            getThumbnailView(AudioDetailActivityTest.this).setVisibility(VISIBLE);
                            getThumbnailView(AudioDetailActivityTest.this).setImageResource(R.drawable.ic_svg_loading_thumbnail);
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    };

                    Picasso.get()
                            .load(universal.getmArrayListFileInfo().get(0).getThumbnailURL())
                            .into(imageTarget);

                    // Picasso holds Targets weakly, so keeping the target as the view's tag keeps
                    // it from being collected before the image arrives.
                    thumbnailView.setTag(imageTarget);
                    thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }


            // The read is reported to stats only for a non-archived broadcast that validReadCall
            // accepts; the event tracker gets a read event on every open.
            if (universal != null && !universal.getIsArchived() && validReadCall(isRead)) {
                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getRead(), "");
            }

            EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getRead(), broadcastId, title));

            if (!fromOnboarding) {
                toolbarTitle.setText(AppUtils.getModuleKey(moduleId));
            } else {
                toolbarTitle.setText("Onboarding Announcement");
            }

            try {
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed(fileId + " File Opened", null, null, null, "", fileId, "audio", "00:00:00", null,
                            null, null, null, universal.getTitle(), AppUtils.getModuleKey(moduleId), null);
                    MixPanel.getInstance().file_click_event("audio", AppUtils.getModuleKey(moduleId), universal.getTitle(), "File Opened");
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * localPath takes the returned path even when the download fails. On success with a path, the
     * old player is released, a new one is built from the file, and delete replaces download. A
     * success without a path keeps download with a retry message. A failed download leaves the
     * buttons as they are.
     */
    public final void onDownloadResult(boolean success, String filePath) {
        localPath = filePath;
        if (success) {
            if (!TextUtils.isEmpty(filePath)) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    playPauseButton.setImageResource(R.drawable.ic_play_circle);
                    playing = false;
                }
                playAudio(localPath, remoteUrl);
                setPlayPauseVisibility(false);
            } else {
                setPlayPauseVisibility(true);
                ActivityUtils.showToast(this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.app_please_download_again_by_clicking_download_)));
            }
        }
    }

    /**
     * Valid replies are parsed and saved. Invalid ones and exceptions fall back to updateUi, so
     * the broadcast is still marked read.
     */
    public final void onFetchResult(String result) {
        try {
            if (AppUtils.isModuleValidSafely(result)) {
                parseBroadcastResponse(result);
            } else {
                updateUi();
            }
        } catch (Exception e) {
            updateUi();
            Logger.error(TAG, e);
        }
    }

    /**
     * Sizes the seek bar to the track length in milliseconds, resets the clock to zero and
     * installs the clock formatter for the bar's values.
     */
    public final void onPrepared(MediaPlayer mp) {
        try {
            durationMs = mediaPlayer.getDuration();
            progressBar.setMin(0);
            progressBar.setMax(durationMs);
            durationText.setText(AppUtils.formatMillisAsClock(0L));
            playing = false;
            progressBar.setNumericTransformer(new SeekBarFormatter(this));
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call the completion
     * listener and no full view is recorded.
     */
    public final boolean onPlaybackError(MediaPlayer mp, int what, int extra) {
        showFileMissingDialog();
        return true;
    }

    /**
     * This handler and the floating button's one both open the TTS bottom sheet with the
     * description view's current text.
     */
    public final void onTtsClick(View view) {
        TtsBottomSheet sheet = TtsBottomSheet.Companion.newInstance(descriptionText.getText().toString());
        sheet.show(getSupportFragmentManager(), sheet.getTag());
    }

    public final void onTtsFabClick(View view) {
        TtsBottomSheet sheet = TtsBottomSheet.Companion.newInstance(descriptionText.getText().toString());
        sheet.show(getSupportFragmentManager(), sheet.getTag());
    }

    public final void onBroadcastLoaded(JsonArray dataset, Object item) {
        if (item instanceof Announcement) {
            applyAnnouncement((Announcement) item, dataset.size());
        }
    }

    /**
     * Writes the counts, then stops the refresh spinner that fetchRemoteData started.
     */
    public final void onCountsLoaded(String view, String seen) {
        updateCounts(view, seen);
        swipeRefresh.setRefreshing(false);
    }

    public final void onReadMoreClick(View view) {
        openLinkInWebView();
        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLink(), "");
    }

    /**
     * Toggles the like when the broadcast is not archived. It raises or lowers likeCount, upserts
     * _islike and _likecount, swaps the heart, colour and toolbar icon, and reports or reverts the
     * like stat. The count never goes below zero; for example, a liked count of 0 stays 0 when
     * unliked. likeCount must parse as an integer, or the exception is logged before anything
     * changes.
     */
    public final void onLikeCountClick(View view) {
        try {
            if (universal == null || !universal.getIsArchived()) {
                boolean liked = isLiked;
                if (!liked) {
                    if (!AppUtils.isNullOrEmpty(String.valueOf(Integer.parseInt(likeCount) + 1))) {
                        likeCount = String.valueOf(Integer.parseInt(likeCount) + 1);
                    }
                    ContentValues values = new ContentValues();
                    values.put("_moduleid", universal.getModuleID());
                    values.put("_broadcastid", universal.getBroadcastID());
                    values.put("_islike", String.valueOf(true));
                    values.put("_likecount", likeCount);
                    ContentDbManager.getInstance().upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
                    isLiked = true;
                    likeCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_svg_heart_filled, 0, 0, 0);
                    likeCountText.setText(likeCount);
                    likeCountText.setTextColor(getResources().getColor(R.color.brand_primary));
                    BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                    EventTracker.track(EventTracker.buildEvent(moduleId, category, Actions.getInstance().getLike(), broadcastId, title));
                    showEmojiLike(this, R.drawable.ic_svg_heart_filled);
                } else {
                    String decremented = String.valueOf(Integer.parseInt(likeCount) - 1 < 0 ? 0 : Integer.parseInt(likeCount) - 1);
                    if (!AppUtils.isNullOrEmpty(decremented)) {
                        likeCount = decremented;
                    }
                    ContentValues values = new ContentValues();
                    values.put("_moduleid", universal.getModuleID());
                    values.put("_broadcastid", universal.getBroadcastID());
                    values.put("_islike", String.valueOf(false));
                    values.put("_likecount", likeCount);
                    ContentDbManager.getInstance().upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
                    isLiked = false;
                    likeCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_svg_like, 0, 0, 0);
                    likeCountText.setText(likeCount);
                    likeCountText.setTextColor(getResources().getColor(R.color.text_secondary));
                    BroadcastStatsReporter.revertBroadcastStat(broadcastId, moduleId, category, Actions.getInstance().getLike(), "");
                }
                if (isLiked) {
                    actionIcon.setImageResource(R.drawable.ic_svg_like_selected);
                } else {
                    actionIcon.setImageResource(R.drawable.ic_svg_like);
                }
                supportInvalidateOptionsMenu();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void onDownloadClick(View view) {
        downloadAudio();
    }

    /**
     * Deletes the downloaded file at localPath and shows the download button again so the user can
     * fetch it anew.
     */
    public final void onDeleteClick(View view) {
        try {
            AppUtils.deleteFile(new File(localPath));
            setPlayPauseVisibility(true);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * The action-button stat is reported even when the device is offline and no page opens.
     */
    public final void onActionButtonClick(View view) {
        try {
            if (!AppUtils.isNetworkConnected()) {
                ActivityUtils.showToast(this, getString(R.string.app_no_internet_connection));
            } else {
                openLinkInWebView();
            }
            BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category, Actions.getInstance().getActionButtonClicked(), "");
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * The toolbar like icon reuses the like-count toggle by clicking that view, so both stay in
     * step.
     */
    public final void onLikeClick(View view) {
        try {
            if (universal == null || !universal.getIsArchived()) {
                likeCountText.performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a non-archived broadcast, showDialog(0) leads to onCreateDialog, which builds the share
     * dialog.
     */
    public final void onMoreClick(View view) {
        try {
            if (universal == null || !universal.getIsArchived()) {
                showDialog(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onBottomSheetClick(View view) {
        try {
            toggleBottomSheet(universal, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Play: with a saved position, it seeks there and clears the PlaybackState flag before
     * starting a progress thread; without one, it only starts the thread. Pause: it saves the
     * position for later resumes, pauses, sets the flag and disables the seek bar. Without a
     * player, taps do nothing.
     */
    public final void onPlayPauseClick(View view) {
        try {
            if (mediaPlayer != null) {
                if (!playing) {
                    playPauseButton.setImageResource(R.drawable.ic_svg_pause);
                    playing = true;
                    if (ApplicationLoader.getInstance().getAppComponent().getAudioPosition() != -1) {
                        mediaPlayer.seekTo(ApplicationLoader.getInstance().getAppComponent().getAudioPosition());
                        playbackState.markPaused();
                        startProgressThread();
                    } else {
                        startProgressThread();
                    }
                    mediaPlayer.start();

                    hasStarted = true;
                    playStartMs = System.currentTimeMillis();
                    progressBar.setEnabled(true);
                } else {

                    playPauseButton.setImageResource(R.drawable.ic_play_circle);
                    ApplicationLoader.getInstance().getAppComponent().setAudioPosition(mediaPlayer.getCurrentPosition());
                    playing = false;
                    mediaPlayer.pause();
                    playbackState.markPlaying();
                    lastTimestamp = System.currentTimeMillis();

                    // Adds the wall time since the last play. Once playback has started, it is
                    // replaced by the player position, capped at durationMs; for example, with
                    // durationMs 60000 and a position of 61000 it becomes 60000.
                    playedMs = playedMs + lastTimestamp - playStartMs;
                    if (playedMs > durationMs || hasStarted) {

                        try {
                            playedMs = mediaPlayer.getCurrentPosition();
                            if (playedMs > durationMs)
                                playedMs = durationMs;
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                            playedMs = durationMs;
                        }

                    }
                    progressBar.setEnabled(false);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * The shadow ends up shown exactly when the content can still scroll further down.
     */
    public final void onScrollChanged(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        boolean canScrollUp = scrollView.canScrollVertically(-1);
        boolean canScrollDown = scrollView.canScrollVertically(1);
        bottomShadow.setVisibility(canScrollUp ? VISIBLE : GONE);
        bottomShadow.setVisibility(canScrollDown ? VISIBLE : GONE);
    }

    public final void onRefresh() {
        refreshData();
    }

    /**
     * Rebuilds the player released in onPause, resuming playback if it was playing, and records
     * the screen view.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            resumePlayback();
            AnalyticsTracker.trackScreen("Audio Detail", this);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final @NonNull String[] permissions, final @NonNull
    int[] grantResults) {
        if (requestCode == 13) {
            switch (grantResults.length) {
                case 0:
                    break;
                default:
                    switch (grantResults[0]) {
                        case PackageManager.PERMISSION_GRANTED:
                            break;

                        default:
                    }
                    break;
            }
        }
    }

    /**
     * releasePlayer skips the release while the screen is off, so the player is also released here
     * in that case.
     */
    @Override
    public void onDestroy() {
        releasePlayer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playing = false;
        super.onDestroy();
    }

    /**
     * With the screen on, leaving the screen stops playback and releases the player; with the
     * screen off, audio keeps playing.
     */
    @Override
    public void onPause() {
        releasePlayer();
        super.onPause();
    }
}
