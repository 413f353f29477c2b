/*
 * Runs the award screens against the stub server and shares helpers that other screen tests reuse.
 * waitFor polls the main looper until a condition holds. text binds a fresh view holder to read a
 * row's text. action reads the server's recorded statistics under the lock the server thread uses.
 * Each test reaches the Awards feed after the two synced awards are visible. It then opens an
 * award from search or from the feed row, sends a congratulation or a picked message, and checks
 * the server's record and what the congratulations and messages tabs list. The last test holds the
 * server's data monitor so the responses arrive only after the tab switch.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.ui.fragment.MessagesFragment;
import com.application.ui.fragment.WishesFragment;
import com.application.ui.kotlin.activity.module_search.SearchActivity;
import com.application.ui.newuiannouncement.AnnouncementDetailScreensTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.BroadcastAdapter;
import unnamed.BroadcastContract;
import unnamed.StubServerRule;

/**
 * The award screens as a user reaches them after signing in: the Awards tile's feed (its award posts
 * 42 and 43 stored by the sync) opens an award's row in AwardDetailActivityTest, and the feed's search
 * opens a found award in AwardDetailActivity (the screen that search results and the notification
 * centre open for an award); each opens its wishes list.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardScreensTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /**
     * Checks the condition first, then idles the main looper and sleeps 20 ms, for at most 750
     * rounds (about 15 seconds). It returns silently when time runs out, so callers assert
     * afterwards. The final idle flushes work posted after the last check.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates a holder of view type 0 and binds it at the given position directly, so it reads any
     * row without layout. It assumes each row here uses type 0's layout and that the view with
     * this id is a TextView.
     */
    static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * An exact 1000 by 4000 size is tall enough for every row these lists hold to be laid out, so
     * findViewHolderForAdapterPosition finds them.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** The user's Awards feed as its home tile opens it after the sign-in, once the sync has stored both awards. */
    private static BroadcastRecyclerActivity awards(String employeeId, String password) throws InterruptedException {
        // The tile intent carries this user's credentials, so the sign-in and sync run as that
        // user before the feed opens.
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.openTileAs(employeeId, password, "Awards")).setup().get();
        // Exactly two visible items means both synced awards, 42 and 43, are shown.
        waitFor(() -> feed.broadcastAdapter.visibleItems.size() == 2);
        laidOut(feed.recyclerView);
        return feed;
    }

    /** The action that the server recorded of this user on this award, or null. */
    private JsonObject action(String awardId, String actionId, String employeeId) {
        JsonArray rows;
        synchronized (stubserver.AnnounceRoutes.class) { // the server thread records actions under this lock
            // The copy lets the loop below run outside the lock while the server thread may keep
            // appending rows.
            rows = server.data.getAsJsonArray("statistics").deepCopy();
        }
        // Returns the first row whose BroadcastID, ActionID and EmployeeID all match as strings.
        // Null means the server has not recorded the action yet.
        for (JsonElement row : rows) {
            JsonObject action = row.getAsJsonObject();
            if (action.get("BroadcastID").getAsString().equals(awardId) && action.get("ActionID").getAsString().equals(actionId)
                    && action.get("EmployeeID").getAsString().equals(employeeId)) return action;
        }
        return null;
    }

    @Test
    public void anAwardFoundByTheFeedsSearchIsCongratulatedAndItsWishesButtonListsWhoCongratulatedAndTheMessages() throws Exception {
        BroadcastRecyclerActivity feed = awards("1001", "demo123");
        feed.searchButton.performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        RecyclerView results = search.findViewById(R.id.results_recycler);
        ((EditText) search.findViewById(R.id.edit_search)).setText("champion");
        // Setting the text starts the search; the results adapter exists only after the search
        // answers.
        waitFor(() -> results.getAdapter() != null);
        assertEquals(1, results.getAdapter().getItemCount());
        // The first result's search_layout_class view is the one that handles the tap.
        laidOut(results).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_layout_class).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(AwardDetailActivity.class.getName(), opened.getComponent().getClassName());

        AwardDetailActivity activity = Robolectric.buildActivity(AwardDetailActivity.class, opened).setup().get();
        assertEquals("Customer Champion", activity.titleView.getText().toString());
        assertEquals("Meera Iyer", activity.receiverNameView.getText().toString());
        activity.congratulateImage.performClick();
        // The congratulation is sent in the background, so the test waits for the server's record
        // before it checks the stored row.
        waitFor(() -> action("42", "Congratulate", "1001") != null);
        assertNotNull(action("42", "Congratulate", "1001"));
        // Module 7 and broadcast 42 select the award's stored row. The flag is stored as the
        // string "true", not as a number.
        try (Cursor row = activity.getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", new String[]{"7", "42"}, null)) {
            row.moveToFirst();
            assertEquals("true", row.getString(row.getColumnIndex("_iscongratulated")));
        }

        activity.wishesButton.performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(AwardWishesActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("42", list.getStringExtra("id"));
        assertEquals("7", list.getStringExtra("moduleId"));
        AwardWishesActivity wishesScreen = Robolectric.buildActivity(AwardWishesActivity.class, list).setup().get();
        // Page 0 of the pager holds the congratulations tab and page 1 the messages tab.
        WishesFragment wishes = (WishesFragment) wishesScreen.pagerAdapter.getFragment(0);
        waitFor(() -> wishes.recyclerView.getAdapter() != null);
        assertEquals(2, wishes.recyclerView.getAdapter().getItemCount());
        assertEquals("Ravi Menon", text(wishes.recyclerView, 0, R.id.name));
        assertEquals("Asha Rao", text(wishes.recyclerView, 1, R.id.name)); // the congratulation just sent

        // Shows the messages page before reading its fragment; the wait below covers its list
        // arriving asynchronously.
        wishesScreen.viewPager.setCurrentItem(1);
        MessagesFragment messages = (MessagesFragment) wishesScreen.pagerAdapter.getFragment(1);
        waitFor(() -> messages.recyclerView.getAdapter() != null);
        assertEquals(1, messages.recyclerView.getAdapter().getItemCount());
        assertEquals("Well deserved!", text(messages.recyclerView, 0, R.id.actionText));
        assertEquals("Asha Rao", text(messages.recyclerView, 0, R.id.nameText));
    }

    @Test
    public void theFeedsAwardRowSendsOnlyAPickedMessageAndItsWishesCardListsTheWishesAndMessages() throws Exception {
        BroadcastRecyclerActivity feed = awards("1002", "ravi123");
        ((BroadcastAdapter.AwardHolder) AnnouncementDetailScreensTest.row(feed, "42")).contentLayout.performClick();
        Intent opened = shadowOf(feed).getNextStartedActivity();
        assertEquals(AwardDetailActivityTest.class.getName(), opened.getComponent().getClassName());
        AwardDetailActivityTest activity = Robolectric.buildActivity(AwardDetailActivityTest.class, opened).setup().get();
        assertEquals("Customer Champion", activity.titleText.getText().toString());

        activity.messageButton.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView messageList = dialog.findViewById(R.id.wishes_recyclerview);
        assertEquals(2, messageList.getAdapter().getItemCount()); // the templates that the sync stored
        // Submitting with no message picked only shows a toast, and the dialog stays open.
        dialog.findViewById(R.id.btn_custom_submit_T).performClick();
        assertEquals("Please select message", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Runs pending main-thread work so the dialog's list is ready before it is laid out and a
        // row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the second template; the server then records "Great job" as the message text.
        laidOut(messageList).findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.btn_custom_submit_T).performClick();
        waitFor(() -> action("42", "Message", "1002") != null);
        assertEquals("Great job", action("42", "Message", "1002").get("ActionValue").getAsString());
        assertTrue(!dialog.isShowing());

        activity.wishesCard.performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(AwardWishesActivityTest.class.getName(), list.getComponent().getClassName());
        AwardWishesActivityTest wishesScreen = Robolectric.buildActivity(AwardWishesActivityTest.class, list).setup().get();
        WishesFragment wishes = (WishesFragment) wishesScreen.pagerAdapter.getFragment(0);
        waitFor(() -> wishes.recyclerView.getAdapter() != null);
        assertEquals(1, wishes.recyclerView.getAdapter().getItemCount());
        assertEquals("Ravi Menon", text(wishes.recyclerView, 0, R.id.name));

        wishesScreen.messageCard.performClick();
        // Tapping the message card switches the pager to page 1.
        assertEquals(1, wishesScreen.viewPager.getCurrentItem());
        MessagesFragment messages = (MessagesFragment) wishesScreen.pagerAdapter.getFragment(1);
        waitFor(() -> messages.recyclerView.getAdapter() != null);
        assertEquals(2, messages.recyclerView.getAdapter().getItemCount());
        assertEquals("Well deserved!", text(messages.recyclerView, 0, R.id.actionText));
        assertEquals("Great job", text(messages.recyclerView, 1, R.id.actionText)); // the message just sent
        assertEquals("Ravi Menon", text(messages.recyclerView, 1, R.id.nameText));
    }

    /** Each tab keeps its own list when the refresh ends while the other tab is shown. */
    @Test
    public void theRefreshEndingOnTheMessagesTabFillsEachTabWithItsOwnList() throws Exception {
        BroadcastRecyclerActivity feed = awards("1002", "ravi123");
        ((BroadcastAdapter.AwardHolder) AnnouncementDetailScreensTest.row(feed, "42")).contentLayout.performClick();
        AwardDetailActivityTest activity = Robolectric.buildActivity(AwardDetailActivityTest.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        activity.wishesCard.performClick();
        AwardWishesActivityTest wishesScreen;
        // While the test holds server.data's monitor the screen is built and the tab switched.
        // Releasing it at the block's end lets the held-back responses through, so the refresh
        // completes with the messages tab shown.
        synchronized (server.data) { // the refresh is answered only once the messages tab is shown
            wishesScreen = Robolectric.buildActivity(AwardWishesActivityTest.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            wishesScreen.progressDialog.cancel(); // the back key closes the refreshing dialog
            wishesScreen.messageCard.performClick();
        }
        // Waits until the server reports 500 ms with no activity, so both tabs' responses have
        // been handled before their lists are read.
        waitFor(() -> server.quietFor(500));
        WishesFragment wishes = (WishesFragment) wishesScreen.pagerAdapter.getFragment(0);
        MessagesFragment messages = (MessagesFragment) wishesScreen.pagerAdapter.getFragment(1);
        assertNotNull("the congratulations tab has its list", wishes.recyclerView.getAdapter());
        assertEquals("Ravi Menon", text(wishes.recyclerView, 0, R.id.name));
        assertEquals(1, messages.recyclerView.getAdapter().getItemCount());
        assertEquals("Well deserved!", text(messages.recyclerView, 0, R.id.actionText));
    }
}
