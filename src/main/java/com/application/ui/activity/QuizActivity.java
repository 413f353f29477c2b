/*
 * Runs a timed quiz screen. It reads a Universal and its identifiers from the launching intent,
 * then loads, filters and sometimes shuffles its questions into the shared questions list, and
 * pages through them with a ViewPager. Answers come in through setAnswer and are written onto the
 * QuizQuestion objects in place. When the quiz is submitted, by the Submit button or by the timer
 * thread reaching timeLimit, calculateScore fills score, totalPoints and incorrectAnswers. Results
 * then go out either through SubmitAnswersTask or into the offline sync queue via sendAnswers. In
 * both cases parseDataFromApi records the attempt and opens QuizScoreActivity. isSubmitting and
 * the two-second debounce keep a submission from starting twice.
 */
package com.application.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.CompletionListener;
import com.application.beans.Course;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.QuizQuestion;
import com.application.beans.QuizScorePagerInfo;
import com.application.beans.Universal;
import com.application.ui.view.CirclePageIndicator;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import unnamed.BroadcastRepository;
import unnamed.ApiRequestFactory;
import unnamed.AppUtils;
import unnamed.AssessmentContract;
import unnamed.AssessmentResultContract;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.DialogConstants;
import unnamed.HttpClient2;
import unnamed.JsonObject2;
import android.app.ProgressDialog;
import unnamed.Logger;
import unnamed.DortevexContract;
import unnamed.NotificationApp;
import unnamed.QuestionContract;
import unnamed.QuestionPagerAdapter;
import unnamed.QuizContract;
import unnamed.QuizQuestionContract;
import unnamed.TrainingContract;
import unnamed.TrainingQuizContract;

/**
 * Extends BaseActivity, which supplies setSecurity and setMaterialRippleOnView as called below.
 */
public class QuizActivity extends BaseActivity {
    /**
     * Root layout that AppUtils.showBottomSheet anchors to, for the "answer all questions" and
     * "please wait" messages.
     */
    public FrameLayout containerLayout;

    public Toolbar toolbar;
    public AppCompatTextView titleText;
    public AppCompatTextView questionNumberText;
    public AppCompatTextView pageCountText;
    public LinearLayout bottomLayout;
    public LinearLayout buttonLayout;
    public FrameLayout adLayout;
    public ViewPager viewPager;

    /**
     * Built by createPageChangeListener before the adapter is set. It is attached either to the
     * dot indicator or directly to the ViewPager, depending on isSingleQuestion, so only one of
     * them reports page changes.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;

    public CirclePageIndicator pageIndicator;
    public AppCompatTextView descriptionText;
    public AppCompatTextView timerText;

    public AppCompatButton nextButton;
    public AppCompatButton previousButton;
    public ImageView closeButton;

    /**
     * Created in startTimer on the thread that calls it, which is the main thread through
     * onCreate. Runnables posted from the timer thread therefore update timerText on the UI
     * thread.
     */
    public Handler handler;
    /**
     * Stays null when timeLimit is 0 because startTimer never runs. The exit paths interrupt it
     * and then null it.
     */
    public Thread timerThread;
    public QuestionPagerAdapter questionAdapter;

    public String title;
    public String quizId;
    public String description;
    public String category;
    public String moduleId;
    public String likeCount;
    public String viewCount;
    public String by;
    public String sentDate;
    public String sentTime;
    /**
     * Set only for the training ("quiz") and QuestionBank ("questionbank") categories in
     * validateIntentAndLoad. It is used as a selection argument in saveTimeUsed.
     */
    public String quizType;

    public static final String TAG = "QuizActivity";

    public Intent receivedIntent;

    /**
     * Untyped list holding QuizQuestion items. loadQuestions fills it, setAnswer mutates its
     * items, and calculateScore, collectUnansweredQuestions and the submission requests read it.
     * Page index i in the ViewPager is element i here.
     */
    public ArrayList questions = new ArrayList();

    /**
     * Course list passed in for training and QuestionBank. It is forwarded to the score screen,
     * and together with position it picks the Course whose assessment id goes into the result row.
     */
    public ArrayList courseList;

    public boolean isRead;

    /**
     * Written only by the timer thread: true while its counting loop runs.
     */
    public boolean isTimerRunning;

    /**
     * Seconds elapsed, incremented once per timer loop pass. It is copied into timeTaken at
     * submission and persisted by saveTimeUsed.
     */
    public int timeUsed = 0;
    /**
     * Quiz duration in seconds, parsed from the Universal. 0 means showQuestions never starts the
     * timer.
     */
    public int timeLimit = 0;

    /**
     * Rebuilt by calculateScore with one QuizScorePagerInfo for each question that earned no
     * points. parseDataFromApi reads its size, so calculateScore must have run before that method
     * is reached.
     */
    public ArrayList incorrectAnswers;
    /**
     * True when there are fewer than 7 questions. In that case the dot indicator is used;
     * otherwise the "n / total" text is shown.
     */
    public boolean isSingleQuestion = false;

    /**
     * Only wasLiked has an initializer here. loadQuestions overwrites both fields from the
     * Universal before they are used.
     */
    public boolean isLiked, wasLiked = true;

    /**
     * score and totalPoints are sums of per-question points from calculateScore. timeTaken is the
     * timeUsed value copied when answers are sent.
     */
    public int score = 0, timeTaken = 0, totalPoints = 0;

    /**
     * Parsed from the Universal. A value of 0 or less disables both the attempt cap in
     * incrementAttempt and the showCorrectAnswer decision in parseDataFromApi.
     */
    public int attemptLimit = 0;

    /**
     * Set when an online submission task is created and cleared in its onPostExecute. While it is
     * set, submitQuiz only shows a "please wait" message.
     */
    public boolean isSubmitting = false;

    /**
     * lastSubmitTime is the time in milliseconds of the last submitQuiz call that passed the 2000
     * ms debounce.
     */
    public long lastClickTime, lastSubmitTime;

    /**
     * Read from the intent. When true, leaving the quiz starts the redirect intent from
     * AppUtils.getRedirectIntent instead of just closing.
     */
    public boolean fromNotification = false;

    /**
     * Replaced by the "universal_object" intent extra, and again when loadQuestions reloads it
     * from the database or the server.
     */
    public Universal universal = new Universal();

    /**
     * Index into courseList passed by the caller. -1 means none, which skips the assessment result
     * insert in saveAttemptData.
     */
    public int position = -1;
    public int themeId = 0;

    /**
     * When non-null, updateViewCount also reports read and attempt stats under this id.
     */
    public String reportId = null;

    /**
     * Wall-clock milliseconds. startTime is taken at the end of onCreate and endTime at each
     * submission, and their difference is sent with training and QuestionBank results.
     */
    public long startTime = 0;
    public long endTime = 0;

    /**
     * Set in onDestroy and cleared in onResume. The timer loop checks it each second and stops
     * counting once it is set.
     */
    public boolean isDestroyed = false;

