package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/** Plain string values in the app's default shared preferences (RedirectionFromSDK keeps its module mapping here). */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    /** The stored value, or null when none is stored. */
    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
