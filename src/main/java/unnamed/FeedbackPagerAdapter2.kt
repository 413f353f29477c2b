/*
 * Feeds a FragmentStatePagerAdapter one page per question and builds each page's fragment from the
 * question's typeID when the pager asks for it. The list passed in is held as questions, so
 * getCount follows its size and getItem casts each entry to Question. Every fragment gets the page
 * position plus the category and section id, passed on unchanged.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.custom_course.ui.fragment.FeedbackDateFragmentNewUI
import com.application.ui.kotlin.activity.custom_course.ui.fragment.FeedbackLikeDislikeFragmentNewUI
import com.application.ui.kotlin.activity.custom_course.ui.fragment.FeedbackMultipleCheckFragmentNewUI
import com.application.ui.kotlin.activity.custom_course.ui.fragment.FeedbackRadioFragmentNewUI
import com.application.ui.kotlin.activity.custom_course.ui.fragment.FeedbackRatingFragmentNewUI
import com.application.ui.kotlin.activity.custom_course.ui.fragment.FeedbackScaleFragmentNewUI
import com.application.ui.kotlin.activity.custom_course.ui.fragment.FeedbackSmileysFragmentNewUI
import com.application.ui.kotlin.activity.custom_course.ui.fragment.FeedbackSubjectiveFragmentNewUI
import com.application.ui.kotlin.activity.custom_course.ui.fragment.FeedbackTimeFragmentNewUI

/**
 * The fm!! makes construction throw a NullPointerException when no FragmentManager is passed,
 * before any page exists.
 */
class FeedbackPagerAdapter2(
    fm: FragmentManager?,
    val mCategory : String,
    private val sectionId: String?,
    mArrayListFeedbackPagerInfo : ArrayList<*>
): FragmentStatePagerAdapter(fm!!) {

    /**
     * Starts empty but is replaced in init by the constructor argument, so it refers to the
     * caller's list itself; reassigning this var changes what later getCount and getItem calls
     * return.
     */
    var questions: ArrayList<*> = ArrayList<Any>()

    init {
        questions = mArrayListFeedbackPagerInfo
    }

    override fun getCount(): Int {
        return questions.size
    }

    // Picks the fragment matching the question's type; unknown types fall back to the subjective one.
    override fun getItem(position: Int): Fragment {
        // Every entry must be a Question or the cast throws ClassCastException, and position must
        // lie in 0 until getCount() or indexing throws. The type is read again in each branch, so
        // typeID 9 passes four failed checks before reaching the scale fragment, while 12 or 13
        // fall through to the subjective default.
        if ((questions[position] as Question).typeID==6)
            return FeedbackRadioFragmentNewUI.newInstance(position, mCategory, sectionId, questions[position] as Question)
        else if ((questions[position] as Question).typeID==7)
            return FeedbackMultipleCheckFragmentNewUI.newInstance(position, mCategory, sectionId, questions[position] as Question)
        else if ((questions[position] as Question).typeID==8)
            return FeedbackRatingFragmentNewUI.newInstance(position, mCategory, sectionId, questions[position] as Question)
        else if ((questions[position] as Question).typeID==9)
            return FeedbackScaleFragmentNewUI.newInstance(position, mCategory, sectionId, questions[position] as Question)
        else if ((questions[position] as Question).typeID==10)
            return FeedbackSmileysFragmentNewUI.newInstance(position, mCategory, sectionId, questions[position] as Question)
        else if ((questions[position] as Question).typeID==11)
            return FeedbackLikeDislikeFragmentNewUI.newInstance(position, mCategory, sectionId, questions[position] as Question)
        else if ((questions[position] as Question).typeID==14)
            return FeedbackDateFragmentNewUI.newInstance(position, mCategory, sectionId, questions[position] as Question)
        else if ((questions[position] as Question).typeID==15)
            return FeedbackTimeFragmentNewUI.newInstance(position, mCategory, sectionId, questions[position] as Question)
        else
            return FeedbackSubjectiveFragmentNewUI.create(position, mCategory, sectionId, questions[position] as Question)
    }
}
