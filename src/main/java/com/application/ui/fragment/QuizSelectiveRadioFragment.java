/*
 * Shows one single-answer quiz question with up to seven radio options and writes the chosen
 * letter back through a content provider. onCreateView binds the views. Each onResume installs the
 * RadioGroup listener, reads the row that matches pagerInfo's quiz id and question id from either
 * the training quiz table or the feedback table, fills the views and then loads the question
 * image. useTrainingQuiz picks the table for both the read and the write, and pagerInfo must be
 * set before onResume runs. Every change of selection recolors the options and saves the answer at
 * once.
 */
package com.application.ui.fragment;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.application.R;
import com.application.beans.QuizPagerInfo;
import com.application.utils.ApplicationLoader;

import unnamed.AdManager;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.DortevexFeedbackContract;
import unnamed.TrainingQuizContract;

/**
 * This class loads the layout for the "Selective Question With Only A Single Answer"
 * question set.
 */

public class QuizSelectiveRadioFragment extends Fragment {

    public static final String TAG = "QuizSelectiveRadioFragment";

    // View
    public AppCompatTextView questionView;
    /**
     * Its checked button id is what saveAnswer turns into an answer letter.
     */
    public RadioGroup optionGroup;
    public AppCompatRadioButton optionViewA;
    public AppCompatRadioButton optionViewB;
    public AppCompatRadioButton optionViewC;
    public AppCompatRadioButton optionViewD;
    public AppCompatRadioButton optionViewE;
    public AppCompatRadioButton optionViewF;
    public AppCompatRadioButton optionViewG;

    // Content
    public QuizPagerInfo pagerInfo;
    public String question;
    /**
     * Option texts in display order. option1 and option2 always go into A and B; option3 to
     * option7 only show when non-empty.
     */
    public String option1, option2, option3, option4, option5, option6, option7;
    /**
     * Read both in onResume and in saveAnswer, so set it before the fragment resumes to keep the
     * read and the write on the same table.
     */
    public boolean useTrainingQuiz = true; // true - Training Quiz Contract; false - Feedback

    /**
     * Empty public constructor, which the framework needs in order to recreate the fragment.
     */
    public QuizSelectiveRadioFragment() {}

    /**
     * Populate View with content
     */
    private void populateViews(){

        try{

            // A and B are filled unconditionally; a null question or option simply leaves that
            // view blank.
            questionView.setText(question);
            optionViewA.setText(option1);
            optionViewB.setText(option2);

            // Options C to G are made visible here only when they have text. TextUtils.isEmpty
            // treats null and "" alike, so a null option5 leaves E as it was laid out.
            if(!TextUtils.isEmpty(option3)){
                optionViewC.setVisibility(View.VISIBLE);
                optionViewC.setText(option3);
            }

            if(!TextUtils.isEmpty(option4)){
                optionViewD.setVisibility(View.VISIBLE);
                optionViewD.setText(option4);
            }

            if(!TextUtils.isEmpty(option5)){
                optionViewE.setVisibility(View.VISIBLE);
                optionViewE.setText(option5);
            }

            if(!TextUtils.isEmpty(option6)){
                optionViewF.setVisibility(View.VISIBLE);
                optionViewF.setText(option6);
            }

            if(!TextUtils.isEmpty(option7)) {
                optionViewG.setVisibility(View.VISIBLE);
                optionViewG.setText(option7);
            }

        }catch (Exception e){
            // Any failure, such as a view not yet bound, is logged rather than thrown.
            Logger.logException(TAG, e);
        }
    }

    private void loadQuestionImage(){

        try{
            // Hands the question view, the image path stored in the application preferences and
            // the hosting activity to AdManager.loadInto. A failure here is logged and does not
            // undo the text already shown.
            AdManager.loadInto(questionView,
                    ApplicationLoader.getInstance().getPreferences().getImagePath(), getActivity());

        }catch (Exception e){
            Logger.logException(TAG, e);
        }
    }

    /**
     * This method retrieves Quiz data from TrainingQuizContract
     */
    private void loadTrainingQuiz(){

        try{
            // Selects rows that match both the quiz id and the question id from pagerInfo, with
            // all columns (null projection) and no sort order.
            Cursor c = getActivity().getContentResolver().query(TrainingQuizContract.CONTENT_URI,
                   null,
                    "_training_quiz_id=? AND _training_quiz_queid=?",
                   new String[]{pagerInfo.getmQuizId(),
                           pagerInfo.getmQuizQId()},
                    null);

            // Only the first matching row is used; with no match, question keeps its previous
            // value.
            if(c!=null && c.getCount() > 0){

                c.moveToFirst();

                // Only the question column is read from this table, so option1 to option7 keep
                // whatever values they already held.
                question = c.getString(c.getColumnIndex("_training_quiz_question"));

            }

            // The cursor is closed before populateViews, which reads only the fields just set.
            if(null!=c)
                c.close();

            // Runs even when nothing matched, showing whatever the fields currently hold.
            populateViews();

        }catch (Exception e){
            Logger.logException(TAG, e);
        }
    }

