package unnamed;

import android.hardware.fingerprint.FingerprintManager;

/**
 * What FingerprintAuthHelper reports to its screen. A failed match comes as
 * onAuthenticationError(FingerprintAuthHelper.ERROR_NOT_RECOGNISED, null); a cancelled scan as
 * FingerprintAuthHelper.ERROR_CANCELED with the system's text.
 */
public interface FingerprintAuthCallback {
    void onAuthenticationSucceeded(FingerprintManager.CryptoObject cryptoObject);

    void onAuthenticationError(int errMsgId, String displayingError);

    void onFingerprintUnavailable();

    void onNoFingerprintsEnrolled();
}
