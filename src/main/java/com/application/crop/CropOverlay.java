/*
 * Draws a crop window on top of a view and turns touch drags into moves or symmetric resizes of
 * that window. The window is kept in cropRect in image coordinates. imageMatrix maps it to screen
 * pixels, and the result is cached in displayRect, which draw and its helpers read. initialize
 * must run before drawing or handling touches, because it sets the matrix, the rectangles, the
 * paints and the sizes. On a drag, getTouchHandle turns a point into edge flags, and moveHandle
 * scales the screen delta into image units and passes it to resizeCropWindow or moveCropWindow;
 * each keeps the window inside imageBounds, refreshes displayRect and invalidates the view.
 */
package com.application.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.TypedValue;
import android.view.View;

import com.application.R;


public class CropOverlay {
    // Touch handle flags returned by getTouchHandle
    private static final int HANDLE_NONE = 1;

    private static final int HANDLE_LEFT = 2;

    private static final int HANDLE_RIGHT = 4;

    private static final int HANDLE_TOP = 8;

    private static final int HANDLE_BOTTOM = 16;

    /**
     * Never combined with other bits: getTouchHandle returns exactly 32 only when no edge matched
     * and the point lies inside the window, and moveHandle tests for equality with it.
     */
    private static final int HANDLE_MOVE = 32;

    public final Paint shadePaint = new Paint();

    public final Paint borderPaint = new Paint();

    public final Paint handlePaint = new Paint();

    public View view;

    public Matrix imageMatrix;

    /**
     * Crop window in image coordinates. initialize stores the caller's RectF reference itself, and
     * resize and move update it in place, so the caller sees every change.
     */
    public RectF cropRect;

    /**
     * Cached screen-pixel copy of cropRect. draw reads only this field, so it must be refreshed
     * through updateDisplayRect or getDisplayRect after cropRect or imageMatrix changes.
     */
    public Rect displayRect;

    public RectF imageBounds;

    /**
     * In ShowMode.Changing, handles are drawn only while this is Grow.
     */
    public TouchMode touchMode = TouchMode.None;

    public float strokeWidth;

    public float handleRadius;

    public boolean showGuidelines;

    public boolean showCircleOverlay;

    public ShowMode showMode = ShowMode.Changing;

    public int frameColor;

    /**
     * Defaults to false. While it is false, draw only outlines displayRect in black, with no
     * shade, guides or handles.
     */
    public boolean enabled;

    public boolean fixedAspectRatio;

    /**
     * Width divided by height of the crop window at initialize. With fixedAspectRatio and a ratio
     * of 2, a horizontal growth of 10 becomes a vertical growth of 5.
     */
    public float aspectRatio;

    public CropOverlay(View view) {
        this.view = view;
        // Attributes load at construction, so frameColor is set before initialize copies it into
        // handlePaint.
        loadAttributes(view.getContext());
    }

    /**
     * Attribute indices match the R.styleable.CropImageView array order. The typed array is
     * recycled even if a read throws.
     */
    public final void loadAttributes(Context context) {
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's cropImageViewStyle to a style resource, then reads the
        // CropImageView attributes from that style.
        context.getTheme().resolveAttribute(R.attr.cropImageViewStyle, typedValue, true);
        TypedArray array = context.obtainStyledAttributes(typedValue.resourceId, R.styleable.CropImageView);
        try {
            showGuidelines = array.getBoolean(3, false);
            showCircleOverlay = array.getBoolean(1, false);
            frameColor = array.getColor(0, 0xFF33B5E5);
            // The stored int indexes ShowMode.values() directly: 0 is Changing, 1 Always and 2
            // Never. Any other value throws ArrayIndexOutOfBoundsException.
            showMode = ShowMode.values()[array.getInt(2, 0)];
        } finally {
            array.recycle();
        }
    }

