/*
 * Shows web content in a WebView: a terms or help page, an opened link, a SCORM launch link, or a
 * cross-linked post whose link must first be fetched from the server. onCreate finds the views and
 * reads the intent extras into fields. For direct launches it then configures and loads the
 * WebView at once; for a cross link FetchLinkTask fetches the link, and onLinkResponse sets url
 * before running the same setup. Page-finished events, every intercepted request and the
 * JavaScript bridge all pass URLs or messages to onPageUrlChanged. On its first completion marker
 * it reports the course view and, for training courses with a further item, shows the next button.
 * The static methods at the end give other classes access to this instance's fields and private
 * steps.
 */
package com.application.ui.mvvm.onboarding.coursev2.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.Universal;
import com.application.ui.activity.BaseActivity;
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData;
import com.application.ui.kotlin.activity.custom_course.data.model.Question;
import com.application.ui.view.SmoothProgressBar;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.activity.OnBackPressedCallback;
import unnamed.AnalyticsTracker;
import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.BroadcastStatsReporter;
import unnamed.CourseNavigator;
import unnamed.EdgeToEdgeHelper;
import unnamed.HttpClient2;
import unnamed.JsonObject2;
import android.app.ProgressDialog;
import unnamed.Logger;

/**
 * This class is used to intialize web view for SCORM file launching and links file launch.
 * It handles multiple parameter and loads webview depending on
 * the intent parameters, it decides on which link or which scorm file to be loaded.
 */
public class OnboardingCourseWebViewActivity extends BaseActivity {
    public static final String TAG = OnboardingCourseWebViewActivity.class.getSimpleName();
    public int loadAttempts = 0;
    public LinearLayout rootLayout;
    public WebView webView;
    /**
     * Holds the Bundle passed to onCreate or onRestoreInstanceState; setupWebView issues the
     * initial load only while this is null, so a recreated activity shows the history restored by
     * restoreState instead of reloading the launch URL.
     */
    public Bundle savedWebState;
    public SmoothProgressBar progressBar;
    public AppCompatTextView nextTextView;
    public AppCompatTextView completeTextView;
    public FrameLayout webContainer;

    public ImageView backButton, closeButton, fullscreenButton, rotateButton;
    public AppCompatTextView titleView;

    public boolean openOutside = true;
    /**
     * isCrossLink picks the onCreate path (fetch the link first, or load at once) and decides
     * whether setupWebView grants file and content access; isScorm is set only by the "scorm"
     * launch branch.
     */
    public boolean isCrossLink = false, isScorm = false;
    /**
     * url is the launch URL: it is the base for every origin check in isSameOriginAsLaunchUrl and
     * authHeaders, and it is what reloadPage and the view-in-browser menu item open, whatever page
     * the WebView is showing at the time.
     */
    public String scormPath, url, title = "", itemId, moduleId, category;
    public Universal universal = new Universal();
    public boolean isRead = false;
    public FileInfo fileInfo;
    public ArrayList<Course> courseList;
    public ArrayList flashcardList;
    /**
     * Index of the current item in courseList, or -1 when the launching intent has no "position"
     * extra; nextClickListener opens position + 1.
     */
    public int position;
    public Intent intent;
    //Custom Course V1
    public ArrayList<Question> questions = new ArrayList<>();
    public ArrayList<Question> feedbackList = new ArrayList<>();
    public int timeLimit = 0, passingPoints = 0;

