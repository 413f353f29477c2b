/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {
    public boolean drawGridLines = true;
    public float granularity = 1f;
    public Float axisMinimum;

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    /**
     * Only stores the step, where MPAndroidChart also turns granularity on.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public Float axisMaximum;
    public boolean drawAxisLine = true;
    public com.github.mikephil.charting.formatter.ValueFormatter valueFormatter;

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void setValueFormatter(com.github.mikephil.charting.formatter.ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public com.github.mikephil.charting.formatter.ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
