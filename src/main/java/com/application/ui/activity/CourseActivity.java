/*
 * Shows one training course as a list of attachments with a completion percentage, a like toggle
 * and congratulation or failure dialogs. onCreate reads the intent extras and builds the views,
 * toolbar and an empty adapter. Each onResume runs refreshCourse, which reloads the Universal
 * record from the broadcast content provider, rebuilds courseItems (plain files, one grouped
 * flash-card row, then Quiz and Feedback rows), refreshes the list and recomputes progress. Row
 * taps are debounced and routed by content type id to launchItem, which opens a viewer activity,
 * opens a file externally, downloads a missing file first, or gates quiz and feedback on earlier
 * rows being read. ProgressPreferences is shared state: the first progress computation after
 * creation stores a baseline, and later resumes compare against it to decide whether to show a
 * result dialog.
 */
package com.application.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.QuizQuestion;
import com.application.beans.Universal;
import com.application.ui.kotlin.activity.custom_course.ui.activities.FlashCardActivityKT;
import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.ShareDialog;
import com.application.ui.view.WrapLinearLayoutManager;
import com.application.utils.ApplicationLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import nl.dionsegijn.konfetti.KonfettiView;

import unnamed.ActivityUtils;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import nl.dionsegijn.konfetti.models.Size;
import unnamed.ContentDbManager;
import unnamed.CourseContract;
import unnamed.CourseListAdapter;
import unnamed.DialogConstants;
import androidx.core.graphics.drawable.DrawableCompat;
import unnamed.EventTracker;
import unnamed.FileContract;
import unnamed.FileDownloadTask;
import unnamed.FileOpener;
import nl.dionsegijn.konfetti.models.Shape;
import androidx.core.content.ContextCompat;
import unnamed.ProgressPreferences;
import unnamed.QuizLauncher;
import unnamed.Logger;

public class CourseActivity extends BaseFontActivity {

    /**
     * Used as the log tag and also handed to AppUtils.setIntentKey and FileDownloadTask as an
     * identifier for this screen.
     */
    public static final String TAG = "CourseActivity";
    private FrameLayout container;
    private Toolbar toolbar;
    private AppCompatTextView titleView, categoryView, progressView, completeView;
    private ImageView headerImage;

