package unnamed

import com.application.ui.kotlin.activity.search.domain.model.SearchDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Searches the backend and keeps the results of one tab: every module ("0") or one module. */
class SearchUseCase(private val repository: SearchRepository) {

    /** On success the items are the SearchDataModels of the modules that the tab shows. */
    suspend operator fun invoke(query: String, contentId: String?): Flow<SearchState> =
        repository.searchCategories(query).map { state ->
            if (state !is SearchState.Success) return@map state
            val all: List<SearchDataModel> = state.items.filterIsInstance<SearchContent>()
                .firstOrNull { it.id == "0" }?.results.orEmpty()
            SearchState.Success(
                if (contentId == null || contentId == "0") all
                else all.filter { it.moduleID?.toString() == contentId })
        }
}
