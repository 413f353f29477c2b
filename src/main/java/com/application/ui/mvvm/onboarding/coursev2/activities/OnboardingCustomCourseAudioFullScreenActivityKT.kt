/*
 * Plays one audio file full screen with MediaPlayer, from the local path when that file exists and
 * otherwise from the link while the file downloads. onCreate reads the intent extras and starts
 * playback, and each tap on the image toggles play and pause. The current position is kept in the
 * app component's audio seek position, where -1 means no stored position. A worker thread advances
 * savedProgress once a second and posts seek bar updates to the UI thread, and it stops advancing
 * while PauseLock is paused. onPause releases the player and onResume rebuilds it. When a training
 * item finishes, it is marked read and reported, and the next button appears if more items follow.
 */
package com.application.ui.mvvm.onboarding.coursev2.activities

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.application.beans.Actions
import com.application.beans.Course
import com.application.beans.LanguagesKeySet
import com.application.beans.MixPanel
import com.application.ui.activity.BaseFontActivity
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase
import com.application.ui.view.DiscreteSeekBar
import com.application.utils.ApplicationLoader
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivityAudioFullscreenBinding
import `in`.dortevex.core.databinding.ToolbarPlainNextBinding
import java.io.File
import java.util.Date
import kotlinx.coroutines.launch
import unnamed.EdgeToEdgeHelper
import unnamed.AppDatabaseProvider
import unnamed.ActivityUtils
import unnamed.BroadcastStatsReporter
import unnamed.AppUtils
import androidx.core.content.FileProvider
import unnamed.CourseNavigator
import androidx.core.content.ContextCompat
import unnamed.FileDownloadTask
import unnamed.AnalyticsTracker
import androidx.core.app.ActivityCompat
import unnamed.Logger

class OnboardingCustomCourseAudioFullScreenActivityKT : BaseFontActivity() {

    /* ================= CONSTANTS ================= */

    companion object {
        /**
         * Used as the log tag and passed to FileDownloadTask.
         */
        @JvmField
        val TAG: String = OnboardingCustomCourseAudioFullScreenActivityKT::class.java.simpleName
    }

    /* ================= PLAYER ================= */

    private var player: MediaPlayer? = null
    /**
     * Worker started by startProgressTimer. It is interrupted before a new one starts, in
     * resetPlayback and in onDestroy, so it stops posting updates.
     */
    private var progressThread: Thread? = null
    /**
     * Shared with the progress thread, which advances only while it is not paused. The pause paths
     * of togglePlayback and releasePlayer set it, and the resume paths clear it.
     */
    private val pauseLock = PauseLock()
    /**
     * Mirrors the play or pause icon on the image view. togglePlayback uses it to choose which
     * branch to run.
     */
    private var playing = false
    /**
     * Set by releasePlayer from playing before the player is freed. resumePlayback restarts
     * playback automatically only when it is true.
     */
    private var resumeOnReturn = false

    /* ================= DATA ================= */

    private var launchIntent: Intent? = null
    private var fileId: String? = null
    private var courseId: String? = null
    private var category: String? = null
    private var filePath: String? = null
    private var fileSize: String? = null
    private var fileLink: String? = null
    private var moduleId: String? = null
    private var courseDetail: CourseDetailData? = null
    private var courseList: ArrayList<Course>? = null
    private var flashcardList: ArrayList<Course>? = null
    /**
     * Index of this item in courseList. It is -1 when the "position" extra is missing, and it
     * stays 0 for categories that do not load the list.
     */
    private var position = 0
    private var seekTimeView: AppCompatTextView? = null
    /**
     * Set true in resumePlayback. releasePlayer takes its pause-and-remember path only while this
     * is true and the local file exists.
     */
    private var playbackAllowed = true
    private var fromTraining = false

    /**
     * Passed unchanged to CourseNavigator for the next item. readIntentExtras replaces both lists
     * with the intent extras, which may be null.
     */
    private var questions: ArrayList<Parcelable>? = ArrayList()
    private var feedbacks: ArrayList<Parcelable>? = ArrayList()
    private var timeLimit = 0
    private var passingPoints = 0

    /* ================= VIEW BINDING ================= */

    private lateinit var binding: ActivityAudioFullscreenBinding
    private lateinit var toolbarBinding: ToolbarPlainNextBinding
    private var toolbar: Toolbar? = null
    private var titleView: AppCompatTextView? = null

