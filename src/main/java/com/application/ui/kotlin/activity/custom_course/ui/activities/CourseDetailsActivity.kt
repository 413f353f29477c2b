/*
 * Shows one course as a tappable list of content rows and opens each row in the matching viewer,
 * quiz or feedback screen. onCreate reads the launch extras, wires the repositories and view
 * models, and collects the course-detail flow. Each emission runs setCourseData, then
 * loadCourseData, addFlashcardItem, addQuizAndFeedbackItems, updateCourseProgress and
 * setRecyclerAdapter. That chain rebuilds the shared courseItems and mFlashcardItems lists, fills
 * the counters and progress bar, and replaces the adapter. Taps are debounced, gated by content
 * sequencing, and routed through openItemByType, downloading first when a file is not local.
 * Progress snapshots kept in the ProgressPreferences singleton decide when the completion dialog
 * appears after returning from a child screen.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.Actions
import com.application.beans.Course
import com.application.beans.LanguagesKeySet
import com.application.beans.MixPanel
import com.application.beans.Universal
import com.application.ui.activity.BaseFontActivity
import com.application.ui.activity.MotherActivity
import com.application.ui.activity.WebViewActivity
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import com.application.ui.kotlin.activity.custom_course.data.model.Feedback
import com.application.ui.kotlin.activity.custom_course.data.model.FileInfo
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase
import com.application.ui.kotlin.retrofit.ApiInterface
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import com.application.ui.view.ShareDialog
import com.application.utils.ApplicationLoader
import com.application.utils.LinearLayoutManager
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivityNewCourseDetailsLayoutBinding
import `in`.dortevex.core.databinding.FragmentCourseDetailsNewBinding
import `in`.dortevex.core.databinding.LayoutDialogCustomCourseCertificateBinding
import `in`.dortevex.core.databinding.LayoutDialogCustomCourseDescriptionBinding
import `in`.dortevex.core.databinding.LayoutEmptyNewBinding
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityUtils
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter
import unnamed.AnalyticsTracker
import unnamed.AppDatabaseProvider
import unnamed.AppUtils
import androidx.activity.OnBackPressedCallback
import unnamed.CourseListRepository
import unnamed.BroadcastStatsReporter
import androidx.core.content.ContextCompat
import unnamed.CourseDetailRepository2
import unnamed.CourseDetailsViewModelFactory
import unnamed.CourseItem
import unnamed.CourseListAdapter2
import unnamed.CourseListViewModel
import unnamed.CourseListViewModelFactory
import unnamed.CrashReporter
import unnamed.DialogConstants
import androidx.core.graphics.drawable.DrawableCompat
import unnamed.EdgeToEdgeHelper
import unnamed.FileDownloadTask
import unnamed.FileOpener
import androidx.lifecycle.lifecycleScope
import unnamed.Logger
import unnamed.ObservableFlag
import unnamed.ProgressPreferences
import unnamed.QuizViewModel

/**
 * Extends BaseFontActivity, which supplies validViewCall, checkIfFileExists, setSecurity and
 * getShareActions used below. Almost every entry point wraps its body in try/catch and only logs,
 * so a failure usually leaves the screen as it was rather than closing it.
 */
class CourseDetailsActivity : BaseFontActivity() {

    companion object {
        /**
         * Used as the log tag and also handed to FileDownloadTask as its caller label.
         */
        internal val TAG = CourseDetailsActivity::class.java.simpleName
    }

    /**
     * Time of the tap being handled. Together with previousClickTime it debounces row taps in
     * setAdapterClickListener.
     */
    private var lastClickTime: Long = 0
    /**
     * Time of the last tap that was accepted. With an accepted tap at 1000 ms, a tap at 1400 ms is
     * ignored (400 < 600) and this stays 1000, so a tap at 1650 ms is accepted.
     */
    private var previousClickTime: Long = 0

    private lateinit var frameLayout: FrameLayout
    private var launchIntent: Intent? = null
    /**
     * Raw "id" extra. readIntentExtras copies it into broadcastId, and callers parse it with
     * toInt, so it is expected to be numeric.
     */
    private var courseId: String? = null
    private var category: String? = null
    private var isFavorite = false
    /**
     * Stays null until progress reaches 100 percent. markAsRead then sets it to "true".
     */
    private var readStatus: String? = null
    private var moduleId: String? = null
    /**
     * Cleared in loadCourseData when a row with type code 28 has a link starting with a particular
     * prefix.
     */
    private var isAllowedLink = true
    private var isFromNotification = false
    /**
     * Always set to the same text as courseId by readIntentExtras. The load and view-recording
     * calls parse it with toInt.
     */
    private var broadcastId: String? = null
    /**
     * Assigned by setCourseData on each non-null emission. Every reader runs inside a try block,
     * because reading it before the first emission throws.
     */
    private lateinit var universalObject: CourseDetailData
    private var fromNotificationCenter = false
    private var isFeedbackSubmitted = false
    /**
     * Position in the server file list of the first flashcard, or -1 when there is none. All files
     * before the first flashcard went into courseItems, so this index is also the right insert
     * position for the combined flashcard row.
     */
    private var mFlashcardIndex = -1
    /**
     * Name of the first flashcard file. The tap handler compares row names against it to route the
     * combined row to the flashcard screen.
     */
    private var mFlashcardName: String? = null
    private lateinit var iv_header_Image: ImageView

    private lateinit var dialogCourseDescription: AlertDialog
    private lateinit var dialogCourseCertificate: AlertDialog
    private lateinit var dialogCourseCompletion: AlertDialog

    /**
     * Refilled from the course questions on every load and passed to child screens as the
     * "Question" extra.
     */
    private var questionList = ArrayList<Any?>()
    /**
     * Feedback entries converted to Question objects. It is replaced only when the course has
     * feedback, and is passed as the "feedback" extra.
     */
    private var feedbackList = ArrayList<Any?>()

    private lateinit var binding: ActivityNewCourseDetailsLayoutBinding
    internal lateinit var fragmentCourseDetailsNewBinding: FragmentCourseDetailsNewBinding

    private var isFromOnboarding = false
    internal lateinit var includedLayoutBinding: LayoutEmptyNewBinding
    internal lateinit var courseDescriptionDialogBinding: LayoutDialogCustomCourseDescriptionBinding
    private lateinit var service: ApiInterface
    private lateinit var courseCertificateDialogBinding: LayoutDialogCustomCourseCertificateBinding
    private lateinit var courseCompletionDialogBinding: LayoutDialogCustomCourseCertificateBinding
    /**
     * Mirrors contentSequencing. When true, a row can be opened only after the row above it is
     * read.
     */
    private var isFlagEnabled = false
    /**
     * Latches to true once a load contains feedback. Nothing in this class sets it back to false.
     */
    private var isFeedbackAvailable = false
    /**
     * Latched to true by the ObservableFlag observer. Together with isFeedbackSubmitted it decides
     * whether loadCourseData runs updateProgress.
     */
    private var isRefreshRequired = false
    /**
     * Lets onResume skip recording a view on the very first resume, so views are recorded only
     * when the user returns from another screen.
     */
    private var isFirstResume = true

    /**
     * Created on first use, so the database is only opened when onCreate builds the repositories.
     */
    val database: AppDatabase by lazy { AppDatabaseProvider.getInstance(application).database }
    val connectivityManager by lazy { getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager }

    private lateinit var repository: CourseDetailRepository2
    internal lateinit var viewModel: QuizViewModel
    private lateinit var courseListRepository: CourseListRepository
    private lateinit var listViewModel: CourseListViewModel

