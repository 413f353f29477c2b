/*
 * Turns search API responses into SearchState flows and keeps recent searches per module through
 * an optional DAO; when the DAO is null, every DAO call is skipped. searchCategories emits
 * Loading, then exactly one Success or Error. addRecentSearch stores a query only if no
 * case-insensitive exact match exists, then trims the module. getRecentSearchList wraps each
 * stored item with callbacks that emit into queryFlow and suggestionFlow, which callers get
 * through the two getters.
 */
package unnamed

import android.content.Context

import com.application.ui.kotlin.activity.leaderboard.database.entity.search.RecentSearchItem

import java.util.Locale

import androidx.lifecycle.asFlow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SearchRepositoryImpl(
    private val context: Context,
    private val searchApi: SearchApi,
    private val recentSearchDao: RecentSearchDao?
) : SearchRepository {

    // Flow to hold the query
    private val queryFlow = MutableSharedFlow<String>()

    /**
     * With no replay or buffer, a value emitted while nobody collects is dropped, so a collector
     * must subscribe before onQueryUpdate fires.
     */
    private val suggestionFlow = MutableSharedFlow<String>()

    override suspend fun clearRecentSearches() {
        recentSearchDao?.clearAll()
    }

    override suspend fun getSuggestionFlow(): MutableSharedFlow<String> {
        return this.suggestionFlow
    }

    override suspend fun searchCategories(query: String): Flow<SearchState> = flow {
        emit(SearchState.Loading())
        val response = searchApi.search(query)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                if (body.data.isNotEmpty()) {
                    val mutableList = mutableListOf<SearchContent>()
                    // The "All" entry at index 0 carries every module's mapped data; the later
                    // entries carry only identifiers. For example, two modules in the response
                    // give a list of three.
                    mutableList.add(
                        0,
                        SearchContent("All", "All", "0",
                            body.data.map { it.toSearchDataModel() })
                    )
                    mutableList.addAll(body.data.map {
                        SearchContent(
                            it.moduleIdentifierName,
                            it.moduleClientName,
                            it.moduleID.toString()
                        )
                    })

                    emit(SearchState.Success(mutableList))
                } else {
                    // A successful response with empty data is still reported as an error.
                    emit(SearchState.Error(context.getString(R.string.something_went_wrong)))
                }

            } else {
                emit(SearchState.Error(context.getString(R.string.server_not_responding)))
            }
        } else {
            // When the error body is missing or does not parse, the generic error follows Loading.
            val statusPair = response.errorBody()?.parseStatusPair()
            if (statusPair != null)
                emit(SearchState.Error(statusPair.second, statusPair.first))
            else
                emit(SearchState.Error(context.getString(R.string.something_went_wrong)))
        }
    }

    override suspend fun getQueryFlow(): MutableSharedFlow<String> {
        return this.queryFlow
    }

    override suspend fun addRecentSearch(query: String, type: Int) {
        // The "%query%" pattern also matches substrings, so "cat" returns "Category" too.
        var data = recentSearchDao?.searchByKeyword(type, "%${query.lowercase()}%")?.asFlow()?.first()

        // This filter keeps only exact case-insensitive matches, so only those block the insert.
        val duplicateData = data?.filter {
            Logger.log("TAG ", "${it.searchKeyWord}")
            it.searchKeyWord.lowercase() == query.lowercase()
        }
        Logger.log("TAG ", "$data")

        if (duplicateData.isNullOrEmpty()) {
            recentSearchDao?.insert(
                RecentSearchItem(
                    moduleId = type,
                    searchKeyWord = query
                )
            )
        }
        // The count is taken after any insert, so a sixth item in a module triggers one
        // deleteOldestInModule call.
        val totalItemCount = recentSearchDao?.observeByModule(type)?.asFlow()?.map { it.size }?.first()
            ?: 0

        if (totalItemCount > 5) {
            recentSearchDao?.deleteOldestInModule(type)
        }
    }

    override suspend fun getRecentSearchList(query: String, limit: Int): Flow<SearchState> = flow {

        // An empty query lists the whole module. Otherwise the pattern is built without
        // lowercasing, unlike the one in addRecentSearch.
        val list = if (query.isEmpty()) recentSearchDao?.observeByModule(limit)?.asFlow()?.first()
        else recentSearchDao?.searchByKeyword(limit, "%${query}%")?.asFlow()?.first()

        if (!list.isNullOrEmpty()) {
            val mutableList = mutableListOf<RecentSearchItemState>()
            list.forEach {
                // onItemClick deletes the oldest entry of the given type, then emits this item's
                // keyword into queryFlow. If that emit throws, the exception is logged and not
                // rethrown.
                mutableList.add(
                    RecentSearchItemState(
                        it, onItemClick = { type ->
                            recentSearchDao?.deleteOldestInModule(type)
                            try {
                                queryFlow.emit(it.searchKeyWord)
                            } catch (e: Exception) {
                                Logger.logError("getRecentSearchList -> Line no : 52 ", e)
                            }
                        },
                        onQueryUpdate = {
                            suggestionFlow.emit(it)
                        })
                )
            }
            emit(SearchState.Success(mutableList))
        } else {
            // A null DAO, or an empty result, yields an error state rather than an empty Success.
            emit(SearchState.Error(context.getString(R.string.something_went_wrong)))
        }

    }
}
