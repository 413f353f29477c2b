/*
 * Robolectric tests of the virtual classes screens, each run against the stub server that the rule
 * supplies and after ProcessState.startWork has received the application context. The tests open
 * screens with Robolectric, then poll with waitFor, which idles the main looper between checks.
 * Polling continues until the server's answer has reached the views or the server's data has
 * recorded an action. accepted and recorded read those records under the AnnounceRoutes class
 * lock, the same lock one test holds so the server answers only after a tap. Helpers bind list
 * rows off-screen, lay rows out in place and drive pickers by touch.
 */
package com.application.ui.kotlin.activity.vilt_events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.application.R;
import com.application.ui.activity.HomeModules;
import com.application.ui.activity.SignInByTouchTest;
import com.application.ui.kotlin.activity.custom_course.ui.activities.CourseDetailsActivity;
import com.application.ui.kotlin.activity.custom_course.ui.activities.CustomCourseImageFullScreenActivity;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.ProcessState;
import unnamed.StubServerRule;

/** The virtual classes module from its home tile: the list, a search by tag, a class's detail, accepting it and its reminder; a manager's feedback form. */
@RunWith(RobolectricTestRunner.class)
public class ViltScreensTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, with that test's application context.
        ProcessState.startWork(ApplicationProvider.getApplicationContext());
    }

    /**
     * Checks first, so a condition that already holds returns without idling; otherwise it runs up
     * to 250 rounds of idling the main looper and sleeping 20 ms, about five seconds. It returns
     * quietly on timeout, so the caller's next assertion or access is what fails.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Builds and binds a fresh holder for the position without a layout pass, using the item's
     * view type so the matching layout is inflated.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    private boolean accepted() {
        // Holds the AnnounceRoutes class lock, the one
        // aClassAcceptedBeforeItHasLoadedGetsItsReminder takes to hold back the stub's answers,
        // while scanning statistics for an Accept on broadcast 2401.
        synchronized (stubserver.AnnounceRoutes.class) {
            for (JsonElement row : server.data.getAsJsonArray("statistics")) {
                JsonObject action = row.getAsJsonObject();
                if (action.get("BroadcastID").getAsString().equals("2401") && action.get("ActionID").getAsString().equals("Accept")) return true;
            }
        }
        return false;
    }

    @Test
    public void theClassesTileListsTheClassesAndAClassDetailShowsItsSessionsAndTakesTheAcceptanceWithAReminder() throws Exception {
        Intent listIntent = HomeModules.openTileAs("1002", "ravi123", "Virtual classes");
        ViltListActivity list = Robolectric.buildActivity(ViltListActivity.class, listIntent).setup().get();
        RecyclerView events = list.findViewById(R.id.recycler_event_list);
        waitFor(() -> events.getAdapter() != null);
        // Two classes are listed, Negotiation skills first.
        assertEquals(2, events.getAdapter().getItemCount());
        assertEquals("Negotiation skills", ((TextView) row(events, 0).itemView.findViewById(R.id.txtEventTitle)).getText().toString());

        ((TextView) list.findViewById(R.id.search_edit_text)).setText("tools");
        // tools matches one class by its tag, Excel for analysts.
        list.findViewById(R.id.search_icon).performClick();
        waitFor(() -> events.getAdapter().getItemCount() == 1);
        assertEquals("Excel for analysts", ((TextView) row(events, 0).itemView.findViewById(R.id.txtEventTitle)).getText().toString());
        // Clearing the search restores both classes.
        list.findViewById(R.id.ic_clear).performClick();
        waitFor(() -> events.getAdapter().getItemCount() == 2);

        // After the clear, row 0 is Negotiation skills again, so the detail opened is that
        // class's.
        row(events, 0).itemView.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(ViltSessionDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        ViltSessionDetailActivity detail = Robolectric.buildActivity(ViltSessionDetailActivity.class, detailIntent).setup().get();
        RecyclerView sessions = detail.findViewById(R.id.recycler_view_session_items);
        waitFor(() -> sessions.getAdapter() != null);
        assertEquals("Negotiation skills", ((TextView) detail.findViewById(R.id.event_title)).getText().toString());
        assertEquals("Online", ((TextView) detail.findViewById(R.id.event_location)).getText().toString());
        // The class is expected to show two dates, and a first session titled Preparing a deal.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycler_view_dates)).getAdapter().getItemCount());
        assertEquals("Preparing a deal", ((TextView) row(sessions, 0).itemView.findViewById(R.id.titleTextView)).getText().toString());

        detail.findViewById(R.id.accept_text_view).performClick();
        // waitFor returns quietly on timeout, so the assertion below is what fails if the
        // acceptance never reaches the server's statistics.
        waitFor(this::accepted);
        assertEquals(true, accepted());
        // The button is disabled once the acceptance is taken.
        assertEquals(false, detail.findViewById(R.id.accept_text_view).isEnabled());

        // The reminder waits for the class's start; run now, its notification opens the class.
        WorkManagerImpl work = WorkManagerImpl.getInstance(detail);
        // The reminder is unique work named after the class's broadcast ID 2401; get() waits on
        // the future, and the first entry of the list is taken.
        WorkInfo reminder = work.getWorkInfosForUniqueWork("vilt_reminder_2401").get().get(0);
        // The WorkSpec is read from WorkManager's database on a pool thread through supplyAsync,
        // and get() blocks until it returns.
        WorkSpec spec = CompletableFuture.supplyAsync(() -> work.getWorkDatabase().workSpecDao().getWorkSpec(reminder.getId().toString())).get();
        // The next run time must fall within 60000 ms, one minute, of 10:00:00 on 2099-02-03 as
        // AppUtils converts it to milliseconds.
        assertEquals(AppUtils.parseDateAndTimeToMillis("2099-02-03", "10:00:00"), spec.calculateNextRunTime(), 60_000);
        assertEquals(WorkInfo.State.ENQUEUED, reminder.getState());
        // startWork runs the enqueued reminder now instead of at its scheduled time.
        work.startWork(reminder.getId().toString());
        // WorkManager keeps the context it was first given (the first test's, in a reused test process).
        ShadowNotificationManager notifications = shadowOf((NotificationManager) work.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one notification is expected, titled with the class name.
        waitFor(() -> notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Negotiation skills", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ViltSessionDetailActivity.class.getName(), open.getComponent().getClassName());
        // SESSION_ID must be the int 2401; getIntExtra returns the default 0 when the extra was
        // put as another type. moduleId is the string 24.
        assertEquals(2401, open.getIntExtra("SESSION_ID", 0));
        assertEquals("24", open.getStringExtra("moduleId"));
        // Reopened from the reminder, the class shows the acceptance that the server recorded.
        ViltSessionDetailActivity reopened = Robolectric.buildActivity(ViltSessionDetailActivity.class, open).setup().get();
        // The reopened screen loads the class again, so the test waits for the button to become
        // disabled before reading its label.
        waitFor(() -> !reopened.findViewById(R.id.accept_text_view).isEnabled());
        assertEquals("Accepted", ((TextView) reopened.findViewById(R.id.accept_text_view)).getText().toString());
    }

    /**
     * The reminder must still be scheduled when Accept is tapped before the class's data has
     * arrived.
     */
    @Test
    public void aClassAcceptedBeforeItHasLoadedGetsItsReminder() throws Exception {
        ViltListActivity list = Robolectric.buildActivity(ViltListActivity.class, HomeModules.openTileAs("1002", "ravi123", "Virtual classes")).setup().get();
        RecyclerView events = list.findViewById(R.id.recycler_event_list);
        waitFor(() -> events.getAdapter() != null);
        row(events, 0).itemView.performClick();
        ViltSessionDetailActivity detail;
        synchronized (stubserver.AnnounceRoutes.class) { // a slow server: the class answers only after the tap
            detail = Robolectric.buildActivity(ViltSessionDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
            detail.findViewById(R.id.accept_text_view).performClick();
        }
        RecyclerView sessions = detail.findViewById(R.id.recycler_view_session_items);
        // Once the lock is released the class loads, shown by the sessions list appearing, and
        // then the acceptance is awaited.
        waitFor(() -> sessions.getAdapter() != null);
        waitFor(this::accepted);
        WorkInfo reminder = WorkManagerImpl.getInstance(detail).getWorkInfosForUniqueWork("vilt_reminder_2401").get().get(0);
        // The reminder exists and is ENQUEUED even though the tap came before the class loaded.
        assertEquals(WorkInfo.State.ENQUEUED, reminder.getState());
    }

    /**
     * Holds the same AnnounceRoutes lock and matches a statistics row by ActionID and one other
     * field; rows without that field are skipped by the has check instead of failing on get.
     */
    private boolean recorded(String action, String key, String value) {
        synchronized (stubserver.AnnounceRoutes.class) {
            for (JsonElement row : server.data.getAsJsonArray("statistics")) {
                JsonObject stat = row.getAsJsonObject();
                if (stat.get("ActionID").getAsString().equals(action) && stat.has(key) && stat.get(key).getAsString().equals(value)) return true;
            }
        }
        return false;
    }

    /** Opens the class's first session course from the classes tile, as the home screen's user does. */
    private static CourseDetailsActivity openSessionCourse(com.application.ui.activity.MotherActivity home) throws Exception {
        // The list comes from tapping the tile on the given home screen, so both openings in one
        // test share that signed-in home.
        ViltListActivity list = Robolectric.buildActivity(ViltListActivity.class, HomeModules.tapTile(home, "Virtual classes")).setup().get();
        RecyclerView events = list.findViewById(R.id.recycler_event_list);
        waitFor(() -> events.getAdapter() != null);
        row(events, 0).itemView.performClick();
        ViltSessionDetailActivity detail = Robolectric.buildActivity(ViltSessionDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView sessions = detail.findViewById(R.id.recycler_view_session_items);
        waitFor(() -> sessions.getAdapter() != null);
        row(sessions, 0).itemView.performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        // The first session's course opens with id 2411, the BroadcastID its read is later
        // recorded under.
        assertEquals("2411", opened.getStringExtra("id"));
        CourseDetailsActivity course = Robolectric.buildActivity(CourseDetailsActivity.class, opened).setup().get();
        RecyclerView units = course.findViewById(R.id.scroll);
        // The course is ready once its two units are listed.
        waitFor(() -> units.getAdapter() != null && units.getAdapter().getItemCount() == 2);
        return course;
    }

    private static View unitRow(CourseDetailsActivity course, int position) {
        RecyclerView units = course.findViewById(R.id.scroll);
        // The position must exist in the adapter; scrollToPosition takes effect on the next
        // layout, which the 1080 by 1920 measure and layout passes below supply, so the row has a
        // holder when it is looked up.
        units.scrollToPosition(position);
        for (int pass = 0; pass < 2; pass++) {
            units.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            units.layout(0, 0, 1080, 1920);
        }
        return units.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aSessionCourseOfAClassOpensWithItsUnitsWhoseViewsCompleteIt() throws Exception {
        ConnectivityManager connectivity = ApplicationLoader.getAppContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance(); // the course screen asks the server only when online
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Capabilities holding only NET_CAPABILITY_INTERNET are attached to the active network,
        // which is how the app sees itself online here.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        // One signed-in home serves both openings of the course.
        com.application.ui.activity.MotherActivity home = HomeModules.signedInHome();
        CourseDetailsActivity course = openSessionCourse(home);
        assertEquals("Preparing a deal", ((TextView) course.findViewById(R.id.tvCourseDetailCourseTitle)).getText().toString());
        // No unit has been viewed yet, so progress starts at 0%.
        assertEquals("0%", ((TextView) course.findViewById(R.id.tvProgressBarCourseDetails)).getText().toString());

        // Each image unit opens full screen, which records its view at the server.
        for (int unit = 0; unit < 2; unit++) {
            // The tap goes to the row's root layout, and the full-screen image screen is expected
            // for both units.
            unitRow(course, unit).findViewById(R.id.item_recycler_course_root_layout).performClick();
            Intent image = shadowOf(course).getNextStartedActivity();
            assertEquals(CustomCourseImageFullScreenActivity.class.getName(), image.getComponent().getClassName());
            CustomCourseImageFullScreenActivity shown = Robolectric.buildActivity(CustomCourseImageFullScreenActivity.class, image).setup().get();
            // Unit 0 is recorded under FileID 24111 and unit 1 under 24112.
            String fileId = unit == 0 ? "24111" : "24112";
            waitFor(() -> recorded("View", "FileID", fileId));
            // The unit's image comes from the server: Picasso shows what it loaded in a PicassoDrawable (a
            // placeholder as it is), delivered in batches after 200 ms of the looper's clock.
            ImageView picture = shown.findViewById(R.id.fragmentImageViewFullScreen);
            // Up to 40 rounds of 250 ms on the looper's clock, ten seconds in all, each followed
            // by a 20 ms real sleep; the drawable's class is matched by its simple name.
            for (int i = 0; i < 40 && !picture.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
                Thread.sleep(20);
            }
            assertEquals("PicassoDrawable", picture.getDrawable().getClass().getSimpleName());
            Thread.sleep(600); // the course screen ignores a row's tap within 600 ms of the last one
        }
        // Opened again, the course counts both units read, and its read reaches the server.
        CourseDetailsActivity again = openSessionCourse(home);
        // The second opening reports the course as read, under BroadcastID 2411.
        waitFor(() -> recorded("Read", "BroadcastID", "2411"));
        // Both units viewed, 2 of 2, shows as 100%.
        assertEquals("100%", ((TextView) again.findViewById(R.id.tvProgressBarCourseDetails)).getText().toString());
        assertEquals(true, recorded("Read", "BroadcastID", "2411"));
    }

    /** The list's row at position, scrolled into the form's window. */
    private static View shown(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // and a scroll that the form started has ended
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Touches the picker's button, sets its dialog and touches OK. */
    private static void pick(View button, java.util.function.Consumer<AlertDialog> set) {
        SignInByTouchTest.tap(button);
        // DatePickerDialog and TimePickerDialog both extend AlertDialog, so this cast holds for
        // both pickers and each caller casts further inside set.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        set.accept(picker);
        // The positive button is the picker's OK, which confirms the value set above.
        SignInByTouchTest.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * The qualifiers fix a 411 by 891 dp portrait hdpi screen, so the form's rows scroll within a
     * known window size.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-hdpi")
    public void aManagersFeedbackOnAnEmployeesClassNeedsEveryAnswerAndReachesTheServer() throws Exception {
        ConnectivityManager connectivity = ApplicationLoader.getAppContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance(); // the approval button opens the form only online
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        // The manager opens the form from the classes tile's approval button and picks one of the reportees, all by touch.
        ViltListActivity list = Robolectric.buildActivity(ViltListActivity.class, HomeModules.openTileAs("1001", "demo123", "Virtual classes")).setup().get();
        // The approval icon on the list opens the feedback form; the internet capability set above
        // is required for it.
        list.findViewById(R.id.ic_approval).performClick();
        ViltFormAcitivity form = Robolectric.buildActivity(ViltFormAcitivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Tapping the employee field shows the reportee list, with one entry labelled by name and
        // ID in brackets.
        SignInByTouchTest.tap(form.findViewById(R.id.rel_employee_id));
        RecyclerView employees = form.findViewById(R.id.recyclerViewEmployees);
        waitFor(() -> employees.getAdapter() != null);
        assertEquals(1, employees.getAdapter().getItemCount());
        TextView ravi = (TextView) shown(employees, 0);
        assertEquals("Ravi Menon (1002)", ravi.getText().toString());
        // Picking Ravi loads that employee's classes; one is expected, and tapping it loads the
        // feedback questions.
        SignInByTouchTest.tap(ravi);
        RecyclerView events = form.findViewById(R.id.recyclerViewTraining);
        waitFor(() -> events.getAdapter() != null);
        assertEquals(1, events.getAdapter().getItemCount());
        SignInByTouchTest.tap(shown(events, 0));

        RecyclerView questions = form.findViewById(R.id.recycler_view_pager);
        // Eleven rows: ten questions at positions 0 to 9, then the submit button's row at 10.
        assertEquals(11, questions.getAdapter().getItemCount());
        // Submitting before any answer is given is refused with a toast.
        SignInByTouchTest.tap(shown(questions, 10).findViewById(R.id.feedback_submit_button));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please answer all questions to continue.", ShadowToast.getTextOfLatestToast());

        // Each row shows its question, the title view of its kind (text, words, choice, checks, stars, scale, smileys, thumbs, date, time).
        int[] titles = {R.id.id_item_leadership_quiz_product_layout_text_view_question, R.id.question_text, R.id.quizTitleView,
                R.id.txtQuestionTitleMultiCheck, R.id.tv_title, R.id.tv_title, R.id.tv_question_label, R.id.row_title,
                R.id.question_txt_id, R.id.title};
        // asked is the Feedback array of the server's first class record; question i's Title must
        // match the view listed at titles[i], and rows 4 and 5 both use tv_title.
        JsonElement asked = server.data.getAsJsonArray("peopleViltEvents").get(0).getAsJsonObject().get("Feedback");
        for (int i = 0; i < titles.length; i++) {
            assertEquals(asked.getAsJsonArray().get(i).getAsJsonObject().get("Title").getAsString(),
                    ((TextView) shown(questions, i).findViewById(titles[i])).getText().toString());
        }
        TextView text = shown(questions, 0).findViewById(R.id.id_item_leadership_quiz_product_layout_edit_text_comment);
        // Only the class bits are compared, because TYPE_MASK_CLASS drops flags; a text field
        // with, say, the multi-line flag still gives TYPE_CLASS_TEXT.
        assertEquals(InputType.TYPE_CLASS_TEXT, text.getInputType() & InputType.TYPE_MASK_CLASS);
        SignInByTouchTest.tap(text);
        text.setText("Prepares an agenda first");
        TextView words = shown(questions, 1).findViewById(R.id.answer_input);
        SignInByTouchTest.tap(words);
        words.setText("Asked good questions");
        RecyclerView choices = shown(questions, 2).findViewById(R.id.question_option_recycler_view);
        // Choice 1 is sent as Closing.
        SignInByTouchTest.tap(shown(choices, 1).findViewById(R.id.radioButton));
        RecyclerView checks = shown(questions, 3).findViewById(R.id.feedbackQuestionOptionList);
        // Checks 0 and 2 are sent joined by a comma with no space, as Listening,Closing.
        SignInByTouchTest.tap(shown(checks, 0).findViewById(R.id.optionCheckItem));
        SignInByTouchTest.tap(shown(checks, 2).findViewById(R.id.optionCheckItem));
        // The star, scale, smiley and thumb taps are sent as 3, 5, Happy and Like.
        SignInByTouchTest.tap(shown(questions, 4).findViewById(R.id.ratingBar));
        SignInByTouchTest.tap(shown(questions, 5).findViewById(R.id.tv6));
        SignInByTouchTest.tap(shown(questions, 6).findViewById(R.id.board_1));
        SignInByTouchTest.tap(shown(questions, 7).findViewById(R.id.row_thumbsUp));
        // DatePicker months count from 0, so updateDate(2099, 1, 5) is 5 February 2099, sent as
        // 2099-02-05.
        pick(shown(questions, 8).findViewById(R.id.date_button), picker -> ((DatePickerDialog) picker).updateDate(2099, 1, 5));
        // updateTime(9, 30) is sent zero-padded with seconds, as 09:30:00.
        pick(shown(questions, 9).findViewById(R.id.timepicker_btn), picker -> ((TimePickerDialog) picker).updateTime(9, 30));
        SignInByTouchTest.tap(shown(questions, 10).findViewById(R.id.feedback_submit_button));
        // One stored feedback record means the submit passed the every-answer check this time.
        waitFor(() -> server.data.getAsJsonArray("peopleViltFeedback").size() == 1);
        JsonObject feedback = server.data.getAsJsonArray("peopleViltFeedback").get(0).getAsJsonObject();
        assertEquals("1002", feedback.get("SelectedEmployeeID").getAsString());
        assertEquals("2401", feedback.get("BroadcastID").getAsString());
        // sent[i] is the response expected for question i, in the same order as titles.
        String[] sent = {"Prepares an agenda first", "Asked good questions", "Closing", "Listening,Closing", "3", "5", "Happy", "Like", "2099-02-05", "09:30:00"};
        for (int i = 0; i < sent.length; i++) {
            JsonObject answer = feedback.getAsJsonArray("Feedbacks").get(i).getAsJsonObject();
            // Feedback IDs run from 301 for question 0 to 310 for question 9.
            assertEquals(String.valueOf(301 + i), answer.get("FeedbackID").getAsString());
            assertEquals(sent[i], answer.get("Response").getAsString());
        }
    }
}
