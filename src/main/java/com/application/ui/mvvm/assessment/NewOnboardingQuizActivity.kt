/*
 * Runs a timed, paged quiz. It reads the questions and quiz settings from the launching Intent and
 * shows each question in a ViewPager. It records answers by question ID, scores them locally,
 * posts the result over HTTP, and then opens NewOnboardingQuizScoreActivity with the score and
 * attempt history. onCreate reads the extras first; validateAndLoad then builds the pager and
 * starts the timer only when a time limit is set. A background thread counts elapsed seconds and
 * forces submission at the limit, while a CountDownTimer drains the progress bar. Submission goes
 * through submitQuiz, calculateScore, submitAnswers (IO) and parseDataFromApi (main), which share
 * points, totalPoints, incorrectInfo, elapsedSeconds and isSubmitting, so scoring must finish
 * before the post and the result Intent read those fields.
 */
package com.application.ui.mvvm.assessment

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.application.beans.Actions
import com.application.beans.AnswersQuestion
import com.application.beans.LanguagesKeySet
import com.application.beans.MixPanel
import com.application.beans.QuizScorePagerInfo
import com.application.beans.Universal
import com.application.ui.activity.BaseActivity
import com.application.ui.kotlin.activity.custom_course.data.model.AllAttemptData
import com.application.ui.kotlin.activity.custom_course.data.model.Answer
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.materialdialog.MaterialDialog
import com.application.utils.ApplicationLoader
import com.google.android.material.progressindicator.LinearProgressIndicator
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivityQuizNewUiBinding
import `in`.dortevex.core.databinding.FragmentQuizNewBinding
import `in`.dortevex.core.databinding.IncludeCroutonHandleBinding
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityUtils
import unnamed.ApiRequestFactory
import unnamed.AppUtils
import androidx.activity.OnBackPressedCallback
import unnamed.BroadcastStatsReporter
import unnamed.DialogConstants
import unnamed.EdgeToEdgeHelper
import unnamed.HttpClient2
import unnamed.JsonObject2
import unnamed.Logger
import unnamed.NotificationApp
import unnamed.ZoomOutPageTransformer
import unnamed.FeedbackPagerAdapter3

/**
 * Extends BaseActivity, which supplies setSecurity and setMaterialRippleOnView used during setup.
 */
class NewOnboardingQuizActivity : BaseActivity() {
    @JvmField
    var isEnabled: Boolean = true
    /**
     * Cached getIntent() result set by getIntentData; validateAndLoad dereferences it with !!, so
     * getIntentData must run first.
     */
    private var intent: Intent? = null
    /**
     * Read from the "id" extra. validateAndLoad finishes the activity when it is empty, and
     * parseDataFromApi parses it with toInt when building the attempt record.
     */
    private var broadcastId: String? = null
    /**
     * Built by concatenating with an empty string, so a null extra value becomes the text "null"
     * rather than null. Only "training" or "QuestionBank" (ignoring case) lead to a network post
     * and attempt reporting.
     */
    private var category: String? = null
    /**
     * Shown in the description view by setupTimerView only when non-empty.
     */
    private var description: String? = null
    /**
     * Passed to validReadCall in saveAttemptResult to decide whether a Read action is reported
     * alongside the Attempt.
     */
    private var readPending = false
    /**
     * Set to "quiz" in validateAndLoad before setupViewPager force-unwraps it for the pager
     * adapter.
     */
    private var contentType: String? = null
    /**
     * Score summed by calculateScore; it is reset to zero at the start of every scoring pass.
     */
    private var points = 0
    /**
     * Seconds spent, copied from elapsedSeconds when answers are posted and sent both in the
     * request and to the score screen.
     */
    private var timeTaken = 0
    /**
     * Sum of every question's points. postAnswersForResult returns an error response instead of
     * posting when points exceeds it.
     */
    private var totalPoints = 0
    /**
     * Number of non-Feedback questions, set in getIntentData; compared with the incorrect and
     * answered counts to flag all-wrong or all-correct results.
     */
    private var questionCount = 0
    /**
     * Points needed to pass, from the "PassingPoints" extra with a default of 0.
     */
    private var passingPoints = 0
    /**
     * Only logged and sent as text in the analytics events.
     */
    private var attemptLimit = 0
    /**
     * True while a submit coroutine is in flight. It is set and cleared by submitAnswers, cleared
     * by the submit click handler on an exception, and can also be set through setSubmitting.
     */
    private var isSubmitting = false
    private var lastSubmitTime: Long = 0
    /**
     * Time of the last submit call that got past the 2-second debounce in submitQuiz; rejected
     * calls do not move it.
     */
    private var previousSubmitTime: Long = 0
    /**
     * When true, leaving the quiz starts the Intent from AppUtils.getRedirectIntent before
     * finishing.
     */
    private var fromNotification = false
    /**
     * Assigned only when the "universal_object" extra is present; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var universalObject: Universal
    /**
     * The presence of this extra gates loading of all question lists in getIntentData.
     */
    private var moduleId: String? = null

    @JvmField
    var courseList: ArrayList<Parcelable>? = null
    /**
     * Read from the "position" extra (default -1) and forwarded to the score screen.
     */
    private var position = -1
    /**
     * trackQuizEvents reports Read and Attempt only when this is non-null.
     */
    private var sourceName: String? = null
    private lateinit var binding: ActivityQuizNewUiBinding
    /**
     * Set at the end of onCreate; submitStartTime minus this gives the milliseconds spent before
     * submitting, which goes into the request payload.
     */
    private var startTime: Long = 0
    private lateinit var fragmentBinding: FragmentQuizNewBinding
    /**
     * Taken on every submit that passes the debounce, before the unanswered-question check.
     */
    private var submitStartTime: Long = 0
    private lateinit var croutonBinding: IncludeCroutonHandleBinding
    /**
     * Loop condition for the timer thread, so setting it ends the counting loop at its next check.
     */
    private var isDestroyed = false
    private lateinit var toolbarTitleTv: AppCompatTextView
    /**
     * Drained from 100 to 0 by the CountDownTimer in startTimer.
     */
    private var timerProgress: LinearProgressIndicator? = null
    @JvmField
    var countDownTimer: CountDownTimer? = null
    /**
     * Filled by updatePageCount to show how far through the questions the user is, in percent.
     */
    private var questionProgress: LinearProgressIndicator? = null
    /**
     * Full question list from the "Question" extra, Feedback items included; this list backs the
     * pager, so pager indices match its indices.
     */
    var quizQuestions: ArrayList<Question>? = ArrayList()
    /**
     * Read from the same "Question" extra and forwarded as "ResetQuestionList".
     */
    var resetQuestionList: ArrayList<Question>? = ArrayList()
    /**
     * Read from the "feedback" extra and forwarded to the score screen.
     */
    var feedbackList: ArrayList<Question>? = ArrayList()
    private var pagerAdapter: FeedbackPagerAdapter3? = null
    /**
     * Earlier attempts from the "AllAttemptData" extra; parseDataFromApi appends the new attempt
     * and forwards the whole list.
     */
    private var allAttemptData: ArrayList<AllAttemptData>? = ArrayList()
    private lateinit var submitProgressBar: ProgressBar
    /**
     * Read from an extra and only passed on to the score screen.
     */
    private var isFeedbackAvailable = false
    /**
     * Created by setupPageChangeListener, which setupViewPager calls before attaching it.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var headerTextView: AppCompatTextView? = null
    /**
     * Incremented once per second by the timer thread; the remaining time shown is
     * timeLimitSeconds minus this value.
     */
    private var elapsedSeconds = 0
    /**
     * True while the timer loop is running.
     */
    private var mIsTimerRunning: Boolean = false
    /**
     * Limit in seconds from the "TimeLimit" extra; 0 means no timer thread or countdown is
     * started.
     */
    var timeLimitSeconds: Int = 0
    private var mTimerThread: Thread? = null
    /**
     * Created in startTimer on the main thread, so runnables posted from the timer thread update
     * views on that thread.
     */
    private var mHandler: Handler? = null
    /**
     * Non-Feedback questions, holding the same objects as quizQuestions. Answers written here by
     * updateAnswer are therefore visible through quizQuestions too, and scoring reads only this
     * list.
     */
    private val questions: ArrayList<Question> = ArrayList()

