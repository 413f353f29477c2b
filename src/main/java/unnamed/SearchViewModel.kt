package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.ui.kotlin.activity.search.domain.model.SearchDataModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * One tab of the search results. The "All" tab (content id "0") lists the modules that have
 * results (tab 0); a tapped module, or a module's own tab, lists that module's results (tab 1).
 * callback is the pager's: given a page, it moves to it.
 */
class SearchViewModel(
    private val context: FragmentActivity,
    private val searchUseCase: SearchUseCase,
    private val content: SearchContent?,
    searchQuery: String?,
    contentId: String?,
    private val page: Int,
    private val moduleSearch: Boolean,
    tagId: Int,
    private val callback: ((Any?) -> Unit)?
) : ViewModel() {

    private val _state = MutableLiveData<SearchState>()
    val state: LiveData<SearchState> = _state

    val progressVisibility = MutableLiveData(View.GONE)
    val selectedTab = MutableLiveData(if (contentId == "0" && !moduleSearch) 0 else 1)
    val messageContext = MessageContext()

    /** The module that a tap in the "All" tab chose. */
    var moduleId: Int? = contentId?.toIntOrNull()?.takeIf { it != 0 }

    init {
        search(searchQuery, contentId, moduleId ?: 0, tagId)
    }

    /** Searches the query; with a module id only that module's results are listed. */
    fun search(searchQuery: String?, contentId: String?, moduleId: Int, tagId: Int) {
        if (searchQuery.isNullOrBlank()) return
        val moduleOnly = moduleId != 0
        viewModelScope.launch {
            searchUseCase(searchQuery, if (moduleOnly) moduleId.toString() else contentId).collect { state ->
                if (state is SearchState.Success) {
                    val data = state.items.filterIsInstance<SearchDataModel>()
                    if (moduleOnly) selectedTab.value = 1
                    _state.value = if (data.isEmpty()) SearchState.Error("No data found")
                    else SearchState.Success(toItems(data))
                } else {
                    _state.value = state
                }
            }
        }
    }

    private fun toItems(data: List<SearchDataModel>): List<ListItem> =
        if (selectedTab.value == 0) data.map { model -> ModuleSearchItem(model) { moduleId = it } }
        else data.mapIndexed { index, model ->
            SearchResultsItems(context, model, page + index) { next -> callback?.invoke(next) }
        }
}
