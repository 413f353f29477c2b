/*
 * Shows the result of an onboarding quiz. It reads the score, attempt counts and question lists
 * from the launching Intent, writes the score text, chooses which result buttons are visible, and
 * lists earlier attempts in a RecyclerView. onCreate inflates the binding, hides the score views,
 * schedules their zoom-in reveal 200 ms later, builds the list adapter, and only then calls
 * getIntentData and setupAdapter, so both work on values already read from the Intent. The
 * re-attempt button blanks the answers of the reset question list, relaunches
 * NewOnboardingQuizActivity with that list, and finishes this screen.
 */
package com.application.ui.mvvm.assessment

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.beans.QuizScorePagerInfo
import com.application.beans.Universal
import com.application.ui.activity.BaseActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.custom_course.ui.activities.CourseWrongQuestionsListActivity
import com.application.ui.kotlin.activity.custom_course.ui.correct_answer.CorrectQuizAnswerNewUIActivity
import `in`.dortevex.core.databinding.CourseScoreNewUiActivityLayoutBinding
import unnamed.AnalyticsTracker
import unnamed.AppUtils
import unnamed.AttemptsAdapter
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import unnamed.DialogUtils
import unnamed.EdgeToEdgeHelper
import unnamed.Logger

/**
 * New Onboarding Quiz Score Screen
 */
class NewOnboardingQuizScoreActivity : BaseActivity() {

    /**
     * Assigned first thing in onCreate; every other method reaches the views through it, so none
     * of them may run before inflation.
     */
    private lateinit var binding: CourseScoreNewUiActivityLayoutBinding
    private var savedIntent: Intent? = null
    private var category: String? = null
    private var broadcastId: String? = null
    private var moduleId: String? = null
    private var timeTaken: String? = null
    private var points: String? = null
    private var totalPoints: String? = null
    /**
     * Filled from the "quizInCorrect" extra; both result buttons collect the question title of
     * each entry in list order.
     */
    private var quizInCorrect: ArrayList<QuizScorePagerInfo>? = null
    /**
     * Built in onCreate and wrapped for display; it receives allAttemptData only after
     * getIntentData has run.
     */
    private lateinit var mRecyclerAdapter: AttemptsAdapter
    private var timeLimit = 0
    private var passingPoints = 0
    private var isFeedbackAvailable = false
    private var isCourse = true
    private var isQuestionBank = true
    private var isFromNotification = false
    private var showCorrectAnswer = false
    /**
     * Both count strings start as "0", but getIntentData overwrites them with non-null-asserted
     * extras.
     */
    private var total = "0"
    private var totalInCorrect = "0"
    private var course: ArrayList<Question>? = null
    private var quizList = ArrayList<Question>()
    /**
     * These are the questions handed back to the quiz on retry; retryQuiz clears their stored
     * answers before sending them.
     */
    private var resetQuestionList: ArrayList<Question>? = ArrayList()
    private var feedback: ArrayList<Question>? = ArrayList()
    private var allAttemptData: ArrayList<Question>? = ArrayList()
    /**
     * Read from the "totalInCorrectQuestionsList" extra and forwarded unchanged under the
     * "CorrectList" key.
     */
    private var correctList = ArrayList<Question>()
    /**
     * -1 is the fallback when the Intent carries no "position".
     */
    private var position = -1
    /**
     * Replaced only when the Intent has "universal_object"; its timeLimit, passingPoints and tagID
     * feed the retry Intent and the notification redirect.
     */
    private var universalObject = Universal()

    /**
     * Bound to the main looper so the delayed reveal runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private val TAG = NewOnboardingQuizScoreActivity::class.java.simpleName
    }

    /**
     * Animate Score Functionality
     */
    private fun startScoreAnimation() {
        // post queues the block on the view's UI queue, so the animation starts after pending
        // layout work instead of on views not yet laid out.
        binding.constraintLayout.post {
            // The score reveal animation (2130772061 in the original numbering, an id that Debian's aapt,
            // which keeps attr as the first type, cannot give an animation)
            val animation: Animation = AnimationUtils.loadAnimation(this, com.application.R.anim.zoom_entry_animation)
            binding.imageView3.startAnimation(animation)
            binding.tvUserQuizScoreCourseRevamp.startAnimation(animation)
            binding.tvTotalQuizScoreCourseRevamp.startAnimation(animation)
            // The views are made visible only after their animation starts, because onCreate set
            // them INVISIBLE; one Animation instance drives all three views.
            binding.imageView3.visibility = View.VISIBLE
            binding.tvUserQuizScoreCourseRevamp.visibility = View.VISIBLE
            binding.tvTotalQuizScoreCourseRevamp.visibility = View.VISIBLE
        }
    }

