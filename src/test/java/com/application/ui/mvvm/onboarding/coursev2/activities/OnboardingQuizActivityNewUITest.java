/*
 * Drives an onboarding course screen, with the stub server behind it, and the screens its rows
 * open. The quiz row leads to a quiz whose submitted attempt the server records and a score
 * screen, an attempts list, the best score and a correct-answers screen all show. The feedback row
 * leads to a paged form whose answers reach the server. Helpers share one pattern: build an
 * activity, pump the main looper in bounded polls (waitFor, started), force layouts so
 * RecyclerView holders exist, then click views directly. Started activities are not launched
 * automatically, so each test builds them from their intents and drives the course screen's
 * lifecycle by hand.
 */
package com.application.ui.mvvm.onboarding.coursev2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.ui.activity.ImageFullScreenActivity;
import com.application.ui.activity.SplashActivityTest;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.ui.kotlin.activity.custom_course.ui.activities.CourseDetailsActivityTest;
import com.application.ui.mvvm.onboarding.coursev2.correct_answer.OnboardingCorrectQuizAnswerNewUIActivity;
import com.application.ui.mvvm.onboarding.coursev2.fragment.OnboardingFeedbackDateFragmentNewUI;
import com.application.ui.mvvm.onboarding.coursev2.fragment.OnboardingFeedbackLikeDislikeFragmentNewUI;
import com.application.ui.mvvm.onboarding.coursev2.fragment.OnboardingFeedbackScaleFragmentNewUI;
import com.application.ui.mvvm.onboarding.coursev2.fragment.OnboardingFeedbackSmileysFragmentNewUI;
import com.application.ui.mvvm.onboarding.coursev2.fragment.OnboardingFeedbackTimeFragmentNewUI;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;
import unnamed.StubServerRule;

