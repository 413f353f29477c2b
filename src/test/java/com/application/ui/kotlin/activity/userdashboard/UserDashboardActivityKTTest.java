/*
 * Robolectric test that opens the dashboard from the My dashboard home tile and checks the first
 * row of figures that the stub server returns.
 */
package com.application.ui.kotlin.activity.userdashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.ui.activity.HomeModules;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class UserDashboardActivityKTTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Test
    public void showsTheUsersFiguresOfTheNewestMonthFromTheServer() throws Exception {
        Intent intent = HomeModules.openTile("My dashboard");
        UserDashboardActivityKT activity = Robolectric.buildActivity(UserDashboardActivityKT.class, intent).setup().get();
        // Polls up to 100 times, sleeping 50 ms and then idling the main looper, about five
        // seconds in all, and stops once the adapter is set; if it never is, getAdapter() returns
        // null and the next line fails.
        for (int i = 0; i < 100 && activity.recyclerView.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = activity.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        // measure(0, 0) passes UNSPECIFIED specs, so the list sizes itself; the 480 by 1600 layout
        // then creates holders for the rows it shows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // Row 0 is expected to hold title Training and total 4.
        TextView total = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_dashboard_count_total);
        assertEquals("Training", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_dashboard_count_title)).getText().toString());
        assertEquals("4", total.getText().toString());
    }
}
