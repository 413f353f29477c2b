package com.application.ui.charts.custom;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;

import unnamed.ChartEntry;
import unnamed.ChartHighlight;
import unnamed.ChartUtils;
import unnamed.FloatPoint;

/**
 * @purpose Custom marker view
 */
public class MyMarkerView extends MarkerView {
    public TextView valueLabel;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.valueLabel = (TextView) this.findViewById(R.id.tvContent);
    }



    @Override
    public void refreshContent(ChartEntry entry, ChartHighlight highlight) {
        // Shows the entry's y with 0 decimal digits.
        this.valueLabel.setText("" + ChartUtils.formatNumber(entry.getY(), 0, true));

        super.refreshContent(entry, highlight);
    }

    @Override
    public FloatPoint getOffset() {
        return new FloatPoint(-(this.getWidth() / 2), -this.getHeight());
    }
}