    public void draw(Canvas canvas) {
        // The save/restore pair limits the clip to the shading step, so the border, guides and
        // handles drawn after restore are not clipped.
        canvas.save();
        Path path = new Path();
        // Set on every frame because drawGuidelines and drawOval leave the border stroke width at
        // 1.
        borderPaint.setStrokeWidth(strokeWidth);
        if (!isEnabled()) {
            borderPaint.setColor(Color.BLACK);
            canvas.drawRect(displayRect, borderPaint);
            canvas.restore();
            return;
        }
        Rect drawRect = new Rect();
        view.getDrawingRect(drawRect);
        RectF path_rect = new RectF(displayRect);
        path.addRect(path_rect, Path.Direction.CW);
        borderPaint.setColor(frameColor);
        if (canDrawOutside(canvas)) {
            // Clipping out the window's rectangle lets one view-sized translucent rect darken only
            // the area outside the crop window.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawRect(drawRect, shadePaint);
        } else {
            drawShade(canvas);
        }
        canvas.restore();
        // Drawn after restore because the stroke straddles the window edge, and under the clip its
        // inner half would be cut off.
        canvas.drawPath(path, borderPaint);
        if (showGuidelines) {
            drawGuidelines(canvas);
        }
        if (showCircleOverlay) {
            drawOval(canvas);
        }
        // Always shows handles on every frame, Never hides them, and Changing shows them only
        // during a Grow touch.
        if (showMode == ShowMode.Always || (showMode == ShowMode.Changing && touchMode == TouchMode.Grow)) {
            drawHandles(canvas);
        }
    }


    public final void drawOval(Canvas canvas) {
        borderPaint.setStrokeWidth(1);
        canvas.drawOval(new RectF(displayRect), borderPaint);
    }

    /**
     * Puts one filled circle of handleRadius at the midpoint of each edge. Midpoints use integer
     * division, so a window from x 100 to 301 has width 201 and its middle at 100 + 100 = 200.
     */
    public final void drawHandles(Canvas canvas) {
        int x_first = displayRect.left;
        int width = displayRect.right - displayRect.left;
        int x_mid = x_first + width / 2;
        int y_first = displayRect.top;
        int height = displayRect.bottom - displayRect.top;
        int y_mid = y_first + height / 2;
        canvas.drawCircle(x_first, y_mid, handleRadius, handlePaint);
        canvas.drawCircle(x_mid, displayRect.top, handleRadius, handlePaint);
        canvas.drawCircle(displayRect.right, y_mid, handleRadius, handlePaint);
        canvas.drawCircle(x_mid, displayRect.bottom, handleRadius, handlePaint);
    }

    @SuppressWarnings("ConstantConditions")
    public final boolean canDrawOutside(Canvas canvas) {
        return true;
    }

    /**
     * Paints four bands around the window: full-width bands above and below, and left and right
     * bands only between top and bottom, so no area gets the translucent shade twice.
     */
    public final void drawShade(Canvas canvas) {
        canvas.drawRect(0, 0, canvas.getWidth(), displayRect.top, shadePaint);
        canvas.drawRect(0, displayRect.bottom, canvas.getWidth(), canvas.getHeight(), shadePaint);
        canvas.drawRect(0, displayRect.top, displayRect.left, displayRect.bottom, shadePaint);
        canvas.drawRect(displayRect.right, displayRect.top, canvas.getWidth(), displayRect.bottom, shadePaint);
    }

    /**
     * Draws rule-of-thirds lines, two vertical and two horizontal, with a 1-pixel stroke.
     */
    public final void drawGuidelines(Canvas canvas) {
        borderPaint.setStrokeWidth(1);
        // The width is divided as an int before it becomes a float, so a width of 100 gives 33:
        // lines fall at left + 33 and left + 66, leaving 34 for the last third.
        float oneThirdCropWidth = (displayRect.right - displayRect.left) / 3;
        float x1 = displayRect.left + oneThirdCropWidth;
        canvas.drawLine(x1, displayRect.top, x1, displayRect.bottom, borderPaint);
        float x2 = displayRect.left + oneThirdCropWidth * 2F;
        canvas.drawLine(x2, displayRect.top, x2, displayRect.bottom, borderPaint);
        float oneThirdCropHeight = (displayRect.bottom - displayRect.top) / 3;
        float y1 = displayRect.top + oneThirdCropHeight;
        canvas.drawLine(displayRect.left, y1, displayRect.right, y1, borderPaint);
        float y2 = displayRect.top + oneThirdCropHeight * 2F;
        canvas.drawLine(displayRect.left, y2, displayRect.right, y2, borderPaint);
    }

