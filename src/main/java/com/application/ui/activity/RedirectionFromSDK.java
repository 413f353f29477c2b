/*
 * Receives an intent from an embedding SDK, checks the incoming user name against the stored one,
 * and turns the deep-link action it carries into one destination: a version check, the main
 * screen, logout, a delayed close, a single broadcast, a module screen, or the login screen. For a
 * broadcast it builds an FcmTuple and flags it with its module's category. It then takes the
 * broadcast data from the intent payload, the local broadcast table, or a server call, saves it
 * through ContentSyncHelper and opens it via openBroadcast. Module routes read the stored modules
 * response and may rebuild the local module table from it, through processLoginMeta or
 * loadCourseModules, before opening the module 1000 ms later. The public fields carry intent
 * values from handleIntent to the routing and login methods, and moduleConfigs is shared by
 * processLoginMeta, storeModuleList and removeEmptyGroupModules. Almost every route ends with
 * finish(), so the activity acts only as a short-lived dispatcher.
 */
package com.application.ui.activity;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.CustomLeaderBoard;
import com.application.beans.FcmTuple;
import com.application.beans.ModuleConfig;
import com.application.beans.Todo;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.ui.kotlin.activity.custom_course.ui.activities.CourseV2BroadcastListview;
import com.application.ui.mvvm.onboarding.onboardingactivity.NewOnboardingListViewActivity;
import com.application.utils.ApplicationLoader;
import com.application.utils.autoappupdate.StartActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.BroadcastContract;
import unnamed.ApiGetTask;
import unnamed.BroadcastStatsReporter;
import unnamed.BroadcastSyncHelper;
import unnamed.CommentsContract;
import unnamed.ContentDbManager;
import unnamed.ContentSyncHelper;
import androidx.core.content.ContextCompat;
import unnamed.ModuleRefreshNotifier;
import unnamed.JsonArrayWrapper;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.ApiRequestFactory;
import unnamed.ModuleContract;
import unnamed.NotificationIntentBuilder;
import unnamed.PrefsHelper;
import unnamed.ApiRequestTask;

/**
 * Shows only a layout while it works; every field below is public and mutable, and the routing
 * methods read them rather than taking all values as arguments.
 */
