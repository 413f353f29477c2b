/*
 * Reuses BarChartActivity's loading, axis setup and colour parsing. It then builds one BarDataSet
 * for each StackLabels entry, each taking the y value at its own index from every DataValues
 * point, and groups the sets so the bars for one x stand together. Any error in the extras or the
 * JSON is logged and leaves the chart empty.
 */
package com.application.ui.charts;

import android.os.Bundle;

import com.application.ui.activity.BaseFontActivity;
import com.application.ui.charts.beans.DataSetLabelColors;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import in.dortevex.core.databinding.ActivityChartBarchartBinding;
import unnamed.ChartDataRepository;
import unnamed.Logger;

/**
 * Bars side by side ("MultiBar" of the chart list): the chart's JSON as the stacked bar chart's
 * (each of DataValues an {"x", "y": [...]}), drawn as one data set for each place of y, named by
 * LabelColors' StackLabels and coloured by its Colors.
 */
public class BarChartActivityMultiDataset extends BaseFontActivity {
    public BarChart chart;
    public ChartDataRepository repository = new ChartDataRepository();
    public String moduleId = "-1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityChartBarchartBinding binding = ActivityChartBarchartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        chart = binding.chart1;
        try {
            moduleId = getIntent().hasExtra("moduleId") ? getIntent().getStringExtra("moduleId") : moduleId;
            BarChartActivity.load(this, repository);
            BarChartActivity.setUpAxes(chart, repository);

            DataSetLabelColors labelColors = new Gson().fromJson(repository.getLabelColors(), DataSetLabelColors.class);
            // StackLabels sets the number of data sets, so y values at places beyond its length
            // are dropped.
            List<String> labels = labelColors.getStackLabels();
            int[] colors = BarChartActivity.colorsOf(repository.getLabelColors());
            List<IBarDataSet> sets = new ArrayList<>();
            for (int i = 0; i < labels.size(); i++) {
                ArrayList<BarEntry> entries = new ArrayList<>();
                for (JsonElement value : repository.getDataValues()) {
                    JsonObject point = value.getAsJsonObject();
                    JsonArray y = point.getAsJsonArray("y");
                    // A point whose y list is shorter than the labels gets 0 at the missing
                    // places. Example: y [4, 9] with three labels gives bars of 4, 9 and 0.
                    entries.add(new BarEntry(point.get("x").getAsFloat(), i < y.size() ? y.get(i).getAsFloat() : 0f));
                }
                BarDataSet set = new BarDataSet(entries, labels.get(i));
                // Sets beyond the end of the colour list keep the library's default colour.
                if (i < colors.length) set.setColor(colors[i]);
                sets.add(set);
            }
            BarData data = new BarData(sets);
            // The sets share a total bar width of 0.8, and max guards against zero labels. With 3
            // sets each bar is about 0.2667 wide, so with the 0.2 group space a group spans 0.2 +
            // 3 × 0.2667 = 1.0, exactly one x step.
            data.setBarWidth(0.8f / Math.max(1, sets.size()));
            // Grouping places each x's bars side by side in one block, and starting at xMin − 0.5
            // centres each 1.0-wide block on its x label. A single set stays ungrouped, one bar
            // 0.8 wide on each x.
            if (sets.size() > 1) data.groupBars(data.getXMin() - 0.5f, 0.2f, 0f);
            chart.setData(data);
            chart.invalidate();
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }
}