    /**
     * Hit-tests a screen point against a fresh mapping of cropRect, not the cached displayRect,
     * with a fixed 20-pixel slop. An edge counts only if the point is within slop of it and within
     * the slop-widened span of the other axis. For a window (100,100,300,300), the point (105,290)
     * gives 1|2|16 = 19, (200,200) gives 32 and (50,50) gives 1. A window narrower than 40 pixels
     * can set both LEFT and RIGHT.
     */
    public int getTouchHandle(float x, float y) {
        Rect rect = getDisplayRect();
        int slop = 20;
        boolean in_y_axis = y >= rect.top - slop && y < rect.bottom + slop;
        boolean in_x_axis = x >= rect.left - slop && x < rect.right + slop;
        int flag = HANDLE_NONE;

        if (Math.abs((float) rect.left - x) < slop && in_y_axis) {
            flag |= HANDLE_LEFT;
        }

        if (Math.abs((float) rect.right - x) < slop && in_y_axis) {
            flag |= HANDLE_RIGHT;
        }

        if (Math.abs((float) rect.top - y) < slop && in_x_axis) {
            flag |= HANDLE_TOP;
        }
        if (Math.abs((float) rect.bottom - y) < slop && in_x_axis) {
            flag |= HANDLE_BOTTOM;
        }
        if (flag == HANDLE_NONE && rect.contains((int) x, (int) y)) {
            flag = HANDLE_MOVE;
        }
        return flag;
    }

    /**
     * Multiplies each image-space edge of cropRect by scale and truncates toward zero with int
     * casts, so 10.9 at scale 1 becomes 10.
     */
    public Rect getScaledRect(float scale) {
        return new Rect((int) (cropRect.left * scale), (int) (cropRect.top * scale),
                (int) (cropRect.right * scale), (int) (cropRect.bottom * scale));
    }

    public final Rect getDisplayRect() {
        // Copied first because mapRect overwrites its argument, and cropRect must stay in image
        // coordinates. mapRect yields the bounding box of the mapped corners, and each edge is
        // then rounded to the nearest pixel.
        RectF displayRect = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
        imageMatrix.mapRect(displayRect);
        return new Rect(Math.round(displayRect.left), Math.round(displayRect.top),
                Math.round(displayRect.right), Math.round(displayRect.bottom));
    }

    /**
     * Grows (positive) or shrinks (negative) the window by left on each horizontal side and by top
     * on each vertical side, about its center, so width 100 with left 10 becomes 120. Growth is
     * capped to fit imageBounds and the size is raised to the minimum. The window is then shifted
     * back inside the bounds and written into cropRect, and the whole view is invalidated.
     */
    public void resizeCropWindow(float left, float top) {
        if (fixedAspectRatio) {
            // When both amounts are nonzero, left wins and top is recomputed from it.
            if (left != 0F) {
                top = left / aspectRatio;
            } else if (top != 0F) {
                left = top * aspectRatio;
            }
        }
        RectF newCropRect = new RectF(cropRect);
        // Only growth is capped. With bounds 200 wide and a 150-wide window, left 40 would reach
        // 230, so it becomes (200 - 150) / 2 = 25 and the window fills the width exactly.
        if (left > 0F && newCropRect.width() + left * 2F > imageBounds.width()) {
            // only on width, fill full width
            left = (imageBounds.width() - newCropRect.width()) / 2F;
            if (fixedAspectRatio) {
                top = left / aspectRatio;
            }
        }
        if (top > 0F && newCropRect.height() + top * 2F > imageBounds.height()) {
            // only on height, fill full height
            top = (imageBounds.height() - newCropRect.height()) / 2F;
            if (fixedAspectRatio) {
                left = top * aspectRatio;
            }
        }
        // Negative insets push each side outward by the amount.
        newCropRect.inset(-left, -top);
        // Widens evenly to the 25-unit minimum: a width of 15 is pushed out 5 on each side.
        if (newCropRect.width() < 25F) {
            newCropRect.inset(-(25F - newCropRect.width()) / 2F, 0F);
        }
        // With a fixed ratio, the minimum height follows the minimum width: at ratio 2 it is 12.5.
        float h = fixedAspectRatio ? (25F / aspectRatio) : 25F;
        if (newCropRect.height() < h) {
            newCropRect.inset(0F, -(h - newCropRect.height()) / 2F);
        }
        // adjust to image_view bounds
        if (newCropRect.left < imageBounds.left) {
            newCropRect.offset(imageBounds.left - newCropRect.left, 0F);
        } else if (newCropRect.right > imageBounds.right) {
            newCropRect.offset(-(newCropRect.right - imageBounds.right), 0F);
        }
        if (newCropRect.top < imageBounds.top) {
            newCropRect.offset(0F, imageBounds.top - newCropRect.top);
        } else if (newCropRect.bottom > imageBounds.bottom) {
            newCropRect.offset(0F, -(newCropRect.bottom - imageBounds.bottom));
        }
        cropRect.set(newCropRect);
        displayRect = getDisplayRect();
        view.invalidate();
    }

