/*
 * Shows a row of session dates, tracks which one is selected, and reports that date's courses to a
 * DateSelectionListener. A tap goes through selectPosition, which stores the new index and rebinds
 * the old and new rows so onBindViewHolder redraws their highlight. Every bind also launches a
 * coroutine on the Default dispatcher that passes the selected session's courses and index to the
 * suspend listener. The listener therefore runs off the main thread and can be called many times
 * for one selection. With four or fewer dates, the items share the screen width evenly.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import com.application.ui.kotlin.data.vilt.Session
import `in`.dortevex.core.databinding.ItemRecyclerDateListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DateListAdapter(
    private val context: Context,
    private var sessions: List<Session>?,
    private val listener: DateSelectionListener,
    private var initialPosition: Int
) : RecyclerView.Adapter<DateListAdapter.DateViewHolder>() {
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    /**
     * Starts at initialPosition, and onBindViewHolder compares each row against it to pick the
     * highlighted or plain style.
     */
    private var selectedPosition: Int = initialPosition

  private val TAG: String = DateListAdapter::class.java.simpleName
    /**
     * Rows are rebound only when the index changes, but the listener is notified on every tap,
     * even when the current date is tapped again.
     */
    fun selectPosition(position: Int, view: View) {
                val previousSelected = selectedPosition
                if (previousSelected != position) {
                    this.selectedPosition = position
                    notifyItemChanged(previousSelected)
                    notifyItemChanged(selectedPosition)
                }
                CoroutineScope(Dispatchers.Default).launch {
                    sessions?.get(position)?.courses?.let { courses ->
                        listener.onDateSelected(courses, selectedPosition)
                    }
                }
    }

    override fun getItemCount(): Int {
        Logger.debug(TAG, sessions?.size.toString())
        // A null session list counts as empty, so no rows are bound.
        return  sessions?.size ?: 0
    }

    class DateViewHolder(val binding: ItemRecyclerDateListBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
    }
    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {

        val session = sessions?.get(position)

            holder.binding.tvTagName.text = AppUtils.formatDateWithOrdinal(session?.date.toString())

            val totalItems = itemCount
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels

            if (totalItems <= 4) {
                val fixedTotalPadding = 32 // pixels
                val availableWidth = screenWidth - fixedTotalPadding
                // For example, a 1080-pixel screen with 3 dates gives (1080 - 32) / 3 = 349 pixels
                // per item. totalItems is at least 1 here, because rows are bound only when the
                // count is above zero.
                val itemWidth = availableWidth / totalItems

                holder.binding.rootLayout.layoutParams.width = itemWidth
                holder.binding.tvTagName.layoutParams.width = itemWidth
            } else {
                // Wrap content when there are more than 4 items
                holder.binding.rootLayout.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                holder.binding.tvTagName.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            // Selection state
            if (position == selectedPosition) {
                holder.binding.rootLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_oval_primary)
                holder.binding.tvTagName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            } else {
                holder.binding.rootLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_oval_ievent)
                holder.binding.tvTagName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.primaryTextColor))
            }

        // The lambda keeps the position from this bind, so the list must be rebound after items
        // are added or removed, or a tap will select an outdated index.
        holder.binding.tvTagName.setOnClickListener { view ->
            selectPosition(position, view)
        }

        // Report the courses of the selected date to the listener
        if (position == 0 && selectedPosition == 0) {
            scope.launch {
                sessions?.get(0)?.courses?.let { courses ->
                    listener.onDateSelected(courses,selectedPosition)
                }
            }
        } else {
            scope.launch {
                sessions?.get(selectedPosition)?.courses?.let { courses ->
                    listener.onDateSelected(courses,selectedPosition)
                }
            }
        }

        AppUtils.applySecondaryTypeface(context, holder.binding.tvTagName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val binding = ItemRecyclerDateListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DateViewHolder(binding)
    }





    interface DateSelectionListener {
        suspend  fun onDateSelected(courses: List<CourseDetailData>,pos: Int)
    }

}