    /**
     * Retry Quiz
     */
    private fun retryQuiz() {
        try {
            // When the Intent had no "ResetQuestionList", the loop is skipped and a null list is
            // passed on.
            if (resetQuestionList != null) {
                for (i in resetQuestionList!!.indices) {
                    resetQuestionList!![i].apply {
                        // Blank answers make the relaunched quiz open with every question
                        // unanswered.
                        userAnswerValue = ""
                        userAnswerId = ""
                    }
                }
            }
            // For onboarding quiz, use NewOnboardingQuizActivity
            val intent = Intent(this, NewOnboardingQuizActivity::class.java).apply {
                // The category is fixed to "training" here, whatever category this screen was
                // opened with.
                putExtra("category", "training")
                putExtra("id", broadcastId)
                putExtra("moduleId", moduleId)
                putExtra("Question", resetQuestionList)
                putExtra("universal_object", universalObject)
                // Time limit and passing points come from universalObject, not from the timeLimit
                // and passingPoints fields read in getIntentData.
                putExtra("TimeLimit", universalObject.timeLimit)
                putExtra("PassingPoints", universalObject.passingPoints)
            }
            startActivity(intent)
            // Finishing removes this score screen from the back stack, so returning from the new
            // attempt does not show the old result.
            finish()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }



    /**
     * Setup Quiz UI
     */
    private fun setupQuizUi() {
        try {
            binding.tvUserQuizScoreCourseRevamp.text = points.toString()
            // For example, a totalPoints extra of "10" shows "Score out of 10".
            binding.tvTotalQuizScoreCourseRevamp.text = "Score out of $totalPoints"
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Wires every button on the score screen and, as its last step, hides the toolbar next text.
     */
    private fun setClickListeners() {
        try {
            binding.apply {
                btnWrongQuestions.setOnClickListener {
                    val list: ArrayList<String> = ArrayList()
                    val intent = Intent(
                        this@NewOnboardingQuizScoreActivity,
                        CourseWrongQuestionsListActivity::class.java
                    )
                    Logger.log(TAG, quizInCorrect.toString())
                    // Only the question titles are forwarded, one string per incorrect entry, in
                    // the order the Intent supplied them.
                    for (incorrectItem in quizInCorrect!!) {
                        list.add(incorrectItem.getmQuestionTitle())
                    }
                    intent.putStringArrayListExtra("WrongQuestionsList", list)
                    intent.putExtra("moduleId", moduleId)
                    startActivity(intent)
                }
                btnViewCorrectAnswers.setOnClickListener {
                    val list: ArrayList<String> = ArrayList()
                    val intent = Intent(
                        this@NewOnboardingQuizScoreActivity,
                        CorrectQuizAnswerNewUIActivity::class.java
                    )
                    Logger.log(TAG, quizInCorrect.toString())
                    for (incorrectItem in quizInCorrect!!) {
                        list.add(incorrectItem.getmQuestionTitle())
                    }
                    // This screen gets only the correct-answer question list; the titles gathered
                    // just above are not attached to this Intent.
                    intent.putParcelableArrayListExtra("CorrectList", correctList)
                    startActivity(intent)
                }
                toolbarBackIv.apply {
                    setOnClickListener {
                        onBackPressed()
                    }
                }
                btnReAttempt.setOnClickListener {
                    retryQuiz()
                }
                btnCourseDone.setOnClickListener {
                    finish()
                }
                // setupAdapter runs after getIntentData, so this line hides the toolbar next text
                // even when getIntentData made it visible because feedback was available.
                toolBarNextTv.visibility = View.GONE
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }


    /**
     * Only sets listeners; the RecyclerView adapter itself is created in onCreate.
     */
    private fun setupAdapter() {
        // Set on click listeners
        setClickListeners()
    }

    /**
     * Get Intent Data
     */
    private fun getIntentData() {
        // Copies the Intent extras into fields and sets button visibility from the attempt limit,
        // attempt count and the all-correct or all-wrong flags. A missing non-null-asserted extra
        // throws; the outer catch logs it, and every later step, including setupQuizUi, is
        // skipped.
        try {
            savedIntent = intent
            if (savedIntent != null) {
                // getBooleanExtra falls back to false, so these assertions only guard the nullable
                // savedIntent chain.
                isCourse = savedIntent?.getBooleanExtra("Course", false)!!
                isQuestionBank = savedIntent?.getBooleanExtra("QuestionBank", false)!!
                isFromNotification =
                    savedIntent?.getBooleanExtra("isFromNotification", false)!!
                showCorrectAnswer = savedIntent?.getBooleanExtra("showCorrectAnswer", false)!!

                timeTaken = savedIntent!!.getStringExtra("timeTaken")
                points = savedIntent!!.getStringExtra("points")
                totalPoints = savedIntent!!.getStringExtra("totalPoints")
                total = savedIntent!!.getStringExtra("total")!!
                totalInCorrect = savedIntent!!.getStringExtra("totalInCorrect")!!
                correctList =
                    savedIntent!!.getParcelableArrayListExtra("totalInCorrectQuestionsList")!!
                quizInCorrect = savedIntent!!.getParcelableArrayListExtra("quizInCorrect")
                moduleId = savedIntent!!.getStringExtra("moduleId")
                broadcastId = savedIntent!!.getStringExtra("BroadcastID")
                // An AttemptLimit of 0 is treated as no cap: in that case the re-attempt button is
                // always shown.
                val attLimit = savedIntent!!.getIntExtra("AttemptLimit", 0)
                val attCount = savedIntent!!.getIntExtra("AttemptCount", 0)
                val allCorrect: Boolean = savedIntent!!.getBooleanExtra("AllQuestionCorrect", false)
                val allWrong: Boolean = savedIntent!!.getBooleanExtra("ALlQuestionWrong", false)

                if (savedIntent!!.hasExtra("universal_object")) {
                    universalObject =
                        (savedIntent!!.getParcelableExtra("universal_object") as Universal?)!!
                }

                // Concatenating with "" turns a missing category into the text "null", so category
                // is never null and simply matches neither name below.
                category = "" + savedIntent!!.getStringExtra("category")
                try {
                    // The match ignores case. Only "training" or "QuestionBank" load the question
                    // lists and set button visibility; any other category keeps the layout's
                    // default visibility.
                    if (category.equals("training", true) || category.equals(
                            "QuestionBank",
                            true
                        )
                    ) {
                        course = savedIntent?.getParcelableArrayListExtra("course")
                        quizList = savedIntent!!.getParcelableArrayListExtra("QuizList")!!
                        resetQuestionList = savedIntent?.getParcelableArrayListExtra("ResetQuestionList")
                        isFeedbackAvailable = savedIntent?.getBooleanExtra("isFeedbackAvailable", false) == true
                        feedback = savedIntent?.getParcelableArrayListExtra("feedback")
                        allAttemptData = savedIntent?.getParcelableArrayListExtra("AllAttemptData")
                        position = savedIntent?.getIntExtra("position", -1) ?: -1


                        if (attLimit == 0) {
                            if (allCorrect) {
                                binding.btnReAttempt.visibility = View.VISIBLE
                                binding.btnCourseDone.visibility = View.VISIBLE
                                binding.btnWrongQuestions.visibility = View.GONE
                            } else if (allWrong) {
                                binding.btnReAttempt.visibility = View.VISIBLE
                                binding.btnWrongQuestions.visibility = View.VISIBLE
                                binding.btnCourseDone.visibility = View.GONE
                            } else {
                                binding.btnReAttempt.visibility = View.VISIBLE
                                binding.btnWrongQuestions.visibility = View.VISIBLE
                                binding.btnCourseDone.visibility = View.GONE
                            }
                        } else {
                            // This branch covers attempts that still leave a try. For example,
                            // with a limit of 3, counts 1 and 2 land here and keep re-attempt
                            // visible, while count 3 goes to the branch below. Counts of 0 or
                            // above the limit match neither branch and change no button.
                            if (attCount in 1..<attLimit) {
                                if (allCorrect) {
                                    binding.btnReAttempt.visibility = View.VISIBLE
                                    binding.btnCourseDone.visibility = View.VISIBLE
                                    // An all-correct result with attempts left hides
                                    // view-correct-answers and leaves wrong-questions at its
                                    // layout default.
                                    binding.btnViewCorrectAnswers.visibility = View.GONE
                                } else if (allWrong) {
                                    binding.btnReAttempt.visibility = View.VISIBLE
                                    binding.btnWrongQuestions.visibility = View.VISIBLE
                                    binding.btnCourseDone.visibility = View.GONE
                                } else {
                                    binding.btnReAttempt.visibility = View.VISIBLE
                                    binding.btnWrongQuestions.visibility = View.VISIBLE
                                    binding.btnCourseDone.visibility = View.GONE
                                }
                            } else if (attCount == attLimit) {
                                if (allCorrect) {
                                    binding.btnCourseDone.visibility = View.VISIBLE
                                    binding.btnViewCorrectAnswers.visibility = View.GONE
                                    binding.btnReAttempt.visibility = View.GONE
                                    binding.btnWrongQuestions.visibility = View.GONE
                                } else if (allWrong) {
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
                        }
                        binding.toolBarNextTv.visibility = if (isFeedbackAvailable) View.VISIBLE else View.GONE
                    }
                    // These are read for every category, but an exception in the category block
                    // above skips them.
                    timeLimit = savedIntent?.getIntExtra("TimeLimit", 0)!!
                    passingPoints = savedIntent?.getIntExtra("PassingPoints", 0)!!
                } catch (e: Exception) {
                    Logger.logException(TAG, e)
                }
                // The value read from the "showCorrectAnswer" extra is overwritten here, so the
                // field always ends up true.
                showCorrectAnswer = true
                setupQuizUi()
            }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * The order matters: the binding must exist before the views are styled, the adapter must
     * exist before getIntentData, and setItems needs allAttemptData, which getIntentData loads.
     */
    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        binding = CourseScoreNewUiActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.apply {
            rvAllCourseAttemptsList.setHasFixedSize(true)
            AppUtils.boldAppCompatTextView(tvCourseScoreScreenTitle)
            AppUtils.boldTextView(tvQuizTitle)
            AppUtils.boldTextView(tvTotalQuizScoreCourseRevamp)
            AppUtils.boldTextView(tvUserQuizScoreCourseRevamp)

            // Score views start INVISIBLE rather than GONE, so they keep their layout space until
            // startScoreAnimation reveals them.
            imageView3.visibility = View.INVISIBLE
            tvUserQuizScoreCourseRevamp.visibility = View.INVISIBLE
            tvTotalQuizScoreCourseRevamp.visibility = View.INVISIBLE
        }

        // The 200 ms delay lets the screen appear before the score zooms in.
        handler.postDelayed({
            startScoreAnimation()
        }, 200)

        binding.rvAllCourseAttemptsList.apply {
            layoutManager = LinearLayoutManager(this@NewOnboardingQuizScoreActivity)
            mRecyclerAdapter = AttemptsAdapter(this@NewOnboardingQuizScoreActivity)
            // mRecyclerAdapter is wrapped so rows fade in; items are still given to
            // mRecyclerAdapter directly.
            adapter = AlphaInAnimationAdapter(mRecyclerAdapter)
        }

        getIntentData()
        setupAdapter()
        mRecyclerAdapter.setItems(allAttemptData!!)
        
        // Setup edge-to-edge display
        EdgeToEdgeHelper.setupEdgeToEdge(window, binding.root)
    }

    /**
     * The toolbar home item closes the screen. When it was opened from a notification, it then
     * starts the redirect Intent built from category, moduleId and the universal object's tag id.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            DialogUtils.afterFinish(this)
            if (isFromNotification) {
                startActivity(
                    AppUtils.getRedirectIntent(
                        this,
                        category,
                        moduleId,
                        "",
                        "",
                        universalObject.tagID.toString(),
                        false,
                        isFromNotification
                    )
                )
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Reports the screen to analytics on every resume, not only on first display; any failure is
     * logged and does not stop the screen.
     */
    override fun onResume() {
        super.onResume()
        // Send your analytics or any other data here
        try {
            AnalyticsTracker.trackScreen("Quiz Score",  this)

        } catch (e: Exception) {
            Logger.logException(
                TAG, e
            )
        }
    }

}
