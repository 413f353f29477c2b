/*
 * Walks a manager's team to-do list from its home tile to the detail screen and back, against the
 * stub server whose JSON data the tests read and change. The list fills after a delay, so waitFor
 * advances the main looper's clock as well as real time. The row helper lays the RecyclerView out
 * at a fixed size so that view holders exist. The first test checks an approval through a
 * reference to the server's to-do object taken before the screen opens. The second stops the
 * server first and checks that the to-do stays to be answered after the list is paused and
 * resumed.
 */
package com.application.ui.activity.todomanagerflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.ui.activity.HomeModules;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class TodoManagerRecyclerActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /** Runs the main looper, its clock included (the list shows its rows after a delay), until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 150 rounds, each advancing the looper clock by 100 ms and sleeping 20 ms of
        // real time: up to 15 seconds of looper time and about 3 seconds of wall time. On timeout
        // it returns quietly and leaves the caller's assertions to fail.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The row at the position, once the list is laid out in a screen's size. */
    private static View row(RecyclerView rows, int position) {
        // Without measure and layout the RecyclerView has bound no view holders, and
        // findViewHolderForAdapterPosition returns null. Exactly 480 by 800 gives room for the
        // rows these tests read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void managerSeesTheTasksOfHisTeamsSubmittedTodoAndApprovesItOffHisList() throws Exception {
        // The data's checklist that Ravi Menon submitted to the manager.
        JsonObject todo = server.data.getAsJsonArray("todos").get(2).getAsJsonObject();

        Intent open = HomeModules.openTile("Team to-dos");
        ActivityController<TodoManagerRecyclerActivity> screen = Robolectric.buildActivity(TodoManagerRecyclerActivity.class, open).setup();
        TodoManagerRecyclerActivity list = screen.get();
        RecyclerView rows = list.recyclerView;
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0 && rows.getVisibility() == View.VISIBLE);
        // Only one of the to-dos in the data is listed for this manager.
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = row(rows, 0);
        assertEquals("Weekly safety walk", ((TextView) row.findViewById(R.id.todo_manager_item_title)).getText().toString());
        assertEquals("Ravi Menon", ((TextView) row.findViewById(R.id.todo_manager_item_subtitle)).getText().toString());
        row.performClick();

        // The row tap only records the detail intent, because Robolectric starts no activity by
        // itself, so the detail screen is built from that intent here.
        Intent opened = shadowOf(list).getNextStartedActivity();
        TodoManagerDetailActivity detail = Robolectric.buildActivity(TodoManagerDetailActivity.class, opened).setup().get();
        assertEquals("Weekly safety walk", detail.mTaskTitle.getText().toString());
        assertEquals("Submitted By - Ravi Menon", detail.mTaskSubmittedBy.getText().toString());
        // The tasks that he submitted.
        assertEquals(1, detail.mListTasks.getAdapter().getItemCount());
        assertEquals("Fire exits clear", ((TextView) row(detail.mListTasks, 0).findViewById(R.id.todo_manager_item_title)).getText().toString());
        // Rejecting with an empty comment is refused with a toast and leaves IsApproved at 1.
        detail.mTaskReject.performClick();
        assertEquals("Kindly Provide Reason", ShadowToast.getTextOfLatestToast());
        assertEquals(1, todo.get("IsApproved").getAsInt());

        detail.mTaskComment.setText("All exits clear");
        detail.mTaskApprove.performClick();
        // The dialog is waited for as the sign that the approval has been answered before the
        // server's data is read.
        waitFor(() -> detail.dialog != null);
        // IsApproved moves from 1 to 2, and the comment typed above becomes the Remark.
        assertEquals(2, todo.get("IsApproved").getAsInt());
        assertEquals("All exits clear", todo.get("Remark").getAsString());
        // Ok closes the screen; the list, in front again, has let the answered to-do go.
        detail.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
        // Pause and resume bring the list to the front again; it then holds no to-do and hides the
        // RecyclerView.
        screen.pause().resume();
        assertTrue(list.todoList.isEmpty());
        assertEquals(View.GONE, rows.getVisibility());
    }

    @Test
    public void anApprovalThatCannotReachTheServerLeavesTheToDoToAnswerAgain() throws Exception {
        ActivityController<TodoManagerRecyclerActivity> screen = Robolectric.buildActivity(TodoManagerRecyclerActivity.class, HomeModules.openTile("Team to-dos")).setup();
        TodoManagerRecyclerActivity list = screen.get();
        RecyclerView rows = list.recyclerView;
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0 && rows.getVisibility() == View.VISIBLE);
        row(rows, 0).performClick();
        TodoManagerDetailActivity detail = Robolectric.buildActivity(TodoManagerDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        // The server goes out of reach before the manager answers.
        server.stop();
        detail.mTaskComment.setText("All exits clear");
        // Counting toasts before the tap lets the wait below end on a new toast as well as on a
        // dialog, whichever the failed call produces.
        int toasts = ShadowToast.shownToastCount();
        detail.mTaskApprove.performClick();
        waitFor(() -> detail.dialog != null || ShadowToast.shownToastCount() > toasts);
        // The approve button stays visible so the manager can answer again, and the list still
        // holds its one to-do after resuming.
        assertEquals(View.VISIBLE, detail.mTaskApprove.getVisibility());
        screen.pause().resume();
        assertEquals(1, list.todoList.size());
    }
}
