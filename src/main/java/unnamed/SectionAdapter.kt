/*
 * Each section's JSON object fills one inflated card. onBindViewHolder picks the heading key,
 * clears the card's row container and inflates one key/value row for each remaining member, so
 * every bind rebuilds the card from its section alone.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import com.google.gson.JsonObject

/**
 * Sections of the sales performance report, each a JSON object from the server: its "title" (or
 * "Title") as the heading, then one "key  value" row per other member, nested values as their
 * JSON text.
 */
class SectionAdapter(
    private val sections: List<JsonObject>,
    private val context: Context
) : RecyclerView.Adapter<SectionAdapter.SectionHolder>() {

    class SectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.sales_performance_item_title)
        val rows: LinearLayout = view.findViewById(R.id.sales_performance_item_rows)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder =
        SectionHolder(LayoutInflater.from(context).inflate(R.layout.item_sales_performance_section, parent, false))

    override fun getItemCount(): Int = sections.size

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        val section = sections[position]
        // Lowercase "title" is tried first, so when both keys exist, "Title" shows as an ordinary
        // row. A title that is an object or array is not used as the heading and stays a row.
        val titleKey = listOf("title", "Title").firstOrNull { section.has(it) && section[it].isJsonPrimitive }
        holder.title.text = if (titleKey != null) section[titleKey].asString else ""
        // A recycled holder still holds the rows of its previous section, and without this clear
        // those rows would pile up.
        holder.rows.removeAllViews()
        for ((key, value) in section.entrySet()) {
            if (key == titleKey) continue
            val line = LayoutInflater.from(context).inflate(R.layout.item_sales_performance_row, holder.rows, false)
            line.findViewById<TextView>(R.id.sales_performance_row_key).text = key
            // A string primitive shows without quotes, so "12" shows as 12. An array shows as its
            // JSON text, such as [1,2], and JSON null shows as null.
            line.findViewById<TextView>(R.id.sales_performance_row_value).text =
                if (value.isJsonPrimitive) value.asString else value.toString()
            holder.rows.addView(line)
        }
    }
}
