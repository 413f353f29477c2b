/*
 * Turns server JSON for content modules into rows written through the Android ContentResolver, and
 * reads single broadcast rows back into small results. Bean-backed content follows one path: the
 * bean parses the Gson object in dataSetter, stores itself with saveValuesIntoDatabase, and the
 * completion callback hands that same bean to the caller's DatabaseListener. Question banks and
 * tag trees are instead built column by column here from JsonObject2 and JsonArrayWrapper, and
 * applyAdvancedConfigurations adds configuration columns for each type. Most methods catch and log
 * exceptions themselves, so callers get a partly filled or default result rather than an
 * exception.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.application.beans.Actions;
import com.application.beans.Announcement;
import com.application.beans.Award;
import com.application.beans.CompletionListener;
import com.application.beans.CourseList;
import com.application.beans.CustomLeaderBoard;
import com.application.beans.DatabaseListener;
import com.application.beans.DependentBroadcastID;
import com.application.beans.Event;
import com.application.beans.ProductLibrary;
import com.application.beans.QuizList;
import com.application.beans.QuizQuestion;
import com.application.beans.Recruitment;
import com.application.beans.Todo;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds only static helpers and the shared LOG_TAG. Because it is abstract, it cannot be
 * instantiated directly, and no method keeps state between calls beyond what it writes to
 * providers or the app component.
 */
public abstract class ContentSyncHelper {

    /**
     * Tag passed to each Logger call in the class, so log lines from all these sync paths share
     * one filter key.
     */
    public static final String LOG_TAG = "m56";

