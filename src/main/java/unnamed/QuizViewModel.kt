package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.ui.kotlin.activity.custom_course.data.model.AllAttemptData
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The course screens' view model: loads a course into courseDetail and hands each progress,
 * read-state and attempt change to CourseDetailRepository2 on the view model's scope.
 */
class QuizViewModel(private val repository: CourseDetailRepository2) : ViewModel() {

    private val _courseDetail = MutableStateFlow<CourseDetailData?>(null)
    val courseDetail: StateFlow<CourseDetailData?> = _courseDetail

    private val _state = MutableStateFlow<ResultState>(ResultState.Loading)
    /** Every state of the last load, as the repository emitted it. */
    val state: StateFlow<ResultState> = _state

    /** Each Success of the load replaces courseDetail; the other states leave it as it is. */
    fun loadCourseDetails(moduleId: Int, broadcastId: Int) {
        viewModelScope.launch {
            repository.loadCourseDetail(moduleId, broadcastId).collect { state ->
                _state.value = state
                if (state is ResultState.Success) _courseDetail.value = state.data
            }
        }
    }

    fun getCourseAttemptsData(broadcastId: Int) = repository.observeById(broadcastId)

    fun observeScores(broadcastId: Int) = repository.observeById(broadcastId)

    fun insertAttempt(allAttemptData: AllAttemptData) = runUpdate { repository.saveAttemptData(allAttemptData) }

    fun updateAttempt(moduleId: Int, broadcastId: Int, attempted: Boolean, attemptCount: Int, score: Int) =
        runUpdate { repository.updateProgress(moduleId, broadcastId, attempted, attemptCount, score) }

    fun updateAttemptCount(moduleId: Int, broadcastId: Int, attemptCount: Int) =
        runUpdate { repository.updateCount(moduleId, broadcastId, attemptCount) }

    fun updateQuizAttempt(courseId: Int, moduleId: Int, attempt: Int, score: Int) =
        runUpdate { repository.updateScore(courseId, moduleId, attempt, score) }

    fun setCourseCompletedStatus(moduleId: Int, broadcastId: Int, position: Int) =
        runUpdate { repository.updateStatus(moduleId, broadcastId, position) }

    fun updateCourseRetryCount(moduleId: Int, broadcastId: Int, count: Int) =
        runUpdate { repository.updateRecord(moduleId, broadcastId, count) }

    fun markCourseCompleted(courseId: Int, moduleId: Int, completed: Boolean) =
        runUpdate { repository.updateFlag(courseId, moduleId, completed) }

    fun updateReadStatus(moduleId: Int, courseId: Int, read: Boolean) =
        runUpdate { repository.updateFeedback(moduleId, courseId, read) }

    // A file of a course seen or read.
    fun updateFileReadStatus(fileId: Int, read: Boolean) = runUpdate { repository.updateVisibility(fileId, read) }

    fun setFileViewed(fileId: Int, viewed: Boolean) = updateFileReadStatus(fileId, viewed)

    fun markContentRead(fileId: Int, read: Boolean) = updateFileReadStatus(fileId, read)

    fun setFileRead(fileId: Int, read: Boolean) = updateFileReadStatus(fileId, read)

    fun updateFileStatus(fileId: Int, read: Boolean) = updateFileReadStatus(fileId, read)

    // The course (broadcast) itself read.
    fun updateBroadcastReadStatus(broadcastId: Int) = runUpdate { repository.refreshData(broadcastId) }

    fun markBroadcastRead(broadcastId: Int) = updateBroadcastReadStatus(broadcastId)

    fun updateBroadcastStatus(broadcastId: Int) = updateBroadcastReadStatus(broadcastId)

    fun recordView(broadcastId: Int) = updateBroadcastReadStatus(broadcastId)

    // The time the course was last opened.
    fun updateTimestamp(broadcastId: Int) = runUpdate { repository.updateTimestamp(broadcastId) }

    fun updateCourseAccess(courseId: Int) = updateTimestamp(courseId)

    // The stored attempt count of a quiz (LoadQuizSuspend, LoadQuizAltSuspend).
    suspend fun loadQuiz(quizId: Int): Int = repository.getQuizAttemptCount(quizId.toString())

    suspend fun loadQuizAlt(quizId: Int): Int = repository.getQuizAttemptCountAlt(quizId.toString()) ?: 0

    private fun runUpdate(block: suspend () -> Unit) {
        viewModelScope.launch { block() }
    }
}
