/*
 * Builds a cold flow that reports Loading and then exactly one outcome for a course detail
 * request: it checks connectivity, calls the API, and maps the reply to Success or Failure.
 * Nothing runs until the flow is collected, and each collection repeats both the connectivity
 * check and the request.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.application.ui.kotlin.retrofit.ApiInterface
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

class CourseDetailRepository(
    private val broadcastService: ApiInterface,
    private val connectivityManager: ConnectivityManager
) {

    companion object {
        private var TAG: String = CourseDetailRepository::class.java.simpleName
    }

    private val _isNetworkAvailable = MutableStateFlow(false)
    val isNetworkAvailable: StateFlow<Boolean> = _isNetworkAvailable

    suspend fun fetchCourseDetail(courseId: Int, courseModuleNo: Int): Flow<ResultState> = flow {
        emit(ResultState.Loading)

        if (!hasInternetConnection()) {
            emit(ResultState.Failure(Exception("No Internet Connection")))
            return@flow
        }
        val response = try {
            broadcastService.getCourseDetailData(courseId.toString(), courseModuleNo.toString())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.logException(
                TAG,
                e
            )
            emit(ResultState.Failure(e))
            return@flow
        }

        if (response.statusCode == 200) {
            // A 200 reply whose data is null still ends as a Failure, so a Success always carries
            // non-null data.
            response.data?.let { data ->
                emit(ResultState.Success(data))
                return@flow
            }
            emit(ResultState.Failure(Exception("API call failed with status code ${response.statusCode}")))
            return@flow
        }

        Logger.logException(
            TAG,
            Exception(" API call failed with status code ${response.statusCode}")
        )
        emit(ResultState.Failure(Exception("API call failed with status code ${response.statusCode}")))
    }

    /**
     * Returns true only when there is an active network and its capabilities include internet; a
     * missing network or missing capabilities yields false.
     */
    private fun hasInternetConnection(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
        return activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
