/*
 * Follows the assessment module from its home tile through the list, quiz and score screens
 * against the stub server, checking both the screens and the attempts that the server keeps in its
 * data. answer builds the quiz screen, taps the first radio option, sets the checkbox question's
 * answer directly and submits. card binds the list adapter's first row into a fresh holder, so it
 * reflects the adapter's current data each time it is called. The tests cover scoring and the
 * two-attempt limit, question pages after recreation, the Unread and View all buttons with the tag
 * filter, and the score screen's rows for a failed attempt and for a retake started offline.
 */
package com.application.ui.activity.assessmentv4;

import static com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.ui.activity.HomeModules;
import com.application.ui.activity.TagFilterActivity;
import com.application.ui.kotlin.activity.assessment.NewAssessmentQuizActivity;
import com.application.ui.kotlin.activity.assessment.NewAssessmentQuizScoreActivity;
import com.application.ui.kotlin.activity.custom_course.ui.activities.CourseDetailsActivityTest;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class AssessmentV4ActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    /**
     * Field initializers run in declaration order, so this line needs backend declared above it;
     * otherwise server would read a null rule.
     */
    private final StubServer server = backend.server;

    private static View laidOut(View view) {
        // Exact specs give the view a real 480 by 800 size, so a RecyclerView inside a pager page
        // lays out the rows that the following clicks need.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    /** Answers the assessment's two questions right on the quiz screen that the intent starts, and submits. */
    private static NewAssessmentQuizActivity answer(Intent start) throws Exception {
        // Ids and titles are joined with '#' in matching order; with these answers the server
        // scores the attempt 3, as the first test asserts.
        return answer(start, "13#15", "Toilets#Meeting rooms");
    }

    /** Answers the radio question right and ticks the checkbox question's given rooms, and submits. */
    private static NewAssessmentQuizActivity answer(Intent start, String checkedIds, String checkedTitles) throws Exception {
        assertEquals(NewAssessmentQuizActivity.class.getName(), start.getComponent().getClassName());
        NewAssessmentQuizActivity quiz = Robolectric.buildActivity(NewAssessmentQuizActivity.class, start).setup().get();
        waitFor(() -> true);
        ViewPager pager = quiz.findViewById(R.id.fragment_quiz_question_view_pager);
        // findViewById on the pager returns the first match among its page views, here the radio
        // question's options.
        RecyclerView options = (RecyclerView) laidOut(pager.findViewById(R.id.recyclerView));
        options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radioButton).performClick();
        // The checkbox question's answer, keyed "7012", is set directly instead of by ticking its
        // rows.
        quiz.setQuestionAnswer("7012", checkedIds, checkedTitles);
        quiz.findViewById(R.id.fragment_quiz_submit_btn).performClick();
        return quiz;
    }

    private static View card(AssessmentV4Activity list) {
        // A holder that is created and bound off-screen needs no layout of broadcastList, but the
        // view is new on each call, so the method must be called again after the data changes.
        RecyclerView.ViewHolder row = list.broadcastAdapter.createViewHolder(list.broadcastList, list.broadcastAdapter.getItemViewType(0));
        list.broadcastAdapter.bindViewHolder(row, 0);
        return row.itemView;
    }

    @Test
    public void theAssessmentTileListsTheServersAssessmentWhoseAnswersTheServerScoresAndTheScoreShowsAndARetakeIsTheLastAttempt() throws Exception {
        Intent opened = HomeModules.openTile("Assessments");
        assertEquals(AssessmentV4Activity.class.getName(), opened.getComponent().getClassName());

        ActivityController<AssessmentV4Activity> controller = Robolectric.buildActivity(AssessmentV4Activity.class, opened).setup();
        AssessmentV4Activity list = controller.get();
        // The list loads asynchronously, and its two items include the single assessment's card at
        // position 0.
        waitFor(() -> list.broadcastAdapter.getItemCount() == 2);
        View card = card(list);
        assertEquals("Fire warden assessment", ((TextView) card.findViewById(R.id.broadcast_message)).getText().toString());
        // Before any attempt the attempts text is a bare "2"; after both attempts it reads "2/2".
        assertEquals("2", ((TextView) card.findViewById(R.id.attempts)).getText().toString());
        card.findViewById(R.id.action_button).performClick();

        // getNextStartedActivity removes the card's start from the queue, so later reads see only
        // newer starts.
        NewAssessmentQuizActivity quiz = answer(shadowOf(list).getNextStartedActivity());
        // The submit reaches the stub server on another thread, so the test waits for the attempt
        // to appear in server.data.
        waitFor(() -> server.data.has("quizAttempts"));
        JsonObject attempt = server.data.getAsJsonArray("quizAttempts").get(0).getAsJsonObject();
        assertEquals("701", attempt.get("BroadcastID").getAsString());
        assertEquals("3", attempt.get("ScoredPoints").getAsString());
        NewAssessmentQuizScoreActivity score = Robolectric.buildActivity(NewAssessmentQuizScoreActivity.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
        // The score screen shows the 3 points zero-padded to two digits.
        assertEquals("03", ((TextView) score.findViewById(R.id.tv_user_quiz_score_course_revamp)).getText().toString());

        // The retake is the second of the two attempts: the server keeps both, and the score screen offers no third.
        score.findViewById(R.id.btn_re_attempt).performClick();
        NewAssessmentQuizActivity retake = answer(shadowOf(score).getNextStartedActivity());
        waitFor(() -> server.data.getAsJsonArray("quizAttempts").size() == 2);
        // The retake is recorded as attempt 2, next to the first.
        assertEquals(2, server.data.getAsJsonArray("quizAttempts").get(1).getAsJsonObject().get("AttemptNumber").getAsInt());
        NewAssessmentQuizScoreActivity last = Robolectric.buildActivity(NewAssessmentQuizScoreActivity.class, shadowOf(retake).getNextStartedActivity()).setup().get();
        // With both attempts used, the score screen hides its re-attempt button.
        assertEquals(View.GONE, last.findViewById(R.id.btn_re_attempt).getVisibility());

        // Back on the list, the card counts both attempts and refuses a third start.
        controller.pause().resume();
        // Resuming reloads the list, and card is rebuilt on each poll because a view bound earlier
        // keeps the old text.
        waitFor(() -> "2/2".equals(((TextView) card(list).findViewById(R.id.attempts)).getText().toString()));
        View done = card(list);
        assertEquals("2/2", ((TextView) done.findViewById(R.id.attempts)).getText().toString());
        done.findViewById(R.id.action_button).performClick();
        // A refused start leaves the started-activity queue empty and shows the limit dialog
        // instead.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("Limit Reached", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theQuestionPagesKeepTheirQuestionsWhenTheQuizScreenIsRecreatedAndRecordTheAnswersTapped() throws Exception {
        AssessmentV4Activity list = Robolectric.buildActivity(AssessmentV4Activity.class, HomeModules.openTile("Assessments")).setup().get();
        waitFor(() -> list.broadcastAdapter.getItemCount() == 2);
        card(list).findViewById(R.id.action_button).performClick();
        // A turn of the phone: the pager's pages come back from the saved state.
        NewAssessmentQuizActivity quiz = Robolectric.buildActivity(NewAssessmentQuizActivity.class, shadowOf(list).getNextStartedActivity()).setup().recreate().get();
        waitFor(() -> true);
        ViewPager pager = quiz.findViewById(R.id.fragment_quiz_question_view_pager);
        // Both question pages stay attached to the pager, so each page's text view is found by its
        // own id: the radio question's and the checkbox question's.
        assertEquals("Who leads the evacuation?", ((TextView) pager.findViewById(R.id.cbQuestionText)).getText().toString());
        assertEquals("What does a warden check?", ((TextView) pager.findViewById(R.id.title)).getText().toString());

        ((RecyclerView) laidOut(pager.findViewById(R.id.recyclerView))).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radioButton).performClick();
        RecyclerView checks = (RecyclerView) laidOut(pager.findViewById(R.id.recycler_view));
        // Ticking options 0 and 2 by touch scores the same 3 points as the default answer that
        // answer sets directly.
        for (int i : new int[] {0, 2}) checks.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.option).performClick();
        quiz.findViewById(R.id.fragment_quiz_submit_btn).performClick();
        waitFor(() -> server.data.has("quizAttempts"));
        assertEquals("3", server.data.getAsJsonArray("quizAttempts").get(0).getAsJsonObject().get("ScoredPoints").getAsString());
    }

    @Test
    public void unreadListsOnlyTheUnreadAssessmentsViewAllListsAllAndTheFilterIconOpensTheTagFilter() throws Exception {
        // The user has read the fire warden assessment.
        JsonObject read = new JsonObject();
        // This statistic row marks broadcast 701 as read for employee 1001 in module 5.
        read.addProperty("ActionID", "Read");
        read.addProperty("EmployeeID", "1001");
        read.addProperty("ModuleID", "5");
        read.addProperty("BroadcastID", "701");
        server.data.getAsJsonArray("statistics").add(read);
        AssessmentV4Activity list = Robolectric.buildActivity(AssessmentV4Activity.class, HomeModules.openTile("Assessments")).setup().get();
        waitFor(() -> list.broadcastAdapter.getItemCount() == 2);

        // Its card and the list's end row; Unread leaves none, View all brings them back.
        list.unreadButton.performClick();
        // With the one card read, Unread leaves no items at all and shows the empty view.
        assertEquals(0, list.broadcastAdapter.getItemCount());
        assertEquals(View.VISIBLE, list.emptyContainer.getVisibility());
        list.viewAllButton.performClick();
        // View all restores both items.
        assertEquals(2, list.broadcastAdapter.getItemCount());

        list.filterIcon.performClick();
        // The filter icon starts the tag filter for a result, with request code 1018.
        ShadowActivity.IntentForResult filter = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(TagFilterActivity.class.getName(), filter.intent.getComponent().getClassName());
        assertEquals(1018, filter.requestCode);
    }

    /** The score screen's "Quiz activity stats" rows as they read: number, points, percentage, correct answers, time, result. */
    private static String attempts(NewAssessmentQuizScoreActivity score) {
        // Each row is read by CourseDetailsActivityTest.row and ended with ';', so a single
        // attempt gives one string such as "01 1/3 33% 1/2 timed Fail;".
        RecyclerView rows = score.findViewById(R.id.rv_all_course_attempts_list);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) text.append(CourseDetailsActivityTest.row(rows, i)).append(';');
        return text.toString();
    }

    @Test
    public void theScoreScreenListsEveryAttemptWithItsValuesAlsoWhenTheCardStartsTheRetakeFromTheSyncedPost() throws Exception {
        ActivityController<AssessmentV4Activity> controller = Robolectric.buildActivity(AssessmentV4Activity.class, HomeModules.openTile("Assessments")).setup();
        AssessmentV4Activity list = controller.get();
        waitFor(() -> list.broadcastAdapter.getItemCount() == 2);
        card(list).findViewById(R.id.action_button).performClick();

        // 1 of 3 (the car park ticked), under the pass mark of 3: the score screen lists this attempt as failed.
        NewAssessmentQuizActivity quiz = answer(shadowOf(list).getNextStartedActivity(), "13#14", "Toilets#The car park");
        waitFor(() -> server.data.has("quizAttempts"));
        NewAssessmentQuizScoreActivity score = Robolectric.buildActivity(NewAssessmentQuizScoreActivity.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
        // The row reads as attempt 01, 1 of 3 points, 33% (one third shown as a whole number), 1
        // of 2 answers correct, then the time and Fail.
        assertEquals("01 1/3 33% 1/2 timed Fail;", attempts(score));

        // Back on the list, which the sync refreshes and keeps; back again with no network, the list is the
        // kept one, and its card starts the retake with the post's attempts: 3 of 3.
        score.findViewById(R.id.toolbar_back_iv).performClick();
        controller.pause().resume();
        // The sync on resume brings the first attempt's count, 1/2, onto the card.
        waitFor(() -> "1/2".equals(((TextView) card(list).findViewById(R.id.attempts)).getText().toString()));
        // There is no active network from here on, so the next resume cannot sync.
        shadowOf(list.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        controller.pause().resume();
        // While offline, the list still fills from the kept copy.
        waitFor(() -> list.broadcastAdapter.getItemCount() == 2);
        card(list).findViewById(R.id.action_button).performClick();
        // The default answers now score 3 of 3.
        NewAssessmentQuizActivity retake = answer(shadowOf(list).getNextStartedActivity());
        waitFor(() -> server.data.getAsJsonArray("quizAttempts").size() == 2);
        NewAssessmentQuizScoreActivity last = Robolectric.buildActivity(NewAssessmentQuizScoreActivity.class, shadowOf(retake).getNextStartedActivity()).setup().get();
        // The score screen lists both attempts in order, with the retake started offline passed at
        // 100%.
        assertEquals("01 1/3 33% 1/2 timed Fail;02 3/3 100% 2/2 timed Passed;", attempts(last));
    }
}
