/*
 * Loads the chart JSON through BarChartActivity.load. Each DataValues point becomes a PieEntry
 * whose value comes from BarChartActivity.sum and whose label is looked up in XLabels by x. The
 * slices are coloured by BarChartActivity.colorsOf. Any failure while reading is logged and leaves
 * the pie empty.
 */
package com.application.ui.charts;

import android.os.Bundle;

import com.application.ui.activity.BaseFontActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import in.dortevex.core.databinding.ActivityPiechartBinding;
import unnamed.ChartDataRepository;
import unnamed.Logger;

/**
 * A pie chart ("Pie" of the chart list): one slice for each of the chart's DataValues, its size
 * the value (a y list summed), named by the XLabels entry at its x, coloured by LabelColors'
 * Colors, with the shares in percent and the title in the hole.
 */
public class PieChartActivity extends BaseFontActivity {
    public PieChart chart;
    public ChartDataRepository repository = new ChartDataRepository();
    public String moduleId = "-1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPiechartBinding binding = ActivityPiechartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        chart = binding.chart1;
        try {
            moduleId = getIntent().hasExtra("moduleId") ? getIntent().getStringExtra("moduleId") : moduleId;
            BarChartActivity.load(this, repository);
            chart.getDescription().setEnabled(false);
            // The chart turns each slice's value into its share of the total, and the
            // PercentFormatter below adds the percent sign.
            chart.setUsePercentValues(true);
            chart.setCenterText(repository.getTitle());

            JsonArray labels = repository.getXLabels();
            ArrayList<PieEntry> entries = new ArrayList<>();
            for (JsonElement value : repository.getDataValues()) {
                JsonObject point = value.getAsJsonObject();
                // x is read as a whole-number index into XLabels, and an x outside the list gives
                // an unnamed slice. Example: XLabels ["A", "B"] and {x: 1, y: [2, 3]} give a slice
                // of 5 named B.
                int x = point.get("x").getAsInt();
                entries.add(new PieEntry(BarChartActivity.sum(point.get("y")), x >= 0 && x < labels.size() ? labels.get(x).getAsString() : ""));
            }
            PieDataSet set = new PieDataSet(entries, repository.getTitle());
            int[] colors = BarChartActivity.colorsOf(repository.getLabelColors());
            // With no colours the data set keeps the library's default colour.
            if (colors.length > 0) set.setColors(colors);
            PieData data = new PieData(set);
            data.setValueFormatter(new PercentFormatter());
            chart.setData(data);
            chart.invalidate();
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }
}
