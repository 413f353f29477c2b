/*
 * Builds a survey from the stub server's first "feedbacks" entry and opens the onboarding feedback
 * screen with it, with the extras the journey list passes. It then records two answers, taps
 * submit and checks what the stub server stored. Data goes from the fixture JSON into a Universal
 * and its QuizQuestion list, then through intent extras to the activity. It comes back through
 * server.data's "feedbackResponses" array, where answers are keyed by question id.
 */
package com.application.ui.mvvm.onboarding.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.QuizQuestion;
import com.application.beans.Universal;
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
public class NewOnboardingFeedbackActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    /**
     * Field initializers run in declaration order, so backend must stay above this line for its
     * server to exist when it is read.
     */
    private final StubServer server = backend.server;

    @Test
    public void theJourneysSurveySendsItsAnswers() throws Exception {
        // The first feedback in the stub data is the survey under test, and its BroadcastID and
        // ModuleID are copied onto the Universal and onto every question built below.
        JsonObject survey = server.data.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        Universal universal = new Universal();
        universal.setBroadcastID(survey.get("BroadcastID").getAsString());
        universal.setModuleID(survey.get("ModuleID").getAsString());
        universal.setTitle(survey.get("Title").getAsString());
        universal.setAttemptLimit(survey.get("AttemptLimit").getAsString());
        // The attempt count is set to "0" here, while AttemptLimit is read from the fixture.
        universal.setAttemptCount("0");
        ArrayList<QuizQuestion> questions = new ArrayList<>();
        for (JsonElement item : survey.getAsJsonArray("Questions")) {
            QuizQuestion question = new QuizQuestion();
            question.dataSetter(item.getAsJsonObject());
            question.setBroadcastID(universal.getBroadcastID());
            question.setModuleID(universal.getModuleID());
            // Each question is filled from its own JSON by dataSetter, then tagged with the
            // survey's ids and the "Feedback" type so it belongs to this survey.
            question.setQuestionType("Feedback");
            questions.add(question);
        }
        universal.setmArrayListQuestions(questions);
        // The count is the question list's size as a string, so a survey with two questions gives
        // "2".
        universal.setFeedbacksCount(String.valueOf(questions.size()));
        // As the onboarding journey's list opens a survey item.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewOnboardingFeedbackActivity.class)
                .putExtra("category", "survey")
                .putExtra("universal_object", universal)
                .putExtra("moduleId", universal.getModuleID())
                .putExtra("id", universal.getBroadcastID())
                .putExtra("is_from_onboarding", true);
        NewOnboardingFeedbackActivity activity = Robolectric.buildActivity(NewOnboardingFeedbackActivity.class, intent).setup().get();
        // The two calls differ in their second argument, "5" and "-1", but the assertions below
        // check only the third, the answer text stored under each question id.
        activity.recordAnswer("6011", "5", "5", 0f, 0f);
        activity.recordAnswer("6012", "-1", "A longer tour", 0f, 0f);
        activity.findViewById(R.id.imageSubmit).performClick();
        // The loop has no early exit, so it always waits 60 rounds of 50 ms, about 3 seconds,
        // idling the main looper each round so that the submit's callbacks run.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The first stored response holds a "Responses" object mapping question ids to answer
        // text, for example "6011" to "5".
        JsonObject responses = server.data.getAsJsonArray("feedbackResponses").get(0).getAsJsonObject().getAsJsonObject("Responses");
        assertEquals("5", responses.get("6011").getAsString());
        assertEquals("A longer tour", responses.get("6012").getAsString());
    }
}
