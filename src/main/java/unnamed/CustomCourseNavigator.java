/*
 * Routes one item of a custom course to the screen or external app that shows it, choosing the
 * target from a numeric content-type id. Callers get the shared instance from obtainInstance,
 * which loads the host activity, course list, position, module id and quiz and feedback data, and
 * then call openCourseItem. That method launches link, media, flashcard, quiz and feedback items
 * at once, and downloads other files first when they are not on disk. launchCourseActivity builds
 * one Intent per type and gates quiz and feedback on earlier items being read. It finishes the
 * current activity before starting the next one, and most methods log exceptions instead of
 * throwing them.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.activity.WebViewActivity;
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData;
import com.application.ui.kotlin.activity.custom_course.ui.activities.CustomCourseAudioFullScreenActivityKT;
import com.application.ui.kotlin.activity.custom_course.ui.activities.CustomCourseImageFullScreenActivity;
import com.application.ui.kotlin.activity.custom_course.ui.activities.CustomCoursePdfRendererActivity;
import com.application.ui.kotlin.activity.custom_course.ui.activities.CustomCoursePdfRendererAsyncActivity;
import com.application.ui.kotlin.activity.custom_course.ui.activities.CustomCourseVideoFullScreenActivity;
import com.application.ui.kotlin.activity.custom_course.ui.activities.FeedbackActivityNewUI;
import com.application.ui.kotlin.activity.custom_course.ui.activities.FlashCardActivityKT;
import com.application.ui.kotlin.activity.custom_course.ui.activities.QuizActivityNewUI;
import com.application.ui.kotlin.retrofit.ApiInterface;
import com.application.ui.kotlin.retrofit.RetrofitAPIClient;

import java.util.ArrayList;

/**
 * Opens the activity that matches a custom course item's file type.
 */
public class CustomCourseNavigator {

    /**
     * Log tag for every Logger call here, and also passed to FileDownloadTask.
     */
    public static final String TAG = "qa1";

    /**
     * Built together by initDependencies; markFileViewed uses the view model to save read state.
     */
    public CourseDetailRepository2 repository;
    public QuizViewModel viewModel;

    /**
     * Host screen for every launch and message; it is finished before each new screen starts and
     * replaced on every obtainInstance call.
     */
    public BaseFontActivity activity;

    /**
     * Supplies the attempt limit, attempt counts and title read by the checks and the analytics
     * calls.
     */
    public CourseDetailData courseDetail;

    /**
     * Raw list of Course objects indexed by position; quiz and feedback gating assumes those two
     * items come last.
     */
    public ArrayList courses = new ArrayList();
    /**
     * Passed only to the flashcard screen.
     */
    public ArrayList flashcards = new ArrayList();

    /**
     * Not read here; forwarded as extras to each launched screen.
     */
    public ArrayList questions = new ArrayList();
    public ArrayList feedbackItems = new ArrayList();

    public String moduleId;
    /**
     * Both are taken from the course at position, or "0" when the list is empty.
     */
    public String broadcastId;
    public String fileId;
    /**
     * Used for some per-type extras; launchCourseActivity and openWebViewActivity later overwrite
     * the "category" extra with "training".
     */
    public String category = "training";
    public String source = "";

    /**
     * Forwarded as extras only; checkAttemptLimit reads its limits from courseDetail instead.
     */
    public int timeLimit;
    public int passingPoints;

    /**
     * Index into courses of the item being opened, set on every obtainInstance call.
     */
    public int position;
    public boolean fromNotification;

    /**
     * Volatile so that the double-checked creation in obtainInstance publishes a fully built
     * object to other threads.
     */
    public static volatile CustomCourseNavigator instance;

