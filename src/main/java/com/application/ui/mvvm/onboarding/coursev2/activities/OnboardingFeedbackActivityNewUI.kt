/*
 * Shows a course module's feedback questions one per page and submits the answers.
 * readIntentExtras fills `questions` from the intent's parcelled list, leaving out entries whose
 * questionType is "Feedback", and sets the lateinit universalObject. startFeedbackFlow then gives
 * that same list to FeedbackPagerAdapter3, and the public setAnswer writes answers into its
 * Question objects in place. The submit button checks for unanswered required questions and posts
 * online through onSubmitClick on a lifecycle coroutine, using the offline sync queue in
 * submitFeedbackData as a fallback; onFeedbackSubmitted then shows a success dialog and sends
 * analytics. readIntentExtras must run before the flow and the analytics in onCreate, because they
 * read universalObject.
 */
package com.application.ui.mvvm.onboarding.coursev2.activities

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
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
import com.application.utils.ApplicationLoader
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivityFeedbackNewUiBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityUtils
import unnamed.AnalyticsTracker
import unnamed.ApiRequestFactory
import unnamed.AppDatabaseProvider
import unnamed.AppUtils
import androidx.activity.OnBackPressedCallback
import unnamed.BroadcastStatsReporter
import unnamed.CourseDetailRepository2
import unnamed.CourseDetailsViewModelFactory
import unnamed.DialogConstants
import unnamed.EdgeToEdgeHelper
import unnamed.EventTracker
import unnamed.FeedbackPagerAdapter3
import unnamed.HttpClient2
import unnamed.JsonObject2
import androidx.lifecycle.lifecycleScope
import unnamed.Logger
import unnamed.NotificationApp
import unnamed.ZoomOutPageTransformer
import unnamed.QuizViewModel
import java.util.Calendar

/**
 * Holds the answers, timing and submission state for one feedback run. Many methods here wrap
 * their work in try/catch and only log failures, so an error usually leaves the screen part-built
 * instead of crashing it.
 */
class OnboardingFeedbackActivityNewUI : BaseActivity() {

    companion object {
        /**
         * Used as the tag for every Logger call and passed as the request tag to HttpClient2.
         */
        private val TAG: String = OnboardingFeedbackActivityNewUI::class.java.getSimpleName()
    }

    private lateinit var binding: ActivityFeedbackNewUiBinding

    /**
     * Built only in setupQuestionPager, and only when feedbackList is non-empty; otherwise it
     * stays null and the pager has no adapter.
     */
    private var pagerAdapter: FeedbackPagerAdapter3? = null
    /**
     * Created by createPageChangeListener and attached either to the circle indicator or to the
     * ViewPager, never to both.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Set to true when feedbackList has fewer than 7 entries. For example, 5 entries show circle
     * dots; 8 entries hide both the indicator and the text page counter. The test counts
     * feedbackList, which can hold "Feedback"-typed entries that never reach `questions`.
     */
    private var useCircleIndicator: Boolean = false
    /**
     * Comes from the "id" extra; startFeedbackFlow closes the screen when it is empty, and
     * navigateToCourseDetails dereferences it with !!.
     */
    private var itemId: String? = null
    /**
     * Set only from the "category" extra; it decides the attempt-limit check and the request type
     * sent on submit.
     */
    private var category: String? = null
    private var courseTitle: String? = null
    private var description: String? = null
    private var courseSubtitle: String? = null
    /**
     * Copied from universalObject.isRead in loadCourseDetails before onFeedbackSubmitted sets
     * isRead to true, so the read-report check sees the state from when the screen opened.
     */
    private var read: Boolean = false
    private var feedbackTitle: String? = null
    /**
     * loadCourseDetails resets it to 0, and it is reported everywhere as currentPosition + 1,
     * which gives the string "1".
     */
    private var currentPosition: Int = 0
    /**
     * The filtered list that is shown, validated and submitted; setAnswer changes its elements in
     * place, and getQuestions exposes it.
     */
    private var questions: ArrayList<Question> = ArrayList()
    /**
     * The raw list from the "feedback" extra. It becomes null if the extra is absent, and the !!
     * loop in readIntentExtras then throws and closes the screen.
     */
    private var feedbackList: ArrayList<Question>? = ArrayList()
    /**
     * True while an online or queued submission is running; the submit button only shows a "please
     * wait" sheet while it is set.
     */
    private var submitting: Boolean = false
    private var lastClickTime: Long = 0
    /**
     * Time of the last submit tap that passed the 2000 ms debounce; it starts at 0, so the first
     * tap always passes.
     */
    private var previousClickTime: Long = 0
    private var moduleId: String? = null
    private var fromNotification: Boolean = false
    private lateinit var universalObject: CourseDetailData
    /**
     * Set once in onCreate; endTime is refreshed on each accepted submit tap, and endTime -
     * startTime is sent as the duration in milliseconds.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var fromNotificationCenter: Boolean = false
    /**
     * When true, back press goes to the course details screen instead of closing or opening
     * MotherActivity.
     */
    private var fromNextButton: Boolean = false
    /**
     * Chooses between the two submit endpoints in postFeedbackForResult. It is false unless set,
     * which selects the record endpoint.
     */
    private var useSubmitUrl: Boolean = false
    /**
     * Kept so onDestroy can dismiss an open success dialog before the window goes away.
     */
    private var successDialog: AlertDialog? = null

