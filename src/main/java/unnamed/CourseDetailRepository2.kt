/*
 * Serves a course's detail as a Flow of ResultState, reading it from the local database when
 * offline and from the remote API when online. Offline, it observes the stored summary and, for
 * each database emission, joins in the attempts, sequencing and scheduling rows loaded separately
 * by broadcast id. Online, it fetches once, sorts and totals the response, stamps ids onto child
 * items, formats each attempt, writes every part through broadcastDao and emits the response
 * object itself. The remaining methods pass single updates, saves and counts straight to the DAO.
 * Both flows run upstream on Dispatchers.IO.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.application.ui.kotlin.activity.custom_course.data.model.AllAttemptData
import com.application.ui.kotlin.retrofit.ApiInterface
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Needs the API client for the online fetch, the DAO for every read and write, and the
 * ConnectivityManager only to choose between the two sources.
 */
class CourseDetailRepository2(
    private val broadcastService: ApiInterface,
    private val broadcastDao: BroadcastDao,
    private val connectivityManager: ConnectivityManager
) {

    private val _state = MutableStateFlow(false)
    val state: StateFlow<Boolean> = _state

    /**
     * Nothing runs until the returned flow is collected, so the connectivity check reflects the
     * moment of collection rather than the call. Loading is always the first emission, followed by
     * one of Empty, Success, Error or DatabaseError.
     */
    suspend fun loadCourseDetail(moduleID: Int, broadcastID: Int): Flow<ResultState> {
        return flow {
            emit(ResultState.Loading)

            if (!isNetworkAvailable()) {
                // Fetch from the database if there's no internet connection
                try {
                    // Each value from the DAO flow produces one Empty or Success, so this branch
                    // keeps emitting for as long as that flow does.
                    broadcastDao.observeSummary(broadcastID).collect { dbResult ->
                        val courseData = dbResult?.courseDetailData
                        if (courseData == null) {
                            emit(ResultState.Empty)
                            Logger.log("CourseDetailRepository", "No data found for broadcastID: $broadcastID")

                        } else {
                            val allAttemptData: List<AllAttemptData>?
                            val contentSequencingData: ContentSequencing?
                            val contentSchedulingData: ContentScheduling?
                            //Fetch SubModels data
                            allAttemptData = broadcastDao.loadAttempts(broadcastID)
                            contentSequencingData = broadcastDao.loadContentSequencing(broadcastID)
                            contentSchedulingData = broadcastDao.loadContentScheduling(broadcastID)
                            // The summary row's course data is returned with its three sub-model
                            // fields replaced by the rows loaded just above.
                            val result = courseData.copy(
                                allAttemptData = allAttemptData,
                                contentSequencing = contentSequencingData,
                                contentScheduling = contentSchedulingData
                            )
                            emit(ResultState.Success(result))
                            Logger.log("CourseDetailRepository", "summaryFromDB $result")
                        }
                    }
                } catch (e: Exception) {
                    Logger.log("CourseDetailRepository", "Database error: $e")
                    emit(ResultState.DatabaseError(e))
                }
            } else {
                // Fetch from the API if there's internet connection
                try {
                    val response = broadcastService.getCourseDetailData(moduleID.toString(), broadcastID.toString())
                    // Only status 200 is treated as success. Any other code goes to the else
                    // branch, and a 200 with null data goes to the run block below.
                    if (response.statusCode == 200) {
                        response.data?.let {
                            // Sort FileInfo list by file order
                            it.fileInfo = it.fileInfo?.sortedWith { file1, file2 ->
                                compareValues(file1.fileOrder, file2.fileOrder)
                            }

                            // Sum points of all questions to update total score
                            it.questions?.let { questions ->
                                for (question in questions) {
                                    // Points accumulate onto whatever value the response already
                                    // carries. For example, a starting value of 0 with question
                                    // points 2 and 3 gives 5.
                                    it.points = it.points + question.points
                                }
                            }

                            // Save course detail to the database
                            broadcastDao.saveCourseDetail(it)

                            // Save file information
                            it.fileInfo?.let { fileInfoList ->
                                for (fileInfo in fileInfoList) {
                                    // File rows are saved one by one after the course detail
                                    // itself, in the sorted order set above.
                                    broadcastDao.saveFileInfo(fileInfo)
                                }
                            }

                            // Save questions information
                            it.questions?.let { questions ->
                                for (question in questions) {
                                    // Each question is stamped with the ids from this request
                                    // before it is saved, so the stored rows are keyed to this
                                    // broadcast and module.
                                    question.apply {
                                        this.broadcastID = broadcastID
                                        this.moduleID = moduleID
                                    }
                                    broadcastDao.saveQuestion(question)
                                }
                            }

                            // Save feedback
                            it.feedback?.let { feedbackList ->
                                for (feedback in feedbackList) {
                                    // Feedback items receive the same id stamping as questions
                                    // before each save.
                                    feedback.apply {
                                        this.broadcastID = broadcastID
                                        this.moduleID = moduleID
                                    }
                                    broadcastDao.saveFeedback(feedback)
                                }
                            }

                            // Process attempt data
                            it.allAttemptData?.let { attemptDataList ->
                                broadcastDao.deleteById(broadcastID)
                                // broadcastDao.deleteById(broadcastID) has already been called at
                                // this point, before the list is saved again below. Numbering
                                // starts at 1 in list order and advances only after an item
                                // formats without throwing, so a failed item does not use up a
                                // number.
                                var numberOfAttempt = 1
                                for (allAttemptData in attemptDataList) {
                                    try {
                                        // Format answered date
                                        val day = allAttemptData.day ?: 0
                                        // Single digits are zero-padded and a null becomes 0. For
                                        // example, day 5 and month 11 give "05/11", and null
                                        // values for both give "00/00".
                                        val formattedDay = if (day >= 10) "$day" else "0$day"
                                        val month = allAttemptData.month ?: 0
                                        val formattedMonth = if (month >= 10) "$month" else "0$month"
                                        val formattedDate = "$formattedDay/$formattedMonth"
                                        allAttemptData.answeredDate = formattedDate

                                        // if score is invalid, set to 0
                                        val score = allAttemptData.score?.toDoubleOrNull() ?: 0.0
                                        // A null maxScore becomes 1.0. A score that is null or not
                                        // numeric has already become 0.0 above.
                                        val maxScore = allAttemptData.maxScore?.toDouble() ?: 1.0
                                        val allowedScore = allAttemptData.allowedScore ?: 0

                                        // For example, score "7" with maxScore 10 gives 70.0,
                                        // which later formats as "70%". A maxScore of 0 or less
                                        // gives 0.0.
                                        val percentage = if (maxScore > 0) (score / maxScore) * 100 else 0.0
                                        // Only the integer part of the score is compared. For
                                        // example, 6.9 against an allowedScore of 7 compares 6
                                        // with 7 and results in "Fail".
                                        val isPassed = score.toInt() >= allowedScore || (score.toInt() == 0 && allowedScore == 0)
                                        val status = if (isPassed) "Passed" else "Fail"

                                        // Apply formatted values
                                        allAttemptData.apply {
                                            // "%.0f" rounds to whole numbers, so 66.67 becomes
                                            // "67%".
                                            this.percentage = String.format("%.0f%%", percentage)
                                            this.status = status
                                            // This text is built from the raw score and maxScore
                                            // fields, not from the parsed doubles above.
                                            this.scoreText = "${this.score}/${this.maxScore}"
                                            // Here `it` is the course data, so the module id comes
                                            // from the response rather than from the moduleID
                                            // parameter.
                                            this.moduleID = it.moduleID.toString()
                                            this.numberOfAttempt = numberOfAttempt
                                        }
                                        numberOfAttempt++
                                    } catch (e: Exception) {Logger.logError("CourseDetailRepository", e)}
                                }

                                // Save all attempts at once
                                broadcastDao.saveAttempts(broadcastID, attemptDataList)
                            }

                            // The emitted value is the mutated response object, not a fresh read
                            // from the database. This branch emits only once.
                            emit(ResultState.Success(it))
                        } ?: run {
                            // No course data: report expiry or the failed status code
                            val message = if (response.message.contains("expired", ignoreCase = true)) {
                                "This content has expired and is no longer available."
                            } else {
                                "API call failed with status code ${response.statusCode}"
                            }
                            // If response.message contains "expired" (ignoring case), the fixed
                            // expiry text is used. Otherwise the message reports the status code.
                            emit(ResultState.Error(Exception(message)))
                        }
                    } else {
                        Logger.logError("CourseDetailRepository", Exception(" API call failed with status code ${response.statusCode}"))
                        // Non-200 responses are both logged and emitted as Error with the status
                        // code in the message.
                        emit(ResultState.Error(Exception("API call failed with status code ${response.statusCode}")))
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so it stops the flow instead of being emitted as an
                    // Error. This catch must stay before the general Exception catch.
                    throw e
                } catch (e: Exception) { Logger.logError("CourseDetailRepository", e); emit(ResultState.Error(e)) }
            }
        }.flowOn(Dispatchers.IO)
    }
    /**
     * Returns the DAO's own result directly, without ResultState wrapping.
     */
    fun observeById(id: Int) = broadcastDao.observeById(id)

    /**
     * Performs the same joining as the offline branch of loadCourseDetail, but reads the database
     * whatever the connectivity state.
     */
    suspend fun observeSummary(broadcastID: Int): Flow<ResultState> {
        return flow {
            emit(ResultState.Loading)
            try {
                // The joined sub-models are reloaded on every emission, so a change to the summary
                // also brings in the current attempts, sequencing and scheduling.
                broadcastDao.observeSummary(broadcastID).collect { dbResult: DbResult? ->
                    val courseData = dbResult?.courseDetailData

                    if (courseData == null) {
                        emit(ResultState.Empty)
                        Logger.log("CourseDetailRepository", "No data found for broadcastID: $broadcastID")

                    } else{
                        val allAttemptData: List<AllAttemptData>?
                        val contentSequencingData: ContentSequencing?
                        val contentSchedulingData: ContentScheduling?
                            //Fetch SubModels data
                            allAttemptData = broadcastDao.loadAttempts(broadcastID)
                            contentSequencingData = broadcastDao.loadContentSequencing(broadcastID)
                            contentSchedulingData = broadcastDao.loadContentScheduling(broadcastID)

                        val result = courseData.copy(allAttemptData = allAttemptData,
                            contentSequencing = contentSequencingData,
                            contentScheduling = contentSchedulingData)

                        emit(ResultState.Success(result))
                        Logger.log("CourseDetailRepository", "summaryFromDB $result")
                    }
                }
            } catch (e: Exception) {
                Logger.log("CourseDetailRepository", "Database error: $e")
                emit(ResultState.DatabaseError(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    //SubModel update
    suspend fun updateProgress(newId: Int, broadCastId: Int, progress: Boolean, progressPercentage: Int, remainingTime: Int) {
        // This and the update methods below forward their arguments unchanged to the DAO method of
        // the same name.
        broadcastDao.updateProgress(newId, broadCastId, progress, progressPercentage, remainingTime)
    }

   suspend fun updateScore(
        newId: Int,
        broadCastId: Int,
        obtainedScore: Int,
        maxScore: Int
    ) {
        broadcastDao.updateScore(newId, broadCastId, obtainedScore, maxScore)
    }

    suspend fun updateFeedback(newId: Int, broadCastId: Int, feedback: Boolean) {
        broadcastDao.updateFeedback(newId, broadCastId, feedback)
    }

    suspend fun updateStatus(newId: Int, broadCastId: Int, studentStatus: Int) {
        broadcastDao.updateStatus(newId, broadCastId, studentStatus)
    }

    suspend fun updateCount(newId: Int, broadCastId: Int, positiveLikes: Int) {
        broadcastDao.updateCount(newId, broadCastId, positiveLikes)
    }

    suspend fun updateVisibility(newId: Int, positiveLikes: Boolean) {
        // Unlike the other updates, this one takes no broadcast id.
        broadcastDao.updateVisibility(newId, positiveLikes)
    }

    suspend fun updateFlag(newId: Int, broadCastId: Int, flag: Boolean) {
        broadcastDao.updateFlag(newId, broadCastId, flag)
    }

    suspend fun updateTimestamp(newId: Int) {
        // The timestamp is taken at call time, in milliseconds since the epoch.
        broadcastDao.updateTimestamp(newId, System.currentTimeMillis())
    }
    suspend fun updateRecord(newId: Int, broadCastId: Int, record: Int) {
        broadcastDao.updateRecord(newId, broadCastId, record)
    }
    suspend fun refreshData(newId: Int) {
        broadcastDao.refreshData(newId)
    }

    /**
     * Returns whatever the DAO's deleteById returns.
     */
    suspend fun deleteById(id: Int) = broadcastDao.deleteById(id)

    //SubModel save
    suspend fun saveAttemptData(allAttemptData:AllAttemptData){
        // Saves a single attempt, whereas the online load saves the whole attempt list for a
        // broadcast at once.
        broadcastDao.saveAttemptData(allAttemptData)
    }

    // The number of stored attempts of a quiz.
    suspend fun getQuizAttemptCount(quizId: String): Int = broadcastDao.getQuizAttemptCount(quizId)

    /**
     * Returns the DAO's nullable count unchanged.
     */
    suspend fun getQuizAttemptCountAlt(quizId: String): Int? = broadcastDao.getQuizAttemptCountAlt(quizId)
    //Helper
    private fun isNetworkAvailable(): Boolean {
        // Returns true only when an active network exists and its capabilities include
        // NET_CAPABILITY_INTERNET. An API call can still fail after this returns true, and that
        // case reaches the general catch and emits Error rather than falling back to the database.
        return connectivityManager.activeNetwork?.let {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(it)
            networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        } ?: false
    }

    companion object
}
