/*
 * Robolectric tests that open BroadcastRecyclerActivity the way a home tile does and watch it fill
 * from the stub server's sync. Helpers add posts and comments to the server's JSON under the
 * stubserver.AnnounceRoutes class lock, read the adapter's visibleItems as broadcast ids, and lay
 * the list out tall enough to bind every row and the footer. Each test first waits, through
 * AwardScreensTest.waitFor or a quietFor check on the server, for the list to settle, and then
 * asserts on rows, the footer, started activities or recorded server data. The behaviour covered
 * is paging, pull-to-refresh, posts of an unknown type, the caught-up footer, event and award
 * rows, comment previews of a stored feed, and touches on a phone-sized screen.
 */
package com.application.ui.activity;

import static com.application.ui.activity.AwardScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.Universal;
import com.application.ui.newuiannouncement.TextDetailActivityTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.BroadcastAdapter;
import unnamed.StubServerRule;

/** A module's feed as its home tile opens it (BroadcastRecyclerActivity), filled by the sync from the stub server. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastFeedTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /** A copy of post 101 under another module, id, time and type, added to the server's data. */
    private JsonObject addPost(String module, String id, long time, String type) {
        // The copy is deep, so the changes below leave the first post, 101, untouched.
        JsonObject post = server.data.getAsJsonArray("broadcasts").get(0).getAsJsonObject().deepCopy();
        post.addProperty("ModuleID", module);
        post.addProperty("BroadcastID", id);
        post.addProperty("UnixTimestamp", String.valueOf(time));
        post.addProperty("Type", type);
        // Appended under the same class lock that action() and commentOnServer() take, so the
        // server thread never sees the array while it is changing.
        synchronized (stubserver.AnnounceRoutes.class) {
            server.data.getAsJsonArray("broadcasts").add(post);
        }
        return post;
    }

    private static List<String> shown(BroadcastRecyclerActivity feed) {
        List<String> ids = new ArrayList<>();
        // The order is the adapter's display order, so index 0 is the top row.
        for (Object post : feed.broadcastAdapter.visibleItems) ids.add(((Universal) post).getBroadcastID());
        return ids;
    }

    /** The list laid out tall enough for all its rows, the footer's included. */
    private static RecyclerView laidOut(RecyclerView list) {
        // An exact 480 x 20000 size lets the RecyclerView bind every row at once; 18 posts plus
        // the footer would each need over 1000 px before any of them fell off-screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list;
    }

    @Test
    public void theTilesFeedPagesPastItsFirstTenPostsAndAPullBringsTheNewOne() throws Exception {
        // Ids 110 to 123, with timestamps one second apart; added to the 4 posts already there,
        // this gives the 18.
        for (int i = 0; i < 14; i++) { // 18 posts for 1001; these carry points, as a course post does
            addPost("1", String.valueOf(110 + i), 1764000000L + i, "Text").addProperty("Points", 10);
        }
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.openTile("Announcement")).setup().get();
        // Waits for at least 10 and then asserts exactly 10, so a first page that held more would
        // fail.
        waitFor(() -> shown(feed).size() >= 10);
        assertEquals(10, shown(feed).size()); // the server's first page

        laidOut(feed.recyclerView); // scrolled to the end, the footer asks for the next page
        // 10 from the first page plus the remaining 8 give 18.
        waitFor(() -> shown(feed).size() == 18);
        assertEquals(18, shown(feed).size());

        // Timestamp 1766000000 is newer than every other post, the newest of which is 1764000013,
        // so after the refresh it must be the top row.
        addPost("1", "130", 1766000000L, "Text");
        // Reads the private listener by reflection and calls onRefresh() directly, in place of a
        // swipe.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what a pull gesture calls
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feed.swipeRefreshLayout)).onRefresh();
        waitFor(() -> shown(feed).contains("130"));
        assertEquals("130", shown(feed).get(0));
    }

    @Test
    public void aPageWithAPostOfAKindTheAppDoesNotKnowStillShowsItsOtherPosts() throws Exception {
        addPost("1", "140", 1766000000L, "Hologram"); // the newest post, of a kind this app has no row for
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.openTile("Announcement")).setup().get();
        // Waiting for the server to go quiet as well keeps a late page from changing the list
        // after the count is checked.
        waitFor(() -> shown(feed).size() == 4 && server.quietFor(500));
        assertEquals(4, shown(feed).size()); // the module's posts for 1001, the unknown one left out
        assertFalse(shown(feed).contains("140"));
    }

    @Test
    public void aFeedScrolledToItsEndSaysTheUserIsAllCaughtUp() throws Exception {
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.openTile("Announcement")).setup().get();
        waitFor(() -> shown(feed).size() == 4 && server.quietFor(500));
        laidOut(feed.recyclerView); // the footer shows and asks for the older page, which has none
        waitFor(() -> feed.broadcastAdapter.caughtUp && server.quietFor(500));
        // The footer's adapter position equals the number of posts, one past the last row. Laying
        // the list out again binds it in its caught-up state.
        BroadcastAdapter.FooterHolder footer = (BroadcastAdapter.FooterHolder) laidOut(feed.recyclerView).findViewHolderForAdapterPosition(shown(feed).size());
        assertEquals("You are all caught up", footer.emptyText.getText().toString());
        assertTrue(footer.emptyText.isShown());
    }

    @Test
    public void anEventInvitationRowShowsItsCountsAndATapOpensTheEvent() throws Exception {
        // The copy is moved into module 1's feed as post 150, with LikeCount given as the string
        // "7".
        JsonObject event = server.data.getAsJsonArray("peopleEventPosts").get(0).getAsJsonObject().deepCopy(); // the town hall
        event.addProperty("ModuleID", "1");
        event.addProperty("BroadcastID", "150");
        event.addProperty("LikeCount", "7");
        synchronized (stubserver.AnnounceRoutes.class) {
            server.data.getAsJsonArray("broadcasts").add(event);
        }
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.openTile("Announcement")).setup().get();
        waitFor(() -> shown(feed).contains("150") && server.quietFor(500));
        BroadcastAdapter.EventInviteHolder row = (BroadcastAdapter.EventInviteHolder) laidOut(feed.recyclerView).findViewHolderForAdapterPosition(shown(feed).indexOf("150"));
        assertEquals("7", row.likeCountText.getText().toString());
        row.mediaContainer.performClick();
        // getNextStartedActivity() returns the intent the tap started; only its target class is
        // compared.
        assertEquals(com.application.ui.activity.event_conference.NewEventDetailActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Copies the statistics array while holding the lock and scans it outside the lock. Returns
     * the first entry matching both id and action, or null.
     */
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
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.openTile("Awards")).setup().get();
        waitFor(() -> shown(feed).size() == 2);
        // 43 comes before 42, newest first.
        assertEquals(List.of("43", "42"), shown(feed)); // the module's awards, newest first
        BroadcastAdapter.AwardHolder row = (BroadcastAdapter.AwardHolder) laidOut(feed.recyclerView).findViewHolderForAdapterPosition(0);

        row.congratulateButton.performClick();
        waitFor(() -> action("43", "Congratulate") != null);
        assertEquals("1001", action("43", "Congratulate").get("EmployeeID").getAsString());

        row.messageButton.performClick();
        // The dialog that the message button has just shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView messages = laidOut(dialog.findViewById(R.id.award_message_list));
        assertEquals(2, messages.getAdapter().getItemCount()); // the templates that came with the module's posts
        // Picks the second of the two templates, whose text must come back as the action's
        // ActionValue.
        messages.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.award_send_button).performClick();
        waitFor(() -> action("43", "Message") != null);
        assertEquals("Great job", action("43", "Message").get("ActionValue").getAsString());
    }

    /** The comment preview of post id's row, as the list lays it out. */
    private static String commentShown(BroadcastRecyclerActivity feed, String id) {
        // An id that is not shown gives position -1 and so null; null or a holder without a
        // comment preview both yield "", which keeps waitFor polling rather than throwing.
        int position = shown(feed).indexOf(id);
        RecyclerView.ViewHolder row = position < 0 ? null : laidOut(feed.recyclerView).findViewHolderForAdapterPosition(position);
        return row instanceof BroadcastAdapter.CommentableHolder ? ((BroadcastAdapter.CommentableHolder) row).commentText.getText().toString() : "";
    }

    /** Another user's comment on post id of module, made at the server since. */
    private void addComment(String module, String id, String text) {
        // CommentID is fixed at "601", so each call adds a comment with the same id.
        JsonObject comment = new JsonObject();
        comment.addProperty("ModuleID", module);
        comment.addProperty("BroadcastID", id);
        comment.addProperty("CommentID", "601");
        comment.addProperty("Comment", text);
        comment.addProperty("EmployeeName", "Ravi Menon");
        comment.addProperty("CreatedAt", "2026-12-16 09:00:00");
        synchronized (stubserver.AnnounceRoutes.class) {
            server.data.getAsJsonArray("comments").add(comment);
        }
    }

    @Test
    public void aStoredFeedOpenedAgainShowsACommentAddedAtTheServerInItsRow() throws Exception {
        MotherActivity home = HomeModules.signedInHome();
        BroadcastRecyclerActivity first = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.tapTile(home, "Posts")).setup().get();
        waitFor(() -> shown(first).contains("6101"));
        // Finishing the first screen makes the second one start from what the first stored.
        first.finish();

        addComment("61", "6101", "Where is the canteen?"); // on the floor plan
        BroadcastRecyclerActivity again = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.tapTile(home, "Posts")).setup().get();
        waitFor(() -> commentShown(again, "6101").equals("Where is the canteen?"));
        assertEquals("Where is the canteen?", commentShown(again, "6101"));
    }

    @Test
    public void aStoredFeedLongerThanAPageKeepsAllItsRowsAfterTheCommentUpdateWithANewCommentInItsRow() throws Exception {
        // A comment-settings configuration with the value "true"; each new post gets it in its own
        // array.
        JsonObject commentsOn = JsonParser.parseString("{\"ConfigurationID\": {\"ConfigurationType\": \"comment-settings\"}, \"ConfigurationValue\": \"true\"}").getAsJsonObject();
        for (int i = 0; i < 14; i++) { // 18 posts for 1001, these open to comments
            JsonArray settings = new JsonArray();
            settings.add(commentsOn);
            addPost("1", String.valueOf(110 + i), 1764000000L + i, "Text").add("AdvancedConfigurations", settings);
        }
        MotherActivity home = HomeModules.signedInHome();
        BroadcastRecyclerActivity first = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.tapTile(home, "Announcement")).setup().get();
        waitFor(() -> shown(first).size() >= 10);
        laidOut(first.recyclerView); // scrolled to the end: both pages are stored
        waitFor(() -> shown(first).size() == 18);
        first.finish();

        addComment("1", "110", "Is there a recording?"); // on the oldest post, of the second page
        BroadcastRecyclerActivity again = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.tapTile(home, "Announcement")).setup().get();
        waitFor(() -> shown(again).size() >= 10);
        List<Integer> rowCounts = new ArrayList<>(); // what the list shows at each of its changes
        // Records the number of shown rows at each full data-set change, so the check below can
        // see a transient shrink.
        again.broadcastAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rowCounts.add(shown(again).size());
            }
        });
        laidOut(again.recyclerView); // the second page comes from the store, and then its comment update
        waitFor(() -> commentShown(again, "110").equals("Is there a recording?"));
        assertEquals("Is there a recording?", commentShown(again, "110"));
        // Every change from the first one that showed 18 rows must still show 18; a comment update
        // that briefly cut the list back to one page would fail this. If 18 is never recorded,
        // indexOf gives -1 and subList throws.
        List<Integer> onceAllShown = rowCounts.subList(rowCounts.indexOf(18), rowCounts.size());
        assertEquals(Collections.nCopies(onceAllShown.size(), 18), onceAllShown);
    }

    /** Asserts that the view shows with a size inside the window, and gives its centre in the window. */
    private static int[] shownCentre(View view) {
        Rect visible = new Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates, e.g. a 100 x 40 view at (20, 300) gives (70, 320).
        int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
        assertTrue(view + " shown, with a size, inside the window", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(visible) && visible.contains(x, y));
        return new int[]{x, y};
    }

    /** A finger's touch at the view's centre: down and up dispatched to the window's decor view. */
    private static void touch(View view) {
        // The tap itself is done by SignInByTouchTest.tap; one second of looper time then lets
        // animations finish.
        SignInByTouchTest.tap(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the sheet's slide
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-hdpi")
    public void onAPhoneTheAnnouncementListShowsItsRowsWhoseTouchOpensThePostAndItsSheetSendsATypedComment() throws Exception {
        JsonArray settings = new JsonArray(); // post 101 open to comments: its row links to the comment sheet
        settings.add(JsonParser.parseString("{\"ConfigurationID\": {\"ConfigurationType\": \"comment-settings\"}, \"ConfigurationValue\": \"true\"}"));
        // Changes post 101 in place rather than adding a copy, so its row offers the comment link.
        server.data.getAsJsonArray("broadcasts").get(0).getAsJsonObject().add("AdvancedConfigurations", settings);
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.openTile("Announcement")).setup().get();
        waitFor(() -> shown(feed).size() == 4 && server.quietFor(500)); // the list's requests answered, so no late answer rebinds it
        shownCentre(feed.recyclerView);
        ((androidx.recyclerview.widget.LinearLayoutManager) feed.recyclerView.getLayoutManager()).scrollToPositionWithOffset(shown(feed).indexOf("101"), 0);
        shadowOf(Looper.getMainLooper()).idle();
        BroadcastAdapter.TextHolder row = (BroadcastAdapter.TextHolder) feed.recyclerView.findViewHolderForAdapterPosition(shown(feed).indexOf("101"));

        touch(row.mediaRow);
        // Builds the detail screen from the intent the row's touch started on the feed.
        TextDetailActivityTest post = Robolectric.buildActivity(TextDetailActivityTest.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Quarterly results", post.titleView.getText().toString());
        shownCentre(post.titleView);
        shownCentre(post.descriptionView);

        // The holder is fetched again because the list may have rebound its rows meanwhile.
        row = (BroadcastAdapter.TextHolder) feed.recyclerView.findViewHolderForAdapterPosition(shown(feed).indexOf("101"));
        touch(row.viewMoreText); // View 1 more comments
        waitFor(() -> feed.bottomSheetOverlay.getVisibility() == View.VISIBLE && server.quietFor(500)); // the sheet opens once its comments are answered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the sheet's slide
        feed.commentEditText.setText("See you at the town hall");
        touch(feed.sendButton);
        waitFor(() -> commentOnServer("See you at the town hall") != null);
        assertEquals("101", commentOnServer("See you at the town hall").get("BroadcastID").getAsString());
    }

    /**
     * Scans under the server's lock and returns the first comment whose text matches exactly, or
     * null.
     */
    private JsonObject commentOnServer(String text) {
        synchronized (stubserver.AnnounceRoutes.class) {
            for (JsonElement comment : server.data.getAsJsonArray("comments")) {
                if (text.equals(comment.getAsJsonObject().get("Comment").getAsString())) return comment.getAsJsonObject();
            }
        }
        return null;
    }
}
