/*
 * Shows one feedback question's title above a five-star rating bar and passes each rating change
 * to the hosting activity, if it is one of the three types this code checks for. newInstance fills
 * the fields and also puts the question into the arguments Bundle. onCreateView binds the views,
 * writes the title and attaches the listener, and onResume attaches it again. On each change the
 * bar's current rating is cut down to a whole number and sent with the question ID and "-1". Any
 * other host receives nothing, and exceptions are logged, never rethrown.
 */
package com.application.ui.kotlin.activity.custom_course.ui.fragment

import com.application.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.application.ui.activity.AssessmentQuizActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.custom_course.ui.activities.FeedbackActivityNewUI
import com.application.ui.kotlin.activity.custom_course.ui.activities.QuizActivityNewUI
import com.google.android.material.imageview.ShapeableImageView
import unnamed.Logger

class FeedbackRatingFragmentNewUI : Fragment() {


    /**
     * These three fields are set only in newInstance and are not put in the Bundle, so an instance
     * the system rebuilds keeps their defaults.
     */
    private var questionNumber = 0
    private var feedbackSource: String? = null
    private var feedbackKey: String? = null
    private var question : Question? = null

   private  var questionText:String? = null

    private lateinit var titleView: AppCompatTextView
    private lateinit var ratingBar: AppCompatRatingBar
    private lateinit var ratingLayout: ConstraintLayout

    private lateinit var shapeImage: ShapeableImageView

    private lateinit var iconView: ImageView

    val items: ArrayList<Any> = ArrayList()



    companion object {

        private val TAG = FeedbackRatingFragmentNewUI::class.java.simpleName

        // Values go into fields; the question also goes into the arguments Bundle, so that an
        // instance the system rebuilds with the no-arg constructor reads it back in onCreateView.
        fun newInstance(
            questionNumber: Int,
            feedbackSource: String?,
            feedbackKey: String?,
            question: Question?
        ): FeedbackRatingFragmentNewUI {
            val fragment = FeedbackRatingFragmentNewUI()
            fragment.questionNumber = questionNumber
            fragment.question = question
            fragment.arguments = Bundle().apply { putParcelable("question", question) }
            fragment.feedbackSource = feedbackSource
            fragment.feedbackKey = feedbackKey
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The field is null only when the instance did not come through newInstance, for example
        // after the system rebuilds it.
        if (question == null) question = arguments?.getParcelable<Question>("question")

        val view : View = inflater.inflate(R.layout.fragment_feedback_rating_newui, container, false)

        // A failed lookup stops the block here, so any lateinit view after it stays unset and
        // later access to it throws.
        try {
            titleView = view.findViewById(R.id.textRatingQuestion)
            ratingBar = view.findViewById(R.id.feedbackRatingBar)
            ratingLayout = view.findViewById(R.id.clImageLayout)

            shapeImage = view.findViewById(R.id.feedback_image)
            iconView = view.findViewById(R.id.imgPlay)
            // Must run after the view lookups because setupViews writes to titleView.
            loadQuestion()
            // Set up listeners for interactions
            initListeners()

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
        return view
    }


    override fun onResume() {
        super.onResume()
        try {
            // Reinitialize listeners and refresh the feedback state.
            initListeners()
            refreshState()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }


    private fun loadQuestion() {
        try {
            // With no question, the !! throws, the exception is logged, and the title stays empty.
            questionText = question!!.title
            setupViews()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }


    private fun initListeners() {
        try {
            // Set up the rating listener
            setupRatingListener()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }


    private fun setupViews() {
        try {

            titleView.text = questionText
            ratingBar.numStars = 5

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }


    private fun setupRatingListener() {
        attachRatingListener(ratingBar)
    }

    private fun refreshState() {

    }


    private fun attachRatingListener(component: AppCompatRatingBar) {

        // Listen for rating changes
        component.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                Logger.log(TAG, " Rating Bar clicked --> ")
                // The rating argument is not used; submitRating reads ratingBar.rating itself,
                // which holds the same value at this point.
                onRatingSelected(component, rating)
            }

    }

    private fun onRatingSelected(component: AppCompatRatingBar, rating: Float) {
        try {
            submitRating()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun submitRating() {
        // toInt truncates toward zero, for example a rating of 3.5 is sent as "3" and 0.0 as "0".
        val answerValue = ratingBar.rating.toInt().toString()
        // This !! sits outside a try here, but onRatingSelected catches what it throws.
        val questionId = question!!.questionID

        // Only FeedbackActivityNewUI takes the two extra float arguments, and 0F is passed for
        // both.
        when (val activity = activity) {
            is FeedbackActivityNewUI -> {
                (activity as FeedbackActivityNewUI).updateAnswer(
                    questionId.toString(),
                    "-1",
                    answerValue, 0F, 0F
                )
            }

            is QuizActivityNewUI -> {
                (activity as QuizActivityNewUI).updateAnswer(questionId.toString(), "-1", answerValue)
            }

            is AssessmentQuizActivity -> {
                (activity as AssessmentQuizActivity).setAnswer(questionId.toString(), "-1", answerValue)
            }
        }
    }

}
