/*
 * Draws three dots in a row, one at full opacity and the others faint, and picks the bright one
 * from the system uptime clock rather than from a stored counter. onDraw schedules its own next
 * redraw while running and visible, so the loop lasts only as long as frames keep being drawn.
 * stop only clears the flag, which leaves the last frame on screen; start sets it again and
 * redraws to restart the loop.
 */
package com.application.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** Three dots that light up one after another while something loads. */
public class LoadingDots extends View {
    private static final int DOTS = 3;
    private static final long STEP_MILLIS = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running = true;

    public LoadingDots(Context context) {
        this(context, null);
    }

    public LoadingDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF757575);
    }

    public void setDotColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Runs the animation again after stop. */
    public void start() {
        running = true;
        invalidate();
    }

    /** Holds the dots still (drawn, not moving) until start. */
    public void stop() {
        running = false;
    }

    public void stopAnimation() {
        stop();
    }

    /** The dot drawn in full at this moment, 0 to 2. */
    public int getActiveDot() {
        // Uptime 1000 ms gives 1000 / 300 = 3, and 3 % 3 = 0, so dot 0 is bright; the bright dot
        // moves once every 300 ms.
        return (int) ((SystemClock.uptimeMillis() / STEP_MILLIS) % DOTS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (40 * density), widthMeasureSpec), resolveSize((int) (12 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) DOTS;
        float radius = Math.min(cell, getHeight()) / 3f;
        int active = getActiveDot();
        // Saved and restored so that the per-dot alpha doesn't stay in the colour set by
        // setDotColor.
        int alpha = paint.getAlpha();
        for (int i = 0; i < DOTS; i++) {
            paint.setAlpha(i == active ? 255 : 90);
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, paint);
        }
        paint.setAlpha(alpha);
        if (running && getVisibility() == VISIBLE) {
            postInvalidateDelayed(STEP_MILLIS / 3);
        }
    }
}
