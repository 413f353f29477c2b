/*
 * Collects a six-digit one-time code for a user and submits it to the login endpoint, then opens
 * MotherActivity once the server accepts it. onCreate binds the views, wires focus, text, key and
 * click listeners, and reads the user and optional record data from the intent. It also asks for
 * missing permissions, stores the FCM token and starts the SMS Retriever. Digits arrive by typing
 * or from an SMS through onSmsCodeReceived. The text watchers move focus field by field, and
 * filling the sixth field clicks the verify button, which sends the joined code. smsReceiver is
 * shared between setup, the verify click, code receipt and onDestroy, and each of them sets it to
 * null after unregistering so it is unregistered at most once.
 */
package com.application.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.application.R;
import com.application.beans.EmployeeDetail;
import com.application.beans.LanguagesKeySet;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.application.utils.ApplicationLoader;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AnalyticsTracker;
import unnamed.ApiRequestFactory;
import unnamed.ApiSubmitTask;
import unnamed.AppUtils;
import unnamed.BroadcastStatsReporter;
import com.google.android.gms.tasks.OnFailureListener;
import unnamed.JsonObject2;
import unnamed.Logger;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import unnamed.SmsBroadcastReceiver;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Receives SMS codes through the onSmsCodeListener callbacks that smsReceiver calls after
 * setupSmsRetriever registers it.
 */
public class OTPVerifyActivity extends BaseActivity implements SmsBroadcastReceiver.onSmsCodeListener {
    public static final String TAG = "OTPVerifyActivity";

    public AppCompatEditText otpDigit1, otpDigit2, otpDigit3, otpDigit4, otpDigit5, otpDigit6;
    public View underline1, underline2, underline3, underline4, underline5, underline6;
    public AppCompatTextView headerText;
    public AppCompatButton verifyButton;
    public ImageView backButton;
    public View loadingView1, loadingView2, loadingView3;
    public String userName;
    /**
     * Set to true by moveFocusToNext and autoFillOtp once all six fields hold text.
     */
    public boolean allDigitsFilled = false;
    /**
     * Read from the intent. It selects the mPin value and the isToVerify extra passed to
     * MotherActivity.
     */
    public boolean isToVerify = false;


    public String recordId, moduleId;
    /**
     * True only when the intent carried both a non-empty id and a non-empty moduleId.
     * openMotherActivity then forwards both.
     */
    public boolean hasModuleData = false;

