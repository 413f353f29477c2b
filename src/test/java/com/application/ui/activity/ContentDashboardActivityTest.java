/*
 * Opens the "My learning" tile's content dashboard against the stub server. With the server's
 * dashboard data, the screen must show the assigned and completed counts and two section rows.
 * With that data removed, the back button must still finish the screen. Both tests poll in 50 ms
 * steps while idling the main looper, because the server's answers arrive after setup() returns.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ContentDashboardActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    /**
     * Returns 0 until the list exists and has an adapter, so the polling loop can call it before
     * the server has answered.
     */
    private static int sectionCount(ContentDashboardActivity dashboard) {
        RecyclerView sections = dashboard.findViewById(R.id.rv_summary_sections);
        return sections == null || sections.getAdapter() == null ? 0 : sections.getAdapter().getItemCount();
    }

    @Test
    public void theContentDashboardModuleShowsTheUsersSummaryOfTheNewestMonth() throws Exception {
        ContentDashboardActivity dashboard = Robolectric.buildActivity(ContentDashboardActivity.class, HomeModules.openTile("My learning")).setup().get();

        // Polls for at most 100 rounds, stopping once two sections show.
        for (int i = 0; i < 100 && sectionCount(dashboard) < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView sections = dashboard.findViewById(R.id.rv_summary_sections);
        assertEquals(2, sections.getAdapter().getItemCount());
        assertEquals("11", ((TextView) dashboard.findViewById(R.id.tv_summary_assigned_count)).getText().toString());
        assertEquals("7", ((TextView) dashboard.findViewById(R.id.tv_summary_completed_count)).getText().toString());
        // The list must be measured and laid out before the first row's holder exists to read its
        // title.
        sections.measure(0, 0);
        sections.layout(0, 0, 480, 1600);
        assertEquals("Training", ((TextView) sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_section_title)).getText().toString());
    }

    @Test
    public void whenTheServerFailsTheDashboardsBackButtonStillLeaves() throws Exception {
        // Removing the contentDashboard entry leaves the server without the dashboard data.
        backend.server.data.remove("contentDashboard");
        ContentDashboardActivity dashboard = Robolectric.buildActivity(ContentDashboardActivity.class, HomeModules.openTile("My learning")).setup().get();
        // Polls until quietFor(500) holds, then idles the looper once more so any final callback
        // runs before the tap.
        for (int i = 0; i < 100 && !backend.server.quietFor(500); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        dashboard.backButton.performClick();
        assertTrue(dashboard.isFinishing());
    }
}
