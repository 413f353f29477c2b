/*
 * Checks the password screen for user 1001. An empty submit only shows the password prompt toast
 * and starts nothing. The demo password stores an access token and starts MPinActivity with mPin
 * 0, the value MPinActivityTest uses to open the set-MPIN screen.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.utils.ApplicationLoader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        // Before each test, the device gets a fixed ANDROID_ID.
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d5a1b2c3d4");
    }

    @Test
    public void thePasswordSignsTheUserInAndOpensThePinScreen() throws Exception {
        // The employee id is stored in the app component and also passed as the userName extra.
        ApplicationLoader.getInstance().getAppComponent().setUserEmployeeId("1001");
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), PasswordActivity.class).putExtra("userName", "1001");
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class, start).setup().get();

        // Draining that request here keeps the later peek and nextStarted from returning it in
        // place of the screen's own starts.
        shadowOf(activity).getNextStartedActivity(); // the storage permission request
        // An empty password never reaches the server: the user is asked for it.
        activity.findViewById(R.id.submit).performClick();
        // Idling the main looper lets the toast be shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.app_login_prompt_password), ShadowToast.getTextOfLatestToast());
        // peekNextStartedActivity does not remove the entry from the queue, so nextStarted below
        // still sees only starts made after the password is submitted.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        ((EditText) activity.findViewById(R.id.passwordInput)).setText("demo123");
        activity.findViewById(R.id.submit).performClick();
        // The extra's default of -1 means an Intent without mPin fails the check for 0.
        Intent next = SplashActivityTest.nextStarted(activity);
        assertEquals(MPinActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("mPin", -1));
        assertNotNull(ApplicationLoader.getInstance().getAppComponent().getAccessToken());
    }
}
