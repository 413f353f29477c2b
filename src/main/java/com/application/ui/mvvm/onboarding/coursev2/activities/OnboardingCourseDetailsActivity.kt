/*
 * Shows an onboarding course as a list of rows. It reads the course and module ids from the launch
 * intent, asks CourseViewModel for the details and rebuilds every row each time the view model's
 * state emits. A load runs loadCourseDetails, then loadCourseItems, buildItemsList and
 * updateContentCounts: file entries become CourseItem rows, flash cards fold into one row, and
 * Quiz and Feedback rows go at the end. A row click is debounced and sent to openItemByType, which
 * starts the matching screen or downloads a missing file first. Progress goes in the shared
 * ProgressPreferences: onCreate resets it, early loads set a baseline, and later changes bring up
 * result dialogs.
 */
package com.application.ui.mvvm.onboarding.coursev2.activities

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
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
import androidx.lifecycle.lifecycleScope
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
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import com.application.ui.kotlin.activity.custom_course.data.model.FileInfo
import com.application.ui.kotlin.activity.custom_course.data.model.Question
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
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityUtils
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter
import unnamed.AnalyticsTracker
import unnamed.AppUtils
import androidx.activity.OnBackPressedCallback
import unnamed.BroadcastStatsReporter
import androidx.core.content.ContextCompat
import unnamed.CourseAdapter
import unnamed.CourseDetailRepository
import unnamed.CourseItem
import unnamed.CourseViewModel
import unnamed.CourseViewModelFactory
import unnamed.EdgeToEdgeHelper
import unnamed.FileDownloadTask
import unnamed.FileOpener
import unnamed.Logger
import unnamed.ObservableFlag
import unnamed.ProgressPreferences
import unnamed.DialogConstants
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Nearly every method catches and logs its own exceptions, so a failed step leaves the screen as
 * it was. Reads of lateinit members such as courseDetail before the first load throw inside those
 * try blocks, and the step is skipped.
 */
class OnboardingCourseDetailsActivity : BaseFontActivity() {

    /**
     * The intent the screen was started with. onNewIntent does not replace it; only
     * isFeedbackSubmitted picks up later intents.
     */
    private var launchIntent: Intent? = null
    /**
     * Taken from the "id" extra. readIntentExtras copies it into courseId, and both the fetch and
     * the refresh parse courseId with toInt().
     */
    private var contentId: String? = null
    private var category: String? = null
    private var isStarred: Boolean = false
    /**
     * Null until completion is first seen. updateContentCounts and updateProgress turn null into
     * "" at 100 %, and markCourseCompleted sets "true" once it has reported the read action.
     */
    private var completionFlag: String? = null
    private var moduleId: String? = null
    private var canOpenInApp: Boolean = true
    private var isFromNotification: Boolean = false
    /**
     * Replaced by loadCourseDetails on every state emission. Every dialog, gate and intent below
     * reads its counts, points and flags from here.
     */
    private lateinit var courseDetail: CourseDetailData
    private var fromNotificationCenter: Boolean = false
    /**
     * Position of the first flash-card entry in the reply's file list. It is set only while still
     * -1, and nothing here resets it, so reloads reuse the position from the first load.
     */
    private var flashCardIndex: Int = -1
    /**
     * Name of the first flash-card entry. The grouped flash-card row takes this name, and the
     * click handler opens any row with this name as type 49.
     */
    private var flashCardName: String? = null

    private lateinit var dialogCourseDescription: AlertDialog
    private lateinit var dialogCourseCertificate: AlertDialog
    /**
     * Created again by every showCompletionDialog call. dismissCompletionDialog checks
     * isInitialized because onDestroy and the 5 s timer can run before any result dialog exists.
     */
    private lateinit var dialogCourseCompletion: AlertDialog

    private var courseId: String? = null
    /**
     * Quiz questions of the latest load. buildItemsList refills this list in place, and it goes to
     * the quiz and web screens as the "Question" extra.
     */
    private var questions: ArrayList<Question> = ArrayList()
    /**
     * Replaced only when the latest load has feedback entries, so a load without feedback keeps
     * the previous list.
     */
    private var feedbackQuestions: ArrayList<Question> = ArrayList()
    private var isFromOnboarding: Boolean = false

    private lateinit var courseDescriptionBinding: LayoutDialogCustomCourseDescriptionBinding
    private lateinit var courseCertificateBinding: LayoutDialogCustomCourseCertificateBinding
    private lateinit var activityBinding: ActivityNewCourseDetailsLayoutBinding
    private lateinit var courseCompletionBinding: LayoutDialogCustomCourseCertificateBinding
    private lateinit var fragmentBinding: FragmentCourseDetailsNewBinding

    /**
     * Set to true by buildItemsList when feedback entries exist. It is not set back to false here,
     * so it stays true for the life of the screen.
     */
    private var isFeedbackAvailable: Boolean = false
    /**
     * Copied from ObservableFlag only when the flag is true, so once set it stays true. After
     * that, every later load runs updateProgress.
     */
    private var isProgressReady: Boolean = false

    private lateinit var includedLayoutBinding: LayoutEmptyNewBinding
    /**
     * Read from the launch intent and updated by onNewIntent. When true, a load updates progress
     * even if ObservableFlag has not reported ready.
     */
    private var isFeedbackSubmitted: Boolean = false

