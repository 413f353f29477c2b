/*
 * Supplies a view pager with one page per Question, choosing the page fragment by typeID: 6 gives
 * a radio feedback page, 7 a multiple-check page, and any other value the subjective page. Each
 * page receives its position, the shared category and type strings, and its question.
 */
package com.application.ui.kotlin.activity.custom_course.ui.correct_answer

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.custom_course.ui.fragment.FeedbackSubjectiveFragmentNewUI

class FeedbackPagerAdapter(
    fm: FragmentManager?,
    private var mCategory: String,
    private var mType: String,
    private var mArrayListFeedbackPagerInfo: ArrayList<Question>,
) : FragmentStatePagerAdapter(fm!!) {

    override fun getItem(position: Int): Fragment {
        val question = mArrayListFeedbackPagerInfo[position]
        return when (mArrayListFeedbackPagerInfo[position].typeID) {
            6 -> ShowCorrectFeedbackRadioFragmentNewUI.newInstance(position, mCategory, mType, question)
            7 -> ShowCorrectFeedbackMultipleCheckFragmentNewUI.newInstance(position, mCategory, mType, question)
            else -> FeedbackSubjectiveFragmentNewUI.create(position, mCategory, mType, question)
        }
    }

    /**
     * The page count is the list size, so positions passed to getItem stay within the list's
     * bounds while the list is unchanged.
     */
    override fun getCount(): Int {
        return mArrayListFeedbackPagerInfo.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    }
}
