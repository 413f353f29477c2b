/*
 * Works in one of two fixed modes. If built with a count list, every row is a dashboard count;
 * otherwise each row is a module from the list. onCreateViewHolder, onBindViewHolder and
 * getItemCount each test whether counts is null, so they always pick the same mode. Module rows
 * show a title and an icon and open their module when tapped. Failures while binding or opening
 * are logged, not thrown.
 */
package unnamed

import com.squareup.picasso.Picasso

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.application.R
import com.application.beans.ModuleConfig
import com.application.ui.kotlin.activity.userdashboard.data.UserDashboardCount
import com.application.utils.ApplicationLoader

open class ModuleAdapter @JvmOverloads constructor(private var context: Context?, private val modules: List<ModuleConfig>, private var columnCount: Int = 0) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The user dashboard's rows: a module's count of completed, in-progress and pending items. */
    private var counts: List<UserDashboardCount>? = null

    /** Java sees only the three-argument form, so its two-argument calls stay on the module list. */
    constructor(context: Context, counts: ArrayList<UserDashboardCount>, columnCount: Int = 0) : this(context, emptyList(), columnCount) {
        // Set after the primary constructor has run with an empty module list. No shown code
        // reassigns it, so the mode chosen here lasts for the adapter's life.
        this.counts = counts
    }

    class CountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: AppCompatTextView = itemView.findViewById(R.id.tv_dashboard_count_title)
        val total: AppCompatTextView = itemView.findViewById(R.id.tv_dashboard_count_total)
        val detail: AppCompatTextView = itemView.findViewById(R.id.tv_dashboard_count_detail)
    }

    private fun bindCount(holder: CountViewHolder, count: UserDashboardCount) {
        // A null title falls back to the module name.
        holder.title.text = count.title ?: count.moduleName
        holder.total.text = (count.total ?: 0).toString()
        val value = count.value
        // Each of the three figures defaults to 0, so a count with no value shows the detail
        // string with 0, 0 and 0.
        holder.detail.text = holder.itemView.context.getString(R.string.user_dashboard_count_detail,
            value?.completed ?: 0, value?.inProgress ?: 0, value?.pending ?: 0)
    }
    companion object {
        var TAG: String = ModuleAdapter::class.java.simpleName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (counts != null) {
            return CountViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_dashboard_count, parent, false))
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_module, parent, false)
        return ModuleViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The return exits onBindViewHolder in count mode. The cast holds because
        // onCreateViewHolder builds a CountViewHolder whenever counts is set.
        counts?.let { return bindCount(holder as CountViewHolder, it[position]) }
        bindModule((holder as ModuleViewHolder), position);
    }

    fun bindModule(holder: ModuleViewHolder, position: Int) {
        try {
            val config = modules[position]
            // The match ignores case, so a key of "core" also shows the client name.
            if (AppUtils.getModuleKey(config.getmModuleID()).equals("CORE",true)){
                holder.title.text = config.getmClientName()
            }else {
                holder.title.text = AppUtils.getModuleKey(config.getmModuleID())
            }
            if (!config.getmIconURL().isNullOrEmpty()) {
                Picasso.get().load(config.getmIconURL()).into(holder.icon)
            } else {
                // Cancelling first stops an earlier load for this recycled view from later
                // replacing the default image.
                Picasso.get().cancelRequest(holder.icon)
                holder.icon.setImageResource(R.drawable.default_group)
            }
            // The listener captures this position's config; rebinding the view replaces it.
            holder.container.setOnClickListener {
                openModule(config)
            }
        } catch (e: Exception) {
            // Any failure, such as an index out of range, is only logged, which can leave the row
            // partly bound.
            Logger.logException(TAG, e)
        }
    }

    /**
     * In count mode the count list's size is used, even when it is empty, and the module list is
     * ignored.
     */
    override fun getItemCount(): Int = counts?.size ?: modules.size

    /** The count that the home screen's quick links pass on (the virtual classes badge). */
    fun setColumnCount(count: Int) {
        columnCount = count
        notifyDataSetChanged()
    }

    /** Told of row clicks by the screens that hold this adapter; the row itself opens its module. */
    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    protected var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    class ModuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById(R.id.item_container)
        val icon: ImageView = itemView.findViewById(R.id.image)
        val title: AppCompatTextView = itemView.findViewById(R.id.titleTv)

    }

    fun openModule(config: ModuleConfig) {
        try {
            ApplicationLoader.getInstance().getAppComponent().setSelectedPosition(-1)
            // A context that is not a FragmentActivity is passed as null. The config is looked up
            // again by the string form of the module ID instead of reusing the row's object.
            AppUtils.openModule((context as? FragmentActivity), AppUtils.getModuleConfig(config.getmModuleID().toString()))
        } catch (e: Exception) {
            Logger.logException(ModuleAdapter.TAG, e)
        }
    }
}
