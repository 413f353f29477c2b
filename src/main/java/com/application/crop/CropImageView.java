/*
 * Fits an image in the view under a movable square crop frame kept in view coordinates.
 * imageBounds maps the drawable through the image matrix; resetFrame centres the frame in that
 * area after layout or a new drawable; drags go through moveFrame, which clamps to it;
 * getCroppedImage inverts the matrix to read bitmap pixels.
 */
package com.application.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows an image fitted to the view with a crop frame over it: the area outside the frame is
 * shaded, dragging inside the frame moves it within the image, and getCroppedImage() returns the
 * part of the bitmap under the frame.
 */
public class CropImageView extends AppCompatImageView {
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * View coordinates including padding, the same space as touch events; empty until the first
     * layout, and onDraw draws no overlay while empty.
     */
    private final RectF frame = new RectF();
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        shadePaint.setColor(0x88000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(0xFFFFFFFF);
    }

    /** The image's bounds on screen. */
    private RectF imageBounds() {
        Drawable d = getDrawable();
        RectF r = new RectF(0, 0, d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight());
        // The matrix holds the fit scale and centring but not padding: a 1000x500 bitmap in a
        // 500x500 area maps to 500x250 at top 125.
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        return r;
    }

    /** Puts a square frame of 80% of the image's shorter side in its middle. */
    public void resetFrame() {
        RectF image = imageBounds();
        // With no drawable the bounds are 0x0, so the frame collapses to an empty point and
        // nothing is drawn.
        float side = Math.min(image.width(), image.height()) * 0.8f;
        frame.set(image.centerX() - side / 2, image.centerY() - side / 2, image.centerX() + side / 2, image.centerY() + side / 2);
        invalidate();
    }

    public RectF getFrame() {
        return new RectF(frame);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A size change resets the frame, discarding any drag.
        if (changed || frame.isEmpty()) resetFrame();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Before the first layout the matrix is not ready, so onLayout's empty-frame check does
        // the reset instead.
        if (isLaidOut()) resetFrame();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) return;
        // Side bands cover only the frame's height, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Returning false outside the frame makes Android send no more events of this
                // gesture, so drags only start inside it.
                return frame.contains(lastX, lastY);
            case MotionEvent.ACTION_MOVE:
                moveFrame(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the frame by (dx, dy), stopping at the image's edges. */
    public void moveFrame(float dx, float dy) {
        RectF image = imageBounds();
        // Clamp dx between the gaps to the image edges: with frame.left 20 and image.left 10, dx
        // -30 becomes -10.
        dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, dx));
        dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, dy));
        frame.offset(dx, dy);
        invalidate();
    }

    /** The part of the bitmap under the frame, or null when no bitmap is shown. */
    public Bitmap getCroppedImage() {
        if (!(getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF r = new RectF(frame);
        r.offset(-getPaddingLeft(), -getPaddingTop());
        // Undoes padding and matrix, e.g. at scale 0.5 a 200-pixel frame covers 400 bitmap pixels.
        inverse.mapRect(r);
        int left = Math.max(0, Math.round(r.left));
        int top = Math.max(0, Math.round(r.top));
        // Clamped so rounding cannot reach past the bitmap; max(1, ...) keeps createBitmap from
        // getting a zero size, which it rejects.
        int width = Math.min(bitmap.getWidth() - left, Math.round(r.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(r.height()));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
    }
}
