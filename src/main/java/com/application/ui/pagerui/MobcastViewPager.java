/*
 * If the parent does not fix the height, each current child page is measured with unbounded
 * height. The tallest result is then handed to the normal ViewPager measure as an exact height.
 */
package com.application.ui.pagerui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The banner pager: a ViewPager that, given wrap_content height, takes the height of its
 * tallest page.
 */
public class MobcastViewPager extends ViewPager {

    public MobcastViewPager(Context context) {
        super(context);
    }

    public MobcastViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only AT_MOST and UNSPECIFIED heights are recomputed. An EXACTLY height from the parent
        // passes through untouched.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Only the pages the pager currently holds as children are measured, so a taller
                // page not yet created does not count.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // With no children, or only zero-height ones, the original spec is kept.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