    /**
     * This method retrieves Quiz data from DortevexFeedbackContract
     */
    private void loadFeedbackQuiz(){

        try{
            // Same lookup as loadTrainingQuiz, but against the feedback table and its column
            // names.
            Cursor c = getActivity().getContentResolver().query(DortevexFeedbackContract.CONTENT_URI,
                    null,
                    "_dortevex_feedback_id=? AND _dortevex_feedback_queid=?",
                    new String[]{pagerInfo.getmQuizId(),
                            pagerInfo.getmQuizQId()},
                    null);

            if(c!=null && c.getCount() > 0){

                c.moveToFirst();

                question = c.getString(c.getColumnIndex("_dortevex_feedback_question"));
                // All seven option columns are read here, so the option texts come from the same
                // row as the question.
                option1 = c.getString(c.getColumnIndex("_dortevex_feedback_option_1"));
                option2 = c.getString(c.getColumnIndex("_dortevex_feedback_option_2"));
                option3 = c.getString(c.getColumnIndex("_dortevex_feedback_option_3"));
                option4 = c.getString(c.getColumnIndex("_dortevex_feedback_option_4"));
                option5 = c.getString(c.getColumnIndex("_dortevex_feedback_option_5"));
                option6 = c.getString(c.getColumnIndex("_dortevex_feedback_option_6"));
                option7 = c.getString(c.getColumnIndex("_dortevex_feedback_option_7"));

            }

            if(null!=c)
                c.close();

            populateViews();

        }catch (Exception e){
            Logger.logException(TAG, e);
        }
    }

    /**
     * This method updates the answer in database
     */
    private void saveAnswer(){

        // getCheckedRadioButtonId returns -1 when no button is checked. That matches no branch
        // below and leaves ans null.
        int ansId = optionGroup.getCheckedRadioButtonId();
        String ans=null;

        // Maps the checked id to a letter; for example, option_c checked gives "C". Any id other
        // than option_a to option_g also leaves ans null.
        if(ansId == R.id.option_a){
            ans = "A";

        } else if(ansId == R.id.option_b){
            ans = "B";

        } else if(ansId == R.id.option_c){
            ans = "C";

        } else if(ansId == R.id.option_d){
            ans = "D";

        } else if(ansId == R.id.option_e){
            ans = "E";

        } else if(ansId == R.id.option_f) {
            ans = "F";

        } else if(ansId == R.id.option_g) {
            ans = "G";
        }

        // A null ans is still put, so clearing the selection writes null over the stored answer.
        ContentValues contentValues = new ContentValues();

        if (useTrainingQuiz) {

            // save data in db
            contentValues.put("_training_quiz_answer", ans);
            // Updates the rows matching the quiz id and question id, the same selection used when
            // loading the question.
            getActivity().getContentResolver()
                    .update(
                            TrainingQuizContract.CONTENT_URI,
                            contentValues,
                            "_training_quiz_id=? AND _training_quiz_queid=?",
                            new String[]{
                                    pagerInfo.getmQuizId(),
                                    pagerInfo.getmQuizQId()});
        }else{

            // save feedback answer in db
            contentValues.put("_dortevex_feedback_answer", ans);
            // Same update against the feedback table, keyed by the same two ids from pagerInfo.
            getActivity().getContentResolver()
                    .update(
                            DortevexFeedbackContract.CONTENT_URI,
                            contentValues,
                            "_dortevex_feedback_id=? AND _dortevex_feedback_queid=?",
                            new String[]{
                                    pagerInfo.getmQuizId(),
                                    pagerInfo.getmQuizQId()});

        }

    }

    /**
     * This method setup click listeners
     */
    private void setupListeners(){

        // Called on every onResume. setOnCheckedChangeListener replaces any earlier listener, so
        // repeated calls do not stack.
        setupOptionListener();
    }

