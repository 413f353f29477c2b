/*
 * Runs the new assessment quiz screen against a stub server. assessmentIntent builds the launch
 * intent from the server's second quiz, with a chosen number of attempts already done. answer taps
 * an option on the radio question, sets the checkbox question through the activity, submits, and
 * waits a fixed time for the server round trip. The tests then read the attempt the server stored,
 * open the score screen from the next started intent and, after the last attempt, the
 * correct-answers screen.
 */
package com.application.ui.kotlin.activity.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.beans.QuizQuestion;
import com.application.beans.Universal;
import com.application.ui.kotlin.activity.custom_course.ui.correct_answer.CorrectQuizAnswerNewUIActivity;
import com.google.gson.Gson;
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
public class NewAssessmentQuizActivityTest {

    /**
     * Declared before server so that server's initializer can read backend.server.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /** The assessment card's start button: the server's assessment travels as JSON text (type 33). */
    private Intent assessmentIntent(int attemptsDone) {
        // The launch data comes from the second entry of the server's quizzes array, so the screen
        // and the server's scoring share the same questions.
        JsonObject assessment = server.data.getAsJsonArray("quizzes").get(1).getAsJsonObject();
        Universal universal = new Universal();
        universal.setBroadcastID(assessment.get("BroadcastID").getAsString());
        universal.setModuleID(assessment.get("ModuleID").getAsString());
        universal.setTitle(assessment.get("Title").getAsString());
        universal.setAttemptLimit(assessment.get("AttemptLimit").getAsString());
        // attemptsDone becomes the attempt count the screen compares with the quiz's attempt
        // limit.
        universal.setAttemptCount(String.valueOf(attemptsDone));
        ArrayList<QuizQuestion> questions = new ArrayList<>();
        for (JsonElement item : assessment.getAsJsonArray("Questions")) {
            QuizQuestion question = new QuizQuestion();
            // Each question is filled from its JSON, then given the quiz's broadcast and module
            // ids and the "Quiz" type.
            question.dataSetter(item.getAsJsonObject());
            question.setBroadcastID(universal.getBroadcastID());
            question.setModuleID(universal.getModuleID());
            question.setQuestionType("Quiz");
            questions.add(question);
        }
        universal.setmArrayListQuestions(questions);
        // The Universal travels as a JSON string, with quizAnswerDisplaySettings added to it; "[]"
        // for AllAttemptData means no earlier attempts are listed.
        JsonObject json = new Gson().toJsonTree(universal).getAsJsonObject();
        json.addProperty("quizAnswerDisplaySettings", "true");
        return new Intent(ApplicationProvider.getApplicationContext(), NewAssessmentQuizActivity.class)
                .putExtra("category", "QuestionBank")
                .putExtra("moduleId", universal.getModuleID())
                .putExtra("id", universal.getBroadcastID())
                .putExtra("universal_object", json.toString())
                .putExtra("AllAttemptData", "[]");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * No condition is checked: it always spends 60 rounds of 50 ms, about 3 seconds, sleeping and
     * idling.
     */
    private static void awaitSubmission() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /**
     * Measuring and laying out at 480 by 800 px creates the view holders; without it
     * findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Answers the radio question by tapping its option, the checkbox question as its page reports it, and submits. */
    private NewAssessmentQuizActivity answer(int attemptsDone, int radioOption, String checkedIds, String checkedTitles) throws Exception {
        NewAssessmentQuizActivity activity = Robolectric.buildActivity(NewAssessmentQuizActivity.class, assessmentIntent(attemptsDone)).setup().get();
        idle();
        ViewPager pager = activity.findViewById(R.id.fragment_quiz_question_view_pager);
        RecyclerView options = laidOut(pager.findViewById(R.id.recyclerView));
        // radioOption is an adapter position in the first page's option list.
        options.findViewHolderForAdapterPosition(radioOption).itemView.findViewById(R.id.radioButton).performClick();
        idle();
        // Ids and titles are "#"-separated lists in matching order, e.g. 13#15 pairs with
        // Toilets#Meeting rooms.
        activity.setQuestionAnswer("7012", checkedIds, checkedTitles);
        activity.findViewById(R.id.fragment_quiz_submit_btn).performClick();
        awaitSubmission();
        return activity;
    }

    @Test
    public void answersAreSentToTheServerWhichScoresThemAndTheScoreScreenShowsTheScore() throws Exception {
        // The first attempt with option 0 and rooms 13 and 15 is scored 3 points and passed by the
        // server.
        NewAssessmentQuizActivity activity = answer(0, 0, "13#15", "Toilets#Meeting rooms");

        JsonObject attempt = server.data.getAsJsonArray("quizAttempts").get(0).getAsJsonObject();
        assertEquals("701", attempt.get("BroadcastID").getAsString());
        assertEquals("3", attempt.get("ScoredPoints").getAsString());
        assertTrue(attempt.get("IsPassed").getAsBoolean());
        Intent score = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewAssessmentQuizScoreActivity.class.getName(), score.getComponent().getClassName());
        NewAssessmentQuizScoreActivity scoreScreen = Robolectric.buildActivity(NewAssessmentQuizScoreActivity.class, score).setup().get();
        // The score is zero-padded to two digits, so 3 shows as "03".
        assertEquals("03", ((TextView) scoreScreen.findViewById(R.id.tv_user_quiz_score_course_revamp)).getText().toString());
        assertEquals("Score out of 3", ((TextView) scoreScreen.findViewById(R.id.tv_total_quiz_score_course_revamp)).getText().toString());
    }

