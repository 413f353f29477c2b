/*
 * Exercises BroadcastRepository against the stub server as user 1002. fetch calls fetchListAsync
 * for module 1 and idles the main looper until the listener records a list and result code in
 * calls. storedIds reads one column back from a content provider. The tests check a first page, an
 * older page cut at an offset, and that refreshComment stores a broadcast's comments along with
 * its comment count and latest comment.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;

import com.application.beans.Universal;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class BroadcastRepositoryTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private Activity screen;
    /**
     * Each entry is {list, result code} from one listener callback; the listener's size and cached
     * arguments are dropped.
     */
    private final List<Object[]> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ApplicationLoader.getInstance().getAppComponent().setUserEmployeeId("1002");
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Fetches a page the way the announcement list asks for it and waits for the listener. */
    private void fetch(String olderOffset) throws Exception {
        // Only olderOffset varies between the tests: empty for the first page, a value for the
        // older page.
        BroadcastRepository.getInstance().fetchListAsync(screen, "1", "", "0", "", "", false, "", olderOffset, false, "Loading...",
                (list, size, code, cached) -> calls.add(new Object[]{list, code}), false, false, "", "", "");
        // Waits up to 200 rounds of 25 ms, about 5 s, for the first callback; later callbacks are
        // not awaited.
        for (int i = 0; i < 200 && calls.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> storedIds(String where, String[] args, String column, android.net.Uri uri) {
        List<String> ids = new ArrayList<>();
        // Sorting ascending on the column read gives a fixed order to compare against, whatever
        // order the rows were inserted in.
        try (Cursor cursor = ApplicationLoader.getAppContext().getContentResolver().query(uri, null, where, args, column + " ASC")) {
            while (cursor.moveToNext()) ids.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
        }
        return ids;
    }

    @Test
    public void aModulesPostsForTheUserAreStoredAndHandedToTheScreen() throws Exception {
        fetch("");

        assertEquals(1, calls.size());
        @SuppressWarnings("unchecked")
        ArrayList<Universal> list = (ArrayList<Universal>) calls.get(0)[0];
        List<String> shown = new ArrayList<>();
        for (Universal universal : list) shown.add(universal.getBroadcastID());
        // Newest first; 103 goes to the sales group only, which user 1002 is not in.
        assertEquals(List.of("104", "102", "101"), shown);
        // 1001 is the result code expected for a first page; the older-page test expects 1002
        // instead.
        assertEquals(1001, calls.get(0)[1]);
        // The stored ids come back sorted ascending, unlike the newest-first list handed to the
        // screen, and they also leave out 103.
        assertEquals(List.of("101", "102", "104"),
                storedIds("_moduleid=?", new String[]{"1"}, "_broadcastid", BroadcastContract.CONTENT_URI));
    }

    @Test
    public void anOlderPageHasOnlyPostsBeforeTheOffsetAndItsOwnResultCode() throws Exception {
        fetch("1764934200");

        @SuppressWarnings("unchecked")
        ArrayList<Universal> list = (ArrayList<Universal>) calls.get(0)[0];
        assertEquals(1, list.size());
        assertEquals("101", list.get(0).getBroadcastID());
        assertEquals(1002, calls.get(0)[1]);
    }

    @Test
    public void refreshingABroadcastsCommentsStoresThemAndItsCountAndLatestComment() throws Exception {
        // refreshComment is not awaited, so the test polls the provider until two comments appear,
        // then separately until broadcast 101 has a comment-count value.
        BroadcastRepository.refreshComment("1", "101");
        List<String> comments = new ArrayList<>();
        for (int i = 0; i < 200 && comments.size() < 2; i++) {
            Thread.sleep(25);
            comments = storedIds("moduleid=? AND broadcastid=?", new String[]{"1", "101"}, "entryid", CommentsContract.CONTENT_URI);
        }
        assertEquals(List.of("501", "502"), comments);
        for (int i = 0; i < 200 && storedIds("_broadcastid=?", new String[]{"101"}, "_totalbroadcastcomments", BroadcastContract.CONTENT_URI).isEmpty(); i++) {
            Thread.sleep(25);
        }
        assertEquals(List.of("2"), storedIds("_broadcastid=?", new String[]{"101"}, "_totalbroadcastcomments", BroadcastContract.CONTENT_URI));
        // The stored latest comment is expected to contain 502, the later of the two entry ids.
        assertTrue(storedIds("_broadcastid=?", new String[]{"101"}, "_recentcomment", BroadcastContract.CONTENT_URI).get(0).contains("502"));
    }
}
