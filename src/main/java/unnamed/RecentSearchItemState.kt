package unnamed

import com.application.ui.kotlin.activity.leaderboard.database.entity.search.RecentSearchItem

/**
 * A row of the recent searches list: the saved search, what a tap on it does (given the row's
 * module id) and what putting its words back in the search box does.
 */
class RecentSearchItemState(
    val item: RecentSearchItem,
    val onItemClick: suspend (Int) -> Unit,
    val onQueryUpdate: suspend (String) -> Unit
)
