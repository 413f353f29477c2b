/*
 * Keeps progress within 0 to max by clamping in every setter. onDraw splits the padded width into
 * a reached line, the percentage text and an unreached line, with a gap of a third of the text
 * size on each side of the text.
 */
package com.application.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A horizontal progress bar with the percentage written at the end of the reached part. */
public class NumberProgressBar extends View {
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private int max = 100;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        reachedPaint.setColor(0xFF3498DB);
        unreachedPaint.setColor(0xFFCCCCCC);
        textPaint.setColor(0xFF3498DB);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        reachedPaint.setStrokeWidth(2 * density);
        unreachedPaint.setStrokeWidth(density);
    }

    public void setMax(int max) {
        // max is kept at least 1, so the divisions in getProgressText and onDraw never divide by
        // zero.
        this.max = Math.max(1, max);
        this.progress = Math.min(progress, this.max);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void incrementProgressBy(int by) {
        setProgress(progress + by);
    }

    public String getProgressText() {
        // Integer division rounds down: a progress of 37 with max 150 gives 3700 / 150 = 24, shown
        // as 24%.
        return (progress * 100 / max) + "%";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (textPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getProgressText();
        float textWidth = textPaint.measureText(text);
        float gap = textPaint.getTextSize() / 3;
        // Width 300, no padding, text 30 wide at size 30: the gap is 10 and usable is 300 − 30 −
        // 20 = 250. At 40 of 100 the reached line ends at 100, the text starts at 110 and the
        // unreached line starts at 140.
        float usable = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * gap;
        float y = getHeight() / 2f;
        float reachedEnd = getPaddingLeft() + usable * progress / max;
        canvas.drawLine(getPaddingLeft(), y, reachedEnd, y, reachedPaint);
        // Offsetting the baseline by half of descent plus ascent centres the text vertically on
        // the line.
        canvas.drawText(text, reachedEnd + gap, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float rest = reachedEnd + textWidth + 2 * gap;
        canvas.drawLine(rest, y, getWidth() - getPaddingRight(), y, unreachedPaint);
    }
}
