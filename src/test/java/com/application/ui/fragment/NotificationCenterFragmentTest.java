/*
 * Adds the notification centre fragment to the home activity and checks the list it fills from the
 * stub server for the stored user. A tap marks a notification read both in the local provider,
 * queried through NotificationContract, and on the server. The first test then waits until the
 * AsyncTask pool has no active work and the main looper is idle, so the refreshes it started do
 * not spill into the next test. The second test uses an unknown user id and expects the empty
 * view.
 */
package com.application.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.ui.activity.MotherActivity;
import com.application.utils.ApplicationLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.NotificationContract;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterFragmentTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /**
     * Runs up to 100 rounds of a 50 ms sleep followed by a main looper drain, and returns on
     * timeout without failing.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheUsersNotificationsFromTheServerAndATapMarksOneRead() throws Exception {
        ApplicationLoader.getInstance().getAppComponent().setUserId("1001");
        ApplicationLoader.getInstance().getAppComponent().setUserEmployeeId("1001");
        MotherActivity home = Robolectric.buildActivity(MotherActivity.class).setup().get();
        NotificationCenterFragment centre = new NotificationCenterFragment();
        // commitNow attaches the fragment at once, so its view exists for the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, centre).commitNow();

        RecyclerView list = centre.getView().findViewById(R.id.rvList);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Quarterly results", ((TextView) first.findViewById(R.id.text_notification_title)).getText().toString());
        // One of the three notifications is unread, as AppUtils counts it for this context.
        assertEquals(1, AppUtils.getUnreadNotificationCount(home));

        first.findViewById(R.id.clMain).performClick();
        // The query selects notification id 501 from the provider, and the row's read flag is
        // stored as the text true.
        try (Cursor row = home.getContentResolver().query(NotificationContract.CONTENT_URI, null, "_notification_id=?", new String[]{"501"}, null)) {
            row.moveToFirst();
            assertEquals("true", row.getString(row.getColumnIndexOrThrow("_notification_is_read")));
        }
        // The server-side flag is set later than the local one, so it is polled for.
        await(() -> server.data.getAsJsonArray("notifications").get(0).getAsJsonObject().get("IsRead").getAsString().equals("true"));
        assertEquals("true", server.data.getAsJsonArray("notifications").get(0).getAsJsonObject().get("IsRead").getAsString());
        // The refreshes that the tap started end in this test, replies included, not in the next one's database.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // Casting THREAD_POOL_EXECUTOR to ThreadPoolExecutor gives getActiveCount, and both
            // conditions must hold in the same round.
            return ((java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    @Test
    public void anUnknownUserKeepsTheEmptyState() throws Exception {
        ApplicationLoader.getInstance().getAppComponent().setUserId("9999");
        MotherActivity home = Robolectric.buildActivity(MotherActivity.class).setup().get();
        NotificationCenterFragment centre = new NotificationCenterFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, centre).commitNow();
        // A fixed 300 ms sleep and a drain give the request time to be answered before the empty
        // view is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, centre.getView().findViewById(R.id.empty_view).getVisibility());
    }
}
