/*
 * Runs one quiz attempt, timed or untimed, from start to result. getIntentData reads the questions
 * and settings from the launching Intent: quizQuestions holds every page and questions holds the
 * scored subset without Feedback items. validateAndStart then builds the ViewPager and, if a time
 * limit was given, the timers. Answers come in through setAnswerForQuestion. A submit tap or the
 * end of the time limit calls submitQuiz, which checks for unanswered questions, runs
 * computeScore, and then either posts through submitToServer and sendAnswersOnline or queues an
 * offline request through submitAnswersRequest. Both paths end in parseDataFromApi, which logs
 * events, stores an attempt row and opens the score screen with the results.
 */
package com.application.ui.mvvm.onboarding.coursev2.activities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.application.beans.Actions
import com.application.beans.AnswersQuestion
import com.application.beans.LanguagesKeySet
import com.application.beans.MixPanel
import com.application.beans.QuizScorePagerInfo
import com.application.ui.activity.BaseActivity
import com.application.ui.kotlin.activity.custom_course.data.model.AllAttemptData
import com.application.ui.kotlin.activity.custom_course.data.model.Answer
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase
import com.application.ui.kotlin.retrofit.ApiInterface
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import com.application.ui.materialdialog.MaterialDialog
import com.application.utils.ApplicationLoader
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.JsonObject
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivityQuizNewUiBinding
import `in`.dortevex.core.databinding.FragmentQuizNewBinding
import `in`.dortevex.core.databinding.IncludeCroutonHandleBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityUtils
import unnamed.ApiRequestFactory
import unnamed.AppDatabaseProvider
import unnamed.AppUtils
import androidx.activity.OnBackPressedCallback
import unnamed.CourseListRepository
import unnamed.BroadcastStatsReporter
import unnamed.CourseDetailRepository2
import unnamed.QuizViewModel
import unnamed.CourseDetailsViewModelFactory
import unnamed.CourseListViewModel
import unnamed.CourseListViewModelFactory
import unnamed.DialogConstants
import unnamed.EdgeToEdgeHelper
import unnamed.HttpClient2
import unnamed.JsonObject2
import androidx.lifecycle.lifecycleScope
import unnamed.Logger
import unnamed.NotificationApp
import unnamed.ObservableFlag
import unnamed.FeedbackPagerAdapter3
import unnamed.ZoomOutPageTransformer
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Nearly all state lives in mutable fields shared by the UI thread, the timer thread and the
 * submission coroutine. Most methods catch Exception and only log it, so a failing step usually
 * leaves the screen open and unchanged rather than crashing.
 */
class OnboardingQuizActivityNewUI : BaseActivity(){

    /**
     * Written by the timer thread: true while its counting loop runs, false once the loop exits.
     */
    internal var isTimerRunning: Boolean = false
    /**
     * Seconds allowed for the quiz, read from the "TimeLimit" extra. Zero means untimed: no timer
     * is started and the remaining-time view is hidden.
     */
    internal var timeLimit: Int = 0
    /**
     * Background thread that counts elapsed seconds into mTimerProgress. It is interrupted by the
     * back callback, the toolbar back button, the home menu item and onDestroy.
     */
    private var timerThread: Thread? = null
    /**
     * Created in startTimer on the calling thread, which is the main thread during onCreate, so
     * text updates posted from the timer thread run on the UI thread.
     */
    private var handler: Handler? = null
    /**
     * Quiz questions minus Feedback-type items. Answers are written into this list, and it is
     * scored and submitted. Its indexes match pager positions only when no Feedback pages come
     * before a question.
     */
    internal val questions: java.util.ArrayList<Question> = ArrayList()
    /**
     * Filled by computeScore in step with incorrectQuestions, one entry per wrongly answered
     * question, and forwarded to the score screen.
     */
    private var incorrectQuestionList = ArrayList<Question>()
    /**
     * Null until computeScore first runs. parseDataFromApi dereferences it with !!, so scoring
     * must happen before parsing.
     */
    private var incorrectQuestions: java.util.ArrayList<QuizScorePagerInfo>? = null
    /**
     * Set when there are fewer than 7 pages. It decides whether the circle indicator or the
     * numeric page count is shown.
     */
    private var useCircleIndicator: Boolean = false
    private var isFirstLoad = true
    /**
     * Holds the Intent copied from getIntent() in getIntentData. validateAndStart reads further
     * extras through it, so getIntentData must run first.
     */
    private var intent: Intent? = null
    private var broadcastId: String? = null
    private var category: String? = null
    private var moduleIdText: String? = null
    private var isReadCall: Boolean = false
    /**
     * Set to "quiz" only for the training category. It is passed to the pager adapter.
     */
    private var quizType: String? = null
    private var pointsEarned: Int = 0
    /**
     * Copied from mTimerProgress at submission. In an untimed quiz no timer thread runs, so it
     * stays 0.
     */
    private var timeTaken: Int = 0
    private var totalPoints: Int = 0
    /**
     * Count of non-Feedback questions, sent with the answers request.
     */
    private var totalQuestions: Int = 0
    private var passingPoints: Int = 0
    /**
     * Read only as text in analytics events and a debug log.
     */
    private var mAttemptLimit: Int = 0
    /**
     * Guards against a second submission while one is running. The submission coroutine and the
     * offline path set it, and both reset it when they finish.
     */
    internal var isSubmitting: Boolean = false
    /**
     * Together with lastSubmitTime, used to ignore submit calls that arrive within 2 seconds of
     * the previous one.
     */
    private var lastClickTime = 0L
    private var lastSubmitTime = 0L
    private var isFromNotification: Boolean = false
    /**
     * Course record from the "universal_object" extra. Its attemptCount is advanced during
     * submission and forwarded to the score screen. Many call sites use !! on it, so the extra is
     * expected to be present.
     */
    private var universalObject: CourseDetailData? = null
    private var moduleId: String? = null
    /**
     * Course list and position come only for the training category and are passed on to the score
     * screen unchanged.
     */
    private var courseList: java.util.ArrayList<Parcelable>? = null
    private var position: Int = -1
    private var courseId: String? = null
    /**
     * startTime is taken in onCreate and endTime at each accepted submit call. Their difference in
     * milliseconds is sent as the attempt duration.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * The timer loop counts only while this is false. onResume clears it and onDestroy sets it.
     */
    private var isPaused: Boolean = false
    private var timerProgressBar: LinearProgressIndicator? = null
    /**
     * Drives the remaining-time progress bar independently of the counting thread.
     */
    private var countDownTimer: CountDownTimer? = null
    private var questionProgressBar: LinearProgressIndicator? = null
    /**
     * Every page in pager order, Feedback items included. resetQuestions reads the same "Question"
     * extra and is forwarded as "ResetQuestionList".
     */
    private var quizQuestions: java.util.ArrayList<Question>? = null
    private var resetQuestions: java.util.ArrayList<Question>? = null
    private var feedbackQuestions: java.util.ArrayList<Question>? = null
    private var pbQuizSubmit: ProgressBar? = null
    private var isFeedbackAvailable = false
    private var isFeedbackAttempted = false
    /**
     * Seconds elapsed, counted up by the timer thread from 0 to timeLimit.
     */
    private var mTimerProgress = 0
    private var mToolBarTitleTv: AppCompatTextView? = null
    private var pagerAdapter: FeedbackPagerAdapter3? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var binding : ActivityQuizNewUiBinding? = null
    private var fragmentBinding : FragmentQuizNewBinding? = null
    private var croutonBinding : IncludeCroutonHandleBinding? = null

    /**
     * Room database from AppDatabaseProvider, opened only on first use by the repositories or
     * saveAttemptData.
     */
    private val db : AppDatabase by lazy{
        AppDatabaseProvider.getInstance(application).getDatabase()
    }

