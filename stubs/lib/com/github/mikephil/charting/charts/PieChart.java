/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

/** A pie (a ring when the hole is on) with one slice per entry and the centre text. */
public class PieChart extends Chart {
    public boolean usePercentValues, drawEntryLabels = true, drawHole = true, drawCenterText = true, rotationEnabled = true;
    public CharSequence centerText = "";
    public int centerTextColor = 0xFF000000, holeColor = 0xFFFFFFFF, transparentCircleColor = 0xFFFFFFFF, transparentCircleAlpha = 100;
    public int entryLabelColor = 0xFFFFFFFF;
    public float centerTextSize = 12f, holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f, entryLabelTextSize = 13f;
    public Typeface centerTextTypeface, entryLabelTypeface;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public boolean isDrawEntryLabelsEnabled() { return drawEntryLabels; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public void setCenterTextColor(int color) { centerTextColor = color; }
    public void setCenterTextSize(float size) { centerTextSize = size; }
    public void setCenterTextTypeface(Typeface typeface) { centerTextTypeface = typeface; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public boolean isDrawHoleEnabled() { return drawHole; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    /**
     * Only stored; no touch rotation is handled in this stub.
     */
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public void setEntryLabelColor(int color) { entryLabelColor = color; }
    public void setEntryLabelTypeface(Typeface typeface) { entryLabelTypeface = typeface; }
    public void setEntryLabelTextSize(float size) { entryLabelTextSize = size; }

    private PieDataSet set() {
        return data == null ? null : ((PieData) data).getDataSetByIndex(0);
    }

    private float total() {
        float sum = 0f;
        for (Entry e : set().getEntries()) sum += e.getY();
        return sum;
    }

    private RectF circle() {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        return new RectF(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
    }

    /**
     * Unlike MPAndroidChart, this draws only the slices, the hole and one line of centre text:
     * entry labels, values, the transparent circle, slice space and selection shift are stored but
     * never drawn, and multi-line centre text is not wrapped.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF box = circle();
        if (set() != null && total() > 0f) {
            float start = rotationAngle;
            for (int i = 0; i < set().getEntryCount(); i++) {
                float sweep = 360f * set().getEntryForIndex(i).getY() / total();
                paint.setColor(set().getColor(i));
                canvas.drawArc(box, start, sweep, true, paint);
                start += sweep;
            }
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(box.centerX(), box.centerY(), box.width() / 2f * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(centerTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(centerTextSize * getResources().getDisplayMetrics().density);
            if (centerTextTypeface != null) paint.setTypeface(centerTextTypeface);
            canvas.drawText(centerText.toString(), box.centerX(), box.centerY() + paint.getTextSize() / 3f, paint);
        }
    }

    @Override
    protected Highlight getHighlightAt(float x, float y) {
        RectF box = circle();
        float dx = x - box.centerX(), dy = y - box.centerY();
        if (set() == null || total() <= 0f || Math.hypot(dx, dy) > box.width() / 2f) return null;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - rotationAngle) % 360f + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < set().getEntryCount(); i++) {
            start += 360f * set().getEntryForIndex(i).getY() / total();
            if (angle <= start) return new Highlight(i, set().getEntryForIndex(i).getY(), 0, -1);
        }
        return null;
    }

    @Override
    protected Entry getEntryFor(Highlight h) {
        return set().getEntryForIndex((int) h.x);
    }
}
