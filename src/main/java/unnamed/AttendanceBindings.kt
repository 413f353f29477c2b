/*
 * Fills the list by giving the RecyclerView a new anonymous adapter over the events list as
 * passed, so each call replaces the previous adapter and the rows follow that list's order and
 * size.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import com.application.ui.kotlin.activity.scanner.NewQRCodeScannerActivity

/**
 * Shows the events in the list, one row each with its trainer and present/invited counts; a tap on
 * a row opens the QR scanner that marks attendance for that event.
 */
fun bindAttendance(recyclerView: RecyclerView, events: List<AttendanceSummary>) {
    recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_attendance_summary, parent, false)) {}

        override fun getItemCount() = events.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val event = events[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.tvAttendanceTitle).text = event.title
            view.findViewById<TextView>(R.id.tvAttendanceTrainer).text = event.trainerName
            // Missing counts show as 0, so 12 present of 20 invited reads "12 / 20" and an event
            // with neither count reads "0 / 0".
            view.findViewById<TextView>(R.id.tvAttendanceCount).text =
                "${event.totalPresent ?: 0} / ${event.totalInvited ?: 0}"
            // The scanner gets this row's event broadcastID under "id", along with its title and
            // moduleID.
            view.setOnClickListener {
                it.context.startActivity(Intent(it.context, NewQRCodeScannerActivity::class.java)
                    .putExtra("id", event.broadcastID)
                    .putExtra("title", event.title)
                    .putExtra("moduleId", event.moduleID))
            }
        }
    }
}
