package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.application.ui.kotlin.activity.search.data.dto.Contents

/** One content item of a module's search results: its title; the last row has no divider. */
class SearchResultItem(
    private val context: Context,
    private val contents: Contents,
    private val isLastModel: Boolean
) : ListItem() {
    override fun setupView() {
        setContentLayout(R.layout.item_search_result_content)
    }

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.tv_search_result_title).text = contents.title
        view.findViewById<View>(R.id.search_result_divider).visibility =
            if (isLastModel) View.GONE else View.VISIBLE
    }
}
