/*
 * Hosts a live-stream web page in a WebView and supplies the identifiers, bearer token and camera
 * and microphone access it needs. onCreate reads the launch intent (plain extras, a parcelled
 * Universal record or an app-link path) into fields, then populateUniversalData calls
 * loadStreamingUrl, which derives streamType from connectionMode, builds loadingUrl and either
 * opens the WebView or first asks for the permissions. The WebView grants the page's own media
 * requests only when its origin matches loadingUrl, and a JavaScript bridge named "Android" lets
 * the page leave or restart the screen. Every exit path runs through onBackPressed, which asks the
 * page to end streaming before finishing.
 */
package com.application.ui.activity;

import com.application.R;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.Logger;

public class RTCLiveStreamingActivity extends BaseActivity2 {

    public static final String TAG = "RTCLiveStreamingActivity";
    /**
     * Static, so it is shared by every instance; getIntentData clears it before each launch is
     * read, and setupWebView both loads it and takes the permitted page origin from it.
     */
    public static String loadingUrl = null;
    /**
     * Both permissions must be granted before setupWebView runs; hasAllPermissions and
     * requestMissingPermissions walk this same array.
     */
    public String[] requiredPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };
    public Universal universal = new Universal();
    public String moduleId, broadcastId, itemId;
    /**
     * Decides streamType in loadStreamingUrl: "Join" gives "room", "GoLive" gives "broadcast",
     * "Other" gives "other"; it stays "Other" unless the Universal approver value or an app-link
     * path ending in "room" changes it.
     */
    public String connectionMode = "Other";
    public String streamType = null;
    public String employeeId = null;
    /**
     * Set to false only for a deep link that does not resolve to a room, which stops
     * loadStreamingUrl from building a URL while the screen closes.
     */
    public boolean shouldLoad = true;
    public ImageView backButton, optionIconOne, optionIconTwo;
    public Context context;
    public Toolbar toolbar;
    public Intent intent;

    public String title;
    public String description;
    public boolean isLike = false;
    public boolean isSharingEnabled = false;
    public String likeCount;
    public String viewCount;
    public String link;
    public String by;
    public String sentDate;
    public String sentTime;
    public boolean isRead;
    public String actionUrl;
    public String category;
    public String contentLiveStreamUrl;
    public WebView webView;
    public boolean isFromDeepLink = false;
    public String titleText;
    public String deepLinkData = "";
    public boolean isFromNotification = false;

    /**
     * Returns the intent the given activity was started with.
     *
     * @return intent
     */
    public static Intent getIntentOf(RTCLiveStreamingActivity mActivity) {
        Intent intent = mActivity.intent;
        return intent;
    }

    /**
     * Copies the Universal record's display fields and takes the first attached file's remote URL
     * before starting the load; any loaded page comes only from loadStreamingUrl.
     */
    private void populateUniversalData() {
        if (universal != null) {
            title = universal.getTitle();
            description = universal.getDescription();
            isLike = universal.getIsLike();
            isSharingEnabled = universal.getIsSharingEnabled();
            likeCount = universal.getLikeCount();
            viewCount = universal.getViewCount();
            link = universal.getLink();
            by = universal.getBy();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            isRead = universal.getIsRead();
            actionUrl = universal.getActionURL();
            ArrayList<FileInfo> mFileInfoArrayList = universal.getmArrayListFileInfo();
            if (mFileInfoArrayList != null && mFileInfoArrayList.size() > 0) {
                FileInfo mFileInfo = mFileInfoArrayList.get(0);
                if (mFileInfo != null) {
                    contentLiveStreamUrl = mFileInfo.getRemoteURL();
                    Logger.debug(TAG, "mContentLiveStreamURL " + contentLiveStreamUrl);
                }
            }
            // The load starts here, before initViews runs in onCreate, so the toolbar is still
            // unset while the permission request or WebView setup begins.
            loadStreamingUrl();
        } else {
            // Reached only when the intent supplied a null Universal; because the field starts as
            // an empty object, the branch above runs in every other case.
            if (isFromDeepLink) {
                loadStreamingUrl();
            }
        }
    }


    private void initViews() {
        try {
            toolbar = findViewById(R.id.toolbar);
            AppCompatTextView toolbartitle = findViewById(R.id.toolbartitle);
            backButton = findViewById(R.id.iv_back);
            optionIconOne = findViewById(R.id.opt_ic_one);
            optionIconTwo = findViewById(R.id.opt_ic_two);
            optionIconOne.setVisibility(View.GONE);
            optionIconTwo.setVisibility(View.GONE);
            // With no title supplied, the toolbar shows the module key looked up from moduleId.
            if (TextUtils.isEmpty(titleText))
                titleText = AppUtils.getModuleKey(moduleId);
            toolbartitle.setText(titleText);
            toolbartitle.setTextColor(getResources().getColor(R.color.colorWhite));
            setSupportActionBar(toolbar);

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Must run only after loadingUrl is set and both permissions are granted; it is reached from
     * loadStreamingUrl or from onRequestPermissionsResult.
     */
    private void setupWebView() {
        webView = findViewById(R.id.webview);
        HashMap<String, String> headers = new HashMap<>();
        configureWebView(webView);
        // The access token is sent as an Authorization header only on this first request; later
        // page requests rely on the cookies configureWebView allows.
        String bearerToken = ApplicationLoader.getInstance().getAppComponent().getAccessToken();
        headers.put("Authorization", "Bearer " + bearerToken);
        // Only the header names are logged so the token stays out of the log
        Logger.debug("API Headers", headers.keySet().toString());
        // Registered before loadUrl so the page's scripts can call
        // window.Android.liveStreamingBack or liveStreamingReload from the start.
        webView.addJavascriptInterface(new JsBridge(this), "Android");
        // Parsed once here and captured by the client below, so permission checks compare against
        // the URL actually loaded even if the static field changes later.
        final Uri streamingUri = Uri.parse(loadingUrl);
        webView.loadUrl(loadingUrl, headers);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Page requests for camera or microphone are granted in full only for the stream's
                // own origin; for example, with loadingUrl on https with no port, a request from
                // the same host on port 8443 is denied because its port differs from -1.
                if (isSameOrigin(streamingUri, request.getOrigin())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }

        });

    }

    /**
     * Returns false when either URI or the expected host is null; otherwise scheme must match
     * exactly, host ignoring case, and port exactly, where a missing port counts as -1 on both
     * sides.
     */
    private static boolean isSameOrigin(Uri expected, Uri origin) {
        if (expected == null || origin == null || expected.getHost() == null) {
            return false;
        }
        return TextUtils.equals(expected.getScheme(), origin.getScheme())
                && expected.getHost().equalsIgnoreCase(origin.getHost())
                && expected.getPort() == origin.getPort();
    }

    private void getIntentData() {
        // Clears the value left by an earlier instance so a stale URL cannot be reused for this
        // launch.
        loadingUrl = null;
        intent = getIntent();
        employeeId = ApplicationLoader.getInstance().getAppComponent().getEmployeeId();
        try {
            if (intent != null) {
                // The "id" extra fills both itemId and broadcastId; a Universal record or an
                // app-link path read later overwrites them.
                if (intent.hasExtra("id")) {
                    try {
                        itemId = intent.getStringExtra("id");
                    } catch (Exception e) {
                        e.printStackTrace();
                        itemId = "" + intent.getIntExtra("id", -1);
                    }
                    broadcastId = itemId;
                }
                if (intent.hasExtra("moduleId"))
                    moduleId = intent.getStringExtra("moduleId");
                if (intent.hasExtra("category"))
                    category = intent.getStringExtra("category");
                if (intent.hasExtra("isFromNotification"))
                    isFromNotification = intent.getBooleanExtra("isFromNotification", false);
                // The parcelled record replaces the ids taken from plain extras, so it wins when
                // both are present.
                if (intent.hasExtra("universal_object")) {
                    universal = intent.getParcelableExtra("universal_object");
                    itemId = universal.getBroadcastID();

                    moduleId = universal.getModuleID();

                    broadcastId = universal.getBroadcastID();


                    // An approver value of "true" means joining a room and "false" means going
                    // live; any other non-empty value gives "Other", and an empty one leaves the
                    // current mode unchanged.
                    if (!TextUtils.isEmpty(universal.getApproverID())) {
                        switch (universal.getApproverID()) {
                            case "true":
                                connectionMode = "Join";
                                break;

                            case "false":
                                connectionMode = "GoLive";
                                break;

                            default:
                                connectionMode = "Other";
                                break;
                        }
                    }
                    // The analytics visit is logged only when a Universal record came with a
                    // "comingfrom" value.
                    if (intent.hasExtra("comingfrom")) {
                        int comingFrom = intent.getIntExtra("comingfrom", 0);
                        if (MixPanel.getInstance() != null)
                            MixPanel.getInstance()
                                    .screenVisitedDetails(moduleId, universal, comingFrom);
                    }
                }
                // Parsed last, so app-link values override every id set above.
                if (intent.hasExtra("appLinkIntentData")) {
                    parseAppLinkIntent();
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }


    public final boolean hasAllPermissions() {
        for (String permission : requiredPermissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false; // Permission missing
            }
        }
        return true; // All permissions granted
    }


    // Deep link parameters carry a two-character prefix before the Base64 payload
    public final String decodeDeepLinkParam(String encoded) {
        // Input needs at least two characters, or substring throws; callers only check that it is
        // non-empty. The remainder is Base64-decoded and turned into a String with the platform
        // charset.
        String raw = encoded.substring(2);
        byte[] decodedBytes = Base64.decode(raw, Base64.DEFAULT);
        String decodedStr = new String(decodedBytes);

        Logger.debug(TAG, "decodeIfFromDeeplink input : " + raw);
        Logger.debug(TAG, "decodeIfFromDeeplink output : " + decodedStr);

        return decodedStr;
    }




    // Dismisses the dialog and leaves the screen
    public final void dismissAndExit(DialogInterface dialog) {
        // Dismissing first keeps the dialog from outliving the activity that onBackPressed
        // finishes.
        dialog.dismiss();
        onBackPressed();
    }



    public final void loadStreamingUrl(String... params) {
        // The switch overwrites any streamType taken from an app-link path, so a deep link keeps
        // "room" only when parseAppLinkIntent set connectionMode to "Join".
        if (!TextUtils.isEmpty(connectionMode)) {
            switch (connectionMode) {
                case "Join":
                    streamType = "room";
                    break;

                case "Other":
                    streamType = "other";
                    break;

                case "GoLive":
                    streamType = "broadcast";
                    break;

                default:
                    break;
            }
        }

        Logger.debug(TAG, "mModuleId : " + moduleId);
        Logger.debug(TAG, "mBroadcastId : " + broadcastId);
        Logger.debug(TAG, "mEmployeeId : " + employeeId);
        Logger.debug(TAG, "ConnectionMode : " + connectionMode);
        Logger.debug(TAG, "mIsBroadcast : " + streamType);
        Logger.debug(TAG, "isFromDeepLink : " + isFromDeepLink);
        Logger.debug(TAG, "deepLinkDATA : " + deepLinkData);

        // Deep-link ids arrive encoded and are decoded here, before the URL is built. For example,
        // a path ending in "broadcast" leaves connectionMode at "Other", streamType becomes
        // "other", and the screen shows a message and backs out two seconds later.
        if (isFromDeepLink && !TextUtils.isEmpty(streamType)) {
            if (!TextUtils.isEmpty(broadcastId))
                broadcastId = decodeDeepLinkParam(broadcastId);
            if (!TextUtils.isEmpty(moduleId))
                moduleId = decodeDeepLinkParam(moduleId);
            if (!streamType.equalsIgnoreCase("room")) {

                shouldLoad = false;
                ActivityUtils.showMessage(RTCLiveStreamingActivity.this, "Invalide link");
                // The two-second delay leaves the message visible before the screen closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 2000);
            }
        }


        // Without a connection nothing is loaded, and the screen closes after two seconds.
        if (AppUtils.isNetworkConnected()) {
            if (shouldLoad) {

                // All four path segments are required and each is URI-encoded, giving a path of
                // moduleId/broadcastId/employeeId/streamType.
                if (!TextUtils.isEmpty(moduleId) && !TextUtils.isEmpty(broadcastId) && !TextUtils.isEmpty(employeeId) && !TextUtils.isEmpty(streamType)) {
                    loadingUrl = "https://live.example/api/live-stream/golive/" + Uri.encode(moduleId) + "/" + Uri.encode(broadcastId) + "/" + Uri.encode(employeeId) + "/" + Uri.encode(streamType);
                    Logger.debug(TAG, "loadingUrl : " + loadingUrl);
                    if (hasAllPermissions()) {
                        // All permissions already granted, proceed with the feature
                        setupWebView();
                    } else {
                        // Permissions missing, prompt the user
                        requestMissingPermissions();
                    }
                } else if (!TextUtils.isEmpty(loadingUrl)) {
                    // On the onCreate path, getIntentData has already cleared loadingUrl, so this
                    // branch only applies if something else set it after the intent was read.
                    if (hasAllPermissions()) {
                        // All permissions already granted, proceed with the feature
                        setupWebView();
                    } else {
                        // Permissions missing, prompt the user
                        requestMissingPermissions();
                    }
                }

            }
        } else {

            // The message text comes from the language key set, with the string resource as its
            // default.
            ActivityUtils.showMessage(RTCLiveStreamingActivity.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)));

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            }, 2000);
        }

    }

    // Called if the user taps "Allow"
    public final void retryPermissions(DialogInterface dialog, int which) {
        // Re-request the missing permissions
        requestMissingPermissions();
    }

    public final void parseAppLinkIntent() {
        // A non-empty app-link value marks the launch as a deep link, which changes both id
        // decoding in loadStreamingUrl and where onBackPressed returns.
        deepLinkData = intent.getStringExtra("appLinkIntentData");
        if (!TextUtils.isEmpty(deepLinkData)) {
            loadingUrl = null;
            isFromDeepLink = true;
        }
        if (deepLinkData != null) {
            // The last three path segments are read from the end. For example, "x/m1/b1/room"
            // gives streamType "room", broadcastId "b1" and moduleId "m1"; a path with fewer than
            // three segments makes the index negative and throws.
            String[] parameter = deepLinkData.split("/");
            streamType = parameter[parameter.length - 1];
            broadcastId = parameter[parameter.length - 2];
            moduleId = parameter[parameter.length - 3];
            // Only a final segment of "room", in any case, changes connectionMode, here to "Join".
            if (streamType.equalsIgnoreCase("room")) {
                connectionMode = "Join";
            } else if (streamType.equalsIgnoreCase("room")) {
                connectionMode = "GoLive";
            }
        }


    }

    /**
     * Asks only for the permissions not yet held; the result arrives in onRequestPermissionsResult
     * under request code 101.
     */
    public final void requestMissingPermissions() {
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : requiredPermissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        // The code 101 must match the check in onRequestPermissionsResult, or the result is
        // ignored.
        requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 101);
    }


    // Called if the user taps "Cancel"
    public final void onPermissionDenied(DialogInterface dialog, int which) {
        dismissAndExit(dialog);
    }

    /**
     * Must run after initViews has found the back button, or backButton is still null.
     */
    public final void setupBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }







    /**
     * JavaScript and DOM storage are needed by the streaming page. Built-in zoom stays available
     * for pinch gestures, but its on-screen controls are hidden.
     */
    public final void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // Third-party cookies are accepted so that embedded content from other hosts can keep its
        // session.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (webView != null) {
            // The page is told to stop streaming even though finishing has already begun; nothing
            // runs if the WebView was never created.
            webView.evaluateJavascript("javascript:endStreaming();", null);
        }
        // Notification and deep-link launches may have no screen beneath them, so both reopen
        // MotherActivity before finishing; a normal launch just finishes.
        if (isFromNotification) {
            startActivity(new Intent(this, MotherActivity.class));
            finish();
            ActivityUtils.applyExitTransition(RTCLiveStreamingActivity.this);

        } else {
            if (isFromDeepLink) {
                startActivity(new Intent(this, MotherActivity.class));
                finish();
                ActivityUtils.applyExitTransition(RTCLiveStreamingActivity.this);
            } else {
                finish();
                ActivityUtils.applyExitTransition(RTCLiveStreamingActivity.this);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_web_view);
        context = RTCLiveStreamingActivity.this;
        // Order matters: the intent must be read before populateUniversalData uses the ids and
        // mode it sets.
        getIntentData();
        populateUniversalData();

        // Views are bound after loading starts, so setupBackButton depends on this call running
        // first.
        initViews();
        setupBackButton();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Restarts the screen with the new extras and finishes the current instance, so every
        // field, including the static URL, is rebuilt by a fresh onCreate.
        Bundle bundle = intent.getExtras();
        Intent refresh = new Intent(RTCLiveStreamingActivity.this, RTCLiveStreamingActivity.class);
        refresh.putExtras(bundle);
        startActivity(refresh);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The loop stops at the first denial. If grantResults is empty, it runs zero times,
        // allGranted stays true and the WebView is set up.
        if (requestCode == 101) {
            boolean allGranted = true;

            // Check if all requested permissions were granted
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    // The explanation dialog appears only when the system says a rationale should
                    // be shown; otherwise a denial leaves the screen open without a WebView.
                    if (shouldShowRequestPermissionRationale(permissions[i])) {
                        new AlertDialog.Builder(this)
                                .setMessage("You have to grant permissions for this feature")
                                .setPositiveButton("Allow", (dialog, which) -> retryPermissions(dialog, which))
                                .setNegativeButton("Cancel", (dialog, which) -> onPermissionDenied(dialog, which))
                                .create()
                                .show();
                    }
                    break; // Exit loop as one permission is denied
                }
            }

            // All permissions granted, so the page can now be loaded.
            if (allGranted) {
                // All permissions granted, proceed with the feature
                setupWebView();
            }
        }
    }


    public class JsBridge {
        public Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void liveStreamingBack() {
            // Bridge calls arrive on a WebView thread rather than the main thread, so the exit is
            // posted to the UI thread.
            runOnUiThread(() -> onBackPressed());
            Logger.debug(TAG, "Reload called...");

        }


        @JavascriptInterface
        public void liveStreamingReload() {
            // Passing the intent this activity was started with restarts the screen through
            // onNewIntent with the same extras, so the page reloads from scratch.
            onNewIntent(RTCLiveStreamingActivity.getIntentOf(RTCLiveStreamingActivity.this));
            Logger.debug(TAG, "Reload called...");

        }


    }


}
