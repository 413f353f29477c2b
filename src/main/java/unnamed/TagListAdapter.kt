/*
 * A RecyclerView adapter that shows one text row per string in a nullable list. Each holder
 * inflates its own item binding into the parent without attaching it; RecyclerView attaches it.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.dortevex.core.databinding.ItemRecyclerTagListBinding

class TagListAdapter(private val context: Context, private var items: List<String>?) :
    RecyclerView.Adapter<TagListAdapter.TagViewHolder>() {
    private val TAG = TagListAdapter::class.java.simpleName

    class TagViewHolder(val binding: ItemRecyclerTagListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(
            ItemRecyclerTagListBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        // When items is null, getItemCount returns 0, so binding runs only for positions inside a
        // non-null list.
        holder.binding.tvTagName.text = items?.get(position) ?: ""
    }

    /**
     * A null list counts as zero rows. The log prints the raw size, which is "null" in that case.
     */
    override fun getItemCount() =
        (items?.size ?: 0).also {
            Logger.log(TAG, "${items?.size}")
        }


}