    /**
     * Adds ripple feedback to the navigation controls. A failure is logged and does not stop the
     * rest of the setup.
     */
    private void setupRippleEffects() {
        try {
            setMaterialRippleOnView(nextButton);
            setMaterialRippleOnView(previousButton);
            setMaterialRippleOnView(questionNumberText);
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Wires the navigation controls. The Next button has one listener whose action depends on its
     * current label, which updateQuestionUi and setupViewPager switch between the localized "next"
     * and "submit" strings.
     */
    private void setupClickListeners() {
        try {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The label must match the localized string exactly, ignoring case. If the
                        // text matches neither string, the tap does nothing.
                        if (nextButton.getText().toString().equalsIgnoreCase(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.app_next)))) {
                            goToPage(viewPager.getCurrentItem() + 1);
                        } else if (nextButton.getText().toString().equalsIgnoreCase(LanguagesKeySet.getInstance().getApp_submit(getResources().getString(R.string.app_submit)))) {
                            submitQuiz(false);
                        }
                    } catch (Exception e) {
                        // Clears the submission guard so that an exception during submission does
                        // not block later taps.
                        isSubmitting = false;
                        Logger.logException(TAG, e);
                    }
                }
            });

            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToPage(viewPager.getCurrentItem() - 1);
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // finish() runs first, so the screen still closes if timerThread is null (no
                    // time limit) and the interrupt below throws; that exception is caught and
                    // logged.
                    finish();
                    ActivityUtils.applyExitTransition(QuizActivity.this);

                    try {
                        if (fromNotification) {
                            // When opened from a notification, the redirect target is built from
                            // the category, module id and the Universal's group and tag ids.
                            Intent intent = AppUtils.getRedirectIntent(QuizActivity.this, category, moduleId, universal.getGroupType(), universal.getGroupID(), universal.getTagID(), false, fromNotification);
                            startActivity(intent);
                        } else {
                            ActivityUtils.applyExitTransition(QuizActivity.this);
                        }
                        // Interrupting wakes the timer thread from its one-second sleep.
                        timerThread.interrupt();
                        timerThread = null;
                        finish();
                        ActivityUtils.applyExitTransition(QuizActivity.this);

                    } catch (Exception exception) {
                        Logger.logException(TAG, exception);
                    }
                }
            });
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Counts seconds on a background thread until timeUsed reaches timeLimit. Each pass posts a
     * timer-text refresh to the main thread, increments timeUsed and sleeps one second. On the
     * pass where timeUsed becomes equal to timeLimit, it runs onTimeExpired on the main thread.
     * Example: timeLimit 3 gives three passes, and onTimeExpired fires after roughly three
     * seconds.
     */
    private void startTimer() {
        try {
            handler = new Handler();
            final Runnable r = new Runnable() {
                public void run() {
                    updateTimerText();
                }
            };

            timerThread = new Thread(new Runnable() {
                public void run() {
                    try {
                        isTimerRunning = true;
                        while (timeUsed < timeLimit) {
                            // Stops counting once onDestroy has set the flag, so no expiry
                            // handling runs for a destroyed screen.
                            if (!isDestroyed) {
                                handler.post(r);
                                timeUsed++;
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // Checked right after the increment, so expiry is handled on the
                                // last pass before the loop condition ends the loop.
                                if (timeUsed == timeLimit) {
                                    ActivityUtils.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Logger.log(TAG, String.valueOf(timeUsed) + String.valueOf(timeLimit));
                                            onTimeExpired();
                                        }
                                    });
                                }
                            } else {
                                // The activity is gone, so stop counting instead of spinning
                                break;
                            }
                        }

                        isTimerRunning = false;
                    } catch (Exception exception) {
                        Logger.logException(TAG, exception);
                    }

                }
            });

            timerThread.start();
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Shows the remaining seconds, timeLimit minus timeUsed. The format is picked from the total
     * limit, not the remaining time: a 4000-second quiz with 100 used shows 3900 in
     * hours-minutes-seconds form, while a 1800-second quiz always uses the minutes form.
     */
    private void updateTimerText() {
        try {
            if (timeLimit > 3600) {
                timerText.setText(AppUtils.formatSecondsHms((timeLimit - timeUsed)));
            } else {
                timerText.setText(AppUtils.formatSecondsMinutes((timeLimit - timeUsed)));
            }
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Builds the question adapter from questions, category and quizType, then configures the
     * navigation for the first page. An empty or null list leaves the pager without an adapter.
     */
    private void setupViewPager() {
        try {
            if (questions != null && questions.size() > 0) {
                if (questions.size() < 7) isSingleQuestion = true;
                questionAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), category, quizType, questions);
                // The listener must exist before it is handed to the indicator or the pager below.
                createPageChangeListener();

                viewPager.setAdapter(questionAdapter);

                if (isSingleQuestion) {
                    pageIndicator.setViewPager(viewPager);
                    pageIndicator.setOnPageChangeListener(pageChangeListener);
                } else {
                    pageCountText.setVisibility(View.VISIBLE);
                    pageIndicator.setVisibility(View.GONE);
                    viewPager.setOnPageChangeListener(pageChangeListener);
                    // Page change events fire only on later pages, so the first page's counter is
                    // set here. For example, 10 questions show "1 / 10".
                    pageCountText.setText(String.format("%s / %s", 1, questions.size()));
                }

                // With one question, no page change ever fires, so Next is turned into Submit
                // immediately. On an archived quiz it is hidden, because submitQuiz refuses
                // archived quizzes anyway.
                if (questions.size() == 1) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setText(LanguagesKeySet.getInstance().getApp_submit(getResources().getString(R.string.app_submit)));

                    if (universal != null && universal.getIsArchived())
                        nextButton.setVisibility(View.GONE);
                }
                // The quiz always starts on the first page, where there is nothing to go back to.
                previousButton.setVisibility(View.INVISIBLE);

            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setupTextMovement() {
        try {
            descriptionText.setMovementMethod(new ScrollingMovementMethod());
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    private void setupButtons() {
        setupRippleEffects();
        setupClickListeners();
    }

    /**
     * Converts the pager's 0-based page index to the 1-based question number that updateQuestionUi
     * expects; page 0 becomes question 1.
     */
    private void createPageChangeListener() {
        try {
            pageChangeListener = new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Unused
                }

                @Override
                public void onPageSelected(int position) {
                    updateQuestionUi(position + 1);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Unused
                }
            };
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Handles the timer reaching its limit. The three steps are in separate try blocks, so a
     * failure saving the time does not stop the submission, and neither stops the dialog.
     */
    private void onTimeExpired() {
        try {
            saveTimeUsed();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        try {
            if (universal != null && !universal.getIsArchived()) {
                // Passing true skips the unanswered-question check, so a timed-out quiz is sent
                // with whatever answers exist. Archived quizzes are not submitted.
                submitQuiz(true);
            }
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
        try {
            // The dialog cannot be cancelled. Its only button dismisses it and closes the quiz.
            new com.application.ui.materialdialog.MaterialDialog.Builder(QuizActivity.this)
                    .content(LanguagesKeySet.getInstance().getApp_course_time_limit_for_quiz_is_up(getResources().getString(R.string.app_course_time_limit_for_quiz_is_up)))
                    .contentColor(AppUtils.getPrimaryColor())
                    .positiveText(getResources().getString(R.string.app_ok))
                    .positiveColor(AppUtils.getPrimaryColor()).cancelable(false)
                    .onPositive(new com.application.ui.materialdialog.MaterialDialog.ButtonCallback() {
                        @Override
                        public void onClick(com.application.ui.materialdialog.MaterialDialog materialDialog) {
                            materialDialog.dismiss();
                            finish();
                            ActivityUtils.applyExitTransition(QuizActivity.this);
                        }
                    }).show();
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Validates and sends the answers. Archived quizzes return at once. The debounce then drops
     * calls within 2000 ms of the last accepted one: with a call accepted at 10000 ms, one at
     * 11500 ms is dropped, and one at 12100 ms is accepted because lastSubmitTime only moves on
     * acceptance.
     */
    private void submitQuiz(boolean isFromTimer) {
        try {
            if (universal != null && universal.getIsArchived())
                return;

            try {
                long now = System.currentTimeMillis();
                lastClickTime = now;
                if (now - lastSubmitTime < 2000)
                    return;
                lastSubmitTime = now;
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }

            endTime = Calendar.getInstance().getTimeInMillis();
            if (!isSubmitting) {
                // Keys are the 0-based page indexes, as strings, of required questions without an
                // answer.
                HashMap mList = collectUnansweredQuestions();
                Logger.log(TAG, " isSubmittingFeedback: " + !isSubmitting + " mList:" + mList.size());
                // Only manual submissions are blocked by missing answers; timer submissions go
                // through. The pager jumps to the index of the first key the map's iterator
                // yields.
                if (!isFromTimer && mList.size() != 0) {
                    Iterator iterator = mList.entrySet().iterator();
                    int position = -1;
                    if (iterator.hasNext()) {
                        position = Integer.parseInt((String) ((Map.Entry) iterator.next()).getKey());
                    }

                    if (position != -1) {
                        goToPage(position);
                        AppUtils.showBottomSheet(QuizActivity.this, containerLayout, LanguagesKeySet.getInstance().getApp_question_bank_please_answer_all_questions_to_continue(getResources().getString(R.string.app_question_bank_please_answer_all_questions_to_continue)), DialogConstants.DEFAULT_MESSAGE_TYPE);
                    }
                } else {
                    // The score is computed before either the online or the offline path, and it
                    // is copied onto the Universal so that it travels with it to the score screen.
                    calculateScore();
                    universal.setPointsScored(String.valueOf(score));

                    if (AppUtils.isNetworkConnected()) {
                        // The task constructor sets isSubmitting synchronously, so a second tap
                        // arriving before the task finishes reaches the "please wait" branch.
                        if (!isSubmitting)
                            new SubmitAnswersTask(questions, isFromTimer).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
                        else
                            AppUtils.showBottomSheet(QuizActivity.this, containerLayout, LanguagesKeySet.getInstance().getApp_course_please_wait_while_we_submit("Please wait while we submit..."), DialogConstants.DEFAULT_MESSAGE_TYPE);
                    } else {
                        if (!isSubmitting) {
                            isSubmitting = true;
                            // Offline: sendAnswers queues the request. A locally built status 200
                            // JSON then drives the result screen through the offline branch of
                            // parseDataFromApi.
                            if (sendAnswers(questions)) {
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("status_code", "200");
                                jsonObject.addProperty("successMessage", "Response Saved Offline");

                                parseDataFromApi(jsonObject.toString(), true, isFromTimer);
                                isSubmitting = false;
                            }
                        }
                    }

                    // Runs as soon as either path has started, even while the online task is still
                    // in progress. The refresh flag in preferences is set on every accepted
                    // submission.
                    updateViewCount();
                    ApplicationLoader.getInstance().getPreferences().setRefreshRequired(true);
                }
            } else {
                AppUtils.showBottomSheet(QuizActivity.this, containerLayout, LanguagesKeySet.getInstance().getApp_course_please_wait_while_we_submit("Please wait while we submit..."), DialogConstants.DEFAULT_MESSAGE_TYPE);
            }
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Updates the toolbar and buttons for a 1-based question number. For example, with 5
     * questions, number 1 hides Previous, numbers 2 to 4 show Previous and Next, and number 5
     * relabels Next as Submit.
     */
    private void updateQuestionUi(int questionNumber) {
        try {
            questionNumberText.setText(String.format("%s %s", LanguagesKeySet.getInstance().getApp_question(getResources().getString(R.string.app_question)), questionNumber));
            if (!isSingleQuestion)
                pageCountText.setText(String.format("%s / %s", questionNumber, questions.size()));
            if (questionNumber == 1)
                previousButton.setVisibility(View.INVISIBLE);
            else
                previousButton.setVisibility(View.VISIBLE);

            // The last question switches the button's label, and that label is what the Next click
            // handler uses to decide to submit.
            if (questionNumber == questions.size()) {
                nextButton.setText(LanguagesKeySet.getInstance().getApp_submit(getResources().getString(R.string.app_submit)));

                if (universal != null && universal.getIsArchived())
                    nextButton.setVisibility(View.GONE);
            } else {
                nextButton.setText(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.app_next)));
                nextButton.setVisibility(View.VISIBLE);
            }

            if (questionNumber == 1)
                previousButton.setEnabled(false);
            else
                previousButton.setEnabled(true);

            // Re-applies the single-question state, because with one question the first page is
            // also the last.
            if (questions.size() == 1) {
                previousButton.setVisibility(View.INVISIBLE);
                nextButton.setText(LanguagesKeySet.getInstance().getApp_submit(getResources().getString(R.string.app_submit)));

                if (universal != null && universal.getIsArchived())
                    nextButton.setVisibility(View.GONE);
            }
            // Hides the soft keyboard that a text answer on the previous page may have left open.
            ActivityUtils.hideKeyboard(viewPager);
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Finds required questions that still lack an answer. Choice-style elements need both an
     * answer id and a value; every other element needs only a value. Optional questions are never
     * reported. If an exception occurs partway, the entries collected so far are returned.
     */
    private HashMap collectUnansweredQuestions() {
        HashMap mList = new HashMap();
        try {
            for (int i = 0; i < questions.size(); i++) {
                QuizQuestion quizQuestion = (QuizQuestion) questions.get(i);
                if (!quizQuestion.getIsOptional()) {
                    String element = quizQuestion.getElement();
                    String answerId = quizQuestion.getUserAnswerId();
                    String answerValue = quizQuestion.getUserAnswerValue();

                    if (element.equalsIgnoreCase("radio") || element.equalsIgnoreCase("checkbox") || element.equalsIgnoreCase("stars") || element.equalsIgnoreCase("scale") || element.equalsIgnoreCase("smileys") || element.equalsIgnoreCase("thumbs")) {
                        if (TextUtils.isEmpty(answerId) || TextUtils.isEmpty(answerValue)) {
                            mList.put(String.valueOf(i), quizQuestion);
                        }
                    } else {
                        if (TextUtils.isEmpty(answerValue)) {
                            mList.put(String.valueOf(i), quizQuestion);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }

        return mList;
    }

    /**
     * Flips the like state. It adjusts likeCount by one (never below 0), writes the like flag and
     * count into the content table for the current category, reports the change, and rebuilds the
     * options menu. If likeCount is not numeric, the parse throws and nothing changes.
     */
    private void toggleLike() {
        try {
            if (!isLiked) {
                int likes = Integer.parseInt(likeCount) + 1;
                likeCount = String.valueOf(likes);
                if (category.equalsIgnoreCase("training")) {
                    ContentValues cv = new ContentValues();
                    cv.put("_training_is_like", "true");
                    cv.put("_training_seen_no", likeCount);
                    getContentResolver().update(TrainingContract.uri, cv, "_training_id=?", new String[]{quizId});
                } else if (category.equalsIgnoreCase("dortevex")) {
                    ContentValues cv = new ContentValues();
                    cv.put("_dortevex_is_like", "true");
                    cv.put("_dortevex_seen_no", likeCount);
                    getContentResolver().update(DortevexContract.uri, cv, "_dortevex_id=?", new String[]{quizId});
                } else if (category.equalsIgnoreCase("quiz_module")) {
                    ContentValues cv = new ContentValues();
                    cv.put("_quiz_is_like", "true");
                    cv.put("_quiz_seen_no", likeCount);
                    getContentResolver().update(QuizContract.uri, cv, "_quiz_id=?", new String[]{quizId});
                } else if (category.equalsIgnoreCase("QuestionBank")) {
                    ContentValues cv = new ContentValues();
                    cv.put("_assessment_is_like", "true");
                    cv.put("_assessment_seen_no", likeCount);
                    // For QuestionBank, the row is matched by the broadcast id of the first loaded
                    // question rather than by quizId.
                    getContentResolver().update(AssessmentContract.uri, cv, "_assessment_id=?", new String[]{((QuizQuestion) questions.get(0)).getBroadcastID()});
                }

                isLiked = true;
                Actions action = Actions.getInstance();
                // Liking and unliking are reported through two different BroadcastStatsReporter
                // methods.
                BroadcastStatsReporter.reportBroadcastStatByLookup(quizId, moduleId, category, action.getLike(), "");
            } else {
                if (isLiked) {
                    // The count is floored at zero, so "0" stays "0" after an unlike.
                    int likes = Integer.parseInt(likeCount) - 1 < 0 ? 0 : Integer.parseInt(likeCount) - 1;
                    likeCount = String.valueOf(likes);
                    if (category.equalsIgnoreCase("training")) {
                        ContentValues cv = new ContentValues();
                        cv.put("_training_is_like", "false");
                        cv.put("_training_seen_no", likeCount);
                        getContentResolver().update(TrainingContract.uri, cv, "_training_id=?", new String[]{quizId});
                    } else if (category.equalsIgnoreCase("dortevex")) {
                        ContentValues cv = new ContentValues();
                        cv.put("_dortevex_is_like", "false");
                        cv.put("_dortevex_seen_no", likeCount);
                        getContentResolver().update(DortevexContract.uri, cv, "_dortevex_id=?", new String[]{quizId});
                    } else if (category.equalsIgnoreCase("quiz_module")) {
                        ContentValues cv = new ContentValues();
                        cv.put("_quiz_is_like", "false");
                        cv.put("_quiz_seen_no", likeCount);
                        getContentResolver().update(QuizContract.uri, cv, "_quiz_id=?", new String[]{quizId});
                    } else if (category.equalsIgnoreCase("QuestionBank")) {
                        ContentValues cv = new ContentValues();
                        cv.put("_assessment_is_like", "false");
                        cv.put("_assessment_seen_no", likeCount);
                        getContentResolver().update(AssessmentContract.uri, cv, "_assessment_id=?", new String[]{quizId});
                    }

                    isLiked = false;
                    Actions actions = Actions.getInstance();
                    BroadcastStatsReporter.reportForBroadcast(quizId, moduleId, category, actions.getLike(), "");
                }
            }
            // Rebuilds the options menu so that it reflects the new like state.
            supportInvalidateOptionsMenu();
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Queues the answers for offline sync instead of sending them. It copies timeUsed into
     * timeTaken, increments the attempt count, and builds the same request body as the online
     * path. It returns true only once the request has been queued.
     */
    private boolean sendAnswers(ArrayList questions) {
        try {
            this.timeTaken = timeUsed;
            incrementAttempt();

            String url = null;
            JsonObject2 request = null;

            if (category.equalsIgnoreCase("training") || category.equalsIgnoreCase("QuestionBank")) {
                url = "https://portal.example/api/question/answers";
                request = ApiRequestFactory.buildTrainingQuizResultRequest(questions, String.valueOf(score), String.valueOf(timeTaken),
                        String.valueOf(universal.getAttemptCount()), moduleId, (endTime - startTime));
            } else if (category.equalsIgnoreCase("quiz_module")) {
                url = "https://portal.example/api/question/answers";
                request = ApiRequestFactory.buildTrainingQuizResultRequest(questions, String.valueOf(score), String.valueOf(timeTaken),
                        String.valueOf(universal.getAttemptCount()), moduleId, (endTime - startTime));
            } else if (category.equalsIgnoreCase("dortevex")) {
                // The dortevex branch leaves url null, and the request is queued with a null url.
                request = ApiRequestFactory.buildDortevexQuizRequest(questions, String.valueOf(score), String.valueOf(timeTaken));
            }

            // For a category outside the three handled above, request stays null. This call then
            // throws, and the method returns false, which makes both callers skip the result
            // screen.
            AppUtils.saveOfflineSyncRequest(url, request.toString(), 1);
            return true;
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

        return false;
    }

    /**
     * Online submission, run from SubmitAnswersTask on a background thread. A score above
     * totalPoints produces a locally built error response instead of a request. The attempt count
     * is raised before sending and restored if the response is not valid.
     */
    private String buildAnswerResponse(ArrayList questions) {
        String response = null;
        // Example: with the count at "2", incrementAttempt makes it 3 for the request. An invalid
        // response restores "2", and then sendAnswers in onPostExecute raises it to 3 again for
        // the queued request.
        String previousAttemptCount = universal.getAttemptCount();
        try {
            // Schedules the offline sync job on every call, before any request is made.
            AppUtils.scheduleOfflineSync(this, 108);

            this.timeTaken = timeUsed;
            if (score > totalPoints) {
                response = ApiRequestFactory.buildServerErrorResponse("Please try again!").toString();
            } else {
                incrementAttempt();
                if (category.equalsIgnoreCase("training") || category.equalsIgnoreCase("QuestionBank")) {
                    // The request body carries the score, the seconds taken, the already
                    // incremented attempt count, the module id and the elapsed milliseconds.
                    response = HttpClient2.request(1, "https://portal.example/api/question/answers", ApiRequestFactory.buildTrainingQuizResultRequest(questions, String.valueOf(score), String.valueOf(timeTaken), String.valueOf(universal.getAttemptCount()), moduleId, (endTime - startTime)), TAG, null, null);
                } else if (category.equalsIgnoreCase("quiz_module")) {
                    response = HttpClient2.request(1, "https://portal.example/api/question/answers", ApiRequestFactory.buildTrainingQuizResultRequest(questions, String.valueOf(score), String.valueOf(timeTaken), String.valueOf(universal.getAttemptCount()), moduleId, (endTime - startTime)), TAG, null, null);
                } else if (category.equalsIgnoreCase("dortevex")) {
                    response = HttpClient2.request(1, null, ApiRequestFactory.buildDortevexQuizRequest(questions, String.valueOf(score), String.valueOf(timeTaken)), TAG, null, null);
                }
            }
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }

        // A response that is not accepted keeps the earlier count, because the offline queue
        // counts this try.
        if (!AppUtils.isModuleValidSafely(response)) {
            universal.setAttemptCount(previousAttemptCount);
        }

        return response;
    }

    /**
     * Opens the score screen when the response is valid, or the result is offline, or the timer
     * ended the quiz. Otherwise it does nothing and the user stays on the quiz. The attempt is
     * saved first, because its returned count decides whether correct answers are shown.
     */
    private void parseDataFromApi(String data, boolean isOffline, boolean isFromTimer) {
        try {
            if (AppUtils.isModuleValidSafely(data) || isOffline || isFromTimer) {
                int attempt = saveAttemptData(0, String.valueOf(score), isFromTimer);

                Intent intent = new Intent(QuizActivity.this, QuizScoreActivity.class);
                intent.putExtra("timeTaken", String.valueOf(timeTaken));
                intent.putExtra("training", category.equalsIgnoreCase("training"));
                intent.putExtra("QuestionBank", category.equalsIgnoreCase("QuestionBank"));
                intent.putExtra("points", String.valueOf(score));
                intent.putExtra("totalPoints", String.valueOf(totalPoints));
                intent.putExtra("total", String.valueOf(questions.size()));
                // incorrectAnswers is non-null here because every path into this method runs after
                // calculateScore.
                intent.putExtra("totalInCorrect", String.valueOf(incorrectAnswers.size()));
                intent.putExtra("quizInCorrect", incorrectAnswers);
                intent.putExtra("isFromNotification", fromNotification);
                intent.putExtra("category", category);
                intent.putExtra("moduleId", moduleId);
                intent.putParcelableArrayListExtra("course", courseList);
                intent.putExtra("position", position);
                intent.putExtra("universal_object", universal);

                Logger.log(TAG, "mAttemptLimit " + attemptLimit);
                Logger.log(TAG, "currentAttempt " + attempt);

                // correct answers are shown only under a positive limit once the attempts reach
                // it. With a limit of 3, attempt 2 gives false and attempt 3 gives true. A limit
                // of 0 always gives false, and so do categories for which saveAttemptData returns
                // 0.
                if (attemptLimit >= 0 && attemptLimit != 0) {

                    if (attempt > attemptLimit || attempt == attemptLimit) {
                        intent.putExtra("showCorrectAnswer", true);
                        Logger.log(TAG, "showCorrectAnswer true");
                    } else {
                        intent.putExtra("showCorrectAnswer", false);
                        Logger.log(TAG, "showCorrectAnswer false");
                    }
                } else {
                    intent.putExtra("showCorrectAnswer", false);
                    Logger.log(TAG, "showCorrectAnswer false");
                }
                startActivity(intent);

                ActivityUtils.applyEnterTransition(QuizActivity.this);
                // The quiz closes after the score screen starts, so going back from the score
                // screen does not return to the answered quiz.
                finish();
            }
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Applies the saved theme id to the toolbar and the three bottom containers through AdManager.
     */
    private void setupAds() {
        try {
            themeId = ApplicationLoader.getInstance().getPreferences().getThemeId();
            AdManager.getInstance(QuizActivity.this).setupToolbar(QuizActivity.this, this, toolbar);
            AdManager.getInstance(QuizActivity.this).applyToFrameLayout(themeId, adLayout);
            AdManager.getInstance(QuizActivity.this).applyToLinearLayout(themeId, buttonLayout);
            AdManager.getInstance(QuizActivity.this).applyToLinearLayout(themeId, bottomLayout);
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Recomputes score, totalPoints and incorrectAnswers from scratch on each call. Each
     * question's points string is parsed as an int. A non-numeric value throws, ends the loop and
     * leaves partial totals, and the exception is logged.
     */
    private void calculateScore() {
        try {
            score = 0;
            totalPoints = 0;
            incorrectAnswers = new ArrayList();

            for (int i = 0; i < questions.size(); i++) {
                QuizQuestion quizQuestion = (QuizQuestion) questions.get(i);
                QuizScorePagerInfo quizScorePagerInfo = new QuizScorePagerInfo();
                quizScorePagerInfo.setmQuestionTitle(quizQuestion.getTitle());
                quizScorePagerInfo.setmCorrectAnswer(quizQuestion.getCorrectAnswers());
                quizScorePagerInfo.setmCorrectAnswerPosition(quizQuestion.getCorrectAnswerPosition());

                String userAnswerId = quizQuestion.getUserAnswerId();
                int points = Integer.parseInt(quizQuestion.getPoints());
                String element = quizQuestion.getElement();
                String questionId = quizQuestion.getQuestionID();
                String userAnswer = quizQuestion.getAnswers();

                totalPoints = totalPoints + points;

                // The answered test reads getAnswers, not the user answer value that
                // collectUnansweredQuestions checks.
                if (!TextUtils.isEmpty(userAnswerId) && !TextUtils.isEmpty(userAnswer)) {
                    String correctQuestionIds = quizQuestion.getCorrectAnswerIds();
                    if (element.equalsIgnoreCase("radio")) {
                        // A radio answer scores only when its id equals the correct id string,
                        // ignoring case.
                        if (userAnswerId.equalsIgnoreCase(correctQuestionIds)) {
                            score = score + points;
                        } else {
                            quizScorePagerInfo.setmQuestionNo(String.valueOf(i + 1));
                            quizScorePagerInfo.setmQuestionId(questionId);
                        }
                    } else if (element.equalsIgnoreCase("checkbox")) {
                        String[] answers = null;
                        // For checkboxes, the answer id string must first have the same length as
                        // the correct '#'-separated id string. Then every correct id must occur as
                        // a substring of it. Example: correct "a#b" with "b#a" scores; "a#c" has
                        // the same length but lacks "b", so it is marked incorrect.
                        if (userAnswerId.length() == correctQuestionIds.length()) {
                            if (correctQuestionIds.contains("#")) {
                                answers = correctQuestionIds.split("#");
                            } else {
                                answers = new String[]{correctQuestionIds};
                            }

                            HashMap map = new HashMap();
                            for (int k = 0; k < answers.length; k++) {
                                if (userAnswerId.contains(answers[k])) {
                                    map.put(answers[k], true);
                                } else {
                                    map.put(answers[k], false);
                                }
                            }

                            if (map.containsValue(false)) {
                                quizScorePagerInfo.setmQuestionNo(String.valueOf(i + 1));
                                quizScorePagerInfo.setmQuestionId(questionId);
                            } else {
                                score = score + points;
                            }
                        } else {
                            quizScorePagerInfo.setmQuestionNo(String.valueOf(i + 1));
                            quizScorePagerInfo.setmQuestionId(questionId);
                        }
                    } else {
                        // Answered questions of any other element type always earn their full
                        // points.
                        score = score + points;
                    }
                } else {
                    // An unanswered free-text or input question still earns its points; only
                    // unanswered choice questions are marked incorrect.
                    if (element.equalsIgnoreCase("textarea")
                            || element.equalsIgnoreCase("input:numeric")
                            || element.equalsIgnoreCase("input:alphanumeric")
                            || element.equalsIgnoreCase("input:text")
                            || element.equalsIgnoreCase("input:email")
                            || element.equalsIgnoreCase("input:date")
                            || element.equalsIgnoreCase("input:time")) {
                        score = score + points;
                    } else {
                        quizScorePagerInfo.setmQuestionNo(String.valueOf(i + 1));
                        quizScorePagerInfo.setmQuestionId(questionId);
                    }
                }

                // A question counts as incorrect exactly when one of the branches above set its
                // question number.
                if (!TextUtils.isEmpty(quizScorePagerInfo.getmQuestionNo())) {
                    incorrectAnswers.add(quizScorePagerInfo);
                }
            }
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Scrolls with animation. The page change listener then updates the labels and buttons.
     */
    private void goToPage(int index) {
        viewPager.setCurrentItem(index, true);
    }

    /**
     * Fills questions from the current Universal and shows them once their count matches the
     * declared count. On a mismatch with fromServer false, it reloads the Universal from the local
     * broadcast table and retries with fromServer true. With fromServer true and a network
     * connection, it fetches the Universal and retries with false. Without a connection, it closes
     * the screen.
     */
    private void loadQuestions(boolean fromServer) {
        try {
            questions.clear();
            title = universal.getTitle();
            description = universal.getDescription();
            isLiked = universal.getIsLike();
            wasLiked = universal.getIsLike();
            likeCount = universal.getLikeCount();
            viewCount = universal.getViewCount();
            by = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            isRead = universal.getIsRead();
            // A non-numeric time or attempt limit throws here, the exception is logged, and no
            // questions are shown.
            timeLimit = Integer.parseInt(universal.getTimeLimit());
            attemptLimit = Integer.parseInt(universal.getAttemptLimit());
            questions.clear();


            ArrayList<QuizQuestion> list = universal.getmArrayListQuestions();
            for (int i = 0; i < list.size(); i++) {
                QuizQuestion question = list.get(i);
                // Questions of type "Feedback" never enter the quiz.
                if (!question.getQuestionType().equalsIgnoreCase("Feedback"))
                    questions.add(question);
                // Each question whose order is 0 shuffles the list as built so far, so earlier
                // questions can move while later ones are appended after the shuffle.
                if (question.getOrder() == 0) {
                    Collections.shuffle(questions);
                }
            }

            int qCount = Integer.parseInt(universal.getQuestionsCount());
            // A declared count of 0 shows whatever was loaded, without checking it.
            if (qCount == 0) {
                showQuestions();
                return;
            }
            if(questions.size() == qCount) {
                showQuestions();
                return;
            } else {
                if (fromServer) {
                    if (AppUtils.isNetworkConnected()) {
                        BroadcastRepository.getInstance().fetchList(QuizActivity.this, universal.getModuleID(), universal.getBroadcastID(), universal.getGroupType(), universal.getGroupID(), universal.getTagID(), true, "", "", true, "Loading...", new CompletionListener() {
                            @Override
                            public void onCompleteAction(ArrayList list, int status, int value, boolean fromS3) {
                                AppUtils.dismissDialog();
                                if (list.size() > 0) {
                                    // Only the first returned Universal is used. The dialog is
                                    // dismissed before the list is inspected, so an empty result
                                    // leaves the screen without questions.
                                    universal = (Universal) list.get(0);

                                    loadQuestions(false);
                                }
                            }
                        }, true);
                    } else {
                        Toast.makeText(QuizActivity.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    Cursor broadcastDataCursor = null;
                    broadcastDataCursor = getContentResolver().query(BroadcastContract.uri, null, "_moduleid=? AND _broadcastid=?", new String[]{universal.getModuleID(), universal.getBroadcastID()}, null);
                    if (broadcastDataCursor != null && broadcastDataCursor.getCount() > 0) {
                        ArrayList<Universal> universalList = Universal.retrieveFromDatabase(broadcastDataCursor);
                        broadcastDataCursor.close();
                        if (universalList.size() > 0) {
                            universal = universalList.get(0);
                            // A local row replaces the Universal, and the next pass may go to the
                            // server if its question count still does not match.
                            loadQuestions(true);
                            return;
                        }
                    }
                    // Reached when no matching local row exists. Nothing is shown in that case.
                    if (broadcastDataCursor != null)
                        broadcastDataCursor.close();
                }
            }
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Closes the screen when the id or category is missing. Otherwise it sets quizType and reads
     * the course data for training and QuestionBank, then starts loading from the local Universal.
     */
    private void validateIntentAndLoad() {
        if (TextUtils.isEmpty(quizId) || TextUtils.isEmpty(category)) {
            finish();
            ActivityUtils.applyExitTransition(this);
        } else {
            if (category.equalsIgnoreCase("training")) {
                quizType = "quiz";
                courseList = receivedIntent.getParcelableArrayListExtra("course");
                position = receivedIntent.getIntExtra("position", -1);
            } else if (category.equalsIgnoreCase("QuestionBank")) {
                quizType = "questionbank";
                courseList = receivedIntent.getParcelableArrayListExtra("course");
                position = receivedIntent.getIntExtra("position", -1);
            }
            // Runs after findViews and setupButtons in onCreate, because a matching question count
            // calls showQuestions at once and that touches the views.
            loadQuestions(false);
        }
    }

    /**
     * Binds the toolbar and close button and makes the toolbar the action bar, so that the home
     * and like menu items reach onOptionsItemSelected.
     */
    private void findToolbarViews() {
        try {
            toolbar = findViewById(R.id.toolbar);
            titleText = findViewById(R.id.toolbar_title_text_view);
            titleText.setText(LanguagesKeySet.getInstance().getApp_quiz("Quiz"));
            closeButton = findViewById(R.id.toolbar_close_button);
            setSupportActionBar(toolbar);
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Binds the remaining views and sets initial labels: "Question 1" and Next, matching the first
     * page before any page change fires.
     */
    private void findViews() {
        containerLayout = findViewById(R.id.quiz_activity_layout_container);
        questionNumberText = findViewById(R.id.quiz_question_number_text_view);
        questionNumberText.setText(String.format("%s 1", LanguagesKeySet.getInstance().getApp_question(getResources().getString(R.string.app_question))));
        pageCountText = findViewById(R.id.quiz_total_pages_text_view);
        descriptionText = findViewById(R.id.quiz_description_text_view);
        bottomLayout = findViewById(R.id.bottom_button_layout);
        buttonLayout = findViewById(R.id.quiz_button_banner_layout);
        adLayout = findViewById(R.id.ad_container);
        timerText = findViewById(R.id.quiz_timer_text_view);
        nextButton = findViewById(R.id.quiz_next_button);
        previousButton = findViewById(R.id.quiz_previous_button);
        nextButton.setText(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.app_next)));
        previousButton.setText(LanguagesKeySet.getInstance().getApp_previous(getResources().getString(R.string.app_previous)));
        viewPager = findViewById(R.id.quiz_view_pager);
        pageIndicator = findViewById(R.id.quiz_page_indicator);
    }

    /**
     * Puts the description, pager and timer in place once the question count is confirmed.
     */
    private void showQuestions() {
        try {
            if (!TextUtils.isEmpty(description))
                descriptionText.setText(description);
            setupViewPager();

            if (timeLimit != 0)
                startTimer();
                // Despite its indentation, this line is outside the if, so the menu is rebuilt
                // whether or not a timer starts.
                supportInvalidateOptionsMenu();
            setupTextMovement();
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Marks the quiz as read and raises its stored view count by one, for training and
     * QuestionBank only. Other categories change nothing here. A non-numeric viewCount is treated
     * as 0 and becomes 1.
     */
    public final void updateViewCount() {
        try {
            int viewCount = 0;
            try {
                viewCount = Integer.parseInt(QuizActivity.this.viewCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            ContentValues cv = new ContentValues();
            if (category.equalsIgnoreCase("training")) {
                cv.put("_training_is_read", "true");
                cv.put("_training_view_count", ++viewCount);
                getContentResolver().update(TrainingContract.uri, cv, "_training_id=?", new String[]{quizId});
                if (reportId != null) {
                    Actions action = Actions.getInstance();
                    BroadcastStatsReporter.reportBroadcastStatByLookup(reportId, moduleId, "training", action.getRead(), "");
                    BroadcastStatsReporter.reportBroadcastStatByLookup(reportId, moduleId, "training", action.getAttempt(), "");
                }
            } else if (category.equalsIgnoreCase("QuestionBank")) {
                cv.put("_assessment_is_read", "true");
                cv.put("_assessment_view_count", ++viewCount);
                // As in toggleLike, the QuestionBank row is matched by the first question's
                // broadcast id.
                getContentResolver().update(AssessmentContract.uri, cv, "_assessment_id=?", new String[]{((QuizQuestion) questions.get(0)).getBroadcastID()});
                if (reportId != null) {
                    Actions action = Actions.getInstance();
                    BroadcastStatsReporter.reportBroadcastStatByLookup(reportId, moduleId, "QuestionBank", action.getRead(), "");
                    BroadcastStatsReporter.reportBroadcastStatByLookup(reportId, moduleId, "QuestionBank", action.getAttempt(), "");
                }
            }
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Stores an answer on the first question whose id matches, ignoring case; an unknown id
     * changes nothing. The stored id and value are what collectUnansweredQuestions checks and what
     * the checkbox scoring searches.
     */
    public void setAnswer(String questionId, String answerId, String answer) {
        Logger.log(TAG, "QID: " + questionId + " questionID:" + questionId + " answerID:" + answerId + " answer:" + answer);
        try {
            for (int i = 0; i < questions.size(); i++) {
                if (questionId.equalsIgnoreCase(((QuizQuestion) questions.get(i)).getQuestionID())) {
                    ((QuizQuestion) questions.get(i)).setUserAnswerValue(answer);
                    ((QuizQuestion) questions.get(i)).setUserAnswerId(answerId);
                    break;
                }
            }
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Runs setup in order: intent data, views, button handlers, question loading, then ads. The
     * content-expired check comes last and replaces this screen with MotherActivity after loading
     * has already begun.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        setSecurity();
        getIntentData();
        findToolbarViews();
        findViews();
        setupButtons();
        validateIntentAndLoad();
        setupAds();
        // Clears any notification posted under this quiz id.
        NotificationApp.getInstance().cancelNotification(quizId);
        // Taken after loading, so the reported duration excludes the setup above.
        startTime = Calendar.getInstance().getTimeInMillis();
        if (AppUtils.isNewUniversal(getIntent())) {
            Toast.makeText(this, "Content Expired", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(QuizActivity.this, MotherActivity.class));
            finish();
            ActivityUtils.applyExitTransition(this);
        }
    }

    /**
     * Reads the quiz id, category, module id, notification flag and Universal from the intent.
     * Without a Universal extra it requests finish, but onCreate still continues with the default
     * Universal.
     */
    private void getIntentData() {
        receivedIntent = getIntent();
        if (receivedIntent != null) {
            try {
                if (receivedIntent.hasExtra("id"))
                    quizId = receivedIntent.getStringExtra("id");

                // The "" prefix means a null extra becomes the text "null", so the category is
                // never null when the extra is present.
                if (receivedIntent.hasExtra("category"))
                    category = "" + receivedIntent.getStringExtra("category");

                if (receivedIntent.hasExtra("moduleId"))
                    moduleId = receivedIntent.getStringExtra("moduleId");

                fromNotification = receivedIntent.getBooleanExtra("isFromNotification", false);

                if (receivedIntent.hasExtra("universal_object")) {
                    universal = receivedIntent.getParcelableExtra("universal_object");
                    return;
                }
                finish();
                ActivityUtils.applyExitTransition(this);
            } catch (Exception exception) {
                Logger.logException(TAG, exception);
                finish();
                ActivityUtils.applyExitTransition(this);
            }
        }
    }

    /**
     * Setting the flag lets the timer loop exit at its next one-second check.
     */
    @Override
    public void onDestroy() {
        AppUtils.dismissDialog();
        super.onDestroy();
        isDestroyed = true;
    }

    /**
     * Home behaves like the close button. The like item toggles only for quizzes that are not
     * archived, but it is consumed either way.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            ActivityUtils.applyExitTransition(this);

            try {
                if (fromNotification) {
                    Intent i = AppUtils.getRedirectIntent(QuizActivity.this, category, moduleId, universal.getGroupType(), universal.getGroupID(), universal.getTagID(), false, fromNotification);
                    startActivity(i);
                } else {
                    ActivityUtils.applyExitTransition(this);
                }
                // If no timer was started this throws; the exception is caught and logged after
                // finish has already been requested above.
                timerThread.interrupt();
                timerThread = null;
                finish();
                ActivityUtils.applyExitTransition(this);

            } catch (Exception exception) {
                Logger.logException(TAG, exception);
            }

            return true;
        } else if (itemId == R.id.quiz_like) {
            if (universal != null && !universal.getIsArchived()) {
                toggleLike();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Persists the seconds used each time the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveTimeUsed();
    }

    /**
     * Clearing the flag lets a still-running timer keep counting after the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            isDestroyed = false;
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Records a finished attempt, for training and QuestionBank only, and returns its count; every
     * other category returns 0. It writes the count, points and read flag into the broadcast and
     * question tables. For a QuestionBank quiz inside a course it also inserts a result row. For
     * quizzes that are not archived it reports attempt, read and time-out stats.
     */
    public final int saveAttemptData(int incorrectSize, String points, boolean isFromTimer) {
        int attempts = 0;
        // Save Attempts
        try {
            if (category.equalsIgnoreCase("training") || category.equalsIgnoreCase("QuestionBank")) {
                // This count has already been raised by incrementAttempt in buildAnswerResponse or
                // sendAnswers.
                attempts = Integer.parseInt(universal.getAttemptCount());
                universal.setPointsScored(String.valueOf(points));
                universal.setIsRead(true);
                try {
                    ContentValues content = new ContentValues();
                    content.put("_attemptcount", String.valueOf(attempts));
                    content.put("_pointsscored", points);
                    content.put("_isread", String.valueOf(true));
                    content.put("_moduleid", universal.getModuleID());
                    content.put("_broadcastid", universal.getBroadcastID());
                    ContentDbManager.getInstance().upsertValues(this, getContentResolver(), BroadcastContract.uri, content, false, "", null);
                } catch (Exception exception) {
                    Logger.logException(TAG, exception);
                }

                try {
                    ContentValues content = new ContentValues();
                    content.put("_attemptcount", String.valueOf(attempts));
                    content.put("_moduleid", universal.getModuleID());
                    content.put("_broadcastid", universal.getBroadcastID());
                    content.put("_questiontype", ((QuizQuestion) questions.get(0)).getQuestionType());
                    ContentDbManager.getInstance().upsertValues(this, getContentResolver(), QuestionContract.uri, content, false, "", null);

                } catch (Exception exception) {
                    Logger.logException(TAG, exception);
                }

                // A quiz of an assessment's list keeps its result and answers for that list, which
                // shows them and sends the best answers of each quiz at once.
                if (category.equalsIgnoreCase("QuestionBank") && courseList != null && position >= 0) {
                    ContentValues result = new ContentValues();
                    // The course entry at the caller's position supplies the assessment id. A
                    // position beyond the list throws, and the remaining stats below are skipped.
                    result.put("_assessment_id", ((Course) courseList.get(position)).getmAssessmentId());
                    result.put("_assessment_broadcast_id", quizId);
                    result.put("_assessment_attempt", String.valueOf(attempts));
                    result.put("_assessment_score", points);
                    result.put("_assessment_json", ApiRequestFactory.buildTrainingQuizResultRequest(questions, points, String.valueOf(timeTaken), String.valueOf(attempts), moduleId, endTime - startTime).toString());
                    getContentResolver().insert(AssessmentResultContract.CONTENT_URI, result);
                }

                if (universal != null && !universal.getIsArchived()) {
                    Actions action = Actions.getInstance();
                    BroadcastStatsReporter.reportBroadcastStatByLookup(quizId, moduleId, category, action.getAttempt(), String.valueOf(attempts));
                    if (validReadCall(isRead))
                        BroadcastStatsReporter.reportBroadcastStatByLookup(quizId, moduleId, category, action.getRead(), String.valueOf(attempts));

                    // Timer submissions add a time-out stat and time-out analytics events on top
                    // of the normal attempt events.
                    if (isFromTimer) {
                        BroadcastStatsReporter.reportBroadcastStatByLookup(quizId, moduleId, category, action.getTimeOut(), String.valueOf(attempts));

                        // The analytics singleton is null-checked before use, so events are
                        // skipped when it is not available.
                        if (MixPanel.getInstance() != null) {
                            MixPanel.getInstance().actionPerformed("Time Out", null, null, null, null, null, null, null, universal.getTitle() + " - Time Out - " + String.valueOf(attempts), String.valueOf(attemptLimit), universal.getTitle() + " - Time Out - " + points + " - " + String.valueOf(attempts), null, universal.getTitle(), AppUtils.getModuleKey(moduleId), null);
                            MixPanel.getInstance().quizFeedBackAttemptedEvent(AppUtils.getModuleKey(moduleId), universal.getTitle(), "Time Out");
                        }
                    }

                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed("Course Attempted", null, null, null, null, null, null, null, universal.getTitle() + " - " + points + " - " + String.valueOf(attempts), String.valueOf(attemptLimit), universal.getTitle() + " - " + points + " - " + String.valueOf(attempts), null, universal.getTitle(), AppUtils.getModuleKey(moduleId), null);
                        MixPanel.getInstance().quizFeedBackAttemptedEvent(AppUtils.getModuleKey(moduleId), universal.getTitle(), "Course Attempted");
                    }
                }
            }
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
        return attempts;
    }

    /**
     * super.onBackPressed already finishes the screen. The rest only adds the notification
     * redirect and stops the timer.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            if (fromNotification) {
                Intent i = AppUtils.getRedirectIntent(QuizActivity.this, category, moduleId, universal.getGroupType(), universal.getGroupID(), universal.getTagID(), false, fromNotification);
                startActivity(i);
            } else {
                ActivityUtils.applyExitTransition(this);
            }

            timerThread.interrupt();
            timerThread = null;
            finish();
            ActivityUtils.applyExitTransition(this);
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Writes timeUsed into an existing quiz row for the category; the query only checks that the
     * row exists. If there is no row, nothing is written. Categories other than training,
     * QuestionBank and quiz_module are ignored.
     */
    public final void saveTimeUsed() {
        try {
            ContentValues cv = new ContentValues();

            if (category.equalsIgnoreCase("training") || category.equalsIgnoreCase("QuestionBank")) {
                Cursor quizCursor = getContentResolver().query(TrainingQuizContract.uri, null, "_training_quiz_id=? AND _training_type=?", new String[]{quizId, quizType}, null);
                if (quizCursor != null && quizCursor.getCount() > 0) {
                    quizCursor.moveToFirst();

                    cv.put("_training_quiz_time_used", String.valueOf(timeUsed));
                    Logger.log(TAG, "saveTimeUsedInQuiz " + timeUsed);

                    getContentResolver().update(TrainingQuizContract.uri, cv, "_training_quiz_id=? AND _training_type=?", new String[]{quizId, quizType});
                }

                if (quizCursor != null)
                    quizCursor.close();
            } else if (category.equalsIgnoreCase("quiz_module")) {
                Cursor quizCursor = getContentResolver().query(QuizQuestionContract.uri, null, "_quiz_id=? AND _quiz_type=?", new String[]{quizId, quizType}, null);
                if (quizCursor != null && quizCursor.getCount() > 0) {
                    quizCursor.moveToFirst();

                    cv.put("_quiz_question_time_used", String.valueOf(timeUsed));
                    Logger.log(TAG, "saveTimeUsedInQuiz " + timeUsed);

                    getContentResolver().update(QuizQuestionContract.uri, cv, "_quiz_id=? AND _quiz_type=?", new String[]{quizId, quizType});
                }

                if (quizCursor != null)
                    quizCursor.close();
            }
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Raises the stored attempt count by one, capped at a positive limit. Example: count 3 with
     * limit 3 stays 3, and count 3 with limit 0 becomes 4. A non-numeric count or limit leaves the
     * value unchanged.
     */
    public final void incrementAttempt() {
        try {
            int attempt = Integer.parseInt(universal.getAttemptCount()) + 1;
            int attemptLimit = Integer.parseInt(universal.getAttemptLimit());
            if (attemptLimit > 0 && attempt > attemptLimit) {
                attempt = attemptLimit;
            }
            universal.setAttemptCount(String.valueOf(attempt));
        } catch (Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    /**
     * Sends the answers online on a background thread and routes the outcome on the main thread.
     * isSilent carries isFromTimer: a timer submission shows no loader and is accepted by
     * parseDataFromApi even without a valid response.
     */
    public class SubmitAnswersTask extends AsyncTask<Void, Void, Void> {
        public boolean isSuccess = false;

        public String message = "";

        public ProgressDialog dialog;

        public boolean isSilent = false;

        public ArrayList questions;

        public String response;

        public SubmitAnswersTask(ArrayList questions, boolean isSilent) {
            this.questions = questions;
            this.isSilent = isSilent;
            // Set on the calling thread so that submitQuiz sees the guard before the background
            // work begins.
            isSubmitting = true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isSilent) {
                AppUtils.showLoader(QuizActivity.this, "Submitting...");
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Network work happens here, off the main thread. A null or invalid response
                // leaves isSuccess false.
                response = buildAnswerResponse(questions);
                isSuccess = AppUtils.isModuleValidSafely(response);
            } catch (Exception exception) {
                Logger.logException(TAG, exception);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                isSubmitting = false;
                // A valid response goes straight to the score screen.
                // Anything else (a null response, an invalid one, or the score check failing) is
                // queued for offline sync and shown as an offline result.
                if (isSuccess) {
                    parseDataFromApi(response, false, isSilent);
                } else {
                    // Offline data save
                    if (sendAnswers(QuizActivity.this.questions)) {
                        parseDataFromApi(null, true, isSilent);
                        isSubmitting = false;
                    }
                }

                // isDestroyed() here is the Activity method, not the isDestroyed field of the
                // outer class.
                if (!isDestroyed() && dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception exception) {
                Logger.logException(TAG, exception);
            }
        }
    }
}
