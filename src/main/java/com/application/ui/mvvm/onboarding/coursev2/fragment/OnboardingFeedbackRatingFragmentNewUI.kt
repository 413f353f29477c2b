/*
 * Shows one question as a title over a five-star rating bar and reports each rating change to the
 * host activity. The factory fills the fields directly and also stores the question in the
 * arguments bundle, so onCreateView can restore it when the field is empty. onCreateView binds the
 * views, shows the title and registers the change listener, and onResume registers it again. Each
 * change goes through submitRatingToActivity, which picks the answer call by the host activity's
 * type. Every step catches and logs its own errors, so a failed step can leave the screen partly
 * set up.
 */
package com.application.ui.mvvm.onboarding.coursev2.fragment

import com.application.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingFeedbackActivityNewUI
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingQuizActivityNewUI
import unnamed.Logger

class OnboardingFeedbackRatingFragmentNewUI : Fragment() {


    companion object Factory {

        @JvmField
        val TAG: String = OnboardingFeedbackRatingFragmentNewUI::class.java.simpleName

        /**
         * Only the question is also written to the arguments bundle; index, source and subject are
         * kept in fields alone.
         */
        fun create(index: Int, source: String?, subject: String?, question: Question?): OnboardingFeedbackRatingFragmentNewUI {
            val fragment = OnboardingFeedbackRatingFragmentNewUI()
            val args = fragment
            args.index = index

            args.question = question
            args.arguments = Bundle().apply { putParcelable("question", question) }

            args.source = source

            args.subject = subject

            return fragment
        }

    }

    var titleView: AppCompatTextView? = null

    var ratingBar: AppCompatRatingBar? = null

    var index = 0

    var source: String? = null


    var subject: String? = null

    var question: Question? = null

    val items: ArrayList<Any> = ArrayList()

    var title: String? = null   // title text

    var container: ConstraintLayout? = null

    var leftIcon: ImageView? = null

    var rightIcon: ImageView? = null

    // Passes the current rating to the host activity
    private fun submitRatingToActivity() {

        // The float rating is truncated to a whole-star string, so 4.5 stars is sent as "4" and an
        // empty bar as "0".
        val userVal = ratingBar!!.rating.toInt().toString()
        // Throws if no question is set; the listener's catch logs it and nothing is sent.
        val questionId = question!!.questionID

        val activity = activity

        val subOrder = "-1"

        if (activity is OnboardingFeedbackActivityNewUI) {

            // The feedback host takes two extra float arguments, which are passed as zero here.
            activity.setAnswer(
                questionId.toString(),
                subOrder,
                userVal,
                0f, 0f
            )

        } else if (activity is OnboardingQuizActivityNewUI) {

            activity.setAnswerForQuestion(
                questionId.toString(),
                subOrder,
                userVal
            )

        } else if (activity is AssessmentQuizActivity) {

            activity.setAnswer(
                questionId.toString(),
                subOrder,
                userVal
            )

        }
    }

    private fun initUI() {
        // Wraps listener setup so that a missing rating bar is logged instead of breaking view
        // creation or resume.
        try {

            initRatingLogic()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * The listener ignores its fromUser flag, so every rating change is sent to the host, not only
     * a touch.
     */
    private fun initRatingLogic() {

        // Rating event listener
        ratingBar!!.setOnRatingBarChangeListener { _, _, _ ->

            Logger.log(TAG, " Rating Bar clicked --> ")
            try {
                submitRatingToActivity()
            } catch (e: Exception) {
                Logger.logException(TAG, e)
            }
        }

    }

    private fun showQuestion() {
        try {
            titleView!!.text = title
            ratingBar!!.numStars = 5
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun initData() {
        try {
            title = question!!.title
            showQuestion()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Prefers the field set by the factory and falls back to the bundle copy when the fragment
        // was created without it, as after recreation.
        if (question == null) question = arguments?.getParcelable<Question>("question")

        val v = inflater.inflate(R.layout.layout_new_scale_feedback, container, false)

        try {

            titleView = v.findViewById<AppCompatTextView>(R.id.tv_heading)
            ratingBar = v.findViewById<AppCompatRatingBar>(R.id.ratingBar)

            this.container = v.findViewById<ConstraintLayout>(R.id.media_container)
            leftIcon = v.findViewById<ImageView>(R.id.iv_preview)
            rightIcon = v.findViewById<ImageView>(R.id.iv_play)

            initData()
            initUI()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

        return v
    }

    override fun onResume() {
        super.onResume()
        try {
            // Calling initUI again replaces the listener from onCreateView, since the rating bar
            // holds a single change listener.
            initUI()
            reloadOnResume()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun reloadOnResume() {
    }

}
