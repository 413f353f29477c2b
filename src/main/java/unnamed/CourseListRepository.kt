/*
 * Loads broadcasts and a course summary from the remote API when a network is available, and from
 * the local DAO otherwise. Each load is returned as a cold Flow of state objects. On a 200
 * response, fetchBroadcasts removes expired cached rows, copies the cached courseStatus onto the
 * fresh items, stores them and emits them. Without a network it passes on the DAO's emissions
 * after dropping expired items. fetchCourseSummary stores a summary only when none exists for the
 * user, guarded by a mutex. The remaining suspend methods call straight through to the DAO.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.application.ui.kotlin.activity.custom_course.data.model.Broadcast
import com.application.ui.kotlin.retrofit.ApiInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CourseListRepository constructor(
    private val broadcastService: ApiInterface,
    private val broadcastDao: BroadcastDao,
    private val connectivityManager: ConnectivityManager
) {

    /**
     * Each fetchBroadcasts collection overwrites this value and then reads it for the API call and
     * the offline query. Concurrent collections for different users therefore share this one
     * value.
     */
    private var userId: Int = 0
    /**
     * The mutex is held only around the summary existence check and insert. Two fetchCourseSummary
     * collections on this instance therefore cannot both see no record and both insert.
     */
    private val syncMutex = Mutex()
    fun getCachedBroadcasts(): List<Broadcast> {
        return broadcastDao.getBroadcastList()
    }

    companion object {
        private const val TAG = "CourseListRepository"
    }

    /**
     * Returns true only when the text parses as local time in "yyyy-MM-dd HH:mm:ss" and falls
     * before now. Null, blank or unparsable values count as not expired, so those items are kept.
     * For example, a value one hour before now gives true, and "soon" gives false through the
     * caught parse exception.
     */
    private fun isDateInPast(contentExpiry: String?): Boolean {
        if (contentExpiry.isNullOrBlank()) return false

        return try {
            // A new formatter is built on every call because SimpleDateFormat instances are not
            // thread-safe.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }

            val expiryDate = sdf.parse(contentExpiry)
            val currentDate = Date()

            expiryDate?.before(currentDate) ?: false

        } catch (e: Exception) {
            false
        }
    }


    /**
     * Returns true only if there is an active network whose capabilities include internet. This
     * does not check that the connection has been validated as working.
     */
    private fun isNetworkAvailable(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }


    suspend fun insertBroadcast(broadcastID: Int, pageno: Int, isNew: Boolean, courseStatus: Int, tagName: String?, curentPage: Float) {
        broadcastDao.updateBroadcast(broadcastID, pageno, isNew, courseStatus, tagName, curentPage)
    }

    suspend fun deleteBroadcast(broadcastID: Int, pageno: Int) {
        broadcastDao.deleteBroadcast(broadcastID, pageno)  // Use the delete function from DAO
    }

    suspend fun updateBroadcastStatus(broadcastID: Int, pageno: Int, courseStatus: Boolean) {
        broadcastDao.updateBroadcastStatus(broadcastID, pageno, courseStatus)  // Call the DAO function
    }

    suspend fun updateCourseStatus(broadcastID: Int, courseStatus: Int) {
        broadcastDao.updateCourseStatus(broadcastID, courseStatus)
    }

    /**
     * The flow builder is cold. The userId assignment, network check and API call all run at
     * collection time, and each new collection repeats them.
     */
    suspend fun fetchBroadcasts(
        page: Int,
        tagID: Int,
        userId: Int,
        isPullRefresh: Boolean = false
    ): Flow<BroadcastState> = flow {
        this@CourseListRepository.userId = userId

        emit(BroadcastState.LoadingState)

        // A pull-to-refresh calls the API even when isNetworkAvailable reports no connection. Any
        // failure then lands in the catch blocks.
        if (isPullRefresh || isNetworkAvailable()) {
            try {
                // Step 1: Fetch from API
                val response = broadcastService.getBroadcast(page, tagID, this@CourseListRepository.userId)

                if (response.statusCode == 200) {
                    val apiBroadcasts = response.data
                    val cachedBroadcasts = broadcastDao.getAllBroadcasts()

                    val nonExpiredApiBroadcasts = apiBroadcasts.filterNot { isDateInPast(it.contentExpiry) }
                    // IDs are taken from every API item, including expired ones. A cached item the
                    // API still returns is therefore never pruned in the next step, even if it has
                    // expired.
                    val apiBroadcastIds = apiBroadcasts.map { it.broadcastID }

                    // Step 2: Find cached broadcasts that the API no longer returns and whose
                    // contentExpiry is in the past
                    val offlineBroadcasts = cachedBroadcasts.filter {
                        // For example, cached id 7 is deleted if the API omits it and its expiry
                        // is in the past. Cached id 8, also omitted but with a null expiry, stays,
                        // because "" counts as not expired.
                        it.broadcastID !in apiBroadcastIds && isDateInPast(it.contentExpiry ?: "")
                    }

                    // Step 3: Delete expired broadcasts from the local database
                    for (broadcastId in offlineBroadcasts.map { it.broadcastID }) {
                        broadcastDao.deleteBroadcastById(broadcastId)
                    }

                    // Pruning has already run at this point, so a response where every item has
                    // expired still clears stale rows before emitting an empty success.
                    if (nonExpiredApiBroadcasts.isEmpty()) {
                        emit(BroadcastState.BroadcastSuccess(emptyList()))
                        return@flow
                    }

                    // Step 4: Add pageNo and merge cached courseStatus
                    val broadcastsWithStatus = nonExpiredApiBroadcasts.map { broadcast ->
                        val cachedBroadcast = cachedBroadcasts.find { it.broadcastID == broadcast.broadcastID }
                        if (cachedBroadcast != null) {
                            broadcast.copy(
                                page = this@CourseListRepository.userId,
                                courseStatus = cachedBroadcast.courseStatus
                            )
                        } else {
                            broadcast.copy(
                                page = this@CourseListRepository.userId
                            )
                        }
                    }

                    // Step 5: Save to the local database
                    broadcastDao.insertBroadcasts(broadcastsWithStatus)

                    // Step 6: Emit final list
                    emit(BroadcastState.BroadcastSuccess(broadcastsWithStatus))

                } else {
                    emit(BroadcastState.BroadcastApiError(Exception("API call failed with status code ${response.statusCode}")))
                }

            } catch (e: HttpException) {
                // For an HttpException, the emitted error message is only the HTTP code, such as
                // "404".
                emit(BroadcastState.BroadcastApiError(Exception("${e.code()}")))
            } catch (e: Exception) {
                emit(BroadcastState.BroadcastApiError(Exception(e.message)))
            }

        } else {
            try {
                // Step 7: Offline mode - serve from the local database
                broadcastDao.getBroadcasts(this@CourseListRepository.userId, tagID).collect { localBroadcasts ->
                    if (localBroadcasts.isNullOrEmpty()) {
                        emit(BroadcastState.EmptyBroadcastState)
                    } else {
                        val nonExpired = localBroadcasts.filter {
                            it.contentExpiry == null || !isDateInPast(it.contentExpiry)
                        }
                        emit(BroadcastState.BroadcastSuccess(nonExpired))
                    }
                }
            } catch (e: Exception) {
                emit(BroadcastState.BroadcastDbError(e))
            }
        }
    }

    /**
     * The summary has no pull-to-refresh override, so without a network it always reads the
     * database. When a record already exists, the fresh API summary is emitted but not saved, so
     * the database keeps the first stored copy.
     */
    suspend fun fetchCourseSummary(page: Int, userID: Int): kotlinx.coroutines.flow.Flow<CourseSummaryState> =
        kotlinx.coroutines.flow.flow {
            if (isNetworkAvailable()) {
                try {
                    val response = broadcastService.getCourseSummary(page, userID)
                    if (response.statusCode == 200) {
                        // Serialize the check-and-insert of the summary record
                        syncMutex.withLock {
                            val recordExists = broadcastDao.hasSummary(userID)
                            if (!recordExists) {
                                // The copy that is stored and emitted has its tagID replaced by
                                // userID. The else branch emits the response data unchanged.
                                val courseSummaryData = response.summaryData.copy(tagID = userID)
                                broadcastDao.insertSummary(courseSummaryData)
                                emit(CourseSummaryState.SuccessState(courseSummaryData))
                            } else {
                                emit(CourseSummaryState.SuccessState(response.summaryData))
                            }
                        }
                    } else {
                        // A non-200 status is logged and then emitted as an ApiErrorState carrying
                        // the status code in its message.
                        Logger.logException(TAG, Exception(" API call failed with status code ${response.statusCode}"))
                        emit(
                            CourseSummaryState.ApiErrorState(
                                Exception("API call failed with status code ${response.statusCode}")
                            )
                        )
                    }
                } catch (e: Exception) {
                    Logger.logException(TAG, e)
                    emit(CourseSummaryState.ApiErrorState(e))
                }
            } else {
                try {
                    // Like the offline broadcast branch, this emits once for every value the DAO
                    // flow produces. A null summary maps to EmptyState rather than an error.
                    broadcastDao.getSummary(userID).collect { summaryFromDB ->
                        Logger.logMessage(TAG, " summaryFromDB $summaryFromDB")
                        if (summaryFromDB != null) {
                            emit(CourseSummaryState.SuccessState(summaryFromDB))
                        } else {
                            emit(CourseSummaryState.EmptyState)
                        }
                    }
                } catch (dbException: Exception) {
                    Logger.logMessage(TAG, " Database error: $dbException")
                    emit(CourseSummaryState.DbErrorState(dbException))
                }
            }
        }

}
