package com.application.ui.charts;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.application.ui.activity.BaseFontActivity;
import com.application.ui.charts.beans.DataSetLabelColors;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import in.dortevex.core.databinding.ActivityChartBarchartBinding;
import unnamed.ChartDataRepository;
import unnamed.ChartItem;
import unnamed.ChartXAxisFormatter;
import unnamed.Logger;

/**
 * A simple bar chart ("SimpleBar" of the chart list): one bar for each of the chart's DataValues
 * ({"x", "y"}, a y list summed), named by XLabels, in the first of LabelColors' Colors.
 */
public class BarChartActivity extends BaseFontActivity {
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
            load(this, repository);
            setUpAxes(chart, repository);

            ArrayList<BarEntry> entries = new ArrayList<>();
            for (JsonElement value : repository.getDataValues()) {
                JsonObject point = value.getAsJsonObject();
                entries.add(new BarEntry(point.get("x").getAsFloat(), sum(point.get("y"))));
            }
            BarDataSet set = new BarDataSet(entries, repository.getTitle());
            int[] colors = colorsOf(repository.getLabelColors());
            if (colors.length > 0) set.setColors(colors);
            chart.setData(new BarData(set));
            chart.setFitBars(true);
            chart.invalidate();
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /** Reads the chart list's "ChartData" extra into the repository and titles the screen after it. */
    static void load(Activity screen, ChartDataRepository repository) {
        ChartItem item = (ChartItem) screen.getIntent().getSerializableExtra("ChartData");
        repository.load(JsonParser.parseString(item.getJsonData()).getAsJsonObject());
        screen.setTitle(repository.getTitle());
    }

    /** Bars from zero against the left axis only, one of the chart's XLabels under each place. */
    static void setUpAxes(BarChart chart, ChartDataRepository repository) {
        chart.getDescription().setEnabled(false);
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setGranularity(1f);
        chart.getXAxis().setValueFormatter(new ChartXAxisFormatter(repository.getXLabels()));
    }

    /** A number as it is; a list of numbers as their sum. */
    static float sum(JsonElement y) {
        if (y == null || y.isJsonNull()) return 0f;
        if (!y.isJsonArray()) return y.getAsFloat();
        float total = 0f;
        for (JsonElement part : y.getAsJsonArray()) total += part.getAsFloat();
        return total;
    }

    /** LabelColors' Colors as colour ints; a colour without "#" gets one. */
    static int[] colorsOf(String labelColors) {
        List<String> names = new Gson().fromJson(labelColors, DataSetLabelColors.class).getColors();
        int[] colors = new int[names.size()];
        for (int i = 0; i < colors.length; i++) {
            String name = names.get(i);
            colors[i] = Color.parseColor(name.contains("#") ? name : "#" + name);
        }
        return colors;
    }
}