    private lateinit var service: ApiInterface
    /**
     * Lets onResume skip a refresh on the first resume, because onCreate has just started the
     * fetch.
     */
    private var isFirstResume: Boolean = true
    private lateinit var repository: CourseDetailRepository
    private lateinit var viewModel: CourseViewModel
    /**
     * The ConnectivityManager is looked up only on first use, which happens when onCreate builds
     * the repository.
     */
    private val connectivityLazy = lazy {
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    private var bannerImage: ImageView? = null

    private var toolbarTitle: AppCompatTextView? = null
    private lateinit var adapter: CourseAdapter
    /**
     * Rows in display order: file rows, with the grouped flash-card row where the first flash card
     * stood, then Quiz, then Feedback. The read checks in openItemByType depend on this order.
     */
    private var contentItems: ArrayList<CourseItem> = ArrayList()
    /**
     * Individual flash-card rows, kept out of the list. They are grouped under one row and checked
     * one by one before the quiz opens.
     */
    private val flashCardItems: ArrayList<CourseItem> = ArrayList()
    /**
     * lastClickTime records every click. previousClickTime moves only when a click is accepted, so
     * the 600 ms window runs from the last accepted click.
     */
    private var lastClickTime: Long = 0L
    private var previousClickTime: Long = 0L
    private var contentFrame: FrameLayout? = null
    private var ivDescriptionIcon: ImageView? = null

    /**
     * Creates the certificate dialog with the rounded white background and a localized OK button
     * that dismisses it.
     */
    private fun showCertificateDialog() {
        try {
            val builder = AlertDialog.Builder(this)
            dialogCourseCertificate = builder.create()
            courseCertificateBinding = LayoutDialogCustomCourseCertificateBinding.inflate(
                LayoutInflater.from(this)
            )
            dialogCourseCertificate.setView(courseCertificateBinding.root)
            dialogCourseCertificate.window?.decorView?.setBackgroundResource(R.drawable.course_rounded_white_bg)

            // Uses the localized OK label when LanguagesKeySet has one, and the app's string
            // resource otherwise.
            courseCertificateBinding.btnCustomCourseDialogClose.text =
                LanguagesKeySet.getInstance().getApp_ok(ApplicationLoader.getAppContext().getString(R.string.ok))

            courseCertificateBinding.btnCustomCourseDialogClose.setOnClickListener {
                dialogCourseCertificate.dismiss()
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Must run before the first load, because loadCourseItems writes the course description into
     * courseDescriptionBinding and the description icon shows this dialog.
     */
    private fun setupDescriptionDialog() {
        try {
            val builder = AlertDialog.Builder(this)
            dialogCourseDescription = builder.create()
            courseDescriptionBinding = LayoutDialogCustomCourseDescriptionBinding.inflate(
                LayoutInflater.from(this)
            )
            dialogCourseDescription.setView(courseDescriptionBinding.root)
            dialogCourseDescription.window?.decorView?.setBackgroundResource(R.drawable.course_rounded_white_bg)

            AppUtils.boldTextView(courseDescriptionBinding.tvCourseDescDialogTitle)
            AppUtils.boldTextView(courseDescriptionBinding.btnCustomCourseDialogClose)

            courseDescriptionBinding.btnCustomCourseDialogClose.setOnClickListener {
                dialogCourseDescription.dismiss()
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun bindImageViews() {
        bannerImage = findViewById<ImageView>(R.id.img_course_detail_top)
        ivDescriptionIcon = findViewById(R.id.iv_new_course_detail_description_dialog)
    }

    /**
     * Finds the frame that downloadFile uses as the snackbar anchor and sets a fixed toolbar
     * title. The !! fails if the layout has no title view, and onCreate's catch then skips the
     * remaining setup.
     */
    private fun initToolbarAndCounters() {
        contentFrame = findViewById<FrameLayout>(R.id.fl_new_course_detail_onboarding_content)
        toolbarTitle = findViewById<AppCompatTextView>(R.id.onboarding_toolbar_title)
        toolbarTitle!!.text = "Onboarding Course"

        AppUtils.boldTextView(fragmentBinding.tvProgressBarCourseDetails)
        AppUtils.boldTextView(fragmentBinding.tvCourseContentCompletedCount)
        AppUtils.boldTextView(fragmentBinding.tvCourseContentInCompleteCount)
        AppUtils.boldTextView(fragmentBinding.tvCourseContentCount)

        AppUtils.boldAppCompatTextView(fragmentBinding.tvCourseDetailCourseTitle)
        AppUtils.boldAppCompatTextView(fragmentBinding.itemRecyclerCourseTitleTv)
    }

    /**
     * Decides whether the quiz may open from the attempt counters of courseDetail. A limit of 0
     * means unlimited. Otherwise a recorded attempt count at or above the limit shows an "already
     * attempted" dialog and returns false.
     */
    private fun canAttemptQuiz(position: Int): Boolean {
        try {
            val totalPoints: String = courseDetail.passingPoints.toString()
            val attemptLimit: String = courseDetail.attemptLimit.toString()
            val attemptCount: String = courseDetail.attemptCount.toString()

            val pointsScored: String = courseDetail.pointsScored.toString()

            if (attemptLimit.toInt() == 0) {
                return true
            }

            // Example: limit 3 and count 3 shows the dialog and returns false; limit 3 and count 2
            // falls through to true. A count of 0 is never blocked.
            if (attemptCount.toInt() > 0 && attemptCount.toInt() >= attemptLimit.toInt()) {
                val msg = LanguagesKeySet.getInstance().getApp_course_quiz_already_attempted(
                    "You already attempted $attemptCount from Attempt Limit $attemptLimit"
                )

                showErrorDialog(msg)
                return false
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

        // A parse or lookup failure in the block above also ends here, so an error lets the quiz
        // open.
        return true
    }

    /**
     * Allows feedback only while feedbackAttemptCount is 0 or null. One recorded submission blocks
     * it with a toast.
     */
    private fun canOpenFeedback(position: Int): Boolean {
        try {
            val feedbackAttempts: Int = courseDetail.feedbackAttemptCount ?: 0
            if (feedbackAttempts > 0) {
                ActivityUtils.showToast(this, "You've already submitted feedback")
                return false
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

        return true
    }

    /**
     * Returns false on every path. It shows the time-limit message only when the limit check
     * inside holds.
     */
    private fun handleQuizTimeLimit(position: Int): Boolean {
        try {
            val elapsedSeconds = 0
            val totalLimit = courseDetail.timeLimit

            if (totalLimit > 0 && elapsedSeconds >= totalLimit) {
                showTimeLimitMessage(position)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

        return false
    }

    /**
     * Matches the row name without regard to case. This finds the "Feedback" row that
     * buildItemsList appends, and it would also match a file row named that way.
     */
    private fun hasFeedbackItem(list: ArrayList<CourseItem>): Boolean {
        for (item in list) {
            if (item.getName().equals("Feedback", ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Reports the course's read action through BroadcastStatsReporter only while
     * courseDetail.isRead is false, and then sets completionFlag to "true".
     */
    private fun markCourseCompleted(isCompletionFlagSet: Boolean) {
        if (!courseDetail.isRead) {
            val now: Long = Date().time / 1000

            // The statistic is sent under the course's contentId and moduleId with an empty file
            // id and the value "1".
            BroadcastStatsReporter.updateStatistics(
                "",
                Actions.getInstance().read,
                "1",
                contentId,
                moduleId
            )

            completionFlag = "true"
        }
    }

    /**
     * Calls openScormActivity, and calls it once more if the first call throws.
     */
    private fun openScormWithRetry(link: String?, position: Int) {
        try {
            openScormActivity(link, position)
        } catch (e: Exception) {
            openScormActivity(link, position)
            Logger.error(TAG, e)
        }
    }

    /**
     * Starts the web view for SCORM rows (27, 28) with the course rows, quiz and feedback data. It
     * builds all its own extras and does not go through the shared block at the end of
     * openItemByType.
     */
    private fun openScormActivity(link: String?, position: Int) {
        try {
            val intent = Intent(this, OnboardingCourseWebViewActivity::class.java).apply {
                putExtra("category", category)
                putExtra("moduleId", contentId)
                putExtra("activityTitle", "scorm")
                putExtra("link", link)
                putParcelableArrayListExtra("course", toCourses(contentItems))
                putExtra("position", position)
                // A later putExtra for a key replaces an earlier one in the same intent. The web
                // view therefore receives "training" as category and moduleId, not contentId, as
                // moduleId.
                putExtra("category", "training")
                putExtra("moduleId", moduleId)

                // A Universal that carries only the course title. The full CourseDetailData goes
                // separately under "CourseV2Universal".
                val universal = Universal().apply {
                    title = courseDetail.title
                }

                putExtra("universal_object", universal)
                putExtra("CourseV2Universal", courseDetail)
                putExtra("Question", questions)
                putExtra("TimeLimit", courseDetail.timeLimit)
                putExtra("PassingPoints", courseDetail.passingPoints)
                putExtra("feedback", feedbackQuestions)
                putExtra("isFeedbackAvailable", isFeedbackAvailable)
            }

            startActivity(intent)
            ActivityUtils.animateEnter(this)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Handles each non-null state from the collector in onCreate, or from loadCourseDetailsStatic.
     * Defaulting isViewedCertificateDialog from null to false lets the !! reads in
     * showResultDialogs find a value.
     */
    private suspend fun loadCourseDetails(courseDetail: CourseDetailData) {
        try {
            this.courseDetail = courseDetail
            if (this.courseDetail.isViewedCertificateDialog == null) {
                this.courseDetail.isViewedCertificateDialog = false
            }
            loadCourseItems(courseDetail)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    // Type codes: 0 image, 1 video, 2 audio, 3 word, 4 pdf, 5 ppt, 6 excel,
    // 10 feedback, 11 quiz, 27/28 scorm, 49 flash cards
    private fun openItemByType(type: Int, position: Int) {
        try {
            // Only branches that set intent reach the shared extras and startActivity at the end.
            // Office files, SCORM rows and refused quiz or feedback clicks leave it null.
            var intent: Intent? = null

            when (type) {
                4 -> {
                    // The PDF screen gets the row's path, link and size. Its "category" and
                    // "moduleId" are written again by the shared block below.
                    intent = Intent(this, OnboardingCustomCoursePdfRendererActivity::class.java).apply {
                        putExtra("id", contentId)
                        putExtra("category", category)
                        putExtra("moduleId", moduleId)
                        putExtra("path", contentItems[position].getFilePath())
                        putExtra("filelink", contentItems[position].getFileLink())
                        putExtra("filesize", contentItems[position].getFileSize())
                    }
                }

                1 -> {
                    intent = Intent(this, OnboardingCustomCourseVideoFullScreenActivity::class.java).apply {
                        putExtra("path", contentItems[position].getFilePath())
                        putExtra("filelink", contentItems[position].getFileLink())
                        putExtra("filesize", contentItems[position].getFileSize())
                        putExtra("time", 0)
                        putExtra("fileid", contentItems[position].getFileId())
                        // The player hides its seek bar while the row is still unread.
                        putExtra("ishideseekbar", !contentItems[position].isRead())
                        putExtra("id", contentId)
                        putExtra("moduleId", moduleId)
                        putExtra("category", category)
                    }
                }

                2 -> {
                    intent = Intent(this, OnboardingCustomCourseAudioFullScreenActivityKT::class.java).apply {
                        putExtra("path", contentItems[position].getFilePath())
                        putExtra("filelink", contentItems[position].getFileLink())
                        putExtra("filesize", contentItems[position].getFileSize())
                        putExtra("time", 0)
                        putExtra("fileid", contentItems[position].getFileId())
                        putExtra("ishideseekbar", !contentItems[position].isRead())
                        putExtra("id", contentId)
                        putExtra("moduleId", moduleId)
                        putExtra("category", category)
                        // The shared block puts "position" again with the clicked index, so the
                        // player receives that index instead of 0.
                        putExtra("position", 0)
                        // This puts the raw CourseItem list under "course". The shared block later
                        // writes the converted Course list under the same key, and that later
                        // value is the one sent.
                        putExtra("course", contentItems)
                    }
                }

                // Sends only this row's file info, as a one-item list. The "position" of 0 and the
                // module-key "category" are replaced by the shared block's later puts of the same
                // keys.
                0 -> {
                    intent = Intent(this, OnboardingCustomCourseImageFullScreenActivity::class.java).apply {
                        val list = ArrayList<FileInfo>()
                        list.add(contentItems[position].getFileInfo())
                        putExtra("object", toFileInfoList(list))
                        putExtra("position", 0)
                        putExtra("moduleId", moduleId)
                        putExtra("category", AppUtils.getModuleKey("$moduleId"))
                    }
                }

                // Opened for the grouped flash-card row. The individual cards travel as
                // "course_flashcards" in the shared block.
                49 -> {
                    intent = Intent(this, OnboardingFlashCardActivityKT::class.java).apply {
                        putExtra("title", flashCardName)
                        putExtra("id", contentId)
                        putExtra("category", category)
                        putExtra("moduleId", moduleId)
                        putExtra("path", contentItems[position].getFilePath())
                        putExtra("filelink", contentItems[position].getFileLink())
                        putExtra("filesize", contentItems[position].getFileSize())
                    }
                }

                // Word, PowerPoint and Excel rows open in an external app through FileOpener, with
                // the matching MIME type, when the local file exists. trackFileOpen then reports
                // the view and marks the row read.
                3 -> {
                    if (checkIfFileExists(contentItems[position].getFilePath())) {
                        FileOpener.openFile(
                            this,
                            contentItems[position].getFilePath(),
                            "application/msword",
                            "com.microsoft.office.officehubrow"
                        )
                    }
                    trackFileOpen(position)
                }

                5 -> {
                    if (checkIfFileExists(contentItems[position].getFilePath())) {
                        FileOpener.openFile(
                            this,
                            contentItems[position].getFilePath(),
                            "application/vnd.ms-powerpoint",
                            "com.microsoft.office.officehubrow"
                        )
                    }
                    trackFileOpen(position)
                }

                6 -> {
                    if (checkIfFileExists(contentItems[position].getFilePath())) {
                        FileOpener.openFile(
                            this,
                            contentItems[position].getFilePath(),
                            "application/vnd.ms-excel",
                            "com.microsoft.office.officehubrow"
                        )
                    }
                    trackFileOpen(position)
                }

                27, 28 -> {
                    openScormWithRetry(contentItems[position].getRemoteUrl(), position)
                }

                // The quiz needs every row before it to be read. Quiz is the last row, or the last
                // but one when Feedback follows it. Example: 3 files, Quiz and Feedback give size
                // 5; totalFiles is 4 and totalToCheck is 3, so indices 0 to 2 are checked.
                11 -> {
                    val totalFiles = contentItems.size - 1
                    val totalToCheck = if (hasFeedbackItem(contentItems)) totalFiles - 1 else totalFiles

                    var isAllRead = true
                    // Once one row is unread, isAllRead stays false for the rest of the loop.
                    for (i in 0 until totalToCheck) {
                        if (isAllRead && contentItems[i].isRead()) {
                            isAllRead = true
                        } else {
                            isAllRead = false
                        }
                    }

                    // The grouped flash-card row takes its read flag from the cards' isViewed at
                    // load time. Each card's own row is checked here as well, and one unread card
                    // blocks the quiz.
                    if (flashCardItems.isNotEmpty()) {
                        for (i in flashCardItems.indices) {
                            if (isAllRead && flashCardItems[i].isRead()) {
                                isAllRead = true
                            } else {
                                isAllRead = false
                            }
                        }
                    }

                    if (isAllRead) {
                        // Because handleQuizTimeLimit returns false, canAttemptQuiz alone decides.
                        // When it refuses, it has already shown its own dialog.
                        if (canAttemptQuiz(position) && !handleQuizTimeLimit(position)) {
                            intent = Intent(this, OnboardingQuizActivityNewUI::class.java).apply {
                                putExtra("category", "training")
                                putExtra("id", contentId)
                                putExtra("moduleId", moduleId)
                            }
                        }
                    } else {
                        val msg = LanguagesKeySet.getInstance().getApp_course_please_read_all_the_attachment_first("Please read all the attachment first")
                        showErrorDialog(msg)
                    }
                }

                // Feedback needs every row except the last one, the Feedback row itself, to be
                // read. That includes the Quiz row, which counts as read once attemptCount is
                // above 0. A row named feedback passes whatever its read flag.
                10 -> {
                    var isAllRead = true
                    for (i in 0 until contentItems.size - 1) {
                        if (isAllRead && (contentItems[i].getName().equals("feedback", ignoreCase = true) || contentItems[i].isRead())) {
                            isAllRead = true
                        } else {
                            isAllRead = false
                        }
                    }

                    if (isAllRead) {
                        if (canOpenFeedback(position)) {
                            intent = Intent(this, OnboardingFeedbackActivityNewUI::class.java).apply {
                                putExtra("category", "training")
                                putExtra("id", contentId)
                                putExtra("moduleId", moduleId)
                            }
                        }
                    } else {
                        val msg = LanguagesKeySet.getInstance().getApp_course_please_read_all_the_attachment_first("Please read all the attachment first")
                        showErrorDialog(msg)
                    }
                }
            }

            // Every screen started through intent gets the converted row and flash-card lists, the
            // clicked position, the course detail, the quiz and feedback data, and
            // "IsFromOnboarding" set to true. "category" and "moduleId" are set last here, so they
            // override the values put by each branch.
            if (intent != null) {
                intent.putParcelableArrayListExtra("course", toCourses(contentItems))
                intent.putParcelableArrayListExtra("course_flashcards", toFlashCardCourses(flashCardItems))
                intent.putExtra("position", position)
                intent.putExtra("universal_object", courseDetail)
                intent.putExtra("Question", questions)
                intent.putExtra("TimeLimit", courseDetail.timeLimit.toInt())
                intent.putExtra("PassingPoints", courseDetail.passingPoints.toInt())
                intent.putExtra("feedback", feedbackQuestions)
                intent.putExtra("isFeedbackAvailable", isFeedbackAvailable)
                intent.putExtra("IsFromOnboarding", true)
                // Tells the next screen whether feedback has already been submitted, using the
                // same null-as-0 rule as canOpenFeedback.
                intent.putExtra("isFeedbackAttempted", (courseDetail.feedbackAttemptCount ?: 0) > 0)
                intent.putExtra("category", "training")

                Logger.debug(TAG, " $contentItems")

                intent.putExtra("moduleId", moduleId)

                startActivity(intent)
                ActivityUtils.animateEnter(this)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun setupClickListeners() {
        try {
            // onBackPressed goes to the callback registered in onCreate, which may open
            // MotherActivity before finishing.
            fragmentBinding.toolbarBackIv.setOnClickListener {
                onBackPressed()
                ActivityUtils.animateExit(this)
            }

            fragmentBinding.ivCourseDescDialog.setOnClickListener {
                dialogCourseDescription.show()
            }

            // Retry from the empty state: hides the empty layout and shows the loader. The result
            // arrives through the collector in onCreate like any other load.
            includedLayoutBinding.layoutEmptyRefreshBtn.setOnClickListener {
                fragmentBinding.fragmentEmptyLayout.visibility = View.GONE
                fragmentBinding.pbCourseListLoader.visibility = View.VISIBLE

                // Fetches again after 2 s. Nothing happens if either id is missing, and the loader
                // then stays visible.
                Handler().postDelayed({
                    if (moduleId != null && courseId != null) {
                        viewModel.fetchCourseDetail(moduleId!!.toInt(), courseId!!.toInt())
                    }
                }, 2000)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Works out the course progress as a rounded percentage of read rows and compares it with the
     * baseline in ProgressPreferences. It then decides whether the result dialogs should show.
     */
    private fun updateProgress(courseDetail: CourseDetailData) {
        try {
            var progress: Float = 0.0f
            var hasFeedback = false
            var isQuizAvailable = false
            var itemCompleted = 0f

            // hasFeedback ends as the unread state of the last type-10 row. Any type-11 row sets
            // isQuizAvailable.
            for (i in contentItems.indices) {
                if (contentItems[i].isRead()) {
                    itemCompleted++
                }

                when (AppUtils.getContentTypeId(contentItems[i].getType())) {
                    10 -> {
                        hasFeedback = !contentItems[i].isRead()
                    }

                    11 -> {
                        isQuizAvailable = true
                    }
                }
            }

            if (contentItems.size != 0) {
                // Example: 4 read rows out of 6 gives 400/6 = 66.67, which rounds half up to 67.
                // The value is stored as a Float, so its text is "67.0".
                val totalProgress = 100 * itemCompleted / contentItems.size
                val roundedProgress = BigDecimal.valueOf(totalProgress.toDouble()).setScale(0, BigDecimal.ROUND_HALF_UP)
                progress = roundedProgress.toFloat()

                if (progress > 100.0f) {
                    progress = 100.0f
                }

                val progressStr = progress.toString()
                if (progressStr.contains(".")) {
                    progressStr.substring(0, progressStr.lastIndexOf("."))
                }

                // The feedback item counts as completed in advance
                if (hasFeedback) {
                    // With an unread feedback row, one extra item counts as done. Example: 4 of 7
                    // gives 5/7, or 71. A feedback row already read is counted only once.
                    val feedbackCompletion = itemCompleted + 1
                    val feedbackProgress = BigDecimal.valueOf((100 * feedbackCompletion / contentItems.size).toDouble()).setScale(0, BigDecimal.ROUND_HALF_UP)
                    progress = feedbackProgress.toFloat()

                    if (progress > 100.0f) {
                        progress = 100.0f
                    }
                }

                // From onCreate until the first onStop, a load only stores the baseline progress
                // and, if there is a quiz, the quiz percentage.
                if (ProgressPreferences.getInstance().isInitialLoad()) {
                    ProgressPreferences.getInstance().setProgress(progress.toString())
                    Logger.debug(TAG, "${ProgressPreferences.getInstance().getProgress()} Setting progress >>>>>")

                    if (isQuizAvailable) {
                        val quizPercentage = getQuizPercentage()
                        ProgressPreferences.getInstance().setQuizPercentage(quizPercentage.toString())
                        Logger.debug(TAG, "${ProgressPreferences.getInstance().getQuizPercentage()} Setting Q percentage >>>>>")
                    }
                } else {
                    // Later loads compare texts, such as "67.0" with "83.0". Any difference marks
                    // a change for the dialog check below.
                    if (!ProgressPreferences.getInstance().getProgress().equals(progress.toString(), ignoreCase = true)) {
                        ProgressPreferences.getInstance().setChanged(true)
                        Logger.debug(TAG, "${ProgressPreferences.getInstance().getProgress()} Changed detected progress >>>>>$progress")
                    }

                    if (isQuizAvailable && !ProgressPreferences.getInstance().getQuizPercentage().equals(getQuizPercentage().toString(), ignoreCase = true)) {
                        ProgressPreferences.getInstance().setChanged(true)
                        Logger.debug(TAG, "${ProgressPreferences.getInstance().getQuizPercentage()} Changed detected quiz>>>>>${getQuizPercentage()}")
                    }
                }
            }

            // When every row is read, updateContentCounts in the same load has already set
            // BroadcastStatsReporter.enabled to true. This branch covers progress that reaches 100
            // while enabled is still false, such as through the unread-feedback bonus.
            if (progress >= 100.0f && !isQuizAvailable && !BroadcastStatsReporter.enabled && completionFlag == null) {
                completionFlag = ""
            }

            // Dialogs show after onStop once progress or the quiz percentage has moved, and the
            // new progress becomes the baseline first. They also show whenever the quiz-attempt
            // preference is set; showResultDialogs clears that preference.
            if (!ProgressPreferences.getInstance().isInitialLoad() && ProgressPreferences.getInstance().isChanged()) {
                ProgressPreferences.getInstance().setProgress(progress.toString())
                showResultDialogs(progress, isQuizAvailable, courseDetail)
            } else if (ApplicationLoader.getInstance().getPreferences().isCourseQuizAttempt) {
                showResultDialogs(progress, isQuizAvailable, courseDetail)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Builds a new CourseAdapter on every load and wraps it in scale-in and alpha-in animation
     * adapters. The click listener is then attached to the new adapter.
     */
    private fun setupRecyclerView(contentItems: ArrayList<CourseItem>) {
        try {
            adapter = CourseAdapter(this, contentItems)
            fragmentBinding.scroll.apply {
                itemAnimator = DefaultItemAnimator()
                setHasFixedSize(false)
                this.adapter = ScaleInAnimationAdapter(AlphaInAnimationAdapter(this@OnboardingCourseDetailsActivity.adapter))
                layoutManager = LinearLayoutManager(this@OnboardingCourseDetailsActivity, RecyclerView.VERTICAL, false)
            }
            setItemClickListener()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun setItemClickListener() {
        try {
            adapter.setListener { view, position ->
                try {
                    // Debounce example: clicks at 0, 400 and 700 ms from an accepted click. The
                    // 400 ms click is dropped; the 700 ms click is accepted and becomes the new
                    // reference.
                    val currentTime = System.currentTimeMillis()
                    lastClickTime = currentTime
                    if (lastClickTime - previousClickTime < 600) {
                        return@setListener
                    }

                    previousClickTime = currentTime
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }

                try {
                    // Cleared on every accepted click. updateContentCounts sets it back to true
                    // when a load reaches 100 %.
                    BroadcastStatsReporter.enabled = false

                    when (view?.id) {
                        R.id.item_recycler_course_root_layout -> {
                            val typeId = AppUtils.getContentTypeId(contentItems[position].getType())

                            // The name is checked first, so the grouped flash-card row opens the
                            // flash-card screen whatever its type id. With no flash cards,
                            // flashCardName is null and never matches.
                            if (contentItems[position].getName().equals(flashCardName, ignoreCase = true)) {
                                openItemByType(49, position)
                            } else when (typeId) {
                                11 -> {
                                    openItemByType(typeId, position)
                                }

                                10 -> {
                                    openItemByType(typeId, position)
                                }

                                // These types open from their links without checking for a local
                                // file.
                                28, 27, 1, 2, 0, 49 -> {
                                    openItemByType(typeId, position)
                                }

                                else -> {
                                    // Other types, including PDF and office files, open when a
                                    // file exists at getFilePath. Otherwise downloadFile fetches
                                    // the file and opens it when the download completes.
                                    if (checkIfFileExists(contentItems[position].getFilePath())) {
                                        Logger.debug(TAG, "Online Mode Exists ${contentItems[position].getFilePath()}")
                                        openItemByType(typeId, position)
                                    } else {
                                        Logger.debug(TAG, "downloadFileInBackground 940")
                                        downloadFile(position, typeId)
                                    }
                                }
                            }
                        }
                    }
                } catch (e2: Exception) {
                    Logger.error(TAG, e2)
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Chooses and shows the completion dialog once progress reaches 100. The message depends on
     * whether the course has a quiz, the quiz row's code and the certificate state. Each dialog it
     * shows first sets the ProgressPreferences changed flag back to false.
     */
    private fun showResultDialogs(progress: Float, isQuizAvailable: Boolean, courseDetail: CourseDetailData) {
        val congo = LanguagesKeySet.getInstance().getApp_course_dialog_congo_title(resources.getString(R.string.app_course_dialog_congo_title))
        val failed = LanguagesKeySet.getInstance().getApp_course_dialog_failed_title(resources.getString(R.string.app_course_dialog_failed_title))
        val notClearedExhausted = LanguagesKeySet.getInstance().getApp_course_dialog_not_clear_quiz_exhausted_attempts(resources.getString(R.string.app_course_dialog_not_clear_quiz_exhausted_attempts))
        val notClearedQuiz = LanguagesKeySet.getInstance().getApp_course_dialog_not_clear_quiz(resources.getString(R.string.app_course_dialog_not_clear_quiz))
        val clearedQuiz = LanguagesKeySet.getInstance().getApp_course_dialog_clear_quiz(resources.getString(R.string.app_course_dialog_clear_quiz))
        val completedQuiz = LanguagesKeySet.getInstance().getApp_course_dialog_completed_quiz(resources.getString(R.string.app_course_dialog_completed_quiz))
        val completedCourse = LanguagesKeySet.getInstance().getApp_course_dialog_completed_course(resources.getString(R.string.app_course_dialog_completed_course))
        LanguagesKeySet.getInstance().getApp_course_dialog_clear_quiz_with_certificate(resources.getString(R.string.app_course_dialog_clear_quiz_with_certificate))
        LanguagesKeySet.getInstance().getApp_course_dialog_completed_course_with_certificate(resources.getString(R.string.app_course_dialog_completed_course_with_certificate))

        Logger.debug(TAG, "Attempt tag ${ApplicationLoader.getInstance().getPreferences().isCourseQuizAttempt}")
        Logger.debug(TAG, "Attempt tag  mProgress :$progress")
        Logger.debug(TAG, "Attempt tag PassingPoints :${courseDetail.passingPoints}")
        Logger.debug(TAG, "Attempt tag PointsScored :${courseDetail.pointsScored}")
        Logger.debug(TAG, "Attempt tag Got Points :${courseDetail.points}")

        // Below 100 % no dialog shows, and the changed flag and the quiz-attempt preference stay
        // as they are.
        if (progress < 100.0f) {
            return
        }

        val hasCertificate = courseDetail.certificate

        if (isQuizAvailable) {
            // With a quiz, a dialog appears only after a quiz attempt has set this preference. It
            // is cleared here, so one attempt gives at most one dialog.
            if (ApplicationLoader.getInstance().getPreferences().isCourseQuizAttempt) {
                ApplicationLoader.getInstance().getPreferences().isCourseQuizAttempt = false
                if (progress >= 100.0f) {
                    try {
                        for (i in contentItems.indices) {
                            if (AppUtils.getContentTypeId(contentItems[i].getType()) == 11) {
                                val item = contentItems[i]
                                // Only the type-11 row named "Quiz", the one buildItemsList adds,
                                // is used. Its quiz code selects the message.
                                if (item.getName().equals("Quiz", ignoreCase = true)) {
                                    Logger.debug(TAG, "CODE ${item.getQuizCode()}")
                                    val code = item.getQuizCode()

                                    when (code) {
                                        // Code 1: the quiz was failed and attempts remain. Shows
                                        // the failed title with the failed icon.
                                        1 -> {
                                            ProgressPreferences.getInstance().setChanged(false)
                                            var notClearQuizMsg = notClearedQuiz
                                            if (!courseDetail.isViewedCertificateDialog!! && courseDetail.attemptCount <= 1) {
                                                val passingPer = courseDetail.certificatePassingPercentage!!.toFloat()
                                                if (getQuizPercentage() >= passingPer) {
                                                    notClearQuizMsg = notClearedQuiz.toString()
                                                }
                                            }
                                            showCompletionDialog(failed, notClearQuizMsg, R.drawable.course_ic_failed, false, true)
                                        }

                                        // Code 2: the quiz was failed and attempts are used up.
                                        2 -> {
                                            ProgressPreferences.getInstance().setChanged(false)
                                            showCompletionDialog(failed, notClearedExhausted, R.drawable.course_ic_failed, false, true)
                                        }

                                        // Code 3: the quiz was passed. Every branch shows the
                                        // congratulations title and the cleared-quiz message. The
                                        // success icon replaces the certificate icon when the
                                        // certificate dialog was already viewed or more than one
                                        // attempt was made.
                                        3 -> {
                                            if (hasCertificate) {
                                                if (!courseDetail.isViewedCertificateDialog!! && courseDetail.attemptCount <= 1) {
                                                    val passingPer = courseDetail.certificatePassingPercentage!!.toFloat()
                                                    val quizPer = getQuizPercentage()
                                                    Logger.debug(TAG, "Quiz percentage : $quizPer")
                                                    Logger.debug(TAG, "Quiz passing percentage : $passingPer")
                                                    Logger.debug(TAG, ProgressPreferences.getInstance().getQuizPercentage())

                                                    if (quizPer >= passingPer) {
                                                        if (ProgressPreferences.getInstance().getQuizPercentage().toFloat() >= passingPer) {
                                                            ProgressPreferences.getInstance().setChanged(false)
                                                            showCompletionDialog(congo, clearedQuiz, R.drawable.ic_congrats_certificate_new, true, false)
                                                        } else {
                                                            // The quiz percentage meets the certificate pass
                                                            // mark while the stored baseline percentage was
                                                            // below it. The certificate dialog is marked as
                                                            // viewed.
                                                            setCompletedFlag()
                                                            ProgressPreferences.getInstance().setChanged(false)
                                                            showCompletionDialog(congo, clearedQuiz, R.drawable.ic_congrats_certificate_new, true, false)
                                                        }
                                                    } else {
                                                        ProgressPreferences.getInstance().setChanged(false)
                                                        showCompletionDialog(congo, clearedQuiz, R.drawable.ic_congrats_certificate_new, true, false)
                                                    }
                                                } else {
                                                    ProgressPreferences.getInstance().setChanged(false)
                                                    showCompletionDialog(congo, clearedQuiz, R.drawable.course_ic_success, true, false)
                                                }
                                            } else {
                                                ProgressPreferences.getInstance().setChanged(false)
                                                showCompletionDialog(congo, clearedQuiz, R.drawable.ic_congrats_certificate_new, true, false)
                                            }
                                        }

                                        // Code 4: the quiz has no passing points, so finishing it
                                        // counts as completing it.
                                        4 -> {
                                            ProgressPreferences.getInstance().setChanged(false)
                                            showCompletionDialog(congo, completedQuiz, R.drawable.course_ic_success, true, false)
                                        }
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
        } else {
            // Without a quiz, a course with a certificate shows the certificate icon the first
            // time and marks the dialog as viewed. Later times, and courses without a certificate,
            // show the success icon.
            if (hasCertificate) {
                if (!courseDetail.isViewedCertificateDialog!!) {
                    setCompletedFlag()
                    ProgressPreferences.getInstance().setChanged(false)
                    showCompletionDialog(congo, completedCourse, R.drawable.ic_congrats_certificate_new, true, false)
                    return
                }
                ProgressPreferences.getInstance().setChanged(false)
                showCompletionDialog(congo, completedCourse, R.drawable.course_ic_success, true, true)
                return
            }
            ProgressPreferences.getInstance().setChanged(false)
            showCompletionDialog(congo, completedCourse, R.drawable.course_ic_success, true, true)
        }
    }

    /**
     * Builds a new non-cancelable dialog with the given title and message. Its button, or a timer
     * 5 s after showing, closes it through dismissCompletionDialog, which does nothing when the
     * dialog is already closed.
     */
    private fun showCompletionDialog(title: String?, message: String?, iconRes: Int, isSuccess: Boolean, z2: Boolean) {
        windowManager.defaultDisplay.getSize(Point())

        val builder = AlertDialog.Builder(this)
        dialogCourseCompletion = builder.create()
        courseCompletionBinding = LayoutDialogCustomCourseCertificateBinding.inflate(LayoutInflater.from(this))
        dialogCourseCompletion.setView(courseCompletionBinding.root)
        dialogCourseCompletion.window?.decorView?.setBackgroundResource(R.drawable.course_rounded_white_bg)
        dialogCourseCompletion.setCancelable(false)

        courseCompletionBinding.tvCustomCourseCertificateTitleDialog.text = title
        courseCompletionBinding.tvCustomCourseCompletionMsgDialog.text = message

        courseCompletionBinding.btnCustomCourseDialogClose.setOnClickListener {
            dismissCompletionDialog()
        }

        dialogCourseCompletion.window?.let {
            it.attributes?.windowAnimations = R.style.DialogAnimationSlideInDownOut
        }

        dialogCourseCompletion.show()

        Handler().postDelayed({
            dismissCompletionDialog()
        }, 5000)
    }

    /**
     * Uses the platform AlertDialog with a transparent window and the onboarding message layout,
     * with the image hidden. The dialog cannot be cancelled, so only the Okay button closes it.
     */
    private fun showErrorDialog(message: String) {
        try {
            val builder = android.app.AlertDialog.Builder(this)
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_onboarding_course_message, null)
            builder.setView(view)

            val dialog = builder.create()
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)

            val imgDialog = view.findViewById<AppCompatImageView>(R.id.img_dialog2)
            val tvDialogMsg = view.findViewById<AppCompatTextView>(R.id.tv_dialog_msg2)
            val btnDialogOk = view.findViewById<AppCompatButton>(R.id.btn_dialog_ok2)

            btnDialogOk.text = "Okay"
            tvDialogMsg.text = message
            imgDialog.visibility = View.GONE

            btnDialogOk.setOnClickListener { dialog.dismiss() }
            dialog.show()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Marks the certificate dialog as viewed on the in-memory courseDetail. The next load replaces
     * courseDetail with the fetched value.
     */
    private fun setCompletedFlag() {
        try {
            courseDetail.isViewedCertificateDialog = true
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun showTimeLimitMessage(position: Int) {
        try {
            checkCourseData(position, "0")

            val timeLimitMsg = LanguagesKeySet.getInstance().getApp_course_time_limit_for_quiz_is_up(resources.getString(R.string.app_course_time_limit_for_quiz_is_up))

            // If canAttemptQuiz returns true, attempts remain and the message says the timer
            // restarts on the next attempt. If it returns false, it has already shown its attempts
            // dialog, and the plain time-limit text follows.
            val finalMsg = if (canAttemptQuiz(position)) {
                LanguagesKeySet.getInstance().getApp_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt("Time Limit for Quiz is Up! Your quiz timer will restart in your next attempt.")
            } else {
                timeLimitMsg
            }

            ActivityUtils.showMessage(this, finalMsg)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * The reverse of showProgressLoading: shows the progress bar, counters, list and title, and
     * hides the loader.
     */
    private fun showContentLoaded() {
        fragmentBinding.progressBarCourseDetails.visibility = View.VISIBLE
        fragmentBinding.tvProgressBarCourseDetails.visibility = View.VISIBLE
        fragmentBinding.clCourseCompletionStatsContainer.visibility = View.VISIBLE
        fragmentBinding.scroll.visibility = View.VISIBLE
        fragmentBinding.tvCourseDetailCourseTitle.visibility = View.VISIBLE
        fragmentBinding.pbCourseListLoader.visibility = View.GONE
    }

    private fun checkCourseData(position: Int, str: String) {
        try {
            val attemptCount: Int = courseDetail.attemptCount

            try {
                val attemptLimit: Int = courseDetail.attemptLimit
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Reports that a file row was opened, sends analytics events, and marks the row read in
     * memory.
     */
    private fun trackFileOpen(position: Int) {
        try {
            var now: Long

            // The view statistic goes only when validViewCall accepts the row's read state. Its
            // value is the current time in whole epoch seconds.
            if (validViewCall(contentItems[position].isRead())) {
                now = Date().time / 1000
                BroadcastStatsReporter.updateStatistics(
                    contentItems[position].getFileId(),
                    Actions.getInstance().view,
                    now.toString(),
                    contentItems[position].getBroadcastId(),
                    contentItems[position].getModuleId()
                )
            }

            // Both analytics events are sent only when a MixPanel instance exists.
            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().actionPerformed(
                    "${contentItems[position].getFileId()} File Opened",
                    null,
                    null,
                    null,
                    contentItems[position].getName(),
                    contentItems[position].getFileId(),
                    contentItems[position].getType(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    courseDetail.title,
                    AppUtils.getModuleKey(moduleId),
                    null
                )

                MixPanel.getInstance().file_click_event(
                    contentItems[position].getType(),
                    AppUtils.getModuleKey(moduleId),
                    courseDetail.title,
                    "File Opened"
                )
            }

            // The quiz and feedback checks see this read mark at once. The counters and progress
            // change only on the next load.
            contentItems[position].setRead(true)

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Turns the reply's file list into rows, groups the flash cards, then lets buildItemsList add
     * Quiz and Feedback and draw the counts. Progress runs last, and only when the guard below
     * allows it.
     */
    private suspend fun loadCourseItems(courseDetail: CourseDetailData) {
        try {
            // Both lists are cleared first, so each emission rebuilds every row, including the
            // grouped flash-card, Quiz and Feedback rows.
            contentItems.clear()
            flashCardItems.clear()

            // View writes switch to the main dispatcher because this suspend function is called
            // from coroutines.
            withContext(Dispatchers.Main) {
                courseDescriptionBinding.tvCustomCourseDescriptionDialog.text = courseDetail.description
            }

            withContext(Dispatchers.Main) {
                fragmentBinding.tvCourseDetailCourseTitle.text = courseDetail.title
            }

            // Throws when fileInfo is null. The catch logs it, and no rows, counts or progress are
            // drawn for that load.
            val list = courseDetail.fileInfo!!

            for (i in list.indices) {
                val fileInfo = list[i]
                val item = CourseItem().apply {
                    setModuleId(fileInfo.moduleID.toString())
                    setBroadcastId(fileInfo.broadcastID.toString())
                    setFileId(fileInfo.fileID.toString())
                    setRead(fileInfo.isViewed)
                    setName(fileInfo.name)
                    // Path, link and description all start as the remote URL. downloadFile later
                    // replaces the path with the local file.
                    setFilePath(fileInfo.remoteURL)
                    setmFileLink(fileInfo.remoteURL)
                    setDescription(fileInfo.remoteURL)
                    setRemoteUrl(fileInfo.remoteURL)
                    setType(fileInfo.type)
                    setFileSize(fileInfo.size.toString())
                    setDuration(fileInfo.duration)
                    setPriority(fileInfo.fileOrder.toString())
                    setThumbnailUrl(fileInfo.thumbnailURL)
                    setLanguage(fileInfo.language)
                    setComingFrom(0)
                }

                // Flash-card entries leave the main list. Their type becomes fcType, so each card
                // keeps its own content type in flashCardItems.
                if (item.getType() == "flashcard") {
                    // The first flash card's index equals the number of non-flash-card rows before
                    // it. Example: [A, card, B, card] gives index 1, and the grouped row is later
                    // inserted between A and B.
                    if (flashCardIndex == -1) {
                        flashCardIndex = i
                        flashCardName = item.getName()
                    }

                    item.setType(fileInfo.fcType)
                    item.setFcDescription(fileInfo.fcDescription)
                    item.setFcType(fileInfo.fcType)
                    item.setFlashCardDescription(fileInfo.fcDescription)
                    item.setDuration(fileInfo.duration ?: "0")
                    item.setPriority(fileInfo.fileOrder.toString())
                    item.setThumbnailUrl(fileInfo.thumbnailURL)
                    item.setLanguage(fileInfo.language)
                    item.setFlashCardFileInfo(fileInfo)
                    flashCardItems.add(item)
                } else {
                    contentItems.add(item)
                }

                try {
                    // A SCORM link that contains the checked text sets canOpenInApp to false for
                    // the rest of the screen's life.
                    if (28 == AppUtils.getContentTypeId(item.getType())) {
                        val link = item.getFileLink()
                        if (link.contains("https://moodle")) {
                            canOpenInApp = false
                        }
                    }
                } catch (e2: Exception) {
                    Logger.error(TAG, e2)
                }
            }

            // Flash cards are grouped before buildItemsList runs, because it appends Quiz and
            // Feedback to the finished list and then draws the counts from it.
            addFlashCardItem(flashCardItems, contentItems)
            buildItemsList(contentItems, courseDetail)

            // Progress and result dialogs run only after ObservableFlag reported ready, or when
            // launched or brought back right after a feedback submission.
            if (isProgressReady || isFeedbackSubmitted) {
                updateProgress(courseDetail)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Fills the total, completed and pending counters and the progress bar from the finished row
     * list. It then rebuilds the list view.
     */
    private fun updateContentCounts(list: ArrayList<CourseItem>) {
        try {
            val size = list.size
            // Counts from 1 to 9 get a leading zero, so 7 shows as "07". An empty list shows "0"
            // for the total, while completed and pending show "00".
            if (size != 0 && size < 10) {
                fragmentBinding.tvCourseContentCount.text = "0$size"
            } else {
                fragmentBinding.tvCourseContentCount.text = size.toString()
            }

            var completedCount = 0
            var pendingCount = 0
            for (item in list) {
                if (item.isRead()) {
                    completedCount++
                } else {
                    pendingCount++
                }
            }

            if (completedCount == 0) {
                fragmentBinding.tvCourseContentCompletedCount.text = "00"
            } else if (completedCount < 10) {
                fragmentBinding.tvCourseContentCompletedCount.text = "0$completedCount"
            } else {
                fragmentBinding.tvCourseContentCompletedCount.text = completedCount.toString()
            }

            if (pendingCount == 0) {
                fragmentBinding.tvCourseContentInCompleteCount.text = "00"
            } else if (pendingCount < 10) {
                fragmentBinding.tvCourseContentInCompleteCount.text = "0$pendingCount"
            } else {
                fragmentBinding.tvCourseContentInCompleteCount.text = pendingCount.toString()
            }

            // Truncated, not rounded: 2 of 3 shows 66 here while updateProgress gives 67. An
            // unread Feedback row simply counts as pending. An empty list gives 0/0 = NaN, which
            // toInt() turns into 0.
            val progress = (completedCount.toDouble() / list.size * 100).toInt()
            fragmentBinding.progressBarCourseDetails.progress = progress
            fragmentBinding.tvProgressBarCourseDetails.text = "$progress%"

            // At 100 %, completionFlag becomes "" if it was null, and markCourseCompleted reports
            // the course read. Re-enabling BroadcastStatsReporter affects the completion branch in
            // updateProgress.
            if (progress == 100) {
                if (completionFlag == null) {
                    completionFlag = ""
                }
                markCourseCompleted(
                    completionFlag.equals("1", ignoreCase = true) || completionFlag.equals("true", ignoreCase = true)
                )
                BroadcastStatsReporter.enabled = true
            }

            // Animates the bar from 0 to the new value over 3 s on every load.
            val animator = ObjectAnimator.ofInt(fragmentBinding.progressBarCourseDetails, "progress", 0, progress)
            animator.duration = 3000L
            animator.start()

            setupRecyclerView(list)
            showContentLoaded()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Builds one row that stands for all flash cards and puts it back at the first card's
     * position.
     */
    private fun addFlashCardItem(flashCards: ArrayList<CourseItem>, courseItems: ArrayList<CourseItem>) {
        if (flashCards.isNotEmpty()) {
            var isAllRead = true

            for (item in flashCards) {
                // The grouped row counts as read only when every card's isViewed is true.
                isAllRead = isAllRead && item.getFlashCardFileInfo().isViewed
            }

            val item = CourseItem().apply {
                setModuleId(this@OnboardingCourseDetailsActivity.moduleId.toString())
                setBroadcastId(this@OnboardingCourseDetailsActivity.courseId)
                setFileId("0")
                setFlashCards(flashCards)
                setRead(isAllRead)
                setName(this@OnboardingCourseDetailsActivity.flashCardName.toString())
                setFilePath("")
                setDescription("")
                setRemoteUrl("")
                setType("flashcard")
                setDuration("")
                setPriority("0")
                setThumbnailUrl("")
                setLanguage("")
                setComingFrom(0)
            }

            // flashCardIndex never exceeds the number of rows before the first card, so the insert
            // index is within the list.
            contentItems.add(flashCardIndex, item)
        }
    }

    /**
     * Copies the quiz and feedback questions out of the reply and adds the Quiz and Feedback rows
     * with their attempt and score labels. It then draws the counts from the finished list.
     */
    private suspend fun buildItemsList(items: ArrayList<CourseItem>, courseDetail: CourseDetailData) {
        val questionList = courseDetail.questions ?: emptyList()
        val feedbackList = courseDetail.feedback ?: emptyList()
        // The reply's questions and feedback don't carry the course's ids, which their answers are
        // sent under: they are stamped here, as CourseDetailRepository2 does before saving.
        questionList.forEach { it.broadcastID = courseDetail.broadcastID; it.moduleID = courseDetail.moduleID }
        feedbackList.forEach { it.broadcastID = courseDetail.broadcastID; it.moduleID = courseDetail.moduleID }
        // Cleared and refilled on every load, so the quiz screen always gets the latest questions.
        questions.clear()
        questions.addAll(questionList)

        // Feedback entries are rebuilt as Question objects with an empty last field and the
        // attempt count as text. This lets the same extras carry quiz and feedback.
        if (feedbackList.isNotEmpty()) {
            var i = 0
            val convertedFeedback = ArrayList<Question>()
            for (feedback in feedbackList) {
                convertedFeedback.add(
                    Question(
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
                )
                i++
            }
            feedbackQuestions.clear()
            feedbackQuestions.addAll(convertedFeedback)
        }

        if (feedbackList.isNotEmpty()) isFeedbackAvailable = true

        // The Quiz row is added only when the reply has questions.
        if (questionList.isNotEmpty()) {
            val item = CourseItem().apply {
                setModuleId(courseDetail.moduleID.toString())
                setBroadcastId(courseDetail.broadcastID.toString())
                setFileId("0")
                setName("Quiz")
                setFilePath("")
                setDescription("")
                setRemoteUrl("")
                setType("quiz")
                setDuration("")
                setPriority("0")
                setThumbnailUrl("")
                setLanguage("")

                val attemptLimit = courseDetail.attemptLimit
                val attemptCount = courseDetail.attemptCount

                // The Quiz row counts as read after any attempt, which is what unlocks Feedback in
                // openItemByType.
                setRead(attemptCount > 0)

                // Examples: 2 attempts with limit 3 show "02/03", and with limit 0 show "02/∞".
                // Before any attempt, limit 3 shows "03" and limit 0 shows "∞".
                if (this.isRead()) {
                    if (attemptLimit == 0) {
                        setAttemptsDisplay(String.format(Locale.ENGLISH, "%02d/∞", attemptCount))
                    } else {
                        setAttemptsDisplay(String.format(Locale.ENGLISH, "%02d/%02d", attemptCount, attemptLimit))
                    }
                } else {
                    if (attemptLimit == 0) {
                        setAttemptsDisplay("∞")
                    } else {
                        setAttemptsDisplay(String.format(Locale.ENGLISH, "%02d", attemptLimit))
                    }
                }

                // The best score falls back to "0" when it is null.
                setAttemptsValue(courseDetail.bestScore ?: "0")
                setResult(courseDetail.result)
                setComingFrom(0)

                val passingPoints = courseDetail.passingPoints
                val pointsScored = courseDetail.pointsScored
                val totalPoints = courseDetail.points

                // Status codes: 4 when there are no passing points; 3 when passed after at least
                // one attempt, which stays 0 before any attempt; 2 when failed with attempts used
                // up; 1 when failed with attempts left.
                if (passingPoints <= 0) {
                    setComingFrom(4)
                } else if (pointsScored >= passingPoints) {
                    if (attemptCount > 0) {
                        setComingFrom(3)
                    }
                } else if (pointsScored < passingPoints) {
                    if (attemptLimit > 0 && attemptCount >= attemptLimit) {
                        setComingFrom(2)
                    } else {
                        setComingFrom(1)
                    }
                }

                // Example: 7 points scored out of 10 gives 100 * 7 / 10 = 70, shown as "(Score:
                // 70%)". The score label shows only after an attempt and when the total is above
                // 0.
                var score = 0f
                if (totalPoints > 0) {
                    try {
                        score = (100 * pointsScored / totalPoints).toFloat()
                    } catch (e: Exception) {
                        Logger.error(TAG, e)
                    }
                }

                if (attemptCount > 0 && totalPoints > 0) {
                    val scoreText = LanguagesKeySet.getInstance().getApp_course_score("Score")
                    val formattedScore = String.format(Locale.ENGLISH, "%.0f", score)
                    setScoreText("($scoreText: $formattedScore%)")
                }
            }
            contentItems.add(item)
        }

        // The Feedback row is always appended last, after Quiz, and counts as read once a feedback
        // attempt is recorded.
        if (isFeedbackAvailable) {
            val item = CourseItem().apply {
                setModuleId(courseDetail.moduleID.toString())
                setBroadcastId(courseDetail.broadcastID.toString())
                setFileId("0")
                setName("Feedback")
                setFilePath("")
                setDescription("")
                setRemoteUrl("")
                setType("feedback")
                setRead((courseDetail.feedbackAttemptCount ?: 0) > 0)
                setComingFrom(0)
            }
            contentItems.add(item)
        }

        // items is the same list as contentItems, so the counts include the Quiz and Feedback rows
        // added above.
        withContext(Dispatchers.Main) {
            updateContentCounts(items)
        }
    }

    /**
     * Converts rows into Course beans for the "course" extra, carrying ids, name, links, read
     * flag, type, size, quiz code and quiz score. The file info comes from each row's getFileInfo.
     */
    private fun toCourses(list: ArrayList<CourseItem>): ArrayList<Course> {
        val courses = ArrayList<Course>()

        for (item in list) {
            courses.add(Course().apply {
                setmModuleID(item.getModuleId())
                setmBroadcastID(item.getBroadcastId())
                setmFileID(item.getFileId())
                setmName(item.getName())
                setmDesc(item.getDescription())
                setmURL(item.getRemoteUrl())
                setRead(item.isRead())
                setmFilePath(item.getFilePath())
                setmFileLink(item.getFileLink())
                setmFileType(item.getType())
                setmFileSize(item.getFileSize())
                setIsNoActionAttemptsInHandExhaustPass(item.getQuizCode())
                setmQuizScorePer(item.getQuizScorePer())

                setFlashCardFileInfo(toBeanFileInfo(item.getFileInfo()))
            })
        }

        return courses
    }

    /**
     * Same conversion as toCourses, except the file info comes from each card's flash-card file
     * info.
     */
    private fun toFlashCardCourses(list: ArrayList<CourseItem>): ArrayList<Course> {
        val courses = ArrayList<Course>()

        for (item in list) {
            courses.add(Course().apply {
                setmModuleID(item.getModuleId())
                setmBroadcastID(item.getBroadcastId())
                setmFileID(item.getFileId())
                setmName(item.getName())
                setmDesc(item.getDescription())
                setmURL(item.getRemoteUrl())
                setRead(item.isRead())
                setmFilePath(item.getFilePath())
                setmFileLink(item.getFileLink())
                setmFileType(item.getType())
                setmFileSize(item.getFileSize())
                setIsNoActionAttemptsInHandExhaustPass(item.getQuizCode())
                setmQuizScorePer(item.getQuizScorePer())

                setFlashCardFileInfo(toBeanFileInfo(item.getFlashCardFileInfo()))
            })
        }

        return courses
    }

    /**
     * Copies the reply's FileInfo into the bean form the other screens read. Numbers and flags
     * become text, and the remote and thumbnail URLs fill both their URL and path fields.
     */
    private fun toBeanFileInfo(fi: FileInfo): com.application.beans.FileInfo {
        val bean = com.application.beans.FileInfo().apply {
            setFileID(fi.fileID.toString())
            setModuleID(fi.moduleID.toString())
            setBroadcastID(fi.broadcastID.toString())
            setType(fi.type)
            setFCType(fi.fcType)
            setFCDescription(fi.fcDescription)
            setName(fi.name)
            setRemoteURL(fi.remoteURL)
            setRemoteURLPath(fi.remoteURL)
            setThumbnailURL(fi.thumbnailURL)
            setThumbnailURLPath(fi.thumbnailURL)
            setSize(fi.size.toString())
            setDuration(fi.duration)
            setLanguage(fi.language)
            setPriority(fi.fileOrder.toString())
            setIsRead(fi.isViewed.toString())
            setIsSharing(fi.isShareable.toString())
        }

        return bean
    }

    private fun toFileInfoList(list: ArrayList<FileInfo>): ArrayList<com.application.beans.FileInfo> {
        val files = ArrayList<com.application.beans.FileInfo>()
        for (item in list) {
            files.add(toBeanFileInfo(item))
        }
        return files
    }

    /**
     * Safe to call at any time: it dismisses only a completion dialog that exists and is showing.
     */
    private fun dismissCompletionDialog() {
        if (::dialogCourseCompletion.isInitialized && dialogCourseCompletion.isShowing) {
            dialogCourseCompletion.dismiss()
        }
    }

    /**
     * Downloads a row's file into the app's download path and opens it when the download finishes.
     * Without a network connection it shows a snackbar and returns.
     */
    private fun downloadFile(position: Int, typeId: Int) {
        try {
            if (!AppUtils.isNetworkConnected()) {
                AppUtils.showSnackbar(
                    this,
                    contentFrame,
                    LanguagesKeySet.getInstance().getApp_file_not_available(resources.getString(R.string.app_file_not_available)),
                    DialogConstants.ERROR
                )
                return
            }

            val filename = AppUtils.getLastPathSegment(contentItems[position].getRemoteUrl())
            val id = AppUtils.getFileTypeCode(contentItems[position].getRemoteUrl())
            val path = AppUtils.buildDownloadPath(id, false, filename)
            val url = contentItems[position].getFileLink()
            // A file size that is not a number throws here. The outer catch logs it, and no
            // download starts.
            val size = java.lang.Long.parseLong(contentItems[position].getFileSize())

            val task = FileDownloadTask(this, false, false, url, path, typeId, size, TAG)
            task.execute()

            // The listener runs when the download task reports back. After the screen is destroyed
            // it does nothing.
            task.setListener { result, destination ->
                if (isDestroyed) {
                    return@setListener
                }

                if (result) {
                    if (checkIfFileExists(destination)) {
                        Logger.debug(TAG, contentItems[position].getFilePath())
                        // Storing the local path lets later clicks find the file at getFilePath
                        // and skip the download. The reopen calls openItemByType directly instead
                        // of going through the click handler.
                        contentItems[position].setFilePath(destination)
                        openItemByType(typeId, position)
                    } else {
                        ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(resources.getString(R.string.app_please_download_again_by_clicking_download)))
                    }
                } else {
                    ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(resources.getString(R.string.app_please_download_again_by_clicking_download)))
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Reads the lazily created manager, creating it on first access.
     */
    private val connectivityManager: ConnectivityManager
        get() = connectivityLazy.value

    /**
     * Reads ids and flags from the launch intent. If any step throws, the screen finishes with the
     * exit animation.
     */
    private fun readIntentExtras() {
        launchIntent = getIntent()

        if (launchIntent != null) {
            try {
                AppUtils.setIntentKey(TAG, launchIntent!!)

                contentId = launchIntent!!.getStringExtra("id")
                // Throws when the "id" extra is missing, which sends control to the catch that
                // finishes the screen.
                courseId = contentId!!
                // A missing "category" extra becomes the text "null", not null.
                category = launchIntent!!.getStringExtra("category").toString()
                isFromNotification = launchIntent!!.getBooleanExtra("isFromNotification", false)
                fromNotificationCenter = launchIntent!!.getBooleanExtra("from_notification_center", false)
                moduleId = launchIntent!!.getStringExtra("moduleId")
                isFeedbackSubmitted = launchIntent!!.getBooleanExtra("isFeedbackSubmitted", false)

                if (launchIntent!!.hasExtra("is_from_onboarding")) {
                    isFromOnboarding = launchIntent!!.getBooleanExtra("is_from_onboarding", false)
                }

                val updateFlag = if (TextUtils.isEmpty(contentId) || TextUtils.isEmpty(category) || !category.equals("training", ignoreCase = true) && !category.equals("customcourse", ignoreCase = true)) {
                    true
                } else {
                    false
                }

                if (!updateFlag && launchIntent!!.hasExtra("comingfrom")) {
                    val comingFrom = launchIntent!!.getIntExtra("comingfrom", 0)
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
                finish()
                ActivityUtils.animateExit(this)
            }
        }
    }

    /**
     * Quiz score as a percentage: 100 × scored / total, or 0 when the total is not above 0.
     * Example: 45 of 60 gives 75.
     */
    private fun getQuizPercentage(): Float {
        val pointsScored = courseDetail.pointsScored
        val totalPoints = courseDetail.points

        if (totalPoints > 0) {
            try {
                return (100 * pointsScored / totalPoints).toFloat()
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }

        return 0f
    }

    /**
     * Builds a grid share sheet titled "Share To " with the app's share message. Its rows are
     * limited by the share_row_limit integer resource.
     */
    fun getShareDialog(): ShareDialog {
        val dortevexTitle = resources.getString(R.string.aw__share_app_message)

        return getShareActions(
            ShareDialog.Builder(this)
                .grid()
                .title("Share To "),
            dortevexTitle
        )
            .sheet(R.integer.share_row_limit)
            .build()
    }

    /**
     * Hides the progress bar, its label, the counters and the list, and shows the loader until
     * showContentLoaded reverses it.
     */
    private fun showProgressLoading() {
        fragmentBinding.progressBarCourseDetails.visibility = View.GONE
        fragmentBinding.tvProgressBarCourseDetails.visibility = View.GONE
        fragmentBinding.clCourseCompletionStatsContainer.visibility = View.GONE
        fragmentBinding.scroll.visibility = View.GONE
        fragmentBinding.pbCourseListLoader.visibility = View.VISIBLE
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Sets up the views, dialogs and view model, starts collecting course states and asks for the
     * first fetch.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        activityBinding = ActivityNewCourseDetailsLayoutBinding.inflate(layoutInflater)
        setContentView(activityBinding.root)
        fragmentBinding = activityBinding.fragmentCourseDetailsNew
        includedLayoutBinding = fragmentBinding.emptyLayout

        // ProgressPreferences is shared, so each new screen resets it: not changed, progress "0",
        // quiz percentage "0", initial load on.
        ProgressPreferences.getInstance().setChanged(false)
        ProgressPreferences.getInstance().setProgress("0")
        ProgressPreferences.getInstance().setQuizPercentage("0")
        ProgressPreferences.getInstance().setInitialLoad(true)
        setSecurity()

        // Back from a notification launch opens MotherActivity first. Every path then finishes
        // this screen with the exit animation.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (isFromNotification) {
                        val intent = Intent(this@OnboardingCourseDetailsActivity, MotherActivity::class.java)
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
                finish()
                ActivityUtils.animateExit(this@OnboardingCourseDetailsActivity)
            }
        })

        // readIntentExtras must run first because the fetch needs moduleId and courseId. The
        // dialogs and bindings must exist before the first state arrives, since loadCourseItems
        // and the click handlers use them.
        try {
            readIntentExtras()
            initToolbarAndCounters()
            showProgressLoading()
            setupDescriptionDialog()
            showCertificateDialog()
            bindImageViews()
            setupClickListeners()

            service = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface::class.java)
            repository = CourseDetailRepository(service, connectivityManager)
            viewModel = ViewModelProvider(this, CourseViewModelFactory(repository)).get(CourseViewModel::class.java)

            // Collection runs while the screen is at least started, and it restarts each time the
            // screen is started again. Null states are skipped.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.state.collect { state ->
                        state?.let { loadCourseDetails(it) }
                    }
                }
            }

            // The flag is reset before observing, so only a true value reported after this point
            // marks progress as ready.
            ObservableFlag.setValue(false)
            ObservableFlag.observe(this) { isReady ->
                if (isReady) {
                    isProgressReady = isReady
                }
            }

            // Both ids are parsed with toInt(). A non-numeric id throws, and the catch below logs
            // it.
            if (moduleId != null && courseId != null) {
                viewModel.fetchCourseDetail(moduleId!!.toInt(), courseId!!.toInt())
            }

            EdgeToEdgeHelper.applyInsets(window, activityBinding.rootLayout)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Every dialog id gets the share dialog.
     */
    override fun onCreateDialog(id: Int, args: Bundle): Dialog {
        return getShareDialog()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_onboarding_course_details, menu)
        return true
    }

    /**
     * Closes any open completion dialog before the screen goes away.
     */
    override fun onDestroy() {
        dismissCompletionDialog()
        AppUtils.releaseResources()
        super.onDestroy()
    }

    /**
     * Home finishes the screen first. A notification launch then starts the redirect intent built
     * from the category, moduleId and the course's tagID.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                finish()
                ActivityUtils.animateExit(this)

                try {
                    if (isFromNotification || fromNotificationCenter) {
                        // Reading courseDetail before the first load throws. The catch then skips
                        // the redirect, but the screen still finishes.
                        startActivity(
                            AppUtils.getRedirectIntent(
                                this,
                                category,
                                moduleId,
                                "",
                                "",
                                courseDetail.tagID.toString(),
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
            // The star item is consumed and nothing else happens.
            R.id.menu_item_star -> return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Sets the liked or unliked icon from isStarred and tints it with the login_link color.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        try {
            if (isStarred) {
                menu.findItem(R.id.menu_item_star).setIcon(R.drawable.aw__liked_profile)
            } else {
                menu.findItem(R.id.menu_item_star).setIcon(R.drawable.aw__unliked_profile)
            }

            val drawable = DrawableCompat.wrap(menu.findItem(R.id.menu_item_star).icon!!)
            DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.login_link))
            menu.findItem(R.id.menu_item_star).setIcon(drawable)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * After the first resume, each return to the screen refreshes the course. Example: coming back
     * from the quiz, onStop has already ended the initial load, so the refreshed state can change
     * progress and show the result dialogs.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (isFirstResume) {
                isFirstResume = false
            } else {
                if (moduleId != null && courseId != null) {
                    viewModel.refreshCourseDetail(moduleId!!.toInt(), courseId!!.toInt())
                }
            }

            AnalyticsTracker.trackScreen("Course", this)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The feedback screen hands back to this open screen (clear top, single top) with the flag
        // that lets the refresh update progress and its result dialogs.
        isFeedbackSubmitted = intent.getBooleanExtra("isFeedbackSubmitted", isFeedbackSubmitted)
    }

    /**
     * Ends the initial-load phase. From here on, loads compare progress against the stored
     * baseline instead of setting it.
     */
    override fun onStop() {
        super.onStop()
        ProgressPreferences.getInstance().setInitialLoad(false)
    }

    companion object {
        /**
         * Log tag, also passed to AppUtils.setIntentKey and to the download task.
         */
        val TAG: String = OnboardingCourseDetailsActivity::class.java.simpleName

        // The screen's parts as its coroutine helpers (StateFlowCollectCoroutine,
        // CourseDescriptionCoroutine) reach them.
        fun getViewModel(activity: OnboardingCourseDetailsActivity) = activity.viewModel
        fun getFragmentBinding(activity: OnboardingCourseDetailsActivity) = activity.fragmentBinding
        fun getDescriptionBinding(activity: OnboardingCourseDetailsActivity) = activity.courseDescriptionBinding
        fun getIncludedLayoutBinding(activity: OnboardingCourseDetailsActivity) = activity.includedLayoutBinding
        suspend fun loadCourseDetailsStatic(activity: OnboardingCourseDetailsActivity, courseDetail: CourseDetailData) =
            activity.loadCourseDetails(courseDetail)
    }
}
