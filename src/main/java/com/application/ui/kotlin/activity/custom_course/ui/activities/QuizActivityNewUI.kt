/*
 * Runs a quiz screen: it reads the questions and quiz settings from the launching Intent, pages
 * the questions in a ViewPager under a countdown, and on submit scores the answers, sends the
 * result or queues it offline, records the attempt and opens CourseScoreNewUIActivity with the
 * outcome. Answers come in through updateAnswer and are kept on the Question objects in questions,
 * the list that the unanswered check, computeScore and the request builders all read. submitQuiz
 * sets the order: unanswered check, computeScore, updateCourseProgress, then submitAnswers or
 * postAnswers, and last parseDataFromApi, which calls recordAttempt and saveAttempt.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities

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
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.GlobalScope
import unnamed.AppDatabaseProvider
import unnamed.AppUtils
import unnamed.ActivityUtils
import unnamed.HttpClient2
import unnamed.ApiRequestFactory
import androidx.activity.OnBackPressedCallback
import unnamed.CourseListRepository
import unnamed.BroadcastStatsReporter
import unnamed.CourseDetailRepository2
import unnamed.CourseDetailsViewModelFactory
import unnamed.CourseListViewModel
import unnamed.CourseListViewModelFactory
import unnamed.DialogConstants
import unnamed.EdgeToEdgeHelper
import unnamed.JsonObject2
import androidx.lifecycle.lifecycleScope
import unnamed.Logger
import unnamed.NotificationApp
import unnamed.ObservableFlag
import unnamed.ZoomOutPageTransformer
import unnamed.FeedbackPagerAdapter2
import unnamed.QuizViewModel

class QuizActivityNewUI : BaseActivity() {
    private var handler: Handler? = null
    /**
     * Holds only the questions whose type is not Feedback, taken from the Question extra.
     * updateAnswer writes the user's answers into these objects, and scoring, the unanswered
     * check, page numbering and progress all count this list, not the full pager list.
     */
    internal var questions = ArrayList<Question>()
    private var isTimerThreadRunning: Boolean = false
    /**
     * computeScore rebuilds this from zero on each run, so it is only meaningful after
     * computeScore has run for the current submit.
     */
    private var score: Int = 0
    /**
     * Seconds elapsed, counted up once a second by the timer thread. postAnswers and
     * buildSubmitResponse copy it into timeTaken, so the time sent is whole seconds since the
     * timer started.
     */
    private var mTimerProgress = 0
    /**
     * Time limit in seconds from the TimeLimit extra. Zero (also the default when the extra is
     * missing) turns off the countdown, the timer text and the timer thread's loop.
     */
    private var mTimerProgressMax = 0
    var timerThread: Thread? = null
    /**
     * Stays null until computeScore builds it. parseDataFromApi dereferences it with !!, so it
     * relies on computeScore having run first.
     */
    private var wrongAnswers: ArrayList<QuizScorePagerInfo?>? = null
    /**
     * Set when the full question list has fewer than 7 pages. The circle indicator then takes the
     * page listener; otherwise the text counter is shown instead.
     */
    private var useCirclePageIndicator = false
    private var quizId: String? = null
    private var category: String? = null
    private var description: String? = null
    private var mIsRead = false
    private var quizType: String? = null
    private var totalPoints = 0
    private var totalQuestions = 0
    private var passingPoints = 0
    private var mIntent: Intent? = null
    private var Source = ""
    /**
     * Marks a submit in progress. submitQuiz shows a please-wait message instead of submitting
     * again while it is true. submitAnswers sets it and clears it in its finally block, and the
     * offline path sets and clears it around the queued request.
     */
    internal var submittingFeedback = false
    private var mAttemptLimit: Int = 0
    /**
     * Together with lastSubmitTime this throttles submitQuiz so that calls less than 2000 ms apart
     * are dropped.
     */
    private var currentClickTime: Long = 0
    private var lastSubmitTime: Long = 0
    /**
     * Makes updateCourseProgress run at most once per screen instance, so repeated submit taps
     * don't raise the attempt count again.
     */
    private var attemptCounted = false
    private var isFromNotification = false
    /**
     * Assigned only when the Intent carries universal_object. Reading it before then throws, and
     * the try blocks around its users log that.
     */
    private lateinit var universalObject: CourseDetailData
    private var moduleId: String? = null
    /**
     * Read only for the training category and passed on unchanged to the score screen as the
     * course extra.
     */
    private var QuizListFromNotification: ArrayList<Parcelable>? = null
    private var position: Int = -1
    private var trainingCourseId: String? = null
    /**
     * startTimestamp is taken in onCreate and endTimestamp at each submit. Their difference in
     * milliseconds goes into the request as the attempt duration.
     */
    private var startTimestamp: Long = 0
    private var endTimestamp: Long = 0
    /**
     * The timer thread checks this flag before and after each second. onDestroy sets it, and
     * onResume clears it again.
     */
    private var isActivityDestroyed = false
    private lateinit var listViewModel: CourseListViewModel
    private lateinit var viewModel: QuizViewModel
    /**
     * The full question list from the intent, Feedback types included. It feeds the pager adapter
     * and the page total, so the pager can have more pages than questions has entries.
     */
    private var mQuizQuestionList: ArrayList<Question>? = ArrayList<Question>()
    /**
     * Read from the same Question extra as mQuizQuestionList. submitAnswers sends this list
     * instead of questions when the quiz timed out.
     */
    private var ResetQuestionList: ArrayList<Question>? = ArrayList<Question>()
    private var FeedbackQuestionList: ArrayList<Question>? = ArrayList<Question>()
    private lateinit var mToolBarTitleTv: AppCompatTextView
    private lateinit var pbQuizSubmit: ProgressBar
    /**
     * Rebuilt by computeScore with the Question objects that scored nothing, and passed to the
     * score screen.
     */
    private var totalInCorrectQuestionsList = ArrayList<Question>()
    private var isFeedbackAvailable = false
    private lateinit var pageChangeListener: ViewPager.OnPageChangeListener
    private lateinit var fragmentAdapter: FeedbackPagerAdapter2
    private var progressBar2: LinearProgressIndicator? = null
    private lateinit var croutonBinding: IncludeCroutonHandleBinding
    /**
     * Drives the time-remaining bar and text on the main thread. It runs separately from
     * timerThread, which decides when time is up, and onDestroy cancels it.
     */
    private var progressTimer: CountDownTimer? = null
    private val appDatabase: AppDatabase by lazy {
        AppDatabaseProvider.getInstance(application).getDatabase()
    }

    private val connectivityManager: ConnectivityManager by lazy {
        getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * The lazy block reads the lateinit service, so the first access must come after
     * buildViewModel has assigned it. The view-model factory and saveAttempt both reach this
     * repository.
     */
    private val courseDetailRepository: CourseDetailRepository2 by lazy {
        CourseDetailRepository2(
            service,
            appDatabase.getContentDao(),
            connectivityManager
        )
    }

    private val courseDetailsViewModelFactory: CourseDetailsViewModelFactory by lazy {
        CourseDetailsViewModelFactory(courseDetailRepository)
    }

    private val listRepository: CourseListRepository by lazy {
        CourseListRepository(
            service,
            appDatabase.getContentDao(),
            connectivityManager
        )
    }

    private val listViewModelFactory: CourseListViewModelFactory by lazy {
        CourseListViewModelFactory(listRepository)
    }
    private lateinit var binding: ActivityQuizNewUiBinding
    private lateinit var fragmentBinding: FragmentQuizNewBinding
    /**
     * Assigned in buildViewModel before either view-model factory is touched, because their lazy
     * repositories read it.
     */
    private lateinit var service: ApiInterface



    /**
     * The order of steps matters. The binding must exist before the toolbar and view setup,
     * getIntentData must fill the fields before initQuizOrExit checks them, and initViews must
     * find the progress bars before the timer and pager use them with !!. The view models are
     * built last, so code that runs before buildViewModel cannot use viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityQuizNewUiBinding.inflate(layoutInflater)
        fragmentBinding=binding.fragmentQuizNew
        croutonBinding = binding.croutonCourseRevamp
        setContentView(binding.root)
        // Interrupts the timer thread on Back, so its sleep ends and the loop breaks before it can
        // trigger the time-up submit after the screen has been left.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        timerThread?.interrupt()
                        timerThread = null
                    } catch (e: Exception) {
                        Logger.error(tag, e)
                    }
                    finish()
                    ActivityUtils.applyExitAnimation(this@QuizActivityNewUI)
                }
            },
        )
        setSecurity()
        getIntentData()
        setupToolbarTitle()
        initViews()
        setupListeners()
        initQuizOrExit()
        NotificationApp.getInstance().cancelDefaultNotification()
        startTimestamp = Calendar.getInstance().timeInMillis
        buildViewModel()
        EdgeToEdgeHelper.applyInsets(window, binding.root)
    }
    /**
     * Fills the quiz fields from the Intent. The question lists, time limit and passing points are
     * read only when a moduleId extra is present. Any exception here logs, finishes the screen and
     * plays the exit animation, but onCreate still goes on with its later steps.
     */
    private fun getIntentData() {
        mIntent = getIntent()
        if (mIntent != null) {
            try {
                if (mIntent!!.hasExtra("id")) {
                    quizId = mIntent!!.getStringExtra("id")
                }
                if (mIntent!!.hasExtra("category")) {
                    // The empty-string prefix turns a null extra into the text null, so category
                    // is never left null once the extra key exists.
                    category = "" + mIntent!!.getStringExtra("category")
                }
                if (mIntent!!.hasExtra("moduleId")) {
                    moduleId = mIntent!!.getStringExtra("moduleId")
                }
                if (mIntent!!.hasExtra("Source")) {
                    Source = mIntent!!.getStringExtra("Source") ?: ""
                }
                if (mIntent!!.hasExtra("moduleId")) {
                    // From Android 13 the typed overloads of getParcelable… are used; older
                    // versions fall back to the untyped calls.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        mQuizQuestionList = mIntent!!.getParcelableArrayListExtra("Question", Question::class.java)
                        ResetQuestionList = mIntent!!.getParcelableArrayListExtra("Question", Question::class.java)
                        FeedbackQuestionList = mIntent!!.getParcelableArrayListExtra("feedback", Question::class.java)
                    } else {
                        mQuizQuestionList = mIntent!!.getParcelableArrayListExtra<Question>("Question")
                        ResetQuestionList = mIntent!!.getParcelableArrayListExtra<Question>("Question")
                        FeedbackQuestionList = mIntent!!.getParcelableArrayListExtra<Question>("feedback")
                    }
                    Logger.debug(tag, mQuizQuestionList.toString())
                    // Drops Feedback questions, compared case-insensitively. Example: five
                    // questions with one of type Feedback leave four in questions and
                    // totalQuestions, while the pager still shows five pages. A missing Question
                    // extra makes the !! throw, and the outer catch finishes the screen.
                    for (questions in mQuizQuestionList!!) {
                        if (!questions.questionType.equals("Feedback", true))
                            this.questions.add(questions)
                    }
                    totalQuestions = questions.size
                    try {
                        // TimeLimit is in seconds; setTimerThread multiplies it by 1000 for the
                        // countdown.
                        mTimerProgressMax = mIntent!!.getIntExtra("TimeLimit", 0)
                    } catch (ex: Exception) {
                        Logger.error(tag, ex)
                    }
                    passingPoints = mIntent!!.getIntExtra("PassingPoints", 0)
                }
                isFromNotification = mIntent!!.getBooleanExtra("isFromNotification", false)
                isFeedbackAvailable = mIntent!!.getBooleanExtra("isFeedbackAvailable", false)
                if (mIntent!!.hasExtra("universal_object")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        universalObject = mIntent!!.getParcelableExtra("universal_object", CourseDetailData::class.java)!!
                    } else {
                        universalObject = mIntent!!.getParcelableExtra<CourseDetailData>("universal_object")!!
                    }
                }
            } catch (ex: Exception) {
                // Reached for any failure while reading extras, including a null universal_object,
                // whose !! throws.
                Logger.error(tag, ex)
                finish()
                ActivityUtils.applyExitAnimation(this)
            }
        }
    }
    /**
     * service must be assigned first, because the factories' lazy repositories read it the moment
     * the factories are built.
     */
    private fun buildViewModel() {
        service = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface::class.java)
        viewModel = ViewModelProvider(this, courseDetailsViewModelFactory).get(QuizViewModel::class.java)
        listViewModel = ViewModelProvider(this, listViewModelFactory).get(CourseListViewModel::class.java)
    }

    /**
     * The title comes from the localized key set, with the string resource as the fallback text.
     * Failures are only logged.
     */
    private fun setupToolbarTitle() {
        try {
            mToolBarTitleTv = findViewById(R.id.toolbar_title_tv)

            val tempText =
                LanguagesKeySet.getInstance()
                    .getApp_quiz(ApplicationLoader.getInstance().resources.getString(R.string.quiz))
            mToolBarTitleTv.text = tempText
            AppUtils.styleTextView(mToolBarTitleTv)
        } catch (ex: Exception) {
            Logger.error(tag, ex)
        }
    }

    /**
     * Also looks up progressBar2 and linearProgressIndicator, which startTimer, setTimerThread and
     * updateProgress dereference with !!. That is why initViews must run before initQuizOrExit.
     */
    private fun initViews() {
        fragmentBinding.fragmentQuizQuestionNumberTextTv.text =

            LanguagesKeySet.getInstance()
                .getApp_question(resources.getString(R.string.question)) + " 1"

        val pageIndicatorTv = findViewById<AppCompatTextView>(R.id.fragment_quiz_question_page_count_tv)
        AppUtils.styleTextView(pageIndicatorTv)

        progressBar2 = findViewById(R.id.progress_bar2)
        linearProgressIndicator = findViewById(R.id.linear_progress_indicator)
        pbQuizSubmit = findViewById(R.id.submit_progress_bar)
    }

    override fun onDestroy() {
        AppUtils.cleanUp()
        super.onDestroy()
        // Setting the flag stops the timer thread at its next check, within about a second. The
        // countdown is cancelled so its ticks stop touching the destroyed views.
        isActivityDestroyed=true
        progressTimer?.cancel()
    }

    /**
     * Handles the toolbar home item. Outside the notification flow it finishes with the exit
     * animation. When the quiz came from a notification it also starts the redirect intent built
     * from category, moduleId and the tag id of universalObject. It then interrupts and clears the
     * timer thread.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                ActivityUtils.applyExitAnimation(this)
                // finish has already run above, so the branches only add an animation or the
                // redirect on top of it.
                if (!isFromNotification) {
                    try {
                        ActivityUtils.applyExitAnimation(this)
                    } catch (ex: Exception) {
                        Logger.error(tag, ex)
                        return true
                    }
                } else {
                    try {
                        val tempTagId = universalObject.tagID.toString()
                        startActivity(
                            AppUtils.getRedirectIntent(
                                this@QuizActivityNewUI,
                                category,
                                moduleId,
                                "",
                                "",
                                tempTagId,
                                false,
                                isFromNotification,
                            ),
                        )
                    } catch (ex: Exception) {
                        Logger.error(tag, ex)
                        return true
                    }
                }
                // If timerThread is null the !! throws and the catch only logs it. The screen is
                // still closing because finish ran earlier.
                try {
                    timerThread!!.interrupt()
                    timerThread = null
                    finish()
                    ActivityUtils.applyExitAnimation(this)
                } catch (ex: Exception) {
                    Logger.error(tag, ex)
                }

                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Clears the destroyed flag each time the screen comes to the front.
     */
    override fun onResume() {
        super.onResume()

        try {
            isActivityDestroyed=false
        } catch (ex: Exception) {
            Logger.error(tag, ex)
        }
    }

    /**
     * Without a quiz id or a category the screen closes at once, so neither the pager nor the
     * timer is set up.
     */
    private fun initQuizOrExit() {
        if (TextUtils.isEmpty(quizId) || TextUtils.isEmpty(category)) {
            finish()
            ActivityUtils.applyExitAnimation(this)
        } else {
            // For the training category the quiz type is fixed to quiz, and the course list and
            // position are read so they can be handed on to the score screen.
            if (category.equals("training", true)) {
                quizType = "quiz"
                QuizListFromNotification = mIntent!!.getParcelableArrayListExtra<Parcelable>("course")
                position = mIntent!!.getIntExtra("position", -1)
            }
            setupDescriptionAndTimer()
        }
    }

    /**
     * Builds the pager, then starts the countdown only when a time limit is set, otherwise hiding
     * the time-remaining view.
     */
    private fun setupDescriptionAndTimer() {
        try {
            if (!TextUtils.isEmpty(description)) {
                val spanned = description!!
                fragmentBinding.fragmentQuizDescriptionTv.text = spanned
            }
            setupViewPager()
            if (mTimerProgressMax != 0) {
                fragmentBinding.timeRemaining.visibility = View.VISIBLE
                startTimer()
            } else {
                fragmentBinding.timeRemaining.visibility = View.GONE
            }
            invalidateOptionsMenu()
        } catch (ex: Exception) {
            Logger.error(tag, ex)
        }
    }

    private fun setupRipples() {
        try {
            setMaterialRippleOnView(fragmentBinding.fragmentQuizNextBtn)
            setMaterialRippleOnView(fragmentBinding.fragmentQuizPreviousBtn)
            setMaterialRippleOnView(fragmentBinding.fragmentQuizQuestionNumberTextTv)
        } catch (ex: Exception) {
            Logger.error(tag, ex)
        }
    }

    private fun setupClickListeners() {
        try {
            // Next and Previous step the pager by one page from its current item. At either end
            // the ViewPager clamps the index, so no bounds check is needed here.
            fragmentBinding.fragmentQuizNextBtn.setOnClickListener {
                setCurrentQuestion(fragmentBinding.fragmentQuizQuestionViewPager.currentItem + 1)
            }

            fragmentBinding.fragmentQuizSubmitBtn.text =
                (
                    LanguagesKeySet.getInstance().getApp_submit(
                        resources.getString(R.string.submit),
                    )
                )

            // Submit always goes through submitQuiz with isTimedOut false, so the
            // unanswered-question check applies. A thrown exception clears submittingFeedback so a
            // later tap can try again.
            fragmentBinding.fragmentQuizSubmitBtn.setOnClickListener {
                try {
                    submitQuiz(false)
                } catch (ex: Exception) {
                    submittingFeedback = false

                    Logger.error(tag, ex)
                }
            }

            fragmentBinding.fragmentQuizPreviousBtn.setOnClickListener {
                setCurrentQuestion(fragmentBinding.fragmentQuizQuestionViewPager.currentItem - 1)
            }

            // Routes through the back dispatcher, so the callback registered in onCreate
            // interrupts the timer before finishing.
            binding.toolbarBackIv.setOnClickListener {
                onBackPressed()
            }
        } catch (ex: Exception) {
            Logger.error(tag, ex)
        }
    }

    /**
     * Marks the module read in the view model, which needs moduleId and quizId to parse as Int; a
     * parse failure or a null is caught and logged. The broadcast read and attempt events are sent
     * only when trainingCourseId is set.
     */
    private fun logReadAndAttempt() {
        try {
            viewModel.updateReadStatus(moduleId!!.toInt(), quizId!!.toInt(), true)

            if (trainingCourseId != null) {
                BroadcastStatsReporter.markBroadcastRead(
                    universalObject.title, trainingCourseId, moduleId,
                    "customcourse", Actions.getInstance().read, "",
                )
                BroadcastStatsReporter.markBroadcastRead(
                    universalObject.title, trainingCourseId, moduleId,
                    "customcourse", Actions.getInstance().attempt, "",
                )
            }
        } catch (ex: Exception) {
            Logger.error(tag, ex)
        }
    }

    /**
     * The bar max is 100 because the countdown reports remaining time as a percentage.
     */
    private fun startTimer() {
        try {
            this.handler = Handler()
            // Throws if initViews did not find progress_bar2, and then the whole timer setup is
            // skipped and the error is logged.
            progressBar2!!.setMax(100)
            Logger.debug(tag, "mTimerProgress: $mTimerProgress")
            Logger.debug(tag, "mTimerProgressMax: $mTimerProgressMax")
            setTimerThread()
        } catch (ex: Exception) {
            Logger.error(tag, ex)
        }
    }

    /**
     * Builds the pager only when the full question list is non-empty. An empty or missing list
     * leaves the pager without an adapter and the page listener unset.
     */
    private fun setupViewPager() {
        try {
            if (mQuizQuestionList != null && mQuizQuestionList!!.size > 0) {
                if (mQuizQuestionList!!.size < 7) {
                    this.useCirclePageIndicator = true
                }
                fragmentAdapter =
                    FeedbackPagerAdapter2(
                        this.supportFragmentManager,
                        category!!,
                        quizType ?: "",
                        this.mQuizQuestionList!!,
                    )
                // Pads the total to two digits: 5 questions show 05, while 12 show 12.
                if (this.mQuizQuestionList!!.size < 10) {
                    this.fragmentBinding.fragmentQuizQuestionTotalPageCountTv.text = 0.toString() + "" + mQuizQuestionList!!.size.toString()
                } else {
                    this.fragmentBinding.fragmentQuizQuestionTotalPageCountTv.text = mQuizQuestionList!!.size.toString()
                }
                // Sets the first page's progress by hand, because ViewPager does not call
                // onPageSelected for the page it starts on.
                updateProgress(1)
                setupPageListener()
                this.fragmentBinding.fragmentQuizQuestionViewPager.setPageTransformer(false, ZoomOutPageTransformer())
                this.fragmentBinding.fragmentQuizQuestionViewPager.adapter = fragmentAdapter
                this.fragmentBinding.fragmentQuizQuestionViewPager.offscreenPageLimit = 3
                // Only one of the two gets the page listener: the circle indicator when there are
                // fewer than 7 pages, otherwise the pager itself with the text counter visible.
                if (this.useCirclePageIndicator) {
                    this.fragmentBinding.fragmentQuizQuestionCirclePageIndicator.setViewPager(
                        this.fragmentBinding.fragmentQuizQuestionViewPager,
                    )
                    this.fragmentBinding.fragmentQuizQuestionCirclePageIndicator.setOnPageChangeListener(
                        pageChangeListener,
                    )
                } else {
                    this.fragmentBinding.fragmentQuizQuestionPageCountTv.visibility = View.VISIBLE
                    this.fragmentBinding.fragmentQuizQuestionCirclePageIndicator.visibility = View.GONE
                    this.fragmentBinding.fragmentQuizQuestionViewPager.setOnPageChangeListener(
                        pageChangeListener,
                    )
                    this.fragmentBinding.fragmentQuizQuestionPageCountTv.text = "01 / "
                }
                // A single question has nowhere to navigate, so both nav buttons are hidden and
                // Submit is shown at once.
                if (mQuizQuestionList!!.size == 1) {
                    fragmentBinding.linearPrevBtn.visibility = View.GONE
                    fragmentBinding.linearNextBtn.visibility = View.GONE
                    fragmentBinding.fragmentQuizSubmitBtn.text = (
                        LanguagesKeySet.getInstance().getApp_submit(
                            resources.getString(R.string.submit),
                        )
                    )
                    fragmentBinding.linearSubmitBtn.visibility = View.VISIBLE
                }
                // Previous is hidden because the pager opens on the first page.
                fragmentBinding.linearPrevBtn.visibility = View.GONE
                return
            }
        } catch (ex: Exception) {
            Logger.error(tag, ex)
            return
        }
    }

    private fun setupListeners() {
        setupRipples()
        setupClickListeners()
    }

    /**
     * Builds the listener that setupViewPager attaches. Only page selection is acted on.
     */
    private fun setupPageListener() {
        try {
            pageChangeListener =
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {}

                    // ViewPager positions are zero-based, while the page text and progress are
                    // one-based, hence the +1.
                    override fun onPageSelected(position: Int) {
                        updateQuestionPage(position + 1)
                        updateProgress(position + 1)
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                }
        } catch (ex: Exception) {
            Logger.error(tag, ex)
        }
    }

    /**
     * Called on the main thread when the timer thread reaches the limit. It submits with
     * isTimedOut true, which skips the unanswered check, then shows a dialog that cannot be
     * cancelled and whose OK button closes this screen.
     */
    private fun showTimeUpDialog() {
        try {
            // Failures here are logged but do not stop the dialog, so the user is still told that
            // time is up.
            submitQuiz(true)
        } catch (e: Exception) {
            Logger.error(tag, e)
        }
        try {
            MaterialDialog.Builder(this)
                .content(
                    LanguagesKeySet.getInstance().getApp_course_time_limit_for_quiz_is_up(
                        resources.getString(R.string.course_time_limit_for_quiz_is_up),
                    ),
                )
                .contentColor(
                    AppUtils.getPrimaryColor(),
                ).positiveText(
                    resources.getString(R.string.ok),
                ).positiveColor(
                    AppUtils.getPrimaryColor(),
                ).cancelable(false)
                .callback(
                    object : MaterialDialog.MaterialDialogCallback() {
                        override fun onPositive(dialog: MaterialDialog) {
                            dialog.dismiss()
                            finish()
                            ActivityUtils.applyExitAnimation(this@QuizActivityNewUI)
                        }
                    },
                ).show()
        } catch (ex: Exception) {
            Logger.error(tag, ex)
        }
    }

    /**
     * Runs the submit sequence: throttle, unanswered check, scoring, attempt count, then an online
     * submit or an offline queue. The spinner is shown at the start and hidden at the end.
     */
    private fun submitQuiz(isTimedOut: Boolean) {
        try {
            pbQuizSubmit.visibility = View.VISIBLE

            try {
                // Drops calls less than 2000 ms after the last accepted one. Example: an accepted
                // tap at 10000 ms followed by one at 11500 ms gives 1500 < 2000, so the second
                // returns early. The first call always passes because lastSubmitTime starts at 0.
                currentClickTime = System.currentTimeMillis()
                if (currentClickTime - lastSubmitTime < 2000) {
                    return;
                } else {
                    lastSubmitTime = currentClickTime
                }
            } catch (ex: Exception) {
                Logger.error(tag, ex)
            }
            endTimestamp = Calendar.getInstance().timeInMillis
            // While a submit is in progress, only the please-wait message in the outer else is
            // shown.
            if (!this.submittingFeedback) {
                val mList: HashMap<String, Question> = getUnansweredQuestions()
                Logger.debug(tag, " isSubmittingFeedback: ${!submittingFeedback} mList:${mList.size}")
                // Scoring happens when time is up or when no question is left blank. Otherwise the
                // branch below jumps to the first blank question.
                if (isTimedOut || mList.size == 0) {
                    computeScore()
                    universalObject.pointsScored = score
                    // The attempt count is bumped once, before the first request is built, so the
                    // payload and recordAttempt both see the new count.
                    if (!attemptCounted) {
                        updateCourseProgress()
                        attemptCounted = true
                    }
                    // Online, submitAnswers runs the request in a coroutine, and parseDataFromApi
                    // opens the score screen only after a valid response or a timeout.
                    if (AppUtils.isNetworkConnected()) {
                        if (!this.submittingFeedback) {
                            submitAnswers(questions, isTimedOut)
                        } else {
                            AppUtils.showBottomSheet(
                                this,
                                croutonBinding.croutonViewGroup,
                                LanguagesKeySet.getInstance().getApp_course_please_wait_while_we_submit(
                                    "Please wait while we submit...",
                                ),
                                DialogConstants.DEFAULT,
                            )
                        }
                    } else {
                        // Offline, the request is queued through postAnswers. A made-up status 200
                        // response with the bypass flag set then lets parseDataFromApi open the
                        // score screen without waiting for the network.
                        AppUtils.showBottomSheet(
                            this,
                            croutonBinding.croutonViewGroup,
                            resources.getString(R.string.popup_check_network),
                            DialogConstants.DEFAULT,
                        )
                        if (!this.submittingFeedback) {
                            submittingFeedback = true
                            // If queuing fails, postAnswers returns false and no score screen is
                            // opened.
                            if (postAnswers(questions, isTimedOut)) {
                                val jO = JsonObject()
                                jO.addProperty("status_code", "200")
                                jO.addProperty("successMessage", "Response Saved Offline")
                                parseDataFromApi(jO.toString(), true, isTimedOut)

                                this.submittingFeedback = false
                            }
                        }
                    }
                    // Runs right after the request is started or queued, not after it completes.
                    logReadAndAttempt()
                    ApplicationLoader.getInstance().appComponent.setRefreshRequired(true)
                } else {
                    var qID = -1
                    // mList is a HashMap keyed by question index as text. The lowest key is taken.
                    for ((q) in mList) {
                        if (qID == -1 || q.toInt() < qID) qID = q.toInt()
                    }
                    // Moves the pager to the first blank question and shows its one-based number,
                    // so index 2 is shown as question 3, followed by the answer-all prompt.
                    if (qID != -1) {
                        setCurrentQuestion(qID)
                        AppUtils.showBottomSheet(
                            this,
                            croutonBinding.croutonViewGroup,
                            resources.getString(R.string.app_course_question) + " " + (qID + 1),
                            DialogConstants.DEFAULT,
                        )
                        AppUtils.showBottomSheet(
                            this,
                            croutonBinding.croutonViewGroup,
                            LanguagesKeySet.getInstance().getApp_question_bank_please_answer_all_questions_to_continue(
                                getString(R.string.app_question_bank_please_answer_all_questions_to_continue),
                            ),
                            DialogConstants.DEFAULT,
                        )
                    }
                }
            } else {
                AppUtils.showBottomSheet(
                    this,
                    croutonBinding.croutonViewGroup,
                    LanguagesKeySet.getInstance().getApp_course_please_wait_while_we_submit(
                        "Please wait while we submit...",
                    ),
                    DialogConstants.DEFAULT,
                )
            }
        } catch (ex: Exception) {
            Logger.error(tag, ex)
        }
        pbQuizSubmit.visibility = View.GONE
    }

    /**
     * currentPage is one-based. The last page is judged against questions.size, which excludes
     * Feedback questions, so the Submit button appears once that count is reached.
     */
    private fun updateQuestionPage(currentPage: Int) {
        try {
            fragmentBinding.fragmentQuizQuestionNumberTextTv.text =
                LanguagesKeySet.getInstance().getApp_question(resources.getString(R.string.question)) + " " + currentPage
            if (!useCirclePageIndicator) {
                fragmentBinding.fragmentQuizQuestionPageCountTv.text =
                    currentPage.toString() + " / "
            }
            // Previous is shown on every page except the first.
            if (currentPage == 1) {
                fragmentBinding.linearPrevBtn.visibility = View.GONE
            } else {
                fragmentBinding.linearPrevBtn.visibility = View.VISIBLE
            }
            // On the last counted question Next is swapped for Submit; on other pages the reverse.
            if (currentPage == questions.size) {
                fragmentBinding.linearNextBtn.visibility = View.GONE
                fragmentBinding.linearSubmitBtn.visibility = View.VISIBLE
            } else {
                fragmentBinding.linearSubmitBtn.visibility = View.GONE
                fragmentBinding.linearNextBtn.visibility = View.VISIBLE
            }
            if (questions.size == 1) {
                fragmentBinding.linearPrevBtn.visibility = View.GONE
                fragmentBinding.linearNextBtn.visibility = View.GONE
            }
            ActivityUtils.hideKeyboard(fragmentBinding.fragmentQuizQuestionViewPager)
        } catch (ex: Exception) {
            Logger.error(tag, ex)
        }
    }

    /**
     * Sets the bar to the share of questions reached and the page text to a two-digit page number.
     * Example: page 3 of 8 gives 3 / 8 × 100 = 37.5, truncated to 37, and the text 03 /.
     */
    private fun updateProgress(progress: Int) {
        val prog = progress.toFloat()
        // questions.size is the denominator, so with Feedback pages in the pager the value can go
        // past 100 on the last pages.
        val j = (prog / (questions.size.toFloat()) * 100).toInt()
        linearProgressIndicator!!.setProgress(j, true)
        val new: String
        // Pages below 10 get a leading zero to match the padded total in setupViewPager.
        if (progress < 10) {
            new = "0$progress /"
        } else {
            new = "$progress /"
        }

        fragmentBinding.fragmentQuizQuestionPageCountTv.text = new
    }

    /**
     * Found in initViews and dereferenced with !! in updateProgress.
     */
    private var linearProgressIndicator: LinearProgressIndicator? = null

    /**
     * Records an attempt and returns the attempt number to show. For training and QuestionBank
     * categories it takes the count from universalObject, which updateCourseProgress has already
     * raised. For other categories it returns the passed value unchanged, which is 0 from
     * parseDataFromApi.
     */
    private fun recordAttempt(
        attemptCount: Int,
        score: String,
        isTimedOut: Boolean,
        result: String,
        per: String,
    ): Int {
        var attemptCount = attemptCount
        try {
            // Other categories skip every local update and analytics event below.
            if (category.equals("training", true) || category.equals("QuestionBank", true)) {
                attemptCount = universalObject.attemptCount
                universalObject.pointsScored = score.toInt()
                universalObject.isRead = true
                // Each store update has its own try, so one failing write doesn't stop the others.
                // score and per must parse as numbers, or that write is skipped.
                try {
                    viewModel.updateAttempt(
                        universalObject.moduleID, universalObject.broadcastID, true, attemptCount, score.toInt(),
                    )
                } catch (ex: Exception) {
                    Logger.error(tag, ex)
                }
                try {
                    listViewModel.updateCourseResult(
                        universalObject.moduleID, universalObject.broadcastID, true, attemptCount, result,
                        per.toFloat(),
                    )
                } catch (ex: Exception) {
                    Logger.error(tag, ex)
                }
                try {
                    viewModel.updateAttemptCount(
                        universalObject.moduleID, universalObject.broadcastID , attemptCount,
                    )
                } catch (ex: Exception) {
                    Logger.error(tag, ex)
                }
                BroadcastStatsReporter.markBroadcastRead(
                    universalObject.title, quizId, moduleId, category,
                    Actions.getInstance().attempt, attemptCount.toString(),
                )
                // The read event is sent only when validReadCall accepts mIsRead.
                if (validReadCall(mIsRead)) {
                    BroadcastStatsReporter.markBroadcastRead(
                        universalObject.title, quizId, moduleId, category,
                        Actions.getInstance().read, attemptCount.toString(),
                    )
                }

                // Timed-out attempts add a time-out broadcast event and two analytics events
                // before the general attempted events.
                if (isTimedOut) {
                    BroadcastStatsReporter.markBroadcastRead(
                        universalObject.title, quizId, moduleId, category,
                        Actions.getInstance().timeOut, attemptCount.toString(),
                    )
                    // Analytics are sent only when the MixPanel singleton exists. The attempt
                    // limit goes in as text.
                    if (MixPanel.getInstance() != null
                    ) {
                        MixPanel.getInstance().actionPerformed(
                            "Time Out", null, null,
                            null, null, null, null, null,
                            universalObject.title + " - Time Out - " + attemptCount,
                            mAttemptLimit.toString(),
                            universalObject.title + " - Time Out - " + score + " - " + attemptCount
                            , null, universalObject.title, AppUtils.getModuleKey(moduleId), null
                        )
                        MixPanel.getInstance().quizFeedBackAttemptedEvent(
                            AppUtils.getModuleKey(
                                moduleId
                            ), universalObject.title, "Time Out"
                        )
                    }
                }
                if (MixPanel.getInstance() != null
                ) {
                    MixPanel.getInstance().actionPerformed(
                        "Custom Course Attempted", null, null,
                        null, null, null, null, null,
                        universalObject.title + " - " + score + " - " + attemptCount,
                        mAttemptLimit.toString(),
                        universalObject.title + " - " + score + " - " + attemptCount
                        , null, universalObject.title, AppUtils.getModuleKey(moduleId), null
                    )
                    MixPanel.getInstance().quizFeedBackAttemptedEvent(
                        AppUtils.getModuleKey(
                            moduleId
                        ), universalObject.title, "Custom Course Attempted"
                    )
                }
            }
        } catch (ex: java.lang.Exception) {
            Logger.error(tag, ex)
        }
        return attemptCount
    }

    /**
     * Returns the questions still missing an answer, keyed by their index in questions as text.
     * Example: if questions 0 and 3 are blank, the keys are 0 and 3, and submitQuiz takes the
     * lowest numerically.
     */
    private fun getUnansweredQuestions(): HashMap<String, Question> {
        val tempList: HashMap<String, Question> = HashMap<String, Question>()
        try {
            val qlist = questions
            for (i in qlist.indices) {
                val quizQuestion = qlist[i]
                val typeId = quizQuestion.typeID
                val answer = quizQuestion.userAnswerId
                val strAnswerValue = quizQuestion.userAnswerValue
                when (typeId) {
                    // These question types need both an answer id and an answer value
                    6, 7, 8, 9, 10, 11 -> {
                        // Either a missing id or a missing value counts as unanswered for these
                        // types.
                        if (TextUtils.isEmpty(answer) || TextUtils.isEmpty(strAnswerValue)) {
                            tempList[i.toString()] = quizQuestion
                        }
                    }
                    else -> {
                        Logger.debug(tag, "quizQuestion quizQuestion $quizQuestion strAnswerValue:$strAnswerValue i:$i")

                        // Other types only need an answer value, whatever the answer id holds.
                        if (TextUtils.isEmpty(strAnswerValue)) {
                            tempList[i.toString()] = quizQuestion
                        }
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            Logger.error(tag, ex)
        }
        return tempList
    }

    /**
     * Builds the result and opens the score screen when the response passes the module check, or
     * when bypass or timeout forces it through. It also records the attempt and starts the local
     * attempt save.
     */
    internal fun parseDataFromApi(mResponseFromApi: String, isToByPass: Boolean, isTimedOut: Boolean) {
        try {
            if (AppUtils.isModuleValidSafely(mResponseFromApi) || isToByPass || isTimedOut
            ) {
                // Fail only when score is below passingPoints. The zero-and-zero case also comes
                // out as Passed. Example: 3 against a pass mark of 5 is Fail, 5 against 5 is
                // Passed.
                val mResult = if (score < passingPoints && if (score == 0 && passingPoints == 0) false else true
                ) "Fail" else "Passed"
                ObservableFlag.setValue(false)
                val points = "$score/$totalPoints"
                // Percentage truncated toward zero: 7 of 10 points gives 70. With totalPoints 0
                // the division gives NaN, and NaN.toInt() is 0.
                val per = (score.toDouble() / totalPoints
                    .toDouble() * 100
                    ).toInt().toString()
                // Correct count is questions minus wrong answers, both padded to two digits.
                // Example: 8 questions with 3 wrong give 05 / 08.
                val warn = questions.size - (wrongAnswers?.size ?: 0)
                val strWarn = String.format(Locale.getDefault(), "%02d", warn)
                val total = questions.size
                val strTotal = String.format(Locale.getDefault(), "%02d", total)
                // Runs before the intent is built, so the AttemptCount extra carries the updated
                // number.
                val attempt = recordAttempt(0, score.toString(), isTimedOut, mResult, per)

                // The attempt row is written in a coroutine that outlives this screen. saveAttempt
                // itself launches again to query the prior counts off the calling path.
                GlobalScope.launch(Dispatchers.Main) {
                    saveAttempt(
                        moduleId!!, quizId!!, strWarn + " / " + strTotal,
                        "$per%", points, "", timeTaken.toString(),
                        Calendar.getInstance().timeInMillis.toString(), mResult,
                    )
                }
                Logger.debug(tag, wrongAnswers.toString())
                Logger.debug(tag, questions.toString())
                Logger.debug(tag, mQuizQuestionList.toString())
                // The score screen gets the full lists, the score figures and the quiz settings
                // back, so it can offer a retry with the same data.
                val intent = Intent(this, CourseScoreNewUIActivity::class.java)
                intent.putExtra("Source", Source)
                intent.putExtra("timeTaken", timeTaken.toString())
                intent.putExtra("training", category.equals("training", true))
                intent.putExtra("QuestionBank", category.equals("QuestionBank", true))
                intent.putExtra("points", score.toString())
                intent.putExtra("totalPoints", totalPoints.toString())
                intent.putExtra("total", questions.size.toString())
                // Relies on computeScore having run; a null wrongAnswers throws here and skips the
                // score screen.
                intent.putExtra("totalInCorrect", wrongAnswers!!.size.toString())
                intent.putExtra("quizInCorrect", wrongAnswers)
                intent.putExtra("isFromNotification", isFromNotification)
                intent.putExtra("category", category)
                intent.putExtra("moduleId", moduleId)
                intent.putExtra("BroadcastID", quizId)
                intent.putParcelableArrayListExtra("course", QuizListFromNotification)
                intent.putParcelableArrayListExtra("QuizList", mQuizQuestionList)
                intent.putExtra("position", position)
                intent.putExtra("universal_object", universalObject)
                intent.putExtra("CustomCourseDetailsData", universalObject)
                intent.putExtra("Question", mQuizQuestionList)
                intent.putExtra("ResetQuestionList", ResetQuestionList)
                intent.putExtra("Question", mQuizQuestionList)
                intent.putExtra("totalInCorrectQuestionsList", totalInCorrectQuestionsList)
                intent.putExtra("feedback", FeedbackQuestionList)
                intent.putExtra("TimeLimit", universalObject.timeLimit)
                intent.putExtra("PassingPoints", universalObject.passingPoints)
                intent.putExtra("isFeedbackAvailable", isFeedbackAvailable)
                Logger.debug(tag, "mAttemptLimit $mAttemptLimit")
                Logger.debug(tag, "isFeedbackAvailable $mAttemptLimit")
                // Flags for the score screen: every question wrong, or every question right. With
                // zero questions both flags are set.
                if (total == wrongAnswers!!.size) {
                    intent.putExtra("ALlQuestionWrong", true)
                    Logger.debug(tag, "ALlQuestionWrong true")
                }
                if (total == warn) {
                    intent.putExtra("AllQuestionCorrect", true)
                    Logger.debug(tag, "AllQuestionCorrect true")
                }
                intent.putExtra("AttemptLimit", universalObject.attemptLimit)
                intent.putExtra("AttemptCount", attempt)
                Logger.debug(tag, "AttemptCount $attempt")
                startActivity(intent)
                ActivityUtils.applyEnterAnimation(this)
                // The flag is false while the result is built and set true once the score screen
                // has been started.
                ObservableFlag.setValue(true)

                finish()
            }
        } catch (e: Exception) {
            Logger.error(tag, e)
        }
    }

    /**
     * Scores each question in questions and adds up totalPoints. Each question that earns nothing
     * gets a QuizScorePagerInfo with its one-based number and id, and lands in wrongAnswers and
     * totalInCorrectQuestionsList. Both lists and both totals start again from empty on each call.
     */
    private fun computeScore() {
        wrongAnswers = ArrayList<QuizScorePagerInfo?>()
        totalInCorrectQuestionsList = ArrayList<Question>()
        try {
            score = 0
            totalPoints = 0
            // The index is used only to give one-based question numbers on the wrong-answer
            // entries.
            for ((index, quizQuestion) in questions.withIndex()) {
                val info = QuizScorePagerInfo()
                info.setmQuestionTitle(quizQuestion.title)
                val correctAnswers =
                    quizQuestion.answers.toAnswersQuestions()

                val strCorrectAnswer = correctAnswers.getCorrectAnswers()
                val correctAnswerPosition = correctAnswers.getAnswerIndices()
                info.setmCorrectAnswer(strCorrectAnswer)
                info.setmCorrectAnswerPosition(correctAnswerPosition)
                // Null answer fields become empty strings, so the checks below treat null and
                // empty the same way.
                val answer = quizQuestion.userAnswerId ?: ""
                val strAnswerValue = quizQuestion.userAnswerValue ?: ""
                val points = quizQuestion.points
                val mQuestionType = quizQuestion.typeID.toString()
                val mQuestionId = quizQuestion.questionID.toString()
                val mAnswers: List<Answer> = quizQuestion.answers ?: emptyList()
                // Every question's points count toward the total, whether or not it is answered.
                totalPoints += points
                // With an answer and a non-empty answer list: type 6 needs an exact title match,
                // type 7 needs a set match, and any other type earns full points.
                if (!TextUtils.isEmpty(answer) && mAnswers.isNotEmpty()) {
                    val correctAnswerName = correctAnswers.joinCorrectAnswerTitles()
                    // Type 6: points are added for each correct answer whose title equals the
                    // answer value. A correct answer that doesn't match marks the question wrong.
                    if (mQuestionType == "6") {
                        for (answers in mAnswers) {
                            if (answers.isCorrect == 1) {
                                if (strAnswerValue == answers.title) {
                                    score += points
                                } else {
                                    info.setmQuestionNo((index + 1).toString())
                                    info.setmQuestionId(mQuestionId)
                                }
                            }
                        }
                    } else if (mQuestionType == "7") {
                        // Type 7: the comma-joined answer must be as long as the #-joined correct
                        // titles, since both separators are one character. Example: correct A and
                        // B give A#B, length 3, and the answer A,B is also length 3.
                        if (correctAnswerName.length == strAnswerValue.length) {
                            var answerValues = Array(1) { "" }
                            // Splits on commas and keeps entries up to the last non-empty one, so
                            // trailing empty pieces are dropped.
                            if (strAnswerValue.contains(",")) {
                                val userAnsValues: Array<String> =
                                    strAnswerValue.split(",".toRegex())
                                        .dropLastWhile({ it.isEmpty() })
                                        .toTypedArray()
                                userAnsValues.let {
                                    val temp =
                                        userAnsValues.indexOfLast {
                                            it.isNotEmpty()
                                        }
                                    answerValues =
                                        Array(temp + 1) { "" }
                                    for (i in answerValues.indices) {
                                        answerValues[i] =
                                            userAnsValues[i]
                                    }
                                }
                            } else {
                                answerValues[0] = strAnswerValue
                            }
                            // Each chosen piece is checked as a substring of the joined correct
                            // titles. One false marks the question wrong; all true add the points.
                            val isCorrectAnsMap = HashMap<String?, Boolean?>()
                            for (i in answerValues.indices) {
                                isCorrectAnsMap[answerValues[i]] =
                                    correctAnswerName.contains(answerValues[i])
                            }
                            if (isCorrectAnsMap.containsValue(false)) {
                                info.setmQuestionNo((index + 1).toString())
                                info.setmQuestionId(mQuestionId)
                            } else {
                                score += points
                            }
                        } else {
                            info.setmQuestionNo((index + 1).toString())
                            info.setmQuestionId(mQuestionId)
                        }
                    } else {
                        // Other answered types get full points with no check against the answer
                        // list.
                        score += points
                    }
                } else {
                    // These question types score without a selected answer
                    if (mQuestionType in listOf("1", "2", "3", "4", "5", "14", "15")) {
                        score += points
                    } else {
                        info.setmQuestionNo((index + 1).toString())
                        info.setmQuestionId(mQuestionId)
                    }
                }
                // A question counts as wrong only if one of the branches above set its number.
                if (!TextUtils.isEmpty(info.getmQuestionNo())) {
                    wrongAnswers!!.add(info)
                    totalInCorrectQuestionsList.add(quizQuestion)
                }
            }
        } catch (ex: java.lang.Exception) {
            Logger.error(tag, ex)
        }
    }

    /**
     * Smooth-scrolls the pager. ViewPager clamps indexes outside its pages.
     */
    private fun setCurrentQuestion(currentPage: Int) {
        fragmentBinding.fragmentQuizQuestionViewPager.setCurrentItem(currentPage, true)
    }

    /**
     * Starts two timers. The CountDownTimer updates the remaining-time bar and text, and the
     * background thread counts elapsed seconds and triggers the time-up submit. Both depend on
     * mTimerProgressMax being non-zero.
     */
    private fun setTimerThread() {
        try {
            if (mTimerProgressMax != 0){
                progressTimer = object: CountDownTimer(mTimerProgressMax * 1000L, 1000)
                {
                    override fun onFinish() {
                        progressBar2!!.progress=0
                    }
                    override fun onTick(millisUntilFinished: Long) {
                        // Remaining share of the limit. Example: a 120 s limit with 90000 ms left
                        // gives 90000 / 120000 = 0.75, shown as 75%.
                        val progress = millisUntilFinished/(mTimerProgressMax*1000L).toFloat()
                        val percentage=(progress*100).toInt()
                        Logger.debug(tag, "millisUntilFinished: "+millisUntilFinished)
                        Logger.debug(tag, "progress: "+percentage)
                        progressBar2!!.setProgress(percentage,true)

                        updateTimerText(millisUntilFinished)
                    }
                }
                progressTimer?.start()
            }


            // With no time limit the loop condition is false at once, so the thread ends straight
            // away.
            timerThread = Thread {
                try {
                    isTimerThreadRunning = true
                    // Counting ends once onDestroy sets isActivityDestroyed, or when Back or Home
                    // interrupts the thread.
                    while (mTimerProgress < mTimerProgressMax && !isActivityDestroyed) {
                        if (!isActivityDestroyed) {
                            // The count goes up before the sleep, so after interruption
                            // mTimerProgress can be one second ahead of the real time spent.
                            mTimerProgress += 1
                            try {
                                Thread.sleep(1000)
                            } catch (ex: InterruptedException) {
                                Logger.error(tag, ex)
                                break
                            }
                            // Fires once, when the count reaches the limit, and posts to the main
                            // thread because showTimeUpDialog touches views.
                            if (mTimerProgress == mTimerProgressMax) {
                                ActivityUtils.runOnMainThread {
                                    Logger.debug(tag, "$mTimerProgress$mTimerProgressMax")
                                    showTimeUpDialog()
                                }
                            }
                        }
                    }
                    isTimerThreadRunning = false
                } catch (ex: Exception) {
                    Logger.error(tag, ex)
                }
            }
            timerThread!!.start()
        } catch (ex: Exception) {
            Logger.error(tag, ex)
        }
    }

    /**
     * Prior attempt counts for this quiz from the local attempt table, read by saveAttempt to
     * number the new row.
     */
    private suspend fun loadQuizSuspend(quizId: String): Int = appDatabase.getAllAttemptDao().getQuizAttemptCount(quizId)

    private suspend fun loadQuizAltSuspend(quizId: String): Int? = appDatabase.getAllAttemptDao().getQuizAttemptCountAlt(quizId)

    /**
     * Writes one local attempt row. The two prior counts are fetched at the same time with async
     * and then awaited, and the new counts are one past them. The coroutine is not tied to this
     * screen, so the save can finish after it closes.
     */
    fun saveAttempt(
        moduleId: String,
        quizId: String,
        correctOutOfTotal: String,
        percentage: String,
        points: String,
        remark: String,
        timeSpent: String,
        timestamp: String,
        result: String,
    ) {

        try {
            GlobalScope.launch(Dispatchers.Main) {
                val quizDbAsync = async { loadQuizSuspend(quizId) }

                val totalDbAsync = async { loadQuizAltSuspend(quizId) }

                val storedAttempts = quizDbAsync.await()
                val storedOverallAttempts = totalDbAsync.await()


                val mAllAttemptData = AllAttemptData()
                mAllAttemptData.moduleId = moduleId
                // quizId must be numeric; a parse failure ends the coroutine before the row is saved.
                mAllAttemptData.quizId = quizId.toInt()
                mAllAttemptData.correctOutOfTotal = correctOutOfTotal
                mAllAttemptData.percentage = percentage
                mAllAttemptData.points = points
                mAllAttemptData.remark = remark
                mAllAttemptData.timeSpent = timeSpent
                mAllAttemptData.timestamp = timestamp
                mAllAttemptData.result = result
                // Example: 2 stored attempts give attempt 3; none stored gives 1.
                val count = if (storedAttempts > 0) storedAttempts + 1 else 1
                mAllAttemptData.attemptCount = count

                // A null overall count is treated as 0, so the first overall attempt is numbered
                // 1.
                val countOverAll = if ((storedOverallAttempts ?: 0) > 0) storedOverallAttempts!! + 1 else 1
                mAllAttemptData.overallAttemptCount = countOverAll
                // Saved through the repository, not the view model, whose scope ends with this screen.
                courseDetailRepository.saveAttemptData(mAllAttemptData)
            }
        } catch (ex: Exception) {
            Logger.error(tag, ex)
        }

    }


    /**
     * Chooses the format by size: 3725 s uses the hours format, 125 s the minutes format and 45 s
     * the seconds format, each with its unit word added.
     */
    fun updateTimerText(millisUntilFinished: Long) {
        try {
            val timeLeft=millisUntilFinished/1000

            if (timeLeft >= 3600) {
                fragmentBinding.fragmentQuizNewTimerTv.text =
                    AppUtils.formatSecondsHms(timeLeft.toInt()) + " Hours"
            } else if (timeLeft >= 60) {
                fragmentBinding.fragmentQuizNewTimerTv.text =
                    AppUtils.formatSecondsShort(timeLeft.toInt()) + " Mins"
            } else {
                fragmentBinding.fragmentQuizNewTimerTv.text =
                    AppUtils.formatSecondsClock(timeLeft.toInt()) + " Secs"
            }
        } catch (ex: Exception) {
            Logger.error(tag, ex)
        }
    }

    /**
     * Raises the attempt count on universalObject by one, capped at the attempt limit when one is
     * set. Example: count 3 with limit 3 gives 4, capped to 3. With limit 0 there is no cap.
     * submitQuiz calls this before any request, so the payload carries the new count.
     */
    private fun updateCourseProgress() {
        try {
            var attemptCount = universalObject.attemptCount + 1
            val attemptLimit = universalObject.attemptLimit

            if (attemptLimit > 0 && attemptCount > attemptLimit) {
                attemptCount = attemptLimit
            }


            universalObject.attemptCount=attemptCount

        } catch (ex: java.lang.Exception) {
            Logger.error(tag, ex)
        }
    }

    /**
     * Runs the online submit in lifecycleScope, so it is cancelled if the screen is destroyed. The
     * request is built and posted on the IO dispatcher, and the result is handled on the main
     * thread. parseDataFromApi opens the score screen for a valid response, or on timeout even
     * when the response is invalid or null.
     */
    fun submitAnswers(
        questionList: ArrayList<Question>,
        isTimedOut: Boolean,
    ): Job {
        return this.lifecycleScope.launch {
            try {
                submittingFeedback = true

                // A timed-out submit sends ResetQuestionList instead of the list passed in.
                val questions = if (isTimedOut) ResetQuestionList!! else questionList


                try {
                    val response =
                        withContext(Dispatchers.IO) {
                            buildSubmitResponse(questions, isTimedOut)
                        }
                    val isValid = AppUtils.isModuleValidSafely(response)
                    withContext(Dispatchers.Main) {
                        // A timed-out quiz reaches the score screen even with a null response,
                        // which orEmpty turns into an empty string.
                        if (isValid || isTimedOut) {
                            parseDataFromApi(response.orEmpty(), false, isTimedOut)
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(tag, e)
                    withContext(Dispatchers.Main) {
                    }
                }
            } finally {
                // Cleared however the coroutine ends, so a failed request does not block later
                // submits.
                submittingFeedback = false
            }
        }
    }

    /**
     * Records an answer on the first question in questions whose id, as text, equals questionID.
     * An unknown id leaves every question unchanged, and Feedback questions cannot be matched
     * because they are not in questions.
     */
    fun updateAnswer(
        questionID: String,
        answerID: String,
        answer: String,
    ) {
        Logger.debug(tag, "QID: $questionID questionID:$questionID answerID:$answerID answer:$answer")
        try {
            for (i in questions.indices) {
                if (questionID == questions[i].questionID.toString()) {
                    questions[i].userAnswerValue = answer
                    questions[i].userAnswerId = answerID
                    break
                }
            }
        } catch (ex: Exception) {
            Logger.error(tag, ex)
        }
    }

    /**
     * Builds the same payload as buildSubmitResponse and stores it for a later sync instead of
     * sending it. isSubmit picks the submit-style builder. Returns true once the request is
     * stored, false if building or storing throws.
     */
    fun postAnswers(
        list: ArrayList<Question>,
        isSubmit: Boolean,
    ): Boolean {
        try {
            // timeTaken is also read by parseDataFromApi, so this assignment must happen before
            // the score screen extras are built.
            timeTaken = mTimerProgress
            var jsonObject: JsonObject2
            if (isSubmit) {
                jsonObject = ApiRequestFactory.buildTrainingQuizSubmitRequest(list, score.toString(), timeTaken.toString(), universalObject.attemptCount.toString(), moduleId, endTimestamp - startTimestamp, totalQuestions.toString())
            } else {
                jsonObject = ApiRequestFactory.buildTrainingQuizRequest(list, score.toString(), timeTaken.toString(), universalObject.attemptCount.toString(), moduleId, endTimestamp - startTimestamp, totalQuestions.toString())
            }

            AppUtils.saveOfflineSyncRequest(
                "https://quiz.example/api/question/answers",
                jsonObject.toString(), 1)
            return true
        } catch (e: Exception) {
            Logger.error(tag, e)
        }
        return false
    }

    /**
     * Builds the answer payload from score, elapsed time, attempt count and duration, and posts it
     * synchronously, so it must run off the main thread, as submitAnswers does. Returns the
     * response text, or null if anything throws.
     */
    fun buildSubmitResponse(
        list: ArrayList<Question>,
        isSubmit: Boolean,
    ): String? {
        try {
            timeTaken = mTimerProgress
            // A score above the total is answered with a locally built error response instead of a
            // request.
            if (score > totalPoints) {
                return ApiRequestFactory.buildErrorResponse("Please try again!").toString()
            }


            var jsonObject: JsonObject2
            if (isSubmit) {
                jsonObject = ApiRequestFactory.buildTrainingQuizSubmitRequest(list, score.toString(), timeTaken.toString(), universalObject.attemptCount.toString(), moduleId, endTimestamp - startTimestamp, totalQuestions.toString())
            } else {
                jsonObject = ApiRequestFactory.buildTrainingQuizRequest(list, score.toString(), timeTaken.toString(), universalObject.attemptCount.toString(), moduleId, endTimestamp - startTimestamp, totalQuestions.toString())
            }


            return HttpClient2.post(
                1,
                "https://quiz.example/api/question/answers",
                jsonObject,
                tag,
                null,
                null,
            )
        } catch (e: Exception) {
            Logger.error(tag, e)
        }

        return null
    }

    private var timeTaken: Int = 0

    /**
     * Turns the model's answers into AnswersQuestion objects with their correct flag and title. A
     * null list gives an empty result, and an answer that fails to convert is skipped.
     */
    fun List<Answer>?.toAnswersQuestions(): java.util.ArrayList<AnswersQuestion> {
        val answersQuestions = java.util.ArrayList<AnswersQuestion>()
        if (this != null) {
            for (answer in this) {
                try {
                    val answersQuestion = AnswersQuestion()
                    answersQuestion.setIsCorrect(answer.isCorrect.toString())
                    answersQuestion.setTitle(answer.title)
                    answersQuestions.add(answersQuestion)
                } catch (ex: java.lang.Exception) {
                    Logger.error(tag, ex)
                }
            }
        }
        return answersQuestions
    }

    /**
     * Correct titles joined with #.
     */
    fun java.util.ArrayList<AnswersQuestion>.getCorrectAnswers(): String {
        return joinCorrectAnswers { it.title }
    }

    /**
     * Positions of the correct answers joined with #. indexOf returns the first equal element, so
     * answers that compare equal report the same position.
     */
    fun java.util.ArrayList<AnswersQuestion>.getAnswerIndices(): String {
        return joinCorrectAnswers { indexOf(it).toString() }
    }

    /**
     * Joins the selector's value for each correct answer with #. Example: correct answers Red at 0
     * and Blue at 2 give Red#Blue, or 0#2 through getAnswerIndices. With no correct answer the
     * result is a lone #.
     */
    fun java.util.ArrayList<AnswersQuestion>.joinCorrectAnswers(selector: (AnswersQuestion) -> String): String {
        var result = ""
        for (i in this.indices) {
            val answersQuestion = this[i]
            if (answersQuestion.isCorrect) {
                result += "#" + selector(answersQuestion)
            }
        }
        if (TextUtils.isEmpty(result)) {
            result = "#"
        } else {
            result = result.substring(1)
        }
        return result
    }

    /**
     * Same output as getCorrectAnswers. computeScore uses it for the type 7 length and substring
     * checks.
     */
    fun java.util.ArrayList<AnswersQuestion>.joinCorrectAnswerTitles(): String {
        return joinCorrectAnswers { it.title }
    }

    companion object {
        /**
         * Log tag shared by every Logger call in this class.
         */
        internal val tag = QuizActivityNewUI::class.java.simpleName

        /** The activity's view model, or null before onCreate has made it. */
        @JvmStatic
        fun getViewModel(activity: QuizActivityNewUI): QuizViewModel? =
            if (activity::viewModel.isInitialized) activity.viewModel else null
    }
}
