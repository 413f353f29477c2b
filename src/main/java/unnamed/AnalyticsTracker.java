package unnamed;

import android.app.Activity;

/**
 * Stand-in for the app's analytics service (screen views and named events), which is not
 * rebuilt: calls are accepted and nothing is recorded or sent.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    /** A screen view; logScreen and track are its other names. */
    public static void trackScreen(String screenName, Activity activity) {
    }

    public static void logScreen(String screenName, Activity activity) {
        trackScreen(screenName, activity);
    }

    public static void track(String screenName, Activity activity) {
        trackScreen(screenName, activity);
    }

    /** A named event with its action. */
    public static void trackEvent(String category, String action) {
    }
}
