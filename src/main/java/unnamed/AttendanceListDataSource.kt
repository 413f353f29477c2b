/*
 * Produces the attendance list's state for a module by checking AppUtils for a connection first,
 * then handing the request to AttendanceRepository and turning any thrown failure into the generic
 * retry Error.
 */
package unnamed

import android.app.Application
import com.application.R

/** The attendance list's states for a module: Error without network or on a failed request. */
class AttendanceListDataSource(
    private val app: Application,
    private val repository: AttendanceRepository
) {
    suspend fun load(moduleId: String?): AttendanceListUiState {
        if (!AppUtils.isNetworkConnected()) {
            return AttendanceListUiState.Error(app.getString(R.string.no_internet_connection))
        }
        return try {
            repository.fetchAttendance(moduleId ?: "")
        } catch (e: Exception) {
            // Cancellation is rethrown so a load cancelled by a newer refresh just stops instead
            // of posting an Error.
            if (e is kotlinx.coroutines.CancellationException) throw e
            Logger.logError("AttendanceListDataSource", e)
            AttendanceListUiState.Error(app.getString(R.string.app_an_error_occur_try_again_later))
        }
    }
}
