/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {
    /** The stacked values, or null for a single bar. */
    public float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    /** A stacked bar: its y is the sum of the values. */
    public BarEntry(float x, float[] vals, Drawable icon) {
        super(x, 0f);
        this.yVals = vals;
        this.icon = icon;
        for (float v : vals) this.y += v;
    }

    public float[] getYVals() {
        return yVals;
    }
}
