package com.application.ui.kotlin.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.QuizQuestion;
import com.application.beans.Universal;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.StubServer;
import unnamed.BroadcastContract;
import unnamed.HttpClient2;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityNewUITest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer("stubs/server/data.json");
        System.setProperty(HttpClient2.BACKEND_PROPERTY, "http://127.0.0.1:" + server.start(0));
    }

    @After
    public void stopServer() {
        System.clearProperty(HttpClient2.BACKEND_PROPERTY);
        server.stop();
    }

    @Test
    public void theFeedCardsSurveySendsItsAnswersAndKeepsTheAttempt() throws Exception {
        JsonObject survey = server.data.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        Universal universal = new Universal();
        universal.setBroadcastID(survey.get("BroadcastID").getAsString());
        universal.setModuleID(survey.get("ModuleID").getAsString());
        universal.setTitle(survey.get("Title").getAsString());
        universal.setAttemptLimit(survey.get("AttemptLimit").getAsString());
        universal.setAttemptCount("0");
        ArrayList<QuizQuestion> questions = new ArrayList<>();
        for (JsonElement item : survey.getAsJsonArray("Questions")) {
            QuizQuestion question = new QuizQuestion();
            question.dataSetter(item.getAsJsonObject());
            question.setBroadcastID(universal.getBroadcastID());
            question.setModuleID(universal.getModuleID());
            question.setQuestionType("Feedback");
            questions.add(question);
        }
        universal.setmArrayListQuestions(questions);
        universal.setFeedbacksCount(String.valueOf(questions.size()));
        // As the feed's feedback card opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FeedbackActivityNewUI.class)
                .putExtra("category", "feedback_module")
                .putExtra("moduleId", universal.getModuleID())
                .putExtra("id", universal.getBroadcastID())
                .putExtra("universal_object", universal);
        FeedbackActivityNewUI activity = Robolectric.buildActivity(FeedbackActivityNewUI.class, intent).setup().get();
        // The rating page reports three stars; the optional comment is left empty.
        activity.updateAnswer("6011", "3", "3", 0f, 0f);
        activity.findViewById(R.id.submitQuestions).performClick();
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        JsonObject record = server.data.getAsJsonArray("feedbackResponses").get(0).getAsJsonObject();
        assertEquals("3", record.getAsJsonObject("Responses").get("6011").getAsString());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Survey feedback submitted successfully", ((TextView) done.findViewById(R.id.popupDescription)).getText().toString());
        try (Cursor row = activity.getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                "_moduleid=? AND _broadcastid=?", new String[]{"4", "601"}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("1", row.getString(row.getColumnIndexOrThrow("_attemptcount")));
        }
    }
}
