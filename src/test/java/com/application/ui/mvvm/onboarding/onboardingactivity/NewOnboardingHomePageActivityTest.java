/*
 * Drives the onboarding journey against the stub server, starting from the home card and moving
 * through its package list, a step's detail, the manager's approvals and a course's image and PDF
 * units. Screens are chained by catching each intent an activity starts with started(), then
 * building the next activity from that intent. waitFor and started poll while idling the main
 * looper and fail the test if nothing happens in about 15 seconds. setUp sets user "1001" and
 * tearDown clears it; homeOf signs a user in explicitly, and courseOfTheJourney is the shared path
 * into the course screen.
 */
package com.application.ui.mvvm.onboarding.onboardingactivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.kotlin.activity.custom_course.ui.activities.CourseDetailsActivityTest;
import com.application.ui.activity.SplashActivityTest;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.ui.mvvm.todo.todoactivity.NewTodoApprovalListActivity;
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingCourseDetailsActivity;
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingCustomCourseImageFullScreenActivity;
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingCustomCoursePdfRendererActivity;
import com.application.ui.newuiannouncement.AnnouncementDetailScreensTest;
import com.application.ui.newuiannouncement.TextDetailActivityTest;
import com.application.utils.ApplicationLoader;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;
import unnamed.StubServerRule;

