package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a list of ListAdapterItems, each in its own layout (the view type is the layout id). With
 * a mapper each data item is mapped to its row; without one the items are the rows themselves. A
 * tapped row is handed to onItemClick.
 */
open class ItemsAdapter<T, I : ListAdapterItem>(
    items: List<T>,
    private val mapper: ((T) -> I)?
) : RecyclerView.Adapter<ItemsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private var rows: List<ListAdapterItem> = toRows(items)

    var onItemClick: ((ListAdapterItem) -> Unit)? = null

    private fun toRows(items: List<T>): List<ListAdapterItem> =
        items.map { mapper?.invoke(it) ?: it as ListAdapterItem }

    fun submit(items: List<T>) {
        rows = toRows(items)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = rows[position].layoutId

    override fun getItemId(position: Int): Long = rows[position].itemId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        row.bind(holder.itemView)
        holder.itemView.setOnClickListener {
            row.onClick()
            onItemClick?.invoke(row)
        }
    }

    override fun getItemCount(): Int = rows.size
}

/** The ItemsAdapter of rows that are list items themselves; swapItems replaces them. */
open class AbstractAdapter<T>(items: List<T>) : ItemsAdapter<T, ListAdapterItem>(items, null) {
    fun swapItems(items: List<T>) = submit(items)
}

/** setItems for rows that are list items themselves; a list without a layout manager gets one. */
fun RecyclerView.setItems(items: List<*>?) {
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    setItems<Any?, ListAdapterItem>(items, null)
}

/** setItems for list-item rows, with what a tap on a row does. */
fun RecyclerView.setItems(items: List<*>?, onClick: (ListItem) -> Unit) {
    setItems(items)
    val itemsAdapter = adapter as? ItemsAdapter<*, *> ?: return
    itemsAdapter.onItemClick = { row -> if (row is ListItem) onClick(row) }
}
