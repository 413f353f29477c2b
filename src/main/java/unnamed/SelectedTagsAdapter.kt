/*
 * The adapter only reads terms and passes the tapped chip's term to onRemove. Taking the chip off
 * screen is left to the caller, which must supply a new list or notify the change.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.R

/** The search terms in force, one chip each; a tap on a chip's remove icon drops the term. */
class SelectedTagsAdapter(
    private val terms: List<String>,
    private val onRemove: (String) -> Unit
) : RecyclerView.Adapter<SelectedTagsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tvSelectedTag)
        val remove: View = view.findViewById(R.id.ivRemoveTag)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_vilt_selected_tag, parent, false))

    override fun getItemCount() = terms.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val term = terms[position]
        holder.text.text = term
        // The listener captures the term rather than the position, so the tap reports the term
        // that was bound to this chip.
        holder.remove.setOnClickListener { onRemove(term) }
    }
}
