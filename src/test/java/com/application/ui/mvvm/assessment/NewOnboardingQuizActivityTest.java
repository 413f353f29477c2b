/*
 * Rebuilds the intent with which the onboarding journey list opens its quiz, using the stub
 * server's second quiz. It submits two answers through updateAnswer and checks two things: the
 * server records an attempt scored 3, and the score screen started next shows that score.
 * journeyQuizIntent converts each server question with QuizQuestion.dataSetter and
 * NewOnboardingListViewActivity.parseAnswers into the Question list that the activity reads from
 * the "Question" extra.
 */
package com.application.ui.mvvm.assessment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.QuizQuestion;
import com.application.beans.Universal;
import com.application.ui.kotlin.activity.custom_course.data.model.Question;
import com.application.ui.mvvm.onboarding.onboardingactivity.NewOnboardingListViewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubserver.StubServer;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class NewOnboardingQuizActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /** The journey list's quiz item, its questions converted as the list converts them. */
    private Intent journeyQuizIntent() {
        // Index 1, the second entry of the server's quizzes array, is the quiz used. Its
        // BroadcastID, ModuleID, Title, AttemptLimit and PassingPoints are copied into the
        // Universal as strings.
        JsonObject assessment = server.data.getAsJsonArray("quizzes").get(1).getAsJsonObject();
        Universal universal = new Universal();
        universal.setBroadcastID(assessment.get("BroadcastID").getAsString());
        universal.setModuleID(assessment.get("ModuleID").getAsString());
        universal.setTitle(assessment.get("Title").getAsString());
        universal.setAttemptLimit(assessment.get("AttemptLimit").getAsString());
        // Attempt count and time limit are fixed at "0" rather than read from the quiz data.
        universal.setAttemptCount("0");
        universal.setTimeLimit("0");
        universal.setPassingPoints(assessment.get("PassingPoints").getAsString());
        // The list is declared as an ArrayList so that it can go into the intent as a Serializable
        // extra.
        ArrayList<Question> questions = new ArrayList<>();
        for (JsonElement item : assessment.getAsJsonArray("Questions")) {
            QuizQuestion q = new QuizQuestion();
            q.dataSetter(item.getAsJsonObject());
            // Integer.parseInt is applied to the question id, type id and points. A non-numeric
            // value in the server data would throw NumberFormatException here and fail the test
            // before the activity starts. The answers are parsed from the item's raw "Answers"
            // JSON text, not from the QuizQuestion. The remaining literals are passed as they
            // stand.
            questions.add(new Question(Integer.parseInt(q.getQuestionID()), 701, 5, q.getTitle(), Integer.parseInt(q.getTypeId()),
                    "Quiz", Integer.parseInt(q.getPoints()), q.getOrder(), null, null, null, null,
                    NewOnboardingListViewActivity.parseAnswers(item.getAsJsonObject().get("Answers").toString()),
                    q.getIsOptional(), null, null, "0", "2", 0, 0, null, ""));
        }
        // The category, moduleId, id and is_from_onboarding extras mirror the journey list's
        // launch. PassingPoints and TimeLimit go in as ints, whereas the Universal carries them as
        // strings.
        return new Intent(ApplicationProvider.getApplicationContext(), NewOnboardingQuizActivity.class)
                .putExtra("category", "QuestionBank")
                .putExtra("universal_object", universal)
                .putExtra("Question", questions)
                .putExtra("AllAttemptData", new ArrayList<>())
                .putExtra("moduleId", universal.getModuleID())
                .putExtra("id", universal.getBroadcastID())
                .putExtra("PassingPoints", 3)
                .putExtra("TimeLimit", 0)
                .putExtra("position", 0)
                .putExtra("is_from_onboarding", true);
    }

    @Test
    public void theJourneysQuizSendsItsAnswersAndTheScoreScreenShowsTheScore() throws Exception {
        // setup runs the whole lifecycle up to resume, so the question pages exist before any
        // answers are set.
        NewOnboardingQuizActivity activity = Robolectric.buildActivity(NewOnboardingQuizActivity.class, journeyQuizIntent()).setup().get();
        // As the radio and checkbox pages report the choices.
        activity.updateAnswer("7011", "11", "The fire warden");
        // Question 7012 takes two answers: ids 13 and 15 and their texts, each list joined with
        // commas in the same order.
        activity.updateAnswer("7012", "13,15", "Toilets,Meeting rooms");
        activity.findViewById(R.id.fragment_quiz_submit_btn).performClick();
        // A fixed 60 rounds of 50 ms (about 3 s) with no early exit, long enough for the
        // submission to reach the server and for the score screen to be started.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The first attempt in the server's quizAttempts array is the one just sent.
        JsonObject attempt = server.data.getAsJsonArray("quizAttempts").get(0).getAsJsonObject();
        assertEquals("3", attempt.get("ScoredPoints").getAsString());
        // The score screen is not launched automatically; the test takes its intent and builds it
        // with the "points" extra that the quiz put there.
        Intent score = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewOnboardingQuizScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals("3", score.getStringExtra("points"));
        NewOnboardingQuizScoreActivity scoreScreen = Robolectric.buildActivity(NewOnboardingQuizScoreActivity.class, score).setup().get();
        // The score screen shows the "points" extra as it arrived, "3".
        assertEquals("3", ((TextView) scoreScreen.findViewById(R.id.tvUserQuizScoreCourseRevamp)).getText().toString());
        assertEquals("Score out of 3", ((TextView) scoreScreen.findViewById(R.id.tvTotalQuizScoreCourseRevamp)).getText().toString());
    }
}
