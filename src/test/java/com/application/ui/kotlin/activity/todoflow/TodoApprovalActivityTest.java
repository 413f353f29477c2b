/*
 * Tests the manager's review of submitted to-dos and what the employee then sees. Sign-in, list
 * opening and row lookup come from the main to-do test, and waits come from the shared waitFor.
 * Approval state is read back from the stub server's "customtodos" array: the entries at indexes 1
 * and 2 back list rows 0 and 1. As traced here, IsApproved goes from 1 to 2 on approval and to 3
 * on rejection. The final step signs in as the second user and opens the approved to-do to see the
 * remark.
 */
package com.application.ui.kotlin.activity.todoflow;

import static com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class TodoApprovalActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /**
     * Reads the stored to-do afresh on each call, so the polling lambdas see server updates.
     */
    private JsonObject todo(int index) {
        return server.data.getAsJsonArray("customtodos").get(index).getAsJsonObject();
    }

    /** Opens the approval screen of the manager's list row. */
    private static TodoApprovalActivity review(TodoMainActivity main, RecyclerView approvals, int row) {
        // Clicking the row's root layout starts the approval screen, which is then built from the
        // intent that click started.
        TodoMainActivityTest.row(approvals, row).findViewById(R.id.rootlayout).performClick();
        return Robolectric.buildActivity(TodoApprovalActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theManagerApprovesOneSubmittedTodoAndRejectsAnotherOnlyWithAReasonAndTheAssigneeSeesTheReply() throws Exception {
        TodoMainActivityTest.signIn(server, 0);
        TodoMainActivity main = TodoMainActivityTest.openAfterTheNotifiedTodo();
        main.findViewById(R.id.TaskButtonsApproval).performClick();
        RecyclerView approvals = main.findViewById(R.id.TaskApprovalRecycler);
        // Both submitted to-dos must be listed before rows can be clicked.
        waitFor(() -> approvals.getAdapter() != null && approvals.getAdapter().getItemCount() == 2);

        TodoApprovalActivity receipts = review(main, approvals, 0);
        assertEquals("Till receipts", receipts.binding.fragmentCaptureNoteSubjectTagTV.getText().toString());
        receipts.binding.fragmentCaptureRemarkEd.setText("Well kept");
        receipts.binding.fragmentCaptureSubmitBtn.performClick();
        // Row 0 is the to-do at index 1; approving it with a remark is expected to set IsApproved
        // to 2 and store the remark.
        waitFor(() -> todo(1).get("IsApproved").getAsInt() == 2);
        assertEquals("Well kept", todo(1).get("ApproverRemark").getAsString());

        TodoApprovalActivity fridges = review(main, approvals, 1);
        assertEquals("Fridge temperatures", fridges.binding.fragmentCaptureNoteSubjectTagTV.getText().toString());
        fridges.binding.fragmentCaptureRejectBtn.performClick();
        // Rejecting with an empty remark is refused with a toast. The state is checked at once,
        // without a wait, and is still 1.
        assertEquals("Please enter the reason for rejection", ShadowToast.getTextOfLatestToast());
        assertEquals(1, todo(2).get("IsApproved").getAsInt());
        fridges.binding.fragmentCaptureRemarkEd.setText("Readings are missing");
        fridges.binding.fragmentCaptureRejectBtn.performClick();
        // With a reason entered the rejection goes through, setting IsApproved to 3.
        waitFor(() -> todo(2).get("IsApproved").getAsInt() == 3);
        assertEquals("Readings are missing", todo(2).get("ApproverRemark").getAsString());

        // The employee's to-do shows the manager's reply.
        TodoMainActivityTest.signIn(server, 1);
        TodoMainActivity employee = TodoMainActivityTest.openAfterTheNotifiedTodo();
        RecyclerView assigned = employee.findViewById(R.id.TaskAssignedRecycler);
        // The employee's assigned list must show all three to-dos; row 0 is the approved one.
        waitFor(() -> assigned.getAdapter() != null && assigned.getAdapter().getItemCount() == 3);
        TodoMainActivityTest.row(assigned, 0).findViewById(R.id.rootlayout).performClick();
        TodoAssignedActivity approved = Robolectric.buildActivity(TodoAssignedActivity.class, shadowOf(employee).getNextStartedActivity()).setup().get();
        assertEquals("Well kept", approved.binding.fragmentCaptureApproverRemarkTv.getText().toString());
    }
}
