/*
 * Hosts a WebView that shows terms pages, help, plain links, SCORM packages or course items, set
 * up from the launch intent's extras. onCreate builds the data layer (database, API client,
 * repository, QuizViewModel), binds the toolbar and views, and reads the extras in getIntentData.
 * It then loads url through setupWebView, or for cross-links first fetches a broadcast post in
 * PageLoadTask and loads its link. Page loads, resource requests and the JavaScript bridge all
 * feed checkCompletion, which on the first completion-like signal reports read status, marks the
 * course item and shows a completion dialog whose Next button moves on through nextClickListener.
 * Orientation drives the WebView margins, the header bar and the system bars, and the floating
 * close and rotate buttons can be dragged and snap to the nearer side.
 */
package com.application.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.Universal;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData;
import com.application.ui.kotlin.activity.custom_course.data.model.Question;
import com.application.ui.kotlin.activity.leaderboard.database.local.database.AppDatabase;
import com.application.ui.kotlin.retrofit.ApiInterface;
import com.application.ui.kotlin.retrofit.RetrofitAPIClient;
import com.application.ui.view.SmoothProgressBar;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.activity.result.ActivityResult;
import unnamed.ActivityUtils;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.AnalyticsTracker;
import unnamed.AppDatabaseProvider;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import unnamed.BroadcastStatsReporter;
import unnamed.CourseDetailRepository2;
import unnamed.CourseDetailsViewModelFactory;
import unnamed.CustomCourseNavigator;
import unnamed.EdgeToEdgeHelper;
import unnamed.HttpClient2;
import androidx.core.graphics.Insets;
import unnamed.JsonObject2;
import android.app.ProgressDialog;
import unnamed.Logger;
import unnamed.QuizViewModel;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Activity whose fields are filled in a fixed order: views in initToolbar and initViews, launch
 * data in getIntentData, and page state later by the WebView callbacks and checkCompletion.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Log tag shared by the activity and all its inner classes.
     */
    public static final String TAG = "WebViewActivity";
    public WebView webView;
    public SmoothProgressBar progressBar;
    public FrameLayout webContainer;
    public FrameLayout rootFrame;
    public Intent launchIntent;
    /**
     * Starts at zero and is not changed by any method here.
     */
    public int loadCount = 0;
    public String url;
    public String scormPath;
    public String moduleId;
    public String itemId;
    public boolean termsCondition;
    public ArrayList<Course> courseList;
    /**
     * Raw list read from the "course_flashcards" extra and handed unchanged to
     * CustomCourseNavigator when moving to the next item.
     */
    public ArrayList flashcardList;
    /**
     * Index of the current item in courseList, read from the "position" extra with -1 as its
     * default; -1 disables the Next logic in nextClickListener and showCompletionDialog.
     */
    public int position;
    public String category;
    public CourseDetailData courseDetail;
    public FileInfo fileInfo;
    public AppDatabase database;
    public ApiInterface apiService;
    public CourseDetailRepository2 repository;
    public QuizViewModel viewModel;
    /**
     * Pending callback from onShowFileChooser; it holds at most one request and is set back to
     * null once handleFileResult or a failed launch has delivered a value to it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public ConnectivityManager connectivityManager;
    /**
     * Non-null when the activity is being recreated; setupWebView then skips the first loadUrl
     * because onRestoreInstanceState restores the WebView's own history.
     */
    public Bundle savedState;
    public AppCompatTextView titleView;
    public AppCompatTextView nextLabel;
    public AppCompatTextView finishLabel;
    public ImageView backButton;
    public ImageView rotateButton;
    /**
     * Set from the "out" extra for terms and "open" pages and forced to false for SCORM.
     */
    public boolean openExternally = true;
    /**
     * From the "IsCrossLink" extra; when true, onCreate skips setupWebView and url is filled later
     * from the fetched broadcast post.
     */
    public boolean isCrossLink = false;
    /**
     * When true, updateControlsVisibility keeps the header bar and system bars hidden in portrait
     * as well as in landscape.
     */
    public boolean isScorm = false;
    public String title = "";
    public Universal universal = new Universal();
    public boolean isRead = false;
    public ArrayList<Question> questionList = new ArrayList<>();
    public ArrayList<Question> feedbackList = new ArrayList<>();
    public int timeLimit = 0;
    public int passingPoints = 0;
    public boolean feedbackAvailable = false;
    public boolean fromNotification = false;
    /**
     * Existing comments on these four views cover their roles; closeButton and fullscreenButton
     * are also made draggable at the end of onCreate.
     */
    public LinearLayout insetsLayout; // Root layout that receives the edge-to-edge insets
    public LinearLayout controlsLayout; // Header bar; hidden in landscape and SCORM mode
    public ImageView closeButton; // Close button for the WebView
    public ImageView fullscreenButton; // Orientation toggle shown while the header bar is hidden

    /**
     * Shared by the rotate and fullscreen buttons: it reads the current configuration and requests
     * the opposite user-controlled orientation, so each tap flips between portrait and landscape.
     */
    public View.OnClickListener orientationToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                int currentOrientation = getResources().getConfiguration().orientation;
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                }
            } catch (Exception e) {
                Logger.logError(TAG, e);
            }
        }
    };

    public ActivityResultLauncher fileChooserLauncher;


    /**
     * Binds the title, back, close, rotate and fullscreen views and sets the title. It is called
     * from onCreate before getIntentData, again from getIntentData for non-cross-links, and again
     * in onCreate for cross-links; calling it again just replaces the same listeners and re-reads
     * moduleId.
     */
    private void initToolbar() {
        try {
            titleView = findViewById(R.id.toolbar_title);

            backButton = findViewById(R.id.toolbar_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back goes through the dispatcher rather than finish() so that the callback
                    // registered in onCreate runs, which releases the WebView and, for terms
                    // pages, opens the login screen.
                    getOnBackPressedDispatcher().onBackPressed();
                }
            });

            closeButton = findViewById(R.id.toolbar_close);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close behaves the same as back, so both paths share one cleanup routine.
                    getOnBackPressedDispatcher().onBackPressed();
                }
            });

            fullscreenButton = findViewById(R.id.toolbar_fullscreen);
            rotateButton = findViewById(R.id.toolbar_rotate);
            rotateButton.setOnClickListener(orientationToggleListener);
            fullscreenButton.setOnClickListener(orientationToggleListener);

            // On the first call from onCreate, getIntentData has not run yet, so moduleId is still
            // null and the title becomes "Web"; later calls use the key looked up from moduleId.
            String moduleKey = "";
            if (TextUtils.isEmpty(moduleId))
                moduleKey = "Web";
            else
                moduleKey = AppUtils.getModuleKey(moduleId);
            titleView.setText(moduleKey);
            AppUtils.boldAppCompatTextView(titleView);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Binds the content views from activity_webview and must run after setContentView; every later
     * method assumes webView, webContainer and the label views come from here.
     */
    private void initViews() {
        try {
            insetsLayout = findViewById(R.id.insetsLayout);
            controlsLayout = findViewById(R.id.controlsLayout);
            webView = findViewById(R.id.webView);
            progressBar = findViewById(R.id.progressBar);
            nextLabel = findViewById(R.id.toolbar_next);
            finishLabel = findViewById(R.id.toolbar_done);
            webContainer = findViewById(R.id.webContainer);
            rootFrame = findViewById(R.id.rootFrame);

            closeButton = findViewById(R.id.toolbar_close);
            fullscreenButton = findViewById(R.id.toolbar_fullscreen);
            rotateButton = findViewById(R.id.toolbar_rotate);
            rotateButton.setOnClickListener(orientationToggleListener);
            fullscreenButton.setOnClickListener(orientationToggleListener);


            // Third-party cookies are allowed so that content embedded from other hosts inside the
            // page can keep its own sessions.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);

            // Adjust margins based on current orientation on initialization
            adjustWebViewMargins(getResources().getConfiguration().orientation);

        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Installs the two clients and the settings, registers the JavaScript bridge, builds the
     * optional sign-in headers and loads url. It runs from onCreate for normal launches and from
     * loadFromJson once a cross-link's url is known, so url must already be set when it is called.
     */
    private void setupWebView() {
        try {

            webView.setWebChromeClient(new CustomWebChromeClient());
            webView.setWebViewClient(new CustomWebViewClient());

            try {
                // Terms pages get overview mode and a wide viewport so that a desktop-width page
                // is scaled to fit the screen.
                if (termsCondition) {
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setUseWideViewPort(true);
                }
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
                webView.getSettings().setJavaScriptEnabled(true);
                // Exposes JsBridge to page scripts under the global name "Android", so a page can
                // call Android.showToast(...) or Android.markItRead(...).
                webView.addJavascriptInterface(new JsBridge(this), "Android");
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setSaveFormData(true);
                webView.getSettings().setSavePassword(true);

                // These settings are applied only for non-cross-link pages; a cross-link page
                // keeps the WebView defaults for them.
                if (isCrossLink == false) {
                    // Allow multiple windows
                    webView.getSettings().setSupportMultipleWindows(true);
                    // Allow media to play without a user gesture
                    webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                    // Keep file and content access disabled
                    webView.getSettings().setAllowFileAccess(false);
                    webView.getSettings().setAllowContentAccess(false);
                    webView.getSettings().setAllowFileAccessFromFileURLs(false);
                    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                }
            } catch (Exception e) {
                Logger.logError(TAG, e);
            }

            // The three headers go only to a url on the learning site's origin as judged by
            // isSameOrigin; for any other url the map stays empty and loadUrl sends no extra
            // headers.
            HashMap<String, String> extraHeaders = new HashMap<>();
            if (isSameOrigin(url)) {
                extraHeaders.put("X-MOODLEHOSTAUTHTOKEN", ApplicationLoader.getInstance().getAppComponent().getAccessToken());
                extraHeaders.put("X-MOBCASTUSERNAME", ApplicationLoader.getInstance().getAppComponent().getEmployeeMoodleUsername());
                extraHeaders.put("X-MOBCASTPASSWORD", ApplicationLoader.getInstance().getAppComponent().getEmployeeMoodlePassword());
            }

            Logger.logInfo("X-MOBCASTUSERNAME", ApplicationLoader.getInstance().getAppComponent().getEmployeeMoodleUsername());


            // When savedState is set, onRestoreInstanceState runs after onCreate and restores the
            // page history through restoreState, so the first load is skipped here.
            if (savedState == null)
                webView.loadUrl(url, extraHeaders);

            supportInvalidateOptionsMenu();
            // Consuming every long click and marking the view not long-clickable stops the WebView
            // from starting text selection or its own long-press menu.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            webView.setLongClickable(false);

        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Fetches a broadcast post for a cross-link while a progress dialog is shown, then loads the
     * post's link on success or shows the server message in an error dialog. doInBackground writes
     * result and loaded, and onPostExecute reads them on the main thread after it.
     */
    public class PageLoadTask extends AsyncTask<Void, Void, Void> {
        public String result;
        public String broadcastId;
        public boolean loaded = false;
        public final String defaultValue = "";

        public ProgressDialog progressDialog = null;

        public PageLoadTask(String broadcastId) {
            this.broadcastId = broadcastId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(WebViewActivity.this);
            // The loader text comes from LanguagesKeySet, with the app_loader_refreshing string
            // resource passed in as its default.
            progressDialog.setMessage(LanguagesKeySet.getInstance().getApp_loader_refreshing(ApplicationLoader.getAppContext().getResources().getString(R.string.app_loader_refreshing)));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                result = fetchBroadcastPost(broadcastId);
                // loaded stays false when the fetch throws or returns null, which sends
                // onPostExecute down the error path.
                loaded = AppUtils.isModuleValidSafely(result);
            } catch (Exception e) {
                Logger.logError(TAG, e);
                 if (progressDialog != null)
                    progressDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // On the error path result may be null, when fetchBroadcastPost caught an
                // exception.
                if (loaded)
                    loadFromJson(result);
                else {
                    String message = AppUtils.extractMessageSafe(result);
                    ActivityUtils.showErrorDialog(WebViewActivity.this, message);
                }
                if (progressDialog != null)
                    progressDialog.dismiss();

            } catch (Exception e) {
                Logger.logError(TAG, e);
            }
        }
    }

    /**
     * Validates the response again, takes data.Link as the new url and only then wires the buttons
     * and calls setupWebView, because setupWebView both checks the origin of url and loads it.
     */
    private void loadFromJson(String result) {
        try {
            if (AppUtils.isModuleValidSafely(result)) {
                JsonObject2 jsonObject = new JsonObject2(result);
                JsonObject2 broadcastPostData = jsonObject.getObject("data");
                url = "" + broadcastPostData.getString("Link");
                setupNavigationButtons();
                setupWebView();
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Builds the post endpoint from the post id and the signed-in user's id, runs it through
     * HttpClient2 and returns the raw response, or null when building or sending the request
     * throws.
     */
    public String fetchBroadcastPost(String postId) {
        try {
            String url = "https://portal.example/api/broadcast/posts/" + postId + "/" + ApplicationLoader.getInstance().getAppComponent().getUserId();
            return HttpClient2.execute(0, url, new JsonObject2(), TAG, null, null);
        } catch (Exception e) {
            Logger.logError(TAG, e);
            return null;
        }
    }

    /**
     * Both labels share nextClickListener; calling this again just sets the same listener, so the
     * repeated calls from getIntentData, loadFromJson, onCreate and checkCompletion are harmless.
     */
    private void setupNavigationButtons() {
        try {
            nextLabel.setOnClickListener(nextClickListener);
            finishLabel.setOnClickListener(nextClickListener);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Moves through a training course. Only the "training" category with a valid position acts: if
     * another item follows, CustomCourseNavigator opens index position + 1 with the same course
     * data, otherwise the activity finishes. For example, with 3 items, position 1 opens item 2,
     * and position 2 finishes because 3 > 3 is false.
     */
    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // A null category throws here inside the try and is only logged, so the click does
                // nothing.
                if (category.equalsIgnoreCase("training")) {
                    if (position != -1 && courseList != null && courseList.size() > 0) {
                        if (courseList.size() > position + 1) {
                            CustomCourseNavigator.obtainInstance(WebViewActivity.this, courseDetail, courseList, flashcardList, position + 1, moduleId, questionList, feedbackList, timeLimit, passingPoints, "", fromNotification).openCourseItem();
                        } else {
                            WebViewActivity.this.finish();
                            ActivityUtils.finishWithAnimation(WebViewActivity.this);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logError(TAG, e);
            }
        }
    };

    /**
     * Copies the launch extras into fields and picks the mode from the "activityTitle" extra:
     * terms, help, a plain link or SCORM. The "training" category also loads the course list,
     * position, quiz data and course detail. It ends with updateControlsVisibility so that the
     * SCORM flag set here takes effect at once.
     */
    private void getIntentData() {
        try {
            Intent intent = getIntent();
            launchIntent = intent;
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // Logs every extra as "key : value", printing NULL for null values, before any
                    // of them is read.
                    for (String key : extras.keySet()) {
                        Logger.logInfo(TAG, key + " : " + (extras.get(key) != null ? extras.get(key) : "NULL"));
                    }
                }
                if (launchIntent.hasExtra("universal_object")) {
                    try {
                        universal = launchIntent.getParcelableExtra("universal_object");
                    } catch (Exception e) {
                        Logger.logError(TAG, e);
                    }
                }
                // Placeholder title; for non-cross-links, initToolbar below replaces it straight
                // away.
                titleView.setText("Web");
                if (launchIntent.hasExtra("moduleId")) {
                    moduleId = launchIntent.getStringExtra("moduleId");
                }
                itemId = launchIntent.getStringExtra("id");
                isRead = launchIntent.getBooleanExtra("IsRead", false);
                if (launchIntent.hasExtra("object")) {
                    fileInfo = launchIntent.getParcelableExtra("object");
                }
                isCrossLink = launchIntent.getBooleanExtra("IsCrossLink", false);
                if (launchIntent.hasExtra("IsTermsCondition")) {
                    termsCondition = launchIntent.getBooleanExtra("IsTermsCondition", false);
                }
                // Cross-links skip all of this; their url arrives later through PageLoadTask and
                // loadFromJson.
                if (!isCrossLink) {
                    initToolbar();
                    // The "activityTitle" extra must be present here; without it, equalsIgnoreCase
                    // throws and the outer catch skips everything below, including the final
                    // updateControlsVisibility call.
                    if (launchIntent.getStringExtra("activityTitle").equalsIgnoreCase("termsprivacy")) {
                        url = launchIntent.getStringExtra("link");
                        openExternally = launchIntent.getBooleanExtra("out", true);
                        supportInvalidateOptionsMenu();
                        titleView.setText("Terms & Privacy Policy");
                    } else if (launchIntent.getStringExtra("activityTitle").equalsIgnoreCase("help")) {
                        titleView.setText(getResources().getString(R.string.help));
                    } else if (launchIntent.getStringExtra("activityTitle").equalsIgnoreCase("open")) {
                        url = launchIntent.getStringExtra("link");
                        openExternally = launchIntent.getBooleanExtra("out", true);
                        if (launchIntent.hasExtra("title")) {
                            title = launchIntent.getStringExtra("title");
                        }
                        titleView.setText(title);
                        supportInvalidateOptionsMenu();
                    } else if (launchIntent.getStringExtra("activityTitle").equalsIgnoreCase("scorm")) {
                        url = launchIntent.getStringExtra("link");
                        scormPath = launchIntent.getStringExtra("path");
                        openExternally = false;
                        isScorm = true;
                        if (universal != null) {
                            title = universal.getTitle();
                        }
                        supportInvalidateOptionsMenu();
                        titleView.setText("");
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                    }
                    // The "category" extra is read for every non-cross-link launch, and it is also
                    // dereferenced later by nextClickListener and checkCompletion.
                    category = launchIntent.getStringExtra("category");
                    if (category.equalsIgnoreCase("training")) {
                        courseList = launchIntent.getParcelableArrayListExtra("course");
                        flashcardList = launchIntent.getParcelableArrayListExtra("course_flashcards");
                        position = launchIntent.getIntExtra("position", -1);
                        // The Next and Done labels are wired only when the list is non-empty and a
                        // position was given.
                        if (courseList != null && courseList.size() > 0 && position != -1) {
                            setupNavigationButtons();
                        }
                        if (launchIntent.hasExtra("CourseV2Universal")) {
                            courseDetail = launchIntent.getParcelableExtra("CourseV2Universal");
                        }
                        if (launchIntent.hasExtra("TimeLimit")) {
                            timeLimit = launchIntent.getIntExtra("TimeLimit", 0);
                        }
                        if (launchIntent.hasExtra("PassingPoints")) {
                            passingPoints = launchIntent.getIntExtra("PassingPoints", 0);
                        }
                        feedbackAvailable = launchIntent.getBooleanExtra("isFeedbackAvailable", false);
                        // From API 33 the typed overload of getParcelableArrayListExtra is used;
                        // older releases use the untyped one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            questionList = launchIntent.getParcelableArrayListExtra("Question", Question.class);
                            feedbackList = launchIntent.getParcelableArrayListExtra("feedback", Question.class);
                        } else {
                            questionList = launchIntent.getParcelableArrayListExtra("Question");
                            feedbackList = launchIntent.getParcelableArrayListExtra("feedback");
                        }
                        // Training launches must carry "CourseV2Universal", because its title is
                        // read here without a null check.
                        title = courseDetail.getTitle();
                        fromNotification = launchIntent.getBooleanExtra("isFromNotification", false);
                    }
                }
                // Applies the header and system-bar rules for the current orientation now that
                // isScorm is known.
                updateControlsVisibility(getResources().getConfiguration().orientation);
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Turns the picker's result into the Uri array the WebView asked for. A ClipData with several
     * items is preferred over the single data string, so picking 3 files gives an array of length
     * 3. On cancel, or when no data comes back, results stays null, which the WebView reads as no
     * file chosen.
     */
    private void handleFileResult(ActivityResult result) {
        Intent data = result.getData();
        int resultCode = result.getResultCode();
        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            if (clipData != null) {
                Logger.logInfo(TAG, "Multiple files selected: " + clipData.getItemCount());
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri fileUri = clipData.getItemAt(i).getUri();
                    results[i] = fileUri;
                    logFileDetails(fileUri);
                }
            } else if (dataString != null) {
                Logger.logInfo(TAG, "Single file selected: " + dataString);
                Uri fileUri = Uri.parse(dataString);
                logFileDetails(fileUri);
                results = new Uri[]{fileUri};
            } else {
                Logger.logInfo(TAG, "No file selection data available");
            }
        } else {
            Logger.logInfo(TAG, "File selection cancelled or failed, resultCode: " + result.getResultCode());
        }

        // Send result back to WebView
        Logger.logInfo(TAG, "Sending file selection result back to WebView: " + (results != null ? results.length : 0) + " files");
        // The callback is cleared after use so that the next chooser request starts without a
        // stale callback.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    /**
     * Logging only: it looks up the display name and size through OpenableColumns, then the MIME
     * type. Sizes are shown in whole KB by integer division, so 51200 bytes logs as 50KB and 1000
     * bytes as 0KB.
     */
    private void logFileDetails(Uri fileUri) {
        if (fileUri == null) {
            Logger.logInfo(TAG, "URI for logFileDetails is null");
            return;
        }

        ContentResolver contentResolver = getContentResolver();

        // Fetch and log file details from the cursor
        try (Cursor cursor = contentResolver.query(fileUri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);

                String fileName = nameIndex != -1 ? cursor.getString(nameIndex) : "Unknown";
                long fileSize = sizeIndex != -1 ? cursor.getLong(sizeIndex) : -1;
                Logger.logInfo(TAG, "File details - Name: " + fileName + ", Size: " + (fileSize / 1024) + "KB, URI: " + fileUri);

                // A size of 0 matches none of the three branches and logs nothing more; -1 means
                // the SIZE column was absent.
                if (fileSize > 0 && fileSize < 50 * 1024) {
                    Logger.logInfo(TAG, "File is smaller than 50KB: " + (fileSize / 1024) + "KB");
                } else if (fileSize >= 50 * 1024) {
                    Logger.logInfo(TAG, "File is larger than 50KB: " + (fileSize / 1024) + "KB");
                } else if (fileSize == -1) {
                    Logger.logInfo(TAG, "File size is unknown.");
                }

            } else {
                Logger.logInfo(TAG, "Cursor is null or empty for URI: " + fileUri);
            }
        } catch (Exception e) {
            Logger.logInfo(TAG, "Error querying file details for URI: " + fileUri + " - " + e.getMessage());
        }

        // Log file type
        try {
            String fileType = contentResolver.getType(fileUri);
            Logger.logInfo(TAG, "File MIME type: " + (fileType != null ? fileType : "Unknown"));
        } catch (Exception e) {
            Logger.logInfo(TAG, "Error getting MIME type for URI: " + fileUri + " - " + e.getMessage());
        }
    }

    // JavaScript Interface class
    public class JsBridge {
        public Context context;

        public JsBridge(Context c) {
            context = c;
        }


        @JavascriptInterface
        public void showToast(String msg) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void markItRead(String msg) {
            Logger.logInfo(WebViewActivity.TAG, msg);
            // The page's message goes through the same substring test as a URL, so a message
            // containing "completed" or "passed" counts as completion.
            checkCompletion(msg);
        }
    }

    /** Whether target is on the learning site's origin (app_moodle_url), the only one that gets the sign-in headers. */
    private boolean isSameOrigin(String target) {
        try {
            Uri base = Uri.parse(getString(R.string.app_moodle_url));
            Uri dest = Uri.parse(target);
            return base.getHost() != null && base.getHost().equalsIgnoreCase(dest.getHost())
                    && base.getScheme() != null && base.getScheme().equalsIgnoreCase(dest.getScheme())
                    && base.getPort() == dest.getPort();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reloads the current url with the one-argument loadUrl, so no sign-in headers are added on
     * this path.
     */
    private void reloadPage() {
        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 5000);
    }

    /**
     * Chrome client that logs console output, answers JavaScript alerts without showing a dialog,
     * and routes file-input requests to the system picker.
     */
    public class CustomWebChromeClient extends WebChromeClient {

        /**
         * Left empty; the progress bar is shown and hidden by onPageStarted and onPageFinished
         * instead.
         */
        @Override
        public void onProgressChanged(WebView view, int progress) {
        }

        // Console message handler
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (consoleMessage != null) {
                Logger.logInfo(TAG, "Console: " + consoleMessage.message() +
                        " -- From line " + consoleMessage.lineNumber() +
                        " of " + consoleMessage.sourceId());
            }
            return super.onConsoleMessage(consoleMessage);
        }

        // Override to handle alert messages directly
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming and returning true tells the WebView the alert was handled, so the script
            // continues and no dialog appears.
            Logger.logInfo(TAG, "JS Alert intercepted: " + message);

            // Always confirm alerts
            result.confirm();
            return true;
        }

        // For handling file uploads
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Logger.logInfo(WebViewActivity.TAG, "File chooser requested");

            // Cancel any previous file path callback
            if (WebViewActivity.this.filePathCallback != null) {
                WebViewActivity.this.filePathCallback.onReceiveValue(null);
            }

            WebViewActivity.this.filePathCallback = filePathCallback;

            try {
                Intent intent = fileChooserParams.createIntent();
                // Multiple selection is requested only when the page's file input asked for it.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                fileChooserLauncher.launch(intent);
                return true;
            } catch (Exception e) {
                Logger.logInfo(WebViewActivity.TAG, "Cannot open file chooser: " + e.getMessage());
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    WebViewActivity.this.filePathCallback = null;
                }
                return false;
            }
        }
    }

    /**
     * View client that replaces pages with certificate errors, watches every request and finished
     * page for completion, and keeps all navigation inside this WebView with the sign-in headers
     * added where they apply.
     */
    public class CustomWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            try {
                Logger.logInfo(WebViewActivity.TAG, "onReceivedSslError: " + error.toString());
                handler.cancel();

                // Run this part on the main thread, as it involves UI changes
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String mimeType = "text/html";
                        String encoding = "UTF-8";
                        String history = null;
                        String baseUrl = null;

                        // Error page shown in place of the failed page
                        String errorHtml =
                                "<html>" +
                                        "<head>" +
                                            "<meta name='viewport' content='width=device-width, initial-scale=1.0'>" +
                                            "<style>" +
                                                "body { font-family: sans-serif; margin: 20px; color: #444; }" +
                                                "h2 { color: #cc0000; }" +
                                                 "p { line-height: 1.6; }" +
                                                ".container { padding: 15px; border: 1px solid #ddd; border-radius: 5px; background-color: #f9f9f9; }" +
                                            "</style>" +
                                        "</head>" +
                                        "<body>" +
                                            "<div class='container'>" +
                                            "<h2>Secure Connection Failed</h2>" +
                                            "<p>We couldn't establish a secure connection to the website. " +
                                            "This might be due to an issue with the site's security certificate " +
                                            "or your internet connection.</p>" +
                                            "</div>" +
                                        "</body>" +
                                "</html>";

                        // Load the HTML string directly into the WebView
                        view.loadDataWithBaseURL(baseUrl, errorHtml, mimeType, encoding, history);
                    }
                });

            } catch (Exception e) {
                // If building the error page throws, the handler is cancelled again so the request
                // does not stay pending.
                try {
                    handler.cancel();
                } catch (Exception ex) {
                    Logger.logError(TAG, ex);
                }
                Logger.logError(TAG, e);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {

            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Logger.logInfo(TAG, "MyWebViewClient shouldInterceptRequest webview : " + view.getUrl());
                            Logger.logInfo(TAG, "MyWebViewClient shouldInterceptRequest webview : " + view.getOriginalUrl());
                            Logger.logInfo(TAG, "MyWebViewClient shouldInterceptRequest request : " + request.getUrl());
                            String url = request.getUrl() + "";
                            checkCompletion(url);
                        } catch (Exception e) {
                            Logger.logError(TAG, e);
                        }
                    }
                });
            } catch (Exception e) {
                Logger.logError(TAG, e);
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.logInfo(TAG, "MyWebViewClient onPageStarted : " + url);
            // Progress bar visibility is tied to page start and finish only, not to the progress
            // value.
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.logInfo(TAG, "MyWebViewClient onPageFinished : " + url);
            super.onPageFinished(view, url);
            // The finished page's URL is checked before the progress bar is hidden, so a
            // completion page starts the read-status report as soon as it has loaded.
            checkCompletion(url);
            if (progressBar != null) progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                Logger.logInfo(TAG, "MyWebViewClient shouldOverrideUrlLoading : " + url + " : " + webView.getUrl());
            } catch (Exception e) {
                Logger.logError(TAG, e);
            }

            // Block local file and content URLs
            if (url != null && (url.startsWith("file://") || url.startsWith("content://"))) {
                Toast.makeText(webView.getContext(), "Blocked unsafe URL", Toast.LENGTH_SHORT).show();
                return true; // Explicitly block the loading
            }

            // Block null URLs
            if (url == null) {
                Logger.logInfo(TAG, "shouldOverrideUrlLoading: URL is null. Blocking navigation.");
                return true;
            }

            HashMap<String, String> extraHeaders = new HashMap<>();
            if (isSameOrigin(url)) {
                extraHeaders.put("X-MOODLEHOSTAUTHTOKEN", ApplicationLoader.getInstance().getAppComponent().getAccessToken());
                extraHeaders.put("X-MOBCASTUSERNAME", ApplicationLoader.getInstance().getAppComponent().getEmployeeMoodleUsername());
                extraHeaders.put("X-MOBCASTPASSWORD", ApplicationLoader.getInstance().getAppComponent().getEmployeeMoodlePassword());

                Logger.logInfo("X-MOBCASTUSERNAME", ApplicationLoader.getInstance().getAppComponent().getEmployeeMoodleUsername());
            }

            webView.loadUrl(url, extraHeaders);

            return true;
        }
    }
        /**
         * Restores the WebView's history from the bundle and keeps the bundle in savedState for
         * later checks.
         */
        @Override
        public void onRestoreInstanceState(Bundle savedInstanceState) {
            super.onRestoreInstanceState(savedInstanceState);

            webView.restoreState(savedInstanceState);

            savedState = savedInstanceState;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            webView.saveState(outState);
        }

        /**
         * The order of steps matters: the layout is set before any view lookup, the database, API
         * client and repository are built before the ViewModel, and initToolbar and initViews run
         * before getIntentData, which writes to titleView and controlsLayout. The file chooser
         * launcher is registered while the activity is still being created, as
         * registerForActivityResult requires, and before the page is loaded.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            savedState = savedInstanceState;
            setContentView(R.layout.activity_webview);
            // Data layer chain: the database and connectivity service feed
            // CourseDetailRepository2, which the factory hands to QuizViewModel; viewModel later
            // records viewed files and timestamps.
            database = AppDatabaseProvider.instance.get(getApplication()).getDatabase();
            connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            apiService = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface.class);
            repository = new CourseDetailRepository2(apiService, database.getContentDao(), connectivityManager);
            viewModel = new ViewModelProvider(this, new CourseDetailsViewModelFactory(repository)).get(QuizViewModel.class);
            setSecurity();
            initToolbar();
            initViews();
            getIntentData();

            // Back handling: a terms launch opens the login screen first, then the WebView is
            // released before finishing so its page stops right away. If any step throws, the
            // activity still finishes unless it is already finishing.
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    try {
                        if (termsCondition) {
                            Intent intent = new Intent(WebViewActivity.this, ConfiguredLoginActivityNew.class);
                            startActivity(intent);
                        }
                        releaseWebView();
                        finish();
                        ActivityUtils.finishWithAnimation(WebViewActivity.this);
                    } catch (Exception e) {
                        Logger.logError(TAG, e);
                        if (!isFinishing()) finish();
                    }
                }
            });

            // Launcher for the WebView file chooser
            fileChooserLauncher =
                    registerForActivityResult(
                            new StartActivityForResult(),
                            result -> {
                                handleFileResult(result);
                            });

            // Normal launches load at once. Cross-links fetch the post in the background, and only
            // when a network is connected; without one, nothing is loaded.
            if (!isCrossLink) {
                setupNavigationButtons();
                setupWebView();
            } else {
                initToolbar();
                if (AppUtils.isNetworkConnected())
                    new PageLoadTask(moduleId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{null, null, null});
            }

            AppUtils.scheduleOfflineSync(this, 123);

            // Apply edge-to-edge and window insets
            EdgeToEdgeHelper.INSTANCE.apply(getWindow(), insetsLayout);

            if (rootFrame != null) {
                // rootFrame takes all system-bar insets as padding and returns CONSUMED, so its
                // children get no further insets from this dispatch.
                ViewCompat.setOnApplyWindowInsetsListener(rootFrame, (v, insets) -> {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                    return WindowInsetsCompat.CONSUMED;
                });
            }

            // Apply window insets listener to the controlsLayout for header buttons
            if (controlsLayout != null) {
                // The header bar pads for the top and side bars but returns the insets unconsumed,
                // so views after it still receive them.
                ViewCompat.setOnApplyWindowInsetsListener(controlsLayout, (v, insets) -> {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                    // Pad left, top and right; leave the bottom at zero
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0);

                    return insets;
                });
            }

            // The floating close and fullscreen buttons can be dragged; a short tap still counts
            // as a click through makeDraggable.
            if (closeButton != null) {
            makeDraggable(closeButton);
        }

        if (fullscreenButton != null) {
            makeDraggable(fullscreenButton);
        }
        }

    /**
     * Lets a view be dragged inside its parent while keeping taps working. DOWN records the start
     * positions and returns true so that MOVE and UP events follow. Movement over 10 raw pixels on
     * either axis becomes a drag, clamped to the parent, for example to 0..960 when the parent is
     * 1080 wide and the view 120. UP without a drag calls performClick, because this listener
     * consumes the touch; after a drag the view snaps to a side.
     */
    public final void makeDraggable(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            private float viewStartX, viewStartY;
            private float touchStartX, touchStartY;
            private boolean isDrag = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isDrag = false;
                        viewStartX = v.getX();
                        viewStartY = v.getY();
                        touchStartX = event.getRawX();
                        touchStartY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float deltaX = event.getRawX() - touchStartX;
                        float deltaY = event.getRawY() - touchStartY;

                        if (Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10) { // Drag threshold
                            isDrag = true;
                            float newX = viewStartX + deltaX;
                            float newY = viewStartY + deltaY;

                            // Boundary checks
                            View parent = (View) v.getParent();
                            if (parent != null) {
                                newX = Math.max(0, Math.min(newX, parent.getWidth() - v.getWidth()));
                                newY = Math.max(0, Math.min(newY, parent.getHeight() - v.getHeight()));
                            }

                            v.setX(newX);
                            v.setY(newY);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!isDrag) {
                            v.performClick(); // It's a click
                        } else {
                            snapToEdge(v); // It was a drag, so snap to edge
                        }
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Moves the view to the side nearer its centre, 16dp inside the system-bar inset, over 300 ms.
     * For example, with density 3, parent width 1080, view width 120 and no insets, a centre at
     * 700 lies past 540, so targetX is 1080 - 120 - 0 - 48 = 912.
     */
    public final void snapToEdge(final View v) {
        View parent = (View) v.getParent();
        if (parent == null) return;

        float parentWidth = parent.getWidth();
        float viewWidth = v.getWidth();
        float viewCenter = v.getX() + viewWidth / 2;

        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(parent);
        int leftPadding = 0;
        int rightPadding = 0;
        if (rootWindowInsets != null) {
            Insets systemBarsInsets = rootWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            leftPadding = systemBarsInsets.left;
            rightPadding = systemBarsInsets.right;
        }

        float horizontalMargin = 16 * getResources().getDisplayMetrics().density; // 16dp in pixels
        float targetX;

        if (viewCenter < parentWidth / 2) {
            targetX = leftPadding + horizontalMargin;
        } else {
            targetX = parentWidth - viewWidth - rightPadding - horizontalMargin;
        }

        v.animate().x(targetX).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
    }

    /**
     * In landscape the WebView gets 44dp left and right margins, so density 3 gives 132 px; in
     * portrait both margins are 0. The cast needs the WebView's parent to be a FrameLayout. It
     * then refreshes the header and button visibility for the same orientation.
     */
    public final void adjustWebViewMargins(int orientation) {
        View view = webView;
        if (view == null) {
            Logger.logInfo(TAG, "WebView is null, cannot adjust margins.");
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int margin = (int) (getResources().getDisplayMetrics().density * 44);
            Logger.logInfo(TAG, "Applying " + margin + "px start/end margin to WebView for LANDSCAPE.");
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
        } else {
            Logger.logInfo(TAG, "Applying 0px margin to WebView for PORTRAIT.");
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }
        webView.setLayoutParams(layoutParams);
        updateControlsVisibility(orientation);
    }

    /**
     * Landscape or SCORM hides the header bar and the system bars and shows the floating close and
     * fullscreen buttons; portrait without SCORM does the reverse. finishLabel is hidden in full
     * screen only while no completion has been detected, so once checkCompletion has fired its
     * visibility is left as it is.
     */
    public final void updateControlsVisibility(int orientation) {
        if (controlsLayout != null) {
            boolean isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);

            WindowInsetsControllerCompat windowController =
                    WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());

            if (isLandscape || isScorm) {
                controlsLayout.setVisibility(View.GONE);

                // Hide system bars
                if (windowController != null) {
                    windowController.hide(WindowInsetsCompat.Type.systemBars());
                    // Show transient bars on swipe
                    windowController.setSystemBarsBehavior(2);
                }

                if (closeButton != null) closeButton.setVisibility(View.VISIBLE);
                if (fullscreenButton != null) fullscreenButton.setVisibility(View.VISIBLE);
                if (finishLabel != null) {
                    if (statusCheckCount < 1) finishLabel.setVisibility(View.GONE);
                }
            } else {
                controlsLayout.setVisibility(View.VISIBLE);
                // Show system bars
                if (windowController != null) {
                    windowController.show(WindowInsetsCompat.Type.systemBars());
                }

                // Hide close and fullscreen buttons
                if (closeButton != null) closeButton.setVisibility(View.GONE);
                if (fullscreenButton != null) fullscreenButton.setVisibility(View.GONE);
                if (finishLabel != null) finishLabel.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Re-requests insets so that the listeners set in onCreate get values for the new orientation,
     * then applies the margins and visibility for it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (insetsLayout != null) {
            // Re-request insets to ensure the listener is called with current values.
            Logger.logInfo(TAG, "Configuration changed, re-applying window insets for new orientation.");
            insetsLayout.requestApplyInsets();
        }
        adjustWebViewMargins(newConfig.orientation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The webview menu supplies the retry, open-in-browser and rotate items handled in
        // onOptionsItemSelected.
        this.getMenuInflater().inflate(R.menu.webview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has history, the back key steps back inside the WebView and is consumed;
        // otherwise the key goes on to the normal back handling.
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        try {
            if (webView != null) {
                // pauseTimers pauses JavaScript timers for every WebView in the process, so
                // onResume has to call resumeTimers.
                webView.onPause();
                webView.pauseTimers();
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            AnalyticsTracker.trackScreen("WebView", this);
            // After releaseWebView has set webView to null this throws, and the catch only logs
            // it.
            webView.resumeTimers();
            webView.onResume();
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The null check covers the case where releaseWebView already destroyed the view on
            // the back or home path.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Retry reloads url, home releases the WebView and finishes, open-in-browser hands url to
        // an ACTION_VIEW intent, and rotate flips the orientation just as
        // orientationToggleListener does.
        if (item.getItemId() == R.id.css2Retry) {
            reloadPage();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            releaseWebView();
            finish();
            ActivityUtils.finishWithAnimation(this);
            return true;
        } else if (item.getItemId() == R.id.css2OpenInBrowser) {
            try {
                // If url is null or no app can handle the intent, the exception is logged and
                // false is returned.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                Logger.logError(TAG, e);
                return false;
            }
            return true;
        } else if (item.getItemId() == R.id.css2RotateScreen) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Tears the WebView down in order: load a blank page, detach it from its container, clear
     * history and cache, pause, then destroy, and null the field so that onDestroy skips it.
     * Calling it a second time throws on the null field, and the catch only logs it.
     */
    public void releaseWebView() {
        try {
            webView.loadUrl("about:blank");
            webContainer.removeAllViews();
            // Essential cleanup to avoid leaks
            webView.clearHistory();
            webView.clearCache(true);
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.pauseTimers();
            // Destroy last because it'll null out all session states
            webView.destroy();
            webView = null;
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Shows a non-cancelable completion dialog unless the activity is finishing. Back, or Done on
     * the last item, dismisses it and exits. Next appears only when another item follows and runs
     * onCompletion. For example, with 3 items, position 2 shows only Done.
     */
    public void showCompletionDialog(Context context, String message, Runnable onCompletion) {
        if (isFinishing()) {
            return;
        }

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View customView = LayoutInflater.from(context).inflate(R.layout.dialog_completion, null);
            builder.setView(customView);
            final AlertDialog dialog = builder.create();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(false);

            AppCompatTextView tvMessage = customView.findViewById(R.id.tvMessage);
            AppCompatButton btnNext = customView.findViewById(R.id.btnNext);
            AppCompatButton btnBack = customView.findViewById(R.id.btnBack);
            tvMessage.setText(message);

            // Always show Back, it will change text to "Done" if it's the last item
            btnBack.setVisibility(View.VISIBLE);
            btnBack.setText("Back");
            btnBack.setOnClickListener(v -> dismissAndExit(dialog, v));

            // Same last-item test as nextClickListener: courseList.size() > position + 1, with -1
            // meaning no position.
            boolean isNotLastItem = courseList != null && position != -1 && courseList.size() > position + 1;

            if (isNotLastItem) {
                // "Next" button is visible
                btnNext.setVisibility(View.VISIBLE);
                btnNext.setText("Next");
                btnNext.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (onCompletion != null) onCompletion.run();
                });
            } else {
                // "Next" button is hidden
                btnNext.setVisibility(View.GONE);
                // And "Back" serves as the "Done" button
                btnBack.setText("Done");
            }

            dialog.show();
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    // ================= Safe helper methods =================

    public final void dismissAndExit(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        ActivityUtils.finishWithAnimation(this);
    }

    public final void showSessionExpired() {
        Toast.makeText(this, "Session Expired", Toast.LENGTH_SHORT).show();
    }

    /**
     * Failures from the ViewModel are logged at info level and otherwise ignored.
     */
    public final void updateLastUpdated(int mId) {
        try {
            viewModel.updateTimestamp(mId);
        } catch (Exception e) {
            Logger.logInfo(TAG, "Error updating last updated timestamp " + e);
        }
    }

    /**
     * Runs the Next logic as if a label had been clicked; the listener never reads its View
     * argument, so null is passed in.
     */
    public final void triggerNextClick() {
        if (nextClickListener != null) {
            nextClickListener.onClick(null);
        }
    }

    /**
     * Counts detected completions; checkCompletion acts only while this is below 1, so the report
     * and the dialog happen at most once per activity instance.
     */
    public int statusCheckCount = 0;

    /**
     * Flags the item as read in the in-memory list and, when fileId parses as an int, in the
     * ViewModel; a value such as "12a" is only logged. The completion dialog is shown even when
     * position is out of range, and its Next button calls triggerNextClick.
     */
    public final void markItemViewed(int position, String fileId) {
        try {
            if (courseList != null && position >= 0 && position < courseList.size()) {
                courseList.get(position).setRead(true);

                try {
                    int mFileID = Integer.parseInt(fileId);
                    viewModel.setFileViewed(mFileID, true);
                } catch (NumberFormatException e) {
                    Logger.logInfo(TAG, "Invalid fileId for updateFileInfoIsViewed: " + fileId + e);
                }
            }

            showCompletionDialog(this, "You have completed this content.", () -> triggerNextClick());
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    // ================= End helpers =========================

    public final void onReadStatusResult(int mId, int position, String fileId, String result) {

        if (result != null) {
            try {

                if (AppUtils.isStatus401(result)) {
                    // session expired
                    runOnUiThread(() -> showSessionExpired());
                    new Handler(Looper.getMainLooper()).postDelayed(this::finishAndRemoveTask, 1500);

                } else {
                    if (mId != 0)
                        // update last updated time
                        runOnUiThread(() -> updateLastUpdated(mId));

                    runOnUiThread(() -> markItemViewed(position, fileId));
                }

            } catch (Exception e) {
                Logger.logInfo(TAG, "Exception in updateReadInDB callback " + e);
            }
        }
    }


    /**
     * Reports the current item as viewed. The broadcast id comes from the "id" extra when it is
     * present, otherwise from the list item, and mId is that id parsed as an int or 0 when it is
     * not numeric; for example itemId "57" gives broadcastId "57" and mId 57. File and module ids
     * always come from the list item.
     */
    private void submitReadStatus() {
        try {
            if (courseList != null && position >= 0 && position < courseList.size()) {
                String broadcastId = null;
                int mId = 0;
                String fileId = null;
                // This local moduleId hides the field of the same name; only the list item's
                // module id is reported.
                String moduleId = null;

                if (itemId != null && !itemId.isEmpty()) {
                    broadcastId = itemId;
                    try {
                        mId = Integer.parseInt(itemId);
                    } catch (NumberFormatException e) {
                        Logger.logInfo(TAG, "Invalid mId value: " + itemId + e);
                    }
                } else {
                    broadcastId = courseList.get(position).getmBroadcastID();
                    if (broadcastId != null) {
                        try {
                            mId = Integer.parseInt(broadcastId);
                        } catch (NumberFormatException e) {
                            Logger.logInfo(TAG, "Invalid broadcastId in list: " + broadcastId + e);
                        }
                    }
                }

                fileId = courseList.get(position).getmFileID();
                moduleId = courseList.get(position).getmModuleID();
                String viewType = Actions.getInstance().getView();

                // Final copies are made so that the lambda can capture values that would otherwise
                // be reassigned above.
                final String finalFileId = fileId;
                final int finalLastUpdated = mId;
                final String finalBroadcastId = broadcastId;
                final String finalModuleId = moduleId;
                final String finalViewType = viewType;
                final int finalPosition = position;
                BroadcastStatsReporter.updateCustomCourseReport(finalFileId, finalViewType, "1", finalBroadcastId, finalModuleId, (response) ->
                        WebViewActivity.this.onReadStatusResult(finalLastUpdated, finalPosition, finalFileId, response)
                );
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * Fires once when a URL or bridge message contains "passed", "completed" or "goodbye", for
     * example a page ending in goodbye.html. It submits the read status and, for training courses
     * with a following item, shows the Next and Done labels. The UI work is posted because callers
     * include the bridge thread.
     */
    public final void checkCompletion(String statusUrl) {
        try {
            if (statusCheckCount < 1) {
                Logger.logInfo("Status", statusUrl);
                // Completion is detected from the page URL or the JavaScript bridge message
                if (!TextUtils.isEmpty(statusUrl) && statusUrl.contains("passed") || statusUrl.contains("completed") || statusUrl.contains("goodbye.html") || statusUrl.contains("goodbye")) {
                    // Counted before the UI work is posted, so later page events stop at the first
                    // check.
                    statusCheckCount++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                submitReadStatus();
                            } catch (Exception e) {
                                Logger.logError(TAG, e);
                            }

                            try {
                                if (category.equalsIgnoreCase("training")) {
                                    // courseList and position are read again from the launch
                                    // extras before deciding whether a next item exists.
                                    courseList = launchIntent.getParcelableArrayListExtra("course");
                                    position = launchIntent.getIntExtra("position", -1);
                                    if (courseList != null && courseList.size() > 0 && position != -1
                                            && courseList.size() > position + 1) {
                                        nextLabel.setVisibility(View.VISIBLE);
                                        finishLabel.setVisibility(View.VISIBLE);
                                        supportInvalidateOptionsMenu();
                                        setupNavigationButtons();
                                    }
                                }
                            } catch (Exception e) {
                                Logger.logError(TAG, e);
                            }
                        }
                    });
                    // Returns straight after the first match; further matches are caught by the
                    // counter check at the top.
                    return;
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }
}
