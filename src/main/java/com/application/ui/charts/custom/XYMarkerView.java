package com.application.ui.charts.custom;

import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;

import java.text.DecimalFormat;

import unnamed.AxisLabelFormatter;
import unnamed.ChartEntry;
import unnamed.ChartHighlight;
import unnamed.FloatPoint;

/**
 * @purpose Custom Marker View for XY Charts
 */
public class XYMarkerView extends MarkerView {
    public TextView valueLabel;
    public DecimalFormat valueFormat;
    public AxisLabelFormatter xValueFormatter;



    @Override
    public void refreshContent(ChartEntry entry, ChartHighlight highlight) {
        String xValue =
                this.xValueFormatter.getFormattedValue(entry
                        .getX(), null);
        String yValue = this.valueFormat.format(entry.getY());
        this.valueLabel.setText("x: " + xValue + ", y: " + yValue);
        super.refreshContent(entry, highlight);
    }

    @Override
    public FloatPoint getOffset() {
        return new FloatPoint(-(this.getWidth() / 2), -this.getHeight());
    }

    protected XYMarkerView() {
        super(null, 0);
    }
}
