/*
 * Robolectric test that opens the points screen while a stub server rule answers its requests. It
 * polls the main looper until the list holds at least five rows, lays the list out so the rows get
 * view holders, and then checks the row labels in order and one value.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StubServerRule;

/** The points list shows the server's point rules under their tags, in the tags' priority order. */
@RunWith(RobolectricTestRunner.class)
public class PointsRecyclerActivityTest {

    /**
     * The rule runs the stub backend that the screen loads its tags and point rules from.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();

    /**
     * This returns null for a row that has not been laid out, so callers measure and lay out the
     * list first.
     */
    private static String text(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_points_row_label)).getText().toString();
    }

    @Test
    public void showsEachTagsRulesFromTheServer() throws Exception {
        PointsRecyclerActivity points = Robolectric.buildActivity(PointsRecyclerActivity.class).setup().get();
        RecyclerView list = points.recyclerView;
        // The list fills asynchronously, so each round sleeps 20 ms of real time and then advances
        // the paused main looper by 100 ms. The loop stops once an adapter exists with at least
        // five items, or after 250 rounds, which is about 5 s of real time.
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 5); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // An exact 480 by 2000 spec gives the rows room to be bound, which
        // findViewHolderForAdapterPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        StringBuilder shown = new StringBuilder();
        // Joining the labels with '|' keeps their order, so "Engagement|Read a post|" at the start
        // means a tag row comes first and its rule follows it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) shown.append(text(list, i)).append('|');
        assertTrue(shown.toString(), shown.toString().startsWith("Engagement|Read a post|"));
        assertTrue(shown.toString(), shown.toString().contains("|Learning|Complete a course|"));
        // Position 1 is the first rule under the first tag, and this reads its value column rather
        // than its label.
        assertEquals("5", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_points_row_value)).getText().toString());
    }
}
