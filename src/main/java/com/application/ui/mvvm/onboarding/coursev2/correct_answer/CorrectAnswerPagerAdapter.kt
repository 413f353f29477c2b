/*
 * Builds one feedback page per Question for a ViewPager, picking the page fragment from each
 * question's typeID. The constructor stores the category, type and list, and getItem passes all of
 * them with the position to the chosen fragment's factory method.
 */
package com.application.ui.mvvm.onboarding.coursev2.correct_answer

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.kotlin.activity.custom_course.ui.fragment.FeedbackSubjectiveFragmentNewUI

/**
 * The FragmentManager is unwrapped with !!, so passing null throws a NullPointerException when the
 * adapter is built.
 */
class CorrectAnswerPagerAdapter(fm: FragmentManager?, mCategory: String, mType: String, mArrayListFeedbackPagerInfo: ArrayList<Question>) : FragmentStatePagerAdapter(fm!!) {
    private val questions: ArrayList<Question>
    private val type: String
    private val category: String
    override fun getItem(position: Int): Fragment {
        // typeID 6 picks the radio fragment and 7 the multiple-check fragment. Every other value,
        // including unknown ones, falls through to the subjective fragment.
        when (questions[position].typeID) {
            6 -> return OnboardingShowCorrectFeedbackRadioFragmentNewUI.newInstance(position, category, type, questions[position])
            7 -> return OnboardingShowCorrectFeedbackMultipleCheckFragmentNewUI.newInstance(position, category, type, questions[position])
            else -> return FeedbackSubjectiveFragmentNewUI.create(position, category, type, questions[position])
        }
    }

    override fun getCount(): Int {
        return questions.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {}

    init {
        this.category = mCategory
        type = mType
        this.questions = mArrayListFeedbackPagerInfo
    }
}
