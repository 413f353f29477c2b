/*
 * A shape drawable that can exclude a rectangle from what it paints. An InsetState pairs the
 * ShapeModel with a RectF, and ClipInsetDrawable, the only concrete type the factories return,
 * clips that rectangle out before the base class draws the shape. setInsets changes the rectangle
 * in place and invalidates. mutate gives this drawable its own copy of the state, so instances
 * that share one state stop seeing each other's changes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

public abstract class InsetShapeDrawable extends ModelShapeDrawable {
    /**
     * Kept as the InsetState subtype so the insets rectangle can be reached without casting the
     * state held by the base class.
     */
    public InsetState state;

    public InsetShapeDrawable(InsetState insetState) {
        super(insetState);
        state = insetState;
    }

    public static InsetShapeDrawable create(InsetState insetState) {
        return createFromState(insetState);
    }

    public static InsetShapeDrawable createFromState(InsetState insetState) {
        return new ClipInsetDrawable(insetState);
    }

    /**
     * A null model gets a fresh ShapeModel. In both branches the drawable starts with an empty
     * RectF, so nothing is clipped.
     */
    public static InsetShapeDrawable createFromShapeModel(ShapeModel shapeModel) {
        InsetState state;
        if (shapeModel == null) {
            state = new InsetState(new ShapeModel(), new RectF());
        }
        else {
            state = new InsetState(shapeModel, new RectF());
        }
        return createFromState(state);
    }

    /**
     * RectF.isEmpty is true when left >= right or top >= bottom. For example, (0,0,0,0) and
     * (10,10,5,20) both count as no insets.
     */
    public boolean hasInsets() {
        return !InsetState.getInsets(state).isEmpty();
    }

    public void resetInsets() {
        setInsets(0.0f, 0.0f, 0.0f, 0.0f);
    }

    /**
     * Returns early when all four values already match, so an unchanged call causes no redraw.
     * Otherwise it writes into the shared RectF, which every drawable that still shares this state
     * will see.
     */
    public void setInsets(float left, float top, float right, float bottom) {
        if (left == InsetState.getInsets(state).left
                && top == InsetState.getInsets(state).top
                && right == InsetState.getInsets(state).right
                && bottom == InsetState.getInsets(state).bottom
        ) return;

        InsetState.getInsets(state).set(left, top, right, bottom);

        invalidateSelf();
    }

    public void setInsets(RectF rectF) {
        setInsets(rectF.left, rectF.top, rectF.right, rectF.bottom);
    }

    @Override
    public Drawable mutate() {
        // The copy constructor duplicates the RectF, so later setInsets calls on this drawable
        // leave the original state untouched.
        state = new InsetState(state);
        return this;
    }

    public static final class InsetState extends ModelShapeDrawable.DrawableState {
        public final RectF insets;

        /**
         * The RectF is kept by reference, not copied, so changes the caller makes to it later show
         * up in this state.
         */
        public InsetState(ShapeModel shapeModel, RectF rectF) {
            super(shapeModel, null);
            insets = rectF;
        }

        public InsetState(InsetState insetState) {
            super(insetState);
            insets = new RectF(insetState.insets);
        }

        public static RectF getInsets(InsetState insetState) {
            return insetState.insets;
        }

        @Override
        public Drawable newDrawable() {
            // Each drawable made from a shared state is a ClipInsetDrawable and is invalidated
            // straight away.
            InsetShapeDrawable drawable = InsetShapeDrawable.create(this);
            drawable.invalidateSelf();
            return drawable;
        }

    }

    public static class ClipInsetDrawable extends InsetShapeDrawable {
        public ClipInsetDrawable(InsetState insetState) {
            super(insetState);
        }

        @Override
        public void drawShape(Canvas canvas) {
            // An empty rectangle draws the shape plainly and skips the save/restore pair.
            if (InsetState.getInsets(state).isEmpty()) {
                super.drawShape(canvas);
                return;
            }
            // Saves before clipping so the restore below undoes the clip and later drawing on the
            // same canvas is unaffected.
            canvas.save();
            // clipOutRect exists from API 26. Older versions get the same exclusion through
            // clipRect with Region.Op.DIFFERENCE.
            if (Build.VERSION.SDK_INT >= 26) {
                canvas.clipOutRect(InsetState.getInsets(state));
            }
            else canvas.clipRect(InsetState.getInsets(state), Region.Op.DIFFERENCE);

            super.drawShape(canvas);

            canvas.restore();
        }
    }
}
