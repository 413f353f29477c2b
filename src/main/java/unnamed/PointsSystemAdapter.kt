/*
 * Shows the points system as a RecyclerView of modules, each row holding the module's name and a
 * nested list of its activities. Every bind gives the inner list its own layout manager and a
 * PointsAdapter built from that module's activity data.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.ui.kotlin.activity.leaderboard.data.pointsystem.PointsData

/**
 * The points system screen's list: one block a module, its name over the points of each of its
 * activities (PointsAdapter rows).
 */
class PointsSystemAdapter(
    private val activity: Activity,
    private val modules: List<PointsData>
) : RecyclerView.Adapter<PointsSystemAdapter.ModuleViewHolder>() {

    class ModuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val moduleName: AppCompatTextView = itemView.findViewById(R.id.txt_points_module_name)
        /**
         * Each module row carries its own inner RecyclerView, which is refilled on every bind.
         */
        val activityList: RecyclerView = itemView.findViewById(R.id.rv_points_module_activities)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleViewHolder =
        ModuleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_points_system_module, parent, false))

    override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {
        val module = modules[position]
        holder.moduleName.text = module.moduleName
        // Applied on each bind, so every recycled holder gets the bold name again.
        AppUtils.boldAppCompatTextView(holder.moduleName)
        // A new layout manager and adapter are set on each bind because a recycled holder may
        // still show another module's activities.
        holder.activityList.layoutManager = LinearLayoutManager(activity)
        // Missing activity data becomes an empty list, so the module's name still shows, with no
        // rows under it.
        holder.activityList.adapter = PointsAdapter(activity, module.activityData.orEmpty())
    }

    override fun getItemCount(): Int = modules.size
}