    /**
     * Highlight selective option on click and save answer.
     * @param rbId id of the checked radio button
     */
    public final void highlightSelectedOption(int rbId){
        // Resets all seven options to primary-colored text on white, then inverts the checked one
        // to white text on the secondary color, so at most one option is highlighted. Recoloring
        // runs before the save, so an exception while recoloring skips saving the answer.
        try{

            optionViewA.setTextColor(AppUtils.getPrimaryColor());
            optionViewB.setTextColor(AppUtils.getPrimaryColor());
            optionViewC.setTextColor(AppUtils.getPrimaryColor());
            optionViewD.setTextColor(AppUtils.getPrimaryColor());
            optionViewE.setTextColor(AppUtils.getPrimaryColor());
            optionViewF.setTextColor(AppUtils.getPrimaryColor());
            optionViewG.setTextColor(AppUtils.getPrimaryColor());

            optionViewA.setBackgroundColor(getResources().getColor(android.R.color.white));
            optionViewB.setBackgroundColor(getResources().getColor(android.R.color.white));
            optionViewC.setBackgroundColor(getResources().getColor(android.R.color.white));
            optionViewD.setBackgroundColor(getResources().getColor(android.R.color.white));
            optionViewE.setBackgroundColor(getResources().getColor(android.R.color.white));
            optionViewF.setBackgroundColor(getResources().getColor(android.R.color.white));
            optionViewG.setBackgroundColor(getResources().getColor(android.R.color.white));

            // For rbId -1 (selection cleared), no branch matches and every option keeps the reset
            // style, but the save below still runs.
            if(rbId == R.id.option_a) {
                optionViewA.setTextColor(getResources().getColor(android.R.color.white));
                optionViewA.setBackgroundColor(AppUtils.getSecondaryColor());

            } else if(rbId == R.id.option_b){
                optionViewB.setTextColor(getResources().getColor(android.R.color.white));
                optionViewB.setBackgroundColor(AppUtils.getSecondaryColor());

            } else if(rbId == R.id.option_c){
                optionViewC.setTextColor(getResources().getColor(android.R.color.white));
                optionViewC.setBackgroundColor(AppUtils.getSecondaryColor());

            } else if(rbId == R.id.option_d){
                optionViewD.setTextColor(getResources().getColor(android.R.color.white));
                optionViewD.setBackgroundColor(AppUtils.getSecondaryColor());

            } else if(rbId == R.id.option_e){
                optionViewE.setTextColor(getResources().getColor(android.R.color.white));
                optionViewE.setBackgroundColor(AppUtils.getSecondaryColor());

            } else if(rbId == R.id.option_f){
                optionViewF.setTextColor(getResources().getColor(android.R.color.white));
                optionViewF.setBackgroundColor(AppUtils.getSecondaryColor());

            } else if(rbId == R.id.option_g){
                optionViewG.setTextColor(getResources().getColor(android.R.color.white));
                optionViewG.setBackgroundColor(AppUtils.getSecondaryColor());

            }

            //update answer in db
            saveAnswer();

        }catch (Exception e){
            // Exceptions from saveAnswer end up here as well and are only logged, for example when
            // getActivity returns null after the fragment has detached.
            Logger.logException(TAG, e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching; the container attaches the returned view.
        View rootView = inflater.inflate(R.layout.fragment_option_pager, container, false);

        // Instantiate Views
        questionView = rootView.findViewById(R.id.question);
        // Views are only looked up here and content is filled in onResume, so these fields stay
        // null until the first onCreateView.
        optionGroup = rootView.findViewById(R.id.option_group);
        optionViewA = rootView.findViewById(R.id.option_a);
        optionViewB = rootView.findViewById(R.id.option_b);
        optionViewC = rootView.findViewById(R.id.option_c);
        optionViewD = rootView.findViewById(R.id.option_d);
        optionViewE = rootView.findViewById(R.id.option_e);
        optionViewF = rootView.findViewById(R.id.option_f);
        optionViewG = rootView.findViewById(R.id.option_g);

        return rootView;
    }

    @Override
    public void onResume() {
        // The listener is set before loading. Loading only sets texts and visibility, never the
        // checked state, so it does not trigger a save.
        super.onResume();

        try {
            setupListeners();

            if(useTrainingQuiz)
                loadTrainingQuiz();

            else
                loadFeedbackQuiz();

            // Runs after the text is populated and has its own try, so an image failure is logged
            // separately.
            loadQuestionImage();

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    /**
     * This method sets the listener that highlights and saves the answer
     */
    public final void setupOptionListener() {
        // resId is the newly checked id, or -1 when the group has been cleared.
        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int resId) {
                //highlight the selected option and save
                highlightSelectedOption(resId);
            }
        });
    }
}
