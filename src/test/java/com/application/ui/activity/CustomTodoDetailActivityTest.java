package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.StubServerRule;

import static com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest.waitFor;

@RunWith(RobolectricTestRunner.class)
public class CustomTodoDetailActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    private JsonObject todo() {
        return server.data.getAsJsonArray("customtodos").get(0).getAsJsonObject();
    }

    @Test
    public void assigneeSubmitsAReplyWithAPhotoAndTheApproverApprovesItOnlyWithAReasonToReject() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The assignee's to-do tile lists the custom to-do; its row opens the reply screen.
        Intent open = CourseActivityTest.tapFeedRow(HomeModules.openTileAs("1002", "ravi123", "To-dos"), "901", "thumbContainer");
        assertEquals(CustomTodoDetailActivity.class.getName(), open.getComponent().getClassName());
        CustomTodoDetailActivity detail = Robolectric.buildActivity(CustomTodoDetailActivity.class, open).setup().get();
        File photo = new File(context.getFilesDir(), "shelf-1.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        detail.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1, detail.attachments.size());
        detail.replyEditText.setText("All shelves done");
        detail.submitButton.performClick();
        waitFor(() -> todo().get("IsApproved").getAsInt() == 1);
        assertEquals("All shelves done", todo().get("ReporteeRemark").getAsString());
        assertTrue(todo().get("Attachments").getAsString().contains("shelf-1.jpg"));

        // The approver's to-do approvals tile lists the submitted to-do; its row opens the approval screen.
        Intent review = CourseActivityTest.tapFeedRow(HomeModules.openTile("To-do approvals"), "901", "thumbContainer");
        assertEquals(CustomTodoApprovalDetailActivity.class.getName(), review.getComponent().getClassName());
        CustomTodoApprovalDetailActivity approval = Robolectric.buildActivity(CustomTodoApprovalDetailActivity.class, review).setup().get();
        assertEquals("All shelves done", approval.reporteeRemarkView.getText().toString());
        assertEquals(1, approval.attachmentsRecycler.getAdapter().getItemCount());
        approval.rejectButton.performClick();
        assertEquals(1, todo().get("IsApproved").getAsInt());
        approval.replyInput.setText("Well done");
        approval.approveButton.performClick();
        waitFor(() -> todo().get("IsApproved").getAsInt() == 2);
        assertEquals("Well done", todo().get("ApproverRemark").getAsString());
    }

    /** An approved to-do opens read-only for its assignee: its file is listed to open, not to remove. */
    @Test
    public void anApprovedTodosFileOpensAndHasNoRemoveControl() throws Exception {
        server.data.getAsJsonArray("customtodos").get(1).getAsJsonObject().addProperty("IsApproved", 2);
        Intent open = CourseActivityTest.tapFeedRow(HomeModules.openTileAs("1002", "ravi123", "To-dos"), "902", "thumbContainer");
        CustomTodoDetailActivity detail = Robolectric.buildActivity(CustomTodoDetailActivity.class, open).setup().get();
        detail.attachmentsRecyclerView.measure(0, 0);
        detail.attachmentsRecyclerView.layout(0, 0, 480, 800);
        View file = detail.attachmentsRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, file.findViewById(R.id.captureItemCloseBtn).getVisibility());
        file.findViewById(R.id.captureItemReadImageIV).performClick();
        assertEquals("https://portal.example/files/receipts-902.pdf", shadowOf(detail).getNextStartedActivity().getStringExtra("filelink"));
    }

    /** Opened a second time, the to-do approvals list its rows from the device; a row's approval still names its submitter and module, and the server records it. */
    @Test
    public void todoApprovalsOpenedASecondTimeApproveATodoFromTheDevice() throws Exception {
        MotherActivity home = HomeModules.signedInHome();
        BroadcastRecyclerActivity first = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.tapTile(home, "To-do approvals")).setup().get();
        waitFor(() -> first.broadcastAdapter.visibleItems.size() == 2);
        first.finish();
        Thread.sleep(600); // the home drops a tile tap that follows the last within 600 ms
        Intent review = CourseActivityTest.tapFeedRow(HomeModules.tapTile(home, "To-do approvals"), "903", "thumbContainer");
        CustomTodoApprovalDetailActivity approval = Robolectric.buildActivity(CustomTodoApprovalDetailActivity.class, review).setup().get();
        approval.replyInput.setText("Readings kept");
        approval.approveButton.performClick();
        waitFor(() -> server.data.getAsJsonArray("customtodos").get(2).getAsJsonObject().get("IsApproved").getAsInt() == 2);
        assertEquals("Readings kept", server.data.getAsJsonArray("customtodos").get(2).getAsJsonObject().get("ApproverRemark").getAsString());
    }

    /** The approver's to-do approvals list, scrolled to its end, keeps its two waiting to-dos and ends: its older page repeats none. */
    @Test
    public void todoApprovalsScrolledToTheirEndKeepTheirRows() throws Exception {
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.openTile("To-do approvals")).setup().get();
        waitFor(() -> feed.broadcastAdapter.visibleItems.size() >= 2);
        feed.recyclerView.measure(0, 0);
        feed.recyclerView.layout(0, 0, 480, 20000); // the footer shows and asks for the older page
        waitFor(() -> feed.broadcastAdapter.caughtUp || feed.broadcastAdapter.visibleItems.size() > 2);
        assertEquals(2, feed.broadcastAdapter.visibleItems.size());
        assertTrue(feed.broadcastAdapter.caughtUp); // the list ends
    }

    @Test
    public void anEmployeesTodoListsHoldOnlyTheTodosAssignedToThem() throws Exception {
        // The demo user (1001) is in the groups of every to-do; one of each kind is assigned to him, the
        // others to 1002, of which the checklist that waits for his approval reaches him in Team to-dos, not here.
        MotherActivity home = HomeModules.signedInHome();
        String[] tiles = {"To-dos", "Checklists"};
        int[] counts = {1, 1};
        for (int i = 0; i < tiles.length; i++) {
            String tile = tiles[i];
            int count = counts[i];
            Dialog before = ShadowDialog.getLatestDialog();
            // The home drops a tile tap that follows the last within 600 ms.
            Thread.sleep(600);
            BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.tapTile(home, tile)).setup().get();
            // The feed's loader closes once the server's page has answered.
            waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing()
                    && feed.broadcastAdapter.visibleItems.size() >= count);
            assertEquals(tile, count, feed.broadcastAdapter.visibleItems.size());
            feed.finish();
        }
    }
}
