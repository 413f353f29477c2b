/*
 * Drives the Contests feed in Robolectric against a stub server, taps its leaderboard post, and
 * checks the leaderboard screens that the resulting intent opens. The helper openedByTheContestRow
 * polls the feed until its first row is a leaderboard holder, clicks that row and returns the
 * intent it started. ranking builds the leaderboard test activity from that intent and checks its
 * ranked rows and the reader's own row. The other two tests point the same intent at
 * CustomLeaderboardActivity, and one of them first adds unnamed entries to the stub server's data
 * so that the list has to reuse rows while scrolling.
 */
package com.application.ui.activity.customleaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.BroadcastRecyclerActivity;
import com.application.ui.activity.CustomLeaderboardActivity;
import com.application.ui.activity.HomeModules;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BroadcastAdapter;
import unnamed.StubServerRule;

/** A leaderboard post of the feed opens the leaderboard that the server ranked for the reader. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardPostTest {

    /**
     * Each test gets its own stub server from this rule, and the tests read and change its data
     * through backend.server.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();

    @Test
    public void theFeedsLeaderboardRowOpensTheRankingWithTheReadersOwnRow() throws Exception {
        // The reader's own row shows "Points 320", while ranking has already checked that the top
        // row shows "Points - 410", so the two texts come from different views.
        assertEquals("Points 320", ranking(openedByTheContestRow()).pointsText.getText().toString());
    }

    /** The leaderboard screen that takes the same post lists the server's ranked rows. */
    @Test
    public void theLeaderboardScreenListsThePostsRankedRows() throws Exception {
        Intent opened = openedByTheContestRow().setClass(ApplicationProvider.getApplicationContext(), CustomLeaderboardActivity.class);
        CustomLeaderboardActivity board = Robolectric.buildActivity(CustomLeaderboardActivity.class, opened).setup().get();
        // A measure spec of 0 is UNSPECIFIED with size 0. The explicit layout that follows is what
        // makes the list create view holders; without it, findViewHolderForAdapterPosition returns
        // null.
        board.leadersList.measure(0, 0);
        board.leadersList.layout(0, 0, 1080, 2000);
        assertEquals(2, board.leadersAdapter.getItemCount());
        View first = board.leadersList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ravi Menon", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_rank).getVisibility()); // the first rank shows its icon
    }

    /** Rows scrolled into view for people the server has no name for show no name of a row scrolled away. */
    @Test
    public void aRowReusedForAnUnnamedEntryShowsNoEarlierName() throws Exception {
        // The stub server answers under a lock on its data, so the extra entries are added while
        // holding that same lock.
        synchronized (backend.server.data) {
            JsonObject points = backend.server.data.getAsJsonArray("customLeaderboards").get(0).getAsJsonObject().getAsJsonObject("Points");
            // Adds the ids 9000 to 9007 with points 100 down to 93, giving 10 rows in all: the 2
            // named rows at positions 0 and 1, and these 8 rows, which have no name.
            for (int i = 0; i < 8; i++) points.addProperty("900" + i, 100 - i);
        }
        Intent opened = openedByTheContestRow().setClass(ApplicationProvider.getApplicationContext(), CustomLeaderboardActivity.class);
        RecyclerView list = Robolectric.buildActivity(CustomLeaderboardActivity.class, opened).setup().get().leadersList;
        // An exact height of 150 px shows only a few rows at a time, so scrolling forces rows to
        // be reused for later positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 150);
        // 20 steps of 50 px scroll 1000 px, which is enough to reach the last row. After each
        // step, every visible row at position 2 or more must have an empty title, not a name left
        // over from the row it was reused from.
        for (int step = 0; step < 20; step++) {
            list.scrollBy(0, 50);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (list.getChildAdapterPosition(row) >= 2) assertEquals("", ((TextView) row.findViewById(R.id.title)).getText().toString());
            }
        }
        // The last child has adapter position 9, so the scroll reached the tenth row and every
        // unnamed row was checked along the way.
        assertEquals(9, list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1)));
    }

    /** Taps the leaderboard post of the Contests feed and gives the screen that it opens. */
    private static Intent openedByTheContestRow() throws Exception {
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class,
                HomeModules.openTile("Contests")).setup().get();
        RecyclerView list = feed.recyclerView;
        BroadcastAdapter.LeaderboardHolder row = null;
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds in all. Each round idles the
        // main looper so posted callbacks run, then measures and lays out the list at 1080 by 4000
        // so that newly arrived feed data becomes view holders.
        for (int i = 0; i < 100 && row == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            if (list.findViewHolderForAdapterPosition(0) instanceof BroadcastAdapter.LeaderboardHolder) {
                row = (BroadcastAdapter.LeaderboardHolder) list.findViewHolderForAdapterPosition(0);
            }
        }
        assertNotNull("the feed shows the leaderboard post", row);
        assertEquals("Sales stars of December", row.titleText.getText().toString());
        // Clicking the row's container starts the next activity. The shadow records the intent,
        // which is returned without being launched.
        row.container.performClick();
        return shadowOf(feed).getNextStartedActivity();
    }

    /** Opens the ranking that a contest's row started: its rows ranked by points, and the reader's own row. */
    public static CustomLeaderboardActivityTest ranking(Intent opened) {
        // The feed row must target the leaderboard test activity; the other two tests redirect
        // this intent with setClass instead.
        assertEquals(CustomLeaderboardActivityTest.class.getName(), opened.getComponent().getClassName());
        CustomLeaderboardActivityTest board = Robolectric.buildActivity(CustomLeaderboardActivityTest.class, opened).setup().get();
        // Uses the same UNSPECIFIED measure and explicit layout as above, so that row 0 has a view
        // holder to read.
        board.recyclerView.measure(0, 0);
        board.recyclerView.layout(0, 0, 1080, 2000);
        assertEquals(2, board.adapter.getItemCount());
        View first = board.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ravi Menon", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("Points - 410", ((TextView) first.findViewById(R.id.points)).getText().toString());
        assertEquals(View.VISIBLE, board.selfContainer.getVisibility());
        return board;
    }
}
