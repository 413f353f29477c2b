/*
 * Shows a fixed list of employees of one status on the manager dashboard, one row per
 * EmployeeItem, with a picture, a name and a remind button. Because the adapter holds a single
 * status, every row either hides the button or shows it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import com.application.ui.kotlin.activity.ManagerDashboard.ManagerDashboardUserListKT
import com.squareup.picasso.Picasso

/**
 * Employees of one status on the manager dashboard's user list. Those who have not completed the
 * module get a remind button, which asks the screen to send that employee a reminder.
 */
class EmployeeAdapter(
    private val employees: List<EmployeeItem>,
    private val status: String,
    private val activity: ManagerDashboardUserListKT
) : RecyclerView.Adapter<EmployeeAdapter.EmployeeHolder>() {

    class EmployeeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val picture: ImageView = view.findViewById(R.id.employee_item_picture)
        val name: TextView = view.findViewById(R.id.employee_item_name)
        val remind: TextView = view.findViewById(R.id.employee_item_remind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmployeeHolder =
        EmployeeHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_manager_dashboard_employee, parent, false))

    override fun getItemCount(): Int = employees.size

    override fun onBindViewHolder(holder: EmployeeHolder, position: Int) {
        val employee = employees[position]
        holder.name.text = employee.employeeName
        // An empty URL skips Picasso and sets the default picture directly, so a recycled row
        // never keeps another employee's photo.
        if (employee.profilePictureUrl.isNotEmpty()) {
            Picasso.get().load(employee.profilePictureUrl).placeholder(R.drawable.default_person_picture).into(holder.picture)
        } else {
            holder.picture.setImageResource(R.drawable.default_person_picture)
        }
        // The comparison ignores case, so "Completed" hides the button too; any other status, even
        // an empty one, shows it.
        if (status.equals("completed", ignoreCase = true)) {
            holder.remind.visibility = View.GONE
        } else {
            holder.remind.visibility = View.VISIBLE
            holder.remind.setOnClickListener {
                // The id goes out in brackets, so employee 42 is passed as "[42]".
                activity.showReminderDialog("[" + employee.employeeId + "]", employee.employeeName)
            }
        }
    }
}
