/*
 * Opens the chart list from its home tile, waits for its three rows and taps rows to get the
 * intents the list starts. It then builds the chart activities from those intents and checks the
 * data drawn. Row 2 opens the single-set bar chart and row 0 the multi-set one, and the expected
 * figures come from the stub server's data. A user id is stored in the preferences before each
 * test.
 */
package com.application.ui.charts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest;
import com.application.ui.activity.ChartListActivity;
import com.application.ui.activity.HomeModules;
import com.application.utils.ApplicationLoader;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.StubServerRule;

/** The chart list's simple and multi-set bar charts open from their rows and draw the server's figures. */
@RunWith(RobolectricTestRunner.class)
public class BarChartActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        ApplicationLoader.getInstance().getPreferences().setUserId("1001");
    }

    /**
     * Needs the list already laid out, or the view holder is null; it returns the intent
     * Robolectric recorded, not a running activity.
     */
    private static Intent tap(ChartListActivity list, int row) {
        list.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void theBarChartRowsDrawOneBarAQuarterAndOneSetASeries() throws Exception {
        ChartListActivity list = Robolectric.buildActivity(ChartListActivity.class, HomeModules.openTile("Charts")).setup().get();
        // Uses the polling helper of another test class, because the rows only appear once the
        // server answers.
        NewTodoScreensTest.waitFor(() -> list.recyclerView.getAdapter().getItemCount() == 3);
        // measure(0, 0) passes unspecified specs for both sides, and layout then gives the list a
        // fixed 480 by 800 frame so that all three rows are bound.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 480, 800);

        Intent simple = tap(list, 2);
        assertEquals(BarChartActivity.class.getName(), simple.getComponent().getClassName());
        BarChartActivity bars = Robolectric.buildActivity(BarChartActivity.class, simple).setup().get();
        assertEquals("Units sold by quarter", bars.getTitle().toString());
        BarDataSet units = (BarDataSet) ((BarData) bars.chart.getData()).getDataSetByIndex(0);
        assertEquals(3, units.getEntryCount());
        // The third of the three entries carries 140.
        assertEquals(140f, units.getEntryForIndex(2).getY(), 0f);
        assertEquals(0xFF1565C0, units.getColor(0));

        Intent multi = tap(list, 0);
        assertEquals(BarChartActivityMultiDataset.class.getName(), multi.getComponent().getClassName());
        BarChartActivityMultiDataset sets = Robolectric.buildActivity(BarChartActivityMultiDataset.class, multi).setup().get();
        BarData data = (BarData) sets.chart.getData();
        assertEquals(2, data.getDataSets().size());
        BarDataSet achieved = (BarDataSet) data.getDataSetByIndex(1);
        assertEquals("Achieved", achieved.getLabel());
        assertEquals(95f, achieved.getEntryForIndex(1).getY(), 0f);
        // Entry x values are not whole indices here: the second entry of this set sits at 1.2,
        // checked to within 1e-4.
        assertEquals(1.2f, achieved.getEntryForIndex(1).getX(), 1e-4f);
        assertEquals(0xFF1565C0, achieved.getColor());
    }
}
