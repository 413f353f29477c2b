/*
 * Runs a server-configured login. The configuration decides whether the user first picks one of
 * several login flows. The user then enters an identifier on a first screen and a password or OTP
 * on a second, and the credentials are submitted. After that the access token is stored, the
 * user's modules are written to the module provider and MotherActivity opens. loginStep is the
 * state every handler reads, and updateUi must run after it or a screen config changes, since it
 * rebuilds all visibility from scratch. Static savedInput and savedOtp carry values between steps
 * until onDestroy clears them.
 */
package com.application.ui.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.Country;
import com.application.beans.EmployeeDetail;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.ModuleConfig;
import com.application.beans.multi_login.LoginTypes;
import com.application.ui.materialdialog.MaterialDialog;
import com.application.ui.view.LoadingDots;
import com.application.utils.ApplicationLoader;
import com.application.utils.LinearLayoutManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import unnamed.ActivityUtils;
import unnamed.AnalyticsTracker;
import unnamed.ApiRequestFactory;
import unnamed.ApiRequestTask;
import unnamed.ApiSubmitTask;
import unnamed.AppUtils;
import unnamed.BroadcastSyncHelper;
import unnamed.CommentsContract;
import unnamed.JsonArrayWrapper;
import org.json.JSONException;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.ModuleContract;
import unnamed.PermissionCallback;
import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;
import unnamed.SmsBroadcastReceiver;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import androidx.activity.result.ActivityResultCallback;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.squareup.picasso.Target;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.gms.tasks.OnFailureListener;
import com.squareup.picasso.Picasso;
import androidx.activity.result.ActivityResultLauncher;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import androidx.activity.OnBackPressedCallback;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Activity that is both the click listener for its buttons and the TextWatcher on inputField:
 * onClick dispatches by view id, and onTextChanged either copies first-screen text into savedInput
 * or auto-submits a 6-character second-screen value. As SmsCodeListener it receives codes from the
 * receiver that startSmsRetriever registers. It also requests permissions, fetches the FCM token
 * and checks for in-app updates alongside the login.
 */
