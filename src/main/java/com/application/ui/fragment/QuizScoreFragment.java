/*
 * Shows the result page for one quiz question: a question number label, the question title and,
 * when showExplanation is set, the explanation with the correct answers labelled by letter.
 * newInstance creates a new fragment, stores the pager info and display flags on it, and returns
 * it. On each resume the fragment applies the theme, copies the question number, title, correct
 * answer and answer positions out of pagerInfo, and binds them to the views found in onCreateView.
 */
package com.application.ui.fragment;

import com.application.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.application.beans.LanguagesKeySet;
import com.application.beans.QuizScorePagerInfo;

import unnamed.AdManager;
import unnamed.AppUtils;
import unnamed.Logger;

/**
 * A simple {@link Fragment} subclass.
 */
public class QuizScoreFragment extends Fragment {

    public AppCompatTextView titleView;
    public AppCompatTextView questionNumberView;
    public AppCompatTextView answerView;
    public AppCompatTextView headerView;
    public AppCompatTextView explanationView;
    public AppCompatTextView correctAnswerLabelView;
    public View containerView;

    public String questionTitle;
    public String questionLabel;

    /**
     * Must be set, normally through newInstance, before onResume reads it; a null value throws
     * inside loadQuestionData and is only logged.
     */
    public QuizScorePagerInfo pagerInfo;
    public static final String LOG_TAG = QuizScoreFragment.class.getSimpleName();

    public boolean showQuestion = true;
    public boolean showCorrectAnswer = true;
    /**
     * Controls the explanation text and the correct-answer block; false hides both the answer and
     * its label.
     */
    public boolean showExplanation = false;

    public String correctAnswer = "";
    /**
     * Comma-separated indexes into AppUtils.LETTERS, paired by position with the entries of
     * correctAnswer.
     */
    public String correctAnswerPosition = "";
    public StringBuilder explanationBuilder = new StringBuilder();

    /**
     * Applies the app theme to the question number and container views.
     */
    private void applyFontStyle() {
        try {
            AdManager.getInstance(getActivity()).applyTheme(getActivity(), getActivity(), questionNumberView, containerView);
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Reads the question data from the pager info and binds it to the views.
     */
    private void loadQuestionData() {
        try {
            // The label is the localized question word, a space and the question number, so
            // question 3 reads as that word followed by " 3".
            questionLabel = LanguagesKeySet.getInstance().getApp_question(getActivity().getResources().getString(R.string.app_question)) + ' ' + pagerInfo.getmQuestionNo();

            questionTitle = pagerInfo.getmQuestionTitle();
            correctAnswer = pagerInfo.getmCorrectAnswer();
            correctAnswerPosition = pagerInfo.getmCorrectAnswerPosition();
            bindAnswerViews();
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Bind data to the Views. The explanation and the correct answer are only shown when showExplanation is set.
     */
    private void bindAnswerViews() {
        try {
            // Empty values are skipped so the placeholder set in onCreateView stays on screen.
            if (!TextUtils.isEmpty(questionLabel)) {
                questionNumberView.setText(questionLabel);
            }
            if (!TextUtils.isEmpty(questionTitle)) {
                titleView.setText(questionTitle);
                AppUtils.boldAppCompatTextView(titleView);
            }
            if (showExplanation) {
                explanationView.setText(explanationBuilder.toString());
                if (!TextUtils.isEmpty(correctAnswer)) {
                    String correctAnswerString = "";
                    // Several answers arrive as comma lists: correctAnswer "Red,Blue" with
                    // positions "0,2" gives LETTERS[0] + ".) Red", a blank line, LETTERS[2] + ".)
                    // Blue", a blank line.
                    if (correctAnswer.contains(",")) {
                        String[] correctAnswerArray = correctAnswer.split(",");
                        String[] correctAnswerPositions = correctAnswerPosition.split(",");
                        // A positions list shorter than the answer list throws
                        // ArrayIndexOutOfBoundsException, and a non-numeric position throws
                        // NumberFormatException; either lands in the catch and skips the
                        // visibility changes below.
                        for (int i = 0; i < correctAnswerArray.length; i++) {
                            correctAnswerString = correctAnswerString + AppUtils.LETTERS[Integer.parseInt(correctAnswerPositions[i])]
                                    + ".) " + correctAnswerArray[i] + "\n\n";
                        }
                    } else {
                        // A single answer has no trailing blank lines: position "1" with answer
                        // "Paris" gives LETTERS[1] + ".) Paris".
                        correctAnswerString = AppUtils.LETTERS[Integer.parseInt(correctAnswerPosition)] + ".) " + correctAnswer;
                    }
                    answerView.setText(correctAnswerString);
                }
                // The answer block is shown even when correctAnswer is empty, leaving answerView
                // with whatever text it already had.
                answerView.setVisibility(View.VISIBLE);
                correctAnswerLabelView.setVisibility(View.VISIBLE);
            } else {
                answerView.setVisibility(View.GONE);
                correctAnswerLabelView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }


    /******************************** Override methods. **********************/


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_quiz_score_layout, container, false);
        titleView = view.findViewById(R.id.tv_quiz_question);
        questionNumberView = view.findViewById(R.id.tv_quiz_question_number);
        // Placeholder number 1 until onResume replaces it with the real question number.
        questionNumberView.setText(LanguagesKeySet.getInstance().getApp_question(getActivity().getResources().getString(R.string.app_question)) + " 1");
        answerView = view.findViewById(R.id.tv_quiz_answer);
        correctAnswerLabelView = view.findViewById(R.id.tv_answer_title);
        correctAnswerLabelView.setText(LanguagesKeySet.getInstance().getApp_course_correct_answer_is(getActivity().getResources().getString(R.string.app_course_correct_answer_is)));
        headerView = view.findViewById(R.id.tv_explanation_title);
        explanationView = view.findViewById(R.id.tv_explanation);
        containerView = view.findViewById(R.id.view_quiz_score);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            applyFontStyle();
            loadQuestionData();
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }


    /**
     * Creates a score page for the given question.
     *
     * @param showUserAnswerView whether to show the explanation and the correct answer.
     */
    public QuizScoreFragment newInstance(QuizScorePagerInfo pagerInfo, boolean showQuestion, boolean showCorrectAnswer, boolean showUserAnswerView) {
        // newInstance is an instance method, so callers need an existing QuizScoreFragment to
        // create another; the flags live only in fields and not in arguments.
        QuizScoreFragment scoreFragment = new QuizScoreFragment();
        scoreFragment.pagerInfo = pagerInfo;
        scoreFragment.showQuestion = showQuestion;
        scoreFragment.showCorrectAnswer = showCorrectAnswer;
        // The showUserAnswerView parameter is stored as showExplanation, which bindAnswerViews
        // checks.
        scoreFragment.showExplanation = showUserAnswerView;

        return scoreFragment;
    }
}
