/*
 * Supplies a FragmentStatePagerAdapter with one page per quiz question, choosing the fragment
 * class from the question's element string. Each page is built from the same five inputs: its
 * position, the category, the feedback id, the question itself and the editable flag. The question
 * list is a public var and the page count is read from it directly.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.application.beans.QuizQuestion
import com.application.ui.kotlin.fragment.feedback.FeedbackDateFragmentNewUI
import com.application.ui.kotlin.fragment.feedback.FeedbackLikeDislikeFragmentNewUI
import com.application.ui.kotlin.fragment.feedback.FeedbackMultipleCheckFragmentNewUI
import com.application.ui.kotlin.fragment.feedback.FeedbackRadioFragmentNewUI
import com.application.ui.kotlin.fragment.feedback.FeedbackRatingFragmentNewUI
import com.application.ui.kotlin.fragment.feedback.FeedbackScaleFragmentNewUI
import com.application.ui.kotlin.fragment.feedback.FeedbackSmileysFragmentNewUI
import com.application.ui.kotlin.fragment.feedback.FeedbackSubjectiveFragmentNewUI
import com.application.ui.kotlin.fragment.feedback.FeedbackTimeFragmentNewUI

import java.util.ArrayList

/**
 * fm and isEditable are forced non-null with !!. A null fm throws a NullPointerException at
 * construction, and a null isEditable throws when the first page is created.
 */
class FeedbackPagerAdapter(fm: FragmentManager?,
                           private val category: String,
                           private val feedbackId: String?,
                           var questions: ArrayList<out QuizQuestion?>,
                           private var isEditable: Boolean?) : FragmentStatePagerAdapter(fm!!) {

  override fun getCount(): Int {
    return questions.size
  }

  /**
   * Matching ignores case and runs in a fixed order. "Stars" reaches the rating fragment. A null
   * question gives a null element, and null.equals("radio", true) is false, so a null question
   * falls through every check to the subjective fragment. An unlisted value such as "text" ends up
   * there as well.
   */
  override fun getItem(position: Int): Fragment {
    if (questions[position]?.element.equals("radio", ignoreCase = true))
      return FeedbackRadioFragmentNewUI.create(position, category, feedbackId, questions[position], isEditable!!)

    if (questions[position]?.element.equals("checkbox", ignoreCase = true))
      return FeedbackMultipleCheckFragmentNewUI.newInstance(position, category, feedbackId, questions[position], isEditable!!)

    if (questions[position]?.element.equals("stars", ignoreCase = true))
      // Unlike the other question types, the rating fragment is built through its FACTORY object.
      return FeedbackRatingFragmentNewUI.FACTORY.newInstance(position, category, feedbackId, questions[position], isEditable!!)

    if (questions[position]?.element.equals("scale", ignoreCase = true))
      return FeedbackScaleFragmentNewUI.newInstance(position, category, feedbackId, questions[position], isEditable!!)

    if (questions[position]?.element.equals("smileys", ignoreCase = true))
      return FeedbackSmileysFragmentNewUI.newInstance(position, category, feedbackId, questions[position], isEditable!!)

    if (questions[position]?.element.equals("thumbs", ignoreCase = true))
      return FeedbackLikeDislikeFragmentNewUI.newInstance(position, category, feedbackId, questions[position], isEditable!!)

    if (questions[position]?.element.equals("input:date", ignoreCase = true))
      return FeedbackDateFragmentNewUI.newInstance(position, category, feedbackId, questions[position], isEditable!!)

    if (questions[position]?.element.equals("input:time", ignoreCase = true))
      return FeedbackTimeFragmentNewUI.newInstance(position, category, feedbackId, questions[position], isEditable!!)

    return FeedbackSubjectiveFragmentNewUI.newInstance(position, category, feedbackId, questions[position], isEditable!!)
  }
}
