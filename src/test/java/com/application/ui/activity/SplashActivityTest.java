package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.utils.ApplicationLoader;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.LoginRoutes;
import stubserver.StubServer;
import unnamed.AppPreferences;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /** Runs the main looper until the condition holds (the stub server answers on other threads), at most 30 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && !condition.getAsBoolean(); ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Prints the screen's title and the texts that it shows (the README's start command reads them). */
    static void show(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    public static Intent nextStarted(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The login screen asks the server's configuration: employee id first, then the password; the
     * demo user signs in. Returns the intent that opens the home screen.
     */
    public static Intent signIn(Intent toLogin) throws InterruptedException {
        return signIn(toLogin, "1001", "demo123");
    }

    public static Intent signIn(Intent toLogin, String employeeId, String employeePassword) throws InterruptedException {
        // A device always has an Android id; Robolectric's has none.
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d5a1b2c3d4");
        ConfiguredLoginActivityNew login = Robolectric.buildActivity(ConfiguredLoginActivityNew.class, toLogin).setup().get();
        TextView message = login.findViewById(R.id.login_message_text);
        waitFor(() -> "Enter your employee ID".contentEquals(message.getText()));
        show(login);
        ((EditText) login.findViewById(R.id.login_user_id_input)).setText(employeeId);
        ((CheckBox) login.findViewById(R.id.login_terms_check_box)).setChecked(true);
        login.findViewById(R.id.login_submit_button).performClick();
        EditText password = login.findViewById(R.id.login_password_input);
        assertTrue(password.isShown());
        password.setText(employeePassword);
        show(login);
        login.findViewById(R.id.login_submit_button).performClick();
        return setMPin(nextStarted(login), "135790");
    }

    /**
     * A user without an MPIN (the login hands the home mode 0) sets one: the home hands on to the MPIN
     * screen, the PIN is entered and confirmed, and the fingerprint question answered No. Returns the
     * intent that opens the home screen; a user with an MPIN is handed on to verify it.
     */
    static Intent setMPin(Intent toHome, String pin) throws InterruptedException {
        if (toHome.getIntExtra("mPin", -1) != 0 || toHome.getBooleanExtra("isToVerify", false)) return toHome;
        // The home finishes in its onCreate, so Android creates it only.
        MotherActivity home = Robolectric.buildActivity(MotherActivity.class, toHome).create().get();
        MPinActivity set = Robolectric.buildActivity(MPinActivity.class, nextStarted(home)).setup().get();
        show(set);
        typePin(set, pin);
        set.findViewById(R.id.login_button).performClick();
        MPinActivity confirm = Robolectric.buildActivity(MPinActivity.class, nextStarted(set)).setup().get();
        show(confirm);
        typePin(confirm, pin);
        // The server kept it: the screen shows its verification, and goes on after two seconds.
        TextView title = confirm.findViewById(R.id.title_text);
        waitFor(() -> confirm.getString(R.string.c_Verification).contentEquals(title.getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        if (!ApplicationLoader.getInstance().getAppComponent().isFingerPrintPermissionActionTaken()) {
            confirm.findViewById(R.id.primary_button).performClick();
        }
        ShadowToast.reset(); // the MPIN screen's "mPIN set", which the tests that sign in do not look for
        return nextStarted(confirm);
    }

    /** A new start of a signed-in user with an MPIN: the splash opens the home, which hands on to the MPIN screen. */
    public static MPinActivity startAgain() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MotherActivity home = Robolectric.buildActivity(MotherActivity.class, nextStarted(splash)).setup().get();
        return Robolectric.buildActivity(MPinActivity.class, nextStarted(home)).setup().get();
    }

    /** Types the digits one key at a time, as the keypad does. */
    public static void typePin(MPinActivity screen, String pin) {
        for (char digit : pin.toCharArray()) {
            ((EditText) screen.findViewById(R.id.pin_input)).append(String.valueOf(digit));
        }
    }

    @Test
    public void launcherSignsTheDemoUserInAndOpensTheHomeScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // Nobody is signed in: after the splash delay (and the refused integrity check) the login screen opens.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.logo_image).getVisibility());
        show(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent toLogin = nextStarted(splash);
        assertEquals(ConfiguredLoginActivityNew.class.getName(), toLogin.getComponent().getClassName());

        // Signed in: the token and the user are stored, the user's modules fill the local table.
        Intent toHome = signIn(toLogin);
        assertEquals(MotherActivity.class.getName(), toHome.getComponent().getClassName());
        assertNotNull(ApplicationLoader.getInstance().getAppComponent().getAccessToken());
        assertEquals("1001", ApplicationLoader.getInstance().getAppComponent().getUserId());

        MotherActivity home = Robolectric.buildActivity(MotherActivity.class, toHome).setup().get();
        RecyclerView modules = HomeModules.tiles(home);
        show(home);
        assertEquals(34, modules.getAdapter().getItemCount());
        // The home asks the selected language's strings: stored, and no toast.
        waitFor(() -> ApplicationLoader.getInstance().getAppComponent().getLanguageUpdateDate() != 0 || ShadowToast.getLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoredSessionGoesStraightToTheHomeScreen() throws Exception {
        ApplicationLoader.getInstance().getAppComponent().setAccessToken("stored-token");
        ApplicationLoader.getInstance().getAppComponent().setUserEmployeeId("1001");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = nextStarted(splash);
        assertEquals(MotherActivity.class.getName(), next.getComponent().getClassName());
        // No MPIN state stored: the home screen is told to verify (2).
        assertEquals(2, next.getIntExtra("mPin", -1));
    }

    @Test
    public void aStoredSessionWithAnMPinIsAskedForIt() throws Exception {
        ApplicationLoader.getInstance().getAppComponent().setAccessToken("stored-token");
        ApplicationLoader.getInstance().getAppComponent().setUserEmployeeId("1001");
        ApplicationLoader.getInstance().getAppComponent().setMpin("246810");
        LoginRoutes.SESSIONS.put("stored-token", "1001"); // a session that the server holds

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MotherActivity home = Robolectric.buildActivity(MotherActivity.class, nextStarted(splash)).setup().get();
        Intent toMPin = nextStarted(home);
        assertEquals(MPinActivity.class.getName(), toMPin.getComponent().getClassName());
        assertTrue(home.isFinishing());
        MPinActivity unlock = Robolectric.buildActivity(MPinActivity.class, toMPin).setup().get();
        assertEquals(unlock.getString(R.string.c_mPIN), ((TextView) unlock.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void aStartAfterTheServerEndedTheSessionEndsAtTheLogin() throws Exception {
        Intent toHome = signIn(new Intent(ApplicationProvider.getApplicationContext(), ConfiguredLoginActivityNew.class));
        AppPreferences prefs = ApplicationLoader.getInstance().getAppComponent();
        // A logout on another device: the server no longer holds the token. The home's requests are
        // refused (401), which marks the token invalid and returns to the login.
        LoginRoutes.SESSIONS.remove(prefs.getAccessToken());
        MotherActivity home = Robolectric.buildActivity(MotherActivity.class, toHome).setup().get();
        waitFor(() -> prefs.isInValidToken() && backend.server.quietFor(500)); // every refused request answered
        assertEquals(ConfiguredLoginActivityNew.class.getName(), nextStarted(home).getComponent().getClassName());
        // Robolectric keeps every screen's starts in one queue: the old session's other starts are not the splash's.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }

        // The next start goes to the login too, and signing in there clears the mark.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent toLogin = nextStarted(splash);
        assertEquals(ConfiguredLoginActivityNew.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(MotherActivity.class.getName(), signIn(toLogin).getComponent().getClassName());
        assertFalse(prefs.isInValidToken());
    }

    @Test
    public void aPartnerStartWithAnEmployeeIdOverASessionWithoutOneOpensTheLoginForThatId() throws Exception {
        ApplicationLoader.getInstance().getAppComponent().setAccessToken("stored-token");
        Intent launch = new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class).putExtra("DORTEVEX_EMPLOYEE_ID", "1001");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = nextStarted(splash);
        assertEquals(ConfiguredLoginActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("DORTEVEX_EMPLOYEE_ID"));
        waitFor(() -> backend.server.quietFor(500));
    }
}
