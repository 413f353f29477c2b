/*
 * Builds score-screen pages for wrongly answered quiz questions and checks how their correct
 * answers are shown. wrong parses question JSON into a QuizQuestion and copies its title, correct
 * answers and their positions into a QuizScorePagerInfo. page hosts the adapter's first fragment
 * in a fresh activity and returns its view. The test covers a question with two correct answers,
 * one with a single correct answer, and the case where showCorrectAnswer is false.
 */
package com.application.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.application.R;
import com.application.beans.QuizQuestion;
import com.application.beans.QuizScorePagerInfo;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.QuizPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class QuizScoreFragmentTest {

    /** A wrongly answered question as the quiz screen hands it to the score screen. */
    private static QuizScorePagerInfo wrong(String json) {
        QuizQuestion question = new QuizQuestion();
        question.dataSetter(JsonParser.parseString(json).getAsJsonObject());
        QuizScorePagerInfo info = new QuizScorePagerInfo();
        // The number is fixed at "2", so every page built here is titled "Question 2".
        info.setmQuestionNo("2");
        info.setmQuestionTitle(question.getTitle());
        info.setmCorrectAnswer(question.getCorrectAnswers());
        // The positions let the page label each answer with the letter of its place in the
        // question's list.
        info.setmCorrectAnswerPosition(question.getCorrectAnswerPosition());
        return info;
    }

    private static View page(boolean showCorrectAnswer, QuizScorePagerInfo info) {
        ArrayList<QuizScorePagerInfo> pages = new ArrayList<>();
        pages.add(info);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // getItem(0) is the only page, since the list holds one entry.
        Fragment fragment = new QuizPagerAdapter(host.getSupportFragmentManager(), "quiz", showCorrectAnswer, pages).getItem(0);
        // commitNow creates the fragment's view at once; with a plain commit, getView would still
        // be null on return.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void eachCorrectAnswerIsShownWithTheLetterOfItsPlaceOnlyWhenTheAttemptsAllowIt() {
        QuizScorePagerInfo checkbox = wrong("{\"Title\":\"Which can put out an electrical fire?\",\"Answers\":["
                + "{\"AnswerID\":\"3\",\"Title\":\"CO2 extinguisher\",\"IsCorrect\":\"true\"},"
                + "{\"AnswerID\":\"4\",\"Title\":\"Water\",\"IsCorrect\":\"false\"},"
                + "{\"AnswerID\":\"5\",\"Title\":\"Dry powder\",\"IsCorrect\":\"true\"}]}");
        View shown = page(true, checkbox);
        assertEquals("Question 2", ((TextView) shown.findViewById(R.id.tv_quiz_question_number)).getText().toString());
        // The correct answers sit at indices 0 and 2 of three, so they read A and C, each followed
        // by a blank line.
        assertEquals("A.) CO2 extinguisher\n\nC.) Dry powder\n\n", ((TextView) shown.findViewById(R.id.tv_quiz_answer)).getText().toString());

        QuizScorePagerInfo radio = wrong("{\"Title\":\"Which colour marks a fire exit?\",\"Answers\":["
                + "{\"AnswerID\":\"1\",\"Title\":\"Blue\",\"IsCorrect\":\"false\"},{\"AnswerID\":\"2\",\"Title\":\"Green\",\"IsCorrect\":\"true\"}]}");
        // Green is the second of two answers, index 1, so it reads B; a single answer carries no
        // trailing blank lines.
        assertEquals("B.) Green", ((TextView) page(true, radio).findViewById(R.id.tv_quiz_answer)).getText().toString());

        View hidden = page(false, radio);
        // With showCorrectAnswer false, both the answer and its heading are hidden rather than
        // left empty.
        assertEquals(View.GONE, hidden.findViewById(R.id.tv_quiz_answer).getVisibility());
        assertEquals(View.GONE, hidden.findViewById(R.id.tv_answer_title).getVisibility());
    }
}
