/*
 * LinearLayoutManager that sizes its RecyclerView to its content when the width or height spec is
 * not EXACTLY. It measures each item through the recycler, sums the sizes along the scroll axis
 * and takes the cross-axis size from the first item. It stops early once a bounded axis is filled.
 * The childSize array is a shared buffer: measureChild writes into it and onMeasure reads it after
 * each item. When layoutFrozen is set, or an item cannot be measured, the previous values are
 * reused; computeChildSizes seeds them and setOrientation resets them. With displayMode 1 it also
 * turns overscroll off when all content fits.
 */
package com.application.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import androidx.core.view.ViewCompat;

/**
 * A layout manager that overrides the default behavior of getting child measurements and sizing the
 * RecyclerView in the opposite orientation.
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    /**
     * Holds {width, height} of the most recently measured item, including margins and decorations.
     * {0, 0} means not yet seeded.
     */
    public final int[] childSize = new int[2];
    /**
     * When true, onMeasure skips measuring and multiplies the last childSize by the item count.
     */
    public boolean layoutFrozen;
    /**
     * Seed length on the scroll axis, used until a real item has been measured.
     */
    public int defaultSize = 100;
    /**
     * Only the value 1 is acted on: onMeasure then updates the RecyclerView's overscroll mode.
     */
    public int displayMode = 0;
    public final Rect decorRect = new Rect();
    /**
     * Static, so once a reflection failure turns it off, it stays off for every instance in the
     * process.
     */
    public static boolean reflectionEnabled = true;
    public static Field insetsDirtyField;
    public RecyclerView recyclerView = null;

    @SuppressWarnings("JavadocReference")
    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reversed) {
        super(context, orientation, reversed);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Kept only so onMeasure can change the overscroll mode; it is null while the view is
        // detached.
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }


    @Override
    public void setOrientation(int orientation) {
        // Cached sizes belong to the old axis, so they are zeroed and computeChildSizes reseeds
        // them on the next measure.
        if (childSize != null && getOrientation() != orientation) {
            childSize[0] = 0;
            childSize[1] = 0;
        }
        super.setOrientation(orientation);
    }

    /**
     * Seeds childSize only when it is still {0, 0}. Example: vertical with maxW 300 gives {300,
     * 100}. With layoutFrozen set, ten items then measure as 1000 tall.
     */
    public final void computeChildSizes(int maxW, int maxH, boolean vertical) {
        if (childSize[0] == 0 && childSize[1] == 0) {
            if (vertical) {
                childSize[0] = maxW;
                childSize[1] = defaultSize;
            } else {
                childSize[0] = defaultSize;
                childSize[1] = maxH;
            }
        }
    }

    /**
     * Positions at or beyond state.getItemCount() are not measured; they reuse whatever childSize
     * held last.
     */
    public final void onPlaceholderItem(int position) {
        // Positions past the state's item count are not measured.
    }

    public final void measureChild(
            RecyclerView.Recycler recycler,
            int position,
            int maxW,
            int maxH,
            int[] childSize) {

        View view;
        try {
            // If the position cannot be served, the method returns and childSize keeps its
            // previous values, so the caller counts that item at the last measured size.
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int hPadding = getPaddingLeft() + getPaddingRight();
        final int vPadding = getPaddingTop() + getPaddingBottom();
        final int hMargin = lp.leftMargin + lp.rightMargin;
        final int vMargin = lp.topMargin + lp.bottomMargin;
        // Marks the insets dirty so calculateItemDecorationsForChild recomputes decoration insets
        // instead of using cached ones.
        setInsetsDirty(lp);
        calculateItemDecorationsForChild(view, decorRect);

        final int hDecoration = getRightDecorationWidth(view) + getLeftDecorationWidth(view);
        final int vDecoration = getTopDecorationHeight(view) + getBottomDecorationHeight(view);

        // On a scrollable axis, a child that is not fixed-size gets an UNSPECIFIED spec, so it
        // reports its natural length. On the other axis, match_parent and wrap_content are bounded
        // by maxW or maxH minus padding, margins and decorations.
        int widthSpec = RecyclerView.LayoutManager.getChildMeasureSpec(
                maxW,
                hPadding + hMargin + hDecoration,
                lp.width,
                canScrollHorizontally());

        int heightSpec = RecyclerView.LayoutManager.getChildMeasureSpec(
                maxH,
                vPadding + vMargin + vDecoration,
                lp.height,
                canScrollVertically());

        view.measure(widthSpec, heightSpec);

        // Decorated sizes include the decoration insets but not the margins, so the margins are
        // added here.
        childSize[0] = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
        childSize[1] = getDecoratedMeasuredHeight(view) + lp.bottomMargin + lp.topMargin;
        // Marked dirty again so the real layout pass recomputes insets rather than keeping the
        // ones from this probe measurement.
        setInsetsDirty(lp);
        // Returns the probe view to the recycler so the layout pass can reuse it.
        recycler.recycleView(view);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final boolean hasWidth = widthMode != View.MeasureSpec.UNSPECIFIED;
        final boolean hasHeight = heightMode != View.MeasureSpec.UNSPECIFIED;
        final boolean exactWidth = widthMode == View.MeasureSpec.EXACTLY;
        final boolean exactHeight = heightMode == View.MeasureSpec.EXACTLY;
        final int unspecified = unspecifiedMeasureSpec();

        /*
         * When both dimensions are exact the standard measure is used; otherwise
         * the children are measured one by one to size the view around them.
         */
        if (!(exactWidth && exactHeight)) {
            // Example: vertical, width EXACTLY 300, height AT_MOST 500, no padding, ten items 120
            // tall each. accumHeight runs 120, 240, 360, 480, 600 and breaks at i = 4; height is
            // min(600, 500) = 500 and width is 300.
            boolean isVertical = getOrientation() == VERTICAL;
            computeChildSizes(widthSize, heightSize, isVertical);
            recycler.clear();

            int accumWidth = 0;
            int accumHeight = 0;
            int adapterItemCount = state.getItemCount();
            // Loop bound is the layout manager's item count, while state.getItemCount() decides
            // which positions are actually measured.
            int childCount = getItemCount();

            // We need to do a brute-force measure of each item in the list since
            // the items might be differently sized...
            for (int i = 0; i < childCount; ++i) {
                if (isVertical) {
                    if (!layoutFrozen) {
                        if (i < adapterItemCount) {
                            measureChild(recycler, i, widthSize, unspecified, childSize);
                        } else {
                            onPlaceholderItem(i);
                        }
                    }

                    accumHeight += childSize[1];
                    if (i == 0) {
                        accumWidth = childSize[0];
                    }

                    // Stops once the bounded axis is full; further items cannot change the clamped
                    // result.
                    if (hasHeight && accumHeight >= heightSize) {
                        break;
                    }
                } else {
                    if (!layoutFrozen) {
                        if (i < adapterItemCount) {
                            measureChild(recycler, i, unspecified, heightSize, childSize);
                        } else {
                            onPlaceholderItem(i);
                        }
                    }
                    accumWidth += childSize[0];
                    if (i == 0) {
                        accumHeight = childSize[1];
                    }

                    if (hasWidth && accumWidth >= widthSize) {
                        break;
                    }
                }
            }

            // An AT_MOST or EXACTLY bound caps the result. An UNSPECIFIED axis takes the content
            // size plus padding unchanged.
            int width = exactWidth ?
                    widthSize : accumWidth + (getPaddingLeft() + getPaddingRight());
            if (!exactWidth && hasWidth) {
                width = Math.min(width, widthSize);
            }
            int height = exactHeight ?
                    heightSize : accumHeight + (getPaddingTop() + getPaddingBottom());
            if (!exactHeight && hasHeight) {
                height = Math.min(height, heightSize);
            }

            setMeasuredDimension(width, height);

            // Overscroll is turned off when the content is shorter than the bound, or the axis is
            // unbounded. Example: three 120-tall items with an AT_MOST 500 bound give 360 < 500,
            // so NEVER; the ten-item case reaches 500, so ALWAYS.
            if (recyclerView != null && displayMode == 1) {
                ViewCompat.setOverScrollMode(
                        recyclerView,
                        (isVertical && (!hasHeight || height < heightSize)
                                || (!isVertical && (!hasWidth || width < widthSize)))
                                ? View.OVER_SCROLL_NEVER : View.OVER_SCROLL_ALWAYS);
            }
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    /**
     * Sets the library's private mInsetsDirty flag through a cached Field. If the field is missing
     * or inaccessible, reflection is switched off for good and the call does nothing from then on.
     */
    public static void setInsetsDirty(RecyclerView.LayoutParams lp) {
        if (reflectionEnabled) {
            try {
                if (insetsDirtyField == null) {
                    insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                    insetsDirtyField.setAccessible(true);
                }
                insetsDirtyField.set(lp, true);
            } catch (NoSuchFieldException e) {
                disableReflection();
            } catch (IllegalAccessException e) {
                disableReflection();
            }
        }
    }

    public static void disableReflection() {
        reflectionEnabled = false;
    }



    /**
     * Size 0 with UNSPECIFIED lets measureChild measure items at their natural length along the
     * scroll axis.
     */
    @SuppressWarnings("WrongConstant")
    public static int unspecifiedMeasureSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
