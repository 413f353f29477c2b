/*
 * Builds one pager page per Question and picks the fragment class from the question's typeID.
 * Every page gets the same four arguments: position, category, label and the question. Type 6 maps
 * to radio, 7 to multiple check, 8 to rating, 9 to scale, 10 to smileys, 11 to like/dislike, 14 to
 * date and 15 to time. Every other type, 12 and 13 included, gets the subjective fragment. As a
 * FragmentStatePagerAdapter, it may destroy pages that leave the window and rebuild them through
 * getItem.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.application.ui.kotlin.activity.custom_course.data.model.Question
import com.application.ui.mvvm.onboarding.coursev2.fragment.OnboardingFeedbackDateFragmentNewUI
import com.application.ui.mvvm.onboarding.coursev2.fragment.OnboardingFeedbackLikeDislikeFragmentNewUI
import com.application.ui.mvvm.onboarding.coursev2.fragment.OnboardingFeedbackMultipleCheckFragmentNewUI
import com.application.ui.mvvm.onboarding.coursev2.fragment.OnboardingFeedbackRadioFragmentNewUI
import com.application.ui.mvvm.onboarding.coursev2.fragment.OnboardingFeedbackRatingFragmentNewUI
import com.application.ui.mvvm.onboarding.coursev2.fragment.OnboardingFeedbackScaleFragmentNewUI
import com.application.ui.mvvm.onboarding.coursev2.fragment.OnboardingFeedbackSmileysFragmentNewUI
import com.application.ui.mvvm.onboarding.coursev2.fragment.OnboardingFeedbackSubjectiveFragmentNewUI
import com.application.ui.mvvm.onboarding.coursev2.fragment.OnboardingFeedbackTimeFragmentNewUI

/**
 * fm is forced non-null, so passing a null manager throws as soon as the adapter is constructed.
 */
class FeedbackPagerAdapter3(
    fm: FragmentManager?,
    val mCategory: String,
    val label: String?,
    var mArrayListFeedbackPagerInfo: ArrayList<out Question?>
) : FragmentStatePagerAdapter(fm!!) {
    /**
     * The page count is the list size, so every entry yields a page, including null entries.
     */
    override fun getCount(): Int {
        return mArrayListFeedbackPagerInfo.size
    }

    override fun getItem(position: Int): Fragment {
        // A null entry throws here from the !! before any fragment is built. Each later check
        // re-reads the same entry from the list.
        if (mArrayListFeedbackPagerInfo[position]!!.typeID == 6) {
            return OnboardingFeedbackRadioFragmentNewUI.newInstance(
                position,
                mCategory,
                label,
                mArrayListFeedbackPagerInfo[position]
            )


        } else if (mArrayListFeedbackPagerInfo[position]!!.typeID == 7) {
            // Some fragment types are built with create and others with newInstance, but each
            // receives the same arguments in the same order.
            return OnboardingFeedbackMultipleCheckFragmentNewUI.create(
                position,
                mCategory,
                label,
                mArrayListFeedbackPagerInfo[position]
            )
        } else if (mArrayListFeedbackPagerInfo[position]!!.typeID == 8) {
            return OnboardingFeedbackRatingFragmentNewUI.create(
                position,
                mCategory,
                label,
                mArrayListFeedbackPagerInfo[position]
            )


        } else if (mArrayListFeedbackPagerInfo[position]!!.typeID == 9) {

            // Example: for a question with typeID 9, the checks for 6, 7 and 8 fail and this scale
            // fragment is returned for that position.
            return OnboardingFeedbackScaleFragmentNewUI.create(
                position,
                mCategory,
                label,
                mArrayListFeedbackPagerInfo[position]
            )


        } else if (mArrayListFeedbackPagerInfo[position]!!.typeID == 10) {
            return OnboardingFeedbackSmileysFragmentNewUI.newInstance(
                position,
                mCategory,
                label,
                mArrayListFeedbackPagerInfo[position]
            )


        } else if (mArrayListFeedbackPagerInfo[position]!!.typeID == 11) {
            return OnboardingFeedbackLikeDislikeFragmentNewUI.create(
                position,
                mCategory,
                label,
                mArrayListFeedbackPagerInfo[position]
            )


        } else if (mArrayListFeedbackPagerInfo[position]!!.typeID == 14) {
            return OnboardingFeedbackDateFragmentNewUI.newInstance(
                position,
                mCategory,
                label,
                mArrayListFeedbackPagerInfo[position]
            )


        } else if (mArrayListFeedbackPagerInfo[position]!!.typeID == 15) {

            return OnboardingFeedbackTimeFragmentNewUI.newInstance(
                position,
                mCategory,
                label,
                mArrayListFeedbackPagerInfo[position]
            )


        } else {
            // Any other question type falls back to the subjective fragment
            return OnboardingFeedbackSubjectiveFragmentNewUI.newInstance(
                position,
                mCategory,
                label,
                mArrayListFeedbackPagerInfo[position]
            )


        }
    }
}
