/*
 * Shows one question with up to seven checkbox answers and saves the checked set to a content
 * provider whenever any box changes. On each resume it attaches the check listeners, loads the row
 * matching the quiz id and question id from pagerInfo from one of two tables chosen by
 * isTrainingQuiz, binds it to the views and applies the app style. Saving rebuilds the whole
 * answer from the current box states as comma-separated letters and updates the same table with
 * the same key. pagerInfo must be assigned before onResume, since both loading and saving
 * dereference it.
 */
package com.application.ui.fragment;

import com.application.R;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.application.beans.QuizPagerInfo;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.AdManager;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.DortevexFeedbackContract;
import unnamed.TrainingQuizContract;

/**
 * Quiz fragment with multiple selectable answers.
 * <p/>
 * Based on this boolean {@link QuizMultipleCheckFragment#isTrainingQuiz} field, it decides from which of these tables data will be loaded:
 * {@link TrainingQuizContract}, {@link DortevexFeedbackContract}
 *
 */
public class QuizMultipleCheckFragment extends Fragment {

    public AppCompatTextView questionView;
    /**
     * Box A stands for letter A through box G for letter G when the answer string is built.
     */
    public AppCompatCheckBox optionACheckBox, optionBCheckBox,
            optionCCheckBox, optionDCheckBox, optionECheckBox, optionFCheckBox, optionGCheckBox;


    public String question;

    public String option1Text;
    public String option2Text;
    public String option3Text;
    public String option4Text;
    public String option5Text;
    public String option6Text;
    public String option7Text;

    /**
     * Supplies the quiz id and question id that form the row key for every query and update here.
     */
    public QuizPagerInfo pagerInfo;
    /**
     * Selects both the table read on resume and the table written on each change.
     */
    public boolean isTrainingQuiz = true;
    public static final String LOG_TAG = QuizMultipleCheckFragment.class.getSimpleName();


    /**
     * Attaches listeners to the buttons.
     */
    private void setupListeners() {
        attachCheckListeners();
    }

    /**
     * Binds the fetched data to the Views.
     */
    private void bindViews() {
        // Options A and B are always set, even when their text is null; options C to G are only
        // revealed when they have text, and nothing here hides them again.
        questionView.setText(question);
        optionACheckBox.setText(option1Text);
        optionBCheckBox.setText(option2Text);
        if (!TextUtils.isEmpty(option3Text)) {
            optionCCheckBox.setText(option3Text);
            optionCCheckBox.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(option4Text)) {
            optionDCheckBox.setText(option4Text);
            optionDCheckBox.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(option5Text)) {
            optionECheckBox.setVisibility(View.VISIBLE);
            optionECheckBox.setText(option5Text);
        }
        if (!TextUtils.isEmpty(option6Text)) {
            optionFCheckBox.setVisibility(View.VISIBLE);
            optionFCheckBox.setText(option6Text);
        }
        if (!TextUtils.isEmpty(option7Text)) {
            optionGCheckBox.setVisibility(View.VISIBLE);
            optionGCheckBox.setText(option7Text);
        }
    }

