/*
 * Shows a course's feedback questions in a swipeable pager, checks that every required one is
 * answered, and sends the answers to the server or to an offline sync queue. onCreate reads the
 * launch extras into fields and keeps only the questions whose type is not "Feedback". It then
 * builds the pager, navigation buttons and progress bar from that filtered list. Page changes
 * drive updateQuestionUi and updateProgress, while updateAnswer writes answers into the same
 * Question objects that findUnansweredQuestions checks on submit. Submitting posts on the IO
 * dispatcher and handles the result on the main thread; a queued or successful result ends in
 * trackAttempt, which shows the completion dialog, records the attempt and sends analytics.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.application.beans.Actions
import com.application.beans.LanguagesKeySet
import com.application.beans.MixPanel
import com.application.beans.Universal
import com.application.ui.activity.BaseActivity
import com.application.ui.activity.MotherActivity
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase
import com.application.ui.kotlin.retrofit.ApiInterface
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import com.application.ui.view.CirclePageIndicator
import com.application.utils.ApplicationLoader

import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivityFeedbackNewUiBinding

import java.util.ArrayList
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ActivityUtils
import unnamed.AnalyticsTracker
import unnamed.ApiRequestFactory
import unnamed.AppDatabaseProvider
import unnamed.AppUtils
import unnamed.BroadcastStatsReporter
import unnamed.CourseDetailRepository2
import unnamed.CourseDetailsViewModelFactory
import unnamed.DialogConstants
import unnamed.EdgeToEdgeHelper
import unnamed.EventTracker
import unnamed.ZoomOutPageTransformer
import unnamed.FeedbackPagerAdapter2
import unnamed.JsonObject2
import unnamed.Logger
import unnamed.NotificationApp
import unnamed.QuizViewModel
import unnamed.HttpClient2

/**
 * All screen state lives in fields filled by readIntentExtras and loadCourseData, so the order of
 * steps in onCreate matters: setupQuestions, checkAttemptLimit and the analytics calls read what
 * those two methods stored.
 */
class FeedbackActivityNewUI : BaseActivity() {
    /**
     * startTime is set when onCreate finishes its setup, and endTime on each submit tap. Their
     * difference, in milliseconds, is sent as the time spent; for example, a start of 10000 and an
     * end of 70000 report 60000.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * True while a submission is in flight, so the submit button shows a please-wait sheet instead
     * of starting another one. submitFeedbackAsync sets it and parseStatusCode clears it.
     */
    private var isSubmittingFeedback: Boolean = false
    private var pagerAdapter: FeedbackPagerAdapter2? = null
    private lateinit var binding: ActivityFeedbackNewUiBinding
    /**
     * Chosen in setupQuestions. It is true when the unfiltered feedback list has fewer than seven
     * items, and it swaps the text page counter for the circle indicator.
     */
    private var useCircleIndicator: Boolean = false
    private var launchIntent: Intent? = null
    private var courseId: String? = null
    private var category: String? = null
    private var courseTitle: String? = null
    /**
     * Filled from the course title in loadCourseData, not from a separate extra, so the
     * description view shows the title.
     */
    private var description: String? = null
    private var courseSubtitle: String? = null // the 'by' field
    /**
     * Snapshot of universalObject.isRead taken in loadCourseData. trackAttempt passes this earlier
     * value to validReadCall, even though recordCurrentQuestion has just set the object's own flag
     * to true.
     */
    private var isRead: Boolean = false
    private var moduleId: String? = null
    private var sectionTitle: String? = null
    /**
     * Set to 0 in loadCourseData and not changed anywhere else in this class, so the page number
     * sent with submissions and read marks is "1".
     */
    private var currentPage: Int = 0
    /**
     * The questions the pager shows and the list that gets submitted: only entries from
     * feedbackList whose questionType is not "Feedback", in any case. questionList exposes this
     * same list, and updateAnswer writes answers into its items.
     */
    private var questions: ArrayList<Question> = ArrayList()

    /**
     * Whether the activity was opened from a notification
     */
    private var isFromNotification: Boolean = false
    /**
     * Only forwarded as an extra when returning to CourseDetailsActivity.
     */
    private var fromNotificationCenter = false
    /**
     * Raw list from the "feedback" extra, before filtering. Its size gates setupQuestions and
     * decides useCircleIndicator.
     */
    private var feedbackList: ArrayList<Question>? = ArrayList()
    /**
     * Empty unless the launcher passed "Source". While it is empty, the toolbar back button and
     * the success dialog open CourseDetailsActivity before finishing.
     */
    private var source: String = ""
    /**
     * Read from the "universal_object" extra. If that extra is missing, any later read throws;
     * every reader in this class sits inside a try/catch that logs the error and skips the rest of
     * its block.
     */
    private lateinit var universalObject: CourseDetailData

