/*
 * Checks the retake path of a question bank quiz. A QuizActivity, opened as the assessment screen
 * would open it, is answered and submitted. Its QuizScoreActivity offers "Retake quiz", and the
 * retake starts AssessmentQuizActivity. Answering that second run with a different first choice
 * leads to another score screen. The server's quizAttempts then hold two entries in submission
 * order: 2 points for the first run and 3 for the second.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.Universal;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.StubServer;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class AssessmentQuizActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /** A question bank quiz of the assessment, as the assessment screen opens it. */
    private Intent questionBankIntent() {
        // Hands on the second quiz of the server's data with "0" as the time limit. The course
        // test passes the quiz's own TimeLimit instead.
        Universal universal = QuizActivityTest.handedOn(server.data.getAsJsonArray("quizzes").get(1).getAsJsonObject(), "0");
        return new Intent(ApplicationProvider.getApplicationContext(), QuizActivity.class)
                .putExtra("id", universal.getBroadcastID())
                .putExtra("category", "QuestionBank")
                .putExtra("position", 0)
                .putExtra("moduleId", universal.getModuleID())
                .putExtra("universal_object", universal);
    }

    /** Answers both questions and submits; returns the screen the quiz opened. */
    private static Intent answerAndSubmit(QuizActivity quiz, String radioId, String radioTitle) throws InterruptedException {
        // Question 7011 takes the radio choice given by the caller. Question 7012 always gets the
        // same two choices, so only the first answer differs between the runs.
        quiz.setAnswer("7011", radioId, radioTitle);
        quiz.setAnswer("7012", "13,15", "Toilets,Meeting rooms");
        Button next = quiz.findViewById(R.id.quiz_next_button);
        // Two presses move past both questions and then submit.
        next.performClick();
        next.performClick();
        // Polls 60 times at 50 ms, about 3 seconds, and idles the main looper each time so the
        // submit's callbacks can run. Unlike waitFor it has no early exit, so it always takes the
        // full time.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns null if nothing was started within that time, which fails the caller's later use
        // of the intent.
        return shadowOf(quiz).getNextStartedActivity();
    }

    @Test
    public void theScoreScreensRetakeRunsTheQuestionBankAgainAndTheServerCountsTheSecondAttempt() throws Exception {
        QuizActivity first = Robolectric.buildActivity(QuizActivity.class, questionBankIntent()).setup().get();
        Intent score = answerAndSubmit(first, "12", "The first to leave");
        QuizScoreActivity scoreScreen = Robolectric.buildActivity(QuizScoreActivity.class, score).setup().get();
        Button retake = scoreScreen.findViewById(R.id.score_action_button);
        assertEquals("Retake quiz", retake.getText().toString());
        retake.performClick();
        Intent again = shadowOf(scoreScreen).getNextStartedActivity();
        assertEquals(AssessmentQuizActivity.class.getName(), again.getComponent().getClassName());

        // AssessmentQuizActivity is passed to answerAndSubmit, which takes a QuizActivity, so it
        // must be a subclass of it.
        AssessmentQuizActivity second = Robolectric.buildActivity(AssessmentQuizActivity.class, again).setup().get();
        Intent secondScore = answerAndSubmit(second, "11", "The fire warden");

        JsonArray attempts = server.data.getAsJsonArray("quizAttempts");
        // Index 0 is the first run, with radio choice 12, and index 1 the retake, with choice 11.
        assertEquals("2", attempts.get(0).getAsJsonObject().get("ScoredPoints").getAsString());
        assertEquals("3", attempts.get(1).getAsJsonObject().get("ScoredPoints").getAsString());
        assertEquals(QuizScoreActivity.class.getName(), secondScore.getComponent().getClassName());
        assertEquals("3", secondScore.getStringExtra("points"));
    }
}