    /**
     * Applies the app style to the question view.
     */
    private void applyQuestionStyle() {
        try {
            AdManager.applyStyle(questionView, ApplicationLoader.getInstance().getAppComponent().getStyleSettings(), getActivity());
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Fetches the selected value and based on {@link QuizMultipleCheckFragment#isTrainingQuiz}
     * updates the selected answer value to tables {@link TrainingQuizContract},
     * {@link DortevexFeedbackContract}
     */
    private void saveAnswer() {
        // Letters are added in fixed A to G order regardless of click order: checking C then A
        // saves "A,C", and nothing checked saves an empty string.
        List<String> answerList = new ArrayList<>();
        if (optionACheckBox.isChecked()) {
            answerList.add("A");
        }
        if (optionBCheckBox.isChecked()) {
            answerList.add("B");
        }
        if (optionCCheckBox.isChecked()) {
            answerList.add("C");
        }
        if (optionDCheckBox.isChecked()) {
            answerList.add("D");
        }
        if (optionECheckBox.isChecked()) {
            answerList.add("E");
        }
        if (optionFCheckBox.isChecked()) {
            answerList.add("F");
        }
        if (optionGCheckBox.isChecked()) {
            answerList.add("G");
        }

        final String commaSeparatedAnswer = StringUtils.join(answerList.toArray(), ",");
        ContentValues answerValues = new ContentValues();
        if (isTrainingQuiz) {
            answerValues.put("_training_quiz_answer", commaSeparatedAnswer);
            // Updates only rows whose quiz id and question id both match; if no row matches,
            // nothing is written and no error is raised.
            getActivity().getContentResolver().update(TrainingQuizContract.CONTENT_URI,
                    answerValues,
                    "_training_quiz_id=? AND _training_quiz_queid=?",
                    new String[]{pagerInfo.getmQuizId(), pagerInfo.getmQuizQId()});

        } else {
            answerValues.put("_dortevex_feedback_answer", commaSeparatedAnswer);
            getActivity().getContentResolver().update(DortevexFeedbackContract.CONTENT_URI,
                    answerValues,
                    "_dortevex_feedback_id=? AND _dortevex_feedback_queid=?",
                    new String[]{pagerInfo.getmQuizId(), pagerInfo.getmQuizQId()});

        }
    }

    /**
     * Attaches listeners to the buttons.
     */
    private void attachCheckListeners() {
        // setOnCheckedChangeListener keeps one listener per box, so reattaching on every resume
        // replaces rather than stacks listeners.
        attachCheckListener(optionACheckBox);
        attachCheckListener(optionBCheckBox);
        attachCheckListener(optionCCheckBox);
        attachCheckListener(optionDCheckBox);
        attachCheckListener(optionECheckBox);
        attachCheckListener(optionFCheckBox);
        attachCheckListener(optionGCheckBox);
    }

    /**
     * Update UI based on user selection on choice buttons and saves the answer.
     */
    public final void updateCheckBoxColors(AppCompatCheckBox checkBox, boolean isChecked) {
        try {
            if (isChecked) {
                // Checked boxes get white text on the secondary color, unchecked ones
                // primary-colored text on white.
                checkBox.setTextColor(getResources().getColor(android.R.color.white));
                checkBox.setBackgroundColor(AppUtils.getSecondaryColor());
            } else {
                checkBox.setTextColor(AppUtils.getPrimaryColor());
                checkBox.setBackgroundColor(getResources().getColor(android.R.color.white));
            }

            // Every toggle rewrites the stored answer from all seven boxes, so the saved value
            // always matches what is on screen.
            saveAnswer();
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }


    /******************************** Override methods. **********************/


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_check_multi_quiz_layout, container, false);

        questionView = view.findViewById(R.id.tv_quiz_question);
        optionACheckBox = view.findViewById(R.id.optionA);
        optionBCheckBox = view.findViewById(R.id.optionB);
        optionCCheckBox = view.findViewById(R.id.optionC);
        optionDCheckBox = view.findViewById(R.id.optionD);
        optionECheckBox = view.findViewById(R.id.optionE);
        optionFCheckBox = view.findViewById(R.id.optionF);
        optionGCheckBox = view.findViewById(R.id.optionG);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Listeners are attached before loading; bindViews only sets text and visibility, so
            // binding does not fire them.
            setupListeners();
            if (isTrainingQuiz) {
                // The training branch reads only the question text, so the option fields keep
                // whatever values they already held.
                loadTrainingQuiz();
            } else {
                loadFeedbackQuiz();
            }
            applyQuestionStyle();
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }


    public final void loadTrainingQuiz() {
        try {
            final Cursor cursor = getActivity().getContentResolver().query(TrainingQuizContract.CONTENT_URI,
                    null,
                    "_training_quiz_id=? AND _training_quiz_queid=?",
                    new String[]{pagerInfo.getmQuizId(), pagerInfo.getmQuizQId()},
                    null);
            // Only the first matching row is read; with no row the fields keep their previous
            // values.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                question = cursor.getString(cursor.getColumnIndex("_training_quiz_question"));
            }
            if (cursor != null) {
                // The cursor is closed before binding, since every value has already been copied
                // into fields.
                cursor.close();
            }
            // Binding runs even when no row was found, so the views show the current field values,
            // possibly null.
            bindViews();
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    public final void loadFeedbackQuiz() {
        try {
            final Cursor cursor = getActivity().getContentResolver().query(DortevexFeedbackContract.CONTENT_URI,
                    null,
                    "_dortevex_feedback_id=? AND _dortevex_feedback_queid=?",
                    new String[]{pagerInfo.getmQuizId(), pagerInfo.getmQuizQId()},
                    null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Seven option columns are read in order to fill option1Text to option7Text,
                // matching boxes A to G.
                question = cursor.getString(cursor.getColumnIndex("_dortevex_feedback_question"));
                option1Text = cursor.getString(cursor.getColumnIndex("_dortevex_feedback_option_1"));
                option2Text = cursor.getString(cursor.getColumnIndex("_dortevex_feedback_option_2"));
                option3Text = cursor.getString(cursor.getColumnIndex("_dortevex_feedback_option_3"));
                option4Text = cursor.getString(cursor.getColumnIndex("_dortevex_feedback_option_4"));
                option5Text = cursor.getString(cursor.getColumnIndex("_dortevex_feedback_option_5"));
                option6Text = cursor.getString(cursor.getColumnIndex("_dortevex_feedback_option_6"));
                option7Text = cursor.getString(cursor.getColumnIndex("_dortevex_feedback_option_7"));
            }
            if (cursor != null) {
                cursor.close();
            }
            bindViews();
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }


    /**
     * Attaches the check listener to one answer option.
     */
    public final void attachCheckListener(final AppCompatCheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The captured checkBox is passed on, so colors and the save apply to the box that
                // changed.
                updateCheckBoxColors(checkBox, isChecked);
            }
        });
    }
}
