/*
 * Turns each emitted leaderboard list into a Resource on an outer collector. An empty list becomes
 * an Error with a localized no-data message. Otherwise the list becomes a Success holding its
 * first element's data.
 */
package unnamed

import com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.LeaderboardDataModel

import kotlinx.coroutines.flow.FlowCollector

class LeaderboardListCollector(
    private val collector: FlowCollector<Any>,
    private val repository: LeaderboardRepositoryImpl
) : FlowCollector<List<LeaderboardDataModel>> {
    override suspend fun emit(value: List<LeaderboardDataModel>) {
        handleLeaderboardList(value)
    }

    private suspend fun handleLeaderboardList(list: List<LeaderboardDataModel>) {
        if (list.isEmpty()) {
            collector.emit(Resource.Error(repository.context.getString(R.string.error_no_data)))
            return
        }
        // Only the first element is read. If its data is null, the !! throws, and the repository's
        // catch turns that into an Error.
        val postData = list.get(0).data
        collector.emit(Resource.Success(postData!!.toMutableList()))
        Logger.log("LeaderboardRepositoryIm", " postData $postData")
    }
}
