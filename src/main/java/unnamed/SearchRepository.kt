package unnamed

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Searches the backend and keeps the user's recent searches. */
interface SearchRepository {
    suspend fun clearRecentSearches()

    suspend fun getSuggestionFlow(): MutableSharedFlow<String>

    suspend fun searchCategories(query: String): Flow<SearchState>

    suspend fun getQueryFlow(): MutableSharedFlow<String>

    suspend fun addRecentSearch(query: String, type: Int)

    suspend fun getRecentSearchList(query: String, limit: Int): Flow<SearchState>

    companion object {
        /** A repository without recent searches (the result pages search only). */
        operator fun invoke(context: Context, searchApi: SearchApi): SearchRepository =
            SearchRepositoryImpl(context, searchApi, null)
    }
}
