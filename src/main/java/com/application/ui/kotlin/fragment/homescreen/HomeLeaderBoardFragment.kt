/*
 * Shows a bar chart of leaderboard points per month, with the current month's points in a text
 * field and a module name that opens its module when tapped. The items come from the fragment
 * arguments. setLeaderBoardData adds up the points for each month, hands the totals to setupChart,
 * and picks out the module id and the current month's points. Tapping a bar recolours it through a
 * per-bar colour list and shows a popup with its value, and after one second a main-looper
 * callback dismisses the popup and resets the colours. selectedIndex is shared between the chart
 * listener and its accessors, and setLeaderBoardData needs the views that onCreateView binds.
 */
package com.application.ui.kotlin.fragment.homescreen

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.application.R
import com.application.beans.LanguagesKeySet
import com.application.ui.view.RoundedBarChart
import com.application.utils.ApplicationLoader
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.AppUtils
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.components.YAxis
import unnamed.LeaderBoardItem
import unnamed.Logger

class HomeLeaderBoardFragment : Fragment() {

    /**
     * Truncates the axis value to an index into labels, so 1.0 maps to labels[1], and any index
     * outside the list maps to an empty string.
     */
    class XAxisLabelFormatter(private val labels: List<String>) : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            return labels.getOrNull(value.toInt()) ?: ""
        }
    }

    /**
     * Filled from the arguments in onCreate, or replaced by a call to setLeaderBoardData.
     */
    private var leaderBoardData: ArrayList<LeaderBoardItem>? = null
    private var pointsLabel: TextView? = null
    private var chart: RoundedBarChart? = null
    private var userPoints: TextView?=null
    private var moduleName: AppCompatTextView?=null
    private var latestRankingLabel: AppCompatTextView?=null
    /**
     * Holds the moduleId of the last item seen by setLeaderBoardData, and stays 0 when the list is
     * empty.
     */
    private var moduleId:Int=0
    /**
     * Index of the bar currently drawn in the selected colour, with -1 meaning no bar is selected.
     */
    private var selectedIndex = -1

    /**
     * Must run after onCreateView has bound chart and userPoints, because both are dereferenced
     * with !!; the loop also dereferences the list with !!, so it expects a non-null list.
     */
    fun setLeaderBoardData(data: ArrayList<LeaderBoardItem>?)
    {
        this.leaderBoardData = data
        var firstMonthPoints: List<Pair<String, Int>>? = null
        leaderBoardData?.let {
            firstMonthPoints = sumPointsByName(it)
        }
        firstMonthPoints?.let {
            // 80f is passed as the smallest allowed top of the y axis.
            setupChart(chart!!, it, 80f)
        }
        // Every item overwrites moduleId, so the last item wins; userPoints ends up with the
        // points of the last item whose month matches the current month.
        for(i in leaderBoardData!!.indices)
        {
            moduleId=leaderBoardData!![i].moduleId
            // The month comparison ignores case.
            if(leaderBoardData!![i].monthName.equals(AppUtils.getCurrentMonthName(),true))
            {
                userPoints!!.text=leaderBoardData!![i].points
            }
        }
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex=index
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // This key must match the one written in newInstance.
            leaderBoardData = it.getParcelableArrayList("leaderBoardData")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view=inflater.inflate(R.layout.fragment_home_leaderboard, container, false)
        pointsLabel=view.findViewById(R.id.points_label)
        userPoints=view.findViewById(R.id.current_mnth_points)
        chart = view.findViewById(R.id.chart)
        moduleName=view.findViewById(R.id.module_name)


        latestRankingLabel=view.findViewById(R.id.latest_ranking_label)
        // Uses the localized text from LanguagesKeySet, with the string resource passed in as the
        // fallback.
        latestRankingLabel!!.text= LanguagesKeySet.getInstance().getApp_my_latest_ranking(
            ApplicationLoader.getAppContext().getString(R.string.Latest_Monthly_Ranking))
        pointsLabel!!.text=LanguagesKeySet.getInstance().getApp_leaderboard_points("POINTS")
        // Must run before the next line, because it sets the moduleId that the next line reads.
        setLeaderBoardData(leaderBoardData)
        moduleName!!.text = AppUtils.getModuleClientName(moduleId.toString()).uppercase()
        moduleName!!.setOnClickListener{
            // If the context is not a FragmentActivity, the safe cast passes null.
            AppUtils.openModule(context as? FragmentActivity, AppUtils.getModuleConfig(moduleId.toString()))
        }
        AppUtils.boldAppCompatTextView(latestRankingLabel);
        AppUtils.boldTextView(userPoints);
        AppUtils.boldAppCompatTextView(moduleName);
        return view
    }

    // Helper function to get the short month name
    fun getShortMonth(monthName: String): String {
        // For example, "january" becomes "JAN"; names shorter than three characters are kept whole
        // and uppercased.
        return monthName.take(3).uppercase(Locale.ROOT)
    }

    // Helper function to sum points by name
    fun sumPointsByName(pointsList: List<LeaderBoardItem>): List<Pair<String, Int>> {
        // mutableMapOf keeps insertion order, so the bars follow each month's first appearance.
        // For example, Jan "10", Feb "5", Jan "3" gives [(Jan,13),(Feb,5)]. A points string that
        // is not a number makes toInt throw.
        val sumMap = mutableMapOf<String, Int>()
        for (point in pointsList) {
            sumMap[point.monthName] = (sumMap[point.monthName] ?: 0) + point.points.toInt()
        }
        return sumMap.toList()

    }


    /**
     * Each bar's x value is its position in data, which is what lets the listener and the label
     * formatter use x as an index. Any exception is logged, and the chart is left as far as setup
     * got.
     */
    private fun setupChart(barChart: RoundedBarChart, data: List<Pair<String, Int>>, minXValue: Float) {
        try {
            val entries = ArrayList<BarEntry>()
            val labels = ArrayList<String>()

            val shortMonthFormat = SimpleDateFormat("MMM", Locale.getDefault())

            var index = 0
            for ((monthName, points) in data) {
                val shortMonthName = getShortMonth(monthName).uppercase()

                entries.add(BarEntry(index.toFloat(), points.toFloat()))
                labels.add(shortMonthName)
                index++
            }

            val colors: MutableList<Int> = ArrayList()
            for (i in entries.indices) {
                // -1 as a colour int is opaque white, which marks a bar as not selected.
                colors.add(-1)
            }

            val dataSet = BarDataSet(entries, "").apply {
                setDrawValues(false)
                setDrawValueAboveBar(true)
                // The listener below captures this same list and mutates it when the selection
                // changes.
                selectionColors = colors
                color = Color.parseColor("#F4DF93")
            }

            val barData = BarData(dataSet).apply {
                barWidth = 0.5f
            }

            barChart.data = barData
            barChart.setTouchEnabled(true)
            barChart.isHighlightPerTapEnabled = true
            barChart.isHighlightFullBarEnabled = true
            barChart.setScaleEnabled(false)
            barChart.setPinchZoom(false)
            val selectedColor = Color.parseColor("#F4DF93")

            barChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onNothingSelected() {
                    // Reset the bar immediately when nothing is selected
                    if (getSelectedIndex() >= 0 && getSelectedIndex() < colors.size) {
                        colors[getSelectedIndex()] = -1
                        setSelectedIndex(-1)
                        dataSet.selectionColors = colors
                        barChart.invalidate()
                    }
                }

                override fun onValueSelected(value: Entry?, highlight: Highlight?) {
                    if (value is BarEntry) {
                        val entry = value as BarEntry

                        val idx = entry.x.toInt()
                        // Tapping the bar that is already selected does nothing, so no second
                        // popup opens.
                        if (idx == getSelectedIndex()) return

                        // Reset previous selection
                        if (getSelectedIndex() >= 0 && getSelectedIndex() < colors.size) {
                            colors[getSelectedIndex()] = -1
                        }

                        // Highlight new selection
                        if (idx >= 0 && idx < colors.size) {
                            colors[idx] = selectedColor
                            setSelectedIndex(idx)
                            dataSet.selectionColors = colors
                            barChart.invalidate()

                            // Show the selected value above the bar
                            showValuePopup(entry, barData, barChart)
                        }
                    }
                }
            })


            // Configure X-axis
            barChart.xAxis.apply {
                valueFormatter = XAxisLabelFormatter(labels)
                position = XAxis.XAxisPosition.BOTTOM
                // A granularity of 1 keeps the labels on whole indices, one label per bar.
                granularity = 1f
                setDrawAxisLine(false)
                textColor = Color.WHITE
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                setDrawGridLines(false)
            }

            // Configure Y-axis
            barChart.axisLeft.apply {
                isEnabled = false
            }
            barChart.axisRight.apply {
                isEnabled = false
            }
            barChart.axisLeft.setDrawAxisLine(false)

            barChart.axisLeft.axisMinimum = 0f

            // The top of the axis is the largest total plus 15, but never below minXValue. A
            // largest total of 120 gives 135, and 50 gives 65, which is raised to 80. Empty data
            // gives 0 + 15, which is also raised to 80.
            val maxDataValue = data.maxOfOrNull { it.second }?.toFloat() ?: 0f
            val axisMax = maxDataValue + 15
            barChart.axisLeft.axisMaximum = if (axisMax > minXValue) axisMax else minXValue


            barChart.setExtraBottomOffset(10f);

            barChart.setDrawGridBackground(false)
            barChart.description.isEnabled = false
            barChart.legend.isEnabled = false

            barChart.invalidate()

        } catch (e: Exception) {
            Logger.error(TAG, e.toString())
        }
    }

    fun resetHighlight(window: PopupWindow?, chart: RoundedBarChart) {
        window?.dismiss()
        // reset the bar colors
        val barData = chart.data
        // Only the first data set is reset; if it is not a BarDataSet, nothing changes.
        val dataSet = barData?.getDataSetByIndex(0) as? BarDataSet
        dataSet?.let {
            // Builds a new all-white list sized to the current entry count; this does not change
            // selectedIndex.
            val colors = MutableList(it.entryCount) { -1 }
            it.selectionColors = colors
            chart.invalidate()
        }
    }


    private fun showValuePopup(entry: BarEntry, barData: BarData, chart: RoundedBarChart) {
        try {
            // A null root means the layout's own size is used, and the window is then created with
            // wrap-content size.
            val popupView = LayoutInflater.from(context).inflate(R.layout.popup_layout_barchart, null)
            val text = popupView.findViewById<TextView>(R.id.text_view)
            text.text = entry.y.toString()

            // The final true makes the popup focusable, so it takes touch and key focus while
            // shown.
            val window = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

            // Get position of the selected entry
            val pixelPos = chart.getPixelForValues(entry.x, entry.y, YAxis.AxisDependency.LEFT)
            val yOffsetPx = 80

            // Get screen location of chart
            val location = IntArray(2)
            chart.getLocationOnScreen(location)

            // Measure the popup so it can be centred above the bar
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

            // Adding the chart's screen position gives absolute coordinates. The popup is centred
            // horizontally on the bar, and its bottom edge sits 80 px above the bar top.
            window.showAtLocation(
                chart,
                Gravity.NO_GRAVITY,
                location[0] + pixelPos.x.toInt() - popupView.measuredWidth / 2,
                location[1] + pixelPos.y.toInt() - popupView.measuredHeight - yOffsetPx
            )

            // Reset after 1 sec
            Handler(Looper.getMainLooper()).postDelayed({ resetHighlight(window, chart) }, 1000)
        } catch (e: Exception) {
            Logger.error(TAG, e.toString())
        }
    }

    companion object {

        val TAG: String = HomeLeaderBoardFragment::class.java.simpleName

        /**
         * Puts the list into the arguments, where onCreate reads it back under the same key.
         */
        fun newInstance(leaderBoardData: ArrayList<LeaderBoardItem>):HomeLeaderBoardFragment {
            return HomeLeaderBoardFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("leaderBoardData", leaderBoardData)
                }
            }
        }


    }
}
