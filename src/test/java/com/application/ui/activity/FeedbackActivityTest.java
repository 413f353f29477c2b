/*
 * Drives the feedback survey screen under Robolectric against a stub backend. Each test builds the
 * screen's intent from a survey in the stub server's data, then answers questions, recreates the
 * screen, or both. It taps the footer's next button to page through and submit, then checks one of
 * three results: the responses the server recorded, the attempt count stored in the local
 * broadcast table, or the question text that pages show after a recreation. The rule's server data
 * feeds both the intent builder and the assertions, and a submission is waited for by idling the
 * main looper over many rounds.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.QuizQuestion;
import com.application.beans.Universal;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import stubserver.StubServer;
import unnamed.BroadcastContract;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * The rule owns a stub server for each test; the server field below is read from it while the
     * instance is built, which works because fields initialise in declaration order.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /** The survey broadcast as the list hands it on: the server's feedback with its questions. */
    private Intent surveyIntent(int index) {
        // Takes the survey at the given position of the stub's "feedbacks" array; an index past
        // its end throws from Gson's array access.
        JsonObject survey = server.data.getAsJsonArray("feedbacks").get(index).getAsJsonObject();
        Universal universal = new Universal();
        universal.setBroadcastID(survey.get("BroadcastID").getAsString());
        universal.setModuleID(survey.get("ModuleID").getAsString());
        universal.setTitle(survey.get("Title").getAsString());
        universal.setAttemptLimit(survey.get("AttemptLimit").getAsString());
        // Counts start at zero, so the screen sees a survey not yet attempted; the first test then
        // expects the stored attempt count to read "1" after one submission.
        universal.setAttemptCount("0");
        universal.setLikeCount("0");
        universal.setViewCount("0");
        ArrayList<QuizQuestion> questions = new ArrayList<>();
        // Each served question is filled by dataSetter, then tied to the survey's broadcast and
        // module IDs and marked as a "Feedback" question.
        for (JsonElement item : survey.getAsJsonArray("Questions")) {
            QuizQuestion question = new QuizQuestion();
            question.dataSetter(item.getAsJsonObject());
            question.setBroadcastID(universal.getBroadcastID());
            question.setModuleID(universal.getModuleID());
            question.setQuestionType("Feedback");
            questions.add(question);
        }
        universal.setmArrayListQuestions(questions);
        // The feedback count is the number of questions built, for example "3" when three
        // questions are served.
        universal.setFeedbacksCount(String.valueOf(questions.size()));
        // The screen gets the broadcast ID, the category "feedback", the module ID and the whole
        // Universal under "universal_object".
        return new Intent(ApplicationProvider.getApplicationContext(), FeedbackActivity.class)
                .putExtra("id", universal.getBroadcastID())
                .putExtra("category", "feedback")
                .putExtra("moduleId", universal.getModuleID())
                .putExtra("universal_object", universal);
    }

    /**
     * Waits about five seconds in all: 100 rounds of a 50 ms sleep, idling the main looper after
     * each so callbacks posted by the submission run; it returns after the rounds whatever the
     * state.
     */
    private static void awaitSubmission() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Gives an empty array when the server has recorded no responses, so the required-question
     * test can count zero instead of failing on a missing key.
     */
    private JsonArray responses() {
        return server.data.has("feedbackResponses") ? server.data.getAsJsonArray("feedbackResponses") : new JsonArray();
    }

    @Test
    public void answersReachTheServerAndTheAttemptIsKeptLocally() throws Exception {
        // setup() takes the screen through create, start and resume, so its pager and footer exist
        // before an answer is recorded.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, surveyIntent(0)).setup().get();
        // The rating page reports four stars; the optional comment is left empty.
        activity.recordAnswer("6011", "4", "4");
        Button next = activity.findViewById(R.id.next_button_footer_feedback_activity);
        // Next is tapped twice before waiting, which these tests take as reaching the submission
        // from the answered survey.
        next.performClick();
        next.performClick();
        awaitSubmission();

        JsonObject record = responses().get(0).getAsJsonObject();
        assertEquals("4", record.getAsJsonObject("Responses").get("6011").getAsString());
        // The local row is looked up by module "4" and broadcast "601", the IDs this test expects
        // of the first served survey, and its attempt count must have gone from the "0" set in the
        // intent to "1".
        try (Cursor row = activity.getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                "_moduleid=? AND _broadcastid=?", new String[]{"4", "601"}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("1", row.getString(row.getColumnIndexOrThrow("_attemptcount")));
        }
    }

    @Test
    public void aRequiredQuestionLeftUnansweredStopsTheSubmission() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, surveyIntent(0)).setup().get();
        // Question 6012 is given the answer ID "-1" with the text "Nothing", which the test
        // expects to count as unanswered, so nothing reaches the server.
        activity.recordAnswer("6012", "-1", "Nothing");
        Button next = activity.findViewById(R.id.next_button_footer_feedback_activity);
        next.performClick();
        next.performClick();
        awaitSubmission();

        assertEquals(0, responses().size());
        // The pager staying on page 0 shows the screen held the user on the first page.
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.page_view_feedback_activity)).getCurrentItem());
    }

    @Test
    public void theRatingPageKeepsItsQuestionWhenTheScreenIsRecreated() throws Exception {
        // recreate() destroys and rebuilds the activity as a configuration change would, passing
        // the saved state to the new instance.
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class, surveyIntent(0)).setup();
        // A turn of the phone: the pager's pages come back from the saved state.
        FeedbackActivity activity = controller.recreate().get();
        // Idling runs work posted during the rebuild, so the restored pages are attached before
        // their views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("How useful was the induction?",
                ((TextView) activity.findViewById(R.id.feedback_rating_title)).getText().toString());
        ((RatingBar) activity.findViewById(R.id.feedback_rating_bar)).setRating(4);
        Button next = activity.findViewById(R.id.next_button_footer_feedback_activity);
        next.performClick();
        next.performClick();
        awaitSubmission();

        assertEquals("4", responses().get(0).getAsJsonObject().getAsJsonObject("Responses").get("6011").getAsString());
    }

    @Test
    public void theChoiceAndSmileyPagesKeepTheirQuestionWhenTheScreenIsRecreated() throws Exception {
        // The workplace survey: a radio page, a check page and, fifth, a smiley page.
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class, surveyIntent(2)).setup();
        // Both the radio page's and the check page's titles are found at once, which relies on the
        // pager keeping the page next to the current one built.
        FeedbackActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Which shift do you work?", ((TextView) activity.findViewById(R.id.feedback_radio_title)).getText().toString());
        assertEquals("Which meals do you take at work?", ((TextView) activity.findViewById(R.id.primaryTitle)).getText().toString());
        // Four taps from page 0 reach page 4, the fifth page, where the smiley question sits.
        for (int i = 0; i < 4; i++) activity.findViewById(R.id.next_button_footer_feedback_activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second recreation while the smiley page shows checks that this page also gets its
        // question back.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("How do you feel about your workload?", ((TextView) activity.findViewById(R.id.question)).getText().toString());
        activity.findViewById(R.id.feedback_happy_layout).performClick();
        // Tapping the happy face must record the answer ID "-1" on the question at index 4 of the
        // activity's list.
        assertEquals("-1", ((QuizQuestion) activity.questions.get(4)).getUserAnswerId());
    }
}
