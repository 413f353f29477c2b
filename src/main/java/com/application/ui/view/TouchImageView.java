/*
 * Shows an image through one shared Matrix, which is first fitted and centred in the view. Pinch
 * and double-tap gestures then scale it, and drags move it while it is zoomed. Both gestures go
 * through zoomBy, which clamps the level and scales round the touch point. zoomBy and drags both
 * end in keepInside, which shifts the matrix so the image is centred or flush with the view's
 * edges. resetZoom, run on size changes and new drawables, puts zoom and matrix back to the fitted
 * state.
 */
package com.application.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that fits the view and can be zoomed with two fingers (1x to 4x), moved while zoomed
 * and zoomed in or back out with a double tap. A scale type set by the caller turns the zoom off
 * until an image is set again.
 */
public class TouchImageView extends AppCompatImageView {
    public static final float MAX_ZOOM = 4f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Scale relative to the fitted image, from 1 to MAX_ZOOM. It is kept in step with the scale
     * applied to matrix.
     */
    private float zoom = 1f;
    private boolean zoomEnabled = true;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (zoom > 1f) {
                    // dx and dy are the distances scrolled since the previous event, old position
                    // minus new, so negating them moves the image with the finger.
                    matrix.postTranslate(-dx, -dy);
                    keepInside();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // At 1x, a double tap doubles the zoom round the tap. When zoomed, a factor of
                // 1/zoom returns exactly to 1x; for example, zoom 3 gives factor 1/3.
                zoomBy(zoom > 1f ? 1f / zoom : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A click is reported only once a double tap has been ruled out.
                return performClick();
            }
        });
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public void resetZoom() {
        zoom = 1f;
        fitImage();
    }

    /** Multiplies the zoom by factor round the point (x, y), kept between 1x and MAX_ZOOM. */
    public void zoomBy(float factor, float x, float y) {
        if (!zoomEnabled) return;
        // Example: zoom 3 and factor 2 give target min(4, 6) = 4, so the matrix scales by 4/3
        // round (x, y). Any factor that would go below 1 gives target 1.
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        matrix.postScale(target / zoom, target / zoom, x, y);
        zoom = target;
        keepInside();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Only MATRIX keeps zooming on, since the gestures work by changing the image matrix.
        zoomEnabled = scaleType == ScaleType.MATRIX;
        super.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can call this method before this class's field initialisers
        // have run, while matrix is still null. The zoom is reset only once the object is fully
        // built.
        if (matrix != null) {
            zoomEnabled = true;
            super.setScaleType(ScaleType.MATRIX);
            resetZoom();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    private void fitImage() {
        Drawable d = getDrawable();
        matrix.reset();
        // With no drawable, no intrinsic width or no view width yet, the matrix stays as the
        // identity. Otherwise the image is scaled to fit inside the view and centred.
        if (d != null && d.getIntrinsicWidth() > 0 && getWidth() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        if (getScaleType() == ScaleType.MATRIX) setImageMatrix(matrix);
    }

    /** Keeps the zoomed image over the view: no empty band where the image is wider than the view. */
    private void keepInside() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(r);
            // Example along x: a view 1000 wide with the image mapped to 50..1550 gives dx = -50,
            // closing the gap at the left. An image 600 wide at left 100 gives dx = 200 - 100 =
            // 100, which centres it.
            float dx = r.width() <= getWidth() ? (getWidth() - r.width()) / 2 - r.left
                    : Math.min(0, -r.left) + Math.max(0, getWidth() - r.right);
            float dy = r.height() <= getHeight() ? (getHeight() - r.height()) / 2 - r.top
                    : Math.min(0, -r.top) + Math.max(0, getHeight() - r.bottom);
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With zooming off, touches go to the ordinary ImageView handling.
        if (!zoomEnabled) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the parent is told not to intercept, so drags pan the image instead of
        // scrolling the parent. At 1x the parent may take them.
        getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
