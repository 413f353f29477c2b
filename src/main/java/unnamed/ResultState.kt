package unnamed

import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData

/**
 * What the course detail repositories emit while loading a course: Loading first, then the course,
 * Empty when nothing is stored for it, or the exception that stopped the load.
 */
sealed class ResultState {
    object Loading : ResultState()

    data class Success(val data: CourseDetailData) : ResultState()

    object Empty : ResultState()

    /** A failed request (CourseDetailRepository); the onboarding screens read it as error. */
    data class Failure(val exception: Exception) : ResultState() {
        val error: Exception get() = exception
    }

    /** A failed request or an unusable answer (CourseDetailRepository2). */
    data class Error(val exception: Exception) : ResultState()

    /** The stored copy could not be read. */
    data class DatabaseError(val exception: Exception) : ResultState()
}
