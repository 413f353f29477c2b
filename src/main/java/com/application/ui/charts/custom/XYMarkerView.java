/*
 * Marker popup that shows both coordinates of the highlighted entry as "x: ..., y: ...".
 * refreshContent formats x through xValueFormatter and y through valueFormat, so both must be
 * assigned before the first highlight; the constructor only finds the text view.
 */
package com.application.ui.charts.custom;

import com.application.R;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;

import java.text.DecimalFormat;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * @purpose Custom Marker View for XY Charts
 */
public class XYMarkerView extends MarkerView {
    public TextView valueLabel;
    public DecimalFormat valueFormat;
    public ValueFormatter xValueFormatter;



    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // The formatter is given no axis, so it works from the x value alone.
        String xValue =
                this.xValueFormatter.getFormattedValue(entry
                        .getX(), null);
        String yValue = this.valueFormat.format(entry.getY());
        this.valueLabel.setText("x: " + xValue + ", y: " + yValue);
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(this.getWidth() / 2), -this.getHeight());
    }

    public XYMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.valueLabel = this.findViewById(R.id.tvContent);
    }
}
