/*
 * Drives the capture screen, reached from the home screen's "Share It" tile, against a stub server
 * provided by a JUnit rule. A picked document with a subject and text must arrive as a record in
 * the server's JSON data. The image-source menu and a camera result must keep working across an
 * activity recreate. A missing subject must stop the send. Where a record is expected, the test
 * polls the server data while idling the main looper, because the record is not there right after
 * the click.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.Capture;
import com.application.ui.view.ShareDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;
import unnamed.StubServerRule;

/** A record with a picked document, its subject and its text, sent from the capture screen of the Capture module's tile. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /**
     * server points at the rule's stub server, so the assertions can read the records it received.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        // Robolectric keeps static state across tests in the same process, so this process-wide
        // state is reset before each test.
        unnamed.ProcessState.clearFileRoots();
    }

    /**
     * Opens the screen directly with module id "1", skipping the tile. This is used for the
     * refusal case, which never reaches the server.
     */
    private CaptureActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CaptureActivity.class).putExtra("moduleId", "1");
        return Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
    }

    @Test
    public void theCaptureTileSendsAPickedDocumentWithItsSubjectAndText() throws Exception {
        Intent tile = HomeModules.openTile("Share It");
        assertEquals(CaptureActivity.class.getName(), tile.getComponent().getClassName());
        // The picked file holds "Agenda of the review", which is 20 bytes in UTF-8. That is the
        // Size the record must report.
        File picked = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "agenda.txt");
        Files.write(picked.toPath(), "Agenda of the review".getBytes(StandardCharsets.UTF_8));
        CaptureActivity screen = Robolectric.buildActivity(CaptureActivity.class, tile).setup().get();

        screen.findViewById(R.id.documentContainer).performClick(); // from API 33 the picker needs no permission
        // The tap must start a picker for a result with ACTION_GET_CONTENT. That request is what
        // the faked answer is sent back to.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker's answer is faked with a content URI for the cached file from the app's file
        // provider. It is returned as RESULT_OK data.
        Uri document = FileProvider.getUriForFile(screen, "com.application.provider", picked);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        ((EditText) screen.findViewById(R.id.mSubjectInput)).setText("Quarterly review");
        ((EditText) screen.findViewById(R.id.mDescriptionInput)).setText("Agenda attached.");
        screen.findViewById(R.id.mSubmitButton).performClick();

        // Polls for at most 100 rounds of 50 ms, about five seconds. Each round idles the main
        // looper so callbacks posted there run. The loop stops once the server holds a records
        // array.
        for (int i = 0; i < 100 && !server.data.has("records"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JsonObject record = server.data.getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("Quarterly review", record.get("Title").getAsString());
        assertEquals("Agenda attached.", record.get("Description").getAsString());
        // ModuleID "70" and EmployeeID "1001" are not typed on this screen. They come from the
        // tile's intent and the app state that HomeModules.openTile sets up.
        assertEquals("70", record.get("ModuleID").getAsString());
        assertEquals("1001", record.get("EmployeeID").getAsString());
        JsonArray files = record.getAsJsonArray("Files");
        assertEquals(1, files.size());
        assertEquals("agenda.txt", files.get(0).getAsJsonObject().get("FileName").getAsString());
        assertEquals(20, files.get(0).getAsJsonObject().get("Size").getAsInt());
    }

    @Test
    public void theImageSourcesStillOpenTheGalleryAfterTheScreenTurnsWhileTheyShow() throws Exception {
        // recreate() rebuilds the activity, as a rotation would, while the source dialog is still
        // showing. The dialog's gallery item must then start the picker from the new instance, so
        // the started intent is read from turned.
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, HomeModules.openTile("Share It")).setup();
        controller.get().findViewById(R.id.imageContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CaptureActivity turned = controller.recreate().get();

        MenuBuilder menu = (MenuBuilder) ((ShareDialog) ShadowDialog.getLatestDialog()).getMenu();
        menu.performItemAction(menu.getItem(1), 0); // from the gallery
        assertEquals("image/*", shadowOf(turned).getNextStartedActivityForResult().intent.getType());
    }

    @Test
    public void aPhotoTakenWhileTheScreenTurnsIsAttached() throws Exception {
        // As on a phone, the public Pictures folder is under the shared storage that the camera's file provider serves.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Granting camera permission up front lets the camera item start the capture instead of
        // asking for permission.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, HomeModules.openTile("Share It")).setup();
        controller.get().findViewById(R.id.imageContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MenuBuilder menu = (MenuBuilder) ((ShareDialog) ShadowDialog.getLatestDialog()).getMenu();
        menu.performItemAction(menu.getItem(0), 0); // the camera
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Stands in for the camera by writing 7 bytes to the path the activity chose before any
        // result returns.
        Files.write(new File(controller.get().capturePath).toPath(), "a photo".getBytes(StandardCharsets.UTF_8)); // the camera saves it

        // The result goes to the rebuilt activity, so capturePath must survive recreation. The
        // null data matches a camera that wrote to the file it was given.
        CaptureActivity back = controller.recreate().get(); // while the camera is in front
        shadowOf(back).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, back.attachments.size());
        // The length of 7 is the byte count of "a photo", which shows the attachment is that same
        // file.
        assertEquals(7, new File(((Capture) back.attachments.get(0)).getmFilePath()).length());
    }

    @Test
    public void recordWithoutASubjectIsRefusedWithItsMessage() {
        // Only the description is filled in, so the send must be refused.
        CaptureActivity screen = open();
        ((EditText) screen.findViewById(R.id.mDescriptionInput)).setText("Agenda attached.");
        screen.findViewById(R.id.mSubmitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The snackbar's text view is found through the decor view, where the snackbar attaches.
        TextView message = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Please add subject!", message.getText().toString());
        // The absence of a records key shows nothing was posted.
        assertFalse(server.data.has("records"));
    }
}
