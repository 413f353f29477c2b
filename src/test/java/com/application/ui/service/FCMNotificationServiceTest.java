/*
 * Feeds pushes built from key/value strings to FCMNotificationService.onMessageReceived under
 * Robolectric and checks what each push leaves behind: rows in the broadcast content provider,
 * notifications in the shadow NotificationManager, and the screens their taps open. Every test
 * starts signed in through setUp, and a fresh service is created after that sign-in. Notifications
 * appear only once the main looper is advanced. The tests do that either by idling it 15 seconds
 * or through shownAfterTheFetch, which also gives pushes without an ExtraPayload time to fetch
 * their post.
 */
package com.application.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.application.R;
import com.application.ui.activity.SplashActivityTest;
import com.application.ui.activity.BroadcastRecyclerActivityTest;
import com.application.ui.activity.customleaderboard.LeaderboardPostTest;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.ui.kotlin.activity.feedback.FeedbackActivityNewUI;
import com.application.ui.kotlin.activity.todoflow.TodoApprovalActivity;
import com.application.ui.kotlin.activity.todoflow.TodoAssignedActivity;
import com.application.utils.ApplicationLoader;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.BroadcastAdapter;
import unnamed.BroadcastContract;
import unnamed.HttpClient2;
import unnamed.NotificationApp;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class FCMNotificationServiceTest {

    private static final String POST = "[{\"ModuleID\":\"1\",\"BroadcastID\":\"101\",\"Type\":\"Text\",\"Title\":\"Quarterly results\","
            + "\"Description\":\"Revenue grew 12% this quarter.\",\"UnixTimestamp\":\"1764579600\",\"ContentExpiry\":\"4102444800000\"}]";

    /**
     * A JUnit rule, so it is applied around every test and is in place before setUp signs in.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();
    /**
     * Recreated per test by setUp. Robolectric.setupService builds the service and runs its
     * onCreate, so tests call onMessageReceived directly with no messaging connection.
     */
    private FCMNotificationService service;

    @Before
    public void setUp() throws Exception {
        // Reset before signing in, so no instance set in an earlier test in the same run carries
        // over into this one.
        NotificationApp.instance = null;
        // The sign-in stores the user's modules, which tell the pushes of known modules apart.
        SplashActivityTest.signIn(new Intent(ApplicationLoader.getAppContext(), ConfiguredLoginActivityNew.class), "1002", "ravi123");
        // Created only after the sign-in, so every push below meets a signed-in user.
        service = Robolectric.setupService(FCMNotificationService.class);
    }

    /**
     * Pairs arguments as key, value, key, value. For example, message("ModuleID", "1", "Title",
     * "Hi") puts ModuleID=1 and Title=Hi into the data Bundle. An odd number of arguments throws
     * ArrayIndexOutOfBoundsException when the last key is read.
     */
    public static RemoteMessage message(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) data.putString(keysAndValues[i], keysAndValues[i + 1]);
        return new RemoteMessage(data);
    }

    /**
     * Looked up again on each call. getNotification(id) on it returns the notification posted
     * under that id, or null when there is none.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) ApplicationLoader.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Only module "1" rows are counted, so this sees announcement broadcasts only. The
     * try-with-resources closes the cursor after its count is read.
     */
    private static int storedRows(String broadcastId) {
        try (Cursor cursor = ApplicationLoader.getAppContext().getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                "_moduleid=? AND _broadcastid=?", new String[]{"1", broadcastId}, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void anAnnouncementPushIsStoredAndShownAsANotification() {
        // The push carries its post in ExtraPayload, so the service has it without a fetch.
        service.onMessageReceived(message("ModuleID", "1", "BroadcastID", "101", "ModuleName", "Announcement", "Type", "Text",
                "Title", "Quarterly results", "Message", "Revenue grew 12% this quarter.", "ExtraPayload", POST));

        // The row is stored at once, yet nothing is posted until the main looper runs its delayed
        // work.
        assertEquals(1, storedRows("101"));
        assertEquals(0, notifications().size());
        // Advances looper time by 15 s, enough for the notification that is posted that long after
        // storing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        // The notification id is the broadcast id, 101 here.
        Notification shown = notifications().getNotification(101);
        assertEquals("Quarterly results", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Revenue grew 12% this quarter.", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("my_channel_03", shown.getChannelId());
        // The post expires in 2100: its notification times out then.
        assertTrue(shown.getTimeoutAfter() > 0);

        // A tap opens the text announcement's screen with the stored broadcast.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // The tap target is read from the PendingIntent's saved intent; the extras carry the
        // broadcast id and its category.
        assertEquals("com.application.ui.newuiannouncement.TextDetailActivityTest", tap.getComponent().getClassName());
        assertEquals("101", tap.getStringExtra("id"));
        assertEquals("dortevex", tap.getStringExtra("category"));
    }

    /** Waits (the post fetched on a worker thread, then shown 15 s after it is stored) for the push's notification. */
    public static Notification shownAfterTheFetch(int broadcastId) throws InterruptedException {
        // At most 200 rounds. Each round sleeps 25 ms of real time for worker-thread fetches, then
        // advances the looper by 1 s for the delayed post, so the wait tops out near 5 s real and
        // 200 s looper time. On timeout it returns null and the caller's next dereference fails.
        for (int i = 0; i < 200 && notifications().getNotification(broadcastId) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return notifications().getNotification(broadcastId);
    }

    @Test
    public void aCustomTodoPushFetchesItsPostShowsItAndOpensIt() throws Exception {
        // With no ExtraPayload, the post has to be fetched before anything is shown.
        service.onMessageReceived(message("ModuleID", "9", "BroadcastID", "902", "ModuleName", "CustomTodoEmployee",
                "Title", "Till receipts", "Message", "A to-do for you"));

        Notification shown = shownAfterTheFetch(902);
        assertEquals("Till receipts", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(TodoAssignedActivity.class.getName(), tap.getComponent().getClassName());
        // Building the activity from the tap intent checks that it opens on the fetched to-do, not
        // just that it is targeted.
        TodoAssignedActivity todo = Robolectric.buildActivity(TodoAssignedActivity.class, tap).setup().get();
        assertEquals("Till receipts", todo.binding.fragmentCaptureNoteSubjectTagTV.getText().toString());
        // Already submitted, it can't be submitted again.
        assertEquals(View.GONE, todo.binding.fragmentCaptureSubmitBtn.getVisibility());

        // Pushed again, the stored to-do is shown from the device.
        ((NotificationManager) ApplicationLoader.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        service.onMessageReceived(message("ModuleID", "9", "BroadcastID", "902", "ModuleName", "CustomTodoEmployee",
                "Title", "Till receipts", "Message", "A reminder"));
        assertEquals(TodoAssignedActivity.class.getName(), shadowOf(shownAfterTheFetch(902).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** The post as the server sends it for a push's fetch, to carry in a push's extra payload. */
    private static String postFromTheServer(String moduleId, String broadcastId) {
        // Fetches /api/broadcast/{module}/{broadcast}/{access token} and returns the reply's
        // "data" array as JSON text. That is the same array shape as POST, so it can ride in a
        // push's ExtraPayload.
        return JsonParser.parseString(HttpClient2.request(0, "https://portal.example/api/broadcast/" + moduleId + "/" + broadcastId + "/"
                + ApplicationLoader.getInstance().getAppComponent().getAccessToken(), null, "test", null, null))
                .getAsJsonObject().getAsJsonArray("data").toString();
    }

    @Test
    public void pushesCarryingTheirPostsAreShownWhenTheyArriveOnTheMessagingThread() throws Exception {
        // Both posts are fetched here on the test thread before the messaging thread starts, so
        // the pushes need no fetch of their own.
        String todo = postFromTheServer("9", "902");
        String announcement = postFromTheServer("1", "101");
        // Pushes reach the service on a thread of the messaging library's own, which has no Looper.
        Thread messaging = new Thread(() -> {
            service.onMessageReceived(message("ModuleID", "9", "BroadcastID", "902", "ModuleName", "CustomTodoEmployee",
                    "Title", "Till receipts", "Message", "A to-do for you", "ExtraPayload", todo));
            service.onMessageReceived(message("ModuleID", "1", "BroadcastID", "101", "ModuleName", "Announcement", "Type", "Text",
                    "Title", "Quarterly results", "Message", "Revenue grew 12% this quarter.", "ExtraPayload", announcement));
        });
        messaging.start();
        // join makes both calls finish before polling. Their notifications still need the main
        // looper advanced, which shownAfterTheFetch does.
        messaging.join();

        assertEquals(TodoAssignedActivity.class.getName(), shadowOf(shownAfterTheFetch(902).contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("Quarterly results", shownAfterTheFetch(101).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aToDoApprovalPushFetchesItsPostShowsItAndOpensIt() throws Exception {
        // The approver of the submitted to-do 902 signs in.
        SplashActivityTest.signIn(new Intent(ApplicationLoader.getAppContext(), ConfiguredLoginActivityNew.class), "1001", "demo123");
        // Module 13 carries the approval variant of the same broadcast 902 that the to-do tests
        // use.
        service.onMessageReceived(message("ModuleID", "13", "BroadcastID", "902", "ModuleName", "CustomTodoApproval",
                "Title", "Till receipts", "Message", "A to-do to approve"));

        Intent tap = shadowOf(shownAfterTheFetch(902).contentIntent).getSavedIntent();
        assertEquals(TodoApprovalActivity.class.getName(), tap.getComponent().getClassName());
        TodoApprovalActivity approval = Robolectric.buildActivity(TodoApprovalActivity.class, tap).setup().get();
        assertEquals("Till receipts", approval.binding.fragmentCaptureNoteSubjectTagTV.getText().toString());
    }

    @Test
    public void aSurveyPushFetchesItsPostShowsItAndOpensIt() throws Exception {
        service.onMessageReceived(message("ModuleID", "11", "BroadcastID", "602", "ModuleName", "Survey",
                "Title", "Canteen survey", "Message", "Tell us about the canteen."));

        Notification shown = shownAfterTheFetch(602);
        assertEquals("Canteen survey", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(FeedbackActivityNewUI.class.getName(), tap.getComponent().getClassName());
        FeedbackActivityNewUI survey = Robolectric.buildActivity(FeedbackActivityNewUI.class, tap).setup().get();
        assertEquals("Canteen survey", ((TextView) survey.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void aContestPushIsShownAndOpensTheContestsWhoseRowOpensItsRanking() throws Exception {
        // Module 42 is the Leaderboard module; the post is fetched since no payload is sent.
        service.onMessageReceived(message("ModuleID", "42", "BroadcastID", "4201", "ModuleName", "Leaderboard",
                "Title", "Sales stars of December", "Message", "The ranking is out"));

        Intent tap = shadowOf(shownAfterTheFetch(4201).contentIntent).getSavedIntent();
        BroadcastRecyclerActivityTest contests = Robolectric.buildActivity(BroadcastRecyclerActivityTest.class, tap).setup().get();
        // Idles so the activity's pending main-thread work, such as loading rows, runs before
        // layout.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not lay views out by itself. The explicit measure and layout at
        // 1080×4000 give position 0 a view holder to find.
        contests.recyclerView.measure(0, 0);
        contests.recyclerView.layout(0, 0, 1080, 4000);
        // The post that the push stored shows as a contest row.
        BroadcastAdapter.ContestHolder row = (BroadcastAdapter.ContestHolder) contests.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Sales stars of December", row.titleText.getText().toString());
        // Clicking the row starts the ranking screen, which is then taken from the activity's
        // started intents.
        row.actionRow.performClick();
        assertEquals("Points 410", LeaderboardPostTest.ranking(shadowOf(contests).getNextStartedActivity()).pointsText.getText().toString());
    }

    @Test
    public void silentWipeAndUnknownModulePushesAreHandledByTheirRules() {
        // Module and broadcast ids "0": a generic notification under id 0, nothing stored.
        service.onMessageReceived(message("ModuleID", "0", "BroadcastID", "0", "Title", "Hello", "Message", "From the team"));
        // The id-0 notification is posted right away, without idling the looper.
        assertEquals("Hello", notifications().getNotification(0).extras.getString(Notification.EXTRA_TITLE));

        // A content wipe removes the stored broadcast and shows nothing for it.
        service.onMessageReceived(message("ModuleID", "1", "BroadcastID", "101", "ModuleName", "Announcement",
                "Title", "Quarterly results", "ExtraPayload", POST));
        // The first push, without Commands, stores the row, so the wipe below has something to
        // remove.
        assertEquals(1, storedRows("101"));
        // The same push again, now with the remote-wipe-content command.
        service.onMessageReceived(message("ModuleID", "1", "BroadcastID", "101", "ModuleName", "Announcement",
                "Title", "Quarterly results", "Commands", "[\"remote-wipe-content\"]", "ExtraPayload", POST));
        // Looper time runs here so any delayed work from the wipe finishes before the row is
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(0, storedRows("101"));

        // A module this device does not know is neither stored nor shown.
        service.onMessageReceived(message("ModuleID", "99", "BroadcastID", "900", "Title", "Elsewhere", "ExtraPayload", POST));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // The same 15 s of looper time that shows a stored announcement passes, yet nothing is
        // posted under 900.
        assertTrue(notifications().getNotification(900) == null);
    }
}
