/*
 * Drains locally queued offline work to the server as a WorkManager worker, run on a 15-minute
 * periodic schedule or as a one-off logout request. Each run first replays up to 20 stored API
 * requests, sending file uploads as multipart posts and the rest as JSON. It then bulk-uploads up
 * to 200 stored statistics rows, split by API type. Rows are deleted only after the server accepts
 * them, or after a repeated 400 response; other failures leave them queued for a later run. When
 * the input asks for logout, caches and tables are cleared after both uploads, and a logout call's
 * result is broadcast to the UI.
 */
package com.application.worker;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.application.beans.OfflineReport;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import unnamed.ApiRequestFactory;
import unnamed.ApiRequestTask;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.BroadcastStatsReporter;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import unnamed.HttpClient2;
import unnamed.JsonArrayWrapper;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.NotificationApp;
import unnamed.OfflineStatContract;
import unnamed.OfflineSyncContract;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

/**
 * Every public step catches and logs its own exceptions, so one failing request or table never
 * stops the remaining steps of a run.
 */
public class OfflineSyncServiceWorker extends Worker {

    public static final String TAG = "OfflineSyncServiceWorker";
    public final Context appContext;
    /**
     * Static, so every worker instance in the process shares it. It starts at zero, so the first
     * run after process start always passes the 30-second throttle.
     */
    public static long lastSyncTime = 0;

