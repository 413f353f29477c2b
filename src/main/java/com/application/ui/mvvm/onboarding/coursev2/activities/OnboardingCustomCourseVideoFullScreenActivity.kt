/*
 * Plays one course video full screen with ExoPlayer, using a local file when it exists and the
 * remote link otherwise, and records when the video is finished. onCreate reads the launch extras
 * into fields. startPlayback then either asks whether to resume from a stored position or starts
 * from zero, and playVideo builds the URI that initPlayer seeks and prepares. The player listener
 * drives the progress wheel and, on the ended state, runs markCompleted, which updates the local
 * database, statistics and analytics and may reveal the Next button. releasePlayer saves the
 * position and raises pauseCount, which onResume uses to rebuild the player when the activity
 * returns.
 */
package com.application.ui.mvvm.onboarding.coursev2.activities

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import android.view.Surface
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.application.beans.Actions
import com.application.beans.Course
import com.application.beans.FileInfo
import com.application.beans.MixPanel
import com.application.ui.activity.BaseFontActivity
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase
import com.application.utils.ApplicationLoader
import com.google.android.exoplayer2.ui.DefaultTimeBar
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivityVideoFullscreenBinding
import `in`.dortevex.core.databinding.FragmentVideoFullscreenBinding
import java.io.File
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.launch
import unnamed.AppDatabaseProvider
import unnamed.AppUtils
import androidx.activity.OnBackPressedCallback
import unnamed.BroadcastStatsReporter
import unnamed.ActivityUtils
import unnamed.CourseNavigator
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import unnamed.EdgeToEdgeHelper
import androidx.core.content.FileProvider
import androidx.core.content.ContextCompat
import unnamed.Logger
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.fastaccess.permission.base.PermissionHelper
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.Player

class OnboardingCustomCourseVideoFullScreenActivity : BaseFontActivity() {

    /**
     * Opened only on first use through getDatabase, so the database is not touched until
     * markCompleted runs.
     */
    private val database: Lazy<AppDatabase> = lazy { AppDatabaseProvider.getInstance(application).getAppDatabase() }

    private lateinit var binding: ActivityVideoFullscreenBinding

    private lateinit var fragmentBinding: FragmentVideoFullscreenBinding
    private var playerContainer: FrameLayout? = null

    /**
     * Null while released: releasePlayer clears it, and initPlayer replaces it with a new instance
     * on each playVideo call.
     */
    private var player: Player? = null

    /**
     * Set by markCompleted to the current position plus 1000 ms, and used only as a clock string
     * in the analytics event.
     */
    private var lastPosition: Long = 0

    /**
     * Window index saved by releasePlayer and passed to seekTo when the next player is built.
     */
    private var windowIndex: Int = 0

    /**
     * Start point in milliseconds for the next player. updateControlButtons also reads it,
     * enabling the previous button when it is above zero.
     */
    private var resumePosition: Long = 0

    private var launchIntent: Intent? = null

    private var moduleId: String? = null

    private var fileId: String? = null

    private var path: String? = null

    private var fileSize: String? = null

    private var fileLink: String? = null

    /**
     * Starts at 1 and rises by one each time releasePlayer frees a player. onResume treats any
     * value above 1 as a sign that playback must be rebuilt, then sets it back to 1.
     */
    private var pauseCount = 1

    private var broadcastId: String? = null

    private var category: String? = null

    private var fromTraining: Boolean = false

    /**
     * When true, updateControlButtons locks the seek bar and the next button until the video
     * completes.
     */
    private var hideSeekbar: Boolean = false

    private var isRead: Boolean = false

    /**
     * Set once markCompleted finishes. It stops markCompleted from running twice and stops
     * releasePlayer from saving a position afterwards.
     */
    private var completed: Boolean = false

    /**
     * When true, startPlayback goes through showResumeDialog instead of starting at zero.
     */
    private var resumeEnabled: Boolean = true

    /**
     * The course list, flashcards and position are filled only for the training and QuestionBank
     * categories; a position of -1 means no index was given.
     */
    private var courses: ArrayList<Course>? = null
    private var flashcards: ArrayList<Parcelable>? = null
    private var position: Int = 0

