/*
 * Follows an assessment from sign-in to its bulk submit. After sign-in, a bare host activity hands
 * the assessment post to AppUtils.openUniversal, and the intent it starts is built into
 * AssessmentCourseActivity. Tapping the course's one quiz row starts QuizActivity, whose two
 * answers are set and stepped through. Pausing and resuming the course screen makes it fetch
 * again; after that the row is read, the score shows 100 percent and submit is visible. Submitting
 * replaces the server's recorded attempt, leaving one attempt of 3 points and an attempts line
 * with best score 100.
 */
package com.application.ui.activity;

import static com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.Universal;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;
import unnamed.AppUtils;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class AssessmentCourseActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    /**
     * The StubServer that the rule runs; the test reads and compares its data JSON directly.
     */
    private final StubServer server = backend.server;

    /** The assessment post with its questions, as the notification centre and search hold it. */
    private Universal assessment() {
        // Takes the second quiz (index 1) of the server's data and hands it on with its own
        // TimeLimit string as the second argument.
        JsonObject post = server.data.getAsJsonArray("quizzes").get(1).getAsJsonObject();
        return QuizActivityTest.handedOn(post, post.get("TimeLimit").getAsString());
    }

    private static View firstRow(RecyclerView list) {
        // Exact 480 by 800 specs give the list a real size so layout binds the first row. Without
        // layout the holder lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void theAssessmentListsItsQuizWhoseScoreShowsBackOnTheListAndItsSubmitSendsTheAnswersInBulk() throws Exception {
        // The sign-in stores the user's modules: the assessments' module is QuestionBank.
        SplashActivityTest.signIn(new Intent(ApplicationProvider.getApplicationContext(), ConfiguredLoginActivityNew.class));
        // Nothing opens this screen (the notification centre opens an assessment where its push does): it is opened with the centre's extras.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Intent open = new Intent(home, AssessmentCourseActivity.class).putExtra("category", "QuestionBank")
                .putExtra("moduleId", "5").putExtra("id", "701").putExtra("parentBroadcastId", "701");
        AppUtils.openUniversal(home, open, assessment(), 3);
        // openUniversal only records its start under Robolectric; the recorded intent is checked,
        // then built into the real screen.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AssessmentCourseActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<AssessmentCourseActivity> controller = Robolectric.buildActivity(AssessmentCourseActivity.class, opened).setup();
        AssessmentCourseActivity course = controller.get();
        // The course list fills asynchronously; waits until exactly one course is present.
        waitFor(() -> course.courses.size() == 1);
        View row = firstRow(course.recyclerView);
        assertEquals("Fire warden assessment", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.findViewById(R.id.linearLayoutItem).performClick();

        Intent start = shadowOf(course).getNextStartedActivity();
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, start).setup().get();
        quiz.setAnswer("7011", "11", "The fire warden");
        quiz.setAnswer("7012", "13,15", "Toilets,Meeting rooms");
        Button next = quiz.findViewById(R.id.quiz_next_button);
        // Two presses step past the two answered questions. The wait below expects the quiz to
        // have started another screen by then.
        next.performClick();
        next.performClick();
        waitFor(() -> shadowOf(quiz).getNextStartedActivity() != null);

        // Pausing then resuming replays the screen's resume path, which is what refetches the
        // course.
        controller.pause().resume();
        // The refetch on resume hides the submit button until its answer is in.
        waitFor(() -> course.courses.size() == 1 && course.courses.get(0).isRead() && course.readPercent == 100 && course.submitButton.isShown());
        assertEquals("100%", ((TextView) course.findViewById(R.id.tv_quiz_score_percentage)).getText().toString());
        // The screen ignores a tap within 600 ms of the row's tap.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        JsonArray attempts = server.data.getAsJsonArray("quizAttempts");
        // Keeps the element the quiz's own submit recorded, so the wait below can tell by object
        // identity when the bulk submit has replaced it.
        JsonElement sentWithTheQuiz = attempts.get(0);
        course.findViewById(R.id.btn_submit).performClick();
        // The != is a reference comparison on purpose: a different JsonElement at index 0 means
        // the server rewrote that attempt rather than appending one.
        waitFor(() -> attempts.get(0) != sentWithTheQuiz && course.attemptsView.getText().toString().startsWith("Attempts : 1 |"));

        // The quiz's answers sent again in the bulk submit stay one attempt.
        assertEquals(1, attempts.size());
        assertEquals("3", attempts.get(0).getAsJsonObject().get("ScoredPoints").getAsString());
        assertEquals("Attempts : 1 | Best Score : 100", course.attemptsView.getText().toString());
    }
}