    private lateinit var iv_toolbar_icon: ImageView
    private lateinit var toolbarHeaderTitle: AppCompatTextView
    private lateinit var mAdapter: CourseListAdapter2
    /**
     * Rows in display order, with flashcards collapsed into one row and quiz and feedback rows
     * appended. It is a var because setRecyclerAdapter swaps in its filtered copy, which keeps tap
     * positions aligned with what the adapter shows.
     */
    private var courseItems = ArrayList<CourseItem>()
    /**
     * Individual flashcard files kept out of courseItems. They are summarised by one combined row
     * and sent to child screens as "course_flashcards".
     */
    private val mFlashcardItems = ArrayList<CourseItem>()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The order matters here. The binding must exist before readIntentExtras writes the title. The
     * dialogs must be built before loadCourseData writes the description title. The view models
     * must exist before the collector starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewCourseDetailsLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back from a notification launch first opens MotherActivity so the user lands somewhere.
        // In every case the screen then finishes with the exit animation.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (isFromNotification) {
                        startActivity(Intent(this@CourseDetailsActivity, MotherActivity::class.java))
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
                finish()
                ActivityUtils.animateExit(this@CourseDetailsActivity)
            }
        })
        fragmentCourseDetailsNewBinding = binding.fragmentCourseDetailsNew
        includedLayoutBinding = fragmentCourseDetailsNewBinding.emptyLayout
        // Resets the shared progress snapshot for this screen. updateProgress treats firstLoad
        // true as "record a baseline", and onStop clears it, so later loads compare against that
        // baseline.
        ProgressPreferences.getInstance().setChanged(false)
        ProgressPreferences.getInstance().setProgress("0")
        ProgressPreferences.getInstance().setQuizPercentage("0")
        ProgressPreferences.getInstance().setFirstLoad(true)

        setSecurity()
        try {
            // Any exception in these steps skips the rest, including building the view models. The
            // catch only hides the loader.
            readIntentExtras()
            bindViews()
            showLoadingState()
            setupDescriptionDialog()
            setupCertificateDialog()
            bindImageViews()
            setClickListeners()

            service = RetrofitAPIClient.getRetrofitClient(this)
                .create(ApiInterface::class.java)

            repository = CourseDetailRepository2(
                service,
                database.courseDao(),
                connectivityManager
            )
            val courseFactory = CourseDetailsViewModelFactory(repository)
            viewModel = ViewModelProvider(this, courseFactory).get(QuizViewModel::class.java)

            courseListRepository = CourseListRepository(
                service,
                database.courseDao(),
                connectivityManager
            )
            val couserFactory = CourseListViewModelFactory(courseListRepository)
            listViewModel = ViewModelProvider(this, couserFactory).get(CourseListViewModel::class.java)
            // Collection runs only while the activity is at least STARTED and restarts on each
            // return. Each non-null course detail rebuilds the whole list.
            this.lifecycleScope.launch {
                this@CourseDetailsActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.courseDetail.collect { data ->
                        if (data != null) setCourseData(data)
                    }
                }
            }

            // Resets the shared flag before observing it. Any true value posted later, for example
            // by a child screen, latches isRefreshRequired.
            ObservableFlag.setValue(false)
            ObservableFlag.observe(this) { value -> setRefreshRequiredFlag(value) }
            // Loads only when both ids are present. A non-numeric id makes toInt throw, and the
            // outer catch hides the loader.
            val module = moduleId
            if (!module.isNullOrEmpty()) {
                val broadcast = broadcastId
                if (!broadcast.isNullOrEmpty()) {
                    viewModel.loadCourseDetails(module.toInt(), broadcast.toInt())
                } else {
                    Logger.debug("BroadcastDetails", "Broadcast ID => $broadcastId")
                    CrashReporter.getInstance().recordException(Exception("Broadcast ID => $broadcastId"))
                    hideLoadingState()
                }
            } else {
                Logger.debug("BroadcastDetails", "Module ID => $moduleId")
                CrashReporter.getInstance().recordException(Exception("Module ID => $moduleId"))
                hideLoadingState()
            }
            EdgeToEdgeHelper.applyInsets(window, binding.root)
        } catch (e: Exception) {
            Logger.error(TAG, e)
            CrashReporter.getInstance().recordException(e)
            hideLoadingState()
        }
    }

    /**
     * Ignores the id and args and always returns the share dialog.
     */
    override fun onCreateDialog(id: Int, args: Bundle): Dialog? = createShareDialog()

    /**
     * Gives the quiz score as a percentage of total points, and returns 0 when the total is zero
     * or negative so there is no division by zero. The division runs in the fields' own type
     * before toFloat, so 45 of 60 gives 75.
     */
    private fun calculateQuizPercentage(): Float {
        val pointsScored = universalObject.pointsScored
        val totalPoints = universalObject.points
        if (totalPoints > 0) {
            try {
                return (pointsScored * 100 / totalPoints).toFloat()
            } catch (e: Exception) {
                Logger.error(TAG, e)
                return 0f
            }
        }
        return 0f
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_custom_course, menu)
        return true
    }

    /**
     * Builds a grid share dialog. The rows come from the base class helper, and the row count is
     * capped by an integer resource.
     */
    fun createShareDialog(): ShareDialog {
        val title = resources.getString(R.string.app_share)
        return getShareActions(
            ShareDialog.Builder(this).grid().title("Share To "), title
        ).limit(R.integer.share_row_limit).build()
    }

    /**
     * Dismisses a completion dialog that is still showing before the window goes away.
     */
    override fun onDestroy() {
        dismissCompletionDialog()
        AppUtils.clearResources()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The activity is finished before the back-navigation intent is started. The intent
            // goes out only for notification launches, and it reads universalObject, so a press
            // before data arrives is caught and only logged.
            android.R.id.home -> {
                finish()
                ActivityUtils.animateExit(this)
                try {
                    if (isFromNotification || fromNotificationCenter) {
                        startActivity(
                            AppUtils.getBackNavigationIntent(
                                this,
                                category,
                                moduleId,
                                "",
                                "",
                                universalObject.broadcastID.toString(),
                                fromNotificationCenter,
                                isFromNotification
                            )
                        )
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }

                return true
            }

            // Consumes the tap without changing any favourite state.
            R.id.menu_favorite -> {
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Swaps between the filled and outline heart, then tints a wrapped copy of the icon with the
     * accent colour. The wrapping is what lets DrawableCompat apply the tint on every API level.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        try {
            if (isFavorite) {
                menu!!.findItem(R.id.menu_favorite).setIcon(R.drawable.ic_favorite_new)
            } else {
                menu!!.findItem(R.id.menu_favorite).setIcon(R.drawable.ic_favorite_border_new)
            }
            val favoriteDrawable = menu.findItem(R.id.menu_favorite).icon!!
            val wrapDrawable = DrawableCompat.wrap(favoriteDrawable)
            DrawableCompat.setTint(
                wrapDrawable, ContextCompat.getColor(
                    this,
                    R.color.colorAccent
                )
            )
            menu.findItem(R.id.menu_favorite).setIcon(wrapDrawable)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        try {
            if (isFirstResume) {
                isFirstResume = false
            } else {
                // Records a view each time the user comes back to this screen. Quiz, feedback and
                // file screens are all launched from here, so this covers returns from any of
                // them.
                broadcastId?.let { viewModel.recordView(it.toInt()) }
            }
            AnalyticsTracker.trackScreen("Course", this)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

    }

    /**
     * Loading layout: the progress counters, stats container and list are hidden, and only the
     * list loader spinner is shown. hideLoadingState reverses each of these.
     */
    fun showLoadingState() {
        fragmentCourseDetailsNewBinding.progressBarCourseDetails.visibility = View.GONE
        fragmentCourseDetailsNewBinding.tvProgressBarCourseDetails.visibility = View.GONE
        fragmentCourseDetailsNewBinding.clCourseCompletionStatsContainer.visibility = View.GONE
        fragmentCourseDetailsNewBinding.scroll.visibility = View.GONE
        fragmentCourseDetailsNewBinding.pbCourseListLoader.visibility = View.VISIBLE
    }

    /**
     * Built once and reused. The close button only dismisses it, and no other place in this class
     * shows it.
     */
    fun setupCertificateDialog() {
        try {
            dialogCourseCertificate = AlertDialog.Builder(this).create()
            courseCertificateDialogBinding =
                LayoutDialogCustomCourseCertificateBinding.inflate(LayoutInflater.from(this))
            dialogCourseCertificate.setView(courseCertificateDialogBinding.root)
            dialogCourseCertificate.window?.decorView?.setBackgroundResource(R.drawable.course_rounded_white_bg)
            // Dialog Content
            courseCertificateDialogBinding.btnCustomCourseDialogClose.text =
                LanguagesKeySet.getInstance().getApp_recruitment_ok(
                    ApplicationLoader.getAppContext().resources.getString(
                        R.string.app_recruitment_ok
                    )
                )
            courseCertificateDialogBinding.btnCustomCourseDialogClose.setOnClickListener { dismissCertificateDialog() }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Built once. The info icon listener shows it, and loadCourseData fills in its title on each
     * load.
     */
    fun setupDescriptionDialog() {
        try {
            dialogCourseDescription = AlertDialog.Builder(this).create()
            courseDescriptionDialogBinding =
                LayoutDialogCustomCourseDescriptionBinding.inflate(LayoutInflater.from(this))
            dialogCourseDescription.setView(courseDescriptionDialogBinding.root)
            dialogCourseDescription.window?.decorView?.setBackgroundResource(R.drawable.course_rounded_white_bg)

            // Dialog Content
            AppUtils.setRegularFont(courseDescriptionDialogBinding.tvCourseDescDialogTitle)
            courseDescriptionDialogBinding.btnCustomCourseDialogClose.text =
                LanguagesKeySet.getInstance().getApp_close(
                    ApplicationLoader.getAppContext().getString(
                        R.string.app_close
                    )
                )
            AppUtils.setRegularFont(courseDescriptionDialogBinding.btnCustomCourseDialogClose)
            courseDescriptionDialogBinding.btnCustomCourseDialogClose.setOnClickListener { dismissDescriptionDialog() }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun bindImageViews() {
        iv_toolbar_icon = findViewById<ImageView>(R.id.iv_toolbar_icon)
        iv_header_Image = findViewById(R.id.toolbar_header_icon)
    }

    /**
     * Reads views by id from the inflated layout and sets the localized "completed" and
     * "incomplete" labels and the fonts. It must run before the counters are written in
     * updateCourseProgress.
     */
    private fun bindViews() {
        frameLayout = findViewById<FrameLayout>(R.id.frameLayout)
        toolbarHeaderTitle = findViewById<AppCompatTextView>(R.id.toolbar_header_title)
        fragmentCourseDetailsNewBinding.totalTopicCompleted.text =
            LanguagesKeySet.getInstance().getApp_completed(
                ApplicationLoader.getAppContext().getString(
                    R.string.app_completed
                )
            )
        fragmentCourseDetailsNewBinding.totalTopicIncomplete.text =
            LanguagesKeySet.getInstance().getApp_incomplete(
                ApplicationLoader.getAppContext().getString(
                    R.string.app_incomplete
                )
            )
        AppUtils.setRegularFont(fragmentCourseDetailsNewBinding.tvProgressBarCourseDetails)
        AppUtils.setRegularFont(fragmentCourseDetailsNewBinding.tvCourseContentCompletedCount)
        AppUtils.setRegularFont(fragmentCourseDetailsNewBinding.tvCourseContentInCompleteCount)
        AppUtils.setRegularFont(fragmentCourseDetailsNewBinding.tvCourseContentCount)
        AppUtils.setBoldFont(fragmentCourseDetailsNewBinding.tvCourseDetailCourseTitle)
        AppUtils.setBoldFont(fragmentCourseDetailsNewBinding.itemRecyclerCourseTitleTv)
    }

    /**
     * A limit of 0 means unlimited attempts. With limit 3 and 3 attempts the user sees a message
     * and gets false. With 2 attempts the result is true. Any parsing failure also gives true.
     */
    private fun canAttemptQuiz(position: Int): Boolean {
        try {
            val score = universalObject.passingPoints.toString()
            val limit = universalObject.attemptLimit.toString()
            val attempts = universalObject.attemptCount.toString()
            val pointsScored = universalObject.pointsScored.toString()
            if (limit.toInt() == 0) return true
            if (attempts.toInt() > 0 && attempts.toInt() >= limit.toInt()) {
                showMessageDialog(
                    LanguagesKeySet.getInstance()
                        .getApp_course_quiz_already_attempted("You already attempted $attempts from Attempt Limit $limit")
                )
                return false
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return true
    }

    /**
     * A null feedback count counts as 0. Any positive count blocks a second submission with a
     * toast.
     */
    private fun canSubmitFeedback(position: Int): Boolean {
        try {
            val attempts = universalObject.feedbackAttemptCount
            if ((attempts ?: 0) > 0) {
                ActivityUtils.showToast(
                    this, "You've already submitted feedback"
                )
                return false
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return true
    }

    /**
     * Always returns false, so in the quiz branch of openItemByType this check never stops the
     * quiz screen from opening.
     */
    private fun checkQuizTimeLimit(position: Int): Boolean {
        try {
            val timeLapsed = "0".toInt()
            val timeLimit = universalObject.timeLimit
            if (timeLimit > 0 && timeLapsed >= timeLimit) { // Time limit for Quiz is up
                showQuizTimeLimitDialog(position)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return false
    }

    /**
     * Matches rows by the literal name "Feedback", ignoring case. A null list throws through the
     * !!.
     */
    private fun hasFeedbackItem(courseList: ArrayList<CourseItem>?): Boolean {
        for (course in courseList!!) {
            if (course.getmName().equals(
                    "Feedback", ignoreCase = true
                )
            ) {
                return true
            }
        }
        return false
    }

    private fun openWebView(url: String, pos: Int) {
        try {
            openWebViewActivity(url, pos)
        } catch (e: Exception) {
            openWebViewActivity(url, pos)
            Logger.error(TAG, e)
        }
    }

    /**
     * putExtra replaces a key that is already set. The receiver therefore sees category "training"
     * and moduleId from the moduleId field, not courseId. A bare Universal carrying only the title
     * goes out next to the full course object.
     */
    private fun openWebViewActivity(url: String, pos: Int) {
        try {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("category", category)
            intent.putExtra("moduleId", courseId)
            intent.putExtra("activityTitle", "scorm")
            intent.putExtra("link", url)
            intent.putParcelableArrayListExtra("course", toCourseList(courseItems))
            intent.putExtra("position", pos)
            intent.putExtra("category", "training")
            intent.putExtra("moduleId", moduleId)
            val universal = Universal()
            universal.setTitle(universalObject.title)
            intent.putExtra("universal_object", universal)
            intent.putExtra("CourseV2Universal", universalObject)
            intent.putExtra("Question", questionList)
            intent.putExtra("TimeLimit", universalObject.timeLimit)
            intent.putExtra("PassingPoints", universalObject.passingPoints)
            intent.putExtra("feedback", feedbackList)
            intent.putExtra("isFeedbackAvailable", isFeedbackAvailable)
            startActivity(intent)
            ActivityUtils.animateEnter(this)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Routes a row by type code. Code 0 opens the image viewer, 1 video, 2 audio and 4 the PDF
     * renderer. Codes 3, 5 and 6 hand the local file to an external app. Codes 27 and 28 open a
     * web view, 11 the quiz, 10 feedback and 49 flashcards. Only the branches that build an intent
     * get the shared extras at the bottom.
     */
    private fun openItemByType(type: Int, position: Int) {
        try {
            var intent: Intent? = null
            when (type) {
                0 -> {
                    intent = Intent(this, CustomCourseImageFullScreenActivity::class.java)
                    val files = ArrayList<FileInfo>()
                    // The image viewer receives a one-element list, so its position is 0 even
                    // though the shared block later puts the row position under the same
                    // "position" key.
                    files.add(courseItems[position].getFieInfo())
                    intent.putExtra("object", toBeanFileInfoList(files))
                    intent.putExtra("position", 0)
                    intent.putExtra("moduleId", moduleId)
                    intent.putExtra("category", AppUtils.getModuleName("$moduleId"))
                }

                1 -> {
                    intent = Intent(this, CustomCourseVideoFullScreenActivity::class.java)
                    intent.putExtra("path", courseItems[position].getmFilePath())
                    intent.putExtra("filelink", courseItems[position].getmFileLink())
                    intent.putExtra("filesize", courseItems[position].getmFileSize())
                    intent.putExtra("time", 0)
                    intent.putExtra("fileid", courseItems[position].getmFileID())
                    // The seek bar is hidden until the row is read, so the first viewing cannot be
                    // skipped through.
                    intent.putExtra("ishideseekbar", !courseItems[position].isRead())
                    intent.putExtra("IsRead", courseItems[position].isRead())
                    intent.putExtra("id", courseId)
                    intent.putExtra("moduleId", moduleId)
                    intent.putExtra("category", category)
                }

                2 -> {
                    intent = Intent(this, CustomCourseAudioFullScreenActivityKT::class.java)
                    intent.putExtra("path", courseItems[position].getmFilePath())
                    intent.putExtra("filelink", courseItems[position].getmFileLink())
                    intent.putExtra("filesize", courseItems[position].getmFileSize())
                    intent.putExtra("time", 0)
                    intent.putExtra("fileid", courseItems[position].getmFileID())
                    intent.putExtra("ishideseekbar", !courseItems[position].isRead())
                    intent.putExtra("id", courseId)
                    intent.putExtra("moduleId", moduleId)
                    intent.putExtra("category", category)
                    intent.putExtra("position", 0)
                    intent.putExtra("course", courseItems)
                }

                3 -> {
                    // The external app is tried only when the file exists locally. openFileItem
                    // runs either way, so the row is marked read and the stats are sent even if
                    // nothing opened.
                    if (checkIfFileExists(courseItems[position].getmFilePath())) {
                        FileOpener.openFile(
                            this,
                            courseItems[position].getmFilePath(),
                            "application/msword",
                            "com.microsoft.office.officehubrow"
                        )
                    }
                    openFileItem(position)
                }

                4 -> {
                    intent = Intent(this, CustomCoursePdfRendererAsyncActivity::class.java)
                    intent.putExtra("id", courseId)
                    intent.putExtra("category", category)
                    intent.putExtra("moduleId", moduleId)
                    intent.putExtra("path", courseItems[position].getmFilePath())
                    intent.putExtra("filelink", courseItems[position].getmFileLink())
                    intent.putExtra("filesize", courseItems[position].getmFileSize())
                }

                5 -> {
                    if (checkIfFileExists(courseItems[position].getmFilePath())) {
                        FileOpener.openFile(
                            this,
                            courseItems[position].getmFilePath(),
                            "application/vnd.ms-powerpoint",
                            "com.microsoft.office.officehubrow"
                        )
                    }
                    openFileItem(position)
                }

                6 -> {
                    if (checkIfFileExists(courseItems[position].getmFilePath())) {
                        FileOpener.openFile(
                            this,
                            courseItems[position].getmFilePath(),
                            "application/vnd.ms-excel",
                            "com.microsoft.office.officehubrow"
                        )
                    }
                    openFileItem(position)
                }

                // Both link types open the same web view, with no local file check.
                27, 28 -> {
                    val url: String = courseItems[position].getmRemoteURL()
                    openWebView(url, position)
                }

                11 -> {
                    // Counts the rows that must be read before the quiz. The quiz row is appended
                    // before the feedback row, so the last one or two rows are skipped. For
                    // example, 5 rows ending in Quiz and Feedback means indices 0 to 2 are
                    // checked.
                    val totalItems = courseItems.size
                    var mtotalItems =
                        totalItems - 1 // Excluding Quiz should be taken into consideration
                    if (hasFeedbackItem(courseItems)) mtotalItems = totalItems - 2
                    // Need to check whether the user read all the contents
                    var isProceed = true
                    for (i in 0 until mtotalItems) isProceed =
                        isProceed && courseItems[i].isRead()
                    // Each flashcard file must be read as well, not just the combined flashcard
                    // row.
                    for (i in 0 until mFlashcardItems.size) isProceed =
                        isProceed && mFlashcardItems[i].isRead()
                    if (isProceed) {
                        // The quiz intent is built only if attempts remain. A null intent here
                        // means nothing opens and the shared extras are skipped.
                        if (canAttemptQuiz(position)) {
                            if (!checkQuizTimeLimit(position)) {
                                intent = Intent(this, QuizActivityNewUI::class.java)
                                intent.putExtra("category", "training")
                                intent.putExtra("id", courseId)
                                intent.putExtra("moduleId", moduleId)
                            }
                        }
                    } else {
                        showMessageDialog(
                            LanguagesKeySet.getInstance()
                                .getApp_course_please_read_all_the_attachment_first("Please read all the attachment first")
                        )
                    }
                }

                49 -> {
                    intent = Intent(this, FlashCardActivityKT::class.java)
                    intent.putExtra("title", mFlashcardName)
                    intent.putExtra("id", courseId)
                    intent.putExtra("category", category)
                    intent.putExtra("moduleId", moduleId)
                    intent.putExtra("path", courseItems[position].getmFilePath())
                    intent.putExtra("filelink", courseItems[position].getmFileLink())
                    intent.putExtra("filesize", courseItems[position].getmFileSize())
                }

                10 -> {
                    var isQuizPending = true
                    // Every row except the last must be read or be named feedback. With rows [A
                    // read, B read, Quiz unattempted, Feedback], index 2 fails and the user sees
                    // the read-all message, so feedback waits for a quiz attempt.
                    for (i in 0 until courseItems.size - 1) { // Need to ignore the last item
                        // Need to check whether the user read all the contents
                        isQuizPending =
                            (isQuizPending && (courseItems[i].getmName()
                                .equals("feedback", ignoreCase = true)
                                    || courseItems[i].isRead()))
                    }
                    if (isQuizPending) {
                        // The feedback screen opens only when no earlier submission is recorded.
                        // The "Source" extra goes out empty.
                        if (canSubmitFeedback(position)) {
                            intent = Intent(this, FeedbackActivityNewUI::class.java)
                            intent.putExtra("category", "training")
                            intent.putExtra("Source", "")
                            intent.putExtra("id", courseId)
                            intent.putExtra("moduleId", moduleId)
                        }
                    } else {
                        showMessageDialog(
                            LanguagesKeySet.getInstance()
                                .getApp_course_please_read_all_the_attachment_first("Please read all the attachment first")
                        )
                    }
                }
            }

            // Shared extras for every launched screen. "universal_object" here is the full course
            // object, and "category" is overwritten to "training" whatever the branch set earlier.
            if (intent != null) {
                intent.putParcelableArrayListExtra("course", toCourseList(courseItems))
                intent.putParcelableArrayListExtra(
                    "course_flashcards",
                    toFlashcardCourseList(mFlashcardItems)
                )
                intent.putExtra("position", position)
                intent.putExtra("universal_object", universalObject)
                intent.putExtra("Question", questionList)
                intent.putExtra("TimeLimit", universalObject.timeLimit)
                intent.putExtra("PassingPoints", universalObject.passingPoints)
                intent.putExtra("feedback", feedbackList)
                intent.putExtra("isFeedbackAvailable", isFeedbackAvailable)
                intent.putExtra("category", "training")
                Logger.debug(TAG, " $courseItems")
                intent.putExtra("moduleId", moduleId)
                intent.putExtra("isFromNotification", isFromNotification)
                startActivity(intent)
                ActivityUtils.animateEnter(this)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Wires the toolbar back arrow, the description dialog icon, and the empty-state refresh
     * button.
     */
    private fun setClickListeners() {
        try {
            fragmentCourseDetailsNewBinding.toolbarBackIv.setOnClickListener { v ->
                finish()
                ActivityUtils.animateExit(
                    this
                )
            }
            fragmentCourseDetailsNewBinding.ivCourseDescDialog.setOnClickListener { v -> dialogCourseDescription.show() }
            // The refresh button shows the loader, then waits 2000 ms before asking the view model
            // to reload. Nothing is requested if either id is null. The new data arrives through
            // the collector set up in onCreate.
            includedLayoutBinding.layoutEmptyRefreshBtn.setOnClickListener { view ->
                fragmentCourseDetailsNewBinding.fragmentEmptyLayout.visibility = View.GONE
                fragmentCourseDetailsNewBinding.pbCourseListLoader.visibility = View.VISIBLE
                val handler = Handler()
                handler.postDelayed({
                    if (moduleId != null && broadcastId != null) {
                        viewModel.loadCourseDetails(moduleId!!.toInt(), broadcastId!!.toInt())
                    }
                }, 2000)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Does nothing until an adapter exists. setRecyclerAdapter calls it again after each new
     * adapter is built, so the listener follows the current adapter.
     */
    private fun setAdapterClickListener() {
        try {
            if (this::mAdapter.isInitialized) {
                mAdapter.setListener { view: View, position: Int ->
                    try {
                        lastClickTime = System.currentTimeMillis()
                        if (lastClickTime - previousClickTime < 600) return@setListener
                        previousClickTime = lastClickTime
                        // With sequencing on, the row above must already be read. The first row,
                        // at position 0, is never blocked.
                        if (position > 0 && isFlagEnabled && !courseItems[position - 1].isRead()) {
                            showMessageDialog(
                                LanguagesKeySet.getInstance()
                                    .getApp_course_please_read_all_the_attachment_first("Please complete the prior content first")
                            )
                            return@setListener
                        }
                        // Turned off before each open. updateProgress updates the read status only
                        // while this is off, and updateCourseProgress turns it back on once
                        // progress reaches 100.
                        BroadcastStatsReporter.enabled = false
                        if (view?.id == R.id.item_recycler_course_root_layout) {
                            val type = AppUtils.getFileTypeCode(courseItems[position].getmFileType())
                            // The flashcard match is by name and is checked first. A null
                            // mFlashcardName never matches.
                            if (courseItems[position].getmName()
                                    .equals(mFlashcardName, ignoreCase = true)
                            ) openItemByType(
                                49, position
                            )
                            else if (type == 11) openItemByType(type, position)
                            else if (type == 10) openItemByType(
                                type, position
                            )
                            else if (type == 28 || type == 27 || type == 1 || type == 2 || type == 0 || type == 49) openItemByType(
                                type, position
                            )
                            else if (checkIfFileExists(courseItems[position].getmFilePath())) {
                                openItemByType(type, position)
                            } else {
                                downloadFileAndOpen(position, type)
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error(TAG, e)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun dismissDescriptionDialog() {
        dialogCourseDescription.dismiss()
    }

    private fun dismissCertificateDialog() {
        dialogCourseCertificate.dismiss()
    }

    private fun onCompletionDialogClose() {
        dismissCompletionDialog()
    }

    /**
     * A new dialog is built on each call and replaces the field. It cannot be cancelled by back or
     * outside taps, so it closes only through its button or the 5000 ms timeout posted at the end.
     */
    private fun showCompletionDialog(
        title: String,
        msg: String,
        imgResource: Int,
        isShowClose: Boolean,
        isClear: Boolean
    ) {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        dialogCourseCompletion = AlertDialog.Builder(this).create()
        courseCompletionDialogBinding =
            LayoutDialogCustomCourseCertificateBinding.inflate(LayoutInflater.from(this))
        dialogCourseCompletion.setView(courseCompletionDialogBinding.root)
        dialogCourseCompletion.window?.decorView?.setBackgroundResource(R.drawable.course_rounded_white_bg)
        dialogCourseCompletion.setCancelable(false)
        // Dialog Content
        courseCompletionDialogBinding.tvCustomCourseCertificateTitleDialog.text = title
        courseCompletionDialogBinding.tvCustomCourseCompletionMsgDialog.text = msg
        courseCompletionDialogBinding.btnCustomCourseDialogClose.text =
            LanguagesKeySet.getInstance().getApp_recruitment_ok(
                ApplicationLoader.getInstance().resources.getString(
                    R.string.app_recruitment_ok
                )
            )
        courseCompletionDialogBinding.btnCustomCourseDialogClose.setOnClickListener { onCompletionDialogClose() }
        dialogCourseCompletion.window?.attributes?.windowAnimations = R.style.DialogAnimationSlideInDownOut
        dialogCourseCompletion.show()
        val handler = Handler()
        handler.postDelayed({ onCompletionDialogTimeout() }, 5000)
    }

    private fun onCompletionDialogTimeout() {
        dismissCompletionDialog()
    }

    /**
     * One-off, non-cancellable OK dialog with its icon hidden. It is built fresh on each call.
     */
    @SuppressLint("InflateParams")
    private fun showMessageDialog(mDialogText: String) {
        try {
            val builder = android.app.AlertDialog.Builder(this)
            val dialogInternetConnection = LayoutInflater.from(this).inflate(
                R.layout.dialog_ok, null
            )
            builder.setView(dialogInternetConnection)
            val alertDialog = builder.create()
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.setCancelable(false)
            val mDialogIcon = dialogInternetConnection.findViewById<AppCompatImageView>(R.id.card2)
            val mDialogTextView = dialogInternetConnection.findViewById<AppCompatTextView>(
                R.id.tv_error_description
            )
            val mDialogOkButton = dialogInternetConnection.findViewById<AppCompatButton>(R.id.button1)
            mDialogOkButton.text = "Okay"
            mDialogTextView.text = mDialogText
            mDialogIcon.visibility = View.GONE
            mDialogOkButton.setOnClickListener { view: View? -> alertDialog.dismiss() }
            alertDialog.show()
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * From here on, updateProgress compares against the stored baseline instead of resetting it.
     * This is what lets returning from a child screen trigger the completion dialog.
     */
    override fun onStop() {
        super.onStop()
        ProgressPreferences.getInstance().setFirstLoad(false)
    }

    /**
     * Records an attempt with score 0 before choosing the message. The "timer will restart" text
     * is used when canAttemptQuiz still passes, and that call can itself show the
     * attempts-exhausted dialog.
     */
    private fun showQuizTimeLimitDialog(position: Int) {
        try {
            updateQuizAttempt(position, "0")
            var message =
                LanguagesKeySet.getInstance().getApp_course_time_limit_for_quiz_is_up(
                    resources.getString(
                        R.string.app_course_time_limit_for_quiz_is_up
                    )
                )
            if (canAttemptQuiz(position)) message =
                LanguagesKeySet.getInstance().getApp_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt(
                    "Time Limit for Quiz is Up! Your quiz timer will restart in your next attempt."
                )
            ActivityUtils.showAlert(this, message)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Runs only for the "training" category. The new count is one more than the stored count,
     * capped at the limit: count 1 with limit 3 sends 2, and count 3 with limit 3 sends 3. The
     * score text is parsed with toInt.
     */
    private fun updateQuizAttempt(position: Int, score: String) {
        try {
            if (category.equals("training", ignoreCase = true)) {
                var attempt = universalObject.attemptCount + 1
                try {
                    val max = universalObject.attemptLimit
                    if (attempt > max) attempt = max
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
                viewModel.updateQuizAttempt(
                    courseId!!.toInt(),
                    moduleId!!.toInt(),
                    attempt,
                    score.toInt()
                )
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Runs only for "training". It updates the server read state and course access, then sends a
     * view statistic if validViewCall accepts the row's current read flag. Only after that is the
     * row marked read locally, so the check sees the state before opening.
     */
    private fun openFileItem(position: Int) {
        try {
            if (category.equals("training", ignoreCase = true)) {
                viewModel.updateFileReadStatus(
                    courseItems[position].getmFileID().toInt(),
                    true
                )
                viewModel.updateCourseAccess(
                    courseId!!.toInt()
                )
                if (validViewCall(courseItems[position].isRead())) {
                    val time = Date().time
                    val viewTime = time / 1000
                    BroadcastStatsReporter.updateStatistics(
                        courseItems[position].getmFileID(),
                        Actions.getInstance().view,
                        viewTime.toString(),
                        courseItems[position].getmBroadcastID(),
                        courseItems[position].getmModuleID()
                    )
                }
                // Analytics are sent only when the singleton exists. The event name is the file id
                // followed by " File Opened".
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed(
                        courseItems[position].getmFileID()
                                + " File Opened",
                        null,
                        null,
                        null,
                        courseItems[position].getmName(),
                        courseItems[position].getmFileID(),
                        courseItems[position].getmFileType(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        universalObject.title,
                        AppUtils.getModuleName(
                            moduleId
                        ),
                        null
                    )
                    MixPanel.getInstance().file_click_event(
                        courseItems[position].getmFileType(),
                        AppUtils.getModuleName(
                            moduleId
                        ),
                        universalObject.title,
                        "File Opened"
                    )
                }
                courseItems[position].setRead(true)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * The local flag is set first, so later showCompletionStatus checks in the same session take
     * the already-read branch and do not mark the course again.
     */
    private fun markCourseCompleted() {
        try {
            universalObject.isRead = true // Setting Read Status True
            viewModel.markCourseCompleted(
                courseId!!.toInt(),
                moduleId!!.toInt(),
                true
            )
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * The field is assigned only in showCompletionDialog, so it is checked before use. Both the
     * close button and the timeout go through here.
     */
    private fun dismissCompletionDialog() {
        if (this::dialogCourseCompletion.isInitialized && dialogCourseCompletion.isShowing) {
            dialogCourseCompletion.dismiss()
        }
    }

    /**
     * Shows a snackbar and stops when downloading is not allowed. Otherwise the local name is
     * derived from the link's base name and extension. A non-numeric size makes toLong throw,
     * which is caught and logged.
     */
    private fun downloadFileAndOpen(position: Int, type: Int) {
        try {
            if (!AppUtils.canDownload()) {
                AppUtils.showSnackbar(
                    this, frameLayout,
                    LanguagesKeySet.getInstance()
                        .getApp_file_not_available(resources.getString(R.string.app_file_not_available)),
                    DialogConstants.ERROR
                )
                return
            }
            val extension = AppUtils.getFileExtension(courseItems[position].getmFileLink())
            val fileName = AppUtils.getDownloadFilePath(
                AppUtils.getFileNameWithoutExtension(courseItems[position].getmFileLink()),
                false, extension
            )
            val fileUrl = courseItems[position].getmFileLink()
            val size = courseItems[position].getmFileSize().toLong()
            val task = FileDownloadTask(this, false, false, fileUrl, fileName, type, size, TAG)
            task.execute()
            // The result is handed to onDownloadFinished with the original row position and type
            // code.
            task.setOnDownloadCompleteListener { success: Boolean, mPath: String ->
                onDownloadFinished(position, type, success, mPath)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Ignored once the activity is destroyed. On success with a file present, the local path is
     * stored in the row and the row is reopened, so later taps find the file and skip the
     * download. A missing file or a failed download shows the same retry alert.
     */
    private fun onDownloadFinished(position: Int, type: Int, success: Boolean, path: String) {
        if (isDestroyed) return
        if (success) {
            if (checkIfFileExists(path)) {
                Logger.debug(TAG, courseItems[position].getmFilePath())
                courseItems[position].setmFilePath(path)
                openItemByType(type, position)
                return
            }
            ActivityUtils.showAlert(
                this,
                LanguagesKeySet.getInstance()
                    .getApp_please_download_again_by_clicking_download(resources.getString(R.string.app_please_download_again_by_clicking_download))
            )
            return
        }
        ActivityUtils.showAlert(
            this,
            LanguagesKeySet.getInstance()
                .getApp_please_download_again_by_clicking_download(resources.getString(R.string.app_please_download_again_by_clicking_download))
        )
    }

    /**
     * A missing "id" makes courseId!! throw, and the catch then finishes the screen. A missing
     * "category" becomes the text "null" through toString, so every "training" check fails.
     */
    private fun readIntentExtras() {
        launchIntent = intent
        if (launchIntent != null) {
            try {
                AppUtils.logIntent(TAG, launchIntent)
                courseId = launchIntent!!.getStringExtra("id")
                broadcastId = courseId!!
                category = launchIntent!!.getStringExtra("category").toString()
                isFromNotification = launchIntent!!.getBooleanExtra("isFromNotification", false)
                fromNotificationCenter = launchIntent!!.getBooleanExtra("from_notification_center", false)
                moduleId = launchIntent!!.getStringExtra("moduleId")
                isFeedbackSubmitted = launchIntent!!.getBooleanExtra("isFeedbackSubmitted", false)
                fragmentCourseDetailsNewBinding.itemRecyclerCourseTitleTv.text =
                    AppUtils.getModuleName(moduleId)
                if (launchIntent!!.hasExtra("is_from_onboarding")) isFromOnboarding =
                    launchIntent!!.getBooleanExtra("is_from_onboarding", false)
                if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(category) && (category.equals(
                        "training",
                        ignoreCase = true
                    ) || category.equals(
                        "customcourse",
                        ignoreCase = true
                    )) && launchIntent!!.hasExtra("comingfrom")
                ) launchIntent!!.getIntExtra(
                    "comingfrom", 0
                )
            } catch (e: Exception) {
                Logger.error(TAG, e)
                finish()
                ActivityUtils.animateExit(this)
            }
        }
    }

    /**
     * Only ever raises the field to true. A later false from the observer leaves it set.
     */
    private fun setRefreshRequiredFlag(isRefreshRequired: Boolean) {
        if (isRefreshRequired) this.isRefreshRequired = isRefreshRequired
    }

    /**
     * Sends the read statistic at most while the course is not yet marked read, using the fixed
     * value "1", and records readStatus as "true". The parameter does not affect the result.
     */
    fun markAsRead(currentTimeOrValue: Boolean) {
        if (!universalObject.isRead) {
            val time = Date().time
            val viewTime = time / 1000
            BroadcastStatsReporter.updateStatistics(
                "",
                Actions.getInstance().read,
                "1",
                courseId,
                moduleId
            )
            readStatus = "true"
        }
    }

    /**
     * Called from the collector on each emission. A null contentSequencing counts as off. A null
     * isRead becomes false, so the isRead!! reads in showCompletionStatus have a value.
     */
    suspend fun setCourseData(data: CourseDetailData) {
        try {
            this.universalObject = data
            isFlagEnabled = data.contentSequencing ?: false
            if (universalObject.isRead == null) {
                universalObject.isRead = false
            }
            loadCourseData(data)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Works from the current rows, including the quiz and feedback rows. Progress is the read
     * share rounded half-up, so 2 of 3 gives 67. A feedback row adds one to the read count, so 2
     * of 4 becomes 75, capped at 100.
     */
    fun updateProgress(data: CourseDetailData) {
        try {
            val itemCount = courseItems.size
            var mProgress = 0f
            var completedFileCount = 0f
            var isFeedbackPresent = false
            var isQuizPresent = false
            for (i in 0 until itemCount) {
                if (courseItems[i].isRead()) {
                    completedFileCount += 1f
                }
                val type = AppUtils.getFileTypeCode(courseItems[i].getmFileType())
                if (type == 10) {
                    isFeedbackPresent = true
                } else if (type == 11) {
                    isQuizPresent = true
                }
            }
            val totalItems = courseItems.size
            if (totalItems != 0) {
                mProgress = BigDecimal.valueOf(
                    (completedFileCount * 100f / totalItems).toDouble()
                ).setScale(0, RoundingMode.HALF_UP).toFloat()
                if (mProgress > 100f) {
                    mProgress = 100f
                }
                val progressText = mProgress.toString()
                if (progressText.contains(".")) {
                    progressText.substring(0, progressText.lastIndexOf("."))
                }
                // A pending feedback item counts as one more completed item
                if (isFeedbackPresent) {
                    mProgress = BigDecimal.valueOf(
                        ((completedFileCount + 1) * 100f / totalItems).toDouble()
                    ).setScale(0, RoundingMode.HALF_UP).toFloat()
                    if (mProgress > 100f) {
                        mProgress = 100f
                    }
                }
                // On first load it stores a baseline, such as "75.0", and the quiz percentage if a
                // quiz exists. On later loads any difference from the stored text marks the
                // snapshot as changed.
                if (ProgressPreferences.getInstance().isFirstLoad()) { // Initialize the progress
                    ProgressPreferences.getInstance().setProgress("" + mProgress)
                    Logger.debug(TAG, ProgressPreferences.getInstance().getProgress() + " Setting progress >>>>>")
                    if (isQuizPresent) {
                        ProgressPreferences.getInstance().setQuizPercentage("" + calculateQuizPercentage())
                        Logger.debug(
                            TAG,
                            ProgressPreferences.getInstance().getQuizPercentage() + " Setting Q percentage >>>>>"
                        )
                    }
                } else {
                    if (!ProgressPreferences.getInstance().getProgress().equals(
                            "" + mProgress, ignoreCase = true
                        )
                    ) {
                        ProgressPreferences.getInstance().setChanged(true)
                        Logger.debug(
                            TAG,
                            ProgressPreferences.getInstance().getProgress() + " Changed detected progress >>>>>" + mProgress
                        )
                    }
                    if (isQuizPresent && !ProgressPreferences.getInstance().getQuizPercentage().equals(
                            "" + calculateQuizPercentage(), ignoreCase = true
                        )
                    ) {
                        ProgressPreferences.getInstance().setChanged(true)
                        Logger.debug(
                            TAG,
                            ProgressPreferences.getInstance().getQuizPercentage() + " Changed detected quiz>>>>>" + calculateQuizPercentage()
                        )
                    }
                }
            }

            // Update the read status when the progress is 100%
            if (mProgress >= 100f && !isQuizPresent && !BroadcastStatsReporter.enabled) {
                // With no quiz, 100 percent, and the reporter switched off by a tap, the read
                // status is updated in both view models.
                if (readStatus == null) readStatus = ""
                viewModel.updateReadStatus(
                    moduleId!!.toInt(),
                    courseId!!.toInt(),
                    true
                )
                listViewModel.updateReadStatus(
                    moduleId!!.toInt(),
                    courseId!!.toInt(),
                    true
                )
            }
            // A change seen after first load saves the new value and shows the completion status.
            // Otherwise the status is shown only when the quiz-attempt preference is set.
            if (!ProgressPreferences.getInstance().isFirstLoad() && ProgressPreferences.getInstance().isChanged()) {
                ProgressPreferences.getInstance().setProgress("" + mProgress)
                showCompletionStatus(mProgress, isQuizPresent, data)
                return
            }
            if (ApplicationLoader.getInstance().getPreferences().isCourseQuizAttempt()) {
                showCompletionStatus(mProgress, isQuizPresent, data)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Filters rows for display. Only the first quiz and the first feedback are kept, matched by
     * type ignoring case. Other rows need a numeric file id not seen before. With ids "12", "12"
     * and "x", only the first "12" survives. A row that throws during the checks is kept anyway.
     */
    fun setRecyclerAdapter(list: ArrayList<CourseItem>) {
        try {
            val seenFileIds = LinkedHashSet<Int>()
            val mFilteredList = ArrayList<CourseItem>()

            var hasQuiz = false
            var hasFeedback = false

            for (course in list) {
                try {
                    val fileTypeLower = course.getmFileType()?.lowercase(Locale.ROOT) ?: ""
                    val fileIdStr = course.getmFileID()
                    // Quiz → add only once
                    if (fileTypeLower == "quiz") {
                        if (!hasQuiz) {
                            mFilteredList.add(course)
                            hasQuiz = true
                        }
                        continue
                    }
                    // Feedback → add only once
                    if (fileTypeLower == "feedback") {
                        if (!hasFeedback) {
                            mFilteredList.add(course)
                            hasFeedback = true
                        }
                        continue
                    }
                    // Null or non-numeric ids become -1 and are dropped. The combined flashcard
                    // row has id "0", so it is kept unless an earlier row also has id 0.
                    val fileId = fileIdStr?.toIntOrNull() ?: -1

                    // Add only if valid & unique
                    if (fileId != -1 && seenFileIds.add(fileId)) {
                        mFilteredList.add(course)
                    }
                } catch (e: Exception) {
                    // Skip this item but continue with others
                    Logger.debug(TAG, "Skipping invalid course item $e")
                    mFilteredList.add(course)
                }
            }
            // Clicks index courseItems, so it holds the same rows the adapter shows.
            if (list === courseItems) courseItems = mFilteredList
            // Set adapter
            mAdapter = CourseListAdapter2(this, ArrayList(mFilteredList), isFlagEnabled)
            // The adapter gets its own copy of the filtered list, wrapped in scale and alpha entry
            // animations, and the tap listener is attached again for the new adapter.
            val scroll = fragmentCourseDetailsNewBinding.scroll
            scroll.itemAnimator = DefaultItemAnimator()
            scroll.setHasFixedSize(false)
            scroll.adapter = ScaleInAnimationAdapter(AlphaInAnimationAdapter(mAdapter))
            scroll.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            setAdapterClickListener()

        } catch (e: Exception) {
            // Fallback - try with the original list
            Logger.debug(TAG, "setRecyclerAdapter failed completely $e")
            // If building the filtered adapter fails, the unfiltered list is shown without
            // animations and without a tap listener.
            try {
                mAdapter = CourseListAdapter2(this, list, isFlagEnabled)
                fragmentCourseDetailsNewBinding.scroll.adapter = mAdapter
            } catch (e2: Exception) {
                Logger.debug(TAG, "Adapter creation also failed $e2")

            }
        }
    }

    /**
     * Picks the completion message. It does nothing below 100. Without a quiz it shows the
     * certificate message the first time an unread course with a certificate completes, and the
     * plain completion text otherwise. Every branch that shows a dialog clears the changed flag
     * first, so a later load does not show it again.
     */
    fun showCompletionStatus(
        process: Float,
        isQuizPresent: Boolean,
        data: CourseDetailData
    ) {
        val text_ongratulation = LanguagesKeySet.getInstance()
            .getApp_course_dialog_congo_title(resources.getString(R.string.app_course_dialog_congo_title))
        val text_quiz_failed = LanguagesKeySet.getInstance()
            .getApp_course_dialog_failed_title(resources.getString(R.string.app_course_dialog_failed_title))
        val text_failed_after_attempts =
            LanguagesKeySet.getInstance()
                .getApp_course_dialog_not_clear_quiz_exhausted_attempts(resources.getString(R.string.app_course_dialog_not_clear_quiz_exhausted_attempts))
        val text_failed_to_attempt =
            LanguagesKeySet.getInstance()
                .getApp_course_dialog_not_clear_quiz(resources.getString(R.string.app_course_dialog_not_clear_quiz))
        val text_successful_quiz = LanguagesKeySet.getInstance()
            .getApp_course_dialog_clear_quiz(resources.getString(R.string.app_course_dialog_clear_quiz))
        val text_quiz_completed = LanguagesKeySet.getInstance()
            .getApp_course_dialog_completed_quiz(resources.getString(R.string.app_course_dialog_completed_quiz))
        val text_course_completed =
            LanguagesKeySet.getInstance()
                .getApp_course_dialog_completed_course(resources.getString(R.string.app_course_dialog_completed_course))
        val text_quiz_clear_certificate =
            LanguagesKeySet.getInstance()
                .getApp_course_dialog_clear_quiz_with_certificate(resources.getString(R.string.app_course_dialog_clear_quiz_with_certificate))
        val text_attention_technicians =
            LanguagesKeySet.getInstance()
                .getApp_course_dialog_completed_course_with_certificate(resources.getString(R.string.app_course_dialog_completed_course_with_certificate))
        Logger.debug(
            TAG,
            "Attempt tag " + ApplicationLoader.getInstance()
                .getPreferences().isCourseQuizAttempt()
        )
        Logger.debug(
            TAG,
            "Attempt tag  mProgress :$process"
        )
        Logger.debug(
            TAG,
            "Attempt tag PassingPoints :" + universalObject.passingPoints
        )
        Logger.debug(
            TAG,
            "Attempt tag PointsScored :" + universalObject.pointsScored
        )
        Logger.debug(
            TAG,
            "Attempt tag Got Points :" + universalObject.points
        )
        if (process < 100f) return
        val hasCertificate = universalObject.certificate
        if (!isQuizPresent) { // course has no Quiz
            val title = text_ongratulation
            if (hasCertificate) {
                if (!universalObject.isRead!!) {
                    markCourseCompleted()
                    ProgressPreferences.getInstance().setChanged(false)
                    showCompletionDialog(
                        title, text_attention_technicians,
                        R.drawable.ic_congrats_certificate_new, true, false
                    )
                    return
                }
                ProgressPreferences.getInstance().setChanged(false)
                showCompletionDialog(title, text_course_completed, R.drawable.course_ic_success, true, true)
                return
            }
            ProgressPreferences.getInstance().setChanged(false)
            showCompletionDialog(title, text_course_completed, R.drawable.course_ic_success, true, true)
            return
        }
        // Quiz outcomes are shown only once per attempt, because the preference is cleared
        // straight away. The case value is the status code set in addQuizAndFeedbackItems.
        if (ApplicationLoader.getInstance().getPreferences().isCourseQuizAttempt()) {
            ApplicationLoader.getInstance().getPreferences().setCourseQuizAttempt(false)
            if (process >= 100f) {
                try {
                    for (i in courseItems.indices) {
                        val complete = AppUtils.getFileTypeCode(
                            courseItems[i].getmFileType()
                        )
                        if (complete == 11 && courseItems[i].getmName()
                                .equals("Quiz", ignoreCase = true)
                        ) {
                            val code = courseItems[i].getIsNoActionAttemptsInHandExhaustPass()
                            Logger.debug(TAG, "CODE $code")
                            when (courseItems[i].getIsNoActionAttemptsInHandExhaustPass()) {
                                // Failed with attempts left. If the course has a certificate, is
                                // unread, and the quiz percentage meets the certificate threshold
                                // (80 against 70, say), a certificate note is added.
                                1 -> {
                                    ProgressPreferences.getInstance().setChanged(false)
                                    var message = text_failed_to_attempt
                                    if (hasCertificate && !universalObject.isRead!!) { // Quiz has Certificate
                                        val mPer = calculateQuizPercentage()
                                        if (mPer >= universalObject.certificatePassingPercentage!!.toFloat()) {
                                            message = "$text_failed_to_attempt \nYou will get a certificate soon."
                                        }
                                    }
                                    showCompletionDialog(
                                        text_quiz_failed, message,
                                        R.drawable.course_ic_failed, false, true
                                    )
                                }
                                // Failed with no attempts left.
                                2 -> {
                                    ProgressPreferences.getInstance().setChanged(false)
                                    showCompletionDialog(
                                        text_quiz_failed, text_failed_after_attempts,
                                        R.drawable.course_ic_failed, false, true
                                    )
                                }
                                // Cleared. An unread course with a certificate is marked completed
                                // only when the quiz percentage reaches the certificate threshold.
                                // Below it, the user still gets the cleared message without a
                                // certificate.
                                3 -> {
                                    if (hasCertificate) { // Quiz has Certificate
                                        if (!universalObject.isRead!!) {
                                            val passingPercentage = universalObject.certificatePassingPercentage!!.toFloat()
                                            val mPercentage = calculateQuizPercentage()
                                            Logger.debug(
                                                TAG,
                                                "Quiz percentage : $mPercentage"
                                            )
                                            Logger.debug(
                                                TAG,
                                                "Quiz passing percentage : $passingPercentage"
                                            )
                                            Logger.debug(
                                                TAG,
                                                ProgressPreferences.getInstance().getQuizPercentage()
                                            )
                                            if (mPercentage >= passingPercentage) { // success - certificate
                                                markCourseCompleted()
                                                ProgressPreferences.getInstance().setChanged(false)
                                                showCompletionDialog(
                                                    text_ongratulation, text_quiz_clear_certificate,
                                                    R.drawable.ic_congrats_certificate_new, true, false
                                                )
                                            } else { // success - without certificate
                                                ProgressPreferences.getInstance().setChanged(false)
                                                showCompletionDialog(
                                                    text_ongratulation, text_successful_quiz,
                                                    R.drawable.ic_congrats_certificate_new, true, false
                                                )
                                            }
                                        } else {
                                            ProgressPreferences.getInstance().setChanged(false)
                                            showCompletionDialog(
                                                text_ongratulation, text_successful_quiz,
                                                R.drawable.course_ic_success, true, false
                                            )
                                        }
                                    } else { // Quiz has no Certificate
                                        ProgressPreferences.getInstance().setChanged(false)
                                        showCompletionDialog(
                                            text_ongratulation, text_successful_quiz,
                                            R.drawable.ic_congrats_certificate_new, true, false
                                        )
                                    }
                                }
                                // No passing score is set, so any attempt counts as completed.
                                4 -> {
                                    ProgressPreferences.getInstance().setChanged(false)
                                    showCompletionDialog(
                                        text_ongratulation, text_quiz_completed,
                                        R.drawable.ic_congrats_certificate_new, true, false
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows the counters, stats, list and title, and hides the spinner. It is called after the
     * adapter is set and on every failure path.
     */
    fun hideLoadingState() {
        fragmentCourseDetailsNewBinding.progressBarCourseDetails.visibility = View.VISIBLE
        fragmentCourseDetailsNewBinding.tvProgressBarCourseDetails.visibility = View.VISIBLE
        fragmentCourseDetailsNewBinding.clCourseCompletionStatsContainer.visibility = View.VISIBLE
        fragmentCourseDetailsNewBinding.scroll.visibility = View.VISIBLE
        fragmentCourseDetailsNewBinding.tvCourseDetailCourseTitle.visibility = View.VISIBLE
        fragmentCourseDetailsNewBinding.pbCourseListLoader.visibility = View.GONE
    }

    /**
     * Runs inside the lifecycle collector. Both lists are cleared and rebuilt from scratch, so
     * each emission replaces all rows. A null fileInfo throws at the !! and the catch drops back
     * to the content layout.
     */
    suspend fun loadCourseData(courseData: CourseDetailData) {
        try {
            withContext(Dispatchers.Main) {
                courseDescriptionDialogBinding.tvCourseDescDialogTitle.text = courseData.title
            }
            withContext(Dispatchers.Main) {
                fragmentCourseDetailsNewBinding.tvCourseDetailCourseTitle.text = courseData.title
            }
            // List of courses
            courseItems.clear()
            mFlashcardItems.clear()
            val questionsListFilesList: List<FileInfo> = courseData.fileInfo!!
            for (i in questionsListFilesList.indices) {
                val f: FileInfo = questionsListFilesList[i]
                val item = CourseItem()
                item.setmModuleID(f.moduleID.toString())
                item.setmBroadcastID(f.broadcastID.toString())
                item.setmFileID(f.fileID.toString())
                item.setRead(f.isViewed)
                item.setmName(f.name)
                // The path, link and remote URL all start as the remote URL. onDownloadFinished
                // later replaces the path with the local file location.
                item.setmFilePath(f.remoteURL)
                item.setmFileLink(f.remoteURL)
                item.setmRemoteURL(f.remoteURL)
                item.setmFileType(f.type)
                item.setmFileSize(f.size.toString())
                item.setmDuration(f.duration)
                item.setmPriority(f.fileOrder.toString())
                item.setmThumbnail(f.thumbnailURL)
                item.setmLanguage(f.language)
                item.setIsNoActionAttemptsInHandExhaustPass(0) //For quiz Only
                // Only the exact type text "flashcard" counts. The row's type becomes the
                // flashcard's own type, and the full file info is kept so the combined row can
                // tell whether every card was viewed.
                if (item.getmFileType() == "flashcard") {
                    if (mFlashcardIndex == -1) {
                        mFlashcardIndex = i
                        mFlashcardName = item.getmName()
                    }
                    item.setmFileType(f.fcType)
                    item.setmDesc(f.fcDescription)
                    item.setmFCType(f.fcType)
                    item.setmFCDescription(f.fcDescription)
                    item.setmDuration(f.duration ?: "0")
                    item.setmPriority(f.fileOrder.toString())
                    item.setmThumbnail(f.thumbnailURL)
                    item.setmLanguage(f.language)
                    item.setFlashCardFileInfo(f) // keeps the full file info of the flashcard on the item
                    mFlashcardItems.add(item)
                } else {
                    courseItems.add(item)
                }
                try { // Checking the url whether its moodle or not
                    if (AppUtils.getFileTypeCode(item.getmFileType()) == 28) {
                        val url: String = item.getmFileLink()
                        if (url.contains("https://moodle")) {
                            isAllowedLink = false
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
            }

            // Inserts the combined flashcard row before the quiz and feedback rows are appended.
            // Code that skips the last one or two rows relies on that order.
            addFlashcardItem(mFlashcardItems, courseItems)
            // Quiz & FeedBack
            addQuizAndFeedbackItems(courseItems, courseData)
            // Progress
            if (isRefreshRequired || isFeedbackSubmitted) updateProgress(courseData)
        } catch (e: Exception) {
            Logger.error(TAG, e)
            CrashReporter.getInstance().recordException(e)
            hideLoadingState()
        }
    }

    /**
     * Fills the counters and progress from the rows passed in, then builds the adapter.
     * Single-digit counts get a leading zero, so 7 topics shows "07" and 12 shows "12".
     */
    fun updateCourseProgress(courses: ArrayList<CourseItem>) {
        try {
            // single or multiple topic count
            val totalTopic = courses.size
            if (totalTopic != 0 && totalTopic < 10) {
                if (totalTopic <= 1) fragmentCourseDetailsNewBinding.tvCourseDetailsTopicTitle.text =
                    LanguagesKeySet.getInstance().getApp_total_topic(
                        ApplicationLoader.getAppContext().resources.getString(
                            R.string.app_total_topic_single
                        )
                    )
                val totalTopicTxt = "0$totalTopic"
                fragmentCourseDetailsNewBinding.tvCourseContentCount.text = totalTopicTxt
            } else {
                if (totalTopic <= 1) fragmentCourseDetailsNewBinding.tvCourseDetailsTopicTitle.text =
                    LanguagesKeySet.getInstance().getApp_total_topic(
                        ApplicationLoader.getAppContext().resources.getString(
                            R.string.app_total_topic_plural
                        )
                    )
                val totalTopicTxt = totalTopic.toString()
                fragmentCourseDetailsNewBinding.tvCourseContentCount.text = totalTopicTxt
            }
            var mCompleted = 0
            var mInCompleted = 0
            for (course in courses) {
                if (course.isRead()) {
                    mCompleted++
                } else {
                    mInCompleted++
                }
            }

            // complete count
            val completedCountTxt: String
            // Zero shows as "00" and 5 as "05". The incomplete count below follows the same rule.
            completedCountTxt = if (mCompleted == 0) {
                "00"
            } else if (mCompleted < 10) {
                "0$mCompleted"
            } else {
                mCompleted.toString()
            }
            fragmentCourseDetailsNewBinding.tvCourseContentCompletedCount.text = completedCountTxt

            // incomplete count
            val inCompletedCountTxt: String
            inCompletedCountTxt = if (mInCompleted == 0) {
                "00"
            } else if (mInCompleted < 10) {
                "0$mInCompleted"
            } else {
                mInCompleted.toString()
            }
            fragmentCourseDetailsNewBinding.tvCourseContentInCompleteCount.text = inCompletedCountTxt

            // completed percentage
            val percentage = (mCompleted.toDouble() / courses.size * 100).toInt()
            // The percentage is truncated, so 2 of 3 shows 66 percent. An empty list divides 0.0
            // by 0, giving NaN, which toInt turns into 0.
            fragmentCourseDetailsNewBinding.progressBarCourseDetails.progress = percentage
            fragmentCourseDetailsNewBinding.tvProgressBarCourseDetails.text = "$percentage%"
            // Partial progress sends status 1 and full progress sends status 2. At 0 percent no
            // status is sent.
            if (percentage != 0 && percentage < 100) {
                courseId?.let { listViewModel.updateCourseStatus(it.toInt(), 1) }
            }
            // At 100 percent it marks the course read and switches the reporter on. That blocks
            // updateProgress from updating the read status until the next tap switches it off.
            if (percentage == 100) {
                if (readStatus == null) readStatus = ""
                markAsRead(readStatus.equals("1", ignoreCase = true) || readStatus.equals(
                    "true", ignoreCase = true
                ))
                BroadcastStatsReporter.enabled = true
                courseId?.let { listViewModel.updateCourseStatus(it.toInt(), 2) }
            }
            // The bar animates from 0 to the final value over 3 seconds. It overrides the value
            // set just above.
            val progressAnimator =
                ObjectAnimator.ofInt(fragmentCourseDetailsNewBinding.progressBarCourseDetails, "progress", 0, percentage)
            progressAnimator.duration = 3000
            progressAnimator.start()
            setRecyclerAdapter(courses)
            hideLoadingState()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Combines all flashcard files into one row, which counts as read only when every card file
     * was viewed. The row is inserted into the field at mFlashcardIndex. In loadCourseData that
     * field is the same list as the parameter.
     */
    fun addFlashcardItem(flashCardlist: ArrayList<CourseItem>, courseItems: ArrayList<CourseItem>) {
        if (!flashCardlist.isEmpty()) {
            var isRead = true
            for (item in flashCardlist) isRead = isRead && item.getFlashCardFileInfo().isViewed

            val item = CourseItem()
            item.setmModuleID(moduleId.toString())
            item.setmBroadcastID(broadcastId)
            // The id "0" keeps the row valid for setRecyclerAdapter's numeric id filter.
            item.setmFileID("0")
            item.setFlashcardList(flashCardlist)
            item.setRead(isRead)
            item.setmName(mFlashcardName.toString())
            item.setmFilePath("")
            item.setmFileLink("")
            item.setmRemoteURL("")
            item.setmFileType("flashcard")
            item.setmDuration("")
            item.setmPriority("0")
            item.setmThumbnail("")
            item.setmLanguage("")
            item.setIsNoActionAttemptsInHandExhaustPass(0) //For quiz Only
            this.courseItems.add(mFlashcardIndex, item)
        }
    }

    suspend fun addQuizAndFeedbackItems(
        mCourseItemsList: ArrayList<CourseItem>,
        data: CourseDetailData
    ) {
        // Copies the questions, or uses an empty list. questionList is refreshed on every load,
        // even when empty.
        val questions = data.questions?.let { ArrayList(it) } ?: emptyList()

        // Feedback
        val feedbacks: List<Feedback> = data.feedback?.let { ArrayList(it) } ?: emptyList()

        questionList.clear()
        questionList.addAll(questions)
        if (feedbacks.isNotEmpty()) {
            val feedbackQst = ArrayList<Question>()
            for (feedback in feedbacks) {
                val question = Question(
                    feedback.feedbackID,
                    feedback.broadcastID,
                    feedback.moduleID,
                    feedback.title,
                    feedback.typeID,
                    feedback.questionType,
                    feedback.points,
                    feedback.order,
                    feedback.fileID,
                    feedback.fileUrl,
                    feedback.thumbnailUrl,
                    feedback.fileType,
                    feedback.answers,
                    feedback.isOptional,
                    feedback.userAnswerId,
                    feedback.userAnswerValue,
                    feedback.attemptCount.toString(),
                    feedback.attemptLimit,
                    feedback.selectedXRating,
                    feedback.selectedYRating,
                    feedback.fileInfos,
                    ""
                )
                feedbackQst.add(question)
            }
            // The previous feedback list is kept when the new load has no feedback.
            feedbackList.clear()
            feedbackList.addAll(feedbackQst)
        }
        if (feedbacks.isNotEmpty()) isFeedbackAvailable =
            true //If this value is true option will show up in menu
        if (questions.isNotEmpty()) {
            val quiz = CourseItem()
            quiz.setmModuleID(data.moduleID.toString())
            quiz.setmBroadcastID(data.broadcastID.toString())
            quiz.setmFileID("0")
            quiz.setmName("Quiz")
            quiz.setmFilePath("")
            quiz.setmFileLink("")
            quiz.setmRemoteURL("")
            quiz.setmFileType("quiz")
            quiz.setmDuration("")
            quiz.setmPriority("0")
            quiz.setmThumbnail("")
            quiz.setmLanguage("")
            // Sets the quiz status from the attempt limit and count, the passing points, and the
            // score. The score and total come from universalObject, which setCourseData has
            // already set to this same data.
            val max_attempts = data.attemptLimit
            val attempts = data.attemptCount
            quiz.setRead(attempts > 0)
            quiz.setIsNoActionAttemptsInHandExhaustPass(0)
            val scoreL = data.passingPoints
            val score = universalObject.pointsScored
            val total = universalObject.points
            // Status codes are chosen in this order. Passing points of zero or less gives 4. A
            // score at or above passing gives 3, but only after an attempt, otherwise it stays 0.
            // With passing 50, a score of 30 and limit 2 at 2 attempts gives 2, and at 1 attempt
            // gives 1.
            if (scoreL <= 0) {
                quiz.setIsNoActionAttemptsInHandExhaustPass(4)
            } else if (score >= scoreL) { // Quiz Cleared
                if (attempts > 0) quiz.setIsNoActionAttemptsInHandExhaustPass(3)
            } else if (max_attempts > 0 && attempts >= max_attempts) { // Attempt exhausted
                quiz.setIsNoActionAttemptsInHandExhaustPass(2)
            } else { // Attempt left
                quiz.setIsNoActionAttemptsInHandExhaustPass(1)
            }
            var percentage = 0f
            if (total > 0) {
                try {
                    percentage = (score * 100 / total).toFloat()
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
            }
            // Adds a label only after an attempt, formatted with no decimals. For example, 45 of
            // 60 gives "(Score: 75%)".
            if (attempts > 0 && total > 0) quiz.setmQuizScorePer(
                "(" + LanguagesKeySet.getInstance().getApp_course_score("Score") + ": " + String.format(
                    Locale.ENGLISH,
                    "%.0f",
                    percentage
                ) + "%)"
            )
            this.courseItems.add(quiz)
        }
        if (isFeedbackAvailable) {
            val feedback = CourseItem()
            feedback.setmModuleID(data.moduleID.toString())
            feedback.setmBroadcastID(data.broadcastID.toString())
            feedback.setmFileID("0")
            feedback.setmName("Feedback")
            feedback.setmFilePath("")
            feedback.setmFileLink("")
            feedback.setmRemoteURL("")
            feedback.setmFileType("feedback")
            val fAttempts = data.feedbackAttemptCount
            val attempts = fAttempts ?: 0
            // The feedback row counts as read once any submission is recorded. A null count counts
            // as none.
            feedback.setRead(attempts > 0)
            feedback.setIsNoActionAttemptsInHandExhaustPass(0)
            this.courseItems.add(feedback)
        }
        // The list passed in is courseItems itself, so the counters and adapter see the new quiz
        // and feedback rows.
        withContext(Dispatchers.Main) {
            updateCourseProgress(mCourseItemsList)
        }
    }

    /**
     * Converts rows into bean Course objects for the parcelable "course" extra. The file info
     * comes from getFieInfo here, while toFlashcardCourseList uses the flashcard file info.
     */
    fun toCourseList(list: ArrayList<CourseItem>): ArrayList<Course> {
        val courses = ArrayList<Course>()
        for (courseItem in list) {
            val course = Course()
            course.setmModuleID(courseItem.getmModuleID())
            course.setmBroadcastID(courseItem.getmBroadcastID())
            course.setmFileID(courseItem.getmFileID())
            course.setmName(courseItem.getmName())
            course.setmDesc(courseItem.getmDesc())
            course.setmURL(courseItem.getmRemoteURL())
            course.setRead(courseItem.isRead())
            course.setmFilePath(courseItem.getmFilePath())
            course.setmFileLink(courseItem.getmFileLink())
            course.setmFileType(courseItem.getmFileType())
            course.setmFileSize(courseItem.getmFileSize())
            course.setIsNoActionAttemptsInHandExhaustPass(courseItem.getIsNoActionAttemptsInHandExhaustPass())
            course.setmQuizScorePer(courseItem.getmQuizScorePer())
            val info: FileInfo = courseItem.getFieInfo()
            course.setFlashCardFileInfo(toBeanFileInfo(info))
            courses.add(course)
        }
        return courses
    }

    fun toFlashcardCourseList(list: ArrayList<CourseItem>): ArrayList<Course> {
        val courses = ArrayList<Course>()
        for (courseItem in list) {
            val course = Course()
            course.setmModuleID(courseItem.getmModuleID())
            course.setmBroadcastID(courseItem.getmBroadcastID())
            course.setmFileID(courseItem.getmFileID())
            course.setmName(courseItem.getmName())
            course.setmDesc(courseItem.getmDesc())
            course.setmURL(courseItem.getmRemoteURL())
            course.setRead(courseItem.isRead())
            course.setmFilePath(courseItem.getmFilePath())
            course.setmFileLink(courseItem.getmFileLink())
            course.setmFileType(courseItem.getmFileType())
            course.setmFileSize(courseItem.getmFileSize())
            course.setIsNoActionAttemptsInHandExhaustPass(courseItem.getIsNoActionAttemptsInHandExhaustPass())
            course.setmQuizScorePer(courseItem.getmQuizScorePer())
            val info: FileInfo = courseItem.getFlashCardFileInfo()
            course.setFlashCardFileInfo(toBeanFileInfo(info))
            courses.add(course)
        }
        return courses
    }

    /**
     * Maps the data-model file info to the bean type. The remote URL and thumbnail fill both their
     * URL and path fields, and numbers and booleans are sent as text.
     */
    fun toBeanFileInfo(f: FileInfo): com.application.beans.FileInfo {
        val fileInfo = com.application.beans.FileInfo()
        fileInfo.setFileID(f.fileID.toString())
        fileInfo.setModuleID(f.moduleID.toString())
        fileInfo.setBroadcastID(f.broadcastID.toString())
        fileInfo.setType(f.type)
        fileInfo.setFCType(f.fcType)
        fileInfo.setFCDescription(f.fcDescription)
        fileInfo.setName(f.name)
        fileInfo.setRemoteURL(f.remoteURL)
        fileInfo.setRemoteURLPath(f.remoteURL)
        fileInfo.setThumbnailURL(f.thumbnailURL)
        fileInfo.setThumbnailURLPath(f.thumbnailURL)
        fileInfo.setSize(f.size.toString())
        fileInfo.setDuration(f.duration)
        fileInfo.setLanguage(f.language)
        fileInfo.setPriority(f.fileOrder.toString())
        fileInfo.setIsRead(f.isViewed.toString())
        fileInfo.setIsSharing(f.isShareable.toString())
        return fileInfo
    }

    /**
     * Converts each file info in order. The image viewer gets its one-element list through this.
     */
    fun toBeanFileInfoList(f: ArrayList<FileInfo>): ArrayList<com.application.beans.FileInfo> {
        val fileInfos = ArrayList<com.application.beans.FileInfo>()
        for (i in f.indices) {
            fileInfos.add(toBeanFileInfo(f[i]))
        }
        return fileInfos
    }
}
