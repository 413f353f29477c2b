/*
 * Tests the attachment path from the capture screen to the app's own file picker on an Android 9
 * device. A text file is written under shared storage and the SDK level is lowered by reflection.
 * The capture screen's document button then starts the picker, where a folder and then a file are
 * clicked in its list. The picker's result is fed back to the capture screen, which must hold that
 * file as its only attachment, and the SDK level is put back after each test.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.post.NewCaptureActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The app's own file picker, which the capture screen opens before Android 10 (shared storage read directly). */
@RunWith(RobolectricTestRunner.class)
public class FileManagerActivityTest {

    /**
     * Captured when the test instance is built, before the test lowers it, so the after-hook can
     * restore the real level.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        // SDK_INT is changed through reflection; restoring it keeps other tests in the same
        // process from seeing the lowered level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void aFilePickedFromAFolderIsAttachedToThePost() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Documents");
        // The result of mkdirs is ignored, since it is also false when the folder already exists,
        // and only the folder's presence matters.
        folder.mkdirs();
        File minutes = new File(folder, "minutes.txt");
        Files.write(minutes.toPath(), "Minutes of the meeting".getBytes(StandardCharsets.UTF_8));
        // Lowered after the file is written and before the screen is built, so the capture screen
        // chooses its picker at the Android 9 level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P); // an Android 9 device
        // Granting storage access up front lets the screen's permission check pass without a
        // request dialog.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewCaptureActivity.class).putExtra("moduleId", "1");
        NewCaptureActivity capture = Robolectric.buildActivity(NewCaptureActivity.class, intent).setup().get();
        capture.findViewById(R.id.docAttachButton).performClick();

        // The picker was started for a result; its intent both builds the picker and later
        // addresses the reply.
        Intent picker = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(FileManagerActivity.class.getName(), picker.getComponent().getClassName());
        FileManagerActivity files = Robolectric.buildActivity(FileManagerActivity.class, picker).setup().get();
        // The picker's list is expected as the first child of the content view.
        ListView list = (ListView) ((ViewGroup) files.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, indexOf(list, "Documents/"), 0); // a folder opens
        list.performItemClick(null, indexOf(list, "minutes.txt"), 0); // a file is handed back

        // The picker must finish with RESULT_OK, and its result intent is handed on unchanged to
        // the capture screen.
        assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
        shadowOf(capture).receiveResult(picker, Activity.RESULT_OK, shadowOf(files).getResultIntent());
        assertEquals(1, capture.attachments.size());
        assertEquals(minutes.getAbsolutePath(), capture.attachments.get(0).getmFilePath());
    }

    /**
     * Returns the position whose adapter item equals the name exactly, with folders listed with a
     * trailing slash as "Documents/"; a name not listed fails the test with an AssertionError
     * naming it.
     */
    private static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) return i;
        }
        throw new AssertionError(name + " is not listed");
    }
}
