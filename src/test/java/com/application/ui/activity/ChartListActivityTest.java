/*
 * Opens the Charts tile against the stub server and waits for its list of three charts. It then
 * taps the second row and checks the pie chart screen that the tap starts: its title, the number
 * of slices, and the second slice's label, value and colour.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.application.ui.charts.PieChartActivity;
import com.application.utils.ApplicationLoader;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.StubServerRule;

/** The chart module's list comes from the server; a tapped chart opens its own chart screen. */
@RunWith(RobolectricTestRunner.class)
public class ChartListActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        // Stores user 1001 in the app preferences before each test. The preferences belong to the
        // shared application, not to any single activity.
        ApplicationLoader.getInstance().getPreferences().setUserId("1001");
    }

    @Test
    public void listsTheModulesChartsAndDrawsTheTappedPieFromItsFigures() throws Exception {
        Intent open = HomeModules.openTile("Charts");
        ChartListActivity list = Robolectric.buildActivity(ChartListActivity.class, open).setup().get();
        // The list comes from the server after setup() returns, so this polls until the adapter
        // holds three charts.
        AwardScreensTest.waitFor(() -> list.recyclerView.getAdapter().getItemCount() == 3);

        assertEquals(3, list.recyclerView.getAdapter().getItemCount());
        assertEquals("Revenue share", AwardScreensTest.text(list.recyclerView, 1, com.application.R.id.chart_list_item_title));
        // Measure and layout are needed before findViewHolderForAdapterPosition can return the row
        // that is tapped.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 480, 800);
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The intent started by the tap on position 1 is fed to a new PieChartActivity. Its title
        // and slices below belong to that chart.
        Intent chart = shadowOf(list).getNextStartedActivity();
        assertEquals(PieChartActivity.class.getName(), chart.getComponent().getClassName());
        PieChartActivity pie = Robolectric.buildActivity(PieChartActivity.class, chart).setup().get();
        assertEquals("Revenue by region", pie.getTitle().toString());
        PieDataSet slices = ((PieData) pie.chart.getData()).getDataSetByIndex(0);
        assertEquals(2, slices.getEntryCount());
        assertEquals("South", slices.getEntryForIndex(1).getLabel());
        assertEquals(10f, slices.getEntryForIndex(1).getValue(), 0f);
        // 0xFFEF6C00 is an opaque ARGB colour, and getColor(1) is the colour of the second slice.
        assertEquals(0xFFEF6C00, slices.getColor(1));
    }
}