@Deprecated
public class ConfiguredLoginActivity extends BaseActivity
        implements View.OnClickListener,
        SmsBroadcastReceiver.SmsCodeListener,
        TextWatcher {

    /**
     * Public so LoginResponseHandler can log under the same tag.
     */
    public static final String LOG_TAG = ConfiguredLoginActivity.class.getSimpleName();
    public RelativeLayout rootLayout;

    public AppCompatTextView
            titleText,
            messageText,
            countryCodeText,
            timerText,
            resendText;

    public AppCompatEditText inputField;
    public LoadingDots loadingDots;
    public AppCompatImageView passwordToggle;
    public View countryCodeDivider;
    public View passwordDivider;
    public View footerDivider;
    public Button submitButton;
    /**
     * Decides whether the OTP helpers run: when true, an SMS retriever is started if none is
     * registered, and a valid-employee reply starts the 60-second resend countdown. It is read
     * from the chosen flow's OTPFlowEnabled, and setupDefaultScreens sets it back to false.
     */
    public boolean otpFlowEnabled = false;

    /**
     * Current screen, always one of the three constants below; updateUi, validateInput, onClick,
     * onTextChanged and the back callback all branch on it. It starts at stateLoginFlow.
     */
    public int loginStep = 0;
    /**
     * stateLoginFlow shows primaryScreenConfig (the identifier), stateVerify shows
     * secondaryScreenConfig (password or code), and stateSelect shows the list of login flows.
     * Back moves from verify to the first screen, and from the first screen to the list when
     * loginTypes has more than one entry; otherwise it finishes.
     */
    public final int stateLoginFlow = 0;
    public final int stateVerify = 1;
    public final int stateSelect = 2;

    /**
     * ISO code that findCountryByIso matches, ignoring case, against countries when a Telephone
     * field is configured; with no match the country code views stay hidden.
     */
    public String selectedCountryCode = "";
    public boolean passwordVisible = false;
    public CountDownTimer otpTimer;

    /**
     * Screen configs read with the keys Type, Message and Button, plus the optional AdditionalInfo
     * and FieldHint. They come from setupDefaultScreens or from a chosen flow's Screen1 and
     * Screen2. They must be set before updateUi shows the matching step, since updateUi reads them
     * directly.
     */
    public JsonObject2 primaryScreenConfig;
    public JsonObject2 secondaryScreenConfig;


    /**
     * Static, so the entered identifier and second-screen value outlive a single activity
     * instance. applyLoginConfig skips its automatic screen setup while either is non-empty, so a
     * resume does not reset a login in progress; entering stateSelect and onDestroy clear both.
     */
    public static String savedOtp;
    public static String savedInput;

    public LinearLayout otpLayout;

    /**
     * Non-null while registered. startSmsRetriever sets it, and onSmsRetrieved unregisters and
     * nulls it, which is why callers test for null before starting another.
     */
    public SmsBroadcastReceiver smsReceiver;
    public AppCompatTextView
            termsText,
            additionalInfoText;
    public RecyclerView loginFlowList;
    public CheckBox termsCheckBox;
    public LinearLayout termsLayout;
    public LinearLayout loginFlowContainer;

    public AppCompatTextView multiLoginTitle;
    /**
     * Country objects searched by findCountryByIso; while this is null the search returns null.
     */
    public ArrayList countries;
    /**
     * LoginTypes parsed from the LoginFlow array, one per flow. Its size chooses between the
     * single-flow path and the selection list, decides whether the back button shows on the first
     * screen, and backs the LoginFlowAdapter.
     */
    public ArrayList loginTypes;

    /**
     * Forwarded to MotherActivity; when true it also makes the mPin extra 2 instead of 0.
     */
    public boolean isToVerify = false;
    /**
     * True only when both the id and moduleId extras are non-empty; openMotherActivity then passes
     * them on.
     */
    public boolean hasModuleExtras = false;
    /**
     * An SMS code that arrived while the second screen was not showing. updateUi puts it into the
     * field on entering stateVerify and clears it, so it is used once.
     */
    public String pendingInput = "";
    public String loginType = "";
    public String recordId, moduleId;
    public String userName;
    public View primaryPanel, secondaryPanel;
    /**
     * Kept as a string. "1" or "true", ignoring case, sends the first-screen value to the employee
     * lookup before the second screen and makes submitLogin use the prejoining endpoint.
     */
    public String isPrejoining = "false";
    /**
     * Set to savedInput when the lookup reports a valid employee, and cleared when it does not.
     */
    public String verifiedUserName = "";
    /**
     * Adapter position of the chosen flow, sent as ScreenNo with both the lookup and the login
     * request; it stays 0 when there is only one flow.
     */
    public int screenNo = 0;
    public View backgroundView;
    public AppCompatImageView backButton;
    /**
     * Request code passed with every startUpdateFlowForResult call.
     */
    public final int updateRequestCode = 18;
    /**
     * Permissions wanted on this API level. requestPermissions builds it, and the open-settings
     * branch reuses it to recompute which are still denied.
     */
    public ArrayList permissionList;
    public AppUpdateManager appUpdateManager;
    public InstallStateUpdatedListener installStateListener;
    public ActivityResultLauncher permissionLauncher;
    /**
     * Strong references to pending Picasso targets. Picasso holds a Target only weakly, so without
     * this list a target could be collected before its bitmap arrives. Each target removes itself
     * once it loads or fails. The list is static so the references survive this activity
     * finishing, which happens right after the downloads are queued.
     */
    private static final ArrayList<Target> pendingIconTargets = new ArrayList<>();

    /**
     * Order matters. The permission launcher is registered first because registerForActivityResult
     * must be called before the activity is started, and requestPermissions hands that launcher to
     * its dialog. Views are bound before they are hidden or given listeners. The configuration
     * itself is loaded in onResume, not here.
     */
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_login_new);
        registerPermissionLauncher();
        requestPermissions();

        // Marks the user as logged out while this screen is in use.
        ApplicationLoader.getInstance().getAppComponent().setLoggedIn(false);

        setSecurity();
        bindViews();
        hideInitialViews();
        setClickListeners();

        getOnBackPressedDispatcher()
                .addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        try {
                            // Walks the steps backwards: from the list the activity closes, and
                            // from the second screen it returns to the first. From the first
                            // screen it returns to the list only when more than one flow exists;
                            // otherwise it closes.
                            if (loginStep == stateSelect)
                                finish();
                            else if (loginStep == stateVerify) {
                                loginStep = stateLoginFlow;
                                updateUi();
                            } else if (loginTypes != null && loginTypes.size() > 1) {
                                loginStep = stateSelect;
                                updateUi();
                            } else {
                                finish();
                            }
                        } catch (JSONException e) {
                            Logger.error(LOG_TAG, e);
                            if (!isFinishing())
                                finish();
                        }
                    }
                });

        // Runs after the views are ready; fetchFcmToken and setupAppUpdate only start asynchronous
        // requests whose callbacks come later.
        getIntentData();
        fetchFcmToken();
        setupAppUpdate();

    }

    /**
     * Looks up every view field. It must run before any method that touches them, or those fields
     * are null.
     */
    private void bindViews() {
        rootLayout = findViewById(R.id.root_layout);
        titleText = findViewById(R.id.title_text);
        inputField = findViewById(R.id.input_field);
        inputField.setBackground(getResources().getDrawable(R.drawable.input_field_bg));
        otpLayout = findViewById(R.id.otp_view);
        messageText = findViewById(R.id.message_text);
        additionalInfoText = findViewById(R.id.additional_info_text);
        countryCodeText = findViewById(R.id.country_code_text);
        timerText = findViewById(R.id.timer_text);
        resendText = findViewById(R.id.resend_text);
        passwordToggle = findViewById(R.id.password_toggle);
        countryCodeDivider = findViewById(R.id.country_code_divider);
        backgroundView = findViewById(R.id.background);
        primaryPanel = findViewById(R.id.panel_primary_login);
        secondaryPanel = findViewById(R.id.panel_secondary_login);
        passwordDivider = findViewById(R.id.password_divider);
        footerDivider = findViewById(R.id.footer_divider);
        submitButton = findViewById(R.id.submit_button);
        termsText = findViewById(R.id.terms_text);
        termsCheckBox = findViewById(R.id.terms_checkbox);
        termsLayout = findViewById(R.id.terms_layout);
        loginFlowContainer = findViewById(R.id.login_flow_list_container);
        multiLoginTitle = findViewById(R.id.multiLoginTitle);
        loginFlowList = findViewById(R.id.login_flow_list);
        backButton = findViewById(R.id.back_button);
        loadingDots = findViewById(R.id.loading_dots);
    }

    /**
     * Hides the inputs, buttons, dividers, terms and flow list so none of them show until
     * applyLoginConfig reaches updateUi. If the configuration has no LoginFlow they stay hidden.
     */
    private void hideInitialViews() {
        loadingDots.setVisibility(View.GONE);
        inputField.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        additionalInfoText.setVisibility(View.GONE);
        countryCodeText.setVisibility(View.GONE);
        timerText.setVisibility(View.GONE);
        resendText.setVisibility(View.GONE);
        passwordToggle.setVisibility(View.GONE);
        countryCodeDivider.setVisibility(View.GONE);
        passwordDivider.setVisibility(View.GONE);
        footerDivider.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        termsText.setVisibility(View.GONE);
        termsLayout.setVisibility(View.GONE);
        loginFlowContainer.setVisibility(View.GONE);
        multiLoginTitle.setVisibility(View.GONE);
        loginFlowList.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
    }

    /**
     * The activity itself is the single click listener and branches on view id in onClick. The
     * text watcher added here is later removed and re-added by configureInputField, depending on
     * the field type.
     */
    private void setClickListeners() {
        submitButton.setOnClickListener(this);
        resendText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        inputField.addTextChangedListener(this);
        termsText.setOnClickListener(this);
        termsCheckBox.setOnClickListener(this);
    }

    /**
     * Reads the launch extras; userName falls back to the stored name when the extra is absent. On
     * any exception the fields keep what was set so far, and hasModuleExtras stays false.
     */
    private void getIntentData() {
        try {
            userName = getIntent().getStringExtra("userName");
            if (userName == null) {
                userName = ApplicationLoader
                        .getInstance()
                        .getAppComponent()
                        .getUserName();
            }

            recordId = getIntent().getStringExtra("id");
            moduleId = getIntent().getStringExtra("moduleId");

            hasModuleExtras =
                    !TextUtils.isEmpty(recordId) &&
                            !TextUtils.isEmpty(moduleId);

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Creates the update manager, registers a listener for install progress and asks once for the
     * current update info. The listener shows the restart snackbar on install status 11,
     * unregisters itself on status 4 and logs any other status; onDestroy unregisters it too.
     */
    public final void setupAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        installStateListener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState installState) {
                if (installState.installStatus() == 11) {
                    showUpdateSnackbar();
                } else if (installState.installStatus() == 4) {
                    if (appUpdateManager != null) {
                        appUpdateManager.unregisterListener(installStateListener);
                    }
                } else {
                    Logger.debug(LOG_TAG, "InstallStateUpdatedListener: state: " + installState.installStatus());
                }
            }
        };
        appUpdateManager.registerListener(installStateListener);

        // The info arrives asynchronously, and handleUpdateAvailable decides whether to start an
        // update flow.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            handleUpdateAvailable((AppUpdateInfo) appUpdateInfo);
        });
    }


    /**
     * Starts an update flow of type 0 with request code 18 when availability is 2 and that type is
     * allowed. Otherwise, if install status is already 11, it offers the restart snackbar. A
     * failing intent send is only printed, which leaves the user on the login screen.
     */
    public final void handleUpdateAvailable(AppUpdateInfo info) {
        if (info.updateAvailability() == 2 &&
                info.isUpdateTypeAllowed(0)) {
            try {
                appUpdateManager.startUpdateFlowForResult(info, 0, this, updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (info.installStatus() == 11) {
            showUpdateSnackbar();
        } else {
            Logger.debug(LOG_TAG, "checkForAppUpdateAvailability: something else");
        }
    }


    /**
     * Snackbar action: asks the update manager to complete the pending update.
     */
    public final void onUpdateSnackbarAction(View v) {
        if (appUpdateManager != null) {
            appUpdateManager.completeUpdate();
        }
    }

    /**
     * Called from onResume. When availability is 3, it calls startUpdateFlowForResult again with
     * the same type and request code used in handleUpdateAvailable.
     */
    public final void handleUpdateInProgress(AppUpdateInfo info) {
        if (info.updateAvailability() == 3) {
            try {
                appUpdateManager.startUpdateFlowForResult(info, 0, this, updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The indefinite length keeps the snackbar on screen until its action is tapped or it is
     * replaced.
     */
    public final void showUpdateSnackbar() {
        Snackbar snackbar =
                Snackbar.make(
                        rootLayout,
                        getString(R.string.new_update_available_restart),
                        Snackbar.LENGTH_INDEFINITE
                );
        snackbar.setAction(getString(R.string.restart), view -> onUpdateSnackbarAction(view));
        snackbar.setActionTextColor(getResources().getColor(R.color.accentColor));
        snackbar.show(); // Important: must call to show
    }

    /**
     * Builds the permission list by API level and shows an explanation dialog only if some
     * permission is missing. Confirming launches the system request through permissionLauncher;
     * cancelling does nothing. Example: on API 33 and up the list is POST_NOTIFICATIONS and
     * READ_MEDIA_AUDIO, on 30 to 32 it is READ_EXTERNAL_STORAGE, and on 29 or lower it is
     * WRITE_EXTERNAL_STORAGE.
     */
    public final void requestPermissions() {
        permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.POST_NOTIFICATIONS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.READ_MEDIA_AUDIO);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!PermissionManager.getInstance().hasPermissions(this, permissionList)) {
            AppUtils.showPermissionDialog(
                    this,
                    false,
                    (String[]) permissionList.toArray(new String[0]),
                    new PermissionDeniedAction() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            PermissionManager.getInstance().requestPermissions(ConfiguredLoginActivity.this, permissionList, permissionLauncher);

                        }
                    }
            );
        }
    }

    /**
     * Registers the multiple-permission launcher. Its result map goes to PermissionManager, which
     * reports denied, permanently denied and granted lists with a request code. REQUEST_AGAIN
     * re-asks for just the denied ones. OPEN_SETTINGS shows the settings-style dialog, whose
     * confirm opens this app's details page. Any other code does nothing.
     */
    public final void registerPermissionLauncher() {
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback() {
                    @Override
                    public void onActivityResult(Object o) {
                        // RequestMultiplePermissions delivers a map from permission name to grant
                        // result, passed on unchanged.
                        onPermissionResult((Map) o);
                    }

                    public void onPermissionResult(Map permissions) {

                        PermissionManager.getInstance().handlePermissionResult(permissions, new PermissionCallback() {
                            @Override
                            public void onResult(
                                    ArrayList deniedPermissions,
                                    ArrayList permanentlyDenied,
                                    ArrayList granted,
                                    int requestCode
                            ) {
                                if (requestCode == PermissionManager.REQUEST_AGAIN) {
                                    AppUtils.showPermissionDialog(
                                            ConfiguredLoginActivity.this,
                                            false,
                                            (String[]) deniedPermissions.toArray(new String[0]),
                                            new PermissionDeniedAction() {
                                                @Override
                                                public void onCancel() {

                                                }

                                                @Override
                                                public void onConfirm() {
                                                    PermissionManager.getInstance().requestPermissions(ConfiguredLoginActivity.this, deniedPermissions, permissionLauncher);

                                                }
                                            });

                                } else if (requestCode == PermissionManager.OPEN_SETTINGS) {
                                    AppUtils.showPermissionDialog(
                                            ConfiguredLoginActivity.this,
                                            true,
                                            (String[]) PermissionManager.getInstance().getDeniedPermissions(ConfiguredLoginActivity.this, permissionList).toArray(new String[0]),
                                            new PermissionDeniedAction() {
                                                @Override
                                                public void onCancel() {

                                                }

                                                @Override
                                                public void onConfirm() {
                                                    // Opens the system app-details screen for this
                                                    // package, where the user can grant the permissions
                                                    // by hand.
                                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                    Uri uri = Uri.fromParts("package", ApplicationLoader.getAppContext().getPackageName(), null);
                                                    intent.setData(uri);
                                                    startActivity(intent);
                                                }
                                            });

                                }
                            }

                        });
                    }

                });

    }

    /**
     * Checks the field against the rules of the screen now showing: the Type of
     * primaryScreenConfig on stateLoginFlow, and of secondaryScreenConfig otherwise. Each failing
     * rule sets an error on the field, and most also shake messageText. An unrecognized Type
     * leaves inputType at -1, matches no branch and returns false. Any exception while reading the
     * config also returns false.
     */
    public final boolean validateInput() {
        boolean isValid = false;
        try {
            if (loginStep == stateLoginFlow) {

                int inputType = -1;
                // Maps the string Type to a small code used by the branches below; the
                // first-screen types are Text, Numeric, Email and Telephone.
                switch (primaryScreenConfig.getString("Type")) {
                    case "Text":
                        inputType = 0;
                        break;
                    case "Numeric":
                        inputType = 1;
                        break;
                    case "Email":
                        inputType = 2;
                        break;
                    case "Telephone":
                        inputType = 3;
                        break;
                }
                if (inputType == 0) {
                    if (TextUtils.isEmpty(inputField.getText().toString())) {
                        scaleViewShakeHorizontal(messageText);
                        inputField.setError(getResources().getString(R.string.login_error_mandatory));
                        return false;
                    }
                    return true;

                } else if (inputType == 1) {
                    if (TextUtils.isEmpty(inputField.getText().toString())) {
                        scaleViewShakeHorizontal(messageText);
                        inputField.setError(getResources().getString(R.string.login_error_mandatory));
                        return false;
                    }
                    return true;


                } else if (inputType == 2) {
                    if (TextUtils.isEmpty(inputField.getText().toString())) {
                        inputField.setError(getResources().getString(R.string.login_error_mandatory));
                        return false;
                    }
                    if (!TextUtils.isEmpty(inputField.getText().toString())) {
                        isValid = Patterns.EMAIL_ADDRESS.matcher(inputField.getText().toString()).matches();
                    }

                    if (!isValid) {
                        scaleViewShakeHorizontal(messageText);
                        inputField.setError("Please enter valid email address.");
                    }
                    return isValid;

                } else if (inputType == 3) {
                    if (TextUtils.isEmpty(inputField.getText().toString())) {
                        inputField.setError(getResources().getString(R.string.login_error_mandatory));
                        return false;
                    }
                    // Counts characters. Since configureInputField caps Telephone input at 10,
                    // only exactly 10 digits pass; "98765" fails here.
                    if (inputField.getText().toString().length() < 10) {
                        scaleViewShakeHorizontal(messageText);
                        inputField.setError("Please enter valid phone number.");
                        return false;
                    }
                    return true;
                }

            } else {
                int inputType = -1;
                // The second-screen types are Text, Numeric, OTP and Password.
                switch (secondaryScreenConfig.getString("Type")) {
                    case "Text":
                        inputType = 0;
                        break;
                    case "Numeric":
                        inputType = 1;
                        break;
                    case "OTP":
                        inputType = 2;
                        break;
                    case "Password":
                        inputType = 3;
                        break;

                }
                if (inputType == 0) {
                    if (TextUtils.isEmpty(inputField.getText().toString())) {
                        inputField.setError(getResources().getString(R.string.login_error_mandatory));
                        return false;
                    }
                    if (TextUtils.isEmpty(inputField.getText().toString())) {
                        scaleViewShakeHorizontal(messageText);
                        inputField.setError(getResources().getString(R.string.please_enter_valid_password));
                        return false;
                    }
                    return true;
                } else if (inputType == 1) {
                    if (TextUtils.isEmpty(inputField.getText().toString())) {
                        scaleViewShakeHorizontal(messageText);
                        inputField.setError(getResources().getString(R.string.login_error_mandatory));
                        return false;
                    }
                    return true;

                } else if (inputType == 2) {
                    if (TextUtils.isEmpty(inputField.getText().toString())) {
                        inputField.setError(getResources().getString(R.string.login_error_mandatory));
                        return false;
                    }
                    // The OTP field is capped at 6 characters, so only a full code such as
                    // "123456" passes; "12345" fails here.
                    if (inputField.getText().toString().length() < 6) {
                        scaleViewShakeHorizontal(messageText);
                        inputField.setError("Please enter valid OTP.");
                        return false;
                    }
                    return true;
                } else if (inputType == 3) {
                    if (TextUtils.isEmpty(inputField.getText().toString())) {
                        inputField.setError(getResources().getString(R.string.login_error_mandatory));
                        return false;
                    }
                    if (TextUtils.isEmpty(inputField.getText().toString())) {
                        scaleViewShakeHorizontal(messageText);
                        inputField.setError("Please enter valid password.");
                        return false;
                    }
                    return true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;

    }

    /**
     * Fallback screens used on the single-flow path: an Email first screen and a Password second
     * screen. Setting otpFlowEnabled to false means no resend countdown runs with these screens.
     * updateUi then redraws whatever step is current.
     */
    public final void setupDefaultScreens() throws JSONException {

        JsonObject2 primary = new JsonObject2();
        primary.put("Message", "Enter your Email to continue");
        primary.put("Type", "Email");
        primary.put("Field", "Email");
        primary.put("Button", "Continue");

        JsonObject2 secondary = new JsonObject2();
        secondary.put("Message", "Enter the valide password");
        secondary.put("Type", "Password");
        secondary.put("Field", "Password");
        secondary.put("Button", "Login");

        primaryScreenConfig = primary;
        secondaryScreenConfig = secondary;


        otpFlowEnabled = false;

        updateUi();
    }

    /**
     * Applies a configuration response. The title, LoginType and multi-login title are set when
     * present and non-null, then LoginFlow is parsed into loginTypes. With one flow it installs
     * the default screens and shows the first screen; with several it shows the selection list.
     * Both are skipped while savedInput or savedOtp is non-empty. Without a LoginFlow key it
     * returns early, and any exception is logged rather than thrown.
     */
    public final void applyLoginConfig(String response) throws JSONException {
        try {
            JsonObject2 dataObject = new JsonObject2(response).getJSONObject("data");
            Logger.debug(LOG_TAG, "DATA OBJECT " + dataObject.toString());

            if (dataObject.has("WelcomeTitle") &&
                    !dataObject.isNull("WelcomeTitle")) {
                titleText.setText(dataObject.getString("WelcomeTitle"));
            }

            if (dataObject.has("LoginType") &&
                    !dataObject.isNull("LoginType")) {
                loginType = dataObject.getString("LoginType");
            }

            if (dataObject.has("MultiLoginTitle") &&
                    !dataObject.isNull("MultiLoginTitle")) {
                multiLoginTitle.setText(dataObject.getString("MultiLoginTitle"));
            }

            if (!dataObject.has("LoginFlow")) {
                Logger.debug(LOG_TAG, "LoginFlow Not found : "
                        + dataObject.toString());
                // Leaves the views hidden by hideInitialViews and loginTypes unchanged.
                return;
            }

            if (!dataObject.isNull("LoginFlow")) {
                JsonArrayWrapper loginFlowArray = dataObject.getJSONArray("LoginFlow");

                // Rebuilt on every call, so a re-applied configuration does not duplicate entries.
                loginTypes = new ArrayList<LoginTypes>();

                for (int i = 0; i < loginFlowArray.length(); i++) {
                    LoginTypes flowType = new LoginTypes();
                    flowType.dataSetter(loginFlowArray.getJSONObject(i));
                    loginTypes.add(flowType);
                }

                // With exactly one flow there is nothing to choose, so isPrejoining and
                // Flow.OTPFlowEnabled are read from element 0 directly, and screenNo stays 0.
                if (loginFlowArray.length() == 1) {
                    if (TextUtils.isEmpty(savedOtp) && TextUtils.isEmpty(savedInput)) {
                        JsonObject2 flowObj = loginFlowArray.getJSONObject(0);

                        isPrejoining = flowObj.getString("isPrejoining");
                        JsonObject2 flow = flowObj.getJSONObject("Flow");
                        otpFlowEnabled = flow.getBoolean("OTPFlowEnabled");

                        if (otpFlowEnabled && smsReceiver == null)
                            startSmsRetriever();

                        // setupDefaultScreens already calls updateUi. The second call, after
                        // loginStep is set, shows the first screen even if another step was
                        // current.
                        setupDefaultScreens();
                        // The two panels slide in from opposite sides over two seconds while the
                        // screen is redrawn.
                        slideInFromRight(primaryPanel);
                        slideInFromLeft(secondaryPanel);
                        loginStep = stateLoginFlow;
                        updateUi();
                        return;
                    }
                } else if (TextUtils.isEmpty(savedOtp) && TextUtils.isEmpty(savedInput)) {
                    // Several flows: the screen resets to the selection list, where
                    // LoginFlowAdapter supplies each flow's own screens on tap.
                    slideInFromRight(primaryPanel);
                    slideInFromLeft(secondaryPanel);
                    loginStep = stateSelect;
                    updateUi();
                    return;
                }
            }

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Requests the login configuration. Offline, it shows a dialog whose every button calls this
     * method again with the same flag, so it keeps asking until a connection exists. Online, the
     * response goes to LoginResponseHandler, which stores it and applies it at once only when
     * forceRefresh is true. onResume passes true only when nothing is stored yet.
     */
    public final void fetchConfigurations(boolean forceRefresh) {
        if (!AppUtils.isNetworkConnected()) {
            ActivityUtils.showDialog(
                    this,
                    "Error",
                    LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection)),
                    "Retry",
                    new MaterialDialog.MaterialDialogCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            fetchConfigurations(forceRefresh);
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            fetchConfigurations(forceRefresh);
                        }

                        @Override
                        public void onNeutral(MaterialDialog dialog) {
                            super.onNeutral(dialog);
                            fetchConfigurations(forceRefresh);
                        }
                    });
            return;
        }

        ApiRequestTask task = new ApiRequestTask(
                this,
                forceRefresh,
                LanguagesKeySet.getInstance().getApp_loader_requesting(ApplicationLoader.getInstance().getResources().getString(R.string.requesting)),
                null,
                "https://portal.example/api/setup/configurations",
                0,
                LOG_TAG
        );

        task.executeOnExecutor(
                ApiRequestTask.THREAD_POOL_EXECUTOR,
                null,
                null,
                null
        );

        task.setOnResponseListener(new LoginResponseHandler(
                ConfiguredLoginActivity.this,
                forceRefresh
        ));
    }

    /**
     * After a successful login, fetches the user's modules by the stored user id. Offline it
     * returns without any message, leaving the user on the current screen. A valid response goes
     * through processModulesResponse, which ends by opening MotherActivity. An invalid response or
     * any exception opens MotherActivity directly, so the user moves on either way.
     */
    public final void loadModules() {

        if (!AppUtils.isNetworkConnected()) {
            return;
        }
        loadingDots.setVisibility(View.VISIBLE);
        // The analytics login event is logged only when the MixPanel instance exists.
        if (MixPanel.getInstance() != null) {
            MixPanel.getInstance().logIn_event();
        }

        submitButton.setVisibility(View.GONE);

        String url =
                "https://portal.example/api/v2/modules/" +
                        ApplicationLoader.getInstance().getAppComponent().getUserId();

        ApiRequestTask moduleTask = new ApiRequestTask(
                this,
                false,
                LanguagesKeySet.getInstance().getApp_loader_requesting(
                        ApplicationLoader.getInstance().getResources().getString(R.string.requesting)
                ),
                null,
                url,
                0,
                LOG_TAG
        );

        moduleTask.executeOnExecutor(
                ApiRequestTask.THREAD_POOL_EXECUTOR,
                null,
                null,
                null
        );

        moduleTask.setOnResponseListener(new ApiRequestTask.ApiResponseListener() {
            @Override
            public void onResponse(String response) {
                loadingDots.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                try {
                    if (AppUtils.isModuleValid(response)) {
                        processModulesResponse(response);
                    } else {
                        openMotherActivity();
                    }
                } catch (Exception e) {
                    Logger.error(LOG_TAG, e);
                    openMotherActivity();
                }
            }
        });
    }

    /**
     * Turns a module response into stored state. Each meta section has its own try, so a malformed
     * one is logged without stopping the others. If the response equals the cached one, ignoring
     * case, nothing is rewritten. Otherwise the module provider is emptied, the last-seen ids are
     * reset and every module and grouping is inserted again. It ends by queuing icon downloads,
     * opening MotherActivity and caching the response.
     */
    public void processModulesResponse(String response) {
        try {
            if (AppUtils.isModuleValid(response)) {
                ModuleConfig _objModuleDetail;
                ArrayList<ModuleConfig> moduleDetails = new ArrayList<ModuleConfig>();
                JsonObject2 jsonObject = new JsonObject2(response);

                JsonArrayWrapper modulesDetailArray = jsonObject.getJSONArray("data");
                try {
                    if (jsonObject.getJSONObject("meta").has("StatisticsActions")
                            && !("" + jsonObject.getJSONObject("meta").get("StatisticsActions")).equals("null")) {
                        final JsonObject2 manageStatisticsActionsObj =
                                jsonObject.getJSONObject("meta").getJSONObject("StatisticsActions");

                        ApplicationLoader.getInstance().getAppComponent().setStatisticsActions(manageStatisticsActionsObj.toString());
                    }
                } catch (Exception e) {
                    Logger.error(LOG_TAG, e);
                }

                try {
                    if (jsonObject.getJSONObject("meta").has("ManagerDashboard")
                            && !(("" + jsonObject.getJSONObject("meta").get("ManagerDashboard")).equals("null"))) {
                        final JsonObject2 userDashBoardObj =
                                jsonObject.getJSONObject("meta").getJSONObject("ManagerDashboard");

                        ApplicationLoader.getInstance().getAppComponent().setApplicationManagerDashboard(userDashBoardObj.toString());
                    }
                } catch (Exception e) {
                    Logger.error(LOG_TAG, e);
                }

                try {
                    if (jsonObject.getJSONObject("meta").has("DeletedBroadcasts")
                            && !(("" + jsonObject.getJSONObject("meta").get("DeletedBroadcasts")).equals("null"))) {
                        // A Gson JsonArray is built from the array's text because
                        // BroadcastSyncHelper takes Gson types, while the response is read with
                        // JsonObject2.
                        BroadcastSyncHelper.deleteBroadcasts(
                                ConfiguredLoginActivity.this,
                                JsonParser.parseString(
                                        jsonObject.getJSONObject("meta")
                                                .getJSONArray("DeletedBroadcasts")
                                                .toString()
                                ).getAsJsonArray()
                        );
                    }
                } catch (Exception e) {
                    Logger.error(LOG_TAG, e);
                }

                try {
                    if (jsonObject.getJSONObject("meta").has("CancelledEvents")
                            && !(("" + jsonObject.getJSONObject("meta").get("CancelledEvents")).equals("null"))) {
                        BroadcastSyncHelper.deleteCancelledEvents(
                                ConfiguredLoginActivity.this,
                                JsonParser.parseString(
                                        jsonObject.getJSONObject("meta")
                                                .getJSONArray("CancelledEvents")
                                                .toString()
                                ).getAsJsonArray()
                        );
                    }
                } catch (Exception e) {
                    Logger.error(LOG_TAG, e);
                }

                try {
                    if (jsonObject.getJSONObject("meta").has("DeletedCommentEntryIDs")) {

                        // Parsed by Gson as a list of strings, then deleted with one bound
                        // placeholder per id. Example: ["7","9"] gives the selection "entryid IN
                        // (?,?)" with arguments {"7","9"}, and a null element is bound as the
                        // empty string.
                        String deletedCommentEntryIds = "" +
                                jsonObject.getJSONObject("meta")
                                        .get("DeletedCommentEntryIDs");

                        if (!deletedCommentEntryIds.equals("null")) {
                            Type listType =
                                    new TypeToken<ArrayList<String>>() {
                                    }.getType();

                            ArrayList list =
                                    new Gson().fromJson(
                                            deletedCommentEntryIds,
                                            listType
                                    );

                            if (list != null) {
                                String[] idArgs = new String[list.size()];
                                StringBuilder placeholders = new StringBuilder();
                                for (int i = 0; i < list.size(); i++) {
                                    Object id = list.get(i);
                                    idArgs[i] = id == null ? "" : id.toString();
                                    if (i > 0) placeholders.append(",");
                                    placeholders.append("?");
                                }

                                getContentResolver().delete(
                                        CommentsContract.CONTENT_URI,
                                        "entryid IN (" + placeholders + ")",
                                        idArgs
                                );
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error(LOG_TAG, e);
                }

                try {
                    // The post configuration is always written: the meta value when present and
                    // not null, otherwise "{}".
                    if (jsonObject.getJSONObject("meta").has("Post")) {

                        String post = "" + jsonObject.getJSONObject("meta").get("Post");

                        if (!post.equals("null")) {
                            ApplicationLoader.getInstance()
                                    .getAppComponent()
                                    .setPostConfiguration(post);
                        } else {
                            ApplicationLoader.getInstance()
                                    .getAppComponent()
                                    .setPostConfiguration("{}");
                        }

                    } else {
                        ApplicationLoader.getInstance()
                                .getAppComponent()
                                .setPostConfiguration("{}");
                    }
                } catch (Exception e) {
                    Logger.error(LOG_TAG, e);
                }

                try {
                    // Each key of SelectedTags maps to an array, which is stored as one
                    // comma-joined string. Example: {"12":["a","b"]} stores "a,b" under key "12".
                    // A bad entry is logged, and the loop continues with the next.
                    if (jsonObject.getJSONObject("meta").has("SelectedTags")) {

                        String selectedTags = "" + jsonObject.getJSONObject("meta").get("SelectedTags");

                        if (!selectedTags.equals("null")) {

                            JsonObject selectedTagsObject =
                                    JsonParser.parseString(selectedTags).getAsJsonObject();

                            for (final Map.Entry<String, JsonElement> entry
                                    : selectedTagsObject.entrySet()) {
                                try {
                                    String key = entry.getKey();

                                    String tagsArray = "" + entry.getValue();

                                    Type listType =
                                            new TypeToken<ArrayList<String>>() {
                                            }.getType();

                                    ArrayList list =
                                            new Gson().fromJson(tagsArray, listType);

                                    ApplicationLoader.getInstance()
                                            .getAppComponent()
                                            .setSelectedTags(
                                                    key,
                                                    org.apache.commons.lang3.StringUtils
                                                            .join(list, ",")
                                            );
                                } catch (Exception e) {
                                    Logger.error(LOG_TAG, e);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error(LOG_TAG, e);
                }

                moduleDetails = new ArrayList<>();

                // An unchanged response skips the whole rebuild below, leaving the provider and
                // the last-seen ids as they are. moduleDetails then stays empty, so no icons are
                // fetched before MotherActivity opens.
                if (!TextUtils.isEmpty(
                        ApplicationLoader.getInstance()
                                .getAppComponent()
                                .getModulesResponse()
                ) &&
                        response.equalsIgnoreCase(
                                ApplicationLoader.getInstance()
                                        .getAppComponent()
                                        .getModulesResponse()
                        )) {
                } else {

                    if (!TextUtils.isEmpty(
                            ApplicationLoader.getInstance()
                                    .getAppComponent()
                                    .getModulesResponse()
                    ) &&
                            !response.equalsIgnoreCase(
                                    ApplicationLoader.getInstance()
                                            .getAppComponent()
                                            .getModulesResponse()
                            ) &&
                            moduleDetails.size() > 0) {
                        moduleDetails.clear();
                    }

                    // The provider is emptied before reinsertion so it holds exactly the modules
                    // and groupings of this response.
                    getContentResolver()
                            .delete(ModuleContract.CONTENT_URI, null, null);

                    // Posted to AppUtils.backgroundQueue, so this call returns before the reset
                    // runs.
                    resetPreferences();

                    JsonObject moduleGroupJsonObject = new JsonObject();

                    for (int i = 0; i < modulesDetailArray.length(); i++) {
                        JsonObject2 moduleObject = modulesDetailArray.getJSONObject(i);
                        _objModuleDetail = new ModuleConfig();
                        // These five fields are required. A missing one throws out of the loop
                        // into the outer catch, which logs it and opens MotherActivity with only
                        // the modules inserted so far.
                        _objModuleDetail.setmModuleID(moduleObject.getString("ModuleID"));
                        _objModuleDetail.setmName(moduleObject.getString("ModuleName"));
                        _objModuleDetail.setmClientName(moduleObject.getString("ModuleClientName"));
                        _objModuleDetail.setmColor(moduleObject.getString("ModuleColor"));
                        _objModuleDetail.setmPriority(moduleObject.getString("ModulePriority"));

                        try {
                            // Icon fields are optional. The local path is built by
                            // buildDownloadPath from the last path segment of the icon URL, for
                            // example "chat.png" from ".../icons/chat.png".
                            _objModuleDetail.setmIconURL(moduleObject.getJSONObject("IconID").getString("IconRemoteURL"));
                            _objModuleDetail.setmIconPath(AppUtils.buildDownloadPath(0, true, AppUtils.getLastPathSegment(_objModuleDetail.getmIconURL())));
                            _objModuleDetail.setmIconName(moduleObject.getJSONObject("IconID").getString("IconName"));
                        } catch (Exception e) {
                            Logger.error(LOG_TAG, e);
                        }

                        try {
                            // A missing or non-numeric TotalUnread is logged, and the unread count
                            // is left unset.
                            _objModuleDetail.setmUnread(Integer.parseInt(moduleObject.getString("TotalUnread")));
                        } catch (Exception e) {
                            Logger.error(LOG_TAG, e);
                        }

                        try {
                            // Flags are stored as strings with defaults: "" for TagTemplateType
                            // and "false" for the two booleans. BroadcastTags becomes "[]" when it
                            // is absent, "null" or empty.
                            if (moduleObject.has("TagTemplateType")) {
                                _objModuleDetail.setTagTemplateType("" + moduleObject.get("TagTemplateType"));
                            } else {
                                _objModuleDetail.setTagTemplateType("");
                            }

                            if (moduleObject.has("IsTagListEnabled")) {
                                _objModuleDetail.setIsTagListEnabled("" + moduleObject.get("IsTagListEnabled"));
                            } else {
                                _objModuleDetail.setIsTagListEnabled("false");
                            }

                            if (moduleObject.has("IsFilterEnabled")) {
                                _objModuleDetail.setIsFilterEnabled("" + moduleObject.get("IsFilterEnabled"));
                            } else {
                                _objModuleDetail.setIsFilterEnabled("false");
                            }

                            if (moduleObject.has("BroadcastTags")) {
                                String broadcastTagsString = "" + moduleObject.get("BroadcastTags");
                                if (broadcastTagsString.equalsIgnoreCase("null")
                                        || broadcastTagsString.equalsIgnoreCase("")) {
                                    broadcastTagsString = "[]";
                                }
                                _objModuleDetail.setBroadcastTags(broadcastTagsString);
                            } else {
                                _objModuleDetail.setBroadcastTags("[]");
                            }
                        } catch (Exception e) {
                            Logger.error(LOG_TAG, e);
                        }

                        // Plain modules are not groups; only the Groupings loop below sets true.
                        _objModuleDetail.setGroup(false);

                        try {
                            // An absent, empty or "null" GroupID becomes "0"; the same rule
                            // applies to GroupType below.
                            if (moduleObject.has("GroupID")) {
                                _objModuleDetail.setmGroupId(
                                        TextUtils.isEmpty(moduleObject.getString("GroupID"))
                                                || ("" + moduleObject.get("GroupID")).equalsIgnoreCase("null")
                                                ? "0"
                                                : moduleObject.getString("GroupID")
                                );
                            } else {
                                _objModuleDetail.setmGroupId("0");
                            }
                        } catch (Exception e) {
                            Logger.error(LOG_TAG, e);
                        }

                        try {
                            if (moduleObject.has("GroupType")) {
                                _objModuleDetail.setmGroupType(
                                        TextUtils.isEmpty(moduleObject.getString("GroupType"))
                                                || ("" + moduleObject.get("GroupType")).equalsIgnoreCase("null")
                                                ? "0"
                                                : moduleObject.getString("GroupType")
                                );
                            } else {
                                _objModuleDetail.setmGroupType("0");
                            }
                        } catch (Exception e) {
                            Logger.error(LOG_TAG, e);
                        }

                        moduleGroupJsonObject.addProperty(
                                _objModuleDetail.getmModuleID(),
                                _objModuleDetail.getmGroupId()
                                        + "##"
                                        + _objModuleDetail.getmGroupType()
                        );

                        // Kept in memory for the icon downloads and inserted into the provider one
                        // row at a time.
                        moduleDetails.add(_objModuleDetail);
                        saveModuleConfig(_objModuleDetail);
                    }

                    try {
                        // Groupings become pseudo-modules in the same provider, with id "G-" plus
                        // GroupID (GroupID 5 gives "G-5"), group flag true and group id "0". Their
                        // icon is set only when IconID is present and not null. The other fields
                        // must exist; otherwise the grouping loop stops at that entry and the
                        // error is logged.
                        if (jsonObject.getJSONObject("meta").has("Groupings") &&
                                !("" + jsonObject.getJSONObject("meta").get("Groupings")).equalsIgnoreCase("") &&
                                !("" + jsonObject.getJSONObject("meta").get("Groupings")).equalsIgnoreCase("null")) {
                            JsonArrayWrapper groupingArray = jsonObject.getJSONObject("meta").getJSONArray("Groupings");
                            for (int j = 0; j < groupingArray.length(); j++) {
                                JsonObject2 groupingObject = groupingArray.getJSONObject(j);
                                _objModuleDetail = new ModuleConfig();
                                _objModuleDetail.setmModuleID("G-" + groupingObject.getString("GroupID"));
                                _objModuleDetail.setmName(groupingObject.getString("GroupName"));
                                _objModuleDetail.setmGroupType(groupingObject.getString("GroupType"));
                                _objModuleDetail.setmClientName(groupingObject.getString("GroupName"));
                                _objModuleDetail.setmPriority(groupingObject.getString("Priority"));
                                if (groupingObject.has("IconID") && !groupingObject.isNull("IconID")) {
                                    _objModuleDetail.setmIconURL(groupingObject.getJSONObject("IconID").getString("IconRemoteURL"));
                                    _objModuleDetail.setmIconPath(AppUtils.buildDownloadPath(0, true, AppUtils.getLastPathSegment(_objModuleDetail.getmIconURL())));
                                    _objModuleDetail.setmIconName(groupingObject.getJSONObject("IconID").getString("IconName"));
                                }
                                _objModuleDetail.setmGroupId("0");
                                _objModuleDetail.setGroup(true);

                                try {
                                    if (groupingObject.has("TagTemplateType")) {
                                        _objModuleDetail.setTagTemplateType("" + groupingObject.get("TagTemplateType"));
                                    } else {
                                        _objModuleDetail.setTagTemplateType("");
                                    }

                                    if (groupingObject.has("IsTagListEnabled")) {
                                        _objModuleDetail.setIsTagListEnabled("" + groupingObject.get("IsTagListEnabled"));
                                    } else {
                                        _objModuleDetail.setIsTagListEnabled("false");
                                    }

                                    if (groupingObject.has("IsFilterEnabled")) {
                                        _objModuleDetail.setIsFilterEnabled("" + groupingObject.get("IsFilterEnabled"));
                                    } else {
                                        _objModuleDetail.setIsFilterEnabled("false");
                                    }

                                    if (groupingObject.has("BroadcastTags")) {
                                        String broadcastTagsString = "" + groupingObject.get("BroadcastTags");
                                        if (broadcastTagsString.equalsIgnoreCase("null")
                                                || broadcastTagsString.equalsIgnoreCase("")) {
                                            broadcastTagsString = "[]";
                                        }
                                        _objModuleDetail.setBroadcastTags(broadcastTagsString);
                                    } else {
                                        _objModuleDetail.setBroadcastTags("[]");
                                    }
                                } catch (Exception e) {
                                    Logger.error(LOG_TAG, e);
                                }

                                moduleDetails.add(_objModuleDetail);
                                saveModuleConfig(_objModuleDetail);
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(LOG_TAG, e);
                    }

                }

                // This also opens MotherActivity and finishes this activity. Caching the response
                // afterwards still runs, because finish does not interrupt the current method.
                downloadModuleIcons(moduleDetails);
                ApplicationLoader.getInstance()
                        .getAppComponent()
                        .setModulesResponse(response);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
            openMotherActivity();
        }
    }

    /**
     * Maps one ModuleConfig to a provider row, with isGroup stored as "1" or "0". A failed insert
     * is logged, so the remaining modules are still written.
     */
    private void saveModuleConfig(ModuleConfig moduleConfig) {
        try {
            ContentValues values = new ContentValues();
            values.put("_module_id", moduleConfig.getmModuleID());
            values.put("_module_name", moduleConfig.getmName());
            values.put("_module_client_name", moduleConfig.getmClientName());
            values.put("_module_icon_color", moduleConfig.getmIconURL());
            values.put("_module_icon_path", moduleConfig.getmIconPath());
            values.put("_module_icon_url", moduleConfig.getmIconURL());
            values.put("_module_priority", moduleConfig.getmPriority());
            values.put("_module_group_id", moduleConfig.getmGroupId());
            values.put("_module_group_type", moduleConfig.getmGroupType());
            values.put("_module_color", moduleConfig.getmColor());
            values.put("_module_icon_name", moduleConfig.getmIconName());
            values.put("_module_is_group", moduleConfig.isGroup() ? "1" : "0");
            values.put("_module_tag_template_type", moduleConfig.getTagTemplateType());
            values.put("_module_is_tag_list_enabled", moduleConfig.getIsTagListEnabled());
            values.put("_module_is_filter_enabled", moduleConfig.getIsFilterEnabled());
            values.put("_module_broadcast_tags", moduleConfig.getBroadcastTags());
            getContentResolver().insert(ModuleContract.CONTENT_URI, values);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * For each module whose icon file is missing, Picasso loads the icon URL into a Target that
     * writes the bitmap to the module's icon path. MotherActivity opens right after the loads are
     * queued, so downloads may finish after this activity is gone. With an empty list, or with all
     * icons present, it opens immediately.
     */
    public final void downloadModuleIcons(ArrayList _moduleDetail) {
        try {
            for (int i = 0; i < _moduleDetail.size(); i++) {
                final String iconPath = ((ModuleConfig) _moduleDetail.get(i)).getmIconPath();
                if (!AppUtils.fileExists(iconPath)) {
                    Target target = new Target() {

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                            // Dropping the reference here lets the target be collected once its
                            // work is done; a failed load is dropped the same way without saving.
                            pendingIconTargets.remove(this);
                            try {
                                AppUtils.saveBitmap(bitmap, iconPath, null);
                            } catch (Exception e) {
                                Logger.error(LOG_TAG, e);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            pendingIconTargets.remove(this);
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    };
                    pendingIconTargets.add(target);
                    Picasso.get()
                            .load(((ModuleConfig)
                                    _moduleDetail.get(i)).getmIconURL())
                            .into(target);

                }
            }
            openMotherActivity();
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
            openMotherActivity();
        }
    }


    /**
     * Handles the two server replies by type. Type 1 is the employee lookup: it records the
     * validation time. On IsValidEmployee it moves to the second screen and, when OTP is enabled,
     * makes sure an SMS receiver exists and restarts the countdown; otherwise it returns to the
     * first screen with a toast. Type 2 is the login reply: the first element of data becomes an
     * EmployeeDetail saved to preferences, and meta.AppProfileConfiguration is stored when
     * present. Other types do nothing.
     */
    public final void processVerificationResult(String response, int type) {
        if (type == 1) {
            try {
                // An empty lookup reply does nothing, not even record the validation time.
                if (TextUtils.isEmpty(response)) return;
                ApplicationLoader.getInstance()
                        .getAppComponent()
                        .setEmployeeValidatedAt(System.currentTimeMillis());
                JsonObject2 responseObject = new JsonObject2(response);
                JsonObject2 dataObj = responseObject.getJSONObject("data");


                if (dataObj.getBoolean("IsValidEmployee")) {
                    Logger.debug(LOG_TAG, "Valid Employee Found");

                    loginStep = stateVerify;
                    updateUi();

                    // Keeps the confirmed identifier; an invalid reply clears it.
                    verifiedUserName = savedInput;

                    // Without OTP the second screen is all that is needed, so no receiver or
                    // countdown is started.
                    if (!otpFlowEnabled) return;

                    // Starts the retriever only if none is registered, so repeated lookups do not
                    // stack receivers.
                    if (smsReceiver == null) startSmsRetriever();

                    // Cancelling first keeps a resend from running two countdowns at once.
                    if (otpTimer != null) otpTimer.cancel();

                    // Counts down 60 000 ms with a tick each second, showing the timer and hiding
                    // resend until it finishes.
                    otpTimer = new CountDownTimer(1000 * 60, 1000) {
                        public void onTick(long millisUntilFinished) {
                            timerText.setVisibility(View.VISIBLE);
                            resendText.setVisibility(View.GONE);
                            // Formats minutes and seconds with a leading zero for values under 10.
                            // Example: 42 000 ms left gives "00 : 42", 7 000 ms gives "00 : 07",
                            // and 60 000 ms would give "01 : 00".
                            long seconds = (millisUntilFinished / 1000);

                            long secondsLeft = seconds % 60;
                            long minutesLeft = seconds / 60;

                            String secondsText = ((secondsLeft > 9 && secondsLeft < 100)
                                    || (secondsLeft < -9 && secondsLeft > -100))
                                    ? secondsLeft + ""
                                    : "0" + secondsLeft;

                            String minutesText = ((minutesLeft > 9 && minutesLeft < 100)
                                    || (minutesLeft < -9 && minutesLeft > -100))
                                    ? minutesLeft + ""
                                    : "0" + minutesLeft;

                            timerText.setText(minutesText + " : " + secondsText);
                        }

                        // At zero the resend link appears with a shake, and the timer hides.
                        public void onFinish() {
                            resendText.setVisibility(View.VISIBLE);
                            scaleViewShakeHorizontal(resendText);
                            timerText.setVisibility(View.GONE);
                        }

                    }.start();
                } else {
                    verifiedUserName = "";
                    loginStep = stateLoginFlow;
                    updateUi();
                    ActivityUtils.showToast(this, "Invalid Credentials");
                    return;
                }
            } catch (Exception e) {
                Logger.error(LOG_TAG, e);
            }
        } else if (type == 2) {
            try {
                // Parsed with Gson. An empty data array makes get(0) throw; the error is printed
                // and preferences stay untouched.
                JsonObject mainObject = JsonParser.parseString(response).getAsJsonObject();
                JsonArray employeeArray = mainObject.getAsJsonArray("data");
                JsonObject employeeObjet = employeeArray.get(0).getAsJsonObject();
                EmployeeDetail employee = new EmployeeDetail(employeeObjet);
                employee.setUserDetailsAppPreferences();

                if (mainObject.has("meta")) {
                    JsonObject metaObj = mainObject.get("meta").getAsJsonObject();
                    if (metaObj.has("AppProfileConfiguration")) {
                        ApplicationLoader.getInstance().getAppComponent().setAppProfileConfiguration(
                                metaObj.get("AppProfileConfiguration").toString()
                        );
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Asks the server whether the first-screen value names an employee, with the value trimmed and
     * appended to the path and ScreenNo sent as the parameter. Offline it does nothing. While
     * waiting it hides the submit, terms and resend controls. The reply restores submit and terms,
     * passes a valid body to processVerificationResult type 1 and shows any extracted message as
     * the field error. Resend is not restored here; only a new countdown shows it again.
     */
    public final void requestEmployeeLookup() {
        try {
            if (AppUtils.isNetworkConnected()) {
                loadingDots.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
                termsText.setVisibility(View.GONE);
                termsLayout.setVisibility(View.GONE);
                resendText.setVisibility(View.GONE);

                JsonObject2 params = new JsonObject2();
                params.put("ScreenNo", screenNo);
                String url = "https://portal.example/api/login/employee/"
                        + savedInput.trim();

                ApiRequestTask task = new ApiRequestTask(
                        ConfiguredLoginActivity.this,
                        false,
                        LanguagesKeySet
                                .getInstance()
                                .getApp_loader_requesting(
                                        ApplicationLoader.getInstance().getResources().getString(R.string.requesting)
                                ),
                        params,
                        url,
                        2,
                        LOG_TAG
                );

                task.executeOnExecutor(
                        ApiRequestTask.THREAD_POOL_EXECUTOR,
                        null,
                        null,
                        null
                );

                task.setOnResponseListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        loadingDots.setVisibility(View.GONE);
                        submitButton.setVisibility(View.VISIBLE);
                        termsText.setVisibility(View.VISIBLE);
                        termsLayout.setVisibility(View.VISIBLE);

                        try {

                            if (AppUtils.isModuleValid(response)) {
                                processVerificationResult(response, 1);
                            }

                            if (!TextUtils.isEmpty(AppUtils.extractMessage(response))) {
                                inputField.setError(AppUtils.extractMessage(response));
                            }
                        } catch (Exception e) {
                            loadingDots.setVisibility(View.GONE);
                            submitButton.setVisibility(View.VISIBLE);
                            Logger.error(LOG_TAG, e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }


    /**
     * Animates translationX from 300 px to 0 over 2 000 ms, so the view starts right of its place
     * and slides left into it.
     */
    public void slideInFromRight(View view) {
        ObjectAnimator translateRight = ObjectAnimator.ofFloat(view, "translationX", 300f, 0);
        translateRight.setDuration(2000);
        translateRight.start();
    }

    /**
     * Mirror of slideInFromRight: the view starts 300 px to the left and slides right into place
     * over the same 2 000 ms.
     */
    public void slideInFromLeft(View view) {
        ObjectAnimator translateRight = ObjectAnimator.ofFloat(view, "translationX", -300f, 0);
        translateRight.setDuration(2000);
        translateRight.start();
    }

    /**
     * Redraws the screen for loginStep. Every control is first hidden and errors are cleared, then
     * only the current step's controls are shown and configured from its screen config. Throws
     * JSONException when that config lacks Message or Button, which callers catch or pass on. It
     * must run after loginStep or either screen config changes, since nothing else updates
     * visibility.
     */
    public final void updateUi() throws JSONException {
        inputField.setError(null);
        termsText.setError(null);
        messageText.setVisibility(View.GONE);
        countryCodeText.setVisibility(View.GONE);
        timerText.setVisibility(View.GONE);
        resendText.setVisibility(View.GONE);
        inputField.setVisibility(View.GONE);
        passwordToggle.setVisibility(View.GONE);
        countryCodeDivider.setVisibility(View.GONE);
        passwordDivider.setVisibility(View.GONE);
        footerDivider.setVisibility(View.GONE);
        otpLayout.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        termsText.setVisibility(View.GONE);
        termsLayout.setVisibility(View.GONE);
        // Detached here so the eye toggle only works while a Password field has reattached it.
        passwordToggle.setOnClickListener(null);


        loginFlowList.setVisibility(View.GONE);
        multiLoginTitle.setVisibility(View.GONE);
        loginFlowContainer.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);

        if (loginStep == stateLoginFlow) {
            additionalInfoText.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            inputField.setVisibility(View.VISIBLE);
            // On API 34 and up, autofill is turned off for the identifier field, while the second
            // screen asks for SMS OTP autofill instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                inputField.setAutofillHints("");
                inputField.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
            }
            termsText.setVisibility(View.VISIBLE);
            termsLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            footerDivider.setVisibility(View.VISIBLE);
            messageText.setText(primaryScreenConfig.getString("Message"));

            // AdditionalInfo is optional: a missing key hides the text instead of failing the
            // redraw.
            try {
                additionalInfoText.setText(primaryScreenConfig.getString("AdditionalInfo"));
            } catch (JSONException e) {
                additionalInfoText.setVisibility(View.GONE);
                e.printStackTrace();
            }

            submitButton.setText(primaryScreenConfig.getString("Button"));
            configureInputField(primaryScreenConfig, inputField);

            // Restores the identifier when returning from the second screen; configureInputField
            // cleared it just before.
            if (!TextUtils.isEmpty(savedInput))
                inputField.setText(savedInput);
            else inputField.setText("");

            // The back button is offered only when there is a list to go back to.
            if (loginTypes.size() > 1) backButton.setVisibility(View.VISIBLE);

        } else if (loginStep == stateVerify) {

            additionalInfoText.setVisibility(View.GONE);
            // A fresh second screen never carries over an earlier code.
            savedOtp = "";
            messageText.setVisibility(View.VISIBLE);
            inputField.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                inputField.setAutofillHints("smsOTPCode");
                inputField.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
            }
            submitButton.setVisibility(View.VISIBLE);
            footerDivider.setVisibility(View.VISIBLE);
            messageText.setText(secondaryScreenConfig.getString("Message"));
            submitButton.setText(secondaryScreenConfig.getString("Button"));
            configureInputField(secondaryScreenConfig, inputField);

            // An SMS code that arrived early is placed once and then cleared. This can also
            // trigger auto-submit through the text watcher.
            if (!TextUtils.isEmpty(pendingInput)) {
                inputField.setText(pendingInput);
                pendingInput = "";
            }
            backButton.setVisibility(View.VISIBLE);
        } else if (loginStep == stateSelect) {
            additionalInfoText.setVisibility(View.GONE);
            // Leaving for the list forgets both saved values, so choosing a flow starts empty, and
            // applyLoginConfig may change the screen again on resume.
            ActivityUtils.hideKeyboard(inputField);
            savedOtp = "";
            savedInput = "";

            loginFlowList.setVisibility(View.VISIBLE);
            multiLoginTitle.setVisibility(View.VISIBLE);
            loginFlowContainer.setVisibility(View.VISIBLE);

            Logger.debug(LOG_TAG, "LoginFlow Array Object List Size " + loginTypes.size());

            LinearLayoutManager layoutParam = new LinearLayoutManager(this);
            loginFlowList.setLayoutManager(layoutParam);

            // A new adapter over loginTypes is made each time the list is shown; tapping a row
            // sets that flow's screens and returns to stateLoginFlow.
            LoginFlowAdapter loginAdapter
                    = new LoginFlowAdapter(loginTypes, this);
            loginFlowList.setAdapter(loginAdapter);
        }
    }


    /**
     * Prepares the field for a screen config's Type: input type, length limit, extra views, and
     * whether the activity's text watcher is attached. The watcher is removed first so clearing
     * the text does not reach the previous step's logic. Text, Numeric, Telephone, Email and OTP
     * attach it again; Password does not, so a password never auto-submits. An unknown Type gets
     * only the hint, focus and keyboard.
     */
    public final void configureInputField(JsonObject2 screenConfig, AppCompatEditText field) throws JSONException {
        field.setText("");
        field.setGravity(Gravity.LEFT);
        field.removeTextChangedListener(this);


        switch (screenConfig.getString("Type")) {
            case "Text":
                field.setInputType(InputType.TYPE_CLASS_TEXT);
                field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                field.addTextChangedListener(this);
                // This setText runs with the watcher attached. onTextChanged ignores the empty
                // string on the first screen, and restoring savedInput stores the same value
                // again.
                field.setText("");
                if (loginStep == stateLoginFlow && !TextUtils.isEmpty(savedInput)) {
                    field.setText(savedInput);
                }
                break;

            case "Numeric":
                field.setInputType(InputType.TYPE_CLASS_NUMBER);
                field.addTextChangedListener(this);
                field.setText("");
                if (loginStep == stateLoginFlow && !TextUtils.isEmpty(savedInput)) {
                    field.setText(savedInput);
                }
                break;

            case "Telephone":
                field.setInputType(InputType.TYPE_CLASS_NUMBER);

                // The default text is "+91", but the code views become visible only when
                // selectedCountryCode matches a country. The text then becomes getISO_CODES
                // followed by getCOUNTRY_CODE, separated by spaces.
                countryCodeText.setText("+91");
                Country country = findCountryByIso(selectedCountryCode);

                if (country != null) {
                    countryCodeText.setText(country.getISO_CODES() + " " + country.getCOUNTRY_CODE() + " ");
                    countryCodeText.setVisibility(View.VISIBLE);
                    countryCodeDivider.setVisibility(View.VISIBLE);
                }

                // Ten characters at most, matching the length rule in validateInput.
                field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                field.addTextChangedListener(this);
                field.setText("");
                if (loginStep == stateLoginFlow && !TextUtils.isEmpty(savedInput)) {
                    field.setText(savedInput);
                }
                break;

            case "Email":
                field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                field.addTextChangedListener(this);
                field.setText("");
                if (loginStep == stateLoginFlow && !TextUtils.isEmpty(savedInput)) {
                    field.setText(savedInput);
                }
                break;

            case "Password":
                // Masked text is the starting state; the eye toggle switches the transformation
                // method.
                field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                field.removeTextChangedListener(this);

                passwordDivider.setVisibility(View.VISIBLE);
                passwordToggle.setVisibility(View.VISIBLE);
                passwordToggle.setOnClickListener(this);

                break;

            // Six centred digits; the watcher auto-submits at the sixth, and otpLayout is made
            // visible.
            case "OTP":
                field.setInputType(InputType.TYPE_CLASS_NUMBER);
                field.setGravity(Gravity.CENTER);
                field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                field.addTextChangedListener(this);

                otpLayout.setVisibility(View.VISIBLE);
                break;
        }

        field.setHint("");

        // FieldHint replaces the cleared hint when the key is present.
        if (screenConfig.has("FieldHint")
                && screenConfig.get("FieldHint") != null) {
            field.setHint(screenConfig.getString("FieldHint"));
        }

        field.setClickable(true);
        // Focus and keyboard go to the field on every redraw of an input step.
        field.requestFocus();
        ActivityUtils.showKeyboard(field);
    }

    public final void showOtpMessage(String message) {
    }

    /**
     * Leaves the login flow for MotherActivity, clearing the task so back cannot return here. It
     * passes id and moduleId when both were given at launch, mPin 2 when isToVerify is true and 0
     * otherwise, and isToVerify itself, then finishes this activity.
     */
    private void openMotherActivity() {
        try {
            Intent mainIntent;
            if (isToVerify &&
                    !TextUtils.isEmpty(
                            ApplicationLoader.getInstance().getAppComponent().getMPin()
                    )) {
                mainIntent = new Intent(this, MotherActivity.class);
            } else {
                mainIntent = new Intent(this, MotherActivity.class);
            }

            if (hasModuleExtras) {
                mainIntent.putExtra("id", recordId);
                mainIntent.putExtra("moduleId", moduleId);
            }

            int mPin = 0;
            if (isToVerify) mPin = 2;

            mainIntent.putExtra("mPin", mPin);
            mainIntent.putExtra("isToVerify", isToVerify);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(mainIntent);
            ActivityUtils.applyActivityTransition(this);
            finish();

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Resets every stored last-seen id to -1 on AppUtils.backgroundQueue, so the call returns
     * before they change; it is called only when the module response has changed.
     */
    private void resetPreferences() {
        try {
            AppUtils.backgroundQueue.postRunnable(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ApplicationLoader
                                        .getInstance()
                                        .getAppComponent()
                                        .setLastBroadcastId(-1);
                                ApplicationLoader
                                        .getInstance()
                                        .getAppComponent()
                                        .setLastEventId(-1);
                                ApplicationLoader
                                        .getInstance()
                                        .getAppComponent()
                                        .setLastTrainingId(-1);
                                ApplicationLoader
                                        .getInstance()
                                        .getAppComponent()
                                        .setLastQuizId(-1);
                                ApplicationLoader
                                        .getInstance()
                                        .getAppComponent()
                                        .setLastSurveyId(-1);
                                ApplicationLoader
                                        .getInstance()
                                        .getAppComponent()
                                        .setLastAwardId(-1);
                                ApplicationLoader
                                        .getInstance()
                                        .getAppComponent()
                                        .setLastFeedbackId(-1);
                                ApplicationLoader
                                        .getInstance()
                                        .getAppComponent()
                                        .setLastDocumentId(-1);
                                ApplicationLoader
                                        .getInstance()
                                        .getAppComponent()
                                        .setLastPollId(-1);
                                ApplicationLoader
                                        .getInstance()
                                        .getAppComponent()
                                        .setLastChatId(-1);
                                ApplicationLoader
                                        .getInstance()
                                        .getAppComponent()
                                        .setLastRecruitmentId(-1);
                                ApplicationLoader
                                        .getInstance()
                                        .getAppComponent()
                                        .setLastBirthdayId(-1);
                                ApplicationLoader
                                        .getInstance()
                                        .getAppComponent()
                                        .setLastTicketId(-1);
                                ApplicationLoader
                                        .getInstance()
                                        .getAppComponent()
                                        .setLastGalleryId(-1);
                                ApplicationLoader
                                        .getInstance()
                                        .getAppComponent()
                                        .setLastNewsId(-1);
                                ApplicationLoader
                                        .getInstance()
                                        .getAppComponent()
                                        .setLastLeaveId(-1);
                                ApplicationLoader
                                        .getInstance()
                                        .getAppComponent()
                                        .setLastAnnouncementId(-1);
                            } catch (Exception e) {
                                Logger.error(LOG_TAG, e);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Shakes the view sideways: translationX passes through ±25, ±15 and ±6 px before returning to
     * 0 within 1 000 ms.
     */
    public void scaleViewShakeHorizontal(View view) {
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat("translationX",
                0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f);
        ObjectAnimator objectAnimator = ObjectAnimator
                .ofPropertyValuesHolder(view, propertyValuesHolder)
                .setDuration(1000);
        objectAnimator.start();
    }

    /**
     * Routes an SMS code. On the second screen (1 is stateVerify) it goes straight into the field,
     * where the watcher may auto-submit it. On any other step it waits in pendingInput until
     * updateUi shows the second screen.
     */
    public final void setInputValue(String value) {
        if (loginStep == 1) {
            inputField.setText(value);
        } else {
            pendingInput = value;
        }
    }

    /**
     * Requests the FCM token asynchronously and stores it when the task succeeds with a non-empty
     * value. A failure is only logged, and the stored token keeps its previous value.
     */
    public final void fetchFcmToken() {
        try {
            FirebaseMessaging.getInstance()
                    .getToken()
                    .addOnCompleteListener(new OnCompleteListener() {
                        @Override
                        public void onComplete(Task task) {
                            if (!task.isSuccessful()) {
                                Logger.debug(LOG_TAG, "FCM Registration Token : failed");
                                return;
                            }

                            if (task.getResult() != null) {
                                String token = (String) task.getResult();
                                Logger.debug(LOG_TAG, "FCM Registration Token : " + token);

                                if (!TextUtils.isEmpty(token)) {
                                    ApplicationLoader.getInstance()
                                            .getAppComponent()
                                            .setFcmRegistrationToken(token);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clicks submit in code when the field holds exactly 6 characters, which runs onClick's
     * second-screen branch: validation, then submitLogin. "123456" submits; "12345" does not.
     */
    public final void autoSubmitOtp(AppCompatEditText editText) {
        try {
            String otpString = Objects.requireNonNull(editText.getText()).toString();
            if (otpString.length() == 6) submitButton.performClick();
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Linear, case-insensitive scan of countries. If several share the code the last one wins; a
     * null list or no match returns null.
     */
    public final Country findCountryByIso(String iso) {
        Country country = null;
        if (countries != null) {
            for (Country c : (ArrayList<Country>) countries) {
                if (c.getISO_CODES().equalsIgnoreCase(iso))
                    country = c;
            }
        }
        return country;
    }

    /**
     * Registers a receiver for the SMS_RETRIEVED broadcast, then starts the SMS Retriever client,
     * which delivers a matching message to that receiver. From API 33 a receiver export flag is
     * required, and exported is used because Google Play services, another package, sends the
     * broadcast. Exceptions are only printed.
     */
    public final void startSmsRetriever() {
        try {
            smsReceiver = new SmsBroadcastReceiver();
            smsReceiver.setListener(this);

            IntentFilter smsFilter = new IntentFilter();
            smsFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(smsReceiver, smsFilter, RECEIVER_EXPORTED);
            } else {
                registerReceiver(smsReceiver, smsFilter);
            }

            Task task = SmsRetriever.getClient(this).startSmsRetriever();

            task.addOnSuccessListener(new OnSuccessListener() {
                @Override
                public void onSuccess(Object unused) {
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every click by view id: the eye toggle, submit, back, resend, the terms link and the
     * terms checkbox.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_toggle:
                // Flips between masked and plain text and swaps the eye icon to match.
                if (passwordVisible) {
                    inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordToggle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_eye_open));
                    passwordVisible = false;
                } else {
                    inputField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordToggle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_eye_closed));
                    passwordVisible = true;
                }
                break;

            case R.id.submit_button:
                try {
                    // First screen: after validation the terms must be checked, then the value is
                    // saved. A prejoining flow or an OTP second screen asks the server first and
                    // moves on only when the lookup reply is valid; otherwise the second screen
                    // opens at once.
                    if (loginStep == stateLoginFlow) {
                        if (validateInput()) {
                            if (!termsCheckBox.isChecked()) {
                                termsText.setError("Please accept the terms and privacy policy to continue using the app.");
                                scaleViewShakeHorizontal(termsLayout);
                                ActivityUtils.showToast(this, "Please accept the terms and privacy policy to continue using the app.");
                                return;
                            }

                            savedInput = inputField.getText().toString();
                            if (!TextUtils.isEmpty(savedInput)) {

                                if (TextUtils.isEmpty(isPrejoining)) isPrejoining = "false";

                                // isPrejoining is compared ignoring case, so "1", "true" and
                                // "TRUE" all take the lookup path.
                                if (isPrejoining.equalsIgnoreCase("1")
                                        || isPrejoining.equalsIgnoreCase("true")
                                        || secondaryScreenConfig.getString("Type")
                                        .equalsIgnoreCase("OTP")) {
                                    requestEmployeeLookup();

                                    // Runs right after the lookup is sent, without waiting for its
                                    // reply; the null check avoids a second receiver.
                                    if (otpFlowEnabled && smsReceiver == null)
                                        startSmsRetriever();

                                } else {
                                    loginStep = stateVerify;
                                    updateUi();
                                }
                            } else {
                                ActivityUtils.showToast(this,
                                        getResources()
                                                .getString(R.string.please_enter_valid_password));
                            }
                        }

                    } else {
                        // Second screen: the validated value, password or code, becomes savedOtp
                        // and is sent with savedInput by submitLogin.
                        if (validateInput()) {
                            savedOtp = inputField.getText().toString();
                            if (!TextUtils.isEmpty(savedOtp)) {
                                submitLogin();
                            } else {
                                ActivityUtils.showToast(this,
                                        getResources()
                                                .getString(R.string.please_enter_valid_otp));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.back_button:
                // Goes through the dispatcher callback from onCreate, so the step logic there
                // applies.
                onBackPressed();
                break;

            case R.id.resend_text:
                // Resend repeats the lookup; a valid reply restarts the countdown.
                if (!TextUtils.isEmpty(savedInput)) {
                    requestEmployeeLookup();
                } else {
                    ActivityUtils.showToast(this,
                            getResources()
                                    .getString(R.string.please_enter_valid_password));
                }
                break;

            case R.id.terms_text:
                try {
                    // Opens the terms and privacy page in WebViewActivity, with a title, link and
                    // terms flag as extras.
                    Intent supportIntent = new Intent(this, WebViewActivity.class);
                    supportIntent.putExtra("activityTitle", "termsprivacy");
                    supportIntent.putExtra("link", "https://portal.example/privacy-policy");
                    supportIntent.putExtra("IsTermsCondition", true);

                    startActivity(supportIntent);
                    ActivityUtils.applyActivityTransition(this);
                } catch (Exception e) {
                    Logger.error(LOG_TAG, e);
                }
                break;

            case R.id.terms_checkbox:
                // Checking the box clears the terms error; unchecking leaves it alone, since
                // submit checks the box again.
                if (((CheckBox) v).isChecked()) {
                    termsText.setError(null);
                }
                break;
        }
    }

    /**
     * Sends savedInput and savedOtp to the prejoining or the existing-user endpoint, chosen by the
     * trimmed isPrejoining (" true " picks prejoining). The listener gets the body in response[0]
     * and the authorization token in response[1]. A valid body stores the employee details, then
     * the token, and loads modules. A missing token only shows a toast before modules load. Any
     * message in the body becomes the field error. Offline it shows a toast instead.
     */
    public final void submitLogin() {
        try {
            if (AppUtils.isNetworkConnected()) {
                loadingDots.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);

                String url = (isPrejoining.trim().equalsIgnoreCase("true")
                        || isPrejoining.trim().equalsIgnoreCase("1"))
                        ? "https://portal.example/api/login/prejoining"
                        : "https://portal.example/api/login/existing";

                JsonObject2 params =
                        ApiRequestFactory.buildRegistrationRequest(
                                savedInput,
                                savedOtp
                        );
                // Sent so the login request names the same flow index as the lookup.
                params.put("ScreenNo", screenNo);
                ApiSubmitTask submitTask = new ApiSubmitTask(
                        ConfiguredLoginActivity.this,
                        false,
                        LanguagesKeySet.getInstance().getApp_loader_submitting(
                                ApplicationLoader.getAppContext()
                                        .getResources()
                                        .getString(R.string.submitting)
                        ),
                        params,
                        url,
                        2,
                        LOG_TAG
                );

                submitTask.executeOnExecutor(
                        ApiRequestTask.THREAD_POOL_EXECUTOR,
                        null,
                        null,
                        null
                );

                submitTask.setOnResponseListener(new ApiSubmitTask.ApiSubmitListener() {
                    @Override
                    public void onResponse(String[] response) {

                        loadingDots.setVisibility(View.GONE);
                        submitButton.setVisibility(View.VISIBLE);

                        try {
                            if (AppUtils.isModuleValid(response[0])) {
                                processVerificationResult(response[0], 2);
                                if (!TextUtils.isEmpty(response[1])) {
                                    ApplicationLoader.getInstance().getAppComponent().setAccessToken(response[1]);
                                    // The token's timestamp and a cleared invalid flag are saved
                                    // together with the token.
                                    ApplicationLoader.getInstance().getAppComponent().setLastAuthorizationTokenTimeStamp(System.currentTimeMillis());
                                    ApplicationLoader.getInstance().getAppComponent().setInValidToken(false);
                                } else {
                                    ActivityUtils.showToast(ConfiguredLoginActivity.this,
                                            "Unable to fetch Authorization-Token. Please try again!"
                                    );
                                }

                                // Runs even when the token was missing; loadModules then opens
                                // MotherActivity.
                                loadModules();
                            }
                            if (!TextUtils.isEmpty(AppUtils.extractMessage(response[0]))) {
                                inputField.setError(AppUtils.extractMessage(response[0]));
                            }
                        } catch (Exception e) {
                            loadingDots.setVisibility(View.GONE);
                            submitButton.setVisibility(View.VISIBLE);
                            Logger.error(LOG_TAG, e);
                        }
                    }
                });
            } else {
                ActivityUtils.showToast(this,
                        LanguagesKeySet.getInstance()
                                .getApp_check_your_internet_connection(
                                        getString(R.string.app_check_your_internet_connection)
                                ));
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Unregistering first means only the first code is taken; later SMS broadcasts reach no
     * receiver until startSmsRetriever runs again.
     */
    @Override
    public void onSmsRetrieved(String code) {
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        setInputValue(code);
    }

    @Override
    public void onSmsError2(String message) {
        showOtpMessage(message);
    }

    @Override
    public void onOtpTimeout() {
        showOtpMessage("OTP Time out");
    }

    /**
     * Clears the static values so the next login screen starts empty, and releases the receiver,
     * countdown and update listener this instance created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        savedOtp = "";
        savedInput = "";
        if (smsReceiver != null) unregisterReceiver(smsReceiver);
        if (otpTimer != null) otpTimer.cancel();
        if (appUpdateManager != null && installStateListener != null)
            appUpdateManager.unregisterListener(installStateListener);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Re-applies the configuration on every resume. When nothing is stored ("{}"), it fetches with
     * forceRefresh true and the reply is applied on arrival. Otherwise it applies the stored copy
     * now and refreshes it in the background; the new copy takes effect on a later resume. It then
     * records the screen for analytics and passes fresh update info to handleUpdateInProgress.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            String response = ApplicationLoader.getInstance().getAppComponent().getLoginConfiguration();
            if (response.equalsIgnoreCase("{}")) {
                fetchConfigurations(true);
            } else {
                fetchConfigurations(false);
                applyLoginConfig(response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            AnalyticsTracker.track("OTP", this);
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                handleUpdateInProgress((AppUpdateInfo) appUpdateInfo);
            });
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * On the first screen, non-empty text is copied to savedInput as it is typed. An emptied field
     * leaves savedInput at its last non-empty value, while submit re-reads the field anyway. On
     * other steps, unless the second screen is a Password, reaching 6 characters auto-submits, for
     * example on the sixth digit of an OTP.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (loginStep == stateLoginFlow) {
            if (s.toString().length() > 0) {
                savedInput = s.toString();
            }
        } else {
            try {
                if (!secondaryScreenConfig.getString("Type")
                        .equalsIgnoreCase("Password")) {
                    if (s.length() == 6) {
                        autoSubmitOtp(inputField);
                    }
                }
            } catch (Exception e) {
                Logger.error(LOG_TAG, e);
            }
        }
    }


    /**
     * Shows one button per login flow, labelled with its title; a tap installs that flow's
     * settings and screens on the activity.
     */
    public class LoginFlowAdapter extends RecyclerView.Adapter {

        public final String tag = LoginFlowAdapter.class.getSimpleName();

        public Context context;

        public ArrayList items;

        public LoginFlowAdapter(ArrayList items, Context context) {
            this.items = items;
            this.context = context;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.individual_other_login_item, parent, false);
            return new LoginFlowViewHolder(view);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Positions map one to one onto loginTypes, so each item is a LoginTypes.
            LoginTypes moduleDetail = (LoginTypes) items.get(position);

            if (holder instanceof LoginFlowViewHolder) {
                ((LoginFlowViewHolder) holder).loginTypeButton.setText(moduleDetail.getLoginFlowTitle() + "");


            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the flow button, which uses the holder as its click listener and reads the flow at
         * the current adapter position.
         */
        public class LoginFlowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public AppCompatButton loginTypeButton;

            public LoginFlowViewHolder(View view) {
                super(view);

                loginTypeButton = view.findViewById(R.id.loginFlow);
                loginTypeButton.setOnClickListener(this);
            }

            /**
             * Selects the tapped flow. It goes back to the first screen, takes screenNo from the
             * position, and reads isPrejoining plus the Flow JSON's OTPFlowEnabled, Screen1 and
             * Screen2, then animates and redraws. A missing key throws and is printed; the fields
             * set so far stay changed but the screen is not redrawn.
             */
            @Override
            public void onClick(View v) {
                try {
                    loginStep = stateLoginFlow;
                    screenNo = getAdapterPosition();
                    isPrejoining = ((LoginTypes) (items.get(getAdapterPosition()))).getIsPrejoining();
                    JsonObject2 flowObj = new JsonObject2(((LoginTypes) (items.get(getAdapterPosition()))).getFlow());
                    otpFlowEnabled = flowObj.getBoolean("OTPFlowEnabled");
                    primaryScreenConfig = flowObj.getJSONObject("Screen1");
                    secondaryScreenConfig = flowObj.getJSONObject("Screen2");
                    slideInFromRight(primaryPanel);
                    slideInFromLeft(secondaryPanel);
                    updateUi();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }


}
