package com.application.ui.activity.assessmentv4;

import static com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.ui.kotlin.activity.assessment.NewAssessmentQuizActivity;
import com.application.ui.kotlin.activity.assessment.NewAssessmentQuizScoreActivity;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.HttpClient2;

@RunWith(RobolectricTestRunner.class)
public class AssessmentV4ActivityTest {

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

    private static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    @Test
    public void theAssessmentTileListsTheServersAssessmentWhoseAnswersTheServerScoresAndTheScoreShows() throws Exception {
        ApplicationLoader.getInstance().getPreferences().setUserEmployeeId("1001");
        ContentValues module = new ContentValues();
        module.put("_module_id", "5");
        module.put("_module_name", "Assessments");
        module.put("_module_identifier_name", "QuestionBank");
        ApplicationProvider.getApplicationContext().getContentResolver()
                .insert(Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/tbl_module"), module);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.openModule(home, AppUtils.getModuleConfig("5"));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AssessmentV4Activity.class.getName(), opened.getComponent().getClassName());

        AssessmentV4Activity list = Robolectric.buildActivity(AssessmentV4Activity.class, opened).setup().get();
        waitFor(() -> list.broadcastAdapter.getItemCount() == 2);
        RecyclerView.ViewHolder row = list.broadcastAdapter.createViewHolder(list.broadcastList, list.broadcastAdapter.getItemViewType(0));
        list.broadcastAdapter.bindViewHolder(row, 0);
        View card = row.itemView;
        assertEquals("Fire warden assessment", ((TextView) card.findViewById(R.id.broadcast_message)).getText().toString());
        assertEquals("2", ((TextView) card.findViewById(R.id.attempts)).getText().toString());
        card.findViewById(R.id.action_button).performClick();

        Intent start = shadowOf(list).getNextStartedActivity();
        assertEquals(NewAssessmentQuizActivity.class.getName(), start.getComponent().getClassName());
        NewAssessmentQuizActivity quiz = Robolectric.buildActivity(NewAssessmentQuizActivity.class, start).setup().get();
        waitFor(() -> true);
        ViewPager pager = quiz.findViewById(R.id.fragment_quiz_question_view_pager);
        RecyclerView options = (RecyclerView) laidOut(pager.findViewById(R.id.recyclerView));
        options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radioButton).performClick();
        quiz.setQuestionAnswer("7012", "13#15", "Toilets#Meeting rooms");
        quiz.findViewById(R.id.fragment_quiz_submit_btn).performClick();
        waitFor(() -> server.data.has("quizAttempts"));

        JsonObject attempt = server.data.getAsJsonArray("quizAttempts").get(0).getAsJsonObject();
        assertEquals("701", attempt.get("BroadcastID").getAsString());
        assertEquals("3", attempt.get("ScoredPoints").getAsString());
        NewAssessmentQuizScoreActivity score = Robolectric.buildActivity(NewAssessmentQuizScoreActivity.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
        assertEquals("03", ((TextView) score.findViewById(R.id.tv_user_quiz_score_course_revamp)).getText().toString());
    }
}
