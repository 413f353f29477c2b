/*
 * Exercises the Birthday screen opened from its home tile, with the stub server's users edited so
 * that birthdays and work anniversaries fall on today's date. The tests check which rows are shown
 * and switch between the birthday and anniversary tabs. They send a wish and a templated message
 * and confirm the server's statistics record each one. They also open the user's own birthday in
 * its details screen. waitFor is shared with another test class. action finds a recorded
 * statistics row by module id and action id, reading the data under the same lock the server
 * answers under.
 */
package com.application.ui.kotlin.activity.birthday;

import static com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.ui.activity.HomeModules;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import unnamed.StubServerRule;

/** The Birthday module's tile: today's birthdays and work anniversaries from the server, and a wish and a message sent. */
@RunWith(RobolectricTestRunner.class)
public class NewBirthdayActivityTest {

    /**
     * Declared before server so that server's initializer can read backend.server.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /** The list's first row, laid out (its buttons act on the row's adapter position). */
    private static View firstRow(RecyclerView list) {
        // Laying out at 480 by 800 px creates the holders, so position 0 has a view whenever the
        // list holds a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private JsonObject action(String moduleId, String actionId) {
        synchronized (server.data) { // the server answers under this lock
            // Reads the statistics array without a check, so callers first make sure it exists; a
            // match needs both ModuleID and ActionID, and null means none yet.
            for (JsonElement element : server.data.getAsJsonArray("statistics")) {
                JsonObject row = element.getAsJsonObject();
                if (row.get("ModuleID").getAsString().equals(moduleId) && row.get("ActionID").getAsString().equals(actionId)) return row;
            }
        }
        return null;
    }

    @Test
    public void theBirthdayTileListsTodaysCelebrationsAndSendsAWishAndAMessage() throws Exception {
        // Ravi's birthday and his fourth work anniversary are today; Asha's birthday is months away.
        LocalDate today = LocalDate.now();
        // Adding 120 days and going back 30 years gives a month and day other than today's, so
        // this user has no celebration today.
        server.data.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("DateOfBirth", today.plusDays(120).minusYears(30).toString());
        JsonObject ravi = server.data.getAsJsonArray("users").get(1).getAsJsonObject();
        // minusYears keeps the month and day; on a leap day it moves to the last day of February
        // when the target year has none.
        ravi.addProperty("DateOfBirth", today.minusYears(28).toString());
        ravi.addProperty("DateOfJoining", today.minusYears(4).toString());

        Intent tile = HomeModules.openTile("Birthdays");
        // The tile's intent must start NewBirthdayActivity before that activity is built from it.
        assertEquals(NewBirthdayActivity.class.getName(), tile.getComponent().getClassName());
        NewBirthdayActivity screen = Robolectric.buildActivity(NewBirthdayActivity.class, tile).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_birthdays);
        // Exactly one row is expected: the only person celebrating today on this tab.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View birthday = firstRow(list);
        assertEquals("Ravi Menon", ((TextView) birthday.findViewById(R.id.txt_celebration_name)).getText().toString());
        assertEquals("Today", ((TextView) birthday.findViewById(R.id.txt_celebration_subtitle)).getText().toString());
        birthday.findViewById(R.id.btn_reply_wish_birthday).performClick();
        waitFor(() -> server.data.has("statistics") && action("71", "Wish") != null);
        // The wish is stored under module 71 with the celebrated employee as BroadcastID and the
        // signed-in user 1001 as EmployeeID.
        assertEquals("1002", action("71", "Wish").get("BroadcastID").getAsString());
        assertEquals("1001", action("71", "Wish").get("EmployeeID").getAsString());

