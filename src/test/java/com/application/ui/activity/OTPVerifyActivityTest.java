/*
 * Tests the one-time-code sign-in. otpScreenOfUser1001 turns on the OTP flow in the server's
 * configuration, submits user 1001 on the login screen and returns the Intent that the login
 * starts. The expected code is read from the server's smsOutbox entry for 1001. One test types a
 * wrong six-digit code and then delivers the right one through an SMS-retrieved broadcast; the
 * other types a single digit before the broadcast arrives. smsSignsIn sends that broadcast and
 * checks that the home screen starts and an access token is stored.
 */
package com.application.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.utils.ApplicationLoader;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class OTPVerifyActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        // Before each test, the device gets a fixed ANDROID_ID and is granted the storage,
        // phone-state and SMS retriever send permissions, so permission checks on these screens
        // find them granted.
        Application app = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d5a1b2c3d4");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                "com.google.android.gms.auth.api.phone.permission.SEND");
    }

    @Test
    public void aWrongTypedCodeIsRefusedAndTheSmsCodeSignsIn() throws Exception {
        Intent otp = otpScreenOfUser1001();
        assertEquals(OTPVerifyActivity.class.getName(), otp.getComponent().getClassName());
        String code = server.data.getAsJsonObject("smsOutbox").get("1001").getAsString();

        // The sixth digit submits the typed code by itself; the server refuses a wrong one.
        OTPVerifyActivity screen = Robolectric.buildActivity(OTPVerifyActivity.class, otp).setup().get();
        // The wrong code only has to differ from the real one: if the real code is 123456, the
        // test types 654321, otherwise 123456.
        String wrong = code.equals("123456") ? "654321" : "123456";
        int[] digits = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4, R.id.otpDigit5, R.id.otpDigit6};
        // Each character goes into its own box, in order. Filling the sixth box submits the code,
        // so no button is pressed.
        for (int i = 0; i < 6; i++) ((EditText) screen.findViewById(digits[i])).setText(String.valueOf(wrong.charAt(i)));
        // waitFor polls for the "Invalid OTP" toast. After it appears, no screen has been started
        // and no access token is stored.
        SplashActivityTest.waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(ApplicationLoader.getInstance().getAppComponent().getAccessToken());

        // The SMS stand-in hands the right code over: the screen fills it in, signs in and goes home.
        screen = Robolectric.buildActivity(OTPVerifyActivity.class, otp).setup().get();
        // The right code is delivered to a freshly built screen from the same Intent, not to the
        // screen that refused the wrong code.
        smsSignsIn(screen, code);
    }

    @Test
    public void theSmsCodeReplacesADigitTheUserTypedAndSignsIn() throws Exception {
        OTPVerifyActivity screen = Robolectric.buildActivity(OTPVerifyActivity.class, otpScreenOfUser1001()).setup().get();
        String code = server.data.getAsJsonObject("smsOutbox").get("1001").getAsString();

        // The user has begun typing when the SMS hands the code over: the code takes the boxes and signs in.
        ((EditText) screen.findViewById(R.id.otpDigit1)).setText(code.startsWith("9") ? "8" : "9");
        // The typed digit is chosen to differ from the code's first digit: 8 if the code starts
        // with 9, else 9. The test can therefore pass only if the SMS code replaces what was
        // typed.
        smsSignsIn(screen, code);
    }

    /** With the OTP flow on, user 1001 signs in on the login screen, which opens the OTP screen. */
    private Intent otpScreenOfUser1001() throws Exception {
        // The first LoginFlow entry's Flow gets OTPFlowEnabled set to true before the login screen
        // is built, so the login sees the changed configuration.
        server.data.getAsJsonObject("configurations").getAsJsonArray("LoginFlow").get(0).getAsJsonObject()
                .getAsJsonObject("Flow").addProperty("OTPFlowEnabled", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txt_inp_username)).setText("1001");
        ((CheckBox) login.findViewById(R.id.chk_terms)).setChecked(true);
        // The id is typed and the terms box checked before the submit. nextStarted returns the
        // Intent of the screen that the login opens.
        login.findViewById(R.id.btn_login).performClick();
        return SplashActivityTest.nextStarted(login);
    }

    /** The SMS stand-in hands the code over: the screen signs in and goes home. */
    private static void smsSignsIn(OTPVerifyActivity screen, String code) throws Exception {
        // The extras follow the SmsRetriever contract: a SUCCESS Status under EXTRA_STATUS, and
        // the message text, with the code at its end, under EXTRA_SMS_MESSAGE.
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your sign-in code is " + code);
        // The broadcast is sent from the screen's own context, so it reaches any receiver the
        // screen registered for SMS_RETRIEVED_ACTION. A started home screen and a non-null access
        // token show the code was accepted.
        screen.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        assertEquals(MotherActivity.class.getName(), SplashActivityTest.nextStarted(screen).getComponent().getClassName());
        assertNotNull(ApplicationLoader.getInstance().getAppComponent().getAccessToken());
    }
}
