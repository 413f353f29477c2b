/*
 * Robolectric test of the variant feed, BroadcastRecyclerActivityTest, as a type-41 notification
 * intent opens it. It signs in as user 1002 with a session the stub server holds, builds the
 * intent with NotificationIntentBuilder and checks that it targets that activity. It then checks
 * the first page's order, the second page that a tall layout requests, and a post added at the
 * server arriving on a pull. It ends by checking the file name on a rebound PDF row.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.application.beans.Universal;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.AppPreferences;
import unnamed.NotificationIntentBuilder;
import unnamed.StubServerRule;

/** The feed's variant that a contest or live-stream notification opens (NotificationIntentBuilder types 41 and 45). */
@RunWith(RobolectricTestRunner.class)
public class BroadcastFeedVariantTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /**
     * Up to 100 rounds of a 50 ms sleep and a main-looper idle, about 5 seconds; it returns
     * quietly on timeout, leaving failure to the assert that follows.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> shown(BroadcastRecyclerActivityTest feed) {
        List<String> ids = new ArrayList<>();
        for (Object post : feed.adapter.visibleItems) ids.add(((Universal) post).getBroadcastID());
        return ids;
    }

    /** A copy of post 101 under another id and time, added to the server's data. */
    private JsonObject addPost(String id, long time) {
        // Deep copy of post 101 under a new id and timestamp; every other field is kept.
        JsonObject post = server.data.getAsJsonArray("broadcasts").get(0).getAsJsonObject().deepCopy();
        post.addProperty("BroadcastID", id);
        post.addProperty("UnixTimestamp", String.valueOf(time));
        server.data.getAsJsonArray("broadcasts").add(post);
        return post;
    }

    @Test
    public void aContestNotificationOpensTheModulesPostsPageByPageAndAPullBringsNewOnes() throws Exception {
        // Ids 110 to 118. Newest first, the first page is the module's 3 posts followed by 118
        // down to 112, which makes 10.
        for (int i = 0; i < 9; i++) addPost(String.valueOf(110 + i), 1764000000L + i); // older than the module's 3 posts
        AppPreferences prefs = ApplicationLoader.getInstance().getPreferences();
        prefs.setUserId("1002");
        prefs.setAccessToken("token-1002");
        // Registers the token as 1002's session on the server, matching the access token stored in
        // the preferences above.
        stubserver.LoginRoutes.SESSIONS.put("token-1002", "1002"); // a session that the server holds
        ApplicationLoader.getInstance().getAppComponent().setUserEmployeeId("1002");
        Intent intent = new NotificationIntentBuilder(ApplicationProvider.getApplicationContext(), 901, 1, "CustomLeaderboard", 41).createIntent();
        assertEquals(BroadcastRecyclerActivityTest.class.getName(), intent.getComponent().getClassName());
        BroadcastRecyclerActivityTest feed = Robolectric.buildActivity(BroadcastRecyclerActivityTest.class, intent).setup().get();
        await(() -> shown(feed).size() >= 10);
        assertEquals(Arrays.asList("104", "102", "101", "118", "117", "116", "115", "114", "113", "112"), shown(feed)); // the server's first page

        // Zero is an UNSPECIFIED measure spec in both directions; the layout that follows gives
        // the list its 20000 px height.
        feed.recyclerView.measure(0, 0);
        feed.recyclerView.layout(0, 0, 480, 20000); // the list scrolled to its end binds the footer, which asks for the next page
        // The second page holds the 2 remaining posts, 111 and 110, so the list reaches 12.
        await(() -> shown(feed).size() == 12);
        assertEquals(Arrays.asList("111", "110"), shown(feed).subList(10, 12));

        // Its timestamp is newer than every other post, so a refresh must put it on top.
        addPost("120", 1766000000L);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what a pull gesture calls
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feed.swipeRefreshLayout)).onRefresh();
        await(() -> shown(feed).contains("120"));
        assertEquals("120", shown(feed).get(0));
        // The rows bound again after the pull show each post's own file.
        feed.recyclerView.layout(0, 0, 480, 20000);
        // The holder's class is never named; its public nameText field is read by reflection, and
        // post 104's row must show holidays.pdf.
        Object pdf = feed.recyclerView.findViewHolderForAdapterPosition(shown(feed).indexOf("104"));
        assertEquals("holidays.pdf", ((TextView) pdf.getClass().getField("nameText").get(pdf)).getText().toString());
    }
}
