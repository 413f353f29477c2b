package unnamed

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A recent search in the suggestion list: a tap puts its words back in the search box. */
class RecentSearchListItem(
    private val state: RecentSearchItemState,
    private val scope: CoroutineScope
) : ListItem() {
    override val itemId: Long get() = state.item.id.toLong()

    override fun setupView() {
        setContentLayout(R.layout.item_recent_search)
    }

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.tv_recent_search).text = state.item.searchKeyWord
        view.setOnClickListener { scope.launch { state.onQueryUpdate(state.item.searchKeyWord) } }
    }
}
