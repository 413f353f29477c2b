/*
 * Robolectric tests that drive the quiz screen against the stub server. Each test builds the
 * launch intent from the server's quiz data, answers through the option list or setAnswer, and
 * submits with the next button or lets the time limit run out. Each test then checks what the
 * server recorded under quizAttempts, the score screen intent that was started, and the quiz's
 * broadcast row in the local provider. One test points the HTTP client at an address where nothing
 * listens, to check the offline sync queue. The last test stores a quiz through sign-in and the
 * sync helper, then opens it from the stored row.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.utils.ApplicationLoader;
import com.application.beans.QuizQuestion;
import com.application.beans.Universal;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import stubserver.StubServer;
import unnamed.BroadcastContract;
import unnamed.ContentSyncHelper;
import unnamed.HttpClient2;
import unnamed.OfflineSyncContract;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    /**
     * This starts the stub backend for each test, and its port is used to restore the client
     * address later.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /** A quiz of the server's data as a list hands it on: with its questions, none attempted yet. */
    static Universal handedOn(JsonObject quiz, String timeLimit) {
        // Each field is copied as a string from the server's JSON. The attempt, like and view
        // counts start at "0", so the quiz looks unattempted.
        Universal universal = new Universal();
        universal.setBroadcastID(quiz.get("BroadcastID").getAsString());
        universal.setModuleID(quiz.get("ModuleID").getAsString());
        universal.setTitle(quiz.get("Title").getAsString());
        universal.setTimeLimit(timeLimit);
        universal.setAttemptLimit(quiz.get("AttemptLimit").getAsString());
        universal.setAttemptCount("0");
        universal.setLikeCount("0");
        universal.setViewCount("0");
        ArrayList<QuizQuestion> questions = new ArrayList<>();
        // Each question is parsed by dataSetter and then given the quiz's broadcast and module IDs
        // and the type "Quiz". For example, three questions would set a count of "3".
        for (JsonElement item : quiz.getAsJsonArray("Questions")) {
            QuizQuestion question = new QuizQuestion();
            question.dataSetter(item.getAsJsonObject());
            question.setBroadcastID(universal.getBroadcastID());
            question.setModuleID(universal.getModuleID());
            question.setQuestionType("Quiz");
            questions.add(question);
        }
        universal.setmArrayListQuestions(questions);
        universal.setQuestionsCount(String.valueOf(questions.size()));
        return universal;
    }

    /** The quiz broadcast as the list hands it on: the server's quiz with its questions. */
    private Intent quizIntent(String timeLimit) {
        // The first server quiz is used. Tests that submit with the button pass "0", and the timed
        // tests pass "1" so the limit runs out during their waits.
        Universal universal = handedOn(server.data.getAsJsonArray("quizzes").get(0).getAsJsonObject(), timeLimit);
        return new Intent(ApplicationProvider.getApplicationContext(), QuizActivity.class)
                .putExtra("id", universal.getBroadcastID())
                .putExtra("category", "training")
                .putExtra("moduleId", universal.getModuleID())
                .putExtra("universal_object", universal);
    }

    /**
     * This runs everything queued on the paused main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the submit task's request and its reply on the main thread. */
    private static void awaitSubmission() throws InterruptedException {
        // This is a fixed wait of 100 rounds of 50 ms, about 5 s, with no early exit. It gives the
        // background request time to finish and lets its reply, posted to the main looper, run.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private JsonArray attempts() {
        // The key appears only after the server has recorded an attempt, so an empty array lets
        // "nothing sent" read as size 0.
        return server.data.has("quizAttempts") ? server.data.getAsJsonArray("quizAttempts") : new JsonArray();
    }

    @Test
    public void answersGoToTheServerWhichScoresThemAndTheScoreScreenShowsTheSameScore() throws Exception {
        QuizActivity activity = Robolectric.buildActivity(QuizActivity.class, quizIntent("0")).setup().get();
        idle();
        // The first question's first option (the correct one) is tapped on its page.
        ViewPager pager = activity.findViewById(R.id.quiz_view_pager);
        // Looking the list up on the pager finds the first match among its pages, which is the
        // first question's option list.
        RecyclerView options = pager.findViewById(R.id.feedback_radio_list);
        // Without a layout no holder exists at position 0 to click.
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 480, 800);
        options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.feedback_radio_option).performClick();
        idle();
        // Both right answers of the multiple choice question, as its page reports them.
        activity.setAnswer("5012", "3,5", "CO2 extinguisher,Dry powder");
        Button next = activity.findViewById(R.id.quiz_next_button);
        // Two clicks move to the third page, where the button reads Submit, and the third click
        // sends the answers.
        next.performClick();
        next.performClick();
        assertEquals("Submit", next.getText().toString());
        next.performClick();
        awaitSubmission();

        // The stub scores the attempt itself: both answers are right, so it scores 6 and marks the
        // attempt passed.
        JsonObject attempt = attempts().get(0).getAsJsonObject();
        assertEquals("6", attempt.get("ScoredPoints").getAsString());
        assertTrue(attempt.get("IsPassed").getAsBoolean());
        Intent score = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuizScoreActivity.class.getName(), score.getComponent().getClassName());
        // The score screen shows the server's score and not one counted on the device.
        assertEquals(attempt.get("ScoredPoints").getAsString(), score.getStringExtra("points"));
        assertEquals("6", score.getStringExtra("totalPoints"));
        assertEquals("0", score.getStringExtra("totalInCorrect"));
        // The attempt and its points are kept on the quiz's broadcast row.
        try (Cursor row = activity.getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                "_moduleid=? AND _broadcastid=?", new String[]{"3", "501"}, null)) {
            // The row is module 3 and broadcast 501, the first quiz's ids. Its attempt count has
            // gone from "0" to "1".
            assertTrue(row.moveToFirst());
            assertEquals("1", row.getString(row.getColumnIndexOrThrow("_attemptcount")));
            assertEquals("6", row.getString(row.getColumnIndexOrThrow("_pointsscored")));
        }
        QuizScoreActivity scoreScreen = Robolectric.buildActivity(QuizScoreActivity.class, score).setup().get();
        // The score is shown as points scored over the quiz total, here 6 of 6.
        assertEquals("6/6", ((TextView) scoreScreen.findViewById(R.id.score_detail_value)).getText().toString());
    }

    @Test
    public void anUnansweredRequiredQuestionKeepsTheQuizOpenOnItsPageAndSendsNothing() throws Exception {
        QuizActivity activity = Robolectric.buildActivity(QuizActivity.class, quizIntent("0")).setup().get();
        idle();
        // Only one wrong option of the multiple choice question is set. The first question stays
        // unanswered, so the third click is refused.
        activity.setAnswer("5012", "4", "Water");
        Button next = activity.findViewById(R.id.quiz_next_button);
        next.performClick();
        next.performClick();
        next.performClick();
        awaitSubmission();

        // This is checked after the full wait, so a late request would still have been counted.
        assertEquals(0, attempts().size());
        TextView message = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.app_question_bank_please_answer_all_questions_to_continue), message.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // The pager stays on page 0, which holds the first, unanswered question.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.quiz_view_pager)).getCurrentItem());
    }

    @Test
    public void whenTheTimeIsUpTheAnswersSoFarAreSubmittedAndWrongOnesCostTheirPoints() throws Exception {
        ActivityController<QuizActivity> controller = Robolectric.buildActivity(QuizActivity.class, quizIntent("1")).setup();
        QuizActivity activity = controller.get();
        // "2" is a wrong option of the single-choice question.
        activity.setAnswer("5011", "2", "Blue");
        // This sleeps past the one-unit limit in real time, and the wait that follows lets the
        // timer's submission run.
        Thread.sleep(1500);
        awaitSubmission();

        JsonObject attempt = attempts().get(0).getAsJsonObject();
        // Radio wrong, multiple choice unanswered: only the free-text point; below the pass mark.
        assertEquals("1", attempt.get("ScoredPoints").getAsString());
        assertFalse(attempt.get("IsPassed").getAsBoolean());
        Intent score = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", score.getStringExtra("points"));
        // The wrong radio answer and the unanswered multiple choice question count as two
        // incorrect.
        assertEquals("2", score.getStringExtra("totalInCorrect"));
    }

    @Test
    public void whenTheTimeIsUpOutOfTheServersReachTheAnswersWaitForTheSyncAsOneAttempt() throws Exception {
        // Port 1 on localhost refuses the connection, so the submission fails.
        System.setProperty(HttpClient2.BACKEND_PROPERTY, "http://127.0.0.1:1"); // nothing answers there
        QuizActivity activity = Robolectric.buildActivity(QuizActivity.class, quizIntent("1")).setup().get();
        activity.setAnswer("5011", "1", "Green");
        Thread.sleep(1500);
        awaitSubmission();
        // This points the client back at the stub server for whatever runs after.
        System.setProperty(HttpClient2.BACKEND_PROPERTY, "http://127.0.0.1:" + backend.port);

        // The failed submission is kept in the offline sync table as its request JSON, marked as
        // attempt number 1.
        try (Cursor queued = activity.getContentResolver().query(OfflineSyncContract.CONTENT_URI, null, null, null, null)) {
            assertTrue(queued.moveToFirst());
            JsonObject sent = JsonParser.parseString(queued.getString(queued.getColumnIndexOrThrow("_offline_sync_json"))).getAsJsonObject();
            assertEquals("1", sent.get("AttemptNumber").getAsString());
        }
        // The score screen still starts although the send failed.
        assertEquals(QuizScoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aQuizHandedOnAsItsStoredPostShowsItsStoredQuestions() throws Exception {
        // The sign-in stores the user's modules: the assessments' module is QuestionBank.
        SplashActivityTest.signIn(new Intent(ApplicationProvider.getApplicationContext(), ConfiguredLoginActivityNew.class));
        // The assessment post as the module's sync stores it, with its questions.
        ContentSyncHelper.saveQuizWithCourseData(server.data.getAsJsonArray("quizzes").get(1).getAsJsonObject(),
                ApplicationLoader.getAppContext().getContentResolver(), null);
        // Reading the quiz back through retrieveFromDatabase means its questions come from the
        // stored row for module 5 and broadcast 701, not from the server data.
        Universal stored;
        try (Cursor row = ApplicationLoader.getAppContext().getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                "_moduleid=? AND _broadcastid=?", new String[]{"5", "701"}, null)) {
            stored = Universal.retrieveFromDatabase(row).get(0);
        }
        assertEquals(2, stored.getmArrayListQuestions().size());
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), QuizActivity.class).putExtra("id", "701")
                .putExtra("category", "QuestionBank").putExtra("moduleId", "5").putExtra("universal_object", stored);
        QuizActivity activity = Robolectric.buildActivity(QuizActivity.class, open).setup().get();
        ViewPager pager = activity.findViewById(R.id.quiz_view_pager);
        // The pager's adapter is set asynchronously, so the test waits until it holds both stored
        // questions.
        AwardScreensTest.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(2, pager.getAdapter().getCount());
        // A screen that rejected its data could finish, so this checks the quiz stays open.
        assertFalse(activity.isFinishing());
    }
}
