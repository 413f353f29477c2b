/*
 * The suspend methods write or delete. The two LiveData queries return lists that Room re-emits
 * when the table changes, so callers observe them rather than call them again.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.application.ui.kotlin.activity.leaderboard.database.entity.search.RecentSearchItem

/**
 * Room DAO over the RecentSearchItem table; RecentSearchDaoImpl is its generated implementation.
 */
interface RecentSearchDao {
    suspend fun insert(searchItem: RecentSearchItem)

    suspend fun deleteById(recentSearchId: Int)

    fun observeByModule(moduleId: Int): LiveData<List<RecentSearchItem>>

    suspend fun deleteOldestInModule(moduleId: Int)

    fun searchByKeyword(moduleId: Int, searchQuery: String): LiveData<List<RecentSearchItem>>

    suspend fun deleteAll()

    fun clearAll()
}
