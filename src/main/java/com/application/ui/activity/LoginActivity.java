/*
 * Runs the employee sign-in screen. A login needs a non-blank ID and a ticked terms box; the ID is
 * then sent to the login endpoint as a GET request, and a valid-employee reply opens OTP
 * verification, passing along the id and moduleId extras when the screen was launched with both.
 * During creation it also asks for storage write permission and stores the FCM registration token.
 * When the "app_update" refresh is due, it registers a Play in-app update listener and checks for
 * an immediate update. Each resume checks for an update flow already in progress, a cancelled
 * update records a new refresh time, and onDestroy removes the listener.
 */
package com.application.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.utils.ApplicationLoader;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import androidx.core.app.ActivityCompat;
import unnamed.ActivityUtils;
import unnamed.AnalyticsTracker;
import unnamed.ApiRequestTask;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import unnamed.JsonObject2;
import unnamed.Logger;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

/**
 * The view fields are filled by bindViews, and the update manager and listener by setupAppUpdate;
 * each stays null until its method has run.
 */
public class LoginActivity extends BaseActivity {
    public static final String TAG = "LoginActivity";
    public TextInputLayout errorLayout, emailLayout;
    public TextInputEditText passwordInput, emailInput;
    public Intent loginIntent;
    public RelativeLayout snackbarAnchor;
    public CheckBox termsCheckBox;
    public TextView termsLink;
    public AppUpdateManager appUpdateManager;
    public InstallStateUpdatedListener installStateListener;
    /**
     * Passed to startUpdateFlowForResult, and onActivityResult only reacts to results that carry
     * this same value.
     */
    public int updateRequestCode = 18;
    /**
     * Copied from the launching intent by getIntentData, and forwarded to OTPVerifyActivity only
     * when fromModule is true.
     */
    public String intentId, moduleId;
    /**
     * Set true only when both the id and moduleId extras are non-empty.
     */
    public boolean fromModule = false;
    public AppCompatButton loginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Clears the logged-in flag as soon as the login screen is created.
            ApplicationLoader.getInstance().getAppComponent().setLoggedIn(false);
            setContentView(R.layout.activity_login);
            setSecurity();
            // bindViews must run before setupViews, because setupViews attaches listeners to the
            // fields bindViews fills.
            bindViews();
            setupViews();
            getIntentData();
            requestStoragePermission();
            registerFcmToken();
            // The update check runs only when the "app_update" key is reported due against 4320.
            // onActivityResult stamps a new refresh time for that key when an update is cancelled,
            // which holds off the next check until it is due again.
            if (ApplicationLoader.getInstance().getAppComponent().isComponentRefreshDue("app_update", 4320))
                setupAppUpdate();
        } catch (Exception e) {
            // A failure in any step above is logged, and the steps after it are skipped.
            Logger.logException(TAG, e);
        }
    }

    private void requestLogin() {
        try {
            if (AppUtils.isNetworkConnected()) {
                // The trimmed ID is URI-encoded so that characters such as slashes or spaces stay
                // inside one path segment.
                String urlTypeValue = "https://portal.example/api/login/employee/" + Uri.encode(emailInput.getText().toString().trim());

                // 2 = GET request
                ApiRequestTask thread = new ApiRequestTask(LoginActivity.this,
                        true, LanguagesKeySet.getInstance().getApp_loader_requesting(ApplicationLoader.getInstance().getResources().getString(R.string.app_loader_requesting)),
                        new JsonObject2(),
                        urlTypeValue, 2, TAG);
                // The URL, the empty JSON body and the method were given to the constructor, so
                // all the execute parameters are null.
                thread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (String) null, null, null);
                thread.setResponseListener(response -> {
                    try {
                        // A response that passes isModuleValidSafely goes to onLoginSuccess.
                        // Separately, any message extracted from the response is shown afterwards,
                        // so both can happen for the same response.
                        if (AppUtils.isModuleValidSafely(response)) {
                            onLoginSuccess(response);
                        }


                        if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(response))) {
                            ActivityUtils.showMessage(LoginActivity.this, AppUtils.extractMessageSafe(response));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                });
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Creates the update manager and registers one install-state listener, then requests update
     * info and passes it to handleImmediateUpdate.
     */
    private void setupAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        installStateListener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState state) {
                // A status of downloaded offers the restart snackbar, installed makes the listener
                // unregister itself, and any other status is only logged.
                onInstallStateUpdate(state);
            }

            public void onInstallStateUpdate(InstallState state) {
                // 11 = downloaded, 4 = installed
                if (state.installStatus() == 11) {
                    showUpdateSnackbar();
                } else if (state.installStatus() == 4) {
                    if (appUpdateManager != null) {
                        appUpdateManager.unregisterListener(installStateListener);
                    }
                } else {
                    Logger.log(TAG, "InstallStateUpdatedListener: state: " + state.installStatus());
                }
            }
        };

        // The listener is registered before update info is requested, so state changes from a flow
        // started by handleImmediateUpdate reach it.
        appUpdateManager.registerListener(installStateListener);

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> handleImmediateUpdate(appUpdateInfo));
    }

    // Requests write access to external storage if not yet granted
    private void requestStoragePermission() {
        try {
            ArrayList<String> reqPerm = new ArrayList<>();

            reqPerm.clear();

            // Only WRITE_EXTERNAL_STORAGE is checked, so the list holds at most one entry.
            if ((ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED)
                reqPerm.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (reqPerm.size() > 0) {
                // Request code 15 is one of the two codes handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(LoginActivity.this, reqPerm.toArray(new String[reqPerm.size()]), 15);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Fills the view fields that setupViews, validateEmail, requestLogin, onLoginSuccess and
     * showUpdateSnackbar read.
     */
    private void bindViews() {

        try {
            errorLayout = findViewById(R.id.txt_error);
            emailLayout = findViewById(R.id.txt_username);
            passwordInput = findViewById(R.id.txt_inp_password);
            emailInput = findViewById(R.id.txt_inp_username);
            snackbarAnchor = findViewById(R.id.rl_login);
            termsCheckBox = findViewById(R.id.chk_terms);
            termsLink = findViewById(R.id.tv_terms_link);
            loginButton = findViewById(R.id.btn_login);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    /**
     * Called from the snackbar's restart action to install the downloaded update; it does nothing
     * if the update manager was never created.
     */
    private void completeFlexibleUpdate(View view) {
        if (appUpdateManager != null) {
            appUpdateManager.completeUpdate();
        }
    }

    private void onLoginSuccess(String responseResult) {
        try {
            if (!TextUtils.isEmpty(responseResult)) {
                // The login time is stored as soon as a non-empty response arrives, before
                // IsValidEmployee is checked.
                ApplicationLoader.getInstance().getAppComponent().setLastLoginTime(System.currentTimeMillis());
                JsonObject2 jsonRoot = new JsonObject2(responseResult);
                JsonObject2 jsonData = jsonRoot.getJsonObject("data");

                // A false IsValidEmployee keeps the user on this screen and shows a fixed message.
                if (jsonData.getBoolean("IsValidEmployee")) {

                    Intent i = new Intent(this, OTPVerifyActivity.class);
                    // NEW_TASK combined with CLEAR_TASK makes OTPVerifyActivity the root of a
                    // fresh task, and finish() then ends this screen as well.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // The same trimmed ID that was sent to the server is passed on as userName.
                    i.putExtra("userName", emailInput.getText().toString().trim());
                    i.putExtra("isFromLogin", true);
                    if (fromModule) {
                        i.putExtra("id", intentId);
                        i.putExtra("moduleId", moduleId);
                    }
                    startActivity(i);
                    ActivityUtils.applyTransition(LoginActivity.this);
                    finish();
                } else {
                    ActivityUtils.showMessage(this, "Invalid Credentials");
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void getIntentData() {
        try {
            loginIntent = getIntent();
            intentId = loginIntent.getStringExtra("id");
            moduleId = loginIntent.getStringExtra("moduleId");
            // Example: an id of "7" with no moduleId returns early and leaves fromModule false.
            if (intentId == null || moduleId == null || TextUtils.isEmpty(intentId) || TextUtils.isEmpty(moduleId)) {
                return;
            } else {
                fromModule = true;
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void showUpdateSnackbar() {
        // LENGTH_INDEFINITE keeps the prompt visible until the user acts on it, because installing
        // the downloaded update waits for the restart tap.
        Snackbar snackbar = Snackbar
                .make(snackbarAnchor, getString(R.string.update_available),
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getString(R.string.restart), view -> completeFlexibleUpdate(view));
        snackbar.setActionTextColor(getResources().getColor(R.color.color_surface));
        snackbar.show();
    }

    private void setClickListeners() {
        try {
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order: ID present, terms ticked, network up. requestLogin
                    // is called only when all three pass, and each failing check shows its own
                    // field error or message.
                    if (validateEmail()) {
                        if (!termsCheckBox.isChecked()) {
                            ActivityUtils.showMessage(LoginActivity.this,
                                    "Please accept the terms and privacy policy to continue using the app.");
                            return;
                        }
                        // requestLogin checks the network again but shows nothing when offline, so
                        // this branch is what tells the user about a missing connection.
                        if (AppUtils.isNetworkConnected()) {
                            requestLogin();
                        } else {
                            ActivityUtils.showMessage(LoginActivity.this, LanguagesKeySet.getInstance()
                                    .getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)));
                        }
                    }
                }
            });

            termsLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the privacy policy inside WebViewActivity, with the page link and
                        // title passed as extras.
                        Intent privacyIntent = new Intent(LoginActivity.this, WebViewActivity.class);
                        privacyIntent.putExtra("activityTitle", "termsprivacy");
                        privacyIntent.putExtra("link", "https://portal.example/privacy-policy");
                        privacyIntent.putExtra("IsTermsCondition", true);
                        startActivity(privacyIntent);
                        ActivityUtils.applyTransition(LoginActivity.this);
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void applyRippleEffect() {
        try {
            // applyRippleEffect catches its own failures and logs them as text, so setupViews
            // still goes on to setClickListeners.
            setMaterialRippleOnView(loginButton);
        } catch (Exception e) {
            Logger.log(TAG, e.toString());
        }
    }

    private void setupViews() {
        try {
            applyRippleEffect();
            setClickListeners();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void registerFcmToken() {
        try {
            // The token arrives asynchronously; if the task fails, this is logged and nothing is
            // stored.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {
                    Task<String> token = task;
                    if (!token.isSuccessful()) {
                        Logger.log(TAG, "FCM Registration Token : failed");
                        return;
                    }
                    String deviceId = token.getResult();
                    if (deviceId != null) {
                        String msg = (String) token.getResult();
                        Logger.log(TAG, "FCM Registration Token : received");
                        // Only a non-empty token is written to the app component.
                        if (!TextUtils.isEmpty(msg)) {
                            ApplicationLoader.getInstance().getAppComponent().setFcmRegistrationToken(msg);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles update info fetched in setupAppUpdate. An available update that allows the immediate
     * type starts the full-screen flow; otherwise a download that has already finished offers the
     * restart snackbar.
     */
    public final void handleImmediateUpdate(AppUpdateInfo appUpdateInfo) {
        // 2 = update available, 0 = immediate update type
        if (appUpdateInfo.updateAvailability() == 2
                && appUpdateInfo.isUpdateTypeAllowed(0)) {
            try {
                // The outcome comes back to onActivityResult under updateRequestCode.
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, LoginActivity.this, updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (appUpdateInfo.installStatus() == 11) {
            // 11 = update downloaded
            showUpdateSnackbar();
        } else {
            Logger.log(TAG, "checkForAppUpdateAvailability: something else");
        }
    }

    /**
     * Runs on each resume with fresh update info; any availability value other than the
     * in-progress one does nothing.
     */
    public final void handleFlexibleUpdate(AppUpdateInfo appUpdateInfo) {
        // 3 = developer-triggered update in progress; resume it as an immediate update
        if (appUpdateInfo.updateAvailability() == 3) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, LoginActivity.this, updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The field's error text doubles as the result. Blank input sets the error and returns false,
     * and anything else clears it and returns true. Example: "  " trims to empty, so the result is
     * false.
     */
    public final boolean validateEmail() {
        try {
            if (TextUtils.isEmpty(emailInput.getText().toString().trim())) {
                emailLayout.setError(getString(R.string.enter_valid_employee_id));
            } else
                emailLayout.setError(null);
            return TextUtils.isEmpty(emailLayout.getError());
        } catch (Exception e) {
            Logger.logException(TAG, e);
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == updateRequestCode) {
                if (resultCode == RESULT_CANCELED) {
                    // Cancelling stamps a new refresh time for "app_update", so the
                    // isComponentRefreshDue check in onCreate holds off another prompt.
                    ApplicationLoader.getInstance().getAppComponent().setComponentRefreshTime("app_update");
                } else if (resultCode == RESULT_OK) {
                    // RESULT_OK only shows a confirmation message; any other result code is
                    // ignored.
                    ActivityUtils.showMessage(LoginActivity.this, getString(R.string.app_updated));
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 12 and 15 share one branch, and 15 is the code that requestStoragePermission
        // sends.
        switch (requestCode) {
            case 12:
            case 15:
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed only when setupAppUpdate has run, since both fields stay null
        // when the update check was not due.
        if (appUpdateManager != null && installStateListener != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Screen tracking runs on every resume, not only on first creation.
            AnalyticsTracker.trackScreen("Login", this);
            // Each resume requests fresh update info and passes it to handleFlexibleUpdate.
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> handleFlexibleUpdate(appUpdateInfo));
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

}
