package com.application.ui.kotlin.activity.custom_course.ui.activities;

import static com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.FileInfo;
import com.application.ui.activity.BroadcastRecyclerActivity;
import com.application.ui.activity.HomeModules;
import com.application.ui.activity.ImageFullScreenActivity;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.SignInByTouchTest;
import com.application.ui.activity.SplashActivityTest;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.ui.service.FCMNotificationService;
import com.application.ui.service.FCMNotificationServiceTest;
import com.application.ui.kotlin.activity.vilt_events.ViltListActivity;
import com.application.ui.kotlin.activity.vilt_events.ViltSessionDetailActivity;
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingQuizActivityNewUITest;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.NotificationApp;
import unnamed.StubServerRule;

/** A course's notification opens its units; a unit opens with its own file. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        ApplicationLoader.getInstance().getAppComponent().setUserId("1001");
        ApplicationLoader.getInstance().getAppComponent().setAccessToken("token-1001");
        stubserver.LoginRoutes.SESSIONS.put("token-1001", "1001"); // a session that the server holds
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The device online, as the screens that ask the server only then need. */
    public static void online() {
        ConnectivityManager connectivity = ApplicationLoader.getAppContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance(); // the screen asks the server only when online
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    /** Taps the course's row at position, and gives the screen that the tap started. */
    private static Intent tapRow(CourseDetailsActivity course, int position) throws InterruptedException {
        Thread.sleep(600); // the screen ignores a row's tap within 600 ms of the last one
        RecyclerView rows = course.findViewById(R.id.scroll);
        rows.scrollToPosition(position);
        layout(rows);
        layout(rows);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_recycler_course_root_layout).performClick();
        return shadowOf(course).getNextStartedActivity();
    }

    /** Whether the server keeps a row of the table whose two fields have these values. */
    private boolean kept(String table, String key, String value, String key2, String value2) {
        if (!server.data.has(table)) return false;
        for (JsonElement element : server.data.getAsJsonArray(table)) {
            JsonObject row = element.getAsJsonObject();
            if (row.has(key) && value.equals(row.get(key).getAsString()) && row.has(key2) && value2.equals(row.get(key2).getAsString())) return true;
        }
        return false;
    }

    /** The course screen as the notification's tap opens it, once its unit and quiz rows are shown. */
    private static CourseDetailsActivity openCourse(Intent tap) throws InterruptedException {
        CourseDetailsActivity course = Robolectric.buildActivity(CourseDetailsActivity.class, tap).setup().get();
        RecyclerView rows = course.findViewById(R.id.scroll);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertFalse(course.findViewById(R.id.layout_empty_refresh_btn).isShown()); // a loaded course offers no "Refresh"
        return course;
    }

    /**
     * The quiz shows its questions, answers the first with the choice at its position and the second
     * with the ticks at theirs (0 then 0 and 2: both right), and sends the answers; gives the score
     * screen that the server's reply opens.
     */
    private CourseScoreNewUIActivity answer(Intent quizIntent, int choice, int... ticks) throws InterruptedException {
        int kept = server.data.has("quizAttempts") ? server.data.getAsJsonArray("quizAttempts").size() : 0;
        QuizActivityNewUI quiz = Robolectric.buildActivity(QuizActivityNewUI.class, quizIntent).setup().get();
        View pages = quiz.findViewById(R.id.fragment_quiz_question_view_pager);
        assertEquals("Which colour marks a fire exit?", ((TextView) pages.findViewById(R.id.feedback_radio_question)).getText().toString());
        RecyclerView choices = pages.findViewById(R.id.multiple_check_options);
        layout(choices);
        choices.findViewHolderForAdapterPosition(choice).itemView.findViewById(R.id.feedback_radio_option).performClick();
        // The second, a multiple choice.
        quiz.findViewById(R.id.fragment_quiz_next_btn).performClick();
        assertEquals("What do you do when the alarm sounds?", ((TextView) pages.findViewById(R.id.description_view)).getText().toString());
        RecyclerView checks = pages.findViewById(R.id.user_recyclerView);
        layout(checks);
        for (int tick : ticks) checks.findViewHolderForAdapterPosition(tick).itemView.findViewById(R.id.checkBox).performClick();
        quiz.findViewById(R.id.fragment_quiz_submit_btn).performClick();
        waitFor(() -> server.data.has("quizAttempts") && server.data.getAsJsonArray("quizAttempts").size() > kept
                && shadowOf(quiz).peekNextStartedActivity() != null);
        Intent scoreIntent = shadowOf(quiz).getNextStartedActivity();
        assertEquals(CourseScoreNewUIActivity.class.getName(), scoreIntent.getComponent().getClassName());
        return Robolectric.buildActivity(CourseScoreNewUIActivity.class, scoreIntent).setup().get();
    }

    /** Course 801 notified to user 1002 and its image unit read (the quiz waits for the units); gives the notification's tap. */
    private Intent notifiedCourseWithItsUnitRead() throws Exception {
        online();
        SplashActivityTest.signIn(new Intent(ApplicationLoader.getAppContext(), ConfiguredLoginActivityNew.class), "1002", "ravi123");
        NotificationApp.instance = null;
        // A push of the training module's course 801: the service fetches the post, stores it and notifies.
        Robolectric.setupService(FCMNotificationService.class).onMessageReceived(FCMNotificationServiceTest.message("ModuleID", "2",
                "BroadcastID", "801", "ModuleName", "Training", "Title", "Fire safety basics", "Message", "Fire exits, then a quiz."));
        Intent tap = shadowOf(FCMNotificationServiceTest.shownAfterTheFetch(801).contentIntent).getSavedIntent();
        assertEquals(CourseDetailsActivity.class.getName(), tap.getComponent().getClassName());

        // Its image unit first (the quiz waits for the units); opened again, the course has it read.
        Robolectric.buildActivity(CustomCourseImageFullScreenActivity.class, tapRow(openCourse(tap), 0)).setup();
        waitFor(() -> kept("statistics", "FileID", "8011", "EmployeeID", "1002"));
        return tap;
    }

    /** The attempts list's row at position as it reads: number, points, percentage, correct answers, time shown or not, result. */
    public static String row(RecyclerView attempts, int position) {
        attempts.scrollToPosition(position);
        layout(attempts);
        layout(attempts);
        View row = attempts.findViewHolderForAdapterPosition(position).itemView;
        boolean passed = row.findViewById(R.id.card_result_pass_course_revamp).getVisibility() == View.VISIBLE;
        return ((TextView) row.findViewById(R.id.tvQuizAttemptCountsCustomCourse)).getText() + " "
                + ((TextView) row.findViewById(R.id.tvScorePointsCustomCourse)).getText() + " "
                + ((TextView) row.findViewById(R.id.tvScorePointsInPercentCustomCourse)).getText() + " "
                + ((TextView) row.findViewById(R.id.tvCorrectAnswersCustomCourse)).getText() + " "
                + (((TextView) row.findViewById(R.id.tvAvgTimeCustomCourse)).getText().length() > 0 ? "timed " : "untimed ")
                + ((TextView) row.findViewById(passed ? R.id.tv_result_pass : R.id.tv_result_fail)).getText();
    }

    @Test
    public void aNotifiedCoursesQuizAnsweredRightTwiceReachesTheServerListsBothAttemptsAndCompletesTheCourse() throws Exception {
        Intent tap = notifiedCourseWithItsUnitRead();
        Intent quizIntent = tapRow(openCourse(tap), 1);
        assertEquals(QuizActivityNewUI.class.getName(), quizIntent.getComponent().getClassName());

        // The server scores and keeps the attempt (4 of 4 points); the score screen shows them and offers Done.
        CourseScoreNewUIActivity score = answer(quizIntent, 0, 0, 2);
        assertTrue(kept("quizAttempts", "BroadcastID", "801", "ScoredPoints", "4"));
        assertEquals("04", ((TextView) score.findViewById(R.id.tvUserQuizScoreCourseRevamp)).getText().toString());
        assertEquals(View.VISIBLE, score.findViewById(R.id.btnCourseDone).getVisibility());

        // Attempted again from there, the quiz's score screen lists both attempts, kept under the course.
        score.findViewById(R.id.btnReAttempt).performClick();
        RecyclerView attempts = answer(shadowOf(score).getNextStartedActivity(), 0, 0, 2).findViewById(R.id.rvAllCourseAttemptsList);
        waitFor(() -> attempts.getAdapter().getItemCount() == 2);
        assertEquals(2, attempts.getAdapter().getItemCount());
        layout(attempts);
        View first = attempts.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("4/4", ((TextView) first.findViewById(R.id.tvScorePointsCustomCourse)).getText().toString());
        assertEquals("100%", ((TextView) first.findViewById(R.id.tvScorePointsInPercentCustomCourse)).getText().toString());
        assertEquals("2/2", ((TextView) first.findViewById(R.id.tvCorrectAnswersCustomCourse)).getText().toString());

        // Opened again, the course is complete.
        CourseDetailsActivity done = openCourse(tap);
        waitFor(() -> "100%".contentEquals(((TextView) done.findViewById(R.id.tvProgressBarCourseDetails)).getText()));
        assertEquals("100%", ((TextView) done.findViewById(R.id.tvProgressBarCourseDetails)).getText().toString());
    }

    @Test
    public void aCoursesAttemptsKeepTheirValuesWhenItIsReopenedAndAreNumberedFromTheFirst() throws Exception {
        Intent tap = notifiedCourseWithItsUnitRead();
        // Attempted twice: 4 of 4, then 0 of 4 (Blue, and the lift alone).
        CourseScoreNewUIActivity first = answer(tapRow(openCourse(tap), 1), 0, 0, 2);
        first.findViewById(R.id.btnReAttempt).performClick();
        answer(shadowOf(first).getNextStartedActivity(), 1, 1);

        // Reopened, the course stores the attempts that its reply brings; attempted again: 2 of 4.
        RecyclerView attempts = answer(tapRow(openCourse(tap), 1), 0, 1).findViewById(R.id.rvAllCourseAttemptsList);
        waitFor(() -> attempts.getAdapter().getItemCount() == 3);
        assertEquals("01 4/4 100% 2/2 timed Passed", row(attempts, 0));
        assertEquals("02 0/4 0% 0/2 timed Fail", row(attempts, 1));
        assertEquals("03 2/4 50% 1/2 timed Passed", row(attempts, 2));
    }

    @Test
    public void anImageUnitOfANotifiedCourseOpensWithItsFile() throws Exception {
        online();
        Intent tap = new Intent(ApplicationLoader.getAppContext(), CourseDetailsActivity.class) // NotificationIntentBuilder's extras for a course (type 32)
                .putExtra("isFromNotification", true).putExtra("moduleId", "7").putExtra("id", "5102").putExtra("category", "training");
        CourseDetailsActivity course = Robolectric.buildActivity(CourseDetailsActivity.class, tap).setup().get();
        RecyclerView rows = course.findViewById(R.id.scroll);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        rows.scrollToPosition(0);
        layout(rows);
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_recycler_course_root_layout).performClick();
        Intent image = shadowOf(course).getNextStartedActivity();
        assertEquals(CustomCourseImageFullScreenActivity.class.getName(), image.getComponent().getClassName());
        ArrayList<FileInfo> files = image.getParcelableArrayListExtra("object");
        // The image loaders fetch the address as it is: the server gives its own.
        assertEquals(System.getProperty("app.backend") + "/files/exit-map.png", files.get(0).getRemoteURL());
    }

    @Test
    public void aVideoUnitOfANotifiedCoursePlayedToItsEndIsMarkedReadAndItsViewReachesTheServer() throws Exception {
        online();
        SplashActivityTest.signIn(new Intent(ApplicationLoader.getAppContext(), ConfiguredLoginActivityNew.class), "1002", "ravi123");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApplicationProvider.getApplicationContext(),
                Uri.parse(System.getProperty("app.backend") + "/files/exits-and-alarms.mp4")), new ShadowMediaPlayer.MediaInfo(2000, 0));
        Intent tap = new Intent(ApplicationProvider.getApplicationContext(), CourseDetailsActivity.class) // NotificationIntentBuilder's extras for a course (type 32)
                .putExtra("isFromNotification", true).putExtra("moduleId", "7").putExtra("id", "501").putExtra("category", "training");
        CourseDetailsActivity course = Robolectric.buildActivity(CourseDetailsActivity.class, tap).setup().get();
        RecyclerView rows = course.findViewById(R.id.scroll);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        Intent video = tapRow(course, 0);
        assertEquals(CustomCourseVideoFullScreenActivity.class.getName(), video.getComponent().getClassName());
        assertFalse(video.getBooleanExtra("IsRead", true));

        // Played to its end: the time bar unlocks and the View of the unit's file reaches the server.
        CustomCourseVideoFullScreenActivity player = Robolectric.buildActivity(CustomCourseVideoFullScreenActivity.class, video).setup().get();
        for (int i = 0; i < 20 && !kept("statistics", "FileID", "9001", "EmployeeID", "1002"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        assertTrue(kept("statistics", "FileID", "9001", "EmployeeID", "1002"));
        assertTrue(player.findViewById(R.id.exo_progress).isEnabled());

        // Opened again, the course hands its video on as read.
        CourseDetailsActivity again = Robolectric.buildActivity(CourseDetailsActivity.class, tap).setup().get();
        RecyclerView rowsAgain = again.findViewById(R.id.scroll);
        waitFor(() -> rowsAgain.getAdapter() != null && rowsAgain.getAdapter().getItemCount() == 4);
        assertTrue(tapRow(again, 0).getBooleanExtra("IsRead", false));
    }

    /** The course screen's row at position, scrolled to. */
    private static View courseRow(CourseDetailsActivity course, int position) {
        RecyclerView rows = course.findViewById(R.id.scroll);
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_recycler_course_root_layout);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-hdpi")
    public void aClassCoursesSurveySmileyPickedByTouchReachesTheServer() throws Exception {
        online();
        MotherActivity home = HomeModules.signedInHome();
        Intent surveysTile = HomeModules.tapTile(home, "Surveys");
        Thread.sleep(600); // the home ignores a tile's tap within 600 ms of the last one
        Intent classesTile = HomeModules.tapTile(home, "Virtual classes");
        // The surveys tile's feed first: its sync keeps the smileys' labels and values (the reply's FeedbackTypes).
        BroadcastRecyclerActivity surveys = Robolectric.buildActivity(BroadcastRecyclerActivity.class, surveysTile).setup().get();
        waitFor(() -> surveys.broadcastAdapter.visibleItems.size() > 0);
        // The classes tile, its second class (Excel for analysts) and its session's course (data/training.json, 2421).
        ViltListActivity list = Robolectric.buildActivity(ViltListActivity.class, classesTile).setup().get();
        RecyclerView classes = list.findViewById(R.id.recycler_event_list);
        waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder excel = classes.getAdapter().createViewHolder(classes, classes.getAdapter().getItemViewType(1));
        classes.getAdapter().bindViewHolder(excel, 1);
        excel.itemView.performClick();
        ViltSessionDetailActivity detail = Robolectric.buildActivity(ViltSessionDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView sessions = detail.findViewById(R.id.recycler_view_session_items);
        waitFor(() -> sessions.getAdapter() != null && sessions.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder pivot = sessions.getAdapter().createViewHolder(sessions, sessions.getAdapter().getItemViewType(0));
        sessions.getAdapter().bindViewHolder(pivot, 0);
        pivot.itemView.performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        // Its image unit first (the survey waits for the units), then the course again, with its survey.
        CourseDetailsActivity course = Robolectric.buildActivity(CourseDetailsActivity.class, opened).setup().get();
        RecyclerView rows = course.findViewById(R.id.scroll);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        SignInByTouchTest.tap(courseRow(course, 0));
        Robolectric.buildActivity(CustomCourseImageFullScreenActivity.class, shadowOf(course).getNextStartedActivity()).setup();
        waitFor(() -> kept("statistics", "FileID", "24211", "EmployeeID", "1001"));
        Thread.sleep(600); // the screen ignores a row's tap within 600 ms of the last one
        CourseDetailsActivity again = Robolectric.buildActivity(CourseDetailsActivity.class, opened).setup().get();
        RecyclerView rowsAgain = again.findViewById(R.id.scroll);
        waitFor(() -> rowsAgain.getAdapter() != null && rowsAgain.getAdapter().getItemCount() == 2);
        SignInByTouchTest.tap(courseRow(again, 1));
        Intent survey = shadowOf(again).getNextStartedActivity();
        assertEquals(FeedbackActivityNewUI.class.getName(), survey.getComponent().getClassName());

        FeedbackActivityNewUI feedback = Robolectric.buildActivity(FeedbackActivityNewUI.class, survey).setup().get();
        assertEquals("Happy", ((TextView) feedback.findViewById(R.id.happy_label)).getText().toString());
        SignInByTouchTest.tap(feedback.findViewById(R.id.happy_icon));
        SignInByTouchTest.tap(feedback.findViewById(R.id.fragment_feedback_submit_btn));
        waitFor(() -> kept("feedbackResponses", "BroadcastID", "2421", "EmployeeID", "1001"));
        assertTrue(kept("feedbackResponses", "BroadcastID", "2421", "EmployeeID", "1001"));
        JsonObject record = server.data.getAsJsonArray("feedbackResponses").get(0).getAsJsonObject();
        assertEquals("Happy", record.getAsJsonObject("Responses").get("24215").getAsString());
    }

    /** The class's course (2421) as its session opens it: its image unit read, then its survey opened. */
    private ActivityController<FeedbackActivityNewUI> classCourseSurvey(MotherActivity home) throws Exception {
        Intent opened = AppUtils.buildCourseDetailsIntent(home, "training", "2", "0", "2421", "Pivot tables", false, false);
        CourseDetailsActivity course = openCourse(opened);
        SignInByTouchTest.tap(courseRow(course, 0));
        Robolectric.buildActivity(CustomCourseImageFullScreenActivity.class, shadowOf(course).getNextStartedActivity()).setup();
        waitFor(() -> kept("statistics", "FileID", "24211", "EmployeeID", "1001"));
        Thread.sleep(600); // the screen ignores a row's tap within 600 ms of the last one
        CourseDetailsActivity again = openCourse(opened);
        SignInByTouchTest.tap(courseRow(again, 1));
        return Robolectric.buildActivity(FeedbackActivityNewUI.class, shadowOf(again).getNextStartedActivity()).setup();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-hdpi")
    public void aSentCourseSurveysDialogStaysOnBackUntilItsOk() throws Exception {
        online();
        MotherActivity home = HomeModules.signedInHome();
        // The surveys tile's feed first: its sync keeps the smileys' labels and values.
        BroadcastRecyclerActivity surveys = Robolectric.buildActivity(BroadcastRecyclerActivity.class, HomeModules.tapTile(home, "Surveys")).setup().get();
        waitFor(() -> surveys.broadcastAdapter.visibleItems.size() > 0);
        // The class's course as its session opens it: its image unit, then its survey, answered and sent.
        FeedbackActivityNewUI feedback = classCourseSurvey(home).get();
        SignInByTouchTest.tap(feedback.findViewById(R.id.happy_icon));
        SignInByTouchTest.tap(feedback.findViewById(R.id.fragment_feedback_submit_btn));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_course_completion_start_btn) != null);

        // Back leaves the success dialog up, so its OK is what takes the user back to the course.
        Dialog sent = ShadowDialog.getLatestDialog();
        assertTrue(kept("feedbackResponses", "BroadcastID", "2421", "EmployeeID", "1001"));
        sent.onBackPressed();
        assertTrue(sent.isShowing());
        sent.findViewById(R.id.dialog_course_completion_start_btn).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-hdpi")
    public void aCourseSurveysThumbsQuestionShowsItsAttachedImageAndOpensIt() throws Exception {
        // The class course's survey question asked with thumbs, with an image attached to it.
        for (JsonElement course : server.data.getAsJsonArray("classCourses")) {
            if (!"2421".equals(course.getAsJsonObject().get("BroadcastID").getAsString())) continue;
            JsonObject question = course.getAsJsonObject().getAsJsonArray("Feedback").get(0).getAsJsonObject();
            question.addProperty("TypeID", 11);
            question.add("FileInfo", JsonParser.parseString("[{\"FileID\": 24216, \"BroadcastID\": 2421, \"ModuleID\": 2, \"Type\": \"image\","
                    + " \"Name\": \"Pivot chart\", \"RemoteURL\": \"https://portal.example/files/pivot-chart.png\"}]"));
        }
        online();
        FeedbackActivityNewUI feedback = classCourseSurvey(HomeModules.signedInHome()).get();
        assertTrue(feedback.findViewById(R.id.container).isShown());
        SignInByTouchTest.tap(feedback.findViewById(R.id.thumbnail));
        Intent viewer = shadowOf(feedback).getNextStartedActivity();
        assertEquals(ImageFullScreenActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("https://portal.example/files/pivot-chart.png", ((ArrayList<FileInfo>) viewer.getSerializableExtra("object")).get(0).getRemoteURL());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-hdpi")
    public void aCourseSurveysCheckAndTimePagesKeepTheirQuestionWhenTheScreenIsRecreated() throws Exception {
        // The class course's survey asked as a multiple choice, then a time.
        for (JsonElement course : server.data.getAsJsonArray("classCourses")) {
            if (!"2421".equals(course.getAsJsonObject().get("BroadcastID").getAsString())) continue;
            JsonArray questions = course.getAsJsonObject().getAsJsonArray("Feedback");
            questions.get(0).getAsJsonObject().addProperty("TypeID", 7);
            questions.get(0).getAsJsonObject().add("Answers", JsonParser.parseString("[{\"AnswerID\": 1, \"Title\": \"Easy\"}, {\"AnswerID\": 2, \"Title\": \"Slow\"}]"));
            questions.add(JsonParser.parseString("{\"FeedbackID\": 24216, \"Title\": \"When did you practise?\", \"TypeID\": 15, \"Order\": 2}"));
        }
        online();
        // A turn of the phone: both pages come back from the saved state.
        FeedbackActivityNewUI feedback = classCourseSurvey(HomeModules.signedInHome()).recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("How did the pivot tables feel?", ((TextView) feedback.findViewById(R.id.description_view)).getText().toString());
        assertEquals("When did you practise?", ((TextView) feedback.findViewById(R.id.text_question)).getText().toString());
        RecyclerView options = feedback.findViewById(R.id.user_recyclerView);
        SignInByTouchTest.tap(options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox));
        SignInByTouchTest.tap(feedback.findViewById(R.id.fragment_feedback_next_btn));
        OnboardingQuizActivityNewUITest.pick(feedback.getWindow().getDecorView(), R.id.button_select_time,
                picker -> ((TimePickerDialog) picker).updateTime(9, 30));
        SignInByTouchTest.tap(feedback.findViewById(R.id.fragment_feedback_submit_btn));
        waitFor(() -> kept("feedbackResponses", "BroadcastID", "2421", "EmployeeID", "1001") && server.quietFor(500));
        JsonObject responses = server.data.getAsJsonArray("feedbackResponses").get(0).getAsJsonObject().getAsJsonObject("Responses");
        assertEquals("Easy", responses.get("24215").getAsString());
        assertEquals("09:30:00", responses.get("24216").getAsString());
    }
}
