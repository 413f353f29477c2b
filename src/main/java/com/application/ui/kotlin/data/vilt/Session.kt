/*
 * Pairs a date string with the course details listed under it, read from the JSON keys "date" and
 * "courses".
 */
package com.application.ui.kotlin.data.vilt

import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import com.google.gson.annotations.SerializedName

data class Session(
    @SerializedName("date")
    val date: String,
    @SerializedName("courses")
    val courses: List<CourseDetailData>
)
