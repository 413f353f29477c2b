/*
 * Checks the manager dashboard opened from its home tile against a stub server. The tests cover
 * the manager's own progress page, the team page with its member list, drilling into one member,
 * and keeping both pages after a rotation. page waits for the view pager's adapter, lays the pager
 * out so that its fragments get views, and returns the view of the first fragment of the requested
 * class. The drill-down intent is read from the activity's shadow and used to build a second
 * dashboard for that member.
 */
package com.application.ui.activity.managerdashboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.ui.activity.HomeModules;
import com.application.ui.fragment.managerdashboard.ManagerDashboardMyProgressFragment;
import com.application.ui.fragment.managerdashboard.ManagerDashboardTeamProgressFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.StubServerRule;

/** A manager's dashboard shows the manager's own progress and the team's; a team member opens that member's dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ManagerDashboardActivity_V2Test {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    /**
     * Waits up to 250 rounds of 20 ms for the adapter. It then measures and lays out the pager at
     * 480 by 2000 and idles the looper so pending fragment work runs. It throws AssertionError
     * when no fragment of the type is found.
     */
    private static <T extends Fragment> View page(ManagerDashboardActivity_V2 activity, Class<T> type) throws Exception {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int i = 0; i < 250 && pager.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // requireView throws if the fragment has no view yet, so the layout and idle above
            // must come first.
            if (type.isInstance(fragment)) return fragment.requireView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void showsOwnAndTeamProgressAndDrillsIntoATeamMember() throws Exception {
        Intent open = HomeModules.openTile("Team dashboard");
        ManagerDashboardActivity_V2 dashboard = Robolectric.buildActivity(ManagerDashboardActivity_V2.class, open).setup().get();
        View mine = page(dashboard, ManagerDashboardMyProgressFragment.class);
        TabLayout tabs = dashboard.findViewById(R.id.tabs);
        // There are two tabs, and the second one is the team page.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Team Progress", tabs.getTabAt(1).getText().toString());
        assertEquals("1", ((TextView) mine.findViewById(R.id.assigned_modules_value_text)).getText().toString());
        assertEquals("100%", ((TextView) mine.findViewById(R.id.completed_percentage_text)).getText().toString());

        tabs.getTabAt(1).select();
        View team = page(dashboard, ManagerDashboardTeamProgressFragment.class);
        assertEquals("50%", ((TextView) team.findViewById(R.id.completed_percentage_text)).getText().toString());
        RecyclerView members = team.findViewById(R.id.module_list_view);
        // The member list is measured and laid out by hand so that row 0 has a view holder.
        members.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 480, 1000);
        View ravi = members.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ravi Menon", ((TextView) ravi.findViewById(R.id.progress_list_title)).getText().toString());
        ravi.performClick();
        Intent drill = shadowOf(dashboard).getNextStartedActivity();
        // The tap starts another dashboard with the member's ID, 1002, as a one-element string
        // array extra.
        assertArrayEquals(new String[]{"1002"}, drill.getStringArrayExtra("TargetEmployeeId"));

        // A dashboard built from that intent shows the member's own numbers: 2 assigned modules
        // and 1 completed.
        ManagerDashboardActivity_V2 member = Robolectric.buildActivity(ManagerDashboardActivity_V2.class, drill).setup().get();
        View theirs = page(member, ManagerDashboardMyProgressFragment.class);
        assertEquals("2", ((TextView) theirs.findViewById(R.id.assigned_modules_value_text)).getText().toString());
        assertEquals("1", ((TextView) theirs.findViewById(R.id.completed_modules_value_text)).getText().toString());
    }

    /** Turned on its side, the dashboard is made again, and its pages still show the manager's and the team's progress. */
    @Test
    public void keepsBothProgressPagesWhenThePhoneIsTurned() throws Exception {
        ActivityController<ManagerDashboardActivity_V2> controller = Robolectric.buildActivity(ManagerDashboardActivity_V2.class, HomeModules.openTile("Team dashboard")).setup();
        page(controller.get(), ManagerDashboardMyProgressFragment.class);
        // Waits up to 250 rounds of 20 ms for the stub server to go quiet before rotating. This
        // loop does not idle the looper.
        for (int i = 0; i < 250 && !backend.server.quietFor(500); i++) Thread.sleep(20);
        // The +land qualifier switches resources to landscape, and recreate then destroys and
        // rebuilds the activity, as on a real turn.
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();
        // controller.get now returns the recreated activity, whose pages must again show 1
        // assigned module and 50% for the team.
        View mine = page(controller.get(), ManagerDashboardMyProgressFragment.class);
        assertEquals("1", ((TextView) mine.findViewById(R.id.assigned_modules_value_text)).getText().toString());
        View team = page(controller.get(), ManagerDashboardTeamProgressFragment.class);
        assertEquals("50%", ((TextView) team.findViewById(R.id.completed_percentage_text)).getText().toString());
        // Waits once more for the server to go quiet before the test returns.
        for (int i = 0; i < 250 && !backend.server.quietFor(500); i++) Thread.sleep(20);
    }
}
