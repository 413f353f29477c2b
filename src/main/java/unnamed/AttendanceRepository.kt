package unnamed

import android.app.Activity
import com.application.R
import com.application.utils.ApplicationLoader

/** Loads a module's attendance events for the signed-in employee. */
class AttendanceRepository(
    activity: Activity,
    private val api: AttendanceApi
) {
    private val appContext = activity.applicationContext
    /**
     * Success with the events, or Error with the server's message ("No data found" for none) or a
     * generic one.
     */
    suspend fun fetchAttendance(moduleId: String): AttendanceListUiState {
        val employeeId = ApplicationLoader.getInstance().getAppComponent().getUserId() ?: ""
        val response = api.getAttendanceList(moduleId, employeeId)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val events = body.attendanceData.orEmpty()
            return if (events.isEmpty()) {
                AttendanceListUiState.Error(NO_DATA)
            } else {
                AttendanceListUiState.Success(events.map { it.toAttendanceSummary() })
            }
        }
        val message = response.errorBody().parseStatusPair()?.second
        return AttendanceListUiState.Error(
            if (message.isNullOrEmpty()) appContext.getString(R.string.app_an_error_occur_try_again_later) else message)
    }

    companion object {
        const val NO_DATA = "No data found"
    }
}
