/*
 * Follows the leaderboard's info button to the points-system screen the way a user would. The info
 * icon on the leaderboard's current page is clicked, and the intent it starts is captured. The
 * points-system activity is then built from that intent, so it gets exactly the extras the
 * leaderboard sends. The rules load asynchronously, so the test pumps the main looper until the
 * list has an adapter. It then lays out the module list, and one module's nested rule list, by
 * hand before reading rows from their view holders.
 */
package com.application.ui.kotlin.activity.leaderboard.ui.points_system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.ui.activity.HomeModules;
import com.application.ui.kotlin.activity.leaderboard.ui.dashboard.ContentLeaderboardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StubServerRule;

/**
 * The leaderboard's info button opens the points system: the server's point rules, module by module,
 * each named by its action as the sign-in's module list names the action ids.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsSystemActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Test
    public void theInfoButtonShowsEachModulesPointRules() throws Exception {
        ContentLeaderboardActivity leaderboard = Robolectric.buildActivity(ContentLeaderboardActivity.class,
                HomeModules.openTile("Leaderboard")).setup().get();
        // The page that holds the info icon is the navigation host's primary child fragment, not
        // the host fragment itself.
        Fragment host = leaderboard.getSupportFragmentManager().findFragmentById(R.id.leaderboard_nav_host_fragment_activity_leaderboard);
        host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.icInfo).performClick();
        // Robolectric records the intent passed to startActivity instead of launching it; this
        // call takes that intent off the queue.
        Intent opened = shadowOf(leaderboard).getNextStartedActivity();

        PointsSystemActivity points = Robolectric.buildActivity(PointsSystemActivity.class, opened).setup().get();
        RecyclerView list = points.recyclerView;
        // Up to 250 rounds of draining the main looper and sleeping 20 ms, about 5 s in all, until
        // the loaded rules install an adapter.
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out gives the list real bounds, so it creates holders for its
        // visible rows; findViewHolderForAdapterPosition only returns such holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View training = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Training", ((TextView) training.findViewById(R.id.txt_points_module_name)).getText().toString());
        // Each module row carries its own inner RecyclerView of rules, which needs its own layout
        // pass before its row can be read.
        RecyclerView rules = training.findViewById(R.id.rv_points_module_activities);
        assertEquals(1, rules.getAdapter().getItemCount());
        rules.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rules.layout(0, 0, 480, 800);
        assertEquals("Complete", ((TextView) rules.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_points_value)).getText().toString());
    }
}
