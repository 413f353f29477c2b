package com.application.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.OfflineSyncContract;
import unnamed.ProcessState;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class OfflineSyncServiceWorkerTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Test
    public void keptRequestsAreSentByTheWorkerAndARefusedOneStaysWithOneMoreAttempt() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ProcessState.startWork(context);
        OfflineSyncServiceWorker.lastSyncTime = 0; // a sync of an earlier test in this process would hold this one back 30 s
        // What the feedback screen keeps: the second answer goes past the survey's attempt limit of one.
        String record = "{\"BroadcastID\":\"601\",\"EmployeeID\":\"1001\",\"Feedbacks\":[{\"FeedbackID\":\"6011\",\"Response\":\"Yes\"}]}";
        AppUtils.saveOfflineSyncRequest("https://feedback.example/api/feedback/record", record, 1);
        AppUtils.saveOfflineSyncRequest("https://feedback.example/api/feedback/record", record, 1);

        AppUtils.scheduleOfflineSync(context, 105);
        for (int i = 0; i < 200 && !counts(context).equals("1 1"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("1 1", counts(context));
        assertEquals(1, server.data.getAsJsonArray("feedbackResponses").size());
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
