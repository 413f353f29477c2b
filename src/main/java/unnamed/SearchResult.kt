package unnamed

/** What the search dashboard shows: a search running, its items, or its failure message. */
sealed class SearchResult<out T> {
    object Loading : SearchResult<Nothing>()

    data class Success<T>(val items: T) : SearchResult<T>()

    data class Error(val message: String?) : SearchResult<Nothing>()
}
