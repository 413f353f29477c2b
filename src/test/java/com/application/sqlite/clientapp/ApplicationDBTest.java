/*
 * Drives the app's content provider through the ContentResolver. A broadcast insert must read back
 * through the broadcast URI with the same id. Values stored as text must order and compare as
 * numbers. Update and delete by selection on the file table must touch only matching rows.
 */
package com.application.sqlite.clientapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BroadcastContract;
import unnamed.FileContract;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until utils/ApplicationLoader compiles
public class ApplicationDBTest {

    /**
     * Held in a field, so each test method, which JUnit runs on a new instance, gets the resolver
     * of the application Robolectric builds for that test.
     */
    private final ContentResolver resolver = ApplicationProvider.<Application>getApplicationContext().getContentResolver();

    private static ContentValues broadcast(String moduleId, String broadcastId, Object priority) {
        ContentValues values = new ContentValues();
        values.put("_moduleid", moduleId);
        values.put("_broadcastid", broadcastId);
        // Priority is stored in its text form, so 10 is stored as "10".
        values.put("_priority", String.valueOf(priority));
        values.put("_title", "Title " + broadcastId);
        return values;
    }

    @Test
    public void broadcastRowWrittenThroughTheManifestProviderIsReadBack() {
        Uri row = resolver.insert(BroadcastContract.CONTENT_URI, broadcast("7", "101", 1));
        assertNotNull(row);
        Cursor cursor = resolver.query(BroadcastContract.BROADCAST_CONTENT_URI, null,
                "_moduleid=? AND _broadcastid=?", new String[]{"7", "101"}, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        // The id at the end of the URI that insert returned must equal the row's _id.
        assertEquals(ContentUris.parseId(row), cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        assertEquals("Title 101", cursor.getString(cursor.getColumnIndexOrThrow("_title")));
        cursor.close();
    }

    /** Priorities and timestamps come as text; the list order and paging compare them as numbers. */
    @Test
    public void textNumbersSortAndCompareAsNumbers() {
        resolver.insert(BroadcastContract.CONTENT_URI, broadcast("7", "9", 9));
        resolver.insert(BroadcastContract.CONTENT_URI, broadcast("7", "10", 10));
        // Compared as text, "9" sorts after "11" and would be dropped; compared as numbers, both 9
        // and 10 are below 11, which gives the expected count of 2. The LIMIT is carried inside
        // the sort order string.
        Cursor cursor = resolver.query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid < ?",
                new String[]{"7", "11"}, "_priority DESC LIMIT 10");
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        // Sorting by number in descending order puts 10 first; sorting as text would put "9"
        // before "10".
        assertEquals("10", cursor.getString(cursor.getColumnIndexOrThrow("_broadcastid")));
        cursor.close();
    }

    /** Updates of the file table by selection reach FileContract's rows only. */
    @Test
    public void updateAndDeleteBySelectionTouchOnlyMatchingRows() {
        for (String fileId : new String[]{"f1", "f2"}) {
            ContentValues values = new ContentValues();
            values.put("_fileid", fileId);
            values.put("_isread", "false");
            resolver.insert(FileContract.CONTENT_URI, values);
        }
        ContentValues read = new ContentValues();
        read.put("_isread", "true");
        // update returns the number of rows changed, so 1 means only f1 matched.
        assertEquals(1, resolver.update(FileContract.CONTENT_URI, read, "_fileid=?", new String[]{"f1"}));
        Cursor cursor = resolver.query(FileContract.CONTENT_URI, null, "_isread=?", new String[]{"true"}, null);
        assertEquals(1, cursor.getCount());
        cursor.close();
        assertEquals(1, resolver.delete(FileContract.CONTENT_URI, "_fileid=?", new String[]{"f2"}));
        // The second delete finds no f2 left and reports 0.
        assertEquals(0, resolver.delete(FileContract.CONTENT_URI, "_fileid=?", new String[]{"f2"}));
    }
}
