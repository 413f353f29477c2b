/*
 * onReceive stops silently when there is no listener, the action differs or the status is missing.
 * A timeout goes to both timeout callbacks, and any other non-success status goes to the three
 * error callbacks. On success, the message's first standalone six-digit run goes to all four code
 * callbacks. Every callback has an empty default, so a screen overrides only the names it uses.
 * setListener has to come before the broadcast, since a null listener drops it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever's SMS_RETRIEVED broadcast and hands the six-digit code of the message
 * to its listener; a timeout or another status is reported as such.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    /**
     * The lookarounds reject six digits inside a longer number. "Code 123456" yields 123456, while
     * "1234567" yields no match.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

    /** The screens implement the callbacks under the names that they use. */
    public interface SmsCodeListener {
        default void onSmsReceived(String code) {
        }

        default void onOtpReceived(String code) {
        }

        default void onSmsRetrieved(String code) {
        }

        default void onSmsCodeReceived(String code) {
        }

        default void onSmsTimeout() {
        }

        default void onOtpTimeout() {
        }

        default void onSmsError(String message) {
        }

        default void onSmsError2(String message) {
        }

        default void onSmsListenerStarted() {
        }

        default void onSmsRetrieveError(String errorMsg) {
        }
    }

    public interface onSmsCodeListener extends SmsCodeListener {
    }

    private SmsCodeListener listener;

    public void setListener(SmsCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;
        Bundle extras = intent.getExtras();
        Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) return;
        if (status.getStatusCode() == CommonStatusCodes.TIMEOUT) {
            listener.onSmsTimeout();
            listener.onOtpTimeout();
            return;
        }
        if (status.getStatusCode() != CommonStatusCodes.SUCCESS) {
            String message = "SMS could not be read: " + CommonStatusCodes.getStatusCodeString(status.getStatusCode());
            listener.onSmsError(message);
            listener.onSmsError2(message);
            listener.onSmsRetrieveError(message);
            return;
        }
        // String.valueOf turns a missing message into the text "null". That text has no digits, so
        // the result is the no-code error rather than a NullPointerException.
        Matcher matcher = CODE.matcher(String.valueOf(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)));
        if (!matcher.find()) {
            listener.onSmsError("No code in the message");
            listener.onSmsError2("No code in the message");
            listener.onSmsRetrieveError("No code in the message");
            return;
        }
        String code = matcher.group();
        listener.onSmsReceived(code);
        listener.onOtpReceived(code);
        listener.onSmsRetrieved(code);
        listener.onSmsCodeReceived(code);
    }
}
