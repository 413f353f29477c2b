package unnamed

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The search dashboard: the result tabs of a search (state), the recent searches that match what
 * is typed (results), the empty-state message and the progress visibility. A search is saved as a
 * recent search of its module (0 outside a module).
 */
class SearchDashboardViewModel(
    private val callbacks: SearchViewModelCallbacks,
    private val moduleId: Int,
    private val isModuleSearch: Boolean,
    private val tagId: Int
) : ViewModel() {

    private val repository = callbacks.repository

    private val _state = MutableLiveData<SearchResult<List<SearchCategory>>>()
    val state: LiveData<SearchResult<List<SearchCategory>>> = _state

    private val _results = MutableLiveData<SearchResult<List<ListAdapterItem>>>()
    val results: LiveData<SearchResult<List<ListAdapterItem>>> = _results

    /** The search box's text; a recent search that is tapped is put here. */
    val query = MutableLiveData("")

    val emptyState = MessageContext()
    val progress = MutableLiveData(View.GONE)

    init {
        viewModelScope.launch {
            repository.getSuggestionFlow().collect { query.value = it }
        }
    }

    /** Lists the recent searches of the module that hold the typed words. */
    fun search(query: String, moduleId: Int): Job = viewModelScope.launch {
        repository.getRecentSearchList(query, moduleId).collect { state ->
            _results.value = when (state) {
                is SearchState.Success -> SearchResult.Success(state.items
                    .filterIsInstance<RecentSearchItemState>()
                    .map { RecentSearchListItem(it, viewModelScope) })
                is SearchState.Error -> SearchResult.Error(state.message)
                is SearchState.Loading -> SearchResult.Loading
            }
        }
    }

    /** Searches within a module; a module search shows only that module's tab. */
    fun searchInModule(query: String, isModuleSearch: Boolean, moduleId: Int, tagId: Int): Job? =
        if (query.isBlank()) null else searchCategories(query, if (isModuleSearch) moduleId else 0)

    /** Searches every module (or the module given); a blank query runs no search. */
    fun searchFallback(query: String, moduleId: Int = if (isModuleSearch) this.moduleId else 0): Job? =
        if (query.isBlank()) null else searchCategories(query, moduleId)

    private fun searchCategories(query: String, moduleId: Int): Job = viewModelScope.launch {
        repository.addRecentSearch(query, moduleId)
        repository.searchCategories(query).collect { state ->
            _state.value = when (state) {
                is SearchState.Loading -> SearchResult.Loading
                is SearchState.Error -> SearchResult.Error(state.message)
                is SearchState.Success -> {
                    val categories = state.items.filterIsInstance<SearchCategory>()
                    val shown = if (moduleId == 0) categories
                    else categories.filter { it.id == moduleId.toString() }
                    if (shown.isEmpty()) SearchResult.Error("No data found") else SearchResult.Success(shown)
                }
            }
        }
    }

    fun clearRecentSearches(): Job = viewModelScope.launch {
        repository.clearRecentSearches()
        _results.value = SearchResult.Success(emptyList())
    }

    fun clearQuery() {
        query.value = ""
    }
}
