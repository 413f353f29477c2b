package unnamed

import com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.PostData

/**
 * The state of the leaderboard that a tab page was made from: its posts, loading, or an error
 * with its message. LeaderboardState's states are these states.
 */
sealed class ResourceState(val message: String? = null) {
    open class Success(val data: List<PostData>?) : ResourceState()
    open class Loading : ResourceState()
    open class Error(message: String?) : ResourceState(message)
}
