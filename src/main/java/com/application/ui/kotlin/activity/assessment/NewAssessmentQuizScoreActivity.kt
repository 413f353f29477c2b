/*
 * Displays the result of a finished assessment quiz: the points earned out of the total, an
 * animated score badge, a list of past attempts, and buttons whose visibility depends on the
 * attempt count and on whether every answer was right or wrong. onCreate inflates the binding,
 * registers back handling, and sets up the attempts list and labels. It then calls loadIntentData,
 * which copies the launching extras into fields, chooses which buttons to show and fills in the
 * score text. The click handlers read those fields later: re-attempt clears saved answers and
 * restarts the quiz screen, while the wrong-question and correct-answer buttons pass the stored
 * question lists to other screens.
 */
package com.application.ui.kotlin.activity.assessment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.ui.kotlin.activity.assessment.data.model.AssessmentAllAttemptData
import com.application.beans.Course
import com.application.beans.LanguagesKeySet
import com.application.beans.QuizQuestion
import com.application.beans.QuizScorePagerInfo
import com.application.beans.Universal
import com.application.ui.activity.BaseActivity
import com.application.ui.activity.MotherActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Answer
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.custom_course.ui.activities.CourseWrongQuestionsListActivity
import com.application.ui.kotlin.activity.custom_course.ui.correct_answer.CorrectQuizAnswerNewUIActivity
import com.application.utils.ApplicationLoader
import com.google.gson.Gson
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivityNewAssessmentQuizScoreBinding
import unnamed.ActivityUtils
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import unnamed.AnalyticsTracker
import unnamed.AppUtils
import unnamed.AttemptsAdapter
import unnamed.EdgeToEdgeHelper
import unnamed.Logger

/**
 * Shows the quiz score and the list of attempts.
 */
class NewAssessmentQuizScoreActivity : BaseActivity() {

