/*
 * Drives the birthday screens against the stub server. setUp moves the first user's date of birth
 * to today's month and day. birthdays signs a user in, opens BirthdayActivity on the stored
 * Birthday module, and waits until its list has rows. One test has a colleague wish and message
 * through BirthdayDetailsActivity, then checks the server's statistics and the stored celebration
 * flags. Another moves every joining date so no anniversary is today and checks the empty state.
 * The last seeds received actions before sign-in and checks the owner's wishes and messages tabs.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Spinner;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.ui.fragment.MessagesFragment;
import com.application.ui.fragment.WishesFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.CelebrationContract;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class BirthdayScreensTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Before
    public void setUp() {
        // Asha Rao's (1001) birthday is today.
        server.data.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("DateOfBirth", LocalDate.now().minusYears(36).toString());
    }

    /**
     * Signs the user in and opens the birthday screen (which nothing opens: README) on the Birthday module
     * that the login stored; its fetch of the server's birthday list stores today's celebrations.
     */
    private static BirthdayActivity birthdays(String employeeId, String password) throws InterruptedException {
        SplashActivityTest.signIn(new Intent(ApplicationProvider.getApplicationContext(), ConfiguredLoginActivityNew.class), employeeId, password);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BirthdayActivity.class).putExtra("moduleId", AppUtils.getModuleId("Birthday"));
        BirthdayActivity screen = Robolectric.buildActivity(BirthdayActivity.class, intent).setup().get();
        // The adapter stays null until the birthday fetch answers, so the wait checks for both an
        // adapter and at least one row.
        AwardScreensTest.waitFor(() -> screen.adapter != null && screen.adapter.getItemCount() > 0);
        return screen;
    }

    /**
     * Counts, under server.data's monitor, the statistics rows for module 71 and broadcast 1001
     * with this employee, action and value. Counting instead of finding lets callers assert
     * exactly one record, so a duplicate send fails.
     */
    private int actions(String employeeId, String actionId, String value) {
        int found = 0;
        synchronized (server.data) {
            for (JsonElement element : server.data.getAsJsonArray("statistics")) {
                JsonObject action = element.getAsJsonObject();
                if (action.get("ModuleID").getAsString().equals("71") && action.get("BroadcastID").getAsString().equals("1001")
                        && action.get("EmployeeID").getAsString().equals(employeeId) && action.get("ActionID").getAsString().equals(actionId)
                        && action.get("ActionValue").getAsString().equals(value)) found++;
            }
        }
        return found;
    }

    /**
     * Reads an int column of the stored celebration with broadcast_id 1001. The row is assumed to
     * exist, because moveToFirst's result is not checked.
     */
    private static int stored(String column) {
        try (Cursor cursor = ApplicationProvider.getApplicationContext().getContentResolver().query(CelebrationContract.CONTENT_URI,
                null, "broadcast_id = ?", new String[]{"1001"}, null)) {
            cursor.moveToFirst();
            return cursor.getInt(cursor.getColumnIndex(column));
        }
    }

    @Test
    public void aColleagueSendsAWishAndAMessage() throws Exception {
        BirthdayActivity list = birthdays("1002", "ravi123");
        // The list opens only the user's own details: a colleague's open as it would open them, with the server's settings.
        Intent intent = new Intent(list, BirthdayDetailsActivity.class).putExtra("broadcast_id", "1001").putExtra("type", "1")
                .putExtra("is_wish_enabled", list.isWishEnabled).putExtra("is_message_enabled", list.isMessageEnabled)
                .putExtra("message_templates", list.messageTemplates);
        BirthdayDetailsActivity activity = Robolectric.buildActivity(BirthdayDetailsActivity.class, intent).setup().get();
        assertEquals("Asha Rao", activity.employeeNameView.getText().toString());
        // Action buttons are visible on a colleague's birthday; on one's own birthday the last
        // test expects GONE.
        assertEquals(View.VISIBLE, activity.actionsLayout.getVisibility());

        activity.wishButton.performClick();
        // The wish is sent in the background; the wait ends once the server has one record with
        // value "1".
        AwardScreensTest.waitFor(() -> actions("1002", "Wish", "1") == 1);
        assertEquals(1, actions("1002", "Wish", "1"));
        assertEquals(1, stored("is_wished"));
        assertEquals("Your wishes have been sent", ShadowToast.getTextOfLatestToast());

        activity.messageButton.performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.spinner_message).getRootView();
        ((Spinner) dialog.findViewById(R.id.spinner_message)).setSelection(1);
        dialog.findViewById(R.id.btn_submit).performClick();
        AwardScreensTest.waitFor(() -> actions("1002", "Message", "Many happy returns of the day!") == 1);
        assertEquals(1, actions("1002", "Message", "Many happy returns of the day!"));
        assertEquals(1, stored("is_messaged"));
    }

    @Test
    public void theAnniversariesTabWithNoneTodayShowsItsEmptyState() throws Exception {
        // Adding 10 days and going back 3 years puts every joining anniversary ten days ahead, so
        // none falls today.
        for (JsonElement user : server.data.getAsJsonArray("users")) user.getAsJsonObject().addProperty("DateOfJoining", LocalDate.now().plusDays(10).minusYears(3).toString());
        BirthdayActivity list = birthdays("1002", "ravi123");
        list.tabLayout.getTabAt(1).select();
        // Waiting until the server reports 500 ms of quiet lets the anniversaries tab's fetch
        // finish before the empty layout is checked.
        AwardScreensTest.waitFor(() -> server.quietFor(500));
        assertTrue(list.emptyLayout.isShown());
    }

    /**
     * Appends a statistics row as if employee 1002 had acted on module 71's broadcast 1001. It is
     * added before sign-in, so the owner's screens fetch it.
     */
    private void received(String actionId, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("ModuleID", "71");
        row.addProperty("BroadcastID", "1001");
        row.addProperty("EmployeeID", "1002");
        row.addProperty("ActionID", actionId);
        row.addProperty("ActionValue", value);
        server.data.getAsJsonArray("statistics").add(row);
    }

    @Test
    public void onOnesOwnBirthdayTheWishesAndMessagesReceivedAreListed() throws Exception {
        received("Wish", "1");
        received("Message", "Happy birthday, Asha!");
        BirthdayActivity list = birthdays("1001", "demo123");
        // Measuring with 0 (unspecified) specs and then laying out at 480 by 800 makes the list
        // create holders for its rows.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 480, 800);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick(); // the user's own birthday, today's first
        Intent own = shadowOf(list).getNextStartedActivity();
        assertEquals("1001", own.getStringExtra("broadcast_id"));
        BirthdayDetailsActivity activity = Robolectric.buildActivity(BirthdayDetailsActivity.class, own).setup().get();
        assertEquals(View.GONE, activity.actionsLayout.getVisibility());

        WishesFragment wishes = (WishesFragment) activity.pagerAdapter.getFragment(0);
        AwardScreensTest.waitFor(() -> wishes.recyclerView.getAdapter() != null);
        assertEquals(1, wishes.recyclerView.getAdapter().getItemCount());
        assertEquals("Ravi Menon", AwardScreensTest.text(wishes.recyclerView, 0, R.id.name));
        // Exactly one log line with that tag and prefix is expected, so logging the wishes list
        // opening twice would fail.
        assertEquals(1, ShadowLog.getLogsForTag("MixPanel").stream().filter(log -> log.msg.startsWith("action Wishes List Open")).count());

        // Shows page 1, the messages tab; its list arrives asynchronously, hence the wait below.
        activity.viewPager.setCurrentItem(1);
        MessagesFragment messages = (MessagesFragment) activity.pagerAdapter.getFragment(1);
        AwardScreensTest.waitFor(() -> messages.recyclerView.getAdapter() != null);
        assertEquals("Happy birthday, Asha!", AwardScreensTest.text(messages.recyclerView, 0, R.id.actionText));
        assertTrue(activity.tabLayout.getVisibility() == View.VISIBLE);
    }
}
