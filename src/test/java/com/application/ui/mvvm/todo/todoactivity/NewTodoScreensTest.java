package com.application.ui.mvvm.todo.todoactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.BroadcastRecyclerActivity;
import com.application.ui.activity.HomeModules;
import com.application.ui.activity.TodoDetailActivity;
import com.application.ui.newuiannouncement.AnnouncementDetailScreensTest;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.BroadcastAdapter;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class NewTodoScreensTest {

    /**
     * The rule owns the stub server, and its port is what post() dials.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /**
     * This polls the condition up to 750 times, running queued main-looper tasks and sleeping 20
     * ms each round, so it gives up after roughly 15 s of sleeping. A timeout returns quietly, and
     * the caller's next assertion reports the failure.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // This final idle runs any work posted just as the condition became true, even when it was
        // true on the first check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This scans the server's broadcasts array on every call, so each read sees the latest state.
     * It returns null when 601 is absent, and the callers' get() would then throw.
     */
    private JsonObject todo() {
        for (JsonElement e : server.data.getAsJsonArray("broadcasts")) {
            if (e.getAsJsonObject().get("BroadcastID").getAsString().equals("601")) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * The status the tests check is the "status_code" field in the JSON body, not the HTTP code.
     */
    private JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Closing the stream here sends the whole body before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // For codes of 400 and above, HttpURLConnection's getInputStream throws, so the body is
        // read from the error stream instead.
        java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void assigneeTicksEveryTaskAndSubmitsTheOnboardingTodoToItsApprover() throws Exception {
        // Employee 1002 is the assignee; the server later records 1001 as the approver.
        ApplicationLoader.getInstance().getPreferences().setUserEmployeeId("1002");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewTodoActivity.class)
                .putExtra("moduleID", "6").putExtra("broadcastID", "601");
        NewTodoActivity activity = Robolectric.buildActivity(NewTodoActivity.class, intent).setup().get();
        // The adapter is set only once the checklist has loaded.
        waitFor(() -> activity.recyclerView.getAdapter() != null);
        assertEquals("First week checklist", activity.headerView.getText().toString());
        assertEquals(View.VISIBLE, activity.submitButton.getVisibility());

        RecyclerView list = activity.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            // Each row is bound into a fresh holder, so every task's CheckBox listener is attached
            // to its own position.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            CheckBox box = holder.itemView.findViewById(R.id.taskCheck);
            box.setChecked(true);
            // With only the first of the two tasks ticked, submitting is still blocked.
            if (i == 0) assertFalse(activity.submitButton.isClickable());
        }
        assertTrue(activity.submitButton.isClickable());

        // Offline, the confirmed submit sends nothing and leaves the screen free to submit again.
        ConnectivityManager connectivity = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see the device as offline. The original network is
        // restored after the check so that the next submit reaches the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.submitButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn_yes).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // IsApproved 0 means nothing was recorded; the later successful submit turns it to 1.
        assertEquals(0, todo().get("IsApproved").getAsInt());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        activity.submitButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_btn_yes).performClick();
        // The submit runs asynchronously, so the test waits until the server's copy shows the
        // submission.
        waitFor(() -> todo().get("IsApproved").getAsInt() == 1);
        assertEquals(1, todo().get("IsApproved").getAsInt());
        assertEquals("Ravi Menon", todo().get("SubmittedBy").getAsString());
        assertEquals("1001", todo().get("ApproverID").getAsString());
    }

    @Test
    public void serverRefusesIncompleteForeignOrSelfApprovedSubmitsAndAnswersOnlyFromTheApprover() throws Exception {
        // The second task's IsCompleted is filled by String.format, so each request differs only
        // in that flag and the IDs.
        String tasks = "\"Tasks\":[{\"TaskID\":\"6011\",\"IsCompleted\":\"1\"},{\"TaskID\":\"6012\",\"IsCompleted\":\"%s\"}]";
        // Task 6012 is left at 0, so the checklist is incomplete.
        assertEquals(400, post("/api/todo/record", "{\"EmployeeID\":1002,\"ApproverID\":\"1001\"," + String.format(tasks, "0") + "}").get("status_code").getAsInt());
        // The submitter 1001 is not the assignee 1002.
        assertEquals(403, post("/api/todo/record", "{\"EmployeeID\":1001,\"ApproverID\":\"1002\"," + String.format(tasks, "1") + "}").get("status_code").getAsInt());
        // The submitter names himself as approver.
        assertEquals(400, post("/api/todo/record", "{\"EmployeeID\":1002,\"ApproverID\":\"1002\"," + String.format(tasks, "1") + "}").get("status_code").getAsInt());
        String answer = "{\"ModuleID\":6,\"BroadcastID\":601,\"IsApproved\":2,\"Remark\":\"ok\",\"EmployeeID\":%s,\"ApproveeEmployeeID\":1002}";
        // Nothing has been submitted yet, so there is nothing to answer, and the state stays 0.
        assertEquals(409, post("/api/todo/approve", String.format(answer, "1001")).get("status_code").getAsInt());
        assertEquals(0, todo().get("IsApproved").getAsInt());

        assertEquals(200, post("/api/todo/record", "{\"EmployeeID\":1002,\"ApproverID\":\"1001\"," + String.format(tasks, "1") + "}").get("status_code").getAsInt());
        // Sending the same valid submit a second time conflicts with the one already recorded.
        assertEquals(409, post("/api/todo/record", "{\"EmployeeID\":1002,\"ApproverID\":\"1001\"," + String.format(tasks, "1") + "}").get("status_code").getAsInt());
        // Here the answer comes from the assignee rather than the approver 1001.
        assertEquals(403, post("/api/todo/approve", String.format(answer, "1002")).get("status_code").getAsInt());
        assertEquals(200, post("/api/todo/approve", String.format(answer, "1001")).get("status_code").getAsInt());
        // IsApproved 2 is the value stored once the approver has answered.
        assertEquals(2, todo().get("IsApproved").getAsInt());
    }

    @Test
    public void approverOpensTheSubmittedTodoFromTheListAndRejectsOnlyWithACommentThenApproves() throws Exception {
        // The checklist is submitted straight to the server so that it waits for approval; the
        // reply is not checked.
        post("/api/todo/record", "{\"EmployeeID\":1002,\"ApproverID\":\"1001\",\"Tasks\":[{\"TaskID\":\"6011\",\"IsCompleted\":\"1\"},{\"TaskID\":\"6012\",\"IsCompleted\":\"1\"}]}");
        // User 1001 is the approver named in the submit above.
        ApplicationLoader.getInstance().getPreferences().setUserId("1001");
        // The approval module that the onboarding screen hands to its approval list.
        String approvals = server.data.getAsJsonObject("onboardingTodoApproval").get("ModuleID").getAsString();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewTodoApprovalListActivity.class).putExtra("moduleID", approvals);
        NewTodoApprovalListActivity list = Robolectric.buildActivity(NewTodoApprovalListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerViewList);
        waitFor(() -> rows.getAdapter() != null);
        // The checklists waiting for his approval: the data's one and this one.
        assertEquals(2, rows.getAdapter().getItemCount());
        // One holder is rebound position by position until it shows this checklist's title. If no
        // title matches, it stays bound to the last row and the next assertion fails.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        for (int i = 0; i < 2; i++) {
            rows.getAdapter().bindViewHolder(row, i);
            if ("First week checklist".contentEquals(((android.widget.TextView) row.itemView.findViewById(R.id.todoTitle)).getText())) break;
        }
        assertEquals("Ravi Menon", ((android.widget.TextView) row.itemView.findViewById(R.id.todoSubmittedBy)).getText().toString());
        row.itemView.performClick();
        // Robolectric only records the started intent; the approval screen is then built from that
        // same intent.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(NewTodoApprovalActivity.class.getName(), opened.getComponent().getClassName());

        NewTodoApprovalActivity approval = Robolectric.buildActivity(NewTodoApprovalActivity.class, opened).setup().get();
        assertEquals("First week checklist", ((android.widget.TextView) approval.findViewById(R.id.titleText)).getText().toString());
        // Rejecting with an empty comment only shows a toast. The unchanged IsApproved of 1 proves
        // nothing was sent.
        approval.findViewById(R.id.rejectButton).performClick();
        assertEquals("Please enter comment for Reject", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, todo().get("IsApproved").getAsInt());

        ((android.widget.EditText) approval.findViewById(R.id.commentEdit)).setText("All done, welcome aboard");
        approval.findViewById(R.id.approveButton).performClick();
        // Approving with the comment moves the server's state to 2 and stores the comment as the
        // Remark.
        waitFor(() -> todo().get("IsApproved").getAsInt() == 2);
        assertEquals(2, todo().get("IsApproved").getAsInt());
        assertEquals("All done, welcome aboard", todo().get("Remark").getAsString());
    }

    /** The Checklists feed that the tile's intent opens, once the sync has listed its posts, laid out. */
    private static BroadcastRecyclerActivity checklists(Intent tile) throws InterruptedException {
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, tile).setup().get();
        // This waits until the sync has put at least one post in the adapter.
        waitFor(() -> feed.broadcastAdapter.visibleItems.size() > 0);
        feed.recyclerView.measure(0, 0);
        // Measuring, then laying out a 4000 px tall list, creates holders for every row, which
        // findViewHolderForAdapterPosition needs.
        feed.recyclerView.layout(0, 0, 480, 4000);
        return feed;
    }

    @Test
    public void theChecklistsTileListsTheChecklistWithItsTaskCountAndItsRowOpensIt() throws Exception {
        Intent tile = HomeModules.openTileAs("1002", "ravi123", "Checklists");
        BroadcastRecyclerActivity feed = checklists(tile);
        BroadcastAdapter.TodoHolder row = (BroadcastAdapter.TodoHolder) AnnouncementDetailScreensTest.row(feed, "601");
        // The task count comes from the two tasks of checklist 601 in the synced data.
        assertEquals("2 Tasks", row.taskCountText.getText().toString());
        // Opened again, the feed draws the checklist from the device, with the tasks that the sync stored.
        assertEquals("2 Tasks", ((BroadcastAdapter.TodoHolder) AnnouncementDetailScreensTest.row(checklists(tile), "601")).taskCountText.getText().toString());
        row.avatarContainer.performClick();
        // Tapping the avatar opens the read-only detail screen rather than NewTodoActivity.
        assertEquals(TodoDetailActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTodoNotificationOpensTheTodoWithItsTasks() throws Exception {
        ApplicationLoader.getInstance().getPreferences().setUserEmployeeId("1002");
        // The notification uses different extra names, moduleId and an int id, from the moduleID
        // and broadcastID strings of the first test.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), com.application.ui.activity.TodoDetailActivity.class)
                .putExtra("isFromNotification", true).putExtra("moduleId", "6").putExtra("id", 601);
        NewTodoActivity activity = Robolectric.buildActivity(com.application.ui.activity.TodoDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.recyclerView.getAdapter() != null);
        assertEquals("First week checklist", activity.headerView.getText().toString());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
    }
}