    // RETROFIT
    val service: ApiInterface by lazy {
        RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface::class.java)
    }
    private val connectivityManager: ConnectivityManager by lazy {
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    private val database: AppDatabase by lazy {
        AppDatabaseProvider.getInstance(application)
            .getDatabase()
    }
    val repository: CourseDetailRepository2 by lazy {
        CourseDetailRepository2(service, database.contentDao(), connectivityManager)
    }
    /**
     * The view model is created by its factory on first access, which here is
     * recordCurrentQuestion after a successful or queued submission.
     */
    val viewModel: QuizViewModel by viewModels {
        CourseDetailsViewModelFactory(repository)
    }

    /**
     * Initialize views and load data
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFeedbackNewUiBinding.inflate(layoutInflater)
        // Register this activity as the current one for specific client builds
        if ("Northwind".equals("Contoso", ignoreCase = true) || "Northwind".equals("Fabrikam", ignoreCase = true)) {
            ApplicationLoader.getInstance().currentActivity = this
        }
        setContentView(binding.root)
        // System back opens MotherActivity only when the screen was launched from a notification,
        // and then finishes in every case. Unlike the toolbar back button, it never opens
        // CourseDetailsActivity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        // Check if activity started from notification
                        // If Started from notification, start MotherActivity
                        if (isFromNotification) {
                            val intent = Intent(this@FeedbackActivityNewUI, MotherActivity::class.java)
                            startActivity(intent)
                        }
                    } catch (e: Exception) {
                        Logger.error(TAG, e)
                    }
                    finish()
                    ActivityUtils.applyExitTransition(this@FeedbackActivityNewUI)
                }
            },
        )
        setSecurity()
        // The steps run in order: readIntentExtras fills the fields that initData validates, and
        // setupViews wires the buttons before setupQuestions changes their visibility. An
        // exception in any step skips every step after it, including the analytics calls and the
        // window insets.
        try {
            readIntentExtras()
            setToolbarTitle()
            setQuestionNumberText()
            setupViews()
            initData()
            setupToolbarTitle()
            NotificationApp.getInstance().cancelAll()
            // startTime is taken after the questions have loaded, so the loading time is not part
            // of the duration sent on submit.
            startTime = Calendar.getInstance().timeInMillis
            if (MixPanel.getInstance() != null) {
                // If Activity is started from notification, Increase count
                if (isFromNotification) {
                    // Sent in addition to the Open event below. The same "id - title - suffix"
                    // label goes in as both the first and the thirteenth argument.
                    MixPanel.getInstance().actionPerformed(
                        "${universalObject.broadcastID} - ${universalObject.title} - FCM Clicked",
                        null,
                        null,
                        null,
                        "",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        "${universalObject.broadcastID} - ${universalObject.title} - FCM Clicked",
                        AppUtils.getModuleKey(universalObject.moduleID.toString()),
                        null,
                    )
                }
                MixPanel.getInstance().actionPerformed(
                    "${universalObject.broadcastID} - ${universalObject.title} - Open",
                    null,
                    null,
                    null,
                    "",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "${universalObject.broadcastID} - ${universalObject.title} - Open",
                    AppUtils.getModuleKey(universalObject.moduleID.toString()),
                    null,
                )
                MixPanel.getInstance()
                    .broadcast_click_event(universalObject.title, AppUtils.getModuleKey(universalObject.moduleID.toString()))
            }
            EdgeToEdgeHelper.applyWindowInsets(window, binding.rootLayout)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    override fun onDestroy() {
        // Dismiss any progress dialog
        AppUtils.dismissDialog()
        super.onDestroy()
    }

    /**
     * Builds the pager from questions, sets the page-count labels and the initial progress, then
     * attaches the page listener to either the indicator or the pager. It runs only when
     * feedbackList is non-empty. The pages and counts come from the filtered questions, so the two
     * sizes can differ. For example, eight raw items with two of type Feedback give six pages but
     * still use the text counter, since eight is not below seven.
     */
    private fun setupQuestions() {
        try {
            if (feedbackList != null && feedbackList!!.size > 0) {
                // set dynamic view for indicator
                if (feedbackList!!.size < 7) {
                    useCircleIndicator = true
                }
                // category!! holds because initData calls this path only after checking that
                // category is non-empty.
                pagerAdapter =
                    FeedbackPagerAdapter2(supportFragmentManager, category!!, sectionTitle, this.questions)
                binding.fragmentFeedback.fragmentQuizQuestionPageCountTv.text =
                    "01 /"
                // Pads counts under ten to two digits so the total lines up with the "01 /" label.
                // For example, 7 gives "07" and 12 gives "12". This count comes from questions,
                // the filtered list that the pager shows.
                val pageCount: String = if (this.questions.size < 10) "0" + this.questions.size else this.questions.size.toString()
                binding.fragmentFeedback.fragmentQuizQuestionTotalPageCountTv.text =
                    pageCount
                // Starts the bar at page 1; with 4 questions that is 25 percent.
                updateProgress(1)
                // This must run before either setOnPageChangeListener call below, otherwise a null
                // listener would be attached.
                createPageChangeListener()
                binding.fragmentFeedback.fragmentFeedbackQuestionViewPager.setPageTransformer(false, ZoomOutPageTransformer())
                binding.fragmentFeedback.fragmentFeedbackQuestionViewPager.adapter = pagerAdapter
                // load question based on indicator
                if (useCircleIndicator) {
                    val indicator: CirclePageIndicator =
                        binding.fragmentFeedback
                            .fragmentFeedbackQuestionCirclePageIndicator
                    // In this branch the page listener is registered on the indicator, not on the
                    // pager itself.
                    indicator.setViewPager(binding.fragmentFeedback.fragmentFeedbackQuestionViewPager)
                    binding.fragmentFeedback
                        .fragmentFeedbackQuestionCirclePageIndicator
                        .setOnPageChangeListener(pageChangeListener)
                } else {
                    binding.fragmentFeedback.fragmentFeedbackQuestionPageCountTv.visibility = View.GONE
                    binding.fragmentFeedback
                        .fragmentFeedbackQuestionCirclePageIndicator
                        .visibility = View.GONE

                    binding.fragmentFeedback
                        .fragmentFeedbackQuestionViewPager
                        .setOnPageChangeListener(pageChangeListener)
                    binding.fragmentFeedback.fragmentFeedbackQuestionPageCountTv.text =
                        "1 / " + this.questions.size
                }

                // With a single question only submit is shown. updateQuestionUi applies the same
                // rule again on every page change.
                if (this.questions.size == 1) {
                    binding.fragmentFeedback.fragmentFeedbackPreviousBtn.visibility = View.GONE
                    binding.fragmentFeedback.fragmentFeedbackNextBtn.visibility = View.GONE
                    binding.fragmentFeedback.fragmentFeedbackSubmitBtn.text =
                        LanguagesKeySet.getInstance().getApp_submit(getResources().getString(R.string.app_submit))
                    binding.fragmentFeedback.fragmentFeedbackSubmitBtn.visibility = View.VISIBLE
                }
                // hide previous button on first page
                binding.fragmentFeedback.fragmentFeedbackPreviousBtn.visibility = View.GONE
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * The description is shown only when it is non-empty. The options menu is invalidated after
     * the questions are built.
     */
    private fun populateFeedback() {
        try {
            // Set description
            if (!TextUtils.isEmpty(description)) {
                binding.fragmentFeedback.fragmentFeedbackDescriptionTv.text = description
            }

            // Create Questions
            setupQuestions()
            supportInvalidateOptionsMenu()

            setupDescription()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun setupRipples() {
        try {
            setMaterialRippleOnView(binding.fragmentFeedback.fragmentFeedbackNextBtn)
            setMaterialRippleOnView(binding.fragmentFeedback.fragmentFeedbackPreviousBtn)
            setMaterialRippleOnView(binding.fragmentFeedback.fragmentFeedbackQuestionNumberTextTv)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Next and previous move the pager one step from its current item. ViewPager keeps
     * setCurrentItem within its page range, so the first and last pages do not go past the ends.
     */
    private fun setupClickListeners() {
        try {
            // Questions Navigators
            binding.fragmentFeedback.fragmentFeedbackNextBtn.setOnClickListener {
                goToQuestion(
                    binding.fragmentFeedback
                        .fragmentFeedbackQuestionViewPager.currentItem + 1,
                )
            }

            // The submit flow runs in this order. With no network it shows a toast. A tap within
            // two seconds of the last accepted tap is ignored. If a submission is in flight, it
            // shows a please-wait sheet. If a required question is unanswered, it jumps to the
            // first one and shows a toast. Otherwise it posts asynchronously.
            binding.fragmentFeedback.fragmentFeedbackSubmitBtn.setOnClickListener {
                try {
                    if (!AppUtils.isNetworkConnected()) {
                        Toast
                            .makeText(
                                this@FeedbackActivityNewUI,
                                resources.getString(R.string.app_no_internet_connection),
                                Toast.LENGTH_SHORT,
                            ).show()
                        return@setOnClickListener
                    }

                    // Ignore repeated taps within two seconds
                    try {
                        // Only accepted taps update previousClickTime. With an accepted tap at
                        // 1000, a tap at 2500 is dropped because 1500 is under 2000, and a tap at
                        // 3100 is accepted.
                        val currentClickTime = System.currentTimeMillis()
                        lastClickTime = currentClickTime
                        if (lastClickTime - previousClickTime < 2000) {
                            return@setOnClickListener
                        }
                        previousClickTime = currentClickTime
                    } catch (e: Exception) {
                        Logger.error(TAG, e)
                    }

                    // Every tap that gets past the guards moves endTime, so the duration sent is
                    // measured to the last such tap.
                    endTime = Calendar.getInstance().timeInMillis
                    if (!isSubmittingFeedback) {
                        // Find all questions and check if they are answered
                        val mList = findUnansweredQuestions()
                        Logger.debug(
                            TAG,
                            " isSubmittingFeedback: " + !isSubmittingFeedback + " mList:" + mList.size,
                        )
                        if (mList.size == 0) {
                            // All questions answered, post answers. Get all answers
                            if (AppUtils.isNetworkConnected()) {
                                if (!isSubmittingFeedback) {
                                    submitFeedbackAsync(this@FeedbackActivityNewUI.questions)
                                } else {

                                    AppUtils.showBottomSheet(
                                        this,
                                        binding.croutonCourseRevamp.croutonViewGroup,
                                        LanguagesKeySet.getInstance()
                                            .getApp_course_please_wait_while_we_submit("Please wait while we submit..."),
                                        DialogConstants.ALERT,
                                    )
                                }
                            } else {
                                // This is reached only when connectivity drops between the earlier
                                // check and this one. The answers are queued for later sync and
                                // reported as if they were posted. The flag is cleared afterwards
                                // either way.
                                isSubmittingFeedback = true
                                val isFeedbackSubmitted =
                                    submitFeedback(this@FeedbackActivityNewUI.questions)
                                if (isFeedbackSubmitted) {
                                    // Passing true as the offline flag lets trackAttempt run its
                                    // success path without a server response.
                                    trackAttempt(null, true)
                                }
                                isSubmittingFeedback = false
                            }
                        } else {
                            // Some questions are not answered, get first one and go to that position
                            var questionToGo = -1
                            // Keys are question indexes stored as strings. The lowest key is
                            // turned back into a pager position to jump to.
                            for (key in mList.keys) {
                                // Keys are compared as ints, not strings, so for keys "10" and "2"
                                // the jump goes to index 2. The HashMap's iteration order does not
                                // affect the result.
                                if (questionToGo == -1 || key.toInt() < questionToGo) questionToGo = key.toInt()
                            }
                            if (questionToGo != -1) {
                                // The list index is passed straight to the pager as its position.
                                goToQuestion(questionToGo)
                                Toast
                                    .makeText(
                                        this@FeedbackActivityNewUI,
                                        LanguagesKeySet.getInstance()
                                            .getApp_survey_please_answer_all_questions_to_continue(resources.getString(R.string.app_survey_please_answer_all_questions_to_continue)),
                                        Toast.LENGTH_SHORT,
                                    ).show()
                            }
                        }
                    } else {
                        AppUtils.showBottomSheet(
                            this,
                            binding.croutonCourseRevamp.croutonViewGroup,
                            LanguagesKeySet.getInstance()
                                .getApp_course_please_wait_while_we_submit("Please wait while we submit..."),
                            DialogConstants.ALERT,
                        )
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
            }

            binding.fragmentFeedback.fragmentFeedbackPreviousBtn.setOnClickListener {
                goToQuestion(
                    binding.fragmentFeedback
                        .fragmentFeedbackQuestionViewPager.currentItem - 1,
                )
            }
            // Unless a Source was given, this returns to CourseDetailsActivity with the ids and
            // notification flags, then finishes. courseId!! relies on initData closing the screen
            // when courseId is empty.
            binding.toolbarBackIv.setOnClickListener {
                try {
                    if (source.isEmpty()) {
                        val intent =
                            Intent(
                                this@FeedbackActivityNewUI,
                                CourseDetailsActivity::class.java,
                            )
                        intent.putExtra("category", "training")
                        intent.putExtra("moduleId", moduleId)
                        intent.putExtra("id", courseId!!)
                        intent.putExtra("from_notification_center", fromNotificationCenter)
                        intent.putExtra("isFromNotification", isFromNotification)
                        // CLEAR_TOP closes the activities above an existing CourseDetailsActivity
                        // in the task instead of stacking a new copy on top of them.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                    }
                    finish()
                    ActivityUtils.applyExitTransition(
                        this@FeedbackActivityNewUI,
                    )
                } catch (e: Exception) {
                    Logger.error(TAG, e)
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    // Enable scrolling on description
    private fun setupDescription() {
        try {
            binding.fragmentFeedback.fragmentFeedbackDescriptionTv.movementMethod = ScrollingMovementMethod()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun setupViews() {
        setupRipples()
        setupClickListeners()
    }

    /**
     * Create page change listener
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * ViewPager reports 0-based positions. onPageSelected adds one, so updateQuestionUi and
     * updateProgress work with 1-based question numbers.
     */
    private fun createPageChangeListener() {
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                updateQuestionUi(position + 1)
                updateProgress(position + 1)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
    }

    /**
     * Builds a non-cancelable completion dialog whose close icon is hidden, so OK is the only way
     * out. OK follows the same return path as the toolbar back button.
     */
    private fun showSuccessDialog() {
        try {
            // custom dialog
            val dialogBuilder = AlertDialog.Builder(this@FeedbackActivityNewUI)
            val inflater = LayoutInflater.from(this@FeedbackActivityNewUI)
            val dialogView: View = inflater.inflate(R.layout.layout_course_completion_dialog, null)
            dialogBuilder.setView(dialogView)

            val alertDialog: AlertDialog = dialogBuilder.create()
            // A transparent window background lets the inflated layout's own shape show through.
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.setCancelable(false)

            val dismissButton: AppCompatImageView =
                dialogView.findViewById(R.id.dialog_course_completion_cancel)
            val dialogMessage: AppCompatTextView =
                dialogView.findViewById(R.id.dialog_course_completion_message)
            val okButton: AppCompatButton =
                dialogView.findViewById(R.id.dialog_course_completion_start_btn)

            okButton.text = LanguagesKeySet.getInstance().getApp_ok(resources.getString(R.string.app_ok))
            dialogMessage.text =
                LanguagesKeySet.getInstance()
                    .getApp_survey_feedback_submitted_successfully(resources.getString(R.string.app_survey_feedback_submitted_successfully))
            dismissButton.visibility = View.GONE

            okButton.setOnClickListener {
                alertDialog.dismiss()
                if (source.isEmpty()) {
                    val intent =
                        Intent(
                            this@FeedbackActivityNewUI,
                            CourseDetailsActivity::class.java,
                        )
                    intent.putExtra("category", "training")
                    intent.putExtra("moduleId", moduleId)
                    intent.putExtra("id", courseId!!)
                    intent.putExtra("from_notification_center", fromNotificationCenter)
                    intent.putExtra("isFromNotification", isFromNotification)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
                finish()
                ActivityUtils.applyExitTransition(this@FeedbackActivityNewUI)
            }
            alertDialog.show()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Takes a 1-based position and updates the question label, the text counter when the circle
     * indicator is off, and the navigation buttons. Previous is hidden on page 1, and the last
     * page swaps next for submit. For example, page 3 of 5 shows previous and next and hides
     * submit.
     */
    private fun updateQuestionUi(position: Int) {
        try {
            binding.fragmentFeedback.fragmentFeedbackQuestionNumberTextTv.text =
                LanguagesKeySet.getInstance().getApp_question(getResources().getString(R.string.app_question)) +
                " " +
                position
            if (!useCircleIndicator) {
                binding.fragmentFeedback.fragmentFeedbackQuestionPageCountTv.text =
                    position.toString() + " / " + this.questions.size
            }
            if (position == 1) {
                binding.fragmentFeedback.fragmentFeedbackPreviousBtn.setBackgroundResource(R.drawable.shape_not_answered)
                binding.fragmentFeedback.fragmentFeedbackPreviousBtn.visibility = View.GONE
            } else {
                binding.fragmentFeedback.fragmentFeedbackPreviousBtn.setBackgroundResource(R.drawable.shape_ripple_answered)
                binding.fragmentFeedback.fragmentFeedbackPreviousBtn.visibility = View.VISIBLE
            }

            // update nav buttons
            if (position == this.questions.size) {
                binding.fragmentFeedback.fragmentFeedbackSubmitBtn.text =
                    LanguagesKeySet.getInstance().getApp_submit(resources.getString(R.string.app_submit))
                binding.fragmentFeedback.fragmentFeedbackPreviousBtn.visibility = View.VISIBLE
                binding.fragmentFeedback.fragmentFeedbackNextBtn.visibility = View.GONE
                binding.fragmentFeedback.fragmentFeedbackSubmitBtn.visibility = View.VISIBLE
            } else {
                binding.fragmentFeedback.fragmentFeedbackSubmitBtn.visibility = View.GONE
                binding.fragmentFeedback.fragmentFeedbackNextBtn.visibility = View.VISIBLE
            }
            // The single-question rule comes last so it overrides the last-page branch above,
            // which would otherwise make previous visible.
            binding.fragmentFeedback.fragmentFeedbackPreviousBtn.isEnabled = (position != 1)
            if (this.questions.size == 1) {
                binding.fragmentFeedback.fragmentFeedbackPreviousBtn.visibility = View.GONE
                binding.fragmentFeedback.fragmentFeedbackNextBtn.visibility = View.GONE
                binding.fragmentFeedback.fragmentFeedbackSubmitBtn.visibility = View.VISIBLE
                binding.fragmentFeedback.fragmentFeedbackSubmitBtn.text =
                    LanguagesKeySet.getInstance().getApp_submit(resources.getString(R.string.app_submit))
            }
            // The keyboard is hidden on each page change so it does not stay open over the new
            // page.
            ActivityUtils.hideKeyboard(binding.fragmentFeedback.fragmentFeedbackQuestionViewPager)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Called from trackAttempt with currentPage. It marks the object as read, sets attemptCount to
     * the position plus one, and writes the same number to the view model's completion status and
     * retry count. With currentPage at 0, the value written is 1.
     */
    private fun recordCurrentQuestion(updatedPosition: Int) {
        try {
            universalObject.attemptCount = updatedPosition + 1
            universalObject.isRead = true
            // Set complete section of this newly selected section/question
            viewModel.setCourseCompletedStatus(
                universalObject.moduleID,
                universalObject.broadcastID,
                updatedPosition + 1,
            )
            viewModel.updateCourseRetryCount(universalObject.moduleID, universalObject.broadcastID, updatedPosition + 1)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * The position is 1-based. Progress is the truncated percentage: question 3 of 8 gives 37.5,
     * which is stored as 37. The label is zero-padded below ten, so 3 becomes "03 /". With an
     * empty questions list, the float division gives NaN, and toInt turns that into 0.
     */
    @SuppressLint("SetTextI18n")
    private fun updateProgress(position: Int) {
        // calculate progress
        val currentQuestionTextString = position.toString() + ""
        val totalQuestionTextString = this.questions.size.toString() + ""

        val currentQuestionNumber = currentQuestionTextString.toFloat()
        val totalQuestionNumber = totalQuestionTextString.toFloat()

        val progress = ((currentQuestionNumber / totalQuestionNumber) * 100).toInt()

        binding.fragmentFeedback.feedbackProgress.setProgress(progress, true)

        /**
         * Format progress as 01, 02, 03 .... for < 10, else as-is for >= 10
         */
        val progressText: String =
            if (position < 10) "0$position /" else position.toString() + " /"
        binding.fragmentFeedback.fragmentQuizQuestionPageCountTv.text =
            progressText
    }

    /**
     * Returns required questions that have no answer, keyed by their list index as a string;
     * optional questions are skipped. Type ids 6 to 11 need both userAnswerId and userAnswerValue,
     * and every other type needs only the value. An empty map lets submission go ahead. If
     * iteration throws, whatever was collected so far is returned.
     */
    private fun findUnansweredQuestions(): HashMap<String, Question> {
        val mUnansweredQuestionSparseMap = HashMap<String, Question>()
        try {
            for (x in this.questions.indices) {
                val currentQuestion = this.questions[x]
                // no requirement to answer optional questions
                if (!currentQuestion.isOptional) {
                    val questionTypeId = currentQuestion.typeID
                    val answerID = currentQuestion.userAnswerId
                    val answerValue = currentQuestion.userAnswerValue
                    when (questionTypeId) {
                        6,
                        7,
                        8,
                        9,
                        10,
                        11,
                        -> {
                            // Both answer id and answer value must be set
                            if (TextUtils.isEmpty(answerID) || TextUtils.isEmpty(answerValue)) {
                                mUnansweredQuestionSparseMap[x.toString() + ""] =
                                    currentQuestion
                            }
                        }

                        else -> {
                            // Answer value must be set
                            if (TextUtils.isEmpty(answerValue)) {
                                mUnansweredQuestionSparseMap[x.toString() + ""] =
                                    currentQuestion
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

        return mUnansweredQuestionSparseMap
    }

    private fun setupToolbarTitle() {
        AppUtils.boldAppCompatTextView(binding.toolbarTitleTv)
    }

    private fun goToQuestion(position: Int) {
        binding.fragmentFeedback.fragmentFeedbackQuestionViewPager.setCurrentItem(
            position,
            true,
        )
    }

    private fun setToolbarTitle() {
        binding.toolbarTitleTv.text =
            LanguagesKeySet.getInstance()
                .getApp_feedback(ApplicationLoader.getInstance().resources.getString(R.string.app_feedback))
    }

    /**
     * Sets the initial label for page 1; updateQuestionUi replaces it on each page change.
     */
    private fun setQuestionNumberText() {
        binding.fragmentFeedback.fragmentFeedbackQuestionNumberTextTv.text =
            LanguagesKeySet.getInstance().getApp_question(getResources().getString(R.string.app_question)) + " 1"
    }

    /**
     * Copies the title, the by value and the read flag from universalObject into fields, and
     * resets currentPage. The shouldSetLogoBackground parameter is not read.
     */
    private fun loadCourseData(shouldSetLogoBackground: Boolean) {
        try {
            courseTitle = universalObject.title
            description = courseTitle
            courseSubtitle = universalObject.by
            isRead = universalObject.isRead
            universalObject.attemptCount
            currentPage = 0
            universalObject.questions
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Read intent extras and load the course detail data if the extra is present
     */
    private fun readIntentExtras() {
        // Each extra is optional on its own, but questions are filled only when moduleId is
        // present, and then the "feedback" list must be present too. A null list makes the !!
        // below throw, which lands in the catch that finishes the screen.
        launchIntent = intent
        if (launchIntent != null) {
            try {
                val appQuizDetails = launchIntent!!

                if (appQuizDetails.hasExtra("Source")) {
                    // "" + getStringExtra turns a present but null extra into the text "null".
                    // That text is non-empty, so it counts as a Source.
                    source = "" + appQuizDetails.getStringExtra("Source")
                }

                if (appQuizDetails.hasExtra("id")) {
                    courseId = appQuizDetails.getStringExtra("id")
                }
                if (appQuizDetails.hasExtra("category")) {
                    category = appQuizDetails.getStringExtra("category")
                    // This makes category non-null. A null extra becomes "null", which passes the
                    // emptiness check in initData.
                    category = "" + category
                }
                if (appQuizDetails.hasExtra("moduleId")) {
                    moduleId = appQuizDetails.getStringExtra("moduleId")
                    // build questions manually
                    feedbackList = appQuizDetails.getParcelableArrayListExtra("feedback")

                    Logger.debug(
                        TAG,
                        feedbackList.toString(),
                    )
                    for (i in feedbackList!!.indices) {
                        val tempQuestion = feedbackList!![i]

                        // don't add feedback questions to new list
                        if (!tempQuestion.questionType.equals("Feedback", ignoreCase = true)) {
                            questions.add(tempQuestion)
                        }
                    }
                }
                // Both flags default to false when the extra is absent.
                isFromNotification = appQuizDetails.getBooleanExtra("isFromNotification", false)
                fromNotificationCenter = appQuizDetails.getBooleanExtra("from_notification_center", false)
                if (appQuizDetails.hasExtra("universal_object")) {
                    // The !! throws if the extra is present but null, and the catch below then
                    // finishes the screen.
                    universalObject = appQuizDetails.getParcelableExtra<CourseDetailData>("universal_object")!!
                    if (appQuizDetails.hasExtra("comingfrom")) {
                        val comingFrom = appQuizDetails.getIntExtra("comingfrom", 0)
                        if (MixPanel.getInstance() != null) {
                            MixPanel.getInstance()
                                .screenVisitedDetails(moduleId, Universal(), comingFrom)
                        }
                    }
                }
            } catch (e: Exception) {
                // Missing or malformed extras, exit
                Logger.error(TAG, e)
                // finish() only schedules closing. onCreate still runs its remaining setup steps
                // after this method returns.
                finish()
                ActivityUtils.applyExitTransition(this)
            }
        }
    }

    /**
     * Initialize data for surveys and questions
     */
    private fun initData() {
        // Both courseId and category are needed; if either is empty, the screen closes. For the
        // "feedback" and "feedback_module" categories, the attempt limit is checked first. Because
        // finish() does not stop execution, the data still loads after a failed check.
        if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(category)) {
            if (category.equals("feedback", ignoreCase = true) || category.equals("feedback_module", ignoreCase = true)) {
                checkAttemptLimit()
            }

            // Load Course
            loadCourseData(false)
            populateFeedback()
        } else {
            finish()
            ActivityUtils.applyExitTransition(
                this,
            )
        }
    }

    /**
     * Check if the survey is attempted successfully or there is no network connection
     *
     * @param response The response from server POST survey answers
     */
    private fun trackAttempt(response: String?, isOfflineSuccess: Boolean) {
        // Runs the success path when the response passes isSuccessOrBadRequest or when the answers
        // were queued offline. The order is: dialog, local attempt record, read mark when
        // validReadCall allows it, event, then analytics carrying the title with the page number
        // and the attempt limit. Any other response does nothing here.
        try {
            if (AppUtils.isSuccessOrBadRequest(response) || isOfflineSuccess) {
                showSuccessDialog()
                recordCurrentQuestion(currentPage)
                Logger.debug(TAG, "Line 948 -> isRead: $isRead")
                if (validReadCall(isRead)) {
                    BroadcastStatsReporter.markBroadcastRead(
                        universalObject.title,
                        courseId,
                        moduleId,
                        category,
                        Actions.getInstance().read,
                        (currentPage + 1).toString(),
                    )
                }
                EventTracker.send(
                    EventTracker.buildEvent(
                        moduleId,
                        category,
                        Actions.getInstance().read,
                        courseId,
                        courseTitle,
                    ),
                )
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed(
                        "Feedback Attempted",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        universalObject.title +
                            " - " +
                            (currentPage + 1),
                        universalObject.attemptLimit.toString() +
                            "",
                        null,
                        null,
                        universalObject.title,
                        AppUtils.getModuleKey(
                            moduleId,
                        ),
                        null,
                    )
                    MixPanel.getInstance()
                        .quizFeedBackAttemptedEvent(
                            AppUtils.getModuleKey(
                                moduleId,
                            ),
                            universalObject.title,
                            "Feedback Attempted",
                        )
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Check if survey retry should be allowed
     */
    fun checkAttemptLimit() {
        try {
            // An attemptLimit of 0 means unlimited attempts. Otherwise the screen closes once
            // attemptCount reaches the limit: with a limit of 3, counts 0 to 2 continue, and 3 or
            // more show the toast and finish.
            val attemptLimit = universalObject.attemptLimit
            val attemptCount = universalObject.attemptCount

            // unlimited is allowed, no restrictions
            if (attemptLimit != 0) {
                // Don't attempt if attempt limit is reached, unlimited is 0
                if (attemptCount >= attemptLimit) {
                    Toast
                        .makeText(
                            this,
                            LanguagesKeySet.getInstance()
                                .getApp_survey_you_already_attempted(
                                    "You already attempted " + attemptCount + " from Attempt Limit " + attemptLimit,
                                ),
                            Toast.LENGTH_LONG,
                        ).show()
                    finish()
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Launched in lifecycleScope, so the coroutine is cancelled when the activity is destroyed.
     * The flag is set on the main thread before the post. The response is classified on return,
     * and parseStatusCode then handles it on the main thread.
     */
    fun submitFeedbackAsync(surveyAnswers: ArrayList<Question>?): Job =
        lifecycleScope.launch {
            isSubmittingFeedback = true
            try {
                // Start network call on background thread
                val result =
                    withContext(Dispatchers.IO) {
                        // submitFeedbackRequest returns null if its own call throws.
                        submitFeedbackRequest(surveyAnswers)
                    }
                val isSuccess: Boolean = AppUtils.isSuccessOrBadRequest(result)
                withContext(Dispatchers.Main) {
                    // Switch to main thread to update UI with result
                    parseStatusCode(isSuccess, result)
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }

    /**
     * Clears the submitting flag first, so the button accepts a new submission whatever happens
     * next. On success it goes to trackAttempt. Otherwise it reads status_code from the body. A
     * 401 shows a session toast. Any other code queues the answers offline on the IO dispatcher
     * and, if queuing worked, runs the offline success path. A null or unparsable body ends in the
     * catch with only a debug log.
     */
    private suspend fun parseStatusCode(isSuccess: Boolean, result: String?) {
        isSubmittingFeedback = false
        if (isSuccess) {
            trackAttempt(result, false)
            return
        }
        try {
            val mainJsonObject = JsonObject2(result!!)
            // safety check, field could be missing from response
            if (mainJsonObject.has("status_code")) {
                val statusCode = mainJsonObject.getInt("status_code")
                Logger.debug(TAG, "Successfully extracted status_code: $statusCode")
                if (statusCode == 401) {
                    Toast.makeText(this, "Session Expired", Toast.LENGTH_SHORT).show()
                } else {
                    val isFeedbackSubmitted = withContext(Dispatchers.IO) {
                        submitFeedback(this@FeedbackActivityNewUI.questions)
                    }

                    if (isFeedbackSubmitted) {
                        trackAttempt(null, true)
                        isSubmittingFeedback = false
                    }
                }
            } else {
                Logger.debug(TAG, "'status_code' field not found in JSON response.")
            }
        } catch (e: Exception) {
            Logger.debug(TAG, "Error parsing JSON to get status_code: $e")
        }
    }

    /**
     * Queues the answers for later sync instead of posting them, and records an attempt read mark.
     * Returns true when both steps complete and false if either throws. The submit button calls it
     * on the main thread, and parseStatusCode calls it on the IO dispatcher.
     */
    private fun submitFeedback(surveyAnswers: ArrayList<Question>?): Boolean {
        try {
            // Build Json with required data
            var dataJSON = JsonObject2()
            // The request body matches the one submitFeedbackRequest posts: the answers, page
            // currentPage + 1, the module id, the fixed "training" value and the elapsed
            // milliseconds.
            dataJSON = ApiRequestFactory.buildFeedbackSubmitRequest(
                surveyAnswers,
                (currentPage + 1).toString(),
                moduleId,
                "training",
                endTime - startTime,
            )

            AppUtils.saveOfflineSyncRequest("https://app.example/api/feedback/record", dataJSON.toString(), 1)
            BroadcastStatsReporter.markBroadcastRead(
                universalObject.title,
                courseId,
                moduleId,
                category,
                Actions.getInstance().attempt,
                (currentPage + 1).toString(),
            )
        } catch (e: Exception) {
            Logger.error(TAG, e)
            return false
        }
        return true
    }

    /**
     * Schedules an offline sync job, then posts the answers and returns the response body. Returns
     * null if anything throws.
     */
    private fun submitFeedbackRequest(surveyAnswers: ArrayList<Question>?): String? {
        try {
            val dataJSON = JsonObject2()
            AppUtils.scheduleOfflineSync(this, 105)

            // Build Json with required data and post it
            return HttpClient2.execute(
                1,
                "https://app.example/api/feedback/record",
                ApiRequestFactory.buildFeedbackSubmitRequest(
                    surveyAnswers,
                    (currentPage + 1).toString(),
                    moduleId,
                    "training",
                    endTime - startTime,
                ),
                TAG,
                null,
                null,
            )
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return null
    }

    /**
     * Stores an answer on the first question whose questionID, as a string, equals the given id.
     * Ids with no match are ignored. rating and offset go to selectedXRating and selectedYRating.
     * The stored id and value are what findUnansweredQuestions checks on submit.
     */
    fun updateAnswer(
        questionID: String,
        answerID: String,
        answer: String,
        rating: Float,
        offset: Float,
    ) {
        Logger.debug(
            TAG,
            "QID: $questionID questionID:$questionID answerID:$answerID answer:$answer",
        )
        try {
            for (a in this.questions.indices) {
                if (questionID == this.questions[a].questionID.toString()) {
                    this.questions[a].userAnswerValue = answer
                    this.questions[a].userAnswerId = answerID
                    this.questions[a].selectedXRating = rating
                    this.questions[a].selectedYRating = offset
                    break
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Returns the live list rather than a copy, so callers that change its items change what gets
     * submitted.
     */
    val questionList: ArrayList<Question>
        get() = this.questions

    override fun onResume() {
        super.onResume()
        try {
            AnalyticsTracker.trackScreen("Feedback", this)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Timestamps for the submit button's two-second tap guard in setupClickListeners.
     */
    private var lastClickTime: Long = 0
    private var previousClickTime: Long = 0

    companion object {
        val TAG: String = FeedbackActivityNewUI::class.java.simpleName
    }
}
