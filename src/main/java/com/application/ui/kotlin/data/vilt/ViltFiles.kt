/*
 * Holds one file entry: title, type, lock and viewed state, two attempt counts, and file details,
 * questions and feedback lists that may each be null.
 */
package com.application.ui.kotlin.data.vilt

import androidx.annotation.Keep
import com.application.ui.kotlin.activity.custom_course.data.model.Feedback
import com.application.ui.kotlin.activity.custom_course.data.model.FileInfo
import com.application.ui.kotlin.activity.custom_course.data.model.Question

@Keep
data class ViltFiles(
    val attemptCunt: Int,
    val feedBackAttemptCount: Int,
    val FileTitle: String,
    val FileType: String,
    val IsLocked: Int,
    val IsViewed: Boolean,
    val FileInfo: List<FileInfo>?,
    val Questions: List<Question>?,
    val Feedback : List<Feedback>?
)
