/*
 * Paints a rounded box with a paint that carries a shadow layer, then lets the FrameLayout draw
 * its children over it. The box is inset by the shadow radius on every side. The constructor adds
 * the same inset, rounded up, to the padding so children line up with the box. The setters change
 * only the shadow colour, box colour and corner radius, so that inset stays correct.
 */
package com.application.utils.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.application.R;

/**
 * A card-like container: it draws a rounded box in its background colour with a soft shadow
 * under it, and keeps its children inside the box (the shadow's room is added to the padding).
 */
public class ShadowView extends FrameLayout {
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private float cornerRadius;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowView);
        shadowColor = a.getColor(R.styleable.ShadowView_shadowColor, 0x33000000);
        shadowRadius = a.getDimension(R.styleable.ShadowView_shadowRadius, 4 * density);
        shadowDx = a.getDimension(R.styleable.ShadowView_shadowDx, 0);
        shadowDy = a.getDimension(R.styleable.ShadowView_shadowDy, density);
        cornerRadius = a.getDimension(R.styleable.ShadowView_cornerRadius, 4 * density);
        boxPaint.setColor(a.getColor(R.styleable.ShadowView_backgroundColor, 0xFFFFFFFF));
        a.recycle();
        // A ViewGroup skips onDraw by default; without this call the box would not be drawn.
        setWillNotDraw(false);
        // Uses a software layer so the paint's shadow layer is drawn for a rounded rectangle and
        // not only for text.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Example: a 4dp radius at density 2.5 is 10 px, so 10 px is added to each side's padding.
        int room = (int) Math.ceil(shadowRadius);
        setPadding(getPaddingLeft() + room, getPaddingTop() + room, getPaddingRight() + room, getPaddingBottom() + room);
        applyShadow();
    }

    private void applyShadow() {
        // Blur radius, offset and colour are stored on the box paint, so every later draw of the
        // box uses them.
        boxPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        applyShadow();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setBoxColor(int color) {
        boxPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        box.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        canvas.drawRoundRect(box, cornerRadius, cornerRadius, boxPaint);
        // The box is painted first, and the children are drawn afterwards, on top of it.
        super.onDraw(canvas);
    }
}
