package com.application.ui.charts.custom;

import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;

import unnamed.ChartEntry;
import unnamed.ChartHighlight;
import unnamed.ChartUtils;
import unnamed.FloatPoint;
import unnamed.StackedBarEntry;

/**
 * @purpose Custom Marker View for Stacked Bars
 */
public class StackedBarsMarkerView extends MarkerView {
    public TextView valueLabel;



    @Override
    public void refreshContent(ChartEntry entry, ChartHighlight highlight) {
        if (entry instanceof StackedBarEntry) {

            StackedBarEntry be = (StackedBarEntry) entry;

            if (be.getStackValues() != null) {
                // The highlight's stack index selects the segment inside the stack values array.
                this.valueLabel.setText("" + ChartUtils.formatNumber(be.getStackValues()[highlight.getStackIndex()],
                        0, true));
            } else {
                this.valueLabel.setText("" + ChartUtils.formatNumber(be.getY(), 0, true));
            }
        } else {
            this.valueLabel.setText("" + ChartUtils.formatNumber(entry.getY(), 0, true));
        }

        super.refreshContent(entry, highlight);
    }

    @Override
    public FloatPoint getOffset() {
        return new FloatPoint(-(this.getWidth() / 2), -this.getHeight());
    }

    protected StackedBarsMarkerView() {
        super(null, 0);
    }
}
