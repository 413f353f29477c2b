package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import com.application.beans.Tag

/**
 * A module's tags in the module list screen, one row a tag name. A tap goes to the screen's click
 * listener with the row's position (the row's id is R.id.item), which opens that tag's posts.
 */
internal class TagAdapter(context: Context?, private val tags: List<Tag>) : ModuleAdapter(context, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TagHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_module_tag, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder as TagHolder
        row.name.text = tags[position].getmTagName()
        row.unread.visibility = View.GONE
        row.itemView.setOnClickListener { v -> itemClickListener?.onItemClick(v, position) }
    }

    override fun getItemCount(): Int = tags.size

    class TagHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.text_tag_name)
        val unread: TextView = itemView.findViewById(R.id.text_tag_unread)
    }
}
