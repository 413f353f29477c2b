package unnamed

import com.application.ui.kotlin.activity.leaderboard.data.remote.dto.LeaderboardDataModelDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The backend's content leaderboard: one post a tab, each with the user's card and the others. */
interface LeaderboardApi {
    @GET("https://portal.example/api/new-leaderboard/content")
    suspend fun fetchLeaderboard(
        @Query("region") region: String,
        @Query("userId") userId: String,
        @Query("eventId") eventId: String
    ): Response<LeaderboardDataModelDto>
}
