/*
 * Draws a filled circle that grows from each touch-down point over 350 ms and then vanishes,
 * painted either beneath the wrapped content or over it. The touch handlers record the point and
 * start a ValueAnimator, whose updates write the shared radius field and invalidate; dispatchDraw
 * reads that field on every frame. Colour, alpha, overlay and hover come from XML attributes or
 * from RippleBuilder, which sets the same fields on a new layout and swaps that layout into the
 * child's place.
 */
package com.application.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.application.R;

/**
 * Wraps one view and draws a Material ripple from the touch point when it is pressed. In XML it
 * is the parent of the view; in code, on(view)...create() puts a ripple layout in the view's
 * place in its parent.
 */
public class MaterialRippleLayout extends FrameLayout {
    private static final long DURATION = 350;
    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rippleAlpha = 0.2f;
    private boolean rippleOverlay;
    private boolean rippleHover = true;
    private float touchX;
    private float touchY;
    private float radius;

    public MaterialRippleLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attrs null, as when RippleBuilder creates the layout, every read falls back to its
        // default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialRippleLayout);
        setRippleColor(a.getColor(R.styleable.MaterialRippleLayout_mrl_rippleColor, Color.BLACK));
        rippleAlpha = a.getFloat(R.styleable.MaterialRippleLayout_mrl_rippleAlpha, rippleAlpha);
        rippleOverlay = a.getBoolean(R.styleable.MaterialRippleLayout_mrl_rippleOverlay, false);
        int background = a.getColor(R.styleable.MaterialRippleLayout_mrl_rippleBackground, Color.TRANSPARENT);
        a.recycle();
        setBackgroundColor(background);
        setWillNotDraw(false);
    }

    public static RippleBuilder on(View view) {
        return new RippleBuilder(view);
    }

    public void setRippleColor(int color) {
        ripplePaint.setColor(color);
    }

    public void setRippleAlpha(float alpha) {
        rippleAlpha = alpha;
    }

    public void setRippleOverlay(boolean overlay) {
        rippleOverlay = overlay;
    }

    public void setRippleHover(boolean hover) {
        rippleHover = hover;
    }

    /** The radius that the ripple has reached, 0 when none is showing. */
    public float getRippleRadius() {
        return radius;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A down event bound for a child passes through here first, so a child that takes the
        // touch still shows a ripple.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startRipple(event.getX(), event.getY());
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startRipple(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    private void startRipple(float x, float y) {
        // A disabled layout keeps its touch point and radius unchanged, so no ripple appears.
        if (!isEnabled()) return;
        touchX = x;
        touchY = y;
        // The end radius is the distance to the farthest corner, so the circle covers the whole
        // view: on a 200 × 100 view with a touch at (50, 20) it is hypot(150, 80) = 170.
        float end = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        // With hover, the circle starts at a quarter of that radius (42.5 in the example) rather
        // than growing from a point.
        ValueAnimator animator = ValueAnimator.ofFloat(rippleHover ? end / 4 : 0, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            // On the last frame the radius drops to 0, so drawRipple skips it and the ripple
            // disappears instead of staying at full size.
            radius = a.getAnimatedFraction() < 1 ? (float) a.getAnimatedValue() : 0;
            invalidate();
        });
        animator.start();
    }

    private void drawRipple(Canvas canvas) {
        if (radius > 0) {
            // Set on each draw because setRippleColor replaces the whole colour, alpha included;
            // an alpha of 0.2 gives 51.
            ripplePaint.setAlpha((int) (255 * rippleAlpha));
            canvas.drawCircle(touchX, touchY, radius, ripplePaint);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A non-overlay ripple is painted before the children, so the content covers it; an
        // overlay ripple is painted after them, on top.
        if (!rippleOverlay) drawRipple(canvas);
        super.dispatchDraw(canvas);
        if (rippleOverlay) drawRipple(canvas);
    }

    public static class RippleBuilder {
        private final View child;
        private int color = Color.BLACK;
        private float alpha = 0.2f;
        private boolean overlay;
        private boolean hover = true;
        private int background = Color.TRANSPARENT;

        RippleBuilder(View child) {
            this.child = child;
        }

        public RippleBuilder rippleColor(int color) {
            this.color = color;
            return this;
        }

        public RippleBuilder rippleAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public RippleBuilder rippleOverlay(boolean overlay) {
            this.overlay = overlay;
            return this;
        }

        public RippleBuilder rippleHover(boolean hover) {
            this.hover = hover;
            return this;
        }

        public RippleBuilder rippleBackground(int color) {
            this.background = color;
            return this;
        }

        /** Puts a ripple layout in the child's place, holding the child, and returns it. */
        public MaterialRippleLayout create() {
            MaterialRippleLayout layout = new MaterialRippleLayout(child.getContext());
            layout.setRippleColor(color);
            layout.setRippleAlpha(alpha);
            layout.setRippleOverlay(overlay);
            layout.setRippleHover(hover);
            layout.setBackgroundColor(background);
            // The child's own layout params and index are kept so that the ripple layout takes
            // exactly its slot in the parent.
            ViewGroup.LayoutParams params = child.getLayoutParams();
            ViewGroup parent = (ViewGroup) child.getParent();
            int index = 0;
            if (parent != null) {
                index = parent.indexOfChild(child);
                // Removed first because a view that has a parent can't be added to another one.
                parent.removeView(child);
            }
            // Without a parent the child is still wrapped, but the returned layout is attached
            // nowhere until the caller adds it.
            layout.addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (parent != null) {
                parent.addView(layout, index, params);
            }
            return layout;
        }
    }
}
