/*
 * Spins a fixed 100-degree arc over a full rim ring, advancing the angle by elapsed time so the
 * speed stays the same at any frame rate. Each onDraw asks for the next animation frame while the
 * view is visible. onVisibilityChanged resets the frame clock and restarts drawing when the view
 * is shown again. onSizeChanged fills the bounds that both arcs use.
 */
package com.application.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.application.R;

/**
 * An indeterminate progress indicator: an arc that spins round a faint rim while the view is
 * shown. Colours, bar width and speed come from the ProgressWheel attributes.
 */
public class ProgressWheel extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float spinSpeed = 230f;
    private float angle;
    private long lastFrame;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
        int barColor = a.getColor(R.styleable.ProgressWheel_barColor, 0xFF5588FF);
        int rimColor = a.getColor(R.styleable.ProgressWheel_rimColor, 0x00000000);
        float barWidth = a.getDimension(R.styleable.ProgressWheel_barWidth, 4 * density);
        // The attribute is in turns per second and is stored as degrees per second: the default
        // 0.64 gives 230.4.
        spinSpeed = a.getFloat(R.styleable.ProgressWheel_spinSpeed, 0.64f) * 360f;
        a.recycle();
        for (Paint p : new Paint[]{barPaint, rimPaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(barWidth);
        }
        barPaint.setColor(barColor);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        rimPaint.setColor(rimColor);
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public float getAngle() {
        return angle;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float inset = barPaint.getStrokeWidth() / 2;
        // Finds the largest square inside the padding, centres it along the longer axis, then
        // insets it by half the stroke so the bar isn't clipped.
        float side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - side) / 2;
        bounds.set(left + inset, top + inset, left + side - inset, top + side - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        long now = SystemClock.uptimeMillis();
        // A lastFrame of 0 marks the first frame after creation or a visibility change; that frame
        // is drawn at the old angle so time spent hidden doesn't make the arc jump.
        if (lastFrame != 0) {
            // At 230.4 degrees per second, a 16 ms frame moves the arc 3.69 degrees; % 360 keeps
            // the angle within one turn.
            angle = (angle + spinSpeed * (now - lastFrame) / 1000f) % 360f;
        }
        lastFrame = now;
        // Subtracting 90 measures the angle from twelve o'clock, since drawArc's 0 is three
        // o'clock.
        canvas.drawArc(bounds, angle - 90, 100, false, barPaint);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        lastFrame = 0;
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
