/*
 * Shows the result of a finished quiz: it reads the score, attempt counts and question lists from
 * the launching Intent, picks which follow-up buttons to show, and animates the score in after a
 * short delay. onCreate inflates the binding first, because getIntentData both reads extras and
 * sets button visibility and score text. It then wires the click listeners, builds the repository
 * and view model, and collects the attempt history into the recycler adapter. The buttons lead to
 * a re-attempt (answers cleared, quiz relaunched), the wrong-question or correct-answer lists, or
 * the next course page through CourseNavigator.
 */
package com.application.ui.mvvm.onboarding.coursev2.activities

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.beans.QuizScorePagerInfo
import com.application.ui.activity.BaseActivity
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase
import com.application.ui.kotlin.retrofit.ApiInterface
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import com.application.ui.mvvm.onboarding.coursev2.correct_answer.OnboardingCorrectQuizAnswerNewUIActivity
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.CourseScoreNewUiActivityLayoutBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import unnamed.ActivityUtils
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import unnamed.AnalyticsTracker
import unnamed.AppDatabaseProvider
import unnamed.AppUtils
import unnamed.CourseDetailRepository2
import unnamed.CourseDetailsViewModelFactory
import unnamed.CourseNavigator
import unnamed.AttemptsAdapter
import com.application.ui.kotlin.activity.custom_course.data.model.AllAttemptData
import unnamed.EdgeToEdgeHelper
import androidx.lifecycle.lifecycleScope
import unnamed.Logger
import unnamed.QuizViewModel

class OnboardingCourseScoreNewUIActivity : BaseActivity() {
    /**
     * Set from the Intent; when true, leaving via Done or the home button also starts the redirect
     * intent from AppUtils.getRedirectIntent.
     */
    var isFromNotification = false
    /**
     * getIntentData reads this from the Intent but then always overwrites it with true once the
     * Intent is present.
     */
    var showCorrectAnswer = false

    /**
     * Course pages, read only for the training and QuestionBank categories; the Next action checks
     * its size against position to decide whether another page follows.
     */
    var course: ArrayList<Parcelable>? = null

    var courseFlashcards: ArrayList<Parcelable>? = null

    var quizList: ArrayList<Question> = arrayListOf()

    /**
     * Questions handed back to the quiz screen on re-attempt; startRetryQuiz blanks their answers
     * in place before sending them.
     */
    var resetQuestionList: ArrayList<Question>? = arrayListOf()

    /**
     * Only the first element's attemptCount is checked, and it decides whether the toolbar Next
     * action is shown.
     */
    var feedback: ArrayList<Question>? = arrayListOf()

    /**
     * Required extra: a missing list makes the !! throw, the outer catch logs it, and every extra
     * read after it keeps its default.
     */
    var totalInCorrectQuestions: ArrayList<Question> = ArrayList()

    /**
     * -1 means no page position was passed; the Next action then does nothing for the training
     * category.
     */
    var position = -1
    var category: String? = null
    var moduleId: String? = null
    var broadcastId: String? = null
    /**
     * Assigned only when the "universal_object" extra exists; startRetryQuiz and both redirect
     * paths read it, and reading it unassigned throws.
     */
    lateinit var universalObject: CourseDetailData

    /**
     * Created in onCreate before the score collector starts, because ScoreListCollector writes
     * straight into it.
     */
    lateinit var recyclerAdapter: AttemptsAdapter

    var timeLimit = 0
    var passingPoints = 0
    var isFeedbackAvailable: Boolean = false

    /**
     * Main-looper handler, so the delayed score animation runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    var isFeedbackAttempted: Boolean = false

    companion object {
        private val TAG: String? = OnboardingCourseScoreNewUIActivity::class.java.simpleName
    }


    private lateinit var binding: CourseScoreNewUiActivityLayoutBinding

    private lateinit var apiService: ApiInterface
    /**
     * The database instance is fetched only on first read, which happens in onCreate when the
     * repository is built.
     */
    private val databaseLazy = lazy {
        AppDatabaseProvider.getInstance(application).getDatabase()
    }

    private val database: AppDatabase
        get() = databaseLazy.value

