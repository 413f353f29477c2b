/*
 * Runs a password login screen: it sends the user name and typed password to a login endpoint,
 * then saves the returned employee details and token and moves on. onCreate builds and wires the
 * views, reads the launch extras into fields and asks for storage permission. The submit listener
 * calls attemptLogin, whose callback hands the response to saveEmployeeData and then
 * openNextScreen. The fields filled by getIntentData (userName, recordId, moduleId, haveExtras,
 * isToVerify) are read later, when the request and the next screen's intent are built.
 */
package com.application.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.application.R;
import com.application.beans.EmployeeDetail;
import com.application.beans.LanguagesKeySet;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.core.app.ActivityCompat;
import unnamed.ActivityUtils;
import unnamed.BroadcastStatsReporter;
import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.ApiRequestFactory;
import unnamed.AnalyticsTracker;
import unnamed.ApiSubmitTask;
import unnamed.Logger;

public class PasswordActivity extends BaseActivity {

    public static final String LOG_TAG = PasswordActivity.class.getSimpleName();
    public AppCompatTextView titleText;
    public AppCompatEditText passwordInput;
    public View inputContainer;
    public AppCompatButton submitButton;
    public String userName;
    public String recordId, moduleId;
    /**
     * haveExtras becomes true only when both the id and moduleId extras are non-empty; isToVerify
     * picks the next screen and the mPin extra.
     */
    public boolean haveExtras = false, isToVerify = false;
    public View bottomViewLeft, bottomViewRight, bottomViewCenter;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must come before setupViews because the listeners dereference the bound
        // fields; any exception skips every later step, including the permission request.
        try {
            setContentView(R.layout.activity_password);
            setSecurity();
            bindViews();
            setupViews();
            getIntentData();
            requestStoragePermission();
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            AnalyticsTracker.trackScreen("Password", this);
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void bindViews() {
        try {
            titleText = findViewById(R.id.textView);
            passwordInput = findViewById(R.id.passwordInput);
            inputContainer = findViewById(R.id.pswd_text_input_layout);
            submitButton = findViewById(R.id.submit);
            bottomViewLeft = findViewById(R.id.viewLeft);
            bottomViewRight = findViewById(R.id.viewRight);
            bottomViewCenter = findViewById(R.id.viewCenter);
            backButton = findViewById(R.id.backButton);
            // Only the left and right bottom views are forced visible; the center view keeps
            // whatever visibility the layout gives it.
            bottomViewLeft.setVisibility(View.VISIBLE);
            bottomViewRight.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    private void setupViews() {
        setupRipple();
        setClickListeners();
        setFocusListener();
    }

    private void getIntentData() {
        try {
            userName = getIntent().getStringExtra("userName");
            // The extra wins when present; only a missing extra falls back to the stored user
            // name, so an empty string extra is kept as is.
            if (userName == null) {
                userName = ApplicationLoader.getInstance().getAppComponent().getUserName();
            }
            recordId = getIntent().getStringExtra("id");
            moduleId = getIntent().getStringExtra("moduleId");
            isToVerify = getIntent().getBooleanExtra("isToVerify", false);
            // For example, id "5" with an empty moduleId leaves haveExtras false, so neither value
            // is forwarded to the next screen.
            if (!TextUtils.isEmpty(recordId) && !TextUtils.isEmpty(moduleId)) {
                haveExtras = true;
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
            // If reading the extras fails, the screen closes with a back transition rather than
            // staying half set up.
            finish();
            ActivityUtils.applyBackTransition(this);
        }
    }

    private void setupRipple() {
        try {
            setMaterialRippleOnView(submitButton);
        } catch (Exception e) {
            Logger.logWarning(LOG_TAG, e.toString());
        }
    }

    private void setFocusListener() {
        try {
            passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View v, boolean hasFocus) {
                    // The input container's background follows focus: the dark primary color while
                    // focused, the bottom-view color otherwise.
                    if (hasFocus) {
                        inputContainer.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    } else {
                        inputContainer.setBackgroundColor(getResources().getColor(R.color.color_bottom_view));
                    }
                }
            });
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    private void setClickListeners() {
        try {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty field shows the password prompt and makes no network call; text
                    // made only of spaces is not empty and goes on to attemptLogin.
                    if (!TextUtils.isEmpty(passwordInput.getText().toString())) {
                        attemptLogin();
                    } else {
                        ActivityUtils.showMessage(PasswordActivity.this, getResources().getString(R.string.app_login_prompt_password));
                    }
                }
            });
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // This screen finishes before the login screen starts, so pressing back
                        // there does not return here.
                        finish();
                        Intent intent = new Intent(PasswordActivity.this, ConfiguredLoginActivityNew.class);
                        startActivity(intent);
                        ActivityUtils.applyTransition(PasswordActivity.this);
                    } catch (Exception e) {
                        Logger.logException(LOG_TAG, e);
                    }
                }
            });

        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Submits the user name and entered password to the login API and, on success,
     * stores the user details and token and opens the next screen.
     */

    private void attemptLogin() {
        try {
        // The connectivity check comes first; when offline, only a localized message appears and
        // no task is created.
        if (AppUtils.isNetworkConnected()) {
            String url = "https://api.example/api/login/" + ApplicationLoader.getInstance().getAppComponent().getEmployeeId();
            // The loader caption comes from LanguagesKeySet, which is given the bundled string
            // resource, and the request carries userName and the raw typed password.
            ApiSubmitTask task = new ApiSubmitTask(this, true, LanguagesKeySet.getInstance().getApp_loader_submitting(ApplicationLoader.getAppContext().getResources().getString(R.string.app_loader_submitting)),
                    ApiRequestFactory.buildRegistrationRequest(userName, passwordInput.getText().toString()), url,
                    2, LOG_TAG);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
            task.setListener(new ApiSubmitTask.ApiSubmitListener() {
                @Override
                public void onResult(String[] responses) {
                    try {
                        // In this callback, responses[0] is read as the response body and
                        // responses[1] as the token. The details are saved only when the body
                        // passes isModuleValidSafely.
                        if (AppUtils.isModuleValidSafely(responses[0])) {
                            saveEmployeeData(responses[0]);
                            if (!TextUtils.isEmpty(responses[1])) {
                                // A non-empty token is stored with the current time, and the
                                // invalid-token flag is cleared.
                                ApplicationLoader.getInstance().getAppComponent().setAccessToken(responses[1]);
                                ApplicationLoader.getInstance().getAppComponent().setLastAuthorizationTokenTimeStamp(System.currentTimeMillis());
                                ApplicationLoader.getInstance().getAppComponent().setInValidToken(false);
                            } else {
                                // A missing token only shows a message; openNextScreen still runs
                                // below, with no token stored.
                                ActivityUtils.showMessage(PasswordActivity.this, "Unable to fetch Authorization-Token. Please try again!");
                            }
                            openNextScreen();
                        }
                        // Any message found in the body is shown whether or not the login was
                        // valid, so failures surface through this line.
                        if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(responses[0]))) {
                            ActivityUtils.showMessage(PasswordActivity.this, AppUtils.extractMessageSafe(responses[0]));
                        }
                    } catch (Exception e) {
                        Logger.logException(LOG_TAG, e);
                    }
                }
            });
        } else {
            ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)));
        }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }


    private void requestStoragePermission() {
        try {
            // Permission is requested only when it is not already granted; 12 is the request code
            // matched in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(PasswordActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(PasswordActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 12) {
            if (grantResults.length > 0) {
                int storage_permission_granted = grantResults[0];
            }
        }
    }

    private void saveEmployeeData(String responseString) {
        try {
            // The body must be a JSON object holding a "data" array, and only its first element is
            // used. A missing key or an empty array throws, which is logged here, so the caller
            // still opens the next screen without saved details.
            JsonObject userObject = JsonParser.parseString(responseString).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
            EmployeeDetail employeeDetail = new EmployeeDetail(userObject);
            employeeDetail.setUserDetailsAppPreferences();
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }

    }

    private void openNextScreen() {
        try {
            Intent intent;
            // MotherActivity opens only when verifying and a token is stored. For example,
            // isToVerify true with an empty token goes to MPinActivity with mPin 2, and isToVerify
            // false always goes to MPinActivity with mPin 0.
            if (isToVerify && !TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getAccessToken())) {
                // The active-status report is sent only on the MotherActivity path and only when
                // that setting allows it.
                if (ApplicationLoader.getInstance().getAppComponent().isUserActiveStatsReportAllowed()) {
                    BroadcastStatsReporter.reportUserActiveStatus(1);
                }
                intent = new Intent(PasswordActivity.this, MotherActivity.class);
            } else {
                intent = new Intent(PasswordActivity.this, MPinActivity.class);
            }
            // The record and module ids pass through only as a pair, matching the haveExtras rule
            // set in getIntentData.
            if (haveExtras) {
                intent.putExtra("id", recordId);
                intent.putExtra("moduleId", moduleId);
            }
            intent.putExtra("mPin", isToVerify ? 2 : 0);
            intent.putExtra("isToVerify", isToVerify);
            // These flags clear the existing task, so the opened screen becomes the new root and
            // back cannot return to the login flow.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            ActivityUtils.applyTransition(PasswordActivity.this);
            // This screen finishes after the start call and the transition, so it does not stay
            // under the new task.
            finish();
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }
}
