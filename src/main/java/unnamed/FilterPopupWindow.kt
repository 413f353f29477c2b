package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.application.R

/**
 * The month filter's drop-down: one row a DateFilterRow, in the given row layout, shown under the
 * anchor as soon as it is built. A tap on a row hands its date to the row's callback.
 */
class FilterPopupWindow(
    context: Context,
    items: List<DateFilterRow>,
    anchor: View,
    @LayoutRes rowLayout: Int,
    onDismissed: () -> Unit
) : PopupWindow(context) {

    init {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val inflater = LayoutInflater.from(context)
        for (item in items) {
            val row = inflater.inflate(rowLayout, list, false)
            row.visibility = item.visibility
            row.findViewById<TextView>(R.id.tvFilterDate).text = item.date
            row.setOnClickListener { item.applyDate(item.date) }
            list.addView(row)
        }
        contentView = list
        width = anchor.width.takeIf { it > 0 } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(context.getColor(R.color.people_filter_background)))
        setOnDismissListener { onDismissed() }
        showAsDropDown(anchor)
    }
}
