package com.application.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.MotherActivity;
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
}
