/*
 * Works in one of two modes, chosen by the constructor used. In picker mode, results stays null:
 * rows show plain strings from items, and a tap calls onSelected with that string. In result mode,
 * results is set: rows use the search result layout and bind Search objects, and taps on two areas
 * report the position to the OnItemClickListener. The item count, the inflated layout and the
 * binding path all follow whether results is null.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.Search
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration

/**
 * Two lists stand under this name. The searchable picker's list (items, onSelected): one row a
 * name, a tapped row handed to onSelected. The search screens' result list (context, results):
 * one row a Search (a header, a tag or an item), whose module or class area handed to the
 * OnItemClickListener with its position.
 */
class SearchAdapter(
    private var items: List<String>,
    private val onSelected: (String) -> Unit
) : RecyclerView.Adapter<SearchAdapter.Holder>(), FlexibleDividerDecoration.VisibilityProvider {

    /**
     * Stays null in picker mode. A non-null value switches the layout, the count and the binding.
     */
    private var results: List<*>? = null
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * The context is not used. The primary constructor gets an empty items list and a no-op
     * onSelected, so only results drives this mode.
     */
    constructor(context: Context, results: List<*>) : this(emptyList(), {}) {
        this.results = results
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)
    }

    /**
     * No divider is ever hidden, in either mode.
     */
    override fun shouldHideDivider(position: Int, parent: RecyclerView?): Boolean = false

    /**
     * This only affects picker mode. Once results is set, the item count comes from results.
     */
    fun updateItems(newItems: List<String>) {
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * The layout is picked by mode. Holder looks up android.R.id.text1 in whichever layout is
     * inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(
            if (results != null) R.layout.item_search_result else android.R.layout.simple_list_item_1,
            parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The `as?` cast means any element that is not a Search falls through to the picker
        // binding below.
        val result = results?.get(position) as? Search
        if (result != null) {
            bindResult(holder, result)
            return
        }
        val item = items[position]
        holder.text.text = item
        holder.itemView.setOnClickListener { onSelected(item) }
    }

    private fun bindResult(holder: Holder, result: Search) {
        val view = holder.itemView
        // In result mode, the text1 view shows the result's tag.
        holder.text.text = result.getmTag()
        view.findViewById<TextView>(R.id.search_title).text = result.getmTitle()
        view.findViewById<TextView>(R.id.search_desc).text = result.getmDesc()
        view.findViewById<TextView>(R.id.search_by).text = result.getmBy()
        val click = View.OnClickListener { v ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(v, position)
        }
        // Both areas share one listener. The view passed on is the tapped area, so the listener
        // can tell them apart by its id.
        view.findViewById<View>(R.id.search_layout_module).setOnClickListener(click)
        view.findViewById<View>(R.id.search_layout_class).setOnClickListener(click)
    }

    /**
     * Uses the size of results when set, otherwise the size of items.
     */
    override fun getItemCount(): Int = results?.size ?: items.size
}
