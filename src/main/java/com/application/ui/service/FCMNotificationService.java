/*
 * Receives push data messages and token updates, and turns each data message into a notification
 * on the device. A message is copied into an FcmTuple, its commands run, and a Received report is
 * sent. Then showNotification either shows a fixed notification for a special module name, or sets
 * a category flag from the module ID that routeWithoutPayload and dispatchByType follow. Content
 * paths save the item through ContentSyncHelper, then notify 15 s later, either through a listener
 * and task pair or an inline Runnable, followed by a Display report. The tuple is the shared
 * state: handleCommands can mark it wiped, and routeByBroadcastType sets the flag that
 * dispatchByType reads.
 */
package com.application.ui.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.CustomLeaderBoard;
import com.application.beans.FcmTuple;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Todo;
import com.application.ui.activity.SplashActivity;
import com.application.utils.ApplicationLoader;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ApiGetTask;
import unnamed.ApiRequestFactory;
import unnamed.ApiRequestTask;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.BroadcastSyncHelper;
import unnamed.ContentSyncHelper;
import unnamed.JsonArrayWrapper;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.NotificationApp;

public class FCMNotificationService extends FirebaseMessagingService {
    /**
     * Tag for every Logger call in this class; it is also passed to the API tasks.
     */
    private static final String logTag = FCMNotificationService.class.getSimpleName();
    /**
     * Assigned from the application context at the start of each processRemoteMessage call. The
     * server fetch tasks in routeWithoutPayload receive it.
     */
    private Context mContext;

