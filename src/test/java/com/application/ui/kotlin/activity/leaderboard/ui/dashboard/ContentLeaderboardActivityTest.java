package com.application.ui.kotlin.activity.leaderboard.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.application.R;
import com.application.ui.activity.HomeModules;
import com.application.utils.ApplicationLoader;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.StubServerRule;

/** The content leaderboard shows one tab for each of the server's leaderboards, ranked by points. */
@RunWith(RobolectricTestRunner.class)
public class ContentLeaderboardActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        ApplicationLoader.getInstance().getPreferences().setUserId("1001");
    }

    /** The tabs of the screen that the intent opens, once it shows that many boards; the first board's page laid out. */
    private static TabLayout boards(Intent open, int count) throws InterruptedException {
        ContentLeaderboardActivity activity = Robolectric.buildActivity(ContentLeaderboardActivity.class, open).setup().get();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.leaderboard_nav_host_fragment_activity_leaderboard);
        View board = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        ViewPager2 pager = board.findViewById(R.id.viewPager);
        for (int i = 0; i < 250 && (pager.getAdapter() == null || pager.getAdapter().getItemCount() < count); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        return board.findViewById(R.id.tabLayout2);
    }

    private static String title(TabLayout tabs, int tab) {
        return ((TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.default_tab_text)).getText().toString();
    }

    /** The text of that view of the user's own card on the first board. */
    private static String selfCardText(TabLayout tabs, int view) {
        return selfCardView(tabs, 0, view).getText().toString();
    }

    /** That view of the user's own card on the board of that page. */
    private static TextView selfCardView(TabLayout tabs, int page, int view) {
        ContentLeaderboardActivity activity = (ContentLeaderboardActivity) tabs.getContext();
        return activity.getSupportFragmentManager().findFragmentByTag("f" + page).requireView().findViewById(view);
    }

    @Test
    public void showsATabForEachLeaderboardWithTheUsersOwnPoints() throws Exception {
        TabLayout tabs = boards(HomeModules.openTile("Leaderboard"), 2);

        assertEquals(2, tabs.getTabCount());
        assertEquals("Quizzes", title(tabs, 1));
        assertEquals("Points - 90", selfCardText(tabs, R.id.txtUserPoint));
        assertEquals("50 points to go", selfCardText(tabs, R.id.txtNextMilestonePointCount));
        // On the second board the user ranks first: the card has no points to go.
        ViewPager2 pager = ((View) tabs.getParent()).findViewById(R.id.viewPager);
        pager.setCurrentItem(1, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, selfCardView(tabs, 1, R.id.txtNextMilestonePointCount).getVisibility());
    }

    @Test
    public void aSecondLeaderboardTileShowsItsOwnBoards() throws Exception {
        TabLayout tabs = boards(HomeModules.openTile("Sales leaderboard"), 3);

        assertEquals(3, tabs.getTabCount());
        assertEquals("Monthly sales", title(tabs, 0));
        assertEquals("Referrals", title(tabs, 2));
        assertEquals("Points - 320", selfCardText(tabs, R.id.txtUserPoint));
    }
}
