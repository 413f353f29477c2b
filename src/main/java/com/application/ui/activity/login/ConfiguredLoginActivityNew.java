/*
 * Runs a login screen whose steps come from a server configuration: onResume shows the cached
 * configuration and refreshes it, and parseLoginConfig turns its LoginFlow array into login types,
 * opening a single flow directly or listing several. The shared field loginFlowState picks what
 * updateScreenLayout shows: 0 asks for an identifier, 1 for an OTP, password or number, and 2
 * lists the login types. Submitting checks the entry against the current screen's Type, may first
 * look the employee up, then posts the credentials, and handleLoginApiResponse handles both
 * replies. After a login reply, tokens and user details are stored, the module list is fetched and
 * mirrored into the module content provider, icons are downloaded and the main screen replaces
 * this one. Alongside that flow the activity reads SMS codes through the SMS Retriever, offers
 * flexible Play in-app updates, asks for storage, media and notification permissions and handles
 * password resets.
 */
package com.application.ui.activity.login;

import android.animation.ObjectAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.Country;
import com.application.beans.EmployeeDetail;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.ModuleConfig;
import com.application.beans.multi_login.LoginTypes;
import com.application.ui.activity.BaseActivity;
import com.application.ui.activity.MotherActivity;
import com.application.ui.activity.WebViewActivity;
import com.application.ui.kotlin.activity.hdfcsignup.SignUpActivity;
import com.application.ui.materialdialog.MaterialDialog;
import com.application.ui.view.LoadingDots;
import com.application.utils.ApplicationLoader;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;
import unnamed.ActivityUtils;
import unnamed.AnalyticsTracker;
import unnamed.ApiRequestFactory;
import unnamed.ApiRequestTask;
import unnamed.ApiSubmitTask;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import unnamed.AppUtils;
import com.squareup.picasso.Target;
import unnamed.BroadcastSyncHelper;
import unnamed.CommentsContract;
import androidx.core.content.ContextCompat;
import unnamed.DialogUtils;
import com.squareup.picasso.Picasso;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import unnamed.JsonArrayWrapper;
import org.json.JSONException;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.ModuleContract;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import unnamed.PermissionCallback;
import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;
import unnamed.SmsBroadcastReceiver;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import androidx.core.view.WindowInsetsControllerCompat;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import androidx.core.view.WindowCompat;

/**
 * The activity is its own click listener for the submit, card, back, terms, clear and resend views
 * (onClick dispatches on the view id), its own SMS code listener, and the TextWatcher attached to
 * userIdInput and to the fields set up by configureInputField.
 */
