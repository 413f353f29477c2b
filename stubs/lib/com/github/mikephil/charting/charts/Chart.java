/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0, not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.io.OutputStream;

/** A chart view: holds the data it is given, draws it plainly and reports taps on values. */
public abstract class Chart extends View {
    public ChartData<?> data;
    public final Description description = new Description();
    public final Legend legend = new Legend();
    public OnChartValueSelectedListener selectionListener;
    public Highlight[] highlighted;
    public boolean touchEnabled = true, highlightPerTap = true;
    public float dragDecelerationFrictionCoef = 0.9f;
    public float[] extraOffsets = new float[4];
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ChartData<?> data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    public ChartData<?> getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTap;
    }

    public void setExtraBottomOffset(float offset) {
        this.extraOffsets[3] = offset;
    }

    /**
     * Stored as given here. MPAndroidChart clamps the coefficient: below 0 becomes 0, and 1 or
     * more becomes 0.999.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = coef;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        this.extraOffsets = new float[]{left, top, right, bottom};
    }

    /** Marks the given values as selected; null clears the selection. */
    public void highlightValues(Highlight[] highs) {
        this.highlighted = highs;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * These animate methods only redraw here. MPAndroidChart brings the values in over the given
     * duration, with the given easing where there is one.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** Draws the chart into a JPEG in the device gallery; false when it can't be stored. */
    public boolean saveToGallery(String fileName, int quality) {
        if (getWidth() <= 0 || getHeight() <= 0) return false;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return false;
            try (OutputStream out = getContext().getContentResolver().openOutputStream(uri)) {
                return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
        } catch (Exception e) {
            return false;
        }
    }

    /** The value drawn under the point, or null. */
    protected abstract Highlight getHighlightAt(float x, float y);

    protected abstract Entry getEntryFor(Highlight h);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        // A tap on a value that is already highlighted selects it again here. MPAndroidChart
        // instead clears the highlight and calls onNothingSelected.
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTap && data.isHighlightEnabled()) {
            Highlight h = getHighlightAt(event.getX(), event.getY());
            highlightValues(h == null ? null : new Highlight[]{h});
            if (selectionListener != null) {
                if (h == null) selectionListener.onNothingSelected();
                else selectionListener.onValueSelected(getEntryFor(h), h);
            }
        }
        return true;
    }
}
