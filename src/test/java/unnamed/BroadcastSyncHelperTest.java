/*
 * Checks how BroadcastSyncHelper applies server meta lists to broadcast rows stored through the
 * content provider. deleteBroadcasts is expected to remove a listed broadcast only within its
 * listed module, and cancelEvents to set _iscancelled to 1 on a listed broadcast. store inserts
 * rows as uncancelled, and cancelled reports a row's flag, or "gone" when no row is left.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until utils/ApplicationLoader compiles
public class BroadcastSyncHelperTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final ContentResolver resolver = app.getContentResolver();

    private void store(String moduleId, String broadcastId) {
        ContentValues values = new ContentValues();
        values.put("_moduleid", moduleId);
        values.put("_broadcastid", broadcastId);
        values.put("_iscancelled", "0");
        resolver.insert(BroadcastContract.CONTENT_URI, values);
    }

    private String cancelled(String broadcastId) {
        try (Cursor cursor = resolver.query(BroadcastContract.CONTENT_URI, null, "_broadcastid=?", new String[]{broadcastId}, null)) {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow("_iscancelled")) : "gone";
        }
    }

    @Test
    public void metaListsDeleteBroadcastsAndCancelEventsOfTheirModuleOnly() {
        // Broadcast 10 is stored under modules 1 and 2 so the delete can be seen to keep to its
        // module; 11 and 12 show which rows cancelEvents touches.
        store("1", "10");
        store("2", "10");
        store("1", "11");
        store("1", "12");
        JsonArray deleted = JsonParser.parseString("[{\"ModuleID\":\"1\",\"BroadcastID\":\"10\"}]").getAsJsonArray();
        // The cancelled list holds a bare id and an object with a null ModuleID. The bare 11 must
        // end up cancelled, and the odd entry must not make cancelEvents throw.
        JsonArray cancelled = JsonParser.parseString("[11, {\"ModuleID\":null}]").getAsJsonArray();

        BroadcastSyncHelper.deleteBroadcasts(app, deleted);
        BroadcastSyncHelper.cancelEvents(app, cancelled);

        try (Cursor left = resolver.query(BroadcastContract.CONTENT_URI, null, "_broadcastid=?", new String[]{"10"}, null)) {
            // Only module 2's copy of broadcast 10 may remain after the delete.
            assertEquals(1, left.getCount());
            left.moveToFirst();
            assertEquals("2", left.getString(left.getColumnIndexOrThrow("_moduleid")));
        }
        assertEquals("1", cancelled("11"));
        assertEquals("0", cancelled("12"));
    }
}
