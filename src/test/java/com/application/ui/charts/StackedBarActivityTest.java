/*
 * Parses a StackBar JSON object into a chart item, passes it as the ChartData extra, and checks
 * what the stacked bar activity shows. The checks cover the title, one stacked entry per data
 * value, the parsed colours, the stack labels and an x-axis label.
 */
package com.application.ui.charts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChartItem;

/** A stacked bar chart opened from the chart list with the chart's JSON as its extra. */
@RunWith(RobolectricTestRunner.class)
public class StackedBarActivityTest {

    @Test
    public void showsEachBarStackedInTheGivenColours() {
        // The colours are given both with and without a leading #, and the assertions below expect
        // both to be parsed.
        JsonObject item = JsonParser.parseString("{\"id\":\"7\",\"chartType\":\"StackBar\",\"jsonData\":{"
                + "\"Title\":\"Sales by region\",\"XLabels\":[\"Q1\",\"Q2\"],"
                + "\"DataValues\":[{\"x\":0,\"y\":[3,4]},{\"x\":1,\"y\":[5,1]}],"
                + "\"LabelColors\":{\"Colors\":[\"FF0000\",\"#00FF00\"],\"StackLabels\":[\"North\",\"South\"]}}}").getAsJsonObject();
        ChartItem chart = new ChartItem();
        chart.parse(item);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StackedBarActivity.class)
                .putExtra("ChartData", chart).putExtra("moduleId", "12");

        StackedBarActivity activity = Robolectric.buildActivity(StackedBarActivity.class, intent).setup().get();

        assertEquals("Sales by region", ((TextView) activity.findViewById(R.id.lbl_top_header)).getText().toString());
        BarDataSet set = (BarDataSet) ((BarData) activity.chart.getData()).getDataSetByIndex(0);
        assertEquals(2, set.getEntryCount());
        BarEntry second = set.getEntryForIndex(1);
        // The second value's y array [5,1] becomes the stack, and the bar's total y is 5 + 1 = 6.
        assertArrayEquals(new float[]{5f, 1f}, second.getYVals(), 0f);
        assertEquals(6f, second.getY(), 0f);
        assertEquals(Color.RED, set.getColor(0));
        assertEquals(Color.GREEN, set.getColor(1));
        assertArrayEquals(new String[]{"North", "South"}, set.getStackLabels());
        // The formatter maps x 1 to the second XLabels entry, Q2.
        assertEquals("Q2", activity.chart.getXAxis().getValueFormatter().getAxisLabel(1f, activity.chart.getXAxis()));
    }
}