    private lateinit var nextTextView: AppCompatTextView

    private var permissionHelper: PermissionHelper? = null

    private var courseDetail: CourseDetailData? = null

    private var fileInfo: FileInfo? = null

    /**
     * Compared as text with "1" and "0". The isShowNext extra replaces this default when present.
     */
    private var showNext: String? = "1"

    /**
     * Runs hideControlsRunnable after the delay set in showControls.
     */
    private var handler = Handler()

    /**
     * The questions, feedbacks, time limit, passing points and notification flag are not used for
     * playback; they are passed on unchanged to CourseNavigator when Next opens the following
     * item.
     */
    private var questions: ArrayList<Parcelable>? = ArrayList()

    private var feedbacks: ArrayList<Parcelable>? = ArrayList()

    private var timeLimit = 0

    private var passingPoints = 0

    private var fromNotification = false

    private var hideControlsRunnable = Runnable { hideControls() }

    /**
     * Maps ExoPlayer's integer playback states, labelled by the strings below, to UI updates.
     * Buffering shows the progress wheel, ready hides it, and every state re-applies the seek
     * locks.
     */
    private var playerListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            val stateString: String
            when (playbackState) {
                1 -> {
                    stateString = "ExoPlayer.STATE_IDLE      -"
                    updateControlButtons()
                }

                2 -> {
                    stateString = "ExoPlayer.STATE_BUFFERING -"
                    fragmentBinding.fragmentVideoFullScreenProgressWheel.visibility = View.VISIBLE
                    updateControlButtons()
                }

                3 -> {
                    stateString = "ExoPlayer.STATE_READY     -"
                    fragmentBinding.fragmentVideoFullScreenProgressWheel.visibility = View.GONE
                    updateControlButtons()
                }

                4 -> {
                    stateString = "ExoPlayer.STATE_ENDED     -"
                    // The ended state runs markCompleted in lifecycleScope, which works on the
                    // main thread because markCompleted changes views, and is cancelled with the
                    // activity.
                    lifecycleScope.launch {
                        markCompleted()
                    }
                    updateControlButtons()
                }

                else -> stateString = "UNKNOWN_STATE             -"
            }
            Logger.debug(
                TAG,
                "changed state to $stateString playWhenReady: $playWhenReady"
            )
        }
    }

    override fun onNoPermissionNeeded() {

    }

    override fun onPermissionGranted(permissionName: Array<String>) {
        // Extras were already read in onCreate, so they are not read again here.
    }

    override fun onPermissionPreGranted(permissionName: String) {

    }

    /**
     * Shows a dialog whose Request button asks the helper to request the permission again after
     * the explanation.
     */
    override fun onPermissionNeedExplanation(permissionName: String) {
        val permission: AlertDialog = createPermissionDialog(permissionName);
        permission.show();
    }

    override fun onPermissionReallyDeclined(permissionName: String) {
        ActivityUtils.showToast(this, getString(R.string.msg_dortevex_cannot_write_to_your_device))
    }

    /**
     * A soft decline and a permanent decline both show the same toast. Nothing here stops
     * playback.
     */
    override fun onPermissionDeclined(permissionName: Array<String>) {
        ActivityUtils.showToast(this, getString(R.string.msg_dortevex_cannot_write_to_your_device))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission helper learns of results only through this call and the one in
        // onActivityResult.
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        permissionHelper?.onActivityForResult(requestCode);
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature works only before setContentView, so full screen is requested
        // before inflating the layout.
        requestFullScreen();
        binding = ActivityVideoFullscreenBinding.inflate(layoutInflater);
        setContentView(binding.root);
        // Back runs this activity's onPause logic directly, which frees the player only below API
        // 24, then plays the exit animation and finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@OnboardingCustomCourseVideoFullScreenActivity.onPause();
                ActivityUtils.applyExitAnimation(this@OnboardingCustomCourseVideoFullScreenActivity);
                finish();
            }
        })
        fragmentBinding = binding.fragmentVideoFullscreen;
        setSecurity();
        // Views are bound before readIntentExtras because it sets nextTextView's visibility from
        // the isShowNext extra, and nextTextView is a lateinit.
        bindViews();
        requestStoragePermission();
        // Extras must be read before startPlayback, which needs path, fileLink, fileId and
        // resumeEnabled.
        readIntentExtras();
        setupListeners();
        // Resets the shared landscape flag, so the first tap on the rotation button takes the
        // non-landscape branch.
        ApplicationLoader.getInstance().getAppComponent().setLandscapeMode(false);
        startPlayback();
        EdgeToEdgeHelper.applyWindowInsets(window, binding.rootLayout)

    }

    override fun onDestroy() {
        // Removes a pending auto-hide so it cannot run against views after destroy.
        handler.removeCallbacks(hideControlsRunnable)
        super.onDestroy()
    }

    override fun onPause() {
        try {
            // Below API 24 the player is freed on pause. From API 24 on, onStop frees it instead,
            // so only one of the two callbacks frees it on a given device.
            if (Util.SDK_INT < Build.VERSION_CODES.N) {
                releasePlayer()
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A count above 1 means releasePlayer ran since the last resume, so a new player is built
        // at the saved resumePosition. The first resume after onCreate skips this because
        // startPlayback has already begun playback. For example, a stop on API 24+ raises the
        // count to 2; the next resume replays and sets the count back to 1.
        if (pauseCount > 1) {
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(fileLink)) {
                playVideo(path, fileLink)
            }
            pauseCount = 1
        }
    }

    override fun onStop() {
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer()
        }
        super.onStop()
    }

    private fun setupListeners() {
        setTouchListener()
        setClickListeners()
    }

    private fun startPlayback() {
        try {
            // With resume enabled, showResumeDialog picks the start point and starts playback
            // itself, so this method returns here.
            if (resumeEnabled) {
                showResumeDialog()
                return
            }
            try {
                // Without resume the video always starts at zero, replacing any value read from
                // the time extra.
                resumePosition = 0

                if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileLink)) {
                    ActivityUtils.showToast(this, "Unknown error!")
                } else {
                    playVideo(path, fileLink)
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // The default data source factory reads file, content and http URIs, so the same
        // progressive source serves both a local file and the remote link.
        val dataSourceFactory = DefaultDataSourceFactory(this, "exoplayer-codelab");
        return com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri));
    }

    @Suppress("deprecation")
    private suspend fun markCompleted() {
        try {
            if (completed) return

            player?.let {
                // For example, ending at 59,000 ms gives a lastPosition of 60,000, which is sent
                // to analytics as a clock string.
                lastPosition = it.currentPosition + 1000
            }
            // Skipped when courses is absent or position does not index it.
            courses?.getOrNull(position)?.getmFileID()?.toInt()?.let {
                getDatabase().contentDao().updateReadStatus(it, true)
            }

            // Uses the id extra first, then the current course's broadcast id. A value of 0 means
            // neither was available and skips the access-time update.
            var parseInt = broadcastId?.toInt() ?: courses?.get(position)?.getmBroadcastID()?.toInt() ?: 0;

            if (parseInt != 0) {
                getDatabase().contentDao().updateLastAccessTime(parseInt, System.currentTimeMillis())
            }

            // Only training reveals Next here. With 3 courses at position 1, 3 > 2 shows it; at
            // position 2, the last item, it stays hidden. The in-memory course is marked read
            // either way.
            if (category.equals("training", ignoreCase = true)) {
                courses?.let {
                    val totalItems = it.size
                    if (totalItems > 0 && position != -1) {
                        if (totalItems > position + 1 && showNext.equals("1", ignoreCase = true)) {
                            nextTextView.setVisibility(View.VISIBLE)
                            nextTextView.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.transparent_selector))
                            nextTextView.setTextColor(Color.parseColor("#FFFFFF"))
                        }
                        it[position].setRead(true)
                    }
                }
            }
            if (validViewCall(isRead)) {
                // Seconds since the epoch, passed as text.
                val currentTimeStamp = (Date().time) / 1000
                // Uses the fileid value when present, otherwise the current course's file id.
                if (!TextUtils.isEmpty(fileId)) {
                    BroadcastStatsReporter.updateStatistics(
                        fileId,
                        Actions.getInstance().view,
                        java.lang.Long.toString(currentTimeStamp),
                        courses?.get(position)?.getmBroadcastID(),
                        courses?.get(position)?.getmModuleID(),
                    )
                } else {
                    BroadcastStatsReporter.updateStatistics(
                        courses?.get(position)?.getmFileID(),
                        Actions.getInstance().view,
                        java.lang.Long.toString(currentTimeStamp),
                        courses?.get(position)?.getmBroadcastID(),
                        courses?.get(position)?.getmModuleID()
                    )
                }
            }
            try {
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed(
                        fileId + " File Viewed Completely", null,
                        null,
                        null,
                        "",
                        fileId, "video", AppUtils.formatMillisAsClock(lastPosition), null,
                        null,
                        null,
                        null,
                        courseDetail?.title,
                        AppUtils.getModuleKey(moduleId),
                        null
                    );
                    MixPanel.getInstance().file_click_event(
                        "video",
                        AppUtils.getModuleKey(moduleId),
                        courseDetail?.title,
                        " File Viewed Completely"
                    );
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
            // Zeroes the stored position so the next open starts from the beginning and
            // showResumeDialog does not prompt. The completed flag then stops releasePlayer from
            // storing a new position.
            ApplicationLoader.getInstance().getAppComponent().setVideoPlayPosition(fileId, 0)
            completed = true
            // Shows the controls so the now-unlocked seek bar and next button are visible, with
            // the usual three-second auto-hide.
            showControls(true)
            return
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun getDatabase(): AppDatabase {
        return database.value
    }

    private fun readIntentExtras() {
        // Each field keeps its default when its extra is missing. An exception partway through is
        // logged and leaves the later fields at their defaults.
        try {
            launchIntent = intent;
            if (intent != null) {
                path = intent.getStringExtra("path");
                fileLink = intent.getStringExtra("filelink");
                fileSize = intent.getStringExtra("filesize");
                // Read as an int and widened to Long. startPlayback replaces resumePosition on
                // every path before playback starts.
                resumePosition = intent.getIntExtra(
                    "time",
                    0
                ).toLong();
                broadcastId = intent.getStringExtra("id");
                category =
                    intent.getStringExtra("category");
                hideSeekbar =
                    intent.getBooleanExtra("ishideseekbar",
                        false);
                isRead =
                    intent.getBooleanExtra("IsRead", false);
                resumeEnabled = intent.getBooleanExtra(
                    "resume_functionality",
                    true
                );
                if (intent.hasExtra("object")) {
                    fileInfo =
                        intent.getParcelableExtra("object");
                }
                if (intent.hasExtra("universal_object")) {
                    courseDetail =
                        intent.getParcelableExtra("universal_object");
                }
                try {
                    moduleId = intent.getStringExtra("moduleId");
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
                try {
                    if (intent.hasExtra("fileid")) {
                        fileId =
                            intent.getStringExtra("fileid");
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
                // The course list and position are read only for these two categories, matched
                // without regard to case.
                if (category.equals(
                        "training",
                        true
                    ) || category.equals(
                        "QuestionBank",
                        true
                    )
                ) {
                    courses =
                        intent.getParcelableArrayListExtra("course");
                    flashcards =
                        intent.getParcelableArrayListExtra("course_flashcards");
                    position =
                        intent.getIntExtra("position", -1);
                    fromTraining = isFromTraining(category) == 1
                    try {
                        // When the index is valid, the course's file id replaces the fileid extra,
                        // so analytics and the stored position follow the item being shown.
                        courses?.let {
                            if (position > -1 && it.size > position) fileId = it[position]?.getmFileID()
                        }
                    } catch (e: Exception) {
                        Logger.error(TAG, e)
                    }
                }


                // Any value other than "0" shows Next. Without the extra, Next keeps the
                // visibility it has in the layout.
                if (intent.extras != null) {
                    if (intent.extras!!.containsKey("isShowNext")) {
                        showNext =
                            intent.getStringExtra("isShowNext");
                        if (showNext.equals("0", ignoreCase = true)) {
                            nextTextView.visibility = View.GONE
                        } else {
                            nextTextView.visibility = View.VISIBLE
                        }
                    }
                }

                questions = intent.getParcelableArrayListExtra(
                    "Question"
                );
                feedbacks = intent.getParcelableArrayListExtra(
                    "feedback"
                );
                timeLimit = intent.getIntExtra(
                    "TimeLimit",
                    0
                );
                passingPoints = intent.getIntExtra(
                    "PassingPoints",
                    0
                );

                fromNotification =
                    getIntent().getBooleanExtra("isFromNotification", false);

            }
            /*********************************  MixPanel  ******************************************************/
            try {
                // Sent once per open, with a zero clock because nothing has played yet.
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed(
                        fileId + " File Opened", null,
                        null,
                        null,
                        "",
                        fileId,
                        "video",
                        "00:00:00",
                        null,
                        null,
                        null,
                        null,
                        courseDetail?.title,
                        AppUtils.getModuleKey(moduleId),
                        null
                    );
                    MixPanel.getInstance().file_click_event(
                        "Video",
                        AppUtils.getModuleKey(moduleId),
                        courseDetail?.title,
                        "File Opened"
                    );
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun requestStoragePermission() {
        try {
            // Results come back through the onPermission callbacks above, and the two result
            // overrides forward to this helper.
            permissionHelper = PermissionHelper.getInstance(this);
            permissionHelper?.setForceAccepting(false)
                ?.request("android.permission.WRITE_EXTERNAL_STORAGE");
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun requestFullScreen() {
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun bindViews() {
        try {
            // Looked up from the activity's view tree after setContentView; playback itself goes
            // through fragmentBinding's player view.
            playerContainer = findViewById<FrameLayout>(R.id.fragment_video_fullscreen_video_view);
            nextTextView = findViewById<AppCompatTextView>(R.id.tvNext);
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Uses the local file when checkIfFileExists passes. On devices where ActivityUtils asks for
     * it, a FileProvider content URI is built under the given authority; otherwise the path is
     * parsed directly. A missing file falls back to the remote link. Errors are logged and no
     * player is created.
     */
    private fun playVideo(path: String?, fileLink: String?) {
        try {
            val videoUri: Uri?
            if (checkIfFileExists(path)) {
                if (ActivityUtils.shouldUseFileProvider()) {
                    videoUri =
                        this.path?.let { FileProvider.getUriForFile(this, "in.dortevex.delhivery", File(it)) }
                } else {
                    videoUri = Uri.parse(path);
                }
            } else {
                videoUri = Uri.parse(fileLink);
            }
            Logger.debug(
                OnboardingCustomCourseVideoFullScreenActivity.Companion.TAG,
                videoUri.toString() + "     ... videoUri"
            )
            initPlayer(videoUri);
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun initPlayer(uri: Uri?) {
        // Every call builds a fresh player and stores it in the field that releasePlayer later
        // clears.
        val player = SimpleExoPlayer.Builder(this).build()
        this.player = player
        if (player == null) {
            return
        }
        fragmentBinding.fragmentVideoFullScreenVideoView.setPlayer(this.player)
        // Every show or hide of the built-in controller re-applies the seek locks.
        fragmentBinding.fragmentVideoFullScreenVideoView.setControllerVisibilityListener { _ ->
            updateControlButtons()
        }

        val videoSource: MediaSource
        if (uri != null) {
            videoSource = buildMediaSource(uri);
            player.setPlayWhenReady(true)
            // The player seeks before prepare, and prepare is called with resetPosition false, so
            // playback starts at the saved window and position instead of zero.
            player.seekTo(windowIndex, resumePosition)
            player.addListener(playerListener)
            player.prepare(
                videoSource, false, false
            )
            updateControlButtons()
        }
    }

    /**
     * Release ExoPlayer.
     */
    private fun releasePlayer() {
        // Saves the window and position for the next initPlayer, stops and frees the player, and
        // detaches the listener so no late state change reaches markCompleted.
        player?.let {
            resumePosition = it.currentPosition
            windowIndex = it.getCurrentWindowIndex()

            it.setPlayWhenReady(false)
            it.stop()
            it.removeListener(playerListener)
            it.release()
            player = null

            // Tells onResume that a new player is needed.
            pauseCount = pauseCount + 1

            if (!completed) {
                // Persists the position under fileId so a later open can offer to resume. For
                // example, stopping at 45,000 ms stores 45,000 unless the video has completed.
                ApplicationLoader.getInstance().getAppComponent().setVideoPlayPosition(fileId, resumePosition)
            }
        }
    }

    private fun showResumeDialog() {
        // The stored position is keyed by fileId. releasePlayer writes it and markCompleted sets
        // it to zero.
        val resumeTime = ApplicationLoader.getInstance().getAppComponent().getVideoPlayPosition(
            fileId
        )
        if (resumeTime > 0) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setTitle("Select Option")
            builder.setMessage("Do you want to resume video where you had left?")
            // Not cancelable, so playback starts only after the user picks Resume or Restart.
            builder.setCancelable(false)
            builder.setPositiveButton(
                "Resume",
            ) { dialog, _ ->
                try {
                    dialog.dismiss()
                    resumePosition = resumeTime
                    if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileLink)) {
                        ActivityUtils.showToast(this, "Unknown error!")
                    } else {
                        playVideo(path, fileLink)
                    }
                } catch (e: java.lang.Exception) {
                    Logger.error(TAG, e)
                }
            }
            builder.setNegativeButton(
                "Restart"
            ) { dialog, _ ->
                try {
                    dialog.dismiss();
                    resumePosition = 0
                    if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileLink)) {
                        ActivityUtils.showToast(this, "Unknown error!")
                    } else {
                        playVideo(path, fileLink)
                    }
                } catch (e: java.lang.Exception) {
                    Logger.error(TAG, e)
                }
            }

            builder.show()
        } else {
            resumePosition = 0
            if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileLink)) {
                ActivityUtils.showToast(this, "Unknown error!")
            } else {
                playVideo(path, fileLink)
            }
        }
    }

    private fun updateControlButtons() {
        // Acts only when hideSeekbar is set. The previous button follows resumePosition. The seek
        // bar's final state follows completed alone, because the second branch always sets it
        // after the first. For example, resuming at 30,000 ms before completion enables previous
        // and disables both next and the seek bar.
        if (hideSeekbar) {
            val seekPreviousButton =
                findViewById<ImageButton>(R.id.exo_prev)
            val seekNextButton =
                findViewById<ImageButton>(R.id.exo_next)
            val seekBar =
                findViewById<DefaultTimeBar>(R.id.exo_progress)
            if (resumePosition > 0) {
                seekPreviousButton.setEnabled(true)
                seekPreviousButton.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.colorPrimary
                    ), PorterDuff.Mode.SRC_IN
                )
                seekBar.isEnabled = false
            } else {
                seekPreviousButton.setEnabled(false)
                seekPreviousButton.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.dotted_line_view_color_grey
                    ), PorterDuff.Mode.SRC_IN
                )
                seekBar.isEnabled = false
            }
            if (completed) {
                seekNextButton.setEnabled(true)
                seekNextButton.setColorFilter(
                    ContextCompat.getColor(this, R.color.colorPrimary),
                    PorterDuff.Mode.SRC_IN
                )
                seekBar.isEnabled = true
            } else {
                seekNextButton.setEnabled(false)
                seekNextButton.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.dotted_line_view_color_grey
                    ), PorterDuff.Mode.SRC_IN
                )
                seekBar.isEnabled = false
            }
        }
    }

    private fun enableAutoRotation() {
        try {
            // Writes system-wide rotation settings through the content resolver. Any exception is
            // caught and logged.
            Settings.System.putInt(
                contentResolver,
                "accelerometer_rotation", 1
            );
            Settings.System.putInt(
                contentResolver, Settings.System.USER_ROTATION,
                Surface.ROTATION_0
            );
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Shows the top bar and the player controller, then restarts the hide timer.
     */
    private fun showControls(isAutoHide: Boolean) {
        try {
            fragmentBinding.fragmentVideoFullScreenMediaControllerLayoutTop.visibility = View.VISIBLE
            fragmentBinding.fragmentVideoFullScreenVideoView.showController();
            updateControlButtons();
            // Removing the earlier callback first means each call resets the countdown to three
            // seconds instead of queuing several hides.
            handler.removeCallbacks(hideControlsRunnable);
            handler.postDelayed(hideControlsRunnable, 3000)
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun hideControls() {
        // Hides the top bar and the controller and re-applies the seek locks.
        fragmentBinding.fragmentVideoFullScreenMediaControllerLayoutTop.visibility = View.GONE;
        fragmentBinding.fragmentVideoFullScreenVideoView.hideController();
        updateControlButtons();
    }

    private fun setClickListeners() {
        try {
            // The full-screen icon acts as back.
            fragmentBinding.fragmentVideoFullScreenMediaControllerFullScreenIv.setOnClickListener {
                onBackPressed()
            }
            nextTextView.setOnClickListener {
                try {
                    // Works only for training or QuestionBank with a non-empty list and a known
                    // position. If a later item exists, CourseNavigator opens it at position + 1
                    // with the same course data; the last item closes the activity.
                    if ((category.equals(
                            "training",
                            true
                        ) || category.equals(
                            "QuestionBank", true
                        )) && courses != null && courses != null && position != -1 && courses!!.size > 0
                    ) {
                        if (courses!!.size > position + 1) {
                            CourseNavigator.getInstance(
                                this,
                                courseDetail,
                                courses,
                                flashcards,
                                position + 1,
                                moduleId,
                                questions,
                                feedbacks,
                                timeLimit,
                                passingPoints,
                                fromNotification
                            ).openCurrentItem();
                        } else {
                            finish();
                            ActivityUtils.applyExitAnimation(this);
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Logger.error(TAG, e)
                }
            }
            fragmentBinding.fragmentVideoFullScreenMediaControllerRotationIv.setOnClickListener {
                try {
                    // Picks one of two orientation values from the stored landscape flag and turns
                    // on auto-rotation before requesting the second one. The flag is then flipped
                    // so the next tap takes the other branch.
                    var orientation = 12;
                    if (!ApplicationLoader.getInstance().getAppComponent().isLandscapeMode()) {
                        enableAutoRotation();
                        orientation = 11;
                    }
                    requestedOrientation = orientation;
                    ApplicationLoader.getInstance().getAppComponent().setLandscapeMode(
                        !ApplicationLoader.getInstance().getAppComponent().isLandscapeMode()
                    );
                } catch (e: java.lang.Exception) {
                    Logger.error(TAG, e)
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun setTouchListener() {
        fragmentBinding.fragmentVideoFullScreenVideoView
            .setOnTouchListener { _, _ ->
                showControls(false)
                // Returning true consumes the touch, so each tap only shows the controls and
                // restarts the hide timer.
                true
            }
    }

    /**
     * Builds, without showing, a dialog naming the permission. Its Request button asks the helper
     * to request the permission again after the explanation.
     */
    fun createPermissionDialog(permission: String): AlertDialog {
        val permissionName: String = permission
        val permissionDialog =
            AlertDialog.Builder(this)
                .setTitle(resources.getString(R.string.app_name) + " requires " + permission + " permission")
                .create()
        permissionDialog.setButton(
            DialogInterface.BUTTON_POSITIVE, "Request"
        ) { _, _ ->
            permissionHelper?.requestAfterExplanation(permissionName)
        }
        permissionDialog.setMessage(resources.getString(R.string.cancel))
        return permissionDialog
    }

    companion object {
        /**
         * Log tag shared by every Logger call in this class.
         */
        private val TAG = OnboardingCustomCourseVideoFullScreenActivity::class.java.simpleName
    }
}
