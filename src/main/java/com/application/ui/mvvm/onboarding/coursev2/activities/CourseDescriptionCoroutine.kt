/*
 * Shows or hides the course description info icon depending on whether the course data has a
 * description. When one is present, its HTML is rendered into the description dialog's text view
 * before the icon is shown.
 */
package com.application.ui.mvvm.onboarding.coursev2.activities

import android.text.Html
import android.view.View
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData

class CourseDescriptionCoroutine(
    private val data: CourseDetailData,
    private val activity: OnboardingCourseDetailsActivity,
) {
    suspend operator fun invoke() {
        // A null description hides the icon with INVISIBLE, so its layout space is kept. An empty
        // string still counts as present here, unlike in StateFlowCollectCoroutine.
        if (data.description == null) {
            OnboardingCourseDetailsActivity.getFragmentBinding(activity).ivCourseDescDialog.visibility = View.INVISIBLE
        } else {
            if (data.description != null) {
                // FROM_HTML_MODE_LEGACY converts the markup into styled text for the TextView.
                OnboardingCourseDetailsActivity.getDescriptionBinding(activity).tvCustomCourseDescriptionDialog.text =
                    Html.fromHtml(data.description, Html.FROM_HTML_MODE_LEGACY)
                OnboardingCourseDetailsActivity.getFragmentBinding(activity).ivCourseDescDialog.visibility = View.VISIBLE
            }
        }
    }
}