    /**
     * Comes from the "category" extra; the value "training" is what enables saveQuizAttempt and
     * markFileAsRead, and an empty value makes getIntentData finish the activity.
     */
    private String category;
    /**
     * Comes from the "id" extra and is written as the broadcast id when updateProgress stores the
     * read flag, and sent with like and read statistics.
     */
    private String courseId;
    private String moduleId;
    private WrapLinearLayoutManager layoutManager;
    private Intent intent;
    private String title;
    private AppCompatButton actionButton;
    private ObservableRecyclerView recyclerView;
    private CourseListAdapter adapter;
    /**
     * The same list instance is given to CourseListAdapter, so loadCourseItems clears and refills
     * it in place and a notify call is enough to update the screen. Row order is plain files, the
     * flash-card group at flashCardIndex, then Quiz, then Feedback; launchItem relies on Quiz and
     * Feedback being last.
     */
    private ArrayList<Course> courseItems = new ArrayList<>();
    /**
     * Flash-card files are kept out of the main list and shown as a single grouped row built by
     * addFlashCardEntry; the quiz gate in launchItem also requires every entry here to be read.
     */
    private ArrayList<Course> flashCardItems = new ArrayList<>();
    /**
     * Held as a string from the database and parsed with Integer.parseInt on every toggle, so a
     * non-numeric value makes toggleLike log and change nothing.
     */
    private String likeCount;
    private int progressValue = 0;
    /**
     * Mirrors the stored like flag; onPrepareOptionsMenu picks the red or white heart icon from
     * it.
     */
    private boolean liked = false;
    private ImageView backButton;
    private boolean read = false;
    private String viewCount;
    /**
     * Time of the latest tap, accepted or not; compared with previousClickTime to drop taps that
     * come too quickly.
     */
    private long lastClickTime;
    /**
     * Time of the last accepted tap; only updated when a tap passes the debounce check.
     */
    private long previousClickTime;
    private boolean fileOpenable = true;
    /**
     * Null until loadUniversalFromDb fills it from the record's read flag as "true" or "false";
     * updateProgress sets it to "true" after reporting a read, and loadUniversalFromDb only
     * overwrites it when it is empty.
     */
    private String readSent = null;
    /**
     * Holds the most recently built result dialog so hideDialog can dismiss it from the close
     * button, the timer or onDestroy.
     */
    private AlertDialog congratsDialog;
    private boolean fromNotification = false;
    /**
     * Starts as an empty instance, is replaced by the parcelable extra for training and
     * QuestionBank categories, and then by the database row in loadUniversalFromDb.
     */
    private Universal universalObject = new Universal();
    private boolean fromNotificationCenter = false;
    /**
     * Name of the first flash-card file; the grouped row uses it as its name, and a tapped row
     * whose name matches it is opened as the flash-card group.
     */
    private String flashCardTitle;
    /**
     * Stays -1 until loadCourseItems meets the first flash-card file; it is not reset there, so
     * later refreshes keep the first value found.
     */
    private int flashCardIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_activity);
        // Resets the shared progress state so that the first updateProgress after creation only
        // records a baseline; onStop later clears the first-load flag so returning from a child
        // screen compares against that baseline.
        ProgressPreferences.getInstance().setProgressChanged(false);
        ProgressPreferences.getInstance().setProgress("0");
        ProgressPreferences.getInstance().setQuizPercentage("0");
        ProgressPreferences.getInstance().setFirstLoad(true);

        setSecurity();


        try {

            // The order matters: initViews must find the RecyclerView before setupAdapter uses it,
            // initToolbar must find the toolbar and back button before initLoader and
            // setupBackButton use them. getIntentData may call finish, but the remaining setup
            // still runs.
            getIntentData();
            initViews();
            setupAdapter();
            initToolbar();
            initLoader();
            setupBackButton();

            onInitDone();

            // When AppUtils reports the intent's content as expired, the user is told and sent to
            // MotherActivity and no open events are recorded.
            boolean isUpdateDispatchedDefault = AppUtils.isNewUniversal(getIntent());
            if (isUpdateDispatchedDefault) {
                Toast.makeText(this, "Content Expired", Toast.LENGTH_SHORT).show();
                Intent dashboardIntent = new Intent(this, MotherActivity.class);
                startActivity(dashboardIntent);
                finish();
                ActivityUtils.finishAnimation(this);
            } else {


                // Open and click events are recorded only when the analytics singleton exists; the
                // extra notification-click event is sent only when the "isFromNotification" extra
                // was true.
                if (MixPanel.getInstance() != null) {
                    if (fromNotification) {
                        MixPanel.getInstance().actionPerformed(universalObject.getBroadcastID() + " - " + universalObject.getTitle() + " - FCM Clicked", null, null, null, "", null, null, null, null, null, null, null, universalObject.getBroadcastID() + " - " + universalObject.getTitle() + " - FCM Clicked", AppUtils.getModuleKey(universalObject.getModuleID()), null);
                    }
                    MixPanel.getInstance().actionPerformed(universalObject.getBroadcastID() + " - " + universalObject.getTitle() + " - Open", null, null, null, "", null, null, null, null, null, null, null, universalObject.getBroadcastID() + " - " + universalObject.getTitle() + " - Open", AppUtils.getModuleKey(universalObject.getModuleID()), null);
                    MixPanel.getInstance().broadcast_click_event(universalObject.getTitle(), AppUtils.getModuleKey(universalObject.getModuleID()));
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void onInitDone() {
    }

    /**
     * The dialog id is ignored, so every managed dialog request yields the share dialog.
     */
    @Override
    public Dialog onCreateDialog(int id, Bundle args) {
        return createShareDialog();
    }

    /**
     * Stores a zero-point attempt first, then picks the message: when checkAttemptLimit returns
     * true (no limit, or attempts remain) the longer text about the timer restarting is shown;
     * when it returns false it has already shown its own "already attempted" message and the short
     * time-up text follows it.
     */
    private void showTimeLimitExpired(int position) {
        try {
            // Record this attempt with zero points
            saveQuizAttempt(position, "0");

            String title = LanguagesKeySet.getInstance().getApp_course_time_limit_for_quiz_is_up(getResources().getString(R.string.app_course_time_limit_for_quiz_is_up));

            if (checkAttemptLimit(position)) {
                title = LanguagesKeySet.getInstance().getApp_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt("Time Limit for Quiz is Up! Your quiz timer will restart in your next attempt.");
                ActivityUtils.showMessage(this, title);
            } else {
                ActivityUtils.showMessage(this, title);
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Works only for the "training" category. The new count is the stored count plus one, capped
     * at the limit: count "2" with limit "3" gives 3, count "3" with limit "3" gives 4 which is
     * cut back to 3. An unparseable limit skips the cap; an unparseable count aborts before
     * anything is written. The in-memory universalObject is not changed here.
     */
    private void saveQuizAttempt(int pos, String pointsScored) {
        try {
            if (category.equalsIgnoreCase("training")) {
                int _attemptCount = Integer.parseInt(universalObject.getAttemptCount()) + 1;

                try {
                    int attemptLimit = Integer.parseInt(universalObject.getAttemptLimit());
                    if (_attemptCount > attemptLimit)
                        _attemptCount = attemptLimit;
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }

                ContentValues quizData = new ContentValues();
                quizData.put("_attemptcount", String.valueOf(_attemptCount));
                quizData.put("_pointsscored", pointsScored);
                quizData.put("_moduleid", universalObject.getModuleID());
                quizData.put("_broadcastid", universalObject.getBroadcastID());

                // Upserts into the course table using the module and broadcast id columns carried
                // in the values.
                ContentDbManager.getInstance().upsertValues(this, getContentResolver(), CourseContract.CONTENT_URI, quizData, false, "", null);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Posts the notification to the main thread's queue so it runs after the current work
     * finishes. A position of -1 with isEntryInserted refreshes every row; a real position
     * refreshes or removes one row (removal needs a position above 0); otherwise every row is
     * refreshed when the list is not empty. Notifications go to the outer animation wrapper
     * returned by getAdapter, while item counts are taken partly from the inner adapter.
     */
    private void notifyAdapterChanged(final int position, final boolean isEntryInserted) {
        try {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (position != -1 && isEntryInserted) {
                            if (recyclerView.getAdapter().getItemCount() >= position) {
                                recyclerView.getAdapter().notifyItemChanged(position);
                            }
                        } else if (position == -1 && isEntryInserted) {
                            recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                        } else if (position != -1 && !isEntryInserted) {
                            if (recyclerView.getAdapter().getItemCount() >= position && position > 0) {
                                recyclerView.getAdapter().notifyItemRemoved(position);
                            }
                        } else if (adapter.getItemCount() > 0) {
                            recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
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

    /**
     * Must run after initToolbar because the toolbar is passed to AdManager.init.
     */
    private void initLoader() {
        try {
            progressValue = ApplicationLoader.getInstance().getPreferences().getProgressValue();

            AdManager.getInstance(this).init(this, this, toolbar);

        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Reloads the record before rebuilding rows so file read flags come from the database. The
     * adapter is only refreshed when rows exist, but updateProgress always runs, which shows 0%
     * for an empty course.
     */
    private void refreshCourse() {
        try {
            loadUniversalFromDb();
            loadCourseItems();
            if (courseItems.size() > 0) {
                setupAdapter();
            }
            updateProgress();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Downloads an attachment that is not on the device and opens it once finished. The size
     * string is parsed with Long.parseLong, so a non-numeric size is logged and no download
     * starts. Without a network connection a bottom sheet says the file is not available.
     */
    private void downloadCourseFile(final int index, final int openingFor) {
        try {
            if (AppUtils.isNetworkConnected()) {
                String downloadURL = courseItems.get(index).getmFileLink();
                String filePath = courseItems.get(index).getmFilePath();

                long fileSize = Long.parseLong(courseItems.get(index).getmFileSize());

                FileDownloadTask downloadTask = new FileDownloadTask(CourseActivity.this, false, false,
                        downloadURL, filePath, openingFor, fileSize, TAG);
                downloadTask.execute();
                // The callback is set after execute; on completion it does nothing if the activity
                // is already destroyed, and on success it checks the file really exists at the
                // row's path before launching it with the same content type id.
                downloadTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloaded(boolean downloadSuccess, String filePath) {

                        if (isDestroyed()) {
                            return;
                        }
                        if (downloadSuccess) {
                            if (checkIfFileExists(courseItems.get(index).getmFilePath())) {
                                Logger.debug(TAG,courseItems.get(index).getmFilePath());
                                launchItem(openingFor, index);
                            } else {
                                ActivityUtils.showMessage(CourseActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(CourseActivity.this.getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                            }
                        } else {
                            ActivityUtils.showMessage(CourseActivity.this, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(CourseActivity.this.getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                        }

                    }
                });

            } else {
                AppUtils.showBottomSheet(CourseActivity.this, container, LanguagesKeySet.getInstance().getApp_file_not_available(this.getResources().getString(R.string.app_file_not_available)), DialogConstants.ALERT);

            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Requires both "id" and "category" extras; if either is empty the activity finishes. A
     * missing "category" extra makes toString throw, which the catch also turns into finish. Only
     * training and QuestionBank categories take universalObject from the intent; other categories
     * keep the empty default.
     */
    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            try {
                AppUtils.setIntentKey(TAG, intent);
                courseId = intent.getStringExtra("id");
                category = intent.getStringExtra("category").toString();
                fromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
                moduleId = intent.getStringExtra("moduleId");
                if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(category)) {
                    finish();
                    ActivityUtils.finishAnimation(this);
                    return;
                }

                if (category.equalsIgnoreCase("training") || category.equalsIgnoreCase("QuestionBank")) {
                    universalObject = (Universal) intent.getParcelableExtra("universal_object");
                    if (intent.hasExtra("comingfrom")) {
                        // The screen-visit event is only sent when the caller supplied a
                        // "comingfrom" extra; its default of 0 is used only if the extra holds no
                        // int.
                        int comingFrom = intent.getIntExtra("comingfrom", 0);
                        if (MixPanel.getInstance() != null) {
                            MixPanel.getInstance().screenVisitedDetails(moduleId, universalObject, comingFrom);
                        }
                    }
                }

            } catch (Exception e) {
                Logger.error(TAG, e);
                finish();
                ActivityUtils.finishAnimation(CourseActivity.this);
            }
        }
    }

    /**
     * Besides finding the toolbar, shows the module key for moduleId as the category label and
     * finds the back button that setupBackButton wires.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        categoryView = findViewById(R.id.category);
        categoryView.setText(AppUtils.getModuleKey(moduleId));
        backButton = findViewById(R.id.back);

        setSupportActionBar(toolbar);
    }

    /**
     * Finds the list, title and progress views and gives the RecyclerView its layout manager; the
     * action button starts hidden and nothing in this class shows it again.
     */
    private void initViews() {
        container = findViewById(R.id.container);
        recyclerView = findViewById(R.id.recyclerView);
        titleView = findViewById(R.id.title);
        progressView = findViewById(R.id.progressText);
        completeView = findViewById(R.id.complete);

        completeView.setText(LanguagesKeySet.getInstance().getApp_course_complete("Complete"));

        layoutManager = new WrapLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        progressValue = ApplicationLoader.getInstance().getPreferences().getProgressValue();

        headerImage = findViewById(R.id.headerImage);
        actionButton = findViewById(R.id.actionButton);
        actionButton.setVisibility(View.GONE);
    }

    /**
     * Despite the local names, passingScore holds the attempt limit and score holds the attempt
     * count. A limit of 0 means no limit and returns true. Otherwise a positive count at or above
     * the limit shows an "already attempted" message and returns false: limit 3 with count 3
     * returns false, count 2 returns true. Any parse failure is logged and the method returns
     * true.
     */
    private boolean checkAttemptLimit(int position) {
        try {
            universalObject.getPassingPoints();
            String passingScore = universalObject.getAttemptLimit();
            String score = universalObject.getAttemptCount();
            universalObject.getPointsScored();

            int checkPassScore = Integer.parseInt(passingScore);
            if (checkPassScore == 0)
                return true;

            int iPassingScore = Integer.parseInt(score);
            int iPassingPoints = Integer.parseInt(passingScore);


            if (iPassingScore > 0 && iPassingScore >= iPassingPoints) {
                String title = LanguagesKeySet.getInstance().getApp_course_quiz_already_attempted("You already attempted " + score + " from Attempt Limit " + passingScore);
                ActivityUtils.showMessage(this, title);
                return false;

            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }

        return true;
    }

    /**
     * Parses the time limit from universalObject and returns false on every path, so in launchItem
     * only checkAttemptLimit can stop the quiz from opening; a parse failure is logged.
     */
    private boolean checkTimeLimit(int position) {
        try {
            String timeScoredTemp = "0";
            int timeScored = Integer.parseInt(timeScoredTemp);
            int timeLimit = Integer.parseInt(universalObject.getTimeLimit());

            if (timeLimit > 0 && timeScored >= timeLimit) {
                showTimeLimitExpired(position);
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }

        return false;
    }

    /**
     * Liking adds one to the count, stores the like flag and count, reports the like to statistics
     * and a real-time event, and shows the red-heart animation. Unliking subtracts one but never
     * goes below zero ("0" stays "0"), stores the flag and reports through reportForBroadcast.
     * Either way the options menu is invalidated so onPrepareOptionsMenu redraws the icon.
     */
    private void toggleLike() {
        try {
            if (!liked && !this.liked) {
                likeCount = String.valueOf(Integer.parseInt(likeCount) + 1);
                ContentValues mData = new ContentValues();
                mData.put("_moduleid", universalObject.getModuleID());
                mData.put("_broadcastid", universalObject.getBroadcastID());
                mData.put("_islike", String.valueOf(true));
                mData.put("_likecount", likeCount);

                ContentDbManager.getInstance().upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI, mData, false, "", null);
                liked = true;
                BroadcastStatsReporter.reportBroadcastStatByLookup(courseId, moduleId, category, Actions.getInstance().getLike(), "");
                EventTracker.callRealTimeEvent(EventTracker.buildRealTimeEvent(moduleId, category, Actions.getInstance().getLike(), courseId, title));
                showEmojiLike(this,R.drawable.ic_like_red);
            } else if (liked) {
                likeCount = String.valueOf((Integer.parseInt(likeCount) - 1) < 0 ? 0 : Integer.parseInt(likeCount) - 1);
                ContentValues mData = new ContentValues();
                mData.put("_moduleid", universalObject.getModuleID());
                mData.put("_broadcastid", universalObject.getBroadcastID());
                mData.put("_islike", String.valueOf(false));
                mData.put("_likecount", likeCount);
                ContentDbManager.getInstance().upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI, mData, false, "", null);

                liked = false;
                BroadcastStatsReporter.reportForBroadcast(courseId, moduleId, category, Actions.getInstance().getLike(), "");
            }

            supportInvalidateOptionsMenu();

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * openingFor is the row's content type id, or 49 for the flash-card group. Cases that build an
     * Intent fall through to the shared extras and startActivity; the external-file cases (3, 5,
     * 6) open the file with a MIME type, mark it read and leave the intent null. A failed gate or
     * an unknown id also leaves it null, so nothing starts.
     */
    private void launchItem(int openingFor, int index) {

        try {
            // Runs the onBeforeOpen hook first; a failure there is printed and does not stop the
            // launch.
            onBeforeOpen();
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            Intent intent = null;
            switch (openingFor) {
                case 0:
                    // Image rows pass a one-element FileInfo list; the "position" and "category"
                    // set here are replaced by the shared extras added after the switch.
                    intent = new Intent(this, ImageFullScreenActivityTest.class);
                    ArrayList<FileInfo> fileInfo = new ArrayList<>();
                    fileInfo.add(courseItems.get(index).getFieInfo());
                    intent.putExtra("object", fileInfo);
                    intent.putExtra("position", 0);
                    intent.putExtra("moduleId", moduleId);
                    intent.putExtra("category", AppUtils.getModuleKey("" + moduleId));

                    break;
                case 1:
                    intent = new Intent(this, VideoFullScreenActivity.class);
                    intent.putExtra("path", courseItems.get(index).getmFilePath());
                    intent.putExtra("filelink", courseItems.get(index).getmFileLink());
                    intent.putExtra("filesize", courseItems.get(index).getmFileSize());
                    intent.putExtra("time", 0);
                    intent.putExtra("fileid", courseItems.get(index).getmFileID());
                    // The seek bar is hidden until the row has been read once, so the first
                    // playback cannot be skipped through.
                    intent.putExtra("ishideseekbar", !courseItems.get(index).isRead());
                    intent.putExtra("id", courseId);
                    intent.putExtra("moduleId", moduleId);
                    intent.putExtra("category", category);
                    break;
                case 2:
                    intent = new Intent(this, AudioFullScreenActivity.class);
                    intent.putExtra("path", courseItems.get(index).getmFilePath());
                    intent.putExtra("filelink", courseItems.get(index).getmFileLink());
                    intent.putExtra("filesize", courseItems.get(index).getmFileSize());
                    intent.putExtra("time", 0);
                    intent.putExtra("fileid", courseItems.get(index).getmFileID());
                    intent.putExtra("ishideseekbar", !courseItems.get(index).isRead());
                    intent.putExtra("id", courseId);
                    intent.putExtra("moduleId", moduleId);
                    intent.putExtra("category", category);
                    intent.putExtra("position", 0);
                    intent.putExtra("course", courseItems);
                    break;
                case 3:
                    // The file is marked read even when it is not found at its path and nothing
                    // opens.
                    if (checkIfFileExists(courseItems.get(index).getmFilePath())) {
                        FileOpener.openFile(this, courseItems.get(index).getmFilePath(), "application/msword",
                                "com.microsoft.office.officehubrow");
                    }
                    markFileAsRead(index);
                    break;
                case 4:
                    intent = new Intent(this, PdfRendererActivity.class);
                    intent.putExtra("id", courseId);
                    intent.putExtra("category", category);
                    intent.putExtra("moduleId", moduleId);
                    intent.putExtra("path", courseItems.get(index).getmFilePath());
                    intent.putExtra("filelink", courseItems.get(index).getmFileLink());
                    intent.putExtra("filesize", courseItems.get(index).getmFileSize());
                    break;
                case 5:
                    if (checkIfFileExists(courseItems.get(index).getmFilePath())) {
                        FileOpener.openFile(this, courseItems.get(index).getmFilePath(),
                                "application/vnd.ms-powerpoint", "com.microsoft.office.officehubrow");
                    }
                    markFileAsRead(index);
                    break;
                case 6:
                    if (checkIfFileExists(courseItems.get(index).getmFilePath())) {
                        FileOpener.openFile(this, courseItems.get(index).getmFilePath(),
                                "application/vnd.ms-excel", "com.microsoft.office.officehubrow");
                    }
                    markFileAsRead(index);
                    break;

                case 27:
                case 28:
                    openScorm(courseItems.get(index).getmURL(), index);
                    break;

                // Feedback opens only when every row except the last is read, with rows named
                // "feedback" exempt; the last row is skipped because it is the Feedback row
                // appended by addQuizAndFeedbackEntries. When feedback was already submitted,
                // checkFeedbackAttempted shows a message and no intent is made.
                case 10:

                    boolean hasRead = true;
                    for (int i = 0; i < courseItems.size() - 1; i++) {
                        hasRead = (hasRead && (courseItems.get(i).getmName().equalsIgnoreCase("feedback") || courseItems.get(i).isRead()));
                    }

                    if (hasRead) {
                        if (checkFeedbackAttempted(index)) {
                            intent = new Intent(this, FeedbackActivity.class);
                            intent.putExtra("category", "training");
                            intent.putExtra("id", courseId);
                            intent.putExtra("moduleId", moduleId);
                        }
                    } else {
                        ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().getApp_course_please_read_all_the_attachment_first("Please read all the attachment first"));
                    }

                    break;

                // The read check skips the trailing Quiz row and, if present, the Feedback row
                // after it: with 5 rows including feedback only the first 3 are checked, without
                // feedback the first 4. Every flash card must also be read, and the attempt limit
                // must allow another try.
                case 11:
                    int trainingFilterCount = courseItems.size();
                    boolean hasFeedBackFilter = hasFeedbackItem(courseItems);
                    trainingFilterCount = hasFeedBackFilter ? trainingFilterCount - 2 : trainingFilterCount - 1;
                    boolean hasAllRead = true;
                    for (int i = 0; i < trainingFilterCount; i++) {
                        hasAllRead = (hasAllRead && courseItems.get(i).isRead());
                    }
                    if (flashCardItems != null && !flashCardItems.isEmpty())
                        for (int i = 0; i < flashCardItems.size(); i++) {
                            hasAllRead = (hasAllRead && flashCardItems.get(i).isRead());
                        }
                    if (hasAllRead) {
                        if (checkAttemptLimit(index) && !checkTimeLimit(index)) {
                            intent = new Intent(this, QuizActivity.class);
                            intent.putExtra("category", "training");
                            intent.putExtra("id", courseId);
                            intent.putExtra("moduleId", moduleId);
                        }
                    } else {
                        ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().getApp_course_please_read_all_the_attachment_first("Please read all the attachment first"));
                    }
                    break;
                case 49:
                    intent = new Intent(this, FlashCardActivityKT.class);
                    intent.putExtra("title", flashCardTitle);
                    intent.putExtra("id", courseId);
                    intent.putExtra("category", category);
                    intent.putExtra("moduleId", moduleId);
                    intent.putExtra("path", courseItems.get(index).getmFilePath());
                    intent.putExtra("filelink", courseItems.get(index).getmFileLink());
                    intent.putExtra("filesize", courseItems.get(index).getmFileSize());
                    break;
            }

            // The shared extras below overwrite any "category", "moduleId" and "position" set in
            // the switch, so every launched screen gets "training", the current moduleId and the
            // tapped row index, plus both lists and the record.
            if (intent == null) return;
            intent.putParcelableArrayListExtra("course", courseItems);
            intent.putParcelableArrayListExtra("course_flashcards", flashCardItems);
            intent.putExtra("position", index);
            intent.putExtra("universal_object", universalObject);
            intent.putExtra("category", "training");
            intent.putExtra("moduleId", moduleId);
            startActivity(intent);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * The click delegates to onBackPressed so the back arrow and the system back key take the same
     * navigation path.
     */
    private void setupBackButton() {
        try {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                    ActivityUtils.finishAnimation(CourseActivity.this);
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void setTitleText() {
        try {
            titleView.setText(title);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Computes completion from courseItems and decides whether to record progress, report a read
     * or show a result dialog; refreshCourse calls it on every resume. A thrown parse error
     * anywhere inside is logged and stops the rest.
     */
    private void updateProgress() {
        try {

            Float totalRead = 0.0f;

            int totalCount = 0;
            Float currentProgress = 0F;
            boolean quizAttached = false;
            boolean feedbackAttached = false;

            if (courseItems != null) {
                // Counts read rows and notes whether a quiz (id 11) or feedback (id 10) row is
                // present; those flags decide the feedback adjustment, the quiz-percentage
                // tracking and which dialog branch applies.
                for (int i = 0; i < courseItems.size(); i++) {
                    if (courseItems.get(i).isRead()) {
                        totalRead++;
                    }

                    int contentType = (AppUtils.getContentTypeId(courseItems.get(i).getmFileType()));
                    if (contentType == 11)// quiz
                        quizAttached = true;
                    else if (contentType == 10)
                        feedbackAttached = true;
                }
            }
            if (courseItems != null) {
                totalCount = courseItems.size();
            }


            if (totalCount == 0) {
                progressView.setText(0 + "%");
            } else {
                String percentage = "0";

                // Rounds half up to a whole percent and caps at 100, e.g. 2 of 3 read gives 66.67
                // and then 67; String.valueOf gives "67.0" and the decimal part is cut off so the
                // label reads "67%".
                currentProgress = BigDecimal.valueOf((double) (totalRead * 100.0f / totalCount)).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
                if (currentProgress > 100) {
                    currentProgress = 100f;
                }

                percentage = String.valueOf(currentProgress);
                if (percentage.contains(".")) {
                    percentage = percentage.substring(0, percentage.lastIndexOf("."));
                }

                progressView.setText(percentage + "%");


                // When a Feedback row exists, the value used for storing, comparing and completion
                // is recomputed as if one more row were read, so 2 of 3 read with unread feedback
                // shows 67% yet counts as 100. The displayed label keeps the unadjusted value.
                if (feedbackAttached) {
                    currentProgress = BigDecimal.valueOf((double) ((totalRead + 1) * 100.0f / totalCount)).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
                    if (currentProgress > 100) {
                        currentProgress = 100f;
                    }
                }


                // On the first load after creation the value and quiz score are stored as a
                // baseline; on later loads any difference from the stored strings (both formed as
                // "" + float, e.g. "67.0") sets the changed flag.
                if (ProgressPreferences.getInstance().isFirstLoad()) {
                    ProgressPreferences.getInstance().setProgress("" + currentProgress);
                    Logger.debug(TAG, ProgressPreferences.getInstance().getProgress() + " Setting progress >>>>>");
                    if (quizAttached) {
                        ProgressPreferences.getInstance().setQuizPercentage("" + getQuizScorePercent());
                        Logger.debug(TAG, ProgressPreferences.getInstance().getQuizPercentage() + " Setting Q percentage >>>>>");
                    }
                } else {
                    if (!ProgressPreferences.getInstance().getProgress().equalsIgnoreCase("" + currentProgress)) {
                        ProgressPreferences.getInstance().setProgressChanged(true);
                        Logger.debug(TAG, ProgressPreferences.getInstance().getProgress() + " Changed detected progress >>>>>" + currentProgress);
                    }
                    if (quizAttached && (!ProgressPreferences.getInstance().getQuizPercentage().equalsIgnoreCase("" + getQuizScorePercent()))) {
                        ProgressPreferences.getInstance().setProgressChanged(true);
                        Logger.debug(TAG, ProgressPreferences.getInstance().getQuizPercentage() + " Changed detected quiz>>>>>" + getQuizScorePercent());
                    }
                }

            }

            // Runs once per completed course without a quiz: each row tap sets the reporter's
            // enabled flag to false, and this block sets it back to true after storing the read
            // flag. The read statistic is sent only when validReadCall allows it for the current
            // readSent value.
            if (currentProgress >= 100.0f && !quizAttached && !BroadcastStatsReporter.enabled) {
                if (readSent == null) {
                    readSent = "";
                }
                if (validReadCall(readSent.equalsIgnoreCase("1") ||
                        readSent.equalsIgnoreCase("true"))) {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(courseId, moduleId, category, Actions.getInstance().getRead(), "");
                    readSent = "true";
                }
                BroadcastStatsReporter.enabled = true;
                //update is read
                ContentValues mData = new ContentValues();
                mData.put("_moduleid", moduleId);
                mData.put("_broadcastid", courseId);
                mData.put("_isread", String.valueOf(true));


                ContentDbManager.getInstance().upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI, mData, false, "", null);
            }


            // After the first load a detected change stores the new value and shows the result
            // dialog; otherwise a pending quiz result from the preferences also triggers the
            // dialog.
            if (!ProgressPreferences.getInstance().isFirstLoad() && ProgressPreferences.getInstance().isProgressChanged()) {
                ProgressPreferences.getInstance().setProgress("" + currentProgress);
                showResultDialog(currentProgress, quizAttached);
            } else if (ApplicationLoader.getInstance().getPreferences().isQuizResultPending()) {
                showResultDialog(currentProgress, quizAttached);
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * The first call, from onCreate with an empty list, creates the adapter, wraps it in alpha and
     * scale animation adapters and attaches the tap listener; later calls from refreshCourse only
     * notify a full refresh because the adapter already holds the refilled list.
     */
    private void setupAdapter() {
        try {
            if (adapter == null) {
                adapter = new CourseListAdapter(this, courseItems);
                DefaultItemAnimator animator = new DefaultItemAnimator();
                recyclerView.setItemAnimator(animator);
                recyclerView.setHasFixedSize(false);

                AlphaInAnimationAdapter animationWrapper = new AlphaInAnimationAdapter(adapter);
                ScaleInAnimationAdapter decorator = new ScaleInAnimationAdapter(animationWrapper);
                recyclerView.setAdapter(decorator);
                setupItemClick();
            } else {
                notifyAdapterChanged(-1, true);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Routes row taps to launchItem or downloadCourseFile; it only runs when the adapter exists,
     * so setupAdapter calls it right after creating one.
     */
    private void setupItemClick() {
        try {
            if (adapter != null)
                adapter.setOnItemClickListener(new CourseListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {


                            // Drops taps that arrive within 600 ms of the last accepted one: taps
                            // at 0, 500 and 700 ms open items at 0 and 700, because the ignored
                            // tap does not move previousClickTime.
                            lastClickTime = System.currentTimeMillis();
                            if (lastClickTime - previousClickTime < 600) {
                                return;
                            }
                            previousClickTime = lastClickTime;
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }


                        try {
                            // Re-arms the one-time read report in updateProgress so completing the
                            // course after this tap can report again.
                            BroadcastStatsReporter.enabled = false;

                            if (view.getId() == R.id.linearLayoutItem) {

                                int contentTypeId = AppUtils.getContentTypeId(courseItems.get(position).getmFileType());
                                // The grouped flash-card row is recognised by name before the type
                                // check, because its type string "flashcard" is not the id 49 used
                                // by launchItem.
                                if (courseItems.get(position).getmName().equalsIgnoreCase(flashCardTitle))
                                    launchItem(49, position);
                                else if (contentTypeId == 11) {
                                    launchItem(contentTypeId, position);
                                } else if (contentTypeId == 10) {
                                    launchItem(contentTypeId, position);
                                } else if (contentTypeId == 28 || contentTypeId == 27 ||
                                        contentTypeId == 1 || contentTypeId == 2 ||
                                        contentTypeId == 0 || contentTypeId == 49) {
                                    launchItem(contentTypeId, position);
                                } else {
                                    if (checkIfFileExists(courseItems.get(position).getmFilePath())) {
                                        Logger.debug(TAG, "Online Mode Exists " + courseItems.get(position).getmFilePath());
                                        launchItem(contentTypeId, position);
                                    } else {
                                        Logger.debug(TAG, "downloadFileInBackground 940");
                                        downloadCourseFile(position, contentTypeId);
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

    /**
     * Builds a non-cancelable dialog with an image, title and message, optionally shaking the
     * image and firing confetti from both sides; it closes only through the close text or the
     * five-second timer. Confetti positions come from the screen size: on a 1080 by 1920 display
     * the left stream starts at (108, 672) and the right one at (922, 672).
     */
    public final void showCongratsDialog(String title, String message, int imageRes, final boolean isConfetti, boolean isShake) {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.congrates_dialog, null);
        builder.setView(dialogLayout);
        builder.setCancelable(false);

        AppCompatTextView closeDialog = dialogLayout.findViewById(R.id.closeDialog);

        ImageView image = dialogLayout.findViewById(R.id.certificateImage);
        TextView titleText = dialogLayout.findViewById(R.id.failedTitleText);
        TextView messageText = dialogLayout.findViewById(R.id.messageText);
        image.setImageResource(imageRes);
        titleText.setText(title);
        messageText.setText(message);

        final KonfettiView konfettiLeftView = dialogLayout.findViewById(R.id.konfettiLeftView);
        final KonfettiView konfettiRightView = dialogLayout.findViewById(R.id.konfettiRightView);


        if (isShake) {
            scaleViewShakeHorizontal(image);
        }

        // Each side streams small rectangles and circles in all directions for one second, each
        // particle fading out after three seconds; the two views are made visible only when
        // confetti is requested.
        if (isConfetti) {
            konfettiLeftView.build()
                    .addColors(Color.RED, Color.BLUE)
                    .setDirection(0.0, 359.0)
                    .setSpeed(1, 5)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(3000)
                    .addShapes(Shape.RECT, Shape.CIRCLE)
                    .addSizes(new Size(12, 5))
                    .setPosition((width * 0.1f), (height * 0.35f))
                    .streamFor(50, 1000);

            konfettiRightView.build()
                    .addColors(Color.RED, Color.BLUE)
                    .setDirection(0.0, 359.0)
                    .setSpeed(1, 5)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(3000)
                    .addShapes(Shape.RECT, Shape.CIRCLE)
                    .addSizes(new Size(10, 5))
                    .setPosition((width * 0.9f) - 50, (height * 0.35f))
                    .streamFor(50, 1000);

            konfettiLeftView.setVisibility(View.VISIBLE);
            konfettiRightView.setVisibility(View.VISIBLE);
        }


        congratsDialog = builder.create();

        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    konfettiLeftView.stopGracefully();
                    konfettiRightView.stopGracefully();
                } catch (Exception e) {
                    Logger.debug(TAG, e.getMessage());
                }
                hideDialog();
            }
        });

        // The custom window animation and transparent background are set after create and before
        // show, so the dialog layout's own shape is what appears.
        congratsDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        congratsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        congratsDialog.show();


        // Stops the confetti and closes the dialog after five seconds even if the user does
        // nothing; hideDialog checks isShowing, so running it after a manual close does no harm.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    konfettiLeftView.stopGracefully();
                    konfettiRightView.stopGracefully();
                } catch (Exception e) {
                    Logger.debug(TAG, e.getMessage());
                }
                hideDialog();
            }
        }, 5000);
    }

    /**
     * Applies only to the "training" category: stores the file's read flag, and for records that
     * are not archived sends a view statistic (when validViewCall allows it for the row's earlier
     * read flag) and file-open analytics. The in-memory row is marked read last, so validViewCall
     * sees the value from before this open.
     */
    public final void markFileAsRead(int index) {
        try {
            if (category.equalsIgnoreCase("training")) {
                ContentValues mData = new ContentValues();
                mData.put("_fileid", courseItems.get(index).getmFileID());
                mData.put("_isread", String.valueOf(true));
                ContentDbManager.getInstance().upsertValues(this, getContentResolver(), FileContract.CONTENT_URI, mData, false, "", null);

                if (universalObject != null && !universalObject.getIsArchived()) {
                    if (validViewCall(courseItems.get(index).isRead())) {
                        BroadcastStatsReporter.updateFileStatistics(courseItems.get(index).getmFileID(), Actions.getInstance().getView(), "1");
                    }

                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(courseItems.get(index).getmFileID() + " File Opened", null, null, null,
                                courseItems.get(index).getmName(), courseItems.get(index).getmFileID(), courseItems.get(index).getmFileType(), null, null,
                                null, null, null, universalObject.getTitle(), AppUtils.getModuleKey(moduleId), null);
                        MixPanel.getInstance().file_click_event(courseItems.get(index).getmFileType(), AppUtils.getModuleKey(moduleId), universalObject.getTitle(), "File Opened");
                    }
                }

                courseItems.get(index).setRead(true);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void onBeforeOpen() {

    }

    /**
     * Sets the viewed-certificate flag in memory and in the broadcast table so the certificate
     * version of the completion dialog is shown only once.
     */
    public final void markCertificateViewed() {
        try {
            universalObject.setIsViewedCertificateDialog(true);
            ContentValues mData = new ContentValues();
            mData.put("_moduleid", universalObject.getModuleID());
            mData.put("_broadcastid", universalObject.getBroadcastID());
            mData.put("_isviewedcertificatedialog", "1");

            ContentDbManager.getInstance().upsertValues(this, getContentResolver(), BroadcastContract.CONTENT_URI, mData, false, "", null);

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Rebuilds both lists from the record's FileInfo entries, mapping each into a Course row; the
     * remote URL path becomes the local file path used for existence checks. Flash-card files take
     * their own type and description and go into flashCardItems. A failure is logged and leaves
     * whatever rows were built so far.
     */
    public final void loadCourseItems() {
        try {
            courseItems.clear();
            flashCardItems.clear();
            ArrayList<FileInfo> fileInfoList = universalObject.getmArrayListFileInfo();
            for(int i=0; i<fileInfoList.size(); i++ ){
                FileInfo fileInfo = fileInfoList.get(i);
                Course item = new Course();
                item.setmModuleID(fileInfo.getModuleID());
                item.setmBroadcastID(fileInfo.getBroadcastID());
                item.setmFileID(fileInfo.getFileID());
                item.setRead(fileInfo.getIsRead());
                item.setmName(fileInfo.getName());
                item.setmFilePath(fileInfo.getRemoteURLPath());
                item.setmFileLink(fileInfo.getRemoteURL());
                item.setmURL(fileInfo.getRemoteURL());
                item.setmFileType(fileInfo.getType());
                item.setmFileSize(fileInfo.getSize());
                item.setIsNoActionAttemptsInHandExhaustPass(0);
                // The first flash-card file's position i is always at most the count of plain rows
                // collected before it, which keeps the later insertion at flashCardIndex within
                // bounds.
                if (AppUtils.getContentTypeId(item.getmFileType()) == 49) {
                    if (flashCardIndex == -1) {
                        flashCardIndex = i;
                        flashCardTitle = item.getmName();
                    }
                    item.setmFileType(fileInfo.getFCType());
                    item.setmDesc(fileInfo.getFCDescription());
                    item.setFlashCardFileInfo(fileInfo);
                    flashCardItems.add(item);
                } else {
                    courseItems.add(item);
                }

                try {
                    if (AppUtils.getContentTypeId(item.getmFileType()) == 28) {
                        if (item.getmFileLink().contains("https://moodle")) {
                            fileOpenable = false;
                        }
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }
            // The flash-card group is inserted before Quiz and Feedback are appended, keeping
            // those two rows at the end as launchItem expects.
            addFlashCardEntry();
            addQuizAndFeedbackEntries();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Adds one grouped row for all flash cards, read only when every flash card is read, at the
     * position of the first flash-card file; nothing is added when there are no flash cards.
     */
    public final void addFlashCardEntry() {
        if (!flashCardItems.isEmpty()) {
            boolean read = true;
            for (Course course : flashCardItems) {
                read = read && course.getFlashCardFileInfo().getIsRead();
            }
            Course item = new Course();
            item.setmModuleID(this.universalObject.getModuleID());
            item.setmBroadcastID(this.universalObject.getBroadcastID());
            item.setmFileID("0");
            item.setmFlashCard(flashCardItems);
            item.setRead(read);
            item.setmName(flashCardTitle);
            item.setmFilePath(null);
            item.setmFileLink(null);
            item.setmURL(null);
            item.setmFileType("flashcard");
            item.setIsNoActionAttemptsInHandExhaustPass(0);
            courseItems.add(flashCardIndex, item);
        }
    }

    /**
     * Scans the questions: any non-feedback question means a Quiz row, and a feedback question
     * supplies the feedback attempt count (the last one wins). A parse failure here propagates to
     * loadCourseItems and ends the rebuild before the rows are added.
     */
    public final void addQuizAndFeedbackEntries() {
        boolean hasQuiz = false;
        boolean hasFeedback = false;
        int feedbackAttemptsCount = 0;

        ArrayList<QuizQuestion> QuizQuestionss = universalObject.getmArrayListQuestions();
        for (int i = 0; i < QuizQuestionss.size(); i++) {
            QuizQuestion questionsList = QuizQuestionss.get(i);
            String questionType = questionsList.getQuestionType();
            if (questionType.equalsIgnoreCase("feedback")) {
                feedbackAttemptsCount = Integer.parseInt(questionsList.getAttemptCount());
                hasFeedback = true;
            } else {
                hasQuiz = true;
            }
        }
        if (hasQuiz) {
            Course item = new Course();
            item.setmModuleID(this.universalObject.getModuleID());
            item.setmBroadcastID(this.universalObject.getBroadcastID());
            item.setmFileID("0");
            item.setmName("Quiz");
            item.setmFilePath(null);
            item.setmFileLink(null);
            item.setmURL(null);
            item.setmFileType("quiz");

            // The Quiz row counts as read once any attempt exists, independent of passing.
            int attemptLimit = Integer.parseInt(universalObject.getAttemptLimit());
            int attemptCount = Integer.parseInt(universalObject.getAttemptCount());
            if (attemptCount > 0) {
                item.setRead(true);
            } else {
                item.setRead(false);
            }

            item.setIsNoActionAttemptsInHandExhaustPass(0);

            // Despite the names, validPercentage holds the passing points, passingPoints the
            // points scored and gotPoints the total points.
            int validPercentage = Integer.parseInt(universalObject.getPassingPoints());
            int passingPoints = Integer.parseInt(universalObject.getPointsScored());
            int gotPoints = Integer.parseInt(universalObject.getPoints());


            // Sets the status code that showResultDialog reads: 4 when there are no passing
            // points, 3 when scored points reach them after at least one attempt, 2 when they fall
            // short and a positive limit is used up, 1 when they fall short with attempts left;
            // scoring enough with no attempt leaves 0.
            if (validPercentage <= 0) {
                item.setIsNoActionAttemptsInHandExhaustPass(4);
            } else if (passingPoints >= validPercentage) {
                if (attemptCount > 0) {
                    item.setIsNoActionAttemptsInHandExhaustPass(3);
                }
            } else if (passingPoints < validPercentage) {
                if (attemptLimit > 0 && attemptCount >= attemptLimit) {
                    item.setIsNoActionAttemptsInHandExhaustPass(2);
                } else {
                    item.setIsNoActionAttemptsInHandExhaustPass(1);
                }
            }

            float quizPercentage = 0.0f;
            try {
                // Integer division truncates before the float conversion: 7 of 9 points gives 700
                // / 9 = 77.
                if (gotPoints > 0) {
                    quizPercentage = ((passingPoints * 100) / gotPoints);
                }

            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            if (attemptCount > 0 && gotPoints > 0) {
                // The score label appears only after an attempt with a positive total, formatted
                // in English digits, e.g. "(Score: 77%)".
                item.setmQuizScorePer("(" + LanguagesKeySet.getInstance().getApp_course_score("Score") + ": " + String.format(Locale.ENGLISH, "%.0f", quizPercentage) + "%)");
            }

            courseItems.add(item);
        }
        if (hasFeedback) {
            Course item = new Course();
            item.setmModuleID(this.universalObject.getModuleID());
            item.setmBroadcastID(this.universalObject.getBroadcastID());
            item.setmFileID("0");
            item.setmName("Feedback");
            item.setmFilePath(null);
            item.setmFileLink(null);
            item.setmURL(null);
            item.setmFileType("feedback");
            // The Feedback row counts as read once feedback has been submitted at least once.
            if (feedbackAttemptsCount > 0) {
                item.setRead(true);
            } else {
                item.setRead(false);
            }
            item.setIsNoActionAttemptsInHandExhaustPass(0);
            courseItems.add(item);
        }
    }

    /**
     * Takes the attempt count of the last feedback question; a positive count shows an "already
     * attempted" message and returns false. A parse failure is logged and returns true, allowing
     * feedback to open.
     */
    public final boolean checkFeedbackAttempted(int position) {
        try {
            String feedbackAttemptCount = "0";
            ArrayList<QuizQuestion> questions = universalObject.getmArrayListQuestions();
            for (int i = 0; i < questions.size(); i++) {
                QuizQuestion question = questions.get(i);
                if (question.getQuestionType().equalsIgnoreCase("feedback")) {
                    feedbackAttemptCount = question.getAttemptCount();
                }
            }
            if (Integer.parseInt(feedbackAttemptCount) > 0) {
                ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().getApp_course_dialog_feedback_already_attempted("You already attempted feedback!"));
                return false;
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return true;
    }

    /**
     * Matches rows by name ignoring case; launchItem uses it to know whether one or two trailing
     * rows to skip in the quiz check.
     */
    public final boolean hasFeedbackItem(ArrayList<Course> list) {
        for (Course course : list) {
            if (course.getmName().equalsIgnoreCase("Feedback"))
                return true;
        }
        return false;
    }

    public final void hideDialog() {
        if (congratsDialog != null && congratsDialog.isShowing()) {
            congratsDialog.dismiss();
        }
    }

    /**
     * Replaces universalObject with the first matching row from the broadcast table; with no match
     * the current object is kept. Title, counts and flags are then copied into fields and the
     * title shown. The cursor is closed in the finally block even if reading fails.
     */
    public final void loadUniversalFromDb() {
        try {
            if (universalObject != null) {

                Cursor cursor = getContentResolver().query(BroadcastContract.CONTENT_URI,
                        null, "_moduleid=? AND _broadcastid=?", new String[]{universalObject.getModuleID(), universalObject.getBroadcastID()}, null);
                try {
                    if ((cursor != null) && (cursor.getCount() > 0)) {
                        universalObject = (Universal) Universal.retrieveFromDatabase(cursor).get(0);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                title = universalObject.getTitle();
                viewCount = universalObject.getViewCount();
                liked = universalObject.getIsLike();
                read = universalObject.getIsRead();
                if (TextUtils.isEmpty(readSent)) {
                    readSent = String.valueOf(universalObject.getIsRead());
                }
                likeCount = universalObject.getLikeCount();
                setTitleText();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity first; the follow-up navigation and the
        // QuizLauncher task run after it.
        super.onBackPressed();
        try {
            AppUtils.navigateBack(fromNotification, fromNotificationCenter, category, this, BroadcastRecyclerActivity.class, moduleId, universalObject);
            QuizLauncher.create(this, universalObject, courseItems, 0, moduleId).execute();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(TAG, "onNewIntent");
    }


    /**
     * The like item is hidden when the record says statistics are hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.course_menu, menu);
        try {
            MenuItem item = menu.findItem(R.id.menuLike);
            if (item != null) {
                if (universalObject.getHideStatsView()) {
                    item.setVisible(false);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Dismisses any result dialog before the activity is torn down so no dialog outlives it.
        hideDialog();
        AppUtils.releaseResources();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home action finishes first, then, only when opened from a notification or the
        // notification centre, starts the redirect screen and runs the same QuizLauncher task as
        // back.
        if (id == android.R.id.home) {
            finish();
            ActivityUtils.finishAnimation(this);
            try {
                if (fromNotification || fromNotificationCenter) {
                    Intent intent = AppUtils.getRedirectIntent(this, category, moduleId, universalObject.getGroupType(), universalObject.getGroupID(), universalObject.getTagID(), fromNotificationCenter, fromNotification);
                    startActivity(intent);
                }

                QuizLauncher.create(this, universalObject, courseItems, 0, moduleId).execute();

            } catch (Exception e) {
                Logger.error(TAG, e);
            }
            return true;
        }

        // Liking is ignored for archived records, though the item still reports the event as
        // handled.
        if (id == R.id.menuLike) {
            if (universalObject != null && !universalObject.getIsArchived())
                toggleLike();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try {
            MenuItem item = menu.findItem(R.id.menuLike);
            if (item != null) {
                // Picks the heart icon from the liked flag, then wraps and tints it white;
                // DrawableCompat.wrap makes the tint work on older platform versions.
                if (liked) {
                    item.setIcon(R.drawable.ic_like_red);
                } else {
                    item.setIcon(R.drawable.ic_like_white);
                }

                Drawable menuWhite = item.getIcon();
                if (menuWhite != null) {
                    Drawable drawable = DrawableCompat.wrap(menuWhite);
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.colorWhite));
                    item.setIcon(drawable);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Refreshing on every resume picks up read flags and scores written by the viewer,
            // quiz or feedback screens this activity started.
            refreshCourse();

            AppUtils.isNetworkConnected();

            AnalyticsTracker.trackScreen("Course", this);

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // After the first stop, later progress computations compare against the baseline instead
        // of storing a new one, which is how returning from a child screen can trigger the result
        // dialog.
        ProgressPreferences.getInstance().setFirstLoad(false);
    }

    /**
     * If launchWebView throws, it is called a second time before the error is logged.
     */
    public final void openScorm(String url, int position) {
        try {
            launchWebView(url, position);
        } catch (Exception e) {
            launchWebView(url, position);
            Logger.error(TAG, e);
        }
    }

    /**
     * "category" and "moduleId" are put twice; the later values win, so the web view receives
     * "training" and moduleId rather than courseId.
     */
    public final void launchWebView(String url, int position) {
        try {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("moduleId", courseId);
            intent.putExtra("activityTitle", "scorm");
            intent.putExtra("link", url);
            intent.putParcelableArrayListExtra("course", courseItems);
            intent.putExtra("position", position);
            intent.putExtra("category", "training");
            intent.putExtra("moduleId", moduleId);
            intent.putExtra("universal_object", universalObject);

            startActivity(intent);

            ActivityUtils.startAnimation(this);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Percent of total points scored, truncated by integer division: 7 of 9 gives 77.0. A total of
     * zero gives 0, and an unparseable value throws to the caller.
     */
    public float getQuizScorePercent() {
        int passingPoints = Integer.parseInt(universalObject.getPointsScored());
        int gotPoints = Integer.parseInt(universalObject.getPoints());

        float quizPercentage = 0.0f;
        if (gotPoints > 0) {
            try {
                quizPercentage = ((passingPoints * 100) / gotPoints);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
            return quizPercentage;
        }
        return 0;
    }

    /**
     * Builds the grid share dialog around the URL string resource, limited to the number of rows
     * set in the share_row_limit resource.
     */
    public ShareDialog createShareDialog() {
        String txtUrl = getResources().getString(R.string.app_moodle_url);
        return getShareActions(new ShareDialog.ShareDialogBuilder(this).asGrid()
                .title("Share To "), txtUrl).limit(R.integer.share_row_limit).build();
    }

    /**
     * Moves the view sideways through shrinking offsets over one second, ending back at its
     * resting position of 0.
     */
    public void scaleViewShakeHorizontal(View view) {
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(view, "translationX",
                new float[]{0, 25, -25, 25, -25, 15, -15, 6, -6, 0});

        scaleAnim.setDuration(1000);
        scaleAnim.start();
    }

    /**
     * Chooses and shows at most one completion dialog, and only when progress has reached 100.
     * Certificates are allowed when the certificate passing percentage is above -1; that parse
     * happens outside any catch here, so a bad value throws to updateProgress. Each branch clears
     * the changed flag so the next progress check does not repeat the dialog.
     */
    public final void showResultDialog(float mProgress, boolean isTrainingContainsQuiz) {

        String dialog_congo_title = LanguagesKeySet.getInstance().getApp_course_dialog_congo_title(getResources().getString(R.string.app_course_dialog_congo_title));

        String dialog_failed_title = LanguagesKeySet.getInstance().getApp_course_dialog_failed_title(getResources().getString(R.string.app_course_dialog_failed_title));

        String dialog_not_clear_quiz_exhausted_attempts = LanguagesKeySet.getInstance().getApp_course_dialog_not_clear_quiz_exhausted_attempts(getResources().getString(R.string.app_course_dialog_not_clear_quiz_exhausted_attempts));

        String dialog_not_clear_quiz = LanguagesKeySet.getInstance().getApp_course_dialog_not_clear_quiz(getResources().getString(R.string.app_course_dialog_not_clear_quiz));

        String dialog_clear_quiz = LanguagesKeySet.getInstance().getApp_course_dialog_clear_quiz(getResources().getString(R.string.app_course_dialog_clear_quiz));

        String dialog_completed_quiz = LanguagesKeySet.getInstance().getApp_course_dialog_completed_quiz(getResources().getString(R.string.app_course_dialog_completed_quiz));

        String dialog_completed_course = LanguagesKeySet.getInstance().getApp_course_dialog_completed_course(getResources().getString(R.string.app_course_dialog_completed_course));

        String dialog_clear_quiz_with_certificate = LanguagesKeySet.getInstance().getApp_course_dialog_clear_quiz_with_certificate(getResources().getString(R.string.app_course_dialog_clear_quiz_with_certificate));

        String dialog_completed_course_with_certificate = LanguagesKeySet.getInstance().getApp_course_dialog_completed_course_with_certificate(getResources().getString(R.string.app_course_dialog_completed_course_with_certificate));


        Logger.debug(TAG, "Attempt tag " + ApplicationLoader.getInstance().getPreferences().isQuizResultPending());
        Logger.debug(TAG, "Attempt tag  mProgress :" + mProgress);
        Logger.debug(TAG, "Attempt tag  PassingPercentage :" + universalObject.getCertificatePassingPercentage());
        Logger.debug(TAG, "Attempt tag IsViewedCertificateDialog :" + universalObject.getIsViewedCertificateDialog());
        Logger.debug(TAG, "Attempt tag PassingPoints :" + universalObject.getPassingPoints());
        Logger.debug(TAG, "Attempt tag PointsScored :" + universalObject.getPointsScored());
        Logger.debug(TAG, "Attempt tag Got Points :" + universalObject.getPoints());
        Logger.debug(TAG, "Attempt tag FeedbacksCount :" + universalObject.getFeedbacksCount());


        boolean isCertificationAllowed = false;
        if (mProgress >= 100.0f) {

            if (Integer.parseInt(universalObject.getCertificatePassingPercentage()) > -1) {
                isCertificationAllowed = true;
            }

            // Without a quiz, the certificate version is shown once (and recorded as viewed);
            // after that, or when certificates are not allowed, the plain completion badge is
            // shown.
            if (!isTrainingContainsQuiz) {
                if (isCertificationAllowed) {

                    boolean viewedCertificateDialog = universalObject.getIsViewedCertificateDialog();
                    if (!viewedCertificateDialog) {
                        markCertificateViewed();
                        ProgressPreferences.getInstance().setProgressChanged(false);
                        showCongratsDialog(dialog_congo_title, dialog_completed_course_with_certificate, R.drawable.ic_certification, true, false);
                    } else {
                        ProgressPreferences.getInstance().setProgressChanged(false);
                        showCongratsDialog(dialog_congo_title, dialog_completed_course, R.drawable.full_badge, true, true);
                    }
                } else {
                    ProgressPreferences.getInstance().setProgressChanged(false);
                    showCongratsDialog(dialog_congo_title, dialog_completed_course, R.drawable.full_badge, true, true);
                }
            } else {

                // With a quiz, a dialog appears only while a quiz result is pending, and the
                // pending flag is cleared first so the result is shown once. The Quiz row's status
                // code from addQuizAndFeedbackEntries picks the dialog; code 0 shows nothing.
                if (ApplicationLoader.getInstance().getPreferences().isQuizResultPending()) {
                    ApplicationLoader.getInstance().getPreferences().setQuizResultPending(false);
                    if (mProgress >= 100.0f) {
                        try {

                            if (courseItems != null) {

                                for (int i=0;i<courseItems.size();i++) {
                                    Course course = courseItems.get(i);
                                    String fileType = course.getmFileType();
                                    int contentType = AppUtils.getContentTypeId(fileType);

                                    if (contentType == 11) {

                                        if (course.getmName().equalsIgnoreCase("Quiz")) {
                                            Logger.debug(TAG, "CODE " + course.getIsNoActionAttemptsInHandExhaustPass());
                                        }

                                        if (
                                                (course.getmName().equalsIgnoreCase("Quiz")) && (course.getIsNoActionAttemptsInHandExhaustPass()) == 1
                                        ) {
                                            ProgressPreferences.getInstance().setProgressChanged(false);
                                            showCongratsDialog(dialog_failed_title, dialog_not_clear_quiz, R.drawable.ic_quiz_failed, false, true);
                                        } else if (
                                                (course.getmName().equalsIgnoreCase("Quiz")) && (course.getIsNoActionAttemptsInHandExhaustPass()) == 2
                                        ) {
                                            ProgressPreferences.getInstance().setProgressChanged(false);
                                            showCongratsDialog(dialog_failed_title, dialog_not_clear_quiz_exhausted_attempts, R.drawable.ic_quiz_failed, false, true);
                                        } else if (
                                                (course.getmName().equalsIgnoreCase("Quiz")) && (course.getIsNoActionAttemptsInHandExhaustPass()) == 3
                                        ) {

                                            // For a passed quiz with certificates allowed and not
                                            // yet viewed, the certificate is awarded only when the
                                            // current score reaches the certificate percentage and
                                            // the baseline score stored at first load did not; if
                                            // the baseline already reached it, the plain pass
                                            // message is shown. A score below the percentage also
                                            // gets the plain pass message.
                                            if (isCertificationAllowed) {

                                                boolean viewedCertificateDialog = universalObject.getIsViewedCertificateDialog();
                                                if (!viewedCertificateDialog) {

                                                    float PassingPercentage = Float.valueOf(universalObject.getCertificatePassingPercentage());
                                                    float quiz_percentage = getQuizScorePercent();
                                                    Logger.debug(TAG, "Quiz percentage : " + quiz_percentage);
                                                    Logger.debug(TAG, "Quiz passing percentage : " + PassingPercentage);
                                                    Logger.debug(TAG, ProgressPreferences.getInstance().getQuizPercentage());
                                                    if (quiz_percentage >= PassingPercentage) {
                                                        if (Float.valueOf(ProgressPreferences.getInstance().getQuizPercentage()) >= PassingPercentage) {
                                                            ProgressPreferences.getInstance().setProgressChanged(false);
                                                            showCongratsDialog(dialog_congo_title, dialog_clear_quiz, R.drawable.ic_certification, true, false);
                                                        } else {
                                                            markCertificateViewed();
                                                            ProgressPreferences.getInstance().setProgressChanged(false);
                                                            showCongratsDialog(dialog_congo_title, dialog_clear_quiz_with_certificate, R.drawable.ic_certification, true, false);
                                                        }
                                                    } else {
                                                        ProgressPreferences.getInstance().setProgressChanged(false);
                                                        showCongratsDialog(dialog_congo_title, dialog_clear_quiz, R.drawable.ic_certification, true, false);
                                                    }
                                                } else {
                                                    ProgressPreferences.getInstance().setProgressChanged(false);
                                                    showCongratsDialog(dialog_congo_title, dialog_clear_quiz, R.drawable.full_badge, true, false);
                                                }
                                            } else {
                                                ProgressPreferences.getInstance().setProgressChanged(false);
                                                showCongratsDialog(dialog_congo_title, dialog_clear_quiz, R.drawable.ic_certification, true, false);
                                            }
                                        } else if (
                                                (course.getmName().equalsIgnoreCase("Quiz")) && (course.getIsNoActionAttemptsInHandExhaustPass()) == 4
                                        ) {
                                            ProgressPreferences.getInstance().setProgressChanged(false);
                                            showCongratsDialog(dialog_congo_title, dialog_completed_quiz, R.drawable.full_badge, true, false);
                                        }
                                    }
                                }
                            }
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
