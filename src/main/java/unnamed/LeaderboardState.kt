package unnamed

import com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.PostData

/** The content leaderboard screen's state, as ContentLeaderboardViewModel publishes it. */
sealed interface LeaderboardState {
    class Success(data: List<PostData>?) : ResourceState.Success(data), LeaderboardState
    object Loading : ResourceState.Loading(), LeaderboardState
    class Error(message: String?) : ResourceState.Error(message), LeaderboardState
}
