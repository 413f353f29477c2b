/*
 * Checks the deletion run that DeleteData.startDataDeletion performs against the stub server.
 * setUp stores three broadcast rows and one comment row through the content resolver. Each test
 * sets a user and starts deletion, then waitForDeletion polls the provider until broadcast 9001 is
 * gone or the wait runs out. For user 1001 the test expects 9001 and the comment to be removed,
 * 9003 to stay and 9002 to be marked cancelled. For user 4040 it expects 9001 to stay and the
 * last-synced cache key to be left unset.
 */
package com.application.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import com.application.utils.ApplicationLoader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BroadcastContract;
import unnamed.CommentsContract;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class DeleteDataTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        resolver = ApplicationProvider.getApplicationContext().getContentResolver();
        // Each row is {moduleid, broadcastid}, and all start with _iscancelled 0, so a 1 on a row
        // afterwards can only come from the deletion run.
        for (String[] row : new String[][]{{"1", "9001"}, {"1", "9003"}, {"6", "9002"}}) {
            ContentValues values = new ContentValues();
            values.put("_moduleid", row[0]);
            values.put("_broadcastid", row[1]);
            values.put("_iscancelled", "0");
            resolver.insert(BroadcastContract.CONTENT_URI, values);
        }
        ContentValues comment = new ContentValues();
        comment.put("entryid", "c-77");
        resolver.insert(CommentsContract.CONTENT_URI, comment);
    }

    private int count(android.net.Uri uri, String where, String... args) {
        try (Cursor cursor = resolver.query(uri, null, where, args, null)) {
            return cursor.getCount();
        }
    }

    private int waitForDeletion() throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 s, while 9001 is still stored, then waits
        // another 100 ms before the final count so the run's remaining writes can land before the
        // assertions read the tables. When nothing is deleted the loop runs out and the count
        // returned stays 1.
        for (int i = 0; i < 100 && count(BroadcastContract.CONTENT_URI, "_broadcastid=?", "9001") > 0; i++) Thread.sleep(50);
        Thread.sleep(100);
        return count(BroadcastContract.CONTENT_URI, "_broadcastid=?", "9001");
    }

    @Test
    public void whatTheServerDeletedIsClearedAndCancelledEventsAreMarked() throws Exception {
        ApplicationLoader.getInstance().getAppComponent().setUserId("1001");
        DeleteData.startDataDeletion();
        assertEquals(0, waitForDeletion());
        assertEquals(1, count(BroadcastContract.CONTENT_URI, "_broadcastid=?", "9003"));
        assertEquals(1, count(BroadcastContract.CONTENT_URI, "_broadcastid=? AND _iscancelled=?", "9002", "1"));
        assertEquals(0, count(CommentsContract.CONTENT_URI, "entryid=?", "c-77"));
    }

    @Test
    public void anUnknownUserClearsNothing() throws Exception {
        ApplicationLoader.getInstance().getAppComponent().setUserId("4040");
        DeleteData.startDataDeletion();
        assertEquals(1, waitForDeletion());
        assertFalse(ApplicationLoader.getInstance().getAppComponent().cache.contains("LastSynced_deleted-data"));
    }
}
