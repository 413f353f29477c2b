/*
 * Shows the result screen after a training quiz or a question bank quiz: elapsed time, points, a
 * right-answer ratio, and a swipeable review of the questions answered incorrectly. From there it
 * sends the user to a retake, the next course item, or back out. onCreate binds views and sets
 * listeners first; getIntentData then reads the extras and calls populateScore, which fills in the
 * numbers, builds the review pager through setupPager and picks the action button label. The
 * action button and the next text act on the label they currently show, so every place that sets
 * those labels also decides what a tap does. The courses list, position and the universal object
 * from the intent are shared by the retake, next and question bank loading paths.
 */
package com.application.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.QuizQuestion;
import com.application.beans.Universal;
import com.application.ui.materialdialog.MaterialDialog;
import com.application.ui.view.CirclePageIndicator;
import com.application.ui.view.ProgressWheel;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentSyncHelper;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.QuizLauncher;
import unnamed.QuizPagerAdapter;
import unnamed.TrainingQuizContract;

/**
 * Training/Quiz Score
 */
public class QuizScoreActivity extends BaseActivity {
    private static final String TAG = "QuizScoreActivity";

    private Toolbar toolbar;

    //View Pager
    private ArrayList incorrectQuestions;
    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private AppCompatTextView pageCounterText;
    /**
     * True when there are fewer than 7 incorrect questions, so the dot indicator is used instead
     * of the "current / total" counter text; set in setupPager.
     */
    private boolean usePageIndicator = false;

    private QuizPagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private boolean isCourse = true;
    private boolean isQuestionBank = true;
    /**
     * Set in populateScore when the action button gets the retake label; setupPager and
     * updateNavButtons read it to restore that label on the last review page.
     */
    private boolean canRetakeQuiz = false;


    /**
     * getIntentData replaces these defaults with getStringExtra, which returns null for a missing
     * extra; the ratio parse in populateScore then throws, is logged, and leaves the ratio text
     * unchanged.
     */
    private String total = "0";
    private String totalInCorrect = "0";
    private Intent intent;


    /**
     * Parcelable course list passed in by the caller; position indexes into it, and position + 1
     * is treated as the next item.
     */
    private ArrayList courses;
    private String category;
    private ImageView backButton;
    private AppCompatTextView titleText;
    /**
     * When true, the exit paths (system back, toolbar home, the back icon and the done actions)
     * also start a redirect activity after finishing.
     */
    private boolean isFromNotification = false;

    private FrameLayout contentFrame;
    private FrameLayout bottomFrame;

    private AppCompatButton actionButton;
    private AppCompatButton previousButton;
    private AppCompatTextView nextText;
    private ProgressWheel progressWheel;

    //Top
    private AppCompatTextView timeValueText;
    private AppCompatTextView timeUnitText;
    private AppCompatTextView scoreText;

    private AppCompatTextView totalScoreLabel;
    private AppCompatTextView scoreRatioText;
    private AppCompatTextView rightAnswersLabel;
    private AppCompatTextView reviewIncorrectText;

    /**
     * getIntentData overwrites this with true at its end, so the review pager shows whenever
     * incorrect questions were passed; answersVisible keeps the caller's original choice and is
     * what the pager adapter receives.
     */
    private boolean showCorrectAnswer = false;
    private boolean answersVisible = false;
    /**
     * Index of the current item in courses; -1 means no position extra was given, which skips the
     * retake and next navigation branches.
     */
    private int position = -1;
    /**
     * Starts as an empty Universal so its getters can be called without the "universal_object"
     * extra; replaced when that extra is present.
     */
    private Universal universal = new Universal();

