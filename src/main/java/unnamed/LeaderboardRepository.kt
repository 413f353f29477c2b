package unnamed

import kotlinx.coroutines.flow.Flow

/** The content leaderboard's data: fetched from the server, and kept in the local database. */
interface LeaderboardRepository {
    suspend fun fetchRemoteLeaderboard(region: String, userId: String, eventId: String): Flow<Any>

    suspend fun observeLocalLeaderboard(userId: String): Flow<Any>
}
