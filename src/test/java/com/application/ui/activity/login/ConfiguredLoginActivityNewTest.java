/*
 * Tests the configurable login screen against a stub server. The cases are a blank employee ID, a
 * wrong password, and an OTP flow in which a wrong code is refused and a code handed over by an
 * SMS Retriever broadcast signs the user in. open builds the screen and waits for its server
 * configuration. enterEmployeeId ticks the terms box and submits, and shownMessage reads the popup
 * that a refusal brings up. The OTP test edits the stub server's configuration before opening the
 * screen, so the screen loads that flow.
 */
package com.application.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.ui.activity.MotherActivity;
import com.application.utils.ApplicationLoader;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ConfiguredLoginActivityNewTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;
    /**
     * This field is set only by open, so every test calls open before touching the screen.
     */
    private ConfiguredLoginActivityNew login;

    @Before
    public void setUp() throws Exception {
        // Gives the device a fixed Android ID before each test, so every run reports the same
        // device identifier.
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d5a1b2c3d4");
    }

    /**
     * Waits up to 600 rounds of 25 ms, about 15 seconds, sleeping before each idle of the main
     * looper. It asserts the condition at the end, so a timeout fails the test right here.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the login screen and waits for the server's configuration to lay it out. */
    private void open() throws InterruptedException {
        login = Robolectric.buildActivity(ConfiguredLoginActivityNew.class).setup().get();
        TextView message = login.findViewById(R.id.login_message_text);
        // The message text stays empty until the configuration is applied, so non-empty text marks
        // the screen as ready.
        waitFor(() -> message.getText().length() > 0);
    }

    private EditText userId() {
        return login.findViewById(R.id.login_user_id_input);
    }

    private void submit() {
        login.findViewById(R.id.login_submit_button).performClick();
    }

    private void enterEmployeeId(String id) {
        userId().setText(id);
        ((CheckBox) login.findViewById(R.id.login_terms_check_box)).setChecked(true);
        submit();
    }

    private String shownMessage() throws InterruptedException {
        // The popup is read only once it is showing, so a dialog that has been created but not yet
        // shown is not taken.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.login_popup_message)).getText().toString();
    }

    @Test
    public void anEmptyEmployeeIdIsRefusedWithTheFieldMessage() throws Exception {
        open();
        enterEmployeeId("");
        // An empty ID sets the field error, and the screen keeps asking for the employee ID.
        assertEquals(login.getString(R.string.login_field_required), String.valueOf(userId().getError()));
        assertEquals("Enter your employee ID", ((TextView) login.findViewById(R.id.login_message_text)).getText().toString());
    }

    @Test
    public void aWrongPasswordGetsTheServersMessageAndSignsNobodyIn() throws Exception {
        open();
        // After ID 1001 is submitted, the password field is filled in and a second submit sends
        // it.
        enterEmployeeId("1001");
        ((EditText) login.findViewById(R.id.login_password_input)).setText("wrong");
        submit();
        assertEquals("Invalid Employee ID or password", shownMessage());
        // After the refusal, no access token is stored and no next screen has been started.
        assertNull(ApplicationLoader.getInstance().getAppComponent().getAccessToken());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void otpFlowRefusesAWrongCodeAndSignsInWithTheCodeTheSmsHandsOver() throws Exception {
        // The configuration is changed before open, so the screen lays itself out from this
        // OTP-enabled flow, with OTP entry as its second screen.
        JsonObject flow = server.data.getAsJsonObject("configurations").getAsJsonArray("LoginFlow").get(0).getAsJsonObject().getAsJsonObject("Flow");
        flow.addProperty("OTPFlowEnabled", true);
        flow.getAsJsonObject("Screen2").addProperty("Type", "OTP");
        open();
        enterEmployeeId("1001");
        // Waits until the server has put a code in its SMS outbox and the OTP boxes are shown; the
        // code is then read from the outbox under the employee ID.
        waitFor(() -> server.data.has("smsOutbox") && login.findViewById(R.id.login_otp_layout).isShown());
        String code = server.data.getAsJsonObject("smsOutbox").get("1001").getAsString();

        // Picks whichever of two six-digit strings differs from the real code: for a code of
        // 123456 it uses 654321, and for any other code it uses 123456.
        String wrong = code.equals("123456") ? "654321" : "123456";
        int[] boxes = {R.id.login_otp_1, R.id.login_otp_2, R.id.login_otp_3, R.id.login_otp_4, R.id.login_otp_5, R.id.login_otp_6};
        // Puts one digit into each of the six boxes, in order.
        for (int i = 0; i < 6; i++) ((EditText) login.findViewById(boxes[i])).setText(String.valueOf(wrong.charAt(i)));
        submit();
        assertEquals("Invalid OTP", shownMessage());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The SMS Retriever hands the message over; the screen fills the code in and signs in.
        Bundle extras = new Bundle();
        // The broadcast carries a SUCCESS status and a message text ending with the code, the two
        // extras an SMS Retriever broadcast uses.
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your sign-in code is " + code);
        login.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MotherActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The employee's entry is gone from the outbox after the sign-in.
        assertFalse(server.data.getAsJsonObject("smsOutbox").has("1001"));
    }
}
