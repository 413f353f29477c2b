/*
 * Gathers static helpers that screens call under many names, most of which forward to one
 * implementation per task. context() supplies the Context for database, preference and package
 * look-ups, and prepare() stores a fallback for it. Server bodies go through parseResponse before
 * the status and message rules. Module look-ups read the module table through moduleColumn. Dates
 * pass through parse and format with English names. The single progressDialog field is shared by
 * showLoader and dismissDialog. Work leaves the caller's thread through the two DispatchQueue
 * threads, a cached pool or WorkManager.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import com.application.worker.OfflineSyncServiceWorker;
import com.application.beans.CourseTotal;
import com.application.beans.Universal;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.application.ui.materialdialog.MaterialDialog;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by every screen: network checks, server-response rules, module look-ups in
 * the local database, content type codes, date and number formatting, files and downloads,
 * dialogs, snackbars, fonts, window insets and the offline-sync worker.
 */
public final class AppUtils {
    private static final String TAG = "AppUtils";

    /** Option letters for quiz answers, indexed by option position. */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /** Background queues: database writes, downloads, and preference-backed network tasks. */
    public static final DispatchQueue backgroundQueue = new DispatchQueue("backgroundQueue");
    /**
     * Downloads run one after another on this single thread, so two queued downloads never run at
     * the same time.
     */
    public static final DispatchQueue downloadQueue = new DispatchQueue("downloadQueue");
    /**
     * A cached pool starts a new thread whenever none is idle, so tasks sent to it run in parallel
     * and in no set order, unlike the two queues above.
     */
    public static final ExecutorService cachedPreferences = Executors.newCachedThreadPool();

    /**
     * Tables of the app's content provider: the module rows that the look-ups below read, and the
     * offline-sync queue. PROVIDER_URI names the provider itself, which clearAllTables calls.
     */
    static final Uri MODULE_URI = Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/tbl_module");
    static final Uri OFFLINE_SYNC_URI = Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB/tbl_offline_sync");
    static final Uri PROVIDER_URI = Uri.parse("content://com.application.sqlite.clientapp.ApplicationDB");

    /**
     * Set by prepare(). context() returns it only when the reflective look-up of the running
     * application yields no Context.
     */
    private static Context appContext;
    /**
     * The one dialog that showLoader opens and dismissDialog closes. It is static, so a dialog
     * opened by one screen is closed by any screen's dismiss call.
     */
    private static ProgressDialog progressDialog;

    private AppUtils() {
    }

    /** A single worker thread that runs posted tasks in order. */
    public static final class DispatchQueue {
        /**
         * Started in the constructor and never quit, so each queue keeps one thread for the life
         * of the process.
         */
        private final HandlerThread thread;
        private Handler handler;

        DispatchQueue(String name) {
            thread = new HandlerThread(name);
            thread.start();
        }

        /**
         * Created lazily under the object's lock. getLooper() blocks until the started thread has
         * its Looper, and synchronized keeps two first callers from building two Handlers.
         */
        private synchronized Handler handler() {
            if (handler == null) handler = new Handler(thread.getLooper());
            return handler;
        }

        /**
         * execute, post, both postRunnable forms and enqueue all post to the same Handler. Tasks
         * therefore run one at a time, in posting order.
         */
        public void execute(Runnable runnable) {
            handler().post(runnable);
        }

        public void post(Runnable runnable) {
            handler().post(runnable);
        }

        public void postRunnable(Runnable runnable) {
            handler().post(runnable);
        }

        public void postRunnable(Runnable runnable, long delayMillis) {
            // The delay counts from the moment of posting. A task posted later without a delay can
            // run before this one if its turn comes first.
            handler().postDelayed(runnable, delayMillis);
        }

        public void enqueue(Runnable runnable) {
            handler().post(runnable);
        }
    }

    // ---------------------------------------------------------------- context and preferences

    /** Remembers the application context and keeps the periodic offline sync scheduled. */
    public static void prepare(Context context) {
        // Stores the application context when there is one, else the given Context itself. A null
        // context leaves the stored value as it was.
        if (context != null) appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Runs on every call, even with a null context, because scheduleOfflineSync falls back to
        // context(). Each call therefore also asks for one sync run.
        scheduleOfflineSync(context, 0);
    }

    public static void initialize(String tag) {
        // Writes manufacturer, model, SDK level and version name to the debug log under the
        // caller's tag.
        Log.d(tag, "device " + getDeviceManufacturer() + " " + getDeviceName() + ", sdk " + getSdkVersion() + ", app " + getVersionName());
    }