    @JvmField
    var incorrectQuestions: ArrayList<Question> = ArrayList()
    /**
     * One QuizScorePagerInfo per question that calculateScore marked incorrect; null until the
     * first scoring pass.
     */
    private var incorrectInfo: ArrayList<QuizScorePagerInfo>? = null
    /**
     * True when there are fewer than 7 questions; the dot indicator then replaces the "n /" page
     * text.
     */
    private var useCircleIndicator = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuizNewUiBinding.inflate(
            layoutInflater
        )
        fragmentBinding = binding.fragmentQuizNew
        croutonBinding = binding.croutonCourseRevamp
        setContentView(binding.getRoot_2())
        // Inherited from BaseActivity; it runs before any extras are read.
        setSecurity()
        // On any exception while reading extras this calls finish(), but onCreate keeps running
        // the remaining setup steps.
        getIntentData()
        initToolbar()
        // Finds the progress bars and the header view. updatePageCount and startTimer dereference
        // these, so this must run before validateAndLoad.
        initViewReferences()
        // Back handling stops the timer thread and countdown, optionally redirects when opened
        // from a notification, then finishes with the exit animation.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        // timerThread is the property at the end of the class that wraps
                        // mTimerThread; setting it to null drops the reference after the
                        // interrupt.
                        val thread = timerThread
                        thread?.interrupt()
                        timerThread = null
                        val timer = countDownTimer
                        timer?.cancel()
                        // Redirects only for notification launches, so the user lands on the
                        // related screen instead of an empty back stack.
                        if (fromNotification) {
                            val intent =
                                AppUtils.getRedirectIntent(
                                    this@NewOnboardingQuizActivity,
                                    category,
                                    moduleId,
                                    "",
                                    "",
                                    universalObject.getTagID().toString(),
                                    false,
                                    fromNotification
                                )
                            startActivity(intent)
                        }
                    } catch (e: Exception) {
                        Logger.logException(
                            TAG,
                            e
                        )
                    }

                    // finish sits outside the try block, so the activity closes even if stopping
                    // the timer or redirecting throws.
                    finish()
                    ActivityUtils.applyExitAnimation(this@NewOnboardingQuizActivity)
                }
            })
        setupViews()
        // May finish the activity right away when the id or category extra is empty; otherwise it
        // builds the pager and starts the timer.
        validateAndLoad()
        NotificationApp.getInstance().cancelDefaultNotification()
        // Start of the quiz clock, taken after the pager and timer are set up; it is used only in
        // the submitStartTime minus startTime difference.
        startTime = Calendar.getInstance().getTimeInMillis()
        updateHeader()
        EdgeToEdgeHelper.applyEdgeToEdge(window, binding.getRoot_2())
    }

    private fun setupViews() {
        setupRipple()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        try {
            // ViewPager clamps the index, so Next on the last page or Previous on the first leaves
            // the page unchanged.
            fragmentBinding.fragmentQuizNextBtn.setOnClickListener { v: View? ->
                goToQuestion(
                    fragmentBinding.fragmentQuizQuestionViewPager.getCurrentItem() + 1
                )
            }
            fragmentBinding.fragmentQuizSubmitBtn.setOnClickListener { v: View? ->
                try {
                    // false means a user submit: unanswered questions block it, unlike the
                    // time-out path.
                    submitQuiz(false)
                } catch (e: Exception) {
                    // Clears the in-flight flag so that a later tap can try to submit again after
                    // a failure.
                    isSubmitting = false
                    Logger.logException(
                        TAG,
                        e
                    )
                }
            }
            fragmentBinding.fragmentQuizPreviousBtn.setOnClickListener { v: View? ->
                goToQuestion(
                    fragmentBinding.fragmentQuizQuestionViewPager.getCurrentItem() - 1
                )
            }
            // Routes through the dispatcher so that the toolbar arrow runs the same callback as
            // the system back gesture.
            binding.toolbarBackIv.setOnClickListener { v: View? -> onBackPressedDispatcher.onBackPressed() }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Reports a Read action followed by an Attempt action for this module. Nothing is sent when
     * sourceName is null, and failures are only logged.
     */
    private fun trackQuizEvents() {
        try {
            if (sourceName != null) {
                BroadcastStatsReporter.markBroadcastRead(
                    universalObject.title, sourceName, moduleId, "customcourse",
                    Actions.getInstance().getRead(), ""
                )
                BroadcastStatsReporter.markBroadcastRead(
                    universalObject.title, sourceName, moduleId, "customcourse",
                    Actions.getInstance().getAttempt(), ""
                )
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Stores the chosen answer on the first entry in questions whose ID, as text, equals
     * questionID. An unknown ID or a Feedback-type question changes nothing, because those
     * questions are not in questions.
     */
    fun updateAnswer(questionID: String, answerID: String, answer: String) {
        Logger.logDebug(
            TAG,
            "QID: $questionID questionID:$questionID answerID:$answerID answer:$answer"
        )

        try {
            for (i in questions.indices) {
                // Concatenating with an empty string turns the stored ID into text, so it can be
                // compared with the string parameter.
                if (questionID == "" + questions[i].questionID) {
                    questions[i].userAnswerValue = answer
                    questions[i].userAnswerId = answerID
                    break
                }
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Starts two independent clocks. The CountDownTimer drives the progress bar, and a plain
     * thread advances elapsedSeconds, refreshes the remaining-time text and triggers the time-up
     * flow. Only the thread's count decides when the quiz times out.
     */
    private fun startTimer() {
        try {
            mHandler = Handler()
            val updateTimerRunnable = Runnable { this.updateTimerText() }
            // The bar works in percent, so both clocks map onto a fixed 0..100 range whatever the
            // limit is.
            timerProgress!!.setMax(100)
            Logger.logDebug(TAG, "mTimerProgress: $elapsedSeconds")
            Logger.logDebug(TAG, "mTimerProgressMax: $timeLimitSeconds")
            // Ticks every second for the whole limit. With a 60-second limit and 45,000 ms left,
            // the elapsed share is (60000 - 45000) / 60000 * 100 = 25, so the bar is set to 75.
            if (timeLimitSeconds != 0) countDownTimer =
                object : CountDownTimer(timeLimitSeconds * 1000L, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val progressPercentage =
                            (((timeLimitSeconds * 1000L).toString().toFloat() -
                                    millisUntilFinished.toString().toFloat()) / (timeLimitSeconds * 1000L)
                                .toString().toFloat() * 100).toInt()
                        timerProgress!!.setProgress(100 - progressPercentage, true)
                    }

                    override fun onFinish() {
                        timerProgress!!.setProgress(0)
                    }
                }.start()
            // Each pass posts a text refresh, increments elapsedSeconds and sleeps one second.
            // With a 3-second limit the loop runs three times; after the third sleep
            // elapsedSeconds equals 3, so showTimeUpDialog is posted to the UI thread and the loop
            // exits.
            val timerThread = Runnable {
                try {
                    mIsTimerRunning = true
                    while (elapsedSeconds < timeLimitSeconds && !isDestroyed) {
                        if (!isDestroyed) {
                            // The posted runnable reads elapsedSeconds when it runs on the main
                            // thread, not when it is posted.
                            mHandler!!.post(updateTimerRunnable)
                            elapsedSeconds++
                            try {
                                // An interrupt is logged and ends the loop.
                                Thread.sleep(1000)
                            } catch (e: InterruptedException) {
                                Logger.logException(TAG, e)
                                break
                            }
                            // Equality is checked right after the sleep, so the time-up dialog is
                            // shown exactly once, when the count reaches the limit.
                            if (elapsedSeconds == timeLimitSeconds) {
                                ActivityUtils.runOnUiThread {
                                    Logger.logDebug(
                                        TAG,
                                        "" + elapsedSeconds + timeLimitSeconds
                                    )
                                    showTimeUpDialog()
                                }
                            }
                        }
                    }
                    mIsTimerRunning = false
                } catch (e: Exception) {
                    Logger.logException(TAG, e)
                }
            }
            // Kept in mTimerThread so that back, home and onDestroy can interrupt it; the
            // interrupt ends the loop through the InterruptedException branch.
            mTimerThread = Thread(timerThread)
            mTimerThread!!.start()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Shows the remaining seconds. Limits over 3600 seconds use formatSecondsHms with " Hours";
     * shorter limits use formatSecondsMinutes with " Mins". For example, a 600-second limit with
     * 90 seconds elapsed formats 510.
     */
    private fun updateTimerText() {
        try {
            if (timeLimitSeconds > 3600) {
                fragmentBinding.fragmentQuizNewTimerTv.setText(
                    AppUtils.formatSecondsHms(timeLimitSeconds - elapsedSeconds) + " Hours"
                )
            } else {
                fragmentBinding.fragmentQuizNewTimerTv.setText(
                    AppUtils.formatSecondsMinutes(timeLimitSeconds - elapsedSeconds) + " Mins"
                )
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun setupViewPager() {
        try {
            // With a null or empty list the pager gets no adapter and the page counters are never
            // set.
            if (quizQuestions == null || quizQuestions!!.size <= 0) {
                return
            }
            if (quizQuestions!!.size < 7) {
                useCircleIndicator = true
            }
            // category and contentType are force-unwrapped; validateAndLoad guarantees the first
            // is non-empty and sets the second before calling this.
            pagerAdapter = FeedbackPagerAdapter3(
                supportFragmentManager, category!!, contentType!!, quizQuestions!!
            )
            // Pads single-digit totals with a zero, so 5 questions show "05" and 12 show "12".
            if (quizQuestions!!.size < 10) {
                fragmentBinding
                    .fragmentQuizQuestionTotalPageCountTv.setText("0" + quizQuestions!!.size)
            } else {
                fragmentBinding
                    .fragmentQuizQuestionTotalPageCountTv.setText(quizQuestions!!.size.toString())
            }
            // Uses questionProgress, so initViewReferences must already have run.
            updatePageCount(1)
            // The listener must exist before it is attached below, or a null listener would be
            // passed.
            setupPageChangeListener()
            fragmentBinding.fragmentQuizQuestionViewPager.setPageTransformer(
                false,
                ZoomOutPageTransformer()
            )
            fragmentBinding.fragmentQuizQuestionViewPager.setAdapter(pagerAdapter)
            // Keeps up to three pages on each side of the current one alive, so nearby question
            // fragments are not destroyed while the user swipes.
            fragmentBinding.fragmentQuizQuestionViewPager.setOffscreenPageLimit(3)
            // In dot mode the indicator is given the listener; otherwise the pager gets it
            // directly and the text counter is shown.
            if (useCircleIndicator) {
                fragmentBinding.fragmentQuizQuestionCirclePageIndicator
                    .setViewPager(fragmentBinding.fragmentQuizQuestionViewPager)
                fragmentBinding.fragmentQuizQuestionCirclePageIndicator
                    .setOnPageChangeListener(pageChangeListener)
            } else {
                fragmentBinding.fragmentQuizQuestionPageCountTv.setVisibility(View.VISIBLE)
                fragmentBinding
                    .fragmentQuizQuestionCirclePageIndicator.setVisibility(View.GONE)
                fragmentBinding.fragmentQuizQuestionViewPager
                    .setOnPageChangeListener(pageChangeListener)
                fragmentBinding.fragmentQuizQuestionPageCountTv.setText("1 / ")
            }
            // With a single question both navigation buttons are hidden and the submit button is
            // shown with the localized label.
            if (quizQuestions!!.size == 1) {
                fragmentBinding.linearPrevBtn.setVisibility(View.GONE)
                fragmentBinding.linearNextBtn.setVisibility(View.GONE)
                fragmentBinding.fragmentQuizSubmitBtn.setText(
                    LanguagesKeySet.getInstance().getApp_submit(
                        resources.getString(R.string.kp_quiz_SUBMIT)
                    )
                )
                fragmentBinding.linearSubmitBtn.setVisibility(View.VISIBLE)
            }
            // The first page never has a Previous button, whatever the count.
            fragmentBinding.linearPrevBtn.setVisibility(View.GONE)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun setupPageChangeListener() {
        try {
            pageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // ViewPager positions are zero-based, and the header and counter show one-based
                // numbers.
                override fun onPageSelected(position: Int) {
                    val questionPosition = position + 1
                    updateQuestionHeader(questionPosition)
                    updatePageCount(questionPosition)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Called from the timer thread through runOnUiThread. It first forces a submit that skips the
     * unanswered check, then shows a dialog that cannot be cancelled and whose button finishes the
     * activity.
     */
    private fun showTimeUpDialog() {
        try {
            submitQuiz(true)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
        try {
            MaterialDialog.MaterialDialogBuilder(this)
                .content(LanguagesKeySet.getInstance().getApp_course_time_limit_for_quiz_is_up(resources.getString(R.string.kp_course_TIME_UP)))
                .contentColor(AppUtils.getPrimaryColor())
                .positiveText(resources.getString(R.string.kp_broadcast_YES))
                .positiveColor(AppUtils.getPrimaryColor())
                .cancelable(false)
                .callback(object : MaterialDialog.MaterialDialogCallback() {
                    override fun onPositive(dialog: MaterialDialog) {
                        dialog.dismiss()
                        finish()
                        ActivityUtils.applyExitAnimation(this@NewOnboardingQuizActivity)
                    }
                }).show()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * isToByPass is true only for the time-out path, where unanswered questions do not block
     * submission. The flow is: debounce, unanswered check, scoring, network check, then the
     * asynchronous post.
     */
    private fun submitQuiz(isToByPass: Boolean) {
        try {
            submitProgressBar.setVisibility(View.VISIBLE)
            try {
                // Debounce: after a call is accepted at 10,000 ms, a call at 11,500 returns early
                // (1,500 < 2,000) and one at 12,100 is accepted. This also applies to the time-out
                // call.
                val currentTime = System.currentTimeMillis()
                lastSubmitTime = currentTime
                if (currentTime - previousSubmitTime < 2000) {
                    submitProgressBar.setVisibility(View.GONE)
                    return
                }
                previousSubmitTime = currentTime
            } catch (e: Exception) {
                Logger.logException(TAG, e)
            }
            submitStartTime = Calendar.getInstance().getTimeInMillis()
            // A second submit while a post is in flight only shows the "please wait" message.
            if (!isSubmitting) {
                // Maps the index string of each unanswered question to the question itself; an
                // empty map means everything is answered.
                val mList: HashMap<String, Question> = buildIncorrectMap()
                Logger.logDebug(
                    TAG,
                    " isSubmittingFeedback: " + !isSubmitting + " mList:" + mList.size
                )
                if (!isToByPass && mList.size != 0) {
                    var position = -1
                    // Only the first entry the HashMap iterator yields is used to pick the page to
                    // show.
                    val iterator = mList.entries.iterator()
                    if (iterator.hasNext()) {
                        val entry = iterator.next()
                        // indexOf works because questions and quizQuestions share the same
                        // objects, and the pager index comes from quizQuestions.
                        position = quizQuestions?.indexOf(entry.value) ?: -1
                    }
                    if (position != -1) {
                        goToQuestion(position)
                        // The message shows a one-based question number, so pager index 2 reads as
                        // question 3.
                        AppUtils.showBottomSheet(
                            this,
                            croutonBinding.croutonViewGroup,
                            resources.getString(R.string.kp_question_bank_UNANSWERED_QUESTION) + " " + (position + 1),
                            DialogConstants.ALERT
                        )
                        AppUtils.showBottomSheet(
                            this,
                            croutonBinding.croutonViewGroup,
                            LanguagesKeySet.getInstance().getApp_question_bank_please_answer_all_questions_to_continue(
                                resources.getString(R.string.kp_question_bank_ANSWER_ALL_QUESTIONS)
                            ),
                            DialogConstants.ALERT
                        )
                    }
                } else {
                    // Scoring must run before the post, because the payload and the result screen
                    // read points, totalPoints and incorrectInfo.
                    calculateScore()
                    universalObject.setPointsScored("" + points)
                    // Offline submits only show a message; the answers stay on the questions, so
                    // the user can submit again later.
                    if (AppUtils.isNetworkConnected()) {
                        if (!isSubmitting) submitAnswers(
                            questions,
                            isToByPass
                        ) else AppUtils.showBottomSheet(
                            this,
                            croutonBinding.croutonViewGroup,
                            LanguagesKeySet.getInstance().getApp_course_please_wait_while_we_submit(
                                "Please wait while we submit..."
                            ),
                            DialogConstants.ALERT
                        )
                        // Stats and the attempt flag are recorded as soon as the post is launched,
                        // without waiting for the response.
                        trackQuizEvents()
                        ApplicationLoader.getInstance()
                            .getAppComponent()
                            .setCourseQuizAttempt(true)
                    } else {
                        AppUtils.showBottomSheet(
                            this,
                            croutonBinding.croutonViewGroup,
                            resources.getString(R.string.kp_provide_CHECK_INTERNET),
                            DialogConstants.ALERT
                        )
                    }
                }
            } else AppUtils.showBottomSheet(
                this,
                croutonBinding.croutonViewGroup,
                LanguagesKeySet.getInstance().getApp_course_please_wait_while_we_submit(
                    "Please wait while we submit..."
                ),
                DialogConstants.ALERT
            )
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
        // Hidden once the synchronous part finishes; the launched coroutine keeps running
        // independently of this bar.
        submitProgressBar.setVisibility(View.GONE)
    }

    /**
     * Launched in lifecycleScope, so it is cancelled when the activity is destroyed. The HTTP post
     * runs on the IO dispatcher and the result handling on the main thread.
     */
    private fun submitAnswers(questions: ArrayList<Question>, isToByPass: Boolean): Job {
        return lifecycleScope.launch {
            isSubmitting = true

            try {
                val response = withContext(Dispatchers.IO) {
                    postAnswersForResult(questions)
                }
                // Validity is computed once here and passed to parseDataFromApi together with the
                // time-out flag.
                val isValidFlag = AppUtils.isModuleValidSafely(response)
                withContext(Dispatchers.Main) {
                    parseDataFromApi(response, isValidFlag, isToByPass)
                }
            } catch (e: Exception) {
                Logger.logException(TAG, e)
                withContext(Dispatchers.Main) {
                }
            } finally {
                // Cleared in finally, so a failed or thrown request still allows another submit.
                isSubmitting = false
            }
        }
    }

    /**
     * Updates the "Question n" label and the navigation buttons for a one-based position. With 5
     * questions, position 1 hides Previous, and position 5 hides Next and shows Submit.
     */
    private fun updateQuestionHeader(questionPosition: Int) {
        try {
            fragmentBinding.fragmentQuizQuestionNumberTextTv.setText(
                LanguagesKeySet.getInstance()
                    .getApp_question(resources.getString(R.string.kp_question_bank_QUESTION))
                        + " " + questionPosition
            )
            if (!useCircleIndicator) {
                fragmentBinding
                    .fragmentQuizQuestionPageCountTv.setText("$questionPosition / ")
            }
            if (questionPosition == 1) {
                fragmentBinding.linearPrevBtn.setVisibility(View.GONE)
            } else {
                fragmentBinding.linearPrevBtn.setVisibility(View.VISIBLE)
            }
            // Compared against questions, the non-Feedback list, while the pager pages come from
            // quizQuestions.
            if (questionPosition == (questions.size)) {
                fragmentBinding.linearNextBtn.setVisibility(View.GONE)
                fragmentBinding.linearSubmitBtn.setVisibility(View.VISIBLE)
            } else {
                fragmentBinding.linearSubmitBtn.setVisibility(View.GONE)
                fragmentBinding.linearNextBtn.setVisibility(View.VISIBLE)
            }
            if (questions.size == 1) {
                fragmentBinding.linearPrevBtn.setVisibility(View.GONE)
                fragmentBinding.linearNextBtn.setVisibility(View.GONE)
            }
            ActivityUtils.animatePageTransition(fragmentBinding.fragmentQuizQuestionViewPager)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Fills the progress bar with position / questions.size in percent and updates the padded
     * counter. Position 3 of 8 gives 37 (37.5 truncated) and the text "03 /".
     */
    private fun updatePageCount(position: Int) {
        val progressPercentage = (position.toString().toFloat() /
                questions.size.toString().toFloat() * 100).toInt()
        questionProgress!!.setProgress(progressPercentage, true)
        val pageCountText = if (position < 10) {
            "0$position /"
        } else {
            "$position /"
        }
        fragmentBinding.fragmentQuizQuestionPageCountTv.setText(pageCountText)
    }

    /**
     * Returns 0 with nothing reported for categories other than training and QuestionBank.
     * Otherwise it returns the attempt count, which postAnswersForResult already incremented,
     * reports Attempt, Read when valid and Time Out when bypassed, and sends analytics events.
     */
    fun saveAttemptResult(
        count: Int,
        points: String,
        isToByPass: Boolean,
        message: String
    ): Int {
        var result = 0
        try {
            if (!(category.equals(
                    "training",
                    ignoreCase = true
                ) || category.equals("QuestionBank", ignoreCase = true))
            ) {
                return 0
            }

            // Read before points.toInt(), so a non-numeric points string still returns the attempt
            // count after the exception is logged.
            result = universalObject.attemptCount.toInt()
            universalObject.setPointsScored("" + points.toInt())
            universalObject.setIsRead(true)
            BroadcastStatsReporter.reportAction(
                broadcastId, moduleId, category,
                Actions.getInstance().getAttempt(), "" + result
            )
            if (validReadCall(readPending)) BroadcastStatsReporter.reportAction(
                broadcastId, moduleId, category,
                Actions.getInstance().getRead(), "" + result
            )
            // Only time-out submits add the Time Out action and its two analytics events, in
            // addition to the normal attempt events below.
            if (isToByPass) {
                BroadcastStatsReporter.reportAction(
                    broadcastId, moduleId, category,
                    Actions.getInstance().getTimeOut(), "" + result
                )
                // Analytics are skipped entirely when the singleton has not been created.
                if (MixPanel.getInstance() != null) {
                    MixPanel.getInstance()
                        .actionPerformed(
                            "Time Out",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            """
                                ${universalObject.title} - Time Out - $result
                                """.trimIndent(),
                            "" + attemptLimit,
                            """
                                ${universalObject.title} - Time Out - $points - $result
                                """.trimIndent(),
                            null,
                            universalObject.title,
                            AppUtils.getModuleKey(moduleId),
                            null
                        )
                    MixPanel.getInstance()
                        .quizFeedBackAttemptedEvent(
                            AppUtils.getModuleKey(moduleId),
                            universalObject.title,
                            "Time Out"
                        )
                }
            }
            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().actionPerformed(
                    "Custom Course Attempted",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    """
                        ${universalObject.title} - $points - $result
                        """.trimIndent(),
                    "" + attemptLimit,
                    """
                        ${universalObject.title} - $points - $result
                        """.trimIndent(),
                    null,
                    universalObject.title,
                    AppUtils.getModuleKey(moduleId),
                    null
                )
                MixPanel.getInstance()
                    .quizFeedBackAttemptedEvent(
                        AppUtils.getModuleKey(moduleId),
                        universalObject.title,
                        "Custom Course Attempted"
                    )
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

        return result
    }

    /**
     * Question types 6 to 11 count as answered only when both the answer ID and the value are set;
     * all other types need only the value. Keys are index strings, so they stay unique per
     * question.
     */
    private fun buildIncorrectMap(): HashMap<String, Question> {
        val mList: HashMap<String, Question> = HashMap<String, Question>()
        try {
            for (i in questions.indices) {
                val question: Question = questions[i]
                val strTypeID: Int = question.typeID
                val strAnswerId: String? = question.userAnswerId
                val strAnswerValue: String? = question.userAnswerValue
                when (strTypeID) {
                    6, 7, 8, 9, 10, 11 -> if (TextUtils.isEmpty(strAnswerId)
                        || TextUtils.isEmpty(strAnswerValue)
                    ) mList.put("" + i, question)

                    else -> {
                        Logger.logDebug(
                            TAG,
                            "quizQuestion quizQuestion " + question + " strAnswerValue:" + strAnswerValue + " i:" + i
                        )
                        if (TextUtils.isEmpty(strAnswerValue)) mList.put("" + i, question)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

        return mList
    }

    /**
     * Runs on the IO dispatcher from submitAnswers. It returns the server response, an
     * error-response string when points exceeds totalPoints, or null for other categories or on an
     * exception.
     */
    private fun postAnswersForResult(questions: ArrayList<Question>): String? {
        try {
            AppUtils.scheduleOfflineSync(this, 108)
            // Snapshot of the thread's counter; the timer thread keeps counting while the post
            // runs.
            timeTaken = elapsedSeconds
            // This check comes before incrementAttemptCount, so a rejected score does not use up
            // an attempt.
            if (points > totalPoints) {
                return ApiRequestFactory.buildServerErrorResponse(
                    "Please try again!"
                ).toString()
            }

            // Incremented before the post, so the payload carries the new attempt number even if
            // the request then fails.
            incrementAttemptCount()
            if (category.equals(
                    "training",
                    ignoreCase = true
                ) || category.equals("QuestionBank", ignoreCase = true)
            ) {
                return HttpClient2.executeRequest(
                    1,
                    "https://api.example/api/question/answers",
                    ApiRequestFactory.buildTrainingQuizRequest(
                        questions, points.toString(), timeTaken.toString(),
                        universalObject.attemptCount.toString(), moduleId,
                        submitStartTime - startTime, questionCount.toString()
                    ),
                    TAG,
                    null,
                    null
                )
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
        return null
    }

    private fun updateHeader() {
        AppUtils.boldAppCompatTextView(headerTextView)
        AppUtils.setCustomTypeface(this, fragmentBinding.fragmentQuizQuestionPageCountTv)
    }

    /**
     * Builds the same payload as postAnswersForResult but hands it to saveOfflineSyncRequest
     * instead of sending it. It returns false only when an exception is thrown.
     */
    private fun postAnswers(questions: ArrayList<Question>): Boolean {
        try {
            timeTaken = elapsedSeconds
            incrementAttemptCount()
            var url: String? = null
            var requestPayload: JsonObject2? = null
            if (category.equals(
                    "training",
                    ignoreCase = true
                ) || category.equals("QuestionBank", ignoreCase = true)
            ) {
                requestPayload =
                    ApiRequestFactory.buildTrainingQuizRequest(
                        questions, points.toString(),
                        timeTaken.toString(), universalObject.attemptCount.toString(),
                        moduleId,
                        submitStartTime - startTime, questionCount.toString()
                    )
                url = "https://api.example/api/question/answers"
            }
            AppUtils.saveOfflineSyncRequest(
                url,
                requestPayload.toString(), 1
            )
            return true
        } catch (e: Exception) {
            Logger.logException(TAG, e)
            return false
        }
    }

    /**
     * Adds one to the stored attempt count and caps it at the limit when the limit is positive.
     * Count 2 with limit 3 gives 3, count 3 with limit 3 stays 3, and limit 0 means no cap.
     */
    private fun incrementAttemptCount() {
        try {
            val count = universalObject.attemptCount.toInt()
            Logger.logDebug(TAG, "mAttemptedCount $count")
            var newCount = count + 1
            val limit = universalObject.attemptLimit.toInt()
            if (limit > 0 && newCount > limit) newCount = limit
            Logger.logDebug(TAG, "mAttemptedCount $newCount")
            universalObject.setAttemptCount("" + newCount)
            Logger.logDebug(TAG, "mAttemptedCount $newCount")
            Logger.logDebug(
                TAG, "mAttemptedCount " +
                        universalObject.attemptCount
            )
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Rebuilds points, totalPoints, incorrectInfo and incorrectQuestions from scratch for every
     * question. A question is recorded as incorrect only when a branch below sets its question
     * number.
     */
    private fun calculateScore() {
        try {
            points = 0
            totalPoints = 0
            incorrectInfo = ArrayList<QuizScorePagerInfo>()
            incorrectQuestions = ArrayList<Question>()
            for (i in questions.indices) {
                val quizQuestion: Question = questions[i]
                val temp = QuizScorePagerInfo()
                temp.setmQuestionTitle(quizQuestion.title)
                val answersQuestionList: ArrayList<AnswersQuestion> = toAnswerList(
                    quizQuestion.answers
                )
                // Correct titles and positions are stored on every info object, whether or not the
                // question is later judged wrong.
                val correctTitles: String = joinCorrectTitlesForInfo(answersQuestionList)
                val correctPositions: String = joinCorrectPositions(answersQuestionList)
                temp.setmCorrectAnswer(correctTitles)
                temp.setmCorrectAnswerPosition(correctPositions)
                val selectedItemId: String = quizQuestion.userAnswerId ?: ""
                val selectedItemVal: String = quizQuestion.userAnswerValue ?: ""
                val strPoints: Int = quizQuestion.points
                val questionType: String? = quizQuestion.typeID.toString()
                val questionId: String = quizQuestion.questionID.toString()
                // A null answers list throws here; the outer catch logs it and scoring stops with
                // totals from the earlier questions only.
                val answers: List<Answer> = quizQuestion.answers!!
                // Every question's points count toward the total, including unanswered ones.
                totalPoints += strPoints
                if (!TextUtils.isEmpty(selectedItemId) && !answers.isEmpty()) {
                    val correctTitle: String = joinCorrectTitles(answersQuestionList)
                    // Type 6: each answer flagged correct is compared with the selected text. Each
                    // match adds the question's points and each mismatch marks the question
                    // incorrect.
                    if (questionType == "6") {
                        answers.forEachIndexed { _: Int, answer: Answer ->
                            if (answer.isCorrect == 1) {
                                if (selectedItemVal == answer.title) points += strPoints else {
                                    temp.setmQuestionNo("" + (i + 1))
                                    temp.setmQuestionId(questionId)
                                }
                            }
                        }
                    } else if (questionType == "7") {
                        // Type 7 first needs the selected text to be as long as the joined correct
                        // titles. With correct "A,B", the selection "B,A" passes and every part is
                        // found, so points are added; "A,C" fails because "C" is not contained.
                        if (correctTitle.length == selectedItemVal.length) {
                            val selectedItems: Array<String> = if (selectedItemVal.contains(","))
                                selectedItemVal.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                            else arrayOf(selectedItemVal)
                            val isCorrect = HashMap<String, Boolean>()
                            for (answer1: String in selectedItems) isCorrect
                                .put(answer1, correctTitle.contains(answer1))
                            if (isCorrect.containsValue(false)) {
                                temp.setmQuestionNo("" + (i + 1))
                                temp.setmQuestionId(questionId)
                            } else {
                                points += strPoints
                            }
                        } else {
                            temp.setmQuestionNo("" + (i + 1))
                            temp.setmQuestionId(questionId)
                        }
                    } else {
                        points += strPoints
                    }
                } else if (questionType.equals(
                        "1",
                        ignoreCase = true
                    ) || questionType.equals("2", ignoreCase = true)
                    || questionType.equals("3", ignoreCase = true)
                    || questionType.equals("4", ignoreCase = true)
                    || questionType.equals("5", ignoreCase = true)
                    || questionType.equals("14", ignoreCase = true)
                    || questionType.equals("15", ignoreCase = true)
                ) points += strPoints else {
                    temp.setmQuestionNo("" + (i + 1))
                    temp.setmQuestionId(questionId)
                }
                // Only questions given a question number above reach the incorrect lists that feed
                // the score screen.
                if (!TextUtils.isEmpty(temp.getmQuestionNo())) {
                    incorrectInfo!!.add(temp)
                    incorrectQuestions.add(quizQuestion)
                }
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun goToQuestion(position: Int) {
        // true requests an animated scroll; the page change listener then updates the header and
        // counter.
        fragmentBinding.fragmentQuizQuestionViewPager.setCurrentItem(position, true)
    }

    /**
     * Copies each answer's correct flag, as text, and its title into AnswersQuestion objects. A
     * null list throws at the !!, is logged, and an empty list is returned.
     */
    private fun toAnswerList(responseList: List<Answer>?): ArrayList<AnswersQuestion> {
        val answerList: ArrayList<AnswersQuestion> = ArrayList()
        try {
            var i = 0
            val size = responseList!!.size
            while (i < size) {
                val answersQuestion = AnswersQuestion()
                answersQuestion.setIsCorrect(responseList[i].isCorrect.toString())
                answersQuestion.setTitle(responseList[i].title)
                answerList.add(answersQuestion)
                ++i
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

        return answerList
    }

    private fun getIntentData() {
        intent = getIntent()
        if (intent != null) {
            try {
                if (intent!!.hasExtra("id")) {
                    broadcastId = intent!!.getStringExtra("id")
                }
                if (intent!!.hasExtra("category")) {
                    // Concatenation with an empty string turns a null extra value into the text
                    // "null".
                    category = "" + intent!!.getStringExtra("category")
                }
                if (intent!!.hasExtra("moduleId")) {
                    moduleId = intent!!.getStringExtra("moduleId")
                }
                // The question lists, time limit and passing points are loaded only when a
                // "moduleId" extra exists.
                if (intent!!.hasExtra("moduleId")) {
                    quizQuestions = intent!!.getParcelableArrayListExtra("Question")
                    resetQuestionList = intent!!.getParcelableArrayListExtra("Question")
                    feedbackList = intent!!.getParcelableArrayListExtra("feedback")
                    allAttemptData =
                        intent!!.getParcelableArrayListExtra("AllAttemptData")
                    Logger.logDebug(TAG, quizQuestions.toString())
                    // A missing "Question" extra leaves quizQuestions null, so this !! throws and
                    // the catch below finishes the activity.
                    for (question in quizQuestions!!) {
                        // Feedback-type questions go to the pager but are left out of scoring, the
                        // answer map and questionCount.
                        if (!question.questionType.equals("Feedback", ignoreCase = true)) {
                            questions.add(question)
                        }
                    }
                    questionCount = questions.size
                    try {
                        timeLimitSeconds = intent!!.getIntExtra("TimeLimit", 0)
                    } catch (e: Exception) {
                        Logger.logException(TAG, e)
                    }
                    passingPoints = intent!!.getIntExtra("PassingPoints", 0)
                }
                fromNotification = intent!!.getBooleanExtra("isFromNotification", false)
                isFeedbackAvailable = intent!!.getBooleanExtra("isFeedbackAvailable", false)
                if (intent!!.hasExtra("universal_object")) {
                    // A null parcelable here throws and ends up in the catch, which finishes the
                    // activity.
                    universalObject = intent!!.getParcelableExtra("universal_object")!!
                }
            } catch (e: Exception) {
                Logger.logException(TAG, e)
                // finish only schedules closing; onCreate goes on with the remaining setup after
                // this returns.
                finish()
                ActivityUtils.applyExitAnimation(this@NewOnboardingQuizActivity)
            }
        }
    }

    private fun validateAndLoad() {
        // Both values come from getIntentData; without them nothing is loaded and the activity
        // closes.
        if (TextUtils.isEmpty(broadcastId) || TextUtils.isEmpty(category)) {
            finish()
            ActivityUtils.applyExitAnimation(this@NewOnboardingQuizActivity)
        } else {
            contentType = "quiz"
            courseList = intent!!.getParcelableArrayListExtra("course")
            position = intent!!.getIntExtra("position", -1)
            setupTimerView()
        }
    }

    /**
     * Joins the titles of answers flagged correct with commas, or returns "," when none are
     * correct. Titles A (correct), B and C (correct) give "A,C".
     */
    private fun joinCorrectTitles(answers: ArrayList<AnswersQuestion>): String {
        var result = ""
        var i = 0
        val size = answers.size
        while (i < size) {
            val answer = answers[i]
            if (answer.getIsCorrect()) {
                result += "," + answer.getTitle()
            }
            ++i
        }
        return if (TextUtils.isEmpty(result)) "," else result.substring(1)
    }

    /**
     * Joins the zero-based indices of correct answers the same way. The example above gives "0,2",
     * and no correct answers give ",".
     */
    private fun joinCorrectPositions(answers: ArrayList<AnswersQuestion>): String {
        var result = ""
        for (i in 0..<answers.size) if (answers[i].getIsCorrect()) {
            result += "," + i
        }
        return if (TextUtils.isEmpty(result)) "," else result.substring(1)
    }

    /**
     * Builds the same comma-joined correct titles as joinCorrectTitles; calculateScore stores this
     * result on the info object.
     */
    private fun joinCorrectTitlesForInfo(answers: ArrayList<AnswersQuestion>): String {
        var result = ""
        var i = 0
        val size = answers.size
        while (i < size) {
            val ans = answers[i]
            if (ans.getIsCorrect()) {
                result += "," + ans.getTitle()
            }
            ++i
        }
        return if (TextUtils.isEmpty(result)) "," else result.substring(1)
    }

    /**
     * Continues when the response is valid, when isToByPass is true or when isTimedOut is true. It
     * then records the attempt, appends it to allAttemptData and replaces this activity with the
     * score screen.
     */
    private fun parseDataFromApi(
        mResponseFromApi: String?,
        isToByPass: Boolean,
        isTimedOut: Boolean
    ) {
        try {
            if (!(!AppUtils.isModuleValidSafely(mResponseFromApi) && !isToByPass) || isTimedOut) {
                val quizResult: String =
                    if (points < passingPoints && (points != 0 || passingPoints != 0)) "Fail" else "Passed"
                val count = saveAttemptResult(0, "" + points, isTimedOut, quizResult)
                val scoreText = "$points/$totalPoints"
                // Integer percent of totalPoints, so 7 of 10 gives "70". With totalPoints 0 the
                // division gives NaN, which toInt turns into 0.
                val scorePercent = ("" + ((points.toDouble()) / (totalPoints) * 100).toInt())
                // Questions not marked incorrect. For example, 10 questions with 3 incorrect give
                // 7, formatted as "07 / 10".
                val answeredQuestionCount = questions.size - (incorrectInfo?.size ?: 0)
                val formatAnsweredQue = String.format(Locale.getDefault(), "%02d", answeredQuestionCount)
                val formatAttemptedQue = String.format(Locale.getDefault(), "%02d", questions.size)

                val attemptData = AllAttemptData()
                attemptData.moduleId = moduleId
                // A non-numeric broadcastId throws here; the catch logs it and no navigation
                // happens.
                attemptData.id = broadcastId!!.toInt()
                attemptData.questionAttempted = "$formatAnsweredQue / $formatAttemptedQue"
                attemptData.percentageAchieved = "$scorePercent%"
                attemptData.correctPoints = scoreText
                attemptData.incorrectPoints = ""
                attemptData.assessmentTimeTaken = timeTaken.toString()
                attemptData.submissionDateAndTime = Calendar.getInstance().timeInMillis.toString()
                attemptData.assessmentState = quizResult
                // The new attempt's level is the count of earlier attempts plus one, so the first
                // attempt gets level 1.
                attemptData.level = if (allAttemptData!!.size > 0) allAttemptData!!.size + 1 else 1
                val userResultsList = arrayListOf(attemptData)

                allAttemptData!!.addAll(userResultsList)
                Logger.logDebug(TAG, incorrectInfo.toString())
                Logger.logDebug(TAG, questions.toString())
                Logger.logDebug(TAG, quizQuestions.toString())

                val intent =
                    Intent(this@NewOnboardingQuizActivity, NewOnboardingQuizScoreActivity::class.java)
                intent.putExtra("timeTaken", timeTaken.toString())
                intent.putExtra("training", category.equals("training", ignoreCase = true))
                intent.putExtra(
                    "QuestionBank",
                    category.equals("QuestionBank", ignoreCase = true)
                )
                intent.putExtra("points", points.toString())
                intent.putExtra("totalPoints", totalPoints.toString())
                intent.putExtra("total", questions.size.toString())
                intent.putExtra("totalInCorrect", incorrectInfo!!.size.toString())
                intent.putExtra("quizInCorrect", incorrectInfo)
                intent.putExtra("isFromNotification", fromNotification)
                intent.putExtra("category", category)
                intent.putExtra("moduleId", moduleId)
                intent.putExtra("BroadcastID", broadcastId)
                intent.putParcelableArrayListExtra("course", courseList)
                intent.putParcelableArrayListExtra("QuizList", quizQuestions)
                intent.putExtra("position", position)
                intent.putExtra("universal_object", universalObject)
                intent.putExtra("Question", quizQuestions)
                intent.putExtra("ResetQuestionList", resetQuestionList)
                intent.putExtra("Question", quizQuestions)
                intent.putExtra("totalInCorrectQuestionsList", this.incorrectQuestions)
                intent.putExtra("feedback", feedbackList)
                intent.putExtra("TimeLimit", universalObject.getTimeLimit()?.toInt())
                intent.putExtra("PassingPoints", universalObject.getPassingPoints()?.toInt())
                intent.putExtra("isFeedbackAvailable", isFeedbackAvailable)
                intent.putExtra("AllAttemptData", allAttemptData)
                Logger.logDebug(TAG, "mAttemptLimit $attemptLimit")
                Logger.logDebug(TAG, "isFeedbackAvailable $attemptLimit")
                // Both flags compare against questionCount, the non-Feedback count, to mark an
                // all-wrong or all-correct attempt.
                if (questionCount == incorrectInfo!!.size) {
                    intent.putExtra("ALlQuestionWrong", true)
                    Logger.logDebug(TAG, "ALlQuestionWrong true")
                }
                if (questionCount == answeredQuestionCount) {
                    intent.putExtra("AllQuestionCorrect", true)
                    Logger.logDebug(TAG, "AllQuestionCorrect true")
                }
                intent.putExtra("AttemptLimit", universalObject.getAttemptLimit().toInt())
                // Zero when saveAttemptResult skipped reporting for a category other than training
                // or QuestionBank.
                intent.putExtra("AttemptCount", count)
                Logger.logDebug(TAG, "AttemptCount $count")
                startActivity(intent)
                ActivityUtils.applyEnterAnimation(this@NewOnboardingQuizActivity)
                // Finishing after the start keeps the quiz off the back stack, so back from the
                // score screen does not return here.
                finish()
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Uses setMaterialRippleOnView from BaseActivity on the two navigation buttons and the
     * question label.
     */
    private fun setupRipple() {
        try {
            setMaterialRippleOnView(fragmentBinding.fragmentQuizNextBtn)
            setMaterialRippleOnView(fragmentBinding.fragmentQuizPreviousBtn)
            setMaterialRippleOnView(fragmentBinding.fragmentQuizQuestionNumberTextTv)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun initToolbar() {
        try {
            // toolbarTitleTv is lateinit; if the lookup throws, it stays unassigned and the
            // exception is only logged.
            toolbarTitleTv = findViewById(R.id.toolbar_title_tv)
            AppUtils.boldAppCompatTextView(toolbarTitleTv)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * The home button finishes, redirects for notification launches and then interrupts the timer
     * thread. A failed redirect returns early, before the interrupt.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                finish()
                ActivityUtils.applyExitAnimation(this)
                try {
                    if (fromNotification) {
                        val intent = AppUtils.getRedirectIntent(
                            this, category, moduleId, "", "",
                            universalObject.getTagID().toString(), false, fromNotification
                        )
                        startActivity(intent)
                    } else {
                        ActivityUtils.applyExitAnimation(this)
                    }
                } catch (e: Exception) {
                    Logger.logException(TAG, e)
                    return true
                }

                try {
                    // Without a time limit mTimerThread is null, so the !! throws and the catch
                    // logs it; finish has already run above.
                    mTimerThread!!.interrupt()
                    mTimerThread = null
                    finish()
                    ActivityUtils.applyExitAnimation(this)
                } catch (e: Exception) {
                    Logger.logException(TAG, e)
                }

                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initViewReferences() {
        // Starts the label at "Question 1"; later changes come from updateQuestionHeader.
        fragmentBinding.fragmentQuizQuestionNumberTextTv.setText(
            LanguagesKeySet.getInstance().getApp_question(
                resources.getString(R.string.kp_question_bank_QUESTION)
            ) + " " + 1
        )
        AppUtils.boldAppCompatTextView(findViewById(R.id.timeRemainingHeading))
        // These views must be found before setupViewPager and startTimer dereference them.
        timerProgress = findViewById(R.id.timer_progress)
        questionProgress = findViewById(R.id.question_progress)
        submitProgressBar = findViewById(R.id.submit_progress)
        headerTextView = findViewById(R.id.textview_header)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Once isDestroyed is set, the timer thread stops; onResume clears it.
     */
    override fun onDestroy() {
        // The countdown is cancelled and the thread interrupted here, so the loop ends through its
        // InterruptedException branch even while it sleeps.
        AppUtils.dismissDialog()
        countDownTimer?.cancel()
        mTimerThread?.interrupt()
        super.onDestroy()
        isDestroyed = true
    }

    override fun onResume() {
        super.onResume()
        try {
            // A resumed activity lets the timer loop run again, but only a thread that has not
            // already left its loop.
            isDestroyed = false
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Shows the description when present, then builds the pager. The timer view and timer start
     * only when a time limit was given; otherwise the timer row is hidden.
     */
    private fun setupTimerView() {
        try {
            if (!TextUtils.isEmpty(description)) fragmentBinding.fragmentQuizDescriptionTv.setText(
                description
            )
            setupViewPager()
            if (timeLimitSeconds != 0) {
                fragmentBinding.timeRemaining.setVisibility(View.VISIBLE)
                startTimer()
            } else {
                fragmentBinding.timeRemaining.setVisibility(View.GONE)
            }
            // Asks the framework to rebuild the options menu once the content is set up.
            supportInvalidateOptionsMenu()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    companion object {
        val TAG: String = NewOnboardingQuizActivity::class.java.getSimpleName()

        // Entry points of the submit coroutines (StatusCodeParseCoroutine, ValidateAnswersCoroutine,
        // ProcessListCoroutine) into the activity's own state and steps.
        @JvmStatic
        fun setSubmitting(activity: NewOnboardingQuizActivity, submitting: Boolean) {
            // Lets code outside the class mark a submit as in flight or finished, which submitQuiz
            // checks before posting.
            activity.isSubmitting = submitting
        }

        /**
         * Forwards straight to parseDataFromApi, so it must be called on the main thread because
         * it starts an activity.
         */
        @JvmStatic
        fun handleApiResponse(activity: NewOnboardingQuizActivity, response: String?, isToByPass: Boolean, isTimedOut: Boolean) =
            activity.parseDataFromApi(response, isToByPass, isTimedOut)

        /**
         * Returns the live list object itself, so changes made through it affect scoring.
         */
        @JvmStatic
        fun getQuestions(activity: NewOnboardingQuizActivity): ArrayList<Question> = activity.questions

        /**
         * Stores the request for later syncing instead of sending it, through postAnswers.
         */
        @JvmStatic
        fun postAnswersAsync(activity: NewOnboardingQuizActivity, questions: ArrayList<Question>): Boolean =
            activity.postAnswers(questions)

        /**
         * The unchecked cast does not check elements; a list of other types fails only when an
         * element is read as a Question.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun postAnswersSync(activity: NewOnboardingQuizActivity, questions: ArrayList<*>): String? =
            activity.postAnswersForResult(questions as ArrayList<Question>)
    }

    /**
     * Wraps mTimerThread so the back callback can read and clear it through a property.
     */
    var timerThread: Thread?
        get() {
            return mTimerThread
        }
        set(timerThread) {
            mTimerThread = timerThread
        }
}
