/*
 * Draws one stripe sweeping across a short bar, again and again. The stripe's position comes from
 * the time since construction, taken modulo a fixed period. Each draw made while the view is
 * visible asks for another frame, so the view animates itself without an animator object.
 */
package com.application.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin indeterminate bar for the top of a page that is loading: a stripe in the accent colour
 * slides across it from left to right, again and again, while it is shown.
 */
public class SmoothProgressBar extends View {
    /**
     * Milliseconds for one pass of the stripe, from wholly off the left edge to wholly off the
     * right.
     */
    private static final long SWEEP_MILLIS = 1200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Clock origin for the sweep. Uptime does not jump when the wall clock is changed.
     */
    private final long start = SystemClock.uptimeMillis();

    public SmoothProgressBar(Context context) {
        this(context, null);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        android.util.TypedValue value = new android.util.TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        // Uses the theme accent only when it resolves to a value whose type is at least the first
        // colour type; otherwise a fixed fallback colour is used.
        paint.setColor(found && value.type >= android.util.TypedValue.TYPE_FIRST_COLOR_INT ? value.data : 0xFF2196F3);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred height is 4dp in pixels, for example 10 px at density 2.5. resolveSize lets an
        // exact or smaller height from the parent win.
        int height = (int) (4 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: 1500 ms after construction, with width 900, the fraction is 300/1200 = 0.25,
        // the stripe is 300 wide and left = -300 + 0.25 * 1200 = 0, so the stripe covers 0 to 300.
        // At fraction 0 it lies wholly left of the view.
        float fraction = ((SystemClock.uptimeMillis() - start) % SWEEP_MILLIS) / (float) SWEEP_MILLIS;
        float width = getWidth();
        float stripe = width / 3;
        float left = -stripe + fraction * (width + stripe);
        canvas.drawRect(left, 0, left + stripe, getHeight(), paint);
        // A redraw is requested only while the view is visible, so a hidden bar ends the frame
        // loop.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
