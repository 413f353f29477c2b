/*
 * Holds the attendance list's state for one module. refresh posts Loading, then posts whatever the
 * data source returns for moduleKey, through attendanceResult. statusView gets refresh as its
 * callback.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A module's attendance events: Loading, then the list or an error shown in statusView. */
class AttendanceListViewModel(
    private val dataSource: AttendanceListDataSource,
    val moduleKey: String?
) : ViewModel() {

    private val result = MutableLiveData<AttendanceListUiState>()
    val attendanceResult: LiveData<AttendanceListUiState> = result
    val progressVisibility = MutableLiveData(View.GONE)
    val statusView = StatusViewModel { refresh() }
    private var job: Job? = null

    fun refresh() {
        // Stops a load that is still running, so an older, slower result cannot overwrite the
        // newer one.
        job?.cancel()
        statusView.update()
        result.value = AttendanceListUiState.Loading
        // Runs in viewModelScope, so the load is also cancelled when the ViewModel is cleared.
        job = viewModelScope.launch {
            result.value = dataSource.load(moduleKey)
        }
    }
}
