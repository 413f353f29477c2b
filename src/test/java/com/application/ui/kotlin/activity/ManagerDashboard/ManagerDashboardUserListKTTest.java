/*
 * Drives the manager dashboard's employee list against a stub server held by a JUnit rule. The
 * test opens the list for a module and broadcast, then switches to the pending tab. It taps remind
 * on the first pending row and confirms the dialog. Finally it checks the reminder row the server
 * stored and the toast shown. The employee id set before the test becomes the reminder's sender.
 * Data arrives off the main thread, so every check goes through waitFor, which keeps draining the
 * main looper.
 */
package com.application.ui.kotlin.activity.ManagerDashboard;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import unnamed.StubServerRule;

/** A manager sees who has not completed a post and sends one of them a reminder. */
@RunWith(RobolectricTestRunner.class)
public class ManagerDashboardUserListKTTest {

    /**
     * Field initializers run in declaration order, so backend exists before server copies
     * backend.server; both then refer to the same stub server for the whole test.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        // Sets the signed-in employee to 1001, the value later expected in the reminder's From
        // field.
        ApplicationLoader.getInstance().getAppComponent().setUserEmployeeId("1001");
    }

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms between checks, so it gives
     * up after roughly 5 seconds without failing; the assertion that follows reports a timeout.
     * The final idle runs tasks posted after the condition turned true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Creates and binds a holder straight through the adapter, with no layout pass; view type 0 is
     * passed for every position, so this suits a list with one row type.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void remindingAPendingEmployeeReachesTheServer() throws Exception {
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), ManagerDashboardUserListKT.class)
                .putExtra("moduleId", 2).putExtra("BroadcastID", 201);
        ManagerDashboardUserListKT activity = Robolectric.buildActivity(ManagerDashboardUserListKT.class, open).setup().get();
        waitFor(() -> activity.getEmployeeRecycler().getAdapter() != null);
        assertEquals("Asha Rao", ((TextView) row(activity.getEmployeeRecycler(), 0).itemView.findViewById(R.id.employee_item_name)).getText().toString());

        // Switching tabs reloads the list; the wait ends once the activity's selected ids include
        // 1002, the employee expected at the top of the pending list.
        activity.getPendingTab().performClick();
        waitFor(() -> activity.getSelectedEmployeeIds().contains("1002"));
        RecyclerView.ViewHolder pending = row(activity.getEmployeeRecycler(), 0);
        assertEquals("Ravi Menon", ((TextView) pending.itemView.findViewById(R.id.employee_item_name)).getText().toString());
        // Remind opens a confirmation dialog, taken as the latest dialog; its yes button sends the
        // reminder.
        pending.itemView.findViewById(R.id.employee_item_remind).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_yes).performClick();
        // The post reaches the stub server on another thread, so the test waits until its
        // reminders array holds an entry.
        waitFor(() -> server.data.getAsJsonArray("reminders").size() > 0);

        JsonObject reminder = server.data.getAsJsonArray("reminders").get(0).getAsJsonObject();
        assertEquals("1002", reminder.get("To").getAsString());
        assertEquals("1001", reminder.get("From").getAsString());
        waitFor(() -> "Reminder sent to 1 employee".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Reminder sent to 1 employee", ShadowToast.getTextOfLatestToast());
    }
}
