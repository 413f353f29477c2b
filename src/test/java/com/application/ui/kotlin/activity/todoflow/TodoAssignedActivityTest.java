package com.application.ui.kotlin.activity.todoflow;

import static com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;

import com.application.ui.service.FCMNotificationService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class TodoAssignedActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    /**
     * Java runs field initialisers in declaration order, so backend already exists here; if this
     * field were declared above backend, this line would throw a NullPointerException.
     */
    private final StubServer server = backend.server;

    @Test
    public void theAssigneeAnswersTheNotifiedTodoAndTheServerKeepsTheAnswer() throws Exception {
        TodoMainActivityTest.signIn(server, 1);
        // A reference into server.data, not a copy, so the waitFor and assertions at the end of
        // the test read the record as the stub server changes it.
        JsonObject todo = server.data.getAsJsonArray("customtodos").get(0).getAsJsonObject();
        JsonArray payload = new JsonArray();
        payload.add(todo);
        Bundle push = new Bundle();
        push.putString("ModuleID", "9");
        push.putString("BroadcastID", "901");
        push.putString("Title", "Shelf photos");
        push.putString("Message", "A to-do for you");
        // The payload is a JSON array holding that one to-do, sent as text under ExtraPayload.
        push.putString("ExtraPayload", payload.toString());
        Robolectric.setupService(FCMNotificationService.class).onMessageReceived(new RemoteMessage(push));
        // Advances the main looper's clock by 15 seconds, so work the service posted, delayed or
        // not, runs before the notification is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Context context = ApplicationProvider.getApplicationContext();
        // Looked up under 901, the same number as the push's BroadcastID.
        Notification shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(901);
        // getSavedIntent gives the Intent wrapped in the PendingIntent without sending it, so the
        // test can check its target and launch the activity itself.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(TodoAssignedActivity.class.getName(), tap.getComponent().getClassName());

        TodoAssignedActivity activity = Robolectric.buildActivity(TodoAssignedActivity.class, tap).setup().get();
        assertEquals("Shelf photos", activity.binding.fragmentCaptureNoteSubjectTagTV.getText().toString());
        activity.binding.fragmentCaptureRemarkEd.setText("Every shelf photographed");
        activity.binding.fragmentCaptureSubmitBtn.performClick();
        // The submission reaches the server asynchronously, so the test polls until the record's
        // IsApproved becomes 1 instead of asserting at once.
        waitFor(() -> todo.get("IsApproved").getAsInt() == 1);
        assertEquals("Every shelf photographed", todo.get("ReporteeRemark").getAsString());
        assertEquals("1002", todo.get("SubmittedByEmpID").getAsString());
    }

    @Test
    public void anApprovedTodoOpensReadOnlyAndItsFileOpensForPreview() throws Exception {
        JsonObject receipts = server.data.getAsJsonArray("customtodos").get(1).getAsJsonObject();
        // Changed before signIn so the list loaded after login already holds this to-do as
        // approved, with IsApproved 2 and an approver remark.
        receipts.addProperty("IsApproved", 2);
        receipts.addProperty("ApproverRemark", "Well kept");
        TodoMainActivityTest.signIn(server, 1);
        TodoMainActivity main = TodoMainActivityTest.openAfterTheNotifiedTodo();
        RecyclerView assigned = main.findViewById(R.id.TaskAssignedRecycler);
        // Three rows are expected for this user; row 0 is the to-do edited above, whose file is
        // receipts-902.pdf.
        waitFor(() -> assigned.getAdapter() != null && assigned.getAdapter().getItemCount() == 3);
        TodoMainActivityTest.row(assigned, 0).findViewById(R.id.rootlayout).performClick();
        TodoAssignedActivity approved = Robolectric.buildActivity(TodoAssignedActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, approved.binding.fragmentCaptureSubmitBtn.getVisibility());
        RecyclerView files = approved.binding.scrollWo;
        // A RecyclerView creates no view holders until it is measured and laid out; an exact 480
        // by 800 pass gives the first row a holder, so findViewHolderForAdapterPosition(0) finds
        // it.
        files.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        files.layout(0, 0, 480, 800);
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.captureItemReadImageIV).performClick();
        // The preview screen receives the file's address in the filelink extra.
        assertEquals("https://portal.example/files/receipts-902.pdf", shadowOf(approved).getNextStartedActivity().getStringExtra("filelink"));
    }
}
