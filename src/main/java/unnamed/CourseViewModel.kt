package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The onboarding course screen's view model: loads a course from CourseDetailRepository into
 * state; each Success replaces it, the other states leave it as it is.
 */
class CourseViewModel(private val repository: CourseDetailRepository) : ViewModel() {

    private val _state = MutableStateFlow<CourseDetailData?>(null)
    val state: StateFlow<CourseDetailData?> = _state

    private val _courseDetailsFlow = MutableStateFlow<ResultState>(ResultState.Loading)
    /** Every state of the last load, as the repository emitted it. */
    val courseDetailsFlow: StateFlow<ResultState> = _courseDetailsFlow

    fun fetchCourseDetail(moduleId: Int, broadcastId: Int) {
        viewModelScope.launch {
            repository.fetchCourseDetail(moduleId, broadcastId).collect { result ->
                _courseDetailsFlow.value = result
                if (result is ResultState.Success) _state.value = result.data
            }
        }
    }

    /** Loads the course again, as when the screen comes back from one of its contents. */
    fun refreshCourseDetail(moduleId: Int, broadcastId: Int) = fetchCourseDetail(moduleId, broadcastId)
}
