package unnamed

import android.app.Application
import android.view.View
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.application.beans.LanguagesKeySet
import com.application.R
import com.application.utils.ApplicationLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The signed-in employee's certificates: all of them at first, those of one month once a month is
 * picked in the filter. Each load shows the loader (EmptyQuery) and then the list or a message.
 */
class CertificateListViewModel(
    application: Application,
    certificateViewModelFactory: CertificateViewModelFactory,
    val isFromOnBoarding: Boolean
) : AndroidViewModel(application) {

    private val repository = certificateViewModelFactory.repository
    private val state = MutableLiveData<QueryParams>()
    val certificatesState: LiveData<QueryParams> = state
    val loaderVisibility = MutableLiveData(View.VISIBLE)
    val emptyState = StatusViewModel { reload() }
    private var job: Job? = null
    private var filter: String? = null

    init {
        reload()
    }

    private val employeeId: String
        get() = ApplicationLoader.getInstance().getAppComponent().getUserId() ?: ""

    private fun reload() {
        val month = filter
        if (month == null) {
            load { repository.fetchCertificates(employeeId, ::shareFile) }
        } else {
            applyFilter(month)
        }
    }

    /** month as the filter shows it ("MMM, yy"); asks for that month's certificates. */
    fun applyFilter(month: String) {
        filter = month
        val date = try {
            SimpleDateFormat("MMM, yy", Locale.getDefault()).parse(month)
        } catch (e: ParseException) {
            null
        } ?: return
        val year = SimpleDateFormat("yyyy", Locale.getDefault()).format(date)
        val monthNumber = SimpleDateFormat("MM", Locale.getDefault()).format(date)
        load { repository.fetchCertificatesWithFilters(employeeId, year, monthNumber, ::shareFile) }
    }

    private fun load(request: suspend () -> Flow<QueryParams>) {
        job?.cancel()
        job = viewModelScope.launch {
            try {
                request().collect { state.value = it }
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                Logger.logError(TAG, e)
                state.value = QueryParams.StringPairQuery(
                    getApplication<Application>().getString(R.string.app_an_error_occur_try_again_later))
            }
        }
    }

    /** The filter's arrow points up while the month list is open. */
    fun setFilterIcon(icon: View, open: Boolean) {
        icon.rotation = if (open) 180f else 0f
    }

    /** Shares the downloaded copy of the certificate; one not downloaded yet asks for the download. */
    private fun shareFile(view: View, certificate: CertificateData) {
        val name = AppUtils.getLastPathSegment(certificate.getFileURL())
        val file = File(AppUtils.buildDownloadPath(AppUtils.getContentTypeId("pdf"), false, name))
        if (file.exists()) {
            AppUtils.shareFile(view.context, file, 4)
        } else {
            Toast.makeText(view.context, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(
                view.context.getString(R.string.app_please_download_again_by_clicking_download)), Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val TAG = "CertificateListViewModel"
    }
}
