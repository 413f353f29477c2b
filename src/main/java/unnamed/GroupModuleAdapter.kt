/*
 * Each group row inflates item_explore_group. On every bind it empties its tile container and
 * inflates one TextView tile per module, so a recycled row never keeps another group's tiles. A
 * tile shows the module's client name, or its plain name when that is null, on the module's
 * colour. On a tap the listener hears first; then AppUtils.openModule gets the adapter's context
 * as a FragmentActivity, or null when it is not one.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import com.application.beans.ModuleConfig

/**
 * The explore section's pages, one a module group, each listing the group's modules as tiles; a
 * tile opens its module.
 */
class GroupModuleAdapter(
    private val context: Context?,
    private val groups: ArrayList<ModuleGroup>,
    private val listener: ModuleClickListener
) : RecyclerView.Adapter<GroupModuleAdapter.GroupHolder>() {

    /** Told when a tile is tapped, before its module opens. */
    interface ModuleClickListener {
        /**
         * The empty default lets an implementer ignore taps while modules still open.
         */
        fun onModuleClick(module: ModuleConfig) {}
    }

    /**
     * Gives null instead of throwing for a position outside the list, such as -1 or groups.size.
     */
    fun getGroupName(position: Int): String? = groups.getOrNull(position)?.groupName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupHolder =
        GroupHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_explore_group, parent, false))

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        // Without this, a rebind would add tiles after those of the row's previous group.
        holder.tiles.removeAllViews()
        for (module in groups[position].modules) {
            val tile = LayoutInflater.from(holder.itemView.context).inflate(R.layout.item_explore_module, holder.tiles, false) as TextView
            tile.text = module.getmClientName() ?: module.getmName()
            try {
                // parseColor takes forms such as "#RRGGBB". A null, empty or malformed value
                // throws; the throw is logged, and the tile keeps the background from its layout.
                tile.setBackgroundColor(Color.parseColor(module.getmColor()))
            } catch (e: Exception) {
                Logger.logException(TAG, e)
            }
            tile.setOnClickListener {
                listener.onModuleClick(module)
                AppUtils.openModule(context as? FragmentActivity, module)
            }
            holder.tiles.addView(tile)
        }
    }

    override fun getItemCount(): Int = groups.size

    class GroupHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tiles: LinearLayout = itemView.findViewById(R.id.explore_tiles)
    }

    companion object {
        /**
         * Log tag for colour parse failures.
         */
        private val TAG = GroupModuleAdapter::class.java.simpleName
    }
}
