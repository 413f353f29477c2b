/*
 * fetchCourseSummary emits the success, empty and both error states; Loading only seeds
 * CourseListViewModel's summaryState before the first emission.
 */
package unnamed

import com.application.ui.kotlin.activity.custom_course.data.model.SummaryData

/** What CourseListRepository.fetchCourseSummary emits for a module's course summary. */
sealed class CourseSummaryState {
    object Loading : CourseSummaryState()

    data class SuccessState(val courseSummary: SummaryData) : CourseSummaryState()

    /**
     * Emitted offline when no summary is stored.
     */
    object EmptyState : CourseSummaryState()

    data class ApiErrorState(val exception: Exception) : CourseSummaryState()

    data class DbErrorState(val exception: Exception) : CourseSummaryState()
}
