/*
 * Tests the event and conference screens against the stub server. The server's "statistics" array
 * holds one row per Accept, Decline or Like, keyed by broadcast, employee and action. The tests
 * write colleagues' rows into that array to fill seats or add counts, then read it back to see
 * what the app sent. Every access to the array holds the lock on stubserver.AnnounceRoutes.class.
 * Each screen is built from the intent that the previous screen started, and waitFor polls until
 * the asynchronous answers have reached the server or the views.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.Universal;
import com.application.ui.activity.event_conference.NewEventConferenceActivity;
import com.application.ui.activity.event_conference.NewEventDetailActivity;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.BroadcastContract;
import unnamed.StubServerRule;

/** A conference module from its home tile: the list, an event's detail and its seats, booking a seat (refused once they are taken), cancelling, the calendar. */
@RunWith(RobolectricTestRunner.class)
public class EventScreensTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /**
     * Returns the first statistics row for event 2301 with the given action id, or null if there
     * is none. The array is deep-copied under the lock, so the loop runs over a snapshot that
     * cannot change while it runs. For example, after the user books, action("Accept") returns the
     * row with EmployeeID 1001; after the user cancels, it returns null.
     */
    private JsonObject action(String actionId) {
        JsonArray rows;
        synchronized (stubserver.AnnounceRoutes.class) {
            rows = server.data.getAsJsonArray("statistics").deepCopy();
        }
        for (JsonElement row : rows) {
            JsonObject action = row.getAsJsonObject();
            if (action.get("BroadcastID").getAsString().equals("2301") && action.get("ActionID").getAsString().equals(actionId)) return action;
        }
        return null;
    }

    @Test
    public void theConferenceTileListsItsEventsAndTheDetailBooksCancelsAndAddsToTheCalendar() throws Exception {
        // Without the calendar write permission, no calendar insert would be recorded, and the
        // check on insert statements further down would have nothing to find.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        Intent listIntent = HomeModules.openTile("Events");
        assertEquals(NewEventConferenceActivity.class.getName(), listIntent.getComponent().getClassName());

        NewEventConferenceActivity list = Robolectric.buildActivity(NewEventConferenceActivity.class, listIntent).setup().get();
        RecyclerView recycler = list.broadcastRecycler;
        AwardScreensTest.waitFor(() -> !list.broadcastAdapter.visibleItems.isEmpty());
        // Binds row 0 by hand, so the list needs no layout before its title is read and its row is
        // clicked.
        RecyclerView.ViewHolder row = recycler.getAdapter().createViewHolder(recycler, recycler.getAdapter().getItemViewType(0));
        recycler.getAdapter().bindViewHolder(row, 0);
        assertEquals("Annual town hall", ((TextView) row.itemView.findViewById(R.id.item_title)).getText().toString());
        row.itemView.findViewById(R.id.material_ripple_layout).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(NewEventDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        NewEventDetailActivity detail = Robolectric.buildActivity(NewEventDetailActivity.class, detailIntent).setup().get();
        assertEquals("Annual town hall", detail.titleView.getText().toString());
        assertEquals("Auditorium", detail.venueView.getText().toString());
        detail.registerButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reason_dialog_ok).performClick();
        // The booking request is asynchronous, so the test waits for both results: the server's
        // Accept row and the screen switching to its Cancel button.
        AwardScreensTest.waitFor(() -> action("Accept") != null && detail.cancelButton.getVisibility() == View.VISIBLE);
        assertEquals("1001", action("Accept").get("EmployeeID").getAsString());
        // Opened again from the tile's list, which draws the event from the device: the booking shows
        // Cancel only, and the event shows the server's count, which counts the booking.
        NewEventConferenceActivity listAgain = Robolectric.buildActivity(NewEventConferenceActivity.class, listIntent).setup().get();
        // This second list reads the event from the device, so it can show the booking without the
        // first screen's state.
        AwardScreensTest.waitFor(() -> !listAgain.broadcastAdapter.visibleItems.isEmpty());
        RecyclerView.Adapter adapter = listAgain.broadcastRecycler.getAdapter();
        RecyclerView.ViewHolder rowAgain = adapter.createViewHolder(listAgain.broadcastRecycler, adapter.getItemViewType(0));
        adapter.bindViewHolder(rowAgain, 0);
        rowAgain.itemView.findViewById(R.id.material_ripple_layout).performClick();
        NewEventDetailActivity again = Robolectric.buildActivity(NewEventDetailActivity.class, shadowOf(listAgain).getNextStartedActivity()).setup().get();
        // The accepted count is padded to two digits, so one booking reads "01 Accepted".
        AwardScreensTest.waitFor(() -> again.acceptedCount.getText().toString().equals("01 Accepted"));
        assertEquals("01 Accepted", again.acceptedCount.getText().toString());
        assertEquals(View.VISIBLE, again.cancelButton.getVisibility());
        // Once booked, the register button is disabled, and Cancel is the only action offered.
        assertFalse(again.registerButton.isEnabled());
        // The booking goes into the device calendar.
        assertEquals("Annual town hall", shadowOf(detail.getContentResolver()).getInsertStatements().stream()
                .filter(s -> s.getUri().equals(CalendarContract.Events.CONTENT_URI)).findFirst().get()
                .getContentValues().getAsString(CalendarContract.Events.TITLE));

        // The calendar button starts an ACTION_EDIT intent that carries the event's title as an
        // extra.
        detail.calendarButton.performClick();
        Intent calendar = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        assertEquals("Annual town hall", calendar.getStringExtra(CalendarContract.Events.TITLE));

        // Cancelling takes the booking back on the server.
        detail.cancelButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reason_dialog_ok).performClick();
        // Cancelling removes the user's Accept row for 2301 rather than adding another row, so
        // action("Accept") returns to null.
        AwardScreensTest.waitFor(() -> action("Accept") == null);
        assertNull(action("Accept"));
    }

    /**
     * Adds an Accept row for event 2301 in module 23 under the lock, as if that employee had
     * booked a seat. ActionValue is left empty.
     */
    private void colleagueBooks(String employeeId) {
        JsonObject accept = new JsonObject();
        for (String[] field : new String[][]{{"ModuleID", "23"}, {"BroadcastID", "2301"}, {"EmployeeID", employeeId}, {"ActionID", "Accept"}, {"ActionValue", ""}}) {
            accept.addProperty(field[0], field[1]);
        }
        synchronized (stubserver.AnnounceRoutes.class) {
            server.data.getAsJsonArray("statistics").add(accept);
        }
    }

    /** The text of the latest message dialog (the detail's reason dialog), or null. */
    private static String message() {
        // There may be no dialog yet, or the latest dialog may lack the reason text view. Either
        // case yields null, so the waits on message() can keep polling.
        TextView text = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.reason_dialog_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void aLimitedEventShowsItsSeatsAndOneStateOnTheFirstVisitAndAFullEventRefusesABooking() throws Exception {
        // The ids are built by concatenation: colleague 1 gives "901" and colleague 10 gives
        // "9010". All 29 are distinct and none is 1001, which leaves one seat for the user.
        for (int colleague = 1; colleague < 30; colleague++) colleagueBooks("90" + colleague); // 29 of the 30 seats
        NewEventConferenceActivity list = Robolectric.buildActivity(NewEventConferenceActivity.class, HomeModules.openTile("Events")).setup().get();
        AwardScreensTest.waitFor(() -> !list.broadcastAdapter.visibleItems.isEmpty());
        RecyclerView.Adapter adapter = list.broadcastRecycler.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list.broadcastRecycler, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // 29 Accept rows against the event's seats leave 1, and the list row shows it as "1 Seats
        // available".
        assertEquals("1 Seats available", ((TextView) row.itemView.findViewById(R.id.conference_seats_text)).getText().toString());
        row.itemView.findViewById(R.id.material_ripple_layout).performClick();
        NewEventDetailActivity detail = Robolectric.buildActivity(NewEventDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail screen reads the accepted count from the server, so the test waits for 29
        // before checking the seats left.
        AwardScreensTest.waitFor(() -> detail.acceptedCount.getText().toString().startsWith("29"));
        assertEquals("1", detail.seatsCountText.getText().toString());
        assertEquals(View.GONE, detail.cancelButton.getVisibility());

        // A colleague takes the last seat first: the server refuses the user's booking, and the screen says why.
        colleagueBooks("1002");
        // Adding colleague 1002 takes the last seat after the screen has already shown one free.
        // The user's booking therefore meets a full event at the server.
        detail.registerButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reason_dialog_ok).performClick();
        AwardScreensTest.waitFor(() -> "No seats available".equals(message()));
        assertEquals("No seats available", message());
        assertEquals(View.GONE, detail.cancelButton.getVisibility());
        synchronized (stubserver.AnnounceRoutes.class) {
            for (JsonElement action : server.data.getAsJsonArray("statistics")) {
                // No Accept row may exist for 1001. The failure message prints the offending row.
                assertFalse(action.toString(), action.getAsJsonObject().get("EmployeeID").getAsString().equals("1001")
                        && action.getAsJsonObject().get("ActionID").getAsString().equals("Accept"));
            }
        }
    }

    /**
     * Reads one column of the stored row for broadcast 2301 through the content provider. It
     * returns null when there is no cursor or no row, and the cursor is closed either way.
     */
    private static String stored(String column) {
        try (Cursor row = ApplicationProvider.getApplicationContext().getContentResolver()
                .query(BroadcastContract.CONTENT_URI, null, "_broadcastid=?", new String[]{"2301"}, null)) {
            return row != null && row.moveToFirst() ? row.getString(row.getColumnIndexOrThrow(column)) : null;
        }
    }

    @Test
    public void theEventsTileOpenedAgainShowsTheStoredEventsAndAnEventStillOpens() throws Exception {
        JsonObject like = new JsonObject(); // another employee's like, which the list's statistics count
        for (String[] field : new String[][]{{"ModuleID", "23"}, {"BroadcastID", "2301"}, {"EmployeeID", "1002"}, {"ActionID", "Like"}, {"ActionValue", "1"}}) {
            like.addProperty(field[0], field[1]);
        }
        synchronized (stubserver.AnnounceRoutes.class) {
            server.data.getAsJsonArray("statistics").add(like);
        }
        MotherActivity home = HomeModules.signedInHome();
        // The same home opens the Events tile twice. On visit 1 the stored like count must be "0".
        // On visit 2 the test also waits until the stored count becomes "1", the like added above.
        for (int visit = 1; visit <= 2; visit++) {
            // The second visit draws the list from the events that the first one stored, and asks the
            // server for their counts.
            NewEventConferenceActivity list = Robolectric.buildActivity(NewEventConferenceActivity.class, HomeModules.tapTile(home, "Events")).setup().get();
            RecyclerView recycler = list.broadcastRecycler;
            // This local boolean shares its name with the stored(String) helper. Java keeps them
            // apart because the helper is only ever called with parentheses.
            boolean stored = visit == 2;
            AwardScreensTest.waitFor(() -> !list.broadcastAdapter.visibleItems.isEmpty() && (!stored || "1".equals(stored("_likecount"))));
            assertEquals(stored ? "1" : "0", stored("_likecount"));
            RecyclerView.ViewHolder row = recycler.getAdapter().createViewHolder(recycler, recycler.getAdapter().getItemViewType(0));
            recycler.getAdapter().bindViewHolder(row, 0);
            // The row's duration reads "2 Hours" on both visits, whether the event came from the
            // server or from the device.
            assertEquals("2 Hours", ((TextView) row.itemView.findViewById(R.id.text_duration)).getText().toString());
            row.itemView.findViewById(R.id.material_ripple_layout).performClick();
            NewEventDetailActivity detail = Robolectric.buildActivity(NewEventDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
            assertEquals("Annual town hall", detail.titleView.getText().toString());
            assertEquals("Auditorium", detail.venueView.getText().toString());
            // The list is finished before the next visit taps the tile again.
            list.finish();
        }
    }

    @Test
    public void anEventCardsDetailAcceptsAndThenDeclinesAfterTheConfirmation() throws Exception {
        // The employee id set here is the one the server's Accept and Decline rows are checked
        // against below.
        ApplicationLoader.getInstance().getPreferences().setUserEmployeeId("1001");
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        // The fields are set as the feed's event card passes them. TotalGoing "0" is what makes
        // the screen start at "0 Accepted".
        Universal event = new Universal();
        event.setModuleID("23");
        event.setBroadcastID("2301");
        event.setTitle("Annual town hall");
        event.setStartDate("2099-01-20");
        event.setStartTime("10:00:00");
        event.setEndDate("2099-01-20");
        event.setEndTime("12:00:00");
        event.setVenue("Auditorium");
        event.setTotalInvited("40");
        event.setTotalGoing("0");
        event.setIsGoing("");
        event.setIsConference("0");
        // As the feed's event card opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewEventDetailActivity.class)
                .putExtra("id", "2301").putExtra("moduleId", "23").putExtra("category", "event").putExtra("universal_object", event);
        NewEventDetailActivity detail = Robolectric.buildActivity(NewEventDetailActivity.class, intent).setup().get();
        assertEquals("0 Accepted", detail.acceptedCount.getText().toString());

        // Accept sends at once, with no dialog. Decline, below, asks for confirmation through
        // event_yes_btn first.
        detail.acceptButton.performClick();
        AwardScreensTest.waitFor(() -> action("Accept") != null);

        detail.declineButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.event_yes_btn).performClick();
        // The decline must replace the user's accept: a Decline row appears and the Accept row is
        // gone.
        AwardScreensTest.waitFor(() -> action("Decline") != null && action("Accept") == null);
        assertEquals("1001", action("Decline").get("EmployeeID").getAsString());
        assertNull(action("Accept"));
    }

    /**
     * A phone-sized screen lets the list lay out real child views, which the row search and the
     * touch taps below depend on.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-hdpi")
    public void aFullConferenceOpenedFromItsRowByTouchesOffersRegisterAndTheServerRefusesIt() throws Exception {
        NewEventConferenceActivity list = Robolectric.buildActivity(NewEventConferenceActivity.class, HomeModules.openTile("Events")).setup().get();
        // The list settles once the sync has answered: a list laid out again between a touch and its click drops the click.
        AwardScreensTest.waitFor(() -> list.broadcastAdapter.visibleItems.size() == 2 && server.quietFor(500));
        // Searches the laid-out children for the "Negotiation masterclass" title. If no child
        // matches, row stays null and the next line throws.
        View row = null;
        for (int i = 0; i < list.broadcastRecycler.getChildCount(); i++) {
            TextView title = list.broadcastRecycler.getChildAt(i).findViewById(R.id.item_title);
            if (title != null && title.getText().toString().equals("Negotiation masterclass")) row = list.broadcastRecycler.getChildAt(i);
        }
        assertEquals("No seats available", ((TextView) row.findViewById(R.id.conference_seats_text)).getText().toString());
        SignInByTouchTest.tap(row.findViewById(R.id.item_title));
        NewEventDetailActivity detail = Robolectric.buildActivity(NewEventDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Two seats are already accepted, so the detail's count starts with "02" and no seats are
        // left.
        AwardScreensTest.waitFor(() -> detail.acceptedCount.getText().toString().startsWith("02"));
        assertEquals("0", detail.seatsCountText.getText().toString());
        assertTrue(detail.seatsCountText.isShown());
        // For a full conference, the detail offers only register: the accept and decline buttons
        // are not shown.
        assertFalse(detail.acceptButton.isShown());
        assertFalse(detail.declineButton.isShown());

        // Taps are sent as touches rather than performClick, so the buttons must really receive
        // the touch.
        SignInByTouchTest.tap(detail.registerButton);
        SignInByTouchTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.reason_dialog_ok));
        AwardScreensTest.waitFor(() -> "No seats available".equals(message()));
        assertEquals("No seats available", message());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.reason_dialog_text).isShown());
        // After the refusal, register stays enabled, so the user can try again.
        assertTrue(detail.registerButton.isEnabled());
        // Collects the employee id of every statistics row for event 2382, each followed by a
        // space. Only the two existing bookings, "1002 1003 ", may appear, which shows that the
        // refused booking was not stored.
        StringBuilder going = new StringBuilder();
        synchronized (stubserver.AnnounceRoutes.class) {
            for (JsonElement action : server.data.getAsJsonArray("statistics")) {
                JsonObject recorded = action.getAsJsonObject();
                if (recorded.get("BroadcastID").getAsString().equals("2382")) going.append(recorded.get("EmployeeID").getAsString()).append(' ');
            }
        }
        assertEquals("1002 1003 ", going.toString());
    }
}
