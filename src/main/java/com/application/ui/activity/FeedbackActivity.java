/*
 * Shows the feedback questions of one content item as swipeable pages, collects the answers and
 * sends them to the server, or queues them for a later sync when there is no network or the upload
 * fails. In onCreate, getIntentData reads the content object from the intent and may close the
 * screen at once if the attempt limit is used up. The views are then bound and loadFeedback keeps
 * only questions of type "Feedback", reloading the content from the database or server when the
 * count does not match, before the pager is built. recordAnswer writes answers into the shared
 * question objects, collectUnansweredQuestions checks them, and SubmitFeedbackTask or
 * postFeedbackRecord sends them. On success, showSubmitResult stores the new attempt count and
 * reports stats. The isSubmitting flag, shared by the click listener and the task, blocks a second
 * submission while one is running.
 */
package com.application.ui.activity;

import com.application.R;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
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
import androidx.viewpager.widget.ViewPager;

import com.application.beans.Actions;
import com.application.beans.CompletionListener;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.QuizQuestion;
import com.application.beans.Universal;
import com.application.ui.materialdialog.MaterialDialog;
import com.application.ui.view.CirclePageIndicator;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.BroadcastRepository;
import unnamed.ApiRequestFactory;
import unnamed.AppUtils;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import android.app.Dialog;
import unnamed.DialogConstants;
import unnamed.EventTracker;
import unnamed.HttpClient2;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.DortevexContract;
import unnamed.NotificationApp;
import unnamed.QuestionContract;
import unnamed.QuestionPagerAdapter;
import unnamed.TrainingContract;

@Deprecated
public class FeedbackActivity extends BaseActivity {

    /**
     * Tag passed to every Logger call and to the HTTP request in this class.
     */
    public static final String TAG = "FeedbackActivity";

    public Intent intent = null;

    /**
     * Taken from the "id" extra. It is the notification id cancelled in onCreate, the key for stat
     * reports, and the row id matched when a like is saved.
     */
    public String contentId;

    /**
     * Decides which request type is built ("training" or "feedback") and which table toggleLike
     * writes to.
     */
    public String category;

    public String title;

    public String description;

    /**
     * Kept as text and parsed to an int on every like toggle, so it must hold digits for toggling
     * to work.
     */
    public String likeCount;

    public String viewCount;

    public String author;

    public String sentDate;

    public String sentTime;

    public String moduleId;

    /**
     * Read state copied from content; showSubmitResult passes it to validReadCall to decide
     * whether a read stat is sent.
     */
    public boolean isRead;

    public String sourceTag;

    public Toolbar toolbar;

    public AppCompatTextView titleView;

    public ImageView backButton;

    public FrameLayout loadingContainer;

    public FrameLayout bannerContainer;

    public LinearLayout bannerLayout;

    public LinearLayout footerLayout;

    public AppCompatTextView questionView;

    public AppCompatTextView progressText;

    public AppCompatTextView descriptionView;

    /**
     * Number of attempts already made. Everything written after a submission uses attemptNumber +
     * 1: a stored count of "2" is sent and saved as attempt "3".
     */
    public int attemptNumber = 0;
    public int pageIndex = 0;
    /**
     * Theme id read from preferences in applyTheme and passed to the AdManager layout helpers.
     */
    public int themeId = 0;

    public ViewPager viewPager;
    public AppCompatButton nextButton;
    public AppCompatButton previousButton;
    public CirclePageIndicator pageIndicator;

    public QuestionPagerAdapter pagerAdapter;
    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Raw list of QuizQuestion objects holding only the "Feedback" questions of content. Its index
     * equals the pager position, and recordAnswer stores answers directly in these objects.
     */
    public ArrayList questions = new ArrayList();

    /**
     * Set when there are fewer than 7 questions. The page indicator is then shown instead of the
     * "n / total" text, and updateQuestionHeader stops updating that text.
     */
    public boolean compactMode = false;
    /**
     * Time of the last accepted Submit tap; zero until the first one, so the first tap always
     * passes the two-second check.
     */
    public long previousClickTime;
    public long lastClickTime;

    /**
     * Called from onCreate after bindViews, because both helpers use the buttons that bindViews
     * looks up.
     */
    private void initListeners() {
        setupRippleEffects();
        setupButtonListeners();
    }

