/*
 * Defines a list item for one search results module. It keeps the module name, icon URL and
 * contents in LiveData fields and inflates a fixed layout. On bind it fills the title and icon and
 * fills a nested RecyclerView with SearchResultItem rows built from the contents. loadNextPage
 * asks the optional callback for the page after the one this item was created with.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.MutableLiveData

import com.application.ui.kotlin.activity.search.data.dto.Contents
import com.application.ui.kotlin.activity.search.domain.model.SearchDataModel

class SearchResultsItems(
    private val context: FragmentActivity,
    searchData: SearchDataModel,
    private val page: Int,
    private val onPageSelected: ((Int) -> Unit)?
) : ListItem() {
    val primaryItems = MutableLiveData(searchData.moduleClientName)
    val secondaryItems = MutableLiveData(searchData.iconRemoteURL)
    val tertiaryItems = MutableLiveData(searchData.contents)

    override fun setupView() {
        setContentLayout(R.layout.fragment_search_results_discover)
    }

    /** Shows the module's name and icon and its content items. */
    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.tv_discover_module).text = primaryItems.value
        view.findViewById<ImageView>(R.id.iv_discover_icon).loadImage(secondaryItems.value)
        view.findViewById<RecyclerView>(R.id.rv_discover_contents)
            .setItems(buildItems(tertiaryItems.value.orEmpty().toMutableList()))
    }

    // Returns null when no page callback was supplied
    fun loadNextPage(): Unit? {
        // For an item built with page 2, the callback receives 3.
        return onPageSelected?.invoke(page + 1)
    }

    fun buildItems(searchContentDataList: MutableList<Contents>):List<SearchResultItem>{
        return  searchContentDataList.mapIndexed { index, searchData ->
            SearchResultItem(
                context,
                searchData,
                isLastModel = searchContentDataList.size - 1 == index
            )
        }
    }
}
