/*
 * Plays one course video full screen with ExoPlayer, using the local path, remote link and course
 * context taken from the launching intent. onCreate sets up the window and views and reads the
 * extras. readPlaybackState then decides whether to offer resuming from the position saved in
 * preferences, and playVideo and preparePlayer build a player from the local file when it exists,
 * or from the link otherwise. When the player reports STATE_ENDED, markVideoViewed records the
 * view in the local database, statistics and analytics, clears the saved position and unlocks
 * seeking. The flags isRead and isCompleted gate the seek bar and forward button throughout, while
 * releasePlayer stores the position and bumps resumeCount so onResume can rebuild the player.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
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
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.application.beans.Actions
import com.application.beans.Course
import com.application.beans.FileInfo
import com.application.beans.LanguagesKeySet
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
import java.util.Date

import kotlinx.coroutines.launch

import unnamed.AppDatabaseProvider
import unnamed.AppPreferences
import unnamed.AppUtils
import androidx.activity.OnBackPressedCallback
import unnamed.BroadcastStatsReporter
import androidx.core.content.ContextCompat
import unnamed.CustomCourseNavigator
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import unnamed.DialogUtils
import unnamed.EdgeToEdgeHelper
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import unnamed.Logger
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.fastaccess.permission.base.PermissionHelper
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.util.Util

/**
 * Besides playing the video, the activity receives the PermissionHelper callbacks; most of its
 * state lives in mutable fields set by readIntentExtras and updated as playback goes on.
 */
class CustomCourseVideoFullScreenActivity : BaseFontActivity() {
    /**
     * Built lazily, so the database is opened only when markVideoViewed first writes read or
     * last-viewed status.
     */
    private val databaseLazy = lazy { createDatabase() }
    private val database: AppDatabase
        get() = databaseLazy.value
    var playerContainer: FrameLayout? = null
    var player: Player? = null
    /**
     * Playback position plus one second, captured when the video ends and sent as the watched
     * duration in the completion event.
     */
    var previewPosition: Long = 0
    /**
     * Starts at 1 and goes up with each releasePlayer; onResume rebuilds the player only when it
     * is above 1 and then resets it, so the first onResume after onCreate does not start a second
     * player.
     */
    var resumeCount = 1
    /**
     * Window index and millisecond position passed to seekTo before prepare; releasePlayer saves
     * both so a rebuilt player continues where the old one stopped.
     */
    var mediaItemIndex = 0
    var resumePosition: Long = 0
    var contentId: String? = null
    var category: String? = null
    /**
     * An intent value of "0" hides the Next button; the default "1" also lets markVideoViewed
     * reveal Next when another course item follows.
     */
    var showNextFlag: String? = "1"
    var isTrainingCourse = false
    /**
     * When true, updateButtonStates takes over the enabled state of the rewind button, forward
     * button and time bar.
     */
    var hideSeekBar = false
    /**
     * Seeking is allowed once either flag is true; isRead comes from the intent, and isCompleted
     * is set only when markVideoViewed runs to its end.
     */
    private var isRead = false
    private var isCompleted = false
    var resumeEnabled = true
    /**
     * Filled only for the training and QuestionBank categories; coursePosition stays at -1 when
     * the intent gives no position.
     */
    var courseList: ArrayList<Course>? = null
    var flashcardList: ArrayList<Course>? = null
    var coursePosition = 0
    lateinit var nextTextView: AppCompatTextView
    var permissionHelper: PermissionHelper? = null
    var courseDetail: CourseDetailData? = null
    /**
     * Created while the activity's fields are initialised on the main thread, so hideControlsTask
     * runs on the thread that may touch views.
     */
    val handler = Handler()
    /**
     * Kept as a single instance so showControls and onDestroy can remove pending runs of it.
     */
    private val hideControlsTask = Runnable { hideControls() }
    var fileInfo: FileInfo? = null
    /**
     * These four values are passed unchanged to CustomCourseNavigator when the next item is
     * opened.
     */
    var questionList: ArrayList<Parcelable>? = ArrayList()
    var feedbackList: ArrayList<Parcelable>? = ArrayList()
    var timeLimit = 0
    var passingPoints = 0
    var source = ""
    private lateinit var binding: ActivityVideoFullscreenBinding
    var fromNotification = false

    private lateinit var fragmentBinding: FragmentVideoFullscreenBinding
    var launchIntent: Intent? = null