        // The Anniversary module of the module list gives the screen its work anniversary tab.
        TabLayout tabs = screen.findViewById(R.id.tl_celebration);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        tabs.getTabAt(1).select();
        // Each poll lays the list out again through firstRow, so the subtitle is read from the row
        // currently bound.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && "4 years today".contentEquals(((TextView) firstRow(list).findViewById(R.id.txt_celebration_subtitle)).getText()));
        // The message button opens an alert dialog of templates; picking the first and sending
        // stores its text as the action value under module 72.
        firstRow(list).findViewById(R.id.btn_reply_message_birthday).performClick();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView templates = sheet.findViewById(R.id.rv_templates);
        firstRow(templates).performClick();
        sheet.findViewById(R.id.btn_send).performClick();
        waitFor(() -> action("72", "Message") != null);
        assertEquals("Happy work anniversary!", action("72", "Message").get("ActionValue").getAsString());
        assertEquals("1002", action("72", "Message").get("BroadcastID").getAsString());
    }

    /** The first row's subtitle, once the list shows one. */
    private static boolean showing(RecyclerView list, String subtitle) {
        // True only when the list has one row whose subtitle matches; contentEquals compares the
        // CharSequence from getText without converting it to a String.
        return list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && subtitle.contentEquals(((TextView) firstRow(list).findViewById(R.id.txt_celebration_subtitle)).getText());
    }

    @Test
    public void aWishOnAColleaguesBirthdayLeavesHisWorkAnniversaryToWish() throws Exception {
        LocalDate today = LocalDate.now();
        server.data.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("DateOfBirth", today.plusDays(120).minusYears(30).toString());
        JsonObject ravi = server.data.getAsJsonArray("users").get(1).getAsJsonObject();
        ravi.addProperty("DateOfBirth", today.minusYears(28).toString());
        ravi.addProperty("DateOfJoining", today.minusYears(4).toString());
        NewBirthdayActivity screen = Robolectric.buildActivity(NewBirthdayActivity.class, HomeModules.openTile("Birthdays")).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_birthdays);
        TabLayout tabs = screen.findViewById(R.id.tl_celebration);
        // Both tabs seen first, so both of Ravi's celebrations are kept.
        waitFor(() -> showing(list, "Today"));
        tabs.getTabAt(1).select();
        // Each tab switch waits for server.quietFor(500) as well as the expected subtitle before
        // moving on.
        waitFor(() -> server.quietFor(500) && showing(list, "4 years today"));
        tabs.getTabAt(0).select();
        waitFor(() -> server.quietFor(500) && showing(list, "Today"));
        // The wish is sent from the birthday tab while both celebrations are loaded.
        firstRow(list).findViewById(R.id.btn_reply_wish_birthday).performClick();
        waitFor(() -> server.data.has("statistics") && action("71", "Wish") != null);

        tabs.getTabAt(1).select();
        waitFor(() -> server.quietFor(500) && showing(list, "4 years today"));
        // Back on the anniversary tab, the same person's wish button stays enabled, so the
        // birthday wish does not count for the anniversary.
        assertTrue(firstRow(list).findViewById(R.id.btn_reply_wish_birthday).isEnabled());
    }

    @Test
    public void theUsersOwnBirthdayOpensItsDetailsWithTheWishesAndMessagesTabs() throws Exception {
        // The first user's birthday is today and the second's is 120 days away, so the only row
        // today is the user's own.
        server.data.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("DateOfBirth", LocalDate.now().minusYears(30).toString());
        server.data.getAsJsonArray("users").get(1).getAsJsonObject().addProperty("DateOfBirth", LocalDate.now().plusDays(120).minusYears(28).toString());
        NewBirthdayActivity screen = Robolectric.buildActivity(NewBirthdayActivity.class, HomeModules.openTile("Birthdays")).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_birthdays);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        firstRow(list).performClick();
        // Tapping one's own row starts the details screen instead of offering a wish; its intent
        // is taken from the started activities.
        Intent own = shadowOf(screen).getNextStartedActivity();
        NewBirthdayDetailsActivity details = Robolectric.buildActivity(NewBirthdayDetailsActivity.class, own).setup().get();
        TabLayout tabs = details.findViewById(R.id.my_tabs);
        // The tab titles are set in each tab's custom view, so the text is read from there.
        assertEquals("Wishes", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_title_view)).getText().toString());
        assertEquals("Messages", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_title_view)).getText().toString());
    }
}
