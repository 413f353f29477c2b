/*
 * Shows a list of numbers as fixed-height TextView cells built in code, with no layout file.
 * Highlighting compares each cell's value with the single selected value. A tap or any of the
 * three setters stores the new value and redraws every cell. The tap path also passes the value to
 * onSelected.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The numbers of a feedback scale question, one cell each: the selected number is filled, the
 * others are plain. A tap selects the number and hands it to onSelected.
 */
class ScaleAdapter(
    private val context: Context,
    private val values: List<Int>,
    private var selected: Int,
    private val onSelected: (Int) -> Unit,
) : RecyclerView.Adapter<ScaleAdapter.ScaleViewHolder>() {

    class ScaleViewHolder(val numberView: TextView) : RecyclerView.ViewHolder(numberView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScaleViewHolder {
        val view = TextView(context)
        /**
         * Converts 40 dp to pixels and truncates. For example, a density of 2.0 gives 80 px and
         * 1.5 gives 60 px.
         */
        val size = (40 * context.resources.displayMetrics.density).toInt()
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        view.gravity = Gravity.CENTER
        return ScaleViewHolder(view)
    }

    override fun onBindViewHolder(holder: ScaleViewHolder, position: Int) {
        val value = values[position]
        holder.numberView.text = value.toString()
        // Selection is matched by value, not position. Duplicate values would all be filled, and a
        // selected value not in the list leaves every cell plain.
        val isSelected = value == selected
        holder.numberView.setBackgroundColor(if (isSelected) Color.parseColor("#1565C0") else Color.parseColor("#EEEEEE"))
        holder.numberView.setTextColor(if (isSelected) Color.WHITE else Color.parseColor("#212121"))
        holder.numberView.setOnClickListener {
            // The adapter updates its own highlight before the callback runs, so the redraw does
            // not depend on what onSelected does.
            setSelectedValue(value)
            onSelected(value)
        }
    }

    override fun getItemCount(): Int = values.size

    fun setSelectedValue(value: Int) {
        selected = value
        // Rebinds every cell, since both the old and the new selected cell must change color.
        notifyDataSetChanged()
    }

    fun updateSelection(value: Int) = setSelectedValue(value)

    fun setSelectedNumber(value: Int) = setSelectedValue(value)
}
