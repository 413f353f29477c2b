package unnamed

import android.view.View
import android.widget.TextView
import com.application.ui.kotlin.activity.search.domain.model.SearchDataModel

/** A module in the "All" results tab: its name and result count; a tap searches within it. */
class ModuleSearchItem(
    private val data: SearchDataModel,
    private val onSelected: (Int) -> Unit
) : ListItem() {
    override fun setupView() {
        setContentLayout(R.layout.item_module_search)
    }

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.tv_module_search_name).text = data.moduleClientName
        view.findViewById<TextView>(R.id.tv_module_search_count).text = (data.contents?.size ?: 0).toString()
    }

    override fun onClick() {
        onSelected(data.moduleID ?: 0)
    }
}