    /**
     * Non-null only while registered. Each place that unregisters it sets it back to null, so a
     * second unregister does not throw.
     */
    public SmsBroadcastReceiver smsReceiver = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindViews must run before initViews, because every listener installed there dereferences
        // the view fields. If a lookup failed, the resulting exception lands in the catch below
        // and skips the rest of setup.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_otp_verfication);
            setSecurity();
            bindViews();
            initViews();
            getIntentData();
            requestStoragePermissions();
            registerFcmToken();
            setupSmsRetriever();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so each return to this screen is reported again.
            AnalyticsTracker.trackScreen("OTP", this);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stays registered only if no code arrived and verify was never clicked. Otherwise it
            // is already null here.
            if (smsReceiver != null) {
                unregisterReceiver(smsReceiver);
            }
        } catch (Exception e) {
           Logger.error(TAG, e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode == 13 || requestCode == 15) && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
    }

    /**
     * Builds the request from only the permissions not yet granted. When both are already held, no
     * dialog appears.
     */
    private void requestStoragePermissions() {
        try {
            ArrayList<String> permissions_list = new ArrayList<String>();
            permissions_list.clear();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions_list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions_list.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (permissions_list.size() > 0) {
                String[] items = permissions_list.toArray(new String[permissions_list.size()]);
                // The result comes back to onRequestPermissionsResult with request code 15.
                ActivityCompat.requestPermissions(this, items, 15);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void getIntentData() {
        try {
            userName = getIntent().getStringExtra("userName");
            if (userName == null) {
                // Without a userName extra, the stored user name from preferences is used. It
                // becomes the user field of the verify request.
                userName = ApplicationLoader.getInstance().getPreferences().getUserName();
            }
            recordId = getIntent().getStringExtra("id");
            moduleId = getIntent().getStringExtra("moduleId");
            isToVerify = getIntent().getBooleanExtra("isToVerify", false);
            // TextUtils.isEmpty treats null and "" alike, so a missing extra and an empty one both
            // leave hasModuleData false.
            if(!TextUtils.isEmpty(recordId) && !TextUtils.isEmpty(moduleId)){
                hasModuleData = true;
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
            // A failure while reading the intent closes the screen with the back animation instead
            // of leaving it half set up.
            finish();
            ActivityUtils.applyBackTransition(OTPVerifyActivity.this);
        }

    }

    /**
     * Expects a JSON object whose "data" array holds the employee record at index 0, and an
     * optional "meta.AppProfileConfiguration" that is stored as its JSON text.
     */
    private void saveEmployeeDetails(String response) {
        try {
            JsonObject result = JsonParser.parseString(response).getAsJsonObject();
            EmployeeDetail employeeDetail = new EmployeeDetail(result.getAsJsonArray("data").get(0).getAsJsonObject());
            employeeDetail.setUserDetailsAppPreferences();

            if (result.has("meta")) {
                JsonObject metaobject = result.get("meta").getAsJsonObject();
                if (metaobject.has("AppProfileConfiguration")) {
                    JsonElement config = metaobject.get("AppProfileConfiguration");
                    ApplicationLoader.getInstance().getPreferences().setAppProfileConfiguration(config.toString());
                }
            }

        } catch (Exception e) {
            // A missing "data" array or malformed JSON only prints the stack trace. The caller
            // still stores the token and opens MotherActivity.
            e.printStackTrace();
        }
    }

    private void moveFocusToNext(AppCompatEditText currEditText) {
        try {
            // Concatenating with "" turns a null getText() into the text "null", so the check
            // cannot throw on a null Editable.
            if (!TextUtils.isEmpty("" + otpDigit1.getText())
                    && !TextUtils.isEmpty("" + otpDigit2.getText())
                    && !TextUtils.isEmpty("" + otpDigit3.getText())
                    && !TextUtils.isEmpty("" + otpDigit4.getText())
                    && !TextUtils.isEmpty("" + otpDigit5.getText())
                    && !TextUtils.isEmpty("" + otpDigit6.getText())) {
                allDigitsFilled = true;
            }

            // Focus advances only when the changed field holds exactly one character. An empty
            // field after a delete, or a longer text, leaves focus where it is.
            if (("" + currEditText.getText()).length() == 1) {
                if(currEditText.getId()==R.id.otpDigit1){
                    otpDigit2.requestFocus();
                }else if(currEditText.getId()==R.id.otpDigit2){
                    otpDigit3.requestFocus();
                }else if(currEditText.getId()==R.id.otpDigit3){
                    otpDigit4.requestFocus();
                }else if(currEditText.getId()==R.id.otpDigit4){
                    otpDigit5.requestFocus();
                }else if(currEditText.getId()==R.id.otpDigit5){
                    otpDigit6.requestFocus();
                }else if(currEditText.getId()==R.id.otpDigit6){
                    // Filling the last field submits through the same click handler. For example,
                    // typing 1, 2, 3, 4, 5, 6 steps focus from field 1 to field 6 and then
                    // verifies "123456" with no extra tap.
                    verifyButton.performClick();
                }
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void openMotherActivity() {
        try {
            // The active-status report with value 1 is sent only when preferences allow it.
            if (ApplicationLoader.getInstance().getPreferences().isUserActiveStatsReportAllowed()) {
                BroadcastStatsReporter.reportUserActiveStatus(1);
            }

            Intent motherIntent;
            if(isToVerify && !TextUtils.isEmpty(ApplicationLoader.getInstance().getPreferences().getSavedModuleId())) {
                motherIntent= new Intent(OTPVerifyActivity.this, MotherActivity.class);
            }else{
                motherIntent = new Intent(OTPVerifyActivity.this, MotherActivity.class);
            }
            if(hasModuleData) {
                motherIntent.putExtra("id", recordId);
                motherIntent.putExtra("moduleId", moduleId);
            }
            // mPin is 2 when the screen was opened to verify and 0 otherwise. For example,
            // isToVerify true gives mPin 2 and isToVerify true.
            motherIntent.putExtra("mPin",isToVerify?2:0);
            motherIntent.putExtra("isToVerify",isToVerify);
            // NEW_TASK together with CLEAR_TASK replaces the whole task, so Back from
            // MotherActivity cannot return to this screen or the login screens.
            motherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            motherIntent.putExtra("isFromLogin", true);
            startActivity(motherIntent);
            ActivityUtils.applyForwardTransition(OTPVerifyActivity.this);
            finish();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void setClickListeners() {
        try {
            verifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Verification starts only when all six fields are non-empty. One blank field
                    // shows the "please enter OTP" message instead.
                    if (!TextUtils.isEmpty("" + otpDigit1.getText())
                            && !TextUtils.isEmpty("" + otpDigit2.getText())
                            && !TextUtils.isEmpty("" + otpDigit3.getText())
                            && !TextUtils.isEmpty("" + otpDigit4.getText())
                            && !TextUtils.isEmpty("" + otpDigit5.getText())
                            && !TextUtils.isEmpty("" + otpDigit6.getText())) {
                        // Unregistering before the request stops a late SMS from overwriting the
                        // digits and clicking verify a second time.
                        if(smsReceiver != null){
                            unregisterReceiver(smsReceiver);
                            smsReceiver = null;
                        }
                        verifyOtp();
                    } else {
                        ActivityUtils.showMessage(OTPVerifyActivity.this, getResources().getString(R.string.app_please_enter_otp));
                    }
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Finishes this screen and starts a new login screen instead of relying on
                        // the back stack, which may not hold one.
                        finish();
                        Intent intent = new Intent(OTPVerifyActivity.this, ConfiguredLoginActivityNew.class);
                        startActivity(intent);
                        ActivityUtils.applyForwardTransition(OTPVerifyActivity.this);
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void bindViews() {
        try {
            headerText = findViewById(R.id.otpTitle);

            backButton = findViewById(R.id.iv_back);

            otpDigit1 = findViewById(R.id.otpDigit1);
            otpDigit2 = findViewById(R.id.otpDigit2);
            otpDigit3 = findViewById(R.id.otpDigit3);
            otpDigit4 = findViewById(R.id.otpDigit4);
            otpDigit5 = findViewById(R.id.otpDigit5);
            otpDigit6 = findViewById(R.id.otpDigit6);

            verifyButton = findViewById(R.id.verifyButton);

            underline1 =  findViewById(R.id.underline1);
            underline2 =  findViewById(R.id.underline2);
            underline3 =  findViewById(R.id.underline3);
            underline4 =  findViewById(R.id.underline4);
            underline5 =  findViewById(R.id.underline5);
            underline6 =  findViewById(R.id.underline6);

            loadingView1 = findViewById(R.id.dot1);
            loadingView2 = findViewById(R.id.dot2);
            loadingView3 = findViewById(R.id.dot3);

            // Only the first two dots are made visible here. The third keeps the visibility set in
            // the layout.
            loadingView1.setVisibility(View.VISIBLE);
            loadingView2.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }


    /**
     * Each field gets its focus, text and key listeners before the button handlers are installed.
     * The text watcher's auto-click therefore depends on setClickListeners having run.
     */
    private void initViews() {
        setFocusListeners();
        setOtpTextWatchers();
        setOtpKeyListeners();
        applyRippleToVerifyButton();
        setClickListeners();
    }

    public final void setFocusListeners() {
        setFocusUnderline(otpDigit1, underline1);
        setFocusUnderline(otpDigit2, underline2);
        setFocusUnderline(otpDigit3, underline3);
        setFocusUnderline(otpDigit4,underline4);
        setFocusUnderline(otpDigit5,underline5);
        setFocusUnderline(otpDigit6,underline6);
    }

    public final void setFocusUnderline(View editText, final View underlineView) {
        // Highlights the underline while its digit field has focus
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    underlineView.setBackgroundColor(getResources().getColor(R.color.app_blue));
                } else {
                    underlineView.setBackgroundColor(getResources().getColor(R.color.app_medium_gray));
                }
            }
        });
    }

    /**
     * The position argument is passed through but not read by the listener, so every field behaves
     * the same.
     */
    private void setOtpKeyListeners() {
        setBackspaceListener(otpDigit1, 1);
        setBackspaceListener(otpDigit2, 2);
        setBackspaceListener(otpDigit3, 3);
        setBackspaceListener(otpDigit4, 4);
        setBackspaceListener(otpDigit5,5);
        setBackspaceListener(otpDigit6,6);
    }

    public final void setBackspaceListener(final AppCompatEditText editText, final int digitPosition) {
        try {
            editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    try {
                        // Any delete or back key release in any field clears all six digits and
                        // returns focus to the first. Correcting one digit therefore restarts the
                        // whole code.
                        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DEL) && event.getAction() == KeyEvent.ACTION_UP) {
                            otpDigit1.setText("");
                            otpDigit2.setText("");
                            otpDigit3.setText("");
                            otpDigit4.setText("");
                            otpDigit5.setText("");
                            otpDigit6.setText("");
                            otpDigit1.requestFocus();
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                    // Returning false leaves the key unconsumed, so the field's own delete
                    // handling and the activity's back handling still run.
                    return false;
                }
            });
        } catch (Exception e) {
           Logger.error(TAG, e);
        }
    }

    private void setOtpTextWatchers() {
        setOtpTextWatcher(otpDigit1, 1);
        setOtpTextWatcher(otpDigit2, 2);
        setOtpTextWatcher(otpDigit3, 3);
        setOtpTextWatcher(otpDigit4, 4);
        setOtpTextWatcher(otpDigit5,5);
        setOtpTextWatcher(otpDigit6,6);
    }

    /**
     * Attached to each digit field. Every text change re-runs the fill check and focus stepping
     * through moveFocusToNext.
     */
    public final void setOtpTextWatcher(final AppCompatEditText editText, final int digitPosition) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    moveFocusToNext(editText);
                    // When one character is replaced by a different count, the field is reset to
                    // s. Deleting "7" gives before 1, count 0 and s "", so setText("") fires this
                    // watcher again with before 0, which stops the recursion.
                    if (before == 1 && count != 1) {
                        editText.setText(s + "");
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void applyRippleToVerifyButton() {
        try {
            setMaterialRippleOnView(verifyButton);
        } catch (Exception e) {
            Logger.debug(TAG, e.toString());
        }
    }

    private void verifyOtp() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                // Joins the six fields in order into one code string, for example
                // "4","0","9","1","2","8" becomes "409128". It is sent together with userName.
                JsonObject2 requestBody = ApiRequestFactory.buildRegistrationRequest(userName, otpDigit1.getText() + "" + otpDigit2.getText() + "" + otpDigit3.getText() +""+ otpDigit4.getText() +""+otpDigit5.getText() + "" + otpDigit6.getText());
                String loadingMessage = LanguagesKeySet.getInstance().getApp_loader_submitting(ApplicationLoader.getAppContext().getResources().getString(R.string.app_submitting));
                String URL = "https://app.example/api/login/existing";
                // The arguments are the context, a boolean, the loader text, the body, the URL,
                // the number 2 and the log tag, in the order ApiSubmitTask takes them.
                ApiSubmitTask apiSubmitTask = new ApiSubmitTask(this, true, loadingMessage, requestBody, URL, 2, TAG);
                apiSubmitTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});
                apiSubmitTask.setListener(new ApiSubmitTask.ApiSubmitListener() {
                    @Override
                    public void onResult(String[] response) {
                        try {
                            // response[0] is the body that is checked and parsed. response[1] is
                            // read as the access token.
                            if (AppUtils.isSuccessResponse(response[0])) {
                                saveEmployeeDetails(response[0]);
                                if (!TextUtils.isEmpty(response[1])) {
                                    // The token, the login time and the cleared refresh flag are
                                    // saved only when a token came back.
                                    ApplicationLoader.getInstance().getPreferences().setAccessToken(response[1]);
                                    ApplicationLoader.getInstance().getPreferences().setLastLoginTime(System.currentTimeMillis());
                                    ApplicationLoader.getInstance().getPreferences().setNeedsRefresh(false);
                                }else{
                                    // A missing token only shows this message. Navigation still
                                    // continues below with whatever token was stored earlier.
                                    ActivityUtils.showMessage(OTPVerifyActivity.this,"Unable to fetch Authorization-Token. Please try again!");
                                }

                                // Runs after saveEmployeeDetails, so the user details and profile
                                // configuration are stored before MotherActivity starts.
                                openMotherActivity();

                            }
                            // Runs for success and failure alike, so any server message is shown,
                            // including an error text on a rejected code.
                            if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(response[0]))) {
                                ActivityUtils.showMessage(OTPVerifyActivity.this, AppUtils.extractMessageSafe(response[0]));
                            }
                        } catch (Exception e) {
                           Logger.error(TAG, e);
                        }
                    }
                });
            } else {
                ActivityUtils.showMessage(OTPVerifyActivity.this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)));
            }
        } catch (Exception e) {
           Logger.error(TAG, e);
        }
    }
    /**
     * Writes one character per field from the first six characters. A code shorter than six throws
     * at the first missing index, which is caught and logged, leaving the earlier fields filled.
     */
    private void autoFillOtp(String otpDigits) {
        try {
            if(!TextUtils.isEmpty(otpDigits)){
                // Each setText fires that field's text watcher. Writing the sixth digit therefore
                // reaches moveFocusToNext and clicks verify, so a received code is submitted
                // automatically.
                otpDigit1.setText(String.valueOf(otpDigits.charAt(0)));
                otpDigit2.setText(String.valueOf(otpDigits.charAt(1)));
                otpDigit3.setText(String.valueOf(otpDigits.charAt(2)));
                otpDigit4.setText(String.valueOf(otpDigits.charAt(3)));
                otpDigit5.setText(String.valueOf(otpDigits.charAt(4)));
                otpDigit6.setText(String.valueOf(otpDigits.charAt(5)));
                if(!TextUtils.isEmpty(otpDigit1.getText()+"")
                        && !TextUtils.isEmpty(otpDigit2.getText()+"")
                        && !TextUtils.isEmpty(otpDigit3.getText()+"")
                        && !TextUtils.isEmpty(otpDigit4.getText()+"")
                        && !TextUtils.isEmpty(otpDigit5.getText()+"")
                        && !TextUtils.isEmpty(otpDigit6.getText()+"")){
                    allDigitsFilled = true;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG,e);
        }
    }

    private void setupSmsRetriever() {
        try {
            smsReceiver = new SmsBroadcastReceiver();
            smsReceiver.setListener(this);
            IntentFilter intentFilter = new IntentFilter();
            // The SMS Retriever broadcast action, delivered by Google Play services when a
            // matching message arrives.
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");

            // Registering with this permission accepts the broadcast only from senders that hold
            // it.
            String smsRetrieverSendPermission = "com.google.android.gms.auth.api.phone.permission.SEND";
            // From API 33 the flag overload is used, and RECEIVER_EXPORTED lets Play services,
            // which runs in another process, deliver the broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(smsReceiver, intentFilter, smsRetrieverSendPermission, null, RECEIVER_EXPORTED);
            } else {
                registerReceiver(smsReceiver, intentFilter, smsRetrieverSendPermission, null);
            }
            // Starts listening for a matching SMS message
            Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

            // Both listeners are empty, so start success or failure has no visible effect. The
            // typed code stays the fallback.
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {

                }
            });
        }catch (Exception e){
           Logger.error(TAG,e);
        }
    }

    @Override
    public void onSmsCodeReceived(String code) {
        try {
            // The receiver is removed before autofill because autofill ends in a verify click,
            // which checks smsReceiver and must not unregister it again.
            if(smsReceiver != null){
                unregisterReceiver(smsReceiver);
                smsReceiver = null;
            }
            // The code text is whatever SmsBroadcastReceiver passes. Only its first six characters
            // are used.
            autoFillOtp(code);
        }catch (Exception e){
           Logger.error(TAG,e);
        }
    }

    @Override
    public void onSmsListenerStarted() {


    }

    @Override
    public void onSmsRetrieveError(String errorMsg) {

    }

    /**
     * Fetches the FCM token asynchronously. It does not depend on, or delay, OTP verification.
     */
    private void registerFcmToken(){
        try{
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            // A failed fetch only logs and leaves any previously stored token
                            // unchanged.
                            if (!task.isSuccessful()) {
                                Logger.debug(TAG, "FCM Registration Token : "+"failed");
                                return;
                            }
                            // Get new FCM registration token
                            String fcmToken = task.getResult();
                            if (fcmToken != null) {
                                Logger.debug(TAG, "FCM Registration Token : received");
                                // Only a non-empty token is saved to preferences. A null or empty
                                // result is ignored.
                                if (!TextUtils.isEmpty(fcmToken)) {
                                    ApplicationLoader.getInstance().getPreferences().setFcmRegistrationToken(fcmToken);
                                }
                            }
                        }
                    });
        }catch (Exception e){
           e.printStackTrace();
        }
    }
}
