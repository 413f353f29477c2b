package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class MPinActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    private static MPinActivity open(Intent intent) {
        return Robolectric.buildActivity(MPinActivity.class, intent).setup().get();
    }

    @Test
    public void aUserWithoutAnMPinSetsOneAfterSigningInAndTheNextStartAsksForIt() throws Exception {
        // From the launcher: the splash opens the login; the demo user has no MPIN, so the home hands
        // on to the set and confirm screens (SplashActivityTest.signIn), and the server keeps the PIN.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent toHome = SplashActivityTest.signIn(SplashActivityTest.nextStarted(first));
        assertEquals("135790", server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("MPin").getAsString());
        assertEquals(MotherActivity.class.getName(), toHome.getComponent().getClassName());

        // The next start asks for it, and the PIN opens the home screen.
        MPinActivity unlock = SplashActivityTest.startAgain();
        assertEquals(unlock.getString(R.string.c_mPIN), ((TextView) unlock.findViewById(R.id.title_text)).getText().toString());
        SplashActivityTest.typePin(unlock, "135790");
        assertEquals(MotherActivity.class.getName(), SplashActivityTest.nextStarted(unlock).getComponent().getClassName());
    }

    @Test
    public void setsTheMPinThenUnlocksWithItAndRefusesAWrongOne() throws Exception {
        ApplicationLoader.getInstance().getAppComponent().setAccessToken("stored-token");
        ApplicationLoader.getInstance().getAppComponent().setUserEmployeeId("1001");
        ApplicationLoader.getInstance().getAppComponent().setFingerPrintPermissionActionTaken(true);

        // Set: enter the new MPIN, submit, then confirm it on the next screen; the server stores it (users[0] is 1001).
        MPinActivity set = open(new Intent(ApplicationProvider.getApplicationContext(), MPinActivity.class).putExtra("mPin", 0));
        // Four digits are not an MPIN: the screen asks for six and stays.
        SplashActivityTest.typePin(set, "2468");
        set.findViewById(R.id.login_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(set.getString(R.string.c_Please_enter_the_six_digit_mPIN), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(set).getNextStartedActivity());
        SplashActivityTest.typePin(set, "10");
        set.findViewById(R.id.login_button).performClick();
        Intent toConfirm = SplashActivityTest.nextStarted(set);
        assertEquals(1, toConfirm.getIntExtra("mPin", -1));
        MPinActivity confirm = open(toConfirm);
        SplashActivityTest.typePin(confirm, "246810");
        SplashActivityTest.waitFor(() -> "246810".equals(ApplicationLoader.getInstance().getAppComponent().getMpin()));
        assertEquals("246810", server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("MPin").getAsString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MotherActivity.class.getName(), SplashActivityTest.nextStarted(confirm).getComponent().getClassName());

        // Next start: a wrong MPIN is refused and counted, the right one opens the home screen.
        MPinActivity unlock = open(new Intent(ApplicationProvider.getApplicationContext(), MPinActivity.class).putExtra("mPin", 2));
        SplashActivityTest.typePin(unlock, "111111");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(unlock).getNextStartedActivity());
        assertEquals(unlock.getString(R.string.c_Please_enter_the_six_digit_mPIN), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ApplicationLoader.getInstance().getAppComponent().getAttemptCount());
        assertEquals("", ((EditText) unlock.findViewById(R.id.pin_input)).getText().toString());
        SplashActivityTest.typePin(unlock, "246810");
        assertEquals(MotherActivity.class.getName(), SplashActivityTest.nextStarted(unlock).getComponent().getClassName());
    }

    @Test
    public void theUnlockScreensResetClearsTheMPinAndStartsAgain() throws Exception {
        JsonObject user = server.data.getAsJsonArray("users").get(0).getAsJsonObject(); // 1001, with an MPIN set
        user.addProperty("MPin", "246810");
        SplashActivityTest.signIn(new Intent(ApplicationProvider.getApplicationContext(), ConfiguredLoginActivityNew.class));

        // The next start: the home hands on to the unlock screen, whose reset area shows its word.
        MPinActivity unlock = SplashActivityTest.startAgain();
        ViewGroup reset = unlock.findViewById(R.id.reset_layout);
        assertEquals(unlock.getString(R.string.c_Reset_mPIN), ((TextView) reset.getChildAt(0)).getText().toString());

        // The server clears the MPIN; the device forgets it and the session, and starts again.
        reset.performClick();
        assertEquals(SplashActivity.class.getName(), SplashActivityTest.nextStarted(unlock).getComponent().getClassName());
        assertFalse(user.has("MPin"));
        assertNull(ApplicationLoader.getInstance().getAppComponent().getAccessToken());
    }

    @Test
    public void onceTheLockAfterThreeWrongPinsRunsOutOneWrongPinIsTheFirstAttemptAgain() throws Exception {
        ApplicationLoader.getInstance().getAppComponent().setAccessToken("stored-token");
        ApplicationLoader.getInstance().getAppComponent().setUserEmployeeId("1001");
        ApplicationLoader.getInstance().getAppComponent().setMpin("246810");
        ApplicationLoader.getInstance().getAppComponent().setFingerPrintPermissionActionTaken(true);
        MPinActivity unlock = open(new Intent(ApplicationProvider.getApplicationContext(), MPinActivity.class).putExtra("mPin", 2));
        for (int i = 0; i < 3; i++) {
            SplashActivityTest.typePin(unlock, "111111");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertFalse(unlock.findViewById(R.id.pin_input).isEnabled());

        // The lock runs out (15 minutes); the next wrong PIN counts once and leaves the screen open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        SplashActivityTest.typePin(unlock, "111111");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ApplicationLoader.getInstance().getAppComponent().getAttemptCount());
        assertTrue(unlock.findViewById(R.id.pin_input).isEnabled());
    }
}
