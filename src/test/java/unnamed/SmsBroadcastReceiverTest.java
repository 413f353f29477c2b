/*
 * Checks how SmsBroadcastReceiver maps an SMS Retriever broadcast to its listener. A success whose
 * message holds a six-digit code passes that code on, a timeout status calls onSmsTimeout, and a
 * success without such a code calls onSmsError. receive builds the intent with the Status and
 * message extras and calls onReceive directly. Each listener call is logged in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until utils/ApplicationLoader compiles
public class SmsBroadcastReceiverTest {

    private final List<String> calls = new ArrayList<>();

    private void receive(int status, String message) {
        SmsBroadcastReceiver receiver = new SmsBroadcastReceiver();
        receiver.setListener(new SmsBroadcastReceiver.SmsCodeListener() {
            @Override
            public void onSmsReceived(String code) {
                calls.add("code " + code);
            }

            @Override
            public void onSmsTimeout() {
                calls.add("timeout");
            }

            @Override
            public void onSmsError(String text) {
                calls.add("error");
            }
        });
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(status))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        receiver.onReceive(ApplicationProvider.getApplicationContext(), intent);
    }

    @Test
    public void theSixDigitCodeOfTheMessageReachesTheScreen() {
        // The message holds two runs of digits, 482913 and 12, and only the six-digit one must be
        // passed on.
        receive(CommonStatusCodes.SUCCESS, "<#> Your sign-in code is 482913. Ref 12 abcDEF");
        assertEquals(List.of("code 482913"), calls);
    }

    @Test
    public void aTimeoutOrAMessageWithoutCodeIsReportedAsSuch() {
        receive(CommonStatusCodes.TIMEOUT, null);
        // 12345 has only five digits, so no code is found and an error is reported. The earlier
        // timeout, with a null message, is reported as a timeout rather than an error.
        receive(CommonStatusCodes.SUCCESS, "No code here 12345");
        assertEquals(List.of("timeout", "error"), calls);
    }
}
