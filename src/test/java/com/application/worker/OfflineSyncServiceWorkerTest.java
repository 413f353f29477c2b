/*
 * Drives the offline-sync worker end to end against the stub server. Two identical feedback
 * requests and one like statistic are queued, and AppUtils.scheduleOfflineSync starts the worker.
 * The test then idles the main looper until one request remains with one counted attempt and the
 * statistics queue is empty. Finally it checks that the server kept a single feedback response and
 * that the last statistic it received carries the like's broadcast, module, action and employee
 * IDs.
 */
package com.application.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.application.utils.ApplicationLoader;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.BroadcastStatsReporter;
import unnamed.OfflineStatContract;
import unnamed.OfflineSyncContract;
import unnamed.ProcessState;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class OfflineSyncServiceWorkerTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Test
    public void keptRequestsAndStatisticsAreSentByTheWorkerAndARefusedRequestStaysWithOneMoreAttempt() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ProcessState.startWork(context);
        OfflineSyncServiceWorker.lastSyncTime = 0; // a sync of an earlier test in this process would hold this one back 30 s
        // What the feedback screen keeps: the second answer goes past the survey's attempt limit of one.
        String record = "{\"BroadcastID\":\"601\",\"EmployeeID\":\"1001\",\"Feedbacks\":[{\"FeedbackID\":\"6011\",\"Response\":\"Yes\"}]}";
        AppUtils.saveOfflineSyncRequest("https://feedback.example/api/feedback/record", record, 1);
        // Both rows hold the same record; the expected end state "1 1" is one row left holding one
        // counted attempt, the copy the server refused.
        AppUtils.saveOfflineSyncRequest("https://feedback.example/api/feedback/record", record, 1);
        // A like on award 42 that could not be sent, kept as a statistic of the signed-in user.
        ApplicationLoader.getInstance().getAppComponent().setUserEmployeeId("1001");
        // The final assertion reads these arguments back as BroadcastID 42, ModuleID 7 and
        // ActionID Like, with EmployeeID taken from the user set just above.
        BroadcastStatsReporter.saveOfflineStat("42", "1", "7", "0", "Like", "1");

        AppUtils.scheduleOfflineSync(context, 105);
        // Runs up to 200 rounds of 50 ms, about 10 s, idling the main looper each round so work
        // posted there runs, and stops early once both conditions the assertions check hold.
        for (int i = 0; i < 200 && !(counts(context).equals("1 1") && queuedStatistics(context) == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("1 1", counts(context));
        assertEquals(1, server.data.getAsJsonArray("feedbackResponses").size());
        assertEquals(0, queuedStatistics(context));
        // Reads the last entry of the server's statistics list, where the test expects the
        // uploaded like to be.
        JsonObject like = server.data.getAsJsonArray("statistics").get(server.data.getAsJsonArray("statistics").size() - 1).getAsJsonObject();
        assertEquals("42 7 Like 1001", like.get("BroadcastID").getAsString() + " " + like.get("ModuleID").getAsString()
                + " " + like.get("ActionID").getAsString() + " " + like.get("EmployeeID").getAsString());
    }

    /**
     * Counts the rows left in the offline statistics table; this is 0 once the worker has sent the
     * like and its row is cleared.
     */
    private static int queuedStatistics(Context context) {
        try (Cursor rows = context.getContentResolver().query(OfflineStatContract.CONTENT_URI, null, null, null, null)) {
            return rows.getCount();
        }
    }

    /** The rows still queued, and the attempts counted on them. */
    private static String counts(Context context) {
        try (Cursor rows = context.getContentResolver().query(OfflineSyncContract.CONTENT_URI, null, null, null, null)) {
            int attempts = 0;
            while (rows.moveToNext()) attempts += rows.getInt(rows.getColumnIndexOrThrow("_offline_sync_count"));
            return rows.getCount() + " " + attempts;
        }
    }
}
