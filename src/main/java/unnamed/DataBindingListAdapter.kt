/*
 * Adapts a list of DataItem to RecyclerView rows, where each item's viewType is also the layout
 * resource that onCreateViewHolder inflates with data binding. Binding a row hands the whole item
 * to the row's binding and applies it at once. setItems diffs the current list against the new
 * one, swaps the list in, then sends the computed changes to the RecyclerView.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class DataBindingListAdapter(data: List<DataItem>) :
    RecyclerView.Adapter<DataBindingListAdapter.DataBindingViewHolder>() {

    var items: List<DataItem> = data
        private set

    class DataBindingViewHolder(val mDataViewBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(mDataViewBinding.root) {

        fun bindData(dataModel: Any) {
            // 3 is the generated binding id of the bound model variable
            mDataViewBinding.setVariable(3, dataModel)
            // Applies the bindings now instead of on the next frame, so the row holds its new data
            // before it is laid out.
            mDataViewBinding.executePendingBindings()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so an item that moves gets a different id.
        return position.toLong()
    }

    override fun onBindViewHolder(viewHolder: DataBindingViewHolder, position: Int) {
        bindItem(viewHolder, position)
    }

    fun bindItem(dataBindingViewHolder: DataBindingViewHolder, position: Int) {
        dataBindingViewHolder.bindData(items[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DataBindingViewHolder {
        // The !! turns a null binding into an immediate exception.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(viewGroup.context),
            viewType,
            viewGroup,
            false
        )!!
        return DataBindingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(newData: List<DataItem>) {
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return (items[oldItemPosition] == newData[newItemPosition])
            }

            override fun getOldListSize(): Int {
                return items.size
            }

            override fun getNewListSize(): Int {
                return newData.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity is only the view type, so two items of the same type are matched as one
                // item whose contents may have changed, not as a removal plus an insert.
                return (items[oldItemPosition].viewType == newData[newItemPosition].viewType)
            }
        })
        // The diff is computed first because its callback reads items as the old list; the swap
        // must come before dispatch so the notified RecyclerView reads the new list.
        items = newData
        diffResult.dispatchUpdatesTo(this)
    }
}