public class ConfiguredLoginActivityNew
        extends BaseActivity
        implements View.OnClickListener, SmsBroadcastReceiver.SmsCodeListener, TextWatcher {
    public static final String TAG = "ConfiguredLoginActivityNew";

    public LoadingDots loadingDots;
    public String countryIsoCode = "";

    /**
     * Set from the IsSetMPin value of the login reply and passed on to the main screen as the mPin
     * and isToVerify extras.
     */
    public boolean isMPinEnabled = false;
    /**
     * True only when the launching intent carried both a non-empty id and a non-empty moduleId;
     * navigateToMain then forwards both.
     */
    public boolean hasModuleExtras = false;
    public String moduleRecordId;
    /**
     * Together with moduleRecordId, this comes from the intent extras and is only forwarded, never
     * read here.
     */
    public String moduleId;

    /* ================= UI ================= */

    public RelativeLayout rootLayout;
    public AppCompatTextView titleText;
    public AppCompatTextView welcomeTitle;
    public AppCompatEditText userIdInput;
    public AppCompatEditText passwordInput;
    public RelativeLayout resendLayout;
    public RelativeLayout clearLayout;
    public AppCompatTextView messageText;
    public AppCompatTextView additionalInfoText;
    public AppCompatTextView countryCodeText;
    public AppCompatTextView timerText;
    public AppCompatTextView resendText;
    public AppCompatImageView passwordToggle;
    public View countryDivider;
    public View closeView;
    public View screenOneView;
    public View screenTwoView;
    public View separatorView;
    public Button submitButton;
    public CardView submitCard;
    public AppCompatTextView termsText;
    public CheckBox termsCheckBox;
    public LinearLayout termsLayout;
    public LinearLayout loginTypeLayout;
    public LinearLayout bottomLayout;
    public AppCompatTextView multiLoginTitle;
    public RecyclerView loginTypesRecycler;
    public AppCompatImageView backButton;
    public RelativeLayout passwordLayout;
    public RelativeLayout otpLayout;
    public AppCompatImageView clearButton;
    public AppCompatTextView subtitleText;
    public AppCompatTextView otpMessageText;
    public AppCompatTextView signUpText;
    public AppCompatTextView footerText;
    public AppCompatTextView forgotPasswordText;

    /* ================= DATA ================= */

    public static String employeeId;
    /**
     * Holds the secret being sent: the six OTP boxes joined together, the password field's text,
     * or the SECRET_KEY intent extra; it is reset to empty when the screen enters state 1 or 2.
     */
    public static String secretKey;
    /**
     * Only read when isFromDeepLink is true, where onrole maps to ScreenNo 0 and offrole to
     * ScreenNo 1.
     */
    public static String employeeType;
    public String userName;
    public String cachedConfig;
    /**
     * Copied from employeeId once the lookup reports a valid employee and set back to empty when
     * it does not.
     */
    public String verifiedEmployeeId = "";
    public boolean isFromDeepLink;

    /**
     * Configuration of the identifier screen; its Type, Message, Button, AdditionalInfo and
     * FieldHint keys drive validateInput and configureInputField while loginFlowState is 0.
     */
    public JsonObject2 screen1Config;
    /**
     * Configuration of the secret screen; its Type (Text, OTP, Password or Numeric) also decides
     * in onClick whether the employee is looked up first and how secretKey is assembled.
     */
    public JsonObject2 screen2Config;
    /**
     * Searched by findCountryByIso; while it is null no country prefix is shown for Telephone
     * fields.
     */
    public ArrayList countries;
    /**
     * Rebuilt by parseLoginConfig from the LoginFlow array, one LoginTypes per entry, and shared
     * with LoginTypesAdapter; the back button appears in state 0 only when it holds more than one
     * entry.
     */
    public ArrayList loginTypes;

    /**
     * Compared as text: "1" or "true" (any case) forces an employee lookup before the secret
     * screen, while submitLogin picks the prejoining endpoint only for a trimmed "true".
     */
    public String isPrejoining = "false";
    public String loginTypeValue = "";
    /**
     * Adapter position of the chosen login type; it is sent as ScreenNo in both the employee
     * lookup and, unless the launch came from a deep link, the login request.
     */
    public int screenNo = 0;

    /* ================= FLOW ================= */

    public final int flowStateInitial = 0;
    public final int flowStateEmployeeValid = 1;
    public final int flowStateLoginList = 2;

    /**
     * 0 shows the identifier entry, 1 shows the secret entry after the identifier is accepted, 2
     * shows the list of login types; updateScreenLayout must be called after each change for the
     * views to follow.
     */
    public int loginFlowState = 0;
    public boolean isPasswordVisible = false;

    /* ================= OTP ================= */

    public boolean isOtpFlowEnabled = false;
    /**
     * Recreated on every valid lookup after cancelling the previous one, so only one countdown
     * runs; it is also cancelled by the clear button and in onDestroy.
     */
    public CountDownTimer otpTimer;
    /**
     * Null whenever no receiver is registered; every place that unregisters it also sets it to
     * null or is onDestroy, so it is never unregistered twice.
     */
    public SmsBroadcastReceiver smsReceiver;
    /**
     * A code that arrived while the screen was not yet in state 1; updateScreenLayout's state 1
     * branch takes it, empties it and fills it in.
     */
    public String pendingOtp = "";

    /* ================= PERMISSIONS ================= */

    public ArrayList permissionList;
    public ActivityResultLauncher permissionLauncher;

    /* ================= APP UPDATE ================= */

    public AppUpdateManager appUpdateManager;
    /**
     * Request code handed to startUpdateFlowForResult for both the first flexible update flow and
     * a resumed one.
     */
    public final int updateRequestCode = 18;
    public InstallStateUpdatedListener installStateListener;

    public int screenState = 1;
    public final List msScopes = Arrays.asList(new String[]{"User.Read"});

    public boolean isFromSdkClient;
    public boolean isFromSdkClientFlag = false;
    /**
     * Six single-digit OTP boxes in digit order; bindViews fills the slots, and every OTP secret
     * is built by joining boxes 0 to 5 in that order.
     */
    public EditText[] otpInputs = new EditText[6];
    /**
     * Records the box most recently tapped; -1 means none has been tapped yet.
     */
    public int focusedOtpIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configured_login_new);
        setStatusBarStyle();

        // Must run here in onCreate, because registerForActivityResult may only be called before
        // the activity reaches STARTED; requestPermissions at the end of onCreate relies on the
        // launcher existing.
        registerPermissionLauncher();
        // Marks the session as logged out while this screen is up; handleLoginApiResponse sets it
        // back to true only after a login reply is parsed.
        ApplicationLoader.getInstance().getAppComponent().setLoggedIn(false);
        setSecurity();
        // bindViews has to come before the listener setup and setupOtpInputs, which dereference
        // the fields it assigns.
        bindViews();
        setClickListeners();
        setupOtpInputs();
        // Reads the employee id and secret extras before onResume calls fetchConfigurations, whose
        // choice between fetching the configuration and logging in directly depends on them.
        getIntentData();

        fetchFirebaseToken();

        setOtpEditorActions(otpInputs);
        // The install-state listener is registered here and unregistered in onDestroy or once the
        // update reports INSTALLED.
        initInAppUpdate();
        requestPermissions();
    }

    /**
     * Gives the status bar the login background colour with dark icons, using the system UI
     * visibility flag below API 30 and the insets controller from API 30; any failure is only
     * logged.
     */
    private void setStatusBarStyle() {
        try {
            Window window = getWindow();

            // setStatusBarColor takes effect only when the window draws the system bar backgrounds
            // and the status bar is not translucent, hence the clear and add before it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(ContextCompat.getColor(ConfiguredLoginActivityNew.this, R.color.login_white));

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                View decorView = window.getDecorView();
                int flags = decorView.getSystemUiVisibility();
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(flags);
            } else {
                WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
                if (controller != null) {
                    controller.setAppearanceLightStatusBars(true);
                }
            }
        } catch (Exception e1) {
            Logger.e(TAG, e1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        secretKey = "";
        employeeId = "";
        // smsReceiver is null after onSmsReceived has already unregistered it, which keeps this
        // from unregistering a receiver twice (which throws).
        if (smsReceiver != null) unregisterReceiver(smsReceiver);
        if (otpTimer != null) otpTimer.cancel();
        if (appUpdateManager != null && installStateListener != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            String cachedConfig = ApplicationLoader.getInstance().getAppComponent().getLoginConfiguration();
            // A stored value of {} is treated as nothing cached, so the fetch shows its progress;
            // otherwise the cached layout is drawn at once and the fetch runs quietly, and its
            // reply reaches parseLoginConfig again.
            if (cachedConfig.equalsIgnoreCase("{}")) {
                fetchConfigurations(true);
            } else {
                fetchConfigurations(false);
                parseLoginConfig(cachedConfig);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            AnalyticsTracker.trackScreen("OTP", this);
            // Only a flow already in progress is restarted here, through handleUpdateResult; new
            // updates are started by initInAppUpdate.
            appUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener(info -> handleUpdateResult((AppUpdateInfo) info));
        } catch (Exception ex) {
            Logger.e(TAG, ex);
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

    /**
     * Creates the Play update manager, registers the install listener first so download progress
     * is reported, then asks once for update info and passes it to handleUpdateInfo.
     */
    private void initInAppUpdate() {

        appUpdateManager = AppUpdateManagerFactory.create(
                ConfiguredLoginActivityNew.this
        );

        installStateListener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState state) {
                handleInstallState(state);
            }

            // DOWNLOADED prompts the user to restart through the snackbar, INSTALLED removes this
            // listener, and any other status is only logged.
            public void handleInstallState(InstallState state) {
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    // After the update is downloaded, show a notification
                    // and request user confirmation to restart the app.
                    showUpdateSnackbar();
                } else if (state.installStatus() == InstallStatus.INSTALLED) {
                    if (ConfiguredLoginActivityNew.this.appUpdateManager != null) {
                        ConfiguredLoginActivityNew.this.appUpdateManager
                                .unregisterListener(ConfiguredLoginActivityNew.this.installStateListener);
                    }

                } else {
                    Logger.d(TAG,
                            "InstallStateUpdatedListener: state: " + state.installStatus());
                }
            }
        };

        appUpdateManager.registerListener(installStateListener);

        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> handleUpdateInfo((AppUpdateInfo) appUpdateInfo));
    }

    /**
     * Starts a flexible update only when one is available and the flexible type is allowed; an
     * update already downloaded in an earlier session goes straight to the restart snackbar.
     */
    private void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, ConfiguredLoginActivityNew.this, updateRequestCode
                );
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        } else {
            Logger.d(TAG, "checkForAppUpdateAvailability: something else");
        }
    }

    // Resumes an update flow that is already in progress.
    public final void handleUpdateResult(AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE,
                        ConfiguredLoginActivityNew.this, updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The snackbar is indefinite, so it stays until its action is tapped; the action calls
     * completeUpdate, which installs the downloaded update and restarts the app.
     */
    private void showUpdateSnackbar() {
        Snackbar snackbar = Snackbar.make(
                rootLayout,
                getString(R.string.login_update_downloaded),
                Snackbar.LENGTH_INDEFINITE
        );
        snackbar.setAction(getString(R.string.login_update_restart),
                view -> onSnackbarAction(view));
        snackbar.setActionTextColor(getResources().getColor(R.color.login_link));
        snackbar.show();
    }

    public final void onSnackbarAction(View v) {
        if (appUpdateManager != null) {
            appUpdateManager.completeUpdate();
        }
    }

    /**
     * Used by the OTP branch of configureInputField, posted with a delay; a missing input method
     * service is ignored.
     */
    public final void hideKeyboard(AppCompatEditText inputField) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        }
    }

    /**
     * The RequestMultiplePermissions contract returns a map of permission name to granted flag;
     * PermissionManager sorts it into denied, permanently denied and allowed, and says through
     * requestingFrom whether to ask again or send the user to settings.
     */
    private void registerPermissionLauncher() {
        permissionLauncher = registerForActivityResult(
                new RequestMultiplePermissions(),
                new ActivityResultCallback() {
                    @Override
                    public void onActivityResult(Object result) {
                        handleResult((Map) result);
                    }

                    public void handleResult(Map resultMap) {
                        PermissionManager.getInstance().handlePermissionResult(
                                resultMap,
                                new PermissionCallback() {
                                    @Override
                                    public void onPermissionResult(
                                            ArrayList deniedPermissions,
                                            ArrayList permanentlyDeniedPermissions,
                                            ArrayList allowedPermissions,
                                            int requestingFrom
                                    ) {
                                        // Denied permissions can still be requested, so the
                                        // dialog's proceed action asks again for just those; the
                                        // return keeps this case away from the settings branch
                                        // below.
                                        if (requestingFrom == PermissionManager.REQUEST_AGAIN) {
                                            AppUtils.showPermissionDialog(
                                                    ConfiguredLoginActivityNew.this,
                                                    false,
                                                    (String[]) deniedPermissions.toArray(new String[0]),
                                                    new PermissionDeniedAction() {
                                                        @Override
                                                        public void onCancel() {
                                                        }

                                                        @Override
                                                        public void onProceed() {
                                                            PermissionManager.getInstance()
                                                                    .requestPermissions(
                                                                            ConfiguredLoginActivityNew.this,
                                                                            deniedPermissions,
                                                                            ConfiguredLoginActivityNew.this.permissionLauncher
                                                                    );
                                                        }
                                                    }
                                            );
                                            return;
                                        }

                                        // Permanently denied permissions can no longer be asked
                                        // for through the system dialog, so proceeding opens this
                                        // app's details page in the system settings, where the
                                        // user can grant them by hand.
                                        if (requestingFrom == PermissionManager.OPEN_SETTINGS) {
                                            AppUtils.showPermissionDialog(
                                                    ConfiguredLoginActivityNew.this,
                                                    true,
                                                    (String[]) PermissionManager.getInstance()
                                                            .getDeniedPermissions(
                                                                    ConfiguredLoginActivityNew.this,
                                                                    ConfiguredLoginActivityNew.this.permissionList
                                                            )
                                                            .toArray(new String[0]),
                                                    new PermissionDeniedAction() {
                                                        @Override
                                                        public void onCancel() {
                                                        }

                                                        @Override
                                                        public void onProceed() {
                                                            Intent intent = new Intent(
                                                                    "android.settings.APPLICATION_DETAILS_SETTINGS"
                                                            );
                                                            // The package: URI built from the app's own package
                                                            // name makes the settings screen open on this app.
                                                            intent.setData(
                                                                    Uri.fromParts(
                                                                            "package",
                                                                            ApplicationLoader
                                                                                    .getAppContext()
                                                                                    .getPackageName(),
                                                                            null
                                                                    )
                                                            );
                                                            ConfiguredLoginActivityNew.this.startActivity(intent);
                                                        }
                                                    }
                                            );
                                        }
                                    }
                                }
                        );
                    }
                }
        );
    }

    /**
     * Looks up every view once, keeps the state-dependent ones hidden until updateScreenLayout
     * picks a state, and prepares the resend link text.
     */
    private void bindViews() {
        rootLayout = findViewById(R.id.login_root_layout);
        welcomeTitle = findViewById(R.id.login_welcome_title);
        titleText = findViewById(R.id.login_title_text);
        userIdInput = findViewById(R.id.login_user_id_input);
        passwordInput = findViewById(R.id.login_password_input);
        resendLayout = findViewById(R.id.login_resend_layout);
        clearLayout = findViewById(R.id.login_clear_layout);
        messageText = findViewById(R.id.login_message_text);
        additionalInfoText = findViewById(R.id.login_additional_info_text);
        countryCodeText = findViewById(R.id.login_country_code_text);
        timerText = findViewById(R.id.login_timer_text);
        resendText = findViewById(R.id.login_resend_text);
        passwordToggle = findViewById(R.id.login_password_toggle);
        countryDivider = findViewById(R.id.login_country_divider);
        closeView = findViewById(R.id.login_close_view);
        screenOneView = findViewById(R.id.login_screen_one_view);
        screenTwoView = findViewById(R.id.login_screen_two_view);
        separatorView = findViewById(R.id.login_separator_view);
        submitButton = findViewById(R.id.login_submit_button);
        submitCard = findViewById(R.id.login_submit_card);
        termsText = findViewById(R.id.login_terms_text);
        termsCheckBox = findViewById(R.id.login_terms_check_box);
        termsLayout = findViewById(R.id.login_terms_layout);
        loginTypeLayout = findViewById(R.id.login_login_type_layout);
        bottomLayout = findViewById(R.id.login_bottom_layout);
        multiLoginTitle = findViewById(R.id.login_multi_login_title);
        loginTypesRecycler = findViewById(R.id.login_login_types_recycler);
        backButton = findViewById(R.id.login_back_button);
        passwordLayout = findViewById(R.id.login_password_layout);
        otpLayout = findViewById(R.id.login_otp_layout);
        clearButton = findViewById(R.id.login_clear_button);
        subtitleText = findViewById(R.id.login_subtitle_text);
        otpMessageText = findViewById(R.id.login_otp_message_text);

        signUpText = findViewById(R.id.login_sign_up_text);
        footerText = findViewById(R.id.login_footer_text);
        forgotPasswordText = findViewById(R.id.login_forgot_password_text);

        loadingDots = findViewById(R.id.login_loading_dots);
        otpInputs[0] = findViewById(R.id.login_otp_1);
        otpInputs[1] = findViewById(R.id.login_otp_2);
        otpInputs[2] = findViewById(R.id.login_otp_3);
        otpInputs[3] = findViewById(R.id.login_otp_4);
        otpInputs[4] = findViewById(R.id.login_otp_5);
        otpInputs[5] = findViewById(R.id.login_otp_6);

        // hide heavy ui initially
        loadingDots.setVisibility(View.GONE);

        userIdInput.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        additionalInfoText.setVisibility(View.GONE);
        countryCodeText.setVisibility(View.GONE);
        timerText.setVisibility(View.GONE);
        resendText.setVisibility(View.GONE);
        passwordToggle.setVisibility(View.GONE);
        countryDivider.setVisibility(View.GONE);
        separatorView.setVisibility(View.GONE);
        termsText.setVisibility(View.GONE);
        termsLayout.setVisibility(View.GONE);
        loginTypeLayout.setVisibility(View.GONE);
        multiLoginTitle.setVisibility(View.GONE);
        loginTypesRecycler.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        submitCard.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);

        AppUtils.boldAppCompatTextView(titleText);

        // The placeholder is replaced by the link colour as six hex digits; masking with 0xFFFFFF
        // drops the alpha byte, so for example 0xFF1E88E5 becomes #1E88E5, a form the HTML font
        // tag accepts.
        String resendHtml = "Didn't Receive OTP! <u><font color='@color/blue'>Resend?</font></u>"
                .replace(
                        "@color/blue",
                        String.format(
                                "#%06X",
                                0xFFFFFF & getResources().getColor(R.color.login_link)
                        )
                );

        resendText.setText(
                Html.fromHtml(resendHtml, Html.FROM_HTML_MODE_LEGACY)
        );

        // Forgot password reads the current userIdInput text, not the static employeeId.
        forgotPasswordText.setOnClickListener(
                this::onResetPasswordClick
        );
    }

    /**
     * Clicks on these views all go to onClick, which dispatches on the view id; the password
     * toggle is wired separately, only when a Password field is configured.
     */
    private void setClickListeners() {

        submitButton.setOnClickListener(this);
        resendText.setOnClickListener(this);

        submitCard.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // This watcher keeps employeeId in step with the identifier field while in state 0 (see
        // onTextChanged).
        userIdInput.addTextChangedListener(this);

        termsText.setOnClickListener(this);
        termsCheckBox.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Only the Sign up part of the sentence is made clickable, and it opens SignUpActivity.
        DialogUtils.setClickableText(signUpText, "Don’t have an account? Sign up", "Sign up", this::openSignUp);

    }

    public final void openSignUp() {
        startActivity(new Intent(this, SignUpActivity.class));
    }

    /**
     * Wires each OTP box: the background follows focus, typing one character moves focus to the
     * next box, and backspace goes through handleOtpBackspace.
     */
    private void setupOtpInputs() {

        for (int i = 0; i < otpInputs.length; i++) {

            // The lambdas and the anonymous watcher below need a final copy of the loop index.
            final int index = i;

            otpInputs[i].setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.bg_login_otp_box_focused);
                } else {
                    v.setBackgroundResource(R.drawable.bg_login_otp_box);
                }
            });

            otpInputs[i].setOnClickListener(v -> focusedOtpIndex = index);

            otpInputs[i].addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Focus moves forward only when the box holds exactly one character; the last
                    // box keeps focus because there is no next box.
                    if (s.length() == 1) {
                        if (index < otpInputs.length - 1) {
                            otpInputs[index + 1].requestFocus();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

            // Consuming the key-down of DEL stops the default deletion, so handleOtpBackspace
            // alone decides what is cleared.
            otpInputs[i].setOnKeyListener((v, keyCode, event) -> {

                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_DEL) {

                    handleOtpBackspace(index);
                    return true;
                }

                return false;
            });
        }
    }

    /**
     * In state 1 the code is filled in and submitted at once; earlier it is kept in pendingOtp
     * until updateScreenLayout opens state 1.
     */
    private void handleOtpEntry(String code) {
        if (loginFlowState == 1) {
            fillOtpAndSubmit(code);
        } else {
            pendingOtp = code;
        }
    }

    /**
     * Clears the current box if it has text, otherwise moves focus back without clearing; with
     * boxes 1, 2 and an empty third focused, one backspace moves to the second box and a second
     * one clears the 2.
     */
    public final void handleOtpBackspace(int index) {

        if (otpInputs[index].getText().length() > 0) {
            otpInputs[index].setText("");
        } else if (index > 0) {
            otpInputs[index - 1].requestFocus();
        }
    }

    /**
     * Anything that is not exactly six characters is dropped without feedback; otherwise each
     * character goes into its own box, for example 482913 puts 4 in box 0 and 3 in box 5, and the
     * joined boxes are submitted if validateInput accepts them.
     */
    public final void fillOtpAndSubmit(String otp) {

        if (otp == null || otp.length() != 6) return;

        for (int i = 0; i < 6; i++) {
            otpInputs[i].setText(String.valueOf(otp.charAt(i)));
        }

        if (validateInput()) {

            secretKey = otpInputs[0].getText().toString()
                    + otpInputs[1].getText().toString()
                    + otpInputs[2].getText().toString()
                    + otpInputs[3].getText().toString()
                    + otpInputs[4].getText().toString()
                    + otpInputs[5].getText().toString();

            if (!TextUtils.isEmpty(secretKey)) {
                submitLogin();
            } else {
                DialogUtils.showToast(this,
                        getResources().getString(R.string.login_enter_otp));
            }
        }
    }

    /**
     * Submits by simulating a tap on the submit button, so the code goes through onClick's usual
     * validation and secret assembly.
     */
    private void autoSubmitOtp(AppCompatEditText editText) {
        try {
            if (editText.getText().toString().length() == 6) {
                submitButton.performClick();
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Registers a receiver for the SMS_RETRIEVED broadcast and starts the SMS Retriever, which
     * listens for a matching message for a limited time and reports through the receiver's
     * listener; any failure is only printed.
     */
    private void registerSmsReceiver() {
        try {
            smsReceiver = new SmsBroadcastReceiver();
            smsReceiver.setListener(this);

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");

            // The broadcast is sent by Google Play services from outside this app, so from API 33
            // the receiver is registered with the exported flag that such broadcasts need.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(smsReceiver, filter, RECEIVER_EXPORTED);
            } else {
                registerReceiver(smsReceiver, filter);
            }

            Task task = SmsRetriever.getClient(this).startSmsRetriever();

            task.addOnSuccessListener(new OnSuccessListener() {
                @Override
                public void onSuccess(Object unused) {
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSmsReceived(String message) {
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        handleOtpEntry(message);
    }

    @Override
    public void onSmsTimeout() {
        onOtpError("OTP Time out");
    }

    @Override
    public void onSmsError(String errorMessage) {
        onOtpError(errorMessage);
    }

    private void onOtpError(String errorMessage) {

    }

    /**
     * Checks the entry for the current screen: state 0 reads screen1Config's Type and the
     * identifier field, later states read screen2Config's Type. It returns false for an unknown
     * Type and for any exception, including configurations not yet loaded.
     */
    private boolean validateInput() {

        try {

            boolean isValid = false;

            if (loginFlowState == 0) {

                int dataTypeInt;
                // The Type string is mapped to a number first; a Type outside the listed names
                // becomes -1, matches no case and ends at the final return false.
                String dataTypeString = screen1Config.getString("Type");

                switch (dataTypeString) {

                    case "Text":
                        dataTypeInt = 0;
                        break;

                    case "Numeric":
                        dataTypeInt = 1;
                        break;

                    case "Email":
                        dataTypeInt = 2;
                        break;

                    case "Telephone":
                        dataTypeInt = 3;
                        break;

                    case "Email_Or_Telephone":
                        dataTypeInt = 4;
                        break;

                    case "Email_Or_EmployeeID":
                        dataTypeInt = 5;
                        break;

                    default:
                        dataTypeInt = -1;
                }

                switch (dataTypeInt) {

                    // Text and Numeric on the first screen only require a non-empty field.
                    case 0:

                        if (TextUtils.isEmpty(userIdInput.getText().toString())) {

                            scaleViewShakeHorizontal(messageText);
                            userIdInput.setError(
                                    getResources().getString(R.string.login_field_required));

                            return false;
                        }

                        return true;

                    case 1:

                        if (TextUtils.isEmpty(userIdInput.getText().toString())) {

                            scaleViewShakeHorizontal(messageText);
                            userIdInput.setError(
                                    getResources().getString(R.string.login_field_required));

                            return false;
                        }

                        return true;

                    // An empty field gets the required message; a non-empty one must match
                    // Android's EMAIL_ADDRESS pattern.
                    case 2:

                        if (TextUtils.isEmpty(userIdInput.getText().toString())) {

                            userIdInput.setError(
                                    getResources().getString(R.string.login_field_required));

                            return false;
                        }

                        if (!TextUtils.isEmpty(userIdInput.getText().toString())) {
                            isValid = Patterns.EMAIL_ADDRESS
                                    .matcher(userIdInput.getText().toString())
                                    .matches();
                        }

                        if (!isValid) {
                            scaleViewShakeHorizontal(messageText);
                            userIdInput.setError("Please enter valid email address.");
                        }

                        return isValid;

                    // Requires at least ten characters; configureInputField caps Telephone input
                    // at ten, so in practice exactly ten, for example 9876543210 passes and 98765
                    // fails.
                    case 3:

                        if (TextUtils.isEmpty(userIdInput.getText().toString())) {

                            userIdInput.setError(
                                    getResources().getString(R.string.login_field_required));

                            return false;
                        }

                        if (userIdInput.getText().toString().length() < 10) {

                            scaleViewShakeHorizontal(messageText);
                            userIdInput.setError("Please enter valid phone number.");

                            return false;
                        }

                        return true;

                    case 4:

                        String emailOrPhone = userIdInput.getText().toString();

                        if (TextUtils.isEmpty(emailOrPhone)) {

                            userIdInput.setError(getResources().getString(R.string.login_field_required));
                            return false;
                        }

                        boolean isEmail = Patterns.EMAIL_ADDRESS
                                .matcher(emailOrPhone)
                                .matches();

                        boolean isPhone = TextUtils.isDigitsOnly(emailOrPhone) && emailOrPhone.length() == 10;

                        if (!isEmail && !isPhone) {
                            scaleViewShakeHorizontal(messageText);
                            userIdInput.setError("Please enter a valid email or phone number.");
                            return false;
                        }

                        return true;

                    // Same test as the Email_Or_Telephone case (valid email or exactly ten
                    // digits); only the error text differs.
                    case 5:

                        String emailOrEmpId = userIdInput.getText().toString();

                        if (TextUtils.isEmpty(emailOrEmpId)) {

                            userIdInput.setError(getResources().getString(R.string.login_field_required));
                            return false;
                        }

                        boolean isEmailAddress = Patterns.EMAIL_ADDRESS
                                .matcher(emailOrEmpId)
                                .matches();

                        boolean isEmp = TextUtils.isDigitsOnly(emailOrEmpId) && emailOrEmpId.length() == 10;

                        if (!isEmailAddress && !isEmp) {
                            scaleViewShakeHorizontal(messageText);
                            userIdInput.setError("Please enter a valid email or employee ID.");
                            return false;
                        }

                        return true;
                }

            } else {

                int dataTypeInt;
                String dataTypeString = screen2Config.getString("Type");

                switch (dataTypeString) {

                    case "Text":
                        dataTypeInt = 0;
                        break;

                    case "OTP":
                        dataTypeInt = 2;
                        break;

                    case "Password":
                        dataTypeInt = 3;
                        break;

                    case "Numeric":
                        dataTypeInt = 1;
                        break;

                    default:
                        dataTypeInt = -1;
                }

                switch (dataTypeInt) {

                    case 0:

                        if (TextUtils.isEmpty(userIdInput.getText().toString())) {

                            userIdInput.setError(
                                    getResources().getString(R.string.login_field_required));

                            return false;
                        }

                        if (TextUtils.isEmpty(userIdInput.getText().toString())) {

                            scaleViewShakeHorizontal(messageText);

                            userIdInput.setError(
                                    getResources().getString(R.string.login_enter_details));

                            return false;
                        }

                        return true;

                    case 1:

                        if (TextUtils.isEmpty(userIdInput.getText().toString())) {

                            scaleViewShakeHorizontal(messageText);
                            userIdInput.setError(
                                    getResources().getString(R.string.login_field_required));

                            return false;
                        }

                        return true;

                    // Joins the six boxes into secretKey and needs at least six characters in
                    // total; boxes 4, 8, 2, 9, 1 and one empty give five and fail with a toast.
                    case 2:

                        secretKey = otpInputs[0].getText().toString()
                                + otpInputs[1].getText().toString()
                                + otpInputs[2].getText().toString()
                                + otpInputs[3].getText().toString()
                                + otpInputs[4].getText().toString()
                                + otpInputs[5].getText().toString();

                        if (TextUtils.isEmpty(secretKey) || secretKey.length() < 6) {
                            Toast.makeText(
                                    this,
                                    "Please enter valid OTP",
                                    Toast.LENGTH_SHORT
                            ).show();

                            return false;
                        }

                        return true;

                    // A Password screen only requires the password field to be non-empty.
                    case 3:

                        if (TextUtils.isEmpty(passwordInput.getText().toString())) {

                            passwordInput.setError(
                                    getResources().getString(R.string.login_field_required));

                            return false;
                        }

                        if (TextUtils.isEmpty(passwordInput.getText().toString())) {

                            scaleViewShakeHorizontal(passwordInput);

                            passwordInput.setError("Please enter valid password.");
                            return false;
                        }

                        return true;
                }
            }

            // Reached when the Type matched none of the cases in its switch.
            return false;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Does nothing but show a message when offline; otherwise posts the employee id as
     * EmployeeEmployeeID to the reset endpoint and hands the reply to handleResetPasswordResponse.
     */
    public final void requestPasswordReset(String employeeIdToReset) {
        if (!AppUtils.isNetworkConnected()) {
            DialogUtils.showMessage(this, getString(R.string.login_no_internet));
            return;
        }
        try {
            JsonObject2 requestBody = new JsonObject2();
            requestBody.put(
                    "EmployeeEmployeeID",
                    employeeIdToReset
            );

            ApiRequestTask apiRequest = new ApiRequestTask(
                    this,
                    true,
                    "Submitting request...",
                    requestBody,
                    "https://portal.example/api/login/reset-password",
                    1,
                    TAG
            );

            apiRequest.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

            apiRequest.setResponseListener(
                    this::handleResetPasswordResponse
            );

        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * A missing statusCode counts as 400 and a missing message falls back to a generic one, so
     * only an explicit 200 shows the Success dialog; a reply that cannot be parsed shows the
     * unexpected-response message.
     */
    public final void handleResetPasswordResponse(String response) {
        try {
            JsonObject2 json = new JsonObject2(response);

            String message = json.optString("message", "Something went wrong");
            int status = json.optInt("statusCode", 400);

            if (status == 200) {
                DialogUtils.showAlertDialog(
                        ConfiguredLoginActivityNew.this,
                        "Success",
                        message,
                        "OK",
                        null
                );
            } else {
                DialogUtils.showAlertDialog(
                        ConfiguredLoginActivityNew.this,
                        "Alert",
                        message,
                        "OK",
                        null
                );
            }

        } catch (Exception e) {
            Logger.e(TAG, e);
            DialogUtils.showMessage(
                    ConfiguredLoginActivityNew.this,
                    "Unexpected response from server"
            );
        }
    }

    /**
     * Requires a typed user id (trimmed) and asks for confirmation; DialogCallback keeps only a
     * weak reference, so a confirmation after the activity is gone does nothing.
     */
    public final void onResetPasswordClick(View view) {

        String employeeId = userIdInput.getText().toString().trim();

        if (TextUtils.isEmpty(employeeId)) {
            DialogUtils.showMessage(
                    this,
                    "Please enter your User ID first"
            );
            return;
        }

        DialogUtils.showConfirmDialog(
                this,
                "Reset Password",
                "Are you sure you want to request a password reset?",
                "Yes",
                "No",
                new DialogCallback(this, employeeId)
        );
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Returns to the list of login types; state 2 also blanks employeeId and secretKey.
            case R.id.login_back_button:
                loginFlowState = 2;
                try {
                    updateScreenLayout();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Checking the box clears the error left on the terms text by a blocked submit;
            // unchecking does nothing.
            case R.id.login_terms_check_box:
                CheckBox checkBox = (CheckBox) v;

                if (checkBox.isChecked()) {
                    termsText.setError(null);
                }
                break;

            // Opens the privacy page in WebViewActivity, flagged as terms and conditions.
            case R.id.login_terms_text:
                try {
                    Intent intent = new Intent(
                            ConfiguredLoginActivityNew.this,
                            WebViewActivity.class
                    );

                    intent.putExtra("activityTitle", "termsprivacy");
                    intent.putExtra(
                            "link",
                            "https://portal.example/privacy-policy"
                    );

                    intent.putExtra("IsTermsCondition", true);
                    startActivity(intent);
                    DialogUtils.applyTransition(ConfiguredLoginActivityNew.this);

                } catch (Exception e) {
                    Logger.e(TAG, e);
                }
                break;

            // In state 0 this checks the identifier, requires the terms box and either looks the
            // employee up or, for the remaining flows, opens state 1 directly; in other states it
            // assembles the secret and logs in.
            case R.id.login_submit_button:
                try {
                    if (loginFlowState == 0) {
                        if (validateInput()) {

                            if (!termsCheckBox.isChecked()) {

                                termsText.setError(
                                        "Please accept the terms and privacy policy to continue using the app.");

                                scaleViewShakeHorizontal(termsLayout);

                                DialogUtils.showToast(
                                        this,
                                        "Please accept the terms and privacy policy to continue using the app."
                                );

                                return;
                            }

                            // The static employeeId is reread from the field here, so it always
                            // matches what was validated.
                            employeeId = userIdInput.getText().toString();

                            if (!TextUtils.isEmpty(employeeId)) {

                                if (TextUtils.isEmpty(isPrejoining)) {
                                    isPrejoining = "false";
                                }

                                // Prejoining flows and OTP or Numeric second screens need the
                                // server to accept the identifier first, and
                                // handleLoginApiResponse moves to state 1 once it does; other
                                // flows, such as Password, go straight to state 1 without a
                                // lookup.
                                if (isPrejoining.equalsIgnoreCase("1")
                                        || isPrejoining.equalsIgnoreCase("true")
                                        || screen2Config.getString("Type").equalsIgnoreCase("OTP")
                                        || screen2Config.getString("Type").equalsIgnoreCase("Numeric")) {

                                    Pattern.compile(
                                            "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,}$",
                                            Pattern.CASE_INSENSITIVE
                                    ).matcher(employeeId).matches();

                                    fetchEmployeeDetails();

                                    // The receiver is registered before the OTP is sent so the SMS
                                    // is not missed; the null check avoids registering a second
                                    // receiver on a repeated submit.
                                    if (isOtpFlowEnabled) {
                                        if (smsReceiver == null) {
                                            registerSmsReceiver();
                                        }
                                    }

                                } else {
                                    loginFlowState = 1;
                                    updateScreenLayout();
                                }

                            } else {
                                DialogUtils.showToast(
                                        this,
                                        getResources().getString(R.string.login_enter_details)
                                );
                                return;
                            }
                        }
                    } else {
                        if (validateInput()) {
                            // OTP screens join the six boxes, every other Type uses the password
                            // field's text.
                            if (screen2Config.getString("Type").equalsIgnoreCase("OTP")) {
                                secretKey = otpInputs[0].getText().toString()
                                        + otpInputs[1].getText().toString()
                                        + otpInputs[2].getText().toString()
                                        + otpInputs[3].getText().toString()
                                        + otpInputs[4].getText().toString()
                                        + otpInputs[5].getText().toString();
                            } else {
                                secretKey = passwordInput.getText().toString();
                            }

                            if (!TextUtils.isEmpty(secretKey)) {
                                submitLogin();
                            } else {
                                if (screen2Config.getString("Type").equalsIgnoreCase("OTP")) {
                                    DialogUtils.showToast(
                                            this,
                                            getResources().getString(R.string.login_enter_otp)
                                    );
                                } else {
                                    DialogUtils.showToast(
                                            this,
                                            getResources().getString(R.string.login_enter_details)
                                    );
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Repeats the state-0 path of the submit button; in any other state, or when
            // validation fails, a tap on the card does nothing.
            case R.id.login_submit_card:
                try {
                    if (loginFlowState == 0 && validateInput()) {

                        if (!termsCheckBox.isChecked()) {

                            termsText.setError(
                                    "Please accept the terms and privacy policy to continue using the app.");

                            scaleViewShakeHorizontal(termsLayout);

                            DialogUtils.showToast(
                                    this,
                                    "Please accept the terms and privacy policy to continue using the app."
                            );

                            return;
                        }

                        employeeId = userIdInput.getText().toString();

                        if (!TextUtils.isEmpty(employeeId)) {

                            if (TextUtils.isEmpty(isPrejoining)) {
                                isPrejoining = "false";
                            }

                            if (isPrejoining.equalsIgnoreCase("1")
                                    || isPrejoining.equalsIgnoreCase("true")
                                    || screen2Config.getString("Type").equalsIgnoreCase("OTP")
                                    || screen2Config.getString("Type").equalsIgnoreCase("Numeric")) {

                                Pattern.compile(
                                        "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,}$",
                                        Pattern.CASE_INSENSITIVE
                                ).matcher(employeeId).matches();

                                fetchEmployeeDetails();

                                if (isOtpFlowEnabled) {
                                    if (smsReceiver == null) {
                                        registerSmsReceiver();
                                    }
                                }

                            } else {
                                loginFlowState = 1;
                                updateScreenLayout();
                            }

                        } else {
                            DialogUtils.showToast(
                                    this,
                                    getResources().getString(R.string.login_enter_details)
                            );
                            return;
                        }
                    }
                } catch (Exception e) {
                    Logger.d(TAG, e.toString());
                }
                break;

            // Switches the password between masked and plain text and swaps the eye icon;
            // isPasswordVisible records the current mode.
            case R.id.login_password_toggle:
                if (isPasswordVisible) {
                    passwordInput.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());

                    passwordToggle.setImageDrawable(
                            ContextCompat.getDrawable(
                                    ConfiguredLoginActivityNew.this,
                                    R.drawable.ic_login_password_hidden
                            )
                    );

                    isPasswordVisible = false;

                } else {
                    passwordInput.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());

                    passwordToggle.setImageDrawable(
                            ContextCompat.getDrawable(
                                    ConfiguredLoginActivityNew.this,
                                    R.drawable.ic_login_password_shown
                            )
                    );

                    isPasswordVisible = true;
                }

                // Changing the transformation method resets the selection, so the cursor is put
                // back at the end of the text.
                passwordInput.setSelection(
                        passwordInput.getText().length());

                break;

            // Sends the user back to state 0 with the identifier cleared and editable: an OTP
            // screen cancels its timer, empties the boxes and re-enables the card, other screens
            // empty and hide the password field. A JSONException from reading Type is rethrown
            // unchecked.
            case R.id.login_clear_button:

                try {

                    if (screen2Config.getString("Type")
                            .equalsIgnoreCase("Otp")) {

                        if (otpTimer != null) otpTimer.cancel();

                        clearOtpInputs();

                        otpLayout.setVisibility(View.GONE);
                        clearButton.setVisibility(View.GONE);
                        submitCard.setVisibility(View.VISIBLE);
                        resendLayout.setVisibility(View.GONE);
                        submitButton.setVisibility(View.GONE);

                        submitCard.setClickable(true);
                        submitCard.setBackgroundTintList(
                                ContextCompat.getColorStateList(
                                        ConfiguredLoginActivityNew.this,
                                        R.color.login_submit_enabled
                                )
                        );

                    } else {
                        clearButton.setVisibility(View.GONE);
                        passwordInput.setText("");
                        passwordLayout.setVisibility(View.GONE);
                    }

                    isPasswordVisible = false;

                    passwordToggle.setImageDrawable(
                            ContextCompat.getDrawable(
                                    ConfiguredLoginActivityNew.this,
                                    R.drawable.ic_login_password_hidden
                            )
                    );

                    userIdInput.setEnabled(true);
                    userIdInput.setText("");
                    // State is set directly here without calling updateScreenLayout; the views
                    // needed for state 0 are shown by the lines around it.
                    loginFlowState = 0;

                    termsLayout.setVisibility(View.VISIBLE);
                    termsText.setVisibility(View.VISIBLE);

                    termsCheckBox.setChecked(false);

                    clearLayout.setVisibility(View.GONE);

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                break;

            // Runs the employee lookup again; a valid reply starts a fresh 60-second countdown
            // through handleLoginApiResponse.
            case R.id.login_resend_text:
                if (!TextUtils.isEmpty(employeeId)) {
                    fetchEmployeeDetails();
                } else {
                    DialogUtils.showToast(this,
                            getResources().getString(R.string.login_enter_details));
                }
                break;

            default:
                break;
        }
    }

    public void clearOtpInputs() {
        for (TextView otp : otpInputs) {
            if (otp != null) {
                otp.setText("");
            }
        }
    }

    public void focusFirstOtp() {
        if (otpInputs.length > 0 && otpInputs[0] != null) {
            otpInputs[0].requestFocus();
        }
    }

    /**
     * First hides every state-dependent view and clears errors, so nothing from the previous state
     * lingers, then shows the set for loginFlowState. Missing Message or Button keys in the screen
     * configuration throw JSONException to the caller.
     */
    private void updateScreenLayout() throws JSONException {

        userIdInput.setError(null);
        termsText.setError(null);

        messageText.setVisibility(View.GONE);
        countryCodeText.setVisibility(View.GONE);
        timerText.setVisibility(View.GONE);
        resendText.setVisibility(View.GONE);
        userIdInput.setVisibility(View.GONE);
        passwordToggle.setVisibility(View.GONE);
        countryDivider.setVisibility(View.GONE);
        separatorView.setVisibility(View.GONE);
        resendLayout.setVisibility(View.GONE);
        termsText.setVisibility(View.GONE);
        termsLayout.setVisibility(View.GONE);

        // The toggle listener is dropped on each redraw and added back only by the Password branch
        // of configureInputField, so it never fires for other Types.
        passwordToggle.setOnClickListener(null);

        loginTypesRecycler.setVisibility(View.GONE);
        multiLoginTitle.setVisibility(View.GONE);
        loginTypeLayout.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        submitCard.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);

        switch (loginFlowState) {

            case 0:

                additionalInfoText.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);
                userIdInput.setVisibility(View.VISIBLE);

                // From API 34 autofill is turned off for the identifier field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    userIdInput.setAutofillHints("");
                    userIdInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
                }

                termsText.setVisibility(View.VISIBLE);
                termsLayout.setVisibility(View.VISIBLE);

                submitButton.setVisibility(View.VISIBLE);

                submitButton.setEnabled(true);
                submitButton.setClickable(true);
                submitButton.setBackground(getDrawable(R.drawable.bg_login_submit));
                submitButton.setTextColor(getResources().getColor(R.color.login_white));

                messageText.setText(screen1Config.getString("Message"));

                // AdditionalInfo is optional; a missing key hides its view instead of failing the
                // whole redraw.
                try {
                    additionalInfoText.setText(screen1Config.getString("AdditionalInfo"));
                } catch (JSONException e) {
                    additionalInfoText.setVisibility(View.GONE);
                    e.printStackTrace();
                }

                submitButton.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                );

                submitButton.setText(screen1Config.getString("Button"));

                configureInputField(screen1Config, userIdInput, messageText, false);

                // Puts an identifier entered earlier back into the field, so coming back to state
                // 0 keeps it.
                if (!TextUtils.isEmpty(employeeId))
                    userIdInput.setText(employeeId);
                else
                    userIdInput.setText("");

                // The back button to the list is offered only when there is more than one login
                // type to go back to.
                if (loginTypes.size() > 1)
                    backButton.setVisibility(View.VISIBLE);

                break;

            case 1:

                otpMessageText.setVisibility(View.GONE);
                // Any earlier secret is dropped when the secret screen opens.
                secretKey = "";

                messageText.setVisibility(View.VISIBLE);
                userIdInput.setVisibility(View.VISIBLE);
                otpMessageText.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);

                // From API 34 the secret field is marked for SMS OTP autofill.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    passwordInput.setAutofillHints("smsOTPCode");
                    passwordInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
                }

                submitButton.setVisibility(View.VISIBLE);
                submitButton.setEnabled(true);
                submitButton.setClickable(true);

                submitButton.setBackground(getDrawable(R.drawable.bg_login_submit));
                submitButton.setTextColor(getResources().getColor(R.color.login_white));

                otpMessageText.setText(screen2Config.getString("Message"));

                submitButton.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                );

                submitButton.setText(screen2Config.getString("Button"));

                // isReadOnly true locks the identifier field and shows the clear button, which is
                // the only way back to editing it.
                configureInputField(screen2Config, passwordInput, otpMessageText, true);

                // A code that arrived before this state is used once here: OTP screens fill the
                // boxes and submit at once, other Types only put it into the password field.
                if (!TextUtils.isEmpty(pendingOtp)) {
                    String receivedOtp = pendingOtp;
                    pendingOtp = "";
                    if (screen2Config.getString("Type").equalsIgnoreCase("OTP")) {
                        fillOtpAndSubmit(receivedOtp);
                    } else {
                        passwordInput.setText(receivedOtp);
                    }
                }

                break;

            case 2:

                additionalInfoText.setVisibility(View.GONE);

                ActivityUtils
                        .hideKeyboard(userIdInput);

                // Blanking both values makes parseLoginConfig and fetchConfigurations treat the
                // session as fresh.
                secretKey = "";
                employeeId = "";

                loginTypesRecycler.setVisibility(View.VISIBLE);
                multiLoginTitle.setVisibility(View.VISIBLE);
                loginTypeLayout.setVisibility(View.VISIBLE);
                submitCard.setVisibility(View.GONE);

                Logger.d(
                        TAG,
                        "LoginFlow Array Object List Size " +
                                loginTypes.size()
                );

                loginTypesRecycler.setLayoutManager(
                        new androidx.recyclerview.widget.LinearLayoutManager(
                                this
                        )
                );

                // A new adapter is built on each visit to the list over the shared loginTypes.
                LoginTypesAdapter loginTypesAdapter =
                        new LoginTypesAdapter(
                                loginTypes,
                                this
                        );

                loginTypesRecycler.setAdapter(
                        loginTypesAdapter
                );

                break;
        }
    }

    /**
     * Sets up one entry field from a screen configuration: isReadOnly concerns userIdInput, not
     * input, and Type chooses the keyboard, icon, length cap and prefill. It ends by focusing
     * input and showing the keyboard for every Type.
     */
    public final void configureInputField(
            JsonObject2 config,
            AppCompatEditText input,
            AppCompatTextView message,
            boolean isReadOnly
    ) throws JSONException {

        if (isReadOnly) {
            userIdInput.setEnabled(false);
            clearButton.setVisibility(View.VISIBLE);
        } else {
            userIdInput.setEnabled(true);
            userIdInput.requestFocus();
            clearButton.setVisibility(View.GONE);
        }

        input.clearFocus();
        // The activity's watcher is removed before any branch adds it again, so repeated calls do
        // not stack duplicate watchers on the same field.
        input.removeTextChangedListener(this);
        Logger.d(TAG, config.toString());
        switch (config.getString("Type")) {

            case "Text":
                message.setText(config.getString("Message"));
                input.setInputType(InputType.TYPE_CLASS_TEXT);

                input.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                                ConfiguredLoginActivityNew.this,
                                R.drawable.ic_login_user
                        ),
                        null,
                        null,
                        null
                );

                input.setFilters(
                        new InputFilter[]{
                                new InputFilter.LengthFilter(50)
                        });

                input.addTextChangedListener(this);

                // The field is emptied and then refilled with the stored employeeId only in state
                // 0.
                input.setText("");

                if (loginFlowState == 0 &&
                        !TextUtils.isEmpty(employeeId)) {
                    input.setText(employeeId);
                }
                break;

            case "Email_Or_Telephone":

                message.setText(config.getString("Message"));
                input.setInputType(InputType.TYPE_CLASS_TEXT);

                input.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                );

                input.setFilters(
                        new InputFilter[]{
                                new InputFilter.LengthFilter(100)
                        });

                input.addTextChangedListener(this);

                if (loginFlowState == 0) {
                    if (!TextUtils.isEmpty(employeeId)) {
                        input.setText(employeeId);
                    } else {
                        input.setText("");
                    }
                }

                break;

            case "Email_Or_EmployeeID":

                message.setText(config.getString("Message"));
                input.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                input.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                                ConfiguredLoginActivityNew.this,
                                R.drawable.ic_login_user
                        ),
                        null,
                        null,
                        null
                );

                countryCodeText.setVisibility(View.GONE);
                countryDivider.setVisibility(View.GONE);

                input.setFilters(
                        new InputFilter[]{
                                new InputFilter.LengthFilter(100)
                        });

                input.addTextChangedListener(this);

                if (loginFlowState == 0) {
                    if (!TextUtils.isEmpty(employeeId)) {
                        input.setText(employeeId);
                    } else {
                        input.setText("");
                    }
                }

                break;

            case "Telephone":
                message.setText(config.getString("Message"));
                input.setInputType(InputType.TYPE_CLASS_NUMBER);

                input.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                                ConfiguredLoginActivityNew.this,
                                R.drawable.ic_login_phone
                        ),
                        null,
                        null,
                        null
                );

                // countryCodeText is made visible only when countryIsoCode matches an entry in
                // countries, showing for example IN +91 followed by a space; otherwise it keeps
                // this default text but stays hidden by updateScreenLayout.
                countryCodeText.setText("+91");
                Country country = findCountryByIso(countryIsoCode);

                if (country != null) {
                    countryCodeText.setText(
                            country.getISO_CODES()
                                    + " "
                                    + country.getCOUNTRY_CODE()
                                    + " "
                    );

                    countryCodeText.setVisibility(View.VISIBLE);
                    countryDivider.setVisibility(View.VISIBLE);
                }

                // Ten characters is also the length validateInput requires for Telephone.
                input.setFilters(
                        new InputFilter[]{
                                new InputFilter.LengthFilter(10)
                        });

                if (loginFlowState == 0 &&
                        !TextUtils.isEmpty(employeeId)) {
                    input.setText(employeeId);
                }
                break;

            case "OTP":

                input.clearFocus();

                // Because the method ends by focusing input and showing the keyboard for every
                // Type, this 100 ms delay lets the hide run after that and leaves the OTP boxes in
                // charge.
                new Handler().postDelayed(
                        () -> hideKeyboard(input),
                        100
                );

                otpLayout.setVisibility(View.VISIBLE);

                focusFirstOtp();

                submitButton.setClickable(true);
                submitButton.setEnabled(true);
                submitButton.setVisibility(View.VISIBLE);

                submitButton.setBackground(getDrawable(R.drawable.bg_login_submit));
                submitButton.setTextColor(getResources().getColor(R.color.login_white));

                // Once the OTP boxes are up, the submit button drives submission; the card is
                // greyed out and made unclickable until the clear button restores it.
                userIdInput.setEnabled(false);
                submitCard.setClickable(false);
                submitCard.setVisibility(View.GONE);
                submitCard.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                                ConfiguredLoginActivityNew.this,
                                R.color.login_submit_disabled
                        )
                );

                resendLayout.setVisibility(View.VISIBLE);

                break;

            // The Password message goes into otpMessageText rather than message, and the toggle
            // gets its listener here because updateScreenLayout removed it.
            case "Password":

                passwordLayout.setVisibility(View.VISIBLE);

                otpMessageText.setText(
                        config.getString("Message")
                );

                input.setInputType(
                        InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD
                );

                input.setFilters(
                        new InputFilter[]{
                                new InputFilter.LengthFilter(50)
                        });

                passwordToggle.setVisibility(View.VISIBLE);
                passwordToggle.setOnClickListener(this);

                break;

            case "Email":

                message.setText(config.getString("Message"));
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                input.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                                ConfiguredLoginActivityNew.this,
                                R.drawable.ic_login_email
                        ),
                        null,
                        null,
                        null
                );

                input.setFilters(
                        new InputFilter[]{
                                new InputFilter.LengthFilter(50)
                        });

                input.addTextChangedListener(this);

                if (loginFlowState == 0 &&
                        !TextUtils.isEmpty(employeeId)) {
                    input.setText(employeeId);
                }
                break;

            // Numeric shows the password layout and writes the message into both texts.
            case "Numeric":

                passwordLayout.setVisibility(View.VISIBLE);

                otpMessageText.setText(config.getString("Message"));
                message.setText(config.getString("Message"));

                input.setInputType(InputType.TYPE_CLASS_NUMBER);

                input.addTextChangedListener(this);

                input.setText("");

                if (loginFlowState == 0 &&
                        !TextUtils.isEmpty(employeeId)) {
                    input.setText(employeeId);
                }

                break;

            default:
                break;
        }

        // The hint is reset first so a hint from a previous configuration does not carry over;
        // FieldHint is applied only when present and not null.
        input.setHint("");
        if (config.has("FieldHint")) {
            if (config.get("FieldHint") != null) {
                input.setHint(
                        config.getString("FieldHint")
                );
            }
        }

        input.setClickable(true);
        input.requestFocus();
        DialogUtils.showKeyboard(input);
    }

    /**
     * Shows one button per login type, labelled with its flow title; its list is the same object
     * as the activity's loginTypes.
     */
    public class LoginTypesAdapter extends RecyclerView.Adapter {

        public final String simpleName = LoginTypesAdapter.class.getSimpleName();
        public ArrayList loginTypes;
        public Context context;

        public LoginTypesAdapter(ArrayList loginTypes, Context context) {
            this.loginTypes = loginTypes;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_type, parent, false);
            return new LoginTypeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LoginTypes loginType = (LoginTypes) loginTypes.get(position);
            if (holder instanceof LoginTypeViewHolder) {
                ((LoginTypeViewHolder) holder).loginButton.setText("" + loginType.getLoginFlowTitle());
            }
        }

        @Override
        public int getItemCount() {
            return loginTypes.size();
        }

        public class LoginTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public AppCompatButton loginButton;

            public LoginTypeViewHolder(View itemView) {
                super(itemView);
                loginButton = itemView.findViewById(R.id.login_type_button);
                loginButton.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                try {
                    loginFlowState = 0;

                    screenNo = getAdapterPosition();

                    isPrejoining = ((LoginTypes) loginTypes.get(getAdapterPosition())).getIsPrejoining();

                    JsonObject2 flow = new JsonObject2(((LoginTypes) loginTypes.get(getAdapterPosition())).getFlow());

                    // Check if OTP flow is enabled
                    isOtpFlowEnabled = flow.getBoolean("OTPFlowEnabled");

                    // Get the screen configurations
                    screen1Config = flow.getJSONObject("Screen1");
                    screen2Config = flow.getJSONObject("Screen2");

                    slideInFromRight(screenOneView);
                    slideInFromLeft(screenTwoView);

                    // Update the screen layout
                    updateScreenLayout();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Slides the view 300 px in from the right to its resting place over two seconds; translationX
     * is measured in pixels.
     */
    public void slideInFromRight(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 300f, 0f);
        animator.setDuration(2000);
        animator.start();
    }

    public void slideInFromLeft(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -300f, 0f);
        animator.setDuration(2000);
        animator.start();
    }

    /**
     * Shakes the view sideways in damped steps of 25, 15 and 6 px over one second and leaves it at
     * 0.
     */
    public void scaleViewShakeHorizontal(View view) {
        ObjectAnimator.ofFloat(view, "translationX",
                0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f).setDuration(1000)
                .start();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        Pattern emailPattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        s.toString().trim();
        emailPattern.matcher(s.toString()).matches();

        if (loginFlowState == 0) {
            if (s.toString().length() > 0) {
                employeeId = s.toString();
            }
        } else {
            try {
                if (!screen2Config.getString("Type").equalsIgnoreCase("Password")) {
                    if (s.length() == 6) {
                        autoSubmitOtp(passwordInput);
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Reads the configuration's data object: optional titles and LoginType first, then the
     * required LoginFlow, without which the screen is left as it is. One flow is opened directly
     * in state 0, any other count, including an empty array, shows the list; both only when no
     * employee id or secret is held, so a refresh during a login does not reset the screen.
     */
    private void parseLoginConfig(String config) throws JSONException {
        try {
            JsonObject2 json = new JsonObject2(config);

            JsonObject2 dataObj = json.getJSONObject("data");

            Logger.d(TAG, "DATA OBJECT " + dataObj.toString());

            if (dataObj.has("WelcomeTitle")) {
                if (!dataObj.isNull("WelcomeTitle"))
                    welcomeTitle.setText(
                            dataObj.getString("WelcomeTitle")
                    );
            }

            if (dataObj.has("LoginType")) {
                if (!dataObj.isNull("LoginType"))
                    loginTypeValue = dataObj.getString("LoginType");
            }

            if (dataObj.has("MultiLoginTitle")) {
                if (!dataObj.isNull("MultiLoginTitle"))
                    multiLoginTitle.setText(
                            dataObj.getString("MultiLoginTitle")
                    );
            }

            if (!dataObj.has("LoginFlow")) {
                Logger.d(TAG, "LoginFlow Not found : " + dataObj.toString());
                return;
            }

            if (!dataObj.isNull("LoginFlow")) {

                JsonArrayWrapper loginFlowArray = dataObj.getJSONArray("LoginFlow");

                // The list is rebuilt from scratch on every parse, so flows removed from the
                // configuration disappear.
                loginTypes = new ArrayList();

                for (int i = 0; i < loginFlowArray.length(); i++) {

                    LoginTypes loginType = new LoginTypes();

                    loginType.dataSetter(loginFlowArray.getJSONObject(i));

                    loginTypes.add(loginType);
                }

                if (loginFlowArray.length() == 1) {

                    // The single flow is read straight from the JSON rather than from the
                    // LoginTypes built above, and its screen number stays at the current screenNo.
                    if (TextUtils.isEmpty(secretKey) && TextUtils.isEmpty(employeeId)) {

                        JsonObject2 flowObj = loginFlowArray.getJSONObject(0);

                        isPrejoining = flowObj.getString("isPrejoining");

                        JsonObject2 innerFlowObj = flowObj.getJSONObject("Flow");

                        isOtpFlowEnabled = innerFlowObj.getBoolean("OTPFlowEnabled");

                        // With a single OTP flow the receiver is registered before any identifier
                        // is entered.
                        if (isOtpFlowEnabled && smsReceiver == null) {
                            registerSmsReceiver();
                        }

                        screen1Config = innerFlowObj.getJSONObject("Screen1");
                        screen2Config = innerFlowObj.getJSONObject("Screen2");

                        slideInFromRight(screenOneView);
                        slideInFromLeft(screenTwoView);

                        loginFlowState = 0;

                        updateScreenLayout();
                    }

                } else {

                    if (TextUtils.isEmpty(secretKey) && TextUtils.isEmpty(employeeId)) {

                        slideInFromRight(screenOneView);
                        slideInFromLeft(screenTwoView);

                        loginFlowState = 2;

                        updateScreenLayout();
                    }
                }
            }

        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Missing string extras come back null, which the TextUtils.isEmpty checks elsewhere treat as
     * empty; a missing userName falls back to the stored one, and the two module extras count only
     * when both are present.
     */
    private void getIntentData() {
        try {
            employeeId = getIntent().getStringExtra("DORTEVEX_EMPLOYEE_ID");
            secretKey = getIntent().getStringExtra("SECRET_KEY");
            isFromDeepLink = getIntent().getBooleanExtra("IsFromDeepLink", false);
            employeeType = getIntent().getStringExtra("DORTEVEX_EMPLOYEE_TYPE");

            isFromDeepLink = getIntent().getBooleanExtra("IsFromDeepLink", false);

            isFromSdkClient = getIntent().getBooleanExtra("IsFromSDKClient", false);

            userName = getIntent().getStringExtra("userName");
            if (userName == null) {
                userName = ApplicationLoader.getInstance().getAppComponent().getUserName();
            }

            moduleRecordId = getIntent().getStringExtra("id");
            moduleId = getIntent().getStringExtra("moduleId");

            if (!TextUtils.isEmpty(moduleRecordId) && !TextUtils.isEmpty(moduleId)) {
                hasModuleExtras = true;
            }

        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Shows a non-cancelable message dialog that only its OK view dismisses; its width is the
     * screen width minus 400 px (1080 gives 680), and the icon marks an unregistered employee or
     * general information.
     */
    public final void showInfoDialog(String msg, boolean isNotRegistered) {
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_login_info, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ConfiguredLoginActivityNew.this);
        dialogBuilder.setView(dialogLayout);
        final AlertDialog dialog = dialogBuilder.create();

        dialog.getWindow()
                .setLayout(AppUtils.getScreenWidth(ConfiguredLoginActivityNew.this) - 400,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_login_dialog);
        dialog.setCancelable(false);

        AppCompatTextView popupMsgText = dialogLayout.findViewById(R.id.login_popup_message);
        View popupOkView = dialogLayout.findViewById(R.id.login_popup_ok);

        AppCompatImageView statusImage = dialogLayout.findViewById(R.id.login_popup_status_image);
        if (isNotRegistered) {
            statusImage.setImageDrawable(
                    getResources().getDrawable(R.drawable.ic_login_not_registered));
        } else {
            statusImage.setImageDrawable(
                    getResources().getDrawable(R.drawable.ic_login_info)
            );
        }

        popupMsgText.setText(msg);

        popupOkView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );

        dialog.show();
    }

    /**
     * Stores the meta values of a module reply, then, if the reply differs from the stored one,
     * replaces every module row with the modules and groupings in it. Finally it starts the icon
     * downloads, which open the main screen, and stores the reply for the next comparison; a
     * failure in the main part opens the main screen at once.
     */
    public void processModules(String subject) {
        ArrayList<ModuleConfig> moduleConfigList;
        JsonObject2 obj;
        boolean isUnchanged;
        try {
            if (!AppUtils.isModuleValidSafely(subject)) {
                return;
            }
            new ArrayList<ModuleConfig>();
            obj = new JsonObject2(subject);
            JsonArrayWrapper arrayWrapper = obj.getJSONArray("data");
            try {
                // Each meta key is handled in its own try block, so a malformed value skips only
                // that key; comparing the value's text with null skips JSON nulls.
                if (obj.getJSONObject("meta").has("StatisticsActions") && !("" + obj.getJSONObject("meta").get("StatisticsActions")).equals("null")) {
                    JsonObject2 managementjObj = obj.getJSONObject("meta").getJSONObject("StatisticsActions");
                    ApplicationLoader.getInstance().getAppComponent().setApplicationActionId(managementjObj.toString());
                }
            } catch (Exception ex) {
                Logger.e(TAG, ex);
            }

            try {
                if (obj.getJSONObject("meta").has("ManagerDashboard") && !("" + obj.getJSONObject("meta").get("ManagerDashboard")).equals("null")) {
                    JsonObject2 dobj = obj.getJSONObject("meta").getJSONObject("ManagerDashboard");
                    ApplicationLoader.getInstance().getAppComponent().setApplicationManagerDashboard(dobj.toString());
                }
            } catch (Exception eex) {
                Logger.e(TAG, eex);
            }

            try {
                if (obj.getJSONObject("meta").has("DeletedBroadcasts") && !("" + obj.getJSONObject("meta").get("DeletedBroadcasts")).equals("null")) {
                    // The helper takes a Gson array, so the list is turned into text and parsed
                    // again with JsonParser.
                    BroadcastSyncHelper.removeDeletedBroadcasts(ConfiguredLoginActivityNew.this,
                            JsonParser.parseString(obj.getJSONObject("meta").getJSONArray("DeletedBroadcasts").toString()).getAsJsonArray());
                }
            } catch (Exception dex) {
                Logger.e(TAG, dex);
            }
            try {
                if (obj.getJSONObject("meta").has("CancelledEvents") && !("" + obj.getJSONObject("meta").get("CancelledEvents")).equals("null")) {
                    BroadcastSyncHelper.removeCancelledEvents(ConfiguredLoginActivityNew.this,
                            JsonParser.parseString(obj.getJSONObject("meta").getJSONArray("CancelledEvents").toString()).getAsJsonArray());
                }
            } catch (Exception dex) {
                Logger.e(TAG, dex);
            }

            try {
                // One placeholder per id keeps the ids out of the SQL text: three ids give entryid
                // IN (?,?,?) with the ids passed as selection arguments.
                if (obj.getJSONObject("meta").has("DeletedCommentEntryIDs")) {
                    String commentDeleteResponseId = "" + obj.getJSONObject("meta").get("DeletedCommentEntryIDs");
                    if (!commentDeleteResponseId.equals("null")) {

                        ArrayList<String> deleteCommentList = new Gson().fromJson(commentDeleteResponseId, new TypeToken<ArrayList<String>>() {
                        }.getType());
                        String[] entryIds = deleteCommentList.toArray(new String[0]);
                        StringBuilder placeholders = new StringBuilder();
                        for (int i = 0; i < entryIds.length; i++) {
                            if (i > 0) {
                                placeholders.append(",");
                            }
                            placeholders.append("?");
                        }

                        String whereClause = "entryid IN (" + placeholders + ")";
                        getContentResolver().delete(CommentsContract.CONTENT_URI, whereClause, entryIds);
                    }
                }
            } catch (Exception dex) {
                Logger.e(TAG, dex);
            }
            try {
                // A missing or null Post stores {} so an earlier detail post does not survive.
                if (obj.getJSONObject("meta").has("Post")) {
                    String detailBroadcastPost = "" + obj.getJSONObject("meta").get("Post");
                    if (!detailBroadcastPost.equals("null")) {
                        ApplicationLoader.getInstance().getAppComponent().setDetailPost(detailBroadcastPost);
                    } else {
                        ApplicationLoader.getInstance().getAppComponent().setDetailPost("{}");
                    }
                } else {
                    ApplicationLoader.getInstance().getAppComponent().setDetailPost("{}");
                }
            } catch (Exception ex) {
                Logger.e(TAG, ex);
            }
            try {
                // SelectedTags maps a key to an array of strings, stored as one comma-joined
                // value, for example ["a","b"] becomes a,b; a bad entry skips only itself.
                if (obj.getJSONObject("meta").has("SelectedTags")) {
                    String selectedTags = "" + obj.getJSONObject("meta").get("SelectedTags");
                    if (!selectedTags.equals("null")) {
                        JsonObject jsonObject = JsonParser.parseString(selectedTags).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                            try {
                                String key = entry.getKey();
                                String value = "" + entry.getValue();
                                ArrayList<String> objectList = new Gson().fromJson(value, new TypeToken<ArrayList<String>>() {
                                }.getType());
                                String joinedTags = StringUtils.join(objectList, ",");
                                ApplicationLoader.getInstance().getAppComponent().setSelectedTags(key, joinedTags);
                            } catch (Exception ex) {
                                Logger.e(TAG, ex);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.e(TAG, ex);
            }
            moduleConfigList = new ArrayList<>();
            // An unchanged response skips the database refresh and the groupings.
            isUnchanged = !TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getModulesResponse())
                    && subject.equalsIgnoreCase(ApplicationLoader.getInstance().getAppComponent().getModulesResponse());
            if (!isUnchanged) {
                if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getModulesResponse()) && !subject.equalsIgnoreCase(ApplicationLoader.getInstance().getAppComponent().getModulesResponse()) && moduleConfigList.size() > 0) {
                    moduleConfigList.clear();
                }

                // Deleting every row before inserting keeps the table a mirror of this reply, with
                // no rows left from modules it no longer lists.
                getContentResolver().delete(ModuleContract.CONTENT_URI, null, null);
                // reset and then add values
                resetModuleCounts();
                JsonObject jsonGroupsInfo = new JsonObject();
                for (int k = 0; k < arrayWrapper.length(); k++) {
                    JsonObject2 moduleObject = arrayWrapper.getJSONObject(k);
                    ModuleConfig moduleConfig = new ModuleConfig();
                    // All six of these keys are required; a missing one ends the loop through the
                    // outer catch, which opens the main screen without storing the reply, leaving
                    // only the rows inserted so far.
                    moduleConfig.setmModuleID(moduleObject.getString("ModuleID"));
                    moduleConfig.setmName(moduleObject.getString("ModuleName"));
                    moduleConfig.setmClientName(moduleObject.getString("ModuleClientName"));
                    moduleConfig.setmModuleIdentifierName(moduleObject.getString("ModuleIdentifierName"));
                    moduleConfig.setmColor(moduleObject.getString("ModuleColor"));
                    moduleConfig.setmPriority(moduleObject.getString("ModulePriority"));
                    try {
                        // The icon is optional; a missing IconID leaves the icon fields unset and
                        // the module is still saved.
                        moduleConfig.setmIconURL(moduleObject.getJSONObject("IconID").getString("IconRemoteURL"));
                        moduleConfig.setmIconPath(AppUtils.buildDownloadPath(0, true, AppUtils.getFileNameFromUrl(moduleConfig.getmIconURL())));
                        moduleConfig.setmIconName(moduleObject.getJSONObject("IconID").getString("IconName"));
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                    try {
                        // A TotalUnread that is missing or not a whole number leaves the unread
                        // count at whatever ModuleConfig starts with.
                        moduleConfig.setmUnread((Integer.parseInt(moduleObject.getString("TotalUnread"))));
                    } catch (Exception ice) {
                        Logger.e(TAG, ice);
                    }
                    try {
                        // Absent flags default to false and absent or null BroadcastTags to an
                        // empty JSON array, so every stored row has these columns filled.
                        if (moduleObject.has("TagTemplateType")) {
                            moduleConfig.setTagTemplateType("" + moduleObject.get("TagTemplateType"));
                        } else {
                            moduleConfig.setTagTemplateType("");
                        }
                        if (moduleObject.has("IsTagListEnabled")) {
                            moduleConfig.setIsTagListEnabled("" + moduleObject.get("IsTagListEnabled"));
                        } else {
                            moduleConfig.setIsTagListEnabled("false");
                        }
                        if (moduleObject.has("IsFilterEnabled")) {
                            moduleConfig.setIsFilterEnabled("" + moduleObject.get("IsFilterEnabled"));
                        } else {
                            moduleConfig.setIsFilterEnabled("false");
                        }
                        if (moduleObject.has("BroadcastTags")) {
                            String broadCastedTags = "" + moduleObject.get("BroadcastTags");
                            if (broadCastedTags.equalsIgnoreCase("null") || broadCastedTags.equalsIgnoreCase("")) {
                                broadCastedTags = "[]";
                            }
                            moduleConfig.setBroadcastTags(broadCastedTags);
                        } else {
                            moduleConfig.setBroadcastTags("[]");
                        }

                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                    //adding extra fields for grouping
                    moduleConfig.setGroup(false);
                    try {
                        // A missing, empty or null GroupID is stored as 0; GroupType below follows
                        // the same rule.
                        if (moduleObject.has("GroupID")) {
                            if (!TextUtils.isEmpty(moduleObject.getString("GroupID")) && !("" + moduleObject.get("GroupID")).equalsIgnoreCase("null")) {
                                moduleConfig.setmGroupId(moduleObject.getString("GroupID"));
                            } else {
                                moduleConfig.setmGroupId("0");
                            }
                        } else {
                            moduleConfig.setmGroupId("0");
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                    try {
                        if (moduleObject.has("GroupType")) {
                            if (!TextUtils.isEmpty(moduleObject.getString("GroupType")) && !("" + moduleObject.get("GroupType")).equalsIgnoreCase("null")) {
                                moduleConfig.setmGroupType(moduleObject.getString("GroupType"));
                            } else {
                                moduleConfig.setmGroupType("0");
                            }
                        } else {
                            moduleConfig.setmGroupType("0");
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                    jsonGroupsInfo.addProperty(moduleConfig.getmModuleID(), moduleConfig.getmGroupId() + "##" + moduleConfig.getmGroupType());
                    moduleConfigList.add(moduleConfig);
                    // Each module is inserted as soon as it is built, not in one batch at the end.
                    saveModuleConfig(moduleConfig);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
            navigateToMain();
            return;
        }
        // Groupings are written only when the reply changed, matching the module rows deleted
        // above.
        if (!isUnchanged) {
            try {
                if (obj.getJSONObject("meta").has("Groupings") && !("" + obj.getJSONObject("meta").get("Groupings")).equalsIgnoreCase("") && !("" + obj.getJSONObject("meta").get("Groupings")).equalsIgnoreCase("null")) {
                    JsonArrayWrapper groupingArray = obj.getJSONObject("meta").getJSONArray("Groupings");
                    for (int g = 0; g < groupingArray.length(); g++) {
                        JsonObject2 groupObject = groupingArray.getJSONObject(g);
                        ModuleConfig groupConfig = new ModuleConfig();
                        // Group rows share the module table; they are told apart by the G- prefix
                        // on the id (GroupID 7 gives G-7), the is_group column set to 1 and a
                        // group id of 0.
                        groupConfig.setmModuleID("G-" + groupObject.getString("GroupID"));
                        groupConfig.setmName(groupObject.getString("GroupName"));
                        groupConfig.setmGroupType(groupObject.getString("GroupType"));
                        groupConfig.setmClientName(groupObject.getString("GroupName"));
                        groupConfig.setmPriority(groupObject.getString("Priority"));

                        if (groupObject.has("IconID") && !groupObject.isNull("IconID")) {
                            groupConfig.setmIconURL(groupObject.getJSONObject("IconID").getString("IconRemoteURL"));
                            groupConfig.setmIconPath(AppUtils.buildDownloadPath(0, true, AppUtils.getFileNameFromUrl(groupConfig.getmIconURL())));
                            groupConfig.setmIconName(groupObject.getJSONObject("IconID").getString("IconName"));
                        }

                        //adding extra fields for grouping
                        groupConfig.setmGroupId("0");
                        groupConfig.setGroup(true);
                        try {
                            if (groupObject.has("TagTemplateType")) {
                                groupConfig.setTagTemplateType("" + groupObject.get("TagTemplateType"));
                            } else {
                                groupConfig.setTagTemplateType("");
                            }
                            if (groupObject.has("IsTagListEnabled")) {
                                groupConfig.setIsTagListEnabled("" + groupObject.get("IsTagListEnabled"));
                            } else {
                                groupConfig.setIsTagListEnabled("false");
                            }
                            if (groupObject.has("IsFilterEnabled")) {
                                groupConfig.setIsFilterEnabled("" + groupObject.get("IsFilterEnabled"));
                            } else {
                                groupConfig.setIsFilterEnabled("false");
                            }
                            if (groupObject.has("BroadcastTags")) {
                                String broadCastedTags = "" + groupObject.get("BroadcastTags");
                                if (broadCastedTags.equalsIgnoreCase("null") || broadCastedTags.equalsIgnoreCase("")) {
                                    broadCastedTags = "[]";
                                }
                                groupConfig.setBroadcastTags(broadCastedTags);
                            } else {
                                groupConfig.setBroadcastTags("[]");
                            }

                        } catch (Exception ex) {
                            Logger.e(TAG, ex);
                        }

                        moduleConfigList.add(groupConfig);
                        saveModuleConfig(groupConfig);
                    }
                }
            } catch (Exception ex) {
                Logger.e(TAG, ex);
            }
        }
        try {
            // downloadModuleIcons itself opens the main screen; finish does not stop this method,
            // so the reply is still stored afterwards for the next comparison.
            downloadModuleIcons(moduleConfigList);
            ApplicationLoader.getInstance().getAppComponent().setModulesResponse(subject);
        } catch (Exception e) {
            Logger.e(TAG, e);
            navigateToMain();
        }
    }

    /**
     * Sets each listed module id preference to -1 on AppUtils.backgroundQueue, so the work runs
     * apart from this call; failures inside are only logged.
     */
    private void resetModuleCounts() {
        try {
            AppUtils.backgroundQueue.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ApplicationLoader.getInstance().getAppComponent().setModuleIdManageCustomTodo(-1);
                                ApplicationLoader.getInstance().getAppComponent().setModuleIdRecruitment(-1);
                                ApplicationLoader.getInstance().getAppComponent().setModuleIdAward(-1);
                                ApplicationLoader.getInstance().getAppComponent().setModuleIdTodo(-1);
                                ApplicationLoader.getInstance().getAppComponent().setModuleIdCustomTodo(-1);
                                ApplicationLoader.getInstance().getAppComponent().setModuleIdCustomTodoApproval(-1);
                                ApplicationLoader.getInstance().getAppComponent().setModuleIdCustomLeaderboard(-1);
                                ApplicationLoader.getInstance().getAppComponent().setModuleIdTraining(-1);
                                ApplicationLoader.getInstance().getAppComponent().setModuleIdRCU(-1);
                                ApplicationLoader.getInstance().getAppComponent().setModuleIdEventAttendance(-1);
                                ApplicationLoader.getInstance().getAppComponent().setModuleIdEvent(-1);
                                ApplicationLoader.getInstance().getAppComponent().setModuleIdConference(-1);
                                ApplicationLoader.getInstance().getAppComponent().setModuleIdSalesAssist(-1);
                                ApplicationLoader.getInstance().getAppComponent().setModuleIdEmailDeclaration(-1);
                                ApplicationLoader.getInstance().getAppComponent().setModuleIdFeedback(-1);
                                ApplicationLoader.getInstance().getAppComponent().setModuleIdFeed(-1);
                                ApplicationLoader.getInstance().getAppComponent().setModuleIdAssessment(-1);
                            } catch (Exception e) {
                                Logger.e(TAG, e);
                            }
                        }
                    }
            );
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Scans the whole list and returns the last country whose ISO code matches ignoring case, or
     * null when the list is null or nothing matches.
     */
    private Country findCountryByIso(String isoCode) {
        Country country = null;
        if (countries != null) {
            for (Country c : (ArrayList<Country>) countries) {
                if (c.getISO_CODES().equalsIgnoreCase(isoCode)) {
                    country = c;
                }
            }
        }

        return country;
    }

    /**
     * Copies one ModuleConfig into the module provider's columns, with is_group stored as 1 or 0;
     * a failed insert is logged and the caller continues.
     */
    private void saveModuleConfig(ModuleConfig config) {
        try {
            ContentValues values = new ContentValues();

            values.put("_module_id", config.getmModuleID());
            values.put("_module_name", config.getmName());
            values.put("_module_client_name", config.getmClientName());
            values.put("_module_identifier_name", config.getmModuleIdentifierName());
            values.put("_module_icon_color", config.getmIconURL());
            values.put("_module_icon_path", config.getmIconPath());
            values.put("_module_icon_url", config.getmIconURL());
            values.put("_module_priority", config.getmPriority());

            values.put("_module_group_id", config.getmGroupId());
            values.put("_module_group_type", config.getmGroupType());

            values.put("_module_color", config.getmColor());

            values.put("_module_icon_name", config.getmIconName());

            values.put("_module_is_group", config.isGroup() ? "1" : "0");
            values.put("_module_unread", config.getmUnread());

            values.put("_module_tag_template_type", config.getTagTemplateType());
            values.put("_module_is_tag_list_enabled", config.getIsTagListEnabled());
            values.put("_module_is_filter_enabled", config.getIsFilterEnabled());
            values.put("_module_broadcast_tags", config.getBroadcastTags());
            getContentResolver().insert(ModuleContract.CONTENT_URI, values);

        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Picasso keeps only weak references to Target objects, so this static list holds each pending
     * target until it loads or fails; without it a target could be collected before its callback
     * runs.
     */
    private static final List<Target> pendingIconTargets = new ArrayList<>();

    /**
     * Queues a download for every icon whose file is missing and opens the main screen at once
     * without waiting; an empty list opens it straight away.
     */
    private void downloadModuleIcons(ArrayList<ModuleConfig> moduleConfigList) {
        try {
            for (int k = 0; k < moduleConfigList.size(); k++) {
                final String iconPath = moduleConfigList.get(k).getmIconPath();
                if (!AppUtils.fileExists(iconPath)) {
                    Target target = new Target() {
                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            pendingIconTargets.remove(this);
                        }

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                            pendingIconTargets.remove(this);
                            try {
                                // The captured iconPath is the path processModules built for the
                                // module, so the saved file is found by the fileExists check on
                                // the next run.
                                AppUtils.saveBitmap(bitmap, iconPath, null);
                            } catch (Exception e) {
                                Logger.e(TAG, e);
                            }
                        }
                    };
                    pendingIconTargets.add(target);
                    Picasso.get().load(moduleConfigList.get(k).getmIconURL()).into(target);
                }
            }
            navigateToMain();
        } catch (Exception e) {
            Logger.e(TAG, e);
            navigateToMain();
        }
    }

    /**
     * Opens the main screen, passing the module extras from the launch intent and the PIN flags;
     * the flags clear the task, so back does not return to this login screen.
     */
    private void navigateToMain() {
        try {
            Intent intent;

            if (isMPinEnabled && !TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getMPin())) {
                intent = new Intent(ConfiguredLoginActivityNew.this, MotherActivity.class);
            } else {
                intent = new Intent(ConfiguredLoginActivityNew.this, MotherActivity.class);
            }

            if (hasModuleExtras) {
                intent.putExtra("id", moduleRecordId);
                intent.putExtra("moduleId", moduleId);
            }

            intent.putExtra("mPin", isMPinEnabled ? 2 : 0);
            intent.putExtra("isToVerify", isMPinEnabled);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            DialogUtils.applyTransition(ConfiguredLoginActivityNew.this);
            finish();

        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Handles the lookup reply (1) and the login reply (2); it returns false in every case, so
     * handleLoginResponse always goes on to fetch the modules.
     */
    public final boolean handleLoginApiResponse(String response, int requestType) {
        if (requestType == 1) {

            try {

                if (!TextUtils.isEmpty(response)) {

                    // The verification time is stamped for any non-empty lookup reply, valid
                    // employee or not.
                    ApplicationLoader.getInstance().getAppComponent().setEmployeeVerifiedTime(System.currentTimeMillis());

                    if (new JsonObject2(response).getJSONObject("data").getBoolean("IsValidEmployee")) {

                        // A valid employee locks the identifier and greys out the card; the clear
                        // button is the way back to editing.
                        userIdInput.setEnabled(false);
                        submitCard.setClickable(false);

                        submitCard.setBackgroundTintList(ContextCompat.getColorStateList(ConfiguredLoginActivityNew.this, R.color.login_submit_disabled));

                        Logger.d(TAG, "Valid Employee Found");

                        loginFlowState = 1;

                        updateScreenLayout();

                        verifiedEmployeeId = employeeId;

                        if (isOtpFlowEnabled) {

                            if (smsReceiver == null) {
                                registerSmsReceiver();
                            }

                            if (null != otpTimer) {
                                otpTimer.cancel();
                            }

                            // Counts down 60 seconds in one-second ticks: 60000 ms left shows 01 :
                            // 00, 5000 ms shows 00 : 05; when it ends, the resend link replaces
                            // the timer and shakes.
                            otpTimer = new CountDownTimer(60000, 1000) {

                                public void onTick(long millisUntilFinished) {

                                    resendLayout.setVisibility(View.VISIBLE);
                                    timerText.setVisibility(View.VISIBLE);
                                    resendText.setVisibility(View.GONE);

                                    long totalSeconds = millisUntilFinished / 1000;

                                    long minutes = totalSeconds / 60;

                                    long seconds = totalSeconds % 60;

                                    String minutesText = "0" + minutes;
                                    String secondsText = "0" + seconds;

                                    // Values from 10 to 99 are shown as they are; smaller ones
                                    // keep the leading zero added above, so 7 seconds shows 07.
                                    if ((seconds > 9 && seconds < 100) ||
                                            (seconds < -9 && seconds > -100)) {
                                        secondsText = "" + seconds;
                                    }

                                    if ((minutes > 9 && minutes < 100) ||
                                            (minutes < -9 && minutes > -100)) {
                                        minutesText = "" + minutes;
                                    }

                                    timerText.setText(minutesText + " : " + secondsText);
                                }

                                public void onFinish() {

                                    resendText.setVisibility(View.VISIBLE);
                                    scaleViewShakeHorizontal(resendText);

                                    timerText.setVisibility(View.GONE);
                                }

                            }.start();
                        }

                    } else {

                        // An unknown employee gets the identifier screen back with the field and
                        // card enabled, then the not-registered dialog.
                        userIdInput.setEnabled(true);
                        submitCard.setClickable(true);

                        submitCard.setBackgroundTintList(ContextCompat.getColorStateList(ConfiguredLoginActivityNew.this, R.color.login_submit_enabled));

                        verifiedEmployeeId = "";

                        loginFlowState = 0;

                        updateScreenLayout();

                        showInfoDialog("Employee is not registered", true);
                    }
                }

            } catch (Exception e) {
                Logger.e(TAG, e);
            }

        } else if (requestType == 2) {

            try {

                // Gson parses the first element of data into EmployeeDetail and saves the user
                // details; a missing or empty data array ends this block only, through its catch.
                JsonObject mainObjects = JsonParser.parseString(response).getAsJsonObject();

                JsonObject dataObject =
                        mainObjects.getAsJsonArray("data")
                                .get(0)
                                .getAsJsonObject();

                EmployeeDetail model = new EmployeeDetail(dataObject);

                model.setUserDetailsAppPreferences();

                if (mainObjects.has("meta")) {

                    JsonObject metaObj = mainObjects.get("meta").getAsJsonObject();

                    if (metaObj.has("AppProfileConfiguration")) {

                        ApplicationLoader.getInstance().getAppComponent().setAppProfileConfiguration(
                                metaObj.get("AppProfileConfiguration").toString()
                        );
                    }
                }

                // The language strings are requested two seconds later rather than during this
                // reply.
                new Handler().postDelayed(this::fetchLanguageStrings, 2000);

            } catch (Exception e) {
                Logger.e(TAG, e);
            }

            // The same reply is parsed again with JsonObject2 in a separate block, so a failure in
            // the Gson part above does not stop the user type, feedback, PIN and logged-in flag
            // being stored.
            try {

                JsonObject2 json = new JsonObject2(response);

                ApplicationLoader.getInstance().getAppComponent().setUserType("existing");

                JsonObject2 dataObj = json.getJSONArray("data").getJSONObject(0);

                try {

                    String appFeedBack = dataObj.getString("IsAppFeedbackGiven");

                    if (!TextUtils.isEmpty(appFeedBack)) {

                        if (appFeedBack.equalsIgnoreCase("1")) {
                            ApplicationLoader.getInstance().getAppComponent().setAppRated(true);
                        }
                    }

                    ApplicationLoader.getInstance().getAppComponent().setAppRatePopUpTimeStamp(System.currentTimeMillis());

                } catch (Exception e) {
                    Logger.d(TAG, e.toString());
                }

                try {

                    // Boolean.parseBoolean gives true only for the text true in any case; anything
                    // else, including 1, leaves the PIN off.
                    isMPinEnabled = Boolean.parseBoolean(
                            dataObj.getString("IsSetMPin")
                    );

                    if (isMPinEnabled) {
                        ApplicationLoader.getInstance().getAppComponent().setMpin(
                                dataObj.getString("EmployeeMPin")
                        );
                    }

                } catch (Exception e) {
                    Logger.d(TAG, e.toString());
                }

                ApplicationLoader.getInstance().getAppComponent().setLoggedIn(true);

            } catch (Exception e) {
                Logger.d(TAG, e.toString());
            }
        }

        return false;
    }

    /**
     * Looks the entered employee up on the server; offline it returns without a request or a
     * message. The request carries screenNo and the trimmed id in its path, and the reply goes to
     * handleEmployeeLookupResult.
     */
    private void fetchEmployeeDetails() {

        try {

            if (AppUtils.isNetworkConnected()) {

                loadingDots.setVisibility(View.VISIBLE);
                termsText.setVisibility(View.GONE);
                termsLayout.setVisibility(View.GONE);
                resendText.setVisibility(View.GONE);

                JsonObject2 body = new JsonObject2();

                body.put(
                        "ScreenNo",
                        screenNo
                );

                String url = "https://portal.example/api/login/employee/" + employeeId.trim();

                ApiRequestTask apiRequestTask = new ApiRequestTask(
                        this,
                        false,
                        LanguagesKeySet.getInstance().getApp_loader_requesting(
                                ApplicationLoader.getInstance().getResources().getString(R.string.login_requesting)
                        ),
                        body,
                        url,
                        2,
                        TAG
                );

                apiRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});

                apiRequestTask.setResponseListener(
                        this::handleEmployeeLookupResult
                );
            }

        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Hides the loading dots and restores the terms row, passes a valid reply on as a lookup
     * result, then shows any message the reply carries as a dialog and a field error and
     * re-enables the identifier and card.
     */
    public final void handleEmployeeLookupResult(String response) {
        loadingDots.setVisibility(View.GONE);
        termsText.setVisibility(View.VISIBLE);
        termsLayout.setVisibility(View.VISIBLE);

        try {
            if (AppUtils.isModuleValidSafely(response))
                handleLoginApiResponse(response, 1);

            if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(response))) {
                userIdInput.setEnabled(true);
                submitCard.setClickable(true);
                submitCard.setBackgroundTintList(ContextCompat.getColorStateList(ConfiguredLoginActivityNew.this, R.color.login_submit_enabled));
                showInfoDialog(AppUtils.extractMessageSafe(response), false);
                userIdInput.setError(AppUtils.extractMessageSafe(response));
                return;
            }
        } catch (Exception e) {
            userIdInput.setEnabled(true);
            submitCard.setClickable(true);
            submitCard.setBackgroundTintList(ContextCompat.getColorStateList(ConfiguredLoginActivityNew.this, R.color.login_submit_enabled));
            loadingDots.setVisibility(View.GONE);
            Logger.e(TAG, e);
        }
    }

    /**
     * Posts employeeId and secretKey to the prejoining or existing-user endpoint; offline only a
     * toast is shown. The reply goes to handleLoginResponse.
     */
    private void submitLogin() {

        try {

            if (!AppUtils.isNetworkConnected()) {

                DialogUtils.showToast(
                        this,
                        LanguagesKeySet.getInstance().getApp_check_your_internet_connection(
                                getString(R.string.login_no_internet)
                        )
                );

                return;
            }

            loadingDots.setVisibility(View.VISIBLE);

            // Only a trimmed true (any case) picks the prejoining endpoint; a prejoining flag of 1
            // uses the existing-user endpoint.
            String url = isPrejoining.trim().equalsIgnoreCase("true")
                    ? "https://portal.example/api/login/prejoining"
                    : "https://portal.example/api/login/existing";

            JsonObject2 body = ApiRequestFactory.buildRegistrationRequest(employeeId, secretKey);

            // For deep links ScreenNo comes from employeeType: empty or onrole gives 0, offrole
            // gives 1, and any other value sends no ScreenNo; other launches send the selected
            // screenNo.
            if (isFromDeepLink) {

                if (TextUtils.isEmpty(employeeType)) {
                    body.put("ScreenNo", 0);
                } else {
                    if (employeeType.equalsIgnoreCase("onrole")) {
                        body.put("ScreenNo", 0);
                    } else if (employeeType.equalsIgnoreCase("offrole")) {
                        body.put("ScreenNo", 1);
                    }
                }

            } else {
                body.put("ScreenNo", screenNo);
            }

            ApiSubmitTask apiSubmitTask = new ApiSubmitTask(
                    this,
                    false,
                    LanguagesKeySet.getInstance().getApp_loader_submitting(
                            ApplicationLoader.getAppContext().getResources().getString(R.string.login_submitting)
                    ),
                    body,
                    url,
                    2,
                    TAG
            );

            apiSubmitTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});

            apiSubmitTask.setResponseListener(
                    this::handleLoginResponse
            );

        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Gets the login reply as an array whose first element is the body and the second and third
     * the access and refresh tokens; a valid body stores the tokens and user data and fetches
     * modules, and any message in the body is shown in a dialog.
     */
    public final void handleLoginResponse(String[] responseArray) {

        loadingDots.setVisibility(View.GONE);

        try {

            if (AppUtils.isModuleValidSafely(responseArray[0])) {

                //  FIRST SAVE TOKEN
                Logger.d(TAG, "Saving Token before potential redirect: "
                        + (TextUtils.isEmpty(responseArray[1]) ? "empty" : "present"));
                if (!TextUtils.isEmpty(responseArray[1])) {
                    ApplicationLoader.getInstance().getAppComponent().setAccessToken(responseArray[1]);
                    ApplicationLoader.getInstance().getAppComponent().setInValidToken(false);
                    if (!TextUtils.isEmpty(responseArray[2])) {
                        ApplicationLoader.getInstance().getAppComponent().setRefreshToken(responseArray[2]);
                    }
                    // Mark token issued time
                    ApplicationLoader.getInstance().getAppComponent().setLastAuthorizationTokenTimeStamp(System.currentTimeMillis());
                    // Reset refresh token state
                    ApplicationLoader.getInstance().getAppComponent().setTokenRefreshInProgress(false);
                }

                //  THEN HANDLE LOGIN RESPONSE & REDIRECT
                if (!handleLoginApiResponse(responseArray[0], 2)) {

                    Logger.d(TAG, "Line 2323 -> Authorization-Token : "
                            + (TextUtils.isEmpty(responseArray[1]) ? "empty" : "present"));

                    if (TextUtils.isEmpty(responseArray[1])) {
                        DialogUtils.showToast(this, "Unable to fetch Authorization-Token. Please try again!");
                    }

                    fetchModulesConfig();
                }
            }
            if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(responseArray[0]))) {
                showInfoDialog(AppUtils.extractMessageSafe(responseArray[0]), false);
                // For deep-link and SDK launches the submit button is shown again so the user can
                // retry, immediately or, when bottomLayout is up, three seconds later through
                // ExitAppTask.
                if (isFromDeepLink || isFromSdkClient) {
                    if (bottomLayout.getVisibility() == View.VISIBLE) {
                        new Handler().postDelayed(new ExitAppTask(this), 3000);
                    } else {
                        submitButton.setVisibility(View.VISIBLE);
                    }
                }
            }

        } catch (Exception e) {
            loadingDots.setVisibility(View.GONE);
            Logger.e(TAG, e);
        }
    }

    /**
     * Run three seconds after a failed deep-link or SDK login: it hides bottomLayout and shows the
     * submit button.
     */
    private static class ExitAppTask implements Runnable {
        private final ConfiguredLoginActivityNew activity;

        ExitAppTask(ConfiguredLoginActivityNew configuredLoginActivityNew) {
            activity = configuredLoginActivityNew;
        }

        @Override
        public void run() {
            activity.bottomLayout.setVisibility(View.GONE);
            activity.submitButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the module list for the stored user id; a valid reply goes to processModules, any
     * other reply or error opens the main screen directly. Offline it does nothing.
     */
    private void fetchModulesConfig() {

        if (AppUtils.isNetworkConnected()) {

            loadingDots.setVisibility(View.VISIBLE);

            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().logIn_event();
            }

            String url = "https://portal.example/api/v2/modules/"
                    + ApplicationLoader.getInstance().getAppComponent().getUserId();

            ApiRequestTask apiRequestTask = new ApiRequestTask(
                    this,
                    false,
                    LanguagesKeySet.getInstance().getApp_loader_requesting(
                            ApplicationLoader.getInstance().getResources().getString(R.string.login_requesting)
                    ),
                    null,
                    url,
                    0,
                    TAG
            );

            apiRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});

            apiRequestTask.setResponseListener(new ApiRequestTask.ResponseListener() {
                @Override
                public void onResponse(String response) {

                    loadingDots.setVisibility(View.GONE);

                    try {

                        if (AppUtils.isModuleValidSafely(response)) {
                            processModules(response);
                            return;
                        }

                        navigateToMain();

                    } catch (Exception e) {
                        Logger.e(TAG, e);
                        navigateToMain();
                    }
                }
            });
        }
    }

    /**
     * Offline, a Retry dialog calls this method again from any of its buttons, so it repeats until
     * the network is back. Online, a fresh session fetches the login configuration, while an id
     * and secret from the launch intent skip it and log in at once; with only one of the two
     * present nothing happens.
     */
    private void fetchConfigurations(boolean shownProgress) {

        if (!AppUtils.isNetworkConnected()) {

            if (!TextUtils.isEmpty(cachedConfig)) {

                DialogUtils.showAlertDialog(
                        ConfiguredLoginActivityNew.this,
                        "Error",
                        LanguagesKeySet.getInstance().getApp_check_your_internet_connection(
                                getString(R.string.login_no_internet)
                        ),
                        "Retry",
                        new MaterialDialog.MaterialDialogCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                fetchConfigurations(shownProgress);
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                fetchConfigurations(shownProgress);
                            }

                            @Override
                            public void onNeutral(MaterialDialog dialog) {
                                super.onNeutral(dialog);
                                fetchConfigurations(shownProgress);
                            }
                        }
                );

            } else {

                DialogUtils.showAlertDialog(
                        this,
                        "Error",
                        LanguagesKeySet.getInstance().getApp_check_your_internet_connection(
                                getString(R.string.login_no_internet)
                        ),
                        "Retry",
                        new MaterialDialog.MaterialDialogCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                fetchConfigurations(shownProgress);
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                fetchConfigurations(shownProgress);
                            }

                            @Override
                            public void onNeutral(MaterialDialog dialog) {
                                super.onNeutral(dialog);
                                fetchConfigurations(shownProgress);
                            }
                        }
                );
            }

            return;
        }

        if (TextUtils.isEmpty(employeeId) && TextUtils.isEmpty(secretKey)) {

            String url = "https://portal.example/api/setup/configurations";

            ApiRequestTask apiRequestTask = new ApiRequestTask(
                    this,
                    shownProgress,
                    LanguagesKeySet.getInstance().getApp_loader_requesting(
                            ApplicationLoader.getInstance().getResources().getString(R.string.login_requesting)
                    ),
                    null,
                    url,
                    0,
                    TAG
            );

            apiRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});

            apiRequestTask.setResponseListener(
                    new LoginResponseHandler(
                            this,
                            shownProgress
                    )
            );

        } else if (
                !TextUtils.isEmpty(employeeId) &&
                        !TextUtils.isEmpty(secretKey)) {

            // Deep-link and SDK launches show bottomLayout while the direct login runs.
            if (isFromDeepLink || isFromSdkClient) {
                bottomLayout.setVisibility(View.VISIBLE);
            }

            submitLogin();
        }
    }

    /**
     * Stores the Firebase Cloud Messaging token when the request succeeds with a non-empty value;
     * failures are logged and nothing is stored.
     */
    private void fetchFirebaseToken() {
        try {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(
                            new OnCompleteListener() {
                                @Override
                                public void onComplete(Task task) {

                                    if (!task.isSuccessful()) {
                                        Logger.d(TAG, "FCM Registration Token : failed");
                                        return;
                                    }

                                    if (task.getResult() != null) {

                                        String fcmToken = (String) task.getResult();

                                        Logger.d(TAG, "FCM Registration Token : received");

                                        if (!TextUtils.isEmpty(fcmToken)) {
                                            ApplicationLoader.getInstance().getAppComponent()
                                                    .setFcmRegistrationToken(fcmToken);
                                        }
                                    }
                                }
                            }
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Language 1 needs no download; any other id requests its strings. An id that is not a number
     * throws from parseInt and is logged.
     */
    private void fetchLanguageStrings() {
        try {

            String languageId = ApplicationLoader.getInstance().getAppComponent().getSelectedLanguageId();

            Logger.d(TAG,
                    "Line 2235 -> AuthToken present: "
                            + !TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getAccessToken()));

            if (Integer.parseInt(languageId) != 1) {

                JsonObject2 body = ApiRequestFactory.buildLanguageRequest(languageId);

                String url = "https://portal.example/api/get-language-strings";

                ApiRequestTask apiRequestTask = new ApiRequestTask(
                        this,
                        false,
                        LanguagesKeySet.getInstance().getApp_loader_submitting(
                                ApplicationLoader.getAppContext().getResources().getString(R.string.login_submitting)
                        ),
                        body,
                        url,
                        1,
                        TAG
                );

                apiRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});

                apiRequestTask.setResponseListener(
                        this::handleLanguageResponse
                );
            }

        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * A valid reply with a success message is stored whole, loaded into LanguagesKeySet and
     * timestamped; an invalid reply only shows its message, if it has one, as a toast.
     */
    public final void handleLanguageResponse(String response) {

        try {

            if (AppUtils.isModuleValidSafely(response)) {

                if (!TextUtils.isEmpty(AppUtils.extractSuccessMessage(response))) {

                    ApplicationLoader.getInstance().getAppComponent().setLanguageKeySet(response);

                    JsonObject mainObject =
                            JsonParser.parseString(response).getAsJsonObject();

                    LanguagesKeySet.getInstance().dataSetter(mainObject);

                    LanguagesKeySet.getInstance().setSet(false);

                    ApplicationLoader.getInstance().getAppComponent().setLanguageUpdateDate(
                            System.currentTimeMillis()
                    );
                }

            } else {

                if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(response))) {

                    DialogUtils.showToast(
                            this,
                            AppUtils.extractMessageSafe(response)
                    );
                }
            }

        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Static with a weak reference, so a configuration request still running does not keep a
     * closed activity alive; if the activity is gone the reply is ignored.
     */
    public static class LoginResponseHandler implements ApiRequestTask.ResponseListener {

        WeakReference<ConfiguredLoginActivityNew> configuredLoginActivityNewWeakReference;

        boolean shouldShowProgress;

        LoginResponseHandler(ConfiguredLoginActivityNew activity, boolean shouldShowProgress) {
            configuredLoginActivityNewWeakReference = new WeakReference<>(activity);
            this.shouldShowProgress = shouldShowProgress;
        }

        @Override
        public void onResponse(String response) {
            ConfiguredLoginActivityNew activityNew = configuredLoginActivityNewWeakReference.get();
            if (activityNew != null) {
                try {
                    if (AppUtils.isModuleValidSafely(response)) {
                        activityNew.parseLoginConfig(response);
                    } else {
                        // Every button of the error dialog refetches with the same progress
                        // setting, so the configuration is retried until it succeeds.
                        if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(response))) {
                            DialogUtils.showAlertDialog(
                                    activityNew,
                                    "Error",
                                    AppUtils.extractMessageSafe(response),
                                    "Retry",
                                    new MaterialDialog.MaterialDialogCallback() {
                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            super.onPositive(dialog);
                                            activityNew.fetchConfigurations(shouldShowProgress);
                                        }

                                        @Override
                                        public void onNegative(MaterialDialog dialog) {
                                            super.onNegative(dialog);
                                            activityNew.fetchConfigurations(shouldShowProgress);
                                        }

                                        @Override
                                        public void onNeutral(MaterialDialog dialog) {
                                            super.onNeutral(dialog);
                                            activityNew.fetchConfigurations(shouldShowProgress);
                                        }
                                    }
                            );
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }
            }
        }
    }

    /**
     * Holds the activity weakly and acts only on the positive button, asking for the reset of the
     * employee id captured when the dialog was opened.
     */
    public static class DialogCallback extends MaterialDialog.MaterialDialogCallback {

        WeakReference<ConfiguredLoginActivityNew> configuredLoginActivityNewWeakReference;

        String employeeId;

        DialogCallback(ConfiguredLoginActivityNew activity, String employeeId) {
            configuredLoginActivityNewWeakReference = new WeakReference<>(activity);
            this.employeeId = employeeId;
        }

        @Override
        public void onPositive(MaterialDialog dialog) {
            super.onPositive(dialog);
            ConfiguredLoginActivityNew activity = configuredLoginActivityNewWeakReference.get();
            if (activity != null) {
                activity.requestPasswordReset(employeeId);
            }
        }
    }

    /**
     * Builds the permission list for this API level: 33 and up asks for notifications and audio
     * media, 30 to 32 for reading storage, 29 and below for writing storage, so API 31 asks only
     * for READ_EXTERNAL_STORAGE. If any are missing, an explaining dialog comes before the system
     * prompt.
     */
    private void requestPermissions() {
        try {
            ArrayList list = permissionList = new ArrayList<>();
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 33) {
                list.add("android.permission.POST_NOTIFICATIONS");
            }
            if (sdkInt >= 33) {
                permissionList.add("android.permission.READ_MEDIA_AUDIO");
            } else if (sdkInt > 29) {
                permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
            } else if (sdkInt <= 29) {
                permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // Cancelling the explaining dialog leaves the permissions unrequested until the next
            // onCreate.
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
                            public void onProceed() {
                                PermissionManager.getInstance().requestPermissions(
                                        ConfiguredLoginActivityNew.this,
                                        permissionList,
                                        permissionLauncher
                                );
                            }
                        }
                );
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Makes the Done action on each box close the keyboard; the loop expects at least six inputs.
     */
    public void setOtpEditorActions(EditText[] inputs) {
        for (int index = 0; index < 6; index++) {
            inputs[index].setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                }

                return false;
            });
        }
    }

    /* The login package's handler classes reach the screen through these. */
    static LinearLayout getBottomLayout(ConfiguredLoginActivityNew activity) {
        return activity.bottomLayout;
    }

    static Button getSubmitButton(ConfiguredLoginActivityNew activity) {
        return activity.submitButton;
    }

    /**
     * Goes through the same network check and confirmation-free request as a confirmed reset
     * dialog.
     */
    static void triggerPasswordReset(ConfiguredLoginActivityNew activity, String employeeId) {
        activity.requestPasswordReset(employeeId);
    }

    /**
     * Passes the configuration text to parseLoginConfig, which catches and logs its own failures.
     */
    static void setLoginConfig(ConfiguredLoginActivityNew activity, String config) throws JSONException {
        activity.parseLoginConfig(config);
    }

    static String getLogTag() {
        return TAG;
    }

    /**
     * Runs the same offline retry or fetch logic as onResume.
     */
    static void retryConfigurations(ConfiguredLoginActivityNew activity, boolean shownProgress) {
        activity.fetchConfigurations(shownProgress);
    }
}
