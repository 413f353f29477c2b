/*
 * Shows the quizzes of one question-bank assessment, lets the user open them, and sends the stored
 * answers of all of them in one request. onCreate reads the assessment id and category from the
 * intent and, for the QuestionBank category, the assessment row (title, like flag, seen count).
 * onResume rebuilds the course list from TrainingQuizContract through refreshUi, which loads
 * courses, sets up the adapter and recomputes readPercent and the quiz score percentage.
 * readPercent is shared state that gates the server fetch in loadBroadcastDetails, the submit
 * button and the submit dialog. A successful submit stores an attempt row, deletes the stored
 * results for this assessment and fetches the details again.
 */
package com.application.ui.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.materialdialog.MaterialDialog;
import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.ShareDialog;
import com.application.ui.view.WrapLinearLayoutManager;
import com.application.utils.ApplicationLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import unnamed.AnalyticsTracker;
import unnamed.ApiRequestFactory;
import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import unnamed.AssessmentAttemptContract;
import unnamed.AssessmentContract;
import unnamed.AssessmentResultContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentSyncHelper;
import unnamed.CourseListAdapter;
import unnamed.DialogConstants;
import unnamed.EventTracker;
import unnamed.FileDownloadTask;
import unnamed.JsonArrayWrapper;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.DortevexContract;
import unnamed.QuizLauncher;
import unnamed.TrainingContract;
import unnamed.TrainingQuizContract;

public class AssessmentCourseActivity extends BaseFontActivity {

    /**
     * Log tag, also handed to the request and download tasks this screen starts.
     */
    public static final String TAG = "AssessmentCourseActivity";
    /**
     * One Course per distinct quiz id, rebuilt by loadCourses and sorted numerically by broadcast
     * id; null until the first full reset.
     */
    public ArrayList<Course> courses;
    /**
     * Created once by setupAdapter; later reloads only notify the RecyclerView.
     */
    public CourseListAdapter adapter;
    public WrapLinearLayoutManager layoutManager;
    /**
     * category gets "" appended when read from the intent, so a missing extra becomes the string
     * "null" and never a null reference. seenCount holds a number as text and is parsed and
     * rewritten by toggleLike.
     */
    public String assessmentId, category, viewCount,seenCount;
    public String title;
    public String moduleId;
    public Intent intent;
    public Toolbar toolbar;
    public ImageView backButton;
    public FrameLayout snackbarContainer;
    /**
     * Default instance, replaced by the "universal_object" parcelable when the intent carries one.
     */
    public Universal universal = new Universal();
    /**
     * Localized label, "Score" by default, used in each course's score text built in loadCourses.
     */
    public String scoreLabel = LanguagesKeySet.getInstance().getApp_course_score("Score");
    public ObservableRecyclerView recyclerView;
    public AppCompatTextView assessmentTitleView, titleView, progressLabelView,quizScorePercentView,attemptsView;
    public AppCompatTextView scorePercentView;
    /**
     * totalPoints and earnedPoints are reset and refilled by computeTotalPoints and
     * computeTotalScore each time updateQuizProgress gets past its early return.
     */
    public int userRole = 0, totalPoints = 0, earnedPoints = 0;
    /**
     * Rounded percentage of listed courses that have a recorded attempt; 100 enables submit, and a
     * successful submit sets it to 10 to force a new fetch.
     */
    public int readPercent = 0;
    public FrameLayout emptyStateLayout;
    /**
     * isLiked starts from the assessment row and is flipped by toggleLike; isFromNotification
     * decides whether leaving the screen also opens the redirect intent.
     */
    public boolean isLiked = false, isFromNotification = false;
    public LinearLayout contentLayout;
    public AppCompatButton submitButton;
    /**
     * Shared by the submit button and the list item clicks, so a tap on either within 600 ms of an
     * accepted tap on the other is also dropped.
     */
    public long clickTime, lastAcceptedTime;
    /**
     * Stays null unless the intent carries "parentBroadcastId"; it is forwarded to QuizActivity
     * only when set.
     */
    public String parentBroadcastId=null;

    // ============================= Lifecycle Methods ============================= //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call in the init methods below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_course);

