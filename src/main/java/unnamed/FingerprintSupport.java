/*
 * Each instance looks up FingerprintManager once, when it is created. Both checks answer false
 * when the service is missing or when the call throws SecurityException, so a caller can read
 * false simply as "do not scan".
 */
package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

/** Whether the device can read fingerprints, and whether any are enrolled. */
public final class FingerprintSupport {
    private final FingerprintManager manager;

    private FingerprintSupport(Context context) {
        manager = context.getSystemService(FingerprintManager.class);
    }

    public static FingerprintSupport from(Context context) {
        return new FingerprintSupport(context);
    }

    @SuppressWarnings("MissingPermission")
    public boolean isHardwareAvailable() {
        try {
            // The null check covers a device where the system service is absent.
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    @SuppressWarnings("MissingPermission")
    public boolean hasEnrolledFingerprints() {
        try {
            return manager != null && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }
}
