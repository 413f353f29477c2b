/*
 * Replaces the chart's drawing with its own pass over the bar data; super.onDraw isn't called, so
 * only the bars are drawn. A first loop counts the entries and finds the tallest value. A second
 * loop gives each entry one equal slot across the width, with all sets laid end to end.
 */
package com.application.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * The home leaderboard's bar chart: bars with rounded tops, one slot a month. A bar whose entry in
 * its set's selection colours is not -1 is drawn in that colour (the tapped month).
 */
public class RoundedBarChart extends BarChart {
    private final RectF bar = new RectF();

    public RoundedBarChart(Context context) {
        super(context);
    }

    public RoundedBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || getBarData().getDataSets().isEmpty()) return;
        int count = 0;
        // The left axis maximum, when set, is the floor of the scale; any taller entry raises it
        // so that every bar fits.
        float max = getAxisLeft().axisMaximum == null ? 0f : getAxisLeft().axisMaximum;
        for (IBarDataSet set : getBarData().getDataSets()) {
            count += set.getEntryCount();
            for (int i = 0; i < set.getEntryCount(); i++) max = Math.max(max, set.getEntryForIndex(i).getY());
        }
        if (count == 0 || max <= 0) return;
        // A width of 600 with 12 entries gives slots of 50 and a corner radius of 10; with a bar
        // width of 0.5, half is 12.5, so entry 3 spans 162.5 to 187.5.
        float slot = getWidth() / (float) count, scale = getHeight() / max, radius = slot * 0.2f;
        float half = slot * getBarData().getBarWidth() / 2f;
        int index = 0;
        for (IBarDataSet set : getBarData().getDataSets()) {
            List<Integer> selection = set instanceof BarDataSet ? ((BarDataSet) set).getSelectionColors() : null;
            for (int i = 0; i < set.getEntryCount(); i++, index++) {
                BarEntry e = set.getEntryForIndex(i);
                float middle = index * slot + slot / 2f;
                // Looked up by the entry's index within its own set; a missing entry or -1 falls
                // back to the set's colour.
                int selected = selection != null && i < selection.size() ? selection.get(i) : -1;
                paint.setColor(selected != -1 ? selected : set.getColor(i));
                bar.set(middle - half, getHeight() - e.getY() * scale, middle + half, getHeight());
                canvas.drawRoundRect(bar, radius, radius, paint);
            }
        }
    }
}
