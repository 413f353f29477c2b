/*
 * Builds the JSON bodies the app sends to its server, and the JSON error objects handed back to
 * callers when a call fails on the device. Most builders start from a fresh JsonObject2 and read
 * the signed-in identity (employee ID, email address, access token, push ID) from
 * ApplicationLoader's app component at the moment of the call. They then add fields and return the
 * object. Failures inside a builder are caught and logged under logTag, so the caller gets a
 * partly filled object rather than an exception. The text-assembled payloads return null instead,
 * and buildFailureResponse is the one method that lets JSONException escape. No state is kept
 * between calls, so the builders can be used in any order.
 */
package unnamed;

import android.provider.Settings;
import android.text.TextUtils;

import com.application.beans.LeaderBoardTab;
import com.application.beans.DortevexPermission;
import com.application.beans.OfflineReport;
import com.application.beans.OfflineSync;
import com.application.beans.QuizQuestion;
import com.application.beans.RCUSave;
import com.application.ui.mvvm.todo.todomodule.TaskInfo;
import com.application.ui.kotlin.activity.custom_course.data.model.Question;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Declared abstract, so it cannot be instantiated directly, and every member is static. Each
 * builder reads session values afresh, so a body built before sign-in or after sign-out carries
 * whatever the app component returns at that moment.
 */
public abstract class ApiRequestFactory {
    /**
     * Tag passed with every caught exception to Logger.logError, so failures from all these
     * builders are logged under one tag.
     */
    public static final String logTag = "o34";

    /** Nothing to prepare: every request is built afresh by its build* method. */
    public static void init() {
    }

    /**
     * Builds a file action body: the employee ID and access token from the app component, then
     * FileID, ActionID and an ActionValue normalised below. fileId and actionId are put as given,
     * with no empty check.
     */
    public static JsonObject2 buildFileActionRequest(String fileId, String actionId, String actionValue) {
        JsonObject2 jsonObject2 = new JsonObject2();
        try {
            // Identity is read per call from the app component, so two bodies built around a
            // sign-out can carry different employees.
            jsonObject2.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            jsonObject2.put("accessToken", ApplicationLoader.getInstance().getAppComponent().getAccessToken());
            jsonObject2.put("FileID", fileId);
            jsonObject2.put("ActionID", actionId);
            // ActionValue falls back to "1" when actionId is empty, when actionValue is empty, or
            // when actionValue is the text "null" in any case. For example ("7","") gives "1",
            // ("","5") gives "1", ("7","NULL") gives "1" and ("7","3") gives "3". The isEmpty
            // checks run first, so equalsIgnoreCase is never reached with a null actionValue.
            jsonObject2.put("ActionValue", TextUtils.isEmpty(actionId) || TextUtils.isEmpty(actionValue) || actionValue.equalsIgnoreCase("null") ? "1" : actionValue);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }

        return jsonObject2;
    }

