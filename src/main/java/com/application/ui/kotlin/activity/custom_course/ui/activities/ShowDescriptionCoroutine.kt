package com.application.ui.kotlin.activity.custom_course.ui.activities

import android.text.Html
import android.view.View

import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData

/**
 * Puts the course description into the description dialog and shows its icon,
 * or hides the icon when there is no description.
 * @param courseDetailData CourseDetailData object containing the course description data.
 */
fun CourseDetailsActivity.showDescription(courseDetailData: CourseDetailData): Unit = with(courseDetailData) {

    // The local copy lets isNullOrEmpty smart-cast it to non-null for Html.fromHtml.
    val courseDescription = description
    if (courseDescription.isNullOrEmpty()) {
        // INVISIBLE hides the icon but keeps its layout space.
        fragmentCourseDetailsNewBinding.ivCourseDescDialog.visibility = View.INVISIBLE
    } else {
        if (description != null) {
            courseDescriptionDialogBinding.tvCustomCourseDescriptionDialog.text =
                Html.fromHtml(courseDescription, Html.FROM_HTML_MODE_LEGACY)
            fragmentCourseDetailsNewBinding.ivCourseDescDialog.visibility = View.VISIBLE
        }
    }
}
