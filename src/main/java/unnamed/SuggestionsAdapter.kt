/*
 * Each suggestion is bound to a row whose root is itself the TextView, and the row's click
 * listener hands that suggestion's term to onSelected.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.R

/** The search suggestions under the event search box; a tap picks the term. */
class SuggestionsAdapter(
    private val suggestions: List<String>,
    private val onSelected: (String) -> Unit
) : RecyclerView.Adapter<SuggestionsAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The cast needs the layout's root view to be a TextView. Any other root fails here with a
     * ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_vilt_suggestion, parent, false) as TextView)

    override fun getItemCount() = suggestions.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val term = suggestions[position]
        holder.text.text = term
        holder.text.setOnClickListener { onSelected(term) }
    }
}
