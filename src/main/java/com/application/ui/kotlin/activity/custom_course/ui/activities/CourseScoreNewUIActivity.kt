/*
 * Shows the score screen that follows a quiz attempt: the final score, a list of past attempts,
 * and buttons whose visibility depends on the attempt limit and the result. onCreate inflates the
 * layout, sets localized labels and runs getIntentData, which copies the launching Intent's extras
 * into fields, sets the buttons and writes the score text. It then builds the repository and
 * QuizViewModel and collects the stored attempts for the broadcast id into the list adapter. The
 * click handlers read the fields that getIntentData filled. They start the re-attempt,
 * wrong-question, correct-answer or next-item screens, or they close this one.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.beans.LanguagesKeySet
import com.application.beans.QuizScorePagerInfo
import com.application.ui.activity.BaseActivity
import com.application.ui.kotlin.activity.custom_course.data.model.AllAttemptData
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.custom_course.ui.correct_answer.CorrectQuizAnswerNewUIActivity
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase
import com.application.ui.kotlin.retrofit.ApiInterface
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import com.application.utils.ApplicationLoader
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.CourseScoreNewUiActivityLayoutBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import unnamed.ActivityUtils
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import unnamed.AnalyticsTracker
import unnamed.AppDatabaseProvider
import unnamed.AppUtils
import unnamed.AttemptsAdapter
import unnamed.BroadcastDao
import unnamed.CourseDetailRepository2
import unnamed.CourseDetailsViewModelFactory
import unnamed.CustomCourseNavigator
import unnamed.EdgeToEdgeHelper
import unnamed.Logger
import unnamed.QuizViewModel

class CourseScoreNewUIActivity : BaseActivity() {

    /**
     * Course items passed to CustomCourseNavigator when Next moves on; filled only when the
     * category is training or QuestionBank.
     */
    private var courseList: ArrayList<Parcelable>? = null
    private var courseFlashcards: ArrayList<Parcelable>? = null
    private var quizList: ArrayList<Question> = ArrayList()
    /**
     * Questions sent back to the quiz screen on re-attempt; their recorded answers are blanked
     * first.
     */
    private var resetQuestionList: ArrayList<Question>? = ArrayList()
    private var feedbackList: ArrayList<Question>? = ArrayList()
    /**
     * Passed whole to the correct-answers screen; a missing extra throws and stops the rest of
     * getIntentData.
     */
    private var correctQuestionList: ArrayList<Question> = ArrayList()

    /**
     * Index of the current item in courseList; -1 means no position was given, and Next then does
     * nothing.
     */
    private var position: Int = -1
    private var category: String = ""
    private var moduleId: String? = null
    private var broadcastId: String? = null
    private lateinit var universalObject: CourseDetailData
    private lateinit var recyclerAdapter: AttemptsAdapter
    private var timeLimit = 0
    private var passingPoints = 0
    private var isFeedbackAvailable: Boolean = false
    private var showCorrectAnswer: Boolean = false
    private var isFromNotification: Boolean = false
    /**
     * Bound to the main looper, so the delayed animation in onCreate runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Binding
    private lateinit var binding: CourseScoreNewUiActivityLayoutBinding

    // Dependencies
    private lateinit var apiService: ApiInterface
    private lateinit var repository: CourseDetailRepository2
    private lateinit var viewModel: QuizViewModel
    /**
     * Built on first access, which is the DAO lookup in onCreate; later reads reuse the same
     * instance.
     */
    private val database by lazy { createDatabase() }
    private val connectivityManager by lazy { createConnectivityManager() }
    private var isCourse: Boolean = true
    private var isQuestionBank: Boolean = true
    private var source = ""
    //Get Intent Data
    private var intent: Intent? = null
    private var timeTaken: String? = null
    private var points: String? = null
    private var totalPoints: String? = null
    /**
     * Kept at "0" only if the extra is absent, but the !! read in getIntentData throws before that
     * default could be kept.
     */
    private var total: String = "0"
    private var totalInCorrect: String = "0"
    private var quizScorePagerInfos: ArrayList<QuizScorePagerInfo>? = null

    private fun createDatabase(): AppDatabase {
        return AppDatabaseProvider.getInstance(application).getAppDatabase()
    }

    private fun createConnectivityManager(): ConnectivityManager {
        return getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    companion object {
        private val TAG: String = CourseScoreNewUIActivity::class.java.simpleName
        }


    /**
     * Reads every extra into fields and then sets the button visibility. It uses binding, so
     * onCreate must inflate the layout before calling it. An exception in the outer block is
     * logged and stops all later steps, setScoreText included.
     */
    private fun getIntentData() {
        try {
            intent = getIntent()
            intent?.let {

                isCourse = it.getBooleanExtra("Course", false)
                isQuestionBank = it.getBooleanExtra("QuestionBank", false)
                isFromNotification = it.getBooleanExtra("isFromNotification", false)
                showCorrectAnswer = it.getBooleanExtra("showCorrectAnswer", false)
                timeTaken = it.getStringExtra("timeTaken")
                points = it.getStringExtra("points")
                totalPoints = it.getStringExtra("totalPoints")
                // getStringExtra returns null when the key is missing, so !! throws here; the
                // outer catch logs it and nothing below runs.
                total = it.getStringExtra("total")!!
                totalInCorrect = it.getStringExtra("totalInCorrect")!!
                correctQuestionList = it.getParcelableArrayListExtra<Question>("totalInCorrectQuestionsList")!!
                quizScorePagerInfos = it.getParcelableArrayListExtra<QuizScorePagerInfo>("quizInCorrect")
                moduleId = it.getStringExtra("moduleId")
                broadcastId = it.getStringExtra("BroadcastID")

                val attemptLimit = it.getIntExtra("AttemptLimit", 0)
                val attempts = it.getIntExtra("AttemptCount", 0)
                val allQuestionsCorrect = it.getBooleanExtra("AllQuestionCorrect", false)
                val allQuestionsWrong = it.getBooleanExtra("ALlQuestionWrong", false)

                if (it.hasExtra("Source")) {
                    source = it.getStringExtra("Source") ?: ""
                }

                if (it.hasExtra("universal_object")) {
                    // When "universal_object" is absent the lateinit stays unset, and the answer
                    // display setting below then counts as false.
                    universalObject = it.getParcelableExtra("universal_object")!!
                }

                // The "" + prefix turns a missing category into the text "null" rather than a null
                // reference, so the equals checks below just fail.
                category = "" + intent!!.getStringExtra("category")
                // The inner try lets a failure in the course-specific branch still reach the time
                // and points reads and setScoreText.
                try {
                    if (category.equals("training", true) || category.equals("QuestionBank", true)) {
                        courseList = it.getParcelableArrayListExtra<Parcelable>("course")
                        courseFlashcards = it.getParcelableArrayListExtra<Parcelable>("course_flashcards")
                        // A missing QuizList throws here, which skips the button setup below but
                        // not setScoreText.
                        quizList = it.getParcelableArrayListExtra<Question>("QuizList")!!

                        resetQuestionList = it.getParcelableArrayListExtra<Question>("ResetQuestionList")
                        isFeedbackAvailable = it.getBooleanExtra("isFeedbackAvailable", false)
                        feedbackList = it.getParcelableArrayListExtra<Question>("feedback")
                        position = it.getIntExtra("position", -1)

                        // Decides whether the wrong-question and correct-answer buttons may be
                        // shown at all.
                        val correctAnswer: Boolean =
                            (if (::universalObject.isInitialized) universalObject.quizAnswerDisplaySettings else null) ?: false
                        // Button visibility depends on the attempt limit, the attempts made and the result
                        if (attemptLimit == 0) {
                            if (allQuestionsCorrect) {
                                binding.btnReAttempt.setVisibility(View.VISIBLE)
                                binding.btnCourseDone.setVisibility(View.VISIBLE)
                                binding.btnWrongQuestions.setVisibility(View.GONE)
                            } else if (allQuestionsWrong) {
                                binding.btnReAttempt.setVisibility(View.VISIBLE)
                                if (correctAnswer) {
                                    binding.btnWrongQuestions.setVisibility(View.VISIBLE)
                                }
                                binding.btnCourseDone.setVisibility(View.GONE)
                            } else {
                                binding.btnReAttempt.setVisibility(View.VISIBLE)
                                if (correctAnswer) {
                                    binding.btnWrongQuestions.setVisibility(View.VISIBLE)
                                }
                                binding.btnCourseDone.setVisibility(View.GONE)
                            }
                        } else if (attempts in 1..<attemptLimit) { // At least one attempt, but fewer than AttemptLimit
                            if (allQuestionsCorrect) {
                                binding.btnReAttempt.setVisibility(View.VISIBLE)
                                binding.btnCourseDone.setVisibility(View.VISIBLE)
                                binding.btnViewCorrectAnswers.setVisibility(View.GONE)
                            } else if (allQuestionsWrong) {
                                binding.btnReAttempt.setVisibility(View.VISIBLE)
                                if (correctAnswer) {
                                    binding.btnWrongQuestions.setVisibility(View.VISIBLE)
                                }
                                binding.btnCourseDone.setVisibility(View.GONE)
                            } else {
                                binding.btnReAttempt.setVisibility(View.VISIBLE)
                                if (correctAnswer) {
                                    binding.btnWrongQuestions.setVisibility(View.VISIBLE)
                                }
                                binding.btnCourseDone.setVisibility(View.GONE)
                            }
                        } else if (attempts == attemptLimit) {
                            if (allQuestionsCorrect) {
                                binding.btnCourseDone.setVisibility(View.VISIBLE)
                                binding.btnViewCorrectAnswers.setVisibility(View.GONE)
                                binding.btnReAttempt.setVisibility(View.GONE)
                                binding.btnWrongQuestions.setVisibility(View.GONE)
                            } else if (allQuestionsWrong) {
                                val layoutParams =
                                    binding.btnViewCorrectAnswers.getLayoutParams() as LinearLayout.LayoutParams
                                // 40 is in dp; applyDimension scales it by the screen density, so
                                // 40 dp is 80 px at density 2.0.
                                val margins = 40
                                val dps = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    margins.toFloat(),
                                    resources.displayMetrics
                                )
                                    .toInt() // convert DP to pixels
                                layoutParams.marginStart = dps
                                layoutParams.marginEnd = dps
                                // The margins are applied only when every answer was wrong, which
                                // is the case where the correct-answers button may stand alone.
                                binding.btnViewCorrectAnswers.setLayoutParams(layoutParams)
                                if (correctAnswer) {
                                    binding.btnViewCorrectAnswers.setVisibility(View.VISIBLE)
                                }
                                binding.btnWrongQuestions.setVisibility(View.GONE)
                                binding.btnCourseDone.setVisibility(View.GONE)
                                binding.btnReAttempt.setVisibility(View.GONE)
                            } else {
                                if (correctAnswer) {
                                    binding.btnViewCorrectAnswers.setVisibility(View.VISIBLE)
                                }
                                binding.btnCourseDone.setVisibility(View.GONE)
                                binding.btnWrongQuestions.setVisibility(View.GONE)
                                binding.btnReAttempt.setVisibility(View.GONE)
                            }
                        }

                        // Next shows only when feedback exists and the first entry's attemptCount
                        // is 0, missing or not a number; "2" hides it.
                        var nextBtn = !feedbackList.isNullOrEmpty()
                        val attemptSize = feedbackList?.firstOrNull()?.attemptCount?.toIntOrNull() ?: 0
                        binding.toolBarNextTv.text = LanguagesKeySet.getInstance().getApp_next(ApplicationLoader.getAppContext().resources.getString(R.string.app_next))
                        binding.toolBarNextTv.visibility = if (nextBtn && (attemptSize == 0)) View.VISIBLE else View.GONE

                    }
                    timeLimit = it.getIntExtra("TimeLimit", 0)
                    passingPoints = it.getIntExtra("PassingPoints", 0)
                } catch (e: Exception) {
                    Logger.logException(TAG, e)
                }
                // Set to true after every read, whatever the showCorrectAnswer extra held.
                showCorrectAnswer = true
                setScoreText()
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Clears the answers in resetQuestionList in place and starts the quiz screen again with the
     * same module, broadcast and limits. It then finishes so that this screen is not left on the
     * back stack.
     */
    private fun launchReAttempt() {
        try {
            resetQuestionList?.let {
                for (i in it.indices) {
                    it[i].userAnswerValue = ""
                    it[i].userAnswerId = ""
                }
            }
            val mIntent = Intent(this, QuizActivityNewUI::class.java)

            mIntent.putExtra("category", "training")
            mIntent.putExtra("id", broadcastId)
            mIntent.putExtra("moduleId", moduleId)
            mIntent.putExtra("Question", resetQuestionList)
            mIntent.putExtra("universal_object", universalObject)
            // Time limit and passing points come from universalObject here, not from the TimeLimit
            // and PassingPoints extras read earlier.
            mIntent.putExtra("TimeLimit", universalObject.timeLimit)
            mIntent.putExtra("PassingPoints", universalObject.passingPoints)

            startActivity(mIntent)
            finish()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setScoreText() {
        try {
            if (points != null) {
                if (points!!.toInt() < 10) {
                    binding.tvUserQuizScoreCourseRevamp.text = "0$points"
                } else {
                    binding.tvUserQuizScoreCourseRevamp.text = points.toString()
                }
            } else {
                binding.tvUserQuizScoreCourseRevamp.text = "0"
            }
            // Localized "out of" label, then a space, then totalPoints; a null totalPoints is
            // printed as "null".
            binding.tvTotalQuizScoreCourseRevamp.text = LanguagesKeySet.getInstance().getApp_score_out_of(ApplicationLoader.getAppContext().getString(R.string.app_score_out_of)) + " " + totalPoints
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Wires each button to a helper; the helpers read fields filled by getIntentData, so these
     * work only after it has run.
     */
    private fun setClickListeners() {
        try {
            binding.btnWrongQuestions.setOnClickListener { openWrongQuestions() }
            binding.btnViewCorrectAnswers.setOnClickListener { openCorrectAnswers() }
            binding.toolbarBackIv.setOnClickListener { goBack() }
            binding.btnReAttempt.setOnClickListener { reAttempt() }
            binding.btnCourseDone.setOnClickListener { closeActivity() }
            binding.toolBarNextTv.setOnClickListener { onNextClicked() }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun initViews() {
        setClickListeners()
    }

    /**
     * The order matters. The binding must exist before getIntentData touches views, and the
     * adapter must exist before the attempts flow emits into it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CourseScoreNewUiActivityLayoutBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.rvAllCourseAttemptsList.setHasFixedSize(true)
        binding.tvCourseScoreScreenTitle.text = LanguagesKeySet.getInstance().getApp_your_score(ApplicationLoader.getAppContext().getString(R.string.app_your_score))

        binding.tvQuizTitle.text = LanguagesKeySet.getInstance().getApp_quiz_activity_stats(ApplicationLoader.getAppContext().getString(R.string.app_quiz_activity_stats))
        binding.btnWrongQuestions.text = LanguagesKeySet.getInstance().getApp_view_wrong_question(ApplicationLoader.getAppContext().getString(R.string.app_view_wrong_question))


        AppUtils.boldAppCompatTextView(binding.tvCourseScoreScreenTitle)
        AppUtils.boldTextView(binding.tvQuizTitle)
        AppUtils.boldTextView(binding.tvTotalQuizScoreCourseRevamp)
        AppUtils.boldTextView(binding.tvUserQuizScoreCourseRevamp)

        // Hidden now and shown by animateScoreViews, so the score fades in rather than appearing
        // at once.
        binding.imageView3.visibility = View.INVISIBLE
        binding.tvUserQuizScoreCourseRevamp.visibility = View.INVISIBLE
        binding.tvTotalQuizScoreCourseRevamp.visibility = View.INVISIBLE

        // Delay animation with Handler (non-blocking)
        handler.postDelayed({
            // Posting to the view after the 200 ms delay starts the animation once the layout is
            // attached and measured.
            binding.constraintLayout.post {
                animateScoreViews()
            }
        }, 200)


        binding.rvAllCourseAttemptsList.layoutManager = LinearLayoutManager(this@CourseScoreNewUIActivity)
        recyclerAdapter = AttemptsAdapter(this)
        // The wrapper fades rows in; data still goes through recyclerAdapter.setAttempts.
        binding.rvAllCourseAttemptsList.adapter = AlphaInAnimationAdapter(recyclerAdapter)


        binding.btnReAttempt.text = LanguagesKeySet.getInstance().getApp_re_attempt_quiz(ApplicationLoader.getAppContext().getString(R.string.app_re_attempt_quiz))
        binding.btnWrongQuestions.text = LanguagesKeySet.getInstance().getApp_view_wrong_question(ApplicationLoader.getAppContext().getString(R.string.app_view_wrong_question))
        binding.btnViewCorrectAnswers.text = LanguagesKeySet.getInstance().getApp_view_correct_answer(ApplicationLoader.getAppContext().getString(R.string.app_view_correct_answer))
        // The Done label is the same one onNextClicked tests for, ignoring case.
        binding.btnCourseDone.text = LanguagesKeySet.getInstance().getApp_done(ApplicationLoader.getAppContext().getString(R.string.app_done))

        // Must follow the inflate and adapter setup above, because it sets visibility and text on
        // views.
        getIntentData()

        initViews()

        apiService =
            RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface::class.java)

        val contentDao: BroadcastDao = database.contentDao()
        repository = CourseDetailRepository2(apiService, contentDao, connectivityManager)

        val factory = CourseDetailsViewModelFactory(repository)
        viewModel = ViewModelProvider(this, factory).get(QuizViewModel::class.java)

        // Collection is tied to the activity lifecycle and starts only when a BroadcastID extra
        // was present; the id must parse as an Int.
        lifecycleScope.launch {
            broadcastId?.let { bId ->
                viewModel.getCourseAttemptsData(bId.toInt())
                    .collect(object : FlowCollector<List<AllAttemptData>> {
                        override suspend fun emit(value: List<AllAttemptData>) {
                            // Number the attempts from the oldest one, the first that the DAO gives
                            var i = 1
                            value.forEach {
                                it.attemptNumber = i
                                i++
                            }
                            // Each emission replaces the adapter's whole list with a new ArrayList
                            // copy of the values.
                            recyclerAdapter.setAttempts(ArrayList(value))
                        }
                    })
            }
        }

        // Runs last, once the content view is set, so it can apply insets to the root view.
        EdgeToEdgeHelper.setup(window, binding.root)
    }

    /**
     * When the Next label reads DONE, it opens the redirect screen if the user came from a
     * notification and then finishes. Otherwise, for training with a known position, it either
     * opens the next course item or finishes at the end of the list.
     */
    private fun onNextClicked() {
        try{
            if (binding.toolBarNextTv.text.toString().equals("DONE", true)) {
                try {
                    if (isFromNotification) {
                        // Uses universalObject, so this redirect needs the universal_object extra;
                        // otherwise the access throws and is logged.
                        startActivity(
                            AppUtils.getRedirectIntent(
                                this, category, moduleId,
                                "",
                                "",
                                (universalObject).tagID.toString(),
                                false,
                                isFromNotification!!
                            )
                        )
                    }
                } catch (e: Exception) {
                    Logger.logException(TAG, e)
                }

                try {
                    finish()
                    ActivityUtils.finishActivity(this)
                } catch (e: Exception) {
                    Logger.logException(TAG, e)
                }

            } else {
                if (category.equals("training", ignoreCase = true) && position != -1 && courseList != null) {
                    if (courseList!!.size > 0) {
                        // Example: with 5 items and position 3, item 4 opens; at position 4 there
                        // is no next item, so the screen finishes.
                        if (courseList!!.size > position + 1) {
                            val customCourseNavigator = CustomCourseNavigator.obtainInstance(
                                this@CourseScoreNewUIActivity,
                                universalObject,
                                courseList,
                                courseFlashcards,
                                position + 1,
                                moduleId,
                                resetQuestionList,
                                feedbackList,
                                timeLimit,
                                passingPoints,
                                source,
                                isFromNotification!!
                            )
                            customCourseNavigator.openCourseItem()
                        } else {
                            finish()
                            ActivityUtils.finishActivity(this)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

    }

    //Send wrong question titles
    private fun openWrongQuestions() {
        val wrongQuestion = ArrayList<String?>()
        val mIntent = Intent(this, CourseWrongQuestionsListActivity::class.java)
        Logger.log(TAG, quizScorePagerInfos.toString())
        for (mQuizScorePagerInfo in quizScorePagerInfos!!) {
            wrongQuestion.add(mQuizScorePagerInfo.getmQuestionTitle())
        }
        mIntent.putStringArrayListExtra("WrongQuestionsList", wrongQuestion)
        mIntent.putExtra("moduleId", moduleId)
        startActivity(mIntent)
    }

    //Open the correct answers screen
    private fun openCorrectAnswers() {
        val wrongQuestion = ArrayList<String?>()
        val mIntent = Intent(this, CorrectQuizAnswerNewUIActivity::class.java)
        Logger.log(TAG, quizScorePagerInfos.toString())
        for (mQuizScorePagerInfo in quizScorePagerInfos!!) {
            wrongQuestion.add(mQuizScorePagerInfo.getmQuestionTitle())
        }
        mIntent.putParcelableArrayListExtra("CorrectList", correctQuestionList)
        startActivity(mIntent)
    }

    /**
     * One fade animation instance is shared by all three views, so they fade in together; the
     * views become VISIBLE in the same frame so the fade shows.
     */
    private fun animateScoreViews() {
        val animFade: Animation = AnimationUtils.loadAnimation(this, R.anim.mr_fade_in)
        binding.imageView3.startAnimation(animFade)
        binding.tvUserQuizScoreCourseRevamp.startAnimation(animFade)
        binding.tvTotalQuizScoreCourseRevamp.startAnimation(animFade)

        binding.imageView3.visibility = View.VISIBLE
        binding.tvUserQuizScoreCourseRevamp.visibility = View.VISIBLE
        binding.tvTotalQuizScoreCourseRevamp.visibility = View.VISIBLE
    }

    private fun goBack() {
        onBackPressed()
    }

    private fun reAttempt() {
        launchReAttempt()
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * For the toolbar home button it finishes first and then, for notification launches, starts
     * the redirect screen; other items go to the superclass.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            ActivityUtils.finishActivity(this)

            if (isFromNotification) {
                startActivity(
                    AppUtils.getRedirectIntent(
                        this, category, moduleId,
                        "",
                        "",
                        (universalObject).tagID.toString(),
                        false,
                        isFromNotification
                    )
                )
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onResume() {
        super.onResume()
        try {
            // Records a screen view on every resume, including returns from the screens opened
            // here; a tracking failure is only logged.
            AnalyticsTracker.trackScreen("Quiz Score", this)
        } catch (ex: Exception) {
            Logger.logException(TAG, ex)
        }
    }
}
