/*
 * Opens the sales performance tile for user 1001 against a stub server, waits until the quarter
 * label is set and the product list has an adapter, and checks both. It then taps the pointer grid
 * button and creates the started grid screen to check its main layout.
 */
package com.application.ui.kotlin.activity.jbsalesperformance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.ui.activity.HomeModules;
import com.application.utils.ApplicationLoader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StubServerRule;

/** The sales performance module shows the user's latest quarter, and its pointer grid opens from it. */
@RunWith(RobolectricTestRunner.class)
public class SalesPerformanceNewTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        // The user id is stored in the app's preferences before each test, ahead of opening the
        // screen.
        ApplicationLoader.getInstance().getPreferences().setUserId("1001");
    }

    @Test
    public void showsTheLatestQuarterAndOpensThePointerGrid() throws Exception {
        Intent open = HomeModules.openTile("Sales Performance");
        SalesPerformanceNew activity = Robolectric.buildActivity(SalesPerformanceNew.class, open).setup().get();
        TextView quarter = activity.findViewById(R.id.text_view_sales);
        RecyclerView products = activity.findViewById(R.id.recycler_view_sales_performance);
        // The quarter is shown before the list gets its adapter.
        for (int i = 0; i < 750 && (!quarter.getText().toString().startsWith("Quarter") || products.getAdapter() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The quarter label and the product list's two rows come from the stub server's sales
        // data.
        assertEquals("Quarter: Q2 2024", quarter.getText().toString());
        assertEquals(2, products.getAdapter().getItemCount());
        activity.findViewById(R.id.sales_pointer_grid).performClick();
        Intent grid = shadowOf(activity).getNextStartedActivity();
        // Created only: its header cells ask for a new layout after every layout pass.
        SalesPointerGridNew pointers = Robolectric.buildActivity(SalesPointerGridNew.class, grid).create().get();
        // The grid's main layout holds one child once the activity has only been created.
        assertEquals(1, ((LinearLayout) pointers.findViewById(R.id.mainLayout)).getChildCount());
    }
}
