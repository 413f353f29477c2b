package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The home screen's modules row: one page a module group with the group's module tiles, as the
 * explore section shows them. It keeps the badge count that the home screen pushes.
 */
class ModulesAdapter(
    context: Context?,
    groups: ArrayList<ModuleGroup>,
    var badgeCount: Int
) : RecyclerView.Adapter<GroupModuleAdapter.GroupHolder>() {

    private val groupAdapter = GroupModuleAdapter(context, groups, object : GroupModuleAdapter.ModuleClickListener {})

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupModuleAdapter.GroupHolder =
        groupAdapter.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: GroupModuleAdapter.GroupHolder, position: Int) =
        groupAdapter.onBindViewHolder(holder, position)

    override fun getItemCount(): Int = groupAdapter.itemCount

    fun updateBadgeCount(count: Int) {
        badgeCount = count
        notifyDataSetChanged()
    }
}