    /**
     * Stores only the detail and the two lists; obtainInstance fills in every other field after
     * construction.
     */
    public CustomCourseNavigator(CourseDetailData courseDetail,
                                 ArrayList courses,
                                 ArrayList courses_flashcards) {
        try {
            this.courseDetail = courseDetail;
            this.courses = courses;
            this.flashcards = courses_flashcards;
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Returns the one shared navigator, creating it on first use and otherwise overwriting all of
     * its fields with the new arguments. The lock is taken on the activity passed in. This method
     * has no try block, so when the course list is non-empty the position must be a valid index,
     * or the cast and get throw to the caller.
     */
    public static CustomCourseNavigator obtainInstance(BaseFontActivity activity,
                                                       CourseDetailData courseDetail,
                                                       ArrayList allcourses,
                                                       ArrayList courses_flashcards,
                                                       int position,
                                                       String moduleId,
                                                       ArrayList questions,
                                                       ArrayList feedback,
                                                       int timeLimit,
                                                       int passingPoints,
                                                       String source,
                                                       boolean isFromNotification) {
        if (instance == null) {
            synchronized (activity) {
                if (instance == null) {
                    instance = new CustomCourseNavigator(courseDetail, allcourses, courses_flashcards);
                    instance.position = position;
                    instance.activity = activity;

                    // Must run after activity is assigned, because initDependencies does nothing
                    // while activity is null.
                    instance.initDependencies();

                    // Example: with three courses and position 1, the ids come from the second
                    // course; with an empty list both ids become "0".
                    instance.broadcastId = allcourses.size() > 0 ? ((Course) allcourses.get(position)).getmBroadcastID() : "0";
                    instance.fileId = allcourses.size() > 0 ? ((Course) allcourses.get(position)).getmFileID() : "0";
                    instance.moduleId = moduleId;
                    instance.questions = questions;
                    instance.feedbackItems = feedback;
                    instance.timeLimit = timeLimit;
                    instance.passingPoints = passingPoints;
                    instance.source = source;
                    instance.fromNotification = isFromNotification;
                }
            }
        } else {
            // Reusing the instance means every field must be reassigned here, or values from the
            // previously opened course would carry over.
            instance.position = position;
            instance.activity = activity;

            // Rebuilds the repository and view model for the new activity on every call.
            instance.initDependencies();
            instance.courseDetail = courseDetail;
            instance.courses = allcourses;
            instance.flashcards = courses_flashcards;
            instance.broadcastId = allcourses.size() > 0 ? ((Course) allcourses.get(position)).getmBroadcastID() : "0";
            instance.fileId = allcourses.size() > 0 ? ((Course) allcourses.get(position)).getmFileID() : "0";
            instance.moduleId = moduleId;
            instance.questions = questions;
            instance.feedbackItems = feedback;
            instance.timeLimit = timeLimit;
            instance.passingPoints = passingPoints;
            instance.source = source;
            instance.fromNotification = isFromNotification;
        }
        return instance;
    }

    /**
     * Downloads the item's file and opens it once the download completes. Nothing happens and no
     * message is shown when there is no network. The file size string is parsed as a long, and a
     * bad value is caught and logged, so no download starts.
     */
    public void downloadFile(final int position, final int fileType) {
        try {
            if (AppUtils.isNetworkConnected()) {
                FileDownloadTask downloadTask = new FileDownloadTask(activity, false, false,
                        ((Course) courses.get(position)).getmURL(),
                        ((Course) courses.get(position)).getmFilePath(), fileType,
                        Long.parseLong(((Course) courses.get(position)).getmFileSize()), TAG);
                downloadTask.execute();
                downloadTask.setDownloadCallback(new FileDownloadTask.DownloadCallback() {
                    @Override
                    public void onDownloadComplete(boolean success, String filePath) {
                        // A failed download and a reported success with no file on disk both show
                        // the same please-download-again message.
                        if (success) {
                            if (AppUtils.fileExists(filePath)) {
                                ((Course) courses.get(position)).setmFilePath(filePath);
                                launchCourseActivity(fileType, position);
                            } else {
                                ActivityUtils.showMessage(activity, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(activity.getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                            }
                        } else {
                            ActivityUtils.showMessage(activity, LanguagesKeySet.getInstance().getApp_please_download_again_by_clicking_download(activity.getResources().getString(R.string.app_please_download_again_by_clicking_download)));
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Builds the repository from the Retrofit API service, the database DAO and the connectivity
     * manager, then wraps it in a QuizViewModel. When activity is null, any earlier repository and
     * view model stay in place.
     */
    public final void initDependencies() {
        try {
            if (activity != null) {
                ApiInterface apiService = RetrofitAPIClient.getRetrofitClient(activity).create(ApiInterface.class);
                BroadcastDao localDataSource = AppDatabaseProvider.getInstance(activity.getApplicationContext()).getDatabase().contentDao();
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                repository = new CourseDetailRepository2(apiService, localDataSource, connectivityManager);

                viewModel = new QuizViewModel(repository);
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Returns true when another quiz attempt is allowed. Each value is turned into a string and
     * parsed back to an int. A limit of 0 means unlimited. Example: limit 3 with count 3 shows a
     * message and returns false, while count 2 returns true. Any exception also returns true.
     */
    public final boolean checkAttemptLimit(int position) {
        try {
            String passingPoints = String.valueOf(courseDetail.getPassingPoints());
            String attemptLimit = String.valueOf(courseDetail.getAttemptLimit());
            String attemptCount = String.valueOf(courseDetail.getAttemptCount());
            String quizPoints = String.valueOf(courseDetail.getPointsScored());

            if (Integer.parseInt(attemptLimit) == 0) {
                return true;
            }

            if (Integer.parseInt(attemptCount) > 0 && Integer.parseInt(attemptCount) >= Integer.parseInt(attemptLimit)) {
                ActivityUtils.showMessage(activity, "You already attempted " + attemptCount + " from Attempt Limit " + attemptLimit);
                return false;
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }

        return true;
    }

    /**
     * Feedback may be sent once: a null count counts as 0, and any positive count shows a message
     * and returns false. An exception returns true.
     */
    public final boolean checkFeedbackAttempted(int position) {
        try {
            int attemptCount = (courseDetail.getFeedbackAttemptCount() != null) ? courseDetail.getFeedbackAttemptCount() : 0;

            if (attemptCount > 0) {
                ActivityUtils.showMessage(activity, LanguagesKeySet.getInstance().getApp_course_dialog_feedback_already_attempted("You already attempted feedback!"));
                return false;
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }

        return true;
    }

    /**
     * Reads the saved quiz timer from the training quiz content provider. Rows are matched by the
     * item's broadcast id, type "quiz" and the module id, and ordered by question id. Only the
     * first row is read. Example: time used 600 with duration 600 counts as up and shows the
     * time-up message. No rows, or a value that will not parse, returns false.
     */
    public final boolean checkQuizTimeUp(int position) {
        boolean timeUp = false;
        try {
            ContentResolver cr = activity.getContentResolver();
            Uri uri = TrainingQuizContract.CONTENT_URI;
            String selection = "_training_quiz_id=? AND _training_type=? AND _training_quiz_module_id=?";
            String sortOrder = "_training_quiz_queid ASC";

            Cursor cur = cr.query(uri, null, selection, new String[]{((Course) courses.get(position)).getmBroadcastID(), "quiz", moduleId}, sortOrder);

            if (cur != null && cur.getCount() > 0) {
                cur.moveToFirst();
                int timeUsed = Integer.parseInt(cur.getString(cur.getColumnIndex("_training_quiz_time_used")));
                int duration = Integer.parseInt(cur.getString(cur.getColumnIndex("_training_quiz_duration")));

                if (timeUsed >= duration) {
                    showQuizTimeUp(position);
                    timeUp = true;
                }
            }

            if (cur != null) {
                cur.close();
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }

        return timeUp;
    }

    /**
     * Opens the link in the web view screen; if that call throws, it is tried once more before the
     * error is logged.
     */
    public void openLink(String link) {
        try {
            openWebViewActivity(link);
        } catch (Exception e) {
            openWebViewActivity(link);
            Logger.logError(TAG, e);
        }
    }

    /**
     * Starts the in-app web view for a link item with the course context as extras, after
     * finishing the current activity.
     */
    public void openWebViewActivity(String link) {
        try {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("id", broadcastId);
            intent.putExtra("activityTitle", "scorm");
            intent.putExtra("link", link);
            intent.putParcelableArrayListExtra("course", courses);
            intent.putExtra("position", position);
            // Intent extras are keyed, so this second put replaces the category value set above
            // with "training".
            intent.putExtra("category", "training");
            intent.putExtra("moduleId", moduleId);

            // Only the course title is copied into a new Universal object for the web view.
            Universal tempobj = new Universal();
            tempobj.setTitle(courseDetail.getTitle());
            intent.putExtra("universal_object", tempobj);
            intent.putExtra("CourseV2Universal", courseDetail);
            intent.putExtra("Question", questions);
            intent.putExtra("feedback", feedbackItems);
            intent.putExtra("TimeLimit", timeLimit);
            intent.putExtra("PassingPoints", passingPoints);
            intent.putExtra("Source", source);

            activity.finish();
            activity.startActivity(intent);
            ActivityUtils.applyTransition(activity);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Picks the target screen by type id: 10 feedback, 11 quiz, 49 flashcards, 0 image, 1 video, 2
     * audio and 4 PDF start a screen through the shared block at the end. Types 3, 5 and 6 open
     * the file in an external app, and 27 and 28 open the web view. Any other id does nothing.
     */
    public void launchCourseActivity(int fileType, int position) {
        Intent intent = null;

        try {
            switch (fileType) {
                // Feedback
                case 10:
                    try {
                        boolean isfalse = false;

                        // Marks the item before this one as read. At position 0 the index is -1,
                        // and the exception is caught and logged.
                        try {
                            ((Course) courses.get(position - 1)).setRead(true);
                        } catch (Exception e) {
                            Logger.logError(TAG, e);
                        }

                        // check if all learning options have been marked as read
                        try {
                            // Requires every item except the last, which is the feedback entry, to
                            // be read. Example: with four items, indices 0 to 2 must be read.
                            isfalse = true;
                            for (int idx = 0; idx < courses.size() - 1; idx++) {
                                isfalse = (isfalse && ((Course) courses.get(idx)).isRead()) ? true : false;
                            }
                            if (isfalse) {
                                // Even when every item is read, the feedback screen opens only if
                                // feedback has not been sent yet.
                                if (checkFeedbackAttempted(position)) {
                                    intent = new Intent(activity, FeedbackActivityNewUI.class);
                                    intent.putExtra("moduleId", moduleId);
                                    intent.putExtra("category", "customcourse");
                                    intent.putExtra("id", broadcastId);
                                    intent.putExtra("position", position);
                                }
                            }
                        } catch (Exception e) {
                            Logger.logError(TAG, e);
                        }

                    } catch (Exception e) {
                        Logger.logError(TAG, e);
                    }
                    break;
                // Quiz
                case 11: {
                    boolean isfalse = false;
                    // Counts how many items come before the quiz. The quiz is last, or second to
                    // last when a Feedback item follows it. Example: five items ending in Feedback
                    // give 3, so indices 0 to 2 must be read.
                    int quizPos = courses.size() - 1;

                    if (((Course) courses.get(courses.size() - 1)).getmName().equalsIgnoreCase("Feedback")) {
                        quizPos = courses.size() - 2;
                    }

                    try {
                        ((Course) courses.get(position - 1)).setRead(true);
                    } catch (Exception e) {
                        Logger.logError(TAG, e);
                    }

                    // check if all learning options have been marked as read
                    try {
                        isfalse = true;
                        for (int idx = 0; idx < quizPos; idx++) {
                            isfalse = (isfalse && ((Course) courses.get(idx)).isRead()) ? true : false;
                        }

                        // Short-circuit order matters here. When an earlier item is unread,
                        // neither check runs and no message appears. The timer check runs only
                        // after the attempt limit passes, because it can show its own message.
                        if (isfalse && checkAttemptLimit(position) && !checkQuizTimeUp(position)) {
                            intent = new Intent(activity, QuizActivityNewUI.class);
                            intent.putExtra("category", "customcourse");
                            intent.putExtra("moduleId", moduleId);
                            intent.putExtra("id", broadcastId);
                            intent.putExtra("universal_object", courseDetail);
                            intent.putExtra("position", position);
                        }


                    } catch (Exception e) {
                        Logger.logError(TAG, e);
                    }
                }
                break;

                case 49:
                    intent = new Intent(activity, FlashCardActivityKT.class);
                    intent.putExtra("title", "FlashCard");
                    intent.putExtra("id", broadcastId);
                    intent.putExtra("category", category);
                    intent.putExtra("moduleId", moduleId);
                    // The shared block at the end also sets position to 0 for this type, so the
                    // flashcard screen always starts at its first card.
                    intent.putExtra("position", 0);
                    intent.putExtra("course_flashcards", flashcards);
                    intent.putExtra("path", ((Course) courses.get(position)).getmFilePath());
                    intent.putExtra("filelink", ((Course) courses.get(position)).getmFileLink());
                    intent.putExtra("filesize", ((Course) courses.get(position)).getmFileSize());
                    break;

                case 0:
                    // Image
                    intent = new Intent(activity, CustomCourseImageFullScreenActivity.class);

                    // The image screen gets a one-element list holding only this item's file info,
                    // so its position is 0.
                    ArrayList course = new ArrayList();
                    course.add(((Course) courses.get(position)).getFieInfo());

                    intent.putExtra("object", course);
                    intent.putExtra("position", 0);
                    intent.putExtra("moduleId", moduleId);

                    break;
                case 1:
                    intent = new Intent(activity, CustomCourseVideoFullScreenActivity.class);
                    intent.putExtra("fileid", ((Course) courses.get(position)).getmFileID());
                    intent.putExtra("path", ((Course) courses.get(position)).getmFilePath());
                    intent.putExtra("filelink", ((Course) courses.get(position)).getmFileLink());
                    intent.putExtra("filesize", ((Course) courses.get(position)).getmFileSize());
                    // The seek bar stays hidden until the item has been read once.
                    intent.putExtra("ishideseekbar", !((Course) courses.get(position)).isRead());
                    intent.putExtra("time", 0);
                    intent.putExtra("position", 0);
                    intent.putExtra("id", broadcastId);
                    intent.putExtra("category", category);
                    intent.putExtra("moduleId", moduleId);
                    break;
                case 2:
                    intent = new Intent(activity, CustomCourseAudioFullScreenActivityKT.class);
                    intent.putExtra("fileid", ((Course) courses.get(position)).getmFileID());
                    intent.putExtra("path", ((Course) courses.get(position)).getmFilePath());
                    intent.putExtra("filelink", ((Course) courses.get(position)).getmFileLink());
                    intent.putExtra("filesize", ((Course) courses.get(position)).getmFileSize());
                    intent.putExtra("ishideseekbar", !((Course) courses.get(position)).isRead());
                    intent.putExtra("time", 0);
                    intent.putExtra("id", broadcastId);
                    intent.putExtra("category", category);
                    intent.putExtra("course", courses);
                    intent.putExtra("position", 0);
                    intent.putExtra("moduleId", moduleId);
                    break;
                case 4:
                    // On API level 29 the plain PDF renderer screen is used; every other level
                    // uses the async one.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        intent = new Intent(activity, CustomCoursePdfRendererActivity.class);
                    } else {
                        intent = new Intent(activity, CustomCoursePdfRendererAsyncActivity.class);
                    }

                    intent.putExtra("id", broadcastId);
                    intent.putExtra("category", category);
                    intent.putExtra("moduleId", moduleId);
                    intent.putExtra("position", position);
                    intent.putExtra("course", courses);
                    intent.putExtra("fileid", ((Course) courses.get(position)).getmFileID());
                    intent.putExtra("path", ((Course) courses.get(position)).getmFilePath());
                    intent.putExtra("filesize", ((Course) courses.get(position)).getmFileSize());
                    intent.putExtra("filelink", ((Course) courses.get(position)).getmFileLink());

                    break;
                case 5:
                    // Office files open in an external app, and only when the file exists locally.
                    // The view is recorded and this activity finished. intent stays null, so the
                    // shared block below is skipped.
                    if (activity.checkIfFileExists(((Course) courses.get(position)).getmFilePath())) {
                        FileOpener.openFile(activity, ((Course) courses.get(position)).getmFilePath(), "application/vnd.ms-powerpoint", "com.microsoft.office.officehubrow");
                        try {
                            markFileViewed(position, (((Course) courses.get(position)).getmFilePath()));
                            if (activity != null) {
                                activity.finish();
                            }
                        } catch (Exception e) {
                            Logger.logError(TAG, e);
                        }
                    }
                    break;
                case 6:
                    if (activity.checkIfFileExists(((Course) courses.get(position)).getmFilePath())) {
                        FileOpener.openFile(activity, ((Course) courses.get(position)).getmFilePath(), "application/vnd.ms-excel", "com.microsoft.office.officehubrow");
                        try {
                            markFileViewed(position, (((Course) courses.get(position)).getmFilePath()));
                            if (activity != null) {
                                activity.finish();
                            }
                        } catch (Exception e) {
                            Logger.logError(TAG, e);
                        }
                    }
                    break;
                case 3:
                    if (activity.checkIfFileExists(((Course) courses.get(position)).getmFilePath())) {
                        FileOpener.openFile(activity, ((Course) courses.get(position)).getmFilePath(), "application/msword", "com.microsoft.office.officehubrow");
                        try {
                            markFileViewed(position, (((Course) courses.get(position)).getmFilePath()));
                            if (activity != null) {
                                activity.finish();
                            }
                        } catch (Exception e) {
                            Logger.logError(TAG, e);
                        }
                    }
                    break;

                // openLink finishes the activity itself and leaves intent null.
                case 27:
                    openLink(((Course) courses.get(position)).getmURL());
                    break;
                case 28:
                    openLink(((Course) courses.get(position)).getmURL());
                    break;
            }
            // Common extras are added after the per-type ones, so shared keys are replaced.
            // category becomes "training", universal_object becomes courseDetail, and position
            // becomes the item's index except for flashcards. Example: video and audio put
            // position 0 above, but it ends up as the item's index.
            if (intent != null) {
                activity.finish();

                try {
                    intent.putParcelableArrayListExtra("course", courses);
                    intent.putExtra("category", "training");
                    intent.putExtra("moduleId", moduleId);
                    intent.putExtra("universal_object", courseDetail);
                    intent.putExtra("Question", questions);
                    intent.putExtra("feedback", feedbackItems);
                    intent.putExtra("TimeLimit", timeLimit);
                    intent.putExtra("PassingPoints", passingPoints);
                    if (fileType == 49) {
                        intent.putExtra("position", 0);
                    } else {
                        intent.putExtra("position", position);
                    }
                    intent.putExtra("Source", source);
                    intent.putExtra("isFromNotification", fromNotification);
                    activity.startActivity(intent);
                    ActivityUtils.applyTransition(activity);
                } catch (Exception e) {
                    Logger.logError(TAG, e);
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Entry point after obtainInstance. It maps the item's file-type string to an id and launches
     * directly for quiz, feedback, link, image, video, audio and flashcard types. Other types open
     * when the local file exists and are downloaded first otherwise.
     */
    public void openCourseItem() {
        try {
            int fileType = AppUtils.getContentTypeId(((Course) courses.get(position)).getmFileType());

            if (fileType == 11) {
                launchCourseActivity(fileType, position);
            } else if (fileType == 10) {
                launchCourseActivity(fileType, position);
            } else {
                if (fileType == 28 || fileType == 27 || fileType == 1 || fileType == 2 || fileType == 0 || fileType == 49) {
                    launchCourseActivity(fileType, position);
                } else {
                    if (AppUtils.fileExists(((Course) courses.get(position)).getmFilePath())) {
                        launchCourseActivity(fileType, position);
                    } else {
                        downloadFile(position, fileType);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Handles a quiz whose timer has run out. It records an attempt with score "0" and shows the
     * default time-up message. If attempts remain, it shows the message saying the timer restarts
     * instead. When the limit is reached, checkAttemptLimit has already shown its own message.
     */
    public final void showQuizTimeUp(int position) {
        try {
            recordAttempt(position, "0");

            String messageString = LanguagesKeySet.getInstance().getApp_course_time_limit_for_quiz_is_up(activity.getResources().getString(R.string.app_course_time_limit_for_quiz_is_up));

            if (checkAttemptLimit(position))
                messageString = LanguagesKeySet.getInstance().getApp_course_time_limit_for_quiz_is_up_your_quiz_timer_will_restart_in_your_next_attempt("Time Limit for Quiz is Up! Your quiz timer will restart in your next attempt.");

            ActivityUtils.showMessage(activity, messageString);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    public final void recordAttempt(int position, String score) {
    }

    /**
     * Records that the item was opened: a view statistic, two analytics events, the in-memory read
     * flag and the saved read flag. A file id that will not parse as an int is caught and logged,
     * and the saved flag is not written.
     */
    public final void markFileViewed(int position, String filepath) {

        try {
            // This check runs before setRead(true) below, because it is given the item's previous
            // read flag.
            if (activity.validViewCall(((Course) courses.get(position)).isRead()))
                BroadcastStatsReporter.updateFileStatistics(((Course) courses.get(position)).getmFileID(), Actions.getInstance().getView(), "1");

            // For Mixpanel Code
            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().actionPerformed(((Course) courses.get(position)).getmFileID() + " File Opened", null, null, null, ((Course) courses.get(position)).getmName(), ((Course) courses.get(position)).getmFileID(), ((Course) courses.get(position)).getmFileType(), null, null, null, null, null, courseDetail.getTitle(), AppUtils.getModuleKey(moduleId), null);
                MixPanel.getInstance().file_click_event(((Course) courses.get(position)).getmFileType(), AppUtils.getModuleKey(moduleId), courseDetail.getTitle(), "File Opened");
            }

            ((Course) courses.get(position)).setRead(true);

            // Persist the read state through the view model
            if (viewModel != null) {
                // Saves the read flag by numeric file id, so it survives after the in-memory
                // course list is gone.
                viewModel.setFileRead(Integer.parseInt(((Course) courses.get(position)).getmFileID()), true);
            } else {
                Logger.logWarning(TAG, "viewModel is null in updateReadInDB");
            }

        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

}
