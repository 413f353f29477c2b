package unnamed

import com.application.ui.kotlin.activity.custom_course.data.model.Broadcast

/** What CourseListRepository.fetchBroadcasts emits for one page of a module's courses. */
sealed class BroadcastState {
    object LoadingState : BroadcastState()

    data class BroadcastSuccess(val broadcasts: List<Broadcast>?) : BroadcastState()

    object EmptyBroadcastState : BroadcastState()

    data class BroadcastApiError(val exception: Exception) : BroadcastState()

    data class BroadcastDbError(val exception: Exception) : BroadcastState()
}
