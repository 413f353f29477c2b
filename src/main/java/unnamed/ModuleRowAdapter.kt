/*
 * Shows one outer row holding two inner recyclers, which split a module list into a top strip and
 * a bottom strip. Both inner recyclers share one view pool, so module views can be reused across
 * the strips. Each bind splits the list, gives each strip a new ModuleAdapter and keeps those
 * adapters. updateBadgeCount can then push a new column count into them and trigger a rebind.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.ModuleConfig
import com.application.ui.kotlin.view.OrientationAwareRecyclerView
import com.application.ui.kotlin.view.PreCachingLayoutManager

class ModuleRowAdapter(
    val modules: List<ModuleConfig>,
    private var columnCount: Int
) : RecyclerView.Adapter<ModuleRowAdapter.ModuleRowViewHolder>() {

    private val tag = ModuleRowAdapter::class.java.simpleName
    private var holder: ModuleRowViewHolder? = null
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    private var topAdapter: ModuleAdapter? = null
    private var bottomAdapter: ModuleAdapter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleRowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.dynamic_layout_row,
            parent,
            false
        )
        val holder = ModuleRowViewHolder(view)
        // Both strips draw from the same pool, so views recycled in one strip can serve the other.
        holder.topRecycler.setRecycledViewPool(recycledViewPool)
        holder.bottomRecycler.setRecycledViewPool(recycledViewPool)
        return holder
    }

    override fun onBindViewHolder(holder: ModuleRowViewHolder, position: Int) {
        bindModules(holder, position)
    }

    /**
     * There is always exactly one outer row; the modules are split inside it.
     */
    override fun getItemCount(): Int = 1

    inner class ModuleRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val topRecycler: OrientationAwareRecyclerView = itemView.findViewById(R.id.top_recycler)
        val bottomRecycler: OrientationAwareRecyclerView = itemView.findViewById(R.id.bottom_recycler)
    }

    private fun bindModules(holder: ModuleRowViewHolder, position: Int) {
        this.holder = holder

        val topRowItems: MutableList<ModuleConfig> = ArrayList()
        val bottomRowItems: MutableList<ModuleConfig> = ArrayList()

        when {
            // Up to five modules all go on top, and the empty bottom strip is hidden below.
            modules.size <= 5 -> {
                topRowItems.addAll(modules)
            }
            // For six to ten modules, the first five go on top and the rest go below; for example,
            // 8 modules give 5 on top and 3 below.
            modules.size <= 10 -> {
                topRowItems.addAll(modules.take(5))
                bottomRowItems.addAll(modules.drop(5))
            }
            else -> {
                topRowItems.addAll(modules.take(5))
                bottomRowItems.addAll(modules.subList(5, 10))
                // Past ten, the leftovers alternate, starting with the top. For example, 13
                // modules give top 0–4, 10 and 12, and bottom 5–9 and 11, which is 7 on top and 6
                // below.
                modules.drop(10).forEachIndexed { index, item ->
                    if (index % 2 == 0) {
                        topRowItems.add(item)
                    } else {
                        bottomRowItems.add(item)
                    }
                }
            }
        }

        Logger.d(tag, "Top items: ${topRowItems.size}, Bottom items: ${bottomRowItems.size}")

        setupRecycler(holder.topRecycler, topRowItems, true)
        setupRecycler(holder.bottomRecycler, bottomRowItems, false)

        // Show/hide bottom row
        holder.bottomRecycler.visibility = if (bottomRowItems.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun setupRecycler(
        recyclerView: OrientationAwareRecyclerView,
        items: List<ModuleConfig>,
        isTop: Boolean
    ) {
        val context = recyclerView.context

        // Each bind creates a fresh layout manager and adapter, which replaces the adapter
        // references that updateBadgeCount uses.
        val layoutManager = PreCachingLayoutManager(context)
        recyclerView.layoutManager = layoutManager

        val adapter = ModuleAdapter(context, items, columnCount)

        if (isTop) {
            topAdapter = adapter
        } else {
            bottomAdapter = adapter
        }

        recyclerView.adapter = adapter
        // Fixed size tells the strip that adapter changes do not alter its own size, and nested
        // scrolling is turned off for the strip.
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
    }


    fun updateBadgeCount(newColumnCount: Int) {
        columnCount = newColumnCount

        // Before the first bind, both adapters are null and only the stored count changes. The
        // rebind below then builds new strip adapters from that count.
        topAdapter?.setColumnCount(columnCount)
        bottomAdapter?.setColumnCount(columnCount)

        notifyDataSetChanged()
    }
}