    /** The running application; the one that prepare() remembered when there is none. */
    static Context context() {
        try {
            // Reads the running Application through ActivityThread.currentApplication by
            // reflection, so callers need no Context argument. Any failure is logged and the
            // stored appContext is used instead, which stays null until prepare() runs.
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) return (Context) app;
        } catch (Exception e) {
            Log.e(TAG, "no application context", e);
        }
        return appContext;
    }

    /** The app's main preference file, the same one AppPreferences writes its cache to. */
    static SharedPreferences prefs() {
        // Each call opens the "Cache" file in private mode. clearPreferences wipes this same file.
        return context().getSharedPreferences("Cache", Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------- network

    public static boolean isNetworkConnected() {
        try {
            // Uses the older NetworkInfo API, which tells only that an active network is
            // connected, not that a server can be reached. A null manager, a missing Context or
            // any exception gives false.
            ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            Log.e(TAG, "network check", e);
            return false;
        }
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public static boolean isInternetAvailable() {
        return isNetworkConnected();
    }

    public static boolean isConnectedToInternet() {
        return isNetworkConnected();
    }

    public static boolean internetExists() {
        return isNetworkConnected();
    }

    /** Downloads need a connection. */
    public static boolean canDownload() {
        return isNetworkConnected();
    }

    // ---------------------------------------------------------------- server responses

    static JsonObject parseResponse(String response) {
        // Returns null for null or empty text, for text that is not JSON, and for JSON that is an
        // array or a primitive. Callers treat null as a body they cannot use.
        if (TextUtils.isEmpty(response)) return null;
        try {
            JsonElement element = JsonParser.parseString(response);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    static String statusCode(String response) {
        JsonObject json = parseResponse(response);
        if (json == null) return "";
        // Checks the keys in this order and takes the first one that holds a primitive, so
        // {"statusCode":200,"status":"ok"} gives "200". A JSON number comes back as its text, so
        // 200 and "200" compare alike, while 200.0 gives "200.0".
        for (String key : new String[]{"status_code", "statusCode", "StatusCode", "status"}) {
            if (json.has(key) && !json.get(key).isJsonNull() && json.get(key).isJsonPrimitive()) return json.get(key).getAsString();
        }
        return "";
    }

    static String message(String response) {
        JsonObject json = parseResponse(response);
        if (json == null) return "";
        for (String key : new String[]{"message", "Message"}) {
            // Takes the first of the two keys that is present and not null. An object or array
            // message is returned as its JSON text rather than being dropped.
            if (json.has(key) && !json.get(key).isJsonNull()) {
                JsonElement value = json.get(key);
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        }
        return "";
    }

    /** True when the body's statusCode is 200 or 201; false for empty or unparsable bodies. */
    public static boolean isModuleValidSafely(String response) {
        // statusCode returns "" for bodies it cannot read, so an empty, null or non-JSON body
        // fails both comparisons. The comparison is on text: a code sent as 200.0 fails.
        String code = statusCode(response);
        return code.equals("200") || code.equals("201");
    }

    public static boolean isModuleValid(String response) {
        return isModuleValidSafely(response);
    }

    public static boolean isSuccessResponse(String response) {
        return isModuleValidSafely(response);
    }

    public static boolean isValidResponse(String response) {
        return isModuleValidSafely(response);
    }

    public static boolean isModuleTypeValidSafely(String response) {
        return isModuleValidSafely(response);
    }

    /** Success, or a 400 that the server answered on purpose (already submitted and the like). */
    public static boolean isSuccessOrBadRequest(String response) {
        // Treats a 400 body like success. For example, {"statusCode":"400","message":"Already
        // submitted"} passes, while a body with 500 does not.
        return isModuleValidSafely(response) || isStatus400(response);
    }

    public static boolean isStatus400(String response) {
        return statusCode(response).equals("400");
    }

    public static boolean isStatus401(String response) {
        // The same exact-text test for 401. A body that cannot be read is neither 400 nor 401.
        return statusCode(response).equals("401");
    }

    /** The server's "message", or "" when the body has none or does not parse. */
    public static String extractMessageSafe(String response) {
        return message(response);
    }

    public static String extractMessage(String response) {
        return message(response);
    }

    public static String extractSuccessMessage(String response) {
        return message(response);
    }

    public static String getSuccessMessage(String response) {
        return message(response);
    }

    public static String getResponseMessage(String response) {
        return message(response);
    }

    public static String getErrorMessage(String response) {
        return message(response);
    }

    /** The server's message, or a generic one when the body carries none. */
    public static String getErrorMessageFromApi(String response) {
        String msg = message(response);
        // An empty, non-JSON or message-less body gives this fixed English text. That includes the
        // null that ApiRequestTask passes after a failed request.
        return TextUtils.isEmpty(msg) ? "Something went wrong, please try again" : msg;
    }

    public static JsonObject parseSubmitResponse(String response) {
        JsonObject json = parseResponse(response);
        // Never null: an empty JsonObject stands for a body that could not be read, so callers can
        // call has() on the result directly.
        return json == null ? new JsonObject() : json;
    }

    public static JsonObject parseJsonObject(Object object) {
        // Works through toString(), so a String, a Gson JsonObject or an org.json object all
        // parse. Any value whose text is not a JSON object gives an empty JsonObject.
        return parseSubmitResponse(object == null ? null : object.toString());
    }

    public static JsonObject toJsonObject(Object object) {
        return parseJsonObject(object);
    }

    public static JsonObject toGsonJsonObject(Object object) {
        return parseJsonObject(object);
    }

    /** True when the URL the server handed back is its session-expired page. */
    public static boolean isSessionExpired(String url) {
        String lower = url == null ? "" : url.toLowerCase(Locale.ROOT);
        // Lowercases with the root locale, so the match does not change with the device language.
        // Any one of the three markers counts, and a null url gives false.
        return lower.contains("session-expired") || lower.contains("sessionexpired") || lower.contains("status=401");
    }

    public static void handleApiError() {
        dismissDialog();
    }

    /** A URI from an insert counts only when it ends in a numeric row id. */
    public static boolean isNumericUri(String tag, Uri uri) {
        // ContentUris.parseId throws when the last segment is not a number and returns -1 when
        // there is no segment, so both cases give false. A null uri is false as well.
        try {
            if (uri == null) return false;
            long id = ContentUris.parseId(uri);
            Log.d(tag, "inserted row " + id);
            return id >= 0;
        } catch (Exception e) {
            Log.d(tag, "not a row uri: " + uri);
            return false;
        }
    }

    // ---------------------------------------------------------------- modules (local database)

    static String moduleColumn(String where, String[] args, String column) {
        Cursor cursor = null;
        try {
            // Reads the first row only. No sort order is given, so if several rows match, the
            // provider decides which one comes first.
            cursor = context().getContentResolver().query(MODULE_URI, null, where, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // A missing column, a null cell, no matching row or a failed query all end in "".
                // Callers therefore test with TextUtils.isEmpty rather than against null.
                if (index >= 0 && !cursor.isNull(index)) return cursor.getString(index);
            }
        } catch (Exception e) {
            Log.e(TAG, "module look-up", e);
        } finally {
            // Closed in finally, so the cursor is released even when the query or the read throws.
            if (cursor != null) cursor.close();
        }
        return "";
    }

    static String byIdOrIdentifier(String key, String column) {
        if (key == null) return "";
        // Tries the key as a module id first, and only if that finds nothing, as an identifier
        // name compared without case. For example, "Course" misses as an id and then matches a row
        // whose identifier is "course".
        String value = moduleColumn("_module_id=?", new String[]{key}, column);
        if (TextUtils.isEmpty(value)) value = moduleColumn("_module_identifier_name=? COLLATE NOCASE", new String[]{key}, column);
        return value;
    }

    /** Display name of a module given by id or by identifier; the key itself when none matches. */
    public static String getModuleKey(String moduleIdOrIdentifier) {
        String name = byIdOrIdentifier(moduleIdOrIdentifier, "_module_client_name");
        // Falls back to the key itself, so an unconfigured module still shows some title. A null
        // key gives "".
        return TextUtils.isEmpty(name) ? (moduleIdOrIdentifier == null ? "" : moduleIdOrIdentifier) : name;
    }

    public static String getModuleClientName(String moduleId) {
        return getModuleKey(moduleId);
    }

    public static String formatEventValue(String moduleId) {
        return getModuleKey(moduleId);
    }

    public static String formatTitle(String moduleId) {
        return getModuleKey(moduleId);
    }

    /** Display name of the module with that identifier ("Announcement"), or the identifier. */
    public static String getModuleName(String identifier) {
        return getModuleKey(identifier);
    }

    /** Identifier name ("Course", "TargetedNotification", ...) of a module id; "" if unknown. */
    public static String getModuleName(int moduleId) {
        // Looks up by id alone. Unlike getModuleKey, there is no second try by identifier name.
        return moduleColumn("_module_id=?", new String[]{String.valueOf(moduleId)}, "_module_identifier_name");
    }

    public static String getModuleNameById(int moduleId) {
        return getModuleName(moduleId);
    }

    public static String getModuleIdentifierName(String moduleId) {
        return moduleColumn("_module_id=?", new String[]{String.valueOf(moduleId)}, "_module_identifier_name");
    }

    public static String getModuleIdentifierName(int moduleId) {
        return getModuleIdentifierName(String.valueOf(moduleId));
    }

    /** Title of the module screen: the module's display name, else the given fallback. */
    public static String getModuleTitle(String fallback, String moduleId) {
        String name = byIdOrIdentifier(moduleId, "_module_client_name");
        // Unlike getModuleKey, the caller's fallback is returned rather than the id. For example,
        // ("News", "12") with no module 12 gives "News".
        return TextUtils.isEmpty(name) ? fallback : name;
    }

    /** Display name of a module given by id or by identifier (see getModuleKey). */
    public static String getModuleTitle(String moduleIdOrIdentifier) {
        return getModuleKey(moduleIdOrIdentifier);
    }

    public static String getModuleLabel(String fallback, String moduleId) {
        return getModuleTitle(fallback, moduleId);
    }

    /** Id of the module with that identifier name, or "" when it is not configured. */
    public static String getModuleId(String identifier) {
        // The identifier is compared without case, so "course" and "Course" find the same row. The
        // id is returned as stored text, which may be a group id such as "G-3".
        return moduleColumn("_module_identifier_name=? COLLATE NOCASE", new String[]{identifier}, "_module_id");
    }

    /** Id of the module with that identifier name, or -1 when it is not configured. */
    public static int getModuleTypeId(String identifier) {
        // An id column of "12" gives 12. An unconfigured module, or an id that is not an integer
        // such as "G-3", gives -1.
        return parseIntSafely(getModuleId(identifier), -1);
    }

    public static boolean isModuleConfigured(String identifier) {
        return !TextUtils.isEmpty(getModuleId(identifier));
    }

    /** Name of a module group (G-id rows) with its tag, for the list title. */
    public static String getGroupTitle(Context context, String groupId, String tagId) {
        // Group rows are stored under an id made of "G-" plus the group id. If no such row exists,
        // the first module row carrying that group id lends its display name.
        String name = moduleColumn("_module_id=?", new String[]{"G-" + groupId}, "_module_client_name");
        return TextUtils.isEmpty(name) ? moduleColumn("_module_group_id=?", new String[]{groupId}, "_module_client_name") : name;
    }

    /** The group's client name, falling back to its GroupName. */
    public static String getGroupName(Object groupJson) {
        JsonObject json = parseJsonObject(groupJson);
        // Keys are tried in order, so a client name wins over GroupName. Missing, null and empty
        // values are passed over; text that does not parse gives an empty object and so "".
        for (String key : new String[]{"GroupClientName", "ClientName", "GroupName"}) {
            if (json.has(key) && !json.get(key).isJsonNull() && !TextUtils.isEmpty(json.get(key).getAsString())) return json.get(key).getAsString();
        }
        return "";
    }

    /**
     * Keys are identifier names lowercased with spaces removed. Several keys share one category,
     * such as course and training, or questionbank and assessment.
     */
    static final Map<String, String> CATEGORIES = new LinkedHashMap<>();

    static {
        CATEGORIES.put("announcement", "dortevex");
        CATEGORIES.put("course", "training");
        CATEGORIES.put("training", "training");
        CATEGORIES.put("customcourse", "customcourse");
        CATEGORIES.put("targetednotification", "TargetedNotification");
        CATEGORIES.put("questionbank", "QuestionBank");
        CATEGORIES.put("assessment", "QuestionBank");
        CATEGORIES.put("quiz", "quiz_module");
        CATEGORIES.put("feedback", "feedback_module");
        CATEGORIES.put("survey", "feedback_module");
        CATEGORIES.put("award", "award");
        CATEGORIES.put("event", "event");
        CATEGORIES.put("eventconference", "event_conference");
        CATEGORIES.put("conference", "conference");
        CATEGORIES.put("recruitment", "Recruitment");
        CATEGORIES.put("certificate", "Certificate");
        CATEGORIES.put("birthdaynotification", "BirthdayNotification");
        CATEGORIES.put("extendedproductportfolio", "ExtendedProductPortfolio");
        CATEGORIES.put("knowledgebank", "knowledgebank");
        CATEGORIES.put("emaildeclaration", "emailDeclaration");
        CATEGORIES.put("customtodo", "custom-todo");
        CATEGORIES.put("customtodoemployee", "custom-todo");
        CATEGORIES.put("customtodoapproval", "custom-todo-approval");
        CATEGORIES.put("grievance", "Grievance");
        CATEGORIES.put("leaderboard", "CustomLeaderboard");
    }

    /**
     * Content category ("dortevex", "training", "TargetedNotification", ...) of a module given by
     * id or identifier name. Unknown identifiers are their own category.
     */
    public static String getCategoryFromModule(String moduleIdOrIdentifier) {
        if (moduleIdOrIdentifier == null) return "";
        // A digits-only key is first turned into its identifier name through the module table, so
        // "12" and "Course" can both reach "training". TextUtils.isDigitsOnly is true for "",
        // hence the emptiness check. An id with no row gives "", which then comes back as its own
        // category.
        String identifier = TextUtils.isDigitsOnly(moduleIdOrIdentifier) && !moduleIdOrIdentifier.isEmpty()
                ? getModuleIdentifierName(moduleIdOrIdentifier) : moduleIdOrIdentifier;
        // Normalizes before the look-up, so "Targeted Notification" and "targetednotification"
        // both map to "TargetedNotification".
        String category = CATEGORIES.get(identifier.replace(" ", "").toLowerCase(Locale.ROOT));
        return category != null ? category : identifier;
    }

    public static String getCategory(String moduleId) {
        return getCategoryFromModule(moduleId);
    }

    public static String getCategoryForModule(String moduleId) {
        return getCategoryFromModule(moduleId);
    }

    public static String getModuleCategory(String moduleId) {
        return getCategoryFromModule(moduleId);
    }

    public static boolean isNotificationModule(String identifier) {
        // Compares after removing spaces and ignoring case, so "Targeted notification" counts.
        return identifier != null && identifier.replace(" ", "").equalsIgnoreCase("TargetedNotification");
    }

    // ---------------------------------------------------------------- content type codes

    static final Map<String, Integer> TYPE_CODES = new LinkedHashMap<>();

    static {
        // Each row is a code followed by the names that map to it. The loop below flattens the
        // rows into one name-to-code map; a name listed in two rows would keep the later code.
        String[][] table = {
                {"0", "image", "jpg", "jpeg", "png", "webp"}, {"1", "video", "mp4"}, {"2", "audio", "mp3"},
                {"3", "doc", "docx", "word"}, {"4", "pdf"}, {"5", "ppt", "pptx", "powerpoint"},
                {"6", "xls", "xlsx", "excel"}, {"7", "gif"}, {"8", "text"}, {"9", "youtube"},
                {"10", "feedback", "survey"}, {"11", "quiz"}, {"13", "eventconference", "conference"},
                {"14", "award"}, {"17", "recruitment"}, {"28", "link", "scorm", "url", "web"},
                {"32", "course", "training"}, {"33", "assessment", "questionbank"}, {"36", "event"},
                {"37", "todo"}, {"39", "customtodo"}, {"40", "customtodoapproval"},
                {"41", "contest", "leaderboard"}, {"42", "productlibrary"}, {"45", "livestream"}, {"49", "flashcard"},
                {"35", "grievance"}, {"44", "discussionforum"}};
        for (String[] row : table) {
            // Parses the row's first cell once per name. For example,
            // {"5","ppt","pptx","powerpoint"} adds three keys, each with the value 5.
            for (int i = 1; i < row.length; i++) TYPE_CODES.put(row[i], Integer.parseInt(row[0]));
        }
    }

    /**
     * Code of a content or file type name: 0 image, 1 video, 2 audio, 3 doc, 4 pdf, 5 ppt, 6 xls,
     * 7 gif, 8 text, 9 YouTube, 10 feedback, 11 quiz, 13 event conference, 14 award, 17
     * recruitment, 28 link, 32 course, 33 assessment, 36 event, 37 to-do, 39 custom to-do, 40
     * to-do approval, 41 contest, 42 product library, 45 live stream, 49 flash card, 35 grievance, 44
     * discussion forum; -1 for anything else. A file
     * path or name is judged by its extension.
     */
    public static int getContentTypeId(String type) {
        if (type == null) return -1;
        // Trims, drops spaces and underscores, then lowercases, so "Question_Bank" becomes
        // "questionbank" and gives 33.
        String key = type.trim().replace(" ", "").replace("_", "").toLowerCase(Locale.ROOT);
        Integer code = TYPE_CODES.get(key);
        // Text that is no type name but holds a dot is treated as a file name. "Report.PDF"
        // becomes "report.pdf", whose extension pdf gives 4. "mp4" without a dot is looked up
        // directly and gives 1.
        if (code == null && key.contains(".")) code = TYPE_CODES.get(getFileExtension(key));
        return code == null ? -1 : code;
    }

    public static int getFileTypeCode(String type) {
        return getContentTypeId(type);
    }

    public static int getViewType(String type) {
        return getContentTypeId(type);
    }

    public static int getTypeCode(String type) {
        return getContentTypeId(type);
    }

    public static int getBroadcastType(String type) {
        return getContentTypeId(type);
    }

    public static int getFileType(String type) {
        return getContentTypeId(type);
    }

    public static int getMediaType(String type) {
        return getContentTypeId(type);
    }

    // ---------------------------------------------------------------- numbers and text

    /** "1.2K", "3.4M" from 1000 on; smaller counts stay as they are. Bad input is returned as is. */
    public static String formatCompactNumber(String count) {
        try {
            // Throws for null, empty or non-integer text such as "1.5K". The catch then returns
            // that text unchanged, with null becoming "0".
            long value = Long.parseLong(count.trim());
            // Counts from -999 to 999 come back as parsed, so " 42 " gives "42".
            if (Math.abs(value) < 1000) return String.valueOf(value);
            String[] units = {"K", "M", "B"};
            double d = value;
            int unit = -1;
            // Divides by 1000 until the value is under 1000 or the last unit is reached. 1234567
            // becomes 1234.567, then 1.234567 with unit 1, giving "1.2M". Past B the value stays
            // large: 5000000000000 prints "5000B".
            while (Math.abs(d) >= 1000 && unit < units.length - 1) {
                d /= 1000;
                unit++;
            }
            // One decimal with the US locale, so the separator is a dot on every device. 1500
            // gives "1.5K"; 1000 gives "1.0K", trimmed to "1K" below. Rounding can reach 1000.0,
            // as 999999 gives "1000K".
            String text = String.format(Locale.US, "%.1f", d);
            if (text.endsWith(".0")) text = text.substring(0, text.length() - 2);
            return text + units[unit];
        } catch (Exception e) {
            return count == null ? "0" : count;
        }
    }

    public static String formatCompactNumber(long count) {
        return formatCompactNumber(String.valueOf(count));
    }

    public static String formatCount(String count) {
        return formatCompactNumber(count);
    }

    public static String normalizeCount(String count) {
        return formatCompactNumber(count);
    }

    public static String sanitizeNumber(String count) {
        return formatCompactNumber(count);
    }

    public static String getNumericValue(String count) {
        return formatCompactNumber(count);
    }

    public static String getNumericString(String count) {
        return formatCompactNumber(count);
    }

    /** True when the count text is compacted with a K/M/B suffix and can no longer be counted on. */
    public static boolean containsUnitSuffix(String count) {
        // Matches text such as "1.2K", "3m" or "-4B": digits and dots followed by one unit letter,
        // in either case.
        return count != null && count.trim().matches("(?i)-?[0-9.]+[KMB]");
    }

    public static boolean isNullOrEmpty(String count) {
        // Runs the count through formatCompactNumber. "999" stays "999" and gives false; "1500"
        // becomes "1.5K" and gives true. Empty or null text also gives true.
        return TextUtils.isEmpty(count) || containsUnitSuffix(formatCompactNumber(count));
    }

    public static boolean isOutOfRange(String count) {
        return isNullOrEmpty(count);
    }

    public static boolean isInvalidCount(String count) {
        return isNullOrEmpty(count);
    }

    public static int parseIntSafely(String value) {
        return parseIntSafely(value, 0);
    }

    static int parseIntSafely(String value, int fallback) {
        try {
            // Trims before parsing, so " 12 " gives 12. Null, empty, decimal or overflowing text
            // gives the fallback.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /** Seats left: the seat limit less those going, never below zero; "" when there is no limit. */
    public static String parseTimeDifference(String limitedSeats, String totalGoing) {
        // A missing or non-numeric limit reads as -1, meaning no limit. A limit of "50" with "48"
        // going gives "2"; with "60" going it gives "0" rather than -10.
        int limit = parseIntSafely(limitedSeats, -1);
        if (limit < 0) return "";
        return String.valueOf(Math.max(0, limit - parseIntSafely(totalGoing, 0)));
    }

    /** 1st, 2nd, 3rd, 4th ... 11th, 12th, 13th, 21st. */
    public static String getOrdinalSuffix(int number) {
        int mod100 = number % 100;
        // 11, 12 and 13 take "th" through the mod-100 check before the last digit is used. So 112
        // gives "112th" and 122 gives "122nd".
        String suffix = (mod100 >= 11 && mod100 <= 13) ? "th" : new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"}[number % 10];
        return number + suffix;
    }

    public static String formatRank(int rank) {
        return getOrdinalSuffix(rank);
    }

    /** "1.4 MB", "820 KB", "12 B". */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        // Binary steps of 1024. 1536 bytes gives "1.50 KB" and 1048576 gives "1.00 MB".
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.2f KB", bytes / 1024.0);
        if (bytes < 1024L * 1024 * 1024) return String.format(Locale.US, "%.2f MB", bytes / (1024.0 * 1024));
        return String.format(Locale.US, "%.2f GB", bytes / (1024.0 * 1024 * 1024));
    }

    public static String toDisplayText(String text) {
        // The literal text "null", in any case, shows as empty. Other text is read as legacy HTML,
        // so tags are dropped and entities decoded, and then it is trimmed.
        return text == null || text.equalsIgnoreCase("null") ? "" : android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /** Turns "A B" scheduling pairs into a readable "A - B"; a single value is returned as is. */
    public static String localizeSpacedPair(String value) {
        if (TextUtils.isEmpty(value) || value.equalsIgnoreCase("null")) return "";
        // Splits on runs of whitespace. "Mon Fri" gives "Mon - Fri", while "Mon Wed Fri" has three
        // parts and comes back trimmed but otherwise unchanged.
        String[] parts = value.trim().split("\\s+");
        return parts.length == 2 ? parts[0] + " - " + parts[1] : value.trim();
    }

    /**
     * Label of a points action id from the stored StatisticsActions map (kept as the action ids by
     * the sign-in screen); the id itself otherwise.
     */
    public static String getActionLabel(String actionId) {
        try {
            // The stored value must be a JSON object. A missing key reads as "{}", and text that
            // is not an object throws into the catch, which returns the id.
            JsonObject actions = JsonParser.parseString(prefs().getString("StatisticsActions", "{}")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : actions.entrySet()) {
                // Each entry is matched both ways: a value equal to the id returns its key, and a
                // key equal to the id returns its value. The first entry that matches, in the
                // object's order, wins.
                if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsString().equals(actionId)) return entry.getKey();
                if (entry.getKey().equals(actionId) && entry.getValue().isJsonPrimitive()) return entry.getValue().getAsString();
            }
        } catch (Exception e) {
            Log.e(TAG, "action label", e);
        }
        return actionId;
    }

    public static String getActionLabel(int actionId) {
        return getActionLabel(String.valueOf(actionId));
    }

    /** SHA-256 of the text, Base64 encoded without line breaks. */
    public static String buildAuthHeader(String text) {
        try {
            // Hashes the UTF-8 bytes, so the result does not depend on the device charset; a null
            // text throws and gives "". NO_WRAP keeps the 44-character result on one line, as a
            // header value must be.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** The id in a YouTube watch, short or embed link (or thumbnail link); "" when none. */
    public static String extractVideoId(String url) {
        if (url == null) return "";
        // The id is the run of at least six letters, digits, underscores or hyphens after one of
        // the markers in the pattern; the first marker found wins. For example,
        // "watch?v=abc123XYZ&t=5" gives "abc123XYZ", stopping at the &.
        Matcher m = Pattern.compile("(?:v=|youtu\\.be/|embed/|/vi/|shorts/)([A-Za-z0-9_-]{6,})").matcher(url);
        return m.find() ? m.group(1) : "";
    }

    public static String getDebugInfo() {
        return "device=" + getDeviceManufacturer() + " " + getDeviceName() + " sdk=" + getSdkVersion() + " app=" + getVersionName() + " net=" + isNetworkConnected();
    }

    // ---------------------------------------------------------------- dates and times

    static String format(Date date, String pattern) {
        // SimpleDateFormat is not thread-safe, so each call makes its own instance. The English
        // locale keeps month names and AM/PM the same whatever the device language.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    static Date parse(String value, String... patterns) {
        if (TextUtils.isEmpty(value) || value.equalsIgnoreCase("null")) return null;
        String text = value.trim();
        // Ten to thirteen digits count as an epoch time. Ten digits are seconds and are multiplied
        // by 1000, as with "1700000000". Eleven to thirteen digits are taken as milliseconds.
        if (text.matches("\\d{10,13}")) {
            long t = Long.parseLong(text);
            return new Date(text.length() == 10 ? t * 1000 : t);
        }
        // Patterns are tried in order with lenient parsing off, so an impossible day such as 30
        // February is rejected rather than rolling into March. parse(String) may stop before the
        // end of the text, which is why the longer patterns come first: a date with a time matches
        // the first pattern and keeps its time instead of being cut to the date.
        for (String pattern : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
                f.setLenient(false);
                return f.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Both dd/MM/yyyy and MM/dd/yyyy are listed, day first. "03/04/2024" is read as 3 April, while
     * "04/13/2024" fails the day-first pattern on month 13 and is read as April 13.
     */
    static final String[] DATE_TIME_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy", "dd/MM/yyyy", "MM/dd/yyyy"};

    static Date parseAny(String value) {
        return parse(value, DATE_TIME_PATTERNS);
    }

    static String reformat(String value, String pattern) {
        Date d = parseAny(value);
        // A date that parses is reformatted. Text that does not parse is shown as it came, and
        // null or "null" shows as empty.
        return d == null ? (value == null || value.equalsIgnoreCase("null") ? "" : value) : format(d, pattern);
    }

    /** Epoch seconds or milliseconds to milliseconds. */
    static long toMillis(long time) {
        // Values below 100000000000 are taken as seconds, so 1700000000 becomes 1700000000000. A
        // millisecond time is returned as it is.
        return time < 100000000000L ? time * 1000 : time;
    }

    /** "yyyy-MM-dd HH:mm:ss" (or a plain date) to epoch milliseconds; 0 when it does not parse. */
    public static long parseDateTimeToMillis(String dateTime) {
        Date d = parseAny(dateTime);
        return d == null ? 0 : d.getTime();
    }

    public static long dateTimeToMillis(String dateTime) {
        return parseDateTimeToMillis(dateTime);
    }

    public static long formatTimestamp(String dateTime) {
        return parseDateTimeToMillis(dateTime);
    }

    public static long parseDateAndTimeToMillis(String date, String time) {
        // An empty time defaults to midnight. A null date becomes the text "null 00:00:00", which
        // matches no pattern and gives 0.
        return parseDateTimeToMillis(date + " " + (TextUtils.isEmpty(time) ? "00:00:00" : time));
    }

    /** "dd MMM yyyy" of a timestamp in seconds or milliseconds. */
    public static String formatTimestamp(long time) {
        // Seconds or milliseconds pass through toMillis, and the result is shown in the default
        // time zone with English month names.
        return format(new Date(toMillis(time)), "dd MMM yyyy");
    }

    /**
     * "Just now", "5 mins ago", "3 hrs ago", "Yesterday", "4 days ago", then "dd MMM yyyy", for a
     * timestamp in seconds or milliseconds.
     */
    public static String formatRelativeTime(long time) {
        long millis = toMillis(time);
        long diff = System.currentTimeMillis() - millis;
        // A time in the future is shown as a plain date rather than as a negative age.
        if (diff < 0) return format(new Date(millis), "dd MMM yyyy");
        // Integer division rounds down. 59 seconds is "Just now", 119 seconds is "1 min ago", 47
        // hours is "Yesterday" (one whole day), and 6 days 23 hours is "6 days ago".
        long minutes = diff / 60000;
        if (minutes < 1) return "Just now";
        if (minutes < 60) return minutes + (minutes == 1 ? " min ago" : " mins ago");
        long hours = minutes / 60;
        if (hours < 24) return hours + (hours == 1 ? " hr ago" : " hrs ago");
        long days = hours / 24;
        // Here "Yesterday" means 24 to 47 hours ago, not the previous calendar day;
        // getRelativeDateLabel uses calendar days instead.
        if (days == 1) return "Yesterday";
        if (days < 7) return days + " days ago";
        return format(new Date(millis), "dd MMM yyyy");
    }

    public static String formatRelativeTimestamp(long time) {
        return formatRelativeTime(time);
    }

    public static String formatTimeAgo(String date, String time) {
        long millis = parseDateAndTimeToMillis(date, time);
        // 0 marks a date that did not parse, and gives "" rather than an age counted from 1970.
        return millis == 0 ? "" : formatRelativeTime(millis);
    }

    /** Section label of a day: "Today", "Yesterday", or "dd MMM yyyy". */
    public static String getRelativeDateLabel(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(toMillis(time));
        Calendar today = Calendar.getInstance();
        if (sameDay(day, today)) return "Today";
        // Stepping back one day of the year also crosses into the previous year on 1 January, so
        // sameDay still compares the right year.
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(day, today)) return "Yesterday";
        return format(day.getTime(), "dd MMM yyyy");
    }

    static boolean sameDay(Calendar a, Calendar b) {
        // Compares year and day of year in the default time zone. Two moments a few minutes apart
        // on either side of midnight count as different days.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static String formatTimeOfDay(long time) {
        // 12-hour clock with an English AM/PM marker, so 14:05 shows as "02:05 PM".
        return format(new Date(toMillis(time)), "hh:mm a");
    }

    public static String formatDate(long time) {
        return format(new Date(toMillis(time)), "dd MMM yyyy");
    }

    public static String formatDate(String date) {
        return reformat(date, "dd MMM yyyy");
    }

    public static String formatDateLong(String date) {
        return reformat(date, "dd MMMM yyyy");
    }

    public static String formatDisplayDate(String date) {
        return reformat(date, "dd MMM yyyy");
    }

    public static String formatDateDmy(String date) {
        return reformat(date, "dd-MM-yyyy");
    }

    public static String formatDayMonthYear(String date) {
        return reformat(date, "dd MMM yyyy");
    }

    public static String formatDateDayMonthYear(String date) {
        return reformat(date, "dd MMMM yyyy");
    }

    public static String formatDateMonthDayYear(String date) {
        return reformat(date, "MMM dd, yyyy");
    }

    public static String formatDateNumeric(String date) {
        return reformat(date, "dd-MM-yyyy");
    }

    public static String formatDateTimeShort(String dateTime) {
        return reformat(dateTime, "dd MMM yyyy");
    }

    public static String getFormatedDateTime(String dateTime) {
        // Keeps the time, so "2024-03-14 14:05:00" shows as "14 Mar 2024, 02:05 PM". A date
        // without a time shows 12:00 AM.
        return reformat(dateTime, "dd MMM yyyy, hh:mm a");
    }

    public static String getFormattedDateTime_(String dateTime) {
        return reformat(dateTime, "dd MMM yyyy, hh:mm a");
    }

    public static String formatDeadline(String dateTime) {
        return reformat(dateTime, "dd MMM yyyy, hh:mm a");
    }

    public static String formatDateTime(String date, String time) {
        Date d = parseAny(date + " " + time);
        // The joined text is trimmed, and a pattern may match only its start. So an empty or
        // unreadable time still lets a yyyy-MM-dd date parse at midnight and show 12:00 AM. The
        // date-only fallback runs only when the joined text does not parse at all.
        return d == null ? reformat(date, "dd MMM yyyy") : format(d, "dd MMM yyyy, hh:mm a");
    }

    /** "yyyy-MM-dd" answers shown to the user as "dd-MM-yyyy". */
    public static String convertDateToUser(String date) {
        return reformat(date, "dd-MM-yyyy");
    }

    public static String convertDateToUser_(String date) {
        return reformat(date, "dd MMM yyyy");
    }

    /** "14:05" or "14:05:00" to "02:05 PM"; other text is returned as is. */
    public static String convertTimeToUser(String time) {
        Date d = parse(time, "HH:mm:ss", "HH:mm");
        // Tries HH:mm:ss before HH:mm, so "14:05" fails the first pattern and becomes "02:05 PM".
        // A 10 to 13 digit value is read as an epoch time first, through parse.
        return d == null ? (time == null ? "" : time) : format(d, "hh:mm a");
    }

    public static String formatTime12Hour(String time) {
        return convertTimeToUser(time);
    }

    public static String formatTime12Hour2(String time) {
        return convertTimeToUser(time);
    }

    public static String applyTimeFormat(String time) {
        return convertTimeToUser(time);
    }

    /** "March 14", the form the birthday screens compare with today's ("MMMM dd", default locale). */
    public static String formatMonthDay(String date) {
        Date d = parse(date, "yyyy-MM-dd", "dd-MM-yyyy", "MM-dd", "yyyy-MM-dd HH:mm:ss");
        // Formats with the device's default locale, unlike the English-only format helper, so the
        // month name follows the device language. The screens that compare with today's date must
        // format it the same way. "MM-dd" lets a birthday stored without a year still parse.
        return d == null ? "" : new SimpleDateFormat("MMMM dd").format(d);
    }

    /** "14th Mar 2024". */
    public static String formatDateWithOrdinal(String date) {
        Date d = parseAny(date);
        if (d == null) return date == null ? "" : date;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // For example, a date on the 14th of March gives day 14, then "14th", then "Mar" and the
        // year.
        return getOrdinalSuffix(c.get(Calendar.DAY_OF_MONTH)) + " " + format(d, "MMM yyyy");
    }

    /** "14 Mar - 16 Mar 2024", or one date when both are the same day. */
    public static String formatDateRange(String start, String end) {
        Date s = parseAny(start), e = parseAny(end);
        if (s == null) return "";
        // Days are compared as yyyyMMdd text, so two times on the same date show one date. An end
        // that does not parse also shows the start alone.
        if (e == null || format(s, "yyyyMMdd").equals(format(e, "yyyyMMdd"))) return format(s, "dd MMM yyyy");
        // Only the end carries the year, so a range that crosses a new year shows only the end's
        // year.
        return format(s, "dd MMM") + " - " + format(e, "dd MMM yyyy");
    }

    /** "Starts in 3 days", "Starts in 5 hrs", "Started", for an event's start date and time. */
    public static String getDaysLeft(String startDate, String startTime) {
        long start = parseDateAndTimeToMillis(startDate, startTime);
        // 0 means the start did not parse, so nothing is shown.
        if (start == 0) return "";
        long diff = start - System.currentTimeMillis();
        if (diff <= 0) return "Started";
        long days = TimeUnit.MILLISECONDS.toDays(diff);
        if (days > 0) return "Starts in " + days + (days == 1 ? " day" : " days");
        long hours = TimeUnit.MILLISECONDS.toHours(diff);
        if (hours > 0) return "Starts in " + hours + (hours == 1 ? " hr" : " hrs");
        // Whole days first, then whole hours. 49 hours ahead gives "Starts in 2 days" and 90
        // minutes gives "Starts in 1 hr". Under a minute still shows "Starts in 1 mins" through
        // the max.
        return "Starts in " + Math.max(1, TimeUnit.MILLISECONDS.toMinutes(diff)) + " mins";
    }

    public static String formatDaysLeft(String startDate, String startTime) {
        return getDaysLeft(startDate, startTime);
    }

    /** "Expires in 3 days", "Expires today" or "Expired" for an expiry timestamp. */
    public static String getExpiryText(long expiry) {
        long diff = toMillis(expiry) - System.currentTimeMillis();
        if (diff <= 0) return "Expired";
        long days = TimeUnit.MILLISECONDS.toDays(diff);
        // Under 24 hours left is "Expires today", even when that moment falls after midnight. 36
        // hours gives "Expires in 1 day". The moment itself counts as expired.
        return days == 0 ? "Expires today" : "Expires in " + days + (days == 1 ? " day" : " days");
    }

    public static boolean isToday(String date) {
        Date d = parseAny(date);
        if (d == null) return false;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return sameDay(c, Calendar.getInstance());
    }

    public static boolean isTodayAndTimePassed(String date, String time) {
        long when = parseDateAndTimeToMillis(date, time);
        // Both checks are needed: isToday keeps the result to today's calendar date, and the time
        // comparison to moments already reached. A date that does not parse gives false.
        return isToday(date) && when != 0 && when <= System.currentTimeMillis();
    }

    /** True when the date in that pattern is already in the past; false when it does not parse. */
    public static boolean isExpired(String pattern, String dateTime) {
        // Parses strictly with the caller's pattern alone, after the 10 to 13 digit epoch check in
        // parse. Text that does not fit the pattern, and null or "null", gives false rather than
        // expired.
        Date d = parse(dateTime, pattern);
        return d != null && d.getTime() < System.currentTimeMillis();
    }

    public static String getCurrentMonthName() {
        // English month names whatever the device language, indexed by the Calendar month, which
        // starts at 0.
        return new DateFormatSymbols(Locale.ENGLISH).getMonths()[Calendar.getInstance().get(Calendar.MONTH)];
    }

    /** "Mar 2024": the month the dashboards open on. */
    public static String getDefaultMonth() {
        return format(new Date(), "MMM yyyy");
    }

    /** "mm:ss", or "h:mm:ss" from one hour on, of a length in milliseconds. */
    public static String formatMillisAsClock(long millis) {
        // Negative lengths count as zero. 75000 ms gives "01:15" and 3725000 ms gives "1:02:05",
        // with the hour not padded.
        long seconds = Math.max(0, millis) / 1000;
        long h = seconds / 3600, m = (seconds % 3600) / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String formatTime(long millis) {
        return formatMillisAsClock(millis);
    }

    public static String getTimeFromMilliSeconds(long millis) {
        return formatMillisAsClock(millis);
    }

    /** "hh:mm:ss" of a number of seconds. */
    public static String formatSecondsHms(int seconds) {
        int s = Math.max(0, seconds);
        // Hours are not capped, so 90000 seconds gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
    }

    public static String formatHours(int seconds) {
        return formatSecondsHms(seconds);
    }

    /** "mm:ss" of a number of seconds under an hour. */
    public static String formatSecondsMinutes(int seconds) {
        int s = Math.max(0, seconds);
        // Minutes keep counting past 59, so 3700 seconds gives "61:40".
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public static String formatSecondsShort(int seconds) {
        return formatSecondsMinutes(seconds);
    }

    public static String formatMinutes(int seconds) {
        return formatSecondsMinutes(seconds);
    }

    public static String formatMinutesSeconds(int seconds) {
        return formatSecondsMinutes(seconds);
    }

    public static String formatCountdown(int seconds) {
        return formatSecondsMinutes(seconds);
    }

    /** "ss" of the seconds under a minute. */
    public static String formatSecondsClock(int seconds) {
        // Only pads to two digits, so 7 gives "07" and 75 gives "75".
        return String.format(Locale.US, "%02d", Math.max(0, seconds));
    }

    public static String formatSeconds(int seconds) {
        return formatSecondsClock(seconds);
    }

    /** "5 Mins", "1 Hours 20 Mins" or "45 Secs" of a number of seconds: value, a space, unit. */
    /** formatDuration of a time limit given as "HH:MM:SS" ("00:30:00" is "30 Mins"). */
    public static String formatDuration(String hhmmss) {
        long seconds = 0;
        if (hhmmss != null) {
            // Each colon-separated part multiplies the running total by 60. "01:30:00" is
            // (1*60+30)*60 = 5400 seconds, "90" alone is 90, and an empty part counts as 0. A
            // non-numeric part throws NumberFormatException to the caller.
            for (String part : hhmmss.trim().split(":")) {
                seconds = seconds * 60 + (part.isEmpty() ? 0 : Long.parseLong(part.trim()));
            }
        }
        return formatDuration(seconds);
    }

    /**
     * The course as a whole, for the feed's course and assessment cards: its units (topics), its
     * time limit as a duration ("" when it has none or it isn't a number) and whether it has units.
     */
    public static CourseTotal buildCourseTotal(Universal universal) {
        CourseTotal total = new CourseTotal();
        // The unit count is the size of the file-info list. A null list counts as zero units and
        // leaves the course marked as not present.
        int units = universal.getmArrayListFileInfo() == null ? 0 : universal.getmArrayListFileInfo().size();
        total.setmQuestionCount(String.valueOf(units));
        total.setCoursePresent(units > 0);
        String limit = universal.getTimeLimit();
        // The limit must be whole digits and above zero. "0", "30.5" or "00:30:00" leave the timer
        // unset, while "1800" becomes "30 Mins".
        if (!TextUtils.isEmpty(limit) && limit.trim().matches("\\d+") && Long.parseLong(limit.trim()) > 0) {
            total.setmTotalTimer(formatDuration(Long.parseLong(limit.trim())));
        }
        return total;
    }

    public static String formatDuration(long seconds) {
        // Gives hours and leftover minutes, dropping seconds. 3660 gives "1 Hours 1 Mins", 7200
        // gives "2 Hours", 125 gives "2 Mins" and 45 gives "45 Secs". A negative count gives "0
        // Secs".
        if (seconds >= 3600) {
            long m = (seconds % 3600) / 60;
            return (seconds / 3600) + " Hours" + (m > 0 ? " " + m + " Mins" : "");
        }
        if (seconds >= 60) return (seconds / 60) + " Mins";
        return Math.max(0, seconds) + " Secs";
    }

    // ---------------------------------------------------------------- device and app

    public static String getVersionName() {
        try {
            // Reads this app's own PackageInfo. A null versionName, or a failure such as a missing
            // Context, gives "".
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static long getVersionCode() {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
            // getLongVersionCode exists from Android P (API 28); older releases only have the int
            // versionCode field.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getDeviceId() {
        try {
            // Gives the value Settings.Secure holds for ANDROID_ID, or "" when the look-up throws.
            return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isMotorolaDevice() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("motorola");
    }

    /** "1080x2340" pixels. */
    public static String getDisplaySize() {
        // Uses the system Resources' display metrics, so no Context is needed. getScreenWidth
        // instead reads the caller's Context.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(float dp, Resources resources) {
        // Rounds to the nearest pixel: 1.5 dp at a density of 2.75 is 4.125, giving 4.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public static int dpToPxContext(Context context, float dp) {
        return dpToPx(dp, context.getResources());
    }

    /** Read-aloud needs a text-to-speech engine on the device. */
    public static boolean isSupported() {
        try {
            // Looks for any installed service that answers the text-to-speech engine intent. No
            // such service, or a failed query, gives false.
            return !context().getPackageManager().queryIntentServices(new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), 0).isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isTtsEnabled() {
        return isSupported();
    }

    public static boolean isTextToSpeechEnabled() {
        return isSupported();
    }

    public static boolean isSpeakEnabled() {
        return isSupported();
    }

    /** Never skipped: the integrity check runs on every start. */
    public static boolean shouldSkipIntegrityCheck() {
        return false;
    }

    /** Logs the age of the stored authorization token and whether it is older than a day. */
    public static void refreshTokenIfStale(String tag) {
        try {
            // A missing stamp reads as -1 and counts as stale, as does one more than 24 hours old.
            // Nothing is changed; only the log line is written.
            long stamp = prefs().getLong("mLastAuthorizationTokenTimeStamp", -1);
            boolean stale = stamp <= 0 || System.currentTimeMillis() - stamp > TimeUnit.DAYS.toMillis(1);
            Log.d(tag, "authorization token " + (stale ? "stale" : "fresh"));
        } catch (Exception e) {
            Log.e(tag, "token check", e);
        }
    }

    /** Unread rows of the notification centre's table (read rows hold "true"). */
    public static int getUnreadNotificationCount(Context context) {
        // Counts rows whose read flag is null or is anything other than "true" in any case. So
        // "TRUE" counts as read, while "false", "0" or "" count as unread. A null cursor or a
        // failed query counts zero.
        try (Cursor cursor = context.getContentResolver().query(NotificationContract.CONTENT_URI, null,
                "_notification_is_read IS NULL OR LOWER(_notification_is_read)!=?", new String[]{"true"}, null)) {
            return cursor == null ? 0 : cursor.getCount();
        } catch (Exception e) {
            Log.e(TAG, "unread notifications", e);
            return 0;
        }
    }

    /** Tells the app's receivers that a notification came in. */
    public static void sendNotificationBroadcast(Context context, String message) {
        Intent intent = new Intent("com.application.NotificationReceived");
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("message", message);
        context.sendBroadcast(intent);
    }

    public static void setIntentKey(String tag, Intent intent) {
        logIntentExtras(tag, intent);
    }

    public static void logIntent(String tag, Intent intent) {
        logIntentExtras(tag, intent);
    }

    public static void logIntentExtras(String tag, Intent intent) {
        if (intent == null) return;
        Bundle extras = intent.getExtras();
        // The line starts with the target component, "null" for an implicit intent, followed by
        // each extra as key=value in its toString form.
        StringBuilder sb = new StringBuilder(String.valueOf(intent.getComponent()));
        if (extras != null) {
            for (String key : extras.keySet()) sb.append(' ').append(key).append('=').append(extras.get(key));
        }
        Log.d(tag, sb.toString());
    }

    // ---------------------------------------------------------------- languages

    static final Map<String, Locale> LANGUAGES = new LinkedHashMap<>();

    static {
        LANGUAGES.put("English (US)", Locale.US);
        LANGUAGES.put("English (UK)", Locale.UK);
        // Each locale is built from a language and a country code. The map keeps insertion order,
        // which is the order the two list methods return.
        LANGUAGES.put("English (India)", new Locale("en", "IN"));
        LANGUAGES.put("Hindi", new Locale("hi", "IN"));
        LANGUAGES.put("Marathi", new Locale("mr", "IN"));
        LANGUAGES.put("Gujarati", new Locale("gu", "IN"));
        LANGUAGES.put("Bengali", new Locale("bn", "IN"));
        LANGUAGES.put("Tamil", new Locale("ta", "IN"));
        LANGUAGES.put("Telugu", new Locale("te", "IN"));
        LANGUAGES.put("Kannada", new Locale("kn", "IN"));
        LANGUAGES.put("Malayalam", new Locale("ml", "IN"));
        LANGUAGES.put("Punjabi", new Locale("pa", "IN"));
        LANGUAGES.put("Odia", new Locale("or", "IN"));
    }

    public static List<String> getSupportedLanguages() {
        // Returns a fresh list on each call, so callers may change it without touching LANGUAGES.
        return new ArrayList<>(LANGUAGES.keySet());
    }

    public static ArrayList<String> getLanguageNames() {
        return new ArrayList<>(LANGUAGES.keySet());
    }

    /** Locale of a language name; US English for names it does not know. */
    public static Locale getLocaleForLanguage(String language) {
        Locale locale = language == null ? null : LANGUAGES.get(language);
        // Names must match exactly, including case and the bracketed region. "english (us)" is
        // unknown and gives Locale.US, as does null.
        return locale == null ? Locale.US : locale;
    }

    // ---------------------------------------------------------------- files and paths

    static final String[] TYPE_FOLDERS = {"Images", "Videos", "Audio", "Documents", "PDF", "PPT", "XLS", "GIF", "Text", "YouTube"};

    /**
     * Where a download of that content type code is kept: a folder per type under the app's data
     * directory, with thumbnails and icons in a hidden sub-folder. The folders are created.
     */
    public static String buildDownloadPath(int type, boolean thumbnail, String fileName) {
        // Indexes TYPE_FOLDERS by code, so only codes 0 to 9 have a folder of their own. 4 gives
        // "PDF", 12 gives "Profile", and any other code, -1 included, gives "Files".
        String folder = type >= 0 && type < TYPE_FOLDERS.length ? TYPE_FOLDERS[type] : type == 12 ? "Profile" : "Files";
        File dir = new File(AppConstants.APP_DATA_DIR + "/" + folder + (thumbnail ? "/.thumbnails" : ""));
        // Creates the folder on every call, before anything is written to the returned path.
        dir.mkdirs();
        return new File(dir, fileName == null ? "" : fileName).getAbsolutePath();
    }

    public static String getFilePath(int type, boolean thumbnail, String fileName) {
        return buildDownloadPath(type, thumbnail, fileName);
    }

    public static String getIconFilePath(int type, boolean thumbnail, String fileName) {
        return buildDownloadPath(type, thumbnail, fileName);
    }

    /** Path for a course file download named name + "." + extension. */
    public static String getDownloadFilePath(String name, boolean thumbnail, String extension) {
        // The extension picks both the type folder and the file's suffix, so ("notes", false,
        // "pdf") gives PDF/notes.pdf. An empty extension gives the Files folder and a name without
        // a dot.
        return buildDownloadPath(getContentTypeId(extension), thumbnail, name + (TextUtils.isEmpty(extension) ? "" : "." + extension));
    }

    /** Last path segment of a URL or path, without its query. */
    public static String getLastPathSegment(String url) {
        if (url == null) return "";
        String path = url;
        // The query is cut off first, so a "/" inside it is not taken as the last separator:
        // "a.pdf?x=1/2" at the end of a url gives "a.pdf". A path ending in "/" gives "".
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    public static String getFileNameFromUrl(String url) {
        return getLastPathSegment(url);
    }

    public static String getFileNameFromPath(String path) {
        return getLastPathSegment(path);
    }

    public static String getLocalFilePath(String url) {
        return getLastPathSegment(url);
    }

    public static String getFileExtension(String fileName) {
        String name = getLastPathSegment(fileName);
        // Uses the last dot of the last segment and lowercases the rest. "Report.Final.PDF" gives
        // "pdf", a name with no dot gives "", and ".hidden" gives "hidden".
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    public static String getFileNameWithoutExtension(String fileName) {
        String name = getLastPathSegment(fileName);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that starts with a dot whole: ".hidden" stays ".hidden", while
        // "a.b.c" gives "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return fileExists(path);
    }

    public static boolean isLocalFile(String url) {
        // Judged from the text alone. A path starting with "/" counts as local whether or not the
        // file exists.
        return url != null && (url.startsWith("file://") || url.startsWith("content://") || url.startsWith("/"));
    }

    public static boolean copyFile(String from, String to) {
        return copyFile(new File(from), new File(to));
    }

    public static boolean copyFile(File from, File to) {
        if (from == null || !from.exists()) return false;
        // Creates the target's folder first. An existing target file is overwritten by
        // FileOutputStream.
        if (to.getParentFile() != null) to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "copy " + from, e);
            return false;
        }
    }

    static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        // Copies in 8 KB chunks until read returns -1 at the end of the stream. The streams stay
        // open for the caller to close.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
    }

    public static boolean deleteFile(File file) {
        // Returns false for a null or missing file as well as for a failed delete, so false alone
        // does not tell which case occurred.
        return file != null && file.exists() && file.delete();
    }

    /** Deletes a file or a folder with everything under it. */
    public static void deleteRecursive(File file) {
        if (file == null || !file.exists()) return;
        // Children are deleted first, because File.delete cannot remove a folder that still has
        // entries. listFiles returns null for a plain file, which ends the recursion there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursive(child);
        }
        // A failed delete is only logged; the walk goes on with the remaining entries.
        if (!file.delete()) Log.d(TAG, "could not delete " + file);
    }

    public static void deleteRecursively(File file) {
        deleteRecursive(file);
    }

    public static void deleteDirectory(File file) {
        deleteRecursive(file);
    }

    /** Makes room for a fresh download: the old copy goes and its folder is made. */
    public static void prepareDownloadFile(File file) {
        if (file == null) return;
        // Makes the folder and removes any old copy, so a later exists() check cannot take a stale
        // file for a finished download.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        deleteFile(file);
    }

    public static Uri getFileUri(Context context, String path) {
        File file = new File(path);
        try {
            // The authority is the package name plus ".provider", which must match the
            // FileProvider declared in the manifest. A file outside that provider's configured
            // paths makes it throw, and a plain file uri is returned instead.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (Exception e) {
            return Uri.fromFile(file);
        }
    }

    public static Uri getFileUri(Context context, File file) {
        return getFileUri(context, file.getAbsolutePath());
    }

    /** Shares a file with other apps; the type code picks the MIME type (4 is PDF). */
    public static void shareFile(Context context, File file, int type) {
        // Code 4 forces the PDF type whatever the file is called; other codes use the file's
        // extension. An unknown MIME type falls back to the type that accepts anything.
        String ext = type == 4 ? "pdf" : getFileExtension(file.getName());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(mime == null ? "*/*" : mime);
        share.putExtra(Intent.EXTRA_STREAM, getFileUri(context, file));
        // The read grant lets the receiving app open the content uri from getFileUri.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(share, "Share");
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** A file path for a picked uri: file uris directly, content uris copied into the cache. */
    public static String getFilePathFromUri(Uri uri) {
        if (uri == null) return null;
        // A file uri is used as its path without copying. Any other scheme is copied, so the
        // returned file is a snapshot in the app's cache directory.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Context context = context();
        String name = queryName(context.getContentResolver(), uri);
        // Keeps only the last part of the display name, so a name holding "/" still lands directly
        // in the cache directory.
        if (!TextUtils.isEmpty(name)) name = new File(name).getName();
        // Without a name, the file is called "picked_" plus the current milliseconds. A pick with
        // the same name as an earlier one overwrites that earlier cache copy.
        File out = new File(context.getCacheDir(), TextUtils.isEmpty(name) ? "picked_" + System.currentTimeMillis() : name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            // A null stream from the resolver gives a null path.
            if (in == null) return null;
            copy(in, os);
            return out.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "copy " + uri, e);
            return null;
        }
    }

    static String queryName(ContentResolver resolver, Uri uri) {
        // Asks the provider for its display name. A provider without that column, or any failure,
        // falls back to the last segment of the uri's path.
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception ignored) {
        }
        return getLastPathSegment(uri.getPath());
    }

    /** Path of a media-store item; falls back to a copy in the cache. */
    public static String getPathFromUri(Uri uri, String mediaType) {
        if (uri == null) return null;
        // The media store's DATA column is deprecated on newer Android and may be missing or point
        // to a file the app cannot read. The path is therefore used only if the file exists;
        // otherwise the content is copied through getFilePathFromUri.
        try (Cursor cursor = context().getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                String path = cursor.getString(0);
                if (new File(path).exists()) return path;
            }
        } catch (Exception ignored) {
        }
        return getFilePathFromUri(uri);
    }

    public static String getPathFromUri(Uri uri) {
        return getPathFromUri(uri, "");
    }

    public static String getPathFromMediaUri(Uri uri, String mediaType) {
        return getPathFromUri(uri, mediaType);
    }

    public static String getPathForAndroid11orAbove(Uri uri, String mediaType) {
        // Always copies the content, without trying the media-store column.
        return getFilePathFromUri(uri);
    }

    public static String getPath(Uri uri) {
        return getPathFromUri(uri, "");
    }

    // ---------------------------------------------------------------- downloads and bitmaps

    /** Downloads a URL to a file on the calling thread; false on any failure. */
    static boolean download(String url, File target) {
        HttpURLConnection connection = null;
        try {
            // The url passes through HttpClient2.resolveUrl before it is opened. The timeouts are
            // 15 seconds to connect and 30 seconds for each read, not for the whole download.
            connection = (HttpURLConnection) new URL(HttpClient2.resolveUrl(url)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status outside 200 to 299 is a failure and nothing is written. Redirects that
            // the connection follows itself arrive here as their final status.
            if (connection.getResponseCode() / 100 != 2) return false;
            // The folder is made only after a good status, so a failed request creates no folders.
            if (target.getParentFile() != null) target.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            } catch (Exception e) {
                // A failure while copying deletes the partial file and rethrows to the outer
                // catch. This way a half-written file is not left to pass the exists() check in
                // downloadFile.
                target.delete();
                throw e;
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "download " + url, e);
            return false;
        } finally {
            // disconnect runs on every path, including the early return for a bad status.
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Downloads url on the download queue to buildDownloadPath(type, thumbnail, fileName), unless
     * that file is already there. Nothing happens offline.
     */
    public static void downloadFile(int type, boolean thumbnail, boolean showProgress, String url, String fileName) {
        // Returns before touching the disk when there is no url or no connection.
        if (TextUtils.isEmpty(url) || !isNetworkConnected()) return;
        // buildDownloadPath creates the type folder on the calling thread, even when the file
        // already exists and nothing is queued.
        final File target = new File(buildDownloadPath(type, thumbnail, fileName));
        // An existing file counts as done. Because download removes partial files, a file present
        // here is taken as complete. The check runs before queueing, on the caller's thread.
        if (target.exists()) return;
        // Posted to the serial download queue, so network and file work leave the caller's thread.
        // The boolean result is not passed back to anyone.
        downloadQueue.execute(() -> download(url, target));
    }

    public static void downloadFileAsync(int type, boolean thumbnail, boolean showProgress, String url, String fileName) {
        downloadFile(type, thumbnail, showProgress, url, fileName);
    }

    /** Writes a bitmap as PNG to path (when there is one) and shows it in the view. */
    public static void saveBitmap(Bitmap bitmap, String path, ImageView view) {
        if (bitmap == null) return;
        // The view gets the bitmap first, on the calling thread, which must be the main thread for
        // an ImageView. The file is then written on that same thread.
        if (view != null) view.setImageBitmap(bitmap);
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.e(TAG, "save bitmap " + path, e);
        }
    }

    public static void saveToTarget(Bitmap bitmap, String path, ImageView view) {
        saveBitmap(bitmap, path, view);
    }

    public static void saveAndShowBitmap(Bitmap bitmap, String path, ImageView view) {
        saveBitmap(bitmap, path, view);
    }

    public static void saveAndDisplayBitmap(Bitmap bitmap, String path, ImageView view) {
        saveBitmap(bitmap, path, view);
    }

    public static void setThumbnailBitmap(Bitmap bitmap, String path, ImageView view) {
        saveBitmap(bitmap, path, view);
    }

    public static void applyBitmap(Bitmap bitmap, String path, ImageView view) {
        saveBitmap(bitmap, path, view);
    }

    // ---------------------------------------------------------------- offline sync

    /** Queues a request for the offline-sync worker: url, JSON body and request type. */
    public static void saveOfflineSyncRequest(String url, String json, int requestType) {
        android.content.ContentValues values = new android.content.ContentValues();
        // The row is inserted through the content provider on the caller's thread, with the flag
        // and the count both starting at 0.
        values.put("_offline_sync_flag", 0);
        values.put("_offline_sync_request_type", requestType);
        values.put("_offline_sync_url", url);
        values.put("_offline_sync_json", json);
        values.put("_offline_sync_count", 0);
        context().getContentResolver().insert(OFFLINE_SYNC_URI, values);
    }

    public static void queueOfflineRequest(String url, String json, int requestType) {
        saveOfflineSyncRequest(url, json, requestType);
    }

    /**
     * Keeps the periodic offline sync scheduled (every 15 minutes) and runs one sync now: the
     * periodic sync's first run when it is not yet scheduled, else a one-time run (both at once
     * would read and send the same queued rows). source is the calling screen's code, for the log.
     */
    public static void scheduleOfflineSync(Context context, int source) {
        try {
            // A null context falls back to context(), the application found by reflection or the
            // one prepare() stored.
            Context ctx = context != null ? context : context();
            boolean scheduled = false;
            // get() blocks until WorkManager has listed the work tagged "OfflineSyncServiceWork",
            // so a call from the main thread waits on that query.
            for (androidx.work.WorkInfo work : androidx.work.WorkManager.getInstance(ctx).getWorkInfosByTag("OfflineSyncServiceWork").get()) {
                // Any tagged work that is not finished (enqueued, running or blocked) marks the
                // sync as scheduled. Cancelled, failed or succeeded entries do not count.
                scheduled |= !work.getState().isFinished();
            }
            if (scheduled) OfflineSyncServiceWorker.scheduleLogOutSync(ctx, false);
            else OfflineSyncServiceWorker.schedulePeriodicSync(ctx);
            Log.d(TAG, "offline sync scheduled from " + source);
        } catch (Exception e) {
            // Failures such as an uninitialised WorkManager or an interrupted wait are logged and
            // not rethrown, so a screen that calls this while starting up carries on.
            Log.e(TAG, "offline sync not scheduled from " + source, e);
        }
    }

    public static void startOfflineSync(Context context, int source) {
        scheduleOfflineSync(context, source);
    }

    public static void startPeriodicOfflineDataSync(Context context, int source) {
        scheduleOfflineSync(context, source);
    }

    public static void onScreenCreated(Context context, int source) {
        scheduleOfflineSync(context, source);
    }

    public static void registerScreen(Context context, int source) {
        scheduleOfflineSync(context, source);
    }

    public static void applyScreenConfig(Context context, int source) {
        scheduleOfflineSync(context, source);
    }

    public static void notifyActionCompleted(Context context, int source) {
        scheduleOfflineSync(context, source);
    }

    /** Runs one offline sync now; with logOut the worker signs the user out after it. */
    public static void startOfflineSyncWork(Context context, boolean logOut) {
        try {
            OfflineSyncServiceWorker.scheduleLogOutSync(context, logOut);
        } catch (Exception e) {
            Log.e(TAG, "offline sync not started", e);
        }
    }

    // ---------------------------------------------------------------- session and data wipe

    /** Empties every table of the app's database. */
    public static void clearAllTables() {
        try {
            // Goes through ContentResolver.call, so the provider's call() handler does the work
            // for the method name "clearAllTables". A failure is logged and the wipe is skipped.
            context().getContentResolver().call(PROVIDER_URI, "clearAllTables", null, null);
        } catch (Exception e) {
            Log.e(TAG, "clear tables", e);
        }
    }

    public static void clearPreferences() {
        // commit writes synchronously and returns once the file is updated, so the preferences are
        // already empty when clearAllData goes on to the tables.
        prefs().edit().clear().commit();
    }

    public static void clearSessionData() {
        clearAllTables();
        // Also closes any open progress dialog, so a wipe during loading leaves none showing.
        dismissDialog();
    }

    public static void clearAllData() {
        clearPreferences();
        clearSessionData();
    }

    public static void clearSession(Context context, boolean logOut) {
        startOfflineSyncWork(context, logOut);
    }

    /** Wipes everything and starts the app again from its launcher screen. */
    public static void resetAppState(Context context) {
        clearAllData();
        // The launcher intent with NEW_TASK and CLEAR_TASK replaces the whole task, so no screen
        // opened before the wipe stays to show stale data. A package without a launcher activity
        // is not restarted.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(launch);
        }
    }

    /** Screens call these when they close, so no dialog outlives its window. */
    public static void releaseResources() {
        dismissDialog();
    }

    public static void clearResources() {
        dismissDialog();
    }

    public static void cleanUp() {
        dismissDialog();
    }

    public static void onActivityDestroyed() {
        dismissDialog();
    }

    // ---------------------------------------------------------------- progress dialogs

    /** One progress dialog at a time; a new one replaces the one showing. */
    public static void showLoader(Context context, String message) {
        // Needs a live Activity, because a dialog on a finishing or non-Activity context cannot be
        // attached to a window. The old dialog is closed first, so only one stays on screen.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        dismissDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Not cancelable by the back key, so it stays up until dismissDialog runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void showProgressDialog(Context context, String message) {
        showLoader(context, message);
    }

    public static void showProgress(Context context, String message) {
        showLoader(context, message);
    }

    public static void dismissDialog() {
        try {
            // dismiss can throw when the dialog's Activity is already gone. That is logged, and
            // the field is cleared regardless, so the next showLoader starts fresh.
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        } catch (Exception e) {
            Log.e(TAG, "dismiss", e);
        }
        progressDialog = null;
    }

    public static void dismissLoader() {
        dismissDialog();
    }

    public static void dismissProgressDialog() {
        dismissDialog();
    }

    public static void hideProgressDialog() {
        dismissDialog();
    }

    public static void hideProgress() {
        dismissDialog();
    }

    // ---------------------------------------------------------------- snackbars and toasts

    static void snackbar(Context context, View anchor, String message, int length, String action, View.OnClickListener listener) {
        // Without an anchor view a long toast is shown instead, and the action is lost. With
        // neither an anchor nor a context, nothing is shown.
        if (anchor == null) {
            if (context != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            return;
        }
        // A null message becomes "" for the snackbar, while the toast path passes it on unchanged.
        Snackbar bar = Snackbar.make(anchor, message == null ? "" : message, length);
        if (action != null) bar.setAction(action, listener);
        bar.show();
    }

    /** A snackbar on the anchor (a toast without one); style is the caller's dialog style. */
    /** A long snackbar on the anchor whose OK action runs the given permission rationale action. */
    public static void showSnackbar(View anchor, String message, PermissionRationaleAction action) {
        Context context = anchor == null ? null : anchor.getContext();
        // The OK label comes from the anchor's context. A null anchor shows nothing, because the
        // toast path needs that context too.
        snackbar(context, anchor, message, Snackbar.LENGTH_LONG, context == null ? null : context.getString(android.R.string.ok), v -> action.onActionClick());
    }

    public static void showSnackbar(Context context, View anchor, String message, Object style) {
        snackbar(context, anchor, message, Snackbar.LENGTH_LONG, null, null);
    }

    public static void showSnackBar(Context context, View anchor, String message, Object style) {
        showSnackbar(context, anchor, message, style);
    }

    public static void showBottomSheet(Context context, View anchor, String message, Object style) {
        showSnackbar(context, anchor, message, style);
    }

    public static void showCrouton(Context context, View anchor, String message, Object style) {
        showSnackbar(context, anchor, message, style);
    }

    /** A lasting snackbar whose Settings action opens this app's settings page. */
    public static void showPermissionSnackbar(Context context, View anchor, String message) {
        // LENGTH_INDEFINITE keeps the bar until its action is tapped or it is dismissed or
        // replaced.
        snackbar(context, anchor, message, Snackbar.LENGTH_INDEFINITE, "Settings", v -> openAppSettings(context));
    }

    public static void showSettingsSnackbar(Context context, View anchor, String message) {
        showPermissionSnackbar(context, anchor, message);
    }

    /** A lasting snackbar whose OK action asks for the permissions again. */
    public static void showRationaleSnackbar(View anchor, String message, Runnable onRetry) {
        // The OK label here is fixed text, while the PermissionRationaleAction form takes its
        // label from android.R.string.ok.
        snackbar(anchor.getContext(), anchor, message, Snackbar.LENGTH_INDEFINITE, "OK", v -> onRetry.run());
    }

    static void openAppSettings(Context context) {
        // The package uri opens this app's details page in the system settings. A non-Activity
        // context needs NEW_TASK to start it.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- colours and fonts

    static int themeColor(int attr, int fallback) {
        try {
            TypedValue value = new TypedValue();
            // Reads the application's theme, not any Activity's theme. References are followed
            // (the true argument), and only a colour value is taken; an attribute that resolves to
            // a colour state list file or to nothing gives the fallback.
            if (context().getTheme().resolveAttribute(attr, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) return value.data;
        } catch (Exception ignored) {
        }
        return fallback;
    }

    public static int getPrimaryColor() {
        // Falls back to a fixed colour when the theme attribute does not resolve to a colour.
        return themeColor(android.R.attr.colorPrimary, Color.parseColor("#1565C0"));
    }

    public static int getThemeColor() {
        return getPrimaryColor();
    }

    public static int getAccentColor() {
        return themeColor(android.R.attr.colorAccent, Color.parseColor("#FF6F00"));
    }

    public static int getSecondaryColor() {
        // A fixed colour, not read from the theme.
        return Color.parseColor("#E3F2FD");
    }

    public static int getDefaultTextColor() {
        return themeColor(android.R.attr.textColorPrimary, Color.parseColor("#212121"));
    }

    /** Material dialog theme index: 0 light, 1 dark, following the device's night mode. */
    public static int getDialogTheme() {
        // Masks the night bits of the application's configuration. UI_MODE_NIGHT_YES gives 1; NO
        // and UNDEFINED give 0.
        int night = context().getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return night == android.content.res.Configuration.UI_MODE_NIGHT_YES ? 1 : 0;
    }

    static void typeface(TextView view, String family, int style) {
        // Typeface.create with a family name picks the system font of that name. A null view is
        // skipped.
        if (view != null) view.setTypeface(Typeface.create(family, style));
    }

    /** Headings and titles: bold. */
    public static void boldAppCompatTextView(TextView view) {
        typeface(view, "sans-serif", Typeface.BOLD);
    }

    public static void boldTextView(TextView view) {
        boldAppCompatTextView(view);
    }

    public static void setBoldFont(TextView view) {
        boldAppCompatTextView(view);
    }

    public static void applyTitleStyle(TextView view) {
        boldAppCompatTextView(view);
    }

    public static void styleTitle(TextView view) {
        boldAppCompatTextView(view);
    }

    public static void styleTitleView(TextView view) {
        boldAppCompatTextView(view);
    }

    public static void applyHeadingStyle(TextView view) {
        boldAppCompatTextView(view);
    }

    public static void applyTitleFont(Context context, TextView view) {
        boldAppCompatTextView(view);
    }

    public static void applySecondaryTypeface(Context context, TextView view) {
        boldAppCompatTextView(view);
    }

    /** Body text: regular. */
    public static void applyTextStyle(TextView view) {
        typeface(view, "sans-serif", Typeface.NORMAL);
    }

    public static void styleTextView(TextView view) {
        applyTextStyle(view);
    }

    public static void styleTextView(Context context, TextView view) {
        applyTextStyle(view);
    }

    public static void applyTextStyle(Context context, TextView view) {
        applyTextStyle(view);
    }

    public static void setupTextView(TextView view) {
        applyTextStyle(view);
    }

    public static void setRegularFont(TextView view) {
        applyTextStyle(view);
    }

    public static void applyTypeface(TextView view) {
        applyTextStyle(view);
    }

    public static void applyFont(TextView view) {
        applyTextStyle(view);
    }

    public static void applyFont(Context context, TextView view) {
        applyTextStyle(view);
    }

    public static void applyPrimaryTypeface(Context context, TextView view) {
        applyTextStyle(view);
    }

    public static void setCustomTypeface(Context context, TextView view) {
        applyTextStyle(view);
    }

    public static void setTextStyle(Context context, TextView view) {
        applyTextStyle(view);
    }

    public static void applyTimeTextStyle(TextView view) {
        applyTextStyle(view);
    }

    /** Captions and numbers: medium weight. */
    public static void applyTertiaryTypeface(Context context, TextView view) {
        // sans-serif-medium is the system's medium-weight family; Typeface.NORMAL keeps it upright
        // and not bold.
        typeface(view, "sans-serif-medium", Typeface.NORMAL);
    }

    // ---------------------------------------------------------------- layout and insets

    public static void setRelativeBottomMargin(View view, Context context, int dimenId) {
        // Changes the margin only when the view's params are RelativeLayout ones; other params are
        // left as they are. The dimension is rounded to whole pixels, and requestLayout makes the
        // change take effect.
        if (view != null && view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).bottomMargin = context.getResources().getDimensionPixelSize(dimenId);
            view.requestLayout();
        }
    }

    public static void setLinearBottomMargin(View view, Context context, int dimenId) {
        // The same step for views whose params are LinearLayout ones.
        if (view != null && view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin = context.getResources().getDimensionPixelSize(dimenId);
            view.requestLayout();
        }
    }

    /** Draws behind the system bars and pads the root view by their insets. */
    public static void applyEdgeToEdge(View root, Window window, Activity activity) {
        if (root == null || window == null) return;
        // Lets the window draw under the status and navigation bars. Without the padding below,
        // content would sit beneath them.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        // The layout's own padding is saved once, so each insets pass adds to it rather than to
        // its own earlier result. For example, 16 px of top padding and a 24 px status bar give
        // 40, and still 40 after a second pass, not 64.
        final int left = root.getPaddingLeft(), top = root.getPaddingTop(), right = root.getPaddingRight(), bottom = root.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            // Display cutouts are added along with the bars, so the side padding also clears a
            // cutout when the phone is held sideways.
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            v.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom);
            // Returns the insets unconsumed, so child views still receive them.
            return insets;
        });
        // Asks for a fresh insets pass, in case the view is already attached and has missed the
        // first one.
        ViewCompat.requestApplyInsets(root);
    }

    public static void edgeToEdge(View root, Window window, Activity activity) {
        applyEdgeToEdge(root, window, activity);
    }

    public static void applyInsetsPadding(View root, Window window, Activity activity) {
        applyEdgeToEdge(root, window, activity);
    }

    public static void applyWindowInsets(View root, Window window, Activity activity) {
        applyEdgeToEdge(root, window, activity);
    }

    public static void applyScreenSettings(View root, Window window, Activity activity) {
        applyEdgeToEdge(root, window, activity);
    }

    // ---------------------------------------------------------------- navigation

    static final String PKG = "com.application.ui.activity.";

    static Intent screen(Context context, String className) {
        // Targets a class by name within this app's package, so no compile-time reference to the
        // screen is needed. A wrong name only fails when startActivity runs.
        return new Intent().setClassName(context.getPackageName(), className);
    }

    static Intent listIntent(Context context, String category, String moduleId, String groupType, String groupId, String tagId, boolean fromCenter, boolean fromNotification) {
        Intent intent = screen(context, PKG + "BroadcastRecyclerActivity");
        intent.putExtra("category", category);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("groupType", groupType);
        intent.putExtra("groupId", groupId);
        intent.putExtra("TagID", tagId);
        intent.putExtra("from_notification_center", fromCenter);
        intent.putExtra("isFromNotification", fromNotification);
        // CLEAR_TOP returns to an existing list screen and closes the screens above it, rather
        // than stacking a second list on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Where a content screen goes back to: the home screen when it was opened from a
     * notification, else its module's list.
     */
    public static Intent getRedirectIntent(Context context, String category, String moduleId, String groupType, String groupId, String tagId, boolean fromCenter, boolean fromNotification) {
        // From a notification there may be no list screen below, so the home screen is opened
        // instead, in a new task, clearing whatever sits above an existing home screen.
        if (fromNotification) {
            Intent home = screen(context, PKG + "MotherActivity");
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            return home;
        }
        return listIntent(context, category, moduleId, groupType, groupId, tagId, fromCenter, false);
    }

    public static Intent getNotificationBackIntent(Context context, String category, String moduleId, String groupType, String groupId, String tagId, boolean fromCenter, boolean fromNotification) {
        return getRedirectIntent(context, category, moduleId, groupType, groupId, tagId, fromCenter, fromNotification);
    }

    public static Intent getModuleIntent(Context context, String category, String moduleId, String groupType, String groupId, String tagId, boolean fromCenter, boolean fromNotification) {
        return getRedirectIntent(context, category, moduleId, groupType, groupId, tagId, fromCenter, fromNotification);
    }

    public static Intent getHomeIntent(Context context, String category, String moduleId, String groupType, String groupId, String tagId, boolean fromCenter, boolean fromNotification) {
        return getRedirectIntent(context, category, moduleId, groupType, groupId, tagId, fromCenter, fromNotification);
    }

    public static Intent getCourseDetailIntent(Context context, String category, String moduleId, String groupType, String groupId, String courseId, boolean fromCenter, boolean fromNotification) {
        // From a notification the course detail is skipped and the home screen opens, as in
        // getRedirectIntent. The courseId and tag are not passed on.
        if (fromNotification) return getRedirectIntent(context, category, moduleId, groupType, groupId, "", fromCenter, true);
        Intent intent = screen(context, "com.application.ui.kotlin.activity.custom_course.ui.activities.CourseDetailsActivity");
        intent.putExtra("category", category);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("id", courseId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent getBackNavigationIntent(Context context, String category, String moduleId, String groupType, String groupId, String contentId, boolean fromCenter, boolean fromNotification) {
        return getRedirectIntent(context, category, moduleId, groupType, groupId, "", fromCenter, fromNotification);
    }

    public static Intent buildCourseDetailsIntent(Context context, String category, String moduleId, String groupId, String courseId, String title, boolean fromCenter, boolean fromNotification) {
        // Uses getCourseDetailIntent with no group type, then adds the title. From a notification,
        // the title is added to the home intent instead.
        Intent intent = getCourseDetailIntent(context, category, moduleId, "", groupId, courseId, fromCenter, fromNotification);
        intent.putExtra("title", title);
        return intent;
    }

    public static Intent buildCourseDetailsIntent(Context context, String category, String moduleId, String groupId, int courseId, String title, boolean fromCenter, boolean fromNotification) {
        return buildCourseDetailsIntent(context, category, moduleId, groupId, String.valueOf(courseId), title, fromCenter, fromNotification);
    }

    /** The module's content list, titled with the module's name. */
    public static Intent getSimpleModuleIntent(Context context, String moduleId, String moduleName) {
        // The category comes from the module id, so a module whose identifier is Course gets
        // "training". No group or tag extras are set.
        Intent intent = listIntent(context, getCategoryFromModule(moduleId), moduleId, "", "", "", false, false);
        // A blank display name is replaced by the module's name from the table, or by the id
        // itself when no row matches.
        intent.putExtra("title", TextUtils.isEmpty(moduleName) ? getModuleKey(moduleId) : moduleName);
        return intent;
    }

    /** Told the answer of a background request (null when there is none). */
    public interface ResultCallback {
        void onResult(JsonObject2 result);
    }

    /** The module row of tbl_module with that id, as a ModuleConfig (empty when there is none). */
    public static com.application.beans.ModuleConfig getModuleConfig(String moduleId) {
        com.application.beans.ModuleConfig config = new com.application.beans.ModuleConfig();
        // Each listed column must exist, because getColumnIndexOrThrow throws for a missing one.
        // The catch logs it; fields set before that point keep their values and the rest stay
        // unset.
        try (Cursor cursor = context().getContentResolver().query(MODULE_URI, null, "_module_id=?", new String[]{moduleId}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                config.setmModuleID(cursor.getString(cursor.getColumnIndexOrThrow("_module_id")));
                config.setmName(cursor.getString(cursor.getColumnIndexOrThrow("_module_name")));
                config.setmClientName(cursor.getString(cursor.getColumnIndexOrThrow("_module_client_name")));
                config.setmIconURL(cursor.getString(cursor.getColumnIndexOrThrow("_module_icon_url")));
                config.setmIconPath(cursor.getString(cursor.getColumnIndexOrThrow("_module_icon_path")));
                config.setmGroupId(cursor.getString(cursor.getColumnIndexOrThrow("_module_group_id")));
                config.setmGroupType(cursor.getString(cursor.getColumnIndexOrThrow("_module_group_type")));
                // "1" marks a group. Any other value, null included, gives false.
                config.setGroup("1".equals(cursor.getString(cursor.getColumnIndexOrThrow("_module_is_group"))));
                config.setIsTagListEnabled(cursor.getString(cursor.getColumnIndexOrThrow("_module_is_tag_list_enabled")));
                config.setIsFilterEnabled(cursor.getString(cursor.getColumnIndexOrThrow("_module_is_filter_enabled")));
                config.setIsHidden(cursor.getString(cursor.getColumnIndexOrThrow("_module_is_hidden")));
            }
        } catch (Exception e) {
            Log.e(TAG, "module look-up", e);
        }
        // An unknown id or a failed query returns a ModuleConfig with nothing set, not null.
        return config;
    }

    /**
     * Opens a module tile: a group ("G-" id) opens the list of its modules, a module whose tag list
     * is enabled the list of its tags, the content dashboard and the archive modules their screens
     * (the archive with the module's tag tree), the knowledge bank, product portfolio and the other
     * modules of MODULE_SCREENS their own screens, any other module its list of posts.
     */
    public static void openModule(Activity activity, com.application.beans.ModuleConfig module) {
        if (activity == null || module == null || module.getmModuleID() == null) return;
        String id = module.getmModuleID();
        // The client name wins; when it is null or empty, the module's own name is used.
        String name = TextUtils.isEmpty(module.getmClientName()) ? module.getmName() : module.getmClientName();
        // Checked first, so a group tile never reaches the identifier look-ups below. "G-12" opens
        // the module list with groupId "12".
        if (module.isGroup() || id.startsWith("G-")) {
            Intent intent = screen(activity, PKG + "ModuleRecyclerActivity");
            intent.putExtra("groupId", id.replace("G-", ""));
            intent.putExtra("title", name);
            if (module.getIsFilterEnabled() != null) intent.putExtra("IsFilterEnabled", module.getIsFilterEnabled());
            if (module.getIsTagListEnabled() != null) intent.putExtra("IsTagListEnabled", module.getIsTagListEnabled());
            activity.startActivity(intent);
        } else if ("contentdashboard".equalsIgnoreCase(String.valueOf(getModuleIdentifierName(id)).replace(" ", ""))) {
            activity.startActivity(screen(activity, PKG + "ContentDashboardActivity").putExtra("moduleId", id).putExtra("title", name));
        } else if ("archive".equalsIgnoreCase(String.valueOf(getModuleIdentifierName(id)).replace(" ", ""))) {
            // The archive screen also gets the module's stored tag column as its TagList extra, ""
            // when that column is absent.
            activity.startActivity(screen(activity, PKG + "ArchiveActivity").putExtra("moduleId", id).putExtra("title", name)
                    .putExtra("TagList", moduleColumn("_module_id=?", new String[]{id}, "_module_broadcast_tags")));
        } else if ("true".equalsIgnoreCase(module.getIsTagListEnabled())) {
            Intent intent = screen(activity, PKG + "ModuleTagListActivity");
            intent.putExtra("moduleId", id);
            intent.putExtra("category", getCategoryFromModule(id));
            intent.putExtra("IsFilterEnabled", module.getIsFilterEnabled());
            intent.putExtra("IsTagListEnabled", module.getIsTagListEnabled());
            activity.startActivity(intent);
        } else if (moduleScreen(module, id) != null) {
            String screen = moduleScreen(module, id);
            // Built as the content-list intent and then retargeted with setClassName, so the title
            // and moduleId extras carry over to the module's own screen.
            Intent intent = getSimpleModuleIntent(activity, id, name).setClassName(activity.getPackageName(), screen);
            // A screen of its own heads its top level with the module's name (its category is a parent level's name).
            intent.removeExtra("category");
            // The documents screen lists the module's top tags under the id "-1".
            if (screen.endsWith("EmailDeclarationRecyclerActivity")) intent.putExtra("id", "-1");
            activity.startActivity(intent);
        } else {
            Intent intent = getSimpleModuleIntent(activity, id, name);
            if (module.getIsFilterEnabled() != null) intent.putExtra("IsFilterEnabled", module.getIsFilterEnabled());
            activity.startActivity(intent);
        }
    }

    /**
     * The modules (by ModuleName, as the module parser matches "Event" and "EventConference") that
     * open a screen of their own rather than the content list, with the list's extras. Events open
     * the content list, whose event cards open their detail; conferences have a list of their own.
     */
    static final Map<String, String> MODULE_SCREENS = new LinkedHashMap<>();

    static {
        // Keys are module names lowercased with spaces removed, as moduleScreen looks them up.
        // documentsbank and emaildeclaration open the same screen.
        String kotlin = "com.application.ui.kotlin.activity.";
        MODULE_SCREENS.put("eventconference", PKG + "event_conference.NewEventConferenceActivity");
        MODULE_SCREENS.put("grievance", PKG + "GrievancesActivity");
        MODULE_SCREENS.put("discussionforum", PKG + "discussionforum.DiscussionForumActivityTest");
        MODULE_SCREENS.put("documentsbank", PKG + "EmailDeclarationRecyclerActivity");
        MODULE_SCREENS.put("emaildeclaration", PKG + "EmailDeclarationRecyclerActivity");
        MODULE_SCREENS.put("certificate", kotlin + "certificate.ui.dashboard.CertificateDashboardActivity");
        MODULE_SCREENS.put("eventattendance", kotlin + "eventattendance.ui.dashboard.AttendanceDashboardActivity");
        MODULE_SCREENS.put("vilt", kotlin + "vilt_events.ViltListActivity");
        MODULE_SCREENS.put("knowledgebank", PKG + "KnowledgeBankActivityUI");
        MODULE_SCREENS.put("productportfolio", PKG + "SalesAssistActivity");
        MODULE_SCREENS.put("productlibrary", PKG + "ProductLibraryActivity");
        MODULE_SCREENS.put("questionbank", PKG + "assessmentv4.AssessmentV4Activity");
        MODULE_SCREENS.put("todomanager", PKG + "todomanagerflow.TodoManagerRecyclerActivity");
        MODULE_SCREENS.put("salesperformance", kotlin + "jbsalesperformance.SalesPerformanceNew");
        MODULE_SCREENS.put("charts", PKG + "ChartListActivity");
        MODULE_SCREENS.put("contentleaderboard", kotlin + "leaderboard.ui.dashboard.ContentLeaderboardActivity");
        MODULE_SCREENS.put("userdashboard", kotlin + "userdashboard.UserDashboardActivityKT");
        MODULE_SCREENS.put("managerdashboard", PKG + "managerdashboard.ManagerDashboardActivity_V2");
        MODULE_SCREENS.put("capture", PKG + "CaptureActivity");
        MODULE_SCREENS.put("birthday", kotlin + "birthday.NewBirthdayActivity");
        MODULE_SCREENS.put("crosslink", kotlin + "sudlifecrosslink.CrossLinkActivity");
    }

    /** The screen of its own of a module, by its name or its identifier name; null when it lists its posts. */
    static String moduleScreen(com.application.beans.ModuleConfig module, String id) {
        // Looks up the ModuleName lowercased with spaces removed, so "Knowledge Bank" becomes
        // knowledgebank. Only when that misses is the identifier name tried, lowercased but with
        // its spaces kept.
        String screen = MODULE_SCREENS.get(String.valueOf(module.getmName()).replace(" ", "").toLowerCase(Locale.ROOT));
        return screen != null ? screen : MODULE_SCREENS.get(String.valueOf(getModuleIdentifierName(id)).toLowerCase(Locale.ROOT));
    }

    /**
     * After a content screen closes: from a notification the home screen opens; from the
     * notification centre nothing more (it is still under); otherwise listClass is brought back.
     */
    public static void navigateBack(boolean fromNotification, boolean fromCenter, String category, Activity activity, Class<?> listClass, String moduleId, Object universal) {
        // With both flags set, the notification path wins and the home screen opens.
        if (fromCenter && !fromNotification) return;
        // The list intent uses the given class directly, and CLEAR_TOP returns to an existing
        // instance, closing the content screen above it. The "0" group values go to
        // getRedirectIntent's notification branch, which builds the home intent without them.
        Intent intent = fromNotification ? getRedirectIntent(activity, category, moduleId, "0", "0", "", false, true)
                : new Intent(activity, listClass).putExtra("category", category).putExtra("moduleId", moduleId).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Only a Parcelable universal is attached; anything else, null included, is left out.
        if (universal instanceof Parcelable) intent.putExtra("universal_object", (Parcelable) universal);
        activity.startActivity(intent);
    }

    public static void openNotificationTarget(boolean fromNotification, boolean fromCenter, String category, Activity activity, Class<?> listClass, String moduleId, Object universal) {
        navigateBack(fromNotification, fromCenter, category, activity, listClass, moduleId, universal);
    }

    public static void handleBackNavigation(boolean fromNotification, boolean fromCenter, String category, Activity activity, Class<?> listClass, String moduleId, Object universal) {
        navigateBack(fromNotification, fromCenter, category, activity, listClass, moduleId, universal);
    }

    /** Opens a content item's screen (from search or the notification centre). */
    public static void openUniversal(Activity activity, Intent intent, Parcelable universal, int from) {
        if (activity == null || intent == null) return;
        // The extras are added to the caller's own intent, so the intent passed in is changed.
        intent.putExtra("universal_object", universal);
        intent.putExtra("comingfrom", from);
        activity.startActivity(intent);
    }

    /**
     * Codes from getContentTypeId, each paired with a class name under PKG. A dotted name such as
     * the leaderboard entry sits in a subpackage.
     */
    static final String[][] DETAIL_SCREENS = {
            {"0", "ImageDetailActivity"}, {"1", "VideoDetailActivity"}, {"2", "AudioDetailActivity"},
            {"3", "DocDetailActivity"}, {"4", "PdfDetailActivity"}, {"5", "PptDetailActivity"},
            {"6", "XlsDetailActivity"}, {"7", "GifDetailActivity"}, {"8", "TextDetailActivity"},
            {"9", "YouTubeLiveFullScreenActivity"}, {"11", "QuizActivity"},
            {"14", "AwardDetailActivity"}, {"17", "RecruitmentDetailActivity"},
            {"41", "customleaderboard.CustomLeaderboardActivityTest"}};

    /**
     * The detail screen of a content type code: its row above, else the screen that its push opens
     * (NotificationIntentBuilder.createBaseIntent), else (no screen there either, or signed out) the text screen.
     */
    public static Intent intentForDetailType(Context context, int type) {
        for (String[] row : DETAIL_SCREENS) {
            // Rows are scanned in order, and the first matching code returns. Codes 10, 12 and 13
            // have no row and go on to the push look-up.
            if (Integer.parseInt(row[0]) == type) return screen(context, PKG + row[1]);
        }
        // Builds a notification intent for the same code, with zero ids and an empty title, and
        // keeps only its target class name.
        String push = new NotificationIntentBuilder(context, 0, 0, "", type).createBaseIntent().getComponent().getClassName();
        // A push that lands on the home or splash screen has no detail screen of its own for this
        // code, so the text detail screen is used.
        return screen(context, push.equals(PKG + "MotherActivity") || push.equals(PKG + "SplashActivity") ? PKG + "TextDetailActivity" : push);
    }

    public static Intent intentForDetailType(Context context, String type) {
        return intentForDetailTypeString(context, type);
    }

    public static Intent intentForPreviewType(Context context, String type) {
        return intentForDetailTypeString(context, type);
    }

    public static Intent intentForPreviewType(Context context, int type) {
        return intentForDetailType(context, type);
    }

    public static Intent intentForDetailTypeString(Context context, String type) {
        // The name is turned into a code first, so "pdf", "PDF" and "file.pdf" all open the PDF
        // screen.
        return intentForDetailType(context, getContentTypeId(type));
    }

    public static Intent getContentIntent(Context context, String type) {
        return intentForDetailTypeString(context, type);
    }

    /**
     * Tells which permissions were refused, with a button that asks again (or, with openSettings,
     * opens the settings: the action does either) and one that closes the dialog.
     */
    public static void showPermissionDialog(Activity activity, boolean openSettings, String[] permissions, final PermissionDeniedAction action) {
        // The permission names are listed as given, joined with commas, for example "This needs
        // the permissions: android.permission.CAMERA.".
        String message = "This needs the permissions: " + TextUtils.join(", ", permissions)
                + (openSettings ? ". Allow them in the app's settings." : ".");
        new MaterialDialog.MaterialDialogBuilder(activity)
                .title("Permission needed")
                .content(message)
                .positiveText(openSettings ? "Settings" : "Allow")
                .negativeText("Cancel")
                .cancelable(false)
                .callback(new MaterialDialog.MaterialDialogCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The same onPositive runs whether the button reads Settings or Allow; the
                        // action decides what happens.
                        action.onPositive();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        action.onNegative();
                    }
                })
                .show();
    }

    /** Whether the broadcast that the intent carries ("universal_object") has expired. */
    public static boolean isNewUniversal(Intent intent) {
        // A missing intent or extra gives false, so callers treat the absence of an object as not
        // expired.
        Universal universal = intent == null ? null : intent.getParcelableExtra("universal_object");
        return universal != null && universal.isContentExpired();
    }

    /**
     * Title of a grouped module's list (group "1" or "2"): the name of the tag that tagId names,
     * else the display name of the group's module.
     */
    public static String getModuleName(Context context, String groupId, String tagId) {
        Cursor cursor = null;
        try {
            // The tag id is bound as text. A null tagId becomes "null" through String.valueOf,
            // matches no tag and falls through to the group's name.
            cursor = context.getContentResolver().query(DortevexTagContract.CONTENT_URI, null,
                    "_dortevex_tag_id=?", new String[]{String.valueOf(tagId)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_dortevex_tag_name");
                // An empty tag name counts as no match, so the fallback runs.
                if (index >= 0 && !TextUtils.isEmpty(cursor.getString(index))) return cursor.getString(index);
            }
        } catch (Exception e) {
            Log.e(TAG, "tag look-up", e);
        } finally {
            if (cursor != null) cursor.close();
        }
        // Falls back to getModuleKey on the group id, which returns the group id text itself when
        // no module row matches it.
        return getModuleKey(groupId);
    }
}
