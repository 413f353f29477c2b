package com.application.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.BroadcastRecyclerActivity;
import com.application.ui.activity.HomeModules;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.SplashActivityTest;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.utils.ApplicationLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.AppPreferences;
import unnamed.StubServerRule;

/** Logging out from the profile (ProfileFragment's logout button). */
@RunWith(RobolectricTestRunner.class)
public class ProfileLogoutTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Test
    public void logoutReturnsToTheLoginScreenAndTheAcceptedLogoutClearsTheSignedInUser() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        unnamed.ProcessState.startWork(app);
        AppPreferences prefs = ApplicationLoader.getInstance().getAppComponent();
        prefs.setUserEmployeeId("1001");
        prefs.setAccessToken("signed-in");
        stubserver.LoginRoutes.SESSIONS.put("signed-in", "1001");

        MotherActivity home = Robolectric.buildActivity(MotherActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProfileFragment()).commitNow();
        home.findViewById(R.id.profileLogoutBtn).performClick();
        assertEquals(ConfiguredLoginActivityNew.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());

        // The logout sync tells the server, which accepts it, and the preferences are cleared.
        for (int i = 0; i < 400 && prefs.getAccessToken() != null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(prefs.getAccessToken());
        assertFalse(stubserver.LoginRoutes.SESSIONS.containsKey("signed-in"));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The rows of a table of the app's database. */
    private static int rows(String table) {
        try (Cursor cursor = ApplicationProvider.getApplicationContext().getContentResolver().query(
                android.net.Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/" + table), null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void aSecondUserSigningInAfterALogoutFindsNoneOfTheFirstUsersRows() throws Exception {
        unnamed.ProcessState.startWork(ApplicationProvider.getApplicationContext());
        // 1001 signs in and reads the Announcement feed, whose sync stores its posts.
        BroadcastRecyclerActivity feed = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.openTile("Announcement")).setup().get();
        waitFor(() -> rows("tbl_broadcast") > 0);
        feed.finish();

        // 1001 logs out from the profile; the logout sync empties the device's tables.
        MotherActivity home = Robolectric.buildActivity(MotherActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProfileFragment()).commitNow();
        home.findViewById(R.id.profileLogoutBtn).performClick();
        Intent toLogin = shadowOf(home).getNextStartedActivity();
        assertEquals(ConfiguredLoginActivityNew.class.getName(), toLogin.getComponent().getClassName());
        waitFor(() -> ApplicationLoader.getInstance().getAppComponent().getAccessToken() == null);

        // 1002 signs in on the same device: none of 1001's posts are there.
        assertEquals(MotherActivity.class.getName(), SplashActivityTest.signIn(toLogin, "1002", "ravi123").getComponent().getClassName());
        assertEquals(0, rows("tbl_broadcast"));
    }
}
