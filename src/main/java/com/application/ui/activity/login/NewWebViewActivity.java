/*
 * Shows web content in an in-app WebView. The page URL comes from intent extras, or, for a
 * cross-link module, from a server response that FetchLinkTask fetches. The first load and in-page
 * navigations to the host of app_moodle_url get extra headers from stored preferences. onCreate
 * wires the views, reads extras in getIntentData, then either configures the WebView at once or
 * leaves that to handleDeepLink after the fetch. Page loads, resource requests and the markItRead
 * bridge call all feed URLs into handlePageFinishedUrl; a URL containing goodbye marks the item
 * read in FileContract, reports a view and can reveal previous/next buttons, and pageFinishCount
 * stops this once a view is recorded. ChromeHandler and JsBridge link the page to the device:
 * camera and microphone grants, the file chooser through fileChooserLauncher, and downloads and
 * sharing through a script injected after each load.
 */
package com.application.ui.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.beans.FileInfo;
import com.application.beans.Universal;
import com.application.ui.activity.BaseActivity;
import com.application.ui.view.SmoothProgressBar;
import com.application.utils.ApplicationLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import androidx.core.app.ActivityCompat;
import unnamed.EdgeToEdgeHelper;
import unnamed.ActivityUtils;
import unnamed.FileContract;
import android.app.ProgressDialog;
import unnamed.BroadcastStatsReporter;
import unnamed.AppUtils;
import androidx.core.content.FileProvider;
import androidx.activity.result.ActivityResult;
import unnamed.JsonObject2;
import unnamed.AdManager;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import unnamed.AnalyticsTracker;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.QuizLauncher;
import unnamed.Logger;
import androidx.activity.OnBackPressedCallback;
import unnamed.HttpClient2;

public class NewWebViewActivity extends BaseActivity {

    public static final String TAG = NewWebViewActivity.class.getSimpleName();

    /**
     * Set in initViews and set to null by releaseWebView or onDestroy; some callbacks check it for
     * null, others rely on the catch around them.
     */
    public WebView webView;

