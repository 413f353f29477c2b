/*
 * Runs a six-digit mPIN screen whose mode comes from the launching intent: 0 sets a new PIN, 1
 * confirms it, 2 logs in (4 becomes 2 with server verification), and 3 resets through a temporary
 * PIN. Keystrokes go into one edit field, and a text watcher and key listener copy each character
 * into six digit views, move a green highlight across six boxes, and mask each digit soon after it
 * is typed. Submitting joins the six digit views and then, by mode, stores a temporary PIN and
 * relaunches this screen, checks the PIN against the stored mPIN, or sends it to a server
 * endpoint. Failed logins are counted in shared app state with a timestamp, so the three-failure
 * lock and its countdown carry over a pause or a relaunch. Fingerprint login and an enroll prompt
 * sit on top of login mode, and two pending flags decide what runs after the enroll dialog is
 * answered.
 */
package com.application.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.ui.fragment.BaseFragment;
import com.application.ui.fragment.dialogs.DortevexGenericAlertDialogFragment;
import com.application.ui.materialdialog.MaterialDialog;
import com.application.utils.ApplicationLoader;

import java.io.File;

import unnamed.ActivityUtils;
import unnamed.AnalyticsTracker;
import unnamed.ApiRequestFactory;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.BroadcastStatsReporter;
import androidx.core.content.ContextCompat;
import unnamed.EventTracker;
import unnamed.FingerprintAuthCallback;
import unnamed.FingerprintAuthHelper;
import unnamed.FingerprintDialogHelper;
import unnamed.FingerprintSupport;
import unnamed.JsonObject2;
import unnamed.Logger;
import androidx.core.app.ActivityCompat;

/**
 * Implements the fingerprint callback so the auth helper created in startFingerprintAuth reports
 * its results here. Implements the fragment callback so that closing the alert dialog fragment
 * reaches onFragmentClosed.
 */
public class MPinActivity extends BaseActivity implements FingerprintAuthCallback, BaseFragment.FragmentCallback {

    public static final String LOG_TAG = "MPinActivity";

    /**
     * Holds the PIN the user types. The six digit views only mirror it, and every request and
     * comparison builds the PIN from those digit views, not from this field.
     */
    public AppCompatEditText pinInput;
    /**
     * Each digit view holds the real typed character. A PinMaskTransformation only changes how it
     * is drawn, so getText on these views still returns digits when they are joined.
     */
    public AppCompatTextView firstDigit, secondDigit, thirdDigit, fourthDigit, fifthDigit, sixthDigit, titleText;
    public AppCompatButton loginButton;
    public LinearLayout keypadLayout, startAgainLayout, numberLayout;
    public RelativeLayout resetLayout, rootLayout;
    /**
     * Background views for the six positions. highlightDigitBox turns all six grey and then paints
     * the chosen one theme green to mark where the next digit goes.
     */
    public View digitBox1, digitBox2, digitBox3, digitBox4, digitBox5, digitBox6;
    public View dividerOne, dividerTwo, dividerThree;
    public AppCompatTextView attemptsText, startAgainText, hintText;
    public ImageView progressImage;

    /**
     * Used only by the terms link to debounce taps. A tap less than 600 ms after the last accepted
     * tap is ignored.
     */
    public long previousTapTime, currentTapTime;
    public String userName;
    /**
     * -1 is the no-mode value. getIntentData finishes the activity when the intent gives no mode
     * and no rule replaces it.
     */
    public int pinMode = -1;
    /**
     * True when a login-mode screen has no stored mPIN and must check the entered PIN with the
     * server through verifyMpin, instead of wiping local data.
     */
    public boolean isToVerify;
    /**
     * Non-null while a lock countdown is running. startLockTimer does nothing while this is set,
     * and onFinish and cancelLockTimer set it back to null.
     */
    public CountDownTimer lockTimer = null;
    /**
     * failedAttempts is reloaded from the shared attempt count and capped at 3. The lock window is
     * lockDurationMinutes * 60 * 1000, which is 900,000 ms with the default of 15.
     */
    public int failedAttempts, lockDurationMinutes = 15; // Default
    /**
     * A 1-based position from 1 to 6. It is written by highlightDigitBox and the digit listeners,
     * but the submit path never reads it.
     */
    public int currentDigit = 1;
    public MaterialDialog dialog;
    public DortevexGenericAlertDialogFragment alertDialogFragment;
    public boolean isTouched = false;
    /**
     * When set, a correct PIN or fingerprint finishes this screen and returns to the caller
     * instead of opening home. Back then closes the whole affinity stack.
     */
    public boolean forceMpin = false;
    public Handler uiHandler = new Handler();
    public AppCompatTextView fingerprintStatus;
    public ImageView fingerprintImage;

    // Fingerprint availability and failure tracking
    public boolean fingerprintAvailable = false;   // fingerprint hardware + permission ok?
    /**
     * Increased only for fingerprint error id 456 that comes with no message text. When it reaches
     * maxFingerprintFailures, fingerprint login is stopped and the locked dialog is shown.
     */
    public int     fingerprintFailures  = 0;       // failure count this session
    public int     maxFingerprintFailures = 3;     // stop after this many failures

    // Flags read when the fingerprint enroll dialog is answered
    public boolean pendingSecurityPrompt = false; // show the security settings dialog next
    /**
     * Set after a successful server login or verification while the fingerprint choice is still
     * open. Both enroll dialog buttons then open home, so home opens only after the user answers.
     */
    public boolean pendingPinReset       = false; // open home next

    /**
     * Created lazily by startFingerprintAuth and then reused. onPause stops it and onResume
     * restarts it, so it stays null until fingerprint views have been shown once.
     */
    public FingerprintAuthHelper fingerprintAuthHelper;
    public RelativeLayout fingerprintLayout;
    public AppCompatTextView termsText;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters here. Views must be bound before listeners attach to them. The intent
        // must be read before the title, the terms link and the fingerprint decision, because all
        // three depend on pinMode. The hardware check must finish before fingerprintAvailable is
        // tested.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_mpin);


            // FLAG_SECURE is set before the content is shown, so screenshots are blocked from the
            // first frame unless the config allows them.
            setSecurity();

