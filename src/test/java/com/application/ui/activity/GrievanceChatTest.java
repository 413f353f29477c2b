/*
 * Tests the grievance chat screens against a stub backend. The cases cover messages stored through
 * the chat content provider, text and file messages sent to the server, a reply announced over the
 * socket, and the attachment menu after a screen recreation. Two chat screen classes are used: one
 * exposes its list, input and buttons as fields, and the other is reached by view IDs. Some tests
 * run the same steps on both in a loop. Waits hold until adapter counts match and, in most tests,
 * until the stub reports being quiet, and the socket and camera tests touch the server's data only
 * under its lock.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import io.socket.emitter.Emitter;
import io.socket.thread.EventThread;

import stubserver.StubServer;
import unnamed.ChatContract;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class GrievanceChatTest {

    /**
     * The rule gives each test a stub backend whose data holds the grievances and chats that the
     * assertions read.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();

    /**
     * Inserts one chat row for grievance "7" through the chat content provider, always with a file
     * size of "12"; the caller supplies the other columns as strings.
     */
    private static void chat(String entryId, String employeeId, String type, String content, String filePath, String time) {
        ContentValues values = new ContentValues();
        values.put("chat_entry_id", entryId);
        values.put("grievance_id", "7");
        values.put("employee_id", employeeId);
        values.put("chat_content_type", type);
        values.put("chat_content", content);
        values.put("file_path", filePath);
        values.put("file_size", "12");
        values.put("chat_timestamp", time);
        ApplicationProvider.getApplicationContext().getContentResolver().insert(ChatContract.CONTENT_URI, values);
    }

    @Test
    public void aTicketsStoredMessagesAreListedOldestFirstAndATappedPdfOpensInTheViewer() throws Exception {
        // The server has no chat of this ticket, so the screen lists what the device has stored.
        ApplicationLoader.getInstance().getPreferences().setUserId("1002");
        File pdf = File.createTempFile("payslip", ".pdf");
        // Entry "2" is inserted first but carries the later timestamp, 1700000100 against
        // 1700000000, so an oldest-first list puts the text at position 0 and the PDF at 1; the
        // PDF row points at a real temp file.
        chat("2", "", "4", "https://portal.example/files/payslip.pdf", pdf.getAbsolutePath(), "1700000100");
        chat("1", "1002", "0", "My payslip is missing", "", "1700000000");

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GrievanceChatActivityTest.class).putExtra("id", "7");
        GrievanceChatActivityTest activity = Robolectric.buildActivity(GrievanceChatActivityTest.class, intent).setup().get();
        RecyclerView list = activity.findViewById(2131365142);
        // The list fills asynchronously, so the test waits for both rows before reading either.
        AwardScreensTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        assertEquals("My payslip is missing", AwardScreensTest.text(list, 0, R.id.chat_message_text));
        assertEquals("PDF: payslip.pdf", AwardScreensTest.text(list, 1, R.id.chat_message_text));
        // A fresh holder of view type 0 is bound to position 1, so its bubble can be clicked
        // without laying the list out; the test relies on type 0 serving the PDF row.
        RecyclerView.ViewHolder pdfRow = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(pdfRow, 1);
        pdfRow.itemView.findViewById(R.id.chat_bubble).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfRendererActivity.class.getName(), opened.getComponent().getClassName());
        // The viewer gets the stored local file path, not the remote link, under the "path" extra.
        assertEquals(pdf.getAbsolutePath(), opened.getStringExtra("path"));
    }

    @Test
    public void aMessageSentOnAnOpenTicketReachesTheServerAndComesBackInTheChat() throws Exception {
        StubServer server = backend.server;
        // The employee ID set here is what the server's new chat must carry as EmployeeID.
        ApplicationLoader.getInstance().getPreferences().setUserEmployeeId("1002");
        JsonObject ticket = new JsonObject();
        ticket.addProperty("GrievanceID", "5101");
        ticket.addProperty("Status", "Open");
        // The ticket is added to the server's grievances with status "Open", on which the test
        // expects a message to be accepted.
        server.data.getAsJsonArray("peopleGrievances").add(ticket);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GrievanceChatActivity.class).putExtra("id", "5101");
        GrievanceChatActivity activity = Robolectric.buildActivity(GrievanceChatActivity.class, intent).setup().get();
        // The surrounding spaces are typed on purpose: both the server and the chat row must get
        // the text trimmed.
        activity.messageEditText.setText("  The AC is still broken  ");
        activity.sendButton.performClick();
        AwardScreensTest.waitFor(() -> activity.chatRecyclerView.getAdapter() != null && activity.chatRecyclerView.getAdapter().getItemCount() == 1);

        JsonArray chats = server.data.getAsJsonArray("peopleGrievanceChats");
        JsonObject sent = chats.get(chats.size() - 1).getAsJsonObject();
        assertEquals("The AC is still broken", sent.get("Response").getAsString());
        assertEquals("1002", sent.get("EmployeeID").getAsString());
        assertEquals("The AC is still broken", AwardScreensTest.text(activity.chatRecyclerView, 0, R.id.chat_message_text));
        // Sending is expected to clear the input.
        assertEquals("", activity.messageEditText.getText().toString());
        // Opened again, the chat is fetched and stored again, and still shows the message once.
        GrievanceChatActivity again = Robolectric.buildActivity(GrievanceChatActivity.class, intent).setup().get();
        AwardScreensTest.waitFor(() -> again.chatRecyclerView.getAdapter() != null);
        // One item rather than two shows that fetching and storing the chat again does not
        // duplicate the row already kept.
        assertEquals(1, again.chatRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aDocumentAttachedInAGrievancesChatIsKeptByTheServerAndShownBackInTheChat() throws Exception {
        // The Grievances tile is opened as user "1001", and the stub is expected to list one
        // grievance there.
        GrievancesActivity list = Robolectric.buildActivity(GrievancesActivity.class, HomeModules.openTileAs("1001", "demo123", "Grievances")).setup().get();
        AwardScreensTest.waitFor(() -> list.mRecyclerView.getAdapter() != null && list.mRecyclerView.getAdapter().getItemCount() == 1);
        // Laying out the list makes a view holder exist at position 0 for the click.
        CourseActivityTest.layout(list.mRecyclerView);
        list.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        GrievanceChatActivity chat = Robolectric.buildActivity(GrievanceChatActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView messages = chat.chatRecyclerView;
        AwardScreensTest.waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);
        // The shipped grievance's chat opens with its own text, as one raised in the app does.
        assertEquals("My travel claim for October is not in this month's pay", AwardScreensTest.text(messages, 0, R.id.chat_message_text));

        // The user picks a document (a copy of a served PDF) from the attachment menu.
        chat.attachButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MenuBuilder menu = (MenuBuilder) ((ShareDialog) ShadowDialog.getLatestDialog()).getMenu();
        // Menu item 6 is the document entry, which must start a GET_CONTENT picker for a result.
        menu.performItemAction(menu.getItem(6), 0);
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        unnamed.ProcessState.clearFileRoots();
        File claim = new File(chat.getCacheDir(), "claim.pdf");
        // The picked file is a copy of the stub's leave.pdf in the screen's cache, returned as a
        // content URI from the app's FileProvider the way a picker returns one.
        Files.copy(backend.server.files.resolve("leave.pdf"), claim.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(FileProvider.getUriForFile(chat, "com.application.provider", claim)));
        AwardScreensTest.waitFor(() -> messages.getAdapter().getItemCount() == 2);
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("PDF: claim.pdf", AwardScreensTest.text(messages, 1, R.id.chat_message_text));
        JsonArray chats = backend.server.data.getAsJsonArray("peopleGrievanceChats");
        JsonObject kept = chats.get(chats.size() - 1).getAsJsonObject();
        // A document is kept with type "4", its byte length as FileSize, and a Response URL under
        // grievance 5001 ending in the file's name.
        assertEquals("4", kept.getAsJsonObject("TypeID").get("TypeID").getAsString());
        assertEquals(String.valueOf(claim.length()), kept.get("FileSize").getAsString());
        assertEquals("https://portal.example/files/grievance/5001/claim.pdf", kept.get("Response").getAsString());
    }

    @Test
    public void aReplyThatTheSocketAnnouncesIsFetchedAndShownInTheChat() throws Exception {
        StubServer server = backend.server;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GrievanceChatActivity.class).putExtra("id", "5001");
        GrievanceChatActivity activity = Robolectric.buildActivity(GrievanceChatActivity.class, intent).setup().get();
        RecyclerView messages = activity.chatRecyclerView;
        // Besides the first chat row, the wait also requires the stub to report 500 ms of quiet
        // before the reply is added.
        AwardScreensTest.waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1 && server.quietFor(500));
        // The help desk replies on the server, and the socket announces it on the socket's own thread.
        synchronized (server.data) {
            // The reply copies the first stored chat and changes only its entry ID, sender, text
            // and timestamp, so it keeps the ticket's other fields.
            JsonObject reply = server.data.getAsJsonArray("peopleGrievanceChats").get(0).getAsJsonObject().deepCopy();
            reply.addProperty("EntryID", "2");
            reply.addProperty("EmployeeID", "");
            reply.addProperty("Response", "We have passed your claim to payroll");
            reply.addProperty("UnixTimestamp", "1765000100");
            server.data.getAsJsonArray("peopleGrievanceChats").add(reply);
        }
        // Every listener registered for "connected-5001" is called with the ticket ID on the
        // socket library's event thread, where a real announcement would arrive.
        for (Emitter.Listener listener : activity.socket.listeners("connected-5001")) EventThread.exec(() -> listener.call("5001"));
        AwardScreensTest.waitFor(() -> messages.getAdapter().getItemCount() == 2 && server.quietFor(500));
        assertEquals("We have passed your claim to payroll", AwardScreensTest.text(messages, 1, R.id.chat_message_text));
    }

    @Test
    public void theAttachmentSourcesStillOpenTheDocumentPickerAfterEitherChatScreenTurnsWhileTheyShow() throws Exception {
        ActivityController<GrievanceChatActivity> chat = Robolectric.buildActivity(GrievanceChatActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), GrievanceChatActivity.class).putExtra("id", "5001")).setup();
        ActivityController<GrievanceChatActivityTest> ticket = Robolectric.buildActivity(GrievanceChatActivityTest.class,
                new Intent(ApplicationProvider.getApplicationContext(), GrievanceChatActivityTest.class).putExtra("id", "5001")).setup();
        AwardScreensTest.waitFor(() -> backend.server.quietFor(500));
        // The same steps run on both chat screens; only the attach button's ID differs between
        // them.
        for (ActivityController<? extends Activity> screen : new ActivityController<?>[]{chat, ticket}) {
            screen.get().findViewById(screen == chat ? R.id.image_attach : R.id.imgBtn_AttachFiles).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The screen is rebuilt while the attachment dialog shows; the latest dialog must
            // still start the document picker from the rebuilt screen.
            Activity turned = screen.recreate().get();
            AwardScreensTest.waitFor(() -> backend.server.quietFor(500));
            MenuBuilder menu = (MenuBuilder) ((ShareDialog) ShadowDialog.getLatestDialog()).getMenu();
            menu.performItemAction(menu.getItem(6), 0); // a document
            assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(turned).getNextStartedActivityForResult().intent.getAction());
        }
    }

    @Test
    public void aPhotoTakenWhileEitherChatScreenTurnsIsSentToTheTicket() throws Exception {
        // As on a phone, the public Pictures folder is under the shared storage that the camera's file provider serves.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Granting the camera permission lets the camera entry start the capture intent.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        GrievancesActivity list = Robolectric.buildActivity(GrievancesActivity.class, HomeModules.openTileAs("1001", "demo123", "Grievances")).setup().get();
        AwardScreensTest.waitFor(() -> list.mRecyclerView.getAdapter() != null && list.mRecyclerView.getAdapter().getItemCount() == 1);
        CourseActivityTest.layout(list.mRecyclerView);
        list.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<GrievanceChatActivity> chat = Robolectric.buildActivity(GrievanceChatActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        ActivityController<GrievanceChatActivityTest> ticket = Robolectric.buildActivity(GrievanceChatActivityTest.class,
                new Intent(ApplicationProvider.getApplicationContext(), GrievanceChatActivityTest.class).putExtra("id", "5001")).setup();
        AwardScreensTest.waitFor(() -> backend.server.quietFor(500));
        for (ActivityController<? extends Activity> screen : new ActivityController<?>[]{chat, ticket}) {
            screen.get().findViewById(screen == chat ? R.id.image_attach : R.id.imgBtn_AttachFiles).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            MenuBuilder menu = (MenuBuilder) ((ShareDialog) ShadowDialog.getLatestDialog()).getMenu();
            menu.performItemAction(menu.getItem(0), 0); // the camera
            Intent camera; // the first chat's own start stands before it in the shared queue
            do camera = shadowOf(screen.get()).getNextStartedActivityForResult().intent; while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction()));
            // The camera saves it at the address given, a file of the shared storage ("external" in the provider's paths).
            String output = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
            // The provider path begins with "/external/", which is cut off and resolved against
            // the shared storage directory to place the photo where the provider points.
            Files.write(new File(Environment.getExternalStorageDirectory(), output.substring("/external/".length())).toPath(), "a photo".getBytes(StandardCharsets.UTF_8));

            Activity back = screen.recreate().get(); // while the camera is in front
            AwardScreensTest.waitFor(() -> backend.server.quietFor(500));
            JsonArray chats = backend.server.data.getAsJsonArray("peopleGrievanceChats");
            // The chat count is taken before the result arrives, so exactly one new chat can be
            // checked.
            int before = chats.size();
            // No data intent is returned, as the camera writes to the output address given.
            shadowOf(back).receiveResult(camera, Activity.RESULT_OK, null);
            // The count is read under the data's lock so it is not read while the stub is adding
            // to it.
            AwardScreensTest.waitFor(() -> {
                synchronized (backend.server.data) {
                    return chats.size() > before && backend.server.quietFor(500);
                }
            });
            synchronized (backend.server.data) {
                assertEquals(before + 1, chats.size());
                JsonObject kept = chats.get(chats.size() - 1).getAsJsonObject();
                assertTrue(kept.get("Response").getAsString().endsWith(".jpg"));
                // "7" is the byte length of the text "a photo" written as the picture.
                assertEquals("7", kept.get("FileSize").getAsString());
            }
        }
    }

    @Test
    public void sendTurnsOffAgainWhenTheTypedMessageIsDeleted() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GrievanceChatActivityTest.class).putExtra("id", "5001");
        GrievanceChatActivityTest activity = Robolectric.buildActivity(GrievanceChatActivityTest.class, intent).setup().get();
        RecyclerView messages = activity.findViewById(R.id.recycler_chats);
        AwardScreensTest.waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1 && backend.server.quietFor(500));
        EditText message = activity.findViewById(R.id.edt_message);
        // Typing enables send and clearing the text disables it again, each checked right after
        // the change without idling.
        message.setText("The AC is still broken");
        assertTrue(activity.findViewById(R.id.imgBtn_send).isEnabled());
        message.setText("");
        assertFalse(activity.findViewById(R.id.imgBtn_send).isEnabled());
    }
}
