/*
 * Runs the launch screen: it may show a blocking dialog instead, plays optional remote splash
 * media, reads login and notification data from the launching intent, and after a delay opens the
 * login screen, a live-streaming screen or the main screen. onCreate sets the order: window setup,
 * views, intent parsing, loading state and then a timed navigation. A separate Play Integrity
 * chain can run alongside it. That chain fetches a nonce from the server, asks the integrity
 * client for a token (retrying with backoff on error code -8), posts the token for server
 * verification, caches the returned verdict and ends the process when the verdict fails.
 * Intent-derived fields such as employeeId, action and appLinkData are state that the delayed
 * navigation reads later.
 */
package com.application.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.application.R;
import com.application.beans.Actions;
import com.application.beans.LanguagesKeySet;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.ui.view.ProgressWheel;
import com.application.utils.ApplicationLoader;
import com.bumptech.glide.Glide;

import java.util.UUID;

import unnamed.ActivityUtils;
import unnamed.AnalyticsTracker;
import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import unnamed.BroadcastStatsReporter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.core.content.ContextCompat;
import unnamed.EdgeToEdgeHelper;
import com.bumptech.glide.request.RequestOptions;
import unnamed.IntegrityClient;
import unnamed.IntegrityClientFactory;
import unnamed.IntegrityRequest;
import unnamed.IntegrityRequestException;
import unnamed.IntegrityResult;
import unnamed.JsonArrayWrapper;
import org.json.JSONException;
import unnamed.JsonObject2;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import unnamed.Logger;
import unnamed.ModuleContract;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowCompat;

/**
 * setSecurity, called in onCreate, is not declared in this class, so it resolves to an inherited
 * member.
 */