        // Initialize security and UI components
        setSecurity();
        // initToolbar runs before setupSession because the banner is loaded against the toolbar
        // view.
        initToolbar();
        // initViews must run before getIntentData: when the assessment row is found, getIntentData
        // ends in showTitle, which writes the title view and calls refreshUi, which uses the
        // recycler, progress and button views.
        initViews();
        getIntentData();
        // Reads the user role again (initViews already set it) and loads the banner ad; errors are
        // only logged.
        setupSession();
        // Listeners are attached after getIntentData so the back button's redirect uses the
        // category, module id and universal read from the intent.
        setButtonListeners();
        // Checked after all setup; when it holds, the user sees a toast, MotherActivity is started
        // and this screen closes.
        if (AppUtils.isNewUniversal(getIntent())) {
            Toast.makeText(this, "Content Expired", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, MotherActivity.class));
            finish();
            ActivityUtils.finishTransition(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // This first pass loads the courses and sets readPercent before loadBroadcastDetails
            // runs, because that method only fetches when readPercent > 0 or no quiz is held yet.
            // Otherwise, when nothing has been read yet, the content is shown straight away.
            refreshUi(false);
            loadBroadcastDetails();
            if (readPercent==0)
                refreshUi(true);
            // Opens only when the passes above left readPercent at exactly 100, prompting the user
            // to submit.
            showSubmitDialog();
            AnalyticsTracker.trackScreen("Course",this);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog held by AppUtils before the activity is torn down.
        AppUtils.dismissDialog();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the like item that onPrepareOptionsMenu later restyles.
        getMenuInflater().inflate(R.menu.menu_qustion_bank, menu);
        try {
            MenuItem menuItem = menu.findItem(R.id.menu_like_chat);
            // The like item is hidden when the universal object asks to hide stats; with the
            // default Universal the result depends on its initial value.
            if (menuItem != null && universal.getHideStatsView())
                menuItem.setVisible(false);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try {
            MenuItem menuItem = menu.findItem(R.id.menu_like_chat);
            // The icon mirrors isLiked; toggleLike calls supportInvalidateOptionsMenu, which
            // brings the menu back here to swap it.
            if (menuItem != null)
                if (isLiked)
                    menuItem.setIcon(R.drawable.like_active);
                else
                    menuItem.setIcon(R.drawable.like);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes the screen, opens the redirect intent when launched from a notification, and
        // then runs QuizLauncher with position 0 in every case; the back button and onBackPressed
        // repeat the same steps.
        if (id == android.R.id.home) {
            finish();
            ActivityUtils.finishTransition(this);
            try {
                if (isFromNotification) {
                    Intent intent = AppUtils.getRedirectIntent(AssessmentCourseActivity.this, category, moduleId, universal.getGroupType(), universal.getGroupID(), universal.getTagID(), false, isFromNotification);
                    startActivity(intent);
                }
                QuizLauncher.prepare(this, universal, courses, 0, moduleId).start();
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
            return true;
        } else if (id == R.id.menu_like_chat) {
            // The like item flips the like state and its stored count.
            toggleLike();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        // id and args are ignored, so every managed dialog request returns the share dialog.
        return createShareDialog();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the screen first; the redirect and QuizLauncher starts
        // follow it.
        super.onBackPressed();
        try {
            if (isFromNotification) {
                startActivity(AppUtils.getRedirectIntent(AssessmentCourseActivity.this, category, moduleId, universal.getGroupType(), universal.getGroupID(), universal.getTagID(), false, isFromNotification));
            }
            QuizLauncher.prepare(this, universal, courses, 0, moduleId).start();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // ============================= Initialization Methods ============================= //

    private void initToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            titleView = findViewById(R.id.custom_title);
            backButton = findViewById(R.id.iv_back);
            // The toolbar title always comes from the "QuestionBank" module key, whatever the
            // category extra says.
            titleView.setText(AppUtils.getModuleKey("QuestionBank"));
            // Failures here are only logged, so later code may meet null toolbar or title views.
            setSupportActionBar(toolbar);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void initViews() {
        snackbarContainer = findViewById(R.id.fl_snackbar_container);
        recyclerView = findViewById(R.id.rv_course);
        assessmentTitleView = findViewById(R.id.tv_assessment_title);
        scorePercentView = findViewById(R.id.tv_score_percentage);
        progressLabelView = findViewById(R.id.tv_progress);
        quizScorePercentView = findViewById(R.id.tv_quiz_score_percentage);
        emptyStateLayout = findViewById(R.id.fl_empty_container);
        contentLayout = findViewById(R.id.ll_container);
        submitButton = findViewById(R.id.btn_submit);
        attemptsView = findViewById(R.id.tv_attempts);
        layoutManager = new WrapLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The layout manager must be set before setupAdapter assigns an adapter, or RecyclerView
        // lays out nothing.
        userRole = ApplicationLoader.getInstance().getAppComponent().getUserRole();
    }

    // ============================= Button & Interaction Listeners ============================= //

    private void setButtonListeners() {
        try {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same leave sequence as the home item: finish, optional redirect, then
                    // QuizLauncher at position 0.
                    finish();
                    ActivityUtils.finishTransition(AssessmentCourseActivity.this);
                    try {
                        if (isFromNotification) {
                            Intent intent = AppUtils.getRedirectIntent(AssessmentCourseActivity.this, category, moduleId, universal.getGroupType(), universal.getGroupID(), universal.getTagID(), false, isFromNotification);
                            startActivity(intent);
                        }
                        QuizLauncher.prepare(AssessmentCourseActivity.this, universal, courses, 0, moduleId).start();
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Taps do nothing until readPercent equals 100, matching the green button
                        // colour set by updateReadProgress.
                        if (readPercent == 100) {
                            try {
                                // Ignore taps that come within 600 ms of the last accepted one
                                clickTime = System.currentTimeMillis();
                                if (clickTime - lastAcceptedTime < 600) return;
                                lastAcceptedTime = clickTime;
                            } catch (Exception e) {
                                Logger.error(TAG, e);
                            }
                            // The network is checked here so an offline tap shows the message
                            // without building the answer bundle; submitAnswers checks again.
                            if (AppUtils.isNetworkConnected()) {
                                submitAnswers();
                            } else {
                                ActivityUtils.showMessage(AssessmentCourseActivity.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.check_your_internet_connection)));
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void setupAdapter() {
        try {
            // The first call wraps the adapter in an alpha animation adapter and that in a scale
            // one, so recyclerView.getAdapter() returns the outer wrapper and notifyAdapterChanged
            // calls go through it.
            if (adapter == null) {
                adapter = new CourseListAdapter(this, courses);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(false);
                AlphaInAnimationAdapter adapterAnimationWrapper = new AlphaInAnimationAdapter(adapter);
                ScaleInAnimationAdapter animator = new ScaleInAnimationAdapter(adapterAnimationWrapper);
                recyclerView.setAdapter(animator);
                // The click listener is attached once, together with the adapter.
                setItemClickListener();
            } else {
                // loadCourses refills the same list object passed to the adapter constructor, so
                // later calls only request a full range change (position -1 with the flag set).
                notifyAdapterChanged(-1, true);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void setItemClickListener() {
        try {
            if (adapter != null)
                adapter.setOnItemClickListener(new CourseListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, final int position) {
                        // Uses the same 600 ms guard and fields as the submit button.
                        try {
                            clickTime = System.currentTimeMillis();
                            if (clickTime - lastAcceptedTime < 600) return;
                            lastAcceptedTime = clickTime;
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }
                        try {
                            // Only clicks on the row container act; clicks on other child views
                            // are ignored.
                            if (v.getId() == R.id.linearLayoutItem) {
                                // The type id comes from the course's file type string;
                                // loadCourses sets that string to "quiz" for every course it
                                // builds.
                                final int fileType = AppUtils.getContentTypeId(courses.get(position).getmFileType());
                                // Types 11, 10, 28 and 27 go straight to startQuiz, though
                                // startQuiz opens a screen only for 11; other types need the file
                                // on the device first.
                                if (fileType == 11) {
                                    startQuiz(fileType, position);
                                } else if (fileType==10){
                                    startQuiz(fileType, position);
                                }
                                else if(fileType==28 || fileType==27){
                                    startQuiz(fileType,position);
                                }
                                else {
                                    // A present local file starts the quiz at once; otherwise
                                    // openCourseFile downloads it and starts the quiz from its
                                    // callback.
                                    if (checkIfFileExists(courses.get(position).getmFilePath())) {
                                        Logger.info(TAG, "Exists " + courses.get(position).getmFilePath());
                                        startQuiz(fileType, position);
                                    } else {
                                        openCourseFile(position, fileType);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }
                    }
                });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // ============================= Data Methods ============================= //

    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            try {
                // Extras read: "id", "category", "isFromNotification", "moduleId", and optionally
                // "universal_object", "comingfrom" and "parentBroadcastId".
                assessmentId = intent.getStringExtra("id");
                category = intent.getStringExtra("category")+"";
                isFromNotification = intent.getBooleanExtra("isFromNotification", false);
                moduleId = intent.getStringExtra("moduleId");
                if (intent.hasExtra("universal_object")) {
                    universal = intent.getParcelableExtra("universal_object");
                    // The screen visit with the "comingfrom" position is reported only when a
                    // universal object also came with the intent.
                    if (intent.hasExtra("comingfrom")){
                        int currPos = intent.getIntExtra("comingfrom",0);
                        if (MixPanel.getInstance() != null)
                            MixPanel.getInstance().screenVisitedDetails(moduleId,universal,currPos);
                    }
                }
                // Read in its own try so a failure here does not finish the screen the way the
                // outer catch does.
                try{
                    if (intent.hasExtra("parentBroadcastId"))
                        parentBroadcastId=intent.getStringExtra("parentBroadcastId");
                }
                catch (Exception e){
                    Logger.error(TAG,e);
                }
                // category is never null because of the concatenation above, so this test mainly
                // turns on assessmentId; an empty or missing id closes the screen.
                if (!TextUtils.isEmpty(assessmentId) && !TextUtils.isEmpty(category)) {
                    Cursor cursor = null;
                    // Only the QuestionBank category loads the assessment row; other categories
                    // continue with no title, like flag or seen count.
                    if (category.equalsIgnoreCase("QuestionBank")) {
                        cursor = getContentResolver().query(AssessmentContract.CONTENT_URI, null, "_assessment_id=?", new String[]{assessmentId}, "_assessment_id DESC");
                        // When a row is found this ends in showTitle and a first refreshUi(true).
                        bindAssessmentCursor(cursor);
                    }
                    // The cursor is closed here, after bindAssessmentCursor has read it.
                    if (cursor!=null)
                        cursor.close();
                } else {
                    finish();
                    ActivityUtils.finishTransition(this);
                }
            } catch (Exception e) {
                // Any failure while reading the intent or the row closes the screen.
                Logger.error(TAG, e);
                finish();
                ActivityUtils.finishTransition(this);
            }
        }
    }

    private void setupSession() {
        try {
            userRole = ApplicationLoader.getInstance().getAppComponent().getUserRole();
            // Passes the toolbar so the banner is placed against it.
            AdManager.getInstance(this).loadBanner(this, this, toolbar);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // ============================= UI Update Methods ============================= //

    public final void showTitle() {
        try {
            assessmentTitleView.setText(title);
            // Shows the content at once from local data; onResume then builds the list again.
            refreshUi(true);

            // Report analytics
            EventTracker.track(EventTracker.createEvent(moduleId, Actions.getInstance().getRead(), assessmentId, title));
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void showAttemptsAndScore(){
        try{
            int totalAttemptsDone=0;
            String maxScore = null;
            // The attempt count comes from the assessment row's "_assessment_attempt_count"; a
            // missing row leaves it at 0 and hides the line.
            Cursor cursor = getContentResolver().query(AssessmentContract.CONTENT_URI, null, "_assessment_id=?", new String[]{assessmentId}, null);
            try {
                if (cursor != null && cursor.getCount()>0){
                    cursor.moveToFirst();
                    totalAttemptsDone = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_assessment_attempt_count")));
                }
            } finally {
                if (cursor!=null)
                    cursor.close();
            }
            // The best score text is the stored percent string of the first questionbank training
            // row for this assessment, used as is.
            Cursor c = getContentResolver().query(TrainingQuizContract.CONTENT_URI, null, "_training_quiz_course_id=? AND _training_type=?", new String[]{assessmentId,"questionbank"}, null);
            if (c != null && c.getCount()>0){
                c.moveToFirst();
                int score=Integer.parseInt(c.getString(c.getColumnIndex("_training_quiz_score")));
                maxScore=c.getString(c.getColumnIndex("_training_quiz_score_percent"));
            }
            if (c!=null)
                c.close();
            // Example: 3 attempts with a stored percent of "80" show "Attempts : 3 | Best Score :
            // 80".
            if (totalAttemptsDone > 0){
                attemptsView.setVisibility(View.VISIBLE);
                attemptsView.setText("Attempts : "+totalAttemptsDone+" | "+"Best Score : "+maxScore);
            }
            else {
                attemptsView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Logger.error(TAG,e);
        }
    }

    public final void updateReadProgress() {
        try {
            // Reset first so a failed calculation leaves 0: with an empty list 0f / 0 is NaN,
            // BigDecimal.valueOf throws NumberFormatException, and the catch keeps readPercent at
            // 0 and the percent text unchanged.
            readPercent = 0;
            float readCount = 0;
            for (int i = 0; i < courses.size(); i++) {
                if (courses.get(i).isRead()) readCount = readCount + 1;
            }
            // readCount is a float, so the division is fractional: 2 of 3 read gives 66.66…,
            // HALF_UP to 67, floatValue 67.0, text "67.0", trimmed below to "67".
            String score = String.valueOf(BigDecimal.valueOf(readCount / courses.size() * 100).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue());
            if (score.contains("."))
                score = score.substring(0, score.lastIndexOf("."));
            scorePercentView.setText(score.concat("%"));
            // Green marks the state in which the submit button accepts taps.
            if (score.equalsIgnoreCase("100")) {
                submitButton.setBackgroundColor(getResources().getColor(R.color.color_appcolor_green));
            } else {
                submitButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
            // Parsed from the trimmed text, so it holds the rounded whole percent.
            readPercent = Integer.parseInt(score);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void updateQuizProgress() {
        try {
            earnedPoints = 0;
            float readCount = 0;
            for (int i = 0; i < courses.size(); i++) {
                if (courses.get(i).isRead()) readCount = readCount + 1;
            }
            // With no attempted course the text is set to 0% and the queries are skipped, leaving
            // totalPoints from the previous run.
            if (readCount == 0) {
                quizScorePercentView.setText("0".concat("%"));
                return;
            }
            // totalPoints must be computed from the questionbank rows before the percentage;
            // earnedPoints sums each course's best stored result.
            computeTotalPoints();
            computeTotalScore();
            // When totalPoints is 0 the text is left as it was instead of dividing by zero.
            if (totalPoints != 0) {
                // The float cast avoids integer division: 15 earned of 20 gives 75.0, trimmed to
                // "75%".
                String score = String.valueOf(BigDecimal.valueOf((float) earnedPoints / totalPoints * 100).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue());
                if (score.contains("."))
                    score = score.substring(0, score.lastIndexOf("."));
                quizScorePercentView.setText(score.concat("%"));
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // ============================= Attempts, Marking & Validation ============================= //

    public final boolean hasAttempts(String broadcastId) {
        try {
            String attempts = "0";
            // Reads only the first result row for the broadcast id; with no row the count stays
            // "0".
            Cursor cursor = getContentResolver().query(AssessmentResultContract.CONTENT_URI, null, "_assessment_broadcast_id=?", new String[]{broadcastId}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                attempts = cursor.getString(cursor.getColumnIndex("_assessment_attempt"));
            }
            if (cursor != null)
                cursor.close();
            // True when the stored attempt value is above 0; any parse error is caught and gives
            // false.
            if (Integer.parseInt(attempts) > 0) {
                return true;
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return false;
    }

    public final boolean checkQuizTimeLimit(final int position) {
        try {
            // Looks up the first "quiz" row for the course's broadcast id, ordered by question id.
            Cursor quizCursor = getContentResolver().query(TrainingQuizContract.CONTENT_URI, null, "_training_quiz_id=? AND _training_type=?", new String[]{courses.get(position).getmBroadcastID(), "quiz"}, "_training_quiz_queid ASC");
            if (quizCursor != null && quizCursor.getCount() > 0) {
                quizCursor.moveToFirst();
                int timeUsed = Integer.parseInt(quizCursor.getString(quizCursor.getColumnIndex("_training_quiz_time_used")));
                int timeAllowed = Integer.parseInt(quizCursor.getString(quizCursor.getColumnIndex("_training_quiz_duration")));
                // A duration of 0 means no limit; with 300 used of 300 allowed the limit is
                // reached, handleTimeLimitExceeded records a zero score, and true keeps startQuiz
                // from building an intent.
                if (timeUsed >= timeAllowed && timeAllowed != 0) {
                    handleTimeLimitExceeded(position);
                    quizCursor.close();
                    return true;
                }
            }
            // Closes the cursor on the paths that did not return early above.
            if (quizCursor != null)
                quizCursor.close();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return false;
    }

    public final void computeTotalPoints() {
        try {
            totalPoints = 0;
            // Walks every questionbank row for this assessment in _id order; each quiz id counts
            // once, its points summed by getQuizTotalPoints.
            Cursor cursorTrainingQuiz = getContentResolver().query(TrainingQuizContract.CONTENT_URI, null, "_training_quiz_course_id=? AND _training_type=?", new String[]{assessmentId, "questionbank"}, "_id ASC");
            if (cursorTrainingQuiz != null && cursorTrainingQuiz.getCount() > 0) {
                cursorTrainingQuiz.moveToFirst();
                ArrayList<String> quizBroadcastId = new ArrayList<>();
                do {
                    try {
                        String broadcastId = cursorTrainingQuiz.getString(cursorTrainingQuiz.getColumnIndex("_training_quiz_id"));
                        // The list holds quiz ids already counted; the scan compares ignoring
                        // case, so ids differing only in case count once.
                        if (quizBroadcastId.size() > 0) {
                            boolean isAddedList = false;
                            for (int i = 0; i < quizBroadcastId.size(); i++) {
                                if (broadcastId.equalsIgnoreCase(quizBroadcastId.get(i))) {
                                    isAddedList = true;
                                }
                            }
                            if (!isAddedList) {
                                quizBroadcastId.add(broadcastId);
                                // Example: rows for quiz A (questions of 5 and 5 points, seen
                                // twice) and quiz B (one 10-point question) add 10 for A once and
                                // 10 for B, giving 20.
                                totalPoints = totalPoints + getQuizTotalPoints(broadcastId);
                            }
                        } else {
                            quizBroadcastId.add(broadcastId);
                            totalPoints = totalPoints + getQuizTotalPoints(broadcastId);
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                } while (cursorTrainingQuiz.moveToNext());
            }
            if (cursorTrainingQuiz != null)
                cursorTrainingQuiz.close();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void computeTotalScore() {
        try {
            earnedPoints = 0;
            if (courses != null && courses.size() > 0) {
                for (int j = 0; j < courses.size(); j++) {
                    // Results are ordered by score descending and only the first row is read, so
                    // each course adds its best score.
                    Cursor cursor = getContentResolver().query(AssessmentResultContract.CONTENT_URI, null, "_assessment_broadcast_id=?", new String[]{courses.get(j).getmBroadcastID()}, "_assessment_score DESC");
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        try {
                            int score = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_assessment_score")));
                            earnedPoints = earnedPoints + score;
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }

                    }
                    if (cursor != null)
                        cursor.close();
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final int getQuizTotalPoints(String broadCastId) {
        try {
            // This local shadows the field, so only the return value carries the sum.
            int totalPoints = 0;
            Cursor cursor = getContentResolver().query(TrainingQuizContract.CONTENT_URI, null, "_training_quiz_course_id=? AND _training_type=? AND _training_quiz_id=?", new String[]{assessmentId, "questionbank", broadCastId}, "_id ASC");
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        // A non-numeric points value throws out of the loop; the finally still
                        // closes the cursor and the outer catch returns 0 for the whole quiz.
                        int points = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_training_quiz_question_points")));
                        totalPoints = totalPoints + points;
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            return totalPoints;
        } catch (Exception e) {
            Logger.error(TAG, e);
            return 0;
        }
    }

    // ============================= Quiz Actions ============================= //

    public final void startQuiz(int fileType, int position) {
        try {
            Intent intent = null;
            // canAttemptQuiz shows its own toast when it refuses. checkQuizTimeLimit may record a
            // zero-score attempt, and then no intent is built. Only file type 11 produces an intent
            // here.
            if (fileType == 11 && canAttemptQuiz(position)) {
                if (!checkQuizTimeLimit(position)) {
                    intent = new Intent(this, QuizActivity.class);
                    // This "category" value is replaced by the later putExtra with the same key,
                    // so QuizActivity receives "QuestionBank".
                    intent.putExtra("category","questionbank");
                    intent.putExtra("id",courses.get(position).getmBroadcastID());
                    if (parentBroadcastId!=null)
                        intent.putExtra("parentBroadcastId",parentBroadcastId);
                }
            }
            if (intent != null) {
                // QuizActivity gets the whole course list and the tapped position, plus the module
                // id and universal object.
                intent.putParcelableArrayListExtra("course", courses);
                intent.putExtra("position", position);
                intent.putExtra("category", "QuestionBank");
                intent.putExtra("moduleId", moduleId);
                intent.putExtra("universal_object", universal);
                startActivity(intent);
                ActivityUtils.startTransition(AssessmentCourseActivity.this);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void updateQuizAttempt(int position, String score) {
        try {
            ContentValues values = new ContentValues();
            // Only the training and QuestionBank categories record an attempt; other categories
            // change nothing.
            if (category.equalsIgnoreCase("training") || category.equalsIgnoreCase("QuestionBank")) {
                Cursor cursor = getContentResolver().query(TrainingQuizContract.CONTENT_URI, null, "_training_quiz_id=? AND _training_type=?", new String[]{courses.get(position).getmBroadcastID(), "quiz"}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // The count is raised by one and capped at the allowed attempts: 3 done of 3
                    // allowed becomes 4 and is cut back to 3. If the limit does not parse, no cap
                    // applies.
                    int attempts = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_training_quiz_attempt_count")));
                    attempts++;
                    try {
                        int maxAttemptsAllowed = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_training_quiz_attempt")));
                        if (attempts > maxAttemptsAllowed) {
                            attempts = maxAttemptsAllowed;
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                    values.put("_training_quiz_attempt_count", String.valueOf(attempts));
                    values.put("_training_quiz_score", score);
                    // Used time is reset to 0 so the quiz timer starts over on the next attempt.
                    values.put("_training_quiz_time_used", "0");
                    getContentResolver().update(TrainingQuizContract.CONTENT_URI, values, "_training_quiz_id=? AND _training_type=?", new String[]{courses.get(position).getmBroadcastID(), "quiz"});
                }
                if (cursor != null)
                    cursor.close();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // ============================= Assessment Actions ============================= //

    public final void toggleLike() {
        try {
            if (!isLiked) {
                // Liking raises the seen count by one; a null or non-numeric seenCount throws
                // before any update, leaving isLiked and the menu unchanged.
                seenCount=String.valueOf(Integer.parseInt(seenCount)+1);
                // The row updated depends on category; any other category updates no table but is
                // still reported and tracked.
                if (category.equalsIgnoreCase("dortevex")) {
                    ContentValues values = new ContentValues();
                    values.put("_dortevex_is_like", "true");
                    values.put("_dortevex_seen_no",seenCount);
                    getContentResolver().update(DortevexContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{assessmentId});
                } else if (category.equalsIgnoreCase("training")) {
                    ContentValues values = new ContentValues();
                    values.put("_training_is_like", "true");
                    values.put("_training_seen_no",seenCount);
                    getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{assessmentId});
                } else if (category.equalsIgnoreCase("QuestionBank")) {
                    ContentValues values = new ContentValues();
                    values.put("_assessment_is_like", "true");
                    values.put("_assessment_seen_no",seenCount);
                    getContentResolver().update(AssessmentContract.CONTENT_URI, values, "_assessment_id=?", new String[]{assessmentId});
                }
                isLiked = true;
                // Like is reported through the lookup reporter and also tracked as an event with
                // the title.
                BroadcastStatsReporter.reportBroadcastStatByLookup(assessmentId, moduleId, category, Actions.getInstance().getLike(), "");
                EventTracker.track(EventTracker.createEvent(moduleId, Actions.getInstance().getLike(), assessmentId, title));
            } else {
                if (isLiked) {
                    // Unliking lowers the count but never below 0: "0" stays "0", "4" becomes "3".
                    seenCount = String.valueOf(Integer.parseInt(seenCount) - 1 < 0 ? 0 : Integer.parseInt(seenCount)-1);
                    if (category.equalsIgnoreCase("dortevex")) {
                        ContentValues values = new ContentValues();
                        values.put("_dortevex_is_like", "false");
                        values.put("_dortevex_seen_no",seenCount);
                        getContentResolver().update(DortevexContract.CONTENT_URI, values, "_dortevex_id=?", new String[]{assessmentId});
                    } else if (category.equalsIgnoreCase("training")) {
                        ContentValues values = new ContentValues();
                        values.put("_training_is_like", "false");
                        values.put("_training_seen_no",seenCount);
                        getContentResolver().update(TrainingContract.CONTENT_URI, values, "_training_id=?", new String[]{assessmentId});
                    } else if (category.equalsIgnoreCase("QuestionBank")) {
                        ContentValues values = new ContentValues();
                        values.put("_assessment_is_like", "false");
                        values.put("_assessment_seen_no",seenCount);
                        getContentResolver().update(AssessmentContract.CONTENT_URI, values, "_assessment_id=?", new String[]{assessmentId});
                    }
                    isLiked = false;
                    // Unlike is reported through reportForBroadcast, and no tracking event is
                    // sent.
                    BroadcastStatsReporter.reportForBroadcast(assessmentId, moduleId, category, Actions.getInstance().getLike(), "");
                }
            }
            // Rebuilds the menu so onPrepareOptionsMenu shows the new icon.
            supportInvalidateOptionsMenu();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void submitAnswers() {
        try {
            // Both conditions are checked again because the submit dialog calls this without
            // passing the button's checks.
            if (AppUtils.isNetworkConnected() && readPercent == 100) {
                // Holds the best stored answer JSON of each course; it is also the data saved into
                // the attempt row on success.
                final JsonArrayWrapper itemList = buildAnswerBundle();
                ApiRequestTask mapLabelRequestTask = new ApiRequestTask(AssessmentCourseActivity.this, true, LanguagesKeySet.getInstance().getApp_loader_submitting(ApplicationLoader.getAppContext().getResources().getString(R.string.loader_submitting)), itemList, "https://app.example/api/question/answers/bulk", 1, TAG);
                mapLabelRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
                mapLabelRequestTask.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // On a valid response the attempt is saved, the stored results for
                            // this assessment are deleted, and readPercent is set to 10 so the
                            // readPercent > 0 test in loadBroadcastDetails passes and fresh data
                            // is fetched.
                            if (AppUtils.isModuleValidSafely(response)) {
                                ActivityUtils.showMessage(AssessmentCourseActivity.this, AppUtils.extractSuccessMessage(response));
                                saveAttempt(itemList.toString());
                                getContentResolver().delete(AssessmentResultContract.CONTENT_URI, "_assessment_id=?", new String[]{assessmentId});
                                readPercent = 10;
                                loadBroadcastDetails();
                                // Marks the assessment as read after the fetch has been started.
                                markAsRead();
                            }
                            // Any non-empty message in the response is shown as well, whether or
                            // not the response was valid.
                            if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(response)))
                                ActivityUtils.showMessage(AssessmentCourseActivity.this, AppUtils.extractMessageSafe(response));
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }
                    }
                });
            } else {
                ActivityUtils.showMessage(AssessmentCourseActivity.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.check_your_internet_connection)));
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void markAsRead() {
        try {
            ContentValues values = new ContentValues();
            values.put("_assessment_is_read", "true");
            getContentResolver().update(AssessmentContract.CONTENT_URI, values, "_assessment_id=?", new String[]{assessmentId});
            // The read stat is sent only when validReadCall accepts universal's current read flag;
            // the flag is set to true afterwards, so later calls pass true.
            if (validReadCall(universal.getIsRead())) {
                BroadcastStatsReporter.reportBroadcastStatByLookup(assessmentId, moduleId, category, Actions.getInstance().getRead(), "");
            }
            universal.setIsRead(true);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // ============================= Helper & Core Logic ============================= //

    public final void loadCourses(boolean isFullReset) {
        try {
            // A full reset reuses the existing list by clearing it; without a reset the rows are
            // appended, and the list must already exist.
            if (isFullReset) {
                if (courses == null)
                    courses = new ArrayList<Course>();
                else
                    courses.clear();
            }
            // The selection closes the provider's parenthesis so rows are grouped by quiz id
            Cursor cursor = getContentResolver().query(TrainingQuizContract.CONTENT_URI, null,
                    "_training_quiz_course_id=?) GROUP BY ( _training_quiz_id",
                    new String[]{assessmentId}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    Course course = new Course();
                    try {
                        // Each course stands for one quiz id, with no file fields and the type
                        // "quiz"; it counts as read when hasAttempts finds a recorded attempt.
                        course.setmBroadcastID(cursor.getString(cursor.getColumnIndex("_training_quiz_id")));
                        course.setmName(cursor.getString(cursor.getColumnIndex("_training_quiz_title")));
                        course.setmFileID(null);
                        course.setmFilePath(null);
                        course.setmFileLink(null);
                        course.setmFileSize(null);
                        course.setmURL(null);
                        course.setmFileType("quiz");
                        course.setRead(hasAttempts(course.getmBroadcastID()));
                        course.setmAssessmentId(assessmentId);
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }

                    try {
                        // Starts at 0 and is set from the row: no passing points gives 3; a score
                        // at or above passing points after an attempt gives 3; below passing with
                        // attempts used up gives 2; below passing with attempts left gives 1.
                        // Example: pass 6, score 4, 2 of 3 attempts gives 1.
                        course.setIsNoActionAttemptsInHandExhaustPass(0);
                        int attemptsDone = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_training_quiz_attempt_count")));
                        int passPoints = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_training_quiz_passing_points")));
                        int score = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_training_quiz_score")));
                        int allowedAttempts = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_training_quiz_attempt")));

                        if (passPoints == 0) {
                            course.setIsNoActionAttemptsInHandExhaustPass(3);
                        } else {
                            if (score >= passPoints) {
                                if (attemptsDone > 0 && passPoints > 0)
                                    course.setIsNoActionAttemptsInHandExhaustPass(3);
                            } else if (score < passPoints) {
                                if (attemptsDone >= allowedAttempts)
                                    course.setIsNoActionAttemptsInHandExhaustPass(2);
                                else if (attemptsDone < allowedAttempts)
                                    course.setIsNoActionAttemptsInHandExhaustPass(1);
                            }
                        }

                        int totalPoints = 0;
                        try {
                            // Sums the points of every questionbank question of this quiz, in
                            // order and question id order; a failure leaves the sum at what was
                            // added so far.
                            Cursor trainingQuizZCursor = getContentResolver().query(TrainingQuizContract.CONTENT_URI, null, "_training_quiz_id=? AND _training_type=?", new String[]{course.getmBroadcastID(), "questionbank"}, "_training_quiz_order_id ASC, _training_quiz_queid ASC");
                            try {
                                if (trainingQuizZCursor != null && trainingQuizZCursor.getCount() > 0) {
                                    trainingQuizZCursor.moveToFirst();
                                    do {
                                        totalPoints = totalPoints + Integer.parseInt(trainingQuizZCursor.getString(trainingQuizZCursor.getColumnIndex("_training_quiz_question_points")));
                                    } while (trainingQuizZCursor.moveToNext());
                                }
                            } finally {
                                if (trainingQuizZCursor != null)
                                    trainingQuizZCursor.close();
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }

                        // A percent is shown only after an attempt and with points known: score 7
                        // of 10 gives 70.0, trimmed to "70", shown as "(Score: 70%)" with the
                        // default label.
                        if (attemptsDone > 0 && totalPoints > 0) {
                            String score1 = String.valueOf(BigDecimal.valueOf(Float.parseFloat(String.valueOf(score)) * 100 / Float.parseFloat(String.valueOf(totalPoints))).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue());
                            if (score1.contains("."))
                                score1 = score1.substring(0, score1.lastIndexOf("."));
                            course.setmQuizScorePer("(" + scoreLabel + ": " + score1 + "%)");
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                    // The course is added even if one of the try blocks above failed, so partly
                    // filled entries can appear in the list.
                    courses.add(course);
                } while (cursor.moveToNext());
            }
            if (cursor != null)
                cursor.close();
            // Sorted numerically by broadcast id so the order does not depend on the grouping
            // query.
            Collections.sort(courses, new CourseComparator());
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void refreshUi(boolean status) {
        try {
            // Every refresh rebuilds the list from the provider with a full reset.
            loadCourses(true);
            // The adapter is created or notified only when there are courses; an empty load leaves
            // any earlier adapter untouched.
            if (courses.size()>0) {
                setupAdapter();
            }
            // Both percentages are recomputed from the freshly loaded list.
            updateReadProgress();
            updateQuizProgress();
            // true shows the content, the submit button and the attempts line; false shows the
            // empty state and leaves the submit button as it was.
            if (status) {
                contentLayout.setVisibility(View.VISIBLE);
                emptyStateLayout.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                showAttemptsAndScore();
            } else {
                contentLayout.setVisibility(View.GONE);
                emptyStateLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void notifyAdapterChanged(final int position, final boolean isLoadMoreAdded) {
        try {
            // The Handler uses the calling thread's looper, so the notify runs after the current
            // work on that thread finishes.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Cases: a position with the flag set refreshes that item; -1 with the
                        // flag set refreshes all; a position without the flag removes that item
                        // when it is above 0 and within the count; otherwise all are refreshed if
                        // any exist.
                        if (position != -1 && isLoadMoreAdded) {
                            int itemCount = recyclerView.getAdapter().getItemCount();
                            if (itemCount >= position) {
                                recyclerView.getAdapter().notifyItemChanged(position);
                            }
                        } else if (position == -1 && isLoadMoreAdded) {
                            recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                        } else if (position != -1 && !isLoadMoreAdded) {
                            int itemCount = recyclerView.getAdapter().getItemCount();
                            if (itemCount >= position && position > 0)
                                recyclerView.getAdapter().notifyItemRemoved(position);
                        } else {
                            if (adapter.getItemCount() > 0) {
                                recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                            }
                        }

                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void bindAssessmentCursor(Cursor cursor) {
        // Reads only the first row; the caller keeps ownership and closes the cursor.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            AssessmentCourseActivity.this.title = cursor.getString(cursor.getColumnIndex("_assessment_title"));
            AssessmentCourseActivity.this.viewCount = cursor.getString(cursor.getColumnIndex("_assessment_view_count"));
            // parseBoolean gives true only for "true" in any case; null or any other text gives
            // false.
            AssessmentCourseActivity.this.isLiked = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("_assessment_is_like")));
            seenCount = cursor.getString(cursor.getColumnIndex("_assessment_seen_no"));
            // Shows the title and triggers the first refreshUi(true).
            showTitle();
        }
    }

    public final void openCourseFile(final int position, final int fileType) {
        try {
            if (AppUtils.isNetworkConnected()) {
                // Downloads the course URL to its file path; the size must parse as a long,
                // otherwise the catch logs it and nothing starts.
                FileDownloadTask asyncTaskRunner = new FileDownloadTask(AssessmentCourseActivity.this, false, false, courses.get(position).getmURL(), courses.get(position).getmFilePath(), fileType, Long.parseLong(courses.get(position).getmFileSize()), TAG);
                asyncTaskRunner.execute();
                asyncTaskRunner.setCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onComplete(boolean isSuccess, String msg) {
                        if (isSuccess) {
                            // Success is checked again against the file on disk before the quiz
                            // starts, and both failure paths show the same retry toast.
                            if (!checkIfFileExists(courses.get(position).getmFilePath())) {
                                ActivityUtils.showToast(AssessmentCourseActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.please_download_again_by_clicking_download)));
                            } else {
                                Logger.info(TAG, courses.get(position).getmFilePath());
                                startQuiz(fileType, position);
                            }
                        } else {
                            ActivityUtils.showToast(AssessmentCourseActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(getResources().getString(R.string.please_download_again_by_clicking_download)));
                        }
                    }
                });
            } else {
                // Offline, a bottom sheet says the file is not available and no download starts.
                AppUtils.showBottomSheet(AssessmentCourseActivity.this, snackbarContainer, LanguagesKeySet.getInstance().getApp_file_not_available(getResources().getString(R.string.file_not_available)), DialogConstants.DEFAULT);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void handleTimeLimitExceeded(int position) {
        try {
            // The zero-score attempt is recorded first, so canAttemptQuiz below sees the raised
            // attempt count and the reset time.
            updateQuizAttempt(position, "0");
            String timeMsg = LanguagesKeySet.getInstance().getApp_course_time_limit_for_quiz_is_up(getResources().getString(R.string.course_time_limit_for_quiz_is_up));
            // With attempts left the message says the timer will restart; if canAttemptQuiz
            // refuses, its own toast appears before this one.
            if (canAttemptQuiz(position)) {
                timeMsg = LanguagesKeySet.getInstance().getApp_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt("Time Limit for Quiz is Up! Your quiz timer will restart in your next attempt.");
            }
            ActivityUtils.showToast(this, timeMsg);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void showSubmitDialog() {
        try {
            // Offered only when every quiz counts as read in the rounded percentage; confirming
            // calls submitAnswers, and the dialog can be cancelled.
            if (readPercent == 100) {
                new MaterialDialog.MaterialDialogBuilder(AssessmentCourseActivity.this)
                        .content("Please submit to record your score")
                        .contentColor(AppUtils.getPrimaryColor())
                        .positiveText(LanguagesKeySet.getInstance().getApp_submit("SUBMIT"))
                        .positiveColor(AppUtils.getPrimaryColor())
                        .cancelable(true)
                        .callback(new MaterialDialog.MaterialDialogCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                dialog.dismiss();
                                submitAnswers();
                            }
                        })
                        .show();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void loadBroadcastDetails() {
        try {
            // While the fetch runs, the content and submit button are hidden; the response handler
            // shows them again through refreshUi(true). If the device is online, readPercent is 0
            // and the quizzes are already held locally, this method does nothing.
            if (AppUtils.isNetworkConnected() && (readPercent > 0 || courses.isEmpty())) {
                contentLayout.setVisibility(View.GONE);
                emptyStateLayout.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
                // The request path carries the module type id for "QuestionBank", the assessment
                // id and the current user id.
                String jsonUrl = "https://app.example/api/broadcast/" + AppUtils.getModuleTypeId("QuestionBank") + "/" + assessmentId + "/" + ApplicationLoader.getInstance().getAppComponent().getUserId();
                ApiRequestTask asyncTask = new ApiRequestTask(AssessmentCourseActivity.this, false, LanguagesKeySet.getInstance().getApp_loader_requesting(ApplicationLoader.getInstance().getResources().getString(R.string.loader_requesting)), null, jsonUrl, 0, TAG);
                asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
                asyncTask.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Only the first element of the "data" array is saved, and
                            // refreshUi(true) then rebuilds the list from the updated provider and
                            // shows the content again.
                            if (AppUtils.isModuleValidSafely(response)) {
                                JsonObject2 jsonObj = new JsonObject2(response);
                                JsonArrayWrapper data = jsonObj.getArray("data");
                                JsonObject2 question = data.getObject(0);
                                ContentSyncHelper.saveQuestionBank(question, false,true);
                                refreshUi(true);
                            }
                            // A non-empty message closes the screen after the toast, whether or
                            // not the data was valid.
                            if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(response))) {
                                ActivityUtils.showToast(AssessmentCourseActivity.this, AppUtils.extractMessageSafe(response));
                                finish();
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }
                    }
                });
            } else {
                // Offline, a dialog that cannot be cancelled offers retry or cancel; online with
                // nothing to fetch, the method does nothing.
                if (!AppUtils.isNetworkConnected())
                    new MaterialDialog.MaterialDialogBuilder(AssessmentCourseActivity.this)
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
                                    // Cancel closes the screen, because there is no data to show.
                                    finish();
                                }

                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    // Retry re-enters this method, which checks the network again
                                    // and may show this dialog once more.
                                    loadBroadcastDetails();
                                    dialog.dismiss();
                                }
                            })
                            .show();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void saveAttempt(String data) {
        try {
            ContentValues updateValues = new ContentValues();
            // The attempt number is one above the assessment row's attempt count: a count of 2
            // stores "3"; with no row it stores "1".
            updateValues.put("_assessment_attempt", String.valueOf(getAttemptCount() + 1));
            updateValues.put("_assessment_id", assessmentId);
            updateValues.put("_assessment_timestamp", String.valueOf(System.currentTimeMillis()));
            updateValues.put("_assessment_json", data);
            updateValues.put("_assessment_module_id", Integer.valueOf(AppUtils.getModuleTypeId("QuestionBank")));
            // Each successful submit inserts a new row, so earlier attempts are kept.
            getContentResolver().insert(AssessmentAttemptContract.CONTENT_URI, updateValues);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final int getAttemptCount() {
        // Returns 0 when there is no row or the stored count does not parse.
        int attemptCount = 0;
        try {
            Cursor cursor = getContentResolver().query(AssessmentContract.CONTENT_URI, null, "_assessment_id=?", new String[]{assessmentId}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                attemptCount = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_assessment_attempt_count")));
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return attemptCount;
    }

    public final boolean canAttemptQuiz(int position) {
        try {
            // Defaults of "0" mean a quiz with no matching row has 0 allowed attempts and can
            // always be started.
            String passingPoints = "0", allowedAttempts = "0", attemptsDone = "0", score = "0";
            Cursor cursor = getContentResolver().query(TrainingQuizContract.CONTENT_URI, null, "_training_quiz_id=? AND _training_type=?", new String[]{courses.get(position).getmBroadcastID(), "QuestionBank"}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                passingPoints = cursor.getString(cursor.getColumnIndex("_training_quiz_passing_points"));
                allowedAttempts = cursor.getString(cursor.getColumnIndex("_training_quiz_attempt"));
                attemptsDone = cursor.getString(cursor.getColumnIndex("_training_quiz_attempt_count"));
                score = cursor.getString(cursor.getColumnIndex("_training_quiz_score"));
            }
            if (cursor != null)
                cursor.close();
            // 0 allowed attempts means no limit, and the pass state is not checked.
            if (Integer.parseInt(allowedAttempts) == 0) {
                return true;
            } else if ((Integer.parseInt(attemptsDone) > 0) && (Integer.parseInt(attemptsDone) >= Integer.parseInt(allowedAttempts))) {
                ActivityUtils.showToast(this, "You already attempted " + attemptsDone + " from Attempt Limit " + allowedAttempts);
                return false;
            } else if (Integer.parseInt(passingPoints) > 0 && Integer.parseInt(attemptsDone) > 0) {
                if (Integer.parseInt(score) >= Integer.parseInt(passingPoints)) {
                    ActivityUtils.showToast(this, "You already passed with points " + score + " from passing points of " + passingPoints + " in " + attemptsDone + " attempt");
                    return false;
                }
            } else if (Integer.parseInt(passingPoints) == 0 && Integer.parseInt(attemptsDone) > 0) {
                ActivityUtils.showToast(this, "You already passed with points " + score + " from passing points of " + passingPoints + " in " + attemptsDone + " attempt");
                return false;
            }
        } catch (Exception e) {
            // A parse error is logged and the quiz is allowed.
            Logger.error(TAG, e);
        }
        return true;
    }

    public final JsonArrayWrapper buildAnswerBundle() {
        try {
            ArrayList<String> answersBundle = new ArrayList<>();
            if (courses != null && courses.size() > 0) {
                for (int j = 0; j < courses.size(); j++) {
                    // Takes the highest-scoring result row of each course; courses without results
                    // add nothing.
                    Cursor cursor = getContentResolver().query(AssessmentResultContract.CONTENT_URI, null, "_assessment_broadcast_id=?", new String[]{courses.get(j).getmBroadcastID()}, "_assessment_score DESC");
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        answersBundle.add(cursor.getString(cursor.getColumnIndex("_assessment_json")));
                    }
                    if (cursor != null)
                        cursor.close();
                }
            }
            // Returns null when no course has a stored result.
            if (answersBundle.size() > 0)
                return ApiRequestFactory.buildJsonItemList(answersBundle);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return null;
    }

    /**
     * Orders courses by numeric broadcast id, so "9" sorts before "12", unlike text order.
     */
    public class CourseComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByBroadcastId((Course) o1, (Course) o2);
        }

        public int compareByBroadcastId(Course course1, Course course2) {
            try {
                int broadcastId1 = Integer.parseInt(course1.getmBroadcastID());
                int broadcastId2 = Integer.parseInt(course2.getmBroadcastID());
                // Never returns 0: equal ids give -1, and an id that does not parse also gives -1.
                if (broadcastId1 > broadcastId2) {
                    return +1;
                } else {
                    return -1;
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
            return -1;
        }
    }

    public ShareDialog createShareDialog() {
        // The resource title goes to getShareActions, while the dialog header text is "Share To ".
        String title = getResources().getString(R.string.share_title);
        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(AssessmentCourseActivity.this).withDefaults().setTitle("Share To ");
        // getShareActions returns the builder that is then given the share layout and built.
        builder = getShareActions(builder, title);
        return builder.setLayoutRes(R.layout.share_dialog).build();
    }
}