    public OfflineSyncServiceWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.appContext = context.getApplicationContext();
    }

    /**
     * The boolean is stored under the "logOut" key, which doWork reads back. Expedited requests
     * that exceed the app's quota fall back to ordinary work instead of failing.
     */
    public static void scheduleLogOutSync(Context context, boolean shouldLogOut) {
        Data data = new Data.Builder()
                .putBoolean("logOut", shouldLogOut)
                .build();

        OneTimeWorkRequest logoutSyncRequest = new OneTimeWorkRequest.Builder(OfflineSyncServiceWorker.class)
                .setInputData(data)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build();

        WorkManager.getInstance(context).enqueue(logoutSyncRequest);
    }

    /**
     * The constraints set no charging, battery or storage requirements, and 15 minutes is
     * WorkManager's minimum periodic interval.
     */
    public static void schedulePeriodicSync(Context context) {
        Constraints constraints = new Constraints.Builder()
                .setRequiresCharging(false)
                .setRequiresBatteryNotLow(false)
                .setRequiresStorageNotLow(false)
                .build();

        PeriodicWorkRequest periodicSyncRequest = new PeriodicWorkRequest.Builder(OfflineSyncServiceWorker.class,
                15L, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .addTag("OfflineSyncServiceWork")
                .build();

        String uniqueName = "OfflineSyncService_" + "com.example.app".replace(".", "_");
        // KEEP leaves an already scheduled request under this unique name untouched, so calling
        // this on every app start does not reset the period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(uniqueName, ExistingPeriodicWorkPolicy.KEEP, periodicSyncRequest);
    }

    /**
     * The order matters: queued requests and statistics are sent before clearCachesAndLogout wipes
     * the tables holding them.
     */
    public final void performSync(boolean shouldLogOut) {
        try {
            processPendingRequests();
            uploadStatisticsBulk();
            if (shouldLogOut) {
                clearCachesAndLogout();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public ListenableWorker.Result doWork() {
        Logger.debug(TAG, "OfflineSyncServiceWorker doWork() called");
        Data inputData = getInputData();
        // Defaults to false, so periodic runs, which carry no input data, never log out.
        boolean shouldLogOut = inputData.getBoolean("logOut", false);
        long currentTime = Calendar.getInstance().getTimeInMillis();

        // Runs at most once every 30 seconds unless a logout sync is requested
        if ((currentTime - lastSyncTime > 30000 || shouldLogOut) && AppUtils.isNetworkConnected()) {
            performSync(shouldLogOut);
            lastSyncTime = currentTime;
        }

        // Success is returned even when the throttle or network check skips the sync, so
        // WorkManager never retries; pending rows wait for the next run.
        return ListenableWorker.Result.success();
    }

    public final void processPendingRequests() {
        try {
            if (!AppUtils.isNetworkConnected()) return;

            ContentResolver resolver = appContext.getContentResolver();
            String selection = "_offline_sync_flag=?";
            String[] selectionArgs = new String[]{"0"};
            // The LIMIT is carried in the sort-order argument so the provider returns at most 20
            // unsent rows per run, lowest _id first.
            String sortOrder = "_id LIMIT 20";

            Cursor cursor = resolver.query(OfflineSyncContract.CONTENT_URI, null, selection, selectionArgs, sortOrder);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int jsonIndex = cursor.getColumnIndex("_offline_sync_json");
                int urlIndex = cursor.getColumnIndex("_offline_sync_url");
                int countIndex = cursor.getColumnIndex("_offline_sync_count");
                int typeIndex = cursor.getColumnIndex("_offline_sync_request_type");
                int idIndex = cursor.getColumnIndex("_id");

                do {
                    String requestType = cursor.getString(typeIndex);
                    // Request type 4 holds multipart file uploads
                    if (requestType.equalsIgnoreCase(String.valueOf(4))) {
                        uploadMultipart(cursor.getString(jsonIndex), cursor.getString(urlIndex), cursor.getString(idIndex));
                    } else {
                        // The stored request type is passed through as the HTTP request type. The
                        // stored retry count lets handleResponse decide whether a 400 response is
                        // final.
                        sendJsonRequest(
                                cursor.getString(urlIndex), cursor.getString(jsonIndex),
                                Integer.parseInt(requestType), cursor.getString(idIndex),
                                cursor.getInt(countIndex)
                        );
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null && !cursor.isClosed()) cursor.close();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Posts one stored upload with a 900000 ms connection timeout, which is 15 minutes. The user's
     * access token goes both in the Authorization header and as a form part, alongside the email
     * and employee id.
     */
    public final void uploadMultipart(String json, String url, String id) {
        org.apache.http.client.HttpClient client = null;
        try {
            String response = "";
            String filePath = null;
            BasicHttpParams params = new BasicHttpParams();
            int timeOutInMS = 900000;
            HttpConnectionParams.setConnectionTimeout(params, timeOutInMS);

            client = new org.apache.http.impl.client.DefaultHttpClient(params);
            HttpPost post = new HttpPost(HttpClient2.resolveUrl(url));
            post.addHeader("Authorization", "Bearer " + ApplicationLoader.getInstance().getPreferences().getAccessToken());
            post.addHeader("ApplicationID", "com.example.app");
            post.addHeader("ApplicationVersion", "3.3.5");
            post.addHeader("Platform", "Android");

            boolean isNotUploaded = true;
            org.apache.http.entity.mime.MultipartEntity multipartEntity = new org.apache.http.entity.mime.MultipartEntity();
            multipartEntity.addPart("accessToken", new org.apache.http.entity.mime.content.StringBody(ApplicationLoader.getInstance().getPreferences().getAccessToken()));
            multipartEntity.addPart("EmployeeEmailAddress", new org.apache.http.entity.mime.content.StringBody(ApplicationLoader.getInstance().getPreferences().getEmailAddress()));
            multipartEntity.addPart("EmployeeID", new org.apache.http.entity.mime.content.StringBody(ApplicationLoader.getInstance().getPreferences().getEmployeeId()));

            // Parameters are stored as "name,value" pairs separated by ';'
            String[] jsonParameter = json.split(";");
            for (String jsonParam : jsonParameter) {
                String[] nameAndValue = jsonParam.split(",");
                if (nameAndValue[0].equalsIgnoreCase("File")) {
                    filePath = nameAndValue[1];
                    if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                        multipartEntity.addPart(nameAndValue[0], new org.apache.http.entity.mime.content.FileBody(new File(filePath)));
                        // The post is sent only if at least one File entry names an existing file.
                        // Otherwise nothing is sent and the row stays queued.
                        isNotUploaded = false;
                    }
                } else {
                    multipartEntity.addPart(nameAndValue[0], new org.apache.http.entity.mime.content.StringBody(nameAndValue[1]));
                }
            }

            if (!isNotUploaded) {
                post.setEntity(multipartEntity);
                org.apache.http.HttpResponse httpResponse = client.execute(post);
                org.apache.http.HttpEntity resEntity = httpResponse.getEntity();
                int status = httpResponse.getStatusLine().getStatusCode();

                if (status == 200) {
                    // Any non-200 status leaves response empty, so deleteRecordAndFile returns
                    // early and keeps both the row and the file for another try.
                    response = EntityUtils.toString(resEntity);
                }

                Logger.debug(TAG, "Request:: " + json + " Response:: " + response);
                deleteRecordAndFile(response, id, filePath);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        } finally {
            if (client != null) client.getConnectionManager().shutdown();
        }
    }

    /**
     * Parses the stored text only to choose between the object and array request helpers. JSON
     * that is neither an object nor an array sends nothing and leaves the row as is.
     */
    public final void sendJsonRequest(String url, String json, int requestType, String id, int count) {
        try {
            JsonElement jsonElement = JsonParser.parseString(json);
            String response = "";

            if (jsonElement.isJsonObject()) {
                response = HttpClient2.executeJsonObjectRequest(requestType, url, new JsonObject2(json), TAG, null, null);
                handleResponse(response, id, count);
            } else if (jsonElement.isJsonArray()) {
                response = HttpClient2.executeJsonArrayRequest(requestType, url, new JsonArrayWrapper(json), TAG, null, null);
                handleResponse(response, id, count);
            }
            Logger.debug(TAG, "Request:: " + json + " :: " + url + " Response:: " + response);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Three outcomes: an accepted response deletes the row. A 400 response deletes it only if it
     * has already been tried, with count above zero. Any other failure while the network is up
     * bumps the count. Trace: first 400 with count 0 raises the count to 1, and the next 400
     * deletes the row.
     */
    public final void handleResponse(String response, String id, int count) {
        try {
            if (AppUtils.isModuleValidSafely(response)) {
                deleteRecord(response, id, false);
            } else if (AppUtils.isStatus400(response) && count > 0) {
                deleteRecord(response, id, true);
            } else if (AppUtils.isNetworkConnected()) {
                // Failures while offline leave the count alone, so lost connectivity does not use
                // up the single retry that a 400 response gets.
                incrementSyncCount(id, count);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void uploadStatisticsBulk() {
        try {
            if (!AppUtils.isNetworkConnected()) return;

            ArrayList<OfflineReport> list = null;
            ContentResolver resolver = appContext.getContentResolver();
            String selection = "_offline_sync_flag=?";
            String[] selectionArgs = new String[]{"0"};
            // Caps the batch at 200 unsent statistics rows, taken in _id order, in the same way as
            // the request queue.
            String sortOrder = "_id LIMIT 200";

            Cursor cursor = resolver.query(OfflineStatContract.CONTENT_URI, null, selection, selectionArgs, sortOrder);
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<>();
                cursor.moveToFirst();
                do {
                    OfflineReport report = new OfflineReport();
                    report.setmId(cursor.getString(cursor.getColumnIndex("_id")));
                    report.setmActionId(cursor.getString(cursor.getColumnIndex("_offline_action_id")));
                    report.setmActionValue(cursor.getString(cursor.getColumnIndex("_offline_action_value")));
                    report.setmApiType(cursor.getString(cursor.getColumnIndex("_offline_api_type")));
                    report.setmBroadcastId(cursor.getString(cursor.getColumnIndex("_offline_broadcast_id")));
                    report.setmTimeStamp(cursor.getString(cursor.getColumnIndex("_offline_timestamp")));
                    report.setmModuleId(cursor.getString(cursor.getColumnIndex("_offline_module_id")));
                    list.add(report);
                } while (cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) cursor.close();

            ArrayList<OfflineReport> normalReports = new ArrayList<>();
            ArrayList<OfflineReport> emailReports = new ArrayList<>();

            if (list != null) {
                for (OfflineReport report : list) {
                    // Only API types "1" and "3" are uploaded. Rows of any other type are neither
                    // sent nor deleted by this method.
                    if (report.getmApiType().equalsIgnoreCase("1")) {
                        normalReports.add(report);
                    } else if (report.getmApiType().equalsIgnoreCase("3")) {
                        emailReports.add(report);
                    }
                }
            }

            JsonArrayWrapper array = ApiRequestFactory.buildOfflineReportItems(normalReports);
            if (array.length() > 0) {
                // Both groups go to the same endpoint, with the API type reused as the request
                // type.
                sendStatistics("https://app.example/api/statistics/bulk", array.toString(), 1, normalReports);
            }

            array = ApiRequestFactory.buildOfflineReportItems(emailReports);
            if (array.length() > 0) {
                sendStatistics("https://app.example/api/statistics/bulk", array.toString(), 3, emailReports);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void sendStatistics(String url, String jsonArray, int requestType, ArrayList<OfflineReport> statList) {
        try {
            String response = HttpClient2.executeJsonArrayRequest(requestType, url, new JsonArrayWrapper(jsonArray), TAG, null, null);
            // Unlike single requests, a statistics batch is deleted on its first 400 response, so
            // rejected statistics are dropped rather than retried.
            if (AppUtils.isModuleValidSafely(response) || AppUtils.isStatus400(response)) {
                deleteReports(response, statList);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Local data is cleared before the server logout call starts, so it is gone even if that call
     * later fails.
     */
    public final void clearCachesAndLogout() {
        clearCaches();
        logout();
    }

    public final void clearCaches() {
        try {
            AppUtils.clearAllTables();
            AppUtils.deleteRecursive(new File(AppConstants.DIR_SDCARD_PROFILE_IMAGES));
            AppUtils.deleteRecursive(new File(AppConstants.DIR_SDCARD_MISC_FILES));
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void logout() {
        try {
            if (ApplicationLoader.getInstance().getPreferences().isUserActiveStatsReportAllowed()) {
                // The value 0 is passed to the active-status report before logging out, and only
                // when the user's preferences allow such reports.
                BroadcastStatsReporter.reportUserActiveStatus(0);
            }

            JsonObject2 jsonObject = ApiRequestFactory.buildLogoutRequest();
            ApiRequestTask task = new ApiRequestTask(appContext, false, "", jsonObject,
                    "https://app.example/api/logout", 2, TAG);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
            // The listener receives the logout call's response string, which decides the broadcast
            // sent to the UI.
            task.setOnResponseListener(this::sendLogoutBroadcast);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Preferences and notifications are cleared only when the server accepts the logout. On
     * failure the receiver gets logOut=false plus the raw response under "error".
     */
    public final void sendLogoutBroadcast(String response) {
        try {
            Intent intent = new Intent("com.application.ui.service.OfflineSyncService.checkIfToLogOutTheUser");
            if (AppUtils.isModuleValidSafely(response)) {
                ApplicationLoader.getInstance().getPreferences().clearPreferences();
                NotificationApp.getInstance().cancelAll();
                intent.putExtra("logOut", true);
            } else {
                intent.putExtra("logOut", false);
                intent.putExtra("error", response);
            }
            appContext.sendBroadcast(intent);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Sets the row's retry count to the value read in this run plus one, matched by _id.
     */
    public final void incrementSyncCount(String id, int count) {
        try {
            ContentValues values = new ContentValues();
            values.put("_offline_sync_count", count + 1);
            appContext.getContentResolver().update(OfflineSyncContract.CONTENT_URI, values,
                    "_id=?", new String[]{id});
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Called only from handleResponse. An empty response is never treated as success, even when
     * forceDelete is set.
     */
    public final void deleteRecord(String response, String id, boolean forceDelete) {
        try {
            if (TextUtils.isEmpty(response)) return;
            if (AppUtils.isModuleValidSafely(response) || forceDelete) {
                appContext.getContentResolver().delete(OfflineSyncContract.CONTENT_URI,
                        "_id=?", new String[]{id});
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Row and file are removed together only on an accepted response, so a failed upload keeps its
     * file for the next attempt.
     */
    public final void deleteRecordAndFile(String response, String id, String filePath) {
        try {
            if (TextUtils.isEmpty(response)) return;
            if (AppUtils.isModuleValidSafely(response)) {
                appContext.getContentResolver().delete(OfflineSyncContract.CONTENT_URI,
                        "_id=?", new String[]{id});
                File file = new File(filePath);
                AppUtils.deleteFile(file);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void deleteReports(String response, ArrayList<OfflineReport> statList) {
        try {
            if (TextUtils.isEmpty(response)) return;
            ArrayList<String> statListIds = new ArrayList<>();
            for (OfflineReport report : statList) {
                statListIds.add(report.getmId());
            }
            // Builds one "_id IN (a,b,c)" clause from the batch ids, so the whole uploaded batch
            // is removed with a single delete call.
            appContext.getContentResolver().delete(OfflineStatContract.CONTENT_URI,
                    "_id IN (" + StringUtils.join(statListIds, ",") + ")", null);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }
}
