/*
 * Opens AnnouncementImageActivity for broadcast 1107 of module 1, signed in as user 1001. It
 * checks the post's title, date and author text, and compares the downloaded image byte for byte
 * with the file the stub server serves. The wait is a poll on the image file's length, with
 * main-looper idles between sleeps.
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

/** The new-look image post: fetched from the server through the Retrofit client and shown, its image downloaded. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementImageActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Test
    public void postIsFetchedAndShownWithItsAuthorAndItsImageDownloaded() throws Exception {
        // The user id is set before the activity is built, so anything read during setup already
        // finds it.
        ApplicationLoader.getInstance().getAppComponent().setUserId("1001"); // the signed-in user
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AnnouncementImageActivity.class)
                .putExtra("moduleID", "1").putExtra("broadcastID", "1107");
        AnnouncementImageActivity activity = Robolectric.buildActivity(AnnouncementImageActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.announcement_title);
        TextView date = activity.findViewById(R.id.announcement_date);
        // The path comes from unnamed.AppUtils.getFilePath(0, false, "award.jpg"); the final byte
        // comparison requires the activity to write the image at this same path.
        File image = new File(unnamed.AppUtils.getFilePath(0, false, "award.jpg"));
        // Polls up to 100 times, 50 ms apart. File.length returns 0 both for a missing file and
        // for an empty one, so the loop keeps going until some bytes have been written. Each idle
        // runs the UI updates that the fetch posted.
        for (int i = 0; i < 100 && image.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The texts are checked only after the wait, by which time the fetched post has reached
        // the views.
        assertEquals("Award night", title.getText().toString());
        assertEquals("2026-12-07", date.getText().toString());
        assertEquals("By HR", ((TextView) activity.findViewById(R.id.announcement_author)).getText().toString());
        // The file on the device is what the server answered for it.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/award.jpg")), Files.readAllBytes(image.toPath()));
    }
}