    /**
     * Checks and sets advanced configuration to contentvalues
     */
    public static ContentValues applyAdvancedConfigurations(ContentValues contentValues, JsonObject2 mJsonObject, String type) {
        // The whole body sits in one try. A throw on any entry, for example an entry without a
        // ConfigurationID object, ends the loop but keeps the columns already put.
        try {
            // A missing or null AdvancedConfigurations leaves contentValues untouched.
            if (mJsonObject.has("AdvancedConfigurations") && !mJsonObject.isNull("AdvancedConfigurations")) {
                JsonArrayWrapper mJsonArray = mJsonObject.getJSONArray("AdvancedConfigurations");
                String mConfigurationType = "", mConfigurationValue = "";
                String mConfigurationType1 = "", mConfigurationValue1 = "";
                // Entries apply in array order, so when two entries set the same column the later
                // one wins. For example, two content-expiry entries for "event" leave the second
                // date in _event_expiry_date_formatted.
                for (int j = 0; j < mJsonArray.length(); j++) {
                    // The type and name live in the nested ConfigurationID object, while
                    // ConfigurationValue is read from the outer array entry itself.
                    JsonObject2 mAdvancedJsonObject = mJsonArray.getJSONObject(j).getJSONObject("ConfigurationID");
                    mConfigurationType = mAdvancedJsonObject.getString("ConfigurationType");
                    // Configuration types and the type argument are compared ignoring case, so
                    // "Content-Expiry" with type "EVENT" still matches.
                    if (mConfigurationType.equalsIgnoreCase("content-expiry")) {
                        mConfigurationValue1 = mJsonArray.getJSONObject(j).getString("ConfigurationValue");
                        // An empty expiry value puts nothing, so an expiry column set by an
                        // earlier entry is kept. A type outside the six listed also puts nothing.
                        // The stored value is the date string converted by
                        // AppUtils.parseDateTimeToMillis.
                        if (!TextUtils.isEmpty(mConfigurationValue1)) {
                            if (type.equalsIgnoreCase("dortevex")) {
                                contentValues.put("_dortevex_time_formatted", AppUtils.parseDateTimeToMillis(mConfigurationValue1));
                            } else if (type.equalsIgnoreCase("Recruitment")) {
                                contentValues.put("_recruitment_time_formatted", AppUtils.parseDateTimeToMillis(mConfigurationValue1));
                            } else if (type.equalsIgnoreCase("training")) {
                                contentValues.put("_training_time_formatted", AppUtils.parseDateTimeToMillis(mConfigurationValue1));
                            } else if (type.equalsIgnoreCase("event")) {
                                contentValues.put("_event_expiry_date_formatted", AppUtils.parseDateTimeToMillis(mConfigurationValue1));
                            } else if (type.equalsIgnoreCase("conference")) {
                                contentValues.put("_conference_expiry_date_formatted", AppUtils.parseDateTimeToMillis(mConfigurationValue1));
                            } else if (type.equalsIgnoreCase("Award")) {
                                // For "Award" the expiry goes to the generic _contentexpiry
                                // column, not a column prefixed with the type.
                                contentValues.put("_contentexpiry", AppUtils.parseDateTimeToMillis(mConfigurationValue1));
                            }
                        }
                    } else if (mAdvancedJsonObject.getString("ConfigurationType").equalsIgnoreCase("content-sharing")) {
                        mConfigurationValue = mJsonArray.getJSONObject(j).getString("ConfigurationValue");
                        if (!TextUtils.isEmpty(mConfigurationValue)) {
                            if (type.equalsIgnoreCase("Recruitment")) {
                                contentValues.put("_recruitment_is_sharing_enable", mConfigurationValue);
                            }
                        } else {
                            if (type.equalsIgnoreCase("Recruitment")) {
                                contentValues.put("_recruitment_is_sharing_enable", String.valueOf(false));
                            }
                        }
                    } else if (mAdvancedJsonObject.getString("ConfigurationType").equalsIgnoreCase("comment-settings")) {
                        mConfigurationValue1 = mJsonArray.getJSONObject(j).getString("ConfigurationValue");
                        if (!TextUtils.isEmpty(mConfigurationValue1)) {
                            if (type.equalsIgnoreCase("dortevex")) {
                                contentValues.put("_dortevex_is_comment", mConfigurationValue1);
                            }
                        }
                    } else if (mAdvancedJsonObject.getString("ConfigurationType").equalsIgnoreCase("content-action-url")) {
                        mConfigurationType1 = mAdvancedJsonObject.getString("ConfigurationName");
                        if (!TextUtils.isEmpty(mConfigurationType1)) {
                            if (type.equalsIgnoreCase("Recruitment")) {
                                contentValues.put("_recruitment_link_name", mConfigurationType1);
                            } else {
                                contentValues.put("_dortevex_link_name", mConfigurationType1);
                            }
                        } else {
                            if (type.equalsIgnoreCase("Recruitment")) {
                                contentValues.put("_recruitment_link_name", "");
                            } else {
                                contentValues.put("_dortevex_link_name", "");
                            }
                        }

                        // Read from the outer entry, like every other ConfigurationValue.
                        mConfigurationValue1 = mJsonArray.getJSONObject(j).getString("ConfigurationValue");
                        if (!TextUtils.isEmpty(mConfigurationValue1)) {
                            if (type.equalsIgnoreCase("Recruitment")) {
                                contentValues.put("_recruitment_link", mConfigurationValue1);
                            } else {
                                contentValues.put("_dortevex_link", mConfigurationValue1);
                            }
                        } else {
                            if (type.equalsIgnoreCase("Recruitment")) {
                                contentValues.put("_recruitment_link", "");
                            } else {
                                contentValues.put("_dortevex_link", "");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Logged only, so the caller cannot tell a partial result from a complete one.
            Logger.error(LOG_TAG, e);
        }
        // This is the same instance the caller passed, mutated in place and returned for chaining.
        return contentValues;
    }

    /**
     * Parse the publish popup share json to table and process it
     */
    public static DependentBroadcastID buildDependentBroadcastId(Context context, String mBroadcastIdPopUp) {
        // The setters at the end always fill title, type, link, approval, ids, group, tag and read
        // flag, with "" and false when nothing was found.
        DependentBroadcastID dependentBroadcastID = new DependentBroadcastID();
        String ModuleID = "";
        String BroadcastID = "";
        String mGroupID = "";
        String mTagID = "";
        String mTitle = "";
        String mType = "";
        String mLinkedBroadcastID = "";
        String mIsApproved = "";
        // isRead starts false. It ends true only for an empty input, an input without a dash, or a
        // stored row whose _isread is "true" or "1".
        boolean isRead = false;
        // An empty or null popup id is reported as already read, with every field left empty.
        if (TextUtils.isEmpty(mBroadcastIdPopUp)) {
            isRead = true;
        } else {
            // The expected form is "<moduleId>-<broadcastId>". split with limit -1 keeps trailing
            // empty parts, so "12-" gives module "12" and broadcast "". "12-345-6" uses "12" and
            // "345" and ignores the rest.
            if (mBroadcastIdPopUp.contains("-")) {
                String split[] = mBroadcastIdPopUp.split("-", -1);
                ModuleID = "" + split[0];
                BroadcastID = "" + split[1];
                // The setters at the end overwrite these early ones with whatever the lookup
                // leaves in ModuleID and BroadcastID.
                dependentBroadcastID.setModuleID(ModuleID);
                dependentBroadcastID.setBroadcastID(BroadcastID);
                String broadcastPopUpSelection = "_moduleid=? AND _broadcastid=?";
                String broadcastPopUpSelectionArgs[] = {ModuleID, BroadcastID};
                // Looks up the stored broadcast row with the same module and broadcast id. Only
                // the first row is used.
                Cursor mCursorPopUp = context.getContentResolver().query(BroadcastContract.BROADCAST_CONTENT_URI,
                        null,
                        broadcastPopUpSelection,
                        broadcastPopUpSelectionArgs,
                        null);
                try {
                // When the row exists, its stored ids replace the parsed ones, and its group, tag,
                // title, type, link and approval fill the result. The type is also set as the
                // category.
                if (mCursorPopUp != null && mCursorPopUp.getCount() > 0) {
                    mCursorPopUp.moveToFirst();
                    ModuleID = mCursorPopUp.getString(mCursorPopUp.getColumnIndexOrThrow("_moduleid"));
                    BroadcastID = mCursorPopUp.getString(mCursorPopUp.getColumnIndexOrThrow("_broadcastid"));
                    mGroupID = mCursorPopUp.getString(mCursorPopUp.getColumnIndexOrThrow("_groupid"));
                    mTagID = mCursorPopUp.getString(mCursorPopUp.getColumnIndexOrThrow("_tagid"));
                    String isReadd = mCursorPopUp.getString(mCursorPopUp.getColumnIndexOrThrow("_isread"));
                    mTitle = mCursorPopUp.getString(mCursorPopUp.getColumnIndexOrThrow("_title"));
                    mType = mCursorPopUp.getString(mCursorPopUp.getColumnIndexOrThrow("_type"));
                    mLinkedBroadcastID = mCursorPopUp.getString(mCursorPopUp.getColumnIndexOrThrow("_linkedbroadcast"));
                    mIsApproved = mCursorPopUp.getString(mCursorPopUp.getColumnIndexOrThrow("_isapproved"));
                    dependentBroadcastID.setCategory(mType);
                    // The read flag is stored as text. "true" or "1" in any case means read;
                    // anything else, including null, means unread.
                    if ("true".equalsIgnoreCase(isReadd) || "1".equalsIgnoreCase(isReadd))
                        isRead = true;
                    else {
                        isRead = false;
                    }
                } else {
                    isRead = false;
                    // No stored broadcast: the ids are reset to empty
                    ModuleID = "";
                    BroadcastID = "";
                }
                } catch (Exception e) {
                    // A failure while reading columns keeps the fields read so far and leaves
                    // isRead false.
                    Logger.error(LOG_TAG, e);
                } finally {
                    // Once the query has returned a cursor, it is closed on every path.
                    if (mCursorPopUp != null)
                        mCursorPopUp.close();
                }
            } else {
                // A non-empty value without a dash is not looked up. It counts as read, and all
                // ids stay empty.
                isRead = true;
            }
        }
        dependentBroadcastID.setTitle(mTitle);
        dependentBroadcastID.setType(mType);
        dependentBroadcastID.setLinkedBroadcastID(mLinkedBroadcastID);
        dependentBroadcastID.setIsApproved(mIsApproved);
        dependentBroadcastID.setModuleID(ModuleID);
        dependentBroadcastID.setBroadcastID(BroadcastID);
        dependentBroadcastID.setGroupID(mGroupID);
        dependentBroadcastID.setTagID(mTagID);
        dependentBroadcastID.setRead(isRead);
        return dependentBroadcastID;
    }

    /**
     * Parse the total count of a json object and return the value as integer
     */
    public static int parseTotalPoints(JsonObject mJsonContent) {
        // Returns 0 for a null object, a missing or JSON-null TotalPoints, a blank value, or any
        // value that fails to parse.
        int mTotalPoints = 0;
        try {
            if (mJsonContent != null && mJsonContent.has("TotalPoints") && !mJsonContent.get("TotalPoints").isJsonNull()) {
                // getAsString accepts both numeric and string JSON, so 12.5 and "12.5" take the
                // same path.
                String value = mJsonContent.get("TotalPoints").getAsString().trim();
                if (value.isEmpty()) return mTotalPoints;
                // Decimals are cut, not rounded: "12.75" gives 12, "-3.9" gives -3 and "0.99"
                // gives 0.
                int dotIndex = value.indexOf('.');
                if (dotIndex != -1) {
                    value = value.substring(0, dotIndex);
                }

                // A value such as "abc", or one beyond int range such as "99999999999", throws
                // here, and the empty catch turns it into 0.
                mTotalPoints = Integer.parseInt(value);
            }
        } catch (Exception e) {
        }
        return mTotalPoints;
    }

    /**
     * Save announcement json in database
     */
    public static Announcement saveAnnouncement(JsonObject mJsonObject, ContentResolver mContentResolver, DatabaseListener databaseListener) {
        // The bean is returned even if parsing or saving throws, so it may be only partly filled.
        Announcement mAnnouncement = new Announcement();
        try {
            // The bean itself parses the Gson object; this helper only wires up storage and the
            // callback.
            mAnnouncement.dataSetter(mJsonObject);
            // The callback ignores its list, counts and flag and hands the announcement bean
            // itself to databaseListener. A null listener just skips the notification.
            mAnnouncement.saveValuesIntoDatabase(mContentResolver, new CompletionListener() {
                @Override
                public void onCompleteAction(ArrayList arrayList, int i, int i1, boolean b) {
                    if (databaseListener != null) {
                        databaseListener.onCompleteAction(mAnnouncement);
                    }

                }
            });

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
        return mAnnouncement;
    }

    /**
     * Save question bank json in database
     */
    public static void saveQuestionBank(final JsonObject2 mJsonRequest, boolean shouldNotify, boolean shouldReplace) {
        try {
            // BroadcastID, SentDate and SentTime are required. If one of these reads throws, the
            // outer catch logs it and nothing is written.
            String mBroadcastID = mJsonRequest.getString("BroadcastID");
            String mSentDate = mJsonRequest.getString("SentDate");
            String mSentTime = mJsonRequest.getString("SentTime");
            ContentValues mContentValues = new ContentValues();

            mContentValues.put("_assessment_id", mBroadcastID);
            mContentValues.put("_assessment_title", mJsonRequest.getString("Title"));
            mContentValues.put("_assessment_by", mJsonRequest.getString("By"));
            mContentValues.put("_assessment_desc", mJsonRequest.getString("Description"));
            mContentValues.put("_assessment_view_count", mJsonRequest.getString("ViewCount"));
            mContentValues.put("_assessment_attempt_count", mJsonRequest.getString("AttemptCount"));
            // LikeCount is stored in the _assessment_seen_no column.
            mContentValues.put("_assessment_seen_no", mJsonRequest.getString("LikeCount"));
            mContentValues.put("_assessment_date", mSentDate);
            mContentValues.put("_assessment_time", mSentTime);
            // The sent date and time are also stored as one millisecond value from
            // AppUtils.parseDateAndTimeToMillis, next to the raw strings.
            mContentValues.put("_assessment_date_formatted", AppUtils.parseDateAndTimeToMillis(mSentDate, mSentTime));
            // The same "questionbank" literal marks the option and quiz rows below and scopes the
            // replace deletes to them.
            mContentValues.put("_assessment_type", "questionbank");
            mContentValues.put("_assessment_is_read", mJsonRequest.getString("IsRead"));
            mContentValues.put("_assessment_is_like", mJsonRequest.getString("IsLiked"));
            mContentValues.put("_assessment_is_sharing", mJsonRequest.getString("IsSharing"));
            mContentValues.put("_assessment_unix_timestamp", mJsonRequest.getString("UnixTimestamp"));
            // Each optional field has its own try, so a missing ShowSectionDropDown, ModuleID or
            // TagID drops only that column.
            try {
                mContentValues.put("_assessment_show_spinner", mJsonRequest.getString("ShowSectionDropDown"));
            } catch (Exception e) {
                Logger.error(LOG_TAG, e);
            }

            // Stays "" when ModuleID cannot be read, and that "" is then used in the attachment
            // delete and attachment rows below.
            String mQuestionBankModuleId = "";
            try {
                mQuestionBankModuleId = mJsonRequest.getString("ModuleID");
                mContentValues.put("_assessment_module_id", mQuestionBankModuleId);
            } catch (Exception e) {
                Logger.error(LOG_TAG, e);
            }

            try {
                mContentValues.put("_assessment_tag_id", mJsonRequest.getString("TagID"));
            } catch (Exception ex) {
                Logger.error(LOG_TAG, ex);
            }

            String mBroadcastIdTemp = "";
            // "QuestionBank" matches none of the expiry, sharing or comment branches. Only a
            // content-action-url entry has an effect here, and it writes the _dortevex_link
            // columns.
            applyAdvancedConfigurations(mContentValues, mJsonRequest, "QuestionBank");
            // The row is inserted before the replace block. When shouldReplace is set, the first
            // delete below removes every row with this id, including this one, and the same values
            // are inserted again after the child tables are cleared.
            ApplicationLoader.getAppContext().getApplicationContext().getContentResolver().insert(TrainingLibraryContract.TRAINING_LIBRARY_CONTENT_URI,
                    mContentValues);
            // Replace clears the library row, options, quiz questions and attachments for this id,
            // so questions from an earlier copy do not survive. Without it, child rows are only
            // added.
            if (shouldReplace) {
                ApplicationLoader.getAppContext().getApplicationContext().getContentResolver().delete(TrainingLibraryContract.TRAINING_LIBRARY_CONTENT_URI,
                        "_assessment_id=?",
                        new String[]{mBroadcastID});
                ApplicationLoader.getAppContext().getApplicationContext().getContentResolver().delete(TrainingOptionContract.TRAINING_CONTENT_URI,
                        "_training_id=? AND _training_type=?",
                        new String[]{mBroadcastID, "questionbank"});
                ApplicationLoader.getAppContext().getApplicationContext().getContentResolver().delete(TrainingQuizContract.TRAINING_QUIZ_CONTENT_URI,
                        "_training_quiz_course_id=? AND _training_type=?",
                        new String[]{mBroadcastID, "questionbank"});
                ApplicationLoader.getAppContext().getApplicationContext().getContentResolver().delete(AssessmentFileContract.ASSESSMENTFILE_CONTENT_URI,
                        "_assessment_id=? AND _module_id=?",
                        new String[]{mBroadcastID, mQuestionBankModuleId});

                ApplicationLoader.getAppContext().getApplicationContext().getContentResolver().insert(TrainingLibraryContract.TRAINING_LIBRARY_CONTENT_URI,
                        mContentValues);

            }

            try {
                // Each course contributes one quiz row per question. A throw inside a course's
                // questions stops the rest of that course, but the next course is still processed.
                JsonArrayWrapper mArrayListCourses = mJsonRequest.getJSONArray("Courses");
                for (int i = 0; i < mArrayListCourses.length(); i++) {
                    JsonObject2 mJsonCourse = mArrayListCourses.getJSONObject(i);
                    try {
                        try {
                            JsonArrayWrapper mArrayListQuestions = mJsonCourse.getJSONArray("Questions");

                            for (int j = 0; j < mArrayListQuestions.length(); j++) {
                                JsonObject2 mJsonQuestion = mArrayListQuestions.getJSONObject(j);
                                ContentValues valuesCourses = new ContentValues();
                                // The course's own BroadcastID is taken per question and stored on
                                // each quiz and attachment row. _training_quiz_course_id holds the
                                // question bank id instead.
                                mBroadcastIdTemp = mJsonCourse.getString("BroadcastID");
                                String quiestionId = mJsonQuestion.getString("QuestionID");
                                valuesCourses.put("_training_quiz_course_id", mBroadcastID);
                                valuesCourses.put("_training_quiz_id", mBroadcastIdTemp);
                                valuesCourses.put("_training_quiz_queid", quiestionId);
                                // The unique key is the question id plus the type, so question 88
                                // becomes "88-questionbank".
                                valuesCourses.put("_training_quiz_unique_queid", quiestionId + "-questionbank");
                                valuesCourses.put("_training_type", "questionbank");
                                valuesCourses.put("_training_quiz_title", mJsonCourse.getString("Title"));
                                valuesCourses.put("_training_quiz_question", mJsonQuestion.getString("Title"));
                                valuesCourses.put("_training_quiz_attempt", mJsonCourse.getString("AttemptLimit"));
                                valuesCourses.put("_training_quiz_attempt_count", mJsonCourse.getString("AttemptCount"));
                                valuesCourses.put("_training_quiz_order_id", mJsonQuestion.getString("Order"));
                                valuesCourses.put("_training_quiz_passing_points", mJsonCourse.getString("PassingPoints"));
                                valuesCourses.put("_training_quiz_question_points", mJsonQuestion.getString("Points"));
                                valuesCourses.put("_training_quiz_course_tag_id", mJsonQuestion.getString("TagID"));
                                valuesCourses.put("_training_quiz_course_tag_name", mJsonQuestion.getString("TagName"));
                                // A TimeLimit given as the literal text "null" is stored as "0";
                                // an empty limit stays empty.
                                String maxDuration = mJsonCourse.getString("TimeLimit");
                                if (!android.text.TextUtils.isEmpty(maxDuration)) {
                                    if (maxDuration.equalsIgnoreCase("null")) {
                                        maxDuration = "0";
                                    }
                                }

                                valuesCourses.put("_training_quiz_duration", maxDuration);
                                // Score and percent come from the top-level request, so every
                                // question row of the bank carries the same values. A missing
                                // score only skips these two columns.
                                try {
                                    valuesCourses.put("_training_quiz_score", mJsonRequest.getString("PointsScored"));
                                    valuesCourses.put("_training_quiz_score_percent", mJsonRequest.getString("PointsScoredInPercent"));
                                } catch (Exception e) {
                                    Logger.error(LOG_TAG, e);
                                }
                                // A question without a Type object throws here, which drops this
                                // question and the rest of its course.
                                JsonObject2 mJsonType = mJsonQuestion.getJSONObject("Type");
                                String quizOptionType = mJsonType.getString("TypeID");
                                valuesCourses.put("_training_quiz_type_id", quizOptionType);
                                valuesCourses.put("_training_quiz_type_name", mJsonType.getString("Name"));
                                valuesCourses.put("_training_quiz_type_element", mJsonType.getString("Element"));
                                valuesCourses.put("_training_min", mJsonType.getString("MinValue"));
                                valuesCourses.put("_training_max", mJsonType.getString("MaxValue"));

                                ArrayList<String> correctAnswers = new ArrayList<>();
                                // Type ids "6" and "7" carry Answers as an array of option
                                // objects. Every other type stores Answers as one string in the
                                // quiz row.
                                if (!quizOptionType.equalsIgnoreCase("6") && !quizOptionType.equalsIgnoreCase("7")) {
                                    valuesCourses.put("_training_quiz_answer", mJsonQuestion.getString("Answers"));
                                } else if (quizOptionType.equalsIgnoreCase("6") || quizOptionType.equalsIgnoreCase("7")) {
                                    JsonArrayWrapper trainingOption = mJsonQuestion.getJSONArray("Answers");
                                    for (int k = 0; k < trainingOption.length(); k++) {
                                        JsonObject2 jOptionString = trainingOption.getJSONObject(k);
                                        // Each option becomes its own row, tied to the question
                                        // bank id and question id, with a unique key of AnswerID
                                        // plus "-questionbank".
                                        ContentValues valueTraining = new ContentValues();
                                        String quizOptionID = jOptionString.getString("AnswerID");
                                        valueTraining.put("_training_id", mBroadcastID);
                                        valueTraining.put("_training_option_id", quizOptionID);
                                        valueTraining.put("_training_option_queid", quiestionId);
                                        valueTraining.put("_training_option_unique_queid", quizOptionID + "-questionbank");
                                        valueTraining.put("_training_type", "questionbank");
                                        valueTraining.put("_training_option_option", jOptionString.getString("Title"));
                                        // Only the text "true", in any case, marks an option
                                        // correct; Boolean.parseBoolean turns anything else,
                                        // including null, into false.
                                        if (Boolean.parseBoolean(jOptionString.getString("IsCorrect")))
                                            correctAnswers.add(quizOptionID);
                                        ApplicationLoader.getAppContext().getApplicationContext().getContentResolver().insert(TrainingOptionContract.TRAINING_CONTENT_URI,
                                                valueTraining);
                                    }
                                }

                                try {
                                    // Attachments are read only when FileInfo is not null. A
                                    // failure among them is logged, and the question row below is
                                    // still inserted.
                                    if (!mJsonQuestion.isNull("FileInfo")) {

                                        JsonArrayWrapper mJsonAttachment = mJsonQuestion.getJSONArray("FileInfo");
                                        if (mJsonAttachment != null && mJsonAttachment.length() > 0) {
                                            for (int k = 0; k < mJsonAttachment.length(); k++) {
                                                JsonObject2 mJsonAttachementLine = mJsonAttachment.getJSONObject(k);
                                                // Each attachment row ties the file to the module,
                                                // question bank, course broadcast and question, so
                                                // the replace delete above can clear it by bank and
                                                // module id.
                                                ContentValues cv = new ContentValues();
                                                cv.put("_module_id", mQuestionBankModuleId);
                                                cv.put("_assessment_id", mBroadcastID);
                                                cv.put("_broadcast_id", mBroadcastIdTemp);
                                                cv.put("_question_id", quiestionId);
                                                cv.put("_duration", mJsonAttachementLine.getString("Duration"));
                                                cv.put("_file_id", mJsonAttachementLine.getString("FileID"));
                                                cv.put("_language", mJsonAttachementLine.getString("Language"));
                                                cv.put("_name", mJsonAttachementLine.getString("Name"));
                                                cv.put("_page_count", mJsonAttachementLine.getString("PageCount"));
                                                cv.put("_remote_url", mJsonAttachementLine.getString("RemoteURL"));
                                                cv.put("_size", mJsonAttachementLine.getString("Size"));
                                                cv.put("_thumbnail_url", mJsonAttachementLine.getString("ThumbnailURL"));
                                                cv.put("_type", mJsonAttachementLine.getString("Type"));
                                                try {
                                                    // IsViewed is optional and is stored as its string
                                                    // form, so true becomes "true".
                                                    if (mJsonAttachementLine.has("IsViewed")) {
                                                        cv.put("_is_viewed", String.valueOf(mJsonAttachementLine.get("IsViewed")));
                                                    }

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                ApplicationLoader.getAppContext().getApplicationContext().getContentResolver().insert(AssessmentFileContract.ASSESSMENTFILE_CONTENT_URI,
                                                        cv);

                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.error(LOG_TAG, e);
                                }
                                // Correct option ids are joined with commas, so options 3 and 5
                                // marked correct give "3,5". When none are correct, the column is
                                // left out rather than stored empty.
                                if (correctAnswers.size() > 0)
                                    valuesCourses.put("_training_correct_option", StringUtils.join(correctAnswers, ","));
                                // The quiz row is inserted last so that it can carry the collected
                                // correct options. The question's options and attachments are
                                // already stored by then.
                                Uri mUri = ApplicationLoader.getAppContext().getApplicationContext().getContentResolver().insert(TrainingQuizContract.TRAINING_QUIZ_CONTENT_URI,
                                        valuesCourses);
                                AppUtils.isNumericUri(LOG_TAG, mUri);
                            }
                        } catch (Exception ex) {
                            Logger.error(LOG_TAG, ex);
                        }
                    } catch (Exception ex) {
                        Logger.error(LOG_TAG, ex);
                    }

                }
            } catch (Exception ex) {
                Logger.error(LOG_TAG, ex);
            }

            try {
                // A notification and a delivery report are raised only when notification is
                // requested and the sent date is today. Integer.parseInt on a non-numeric
                // BroadcastID throws, and the catch then skips both.
                if (shouldNotify && AppUtils.isToday(mSentDate)) {
                    NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(mBroadcastID), AppUtils.getModuleTypeId("QuestionBank"),
                            "QuestionBank", 33, mJsonRequest.getString("Title"), mJsonRequest.getString("Description")
                            , mJsonRequest.getString("PreviewImage"));

                    // Delivery is reported after the notification, using the module id read above
                    // ("" if it was missing).
                    BroadcastStatsReporter.updateUserReportWithoutAuth(mBroadcastID, mQuestionBankModuleId, Actions.getInstance().getDelivered(), "Display");
                }
            } catch (Exception ex) {
                Logger.error(LOG_TAG, ex);
            }


        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Save award json in database
     */
    public static Award saveAward(JsonObject mJsonObject, ContentResolver mContentResolver, DatabaseListener databaseListener) {
        // Same shape as saveAnnouncement: the bean is returned whether or not storage succeeded,
        // and the callback passes it to databaseListener when one is given.
        Award mAward = new Award();
        try {
            mAward.dataSetter(mJsonObject);
            mAward.saveValuesIntoDatabase(mContentResolver, new CompletionListener() {
                @Override
                public void onCompleteAction(ArrayList arrayList, int i, int i1, boolean b) {
                    if (databaseListener != null) {
                        databaseListener.onCompleteAction(mAward);
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
        return mAward;
    }

    /**
     * Save mobcasttag tree json in database
     */
    public static void saveDortevexTagsRecursive(JsonArrayWrapper mArrayUserInfo, String mModuleId) {
        // Walks the tree depth first. Each node is inserted before its children and keeps its own
        // ParentTagID.
        try {
            for (int i = 0; i < mArrayUserInfo.length(); i++) {
                JsonObject2 mJsonObject = mArrayUserInfo.getJSONObject(i);
                ContentValues mContentValues = new ContentValues();
                mContentValues.put("_dortevex_tag_module_id", mModuleId);
                mContentValues.put("_dortevex_tag_id", mJsonObject.getString("TagID"));
                mContentValues.put("_dortevex_tag_name", mJsonObject.getString("TagName"));
                mContentValues.put("_dortevex_tag_parent_id", mJsonObject.getString("ParentTagID"));
                mContentValues.put("_dortevex_tag_priority", mJsonObject.getString("Priority"));
                ApplicationLoader.getAppContext().getApplicationContext().getContentResolver().insert(DortevexTagContract.MOBCASTTAG_CONTENT_URI, mContentValues);
                // A node with no readable Children array simply ends that branch, and the empty
                // catch lets its siblings go on.
                try {
                    JsonArrayWrapper mArray = mJsonObject.getJSONArray("Children");
                    saveDortevexTagsRecursive(mArray, mModuleId);
                } catch (Exception e1) {
                }
            }

        } catch (Exception ex) {
            // A failure on one node stops its later siblings at that level only. Each recursive
            // call has its own catch, so the levels above continue.
            try {
                Logger.error(LOG_TAG, ex);
            } catch (Exception e1) {
                try {
                    Logger.error(LOG_TAG, e1);
                } catch (Exception e2) {
                    Logger.error(LOG_TAG, e2);
                }
            }
        }
    }


    /**
     * Save custom leader board in database
     */
    public static CustomLeaderBoard saveCustomLeaderBoard(JsonObject mJsonObject, ContentResolver mContentResolver) {
        // Stores through the bean with no completion listener. The bean is returned even when
        // parsing or saving throws.
        CustomLeaderBoard mCustomLeaderboard = new CustomLeaderBoard();
        try {
            mCustomLeaderboard.dataSetter(mJsonObject);
            mCustomLeaderboard.saveValuesIntoDatabase(mContentResolver);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
        return mCustomLeaderboard;
    }

    /**
     * Replace the stored dortevex tags of a module with the tags of the json
     */
    public static void saveDortevexTags(JsonObject2 mJsonObject, String mModuleId, String Tag) {
        try {
            try {
                // All tags of the module are deleted first, so the JSON fully replaces them. If
                // Tags cannot be read after the delete, the module is left with no tags.
                ApplicationLoader.getAppContext().getApplicationContext().getContentResolver().delete(DortevexTagContract.MOBCASTTAG_CONTENT_URI, "_dortevex_tag_module_id=?", new String[]{mModuleId});
                JsonArrayWrapper mArrayUserInfo = mJsonObject.getJSONArray("Tags");
                for (int i = 0; i < mArrayUserInfo.length(); i++) {
                    JsonObject2 mJsonObje = mArrayUserInfo.getJSONObject(i);

                    ContentValues mContentValues = new ContentValues();
                    mContentValues.put("_dortevex_tag_module_id", mModuleId);
                    mContentValues.put("_dortevex_tag_id", mJsonObje.getString("TagID"));
                    mContentValues.put("_dortevex_tag_name", mJsonObje.getString("TagName"));
                    // Top-level tags are always stored with parent "0". The second level keeps its
                    // own ParentTagID, and the third level and deeper go through
                    // saveDortevexTagsRecursive.
                    mContentValues.put("_dortevex_tag_parent_id", "0");
                    mContentValues.put("_dortevex_tag_priority", mJsonObje.getString("Priority"));
                    ApplicationLoader.getAppContext().getApplicationContext().getContentResolver().insert(DortevexTagContract.MOBCASTTAG_CONTENT_URI, mContentValues);
                    try {
                        // Children may be absent, JSON null or an array. Its string form is
                        // compared with "null", so a null value is skipped instead of failing in
                        // getJSONArray.
                        if (mJsonObje.has("Children")) {
                            String mChildrenCheckEmpty = "" + mJsonObje.get("Children");
                            if (!TextUtils.isEmpty(mChildrenCheckEmpty) && !mChildrenCheckEmpty.equalsIgnoreCase("null")) {
                                JsonArrayWrapper mArrayUserInfo1 = mJsonObje.getJSONArray("Children");
                                for (int j = 0; j < mArrayUserInfo1.length(); j++) {
                                    JsonObject2 mJsonObj = mArrayUserInfo1.getJSONObject(j);
                                    ContentValues mContentValues1 = new ContentValues();
                                    mContentValues1.put("_dortevex_tag_module_id", mModuleId);
                                    mContentValues1.put("_dortevex_tag_id", mJsonObj.getString("TagID"));
                                    mContentValues1.put("_dortevex_tag_name", mJsonObj.getString("TagName"));
                                    mContentValues1.put("_dortevex_tag_parent_id", mJsonObj.getString("ParentTagID"));
                                    mContentValues1.put("_dortevex_tag_priority", mJsonObj.getString("Priority"));
                                    ApplicationLoader.getAppContext().getApplicationContext().getContentResolver().insert(DortevexTagContract.MOBCASTTAG_CONTENT_URI, mContentValues1);
                                    try {
                                        if (mJsonObj.has("Children")) {
                                            String mChildrenCheckEmpty1 = "" + mJsonObj.get("Children");
                                            if (!TextUtils.isEmpty(mChildrenCheckEmpty1) && !mChildrenCheckEmpty1.equalsIgnoreCase("null")) {
                                                saveDortevexTagsRecursive(mJsonObj.getJSONArray("Children"), mModuleId);
                                            }
                                        }
                                    } catch (Exception e1) {
                                        Logger.error(LOG_TAG, e1);
                                    }
                                }

                            }

                        }
                    } catch (Exception ex) {
                        // A failure under one top-level tag is logged, and the next top-level tag
                        // is still stored.
                        Logger.error(LOG_TAG, ex);
                    }

                }


            } catch (Exception ex) {
                Logger.error(LOG_TAG, ex);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Save todo json in database
     */
    public static Todo saveTodo(JsonObject mJsonObject, ContentResolver mContentResolver) {
        // Like the other bean saves but without a listener; the bean comes back even if saving
        // threw.
        Todo mTodo = new Todo();
        try {
            mTodo.dataSetter(mJsonObject);
            mTodo.saveValuesIntoDatabase(mContentResolver);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
        return mTodo;
    }

    /**
     * Save event json in database
     */
    public static Event saveEvent(JsonObject mJsonObject, ContentResolver mContentResolver, DatabaseListener databaseListener) {
        // The callback forwards the event bean to databaseListener when one is given.
        Event mEvent = new Event();
        try {
            mEvent.dataSetter(mJsonObject);
            mEvent.saveValuesIntoDatabase(mContentResolver, new CompletionListener() {
                @Override
                public void onCompleteAction(ArrayList arrayList, int i, int i1, boolean b) {
                    if (databaseListener != null) {
                        databaseListener.onCompleteAction(mEvent);
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
        return mEvent;
    }

    /**
     * Save response settings json in database
     */
    public static void saveResponseSettings(JsonObject mJsonResult, String mModuleID) {

        try {
            // The Gson object is parsed again into a JsonObject2 from its text form, once per
            // block, so a failure in the tag block does not stop the settings block.
            JsonObject2 mJsonRequest = new JsonObject2(mJsonResult.toString());
            // Replaces the module's stored tags with the Tags tree of this response.
            saveDortevexTags(mJsonRequest, mModuleID, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JsonObject2 mJsonRequest = new JsonObject2(mJsonResult.toString());
            try {
                // FeedbackTypes is kept as its raw JSON text in the app component.
                if (mJsonRequest.has("FeedbackTypes")) {
                    JsonObject2 mJonFeedback = mJsonRequest.getJSONObject("FeedbackTypes");
                    String mFeednackJson = mJonFeedback.toString();
                    ApplicationLoader.getInstance().getAppComponent().setFeedbackTypes(mFeednackJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                if (mJsonRequest.has("Decline")) {
                    // A Decline given as JSON null is skipped, which keeps any earlier reasons.
                    if (!TextUtils.isEmpty("" + mJsonRequest.get("Decline"))
                            && !("" + mJsonRequest.get("Decline")).equalsIgnoreCase("null")) {
                        JsonObject2 mDeclinedJson = mJsonRequest.getJSONObject("Decline");
                        JsonArrayWrapper mReasonArray = mDeclinedJson.getJSONArray("Reasons");
                        String mReasons = mReasonArray.toString();
                        // Reasons are flattened to comma-separated text by stripping quotes and
                        // brackets, so ["Busy","On leave"] becomes Busy,On leave. Quotes or
                        // brackets inside a reason are stripped too.
                        mReasons = mReasons.replace("\"", "").replace("[", "").replace("]", "").toString();
                        ApplicationLoader.getInstance().getAppComponent().setDeclineReasons(mReasons);
                    }
                }
            } catch (Exception ex) {
                Logger.error(LOG_TAG, ex);
            }


            // Templates start as "", so a response without Congratulate or Templates clears the
            // stored templates. Only a throw before the setter keeps the old ones.
            String mReasons = "";
            if (mJsonRequest.has("Congratulate")) {
                JsonObject2 mDeclinedJson = mJsonRequest.getJSONObject("Congratulate");
                if (mDeclinedJson.has("Templates")) {
                    JsonArrayWrapper mReasonArray = mDeclinedJson.getJSONArray("Templates");
                    mReasons = mReasonArray.toString();
                    mReasons = mReasons.replace("\"", "").replace("[", "").replace("]", "").toString();
                }
            }
            ApplicationLoader.getInstance().getAppComponent().setCongratulateTemplates(mReasons);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Save quiz with course data json in database
     */
    public static QuizList saveQuizWithCourseData(final JsonObject mJsonObject, ContentResolver mContentResolver, DatabaseListener databaseListener) {
        // Quiz-level fields come from the first course when courses exist; later courses do not
        // contribute.
        final QuizList mQuizList = new QuizList();
        try {
            mQuizList.dataSetter(mJsonObject);
            ArrayList<CourseList> mArrayListCourses = mQuizList.getmArrayListCourses();
            if (mArrayListCourses.size() > 0) {
                // Values are turned into strings by joining them with "", so a getter that returns
                // null stores the text "null".
                mQuizList.setPoints("" + mArrayListCourses.get(0).getPoints());
                mQuizList.setAttemptLimit("" + mArrayListCourses.get(0).getAttemptLimit());
                mQuizList.setAttemptCount("" + mArrayListCourses.get(0).getAttemptCount());
                mQuizList.setTimeLimit("" + mArrayListCourses.get(0).getTimeLimit());
                mQuizList.setPassingPoints("" + mArrayListCourses.get(0).getPassingPoints());
                mQuizList.setAllAttemptedData(mArrayListCourses.get(0).getAllAttemptData());
                mQuizList.setProfileImages(mArrayListCourses.get(0).getProfileImages());
                mQuizList.setTotalEmployeesAttempted(mArrayListCourses.get(0).getTotalEmployeesAttempted());
                mQuizList.setIsRandom(mArrayListCourses.get(0).isRandom() + "");
                mQuizList.setQuestionLimit(mArrayListCourses.get(0).getQuestionLimit());
                mQuizList.setTagsData(mArrayListCourses.get(0).getTagsData());
            } else {
                // Without courses, points are summed over the questions whose type equals the quiz
                // type, ignoring case. Type "quiz" with quiz questions worth 5 and 10 and a survey
                // question worth 3 gives 15. A non-numeric points value throws, which skips
                // saving, but the bean is still returned.
                String type = mQuizList.getType();
                int points = 0;
                ArrayList<QuizQuestion> mArrayListQuestions = mQuizList.getmArrayListQuestions();
                for (int i = 0; i < mArrayListQuestions.size(); i++) {
                    QuizQuestion questions = mArrayListQuestions.get(i);
                    if (type.equalsIgnoreCase(questions.getQuestionType())) {
                        points += Integer.parseInt(questions.getPoints());
                    }
                }
                mQuizList.setPoints(String.valueOf(points));
            }
            // When present, TotalPoints overrides both paths. Gson has() is true even for JSON
            // null, in which case parseTotalPoints returns 0 and points become "0"; "40.5" gives
            // "40".
            if (mJsonObject.has("TotalPoints")) {
                int mTotalPoints = parseTotalPoints(mJsonObject);
                mQuizList.setPoints("");
                mQuizList.setPoints(String.valueOf(mTotalPoints));
            }
            // Saving runs only after points are settled, and the callback hands the quiz bean to
            // databaseListener.
            mQuizList.saveValuesIntoDatabase(mContentResolver, new CompletionListener() {
                @Override
                public void onCompleteAction(ArrayList arrayList, int i, int i1, boolean b) {
                    if (databaseListener != null) {
                        databaseListener.onCompleteAction(mQuizList);
                    }

                }
            });
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
        return mQuizList;
    }

    /**
     * Save quiz only with course data json in database
     */
    public static QuizList saveQuizFromCourses(final JsonObject mJsonObject, ContentResolver mContentResolver, DatabaseListener databaseListener) {
        // Same as saveQuizWithCourseData, but it copies fewer course fields, takes the first
        // course's questions as the quiz's questions, and never applies TotalPoints.
        final QuizList mQuizList = new QuizList();
        try {
            mQuizList.dataSetter(mJsonObject);
            ArrayList<CourseList> mArrayListCourses = mQuizList.getmArrayListCourses();
            if (!mArrayListCourses.isEmpty()) {
                mQuizList.setPoints("" + mArrayListCourses.get(0).getPoints());
                mQuizList.setAttemptLimit("" + mArrayListCourses.get(0).getAttemptLimit());
                mQuizList.setAttemptCount("" + mArrayListCourses.get(0).getAttemptCount());
                mQuizList.setTimeLimit("" + mArrayListCourses.get(0).getTimeLimit());
                mQuizList.setPassingPoints("" + mArrayListCourses.get(0).getPassingPoints());
                // The quiz's question list is replaced by the first course's list, so questions of
                // later courses are not copied.
                mQuizList.setmArrayListQuestions(mArrayListCourses.get(0).getmArrayListQuestions());
            } else {
                String type = mQuizList.getType();
                int points = 0;
                ArrayList<QuizQuestion> mArrayListQuestions = mQuizList.getmArrayListQuestions();
                for (int i = 0; i < mArrayListQuestions.size(); i++) {
                    QuizQuestion questions = mArrayListQuestions.get(i);
                    if (type.equalsIgnoreCase(questions.getQuestionType())) {
                        points += Integer.parseInt(questions.getPoints());
                    }
                }
                mQuizList.setPoints(String.valueOf(points));
            }
            mQuizList.saveValuesIntoDatabase(mContentResolver, new CompletionListener() {
                @Override
                public void onCompleteAction(ArrayList arrayList, int i, int i1, boolean b) {
                    if (databaseListener != null) {
                        databaseListener.onCompleteAction(mQuizList);
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
        return mQuizList;
    }

    /**
     * Save recruitment json in database
     */
    public static Recruitment saveRecruitment(JsonObject mJsonObject, ContentResolver mContentResolver, DatabaseListener databaseListener) {
        Recruitment mRecruitment = new Recruitment();
        try {
            mRecruitment.dataSetter(mJsonObject);
            mRecruitment.saveValuesIntoDatabase(mContentResolver, new CompletionListener() {
                @Override
                public void onCompleteAction(ArrayList arrayList, int i, int i1, boolean b) {
                    if (databaseListener != null) {
                        databaseListener.onCompleteAction(mRecruitment);
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
        return mRecruitment;
    }

    /**
     * get a broadcast link detail of dortevex
     */
    public static String[] getBroadcastLinkDetails(Context mCon, String moduleid, String broadcastID, String linkeBroadcastIDD) {
        // The result order is linked broadcast id, module id, group id, tag id, group type. Each
        // defaults to "", except group type, which defaults to "0".
        String mLinkedBroadcastId = "", moduleID = "", groupID = "", tagID = "", groupType = "0";
        String[] mReturn = new String[]{mLinkedBroadcastId, moduleID, groupID, tagID, groupType};
        try {
            // Any empty argument returns the defaults without a query. linkeBroadcastIDD is only
            // checked for emptiness and is never used in the query.
            if (!TextUtils.isEmpty(moduleid) && !TextUtils.isEmpty(broadcastID) && !TextUtils.isEmpty(linkeBroadcastIDD)) {
                String selection = "_moduleid=? AND _broadcastid=?";
                String[] selectionArgs = new String[]{"" + moduleid, "" + broadcastID};
                Cursor cursor = mCon.getContentResolver().query(BroadcastContract.BROADCAST_CONTENT_URI,
                        null,
                        selection,
                        selectionArgs,
                        null);
                // Only the first matching row is read, and its values replace every default at
                // once. With no match, the defaults come back.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    mLinkedBroadcastId = cursor.getString(cursor.getColumnIndexOrThrow("_linkedbroadcast"));
                    moduleID = cursor.getString(cursor.getColumnIndexOrThrow("_moduleid"));
                    groupID = cursor.getString(cursor.getColumnIndexOrThrow("_groupid"));
                    tagID = cursor.getString(cursor.getColumnIndexOrThrow("_tagid"));
                    groupType = cursor.getString(cursor.getColumnIndexOrThrow("_grouptype"));
                    mReturn = new String[]{mLinkedBroadcastId, moduleID, groupID, tagID, groupType};
                    cursor.close();
                    return mReturn;
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
        return mReturn;
    }

    public static void updateTodoActionStatus(Context mContext, String mDortevexId, String mTaskID, String mActionStatus) {
        try {
            Logger.debug(LOG_TAG, mDortevexId + mTaskID + mActionStatus + " >>>> TODO updateActionsInTodoTask");
            // "1" sets completed and submitted. "2" sets all three. "3" and any other value leave
            // all three false. They are stored as the text "true" or "false", and mDortevexId only
            // appears in the log.
            boolean approved = false;
            boolean completed = false;
            boolean submitted = false;
            if (mActionStatus.equalsIgnoreCase("1")) {
                completed = submitted = true;
            } else if (mActionStatus.equalsIgnoreCase("2")) {
                approved = completed = submitted = true;
            } else if (mActionStatus.equalsIgnoreCase("3")) {
                completed = approved = submitted = false;
            }

            // The task id goes in with the flags, and the row is written through
            // ContentDbManager.upsertValues rather than a plain insert or update.
            ContentValues values = new ContentValues();
            values.put("_isapproved", String.valueOf(approved));
            values.put("_iscompleted", String.valueOf(completed));
            values.put("_issubmitted", String.valueOf(submitted));
            values.put("_taskid", String.valueOf(mTaskID));
            ContentDbManager.getInstance().upsertValues(mContext, mContext.getContentResolver(), TodoContract.TODO_CONTENT_URI, values, false, "", null);

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Save ProductLibrary json in database
     */
    public static ProductLibrary saveProductLibrary(JsonObject mJsonObject, ContentResolver mContentResolver) {
        // Same shape as saveTodo: no listener, and the bean is returned even if saving throws.
        ProductLibrary mProductLibrary = new ProductLibrary();
        try {
            mProductLibrary.dataSetter(mJsonObject);
            mProductLibrary.saveValuesIntoDatabase(mContentResolver);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
        return mProductLibrary;
    }

}
