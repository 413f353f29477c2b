/*
 * Marker popup for stacked bars that shows the value of the highlighted segment instead of the bar
 * total. refreshContent picks the number from the entry and highlight, writes it with no decimals
 * and with thousands separators into the layout's tvContent view, then lets MarkerView lay the
 * marker out; getOffset centres the popup above the point.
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
import com.github.mikephil.charting.data.BarEntry;

/**
 * @purpose Custom Marker View for Stacked Bars
 */
public class StackedBarsMarkerView extends MarkerView {
    public TextView valueLabel;



    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        if (entry instanceof BarEntry) {

            BarEntry be = (BarEntry) entry;

            // A non-null value array marks a stacked entry, so the highlight's stack index selects
            // the segment: for [3,5] with index 1 the label reads 5. Plain bar entries and other
            // entry types show getY.
            if (be.getYVals() != null) {
                this.valueLabel.setText("" + Utils.formatNumber(be.getYVals()[highlight.getStackIndex()],
                        0, true));
            } else {
                this.valueLabel.setText("" + Utils.formatNumber(be.getY(), 0, true));
            }
        } else {
            this.valueLabel.setText("" + Utils.formatNumber(entry.getY(), 0, true));
        }

        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(this.getWidth() / 2), -this.getHeight());
    }

    public StackedBarsMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.valueLabel = this.findViewById(R.id.tvContent);
    }
}