public class SplashActivity extends BaseFontActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Set when the IsFromDeepLink extra is non-empty, or from the IS_FROM_DEEPLINK query parameter
     * of a VIEW link, and passed to the login screen as a boolean extra.
     */
    private boolean isFromDeepLink = false; // Used to check if user is coming through app link or not
    private Intent intent; // The current intent that started this activity.
    private AppCompatTextView statusText;
    private ImageView logoImage;
    private FrameLayout splashFrame;
    private ProgressWheel progressWheel;
    /**
     * True when getIntentData sees positive numeric BroadcastID and ModuleID for a logged-in user,
     * or when that check throws. When true, the logo and status text are replaced by the progress
     * wheel.
     */
    private boolean showProgress = false;
    /**
     * Filled from extras or deep-link query parameters in getIntentData. employeeId decides
     * between auto-login and explicit-employee routing.
     */
    private String employeeId, secretKey, employeeType, broadcastId, moduleId;
    /**
     * Milliseconds before navigation. 2000 stays in force when no access token or employee id is
     * stored; otherwise scheduleNavigation picks 6000 or 1000.
     */
    private int splashDelay = 2000;
    private WebView svgWebView;
    private ImageView backgroundImage;
    private LottieAnimationView lottieView;
    /**
     * Starts as an empty string rather than null, so the equalsIgnoreCase calls in getIntentData
     * and routeToNextScreen never run on null. It may later hold the intent action or the marker
     * fromBrowser.
     */
    private String action = "";
    /**
     * Link or stream URL passed to the next screen as appLinkIntentData, but only when the launch
     * intent carried extras.
     */
    private String appLinkData = "";
    private FrameLayout overlayLayout;

    // -----------------------------------------------------------------------------------------------------------------
    // ANDROID OVERRIDE METHODS
    // -----------------------------------------------------------------------------------------------------------------

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump only when ActivityUtils.shouldWrapContext() is
        // true, which lets that library intercept view inflation. Any exception is logged and not
        // rethrown.
        try {
            if (ActivityUtils.shouldWrapContext()) {
                super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
            } else {
                super.attachBaseContext(newBase);
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * The main entry point that is called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Rooted devices only get a blocking dialog
        if(ApplicationLoader.getInstance().canUseNetwork())
        {
            // When canUseNetwork() returns true, all splash setup and navigation is skipped and
            // only this dialog is shown. The dialog closes the activity on a tap or after five
            // seconds.
            showBlockingDialog("Access Denied","This application is not supported on rooted devices", R.drawable.ic_splash_rooted);
        }
        else {

            // setupFullscreenWindow must stay first because the title-bar feature has to be
            // requested before setContentView. A failure anywhere in this block is logged, and the
            // steps after it in the block are skipped.
            try {
                // Set fullscreen and remove title bar
                setupFullscreenWindow();

                // Apply screen security settings
                setSecurity();

                // Set the content view
                setContentView(R.layout.activity_splash);

                // Configure status bar for proper display

                setupStatusBar();

                // Order matters here. initViews binds the views and getIntentData sets
                // showProgress before updateLoadingVisibility reads both. scheduleNavigation comes
                // last because its delayed runnable reads the fields getIntentData filled.
                try {
                    // Log device information for debugging
                    logDeviceInfo();

                    // Initialize UI components
                    initViews();

                    // Get intent data
                    getIntentData();

                    // Update visibility of UI elements based on the progress flag
                    updateLoadingVisibility();

                    AppUtils.initialize(TAG);

                    scheduleNavigation();
                } catch (Exception exception) {
                    Logger.error(TAG, exception);
                }

            } catch (Exception e) {
                Logger.error(TAG, e);
            }
            // Kept in its own try so edge-to-edge insets are still applied to splash_frame even
            // when the layout setup above threw.
            try {
                EdgeToEdgeHelper.INSTANCE.apply(getWindow(), findViewById(R.id.splash_frame));
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }


        // The integrity chain runs on both branches, including the blocking-dialog one, unless
        // AppUtils.shouldSkipIntegrityCheck() returns true. It runs alongside the navigation timer
        // and can end the process if the verdict fails.
        if(!AppUtils.shouldSkipIntegrityCheck())
            requestNonce();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name to analytics each time the activity returns to the foreground,
        // not only on first creation.
        AnalyticsTracker.logScreen("Splash",this);
    }

    // -----------------------------------------------------------------------------------------------------------------
    // INIT UI
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Initializes UI components by finding and binding views from the layout.
     */
    private void initViews() {
        try {
            statusText = findViewById(R.id.status_text);
            logoImage = findViewById(R.id.logo_image);
            splashFrame = findViewById(R.id.splash_frame);
            progressWheel = findViewById(R.id.progress_wheel);

            // The splash media overlay is started during view binding, so it begins before intent
            // data is read.
            showSplashMedia();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Retrieves and processes intent data.
     */
    private void getIntentData() {
        try {
            // Each extra is null when absent. Deep-link query parameters below may overwrite these
            // values.
            intent = getIntent();

            // Retrieve employee-related data
            employeeId = intent.getStringExtra("DORTEVEX_EMPLOYEE_ID");
            secretKey = intent.getStringExtra("SECRET_KEY");
            // Any non-empty string value of the extra sets the flag; a missing or empty extra
            // leaves it false.
            isFromDeepLink = !TextUtils.isEmpty(intent.getStringExtra("IsFromDeepLink"));
            employeeType = intent.getStringExtra("DORTEVEX_EMPLOYEE_TYPE");

            // Retrieve broadcast-related data
            broadcastId = intent.getStringExtra("BroadcastID");
            moduleId = intent.getStringExtra("ModuleID");

            Logger.debug(TAG, "Splash Screen >>>>>>>>>>>>>>>>>>>>> mId >>>>>>>> " + broadcastId);
            Logger.debug(TAG, "Splash Screen >>>>>>>>>>>>>>>>>>>>> mModuleId >>>>>>> " + moduleId);

            // Handle intent action
            if (!TextUtils.isEmpty(intent.getAction())) {
                action = intent.getAction();
            }

            // Determine whether to show progress and handle broadcast-related data
            if (!TextUtils.isEmpty(broadcastId) && !TextUtils.isEmpty(moduleId)) {
                // Worked case: for a logged-in user, ModuleID "3" and BroadcastID "12" both parse
                // above zero, so showProgress becomes true. A value such as "abc" makes parseInt
                // throw, and the catch also sets showProgress to true.
                try {
                    if (ApplicationLoader.getInstance().getAppComponent().getAccessToken() != null &&
                            ApplicationLoader.getInstance().getAppComponent().getEmployeeId() != null &&
                            Integer.parseInt(moduleId) > 0 && Integer.parseInt(broadcastId) > 0) {
                        showProgress = true;
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                    showProgress = true;
                }

                // Report broadcast stats if moduleId and broadcastId are valid
                if (Integer.parseInt(moduleId) > 0 && Integer.parseInt(broadcastId) > 0) {
                    BroadcastStatsReporter.report(broadcastId, moduleId, AppUtils.getModuleName(Integer.parseInt(moduleId)), Actions.getInstance().getDelivered(), "Received");
                    BroadcastStatsReporter.report(broadcastId, moduleId, AppUtils.getModuleName(Integer.parseInt(moduleId)), Actions.getInstance().getDelivered(), "Display");
                }

            } else if (action.equalsIgnoreCase(Intent.ACTION_VIEW)) {
                // Handle deep link intent
                appLinkData = "" + intent.getData();
                moduleId = "LiveStream";
                broadcastId = "LiveStream";

                if (appLinkData != null) {
                    Uri uri = Uri.parse(appLinkData);
                    String packageName = uri.getQueryParameter("packageName");

                    // Query parameters of the link replace any employee values taken from extras;
                    // a parameter that is absent comes back as null.
                    employeeId = uri.getQueryParameter("DORTEVEX_EMPLOYEE_ID");
                    employeeType = uri.getQueryParameter("DORTEVEX_EMPLOYEE_TYPE");
                    secretKey = uri.getQueryParameter("SECRET_KEY");
                    // Boolean.parseBoolean returns true only for the text true, ignoring case; a
                    // missing parameter gives false.
                    isFromDeepLink = Boolean.parseBoolean(uri.getQueryParameter("IS_FROM_DEEPLINK"));
                }

            } else if (intent.hasExtra("msg_from_browser") && intent.hasExtra("stream_url")) {
                // Handle browser intent
                action = "fromBrowser";
                appLinkData = intent.getStringExtra("stream_url");
            }

            Logger.debug(TAG + " appLinkIntent", intent.getAction());
            Logger.debug(TAG + " appLinkIntent", intent.getData() + "");

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Logs various device information for debugging purposes.
     */
    private void logDeviceInfo() {
        // Everything here goes only to debug logs. A failure, such as a null ANDROID_ID reaching
        // getBytes, is caught and logged.
        try {
            Logger.debug(TAG, "======================================");
            Logger.debug(TAG, " >> BRAND : " + Build.BRAND);
            Logger.debug(TAG, " >> DEVICE : " + Build.DEVICE);
            Logger.debug(TAG, " >> MODEL : " + Build.MODEL);
            Logger.debug(TAG, " >> PRODUCT : " + Build.PRODUCT);
            Logger.debug(TAG, " >> FINGERPRINT : " + Build.FINGERPRINT);
            Logger.debug(TAG, " >> APP VERSION NAME : 3.3.5");
            Logger.debug(TAG, " >> APP VERSION CODE : 335");
            Logger.debug(TAG, " >> ANDROID OS : " + Build.VERSION.SDK_INT);

            String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            Logger.debug(TAG, " >> ANDROID ID : " + androidId);
            // nameUUIDFromBytes builds a name-based UUID, so the same ANDROID_ID always logs the
            // same UUID.
            Logger.debug(TAG, " >> ANDROID UUID : " + UUID.nameUUIDFromBytes(androidId.getBytes()));
            Logger.debug(TAG, " >> DEVICE FCM KEY : " + ApplicationLoader.getInstance().getAppComponent().getFcmRegistrationToken());

            int densityDpi = getResources().getDisplayMetrics().densityDpi;

            // Only the six named density buckets are logged. Intermediate values such as 420 dpi
            // fall to default and log nothing.
            switch (densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    Logger.debug(TAG, " >> DEVICE DENSITY : ldpi");
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    Logger.debug(TAG, " >> DEVICE DENSITY : mdpi");
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    Logger.debug(TAG, " >> DEVICE DENSITY : hdpi");
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    Logger.debug(TAG, " >> DEVICE DENSITY : xhdpi");
                    break;
                case DisplayMetrics.DENSITY_XXHIGH:
                    Logger.debug(TAG, " >> DEVICE DENSITY : xxhdpi");
                    break;
                case DisplayMetrics.DENSITY_XXXHIGH:
                    Logger.debug(TAG, " >> DEVICE DENSITY : xxxhdpi");
                    break;
                default:
                    break;
            }

            Logger.debug(TAG, "======================================");

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Requests a nonce from the server for Play Integrity verification.
     */
    private void requestNonce() {
        try {

            // A cached verdict that isPlayIntegrityCacheValid accepts is checked directly with no
            // network call. The nonce and token round trips happen only when the cache is reported
            // invalid.
            if (ApplicationLoader.getInstance().getAppComponent().isPlayIntegrityCacheValid()) {

                Logger.debug(TAG, "Using cached Play Integrity result");
                checkIntegrityVerdict(ApplicationLoader.getInstance().getAppComponent().getPlayIntegrityResult());
                return;
            }
            // With no network, the check is skipped for this launch and nothing schedules it
            // again.
            if (AppUtils.isNetworkAvailable()) {
                final JsonObject2 params = new JsonObject2();
                // Posts an empty JSON body to the nonce endpoint. The response listener passes
                // successful replies to processNonceResponse.
                final ApiRequestTask apiRequestTask = new ApiRequestTask(
                        SplashActivity.this,
                        false,
                        LanguagesKeySet.getInstance().getApp_loader_submitting(ApplicationLoader.getAppContext().getResources().getString(R.string.app_name)),
                        params,
                        "https://app.example/api/login/safetynet/nonce",
                        0,
                        TAG
                        );

                // Runs on the shared thread-pool executor instead of the serial default, so it
                // does not queue behind other AsyncTasks.
                apiRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});

                apiRequestTask.setOnResponseListener(response ->
                {
                    try {
                        if (AppUtils.isSuccessResponse(response)) {
                            processNonceResponse(response);
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Sets up the full-screen window by hiding the title bar and status bar.
     */
    private void setupFullscreenWindow() {
        // requestWindowFeature throws once content has been added, which is why onCreate calls
        // this before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }

    /**
     * Configures the status bar appearance.
     */
    private void setupStatusBar() {
        try {

            final Window window = getWindow();

            // Clearing the translucent flag and drawing system bar backgrounds are both needed for
            // setStatusBarColor to take effect. The bar is painted white.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

            // A white bar needs dark icons. From API 30 the insets controller sets a light status
            // bar appearance. Older versions OR the legacy light-status-bar flag into the existing
            // flags, so other visibility bits are kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                final WindowInsetsControllerCompat insetsController =
                        WindowCompat.getInsetsController(window, window.getDecorView());

                if (insetsController != null) {
                    insetsController.setAppearanceLightStatusBars(true);
                }
            } else {
                final View decorView = window.getDecorView();
                int flags = decorView.getSystemUiVisibility();
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(flags);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Updates the visibility of progress-related UI elements based on the `showProgress` flag.
     */
    private void updateLoadingVisibility() {
        try {
            // Exactly one mode is visible: the logo and status text normally, or only the progress
            // wheel when a notification launch set showProgress.
            if (!showProgress) {
                logoImage.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                progressWheel.setVisibility(View.GONE);
            } else {
                logoImage.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                progressWheel.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Inflates exit_from_call_dialog, fills in the icon, title and message, and shows it as a
     * non-cancelable dialog. The transparent background means only the custom layout is drawn. The
     * view with id no dismisses the dialog and finishes the activity; otherwise a five-second
     * timer does the same.
     */
    private void showBlockingDialog(String title, String message, int iconResId) {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.exit_from_call_dialog,null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        AppCompatTextView ok = dialogView.findViewById(R.id.no);
        ImageView logo = (ImageView)dialogView.findViewById(R.id.exit_dialog_icon);
        TextView heading = dialogView.findViewById(R.id.app_name);
        TextView text = dialogView.findViewById(R.id.exit_msg);

        logo.setImageResource(iconResId);
        heading.setText(title);
        text.setText(message);

        AlertDialog dialog = dialogBuilder.create();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            }
        });

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogFromBottomToTopAnimationEnd;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // new Handler() binds to the looper of the calling thread, here the main thread via
        // onCreate. The isShowing check prevents a second finish after the button has already
        // closed the dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog!=null && dialog.isShowing())
                {
                    dialog.dismiss();
                    finish();
                }
            }
        },5000);
    }

    /**
     * Called when the integrity verdict fails. finishAffinity closes this task's activities, then
     * System.exit(0) ends the whole process, so nothing after this call runs.
     */
    private void showRootedDeviceAndExit() {
        Toast.makeText(this,"Rooted device detected",Toast.LENGTH_SHORT).show();
        finishAffinity();
        System.exit(0);
    }

    /**
     * Plays remote splash media only when an animation URL is configured and the network is up.
     * The URL suffix chooses the renderer: json goes to Lottie, svg to a WebView, and anything
     * else to Glide as an image. For example, a URL ending in anim.json plays as Lottie. Errors
     * are logged at debug level and the plain splash stays.
     */
    private void showSplashMedia() {
        if(!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getAnimationFileUrl()) && AppUtils.isNetworkAvailable())
        {
            try
            {
                // These views are looked up only here, so the three show methods below depend on
                // this lookup having run first.
                svgWebView = findViewById(R.id.svg_web_view);
                backgroundImage = findViewById(R.id.background_image);
                lottieView = findViewById(R.id.lottie_view);
                overlayLayout = findViewById(R.id.overlay_frame_layout);

                String url = ApplicationLoader.getInstance().getAppComponent().getAnimationFileUrl();
                if(url.endsWith("json"))
                {
                    showLottieSplash(url);
                }
                else if(url.endsWith("svg"))
                {
                    showSvgSplash(url);
                }
                else
                {
                    showImageSplash(url);
                }
            }
            catch (Exception e)
            {
                Logger.debug(TAG,e.getMessage());
            }
        }
        else
        {
            Logger.debug(TAG,"Not showing animation");
        }
    }

    public void showSvgSplash(String url) {
        try{
            svgWebView.setVisibility(View.VISIBLE);
            overlayLayout.setVisibility(View.VISIBLE);
            // Wraps the SVG in minimal HTML as a centered img 350 pixels wide.
            String html = "<body><center><img width=\"350\" src=\""+url+"\" /></center></body></html>";
            svgWebView.loadData(html, "text/html", null);

            // Hides the overlay after 5000 ms. This is shorter than the 6000 ms navigation delay a
            // logged-in user gets while media is shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    svgWebView.setVisibility(View.GONE);
                    overlayLayout.setVisibility(View.GONE);
                }
            },5000);
        }
        catch (Exception e)
        {
            Logger.error(TAG,e);
        }
    }

    public void showLottieSplash(String url) {
        try
        {
            // Shows the overlay and loads the animation from the URL. Like the other media paths,
            // it hides itself after 5000 ms.
            overlayLayout.setVisibility(View.VISIBLE);
            lottieView.setVisibility(View.VISIBLE);
            lottieView.playAnimation();
            lottieView.setAnimationFromUrl(url);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    overlayLayout.setVisibility(View.GONE);
                    lottieView.setVisibility(View.GONE);
                }
            },5000);


        }
        catch (Exception e)
        {
            Logger.error(TAG,e);
        }
    }

    public void showImageSplash(String url) {

        try{
            overlayLayout.setVisibility(View.VISIBLE);
            backgroundImage.setVisibility(View.VISIBLE);
            // Shows a placeholder while loading. DiskCacheStrategy.NONE keeps the image out of
            // Glide's disk cache, so each launch downloads it again.
            Glide.with(this)
                    .load(url)
                    .placeholder(R.drawable.ic_default_image_small)

                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))

                    .into(backgroundImage);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    overlayLayout.setVisibility(View.GONE);
                    backgroundImage.setVisibility(View.GONE);
                }
            },5000);
        }
        catch (Exception e)
        {
            Logger.error(TAG,e);
        }

    }

    // -----------------------------------------------------------------------------------------------------------------
    // CHECK ROUTINES
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Handles navigation logic after a delay.
     */
    private void scheduleNavigation() {
        // With both an access token and an employee id stored, the delay is 6000 ms when media
        // plays (network up plus an animation URL), so the 5000 ms media finishes first. Otherwise
        // it is 1000 ms. Without those stored values the default 2000 ms stays.
        try {
            // Adjust the delay based on user authentication status
            if (ApplicationLoader.getInstance().getAppComponent().getAccessToken() != null && ApplicationLoader.getInstance().getAppComponent().getEmployeeId() != null){
                if(AppUtils.isNetworkAvailable() && !TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getAnimationFileUrl()) )
                {
                    splashDelay = 6000;
                }
                else
                {
                    splashDelay = 1000;
                }
            }

            // The runnable reads the fields filled by getIntentData when it fires. A valid stored
            // token with no employeeId in the intent counts as auto-login. An intent employeeId
            // goes through the employee match in routeToNextScreen. A missing or invalid token
            // leads to login.
            ActivityUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    // Get the extras from the current intent and use them in the next activity
                    Bundle extras = getIntent().getExtras();
                    if (ApplicationLoader.getInstance().getAppComponent().getAccessToken() != null && !ApplicationLoader.getInstance().getAppComponent().isInValidToken()) {
                        if (employeeId == null) {
                            // No employee id was passed in, continue with the stored login
                            if (ApplicationLoader.getInstance().getAppComponent().getAccessToken() != null && !ApplicationLoader.getInstance().getAppComponent().isInValidToken()) {
                                routeToNextScreen(extras, true);
                            } else {
                                navigateToLogin(extras);
                            }
                        } else {
                            // Navigate to the next screen
                            routeToNextScreen(extras, false);
                        }
                    } else {
                        navigateToLogin(extras);
                    }
                }
            }, splashDelay);

        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Navigates to the login screen.
     */
    private void navigateToLogin(Bundle extras) {
        // Sets the employee values and deep-link flag first, then copies every original extra on
        // top. Because putExtras runs after the putExtra calls, a launch extra with the same key
        // replaces them; a string IsFromDeepLink extra, for example, replaces the boolean.
        Intent loginIntent = new Intent(SplashActivity.this, ConfiguredLoginActivityNew.class);
        loginIntent.putExtra("DORTEVEX_EMPLOYEE_ID", employeeId);
        loginIntent.putExtra("SECRET_KEY", secretKey);
        loginIntent.putExtra("DORTEVEX_EMPLOYEE_TYPE", employeeType);
        loginIntent.putExtra("IsFromDeepLink", isFromDeepLink);
        if (extras != null) {
            loginIntent.putExtras(extras);
        }
        AppUtils.logIntent(TAG, loginIntent);
        startActivity(loginIntent);

        // finish removes the splash from the back stack, so Back from the next screen does not
        // return here.
        ActivityUtils.overrideTransition(SplashActivity.this);
        finish();
    }

    // -----------------------------------------------------------------------------------------------------------------
    // ROUTING
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Routes the user to the next appropriate screen based on their authentication and session status.
     */
    private void routeToNextScreen(Bundle extras, boolean isAutoLogin) {
        // Auto-login with a stored token, or an intent employeeId equal to the stored one, leads
        // to the main or live-streaming screen. Every other case falls back to login.
        final Intent nextIntent;

        if (isAutoLogin && ApplicationLoader.getInstance().getAppComponent().getAccessToken() != null) {
            // Auto-login path: with a LiveStream module, a VIEW link or fromBrowser launch opens
            // RTCLiveStreamingActivity, and other launches open MotherActivity without an mPin
            // extra. Without that module, MotherActivity gets mPin.
            if (hasLiveStreamModule()) {
                if (action.equalsIgnoreCase(Intent.ACTION_VIEW) || action.equalsIgnoreCase("fromBrowser")) {
                    nextIntent = new Intent(this, RTCLiveStreamingActivity.class);
                } else {
                    nextIntent = new Intent(this, MotherActivity.class);
                }
            } else {
                nextIntent = new Intent(this, MotherActivity.class);
                // mPin carries the stored last state, or 2 when the stored value is -1.
                if (ApplicationLoader.getInstance().getAppComponent().getLastMpinState() != -1) {
                    nextIntent.putExtra("mPin", ApplicationLoader.getInstance().getAppComponent().getLastMpinState());
                } else {
                    nextIntent.putExtra("mPin", 2);
                }
            }

            // appLinkIntentData travels only inside the extras bundle, so a launch without extras
            // passes no link data.
            if (extras != null) {
                extras.putString("appLinkIntentData", appLinkData);
                nextIntent.putExtras(extras);
            }

            startActivity(nextIntent);
            ActivityUtils.overrideTransition(this);
            finish();

        } else if (!isAutoLogin && employeeId != null && employeeId.equals(ApplicationLoader.getInstance().getAppComponent().getEmployeeId())) {
            // Explicit-employee path: the screen choice is the same, but MotherActivity gets the
            // mPin extra on both paths here.
            if (hasLiveStreamModule()) {
                if (action.equalsIgnoreCase(Intent.ACTION_VIEW) || action.equalsIgnoreCase("fromBrowser")) {
                    nextIntent = new Intent(this, RTCLiveStreamingActivity.class);
                } else {
                    nextIntent = new Intent(this, MotherActivity.class);
                    if (ApplicationLoader.getInstance().getAppComponent().getLastMpinState() != -1) {
                        nextIntent.putExtra("mPin", ApplicationLoader.getInstance().getAppComponent().getLastMpinState());
                    } else {
                        nextIntent.putExtra("mPin", 2);
                    }
                }
            } else {
                nextIntent = new Intent(this, MotherActivity.class);
                if (ApplicationLoader.getInstance().getAppComponent().getLastMpinState() != -1) {
                    nextIntent.putExtra("mPin", ApplicationLoader.getInstance().getAppComponent().getLastMpinState());
                } else {
                    nextIntent.putExtra("mPin", 2);
                }
            }

            if (extras != null) {
                extras.putString("appLinkIntentData", appLinkData);
                nextIntent.putExtras(extras);
            }

            startActivity(nextIntent);
            ActivityUtils.overrideTransition(this);
            finish();

        } else {
            navigateToLogin(extras);
        }
    }



    // -----------------------------------------------------------------------------------------------------------------
    // HELPERS
    // -----------------------------------------------------------------------------------------------------------------


    private boolean hasLiveStreamModule() {
        // Queries modules with _module_group_id 0, ordered by priority and then id, and stops at
        // the first row whose _module_name equals LiveStream, ignoring case. A null or empty
        // cursor, or any query error, gives false.
        boolean isLiveStreamModule = false;

        try {
            Cursor cursor = getContentResolver().query(ModuleContract.CONTENT_URI, null,
                    "_module_group_id=?",
                    new String[]{"0"},
                    "_module_priority ASC, _module_id ASC");

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // getColumnIndex returns -1 when the column is missing, and getString then
                    // throws. The catch logs it and the method returns false unless a match was
                    // already found.
                    if (cursor.getString(cursor.getColumnIndex("_module_name")).equalsIgnoreCase("LiveStream")) {
                        isLiveStreamModule = true;
                        break;
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

        return isLiveStreamModule;
    }

    /**
     * Reads the server's verify reply. The data object is stored as the cached verdict before it
     * is checked, so a later launch can reuse it through requestNonce. The device verdict read
     * here only feeds the log. Unsuccessful replies and parse errors are only logged, and the app
     * keeps running.
     */
    private void handleIntegrityResult(String response) {
        try {
            if (AppUtils.isSuccessResponse(response)) {
                JsonObject2 jsonResponse = new JsonObject2(response);
                JsonObject2 data = jsonResponse.getJsonObject("data");

                JsonObject2 appIntegrity = data.getJsonObject("appIntegrity");
                JsonObject2 deviceIntegrity = data.getJsonObject("deviceIntegrity");

                String appVerdict = appIntegrity.optString("appRecognitionVerdict", "UNKNOWN");
                String deviceVerdict = deviceIntegrity.optString("deviceRecognitionVerdict", "UNKNOWN");

                Logger.debug("Integrity", "App verdict: " + appVerdict);
                Logger.debug("Integrity", "Device verdict: " + deviceVerdict);

                // Cache the result, then act on it
                ApplicationLoader.getInstance().getAppComponent().storePlayIntegrityResult(data.toString());
                checkIntegrityVerdict(data.toString());


            } else {
                logIntegrityError("Integrity verification failed");
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
            logIntegrityError("Integrity verification parse error");
        }

    }

    /**
     * Ends the process when deviceIntegrity is empty, when appRecognitionVerdict is missing or
     * UNEVALUATED, or when the deviceRecognitionVerdict array lacks MEETS_DEVICE_INTEGRITY. For
     * example, an array holding only MEETS_BASIC_INTEGRITY fails, while one with
     * MEETS_DEVICE_INTEGRITY at any position passes. Only JSONException is caught here; it is
     * logged and the app continues.
     */
    private void checkIntegrityVerdict(String data)
    {
        try {
            JsonObject2 jsonResponse = new JsonObject2(data);

            JsonObject2 appIntegrity = jsonResponse.getJsonObject("appIntegrity");

            JsonObject2 deviceIntegrity = jsonResponse.getJsonObject("deviceIntegrity");

            // A missing appRecognitionVerdict defaults to UNEVALUATED, so it triggers the exit
            // below.
            String appVerdict = appIntegrity.optString("appRecognitionVerdict", "UNEVALUATED");

// ---- CASE 1: No device integrity data or app not evaluated ----
            if (deviceIntegrity.length() == 0 || appVerdict.equalsIgnoreCase("UNEVALUATED")) {
                Logger.debug(TAG, "Integrity ---> Device is Tampered (Old Condition Triggered)");

                showRootedDeviceAndExit();
                return;
            }

// ---- CASE 2: Something returned → Check current device verdict ----
            JsonArrayWrapper verdicts = deviceIntegrity.optJsonArray("deviceRecognitionVerdict");
            boolean passed = false;

            if (verdicts != null) {
                for (int i = 0; i < verdicts.length(); i++) {
                    String v = verdicts.getString(i);
                    if ("MEETS_DEVICE_INTEGRITY".equalsIgnoreCase(v)) {
                        passed = true;
                        break;
                    }
                }
            }

// ---- CASE 3: Verdict absent or failed → Exit ----
            if (!passed) {
                Logger.debug(TAG, "Integrity ---> Device is Tampered (Device Verdict Failed)");
                showRootedDeviceAndExit();
                return;
            }

// ---- CASE 4: All good → Device is safe ----
            Logger.debug(TAG, "Integrity ---> Device Passed ✅");

        } catch (JSONException e) {
            Logger.debug(TAG, "Error parsing JSON payload " + e);
            logIntegrityError("Error parsing JSON payload");

        }

    }

    /**
     * Extracts data.Nonce and starts the token request with retry count 0 and a base delay of 1000
     * ms. A missing key throws and is only logged.
     */
    private void processNonceResponse(String response) {
        try {
            final JsonObject2 jsonResponse = new JsonObject2(response);
            if (AppUtils.isSuccessResponse(response)) {
                final String nonce = jsonResponse.getJsonObject("data").getString("Nonce");
                sendIntegrityRequest(nonce,0,1000);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Sends an Integrity API request and handles responses.
     */
    private void sendIntegrityRequest(String nonce, int retryCount, long delay) {
        // A null or empty nonce ends the chain with a log entry, and no token is requested.
        if (nonce == null || nonce.isEmpty()) {
            Logger.debug(TAG, "Invalid nonce provided");
            logIntegrityError("Invalid nonce");
            return;
        }

        IntegrityClient integrityManager = IntegrityClientFactory.create(getApplicationContext());
        IntegrityRequest request = IntegrityRequest.builder().setNonce(nonce).build();
        Logger.debug(TAG, "Sending integrity request => " + request);

        // The request is asynchronous. Success goes to onIntegrityTokenReceived; failure goes to
        // handleIntegrityError along with retryCount and delay.
        integrityManager.requestIntegrityToken(request)
                .onSuccess(response -> onIntegrityTokenReceived(nonce, (IntegrityResult) response))
                .onFailure(e -> handleIntegrityError(retryCount, delay, nonce, (Exception) e));
    }

    /**
     * Handles the successful receipt of an Integrity token.
     */
    private void onIntegrityTokenReceived(String nonce, IntegrityResult response) {
        // Passes the token on with the same nonce it was requested for, so the verify request
        // carries both together.
        verifyIntegrityToken(nonce, response.getToken());
    }

    /**
     * Handles Integrity API errors and implements retry logic if necessary.
     */
    private void handleIntegrityError(int retryCount, long delay, String nonce, Exception e) {
        // Only an IntegrityRequestException with error code -8, which this code logs as
        // throttling, is retried. That happens at most five times, since retryCount runs from 0 to
        // 4. Each wait doubles the previous delay and adds up to 500 ms: from 1000 the first wait
        // is 2000 to 2499 ms, and the next is about 4000 to 5500 ms. Any other error, or a sixth
        // throttle, is only logged.
        if (e instanceof IntegrityRequestException) {
            IntegrityRequestException exception = (IntegrityRequestException) e;
            if (exception.getErrorCode() == -8 && retryCount < 5) {
                long nextDelay = delay * 2 + (long) (Math.random() * 500);
                Logger.debug(TAG, "Throttled. Retrying in " + nextDelay + "ms (" + (retryCount + 1) + "/5)");
                // Posting to the main looper keeps the retry on the UI thread, whatever thread
                // delivered the failure.
                new Handler(Looper.getMainLooper()).postDelayed(() ->
                        retryIntegrityRequest(nonce, retryCount, nextDelay), nextDelay);
            } else {
                Logger.debug(TAG, "Integrity API error: " + exception.getErrorCode() + " " + e);
                logIntegrityError("Play Integrity service currently unavailable.");
            }
        } else {
            Logger.debug(TAG, "Error requesting Integrity Token " + e);
            logIntegrityError("Error requesting Integrity Token");
        }
    }

    /**
     * Retries the Integrity API request if needed.
     */
    private void retryIntegrityRequest(String nonce, int retryCount, long delay) {
        // The count is incremented here, so handleIntegrityError sees 1 after the first retry
        // fails.
        sendIntegrityRequest(nonce, retryCount + 1, delay);
    }

    /**
     * Logs Integrity errors.
     */
    private void logIntegrityError(String message) {
        // Every integrity failure ends here as a debug log only; none of them blocks the app.
        Logger.debug(TAG, "Play Integrity Error --> " + message);
    }


    /**
     * Sends the nonce, token, package name and installed version code to the verify endpoint, and
     * the reply goes to handleIntegrityResult. A failure to read package info or to build the
     * request is logged and the app continues.
     */
    private void verifyIntegrityToken(String nonce, String integrityToken) {

        try {
            final JsonObject2 jsonObject = new JsonObject2();
            jsonObject.putString("nonce",nonce);
            jsonObject.putString("integrityToken", integrityToken);
            jsonObject.putString("packageName",this.getPackageName());
            int versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
            jsonObject.putInt("versionCode",versionCode);

            Logger.debug(TAG,"Sending integrity details to verify api");

            final ApiRequestTask apiRequestTask = new ApiRequestTask(
                    SplashActivity.this,
                    false,
                    LanguagesKeySet.getInstance().getApp_loader_submitting(getString(R.string.app_name)),
                    jsonObject,
                    "https://app.example/api/integrity/verify",
                    1,
                    TAG
            );

            apiRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            apiRequestTask.setOnResponseListener(response ->
            {
                handleIntegrityResult(response);
            });
        } catch ( Exception e) {
            Logger.error(TAG,e);
            logIntegrityError("Integrity verification request error");
        }


    }
}