    var moduleId: String? = null
    /**
     * fileId keys the saved position and path in preferences; filePath and fileLink must both be
     * non-empty before any playVideo call is made.
     */
    var fileId: String? = null
    var filePath: String? = null
    var fileSize: String? = null
    var fileLink: String? = null
    private lateinit var toolbarBackIv: AppCompatImageView

    private fun createDatabase(): AppDatabase {
        return AppDatabaseProvider.getInstance(application).provideDatabase()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this step runs first.
        setupFullscreenWindow()

        binding = ActivityVideoFullscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back runs onPause before finishing, so on SDK levels below N the player is released and
        // its position stored before the exit transition.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onPause()
                    DialogUtils.applyExitTransition(this@CustomCourseVideoFullScreenActivity)
                    finish()
                }
            },
        )

        fragmentBinding = binding.fragmentVideoFullscreen


        setSecurity()
        // Views are bound before readIntentExtras, which changes nextTextView visibility, and
        // before setupListeners, which attaches click handlers to them.
        bindViews()
        requestStoragePermission()
        // Extras must be read before readPlaybackState, because it keys preferences by fileId and
        // chooses between filePath and fileLink.
        readIntentExtras()

        setupListeners()
        // Resets the shared landscape flag, so the first rotation tap asks for landscape.
        ApplicationLoader.instance.appComponent.setInteractiveLandscape(false)

        // Nothing plays before this step; it may start playback at once or wait on the resume
        // dialog.
        readPlaybackState()
        EdgeToEdgeHelper.applyWindowInsets(window, binding.rootLayout)
    }

    private fun setupFullscreenWindow() {
        // If the feature request fails, the failure is logged and the activity continues with its
        // default window.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } catch (exp: Exception) {
            Logger.error(TAG, exp)
        }
    }


    private fun bindViews() {
        try {
            playerContainer = findViewById(R.id.player_container)
            nextTextView = findViewById(R.id.nextTextView)
            // The label is looked up through LanguagesKeySet, which is handed the bundled string
            // resource.
            nextTextView.text = LanguagesKeySet.getInstance().getApp_next(ApplicationLoader.getAppContext().resources.getString(R.string.app_next))

            toolbarBackIv = findViewById(R.id.toolbarBackIv)
        } catch (exp: Exception) {
            Logger.error(TAG, exp)
        }
    }

    // Offers to resume only when the stored path still belongs to this video.
    private fun readPlaybackState() {
        try {
            val preferences: AppPreferences = ApplicationLoader.instance.appComponent
            val savedPath = preferences.getCourseVideoPath(fileId)
            // The link is preferred over the local path, the same choice releasePlayer and
            // markVideoViewed make when they store the path, so like values are compared.
            val currentPath = fileLink ?: filePath
            // Example: the stored path equals the link and resuming is enabled, so
            // showResumeDialog runs; a missing or different stored path falls to the else branch
            // instead.
            if (savedPath != null && savedPath == currentPath) {
                if (resumeEnabled) {
                    showResumeDialog()
                } else {
                    // With resuming disabled, playback always starts at zero, and the stored
                    // position is left as it is.
                    resumePosition = 0
                    if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileLink)) {
                        playVideo(filePath, fileLink)
                    } else {
                        DialogUtils.showMessage(this@CustomCourseVideoFullScreenActivity, "Unknown error!")
                    }
                }
            } else {
                // The video is new or has changed: the old position is discarded and the current
                // path recorded, so a later release compares against it.
                preferences.setVideoPlayPosition(fileId, 0L)
                preferences.setCourseVideoPath(fileId, currentPath)
                resumePosition = 0
                if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileLink)) {
                    playVideo(filePath, fileLink)
                } else {
                    DialogUtils.showMessage(this@CustomCourseVideoFullScreenActivity, "Unknown error!")
                }
            }
        } catch (exp: Exception) {
            Logger.error(TAG, exp)
        }
    }


    /**
     * Prefers the local copy. When checkIfFileExists accepts the path, its URI is used, turned
     * into a content URI through FileProvider when DialogUtils.shouldUseFileProvider says so;
     * otherwise the remote link is streamed.
     */
    private fun playVideo(path: String?, filelink: String?) {
        try {
            val videoUri: Uri?
            if (checkIfFileExists(path)) {
                videoUri = if (DialogUtils.shouldUseFileProvider()) {
                    // Every caller passes filePath as the path, so the field and the parameter
                    // hold the same value; getUriForFile throws for an authority or file the
                    // provider does not cover, and the catch logs it.
                    filePath?.let { FileProvider.getUriForFile(this, "in.dortevex.delhivery", File(it)) }
                } else {
                    Uri.parse(path)
                }
            } else {
                videoUri = Uri.parse(filelink)
            }
            Logger.debug(TAG, "$videoUri     ... videoUri")
            preparePlayer(videoUri)
        } catch (exp: Exception) {
            Logger.error(TAG, exp)
        }
    }

    private fun preparePlayer(videoUri: Uri?) {
        // Each call builds a fresh player and attaches it to the view before any media is
        // prepared.
        val videoPlayer = SimpleExoPlayer.Builder(this).build()
        player = videoPlayer
        if (videoPlayer != null) {
            fragmentBinding.fragmentVideoFullScreenVideoView.setPlayer(player)

            fragmentBinding.fragmentVideoFullScreenVideoView.setControllerVisibilityListener { visibility ->
                onControllerVisibilityChanged(visibility)
            }

            // exo_progress is the controller's time bar; it starts disabled for unread videos, and
            // updateSeekBarState adds the touch-blocking overlay.
            val timeBar = findViewById<DefaultTimeBar>(R.id.exo_progress)

            if (!isRead) {
                timeBar.setEnabled(false)
            }

            timeBar.addListener(object : com.google.android.exoplayer2.ui.TimeBar.OnScrubListener {
                override fun onScrubStart(bar: com.google.android.exoplayer2.ui.TimeBar, position: Long) {}
                override fun onScrubMove(bar: com.google.android.exoplayer2.ui.TimeBar, position: Long) {
                    // Re-applies the lock on every onScrubMove callback, so the time bar cannot be left
                    // enabled for an unread, unfinished video.
                    if (isRead || isCompleted) timeBar.setEnabled(true)
                    else timeBar.setEnabled(false)
                }

                override fun onScrubStop(bar: com.google.android.exoplayer2.ui.TimeBar, position: Long, canceled: Boolean) {}
            })

            updateSeekBarState()

            // With a null URI the player is attached to the view but never prepared.
            videoUri?.let {
                val mediaSource: MediaSource = buildMediaSource(it)
                videoPlayer.setPlayWhenReady(true)
                // Seeking before prepare is allowed, and the prepare call below passes
                // resetPosition=false, so this seek is kept; for example, a resumePosition of
                // 42000 starts playback at 42 s.
                videoPlayer.seekTo(mediaItemIndex, resumePosition)
                videoPlayer.addListener(playerListener)
                // The two false arguments keep the earlier seek and the player state instead of
                // resetting them.
                videoPlayer.prepare(mediaSource, false, false)
                updateButtonStates()
            }
        }
    }

    /**
     * Recomputes button enablement each time the controller appears or hides.
     */
    private fun onControllerVisibilityChanged(visibility: Int) {
        updateButtonStates()
    }

    /**
     * The numbers are the Player state constants: 1 idle, 2 buffering, 3 ready, 4 ended. Every
     * state recomputes button enablement, and only buffering and ready change the spinner.
     */
    private val playerListener: Player.EventListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            var stateString = "UNKNOWN_STATE             -"
            when (playbackState) {
                1 -> {
                    stateString = "ExoPlayer.STATE_IDLE      -"
                    updateButtonStates()
                }

                2 -> {
                    stateString = "ExoPlayer.STATE_BUFFERING -"
                    fragmentBinding.fragmentVideoFullScreenProgressWheel.visibility = View.VISIBLE
                    updateButtonStates()
                }

                3 -> {
                    fragmentBinding.fragmentVideoFullScreenProgressWheel.visibility = View.GONE
                    stateString = "ExoPlayer.STATE_READY     -"
                    updateButtonStates()
                }

                4 -> {
                    // markVideoViewed is a suspend function, so it is launched in lifecycleScope,
                    // which is tied to this activity; a repeated ENDED finds isCompleted set and
                    // returns early.
                    this@CustomCourseVideoFullScreenActivity.lifecycleScope.launch {
                        markVideoViewed()
                    }
                    stateString = "ExoPlayer.STATE_ENDED     -"
                    updateButtonStates()
                }
            }
            Logger.debug(TAG, "changed state to $stateString playWhenReady: $playWhenReady")
        }
    }

    /**
     * Posted by showControls three seconds after the last touch; hides both the custom top bar and
     * the player controller.
     */
    private fun hideControls() {
        fragmentBinding.fragmentVideoFullScreenMediaControllerLayoutTop.visibility = View.GONE
        fragmentBinding.fragmentVideoFullScreenVideoView.hideController()
        updateButtonStates()
    }



    private fun buildMediaSource(uri: Uri): MediaSource {
        // DefaultDataSourceFactory reads file, content and http(s) URIs, so one path serves both
        // local and streamed videos, and ProgressiveMediaSource handles single-file containers.
        val dataSourceFactory = DefaultDataSourceFactory(this, "exoplayer-codelab")
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
    }

    /**
     * Asks for write storage through PermissionHelper; results return through
     * onRequestPermissionsResult and the onPermission callbacks below, and playback does not wait
     * for them.
     */
    private fun requestStoragePermission() {
        try {
            permissionHelper = PermissionHelper.getInstance(this)
            if (permissionHelper != null) {
                val request = permissionHelper!!.setForceAccepting(false)
                if (request != null) {
                    request.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        } catch (exp: Exception) {
            Logger.error(TAG, exp)
        }
    }


    private fun showResumeDialog() {
        // Only a stored position above zero offers the choice; the dialog cannot be cancelled, so
        // playback waits for Resume or Restart.
        val position = ApplicationLoader.instance.appComponent.getVideoPlayPosition(fileId)
        if (position > 0) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(this@CustomCourseVideoFullScreenActivity)
            builder.setTitle("Select Option")
            builder.setMessage(LanguagesKeySet.getInstance().getApp_resume_video(ApplicationLoader.instance.resources.getString(R.string.app_resume_video)))
            builder.setCancelable(false)
            builder.setPositiveButton(LanguagesKeySet.getInstance().getApp_resume(ApplicationLoader.instance.resources.getString(R.string.app_resume))) { dialog, which -> onResumeChosen(position, dialog, which) }
            builder.setNegativeButton(LanguagesKeySet.getInstance().getApp_restart(ApplicationLoader.instance.resources.getString(R.string.app_restart))) { dialog, which -> onRestartChosen(dialog, which) }
            builder.show()
        } else {
            // A stored zero, for example after markVideoViewed cleared it, leaves nothing to
            // resume, so the video plays from the start.
            resumePosition = 0
            if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileLink)) {
                playVideo(filePath, fileLink)
            } else {
                DialogUtils.showMessage(this@CustomCourseVideoFullScreenActivity, "Unknown error!")
            }
        }
    }

    /**
     * Resume seeks to the millisecond position that was read when the dialog was built.
     */
    private fun onResumeChosen(position: Long, dialog: DialogInterface, which: Int) {
        try {
            dialog.dismiss()
            resumePosition = position

            if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileLink)) {
                playVideo(filePath, fileLink)
            } else {
                DialogUtils.showMessage(
                    this@CustomCourseVideoFullScreenActivity,
                    "Unknown error!"
                )
            }
        } catch (exp: Exception) {
            Logger.error(TAG, exp)
        }
    }

    /**
     * Restart plays from zero and leaves the stored position for releasePlayer to overwrite.
     */
    private fun onRestartChosen(dialog: DialogInterface, which: Int) {
        try {
            dialog.dismiss()
            resumePosition = 0

            if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileLink)) {
                playVideo(filePath, fileLink)
            } else {
                DialogUtils.showMessage(
                    this@CustomCourseVideoFullScreenActivity,
                    "Unknown error!"
                )
            }
        } catch (exp: Exception) {
            Logger.error(TAG, exp)
        }
    }

    /**
     * Nothing to do here: playback was already started from onCreate.
     */
    override fun onNoPermissionNeeded() {}
    /**
     * Extras were already read in onCreate, so they are not read again here.
     */
    override fun onPermissionGranted(permissionName: Array<String>) {
    }

    /**
     * Reached from the Request button of the explanation dialog; asks the system again for the
     * same permission.
     */
    private fun onPermissionRetryClicked(permissionName: String, dialog: DialogInterface, id: Int) {
        if (permissionHelper != null) {
            permissionHelper!!.requestAfterExplanation(permissionName)
        }
    }

    /**
     * Only a message is shown; the player keeps running without the permission.
     */
    override fun onPermissionDeclined(permissionName: Array<String>) {
        DialogUtils.showMessage(this@CustomCourseVideoFullScreenActivity, getString(R.string.permission_is_mandatory))
    }

    override fun onPermissionReallyDeclined(permissionName: String) {
        DialogUtils.showMessage(this@CustomCourseVideoFullScreenActivity, getString(R.string.permission_is_mandatory))
    }

    override fun onPermissionNeedExplanation(permissionName: String) {
        val builder = createPermissionDialog(permissionName)
        builder.show()
    }

    override fun onPermissionPreGranted(permissionsName: String) {}

    /**
     * Passes results on so PermissionHelper can dispatch them to the onPermission callbacks.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissionHelper != null) {
            permissionHelper!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Copies the launch extras into fields. Inner try blocks log one bad extra and go on, but a
     * failure in the outer block skips every later extra.
     */
    private fun readIntentExtras() {
        try {
            launchIntent = getIntent()
            if (launchIntent != null) {
                filePath = launchIntent!!.getStringExtra("path")
                fileLink = launchIntent!!.getStringExtra("filelink")
                fileSize = launchIntent!!.getStringExtra("filesize")
                resumePosition = launchIntent!!.getIntExtra("time", 0).toLong()
                contentId = launchIntent!!.getStringExtra("id")
                category = launchIntent!!.getStringExtra("category")

                hideSeekBar = launchIntent!!.getBooleanExtra("ishideseekbar", false)
                isRead = launchIntent!!.getBooleanExtra("IsRead", false)
                resumeEnabled = launchIntent!!.getBooleanExtra("resume_functionality", true)

                if (launchIntent!!.hasExtra("object")) {
                    fileInfo = launchIntent!!.getParcelableExtra("object")
                }

                if (launchIntent!!.hasExtra("universal_object")) {
                    courseDetail = launchIntent!!.getParcelableExtra("universal_object")
                }

                try {
                    moduleId = launchIntent!!.getStringExtra("moduleId")
                } catch (exp: Exception) {
                    Logger.error(TAG, exp)
                }

                if (launchIntent!!.hasExtra("Source")) {
                    val sourceFromIntent = launchIntent!!.getStringExtra("Source")
                    source = sourceFromIntent ?: ""

                }
                try {
                    if (launchIntent!!.hasExtra("fileid")) {
                        fileId = launchIntent!!.getStringExtra("fileid")
                    }
                } catch (exp: Exception) {
                    Logger.error(TAG, exp)
                }
                // The comparison ignores case, and a null category matches neither value, so
                // course lists are loaded only for these two categories.
                if (category.equals("training", ignoreCase = true) || category.equals("QuestionBank", ignoreCase = true)) {
                    courseList = launchIntent!!.getParcelableArrayListExtra("course")
                    flashcardList = launchIntent!!.getParcelableArrayListExtra("course_flashcards")
                    // -1 marks a missing position. Example: for a list of size 3, position 2
                    // replaces fileId with item 2's file ID, while position 3 or -1 keeps the
                    // fileid extra.
                    coursePosition = launchIntent!!.getIntExtra("position", -1)
                    isTrainingCourse = isFromTraining(category) == 1
                    try {
                        if (courseList != null && coursePosition > -1 && courseList!!.size > coursePosition) {
                            fileId = courseList!![coursePosition].getmFileID()
                        }
                    } catch (exp: Exception) {
                        Logger.error(TAG, exp)
                    }
                }
                if (launchIntent!!.extras != null) {
                    // Next visibility changes only when the extra is present: "0" hides the button
                    // and any other value shows it.
                    if (launchIntent!!.extras!!.containsKey("isShowNext")) {
                        showNextFlag = launchIntent!!.getStringExtra("isShowNext")
                        if (showNextFlag.equals("0", ignoreCase = true)) {
                            nextTextView.visibility = View.GONE
                        } else {
                            nextTextView.visibility = View.VISIBLE
                        }
                    }
                }
                questionList = launchIntent!!.getParcelableArrayListExtra("Question")
                feedbackList = launchIntent!!.getParcelableArrayListExtra("feedback")
                timeLimit = launchIntent!!.getIntExtra("TimeLimit", 0)
                passingPoints = launchIntent!!.getIntExtra("PassingPoints", 0)
                fromNotification = getIntent().getBooleanExtra("isFromNotification", false)
            }

            try {
                // Logs the file-open analytics event with a zero duration; it also runs when the
                // intent was null, with fileId then null.
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed(fileId + " " + "File Opened", null, null, null, "", fileId, "video", "00:00:00", null, null, null, null, courseDetail?.title, AppUtils.formatEventValue(moduleId), null)
                    MixPanel.getInstance().file_click_event("Video", AppUtils.formatEventValue(moduleId), courseDetail?.title, "File Opened")
                }
            } catch (exp: Exception) {
                Logger.error(TAG, exp)
            }
        } catch (exp: Exception) {
            Logger.error(TAG, exp)
        }
    }

    /**
     * Changes the device-wide rotation settings, not only this activity's. Writing Settings.System
     * needs the WRITE_SETTINGS grant; without it the exception is logged and onRotationClicked
     * still requests landscape.
     */
    private fun enableAutoRotation() {
        try {
            Settings.System.putInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1)
            Settings.System.putInt(contentResolver, Settings.System.USER_ROTATION, Surface.ROTATION_0)
        } catch (exp: Exception) {
            Logger.error(TAG, exp)
        }
    }

    private fun showControls(isFullScreen: Boolean) {
        try {
            fragmentBinding.fragmentVideoFullScreenMediaControllerLayoutTop.visibility = View.VISIBLE
            fragmentBinding.fragmentVideoFullScreenVideoView.showController()
            updateButtonStates()
            // Removing before posting restarts the three-second timer on each touch instead of
            // stacking several hides.
            handler.removeCallbacks(hideControlsTask)
            handler.postDelayed(hideControlsTask, 3000)
        } catch (exp: Exception) {
            Logger.error(TAG, exp)
        }
    }

    private fun bindClickListeners() {
        try {
            // The full-screen icon acts as back and leaves the activity.
            fragmentBinding.fragmentVideoFullScreenMediaControllerFullScreenIv.setOnClickListener { view -> onBackClicked(view) }
            nextTextView.setOnClickListener { view -> onNextClicked(view) }
            fragmentBinding.fragmentVideoFullScreenMediaControllerRotationIv.setOnClickListener { view -> onRotationClicked(view) }
            toolbarBackIv.setOnClickListener { view -> onToolbarBackClicked(view) }
        } catch (exp: Exception) {
            Logger.error(TAG, exp)
        }
    }




    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Only training and QuestionBank lists navigate, and other categories ignore the tap. Example:
     * at position 1 of 3 items, position 2 and the course context go to CustomCourseNavigator; at
     * position 2 the activity finishes instead.
     */
    private fun onNextClicked(view: View) {
        try {
            if (category.equals("training", ignoreCase = true) || category.equals("QuestionBank", ignoreCase = true)) {
                if (courseList != null && coursePosition != -1 && courseList!!.size > 0) {
                    if (courseList!!.size > coursePosition + 1) {
                        val navigator = CustomCourseNavigator.obtainInstance(
                            this,
                            courseDetail,
                            courseList,
                            flashcardList,
                            coursePosition + 1,
                            moduleId,
                            questionList,
                            feedbackList,
                            timeLimit,
                            passingPoints,
                            source,
                            fromNotification
                        )
                        navigator.openCourseItem()
                    } else {
                        finish()
                        DialogUtils.applyExitTransition(this@CustomCourseVideoFullScreenActivity)
                    }

                }
            }
        } catch (exp: Exception) {
            Logger.error(TAG, exp)
        }
    }

    /**
     * Toggles the shared landscape flag. From landscape it requests user portrait; otherwise it
     * turns on system auto-rotation and requests user landscape. The flag flips after the request,
     * so it records the orientation just asked for.
     */
    private fun onRotationClicked(view: View) {
        try {
            val orientation = if (ApplicationLoader.instance.appComponent.isInteractiveLandscape())
                ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
            else {
                enableAutoRotation()
                ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            }
            requestedOrientation = orientation
            ApplicationLoader.instance.appComponent.setInteractiveLandscape(
                !ApplicationLoader.instance.appComponent.isInteractiveLandscape()
            )
        } catch (exp: Exception) {
            Logger.error(TAG, exp)
        }
    }

    private fun onToolbarBackClicked(view: View) {
        onBackPressed()
    }

    private fun setTouchListener() {
        fragmentBinding.fragmentVideoFullScreenVideoView.setOnTouchListener { v, motionEvent ->
            onVideoTouched(v, motionEvent)
        }
    }

    /**
     * Returning true consumes the touch, so the player view's own tap handling does not run; each
     * touch shows the controls and restarts the hide timer.
     */
    private fun onVideoTouched(view: View, motionEvent: MotionEvent): Boolean {
        showControls(false)
        return true
    }

    private fun setupListeners() {
        setTouchListener()
        bindClickListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        permissionHelper?.onActivityForResult(requestCode)
    }

    override fun onResume() {
        super.onResume()
        // After releasePlayer has run, resumeCount is 2, so returning rebuilds the player at the
        // saved resumePosition and mediaItemIndex and resets the count; both path fields must be
        // non-empty.
        if (resumeCount > 1) {
            if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileLink)) {
                playVideo(filePath, fileLink)
            }
            resumeCount = 1
        }
    }

    override fun onPause() {
        try {
            // Below API N the release happens here; from N on, a paused activity can still be
            // visible in multi-window, so the release waits for onStop.
            if (Util.SDK_INT < Build.VERSION_CODES.N) releasePlayer()
        } catch (exp: Exception) {
            Logger.error(TAG, exp)
        }
        super.onPause()
    }

    override fun onStop() {
        if (Util.SDK_INT >= Build.VERSION_CODES.N) releasePlayer()
        super.onStop()
    }

    override fun onDestroy() {
        // Drops a pending hide, so it cannot run after the activity is destroyed.
        handler.removeCallbacks(hideControlsTask)
        super.onDestroy()
    }

    private fun releasePlayer() {
        // With no player this does nothing, so the back handler's onPause followed by the
        // lifecycle's own calls releases only once.
        if (player != null) {
            // Position and window index are read before release, because the player is discarded
            // afterwards.
            resumePosition = player!!.getCurrentPosition()
            mediaItemIndex = player!!.getCurrentWindowIndex()
            player!!.setPlayWhenReady(false)
            player!!.stop()
            player!!.removeListener(playerListener)
            player!!.release()
            player = null
            // Lets onResume know that it must rebuild the player.
            resumeCount++

            if (!isCompleted) ApplicationLoader.instance.appComponent.setVideoPlayPosition(fileId, resumePosition) else ApplicationLoader.instance.appComponent.setVideoPlayPosition(fileId, 0L)

            // The path is stored with the position so readPlaybackState can tell whether the saved
            // position belongs to the same video.
            ApplicationLoader.instance.appComponent.setCourseVideoPath(fileId, fileLink ?: filePath)
        }
    }

    fun createPermissionDialog(permissionName: String): androidx.appcompat.app.AlertDialog {
        val dialog = androidx.appcompat.app.AlertDialog.Builder(this@CustomCourseVideoFullScreenActivity).setTitle(resources.getString(R.string.app_name) + " requires " + permissionName + " permission").create()
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Request") { dialogInterface, id -> onPermissionRetryClicked(permissionName, dialogInterface, id) }
        // The negative button has no listener, so it only closes the dialog.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, resources.getString(R.string.cancel), null as DialogInterface.OnClickListener?)
        return dialog
    }

    /**
     * Runs once the player reports the end. It records read and last-viewed status, sends view
     * statistics and the completion analytics event, clears the saved position, and then unlocks
     * seeking.
     */
    suspend fun markVideoViewed() {
        try {
            // Repeated ENDED events return here, so statistics and analytics are sent once per
            // activity instance.
            if (isCompleted) return

            // Example: ending at 61,200 ms gives a previewPosition of 62,200, which is reported as
            // the watched duration.
            player?.let { previewPosition = it.getCurrentPosition() + 1_000 }

            // The read status is updated only when courseList has an item at coursePosition.
            courseList?.getOrNull(coursePosition)?.getmFileID()?.toInt()?.let { courseFileId ->
                database.contentDao.updateReadStatus(courseFileId, true)
            }

            // The broadcast ID prefers contentId and falls back to the course item's ID, and 0
            // skips the last-viewed write. An ID that is not a valid integer throws, and the outer
            // catch then skips every later step, leaving isCompleted false.
            val broadcastId = contentId
                ?.toInt()
                ?: courseList?.get(coursePosition)?.getmBroadcastID()?.toInt()
                ?: 0
            if (broadcastId != 0) {
                database.contentDao.updateLastViewed(broadcastId, System.currentTimeMillis())
            }

            // Only training, not QuestionBank, updates Next and the in-memory read flag. Example:
            // at position 1 of 4 items with showNextFlag "1", a highlighted Next is shown.
            if (category?.equals("training", true) == true) {
                courseList?.let { list ->
                    if (list.isNotEmpty() && coursePosition != -1) {
                        if (list.size > coursePosition + 1 && showNextFlag.equals("1", true)) {
                            nextTextView.visibility = View.VISIBLE
                            nextTextView.background = ContextCompat.getDrawable(this, R.drawable.rounded_save_file_button)
                            nextTextView.setTextColor(Color.parseColor("#FFFFFF"))
                        }
                        list[coursePosition].setRead(true)
                    }
                }
            }

            // Reporting is gated by validViewCall(isRead); the time is sent in epoch seconds, and
            // the file ID comes from fileId or, when that is empty, from the course item.
            if (validViewCall(isRead)) {
                val currentEpoch = Date().time / 1000
                if (!TextUtils.isEmpty(fileId)) {
                    BroadcastStatsReporter.updateStatistics(
                        fileId,
                        Actions.getInstance().view,
                        currentEpoch.toString(),
                        courseList?.get(coursePosition)?.getmBroadcastID(),
                        courseList?.get(coursePosition)?.getmModuleID(),
                    )
                } else {
                    BroadcastStatsReporter.updateStatistics(
                        courseList?.get(coursePosition)?.getmFileID(),
                        Actions.getInstance().view,
                        currentEpoch.toString(),
                        courseList?.get(coursePosition)?.getmBroadcastID(),
                        courseList?.get(coursePosition)?.getmModuleID(),
                    )
                }
            }

            try {
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed(fileId + " " + "File Viewed Completely", null, null, null, "", fileId, "video", AppUtils.formatDuration(previewPosition), null, null, null, null, courseDetail?.title, AppUtils.formatEventValue(moduleId), null)
                    MixPanel.getInstance().file_click_event("video", AppUtils.formatEventValue(moduleId), courseDetail?.title, " File Viewed Completely")
                }
            } catch (exp: Exception) {
                Logger.error(TAG, exp)
            }

            //  Video completed
            ApplicationLoader.instance.appComponent.setVideoPlayPosition(fileId, 0)
            // The path check will pass on the next launch, but the position is zero, so playback
            // starts from the beginning without a dialog.
            ApplicationLoader.instance.appComponent.setCourseVideoPath(fileId, fileLink ?: filePath)

            // Set last, so a failure above leaves the video uncompleted and a later ENDED tries
            // again.
            isCompleted = true
            isRead = true
            // Unlocks the seek bar and shows the controls so the finished video can be scrubbed.
            updateSeekBarState()
            showControls(true)
        } catch (exp: Exception) {
            Logger.error(TAG, exp)
        }
    }

    /**
     * Active only with hideSeekBar. Rewind follows resumePosition and forward follows isCompleted,
     * and because the second block sets the time bar last, the bar ends enabled only when the
     * video is completed. Example: resumePosition 5000 and not completed gives rewind on, forward
     * off and the time bar off.
     */
    private fun updateButtonStates() {
        if (hideSeekBar) {
            val rewindButton = findViewById<ImageButton>(R.id.exo_rew)
            val forwardButton = findViewById<ImageButton>(R.id.exo_ffwd)
            val timeBar = findViewById<DefaultTimeBar>(R.id.exo_progress)

            if (resumePosition > 0) {
                rewindButton.isEnabled = true
                rewindButton.setColorFilter(ContextCompat.getColor(this, R.color.appColor), PorterDuff.Mode.SRC_IN)
                timeBar.setEnabled(false)
            } else {
                rewindButton.isEnabled = false
                rewindButton.setColorFilter(ContextCompat.getColor(this, R.color.color_grey_30), PorterDuff.Mode.SRC_IN)
                timeBar.setEnabled(false)
            }

            if (isCompleted) {
                forwardButton.isEnabled = true
                forwardButton.setColorFilter(ContextCompat.getColor(this, R.color.appColor), PorterDuff.Mode.SRC_IN)
                timeBar.setEnabled(true)
            } else {
                forwardButton.isEnabled = false
                forwardButton.setColorFilter(ContextCompat.getColor(this, R.color.color_grey_30), PorterDuff.Mode.SRC_IN)
                timeBar.setEnabled(false)
            }
        }
    }


    /**
     * Called after the player is built and again after completion, so the lock follows isRead and
     * isCompleted.
     */
    fun updateSeekBarState() {
        val timeBar = findViewById<DefaultTimeBar>(R.id.exo_progress)
        // Overlay that swallows touches on the seek bar until the video is read or completed.
        val realSeekBar = fragmentBinding.fragmentVideoFullScreenVideoView.findViewById<View>(R.id.exo_progress_touch_blocker)

        val shouldEnable = isRead || isCompleted

        timeBar.setEnabled(shouldEnable)
        // The overlay is optional in the layout; without it, only the time bar's enabled state
        // applies.
        if (realSeekBar != null) {
            realSeekBar.visibility = if (shouldEnable) View.GONE else View.VISIBLE
            if (!shouldEnable) {
                // Returning true consumes every touch on the overlay while seeking is locked.
                realSeekBar.setOnTouchListener { _, _ -> true }
            } else {
                realSeekBar.setOnTouchListener(null)
            }
        }
    }

    companion object {
        private val TAG: String = CustomCourseVideoFullScreenActivity::class.java.simpleName

    }
}