            bindViews();
            setupListeners();
            // If getIntentData finds no mode it calls finish, but onCreate still runs every step
            // below it on the finishing activity.
            getIntentData();                    // reads pinMode from intent
            updateTitleForMode();               // shows correct title based on mode
            checkFingerprintAvailable();        // check fingerprint is available BEFORE startFingerprintAuth
            // The terms link is shown only in login mode, because fingerprint login appears only
            // there.
            if (pinMode != 2)
                termsText.setVisibility(View.GONE);
            // Fingerprint views are shown only in login mode (mode 2)
            if (fingerprintAvailable &&
                    ApplicationLoader.getInstance().getAppComponent().isFingerPrintUnlockEnable()==true
                    && pinMode == 2 && fingerprintFailures < maxFingerprintFailures) {
                // Fingerprint views appear only when all of these hold: the hardware check passed,
                // the user has fingerprint unlock enabled, the mode is login, and fewer than 3
                // fingerprint failures were counted. Auth itself is started later in onResume,
                // once the user has made the fingerprint choice.
                startFingerprintAuth(false); // Show fingerprint views without starting auth
            }
            else
            {
                // With fingerprint not offered, a verification-mode screen opens the keyboard
                // after the first layout pass, once rootLayout can take focus.
                if (isToVerify) {
                    focusPinAfterLayout(true);
                }

                // The helper has not been created on this path, so this only hides the fingerprint
                // image and status.
                stopFingerprintAuth();
            }

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * Tries the support-library hardware check first. If that fails, it falls back to the platform
     * FingerprintManager, which also needs the USE_FINGERPRINT permission. Any exception in either
     * check is logged and leaves the flag as it was, which is false on the first call. The result
     * is stored in fingerprintAvailable and also returned.
     */
    public final boolean checkFingerprintAvailable() {
        try {
            fingerprintAvailable = FingerprintSupport.from(this).isHardwareAvailable();
            if (!fingerprintAvailable) {
                fingerprintAvailable =
                        ContextCompat.checkSelfPermission(this, android.Manifest.permission.USE_FINGERPRINT)
                                == android.content.pm.PackageManager.PERMISSION_GRANTED
                                && getSystemService(FingerprintManager.class)
                                .isHardwareDetected();
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
        return fingerprintAvailable;
    }

    private void updateTitleForMode() {
        // Sets the title for the mode, shows the hint for modes 0 and 1, and then focuses the edit
        // field and opens the keyboard in every mode. A mode outside 0 to 3 keeps the title from
        // the layout.
        try {
            switch (pinMode) {
                // Confirm mode shows the same hint as new-PIN mode because the user types the PIN
                // a second time.
                case 1:
                    // Mode 1 = confirming mPIN
                    titleText.setText(getResources().getString(R.string.c_Confirm_M_pin));
                    hintText.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // Mode 2 = normal login
                    titleText.setText(getResources().getString(R.string.c_mPIN));
                    // The login button is hidden in login mode because typing the sixth digit
                    // triggers performClick, which runs its click listener even while the button
                    // is GONE.
                    loginButton.setVisibility(View.GONE);
                    ApplicationLoader.getInstance().getAppComponent().getUserType().equalsIgnoreCase("1");
                    break;
                case 3:
                    // Mode 3 = reset mPIN
                    titleText.setText(getResources().getString(R.string.c_Reset_mPIN));
                    break;
                case 0:
                    // Mode 0 = new user setting mPIN
                    titleText.setText(getResources().getString(R.string.c_Enter_M_PIN));
                    hintText.setVisibility(View.VISIBLE);
                    break;
            }

            // Runs after the mode switch for every mode, including the ones that fell through
            // without a case.
            pinInput.requestFocus();
            ActivityUtils.showKeyboard(pinInput);

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    private void applyRippleToLoginButton() {
        try {
            // The ripple is added once here, because setupListeners runs only from onCreate.
            setMaterialRippleOnView(loginButton);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    @Override
    public void setSecurity() {
        if (!AppConfig.allowScreenshots) {
            // The flag stays on this window for the life of the activity. Nothing in this class
            // clears it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private void setupListeners() {
        // Order among these four: watchers and key listener go on the edit field, then the button
        // ripple, then click listeners on the button, reset area, digit views and terms link.
        setupTextWatchers();
        setupKeyListeners();
        applyRippleToLoginButton();
        setupClickListeners();
    }

    private void bindViews() {
        // Every view is looked up before any is used. If a lookup returns null, the first call on
        // it throws, and the catch skips all the remaining setup in this block.
        try {
            titleText = findViewById(R.id.title_text);
            firstDigit = findViewById(R.id.first_digit);
            secondDigit = findViewById(R.id.second_digit);
            thirdDigit = findViewById(R.id.third_digit);
            fourthDigit = findViewById(R.id.fourth_digit);
            fifthDigit = findViewById(R.id.fifth_digit);
            sixthDigit = findViewById(R.id.sixth_digit);
            loginButton = findViewById(R.id.login_button);
            digitBox1 = findViewById(R.id.digit_box_1);
            digitBox2 = findViewById(R.id.digit_box_2);
            digitBox3 = findViewById(R.id.digit_box_3);
            digitBox4 = findViewById(R.id.digit_box_4);
            digitBox5 = findViewById(R.id.digit_box_5);
            digitBox6 = findViewById(R.id.digit_box_6);
            pinInput = findViewById(R.id.pin_input);
            dividerOne = findViewById(R.id.divider_one);
            dividerTwo = findViewById(R.id.divider_two);
            dividerThree = findViewById(R.id.divider_three);
            progressImage = findViewById(R.id.progress_image);
            keypadLayout = findViewById(R.id.keypad_layout);
            startAgainLayout = findViewById(R.id.start_again_layout);
            numberLayout = findViewById(R.id.number_layout);
            attemptsText = findViewById(R.id.attempts_text);
            startAgainText = findViewById(R.id.start_again_text);
            resetLayout = findViewById(R.id.reset_layout);
            hintText = findViewById(R.id.hint_text);
            fingerprintLayout = findViewById(R.id.fingerprint_layout);
            fingerprintImage = findViewById(R.id.fingerprint_image);
            fingerprintStatus = findViewById(R.id.fingerprint_status);
            termsText = findViewById(R.id.terms_text);

            dividerOne .setVisibility(View.VISIBLE);
            dividerTwo .setVisibility(View.VISIBLE);
            dividerThree .setVisibility(View.VISIBLE);
            // The first box starts green because the first typed character goes into position 1.
            digitBox1.setBackgroundColor(getResources().getColor(R.color.theme_green));
            String linkText  = "<b>By choosing to login, you agree & accept all the applicable T&C. For T&C, please <u><font color=\"red\">Click here</u></font></b>";
            // The HTML is converted with Html.fromHtml so the bold, underline and red font tags
            // render as styled text. The tap itself is handled by the listener on termsText, not
            // by a span.
            termsText.setText(Html.fromHtml(linkText));
            // rootLayout is the view whose global layout pass focusPinAfterLayout waits on.
            rootLayout=findViewById(R.id.root_layout);

            // The alert fragment is added here so alertDialogFragment exists before any enroll,
            // security or locked dialog is requested.
            addAlertDialogFragment();




        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(LOG_TAG, e);
        }

    }

    private void getIntentData() {
        // Intent extras are read first. Shared app state can then override the mode, and the final
        // mode is written back as the last mPIN state before it is validated.
        try {
            userName = getIntent().getStringExtra("userName");
            pinMode = getIntent().getIntExtra("mPin", -1);
            isToVerify = getIntent().getBooleanExtra("isToVerify", false);
            forceMpin = getIntent().getBooleanExtra("forceMPIN", false);

            if (userName == null) {
                // Without a userName extra, the stored user name is used.
                userName = ApplicationLoader.getInstance().getAppComponent().getUserName();
            }

            // A pending reset through a temporary PIN forces reset mode over whatever the intent
            // asked for, except for users of type "existing", who keep the intent's mode.
            if (ApplicationLoader.getInstance().getAppComponent().isResetRequestUsingTempPin()) {
                if (!ApplicationLoader.getInstance().getAppComponent().getUserType().equalsIgnoreCase("existing")) {
                    pinMode = 3;
                }

            }
            // Example: an intent with mPin = 4 leaves with pinMode 2 and isToVerify true. The
            // stored last state is then 4, because the isToVerify write comes after the pinMode
            // write.
            if (pinMode == 4) {
                isToVerify = true; // Mode 4 is login mode with verification
                pinMode = 2;
            }
            ApplicationLoader.getInstance().getAppComponent().setLastMpinState(pinMode);
            if (isToVerify) {
                ApplicationLoader.getInstance().getAppComponent().setLastMpinState(4);
            }
            // Validate pinMode
            if (pinMode == -1) {
                // Returning here ends only this method. The caller goes on with its own steps
                // while the activity finishes.
                finish(); // Invalid mode, close activity
                ActivityUtils.applyBackTransition(this);
                return;
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);

            // Any failure while reading extras also closes the screen with the back transition.
            finish(); // Exit activity
            ActivityUtils.applyBackTransition(this);
        }
    }

    public final void setupKeyListeners() {
        // A thin wrapper so listener setup goes through one name.
        setupKeyListener();
    }

    public final void setupKeyListener() {
        try {
            // Runs on key-up of delete or back. At that point the edit field already holds the
            // shortened text, so length n means position n+1 was just removed.
            pinInput.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    try {
                        if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                AppCompatEditText editText = (AppCompatEditText) v;
                                String lastValue = editText.getText().toString().trim();
                                int digitLength = lastValue.length();

                                if (digitLength >= 0) {
                                    // Example: deleting from "12345" leaves "1234", so length 4
                                    // clears the fifth digit view, unmasks it, and highlights box
                                    // 5. Lengths 0 and 6 both fall to the default branch, which
                                    // clears the first digit and highlights box 1.
                                    switch (lastValue.length()) {
                                        case 1:
                                            secondDigit.setText("");
                                            highlightDigitBox(digitBox2, digitLength);
                                            break;
                                        case 2:
                                            thirdDigit.setText("");
                                            highlightDigitBox(digitBox3, digitLength);
                                            break;
                                        case 3:
                                            fourthDigit.setText("");
                                            highlightDigitBox(digitBox4, digitLength);
                                            break;
                                        case 4:
                                            fifthDigit.setText("");
                                            fifthDigit.setTransformationMethod(null);
                                            highlightDigitBox(digitBox5, digitLength);
                                            break;
                                        case 5:
                                            sixthDigit.setText("");
                                            highlightDigitBox(digitBox6, digitLength);
                                            break;
                                        default:
                                            firstDigit.setText("");
                                            highlightDigitBox(digitBox1, digitLength);
                                    }
                                    Logger.debug(LOG_TAG, "MPIN length : " + lastValue.length());
                                    // Focus is requested again so that the following keystrokes
                                    // still go to the edit field.
                                    pinInput.requestFocus(); // Ensure focus remains on pinInput
                                }
                                // With 3 or more stored failures, null is passed so all six boxes
                                // turn grey. The highlight step then throws inside
                                // highlightDigitBox and is logged there, and the keyboard is
                                // hidden.
                                if (ApplicationLoader.getInstance().getAppComponent().getAttemptCount() >= 3) {
                                    highlightDigitBox(null, digitLength);
                                    ActivityUtils.hideKeyboard(pinInput);
                                }
                            }

                        }
                    } catch (Exception e) {
                        Logger.error(LOG_TAG, e);
                    }
                    // Returning false lets the edit field do its normal delete, and lets back
                    // reach the activity.
                    return false;
                }
            });
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void setupTextWatchers() {
        setupTextWatcher();
    }

    public final void setupTextWatcher() {
        // Only onTextChanged does work. The before and after callbacks are empty, so every update,
        // whether typed or set by code, goes through onPinTextChanged.
        pinInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    onPinTextChanged();
                } catch (Exception e) {
                    Logger.error(LOG_TAG, e);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Works on the new length of the edit field. Length n writes character n into digit view n,
     * clears its mask, highlights box n+1, and sets currentDigit to n+1. Length 6 submits instead,
     * unless this is new-PIN mode. Length 0, which happens after code clears the field, matches no
     * case.
     */
    public final void onPinTextChanged() {
        try {
            // Update digit text and box background based on input length
            switch (pinInput.getText().toString().length()) {
                case 1:
                    highlightDigitBox(digitBox2, 2);
                    firstDigit.setTransformationMethod(null);

                    // substring(0) returns the whole one-character text, which is the first digit.
                    firstDigit.setText(pinInput.getText().toString().substring(0));
                    currentDigit = 2;
                    break;
                case 2:
                    highlightDigitBox(digitBox3, 3);
                    secondDigit.setTransformationMethod(null);
                    // With length 2, substring(1) is the single character at index 1. The cases
                    // below follow the same pattern.
                    secondDigit.setText(pinInput.getText().toString().substring(1));
                    currentDigit = 3;
                    break;
                case 3:
                    highlightDigitBox(digitBox4, 4);
                    thirdDigit.setTransformationMethod(null);
                    thirdDigit.setText(pinInput.getText().toString().substring(2));
                    currentDigit = 4;
                    break;
                case 4:
                    highlightDigitBox(digitBox5, 5);
                    fourthDigit.setTransformationMethod(null);
                    fourthDigit.setText(pinInput.getText().toString().substring(3));
                    currentDigit = 5;
                    break;
                case 5:
                    highlightDigitBox(digitBox6, 6);
                    fifthDigit.setTransformationMethod(null);
                    fifthDigit.setText(pinInput.getText().toString().substring(4));
                    currentDigit = 6;
                    break;
                case 6:
                    sixthDigit.setTransformationMethod(null);
                    sixthDigit.setText(pinInput.getText().toString().substring(5));
                    // New-PIN mode (0) waits for the user to press the login button. Every other
                    // mode submits as soon as the sixth digit lands.
                    if (pinMode != 0) {
                        loginButton.performClick();
                    }
                    break;
            }

            // The digit before the newest one is masked at once. The newest stays readable until
            // the delayed task below runs.
            applyPinMask();
            try {
                // After 1000 ms this masks the digit whose position equals the length at that
                // time, not at the time it was posted. Example: type "4" and then "7" within a
                // second. The first task sees length 2 and masks the "7" early, while applyPinMask
                // had already masked the "4".
                ActivityUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            switch (pinInput.getText().toString().length()) {
                                case 1:
                                    firstDigit.setTransformationMethod(new PinMaskTransformation());
                                    break;
                                case 2:
                                    secondDigit.setTransformationMethod(new PinMaskTransformation());
                                    break;
                                case 3:
                                    thirdDigit.setTransformationMethod(new PinMaskTransformation());
                                    break;
                                case 4:
                                    fourthDigit.setTransformationMethod(new PinMaskTransformation());
                                    break;
                                case 5:
                                    fifthDigit.setTransformationMethod(new PinMaskTransformation());

                                    break;
                                case 6:
                                    sixthDigit.setTransformationMethod(new PinMaskTransformation());
                                    break;

                            }
                        } catch (Exception e) {
                            Logger.error(LOG_TAG, e);
                        }
                    }


                }, 1000);
            } catch (Exception e) {
                Logger.error(LOG_TAG, e);
            }
        } catch (Exception e) {
            try {
                Logger.error(LOG_TAG, e);
            } catch (Exception ex) {
                Logger.error(LOG_TAG, ex);
            }

        }
    }

    public final void applyPinMask() {
        // Masks digit n-1 when the field holds n characters. Example: length 3 masks the second
        // digit. Length 1 masks nothing, and lengths above 6 match no branch.
        try {
            // Mask the digit before the one just typed
            int length = pinInput.getText().toString().length();
            if (length == 2) {
                firstDigit.setTransformationMethod(new PinMaskTransformation());
                return;
            }
            if (length == 3) {
                secondDigit.setTransformationMethod(new PinMaskTransformation());
                return;
            }
            if (length == 4) {
                thirdDigit.setTransformationMethod(new PinMaskTransformation());
                return;
            }
            if (length == 5) {
                fourthDigit.setTransformationMethod(new PinMaskTransformation());
                return;
            }
            if (length == 6) {
                fifthDigit.setTransformationMethod(new PinMaskTransformation());
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void highlightDigitBox(View selectedBox, int digitNumber) {
        // All six boxes are reset before one is painted, so exactly one box is green unless
        // selectedBox is null. It also forces the keyboard open, and it records digitNumber as the
        // current position.
        try {
            // Reset all boxes to the unselected color
            digitBox1.setBackgroundColor(getResources().getColor(R.color.grey_medium));
            digitBox2.setBackgroundColor(getResources().getColor(R.color.grey_medium));
            digitBox3.setBackgroundColor(getResources().getColor(R.color.grey_medium));
            digitBox4.setBackgroundColor(getResources().getColor(R.color.grey_medium));
            digitBox5.setBackgroundColor(getResources().getColor(R.color.grey_medium));
            digitBox6.setBackgroundColor(getResources().getColor(R.color.grey_medium));

            // Highlight the selected box
            selectedBox.setBackgroundColor(getResources().getColor(R.color.theme_green));

            // The keyboard is forced open each time a box is highlighted, including the highlights
            // that follow typing.
            ActivityUtils.showKeyboardForced(pinInput);
            currentDigit = digitNumber;
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    private void setupClickListeners() {
        try {
            // The PIN is checked through the six digit views. If any is empty, a reminder toast
            // appears after one second and nothing is submitted.
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(firstDigit.getText().toString()) ||
                            TextUtils.isEmpty(secondDigit.getText().toString()) ||
                            TextUtils.isEmpty(thirdDigit.getText().toString()) ||
                            TextUtils.isEmpty(fourthDigit.getText().toString()) ||
                            TextUtils.isEmpty(fifthDigit.getText().toString()) ||
                            TextUtils.isEmpty(sixthDigit.getText().toString())) {
                        ActivityUtils.runDelayed(new Runnable() {

                            @Override
                            public void run() {
                                ActivityUtils.showToast(MPinActivity.this, getResources().getString(R.string.c_Please_enter_the_six_digit_mPIN));
                            }
                        }, 1000);
                        return;
                    }
                    // The digit views all have text here, so submitMpin sees six characters.
                    submitMpin();
                }
            });

            // The reset area does different things by mode. In login mode it asks the server to
            // reset the mPIN. In the other modes it either restarts PIN setup, when the
            // start-again marker text is shown, or signs an "existing" user out to the splash
            // screen. The reset event is tracked in every case.
            resetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pinMode == 2) {
                        if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getUserType())) {
                            resetMpin();
                        }
                    } else {
                        // This string must match the text set by showStartAgainOption. The text
                        // itself works as the state flag.
                        if (startAgainText.getText().toString().equalsIgnoreCase("Want to start again?")) {
                            restartActivity();
                        } else if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getUserType()) && ApplicationLoader.getInstance().getAppComponent().getUserType().equalsIgnoreCase("existing")) {
                            // Local preferences are cleared, and the task is replaced with the
                            // splash screen.
                            ApplicationLoader.getInstance().getAppComponent().clearPreferences();
                            Intent intent = new Intent(MPinActivity.this, SplashActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            ActivityUtils.applyForwardTransition(MPinActivity.this);
                            ActivityUtils.hideKeyboard(pinInput);
                            finish();
                        }
                    }
                    EventTracker.trackEvent("MPIN-Reset");
                }
            });

            // Use AppCompatTextView as tap targets for digit entry
            setupDigitBoxClick(firstDigit, digitBox1, 1);
            // Each digit view becomes a tap target. The typed text still lives only in the edit
            // field.
            setupDigitBoxClick(secondDigit, digitBox2, 2);
            setupDigitBoxClick(thirdDigit, digitBox3, 3);
            setupDigitBoxClick(fourthDigit, digitBox4, 4);
            setupDigitBoxClick(fifthDigit, digitBox5, 5);
            setupDigitBoxClick(sixthDigit, digitBox6, 6);

            termsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Example: a tap at t = 1000 ms after an accepted tap at t = 700 ms is 300
                        // ms apart and is dropped. The very first tap compares against 0, so it
                        // always passes.
                        currentTapTime = System.currentTimeMillis();
                        long timeElapsed = currentTapTime - previousTapTime;
                        if (timeElapsed < 600) {
                            return;
                        }
                        previousTapTime = currentTapTime;

                        // Opens the terms page in the in-app web view, flagged as a
                        // terms-and-conditions screen.
                        Intent intent = new Intent(MPinActivity.this, WebViewActivity.class);
                        intent.putExtra("out", false);
                        intent.putExtra("moduleId", "-1");
                        intent
                                .putExtra("link", "https://portal.example/terms/biometric");
                        intent.putExtra("activityTitle", "open");
                        intent.putExtra("IsTermsCondition", true);
                        startActivity(intent);
                        ActivityUtils.applyForwardTransition(MPinActivity.this);
                    } catch (Exception e) {
                        Logger.error(LOG_TAG, e);
                    }
                }
            });

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void setupDigitBoxClick(AppCompatTextView digitView, final View digitBox, final int digitNumber) {
        // Clearing and then requesting focus on the edit field makes the keyboard's focus target
        // the edit field again. The tapped box is then highlighted.
        try {
            digitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        pinInput.clearFocus();
                        pinInput.requestFocus();
                        highlightDigitBox(digitBox, digitNumber);
                        currentDigit = digitNumber;
                    } catch (Exception e) {
                        Logger.error(LOG_TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void showStartAgainOption() {
        // Sets the marker text that the reset area's click listener checks. After this, a tap on
        // the reset area restarts PIN setup in mode 0 and no longer signs the user out.
        try {
            startAgainText.setText("Want to start again?");
            startAgainText.setVisibility(View.VISIBLE);
            startAgainLayout.setVisibility(View.VISIBLE);
            startAgainText.performClick();
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    // Handles the entered mPIN according to the current mode
    public final void submitMpin() {
        // intent stays null unless a branch sets it. Only the new-PIN branch and the non-forced
        // local login branch navigate through the shared tail at the end.
        try {
            Intent intent = null;
            switch (pinMode) {
                // New-PIN mode keeps the six digits as a temporary PIN in shared state. It then
                // replaces the task with this screen in confirm mode (1).
                case 0:
                    // Keep the new mPIN and open the confirm step
                    ApplicationLoader.getInstance().getAppComponent().setTempUserPin(firstDigit.getText().toString() +
                            secondDigit.getText().toString() +
                            thirdDigit.getText().toString() +
                            fourthDigit.getText().toString() +
                            fifthDigit.getText().toString() +
                            sixthDigit.getText().toString());
                    intent = new Intent(this, MPinActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("mPin", 1);
                    break;
                case 1:
                    // Confirm step: both entries must match
                    if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getTempUserPin())
                            && ApplicationLoader.getInstance().getAppComponent().getTempUserPin().equalsIgnoreCase(firstDigit.getText().toString() +
                            secondDigit.getText().toString() +
                            thirdDigit.getText().toString() +
                            fourthDigit.getText().toString() +
                            fifthDigit.getText().toString() +
                            sixthDigit.getText().toString())) {
                        // A confirmed match sends the PIN to the server. The mPIN is stored
                        // locally only after the server accepts it, in showVerificationProgress.
                        loginWithMpin();
                        return;
                    }
                    // On a mismatch all digit views and the edit field are cleared. The edit field
                    // clear reaches the watcher with length 0, which changes nothing. The dialog's
                    // OK button then turns on the start-again option.
                    firstDigit.setText("");
                    secondDigit.setText("");
                    thirdDigit.setText("");
                    fourthDigit.setText("");
                    fifthDigit.setText("");
                    sixthDigit.setText("");
                    pinInput.setText("");
                    showMessageDialog(this, getResources().getString(R.string.c_Alert), getResources().getString(R.string.c_mPIN_mismatch));
                    return;
                case 2:
                    if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getMpin())) {
                        // In login mode with a stored mPIN, the check is done locally by comparing
                        // the joined digits with the stored value, without any network call.
                        if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getMpin())
                                && ApplicationLoader.getInstance().getAppComponent().getMpin().equalsIgnoreCase(firstDigit.getText().toString() +
                                secondDigit.getText().toString() +
                                thirdDigit.getText().toString() +
                                fourthDigit.getText().toString() +
                                fifthDigit.getText().toString() +
                                sixthDigit.getText().toString())) {
                            // A correct PIN resets the failure counter, the failure timestamp and
                            // the last mPIN state before leaving the screen.
                            clearLockState();
                            if (!forceMpin) {
                                intent = new Intent(this, MotherActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                EventTracker.trackEvent("MPIN-Access");
                            } else {
                                // With forceMpin set, the screen finishes and intent stays null,
                                // so the caller is uncovered and no new activity starts.
                                finish();
                            }
                        } else {
                            // Wrong mPIN: count the attempt and reset the input
                            ActivityUtils.runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: the third wrong PIN raises failedAttempts to 3 and
                                    // stores it with the current time. restoreLockState then sees
                                    // about 0 ms elapsed and 3 failures, so it locks input and
                                    // starts a 900,000 ms countdown.
                                    try {
                                        ActivityUtils.showToast(MPinActivity.this, getResources().getString(R.string.c_Please_enter_the_six_digit_mPIN));
                                        failedAttempts++;
                                        ApplicationLoader.getInstance().getAppComponent().setAttemptCount(failedAttempts);
                                        ApplicationLoader.getInstance().getAppComponent().setLastFailedAttemptMpinTimeStamp(System.currentTimeMillis());
                                        showFailedAttempts();
                                        restoreLockState();
                                        firstDigit.setText("");
                                        secondDigit.setText("");
                                        thirdDigit.setText("");
                                        fourthDigit.setText("");
                                        fifthDigit.setText("");
                                        sixthDigit.setText("");
                                        pinInput.setText("");
                                        // Below three failures, entry starts again at box 1. At
                                        // three, the boxes stay grey under the lock.
                                        if (failedAttempts < 3) {
                                            highlightDigitBox(digitBox1, 1);
                                            currentDigit = 1;
                                        }
                                    } catch (Exception e) {
                                        Logger.error(LOG_TAG, e);
                                    }
                                }
                            }, 1000);
                        }
                    } else if (isToVerify) {
                        // With no stored mPIN in verification mode, the PIN goes to the server
                        // verify endpoint.
                        verifyMpin();
                    } else {
                        // No stored mPIN: wipe local data and exit
                        ApplicationLoader.getInstance().getAppComponent().clearPreferences();
                        // With no stored mPIN outside verification mode, preferences, app data and
                        // the storage directory are deleted, and the process exits.
                        AppUtils.clearAllData();
                        AppUtils.deleteDirectory(new File(AppConstants.STORAGE_DIR));
                        System.exit(0);
                    }
                    break;
                case 3:
                    // Reset mode sends the typed PIN as a temporary PIN to the server.
                    resetMpinOnServer();
                    break;
            }
            if (intent != null) {
                // The same tail for every navigating branch: start the target, apply the forward
                // transition, finish, and hide the keyboard.
                startActivity(intent);
                ActivityUtils.applyForwardTransition(this);
                finish();
                ActivityUtils.hideKeyboard(pinInput);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void loginWithMpin() {
        // The request is sent only when a network connection is reported. Otherwise a network
        // error toast is shown and nothing else happens.
        try {
            if (AppUtils.isNetworkConnected()) {
                JsonObject2 json = ApiRequestFactory.buildMPinRequest(firstDigit.getText().toString() +
                        secondDigit.getText().toString() +
                        thirdDigit.getText().toString() +
                        fourthDigit.getText().toString() +
                        fifthDigit.getText().toString() +
                        sixthDigit.getText().toString());
                // The task shows a loader with the localized "submitting" text and posts the
                // PIN-built JSON to the login endpoint.
                ApiRequestTask loginTask = new ApiRequestTask(this, true, LanguagesKeySet.getInstance().getApp_loader_submitting(ApplicationLoader.getAppContext().getResources().getString(R.string.c_submitting)), json, "https://portal.example/api/login/mpin", 2, LOG_TAG);
                loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
                loginTask.setOnResponseListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A valid response stores the mPIN and moves to the verification
                            // progress view.
                            if (AppUtils.isModuleValidSafely(response)) {
                                // Successful login, proceed to verification
                                showVerificationProgress(response);
                            }
                            // A non-empty message on an invalid response gets a dialog whose OK
                            // button turns on the start-again option. The else branch also runs on
                            // success or when the message is empty, so those cases show a toast
                            // instead.
                            if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(response)) && !AppUtils.isModuleValidSafely(response)) {
                                showMessageDialog(MPinActivity.this, getResources().getString(R.string.c_Alert), AppUtils.extractMessageSafe(response));
                            } else {
                                ActivityUtils.showToast(MPinActivity.this, AppUtils.extractMessageSafe(response));
                            }
                        } catch (Exception e) {
                            Logger.error(LOG_TAG, e);
                        }
                    }
                });
            } else {
                ActivityUtils.showToast(this, getResources().getString(R.string.c_NETWORK_ERROR));
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void resetMpinOnServer() {
        // On success, the temp-PIN reset flag is cleared so getIntentData no longer forces mode 3.
        // The task is then replaced with this screen in new-PIN mode (0). Any non-empty server
        // message is shown as a toast whether or not the reset succeeded.
        try {
            if (AppUtils.isNetworkConnected()) {
                JsonObject2 json = ApiRequestFactory.buildTemporaryPinRequest(firstDigit.getText().toString() +
                        secondDigit.getText().toString() +
                        thirdDigit.getText().toString() +
                        fourthDigit.getText().toString() +
                        fifthDigit.getText().toString() +
                        sixthDigit.getText().toString());
                // Posts the temporary-PIN request to the reset endpoint with a submitting loader.
                ApiRequestTask loginTask = new ApiRequestTask(this, true, LanguagesKeySet.getInstance().getApp_loader_submitting(ApplicationLoader.getAppContext().getResources().getString(R.string.c_submitting)), json, "https://portal.example/api/login/mpin/reset", 2, LOG_TAG);
                loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
                loginTask.setOnResponseListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            if (AppUtils.isModuleValidSafely(response)) {

                                // Reset accepted, ask for a new mPIN
                                ApplicationLoader.getInstance().getAppComponent().setResetRequestUsingTempPin(false);
                                // Starting fresh in mode 0 makes the user set and then confirm a
                                // new mPIN.
                                Intent intent = new Intent(MPinActivity.this, MPinActivity.class);
                                intent.putExtra("mPin", 0);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                ActivityUtils.applyForwardTransition(MPinActivity.this);
                                finish();
                                ActivityUtils.hideKeyboard(pinInput);
                            }
                            if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(response))) {
                                ActivityUtils.showToast(MPinActivity.this, AppUtils.extractMessageSafe(response));

                            }
                        } catch (Exception e) {
                            Logger.error(LOG_TAG, e);
                        }
                    }
                });
            } else {
                ActivityUtils.showToast(this, getResources().getString(R.string.c_NETWORK_ERROR));
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void resetMpin() {
        // Asks the server to reset the mPIN for the stored user id, which is appended to the reset
        // path. Users of type "existing" send an empty JSON body. Other types send the typed
        // digits.
        try {
            if (AppUtils.isNetworkConnected()) {
                String resetUrl = "https://portal.example/api/login/mpin/reset/" + ApplicationLoader.getInstance().getAppComponent().getUserId();
                JsonObject2 json = ApiRequestFactory.buildMPinRequest(firstDigit.getText().toString() +
                        secondDigit.getText().toString() +
                        thirdDigit.getText().toString() +
                        fourthDigit.getText().toString() +
                        fifthDigit.getText().toString() +
                        sixthDigit.getText().toString());
                // An "existing" user's body is replaced with an empty object, so no PIN is sent
                // for that type.
                if (ApplicationLoader.getInstance().getAppComponent().getUserType().equalsIgnoreCase("existing")) {
                    json = new JsonObject2();
                }

                ApiRequestTask loginTask = new ApiRequestTask(this, true, LanguagesKeySet.getInstance().getApp_loader_submitting(ApplicationLoader.getAppContext().getResources().getString(R.string.c_submitting)), json, resetUrl, 2, LOG_TAG);
                loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
                loginTask.setOnResponseListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (AppUtils.isModuleValidSafely(response)) {

                                // After a successful reset, both user branches blank the stored
                                // mPIN and access token and clear preferences. "existing" users go
                                // to the splash screen, and every other non-empty type goes to the
                                // configured login screen in mobile-number mode.
                                if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getUserType()) && ApplicationLoader.getInstance().getAppComponent().getUserType().equalsIgnoreCase("existing")) {
                                    ApplicationLoader.getInstance().getAppComponent().setMpin("");
                                    ApplicationLoader.getInstance().getAppComponent().setAccessToken("");
                                    ApplicationLoader.getInstance().getAppComponent().clearPreferences();
                                    Intent intent = new Intent(MPinActivity.this, SplashActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    // The CLEAR_TASK flag removes this activity along with the
                                    // rest of the task, even though this branch has no finish
                                    // call.
                                    startActivity(intent);
                                    ActivityUtils.applyForwardTransition(MPinActivity.this);
                                    ActivityUtils.hideKeyboard(pinInput);
                                } else if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getUserType())) {
                                    ApplicationLoader.getInstance().getAppComponent().setMpin("");
                                    ApplicationLoader.getInstance().getAppComponent().setAccessToken("");
                                    ApplicationLoader.getInstance().getAppComponent().clearPreferences();

                                    Intent intent = new Intent(MPinActivity.this, ConfiguredLoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("mobileNumber", true);
                                    startActivity(intent);
                                    ActivityUtils.applyForwardTransition(MPinActivity.this);
                                    finish();
                                }

                            }
                            // Any non-empty server message is toasted, whether or not the reset
                            // succeeded.
                            if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(response))) {
                                ActivityUtils.showToast(MPinActivity.this, AppUtils.extractMessageSafe(response));

                            }
                        } catch (Exception e) {
                            Logger.error(LOG_TAG, e);
                        }
                    }
                });

            } else {
                ActivityUtils.showToast(this, getResources().getString(R.string.c_NETWORK_ERROR));
            }
        } catch (Exception e)

        {
            Logger.error(LOG_TAG, e);
        }
    }

    private void showVerificationProgress(String response) {
        // Stores the accepted PIN as the local mPIN, which later login-mode runs compare against.
        // It then swaps the keypad for a progress image under a centered verification title.
        try {

            ApplicationLoader.getInstance().getAppComponent().setMpin(firstDigit.getText().toString() +
                    secondDigit.getText().toString() +
                    thirdDigit.getText().toString() +
                    fourthDigit.getText().toString() +
                    fifthDigit.getText().toString() +
                    sixthDigit.getText().toString());
            // The keypad, digits, login button, reset area and start-again area are hidden so
            // nothing can be entered during the two-second wait.
            keypadLayout.setVisibility(View.GONE);
            numberLayout.setVisibility(View.GONE);
            progressImage.setVisibility(View.VISIBLE);
            titleText.setText(getResources().getString(R.string.c_Verification));
            loginButton.setVisibility(View.GONE);
            resetLayout.setVisibility(View.GONE);
            startAgainLayout.setVisibility(View.GONE);
            titleText.setGravity(Gravity.CENTER);

            // Continue after a short delay
            ActivityUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 2000 ms the lock state is cleared. If the fingerprint choice is still
                    // open, the enroll dialog is shown and home waits for the answer. Otherwise
                    // home opens at once.
                    clearLockState();
                    if (!ApplicationLoader.getInstance().getAppComponent().isFingerPrintPermissionActionTaken()) {
                        promptFingerprintEnrollIfNeeded();
                        // Home is opened once the enroll dialog is answered
                        pendingPinReset = true;
                    } else {
                        openHome();
                    }
                }
            }, 2000);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);

        }

    }

    public void promptFingerprintEnrollIfNeeded() {
        // The enroll dialog appears only while the fingerprint choice is open. Both of its buttons
        // close the choice, so it is not offered again after an answer.
        if (!ApplicationLoader.getInstance().getAppComponent().isFingerPrintPermissionActionTaken()) {
            showFingerprintEnrollDialog();
        }
    }

    public final void showFingerprintEnrollDialog() {
        // The first listener declines fingerprint and the second accepts it. Both record that the
        // choice was made, save it, and then open home when a login is pending.
        try {

            FingerprintDialogHelper.showEnrollDialog(this,alertDialogFragment,new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Declining turns fingerprint unlock off, marks the choice as made, and
                        // stops any running fingerprint auth.
                        ApplicationLoader.getInstance().getAppComponent().setFingerPrintUnlockEnable(false);
                        ApplicationLoader.getInstance().getAppComponent().setFingerPrintPermissionActionTaken(true);
                        stopFingerprintAuth();
                        FingerprintDialogHelper.saveFingerprintChoice(MPinActivity.this,false);
                        if (pendingPinReset) {
                            openHome();
                        }

                        alertDialogFragment.hide();


                    } catch (Exception e) {
                        Logger.error(LOG_TAG, e);
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Accepting turns fingerprint unlock on and starts auth at once. A pending
                        // login still wins over the deferred security-settings prompt.
                        ApplicationLoader.getInstance().getAppComponent().setFingerPrintUnlockEnable(true);
                        ApplicationLoader.getInstance().getAppComponent().setFingerPrintPermissionActionTaken(true);
                        // Start fingerprint authentication
                        triggerFingerprintAuth();
                        FingerprintDialogHelper.saveFingerprintChoice(MPinActivity.this,true);
                        if (pendingPinReset) {
                            openHome();
                        } else if (pendingSecurityPrompt) {
                            showSecuritySettingsDialog();
                        }
                        alertDialogFragment.hide();


                    } catch (Exception e) {
                        Logger.error(LOG_TAG, e);
                    }
                    alertDialogFragment.hide();
                }
            });

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void openHome() {
        // Replaces the whole task with the home activity, closes this screen, and reports the user
        // as active when reporting is allowed.
        Intent homeIntent = new Intent(this, MotherActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
        ActivityUtils.applyForwardTransition(MPinActivity.this);
        finish();
        ActivityUtils.hideKeyboard(pinInput);
        if (ApplicationLoader.getInstance().getAppComponent().isUserActiveStatsReportAllowed())
            BroadcastStatsReporter.reportUserActiveStatus(1);
        EventTracker.trackEvent("MPIN-Access");
    }

    public final void restartActivity() {
        // Replaces the task with a fresh copy of this screen in new-PIN mode (0). It is used by
        // the start-again option.
        try {
            Intent intent = new Intent(this, MPinActivity.class);
            intent.putExtra("mPin", 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            ActivityUtils.applyForwardTransition(MPinActivity.this);
            finish();
            ActivityUtils.hideKeyboard(pinInput);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void clearLockState() {
        // -1 is the timestamp value that restoreLockState reads as no recorded failure. The
        // attempt count goes back to 0 and the last mPIN state to -1.
        try {
            ApplicationLoader.getInstance().getAppComponent().setLastFailedAttemptMpinTimeStamp(-1L);
            ApplicationLoader.getInstance().getAppComponent().setAttemptCount(0);
            ApplicationLoader.getInstance().getAppComponent().setLastMpinState(-1);

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void restoreLockState() {
        // Rebuilds the lock from shared state. It runs on every login-mode resume and after each
        // wrong PIN. The count is capped at 3. A lock is applied only with exactly 3 failures
        // inside the window, and a failure older than the window is cleared.
        try {
            failedAttempts = ApplicationLoader.getInstance().getAppComponent().getAttemptCount();
            if (failedAttempts > 3) {
                failedAttempts = 3;
                ApplicationLoader.getInstance().getAppComponent().setAttemptCount(3);
            }
            if (ApplicationLoader.getInstance().getAppComponent().getLastFailedAttemptMpinTimeStamp() != -1) {
                long elapsed = System.currentTimeMillis() - ApplicationLoader.getInstance().getAppComponent().getLastFailedAttemptMpinTimeStamp();
                // Example: 3 failures, with the last one 5 minutes ago. That gives elapsed 300,000
                // ms, under 15 * 60 * 1000 = 900,000, so input is locked and the timer gets the
                // remaining 600,000 ms.
                if (elapsed < lockDurationMinutes * 60 * 1000 && failedAttempts == 3) {
                    attemptsText.setVisibility(View.VISIBLE);
                    firstDigit.setEnabled(false);
                    secondDigit.setEnabled(false);
                    thirdDigit.setEnabled(false);
                    fourthDigit.setEnabled(false);
                    fifthDigit.setEnabled(false);
                    sixthDigit.setEnabled(false);
                    // The edit field and all six digit views are disabled, so nothing can be typed
                    // or tapped until the timer ends.
                    pinInput.setEnabled(false);
                    digitBox1.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                    resetLayout.setVisibility(View.GONE);
                    startAgainLayout.setVisibility(View.GONE);
                    // startLockTimer does nothing if a timer already exists. That is why onPause
                    // cancels it, so the next resume can start a new one from the saved timestamp.
                    startLockTimer(lockDurationMinutes * 60 * 1000 - elapsed);
                    EventTracker.trackEvent("MPIN-Lock");
                    ActivityUtils.hideKeyboard(pinInput);
                    // Passing false makes the next layout pass hide the keyboard and not open it.
                    focusPinAfterLayout(false);
                    // disable fingerprint
                    try {
                        // Fingerprint is hidden and stopped during a PIN lock. The timer's
                        // onFinish restarts it only when fingerprint unlock is enabled.
                        if (fingerprintAvailable)
                            stopFingerprintAuth();
                    } catch (Exception e) {
                        Logger.error(LOG_TAG, e);
                    }
                } else if (elapsed > lockDurationMinutes * 60 * 1000) {
                    // Once the window has passed, the saved failures are dropped and the count
                    // returns to 0, so no message or lock is shown.
                    clearLockState();
                    failedAttempts = 0;
                }
            }
            if (failedAttempts > 0) {
                showFailedAttempts();
            }
            // Below three failures the reset and start-again areas are shown again, including
            // after a lock expires on resume.
            if (failedAttempts < 3) {
                resetLayout.setVisibility(View.VISIBLE);
                startAgainLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void startLockTimer(long durationMillis) {
        // Counts down in one-second ticks and rewrites the failure message with the remaining
        // time. When it ends, it re-enables every input and the login button, clears the saved
        // lock, and restarts fingerprint auth when it is enabled.
        try {
            if (lockTimer == null) {
                lockTimer = new CountDownTimer(durationMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Replaces the static lock message from showFailedAttempts with the live
                        // remaining time.
                        attemptsText.setText("3 Failed Attempt, " + "Login after " + formatRemainingTime(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        try {
                            startAgainText.setVisibility(View.VISIBLE);
                            startAgainLayout.setVisibility(View.VISIBLE);
                            attemptsText.setVisibility(View.GONE);
                            firstDigit.setEnabled(true);
                            secondDigit.setEnabled(true);
                            thirdDigit.setEnabled(true);
                            fourthDigit.setEnabled(true);
                            fifthDigit.setEnabled(true);
                            sixthDigit.setEnabled(true);
                            pinInput.setEnabled(true);
                            pinInput.requestFocus();
                            // The field is cleared before the state is reset, so a later
                            // restoreLockState can start a new timer.
                            lockTimer = null;
                            clearLockState();
                            failedAttempts = 0;
                            loginButton.setEnabled(true); // Ensure enabled
                            // This restores the normal button look that showFailedAttempts
                            // replaced with the grey drawable at three failures.
                            loginButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_button));

                            // Restart fingerprint authentication
                            if (ApplicationLoader.getInstance().getAppComponent().isFingerPrintUnlockEnable())
                                triggerFingerprintAuth();
                        } catch (Exception e) {
                            Logger.error(LOG_TAG, e);
                        }

                    }
                }.start();
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void cancelLockTimer() {
        // Stops the countdown without running onFinish, so the inputs stay disabled until
        // restoreLockState runs again.
        try {
            if (lockTimer != null) {
                lockTimer.cancel();
                lockTimer = null;
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final String formatRemainingTime(long millis) {
        // More than 60 seconds gives "mm:ss minutes", and 60 or fewer gives "n seconds". Example:
        // 600,000 ms is 600 s, so 600 % 3600 = 600, minutes = 10 and seconds = 0, giving "10:00
        // minutes". 61,500 ms gives "01:01 minutes", and 45,000 ms gives "45 seconds".
        try {
            long totalSeconds = millis / 1000;
            if (totalSeconds > 60) {
                long seconds = totalSeconds % 3600;
                long minutes = seconds / 60;
                long remainingSeconds = totalSeconds % 60;
                return String.format("%02d:%02d", minutes, remainingSeconds) + " minutes";
            }
            return totalSeconds + " seconds";
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
            // On a formatting error the countdown text shows a vague duration and the timer keeps
            // running.
            return " few minutes";
        }
    }

    public final void showFailedAttempts() {
        // One and two failures show the attempts left, calculated as 3 minus the count. Three
        // shows the full lock duration. Any value above 3 is capped back to 3 in memory and in
        // shared state.
        try {
            switch (failedAttempts) {
                case 1:
                    attemptsText.setVisibility(View.VISIBLE);
                    attemptsText.setText("1 Failed Attempt, " + (3 - failedAttempts) + " More Attempts Left");
                    break;
                case 2:
                    attemptsText.setVisibility(View.VISIBLE);
                    attemptsText.setText("2 Failed Attempt, " + (3 - failedAttempts) + " More Attempts Left");
                    break;
                case 3:
                    attemptsText.setVisibility(View.VISIBLE);
                    attemptsText.setText("3 Failed Attempt, Login after " + lockDurationMinutes + " minutes");
                    break;
            }
            if (failedAttempts > 3) {
                failedAttempts = 3;
                ApplicationLoader.getInstance().getAppComponent().setAttemptCount(3);
            }
            // At three failures the login button is disabled and turned grey. Only the lock
            // timer's onFinish turns it back on.
            if (failedAttempts == 3) {
                attemptsText.setVisibility(View.VISIBLE);
                loginButton.setEnabled(false);
                loginButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_button_grey));
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void stopFingerprintAuth() {
        // Stops auth and hides the fingerprint image and status. Stopping is skipped when the
        // helper was never created.
        stopFingerprintAuthIcons(true);
    }

    public final void stopFingerprintAuthIcons(boolean isMpin) {
        // With isMpin false the views stay visible and only auth is stopped. The lockout branch
        // uses this so its status message can still be shown.
        try {
            if (isMpin) {
                // mPIN screen — hide fingerprint views fully
                fingerprintImage.setVisibility(View.GONE);
                fingerprintStatus.setVisibility(View.GONE);
            }

            if (fingerprintAuthHelper != null) {
                fingerprintAuthHelper.stopAuth();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void triggerFingerprintAuth() {
        // Starts real authentication, as opposed to the view-only call made from onCreate.
        startFingerprintAuth(true);
    }

    public final void startFingerprintAuth(boolean isMpin) {
        // The helper is created once with this activity as its callback. Auth starts only when the
        // hardware check passed and isMpin is true. The fingerprint views are shown in both cases.
        try {
            if (fingerprintAuthHelper == null) {
                fingerprintAuthHelper = FingerprintAuthHelper.create(this, this);
            }
            if ((fingerprintAvailable && isMpin)) {
                fingerprintAuthHelper.startAuth();
                Logger.debug(LOG_TAG, "did enable finger print feature coplet");

            } else {
                Logger.debug(LOG_TAG, "couldn't enable finger print feature coplet");

            }

            fingerprintLayout.setVisibility(View.VISIBLE);
            fingerprintImage.setVisibility(View.VISIBLE);
            fingerprintStatus.setVisibility(View.VISIBLE);
            Logger.debug(LOG_TAG, "mFingerPrintAuthHelper.startAuth()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fingerprint callback implementations
    @Override
    public void onAuthenticationSucceeded(FingerprintManager.CryptoObject cryptoObject) {
        // The status update and the navigation are in separate try blocks, so a failure while
        // styling the status still lets the login go through.
        try {
            fingerprintStatus.setText("Fingerprint recognized");
            fingerprintStatus.setTextColor(getResources().getColor(R.color.green));
            fingerprintImage.setImageDrawable(getResources().getDrawable(R.drawable.fingerprint_done));
        } catch (Exception e) {
            try {
                Logger.error(LOG_TAG, e);
            } catch (Exception ex) {
                Logger.error(LOG_TAG, ex);
            }
        }
        try {
            Intent intent = null;
            if (forceMpin) {
                finish(); // Return to the calling screen without starting a new one
            } else {
                // Without forceMpin, a recognized fingerprint opens home in a cleared task, the
                // same way a correct local PIN does.
                intent = new Intent(this, MotherActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                EventTracker.trackEvent("MPIN-Access");
            }

            if (intent != null) {
                startActivity(intent);
                ActivityUtils.applyForwardTransition(MPinActivity.this);
                finish();
                ActivityUtils.hideKeyboard(pinInput);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, String displayingError) {
        try {
            if (errMsgId == 566 && isPaused) {
                return;
            }
            boolean isLocked = false;
            // Matches the exact lockout text. It stops auth but keeps the views, then after one
            // second shows the lockout status and hides the terms link and the fingerprint image.
            if (displayingError != null && displayingError.contains("Too many attempts. Try again later.")) {
                stopFingerprintAuthIcons(false);

                ActivityUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            fingerprintStatus.setText(R.string.title_fingerprint_auth_lockout);
                            fingerprintStatus.setTextColor(MPinActivity.this.getResources().getColor(R.color.colorPrimary));
                            termsText.setVisibility(View.GONE);
                            fingerprintImage.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.error(LOG_TAG, e);
                        }
                    }
                }, 1000);
                isLocked = true;
            }
            // Example: with maxFingerprintFailures at 3, the first and second such errors show the
            // failed status, and the third stops fingerprint and opens the locked dialog.
            if (errMsgId == 456 && displayingError == null) {
                fingerprintFailures++;
                if (fingerprintFailures >= maxFingerprintFailures) {
                    // Too many failures: stop fingerprint and show the locked dialog
                    fingerprintStatus.setText(R.string.title_fingerprint_auth_locked);
                    stopFingerprintAuth();
                    showLockedDialog();
                    fingerprintImage.setVisibility(View.GONE);
                } else {
                    fingerprintStatus.setText(R.string.title_fingerprint_auth_failed);

                }
                // The error colour and icon are applied for every counted failure, including the
                // one that locks.
                fingerprintStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                fingerprintImage.setImageDrawable(getResources().getDrawable(R.drawable.fingerprint_error));

                // Reset the status after a short delay
                if (!isLocked) {
                    // Half a second later the status goes back to the idle prompt with the
                    // inactive icon, so the next attempt starts from a neutral look.
                    ActivityUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                fingerprintStatus.setText(R.string.title_fingerprint_auth_desc);
                                fingerprintStatus.setTextColor(getResources().getColor(R.color.theme_color_yellow));
                                fingerprintImage.setImageDrawable(getResources().getDrawable(R.drawable.fingerprint_inactive));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.error(LOG_TAG, e);
                            }
                        }
                    }, 500);
                }
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
            e.printStackTrace();
        }
    }

    @Override
    public void onFingerprintUnavailable() {
        // Without usable hardware, the views are hidden and any running auth is stopped.
        stopFingerprintAuth();
    }

    @Override
    public void onNoFingerprintsEnrolled() {
        // Any open material dialog is dismissed first. If the user has already chosen to enable
        // fingerprint, the security-settings prompt is shown now. Otherwise it is deferred, and
        // the accept button of the enroll dialog shows it.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (ApplicationLoader.getInstance().getAppComponent().isFingerPrintPermissionActionTaken()
                    && ApplicationLoader.getInstance().getAppComponent().isFingerPrintUnlockEnable()) {
                showSecuritySettingsDialog();
                return;
            }
            // Shown after the enroll dialog is answered
            pendingSecurityPrompt = true;
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void showSecuritySettingsDialog() {
        // Two buttons: "change" only stops fingerprint auth, while "update" opens the system
        // security settings screen. Both hide the dialog.
        try {
            alertDialogFragment.showAlert(getResources().getString(R.string.c_alert_security_standard),null,
                    getResources().getString(R.string.c_Want_to_change),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                stopFingerprintAuth();
                                alertDialogFragment.hide();

                            } catch (Exception e) {
                                Logger.error(LOG_TAG, e);
                            }
                        }
                    },
                    null,
                    null,

                    getResources().getString(R.string.c_Update),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The system security screen is opened as a separate activity. This
                            // screen stays underneath and resumes when the user comes back.
                            try {
                                // Open the phone's security settings
                                startActivity(new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS));
                            } catch (Exception e) {
                                Logger.error(LOG_TAG, e);
                            }
                            alertDialogFragment.hide();

                        }
                    });
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void verifyMpin() {
        // Checks a login-mode PIN with the server when nothing is stored locally. A valid response
        // stores it as the local mPIN and clears the lock state. Any non-empty server message is
        // toasted.
        try {
            if (AppUtils.isNetworkConnected()) {
                JsonObject2 json = ApiRequestFactory.buildMPinRequest(firstDigit.getText().toString() +
                        secondDigit.getText().toString() +
                        thirdDigit.getText().toString() +
                        fourthDigit.getText().toString() +
                        fifthDigit.getText().toString() +
                        sixthDigit.getText().toString());
                // Posts the joined PIN to the verify endpoint with a submitting loader.
                ApiRequestTask verifyTask = new ApiRequestTask(this, true, LanguagesKeySet.getInstance().getApp_loader_submitting(ApplicationLoader.getAppContext().getResources().getString(R.string.c_submitting)), json, "https://portal.example/api/login/mpin/verify", 2, LOG_TAG);
                verifyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
                verifyTask.setOnResponseListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {


                            if (AppUtils.isModuleValidSafely(response)) {
                                // The enroll dialog is requested before the mPIN is saved. If the
                                // fingerprint choice is still open, the return below leaves the
                                // dialog's buttons to open home.
                                promptFingerprintEnrollIfNeeded();
                                // Successful verification, proceed to app
                                ApplicationLoader.getInstance().getAppComponent().setMpin(firstDigit.getText().toString() +
                                        secondDigit.getText().toString() +
                                        thirdDigit.getText().toString() +
                                        fourthDigit.getText().toString() +
                                        fifthDigit.getText().toString() +
                                        sixthDigit.getText().toString());
                                // The lock state is cleared, so a successful server check also
                                // resets the failure counter.
                                clearLockState();
                                if (!ApplicationLoader.getInstance().getAppComponent().isFingerPrintPermissionActionTaken()) {
                                    // Home is opened once the enroll dialog is answered
                                    pendingPinReset = true;
                                    return;
                                }
                                // With the fingerprint choice already made, home opens straight
                                // away in a cleared task.
                                Intent loginIntent = new Intent(MPinActivity.this, MotherActivity.class);
                                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(loginIntent);
                                ActivityUtils.applyForwardTransition(MPinActivity.this);
                                finish();
                                ActivityUtils.hideKeyboard(pinInput);
                                EventTracker.trackEvent("MPIN-Access");
                            }
                            if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(response))) {
                                ActivityUtils.showToast(MPinActivity.this, AppUtils.extractMessageSafe(response));
                            }
                        } catch (Exception e) {
                            Logger.error(LOG_TAG, e);
                        }
                    }
                });
            } else {
                ActivityUtils.showToast(this, getResources().getString(R.string.c_NETWORK_ERROR));
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void showMessageDialog(Context CONTEXT, String TITLE, String MESSAGE) {
        // A material dialog that cannot be cancelled, using the primary colour for title, message
        // and button. Its only button dismisses it and turns on the start-again option, so every
        // caller's error leads back to restarting PIN setup.
        try {
            // Build and configure the Material Dialog
            MaterialDialog.MaterialDialogBuilder materialDialogBuilder = new MaterialDialog.MaterialDialogBuilder(CONTEXT);

            // The CONTEXT argument is used for the builder. Callers in this class pass this
            // activity.
            materialDialogBuilder
                    .title(TITLE)                   // Set the title
                    .titleColor(AppUtils.getPrimaryColor())      // Set the title color
                    .content(MESSAGE)                           // Set the message
                    .contentColor(AppUtils.getPrimaryColor())     // Set the message color
                    .positiveText("OK")                     // Set the positive button text
                    .positiveColor(AppUtils.getPrimaryColor())         // Set the positive button text color
                    .cancelable(false)                              // Prevent dismissing on backpress
                    .callback(new MaterialDialog.MaterialDialogCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                            showStartAgainOption();
                        }
                    });

            // Display the dialog
            materialDialogBuilder.show();
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    private void addAlertDialogFragment() {
        // Swaps the reusable alert fragment into its frame and registers this activity for close
        // callbacks. The transaction is committed asynchronously.
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        alertDialogFragment = DortevexGenericAlertDialogFragment.newInstance();
        alertDialogFragment.setCallback(this);
        ft.replace(R.id.app_alert_dialog_frag_framelayout, alertDialogFragment);
        ft.commit();
    }


    public final void showLockedDialog() {
        // Shows a dialog with a single OK button and no message, titled with the
        // fingerprint-locked text. OK just hides the fragment.
        try {

            alertDialogFragment.showAlert(getResources().getString(R.string.title_fingerprint_auth_locked),null,
                    null,
                    null, null,
                    null, "Ok",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                alertDialogFragment.hide();

                            } catch (Exception e) {
                                Logger.error(LOG_TAG, e);
                            }
                            alertDialogFragment.hide();

                        }
                    }
            );
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }


    @Override
    public void onFragmentClosed(androidx.fragment.app.Fragment fragment) {
        if (fragment instanceof DortevexGenericAlertDialogFragment) {
            alertDialogFragment.hide();
            // In login mode, offer fingerprint enrollment again
            if (pinMode == 2 && fingerprintAvailable) {
                promptFingerprintEnrollIfNeeded();
            }
        }
    }

    public final void focusPinInput() {
        // Posting with no delay runs the keyboard request on a later pass of the message loop,
        // after the current work on the main thread.
        try {
            // Show the keyboard once the input is ready
            pinInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ActivityUtils.showKeyboard(pinInput);
                    } catch (Exception e) {
                        Logger.error(LOG_TAG, e);
                    }
                }
            }, 0);

        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void focusPinAfterLayout(final boolean isToOpenKeypad) {
        // Adds a one-time layout listener that removes itself on the first callback. true opens
        // the keyboard, at most once per activity because of focusRequested. false hides it.
        try {

            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            try {
                                // The listener is removed before acting so that later layout
                                // passes don't repeat the keyboard action.
                                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                if (!isToOpenKeypad) {
                                    clearPinInputAfterDelay();
                                } else {
                                    if (!focusRequested) {
                                        focusRequested = true;
                                        focusPinInput();

                                    }
                                }
                            } catch (Exception e) {
                                Logger.error(LOG_TAG, e);
                            }

                        }
                    }
            );
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public final void clearPinInputAfterDelay() {
        // Only hides the keyboard, on a later pass of the message loop. The text in the edit field
        // is left as it is.
        try {

            pinInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ActivityUtils.hideKeyboard(pinInput);
                    } catch (Exception e) {
                        Logger.error(LOG_TAG, e);
                    }
                }
            }, 0);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public boolean isVerifying = false;
    /**
     * Set on the first keyboard open requested by focusPinAfterLayout, so repeat calls don't open
     * it again.
     */
    public boolean focusRequested = false;


    /**
     * A display-only mask. Each character is drawn as a bullet, while the view's text, and so the
     * joined PIN, keeps the real digits.
     */
    public class PinMaskTransformation implements TransformationMethod {

        public char maskChar = '•'; // Unicode dot character

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            // A new wrapper is made on each call. It reads through to the current source, so
            // length always follows the real text.
            return new MaskedCharSequence(source);
        }

        @Override
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
            // No action needed for focus changes in this use case
        }

        public class MaskedCharSequence implements CharSequence {
            public final CharSequence sourceText;

            public MaskedCharSequence(CharSequence sourceText) {
                this.sourceText = sourceText;
            }

            @Override
            public char charAt(int index) {
                // The index is not used. Every position reports the same mask character.
                return maskChar;
            }

            @Override
            public int length() {
                // The length equals the source length, so a masked digit takes the same space as
                // the digit.
                return sourceText.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                // Sub-ranges are wrapped again so they stay masked.
                return new MaskedCharSequence(sourceText.subSequence(start, end));
            }
        }


    }

    @Override
    public void onBackPressed() {
        try {
            if (forceMpin) {
                ActivityCompat.finishAffinity(this);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    @Override
    public void onPause() {
        // The lock timer is cancelled and fingerprint auth stopped on pause. isPaused tells
        // onAuthenticationError to ignore error id 566 while paused. onResume rebuilds the timer
        // from the saved failure timestamp.
        super.onPause();
        try {
            cancelLockTimer();
            // Only stops a helper that exists while hardware is reported available.
            if (fingerprintAuthHelper != null && fingerprintAvailable)
                fingerprintAuthHelper.stopAuth();
            isPaused = true;
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    public boolean isPaused = false;

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (pinMode == 2)
                restoreLockState();

            // Resume fingerprint auth if it was set up and hardware is available
            if (fingerprintAuthHelper != null && fingerprintAvailable && ApplicationLoader.getInstance().getAppComponent().isFingerPrintPermissionActionTaken()) {
                fingerprintAuthHelper.startAuth();
            }

            AnalyticsTracker.trackScreen("MPin", this);
            // isPaused is cleared last, after auth has restarted and the screen has been tracked.
            isPaused = false;
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }

    }
}
