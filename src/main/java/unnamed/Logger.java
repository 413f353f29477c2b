package unnamed;

import android.util.Log;

/**
 * The app's log. Every call goes to android.util.Log under the caller's tag; a Throwable is
 * logged with its stack trace. Logging never throws, so a catch block that logs can't fail.
 * The several names of each level are the ones the screens call.
 */
public final class Logger {

    private static final String DEFAULT_TAG = "Logger";

    private Logger() {
    }

    // Errors.

    public static void error(String tag, Throwable t) {
        write(Log.ERROR, tag, null, t);
    }

    public static void error(String tag, Object message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void logException(String tag, Throwable t) {
        write(Log.ERROR, tag, null, t);
    }

    public static void logException(String tag, Object message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void logError(String tag, Throwable t) {
        write(Log.ERROR, tag, null, t);
    }

    public static void logError(String tag, Object message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void e(String tag, Throwable t) {
        write(Log.ERROR, tag, null, t);
    }

    public static void e(String tag, Object message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void exception(String tag, Throwable t) {
        write(Log.ERROR, tag, null, t);
    }

    // Warnings.

    public static void warn(String tag, Object message) {
        write(Log.WARN, tag, message, null);
    }

    public static void logWarning(String tag, Object message) {
        write(Log.WARN, tag, message, null);
    }

    // Information.

    public static void info(String tag, Object message) {
        write(Log.INFO, tag, message, null);
    }

    public static void logInfo(String tag, Object message) {
        write(Log.INFO, tag, message, null);
    }

    public static void log(String tag, Throwable t) {
        write(Log.INFO, tag, null, t);
    }

    public static void log(String tag, Object message) {
        write(Log.INFO, tag, message, null);
    }

    public static void logMessage(String tag, Object message) {
        write(Log.INFO, tag, message, null);
    }

    // Debug.

    public static void debug(String tag, Object message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void d(String tag, Object message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void logDebug(String tag, Object message) {
        write(Log.DEBUG, tag, message, null);
    }

    // Events that the push commands and the stats reporter record: a name, its value and the
    // outcome, on one line.

    public static void logEvent(String tag, String event, String value, boolean success) {
        write(Log.INFO, tag, event + " : " + value + (success ? "" : " (failed)"), null);
    }

    public static void record(String event, String value, String state, boolean success) {
        write(Log.INFO, DEFAULT_TAG, event + " " + value + " [" + state + "]"
                + (success ? "" : " (failed)"), null);
    }

    public static void logUniversal(String tag, String key, String text) {
        write(Log.INFO, tag, key + " : " + text, null);
    }

    /** Marks where the tracking data of the user with this token was dropped. */
    public static void logTrackingData(String token) {
        write(Log.INFO, DEFAULT_TAG, "tracking data deleted for token "
                + (token == null ? "null" : "***" + token.length()), null);
    }

    private static void write(int priority, String tag, Object message, Throwable t) {
        try {
            String text = t != null ? String.valueOf(message == null ? t : message)
                    + '\n' + Log.getStackTraceString(t) : String.valueOf(message);
            Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
        } catch (RuntimeException ignored) {
            // A log line that can't be written is dropped.
        }
    }
}
