/*
 * startAuth asks FingerprintSupport first, then cancels any running scan and starts a new one
 * under a fresh CancellationSignal kept in a field; stopAuth cancels through that signal and
 * clears it. System results are translated for the screen: a success passes on the result's crypto
 * object and an unmatched finger becomes ERROR_NOT_RECOGNISED. The system's cancel code becomes
 * ERROR_CANCELED, and other error codes pass through unchanged. A SecurityException from
 * authenticate is reported as unavailable hardware.
 */
package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Runs one fingerprint scan at a time through Android's FingerprintManager and reports it to the
 * callback: no hardware and no enrolled finger are reported before any scan starts.
 */
public final class FingerprintAuthHelper {
    /** A finger was read but did not match (the text is null then). */
    public static final int ERROR_NOT_RECOGNISED = 456;
    /** The scan was cancelled, by stopAuth or by the system. */
    public static final int ERROR_CANCELED = 566;

    private final Context context;
    private final FingerprintAuthCallback callback;
    private CancellationSignal cancellationSignal;

    private FingerprintAuthHelper(Context context, FingerprintAuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static FingerprintAuthHelper create(Context context, FingerprintAuthCallback callback) {
        return new FingerprintAuthHelper(context, callback);
    }

    @SuppressWarnings("MissingPermission")
    public void startAuth() {
        FingerprintSupport support = FingerprintSupport.from(context);
        if (!support.isHardwareAvailable()) {
            callback.onFingerprintUnavailable();
            return;
        }
        if (!support.hasEnrolledFingerprints()) {
            callback.onNoFingerprintsEnrolled();
            return;
        }
        // Cancelling the earlier signal before replacing it leaves only the new scan running.
        stopAuth();
        cancellationSignal = new CancellationSignal();
        try {
            // No crypto object is requested and the flags are 0.
            context.getSystemService(FingerprintManager.class).authenticate(null, cancellationSignal, 0,
                    new FingerprintManager.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                            callback.onAuthenticationSucceeded(result.getCryptoObject());
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            callback.onAuthenticationError(ERROR_NOT_RECOGNISED, null);
                        }

                        @Override
                        public void onAuthenticationError(int errorCode, CharSequence errString) {
                            // Example: the system's cancel code reaches the screen as 566, while
                            // any other system error, such as a lockout, keeps its own number.
                            int code = errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED ? ERROR_CANCELED : errorCode;
                            // The system's message becomes a String, or stays null when none is
                            // given.
                            callback.onAuthenticationError(code, errString == null ? null : errString.toString());
                        }
                    }, null);
        } catch (SecurityException e) {
            callback.onFingerprintUnavailable();
        }
    }

    /**
     * Does nothing when no scan is running; clearing the field makes a repeated call do nothing as
     * well.
     */
    public void stopAuth() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
