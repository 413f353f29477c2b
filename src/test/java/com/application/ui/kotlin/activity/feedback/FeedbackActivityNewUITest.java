/*
 * Drives the survey screen against a stub server. Each test opens a survey through its course feed
 * row with CourseActivityTest.tapFeedRow, answers on the pager's pages and taps submit. It then
 * polls the server's recorded feedbackResponses while running the main looper, and reads answers
 * keyed by question id under Responses. Several tests recreate the activity, or page away and
 * back, to check that a page's question and pick survive being rebuilt. Two of them first mark all
 * but one question of survey 603 optional in the server's data, so a single answer is enough to
 * submit. page and row reach into the pager's fragments and their lists.
 */
package com.application.ui.kotlin.activity.feedback;

import static com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingQuizActivityNewUITest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.ui.activity.CourseActivityTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.BroadcastContract;
import unnamed.FeedbackPagerAdapter;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityNewUITest {

    /**
     * A new rule for each test; server is taken from it when the test object is built, and edits
     * to server.data are made before tapFeedRow, whose sync fills the feed from that data.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Test
    public void aSurveyModulesFeedRowSendsItsAnswersAndKeepsTheAttempt() throws Exception {
        // The survey tile's feed, filled by the sync from the server's survey post (data/quiz.json, 602).
        Intent intent = CourseActivityTest.tapFeedRow("602", "clickArea", "Surveys");
        // Confirms the feed row opens this screen, so building FeedbackActivityNewUI with the
        // intent tests what the row really starts.
        assertEquals(FeedbackActivityNewUI.class.getName(), intent.getComponent().getClassName());
        FeedbackActivityNewUI activity = Robolectric.buildActivity(FeedbackActivityNewUI.class, intent).setup().get();
        // Three stars on the rating page.
        ((RatingBar) activity.findViewById(R.id.ratingBar)).setRating(3);
        // The submission runs asynchronously; the loop below waits for both its server side and
        // its reply dialog.
        activity.findViewById(R.id.submitQuestions).performClick();
        // Until the server has the answers and the screen has shown its reply's dialog.
        for (int i = 0; i < 100 && (server.data.getAsJsonArray("feedbackResponses").size() == 0
                || ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.popupDescription) == null); i++) {
            Thread.sleep(50);
            // Runs the main-thread work that has been posted, such as callbacks of the network
            // reply, before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Only the first record is read; a single submission is expected.
        JsonObject record = server.data.getAsJsonArray("feedbackResponses").get(0).getAsJsonObject();
        assertEquals("602", record.get("BroadcastID").getAsString());
        // The answer to question 6021, the page the stars were set on, arrives as the string "3",
        // not as a number.
        assertEquals("3", record.getAsJsonObject("Responses").get("6021").getAsString());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Survey feedback submitted successfully", ((TextView) done.findViewById(R.id.popupDescription)).getText().toString());
        // Reads the stored feed row for module 11 and broadcast 602; try-with-resources closes the
        // cursor even when an assert fails.
        try (Cursor stored = activity.getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                "_moduleid=? AND _broadcastid=?", new String[]{"11", "602"}, null)) {
            // moveToFirst is false when no row matches, which would mean the attempt was not kept
            // at all.
            assertTrue(stored.moveToFirst());
            assertEquals("1", stored.getString(stored.getColumnIndexOrThrow("_attemptcount")));
        }
    }

    @Test
    public void theRatingPageKeepsItsQuestionWhenTheScreenIsRecreated() throws Exception {
        Intent intent = CourseActivityTest.tapFeedRow("602", "clickArea", "Surveys");
        // A turn of the phone: the pager's page comes back from the saved state.
        FeedbackActivityNewUI activity = Robolectric.buildActivity(FeedbackActivityNewUI.class, intent).setup().recreate().get();
        // Lets the restored pager fragments attach and fill their views before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("How good is the food?", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
        ((RatingBar) activity.findViewById(R.id.ratingBar)).setRating(3);
        activity.findViewById(R.id.submitQuestions).performClick();
        // Only the server record is awaited here; the reply dialog is not checked in this test.
        for (int i = 0; i < 100 && server.data.getAsJsonArray("feedbackResponses").size() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("3", server.data.getAsJsonArray("feedbackResponses").get(0).getAsJsonObject().getAsJsonObject("Responses").get("6021").getAsString());
    }

    @Test
    public void theRadioAndSmileyPagesKeepTheirQuestionWhenTheScreenIsRecreated() throws Exception {
        // The workplace survey with every question but the smileys' made optional on the server.
        for (JsonElement survey : server.data.getAsJsonArray("feedbacks")) {
            // Only survey 603 is edited; its questions other than 6035 get IsOptional "1",
            // overwriting any value they had.
            if (!"603".equals(survey.getAsJsonObject().get("BroadcastID").getAsString())) continue;
            for (JsonElement question : survey.getAsJsonObject().getAsJsonArray("Questions")) {
                if (!"6035".equals(question.getAsJsonObject().get("FeedbackID").getAsString())) question.getAsJsonObject().addProperty("IsOptional", "1");
            }
        }
        Intent intent = CourseActivityTest.tapFeedRow("603", "clickArea", "Surveys");
        ActivityController<FeedbackActivityNewUI> controller = Robolectric.buildActivity(FeedbackActivityNewUI.class, intent).setup();
        // A turn of the phone on the radio page, then one on the smileys' page: each comes back from the saved state.
        ViewPager pager = controller.recreate().get().findViewById(R.id.viewPager);
        assertEquals("Which shift do you work?", ((TextView) page(pager, 0).findViewById(R.id.tv_question)).getText().toString());
        // Turning to page 4 makes the second recreate happen on the smileys' page.
        page(pager, 4);
        FeedbackActivityNewUI activity = controller.recreate().get();
        // The pager is looked up again on the new activity; the earlier pager belongs to the
        // destroyed one.
        View smileys = page(activity.findViewById(R.id.viewPager), 4);
        assertEquals("How do you feel about your workload?", ((TextView) smileys.findViewById(R.id.tv_title)).getText().toString());
        smileys.findViewById(R.id.cl_happy).performClick();
        activity.findViewById(R.id.submitQuestions).performClick();
        // Besides a recorded response, the loop also waits for server.quietFor(500) to hold before
        // reading the answer.
        for (int i = 0; i < 100 && (server.data.getAsJsonArray("feedbackResponses").size() == 0 || !server.quietFor(500)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Happy", server.data.getAsJsonArray("feedbackResponses").get(0).getAsJsonObject().getAsJsonObject("Responses").get("6035").getAsString());
    }

    /** The view of the pager's page at that position, once the pager has turned to it. */
    private static View page(ViewPager pager, int position) {
        // Jumps without smooth scrolling; idling then lets the pager add the page's fragment.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 480 by 4000 measure and layout makes each page's RecyclerViews lay out their
        // rows, so row can find a holder; the tall height leaves room for every option.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 4000);
        FeedbackPagerAdapter adapter = (FeedbackPagerAdapter) pager.getAdapter();
        // requireView throws if the fragment for this position has no view, so the pager must
        // already have created it above.
        return ((Fragment) adapter.instantiateItem(pager, position)).requireView();
    }

    private static View row(View page, int list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, and this
        // line would then throw.
        return ((RecyclerView) page.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aSurveyWithAQuestionOfEachKindSendsEachAnswer() throws Exception {
        // The survey tile's feed, filled by the sync from the server's survey post (data/quiz.json, 603).
        Intent intent = CourseActivityTest.tapFeedRow("603", "clickArea", "Surveys");
        FeedbackActivityNewUI activity = Robolectric.buildActivity(FeedbackActivityNewUI.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        View radio = page(pager, 0);
        assertEquals("Which shift do you work?", ((TextView) radio.findViewById(R.id.tv_question)).getText().toString());
        // Option row 1 is sent below as "Evening".
        row(radio, R.id.rv_options, 1).findViewById(R.id.rb_option).performClick();
        // The first checkbox is sent as "Breakfast".
        row(page(pager, 1), R.id.multiple_check_options, 0).findViewById(R.id.multiple_check_box).performClick();
        ((RatingBar) page(pager, 2).findViewById(R.id.ratingBar)).setRating(4);
        // Scale row 6 is sent below as "7", one more than its position.
        row(page(pager, 3), R.id.feedback_scale_recycler_view, 6).performClick();
        View smileys = page(pager, 4);
        assertEquals("Happy", ((TextView) smileys.findViewById(R.id.tv_happy)).getText().toString());
        smileys.findViewById(R.id.cl_happy).performClick();
        page(pager, 5).findViewById(R.id.img_dislike).performClick();
        View date = page(pager, 6);
        assertEquals("When did you last take leave?", ((TextView) date.findViewById(R.id.titleView)).getText().toString());
        // DatePickerDialog counts months from zero, so month 2 is sent as "03" in the
        // year-month-day answer checked below.
        pick(date, R.id.selectDateButton, picker -> ((DatePickerDialog) picker).updateDate(2026, 2, 5));
        View time = page(pager, 7);
        assertEquals("When do you start work?", ((TextView) time.findViewById(R.id.tvTitle)).getText().toString());
        // The time is sent with seconds and two-digit hours, as "09:30:00".
        pick(time, R.id.btnSelectTime, picker -> ((TimePickerDialog) picker).updateTime(9, 30));
        ((EditText) page(pager, 8).findViewById(R.id.document_edt)).setText("More windows");
        activity.findViewById(R.id.submitQuestions).performClick();
        for (int i = 0; i < 100 && server.data.getAsJsonArray("feedbackResponses").size() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        JsonObject responses = server.data.getAsJsonArray("feedbackResponses").get(0).getAsJsonObject().getAsJsonObject("Responses");
        assertEquals("Evening", responses.get("6031").getAsString());
        assertEquals("Breakfast", responses.get("6032").getAsString());
        assertEquals("4", responses.get("6033").getAsString());
        assertEquals("7", responses.get("6034").getAsString());
        assertEquals("Happy", responses.get("6035").getAsString());
        assertEquals("Dislike", responses.get("6036").getAsString());
        assertEquals("2026-03-05", responses.get("6037").getAsString());
        assertEquals("09:30:00", responses.get("6038").getAsString());
        assertEquals("More windows", responses.get("6039").getAsString());
    }

    @Test
    public void aScalePickIsKeptWhenItsPageIsMadeAgain() throws Exception {
        // The workplace survey with every question but the scale made optional on the server.
        for (JsonElement survey : server.data.getAsJsonArray("feedbacks")) {
            if (!"603".equals(survey.getAsJsonObject().get("BroadcastID").getAsString())) continue;
            for (JsonElement question : survey.getAsJsonObject().getAsJsonArray("Questions")) {
                if (!"6034".equals(question.getAsJsonObject().get("FeedbackID").getAsString())) question.getAsJsonObject().addProperty("IsOptional", "1");
            }
        }
        Intent intent = CourseActivityTest.tapFeedRow("603", "clickArea", "Surveys");
        FeedbackActivityNewUI activity = Robolectric.buildActivity(FeedbackActivityNewUI.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The scale pick is row 6, which the server should receive as "7" after the page is
        // rebuilt.
        row(page(pager, 3), R.id.feedback_scale_recycler_view, 6).performClick();
        // Paging to the end lets the scale's page go; paging back makes it again.
        page(pager, 8);
        page(pager, 3);
        // Submitting after the page was made again checks that the rebuilt page still holds the
        // pick.
        activity.findViewById(R.id.submitQuestions).performClick();
        for (int i = 0; i < 100 && server.data.getAsJsonArray("feedbackResponses").size() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        JsonObject responses = server.data.getAsJsonArray("feedbackResponses").get(0).getAsJsonObject().getAsJsonObject("Responses");
        assertEquals("7", responses.get("6034").getAsString());
    }
}
