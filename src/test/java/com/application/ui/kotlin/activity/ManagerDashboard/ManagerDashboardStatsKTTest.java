/*
 * Opens the user dashboard for user 1001 with module id 9, follows its team-stats link into
 * ManagerDashboardStatsKT, and checks the modules list and each post's completion from the stub
 * backend. The user id is set both in the app component and in the preferences before the
 * dashboard is built.
 */
package com.application.ui.kotlin.activity.ManagerDashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.kotlin.activity.userdashboard.UserDashboardActivityKT;
import com.application.utils.ApplicationLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StubServerRule;

/** From the user dashboard a manager opens the team stats: the modules the team was sent and each post's completion. */
@RunWith(RobolectricTestRunner.class)
public class ManagerDashboardStatsKTTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Test
    public void teamStatsShowEachPostsCompletionOfTheTeamsModule() throws Exception {
        ApplicationLoader.getInstance().getAppComponent().setUserEmployeeId("1001");
        ApplicationLoader.getInstance().getPreferences().setUserId("1001");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), UserDashboardActivityKT.class)
                .putExtra("title", "My dashboard").putExtra("moduleId", "9");
        UserDashboardActivityKT dashboard = Robolectric.buildActivity(UserDashboardActivityKT.class, intent).setup().get();
        dashboard.teamStatsText.performClick();
        // The click starts the stats screen, and its intent is replayed below to build that screen
        // with the dashboard's extras.
        Intent opened = shadowOf(dashboard).getNextStartedActivity();

        ManagerDashboardStatsKT stats = Robolectric.buildActivity(ManagerDashboardStatsKT.class, opened).setup().get();
        RecyclerView modules = stats.findViewById(R.id.modulesRecyclerView);
        RecyclerView posts = stats.findViewById(R.id.statsRecyclerView);
        // Idles and then sleeps 20 ms for up to 250 rounds, about 5 s, until the posts adapter is
        // set; the count assert below fails otherwise.
        for (int i = 0; i < 250 && posts.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (RecyclerView list : new RecyclerView[]{modules, posts}) {
            // EXACTLY specs of 480×2000 give both lists a real size, so their first holders are
            // bound.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
        }
        assertEquals("Training", ((TextView) modules.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvManagerModuleName)).getText().toString());
        // The team's module has two posts.
        assertEquals(2, posts.getAdapter().getItemCount());
        View first = posts.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(" Product basics", ((TextView) first.findViewById(R.id.module_name)).getText().toString());
        // The texts carry a leading space, and the first post shows 50 completed and 50 pending.
        assertEquals(" 50", ((TextView) first.findViewById(R.id.completedValue)).getText().toString());
        assertEquals(" 50", ((TextView) first.findViewById(R.id.pendingValue)).getText().toString());
    }
}
