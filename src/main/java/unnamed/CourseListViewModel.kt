package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.ui.kotlin.activity.custom_course.data.model.Broadcast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The course list's view model: pages through a module's courses and its summary from
 * CourseListRepository, and hands a course's read, status and result changes to it.
 */
class CourseListViewModel(private val repository: CourseListRepository) : ViewModel() {

    private val _broadcastState = MutableStateFlow<BroadcastState>(BroadcastState.LoadingState)
    val broadcastState: StateFlow<BroadcastState> = _broadcastState

    private val _summaryState = MutableStateFlow<CourseSummaryState>(CourseSummaryState.Loading)
    val summaryState: StateFlow<CourseSummaryState> = _summaryState

    private val _topBroadcasts = MutableLiveData<List<Broadcast>>()
    val topBroadcasts: LiveData<List<Broadcast>> = _topBroadcasts

    private var nextPage = 1

    /** Each call loads the next page; a pull refresh starts again from page 1. */
    fun loadBroadcasts(moduleId: Int, tagId: Int, isPullRefresh: Boolean) {
        if (isPullRefresh) nextPage = 1
        val page = nextPage++
        viewModelScope.launch {
            repository.fetchBroadcasts(moduleId, tagId, page, isPullRefresh).collect { _broadcastState.value = it }
        }
    }

    fun loadSummary(moduleId: Int, tagId: Int) {
        viewModelScope.launch {
            repository.fetchCourseSummary(moduleId, tagId).collect { _summaryState.value = it }
        }
    }

    /** The stored courses; called off the main thread. */
    fun fetchTopBroadcasts() {
        _topBroadcasts.postValue(repository.getCachedBroadcasts())
    }

    fun updateReadStatus(moduleId: Int, broadcastId: Int, read: Boolean) {
        viewModelScope.launch { repository.updateBroadcastStatus(moduleId, broadcastId, read) }
    }

    fun updateCourseResult(moduleId: Int, broadcastId: Int, attempted: Boolean, attemptCount: Int, result: String?, percentage: Float) {
        viewModelScope.launch { repository.insertBroadcast(moduleId, broadcastId, attempted, attemptCount, result, percentage) }
    }

    /** A course's progress in the list: 1 partly done, 2 finished. */
    fun updateCourseStatus(broadcastId: Int, courseStatus: Int) {
        viewModelScope.launch { repository.updateCourseStatus(broadcastId, courseStatus) }
    }
}
