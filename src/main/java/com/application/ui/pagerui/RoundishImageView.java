/*
 * Clips the image's drawing to a rounded rectangle that covers the whole view. The path is rebuilt
 * on every draw, so a size change or a new radius takes effect on the next frame.
 */
package com.application.ui.pagerui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.application.R;

/** An image with rounded corners (cornerRadius, 8dp unless set). */
public class RoundishImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private float cornerRadius;

    public RoundishImageView(Context context) {
        this(context, null);
    }

    public RoundishImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundishImageView);
        // The default is converted to pixels: at density 2.0 it gives 16px.
        cornerRadius = a.getDimension(R.styleable.RoundishImageView_cornerRadius, 8 * getResources().getDisplayMetrics().density);
        a.recycle();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        // The clip is only rebuilt in onDraw, so the view must be redrawn for a new radius to
        // show.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // Saving before the clip and restoring after super.onDraw confines the rounding to the
        // image. Anything drawn on the canvas later is not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
