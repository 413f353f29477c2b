package unnamed

import androidx.lifecycle.LiveData
import com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.LeaderboardDataModel

/**
 * Room DAO over the ContentLeaderboard table; LeaderboardDaoImpl is its generated implementation.
 */
interface LeaderboardDao {
    fun observeLeaderboard(userId: String): LiveData<List<LeaderboardDataModel>>

    suspend fun saveLeaderboard(model: LeaderboardDataModel)
}
