/*
 * Reads the post, the questions and the earlier attempts from the intent in onCreate, then builds
 * a ViewPager whose pages are question fragments chosen by element type. The fragments report
 * answers through setQuestionAnswer or onAnswerSelected, which write them onto the shared
 * QuizQuestion objects. submit later reads those same objects to check that all are answered,
 * scores them with isCorrect, posts them on a background thread, and passes them with the totals
 * and the grown attempt list to NewAssessmentQuizScoreActivity. After that this screen finishes.
 */
package com.application.ui.kotlin.activity.assessment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.application.beans.LanguagesKeySet
import com.application.beans.QuizQuestion
import com.application.beans.QuizScorePagerInfo
import com.application.beans.Universal
import com.application.ui.activity.BaseActivity
import com.application.ui.kotlin.activity.assessment.data.model.AssessmentAllAttemptData
import com.application.ui.kotlin.fragment.assessment.NewAssessmentMultipleCheckFragment
import com.application.ui.kotlin.fragment.assessment.NewAssessmentRadioFragment
import com.application.ui.kotlin.fragment.assessment.NewAssessmentSubjectiveFragment
import com.google.gson.Gson
import `in`.dortevex.core.databinding.ActivityQuizNewUiBinding
import unnamed.ApiRequestFactory
import unnamed.HttpClient2
import unnamed.Logger

/**
 * The assessment quiz: one page a question (radio, checkbox, anything else answered as text), the
 * answers kept on the questions as the pages report them, then submitted: every question must be
 * answered, the score is worked out as the quiz screen does (a radio answer must be the correct id,
 * a checkbox answer every correct id, any other answer earns its points), the answers go to the
 * server as the quiz screen sends a question bank's, and the score screen opens with the questions
 * and the attempts: the earlier ones, then this one. The questions come in the "Question" extra, or from the
 * assessment in "universal_object".
 */
class NewAssessmentQuizActivity : BaseActivity() {

    private lateinit var binding: ActivityQuizNewUiBinding
    /**
     * Starts as a blank Universal, so later reads need no null check when the intent carries no
     * post.
     */
    private var universal = Universal()
    private var questions: ArrayList<QuizQuestion> = ArrayList()
    private var category: String? = null
    private var moduleId: String? = null
    private var broadcastId: String? = null
    /**
     * Set when the screen is created, and the time taken is measured from here.
     */
    private var startTime = 0L
    private var attempts: ArrayList<AssessmentAllAttemptData> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuizNewUiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        startTime = System.currentTimeMillis()
        try {
            category = intent.getStringExtra("category")
            moduleId = intent.getStringExtra("moduleId")
            broadcastId = intent.getStringExtra("id")
            val json = intent.getStringExtra("universal_object")
            // The JSON text wins when present; empty or missing text falls through to a parcelable
            // post.
            if (!TextUtils.isEmpty(json)) universal = Gson().fromJson(json, Universal::class.java)
            // The notification centre and search hand the post on as the object itself.
            else intent.getParcelableExtra<Universal>("universal_object")?.let { universal = it }
            val given = intent.getParcelableArrayListExtra<QuizQuestion>("Question")
            // The extra's questions win only when non-empty. Otherwise the post's list is used, or
            // an empty list, in which case the pager has no pages.
            questions = if (!given.isNullOrEmpty()) given else universal.getmArrayListQuestions() ?: ArrayList()
            // Intent values come first; the post only fills ids the intent lacks.
            if (broadcastId == null) broadcastId = universal.broadcastID
            // The feed hands the attempts on as the broadcast's JSON text, the score screen's retake as a list; else the post's own.
            attempts = intent.getParcelableArrayListExtra("AllAttemptData") ?: (intent.getStringExtra("AllAttemptData") ?: universal.allAttemptedData)
                ?.let { ArrayList(Gson().fromJson<List<AssessmentAllAttemptData>>(it, AssessmentAllAttemptListTypeToken().type) ?: emptyList()) } ?: ArrayList()
            if (moduleId == null) moduleId = universal.moduleID
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        // This runs outside the try, so the pager is still built from whatever was read before any
        // failure.
        setUpPager()
    }

