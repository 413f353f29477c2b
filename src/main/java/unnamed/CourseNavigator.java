/*
 * Moves a learner to a course item by choosing the screen for the item's content type and
 * launching it with the whole course state as intent extras, usually finishing the current
 * activity first. getInstance keeps one shared navigator and overwrites its fields on every call,
 * so each caller must pass the full state. openCurrentItem routes by content type id. Feedback
 * (10) and quiz (11) open only after earlier items are read and the attempt limits allow it, while
 * link types (27, 28) open a web view. Document types missing locally are downloaded before
 * opening. Exceptions are caught and logged almost everywhere, so a failure usually just leaves
 * the learner where they are.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;

import androidx.lifecycle.ViewModelProvider;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData;
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase;
import com.application.ui.kotlin.retrofit.ApiInterface;
import com.application.ui.kotlin.retrofit.RetrofitAPIClient;
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingCourseWebViewActivity;
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingCustomCourseAudioFullScreenActivityKT;
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingCustomCourseImageFullScreenActivity;
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingCustomCoursePdfRendererActivity;
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingCustomCourseVideoFullScreenActivity;
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingFeedbackActivityNewUI;
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingFlashCardActivityKT;
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingQuizActivityNewUI;

import java.util.ArrayList;
import java.util.Date;

public class CourseNavigator {
    /**
     * Used both as the log tag and as the tag handed to FileDownloadTask.
     */
    public static final String TAG = "iw5";
    /**
     * Course items indexed by position; the same list is put into intents under "course".
     */
    public ArrayList courses = new ArrayList();

    public BaseFontActivity activity;
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile CourseNavigator INSTANCE;
    /**
     * Index of the current item; openCurrentItem and launchWebView read it.
     */
    public int position;
    /**
     * Taken from the item at the getInstance position, or "0" when the list is empty.
     */
    public String broadcastId;
    public String fileId;
    /**
     * Default category for flashcard, media and PDF intents; openCourseItem's shared extras later
     * replace any intent's "category" with "training".
     */
    public String category = "training";
    public String moduleId;

    public ArrayList questions = new ArrayList();
    public ArrayList feedbacks = new ArrayList();
    /**
     * Passed through unchanged as the "TimeLimit" extra.
     */
    public int timeLimit;
    /**
     * Set from the quizWait argument of getInstance and passed on as "PassingPoints".
     */
    public int passingPoints;

    public boolean isReadOnly;

    public CourseDetailData courseDetail;
    public ArrayList flashCards = new ArrayList();
    public QuizViewModel viewModel;

    /**
     * Returns the shared navigator. The first call builds it, and later calls reassign every
     * field, so no state survives from an earlier call except viewModel.
     */
    public static CourseNavigator getInstance(BaseFontActivity activity, CourseDetailData courseDetail, ArrayList courseArrayList, ArrayList flashCardArrayList, int pos, String moduleID, ArrayList question, ArrayList feedback, int quiztimer, int quizWait, boolean readonly) {
        if (INSTANCE == null) {
            synchronized (activity) {
                if (INSTANCE == null) {
                    // The constructor sets courseDetail, courses and flashCards and builds the
                    // view model; the remaining fields are assigned below.
                    INSTANCE = new CourseNavigator(activity, courseDetail, courseArrayList, flashCardArrayList);
                    INSTANCE.position = pos;
                    INSTANCE.activity = activity;
                    // With an empty course list both IDs become "0"; otherwise pos must be a valid
                    // index, or get throws out of getInstance.
                    INSTANCE.broadcastId = courseArrayList.size() > 0 ? ((Course) courseArrayList.get(pos)).getmBroadcastID() : "0";
                    INSTANCE.fileId = courseArrayList.size() > 0 ? ((Course) courseArrayList.get(pos)).getmFileID() : "0";
                    INSTANCE.moduleId = moduleID;
                    INSTANCE.questions = question;
                    INSTANCE.feedbacks = feedback;
                    INSTANCE.timeLimit = quiztimer;
                    INSTANCE.passingPoints = quizWait;
                    INSTANCE.isReadOnly = readonly;
                }
            }
        } else {
            // When the instance already exists the constructor does not run, so courseDetail and
            // the lists are replaced here, but the view model stays bound to the first activity.
            INSTANCE.position = pos;
            INSTANCE.activity = activity;
            INSTANCE.courseDetail = courseDetail;
            INSTANCE.courses = courseArrayList;
            INSTANCE.flashCards = flashCardArrayList;
            INSTANCE.broadcastId = courseArrayList.size() > 0 ? ((Course) courseArrayList.get(pos)).getmBroadcastID() : "0";
            INSTANCE.fileId = courseArrayList.size() > 0 ? ((Course) courseArrayList.get(pos)).getmFileID() : "0";
            INSTANCE.moduleId = moduleID;
            INSTANCE.questions = question;
            INSTANCE.feedbacks = feedback;
            INSTANCE.timeLimit = quiztimer;
            INSTANCE.passingPoints = quizWait;
            INSTANCE.isReadOnly = readonly;
        }
        return INSTANCE;
    }

    /**
     * A failure while building the view model is logged and swallowed, so the navigator still
     * exists, possibly with a null viewModel.
     */
    public CourseNavigator(BaseFontActivity activity, CourseDetailData courseDetail, ArrayList courseArrayList, ArrayList flashCardArrayList) {
        try {
            this.courseDetail = courseDetail;
            this.courses = courseArrayList;
            this.flashCards = flashCardArrayList;
            initViewModel(activity);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    public void openCurrentItem() {
        try {
            // Maps the item's file-type string to the numeric content ids used by openCourseItem.
            int fileType = AppUtils.getContentTypeId(((Course) this.courses.get(this.position)).getmFileType());
            // Feedback, quiz, links, image (0), video (1), audio (2) and flashcards (49) open
            // without checking for a local file.
            if (fileType == 11) {
                openCourseItem(fileType, this.position);
            } else if (fileType == 10) {
                openCourseItem(fileType, this.position);
            } else if (fileType == 28 || fileType == 27 || fileType == 1 || fileType == 2 || fileType == 0 || fileType == 49) {
                openCourseItem(fileType, this.position);
            } else if (AppUtils.fileExists(((Course) this.courses.get(this.position)).getmFilePath())) {
                openCourseItem(fileType, this.position);
            } else {
                downloadCourseFile(this.position, fileType);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Does nothing when there is no network. The item's size string must parse as a long, or the
     * exception is logged and no download starts.
     */
    public void downloadCourseFile(int pos, int fileType) {
        try {
            if (AppUtils.isNetworkConnected()) {
                FileDownloadTask downloadTask = new FileDownloadTask(this.activity, false, false, ((Course) this.courses.get(pos)).getmURL(), ((Course) this.courses.get(pos)).getmFilePath(), fileType, Long.parseLong(((Course) this.courses.get(pos)).getmFileSize()), TAG);
                // The listener is attached after execute; when a download succeeds, the callback
                // stores the new path on the course so a later openCurrentItem finds the file
                // locally.
                downloadTask.execute(new String[0]);
                downloadTask.setDownloadListener(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadComplete(boolean success, String filePath) {
                        // Both a failed download and a reported success whose file is missing show
                        // the same "download again" message.
                        if (success) {
                            if (AppUtils.fileExists(filePath)) {
                                ((Course) CourseNavigator.this.courses.get(pos)).setmFilePath(filePath);
                                CourseNavigator.this.openCourseItem(fileType, pos);
                                return;
                            }
                            ActivityUtils.showMessage(CourseNavigator.this.activity, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(CourseNavigator.this.activity.getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                            return;
                        }
                        ActivityUtils.showMessage(CourseNavigator.this.activity, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(CourseNavigator.this.activity.getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                    }
                });
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Builds an intent for the item at pos, or launches directly for links and office documents.
     * Links and office documents leave intent null, so the shared launch step at the end is
     * skipped for them.
     */
    public void openCourseItem(int fileType, int pos) {
        Intent intent = null;
        try {
            if (fileType == 10) {
                // Marks the item before the feedback item as read; at pos 0 the get(-1) throws,
                // which is logged, and nothing is marked.
                try {
                    ((Course) this.courses.get(pos - 1)).setRead(true);
                } catch (Exception e) {
                    Logger.logException(TAG, e);
                }
                // Feedback opens only once every item before it has been read.
                boolean allRead = true;
                // Checks every item except the last. For example, with 4 items it requires items 0
                // to 2 to be read.
                for (int index = 0; index < this.courses.size() - 1; index++) {
                    allRead = allRead && ((Course) this.courses.get(index)).isRead();
                }
                // canSubmitFeedback shows its own message when it refuses, so nothing more is
                // shown here.
                if (allRead && canSubmitFeedback(pos)) {
                    intent = new Intent(this.activity, OnboardingFeedbackActivityNewUI.class);
                    intent.putExtra("category", "customcourse");
                    intent.putExtra("id", this.broadcastId);
                    intent.putExtra("position", pos);
                }
            } else if (fileType == 11) {
                // Example: with 5 items whose last is named "Feedback", requiredCount is 3, so
                // items 0 to 2 must be read; with no feedback item it is 4, so items 0 to 3 must
                // be read.
                int lastIndex = this.courses.size() - 1;
                // A trailing feedback item is not required before the quiz.
                int requiredCount = ((Course) this.courses.get(this.courses.size() - 1)).getmName().equalsIgnoreCase("Feedback") ? this.courses.size() - 2 : lastIndex;
                try {
                    ((Course) this.courses.get(pos - 1)).setRead(true);
                } catch (Exception e) {
                    Logger.logException(TAG, e);
                }
                boolean allRead = true;
                for (int index = 0; index < requiredCount; index++) {
                    allRead = allRead && ((Course) this.courses.get(index)).isRead();
                }
                // All three checks run in order and stop at the first that fails. canAttemptQuiz
                // or checkQuizTimer shows a message when it blocks, and then no intent is built.
                if (allRead && canAttemptQuiz(pos) && !checkQuizTimer(pos)) {
                    intent = new Intent(this.activity, OnboardingQuizActivityNewUI.class);
                    intent.putExtra("category", "customcourse");
                    intent.putExtra("id", this.broadcastId);
                    intent.putExtra("universal_object", this.courseDetail);
                    intent.putExtra("position", pos);
                }
            } else if (fileType == 27 || fileType == 28) {
                openLink(((Course) this.courses.get(pos)).getmURL());
            } else if (fileType == 49) {
                intent = new Intent(this.activity, OnboardingFlashCardActivityKT.class);
                intent.putExtra("title", "FlashCard");
                intent.putExtra("id", this.broadcastId);
                intent.putExtra("category", this.category);
                intent.putExtra("moduleId", this.moduleId);
                // Flashcards always start at card 0; the shared extras below reset "position" to 0
                // for this type as well.
                intent.putExtra("position", 0);
                intent.putExtra("course_flashcards", this.flashCards);
                intent.putExtra("path", ((Course) this.courses.get(pos)).getmFilePath());
                intent.putExtra("filelink", ((Course) this.courses.get(pos)).getmFileLink());
                intent.putExtra("filesize", ((Course) this.courses.get(pos)).getmFileSize());
            } else {
                switch (fileType) {
                    case 0: {
                        intent = new Intent(this.activity, OnboardingCustomCourseImageFullScreenActivity.class);
                        ArrayList files = new ArrayList();
                        files.add(((Course) this.courses.get(pos)).getFieInfo());
                        intent.putExtra("object", files);
                        intent.putExtra("position", 0);
                        intent.putExtra("moduleId", this.moduleId);
                        break;
                    }
                    case 1: {
                        intent = new Intent(this.activity, OnboardingCustomCourseVideoFullScreenActivity.class);
                        intent.putExtra("fileid", ((Course) this.courses.get(pos)).getmFileID());
                        intent.putExtra("path", ((Course) this.courses.get(pos)).getmFilePath());
                        intent.putExtra("filelink", ((Course) this.courses.get(pos)).getmFileLink());
                        intent.putExtra("filesize", ((Course) this.courses.get(pos)).getmFileSize());
                        // The seek bar stays hidden until the item has been marked read.
                        intent.putExtra("ishideseekbar", !((Course) this.courses.get(pos)).isRead());
                        intent.putExtra("time", 0);
                        intent.putExtra("position", 0);
                        intent.putExtra("id", this.broadcastId);
                        intent.putExtra("category", this.category);
                        intent.putExtra("moduleId", this.moduleId);
                        break;
                    }
                    case 2: {
                        intent = new Intent(this.activity, OnboardingCustomCourseAudioFullScreenActivityKT.class);
                        intent.putExtra("fileid", ((Course) this.courses.get(pos)).getmFileID());
                        intent.putExtra("path", ((Course) this.courses.get(pos)).getmFilePath());
                        intent.putExtra("filelink", ((Course) this.courses.get(pos)).getmFileLink());
                        intent.putExtra("filesize", ((Course) this.courses.get(pos)).getmFileSize());
                        intent.putExtra("ishideseekbar", !((Course) this.courses.get(pos)).isRead());
                        intent.putExtra("time", 0);
                        intent.putExtra("id", this.broadcastId);
                        intent.putExtra("category", this.category);
                        intent.putExtra("course", this.courses);
                        intent.putExtra("position", 0);
                        intent.putExtra("moduleId", this.moduleId);
                        break;
                    }
                    case 3:
                        // Office documents are opened through FileOpener with a MIME type and a
                        // package name. The item is then recorded as viewed and the current
                        // activity finished, and nothing happens if the file is absent.
                        if (this.activity.checkIfFileExists(((Course) this.courses.get(pos)).getmFilePath())) {
                            FileOpener.openFile(this.activity, ((Course) this.courses.get(pos)).getmFilePath(), "application/msword", "com.microsoft.office.officehubrow");
                            try {
                                markFileOpened(pos, ((Course) this.courses.get(pos)).getmFilePath());
                                Activity currentActivity = this.activity;
                                if (currentActivity != null) {
                                    currentActivity.finish();
                                }
                            } catch (Exception e) {
                                Logger.logException(TAG, e);
                            }
                        }
                        break;
                    case 4: {
                        intent = new Intent(this.activity, OnboardingCustomCoursePdfRendererActivity.class);
                        intent.putExtra("id", this.broadcastId);
                        intent.putExtra("category", this.category);
                        intent.putExtra("moduleId", this.moduleId);
                        intent.putExtra("position", pos);
                        intent.putExtra("course", this.courses);
                        intent.putExtra("fileid", ((Course) this.courses.get(pos)).getmFileID());
                        intent.putExtra("path", ((Course) this.courses.get(pos)).getmFilePath());
                        intent.putExtra("filesize", ((Course) this.courses.get(pos)).getmFileSize());
                        intent.putExtra("filelink", ((Course) this.courses.get(pos)).getmFileLink());
                        break;
                    }
                    case 5:
                        if (this.activity.checkIfFileExists(((Course) this.courses.get(pos)).getmFilePath())) {
                            FileOpener.openFile(this.activity, ((Course) this.courses.get(pos)).getmFilePath(), "application/vnd.ms-powerpoint", "com.microsoft.office.officehubrow");
                            try {
                                markFileOpened(pos, ((Course) this.courses.get(pos)).getmFilePath());
                                Activity currentActivity = this.activity;
                                if (currentActivity != null) {
                                    currentActivity.finish();
                                }
                            } catch (Exception e) {
                                Logger.logException(TAG, e);
                            }
                        }
                        break;
                    case 6:
                        if (this.activity.checkIfFileExists(((Course) this.courses.get(pos)).getmFilePath())) {
                            FileOpener.openFile(this.activity, ((Course) this.courses.get(pos)).getmFilePath(), "application/vnd.ms-excel", "com.microsoft.office.officehubrow");
                            try {
                                markFileOpened(pos, ((Course) this.courses.get(pos)).getmFilePath());
                                Activity currentActivity = this.activity;
                                if (currentActivity != null) {
                                    currentActivity.finish();
                                }
                            } catch (Exception e) {
                                Logger.logException(TAG, e);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
            // Returning here keeps a half-built intent from being launched.
            return;
        }
        if (intent != null) {
            try {
                // The current screen is finished before the next one starts, so the back stack
                // does not return to it.
                this.activity.finish();
                try {
                    // These shared extras overwrite same-named ones set above; for example,
                    // "category" becomes "training" even where "customcourse" was set.
                    intent.putParcelableArrayListExtra("course", this.courses);
                    intent.putExtra("category", "training");
                    intent.putExtra("moduleId", this.moduleId);
                    intent.putExtra("universal_object", this.courseDetail);
                    intent.putExtra("Question", this.questions);
                    intent.putExtra("feedback", this.feedbacks);
                    intent.putExtra("TimeLimit", this.timeLimit);
                    intent.putExtra("PassingPoints", this.passingPoints);
                    intent.putExtra("FromNextButton", true);
                    if (fileType == 49) {
                        intent.putExtra("position", 0);
                    } else {
                        // Every other type gets the real item index here, even where its case
                        // block had put 0.
                        intent.putExtra("position", pos);
                    }
                    this.activity.startActivity(intent);
                    ActivityUtils.applyTransition(this.activity);
                } catch (Exception e) {
                    Logger.logException(TAG, e);
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        }
    }

    public void openLink(String link) {
        try {
            launchWebView(link);
        } catch (Exception e) {
            // If the first launch throws, it is tried once more before the exception is logged.
            launchWebView(link);
            Logger.logException(TAG, e);
        }
    }

    /**
     * Has an empty body, so the call from showQuizTimeUp has no effect.
     */
    public final void onAttemptStarted(int position, String response) {
    }

    /**
     * Opens the web-view screen for a link, carrying the course state, and finishes the current
     * activity. A null courseDetail throws at the title lookup, is logged, and nothing is
     * launched.
     */
    public void launchWebView(String link) {
        try {
            Intent i = new Intent(this.activity, OnboardingCourseWebViewActivity.class);
            i.putExtra("category", this.category);
            i.putExtra("id", this.broadcastId);
            i.putExtra("activityTitle", "scorm");
            i.putExtra("link", link);
            i.putParcelableArrayListExtra("course", this.courses);
            // Uses the navigator's stored position, not the position passed to openCourseItem.
            i.putExtra("position", this.position);
            // "category" is set a second time; this later "training" value is the one the intent
            // keeps.
            i.putExtra("category", "training");
            i.putExtra("moduleId", this.moduleId);
            // A new Universal carries only the course title; the full detail goes under
            // "CourseV2Universal".
            Universal universal = new Universal();
            universal.setTitle(this.courseDetail.getTitle());
            i.putExtra("universal_object", universal);
            i.putExtra("CourseV2Universal", this.courseDetail);
            i.putExtra("Question", this.questions);
            i.putExtra("feedback", this.feedbacks);
            i.putExtra("TimeLimit", this.timeLimit);
            i.putExtra("PassingPoints", this.passingPoints);
            this.activity.finish();
            this.activity.startActivity(i);
            ActivityUtils.applyTransition(this.activity);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Records that the learner opened the item at position, then marks it read. Any exception
     * stops the remaining steps, including the read flag.
     */
    public final void markFileOpened(int position, String path) {
        try {
            // The activity decides from the item's read flag whether a view should be reported.
            if (this.activity.validViewCall(((Course) this.courses.get(position)).isRead())) {
                // Converts milliseconds to whole seconds by integer division; for example, 5,250
                // ms becomes 5.
                long timestamp = new Date().getTime() / 1000L;
                // Reports against the navigator's fileId, which getInstance took from the item at
                // its pos, not necessarily the item at this position.
                BroadcastStatsReporter.updateStatistics(this.fileId, Actions.getInstance().getView(), String.valueOf(timestamp), this.broadcastId, this.moduleId);
            }
            // Analytics events are sent only when a MixPanel instance exists.
            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().actionPerformed(((Course) this.courses.get(position)).getmFileID() + " File Opened", null, null, null, ((Course) this.courses.get(position)).getmName(), ((Course) this.courses.get(position)).getmFileID(), ((Course) this.courses.get(position)).getmFileType(), null, null, null, null, null, this.courseDetail.getTitle(), AppUtils.getModuleKey(this.moduleId), null);
                MixPanel.getInstance().file_click_event(((Course) this.courses.get(position)).getmFileType(), AppUtils.getModuleKey(this.moduleId), this.courseDetail.getTitle(), "File Opened");
            }
            ((Course) this.courses.get(position)).setRead(true);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Builds the quiz view model's repository from the Retrofit API, the local course-detail DAO
     * and the connectivity manager. ViewModelProvider scopes the view model to the activity, so
     * the same activity gets back the same instance.
     */
    public final void initViewModel(BaseFontActivity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService("connectivity");
        ApiInterface retrofitService = RetrofitAPIClient.getRetrofitClient(activity).create(ApiInterface.class);
        AppDatabase appDatabase = AppDatabaseProvider.Companion.getInstance(activity).getDatabase();
        CourseDetailRepository2 courseDetailRepository = new CourseDetailRepository2(retrofitService, appDatabase.courseDetailDao(), connectivityManager);
        CourseDetailsViewModelFactory factory = new CourseDetailsViewModelFactory(courseDetailRepository);
        this.viewModel = new ViewModelProvider(activity, factory).get(QuizViewModel.class);
    }

    /**
     * A null attempt count counts as 0. Any earlier attempt refuses with a message, and an
     * exception is logged and allows submission.
     */
    public final boolean canSubmitFeedback(int position) {
        try {
            int attemptCount = this.courseDetail.getFeedbackAttemptCount() != null ? this.courseDetail.getFeedbackAttemptCount().intValue() : 0;
            if (attemptCount > 0) {
                ActivityUtils.showMessage(this.activity, LanguagesKeySet.getInstance().getApp_course_dialog_feedback_already_attempted("You already attempted feedback!"));
                return false;
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return true;
    }

    /**
     * Returns true when unlimited or under the limit. A null value becomes the string "null",
     * which parseInt rejects, so the catch logs it and true is returned.
     */
    public final boolean canAttemptQuiz(int position) {
        try {
            String.valueOf(this.courseDetail.getPassingPoints());
            String attemptLimit = String.valueOf(this.courseDetail.getAttemptLimit());
            String attemptCount = String.valueOf(this.courseDetail.getAttemptCount());
            String.valueOf(this.courseDetail.getPointsScored());
            // An attempt limit of 0 means attempts are unlimited.
            if (Integer.parseInt(attemptLimit) == 0) {
                return true;
            }
            if (Integer.parseInt(attemptCount) > 0) {
                // Example: a limit of 3 with 3 attempts is refused with a message, while 2
                // attempts is allowed.
                if (Integer.parseInt(attemptCount) >= Integer.parseInt(attemptLimit)) {
                    ActivityUtils.showMessage(this.activity, "You already attempted " + attemptCount + " from Attempt Limit " + attemptLimit);
                    return false;
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        return true;
    }

    /**
     * Tells the learner the quiz time is up. The wording changes when another attempt is still
     * allowed.
     */
    public final void showQuizTimeUp(int position) {
        try {
            onAttemptStarted(position, "0");
            String desc = LanguagesKeySet.getInstance().getApp_course_time_limit_for_quiz_is_up(this.activity.getResources().getString(R.string.app_course_time_limit_for_quiz_is_up));
            // canAttemptQuiz may also show its own "already attempted" message at this point.
            if (canAttemptQuiz(position)) {
                desc = LanguagesKeySet.getInstance().getApp_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt("Time Limit for Quiz is Up! Your quiz timer will restart in your next attempt.");
            }
            ActivityUtils.showMessage(this.activity, desc);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Reads this item's saved quiz progress for the current module from the training quiz provider
     * and reports whether its timer has run out. It shows the time-up message as a side effect.
     */
    public final boolean checkQuizTimer(int position) {
        boolean timeUp = false;
        try {
            // Rows are sorted by question id, and only the first is checked.
            Cursor row = this.activity.getContentResolver().query(TrainingQuizContract.CONTENT_URI, null, "_training_quiz_id=? AND _training_type=? AND _training_quiz_module_id=?", new String[]{((Course) this.courses.get(position)).getmBroadcastID(), "quiz", this.moduleId}, "_training_quiz_queid ASC");
            // With no saved row the quiz counts as not started, so timeUp stays false. For
            // example, 300 used against a duration of 300 counts as time up.
            if (row != null && row.getCount() > 0) {
                row.moveToFirst();
                // Used time reaching the quiz duration means the timer has run out.
                if (Integer.parseInt(row.getString(row.getColumnIndex("_training_quiz_time_used"))) >= Integer.parseInt(row.getString(row.getColumnIndex("_training_quiz_duration")))) {
                    showQuizTimeUp(position);
                    timeUp = true;
                }
            }
            if (row != null) {
                row.close();
            }
        } catch (Exception e) {
            // Parse or query failures are logged, and the method reports that time is not up.
            Logger.logException(TAG, e);
        }
        return timeUp;
    }
}