/** An onboarding course's quiz and feedback rows (course 5104 of module 7; course 801 for a failed quiz), opened from the course screen. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingQuizActivityNewUITest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /**
     * Marks the active network as having INTERNET capability, so any code that checks connectivity
     * through ConnectivityManager's capabilities sees the device as online.
     */
    @Before
    public void setUp() throws Exception {
        ConnectivityManager connectivity = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    /**
     * Up to 200 rounds of idle then 25 ms sleep (about 5 s). It stops as soon as the condition
     * holds, and the final assertTrue fails the test if it never did.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each started activity can be taken
     * only once. The loop idles first, so that a start posted to the main looper is recorded
     * before it checks. It gives up after 200 tries of 25 ms, and assertNotNull then fails the
     * test.
     */
    private static Intent started(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) Thread.sleep(25);
        }
        assertNotNull(next);
        return next;
    }

    /**
     * Exact specs of 1080 by 1920 px give RecyclerViews a real size, so they create holders for
     * the rows that fit.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The course screen as the journey's list opens it, showing its quiz and feedback rows. */
    private static ActivityController<OnboardingCourseDetailsActivity> courseScreen() throws InterruptedException {
        // Course 5104 of module 7 is the default course for most tests.
        return courseScreen("7", "5104");
    }

    /** The course screen of the module's course as the journey's list opens it, showing its two rows. */
    private static ActivityController<OnboardingCourseDetailsActivity> courseScreen(String moduleId, String id) throws InterruptedException {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OnboardingCourseDetailsActivity.class)
                .putExtra("moduleId", moduleId).putExtra("id", id).putExtra("category", "training")
                .putExtra("is_from_onboarding", true);
        ActivityController<OnboardingCourseDetailsActivity> course = Robolectric.buildActivity(OnboardingCourseDetailsActivity.class, intent).setup();
        RecyclerView rows = course.get().findViewById(R.id.scroll);
        // The course screen fills its list after setup, so the test waits until an adapter is set
        // and it reports exactly 2 rows, the quiz and the feedback.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        return course;
    }

    /**
     * Each call builds a new course screen, which loads the course again from the server.
     */
    private static RecyclerView openCourse() throws InterruptedException {
        return courseScreen().get().findViewById(R.id.scroll);
    }

    /** The course screen's row at position tapped, and the screen that the tap started. */
    private static Intent openRow(int position) throws InterruptedException {
        return openRow(openCourse(), position);
    }

    /**
     * Position 0 is the quiz row and position 1 is the feedback row in the courses used here.
     */
    private static Intent openRow(RecyclerView rows, int position) throws InterruptedException {
        rows.scrollToPosition(position);
        layout(rows);
        // The list is laid out after scrollToPosition, and again before the lookup.
        // findViewHolderForAdapterPosition returns null for a row without an attached holder, and
        // the click would then throw NullPointerException.
        layout(rows);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The list's context is the course activity, so the started intent is read from that
        // activity.
        return started((Activity) rows.getContext());
    }

    /** Taps the first page's choice at the given position and both right boxes of the second page, then submits. */
    private static void answer(OnboardingQuizActivityNewUI quiz, int choicePosition) {
        // The ViewPager keeps its neighbouring page attached, so the first page's choices and the
        // second page's checkboxes can both be found from the pager while page 0 is shown.
        ViewPager pages = quiz.findViewById(R.id.fragment_quiz_question_view_pager);
        RecyclerView choice = pages.findViewById(R.id.recyclerView);
        layout(choice);
        choice.findViewHolderForAdapterPosition(choicePosition).itemView.findViewById(R.id.radioButton).performClick();
        RecyclerView checks = pages.findViewById(R.id.multiple_check_options);
        layout(checks);
        // Checkbox positions 0 and 1 are the two right answers of the second question in the
        // courses used here.
        checks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.multiple_check_box).performClick();
        checks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.multiple_check_box).performClick();
        // Runs the work the clicks posted, so the answers are recorded before the submit tap.
        shadowOf(Looper.getMainLooper()).idle();
        quiz.findViewById(R.id.fragment_quiz_submit_btn).performClick();
    }

    @Test
    public void theCoursesQuizIsScoredAndItsWrongAnswerShowsTheRightOne() throws Exception {
        // Opening row 0 of course 5104 must start the quiz activity, which the test then builds
        // from that intent.
        Intent quizIntent = openRow(0);
        assertEquals(OnboardingQuizActivityNewUI.class.getName(), quizIntent.getComponent().getClassName());
        OnboardingQuizActivityNewUI quiz = Robolectric.buildActivity(OnboardingQuizActivityNewUI.class, quizIntent).setup().get();
        // The wrong one of the first page's choices is tapped, then both right ones on the second page.
        assertEquals("How do you climb a ladder?", ((TextView) quiz.findViewById(R.id.fragment_quiz_question_view_pager).findViewById(R.id.tvTitle)).getText().toString());
        // Choice 1 on the first page is the wrong one, so the attempt scores 3 rather than the
        // full 5.
        answer(quiz, 1);

        Intent scoreIntent = started(quiz);
        // The first attempt in the server's quizAttempts array is the one just submitted.
        JsonObject attempt = server.data.getAsJsonArray("quizAttempts").get(0).getAsJsonObject();
        assertEquals("3", attempt.get("ScoredPoints").getAsString());
        assertEquals(OnboardingCourseScoreNewUIActivity.class.getName(), scoreIntent.getComponent().getClassName());
        assertEquals("3", scoreIntent.getStringExtra("points"));
        OnboardingCourseScoreNewUIActivity score = Robolectric.buildActivity(OnboardingCourseScoreNewUIActivity.class, scoreIntent).setup().get();
        // The score screen pads the score to two digits: 3 appears as "03".
        assertEquals("03", ((TextView) score.findViewById(R.id.tvUserQuizScoreCourseRevamp)).getText().toString());
        assertEquals("Score out of 5", ((TextView) score.findViewById(R.id.tvTotalQuizScoreCourseRevamp)).getText().toString());
        // Its attempts list shows the attempt's values as the quiz recorded them.
        RecyclerView attempts = score.findViewById(R.id.rvAllCourseAttemptsList);
        waitFor(() -> attempts.getAdapter().getItemCount() == 1);
        // The row reads 3 of 5 points, which is 3 / 5 = 60%, followed by "1/2", "timed" and
        // "Passed", as joined by CourseDetailsActivityTest.row.
        assertEquals("01 3/5 60% 1/2 timed Passed", CourseDetailsActivityTest.row(attempts, 0));
        // Opened again, the course's quiz row shows the best score of the attempts that the server keeps.
        RecyclerView rows = openCourse();
        layout(rows);
        assertEquals("Best Score: 3", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_best_score)).getText().toString());

        score.findViewById(R.id.btnViewCorrectAnswers).performClick();
        Intent answersIntent = started(score);
        assertEquals(OnboardingCorrectQuizAnswerNewUIActivity.class.getName(), answersIntent.getComponent().getClassName());
        OnboardingCorrectQuizAnswerNewUIActivity answers = Robolectric.buildActivity(OnboardingCorrectQuizAnswerNewUIActivity.class, answersIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("How do you climb a ladder?", ((TextView) answers.findViewById(R.id.text_title)).getText().toString());
        RecyclerView options = answers.findViewById(R.id.list_view);
        layout(options);
        // Position 0 of the correct-answers list holds the right choice, shown checked.
        CompoundButton right = options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radio);
        assertEquals("Three points of contact", right.getText().toString());
        assertTrue(right.isChecked());
        // Its toolbar's back arrow closes it.
        answers.findViewById(R.id.iv_back_button).performClick();
        assertTrue(answers.isFinishing());
    }

    @Test
    public void aQuizTurnedMidwayStillShowsItsCheckboxQuestion() throws Exception {
        // recreate destroys the quiz activity and builds it again, as a rotation would, with its
        // saved state.
        ActivityController<OnboardingQuizActivityNewUI> quiz = Robolectric.buildActivity(OnboardingQuizActivityNewUI.class, openRow(0)).setup();
        quiz.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = quiz.get().findViewById(R.id.fragment_quiz_question_view_pager);
        // After recreation the second page, the checkbox question, must still be built, and its
        // options must be in order.
        assertEquals("What do you check first?", ((TextView) pages.findViewById(R.id.multiple_check_question)).getText().toString());
        RecyclerView checks = pages.findViewById(R.id.multiple_check_options);
        layout(checks);
        assertEquals("Locked spreaders", ((TextView) checks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.multiple_check_box)).getText().toString());
    }

    @Test
    public void aPassedQuizShowsTheCoursesResultDialogBackOnTheCourseScreen() throws Exception {
        // The course screen is built first and kept, so that its lifecycle can be driven around
        // the quiz.
        ActivityController<OnboardingCourseDetailsActivity> course = courseScreen();
        Intent quizIntent = openRow(course.get().findViewById(R.id.scroll), 0);
        // Pausing and stopping the course screen imitates leaving it while the quiz is open;
        // resultDialogTitle later brings it back with restart, start and resume.
        course.pause().stop();
        // Done on the score screen: the course screen comes back, reloads and shows the cleared quiz's dialog.
        assertEquals(course.get().getString(2132017403), resultDialogTitle(course, quizIntent, 0, "05", R.id.btnCourseDone));
    }

    /** The quiz answered with the choice, its score screen's score checked and left by the button: the title of the dialog that the course screen shows once it has reloaded. */
    private String resultDialogTitle(ActivityController<OnboardingCourseDetailsActivity> course, Intent quizIntent, int choice, String scoreText, int leave) throws Exception {
        // Builds the quiz from the intent that the course screen's tap started, then answers it
        // with the given first-page choice and both checkboxes.
        OnboardingQuizActivityNewUI quiz = Robolectric.buildActivity(OnboardingQuizActivityNewUI.class, quizIntent).setup().get();
        answer(quiz, choice);
        OnboardingCourseScoreNewUIActivity score = Robolectric.buildActivity(OnboardingCourseScoreNewUIActivity.class, started(quiz)).setup().get();
        // scoreText is compared as displayed, so it is zero-padded: "05" for a full score, "00"
        // for none.
        assertEquals(scoreText, ((TextView) score.findViewById(R.id.tvUserQuizScoreCourseRevamp)).getText().toString());
        // leave is the button that closes the score screen: btnCourseDone in one test and
        // toolbarBackIv in the other.
        score.findViewById(leave).performClick();
        // Returns the course screen to the foreground, which makes it reload and show the result
        // dialog.
        course.restart().start().resume();
        // The latest dialog can appear after the reload finishes, so the test waits until one
        // exists and is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvCustomCourseCertificateTitleDialog)).getText().toString();
    }

    @Test
    public void aFailedQuizOfACourseWithNoCertificatePercentageShowsTheFailedDialogBackOnTheCourseScreen() throws Exception {
        // Signed in, course 801, whose data names no certificate pass percentage: its image viewed, then its quiz answered all wrong.
        SplashActivityTest.signIn(new Intent(ApplicationProvider.getApplicationContext(), ConfiguredLoginActivityNew.class), "1001", "demo123");
        // Course 801 of module 2 is used, with the user signed in as 1001 just before.
        ActivityController<OnboardingCourseDetailsActivity> course = courseScreen("2", "801");
        RecyclerView rows = course.get().findViewById(R.id.scroll);
        // Row 0 of this course opens the image viewer, which is built so that it can report that
        // the image was viewed.
        Robolectric.buildActivity(OnboardingCustomCourseImageFullScreenActivity.class, openRow(rows, 0)).setup();
        // Waits until the server's statistics array, serialized to text, contains "8011".
        waitFor(() -> {
            synchronized (server.data) { // the server answers under this lock
                return server.data.has("statistics") && server.data.getAsJsonArray("statistics").toString().contains("8011");
            }
        });
        // Back on the course screen, which reloads with the image viewed, the quiz opens.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        // Pause and resume make the course screen reload with the image marked as viewed.
        course.pause().resume();
        // The reload is detected by a new adapter instance rather than by a change in row count,
        // since there are two rows both before and after.
        waitFor(() -> rows.getAdapter() != before);
        Thread.sleep(700); // the course screen takes no second tap within 600 ms
        // Row 1 is this course's quiz, which opens only once the image row has been viewed.
        Intent quizIntent = openRow(rows, 1);
        course.pause().stop();
        // Back on the course screen, which reloads: the failed quiz's dialog.
        assertEquals(course.get().getString(2132017404), resultDialogTitle(course, quizIntent, 1, "00", R.id.toolbarBackIv));
    }

    @Test
    public void anUnansweredQuestionIsShownWithTheCodesMessageAndNothingIsSent() throws Exception {
        // The quiz is built straight from the course screen's first row intent.
        OnboardingQuizActivityNewUI quiz = Robolectric.buildActivity(OnboardingQuizActivityNewUI.class, openRow(0)).setup().get();
        ViewPager pages = quiz.findViewById(R.id.fragment_quiz_question_view_pager);
        RecyclerView choice = pages.findViewById(R.id.recyclerView);
        layout(choice);
        // Only the first page's first choice is tapped, so the checkbox question on page 1 stays
        // unanswered.
        choice.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radioButton).performClick();
        quiz.findViewById(R.id.fragment_quiz_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The pager moves to page 1, the first question without an answer.
        assertEquals(1, pages.getCurrentItem());
        // The message is a Material Snackbar, found in the window's decor view through its
        // snackbar_text id.
        TextView message = quiz.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(quiz.getString(R.string.app_question_bank_please_answer_all_questions_to_continue), message.getText().toString());
        // Nothing is started, and no attempt reaches the server.
        assertNull(shadowOf(quiz).getNextStartedActivity());
        // If the array is absent or empty, nothing was sent.
        assertFalse(server.data.has("quizAttempts") && server.data.getAsJsonArray("quizAttempts").size() > 0);
    }

    /** The pager's page at index, shown, as the fragment of that page's kind lays it out. */
    private static View page(OnboardingFeedbackActivityNewUI feedback, int index, Class<? extends Fragment> kind) {
        ((ViewPager) feedback.findViewById(R.id.fragment_feedback_question_view_pager)).setCurrentItem(index, false);
        // Idling runs the page change, so the fragment for that page is created and its view laid
        // out before the search.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the view of the first fragment of the given class in the manager's list.
        for (Fragment fragment : feedback.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) return fragment.getView();
        }
        // No fragment of that class is attached, for example when the index and the expected kind
        // do not match.
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    private static String title(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Taps the page's (or a form row's) button that opens a date or time picker, and sets the picker's value. */
    public static void pick(View page, int button, java.util.function.Consumer<AlertDialog> set) {
        // The click opens the picker dialog, which becomes Robolectric's latest dialog.
        page.findViewById(button).performClick();
        // DatePickerDialog and TimePickerDialog both extend AlertDialog, so either one can be cast
        // here and then set by the callback.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        set.accept(picker);
        // The positive button confirms the value set on the picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands its button's tap on through the main looper
    }

    @Test
    public void afterAnAttemptTheCoursesFeedbackSendsItsAnswers() throws Exception {
        // One attempt with 5 points for employee 1001 on broadcast 5104 is seeded into the server
        // data before the course screen is built, so the screen loads with the quiz already
        // attempted.
        JsonObject attempt = new JsonObject();
        attempt.addProperty("EmployeeID", "1001");
        attempt.addProperty("BroadcastID", "5104");
        attempt.addProperty("ScoredPoints", "5");
        attempt.addProperty("SubmitTime", "1765270800000");
        JsonArray attempts = new JsonArray();
        attempts.add(attempt);
        server.data.add("quizAttempts", attempts);

        // Row 1 of course 5104 is the feedback row.
        Intent feedbackIntent = openRow(1);
        assertEquals(OnboardingFeedbackActivityNewUI.class.getName(), feedbackIntent.getComponent().getClassName());
        OnboardingFeedbackActivityNewUI feedback = Robolectric.buildActivity(OnboardingFeedbackActivityNewUI.class, feedbackIntent).setup().get();
        // Each page shows its question and takes its answer; the optional question is left blank.
        ((RatingBar) feedback.findViewById(R.id.ratingBar)).setRating(4f);
        // Page 2 is the scale question; pages 0 and 1 are the rating question and the optional
        // question that is left unanswered.
        View scale = page(feedback, 2, OnboardingFeedbackScaleFragmentNewUI.class);
        assertEquals("How sure are you on a ladder now?", title(scale, R.id.tv_question));
        RecyclerView values = scale.findViewById(R.id.recycler_view);
        // The test builds and binds a holder itself for position 6, the seventh value (7), instead
        // of relying on the list's layout. The click goes to whatever listener the adapter set
        // while binding.
        RecyclerView.ViewHolder seven = values.getAdapter().createViewHolder(values, 0);
        values.getAdapter().bindViewHolder(seven, 6);
        seven.itemView.performClick();
        View smileys = page(feedback, 3, OnboardingFeedbackSmileysFragmentNewUI.class);
        assertEquals("How did the check feel?", title(smileys, R.id.tv_title));
        assertEquals("Happy", title(smileys, R.id.tv_happy));
        smileys.findViewById(R.id.cl_happy).performClick();
        View thumbs = page(feedback, 4, OnboardingFeedbackLikeDislikeFragmentNewUI.class);
        assertEquals("Would you take it again?", title(thumbs, R.id.fragment_onboarding_feedback_like_dislike_tv_feedback));
        // Its attached image shows, and a tap on it opens the image viewer.
        assertEquals(View.VISIBLE, thumbs.findViewById(R.id.item_onboarding_feedback_rl_remote_image).getVisibility());
        // Tapping the thumbnail starts ImageFullScreenActivity. started removes that intent from
        // the queue, so it does not linger.
        thumbs.findViewById(R.id.fragment_quiz_question_thumbnail_image).performClick();
        assertEquals(ImageFullScreenActivity.class.getName(), started(feedback).getComponent().getClassName());
        thumbs.findViewById(R.id.fragment_onboarding_feedback_like_dislike_img_like).performClick();
        View date = page(feedback, 5, OnboardingFeedbackDateFragmentNewUI.class);
        assertEquals("When will you next use a ladder?", title(date, R.id.tv_title));
        // DatePickerDialog months start at 0, so (2027, 2, 4) is 4 March 2027 and is sent as
        // "2027-03-04".
        pick(date, R.id.button_select_date, picker -> ((DatePickerDialog) picker).updateDate(2027, 2, 4));
        View time = page(feedback, 6, OnboardingFeedbackTimeFragmentNewUI.class);
        assertEquals("At what time of day?", title(time, R.id.tv_title));
        // The time page's btn_submit opens the time picker; 9 and 30 are sent as "09:30:00".
        pick(time, R.id.btn_submit, picker -> ((TimePickerDialog) picker).updateTime(9, 30));
        feedback.findViewById(R.id.fragment_feedback_submit_btn).performClick();

        // Waits until exactly one feedback response is stored, so a duplicate submission would
        // fail the wait.
        waitFor(() -> server.data.has("feedbackResponses") && server.data.getAsJsonArray("feedbackResponses").size() == 1);
        JsonObject responses = server.data.getAsJsonArray("feedbackResponses").get(0).getAsJsonObject().getAsJsonObject("Responses");
        // The rating of 4f set on page 0 is sent as "4".
        assertEquals("4", responses.get("51051").getAsString());
        assertEquals("OPTIONAL_NOT_ANSWERED", responses.get("51052").getAsString());
        assertEquals("6", responses.get("51053").getAsString()); // the scale sends the tapped value's position
        assertEquals("Happy", responses.get("51054").getAsString());
        assertEquals("Like", responses.get("51055").getAsString());
        assertEquals("2027-03-04", responses.get("51056").getAsString());
        assertEquals("09:30:00", responses.get("51057").getAsString());
    }

    @Test
    public void aMiddleFeedbackPageOffersPreviousAndKeepsItsScaleAnswerWhenPagedBackTo() throws Exception {
        // As in the previous test, one completed attempt is seeded first, so the feedback row
        // opens on a course whose quiz was attempted.
        JsonObject attempt = new JsonObject();
        attempt.addProperty("EmployeeID", "1001");
        attempt.addProperty("BroadcastID", "5104");
        attempt.addProperty("ScoredPoints", "5");
        attempt.addProperty("SubmitTime", "1765270800000");
        JsonArray attempts = new JsonArray();
        attempts.add(attempt);
        server.data.add("quizAttempts", attempts);
        OnboardingFeedbackActivityNewUI feedback = Robolectric.buildActivity(OnboardingFeedbackActivityNewUI.class, openRow(1)).setup().get();
        View scale = page(feedback, 2, OnboardingFeedbackScaleFragmentNewUI.class);
        RecyclerView values = scale.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder seven = values.getAdapter().createViewHolder(values, 0);
        values.getAdapter().bindViewHolder(seven, 6);
        // Position 6 of the scale is chosen, which stores "6" as the answer.
        seven.itemView.performClick();
        // Paged far enough away that the scale's page is dropped, then back: 7 is still the one chosen.
        page(feedback, 5, OnboardingFeedbackDateFragmentNewUI.class);
        // The scale page's fragment is rebuilt, so its list must be looked up again.
        values = page(feedback, 2, OnboardingFeedbackScaleFragmentNewUI.class).findViewById(R.id.recycler_view);
        // Binding position 6 in the new list shows whether the kept answer is restored when the
        // row is drawn.
        seven = values.getAdapter().createViewHolder(values, 0);
        values.getAdapter().bindViewHolder(seven, 6);
        // White text marks the selected value in the rebuilt page.
        assertEquals(Color.WHITE, ((TextView) seven.itemView).getCurrentTextColor());
        // Index 2 of the activity's question list still holds the answer "6", taken from the
        // scale's position.
        assertEquals("6", feedback.getQuestions().get(2).getUserAnswerValue());
        // The scale page sits between the first and last pages, so Previous is visible.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.fragment_feedback_previous_btn).getVisibility());
    }
}
