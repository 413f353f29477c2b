/*
 * Models course summary loading as idle, loading, success with SummaryData, or a network or
 * database failure carrying its exception.
 */
package unnamed

import com.application.ui.kotlin.activity.custom_course.data.model.SummaryData

sealed class CourseResult {
    object Idle : CourseResult()
    object Loading : CourseResult()
    data class Success(val courseSummary: SummaryData) : CourseResult()

    data class NetworkError(val exception: Exception) : CourseResult()

    data class DatabaseError(val exception: Exception) : CourseResult()
}