    @Test
    public void afterTheLastAttemptTheScoreScreenOpensTheCorrectAnswersOfEachWrongQuestion() throws Exception {
        // One attempt already counted, option 1, and 14 in place of 15: the server scores 0, and
        // this last attempt lets the score screen offer the correct answers.
        NewAssessmentQuizActivity activity = answer(1, 1, "13#14", "Toilets#The car park");

        assertEquals("0", server.data.getAsJsonArray("quizAttempts").get(0).getAsJsonObject().get("ScoredPoints").getAsString());
        Intent score = shadowOf(activity).getNextStartedActivity();
        NewAssessmentQuizScoreActivity scoreScreen = Robolectric.buildActivity(NewAssessmentQuizScoreActivity.class, score).setup().get();
        View viewCorrect = scoreScreen.findViewById(R.id.btn_view_correct_answers);
        assertEquals(View.VISIBLE, viewCorrect.getVisibility());
        viewCorrect.performClick();
        Intent opened = shadowOf(scoreScreen).getNextStartedActivity();
        assertEquals(CorrectQuizAnswerNewUIActivity.class.getName(), opened.getComponent().getClassName());

        CorrectQuizAnswerNewUIActivity answers = Robolectric.buildActivity(CorrectQuizAnswerNewUIActivity.class, opened).setup().get();
        idle();
        ViewPager pager = answers.findViewById(R.id.view_pager);
        // One page per question: the radio question and the checkbox question.
        assertEquals(2, pager.getAdapter().getCount());
        // The radio page marks the warden, the checkbox page ticks both right rooms and not the car park.
        RecyclerView radio = laidOut(pager.getChildAt(0).findViewById(R.id.recyclerView));
        assertTrue(((CompoundButton) radio.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radio_btn)).isChecked());
        assertTrue(!((CompoundButton) radio.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.radio_btn)).isChecked());
        RecyclerView check = laidOut(pager.getChildAt(1).findViewById(R.id.recycler_view));
        boolean[] ticked = new boolean[3];
        // The three checkbox states are gathered into one array, so a single Arrays.toString
        // comparison checks them all.
        for (int i = 0; i < 3; i++) ticked[i] = ((CompoundButton) check.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.check_box)).isChecked();
        assertEquals("[true, false, true]", java.util.Arrays.toString(ticked));
    }
}
