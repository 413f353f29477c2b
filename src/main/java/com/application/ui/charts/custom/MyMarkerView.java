/*
 * Marker popup for a highlighted chart value: the constructor inflates the given layout through
 * MarkerView and keeps its tvContent text view, and refreshContent writes the entry's y value
 * there before the base class lays the marker out again.
 */
package com.application.ui.charts.custom;

import com.application.R;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * @purpose Custom marker view
 */
public class MyMarkerView extends MarkerView {
    public TextView valueLabel;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.valueLabel = this.findViewById(R.id.tvContent);
    }



    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // Zero decimals with thousands separators, so 12500 reads as 12,500.
        this.valueLabel.setText("" + Utils.formatNumber(entry.getY(), 0, true));

        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Negative half width and full height put the marker's bottom centre on the point; a
        // 100x40 view is offset by (-50, -40).
        return new MPPointF(-(this.getWidth() / 2), -this.getHeight());
    }
}
