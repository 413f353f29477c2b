/*
 * Plays one audio item full screen, either from a local file or by streaming its link while the
 * file downloads, and reports views to analytics. Creation reads the intent extras, builds the
 * player through loadMedia and preparePlayer, and then wires the play toggle, seek bar and next
 * button. A background progress thread adds one second to currentPosition each second and pushes
 * it to the seek bar; PlaybackGate pauses that thread while the audio is paused. The last play
 * position is kept in the app component's audioPlayPosition, where -1 means none. Every onPause
 * releases the player, and onResume rebuilds it through resumePlayback. On completion in training
 * mode, the item is marked viewed and the next button is shown.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities

import android.Manifest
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
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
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
import unnamed.ActivityUtils
import unnamed.AnalyticsTracker
import unnamed.AppDatabaseProvider
import unnamed.AppUtils
import unnamed.BroadcastStatsReporter
import androidx.core.content.ContextCompat
import unnamed.CustomCourseNavigator
import unnamed.EdgeToEdgeHelper
import unnamed.FileDownloadTask
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import unnamed.Logger
import androidx.core.app.ActivityCompat

class CustomCourseAudioFullScreenActivityKT : BaseFontActivity() {

    private lateinit var binding : ActivityAudioFullscreenBinding
    private lateinit var toolbarBinding : ToolbarPlainNextBinding

    /**
     * Opened only on first use, which happens when markFileViewed runs after a training item
     * completes.
     */
    private val database: AppDatabase by lazy {
        AppDatabaseProvider.getInstance(application).database
    }
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Local path of the audio. It can be replaced by the path that downloadFile reports, and it is
     * deleted when the error dialog is confirmed.
     */
    var filePath: String? = null
    private var intent: Intent? = null
    private var progressThread: Thread? = null
    private var fileId: String? = null
    private var courseId: String? = null
    private var category: String? = null
    private var course: ArrayList<Course>? = null
    /**
     * Index of this item in course. It is -1 when the intent has no position, and that value turns
     * off both next-item navigation and view marking.
     */
    private var position: Int = 0
    private var isTrainingMode: Boolean = false
    private var nextButton: AppCompatTextView? = null
    var fileLink: String? = null
    var isRead: Boolean = false

    /**
     * Length of the track in milliseconds, set once the player is prepared. It also bounds the
     * progress thread's loop.
     */
    var duration: Int = 0
    var handler: Handler? = null
    private var startTime: Long = 0L
    private var pauseTime: Long = 0L
    private var playedTime: Long = 0
    /**
     * Written by the progress thread and by the main thread. Increments and seek writes both hold
     * the playbackGate lock, and volatile makes each write visible to the other thread.
     */
    @Volatile var currentPosition: Int = 0
    private var playStarted: Boolean = false
    private var fileSize: String? = null
    private var isSeekBarHidden: Boolean = false
    /**
     * Its enabled flag means paused: when it is set, the progress thread blocks instead of
     * counting.
     */
    private val playbackGate = PlaybackGate()
    private var resumeEnabled: Boolean = true
    private var isPlaying: Boolean = false
    /**
     * Set by releasePlayer to whether audio was playing, so that resumePlayback restarts playback
     * only in that case.
     */
    private var resumeOnReturn = false
    private var isResuming = true
    private  var  moduleId : String ?= null
    private var courseDetail : CourseDetailData?= null

    var timeLimit: Int = 0
    var passingPoints: Int = 0
    var questions : ArrayList<Parcelable>?= ArrayList()
    var feedbacks : ArrayList<Parcelable>?= ArrayList()
    var flashcardList:  ArrayList<Parcelable>?= null
    var toolbar: Toolbar? = null
    var toolbar_title: AppCompatTextView? = null
    var toolbar_image: ImageView? = null
    var source: String = ""
    var fromNotification :Boolean = false

    companion object {
        private val TAG: String = CustomCourseAudioFullScreenActivityKT::class.java.simpleName
    }


    //initilizing all the click listeners
    private fun setupClickListeners() {
        try {
            if (mediaPlayer != null) {
                // Play/pause toggle. Starting plays either from a stored position by waking the
                // existing progress thread, or from scratch with a new thread. Pausing stores the
                // position and parks the thread.
                binding.fragmentAudioDetailImageView.setOnClickListener {
                    try {
                        if (!isPlaying) {
                            binding.fragmentAudioDetailImageView.setImageResource(R.drawable.ic_exo_controls_pause_circle)
                            isPlaying = true
                            // A stored position means an earlier pause, so the progress thread
                            // already exists and only needs to be woken by disable().
                            if (ApplicationLoader.getInstance().getAppComponent().audioPlayPosition != -1) {
                                mediaPlayer!!.seekTo(ApplicationLoader.getInstance().getAppComponent().audioPlayPosition)
                                playbackGate.disable()
                            } else
                                startProgressThread()
                            mediaPlayer!!.start()
                            playStarted = true
                            startTime = System.currentTimeMillis()
                        } else {
                            binding.fragmentAudioDetailImageView.setImageResource(R.drawable.ic_play_arrow_white_24dp)
                            // Stored before pausing so that a later tap, or resumePlayback after
                            // the player is rebuilt, can seek back to this position.
                            ApplicationLoader.getInstance().getAppComponent().setAudioPlayPosition(mediaPlayer!!.currentPosition)
                            isPlaying = false
                            mediaPlayer!!.pause()

                            playbackGate.enable()
                            pauseTime = System.currentTimeMillis()

                            // After any start, playStarted is true, so the elapsed-time sum below
                            // is replaced by the player's own position. For example, position
                            // 45000 with duration 40000 is clamped to 40000.
                            playedTime += pauseTime - startTime

                            if (playedTime > duration|| playStarted) {
                                try {
                                    playedTime = mediaPlayer!!.currentPosition.toLong()
                                    if (playedTime > duration) {
                                        playedTime = duration.toLong()
                                    }
                                } catch (e: Exception) {
                                    Logger.error(TAG, e)
                                    playedTime = duration.toLong()
                                }

                            }
                        }

                    } catch (e: Exception) {
                        Logger.error(TAG, e)
                    }
                }
            }
            // Acts only in training with a valid position. With 3 items at position 1, it opens
            // item 2 through the navigator; at position 2, 3 > 3 is false, so the screen closes.
            nextButton!!.setOnClickListener {
                try {
                    if (category.equals("training", ignoreCase = true) && position != -1) {
                        if (course != null && course!!.size > 0) {
                            val size = course!!.size
                            if (size > position + 1){
                                var navigator = CustomCourseNavigator.obtainInstance(this, courseDetail, course, flashcardList, position+1, moduleId, questions, feedbacks, timeLimit, passingPoints, source, fromNotification)
                                navigator.openCourseItem()

                            } else {
                                finish()
                                ActivityUtils.finishWithTransition(this)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
            }

            toolbarBinding.toolbarBackIv.setOnClickListener {
                finish()
                ActivityUtils.finishWithTransition(this)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    //updating audio value on seekbar
    private fun setupSeekBar() {
        try {
            // Dragging is allowed only for items that are already read. Otherwise the bar is
            // hidden, both here and in readIntentExtras.
            if (isRead) {
                binding.fragmentAudioFullDetailSeekBar.visibility = View.VISIBLE
                binding.fragmentAudioFullDetailSeekBar.setOnProgressChangeListener(object :
                    DiscreteSeekBar.OnProgressChangeListener {
                    override fun onProgressChanged(
                        seekBar: DiscreteSeekBar,
                        value: Int,
                        fromUser: Boolean
                    ) {
                        if (fromUser) {
                            try {
                                mediaPlayer!!.seekTo(value)
                                // Moves the progress counter to the dragged value so the thread
                                // keeps counting from the new point rather than the old one.
                                synchronized(playbackGate) { currentPosition = value }
                            } catch (e: Exception) {
                                Logger.error(TAG, e)
                            }

                        }
                    }

                    override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

                    }

                    override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

                    }
                })
            } else {
                binding.fragmentAudioFullDetailSeekBar.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

    }


    //setting up player controls and seekbar
    private fun setupPlayer() {
        // Called from onCreate and again from loadMedia. Each setter replaces the previous
        // listener, so repeat calls do not stack handlers.
        setupClickListeners()
        setupCompletionListener()
        setupSeekBar()
    }

    //Showing error dialog if audio is broken
    private  fun showErrorDialog()
    {
        try {
            val builder = androidx.appcompat.app.AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.app_name))
            builder.setMessage(resources.getString(R.string.Oops_longer_available_on_Dortevex))
            builder.setCancelable(true)
            // Confirming deletes the local copy and downloads it again. A successful download goes
            // back through loadMedia.
            builder.setPositiveButton(resources.getString(R.string.cab_done)) { dialog, _ ->
                try {
                    dialog.dismiss()
                    AppUtils.deleteRecursive(File(filePath))
                    downloadFile()
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
            }
            builder.show()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    //requesting audio permission
    private fun requestAudioPermission() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    11255)

            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

    }

    //release mediaplayer
    private fun releasePlayer() {
        try {
            // Only a player built from an existing local file records resumeOnReturn. A streaming
            // player is simply stopped and dropped.
            val fileExists = checkIfFileExists(filePath)
            if (fileExists) {
                // When the file exists and audio is playing, the play/pause toggle runs first.
                // This pauses it and stores the position in audioPlayPosition, which
                // resumePlayback later seeks to.
                resumeOnReturn = isPlaying
                if (isPlaying) binding.fragmentAudioDetailImageView.performClick()
                if (mediaPlayer != null) {
                    mediaPlayer!!.stop()
                    mediaPlayer!!.release()
                    mediaPlayer = null
                    binding.fragmentAudioDetailImageView.setImageResource(R.drawable.ic_play_arrow_white_24dp)
                    isPlaying = false
                    // Parks the progress thread until playback restarts and disable() wakes it.
                    playbackGate.enable()
                }
            } else if (mediaPlayer != null) {
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
                mediaPlayer = null
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

    }

    //downloading file if not present into local
    private fun downloadFile(){
        try{
            if(AppUtils.isNetworkConnected()) {
                // Throws when the size extra is missing or not numeric. The catch below then ends
                // the download attempt with only a log entry.
                val size: Long = fileSize!!.toLong()
                val task = FileDownloadTask(this, false, false, fileLink, filePath, 2, size, TAG)
                task.execute()
                // On success with a path, playback restarts from the downloaded file, and
                // loadMedia then starts it playing. An unsuccessful download triggers nothing
                // here.
                task.setOnDownloadListener { isSuccessful, path ->
                    if (isSuccessful) {
                        if (!TextUtils.isEmpty(path)) {
                            filePath = path
                            loadMedia()
                        } else ActivityUtils.showMessage(
                            this@CustomCourseAudioFullScreenActivityKT, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(resources.getString(
                                R.string.app_please_download_again_by_clicking_download))
                        )
                    }
                }
            }
        } catch (e: Exception){
            Logger.error(TAG, e)
        }
    }

    //reading data received from previous screen
    private fun readIntentExtras() {
        intent = getIntent()
        if (intent != null) {
            try {
                courseId = intent!!.getStringExtra("id")
                // Concatenating with a null extra gives the text "null", so category is never null
                // and the equals checks below are safe to call.
                category = "" + intent!!.getStringExtra("category")
                isRead = intent!!.getBooleanExtra("IsRead", false)
                isSeekBarHidden = intent!!.getBooleanExtra("ishideseekbar", false)
                filePath = intent!!.getStringExtra("path")
                fileLink = intent!!.getStringExtra("filelink")
                fileSize = intent!!.getStringExtra("filesize")
                currentPosition = intent!!.getIntExtra("time", 0)
                resumeEnabled = intent!!.getBooleanExtra("resume_functionality", true)

                if (this.getIntent().hasExtra("Source")) {
                    this.source = this.getIntent().getStringExtra("Source") ?: ""
                }

                if (intent!!.hasExtra("fileid"))
                    fileId = intent!!.getStringExtra("fileid")

                if (intent!!.hasExtra("universal_object")) {
                    courseDetail = intent!!.getParcelableExtra("universal_object")
                }

                if (intent!!.hasExtra("moduleId")) {
                    moduleId = intent!!.getStringExtra("moduleId")
                }

                questions = intent!!.getParcelableArrayListExtra("Question")
                feedbacks = intent!!.getParcelableArrayListExtra("feedback")
                timeLimit = intent!!.getIntExtra("TimeLimit",0)
                passingPoints = intent!!.getIntExtra("PassingPoints",0)
                fromNotification = this.getIntent().getBooleanExtra("isFromNotification", false)

                // Both the id and the path are required. Clearing audioPlayPosition first keeps a
                // position stored by an earlier screen from being sought to.
                if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(filePath)) {
                    ApplicationLoader.getInstance().getAppComponent().setAudioPlayPosition(-1)
                    loadMedia()
                } else {
                    finish()
                    ActivityUtils.finishWithTransition(this)
                }

                // The course list and position are read after loadMedia has already run, so they
                // are only available for later navigation and completion handling.
                if (category.equals("training", ignoreCase = true) || category.equals("QuestionBank", ignoreCase = true)) {
                    course = intent!!.getParcelableArrayListExtra("course")
                    flashcardList = intent!!.getParcelableArrayListExtra("course_flashcards")
                    position = intent!!.getIntExtra("position", -1)
                    isTrainingMode = isFromTraining(category) == 1
                }

            } catch (e: Exception) {
                Logger.error(TAG, e)
                finish()
                ActivityUtils.finishWithTransition(this)
            }

        }
        // Repeats the visibility rule after the try, so it also runs when the extras failed to
        // parse.
        if (!isRead) binding.fragmentAudioFullDetailSeekBar.visibility = View.GONE
        else binding.fragmentAudioFullDetailSeekBar.visibility = View.VISIBLE

    }

    //preparing audio from intent.
    private fun preparePlayer(filePath: String?, fileLink: String?) {
        try {
            // A new player replaces any earlier one, which is released so its resources are not
            // held.
            mediaPlayer?.release()
            if (filePath != null && checkIfFileExists(filePath)) {
                // From Nougat on, a file path must be shared as a content URI through
                // FileProvider. Older versions accept a plain path URI.
                val mPathUri: Uri = if (ActivityUtils.isNougatOrAbove())
                    FileProvider.getUriForFile(this, "com.example.app", File(filePath))
                else Uri.parse(filePath)
                Logger.debug(TAG,"$mPathUri     ... Audio mPathUri")
                mediaPlayer = MediaPlayer.create(this, mPathUri)
            } else {
                // Without a local file, the remote link is streamed. prepareAsync returns at once,
                // and the prepared listener fills in the duration later.
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                Logger.debug(TAG,"$fileLink     ... Audio remote URL")
                mediaPlayer?.setDataSource(fileLink)
                mediaPlayer?.prepareAsync()
            }
            // MediaPlayer.create can return null, in which case this block and all its listeners
            // are skipped.
            mediaPlayer?.let { player ->
                player.isLooping = false
                player.setOnPreparedListener {
                    try {
                        // The seek bar range is set in milliseconds: a 90000 ms track gives a max
                        // of 90000 and a total label for 90 seconds.
                        duration = player.duration
                        binding.fragmentAudioFullDetailSeekBar.setMin(0)
                        binding.fragmentAudioFullDetailSeekBar.setMax(duration)
                        binding.fragmentAudioDetailSeekBarTv.text = AppUtils.formatMillisAsClock(0)
                        binding.fragmentAudioDetailTotalTv.text = " /  " + AppUtils.formatMillisAsClock(duration.toLong())
                        isPlaying = false
                        binding.fragmentAudioFullDetailSeekBar.setNumericTransformer(NumericTransformer())
                        binding.fragmentAudioDetailImageView.isEnabled = true
                    } catch (e: Exception) {
                        Logger.error(TAG, e)
                    }
                }
                // Returning true marks the error as handled, so no completion callback follows.
                // The user is offered a re-download instead.
                player.setOnErrorListener { _, _, _ ->
                    showErrorDialog()
                    true
                }
                setupCompletionListener()
            }

            // Has its own catch so that a missing courseDetail only skips the analytics event, and
            // does not reach the outer catch that shows the error dialog.
            try {
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance()!!.actionPerformed(fileId + "File Opened", null,null,null,"", fileId, "audio", "00:00:00", null,null,null,null,
                        courseDetail!!.title, AppUtils.getModuleKey(moduleId),null)

                    MixPanel.getInstance()!!.file_click_event(
                        "audio", AppUtils.getModuleKey(moduleId),
                        courseDetail!!.title,"File Opened")
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }

        } catch (e: Exception) {
            Logger.error(TAG, e)
            showErrorDialog()
        }

    }

    //calling the oncreate method for rootview
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioFullscreenBinding.inflate(layoutInflater)
        toolbarBinding = binding.toolbar
        setContentView(binding.root)

        setSecurity()
        // Order matters. The next button must exist before setupClickListeners uses it. The extras
        // must be read before the toolbar is set, because the title uses moduleId. The player must
        // exist before setupPlayer, which attaches the play toggle only when mediaPlayer is not
        // null.
        initNextButton()
        readIntentExtras()
        initToolbar()
        requestAudioPermission()
        setupPlayer()
        EdgeToEdgeHelper.applyEdgeToEdge(window,binding.rootLayout)

    }

    //calling the destroy method to stop the player
    override fun onDestroy() {
        // Releasing the player first records resumeOnReturn. Interrupting then ends the progress
        // thread, whether it is sleeping or waiting on the gate.
        releasePlayer()
        progressThread?.interrupt()
        super.onDestroy()
    }

    //handling toolbar home navigation
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            ActivityUtils.finishWithTransition(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    //pausing the already playing mediaplayer
    override fun onPause() {
        // The player does not survive a pause. onResume builds a new one through resumePlayback
        // and resumes it if it was playing at the pause.
        releasePlayer()
        super.onPause()
    }

    //audio permission result needs no handling
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 11255 && grantResults.size > 0) {
            val result = grantResults[0]
        }
    }

    //calling the resume method for player.
    override fun onResume() {
        super.onResume()
        try{
            resumePlayback()
            AnalyticsTracker.trackScreen("Audio FullScreen", this)
        } catch (e : Exception){
            Logger.error(TAG, e)
        }

    }

    private fun setupCompletionListener(){
        try{
            // Throws when no player was created. The catch then leaves completion unhandled.
            mediaPlayer!!.setOnCompletionListener { handleCompletion() }
        } catch (e : Exception){
            Logger.error(TAG, e)
        }
    }

    //setting up values on completion
    private fun handleCompletion(){
        try{
            // Looping is always turned off in preparePlayer, so each completion resets the screen
            // to the start.
            if (!mediaPlayer!!.isLooping) resetPlayback()
            if (category.equals("training", ignoreCase = true)) {
                if (course != null && course!!.size > 0 && position != -1) {
                    // Runs on the activity's lifecycle scope, so the database and reporting work
                    // is cancelled if the activity is destroyed.
                    this.lifecycleScope.launch {
                        markFileViewed()
                    }
                    binding.fragmentAudioDetailSeekBarTv.text = mediaPlayer!!.duration.let { AppUtils.formatMillisAsClock(it.toLong()) }
                    // The next button appears only when another item follows, using the same size
                    // check as the button's click handler.
                    if (course!!.size > position + 1) {
                        nextButton!!.setVisibility(View.VISIBLE)
                        nextButton!!.setBackgroundDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.round_dark_bg
                            )
                        )
                        nextButton!!.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                }
            }
        } catch (e : Exception){
            Logger.error(TAG, e)
        }
    }

    //pause flag checked by the progress thread
    inner class PlaybackGate {

        /**
         * Changed only through the synchronized methods below, which use the same monitor the
         * progress thread waits on.
         */
        var enabled: Boolean = false
            private set

        @Synchronized
        fun enable() {
            enabled = true
        }

        @Synchronized
        fun disable() {
            enabled = false
            (this as java.lang.Object).notifyAll()
        }
    }

    //setting up values on resume state
    private fun resumePlayback() {
        try {
            isResuming = true

            // Acts only after onPause has released the player. On the first onResume, onCreate has
            // usually already built one, so nothing happens here.
            if (mediaPlayer == null) {
                preparePlayer(filePath, fileLink)
                // Restarts playback from the position the toggle stored during releasePlayer.
                // Disabling the gate lets the parked progress thread count again.
                if (resumeOnReturn && ApplicationLoader.getInstance().getAppComponent().audioPlayPosition != -1) {
                    mediaPlayer!!.seekTo(ApplicationLoader.getInstance().getAppComponent().audioPlayPosition)
                    playbackGate.disable()
                    mediaPlayer!!.start()
                    binding.fragmentAudioDetailImageView.setImageResource(R.drawable.ic_exo_controls_pause_circle)
                    isPlaying = true
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

    }

    private fun resetPlayback() {
        try {
            binding.fragmentAudioDetailImageView.setImageResource(R.drawable.ic_play_arrow_white_24dp)
            // Stops the counter and clears the stored position, so the next tap starts a new
            // thread from zero.
            progressThread?.interrupt()
            currentPosition = 0
            isPlaying = false
            binding.fragmentAudioFullDetailSeekBar.setProgress(currentPosition)
            ApplicationLoader.getInstance().getAppComponent().setAudioPlayPosition(-1)
            pauseTime = System.currentTimeMillis()
            playedTime = 0L
        } catch (e: Exception){
            Logger.error(TAG, e)
        }
    }

    //updating values on seekbar.
    private fun startProgressThread(){
        // Created on the calling thread, which is the main thread when called from the toggle.
        // Posted updates therefore run there.
        handler = Handler()
        val uiUpdate = Runnable {
            try {
                runOnUiThread {
                    val player = mediaPlayer
                    // If the player was released between ticks, this rebuilds it rather than
                    // reading a released player.
                    if (player != null) {
                        try {
                            binding.fragmentAudioFullDetailSeekBar.setProgress(currentPosition)
                            binding.fragmentAudioDetailSeekBarTv.text = AppUtils.formatMillisAsClock(player.currentPosition.toLong())

                        } catch (e: Exception) { Logger.error(TAG, e) }
                    } else resumePlayback()
                }
            } catch (e: Exception){
                Logger.error(TAG, e)
            }
        }

        val progresser = object : Runnable {
            override fun run() {
                synchronized(this) {
                    // The counter is advanced by wall-clock seconds, not read from the player.
                    // With duration 5000, it posts at 0, 1000, 2000, 3000, 4000 and 5000, then
                    // exits once it reaches 6000.
                    while (currentPosition <= duration) {
                        if (!playbackGate.enabled) {
                            handler!!.post(uiUpdate)
                            synchronized(playbackGate) { currentPosition += 1000 }
                            try {
                                Thread.sleep(1000)
                            } catch (e: InterruptedException) {
                                Logger.error(TAG, e)
                                return
                            }
                        } else {
                            // waits for disable() instead of spinning while playback is paused
                            synchronized(playbackGate) {
                                try {
                                    // The loop guards against waking while the gate is still
                                    // enabled. Only disable() sends the notification.
                                    while (playbackGate.enabled) (playbackGate as java.lang.Object).wait()
                                } catch (e: InterruptedException) {
                                    Logger.error(TAG, e)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }

        // Stops any earlier counter so that only one thread advances currentPosition at a time.
        progressThread?.interrupt()
        progressThread = Thread(progresser)
        progressThread?.start()
    }


    //loading audio from local file or downloading it
    private fun loadMedia(){
        try{
            // A local file is prepared and started at once, since performClick runs the play
            // toggle. Otherwise a non-empty link is streamed while downloadFile fetches a copy.
            // With neither, nothing plays.
            if(checkIfFileExists(filePath)) {
                if (!TextUtils.isEmpty(filePath)) {
                    preparePlayer(filePath, fileLink)
                    setupPlayer()
                    binding.fragmentAudioDetailImageView.isEnabled = true
                    binding.fragmentAudioDetailImageView.performClick()
                } else downloadFile()
            }
            else if(!TextUtils.isEmpty(fileLink)){
                preparePlayer(filePath, fileLink)
                downloadFile()
            }
        } catch (e : Exception){
            Logger.error(TAG, e)
        }
    }


    //marking the file as viewed and reporting it
    private suspend fun markFileViewed(){
        try{
            // Works on a local copy of the list reference, so the indexed reads below all use the
            // same list.
            val course = course ?: return
            database.getContentDao().updateCourseRead(course[position].getmFileID().toInt(), true)
            var id = 0
            // Without a course id from the intent, the item's own broadcast id is used. An id of
            // 0, meaning neither was available, skips the viewed update.
            if(courseId == null) {
                course[position]?.let {
                    it.getmBroadcastID()?.let {
                        id = it.toInt()
                    }
                }
            }
            else{
                id = courseId!!.toInt()
            }
            if(id != 0) database.getContentDao().updateBroadcastViewed(id, System.currentTimeMillis())

            // Reads the item's read flag before it is set to true at the end, so the check sees
            // the earlier state.
            if (validViewCall(course[position].isRead)) {
                // The timestamp is sent in whole seconds: 12345678 ms becomes "12345".
                val viewTime = (Date().time / 1000).toString()
                BroadcastStatsReporter.updateStatistics(course[position].getmFileID(), Actions.getInstance().getView(), viewTime, course[position].getmBroadcastID(), course[position].getmModuleID())
            }
            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance()!!.actionPerformed(fileId + "File Viewed Completely",  null,null,null,"", fileId, "audio",
                    AppUtils.formatMillisAsClock(duration.toLong()),
                    null,null,null,null,
                    courseDetail!!.title, AppUtils.getModuleKey(moduleId),null)

                MixPanel.getInstance()!!.file_click_event("audio",
                AppUtils.getModuleKey(moduleId),
                    courseDetail!!.title,"File Viewed Completely")
            }
            course[position].isRead = true
        } catch (e : Exception){
            Logger.error(TAG, e)
        }
    }

    //setting up next button
    private fun initNextButton(){
        try{
            nextButton = findViewById<AppCompatTextView>(R.id.tv_next)
            // The label comes from the language set, with the bundled string passed in as the
            // default text.
            nextButton!!.text = LanguagesKeySet.getInstance().getApp_next(ApplicationLoader.getAppContext().resources.getString(R.string.app_next))
        } catch (e : Exception){
            Logger.error(TAG, e)
        }
    }

    //setting up values on toolbar
    private fun initToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar_title = findViewById(R.id.toolbar_title)
        toolbar!!.setTitle("")
        // Shows the module key as the title, so moduleId must already have been read from the
        // intent.
        toolbar_title!!.text = AppUtils.getModuleKey(moduleId)
        toolbar_title!!.setTextColor(resources.getColor(R.color.white_color))
        toolbar!!.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        toolbar_image = findViewById(R.id.toolbar_image_back_iv)
        toolbar_image?.setColorFilter(resources.getColor(R.color.white_color, theme))

        setSupportActionBar(toolbar)
    }

    //numeric transformer
    class NumericTransformer : DiscreteSeekBar.ValueTransformer() {
        override fun transform(value: Int): Int {
            // Shown value is one hundred times the raw value: 30 is shown as 3000, which format
            // then renders as a clock time.
            return value * 100
        }

        override fun format(value: Int): String {
            return AppUtils.formatMillisAsClock(value.toLong())
        }

        override fun isFormatEnabled(): Boolean {
            return true
        }
    }
}
