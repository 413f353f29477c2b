package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.application.ui.kotlin.activity.search.ui.search.SearchResultFragment

/**
 * The search dashboard's result pages, one a category (tab). A module search's pages carry its
 * tag. onPageSelected moves the pager to the page that a result page asks for.
 */
class SearchResultsPagerAdapter(
    activity: FragmentActivity,
    private val categories: List<SearchCategory>,
    private val searchQuery: String,
    private val isModuleSearch: Boolean,
    private val moduleId: String?,
    private val moduleName: String?,
    private val moduleCategory: String?,
    private val tagId: Int,
    private val onPageSelected: ((Int) -> Unit)?
) : FragmentStateAdapter(activity) {

    private val callback: ((Any?) -> Unit)? =
        onPageSelected?.let { select -> { page -> (page as? Int)?.let(select) } }

    /** The tab's title: the category's name; in a module search, the module's name. */
    fun getPageTitle(position: Int): String? =
        if (isModuleSearch && !moduleName.isNullOrEmpty()) moduleName else categories[position].name

    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): Fragment =
        if (isModuleSearch) SearchResultFragment.newInstanceWithTag(
            emptyList(), categories[position], searchQuery, true, tagId, callback)
        else SearchResultFragment.newInstance(categories[position], searchQuery, false, callback)
}