/** The onboarding journey from the home screen's card: its progress, its packages and a step opened. */
@RunWith(RobolectricTestRunner.class)
public class NewOnboardingHomePageActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        // Every test begins with the app component's user set to "1001" and ends with it cleared,
        // so no user carries over between tests.
        ApplicationLoader.getInstance().getAppComponent().setUserId("1001");
    }

    @After
    public void tearDown() {
        ApplicationLoader.getInstance().getAppComponent().setUserId(null);
    }

    /**
     * Unlike the waitFor in the introduction test, this one fails through assertTrue if the
     * condition is still false after 600 tries 25 ms apart, about 15 seconds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * ShadowActivity.getNextStartedActivity removes the intent it returns, so each call yields the
     * next started activity only once. The loop stops at the first non-null intent and asserts one
     * arrived within about 15 seconds.
     */
    private static Intent started(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 600 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) Thread.sleep(25);
        }
        assertNotNull(next);
        return next;
    }

    /**
     * A RecyclerView binds view holders only once measured and laid out. An exact 1080 by 1920
     * size gives it room, so findViewHolderForAdapterPosition returns rows instead of null.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * True once the stub data has "statistics" and its actions include the broadcast id followed
     * by "/Read", for example "5101/Read".
     */
    private boolean readAtServer(String broadcastId) {
        return server.data.has("statistics") && AnnouncementDetailScreensTest.actions(server).contains(broadcastId + "/Read");
    }

    @Test
    public void journeyStepOpenedFromTheListCountsTowardsTheJourney() throws Exception {
        // As the home screen's onboarding card opens it (HomeFragment).
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewOnboardingHomePageActivity.class)
                .putExtra("PackageCompletedCount", "0");
        // The controller is kept, not just the activity, so the test can later pause and resume
        // the home screen.
        ActivityController<NewOnboardingHomePageActivity> home = Robolectric.buildActivity(NewOnboardingHomePageActivity.class, intent).setup();
        TextView title = home.get().findViewById(R.id.journeyTitle);
        TextView percent = home.get().findViewById(R.id.percentText);
        waitFor(() -> "Your onboarding journey".contentEquals(title.getText()));
        assertEquals("0%", percent.getText().toString());

        home.get().findViewById(R.id.startButton).performClick();
        NewOnboardingListViewActivity list = Robolectric.buildActivity(NewOnboardingListViewActivity.class, started(home.get())).setup().get();
        RecyclerView steps = list.findViewById(R.id.moduleRecycler);
        // The adapter is checked as set before its count is read, because getItemCount on a null
        // adapter would throw.
        waitFor(() -> steps.getAdapter() != null);
        assertEquals(2, steps.getAdapter().getItemCount());
        layout(steps);
        assertEquals("Company tour", ((TextView) steps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moduleTitle)).getText().toString());

        steps.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent step = started(list);
        // The step's intent targets the class named TextDetailActivityTest, which the next line
        // builds as an activity.
        assertEquals(TextDetailActivityTest.class.getName(), step.getComponent().getClassName());
        TextDetailActivityTest detail = Robolectric.buildActivity(TextDetailActivityTest.class, step).setup().get();
        assertEquals("Company tour", ((TextView) detail.findViewById(R.id.title_view)).getText().toString());
        waitFor(() -> readAtServer("5101"));

        // Back on the journey: one of its three steps is done.
        home.pause().resume();
        // Pausing and resuming makes the home screen show its percentage again, and one of three
        // steps done is 33.3%, shown as "33%".
        waitFor(() -> "33%".contentEquals(percent.getText()));
    }

    /** The user signed in, and the onboarding home as the home screen's card opens it, once its journey has loaded. */
    private static NewOnboardingHomePageActivity homeOf(String employeeId, String password) throws InterruptedException {
        // The helper first calls CourseDetailsActivityTest.online(), then signs in through the
        // configured login screen, then opens the home as the card does. It returns only after the
        // journey title has loaded.
        CourseDetailsActivityTest.online();
        SplashActivityTest.signIn(new Intent(ApplicationProvider.getApplicationContext(), ConfiguredLoginActivityNew.class), employeeId, password);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewOnboardingHomePageActivity.class)
                .putExtra("PackageCompletedCount", "0");
        NewOnboardingHomePageActivity home = Robolectric.buildActivity(NewOnboardingHomePageActivity.class, intent).setup().get();
        TextView title = home.findViewById(R.id.journeyTitle);
        waitFor(() -> "Your onboarding journey".contentEquals(title.getText()));
        return home;
    }

    @Test
    public void theManagerReachesHisOnboardingApprovalsAndRaviSeesNoApproveButton() throws Exception {
        // User "1001" with "demo123" gets a visible approve button, and the approvals list it
        // opens holds exactly one row.
        NewOnboardingHomePageActivity home = homeOf("1001", "demo123");
        View approve = home.findViewById(R.id.approveButton);
        waitFor(() -> approve.getVisibility() == View.VISIBLE);
        approve.performClick();
        Intent approvals = started(home);
        assertEquals(NewTodoApprovalListActivity.class.getName(), approvals.getComponent().getClassName());
        NewTodoApprovalListActivity list = Robolectric.buildActivity(NewTodoApprovalListActivity.class, approvals).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerViewList);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(1, rows.getAdapter().getItemCount());

        // The second sign-in happens in the same test. Because homeOf has already waited for the
        // journey to load, the button's GONE state is checked without polling.
        NewOnboardingHomePageActivity ravis = homeOf("1002", "ravi123");
        assertEquals(View.GONE, ravis.findViewById(R.id.approveButton).getVisibility());
    }

    @Test
    public void courseStepOpensItsCourseWhoseUnitsOpen() throws Exception {
        // Tapping the unit at position 0 opens the full-screen image activity.
        OnboardingCourseDetailsActivity screen = courseOfTheJourney();
        ((RecyclerView) screen.findViewById(R.id.scroll)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent unit = started(screen);
        assertEquals(OnboardingCustomCourseImageFullScreenActivity.class.getName(), unit.getComponent().getClassName());
    }

    /** The course's PDF unit ("First aid") is downloaded from the server and opens in the PDF screen. */
    @Test
    public void coursePdfUnitDownloadsAndOpens() throws Exception {
        OnboardingCourseDetailsActivity screen = courseOfTheJourney();
        RecyclerView units = screen.findViewById(R.id.scroll);
        // Scrolling first, then laying out, makes sure the row at position 1 is bound before it is
        // looked up.
        units.scrollToPosition(1);
        layout(units);
        units.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent unit = started(screen);
        assertEquals(OnboardingCustomCoursePdfRendererActivity.class.getName(), unit.getComponent().getClassName());
        // The file named by the "path" extra must match the stub server's first-aid.pdf byte for
        // byte, which shows it was downloaded in full.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/first-aid.pdf")), Files.readAllBytes(Paths.get(unit.getStringExtra("path"))));
    }

    /** The course's PDF unit turned to landscape leaves the device's own rotation setting upright. */
    @Test
    public void coursePdfTurnedToLandscapeLeavesTheDeviceRotationUpright() throws Exception {
        OnboardingCourseDetailsActivity screen = courseOfTheJourney();
        RecyclerView units = screen.findViewById(R.id.scroll);
        units.scrollToPosition(1);
        layout(units);
        units.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity pdf = Robolectric.buildActivity(OnboardingCustomCoursePdfRendererActivity.class, started(screen)).setup().get();
        pdf.findViewById(R.id.orientationButton).performClick();
        // USER_ROTATION is read with ROTATION_0 as the default when it is unset, so the assertion
        // holds only if the orientation button left it at ROTATION_0 or unset.
        assertEquals(Surface.ROTATION_0, Settings.System.getInt(pdf.getContentResolver(), Settings.System.USER_ROTATION, Surface.ROTATION_0));
    }

    /** The journey's list as its Start opens it; its course step ("Safety basics") tapped, the course screen with its two units. */
    private static OnboardingCourseDetailsActivity courseOfTheJourney() throws InterruptedException {
        // The list is opened directly with the home card's extra, so no sign-in is needed and the
        // user stays "1001" from setUp.
        CourseDetailsActivityTest.online();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewOnboardingListViewActivity.class)
                .putExtra("PackageCompletedCount", "0");
        NewOnboardingListViewActivity list = Robolectric.buildActivity(NewOnboardingListViewActivity.class, intent).setup().get();
        RecyclerView steps = list.findViewById(R.id.moduleRecycler);
        waitFor(() -> steps.getAdapter() != null);
        layout(steps);
        // The row at position 1 is the journey's course step.
        steps.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent course = started(list);
        assertEquals(OnboardingCourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        OnboardingCourseDetailsActivity screen = Robolectric.buildActivity(OnboardingCourseDetailsActivity.class, course).setup().get();
        RecyclerView units = screen.findViewById(R.id.scroll);
        // The wait requires both units to be loaded, because callers tap position 0 or 1 right
        // after it returns.
        waitFor(() -> units.getAdapter() != null && units.getAdapter().getItemCount() == 2);
        layout(units);
        return screen;
    }
}
