package unnamed

import android.content.Context

/** What the search dashboard's ViewModel calls out to: the screen's context and the repository. */
class SearchViewModelCallbacks(
    val context: Context,
    val repository: SearchRepository
)
