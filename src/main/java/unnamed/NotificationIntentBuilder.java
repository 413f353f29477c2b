/*
 * Builds the Android Intent that a tapped push notification launches, from a broadcast id, a
 * module id, a category string and a numeric content type. createIntent first asks
 * createBaseIntent for the target screen, chosen by type, and then routes on category to at most
 * one add…Extras method that puts extras on that intent. Many of those methods read them from the
 * local broadcast content provider row for this module and broadcast id. All methods read the five
 * public fields at call time, so those must be set before createIntent runs. A signed-out user
 * gets a SplashActivity intent in place of the detail screen, and the category extras are then put
 * on that intent. openModulePost reuses the same path to start grievance and discussion forum
 * screens directly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.application.R;
import com.application.beans.Course;
import com.application.beans.QuizQuestion;
import com.application.beans.Universal;
import com.application.ui.activity.AwardDetailActivityTest;
import com.application.ui.activity.BroadcastRecyclerActivityTest;
import com.application.ui.activity.GifDetailActivity;
import com.application.ui.activity.GrievanceChatActivityTest;
import com.application.ui.activity.InteractiveDetailActivity;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.QuizDescriptionActivity;
import com.application.ui.activity.RecruitmentDetailActivity;
import com.application.ui.activity.SplashActivity;
import com.application.ui.activity.TodoDetailActivity;
import com.application.ui.mvvm.onboarding.NewYouTubeLiveStreamActivity;
import com.application.ui.activity.discussionforum.DiscussionForumDetailsActivityTest;
import com.application.ui.activity.event_conference.NewEventDetailActivity;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.ui.kotlin.activity.assessment.NewAssessmentQuizActivity;
import com.application.ui.kotlin.activity.custom_course.ui.activities.CourseDetailsActivity;
import com.application.ui.kotlin.activity.feedback.FeedbackActivityNewUI;
import com.application.ui.kotlin.activity.todoflow.TodoApprovalActivity;
import com.application.ui.kotlin.activity.todoflow.TodoAssignedActivity;
import com.application.ui.newuiannouncement.AudioDetailActivityTest;
import com.application.ui.newuiannouncement.DocDetailActivityTest;
import com.application.ui.newuiannouncement.ImageDetailActivityTest;
import com.application.ui.newuiannouncement.PdfDetailActivityTest;
import com.application.ui.newuiannouncement.PptDetailActivityTest;
import com.application.ui.newuiannouncement.TextDetailActivityTest;
import com.application.ui.newuiannouncement.VideoDetailActivityTest;
import com.application.ui.newuiannouncement.XlsDetailActivityTest;
import com.application.utils.ApplicationLoader;
import com.google.gson.Gson;

import java.util.ArrayList;

public class NotificationIntentBuilder {

    public static final String TAG = "yo5";
    /**
     * Serves as the package context of every Intent built here, and is used for content resolver
     * queries and string resources.
     */
    public Context context;
    /**
     * Matched against _broadcastid, or against the per-category id column in
     * addUnreadRecommendBulkExtras. It is sent as the "id" extra, usually as a String but as an
     * int for some types and for live streams.
     */
    public int broadcastId;
    /**
     * Matched against _moduleid in most queries and sent as the "moduleId" extra, always as a
     * String.
     */
    public int moduleId;
    /**
     * Routing key for createIntent. It must be non-null, because it is compared with
     * equalsIgnoreCase and contains without a null check.
     */
    public String category;
    /**
     * Content type code that createBaseIntent switches on to choose the target screen.
     */
    public int type;

    /**
     * Only logs and stores the arguments. No query or intent is built until createIntent is
     * called, and the public fields can still be changed before then.
     */
    public NotificationIntentBuilder(Context context, int id, int moduleId, String category, int type) {
        Logger.debug(TAG, "NotificationHandle :: mId " + id + " :: mModuleId " + moduleId + " :: mCategory " + category + " :: mType " + type);

        this.broadcastId = id;
        this.moduleId = moduleId;
        this.category = category;
        this.type = type;
        this.context = context;
    }

    /**
     * The base intent is built first, so its target class and common extras are fixed before any
     * category extras go on. A later putExtra under the same key replaces the earlier value. For
     * example, type 14 puts "id" as the int 42, and addAwardExtras then replaces it with the
     * String "42" when a row is found.
     */
    public Intent createIntent() {
        Intent intent = createBaseIntent();

        // Exact, case-insensitive matches are tried first, then case-sensitive substring matches,
        // and the first branch that matches wins. For example, "unreadRecommendBulk#award" also
        // contains "award", but it reaches addUnreadRecommendBulkExtras because that check comes
        // earlier. A category that matches no branch leaves the base intent unchanged.
        if (category.equalsIgnoreCase("dortevex")) {
            intent = addDortevexExtras(intent);
        } else if (category.equalsIgnoreCase("Recruitment")) {
            intent = addRecruitmentExtras(intent);
        } else if (category.equalsIgnoreCase("TargetedNotification")) {
            intent = addTargetedNotificationExtras(intent);
        } else if (category.equalsIgnoreCase("training")) {
            intent = addTrainingExtras(intent);
        } else if (category.equalsIgnoreCase("QuestionBank")) {
            intent = addQuestionBankExtras(intent);
        } else if (category.equalsIgnoreCase("feedback") || category.equalsIgnoreCase("feedback_module")) {
            // Both feedback spellings end up with the category extra "feedback".
            intent = addFeedbackExtras(intent);
        } else if (category.equalsIgnoreCase("event")) {
            intent = addEventExtras(intent);
        } else if (category.equalsIgnoreCase("conference")) {
            intent = addConferenceExtras(intent);
        } else if (category.equalsIgnoreCase("relogin")) {
            intent = addReloginExtras(intent);
        } else if (category.equalsIgnoreCase("updateApp")) {
            intent = addUpdateAppExtras(intent);
        } else if (category.equalsIgnoreCase("BirthdayNotification")) {
            intent = addBirthdayExtras(intent);
        } else if (category.equalsIgnoreCase("appRemind")) {
            intent = addAppRemindExtras(intent);
        } else if (category.equalsIgnoreCase("notifRemind")) {
            // notifRemind shares the appRemind builder, so its "category" extra is sent as
            // "appRemind".
            intent = addAppRemindExtras(intent);
        } else if (category.equalsIgnoreCase("login")) {
            intent = addLoginExtras(intent);
        } else if (category.contains("unreadRecommendBulk")) {
            intent = addUnreadRecommendBulkExtras(intent);
        } else if (category.contains("award")) {
            intent = addAwardExtras(intent);
        } else if (category.contains("todo")) {
            intent = addTodoExtras(intent);
        } else if (category.contains("custom-todo")) {
            intent = addTodoExtras(intent);
        } else if (category.contains("custom-todo-approval")) {
            intent = addTodoExtras(intent);
        } else if (category.contains("ManageCustomTodo")) {
            intent = addTodoExtras(intent);
        } else if (category.contains("CustomTodoApproval")) {
            intent = addTodoExtras(intent);
        } else if (category.contains("Grievance")) {
            intent = addGrievanceExtras(intent);
        } else if (category.contains("DiscussionForum")) {
            intent = addDiscussionForumExtras(intent);
        } else if (category.contains("CustomLeaderboard")) {
            intent = addCustomLeaderboardExtras(intent);
        } else if (category.contains("LiveStream")) {
            intent = addLiveStreamExtras(intent);
        } else if (category.contains("event_conference")) {
            intent = addEventConferenceExtras(intent);
        }

        // Returned even when the chosen add method found no row. The caller then gets only the
        // base extras.
        return intent;
    }

    /**
     * Reads the broadcast rows for this module and broadcast id, ordered by _id descending, and
     * turns them into Universal objects. It copies the first object's title and description, plus
     * the object itself, into the extras. When the cursor is null or empty, nothing is added and
     * the intent comes back as given. Any non-null cursor is closed on both paths.
     */
    public Intent addDortevexExtras(Intent intent) {
        Cursor cursor = context.getContentResolver().query(
                BroadcastContract.CONTENT_URI,
                null,
                "_moduleid=? AND _broadcastid=?",
                new String[]{String.valueOf(this.moduleId), String.valueOf(this.broadcastId)},
                "_id DESC"
        );

        // getCount guards against an empty result, and the size check below guards against
        // retrieveFromDatabase building no objects from the rows.
        if (cursor != null && cursor.getCount() > 0) {
            ArrayList<Universal> listDortevex = Universal.retrieveFromDatabase(cursor);
            if (listDortevex.size() > 0) {
                Universal dortevexObject = listDortevex.get(0);
                intent.putExtra("category", "dortevex");
                intent.putExtra("id", String.valueOf(this.broadcastId));
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                intent.putExtra("title", dortevexObject.getTitle());
                intent.putExtra("message", dortevexObject.getDescription());
                intent.putExtra("isFromNotification", true);
                // Putting a Universal through putExtra requires it to be Parcelable or
                // Serializable. addQuestionBankExtras sends a JSON string under this key instead.
                intent.putExtra("universal_object", dortevexObject);
            }
        }
        // Closed outside the count check, so an empty but non-null cursor is released too.
        if (cursor != null) cursor.close();
        return intent;
    }

    /**
     * Same lookup and extras as addDortevexExtras, with category "Recruitment".
     */
    public Intent addRecruitmentExtras(Intent intent) {
        Cursor cursor = context.getContentResolver().query(
                BroadcastContract.CONTENT_URI,
                null,
                "_moduleid=? AND _broadcastid=?",
                new String[]{String.valueOf(this.moduleId), String.valueOf(this.broadcastId)},
                "_id DESC"
        );

        // When no row matches, the intent carries no "category" extra at all, only what
        // createBaseIntent put.
        if (cursor != null && cursor.getCount() > 0) {
            ArrayList<Universal> listRecruitment = Universal.retrieveFromDatabase(cursor);
            if (listRecruitment.size() > 0) {
                Universal recruitmentobjcet = listRecruitment.get(0);
                intent.putExtra("category", "Recruitment");
                intent.putExtra("id", String.valueOf(this.broadcastId));
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                intent.putExtra("title", recruitmentobjcet.getTitle());
                intent.putExtra("message", recruitmentobjcet.getDescription());
                intent.putExtra("isFromNotification", true);
                intent.putExtra("universal_object", recruitmentobjcet);
            }
        }
        if (cursor != null) cursor.close();
        return intent;
    }

    /**
     * Same lookup and extras as addDortevexExtras, with category "TargetedNotification".
     */
    public Intent addTargetedNotificationExtras(Intent intent) {
        Cursor cursor = context.getContentResolver().query(
                BroadcastContract.CONTENT_URI,
                null,
                "_moduleid=? AND _broadcastid=?",
                new String[]{String.valueOf(this.moduleId), String.valueOf(this.broadcastId)},
                "_id DESC"
        );

        if (cursor != null && cursor.getCount() > 0) {
            ArrayList<Universal> listNotifications = Universal.retrieveFromDatabase(cursor);
            if (listNotifications.size() > 0) {
                Universal recruitmentobjcet = listNotifications.get(0);
                // The category is set only here. For type 50, createBaseIntent has also put
                // TargetedNotification as the int 1.
                intent.putExtra("category", "TargetedNotification");
                intent.putExtra("id", String.valueOf(this.broadcastId));
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                intent.putExtra("title", recruitmentobjcet.getTitle());
                intent.putExtra("message", recruitmentobjcet.getDescription());
                intent.putExtra("isFromNotification", true);
                intent.putExtra("universal_object", recruitmentobjcet);
            }
        }
        if (cursor != null) cursor.close();
        return intent;
    }

    /**
     * Same lookup as addDortevexExtras, plus the question list when the object has one.
     */
    public Intent addTrainingExtras(Intent intent) {
        Cursor cursor = context.getContentResolver().query(
                BroadcastContract.CONTENT_URI,
                null,
                "_moduleid=? AND _broadcastid=?",
                new String[]{String.valueOf(this.moduleId), String.valueOf(this.broadcastId)},
                "_id DESC"
        );

        if (cursor != null && cursor.getCount() > 0) {
            ArrayList<Universal> listTraining = Universal.retrieveFromDatabase(cursor);
            if (listTraining.size() > 0) {
                Universal trainingobject = listTraining.get(0);
                intent.putExtra("category", "training");
                intent.putExtra("id", String.valueOf(this.broadcastId));
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                intent.putExtra("title", trainingobject.getTitle());
                intent.putExtra("message", trainingobject.getDescription());
                intent.putExtra("isFromNotification", true);

                // The questions go under the "course" key with position 0, and only when the list
                // is non-empty. Otherwise neither key is set.
                ArrayList<QuizQuestion> questionList = trainingobject.getmArrayListQuestions();
                if (questionList.size() > 0) {
                    intent.putParcelableArrayListExtra("course", questionList);
                    intent.putExtra("position", 0);
                }
                intent.putExtra("universal_object", trainingobject);
            }
        }
        if (cursor != null) cursor.close();
        return intent;
    }

    /**
     * Follows the same lookup as the other broadcast builders, but the extras describe a quiz. The
     * "id" extra is the course id of the first question in the first course, not the broadcast id.
     * The Universal is sent as a Gson JSON string rather than as an object.
     */
    public Intent addQuestionBankExtras(Intent intent) {
        Logger.debug(TAG, "Line 519 -> ModuleId: " + this.moduleId + " --- BroadcastId: " + this.broadcastId);
        Cursor cursor = context.getContentResolver().query(
                BroadcastContract.CONTENT_URI,
                null,
                "_moduleid=? AND _broadcastid=?",
                new String[]{String.valueOf(this.moduleId), String.valueOf(this.broadcastId)},
                "_id DESC"
        );

        if (cursor != null && cursor.getCount() > 0) {
            ArrayList<Universal> listQuizes = Universal.retrieveFromDatabase(cursor);
            if (listQuizes.size() > 0) {
                Universal objectQuiz = listQuizes.get(0);
                intent.putExtra("category", "QuestionBank");
                // No broadcast "id" is put here. If either list below is empty, "id" keeps
                // whatever createBaseIntent set, which for the quiz types 11 and 33 is nothing.
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                intent.putExtra("title", objectQuiz.getTitle());
                intent.putExtra("message", objectQuiz.getDescription());
                intent.putExtra("isFromNotification", true);

                // Only the first course is read, so questions of later courses are not sent.
                ArrayList<Course> listCourses = objectQuiz.getmArrayListCourses();
                if (listCourses.size() > 0) {
                    ArrayList<QuizQuestion> listQuestions = listCourses.get(0).getmArrayListQuestions();
                    if (listQuestions.size() > 0) {
                        intent.putParcelableArrayListExtra("course", listQuestions);
                        intent.putExtra("id", listQuestions.get(0).getCourseID());
                        intent.putExtra("position", 0);
                    }
                }
                Logger.debug(TAG, "Line 548 -> AttemptCount: " + objectQuiz.getAttemptCount());
                // The broadcast id taken from the object itself is sent separately as
                // parentBroadcastId.
                intent.putExtra("parentBroadcastId", objectQuiz.getBroadcastID());
                // A receiver must read universal_object here with getStringExtra and parse the
                // JSON. Every other category puts the Universal object itself under this key.
                Gson gson = new Gson();
                String json = gson.toJson(objectQuiz);
                intent.putExtra("universal_object", json);
            }
        }
        if (cursor != null) cursor.close();
        return intent;
    }

    /**
     * Same lookup and extras as addDortevexExtras, with category "feedback".
     */
    public Intent addFeedbackExtras(Intent intent) {
        Cursor cursor = context.getContentResolver().query(
                BroadcastContract.CONTENT_URI,
                null,
                "_moduleid=? AND _broadcastid=?",
                new String[]{String.valueOf(this.moduleId), String.valueOf(this.broadcastId)},
                "_id DESC"
        );

        if (cursor != null && cursor.getCount() > 0) {
            ArrayList<Universal> listFeedbacks = Universal.retrieveFromDatabase(cursor);
            if (listFeedbacks.size() > 0) {
                Universal feedbackObject = listFeedbacks.get(0);
                intent.putExtra("category", "feedback");
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                intent.putExtra("id", String.valueOf(this.broadcastId));
                intent.putExtra("title", feedbackObject.getTitle());
                intent.putExtra("message", feedbackObject.getDescription());
                intent.putExtra("isFromNotification", true);
                intent.putExtra("universal_object", feedbackObject);
            }
        }
        if (cursor != null) cursor.close();
        return intent;
    }

    /**
     * Uses the same lookup as addDortevexExtras but puts no title or message, only the category,
     * both ids, the flag and the Universal object.
     */
    public Intent addEventExtras(Intent intent) {
        Cursor cursor = context.getContentResolver().query(
                BroadcastContract.CONTENT_URI,
                null,
                "_moduleid=? AND _broadcastid=?",
                new String[]{String.valueOf(this.moduleId), String.valueOf(this.broadcastId)},
                "_id DESC"
        );

        if (cursor != null && cursor.getCount() > 0) {
            ArrayList<Universal> listEvents = Universal.retrieveFromDatabase(cursor);
            if (listEvents.size() > 0) {
                Universal eventObject = listEvents.get(0);
                intent.putExtra("category", "event");
                intent.putExtra("id", String.valueOf(this.broadcastId));
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                intent.putExtra("isFromNotification", true);
                intent.putExtra("universal_object", eventObject);
            }
        }
        if (cursor != null) cursor.close();
        return intent;
    }

    /**
     * Identical to addEventExtras except that the category value is "conference".
     */
    public Intent addConferenceExtras(Intent intent) {
        Cursor cursor = context.getContentResolver().query(
                BroadcastContract.CONTENT_URI,
                null,
                "_moduleid=? AND _broadcastid=?",
                new String[]{String.valueOf(this.moduleId), String.valueOf(this.broadcastId)},
                "_id DESC"
        );

        if (cursor != null && cursor.getCount() > 0) {
            ArrayList<Universal> listConferences = Universal.retrieveFromDatabase(cursor);
            if (listConferences.size() > 0) {
                Universal conferenceObject = listConferences.get(0);
                intent.putExtra("category", "conference");
                intent.putExtra("id", String.valueOf(this.broadcastId));
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                intent.putExtra("isFromNotification", true);
                intent.putExtra("universal_object", conferenceObject);
            }
        }
        if (cursor != null) cursor.close();
        return intent;
    }

    /**
     * Needs no lookup. Every text field gets a single-space placeholder, so each of these keys
     * holds a non-null String.
     */
    public Intent addReloginExtras(Intent intent) {
        intent.putExtra("category", "relogin");
        intent.putExtra("id", String.valueOf(this.broadcastId));
        intent.putExtra("moduleId", String.valueOf(this.moduleId));
        intent.putExtra("title", " ");
        intent.putExtra("message", " ");
        intent.putExtra("duration", " ");
        intent.putExtra("pages", " ");
        intent.putExtra("size", " ");
        intent.putExtra("ThumbnailPath", " ");
        intent.putExtra("isFromNotification", true);
        return intent;
    }

    /**
     * The title and message come from string resources, resolved through the context's resources
     * at build time.
     */
    public Intent addUpdateAppExtras(Intent intent) {
        intent.putExtra("category", "updateApp");
        intent.putExtra("id", String.valueOf(this.broadcastId));
        intent.putExtra("moduleId", String.valueOf(this.moduleId));
        intent.putExtra("title", context.getResources().getString(R.string.update_app_title));
        intent.putExtra("message", context.getResources().getString(R.string.UPDATE_APP_MESSAGE));
        intent.putExtra("duration", " ");
        intent.putExtra("pages", " ");
        intent.putExtra("size", " ");
        intent.putExtra("ThumbnailPath", " ");
        // The only builder that sends false, replacing the true that createBaseIntent puts for
        // every type except the default one.
        intent.putExtra("isFromNotification", false);
        return intent;
    }

    /**
     * Works like addUpdateAppExtras but uses the birthday strings and sets isFromNotification to
     * true.
     */
    public Intent addBirthdayExtras(Intent intent) {
        intent.putExtra("category", "BirthdayNotification");
        intent.putExtra("id", String.valueOf(this.broadcastId));
        intent.putExtra("moduleId", String.valueOf(this.moduleId));
        intent.putExtra("title", context.getResources().getString(R.string.birthday_notification_title));
        intent.putExtra("message", context.getResources().getString(R.string.birthday_notification_message));
        intent.putExtra("duration", " ");
        intent.putExtra("pages", " ");
        intent.putExtra("size", " ");
        intent.putExtra("ThumbnailPath", " ");
        intent.putExtra("isFromNotification", true);

        return intent;
    }

    /**
     * Serves both appRemind and notifRemind. The title and message are fixed resources, the same
     * whatever the notification carried.
     */
    public Intent addAppRemindExtras(Intent intent) {
        intent.putExtra("category", "appRemind");
        intent.putExtra("id", String.valueOf(this.broadcastId));
        intent.putExtra("moduleId", String.valueOf(this.moduleId));
        intent.putExtra("title", context.getResources().getString(R.string.app_remined_title_when_user_not_opened_app_after_24_hrs));
        intent.putExtra("message", context.getResources().getString(R.string.app_remined_description_when_user_not_opened_app_after_48hrs));
        intent.putExtra("duration", " ");
        intent.putExtra("pages", " ");
        intent.putExtra("size", " ");
        intent.putExtra("ThumbnailPath", " ");
        intent.putExtra("isFromNotification", true);

        return intent;
    }

    /**
     * Uses the same placeholders as addReloginExtras, with the category "login".
     */
    public Intent addLoginExtras(Intent intent) {
        intent.putExtra("category", "login");
        intent.putExtra("id", String.valueOf(this.broadcastId));
        intent.putExtra("moduleId", String.valueOf(this.moduleId));
        intent.putExtra("title", " ");
        intent.putExtra("message", " ");
        intent.putExtra("duration", " ");
        intent.putExtra("pages", " ");
        intent.putExtra("size", " ");
        intent.putExtra("ThumbnailPath", " ");
        intent.putExtra("isFromNotification", true);

        return intent;
    }

    /**
     * Recovers the content category from the text after '#'. It then reads that content's title
     * and description from its own table, matched by broadcastId alone, since moduleId is not part
     * of these queries. Only dortevex, training and event have a table here; any other extracted
     * category keeps the defaults.
     */
    public Intent addUnreadRecommendBulkExtras(Intent intent) {
        Cursor cursor = null;
        // Title and message both stay "dortevex" when categoryName is not one of the three below or
        // when no row matches.
        String title = "dortevex";
        String description = title;
        // The real category follows the '#' in the bulk category
        String categoryName = category.substring((category.indexOf("#") + 1), category.length());
        // The extra holds the extracted category, not the bulk string that routed here.
        intent.putExtra("category", categoryName);
        if (categoryName.equalsIgnoreCase("dortevex")) {
            cursor = context.getContentResolver().query(
                    DortevexContract.CONTENT_URI,
                    null,
                    "_dortevex_id=?",
                    new String[]{String.valueOf(broadcastId)},
                    "_id DESC"
            );
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // moveToFirst selects the row with the highest _id, because of the descending
                    // sort.
                    cursor.moveToFirst();
                    title = cursor.getString(cursor.getColumnIndex("_dortevex_title"));
                    description = cursor.getString(cursor.getColumnIndex("_dortevex_desc"));
                }
            }
        } else if (categoryName.equalsIgnoreCase("training")) {
            cursor = context.getContentResolver().query(
                    TrainingContract.CONTENT_URI,
                    null,
                    "_training_id=?",
                    new String[]{String.valueOf(broadcastId)},
                    "_id DESC"
            );
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    title = cursor.getString(cursor.getColumnIndex("_training_title"));
                    description = cursor.getString(cursor.getColumnIndex("_training_desc"));
                }
            }
        } else if (categoryName.equalsIgnoreCase("event")) {
            cursor = context.getContentResolver().query(
                    EventContract.CONTENT_URI,
                    null,
                    "_event_id=?",
                    new String[]{String.valueOf(broadcastId)},
                    "_id DESC"
            );
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    title = cursor.getString(cursor.getColumnIndex("_event_title"));
                    description = cursor.getString(cursor.getColumnIndex("_event_desc"));
                }
            }
        }
        // At most one of the three queries runs, so closing this single cursor releases whatever
        // was opened.
        if (cursor != null) {
            cursor.close();
        }
        intent.putExtra("id", String.valueOf(broadcastId));
        intent.putExtra("moduleId", String.valueOf(moduleId));
        intent.putExtra("title", title);
        intent.putExtra("message", description);
        // These are the same single-space placeholders as the other text-only builders use.
        intent.putExtra("duration", " ");
        intent.putExtra("pages", " ");
        intent.putExtra("size", " ");
        intent.putExtra("ThumbnailPath", " ");
        intent.putExtra("isFromNotification", true);
        return intent;
    }


    /**
     * Reads raw columns of the newest broadcast row with this broadcast id, from any module,
     * straight from the cursor rather than through Universal. Any exception is logged, and the
     * intent is returned with whatever extras were put before the failure.
     */
    public final Intent addAwardExtras(Intent intent) {
        try {
            Cursor cursor = context.getContentResolver().query(BroadcastContract.CONTENT_URI,
                    null,
                    "_broadcastid=?",
                    new String[]{String.valueOf(broadcastId)},
                    "_id DESC");

            if (cursor != null) {
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    intent.putExtra("id", String.valueOf(broadcastId));
                    intent.putExtra("category", "award");
                    intent.putExtra("title", cursor.getString(cursor.getColumnIndex("_title")));
                    intent.putExtra("message", cursor.getString(cursor.getColumnIndex("_description")));
                    intent.putExtra("isFromNotification", true);
                    intent.putExtra("ThumbnailPath", cursor.getString(cursor.getColumnIndex("_thumbpath")));
                    // The generic duration, pages and size keys carry the award date, the sent
                    // time and the thumbnail link.
                    intent.putExtra("duration", cursor.getString(cursor.getColumnIndex("_awarddate")));
                    intent.putExtra("pages", cursor.getString(cursor.getColumnIndex("_senttime")));
                    intent.putExtra("size", cursor.getString(cursor.getColumnIndex("_thumblink")));
                }
                cursor.close();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return intent;
    }

    public final Intent addTodoExtras(Intent intent) {
        try {
            Cursor cursor = context.getContentResolver().query(
                    BroadcastContract.CONTENT_URI,
                    null,
                    "_moduleid=? AND _broadcastid=?",
                    new String[]{String.valueOf(this.moduleId), String.valueOf(this.broadcastId)},
                    "_id DESC"
            );

            if (cursor != null && cursor.getCount() > 0) {
                // The flag is set as soon as rows exist, even if no Universal is built from them.
                intent.putExtra("isFromNotification", true);
                ArrayList<Universal> listNotifications = Universal.retrieveFromDatabase(cursor);
                if (listNotifications.size() > 0) {
                    Universal recruitmentobjcet = listNotifications.get(0);
                    intent.putExtra("universal_object", recruitmentobjcet);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return intent;
    }

    /**
     * Needs no lookup. It sends empty strings for the text fields, not the single spaces used
     * elsewhere, with both ids as Strings.
     */
    public final Intent addGrievanceExtras(Intent intent) {
        try {

            intent.putExtra("id", String.valueOf(broadcastId));
            intent.putExtra("category", "Grievance");
            intent.putExtra("title", "");
            intent.putExtra("message", "");
            intent.putExtra("isFromNotification", true);
            intent.putExtra("ThumbnailPath", "");
            intent.putExtra("duration", "");
            intent.putExtra("pages", "");
            intent.putExtra("size", "");
            intent.putExtra("moduleId", String.valueOf(moduleId));
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return intent;
    }

    /**
     * Like addGrievanceExtras.
     */
    public final Intent addDiscussionForumExtras(Intent intent) {
        try {

            intent.putExtra("id", String.valueOf(broadcastId));
            intent.putExtra("category", "DiscussionForum");
            intent.putExtra("title", "");
            intent.putExtra("message", "");
            intent.putExtra("isFromNotification", true);
            intent.putExtra("ThumbnailPath", "");
            intent.putExtra("duration", "");
            intent.putExtra("pages", "");
            intent.putExtra("size", "");
            intent.putExtra("moduleId", String.valueOf(moduleId));
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return intent;
    }

    /**
     * Follows the same steps as addTodoExtras.
     */
    public final Intent addCustomLeaderboardExtras(Intent intent) {
        try {
            Cursor cursor = context.getContentResolver().query(
                    BroadcastContract.CONTENT_URI,
                    null,
                    "_moduleid=? AND _broadcastid=?",
                    new String[]{String.valueOf(this.moduleId), String.valueOf(this.broadcastId)},
                    "_id DESC"
            );

            if (cursor != null && cursor.getCount() > 0) {
                intent.putExtra("isFromNotification", true);
                ArrayList<Universal> listNotifications = Universal.retrieveFromDatabase(cursor);
                if (listNotifications.size() > 0) {
                    Universal customLeaderboardObject = listNotifications.get(0);
                    intent.putExtra("universal_object", customLeaderboardObject);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return intent;
    }

    public final Intent addLiveStreamExtras(Intent intent) {
        try {
            // Put as an int before the query, so "id" is sent even when no row is found. The type
            // 9 base intent sets no id.
            intent.putExtra("id", broadcastId);
            Cursor cursor = context.getContentResolver().query(
                    BroadcastContract.CONTENT_URI,
                    null,
                    "_moduleid=? AND _broadcastid=?",
                    new String[]{String.valueOf(this.moduleId), String.valueOf(this.broadcastId)},
                    "_id DESC"
            );

            if (cursor != null && cursor.getCount() > 0) {
                intent.putExtra("isFromNotification", true);
                ArrayList<Universal> listNotifications = Universal.retrieveFromDatabase(cursor);
                if (listNotifications.size() > 0) {
                    Universal recruitmentobjcet = listNotifications.get(0);
                    intent.putExtra("universal_object", recruitmentobjcet);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return intent;
    }

    /**
     * Works like addEventExtras with the category "event_conference", but errors are only logged.
     * The row count, or its absence, is logged for tracing.
     */
    public final Intent addEventConferenceExtras(Intent intent) {
        try {
            Cursor cursor = context.getContentResolver().query(
                    BroadcastContract.CONTENT_URI,
                    null,
                    "_moduleid=? AND _broadcastid=?",
                    new String[]{String.valueOf(this.moduleId), String.valueOf(this.broadcastId)},
                    "_id DESC"
            );

            if (cursor != null && cursor.getCount() > 0) {
                Logger.debug(TAG, "mCursor  count:: " + cursor.getCount());
                ArrayList<Universal> listEvents = Universal.retrieveFromDatabase(cursor);
                if (listEvents.size() > 0) {
                    Universal eventObject = listEvents.get(0);
                    intent.putExtra("category", "event_conference");
                    intent.putExtra("id", String.valueOf(this.broadcastId));
                    intent.putExtra("moduleId", String.valueOf(this.moduleId));
                    intent.putExtra("isFromNotification", true);
                    intent.putExtra("universal_object", eventObject);
                }
            } else {
                Logger.debug(TAG, "mCursor is zero count");
            }
            if (cursor != null) cursor.close();

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return intent;
    }

    /**
     * Chooses the target activity from type and puts the common extras on it. Unknown types fall
     * back to MotherActivity with no extra except comingfrom. The session check runs last, so a
     * signed-out user gets a bare SplashActivity intent and everything set here is discarded.
     */
    public final Intent createBaseIntent() {
        Intent intent;

        // Picks the detail screen for the notification type
        switch (type) {
            case 8:
                intent = new Intent(context, TextDetailActivityTest.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 50:
                intent = new Intent(context, TextDetailActivityTest.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                // Type 50 reuses the text screen and marks it with an int flag.
                intent.putExtra("TargetedNotification", 1);
                break;
            case 2:
                intent = new Intent(context, AudioDetailActivityTest.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 0:
                intent = new Intent(context, ImageDetailActivityTest.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 1:
                intent = new Intent(context, VideoDetailActivityTest.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 4:
                intent = new Intent(context, PdfDetailActivityTest.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 6:
                intent = new Intent(context, XlsDetailActivityTest.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 3:
                intent = new Intent(context, DocDetailActivityTest.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 5:
                intent = new Intent(context, PptDetailActivityTest.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 9:
                intent = new Intent(context, NewYouTubeLiveStreamActivity.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 10:
                intent = new Intent(context, FeedbackActivityNewUI.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 26:
                intent = new Intent(context, FeedbackActivityNewUI.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 11:
                intent = new Intent(context, QuizDescriptionActivity.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;

            case 13:
                intent = new Intent(context, NewEventDetailActivity.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;

            case 36:
                intent = new Intent(context, NewEventDetailActivity.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 24:
                intent = new Intent(context, InteractiveDetailActivity.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 32:
                intent = new Intent(context, CourseDetailsActivity.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                // A static flag is switched off as a side effect of building a type 32 intent,
                // even if that intent is never started. Nothing here switches it back on.
                BroadcastStatsReporter.enabled = false;
                break;
            case 15:
                intent = new Intent(context, ConfiguredLoginActivityNew.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 19:
                intent = new Intent(context, GifDetailActivity.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 14:
                intent = new Intent(context, AwardDetailActivityTest.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                // For types 14, 37, 38, 39, 40, 41 and 45, "id" is put as an int. A String put
                // under "id" by a category builder later replaces it.
                intent.putExtra("id", broadcastId);
                break;
            case 37:
                intent = new Intent(context, TodoDetailActivity.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                intent.putExtra("id", broadcastId);
                break;
            case 39:
                intent = new Intent(context, TodoAssignedActivity.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                intent.putExtra("id", broadcastId);
                break;
            case 40:
                intent = new Intent(context, TodoApprovalActivity.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                intent.putExtra("id", broadcastId);
                break;
            // Types 38 and 40 open the same approval screen.
            case 38:
                intent = new Intent(context, TodoApprovalActivity.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                intent.putExtra("id", broadcastId);
                break;
            case 41:
                intent = new Intent(context, BroadcastRecyclerActivityTest.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                intent.putExtra("id", broadcastId);
                break;
            case 17:
                intent = new Intent(context, RecruitmentDetailActivity.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 33:
                intent = new Intent(context, NewAssessmentQuizActivity.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 35:
                intent = new Intent(context, GrievanceChatActivityTest.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 44:
                intent = new Intent(context, DiscussionForumDetailsActivityTest.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            case 45:
                intent = new Intent(context, BroadcastRecyclerActivityTest.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                intent.putExtra("id", broadcastId);
                break;
            case 49:
                intent = new Intent(context, NewEventDetailActivity.class);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("moduleId", String.valueOf(this.moduleId));
                break;
            default:
                // No isFromNotification or moduleId is put on this fallback.
                intent = new Intent(context, MotherActivity.class);
        }

        // Added to every type's intent, but lost when the signed-out branch below returns a new
        // intent.
        intent.putExtra("comingfrom", 2);

        // Checking Logout Status.
        if (ApplicationLoader.getInstance().getAppComponent().getUserId() == null
                || ApplicationLoader.getInstance().getAppComponent().getAccessToken() == null
                || ApplicationLoader.getInstance().getAppComponent().isInValidToken()) {
            // The Splash intent is new, so it carries neither comingfrom nor the type's extras.
            // createIntent still adds the category extras onto it.
            return new Intent(context, SplashActivity.class);
        } else {
            Logger.debug(TAG, "REGULAR FLOW");
        }

        return intent;
    }

    /**
     * Opens a post of a grievance or discussion forum module, which is no broadcast, by its module's
     * category without a fetch, as its push and partner link open it; false (nothing opened) for posts
     * of other modules.
     */
    public static boolean openModulePost(Context context, String moduleId, String id) {
        // The category is looked up from the module id, so the caller passes no category.
        String category = AppUtils.getCategoryFromModule(moduleId);
        int type = AppUtils.getContentTypeId(category);
        // Returns before any parsing, so a non-numeric id or module id throws
        // NumberFormatException only for modules whose type is 35 or 44.
        if (type != 35 && type != 44) return false;
        // Type 35 targets GrievanceChatActivityTest and type 44 targets
        // DiscussionForumDetailsActivityTest. The extras then depend on which createIntent branch
        // the looked-up category matches.
        context.startActivity(new NotificationIntentBuilder(context, Integer.parseInt(id), Integer.parseInt(moduleId), category, type).createIntent());
        return true;
    }
}
