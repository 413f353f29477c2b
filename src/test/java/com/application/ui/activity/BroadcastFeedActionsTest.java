/*
 * Robolectric tests that drive the announcements feed for module 1 against the stub server held by
 * a JUnit rule, and check results both in the server's JSON data and in the app's content
 * provider. Setup signs the app in as employee 1002, builds BroadcastRecyclerActivity and polls
 * until post 101 reaches the provider, so each test can start from that stored row. The two query
 * helpers read the provider back through the application's ContentResolver. One test posts a
 * comment from the feed's bottom sheet; the other likes and shares the post from its detail screen
 * and reads the server's statistics.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Universal;
import com.application.ui.newuiannouncement.TextDetailActivityTest;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.BroadcastContract;
import unnamed.CommentsContract;
import unnamed.StubServerRule;

/** Comment on, like and share a post of the announcements feed. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastFeedActionsTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    /**
     * Read while the instance is constructed; this works because field initializers run in
     * declaration order, so backend already holds its server.
     */
    private final StubServer server = backend.server;
    private BroadcastRecyclerActivity feed;

    @Before
    public void openFeed() throws Exception {
        // Set before the activity is built, so whatever the screen reads while it is created
        // already sees employee 1002.
        ApplicationLoader.getInstance().getAppComponent().setUserEmployeeId("1002");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BroadcastRecyclerActivity.class)
                .putExtra("moduleId", "1").putExtra("title", "Announcements");
        feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, intent).setup().get();
        // Polls for at most 100 rounds of 50 ms, about 5 seconds. The sleep lets background work
        // run, and idle() runs what it posted to the main looper. The loop stops as soon as post
        // 101 is stored, but it does not fail on timeout; a later lookup simply finds no row.
        for (int i = 0; i < 100 && storedPost("101") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Filters on module "1" and the given id, and returns the first matching row or null when
     * there is none; try-with-resources closes the cursor.
     */
    private static Universal storedPost(String id) {
        try (Cursor c = ApplicationProvider.getApplicationContext().getContentResolver()
                .query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", new String[]{"1", id}, null)) {
            ArrayList<Universal> posts = Universal.retrieveFromDatabase(c);
            return posts.isEmpty() ? null : posts.get(0);
        }
    }

    /**
     * Collects the entryid column of every stored comment on post 101 of module 1; the comment
     * test looks for "504" in it.
     */
    private static List<String> storedComments() {
        List<String> texts = new ArrayList<>();
        try (Cursor c = ApplicationProvider.getApplicationContext().getContentResolver()
                .query(CommentsContract.CONTENT_URI, null, "moduleid=? AND broadcastid=?", new String[]{"1", "101"}, null)) {
            while (c.moveToNext()) texts.add(c.getString(c.getColumnIndexOrThrow("entryid")));
        }
        return texts;
    }

    @Test
    public void commentPostedFromThePostsSheetReachesTheServerAndTheStoredList() throws Exception {
        feed.toggleBottomSheet(storedPost("101")); // what the row's "View more comments" does
        for (int i = 0; i < 100 && feed.bottomSheetOverlay.getVisibility() != View.VISIBLE; i++) { // the sheet opens once its comments are answered
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView count = feed.findViewById(R.id.commentCountText);
        // Read before sending, so the final assert can expect exactly one more, e.g. 2 before
        // gives "3" after.
        int before = Integer.parseInt(count.getText().toString());
        ((EditText) feed.findViewById(R.id.commentEditText)).setText("Count me in");
        feed.findViewById(R.id.sendButton).performClick();

        // Same 5-second poll, ended by the new comment's entryid appearing in the provider.
        for (int i = 0; i < 100 && !storedComments().contains("504"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(storedComments().contains("504"));
        // Index 3 expects the posted comment to be appended after the three entries the stub data
        // already holds.
        JsonObject posted = server.data.getAsJsonArray("comments").get(3).getAsJsonObject();
        assertEquals("101", posted.get("BroadcastID").getAsString());
        assertEquals("Count me in", posted.get("Comment").getAsString());
        assertEquals(String.valueOf(before + 1), count.getText().toString());
    }

    @Test
    public void likeAndShareOfAnOpenedPostAreCountedAtTheServer() throws Exception {
        // The stored post 101 travels in the intent as universal_object, alongside its module,
        // category and id.
        Intent intent = new Intent(feed, TextDetailActivityTest.class)
                .putExtra("category", AppUtils.getCategoryFromModule("1")).putExtra("moduleId", "1").putExtra("id", "101")
                .putExtra("universal_object", storedPost("101")).putExtra("comingfrom", 1);
        TextDetailActivityTest post = Robolectric.buildActivity(TextDetailActivityTest.class, intent).setup().get();
        post.findViewById(R.id.toolbar_like).performClick();
        post.findViewById(R.id.toolbar_share).performClick(); // showDialog(0)
        // Robolectric's showDialog asks onCreateDialog(int); the platform calls the (int, Bundle) form that the screen overrides.
        post.onCreateDialog(0, null);

        // Rebuilds the list on each pass so an action is never counted twice; rows stays null
        // until the server has recorded its first statistic.
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < 100 && actions.size() < 2; i++) {
            Thread.sleep(50);
            actions.clear();
            JsonElement rows = server.data.get("statistics");
            for (int r = 0; rows != null && r < rows.getAsJsonArray().size(); r++) {
                JsonObject row = rows.getAsJsonArray().get(r).getAsJsonObject();
                if ("101".equals(row.get("BroadcastID").getAsString())) {
                    actions.add(row.get("ActionID").getAsString());
                }
            }
        }
        // The expected action ids come from the Actions singleton, not from literals.
        assertTrue(actions.contains(Actions.getInstance().getLike()));
        assertTrue(actions.contains(Actions.getInstance().getShare()));
    }
}
