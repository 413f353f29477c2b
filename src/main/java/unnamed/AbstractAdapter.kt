package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over items that each know their row: an item is an AbstractAdapter.Item, whose
 * layout is the row's view type and which fills the row it is given. swapItems replaces the list.
 */
class AbstractAdapter<T : Any>(items: List<T>) : RecyclerView.Adapter<AbstractAdapter.ItemViewHolder>() {

    /** One row of an AbstractAdapter. */
    interface Item {
        val layoutId: Int

        fun bind(view: View)
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private var items: List<T> = items

    fun swapItems(newItems: List<T>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = (items[position] as Item).layoutId

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        (items[position] as Item).bind(holder.itemView)
    }

    override fun getItemCount(): Int = items.size
}
