/*
 * Shows course sessions in a RecyclerView, one title row per item, and reports a tapped session
 * through the selection callback. Rows come from filteredSessionsList, which starts as the same
 * list that was passed in.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData

class SessionAdapter(
  private var context: Context,
  private var sessionList: List<CourseDetailData>,
  private val onSessionSelected: (CourseDetailData) -> Unit
) : RecyclerView.Adapter<SessionAdapter.SessionViewHolder>() {

  /**
   * The row count, binding and positions all read this list, so replacing it needs a notify call
   * to keep the rows in step.
   */
  private var filteredSessionsList: List<CourseDetailData> = sessionList
  private val TAG: String = SessionAdapter::class.java.simpleName

  @NonNull
  override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): SessionViewHolder {
    val view: View = LayoutInflater.from(parent.context)
      .inflate(R.layout.layout_my_session_items, parent, false)
    return SessionViewHolder(view)
  }

  override fun onBindViewHolder(@NonNull holder: SessionViewHolder, position: Int) {
    // The position indexes filteredSessionsList, so it must stay below getItemCount.
    holder.bindSession(filteredSessionsList[position])
  }

  override fun getItemCount(): Int {
    return filteredSessionsList.size
  }

  inner class SessionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val sessionTextView: TextView = itemView.findViewById(R.id.titleTextView)

    @SuppressLint("SetTextI18n")
    fun bindSession(sessionData: CourseDetailData) {
      sessionTextView.text = sessionData.title.toString()
      // The listener is set again on each bind, so a recycled row reports the session it shows
      // now.
      itemView.setOnClickListener { onSessionSelected(sessionData) }
    }
  }
}
