package unnamed

import com.application.R
import android.view.View

class DateFilterRow(
  val date: String,
  val onFilterApplied: (String) -> Unit,
  val mode: Int
) : BaseShareDialog() {

  override fun onCreate() {
    setContentLayout(R.layout.item_timeline_date_filter)
  }

  /**
   * Mode 5 hides this view, otherwise this view should be shown.
   */
  val visibility: Int
    get() = if (mode == 5) View.GONE else View.VISIBLE

  /**
   * Passes the given date to the callback, not the date this row was built with.
   */
  fun applyDate(date: String) = onFilterApplied(date)
}
