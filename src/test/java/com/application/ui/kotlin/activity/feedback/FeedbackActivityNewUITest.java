package com.application.ui.kotlin.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import com.application.R;
import com.application.ui.activity.CourseActivityTest;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.BroadcastContract;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityNewUITest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Test
    public void aSurveyModulesFeedRowSendsItsAnswersAndKeepsTheAttempt() throws Exception {
        // The survey tile's feed, filled by the sync from the server's survey post (data/quiz.json, 602).
        Intent intent = CourseActivityTest.tapFeedRow("602", "clickArea", "Surveys");
        assertEquals(FeedbackActivityNewUI.class.getName(), intent.getComponent().getClassName());
        FeedbackActivityNewUI activity = Robolectric.buildActivity(FeedbackActivityNewUI.class, intent).setup().get();
        // Three stars on the rating page.
        ((RatingBar) activity.findViewById(R.id.ratingBar)).setRating(3);
        activity.findViewById(R.id.submitQuestions).performClick();
        // Until the server has the answers and the screen has shown its reply's dialog.
        for (int i = 0; i < 100 && (server.data.getAsJsonArray("feedbackResponses").size() == 0
                || ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.popupDescription) == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        JsonObject record = server.data.getAsJsonArray("feedbackResponses").get(0).getAsJsonObject();
        assertEquals("602", record.get("BroadcastID").getAsString());
        assertEquals("3", record.getAsJsonObject("Responses").get("6021").getAsString());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Survey feedback submitted successfully", ((TextView) done.findViewById(R.id.popupDescription)).getText().toString());
        try (Cursor stored = activity.getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                "_moduleid=? AND _broadcastid=?", new String[]{"11", "602"}, null)) {
            assertTrue(stored.moveToFirst());
            assertEquals("1", stored.getString(stored.getColumnIndexOrThrow("_attemptcount")));
        }
    }
}
