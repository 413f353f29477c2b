/*
 * Inserts an interactive post into the broadcast content provider, then opens its detail screen
 * the way a notification would, with only the module and post ids. The test checks that the title
 * and text come from that stored row and that its read flag becomes "true". It also checks that
 * back starts the home screen and finishes the detail.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BroadcastContract;

@RunWith(RobolectricTestRunner.class)
public class InteractiveDetailActivityTest {

    /**
     * Looks the post up by broadcast id 77 and returns its _isread column as stored. It fails if
     * the row is missing, and the cursor is closed on every path.
     */
    private static String isRead() {
        try (Cursor c = ApplicationProvider.getApplicationContext().getContentResolver()
                .query(BroadcastContract.CONTENT_URI, null, "_broadcastid=?", new String[]{"77"}, null)) {
            assertTrue(c.moveToFirst());
            return c.getString(c.getColumnIndexOrThrow("_isread"));
        }
    }

    @Test
    public void aNotifiedInteractivePostIsReadFromTheDatabaseShownMarkedReadAndBackGoesHome() throws Exception {
        // The ids match the extras below, so the screen can only find its text through this row.
        ContentValues post = new ContentValues();
        post.put("_moduleid", "3");
        post.put("_broadcastid", "77");
        post.put("_title", "Safety drill");
        post.put("_description", "Try the evacuation walkthrough");
        post.put("_isread", "false");
        ApplicationProvider.getApplicationContext().getContentResolver().insert(BroadcastContract.CONTENT_URI, post);

        // isFromNotification is what makes back lead home rather than simply closing.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InteractiveDetailActivity.class)
                .putExtra("isFromNotification", true).putExtra("moduleId", "3").putExtra("id", "77");
        InteractiveDetailActivity activity = Robolectric.buildActivity(InteractiveDetailActivity.class, intent).setup().get();

        assertEquals("Safety drill", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        assertEquals("Try the evacuation walkthrough", ((TextView) activity.findViewById(R.id.text_description)).getText().toString());
        // The flag may be written off the main thread, so the test polls until it changes.
        AwardScreensTest.waitFor(() -> "true".equals(isRead()));
        assertEquals("true", isRead());

        activity.onBackPressed();
        // The next started activity must be the home screen.
        assertEquals(MotherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
