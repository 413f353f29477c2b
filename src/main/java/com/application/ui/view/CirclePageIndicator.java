/*
 * Reads the page count from the attached pager's adapter, sizes itself to fit that many dots, and
 * draws them left to right with the current page's dot in the fill colour. It registers itself as
 * the pager's page-change listener. onPageSelected moves the filled dot, and all three callbacks
 * are forwarded to the optional listener given by setOnPageChangeListener. setCurrentItem calls
 * into the pager, so setViewPager must come first.
 */
package com.application.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.application.R;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled. It follows
 * the pager as it is swiped, and passes the page changes on to the listener that the screen
 * sets on it.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    /**
     * Unselected dots use pagePaint and the current dot uses fillPaint. strokePaint outlines every
     * dot, but only while its colour is non-zero.
     */
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean centered;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator);
        pagePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, 0x55000000));
        fillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, 0xFF000000));
        // The default stroke colour is fully transparent, which equals 0, so no outline is drawn
        // unless one is set.
        strokePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_strokeColor, 0x00000000));
        radius = a.getDimension(R.styleable.CirclePageIndicator_radius, 3 * density);
        centered = a.getBoolean(R.styleable.CirclePageIndicator_centered, true);
        a.recycle();
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outline is 1dp wide.
        strokePaint.setStrokeWidth(density);
    }

    public void setViewPager(ViewPager pager) {
        // Unregistering from the previous pager stops it from moving this indicator once a new
        // pager is attached.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        // The pager's current page is taken here. requestLayout is needed because the dot count,
        // and so the width, can change with the new adapter.
        currentPage = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager pager, int initialPosition) {
        setViewPager(pager);
        setCurrentItem(initialPosition);
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        // currentPage is also set here and redrawn, instead of waiting for the pager's callback.
        currentPage = item;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private int getCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // With no pager or no adapter the count is 0. onDraw then draws nothing.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // The width holds count dots of diameter 2r plus count - 1 gaps of r, plus padding, plus 1
        // to make up for the int cast. With r = 6 and 4 pages the dots take 48 + 18 + 1 = 67px.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + 1);
        int height = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) return;
        // The step between centres is one diameter plus a one-radius gap.
        float step = 3 * radius;
        float left = getPaddingLeft() + radius;
        if (centered) {
            // The spare width is split evenly on both sides. The row spans count*step - radius.
            // With 100px of content, r = 5 and 4 pages, the row is 55px and shifts right by 22.5.
            left += (getWidth() - getPaddingLeft() - getPaddingRight() - (count * step - radius)) / 2f;
        }
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            canvas.drawCircle(cx, cy, radius, i == currentPage ? fillPaint : pagePaint);
            // A stroke colour of 0 (transparent) skips the outline.
            if (strokePaint.getColor() != 0) {
                canvas.drawCircle(cx, cy, radius, strokePaint);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll events only pass through; the dot moves on selection, not during the drag.
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // currentPage is updated and redraw is requested before the forwarded listener runs.
        currentPage = position;
        invalidate();
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
    }
}
