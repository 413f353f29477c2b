package unnamed

/** The state of a search request: running, its items, or its failure (message and status code). */
sealed class SearchState {
    class Loading : SearchState()

    data class Success(val items: List<Any>) : SearchState()

    data class Error(val message: String, val status: String = "") : SearchState()
}
