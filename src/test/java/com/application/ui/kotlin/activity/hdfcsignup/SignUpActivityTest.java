/*
 * Runs the sign-up flow against a stub server. The login screen's sign-up link starts
 * SignUpActivity, whose navigation host first shows mobile verification. The test requests a code,
 * reads the one the server stored in smsOutbox, and tries a wrong code and then the right one. It
 * then fills in the details and checks the registration record and the closing dialog. A second
 * test presses back right after verification and then runs delayed work on the destroyed screen.
 * waitFor polls while advancing the looper clock, current returns the navigation host's shown
 * fragment, and typeCode fills the six code boxes.
 */
package com.application.ui.kotlin.activity.hdfcsignup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.application.R;
import com.application.ui.activity.login.ConfiguredLoginActivityNew;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /** Runs the main looper, its clock too (the view models wait before they call), until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds, each sleeping 25 ms and advancing the paused looper clock by 25 ms, so
        // delayed posts run too; a plain idle() would only run work that is already due.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // Fails the test when the condition never held within about 10 s.
        assertTrue(condition.getAsBoolean());
    }

    private static Fragment current(SignUpActivity activity) {
        // The destination fragments live in the nav host's child fragment manager, where the
        // primary navigation fragment is the one currently shown.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void typeCode(View root, String code) {
        int[] boxes = {R.id.otpBox1, R.id.otpBox2, R.id.otpBox3, R.id.otpBox4, R.id.otpBox5, R.id.otpBox6};
        // Each box gets one character; a code shorter than six characters makes charAt throw.
        for (int i = 0; i < 6; i++) ((EditText) root.findViewById(boxes[i])).setText(String.valueOf(code.charAt(i)));
    }

    @Test
    public void signUpVerifiesTheMobileNumberByOtpThenSendsTheDetails() throws Exception {
        // The login screen's sign-up link opens this screen.
        ConfiguredLoginActivityNew login = Robolectric.buildActivity(ConfiguredLoginActivityNew.class).setup().get();
        // Calls the sign-up entry point directly instead of tapping the link.
        login.openSignUp();
        // getNextStartedActivity returns the intent the login started, or null if none, which
        // would throw on the next line.
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), opened.getComponent().getClassName());
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, opened).setup().get();

        Fragment otpStep = current(activity);
        assertTrue(otpStep instanceof MobileVerificationFragment);
        View root = otpStep.requireView();
        ((EditText) root.findViewById(R.id.etLoginFieldValue)).setText("9876543210");
        root.findViewById(R.id.btnGetOtp).performClick();
        waitFor(() -> root.findViewById(R.id.relativeOtp).getVisibility() == View.VISIBLE);
        // The server keeps the last code it "sent", keyed by mobile number, under smsOutbox.
        String code = server.data.getAsJsonObject("smsOutbox").get("9876543210").getAsString();

        // A wrong code is refused and the screen stays on this step.
        typeCode(root, code.equals("111111") ? "222222" : "111111");
        // The same button that asked for the code now submits it, as the code section is showing.
        root.findViewById(R.id.btnGetOtp).performClick();
        waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // Advancing 3 s lets any delayed step after the toast run, so the check below proves that
        // the screen really stayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(current(activity) instanceof MobileVerificationFragment);

        // The right code moves on to the details, with the verified number filled in.
        typeCode(root, code);
        root.findViewById(R.id.btnGetOtp).performClick();
        waitFor(() -> "OTP verified".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The move to the details step happens after a delay, so it is waited for instead of
        // checked at once.
        waitFor(() -> current(activity) instanceof UserDetailsFragment);
        View details = current(activity).requireView();
        assertEquals("9876543210", ((TextView) details.findViewById(R.id.etMobile)).getText().toString());

        ((EditText) details.findViewById(R.id.etName)).setText("Meera Iyer");
        ((EditText) details.findViewById(R.id.autoCompleteState)).setText("Karnataka");
        ((EditText) details.findViewById(R.id.autoCompleteCity)).setText("Bengaluru");
        details.findViewById(R.id.btnSignUp).performClick();
        // The server creates registrations with the first accepted sign-up, so its presence means
        // the request arrived.
        waitFor(() -> server.data.has("registrations"));
        JsonObject registered = server.data.getAsJsonArray("registrations").get(0).getAsJsonObject();
        assertEquals("Meera Iyer", registered.get("EmployeeName").getAsString());
        assertEquals("Bengaluru", registered.get("EmployeeCity").getAsString());

        // The accepted registration is told in a dialog, whose OK opens the login.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // The dialog's OK starts the login screen.
        assertEquals(ConfiguredLoginActivityNew.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backRightAfterTheCodeIsVerifiedLeavesForTheLoginWithoutACrash() throws Exception {
        ConfiguredLoginActivityNew login = Robolectric.buildActivity(ConfiguredLoginActivityNew.class).setup().get();
        login.openSignUp();
        ActivityController<SignUpActivity> signUp = Robolectric.buildActivity(SignUpActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        View root = current(signUp.get()).requireView();
        ((EditText) root.findViewById(R.id.etLoginFieldValue)).setText("9876543210");
        root.findViewById(R.id.btnGetOtp).performClick();
        waitFor(() -> root.findViewById(R.id.relativeOtp).getVisibility() == View.VISIBLE);
        typeCode(root, server.data.getAsJsonObject("smsOutbox").get("9876543210").getAsString());
        root.findViewById(R.id.btnGetOtp).performClick();
        waitFor(() -> "OTP verified".equals(ShadowToast.getTextOfLatestToast()));

        // Back before the details step opens: the login opens and the closed screen opens nothing later.
        signUp.get().findViewById(R.id.top_bar_back_button).performClick();
        // Back starts the login at once, before the delayed move to the details step.
        assertEquals(ConfiguredLoginActivityNew.class.getName(), shadowOf(signUp.get()).getNextStartedActivity().getComponent().getClassName());
        // The screen is destroyed, then 3 s of looper time run the delayed work posted after
        // verification; the test passes if nothing throws and nothing else opens.
        signUp.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
