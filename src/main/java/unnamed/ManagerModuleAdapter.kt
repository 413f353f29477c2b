/*
 * Shows the modules a manager can pick as a list of names, with the picked row bold and marked
 * selected. A tap moves the pick, redraws the old and new rows, and passes the tapped module's id
 * to the listener. The pick is held only as a position, so it follows the row, not the module.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.R

/**
 * The manager dashboard stats screen's row of modules: one name a module, the picked one in bold.
 * A tap picks the module and hands its id to the listener.
 */
class ManagerModuleAdapter(
    private val context: Context,
    private val modules: List<ModuleItem>,
    private val listener: Listener
) : RecyclerView.Adapter<ManagerModuleAdapter.ModuleViewHolder>() {

    interface Listener {
        fun onModuleSelected(moduleId: Int)
    }

    /**
     * Starts at 0, so the first module shows as picked before any tap.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleViewHolder =
        ModuleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_manager_module_name, parent, false))

    override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {
        val module = modules[position]
        holder.name.text = module.moduleName
        holder.name.setTypeface(null, if (position == selectedPosition) Typeface.BOLD else Typeface.NORMAL)
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener {
            val previous = selectedPosition
            // Read at tap time, so the holder's current position is used rather than the one it
            // was bound at.
            selectedPosition = holder.bindingAdapterPosition
            // Both rows rebind: with row 0 picked, a tap on row 2 redraws row 0 as normal and row
            // 2 as bold.
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            // The module was captured when this row was bound.
            listener.onModuleSelected(module.moduleId)
        }
    }

    override fun getItemCount(): Int = modules.size

    class ModuleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvManagerModuleName)
    }
}
