package com.application.ui.activity;

import static com.application.ui.activity.AwardScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.Universal;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.BroadcastAdapter;
import unnamed.ModuleContract;
import unnamed.StubServerRule;

/** A module's feed as its home tile opens it (BroadcastRecyclerActivity), filled by the sync from the stub server. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastFeedTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        ApplicationLoader.getInstance().getPreferences().setUserId("1001");
        ApplicationLoader.getInstance().getPreferences().setUserEmployeeId("1001");
    }

    /** A copy of post 101 under another module, id, time and type, added to the server's data. */
    private JsonObject addPost(String module, String id, long time, String type) {
        JsonObject post = server.data.getAsJsonArray("broadcasts").get(0).getAsJsonObject().deepCopy();
        post.addProperty("ModuleID", module);
        post.addProperty("BroadcastID", id);
        post.addProperty("UnixTimestamp", String.valueOf(time));
        post.addProperty("Type", type);
        synchronized (stubserver.AnnounceRoutes.class) {
            server.data.getAsJsonArray("broadcasts").add(post);
        }
        return post;
    }

    /** What a tap on the module's home tile starts (AppUtils.openModule), opened. */
    private static BroadcastRecyclerActivity openTile(String id, String name) {
        ContentValues module = new ContentValues();
        module.put("_module_id", id);
        module.put("_module_client_name", name);
        module.put("_module_identifier_name", name);
        module.put("_module_group_id", "0");
        ApplicationLoader.getAppContext().getContentResolver().insert(ModuleContract.CONTENT_URI, module);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.openModule(home, AppUtils.getModuleConfig(id));
        return Robolectric.buildActivity(BroadcastRecyclerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static List<String> shown(BroadcastRecyclerActivity feed) {
        List<String> ids = new ArrayList<>();
        for (Object post : feed.broadcastAdapter.visibleItems) ids.add(((Universal) post).getBroadcastID());
        return ids;
    }

    /** The list laid out tall enough for all its rows, the footer's included. */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list;
    }

    @Test
    public void theTilesFeedPagesPastItsFirstTenPostsAndAPullBringsTheNewOne() throws Exception {
        for (int i = 0; i < 14; i++) { // 18 posts for 1001; these carry points, as a course post does
            addPost("1", String.valueOf(110 + i), 1764000000L + i, "Text").addProperty("Points", 10);
        }
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.openTile("Announcement")).setup().get();
        waitFor(() -> shown(feed).size() >= 10);
        assertEquals(10, shown(feed).size()); // the server's first page

        laidOut(feed.recyclerView); // scrolled to the end, the footer asks for the next page
        waitFor(() -> shown(feed).size() == 18);
        assertEquals(18, shown(feed).size());

        addPost("1", "130", 1766000000L, "Text");
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what a pull gesture calls
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feed.swipeRefreshLayout)).onRefresh();
        waitFor(() -> shown(feed).contains("130"));
        assertEquals("130", shown(feed).get(0));
    }

    private JsonObject action(String id, String actionId) {
        List<JsonElement> rows;
        synchronized (stubserver.AnnounceRoutes.class) { // the server thread records actions under this lock
            rows = new ArrayList<>(server.data.getAsJsonArray("statistics").asList());
        }
        for (JsonElement row : rows) {
            JsonObject action = row.getAsJsonObject();
            if (action.get("BroadcastID").getAsString().equals(id) && action.get("ActionID").getAsString().equals(actionId)) return action;
        }
        return null;
    }

    @Test
    public void anAwardRowCongratulatesAndSendsAMessagePickedFromTheServersTemplates() throws Exception {
        addPost("7", "770", 1765500000L, "Award").addProperty("AwardReceiverName", "Ravi Menon");
        BroadcastRecyclerActivity feed = openTile("7", "Awards");
        waitFor(() -> shown(feed).contains("770"));
        BroadcastAdapter.AwardHolder row = (BroadcastAdapter.AwardHolder) laidOut(feed.recyclerView).findViewHolderForAdapterPosition(0);

        row.congratulateButton.performClick();
        waitFor(() -> action("770", "Congratulate") != null);
        assertEquals("1001", action("770", "Congratulate").get("EmployeeID").getAsString());

        row.messageButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView messages = laidOut(dialog.findViewById(R.id.award_message_list));
        assertEquals(2, messages.getAdapter().getItemCount()); // the templates that came with the module's posts
        messages.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.award_send_button).performClick();
        waitFor(() -> action("770", "Message") != null);
        assertEquals("Great job", action("770", "Message").get("ActionValue").getAsString());
    }
}
