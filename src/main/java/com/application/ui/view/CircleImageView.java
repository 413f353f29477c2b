/*
 * Draws the image clipped to a circle centred in the padded content area, then strokes an optional
 * ring over it with one shared paint. Border width defaults to 0, which draws no ring. Border
 * colour defaults to opaque black. Both setters change that paint and invalidate.
 */
package com.application.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.application.R;

/**
 * An image cropped to the largest circle that fits the view, with an optional ring
 * (civ_border_width, civ_border_color).
 */
public class CircleImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        borderPaint.setStrokeWidth(a.getDimension(R.styleable.CircleImageView_civ_border_width, 0));
        borderPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_border_color, 0xFF000000));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        // Scale type is set to centerCrop only when the layout does not give android:scaleType
        // itself. The image then fills the circle without cancelling an explicit choice.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    /** The radius of the circle that the image is cut to, in pixels. */
    public float getCircleRadius() {
        // The diameter is the smaller content side. For example, 100 by 60 of content after
        // padding gives a radius of 30.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getCircleRadius();
        // The centre sits at the middle of the content area. With left and right padding of 10 and
        // a width of 120, cx = 10 + 50 = 60.
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip applies only to super's image drawing and is restored before the ring is drawn.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        float border = borderPaint.getStrokeWidth();
        if (border > 0) {
            // A stroke is centred on its path, so drawing at radius - border/2 keeps the whole
            // ring inside the circle. A border of 4 at radius 30 is drawn at 28 and covers 26 to
            // 30.
            canvas.drawCircle(cx, cy, radius - border / 2, borderPaint);
        }
    }
}