    private fun setUpPager() {
        val page = binding.fragmentQuizNew
        binding.toolbarBackIv.setOnClickListener { finish() }
        page.fragmentQuizQuestionViewPager.adapter = QuestionPages(supportFragmentManager)
        page.fragmentQuizQuestionTotalPageCountTv.text = questions.size.toString()
        page.fragmentQuizQuestionViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showPage(position)
        })
        // ViewPager clamps currentItem to its page range, and these buttons are hidden at the ends
        // anyway.
        page.fragmentQuizPreviousBtn.setOnClickListener { page.fragmentQuizQuestionViewPager.currentItem -= 1 }
        page.fragmentQuizNextBtn.setOnClickListener { page.fragmentQuizQuestionViewPager.currentItem += 1 }
        page.fragmentQuizSubmitBtn.setOnClickListener { submit() }
        // onPageSelected does not fire for the first page, so the counters and buttons are set up
        // by hand here.
        showPage(0)
    }

    private fun showPage(position: Int) {
        val page = binding.fragmentQuizNew
        page.fragmentQuizQuestionPageCountTv.text = (position + 1).toString()
        page.fragmentQuizQuestionNumberTextTv.text = "Question " + (position + 1)
        page.linearPrevBtn.visibility = if (position > 0) View.VISIBLE else View.GONE
        // With one question, page 0 shows Submit and no Next. With none, questions.size − 1 is −1,
        // so Submit still shows.
        page.linearNextBtn.visibility = if (position < questions.size - 1) View.VISIBLE else View.GONE
        page.linearSubmitBtn.visibility = if (position >= questions.size - 1) View.VISIBLE else View.GONE
    }

    /** A checkbox page's answer: the ticked ids and titles, each joined with '#'. */
    fun setQuestionAnswer(questionId: String, answerId: String, answer: String) {
        for (question in questions) {
            if (question.questionID == questionId) {
                question.userAnswerId = answerId
                question.userAnswerValue = answer
            }
        }
    }

    /** A radio page's answer: the chosen option's id and title. */
    fun onAnswerSelected(questionId: String, answerId: String, answerTitle: String) =
        setQuestionAnswer(questionId, answerId, answerTitle)

    private fun submit() {
        // A question counts as answered when either its answer id or its answer text is non-empty.
        val unanswered = questions.indexOfFirst { TextUtils.isEmpty(it.userAnswerId) && TextUtils.isEmpty(it.userAnswerValue) }
        if (unanswered >= 0) {
            Toast.makeText(this, LanguagesKeySet.getInstance().getApp_question_bank_please_answer_all_questions_to_continue(getString(com.application.R.string.app_question_bank_please_answer_all_questions_to_continue)), Toast.LENGTH_SHORT).show()
            // Moves the pager to the first unanswered question.
            binding.fragmentQuizNew.fragmentQuizQuestionViewPager.currentItem = unanswered
            return
        }
        var score = 0
        var totalPoints = 0
        val wrong = ArrayList<QuizQuestion>()
        val wrongPages = ArrayList<QuizScorePagerInfo>()
        questions.forEachIndexed { i, question ->
            val points = question.points?.toIntOrNull() ?: 0
            totalPoints += points
            // Example: questions worth 5, 10 and "x", with only the first wrong, give a score of
            // 10 out of a total of 15.
            if (isCorrect(question)) {
                score += points
            } else {
                wrong.add(question)
                val info = QuizScorePagerInfo()
                info.setmQuestionNo((i + 1).toString())
                info.setmQuestionId(question.questionID)
                info.setmQuestionTitle(question.title)
                info.setmCorrectAnswer(question.correctAnswers)
                info.setmCorrectAnswerPosition(question.correctAnswerPosition)
                wrongPages.add(info)
            }
        }
        // Whole seconds, rounded down: 95,400 ms gives "95".
        val timeTaken = ((System.currentTimeMillis() - startTime) / 1000).toString()
        // This attempt is counted on the assessment itself (as QuizActivity counts its own), so the
        // score screen's retake hands on the count that includes it.
        universal.attemptCount = ((universal.attemptCount?.toIntOrNull() ?: 0) + 1).toString()
        val request = ApiRequestFactory.buildTrainingQuizResultRequest(questions, score.toString(), timeTaken,
            universal.attemptCount, moduleId, System.currentTimeMillis() - startTime)
        // The post runs on its own thread and the score screen opens without waiting for it; a
        // failed post is only logged.
        Thread {
            try {
                HttpClient2.request(1, "https://portal.example/api/question/answers", request, TAG, null, null)
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }.start()
        val intent = Intent(this, NewAssessmentQuizScoreActivity::class.java)
        intent.putExtra("category", category)
        intent.putExtra("QuestionBank", true)
        intent.putExtra("moduleId", moduleId)
        intent.putExtra("BroadcastID", broadcastId)
        intent.putExtra("points", score.toString())
        intent.putExtra("totalPoints", totalPoints.toString())
        intent.putExtra("timeTaken", timeTaken)
        intent.putExtra("total", questions.size.toString())
        intent.putExtra("totalInCorrect", wrong.size.toString())
        intent.putParcelableArrayListExtra("totalInCorrectQuestionsList", wrong)
        intent.putParcelableArrayListExtra("quizInCorrect", wrongPages)
        intent.putParcelableArrayListExtra("QuizList", questions)
        intent.putParcelableArrayListExtra("ResetQuestionList", questions)
        // This attempt joins the earlier ones on the score screen's list, as the onboarding quiz's does.
        attempts.add(AssessmentAllAttemptData(broadcastID = broadcastId?.toIntOrNull(), attemptNumber = universal.attemptCount.toIntOrNull(),
            scoredPoints = score.toString(), submitTime = System.currentTimeMillis().toString(), totalQuestions = questions.size.toString(),
            correctQuestions = (questions.size - wrong.size).toString(), timeTaken = timeTaken, totalPoints = totalPoints.toString(),
            passingPoints = universal.passingPoints?.toIntOrNull()))
        intent.putParcelableArrayListExtra("AllAttemptData", attempts)
        // With no questions, both this flag and the next one are true.
        intent.putExtra("AllQuestionCorrect", wrong.isEmpty())
        intent.putExtra("ALlQuestionWrong", wrong.size == questions.size)
        intent.putExtra("AttemptLimit", universal.attemptLimit?.toIntOrNull() ?: 0)
        // toInt cannot fail here, because attemptCount was just set to a number's text.
        intent.putExtra("AttemptCount", universal.attemptCount.toInt())
        // Sent as JSON text, one of the two forms onCreate accepts, and it carries the raised
        // attempt count.
        intent.putExtra("universal_object", Gson().toJson(universal))
        startActivity(intent)
        // Finishing takes the answered quiz off the back stack, so Back from the score screen does
        // not return to it.
        finish()
    }

    private fun isCorrect(question: QuizQuestion): Boolean {
        // Ids are compared as text, and a missing id counts as empty text.
        val correct = question.correctAnswerIds ?: ""
        val given = question.userAnswerId ?: ""
        return when {
            question.element.equals("radio", ignoreCase = true) -> given.equals(correct, ignoreCase = true)
            // For a checkbox, the joined given ids must be the same length as the joined correct
            // ids and contain every '#'-separated correct id. Example: correct "3#7" and given
            // "7#3" are both 3 characters, and 3 and 7 are both found, so the answer is correct.
            question.element.equals("checkbox", ignoreCase = true) ->
                given.length == correct.length && correct.split("#").all { given.contains(it) }
            else -> true
        }
    }

    /**
     * Only the visible page's fragment is resumed; pages far from view may be destroyed and made
     * again by getItem from the same question objects that hold the answers.
     */
    private inner class QuestionPages(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = questions.size

        override fun getItem(position: Int): Fragment {
            val question = questions[position]
            return when {
                question.element.equals("radio", ignoreCase = true) -> NewAssessmentRadioFragment.newInstance(position, category, moduleId, question)
                question.element.equals("checkbox", ignoreCase = true) -> NewAssessmentMultipleCheckFragment.newInstance(position, moduleId, category, question)
                else -> NewAssessmentSubjectiveFragment.newInstance(position, moduleId, category, question)
            }
        }
    }

    companion object {
        private val TAG = NewAssessmentQuizActivity::class.java.simpleName
    }
}
