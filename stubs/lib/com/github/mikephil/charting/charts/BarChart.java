/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.charts;

import com.github.mikephil.charting.utils.MPPointD;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Bars (stacked when an entry holds several values) side by side, one slot per entry. */
public class BarChart extends Chart {
    public final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    public final XAxis xAxis = new XAxis();
    public int maxVisibleValueCount = 100;
    public boolean pinchZoom, drawGridBackground, scaleYEnabled = true, autoScaleMinMax;
    public boolean drawBarShadow, drawValueAboveBar = true, highlightFullBar, fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        this.autoScaleMinMax = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return autoScaleMinMax;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        this.highlightFullBar = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return highlightFullBar;
    }

    /**
     * Only the Y flag is set here. MPAndroidChart's setScaleEnabled turns scaling on or off for
     * both the X and the Y axis.
     */
    public void setScaleEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    /** The view position of a value: the middle of entry x's bar slot, at height y. */
    public MPPointD getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        // The axis argument is ignored here, and so are offsets and zoom. MPAndroidChart maps the
        // value through that axis's transformer, so the axis range, the viewport offsets and the
        // zoom all change the point.
        int n = Math.max(1, slotCount());
        return new MPPointD((x + 0.5f) * getWidth() / n, getHeight() - y * (getHeight() / maxY()));
    }

    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
    }

    public BarData getBarData() {
        return (BarData) data;
    }

    private int slotCount() {
        int n = 0;
        for (IBarDataSet set : getBarData().getDataSets()) n += set.getEntryCount();
        return n;
    }

    private float maxY() {
        float max = 0f;
        for (IBarDataSet set : getBarData().getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) max = Math.max(max, set.getEntryForIndex(i).getY());
        return max <= 0f ? 1f : max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || slotCount() == 0) return;
        float slot = getWidth() / (float) slotCount(), scale = getHeight() / maxY();
        int index = 0;
        for (IBarDataSet set : getBarData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++, index++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] parts = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                float bottom = getHeight(), left = index * slot + slot * 0.1f, right = (index + 1) * slot - slot * 0.1f;
                for (int k = 0; k < parts.length; k++) {
                    paint.setColor(set.getColor(e.getYVals() != null ? k : i));
                    canvas.drawRect(left, bottom - parts[k] * scale, right, bottom, paint);
                    bottom -= parts[k] * scale;
                }
            }
        }
    }

    @Override
    protected Highlight getHighlightAt(float x, float y) {
        int n = slotCount();
        if (n == 0 || getWidth() == 0) return null;
        int slotIndex = Math.min(n - 1, (int) (x / (getWidth() / (float) n)));
        int setIndex = 0;
        for (IBarDataSet set : getBarData().getDataSets()) {
            if (slotIndex < set.getEntryCount()) {
                BarEntry e = set.getEntryForIndex(slotIndex);
                int stack = -1;
                if (e.getYVals() != null) {
                    float valueAtY = (getHeight() - y) / (getHeight() / maxY()), sum = 0f;
                    for (stack = 0; stack < e.getYVals().length - 1; stack++) {
                        sum += e.getYVals()[stack];
                        if (valueAtY <= sum) break;
                    }
                }
                return new Highlight(e.getX(), e.getY(), setIndex, stack);
            }
            slotIndex -= set.getEntryCount();
            setIndex++;
        }
        return null;
    }

    @Override
    protected Entry getEntryFor(Highlight h) {
        IBarDataSet set = getBarData().getDataSetByIndex(h.dataSetIndex);
        for (int i = 0; i < set.getEntryCount(); i++)
            if (set.getEntryForIndex(i).getX() == h.x) return set.getEntryForIndex(i);
        return null;
    }
}