    /**
     * url is the page that configureWebView loads and that the browser menu item opens; it comes
     * from the link extra or, for a cross-link module, from the fetched response. moduleId picks
     * the title and, in FetchLinkTask, the endpoint to call.
     */
    public String url, title = "", moduleId, category;
    public LinearLayout container;
    public SmoothProgressBar progressBar;
    /**
     * courseList and position describe the training sequence this page belongs to; a position of
     * -1 means no index, and navClickListener then does nothing.
     */
    public ArrayList<Course> courseList;
    public int position;
    /**
     * Replaced by the universal_object extra when it is present; the view-recording methods skip
     * reporting when it is null or archived.
     */
    public Universal universal = new Universal();
    public AppCompatTextView prevButton, nextButton;
    public Intent intent;
    /**
     * isRead starts from the IsRead extra and becomes true when an ExtendedProductPortfolio item
     * is completed; isTermsCondition comes from the IsTermsCondition extra.
     */
    public boolean isRead = false, isTermsCondition;
    public FileInfo fileInfo;
    /**
     * Non-null only after onRestoreInstanceState has run; while it is set, configureWebView skips
     * its initial load.
     */
    public Bundle savedState;
    /**
     * Time in milliseconds of the latest downloadContent call, written on every call, even when
     * the data URL is null.
     */
    public long lastDownloadTime = 0;
    public boolean openInBrowser = true, isCrossLink = false;
    /**
     * fileChooserLauncher hands the picker result to handleFileChooserResult, which answers
     * filePathCallback, the WebView callback waiting for that result. pendingPermission holds the
     * page's camera/microphone request while the system permission dialog is open.
     */
    public ActivityResultLauncher fileChooserLauncher;
    public ValueCallback filePathCallback;
    public PermissionRequest pendingPermission;
    public AppCompatTextView titleView;
    public ImageView backButton, closeButton, fullscreenButton, rotateButton;
    /**
     * Toggles orientation against the stored landscape flag. When the flag is set it asks for
     * portrait; otherwise it writes the system rotation settings and asks for landscape, then
     * flips the flag. For example, with the flag false a tap requests landscape and stores true,
     * so the next tap requests portrait.
     */
    public View.OnClickListener rotateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (ApplicationLoader.getInstance().getPreferences().isLandscapeMode()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                } else {
                    resetOrientationSettings();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                }
                ApplicationLoader.getInstance().getPreferences().setLandscapeMode(!ApplicationLoader.getInstance().getPreferences().isLandscapeMode());
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }
    };

    @SuppressLint({"SetJavaScriptEnabled", "NewApi", "AddJavascriptInterface"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_newwebview);


        // setSecurity from BaseActivity runs before any view is touched; initToolbarViews then
        // finds the title and button views that getIntentData writes to later.
        setSecurity();
        initToolbarViews();

        // The launcher is registered here because registerForActivityResult must be called before
        // the activity is started; onShowFileChooser launches it later.
        fileChooserLauncher = registerForActivityResult(
                new StartActivityForResult(),
                result -> handleFileChooserResult(result)
        );


        // initViews must come before getIntentData, which sets the visibility of the fullscreen
        // and close buttons, and before configureWebView, which needs webView.
        initViews();


        // getIntentData fills url, isCrossLink, category and the course data that the branch below
        // depends on.
        getIntentData();

        // Back steps through the WebView history first. Only at the first page is the WebView
        // released and the activity finished with the exit animation; if anything throws, the
        // activity still finishes unless it is already finishing.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        releaseWebView();
                        finish();
                        ActivityUtils.animateExit(NewWebViewActivity.this);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                    if (!isFinishing()) finish();
                }
            }
        });

        // A cross-link page has no URL in the intent, so FetchLinkTask fetches one and
        // handleDeepLink configures the WebView afterwards. With no network nothing is fetched and
        // the WebView stays unconfigured.
        if (isCrossLink) {
            initToolbarViews();

            if (AppUtils.isNetworkConnected()) {
                FetchLinkTask fetchLinkTask = new FetchLinkTask(moduleId);
                fetchLinkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null, (Void) null, (Void) null);
            }
        } else {
            // For every other page the URL is already known, so the WebView is configured and
            // loaded at once.
            bindNavClicks();
            configureWebView();
        }

        initProgressBar();

        // Applies the window insets to the container through EdgeToEdgeHelper.
        EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), container);
    }

    /**
     * Attaches navClickListener to both buttons. It can run several times (from onCreate,
     * getIntentData, handleDeepLink and the completion handler), and each run only sets the same
     * listener again.
     */
    private void bindNavClicks() {
        try {
            prevButton.setOnClickListener(navClickListener);
            nextButton.setOnClickListener(navClickListener);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Installs the clients and the bridge, applies the WebView settings, then loads url. onCreate
     * calls it for normal pages and handleDeepLink calls it once a cross-link URL has been
     * fetched, so isCrossLink decides the few settings that differ.
     */
    private void configureWebView() {
        try {

            // --- Web Settings ---

            webView.setWebChromeClient(new ChromeHandler());

            webView.setWebViewClient(new PageWebViewClient());

            WebSettings settings = webView.getSettings();
            // JavaScript and DOM storage are needed by the injected bridge script and by page
            // scripts; with no user gesture required, media can start as soon as the page asks.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setSupportZoom(true);
            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);


            if (isTermsCondition) {
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
            } else {
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
            }

            // Only non-cross-link pages get multiple-window support and have scripts in file URLs
            // barred from other file or web origins; a cross-link page keeps the WebView defaults
            // for these.
            if (!isCrossLink) {
                settings.setSupportMultipleWindows(true);

                settings.setAllowUniversalAccessFromFileURLs(false);
                settings.setAllowFileAccessFromFileURLs(false);
            }

            // Do not allow mixed content (HTTP/HTTPS)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

            // Exposes JsBridge to page scripts as window.Android; injectBridgeScript checks for
            // that name before installing its polyfills.
            webView.addJavascriptInterface(new JsBridge(this), "Android");



            // --- Headers and Loading ---
            // Only a page on the learning site's host (app_moodle_url) gets the headers
            HashMap<String, String> extraHeaders = new HashMap<>();
            // Headers are added only when the URL's host matches the host of app_moodle_url,
            // ignoring case; a null url or a URL with no host gets an empty header map. For
            // example, a page on any other host loads with no extra headers.
            if (url != null && Uri.parse(getString(R.string.app_moodle_url)).getHost().equalsIgnoreCase(Uri.parse(url).getHost())) {
                extraHeaders.put("X-MOODLEHOSTAUTHTOKEN", ApplicationLoader.getInstance().getPreferences().getScormAuthToken());
                extraHeaders.put("X-MOBCASTUSERNAME", ApplicationLoader.getInstance().getPreferences().getUserName());
                extraHeaders.put("X-MOBCASTPASSWORD", ApplicationLoader.getInstance().getPreferences().getEmployeeMoodlePassword());
            }

            Logger.debug("X-MOBCASTUSERNAME", ApplicationLoader.getInstance().getPreferences().getUserName());


            // The initial load is skipped while savedState is set, so the history restored in
            // onRestoreInstanceState is kept.
            if (savedState == null) {
                webView.loadUrl(url, extraHeaders);
            }
            // Rebuilds the options menu now that the page is set.
            supportInvalidateOptionsMenu();


            // Consuming long presses and turning long-click off removes the WebView's
            // text-selection and context menu.
            webView.setOnLongClickListener(v -> true);
            webView.setLongClickable(false);

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Writes the WebView's back/forward history into the bundle so that onRestoreInstanceState
        // can restore it.
        webView.saveState(bundle);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Restores the history and keeps the bundle in savedState.
        webView.restoreState(bundle);
        savedState = bundle;
    }

    //File Chooser Launcher Handler
    @SuppressLint("StringFormatInvalid")
    private void handleFileChooserResult(ActivityResult result) {
        // Turns the picker result into the Uri array the WebView expects. A ClipData list wins
        // over the single data string, and a cancelled or empty result gives null. For example,
        // picking three files gives a ClipData of three items and a three-element array.
        @Nullable Intent data = result.getData();
        Uri[] results = null;

        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            if (clipData != null) {
                // Multiple files selected
                Logger.debug(TAG, "Multiple files selected: " + clipData.getItemCount());
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    results[i] = uri;
                    logFileDetails(uri);
                }
            } else if (dataString != null) {
                // Single file selected
                Logger.debug(TAG, "Single file selected: " + dataString);
                Uri uri = Uri.parse(dataString);
                results = new Uri[]{uri};
                logFileDetails(uri);
            } else {
                Logger.debug(TAG, "No file selection data available");
            }
        } else {
            Logger.debug(TAG, "File selection cancelled or failed, resultCode: " + result.getResultCode());
        }

        Logger.debug(TAG, "Sending file selection result back to WebView: " + (results != null ? results.length : 0) + " files");

        // The stored callback is answered exactly once and then cleared; a callback left
        // unanswered would stop the page from opening another chooser.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }


    // Helper method to log file details to check file size
    private void logFileDetails(Uri uri) {
        // Logs the name, size and MIME type of a picked file and has no effect on what the page
        // receives. A null URI returns at once, and a failed query or type lookup is only logged.
        if (uri == null) {
            Logger.debug(TAG, "URI for logFileDetails is null");
            return;
        }
        ContentResolver resolver = getContentResolver();
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);

                // Columns the provider does not supply keep the defaults Unknown and -1.
                String fileName = "Unknown";
                if (nameIndex != -1) {
                    fileName = cursor.getString(nameIndex);
                }

                // Size classes used below: 1 to 51,199 bytes is smaller, 51,200 and up is larger,
                // and -1 is unknown. A reported size of 0 matches no class and logs nothing.
                long fileSize = -1;
                if (sizeIndex != -1) {
                    fileSize = cursor.getLong(sizeIndex);
                }

                // Sizes print in whole kilobytes by integer division, so 51,300 bytes prints as
                // 50KB.
                Logger.debug(TAG, "File details - Name: " + fileName + ", Size: " + fileSize/1024 + "KB" + ", URI: " + uri.toString());

                // Check if the file size is less than 50KB
                if (fileSize > 0 && fileSize < 50 * 1024) { // 50KB
                    Logger.debug(TAG, "File is smaller than 50KB: " + fileSize / 1024 + "KB");
                } else if (fileSize >= 50 * 1024) {
                    Logger.debug(TAG, "File is larger than 50KB: " + fileSize / 1024 + "KB");
                } else if (fileSize == -1) {
                    Logger.debug(TAG, "File size is unknown.");
                }
            } else {
                Logger.debug(TAG, "Cursor is null or empty for URI: " + uri.toString());
            }
        } catch (Exception e) {
            Logger.debug(TAG, "Error querying file details for URI: " + uri.toString() + " - " + e.getMessage());
        }

        // Get MIME type
        try {
            String mimeType = resolver.getType(uri);
            Logger.debug(TAG, "File MIME type: " + (mimeType != null ? mimeType : "Unknown"));
        } catch (Exception e) {
            Logger.debug(TAG, "Error getting MIME type for URI: " + uri + " - " + e.getMessage());
        }

    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose items onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_newwebview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // webView may already be null here, because releaseWebView clears it on back or home.
        try {
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
            // one; onResume resumes them.
            if (webView != null) {
                webView.onPause();
                webView.pauseTimers();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // If webView has already been released, these calls throw and the exception is only
        // logged.
        try {
            AnalyticsTracker.trackScreen("WebView", this);
            webView.resumeTimers();
            webView.onResume();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 101 is the request code used by ChromeHandler.grantPermissions, and this result
        // settles the page's stored request. One denied permission denies the whole request and
        // shows a toast; the stored request is cleared in both cases.
        if (requestCode == 101 && pendingPermission != null) {
            boolean allGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                // Even after approval, only the camera and microphone resources are granted.
                pendingPermission.grant(mediaResources(pendingPermission));
            } else {
                pendingPermission.deny();
                Toast.makeText(this, "Camera/Microphone permission denied. Some features may not work.", Toast.LENGTH_LONG).show();
            }
            pendingPermission = null;
        }
    }

    /** The camera and microphone resources that a page asked for; the page gets no other resource. */
    private static String[] mediaResources(PermissionRequest request) {
        // For example, a request for video capture and protected media gets an array holding only
        // video capture, and a request for neither gets an empty array.
        ArrayList<String> resources = new ArrayList<>();
        for (String res : request.getResources()) {
            if (res.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE) || res.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
                resources.add(res);
        }
        return resources.toArray(new String[0]);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Opens url in an external viewer; returns false if starting the viewer throws, for
        // example when no activity can take the intent.
        if (menuItem.getItemId() == R.id.openinbrowser) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url));
                startActivity(browserIntent);
                return true;
            } catch (Exception ex) {
                Logger.error(TAG, ex);
                return false;
            }
        } else if (menuItem.getItemId() == R.id.reload) {
            // Reloads the current url and reports the item as handled.
            reloadPage();
            return true;
        } else if (menuItem.getItemId() == android.R.id.home) {
            releaseWebView();
            finish();
            ActivityUtils.animateExit(this);
            return true;
        } else if (menuItem.getItemId() == R.id.fullscreen) {
            if (ApplicationLoader.getInstance().getPreferences().isLandscapeMode())
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            else {
                resetOrientationSettings();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            }
            ApplicationLoader.getInstance().getPreferences().setLandscapeMode(!ApplicationLoader.getInstance().getPreferences().isLandscapeMode());
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key with history goes back one page and is consumed here; otherwise the default
        // key handling runs.
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tears the WebView down in order: the blank page stops the current content, the view is
     * removed from the container, history and cache are cleared, and clearCache(true) also removes
     * the on-disk cache files. Timers are then paused and destroy runs after removal from the
     * layout. webView is set to null so that later lifecycle calls skip it or catch the failure.
     */
    public void releaseWebView() {
        try {
            webView.loadUrl("about:blank");
            container.removeAllViews();
            webView.clearHistory();
            webView.clearCache(true);

            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.pauseTimers();
            webView.destroy();

            webView = null;
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Reloads url with a plain loadUrl, which sends none of the extra headers that
     * configureWebView adds; an empty url loads nothing.
     */
    private void reloadPage() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {

            }
        }, 5000);
    }

    /**
     * Reads the extras into fields and sets the toolbar to match. The whole body sits in one try,
     * so an exception from any extra stops parsing at that point. Non-cross-link intents must
     * carry the activityTitle and category strings, because both are used without a null check.
     */
    private void getIntentData() {
        try {
            intent = getIntent();

            if (intent != null && intent.getExtras() != null) {
                Bundle transferItem = intent.getExtras();

                for (String key : transferItem.keySet())
                    Logger.debug(TAG, key + " : " + (transferItem.get(key) != null ? transferItem.get(key) : "NULL"));
            }

            if (intent != null) {
                if (intent.hasExtra("universal_object"))
                    universal = intent.getParcelableExtra("universal_object");

                fullscreenButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);

                if (intent.hasExtra("moduleId"))
                    moduleId = intent.getStringExtra("moduleId");

                // With no moduleId the title is Privacy Policy; otherwise the module key from
                // AppUtils decides the title.
                if (moduleId == null || moduleId.isEmpty())
                    titleView.setText("Privacy Policy");
                else if (AppUtils.getModuleKey(moduleId) == "Core")
                    titleView.setText("Web");
                else
                    titleView.setText(AppUtils.getModuleKey(moduleId));

                isRead = intent.getBooleanExtra("IsRead", false);

                if (intent.hasExtra("object"))
                    fileInfo = intent.getParcelableExtra("object");

                // isCrossLink must be known before onCreate chooses between fetching and
                // configuring; cross-link intents skip all the activityTitle and category
                // handling.
                isCrossLink = intent.getBooleanExtra("IsCrossLink", false);
                if (!isCrossLink) {
                    initToolbarViews();

                    // activityTitle selects the mode. termsprivacy and open take the page from the
                    // link extra and read the out flag; help only sets a title; scorm takes the
                    // link, shows the fullscreen and close buttons and forces landscape.
                    if (intent.getStringExtra("activityTitle").equalsIgnoreCase("termsprivacy")) {
                        url = intent.getStringExtra("link");
                        openInBrowser = intent.getBooleanExtra("out", true);

                        supportInvalidateOptionsMenu();
                        titleView.setText("Privacy Policy");
                    } else if (intent.getStringExtra("activityTitle").equalsIgnoreCase("help")) {
                        titleView.setText(getResources().getString(R.string.help));
                    } else if (intent.getStringExtra("activityTitle").equalsIgnoreCase("open")) {
                        url = intent.getStringExtra("link");
                        openInBrowser = intent.getBooleanExtra("out", true);

                        if (intent.hasExtra("title"))
                            title = intent.getStringExtra("title");

                        titleView.setText(title);
                        AppUtils.applyTitleStyle(titleView);

                        supportInvalidateOptionsMenu();
                    } else if (intent.getStringExtra("activityTitle").equalsIgnoreCase("scorm")) {
                        url = intent.getStringExtra("link");
                        String path = intent.getStringExtra("path");
                        openInBrowser = false;

                        if (universal != null)
                            title = universal.getTitle();

                        fullscreenButton.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);

                        supportInvalidateOptionsMenu();
                        titleView.setText("");
                        // Landscape is requested at once for scorm content, whatever the stored
                        // landscape flag says.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                    }

                    // For training content the course list and position are read so that
                    // navClickListener can move within the list; navClickListener checks these
                    // values again on every click.
                    category = intent.getStringExtra("category");
                    if (category.equalsIgnoreCase("training")) {
                        courseList = intent.getParcelableArrayListExtra("course");
                        position = intent.getIntExtra("position", -1);

                        if (courseList != null && courseList.size() > 0 && position != -1) {
                            bindNavClicks();
                        }
                    }
                }

                if (intent.hasExtra("IsTermsCondition")) {
                    isTermsCondition = intent.getBooleanExtra("IsTermsCondition", false);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Finds the layout views; the webView and container found here are the ones configureWebView,
     * releaseWebView and the lifecycle methods work on.
     */
    private void initViews() {
        try {
            container = findViewById(R.id.container);
            webView = findViewById(R.id.browser_webView);
            progressBar = findViewById(R.id.pb);
            prevButton = findViewById(R.id.prevbtn);
            nextButton = findViewById(R.id.nextbtn);

            closeButton = findViewById(R.id.iv_close);
            fullscreenButton = findViewById(R.id.iv_fullscreen);
            rotateButton = findViewById(R.id.iv_rotate);

            // The rotate and fullscreen buttons share one listener, so either one toggles
            // orientation.
            rotateButton.setOnClickListener(rotateClickListener);
            fullscreenButton.setOnClickListener(rotateClickListener);

            // Allows cookies from hosts other than the page's own host, for this WebView only.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Moves to the previous or next course item by launching QuizLauncher at the new index;
     * stepping past either end finishes the activity instead. For example, with 3 items at
     * position 2, Next targets 3, which is out of range, so the screen closes, while Previous
     * targets 1 and launches that item. Nothing happens unless the category is training, position
     * is valid and the list is not empty.
     */
    public View.OnClickListener navClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {

                if (!category.equalsIgnoreCase("training") || position == -1 || courseList == null || courseList.size() <= 0)
                    return;


                int target = (v == prevButton) ? (position - 1) : (position + 1);
                if (target >= 0 && courseList.size() > target) {
                    QuizLauncher.create(NewWebViewActivity.this, universal, courseList, target, moduleId).start();
                } else {
                    finish();
                    ActivityUtils.animateExit(NewWebViewActivity.this);
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }
    };

    /**
     * Tints the progress bar with the theme color from AppUtils.
     */
    private void initProgressBar() {
        try {
            AdManager.applyProgressColor(AppUtils.getThemeColor(), progressBar);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Finds and wires the toolbar views. It runs twice on each onCreate: once at the start, and
     * once more from getIntentData or from the cross-link branch. Each run repeats the same
     * lookups and listeners.
     */
    private void initToolbarViews() {
        try {
            titleView = findViewById(R.id.tv_title);

            backButton = findViewById(R.id.iv_back);
            // Back and close both call onBackPressed, so they reach the callback registered in
            // onCreate and step back through the WebView history before leaving.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            closeButton = findViewById(R.id.iv_close);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            fullscreenButton = findViewById(R.id.iv_fullscreen);
            rotateButton = findViewById(R.id.iv_rotate);

            rotateButton.setOnClickListener(rotateClickListener);
            fullscreenButton.setOnClickListener(rotateClickListener);

            AppUtils.applyTitleStyle(titleView);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Fetches the link for a cross-link module off the main thread. onPreExecute shows a progress
     * dialog, and doInBackground picks the endpoint by module key and stores the raw response in
     * result. onPostExecute then opens the link through handleDeepLink or shows the message taken
     * from the response. success is true only when AppUtils.isModuleValidSafely accepts the
     * response.
     */
    public class FetchLinkTask extends AsyncTask<Void, Void, Void> {
        public final String placeholder = "";
        public String moduleId;
        public boolean success = false;
        public ProgressDialog progressDialog = null;
        public String result;

        public FetchLinkTask(String moduleId) {
            this.moduleId = moduleId;
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // The DOST module key uses the magic-link endpoint; every other module uses the
                // broadcast-post endpoint for its own id and the stored user id.
                if (AppUtils.getModuleKey(moduleId).equalsIgnoreCase("DOST"))
                    result = fetchMagicLink();
                else
                    result = fetchBroadcastPost(moduleId);

                success = AppUtils.isModuleValidSafely(result);
            } catch (Exception ex) {
                Logger.error(TAG, ex);
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void nothing) {
            super.onPostExecute(nothing);

            try {
                if (success)
                    handleDeepLink(result);
                else
                    ActivityUtils.showMessage(NewWebViewActivity.this, AppUtils.extractMessageSafe(result));

                // The dialog is dismissed after either branch has run.
                if (progressDialog != null)
                    progressDialog.dismiss();
            } catch (Exception ex) {
                Logger.error(TAG, ex);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(NewWebViewActivity.this);
            progressDialog.setMessage(ApplicationLoader.getAppContext().getResources().getString(R.string.loading));
            progressDialog.show();
        }
    }

    /**
     * Returns whatever HttpClient2.request returns for the magic-link endpoint, or null if the
     * request throws.
     */
    public String fetchMagicLink() {
        try {
            String rUrl = "https://portal.example/api/get-magic-link";

            return HttpClient2.request(0, rUrl, (new JsonObject2()), TAG, null, null);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
        return null;
    }

    /**
     * The path joins the module id and the stored user id; a null value becomes the text null
     * inside the path.
     */
    public String fetchBroadcastPost(String moduleId) {
        try {
            String rUrl = "https://portal.example/api/broadcast/posts/" + moduleId + "/" + ApplicationLoader.getInstance().getPreferences().getUserId();
            return HttpClient2.request(0, rUrl, (new JsonObject2()), TAG, null, null);
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
        return null;
    }


    /**
     * Reads data.Link from the JSON response into url; because of the string concatenation, a
     * missing Link gives the literal text null. DOST links open outside the app and close this
     * screen. Any other module's link is shown here by binding navigation and configuring the
     * WebView, which then loads url.
     */
    private void handleDeepLink(String result) {
        try {
            if (AppUtils.isModuleValidSafely(result)) {
                JsonObject2 jsonResponse = new JsonObject2(result);
                url = "" + jsonResponse.getJsonObject("data").get("Link");

                if (AppUtils.getModuleKey(moduleId).equalsIgnoreCase("DOST")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                    startActivity(intent);
                    finish();
                } else {
                    bindNavClicks();
                    configureWebView();
                }
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Drives the progress indicator, completion detection and script injection for each page. It
     * also decides which navigations stay in the WebView and which are reloaded with the
     * learning-host headers.
     */
    public class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.debug(TAG, "MyWebViewClient onPageFinished : " + url);
            super.onPageFinished(view, url);
            // The finished URL is checked for completion before the bridge script is injected.
            // Injection repeats on every finish, because a new document does not keep the previous
            // page's script state.
            handlePageFinishedUrl(url);
            AppUtils.hideProgress();
            injectBridgeScript(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.debug(TAG, "MyWebViewClient onPageStarted : " + url);
            AppUtils.showProgress(NewWebViewActivity.this, "Loading...");
        }

        /**
         * Every certificate error cancels the load and replaces the page with a local explanation
         * page; no error is ever allowed to proceed.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger.debug(TAG, "onReceivedSslError: " + error.toString());
            handler.cancel();

            runOnUiThread(new Runnable() {
                public void run() {
                    String summary = "<html><head><meta name='viewport' content='width=device-width, initial-scale=1.0'>" +
                            "<style>" +
                            "body { font-family: sans-serif; margin: 20px; color: #444; }" +
                            "h2 { color: #cc0000; }" +
                            "p { line-height: 1.6; }" +
                            ".container { padding: 15px; border: 1px solid #ddd; border-radius: 5px; background-color: #f9f9f9; }" +
                            "</style></head><body>" +
                            "<div class='container'>" +
                            "<h2>Secure Connection Failed</h2>" +
                            "<p>We couldn't establish a secure connection to the website. This might be due to an issue with the site's security certificate or your internet connection.</p>" +
                            "</div></body></html>";

                    view.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);
                }
            });
        }

        /**
         * Runs on a WebView background thread for every resource, so the URL check is posted to
         * the UI thread. This lets a subresource whose URL contains goodbye count as completion
         * even when the main page URL does not. Returning the super result keeps normal network
         * loading.
         */
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view,
                                                          final WebResourceRequest request) {
            try {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Logger.debug(TAG, "MyWebViewClient shouldInterceptRequest request : " + view.getUrl());
                            Logger.debug(TAG, "MyWebViewClient shouldInterceptRequest webview : " + view.getOriginalUrl());

                            String uri = request.getUrl() + "";
                            handlePageFinishedUrl(uri);
                        } catch (Exception ex) {
                            Logger.error(TAG, ex);
                        }
                    }
                });

            } catch (Exception ex) {
                Logger.error(TAG, ex);
            }
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Routes a navigation: null is blocked, the messaging links matched below go to the
         * external app, and file and content URLs are blocked. Other hosts load in the WebView by
         * returning false, and the learning host is loaded here with the auth headers.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Logger.debug(TAG, "MyWebViewClient shouldOverrideUrlLoading : " + url + " : " + view.getUrl());
            } catch (Exception ex) {
                Logger.error(TAG, ex);
            }

            if (url == null) {
                return true;
            }
            // WhatsApp Intent Handling
            if (url.startsWith("whatsapp://") || url.startsWith("https://api.whatsapp.com")) {
                try {
                    Uri uri = Uri.parse(url);

                    String attachmentUri = uri.getQueryParameter("attachment");
                    String message = uri.getQueryParameter("text");

                    // An attachment query parameter switches to a SEND intent that streams that
                    // URI along with the text; without one, the target app views the link itself.
                    // If the app is missing a toast is shown, and each such link returns true so
                    // the WebView never loads it.
                    if (attachmentUri != null) {
                        // SHARE mode using SEND intent
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setPackage("com.whatsapp");
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(attachmentUri));
                        intent.putExtra(Intent.EXTRA_TEXT, message);
                        intent.setType("*/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        startActivity(intent);

                    } else {
                        // TEXT only share using VIEW intent
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.whatsapp");
                        startActivity(intent);
                    }

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NewWebViewActivity.this, "WhatsApp not installed ", Toast.LENGTH_SHORT).show();

                } catch (Exception ex) {
                    Logger.debug(TAG, "WhatsApp share failed " + ex);
                }
                return true;
            }
            // Block unsafe schemes
            if (url.startsWith("file://") || url.startsWith("content://")) {
                Toast.makeText(view.getContext(), "Blocked unsafe URL", Toast.LENGTH_SHORT).show();
                return true;
            }

            // Other hosts load in the WebView without the headers
            String host = Uri.parse(url).getHost();
            String baseUrl = getString(R.string.app_moodle_url);
            // The host comparison ignores case; a URL with no host also falls through to normal
            // WebView loading.
            if (host == null || baseUrl == null || !host.equalsIgnoreCase(Uri.parse(baseUrl).getHost())) {
                return false;
            }

            // Load URLs on the learning site's host in the WebView with the required headers
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("X-MOODLEHOSTAUTHTOKEN", ApplicationLoader.getInstance().getPreferences().getScormAuthToken());
            extraHeaders.put("X-MOBCASTUSERNAME", ApplicationLoader.getInstance().getPreferences().getUserName());
            extraHeaders.put("X-MOBCASTPASSWORD", ApplicationLoader.getInstance().getPreferences().getEmployeeMoodlePassword());

            Logger.debug("X-MOBCASTUSERNAME", ApplicationLoader.getInstance().getPreferences().getUserName());

            view.loadUrl(url, extraHeaders);
            return true; // URL already loaded with the headers
        }
    }

    /**
     * Completion check shared by page loads, resource requests and the markItRead bridge call. It
     * does nothing once pageFinishCount is 1 or more, and a null url throws inside the try and is
     * only logged. Any URL containing goodbye counts, goodbye.html included.
     */
    private void handlePageFinishedUrl(String url) {
        try {
            if (pageFinishCount < 1) {
                Logger.debug("onPageFinished", url);

                if (url.contains("goodbye.html") || url.contains("goodbye")) {
                    // The work is posted to the UI thread because callers include the
                    // resource-request thread and the JavaScript bridge thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                markContentRead();
                            } catch (Exception e) {
                                Logger.error(TAG, e);
                            }

                            try {
                                // The course data is read from the intent again. The buttons
                                // appear only when another item follows the current one: with 3
                                // items, position 1 shows them (3 > 2), while position 2 does not.
                                if (category.equalsIgnoreCase("training")) {
                                    courseList = intent.getParcelableArrayListExtra("course");
                                    position = intent.getIntExtra("position", -1);

                                    if (courseList != null && courseList.size() > 0 && position != -1) {
                                        if ((courseList.size() > (position + 1))) {
                                            prevButton.setVisibility(View.VISIBLE);
                                            nextButton.setVisibility(View.VISIBLE);

                                            supportInvalidateOptionsMenu();

                                            bindNavClicks();
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                Logger.error(TAG, e);
                            }
                        }
                    });
                } else {
                    Logger.debug(TAG, "onPageFinished:" + url);
                }
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Handles the page's console output, camera and microphone requests and file-picker requests;
     * progress updates are ignored.
     */
    public class ChromeHandler extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // No-op
        }


        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            if (consoleMessage != null) {
                Logger.debug(TAG, "Console: " + consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
            }

            return super.onConsoleMessage(consoleMessage);
        }


        // GRANT PERMISSIONS (CAMERA + MIC)
        public final void grantPermissions(PermissionRequest request) {

            // Maps requested page resources to Android permissions: video capture to CAMERA and
            // audio capture to RECORD_AUDIO, and a request with neither is denied. If every mapped
            // permission is already held, the camera/microphone subset is granted at once.
            // Otherwise the system dialog is requested with code 101, and the request waits in
            // pendingPermission, replacing any earlier one.
            String[] reqResources = request.getResources();
            ArrayList<String> androidPermissions = new ArrayList<>();

            for (String res : reqResources) {

                if (res.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                    androidPermissions.add(Manifest.permission.CAMERA);

                if (res.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
                    androidPermissions.add(Manifest.permission.RECORD_AUDIO);
            }

            if (!androidPermissions.isEmpty()) {

                boolean granted = true;

                for (String p : androidPermissions) {
                    if (ContextCompat.checkSelfPermission(NewWebViewActivity.this, p) != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }

                if (granted) {
                    request.grant(mediaResources(request));
                } else {
                    ActivityCompat.requestPermissions(NewWebViewActivity.this, androidPermissions.toArray(new String[0]), 101);
                    pendingPermission = request;
                }

            } else {
                request.deny();
            }
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Handled on the UI thread, where the permission check and dialog run.
            runOnUiThread(() -> grantPermissions(request));
        }

        /**
         * Any earlier callback still waiting is answered with null before the new one is stored,
         * so at most one callback is ever pending. The page's chooser intent is changed to allow
         * multiple files and to list only openable items, then launched through
         * fileChooserLauncher. If that throws, the callback gets null and false is returned.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Logger.debug(TAG, "File chooser requested");

            if (NewWebViewActivity.this.filePathCallback != null) {
                NewWebViewActivity.this.filePathCallback.onReceiveValue(null);
            }
            NewWebViewActivity.this.filePathCallback = filePathCallback;

            try {
                Intent intent = fileChooserParams.createIntent();
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                fileChooserLauncher.launch(intent);
                return true;
            } catch (Exception e) {
                Logger.debug(TAG, "Cannot open file chooser: " + e.getMessage());
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    NewWebViewActivity.this.filePathCallback = null;
                }
                return false;
            }
        }
    }

    /**
     * Sets _isread to the text true in FileContract for the row with the matching _fileid, then
     * records a view. Only the training and ExtendedProductPortfolio categories do anything; other
     * categories leave pageFinishCount at 0, so a later goodbye URL runs the completion again.
     */
    private void markContentRead() {
        try {
            ContentValues values = new ContentValues();

            Logger.debug(TAG, "mCategory : " + category);

            if (category.equalsIgnoreCase("training")) {
                values.put("_isread", String.valueOf(true));
                getContentResolver().update(FileContract.CONTENT_URI, values, "_fileid=?", new String[]{courseList.get(position).getmFileID()});
                // recordTrainingView runs before setRead, so validViewCall receives the item's
                // read flag from before this visit.
                recordTrainingView();

                courseList.get(position).setRead(true);
            } else if (category.equalsIgnoreCase("ExtendedProductPortfolio")) {
                // Here isRead is set before recordFileView runs, so validViewCall receives true.
                isRead = true;
                values.put("_isread", String.valueOf(true));
                getContentResolver().update(FileContract.CONTENT_URI, values, "_fileid=?", new String[]{fileInfo.getFileID()});
                recordFileView(fileInfo);
            }

        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Turns accelerometer rotation on and sets user rotation to 0 in the system settings before
     * landscape is requested. Writing system settings needs the write-settings permission; without
     * it the call throws, the exception is only logged, and the orientation request still goes
     * ahead.
     */
    private void resetOrientationSettings() {
        try {
            android.provider.Settings.System.putInt(
                    getContentResolver(),
                    android.provider.Settings.System.ACCELEROMETER_ROTATION,
                    1
            );

            android.provider.Settings.System.putInt(
                    getContentResolver(),
                    android.provider.Settings.System.USER_ROTATION,
                    0
            );
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Reports a view of the current training item. It returns early, without counting, when the
     * file id is empty or universal is null or archived. Otherwise it reports through
     * BroadcastStatsReporter when validViewCall allows it, and it increments pageFinishCount,
     * which stops further completion handling.
     */
    public final void recordTrainingView() {
        try {
            String mFileId = courseList.get(position).getmFileID();
            String mBroadcastId = courseList.get(position).getmBroadcastID();

            Logger.debug(TAG, "mFileId : " + mFileId);

            if (TextUtils.isEmpty(mFileId) || (universal == null || universal.getIsArchived()))
                return;

            if (validViewCall(courseList.get(position).isRead())) {
                BroadcastStatsReporter.updateFileStatistics(mFileId, Actions.getInstance().getView(), "");
            }

            pageFinishCount += 1;
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Same rules as recordTrainingView, applied to a single FileInfo item, with isRead passed to
     * validViewCall.
     */
    public final void recordFileView(FileInfo fileInfo) {
        try {
            String mFileId = fileInfo.getFileID();
            String mBroadcastId = fileInfo.getBroadcastID();

            Logger.debug(TAG, "mFileId : " + mFileId);

            if (TextUtils.isEmpty(mFileId) || (universal == null || universal.getIsArchived()))
                return;

            if (validViewCall(isRead)) {
                BroadcastStatsReporter.updateFileStatistics(mFileId, Actions.getInstance().getView(), "");
            }

            pageFinishCount += 1;
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    /**
     * Count of recorded views; handlePageFinishedUrl acts only while it is below 1.
     */
    public int pageFinishCount = 0;

    /**
     * Page scripts call the methods marked JavascriptInterface on a WebView background thread
     * rather than the UI thread, so any UI work is posted with runOnUiThread.
     */
    public class JsBridge {
        public Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void downloadContent(String fileName, String dataUrl) {
            lastDownloadTime = System.currentTimeMillis(); // mark download event

            // Only data URLs are saved; any other string is ignored. The MIME type is the text
            // between the first colon and the first semicolon, and the payload follows the first
            // comma, so data:application/pdf;base64,... gives application/pdf.
            if (dataUrl != null) {
                try {
                    if (dataUrl.startsWith("data:")) {
                        String mimeType = dataUrl.substring(dataUrl.indexOf(":") + 1, dataUrl.indexOf(";"));
                        String base64String = dataUrl.split(",")[1];
                        byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);

                        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

                        if (!downloadDir.exists()) downloadDir.mkdirs();

                        String finalFileName = fileName;

                        // A name without a dot gets the extension mapped from the MIME type, so
                        // report with application/pdf becomes report.pdf; an unmapped type leaves
                        // the name as it is.
                        if (!fileName.contains(".")) {
                            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                            finalFileName = fileName + (extension != null ? "." + extension : "");
                        }

                        File file = new File(downloadDir, finalFileName);

                        // The canonical path must stay inside the Downloads directory, so a name
                        // such as ../x is refused and reported as a failed download.
                        String downloadDirPath = downloadDir.getCanonicalPath() + File.separator;
                        if (!file.getCanonicalPath().startsWith(downloadDirPath)) {
                            throw new IllegalArgumentException("Invalid file name: " + finalFileName);
                        }

                        // An existing file with the same name is replaced.
                        if (file.exists()) file.delete();

                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            fos.write(bytes);
                        }
                        // Registering the written file with DownloadManager lists it among the
                        // device's downloads; if that fails it is logged and the file is kept.
                        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                        if (dm != null) {
                            try {
                                dm.addCompletedDownload(finalFileName, "Downloaded via " + context.getString(R.string.app_name), true, mimeType, file.getAbsolutePath(), bytes.length, true);

                            } catch (Exception ex) {
                                Logger.debug(TAG, "addCompletedDownload failed: " + ex.getMessage());
                            }
                        }

                        runOnUiThread(() -> showDownloadToast());
                    }
                } catch (Exception e) {
                    Logger.debug(TAG, "Native download error: " + e.getMessage());

                    runOnUiThread(() -> showDownloadFailedToast());
                }
            }
        }

        public final void showDownloadToast() {
            android.widget.Toast.makeText(context, "File saved to Downloads", android.widget.Toast.LENGTH_SHORT).show();
        }

        public final void showDownloadFailedToast() {
            android.widget.Toast.makeText(context, "Download failed", android.widget.Toast.LENGTH_SHORT).show();
        }

        /**
         * Starts an intent, logging the failure instead of throwing when no activity can take it.
         */
        public final void startIntentSafely(Intent intent) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.debug(TAG, "startActivity failed: " + e.getMessage());
            }
        }

        /**
         * Backs the navigator.share polyfill. Whichever of link or text starts with an image or
         * PDF data URL becomes the attachment, with link checked first, and the remaining strings
         * form the text.
         */
        @JavascriptInterface
        public void shareContent(String title, String text, String link) {
            Logger.debug(TAG, "shareContent initiated. Title: " + title);

            Intent intent = new Intent(Intent.ACTION_SEND);
            String message = text;
            String fileDataUrl = null;
            String textUrl = link;


            // Heuristic to determine if link is the file Data URL
            if (link != null && (link.startsWith("data:image") || link.startsWith("data:application/pdf"))) {
                // If link is the data URL, then text is likely the text message
                fileDataUrl = link;
                message = text;
                textUrl = null; // There's no separate text URL if link is the data URL
            } else if (text != null && (text.startsWith("data:image") || text.startsWith("data:application/pdf"))) {
                // If text is the data URL, then link might be a text URL and text is not the message
                fileDataUrl = text;
                message = null; // No direct text message in text
                textUrl = link;
            }


            boolean isFileAttached = false;
            String mimeType = "text/plain"; // Initialize with default, will be updated if file processed

            // The attachment is written under a fixed name in the app's files directory:
            // document.pdf when the metadata mentions pdf, image.png otherwise, so each share
            // overwrites the last file of its kind. It is shared through FileProvider with the
            // package name as authority, and any failure leaves the share as text only.
            if (fileDataUrl != null) {
                try {
                    String[] parts = fileDataUrl.split(",");
                    // Ensure that parts has at least 2 elements
                    if (parts.length > 1) {
                        String metadata = parts[0]; // e.g., "data:image/png;base64" or "data:application/pdf;base64"
                        String base64Data = parts[1]; // The actual base64 content

                        byte[] fileBytes = Base64.decode(base64Data, Base64.DEFAULT);

                        String fileName;
                        if (metadata.contains("pdf")) {
                            mimeType = "application/pdf";
                            fileName = "document.pdf";
                        } else { // Default to image if not PDF
                            mimeType = "image/png";
                            fileName = "image.png";
                        }

                        File file = new File(context.getFilesDir(), fileName);
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            fos.write(fileBytes);
                        }

                        // Get a shareable Uri for the file
                        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName(), file);

                        // Attach the file to the intent
                        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                        // Putting the URI in ClipData as well lets the read-grant flag reach the
                        // app that receives the intent.
                        intent.setClipData(ClipData.newRawUri("", fileUri));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        isFileAttached = true;
                        // mimeType remains as determined by the if/else above
                    }
                } catch (Exception e) {
                    Logger.debug(TAG, "File processing failed: " + e.getMessage());
                    // If file processing fails, isFileAttached remains false
                }
            }

            // Build the final text content (if any)
            StringBuilder shareText = new StringBuilder();
            // Title is added if present
            if (!TextUtils.isEmpty(title)) {
                shareText.append(title).append("\n");
            }

            // Add the original message if present
            if (!TextUtils.isEmpty(message)) {
                shareText.append(message).append(" ");
            }

            // Add textUrl if present
            if (!TextUtils.isEmpty(textUrl)) {
                shareText.append(textUrl);
            }

            // The text is the title on its own line, then the message, a space and textUrl, all
            // trimmed: title A, text B and link u give A, a newline, then B u. With only a file
            // and no title, no text extra is added.
            String finalText = shareText.toString().trim();

            if (!finalText.isEmpty()) {
                intent.putExtra(Intent.EXTRA_TEXT, finalText);
            }

            // Set the MIME type based on whether a file was attached
            if (isFileAttached) {
                intent.setType(mimeType);
            } else {
                intent.setType("text/plain");
            }

            // Create the chooser and launch it
            Intent chooser = Intent.createChooser(intent, "Share via");
            // The chooser carries the read grant as well and is started on the UI thread.
            chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            runOnUiThread(() -> startIntentSafely(chooser));
        }

        @JavascriptInterface
        public void showToast(String message) {
            android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
        }

        /**
         * Lets a page report a URL, such as a video address, to the same completion check that
         * page loads use.
         */
        @JavascriptInterface
        public void markItRead(String video_url) {
            handlePageFinishedUrl(video_url);
        }
    }

    /**
     * Injects polyfills that install only when window.Android exists. A download helper turns
     * blob: URLs (fetched with XMLHttpRequest and read as a data URL) and data: URLs into
     * downloadContent calls, and a capture-phase click handler sends download-attribute links with
     * blob: or data: targets to that helper. A navigator.share replacement passes the first file,
     * or else the URL, to shareContent, and canShare always returns true. A video fix makes every
     * video inline, muted, autoplaying and with controls, at 500 ms, at 1500 ms and 1 s after each
     * granted getUserMedia stream.
     */
    public final void injectBridgeScript(WebView webView) {
        String js = "if (window.Android) {" +
                "  console.log('Android bridge detected');" +
                "  /* =============================== */" +
                "  /* 1\ufe0f\u20e3 DOWNLOAD POLYFILL          */" +
                "  /* =============================== */" +
                "  window.AndroidDownload = function(url, fileName) {" +
                "    if (!url) return;" +
                "    if (url.startsWith('blob:')) {" +
                "      var xhr = new XMLHttpRequest();" +
                "      xhr.open('GET', url, true);" +
                "      xhr.responseType = 'blob';" +
                "      xhr.onload = function() {" +
                "        if (this.status == 200) {" +
                "          var reader = new FileReader();" +
                "          reader.onload = function(e) {" +
                "            window.Android.downloadContent(fileName || 'downloaded_file', e.target.result);" +
                "          };" +
                "          reader.readAsDataURL(this.response);" +
                "        }" +
                "      };" +
                "      xhr.send();" +
                "    } else if (url.startsWith('data:')) {" +
                "      window.Android.downloadContent(fileName || 'downloaded_file', url);" +
                "    }" +
                "  };" +
                "  /* =============================== */" +
                "  /* 2\ufe0f\u20e3 DOWNLOAD CLICK INTERCEPTOR */" +
                "  /* =============================== */" +
                "  window.addEventListener('click', function(e) {" +
                "    var target = e.target.closest('a');" +
                "    if (target && target.getAttribute('download') !== null) {" +
                "      var url = target.href;" +
                "      var fileName = target.getAttribute('download') || 'file';" +
                "      if (url && (url.startsWith('blob:') || url.startsWith('data:'))) {" +
                "        e.preventDefault();" +
                "        window.AndroidDownload(url, fileName);" +
                "      }" +
                "    }" +
                "  }, true);" +
                "  /* =============================== */" +
                "  /* 3\ufe0f\u20e3 SHARE POLYFILL              */" +
                "  /* =============================== */" +
                "  var nativeShare = function(data) {" +
                "    var title = data.title || '';" +
                "    var text = data.text || '';" +
                "    var url = data.url || '';" +
                "    if (data.files && data.files.length > 0) {" +
                "       var reader = new FileReader();" +
                "       reader.onload = function(event) {" +
                "           window.Android.shareContent(title, text, event.target.result);" +
                "       };" +
                "       reader.readAsDataURL(data.files[0]);" +
                "    } else {" +
                "       window.Android.shareContent(title, text, url);" +
                "    }" +
                "    return Promise.resolve();" +
                "  };" +
                "  Object.defineProperty(navigator, 'share', {" +
                "       value: nativeShare, writable: true, configurable: true });" +
                "  Object.defineProperty(navigator, 'canShare', {" +
                "       value: function() { return true; }, writable: true, configurable: true });" +
                "  /* =============================== */" +
                "  /* 4\ufe0f\u20e3 WEBRTC VIDEO FIX            */" +
                "  /* =============================== */" +
                "  function fixVideoElements() {" +
                "     document.querySelectorAll('video').forEach(function(v) {" +
                "        v.setAttribute('playsinline','');" +
                "        v.setAttribute('webkit-playsinline','');" +
                "        v.muted = true;" +
                "        v.autoplay = true;" +
                "        v.controls = true;" +
                "     });" +
                "  }" +
                "  setTimeout(fixVideoElements, 500);" +
                "  setTimeout(fixVideoElements, 1500);" +
                "  /* =============================== */" +
                "  /* 5\ufe0f\u20e3 getUserMedia Safety Hook     */" +
                "  /* =============================== */" +
                "  if (navigator.mediaDevices && navigator.mediaDevices.getUserMedia) {" +
                "     var originalGetUserMedia = navigator.mediaDevices.getUserMedia;" +
                "     navigator.mediaDevices.getUserMedia = function(constraints) {" +
                "         console.log('getUserMedia called with:', constraints);" +
                "         return originalGetUserMedia.call(navigator.mediaDevices, constraints)" +
                "           .then(function(stream) {" +
                "              console.log('Media stream granted');" +
                "              setTimeout(fixVideoElements, 1000);" +
                "              return stream;" +
                "           })" +
                "           .catch(function(err) {" +
                "              console.error('getUserMedia error:', err);" +
                "              throw err;" +
                "           });" +
                "     };" +
                "  }" +
                "  console.log('Share + Download + WebRTC Polyfill Active');" +
                "}";


        // The script runs in the current document and its result is ignored.
        webView.evaluateJavascript(js, null);
    }

}
