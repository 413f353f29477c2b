package unnamed;

import android.util.Log;

/**
 * Stand-in for the crash-reporting service (its SDK can't be had here): exceptions that the
 * screens record are written to the log instead of being sent anywhere.
 */
public class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "recorded", throwable);
    }

    public void logException(Throwable throwable) {
        recordException(throwable);
    }
}
