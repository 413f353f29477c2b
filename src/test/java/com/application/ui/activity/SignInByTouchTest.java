/*
 * Signs the demo user in and sets an MPIN using only synthetic touches and typed keys, so each
 * control must really be shown, sized and reachable on the configured portrait phone screen. tap
 * settles the main looper, asserts the view is visible with its centre inside its visible part,
 * then sends a down/up pair through the root view. type taps a field, checks that it took focus
 * and appends one character at a time. The next started intent of each screen, taken with
 * SplashActivityTest.nextStarted, builds the next activity until the MPIN confirmation hands on to
 * the home.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.utils.ApplicationLoader;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.StubServerRule;

/** The demo user signs in on a phone by touching what the screens show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
public class SignInByTouchTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    /**
     * Touches the centre of a shown view as a finger does: an ACTION_DOWN/ACTION_UP pair dispatched
     * to its window's decor view, once the view shows with a size and its centre inside the window.
     */
    public static void tap(View view) {
        // Idling first runs pending layout and posted work, so the size and position read below
        // are current rather than zero for a view that was only just shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        Rect visible = new Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates: a view at (20, 300) sized 200 by 48 is touched at
        // (120, 324).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // getGlobalVisibleRect is false when nothing of the view is visible, and the centre must
        // also fall inside the visible part, so a view that is clipped or scrolled away fails here
        // instead of silently missing the touch.
        assertTrue(view + " is outside the window", view.getGlobalVisibleRect(visible) && visible.contains((int) x, (int) y));
        // Dispatching from the root makes the event pass through every parent's dispatch and
        // intercept steps, as a finger's touch does.
        View decor = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The shared down time makes the two events one gesture, and the 50 ms gap keeps it well
        // short of a long press.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        decor.dispatchTouchEvent(down);
        decor.dispatchTouchEvent(up);
        // Recycled events go back to the pool and must not be used afterwards.
        down.recycle();
        up.recycle();
        // A View posts its click on ACTION_UP, so the looper is idled again to let the click run
        // before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches a field and types into it, one key at a time. */
    static void type(EditText field, String text) {
        tap(field);
        // A tap on an EditText in touch mode gives it focus; without this check, a tap that hit
        // another view would go unnoticed.
        assertTrue(field.hasFocus());
        // Appending per character makes text watchers see one change per key.
        for (char key : text.toCharArray()) field.append(String.valueOf(key));
    }

    @Test
    public void theDemoUserSignsInAndSetsAnMPinByTouch() throws Exception {
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d5a1b2c3d4");
        // setup takes the activity through create, start and resume, so its views are laid out
        // before tap reads their sizes.
        ConfiguredLoginActivityNew login = Robolectric.buildActivity(ConfiguredLoginActivityNew.class).setup().get();
        TextView message = login.findViewById(R.id.login_message_text);
        // The prompt appears only after the screen's asynchronous start, so nothing is touched
        // before it shows.
        SplashActivityTest.waitFor(() -> "Enter your employee ID".contentEquals(message.getText()));
        type(login.findViewById(R.id.login_user_id_input), "1001");
        tap(login.findViewById(R.id.login_terms_check_box));
        assertTrue(((CheckBox) login.findViewById(R.id.login_terms_check_box)).isChecked());
        // This first submit sends only the employee id; the password field that it reveals is
        // typed into next, and the second submit signs in.
        tap(login.findViewById(R.id.login_submit_button));
        type(login.findViewById(R.id.login_password_input), "demo123");
        tap(login.findViewById(R.id.login_submit_button));

        // No MPIN yet: the home hands on to the MPIN screen, where it is set and confirmed.
        MotherActivity home = Robolectric.buildActivity(MotherActivity.class, SplashActivityTest.nextStarted(login)).create().get();
        // The home is only created and then hands on, so its next started intent opens the MPIN
        // screen where the PIN is set.
        MPinActivity set = Robolectric.buildActivity(MPinActivity.class, SplashActivityTest.nextStarted(home)).setup().get();
        type(set.findViewById(R.id.pin_input), "135790");
        tap(set.findViewById(R.id.login_button));
        // Submitting the first entry starts a second MPIN screen that asks for the same digits
        // again.
        MPinActivity confirm = Robolectric.buildActivity(MPinActivity.class, SplashActivityTest.nextStarted(set)).setup().get();
        type(confirm.findViewById(R.id.pin_input), "135790");
        TextView title = confirm.findViewById(R.id.title_text);
        SplashActivityTest.waitFor(() -> confirm.getString(R.string.c_Verification).contentEquals(title.getText()));
        // Advancing the paused clock by two seconds runs the screen's delayed step, which shows
        // the button tapped next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(confirm.findViewById(R.id.primary_button)); // no fingerprint sign-in

        Intent toHome = SplashActivityTest.nextStarted(confirm);
        assertEquals(MotherActivity.class.getName(), toHome.getComponent().getClassName());
        // The stored MPIN is exactly the digits typed on both screens.
        assertEquals("135790", ApplicationLoader.getInstance().getAppComponent().getMpin());
    }
}
