/*
 * Checks the congratulations screen, which is opened with intent extras. Given a title, a
 * description and a certificate file already on disk, it shows both texts, and its open button
 * starts the PDF viewer with that path and the same id. Given only a module id, it shows the app's
 * congratulations string as its title. Each test advances the main looper by three seconds before
 * reading the title.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CongratulationsActivityTest {

    @Test
    public void courseEndTypesItsTitleAndOpensTheCertificate() throws Exception {
        // The certificate is already on the device, so the screen opens it without downloading.
        File certificate = new File(ApplicationProvider.getApplicationContext().getFilesDir(), "certificate.pdf");
        // Writes four bytes, which matches the content_file_size of "4" passed below, so the file
        // on disk agrees with the size the screen is given.
        Files.write(certificate.toPath(), new byte[]{'%', 'P', 'D', 'F'});
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CongratulationsActivity.class)
                .putExtra("moduleId", "12").putExtra("category", "training").putExtra("id", "301")
                .putExtra("title", "Well done").putExtra("description", "You finished Banking Basics.")
                .putExtra("content_file_path", certificate.getPath()).putExtra("content_file_size", "4");
        CongratulationsActivity activity = Robolectric.buildActivity(CongratulationsActivity.class, intent).setup().get();
        // Moves the paused main looper's clock forward by three seconds, so delayed posts run
        // before the texts are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("Well done", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("You finished Banking Basics.", ((TextView) activity.findViewById(R.id.desc)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.desc).getVisibility());

        // The opened viewer's intent must carry the local file path and the content id "301" taken
        // from the extras.
        activity.findViewById(R.id.open_pdf).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfRendererActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(certificate.getPath(), opened.getStringExtra("path"));
        assertEquals("301", opened.getStringExtra("id"));
    }

    @Test
    public void withoutATitleTheScreenSaysCongratulations() {
        // Only moduleId is passed here; without a title extra, the title falls back to the string
        // resource.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CongratulationsActivity.class)
                .putExtra("moduleId", "12");
        CongratulationsActivity activity = Robolectric.buildActivity(CongratulationsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(activity.getString(R.string.app_congratulations), ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