    private lateinit var repository: CourseDetailRepository2
    private lateinit var viewModel: QuizViewModel
    /**
     * Deferred until first use in onCreate, after the activity has a context to ask for the system
     * service.
     */
    private val connectivityLazy = lazy {
        getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private val connectivityManager: ConnectivityManager
        get() = connectivityLazy.value

    /**
     * Both list buttons iterate this with !!, so a null list or a null entry throws inside the
     * click listener.
     */
    var quizInCorrect: ArrayList<QuizScorePagerInfo?>? = null

    /**
     * Holds the launching Intent after getIntentData runs; inside this class the name refers to
     * this field.
     */
    private var intent: Intent? = null
    var isCourse: Boolean = true
    var isQuestionBank: Boolean = true
    var timeTaken: String? = null
    var points: String? = null
    var totalPoints: String? = null
    /**
     * Both default to "0" but are overwritten with !!, so the caller must always send "total" and
     * "totalInCorrect".
     */
    var total: String = "0"
    var totalInCorrect: String = "0"

    /**
     * Extras are read in a fixed order, and the first required one that is missing (any !! read)
     * stops the rest. Button visibility is set here too, so the binding must be inflated before
     * this runs.
     */
    private fun getIntentData() {
        try {
            intent = getIntent()

            if (intent != null) {
                isCourse = intent!!.getBooleanExtra("Course", false)

                isFeedbackAttempted =
                    intent!!.getBooleanExtra("isFeedbackAttempted", false)

                isQuestionBank =
                    intent!!.getBooleanExtra("QuestionBank", false)

                isFromNotification =
                    intent!!.getBooleanExtra("isFromNotification", false)

                showCorrectAnswer =
                    intent!!.getBooleanExtra("showCorrectAnswer", false)

                timeTaken = intent!!.getStringExtra("timeTaken")

                points = intent!!.getStringExtra("points")

                totalPoints = intent!!.getStringExtra("totalPoints")

                total = intent!!.getStringExtra("total")!!

                totalInCorrect = intent!!.getStringExtra("totalInCorrect")!!

                totalInCorrectQuestions =
                    intent!!.getParcelableArrayListExtra<Question>("totalInCorrectQuestionsList")!!

                quizInCorrect = intent!!.getParcelableArrayListExtra("quizInCorrect")

                moduleId = intent!!.getStringExtra("moduleId")

                broadcastId = intent!!.getStringExtra("BroadcastID")

                // attempt limit and result decide which buttons are shown
                val attemptLimit = intent!!.getIntExtra("AttemptLimit", 0)
                val attemptCount = intent!!.getIntExtra("AttemptCount", 0)
                val allQuestionCorrect = intent!!.getBooleanExtra("AllQuestionCorrect", false)
                // Extra keys are matched case-sensitively, so this spelling must match what the
                // sender puts in exactly.
                val allQuestionWrong = intent!!.getBooleanExtra("ALlQuestionWrong", false)

                if (intent!!.hasExtra("universal_object")) {
                    universalObject =
                        intent!!.getParcelableExtra<CourseDetailData>("universal_object")!!
                }
                // Concatenating with "" turns a missing extra into the text "null", which matches
                // neither category below, so no buttons are changed.
                category = "" + intent!!.getStringExtra("category")

                try {
                    // Only these two categories read the course extras and adjust the buttons; any
                    // other category keeps the visibility the layout declares.
                    if (category.equals("training", true) || category.equals("QuestionBank", true)) {
                        course = intent!!.getParcelableArrayListExtra("course")

                        courseFlashcards =
                            intent!!.getParcelableArrayListExtra("course_flashcards")

                        // Required in this branch: if it is missing, the inner catch logs it and
                        // skips the rest, including the TimeLimit and PassingPoints reads, which
                        // then stay 0.
                        quizList = intent!!.getParcelableArrayListExtra<Question>("QuizList")!!

                        resetQuestionList = intent!!.getParcelableArrayListExtra("ResetQuestionList")

                        isFeedbackAvailable =
                            intent!!.getBooleanExtra("isFeedbackAvailable", false)

                        feedback = intent!!.getParcelableArrayListExtra("feedback")

                        position = intent!!.getIntExtra("position", -1)

                        // A limit of 0 always offers a re-attempt. With a limit of 3, counts 1 and
                        // 2 take the middle branch, count 3 the last one, and counts 0 or 4 match
                        // none, so the buttons stay as laid out.
                        if (attemptLimit == 0) {
                            if (allQuestionCorrect) {

                                binding.btnReAttempt.visibility = View.VISIBLE
                                binding.btnCourseDone.visibility = View.VISIBLE
                                binding.btnWrongQuestions.visibility = View.GONE

                            } else if (allQuestionWrong) {
                                binding.btnReAttempt.visibility = View.VISIBLE
                                binding.btnWrongQuestions.visibility = View.VISIBLE
                                binding.btnCourseDone.visibility = View.GONE

                            } else {
                                binding.btnReAttempt.visibility = View.VISIBLE
                                binding.btnWrongQuestions.visibility = View.VISIBLE
                                binding.btnCourseDone.visibility = View.GONE

                            }
                        } else if (attemptCount in 1..<attemptLimit) {
                            if (allQuestionCorrect) {
                                binding.btnReAttempt.visibility = View.VISIBLE
                                binding.btnCourseDone.visibility = View.VISIBLE
                                binding.btnViewCorrectAnswers.visibility = View.GONE
                            } else if (allQuestionWrong) {
                                binding.btnReAttempt.visibility = View.VISIBLE
                                binding.btnWrongQuestions.visibility = View.VISIBLE
                                binding.btnCourseDone.visibility = View.GONE
                            }else{
                                binding.btnReAttempt.visibility = View.VISIBLE
                                binding.btnWrongQuestions.visibility = View.VISIBLE
                                binding.btnCourseDone.visibility = View.GONE
                            }
                        } else if (attemptCount == attemptLimit) {
                            if (allQuestionCorrect) {
                                binding.btnCourseDone.visibility = View.VISIBLE
                                binding.btnViewCorrectAnswers.visibility = View.GONE
                                binding.btnReAttempt.visibility = View.GONE
                                binding.btnWrongQuestions.visibility = View.GONE

                            } else if (allQuestionWrong) {
                                // Converts 40 dp to pixels for the current screen; at a density of
                                // 2.0 that is 80 px on each side. The cast needs the button's
                                // parent to be a LinearLayout.
                                val params = binding.btnViewCorrectAnswers.layoutParams as LinearLayout.LayoutParams
                                val value = 40
                                val marginInPx = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics
                                ).toInt()
                                params.marginStart = marginInPx
                                params.marginEnd = marginInPx
                                binding.btnViewCorrectAnswers.layoutParams = params


                                binding.btnViewCorrectAnswers.visibility = View.VISIBLE
                                binding.btnWrongQuestions.visibility = View.GONE
                                binding.btnCourseDone.visibility = View.GONE
                                binding.btnReAttempt.visibility = View.GONE

                            } else {
                                binding.btnViewCorrectAnswers.visibility = View.VISIBLE
                                binding.btnCourseDone.visibility = View.GONE
                                binding.btnWrongQuestions.visibility = View.GONE
                                binding.btnReAttempt.visibility = View.GONE
                            }
                        }

                        // Show Next only when feedback exists and has not been attempted yet
                        if (!feedback.isNullOrEmpty()) {
                            // attemptCount is a string; null or non-numeric text counts as 0,
                            // which shows the Next action.
                            val feedbackAttemptCount = feedback!![0].attemptCount?.toIntOrNull() ?: 0

                            if (feedbackAttemptCount == 0) {
                                binding.toolBarNextTv.visibility = View.VISIBLE
                            } else {
                                binding.toolBarNextTv.visibility = View.GONE
                            }
                        } else {
                            binding.toolBarNextTv.visibility = View.GONE
                        }
                    }

                    // Read for every category that gets this far, and later passed on to
                    // CourseNavigator when moving to the next page.
                    timeLimit = intent!!.getIntExtra("TimeLimit", 0)

                    passingPoints = intent!!.getIntExtra("PassingPoints", 0)
                } catch (e: Exception) {
                    Logger.logError(TAG, e)
                }

                showCorrectAnswer = true
                // Runs after all extras are read, so points and totalPoints hold the Intent
                // values.
                setScoreText()
            }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    /**
     * Clears the stored answers on the same Question objects that are then sent as "Question", so
     * the quiz opens unanswered. The time limit and passing points come from universalObject
     * rather than the fields read from the Intent. finish() removes this screen, so Back from the
     * new quiz does not return here.
     */
    private fun startRetryQuiz() {
        try {
            // clear the previous answers
            resetQuestionList?.let {
                for (i in it.indices) {
                    it[i].userAnswerValue = ""
                    it[i].userAnswerId = ""
                }
            }


            val intent = Intent(this@OnboardingCourseScoreNewUIActivity, OnboardingQuizActivityNewUI::class.java)
            intent.putExtra("category", "training")
            intent.putExtra("id", broadcastId)
            intent.putExtra("moduleId", moduleId)
            intent.putExtra("Question", resetQuestionList)
            intent.putExtra("universal_object", universalObject)
            intent.putExtra("TimeLimit", universalObject.timeLimit)
            intent.putExtra("PassingPoints", universalObject.passingPoints)

            startActivity(intent)
            finish()
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }


    /**
     * Pads a single-digit score with a leading zero: "7" shows as "07" and "12" stays "12". Text
     * that is not a number makes toInt throw, which is logged, and the total label is then not
     * updated.
     */
    private fun setScoreText() {

        try {
            if (points != null) {
                if (points!!.toInt() < 10) {
                    binding.tvUserQuizScoreCourseRevamp.text = "0$points"
                } else {
                    binding.tvUserQuizScoreCourseRevamp.text = points
                }
            } else {
                binding.tvUserQuizScoreCourseRevamp.text = "0"
            }

            binding.tvTotalQuizScoreCourseRevamp.text = "Score out of $totalPoints"
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun setClickListeners() {
        try {

            // Sends only the question titles from quizInCorrect, plus moduleId, to the
            // wrong-questions list; this screen stays open underneath.
            binding.btnWrongQuestions.setOnClickListener { it ->
                val correctList = ArrayList<String>()

                val intent = Intent(this@OnboardingCourseScoreNewUIActivity, OnboardingCourseWrongQuestionsListActivity::class.java)

                Logger.logDebug(TAG, "" + quizInCorrect.toString())

                for (result in quizInCorrect!!) {
                    correctList.add(result!!.getmQuestionTitle())
                }
                intent.putStringArrayListExtra("WrongQuestionsList", correctList)
                intent.putExtra("moduleId", moduleId)
                startActivity(intent)
            }


            // The screen it opens receives totalInCorrectQuestions under "CorrectList"; the titles
            // collected in this listener are not added to the Intent.
            binding.btnViewCorrectAnswers.setOnClickListener { it ->
                val correctList = ArrayList<String>()

                val intent = Intent(this@OnboardingCourseScoreNewUIActivity, OnboardingCorrectQuizAnswerNewUIActivity::class.java)

                Logger.logDebug(TAG, "" + quizInCorrect.toString())

                for (result in quizInCorrect!!) {
                    correctList.add(result!!.getmQuestionTitle())
                }

                intent.putParcelableArrayListExtra("CorrectList", totalInCorrectQuestions)
                startActivity(intent)
            }

            // Back from the toolbar goes through onBackPressed, so it does not start the
            // notification redirect.
            binding.toolbarBackIv.setOnClickListener { it ->
                onBackPressed()
            }

            binding.btnReAttempt.setOnClickListener { it -> startRetryQuiz() }

            binding.btnCourseDone.setOnClickListener { it -> finish() }

            // When the label reads DONE (any case), the redirect is started before finishing, so
            // the new screen opens as this one closes.
            binding.toolBarNextTv.setOnClickListener { it ->
                try {
                    if (binding.toolBarNextTv.text.toString().equals("DONE", ignoreCase = true)) {
                        try {
                            if (isFromNotification)
                                startActivity(AppUtils.getRedirectIntent(this@OnboardingCourseScoreNewUIActivity, category, moduleId, "", "", universalObject.tagID.toString(), false, isFromNotification))
                        } catch (e: Exception) {
                            Logger.logError(TAG, e)
                        }

                        try {
                            finish()
                            ActivityUtils.exitTransition(this@OnboardingCourseScoreNewUIActivity)
                        } catch (e: Exception) {
                            Logger.logError(TAG, e)
                        }
                    } else if (category.equals("training", ignoreCase = true)) {
                        // Example: with 5 course pages, position 3 opens page 4 through
                        // CourseNavigator, while position 4, or any position once feedback is
                        // attempted, finishes the screen.
                        if (position != -1) {
                            if (course != null && course!!.size > 0) {
                                if (course!!.size > (position + 1) && !isFeedbackAttempted) {
                                    val courseScreenPageN = CourseNavigator.getInstance(
                                        this@OnboardingCourseScoreNewUIActivity, universalObject, course, courseFlashcards, position + 1, moduleId, resetQuestionList, feedback,
                                        timeLimit, passingPoints, isFromNotification
                                    )
                                    courseScreenPageN.openCurrentItem()
                                } else {
                                    // finish activity if course finish
                                    finish()
                                    ActivityUtils.exitTransition(this@OnboardingCourseScoreNewUIActivity)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.logError(TAG, e)
                }
            }
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    private fun setupView() {
        setClickListeners()
    }

    /**
     * Order matters: binding, then the adapter, then the Intent data and listeners, then the view
     * model, so that every later step finds the views and the adapter already in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CourseScoreNewUiActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Optimize RecyclerView performance
        binding.rvAllCourseAttemptsList.setHasFixedSize(true)

        // Bolding is applied in code to the title and score labels.
        AppUtils.boldAppCompatTextView(binding.tvCourseScoreScreenTitle)
        AppUtils.boldTextView(binding.tvQuizTitle)
        AppUtils.boldTextView(binding.tvTotalQuizScoreCourseRevamp)
        AppUtils.boldTextView(binding.tvUserQuizScoreCourseRevamp)

        // Hide all initially for animation
        binding.imageView3.visibility = View.INVISIBLE
        binding.tvUserQuizScoreCourseRevamp.visibility = View.INVISIBLE
        binding.tvTotalQuizScoreCourseRevamp.visibility = View.INVISIBLE

        // Delay the animation slightly
        handler.postDelayed({ showResultsAnimated() }, 200)

        // The animation wrapper fades in attempt rows as the collector fills the inner adapter.
        binding.rvAllCourseAttemptsList.layoutManager = LinearLayoutManager(this)
        recyclerAdapter = AttemptsAdapter(this@OnboardingCourseScoreNewUIActivity)

        // Wrap adapter with an item animation
        val animationAdapter: AlphaInAnimationAdapter =
            AlphaInAnimationAdapter(recyclerAdapter)

        binding.rvAllCourseAttemptsList.adapter = animationAdapter

        getIntentData()
        setupView()

        apiService = RetrofitAPIClient.getRetrofitClient(this@OnboardingCourseScoreNewUIActivity).create(ApiInterface::class.java)
        val dao = database.courseDetailDao()
        val connManager = connectivityManager
        repository = CourseDetailRepository2(apiService, dao, connManager)
        val factory = CourseDetailsViewModelFactory(repository)
        viewModel = ViewModelProvider(this, factory)[QuizViewModel::class.java]

        // Only runs when a BroadcastID extra was passed; the id must be numeric text for toInt.
        // Each emission from observeScores replaces the whole attempt list.
        this@OnboardingCourseScoreNewUIActivity.lifecycleScope.launch {
            if (broadcastId != null) {
                viewModel.observeScores(broadcastId!!.toInt())
                    .collect(ScoreListCollector(this@OnboardingCourseScoreNewUIActivity))
            }
        }

        // Apply Edge-to-Edge immersive UI
        EdgeToEdgeHelper.applyEdgeToEdge(window, binding.rootLayout)
    }

    /**
     * The toolbar home item finishes with the exit transition and, for notification launches, then
     * starts the redirect intent.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            ActivityUtils.exitTransition(this@OnboardingCourseScoreNewUIActivity)
            if (isFromNotification)
                startActivity(
                    AppUtils.getRedirectIntent(
                        this@OnboardingCourseScoreNewUIActivity,
                        category, moduleId, "", "", universalObject.tagID.toString(),
                        false, isFromNotification
                    )
                )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reports the screen to analytics each time it comes to the foreground; a failure is only
     * logged.
     */
    override fun onResume() {
        super.onResume()
        try {
            AnalyticsTracker.trackScreen(
                "Quiz Score",
                this
            )
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    /**
     * Adapts the view model's flow to the adapter: each emitted list is filtered to AllAttemptData
     * items, and anything else is dropped.
     */
    private class ScoreListCollector(private val activity: OnboardingCourseScoreNewUIActivity) : FlowCollector<List<*>> {
        override suspend fun emit(value: List<*>) {
            submitList(value)
        }

        private fun submitList(list: List<*>) {
            // Copies the filtered items into a new ArrayList, so the adapter does not hold the
            // emitted list itself.
            activity.recyclerAdapter.setAttempts(ArrayList(list.filterIsInstance<AllAttemptData>()))
        }
    }

     /**
      * Posting to the layout queues the animation behind the pending layout pass, so the views
      * have their size before they move.
      */
     fun showResultsAnimated() {
        binding.constraintLayout.post {
            runResultAnimations()
        }
    }

    private fun runResultAnimations() {
        // One Animation object is shared by all three views, so they move in step.
        val bottomAnim = AnimationUtils.loadAnimation(this, R.anim.card_animation)

        binding.imageView3.startAnimation(bottomAnim)
        binding.tvUserQuizScoreCourseRevamp.startAnimation(bottomAnim)
        binding.tvTotalQuizScoreCourseRevamp.startAnimation(bottomAnim)

        // Make the score views visible
        binding.imageView3.visibility = View.VISIBLE
        binding.tvUserQuizScoreCourseRevamp.visibility = View.VISIBLE
        binding.tvTotalQuizScoreCourseRevamp.visibility = View.VISIBLE
    }
}
