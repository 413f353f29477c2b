/*
 * Drives the capture screen under Robolectric against a stub backend owned by a JUnit rule, and
 * checks both what reaches that backend and what the screen keeps. Each test starts the activity
 * with a moduleId extra and works its views. The activities it launches are read through the
 * shadow and answered with receiveResult. A submission is checked by polling the stub server's
 * shared JSON data for a records array, and a refused post by that array's absence. The photo test
 * recreates the activity twice, so the captured file's path must survive each recreation.
 */
package com.application.ui.activity.post;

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
import com.application.ui.view.ShareDialog;
import com.application.utils.ApplicationLoader;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;
import unnamed.StubServerRule;

/** A post with a picked file, its subject and its text, sent from the capture screen. */
@RunWith(RobolectricTestRunner.class)
public class NewCaptureActivityTest {

    /**
     * JUnit builds a new test object for each test, so each test gets its own rule, and the server
     * field below is taken from that rule when the object is built.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        unnamed.ProcessState.clearFileRoots();
    }

    @Test
    public void pickedFileIsSentWithItsSubjectAndText() throws Exception {
        // The signed-in user, as the sign-in stores it.
        ApplicationLoader.getInstance().getAppComponent().setUserEmployeeId("1001");
        ApplicationLoader.getInstance().getAppComponent().setEmailAddress("asha@company.example");
        ApplicationLoader.getInstance().getAppComponent().setAccessToken("token-1001");
        stubserver.LoginRoutes.SESSIONS.put("token-1001", "1001"); // a session that the server holds
        // The picked file holds the 22 UTF-8 bytes of "Minutes of the meeting" (7 + 1 + 2 + 1 + 3
        // + 1 + 7), which is the Size the record must report.
        File picked = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "minutes.txt");
        Files.write(picked.toPath(), "Minutes of the meeting".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewCaptureActivity.class).putExtra("moduleId", "1");
        NewCaptureActivity screen = Robolectric.buildActivity(NewCaptureActivity.class, intent).setup().get();

        screen.findViewById(R.id.docAttachButton).performClick(); // from API 33 the picker needs no permission
        // The shadow returns the started intent with its request code, and the same intent is
        // handed to receiveResult below so the result answers the request the activity made.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The document picker hands back a content URI (here the app's own file provider serves it).
        Uri document = FileProvider.getUriForFile(screen, "com.application.provider", picked);
        // RESULT_OK with the URI as data is the user picking the file, so the name and size
        // asserted later are what the screen learns from this URI.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        ((EditText) screen.findViewById(R.id.subjectEdit)).setText("Team meeting");
        ((EditText) screen.findViewById(R.id.descriptionEdit)).setText("Notes attached.");
        screen.findViewById(R.id.submitButton).performClick();

        // Polls at most 100 times, about 5 seconds of real time. Each round sleeps 50 ms and then
        // drains the main looper, so replies posted back to it are handled, and the loop ends as
        // soon as the server's data gains a records array.
        for (int i = 0; i < 100 && !server.data.has("records"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If no record arrived, getAsJsonArray yields null and this line fails the test with an
        // exception rather than an assertion.
        JsonObject record = server.data.getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("Team meeting", record.get("Title").getAsString());
        assertEquals("Notes attached.", record.get("Description").getAsString());
        assertEquals("1001", record.get("EmployeeID").getAsString());
        JsonArray files = record.getAsJsonArray("Files");
        assertEquals(1, files.size());
        assertEquals("minutes.txt", files.get(0).getAsJsonObject().get("FileName").getAsString());
        assertEquals(22, files.get(0).getAsJsonObject().get("Size").getAsInt());
    }

    @Test
    public void aPhotoTakenWhileTheScreenTurnsIsAttached() throws Exception {
        // As on a phone, the public Pictures folder is under the shared storage that the camera's file provider serves.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // The camera permission is held before the screen starts, so the whole capture flow below
        // runs with it granted.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewCaptureActivity.class).putExtra("moduleId", "1");
        ActivityController<NewCaptureActivity> screen = Robolectric.buildActivity(NewCaptureActivity.class, intent).setup();
        screen.get().findViewById(R.id.imageAttachButton).performClick();
        // Idling runs the work the tap posted, so the photo sources are up before the recreate.
        shadowOf(Looper.getMainLooper()).idle();
        NewCaptureActivity turned = screen.recreate().get(); // while the photo sources show
        // After recreation the latest dialog must be the ShareDialog, and its menu is a
        // MenuBuilder, so an item can be fired directly without touching its views.
        MenuBuilder menu = (MenuBuilder) ((ShareDialog) ShadowDialog.getLatestDialog()).getMenu();
        menu.performItemAction(menu.getItem(0), 0); // the camera
        Intent camera = shadowOf(turned).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // photoPath is read from the instance that launched the camera; the 7 bytes written there
        // are checked on the next instance.
        Files.write(new File(turned.photoPath).toPath(), "a photo".getBytes(StandardCharsets.UTF_8)); // the camera saves it

        NewCaptureActivity back = screen.recreate().get(); // while the camera is in front
        // The result carries no data intent, so the screen can only find the photo through the
        // path kept across the second recreation. One attachment of 7 bytes, the length of "a
        // photo", shows it did.
        shadowOf(back).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, back.attachments.size());
        assertEquals(7, new File(back.attachments.get(0).getmFilePath()).length());
    }

    @Test
    public void postWithoutASubjectIsRefusedWithItsMessage() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewCaptureActivity.class).putExtra("moduleId", "1");
        NewCaptureActivity screen = Robolectric.buildActivity(NewCaptureActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.descriptionEdit)).setText("Notes attached.");
        screen.findViewById(R.id.submitButton).performClick();

        // The refusal is read from the dialog_title view of the latest alert dialog.
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_title);
        assertEquals("Please add subject!", message.getText().toString());
        // No records key means the refused post never reached the stub server.
        assertFalse(server.data.has("records"));
    }
}