    private String timeTaken;
    private String points;
    private String totalPoints;
    private String moduleId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound and listeners set before getIntentData, because it
        // toggles nextText and populateScore writes into the bound views. A view left unbound
        // makes those calls throw into their catch blocks.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz_score);
        setSecurity();
        initToolbar();
        initViews();
        setupViews();
        getIntentData();
        applyTheme();
    }

    /**
     * Reads all extras, decides whether the next control is visible, then fills the screen through
     * populateScore. Any exception is logged, and the remaining views keep their layout defaults.
     */
    private void getIntentData() {
        try {
            intent = getIntent();
            isCourse = intent.getBooleanExtra("Course", false);
            isQuestionBank = intent.getBooleanExtra("QuestionBank", false);
            isFromNotification = intent.getBooleanExtra("isFromNotification", false);

            showCorrectAnswer = intent.getBooleanExtra("showCorrectAnswer", false);

            timeTaken = intent.getStringExtra("timeTaken");
            points = intent.getStringExtra("points");
            totalPoints = intent.getStringExtra("totalPoints");
            total = intent.getStringExtra("total");
            totalInCorrect = intent.getStringExtra("totalInCorrect");
            // Raw list of the incorrectly answered questions; null or empty hides the review pager
            // and its buttons.
            incorrectQuestions = intent.getParcelableArrayListExtra("quizInCorrect");

            moduleId = intent.getStringExtra("moduleId");
            Logger.log(TAG,showCorrectAnswer+" >>>>> isShowCorrectAnswer >>>> ");
            if (showCorrectAnswer) {
                answersVisible = true;
            }

            if (intent.hasExtra("universal_object")) {
                universal = intent.getParcelableExtra("universal_object");
            }
            // Concatenating with "" turns a missing extra into the text "null". category is
            // therefore never null, and such a value matches neither "training" nor
            // "QuestionBank", so every category-specific branch is skipped.
            category = "" + intent.getStringExtra("category");
            try {
                if (category.equalsIgnoreCase("training") || category.equalsIgnoreCase("QuestionBank")) {
                    courses = intent.getParcelableArrayListExtra("course");
                    position = intent.getIntExtra("position", -1);
                    // All three checks are needed: a missing list, an empty list or position -1
                    // leaves the next control at its layout visibility.
                    if (courses != null && courses.size() > 0 && position != -1) {
                        // The next control shows only when another item follows. With 3 courses,
                        // position 1 gives 3 > 2 and shows it; position 2 gives 3 > 3, which is
                        // false, and leaves it unchanged.
                        if (courses.size() > (position + 1)) {
                            nextText.setVisibility(View.VISIBLE);
                            if (category.equalsIgnoreCase("QuestionBank")) {
                                nextText.setText(LanguagesKeySet.getInstance().getApp_done(getResources().getString(R.string.app_done)));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
            // Set just before populateScore, so the pager condition there depends only on whether
            // incorrect questions exist.
            showCorrectAnswer = true;
            populateScore();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Hands the activity and toolbar to AdManager; a failure there is logged and does not stop the
     * score screen.
     */
    private void applyTheme() {
        try {
            AdManager.getInstance(this)
                    .setup(this, this, toolbar);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Animated scroll; ViewPager clamps indices outside its page range, so Previous on the first
     * page and Next on the last stay in range.
     */
    private void setCurrentPage(int position) {
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Binds the custom title view and registers the toolbar as the action bar, which makes the
     * home item reach onOptionsItemSelected.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.title_text_view);
        titleText.setText(LanguagesKeySet.getInstance().getApp_quiz(getResources().getString(R.string.app_quiz)));
        backButton = findViewById(R.id.back_icon_image_view);
        setSupportActionBar(toolbar);
    }

    /**
     * Looks up every view used later and sets the localized fixed labels; LanguagesKeySet is given
     * the bundled string resource for each label. If a step throws, the views after it stay null,
     * and using them elsewhere falls into those methods' catch blocks.
     */
    private void initViews() {
        try {

            contentFrame = findViewById(R.id.content_frame);
            bottomFrame = findViewById(R.id.score_nav_bar);
            actionButton = findViewById(R.id.score_action_button);
            previousButton = findViewById(R.id.score_btn_previous);
            previousButton.setText(LanguagesKeySet.getInstance().getApp_previous(getResources().getString(R.string.app_previous)));
            //Top Timer
            timeValueText = findViewById(R.id.score_value);
            timeUnitText = findViewById(R.id.score_time_unit);

            scoreText = findViewById(R.id.score_detail_value);

            totalScoreLabel = findViewById(R.id.score_detail_label);
            totalScoreLabel.setText(LanguagesKeySet.getInstance().getApp_course_total_score(getResources().getString(R.string.app_course_total_score)));
            scoreRatioText = findViewById(R.id.score_ratio);
            rightAnswersLabel = findViewById(R.id.score_right_answer_label);
            rightAnswersLabel.setText(LanguagesKeySet.getInstance().getApp_course_answers_right(getResources().getString(R.string.app_course_answers_right)));
            reviewIncorrectText = findViewById(R.id.score_incorrect_message);
            reviewIncorrectText.setText(LanguagesKeySet.getInstance().getApp_course_find_out_which_questions_you_answered_incorrect(getResources().getString(R.string.app_course_find_out_which_questions_you_answered_incorrect)));

            viewPager = findViewById(R.id.pager);
            pageIndicator = findViewById(R.id.indicator);
            pageCounterText = findViewById(R.id.page_indicator_counter);

            //Next Text
            nextText = findViewById(R.id.nav_action_text);
            // Unlike the other labels, this one is given the literal "Next" rather than a string
            // resource; getIntentData or populateScore may later replace it with a done label.
            nextText.setText(LanguagesKeySet.getInstance().getApp_next("Next"));
            progressWheel = findViewById(R.id.progressBarThree);
            loaderLayout = findViewById(R.id.loaderLayout);


        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Decides whether another question bank attempt may start, using the stored row for
     * courses[position] keyed by its broadcast id and the current category. It returns false,
     * after showing a message, only when the stored attempt count is positive and at least the
     * stored limit. A missing row keeps the "0" defaults and a limit of 0 returns true, so both
     * allow the attempt; a parse failure on a null column is caught and also returns true.
     */
    private boolean checkAttemptLimit(int position) {
        try {
            String passingPoint = "0";
            String totalAttemptLimit = "0";
            String totalAttemptCount = "0";
            String score = "0";
            Cursor cursor_training = getContentResolver().query(TrainingQuizContract.CONTENT_URI,
                    null,
                    "_training_quiz_id=? AND _training_type=?",
                    new String[]{((Course) (courses.get(position))).getmBroadcastID(), category}, null);

            // Only the first matching row is read, and the cursor is closed whether or not it held
            // data.
            if (cursor_training != null && cursor_training.getCount() > 0) {
                cursor_training.moveToFirst();
                passingPoint = cursor_training.getString(cursor_training.getColumnIndex("_training_quiz_passing_points"));
                totalAttemptLimit = cursor_training.getString(cursor_training.getColumnIndex("_training_quiz_attempt"));
                totalAttemptCount = cursor_training.getString(cursor_training.getColumnIndex("_training_quiz_attempt_count"));
                score = cursor_training.getString(cursor_training.getColumnIndex("_training_quiz_score"));
            }
            if (cursor_training != null) {
                cursor_training.close();
            }

            // Example: limit "3" and count "3" returns false with the message. Limit "3" and count
            // "1" falls through to the passing-point branches, each of which returns true, as does
            // the final return.
            if (Integer.parseInt(totalAttemptLimit) == 0) {
                return true;
            } else if (Integer.parseInt(totalAttemptCount) > 0 && Integer.parseInt(totalAttemptCount) >= Integer.parseInt(totalAttemptLimit)) {
                ActivityUtils.showMessage(this, "You already attempted " + totalAttemptCount + " from " +
                        "Attempt Limit " + totalAttemptLimit);
                return false;
            } else if (Integer.parseInt(passingPoint) > 0 && Integer.parseInt(totalAttemptCount) > 0 && Integer.parseInt(score) >= Integer.parseInt(passingPoint)) {
                return true;
            } else if (Integer.parseInt(passingPoint) > 0 && Integer.parseInt(totalAttemptCount) > 0 && Integer.parseInt(score) < Integer.parseInt(passingPoint)) {
                return true;
            } else if (Integer.parseInt(passingPoint) == 0) {
                if (Integer.parseInt(totalAttemptCount) == 0) {
                    return true;
                }
                return true;
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return true;
    }

    /**
     * Scans the universal question list and keeps the attempt count of the last question whose
     * type is "feedback". It returns false when that count is above zero. It returns true
     * otherwise, including for an empty list, a list with no feedback question, or a parse error.
     */
    private boolean isFeedbackPending(int position) {
        try {
            String attemptCount = "0";
            ArrayList<QuizQuestion> arrayListQuestions = universal.getmArrayListQuestions();
            for (int i = 0; i < arrayListQuestions.size(); i++) {
                QuizQuestion quizQuestion = arrayListQuestions.get(i);
                if (quizQuestion.getQuestionType().equalsIgnoreCase("feedback")) {
                    attemptCount = quizQuestion.getAttemptCount();
                }
            }

            if (Integer.parseInt(attemptCount) > 0) {
                return false;
            }

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return true;
    }

    /**
     * Type 11 is the question bank path: once the attempt check passes, the quiz screen opens for
     * courses[position] and this activity finishes. If the check fails, no intent is built and the
     * screen stays open with the message shown.
     */
    private void startQuizItem(int type, int position) {
        try {
            Intent intent = null;
            // Any other type builds no intent, so nothing is launched below.
            if (type == 11) {
                boolean isAttemptAllow = checkAttemptLimit(position);
                if (isAttemptAllow) {
                    intent = new Intent(this, QuizActivity.class);
                    intent.putExtra("category", "questionbank");
                    intent.putExtra("id", ((Course) (courses.get(position))).getmBroadcastID());
                }
            }

            if (11 != type || 10 != type) {
                try {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(((Course) (courses.get(position))).getmAssessmentId(), moduleId, category, Actions.getInstance().getView(), "");
                } catch (Exception e) {
                    Logger.logException(TAG, e);
                }
            }
            // The same course list and position are forwarded, so the next screen receives the
            // list it was stepping through.
            if (intent != null) {
                intent.putParcelableArrayListExtra("course", courses);
                intent.putExtra("position", position);
                // Uses the same key as the earlier "category" put; a later put on a key replaces
                // the earlier value, so the intent carries "QuestionBank".
                intent.putExtra("category", "QuestionBank");

                startActivity(intent);
                ActivityUtils.animateEnter(this);
                finish();
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Fills in the header values, shows or hides the review pager, and sets the action button
     * label from the retake and pass state.
     */
    private void populateScore() {
        try {
            // Points are shown as "points/totalPoints", e.g. "8/10"; totalPoints is not checked,
            // so a missing one prints as "8/null".
            if (!TextUtils.isEmpty(points)) {
                scoreText.setText(points + "/" + totalPoints);
            }
            if (!TextUtils.isEmpty(timeTaken)) {
                // timeTaken is parsed as a long and formatted by AppUtils.formatDuration, and the
                // result is split on spaces into a value and a unit. A result with fewer than two
                // tokens throws, and the outer catch then skips every step after this one.
                String timeTakenArry[] = AppUtils.formatDuration(Long.parseLong(timeTaken)).split(" ");
                timeValueText.setText(timeTakenArry[0]);
                timeUnitText.setText(timeTakenArry[1]);
            }
            try {
                // Right answers are total minus incorrect, floored at 0: total "10" and
                // totalInCorrect "3" show "7/10", and more incorrect than total shows "0/10".
                int score = Integer.parseInt(total) - Integer.parseInt(totalInCorrect);
                if (score < 0) {
                    score = 0;
                }
                scoreRatioText.setText(score + "/" + total);
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
            if (incorrectQuestions != null && incorrectQuestions.size() > 0 && (showCorrectAnswer || answersVisible)) {
                setupPager();
                reviewIncorrectText.setVisibility(View.VISIBLE);
                // Previous is shown only when there are at least two questions to page through.
                // setupPager ran above while canRetakeQuiz was still false; the label block below
                // writes the action button text in every branch, so its choice is the one left
                // showing.
                previousButton.setVisibility(incorrectQuestions.size() > 1 ? View.VISIBLE : View.GONE);
            } else {
                viewPager.setVisibility(View.GONE);
                previousButton.setVisibility(View.GONE);
                reviewIncorrectText.setVisibility(View.GONE);
            }
            //Action button text
            if (canRetake()) {
                // For training and question bank results, a passing score gives the done label and
                // a failing one gives the retake label, which also sets canRetakeQuiz for the
                // pager's last page.
                if (category.equalsIgnoreCase("training") || category.equalsIgnoreCase("QuestionBank")) {
                    //isPassed
                    if (isPassed()) {
                        actionButton.setText(LanguagesKeySet.getInstance().getApp_course_done_(getResources().getString(R.string.app_course_done_)));
                    } else {
                        canRetakeQuiz = true;
                        actionButton.setText(LanguagesKeySet.getInstance().getApp_course_retake_quiz(getResources().getString(R.string.app_course_retake_quiz)));
                    }
                    //Next
                    if (!isFeedbackPending((position + 1))) {
                        // When isFeedbackPending reports nothing pending, the next control gets
                        // this done label, which its click handler matches to finish instead of
                        // advancing.
                        nextText.setText(LanguagesKeySet.getInstance().getApp_done(getResources().getString(R.string.app_course_done_)));
                    }
                    // A question bank that may be retaken ends up with the retake label, the
                    // restyled button and a visible done label on the next control, regardless of
                    // the pass result set above.
                    if (canRetake() && category.equalsIgnoreCase("QuestionBank")) {
                        canRetakeQuiz = true;
                        actionButton.setText(LanguagesKeySet.getInstance().getApp_course_retake_quiz(getResources().getString(R.string.app_course_retake_quiz)));
                        actionButton.setTextColor(getResources().getColor(R.color.colorWhite));
                        actionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.material_drawable_3));
                        nextText.setVisibility(View.VISIBLE);
                        nextText.setText(LanguagesKeySet.getInstance().getApp_done(getResources().getString(R.string.app_done)));
                    }
                } else {
                    actionButton.setText(LanguagesKeySet.getInstance().getApp_course_done_(getResources().getString(R.string.app_course_done_)));
                }
            } else {
                // When no retake is allowed, a visible next control gives training the
                // start-feedback label, which forwards the tap to the next control; other
                // categories get done.
                if (nextText.getVisibility() == View.VISIBLE) {
                    if (category.equalsIgnoreCase("training")) {
                        actionButton.setText(LanguagesKeySet.getInstance().getApp_course_start_feedback(getResources().getString(R.string.app_course_start_feedback)));
                    } else {
                        actionButton.setText(LanguagesKeySet.getInstance().getApp_course_done_(getResources().getString(R.string.app_course_done_)));
                    }
                } else {
                    actionButton.setText(LanguagesKeySet.getInstance().getApp_course_done_(getResources().getString(R.string.app_course_done_)));
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Ripple failures are logged as text only and do not stop setupViews from setting the
     * listeners afterwards.
     */
    private void setRippleEffects() {
        try {
            setMaterialRippleOnView(actionButton);
            setMaterialRippleOnView(previousButton);
        } catch (Exception e) {
            Logger.log(TAG, e.toString());
        }
    }

    /**
     * Registers four tap handlers. They read category, courses, position and universal, which
     * getIntentData fills after this runs, so they depend on onCreate having completed.
     */
    private void setClickListeners() {
        try {

            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Logger.log(TAG, actionButton.getText().toString() + "<< Compare with  >>" + LanguagesKeySet.getInstance().getApp_done(getResources().getString(R.string.app_done)));
                        // The tap is dispatched by comparing the current label, ignoring case,
                        // with localized strings, so the label acts as the button's mode: next
                        // page, done, start feedback, retake or submit. Changing a label's text or
                        // resource changes which branch runs.
                        if (actionButton.getText().toString().equalsIgnoreCase(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.app_next)))) {
                            setCurrentPage(viewPager.getCurrentItem() + 1);
                        } else if (actionButton.getText().toString().equalsIgnoreCase(LanguagesKeySet.getInstance().getApp_done(getResources().getString(R.string.app_done)))) {
                            finish();
                            ActivityUtils.animateExit(QuizScoreActivity.this);
                            // finish runs first; when the screen came from a notification,
                            // MotherActivity is also opened with the category from isFromTraining.
                            if (isFromNotification) {
                                Intent intent = new Intent(QuizScoreActivity.this, MotherActivity.class);
                                intent.putExtra("category", isFromTraining("Course"));
                                startActivity(intent);
                            }
                        } else if (actionButton.getText().toString().equalsIgnoreCase(LanguagesKeySet.getInstance().getApp_course_start_feedback(getResources().getString(R.string.app_course_start_feedback)))) {
                            // Start feedback reuses the next control's handler, which for training
                            // launches the next course item.
                            nextText.performClick();
                        } else if (actionButton.getText().toString().equalsIgnoreCase(LanguagesKeySet.getInstance().getApp_course_retake_quiz(getResources().getString(R.string.app_course_retake_quiz)))) {
                            try {
                                // Answers are cleared before relaunch because the same universal
                                // object is handed to the next screen.
                                clearUserAnswers();
                                if (category.equalsIgnoreCase("training")) {
                                    if (position != -1 && courses != null && courses.size() > 0) {
                                        QuizLauncher.create(QuizScoreActivity.this, universal, courses, position, moduleId).launch();
                                    }

                                } else if (category.equalsIgnoreCase("QuestionBank")) {
                                    // A question bank retake goes straight to
                                    // AssessmentQuizActivity with the same course list and
                                    // position and the module and broadcast ids from universal,
                                    // then finishes this screen.
                                    if (position != -1) {
                                        intent = new Intent(QuizScoreActivity.this, AssessmentQuizActivity.class);
                                        intent.putParcelableArrayListExtra("course", courses);
                                        intent.putExtra("position", position);
                                        intent.putExtra("category", "QuestionBank");
                                        intent.putExtra("universal_object", universal);
                                        intent.putExtra("moduleId", universal.getModuleID());
                                        intent.putExtra("id", universal.getBroadcastID());
                                        startActivity(intent);
                                        ActivityUtils.animateEnter(QuizScoreActivity.this);
                                        finish();
                                    }
                                }
                                // The analytics events are sent after the navigation above,
                                // whether or not a screen was launched.
                                if (MixPanel.getInstance() != null) {
                                    MixPanel.getInstance().actionPerformed("Retake Quiz", null, null, null, null, null, null, null, String.valueOf(universal.getAttemptCount()), String.valueOf(universal.getAttemptLimit()), points, null, universal.getTitle(), AppUtils.getModuleKey(moduleId), null);
                                    MixPanel.getInstance().quizFeedBackAttemptedEvent(AppUtils.getModuleKey(moduleId), universal.getTitle(), "Retake Quiz");
                                }
                            } catch (Exception e) {
                                Logger.logException(TAG, e);
                            }
                        } else if (actionButton.getText().toString().equalsIgnoreCase(LanguagesKeySet.getInstance().getApp_submit(getResources().getString(R.string.app_submit)))) {

                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });

            // Moves one page back; on the first page updateNavButtons disables this button.
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentPage(viewPager.getCurrentItem() - 1);
                }
            });

            // Like the action button, this handler branches on its own label. The done text
            // finishes the screen, redirecting first when it came from a notification; any other
            // text advances to position + 1.
            nextText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (nextText.getText().toString().equalsIgnoreCase(LanguagesKeySet.getInstance().getApp_done(getResources().getString(R.string.app_course_done_)))) {
                            try {
                                if (isFromNotification) {

                                    Intent intent = AppUtils.getRedirectIntent(QuizScoreActivity.this, category, moduleId, universal.getGroupType(), universal.getGroupID(), universal.getTagID(), false, isFromNotification);
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                Logger.logException(TAG, e);
                            }
                            finish();
                            ActivityUtils.animateExit(QuizScoreActivity.this);
                        } else {
                            if (category.equalsIgnoreCase("training")) {
                                if (position != -1 && courses != null && courses.size() > 0) {
                                    if (courses.size() > (position + 1)) {
                                        // The next training item is launched only while
                                        // isFeedbackPending returns true; otherwise the screen
                                        // simply closes.
                                        if (isFeedbackPending((position + 1))) {
                                            clearUserAnswers();
                                            QuizLauncher.create(QuizScoreActivity.this, universal, courses, (position + 1), moduleId).launch();
                                        } else {
                                            finish();
                                            ActivityUtils.animateExit(QuizScoreActivity.this);
                                        }

                                    } else {
                                        finish();
                                        ActivityUtils.animateExit(QuizScoreActivity.this);
                                    }
                                }

                            } else if (category.equalsIgnoreCase("QuestionBank")) {
                                // For question banks, loadQuestionBank fetches the next item's
                                // data first and then starts it; at the last item the screen
                                // closes.
                                if (position != -1 && courses != null && courses.size() > 0) {
                                    if (courses.size() > (position + 1)) {
                                        loadQuestionBank(position + 1);
                                    } else {
                                        finish();
                                        ActivityUtils.animateExit(QuizScoreActivity.this);
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });

            // The back icon finishes first and, when the screen came from a notification, starts
            // the redirect built from the category, the module id and universal's group and tag
            // ids.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    ActivityUtils.animateExit(QuizScoreActivity.this);
                    if (isFromNotification) {
                        Intent intent = AppUtils.getRedirectIntent(QuizScoreActivity.this, category, moduleId, universal.getGroupType(), universal.getGroupID(), universal.getTagID(), false, isFromNotification);
                        startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Builds the review pager over the incorrect questions with a source type of "quiz" or
     * "questionbank" taken from the category, and picks either the dot indicator or the text
     * counter.
     */
    private void setupPager() {
        try {
            //Show Indicator if the total is less than 7
            if (incorrectQuestions.size() < 7) {
                // Example: 6 questions use the dot indicator; 8 questions hide it and show "1 / 8"
                // in the counter text.
                usePageIndicator = true;
            }
            String sourceType = null;
            if (category.equalsIgnoreCase("training")) {
                sourceType = "quiz";
            } else if (category.equalsIgnoreCase("QuestionBank")) {
                sourceType = "questionbank";
            }
            // sourceType stays null when the category is neither training nor question bank, and
            // the adapter receives it as is.
            pagerAdapter = new QuizPagerAdapter(getSupportFragmentManager(), sourceType, answersVisible, incorrectQuestions);
            // The listener must exist before it is attached below. With the indicator it is
            // registered on the indicator; otherwise it goes directly on the pager.
            createPageListener();
            viewPager.setAdapter(pagerAdapter);
            if (usePageIndicator) {
                pageIndicator.setViewPager(viewPager);
                pageIndicator.setOnPageChangeListener(pageChangeListener);
            } else {
                pageCounterText.setVisibility(View.VISIBLE);
                pageIndicator.setVisibility(View.GONE);
                viewPager.setOnPageChangeListener(pageChangeListener);
                pageCounterText.setText("1 / " + incorrectQuestions.size());
            }
            // With one question there is nothing to page through, so the last-page label and
            // hidden Previous are set here directly.
            if (incorrectQuestions.size() == 1) {
                previousButton.setVisibility(View.GONE);
                if (nextText.getVisibility() == View.VISIBLE) {
                    if (category.equalsIgnoreCase("training")) {
                        actionButton.setText(LanguagesKeySet.getInstance().getApp_course_start_feedback(getResources().getString(R.string.app_course_start_feedback)));
                    } else {
                        actionButton.setText(LanguagesKeySet.getInstance().getApp_course_done_(getResources().getString(R.string.app_course_done_)));
                    }
                } else {
                    if (canRetakeQuiz) {
                        if (category.equalsIgnoreCase("training")) {
                            actionButton.setText(LanguagesKeySet.getInstance().getApp_course_retake_quiz(getResources().getString(R.string.app_course_retake_quiz)));
                        } else {
                            actionButton.setText(LanguagesKeySet.getInstance().getApp_course_done_(getResources().getString(R.string.app_course_done_)));
                        }
                    } else {
                        actionButton.setText(LanguagesKeySet.getInstance().getApp_course_done_(getResources().getString(R.string.app_course_done_)));
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Ripples first, then listeners; both only touch views bound by initViews.
     */
    private void setupViews() {
        setRippleEffects();
        setClickListeners();
    }

    /**
     * Create a change listener for the viewPager
     */
    private void createPageListener() {
        // One listener instance is kept in a field so setupPager can attach it to either the
        // indicator or the pager.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // ViewPager positions start at 0; the +1 gives updateNavButtons 1-based page
                // numbers that match the counter text.
                updateNavButtons(position + 1);
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                // NO-OP
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
                // NO-OP
            }
        };
    }

    // Check if it is the last page. If so, change the action button
    // text to "Done". Otherwise, set it to "Next"
    private void updateNavButtons(int position) {
        try {
            // The counter text is updated only when the dot indicator is not in use; e.g. page
            // index 2 of 5 arrives here as 3 and shows "3 / 5".
            if (!usePageIndicator) {
                pageCounterText.setText(position + " / " + incorrectQuestions.size());
            }

            // On the last page, where position equals the question count, the label becomes the
            // exit action. Any other page gets the next label, which the action button handler
            // treats as advancing one page.
            if (position == incorrectQuestions.size()) {
                if (nextText.getVisibility() == View.VISIBLE) {
                    if (category.equalsIgnoreCase("training")) {
                        actionButton.setText(LanguagesKeySet.getInstance().getApp_course_start_feedback(getResources().getString(R.string.app_course_start_feedback)));
                    } else {
                        actionButton.setText(LanguagesKeySet.getInstance().getApp_course_done_(getResources().getString(R.string.app_course_done_)));
                    }
                } else {
                    if (canRetakeQuiz) {
                        actionButton.setText(LanguagesKeySet.getInstance().getApp_course_retake_quiz(getResources().getString(R.string.app_course_retake_quiz)));
                    } else {
                        actionButton.setText(LanguagesKeySet.getInstance().getApp_course_done_(getResources().getString(R.string.app_course_done_)));
                    }
                }

            } else {
                actionButton.setText(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.app_next)));
            }

            // Page 1 disables Previous but leaves it visible.
            if (position == 1) {
                previousButton.setEnabled(false);
            } else {
                previousButton.setEnabled(true);
            }
            //Single Question
            if (incorrectQuestions.size() == 1) {
                // A single question hides Previous with INVISIBLE, which keeps its layout space,
                // whereas setupPager uses GONE.
                previousButton.setVisibility(View.INVISIBLE);
                if (nextText.getVisibility() == View.VISIBLE) {
                    if (category.equalsIgnoreCase("training")) {
                        actionButton.setText(LanguagesKeySet.getInstance().getApp_course_start_feedback(getResources().getString(R.string.app_course_start_feedback)));
                    } else {
                        actionButton.setText(LanguagesKeySet.getInstance().getApp_course_done_(getResources().getString(R.string.app_course_done_)));
                    }
                } else {
                    if (canRetakeQuiz) {
                        actionButton.setText(LanguagesKeySet.getInstance().getApp_course_retake_quiz(getResources().getString(R.string.app_course_retake_quiz)));
                    } else {
                        actionButton.setText(LanguagesKeySet.getInstance().getApp_course_done_(getResources().getString(R.string.app_course_done_)));
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Returns false only when universal's attempt count is positive and has reached the attempt
     * limit. A limit of 0, or any parse failure such as a null field, returns true. Example: limit
     * "2" with count "2" gives false, and count "1" gives true.
     */
    public boolean canRetake() {
        try {
            String passingPoints = universal.getPassingPoints();
            String attempt_limit = universal.getAttemptLimit();
            String attempt_count = universal.getAttemptCount();
            String points_scored = universal.getPointsScored();

            if (Integer.parseInt(attempt_limit) == 0) {
                return true;
            } else if (Integer.parseInt(attempt_count) > 0 && Integer.parseInt(attempt_count) >= Integer.parseInt(attempt_limit)) {
                return false;
            }

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return true;
    }

    /**
     * Compares universal's scored points with its passing points as integers: 8 against 6 passes,
     * 5 against 6 does not, and any parse failure counts as not passed.
     */
    public boolean isPassed() {
        try {
            String passingPoints = universal.getPassingPoints();
            String points_scored = universal.getPointsScored();

            if (Integer.parseInt(points_scored) >= Integer.parseInt(passingPoints)) {
                return true;
            }

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. The redirect then starts only when the screen came
        // from a notification; otherwise the exit animation is applied.
        super.onBackPressed();
        if (isFromNotification) {
            Intent intent = AppUtils.getRedirectIntent(QuizScoreActivity.this, category, moduleId, universal.getGroupType(), universal.getGroupID(), universal.getTagID(), false, isFromNotification);
            startActivity(intent);
        } else {
            ActivityUtils.animateExit(QuizScoreActivity.this);
        }
    }

    /**
     * Toolbar home behaves like the back icon: finish, animate, and redirect when the screen came
     * from a notification.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                ActivityUtils.animateExit(QuizScoreActivity.this);
                if (isFromNotification) {
                    Intent intent = AppUtils.getRedirectIntent(QuizScoreActivity.this, category, moduleId, universal.getGroupType(), universal.getGroupID(), universal.getTagID(), false, isFromNotification);
                    startActivity(intent);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The screen view is reported on every resume, so returning to this screen is tracked again.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            AnalyticsTracker.trackScreen("Quiz Score", this);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Loading overlay bound in initViews; loadQuestionBank hides it and shows progressWheel while
     * the request runs.
     */
    private RelativeLayout loaderLayout;

    /**
     * Fetches the question bank data for courses[position] and, on a valid response, stores it and
     * opens it through startQuizItem. With no network connection it shows a non-cancelable dialog
     * instead of sending a request.
     */
    public final void loadQuestionBank(final int position) {
        try {
            if (!AppUtils.isNetworkConnected()) {
                new MaterialDialog.MaterialDialogBuilder(this)
                        .content("Please enable internet connection and press retry")
                        .contentColor(AppUtils.getPrimaryColor())
                        .positiveText("RETRY")
                        .positiveColor(AppUtils.getPrimaryColor())
                        .negativeText("CANCEL")
                        .negativeColor(AppUtils.getPrimaryColor())
                        .cancelable(false)
                        .callback(new MaterialDialog.MaterialDialogCallback() {
                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                finish();
                            }

                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                // Retry calls this method again with the same position before
                                // dismissing, so a device that is still offline gets a new dialog.
                                loadQuestionBank(position);
                                dialog.dismiss();
                            }
                        })
                        .show();
                return;
            }
            loaderLayout.setVisibility(View.GONE);
            progressWheel.setVisibility(View.VISIBLE);

            // The request path is built from the module type id for question banks, the assessment
            // id of courses[position] and the current user id.
            String urlStr;

            // The request is built from the requested course
            urlStr = "https://portal.example/api/broadcast/" + AppUtils.getModuleTypeId("QuestionBank") + "/" + ((Course) (courses.get(position))).getmAssessmentId() + "/" + ApplicationLoader
                    .getInstance().getAppComponent().getUserId();

            final String loadingMessage = LanguagesKeySet.getInstance().getApp_loader_requesting(ApplicationLoader.getInstance().getResources().getString(R.string.app_loader_requesting));

            final String TAG_REQUEST = TAG;

            // The task gets this activity, the loading message and TAG as its request tag, and
            // runs on AsyncTask's thread pool executor.
            final ApiRequestTask serviceHandler = new ApiRequestTask(QuizScoreActivity.this, false, loadingMessage, null, urlStr, 0,
                    TAG_REQUEST);
            serviceHandler.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
            serviceHandler.setOnResponseListener(new ApiRequestTask.ApiResponseListener() {

                @Override
                public void onResponse(String str) {
                    try {
                        // Only the first element of the response's "data" array is saved;
                        // startQuizItem then checks the attempt limit before opening the quiz.
                        if (AppUtils.isModuleValidSafely(str)) {
                            JsonObject2 jsonObject = new JsonObject2(str);
                            JsonObject2 firstData = jsonObject.getArray("data").getObject(0);
                            ContentSyncHelper.saveQuestionBank(firstData, false, true);
                            if (position != -1) {
                                startQuizItem(11, position);
                            }
                        }
                        // A non-empty message in the response is shown and closes this screen,
                        // even after a successful save above.
                        if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(str))) {
                            ActivityUtils.showMessage(QuizScoreActivity.this, AppUtils.extractMessageSafe(str));
                            finish();
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Resets the user answer value and id to "" on every question in universal's list and on every
     * question of each course it holds, so a relaunched quiz starts unanswered. Does nothing when
     * universal is null; an exception partway through leaves only the earlier questions cleared.
     */
    public final void clearUserAnswers() {
        try {
            if (universal != null) {
                for (int i = 0; i < universal.getmArrayListQuestions().size(); i++) {
                    ((QuizQuestion) (universal.getmArrayListQuestions().get(i))).setUserAnswerValue("");
                    ((QuizQuestion) (universal.getmArrayListQuestions().get(i))).setUserAnswerId("");
                }
                // This nested loop covers the questions held by each course inside universal, in
                // addition to the top-level list cleared above.
                for (int i = 0; i < universal.getmArrayListCourses().size(); i++) {
                    for (int j = 0; j < (universal.getmArrayListCourses().get(i)).getmArrayListQuestions().size(); j++) {
                        ((QuizQuestion) ((universal.getmArrayListCourses().get(i))).getmArrayListQuestions().get(j)).setUserAnswerValue("");
                        ((QuizQuestion) ((universal.getmArrayListCourses().get(i))).getmArrayListQuestions().get(j)).setUserAnswerId("");
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }
}