    /**
     * Assigned in onCreate before loadIntentData runs, because loadIntentData and every click
     * handler touch views through it.
     */
    private lateinit var binding: ActivityNewAssessmentQuizScoreBinding
    /**
     * Holds the launching Intent read through super.getIntent(), so every extra lookup in
     * loadIntentData goes through this field.
     */
    private var intent: Intent? = null
    /**
     * Incorrectly answered items whose titles are collected by both openWrongQuestions and
     * openCorrectAnswers; those methods dereference it with !!, so it must be non-null by the time
     * either button is tapped.
     */
    private var quizInCorrect: ArrayList<QuizScorePagerInfo>? = null
    private var timeTaken: String? = null
    private var points: String? = null
    private var totalPoints: String? = null
    /**
     * Defaults are overwritten by loadIntentData with the extra's value, or false when the extra
     * is absent.
     */
    private var isCourse = true
    private var isQuestionBank = true
    /**
     * Starts at "0", but loadIntentData replaces it using !!, so a missing "total" extra throws
     * there instead of leaving this default.
     */
    private var total: String? = "0"
    private var totalInCorrect: String? = "0"
    private var course: ArrayList<Course>? = null
    private var quizList: ArrayList<QuizQuestion> = ArrayList()
    /**
     * Questions whose stored answers retryQuiz blanks before sending them back to the quiz screen
     * under the "Question" extra.
     */
    private var resetQuestionList: ArrayList<QuizQuestion>? = ArrayList()
    private var feedbackList: ArrayList<QuizScorePagerInfo>? = ArrayList()
    /**
     * Starts empty and is replaced only in the training or question-bank branch; onCreate passes
     * it to the adapter with !!, so a null from getParcelableArrayListExtra in that branch fails
     * there.
     */
    private var allAttemptData: ArrayList<AssessmentAllAttemptData>? = ArrayList()
    /**
     * Source for openCorrectAnswers, which converts each entry into a Question for the
     * correct-answer screen.
     */
    private var totalInCorrectQuestionsList: ArrayList<QuizQuestion>? = ArrayList()
    /**
     * Stays -1 unless the training or question-bank branch reads a "position" extra.
     */
    private var position = -1
    private var category: String? = null
    private var moduleId: String? = null
    private var broadcastId: String? = null
    private var timeLimit = 0
    private var passingPoints = 0
    private var isFeedbackAvailable = false
    /**
     * Replaced by a Gson-parsed copy when the intent carries "universal_object"; retryQuiz mutates
     * this instance and serializes it again for the next attempt.
     */
    private var universal = Universal()
    private var isFromNotification = false
    private var showCorrectAnswer = false
    private lateinit var recyclerAdapter: AttemptsAdapter
    /**
     * Bound to the main looper, so the delayed entry animation posted in onCreate runs on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reads all extras into fields and shows or hides the action buttons for the training and
     * question-bank categories. Any exception in the outer block, such as the !! on "total",
     * "totalInCorrect" or "totalInCorrectQuestionsList" when one is missing, is logged and skips
     * everything after it, including setScoreText.
     */
    private fun loadIntentData() {
        try {
            this.intent = super.getIntent()
            if (this.intent != null) {
                this.isCourse = this.intent!!.getBooleanExtra("Course", false)
                this.isQuestionBank = this.intent!!.getBooleanExtra("QuestionBank", false)
                this.isFromNotification = this.intent!!.getBooleanExtra("isFromNotification", false)
                this.showCorrectAnswer = this.intent!!.getBooleanExtra("showCorrectAnswer", false)
                this.timeTaken = this.intent!!.getStringExtra("timeTaken")
                this.points = this.intent!!.getStringExtra("points")
                this.totalPoints = this.intent!!.getStringExtra("totalPoints")
                this.total = this.intent!!.getStringExtra("total")!!
                this.totalInCorrect = this.intent!!.getStringExtra("totalInCorrect")!!
                this.totalInCorrectQuestionsList = this.intent!!.getParcelableArrayListExtra<QuizQuestion>("totalInCorrectQuestionsList")!!
                this.quizInCorrect = this.intent!!.getParcelableArrayListExtra("quizInCorrect")
                this.moduleId = this.intent!!.getStringExtra("moduleId")
                this.broadcastId = this.intent!!.getStringExtra("BroadcastID")
                val attemptLimit = this.intent!!.getIntExtra("AttemptLimit", 0)
                val attemptCount = this.intent!!.getIntExtra("AttemptCount", 0)
                val allQuestionCorrect = this.intent!!.getBooleanExtra("AllQuestionCorrect", false)
                // The key spells "ALl" with two capitals and must match the sender exactly, or the
                // flag reads as false.
                val allQuestionWrong = this.intent!!.getBooleanExtra("ALlQuestionWrong", false)
                if (this.intent!!.hasExtra("universal_object")) {
                    val jsonObject = this.intent!!.getStringExtra("universal_object")
                    this.universal = Gson().fromJson(jsonObject, Universal::class.java)
                }
                // Concatenating with an empty string turns a missing extra into the text "null",
                // which matches neither category below, so the button logic is skipped.
                this.category = "" + this.intent!!.getStringExtra("category")
                try {
                    // Both comparisons ignore case, so "Training" or "questionbank" also select
                    // this branch.
                    if (category.equals("training", true) || category.equals("QuestionBank", true)) {
                        this.course = this.intent!!.getParcelableArrayListExtra("course")
                        this.quizList = this.intent!!.getParcelableArrayListExtra<QuizQuestion>("QuizList")!!
                        this.resetQuestionList = this.intent!!.getParcelableArrayListExtra("ResetQuestionList")
                        this.isFeedbackAvailable = this.intent!!.getBooleanExtra("isFeedbackAvailable", false)
                        this.feedbackList = this.intent!!.getParcelableArrayListExtra("feedback")
                        this.allAttemptData = this.intent!!.getParcelableArrayListExtra("AllAttemptData")
                        this.position = this.intent!!.getIntExtra("position", -1)
                        // Falls back to false when the setting is null; the Wrong Questions and
                        // View Correct Answers buttons are shown only when this value equals the
                        // string "true".
                        val isShowCorrectAnswerQuiz = universal.quizAnswerDisplaySettings ?: false
                        // An attempt limit of 0 is handled like an unlimited quiz: re-attempt is
                        // always offered, and Done appears only when every answer was correct.
                        if (attemptLimit == 0) {
                            if (allQuestionCorrect) {
                                binding.btnReAttempt.visibility = View.VISIBLE
                                binding.btnCourseDone.visibility = View.VISIBLE
                                binding.btnWrongQuestions.visibility = View.GONE
                            } else if (allQuestionWrong) {
                                binding.btnReAttempt.visibility = View.VISIBLE
                                if (isShowCorrectAnswerQuiz == "true") binding.btnWrongQuestions.visibility = View.VISIBLE
                                binding.btnCourseDone.visibility = View.GONE
                            } else {
                                binding.btnReAttempt.visibility = View.VISIBLE
                                if (isShowCorrectAnswerQuiz == "true") binding.btnWrongQuestions.visibility = View.VISIBLE
                                binding.btnCourseDone.visibility = View.GONE
                            }
                        } else if (attemptCount in 1..(attemptLimit - 1)) {
                            if (allQuestionCorrect) {
                                binding.btnReAttempt.visibility = View.VISIBLE
                                binding.btnCourseDone.visibility = View.VISIBLE
                                binding.btnViewCorrectAnswers.visibility = View.GONE
                            } else if (allQuestionWrong) {
                                binding.btnReAttempt.visibility = View.VISIBLE
                                if (isShowCorrectAnswerQuiz == "true") binding.btnWrongQuestions.visibility = View.VISIBLE
                                binding.btnCourseDone.visibility = View.GONE
                            } else {
                                binding.btnReAttempt.visibility = View.VISIBLE
                                if (isShowCorrectAnswerQuiz == "true") binding.btnWrongQuestions.visibility = View.VISIBLE
                                binding.btnCourseDone.visibility = View.GONE
                            }
                        } else if (attemptCount == attemptLimit) {
                            if (allQuestionCorrect) {
                                binding.btnCourseDone.visibility = View.VISIBLE
                                binding.btnViewCorrectAnswers.visibility = View.GONE
                                binding.btnReAttempt.visibility = View.GONE
                                binding.btnWrongQuestions.visibility = View.GONE
                            } else if (allQuestionWrong) {
                                if (isShowCorrectAnswerQuiz == "true") binding.btnViewCorrectAnswers.visibility = View.VISIBLE
                                binding.btnWrongQuestions.visibility = View.GONE
                                binding.btnCourseDone.visibility = View.GONE
                                binding.btnReAttempt.visibility = View.GONE
                            } else {
                                if (isShowCorrectAnswerQuiz == "true") binding.btnViewCorrectAnswers.visibility = View.VISIBLE
                                binding.btnCourseDone.visibility = View.GONE
                                binding.btnWrongQuestions.visibility = View.GONE
                                binding.btnReAttempt.visibility = View.GONE
                            }
                        }
                        // Show/Hide Next text button in app bar based on feedback availability
                        binding.toolBarNextTv.visibility = if (isFeedbackAvailable) View.VISIBLE else View.GONE
                    }
                    // Read for every category, outside the training-only block but inside the
                    // inner try, so a failure in the branch above skips these two reads.
                    this.timeLimit = this.intent!!.getIntExtra("TimeLimit", 0)
                    this.passingPoints = this.intent!!.getIntExtra("PassingPoints", 0)
                } catch (e: Exception) {
                    // Errors here are logged and do not stop setScoreText below.
                    Logger.e(TAG, e)
                }
                this.showCorrectAnswer = true
                // Called last so points and totalPoints are already loaded when the text is
                // formatted.
                this.setScoreText()
            }
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /**
     * Clears the user's answers everywhere they are stored, then opens a fresh
     * NewAssessmentQuizActivity and finishes this screen so it does not stay in the back stack.
     */
    private fun retryQuiz() {
        try {
            // Each question gets an empty answer id and value, so the next attempt starts
            // unanswered.
            if (this.resetQuestionList != null) {
                val size = this.resetQuestionList!!.size
                for (i in 0 until size) {
                    this.resetQuestionList!![i].userAnswerValue = ""
                    this.resetQuestionList!![i].userAnswerId = ""
                }
            }
            // Top-level questions of the universal object are cleared too, because it is
            // serialized to JSON below and would otherwise carry the old answers forward.
            val questionCount = this.universal.getmArrayListQuestions().size
            for (i in 0 until questionCount) {
                this.universal.getmArrayListQuestions()[i].userAnswerId = ""
                this.universal.getmArrayListQuestions()[i].userAnswerValue = ""
            }
            // Nested loop over each course and each of its questions, resetting the same two
            // answer fields.
            val courseCount = this.universal.getmArrayListCourses().size
            for (i in 0 until courseCount) {
                val courseQuestionCount = this.universal.getmArrayListCourses()[i].getmArrayListQuestions().size
                for (j in 0 until courseQuestionCount) {
                    this.universal.getmArrayListCourses()[i].getmArrayListQuestions()[j].userAnswerId = ""
                    this.universal.getmArrayListCourses()[i].getmArrayListQuestions()[j].userAnswerValue = ""
                }
            }
            val intent = Intent(this, NewAssessmentQuizActivity::class.java)
            // The category is always sent as "training", whatever category this screen received.
            intent.putExtra("category", "training")
            intent.putExtra("id", this.broadcastId)
            intent.putExtra("moduleId", moduleId)
            intent.putExtra("Question", resetQuestionList)
            intent.putExtra("universal_object", Gson().toJson(this.universal))
            // Time limit and passing points come from the universal object rather than the
            // TimeLimit and PassingPoints extras read in loadIntentData.
            intent.putExtra("TimeLimit", this.universal.timeLimit)
            intent.putExtra("PassingPoints", this.universal.passingPoints)
            intent.putExtra("AllAttemptData", allAttemptData)
            this.startActivity(intent)
            this.finish()
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setScoreText() {
        try {
            // Pads single-digit scores with a leading zero: "7" shows as "07" and "12" stays "12".
            // A non-numeric or null points value throws, and the catch leaves both score labels
            // unset.
            binding.tvUserQuizScoreCourseRevamp.text = if (points!!.toInt() < 10) "0$points" else points
            // Uses the localized "out of" text from LanguagesKeySet, with the bundled string
            // resource as fallback, followed by the total points.
            binding.tvTotalQuizScoreCourseRevamp.text = "${LanguagesKeySet.getInstance().getApp_score_out_of(ApplicationLoader.getAppContext().getString(R.string.app_score_out_of))} ${totalPoints}"
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /**
     * Wires each button to its handler; onCreate calls this after loadIntentData.
     */
    private fun setClickListeners() {
        try {
            binding.btnWrongQuestions.setOnClickListener { openWrongQuestions() }
            binding.btnViewCorrectAnswers.setOnClickListener { openCorrectAnswers() }
            binding.toolbarBackIv.setOnClickListener { onToolbarBackClicked() }
            binding.btnReAttempt.setOnClickListener { onReAttemptClicked() }
            binding.btnCourseDone.setOnClickListener { onDoneClicked() }
            // Runs after loadIntentData, so the toolbar Next text ends up hidden whatever the
            // feedback flag was.
            binding.toolBarNextTv.visibility = View.GONE
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /**
     * Sends only the titles of the incorrect items, with the module id, to the wrong-questions
     * list screen.
     */
    private fun openWrongQuestions() {
        val quizSubjectList = ArrayList<String>()
        val intent = Intent(this, CourseWrongQuestionsListActivity::class.java)
        Logger.d(TAG, quizInCorrect.toString())
        for (quizQuestion in quizInCorrect!!) {
            quizSubjectList.add(quizQuestion.getmQuestionTitle())
        }
        intent.putStringArrayListExtra("WrongQuestionsList", quizSubjectList)
        intent.putExtra("moduleId", moduleId)
        startActivity(intent)
    }

    /**
     * Converts each QuizQuestion from totalInCorrectQuestionsList into the custom-course Question
     * model and sends the list as "CorrectList". The id, points and file numbers are parsed with
     * toInt, so a non-numeric string throws, and nothing here catches it.
     */
    private fun openCorrectAnswers() {
        val quizSubjectList = ArrayList<String>()
        val intent = Intent(this, CorrectQuizAnswerNewUIActivity::class.java)
        Logger.d(TAG, quizInCorrect.toString())
        for (quizQuestion in quizInCorrect!!) {
            quizSubjectList.add(quizQuestion.getmQuestionTitle())
        }

        val list = ArrayList<Question>()
        for (i in totalInCorrectQuestionsList!!.indices) {
            val quizQuestion = totalInCorrectQuestionsList!![i]
            val questionId = quizQuestion.questionID.toInt()
            val broadcastId = quizQuestion.broadcastID.toInt()
            val moduleId = quizQuestion.moduleID.toInt()
            val text = quizQuestion.title
            val type = quizQuestion.element
            // Maps the element type to a numeric code: "radio" gives 6, "checkbox" gives 7, and
            // any other type gives 0. Both checks ignore case.
            val typeChar = if (type.equals("radio", ignoreCase = true)) 6 else 0
            val isCheckBoxType = if (type.equals("checkbox", ignoreCase = true)) 7 else typeChar
            val points = quizQuestion.points.toInt()
            val order = quizQuestion.order
            val fileId: Int
            val fileRemoteUrl: String?
            val fileRemoteThumbnailUrl: String?
            val fileElement: String?
            if (quizQuestion.getmArrayListFileInfo().isNotEmpty()) {
                fileId = quizQuestion.getmArrayListFileInfo()[0].fileID.toInt()
                fileRemoteUrl = quizQuestion.getmArrayListFileInfo()[0].remoteURL
                fileRemoteThumbnailUrl = quizQuestion.getmArrayListFileInfo()[0].thumbnailURL
                fileElement = quizQuestion.getmArrayListFileInfo()[0].type
            } else {
                fileId = 0
                fileRemoteUrl = ""
                fileRemoteThumbnailUrl = ""
                fileElement = ""
            }
            val isOptional = quizQuestion.isOptional
            val userAnswerId = quizQuestion.userAnswerId
            val userAnswerValue = quizQuestion.userAnswerValue
            val attemptCount = quizQuestion.attemptCount
            val attemptLimit = quizQuestion.attemptLimit
            val selectedXRating = quizQuestion.selectedXRating
            val selectedYRating = quizQuestion.selectedYRating
            val answers = ArrayList<Answer>()
            val files = ArrayList<com.application.ui.kotlin.activity.custom_course.data.model.FileInfo>()
            for (j in 0 until quizQuestion.answersList.size) {
                val answersQuestion = quizQuestion.answersList[j]
                val answerID = answersQuestion.answerID.toInt()
                val questionTitle = answersQuestion.title
                // The boolean correctness flag is stored as 1 or 0 in the Answer model.
                val isCorrect = if (answersQuestion.isCorrect) 1 else 0
                answers.add(Answer(answerID, broadcastId, moduleId, questionTitle, isCorrect))
            }
            for (j in 0 until quizQuestion.getmArrayListFileInfo().size) {
                val fileInfo = quizQuestion.getmArrayListFileInfo()[j]
                val id = fileInfo.fileID.toInt()
                val elementType = fileInfo.type
                val fcType = fileInfo.fcType
                val fcDescription = fileInfo.fcDescription
                val fileTitle = fileInfo.name
                val remoteUrl = fileInfo.remoteURL
                val thumbnail = fileInfo.thumbnailURL
                val size = fileInfo.size.toInt()
                val page = fileInfo.pageCount.toInt()
                val language = fileInfo.language
                val duration = fileInfo.duration
                // isSharing is a string, so parseBoolean yields 1 only for "true" (any case) and 0
                // for anything else, including null.
                val isShareable = if (java.lang.Boolean.parseBoolean(fileInfo.isSharing)) 1 else 0
                val priority = fileInfo.priority.toInt()
                val readStatus = fileInfo.isRead
                files.add(com.application.ui.kotlin.activity.custom_course.data.model.FileInfo(id, broadcastId.toInt(), moduleId.toInt(), elementType, fcType, fcDescription,
                    fileTitle, remoteUrl, thumbnail, size, page, language, duration, isShareable, priority, readStatus))
            }
            // Every file is also copied into the files list, so the first file appears both in the
            // single-file fields and in that list.
            list.add(Question(questionId, broadcastId.toInt(), moduleId.toInt(), text, isCheckBoxType, type, points, order, fileId, fileRemoteUrl, fileRemoteThumbnailUrl, fileElement,
                answers, isOptional, userAnswerId, userAnswerValue, attemptCount, attemptLimit, selectedXRating, selectedYRating, files, ""))
        }
        intent.putParcelableArrayListExtra("CorrectList", list)
        this.startActivity(intent)
    }

    private fun onReAttemptClicked() {
        this.retryQuiz()
    }

    /**
     * Routes through the dispatcher so the callback registered in onCreate runs, including its
     * notification redirect.
     */
    private fun onDoneClicked() {
        this.onBackPressedDispatcher.onBackPressed()
    }

    private fun onToolbarBackClicked() {
        this.onBackPressedDispatcher.onBackPressed()
    }

    private fun setupListeners() {
        setClickListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewAssessmentQuizScoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Enabled from creation. When the screen was opened from a notification, it first brings
        // MotherActivity forward with REORDER_TO_FRONT, then always finishes and applies the
        // default transition.
        val callback = object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    if (isFromNotification) {
                        val intent = Intent(this@NewAssessmentQuizScoreActivity, MotherActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        startActivity(intent)
                    }
                } catch (e: Exception) { Logger.e(TAG, e) }
                finish()
                ActivityUtils.applyDefaultTransition(this@NewAssessmentQuizScoreActivity)
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)

        binding.rvAllCourseAttemptsList.setHasFixedSize(true)

        // Bold typography
        AppUtils.boldAppCompatTextView(binding.tvCourseScoreScreenTitle)
        AppUtils.boldTextView(binding.tvQuizTitle)
        AppUtils.boldTextView(binding.tvTotalQuizScoreCourseRevamp)
        AppUtils.boldTextView(binding.tvUserQuizScoreCourseRevamp)

        // Pre-hide score views before the entry animation
        binding.imageView3.visibility = View.INVISIBLE
        binding.tvUserQuizScoreCourseRevamp.visibility = View.INVISIBLE
        binding.tvTotalQuizScoreCourseRevamp.visibility = View.INVISIBLE

        // Run the entry animation after a short delay
        handler.postDelayed({
            binding.constraintLayout.post {
                val zoomEntry = AnimationUtils.loadAnimation(this@NewAssessmentQuizScoreActivity, R.anim.zoom_entry_animation)
                binding.imageView3.startAnimation(zoomEntry)
                binding.tvUserQuizScoreCourseRevamp.startAnimation(zoomEntry)
                binding.tvTotalQuizScoreCourseRevamp.startAnimation(zoomEntry)
                binding.imageView3.visibility = View.VISIBLE
                binding.tvUserQuizScoreCourseRevamp.visibility = View.VISIBLE
                binding.tvTotalQuizScoreCourseRevamp.visibility = View.VISIBLE
            }
        }, 200L)


        // Attempts list
        binding.rvAllCourseAttemptsList.layoutManager = LinearLayoutManager(this)
        // Created before loadIntentData so setItems below has an adapter to fill; the
        // AlphaInAnimationAdapter wrapper fades rows in.
        recyclerAdapter = AttemptsAdapter(this)
        binding.rvAllCourseAttemptsList.adapter = AlphaInAnimationAdapter(recyclerAdapter)

        // i18n labels
        binding.btnReAttempt.text = LanguagesKeySet.getInstance().getApp_re_attempt_quiz(ApplicationLoader.getAppContext().getString(R.string.app_re_attempt_quiz))
        binding.btnWrongQuestions.text = LanguagesKeySet.getInstance().getApp_view_wrong_question(ApplicationLoader.getAppContext().getString(R.string.app_view_wrong_question))
        binding.btnViewCorrectAnswers.text = LanguagesKeySet.getInstance().getApp_view_correct_answer(ApplicationLoader.getAppContext().getString(R.string.app_view_correct_answer))
        binding.btnCourseDone.text = LanguagesKeySet.getInstance().getApp_done(ApplicationLoader.getAppContext().getString(R.string.app_done))
        binding.tvQuizTitle.text = LanguagesKeySet.getInstance().getApp_quiz_activity_stats(ApplicationLoader.getAppContext().getString(R.string.app_quiz_activity_stats))

        // Must follow inflation and the label setup, since it changes button visibility and score
        // text on the binding.
        loadIntentData()
        setupListeners()

        // Gets an empty list unless the training or question-bank branch loaded attempt data.
        recyclerAdapter.setItems(allAttemptData!!)

        val rootLayout = window
        EdgeToEdgeHelper.applyTo(rootLayout, binding.rootLayout)
    }

    /**
     * For the home item, finishes with the default transition and, when opened from a
     * notification, starts the intent from AppUtils.getRedirectIntent using the category, module
     * id and the universal object's tag id.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.finish()
            ActivityUtils.applyDefaultTransition(this)
            if (isFromNotification) {
                this.startActivity(AppUtils.getRedirectIntent(this, category, moduleId, "", "",
                    universal.tagID.toString(), false, isFromNotification))
            }
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking errors are logged so they cannot interrupt onResume.
        try { AnalyticsTracker.trackScreen("Quiz Score", this) } catch (e: Exception) { Logger.e(TAG, e) }
    }

    companion object {
        private val TAG = NewAssessmentQuizScoreActivity::class.java.simpleName
    }
}