    /* ================= STATE ================= */

    private var fromNotification = false
    /**
     * The database is looked up only on the first getDatabase call, which happens when
     * markFileAsViewed runs.
     */
    private val databaseLazy = lazy { createDatabase() }
    /**
     * Taken from the "IsRead" extra. The seek bar is shown and accepts drags only when this is
     * true.
     */
    private var alreadyRead = false
    private var resumeEnabled = true

    // Player state
    private var savedProgress = 0
    /**
     * Length of the track in milliseconds, read in onPrepared. It is also the seek bar maximum.
     */
    private var duration = 0
    private var handler: Handler? = null
    /**
     * Wall-clock marks used by togglePlayback to add up listening time. For example, a start at
     * 10,000 and a pause at 14,000 add 4,000 to elapsedMillis.
     */
    private var playStartMillis: Long = 0
    private var pauseMillis: Long = 0
    private var elapsedMillis: Long = 0
    /**
     * Set on every start. The next pause then replaces the wall-clock sum with the player's real
     * position.
     */
    private var seekPending = false
    private var hideSeekBar = false

    /* ================= LIFECYCLE ================= */

    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding must be inflated before setContentView. seekTimeView must be found before
        // readIntentExtras, because startPlayback inside it reaches setupClickListeners, which
        // dereferences seekTimeView.
        super.onCreate(savedInstanceState)

        // Initialize Binding
        binding = ActivityAudioFullscreenBinding.inflate(layoutInflater)
        toolbarBinding = binding.toolbar
        setContentView(binding.root)

        // Logic Initialization
        setSecurity()
        findSeekTimeView()
        // Reads the extras and, if course id and path are present, prepares the player and starts
        // it. Otherwise it finishes the activity.
        readIntentExtras()
        setupToolbar()
        requestRecordAudioPermission()
        // Runs after readIntentExtras, so the player usually exists by now and the image click
        // listener gets attached.
        initPlayerViews() // Initialize Click Listeners here

