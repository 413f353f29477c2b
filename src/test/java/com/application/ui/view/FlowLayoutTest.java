/*
 * Lays out three children in a 100-wide FlowLayout and checks the wrapping rule. Children go left
 * to right including their margins, and one that would pass the width starts a new line below the
 * tallest child of the line before.
 */
package com.application.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlowLayoutTest {

    /**
     * Each side gets a 2 margin, so a 40-wide child takes 44 across and a 10-high one takes 14
     * down.
     */
    private static void add(FlowLayout flow, int width, int height) {
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(width, height);
        params.setMargins(2, 2, 2, 2);
        flow.addView(new View(flow.getContext()), params);
    }

    @Test
    public void childThatDoesNotFitStartsANewLineUnderTheTallestOfTheLine() {
        Application app = ApplicationProvider.getApplicationContext();
        FlowLayout flow = new FlowLayout(app);
        add(flow, 40, 10);
        add(flow, 40, 20);
        add(flow, 40, 10);

        // Exact width with unspecified height, so the measured height is whatever the lines need.
        flow.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());

        // Two children of 44 with margins fit in 100; the third wraps below the 24-high line.
        assertEquals(2, flow.getChildAt(0).getLeft());
        // 2 + 40 + 2 + 2: the first child's left margin, width and right margin, then the second's
        // left margin.
        assertEquals(46, flow.getChildAt(1).getLeft());
        assertEquals(2, flow.getChildAt(2).getLeft());
        // The first line is 20 + 4 = 24 high, and the third child adds its top margin of 2. 88 +
        // 44 = 132 would pass 100, which is why it wraps.
        assertEquals(26, flow.getChildAt(2).getTop());
        // 26 top + 10 height + 2 bottom margin = 38.
        assertEquals(38, flow.getMeasuredHeight());
    }
}
