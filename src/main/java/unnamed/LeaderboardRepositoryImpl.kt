/*
 * Supplies leaderboard results as flows of Resource values from a remote API and an optional local
 * DAO. The remote flow emits Loading and then one of two things. On failure it emits an Error
 * built from the parsed error body or the status code. On success it emits the mapped entries and
 * then saves the body locally. The local flow watches the DAO's LiveData for a user and passes
 * each list through LeaderboardListCollector. Exceptions raised while collecting become an Error
 * emission.
 */
package unnamed

import android.content.Context

import androidx.lifecycle.asFlow

import com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.LeaderboardDataModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class LeaderboardRepositoryImpl(
    val context:Context,
    private val api: LeaderboardApi,
    private val localDataSource: LeaderboardDao?
) : LeaderboardRepository {
    override suspend fun fetchRemoteLeaderboard(
        region: String,
        userId: String,
        eventId: String
    ): Flow<Any> = flow<Any> {
        emit(Resource.Loading())
        val response = api.fetchLeaderboard(region, userId, eventId)
        if (!response.isSuccessful) {
            val errorBody = response.errorBody()
            // The parsed error is emitted when the error body parses; otherwise a generic Error
            // with the status code is emitted.
            val parsed = if (errorBody != null) NetworkUtils.parseErrorBody(errorBody) else null
            if (parsed != null) {
                val (errorCode, message) = parsed
                emit(Resource.Error(message,errorCode))
            } else {
                emit(Resource.Error("An error occurred: ${response.code()}"))
            }
            return@flow
        }

        // A successful response without a body ends the flow after Loading, and nothing is saved.
        val body = response.body() ?: return@flow

        // Step 1: Check if list.data exists and map to PostData
        val dataList = body.data
        // A null or empty data list emits no Success, but the body is still saved below.
        if (!dataList.isNullOrEmpty()) {
            Logger.log("LeaderboardRepositoryIm"," leaderboardDto.data ${body.data}")
            val postDataList = dataList.map { dto ->
                dto.toPostData()
            }
            emit(Resource.Success(postDataList))
        }

        // Step 2: Map response to local model and save
        val localModel = body.toLeaderboardDataModel(region)
        saveLeaderboard(localModel)

    }



    override suspend fun observeLocalLeaderboard(userId: String): Flow<Any> = flow<Any> {

            // With no DAO, the flow completes without emitting anything.
            localDataSource?.observeLeaderboard(userId)?.asFlow()?.let { flow ->
                flow.collect ( LeaderboardListCollector(this, this@LeaderboardRepositoryImpl))
            }
    }.catch { e ->
        if (e !is Exception) throw e
        emit(Resource.Error("An error occurred: ${e.message}"))
    }


    suspend fun saveLeaderboard(data: LeaderboardDataModel) {
        localDataSource?.saveLeaderboard(data)
    }
}