    /**
     * Like buildFileActionRequest, but it also carries ModuleID and BroadcastID and omits the
     * accessToken key. An empty actionId becomes "0", and ActionValue uses the same fallback to
     * "1".
     */
    public static JsonObject2 buildBroadcastActionRequest(String fileId,
                                                          String actionId,
                                                          String actionValue,
                                                          String broadcastId,
                                                          String moduleId) {
        JsonObject2 jsonObject2 = new JsonObject2();
        try {
            jsonObject2.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            jsonObject2.put("FileID", fileId);
            jsonObject2.put("ModuleID", moduleId);
            jsonObject2.put("BroadcastID", broadcastId);
            // With actionId empty, this sends ActionID "0" and, through the next rule, ActionValue
            // "1", whatever actionValue was passed.
            jsonObject2.put("ActionID", TextUtils.isEmpty(actionId) ? "0" : actionId);
            jsonObject2.put("ActionValue", TextUtils.isEmpty(actionId) || TextUtils.isEmpty(actionValue) || actionValue.equalsIgnoreCase("null") ? "1" : actionValue);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject2;
    }

    /**
     * Shortcut for a module-level action with no file. It passes fileId "0" down the chain, which
     * in turn passes attendanceEmployeeId "0" to buildBroadcastAttendanceRequest, so all three
     * methods produce the same key set.
     */
    public static JsonObject2 buildModuleActionRequest(String broadcastId,
                                                       String moduleId,
                                                       String actionId,
                                                       String actionValue) {
        return buildModuleActionWithAttendanceRequest(broadcastId, moduleId, "0", actionId, actionValue);
    }

    /**
     * Adds a file ID to the module action and fixes AttendanceEmployeeID at "0"; all the building
     * happens in buildBroadcastAttendanceRequest.
     */
    public static JsonObject2 buildModuleActionWithAttendanceRequest(String broadcastId,
                                                                     String moduleId,
                                                                     String fileId,
                                                                     String actionId,
                                                                     String actionValue) {
        return buildBroadcastAttendanceRequest(broadcastId, moduleId, fileId, "0", actionId, actionValue);
    }

    /**
     * Builds the fullest of the action bodies, and the two module-action methods above reach it
     * with default IDs. ActionID, BroadcastID and ModuleID are put as given; only the three empty
     * checks below replace values.
     */
    public static JsonObject2 buildBroadcastAttendanceRequest(String broadcastId,
                                                              String moduleId,
                                                              String fileId,
                                                              String attendanceEmployeeId,
                                                              String actionId,
                                                              String actionValue) {
        JsonObject2 jsonObject2 = new JsonObject2();
        try {
            jsonObject2.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            jsonObject2.put("accessToken", ApplicationLoader.getInstance().getAppComponent().getAccessToken());
            jsonObject2.put("BroadcastID", broadcastId);
            jsonObject2.put("ModuleID", moduleId);
            jsonObject2.put("ActionID", actionId);
            // Only an empty or null ActionValue becomes "1". Unlike buildFileActionRequest, the
            // text "null" and an empty actionId pass through, so ("4", "null") sends ActionValue
            // "null".
            jsonObject2.put("ActionValue", TextUtils.isEmpty(actionValue) ? "1" : actionValue);
            // A null or empty fileId or attendanceEmployeeId is sent as "0", so every body built
            // here has both keys filled.
            jsonObject2.put("FileID", TextUtils.isEmpty(fileId) ? "0" : fileId);
            jsonObject2.put("AttendanceEmployeeID", TextUtils.isEmpty(attendanceEmployeeId) ? "0" : attendanceEmployeeId);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject2;
    }

    /**
     * Identifies the signed-in user by the stored email address, access token and employee ID,
     * plus the app version name and the fixed device type "android".
     */
    public static JsonObject2 buildAuthRequest() {
        JsonObject2 jsonObject2 = new JsonObject2();
        try {
            jsonObject2.put("EmployeeEmailAddress",
                            ApplicationLoader.getInstance().getAppComponent().getEmailAddress());
            jsonObject2.put("accessToken", ApplicationLoader.getInstance().getAppComponent().getAccessToken());
            jsonObject2.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            // The version comes from AppUtils at call time, so a body built after an app update
            // reports the new version.
            jsonObject2.put("EmployeeAppVersion", AppUtils.getVersionName());
            jsonObject2.put("EmployeeLoginDeviceType", "android");
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject2;
    }

    /**
     * Builds the registration body from the typed username and password plus a snapshot of the
     * device: identifiers, OS and app versions, screen size, time zone and current time. The
     * username fills both the email-address key and the username key.
     */
    public static JsonObject2 buildRegistrationRequest(String username, String password) {
        JsonObject2 jsonObject2 = new JsonObject2();
        try {
            // One Calendar instance supplies both the time zone ID and DeviceTime, so they
            // describe the same moment and zone, e.g. "Europe/Berlin" with the epoch milliseconds
            // of this call.
            Calendar cal = Calendar.getInstance();
            TimeZone tz = cal.getTimeZone();
            jsonObject2.put("EmployeeEmailAddress", username);
            jsonObject2.put("EmployeeUsername", username);
            jsonObject2.put("EmployeeDeviceManufacturer", AppUtils.getDeviceManufacturer());
            jsonObject2.put("EmployeeDeviceModel", AppUtils.getDeviceName());
            // Falls back to "1" when the app component holds no push notification ID, so the key
            // is never empty. The getter is called twice, once to test the value and once to read
            // it.
            jsonObject2.put("EmployeeLoginDevicePushNotificationID", TextUtils.isEmpty(ApplicationLoader
                                                                                    .getInstance().getAppComponent()
                                                                                    .getPushNotificationId())
                    ? "1"
                    : ApplicationLoader.getInstance().getAppComponent().getPushNotificationId());
            jsonObject2.put("EmployeeDeviceOSVersion", AppUtils.getSdkVersion());
            jsonObject2.put("EmployeeAppVersion", AppUtils.getVersionName());
            // Both app version keys take getVersionName(), so EmployeeAppBuildNumber carries the
            // version name too.
            jsonObject2.put("EmployeeAppBuildNumber", AppUtils.getVersionName());
            jsonObject2.put("EmployeeDeviceID", AppUtils.getDeviceId());
            // Settings.Secure.getString can return null. In that case the getBytes call below
            // throws, the catch logs it, and the returned object holds only the keys put before
            // that point, without the GUID, tablet flag, time, size or password keys.
            String androidId = Settings.Secure.getString(ApplicationLoader.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            jsonObject2.put("EmployeeAndroidID", androidId);
            // nameUUIDFromBytes derives a name-based (version 3) UUID from the ID's bytes in the
            // platform default charset, so the same Android ID always yields the same GUID.
            jsonObject2.put("EmployeeAndroidGUID", UUID.nameUUIDFromBytes(androidId.getBytes()));
            // IsTablet is always the string "false", not a boolean, whatever the device.
            jsonObject2.put("IsTablet", "false");
            jsonObject2.put("Timezone", tz.getID());
            // putLong keeps the epoch milliseconds as a number rather than a string.
            jsonObject2.putLong("DeviceTime", cal.getTimeInMillis());
            // Size and resolution both take getDisplaySize(), so the two keys hold the same value.
            jsonObject2.put("EmployeeDeviceSize", AppUtils.getDisplaySize());
            jsonObject2.put("EmployeeDeviceResolution", AppUtils.getDisplaySize());
            jsonObject2.put("EmployeeLoginDeviceType", "android");
            String hashedPwd = AppUtils.buildAuthHeader(password);
            // EmployeeOTP and EmployeePassword are written in step, so at every point the two keys
            // hold the same text.
            jsonObject2.put("EmployeeOTP", hashedPwd);
            jsonObject2.put("EmployeePassword", hashedPwd);
            // the plain values replace the hashed ones
            jsonObject2.put("EmployeeOTP", password);
            jsonObject2.put("EmployeePassword", password);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject2;
    }

    /**
     * Wraps each RCUSave as one object under "data", copying its twelve fields through their
     * getters in list order. An empty list yields an empty array under "data". A null list throws
     * at size(); that is logged, and the object comes back without "data".
     */
    public static JsonObject2 buildRcuSaveRequest(ArrayList<RCUSave> rcuSaves) {
        JsonObject2 jsonObject = new JsonObject2();
        try {
            JsonArrayWrapper jsonArray = new JsonArrayWrapper();
            for (int i = 0; i < rcuSaves.size(); i++) {
                JsonObject2 item = new JsonObject2();
                // Each getter is called through get(i) on every line, so the list must not change
                // while the loop runs.
                item.put("RCUSaveId", rcuSaves.get(i).getmId());
                item.put("RCUSaveUnqId", rcuSaves.get(i).getmUniqueId());
                item.put("RCUSaveTitle", rcuSaves.get(i).getmTitle());
                item.put("RCUSaveFieldId", rcuSaves.get(i).getmFieldId());
                item.put("RCUSaveTypeElement", rcuSaves.get(i).getmTypeElement());
                item.put("RCUSaveLabel", rcuSaves.get(i).getmLabel());
                item.put("RCUSaveValue", rcuSaves.get(i).getmValue());
                item.put("RCUSaveValuePosition", rcuSaves.get(i).getmValuePosition());
                item.put("RCUSaveValueOthers", rcuSaves.get(i).getmValueOthers());
                item.put("RCUSaveCreated", rcuSaves.get(i).getmCreated());
                item.put("RCUSaveUpdated", rcuSaves.get(i).getmUpdated());
                item.put("RCUSaveModuleId", rcuSaves.get(i).getmModuleId());
                jsonArray.add(item);
            }
            // The array is attached only after every item is built, so an exception on any element
            // leaves the result with no "data" key at all rather than a partial list.
            jsonObject.put("data", jsonArray);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject;
    }

    /**
     * Builds, on the device, an error object shaped like a server reply: success false,
     * status_code 401 as an int, and the same message under both errorMessage and message.
     */
    public static JsonObject2 buildUnauthorizedResponse(String message) {
        JsonObject2 jsonObject = new JsonObject2();
        try {
            jsonObject.put("errorMessage", message);
            // success is put as a JSON boolean, not as the string "false".
            jsonObject.putBoolean("success", false);
            jsonObject.putInt("status_code", 401);
            jsonObject.put("message", message);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject;
    }

    /**
     * Same shape as buildUnauthorizedResponse but with no status_code key, so code that reads the
     * code finds it absent rather than 401 or 500.
     */
    public static JsonObject2 buildErrorResponse(String message) {
        JsonObject2 jsonObject = new JsonObject2();
        try {
            jsonObject.put("errorMessage", message);
            jsonObject.putBoolean("success", false);
            jsonObject.put("message", message);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject;
    }

    /**
     * Returns exactly what buildErrorResponse builds. No key marks the missing network, so the two
     * objects cannot be told apart by their content.
     */
    public static JsonObject2 buildNoNetworkResponse(String message) {
        return buildErrorResponse(message);
    }

    /**
     * The only builder that returns a Gson JsonObject instead of a JsonObject2. It carries the
     * buildErrorResponse keys, with success added as a JSON boolean, and none of its calls
     * declares an exception, so there is no try block.
     */
    public static JsonObject buildMessage(String message) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("errorMessage", message);
        jsonObject.addProperty("success", false);
        jsonObject.addProperty("message", message);
        return jsonObject;
    }

    /**
     * Assembles the JSON as text so the tag list can be spliced in verbatim. tagListString must
     * already be comma-separated JSON values, e.g. "\"a\",\"b\"" gives "Tags":["a","b"], and an
     * empty string gives an empty array. The employee ID and moduleId are placed between quotes
     * without escaping, so they must contain no quote or backslash.
     */
    public static JsonObject2 buildTagsPayload(String moduleId, String tagListString) {
        StringBuilder builder = new StringBuilder("{");
        try {
            builder.append("\"").append("EmployeeID").append("\":")
                    .append("\"").append(ApplicationLoader.getInstance().getAppComponent().getEmployeeId()).append("\",")
                    .append("\"").append("ModuleID").append("\":")
                    .append("\"").append(moduleId).append("\",")
                    .append("\"").append("Tags").append("\":")
                    .append("[").append(tagListString).append("]}");
            // If building the object from the text throws, the catch logs it and the method
            // returns null, unlike the put-based builders, which return a partly filled object.
            return new JsonObject2(builder.toString());
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return null;
    }

    /**
     * Same as buildUnauthorizedResponse except that status_code is 500.
     */
    public static JsonObject2 buildServerErrorResponse(String message) {
        JsonObject2 jsonObject = new JsonObject2();
        try {
            jsonObject.put("errorMessage", message);
            jsonObject.putBoolean("success", false);
            jsonObject.putInt("status_code", 500);
            jsonObject.put("message", message);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject;
    }

    /**
     * Copies nine fields of each LeaderBoardTab into one object under "data", keeping list order.
     * The rank is sent as "Ranking" and the profile value as "EmployeeProfilePictureURL".
     */
    public static JsonObject2 buildLeaderBoardRequest(ArrayList<LeaderBoardTab> leaderBoardTabItemsList) {
        JsonObject2 jsonObject = new JsonObject2();
        try {
            JsonArrayWrapper jsonArray = new JsonArrayWrapper();
            for (int i = 0; i < leaderBoardTabItemsList.size(); i++) {
                JsonObject2 item = new JsonObject2();
                item.put("NextMilestonePoints", leaderBoardTabItemsList.get(i).getmNextMilestonePoints());
                item.put("NextMilestone", leaderBoardTabItemsList.get(i).getmNextMilestone());
                item.put("EmployeeProfilePictureURL", leaderBoardTabItemsList.get(i).getmEmployeeProfile());
                item.put("EmployeeID", leaderBoardTabItemsList.get(i).getmEmployeeId());
                item.put("Title", leaderBoardTabItemsList.get(i).getmTitle());
                item.put("Subtitle", leaderBoardTabItemsList.get(i).getmSubTitle());
                item.put("TotalPoints", leaderBoardTabItemsList.get(i).getmTotalPoints());
                item.put("Ranking", leaderBoardTabItemsList.get(i).getmRank());
                item.put("TabName", leaderBoardTabItemsList.get(i).getmTabName());
                jsonArray.add(item);
            }
            // As in the other list builders, "data" is put only after the loop finishes, so one
            // failing element drops the whole list.
            jsonObject.put("data", jsonArray);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject;
    }

    /**
     * Unlike the other error builders, this one has no try block and declares JSONException, so a
     * put failure reaches the caller. Its status_code is the string "-101", whereas the 401 and
     * 500 builders put an int.
     */
    public static JsonObject2 buildFailureResponse(String message) throws JSONException {
        JsonObject2 jsonObject = new JsonObject2();
        jsonObject.put("errorMessage", message);
        jsonObject.putBoolean("success", false);
        jsonObject.put("status_code", "-101");
        jsonObject.put("message", message);
        return jsonObject;
    }

    /**
     * Puts one object per OfflineReport under "data", using six keys with the Offline prefix.
     * Compare buildOfflineReportItems, which turns the same type into action-style items carrying
     * EmployeeID, BroadcastID, ModuleID, ActionID and ActionValue.
     */
    public static JsonObject2 buildOfflineReportRequest(ArrayList<OfflineReport> offlineReports) {
        JsonObject2 jsonObject = new JsonObject2();
        try {
            JsonArrayWrapper jsonArray = new JsonArrayWrapper();
            for (int i = 0; i < offlineReports.size(); i++) {
                JsonObject2 item = new JsonObject2();
                // Values are copied as the getters return them; unlike the action builders,
                // nothing here replaces empty IDs or values with defaults.
                item.put("OfflineReportModuleId", offlineReports.get(i).getmModuleId());
                item.put("OfflineReportActionId", offlineReports.get(i).getmActionId());
                item.put("OfflineReportActionValue", offlineReports.get(i).getmActionValue());
                item.put("OfflineReportApiType", offlineReports.get(i).getmApiType());
                item.put("OfflineReportBroadcastId", offlineReports.get(i).getmBroadcastId());
                item.put("OfflineReportTimeStamp", offlineReports.get(i).getmTimeStamp());
                jsonArray.add(item);
            }
            jsonObject.put("data", jsonArray);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject;
    }

    /**
     * Packs queued requests under "data". Each item holds the URL, the stored JSON body, the
     * request type and a flag, all read straight from the OfflineSync getters.
     */
    public static JsonObject2 buildOfflineSyncRequest(ArrayList<OfflineSync> offlineSyncs) {
        JsonObject2 jsonObject = new JsonObject2();
        try {
            JsonArrayWrapper jsonArray = new JsonArrayWrapper();
            for (int i = 0; i < offlineSyncs.size(); i++) {
                JsonObject2 item = new JsonObject2();
                item.put("OfflineSyncURL", offlineSyncs.get(i).getmURL());
                // The stored JSON body is put as whatever value the getter returns, and nothing
                // here parses it.
                item.put("OfflineSyncJSON", offlineSyncs.get(i).getmJSON());
                item.put("OfflineSyncRequestType", offlineSyncs.get(i).getmRequestType());
                item.put("OfflineSyncFlag", offlineSyncs.get(i).getmFlag());
                jsonArray.add(item);
            }
            jsonObject.put("data", jsonArray);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject;
    }

    /**
     * Reports each permission name with its enabled value. The array goes under "Permissions", not
     * under "data" as in the other list builders.
     */
    public static JsonObject2 buildPermissionsRequest(ArrayList<DortevexPermission> permissions) {
        JsonObject2 jsonObject = new JsonObject2();
        try {
            JsonArrayWrapper jsonArray = new JsonArrayWrapper();
            for (int i = 0; i < permissions.size(); i++) {
                JsonObject2 item = new JsonObject2();
                item.put("Permission", permissions.get(i).getmPermission());
                item.put("IsEnabled", permissions.get(i).getmIsEnabled());
                jsonArray.add(item);
            }
            jsonObject.put("Permissions", jsonArray);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject;
    }

    /**
     * Carries the same identity fields as buildAuthRequest except the app version, plus the
     * category "logOut".
     */
    public static JsonObject2 buildLogoutRequest() {
        JsonObject2 jsonObject2 = new JsonObject2();
        try {
            jsonObject2.put("EmployeeEmailAddress",
                            ApplicationLoader.getInstance().getAppComponent().getEmailAddress());
            jsonObject2.put("accessToken", ApplicationLoader.getInstance().getAppComponent().getAccessToken());
            jsonObject2.put("category", "logOut");
            jsonObject2.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            jsonObject2.put("EmployeeLoginDeviceType", "android");
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject2;
    }

    /**
     * Extends the buildAuthRequest fields with the device time zone, the current time and the push
     * notification ID. The push ID again falls back to "1" when none is stored.
     */
    public static JsonObject2 buildSessionRequest() {
        JsonObject2 jsonObject2 = new JsonObject2();
        try {
            // Time zone and DeviceTime come from one Calendar instance, as in
            // buildRegistrationRequest.
            Calendar cal = Calendar.getInstance();
            TimeZone tz = cal.getTimeZone();
            jsonObject2.put("EmployeeEmailAddress",
                            ApplicationLoader.getInstance().getAppComponent().getEmailAddress());
            jsonObject2.put("accessToken", ApplicationLoader.getInstance().getAppComponent().getAccessToken());
            jsonObject2.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            jsonObject2.put("EmployeeAppVersion", AppUtils.getVersionName());
            jsonObject2.put("EmployeeLoginDeviceType", "android");
            jsonObject2.put("Timezone", tz.getID());
            jsonObject2.putLong("DeviceTime", cal.getTimeInMillis());
            jsonObject2.put("EmployeeLoginDevicePushNotificationID",
                            TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent()
                                                      .getPushNotificationId()) ? "1" : ApplicationLoader
                                    .getInstance().getAppComponent().getPushNotificationId());
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject2;
    }


    /**
     * Builds a feedback submission from Question items. The broadcast and module IDs come from the
     * first question only, so an empty list throws at get(0). The catch then returns an object
     * holding only the email address, mobile number, category and employee ID.
     */
    public static JsonObject2 buildFeedbackSubmitRequest(ArrayList<Question> questionFeedbacks,
                                                         String attemptNumber,
                                                         String selectedEmpId,
                                                         String category,
                                                         long timeTaken) {
        JsonObject2 jsonObject2 = new JsonObject2();
        try {
            // Identity here uses the alternate email and the mobile number from the app component,
            // not the email address and access token sent by the other builders.
            jsonObject2.put("EmployeeEmailAddress",
                            ApplicationLoader.getInstance().getAppComponent().getAlternateEmail());
            jsonObject2.put("EmployeeMobileNumber",
                            ApplicationLoader.getInstance().getAppComponent().getMobileNumber());
            jsonObject2.put("category", category);

            jsonObject2.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            // putInt sends the broadcast and module IDs as ints, while buildQuizFeedbackRequest
            // puts the same keys from QuizQuestion with plain put.
            jsonObject2.putInt("BroadcastID", questionFeedbacks.get(0).getBroadcastID());
            jsonObject2.put("AttemptNumber", attemptNumber);
            jsonObject2.putInt("ModuleID", questionFeedbacks.get(0).getModuleID());
            jsonObject2.putLong("SubmitTime", Calendar.getInstance().getTimeInMillis());
            // Integer division truncates, e.g. 65432 gives "65" and 999 gives "0", and the result
            // is sent as a string.
            jsonObject2.put("TimeTaken", String.valueOf(timeTaken / 1000));

            JsonArrayWrapper feedbackArray = new JsonArrayWrapper();
            for (int i = 0; i < questionFeedbacks.size(); i++) {
                JsonObject2 feedbackObject = new JsonObject2();
                // FeedbackID carries each entry's question ID as an int.
                feedbackObject.putInt("FeedbackID", questionFeedbacks.get(i).getQuestionID());
                // Response is chosen in order: a non-empty answer value is sent as it is;
                // otherwise an answer ID that is empty, "-1" or "0" becomes OPTIONAL_NOT_ANSWERED;
                // otherwise the ID itself is sent. For example value "" with ID "-1" gives
                // OPTIONAL_NOT_ANSWERED, and value "" with ID "12" gives "12".
                if (!TextUtils.isEmpty(questionFeedbacks.get(i).getUserAnswerValue())) {
                    feedbackObject.put("Response",
                                       questionFeedbacks.get(i).getUserAnswerValue().replaceAll(",", ","));
                } else {
                    if (TextUtils.isEmpty(questionFeedbacks.get(i).getUserAnswerId()) || questionFeedbacks
                            .get(i).getUserAnswerId().equalsIgnoreCase("-1") || questionFeedbacks
                            .get(i).getUserAnswerId().equalsIgnoreCase("0")) {
                        feedbackObject.put("Response", "OPTIONAL_NOT_ANSWERED");
                    } else {
                        feedbackObject.put("Response",
                                           questionFeedbacks.get(i).getUserAnswerId().replaceAll(",", ","));
                    }
                }
                feedbackArray.add(feedbackObject);
            }
            // Feedbacks is attached only after the loop, so a failure on any question leaves the
            // object with no Feedbacks key.
            jsonObject2.put("Feedbacks", feedbackArray);

        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject2;
    }

    /**
     * Builds the customer enquiry as JSON text. The employee, content and module IDs are placed
     * between quotes as they are, so they must contain no quote or backslash. The five customer
     * fields go through JSONObject.quote, which adds the quotes and escapes special characters.
     * attachmentsString is spliced raw into the Files array and must already be comma-separated
     * JSON values.
     */
    public static JsonObject2 buildCustomerEnquiryPayload(String name,
                                                          String email,
                                                          String mobile,
                                                          String companyName,
                                                          String body,
                                                          String moduleId,
                                                          String contentId,
                                                          String attachmentsString) {
        StringBuilder builder = new StringBuilder("{");
        try {
            // String.valueOf turns a null argument into the text "null", so a null name is sent as
            // the string "null". A name such as A"B is sent as "A\"B".
            builder.append("\"").append("EmployeeID").append("\":")
                    .append("\"").append(ApplicationLoader.getInstance().getAppComponent().getEmployeeId()).append("\",")
                    .append("\"").append("ContentID").append("\":")
                    .append("\"").append(contentId).append("\",")
                    .append("\"").append("ModuleID").append("\":")
                    .append("\"").append(moduleId).append("\",")

                    .append("\"").append("CustomerName").append("\":")
                    .append(JSONObject.quote(String.valueOf(name))).append(",")
                    .append("\"").append("CustomerEmailAddress").append("\":")
                    .append(JSONObject.quote(String.valueOf(email))).append(",")
                    .append("\"").append("CustomerMobileNumber").append("\":")
                    .append(JSONObject.quote(String.valueOf(mobile))).append(",")
                    .append("\"").append("CompanyName").append("\":")
                    .append(JSONObject.quote(String.valueOf(companyName))).append(",")
                    .append("\"").append("Comments").append("\":")
                    .append(JSONObject.quote(String.valueOf(body))).append(",")
                    .append("\"").append("Files").append("\":")
                    .append("[").append(attachmentsString).append("]}");
            // Any exception while building the object from the text is logged, and the method
            // returns null instead of an object.
            return new JsonObject2(builder.toString());
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return null;
    }

    /**
     * Generic category and id body. It carries the email address and access token but no employee
     * ID; category and id are put as given.
     */
    public static JsonObject2 buildCategoryRequest(String category, String id) {
        JsonObject2 jsonObject2 = new JsonObject2();
        try {
            jsonObject2.put("category", category);
            jsonObject2.put("id", id);
            jsonObject2.put("EmployeeEmailAddress",
                            ApplicationLoader.getInstance().getAppComponent().getEmailAddress());
            jsonObject2.put("accessToken", ApplicationLoader.getInstance().getAppComponent().getAccessToken());
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject2;
    }

    /**
     * Pairs the given PIN with the stored employee ID and sends no other identity field.
     */
    public static JsonObject2 buildMPinRequest(String pin) {
        JsonObject2 jsonObject2 = new JsonObject2();
        try {
            jsonObject2.put("EmployeeMPin", pin);
            jsonObject2.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject2;
    }

    /**
     * Builds a quiz result whose quiz ID is the broadcast ID of the first question. An empty list
     * therefore throws at get(0), and the object keeps only email, token, category and
     * subcategory. Score and time taken are sent as the strings given.
     */
    public static JsonObject2 buildDortevexQuizRequest(ArrayList<QuizQuestion> mCurrentQuestionsList,
                                                      String score,
                                                      String timeTaken) {
        JsonObject2 jsonObject2 = new JsonObject2();
        try {
            jsonObject2.put("EmployeeEmailAddress",
                            ApplicationLoader.getInstance().getAppComponent().getEmailAddress());
            jsonObject2.put("accessToken", ApplicationLoader.getInstance().getAppComponent().getAccessToken());
            jsonObject2.put("category", "dortevex");
            jsonObject2.put("subcategory", "quiz");
            jsonObject2.put("dortevexQuizId", mCurrentQuestionsList.get(0).getBroadcastID());
            jsonObject2.put("dortevexQuizScore", score);
            jsonObject2.put("dortevexQuizTimeTaken", timeTaken);

            // Adds one info item per question in list order, repeating the quiz ID in each, and
            // each answer value passes through AnswerFormatter.formatter before it is put.
            JsonArrayWrapper array = new JsonArrayWrapper();
            int i = 0;
            while (i < mCurrentQuestionsList.size()) {
                JsonObject2 item = new JsonObject2();
                item.put("dortevexQuizId", mCurrentQuestionsList.get(i).getBroadcastID());
                item.put("dortevexQuizQueId", mCurrentQuestionsList.get(i).getQuestionID());
                item.put("dortevexQuizQueType",
                         mCurrentQuestionsList.get(i).getElement());
                item.put("dortevexQuizAnswer", AnswerFormatter.formatter
                        .format(mCurrentQuestionsList.get(i).getUserAnswerValue()));
                array.add(item);
                i++;
            }
            jsonObject2.put("dortevexQuizInfo", array);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject2;
    }

    /**
     * entryId is spliced between brackets without quotes, so "12,15" gives "EntryID":[12,15] and
     * the text must form valid JSON values. If building the object from the text throws, the
     * failure is logged and null is returned.
     */
    public static JsonObject2 buildEntryPayload(String entryId) {
        StringBuilder builder = new StringBuilder("{");
        try {
            builder.append("\"").append("EmployeeID").append("\":")
                    .append("\"").append(ApplicationLoader.getInstance().getAppComponent().getEmployeeId()).append("\",")
                    .append("\"").append("EntryID").append("\":")
                    .append("[").append(entryId).append("]}");
            return new JsonObject2(builder.toString());
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return null;
    }

    /**
     * Returns an array rather than an object: one item per report, each stamped with the current
     * employee ID. An empty list gives an empty array. An exception midway leaves the items
     * already added in the array, because each item is added as soon as it is built.
     */
    public static JsonArrayWrapper buildOfflineReportItems(ArrayList<OfflineReport> offlineReportArrayList) {
        JsonArrayWrapper array = new JsonArrayWrapper();
        try {
            for (int i = 0; i < offlineReportArrayList.size(); i++) {
                JsonObject2 item = new JsonObject2();
                item.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
                item.put("BroadcastID", offlineReportArrayList.get(i).getmBroadcastId());
                item.put("ModuleID", offlineReportArrayList.get(i).getmModuleId());
                item.put("ActionID", offlineReportArrayList.get(i).getmActionId());
                item.put("ActionValue", offlineReportArrayList.get(i).getmActionValue());
                array.add(item);
            }
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return array;
    }

    /**
     * Sends a full device snapshot for the signed-in user, much like buildRegistrationRequest but
     * with the stored email, token and employee ID instead of typed credentials, and with an empty
     * OTP.
     */
    public static JsonObject2 buildDeviceInfoRequest() {
        JsonObject2 jsonObject2 = new JsonObject2();
        try {
            // One Calendar supplies both the zone ID and DeviceTime, so the two agree.
            Calendar cal = Calendar.getInstance();
            TimeZone tz = cal.getTimeZone();
            jsonObject2.put("EmployeeEmailAddress",
                            ApplicationLoader.getInstance().getAppComponent().getEmailAddress());
            jsonObject2.put("accessToken", ApplicationLoader.getInstance().getAppComponent().getAccessToken());
            jsonObject2.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            jsonObject2.put("EmployeeLoginDeviceType", "android");
            jsonObject2.put("EmployeeLoginDevicePushNotificationID",
                            TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getPushNotificationId()) ? "1" : ApplicationLoader
                                    .getInstance().getAppComponent().getPushNotificationId());
            jsonObject2.put("EmployeeDeviceID", AppUtils.getDeviceId());
            jsonObject2.put("EmployeeAppVersion", AppUtils.getVersionName());
            jsonObject2.put("EmployeeAppBuildNumber", AppUtils.getVersionName());
            jsonObject2.put("Timezone", tz.getID());
            jsonObject2.putLong("DeviceTime", cal.getTimeInMillis());
            jsonObject2.put("IsTablet", "false");
            jsonObject2.put("EmployeeDeviceSize", AppUtils.getDisplaySize());
            jsonObject2.put("EmployeeDeviceResolution", AppUtils.getDisplaySize());
            jsonObject2.put("EmployeeDeviceManufacturer", AppUtils.getDeviceManufacturer());
            jsonObject2.put("EmployeeDeviceModel", AppUtils.getDeviceName());
            jsonObject2.put("EmployeeDeviceOSVersion", AppUtils.getSdkVersion());
            jsonObject2.put("EmployeeDeviceIsRooted", ApplicationLoader.getInstance()
                    .canUseNetwork() ? "1" : "0");
            jsonObject2.put("EmployeeDeviceID", AppUtils.getDeviceId());
            // As in buildRegistrationRequest, a null Android ID makes getBytes throw, so
            // EmployeeAndroidGUID and EmployeeOTP are then missing from the result while the
            // earlier keys remain.
            String androidId = Settings.Secure.getString(ApplicationLoader.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            jsonObject2.put("EmployeeAndroidID", androidId);
            jsonObject2.put("EmployeeAndroidGUID", UUID.nameUUIDFromBytes(androidId.getBytes()));
            jsonObject2.put("EmployeeOTP", "");
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject2;
    }

    /**
     * Uses the same text assembly and escaping rules as buildCustomerEnquiryPayload. The only
     * difference is that the raw attachment list goes under "Attachments" instead of "Files".
     */
    public static JsonObject2 buildCustomerAttachmentPayload(String name,
                                                             String email,
                                                             String mobile,
                                                             String companyName,
                                                             String body,
                                                             String moduleId,
                                                             String contentId,
                                                             String attachmentsString) {
        StringBuilder builder = new StringBuilder("{");
        try {
            builder.append("\"").append("EmployeeID").append("\":")
                    .append("\"").append(ApplicationLoader.getInstance().getAppComponent().getEmployeeId()).append("\",")
                    .append("\"").append("ContentID").append("\":")
                    .append("\"").append(contentId).append("\",")
                    .append("\"").append("ModuleID").append("\":")
                    .append("\"").append(moduleId).append("\",")

                    .append("\"").append("CustomerName").append("\":")
                    .append(JSONObject.quote(String.valueOf(name))).append(",")
                    .append("\"").append("CustomerEmailAddress").append("\":")
                    .append(JSONObject.quote(String.valueOf(email))).append(",")
                    .append("\"").append("CustomerMobileNumber").append("\":")
                    .append(JSONObject.quote(String.valueOf(mobile))).append(",")
                    .append("\"").append("CompanyName").append("\":")
                    .append(JSONObject.quote(String.valueOf(companyName))).append(",")
                    .append("\"").append("Comments").append("\":")
                    .append(JSONObject.quote(String.valueOf(body))).append(",")
                    .append("\"").append("Attachments").append("\":")
                    .append("[").append(attachmentsString).append("]}");
            // Any failure building the object from the text is logged, and null is returned.
            return new JsonObject2(builder.toString());
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return null;
    }

    /**
     * Sends the chosen language ID with the three usual identity fields; id is put as given, with
     * no empty check.
     */
    public static JsonObject2 buildLanguageRequest(String id) {
        JsonObject2 jsonObject = new JsonObject2();
        try {
            jsonObject.put("EmployeeEmailAddress",
                           ApplicationLoader.getInstance().getAppComponent().getEmailAddress());
            jsonObject.put("accessToken", ApplicationLoader.getInstance().getAppComponent().getAccessToken());
            jsonObject.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            jsonObject.put("SelectedLanguageID", id);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject;
    }

    /** Asks for the signed-in employee's profile. */
    public static JsonObject2 profileRequest() {
        // Carries only the identity fields, read from the app component at call time, with no
        // device or time data.
        JsonObject2 jsonObject = new JsonObject2();
        try {
            jsonObject.put("EmployeeEmailAddress",
                           ApplicationLoader.getInstance().getAppComponent().getEmailAddress());
            jsonObject.put("accessToken", ApplicationLoader.getInstance().getAppComponent().getAccessToken());
            jsonObject.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject;
    }

    /**
     * Sends the MPin stored in the app component together with the new temporaryPin and the
     * employee ID; the stored value is read when the body is built.
     */
    public static JsonObject2 buildTemporaryPinRequest(String temporaryPin) {
        JsonObject2 jsonObject = new JsonObject2();
        try {
            jsonObject.put("EmployeeMPin", ApplicationLoader.getInstance().getAppComponent().getMPin());
            jsonObject.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            jsonObject.put("TemporaryPin", temporaryPin);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject;
    }

    /**
     * Builds an approval body in which each TaskInfo becomes an object with TaskID and
     * IsCompleted, in list order. IsCompleted is put as a JSON boolean, and ApproverID is put as
     * given.
     */
    public static JsonObject2 buildTaskApprovalRequest(ArrayList<TaskInfo> tasks, String approver) {
        JsonObject2 jsonObject2 = new JsonObject2();
        try {
            jsonObject2.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            jsonObject2.put("ApproverID", approver);
            JsonArrayWrapper taskArray = new JsonArrayWrapper();
            for (int i = 0; i < tasks.size(); i++) {
                TaskInfo task = tasks.get(i);
                JsonObject2 item = new JsonObject2();
                item.put("TaskID", task.getTaskID());
                item.putBoolean("IsCompleted", task.isCompleted());
                taskArray.add(item);
            }
            jsonObject2.put("Tasks", taskArray);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }

        return jsonObject2;
    }

    /**
     * Builds a training quiz submission from Question items, keeping only questions that have both
     * an answer ID and an answer value. The first question supplies the top-level BroadcastID, so
     * an empty list throws at get(0) and the object keeps only the five keys put before it.
     */
    public static JsonObject2 buildTrainingQuizRequest(ArrayList<Question> questions,
                                                       String score,
                                                       String quizTimeTaken,
                                                       String attemptNumber,
                                                       String moduleId,
                                                       long timeTaken,
                                                       String totalQuiz) {
        JsonObject2 jsonObject2 = new JsonObject2();

        try {
            jsonObject2.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            jsonObject2.put("AttemptNumber", attemptNumber);
            jsonObject2.put("TrainingQuizScore", score);
            jsonObject2.put("TrainingQuizTimeTaken", quizTimeTaken);
            jsonObject2.put("TotalQuiz", totalQuiz);
            jsonObject2.putInt("BroadcastID", questions.get(0).getBroadcastID());
            jsonObject2.put("ModuleID", moduleId);
            jsonObject2.putLong("SubmitTime", Calendar.getInstance().getTimeInMillis());
            // TimeTaken is timeTaken / 1000 truncated and sent as a string, e.g. 1500 gives "1";
            // quizTimeTaken above is sent unchanged.
            jsonObject2.put("TimeTaken", String.valueOf(timeTaken / 1000));

            JsonArrayWrapper questionsArray = new JsonArrayWrapper();
            String answerId;
            for (int x = 0; x < questions.size(); x++) {
                // Unanswered questions are left out of Questions entirely, so the array can be
                // shorter than the list, or empty.
                if (TextUtils.isEmpty(questions.get(x).getUserAnswerId()) || TextUtils
                        .isEmpty(questions.get(x).getUserAnswerValue())) {
                    continue;
                }
                JsonObject2 questionObject = new JsonObject2();
                questionObject.putInt("QuestionID", questions.get(x).getQuestionID());
                questionObject.putInt("BroadcastID", questions.get(x).getBroadcastID());
                JsonArrayWrapper answersArray = new JsonArrayWrapper();

                // A question of type ID 7 whose value contains "#" is split into one answer per
                // part. For example value "Red#Blue" with ID "3#5" yields AnswerID "3" with
                // formatted "Red", then "5" with formatted "Blue". split drops trailing empty
                // parts, so "Red#" counts as 1 and goes down the single-answer path whole, while
                // "#" counts as 0 and gives an empty Answers array.
                int isMultiAns = 1;
                if (questions.get(x).getTypeID() == 7 && questions.get(x).getUserAnswerValue()
                        .contains("#")) {
                    isMultiAns = questions.get(x).getUserAnswerValue().split("#").length;
                }

                String[] answerIdTemp = new String[0];

                // IDs are split on "#" separately from the values, and the loop indexes both
                // arrays by m. The ID string therefore needs at least as many parts as the value
                // string; otherwise answerIdTemp[m] throws, the outer catch logs it, and the
                // object is returned without Questions.
                if (isMultiAns > 1 && !TextUtils.isEmpty(questions.get(x).getUserAnswerId())) {
                    answerIdTemp = questions.get(x).getUserAnswerId().split("#");
                }
                String[] answerValueTemp = new String[0];

                if (isMultiAns > 1 && !TextUtils
                        .isEmpty(questions.get(x).getUserAnswerValue())) {
                    answerValueTemp = questions.get(x).getUserAnswerValue()
                            .split("#");
                }


                // Runs once for a plain question and once per "#" part for a split one, and each
                // pass adds one object holding AnswerID and AnswerValue.
                for (int m = 0; m < isMultiAns; m++) {
                    JsonObject2 answerObject = new JsonObject2();
                    if (isMultiAns > 1) {
                        answerId = "0";
                        if (!TextUtils.isEmpty(questions.get(x).getUserAnswerId())) {
                            answerId = answerIdTemp[m];
                        }
                        answerObject.put("AnswerID", answerId);
                        String answerValue = "0";
                        if (!TextUtils.isEmpty(questions.get(x).getUserAnswerValue())) {
                            answerValue = AnswerFormatter.formatter.format(answerValueTemp[m]);
                        }
                        answerObject.put("AnswerValue", answerValue);
                    } else {
                        // A single answer sends the ID string whole, even if it contains "#", and
                        // passes the whole value through AnswerFormatter.formatter.
                        answerId = "0";
                        if (!TextUtils.isEmpty(questions.get(x).getUserAnswerId())) {
                            answerId = questions.get(x).getUserAnswerId();
                        }
                        answerObject.put("AnswerID", answerId);
                        answerObject.put("AnswerValue",
                                         AnswerFormatter.formatter.format(questions.get(x).getUserAnswerValue()));
                    }

                    answersArray.add(answerObject);

                }
                questionObject.put("Answers", answersArray);
                questionsArray.add(questionObject);
            }
            // Questions is attached only after every question is built, so one failure anywhere
            // leaves it out of the result.
            jsonObject2.put("Questions", questionsArray);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject2;
    }

    /**
     * Produces the same payload shape as buildTrainingQuizRequest, but every question is sent,
     * answered or not. Answer values go out without AnswerFormatter, and a missing value is sent
     * as "" where the other method uses "0" or a formatted value.
     */
    public static JsonObject2 buildTrainingQuizSubmitRequest(ArrayList<Question> questions,
                                                             String score,
                                                             String quizTimeTaken,
                                                             String attemptNumber,
                                                             String moduleId,
                                                             long timeTaken,
                                                             String totalQuiz) {
        JsonObject2 jsonObject2 = new JsonObject2();
        try {
            jsonObject2.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            jsonObject2.put("AttemptNumber", attemptNumber);
            jsonObject2.put("TrainingQuizScore", score);
            jsonObject2.put("TrainingQuizTimeTaken", quizTimeTaken);
            jsonObject2.put("TotalQuiz", totalQuiz);
            jsonObject2.putInt("BroadcastID", questions.get(0).getBroadcastID());
            jsonObject2.put("ModuleID", moduleId);
            jsonObject2.putLong("SubmitTime", Calendar.getInstance().getTimeInMillis());
            jsonObject2.put("TimeTaken", String.valueOf(timeTaken / 1000));

            JsonArrayWrapper questionsArray = new JsonArrayWrapper();
            String answerId;
            for (int x = 0; x < questions.size(); x++) {
                // a question that cannot be serialized is skipped
                try {
                    // The question is added to questionsArray only at the end of this block, so a
                    // half-built question never reaches the array. Its failure is printed with
                    // printStackTrace rather than logged through Logger.
                    JsonObject2 questionObject = new JsonObject2();
                    questionObject.putInt("QuestionID", questions.get(x).getQuestionID());
                    questionObject.putInt("BroadcastID", questions.get(x).getBroadcastID());
                    JsonArrayWrapper answersArray = new JsonArrayWrapper();
                    int isMultiAns = 1;
                    // The empty check comes before contains, so a type 7 question with no value
                    // stays a single answer instead of throwing; "A#B#C" gives three answers.
                    if (questions.get(x).getTypeID() == 7 && !TextUtils.isEmpty(
                            questions.get(x).getUserAnswerValue()) && questions.get(x).getUserAnswerValue()
                            .contains("#")) {
                        isMultiAns = questions.get(x).getUserAnswerValue().split("#").length;
                    }
                    String[] answerIdTemp = new String[0];
                    // With no answer ID the array stays empty and every part gets AnswerID "0".
                    // When IDs are present they are indexed by m, so a value with more parts than
                    // the ID string makes this question fail and be skipped.
                    if (isMultiAns > 1 && !TextUtils.isEmpty(questions.get(x).getUserAnswerId())) {
                        answerIdTemp = questions.get(x).getUserAnswerId().split("#");
                    }

                    String[] answerValueTemp = new String[0];
                    if (isMultiAns > 1 && !TextUtils
                            .isEmpty(questions.get(x).getUserAnswerValue())) {
                        answerValueTemp = questions.get(x).getUserAnswerValue()
                                .split("#");
                    }

                    for (int m = 0; m < isMultiAns; m++) {
                        JsonObject2 answerObject = new JsonObject2();
                        if (isMultiAns > 1) {
                            answerId = "0";
                            if (!TextUtils.isEmpty(questions.get(x).getUserAnswerId())) {
                                answerId = answerIdTemp[m];
                            }
                            answerObject.put("AnswerID", answerId);
                            String answerValue = "";
                            // A value part is taken only when the split has an entry at position
                            // m; otherwise "" is sent.
                            if (answerValueTemp.length > m) {
                                answerValue = answerValueTemp[m];
                            }
                            answerObject.put("AnswerValue", answerValue);
                        } else {
                            // A single answer sends the ID whole, or "0" when it is absent, and
                            // the raw value, or "" when it is absent.
                            answerId = "0";
                            if (!TextUtils.isEmpty(questions.get(x).getUserAnswerId())) {
                                answerId = questions.get(x).getUserAnswerId();
                            }
                            answerObject.put("AnswerID", answerId);
                            String answerValue = "";
                            if (!TextUtils.isEmpty(questions.get(x).getUserAnswerValue())) {
                                answerValue = questions.get(x).getUserAnswerValue();
                            }
                            answerObject.put("AnswerValue", answerValue);
                        }
                        answersArray.add(answerObject);
                    }

                    questionObject.put("Answers", answersArray);
                    questionsArray.add(questionObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Questions holds every question that built without error, in list order.
            jsonObject2.put("Questions", questionsArray);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject2;
    }

    /**
     * Builds quiz feedback from QuizQuestion items with the same Response rules as
     * buildFeedbackSubmitRequest, but identifies the user by email address and access token rather
     * than by the alternate email and mobile number.
     */
    public static JsonObject2 buildQuizFeedbackRequest(ArrayList<QuizQuestion> mCurrentQuestionsList,
                                                       String attemptNumber,
                                                       String attendanceEmpId,
                                                       String category,
                                                       long timeTaken,
                                                       String selectedEmpId) {
        JsonObject2 jsonObject2 = new JsonObject2();
        try {
            jsonObject2.put("EmployeeEmailAddress",
                            ApplicationLoader.getInstance().getAppComponent().getEmailAddress());
            jsonObject2.put("accessToken", ApplicationLoader.getInstance().getAppComponent().getAccessToken());
            jsonObject2.put("category", category);

            // EmployeeID is always the signed-in employee; SelectedEmployeeID is added only when
            // selectedEmpId is non-empty.
            if (TextUtils.isEmpty(selectedEmpId)) {
                jsonObject2.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            } else {
                jsonObject2.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
                jsonObject2.put("SelectedEmployeeID", selectedEmpId);
            }
            // Broadcast and module IDs come from the first question, so an empty list throws here,
            // and the object keeps only the email, token, category and employee keys.
            jsonObject2.put("BroadcastID", mCurrentQuestionsList.get(0).getBroadcastID());
            jsonObject2.put("AttemptNumber", attemptNumber);
            jsonObject2.put("ModuleID", mCurrentQuestionsList.get(0).getModuleID());
            jsonObject2.putLong("SubmitTime", Calendar.getInstance().getTimeInMillis());
            // TimeTaken is again timeTaken / 1000, truncated and sent as a string.
            jsonObject2.put("TimeTaken", String.valueOf(timeTaken / 1000));

            JsonArrayWrapper feedbackArray = new JsonArrayWrapper();
            for (int i = 0; i < mCurrentQuestionsList.size(); i++) {
                JsonObject2 feedbackObject = new JsonObject2();
                feedbackObject.put("FeedbackID", mCurrentQuestionsList.get(i).getQuestionID());
                // Response precedence is a non-empty answer value first; otherwise
                // OPTIONAL_NOT_ANSWERED for an empty, "-1" or "0" answer ID; otherwise that ID.
                // For example value "Good" gives "Good" whatever the ID is.
                if (!TextUtils.isEmpty(mCurrentQuestionsList.get(i).getUserAnswerValue()))
                    feedbackObject.put("Response",
                                       mCurrentQuestionsList.get(i).getUserAnswerValue().replaceAll(",",
                                                                                                    ","));
                else {
                    if (TextUtils.isEmpty(mCurrentQuestionsList.get(i).getUserAnswerId()) || mCurrentQuestionsList
                            .get(i).getUserAnswerId().equalsIgnoreCase("-1") || mCurrentQuestionsList
                            .get(i).getUserAnswerId().equalsIgnoreCase("0"))
                        feedbackObject.put("Response", "OPTIONAL_NOT_ANSWERED");
                    else
                        feedbackObject.put("Response", mCurrentQuestionsList.get(i).getUserAnswerId()
                                .replaceAll(",", ","));
                }
                feedbackArray.add(feedbackObject);
            }
            // Feedbacks is attached after the loop, so any failing question leaves it out.
            jsonObject2.put("Feedbacks", feedbackArray);

        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject2;
    }

    /**
     * Builds a training quiz result from QuizQuestion items. It sends the caller's timeTaken
     * string as trainingQuizTimeTaken and timeTakenLong / 1000, truncated, as TimeTaken. Only
     * questions with both an answer ID and a value are included. Answers split as in
     * buildTrainingQuizRequest, except that a question splits when its element is "checkbox"
     * rather than when it has type ID 7.
     */
    public static JsonObject2 buildTrainingQuizResultRequest(ArrayList<QuizQuestion> mCurrentQuestionsList,
                                                             String score,
                                                             String timeTaken,
                                                             String attemptNumber,
                                                             String moduleId,
                                                             long timeTakenLong) {
        JsonObject2 jsonObject2 = new JsonObject2();
        try {
            jsonObject2.put("EmployeeEmailAddress",
                            ApplicationLoader.getInstance().getAppComponent().getEmailAddress());
            jsonObject2.put("accessToken", ApplicationLoader.getInstance().getAppComponent().getAccessToken());
            jsonObject2.put("category", "training");
            jsonObject2.put("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
            jsonObject2.put("AttemptNumber", attemptNumber);
            jsonObject2.put("trainingQuizScore", score);
            jsonObject2.put("trainingQuizTimeTaken", timeTaken);
            jsonObject2.put("BroadcastID", mCurrentQuestionsList.get(0).getBroadcastID());
            jsonObject2.put("ModuleID", moduleId);
            jsonObject2.putLong("SubmitTime", Calendar.getInstance().getTimeInMillis());
            jsonObject2.put("TimeTaken", String.valueOf(timeTakenLong / 1000));

            JsonArrayWrapper questionsArray = new JsonArrayWrapper();
            for (int x = 0; x < mCurrentQuestionsList.size(); x++) {
                // Skipping unanswered questions here also ensures the value is non-null before
                // contains is called below.
                if (TextUtils.isEmpty(mCurrentQuestionsList.get(x).getUserAnswerId()) || TextUtils
                        .isEmpty(mCurrentQuestionsList.get(x).getUserAnswerValue()))
                    continue;
                JsonObject2 questionObject = new JsonObject2();
                questionObject.put("QuestionID", mCurrentQuestionsList.get(x).getQuestionID());
                questionObject.put("BroadcastID", mCurrentQuestionsList.get(x).getBroadcastID());
                JsonArrayWrapper answersArray = new JsonArrayWrapper();

                int isMultiAns = 1;
                // "checkbox" is compared ignoring case. If getElement returns null,
                // equalsIgnoreCase throws, and the outer catch returns the object without
                // Questions.
                if (mCurrentQuestionsList.get(x).getElement().equalsIgnoreCase("checkbox")
                        && mCurrentQuestionsList.get(
                                x).getUserAnswerValue().contains("#")) {
                    isMultiAns = mCurrentQuestionsList.get(x).getUserAnswerValue().split("#").length;
                }

                String[] answerIdTemp = new String[0];
                // As in buildTrainingQuizRequest, IDs and values are split separately and indexed
                // together by m, so an ID string with fewer parts than the value string throws.
                if (isMultiAns > 1 && !TextUtils.isEmpty(mCurrentQuestionsList.get(x).getUserAnswerId())) {
                    answerIdTemp = mCurrentQuestionsList.get(x).getUserAnswerId().split("#");
                }
                String[] answerValueTemp = new String[0];
                if (isMultiAns > 1 && !TextUtils.isEmpty(mCurrentQuestionsList.get(x).getUserAnswerValue())) {
                    answerValueTemp = mCurrentQuestionsList.get(x).getUserAnswerValue().split("#");
                }

                for (int m = 0; m < isMultiAns; m++) {
                    JsonObject2 answerObject = new JsonObject2();
                    if (isMultiAns > 1) {
                        // Answers are built per part: for example ID "4#9" with value "Yes#No"
                        // sends ("4", formatted "Yes") and then ("9", formatted "No").
                        String answerId = "0";
                        if (!TextUtils.isEmpty(mCurrentQuestionsList.get(x).getUserAnswerId())) {
                            answerId = answerIdTemp[m];
                        }
                        answerObject.put("AnswerID", answerId);
                        String answerValue = "0";
                        if (!TextUtils.isEmpty(mCurrentQuestionsList.get(x).getUserAnswerValue())) {
                            answerValue = AnswerFormatter.formatter.format(
                                    answerValueTemp[m]);
                        }
                        answerObject.put("AnswerValue", answerValue);
                    } else {
                        // A single answer sends the whole ID, or "0" when it is empty, and the
                        // whole formatted value.
                        String answerId = "0";
                        if (!TextUtils.isEmpty(mCurrentQuestionsList.get(x).getUserAnswerId())) {
                            answerId = mCurrentQuestionsList.get(x).getUserAnswerId();
                        }
                        answerObject.put("AnswerID", answerId);
                        answerObject.put("AnswerValue", AnswerFormatter.formatter
                                .format(mCurrentQuestionsList.get(x).getUserAnswerValue()));
                    }
                    answersArray.add(answerObject);
                }


                questionObject.put("Answers", answersArray);
                questionsArray.add(questionObject);
            }
            // Questions is attached only after the loop, so an exception on any question leaves it
            // out.
            jsonObject2.put("Questions", questionsArray);
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return jsonObject2;
    }

    /**
     * Parses each string into its own JSON object and collects the objects in order. If one string
     * fails, the loop stops there, the failure is logged, and the array keeps the objects parsed
     * before it. An empty list gives an empty array.
     */
    public static JsonArrayWrapper buildJsonItemList(ArrayList<String> items) {
        JsonArrayWrapper array = new JsonArrayWrapper();
        try {
            for (int i = 0; i < items.size(); i++) {
                array.add(new JsonObject2(items.get(i)));
            }
        } catch (Exception e) {
            Logger.logError(logTag, e);
        }
        return array;
    }
}
