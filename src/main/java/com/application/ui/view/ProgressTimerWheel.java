/*
 * Draws a full rim ring and, over it, an arc starting at the top whose sweep follows progress,
 * which setProgress clamps to 0–100.
 */
package com.application.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise with the progress of a timed task, 0 to 100 per cent. */
public class ProgressTimerWheel extends View {
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public ProgressTimerWheel(Context context) {
        this(context, null);
    }

    public ProgressTimerWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 4 * getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{rimPaint, barPaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(width);
        }
        rimPaint.setColor(0x33000000);
        barPaint.setColor(0xFFE53935);
    }

    public void setProgress(int percent) {
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke width so the stroke's outer edge stays inside the square
        // anchored at the top-left corner; padding isn't applied.
        float inset = barPaint.getStrokeWidth() / 2;
        float side = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, side - inset, side - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // A start angle of -90 puts the arc's start at twelve o'clock; each per cent is 3.6
        // degrees, so 25 sweeps 90 degrees clockwise.
        canvas.drawArc(bounds, -90, progress * 3.6f, false, barPaint);
    }
}