    /**
     * Scales the screen delta into image units by cropRect size over display size: a window 100
     * units wide shown 200 pixels wide halves a 40-pixel drag to 20.
     */
    public void moveHandle(int handle, float deltaX, float deltaY) {
        Rect displayRect = getDisplayRect();
        if (handle == HANDLE_MOVE) {
            deltaX *= cropRect.width() / displayRect.width();
            deltaY *= cropRect.height() / displayRect.height();
            moveCropWindow(deltaX, deltaY);
        } else {
            // Axes whose edges are not in the flag get no change, so an edge-only flag resizes on
            // one axis and plain HANDLE_NONE resizes by zero.
            deltaX = (handle & (HANDLE_LEFT | HANDLE_RIGHT)) != 0 ? deltaX : 0F;
            deltaY = (handle & (HANDLE_TOP | HANDLE_BOTTOM)) != 0 ? deltaY : 0F;
            deltaX *= cropRect.width() / displayRect.width();
            // Left and top drags are negated so that dragging those edges outward (a negative
            // delta) grows the window. Because resizing is symmetric, the opposite edge moves by
            // the same amount.
            deltaX *= (handle & HANDLE_LEFT) != 0 ? -1F : 1F;
            deltaY *= cropRect.height() / displayRect.height();
            deltaY *= (handle & HANDLE_TOP) != 0 ? -1F : 1F;
            resizeCropWindow(deltaX, deltaY);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Redraws only on a real change, because handle visibility depends on the mode.
     */
    public void setTouchMode(final TouchMode touchMode) {
        if (touchMode != this.touchMode) {
            this.touchMode = touchMode;
            view.invalidate();
        }
    }

    public void initialize(Matrix touchMatrix, Rect imageRect, RectF spotRect, boolean fixedAspectRatio) {
        // The matrix is copied, so later changes to touchMatrix do not move the overlay. Only the
        // crop rectangle is shared.
        imageMatrix = new Matrix(touchMatrix);
        cropRect = spotRect;
        imageBounds = new RectF(imageRect);
        this.fixedAspectRatio = fixedAspectRatio;
        // Needs cropRect set first; the ratio is taken from the window's shape at this point.
        aspectRatio = cropRect.width() / cropRect.height();
        displayRect = getDisplayRect();
        shadePaint.setARGB(125, 50, 50, 50);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        strokeWidth = dpToPx(2F);
        // Takes frameColor as it is now, so later changes to frameColor do not reach the handles.
        handlePaint.setColor(frameColor);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setAntiAlias(true);
        handleRadius = dpToPx(12F);
        touchMode = TouchMode.None;
    }

    /**
     * Converts dp to pixels with the display density: at density 3, the 2 dp stroke is 6 pixels
     * and the 12 dp handle radius is 36.
     */
    public final float dpToPx(float dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }

    public void updateDisplayRect() {
        this.displayRect = getDisplayRect();
    }

    /**
     * Shifts cropRect in image units, then pushes it back inside imageBounds. The first offset
     * corrects a window past the left or top, and the second one past the right or bottom. With
     * bounds 0 to 200, a window moved to 150 to 250 is shifted by 200 - 250 = -50, to 100 to 200.
     * If the window is larger than the bounds, the second offset wins.
     */
    public void moveCropWindow(float dX, float dY) {
        // Copy of the old screen rect, taken before displayRect is replaced below.
        Rect prev = new Rect(displayRect);
        cropRect.offset(dX, dY);
        cropRect.offset(
                Math.max(0, imageBounds.left - cropRect.left),
                Math.max(0, imageBounds.top - cropRect.top));
        cropRect.offset(
                Math.min(0, imageBounds.right - cropRect.right),
                Math.min(0, imageBounds.bottom - cropRect.bottom));

        Rect union = prev;
        displayRect = getDisplayRect();
        union.union(displayRect);

        int handleRadius = (int) this.handleRadius;
        // Repaints only the old and new window area, grown by the handle radius so handles
        // centered on the edges are fully redrawn.
        union.inset(-handleRadius, -handleRadius);
        view.invalidate(union);
    }

    /**
     * Declaration order matters because loadAttributes picks the mode by index into values().
     */
    public enum ShowMode {
        Changing,
        Always,
        Never
    }

    public enum TouchMode {None, Move, Grow}
}