    private void setupRippleEffects() {
        try {
            setMaterialRippleOnView(nextButton);
            setMaterialRippleOnView(previousButton);
            setMaterialRippleOnView(questionView);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * The Next button does two jobs. Its current label, set by updateQuestionHeader, decides
     * whether a tap moves one page forward or submits, so both branches compare against the same
     * localized strings used to set it.
     */
    private void setupButtonListeners() {
        try {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nextButton.getText().toString().equalsIgnoreCase(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.app_next)))) {
                        setCurrentPage(viewPager.getCurrentItem() + 1);
                    } else if (nextButton.getText().toString().equalsIgnoreCase(LanguagesKeySet.getInstance().getApp_submit(getResources().getString(R.string.app_submit)))) {
                        try {
                            // Archived content is read-only, so Submit does nothing for it; a null
                            // content is still allowed to submit.
                            if (content == null || !content.getIsArchived()) {
                                try {
                                    // ignore repeated taps within two seconds
                                    lastClickTime = System.currentTimeMillis();
                                    // Example: accepted tap at 10,000 ms, next tap at 11,500 ms
                                    // gives 1,500 < 2,000, so it returns. previousClickTime is not
                                    // moved, so the window still counts from the accepted tap.
                                    if (lastClickTime - previousClickTime < 2000)

                                    {
                                        return;
                                    }
                                    previousClickTime = lastClickTime;

                                } catch (Exception e) {
                                    Logger.error(TAG, e);
                                }

                                // The end of the answering time; the request builders receive
                                // endTime - startTime in milliseconds.
                                endTime = Calendar.getInstance().getTimeInMillis();

                                if (!isSubmitting) {
                                    // An empty map means every mandatory question has an answer.
                                    HashMap<String, QuizQuestion> mList = collectUnansweredQuestions();
                                    Logger.debug(TAG, " isSubmittingFeedback: " + !isSubmitting + " mList:" + mList.size());

                                    if (mList.size() == 0) {
                                        if (AppUtils.isNetworkConnected()) {
                                            if (!isSubmitting) {
                                                // The task constructor sets isSubmitting before
                                                // execute, so a tap arriving while the upload runs
                                                // takes the "please wait" path.
                                                new SubmitFeedbackTask(questions).execute();
                                            } else {
                                                AppUtils.showBottomSheet(FeedbackActivity.this, loadingContainer, LanguagesKeySet.getInstance().getApp_course_please_wait_while_we_submit("Please wait while we submit..."), DialogConstants.INFO);
                                            }
                                        } else {
                                            // Offline path: the record is queued on the main
                                            // thread. isSubmitting is held only for that call, and
                                            // a successful save counts as a submission.
                                            isSubmitting = true;
                                            if (postFeedbackRecord(questions)) {
                                                showSubmitResult(null, true);
                                            }
                                            isSubmitting = false;
                                        }
                                    } else {
                                        // Keys are pager indices as strings. Because HashMap order
                                        // is not index order, the page opened is one of the
                                        // unanswered ones, not necessarily the lowest.
                                        int mQuestionID = -1;
                                        for (Map.Entry<String, QuizQuestion> entry : mList.entrySet()) {
                                            mQuestionID = Integer.parseInt(entry.getKey());
                                            break;
                                        }
                                        if (mQuestionID != -1) {
                                            setCurrentPage(mQuestionID);
                                            Toast.makeText(FeedbackActivity.this, LanguagesKeySet.getInstance().getApp_survey_please_answer_all_questions_to_continue(getResources().getString(R.string.app_survey_please_answer_all_questions_to_continue)), Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                } else {
                                    AppUtils.showBottomSheet(FeedbackActivity.this, loadingContainer, LanguagesKeySet.getInstance().getApp_course_please_wait_while_we_submit("Please wait while we submit..."), DialogConstants.INFO);
                                }
                            }
                        } catch (Exception ex) {
                            Logger.error(TAG, ex);
                        }
                    }

                }
            });

            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the first page this button is disabled and hidden by
                    // updateQuestionHeader, so a move to -1 is not reached from the UI.
                    setCurrentPage(viewPager.getCurrentItem() - 1);
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike onBackPressed, this hands the launch flags to
                    // AppUtils.openNotificationTarget whatever their values, after finishing the
                    // screen.
                    finish();
                    ActivityUtils.applyExitTransition(FeedbackActivity.this);
                    try {
                        AppUtils.openNotificationTarget(isFromNotification, isFromNotificationCenter, category, FeedbackActivity.this, BroadcastRecyclerActivity.class, moduleId, content);
                    } catch (Exception ex) {
                        Logger.error(TAG, ex);
                    }
                }
            });
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    private void createPageListener() {
        // Only onPageSelected is used. It converts the 0-based pager position into the 1-based
        // page number that updateQuestionHeader expects.
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateQuestionHeader(position + 1);
            }
        };
    }

    /**
     * currentPage is 1-based. With 5 questions, page 5 shows "Submit" (hidden when content is
     * archived) and pages 1 to 4 show "Next" and make the button visible again, so leaving the
     * last page restores a hidden button.
     */
    private void updateQuestionHeader(int currentPage) {
        try {
            questionView.setText(LanguagesKeySet.getInstance().getApp_question(getResources().getString(R.string.app_question)) + " " + currentPage);

            if (!compactMode) {
                progressText.setText(currentPage + " / " + questions.size());
            }

            if (currentPage == 1) {
                previousButton.setVisibility(View.INVISIBLE);
            } else {
                previousButton.setVisibility(View.VISIBLE);
            }

            if (currentPage == questions.size()) {
                nextButton
                        .setText(LanguagesKeySet.getInstance().getApp_submit(getResources().getString(R.string.app_submit)));
                if (content != null && content.getIsArchived())
                    nextButton.setVisibility(View.GONE);
            } else {
                nextButton
                        .setText(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.app_next)));
                nextButton.setVisibility(View.VISIBLE);
            }

            // setting button enable and disable according to page position.
            if (currentPage == 1) {
                previousButton.setEnabled(false);
            } else {
                previousButton.setEnabled(true);
            }

            // A single question is both first and last page, so Previous stays hidden and the only
            // action is Submit.
            if (questions.size() == 1) {
                previousButton.setVisibility(View.INVISIBLE);
                nextButton
                        .setText(LanguagesKeySet.getInstance().getApp_submit(getResources().getString(R.string.app_submit)));
                if (content != null && content.getIsArchived())
                    nextButton.setVisibility(View.GONE);
            }

            ActivityUtils.onPageChanged(viewPager);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    private void setCurrentPage(int page) {
        // Smooth-scrolls the pager; the resulting onPageSelected call refreshes the header and
        // buttons.
        viewPager.setCurrentItem(page, true);
    }

    // collects mandatory questions without an answer, keyed by their page index
    private HashMap collectUnansweredQuestions() {
        HashMap<String, QuizQuestion> mList = new HashMap<>();
        try {
            for (int i = 0; i < questions.size(); i++) {
                QuizQuestion quizQuestion = (QuizQuestion) questions.get(i);

                // Optional questions are skipped. Choice-style elements need both an answer id and
                // a text, while all other elements need only a text. A "stars" question with text
                // "4" but an empty id counts as unanswered.
                if (!quizQuestion.getIsOptional()) {
                    String mQuestionType = quizQuestion.getElement();
                    String mAnswerID = quizQuestion.getUserAnswerId();
                    String mAnswerText = quizQuestion.getUserAnswerValue();
                    if (mQuestionType.equalsIgnoreCase("radio")
                            || mQuestionType.equalsIgnoreCase("checkbox")
                            || mQuestionType.equalsIgnoreCase("stars")
                            || mQuestionType.equalsIgnoreCase("scale")
                            || mQuestionType.equalsIgnoreCase("smileys")
                            || mQuestionType.equalsIgnoreCase("thumbs")) {
                        if (TextUtils.isEmpty(mAnswerID)
                                || TextUtils.isEmpty(mAnswerText)) {
                            // The key is the list index, which is also the pager position, so the
                            // click handler can jump straight to the page.
                            mList.put(String.valueOf(i), quizQuestion);
                        }
                    } else {
                        if (TextUtils.isEmpty(mAnswerText)) {
                            mList.put(String.valueOf(i), quizQuestion);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // If reading a question fails, the entries found so far are still returned, so a
            // partly filled map can come back.
            Logger.error(TAG, ex);
        }
        return mList;
    }

    public boolean isLikedInitially = true;
    public boolean isLiked = false;
    /**
     * Set in onCreate after loading; paired with endTime to measure answering time. Opening at
     * 1,000,000 ms and submitting at 1,090,000 ms sends 90,000.
     */
    public long startTime = 0;
    public long endTime = 0;
    /**
     * Both flags come from the intent and decide whether leaving the screen redirects through
     * AppUtils.
     */
    public boolean isFromNotificationCenter = false;
    public boolean isFromNotification = false;

    /**
     * Runs first in onCreate, before any view is bound. The content object is required; without it
     * the screen closes.
     */
    private void getIntentData() {
        this.intent = getIntent();

        if (intent != null) {
            try {
                if (intent.hasExtra("id")) {
                    this.contentId = intent.getStringExtra("id");
                }
                if (intent.hasExtra("category")) {
                    // Concatenating with an empty string turns a null extra into the text "null",
                    // which validateIntentAndLoad then treats as non-empty.
                    this.category = "" + intent.getStringExtra("category");
                }

                if (intent.hasExtra("moduleId")) {
                    this.moduleId = intent.getStringExtra("moduleId");
                }

                isFromNotification = intent.getBooleanExtra("isFromNotification", false);

                isFromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);

                if (this.intent.hasExtra("universal_object")) {
                    this.content = intent.getParcelableExtra("universal_object");
                    // Called only after content is set, because the limit check reads its module
                    // and broadcast ids.
                    enforceAttemptLimit();

                } else {
                    // finish only schedules the close. onCreate still runs its later steps, using
                    // the empty Universal from the field initializer.
                    finish();
                    ActivityUtils.applyExitTransition(this);
                    return;
                }

                if (intent.hasExtra("comingfrom")) {
                    int comingFrom = intent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisitedDetails(moduleId, content, comingFrom);
                    }
                }

            } catch (Exception ex) {
                // Any failure while reading extras closes the screen instead of showing partial
                // data.
                Logger.error(TAG, ex);
                finish();
                ActivityUtils.applyExitTransition(this);
            }
        }
    }

    /**
     * Both id and category are required. For the two feedback categories, the attempt limit is
     * checked before loading, but loadFeedback still runs after that check calls finish.
     */
    private void validateIntentAndLoad() {
        if (TextUtils.isEmpty(contentId) || TextUtils.isEmpty(category)) {
            finish();
            ActivityUtils.applyExitTransition(this);
        } else {

            if (category.equalsIgnoreCase("feedback") || category.equalsIgnoreCase("feedback_module"))
                checkAttemptLimit();

            loadFeedback(false);
        }
    }

    /**
     * bind views from xml and create toolbar with back navigation and title
     */
    private void bindToolbar() {
        toolbar = findViewById(R.id.toolbar_feedback);
        titleView = findViewById(R.id.title_text_view_feedback_activity);
        // moduleId must already be set by getIntentData, which is why onCreate calls that method
        // first.
        titleView.setText(AppUtils.getModuleKey(moduleId));
        backButton = findViewById(R.id.back_image_view_feedback_activity);
        setSupportActionBar(toolbar);
    }


    /**
     * loading container bind here
     * question, details and buttons layout bind here
     */
    private void bindViews() {

        loadingContainer = findViewById(R.id.loading_container_feedback_activity);

        questionView = findViewById(R.id.question_view_feedback_activity);
        // Header for the first page, shown before the pager exists; later updates come from
        // onPageSelected.
        questionView
                .setText(LanguagesKeySet.getInstance().getApp_question(getResources().getString(R.string.app_question)) + " 1");
        progressText = findViewById(R.id.progress_text_view_feedback_activity);

        descriptionView = findViewById(R.id.description_view_feedback_activity);

        nextButton = findViewById(R.id.next_button_footer_feedback_activity);
        previousButton = findViewById(R.id.previous_button_footer_feedback_activity);

        nextButton.setText(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.app_next)));
        previousButton.setText(LanguagesKeySet.getInstance().getApp_previous(getResources().getString(R.string.app_previous)));

        bannerContainer = findViewById(R.id.banner_layout_feedback_activity);
        bannerLayout = findViewById(R.id.banner_container_feedback_activity);


        viewPager = findViewById(R.id.page_view_feedback_activity);
        footerLayout = findViewById(R.id.footer_view_feedback_activity);
        pageIndicator = findViewById(R.id.indicator_view_feedback_activity);

    }


    /**
     * Two kinds of caller: the upload task passes the server response with success false, and the
     * queued path passes null with success true. Either an accepted response or the flag leads to
     * the success dialog and an attempt count of attemptNumber + 1.
     */
    private void showSubmitResult(String feedbackResponse, boolean success) {
        try {
            if (AppUtils.isSuccessOrBadRequest(feedbackResponse) || success) {

                showSuccessDialog();
                markAsAttempted(attemptNumber);

                // For "training" the dialog and stored attempt still happen, but no read, attempt
                // or analytics events are sent.
                if (!category.equalsIgnoreCase("training")) {
                    if (validReadCall(isRead))
                        BroadcastStatsReporter.reportBroadcastStatByLookup(contentId, moduleId, category,
                                Actions.getInstance().getRead(), String.valueOf(attemptNumber + 1));

                    BroadcastStatsReporter.reportBroadcastStatByLookup(contentId, moduleId, category,
                            Actions.getInstance().getAttempt(), String.valueOf(attemptNumber + 1));

                    EventTracker.track(EventTracker.buildEvent(moduleId, category,
                            Actions.getInstance().getRead(), contentId, title));

                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed("Feedback Attempted", null,
                                null, null, null, null,
                                null, null, content.getTitle() + " - " + String.valueOf(attemptNumber + 1),
                                String.valueOf(content.getAttemptLimit()), null, null,
                                content.getTitle(), AppUtils.getModuleKey(moduleId), null);

                        MixPanel.getInstance().quizFeedBackAttemptedEvent(AppUtils.getModuleKey(moduleId),
                                content.getTitle(), "Feedback Attempted");
                    }
                }

            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }

    }

    /**
     * Starts as an empty Universal so reads before the intent is parsed do not meet null. It is
     * replaced by the intent extra, by a stored row in enforceAttemptLimit, or by a reload in
     * loadFeedback.
     */
    public Universal content = new Universal();

    /**
     * Runs after validateIntentAndLoad in onCreate, once toolbar, banner and footer views are
     * bound.
     */
    private void applyTheme() {
        try {
            themeId = ApplicationLoader.getInstance().getPreferences().getThemeId();

            AdManager.getInstance(this).applyToolbarTheme(this, this, toolbar, questionView, null);
            AdManager.applyFrameTheme(themeId, bannerContainer);
            AdManager.applyLayoutTheme(themeId, bannerLayout);
            AdManager.applyLayoutTheme(themeId, footerLayout);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /*
     * fewer than 7 questions => compact mode with a page indicator instead of the page counter
     */
    public final void setupPagerAdapter() {
        try {
            // With no questions, nothing is set up and the pager stays without an adapter.
            if (questions != null && questions.size() > 0) {

                if (questions.size() < 7) {
                    compactMode = true;
                }

                pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), category, sourceTag, questions);

                createPageListener();
                viewPager.setAdapter(pagerAdapter);
                // The listener is attached once, either to the indicator in compact mode or to the
                // pager directly, so each page change refreshes the header once.
                if (compactMode) {
                    pageIndicator.setViewPager(viewPager);
                    pageIndicator.setOnPageChangeListener(pageChangeListener);

                } else {
                    progressText.setVisibility(View.VISIBLE);
                    pageIndicator.setVisibility(View.GONE);
                    viewPager.setOnPageChangeListener(pageChangeListener);
                    progressText.setText("1 / " + questions.size());
                }

                if (questions.size() == 1) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton
                            .setText(LanguagesKeySet.getInstance().getApp_submit(getResources().getString(R.string.app_submit)));
                    if (content != null && content.getIsArchived())
                        nextButton.setVisibility(View.GONE);
                }
                // Always hidden at build time because the pager starts on the first page.
                previousButton.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }

    }

    /**
     * Finds the first question whose id matches case-insensitively and stores the answer there. An
     * unknown id changes nothing, and a null id throws inside the try and is only logged.
     */
    public void recordAnswer(String question_id, String answer_id, String answer_text) {
        Logger.debug(TAG, "QID: " + question_id + " questionID:" + question_id
                + " answerID:" + answer_id + " answer:" + answer_text);

        try {
            for (int i = 0; i < questions.size(); i++) {
                if (question_id.equalsIgnoreCase(((QuizQuestion) questions.get(i)).getQuestionID())) {
                    ((QuizQuestion) questions.get(i)).setUserAnswerValue(answer_text);
                    ((QuizQuestion) questions.get(i)).setUserAnswerId(answer_id);
                    return;
                }
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Inner class, so it reads and writes the activity's isSubmitting, attemptNumber and category.
     * Its questions field shadows the activity list but holds the same instance passed from the
     * click handler.
     */
    public class SubmitFeedbackTask extends AsyncTask<Void, Void, Void> {

        public Dialog progressDialog;
        public boolean submitted = false;
        public String responseBody;
        public ArrayList questions = new ArrayList();
        public String statusText = "";


        public SubmitFeedbackTask(ArrayList question) {
            this.questions = question;
            isSubmitting = true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AppUtils.showLoader(FeedbackActivity.this, "Submitting...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Runs off the main thread, because uploadFeedbackRecord makes a blocking HTTP
                // request.
                responseBody = uploadFeedbackRecord(questions);
                submitted = AppUtils.isSuccessOrBadRequest(responseBody);
            } catch (Exception ex) {
                Logger.error(TAG, ex);
                if (progressDialog != null)
                    progressDialog.dismiss();

            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Cleared before any result handling so a later tap can submit again even if the
                // code below fails.
                isSubmitting = false;
                AppUtils.dismissDialog();
                if (submitted) {
                    showSubmitResult(responseBody, false);
                } else {
                    // upload failed: store the record for a later offline sync
                    if (postFeedbackRecord(FeedbackActivity.this.questions)) {
                        showSubmitResult(null, true);
                        isSubmitting = false;
                    }
                }
                if (!isDestroyed() && progressDialog != null)
                    progressDialog.dismiss();
            } catch (Exception ex) {
                Logger.error(TAG, ex);
            }
        }
    }


    /**
     * The dialog is not cancelable, so the only way out is OK. That finishes the screen and also
     * calls onBackPressed, so a launch from a notification redirects after a submission too.
     */
    public final void showSuccessDialog() {

        try {
            new MaterialDialog.MaterialDialogBuilder(this)
                    .content(LanguagesKeySet.getInstance().getApp_survey_feedback_submitted_successfully(getResources().getString(R.string.app_survey_feedback_submitted_successfully)))
                    .contentColor(AppUtils.getPrimaryColor())
                    .positiveText(LanguagesKeySet.getInstance().getApp_ok(getResources().getString(R.string.app_ok)))
                    .positiveColor(AppUtils.getPrimaryColor())
                    .cancelable(false)
                    .callback(new MaterialDialog.MaterialDialogCallback() {
                        @Override
                        public void onPositive(MaterialDialog materialDialog) {
                            materialDialog.dismiss();
                            finish();
                            ActivityUtils.applyExitTransition(FeedbackActivity.this);
                            onBackPressed();
                        }
                    })
                    .show();
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * The parameter shadows the field; callers pass the count before this attempt, so 0 is stored
     * as "1". The broadcast row and the question row are both upserted, the second using the type
     * of the first question.
     */
    public final void markAsAttempted(int attemptNumber) {
        try {

            this.content.setAttemptCount(String.valueOf(attemptNumber + 1));
            this.content.setIsRead(true);

            ContentValues values = new ContentValues();
            values.put("_isread", String.valueOf(true));
            values.put("_attemptcount", String.valueOf(attemptNumber + 1));
            values.put("_moduleid", content.getModuleID());
            values.put("_broadcastid", content.getBroadcastID());
            ContentDbManager.getInstance().upsertValues(this, this.getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);

            ContentValues questionValues = new ContentValues();
            questionValues.put("_attemptcount", String.valueOf(attemptNumber + 1));
            questionValues.put("_moduleid", content.getModuleID());
            questionValues.put("_broadcastid", content.getBroadcastID());
            // Needs a non-empty list; with none, the exception is logged after the broadcast row
            // was already written.
            questionValues.put("_questiontype", ((QuizQuestion) questions.get(0)).getQuestionType());
            ContentDbManager.getInstance().upsertValues(this, this.getContentResolver(), QuestionContract.CONTENT_URI, questionValues, false, "", null);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }


    /**
     * bind views and set theme, then validate intent
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The order matters. Intent data comes first because the toolbar title uses moduleId, and
        // views are bound before validateIntentAndLoad because loading fills them. Listeners need
        // the bound buttons.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        setSecurity();

        try {
            getIntentData();

            bindToolbar();

            bindViews();

            initListeners();

            validateIntentAndLoad();

            applyTheme();

            NotificationApp.getInstance().cancelNotification(this.contentId);

            startTime = Calendar.getInstance().getTimeInMillis();

            // When AppUtils.isNewUniversal reports true for this intent, the content is shown as
            // expired and the app opens MotherActivity instead; the analytics below run only
            // otherwise.
            if (AppUtils.isNewUniversal(getIntent())) {
                Toast.makeText(this, "Content Expired", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, MotherActivity.class);
                startActivity(intent);
                finish();
                ActivityUtils.applyExitTransition(FeedbackActivity.this);
            } else {

                if (MixPanel.getInstance() != null) {
                    if (isFromNotification) {
                        MixPanel.getInstance().actionPerformed(this.content.getBroadcastID() + " - " + this.content.getTitle() + " - FCM Clicked", null,
                                null, null, "", null,
                                null, null, null, null, null, null,
                                this.content.getBroadcastID() + " - " + this.content.getTitle() + " - FCM Clicked",
                                AppUtils.getModuleKey(this.content.getModuleID()), null);
                    }

                    MixPanel.getInstance().actionPerformed(content.getBroadcastID() + " - " + this.content.getTitle() + " - Open", null,
                            null, null, "", null,
                            null, null, null, null, null, null,
                            content.getBroadcastID() + " - " + this.content.getTitle() + " - Open",
                            AppUtils.getModuleKey(this.content.getModuleID()), null);

                    MixPanel.getInstance().broadcast_click_event(content.getTitle(), AppUtils.getModuleKey(content.getModuleID()));
                }

            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Called again after each supportInvalidateOptionsMenu, so the like item follows the
        // current content's hide-stats flag.
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        try {

            MenuItem item = menu.findItem(R.id.action_like);
            if (item != null) {
                if (content.getHideStatsView()) {

                    item.setVisible(false);
                }
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Removes the shared loader before the activity goes away, so it does not outlive its
        // window.
        AppUtils.dismissDialog();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home item closes the screen and, only for notification launches, starts the
        // redirect intent built from the content's group and tag.
        if (id == android.R.id.home) {
            finish();
            ActivityUtils.applyExitTransition(FeedbackActivity.this);
            if (isFromNotification || isFromNotificationCenter)
                startActivity(AppUtils.getRedirectIntent(FeedbackActivity.this, category, moduleId, content.getGroupType(), content.getGroupID(), content.getTagID(), isFromNotificationCenter, isFromNotification));

            return true;
        } else if (id == R.id.action_like) {
            // Likes on archived content are ignored, but the item still counts as handled.
            if (content != null && !content.getIsArchived())
                toggleLike();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * likeCount must parse as an int. If it is null or not numeric, the exception is logged and
     * neither the flag nor the stored row changes. Only "dortevex", "training" and
     * "feedback_module" have a stored row to update. Other categories change only in memory and in
     * the stat report.
     */
    public final void toggleLike() {
        try {

            if (!isLiked) {
                // Example: "4" becomes "5" on like. On unlike the result is clamped at zero, so
                // "0" stays "0".
                this.likeCount = String.valueOf(Integer.parseInt(this.likeCount) + 1);
                // Saving value to database
                if (this.category.equalsIgnoreCase("dortevex")) {
                    ContentValues values = new ContentValues();
                    values.put("_dortevex_is_like", "true");
                    values.put("_dortevex_seen_no", this.likeCount);

                    this.getContentResolver().update(DortevexContract.CONTENT_URI,
                            values, "_dortevex_id=?",
                            new String[]{this.contentId});
                } else if (this.category.equalsIgnoreCase("training")) {
                    ContentValues values = new ContentValues();
                    values.put("_training_is_like", "true");
                    values.put("_training_seen_no", this.likeCount);

                    this.getContentResolver().update(TrainingContract.CONTENT_URI,
                            values, "_training_id=?",
                            new String[]{this.contentId});
                } else if (this.category.equalsIgnoreCase("feedback_module")) {
                    ContentValues values = new ContentValues();
                    values.put("_islike", "true");
                    values.put("_likecount", this.likeCount);

                    this.getContentResolver().update(BroadcastContract.CONTENT_URI,
                            values, "_broadcastid=?",
                            new String[]{this.contentId});
                }
                this.isLiked = true;

                // Likes are reported through reportBroadcastStatByLookup and unlikes through
                // reportForBroadcast, both with the like action.
                BroadcastStatsReporter.reportBroadcastStatByLookup(this.contentId, this.moduleId,
                        this.category, Actions.getInstance().getLike(), "");
            } else {
                if (isLiked) {
                    this.likeCount = String.valueOf(Integer.parseInt(this.likeCount) - 1 < 0 ? 0 : Integer.parseInt(this.likeCount) - 1);
                    if (this.category.equalsIgnoreCase("dortevex")) {

                        ContentValues values = new ContentValues();
                        values.put("_dortevex_is_like", "false");
                        values.put("_dortevex_seen_no", this.likeCount);

                        this.getContentResolver().update(DortevexContract.CONTENT_URI,
                                values, "_dortevex_id=?",
                                new String[]{this.contentId});
                    } else if (this.category.equalsIgnoreCase("training")) {

                        ContentValues values = new ContentValues();
                        values.put("_training_is_like", "false");
                        values.put("_training_seen_no", this.likeCount);

                        this.getContentResolver().update(TrainingContract.CONTENT_URI,
                                values, "_training_id=?",
                                new String[]{this.contentId});
                    } else if (this.category.equalsIgnoreCase("feedback_module")) {
                        ContentValues values = new ContentValues();
                        values.put("_islike", "false");
                        values.put("_likecount", this.likeCount);

                        this.getContentResolver().update(BroadcastContract.CONTENT_URI,
                                values, "_broadcastid=?",
                                new String[]{this.contentId});
                    }
                    this.isLiked = false;

                    BroadcastStatsReporter.reportForBroadcast(this.contentId, this.moduleId,
                            this.category, Actions.getInstance().getLike(), "");
                }

            }

            // Rebuilds the menu so the like item reflects the new state.
            supportInvalidateOptionsMenu();
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    @Override
    public void onBackPressed() {

        // The default handling closes the screen first. A notification launch is then sent on
        // through AppUtils; otherwise only the exit transition is applied.
        super.onBackPressed();
        if (isFromNotification || isFromNotificationCenter) {
            try {
                AppUtils.openNotificationTarget(isFromNotification, isFromNotificationCenter, category, this, BroadcastRecyclerActivity.class, moduleId, content);
            } catch (Exception ex) {
                Logger.error(TAG, ex);
            }
        } else {

            ActivityUtils.applyExitTransition(FeedbackActivity.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Screen tracking runs on every resume, not only on first open.
            AnalyticsTracker.trackScreen("Feedback", this);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }

    }

    /**
     * Shared by the click handler, the offline path and SubmitFeedbackTask; true while a record is
     * being sent or queued.
     */
    public boolean isSubmitting = false;

    /**
     * isModelShown alternates on reloads: false reads the stored row and calls again with true,
     * and true fetches from the server and calls again with false. Content is copied to fields
     * before any questions are shown.
     */
    public final void loadFeedback(boolean isModelShown) {

        try {
            title = content.getTitle();
            description = content.getDescription();
            isLiked = content.getIsLike();
            isLikedInitially = content.getIsLike();
            likeCount = content.getLikeCount();
            viewCount = content.getViewCount();
            author = content.getBy();
            sentDate = content.getSentDate();
            sentTime = content.getSentTime();
            isRead = content.getIsRead();
            // An empty count means no attempt yet; otherwise the stored number is parsed.
            attemptNumber = TextUtils.isEmpty(content.getAttemptCount()) ? 0 : Integer.parseInt(content.getAttemptCount());

            int contentType = AppUtils.getContentTypeId(content.getType());

            // For this content type id the attempt number is always reset to 0, so attempts are
            // submitted and saved as attempt 1.
            if (contentType == 32) {
                attemptNumber = 0;
            }
            questions.clear();
            ArrayList<QuizQuestion> tempQuestions = content.getmArrayListQuestions();

            for (int i = 0; i < tempQuestions.size(); i++) {
                QuizQuestion quizQuestion = tempQuestions.get(i);

                if (quizQuestion.getQuestionType().equalsIgnoreCase("Feedback")) {

                    questions.add(quizQuestion);
                }
            }


            // Example: a count of 5 with only 3 "Feedback" questions found triggers a reload. A
            // count of 0 or an exact match builds the pages. A non-numeric count throws and is
            // logged, leaving the screen empty.
            int questionsSize = Integer.parseInt(content.getFeedbacksCount());
            if (questionsSize == 0) {
                setupQuestionsUi();
                return;
            } else if (questions.size() == questionsSize) {
                setupQuestionsUi();
                return;
            } else {
                // questions are incomplete: reload them from the server or from the local database
                if (isModelShown) {
                    if (AppUtils.isNetworkConnected()) {
                        BroadcastRepository.getInstance().fetchList(this, content.getModuleID(),
                                content.getBroadcastID(), content.getGroupType(), content.getGroupID(),
                                content.getTagID(), true, "", "", true, "Loading...", new CompletionListener() {
                                    @Override
                                    public void onCompleteAction(ArrayList response, int totalItemsCount, int offsetCount, boolean dataRefreshed) {
                                        // The loader is dismissed whatever arrives; an empty
                                        // response leaves the screen without pages.
                                        AppUtils.dismissDialog();
                                        if (response.size() > 0) {
                                            content = (Universal) response.get(0);
                                            loadFeedback(false);
                                        }
                                    }
                                }, true);
                    } else {
                        // The server path needs a network; without one the screen closes.
                        Toast.makeText(this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    String whereClause = "_moduleid=? AND _broadcastid=?";
                    String[] whereArgs = new String[]{content.getModuleID(), content.getBroadcastID()};
                    Cursor cursor = this.getContentResolver().query(BroadcastContract.CONTENT_URI, null, whereClause,
                            whereArgs, null);

                    if (cursor != null && cursor.getCount() > 0) {
                        ArrayList<Universal> trainingList = Universal.retrieveFromDatabase(cursor);
                        if (trainingList.size() > 0) {
                            content = trainingList.get(0);
                            loadFeedback(true);
                        }
                    }
                    // The cursor is closed only after the recursive loadFeedback call has
                    // returned.
                    if (cursor != null)
                        cursor.close();
                }
            }

        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }


    }

    /**
     * The menu is rebuilt here because the like item's visibility depends on the content that has
     * just been loaded.
     */
    private void setupQuestionsUi() {
        try {
            if (!TextUtils.isEmpty(description)) {
                descriptionView.setText(description);
            }
            setupPagerAdapter();
            supportInvalidateOptionsMenu();
            setupDescriptionScroll();
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    private void setupDescriptionScroll() {
        try {
            descriptionView.setMovementMethod(new ScrollingMovementMethod());
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * checks if attempt limit is reached or not if reached then we are closing
     * this activity
     */
    public final void enforceAttemptLimit() {
        if (this.isFromNotification) {
            try {
                String whereClause = "_moduleid=? AND _broadcastid=?";
                String[] whereArgs = new String[]{content.getModuleID(),
                        content.getBroadcastID()};

                Cursor cursor = this.getContentResolver().query(
                        BroadcastContract.CONTENT_URI, null, whereClause, whereArgs,
                        null);
                if (cursor != null && cursor.getCount() > 0) {
                    this.content = Universal.retrieveFromDatabase(cursor).get(0);
                }
                if (cursor != null)
                    cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(this.content.getAttemptCount()))
                this.content.setAttemptCount("0");
            if (TextUtils.isEmpty(this.content.getAttemptLimit()))
                this.content.setAttemptLimit("0");

            int atmNow = Integer.parseInt(this.content.getAttemptCount());
            int atmLimit = Integer.parseInt(this.content.getAttemptLimit());

            if (atmLimit > 0 && atmLimit <= atmNow) {
                this.onBackPressed();
            }
        }
    }

    /**
     * checks limit with current attempt count and closes this activity when it is reached
     */
    public final void checkAttemptLimit() {
        try {

            String currentAttempt = this.content.getAttemptLimit();
            String attemptCount = this.content.getAttemptCount();

            if (Integer.parseInt(currentAttempt) != 0) {
                if (Integer.parseInt(attemptCount) >= Integer.parseInt(currentAttempt)) {
                    Toast.makeText(this, LanguagesKeySet.getInstance().getApp_survey_you_already_attempted("You already attempted " + attemptCount + " from Attempt Limit " + currentAttempt), Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }

    }

    /*
     * Uploads the answers and returns the server response
     */
    public final String uploadFeedbackRecord(ArrayList questions) {

        try {
            JsonObject2 record = new JsonObject2();

            AppUtils.scheduleOfflineSync(FeedbackActivity.this, 105);

            if (category.equalsIgnoreCase("training")) {
                record = ApiRequestFactory.buildQuizFeedbackRequest(questions, String.valueOf(attemptNumber + 1), moduleId, "training", endTime - startTime, "");

            } else if (category.equalsIgnoreCase("feedback_module") || category.equalsIgnoreCase("feedback")) {
                record = ApiRequestFactory.buildQuizFeedbackRequest(questions, String.valueOf(attemptNumber + 1), moduleId, "feedback", endTime - startTime, "");
            }

            // The same endpoint used for queued records, so the server receives the same payload
            // from either path.
            String response = HttpClient2.request(1, "https://feedback.example/api/feedback/record", record, TAG, null, null);


            return response;
        } catch (Exception ex) {
            Logger.error(TAG, ex);
            return null;
        }


    }

    /*
     * Saves the answers as an offline request to be sent later
     */
    private boolean postFeedbackRecord(ArrayList questions) {
        try {
            JsonObject2 record = new JsonObject2();
            if (category.equalsIgnoreCase("training")) {
                record = ApiRequestFactory.buildQuizFeedbackRequest(questions, String.valueOf(attemptNumber + 1), moduleId, "training", endTime - startTime, "");

            } else if (category.equalsIgnoreCase("feedback") || category.equalsIgnoreCase("feedback_module")) {
                record = ApiRequestFactory.buildQuizFeedbackRequest(questions, String.valueOf(attemptNumber + 1), moduleId, "feedback", endTime - startTime, "");

            }

            AppUtils.saveOfflineSyncRequest("https://feedback.example/api/feedback/record", record.toString(), 1);
            BroadcastStatsReporter.reportBroadcastStatByLookup(contentId, moduleId, category,
                    Actions.getInstance().getAttempt(), "");

            return true;
        } catch (Exception ex) {
            Logger.error(TAG, ex);
            return false;
        }

    }
}