    /**
     * Relaunches the splash screen after a session-clearing wipe, but only when one of the listed
     * running tasks has this app's package as its top activity. If none matches, nothing is
     * started.
     */
    private void bringAppToFront()
    {
        try
        {
            ActivityManager am = (ActivityManager) ApplicationLoader.getAppContext().getSystemService(ACTIVITY_SERVICE);
            // Asks the ActivityManager for at most 100 running tasks.
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(100);
            boolean isAppRunning = false;
            String packageName = ApplicationLoader.getAppContext().getResources().getString(R.string.app_package);

            for(int i = 0; i< runningTaskInfo.size(); i++)
            {
                // Compares each task's top activity package, ignoring case, with the app_package
                // string resource. The loop keeps scanning after a match, which only sets the flag
                // again.
                if(runningTaskInfo.get(i).topActivity.getPackageName().equalsIgnoreCase(packageName))
                {
                    isAppRunning = true;
                }
            }

            if(isAppRunning)
            {
                Intent activity = new Intent(ApplicationLoader.getAppContext(), SplashActivity.class);
                // CLEAR_TASK together with NEW_TASK starts SplashActivity in a fresh task.
                // NEW_TASK is also needed because the activity is started from a service context
                // and not from an Activity.
                activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(activity);
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Uploads the device-info request only when the stored access token is non-empty. Otherwise
     * the new token is only kept by onNewToken.
     */
    private void sendTokenToServer(final String token)
    {
        try
        {
            if(!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getAccessToken()))
            {
                Logger.logEvent(logTag, token, "FCM-onNewToken()", true);

                // When online, the request is sent now; when offline, it is queued with the same
                // endpoint and request type 2, so both branches describe one request.
                if(AppUtils.isNetworkConnected())
                {
                    JsonObject2 mBuilder = ApiRequestFactory.buildDeviceInfoRequest();
                    String strLoading = LanguagesKeySet.getInstance().getApp_loader_submitting(ApplicationLoader.getAppContext().getResources().getString(R.string.app_loading_submitting));
                    ApiRequestTask requestTask = new ApiRequestTask(getApplicationContext(), false, strLoading, mBuilder, "https://portal.example/api/employee/profile", 2, logTag);
                    // Runs on the shared thread pool. The response listener is set after execution
                    // starts and has an empty body, so the upload's result is not acted on.
                    requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (String) null, null, null);
                    requestTask.setResponseListener(new ApiRequestTask.ApiResponseListener()
                    {
                        @Override
                        public void onResponse(String response)
                        {

                        }
                    });
                }
                else
                {
                    JsonObject2 mBuilder = ApiRequestFactory.buildDeviceInfoRequest();
                    // Stores the serialized request body with the profile endpoint and type 2 for
                    // a later offline sync.
                    AppUtils.saveOfflineSyncRequest("https://portal.example/api/employee/profile", mBuilder.toString(), 2);
                }
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Used for silent payloads. The notification gets broadcast and module IDs of 0, the tag
     * "Generic Notification" and content type 30, and no Display report follows it.
     */
    private void showGenericNotification(FcmTuple tuple)
    {
        try
        {
            NotificationApp.getInstance().onNotificationReceived(0, 0, "Generic Notification",
                    30, tuple.getTitle(), tuple.getMessage(), tuple.getPreviewImage());
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Runs the commands embedded in a message before it is shown. A list of commands and a single
     * command follow different rules. A list can trigger block reports and at most one
     * session-clearing wipe. A single command runs at most one action and then returns. An empty
     * or null command string does nothing.
     */
    private void handleCommands(FcmTuple tuple)
    {
        try
        {
            boolean isContentWiped = false;
            String mCommands = tuple.getCommands();

            if(!TextUtils.isEmpty(mCommands))
            {
                // Strips brackets and quotes so a JSON-style array becomes plain text. For
                // example, ["block","remote-logout"] becomes block,remote-logout.
                mCommands = mCommands.replace("[", "");
                mCommands = mCommands.replace("]", "");
                mCommands = mCommands.replace("\"", "");

                // A comma selects the list path. Entries are not trimmed, so "block,
                // remote-logout" yields " remote-logout", which matches no command.
                if(mCommands.contains(","))
                {
                    String[] sptCommands = mCommands.split(",");

                    for(int i=0; i<sptCommands.length; i++)
                    {
                        // Each "block" entry in a list reports a block. This loop does not wipe
                        // anything for "block" itself.
                        if(sptCommands[i].equalsIgnoreCase("block") &&
                                sptCommands[i].equalsIgnoreCase("block"))
                        {
                            BroadcastStatsReporter.blockEmployee(null, null, null);
                        }
                    }

                    // Runs after the block loop. isContentWiped limits the list to one wipe, even
                    // when both remote-logout and remote-wipe-device appear. On this list path
                    // both commands clear the session (true), unlike a lone remote-wipe-device
                    // further down.
                    for(int j=0; j<sptCommands.length; j++)
                    {
                        if((sptCommands[j].equalsIgnoreCase("remote-logout")
                                || sptCommands[j].equalsIgnoreCase("remote-wipe-device"))
                                && !isContentWiped)
                        {
                            performWipe(true, tuple.getBroadcastID());
                            isContentWiped = true;
                        }
                    }
                }
                else
                {
                    // "nothing" is an explicit no-op. Each recognised command below returns once
                    // handled, so at most one action runs for a single command.
                    if(!mCommands.equalsIgnoreCase("nothing"))
                    {
                        if(mCommands.equalsIgnoreCase("FireStore-on"))
                        {
                            // The FireStore-allowed flag is stored as the string "1", or "0" in
                            // the next branch.
                            ApplicationLoader.getInstance().getAppComponent().setFireStoreAllowed("1");
                            Logger.logEvent(logTag, tuple.getCommands(), "FireStore-on", true);
                            return;
                        }

                        if(mCommands.equalsIgnoreCase("FireStore-off"))
                        {
                            ApplicationLoader.getInstance().getAppComponent().setFireStoreAllowed("0");
                            Logger.logEvent(logTag, tuple.getCommands(), "FireStore-off", true);
                            return;
                        }

                        if(mCommands.equalsIgnoreCase("sync-everything"))
                        {
                            // Schedules an offline sync through AppUtils with request code 101.
                            AppUtils.scheduleOfflineSync(getApplicationContext(), 101);
                            Logger.logEvent(logTag, tuple.getCommands(), "sync-everything", true);
                            return;
                        }

                        // Uses a case-sensitive contains check, unlike the equalsIgnoreCase checks
                        // around it.
                        if(mCommands.contains("log-universal"))
                        {
                            // Splits on "-". For example, "log-universal-TAG-MSG" gives
                            // ["log","universal","TAG","MSG"], so TAG and MSG are logged. In
                            // "log-universal-a-b-c", the part "c" is dropped.
                            String[] splCustomLog = mCommands.split("-");

                            // At least four parts are needed. With fewer, the command falls
                            // through to the later checks, none of which match it.
                            if(splCustomLog.length > 3)
                            {
                                // The flag is forced to "1" for this single log and then set to
                                // "0", whatever it held before.
                                ApplicationLoader.getInstance().getAppComponent().setFireStoreAllowed("1");
                                Logger.logUniversal(logTag, splCustomLog[2], splCustomLog[3]);
                                ApplicationLoader.getInstance().getAppComponent().setFireStoreAllowed("0");
                                return;
                            }
                        }

                        if(mCommands.equalsIgnoreCase("remote-wipe-device"))
                        {
                            // A lone remote-wipe-device passes false. Data and files are deleted,
                            // but preferences, the notification and the splash relaunch are left
                            // alone.
                            performWipe(false, tuple.getBroadcastID());
                            return;
                        }

                        if(mCommands.equalsIgnoreCase("block") ||
                                mCommands.equalsIgnoreCase("remote-logout"))
                        {
                            // Both commands clear the session. For "block", the block report is
                            // sent after the wipe has run.
                            performWipe(true, tuple.getBroadcastID());

                            if(mCommands.equalsIgnoreCase("block"))
                            {
                                BroadcastStatsReporter.blockEmployee(null, null, null);
                            }

                            return;
                        }

                        if(mCommands.equalsIgnoreCase("remote-wipe-content"))
                        {
                            // Deletes only this broadcast's tracked content and marks the tuple,
                            // so showNotification skips it later.
                            wipeContent(tuple);
                            return;
                        }

                        if(mCommands.equalsIgnoreCase("deleteTrackingData"))
                        {
                            // Passes the current access token to Logger.logTrackingData.
                            Logger.logTrackingData(ApplicationLoader.getInstance().getAppComponent().getAccessToken());
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Processes one incoming message in a fixed order: refresh the context, build the tuple, run
     * commands and report Received, then show.
     */
    private void processRemoteMessage(RemoteMessage remoteMessage)
    {
        try
        {
            mContext = ApplicationLoader.getAppContext().getApplicationContext();

            // A message with no data entries is not processed further.
            if(remoteMessage.getData().size() > 0)
            {
                FcmTuple tuple = buildTuple(remoteMessage.getData());
                // trackReceived must run before showNotification. A remote-wipe-content command
                // marks the tuple there, and showNotification then skips it.
                trackReceived(tuple);
                showNotification(tuple);
            }

            remoteMessage.getMessageId();
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Returns true only when both the module ID and the broadcast ID equal "0". A null ID throws
     * into the catch and the message counts as not silent.
     */
    private boolean isSilentPayload(FcmTuple tuple)
    {
        try
        {
            if(tuple.getModuleID().equalsIgnoreCase("0") && tuple.getBroadcastID().equalsIgnoreCase("0"))
            {
                return true;
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }

        return false;
    }

    /**
     * Maps the module ID to a category via AppUtils and sets the matching flag on the tuple. The
     * checks run in order, ignore case, and the first match returns true. Two pairs share a flag:
     * dortevex with onBoarding, and feedback with feedback_module. An unknown or null category
     * returns false, and showNotification then shows nothing for the message.
     */
    private boolean routeByBroadcastType(FcmTuple tuple)
    {
        try
        {
            String mCategory = AppUtils.getCategoryFromModule(tuple.getModuleID());
            Logger.info(logTag, "Notification mBroadcastType : " + mCategory);

            if(mCategory.equalsIgnoreCase("dortevex") || mCategory.equalsIgnoreCase("onBoarding"))
            {
                tuple.setDortevex(true);
                return true;
            }

            if(mCategory.equalsIgnoreCase("Recruitment"))
            {
                tuple.setRecruitment(true);
                return true;
            }

            if(mCategory.equalsIgnoreCase("training"))
            {
                tuple.setTraining(true);
                return true;
            }

            if(mCategory.equalsIgnoreCase("QuestionBank"))
            {
                tuple.setAssessment(true);
                return true;
            }

            if(mCategory.equalsIgnoreCase("event"))
            {
                tuple.setEvent(true);
                return true;
            }

            if(mCategory.equalsIgnoreCase("conference"))
            {
                tuple.setConference(true);
                return true;
            }

            if(mCategory.equalsIgnoreCase("feedback") || mCategory.equalsIgnoreCase("feedback_module"))
            {
                tuple.setFeedback(true);
                return true;
            }

            if(mCategory.equalsIgnoreCase("TargetedNotification"))
            {
                tuple.setTarget(true);
                return true;
            }

            if(mCategory.equalsIgnoreCase("award"))
            {
                tuple.setAward(true);
                return true;
            }

            if(mCategory.equalsIgnoreCase("todo"))
            {
                tuple.setTodo(true);
                return true;
            }

            if(mCategory.equalsIgnoreCase("custom-todo"))
            {
                tuple.setCustomTodo(true);
                return true;
            }

            if(mCategory.equalsIgnoreCase("custom-todo-approval"))
            {
                tuple.setCustomTodoApproval(true);
                return true;
            }

            if(mCategory.equalsIgnoreCase("CustomLeaderboard"))
            {
                tuple.setCustomLeaderboard(true);
                return true;
            }

            if(mCategory.equalsIgnoreCase("event_conference"))
            {
                tuple.setEventConference(true);
                return true;
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }

        return false;
    }

    /**
     * Copies the FCM data map into a Gson JsonObject, fills a new FcmTuple from it, and records a
     * MixPanel event when that singleton exists.
     */
    private FcmTuple buildTuple(Map<String, String> dataMap)
    {
        JsonObject reqObject = new JsonObject();

        try
        {
            Set<Map.Entry<String, String>> entries = dataMap.entrySet();

            for (Map.Entry<String, String> entry : entries)
            {
                // Each value is added as a JSON string property, so numeric-looking IDs stay
                // strings for the later Integer.parseInt calls.
                reqObject.addProperty(entry.getKey(), entry.getValue());
            }

            Logger.info(logTag, "=============== DATA PAYLOAD ==================");
            Logger.info(logTag, reqObject.toString());
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }

        FcmTuple tuple = new FcmTuple();
        // The tuple is built even if copying failed partway, and then holds only the entries
        // copied before the error.
        tuple.dataSetter(reqObject);

        /* Send Notification Data to MixPanel Analytics ------------------------------- */
        try
        {
            if(MixPanel.getInstance() != null)
            {
                // For example, broadcast 12 with the title "Reminder: quiz" gives "12 - Reminder:
                // quiz - FCM Received", and the check below turns it into "12 - Reminder: quiz -
                // FCM Received Reminder".
                String actionEvent = tuple.getBroadcastID() + " - " + tuple.getTitle() + " - FCM Received";

                // A case-sensitive check on the whole string, so a match in the broadcast ID or
                // the title both count.
                if(actionEvent.contains("Reminder"))
                {
                    actionEvent = actionEvent + " Reminder";
                }

                // The same event text fills the first and the thirteenth arguments, with the
                // module key derived from the module ID. The other arguments are null or empty.
                MixPanel.getInstance().actionPerformed(actionEvent, null, null, null, "", null, null,
                        null, null, null, null, null, actionEvent,
                        AppUtils.getModuleKey(tuple.getModuleID()), null);
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }

        return tuple;
    }

    /**
     * Unlike the other parsers, it walks every element of the data array and creates one
     * QuestionBankListener per element. Each saved element therefore schedules its own delayed
     * "QuestionBank" notification with the same broadcast and module IDs.
     */
    private void parseAssessment(final FcmTuple tuple, final String finalPayload)
    {
        try
        {
            // Same guard as in dispatchByType: it continues when the fetched payload is valid or
            // the push carried its own extra payload.
            if(AppUtils.isModuleValidSafely(finalPayload) || !TextUtils.isEmpty(tuple.getExtraPayload()))
            {
                JsonArrayWrapper mData;

                // The push's extra payload takes precedence and is read directly as the data
                // array; the fetched payload is then not used.
                if(!TextUtils.isEmpty(tuple.getExtraPayload()))
                {
                    mData = new JsonArrayWrapper(tuple.getExtraPayload());

                }
                else
                {
                    JsonObject2 jsonObject = new JsonObject2(finalPayload);
                    mData = jsonObject.getArray("data");
                }

                try
                {
                    for (int i=0; i<mData.size(); i++)
                    {
                        JsonObject data = JsonParser.parseString(mData.get(i).toString()).getAsJsonObject();
                        String mType = "";

                        // Type defaults to an empty string when the key is missing or JSON null,
                        // and getContentTypeId receives that value.
                        if(data.has("Type") && (!data.get("Type").isJsonNull()))
                        {
                            mType = data.get("Type").getAsString();
                        }

                        final int contentTypeId = AppUtils.getContentTypeId(mType);
                        ContentSyncHelper.saveQuizWithCourseData(data, this.getContentResolver(), new QuestionBankListener(this, tuple, contentTypeId));
                    }
                }
                catch (Exception e)
                {
                    Logger.error(logTag, e);
                }
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Saves the first element of data as an award, and AwardListener notifies 15 s after the save.
     * Congratulate templates are stored only on the fetched-payload path, not when the extra
     * payload is used.
     */
    private void parseAward(final FcmTuple tuple, final String finalPayload)
    {
        try
        {
            if(AppUtils.isModuleValidSafely(finalPayload) || !TextUtils.isEmpty(tuple.getExtraPayload()))
            {
                JsonArrayWrapper mData;

                if(!TextUtils.isEmpty(tuple.getExtraPayload()))
                {
                    mData = new JsonArrayWrapper(tuple.getExtraPayload());
                }
                else
                {
                    JsonObject2 jsonObject = new JsonObject2(finalPayload);
                    // Runs before data is read. Its own catch keeps a missing meta section from
                    // stopping the award save.
                    saveCongratulateTemplates(jsonObject);
                    mData = jsonObject.getArray("data");
                }

                // Only element 0 is used. An empty array throws into the outer catch, and neither
                // a notification nor a report follows.
                JsonObject data = JsonParser.parseString(mData.get(0).toString()).getAsJsonObject();
                String mType = "";

                if(data.has("Type") && (!data.get("Type").isJsonNull()))
                {
                    mType = data.get("Type").getAsString();
                }

                final int contentTypeId = AppUtils.getContentTypeId(mType);
                ContentSyncHelper.saveAward(data, this.getContentResolver(), new AwardListener(this, tuple, contentTypeId));
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Same flow as parseEvent, including the decline reasons and the saveEvent call. Only the
     * listener differs, so the notification uses the "conference" tag.
     */
    private void parseConference(final FcmTuple tuple, final String finalPayload)
    {
        try
        {
            if(AppUtils.isModuleValidSafely(finalPayload) || !TextUtils.isEmpty(tuple.getExtraPayload()))
            {
                JsonArrayWrapper mData;

                if(!TextUtils.isEmpty(tuple.getExtraPayload()))
                {
                    mData = new JsonArrayWrapper(tuple.getExtraPayload());
                }
                else
                {
                    JsonObject2 jsonObject = new JsonObject2(finalPayload);
                    saveDeclineReasons(jsonObject);
                    mData = jsonObject.getArray("data");
                }

                JsonObject data = JsonParser.parseString(mData.get(0).toString()).getAsJsonObject();
                String mType = "";

                if(data.has("Type") && (!data.get("Type").isJsonNull()))
                {
                    mType = data.get("Type").getAsString();
                }

                final int contentTypeId = AppUtils.getContentTypeId(mType);
                ContentSyncHelper.saveEvent(data, this.getContentResolver(), new ConferenceListener(this, tuple, contentTypeId));
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * The leaderboard is saved synchronously, and the notification follows 15 s later. The
     * Handler is bound to the main Looper, so the calling thread needs no Looper of its own.
     */
    private void parseCustomLeaderboard(final FcmTuple tuple, final String finalPayload)
    {
        try
        {
            if(AppUtils.isModuleValidSafely(finalPayload) || !TextUtils.isEmpty(tuple.getExtraPayload()))
            {
                JsonArrayWrapper mData;

                if(!TextUtils.isEmpty(tuple.getExtraPayload()))
                {
                    mData = new JsonArrayWrapper(tuple.getExtraPayload());
                }
                else
                {
                    JsonObject2 jsonObject = new JsonObject2(finalPayload);
                    mData = jsonObject.getArray("data");
                }

                JsonObject data = JsonParser.parseString(mData.get(0).toString()).getAsJsonObject();
                // Saved synchronously here. Unlike the listener-based parsers, the content type id
                // comes from the saved leaderboard's type when the Runnable runs, not from the
                // JSON Type field.
                final CustomLeaderBoard leaderBoard = ContentSyncHelper.saveCustomLeaderBoard(data, this.getContentResolver());

                Handler h = new Handler(Looper.getMainLooper());
                h.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        final int contentTypeId = AppUtils.getContentTypeId(leaderBoard.getType());
                        // The IDs must be decimal strings. This Runnable runs on the main thread
                        // outside this method's try block.
                        NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(tuple.getBroadcastID()),
                                Integer.parseInt(tuple.getModuleID()), "CustomLeaderboard", contentTypeId, tuple.getTitle(),
                                tuple.getMessage(), tuple.getPreviewImage());
                        BroadcastStatsReporter.updateUserReportWithoutAuth(tuple.getBroadcastID(), tuple.getModuleID(),
                                Actions.getInstance().getDelivered(), "Display");
                    }
                }, 15000);
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    private void parseCustomTodo(final FcmTuple tuple, final String finalPayload)
    {
        try
        {
            if(AppUtils.isModuleValidSafely(finalPayload) || !TextUtils.isEmpty(tuple.getExtraPayload()))
            {
                JsonArrayWrapper mData;

                if(!TextUtils.isEmpty(tuple.getExtraPayload()))
                {
                    mData = new JsonArrayWrapper(tuple.getExtraPayload());
                }
                else
                {
                    JsonObject2 jsonObject = new JsonObject2(finalPayload);
                    mData = jsonObject.getArray("data");
                }

                JsonObject data = JsonParser.parseString(mData.get(0).toString()).getAsJsonObject();
                final Todo todo = ContentSyncHelper.saveTodo(data, this.getContentResolver());

                Handler h = new Handler(Looper.getMainLooper());
                h.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        final int contentTypeId = AppUtils.getContentTypeId(todo.getType());
                        NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(tuple.getBroadcastID()),
                                Integer.parseInt(tuple.getModuleID()), "custom-todo", contentTypeId, tuple.getTitle(),
                                tuple.getMessage(), tuple.getPreviewImage());
                        BroadcastStatsReporter.updateUserReportWithoutAuth(tuple.getBroadcastID(), tuple.getModuleID(),
                                Actions.getInstance().getDelivered(), "Display");
                    }
                }, 15000);
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    private void parseCustomTodoApproval(final FcmTuple tuple, final String finalPayload)
    {
        try
        {
            if(AppUtils.isModuleValidSafely(finalPayload) || !TextUtils.isEmpty(tuple.getExtraPayload()))
            {
                JsonArrayWrapper mData;

                if(!TextUtils.isEmpty(tuple.getExtraPayload()))
                {
                    mData = new JsonArrayWrapper(tuple.getExtraPayload());
                }
                else
                {
                    JsonObject2 jsonObject = new JsonObject2(finalPayload);
                    mData = jsonObject.getArray("data");
                }

                JsonObject data = JsonParser.parseString(mData.get(0).toString()).getAsJsonObject();
                final Todo todo = ContentSyncHelper.saveTodo(data, this.getContentResolver());

                Handler h = new Handler(Looper.getMainLooper());
                h.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        final int contentTypeId = AppUtils.getContentTypeId(todo.getType());
                        NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(tuple.getBroadcastID()),
                                Integer.parseInt(tuple.getModuleID()), "custom-todo-approval", contentTypeId, tuple.getTitle(),
                                tuple.getMessage(), tuple.getPreviewImage());
                        BroadcastStatsReporter.updateUserReportWithoutAuth(tuple.getBroadcastID(), tuple.getModuleID(),
                                Actions.getInstance().getDelivered(), "Display");
                    }
                }, 15000);
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Stores the decline reasons from meta.Decline.Reasons only on the fetched-payload path. It
     * then saves element 0 with saveEvent, and EventListener notifies under the "event" tag 15 s
     * later.
     */
    private void parseEvent(final FcmTuple tuple, final String finalPayload)
    {
        try
        {
            if(AppUtils.isModuleValidSafely(finalPayload) || !TextUtils.isEmpty(tuple.getExtraPayload()))
            {
                JsonArrayWrapper mData;

                if(!TextUtils.isEmpty(tuple.getExtraPayload()))
                {
                    mData = new JsonArrayWrapper(tuple.getExtraPayload());
                }
                else
                {
                    JsonObject2 jsonObject = new JsonObject2(finalPayload);
                    saveDeclineReasons(jsonObject);
                    mData = jsonObject.getArray("data");
                }

                JsonObject data = JsonParser.parseString(mData.get(0).toString()).getAsJsonObject();
                String mType = "";

                if(data.has("Type") && (!data.get("Type").isJsonNull()))
                {
                    mType = data.get("Type").getAsString();
                }

                final int contentTypeId = AppUtils.getContentTypeId(mType);
                ContentSyncHelper.saveEvent(data, this.getContentResolver(), new EventListener(this, tuple, contentTypeId));
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    private void parseEventConference(final FcmTuple tuple, final String finalPayload)
    {
        // Logged before the guard, so the extra payload appears in the log even when nothing is
        // saved.
        Logger.info(logTag, "parseDataForEventConference : "+tuple.getExtraPayload());
        try
        {
            // From here on it follows parseEvent, but with EventConferenceListener and its
            // "event_conference" tag.
            if(AppUtils.isModuleValidSafely(finalPayload) || !TextUtils.isEmpty(tuple.getExtraPayload()))
            {
                JsonArrayWrapper mData;

                if(!TextUtils.isEmpty(tuple.getExtraPayload()))
                {
                    mData = new JsonArrayWrapper(tuple.getExtraPayload());
                }
                else
                {
                    JsonObject2 jsonObject = new JsonObject2(finalPayload);
                    saveDeclineReasons(jsonObject);
                    mData = jsonObject.getArray("data");
                }

                JsonObject data = JsonParser.parseString(mData.get(0).toString()).getAsJsonObject();
                String mType = "";

                if(data.has("Type") && (!data.get("Type").isJsonNull()))
                {
                    mType = data.get("Type").getAsString();
                }

                final int contentTypeId = AppUtils.getContentTypeId(mType);
                ContentSyncHelper.saveEvent(data, this.getContentResolver(), new EventConferenceListener(this, tuple, contentTypeId));
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Uses the same quiz-and-course saver as assessments and training, but saves only element 0
     * and notifies under the "feedback" tag.
     */
    private void parseFeedback(final FcmTuple tuple, final String finalPayload)
    {
        try
        {
            if(AppUtils.isModuleValidSafely(finalPayload) || !TextUtils.isEmpty(tuple.getExtraPayload()))
            {
                JsonArrayWrapper mData;

                if(!TextUtils.isEmpty(tuple.getExtraPayload()))
                {
                    mData = new JsonArrayWrapper(tuple.getExtraPayload());
                }
                else
                {
                    JsonObject2 jsonObject = new JsonObject2(finalPayload);
                    mData = jsonObject.getArray("data");
                }

                JsonObject data = JsonParser.parseString(mData.get(0).toString()).getAsJsonObject();
                String mType = "";

                if(data.has("Type") && (!data.get("Type").isJsonNull()))
                {
                    mType = data.get("Type").getAsString();
                }

                final int contentTypeId = AppUtils.getContentTypeId(mType);
                ContentSyncHelper.saveQuizWithCourseData(data, this.getContentResolver(), new FeedbackListener(this, tuple, contentTypeId));
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Saved as an announcement and notified under the "dortevex" tag.
     */
    private void parseDortevex(final FcmTuple tuple, final String finalPayload)
    {
        try
        {
            if(AppUtils.isModuleValidSafely(finalPayload) || !TextUtils.isEmpty(tuple.getExtraPayload()))
            {
                JsonArrayWrapper mData;

                if(!TextUtils.isEmpty(tuple.getExtraPayload()))
                {
                    mData = new JsonArrayWrapper(tuple.getExtraPayload());
                }
                else
                {
                    JsonObject2 jsonObject = new JsonObject2(finalPayload);
                    mData = jsonObject.getArray("data");
                }

                JsonObject data = JsonParser.parseString(mData.get(0).toString()).getAsJsonObject();
                String mType = "";

                if(data.has("Type") && (!data.get("Type").isJsonNull()))
                {
                    mType = data.get("Type").getAsString();
                }

                final int contentTypeId = AppUtils.getContentTypeId(mType);
                // parseTargeted uses the same saveAnnouncement call. Only the listener, and
                // therefore the notification tag, tells the two apart.
                ContentSyncHelper.saveAnnouncement(data, this.getContentResolver(), new DortevexListener(this, tuple, contentTypeId));
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Saves element 0 through saveRecruitment. RecruitmentListener then notifies under the
     * "Recruitment" tag 15 s after the save completes.
     */
    private void parseRecruitment(final FcmTuple tuple, final String finalPayload)
    {
        try
        {
            if(AppUtils.isModuleValidSafely(finalPayload) || !TextUtils.isEmpty(tuple.getExtraPayload()))
            {
                JsonArrayWrapper mData;

                if(!TextUtils.isEmpty(tuple.getExtraPayload()))
                {
                    mData = new JsonArrayWrapper(tuple.getExtraPayload());
                }
                else
                {
                    JsonObject2 jsonObject = new JsonObject2(finalPayload);
                    mData = jsonObject.getArray("data");
                }

                JsonObject data = JsonParser.parseString(mData.get(0).toString()).getAsJsonObject();
                String mType = "";

                if(data.has("Type") && (!data.get("Type").isJsonNull()))
                {
                    mType = data.get("Type").getAsString();
                }

                final int contentTypeId = AppUtils.getContentTypeId(mType);
                // The content type id comes from the element's Type field, read above.
                ContentSyncHelper.saveRecruitment(data, this.getContentResolver(), new RecruitmentListener(this, tuple, contentTypeId));
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Saves element 0 as an announcement. TargetedListener then shows it under the
     * "TargetedNotification" tag after the 15 s delay.
     */
    private void parseTargeted(final FcmTuple tuple, final String finalPayload)
    {
        try
        {
            if(AppUtils.isModuleValidSafely(finalPayload) || !TextUtils.isEmpty(tuple.getExtraPayload()))
            {
                JsonArrayWrapper mData;

                if(!TextUtils.isEmpty(tuple.getExtraPayload()))
                {
                    mData = new JsonArrayWrapper(tuple.getExtraPayload());
                }
                else
                {
                    JsonObject2 jsonObject = new JsonObject2(finalPayload);
                    mData = jsonObject.getArray("data");
                }

                JsonObject data = JsonParser.parseString(mData.get(0).toString()).getAsJsonObject();
                String mType = "";

                if(data.has("Type") && (!data.get("Type").isJsonNull()))
                {
                    mType = data.get("Type").getAsString();
                }

                final int contentTypeId = AppUtils.getContentTypeId(mType);
                ContentSyncHelper.saveAnnouncement(data, this.getContentResolver(), new TargetedListener(this, tuple, contentTypeId));
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    private void parseTodo(final FcmTuple tuple, final String finalPayload)
    {
        try
        {
            if(AppUtils.isModuleValidSafely(finalPayload) || !TextUtils.isEmpty(tuple.getExtraPayload()))
            {
                JsonArrayWrapper mData;

                if(!TextUtils.isEmpty(tuple.getExtraPayload()))
                {
                    mData = new JsonArrayWrapper(tuple.getExtraPayload());
                }
                else
                {
                    JsonObject2 jsonObject = new JsonObject2(finalPayload);
                    mData = jsonObject.getArray("data");
                }

                JsonObject data = JsonParser.parseString(mData.get(0).toString()).getAsJsonObject();
                final Todo todo = ContentSyncHelper.saveTodo(data, this.getContentResolver());

                // The 15000 ms delay matches the listener-based parsers, so every content path
                // notifies 15 s after saving.
                Handler h = new Handler(Looper.getMainLooper());
                h.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        final int contentTypeId = AppUtils.getContentTypeId(todo.getType());
                        NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(tuple.getBroadcastID()),
                                Integer.parseInt(tuple.getModuleID()), "todo", contentTypeId, tuple.getTitle(),
                                tuple.getMessage(), tuple.getPreviewImage());
                        BroadcastStatsReporter.updateUserReportWithoutAuth(tuple.getBroadcastID(), tuple.getModuleID(),
                                Actions.getInstance().getDelivered(), "Display");
                    }
                }, 15000);
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Saves element 0 through saveQuizWithCourseData. TrainingListener then notifies under the
     * "training" tag 15 s later.
     */
    private void parseTraining(final FcmTuple tuple, final String finalPayload)
    {
        try
        {
            if(AppUtils.isModuleValidSafely(finalPayload) || !TextUtils.isEmpty(tuple.getExtraPayload()))
            {
                JsonArrayWrapper mData;

                if(!TextUtils.isEmpty(tuple.getExtraPayload()))
                {
                    mData = new JsonArrayWrapper(tuple.getExtraPayload());
                }
                else
                {
                    JsonObject2 jsonObject = new JsonObject2(finalPayload);
                    mData = jsonObject.getArray("data");
                }

                JsonObject data = JsonParser.parseString(mData.get(0).toString()).getAsJsonObject();
                String mType = "";

                if(data.has("Type") && (!data.get("Type").isJsonNull()))
                {
                    mType = data.get("Type").getAsString();
                }

                final int contentTypeId = AppUtils.getContentTypeId(mType);
                ContentSyncHelper.saveQuizWithCourseData(data, this.getContentResolver(), new TrainingListener(this, tuple, contentTypeId));
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Entry point for a fetched payload or an extra payload. When neither is usable, it falls back
     * to showNotificationByModule. Otherwise the category flags are checked in a fixed order and
     * the first true one picks the parser; if no flag is set, nothing is shown. For example, a
     * tuple with isEvent true and a fetched payload goes to parseEvent.
     */
    private void dispatchByType(FcmTuple tuple, String payload)
    {
        try
        {
            // The fallback needs both conditions: isModuleValidSafely rejects the payload and
            // there is no extra payload. Each parser repeats this guard.
            if(!AppUtils.isModuleValidSafely(payload) && TextUtils.isEmpty(tuple.getExtraPayload()))
            {
                showNotificationByModule(tuple);
            }
            else
            {
                if(tuple.isDortevex())
                {
                    parseDortevex(tuple, payload);
                }
                else if(tuple.isRecruitment())
                {
                    parseRecruitment(tuple, payload);
                }
                else if(tuple.isTraining())
                {
                    parseTraining(tuple, payload);
                }
                else if(tuple.isAssessment())
                {
                    parseAssessment(tuple, payload);
                }
                else if(tuple.isEvent())
                {
                    parseEvent(tuple, payload);
                }
                else if(tuple.isConference())
                {
                    parseConference(tuple, payload);
                }
                else if(tuple.isFeedback())
                {
                    parseFeedback(tuple, payload);
                }
                else if(tuple.isTarget())
                {
                    parseTargeted(tuple, payload);
                }
                else if(tuple.isAward())
                {
                    parseAward(tuple, payload);
                }
                else if(tuple.isTodo())
                {
                    parseTodo(tuple, payload);
                }
                else if(tuple.isCustomTodo())
                {
                    parseCustomTodo(tuple, payload);
                }
                else if(tuple.isCustomTodoApproval())
                {
                    parseCustomTodoApproval(tuple, payload);
                }
                else if(tuple.isCustomLeaderboard())
                {
                    parseCustomLeaderboard(tuple, payload);
                }
                else if(tuple.isEventConference())
                {
                    parseEventConference(tuple, payload);
                }
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Decides how a message is shown, in this order: skip content that was wiped remotely, stop on
     * an invalid token, show a generic notification for silent payloads, show direct notifications
     * for four module names, then route by category. Each direct branch returns, so only the first
     * match applies, and no direct branch sends a Display report.
     */
    private void showNotification(FcmTuple tuple)
    {
        try
        {
            // Set by wipeContent during handleCommands earlier in the same message, so a content
            // wipe suppresses the notification.
            if(!tuple.isRemoteWipeContent())
            {
                /* Generate Notification for Invalid Token ----------------------------------- */
                if(ApplicationLoader.getInstance().getAppComponent().isInValidToken())
                {
                    // The message goes no further after the invalid-token handler.
                    showInvalidTokenNotification(tuple);

                    return;
                }

                /* Generate silent Notification ---------------------------------------------- */
                if(isSilentPayload(tuple))
                {
                    showGenericNotification(tuple);
                    return;
                }

                if(!TextUtils.isEmpty(tuple.getModuleName()) && tuple.getModuleName().equalsIgnoreCase("BirthdayNotification"))
                {
                    // Module names are compared ignoring case. Each special module uses a fixed
                    // content type id; here it is 19.
                    NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(tuple.getBroadcastID()),
                            Integer.parseInt(tuple.getModuleID()), "BirthdayNotification", 19, tuple.getTitle(),
                            tuple.getMessage(), tuple.getPreviewImage());
                    return;
                }

                /* Show Grievance Notification ----------------------------------------------- */
                if(!TextUtils.isEmpty(tuple.getModuleName()) && tuple.getModuleName().equalsIgnoreCase("Grievance"))
                {
                    NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(tuple.getBroadcastID()),
                            Integer.parseInt(tuple.getModuleID()), "Grievance", 35,
                            tuple.getTitle(), tuple.getMessage(), tuple.getPreviewImage());
                    return;
                }

                /* Show Discussion Forum Notification ---------------------------------------- */
                if(!TextUtils.isEmpty(tuple.getModuleName()) && tuple.getModuleName().equalsIgnoreCase("DiscussionForum"))
                {
                    NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(tuple.getBroadcastID()),
                            Integer.parseInt(tuple.getModuleID()), "DiscussionForum", 44,
                            tuple.getTitle(), tuple.getMessage(), tuple.getPreviewImage());
                    return;
                }

                if(!TextUtils.isEmpty(tuple.getModuleName()) && tuple.getModuleName().equalsIgnoreCase("LiveStream"))
                {
                    NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(tuple.getBroadcastID()),
                            Integer.parseInt(tuple.getModuleID()), "LiveStream", 45,
                            tuple.getTitle(), tuple.getMessage(), tuple.getPreviewImage());
                    return;
                }

                // Only a matched category continues. Module notifications are enabled in the app
                // component before routing. An unmatched category ends here without any
                // notification.
                if(routeByBroadcastType(tuple))
                {
                    // Enable Broadcast Forced Locally
                    ApplicationLoader.getInstance().getAppComponent().setModuleNotifyEnabled(true);

                    routeWithoutPayload(tuple);
                }
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    private void showInvalidTokenNotification(FcmTuple tuple)
    {
        try
        {
            Logger.info(logTag, "isInValidToken :: showNotificationIfInValidToken :: "+ApplicationLoader.getInstance().getAppComponent().isInValidToken());
            ApplicationLoader.getInstance().getAppComponent().isInValidToken();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Deletes the tracked files for this tuple's content, marks the tuple so showNotification
     * skips it, and cancels any notification already shown for its broadcast ID.
     */
    private void wipeContent(FcmTuple tuple)
    {
        try
        {
            /* Delete Local Tracked Content Files -------------- */
            BroadcastSyncHelper.wipeTrackedContent(tuple);

            tuple.setRemoteWipeContent(true);
            NotificationApp.getInstance().cancelNotification(tuple.getBroadcastID());
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Turns meta.Congratulate.Templates into a comma-separated string. For example, ["Well
     * done","Great"] is stored as Well done,Great. Quotes and brackets inside a template are
     * removed as well. A missing path throws into the catch, and nothing is stored.
     */
    private void saveCongratulateTemplates(JsonObject2 response)
    {
        try
        {
            String templates = response.getObject("meta").getObject("Congratulate").getArray("Templates").toString();
            templates = templates.replace("\"", "").replace("[", "").replace("]", "");
            ApplicationLoader.getInstance().getAppComponent().setCongratulateTemplates(templates.toString());
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Same conversion for meta.Decline.Reasons. For example, ["Busy","Travel"] is stored as
     * Busy,Travel. It is called from the event, conference and event-conference parsers.
     */
    private void saveDeclineReasons(JsonObject2 response)
    {
        try
        {
            String reasons = response.getObject("meta").getObject("Decline").getArray("Reasons").toString();
            reasons = reasons.replace("\"", "").replace("[", "").replace("]", "");
            ApplicationLoader.getInstance().getAppComponent().setDeclineReasons(reasons.toString());
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    private void refreshToken(String strtoken)
    {
        sendTokenToServer(strtoken);
    }

    /**
     * Shows a notification from the tuple alone, with no saved content. The tag and content type
     * come from the badge text and module name, first match wins, and the fallback is the "home"
     * tag with type 34. For example, badge "Unread" with module "Survey" gives the "feedback" tag
     * and AppUtils' id for the tuple's own type. A Display report follows.
     */
    private void showNotificationByModule(FcmTuple tuple)
    {
        try
        {
            Logger.info(logTag, "showNotificationIfApiNotResponse");

            // The first seven branches call equalsIgnoreCase on the badge text directly. A null
            // badge throws into the catch, which skips both the notification and the Display
            // report.
            if (tuple.getBadgeText().equalsIgnoreCase("Unread") && tuple.getModuleName().equalsIgnoreCase("Announcement"))
            {
                NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()), "dortevex", AppUtils.getContentTypeId(tuple.getType()), tuple.getTitle(), tuple.getMessage(), tuple.getPreviewImage());
            }
            else if (tuple.getBadgeText().equalsIgnoreCase("Unread") && tuple.getModuleName().equalsIgnoreCase("Survey"))
            {
                NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()), "feedback", AppUtils.getContentTypeId(tuple.getType()), tuple.getTitle(), tuple.getMessage(), tuple.getPreviewImage());
            }
            else if (tuple.getBadgeText().equalsIgnoreCase("Unread") && tuple.getModuleName().equalsIgnoreCase("event"))
            {
                NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()), "event", AppUtils.getContentTypeId("event"), tuple.getTitle(), tuple.getMessage(), tuple.getPreviewImage());
            }
            else if (tuple.getBadgeText().equalsIgnoreCase("Unread") && tuple.getModuleName().equalsIgnoreCase("QuestionBank"))
            {
                NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()), "QuestionBank", 33, tuple.getTitle(), tuple.getMessage(), tuple.getPreviewImage());
            }
            else if (tuple.getBadgeText().equalsIgnoreCase("Unread") && tuple.getModuleName().equalsIgnoreCase("award"))
            {
                NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()), "award", AppUtils.getContentTypeId("award"), tuple.getTitle(), tuple.getMessage(), tuple.getPreviewImage());
            }
            else if (tuple.getBadgeText().equalsIgnoreCase("Unread") && tuple.getModuleName().equalsIgnoreCase("course"))
            {
                NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()), "training", AppUtils.getContentTypeId("Course"), tuple.getTitle(), tuple.getMessage(), tuple.getPreviewImage());
            }
            else if (tuple.getBadgeText().equalsIgnoreCase("Alert") && tuple.getModuleName().equalsIgnoreCase("EventConference"))
            {
                // This branch expects the badge "Alert", not "Unread".
                NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()), "event_conference", AppUtils.getContentTypeId("Event Conference"), tuple.getTitle(), tuple.getMessage(), tuple.getPreviewImage());
            }
            else if (!TextUtils.isEmpty(tuple.getModuleName()) && tuple.getModuleName().equalsIgnoreCase("CustomTodoApproval"))
            {
                // The last two branches check only the module name, with fixed types 38 and 39,
                // whatever the badge says.
                NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()),
                        "custom-todo-approval", 38, tuple.getTitle(), tuple.getMessage(), tuple.getPreviewImage());
            }
            else if (!TextUtils.isEmpty(tuple.getModuleName()) && tuple.getModuleName().equalsIgnoreCase("CustomTodoEmployee"))
            {
                NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()),
                        "custom-todo", 39, tuple.getTitle(), tuple.getMessage(), tuple.getPreviewImage());
            }
            else
            {
                NotificationApp.getInstance().onNotificationReceived(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()), "home", 34, tuple.getTitle(), tuple.getMessage(), tuple.getPreviewImage());
            }

            // Sent once for whichever branch above ran, including the "home" fallback.
            BroadcastStatsReporter.updateUserReportWithoutAuth(tuple.getBroadcastID(), tuple.getModuleID(), Actions.getInstance().getDelivered(), "Display");
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    @Override
    public void onDeletedMessages()
    {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        // The base call comes first. The catch keeps a processing failure from leaving the
        // callback.
        super.onMessageReceived(remoteMessage);

        try
        {
            processRemoteMessage(remoteMessage);
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    @Override
    public void onNewToken(String token)
    {
        super.onNewToken(token);

        try
        {
            Logger.info(logTag, "FCM refreshedToken : " + token);
            // Stored before the upload, so the token is kept even when sendTokenToServer skips the
            // upload for an empty access token or queues it offline.
            ApplicationLoader.getInstance().getAppComponent().setFcmRegistrationToken(token);
            refreshToken(token);
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Runs the commands first, then reports Received with the delivered action for every data
     * message, including silent messages and command-only messages.
     */
    private void trackReceived(FcmTuple tuple)
    {
        try
        {
            handleCommands(tuple);

            BroadcastStatsReporter.updateUserReportWithoutAuth(tuple.getBroadcastID(), tuple.getModuleID(), Actions.getInstance().getDelivered(),
                    "Received");
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Always deletes all database tables and the data and cache directories. With isClearSession
     * it also clears preferences, cancels this broadcast's notification and tries to relaunch the
     * splash screen. resetAppState runs last in both cases. Any exception skips the remaining
     * steps through the single catch. For example, remote-logout passes true, while a lone
     * remote-wipe-device passes false.
     */
    private void performWipe(boolean isClearSession, String broadcastID)
    {
        try
        {
            /* Delete Internal Database Entries ---------------- */
            AppUtils.clearAllTables();

            /* Delete All Files ------------------------------- */
            AppUtils.deleteRecursive(new File(AppConstants.dataDirectory));
            AppUtils.deleteRecursive(new File(AppConstants.cacheDirectory));

            if(isClearSession)
            {
                ApplicationLoader.getInstance().getAppComponent().clearPreferences();

                NotificationApp.getInstance().cancelNotification(broadcastID);
                bringAppToFront();
            }

            AppUtils.resetAppState(ApplicationLoader.getAppContext().getApplicationContext());
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
    }

    /**
     * Chooses where the content comes from. Without an extra payload it needs a network connection
     * and both IDs. A broadcast row already stored is shown by module; otherwise the broadcast is
     * fetched and the response goes to dispatchByType. When offline or an ID is empty, the method
     * ends without showing anything. With an extra payload, QuestionBank messages are still
     * fetched, and all others dispatch with an empty payload.
     */
    private void routeWithoutPayload(final FcmTuple tuple)
    {
        boolean isDataExist = false;

        if(TextUtils.isEmpty(tuple.getExtraPayload()))
        {
            try
            {
                if(AppUtils.isNetworkConnected())
                {
                    if(!TextUtils.isEmpty(tuple.getBroadcastID()) && !TextUtils.isEmpty(tuple.getModuleID()))
                    {
                        // Looks for stored rows with this module and broadcast ID. Only the count
                        // is used, so the descending timestamp order has no effect here.
                        Cursor cursor = getContentResolver().query(BroadcastContract.CONTENT_URI, null,
                                "_moduleid=? AND _broadcastid=?",
                                new String[]{tuple.getModuleID(), tuple.getBroadcastID()}, "_unixtimestamp DESC");

                        int recordCount = 0;

                        if(cursor != null && cursor.getCount() > 0)
                        {
                            recordCount = cursor.getCount();
                        }

                        // The cursor is closed before any branch runs, so neither the fetch nor
                        // the notification holds it open.
                        if(cursor != null && !cursor.isClosed())
                        {
                            cursor.close();
                        }

                        if(recordCount > 0)
                        {
                            isDataExist = true;
                        }

                        if(isDataExist)
                        {
                            showNotificationByModule(tuple);
                        }
                        else
                        {
                            // The path segments are module ID, broadcast ID and access token, in
                            // that order.
                            String url = "https://portal.example/api/broadcast/" + tuple.getModuleID() + "/" + tuple.getBroadcastID() + "/" + ApplicationLoader.getInstance().getAppComponent().getAccessToken();
                            ApiGetTask task = new ApiGetTask(mContext, false, "", null, url, 0, false, logTag);
                            task.setSilent(true);

                            task.setResponseListener(new ApiGetTask.ApiGetListener()
                            {
                                @Override
                                public void onResponse(String response)
                                {
                                    try
                                    {
                                        // An empty response falls back to the module-based
                                        // notification, so the push is still shown.
                                        if(!TextUtils.isEmpty(response))
                                        {
                                            dispatchByType(tuple, response);
                                        }
                                        else
                                        {
                                            showNotificationByModule(tuple);
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        Logger.error(logTag, e);
                                    }
                                }
                            });
                            // The listener is attached before the task starts, and the task runs
                            // on the shared thread pool.
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (String) null, null, null);
                        }

                        // Returns after either branch. Execution continues past this point only
                        // when offline or an ID is empty, and the message is then left unshown.
                        return;
                    }
                }
            }
            catch (Exception e)
            {
                Logger.error(logTag, e);
            }
        }
        else if(!TextUtils.isEmpty(tuple.getModuleName()) && tuple.getModuleName().equalsIgnoreCase("QuestionBank"))
        {
            // QuestionBank messages fetch from the server even when the push carries an extra
            // payload. dispatchByType then prefers the extra payload for parsing.
            String url = "https://portal.example/api/broadcast/" + tuple.getModuleID() + "/" + tuple.getBroadcastID() + "/" + ApplicationLoader.getInstance().getAppComponent().getAccessToken();
            ApiGetTask task = new ApiGetTask(mContext, false, "", null, url, 0, false, logTag);
            task.setSilent(true);

            task.setResponseListener(new ApiGetTask.ApiGetListener()
            {
                @Override
                public void onResponse(String response)
                {
                    try
                    {
                        if(!TextUtils.isEmpty(response))
                        {
                            dispatchByType(tuple, response);
                        }
                        else
                        {
                            showNotificationByModule(tuple);
                        }
                    }
                    catch (Exception e)
                    {
                        Logger.error(logTag, e);
                    }
                }
            });
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (String) null, null, null);
        }
        else
        {
            // The empty payload forces the parsers to use the extra payload, which is non-empty on
            // this path.
            dispatchByType(tuple, "");
        }
    }
}
