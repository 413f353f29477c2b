/*
 * Shows one card per ManagerStatsItem, each with a module name, code, date, localized count
 * labels, a pie chart and a button. onCreateViewHolder inflates the card and caches its views in a
 * ViewHolder. onBindViewHolder passes the item at that position to ViewHolder.bind, which fills
 * the texts. bind then resets the chart's appearance and loads completed, pending and optional
 * in-progress slices. The button is wired to open the user list activity for that module and
 * broadcast. Holders are recycled, so bind sets every view and listener again on each call.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.application.R
import com.application.beans.LanguagesKeySet
import com.application.ui.kotlin.activity.ManagerDashboard.ManagerDashboardUserListKT
import com.application.utils.ApplicationLoader
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * One card per ManagerStatsItem. moduleList may be declared null, but it must be non-null before
 * any row binds.
 */
class ManagerDashboardAdapter(
    private val managerDashboard: Context,
    private val managerDataItemList: List<ManagerStatsItem>,
    private val moduleList: ArrayList<*>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val TAG: String = ManagerDashboardAdapter::class.java.simpleName
    }

    /**
     * position indexes managerDataItemList directly, so it must be below getItemCount.
     */
    private fun bindItem(holder: ViewHolder, position: Int) {
        val item: ManagerStatsItem = managerDataItemList[position]
        holder.bind(item, managerDashboard, moduleList!!)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(
                com.application.R
                    .layout.manager_dashboard_item_layout, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return managerDataItemList.size
    }

    /**
     * The cast holds because onCreateViewHolder is the only source of holders and always returns
     * this ViewHolder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        bindItem(holder as ViewHolder, position)

    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused each time RecyclerView rebinds it to
         * another item.
         */
        private val inProgressContainer: LinearLayout = itemView.findViewById(R.id.inProgressContainer)
        private val completedValue: AppCompatTextView = itemView.findViewById(R.id.completedValue)
        private val inProgressValue: AppCompatTextView = itemView.findViewById(R.id.inProgressValue)
        private val pendingValue: AppCompatTextView = itemView.findViewById(R.id.pendingValue)
        private val totalUsersLabel: AppCompatTextView = itemView.findViewById(R.id.totalUsersLabel)
        private val completedLabel: AppCompatTextView = itemView.findViewById(R.id.completedLabel)
        private val inProgressLabel: AppCompatTextView = itemView.findViewById(R.id.inProgressLabel)
        private val pendingLabel: AppCompatTextView = itemView.findViewById(R.id.pendingLabel)
        private val chart: PieChart = itemView.findViewById(R.id.chart)
        val moduleName = itemView.findViewById<AppCompatTextView>(R.id.module_name)
        val moduleCode = itemView.findViewById<AppCompatTextView>(R.id.moduleCode)
        val dateText = itemView.findViewById<AppCompatTextView>(R.id.dateText)
        val viewButton = itemView.findViewById<AppCompatButton>(R.id.viewButton)
        fun bind(
            managerData: ManagerStatsItem,
            managerDashboard: Context,
            mModuleListArray: ArrayList<*>
        ) {

            AppUtils.applyTextStyle(moduleName)
            AppUtils.applyTextStyle(completedValue)
            AppUtils.applyTextStyle(pendingValue)
            AppUtils.applyTextStyle(inProgressValue)
            // The click listener captures this flag, and it is recomputed on every bind from
            // whether inProgress is empty.
            var isShowInProgress = false
            moduleName.text = " ${managerData.moduleName}"
            moduleCode.text = managerData.moduleCode
            dateText.text = AppUtils.formatDate(managerData.date)
            // Each label is the text LanguagesKeySet returns for the bundled resource string,
            // followed by a colon.
            totalUsersLabel.text =LanguagesKeySet.getInstance().getApp_total_users(ApplicationLoader.getInstance().resources.getString(R.string.app_total_users)) +":"
            completedLabel.text =LanguagesKeySet.getInstance().getApp_completed(ApplicationLoader.getInstance().resources.getString(R.string.app_completed)) +":"
            inProgressLabel.text =LanguagesKeySet.getInstance().getApp_in_progress(ApplicationLoader.getInstance().resources.getString(R.string.app_in_progress)) +":"
            pendingLabel.text =LanguagesKeySet.getInstance().getApp_pending(ApplicationLoader.getInstance().resources.getString(R.string.app_pending)) +":"

            AppUtils.applyTextStyle(moduleCode)
            // Runs before setupChart on every bind, so a recycled chart gets its appearance reset
            // before new data arrives.
            configureChart()
            // Visibility is set in both branches because a recycled holder may still show the
            // previous item's state. An empty inProgress also leaves out the third chart slice.
            if(managerData.inProgress.isEmpty()){
               isShowInProgress = false
                inProgressContainer.visibility = View.GONE

            }else{
               isShowInProgress = true
                inProgressContainer.visibility = View.VISIBLE
                inProgressValue.text = " ${managerData.inProgress}"
            }
            Logger.log(TAG, "${ managerData.completed}---${managerData.pending}")
             completedValue.text = " ${ managerData.completed}"
            pendingValue.text = " ${managerData.pending}"
            // completed and pending are parsed here, so either one being empty or non-numeric
            // throws NumberFormatException. inProgress is passed as a string and is parsed only
            // when it is non-empty.
            setupChart(managerData.inProgress,parsePercentage(managerData.completed),parsePercentage(managerData.pending))
            viewButton.text = LanguagesKeySet.getInstance()
                .getApp_view(
                    ApplicationLoader.getInstance()
                        .getResources().getString(R.string.app_view)
                )
            // The listener is replaced on each bind so that it opens the list for the item now
            // shown, not an earlier one.
            viewButton.setOnClickListener {
                ManagerDashboardAdapter.ViewHolder.openUserList(managerDashboard, managerData, isShowInProgress,it)

            }

        }
        /**
         * Removes every '%', rounds to a whole percent and returns a fraction. For example,
         * "45.6%" gives 45.6, rint gives 46.0, and the result is 0.46. rint rounds halves to even,
         * so "12.5%" becomes 0.12.
         */
        fun parsePercentage(percentage: String): Float {
            val value = percentage.replace("%", "").toFloat()

            /*  Row 1: value / 100f   -> Converts percentage to decimal
            Example:
            90 / 100f = 0.90

            Row 2: 0.90 * 100f    -> Multiply by 100
            0.90 * 100 = 90.0

            Row 3: Math.rint(...) -> Rounds to nearest whole number
            Math.rint(90.0) = 90.0 (stays same)

            Row 4: whole / 100f   -> Converts back to decimal.
            90.0 / 100 = 0.90*/
            val whole = Math.rint((value / 100f * 100f).toDouble()).toFloat()
            return whole / 100f


        }

        // Chart setup
        private fun setupChart(inProgressValue :String, completed: Float, pending: Float) {
           Logger.log(TAG, "$completed---$pending----$inProgressValue")
            // Slices are added as completed, pending, then in progress, and colors are added in
            // the same order, so color i belongs to entry i.
            val entries = mutableListOf<PieEntry>().apply {
                add(PieEntry(completed, "Completed"))
                add(PieEntry(pending, "Pending"))
            }
            val colors = mutableListOf<Int>().apply {
                add(Color.parseColor("#14D68F"))
                add(Color.parseColor("#F96262"))
            }
            if (inProgressValue.isNotEmpty()) {
                entries.add(PieEntry(parsePercentage(inProgressValue), "InProgress"))
                colors.add(Color.parseColor("#F4B93C"))
            }
            val dataSet = PieDataSet(entries, "Course Status").apply {
                setColors(colors)


                    sliceSpace = 2f
                    valueTextSize = 12f
            }
            val data = PieData(dataSet).apply {
                setValueTextColor(Color.WHITE)
                setDrawValues(false)
                setValueTextSize(14f)
            }

            chart.data = data


            // Enable percentage mode
            chart.setUsePercentValues(true)

            // Apply value formatter
            dataSet.valueFormatter = PercentValueFormatter()
            PieData(dataSet)
            // Forces a redraw so that the newly assigned data appears.
            chart.invalidate()
        }

        // Configure chart appearance
        private fun configureChart() {
            // Turns on a white center hole and turns off entry labels, legend and description, so
            // each card shows only colored slices.
            chart.apply {
                isDrawHoleEnabled = true
                setHoleColor(Color.WHITE)
                setUsePercentValues(true)
                setEntryLabelTextSize(12f)
                setEntryLabelColor(Color.BLACK)
                setCenterText("")
                setCenterTextSize(24f)
                description.isEnabled = false
                setExtraOffsets(0f, 0f, 0f, 0f)

                // Hide entry labels and legend
                setDrawEntryLabels(false)
                legend.isEnabled = false
                description.isEnabled = false
            }
        }
        // Helper class for percentage formatting
        class PercentValueFormatter : ValueFormatter() {
            /**
             * A zero slice gets an empty label rather than "0%". Other values are rounded to a
             * whole number with a percent sign, so 45.6 becomes "46%".
             */
            override fun getFormattedValue(value: Float): String {
                return if (value == 0f) {
                    "" // Hide zero values
                } else {
                    String.format("%.0f%%", value)
                }
            }
        }

        companion object {
            /**
             * Starts the activity only when the network is available; otherwise it shows a short
             * toast from the network error string resource. The context must be an Activity, or
             * the cast after startActivity throws ClassCastException.
             */
            private fun openUserList(
                managerDashboard: Context,
                managerData: ManagerStatsItem,
                isShowInProgress: Boolean,
                view: View
            ) {
                if (AppUtils.isNetworkAvailable()) {
                    val intent = Intent(managerDashboard, ManagerDashboardUserListKT::class.java)
                    intent.putExtra("title", "Manager Dashboard")
                    intent.putExtra("moduleId", managerData.moduleId)
                    intent.putExtra("BroadcastID", managerData.broadcastId)
                    intent.putExtra("ShowInProgress", isShowInProgress)
                    Logger.log("ModuleBroad", "${managerData.moduleId}--${managerData.broadcastId}")
                    managerDashboard.startActivity(intent)

                    // Applied right after startActivity so the transition affects the activity
                    // that was just launched.
                    ActivityUtils.applyTransition(managerDashboard as Activity)
                } else {
                    Toast.makeText(
                        managerDashboard,
                        (R.string.app_network_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

    }

}
