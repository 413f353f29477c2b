/*
 * Walks a phone-sized configuration by simulated touch from the splash through login and password,
 * the MPIN set and confirm screens, every home tab, and every home tile. For each screen a tile
 * opens, it also tries the first row the screen lists. Each screen passed to
 * controlsHaveASizeInTheWindow is scanned recursively by check, which appends to the shared faults
 * list instead of failing at once, so the final assertion reports every fault from the run.
 * startedFrom empties Robolectric's start queue after each step so the next read sees only fresh
 * starts. answered waits on the backend before views are checked.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.StubServerRule;

/** A user on a phone of 360 x 740 dp goes from the launcher, by touch, to every tab and every home tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-port-hdpi")
public class PhoneWalkTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();

    /** The controls that are shown without a size, or off the screen, on the screens walked through. */
    private final List<String> faults = new ArrayList<>();

    /** Every control that the screen shows and listens on has a size, and sits in the window or in a scrolling view of it. */
    private void controlsHaveASizeInTheWindow(Activity screen) {
        // The window rectangle is the whole decor view. The looper is idled first so pending
        // layout and posted work are applied before any size is read.
        View decor = screen.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        check(screen.getClass().getSimpleName(), decor, false, new Rect(0, 0, decor.getWidth(), decor.getHeight()));
    }

    /**
     * Only VISIBLE views are walked, so a hidden or gone parent skips its whole subtree. A
     * clickable view is reported if its width or height is 0. Otherwise, unless an ancestor
     * scrolls, its centre must lie in the window. For example, a 100 x 40 view at (420, 10) has
     * its centre at (470, 30): it passes in a 500-pixel-wide window and is reported in a
     * 460-pixel-wide one.
     */
    private void check(String screen, View view, boolean scrolled, Rect window) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.hasOnClickListeners()) {
            // A view without an id is named by its toString; any other view is named by its
            // resource entry name, so the fault can be traced.
            String name = screen + ": " + (view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId()));
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (view.getWidth() == 0 || view.getHeight() == 0) faults.add(name + " has no size");
            else if (!scrolled && !window.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2)) faults.add(name + " is off the screen");
        }
        if (view instanceof ViewGroup) {
            // Once any ancestor scrolls, its descendants are exempt from the window check, though
            // still not from the size check. Because && binds tighter than ||, the last two
            // conditions form a single case: a CoordinatorLayout child whose behavior is a
            // BottomSheetBehavior.
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                    || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ViewPager
                    || view.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).getBehavior() instanceof BottomSheetBehavior; // a sheet slides in
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) check(screen, ((ViewGroup) view).getChildAt(i), scrolls, window);
        }
    }

    /** Touches the first row of the screen's list, where it has one, and looks at the screen that the row opens. */
    private void openFirstRow(Activity screen) throws Exception {
        // The list must be shown, have at least one child and have a height above 0. The first
        // clickable view in its first child is touched, and the screen that starts, if its Intent
        // has a component, is opened, checked and torn down. Intents without a component are
        // skipped.
        View list = first(screen.getWindow().getDecorView(), view -> view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0 && view.getHeight() > 0);
        if (list == null) return;
        View target = first(((RecyclerView) list).getChildAt(0), View::hasOnClickListeners);
        if (target == null) return;
        touch(target);
        answered();
        Intent opened = startedFrom(screen);
        if (opened != null && opened.getComponent() != null) open(opened).pause().stop().destroy();
    }

    /** The first shown view, depth first, that matches. */
    private static View first(View view, Predicate<View> matches) {
        // A view that is not shown hides its whole subtree. A parent is tested before its
        // children, so an outer match wins over one nested inside it.
        if (!view.isShown()) return null;
        if (matches.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), matches);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the view's scrolling parents to it, as a finger does, and touches it. */
    private static void touch(View view) {
        // requestRectangleOnScreen with immediate set to true asks each scrolling parent to bring
        // the view's full bounds into view without animation, then the view is tapped.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        SignInByTouchTest.tap(view);
    }

    /** The next screen that was started, with the rest of Robolectric's one queue of starts dropped. */
    private static Intent startedFrom(Activity activity) {
        // The first start is kept and the loop empties the rest, so a later read cannot return a
        // stale start left over from an earlier step.
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        return started;
    }

    /** Sets up the started screen once its requests are answered, and looks at its controls. */
    private ActivityController<? extends Activity> open(Intent started) throws Exception {
        // The activity class is loaded from the name in the Intent's component, so only explicit
        // Intents can be opened. The waits that follow let the screen's requests and delayed posts
        // finish before its controls are checked. Starts the screen makes while opening are
        // dropped.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
        answered();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controlsHaveASizeInTheWindow(screen.get());
        startedFrom(screen.get());
        return screen;
    }

    private void answered() throws InterruptedException {
        // Called after touches and screen setup. waitFor polls until backend.server.quietFor(500)
        // returns true, so the checks that follow read views after the server calls they
        // triggered.
        SplashActivityTest.waitFor(() -> backend.server.quietFor(500));
    }

    @Test
    public void fromTheLauncherTheSignInEveryTabAndEveryHomeTileAreReachedByTouch() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The device gets a fixed ANDROID_ID before the splash starts.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d5a1b2c3d4");
        // The splash is started with the package's launch Intent and given two seconds of looper
        // time, after which the test reads the login screen it has started.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ConfiguredLoginActivityNew login = Robolectric.buildActivity(ConfiguredLoginActivityNew.class, SplashActivityTest.nextStarted(splash)).setup().get();
        TextView message = login.findViewById(R.id.login_message_text);
        // The test waits for the login message to read the employee ID prompt before it checks the
        // controls and types.
        SplashActivityTest.waitFor(() -> "Enter your employee ID".contentEquals(message.getText()));
        controlsHaveASizeInTheWindow(login);
        // The id is typed, the terms box ticked and the form submitted; then the password field is
        // filled and the same button tapped again.
        SignInByTouchTest.type(login.findViewById(R.id.login_user_id_input), "1001");
        SignInByTouchTest.tap(login.findViewById(R.id.login_terms_check_box));
        SignInByTouchTest.tap(login.findViewById(R.id.login_submit_button));
        SignInByTouchTest.type(login.findViewById(R.id.login_password_input), "demo123");
        SignInByTouchTest.tap(login.findViewById(R.id.login_submit_button));

        // This first home screen is only created, not resumed; it is used only for the Intent it
        // starts to the set-MPIN screen.
        MotherActivity first = Robolectric.buildActivity(MotherActivity.class, SplashActivityTest.nextStarted(login)).create().get();
        MPinActivity set = Robolectric.buildActivity(MPinActivity.class, SplashActivityTest.nextStarted(first)).setup().get();
        controlsHaveASizeInTheWindow(set);
        SignInByTouchTest.type(set.findViewById(R.id.pin_input), "135790");
        SignInByTouchTest.tap(set.findViewById(R.id.login_button));
        MPinActivity confirm = Robolectric.buildActivity(MPinActivity.class, SplashActivityTest.nextStarted(set)).setup().get();
        SignInByTouchTest.type(confirm.findViewById(R.id.pin_input), "135790");
        TextView title = confirm.findViewById(R.id.title_text);
        // The confirm screen's title must read the verification text, and two more seconds of
        // looper time pass, before its controls are checked.
        SplashActivityTest.waitFor(() -> confirm.getString(R.string.c_Verification).contentEquals(title.getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controlsHaveASizeInTheWindow(confirm);
        SignInByTouchTest.tap(confirm.findViewById(R.id.primary_button)); // no fingerprint sign-in

        MotherActivity home = Robolectric.buildActivity(MotherActivity.class, SplashActivityTest.nextStarted(confirm)).setup().get();
        answered();
        TabLayout tabs = home.findViewById(R.id.tabs_home);
        // Tabs are tapped from last to first, so the walk ends with tab 0 selected. After each tap
        // the selection is asserted, the server is awaited and the screen is checked.
        for (int tab = tabs.getTabCount() - 1; tab >= 0; tab--) {
            SignInByTouchTest.tap(tabs.getTabAt(tab).view);
            assertEquals(tab, tabs.getSelectedTabPosition());
            answered();
            controlsHaveASizeInTheWindow(home);
        }
        // Starts caused by the tab taps are dropped so that each tile's read below sees only that
        // tile's start.
        startedFrom(home);

        RecyclerView tiles = home.findViewById(R.id.recyclerview2);
        // The same 34 tiles as in MotherActivityTest. Each tile must start something, and an
        // Intent without a component is skipped.
        assertEquals(34, tiles.getAdapter().getItemCount());
        for (int tile = 0; tile < tiles.getAdapter().getItemCount(); tile++) {
            Thread.sleep(650); // the grid ignores taps less than 600 ms apart
            View row = tiles.findViewHolderForAdapterPosition(tile).itemView;
            // Each opened screen is checked, its first row is tried, and it is destroyed before
            // the next tile is touched.
            touch(row);
            Intent opened = startedFrom(home);
            assertNotNull(((TextView) row.findViewById(R.id.module_grid_title)).getText() + " opens nothing", opened);
            if (opened.getComponent() == null) continue; // a link that leaves the app
            ActivityController<? extends Activity> screen = open(opened);
            openFirstRow(screen.get());
            screen.pause().stop().destroy();
        }
        // Comparing with an empty list makes a failure print every collected fault at once.
        assertEquals(new ArrayList<String>(), faults);
    }
}