    private lateinit var service : ApiInterface
    private lateinit var repository : CourseDetailRepository2
    /**
     * The factory reads repository when this lazy value is first accessed, so an access before
     * onCreate assigns repository would throw UninitializedPropertyAccessException.
     */
    private val courseDetailsViewModel : QuizViewModel by viewModels {
        CourseDetailsViewModelFactory(repository)
    }
    /**
     * Created in onCreate after the quiz UI is built. Only saveAttemptData uses it, and that runs
     * after a submission.
     */
    private lateinit var viewModel : QuizViewModel

    /**
     * Looked up lazily and handed to both repositories.
     */
    private val connectivityManager by lazy {
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private lateinit var listRepository : CourseListRepository
    private lateinit var listViewModel : CourseListViewModel

    /**
     * The order of the setup calls below matters. getIntentData fills the fields that
     * validateAndStart checks. initViews finds the progress bars that setupPager and startTimer
     * dereference with !!. setupViews attaches the listeners before the pager exists.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding also exposes the included quiz and crouton layouts, which are kept in their
        // own fields so later code avoids repeated lookups.
        binding = ActivityQuizNewUiBinding.inflate(layoutInflater)
        fragmentBinding = binding!!.fragmentQuizNew
        croutonBinding = binding!!.croutonCourseRevamp

        setContentView(binding!!.root)

        // An always-enabled callback: it stops the timer thread, reopens the course detail screen
        // when the quiz came from a notification, and closes the activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        // Interrupting ends the counting loop, so no time-up submission fires
                        // after the user has left.
                        getThread()?.interrupt()
                        setThread(null)
                        if (isFromNotification) {
                            val intent = AppUtils.getCourseDetailIntent(
                                this@OnboardingQuizActivityNewUI,
                                category,
                                moduleId,
                                "",
                                "",
                                universalObject!!.broadcastID.toString(),
                                false,
                                isFromNotification
                            )
                            startActivity(intent)
                        }
                    } catch (e1: Exception) {
                        Logger.error(
                            TAG,
                            e1
                        )
                    }
                    // Placed after the try/catch, so the activity closes even if building the
                    // course-detail Intent throws.
                    finish()
                    ActivityUtils.finishTransition(this@OnboardingQuizActivityNewUI)
                }
            }
        )

        this.setSecurity()
        // If validateAndStart calls finish(), that only schedules the close. The remaining steps
        // of onCreate still run.
        getIntentData()
        setupToolbarTitle()
        initViews()
        setupViews()
        validateAndStart()
        setupPageCountText()
        NotificationApp.getInstance().cancelDefaultNotification()
        // Start of the measured attempt duration; endTime is taken in submitQuiz.
        startTime = Calendar.getInstance().timeInMillis

        // The network service and repositories are built after the quiz UI because only the
        // submission and attempt-saving paths use them.
        service = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface::class.java)
        repository = CourseDetailRepository2(service, db.courseDao(),connectivityManager)
        var factory = CourseDetailsViewModelFactory(repository)

        viewModel = ViewModelProvider(this,factory)[QuizViewModel::class.java]



        // A second repository and ViewModel for the course list share the same service, DAO and
        // connectivity manager.
        listRepository = CourseListRepository(service, db.courseDao(),connectivityManager)
        var listFactory = CourseListViewModelFactory(listRepository)
        listViewModel = ViewModelProvider(this,listFactory)[CourseListViewModel::class.java]


        // Applies window insets so the root layout is not drawn under the system bars.
        EdgeToEdgeHelper.applyInsets(window, binding!!.rootLayout)
    }

    /**
     * Raises the attempt count by one but never above attemptLimit when a positive limit exists.
     * Example: count 2 with limit 3 gives 3, and count 3 with limit 3 stays 3. A limit of 0 is not
     * in 1..<next, so the count grows without a cap.
     */
    private fun advanceCourseProgress() {
        try {
            val nextIndex = universalObject!!.attemptCount + 1
            val totalModules = universalObject!!.attemptLimit
            // 1..<nextIndex is true only for a positive limit below the candidate value, which is
            // exactly the case that needs capping.
            val nextValue =
                if (totalModules in 1..<nextIndex) totalModules else nextIndex

            universalObject!!.attemptCount = nextValue
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Without both an id and a category the screen closes at once. Otherwise the category-specific
     * extras are read and the quiz UI is built.
     */
    private fun validateAndStart() {
        if (TextUtils.isEmpty(broadcastId) || TextUtils.isEmpty(category)) {
            finish()
            ActivityUtils.finishTransition(this)
            return
        }

        // Only training sets quizType, the course list and position. Other categories, such as
        // QuestionBank, leave quizType null, which setupPager passes on as the pages' label.
        if (category.equals("training", ignoreCase = true)) {
            quizType = "quiz"
            // These are read from the Intent field set by getIntentData and are passed unchanged
            // to the score screen.
            courseList = intent!!.getParcelableArrayListExtra("course")
            position = intent!!.getIntExtra("position", -1)
        }

        setupQuizUi()
    }

    /**
     * The toolbar title is the fixed text "Quiz" rather than a localized string.
     */
    private fun setupToolbarTitle() {
        try {
            mToolBarTitleTv = findViewById(R.id.toolbar_title_tv)
            mToolBarTitleTv!!.text = "Quiz"
        } catch (e1: Exception) {
            Logger.error(TAG, e1)
        }
    }

    /**
     * Must run before validateAndStart, because setupPager calls updateProgress, which
     * dereferences questionProgressBar, and startTimer dereferences timerProgressBar.
     */
    private fun initViews() {

        // The initial label reads "Question 1" in the app language. updatePageUi rewrites it on
        // each page change.
        fragmentBinding!!.fragmentQuizQuestionNumberTextTv.text = LanguagesKeySet.getInstance()
            .getApp_question(getResources().getString(R.string.app_question)) + " 1"
        AppUtils.applyFont((findViewById<AppCompatTextView>(R.id.dummy_text_view)))
        timerProgressBar = findViewById(R.id.timer_progress_bar)
        questionProgressBar = findViewById(R.id.question_progress_bar)
        pbQuizSubmit = findViewById(R.id.fragment_quiz_new_submit_pb)
    }

    /**
     * Builds the pager, then starts the timers only for a non-zero timeLimit.
     * invalidateOptionsMenu refreshes the toolbar menu afterwards.
     */
    private fun setupQuizUi() {
        try {
            // The description view keeps its layout text unless moduleIdText holds something.
            if (!TextUtils.isEmpty(moduleIdText)) {
                fragmentBinding!!.fragmentQuizDescriptionTv.text = moduleIdText
            }
            setupPager()

            // timeLimit is non-zero here only when the "TimeLimit" extra carried a value. With 0,
            // neither the countdown nor the counting thread is created.
            if (timeLimit != 0) {
                fragmentBinding!!.timeRemaining.visibility = View.VISIBLE
                startTimer()
            } else {
                fragmentBinding!!.timeRemaining.visibility = View.GONE
            }

            invalidateOptionsMenu()
        } catch (e1: Exception) {
            Logger.error(TAG, e1)
        }
    }

    private fun setRippleEffects() {
        try {
            setMaterialRippleOnView(fragmentBinding!!.fragmentQuizNextBtn)
            setMaterialRippleOnView(fragmentBinding!!.fragmentQuizPreviousBtn)
            setMaterialRippleOnView(fragmentBinding!!.fragmentQuizQuestionNumberTextTv)
        } catch (e1: Exception) {
            Logger.error(TAG, e1)
        }
    }

    /**
     * Wires the navigation, submit and toolbar-back controls. Next and Previous move by one page
     * relative to the pager's current item.
     */
    private fun setClickListeners() {
        try {
            // ViewPager clamps the target item to the page range, so a Next tap on the last page
            // does nothing.
            fragmentBinding!!.fragmentQuizNextBtn.setOnClickListener{
                setCurrentPage(fragmentBinding!!.fragmentQuizQuestionViewPager.currentItem+1)
            }
            // If submitQuiz throws, isSubmitting is cleared so a later tap can submit again.
            fragmentBinding!!.fragmentQuizSubmitBtn.setOnClickListener {
                try {
                    submitQuiz(false)
                } catch (e1: Exception) {
                    isSubmitting = false
                    Logger.error(TAG, e1)
                }
            }
            fragmentBinding!!.fragmentQuizPreviousBtn.setOnClickListener{
                setCurrentPage(fragmentBinding!!.fragmentQuizQuestionViewPager.currentItem-1)
            }
            // Closes the screen, reopens the course detail screen for notification launches, and
            // stops the timer thread.
            binding!!.toolbarBackIv.setOnClickListener {
                finish()
                ActivityUtils.finishTransition(this)
                try {
                    if (isFromNotification) {
                        val intent = AppUtils.getCourseDetailIntent(
                            this,
                            category,
                            moduleId,
                            "",
                            "",
                            universalObject!!.broadcastID.toString(),
                            false,
                            isFromNotification
                        )
                        startActivity(intent)
                    } else {
                        ActivityUtils.finishTransition(this)
                    }
                    timerThread!!.interrupt()
                    timerThread = null
                    finish()
                    ActivityUtils.finishTransition(this)
                } catch (e1: Exception) {
                    Logger.error(
                        TAG,
                        e1
                    )
                }
            }
        } catch (e1: Exception) {
            Logger.error(
                TAG,
                e1
            )
        }
    }


    /**
     * Stops both timers. An interrupted thread leaves its loop, so the time-up submission cannot
     * fire after the activity is destroyed.
     */
    public override fun onDestroy() {
        AppUtils.onActivityDestroyed()
        super.onDestroy()
        isPaused = true
        timerThread?.interrupt()
        countDownTimer?.cancel()
    }

    /**
     * Runs two timers side by side. A CountDownTimer animates the remaining-time bar, and a
     * background thread counts mTimerProgress once per second, posts text updates and triggers the
     * time-up submission.
     */
    private fun startTimer() {
        try {
            handler = Handler()

            val r = Runnable { updateTimerText() }

            // Initialize timerProgressBar
            timerProgressBar!!.max = 100
            Logger.debug(
                TAG,
                "mTimerProgress: $mTimerProgress"
            )
            Logger.debug(
                TAG,
                "mTimerProgressMax: $timeLimit"
            )


            if (timeLimit != 0) {
                // timeLimit * 1000L is a Long multiplication, so large limits do not overflow Int.
                // The timer ticks every 1000 ms.
                countDownTimer = object : CountDownTimer(timeLimit * 1000L, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val total = timeLimit * 1000f // convert to ms
                        val remaining = millisUntilFinished.toFloat()
                        // Example: with timeLimit 60 and 45000 ms left, elapsed is 15000 / 60000 *
                        // 100 = 25, so the bar is set to 75.
                        val percentageElapsed = ((total - remaining) / total * 100).toInt()
                        timerProgressBar!!.setProgress(
                            100 - percentageElapsed,
                            true
                        )
                    }

                    // Forces the bar to empty in case the last tick left it slightly above 0.
                    override fun onFinish() {
                        timerProgressBar!!.setProgress(0)
                    }
                }
                (countDownTimer as CountDownTimer).start()
            }

            // Run the timer in a separate thread
            val runnable = Runnable {
                try {
                    isTimerRunning = true
                    while (mTimerProgress < timeLimit && !Thread.currentThread().isInterrupted) {
                        if (!isPaused) {
                            // The update is posted before the increment, so the text may show
                            // either the value before or after it, depending on when the UI thread
                            // runs the post.
                            handler!!.post(r)
                            mTimerProgress++

                            // Sleep for 1 second
                            try {
                                Thread.sleep(1000)
                            } catch (e: InterruptedException) {
                                Logger.error(
                                    TAG,
                                    e
                                )
                                // Thread.sleep clears the interrupt flag when it throws, so the
                                // flag is set again here to let the while condition see it and
                                // stop the loop.
                                Thread.currentThread().interrupt()
                            }

                            // Equality holds only once, after the final increment. The loop then
                            // ends, so the time-up dialog is scheduled on the main thread a single
                            // time.
                            if (mTimerProgress == timeLimit) {
                                ActivityUtils.runOnMainThread(Runnable {
                                    Logger.debug(
                                        TAG,
                                        "" + mTimerProgress + timeLimit
                                    )
                                    showTimeUpDialog()
                                })
                            }
                        }
                    }
                    isTimerRunning = false
                } catch (e1: Exception) {
                    Logger.error(TAG, e1)
                }
            }

            timerThread = Thread(runnable)
            timerThread!!.start()
        } catch (e1: Exception) {
            Logger.error(TAG, e1)
        }
    }

    /**
     * The unit is chosen from the total limit, not from the time left. Example: with timeLimit 120
     * and 30 seconds elapsed, formatMinutes(90) is shown with " Mins" for the whole quiz.
     */
    private fun updateTimerText() {
        try {
            if (timeLimit > 3600) {
                fragmentBinding!!.fragmentQuizNewTimerTv.text =
                    AppUtils.formatHours(timeLimit - mTimerProgress) + " Hours"
                return
            }
            if (timeLimit > 60) {
                fragmentBinding!!.fragmentQuizNewTimerTv.text =
                    AppUtils.formatMinutes(timeLimit - mTimerProgress) + " Mins"
                return
            }
            fragmentBinding!!.fragmentQuizNewTimerTv.text =
                AppUtils.formatSeconds(timeLimit - mTimerProgress) + " Secs"
        } catch (e1: Exception) {
            Logger.error(TAG, e1)
        }
    }

    // Submits the quiz once the time limit is reached and tells the user
    private fun showTimeUpDialog() {
        // bypass = true skips the unanswered-question check. The same flag reaches
        // parseDataFromApi as isTimedOut, which lets it open the score screen even if the server
        // reply is not a success.
        try {
            submitQuiz(true)
        } catch (e2: Exception) {
            try {
                Logger.error(
                    TAG,
                    e2
                )
            } catch (e3: Exception) {
                Logger.error(
                    TAG,
                    e3
                )
                return
            }
        }

        // The dialog cannot be dismissed by tapping outside it. Only its OK button closes it, and
        // that also finishes the activity.
        try {
            MaterialDialog.Builder(this@OnboardingQuizActivityNewUI)
                .content(
                    LanguagesKeySet.getInstance().getApp_course_time_limit_for_quiz_is_up(
                        getResources().getString(R.string.app_course_time_limit_for_quiz_is_up)
                    )
                )
                .contentColor(AppUtils.getThemeColor())
                .positiveText(getResources().getString(R.string.app_okay))
                .positiveColor(AppUtils.getThemeColor())
                .cancelable(false)
                .onPositive(object : MaterialDialog.ButtonCallback() {
                    override fun onClick(dialog: MaterialDialog) {
                        dialog.dismiss()
                        finish()
                        ActivityUtils.finishTransition(this@OnboardingQuizActivityNewUI)
                    }
                }).show()
        } catch (e2: Exception) {
            Logger.error(
                TAG,
                e2
            )
        }
    }


    /**
     * Entry point for both the submit button (bypass false) and the time limit (bypass true). It
     * shows the progress bar, debounces, then either scores and submits or moves to the first
     * unanswered question.
     */
    private fun submitQuiz(bypass: Boolean) {
        try {
            pbQuizSubmit!!.visibility = View.VISIBLE

            try {
                // Calls within 2000 ms of the last accepted one return early. Example: last
                // accepted at 9000 and a tap at 10000 gives 1000 < 2000, so the tap is ignored.
                val mCurrentClickTime = System.currentTimeMillis()
                val DELAY_IN_MS = 2000
                lastClickTime = mCurrentClickTime
                if ((mCurrentClickTime - lastSubmitTime) < DELAY_IN_MS) {
                    return
                }
                lastSubmitTime = mCurrentClickTime
            } catch (ex: Exception) {
                Logger.error(
                    TAG,
                    ex
                )
            }

            // endTime is set on every call that passes the debounce, so the reported duration ends
            // at the last accepted tap.
            endTime = Calendar.getInstance().timeInMillis

            if (!isSubmitting) {
                // Keys are question indexes as strings. An empty map means every scored question
                // has an answer.
                val mList: HashMap<String, Question> = collectUnansweredQuestions()

                Logger.debug(
                    TAG,
                    " isSubmittingFeedback: " + !isSubmitting + " mList:" + mList.size
                )

                // On a time-out, unanswered questions are scored as they stand instead of blocking
                // the submission.
                if (bypass || mList.size == 0) {
                    computeScore()

                    // The course record carries the score locally before any reply, and the score
                    // screen receives it.
                    universalObject!!.pointsScored = pointsEarned

                    if (AppUtils.isNetworkAvailable()) {
                        if (!isSubmitting) {
                            // submitToServer returns a Job right away. sendCourseEvents and the
                            // preference flags below therefore run before the server answers.
                            submitToServer(questions, bypass)
                        } else {
                            AppUtils.showCrouton(
                                this@OnboardingQuizActivityNewUI,
                                croutonBinding!!.croutonViewGroup,
                                LanguagesKeySet.getInstance()
                                    .getApp_course_please_wait_while_we_submit(
                                        "Please wait while we submit..."
                                    ),
                                DialogConstants.CROUTON_STYLE
                            )
                        }
                    } else {
                        // Offline: the crouton reports it, the answers are queued for later
                        // upload, and the result screen is opened at once with a locally built
                        // success body.
                        AppUtils.showCrouton(
                            this@OnboardingQuizActivityNewUI,
                            croutonBinding!!.croutonViewGroup,
                            getResources().getString(R.string.app_you_are_offline),
                            DialogConstants.CROUTON_STYLE
                        )
                        if (!isSubmitting) {
                            this.isSubmitting = true
                            val success: Boolean = submitAnswersRequest(questions)

                            if (success) {
                                // A synthetic reply body with status 200 and an offline message
                                // stands in for the server response.
                                val object1 = JsonObject()
                                object1.addProperty("status_code", "200")
                                object1.addProperty("successMessage", "Response Saved Offline")

                                // isToByPass is true, so parseDataFromApi proceeds whatever the
                                // body says.
                                parseDataFromApi(object1.toString(), true, bypass)
                                this.isSubmitting = false
                            }
                        }
                    }
                    // Sends the read and attempt events when courseId is set, then flags the
                    // course data as needing a refresh.
                    sendCourseEvents()
                    ApplicationLoader.getInstance().getPreferences().setRefreshRequired(true)
                    // The attempt tag tells the course screen to show the quiz's result dialog.
                    ApplicationLoader.getInstance().getPreferences().setCourseQuizAttempt(true)
                } else {
                    // Keys are indexes into questions, stored as strings. The entry taken is the
                    // lowest index, and its pager position is looked up in quizQuestions.
                    val pair = mList.entries.minByOrNull { it.key.toInt() }!!
                    val string = pair.key as String
                    var index = -1

                    // Example: with quizQuestions [feedback F, Q1, Q2] and questions [Q1, Q2], an
                    // unanswered Q2 has key "1", its pager index is 2, and the crouton names
                    // question 3.
                    if (!TextUtils.isEmpty(string)) {
                        index = quizQuestions?.indexOf(pair.value) ?: -1
                    }

                    // When the question is not found among the pages, the page does not change, no
                    // message is shown and the progress bar keeps its state.
                    if (index != -1) {
                        setCurrentPage(index)
                        // Two croutons are queued: one names the question number, the other asks
                        // the user to answer all questions.
                        AppUtils.showCrouton(
                            this,
                            croutonBinding!!.croutonViewGroup,
                            getResources().getString(R.string.app_question_bank_question) + " " + (index + 1),
                            DialogConstants.CROUTON_STYLE
                        )
                        AppUtils.showCrouton(
                            this,
                            croutonBinding!!.croutonViewGroup,
                            LanguagesKeySet.getInstance()
                                .getApp_question_bank_please_answer_all_questions_to_continue(
                                    getResources().getString(R.string.app_question_bank_please_answer_all_questions_to_continue)
                                ),
                            DialogConstants.CROUTON_STYLE
                        )
                        pbQuizSubmit!!.visibility = View.GONE
                    }
                }
            } else {
                // A submission is already running, so the tap only shows a wait message.
                AppUtils.showCrouton(
                    this,
                    croutonBinding!!.croutonViewGroup,
                    LanguagesKeySet.getInstance().getApp_course_please_wait_while_we_submit(
                        "Please wait while we submit..."
                    ),
                    DialogConstants.CROUTON_STYLE
                )
            }
        } catch (e: Exception) {
            Logger.error(
                TAG,
                e
            )
        }
    }

    /**
     * Reports a read and then an attempt action for the "customcourse" type, but only when
     * courseId holds a value.
     */
    private fun sendCourseEvents() {
        try {
            if (courseId != null) {
                BroadcastStatsReporter.markBroadcastRead(
                    universalObject!!.title,
                    courseId,
                    moduleId,
                    "customcourse",
                    Actions.getInstance().getRead(),
                    ""
                )
                BroadcastStatsReporter.markBroadcastRead(
                    universalObject!!.title,
                    courseId,
                    moduleId,
                    "customcourse",
                    Actions.getInstance().getAttempt(),
                    ""
                )
            }
        } catch (e1: Exception) {
            Logger.error(
                TAG,
                e1
            )
        }
    }

    /**
     * Copies the launching extras into fields. Any exception closes the screen, which then also
     * skips the rest of the setup because the lists stay empty.
     */
    private fun getIntentData() {
        try {
            intent = getIntent()
            if (intent != null) {
                if (intent!!.hasExtra("id")) {
                    broadcastId = intent!!.getStringExtra("id")
                }

                if (intent!!.hasExtra("category")) {
                    category = "" + intent!!.getStringExtra("category")
                }

                if (intent!!.hasExtra("moduleId")) {
                    moduleId = intent!!.getStringExtra("moduleId")
                }

                // The question lists, time limit and passing points are loaded only when a
                // "moduleId" extra exists. Without it, quizQuestions stays null and setupPager
                // builds nothing.
                if (intent!!.hasExtra("moduleId")) {
                    // Above API 32 the typed overloads are used; older releases take the untyped
                    // calls.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        quizQuestions = intent!!.getParcelableArrayListExtra(
                            "Question",
                            Question::class.java
                        )
                        resetQuestions = intent!!.getParcelableArrayListExtra(
                            "Question",
                            Question::class.java
                        )
                        feedbackQuestions = intent!!.getParcelableArrayListExtra(
                            "feedback",
                            Question::class.java
                        )
                    } else {
                        quizQuestions = intent!!.getParcelableArrayListExtra("Question")
                        resetQuestions = intent!!.getParcelableArrayListExtra("Question")
                        feedbackQuestions = intent!!.getParcelableArrayListExtra("feedback")
                    }
                    Logger.debug(
                        TAG,
                        quizQuestions.toString()
                    )
                    // Feedback pages are displayed but not scored, so only the other question
                    // types go into questions.
                    for (k in quizQuestions!!.indices) {
                        val quizQuestion = quizQuestions!![k]
                        if (!quizQuestion.questionType
                                .equals("Feedback", ignoreCase = true)
                        ) {
                            questions.add(quizQuestion)
                        }
                    }

                    totalQuestions = questions.size
                    try {
                        // A missing extra gives 0, which means untimed.
                        timeLimit = intent!!.getIntExtra("TimeLimit", 0)
                    } catch (ex: Exception) {
                        Logger.error(
                            TAG,
                            ex
                        )
                    }
                    passingPoints = intent!!.getIntExtra("PassingPoints", 0)
                }
                isFromNotification = intent!!.getBooleanExtra("isFromNotification", false)
                isFeedbackAvailable =
                    intent!!.getBooleanExtra("isFeedbackAvailable", false)
                isFeedbackAttempted =
                    intent!!.getBooleanExtra("isFeedbackAttempted", false)

                // The !! makes an absent or null parcel throw, and the catch below then closes the
                // screen.
                if (intent!!.hasExtra("universal_object")) {
                    universalObject = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        intent!!.getParcelableExtra(
                            "universal_object",
                            CourseDetailData::class.java
                        )!!
                    } else {
                        intent!!.getParcelableExtra<CourseDetailData>("universal_object")!!
                    }
                }
            }
        } catch (e1: Exception) {
            Logger.error(
                TAG,
                e1
            )
            finish()
            ActivityUtils.finishTransition(this)
        }
    }

    /**
     * Builds the adapter over every page, including Feedback ones, sets the page count and
     * progress, and chooses between the circle indicator and numeric text. With a null or empty
     * list, nothing is built.
     */
    private fun setupPager() {
        try {
            if (quizQuestions != null && quizQuestions!!.isNotEmpty()) {
                if (quizQuestions!!.size < 7) {
                    useCircleIndicator = true
                }

                // category!! relies on validateAndStart having rejected an empty category before
                // this runs.
                pagerAdapter = FeedbackPagerAdapter3(
                    supportFragmentManager,
                    category!!,
                    quizType,
                    quizQuestions!!
                )

                // Zero-pads single digits: 5 pages show "05", 12 show "12".
                if (quizQuestions!!.size < 10) {
                    fragmentBinding!!.fragmentQuizQuestionTotalPageCountTv.text =
                        "0" + quizQuestions!!.size
                } else {
                    fragmentBinding!!.fragmentQuizQuestionTotalPageCountTv.text =
                        quizQuestions!!.size.toString()
                }

                // Sets the bar and page text for page 1 before any page change fires.
                // setupPageListener then creates the listener that is attached below.
                updateProgress(1)
                setupPageListener()

                fragmentBinding!!.fragmentQuizQuestionViewPager.setPageTransformer(
                    false,
                    ZoomOutPageTransformer()
                )
                fragmentBinding!!.fragmentQuizQuestionViewPager.adapter = pagerAdapter
                // Up to three pages on each side of the current one stay attached instead of being
                // recreated.
                fragmentBinding!!.fragmentQuizQuestionViewPager.offscreenPageLimit = 3

                // With the indicator, the listener is registered on the indicator rather than
                // directly on the pager.
                if (useCircleIndicator) {
                    fragmentBinding!!.fragmentQuizQuestionCirclePageIndicator.setViewPager(
                        fragmentBinding!!.fragmentQuizQuestionViewPager
                    )
                    fragmentBinding!!.fragmentQuizQuestionCirclePageIndicator.setOnPageChangeListener(
                        pageChangeListener
                    )
                } else {
                    fragmentBinding!!.fragmentQuizQuestionPageCountTv.visibility = View.VISIBLE
                    fragmentBinding!!.fragmentQuizQuestionCirclePageIndicator.visibility = View.GONE

                    fragmentBinding!!.fragmentQuizQuestionViewPager.setOnPageChangeListener(
                        pageChangeListener
                    )
                    fragmentBinding!!.fragmentQuizQuestionPageCountTv.text = "01 / "
                }

                // A single-question quiz shows only the submit button, with its localized label.
                if (quizQuestions!!.size == 1) {
                    fragmentBinding!!.linearPrevBtn.visibility = View.GONE
                    fragmentBinding!!.linearNextBtn.visibility = View.GONE
                    fragmentBinding!!.fragmentQuizSubmitBtn.text =
                        LanguagesKeySet.getInstance().getApp_submit(
                            getResources().getString(R.string.app_submit)
                        )
                    fragmentBinding!!.linearSubmitBtn.visibility = View.VISIBLE
                }

                // The first page never needs a Previous button.
                fragmentBinding!!.linearPrevBtn.visibility = View.GONE
            }
        } catch (e1: Exception) {
            Logger.error(
                TAG,
                e1
            )
        }
    }

    private fun setupViews() {
        setRippleEffects()
        setClickListeners()
    }

    /**
     * Lets the timer loop count again.
     */
    public override fun onResume() {
        super.onResume()

        try {
            isPaused = false
        } catch (e1: Exception) {
            Logger.error(
                TAG,
                e1
            )
        }
    }


    /**
     * Translates the pager's 0-based position into a 1-based page number for the labels, buttons
     * and progress bar.
     */
    private fun setupPageListener() {
        try {
            pageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageSelected(position: Int) {
                    val page = position + 1
                    updatePageUi(page)
                    updateProgress(page)
                }
            }
        } catch (e1: Exception) {
            Logger.error(
                TAG,
                e1
            )
        }
    }

    public override fun onPause() {
        super.onPause()
    }

    /**
     * Used by the back callback, which cannot name the private field directly from its anonymous
     * object.
     */
    fun getThread(): Thread? {
        return timerThread
    }

    fun setThread(thread: Thread?) {
        this.timerThread = thread
    }

    /**
     * lifecycleScope runs on Dispatchers.Main.immediate, so isSubmitting becomes true before
     * launch returns. The coroutine is cancelled when the activity is destroyed.
     */
    private fun submitToServer(answerList: java.util.ArrayList<Question>?, isTimedOut: Boolean): Job {
        return this.lifecycleScope.launch {
            try {
                isSubmitting = true
                try {
                    // The network call runs on the IO dispatcher. sendAnswersOnline also changes
                    // timeTaken and the attempt count there.
                    val responseString =
                        withContext(Dispatchers.IO) { sendAnswersOnline(answerList) }
                    // A success reply counts as bypass, so parseDataFromApi continues either on
                    // success or on a time-out.
                    val isByPass = AppUtils.isSuccessResponse(responseString)
                    withContext(Dispatchers.Main) {
                        parseDataFromApi(responseString, isByPass, isTimedOut)
                        isSubmitting = false
                        // On a failed, untimed submission the user stays on the quiz with a retry
                        // message and can submit again.
                        if (!isByPass && !isTimedOut) {
                            pbQuizSubmit!!.visibility = View.GONE
                            AppUtils.showCrouton(
                                this@OnboardingQuizActivityNewUI,
                                croutonBinding!!.croutonViewGroup,
                                "Please try again!",
                                DialogConstants.CROUTON_STYLE
                            )
                        }
                    }
                } catch (ex: Exception) {
                    // Failures are only logged. The finally block still clears isSubmitting.
                    Logger.error(TAG, ex)
                    withContext(Dispatchers.Main) {
                    }
                }
            } finally {
                isSubmitting = false
            }
        }
    }

    /**
     * Stores an answer on the first scored question with a matching id. Ids of Feedback pages
     * match nothing in questions, so their answers are not kept here.
     */
    fun setAnswerForQuestion(questionID: String, answerID: String, answer: String) {
        Logger.debug(
            TAG,
            "QID: $questionID" + " questionID:" + questionID + " answerID:" + answerID + " answer:" + answer
        )
        try {
            for (i in questions.indices) {
                if (questionID != questions[i].questionID.toString()) {
                    continue
                }
                questions[i].userAnswerValue = answer
                questions[i].userAnswerId = answerID
                break
            }
        } catch (e1: Exception) {
            Logger.error(
                TAG,
                e1
            )
        }
    }

    /**
     * Scrolls with animation. The resulting page change calls onPageSelected, which updates the
     * labels and progress.
     */
    private fun setCurrentPage(position: Int) {
        fragmentBinding!!.fragmentQuizQuestionViewPager.setCurrentItem(position, true)
    }


    /**
     * Builds an AllAttemptData row and inserts it through viewModel. It launches its own
     * coroutine, so it returns before the row is written.
     */
    suspend fun saveAttemptData(
        type: String,
        broadcastId: String,
        questions: String,
        mCourseScore: String,
        mCourseTitle: String,
        mCourseDescription: String,
        mCourseTotal: String,
        mAttemptedTime: String,
        mAttemptStatus : String
    ) {
        try {
            this.lifecycleScope.launch {
                // async on the same scope is awaited right away, so the count is read before the
                // row is built.
                val attemptCountDeferred = async {
                    db.courseDao().getAttemptCount(broadcastId)
                }
                val mAttemptCount = attemptCountDeferred.await()
                val mAttemptData = AllAttemptData()
                mAttemptData.type = type
                mAttemptData.broadcastId = broadcastId.toInt()
                mAttemptData.questions = questions
                mAttemptData.courseScore = mCourseScore
                mAttemptData.courseTitle = mCourseTitle
                mAttemptData.courseDescription = mCourseDescription
                mAttemptData.courseTotal = mCourseTotal
                mAttemptData.attemptedTime = mAttemptedTime
                mAttemptData.attemptStatus = mAttemptStatus
                // The stored number follows the saved count: 0 saved gives 1, and 2 saved gives 3.
                mAttemptData.attemptCount = if (mAttemptCount > 0) mAttemptCount + 1 else 1

                viewModel.insertAttempt(mAttemptData)
            }
        } catch (e1: Exception) {
            Logger.error(TAG, e1)
        }
    }

    /**
     * For training and QuestionBank only, it stamps the score and read flag on the course record
     * and reports attempt, read and time-out actions plus analytics events. It returns the
     * course's attemptCount, or 0 for other categories.
     */
    private fun logAttemptEvents(
        type: Int,
        points: String,
        isTimedOut: Boolean,
        status: String
    ): Int {
        var attemptCount = 0
        try {
            if (category.equals(
                    "training",
                    ignoreCase = true
                ) || category.equals("QuestionBank", ignoreCase = true)
            ) {
                // By now submission has already advanced attemptCount, so the events carry the new
                // count.
                attemptCount = universalObject!!.attemptCount
                universalObject!!.pointsScored = points.toInt()
                universalObject!!.isRead = true

                //Attempted
                BroadcastStatsReporter.markBroadcastRead(
                    universalObject!!.title,
                    broadcastId,
                    moduleId,
                    category,
                    Actions.getInstance().getAttempt(),
                    attemptCount.toString()
                )

                //Read
                if (validReadCall(isReadCall)) {
                    BroadcastStatsReporter.markBroadcastRead(
                        universalObject!!.title,
                        broadcastId,
                        moduleId,
                        category,
                        Actions.getInstance().getRead(),
                        attemptCount.toString()
                    )
                }

                // Time out
                if (isTimedOut) {
                    BroadcastStatsReporter.markBroadcastRead(
                        universalObject!!.title,
                        broadcastId,
                        moduleId,
                        category,
                        Actions.getInstance().getTimeOut(),
                        attemptCount.toString()
                    )
                    if (MixPanel.getInstance() != null) {

                        MixPanel.getInstance().actionPerformed(
                            "Time Out",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            universalObject!!.title + " - Time Out - " + attemptCount,
                            mAttemptLimit.toString(),
                            universalObject!!.title + " - Time Out - " + points + " - " + attemptCount,
                            null,
                            universalObject!!.title,
                            AppUtils.getModuleName(moduleId),
                            null
                        )

                        MixPanel.getInstance()
                            .quizFeedBackAttemptedEvent(
                                AppUtils.getModuleName(moduleId),
                                universalObject!!.title,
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
                        universalObject!!.title + " - " + points + " - " + attemptCount,
                        mAttemptLimit.toString(),
                        universalObject!!.title + " - " + points + " - " + attemptCount,
                        null,
                        universalObject!!.title,
                        AppUtils.getModuleName(moduleId),
                        null
                    )

                    MixPanel.getInstance().quizFeedBackAttemptedEvent(
                        AppUtils.getModuleName(moduleId),
                        universalObject!!.title,
                        "Custom Course Attempted"
                    )
                }
            }
        } catch (e1: Exception) {
            Logger.error(
                TAG,
                e1
            )
        }
        return attemptCount
    }

    /**
     * Type IDs 6 to 11 need both an answer id and a value. Other types need only a value. Keys are
     * the question's index in questions, as a string.
     */
    private fun collectUnansweredQuestions(): HashMap<String, Question> {
        val mCollectedQuestions = HashMap<String, Question>()
        try {
            for (k in questions.indices) {
                val quizQuestion = questions[k]
                val quizQuestionType = quizQuestion.typeID
                val strAnswerId = quizQuestion.userAnswerId
                val strAnswerValue = quizQuestion.userAnswerValue

                when (quizQuestionType) {
                    6, 7, 8, 9, 10, 11 -> {
                        if (TextUtils.isEmpty(strAnswerId) || TextUtils.isEmpty(strAnswerValue)) {
                            mCollectedQuestions[k.toString()] = quizQuestion
                            continue
                        }
                    }

                    else -> {
                        Logger.debug(
                            TAG,
                            "quizQuestion quizQuestion $quizQuestion strAnswerValue:$strAnswerValue i:$k"
                        )
                        if (TextUtils.isEmpty(strAnswerValue)) {
                            mCollectedQuestions[k.toString()] = quizQuestion
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return mCollectedQuestions
    }

    /**
     * Proceeds on a success reply, on bypass or on a time-out. It decides Passed or Fail, logs
     * events, stores the attempt and opens the score screen. Any exception is logged and the
     * screen stays open.
     */
    internal fun parseDataFromApi(
        mResponseFromApi: String?,
        isToByPass: Boolean,
        isTimedOut: Boolean
    ) {
        try {
            if (AppUtils.isSuccessResponse(mResponseFromApi) || isToByPass || isTimedOut) {

                var mCourseTitle = ""
                // Example: 3 points with passing 5 is "Fail"; 5 of 5, or 0 with passing 0, is
                // "Passed".
                if(pointsEarned < passingPoints && (pointsEarned != 0 || passingPoints != 0)){
                    mCourseTitle = "Fail"
                }else{
                    mCourseTitle = "Passed"
                }

                // Kept false while the result is being built and set back to true once the score
                // screen has been started.
                ObservableFlag.setValue(false)

                val attemptCount = logAttemptEvents(0, pointsEarned.toString(), isTimedOut, mCourseTitle)
                val mCourseTotal = pointsEarned.toString() + "/" + totalPoints
                // Truncated percentage: 7 of 9 points gives 77.7, so "77". If totalPoints is 0 the
                // division gives NaN, and toInt() turns that into 0.
                val mCourseScore = ((pointsEarned.toDouble()/totalPoints.toDouble())*100).toInt().toString()
                // Example: 10 questions with 3 wrong gives 7, formatted "07" next to "10".
                val correctQnNumber = questions.size - (incorrectQuestions?.size?:0)
                val mCourseDescription = String.format(Locale.getDefault(), "%02d", correctQnNumber)
                val mQuestionCount = String.format(Locale.getDefault(), "%02d", questions.size)

                // The arguments fill the parameters by position: moduleId goes to type, "07 / 10"
                // to questions, "77%" to mCourseScore, "7/9" to mCourseTitle, "" to
                // mCourseDescription, timeTaken to mCourseTotal, the current millis to
                // mAttemptedTime and Passed/Fail to mAttemptStatus.
                this@OnboardingQuizActivityNewUI.lifecycleScope.launch {
                    saveAttemptData(
                        moduleId!!,
                        broadcastId!!,
                        "$mCourseDescription / $mQuestionCount",
                        "$mCourseScore%",
                        mCourseTotal,
                        "",
                        timeTaken.toString(),
                        Calendar.getInstance().timeInMillis.toString(),
                        mCourseTitle,
                    )
                }

                Logger.debug(TAG,incorrectQuestions.toString())
                Logger.debug(TAG,this.questions.toString())
                Logger.debug(TAG,quizQuestions.toString())


                // The score screen gets the results together with everything needed to retake the
                // quiz: the question lists, the reset list, the feedback list, the limits and the
                // course record.
                val intent = Intent(this, OnboardingCourseScoreNewUIActivity::class.java)
                intent.putExtra("timeTaken", timeTaken.toString())
                intent.putExtra("training", category.equals("training", ignoreCase = true))
                intent.putExtra("QuestionBank", category.equals("QuestionBank", ignoreCase = true))
                intent.putExtra("points", pointsEarned.toString())
                intent.putExtra("totalPoints", totalPoints.toString())
                intent.putExtra("total", questions.size.toString())
                intent.putExtra("totalInCorrect", incorrectQuestions!!.size.toString())
                intent.putExtra("quizInCorrect", incorrectQuestions)
                intent.putExtra("isFromNotification", isFromNotification)
                intent.putExtra("category", category)
                intent.putExtra("moduleId", moduleId)
                intent.putExtra("BroadcastID", broadcastId)
                intent.putParcelableArrayListExtra("course", courseList)
                intent.putParcelableArrayListExtra("QuizList", quizQuestions)
                intent.putExtra("position", position)

                intent.putExtra("universal_object", universalObject)
                intent.putExtra("CustomCourseDetailsData", universalObject)
                intent.putExtra("Question", quizQuestions)
                intent.putExtra("ResetQuestionList", resetQuestions)
                intent.putExtra("Question", quizQuestions)
                intent.putExtra("isFeedbackAttempted", isFeedbackAttempted)
                intent.putExtra("totalInCorrectQuestionsList", incorrectQuestionList)
                intent.putExtra("feedback", feedbackQuestions)

                // These values come from the course record rather than the extras this screen was
                // started with.
                intent.putExtra("TimeLimit", universalObject!!.timeLimit)
                intent.putExtra("PassingPoints", universalObject!!.passingPoints)
                intent.putExtra("isFeedbackAvailable", isFeedbackAvailable)
                Logger.debug(TAG,"mAttemptLimit " +mAttemptLimit )
                Logger.debug(TAG,"isFeedbackAvailable " +isFeedbackAvailable )

                // Flags are added only when they apply. With zero scored questions both sizes are
                // 0, so both flags are set.
                if (questions.size == incorrectQuestions!!.size) {
                    intent.putExtra("ALlQuestionWrong", true)
                    Logger.debug(TAG,"ALlQuestionWrong true" )
                }

                if (questions.size == correctQnNumber) {
                    intent.putExtra("AllQuestionCorrect", true)
                    Logger.debug(TAG,"AllQuestionCorrect true" )
                }

                intent.putExtra("AttemptLimit", universalObject!!.attemptLimit)
                intent.putExtra("AttemptCount", attemptCount)
                Logger.debug(TAG,"AttemptCount $attemptCount" )

                // Starts the score screen first, then finishes this one.
                startActivity(intent)
                ActivityUtils.startTransition(this)
                ObservableFlag.setValue(true)
                finish()
            }
        } catch (e1: Exception) {
            Logger.error(
                TAG,
                e1
            )
        }
    }

    /**
     * Offline path: it records the time taken, advances the attempt count and queues the same
     * request the online path would send. It returns false only when an exception occurs.
     */
    internal fun submitAnswersRequest(answerList: java.util.ArrayList<Question>?): Boolean {
        try {
            timeTaken = mTimerProgress
            // The count is advanced before the request is built, so the queued body carries the
            // new attempt number.
            advanceCourseProgress()

            var methodToSync: JsonObject2? = null
            var apiToSync: String? = null
            if (category.equals("training", ignoreCase = true) || category.equals(
                    "QuestionBank",
                    ignoreCase = true
                )
            ) {
                methodToSync = ApiRequestFactory.buildTrainingQuizRequest(
                    answerList,
                    pointsEarned.toString(),
                    timeTaken.toString(),
                    universalObject!!.attemptCount.toString(),
                    moduleId,
                    endTime - startTime,
                    totalQuestions.toString()
                )
                apiToSync = "https://quiz.example/api/question/answers"
            }

            // The request is stored for later upload under method code 1 rather than sent now.
            AppUtils.queueOfflineRequest(
                apiToSync,
                methodToSync.toString(),
                1
            )
            return true
        } catch (e1: Exception) {
            Logger.error(
                TAG,
                e1
            )
        }
        return false
    }

    /**
     * Online path, run on the IO dispatcher by submitToServer. It returns the raw reply, or a
     * locally built error body when the earned points exceed the total.
     */
    private fun sendAnswersOnline(answerList: java.util.ArrayList<Question>?): String? {
        var response: String? = null
        // The count before this attempt is saved so it can be restored if the request does not
        // succeed.
        val previousCount = universalObject?.attemptCount

        try {
            timeTaken = mTimerProgress
            if (pointsEarned > totalPoints) {
                return ApiRequestFactory.buildErrorResponse("Please try again!")
                    .toString()
            }
            // Example: count 2 with limit 3 sends attempt "3". A failed reply restores the count
            // to 2 below.
            advanceCourseProgress()

            response = HttpClient2.request(
                1,
                "https://quiz.example/api/question/answers",
                ApiRequestFactory.buildTrainingQuizRequest(
                    answerList,
                    pointsEarned.toString(),
                    timeTaken.toString(),
                    universalObject!!.attemptCount.toString(),
                    moduleId,
                    endTime - startTime,
                    totalQuestions.toString()
                ),
                TAG,
                null,
                null
            )
        } catch (e1: Exception) {
            Logger.error(
                TAG,
                e1
            )
        }

        // A thrown exception leaves response null, which also counts as not successful.
        if (previousCount != null && !AppUtils.isSuccessResponse(response)) {
            universalObject!!.attemptCount = previousCount
        }
        return response
    }

    /**
     * Recomputes everything from scratch: points earned, total points and both incorrect lists.
     * For each question in questions it builds a QuizScorePagerInfo and adds it to the incorrect
     * lists when its question number has been set.
     */
    private fun computeScore() {
        var quizQuestionList = questions
        try {
            pointsEarned = 0
            totalPoints = 0
            incorrectQuestions = ArrayList()
            incorrectQuestionList = ArrayList<Question>()

            for (pos in quizQuestionList.indices) {
                val question: Question = quizQuestionList[pos]

                val correctAnswer: String
                val correctAnswerPosition: String
                val correctAnswerList = question.answers
                val screenData = QuizScorePagerInfo()
                screenData.setmQuestionTitle(question.title)
                val answerList = toAnswersQuestions(correctAnswerList)
                // Correct titles and their indexes are joined with "#" for display on the score
                // screen.
                correctAnswer = joinCorrectAnswerTitles(answerList)
                correctAnswerPosition = joinAnswerIndexes(answerList)
                screenData.setmCorrectAnswer(correctAnswer)
                screenData.setmCorrectAnswerPosition(correctAnswerPosition)

                val strAnswerId = question.userAnswerId ?: ""
                val strAnswerValue = question.userAnswerValue ?: ""

                val qnPoints = question.points
                val type = question.typeID.toString()
                val qid = question.questionID.toString()
                val answersList = question.answers!!
                // Every scored question adds to the total, whether it was answered or not.
                totalPoints += qnPoints
                // A question counts as answered only with a non-empty answer id and at least one
                // stored answer.
                if (!TextUtils.isEmpty(strAnswerId) && answersList.isNotEmpty()) {
                    var correctAnswer = joinAnswerTitles(answerList)
                    // Type 6 earns the points when the chosen value equals the title of an answer
                    // flagged correct; otherwise it is marked wrong.
                    if (type == "6") {
                        for (answer in answersList) {
                            if (answer.isCorrect == 1) {
                                if (strAnswerValue == answer.title) {
                                    pointsEarned += qnPoints
                                } else {
                                    screenData.setmQuestionNo((pos + 1).toString())
                                    screenData.setmQuestionId(qid)
                                }
                            }
                        }
                    } else if (type == "7") {
                        // Type 7 compares the comma-joined selection with the "#"-joined correct
                        // titles. Example: correct "A#B" has length 3, and a choice of "A,B" has
                        // length 3 and both parts are contained, so it scores. A choice of "A"
                        // alone has length 1 and is marked wrong.
                        if (correctAnswer.length == strAnswerValue.length) {
                            var selectedAnswers = arrayOf<String?>(strAnswerValue)
                            if (strAnswerValue.contains(",")) {
                                selectedAnswers =
                                    strAnswerValue.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                            }

                            // Every selected part must appear inside the joined correct titles, or
                            // the answer is wrong.
                            val answerMatches = HashMap<String, Boolean>()
                            for (key in selectedAnswers.indices) {
                                answerMatches[selectedAnswers[key]!!] =
                                    correctAnswer.contains(selectedAnswers[key].toString())
                            }

                            if (answerMatches.containsValue(false)) {
                                screenData.setmQuestionNo((pos + 1).toString())
                                screenData.setmQuestionId(qid)
                            } else {
                                pointsEarned += qnPoints
                            }
                        } else {
                            screenData.setmQuestionNo((pos + 1).toString())
                            screenData.setmQuestionId(qid)
                        }
                    } else {
                        // Answered questions of other types earn their points without checking the
                        // value.
                        pointsEarned += qnPoints
                    }
                } else if (type.equals(
                        "1",
                        ignoreCase = true
                    ) || type.equals(
                        "2",
                        ignoreCase = true
                    ) || type.equals(
                        "3",
                        ignoreCase = true
                    ) || type.equals(
                        "4",
                        ignoreCase = true
                    ) || type.equals(
                        "5",
                        ignoreCase = true
                    ) || type.equals(
                        "14",
                        ignoreCase = true
                    ) || type.equals(
                        "15",
                        ignoreCase = true
                    )
                ) {
                    // Unanswered questions of types 1 to 5, 14 and 15 still earn their points. Any
                    // other unanswered type is marked wrong.
                    pointsEarned += qnPoints
                } else {
                    screenData.setmQuestionNo((pos + 1).toString())
                    screenData.setmQuestionId(qid)
                }
                // The question number is set only on the wrong paths, so it decides membership in
                // both incorrect lists.
                if (!TextUtils.isEmpty(screenData.getmQuestionNo())) {
                    incorrectQuestions!!.add(screenData)
                    incorrectQuestionList.add(question)
                }
            }
        } catch (e1: Exception) {
            Logger.error(
                TAG,
                e1
            )
        }
    }

    /**
     * Refreshes the question label, the page text and the button visibility for a 1-based page.
     * The Previous button is hidden on page 1, and Submit replaces Next on the last page.
     */
    private fun updatePageUi(page: Int) {
        try {
            fragmentBinding!!.fragmentQuizQuestionNumberTextTv.text = LanguagesKeySet.getInstance().getApp_question(getResources().getString(R.string.app_question)) + " " + page

            if (!useCircleIndicator) {
                // updateProgress runs right after this in onPageSelected and overwrites the text
                // with the zero-padded form, so page 3 ends up as "03 /".
                fragmentBinding!!.fragmentQuizQuestionPageCountTv.text = "$page / "
            }

            //prev button
            if (page == 1) {
                fragmentBinding!!.linearPrevBtn.visibility = View.GONE
            } else {
                fragmentBinding!!.linearPrevBtn.visibility = View.VISIBLE
            }

            // submit button
            if (page == quizQuestions!!.size) {


                fragmentBinding!!.linearNextBtn.visibility = View.GONE
                fragmentBinding!!.linearSubmitBtn.visibility = View.VISIBLE
            } else {
                fragmentBinding!!.linearSubmitBtn.visibility = View.GONE
                fragmentBinding!!.linearNextBtn.visibility = View.VISIBLE
            }

            // A single-page quiz hides both navigation buttons whatever page was selected.
            if (quizQuestions!!.size == 1) {
                fragmentBinding!!.linearPrevBtn.visibility = View.GONE
                fragmentBinding!!.linearNextBtn.visibility = View.GONE
            }

            ActivityUtils.refreshView(fragmentBinding!!.fragmentQuizQuestionViewPager)
        } catch (e1: Exception) {
            Logger.error(
                TAG,
                e1
            )
        }
    }

    /**
     * Example: page 2 of 8 gives 2 / 8 * 100 = 25 on the question bar. The page text is
     * zero-padded below 10.
     */
    private fun updateProgress(page: Int) {
        val mCurrentQuestion = page.toFloat()
        val mTotalQuestions = quizQuestions!!.size.toFloat()
        val mQuestionProgressPercentage = (mCurrentQuestion / mTotalQuestions * 100).toInt()

        questionProgressBar!!.setProgress(mQuestionProgressPercentage, true)

        val text: String = if (page < 10) {
            "0$page /"
        } else {
            "$page /"
        }

        fragmentBinding!!.fragmentQuizQuestionPageCountTv.text = text
    }

    /**
     * Produces the same string as joinCorrectAnswerTitles: the titles of correct answers only.
     */
    private fun joinAnswerTitles(list: java.util.ArrayList<AnswersQuestion>): String {
        return joinCorrectAnswers(list) { it.title }
    }

    private fun joinAnswerIndexes(list: java.util.ArrayList<AnswersQuestion>): String {
        // indexOf returns the first equal element, so equal answers report the same index.
        // Example: correct answers at positions 0 and 2 give "0#2".
        return joinCorrectAnswers(list) { list.indexOf(it).toString() }
    }

    private fun joinCorrectAnswerTitles(list: java.util.ArrayList<AnswersQuestion>): String {
        return joinCorrectAnswers(list) { it.title }
    }

    /**
     * Joins the mapped values of correct answers with "#". Example: A (correct), B, C (correct)
     * builds "#A#C", and the leading "#" is dropped to give "A#C". With no correct answers it
     * returns "#".
     */
    private fun joinCorrectAnswers(
        list: java.util.ArrayList<AnswersQuestion>,
        mapper: (AnswersQuestion) -> String
    ): String {
        var result = ""
        for (answer in list) {
            if (answer.isCorrect) {
                result = result + "#" + mapper(answer)
            }
        }
        return if (TextUtils.isEmpty(result)) {
            "#"
        } else {
            result.substring(1)
        }
    }

    /**
     * Converts the stored answers into AnswersQuestion items, carrying the correct flag as text
     * and the title. An answer that throws is skipped, and a null source gives an empty list.
     */
    private fun toAnswersQuestions(source: List<Answer>?): java.util.ArrayList<AnswersQuestion> {
        val list = java.util.ArrayList<AnswersQuestion>()
        source?.let {
            for (answer in it) {
                try {
                    val answerList = AnswersQuestion()
                    answerList.setIsCorrect(answer.isCorrect.toString())
                    answerList.setTitle(answer.title)
                    list.add(answerList)
                } catch (e1: Exception) {
                    Logger.error(
                        TAG,
                        e1
                    )
                }
            }
        }
        return list
    }

    /**
     * Handles only the home item: it closes the screen, reopens the course detail screen for
     * notification launches, and stops the timer thread. Other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                ActivityUtils.finishTransition(this)
                try {
                    if (!isFromNotification) {
                        ActivityUtils.finishTransition(this)
                    } else {
                        val intent = AppUtils.getCourseDetailIntent(
                            this,
                            category,
                            moduleId,
                            "",
                            "",
                            universalObject!!.broadcastID.toString(),
                            false,
                            isFromNotification
                        )
                        startActivity(intent)
                    }
                    timerThread!!.interrupt()
                    timerThread = null
                    finish()
                    ActivityUtils.finishTransition(this)
                } catch (e1: Exception) {
                    Logger.error(
                        TAG,
                        e1
                    )
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Applies the app font to the numeric page-count text.
     */
    fun setupPageCountText(){
        AppUtils.applyFont(fragmentBinding!!.fragmentQuizQuestionPageCountTv)
    }

    /** SubmitOnlineAnswersCoroutine's entry: the online submission of the given answers, the server's reply. */
    @Suppress("UNCHECKED_CAST")
    fun submitOnlineAnswers(answers: ArrayList<*>): String? =
        sendAnswersOnline(answers as java.util.ArrayList<Question>)

    companion object {
        // Tag used for every Logger call in this class.
        val TAG: String = OnboardingQuizActivityNewUI::class.java.simpleName
    }
}