public class RedirectionFromSDK extends BaseFontActivity {
    /**
     * Used as the log tag, as the request tag given to ApiGetTask and as the key passed to
     * AppUtils.setIntentKey.
     */
    public static final String TAG = RedirectionFromSDK.class.getSimpleName();
    /**
     * Nested bundle from the "extraObj" extra; when present, its id, module and package values
     * replace the top-level extras of the same meaning.
     */
    public Bundle extraObj;
    public String broadcastId;
    /**
     * Stays null unless the intent carries "AutologinKey"; openLogin forwards it unchanged as
     * "SECRET_KEY".
     */
    public String autologinKey = null;
    /**
     * Incoming user name; handleIntent compares it, case-insensitively, with the stored user name
     * once a key-specific prefix has been removed from the stored value.
     */
    public String userName = null;
    /**
     * Module id from the intent or extraObj; the onboarding-list route in routeDeepLink overwrites
     * it with the id it finds in the module list.
     */
    public String moduleId;
    /**
     * Starts empty so routeDeepLink can treat "no known key present" as a failure; if more than
     * one deep-link key is present, the last one read in handleIntent wins.
     */
    public String deepLink = "";
    /**
     * Forwarded only by buildOnboardingIntent as "PackageID".
     */
    public String packageId;
    /**
     * Raw list of ModuleConfig; null until processLoginMeta or storeModuleList first creates it,
     * and replaced by the sorted list that storeModuleList receives.
     */
    public ArrayList moduleConfigs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base activity must be created before the layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redirection_from_sdk);

                // Routing runs first and may already call finish(), but onCreate still goes on to
                // the splash step because finish() does not end the method.
                handleIntent();
        // Runs on every launch of this activity; the stored flag makes the component change happen
        // only once.
        disableSplashIfNeeded();
    }

    /**
     * Opens the broadcast of the tuple: from its payload, from the local copy, or after fetching it.
     * @param tuple FcmTuple containing notification metadata
     */
    public final void handleTuple(FcmTuple tuple) {
        // A payload delivered with the tuple is used as is, so no local lookup or network call is
        // made; routeByType is given an empty response and relies on its payload check instead.
        if (!TextUtils.isEmpty(tuple.getExtraPayload())) {
            routeByType(tuple, "");
            return;
        }
        try {
            // Without a network connection or without both ids, control goes straight to
            // deepLinkIfApiNotResponse, which opens the broadcast from whatever is stored locally.
            if (AppUtils.isNetworkConnected() && !TextUtils.isEmpty(tuple.getBroadcastID()) && !TextUtils.isEmpty(tuple.getModuleID())){
                // Only the number of matching rows is used here; the newest-first ordering matters
                // only when rows are read.
                Cursor cursor = getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", new String[]{tuple.getModuleID(), tuple.getBroadcastID()}, "_unixtimestamp DESC");
                int local_exists = 0;
                if (cursor != null && cursor.getCount() > 0)
                    local_exists = cursor.getCount();
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
                // A broadcast already stored locally is opened from the local copy, with no server
                // request.
                if (local_exists > 0) {
                    deepLinkIfApiNotResponse(tuple);
                    return;
                }
                // The endpoint path is module id, broadcast id and the signed-in user id, in that
                // order.
                String mURL = "https://portal.example/api/broadcast/" + tuple.getModuleID() + "/" + tuple.getBroadcastID() + "/" + ApplicationLoader.getInstance().getAppComponent().getUserId();
                //Get the broadcast details
                ApiGetTask broadcastTask = new ApiGetTask(RedirectionFromSDK.this, false, "", null, mURL, 0, false,TAG);
                // Silent mode is set on the task before it starts.
                broadcastTask.setSilent(true);
                broadcastTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
                broadcastTask.setListener(new ApiGetTask.ApiGetListener() {
                    @Override
                    public void onResponse(String responses) {
                        try{
                            // A non-empty body goes to category routing; an empty body falls back
                            // to the local copy, so the user still lands somewhere when the server
                            // has nothing.
                            if (!TextUtils.isEmpty(responses)) {
                                routeByType(tuple, responses);
                            } else {
                                deepLinkIfApiNotResponse(tuple);
                            }
                        }catch (Exception e){
                            // Failures inside the callback are only logged; this activity is not
                            // finished on this path.
                            Logger.error(TAG,e);
                        }
                    }
                });
            } else {
                deepLinkIfApiNotResponse(tuple);
            }
        } catch (Exception e) {
            // Exceptions raised while building the query or the request are only logged, and no
            // screen is opened.
            Logger.error(TAG,e);
        }
    }

    /**
     * Checks if a module exists in the local module table by module ID.
     * @param moduleId String module ID to check
     * @return boolean true if module exists, false otherwise
     */
    public final boolean moduleExists(String moduleId) {
        // Returns true when at least one row has this id; duplicate rows also count.
        boolean flag = false;
        Cursor cursor = null;
        int records = 0;
        try {
            // If the resolver returns null, getCount throws, the catch logs it, and records stays
            // 0, so the method reports false and does not throw.
            cursor = getContentResolver().query(ModuleContract.CONTENT_URI,
                    null,
                    "_module_id=?",
                    new String[]{moduleId},
                    null);
            records = cursor.getCount();
            cursor.close();

        } catch (Exception e) {
            Logger.debug(TAG, "Error while fetching module");
        } finally {
            // The finally block closes the cursor on the failure path as well, when the earlier
            // close was never reached.
            if (cursor != null)
                cursor.close();
        }
        return records > 0;
    }

    /**
     * Reads the stored configuration of the given module.
     *
     * @param moduleId String
     * @return ModuleConfig
     */
    public final ModuleConfig getModuleConfig(String moduleId) {
        // The toast is only a warning; the method still queries the table and returns a config.
        if(TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getModulesResponse())){
            Toast.makeText(this, "No modules mapped to your account, contact system administrator to start accessing Corvia.", Toast.LENGTH_SHORT).show();
        }
        Cursor cursor = null;
        cursor = getContentResolver().query(ModuleContract.CONTENT_URI, null, "_module_id=?", new String[]{moduleId}, null);
        // The empty ModuleConfig is returned unchanged when no row matches, so callers always get
        // an object, never null.
        ModuleConfig config = new ModuleConfig();
        if(cursor!=null&&cursor.getCount()>0) {
            // Only the first matching row is read, even when several rows share the module id.
            cursor.moveToFirst();
            // Column indexes are looked up by name, so they do not depend on the order of columns
            // in the table.
            int moduleIdColumnIndex = cursor.getColumnIndex("_module_id");
            int moduleNameColumnIndex = cursor.getColumnIndex("_module_name");
            int moduleNameJsonColumnIndex = cursor.getColumnIndex("_module_client_name");
            int moduleIconColorColumnIndex = cursor.getColumnIndex("_module_icon_color");
            int moduleIconPathColumnIndex = cursor.getColumnIndex("_module_icon_path");
            int moduleIconURLColumnIndex = cursor.getColumnIndex("_module_icon_url");
            int modulePrioColumnIndex = cursor.getColumnIndex("_module_priority");
            int moduleGroupColumnIndex = cursor.getColumnIndex("_module_group_id");
            int moduleColorColumnIndex = cursor.getColumnIndex("_module_color");
            int moduleIconNameColumnIndex = cursor.getColumnIndex("_module_icon_name");
            int moduleIsGroupColumnIndex = cursor.getColumnIndex("_module_is_group");
            int moduleUnreadColumnIndex = cursor.getColumnIndex("_module_unread");
            int moduleTagTemplateColumnIndex = cursor.getColumnIndex("_module_tag_template_type");
            int moduleIsTagColumnIndex = cursor.getColumnIndex("_module_is_tag_list_enabled");
            int moduleIsFilterColumnIndex = cursor.getColumnIndex("_module_is_filter_enabled");
            int moduleIsHiddenColumnIndex = cursor.getColumnIndex("_module_is_hidden");
            int moduleBroadcastTagsColumnIndex = cursor.getColumnIndex("_module_broadcast_tags");
            int modulegroupTypeColumnIndex = cursor.getColumnIndex("_module_group_type");


            config.setmModuleID(cursor.getString(moduleIdColumnIndex));
            config.setmName(cursor.getString(moduleNameColumnIndex));
            config.setmClientName(cursor.getString(moduleNameJsonColumnIndex));
            config.setmIconURL(cursor.getString(moduleIconColorColumnIndex));
            config.setmIconPath(cursor.getString(moduleIconPathColumnIndex));
            config.setmIconURL(cursor.getString(moduleIconURLColumnIndex));
            config.setmPriority(cursor.getString(modulePrioColumnIndex));
            config.setmGroupId(cursor.getString(moduleGroupColumnIndex));
            config.setmGroupType(cursor.getString(modulegroupTypeColumnIndex));
            config.setmColor(cursor.getString(moduleColorColumnIndex));
            config.setmIconName(cursor.getString(moduleIconNameColumnIndex));
            // insertModuleConfig stores this flag as "1" or "0", so a stored "1" is the only value
            // read as a group.
            config.setGroup(cursor.getInt(moduleIsGroupColumnIndex) == 1);
            // Read as an int, while most other columns are copied as strings and converted by the
            // ModuleConfig setters.
            config.setmUnread(cursor.getInt(moduleUnreadColumnIndex));
            config.setTagTemplateType(cursor.getString(moduleTagTemplateColumnIndex));
            config.setIsTagListEnabled(cursor.getString(moduleIsTagColumnIndex));
            config.setIsFilterEnabled(cursor.getString(moduleIsFilterColumnIndex));
            config.setIsHidden(cursor.getString(moduleIsHiddenColumnIndex));
            config.setBroadcastTags(cursor.getString(moduleBroadcastTagsColumnIndex));
        }
        if (cursor != null)
            cursor.close();
        return config;
    }
    /**
     * Opens a broadcast from local data alone, with no network; any failure, including a
     * non-numeric id, closes the activity instead.
     */
    public final void deepLinkIfApiNotResponse(FcmTuple tuple) {
        try{
            Logger.debug(TAG,"deepLinkIfApiNotResponse");
            Cursor cursor = getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", new String[]{tuple.getModuleID(), tuple.getBroadcastID()}, "_unixtimestamp DESC");
            int type = 0;
            // The content type is taken only when exactly one row matches; zero rows or several
            // rows leave type at 0 and the broadcast still opens.
            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                int id_column_index = cursor.getColumnIndex("_type");
                // The stored "_type" text is turned into a numeric content type id by AppUtils.
                type = AppUtils.getContentTypeId(cursor.getString(id_column_index));
            }
            cursor.close();
            // The category comes from the module id; the title comes from the tuple, not from the
            // stored row.
            openBroadcast(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()), AppUtils.getCategoryFromModule(tuple.getModuleID()), type, tuple.getTitle());
        }catch (Exception e){
            finish();
        }
    }

    /**
     * True only when "statusCode" equals "200" or "201", ignoring case; for example
     * {"statusCode":"201"} gives true. An empty string, null, unparsable JSON or a missing key all
     * give false.
     */
    public static boolean isSuccessResponse(String response) {
        try {
            if(!TextUtils.isEmpty(response)){
                // The response is parsed a second time for the "201" check, which runs only when
                // the "200" check is false.
                return new JsonObject2(response).getString("statusCode").equalsIgnoreCase("200")
                        || new JsonObject2(response).getString("statusCode").equalsIgnoreCase("201");
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return false;
    }

    /**
     * Offline, the activity closes at once without a check; online, it closes later, when
     * handleVersionResponse finishes.
     */
    public final void checkForceUpdate(final boolean fromSettings, final String from) {
        try {
            if (AppUtils.isNetworkConnected()) {
                // The request path carries the installed version name followed by a fixed version
                // segment.
                String mURL = "https://portal.example/api/version/check/android/" + AppUtils.getVersionName()+"/1.1.9";
                // The request factory is initialised before the task is built.
                ApiRequestFactory.init();
                JsonObject2 request = new JsonObject2();
                // The request body is an empty JsonObject2.
                ApiRequestTask qs = new ApiRequestTask(this, false, "", request, mURL, 0, "App version");
                qs.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
                // fromSettings is passed through to the handler; the from argument is not used
                // after this point.
                qs.setListener(response -> handleVersionResponse(fromSettings, response));
            } else {
                finish();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Nothing is started unless isSuccessResponse accepts the response; this activity then closes
     * either way. From settings, StartActivity
     * gets only the version and the download URL. Otherwise it also gets the message and the
     * "NewUpdate" flag.
     */
    public final void handleVersionResponse(boolean fromSettings, String response){
        JsonObject2 object = null;
        try {
            // Returning here still runs the finally block, so a failed check also closes this
            // activity.
            if(!isSuccessResponse(response)){
                return;
            }

            object = new JsonObject2(response);
            if (fromSettings) {
                try {
                    Intent startIntent = new Intent(this, StartActivity.class);
                    // "Version" and "download_url" are both read from the "data" object of the
                    // response.
                    startIntent.putExtra("Version", object.getJSONObject("data").getString("Version"));
                    startIntent.putExtra("download_url", object.getJSONObject("data").getString("download_url"));
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startIntent);
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }else{
                // IsOptional "0" or "false" starts a mandatory update (isOptional=false), and "1"
                // or "true" starts an optional one; any other value starts nothing and only the
                // finally block runs.
                if(object.getJSONObject("data").getString("IsOptional").equalsIgnoreCase("0") || object.getJSONObject("data").getString("IsOptional").equalsIgnoreCase("false")){
                    launchUpdateActivity(object.getJSONObject("data").getString("Message"), false, object.getJSONObject("data").getString("download_url"), object.getJSONObject("data").getString("Version"));
                }else if(object.getJSONObject("data").getString("IsOptional").equalsIgnoreCase("1") || object.getJSONObject("data").getString("IsOptional").equalsIgnoreCase("true")){
                    launchUpdateActivity(object.getJSONObject("data").getString("Message"), true, object.getJSONObject("data").getString("download_url"), object.getJSONObject("data").getString("Version"));
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        } finally {
            finish();
        }
    }

    /**
     * Always sets "NewUpdate" to true, which is how the update screen started from here differs
     * from the settings variant built in handleVersionResponse.
     */
    public final void launchUpdateActivity(String message, boolean isOptional, String downloadURL, String version) {
        Intent intent = new Intent(RedirectionFromSDK.this, StartActivity.class);
        intent.putExtra("Message", message);
        intent.putExtra("IsOptional", isOptional);
        intent.putExtra("download_url", downloadURL);
        intent.putExtra("Version", version);
        intent.putExtra("NewUpdate", true);
        // NEW_TASK starts the update screen in its own task, not on top of this short-lived
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Reads every known extra into the fields, applies the user-name checks and then routes; with
     * no intent at all the activity simply closes.
     */
    public final void handleIntent() {
        Intent intent = getIntent();

        if (intent != null) {
            // The intent is handed to AppUtils under this class's tag before any extra is read.
            AppUtils.setIntentKey(TAG, intent);

            if (intent.hasExtra("AutologinKey")) {
                autologinKey = intent.getStringExtra("AutologinKey");
            }

            if (intent.hasExtra("userName")) {
                userName = intent.getStringExtra("userName");
            }

            // For this key, a user-name mismatch clears the stored name, shows a toast and stops.
            // Example: a stored name made of the prefix plus "E12" with userName "e12" matches
            // after the prefix is removed, so routing continues. Note that replace removes the
            // prefix wherever it occurs in the stored value, not only at its start.
            if (intent.hasExtra("in.dortevex.paytm")) {
                deepLink = intent.getStringExtra("in.dortevex.paytm");

                // Check if the user name and the stored user ID are not empty
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getUserName()) && !TextUtils.isEmpty(userName)) {
                    // Check if the user name does not match the stored user ID, ignoring the paytm_ prefix
                    if (!ApplicationLoader.getInstance().getAppComponent().getUserName().replace("paytm_", "").equalsIgnoreCase(userName)) {
                        // Clear the stored user ID
                        ApplicationLoader.getInstance().getAppComponent().setUserName("");
                        // Show a toast message to retry after some time
                        Toast.makeText(this, "Kindly retry after some time", Toast.LENGTH_SHORT).show();
                        // Finish the activity
                        finish();
                        return;
                    }
                }
            }

            // For this key a mismatch also clears the stored name, but there is no toast, finish
            // or return, so routing continues with the cleared name.
            if (intent.hasExtra("in.dortevex.phonepe")) {
                deepLink = intent.getStringExtra("in.dortevex.phonepe");

                // Check if the user name and the stored user ID are not empty
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getUserName()) && !TextUtils.isEmpty(userName)) {
                    // Remove a specific prefix from the stored user ID
                    if (!ApplicationLoader.getInstance().getAppComponent().getUserName().replace("phpe001_", "").equalsIgnoreCase(userName)) {
                        // Clear the stored user ID
                        ApplicationLoader.getInstance().getAppComponent().setUserName("");
                    }
                }
            }

            // Handled the same way as the first key: a mismatch clears the stored name, shows a
            // toast, closes and returns, so no route is taken.
            if (intent.hasExtra("in.dortevex.loadshare")) {
                deepLink = intent.getStringExtra("in.dortevex.loadshare");

                // Check if the user name and the stored user ID are not empty
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getUserName()) && !TextUtils.isEmpty(userName)) {
                    // Remove a specific prefix from the stored user ID
                    if (!ApplicationLoader.getInstance().getAppComponent().getUserName().replace("loadshare_", "").equalsIgnoreCase(userName)) {
                        // Clear the stored user ID
                        ApplicationLoader.getInstance().getAppComponent().setUserName("");
                        // Display a toast message to prompt the user to retry after some time
                        Toast.makeText(this, "Kindly retry after some time", Toast.LENGTH_SHORT).show();
                        // Finish the activity
                        finish();
                        return;
                    }
                }
            }

            // Top-level extras are read first, so the extraObj values read below replace them when
            // present.
            if (intent.hasExtra("id")) {
                broadcastId = intent.getStringExtra("id");
            }

            if (intent.hasExtra("moduleId")) {
                moduleId = intent.getStringExtra("moduleId");
            }

            if (intent.hasExtra("PackageID")) {
                packageId = intent.getStringExtra("PackageID");
            }

            if (intent.hasExtra("extraObj")) {
                extraObj = intent.getBundleExtra("extraObj");
                try {
                    if (extraObj != null && !extraObj.isEmpty()) {
                        // The lower-case key is tried first, and the capitalised key is used only
                        // when the first is missing or empty.
                        if (extraObj.containsKey("moduleId") || extraObj.containsKey("ModuleID")) {
                            moduleId = extraObj.getString("moduleId");
                            if (TextUtils.isEmpty(moduleId)) {
                                moduleId = extraObj.getString("ModuleID");
                            }
                            Logger.debug(TAG, "mModuleID " + moduleId);
                        }

                        // Same fallback for the broadcast id: "id" first, then "BroadcastID" when
                        // "id" is missing or empty.
                        if (extraObj.containsKey("id") || extraObj.containsKey("BroadcastID")) {
                            broadcastId = extraObj.getString("id");
                            if (TextUtils.isEmpty(broadcastId)) {
                                broadcastId = extraObj.getString("BroadcastID");
                            }
                            Logger.debug(TAG, "mID " + broadcastId);
                        }

                        // The second read uses the same key, so it returns the same value;
                        // packageId ends up as whatever "PackageID" holds.
                        if (extraObj.containsKey("PackageID")) {
                            packageId = extraObj.getString("PackageID");
                            if (TextUtils.isEmpty(packageId)) {
                                packageId = extraObj.getString("PackageID");
                            }
                            Logger.debug(TAG, "mID " + broadcastId);
                        }
                    }
                } catch (Exception e) {
                    // A malformed bundle is logged, and the values already taken from the
                    // top-level extras stay in the fields.
                    Logger.error(TAG, e);
                }
            }

            if(intent.hasExtra("SDKPkg")){
                // The calling package name is stored app-wide in the app component, where later
                // code can read it.
                ApplicationLoader.getInstance().getAppComponent().setSdkPkg(intent.getStringExtra("SDKPkg"));
                Logger.debug(TAG,intent.getStringExtra("SDKPkg")+"");
            }

            // The routing method reads deepLink from the field but takes the two ids as arguments.
            routeDeepLink(broadcastId, moduleId);
        }else{
            finish();
        }
    }
    /**
     * Deep-link values are compared ignoring case, so a value differing only in letter case takes
     * the same route.
     */
    public final void routeDeepLink(String broadcastId, String moduleId) {
        // Check if the deep link is empty
        if (TextUtils.isEmpty(deepLink)) {
            // Ask the user to retry later
            Toast.makeText(this, "Kindly retry after some time", Toast.LENGTH_SHORT).show();
            // Finish the activity
            finish();
            return;
        }

        // Check for phonepe update-force
        if (deepLink.equalsIgnoreCase("in.dortevex.phonepe._forceupdate")) {
            // Only one prefix has a force-update link. This activity closes when the check ends
            // or cannot run; StartActivity is started only when the version check succeeds.
            checkForceUpdate(false, "");
            return;
        }

        // Check if the user is logged in
        if (isLoggedIn()) {
            // Check for dashboard deep link
            if (deepLink.equalsIgnoreCase("in.dortevex.paytm.dashboard") || deepLink.equalsIgnoreCase("in.dortevex.phonepe.dashboard") || deepLink.equalsIgnoreCase("in.dortevex.loadshare.dashboard")) {
                // Open the dashboard
                startActivity(new Intent(RedirectionFromSDK.this, MotherActivity.class));
                // Overridden activity transition
                ActivityUtils.applyTransition(this);
                // Close the activity
                finish();
                return;
            }

            // Check for logout deep link
            if (deepLink.equalsIgnoreCase("in.dortevex.paytm._logout") || deepLink.equalsIgnoreCase("in.dortevex.phonepe._logout") || deepLink.equalsIgnoreCase("in.dortevex.loadshare._logout")) {
                // Log out and close
                exitApp();
                return;
            }

            // Check for check-login deep link
            if (deepLink.equalsIgnoreCase("in.dortevex.paytm._chk_login") || deepLink.equalsIgnoreCase("in.dortevex.phonepe._chk_login") || deepLink.equalsIgnoreCase("in.dortevex.loadshare._chk_login")) {
                // Delay the finish method by 1 second
                new Handler().postDelayed(this::finish, 1000);
                return;
            }

            // Without notification permission every remaining logged-in route falls back to the
            // main screen, before any broadcast or module lookup runs.
            if (!hasNotificationPermission()) {
                startActivity(new Intent(RedirectionFromSDK.this, MotherActivity.class));
                // Overridden activity transition
                ActivityUtils.applyTransition(this);
                finish();
                return;
            }

            // Check if the broadcast ID and module ID are not empty
            if (!TextUtils.isEmpty(broadcastId) && !TextUtils.isEmpty(moduleId)) {
                // Create a JsonObject to store the data
                JsonObject object = new JsonObject();
                // Get the module name from the module ID
                String moduleName = AppUtils.getModuleName(Integer.parseInt(moduleId));

                // Add the module ID, broadcast ID, and module name to the JsonObject
                object.addProperty("ModuleID", moduleId);
                object.addProperty("BroadcastID", broadcastId);
                object.addProperty("ModuleName", moduleName);

                // Check if the module is an onboarding module
                if (deepLink.contains("onboarding")) {
                    ApplicationLoader.getInstance().getAppComponent().setOnboarding("true");
                } else {
                    ApplicationLoader.getInstance().getAppComponent().setOnboarding("false");
                }

                Logger.debug("TAG", "categoryFromModule ---> " + AppUtils.getCategoryFromModule(moduleId));

                // Create a FcmTuple object and set the data from the JsonObject
                FcmTuple tuple = new FcmTuple();
                // dataSetter fills the tuple from the ModuleID, BroadcastID and ModuleName keys
                // set on the JSON object above.
                tuple.dataSetter(object);

                // Check if the module name is Grievance, DiscussionForum, LiveStream, or OnboardingBroadcast
                if (!TextUtils.isEmpty(tuple.getModuleName()) && tuple.getModuleName().equalsIgnoreCase("Grievance")) {
                    // Open the broadcast
                    openBroadcast(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()), "Grievance", 35, tuple.getTitle());
                    return;
                }

                if (!TextUtils.isEmpty(tuple.getModuleName()) && tuple.getModuleName().equalsIgnoreCase("DiscussionForum")) {
                    // Open the broadcast
                    openBroadcast(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()), "DiscussionForum", 44, tuple.getTitle());
                    return;
                }

                if (!TextUtils.isEmpty(tuple.getModuleName()) && tuple.getModuleName().equalsIgnoreCase("LiveStream")) {
                    // Open the broadcast
                    openBroadcast(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()), "LiveStream", 45, tuple.getTitle());
                    return;
                }

                if (!TextUtils.isEmpty(tuple.getModuleName()) && tuple.getModuleName().equalsIgnoreCase("OnboardingBroadcast")) {
                    // Open the broadcast
                    openBroadcast(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()), "onBoarding", Integer.parseInt(tuple.getType()), tuple.getTitle());
                    return;
                }

                // Check if the tuple can be classified
                if (classifyTuple(tuple)) {
                    // Handle the tuple
                    handleTuple(tuple);
                    return;
                } else {
                    // Finish the activity
                    finish();
                    // Display a toast message indicating that the deep link is not available for this module
                    Toast.makeText(this, "Deeplink is not available for such module", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Check if the module ID is not empty and the broadcast ID is empty
            if (!TextUtils.isEmpty(moduleId) && TextUtils.isEmpty(broadcastId)) {
                if(deepLink.equalsIgnoreCase("in.dortevex.paytm.course.dashboard") || deepLink.equalsIgnoreCase("in.dortevex.phonepe.course.dashboard") || deepLink.equalsIgnoreCase("in.dortevex.loadshare.course.dashboard")){
                    if (hasNotificationPermission()) {
                        // Check if modules are not mapped to the user account
                        if (TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getModulesResponse())) {
                            // Display a toast message indicating that modules are not mapped
                            Toast.makeText(this, "No modules mapped to your account, contact system administrator to start accessing Corvia.", Toast.LENGTH_SHORT).show();
                            // Start MotherActivity intent
                            startActivity(new Intent(RedirectionFromSDK.this, MotherActivity.class));
                            // Overridden activity transition
                            ActivityUtils.applyTransition(this);
                            // Finish the activity
                            finish();
                            return;
                        }

                        // Get the module ID for the "Course" module
                        String courseModuleId = getModuleIdByName("Course");

                        // Check if the module ID is empty
                        if (TextUtils.isEmpty(courseModuleId)) {
                            Toast.makeText(this, "module not mapped to your account, contact system administrator.", Toast.LENGTH_SHORT).show();
                            // Start MotherActivity intent
                            startActivity(new Intent(RedirectionFromSDK.this, MotherActivity.class));
                            // Overridden activity transition
                            ActivityUtils.applyTransition(this);
                            // Finish the activity
                            finish();
                            return;
                        }

                        // An existing row opens at once; otherwise only the Course row is inserted
                        // from the stored response, and the module opens 1000 ms later from the
                        // row found at that moment.
                        if (moduleExists(courseModuleId)) {
                            AppUtils.openModule(this,getModuleConfig(courseModuleId));
                            finish();
                        }else{
                            // loadCourseModules inserts the first Course entry only and leaves the
                            // rest of the module table as it is.
                            loadCourseModules(ApplicationLoader.getInstance().getAppComponent().getModulesResponse());
                            new Handler().postDelayed(() -> openCourseModule(courseModuleId),1000);
                        }

                        return;
                    } else {
                        startActivity(new Intent(RedirectionFromSDK.this, MotherActivity.class));
                        // Overridden activity transition
                        ActivityUtils.applyTransition(this);
                        // Finish the activity
                        finish();
                        return;
                    }
                } else if (deepLink.equalsIgnoreCase("in.dortevex.paytm.announcement.list") || deepLink.equalsIgnoreCase("in.dortevex.phonepe.announcement.list") || deepLink.equalsIgnoreCase("in.dortevex.loadshare.announcement.list")) {
                    if (hasNotificationPermission()) {
                        // Check if modules are not mapped to the user account
                        if (TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getModulesResponse())) {
                            // Display a toast message indicating that modules are not mapped
                            Toast.makeText(this, "No modules mapped to your account, contact system administrator to start accessing Corvia.", Toast.LENGTH_SHORT).show();
                            // Start MotherActivity intent
                            startActivity(new Intent(RedirectionFromSDK.this, MotherActivity.class));
                            // Overridden activity transition
                            ActivityUtils.applyTransition(this);
                            // Finish the activity
                            finish();
                            return;
                        }

                        // Get the module ID for the "Announcement" module
                        String announcementModuleId = getModuleIdByName("Announcement");

                        // Check if the module ID is empty
                        if (TextUtils.isEmpty(announcementModuleId)) {
                            Toast.makeText(this, "module not mapped to your account, contact system administrator.", Toast.LENGTH_SHORT).show();
                            // Start MotherActivity intent
                            startActivity(new Intent(RedirectionFromSDK.this, MotherActivity.class));
                            // Overridden activity transition
                            ActivityUtils.applyTransition(this);
                            // Finish the activity
                            finish();
                            return;
                        }

                        if (moduleExists(announcementModuleId)) {
                            AppUtils.openModule(this,getModuleConfig(announcementModuleId));
                            finish();
                        }else{
                            // processLoginMeta rebuilds the module table from the stored response.
                            // The announcement module opens 1000 ms later from whatever row exists by then.
                            processLoginMeta(ApplicationLoader.getInstance().getAppComponent().getModulesResponse());
                            new Handler().postDelayed(() -> openAnnouncementModule(announcementModuleId),1000);
                        }
                        return;
                    } else {
                        startActivity(new Intent(RedirectionFromSDK.this, MotherActivity.class));
                        // Overridden activity transition
                        ActivityUtils.applyTransition(this);
                        // Finish the activity
                        finish();
                        return;
                    }
                }else if(deepLink.equalsIgnoreCase("in.dortevex.paytm.award.list") || deepLink.equalsIgnoreCase("in.dortevex.phonepe.award.list") || deepLink.equalsIgnoreCase("in.dortevex.loadshare.award.list")){
                    if (hasNotificationPermission()) {
                        // Check if modules are not mapped to the user account
                        if (TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getModulesResponse())) {
                            // Display a toast message indicating that modules are not mapped
                            Toast.makeText(this, "No modules mapped to your account, contact system administrator to start accessing Corvia.", Toast.LENGTH_SHORT).show();
                            // Start MotherActivity intent
                            startActivity(new Intent(RedirectionFromSDK.this, MotherActivity.class));
                            // Overridden activity transition
                            ActivityUtils.applyTransition(this);
                            // Finish the activity
                            finish();
                            return;
                        }

                        // Get the module ID for the "Award" module
                        String awardModuleId = getModuleIdByName("Award");

                        // Check if the module ID is empty
                        if (TextUtils.isEmpty(awardModuleId)) {
                            Toast.makeText(this, "module not mapped to your account, contact system administrator.", Toast.LENGTH_SHORT).show();
                            // Start MotherActivity intent
                            startActivity(new Intent(RedirectionFromSDK.this, MotherActivity.class));
                            // Overridden activity transition
                            ActivityUtils.applyTransition(this);
                            // Finish the activity
                            finish();
                            return;
                        }

                        if (moduleExists(awardModuleId)) {
                            AppUtils.openModule(this,getModuleConfig(awardModuleId));
                            finish();
                        }else{
                            // As above, the module table is rebuilt before the delayed open.
                            processLoginMeta(ApplicationLoader.getInstance().getAppComponent().getModulesResponse());
                            new Handler().postDelayed(() -> openAwardModule(awardModuleId),1000);
                        }
                        return;
                    } else {
                        startActivity(new Intent(RedirectionFromSDK.this, MotherActivity.class));
                        // Overridden activity transition
                        ActivityUtils.applyTransition(this);
                        // Finish the activity
                        finish();
                        return;
                    }
                }else if(deepLink.equalsIgnoreCase("in.dortevex.paytm.onboarding.list") || deepLink.equalsIgnoreCase("in.dortevex.phonepe.onboarding.list") || deepLink.equalsIgnoreCase("in.dortevex.loadshare.onboarding.list")){
                    if (hasNotificationPermission()) {
                        // Check if modules are not mapped to the user account
                        if (TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getModulesResponse())) {
                            // Display a toast message indicating that modules are not mapped
                            Toast.makeText(this, "No modules mapped to your account, contact system administrator.", Toast.LENGTH_SHORT).show();
                            // Start MotherActivity intent
                            startActivity(new Intent(RedirectionFromSDK.this, MotherActivity.class));
                            // Overridden activity transition
                            ActivityUtils.applyTransition(this);
                            // Finish the activity
                            finish();
                            return;
                        }

                        // Unlike the other list routes, this one rebuilds the whole module table
                        // first and searches the returned list, which holds only visible top-level
                        // modules and groups; a hidden or grouped Onboarding module is not found
                        // and leads to the toast below.
                        moduleConfigs = processLoginMeta(ApplicationLoader.getInstance().getAppComponent().getModulesResponse());
                        // Get the module ID for the "Onboarding" module
                        Logger.debug(TAG," "+moduleConfigs);
                        // The field is cleared so that a module id from the intent cannot be
                        // mistaken for the Onboarding module's id.
                        moduleId = null;
                        // The first config named "Onboarding", ignoring case, supplies the id.
                        for(int i=0;i<moduleConfigs.size();i++) {
                            if (((ModuleConfig) moduleConfigs.get(i)).getmName().equalsIgnoreCase("Onboarding")) {
                                moduleId = ((ModuleConfig) moduleConfigs.get(i)).getmModuleID();
                                break;
                            }
                        }

                        // Check if the module ID is empty
                        if (TextUtils.isEmpty(moduleId)) {
                            Toast.makeText(this, "module not mapped to your account, contact system administrator.", Toast.LENGTH_SHORT).show();
                            // Start MotherActivity intent
                            startActivity(new Intent(RedirectionFromSDK.this, MotherActivity.class));
                            // Overridden activity transition
                            ActivityUtils.applyTransition(this);
                            // Finish the activity
                            finish();
                            return;
                        }

                        if (moduleExists(moduleId)) {
                            AppUtils.openModule(this,getModuleConfig(moduleId));
                            finish();
                        }else {
                            loadCourseModules(ApplicationLoader.getInstance().getAppComponent().getModulesResponse());
                            // A lambda can capture only effectively final locals; copying the
                            // field fixes the id now, so a later change to moduleId would not
                            // change which module opens.
                            String onboardingModuleId = moduleId;
                            new Handler().postDelayed(() -> openOnboardingModule(onboardingModuleId), 1000);
                        }

                        return;
                    } else {
                        startActivity(new Intent(RedirectionFromSDK.this, MotherActivity.class));
                        // Overridden activity transition
                        ActivityUtils.applyTransition(this);
                        // Finish the activity
                        finish();
                        return;
                    }
                }
                // Any other deep link that has only a module id returns here, and this method
                // calls no finish() for it.
                return;
            }

            // Check if either the broadcast ID or the module ID is empty
            if (TextUtils.isEmpty(broadcastId) || TextUtils.isEmpty(moduleId)) {
                // Check for the onboarding list deep link
                if (deepLink.equalsIgnoreCase("in.dortevex.paytm.onboarding.list")) {
                    // Start the onboarding list with the broadcast and module IDs
                    startIntentAndFinish(buildOnboardingIntent(broadcastId, moduleId));
                    return;
                }

                // Start MotherActivity intent
                startActivity(new Intent(RedirectionFromSDK.this, MotherActivity.class));
                // Overridden activity transition
                ActivityUtils.applyTransition(this);
                // Finish the activity
                finish();
                return;
            }
            return;
        } else {
            // Check for logout deep link
            if (deepLink.equalsIgnoreCase("in.dortevex.paytm._logout") || deepLink.equalsIgnoreCase("in.dortevex.phonepe._logout") || deepLink.equalsIgnoreCase("in.dortevex.loadshare._logout")) {
                // Finish the activity
                finish();
                return;
            }

            // If the user is not logged in, open the login screen
            openLogin(deepLink);
        }
    }

    /**
     * Built on the application context, so NEW_TASK is required to start it; CLEAR_TASK removes
     * any existing task stack first. The completed count is always sent as "0".
     */
    public final Intent buildOnboardingIntent(String broadcastId, String moduleId) {
        Intent onboardingIntent = new Intent(ApplicationLoader.appContext, NewOnboardingListViewActivity.class);
        onboardingIntent.putExtra("isFromNotification", true);
        onboardingIntent.putExtra("moduleId", moduleId);
        onboardingIntent.putExtra("id", broadcastId);
        onboardingIntent.putExtra("PackageCompletedCount", "0");
        onboardingIntent.putExtra("PackageID", packageId);
        onboardingIntent.putExtra("IsDeepLink", true);
        onboardingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return onboardingIntent;
    }

    /**
     * Runs from a delayed handler; if the row is still missing, getModuleConfig returns an empty
     * config and that is what AppUtils.openModule receives.
     */
    public final void openOnboardingModule(String moduleId) {
        AppUtils.openModule(this,getModuleConfig(moduleId));
        finish();
    }

    /**
     * Same as openOnboardingModule: reads the row as it is when the delay ends, opens the module
     * and closes this activity.
     */
    public final void openAwardModule(String moduleId) {
        AppUtils.openModule(this,getModuleConfig(moduleId));
        finish();
    }

    /**
     * Same as openOnboardingModule: reads the row as it is when the delay ends, opens the module
     * and closes this activity.
     */
    public final void openAnnouncementModule(String moduleId) {
        AppUtils.openModule(this,getModuleConfig(moduleId));
        finish();
    }

    /**
     * Same as openOnboardingModule: reads the row as it is when the delay ends, opens the module
     * and closes this activity.
     */
    public final void openCourseModule(String moduleId) {
        AppUtils.openModule(this,getModuleConfig(moduleId));
        finish();
    }

    /**
     * Returns the ModuleID of the first "data" entry whose ModuleName matches the name, ignoring
     * case; it returns null when "data" is not an array or nothing matches. Example: data
     * [{"ModuleName":"Award","ModuleID":"12"}] with name "award" gives "12".
     */
    public final String getModuleIdByName(String name) {
        String moduleName = null;
        JsonParser parser = new JsonParser();
        // Parses the stored response on every call; an empty or non-object response throws here,
        // and the exception reaches the caller.
        JsonElement jsonElement = parser.parse(ApplicationLoader.getInstance().getAppComponent().getModulesResponse());
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonElement dataElement = jsonObject.get("data");
        if (dataElement.isJsonArray()) {
            JsonArray jsonArray = dataElement.getAsJsonArray();
            for (JsonElement element : jsonArray) {
                // isJsonObject is already false for a JSON null, so entries that are not objects
                // are skipped.
                if (element.isJsonObject() && !element.isJsonNull()) {
                    JsonObject moduleObject = element.getAsJsonObject();
                    if(!moduleObject.get("ModuleName").isJsonNull()&&name.equalsIgnoreCase(moduleObject.get("ModuleName").getAsString())) {
                        return moduleObject.get("ModuleID").getAsString();
                    }
                }
            }

        }
        return moduleName;
    }

    /**
     * The parameter shadows the field, but routeDeepLink passes the field, so both hold the same
     * value; the login screen receives it as "action".
     */
    public final void openLogin(String deepLink) {
        // Create an intent to open the login screen
        Intent intent = new Intent(RedirectionFromSDK.this, ConfiguredLoginActivityNew.class);
        intent.putExtra("SECRET_KEY", autologinKey);
        intent.putExtra("DORTEVEX_EMPLOYEE_ID", userName);
        intent.putExtra("id", broadcastId);
        intent.putExtra("moduleId", moduleId);
        // Marks the login as coming from the SDK flow.
        intent.putExtra("IsFromSDKClient", true);
        intent.putExtra("action", deepLink);
        // Start the login screen
        startActivity(intent);
        // Finish the current activity
        finish();
    }

    /**
     * Any non-empty access token counts as logged in; the token is not checked further here.
     */
    public final boolean isLoggedIn() {
        return !TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getAccessToken());
    }

    /**
     * Disables the SplashActivity component so it can no longer be launched; DONT_KILL_APP keeps
     * the running process alive. The stored flag makes later launches skip the call, and a failure
     * is logged and leaves the flag unset, so the next launch tries again.
     */
    public final void disableSplashIfNeeded() {
        if (!ApplicationLoader.getInstance().getAppComponent().isSplashDisabled()) {
            try {
                getPackageManager().setComponentEnabledSetting(
                        new ComponentName(this, SplashActivity.class),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                );
                ApplicationLoader.getInstance().getAppComponent().setSplashDisabled(true);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }
    }

    /**
     * Before API 33 (TIRAMISU) notifications need no runtime permission, so the check passes; from
     * API 33 on, POST_NOTIFICATIONS must be granted.
     */
    public final boolean hasNotificationPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Marks the tuple with the broadcast category of its module.
     * @return true if the category is one that can be deep linked
     */
    public final boolean classifyTuple(FcmTuple tuple) {
        // Compares the module's category, ignoring case, and sets the first matching flag;
        // "event_conference" counts as an event, and both "feedback" and "feedback_module" count
        // as feedback. An unknown category, or an exception such as a null category, returns
        // false.
        boolean isClassified = false;
        try {
            String mBroadcastType = AppUtils.getCategoryFromModule(tuple.getModuleID());
            Logger.debug(TAG, "Notification mBroadcastType : " + mBroadcastType);
            // "onBoarding" categories share the handleDortevex path with "dortevex" ones.
            if (mBroadcastType.equalsIgnoreCase("dortevex") || mBroadcastType.equalsIgnoreCase("onBoarding")) {
                tuple.setDortevex(true);
                isClassified = true;
            } else if (mBroadcastType.equalsIgnoreCase("Recruitment")) {
                tuple.setRecruitment(true);
                isClassified = true;
            } else if (mBroadcastType.equalsIgnoreCase("training")) {
                tuple.setTraining(true);
                isClassified = true;
            }else if (mBroadcastType.equalsIgnoreCase("QuestionBank")) {
                tuple.setAssessment(true);
                isClassified = true;
            }else if (mBroadcastType.equalsIgnoreCase("event") || mBroadcastType.equalsIgnoreCase("event_conference")) {
                tuple.setEvent(true);
                isClassified = true;
            }else if (mBroadcastType.equalsIgnoreCase("conference")) {
                tuple.setConference(true);
                isClassified = true;
            }else if (mBroadcastType.equalsIgnoreCase("feedback") || mBroadcastType.equalsIgnoreCase("feedback_module")) {
                tuple.setFeedback(true);
                isClassified = true;
            }else if (mBroadcastType.equalsIgnoreCase("TargetedNotification")) {
                tuple.setTarget(true);
                isClassified = true;
            }else if (mBroadcastType.equalsIgnoreCase("award")) {
                tuple.setAward(true);
                isClassified = true;
            }else if (mBroadcastType.equalsIgnoreCase("todo")) {
                tuple.setTodo(true);
                isClassified = true;
            }else if (mBroadcastType.equalsIgnoreCase("custom-todo")) {
                tuple.setCustomTodo(true);
                isClassified = true;
            }else if (mBroadcastType.equalsIgnoreCase("custom-todo-approval")) {
                tuple.setCustomTodoApproval(true);
                isClassified = true;
            }else if (mBroadcastType.equalsIgnoreCase("CustomLeaderboard")) {
                tuple.setCustomLeaderboard(true);
                isClassified = true;
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return isClassified;
    }

    /**
     * Proceeds only when the server response passes the module check or the tuple carries a
     * payload; the flags are tested in a fixed order and the first set flag chooses the handler.
     */
    public final void routeByType(FcmTuple tuple, String responses) {
        try {
            // A tuple with no flag set matches nothing, so the method returns without opening
            // anything or closing the activity.
            if (AppUtils.isModuleValidSafely(responses) || !TextUtils.isEmpty(tuple.getExtraPayload())) {
                if (tuple.isDortevex()) {
                    handleDortevex(tuple, responses);
                    return;
                }
                if (tuple.isRecruitment()) {
                    handleRecruitment(tuple, responses);
                    return;
                }
                if (tuple.isTraining()) {
                    handleTraining(tuple, responses);
                    return;
                }
                if (tuple.isAssessment()) {
                    handleAssessment(tuple, responses);
                    return;
                }
                if (tuple.isEvent()) {
                    handleEvent(tuple, responses);
                    return;
                }
                if (tuple.isConference()) {
                    handleConference(tuple, responses);
                    return;
                }
                if (tuple.isFeedback()) {
                    handleFeedback(tuple, responses);
                    return;
                }
                if (tuple.isTarget()) {
                    handleTarget(tuple, responses);
                    return;
                }
                if (tuple.isAward()) {
                    handleAward(tuple, responses);
                    return;
                }
                if (tuple.isTodo()) {
                    handleTodo(tuple, responses);
                    return;
                }
                if (tuple.isCustomTodo()) {
                    handleCustomTodo(tuple, responses);
                    return;
                }
                if (tuple.isCustomTodoApproval()) {
                    handleCustomTodoApproval(tuple, responses);
                    return;
                }
                if (tuple.isCustomLeaderboard()) {
                    handleCustomLeaderboard(tuple, responses);
                    return;
                }
            }
        } catch (Exception e) {
            // Errors are logged only; the activity is not finished here.
            Logger.error(TAG, e);
        }
    }

    /**
     * Takes the first broadcast from either the payload, which is parsed directly as a JSON array,
     * or the "data" array of the response, and saves it through saveAnnouncement; the listener is
     * given the tuple and the content type id for the step after saving.
     */
    public final void handleDortevex(FcmTuple tuple, String responses) {
        try {
            if (AppUtils.isModuleValidSafely(responses) || !TextUtils.isEmpty(tuple.getExtraPayload())) {
                String mBroadcastType = "";
                int id = 0;
                JsonArrayWrapper response = null;
                if (!TextUtils.isEmpty(tuple.getExtraPayload())) {
                    response = new JsonArrayWrapper(tuple.getExtraPayload());
                } else {
                    response = new JsonObject2(responses).getJSONArray("data");
                }
                if(response.length()<1){
                    Toast.makeText(this, "Deeplink not available", Toast.LENGTH_SHORT).show();
                    finish();
                }
                JsonObject2 data = response.getJSONObject(0);
                // Converted to a Gson object because the ContentSyncHelper save methods take Gson
                // objects.
                JsonObject jsonObject = new JsonParser().parse(data.toString()).getAsJsonObject();
                if (jsonObject.has("Type") && !jsonObject.get("Type").isJsonNull()) {
                    mBroadcastType = jsonObject.get("Type").getAsString();
                }
                // A missing or null "Type" leaves the type as an empty string, which is still
                // passed to getContentTypeId.
                id = AppUtils.getContentTypeId(mBroadcastType);
                ContentSyncHelper.saveAnnouncement(jsonObject, getContentResolver(), new DortevexListener(this, tuple, id));
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Same steps as handleDortevex, but the first element is saved through saveRecruitment with a
     * RecruitmentListener.
     */
    public final void handleRecruitment(FcmTuple tuple, String responses) {
        try {
            if (AppUtils.isModuleValidSafely(responses) || !TextUtils.isEmpty(tuple.getExtraPayload())) {
                String mBroadcastType = "";
                int id = 0;
                JsonArrayWrapper response = null;
                if (!TextUtils.isEmpty(tuple.getExtraPayload())) {
                    response = new JsonArrayWrapper(tuple.getExtraPayload());
                } else {
                    response = new JsonObject2(responses).getJSONArray("data");
                }
                JsonObject2 data = response.getJSONObject(0);
                JsonObject jsonObject = new JsonParser().parse(data.toString()).getAsJsonObject();
                if (jsonObject.has("Type") && !jsonObject.get("Type").isJsonNull()) {
                    mBroadcastType = jsonObject.get("Type").getAsString();
                }
                id = AppUtils.getContentTypeId(mBroadcastType);
                ContentSyncHelper.saveRecruitment(jsonObject, getContentResolver(), new RecruitmentListener(this, tuple, id));
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Same steps, saving through saveQuizWithCourseData with a TrainingListener.
     */
    public final void handleTraining(FcmTuple tuple, String responses) {
        try {
            if (AppUtils.isModuleValidSafely(responses) || !TextUtils.isEmpty(tuple.getExtraPayload())) {
                String mBroadcastType = "";
                int id = 0;
                JsonArrayWrapper response = null;
                if (!TextUtils.isEmpty(tuple.getExtraPayload())) {
                    response = new JsonArrayWrapper(tuple.getExtraPayload());
                } else {
                    response = new JsonObject2(responses).getJSONArray("data");
                }
                JsonObject2 data = response.getJSONObject(0);
                JsonObject jsonObject = new JsonParser().parse(data.toString()).getAsJsonObject();
                if (jsonObject.has("Type") && !jsonObject.get("Type").isJsonNull()) {
                    mBroadcastType = jsonObject.get("Type").getAsString();
                }
                id = AppUtils.getContentTypeId(mBroadcastType);
                ContentSyncHelper.saveQuizWithCourseData(jsonObject, getContentResolver(), new TrainingListener(this, tuple, id));
            }
        } catch (Exception e) {
            // Only this handler reacts to a failure by telling the user and closing; the others
            // only log.
            Toast.makeText(this, "Content Not Available", Toast.LENGTH_SHORT).show();
            finish();
            Logger.error(TAG,e);
        }

    }

    /**
     * Saves every element of the array, not only the first, each with its own
     * QuestionBankListener.
     */
    public final void handleAssessment(FcmTuple tuple, String responses) {
        try {
            if (AppUtils.isModuleValidSafely(responses) || !TextUtils.isEmpty(tuple.getExtraPayload())) {
                String mBroadcastType = "";
                int id = 0;
                JsonArrayWrapper response = null;
                if (!TextUtils.isEmpty(tuple.getExtraPayload())) {
                    response = new JsonArrayWrapper(tuple.getExtraPayload());
                } else {
                    response = new JsonObject2(responses).getJSONArray("data");
                }
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JsonObject2 data = response.getJSONObject(i);

                        JsonObject jsonObject = new JsonParser().parse(data.toString()).getAsJsonObject();
                        // Reset for each element, so an element without "Type" does not reuse the
                        // previous element's type.
                        mBroadcastType = "";
                        if (jsonObject.has("Type") && !jsonObject.get("Type").isJsonNull()) {
                            mBroadcastType = jsonObject.get("Type").getAsString();
                        }
                        id = AppUtils.getContentTypeId(mBroadcastType);
                        ContentSyncHelper.saveQuizWithCourseData(jsonObject, getContentResolver(), new QuestionBankListener(this, tuple, id));
                    }
                } catch (Exception e) {
                    // The first element that fails ends the loop; elements saved before it stay
                    // saved.
                    Logger.error(TAG,e);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG,e);
        }

    }

    public final void handleEvent(FcmTuple tuple, String responses) {
        try {
            if (AppUtils.isModuleValidSafely(responses) || !TextUtils.isEmpty(tuple.getExtraPayload())) {
                String mBroadcastType = "";
                int id = 0;
                JsonArrayWrapper response = null;
                if (!TextUtils.isEmpty(tuple.getExtraPayload())) {
                    response = new JsonArrayWrapper(tuple.getExtraPayload());
                } else {
                    JsonObject2 response_object = new JsonObject2(responses);
                    // Decline reasons are stored only when the data comes from the server; a
                    // payload skips this step.
                    applyDeclineReasons(response_object);
                    response = response_object.getJSONArray("data");
                }
                JsonObject2 data = response.getJSONObject(0);
                JsonObject jsonObject = new JsonParser().parse(data.toString()).getAsJsonObject();
                if (jsonObject.has("Type") && !jsonObject.get("Type").isJsonNull()) {
                    mBroadcastType = jsonObject.get("Type").getAsString();
                }
                id = AppUtils.getContentTypeId(mBroadcastType);
                // Events are saved through saveEvent, the same method the conference handler uses.
                ContentSyncHelper.saveEvent(jsonObject, getContentResolver(), new EventListener(this, tuple, id));
            }
        } catch (Exception e) {
            Logger.error(TAG,e);
        }

    }

    public final void handleFeedback(FcmTuple tuple, String responses) {
        try {
            if (AppUtils.isModuleValidSafely(responses) || !TextUtils.isEmpty(tuple.getExtraPayload())) {
                String mBroadcastType = "";
                int id = 0;
                JsonArrayWrapper response = null;
                if (!TextUtils.isEmpty(tuple.getExtraPayload())) {
                    response = new JsonArrayWrapper(tuple.getExtraPayload());
                } else {
                    response = new JsonObject2(responses).getJSONArray("data");
                }
                JsonObject2 data = response.getJSONObject(0);
                JsonObject jsonObject = new JsonParser().parse(data.toString()).getAsJsonObject();
                if (jsonObject.has("Type") && !jsonObject.get("Type").isJsonNull()) {
                    mBroadcastType = jsonObject.get("Type").getAsString();
                }
                id = AppUtils.getContentTypeId(mBroadcastType);
                ContentSyncHelper.saveQuizWithCourseData(jsonObject, getContentResolver(), new FeedbackListener(this, tuple, id));
            }
        } catch (Exception e) {
            Logger.error(TAG,e);
        }

    }

    /**
     * Same steps as handleEvent, including the decline reasons, but the saved broadcast goes to a
     * ConferenceListener.
     */
    public final void handleConference(FcmTuple tuple, String responses) {
        try {
            if (AppUtils.isModuleValidSafely(responses) || !TextUtils.isEmpty(tuple.getExtraPayload())) {
                String mBroadcastType = "";
                int id = 0;

                JsonArrayWrapper response = null;
                if (!TextUtils.isEmpty(tuple.getExtraPayload())) {
                    response = new JsonArrayWrapper(tuple.getExtraPayload());
                } else {
                    JsonObject2 response_object = new JsonObject2(responses);
                    applyDeclineReasons(response_object);
                    response = response_object.getJSONArray("data");                }
                JsonObject2 data = response.getJSONObject(0);
                JsonObject jsonObject = new JsonParser().parse(data.toString()).getAsJsonObject();
                if (jsonObject.has("Type") && !jsonObject.get("Type").isJsonNull()) {
                    mBroadcastType = jsonObject.get("Type").getAsString();
                }
                id = AppUtils.getContentTypeId(mBroadcastType);
                ContentSyncHelper.saveEvent(jsonObject, getContentResolver(), new ConferenceListener(this, tuple, id));
            }
        } catch (Exception e) {
            Logger.error(TAG,e);
        }

    }

    public final void handleTodo(FcmTuple tuple, String responses) {
        try {
            if (AppUtils.isModuleValidSafely(responses) || !TextUtils.isEmpty(tuple.getExtraPayload())) {
                JsonArrayWrapper response = null;
                if (!TextUtils.isEmpty(tuple.getExtraPayload())) {
                    response = new JsonArrayWrapper(tuple.getExtraPayload());
                } else {
                    response = new JsonObject2(responses).getJSONArray("data");
                }
                JsonObject2 data = response.getJSONObject(0);
                JsonObject jsonObject = new JsonParser().parse(data.toString()).getAsJsonObject();
                Todo todo_data = null;
                todo_data = ContentSyncHelper.saveTodo(jsonObject, getContentResolver());
                final Todo todo = todo_data;
                // The broadcast opens 15000 ms later, from the main-thread Handler; the "Display"
                // statistic is reported right after it opens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int id = AppUtils.getContentTypeId(todo.getType());
                        openBroadcast(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()), "todo", id, tuple.getTitle());
                        BroadcastStatsReporter.updateUserReportWithoutAuth(tuple.getBroadcastID(), tuple.getModuleID(), Actions.getInstance().getDelivered(), "Display");
                    }
                }, 15000L);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    public final void handleCustomTodo(FcmTuple tuple, String responses) {
        try {
            if (AppUtils.isModuleValidSafely(responses) || !TextUtils.isEmpty(tuple.getExtraPayload())) {
                JsonArrayWrapper response = null;
                if (!TextUtils.isEmpty(tuple.getExtraPayload())) {
                    response = new JsonArrayWrapper(tuple.getExtraPayload());
                } else {
                    response = new JsonObject2(responses).getJSONArray("data");
                }
                JsonObject2 data = response.getJSONObject(0);
                JsonObject jsonObject = new JsonParser().parse(data.toString()).getAsJsonObject();
                Todo todo_data = null;
                todo_data = ContentSyncHelper.saveTodo(jsonObject, getContentResolver());
                final Todo todo = todo_data;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int id = AppUtils.getContentTypeId(todo.getType());
                        openBroadcast(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()), "custom-todo", id, tuple.getTitle());
                    }
                }, 15000L);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    public final void handleCustomTodoApproval(FcmTuple tuple, String responses) {
        try {
            if (AppUtils.isModuleValidSafely(responses) || !TextUtils.isEmpty(tuple.getExtraPayload())) {
                JsonArrayWrapper response = null;
                if (!TextUtils.isEmpty(tuple.getExtraPayload())) {
                    response = new JsonArrayWrapper(tuple.getExtraPayload());
                } else {
                    response = new JsonObject2(responses).getJSONArray("data");
                }
                JsonObject2 data = response.getJSONObject(0);
                JsonObject jsonObject = new JsonParser().parse(data.toString()).getAsJsonObject();
                Todo todo_data = null;
                todo_data = ContentSyncHelper.saveTodo(jsonObject, getContentResolver());
                final Todo todo = todo_data;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int id = AppUtils.getContentTypeId(todo.getType());
                        openBroadcast(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()), "custom-todo-approval", id, tuple.getTitle());
                        BroadcastStatsReporter.updateUserReportWithoutAuth(tuple.getBroadcastID(), tuple.getModuleID(), Actions.getInstance().getDelivered(), "Display");
                    }
                }, 15000L);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Saved through saveCustomLeaderBoard, with the type taken from the stored leaderboard when
     * the 15000 ms delay ends.
     */
    public final void handleCustomLeaderboard(FcmTuple tuple, String responses) {
        try {
            if (AppUtils.isModuleValidSafely(responses) || !TextUtils.isEmpty(tuple.getExtraPayload())) {
                JsonArrayWrapper response = null;
                if (!TextUtils.isEmpty(tuple.getExtraPayload())) {
                    response = new JsonArrayWrapper(tuple.getExtraPayload());
                } else {
                    response = new JsonObject2(responses).getJSONArray("data");
                }
                JsonObject2 data = response.getJSONObject(0);
                JsonObject jsonObject = new JsonParser().parse(data.toString()).getAsJsonObject();
                CustomLeaderBoard custom_data = null;
                custom_data = ContentSyncHelper.saveCustomLeaderBoard(jsonObject, getContentResolver());
                final CustomLeaderBoard leaderboard = custom_data;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int id = AppUtils.getContentTypeId(leaderboard.getType());
                        openBroadcast(Integer.parseInt(tuple.getBroadcastID()), Integer.parseInt(tuple.getModuleID()), "CustomLeaderboard", id, tuple.getTitle());
                    }
                }, 15000L);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Targeted notifications are saved through saveAnnouncement, like handleDortevex, but with a
     * TargetedNotificationListener.
     */
    public final void handleTarget(FcmTuple tuple, String responses) {
        try {
            if (AppUtils.isModuleValidSafely(responses) || !TextUtils.isEmpty(tuple.getExtraPayload())) {
                String mBroadcastType = "";
                int id = 0;
                JsonArrayWrapper response = null;
                if (!TextUtils.isEmpty(tuple.getExtraPayload())) {
                    response = new JsonArrayWrapper(tuple.getExtraPayload());
                } else {
                    response = new JsonObject2(responses).getJSONArray("data");
                }
                JsonObject2 data = response.getJSONObject(0);
                JsonObject jsonObject = new JsonParser().parse(data.toString()).getAsJsonObject();
                if (jsonObject.has("Type") && !jsonObject.get("Type").isJsonNull()) {
                    mBroadcastType = jsonObject.get("Type").getAsString();
                }
                id = AppUtils.getContentTypeId(mBroadcastType);
                ContentSyncHelper.saveAnnouncement(jsonObject, getContentResolver(), new TargetedNotificationListener(this, tuple, id));
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    public final void handleAward(FcmTuple tuple, String responses) {
        try {
            if (AppUtils.isModuleValidSafely(responses) || !TextUtils.isEmpty(tuple.getExtraPayload())) {
                String mBroadcastType = "";
                int id = 0;
                JsonArrayWrapper response = null;
                if (!TextUtils.isEmpty(tuple.getExtraPayload())) {
                    response = new JsonArrayWrapper(tuple.getExtraPayload());
                } else {
                    JsonObject2 response_object = new JsonObject2(responses);
                    // Congratulation templates are stored only when the data comes from the server
                    // response.
                    applyCongratulateTemplates(response_object);
                    response = response_object.getJSONArray("data");
                }
                JsonObject2 data = response.getJSONObject(0);
                JsonObject jsonObject = new JsonParser().parse(data.toString()).getAsJsonObject();
                if (jsonObject.has("Type") && !jsonObject.get("Type").isJsonNull()) {
                    mBroadcastType = jsonObject.get("Type").getAsString();
                }
                id = AppUtils.getContentTypeId(mBroadcastType);
                ContentSyncHelper.saveAward(jsonObject, getContentResolver(), new AwardListener(this, tuple, id));
            }
        } catch (
                Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Flattens meta.Congratulate.Templates into one string by removing quotes and brackets: ["Well
     * done","Great"] becomes Well done,Great. Quotes or brackets inside a template are removed
     * too; a missing path is logged and nothing is stored.
     */
    public final void applyCongratulateTemplates(JsonObject2 response) {
        try {
            ApplicationLoader.getInstance().getAppComponent().setCongratulateTemplates(response.getJSONObject("meta").getJSONObject("Congratulate").getJSONArray("Templates").toString()
                    .replace("\"", "")
                    .replace("[", "")
                    .replace("]", ""));
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Same flattening for meta.Decline.Reasons, for example ["Busy","Away"] becomes Busy,Away,
     * stored as the decline reasons.
     */
    public final void applyDeclineReasons(JsonObject2 response) {
        try {
            ApplicationLoader.getInstance().getAppComponent().setDeclineReasons(response.getJSONObject("meta").getJSONObject("Decline").getJSONArray("Reasons").toString()
                    .replace("\"", "")
                    .replace("[", "")
                    .replace("]", ""));
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Shared ending for screen changes: start the target, apply the transition, then close this
     * activity.
     */
    public final void startIntentAndFinish(Intent intent) {
        startActivity(intent);
        ActivityUtils.applyTransition(this);
        finish();
    }

    public final void openBroadcast(int broadcastID, int moduleID, String catagory, int type, String title) {
        try {
            Intent intent;
            // When the application context is not yet set, the application's onCreate is called
            // directly so that the context exists before it is used below.
            if (ApplicationLoader.appContext == null) {
                ApplicationLoader.getInstance().onCreate();
            }

            // arData holds five values used here: index 0 is passed to buildDependentBroadcastId,
            // and indexes 1 to 4 are the module, group, tag and group type given to the list
            // screen.
            String[] arData = ContentSyncHelper.getBroadcastLinkDetails(ApplicationLoader.appContext, String.valueOf(moduleID), String.valueOf(broadcastID), catagory);
            // When the record built from arData[0] is not read, the module's list screen opens
            // instead of the broadcast itself.
            if (!ContentSyncHelper.buildDependentBroadcastId(ApplicationLoader.appContext, arData[0]).getRead()) {
                String moduleTitle = AppUtils.getModuleTitle(catagory, String.valueOf(moduleID));
                //If Course Broadcast open CourseV2BroadcastListview
                if (moduleTitle.equalsIgnoreCase("Course")) {
                    intent = new Intent(ApplicationLoader.appContext, CourseV2BroadcastListview.class);
                } else {
                    intent = new Intent(ApplicationLoader.appContext, BroadcastRecyclerActivity.class);
                }
                intent.putExtra("isFromNotification", true);
                intent.putExtra("category", title);
                intent.putExtra("isOnline", false);
                intent.putExtra("moduleId", arData[1]);
                intent.putExtra("groupId", arData[2]);
                intent.putExtra("TagID", arData[3]);
                intent.putExtra("groupType", arData[4]);

            } else {
                // Otherwise NotificationIntentBuilder builds the intent for this broadcast from
                // its ids, category and type.
                intent = new NotificationIntentBuilder(ApplicationLoader.appContext, broadcastID, moduleID, catagory, type).createIntent();
            }
            // setFlags replaces any flags the builder set, and CLEAR_TASK with NEW_TASK starts the
            // target as the only screen in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startIntentAndFinish(intent);
        } catch (Exception e) {
            // A failure here is only logged, so the activity is not finished on this path.
            Logger.error(TAG, e);
        }
    }

    /**
     * Compares the new module-to-group mapping with the saved one and, for each key present in
     * both whose value changed, upserts broadcast rows with the new group. Example: old
     * "12":"0##0", new "12":"3##1" writes _moduleid 12, _groupid 3, _grouptype 1. With no saved
     * mapping it only stores the new one.
     */
    public final void updateModuleMapping(Context context, JsonObject mapping) {
        String preference = PrefsHelper.getString(context, "ModuleMapping");
        if (!TextUtils.isEmpty(preference) && !mapping.toString().equalsIgnoreCase(preference)) {
            JsonObject jsonObject = JsonParser.parseString(preference).getAsJsonObject();
            // Keys found only in the new mapping are not written to the broadcast table; they are
            // recorded only in the mapping saved at the end.
            for (Object key : mapping.keySet()) {
                String value = mapping.get(key + "").getAsString();
                if (jsonObject.has(key + "")) {
                    String oldValue = jsonObject.get(key + "").getAsString();
                    if (!oldValue.equalsIgnoreCase(value)) {
                        // Values are expected in the "groupId##groupType" form that
                        // processLoginMeta builds; a value without "##" makes index 1 throw.
                        String[] keyValueSplit = value.split("##");
                        ContentValues values = new ContentValues();
                        values.put("_moduleid", key + "");
                        values.put("_groupid", keyValueSplit[0] + "");
                        values.put("_grouptype", keyValueSplit[1] + "");
                        if (!value.equalsIgnoreCase(oldValue)) {
                            ContentDbManager.getInstance().upsertValues(context, context.getContentResolver(), BroadcastContract.CONTENT_URI, values, false, "", null);
                        }
                    }
                }
            }
        }
        // The new mapping is saved in every case, so the next call compares against it.
        PrefsHelper.putString(context, "ModuleMapping", mapping.toString());
    }

    /**
     * Sets seventeen cached counts to -1 on AppUtils.backgroundQueue instead of the calling
     * thread; a failure in one setter skips those after it.
     */
    public final void resetUnreadCounts() {
        try {
            AppUtils.backgroundQueue.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        ApplicationLoader.getInstance().getAppComponent().setCachedCountOne(-1);
                        ApplicationLoader.getInstance().getAppComponent().setCachedCountTwo(-1);
                        ApplicationLoader.getInstance().getAppComponent().setCachedCountThree(-1);
                        ApplicationLoader.getInstance().getAppComponent().setCachedCountFour(-1);
                        ApplicationLoader.getInstance().getAppComponent().setCachedCountFive(-1);
                        ApplicationLoader.getInstance().getAppComponent().setCachedCountSix(-1);
                        ApplicationLoader.getInstance().getAppComponent().setCachedCountSeven(-1);
                        ApplicationLoader.getInstance().getAppComponent().setCachedCountEight(-1);
                        ApplicationLoader.getInstance().getAppComponent().setCachedCountNine(-1);
                        ApplicationLoader.getInstance().getAppComponent().setCachedCountTen(-1);
                        ApplicationLoader.getInstance().getAppComponent().setCachedCountEleven(-1);
                        ApplicationLoader.getInstance().getAppComponent().setCachedCountTwelve(-1);
                        ApplicationLoader.getInstance().getAppComponent().setCachedCountThirteen(-1);
                        ApplicationLoader.getInstance().getAppComponent().setCachedCountFourteen(-1);
                        ApplicationLoader.getInstance().getAppComponent().setCachedCountFifteen(-1);
                        ApplicationLoader.getInstance().getAppComponent().setCachedCountSixteen(-1);
                        ApplicationLoader.getInstance().getAppComponent().setCachedCountSeventeen(-1);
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
     * Applies each meta section in its own try block, so one bad section does not stop the rest.
     * It then empties the module table, inserts groups and modules, updates the mapping, rebuilds
     * and prunes moduleConfigs, and saves the response. It returns moduleConfigs, which is left
     * unchanged when the response fails the module check.
     */
    public final ArrayList processLoginMeta(String response) {
        try {
            if (AppUtils.isModuleValidSafely(response)) {
                JsonObject2 data = new JsonObject2(response);
                JsonArrayWrapper jsonArray = data.getJSONArray("data");
                try {
                    // The three-way check skips a section when the key is missing or its value
                    // prints as "null"; the empty branches are the skip cases.
                    if (!data.getJSONObject("meta").has("StatisticsActions")) {
                    } else if ((data.getJSONObject("meta").get("StatisticsActions") + "").equals("null")) {
                    } else {
                        JsonObject2 statsActionObject = data.getJSONObject("meta").getJSONObject("StatisticsActions");
                        ApplicationLoader.getInstance().getAppComponent().setStatisticsActions(statsActionObject.toString());
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }

                try {
                    if (!data.getJSONObject("meta").has("IsMultipleReadAllowed")) {
                    } else {
                        // The value is stored as its string form, whatever JSON type it has.
                        String isMultipleReadAllowed = "" + data.getJSONObject("meta").get("IsMultipleReadAllowed");
                        if (isMultipleReadAllowed.equals("null")) {
                        } else {
                            ApplicationLoader.getInstance().getAppComponent().setMultipleReadAllowed(isMultipleReadAllowed);
                        }
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }

                try {
                    if (!data.getJSONObject("meta").has("IsUserActiveStatsReportAllowed")) {
                    } else {
                        String isUserActiveStatsReportAllowed = "" + data.getJSONObject("meta").get("IsUserActiveStatsReportAllowed");
                        if (isUserActiveStatsReportAllowed.equals("null")) {
                        } else {
                            ApplicationLoader.getInstance().getAppComponent().setUserActiveStatsReportAllowed(isUserActiveStatsReportAllowed);
                        }
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }

                try {
                    if (!data.getJSONObject("meta").has("ManagerDashboard")) {
                    } else if ((data.getJSONObject("meta").get("ManagerDashboard") + "").equals("null")) {
                    } else {
                        JsonObject2 statsActionObject = data.getJSONObject("meta").getJSONObject("ManagerDashboard");
                        ApplicationLoader.getInstance().getAppComponent().setApplicationManagerDashboard(statsActionObject.toString());
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }

                try {
                    if (!data.getJSONObject("meta").has("DeletedBroadcasts")) {
                    } else if ((data.getJSONObject("meta").get("DeletedBroadcasts") + "").equals("null")) {
                    } else {
                        JsonArray deleteBroadcasts = JsonParser.parseString(data.getJSONObject("meta").getJSONArray("DeletedBroadcasts").toString()).getAsJsonArray();
                        // Removal of the listed broadcasts is left to BroadcastSyncHelper.
                        BroadcastSyncHelper.deleteBroadcasts(this, deleteBroadcasts);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }

                try {
                    if (!data.getJSONObject("meta").has("CancelledEvents")) {
                    } else if ((data.getJSONObject("meta").get("CancelledEvents") + "").equals("null")) {
                    } else {
                        JsonArray cancelledEvents = JsonParser.parseString(data.getJSONObject("meta").getJSONArray("CancelledEvents").toString()).getAsJsonArray();
                        // Listed events are handed to BroadcastSyncHelper.cancelEvents.
                        BroadcastSyncHelper.cancelEvents(this, cancelledEvents);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }

                try {
                    if (!data.getJSONObject("meta").has("DeletedCommentEntryIDs")) {
                    } else {
                        String deleteComments = data.getJSONObject("meta").get("DeletedCommentEntryIDs") + "";
                        if (deleteComments.equals("null")) {
                        } else {
                            ArrayList<String> deleteCommentArray = new Gson().fromJson(deleteComments, new TypeToken<ArrayList<String>>() {
                            }.getType());
                            // Entry ids are bound as arguments rather than written into the SQL
                            ArrayList<String> entryIds = new ArrayList<>();
                            if (deleteCommentArray != null) {
                                for (String entryId : deleteCommentArray) {
                                    if (entryId != null) entryIds.add(entryId);
                                }
                            }
                            // One placeholder is generated per id: ["a","b"] gives "entryid IN
                            // (?,?)" with the two ids as arguments; null ids are left out first.
                            getContentResolver().delete(CommentsContract.CONTENT_URI, "entryid IN (" + StringUtils.repeat("?", ",", entryIds.size()) + ")",
                                    entryIds.toArray(new String[0]));
                        }
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }

                try {
                    // A missing or null Post section is stored as an empty JSON object, "{}",
                    // rather than left at its previous value.
                    if (!data.getJSONObject("meta").has("Post")) {
                        ApplicationLoader.getInstance().getAppComponent().setPostConfiguration(new JsonObject().toString());
                    } else {
                        String post = data.getJSONObject("meta").get("Post") + "";
                        if (post.equals("null")) {
                            ApplicationLoader.getInstance().getAppComponent().setPostConfiguration(new JsonObject().toString());
                        } else {
                            ApplicationLoader.getInstance().getAppComponent().setPostConfiguration(post);
                        }
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }

                try {
                    if (!data.getJSONObject("meta").has("SelectedTags")) {
                    } else {
                        String selectedTag = data.getJSONObject("meta").get("SelectedTags") + "";
                        if (selectedTag.equals("null")) {
                        } else {
                            // Each module key maps to an array of tags, which is joined with
                            // commas: {"12":["x","y"]} gives setSelectedTags("12","x,y"). A bad
                            // entry is logged and the others still apply.
                            JsonObject avaliableTagsParsed = JsonParser.parseString(selectedTag).getAsJsonObject();
                            for (Map.Entry<String, JsonElement> stringJsonElementEntry : avaliableTagsParsed.entrySet()) {
                                try {
                                    Map.Entry entry = (Map.Entry) stringJsonElementEntry;
                                    String modulekey = entry.getKey().toString();
                                    String moduleTags = entry.getValue() + "";
                                    Gson parser = new Gson();
                                    ArrayList<String> moduleTagArrayList = parser.fromJson(moduleTags, new TypeToken<ArrayList<String>>() {
                                    }.getType());
                                    String moduleTagsString = StringUtils.join(moduleTagArrayList, ",");
                                    ApplicationLoader.getInstance().getAppComponent().setSelectedTags(modulekey, moduleTagsString);
                                } catch (Exception e) {
                                    Logger.error(TAG, e);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }

                try {
                    if (!data.getJSONObject("meta").has("SelectedLanguageID")) {
                    } else if ((data.getJSONObject("meta").get("SelectedLanguageID") + "").equals("null")) {
                    } else {
                        String selectedLanguageID = data.getJSONObject("meta").getString("SelectedLanguageID");
                        ApplicationLoader.getInstance().getAppComponent().setSelectedLanguageId(selectedLanguageID.toString());
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
                if (moduleConfigs == null)
                    moduleConfigs = new ArrayList();
                // Taken together, the two halves are true only when a stored response exists and
                // differs from the new one, and in that case the old list is cleared.
                if ((TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getModulesResponse()) || !response.equalsIgnoreCase(ApplicationLoader.getInstance().getAppComponent().getModulesResponse()))
                        && (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getModulesResponse()) && !response.equalsIgnoreCase(ApplicationLoader.getInstance().getAppComponent().getModulesResponse()))) {
                    if (moduleConfigs != null && moduleConfigs.size() > 0)
                        moduleConfigs.clear();
                }

                try {
                    // The whole module table is deleted before reinsertion, so rows missing from
                    // the new response disappear; the cached unread counts are reset along with
                    // it.
                    getContentResolver().delete(ModuleContract.CONTENT_URI, null, null);
                    resetUnreadCounts();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArrayList mModuleConfigs = new ArrayList();
                try {
                    if (!data.getJSONObject("meta").has("Groupings")) {
                    } else {
                        String moduleGroups = data.getJSONObject("meta").get("Groupings") + "";
                        if (moduleGroups.equalsIgnoreCase("") || moduleGroups.equalsIgnoreCase("null")) {
                        } else {
                            JsonArrayWrapper jsonGroupArray = data.getJSONObject("meta").getJSONArray("Groupings");
                            for (int i = 0; i < jsonGroupArray.length(); i++) {
                                JsonObject2 jsonObject = jsonGroupArray.getJSONObject(i);
                                ModuleConfig config = new ModuleConfig();
                                // The "G-" prefix keeps group ids apart from module ids;
                                // storeModuleList and removeEmptyGroupModules strip it again.
                                config.setmModuleID("G-" + jsonObject.getString("GroupID"));
                                config.setmName(jsonObject.getString("GroupName"));
                                config.setmGroupType(jsonObject.getString("GroupType"));
                                config.setmClientName(AppUtils.getGroupName(jsonObject));
                                config.setmPriority(jsonObject.getString("Priority"));
                                if (jsonObject.has("IconID") && !jsonObject.isNull("IconID")) {
                                    config.setmIconURL(jsonObject.getJSONObject("IconID").getString("IconRemoteURL"));
                                    config.setmIconPath(AppUtils.buildDownloadPath(0, true, AppUtils.getLastPathSegment(config.getmIconURL())));
                                    config.setmIconName(jsonObject.getJSONObject("IconID").getString("IconName"));
                                }
                                // Groups themselves belong to group "0", which puts them at the
                                // top level next to ungrouped modules.
                                config.setmGroupId("0");
                                config.setGroup(true);
                                try {
                                    if (jsonObject.has("IsHidden")) {
                                        config.setIsHidden(jsonObject.get("IsHidden") + "");
                                    } else {
                                        config.setIsHidden("0");
                                    }
                                    if (!jsonObject.has("TagTemplateType")) {
                                        config.setTagTemplateType("");
                                    } else {
                                        config.setTagTemplateType(jsonObject.get("TagTemplateType") + "");
                                    }
                                    if (jsonObject.has("IsTagListEnabled")) {
                                        config.setIsTagListEnabled(jsonObject.get("IsTagListEnabled") + "");
                                    } else {
                                        config.setIsTagListEnabled("false");
                                    }
                                    if (jsonObject.has("IsFilterEnabled")) {
                                        config.setIsFilterEnabled(jsonObject.get("IsFilterEnabled") + "");
                                    } else {
                                        config.setIsFilterEnabled("false");
                                    }
                                    if (jsonObject.has("BroadcastTags")) {
                                        String moduleTags = jsonObject.get("BroadcastTags") + "";
                                        if (moduleTags.equalsIgnoreCase("null") || moduleTags.equalsIgnoreCase(""))
                                            moduleTags = "[]";
                                        config.setBroadcastTags(moduleTags);
                                    } else {
                                        config.setBroadcastTags("[]");
                                    }

                                } catch (Exception e) {
                                    Logger.error(TAG, e);
                                }
                                // Hidden groups are still inserted into the table below but left
                                // out of the display list.
                                if (!config.getIsHidden()) {
                                    config.setmUiType("GRID");
                                    mModuleConfigs.add(config);
                                }
                                insertModuleConfig(config);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }

                JsonObject moduleMapping = new JsonObject();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JsonObject2 jsonObject = jsonArray.getJSONObject(i);
                    ModuleConfig config = new ModuleConfig();
                    config.setmModuleID(jsonObject.getString("ModuleID"));
                    config.setmName(jsonObject.getString("ModuleName"));
                    config.setmClientName(jsonObject.getString("ModuleClientName"));
                    config.setmColor(jsonObject.getString("ModuleColor"));
                    config.setmPriority(jsonObject.getString("ModulePriority"));
                    // Once set, the event flag is not set back to false here when a later response
                    // has no event module.
                    if (config.getmName().equalsIgnoreCase("Event") || config.getmName().equalsIgnoreCase("EventConference"))
                        ApplicationLoader.getInstance().getAppComponent().setEventModulePresent(true);
                    try {
                        // A module without an "IconID" object throws here, is logged, and keeps no
                        // icon fields.
                        config.setmIconURL(jsonObject.getJSONObject("IconID").getString("IconRemoteURL"));
                        config.setmIconPath(AppUtils.buildDownloadPath(0, true, AppUtils.getLastPathSegment(config.getmIconURL())));
                        config.setmIconName(jsonObject.getJSONObject("IconID").getString("IconName"));

                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                    try {
                        if (jsonObject.has("IsHidden")) {
                            config.setIsHidden(jsonObject.get("IsHidden") + "");
                        } else {
                            config.setIsHidden("0");
                        }
                        if (!jsonObject.has("TagTemplateType")) {
                            config.setTagTemplateType("");
                        } else {
                            config.setTagTemplateType(jsonObject.get("TagTemplateType") + "");
                        }
                        if (jsonObject.has("IsTagListEnabled")) {
                            config.setIsTagListEnabled(jsonObject.get("IsTagListEnabled") + "");
                        } else {
                            config.setIsTagListEnabled("false");
                        }
                        if (jsonObject.has("IsFilterEnabled")) {
                            config.setIsFilterEnabled(jsonObject.get("IsFilterEnabled") + "");
                        } else {
                            config.setIsFilterEnabled("false");
                        }
                        if (jsonObject.has("BroadcastTags")) {
                            String moduleTags = jsonObject.get("BroadcastTags") + "";
                            if (moduleTags.equalsIgnoreCase("null") || moduleTags.equalsIgnoreCase(""))
                                moduleTags = "[]";
                            config.setBroadcastTags(moduleTags);
                        } else {
                            config.setBroadcastTags("[]");
                        }
                        if (jsonObject.has("Languages")) {
                            String moduleLanguages = jsonObject.get("Languages") + "";
                            if (moduleLanguages.equalsIgnoreCase("null") || moduleLanguages.equalsIgnoreCase(""))
                                moduleLanguages = "[]";
                            config.setLanguages(moduleLanguages, config.getmClientName());
                        } else {
                            config.setLanguages("[]", config.getmClientName());
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                    config.setGroup(false);
                    try {
                        if (jsonObject.has("GroupID")) {
                            // An empty or null GroupID becomes "0", so the module counts as
                            // top-level.
                            config.setmGroupId(TextUtils.isEmpty(jsonObject.getString("GroupID")) || (jsonObject.get("GroupID") + "").equalsIgnoreCase("null") ? "0" : jsonObject.getString("GroupID"));
                        } else {
                            config.setmGroupId("0");
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                    try {
                        if (jsonObject.has("GroupType")) {
                            config.setmGroupType(TextUtils.isEmpty(jsonObject.getString("GroupType")) || (jsonObject.get("GroupType") + "").equalsIgnoreCase("null") ? "0" : jsonObject.getString("GroupType"));
                        } else {
                            config.setmGroupType("0");
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                    // Builds the "groupId##groupType" value that updateModuleMapping later splits,
                    // for example "3##1".
                    moduleMapping.addProperty(config.getmModuleID(), config.getmGroupId() + "##" + config.getmGroupType());
                    // Only visible top-level modules join the display list; modules inside a group
                    // are kept only in the table.
                    if (config.getmGroupId().equalsIgnoreCase("0") && !config.getIsHidden()) {
                        config.setmUiType("GRID");
                        mModuleConfigs.add(config);
                    }
                    config.printDetails("MODULES-LIST");
                    insertModuleConfig(config);
                }
                // Sets the module-change flag through ModuleRefreshNotifier.
                ModuleRefreshNotifier.setModulesChanged(true);
                updateModuleMapping(this, moduleMapping);
                // storeModuleList replaces moduleConfigs with the sorted list, and
                // removeEmptyGroupModules then prunes that same list, so the order of these two
                // calls matters.
                storeModuleList(mModuleConfigs);
                removeEmptyGroupModules();
                // The response is saved last; an exception in the module loop skips this step and
                // leaves the previously stored response in place.
                ApplicationLoader.getInstance().getAppComponent().setModulesResponse(response);

            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return moduleConfigs;
    }

    /**
     * Drops each group from moduleConfigs when no table row names it as its group, matching the id
     * with "G-" removed; decrementing i after a removal keeps the next entry from being skipped.
     */
    private void removeEmptyGroupModules(){
        try {

                if (moduleConfigs != null && moduleConfigs.size() > 0) {

                    for (int i=0;i<moduleConfigs.size();i++) {
                        try {
                            if (((ModuleConfig) moduleConfigs.get(i)).isGroup()) {
                                // For a group config "G-5" the query looks for rows whose
                                // _module_group_id is "5".
                                Cursor checklearningPaths = getContentResolver().query(ModuleContract.CONTENT_URI, null, "_module_group_id=?", new String[]{((ModuleConfig) moduleConfigs.get(i)).getmModuleID().replace("G-", "")}, null);
                                if (checklearningPaths != null && checklearningPaths.getCount() > 0) {
                                } else {
                                    moduleConfigs.remove(i);
                                    i--;
                                }
                                if (checklearningPaths != null && !checklearningPaths.isClosed())
                                    checklearningPaths.close();
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }
                    }
                }
        }catch (Exception e){
            Logger.error(TAG,e);
        }
    }
    /**
     * Inserts only the first "Course" entry of the response into the module table; unlike
     * processLoginMeta it deletes no rows, reads TotalUnread, and does not save the response.
     */
    public void loadCourseModules(String response) {
        try {
            if (AppUtils.isModuleValidSafely(response)) {
                JsonObject2 data = new JsonObject2(response);
                JsonArrayWrapper jsonArray = data.getJSONArray("data");

                ArrayList mModuleConfigs = new ArrayList();
                JsonObject moduleMapping = new JsonObject();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JsonObject2 jsonObject = jsonArray.getJSONObject(i);

                    if(jsonObject.getString("ModuleName").equalsIgnoreCase("Course")){
                        ModuleConfig config = new ModuleConfig();
                        config.setmModuleID(jsonObject.getString("ModuleID"));
                        config.setmName(jsonObject.getString("ModuleName"));
                        config.setmClientName(jsonObject.getString("ModuleClientName"));
                        config.setmColor(jsonObject.getString("ModuleColor"));
                        config.setmPriority(jsonObject.getString("ModulePriority"));

                        try {
                            config.setmIconURL(jsonObject.getJSONObject("IconID").getString("IconRemoteURL"));
                            config.setmIconPath(AppUtils.buildDownloadPath(0, true, AppUtils.getLastPathSegment(config.getmIconURL())));
                            config.setmIconName(jsonObject.getJSONObject("IconID").getString("IconName"));

                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }

                        try {
                            // A missing or non-numeric TotalUnread is logged and leaves the unread
                            // count at its default.
                            config.setmUnread(Integer.parseInt(jsonObject.getString("TotalUnread")));
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }

                        try {
                            if (!jsonObject.has("TagTemplateType")) {
                                config.setTagTemplateType("");
                            } else {
                                config.setTagTemplateType(jsonObject.get("TagTemplateType") + "");
                            }
                            if (jsonObject.has("IsTagListEnabled")) {
                                config.setIsTagListEnabled(jsonObject.get("IsTagListEnabled") + "");
                            } else {
                                config.setIsTagListEnabled("false");
                            }
                            if (jsonObject.has("IsFilterEnabled")) {
                                config.setIsFilterEnabled(jsonObject.get("IsFilterEnabled") + "");
                            } else {
                                config.setIsFilterEnabled("false");
                            }
                            if (jsonObject.has("BroadcastTags")) {
                                String moduleTags = jsonObject.get("BroadcastTags") + "";
                                if (moduleTags.equalsIgnoreCase("null") || moduleTags.equalsIgnoreCase(""))
                                    moduleTags = "[]";
                                config.setBroadcastTags(moduleTags);
                            } else {
                                config.setBroadcastTags("[]");
                            }

                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }
                        config.setGroup(false);

                        try {
                            if (jsonObject.has("GroupID")) {
                                config.setmGroupId(TextUtils.isEmpty(jsonObject.getString("GroupID")) || (jsonObject.get("GroupID") + "").equalsIgnoreCase("null") ? "0" : jsonObject.getString("GroupID"));
                            } else {
                                config.setmGroupId("0");
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }

                        try {
                            if (jsonObject.has("GroupType")) {
                                config.setmGroupType(TextUtils.isEmpty(jsonObject.getString("GroupType")) || (jsonObject.get("GroupType") + "").equalsIgnoreCase("null") ? "0" : jsonObject.getString("GroupType"));
                            } else {
                                config.setmGroupType("0");
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }
                        moduleMapping.addProperty(config.getmModuleID(), config.getmGroupId() + "##" + config.getmGroupType());

                        mModuleConfigs.add(config);
                        insertModuleConfig(config);
                        // Only the first Course module is stored
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Adds one row for the config; no existing row is removed first, so repeated calls can create
     * rows with the same module id.
     */
    public final void insertModuleConfig(ModuleConfig moduleConfig) {
        try {
            ContentValues moduleContentValues = new ContentValues();
            moduleContentValues.put("_module_id", moduleConfig.getmModuleID());
            moduleContentValues.put("_module_name", moduleConfig.getmName());
            moduleContentValues.put("_module_client_name", moduleConfig.getmClientName());
            moduleContentValues.put("_module_icon_color", moduleConfig.getmIconURL());
            moduleContentValues.put("_module_icon_path", moduleConfig.getmIconPath());
            moduleContentValues.put("_module_icon_url", moduleConfig.getmIconURL());
            moduleContentValues.put("_module_priority", moduleConfig.getmPriority());
            moduleContentValues.put("_module_group_id", moduleConfig.getmGroupId());
            moduleContentValues.put("_module_group_type", moduleConfig.getmGroupType());
            moduleContentValues.put("_module_color", moduleConfig.getmColor());
            moduleContentValues.put("_module_icon_name", moduleConfig.getmIconName());
            // Booleans are stored as "1"/"0", the form getModuleConfig expects when it reads this
            // column with getInt.
            moduleContentValues.put("_module_is_group", moduleConfig.isGroup() ? "1" : "0");
            moduleContentValues.put("_module_tag_template_type", moduleConfig.getTagTemplateType());
            moduleContentValues.put("_module_is_tag_list_enabled", moduleConfig.getIsTagListEnabled());
            moduleContentValues.put("_module_is_filter_enabled", moduleConfig.getIsFilterEnabled());
            moduleContentValues.put("_module_is_hidden", moduleConfig.getIsHidden() ? "1" : "0");
            moduleContentValues.put("_module_broadcast_tags", moduleConfig.getBroadcastTags());
            getContentResolver().insert(ModuleContract.CONTENT_URI, moduleContentValues);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * With a non-empty argument the list is sorted by numeric id and then by numeric priority, and
     * becomes moduleConfigs. With an empty argument the visible top-level rows are reloaded from
     * the table, ordered by priority and then id.
     */
    public final void storeModuleList(ArrayList _moduleConfigs) {
        try {
            if (moduleConfigs == null) {
                moduleConfigs = new ArrayList();
            }
            if (moduleConfigs != null && moduleConfigs.size() > 0) {
                moduleConfigs.clear();
            }

            if (_moduleConfigs.size() > 0) {
                // Collections.sort is stable, so the priority sort below keeps this id order among
                // equal priorities: ids 9, 4, 7 with priorities 2, 1, 1 end up as 4, 7, 9.
                Collections.sort(_moduleConfigs, new Comparator<ModuleConfig>() {
                    @Override
                    public int compare(ModuleConfig first, ModuleConfig second) {
                        String firstId = first.getmModuleID();
                        if (TextUtils.isEmpty(firstId)) {
                            firstId = "0";
                        }
                        String secondId = second.getmModuleID();
                        if (TextUtils.isEmpty(secondId)) {
                            secondId = "0";
                        }
                        // The "G-" prefix is removed so group ids sort by number too, with "G-3"
                        // taken as 3; an empty id sorts as 0, and any other non-numeric id throws
                        // into the outer catch.
                        return Integer.parseInt(firstId.replaceAll("G-", "")) - Integer.parseInt(secondId.replaceAll("G-", ""));
                    }
                });

                Collections.sort(_moduleConfigs, new Comparator<ModuleConfig>() {
                    @Override
                    public int compare(ModuleConfig first, ModuleConfig second) {
                        String firstPriority = first.getmPriority();
                        if (TextUtils.isEmpty(firstPriority)) {
                            firstPriority = "0";
                        }
                        String secondPriority = second.getmPriority();
                        if (TextUtils.isEmpty(secondPriority)) {
                            secondPriority = "0";
                        }
                        // An empty priority counts as 0, so such entries sort before positive
                        // priorities.
                        return Integer.parseInt(firstPriority) - Integer.parseInt(secondPriority);
                    }
                });

                // moduleConfigs now refers to the caller's list object, not to a copy of it.
                moduleConfigs = _moduleConfigs;
            } else {
                // Only rows in group "0", meaning top-level modules and groups, are reloaded.
                Cursor cursor = getContentResolver().query(ModuleContract.CONTENT_URI, null, "_module_group_id=?", new String[]{"0"}, "_module_priority ASC, _module_id ASC");
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        ModuleConfig config = new ModuleConfig();
                        config.setmModuleID(cursor.getString(cursor.getColumnIndex("_module_id")));
                        config.setmIconURL(cursor.getString(cursor.getColumnIndex("_module_icon_url")));
                        config.setmIconPath(cursor.getString(cursor.getColumnIndex("_module_icon_path")));
                        config.setmColor(cursor.getString(cursor.getColumnIndex("_module_color")));
                        config.setmClientName(cursor.getString(cursor.getColumnIndex("_module_client_name")));
                        config.setmName(cursor.getString(cursor.getColumnIndex("_module_name")));
                        config.setIsTagListEnabled(cursor.getString(cursor.getColumnIndex("_module_is_tag_list_enabled")));
                        config.setIsFilterEnabled(cursor.getString(cursor.getColumnIndex("_module_is_filter_enabled")));
                        config.setIsHidden(cursor.getString(cursor.getColumnIndex("_module_is_hidden")));
                        config.setTagTemplateType(cursor.getString(cursor.getColumnIndex("_module_tag_template_type")));
                        config.setBroadcastTags(cursor.getString(cursor.getColumnIndex("_module_broadcast_tags")));
                        config.setmPriority(cursor.getString(cursor.getColumnIndex("_module_priority")));
                        config.setmGroupId(cursor.getString(cursor.getColumnIndex("_module_group_id")));
                        config.setmGroupType(cursor.getString(cursor.getColumnIndex("_module_group_type")));
                        // A group flag stored either as "true" or as "1" is accepted.
                        config.setGroup(cursor.getString(cursor.getColumnIndex("_module_is_group")).equalsIgnoreCase("true") || cursor.getString(cursor.getColumnIndex("_module_is_group")).equalsIgnoreCase("1") ? true : false);
                        // An unread value that does not parse throws into the outer catch, which
                        // ends the reload with the entries read so far.
                        config.setmUnread(Integer.parseInt(cursor.getString(cursor.getColumnIndex("_module_unread"))));
                        config.setmUiType("GRID");
                        if (!config.getIsHidden()) {
                            moduleConfigs.add(config);
                        }
                    } while (cursor.moveToNext());
                }
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void exitApp() {
        try {
            // Offline sync work is started through AppUtils with the application context; if
            // starting it fails, the error is logged and the activity still closes.
            AppUtils.startOfflineSyncWork(ApplicationLoader.getAppContext(), true);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        finish();
    }
}
