/*
 * Sends employee status, broadcast action statistics, notification reads and file statistics to
 * the server, and keeps failed sends on the device for later. Broadcast calls look up the stored
 * Universal for a module and broadcast id, falling back to a Universal holding only those two ids.
 * They then run updateUserReport, updateNotificationCenter or deleteUserReport. Each of these
 * builds a payload with ApiRequestFactory, sends it with HttpClient2 inside a Runnable given to
 * AppUtils.cachedPreferences.execute, and writes a row through saveOfflineStat when the send does
 * not succeed. The other senders instead hand the whole payload and URL to retryReport. A read
 * action also marks matching notification rows read in the local store.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.application.beans.Actions;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;

/**
 * Used only through its static methods; no instance state is read anywhere here.
 */
public abstract class BroadcastStatsReporter {

    /**
     * Besides being the log tag, TAG is passed as the fourth argument of every HttpClient2.request
     * call in this class.
     */
    public static final String TAG = "dz8";
    public static boolean enabled;

    public static String getTag() {
        return TAG;
    }

    /**
     * The int overload of report; the five-string overload further down goes to reportForBroadcast
     * instead.
     */
    public static void report(int isEnabled) {
        reportUserActiveStatus(isEnabled);
    }

    /**
     * Posts EmployeeID and IsActive to the employee active-user endpoint. Unlike the broadcast
     * senders, a failed or offline send is only logged and is never stored for a later attempt.
     */
    public static void reportUserActiveStatus(int isEnabled) {
        AppUtils.cachedPreferences.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without an employee id the whole run is skipped and nothing is logged.
                    if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getEmployeeId())) {
                        JsonObject2 obj_in = new JsonObject2();
                        obj_in.addProperty("EmployeeID", ApplicationLoader.getInstance().getAppComponent().getEmployeeId());
                        // The flag travels as text, so 0 is sent as "0" and 1 as "1".
                        obj_in.addProperty("IsActive", "" + isEnabled);
                        if (AppUtils.isNetworkConnected()) {
                            String output = HttpClient2.request(1, "https://api.example/api/employee/activeuser", obj_in, TAG, null, null);
                            if (!TextUtils.isEmpty(output)) {
                                // Only 0 counts as a deactivation in the log text; any other
                                // value, such as 1 or 2, is logged as an activation.
                                if (isEnabled == 0) {
                                    Logger.debug(TAG, "USER DEACTIVATE REPORT SENT SUCCESS");
                                } else {
                                    Logger.debug(TAG, "USER ACTIVE REPORT SENT SUCCESS");
                                }
                            } else {
                                if (isEnabled == 0) {
                                    Logger.debug(TAG, "USER DEACTIVATE REPORT SENT FAILED");
                                } else {
                                    Logger.debug(TAG, "USER ACTIVE REPORT SENT FAILED");
                                }
                            }
                        } else {
                            if (isEnabled == 0) {
                                Logger.debug(TAG, "USER DEACTIVATE REPORT SENT FAILED");
                            } else {
                                Logger.debug(TAG, "USER ACTIVE REPORT SENT FAILED");
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends request type 3 to the statistics endpoint to take back an action. When that send does
     * not succeed, it stores an offline row whose api type is "3", matching that request type.
     */
    public static void deleteUserReport(final Universal universal, final String file_id, final String app_id, final String app_context) {
        AppUtils.cachedPreferences.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Archived broadcasts and an empty action id send and store nothing.
                    if (!universal.getIsArchived() && !TextUtils.isEmpty(app_id)) {
                        final String moduleId = universal.getModuleID();
                        final String broadcastId = universal.getBroadcastID();
                        Logger.debug(TAG, "deleteUserReportApi ::  -> " + app_id);
                        JsonObject2 obj_in = ApiRequestFactory.buildModuleActionRequest(broadcastId, moduleId, app_id, app_context);
                        if (AppUtils.isNetworkConnected()) {
                            String output = HttpClient2.request(3, "https://api.example/api/statistics", obj_in, TAG, null, null);
                            if (!TextUtils.isEmpty(output)) {
                                // A non-empty response counts as success when isModuleValidSafely
                                // accepts it or isStatus400 matches it, and only then is nothing
                                // stored.
                                if (!AppUtils.isModuleValidSafely(output) && !AppUtils.isStatus400(output))
                                    saveOfflineStat(broadcastId, String.valueOf(3), moduleId, file_id, app_id, app_context);
                            } else {
                                // An empty or null response is stored, the same as having no
                                // network.
                                saveOfflineStat(broadcastId, String.valueOf(3), moduleId, file_id, app_id, app_context);
                            }
                        } else {
                            saveOfflineStat(broadcastId, String.valueOf(3), moduleId, file_id, app_id, app_context);
                        }
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Despite the name, this overload leads to deleteUserReport through reportForBroadcast, so it
     * takes an action back rather than adding one.
     */
    public static void report(String broadcastID, String moduleId, String file_id, String app_id, String app_context) {
        reportForBroadcast(broadcastID, moduleId, file_id, app_id, app_context);
    }

    /**
     * The content resolver lookup runs on the calling thread; only the send inside
     * deleteUserReport goes through the executor.
     */
    public static void reportForBroadcast(String broadcastID, String moduleId, String file_id, String app_id, String app_context) {

        Universal universal = null;
        try {
            Cursor cursor = ApplicationLoader.getAppContext().getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                    "_moduleid=? AND _broadcastid=?",
                    new String[]{moduleId, broadcastID}, null);

            // Only the first Universal in the list built from the cursor is used, even when
            // several rows match the module and broadcast id.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                ArrayList<Universal> universalList = Universal.retrieveFromDatabase(cursor);
                if (universalList.size() > 0) {
                    universal = universalList.get(0);
                }
            }

            if (cursor != null && !cursor.isClosed())
                cursor.close();
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }

        // A broadcast missing from the local table still gets its removal sent, through a new
        // Universal that carries only the module and broadcast id.
        try {
            if (universal != null) {
                deleteUserReport(universal, file_id, app_id, app_context);
            } else {
                Logger.debug(TAG, "Universal not found for " + broadcastID + " :: " + moduleId);
                Universal universal1 = new Universal();
                universal1.setModuleID(moduleId);
                universal1.setBroadcastID(broadcastID);
                deleteUserReport(universal1, file_id, app_id, app_context);
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Sends request type 1 to the statistics endpoint and stores an offline row with api type "1"
     * when the send does not succeed. A read action then also marks the broadcast's notification
     * read.
     */
    public static void updateUserReport(final Universal universal, final String file_id, final String app_id, final String app_context) {
        AppUtils.cachedPreferences.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    // This return leaves run entirely, so archived broadcasts and an empty action
                    // id also skip the notification step at the end.
                    if (universal.getIsArchived() || TextUtils.isEmpty(app_id)) {
                        return;
                    }

                    String moduleId = universal.getModuleID();
                    String broadcastId = universal.getBroadcastID();

                    Logger.debug(TAG, "updateUserReportApi 5 : " + moduleId + " : " + broadcastId + " -> " + app_id + " -> " + app_context);

                    // An empty module id is filled from AppUtils.getModuleTypeId(file_id), so both
                    // the payload and any stored row carry that derived id.
                    if (TextUtils.isEmpty(moduleId))
                        moduleId = String.valueOf(AppUtils.getModuleTypeId(file_id));

                    JsonObject2 obj_in = ApiRequestFactory.buildModuleActionRequest(broadcastId, moduleId, app_id, app_context);

                    if (AppUtils.isNetworkConnected()) {

                        String output = HttpClient2.request(1, "https://api.example/api/statistics", obj_in, TAG, null, null);

                        if (!TextUtils.isEmpty(output)) {
                            if (!AppUtils.isModuleValidSafely(output) && !AppUtils.isStatus400(output))
                                saveOfflineStat(broadcastId, String.valueOf(1), moduleId, file_id, app_id, app_context);
                        } else {
                            saveOfflineStat(broadcastId, String.valueOf(1), moduleId, file_id, app_id, app_context);
                        }

                    } else {
                        saveOfflineStat(broadcastId, String.valueOf(1), moduleId, file_id, app_id, app_context);
                    }

                } catch (Exception ex) {
                    Logger.error(TAG, ex);
                }

                // The check is case-insensitive against the read action id. It runs whether the
                // send succeeded, was stored or threw, because it sits after the catch.
                if (app_id.equalsIgnoreCase(Actions.getInstance().getRead())) {
                    try {
                        // This uses universal.getModuleID(), not the module id derived from
                        // file_id above, which only lives inside the try block.
                        markNotificationReadLocal(universal.getModuleID(), universal.getBroadcastID());
                    } catch (Exception ex) {
                        Logger.debug(TAG, "" + ex.getMessage());
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds a Universal from the two ids without a database lookup, so the archive check in
     * updateUserReport sees only a new Universal.
     */
    public static void markBroadcastRead(final String title, String broadcastId, String moduleId, String file_id, String app_id, String app_context) {
        try {
            final Universal universal = new Universal();
            universal.setModuleID(moduleId);
            universal.setBroadcastID(broadcastId);

            updateUserReport(universal, file_id, app_id, app_context);

            // The analytics event fires on the calling thread right after the send is queued, so
            // it does not wait for or depend on the server result.
            if (app_id.equalsIgnoreCase(Actions.getInstance().getRead()) && MixPanel.getInstance() != null) {
                MixPanel.getInstance().actionPerformed("Broadcast Read", null, null, null, null, null, null, null, null, null, null,
                        null, title, AppUtils.getModuleKey(moduleId), null);
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Hands the payload, URL and type number to AppUtils.saveOfflineSyncRequest; any exception is
     * logged and never reaches the caller.
     */
    public static void retryReport(String params, String url, int retryType) {

        try {
            AppUtils.saveOfflineSyncRequest(url, params, retryType);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }

    }

    /**
     * Derives the module id from the file id before storing, for callers that have no module id of
     * their own.
     */
    public static void saveOfflineStatWrapper(String broadcastID, String api_type, String file_id, String app_id, String app_content) {

        try {
            saveOfflineStat(broadcastID, api_type, String.valueOf(AppUtils.getModuleTypeId(file_id)), file_id, app_id, app_content);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Stores one offline row keyed by module id, broadcast id, action id and api type, with empty
     * module or broadcast ids written as "0". The timestamp is the current time in milliseconds,
     * and new rows start with sync flag "0".
     */
    public static void saveOfflineStat(String broadcastID, String api_type, String moduleID, String file_id, String app_id, String app_content) {

        try {
            // When multiple reads are allowed, the duplicate check below is skipped and every call
            // with an action id adds a new row.
            boolean allowSaving = ApplicationLoader.getInstance().getAppComponent().isMultipleReadAllowed();
            Logger.record("Api trying Saving Broadcast Stat Request " + api_type,
                    (TextUtils.isEmpty(moduleID) ? "0" : moduleID) + " " + (TextUtils.isEmpty(broadcastID) ? "0" : broadcastID) + " " + app_id + " " + api_type
                    , "trying", false);
            boolean insertFlag = true;
            // Skip duplicate requests unless saving is always allowed
            if (!allowSaving) {
                // The query applies the same "0" substitution as the insert, so it finds rows
                // written earlier. For example, module "", broadcast "42", action "7" and type "1"
                // match a stored row ("0", "42", "7", "1").
                Cursor cursor = ApplicationLoader.getAppContext().getContentResolver().query(OfflineStatContract.CONTENT_URI, null,
                        "_offline_module_id=? AND _offline_broadcast_id=? AND _offline_action_id=? AND _offline_api_type=?",
                        new String[]{TextUtils.isEmpty(moduleID) ? "0" : moduleID,
                                TextUtils.isEmpty(broadcastID) ? "0" : broadcastID, app_id, api_type
                        }, null);

                // Any matching row blocks the insert, whatever its sync flag, because the query
                // does not filter on it.
                if (cursor != null && cursor.getCount() > 0) {
                    insertFlag = false;
                }

                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            }

            // An empty action id stores nothing, even when multiple reads are allowed.
            if (insertFlag && !TextUtils.isEmpty(app_id)) {
                ContentValues cValues = new ContentValues();
                cValues.put("_offline_module_id", TextUtils.isEmpty(moduleID) ? "0" : moduleID);
                cValues.put("_offline_broadcast_id", TextUtils.isEmpty(broadcastID) ? "0" : broadcastID);
                cValues.put("_offline_action_id", app_id);
                cValues.put("_offline_api_type", api_type);
                // An empty content value is stored as "1".
                cValues.put("_offline_action_value", TextUtils.isEmpty(app_content) ? "1" : app_content);

                cValues.put("_offline_timestamp", System.currentTimeMillis());
                cValues.put("_offline_sync_flag", "0");
                ApplicationLoader.getAppContext().getContentResolver().insert(OfflineStatContract.CONTENT_URI, cValues);

                Logger.record("Api Saving Offline Broadcast Stat Request " + api_type + " : ", cValues.toString(), "saved", false);
            }

        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * mark notification read on server
     */
    public static void markNotificationRead(final String id) {
        AppUtils.cachedPreferences.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    // The payload is built from the notification id alone.
                    JsonObject2 obj_in = ApiRequestFactory.buildEntryPayload(id);

                    if (AppUtils.isNetworkConnected()) {
                        // Request type 2 is sent here, and the same number 2 is passed to
                        // retryReport when the send does not succeed.
                        String output = HttpClient2.request(2, "https://api.example/api/v2/notifications/read", obj_in, TAG, null, null);
                        if (!TextUtils.isEmpty(output)) {
                            if (!AppUtils.isModuleValidSafely(output) && !AppUtils.isStatus400(output))
                                retryReport(obj_in.toString(), "https://api.example/api/v2/notifications/read", 2);
                        } else {
                            retryReport(obj_in.toString(), "https://api.example/api/v2/notifications/read", 2);
                        }
                    } else {
                        retryReport(obj_in.toString(), "https://api.example/api/v2/notifications/read", 2);
                    }

                } catch (Exception ex) {
                    Logger.error(TAG, ex);
                }
            }
        });

    }

    /**
     * Finds the notification of the broadcast, marks it read on the server and in the local store.
     *
     * @param moduleID
     * @param broadcastId
     */
    public static void markNotificationReadLocal(String moduleID, String broadcastId) {

        // id stays null when no notification matches, which skips both the server call and the
        // local update below.
        String id = null;

        try {

            Cursor cursor = ApplicationLoader.getInstance().getContentResolver().query(NotificationContract.CONTENT_URI,
                    new String[]{"_notification_id"},
                    "_notification_module_id=? AND _notification_broadcast_id=?",
                    new String[]{moduleID, broadcastId}, null);

            if (cursor != null && cursor.getCount() > 0) {
                int idIdx = cursor.getColumnIndex("_notification_id");
                // Each row overwrites id, so the last matching row wins. With rows a, b and c,
                // only c is sent and updated.
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    id = cursor.getString(idIdx);
                }
            }

            if (cursor != null && !cursor.isClosed())
                cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //call to mark notification read on store
        if (!TextUtils.isEmpty(id)) {
            // The server send is only queued, and the local row is updated right away, whatever
            // the server later answers.
            markNotificationRead(id);
            ContentValues cValues = new ContentValues();
            // The read flag is stored as the string "true".
            cValues.put("_notification_is_read", "true");
            ApplicationLoader.getInstance().getContentResolver().update(NotificationContract.CONTENT_URI,
                    cValues, "_notification_id=?",
                    new String[]{id});
        }
    }

    public static void blockEmployee(String employeeID, String message, String deliveryType) {
        AppUtils.cachedPreferences.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The payload is built from four empty strings. It goes to the employee block
                    // endpoint as request type 2 and is passed to retryReport when the send does
                    // not succeed.
                    JsonObject2 obj_in = ApiRequestFactory.buildModuleActionRequest("", "", "", "");
                    if (AppUtils.isNetworkConnected()) {
                        String output = HttpClient2.request(2, "https://api.example/api/employee/block", obj_in, TAG, null, null);
                        if (!TextUtils.isEmpty(output)) {
                            if (!AppUtils.isModuleValidSafely(output) && !AppUtils.isStatus400(output))
                                retryReport(obj_in.toString(), "https://api.example/api/employee/block", 2);
                        } else {
                            retryReport(obj_in.toString(), "https://api.example/api/employee/block", 2);
                        }
                    } else {
                        retryReport(obj_in.toString(), "https://api.example/api/employee/block", 2);
                    }
                } catch (Exception ex) {

                }
            }
        });

    }

    //UPDATE_USER NOTIFICATION CENTER
    public static void updateNotificationCenter(final Universal universal, final String file_id, final String app_id, final String app_context) {
        // Sends and stores exactly like updateUserReport. Its read step differs: it updates the
        // local notification rows directly and sends nothing to the notifications server endpoint.
        AppUtils.cachedPreferences.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    if (universal.getIsArchived() || TextUtils.isEmpty(app_id)) {
                        return;
                    }

                    String moduleId = universal.getModuleID();
                    String broadcastId = universal.getBroadcastID();

                    Logger.debug(TAG, "updateUserReportApi 5 : " + moduleId + " : " + broadcastId + " -> " + app_id + " -> " + app_context);

                    // The derived module id only feeds the payload and the stored row; the
                    // notification update below uses universal.getModuleID().
                    if (TextUtils.isEmpty(moduleId))
                        moduleId = String.valueOf(AppUtils.getModuleTypeId(file_id));

                    JsonObject2 obj_in = ApiRequestFactory.buildModuleActionRequest(broadcastId, moduleId, app_id, app_context);

                    if (AppUtils.isNetworkConnected()) {

                        String output = HttpClient2.request(1, "https://api.example/api/statistics", obj_in, TAG, null, null);

                        if (!TextUtils.isEmpty(output)) {
                            if (!AppUtils.isModuleValidSafely(output) && !AppUtils.isStatus400(output))
                                saveOfflineStat(broadcastId, String.valueOf(1), moduleId, file_id, app_id, app_context);
                        } else {
                            saveOfflineStat(broadcastId, String.valueOf(1), moduleId, file_id, app_id, app_context);
                        }

                    } else {
                        saveOfflineStat(broadcastId, String.valueOf(1), moduleId, file_id, app_id, app_context);
                    }

                } catch (Exception ex) {
                    Logger.error(TAG, ex);

                }

                //For Notification Center
                if (app_id.equalsIgnoreCase(Actions.getInstance().getRead())) {
                    try {
                        ContentValues cValues = new ContentValues();
                        cValues.put("_notification_is_read", "true");
                        // This marks every notification row for the module and broadcast at once.
                        // markNotificationReadLocal instead picks a single id and also tells the
                        // server.
                        ApplicationLoader.getInstance().getContentResolver().update(
                                NotificationContract.CONTENT_URI, cValues,
                                "_notification_module_id=? AND _notification_broadcast_id=?",
                                new String[]{universal.getModuleID(), universal.getBroadcastID()});
                        Logger.debug(TAG, "Notification center updated successfully");
                    } catch (Exception ex) {
                        Logger.debug(TAG, "" + ex.getMessage());
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Parameters map to other slots in buildModuleActionRequest: app_id fills the broadcast id,
     * app_context the action id and app_context2 the context. The module id comes from file_id.
     * There is no archive or empty-id check before sending.
     */
    public static void updateUserReportFour(final String app_id, final String file_id, final String app_context, final String app_context2) {
        AppUtils.cachedPreferences.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.debug(TAG, "updateUserReportApi 4 : " + file_id + " : " + app_id + " -> " + app_context);

                    JsonObject2 obj_in = ApiRequestFactory.buildModuleActionRequest(app_id, String.valueOf(AppUtils.getModuleTypeId(file_id)), app_context, app_context2);
                    if (AppUtils.isNetworkConnected()) {

                        String output = HttpClient2.request(1, "https://api.example/api/statistics", obj_in, TAG, null, null);
                        if (!TextUtils.isEmpty(output)) {
                            if (!AppUtils.isModuleValidSafely(output) && !AppUtils.isStatus400(output))
                                saveOfflineStatWrapper(app_id, String.valueOf(1), file_id, app_context, app_context2);
                        } else {
                            saveOfflineStatWrapper(app_id, String.valueOf(1), file_id, app_context, app_context2);
                        }

                    } else {
                        saveOfflineStatWrapper(app_id, String.valueOf(1), file_id, app_context, app_context2);
                    }

                } catch (Exception ex) {
                    Logger.error(TAG, ex);
                }
            }
        });
    }

    /**
     * Uses the same lookup and fallback as reportForBroadcast but sends through
     * updateNotificationCenter, so this path adds an action rather than removing one.
     */
    public static void reportBroadcastStatByLookup(String broadcastID, String moduleId, String file_id, String app_id, String app_context) {

        Universal universal = null;
        try {
            Cursor cursor = ApplicationLoader.getAppContext().getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                    "_moduleid=? AND _broadcastid=?",
                    new String[]{moduleId, broadcastID}, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                ArrayList<Universal> universalList = Universal.retrieveFromDatabase(cursor);
                if (universalList.size() > 0) {
                    universal = universalList.get(0);
                }
            }

            if (cursor != null && !cursor.isClosed())
                cursor.close();
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }

        try {
            if (universal != null) {
                updateNotificationCenter(universal, file_id, app_id, app_context);

                // The analytics event fires only when the broadcast was found locally, since it
                // uses the stored title; the fallback branch sends no event.
                if (app_id.equalsIgnoreCase(Actions.getInstance().getRead()) && MixPanel.getInstance() != null) {
                    MixPanel.getInstance().actionPerformed("Broadcast Read", null, null, null, null, null, null, null, null, null,
                            null, null, universal.getTitle(), AppUtils.getModuleKey(moduleId), null);
                }

            } else {
                Logger.debug(TAG, "Universal not found for " + broadcastID + " :: " + moduleId);
                Universal universal1 = new Universal();
                universal1.setModuleID(moduleId);
                universal1.setBroadcastID(broadcastID);
                updateNotificationCenter(universal1, file_id, app_id, app_context);
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Nothing is sent to the network here; the values are only stored as an offline row. app_id
     * and file_id must each be non-empty and not "0" or "-1".
     */
    public static void updateUserReportWithoutAuth(final String app_id, final String file_id, final String app_content, final String file_id1) {
        AppUtils.cachedPreferences.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.debug(TAG, "updateUserReportApiWithoutAuth:: " + file_id + " : " + app_id + " -> " + app_content + " -> " + file_id1);
                    if (!TextUtils.isEmpty(app_id) && !TextUtils.isEmpty(file_id) && !app_id.equalsIgnoreCase("0") &&
                            !app_id.equalsIgnoreCase("-1") && !file_id.equalsIgnoreCase("0") && !file_id.equalsIgnoreCase("-1")) {
                        // Arguments shift slots: app_id becomes the broadcast id, file_id the
                        // module id, app_content the action id and file_id1 the stored value. For
                        // example "42", "3", "7", "" gives the row ("3", "42", "7", type "1",
                        // value "1").
                        BroadcastStatsReporter.saveOfflineStat(app_id, String.valueOf(1), file_id, "", app_content, file_id1);
                    }
                } catch (Exception ex) {
                    Logger.error(TAG, ex);
                }
            }
        });
    }

    /**
     * Sends to the file-statistics endpoint as request type 1 and only when app_context is
     * non-empty. A failed send goes to retryReport with the whole payload, not into the offline
     * stat table.
     */
    public static void updateFileStatistics(String file_id, String app_context, String app_id2) {
        AppUtils.cachedPreferences.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.debug(TAG, "updateUserReportApi 5 All String : -> " + app_context);

                    if (!TextUtils.isEmpty(app_context)) {

                        JsonObject2 obj_in = ApiRequestFactory.buildFileActionRequest(file_id, app_context, app_id2);
                        if (AppUtils.isNetworkConnected()) {
                            String output = HttpClient2.request(1, "https://api.example/api/file-statistics", obj_in, TAG, null, null);
                            if (!TextUtils.isEmpty(output)) {
                                if (!AppUtils.isModuleValidSafely(output) && !AppUtils.isStatus400(output))
                                    retryReport(obj_in.toString(), "https://api.example/api/file-statistics", 1);
                            } else {
                                retryReport(obj_in.toString(), "https://api.example/api/file-statistics", 1);
                            }

                        } else {
                            retryReport(obj_in.toString(), "https://api.example/api/file-statistics", 1);
                        }

                    }
                } catch (Exception ex) {
                    Logger.error(TAG, ex);
                }
            }
        });
    }

    /**
     * Sends only when moduleId is non-empty, building the payload with
     * buildBroadcastActionRequest. A failed send goes to retryReport with the whole payload and
     * URL.
     */
    public static void updateStatistics(String broadcastID, String moduleId, String app_id, String app_id2, String app_context) {
        AppUtils.cachedPreferences.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.debug(TAG, "updateUserReportApi 5 All String : -> " + moduleId);

                    if (!TextUtils.isEmpty(moduleId)) {

                        JsonObject2 obj_in = ApiRequestFactory.buildBroadcastActionRequest(broadcastID, moduleId, app_id, app_id2, app_context);
                        if (AppUtils.isNetworkConnected()) {
                            String output = HttpClient2.request(1, "https://api.example/api/statistics", obj_in, TAG, null, null);
                            if (!TextUtils.isEmpty(output)) {
                                if (!AppUtils.isModuleValidSafely(output) && !AppUtils.isStatus400(output))
                                    retryReport(obj_in.toString(), "https://api.example/api/statistics", 1);
                            } else {
                                retryReport(obj_in.toString(), "https://api.example/api/statistics", 1);
                            }

                        } else {
                            retryReport(obj_in.toString(), "https://api.example/api/statistics", 1);
                        }

                    }
                } catch (Exception ex) {
                    Logger.error(TAG, ex);
                }
            }
        });
    }

    /**
     * Reports back through the callback on the thread that runs the Runnable. Each path ends in
     * one onResult call, except a response matching isStatus401, which returns with no callback
     * and no retry.
     */
    public static void updateCustomCourseReport(final String broadcastID, String actionId, String moduleId, String app_context, String app_content, ResponseCallback callback) {

        AppUtils.cachedPreferences.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.debug(TAG, "updateUserReportFileApiCustomCourse for actionId: " + actionId);

                    if (TextUtils.isEmpty(actionId)) {
                        //if action id not found, then sending error msg to the module
                        callback.onResult(ApiRequestFactory.buildErrorResponse("Action ID is empty").toString());
                        return;
                    }

                    JsonObject2 obj_in = ApiRequestFactory.buildBroadcastActionRequest(broadcastID, actionId, moduleId, app_context, app_content);
                    if (AppUtils.isNetworkConnected()) {
                        String output = HttpClient2.request(1, "https://api.example/api/statistics", obj_in, TAG, null, null);
                        // This check comes before the retry logic, so an expired-session response
                        // is neither stored nor reported to the callback.
                        if (output != null && AppUtils.isStatus401(output)) {
                            Logger.debug(TAG, "Session Expired!");
                            return;
                        }
                        if (!TextUtils.isEmpty(output)) {
                            if (!AppUtils.isModuleValidSafely(output) && !AppUtils.isStatus400(output))
                                retryReport(obj_in.toString(), "https://api.example/api/statistics", 1);
                        } else {
                            retryReport(obj_in.toString(), "https://api.example/api/statistics", 1);
                        }

                        // The raw output is passed on even when it is empty or was just handed to
                        // retryReport, so callers must handle empty or failure responses.
                        callback.onResult(output);


                    } else {// showing network error message to module
                        //save in local db
                        retryReport(obj_in.toString(), "https://api.example/api/statistics", 1);
                        // When offline, the payload is queued first and the callback then gets a
                        // no-network message built by ApiRequestFactory.
                        callback.onResult(ApiRequestFactory.buildNoNetworkResponse("No internet connection available").toString());
                        return;
                    }


                } catch (Exception e) {
                    // on exception
                    callback.onResult(ApiRequestFactory.buildErrorResponse("Exception occurred: " + e.getMessage()).toString());
                    return;
                }
            }
        });
    }


    /**
     * onResult gets either the server's response text or a JSON string made by ApiRequestFactory's
     * error or no-network builders.
     */
    public interface ResponseCallback {
        void onResult(String response);
    }

    // The detail screens name the two calls above differently: sending an action goes through
    // reportBroadcastStatByLookup, taking one back (an unlike) through reportForBroadcast.

    public static void sendAction(String broadcastID, String moduleId, String file_id, String app_id, String app_context) {
        // sendAction and reportAction both go to reportBroadcastStatByLookup, which adds the
        // action.
        reportBroadcastStatByLookup(broadcastID, moduleId, file_id, app_id, app_context);
    }

    public static void reportAction(String broadcastID, String moduleId, String file_id, String app_id, String app_context) {
        reportBroadcastStatByLookup(broadcastID, moduleId, file_id, app_id, app_context);
    }

    public static void undoAction(String broadcastID, String moduleId, String file_id, String app_id, String app_context) {
        // This alias and the four after it all go to reportForBroadcast, which sends the removal
        // through deleteUserReport.
        reportForBroadcast(broadcastID, moduleId, file_id, app_id, app_context);
    }

    public static void reportUndoAction(String broadcastID, String moduleId, String file_id, String app_id, String app_context) {
        reportForBroadcast(broadcastID, moduleId, file_id, app_id, app_context);
    }

    public static void revokeAction(String broadcastID, String moduleId, String file_id, String app_id, String app_context) {
        reportForBroadcast(broadcastID, moduleId, file_id, app_id, app_context);
    }

    public static void removeAction(String broadcastID, String moduleId, String file_id, String app_id, String app_context) {
        reportForBroadcast(broadcastID, moduleId, file_id, app_id, app_context);
    }

    public static void revertBroadcastStat(String broadcastID, String moduleId, String file_id, String app_id, String app_context) {
        reportForBroadcast(broadcastID, moduleId, file_id, app_id, app_context);
    }

    /**
     * Takes back an action reported earlier (an unlike): looks up the stored broadcast as
     * reportBroadcastStatByLookup does, and sends the removal through deleteUserReport.
     */
    public static void revertAction(String broadcastID, String moduleId, String file_id, String app_id, String app_context) {
        // Unlike reportForBroadcast, this closes the cursor inside the null check and falls back
        // to a bare Universal without logging.
        Universal universal = null;
        try {
            Cursor cursor = ApplicationLoader.getAppContext().getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                    "_moduleid=? AND _broadcastid=?",
                    new String[]{moduleId, broadcastID}, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    ArrayList<Universal> universalList = Universal.retrieveFromDatabase(cursor);
                    if (universalList.size() > 0) {
                        universal = universalList.get(0);
                    }
                }
                cursor.close();
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
        if (universal == null) {
            universal = new Universal();
            universal.setModuleID(moduleId);
            universal.setBroadcastID(broadcastID);
        }
        // deleteUserReport runs outside any try block, so an exception thrown while handing over
        // the Runnable reaches the caller.
        deleteUserReport(universal, file_id, app_id, app_context);
    }
}
