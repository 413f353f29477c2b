/*
 * Opens AnnouncementPDFActivity for broadcast 1106 of module 1 as user 1001, then waits until the
 * activity has named a local file and that file has content. It checks the title and author, and
 * that the local file matches the server's leave.pdf byte for byte. It then taps play_card and
 * inspects the intent started for PdfRendererActivity.
 */
package com.application.ui.mvvm.announcement.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.PdfRendererActivity;
import com.application.utils.ApplicationLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.StubServer;
import unnamed.StubServerRule;

/** The new-look PDF post: fetched and shown, its file downloaded from the server, then handed to the PDF renderer. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementPDFActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Test
    public void postIsShownItsFileDownloadedAndOpenedInTheRenderer() throws Exception {
        ApplicationLoader.getInstance().getAppComponent().setUserId("1001");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AnnouncementPDFActivity.class)
                .putExtra("moduleID", "1").putExtra("broadcastID", "1106");
        AnnouncementPDFActivity activity = Robolectric.buildActivity(AnnouncementPDFActivity.class, intent).setup().get();

        // Polls up to 100 times, 50 ms apart. The null check on filePath must come first, because
        // new File(null) throws NullPointerException. A length of 0 means the file is missing or
        // not yet written.
        for (int i = 0; i < 100 && (activity.filePath == null || new File(activity.filePath).length() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Leave policy", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("By HR", ((TextView) activity.findViewById(R.id.by)).getText().toString());
        // The file on the device is what the server answered for it.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/leave.pdf")), Files.readAllBytes(new File(activity.filePath).toPath()));

        // The intent expected from this click carries both the local copy, under "path", and the
        // remote address, under "filelink".
        activity.findViewById(R.id.play_card).performClick();
        Intent renderer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfRendererActivity.class.getName(), renderer.getComponent().getClassName());
        // The path handed to the renderer must be the very file that was just verified against the
        // server's bytes.
        assertEquals(activity.filePath, renderer.getStringExtra("path"));
        assertEquals("https://portal.example/files/leave.pdf", renderer.getStringExtra("filelink"));
    }
}