    //Custom Course V2
    public CourseDetailData courseDetail;
    /**
     * isTermsCondition is read at the end of getIntentData, before setupWebView runs, and only
     * then switches on overview mode and a wide viewport.
     */
    public boolean isFeedbackAvailable = false, isTermsCondition;
    public boolean isFromNotification = false;
    /**
     * Shared by the rotate and fullscreen buttons: it flips the requested orientation from the
     * current configuration, so landscape becomes user portrait and anything else becomes user
     * landscape. onConfigurationChanged then adjusts the margins for the new orientation.
     */
    public View.OnClickListener orientationListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                int currentOrientation = getResources().getConfiguration().orientation;
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                } else {
                    setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before any setup runs because setupWebView, called later in this method, uses it
        // to decide whether to issue the first load.
        savedWebState = savedInstanceState;
        setContentView(R.layout.activity_web_new);

        // Releasing the WebView before finish stops its page, clears its cache and destroys it; a
        // failure there is only logged, so the activity still finishes and plays its exit
        // transition.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    releaseWebView();
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
                finish();
                ActivityUtils.applyExitTransition(OnboardingCourseWebViewActivity.this);
            }
        });
        setSecurity();
        // The toolbar and views must be found before getIntentData, which writes to titleView,
        // fullscreenButton and closeButton. moduleId is still null here, so the title starts as
        // "Web".
        initToolbar();
        initViews();
        getIntentData();
        // Direct launches already have url from the intent, so the WebView can be configured and
        // loaded right away.
        if (!isCrossLink) {
            bindClickListeners();
            setupWebView();
        } else {
            // Re-run now that getIntentData has set moduleId, so the title shows the formatted
            // moduleId instead of "Web".
            initToolbar();
            // With no network nothing is fetched and the WebView stays unconfigured and blank.
            if (unnamed.AppUtils.isNetworkAvailable()) {
                // moduleId is sent as the broadcast id of the post; the task runs on the shared
                // thread pool so other AsyncTasks do not delay it.
                new OnboardingCourseWebViewActivity.FetchLinkTask(moduleId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
            }
        }
        AppUtils.registerScreen(this, 123);
        EdgeToEdgeHelper.INSTANCE.applyWindowInsets(getWindow(), rootLayout);
    }
    
    /**
     * This method is used to initialize views.
     */
    private void initViews() {
        try {
            // Several of these views are also found in initToolbar; the repeated lookups and
            // listener assignments set the same values again.
            rootLayout = findViewById(R.id.llParent);
            webView = findViewById(R.id.webView);
            progressBar = findViewById(R.id.progressBar);
            nextTextView = findViewById(R.id.tvNext);
            completeTextView = findViewById(R.id.tvComplete);
            webContainer = findViewById(R.id.frameLayout);
            closeButton = findViewById(R.id.ivClose);
            fullscreenButton = findViewById(R.id.ivLandScape);
            rotateButton = findViewById(R.id.ivRotate);
            rotateButton.setOnClickListener(orientationListener);
            fullscreenButton.setOnClickListener(orientationListener);
            // Third-party cookies must be enabled on each WebView, because embedded course content
            // may set cookies from another domain.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            // Applies the margin for the starting orientation, since onConfigurationChanged only
            // handles later rotations.
            updateWebViewMargins(getResources().getConfiguration().orientation);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * This method is used to initialize android toolbar.
     */
    private void initToolbar() {
        try {
            titleView = findViewById(R.id.tvTitle);
            backButton = findViewById(R.id.ivBack);
            backButton.setOnClickListener(this::onBackButtonClicked);
            closeButton = findViewById(R.id.ivClose);
            closeButton.setOnClickListener(this::onCloseClicked);
            fullscreenButton = findViewById(R.id.ivLandScape);
            rotateButton = findViewById(R.id.ivRotate);
            rotateButton.setOnClickListener(orientationListener);
            fullscreenButton.setOnClickListener(orientationListener);
            // An empty or null moduleId gives "Web"; getIntentData may overwrite this text later
            // for terms, help, open and scorm launches.
            titleView.setText(TextUtils.isEmpty(moduleId) ? "Web" : AppUtils.formatTitle(moduleId));
            AppUtils.applyTitleStyle(titleView);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * This method is used to load web view page.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    private void setupWebView() {
        try {
            // ContentWebViewClient shows and hides the progress bar, blocks file and content
            // navigation, re-adds auth headers on the launch origin, and feeds URLs to the
            // completion check.
            webView.setWebViewClient(new ContentWebViewClient());

            // Settings failures are caught separately so the page is still loaded even if one
            // setting throws.
            try {
                if (isTermsCondition) {
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setUseWideViewPort(true);
                }
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
                webView.getSettings().setJavaScriptEnabled(true);
                // Exposes JsBridge to page scripts as window.Android, which lets course content
                // call markItRead and showToast.
                webView.addJavascriptInterface(new JsBridge(this), "Android");
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setSaveFormData(true);
                webView.getSettings().setSavePassword(true);
                // Cross-linked posts skip these grants, so only directly launched content gets
                // file, content-provider and plugin access, pop-up windows and autoplay.
                if (!isCrossLink) {
                    // Allow file access (for file:/// or local assets)
                    webView.getSettings().setAllowFileAccessFromFileURLs(true);
                    // Enable multiple windows (for pop-ups or iframe popups)
                    webView.getSettings().setSupportMultipleWindows(true);
                    webView.getSettings().setAllowFileAccess(true);
                    // Allow universal access from file URLs
                    webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
                    // Enable content access (for ContentProviders like MediaStore)
                    webView.getSettings().setAllowContentAccess(true);
                    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                    // Allow autoplay for media (such as video, audio)
                    webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                }


            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            // The headers are empty unless the launch URL shares its origin with the configured
            // learning-site URL.
            HashMap<String, String> extraHeaders = authHeaders();
            Logger.debug("X-MOBCASTUSERNAME", ApplicationLoader.getInstance().getPreferences().getUserName());
            // After recreation the saved Bundle is non-null and onRestoreInstanceState restores
            // the WebView state instead, so the page is not loaded twice.
            if (savedWebState == null) {
                webView.loadUrl(url, extraHeaders);
            }
            supportInvalidateOptionsMenu();
            // Consuming long presses suppresses the WebView's text-selection and context actions
            // on the course page.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            webView.setLongClickable(false);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Action for closing the activity.
     *
     * @param view View object param.
     */
    private void onBackButtonClicked(View view) {
        // Goes through onBackPressed so the dispatcher callback registered in onCreate releases
        // the WebView before finishing.
        onBackPressed();
    }

    private boolean isSameOriginAsLaunchUrl(String target) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(target)) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri other = Uri.parse(target);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(other.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(other.getScheme())
                && base.getPort() == other.getPort();
    }

    /**
     * This class is used to load link specific data into webview.
     */
    public class ContentWebViewClient extends WebViewClient {
        /**
         * The final URL of each finished page is checked for completion markers, then the progress
         * bar is hidden.
         */
        @Override
        public void onPageFinished(final WebView view, final String url) {
            Logger.debug(TAG, "MyWebViewClient onPageFinished : " + url);
            super.onPageFinished(view, url);
            onPageUrlChanged(url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            Logger.debug(TAG, "MyWebViewClient onPageStarted : " + url);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                Logger.debug(TAG, "MyWebViewClient shouldOverrideUrlLoading : " + url + " : " + webView.getUrl());
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            // File and content URIs are refused before the null check; a null URL falls through to
            // the next branch and is also refused.
            if (url != null && (url.startsWith("file://") || url.startsWith("content://"))) {
                // Prevent navigation to file:// or content:// URIs
                Toast.makeText(webView.getContext(), "Blocked unsafe URL", Toast.LENGTH_SHORT).show();
                return true; // Block navigation
            } if (url == null) {
                // Block navigation when the URL is null.
                Logger.debug(TAG, "shouldOverrideUrlLoading: URL is null. Blocking navigation.");
                return true; // Block navigation
            } else if (!isSameOriginAsLaunchUrl(url)) {
                // URLs on other origins are loaded by the WebView without the auth headers.
                return false;
            } else {
                // URLs on the launched page's origin are loaded with the auth headers (none off the learning site).
                HashMap<String, String> extraHeaders = authHeaders();
                Logger.debug("X-MOBCASTUSERNAME", ApplicationLoader.getInstance().getPreferences().getUserName());
                // Same-origin targets are loaded again through loadUrl so the headers from
                // authHeaders go with them; returning true stops the WebView's own header-less
                // load.
                webView.loadUrl(url, extraHeaders);
                return true; // The URL is already loaded above with the auth headers
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Logger.debug(TAG, "MyWebViewClient shouldInterceptRequest webview : " + view.getUrl());
                            Logger.debug(TAG, "MyWebViewClient shouldInterceptRequest webview : " + view.getOriginalUrl());
                            Logger.debug(TAG, "MyWebViewClient shouldInterceptRequest request : " + request.getUrl());
                            String url = request.getUrl() + "";
                            onPageUrlChanged(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(OnboardingCourseWebViewActivity.this);
                // Customize the message based on the error type
                String message = "The SSL certificate has some unknown error.";
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The SSL certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The SSL certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The SSL certificate hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The SSL certificate is not yet valid.";
                        break;
                    case SslError.SSL_DATE_INVALID:
                        message = "The SSL certificate has not a valid date.";
                        break;
                    case SslError.SSL_INVALID:
                        message = "The SSL certificate is not valid.";
                        break;
                }
                message += " The page cannot be loaded securely.";

                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);

                builder.setCancelable(false); // Prevent dialog from being cancelled by tapping outside
                builder.setPositiveButton("OK", (dialog, which) -> {
                    try {
                        handler.cancel(); // Do not load a page with an invalid certificate
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                });
                builder.setNegativeButton("Cancel", (dialog, which) -> {
                    try {
                        handler.cancel(); // Do not load the page
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            } catch (Exception e) {
                // Cancel the load if the dialog cannot be shown.
                try {
                    handler.cancel();
                } catch (Exception cancelException) {
                    Logger.error(TAG, cancelException);
                }
                Logger.error(TAG, e);
            }
        }
    }

    /**
     * Fetches the link of a cross-linked post in the background and loads it.
     */
    public class FetchLinkTask extends AsyncTask<Void, Void, Void> {
        /**
         * responseBody and success are written in doInBackground and read in onPostExecute, which
         * AsyncTask runs on the UI thread after the background work.
         */
        public String moduleId, responseBody;
        public boolean success = false;
        public String errorMessage = "";
        public ProgressDialog progressDialog = null;

        public FetchLinkTask(String moduleId) {
            this.moduleId = moduleId;
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is created on the UI thread before the request starts and stays up until
            // onPostExecute dismisses it.
            progressDialog = new ProgressDialog(OnboardingCourseWebViewActivity.this);
            progressDialog.setMessage(LanguagesKeySet.getInstance().getApp_loader_refreshing(ApplicationLoader.getAppContext().getResources().getString(R.string.app_loader_refreshing)));
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... param) {
            try {
                // fetchCourseUrl returns null if the request cannot be built or sent; success then
                // comes from AppUtils.isSuccessResponse on whatever came back.
                responseBody = fetchCourseUrl(moduleId);
                success = AppUtils.isSuccessResponse(responseBody);
                return null;
            } catch (Exception e) {
                Logger.error(TAG, e);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
            return null;
        }


        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            try {
                // On success the link is extracted and the WebView set up; otherwise the error
                // text derived from the response is shown and the WebView stays blank.
                if (success) {
                    onLinkResponse(responseBody);
                } else {
                    ActivityUtils.showMessage(OnboardingCourseWebViewActivity.this, AppUtils.getErrorMessage(responseBody));
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }

    }

    /**
     * Method to fetch data for the link(s).
     *
     * @param broadId Broadcast ID.
     * @return String value.
     */
    public String fetchCourseUrl(String broadId) {
        // The post id and the signed-in user's id form the request path, so each user gets their
        // own view of the post.
        try {
            String url = "https://app.example/api/broadcast/posts/" + broadId
                    + "/" + ApplicationLoader.getInstance().getPreferences().getUserId();
            return HttpClient2.request(0, url,
                    new JsonObject2(), TAG, null, null);
        } catch (Exception e) {
            Logger.error(TAG, e);
            // Returning null here lets FetchLinkTask treat a failed request through its normal
            // response check.
            return null;
        }
    }

    /**
     * Method called after fetching post for a link.
     *
     * @param responseBody Response body string.
     */
    private void onLinkResponse(String responseBody) {
        // The response is checked again here because the static dispatchLinkResponse can call this
        // method without going through FetchLinkTask.
        try {
            if (AppUtils.isSuccessResponse(responseBody)) {
                JsonObject2 rootJson = new JsonObject2(responseBody);
                url = "";
                JsonObject2 dataObj = rootJson.getJsonObject("data");
                // The link is concatenated onto an empty string so url ends up as the string form
                // of the "Link" value.
                url = url + dataObj.get("Link");
                bindClickListeners();
                // This is the first WebView configuration on the cross-link path; isCrossLink is
                // true, so setupWebView skips the file and content grants.
                setupWebView();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }


    /**
     * This class is a javascript interface class which provide js callback method for native method.
     */
    public class JsBridge {
        /**
         * Used only to show toasts for the page.
         */
        public Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * JavaScript interface methods run on a WebView background thread, not on the UI thread.
         */
        @JavascriptInterface
        public void showToast(String message) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void markItRead(String message) {
            Logger.debug(TAG, message);
            // A page can report completion itself by sending text containing one of the markers;
            // onPageUrlChanged posts its UI work to the main thread.
            onPageUrlChanged(message);
        }

    }

    /**
     * This method is used to release webview half way for other page but still webview was alive use this method.
     */
    public void releaseWebView() {
        // A blank page is loaded first so running content stops, then the view is detached,
        // cleared, paused and destroyed. Nulling the field makes onPause, onDestroy and
        // updateWebViewMargins skip the WebView afterwards.
        try {
            webView.loadUrl("about:blank");
            webContainer.removeAllViews();
            webView.clearHistory();
            webView.clearCache(true);
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            // pauseTimers is process-wide and pauses timers for every WebView; onResume calls
            // resumeTimers to undo it.
            webView.pauseTimers();
            webView.destroy();
            webView = null;
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Adjusts the horizontal margins of the webview for the given orientation.
     */
    private void updateWebViewMargins(int orientation) {
        if (webView == null) {
            Logger.debug(TAG, "WebView is null, cannot adjust margins.");
            return;
        }
        // The cast relies on the WebView's parent in the layout being a FrameLayout.
        FrameLayout.LayoutParams webViewParams = (FrameLayout.LayoutParams) webView.getLayoutParams();

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // For landscape, use a 44dp margin on the start (left) and end (right).
            float density = getResources().getDisplayMetrics().density;
            // The dp value is converted to pixels and truncated; at density 2.75, 44 * 2.75 = 121
            // px on each side.
            int horizontalMargin = (int) (44 * density);

            Logger.debug(TAG, "Applying " + horizontalMargin + "px start/end margin to WebView for LANDSCAPE.");
            webViewParams.leftMargin = horizontalMargin;
            webViewParams.rightMargin = horizontalMargin;
        } else { // Default to portrait or other orientations
            // For portrait, ensure no extra margin, so the WebView can span the full width.
            Logger.debug(TAG, "Applying 0px margin to WebView for PORTRAIT.");
            webViewParams.leftMargin = 0;
            webViewParams.rightMargin = 0;
        }

        // Setting the params again is needed for the layout to pick up the changed margins.
        webView.setLayoutParams(webViewParams);
    }

    /**
     * Checks a page URL or status message for course completion and, once completed,
     * reports it and shows the "next" action for training courses.
     *
     * @param url URL String param.
     */
    private void onPageUrlChanged(String url) {
        try {
            // statusCheckCount is raised on the first match, before the UI work runs, so later
            // URLs from the same session are ignored and the view is reported once per activity
            // instance.
            if (statusCheckCount < 1) {
                Logger.debug("Status", url);
                // A URL or message matches when it contains "passed", "completed" or "goodbye"; an
                // empty string matches nothing. A null value throws and is caught below.
                if (!TextUtils.isEmpty(url) && url.contains("passed") ||
                        url.contains("completed") ||
                        url.contains("goodbye.html") || url.contains("goodbye")) {
                    statusCheckCount++;
                    runOnUiThread(() -> {
                        try{
                            // Reports the view for the current course item; its callback marks the
                            // item read.
                            fetchCourseFile();
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }
                        try {
                            // category is only set on direct launches, so on the cross-link path
                            // this throws and is caught, skipping the next-button logic.
                            if (category.equalsIgnoreCase("training")) {
                                // The list and position are read again from the launching intent,
                                // replacing any values set earlier through setCourseList or
                                // setPosition.
                                OnboardingCourseWebViewActivity.this.courseList = intent.getParcelableArrayListExtra("course");
                                OnboardingCourseWebViewActivity.this.position =
                                        OnboardingCourseWebViewActivity.this.intent
                                                .getIntExtra("position", -1);

                                // Next is shown only if a further item exists: with 3 items,
                                // position 1 gives 3 > 2 and shows it, while position 2 gives 3 >
                                // 3, which is false, and leaves the complete view visible.
                                if (courseList != null && courseList.size() > 0 &&
                                        position != -1 && courseList.size() > position + 1) {
                                    nextTextView.setVisibility(View.VISIBLE);
                                    completeTextView.setVisibility(View.GONE);
                                    OnboardingCourseWebViewActivity.this.supportInvalidateOptionsMenu();
                                    bindClickListeners();
                                }
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }
                    });
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * This method is used to get intent data and
     * intent data is used to decide SCORM file launch or link launch.
     */
    private void getIntentData() {
        try {
            intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // Every extra is logged as key and value, and null values print as "NULL".
                    for (String key : bundle.keySet()) {
                        String value = bundle.get(key) != null ? bundle.get(key) + "" : "NULL";
                        Logger.debug(TAG, key + " : " + value);
                    }
                }

                if (intent.hasExtra("universal_object")) {
                    universal = intent.getParcelableExtra("universal_object");
                }

                // These defaults apply before any launch branch; the branches below may overwrite
                // the title.
                titleView.setText("Web");
                fullscreenButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);

                if (intent.hasExtra("moduleId")) {
                    moduleId = intent.getStringExtra("moduleId");
                }
                itemId = intent.getStringExtra("id");
                isRead = intent.getBooleanExtra("IsRead", false);

                if (intent.hasExtra("object")) {
                    fileInfo = intent.getParcelableExtra("object");
                }

                // Cross-link launches skip the activityTitle and category handling, so category,
                // courseList and position keep their defaults.
                if (intent.getBooleanExtra("IsCrossLink", false)) {
                    isCrossLink = true;
                } else {
                    // Re-runs the toolbar setup now that moduleId is known.
                    initToolbar();
                    // The "activityTitle" extra is required here; without it the exception is
                    // logged and category, the training extras and IsTermsCondition are not read.
                    if (intent.getStringExtra("activityTitle")
                            .equalsIgnoreCase("termsprivacy")) {
                        url = intent.getStringExtra("link");
                        openOutside = intent.getBooleanExtra("out", true);
                        supportInvalidateOptionsMenu();
                        titleView.setText("Terms & Privacy Policy");
                    } else if (intent.getStringExtra("activityTitle")
                            .equalsIgnoreCase("help")) {
                        // The help branch sets a title but no url.
                        titleView.setText(getResources().getString(R.string.title_activity_help));
                    } else if (intent.getStringExtra("activityTitle")
                            .equalsIgnoreCase("open")) {
                        url = intent.getStringExtra("link");
                        openOutside = intent.getBooleanExtra("out", true);
                        if (intent.hasExtra("title")) {
                            title = intent.getStringExtra("title");
                        }
                        titleView.setText(title);
                        supportInvalidateOptionsMenu();
                    } else if (intent.getStringExtra("activityTitle")
                            .equalsIgnoreCase("scorm")) {
                        url = intent.getStringExtra("link");
                        scormPath = intent.getStringExtra("path");
                        // SCORM launches force landscape and clear the title; the title field
                        // comes from the universal object for later use.
                        openOutside = false;
                        isScorm = true;

                        if (universal != null) {
                            title = universal.getTitle();
                        }
                        fullscreenButton.setVisibility(View.GONE);
                        closeButton.setVisibility(View.GONE);
                        supportInvalidateOptionsMenu();
                        titleView.setText("");
                        setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                    }

                    // "category" is required on direct launches; a missing value throws here and
                    // the remaining extras below are not read.
                    category = intent.getStringExtra("category");
                    if (category.equalsIgnoreCase("training")) {
                        courseList = intent.getParcelableArrayListExtra("course");
                        flashcardList = intent.getParcelableArrayListExtra("course_flashcards");
                        position = intent.getIntExtra("position", -1);
                        // Click listeners are bound only when there is a usable list and position;
                        // onPageUrlChanged binds them again on completion.
                        if (courseList != null && courseList.size() > 0 && position != -1) {
                            bindClickListeners();
                        }

                        if (intent.hasExtra("CourseV2Universal")) {
                            courseDetail = intent.getParcelableExtra("CourseV2Universal");
                        }

                        if (intent.hasExtra("TimeLimit")) {
                            timeLimit = intent.getIntExtra("TimeLimit", 0);
                        }
                        if (intent.hasExtra("PassingPoints")) {
                            passingPoints = intent.getIntExtra("PassingPoints", 0);
                        }

                        isFeedbackAvailable = intent.getBooleanExtra("isFeedbackAvailable", false);
                        // From API 33 the typed overload is used; older releases only have the
                        // untyped one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            questions = intent.getParcelableArrayListExtra("Question", Question.class);
                            feedbackList = intent.getParcelableArrayListExtra("feedback", Question.class);
                        } else {
                            questions = intent.getParcelableArrayListExtra("Question");
                            feedbackList = intent.getParcelableArrayListExtra("feedback");
                        }

                        // For training launches a course detail title replaces the one from the
                        // universal object.
                        if (courseDetail != null) {
                            title = courseDetail.getTitle();
                        }
                        isFromNotification = intent.getBooleanExtra("isFromNotification", false);
                    }
                }
                // Read on both launch paths because it sits outside the cross-link branch.
                if (intent.hasExtra("IsTermsCondition")) {
                    isTermsCondition = intent.getBooleanExtra("IsTermsCondition", false);
                }

            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the WebView's history and current page from the state written by
        // onSaveInstanceState.
        webView.restoreState(savedInstanceState);
        savedWebState = savedInstanceState;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's back stack so a recreated activity can restore it without reloading
        // the launch URL.
        webView.saveState(outState);
    }

    /**
     * This method is called every time from the start.
     * After onCreate() finishes, the method onResume() is called
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            AnalyticsTracker.trackScreen("WebView", this);
            // Undoes the pause done in onPause; if the WebView has already been released, the
            // exception is logged.
            webView.resumeTimers();
            webView.onResume();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onPause() {
        try {
            if (webView != null) {
                // The WebView is paused before super.onPause so page media and timers stop while
                // the activity is in the background.
                webView.onPause();
                webView.pauseTimers();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        super.onPause();
    }

    /**
     * The final call you receive before your activity is destroyed. This can
     * happen either because the activity is finishing (someone called
     * Activity.finish())
     */
    @Override
    public void onDestroy() {
        try {
            // Destroys the WebView only if releaseWebView has not already done so.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        super.onDestroy();
    }


    /**
     * This hook is called whenever an item in your options menu is selected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_reload) {
            // Reloads the launch URL with auth headers, not the page currently shown.
            reloadPage();
            return true;
        }
        if (itemId == android.R.id.home) {
            // Handled the same way as the back button: release, finish, exit transition.
            releaseWebView();
            finish();
            ActivityUtils.applyExitTransition(this);
            return true;
        }
        if (itemId == R.id.action_viewBrowser) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                // Opens the launch URL in an external app; if no app can handle it, the error is
                // logged and false is returned.
                browserIntent.setData(Uri.parse(url));
                startActivity(browserIntent);
                return true;
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
            return false;
        }
        if (itemId == R.id.action_maxmize) {
            // Toggles orientation the same way as orientationListener.
            int currentOrientation = getResources().getConfiguration().orientation;
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            } else {
                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * This would reload the current page of the webview .
     */
    private void reloadPage() {
        if (!TextUtils.isEmpty(url)) {
            // Reloads only when a launch URL is set, so a help launch with no link does nothing.
            webView.loadUrl(url, authHeaders());
        }
    }

    /**
     * The auth headers that every load of a page on the course's own origin carries, when that
     * origin is the learning site's (app_moodle_url); for any other origin there are none.
     */
    private HashMap<String, String> authHeaders() {
        HashMap<String, String> extraHeaders = new HashMap<String, String>();
        if (!isSameOriginAsLaunchUrl(getString(R.string.app_moodle_url))) return extraHeaders;
        extraHeaders.put("X-MOODLEHOSTAUTHTOKEN", ApplicationLoader.getInstance().getPreferences().getMoodleAuthToken());
        extraHeaders.put("X-MOBCASTUSERNAME", ApplicationLoader.getInstance().getPreferences().getUserName());
        extraHeaders.put("X-MOBCASTPASSWORD", ApplicationLoader.getInstance().getPreferences().getEmployeeMoodlePassword());
        return extraHeaders;
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's own history; only at its first page does the key go on to
        // the activity.
        if ((webView != null) && (keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (rootLayout != null) {
            Logger.debug(TAG, "Configuration changed, re-applying window insets for new orientation.");
            // Insets are requested again so the edge-to-edge padding is recomputed for the new
            // orientation.
            rootLayout.requestApplyInsets();
        }
        // Landscape gets 44 dp side margins and other orientations get none.
        updateWebViewMargins(newConfig.orientation);
    }

    /**
     * Method to create options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web_action, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void bindClickListeners() {
        // Next and complete share one listener, so both advance to the next item or finish on the
        // last one. Binding again just replaces the same listener.
        try {
            nextTextView.setOnClickListener(nextClickListener);
            completeTextView.setOnClickListener(nextClickListener);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Only training launches react; a null category throws and is logged.
                if (category.equalsIgnoreCase("training")) {
                    // Open the next course module, or finish on the last one.
                    if (position != -1 && courseList != null && courseList.size() > 0) {
                        // With 4 items and position 1, item 2 is opened; at position 3 there is no
                        // further item, so the activity finishes instead.
                        if (courseList.size() > position + 1) {
                            CourseNavigator.getInstance(OnboardingCourseWebViewActivity.this,
                                    courseDetail,
                                    courseList,
                                    flashcardList,
                                    position + 1,
                                    moduleId,
                                    questions,
                                    feedbackList,
                                    timeLimit,
                                    passingPoints,
                                    isFromNotification).openCurrentItem();
                        } else {
                            OnboardingCourseWebViewActivity.this.finish();
                            ActivityUtils.applyExitTransition(OnboardingCourseWebViewActivity.this);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }
    };

    private void fetchCourseFile() {
        try {
            // The bounds check skips reporting when the launch had no valid position, such as -1,
            // or no course list.
            if (courseList != null &&
                    position >= 0 && position < courseList.size()) {
                // Reports a view action for the current item's file, broadcast and module; the
                // result URL comes back through the callback.
                BroadcastStatsReporter.updateCustomCourseReport(courseList.get(position).getmFileID(),
                        Actions.getInstance().getView(),
                        "1",
                        courseList.get(position).getmBroadcastID(),
                        courseList.get(position).getmModuleID(),
                        fileUrl -> {
                            onFileUrlReceived(fileUrl);
                        });
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * This method executes after course file url received and course gets marked read finally.
     *
     * @param fileUrl File url String param.
     */
    public final void onFileUrlReceived(String fileUrl) {
        // A null result leaves the item unchanged.
        if (fileUrl != null) {
            // On an expired session a toast is shown on the UI thread and the task is closed 1500
            // ms later; the item is not marked read.
            if (AppUtils.isSessionExpired(fileUrl)) {
                runOnUiThread(this::showSessionExpired);
                new Handler(Looper.getMainLooper()).postDelayed(this::finishAndRemoveTask, 1500);
                return;
            }
            if (courseList != null) {
                // Marks the current item read in the list held by this activity.
                courseList.get(position).setRead(true);
            }
        }
    }
    /**
     * Zero until the first completion marker is seen; nothing in this class resets it, so
     * onPageUrlChanged acts once per instance.
     */
    public int statusCheckCount = 0;
    /**
     * These static methods let other classes read and change the activity's fields and run its
     * private steps.
     */
    public static CourseDetailData getCourseDetailData(OnboardingCourseWebViewActivity activity) {
        return activity.courseDetail;
    }

    public static ArrayList getFeedbackList(OnboardingCourseWebViewActivity activity) {
        return activity.feedbackList;
    }

    public static boolean isFromNotificationOf(OnboardingCourseWebViewActivity activity) {
        return activity.isFromNotification;
    }

    public static ArrayList getFlashcardList(OnboardingCourseWebViewActivity activity) {
        return activity.flashcardList;
    }

    public static String getCategory(OnboardingCourseWebViewActivity activity) {
        return activity.category;
    }

    public static int getPosition(OnboardingCourseWebViewActivity activity) {
        return activity.position;
    }

    public static Intent getLaunchIntent(OnboardingCourseWebViewActivity activity) {
        return activity.intent;
    }

    public static ArrayList getCourseList(OnboardingCourseWebViewActivity activity) {
        return activity.courseList;
    }

    public static String getModuleId(OnboardingCourseWebViewActivity activity) {
        return activity.moduleId;
    }

    public static AppCompatTextView getNextTextView(OnboardingCourseWebViewActivity activity) {
        return activity.nextTextView;
    }

    public static AppCompatTextView getCompleteTextView(OnboardingCourseWebViewActivity activity) {
        return activity.completeTextView;
    }

    public static int getPassingPoints(OnboardingCourseWebViewActivity activity) {
        return activity.passingPoints;
    }

    public static SmoothProgressBar getProgressBar(OnboardingCourseWebViewActivity activity) {
        return activity.progressBar;
    }

    public static int getTimeLimit(OnboardingCourseWebViewActivity activity) {
        return activity.timeLimit;
    }

    public static ArrayList getQuestions(OnboardingCourseWebViewActivity activity) {
        return activity.questions;
    }

    /**
     * onPageUrlChanged later reloads position and courseList from the launching intent, replacing
     * the values set by these setters.
     */
    public static void setPosition(OnboardingCourseWebViewActivity activity, int position) {
        activity.position = position;
    }

    public static void setCourseList(OnboardingCourseWebViewActivity activity, ArrayList courseList) {
        activity.courseList = courseList;
    }

    public static void dispatchLinkResponse(OnboardingCourseWebViewActivity activity, String linkResponse) {
        activity.onLinkResponse(linkResponse);
    }

    public static void dispatchPageUrlChanged(OnboardingCourseWebViewActivity activity, String url) {
        activity.onPageUrlChanged(url);
    }

    public static void refreshClickListeners(OnboardingCourseWebViewActivity activity){
        activity.bindClickListeners();
    }

    public static void dispatchCourseCompleted(OnboardingCourseWebViewActivity activity) {
        // Unlike onPageUrlChanged, this reports the view directly without checking or raising
        // statusCheckCount.
        activity.fetchCourseFile();
    }

    public static String getTag() {
        return TAG;
    }

    public final void onCloseClicked(View view) {
        // Routes through onBackPressed, so the dispatcher callback releases the WebView and
        // finishes.
        onBackPressed();
    }

    public final void showSessionExpired() {
        // Shown just before onFileUrlReceived schedules the task to close.
        Toast.makeText(this, "Session Expired", Toast.LENGTH_SHORT).show();
    }
}