    private val apiInterface: ApiInterface by lazy {
        RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface::class.java)
    }

    private val connectivityManager: ConnectivityManager by lazy {
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private val database: AppDatabase by lazy {
        AppDatabaseProvider.getInstance(application).getDatabase()
    }

    /**
     * Lazy, like apiInterface, connectivityManager and database, so no Retrofit client, database
     * or DAO is created until something first reads the repository.
     */
    private val repository: CourseDetailRepository2 by lazy {
        CourseDetailRepository2(apiInterface, database.getContentDao(), connectivityManager)
    }

    /**
     * The factory injects the repository; through viewModels the instance survives configuration
     * changes while the activity's store lives.
     */
    private val viewModel: QuizViewModel by viewModels {
        CourseDetailsViewModelFactory(repository)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackNewUiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSecurity()

        // Replaces default back handling for the whole lifetime of the activity. The first
        // matching flag wins: fromNextButton, then fromNotification, then a plain close.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (fromNextButton) {
                        navigateToCourseDetails()
                    } else if (fromNotification) {
                        // Opened from a notification, so the screen starts MotherActivity before
                        // it finishes rather than exposing whatever was below it.
                        val intent: Intent = Intent(
                            this@OnboardingFeedbackActivityNewUI,
                            MotherActivity::class.java
                        )
                        startActivity(intent)
                        finish()
                        ActivityUtils.onFinish(this@OnboardingFeedbackActivityNewUI)
                    } else {
                        finish()
                        ActivityUtils.onFinish(this@OnboardingFeedbackActivityNewUI)
                    }
                } catch (error: Exception) {
                    Logger.error(TAG, error)
                    if (!isFinishing) {
                        finish()
                    }
                }
            }
        })

        // Order matters: the extras must be read before the title, the pager and the analytics use
        // category, questions and universalObject. If startFeedbackFlow calls finish(), the rest
        // still runs; if universalObject was never set, the analytics block throws, and the catch
        // also skips the edge-to-edge setup.
        try {
            readIntentExtras()
            setToolbarTitle()
            setInitialQuestionNumber()
            setupListeners()
            startFeedbackFlow()
            applyTextStyles()

            NotificationApp.getInstance().cancelDefaultNotification()

            // Start of the timed attempt; the submit handler records endTime against it.
            startTime = Calendar.getInstance().getTimeInMillis()

            // The "FCM Clicked" event is sent only for notification launches, while the "Open"
            // event and the broadcast click are sent every time. The label looks like "12 - Safety
            // - Open" for broadcastID 12 and title "Safety".
            if (MixPanel.getInstance() != null) {
                if (fromNotification) {
                    MixPanel.getInstance().actionPerformed(
                        universalObject.broadcastID.toString() + " - " + universalObject.title + " - FCM Clicked",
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
                        universalObject.broadcastID.toString() + " - " + universalObject.title + " - FCM Clicked",
                        AppUtils.getModuleKey(universalObject.moduleID.toString()),
                        null
                    )
                }

                val mixpanelOpen: String =
                    universalObject.broadcastID.toString() + " - " + universalObject.title + " - Open"
                MixPanel.getInstance().actionPerformed(
                    mixpanelOpen,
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
                    mixpanelOpen,
                    AppUtils.getModuleKey(universalObject.moduleID.toString()),
                    null
                )
                MixPanel.getInstance().broadcast_click_event(
                    universalObject.title,
                    AppUtils.getModuleKey(universalObject.moduleID.toString())
                )
            }

            // Runs last, so any exception earlier in this block leaves the window without the
            // edge-to-edge insets.
            val window = getWindow()
            EdgeToEdgeHelper.setup(window, binding.rootLayout)
        } catch (error: Exception) {
            Logger.error(TAG, error)
        }
    }

    /**
     * Returns the live list, not a copy, so callers see and can change the same Question objects
     * that the pager and submit code use.
     */
    fun getQuestions(): ArrayList<Question> {
        return this.questions
    }

    /**
     * Navigation target for the toolbar back button, back press with fromNextButton, and the
     * success dialog's OK. It always sends isFeedbackSubmitted = true, even when nothing was
     * submitted.
     */
    fun navigateToCourseDetails() {
        try {
            val i = Intent(this, OnboardingCourseDetailsActivity::class.java)
            i.putExtra("category", "training")
            i.putExtra("moduleId", this.moduleId)
            // A null itemId throws here; the catch only logs it, so the screen stays open.
            i.putExtra("id", this.itemId!!)
            i.putExtra("from_notification_center", this.fromNotificationCenter)
            i.putExtra("isFromNotification", this.fromNotification)
            i.putExtra("isFeedbackSubmitted", true)
            // With CLEAR_TOP and SINGLE_TOP, an existing course details instance in the task is
            // brought forward and the activities above it are removed, instead of stacking a new
            // copy.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(i)
            finish()
            ActivityUtils.onFinish(this)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Stores an answer on the first question whose ID matches, compared as text. An unknown
     * questionID changes nothing and raises no error. rating and maxRating go into selectedXRating
     * and selectedYRating.
     */
    fun setAnswer(questionID: String, answerID: String, answer: String, rating: Float, maxRating: Float) {
        Logger.debug(
            TAG,
            "QID: " + questionID + " questionID:" + questionID + " answerID:" + answerID + " answer:" + answer
        )
        try {
            val size = questions.size
            for (i in 0..<size) {
                // questionID is turned into a string, so a numeric ID 42 matches the argument
                // "42".
                if (questionID == questions.get(i).questionID.toString()) {
                    questions.get(i).userAnswerValue = answer
                    questions.get(i).userAnswerId = answerID
                    questions.get(i).selectedXRating = rating
                    questions.get(i).selectedYRating = maxRating
                    return
                }
            }
        } catch (error: Exception) {
            Logger.error(TAG, error)
        }
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy() so the dialog is not left attached to a destroyed
        // window.
        successDialog?.dismiss()
        AppUtils.dismissDialog()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        try {
            // Runs on every resume, so returning to this screen logs another "Feedback" screen
            // view.
            AnalyticsTracker.trackScreen("Feedback", this)
        } catch (ex: Exception) {
            Logger.error(TAG, ex)
        }
    }

    /**
     * Builds the pager from `questions`, but only if feedbackList is non-empty. It sets the
     * zero-padded counters and the first progress value, attaches the page-change listener to the
     * indicator or the pager, and sets up the buttons for a single question.
     */
    private fun setupQuestionPager() {
        try {
            val questions = this.feedbackList
            if (questions != null && questions.size > 0) {
                if (questions.size < 7) {
                    useCircleIndicator = true
                }
                // category!! cannot fail when reached through startFeedbackFlow, which returns
                // early on an empty category.
                pagerAdapter = FeedbackPagerAdapter3(
                    supportFragmentManager,
                    category!!,
                    feedbackTitle,
                    this.questions
                )

                binding.fragmentFeedback.fragmentQuizQuestionPageCountTv.text = "01 /"
                // Pads to two digits: 7 questions shows "07", 12 shows "12".
                val questionCount =
                    if (this.questions.size < 10) "0" + this.questions.size else this.questions.size.toString()
                binding.fragmentFeedback.fragmentQuizQuestionTotalPageCountTv.text =
                    questionCount

                //initial progress
                updateProgress(1)

                // The listener must exist before it is attached to the indicator or the pager
                // below.
                createPageChangeListener()

                binding.fragmentFeedback.fragmentFeedbackQuestionViewPager.setPageTransformer(
                    false,
                    ZoomOutPageTransformer()
                )
                // The transformer is set before the adapter, so pages are transformed from the
                // first layout.
                binding.fragmentFeedback.fragmentFeedbackQuestionViewPager.setAdapter(pagerAdapter)


                //setup circle indicator
                if (useCircleIndicator) {
                    binding.fragmentFeedback.fragmentFeedbackQuestionCirclePageIndicator.setViewPager(
                        binding.fragmentFeedback.fragmentFeedbackQuestionViewPager
                    )
                    binding.fragmentFeedback.fragmentFeedbackQuestionCirclePageIndicator.setOnPageChangeListener(
                        pageChangeListener
                    )
                } else {
                    // With 7 or more entries, the text counter and the indicator are both hidden;
                    // the listener goes directly on the ViewPager.
                    binding.fragmentFeedback.fragmentFeedbackQuestionPageCountTv.setVisibility(View.GONE)
                    binding.fragmentFeedback.fragmentFeedbackQuestionCirclePageIndicator.setVisibility(View.GONE)
                    binding.fragmentFeedback.fragmentFeedbackQuestionViewPager.setOnPageChangeListener(
                        pageChangeListener
                    )
                    binding.fragmentFeedback.fragmentFeedbackQuestionPageCountTv.text =
                        "01 / " + this.questions.size
                }

                // update view
                if (this.questions.size == 1) {
                    // With one question there is nothing to page through, so only Submit is shown,
                    // labelled through LanguagesKeySet.
                    binding.fragmentFeedback.fragmentFeedbackPreviousBtn.setVisibility(View.GONE)
                    binding.fragmentFeedback.fragmentFeedbackNextBtn.setVisibility(View.GONE)
                    binding.fragmentFeedback.fragmentFeedbackSubmitBtn.setText(
                        LanguagesKeySet.getInstance()
                            .getApp_submit(resources.getString(R.string.app_submit))
                    )
                    binding.fragmentFeedback.fragmentFeedbackSubmitBtn.setVisibility(View.VISIBLE)
                }

                // Page 1 never shows Previous. showQuestion makes it visible again on later
                // questions.
                binding.fragmentFeedback.fragmentFeedbackPreviousBtn.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun loadFeedbackContent() {
        try {
            // An empty or null description leaves the layout's default text in place.
            if (!TextUtils.isEmpty(this.description)) {
                binding.fragmentFeedback.fragmentFeedbackDescriptionTv.setText(this.description)
            }

            setupQuestionPager()
            // Asks the system to rebuild the options menu now that content is loaded.
            supportInvalidateOptionsMenu()
            setDescriptionScrollable()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun setRippleEffects() {
        try {
            // Next, Previous and the question label all get the ripple effect from
            // setMaterialRippleOnView.
            setMaterialRippleOnView(binding.fragmentFeedback.fragmentFeedbackNextBtn)
            setMaterialRippleOnView(binding.fragmentFeedback.fragmentFeedbackPreviousBtn)
            setMaterialRippleOnView(binding.fragmentFeedback.fragmentFeedbackQuestionNumberTextTv)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun setClickListeners() {
        try {
            binding.fragmentFeedback.fragmentFeedbackNextBtn.setOnClickListener(
                android.view.View.OnClickListener {
                    // Moves one page forward. ViewPager keeps requested positions within its page
                    // range, so pressing past the last page stays on it.
                    goToQuestion(
                        binding.fragmentFeedback.fragmentFeedbackQuestionViewPager.getCurrentItem() + 1
                    )
                })

            // Submit flow: connectivity check, a 2-second debounce, a guard against parallel
            // submissions, then either an online submit or a jump to an unanswered question.
            binding.fragmentFeedback.fragmentFeedbackSubmitBtn.setOnClickListener(
                android.view.View.OnClickListener { view ->
                    try {
                        // With no connection the tap ends here with a toast, and nothing is queued
                        // offline on this path.
                        if (!AppUtils.isNetworkConnected()) {
                            Toast.makeText(
                                this,
                                getResources().getString(R.string.retrying_operation_message_v2),
                                Toast.LENGTH_SHORT
                            ).show()
                            return@OnClickListener
                        }
                        try {
                            val currentTime = System.currentTimeMillis()
                            this.lastClickTime = currentTime
                            // Taps within 2000 ms of the last accepted one are ignored. For
                            // example, if a tap was accepted at 10000, a tap at 11500 is dropped
                            // and one at 12100 is accepted.
                            if (currentTime - this.previousClickTime < 2000) {
                                return@OnClickListener
                            }
                            this.previousClickTime = currentTime
                        } catch (error: Exception) {
                            Logger.error(TAG, error)
                        }
                        // Set on every accepted tap, even when validation fails below, so the
                        // duration sent is measured up to the final successful tap.
                        this.endTime = Calendar.getInstance().getTimeInMillis()
                        if (!this.submitting) {
                            val unansweredQuestions = getUnansweredQuestions()
                            Logger.debug(
                                TAG,
                                " isSubmittingFeedback: " + !this.submitting + " mList:" + unansweredQuestions.size
                            )
                            if (unansweredQuestions.size == 0) {
                                if (AppUtils.isNetworkConnected()) {
                                    if (!this.submitting) {
                                        onSubmitClick(this.questions)
                                    } else {
                                        AppUtils.showBottomSheet(
                                            this,
                                            binding.croutonCourseRevamp.croutonViewGroup,
                                            LanguagesKeySet.getInstance()
                                                .getApp_course_please_wait_while_we_submit("Please wait while we submit..."),
                                            DialogConstants.INFO
                                        )
                                    }
                                } else {
                                    // Reached only if connectivity was lost after the first check.
                                    // The answers are queued locally and reported as a local
                                    // success.
                                    this.submitting = true
                                    if (submitFeedbackData(this.questions)) {
                                        onFeedbackSubmitted(null, true)
                                        this.submitting = false
                                    }
                                }
                            } else {
                                // The map's keys are 0-based page indexes as strings. HashMap
                                // iteration order is unspecified, so the page shown is some
                                // unanswered question, not necessarily the lowest one.
                                var emptyQuestionPosition = -1
                                val elementIterator = unansweredQuestions.entries.iterator()
                                if (elementIterator.hasNext()) {
                                    emptyQuestionPosition =
                                        elementIterator.next().key.toInt()
                                }
                                if (emptyQuestionPosition != -1) {
                                    goToQuestion(emptyQuestionPosition)
                                    Toast.makeText(
                                        this,
                                        LanguagesKeySet.getInstance()
                                            .getApp_survey_please_answer_all_questions_to_continue(
                                                getResources().getString(R.string.survey_please_answer_all_questions_to_continue)
                                            ),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        } else {
                            // A submission is already running, so the tap only shows an
                            // information sheet.
                            AppUtils.showBottomSheet(
                                this,
                                binding.croutonCourseRevamp.croutonViewGroup,
                                LanguagesKeySet.getInstance()
                                    .getApp_course_please_wait_while_we_submit("Please wait while we submit..."),
                                DialogConstants.INFO
                            )
                        }
                    } catch (e: Exception) {
                        Logger.error(TAG, e)
                    }
                })

            binding.fragmentFeedback.fragmentFeedbackPreviousBtn.setOnClickListener(
                android.view.View.OnClickListener {
                    // Moves one page back; at page 0 the requested -1 leaves the pager on the
                    // first page.
                    goToQuestion(
                        binding.fragmentFeedback.fragmentFeedbackQuestionViewPager.getCurrentItem() - 1
                    )
                })

            // Unlike system back, the toolbar arrow always goes to course details, whatever the
            // launch flags are.
            binding.toolbarBackIv.setOnClickListener(android.view.View.OnClickListener {
                navigateToCourseDetails()
            })
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun setDescriptionScrollable() {
        try {
            // Lets a long description scroll inside the text view's own bounds.
            binding.fragmentFeedback.fragmentFeedbackDescriptionTv.setMovementMethod(
                ScrollingMovementMethod()
            )
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun setupListeners() {
        setRippleEffects()
        setClickListeners()
    }

    private fun createPageChangeListener() {
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // ViewPager positions are 0-based, while the label and progress use 1-based numbers.
            // For example, page index 2 shows "Question 3" and progress 3/total.
            override fun onPageSelected(position: Int) {
                val realPosition = position + 1
                showQuestion(realPosition)
                updateProgress(realPosition)
            }
        }
    }

    /**
     * Shows a transparent-backed, non-cancelable success dialog; its OK button is the only way
     * out, and it goes to course details.
     */
    private fun showSuccessDialog() {
        try {
            val alertDialogBuilder = AlertDialog.Builder(this)
            val alertDialogView =
                LayoutInflater.from(this).inflate(R.layout.dialog_sucess_popup, null) as View
            alertDialogBuilder.setView(alertDialogView)
            val alertDialog =
                alertDialogBuilder.create() // initializing the alert dialog box
            // Stored before show() so onDestroy can dismiss it even if this method later throws.
            successDialog = alertDialog

            var backgroundDrawable: Drawable? = ColorDrawable(Color.TRANSPARENT)
            alertDialog.getWindow()!!.setBackgroundDrawable(backgroundDrawable)
            // Back press and outside taps cannot close it, so the user always leaves through
            // navigateToCourseDetails.
            alertDialog.setCancelable(false)

            val sucessImageView = alertDialogView.findViewById<AppCompatImageView>(R.id.dialog_sucess_img_imageview)
            val dialogTitleTV = alertDialogView.findViewById<AppCompatTextView>(R.id.dialog_sucess_text_tv)
            val startBtn = alertDialogView.findViewById<AppCompatButton>(R.id.dialog_feedback_exit_success_ok_btn)
            startBtn.setText(
                LanguagesKeySet.getInstance()
                    .getApp_ok(ApplicationLoader.getAppContext().getString(R.string.ok))
            )
            dialogTitleTV.setText(
                LanguagesKeySet.getInstance()
                    .getApp_survey_feedback_submitted_successfully(getResources().getString(R.string.app_feedback_submitted_successfully))
            )

            sucessImageView.setVisibility(View.GONE)
            startBtn.setOnClickListener(View.OnClickListener {
                alertDialog.dismiss()
                navigateToCourseDetails()
            })
            alertDialog.show()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Runs on lifecycleScope, so the coroutine is cancelled when the activity is destroyed. The
     * network call runs on IO. The reply is sorted by AppUtils.isSuccessOrBadRequest: a pass
     * reports success with the reply, and a null reply is queued offline. Any other reply is
     * parsed for status_code.
     */
    private fun onSubmitClick(list: ArrayList<Question>): Job {
        return this.lifecycleScope.launch {
            // Set before the request starts, so taps during the call get the "please wait" sheet.
            submitting = true
            try {
                val response: String? = withContext(Dispatchers.IO) {
                    postFeedbackForResult(
                        list
                    )
                }
                // A null response can come from a network failure or from an exception inside
                // postFeedbackForResult, and both take the offline-queue branch below.
                val isSuccess = AppUtils.isSuccessOrBadRequest(response)
                withContext(Dispatchers.Main) {
                    // Reset before branching, so every failure path leaves Submit usable for
                    // another try.
                    submitting = false
                    if (isSuccess) {
                        onFeedbackSubmitted(response, false)
                    } else if (response == null) {
                        // No reply at all falls back to the offline queue and is then reported as
                        // a local success.
                        val res: Boolean = withContext(Dispatchers.IO) { submitFeedbackData(getQuestions()) }
                        // Success is shown only if queueing the request did not throw.
                        if (res) {
                            this@OnboardingFeedbackActivityNewUI.onFeedbackSubmitted(null, true)
                        }
                    } else {
                        try {
                            val jsonObject = JsonObject2(response)
                            if (jsonObject.has("status_code")) {
                                val statusCode = jsonObject.getInt("status_code")
                                Logger.debug(
                                    TAG,
                                    "Successfully extracted status_code: $statusCode"
                                )
                                // A 401 only shows a toast; nothing is queued, and the user stays
                                // on the screen.
                                if (statusCode == 401) {
                                    Toast.makeText(this@OnboardingFeedbackActivityNewUI, "Session Expired", Toast.LENGTH_SHORT)
                                        .show()
                                } else {
                                    // Any other status code falls back to the offline queue and is
                                    // then reported as a local success.
                                    val res: Boolean =
                                        withContext(Dispatchers.IO) {
                                            submitFeedbackData(
                                                getQuestions()
                                            )
                                        }
                                    if (res) {
                                        this@OnboardingFeedbackActivityNewUI.onFeedbackSubmitted(
                                            null,
                                            true
                                        )
                                        submitting = false
                                    }
                                }
                            } else {
                                // A reply without status_code, or one that fails to parse, is only
                                // logged: nothing is queued and no message is shown.
                                Logger.debug(
                                    TAG,
                                    "'status_code' field not found in JSON response."
                                )
                            }
                        } catch (e: Exception) {
                            Logger.debug(
                                TAG,
                                "Error parsing JSON to get status_code: $e"
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }
    }

    /**
     * position is 1-based. It updates the question label, the text counter when circles are off,
     * the Previous background and enabled state, and which of Next, Previous and Submit are
     * visible.
     */
    private fun showQuestion(position: Int) {
        try {
            binding.fragmentFeedback.fragmentFeedbackQuestionNumberTextTv.setText(
                LanguagesKeySet.getInstance()
                    .getApp_question(getResources().getString(R.string.app_question)) + " " + position
            )

            // With the circle indicator on, the dots already show the position, so the text
            // counter is left alone.
            if (!useCircleIndicator) {
                binding.fragmentFeedback.fragmentFeedbackQuestionPageCountTv.text =
                    position.toString() + " / " + this.questions.size
            }

            // previous button background differs on the first question
            if (position == 1) {
                binding.fragmentFeedback.fragmentFeedbackPreviousBtn.setBackgroundResource(R.drawable.feedback_btn_bg)
            } else {
                binding.fragmentFeedback.fragmentFeedbackPreviousBtn.setBackgroundResource(R.drawable.quiz_btn_bg)
            }

            //set visibility in according to no. of questions in the particular module
            if (position == this.questions.size) {
                binding.fragmentFeedback.fragmentFeedbackSubmitBtn.setText(
                    LanguagesKeySet.getInstance()
                        .getApp_submit(getResources().getString(R.string.app_submit))
                )
                // On the last question Submit replaces Next, and Previous is shown.
                binding.fragmentFeedback.fragmentFeedbackPreviousBtn.setVisibility(View.VISIBLE)
                binding.fragmentFeedback.fragmentFeedbackNextBtn.setVisibility(View.GONE)
                binding.fragmentFeedback.fragmentFeedbackSubmitBtn.setVisibility(View.VISIBLE)
            } else {
                binding.fragmentFeedback.fragmentFeedbackSubmitBtn.setVisibility(View.GONE)
                binding.fragmentFeedback.fragmentFeedbackNextBtn.setVisibility(View.VISIBLE)
                // Middle questions show Next; Previous is made visible from question 2 onward, and
                // page 1 keeps the state set earlier.
                if (position != 1) binding.fragmentFeedback.fragmentFeedbackPreviousBtn.setVisibility(View.VISIBLE)
            }
            // disable previous pre btn at the first position
            binding.fragmentFeedback.fragmentFeedbackPreviousBtn.setEnabled(position != 1)

            // Runs after the branches above, so with one question this layout always wins.
            if (this.questions.size == 1) {
                binding.fragmentFeedback.fragmentFeedbackPreviousBtn.setVisibility(View.GONE)
                binding.fragmentFeedback.fragmentFeedbackNextBtn.setVisibility(View.GONE)
                binding.fragmentFeedback.fragmentFeedbackSubmitBtn.setVisibility(View.VISIBLE)
                binding.fragmentFeedback.fragmentFeedbackSubmitBtn.setText(
                    LanguagesKeySet.getInstance()
                        .getApp_submit(getResources().getString(R.string.app_submit))
                )
            }

            ActivityUtils.refreshPager(binding.fragmentFeedback.fragmentFeedbackQuestionViewPager)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun updateUniversalObjectPosition(position: Int) {
        try {
            // Writes a 1-based attempt count; with currentPosition at 0, attemptCount becomes 1.
            val attemptCount = position + 1
            universalObject.attemptCount = attemptCount

            universalObject.isRead = true
        } catch (ex: Exception) {
            Logger.error(TAG, ex)
        }
    }

    private fun updateProgress(position: Int) {
        // Integer percentage of pages reached: position 3 of 8 gives 37.5, shown as 37. The
        // setProgress overload with a boolean animates the change.
        val progress: Float = (position.toFloat() / questions.size) * 100
        binding.fragmentFeedback.feedbackProgress.setProgress(progress.toInt(), true)

        // Same two-digit padding as the total counter: 4 becomes "04 /", 12 becomes "12 /".
        val currentPage = if (position < 10) "0$position /" else "$position /"
        binding.fragmentFeedback.fragmentQuizQuestionPageCountTv.text = currentPage
    }

    /**
     * Returns the unanswered required questions, keyed by their 0-based index as a string; an
     * empty map means submission may go ahead. Optional questions are never included.
     */
    private fun getUnansweredQuestions(): HashMap<String, Question> {
        val mList = HashMap<String, Question>()
        try {
            val size = questions.size
            for (i in 0..<size) {
                val question = questions.get(i)
                val isOptional = question.isOptional
                if (!isOptional) {
                    val questionType = question.typeID
                    val userAnswerId = question.userAnswerId
                    val userAnswerValue = question.userAnswerValue
                    when (questionType) {
                        // Type IDs 6 to 11 need both an answer ID and an answer value; a missing
                        // one of them counts as unanswered.
                        6, 7, 8, 9, 10, 11 -> if (!TextUtils.isEmpty(userAnswerId) && !TextUtils.isEmpty(
                                userAnswerValue
                            )
                        ) {
                        } else {
                            mList.put(i.toString(), question)
                        }

                        else -> {
                            // All other types only need a non-empty answer value.
                            if (TextUtils.isEmpty(userAnswerValue)) {
                                mList.put(i.toString(), question)
                            }
                        }
                    }
                }
            }
        } catch (error: Exception) {
            Logger.error(TAG, error)
        }

        return mList
    }

    private fun goToQuestion(position: Int) {
        // Animates the change of page, and onPageSelected updates the label, the buttons and the
        // progress.
        binding.fragmentFeedback.fragmentFeedbackQuestionViewPager.setCurrentItem(position, true)
    }

    /**
     * Copies the title, description, by field and read flag from universalObject and resets
     * currentPosition. If universalObject was never set, this throws and the fields stay null.
     */
    private fun loadCourseDetails(forceDb: Boolean) {
        try {
            this.courseTitle = universalObject.title
            this.description = universalObject.description
            this.courseSubtitle = universalObject.by
            this.read = universalObject.isRead
            universalObject.attemptCount
            this.currentPosition = 0

            universalObject.questions
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Reads all launch extras. Questions are loaded only when "moduleId" is present, and
     * universalObject only when "universal_object" is present. Any exception closes the screen,
     * but onCreate keeps running after this returns.
     */
    private fun readIntentExtras() {
        val intent = getIntent()
        if (intent != null) {
            try {
                if (intent.hasExtra("id")) {
                    this.itemId = intent.getStringExtra("id")
                }

                if (intent.hasExtra("category")) {
                    // Concatenation turns a null extra value into the text "null", which passes
                    // the emptiness check in startFeedbackFlow.
                    this.category = "" + intent.getStringExtra("category")
                }

                if (intent.hasExtra("moduleId")) {
                    this.moduleId = intent.getStringExtra("moduleId")
                    this.feedbackList = intent.getParcelableArrayListExtra<Question>("feedback")
                    Logger.debug(TAG, feedbackList.toString())

                    for (question in feedbackList!!) {
                        // Questions typed "Feedback", compared ignoring case, stay in feedbackList
                        // but are never shown or submitted.
                        if (!question.questionType.equals("Feedback", ignoreCase = true)) {
                            questions.add(question)
                        }
                    }
                }
                // Each flag defaults to false when the extra is missing.
                this.fromNotification = intent.getBooleanExtra("isFromNotification", false)
                this.fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false)
                this.fromNextButton = intent.getBooleanExtra("FromNextButton", false)

                if (intent.hasExtra("universal_object")) {
                    universalObject =
                        intent.getParcelableExtra<android.os.Parcelable?>("universal_object") as CourseDetailData

                    // Reports the screen visit with the source code from "comingfrom", but only
                    // when a universal object was also supplied.
                    if (intent.hasExtra("comingfrom")) {
                        val comingFrom = intent.getIntExtra("comingfrom", 0)
                        if (MixPanel.getInstance() != null) {
                            MixPanel.getInstance().screenVisitedDetails(
                                moduleId,
                                Universal(),
                                comingFrom
                            )
                        }
                    }
                }
            } catch (error: Exception) {
                Logger.error(TAG, error)
                finish()
                ActivityUtils.onFinish(this)
            }
        }
    }

    private fun startFeedbackFlow() {
        // Closes the screen when the id or category is missing. For the feedback categories, the
        // attempt limit is checked first, but the content still loads even when that check
        // finishes the activity.
        if (TextUtils.isEmpty(this.itemId) || TextUtils.isEmpty(this.category)) {
            finish()
            ActivityUtils.onFinish(this)
        } else {
            if (category.equals("feedback", ignoreCase = true)
                || category.equals("feedback_module", ignoreCase = true)
            ) {
                checkAttemptLimit()
            }

            loadCourseDetails(false)

            loadFeedbackContent()
        }
    }

    private fun setToolbarTitle() {
        // A fixed English title, unlike the other labels, which go through LanguagesKeySet.
        binding.toolbarTitleTv.setText("Feedback")
    }

    private fun setInitialQuestionNumber() {
        // Sets the first label directly because ViewPager does not call onPageSelected for the
        // initial page.
        binding.fragmentFeedback.fragmentFeedbackQuestionNumberTextTv.setText(
            LanguagesKeySet.getInstance()
                .getApp_question(getResources().getString(R.string.app_question)) + " 1"
        )
    }

    private fun applyTextStyles() {
        AppUtils.applyTextStyle(binding.toolbarTitleTv)
        AppUtils.applyTextStyle(binding.fragmentFeedback.fragmentFeedbackQuestionPageCountTv)
    }

    private fun checkAttemptLimit() {
        try {
            val attemptLimit = universalObject.attemptLimit
            val attemptCount = universalObject.attemptCount

            // A limit of 0 means unlimited. With limit 3, a count of 3 shows a toast and finishes,
            // while a count of 2 continues.
            if (attemptLimit != 0 && attemptCount >= attemptLimit) {
                Toast.makeText(
                    this,
                    LanguagesKeySet.getInstance()
                        .getApp_survey_you_already_attempted("You already attempted " + attemptCount + " from Attempt Limit " + attemptLimit),
                    Toast.LENGTH_LONG
                ).show()
                finish()
            }
        } catch (error: Exception) {
            Logger.error(TAG, error)
        }
    }

    /**
     * fromLocal skips the response check, so queued submissions count as successful. It shows the
     * dialog, marks the attempt on universalObject, and sends read, event-tracker and Mixpanel
     * analytics.
     */
    private fun onFeedbackSubmitted(response: String?, fromLocal: Boolean) {
        try {
            if (AppUtils.isSuccessOrBadRequest(response) || fromLocal) {
                showSuccessDialog()
                updateUniversalObjectPosition(currentPosition)

                Logger.debug(TAG, "Line 948 -> isRead: $read")
                // The read report depends on validReadCall with the flag captured when the course
                // data loaded.
                if (validReadCall(read)) {
                    BroadcastStatsReporter.markBroadcastRead(
                        universalObject.title,
                        itemId,
                        moduleId,
                        category,
                        Actions.getInstance().getRead(),
                        (currentPosition + 1).toString()
                    )
                }

                // The read event is sent for every successful submission, whatever the earlier
                // read state was.
                EventTracker.send(
                    EventTracker.build(
                        moduleId,
                        category,
                        Actions.getInstance().getRead(),
                        itemId,
                        courseTitle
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
                        universalObject.title + " - " + (currentPosition + 1),
                        universalObject.attemptLimit.toString(),
                        null,
                        null,
                        universalObject.title,
                        AppUtils.getModuleKey(moduleId),
                        null
                    )
                    MixPanel.getInstance().quizFeedBackAttemptedEvent(
                        AppUtils.getModuleKey(moduleId),
                        universalObject.title,
                        "Feedback Attempted"
                    )
                }
            }
        } catch (error: Exception) {
            Logger.error(TAG, error)
        }
    }

    /**
     * Queues the answers for later sync and reports an attempt stat. "training" maps to type
     * "training", and both feedback categories map to "feedback"; any other category queues an
     * empty JsonObject2. Returns true unless something throws.
     */
    private fun submitFeedbackData(mList: ArrayList<Question>): Boolean {
        try {
            var requestObject = JsonObject2()
            if (category.equals("training", ignoreCase = true)) {
                requestObject = ApiRequestFactory.buildFeedbackSubmitRequest(
                    mList,
                    (currentPosition + 1).toString(),
                    moduleId,
                    "training",
                    endTime - startTime
                )
            } else if (category.equals("feedback", ignoreCase = true)
                || category.equals("feedback_module", ignoreCase = true)
            ) {
                requestObject = ApiRequestFactory.buildFeedbackSubmitRequest(
                    mList,
                    (currentPosition + 1).toString(),
                    moduleId,
                    "feedback",
                    endTime - startTime
                )
            }
            AppUtils.saveOfflineSyncRequest(
                "https://feedback.example/api/save/feedback",
                requestObject.toString(),
                1
            )
            // The attempt stat is reported when the request is queued, not when it is delivered.
            BroadcastStatsReporter.reportBroadcastStatByLookup(
                itemId,
                moduleId,
                category,
                Actions.getInstance().getAttempt(),
                (currentPosition + 1).toString()
            )
            return true
        } catch (ex: Exception) {
            Logger.error(TAG, ex)
            return false
        }
    }

    /**
     * Blocking call, run on Dispatchers.IO by onSubmitClick. Any category other than the two
     * feedback ones is sent as "training". Returns the raw reply text, or null on any exception,
     * and onSubmitClick treats null as no reply.
     */
    private fun postFeedbackForResult(mList: ArrayList<Question>): String? {
        try {
            val requestObject: JsonObject2 = JsonObject2()
            val apiRequestBody: JsonObject2 = ApiRequestFactory.buildFeedbackSubmitRequest(
                mList,
                (currentPosition + 1).toString(),
                moduleId,
                if (category.equals("feedback", ignoreCase = true) || category.equals("feedback_module", ignoreCase = true)) "feedback" else "training",
                endTime - startTime
            )
            // useSubmitUrl chooses the save endpoint; otherwise the record endpoint gets the
            // request.
            return HttpClient2.request(
                1,
                if (this.useSubmitUrl) "https://feedback.example/api/save/feedback" else "https://feedback.example/api/feedback/record",
                apiRequestBody,
                TAG,
                null,
                null
            )
        } catch (error: Exception) {
            Logger.error(TAG, error)
            return null
        }
    }
}