        EdgeToEdgeHelper.applyInsets(window, binding.rootLayout)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 11255 matches the request code sent by requestRecordAudioPermission.
        if (requestCode == 11255 && grantResults.isNotEmpty()) {
            val permissionResult = grantResults[0]
        }
    }

    /**
     * After onCreate the player already exists, so only playbackAllowed changes here. After
     * onPause released the player, it is rebuilt and may resume.
     */
    override fun onResume() {
        super.onResume()
        try {
            resumePlayback()
            AnalyticsTracker.trackScreen("Audio FullScreen", this)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Runs before super, so every pause frees the player and stores its position for onResume.
     */
    override fun onPause() {
        releasePlayer()
        super.onPause()
    }

    override fun onDestroy() {
        releasePlayer()
        progressThread?.interrupt()
        super.onDestroy()
    }

    /**
     * The toolbar home button closes the screen the same way as the back icon.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            ActivityUtils.finishActivity(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /* ================= PLAYER INITIALIZATION ================= */

    private fun initPlayerViews() {
        // Called from onCreate and again from startPlayback, so listeners are attached again for
        // each new player.
        setupClickListeners()
        attachCompletionListener()
        setupToolbarSeekBar()
    }

    private fun attachCompletionListener() {
        // If player is null, the !! throws and is logged, and no completion listener is set.
        try {
            player!!.setOnCompletionListener { mp -> onPlaybackCompleted(mp) }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun onPlaybackCompleted(mp: MediaPlayer?) {
        playbackFinished()
    }

    /**
     * The image toggle is wired only when a player exists. The next and back views are wired every
     * time.
     */
    private fun setupClickListeners() {
        try {
            if (player != null) {
                binding.fragmentAudioDetailImageView.setOnClickListener { v -> togglePlayback(v) }
            }
            seekTimeView!!.setOnClickListener { v -> onNextClicked(v) }
            toolbarBinding.toolbarBackIv.setOnClickListener { v -> onBackClicked(v) }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /* ================= LISTENER METHODS ================= */

    private fun togglePlayback(v: View?) {
        // The play branch seeks to the stored position and unblocks the progress thread when one
        // is stored. When none is stored (-1), it starts a fresh progress timer. The pause branch
        // stores the position for a later resume, pauses the player and thread, and adds the
        // listened span to elapsedMillis.
        try {
            if (!playing) {
                binding.fragmentAudioDetailImageView.setImageResource(R.drawable.ic_pause)
                playing = true
                // -1 is set by readIntentExtras and resetPlayback, so the first play and any play
                // after completion start a new timer instead of seeking.
                if (ApplicationLoader.getInstance().appComponent.getAudioSeekPosition() != -1) {
                    player!!.seekTo(ApplicationLoader.getInstance().appComponent.getAudioSeekPosition())
                    pauseLock.resume()
                } else {
                    startProgressTimer()
                }
                player!!.start()
                seekPending = true
                playStartMillis = System.currentTimeMillis()
            } else {
                binding.fragmentAudioDetailImageView.setImageResource(R.drawable.ic_play)
                // Stored before pausing, so resumePlayback and the next tap continue from this
                // point.
                ApplicationLoader.getInstance().appComponent.setAudioSeekPosition(player!!.currentPosition)
                playing = false
                player!!.pause()
                pauseLock.pause()
                pauseMillis = System.currentTimeMillis()
                elapsedMillis += (pauseMillis - playStartMillis)
                // Because seekPending is set on every start, this runs after any play.
                // elapsedMillis becomes the player position clamped to duration. For example, a
                // position of 95,000 with a duration of 90,000 gives 90,000.
                if (elapsedMillis > duration || seekPending) {
                    try {
                        elapsedMillis = player!!.currentPosition.toLong()
                        if (elapsedMillis > duration) elapsedMillis = duration.toLong()
                    } catch (e: Exception) {
                        Logger.error(TAG, e)
                        // If the position cannot be read, the full duration is used as the elapsed
                        // time.
                        elapsedMillis = duration.toLong()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun onNextClicked(v: View?) {
        try {
            // Acts only for the training category with a loaded list and a known position.
            if (category.equals("training", true) && position != -1 && courseList != null && courseList!!.size > 0) {
                // With 3 items at position 1, item 2 is opened. At position 2 there is no next
                // item, so the screen closes.
                if (courseList!!.size > position + 1) {
                    CourseNavigator.getInstance(this, courseDetail, courseList, flashcardList, position + 1, moduleId, questions, feedbacks, timeLimit, passingPoints, fromNotification)
                        .openCurrentItem()
                } else {
                    finish()
                    ActivityUtils.finishActivity(this)
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun onBackClicked(v: View?) {
        finish()
        ActivityUtils.finishActivity(this)
    }

    /* ================= CORE LOGIC ================= */

    private fun setupToolbarSeekBar() {
        // The drag listener is attached only when the item was already read, so first-time
        // listeners cannot skip ahead.
        try {
            if (alreadyRead) {
                binding.fragmentAudioFullDetailSeekBar.visibility = View.VISIBLE
                binding.fragmentAudioFullDetailSeekBar.setOnProgressChangeListener(object :
                    DiscreteSeekBar.OnProgressChangeListener {
                    override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                        // Only user drags seek the player. Updating savedProgress lets the
                        // progress thread continue counting from the new point.
                        if (fromUser) {
                            try {
                                player!!.seekTo(value)
                                setSavedProgress(value)
                            } catch (e: Exception) { Logger.error(TAG, e) }
                        }
                    }
                    override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {}
                    override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {}
                })
            } else {
                binding.fragmentAudioFullDetailSeekBar.visibility = View.GONE
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Launched in lifecycleScope from playbackFinished. It updates the read flag and last-viewed
     * time in the local database, sends view statistics and analytics events, then marks the list
     * item read. A non-numeric id makes toInt throw, which is logged and skips all remaining
     * steps.
     */
    private suspend fun markFileAsViewed() {
        try {
            val courseList = courseList ?: return
            val database = getDatabase()
            val contentDao = database.getContentDao()
            val parsedFileId = courseList[position].getmFileID().toInt()
            contentDao.updateReadStatus(parsedFileId, true)
            var broadcastId = 0
            // The broadcast id comes from the "id" extra when present, else from the current list
            // item. A result of 0 skips the last-viewed update.
            if (courseId == null) {
                this.courseList?.get(position)?.getmBroadcastID()?.let {
                    broadcastId = it.toInt()
                }
            } else {
                broadcastId = courseId!!.toInt()
            }
            if (broadcastId != 0) {
                contentDao.updateLastViewedTime(broadcastId, System.currentTimeMillis())
            }
            // Statistics are sent only when validViewCall accepts the item's current read flag.
            // That flag is set true at the end of this method.
            if (validViewCall(courseList[position].isRead)) {
                // Milliseconds divided by 1000 give whole seconds. For example, 12,345 ms becomes
                // 12.
                val currentTimeStamp = Date().time / 1000
                BroadcastStatsReporter.updateStatistics(courseList[position].getmFileID(), Actions.getInstance().view, currentTimeStamp.toString(), courseList[position].getmBroadcastID(), courseList[position].getmModuleID())
            }

            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().actionPerformed(
                    fileId + "File Viewed Completely",
                    null, null, null, "", fileId,
                    "audio", AppUtils.getTimeFromMilliSeconds(duration.toLong()),
                    null, null, null, null, courseDetail?.title,
                    AppUtils.getModuleKey(moduleId), null)

                MixPanel.getInstance().file_click_event(
                    "audio",
                    AppUtils.getModuleKey(moduleId),
                    courseDetail?.title,
                    "File Viewed Completely"
                )
            }
            courseList[position].isRead = true
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun createDatabase(): AppDatabase {
        return AppDatabaseProvider.getInstance(getApplication()).getDatabase()
    }

    /**
     * Shown from onPlayerError. Confirming deletes the local copy and downloads it again.
     */
    private fun showErrorDialog() {
        try {
            val alert = androidx.appcompat.app.AlertDialog.Builder(this)
            alert.setTitle(resources.getString(R.string.xmlString_error))
            alert.setMessage(resources.getString(R.string.xmlString_unsupported_file_deleteDownload))
            alert.setCancelable(true)
            alert.setPositiveButton(resources.getString(R.string.xmlString_ok)) { dialog, which -> onDeleteConfirmed(dialog, which) }
            alert.show()
        } catch (e: Exception) { Logger.error(TAG, e) }
    }

    private fun onDeleteConfirmed(dialog: DialogInterface?, which: Int) {
        try {
            dialog!!.dismiss()
            // A null filePath makes File throw. The error is logged and no download starts.
            AppUtils.deleteRecursive(File(filePath))
            downloadAudioFile()
        } catch (e: Exception) { Logger.error(TAG, e) }
    }

    private fun requestRecordAudioPermission() {
        try {
            val checkStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
            if (checkStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // The request code 11255 is matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 11255)
            }
        } catch (e: Exception) { Logger.error(TAG, e) }
    }

    private fun releasePlayer() {
        try {
            // When the file is missing, playback was streamed from the link, so the player is only
            // stopped and freed without storing a position.
            if (playbackAllowed && checkIfFileExists(filePath)) {
                // While playing, the click runs the same toggle as a user tap. That stores the
                // current position in settings and pauses the player before it is stopped and
                // released.
                resumeOnReturn = playing
                if (playing) binding.fragmentAudioDetailImageView.performClick()
                // The player becomes null here, which makes resumePlayback and updateProgressUi
                // rebuild it later. Pausing the lock makes the progress thread stop advancing.
                player?.let {
                    it.stop()
                    it.release()
                    player = null
                    binding.fragmentAudioDetailImageView.setImageResource(R.drawable.ic_play)
                    playing = false
                    pauseLock.pause()
                }
            } else {
                player?.let {
                    it.stop()
                    it.release()
                    player = null
                }
            }
        } catch (e: Exception) { Logger.error(TAG, e) }
    }

    /**
     * Does nothing when offline. A null or non-numeric fileSize throws inside the try and is
     * logged.
     */
    private fun downloadAudioFile() {
        try {
            if (AppUtils.isNetworkConnected()) {
                val fileDownloadTask = FileDownloadTask(this, false, false, fileLink, filePath, 2, fileSize!!.toLong(), TAG)
                fileDownloadTask.execute()
                fileDownloadTask.setOnDownloadCompleteListener { success: Boolean, downloadedPath: String? ->
                    if (success) {
                        if (!TextUtils.isEmpty(filePath)) {
                            filePath = downloadedPath
                            startPlayback()
                        } else {
                            ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(resources.getString(R.string.xmlString_download_dot)))
                        }
                    }
                }
            }
        } catch (e: Exception) { Logger.error(TAG, e) }
    }

    private fun getDatabase(): AppDatabase = databaseLazy.value

    private fun readIntentExtras() {
        launchIntent = intent
        if (launchIntent != null) {
            try {
                courseId = launchIntent!!.getStringExtra("id")
                // Prefixing "" turns a missing extra into the text "null", so category itself is
                // never null.
                category = "" + launchIntent!!.getStringExtra("category")
                alreadyRead = launchIntent!!.getBooleanExtra("IsRead", false)
                hideSeekBar = launchIntent!!.getBooleanExtra("ishideseekbar", false)
                filePath = launchIntent!!.getStringExtra("path")
                fileLink = launchIntent!!.getStringExtra("filelink")
                fileSize = launchIntent!!.getStringExtra("filesize")
                savedProgress = launchIntent!!.getIntExtra("time", 0)
                resumeEnabled = launchIntent!!.getBooleanExtra("resume_functionality", true)

                if (launchIntent!!.hasExtra("fileid")) {
                    fileId = launchIntent!!.getStringExtra("fileid")
                }
                if (launchIntent!!.hasExtra("universal_object")) {
                    courseDetail = launchIntent!!.getParcelableExtra("universal_object")
                }
                if (launchIntent!!.hasExtra("moduleId")) {
                    moduleId = launchIntent!!.getStringExtra("moduleId")
                }

                questions = launchIntent!!.getParcelableArrayListExtra("Question")
                feedbacks = launchIntent!!.getParcelableArrayListExtra("feedback")
                timeLimit = launchIntent!!.getIntExtra("TimeLimit", 0)
                passingPoints = launchIntent!!.getIntExtra("PassingPoints", 0)
                fromNotification = intent.getBooleanExtra("isFromNotification", false)

                // Clearing the stored position first makes the automatic first play start a new
                // progress timer rather than seeking to a stale position.
                if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(filePath)) {
                    ApplicationLoader.getInstance().appComponent.setAudioSeekPosition(-1)
                    startPlayback()
                } else {
                    finish()
                    ActivityUtils.finishActivity(this)
                }

                // The course list is read after startPlayback has already run. It is needed only
                // later, when playback finishes or next is tapped.
                if (category.equals("training", true) || category.equals("QuestionBank", true)) {
                    courseList = launchIntent!!.getParcelableArrayListExtra("course")
                    flashcardList = launchIntent!!.getParcelableArrayListExtra("course_flashcards")
                    position = launchIntent!!.getIntExtra("position", -1)
                    fromTraining = isFromTraining(category) == 1
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
                finish()
                ActivityUtils.finishActivity(this)
            }
        }
        // Repeats the visibility rule after the extras have been read, including when reading them
        // failed.
        if (!alreadyRead) {
            binding.fragmentAudioFullDetailSeekBar.visibility = View.GONE
        } else {
            binding.fragmentAudioFullDetailSeekBar.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a fresh player for the local file if it exists, otherwise for the remote link. The
     * previous player is released first. It then logs the "File Opened" analytics event.
     */
    private fun preparePlayer(filepath: String?, filelink: String?) {
        try {
            val mPathUri: Uri
            if (checkIfFileExists(filepath)) {
                // On Nougat and later the local file is exposed through a FileProvider content URI
                // instead of a raw path.
                mPathUri = if (ActivityUtils.isNougatOrLater()) {
                    FileProvider.getUriForFile(this, "com.example.courseapp", File(filepath!!))
                } else {
                    Uri.parse(filepath)
                }
            } else {
                mPathUri = Uri.parse(filelink)
            }
            Logger.info(TAG, mPathUri.toString() + "     ... Audio mPathUri")
            player?.release()
            // MediaPlayer.create returns null when it cannot open the URI. The let block then
            // skips all setup and player stays null.
            player = MediaPlayer.create(this, mPathUri)
            player?.let {
                // The music stream type is set only for the remote link.
                if (!checkIfFileExists(filepath)) it.setAudioStreamType(AudioManager.STREAM_MUSIC)
                it.isLooping = false
                // MediaPlayer.create returns the player prepared, so its values are set here.
                onPrepared(it, it)
                it.setOnErrorListener { mp, what, extra -> onPlayerError(mp, what, extra) }
                attachCompletionListener()
            }

            try {
                if (MixPanel.getInstance() != null) {
                    // courseDetail!! throws when the "universal_object" extra was missing. The
                    // inner catch then skips only the analytics.
                    MixPanel.getInstance().actionPerformed(
                        fileId + "File Opened", null, null, null, "",
                        fileId, "audio", "00:00:00", null, null, null, null,
                        courseDetail!!.title, AppUtils.getModuleKey(moduleId), null
                    )
                    MixPanel.getInstance().file_click_event(
                        "audio", AppUtils.getModuleKey(moduleId), courseDetail!!.title, "File Opened"
                    )
                }
            } catch (e: Exception) { Logger.error(TAG, e) }

        } catch (e: Exception) { Logger.error(TAG, e) }
    }

    /**
     * Sets the seek bar range to 0..duration in milliseconds and resets both time labels. For
     * example, a 90,000 ms track shows " /  " followed by its formatted length.
     */
    private fun onPrepared(mediaPlayer: MediaPlayer, mp: MediaPlayer?) {
        try {
            duration = mediaPlayer.duration
            binding.fragmentAudioFullDetailSeekBar.setMin(0)
            binding.fragmentAudioFullDetailSeekBar.setMax(duration)
            binding.fragmentAudioDetailSeekBarTv.setText(AppUtils.getTimeFromMilliSeconds(0L))
            binding.fragmentAudioDetailTotalTv.setText(" /  " + AppUtils.getTimeFromMilliSeconds(duration.toLong()))
            playing = false
            binding.fragmentAudioFullDetailSeekBar.setNumericTransformer(SeekTimeFormatter())
        } catch (e: Exception) { Logger.error(TAG, e) }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call the completion
     * listener.
     */
    private fun onPlayerError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        showErrorDialog()
        return true
    }

    private fun setupToolbar() {
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        titleView = findViewById<AppCompatTextView>(R.id.toolbar_title)
        toolbar!!.title = ""
        titleView!!.setTextColor(resources.getColor(R.color.white))
        toolbar!!.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        setSupportActionBar(toolbar)
    }

    /**
     * next_tv is used as the next button in setupClickListeners and playbackFinished.
     */
    private fun findSeekTimeView() {
        try {
            seekTimeView = findViewById<AppCompatTextView>(R.id.next_tv)
        } catch (e: Exception) { Logger.error(TAG, e) }
    }

    /**
     * Resets the play state unless the player loops, which preparePlayer turns off. For training
     * items with a known position, it marks the item viewed, shows the full length in the label,
     * and reveals the next button when more items follow.
     */
    private fun playbackFinished() {
        try {
            if (!player!!.isLooping) resetPlayback()
            if (category.equals("training", true)) {
                if (courseList != null && courseList!!.size > 0 && (position != -1)) {
                    lifecycleScope.launch { markFileAsViewed() }
                    binding.fragmentAudioDetailSeekBarTv.setText(AppUtils.getTimeFromMilliSeconds(player!!.duration.toLong()))
                    if (courseList!!.size > (position + 1)) {
                        seekTimeView!!.visibility = View.VISIBLE
                        seekTimeView!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.circular_button_teal))
                        seekTimeView!!.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                }
            }
        } catch (e: Exception) { Logger.error(TAG, e) }
    }

    /**
     * Only rebuilds a player that was released. An existing player is left as it is.
     */
    private fun resumePlayback() {
        try {
            playbackAllowed = true
            if (player == null) {
                preparePlayer(filePath, fileLink)
                // After the player is rebuilt, it resumes from the stored position if it was
                // playing at the pause. Otherwise it waits for a tap.
                if (resumeOnReturn && ApplicationLoader.getInstance().appComponent.getAudioSeekPosition() != -1) {
                    player!!.seekTo(ApplicationLoader.getInstance().appComponent.getAudioSeekPosition())
                    pauseLock.resume()
                    player!!.start()
                    binding.fragmentAudioDetailImageView.setImageResource(R.drawable.ic_pause)
                    playing = true
                }
            }
        } catch (e: Exception) { Logger.error(TAG, e) }
    }

    /**
     * Stops the progress thread and zeroes the counters. Clearing the stored position to -1 makes
     * the next tap start a new timer from the beginning.
     */
    private fun resetPlayback() {
        try {
            binding.fragmentAudioDetailImageView.setImageResource(R.drawable.ic_play)
            progressThread?.interrupt()
            savedProgress = 0
            playing = false
            binding.fragmentAudioFullDetailSeekBar.setProgress(0)
            ApplicationLoader.getInstance().appComponent.setAudioSeekPosition(-1)
            pauseMillis = System.currentTimeMillis()
            elapsedMillis = 0
        } catch (e: Exception) { Logger.error(TAG, e) }
    }

    // Advances the progress once a second on a worker thread while playback is not paused
    private fun startProgressTimer() {
        // Handler() binds to the calling thread's looper. The callers run on the UI thread, so
        // posted updates run there.
        handler = Handler()
        val runnable = Runnable { postProgressUpdate() }
        // Stops any earlier thread so only one thread advances savedProgress.
        progressThread?.interrupt()
        progressThread = Thread(object : Runnable {
            override fun run() {
                synchronized(this) {
                    // With a duration of 3,500 and progress starting at 0, updates are posted at
                    // 0, 1,000, 2,000 and 3,000. At 4,000 the loop ends.
                    while (getSavedProgress() <= getDuration() && !Thread.currentThread().isInterrupted) {
                        if (!pauseLock.isPaused()) {
                            getHandler()!!.post(runnable)
                            setSavedProgress(getSavedProgress() + 1000)
                            // An interrupt during sleep ends the thread.
                            try { Thread.sleep(1000) } catch (e: InterruptedException) { Logger.error(TAG, e); return }
                        }
                    }
                }
            }
        })
        progressThread!!.start()
    }

    /**
     * Runs from the handler post and hops to the UI thread again before touching views.
     */
    private fun postProgressUpdate() {
        try {
            runOnUiThread { updateProgressUi() }
        } catch (e: Exception) { Logger.error(TAG, e) }
    }

    /**
     * The seek bar shows the savedProgress counter, while the label shows the player's real
     * position. If the player was released, it is rebuilt instead.
     */
    private fun updateProgressUi() {
        if (player != null) {
            try {
                binding.fragmentAudioFullDetailSeekBar.setProgress(savedProgress)
                binding.fragmentAudioDetailSeekBarTv.setText(AppUtils.getTimeFromMilliSeconds(player!!.currentPosition.toLong()))
            } catch (e: Exception) { Logger.error(TAG, e) }
        } else {
            resumePlayback()
        }
    }

    /**
     * When the local file exists, it prepares the player, wires the views and clicks the image to
     * start playing at once. Otherwise, if a link exists, it plays from the link while downloading
     * the file.
     */
    private fun startPlayback() {
        try {
            if (checkIfFileExists(filePath)) {
                if (!TextUtils.isEmpty(filePath)) {
                    preparePlayer(filePath, fileLink)
                    initPlayerViews()
                    binding.fragmentAudioDetailImageView.isEnabled = true
                    binding.fragmentAudioDetailImageView.performClick()
                } else {
                    downloadAudioFile()
                }
            } else {
                if (!TextUtils.isEmpty(fileLink)) {
                    preparePlayer(filePath, fileLink)
                    downloadAudioFile()
                }
            }
        } catch (e: Exception) { Logger.error(TAG, e) }
    }

    /* ================= GETTER/SETTERS ================= */

    fun setSavedProgress(savedProgress: Int) { this.savedProgress = savedProgress }
    fun getHandler(): Handler? = handler
    fun getSavedProgress(): Int = savedProgress
    fun getDuration(): Int = duration

    /**
     * Because useStringTransform returns true, the seek bar bubble shows the value as a time
     * string. transformToString treats the value as milliseconds.
     */
    class SeekTimeFormatter : DiscreteSeekBar.NumericTransformer() {
        /**
         * For example, transform(30) returns 3,000.
         */
        override fun transform(value: Int): Int = value * 100
        override fun transformToString(value: Int): String = AppUtils.getTimeFromMilliSeconds(value.toLong())
        override fun useStringTransform(): Boolean = true
    }

    /**
     * pause and resume are synchronized. isPaused reads the volatile flag without a lock, so the
     * progress thread still sees the latest value.
     */
    private class PauseLock {
        @Volatile private var paused = false
        @Synchronized
        fun pause() { paused = true }
        @Synchronized
        fun resume() { paused = false; (this as Object).notifyAll() }
        fun isPaused(): Boolean = paused
    }
}
