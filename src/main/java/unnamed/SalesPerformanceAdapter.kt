/*
 * Each DataItem binds to one card: its Title goes in the header, and an inflated key/value line
 * goes into a LinearLayout for each entry of its tableData. Rows are rebuilt on every bind rather
 * than recycled, so a section's row count can differ from the one the holder showed before.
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
import com.application.ui.kotlin.data.DataItem

/**
 * Sections of the sales performance screen: each item's title over its table, one "key  value"
 * row per TableData entry.
 */
class SalesPerformanceAdapter(
    private val context: Context,
    private val items: List<DataItem>
) : RecyclerView.Adapter<SalesPerformanceAdapter.SectionHolder>() {

    class SectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.sales_performance_item_title)
        val rows: LinearLayout = view.findViewById(R.id.sales_performance_item_rows)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder =
        SectionHolder(LayoutInflater.from(context).inflate(R.layout.item_sales_performance_section, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.Title
        // Clearing first is required because holders are recycled. Without it, a holder that
        // showed a 3-row section and is then bound to a 2-row section would show 5 rows.
        holder.rows.removeAllViews()
        // An empty tableData leaves the card with only its title.
        for (row in item.tableData) {
            // Passing holder.rows with attach set to false gives the row the LinearLayout's layout
            // params; addView below then attaches it.
            val line = LayoutInflater.from(context).inflate(R.layout.item_sales_performance_row, holder.rows, false)
            line.findViewById<TextView>(R.id.sales_performance_row_key).text = row.Key
            line.findViewById<TextView>(R.id.sales_performance_row_value).text = row.Value
            holder.rows.addView(line)
        }
    }
}
