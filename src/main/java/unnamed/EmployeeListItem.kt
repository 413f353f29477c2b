/*
 * Fills one leaderboard row by looking up each view by id on every bind, so no holder is kept.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.application.R
import com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.EmployeeData

/** One row of the content leaderboard below the podium: rank, picture, name and points. */
class EmployeeListItem(private val context: Context, val employee: EmployeeData) : ListAdapterItem() {

    override val layoutId: Int = R.layout.item_leaderboard_employee

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.txtEmployeeRank).text = employee.ranking
        view.findViewById<TextView>(R.id.txtEmployeeName).text = employee.title
        // The points line is the points string resource, " - ", then totalPoints, so 120 points
        // reads as that label followed by " - 120".
        view.findViewById<TextView>(R.id.txtEmployeePoints).text =
            context.getString(R.string.points) + " - " + employee.totalPoints
        view.findViewById<ImageView>(R.id.icEmployeeProfilePic).loadImage(employee.employeeProfilePictureURL)
    }
}
