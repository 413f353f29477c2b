/*
 * States of the attendance list: Loading, then Success with summaries or Error.
 */
package unnamed

sealed class AttendanceListUiState {
    object Loading : AttendanceListUiState()

    class Success(val attendanceList: List<AttendanceSummary>?) : AttendanceListUiState()

    class Error(val message: String) : AttendanceListUiState()
}
